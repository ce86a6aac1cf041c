/*
 * Wraps a plain Dialog holding a message and two buttons, exit and re-login, and forwards each
 * button click to a LoginDialogcallback. The constructor builds and wires the dialog at once, so
 * setMessage and the show, hide and dismiss methods can be called right after it.
 */
package cn.jaltara.shangyiyi.member.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;

public class LoginOutDialog {
        private Dialog dialog;
        private TextView message, exit, reLoagin;
        private Context context;
        private LoginDialogcallback dialogcallback;

        public LoginOutDialog(Context con) {
            context = con;
            dialog = new Dialog(context, R.style.buy_dialog);
            dialog.setContentView(R.layout.dialog_login_out);
            // A touch outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false);
            exit = (TextView) dialog.findViewById(R.id.login_dialog_tv_exit);
            reLoagin = (TextView) dialog.findViewById(R.id.login_dialog_tv_relogin);
            message = (TextView) dialog.findViewById(R.id.login_dialog_tv_message);

            // Both handlers read dialogcallback at click time, so setDialogCallback must be called
            // before the dialog can be clicked; neither handler dismisses the dialog.
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogcallback.exit();
                }
            });

            reLoagin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogcallback.relogin();
                }
            });

        }


        public void setDialogCallback(LoginDialogcallback dialogcallback) {
            this.dialogcallback = dialogcallback;
        }

        public void setMessage(String content) {
            message.setText(content);
        }

        public void show() {
            dialog.show();
        }

        /**
         * hide keeps the dialog so a later show can bring it back, while dismiss removes it.
         */
        public void hide() {
            dialog.hide();
        }

        public void dismiss() {
            dialog.dismiss();
        }

        public interface LoginDialogcallback {
             void relogin();
             void exit();
        }

}
