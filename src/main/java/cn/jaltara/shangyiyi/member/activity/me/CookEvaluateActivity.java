/*
 * Lets the user give a star rating and written comment for a cookbook order and submit them.
 * onCreate binds the views, reads the stored session and sets the fixed title. A tap on submit
 * sends the session, the intent's cookbook_id, the scaled score and the text as an encoded
 * request. On success it shows a toast and closes the screen.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CookEvaluateActivity extends BaseActivity {


    private TextView tv_content;


    @Bind(R.id.cook_evalute_tv_submit)
    TextView cookEvaluteTvSubmit;
    @Bind(R.id.cook_evalute_rating)
    SimpleRatingBar cookEvaluteRating;
    @Bind(R.id.cook_evalute_edittext)
    EditText cookEvaluteEdittext;
    /**
     * Read once in onCreate, so a session stored later is not seen by this screen.
     */
    private String session = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cook_evaluate);
        ButterKnife.bind(this);
        // The empty string is the fallback when no session is stored.
        session = DefaultShared.getStringValue(this, "userSession", "");

        initView();
    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("菜谱评价");

    }

    /**
     * Runs through the click listener attached in the binder, on every tap of the submit view.
     */
    @OnClick(R.id.cook_evalute_tv_submit)
    public void onViewClicked() {

        try {
            JSONObject json = new JSONObject();
            json.put("session", session);
            json.put("id", getIntent().getStringExtra("cookbook_id"));
            // Stars are multiplied by 20, so 3.5 stars send 70.0, the same factor
            // ClubCardShopActivity divides by when it shows shop scores.
            json.put("score", cookEvaluteRating.getRating()*20);
            // The text is sent as typed, including when it is empty.
            json.put("content", cookEvaluteEdittext.getText().toString());
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_cookbook_order_reply, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    ToastUtils.show(CookEvaluateActivity.this,"评价完成");
                    // The screen closes only after a successful reply, so on failure the user
                    // stays with their input intact.
                    finish();
                }
                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
