/*
 * Centered two-button dialog that shows a title. A select or cancel tap dismisses it and then
 * passes the tapped view's id and the owner activity to an IDialogClickListener. Everything,
 * including the window width, is built in the constructor, so the dialog is ready to show once
 * constructed.
 */
package cn.jaltara.shangyiyi.member.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.ScreenUtil;

public class SelectCityDialog extends Dialog {
    private String title;
    private TextView mTvTitle, mTvSelect, mTvCancle;
    private IDialogClickListener mListener;
    private Context mContext;

    public SelectCityDialog(Context context, IDialogClickListener listener, String title) {
        super(context, R.style.Alert_Dialog_Style);
        // The no-title feature must be requested before initDialog sets the content view.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mListener = listener;
        this.title = title;
        mContext = context;
        initDialog(context);
    }

    private void initDialog(Context context) {
        this.setCanceledOnTouchOutside(false); //设置可否点击空白太退出Dialog
        View contentView = View.inflate(context,
                R.layout.dialog_select_city, null);
        this.setContentView(contentView);
        initView(contentView);
    }

    private void initView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvSelect = (TextView) view.findViewById(R.id.tv_select);
        mTvCancle = (TextView) view.findViewById(R.id.tv_cancle);

        mTvTitle.setText(title);

        // Both handlers are alike; the listener tells select from cancel by viewId, R.id.tv_select
        // or R.id.tv_cancle, and is called only after the dismiss.
        mTvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // getOwnerActivity is passed as the Context argument and is null if no owner
                // activity was set for this dialog.
                if (mListener != null)
                    mListener.click(v.getId(), SelectCityDialog.this.getOwnerActivity());
            }
        });

        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null)
                    mListener.click(v.getId(), SelectCityDialog.this.getOwnerActivity());
            }
        });


        //dialog的大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is read once from ScreenUtil.getScreenWidth at construction, and the dialog is
        // centered and fully opaque.
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1f;
        lp.width = ScreenUtil.getScreenWidth();
        dialogWindow.setAttributes(lp);
    }


    /**
     * 监听选了的item 确定还是取消
     */
    public interface IDialogClickListener {
        void click(int viewId, Context activity);
    }
}
