/*
 * Lists user comments about one cooker in a RecyclerView and loads 10 rows at a time as the user
 * scrolls to the bottom. The cooker id comes from the hosting DoyenHomeActivity. initData posts
 * the city code, cooker id, offset and row count, then appends each parsed comment, with its list
 * of image URLs, to datas, which the adapter reads. The offset and isLoading fields are shared
 * between the request callbacks and the scroll listener, so only one page is requested at a time.
 * Each row shows the name, avatar, text, a read-only star rating, a formatted time and a grid of
 * images that opens a pager.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.ImagePagerActivity;
import cn.jaltara.shangyiyi.member.activity.custom.DoyenHomeActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.view.MyGridView;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoyenCommentFragment extends LazyFragment {
    @Bind(R.id.doyen_comment_recyclerview)
    RecyclerView mDoyenCommentRecyclerview;
    @Bind(R.id.tv_noData)
    TextView tv_noData;
    /**
     * Start row of the last requested page: raised by 10 before each load-more and lowered by 10
     * when that request fails.
     */
    private int offset = 0;
    /**
     * True from just before a request is posted until its success or error callback runs; the
     * scroll listener does not request another page while it is set.
     */
    private boolean isLoading = false;

    private String cookerId;
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_comment);
        ButterKnife.bind(this, getRootView());
        // The cast requires the fragment to sit in a DoyenHomeActivity; any other host throws
        // ClassCastException here.
        cookerId = ((DoyenHomeActivity) getActivity()).getCookerId();
        initView();
        // initView must come first, because the reply callback appends to datas and notifies the
        // adapter, both created there.
        initData(offset);
    }

    /**
     * The parameter is final so the callbacks can read it; onError uses it to restore the offset
     * field.
     */
    private void initData(final int offset) {
        // Read from shared preferences under "userCode", falling back to "029" when no value is
        // stored.
        String citycode = DefaultShared.getStringValue(getActivity(), "userCode", "029");
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("citycode", citycode);
            requestJson.put("cooker_id", cookerId);
            requestJson.put("offset", offset);
            // Rows per page is 10, the same step the scroll listener adds to offset.
            requestJson.put("rows", 10);
            Map<String, Object> map = AES.map_encode(requestJson);
            // Set only after the body is built, so a JSONException while building leaves it false.
            isLoading = true;
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.Cooker_reply_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    isLoading = false;
                    JSONObject resultJson = new JSONObject(data);
                    JSONArray re_result = resultJson.getJSONArray("re_result");
                    for (int i = 0; i < re_result.length(); i++) {
                        // Slot layout read by the adapter: 1 uid, 2 nickname, 3 icon, 4 content, 5
                        // score, 6 add_time, and the list holds the image URLs.
                        JavaBean javaBean = new JavaBean();
                        JSONObject itemJsonObject = (JSONObject) re_result.get(i);
                        String uid = itemJsonObject.getString("uid");
                        String nickname = itemJsonObject.getString("nickname");
                        String icon = itemJsonObject.getString("icon");
                        String content = itemJsonObject.getString("content");
                        String score = itemJsonObject.getString("score");
                        String add_time = itemJsonObject.getString("add_time");
                        JSONArray img_arr = itemJsonObject.getJSONArray("img_arr");
                        ArrayList<String> imgArr = new ArrayList<String>();
                        for (int j = 0; j < img_arr.length(); j++) {
                            String img = (String) img_arr.get(j);
                            imgArr.add(img);
                        }
                        javaBean.setList(imgArr);
                        javaBean.setJavabean1(uid);
                        javaBean.setJavabean2(nickname);
                        javaBean.setJavabean3(icon);
                        javaBean.setJavabean4(content);
                        javaBean.setJavabean5(score);
                        javaBean.setJavabean6(add_time);
                        datas.add(javaBean);
                    }
                    // Notified before the null check, so the adapter still learns of the new rows
                    // after the views are unbound.
                    adapter.notifyDataSetChanged();
                    // tv_noData is null after onDestroyView unbinds the views, which happens when
                    // a reply arrives after the view is gone.
                    if (tv_noData == null) {
                        return;
                    }
                    // Checks the whole accumulated list, not this page, so an empty later page
                    // does not bring back the no-data text.
                    if (datas.size() == 0) {
                        tv_noData.setVisibility(View.VISIBLE);
                    } else {
                        tv_noData.setVisibility(View.GONE);
                    }
                }

                // On failure offset is moved back, so the failed page is requested again on the
                // next scroll to the bottom.
                @Override
                public void onError(String msg) {
                    isLoading = false;
                    // For example, a failed request at offset 20 leaves the field at 10, and the
                    // next load-more adds 10 and requests 20 again.
                    DoyenCommentFragment.this.offset = offset - 10;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // The row views come from the cookbook_item layout and show comment fields.
        mDoyenCommentRecyclerview.setHasFixedSize(true);
        mDoyenCommentRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        datas = new ArrayList<JavaBean>();
        adapter = new AbsReAdapter<JavaBean>(mDoyenCommentRecyclerview, datas, R.layout.cookbook_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                //显示名字
                TextView tvName = vHolder.getView(R.id.cookbook_item_tv_name);
                tvName.setText(data.getJavabean2());
                //显示头像
                ImageView itemIconHead = vHolder.getView(R.id.cookbook_item_cv_photo);
                Glide.with(getActivity()).load(data.getJavabean3()).into(itemIconHead);
                //显示评价内容
                TextView tvContent = vHolder.getView(R.id.cookbook_item_tv_title);
                tvContent.setText(data.getJavabean4());
                //隐藏评价时间
                vHolder.getView(R.id.cookbook_item_tv_time).setVisibility(View.GONE);
                //显示星级评价
                SimpleRatingBar ratingBar = vHolder.getView(R.id.cookbook_item_ratingbar);
                ratingBar.setVisibility(View.VISIBLE);
                // Returning true consumes every touch, so the user cannot change the rating shown.
                ratingBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                String javabean5 = data.getJavabean5();
                // The score string is divided by 20, so "80" shows 4.0 stars; a non-numeric score
                // throws NumberFormatException.
                float score = Float.parseFloat(javabean5) / 20;
                ratingBar.setRating(score);
                //显示第二个评价时间
                TextView tvTime = vHolder.getView(R.id.cookbook_item_tv_time_02);
                tvTime.setVisibility(View.VISIBLE);
                // The time text is whatever DateUtils.timet returns for the add_time value.
                String timet = DateUtils.timet(data.getJavabean6());
                tvTime.setText(timet);
                //显示图片
                MyGridView cookbook_item_gridview = vHolder.getView(R.id.cookbook_item_gridview);
                // Final so the click listener can pass the same URL list on to the pager.
                final ArrayList<String> cookbook_datas = data.getList();
                // A new inner adapter is built on every bind, over this comment's own image list.
                AbsAdapter<String> cookbook_adapter = new AbsAdapter<String>(getActivity(), cookbook_datas, R.layout.cookbook_gride_item) {
                    @Override
                    public void showData(ViewHolder vHolder, String data, int position) {
                        ImageView img = vHolder.getView(R.id.cookbook_gride_item_image);
                        GlidLoad.SetImagView(getActivity(), data, img);
                    }
                };
                cookbook_item_gridview.setAdapter(cookbook_adapter);
                cookbook_item_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                        // The pager receives the index of the tapped image together with the full
                        // URL list of this comment.
                        intent.putExtra("image_index", position);
                        intent.putStringArrayListExtra("image_urls", cookbook_datas);
                        startActivity(intent);
                    }
                });
            }
        };
        mDoyenCommentRecyclerview.setAdapter(adapter);
        mDoyenCommentRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Set by onScrolled on each scroll step and read once scrolling becomes idle, so only
            // a downward scroll that ends at the bottom loads more.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    // The count covers every row loaded so far, so the bottom is the last loaded
                    // comment.
                    int totalItemCount = manager.getItemCount();
                    // Load more only when the last adapter item is visible and no page request is
                    // still waiting for its reply.
                    int lastItem = totalItemCount - 1;
                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (lastItem) && isSlidingToLast && !isLoading) {
                        //加载更多功能的代码
                        offset += 10;
                        // For example, with 10 comments loaded the last visible position 9 equals
                        // lastItem 9, so offset goes from 0 to 10 and rows from 10 onward are
                        // requested.
                        initData(offset);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward the end of the list.
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }

            /**
             * 得到数组中最大的元素
             */
            private int getMaxElem(int[] arr) {
                int size = arr.length;
                int maxVal = Integer.MIN_VALUE;
                for (int i = 0; i < size; i++) {
                    if (arr[i] > maxVal) {
                        maxVal = arr[i];
                    }
                }
                return maxVal;
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, and the reply callback checks tv_noData before
        // using it.
        ButterKnife.unbind(this);
    }
}
