package cn.jaltara.shangyiyi.member.activity.commonality;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;

/**
 * Base of the app's screens: setContentView places the screen's layout under the shared title bar
 * (activity_base: back, title_context, and right-side views that stay hidden until a screen or
 * showRightImg shows them).
 */
public class BaseActivity extends AppCompatActivity {

    public interface CallBack {
        void onClick();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content), true);
        findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the title bar's right action (batch delete) and runs callBack on each tap.
     */
    public void showRightImg(final CallBack callBack) {
        View right = findViewById(R.id.base_right_delete);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClick();
            }
        });
    }

    /**
     * Shared refresh-view setup: pull-to-refresh and load-more both on; screens switch either off
     * afterwards where they need to.
     */
    public static void setXRefreshview(XRefreshView xRefreshView) {
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
    }
}
