package cn.jaltara.shangyiyi.member.fragment.Search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;

/**
 * Page of the search screen before a search is made, one per search range: "all", "cate"
 * (restaurants) or "express" (express shops). It tells what the keyword will be searched in.
 */
public class SearchAllFragment extends Fragment {

    public static SearchAllFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("SEARCH_TYPE", type);
        SearchAllFragment fragment = new SearchAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_all, container, false);
        String type = getArguments().getString("SEARCH_TYPE");
        String hint = "搜索全部店铺";
        if ("cate".equals(type)) {
            hint = "搜索美食店铺";
        } else if ("express".equals(type)) {
            hint = "搜索精品速递店铺";
        }
        ((TextView) view.findViewById(R.id.search_all_tv_hint)).setText(hint);
        return view;
    }
}
