/*
 * Shows a share sheet along the bottom of the screen with five platform buttons and a cancel
 * button, and shares a web link through the Umeng ShareAction API. Each platform button branches
 * on type: "0" makes a plain link share whose outcome goes to the shared umShareListener. Any
 * other value makes an order share. When an order share succeeds, the stored session and the order
 * id are encrypted and posted to the order-share endpoint, and the reply decides between opening a
 * result web page and a toast. A plain share's onStart stores a loading dialog in share_dialog,
 * and the owner closes it through dismiss().
 */
package cn.jaltara.shangyiyi.member.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import cn.jaltara.shangyiyi.member.MyApplication;
import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.WebCommuntityActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享
 */

public class ShareUtils {
    /**
     * Used to inflate the layout, build dialogs and toasts, and start the result activity, so it
     * must be a live Activity.
     */
    private Activity context;//activity上下文
    private ShareUtilsCallback shareUtilsCallback;
    /**
     * Set only by umShareListener.onStart, so it stays null until a plain link share has started.
     */
    private Dialog share_dialog;

    /**
     * Replaces any callback stored earlier.
     */
    public void SetShareUtilsCallback(ShareUtilsCallback shareUtilsCallback) {
        this.shareUtilsCallback = shareUtilsCallback;
    }

    public ShareUtils(Activity context) {
        this.context = context;
    }

    //提供给外面调用的分享对话框
    public void showShareDialog(final String img_path, final String share_path, final String title, final String description,
                                final String type, final String order_id, final String code, final String shop_id) {
        // Inflated with no parent because the view is installed straight into the dialog window
        // below.
        final View view = context.getLayoutInflater().inflate(R.layout.share_dialog, null);
        final AlertDialog mDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is configured, so its own content is already in
        // place and setContentView then replaces it with the share layout.
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setContentView(view);
            // Full width, wrap-content height and bottom gravity make the dialog sit as a strip
            // across the bottom of the screen.
            WindowManager.LayoutParams mParams = window.getAttributes();
            mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setAttributes(mParams);
        }
        // Each of these ids must exist in share_dialog, otherwise findViewById returns null and
        // the setOnClickListener calls below throw.
        Button btn_wx = (Button) view.findViewById(R.id.btn_share_wx);
        Button btn_circle = (Button) view.findViewById(R.id.btn_share_circle);
        Button btn_qq = (Button) view.findViewById(R.id.btn_share_qq);
        Button btn_qzone = (Button) view.findViewById(R.id.btn_share_qzone);
        Button btn_wb = (Button) view.findViewById(R.id.btn_share_wb);
        Button btn_cancle = (Button) view.findViewById(R.id.btn_share_cancle);

        btn_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type must not be null. For example, "0" makes a plain link share, while "1" or
                // any other value makes an order share that reports the result.
                if (type.equals("0")) {
                    share(SHARE_MEDIA.WEIXIN, img_path, share_path, title, description);
                } else {
                    shareOrder(SHARE_MEDIA.WEIXIN, img_path, share_path, title, description, order_id, code, shop_id);
                }
                // The dialog closes as soon as the share is started; the share goes on through its
                // listener without it.
                mDialog.dismiss();
            }
        });
        // Same branching as the WeChat button, aimed at the WeChat moments feed.
        btn_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("0")) {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE, img_path, share_path, title, description);
                } else {
                    shareOrder(SHARE_MEDIA.WEIXIN_CIRCLE, img_path, share_path, title, description, order_id, code, shop_id);
                }
                mDialog.dismiss();
            }
        });
        // Same branching again, aimed at QQ; the Qzone and Weibo buttons below follow the same
        // pattern.
        btn_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("0")) {
                    share(SHARE_MEDIA.QQ, img_path, share_path, title, description);
                } else {
                    shareOrder(SHARE_MEDIA.QQ, img_path, share_path, title, description, order_id, code, shop_id);
                }
                mDialog.dismiss();
            }
        });
        btn_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("0")) {
                    share(SHARE_MEDIA.QZONE, img_path, share_path, title, description);
                } else {
                    shareOrder(SHARE_MEDIA.QZONE, img_path, share_path, title, description, order_id, code, shop_id);
                }
                mDialog.dismiss();
            }
        });
        btn_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("0")) {
                    share(SHARE_MEDIA.SINA, img_path, share_path, title, description);
                } else {
                    shareOrder(SHARE_MEDIA.SINA, img_path, share_path, title, description, order_id, code, shop_id);
                }
                mDialog.dismiss();
            }
        });
        // Cancel only closes the sheet and starts no share.
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    //分享网页链接
    private void share(SHARE_MEDIA share_media, String img_path, String share_path, String title, String description) {
        // The thumbnail image is built from img_path, and the link card carries the title and
        // description.
        UMImage image = new UMImage(context, img_path);
        UMWeb web = new UMWeb(share_path);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        // Results of a plain share arrive asynchronously in the shared umShareListener field.
        new ShareAction(context).setPlatform(share_media).withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    //分享订单，成功后上报分享结果
    private void shareOrder(SHARE_MEDIA share_media, String img_path, String share_path, final String title, String description, final String order_id, final String code, final String shop_id) {
        Log.e("分享", "============" + title + "============" + img_path);
        UMImage image = new UMImage(context, img_path);
        UMWeb web = new UMWeb(share_path);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        // A new listener is made for each call so that it can capture order_id, code and shop_id;
        // this path never creates the loading dialog.
        new ShareAction(context)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.e("分享开始", "==========");
                    }
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Log.e("分享返回", "==========");
                        // The session comes from the default shared preferences key "userSession"
                        // and falls back to an empty string when it is absent.
                        final String session = DefaultShared.getStringValue(MyApplication.getApplication(), "userSession", "");
                        try {
                            // The request body holds the session and the order id, and
                            // AES.map_encode turns it into the map sent as the POST parameters.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("session", session);
                            jsonObject.put("id", order_id);
                            Log.e("分享返回传参", "=============" + jsonObject.toString());
                            Map map = AES.map_encode(jsonObject);
                            OkHttpUtil okHttpUtil = new OkHttpUtil(MyApplication.getApplication());
                            okHttpUtil.post(APPUrl.URL + APPUrl.MemberOrder_share, map, new OkHttpUtil.HttpCallback() {
                                @Override
                                public void onSuccess(String data) throws JSONException {
                                    JSONObject object = new JSONObject(data);
                                    // re_result is read as a string and then parsed. A missing key
                                    // throws JSONException out of onSuccess, and a non-numeric
                                    // value throws NumberFormatException.
                                    Double re_result = Double.valueOf(object.getString("re_result"));
                                    Log.e("re_result", "===========" + re_result);
                                    // For example, "1" gives 1.0 > 0 and opens
                                    // WebCommuntityActivity on the orderShareOK page built from
                                    // code, shop_id and session, while "0" only shows a toast.
                                    if (re_result > 0) {
                                        Intent intent = new Intent(context, WebCommuntityActivity.class);
                                        intent.putExtra("INTENT_EXTRA_URL", APPUrl.orderShareOK(code, shop_id,session));
                                        intent.putExtra("TITLE", "分享成功");
                                        context.startActivity(intent);
                                    } else {
                                        ToastUtils.show(MyApplication.getApplication(), "分享成功");
                                    }
                                }
                                @Override
                                public void onError(String msg) {
                                    // The error text from the request layer is shown to the user
                                    // as it is.
                                    Log.e("分享上报失败", "===========" + msg);
                                    ToastUtils.show(MyApplication.getApplication(), msg);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.e("分享失败", "==========");
                        Toast.makeText(context, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
                        // The throwable is checked for null before its message is read.
                        if (throwable != null) {
                            Log.e("throw", "throw:" + throwable.getMessage());
                        }
                    }
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.e("分享取消", "==========");
                        Toast.makeText(context, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                }).share();
    }

    /**
     * Shared by every plain link share started through share().
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Each start replaces share_dialog with a new loading dialog. This listener never
            // closes it, so closing is left to dismiss().
            share_dialog = LoadingUtils.createLoadingDialog(context, "正在分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e("分享返回", "========: fenxiang");
            ToastUtils.show(context, "分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(context, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
            Log.e("分享失败", "========" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("分享取消了", "========");
            Toast.makeText(context, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    //关闭分享中的加载框
    public void dismiss() {
        // Does nothing until a plain link share has started.
        if (share_dialog != null) {
            share_dialog.dismiss();
        }
    }

    //回调点击分享按钮之后 的事件
    public interface ShareUtilsCallback {
        void OnclickListener();
    }
}
