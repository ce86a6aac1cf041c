/*
 * Shows system messages as a paged list that can be pulled to refresh, extended with load-more and
 * trimmed by deleting one or several messages. onCreateViewLazy binds the views. initView reads
 * the session and wires the adapter and the refresh listener. initData fetches a page and maps
 * each entry into a JavaBean in the datas list that backs the adapter. The offset field tracks the
 * page start, and deletions remove rows locally before deleteMessage sends the ids to the server.
 */
package cn.jaltara.shangyiyi.member.fragment.message;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.MessageSystemAdapter;
import cn.jaltara.shangyiyi.member.bean.MessageListModel;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.Config;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageFragment extends LazyFragment {

    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout mRecycleviewLoadingLayout;
    private MessageSystemAdapter messageAdapter;
    private List<JavaBean> datas;

    /**
     * Filled from preferences in initView and sent unchanged with every list and delete request of
     * this fragment.
     */
    private String session = "";

    /**
     * Start index of the next page: refresh and retry set it to 0, and each load-more adds 10, so
     * successive pages request 0, 10, 20 and so on.
     */
    private int offset = 0; // 信息加载
    private List<MessageListModel> payRecordModels = new ArrayList<>();

    List<String> positionList = new ArrayList<>();  // 删除item跟新角标
    List<String> idList = new ArrayList<>();

    /**
     * Holds the list object passed to onCheckedOrder by reference, so clearing it after a batch
     * delete also empties that same list.
     */
    private List<String> chooseList = new ArrayList<>();

    /**
     * Static, so one flag is shared by every instance of this fragment and outlives it.
     * onBatchDeleteOrder sets it to true, and nothing in this class sets it back.
     */
    public static boolean isCheckAllSystem = false; // 是否点击全部选择全部堆成已选中

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this, getRootView());

        // initView must run after binding, because it configures the bound views. It must also run
        // before initData, because the response callback writes into datas and messageAdapter,
        // which initView creates.
        initView();
        initData(offset);
    }

    /**
     * 数据的加载
     * @param offset
     */
    private void initData(final int offset) {
        try {
            // The request carries the session, the requested offset and fixed user_type and type
            // values, and the whole object is encoded by AES.map_encode before posting.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("offset", offset);
            jsonObject.put("user_type", "member");
            jsonObject.put("type", "system");
            Map map = AES.map_encode(jsonObject);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.Member_news_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("re_result");
                    // Offset 0 means a fresh first page: old rows are dropped, the refresh spinner
                    // stops, and setLoadComplete goes back to false so a list marked complete can
                    // load more again. For later pages, an empty result marks the list complete
                    // and a non-empty one just ends the load-more.
                    if (offset == 0) {
                        datas.clear();
                        recycleviewLineItemXrefreshview.stopRefresh();
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                        //判断是空数据
                        if (jsonArray.length() == 0) {
                            mRecycleviewLoadingLayout.setEmptyImage(R.mipmap.xiaoxi_kongzhuangtai);
                            mRecycleviewLoadingLayout.setEmptyText("暂时没有收到新消息哦~");
                            mRecycleviewLoadingLayout.showEmpty();
                        } else {
                            mRecycleviewLoadingLayout.showContent();
                        }
                    } else {
                        if (jsonArray.length() == 0) {
                            recycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }
                    //解析出来
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_banner = jsonArray.getJSONObject(i);
                        JavaBean javabean = new JavaBean();
                        JSONObject type= json_banner.getJSONObject("type");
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
                    // datas is the same list given to the adapter in initView, so the new page
                    // appears after the rows of earlier pages.
                    messageAdapter.setNewData(datas);
                }

                @Override
                public void onError(String msg) {
                    mRecycleviewLoadingLayout.showError();
                    mRecycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRecycleviewLoadingLayout.showLoading();
                            // The field has to be named explicitly because the parameter offset
                            // shadows it. Without the reset, a later load-more would continue from
                            // the failed page's offset instead of 0.
                            SystemMessageFragment.this.offset = 0;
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
        session = DefaultShared.getStringValue(getActivity(), Config.USER_SESSION, "");
        //设置XRecycleView
        BaseActivity.setXRefreshview(recycleviewLineItemXrefreshview);

        recycleviewLineItemRecycleview.setHasFixedSize(true);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Created once and handed to the adapter. initData then clears and refills this same
        // instance rather than replacing it.
        datas = new ArrayList<>();
        /**
         * 消息条目的删除回调
         */
        messageAdapter = new MessageSystemAdapter(R.layout.swipe_message_item, datas, getActivity(), new MessageSystemAdapter.CallBack() {
            @Override
            public void onDeleteOrder(String collect_id, int position) {
                // The row leaves the list at once, before the server answers. A failed delete only
                // shows a toast and does not restore the row.
                messageAdapter.remove(position);
                deleteMessage(collect_id);
            }

            @Override
            public void onBatchDeleteOrder() {
                isCheckAllSystem = true;
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCheckedOrder(List<String> collect_id, List<String> position) {
                // Both lists are kept by reference, and each call passes a fresh click action to
                // showRightImg. getActivity() is cast to BaseActivity, so the fragment must be
                // hosted by one.
                chooseList = collect_id;
                positionList = position;
                ((BaseActivity) getActivity()).showRightImg(new BaseActivity.CallBack() {
                    @Override
                    public void onClick() {
                        List<Integer> integerList = new ArrayList<Integer>();
                        if (positionList.size()>0) {
                            for (int j = 0; j < positionList.size(); j++) {
                                integerList.add(Integer.parseInt(positionList.get(j)));
                            }
                            //倒序排列，从后往前删除
                            Collections.sort(integerList, new Comparator<Integer>() {
                                @Override
                                public int compare(Integer o1, Integer o2) {
                                    // Sorting descending matters. Removing positions 3 then 1
                                    // keeps both valid, while removing 1 first would shift the row
                                    // at 3 down to 2 and delete the wrong row.
                                    return o2 - o1;
                                }
                            });
                            //遍历
                            for (int i = 0; i < integerList.size(); i++) {
                                messageAdapter.remove(integerList.get(i));
                            }
                            positionList.clear();
                        }
                        if (chooseList != null && chooseList.size()>0) {
                            // List.toString joins the ids as "[a, b]", and that whole text is sent
                            // as the single id value.
                            deleteMessage(chooseList.toString());
                            chooseList.clear();
                        } else {
                            ToastUtils.show(getActivity(), "长按请选择要删除的消息");
                        }
                    }
                });
            }
        });
        recycleviewLineItemRecycleview.setAdapter(messageAdapter);

        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Both handlers wait 500 ms on a Handler bound to the current thread's looper
                // before sending the request.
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
                        // The offset advances before the request. If that page fails, the next
                        // load-more moves ahead another 10 instead of repeating it.
                        offset += 10;
                        initData(offset);
                    }
                }, 500);
            }
        });
    }


    /**
     * 删除消息
     * @param typeId
     */
    private void deleteMessage(String typeId) {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("id", typeId);
            Log.i("EEEEEETag", typeId);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.Member_news_del, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    ToastUtils.show(getActivity(), "消息删除成功");
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.show(getActivity(), msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
