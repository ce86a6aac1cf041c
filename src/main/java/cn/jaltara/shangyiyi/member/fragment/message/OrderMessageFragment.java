/*
 * Lists messages of type "order" with paging, pull-to-refresh, load-more and deletion.
 * onCreateViewLazy binds the views, then initView loads the session and creates the adapter and
 * listeners before initData requests the first page. Each response is parsed into the datas list
 * that the adapter shares; offset 0 rebuilds it and sets the empty or content state, and higher
 * offsets append rows. The network call and the session lookup use the static context
 * NewMessageAcitivty.mContext, while deletions, toasts and the layout manager use getActivity().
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
import cn.jaltara.shangyiyi.member.activity.home.NewMessageAcitivty;
import cn.jaltara.shangyiyi.member.adapter.MessageOrderAdapter;
import cn.jaltara.shangyiyi.member.bean.MessageListModel;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.utils.LogUtils;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单消息
 */

public class OrderMessageFragment  extends LazyFragment {

    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout mRecycleviewLoadingLayout;
    List<String> positionList = new ArrayList<>();
    List<String> idList = new ArrayList<>();
    /**
     * Static and shared by all instances; the batch-delete callback only ever sets it to true, and
     * the adapter is redrawn after that.
     */
    public static boolean isCheckAll = false;
    /**
     * Built in initView and given to the adapter; every successful response mutates this same list
     * and hands it back with setNewData.
     */
    private List<JavaBean> datas;
    private MessageOrderAdapter messageAdapter;
    private String session="";
    /**
     * Paging cursor: reset to 0 by refresh and retry, raised by 10 on each load-more, for example
     * 0, 10, 20 over two load-mores.
     */
    private int offset = 0;
    private List<MessageListModel> payRecordModels = new ArrayList<>();
    /**
     * After onCheckedOrder this refers to the adapter's own list object, so clear() here empties
     * that object too.
     */
    private List<String> chooseList=new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        // The bound views are used in initView, so this call has to precede it; initData in turn
        // relies on the session and adapter that initView creates.
        ButterKnife.bind(this, getRootView());     //绑定初始化
        initView();
        initData(offset);

    }

    /**
     * The final parameter, not the field, is what the callback tests; 0 replaces the list and
     * anything else appends to it.
     */
    private void initData(final int offset) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("offset",offset);
            jsonObject.put("user_type","member");
            jsonObject.put("type","order");
            Map map = AES.map_encode(jsonObject);
            // The request is built with the static activity context rather than getActivity(), so
            // that context must already be set when this runs.
            new OkHttpUtil(NewMessageAcitivty.mContext).post(APPUrl.URL + APPUrl.Member_news_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    final JSONArray jsonArray = json.getJSONArray("re_result");
                    // A first page clears the old rows, stops the refresh indicator and clears
                    // load-complete, then picks the empty placeholder or the content view by the
                    // array length.
                    if (offset == 0) {
                        datas.clear();
                        recycleviewLineItemXrefreshview.stopRefresh();
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (jsonArray.length() == 0) {
                            mRecycleviewLoadingLayout.setEmptyImage(R.mipmap.xiaoxi_kongzhuangtai);
                            mRecycleviewLoadingLayout.setEmptyText("暂时没有收到新消息哦~");
                            mRecycleviewLoadingLayout.showEmpty();
                        } else {
                            mRecycleviewLoadingLayout.showContent();
                        }

                    } else {
                        // For later pages an empty array sets load-complete to true, and any rows
                        // only stop the load-more indicator.
                        if (jsonArray.length() == 0) {
                            recycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }
                    // Copies each message into the generic bean: slots 1 and 2 take the type's id
                    // and name, slots 3 to 8 take content, add_time, params, params_ext, is_read
                    // and id. A missing key makes getString throw JSONException.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_banner = jsonArray.getJSONObject(i);
                        JavaBean javabean = new JavaBean();
                        JSONObject type=json_banner.getJSONObject("type");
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
                    messageAdapter.setNewData(datas);
                }

                @Override
                public void onError(String msg) {
                    // The retry button always reloads from offset 0 and resets the offset field to
                    // match.
                    mRecycleviewLoadingLayout.showError();
                    mRecycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecycleviewLoadingLayout.showLoading();
                            OrderMessageFragment.this.offset = 0;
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
        // 获取缓存的session
        session=DefaultShared.getStringValue(NewMessageAcitivty.mContext,"userSession","");
        // The refresh view is handed to BaseActivity's static setter before its listener is
        // attached below.
        BaseActivity.setXRefreshview(recycleviewLineItemXrefreshview);
        recycleviewLineItemRecycleview.setHasFixedSize(true);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        datas = new ArrayList<JavaBean>();
        messageAdapter = new MessageOrderAdapter(R.layout.swipe_message_item, datas, getActivity(), new MessageOrderAdapter.CallBack() {
            @Override
            public void onDeleteOrder(final String collect_id, final int position) {
                // Removes the row locally first; the server delete follows, and a failure only
                // shows a toast without putting the row back.
                messageAdapter.remove(position);
                deleteMessage(collect_id);
            }

            @Override
            public void onBatchDeleteOrder() {
                isCheckAll = true;
                messageAdapter.notifyDataSetChanged();

            }

            @Override
            public void onCheckedOrder(List<String> collect_id, List<String> position) {
                // Both lists are stored by reference, and the click handler registered next reads
                // the fields when clicked, not when registered.
                chooseList=collect_id;
                positionList=position;

                ((BaseActivity) getActivity()).showRightImg(new BaseActivity.CallBack() {
                    @Override
                    public void onClick() {
                        List<Integer> integerList = new ArrayList<>();
                        // String positions are parsed to ints and sorted highest first, so each
                        // removal leaves the indices still to be removed untouched; selecting 2
                        // and 5 removes 5, then 2.
                        if (positionList.size()>0) {
                            for (int j = 0; j < positionList.size(); j++) {
                                integerList.add(Integer.parseInt(positionList.get(j)));
                            }
                            Collections.sort(integerList, new Comparator<Integer>() {
                                @Override
                                public int compare(Integer o1, Integer o2) {
                                    return o2 - o1;
                                }
                            });
                            for (int i = 0; i < integerList.size(); i++) {
                                messageAdapter.remove(integerList.get(i));

                            }
                            positionList.clear();
                        }
                        LogUtils.e(chooseList.toString());
                        // The chosen ids are sent together as one string in the list's toString
                        // format, like [3, 8], then cleared; an empty selection only shows a
                        // prompt.
                        if (chooseList != null && chooseList.size() > 0) {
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
                // Each refresh or load-more request starts 500 ms later through a Handler bound to
                // the current thread's looper.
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
                        // Advanced before the request is made, so if that request fails the offset
                        // stays advanced until a refresh or retry sets it to 0.
                        offset = offset + 10;
                        initData(offset);
                    }
                }, 500);
            }
        });


    }
    //删除消息
    private void deleteMessage(final String typeId) {
        // Posts the session and the given id string to the delete endpoint; success and error each
        // only show a toast, and the list is not reloaded.
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session",session);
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
