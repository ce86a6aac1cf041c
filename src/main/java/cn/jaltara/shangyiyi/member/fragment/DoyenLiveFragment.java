/*
 * Shows a fixed two-column grid of the live item layout and makes no data request.
 * onCreateViewLazy sets the layout, binds the RecyclerView and calls initView, which sets up the
 * grid manager, the spacing and the adapter. onDestroyView unbinds the view again after the base
 * class has torn its view down.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人直播
 */
public class DoyenLiveFragment extends LazyFragment {
    @Bind(R.id.doyen_liver_recyclerview)
    RecyclerView mDoyenLiveRecyclerview;
    private AbsReAdapter<JavaBean> adapter;
    private List<JavaBean> datas;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_doyen_live);
        ButterKnife.bind(this, getRootView());

        initView();
    }

    private void initView() {
        mDoyenLiveRecyclerview.setHasFixedSize(true);
        // The second argument sets the span count, so items fill two per row, left to right.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mDoyenLiveRecyclerview.setLayoutManager(gridLayoutManager);
        //ITEM的左右及底部间隔
        mDoyenLiveRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each cell gets 14 pixels on both sides and 20 below, so two neighbouring cells
                // sit 28 pixels apart while cells at the outer edges get 14.
                outRect.left = 14;
                outRect.right = 14;
                outRect.bottom = 20;
            }
        });
        // Seven blank JavaBean entries give seven cells: with two columns that makes four rows,
        // the last holding one cell.
        datas = new ArrayList<>();
        datas.add(new JavaBean());
        datas.add(new JavaBean());
        datas.add(new JavaBean());
        datas.add(new JavaBean());
        datas.add(new JavaBean());
        datas.add(new JavaBean());
        datas.add(new JavaBean());
        adapter = new AbsReAdapter<JavaBean>(mDoyenLiveRecyclerview, datas, R.layout.doyen_live_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {


            }
        };
        mDoyenLiveRecyclerview.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
