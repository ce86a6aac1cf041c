/*
 * Shows the member's profile from values passed in by the caller and lets the nickname be edited
 * on a separate screen. The nickname row starts NickNameActivity for a result, passing the current
 * text. onActivityResult only accepts request 101 with result code 102 and non-null data, and then
 * writes the returned nickname into the same TextView.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.util.GlidLoad;

/**
 * Profile page: avatar, nickname and mobile from the extras "iconUrl", "nickName", "userMobile".
 * The nickname row opens NickNameActivity, which answers result code 102 with "nickname".
 */
public class PerfectActivity extends BaseActivity {
    /**
     * This request code pairs the nickname screen's answer with this screen in onActivityResult.
     */
    private static final int REQUEST_NICK_NAME = 101;
    /**
     * Kept as a field because the click handler reads it and onActivityResult writes it.
     */
    private TextView tvNickName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect);
        ((TextView) findViewById(R.id.title_context)).setText("个人信息");
        GlidLoad.CircleImage(this, getIntent().getStringExtra("iconUrl"), (ImageView) findViewById(R.id.perfect_iv_icon));
        tvNickName = (TextView) findViewById(R.id.perfect_tv_nickname);
        tvNickName.setText(getIntent().getStringExtra("nickName"));
        ((TextView) findViewById(R.id.perfect_tv_mobile)).setText(getIntent().getStringExtra("userMobile"));
        findViewById(R.id.perfect_ll_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PerfectActivity.this, NickNameActivity.class);
                intent.putExtra("NICK_NAME", tvNickName.getText().toString());
                startActivityForResult(intent, REQUEST_NICK_NAME);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the shown nickname unchanged. For example, a back press returns
        // the default canceled code.
        if (requestCode == REQUEST_NICK_NAME && resultCode == 102 && data != null) {
            tvNickName.setText(data.getStringExtra("nickname"));
        }
    }
}
