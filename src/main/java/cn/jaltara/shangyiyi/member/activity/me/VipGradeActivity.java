/*
 * Shows the member grade screen. initView reads the current level image, level name and recharge
 * total from the Intent. It also attaches two adapters, one for a grid and one for a list, that
 * both read the same datas_grade list. initGrade then posts the stored session, passed through
 * AES.map_encode, to the common dictionary endpoint. On success it appends one bean per member
 * level and notifies both adapters, so both views fill from one response. initView must run before
 * initGrade because the callback writes into datas_grade and the adapters.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.view.InnerListview;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipGradeActivity extends BaseActivity {


    @Bind(R.id.vip_grade_gridview)
    GridView vipGradeGridview;
    @Bind(R.id.vip_grade_image)
    ImageView vipGradeImage;
    @Bind(R.id.vip_grade_tv)
    TextView vipGradeTv;
    @Bind(R.id.vip_listview)
    InnerListview vipListview;
    @Bind(R.id.tv_vip_name)
    TextView tvVipName;

    /**
     * Falls back to an empty string when no "userSession" is stored, and the request is still
     * sent.
     */
    private String session = "";
    private String sum_recharge = "";
    private AbsAdapter<JavaBean> adapter,adapter_info;
    /**
     * The single backing list shared by both adapters; it is only appended to, so each successful
     * response adds rows.
     */
    private List<JavaBean> datas_grade;
    /**
     * Looked up with findViewById rather than bound, because title_context has no annotated field.
     */
    private TextView tv_content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_grade);
        ButterKnife.bind(this);
        initView();
        initGrade();
    }
    private void initGrade() {
        session = DefaultShared.getStringValue(this, "userSession", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            Map map = AES.map_encode(jsonObject);
            // The response is expected to contain re_result.member_level_arr, an array of objects
            // with id, status, icon, name, money and discount fields. A missing key makes
            // getString throw the JSONException that onSuccess declares.
            new OkHttpUtil(this).post(APPUrl.URL+APPUrl.Common_dict, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject object = jsonObject.getJSONObject("re_result");
                    JSONArray jsonArray = object.getJSONArray("member_level_arr");
                    for (int i=0;i < jsonArray.length();i++){
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        // Slot mapping used by both adapters: 1 holds the id, 2 the status, 3 the
                        // icon address, 4 the name, 5 the money and 6 the discount.
                        javaBean.setJavabean1(json_array.getString("id"));
                        javaBean.setJavabean2(json_array.getString("status"));
                        javaBean.setJavabean3(json_array.getString("icon"));
                        javaBean.setJavabean4(json_array.getString("name"));
                        javaBean.setJavabean5(json_array.getString("money"));
                        javaBean.setJavabean6(json_array.getString("discount"));
                        datas_grade.add(javaBean);
                    }
                    // Both adapters wrap the same list, so each has to be told it changed.
                    adapter.notifyDataSetChanged();
                    adapter_info.notifyDataSetChanged();
                }
                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            // Only building the request body can throw here; if it does, no request is sent.
            e.printStackTrace();
        }
    }
    private void initView() {
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("会员中心");
        sum_recharge = getIntent().getStringExtra("sum_recharge");
        // The "level" extra is an image address that is loaded into the header image.
        GlidLoad.SetImagView(this,getIntent().getStringExtra("level"),vipGradeImage);
        tvVipName.setText(getIntent().getStringExtra("levelName"));
        vipGradeTv.setText(sum_recharge);
        datas_grade = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(this, datas_grade, R.layout.vipgrade_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView imageView = vHolder.getView(R.id.grade_item_image);
                TextView tvName = vHolder.getView(R.id.tv_vip_name);
                tvName.setText(data.getJavabean4());
                GlidLoad.SetImagView(VipGradeActivity.this, data.getJavabean3(),imageView);
            }
        };
        vipGradeGridview.setAdapter(adapter);
        adapter_info = new AbsAdapter<JavaBean>(this,datas_grade,R.layout.vip_info_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView iv_icon = vHolder.getView(R.id.vip_info_item_image);
                TextView tv_name = vHolder.getView(R.id.vip_info_item_tv_name);
                TextView tv_topup = vHolder.getView(R.id.vip_info_item_tv_topup);
                TextView tv_discount = vHolder.getView(R.id.vip_info_item_tv_discount);
                GlidLoad.SetImagView(VipGradeActivity.this,data.getJavabean3(),iv_icon);
                tv_name.setText(data.getJavabean4());
                // Shows the money value with a yuan sign in front.
                tv_topup.setText("¥"+data.getJavabean5());
                // The discount arrives as a fraction and is scaled by ten: "0.85" gives 8.5 and
                // shows "8.5折", and "0.9" shows "9.0折". With the "#.0" pattern a result below 1
                // loses its leading zero, so "0.05" shows ".5折". A non-numeric string makes
                // Double.valueOf throw NumberFormatException.
                Double discount = Double.valueOf(data.getJavabean6())*10;
                DecimalFormat df = new DecimalFormat("#.0");
                tv_discount.setText(df.format(discount)+"折");
            }
        };
        vipListview.setAdapter(adapter_info);


    }


}
