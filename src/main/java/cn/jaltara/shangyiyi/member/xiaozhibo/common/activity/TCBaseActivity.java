package cn.jaltara.shangyiyi.member.xiaozhibo.common.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Plain base of the live-module screens; unlike BaseActivity it adds no title bar.
 */
public class TCBaseActivity extends AppCompatActivity {
}
