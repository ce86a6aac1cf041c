/*
 * Lists the member's messages from Member_news_list in a RecyclerView with pull-to-refresh and
 * load-more, marks unread ones and lets the user delete a message. onCreate binds the views, then
 * initView reads the stored user session and builds the adapter and refresh listeners, and
 * initData requests pages by offset. onResume requests the first page again each time the screen
 * becomes visible. Every request carries the session read in initView, so initView has to run
 * before any request. Responses fill the shared datas list as JavaBean rows, which the adapter
 * renders and the delete button indexes.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity {

    private int offset;
    private TextView tv_content;
    /**
     * User session from shared preferences; it stays empty until initView loads it, and it falls
     * back to empty when nothing is stored.
     */
    private String session = "";

    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;

    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;

    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;

    /**
     * Row slots: 1 type id, 2 type name, 3 content, 4 add_time, 5 params, 6 params_ext, 7 is_read,
     * 8 message id.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this);
        initView();
        initData(offset);
    }

    /**
     * The final parameter decides in the callback whether the response replaces the list (offset
     * 0) or extends it.
     */
    private void initData(final int offset) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("offset", offset);
            jsonObject.put("user_type", "member");

            Map map = AES.map_encode(jsonObject);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_news_list, map, new OkHttpUtil
                    .HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("re_result");

                    //刷新
                    if (offset == 0) {
                        // Clearing here, only once the response has arrived, keeps the old rows on
                        // screen while a refresh or resume reload is in flight, and stops a
                        // reloaded first page from being added twice.
                        datas.clear();
                        recycleviewLineItemXrefreshview.stopRefresh();
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (jsonArray.length() == 0) {
                            // The empty state gets a message-specific image and text before it is
                            // shown.
                            recycleviewLoadingLayout.setEmptyImage(R.mipmap.xiaoxi_kongzhuangtai);
                            recycleviewLoadingLayout.setEmptyText("暂时没有收到新消息哦~");
                            recycleviewLoadingLayout.showEmpty();

                        } else {
                            recycleviewLoadingLayout.showContent();
                        }
                    } else {
                        // On a later page an empty array ends load-more, for example offset 20
                        // returning no items; otherwise the footer is just closed.
                        if (jsonArray.length() == 0) {
                            recycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_banner = jsonArray.getJSONObject(i);
                        JavaBean javabean = new JavaBean();
                        // Type id and name come from a nested type object; a missing object or
                        // field throws JSONException out of onSuccess.
                        JSONObject type = json_banner.getJSONObject("type");
                        javabean.setJavabean1(type.getString("id"));
                        javabean.setJavabean2(type.getString("name"));
                        javabean.setJavabean3(json_banner.getString("content"));
                        javabean.setJavabean4(json_banner.getString("add_time"));
                        javabean.setJavabean5(json_banner.getString("params"));
                        javabean.setJavabean6(json_banner.getString("params_ext"));
                        javabean.setJavabean7(json_banner.getString("is_read"));
                        javabean.setJavabean8(json_banner.getString("id"));
                        datas.add(javabean);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    recycleviewLoadingLayout.showError();
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recycleviewLoadingLayout.showLoading();
                            MessageActivity.this.offset = 0;
                            initData(0);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("消息");
        // The session is read before any request is built, since onCreate calls initView ahead of
        // initData.
        session = DefaultShared.getStringValue(this, "userSession", "");
        setXRefreshview(recycleviewLineItemXrefreshview);

        recycleviewLineItemRecycleview.setHasFixedSize(true);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();

        adapter = new AbsReAdapter<JavaBean>(recycleviewLineItemRecycleview, datas, R.layout.message_fg_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, final int position, boolean isScrolling) {
                TextView tv_title = (TextView) vHolder.getView(R.id.message_fg_item_tv_title);
                TextView tv_content = (TextView) vHolder.getView(R.id.message_fg_item_tv_content);
                TextView tv_time = (TextView) vHolder.getView(R.id.message_fg_item_tv_time);
                ImageView iv_delete = (ImageView) vHolder.getView(R.id.iv_delete);
                final ImageView img_isreader = (ImageView) vHolder.getView(R.id.img_isreader);

                // The listener is set on every bind and captures that bind's position, which it
                // uses both for the id to delete and for the row to remove.
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The server delete is started first, and the row is removed locally at
                        // once without waiting for the response.
                        deleteMessage(datas.get(position).getJavabean8());
                        datas.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });

                // An is_read value of 0 shows the unread marker; any other value hides it.
                if ("0".equals(data.getJavabean7())) {
                    img_isreader.setVisibility(View.VISIBLE);
                } else {
                    img_isreader.setVisibility(View.GONE);
                }

                tv_title.setText(data.getJavabean2());
                tv_content.setText(data.getJavabean3());
                // add_time goes through DateUtils.time before it is displayed.
                tv_time.setText(DateUtils.time(data.getJavabean4()));
            }
        };
        recycleviewLineItemRecycleview.setAdapter(adapter);
        // Tapping a row marks it read on the server and hides its unread marker.
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                JavaBean row = datas.get(position);
                initIsread(row.getJavabean1(), row.getJavabean5());
                row.setJavabean7("1");
                adapter.notifyDataSetChanged();
            }
        });

        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Both refresh and load-more wait 500 ms on a Handler before requesting.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        initData(offset);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Steps by 10, so after the first page the following requests use offsets
                        // 10, 20 and so on.
                        offset += 10;
                        initData(offset);
                    }
                }, 500);
            }
        });
    }

    /**
     * Posts the session, the given params and a type field to Shop_finish_reading; type is added
     * only when orderType is neither null nor empty. A success result is ignored, and a failure
     * message is shown as a toast.
     */
    private void initIsread(String orderType, String javaBean) {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            if (!TextUtils.isEmpty(orderType)) {
                requestJson.put("type", orderType);
            }
            requestJson.put("params", javaBean);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Shop_finish_reading, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.show(MessageActivity.this, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the given id with the session to Member_news_del and reports the outcome in a toast;
     * the caller updates the list itself.
     */
    private void deleteMessage(String typeId) {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("id", typeId);
            Log.i("EEEEEETag", "id=" + typeId);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_news_del, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    ToastUtils.show(MessageActivity.this, "消息删除成功");
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.show(MessageActivity.this, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * onResume also runs right after onCreate, so the first page is requested on every return to
     * the screen; offset 0 makes the callback replace the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        offset = 0;
        initData(0);
    }
}
