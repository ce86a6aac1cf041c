/*
 * Shows a food channel page with three sections filled from one server call: a horizontal strip of
 * recommended shops, a horizontal strip of at most five videos, and a list of recipes.
 * onCreateViewLazy sets the layout and binds the views, then initView attaches adapters to three
 * empty lists. initData then posts an encrypted request whose reply refills those same lists in
 * place. Taps open shop, recipe, image, player or login screens, and header taps switch the
 * channel pager. A video tap also posts a view count and then reloads the whole page, and a like
 * tap toggles the video's collected flag and count once the server replies.
 */
package cn.jaltara.shangyiyi.member.fragment.cate;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.ImagePagerActivity;
import cn.jaltara.shangyiyi.member.activity.home.CateChannelAcitivity;
import cn.jaltara.shangyiyi.member.activity.home.CookBookDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.home.ShopIntroduceActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.adapter.CateVideoAdaper;
import cn.jaltara.shangyiyi.member.adapter.ImageAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.SnackbarUtils;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.MyGridView;
import cn.jaltara.shangyiyi.member.xiaozhibo.play.Mp4PlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美食频道  Fragment
 */
public class CateAllFragment extends LazyFragment implements CateVideoAdaper.OnItemClickListener, CateVideoAdaper.onLikeClickListener {
    /**
     * Filled by ButterKnife.bind in onCreateViewLazy; every bound field is null before that call
     * and again after unbind.
     */
    @Bind(R.id.cate_all_fg_recycleview)
    RecyclerView cateAllFgRecycleview;
    @Bind(R.id.cate_all_fg_gridview)
    RecyclerView cateAllFgGridview;
    @Bind(R.id.cate_all_tv_recommend)
    TextView cateAllTvRecommend;
    @Bind(R.id.cate_all_tv_video)
    TextView cateAllTvVideo;
    @Bind(R.id.cate_all_tv_cookbook)
    TextView cateAllTvCookbook;
    @Bind(R.id.cate_all_listview)
    InnerListview listview;
    /**
     * These three lists are created once in initView and handed to the adapters, so initData must
     * clear and refill them rather than assign new lists, or the adapters would keep drawing the
     * old ones.
     */
    private List<JavaBean> tuijian_datas;   //推荐集合
    private List<JavaBean> video_datas;     //视频集合
    private List<JavaBean> cookbook_datas;  //菜谱集合
    private AbsReAdapter<JavaBean> tuijian_adapter; //推荐适配器
    private CateVideoAdaper video_adapter;       //视频适配器
    private AbsAdapter<JavaBean> cookbook_adapter;  //菜谱适配器
    @Bind(R.id.cate_all_fg_loadinglayout)
    LoadingLayout cateAllFgLoadinglayout;
    /**
     * Read in initView and again on each like; an empty value means not logged in, and onLikeClick
     * then opens the login screen instead of posting.
     */
    private String session = "";


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // setContentView has to run before ButterKnife.bind, which looks the views up under
        // getRootView(); initView then relies on the bound fields.
        setContentView(R.layout.cate_all_fragment);
        ButterKnife.bind(this, getRootView());

        // initView must run before initData because it creates the lists and adapters that the
        // request's success callback clears, fills and notifies.
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        cateAllFgLoadinglayout.showLoading();
        // Read once here and sent with every initData request, including retries and the reload
        // after a video tap; only onLikeClick reads it again.
        session = DefaultShared.getStringValue(getActivity(), "userSession", "");
        tuijian_datas = new ArrayList<>();
        //美食推荐RecyleView
        cateAllFgRecycleview.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        cateAllFgRecycleview.setLayoutManager(lm);
        // Each recommended shop card rebinds its tag grid with a new AbsAdapter over the bean's
        // list, which initData fills from shop_tags_arr.
        tuijian_adapter = new AbsReAdapter<JavaBean>(cateAllFgRecycleview, tuijian_datas, R.layout.cate_all_recommend_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                //商家标签
                GridView gridView = (GridView) vHolder.getView(R.id.all_item_gridview);
                AbsAdapter<String> adapter = new AbsAdapter<String>(getActivity(), data.getList(), R.layout.hot_gride_item) {
                    @Override
                    public void showData(ViewHolder vHolder, String data, int position) {
                        TextView tv_type = (TextView) vHolder.getView(R.id.hot_gride_item_tv_type);
                        tv_type.setText(data);
                    }
                };
                gridView.setAdapter(adapter);
                //商家头像
                CircleImageView cv_photo = (CircleImageView) vHolder.getView(R.id.all_item_cv_photo);
                // Bean slots as filled by initData: Javabean7 is shop_logo, Javabean3 img,
                // Javabean6 shop_name, Javabean2 title and Javabean4 description.
                GlidLoad.CircleImage(getActivity(), data.getJavabean7(), cv_photo);
                //商家图片
                ImageView iv_photo = (ImageView) vHolder.getView(R.id.all_item_image);
                GlidLoad.SetImagView(getActivity(), data.getJavabean3(), iv_photo);
                //商家名称
                TextView tv_name = (TextView) vHolder.getView(R.id.all_item_tv_name);
                //商家标签介绍
                TextView tv_label = (TextView) vHolder.getView(R.id.all_item_tv_label);
                //商家文字介绍
                TextView tv_content = (TextView) vHolder.getView(R.id.all_item_tv_content);
                tv_name.setText(data.getJavabean6());
                tv_label.setText(data.getJavabean2());
                tv_content.setText(data.getJavabean4());
            }
        };
        cateAllFgRecycleview.setAdapter(tuijian_adapter);
        tuijian_adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes tuijian_datas, the same list the adapter draws from, so the
                // extras match the tapped card; Javabean5 carries shop_id.
                Intent intent = new Intent(getActivity(), ShopIntroduceActivity.class);
                intent.putExtra("shop_id", tuijian_datas.get(position).getJavabean5());
                intent.putExtra("shop_logo", tuijian_datas.get(position).getJavabean7());
                intent.putExtra("shop_name", tuijian_datas.get(position).getJavabean6());
                intent.putExtra("shop_image", tuijian_datas.get(position).getJavabean3());
                startActivity(intent);
            }
        });

        //美食视频RecyleView
        cateAllFgGridview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cateAllFgGridview.setLayoutManager(linearLayoutManager);
        cateAllFgGridview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets are raw pixels, not dp: adjacent video cards end up 28 pixels apart (14
                // + 14), with 20 pixels below each card.
                outRect.left = 14;
                outRect.right = 14;
                outRect.bottom = 20;
            }
        });

        video_datas = new ArrayList<>();
        cateAllFgGridview.setHasFixedSize(true);
        video_adapter = new CateVideoAdaper(getActivity(), video_datas, 1);
        cateAllFgGridview.setAdapter(video_adapter);
        // The fragment handles both callbacks itself: a card tap goes to onItemClick and a like
        // tap to onLikeClick, each with the card's position in video_datas.
        video_adapter.setOnItemClickListener(this);
        video_adapter.setOnLikeClickListener(this);

        //菜谱
        cookbook_datas = new ArrayList<>();
        cookbook_adapter = new AbsAdapter<JavaBean>(getActivity(), cookbook_datas, R.layout.cookbook_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position) {
                CircleImageView cv_photo = (CircleImageView) vHolder.getView(R.id.cookbook_item_cv_photo);
                // Bean slots from initData: Javabean6 is cooker_icon, Javabean5 cooker_name,
                // Javabean3 name, and Javabean7 add_time, which DateUtils.timet formats for
                // display.
                GlidLoad.CircleImage(getActivity(), data.getJavabean6(), cv_photo);
                TextView tv_name = (TextView) vHolder.getView(R.id.cookbook_item_tv_name);
                tv_name.setText(data.getJavabean5());
                TextView tv_title = (TextView) vHolder.getView(R.id.cookbook_item_tv_title);
                tv_title.setText(data.getJavabean3());
                TextView tv_time = (TextView) vHolder.getView(R.id.cookbook_item_tv_time);
                tv_time.setText(DateUtils.timet(data.getJavabean7()));
                MyGridView cookbookItemGridview = (MyGridView) vHolder.getView(R.id.cookbook_item_gridview);
                ImageAdapter image_adapter = new ImageAdapter(getActivity(), data.getList());
                cookbookItemGridview.setAdapter(image_adapter);
                // data is final, so this listener keeps the bean of its own row; the pager opens
                // at the tapped image with that recipe's full image URL list.
                cookbookItemGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                        intent.putExtra("image_index", position);
                        intent.putStringArrayListExtra("image_urls", data.getList());
                        startActivity(intent);
                    }
                });
            }
        };
        listview.setAdapter(cookbook_adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CookBookDetailsActivity.class);
                // Javabean1 holds the recipe id from the cookebook_list reply.
                intent.putExtra("COOK_BOOK_ID", cookbook_datas.get(position).getJavabean1());
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化Data
     */
    private void initData() {
        try {
            // Each value falls back to the given default when nothing is stored under its key.
            String city_code = DefaultShared.getStringValue(getActivity(), "userCode", "029");
            String city_lat = DefaultShared.getStringValue(getActivity(), "lat", "34.263161");
            String city_lon = DefaultShared.getStringValue(getActivity(), "lon", "108.948024");
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);
            // Longitude comes first, so with the defaults the location is sent as
            // 108.948024,34.263161.
            json.put("location", city_lon + "," + city_lat);
            json.put("session", session);
            json.put("gourmet_index", 1);
            //日志中不输出session
            JSONObject log_json = new JSONObject(json.toString());
            log_json.remove("session");
            Log.e("美食频道传参", "===========" + log_json.toString());
            Map map = AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.GourmetChannel_index_data, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // Clearing first makes each reload replace the sections instead of appending
                    // to them.
                    video_datas.clear();
                    tuijian_datas.clear();
                    cookbook_datas.clear();
                    JSONObject json_data = new JSONObject(data);
                    // re_result is read as a string and parsed a second time; the three section
                    // arrays below are read the same way.
                    String json_result = json_data.getString("re_result");
                    JSONObject jsonObject = new JSONObject(json_result);
                    //推荐数据解析
                    JSONArray array_banner = new JSONArray(jsonObject.getString("recommend_shop_list"));
                    for (int i = 0; i < array_banner.length(); i++) {
                        // A fresh list for each shop, so each bean keeps only its own tags.
                        ArrayList<String> types = new ArrayList<String>();
                        JSONObject json_banner = array_banner.getJSONObject(i);
                        JavaBean javabean_banner = new JavaBean();
                        javabean_banner.setJavabean1(json_banner.getString("id"));
                        javabean_banner.setJavabean2(json_banner.getString("title"));
                        javabean_banner.setJavabean3(json_banner.getString("img"));
                        javabean_banner.setJavabean4(json_banner.getString("description"));
                        javabean_banner.setJavabean5(json_banner.getString("shop_id"));
                        javabean_banner.setJavabean6(json_banner.getString("shop_name"));
                        javabean_banner.setJavabean7(json_banner.getString("shop_logo"));
                        JSONArray type_array = json_banner.getJSONArray("shop_tags_arr");
                        for (int j = 0; j < type_array.length(); j++) {
                            types.add(type_array.get(j).toString());
                        }
                        javabean_banner.setList(types);
                        tuijian_datas.add(javabean_banner);
                    }
                    // Each section is notified as soon as it is parsed; if a later section throws,
                    // the earlier ones already show the new data and showContent is never reached.
                    tuijian_adapter.notifyDataSetChanged();
                    //美食视频数据解析
                    JSONArray array_video = new JSONArray(jsonObject.getString("video_list"));
                    // Every video entry is parsed even past the cap, so a missing key still throws
                    // there; with 8 entries, for example, the first 5 are kept and the other 3
                    // dropped.
                    for (int j = 0; j < array_video.length(); j++) {
                        JSONObject json_video = array_video.getJSONObject(j);
                        JavaBean bean_video = new JavaBean();
                        bean_video.setJavabean1(json_video.getString("id"));
                        bean_video.setJavabean2(json_video.getString("img"));
                        bean_video.setJavabean3(json_video.getString("name"));
                        bean_video.setJavabean4(json_video.getString("url"));
                        bean_video.setJavabean5(json_video.getString("time"));
                        bean_video.setJavabean6(json_video.getString("collect_nums"));
                        bean_video.setJavabean7(json_video.getString("is_collect"));
                        //最多显示5个视频
                        if (video_datas.size() < 5) {
                            video_datas.add(bean_video);
                        }
                    }
                    video_adapter.notifyDataSetChanged();
                    //菜谱数据解析
                    JSONArray array_cook = new JSONArray(jsonObject.getString("cookebook_list"));
                    // Javabean2 stays unset for recipes; img_arr is read before add_time, and a
                    // missing key in any entry stops parsing at that entry.
                    for (int k = 0; k < array_cook.length(); k++) {
                        ArrayList<String> imags_list = new ArrayList<String>();
                        JSONObject json_cook = array_cook.getJSONObject(k);
                        JavaBean bean_cook = new JavaBean();
                        bean_cook.setJavabean1(json_cook.getString("id"));
                        bean_cook.setJavabean3(json_cook.getString("name"));
                        bean_cook.setJavabean4(json_cook.getString("cooker_id"));
                        bean_cook.setJavabean5(json_cook.getString("cooker_name"));
                        bean_cook.setJavabean6(json_cook.getString("cooker_icon"));
                        JSONArray imgs = json_cook.getJSONArray("img_arr");
                        bean_cook.setJavabean7(json_cook.getString("add_time"));
                        for (int n = 0; n < imgs.length(); n++) {
                            imags_list.add(imgs.get(n).toString());
                        }
                        bean_cook.setList(imags_list);
                        cookbook_datas.add(bean_cook);
                    }
                    cookbook_adapter.notifyDataSetChanged();
                    cateAllFgLoadinglayout.showContent();
                }

                @Override
                public void onError(String msg) {
                    // On failure the error view gets a retry that shows loading again and repeats
                    // initData with freshly read city and location, but with the session field as
                    // it currently stands.
                    cateAllFgLoadinglayout.showError();
                    cateAllFgLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cateAllFgLoadinglayout.showLoading();
                            initData();
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.cate_all_tv_recommend, R.id.cate_all_tv_video, R.id.cate_all_tv_cookbook})
    public void onViewClicked(View view) {
        // Switches the pager held in a static field of CateChannelAcitivity: the recommend header
        // goes to page 1, video to 2 and cookbook to 3; any other id does nothing.
        switch (view.getId()) {
            case R.id.cate_all_tv_recommend:
                CateChannelAcitivity.cateChannelViewPage.setCurrentItem(1);
                break;
            case R.id.cate_all_tv_video:
                CateChannelAcitivity.cateChannelViewPage.setCurrentItem(2);
                break;
            case R.id.cate_all_tv_cookbook:
                CateChannelAcitivity.cateChannelViewPage.setCurrentItem(3);
                break;
        }
    }

    //视频item点击事件
    @Override
    public void onItemClick(View v, int position) {
        // The count request is sent before the player starts and runs independently of it; its
        // success reloads this whole page.
        getCount(video_datas.get(position).getJavabean1());
        Intent intent = new Intent(getActivity(), Mp4PlayerActivity.class);
        intent.putExtra("PLAY_TYPE", 3);
        // Javabean4 holds the video url from the reply.
        intent.putExtra("url", video_datas.get(position).getJavabean4());
        startActivity(intent);
    }

    //点击数接口，成功后刷新数据
    private void getCount(String id) {
        try {
            // Only the video id is sent.
            JSONObject json = new JSONObject();
            json.put("id", id);
            Map map = AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.Gourmetchannel_video_nums, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // The reply is parsed but not inspected; a reply that is not a JSON object
                    // throws here and skips the reload.
                    JSONObject json = new JSONObject(data);
                    initData();
                }

                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //点赞（收藏）接口
    @Override
    public void onLikeClick(final View v, final int position) {
        // position must be within video_datas, or get throws before any request is made.
        final JavaBean javaBean = video_datas.get(position);
        try {
            JSONObject jsonObject = new JSONObject();
            // The session is reread on every like tap, so a login completed since initView is
            // picked up without reloading the page.
            session = DefaultShared.getStringValue(getActivity(), "userSession", "");
            if (TextUtils.isEmpty(session)) {
                IntentUtils.startActivity(getActivity(), LoginActivity.class);
            } else {
                jsonObject.put("session", session);
                jsonObject.put("type", "video");
                jsonObject.put("collect_id", javaBean.getJavabean1());
                // Javabean7 holds is_collect: "0" means not collected, so the request collects
                // (is_cancel 0); any other value asks to cancel (is_cancel 1).
                final boolean is_collect = javaBean.getJavabean7().equals("0");
                if (is_collect) {
                    jsonObject.put("is_cancel", 0);
                } else {
                    jsonObject.put("is_cancel", 1);
                }
                Map map = AES.map_encode(jsonObject);
                new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.Member_collect, map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONObject json = new JSONObject(data);
                        // The local state is set only after the server replies, to the state this
                        // request asked for; the count moves only when the flag actually changes.
                        if (is_collect) {
                            //未收藏时
                            // The count is kept as a string; it must parse as an integer, or
                            // parseInt throws NumberFormatException, which the JSONException catch
                            // does not handle.
                            if (javaBean.getJavabean7().equals("0")) {
                                // For example, a count of "12" with flag "0" becomes "13", and the
                                // flag becomes "1".
                                javaBean.setJavabean6(Integer.parseInt(javaBean.getJavabean6()) + 1 + "");
                            }
                            javaBean.setJavabean7("1");
                            SnackbarUtils.Short(v, "已收藏").info().show();
                        } else {
                            if (!javaBean.getJavabean7().equals("0")) {
                                // For example, a count of "13" with flag "1" becomes "12", and the
                                // flag becomes "0".
                                javaBean.setJavabean6(Integer.parseInt(javaBean.getJavabean6()) - 1 + "");
                            }
                            javaBean.setJavabean7("0");
                            SnackbarUtils.Short(v, "已取消").info().show();
                        }
                        // position was fixed at tap time, so only that card is redrawn with the
                        // new count and flag.
                        video_adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
