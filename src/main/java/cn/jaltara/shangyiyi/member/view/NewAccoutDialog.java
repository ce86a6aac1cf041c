/*
 * Dialog that shows a background image loaded from the given URL. When its icon is tapped, it
 * closes, records a flag in shared preferences, opens the coupon screen and shows a toast. All
 * setup happens in the constructor, so the dialog is ready to show once constructed.
 */
package cn.jaltara.shangyiyi.member.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.me.MyCouponActivity;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.ToastUtils;

public class NewAccoutDialog extends Dialog implements View.OnClickListener {

        private Context context;

        private String url;
        private String session = "";
        private EatinUpadteCallback callback;

        private ImageView image_bg, image_icon;


        public NewAccoutDialog(Context context, String url) {
            super(context, R.style.Alert_Dialog_Style);
            // The no-title feature is requested before initDialog sets the content view, since
            // Android requires window features to be set before content is added.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.context = context;
            this.url = url;
            initDialog();
        }

        private void initDialog() {
            this.setCanceledOnTouchOutside(false); //设置可否点击空白太退出Dialog
            View contentView = View.inflate(context,
                    R.layout.dialog_new_accout, null);
            this.setContentView(contentView);
            initView(contentView);
        }

        private void initView(View view) {
            // Reads the stored "userSession" value, falling back to an empty string when none is
            // saved.
            session = DefaultShared.getStringValue(context,
                    "userSession", "");
            image_bg = (ImageView) view.findViewById(R.id.dialog_new_accout_image_bg);
            image_icon = (ImageView) view.findViewById(R.id.dialog_new_accout_image_icon);

            GlidLoad.SetImagView(context,url,image_bg);

            image_icon.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_new_accout_image_icon:
                    // The dialog is dismissed first, so it is already gone when the coupon
                    // activity starts.
                    dismiss();
                    // Stores "has_login" as "1", so code that reads that key sees it set once the
                    // coupon screen opens.
                    DefaultShared.putStringValue(context,"has_login","1");
                    Intent intent = new Intent(context, MyCouponActivity.class);
                    context.startActivity(intent);
                    ToastUtils.show(context,"领取成功");
                    break;
            }
        }


        /**
         * 设置回调
         */
        public void setEatinUpadteCallback(EatinUpadteCallback dialogcallback) {
            callback = dialogcallback;
        }

        public interface EatinUpadteCallback {
            void dialog_update();
        }


}
