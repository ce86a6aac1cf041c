/*
 * Builds one shop card from a JavaBean. The card shows the shop's image, name, address text, order
 * count, price per person and a grid of tags. Tapping the card opens one of two shop screens,
 * depending on the bean's second field. The bean comes from setData when created through
 * newInstance, or from the arguments Bundle when the system recreates the fragment without it.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.home.ExpressShopDetails;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.RoundedCornersTransformation;

import java.util.ArrayList;

/**
 * 店铺item首页
 */

public class CardFragment extends Fragment {
    private CardView cardView;
    private JavaBean data;

    /**
     * Setting data after onCreateView has run has no effect on views already built, since every
     * view is filled once during inflation.
     */
    public void setData(JavaBean data) {
        this.data = data;
    }

    /**
     * The bean is kept in a field and in the arguments Bundle, from which onCreateView restores it
     * if the system recreates the fragment.
     */
    public static CardFragment newInstance(int position, JavaBean bean) {
        Bundle args = new Bundle();
        CardFragment fragment = new CardFragment();
        args.putInt("position", position);
        args.putSerializable("data", bean);
        fragment.setData(bean);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("DefaultLocale")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.business_card_item, container, false);
        // A fragment recreated by the system has a null field but still has its arguments, so the
        // bean is read back from the "data" key written in newInstance.
        if (data == null) {
            data = (JavaBean) getArguments().getSerializable("data");
        }
        cardView = (CardView) view.findViewById(R.id.business_item_cardview);
        // The maximum elevation is eight times the current one, so an elevation of 2 allows up to
        // 16.
        cardView.setMaxCardElevation(cardView.getCardElevation() * 8);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shopId = data.getJavabean1();
                String shopType = data.getJavabean2();
                Bundle bundle = new Bundle();
                // Type "1" opens ExpressShopDetails with the id under "shop_id", and any other
                // type opens ShopActivity under "SHOP_ID". Each target reads its own key, so the
                // two spellings must stay matched to their screens.
                if (!shopType.equals("1")) {//不是外卖店
                    bundle.putString("SHOP_ID", shopId);
                    IntentUtils.startActivity(getActivity(), ShopActivity.class, bundle);
                } else {
                    bundle.putString("shop_id", shopId);
                    IntentUtils.startActivity(getActivity(), ExpressShopDetails.class, bundle);
                }
            }
        });

        ImageView mIcon = (ImageView) view.findViewById(R.id.business_item_image);//店铺头像
        TextView mName = (TextView) view.findViewById(R.id.business_item_tv_name);//店铺名
        TextView mPeople = (TextView) view.findViewById(R.id.business_item_tv_people);//成交量
        TextView mPrice = (TextView) view.findViewById(R.id.business_item_tv_price);//人均价格
        TextView mDistance = (TextView) view.findViewById(R.id.business_item_tv_address);//店铺地址
        GridView gridView = (GridView) view.findViewById(R.id.business_item_gridview);
        GlidLoad.RoundImage(getActivity(), data.getJavabean12(), mIcon, 12, RoundedCornersTransformation.CornerType.BOTTOM);
        mName.setText(data.getJavabean3());
        // The two fields are joined with no separator, so any space or punctuation between them
        // must already be inside the values.
        mDistance.setText(data.getJavabean6() + data.getJavabean11());

        mPeople.setText("成单量：" + data.getJavabean10());

        final ArrayList<String> grid_datas = data.getList();
        mPrice.setText(data.getJavabean5() + "元/人");
        // The adapter's showData parameter named data is the tag string and hides the bean field
        // inside this block; each tag string becomes the text of one grid cell.
        AbsAdapter<String> adapter = new AbsAdapter<String>(getActivity(), grid_datas, R.layout.hot_gride_item) {

            @Override
            public void showData(ViewHolder vHolder, String data, int position) {
                TextView tag = vHolder.getView(R.id.hot_gride_item_tv_type);
                tag.setText(data);
            }
        };
        // The same type test as the click handler decides visibility. For type "1" the grid is
        // removed from the layout and the adapter built above is never attached.
        if (data.getJavabean2().equals("1")) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setAdapter(adapter);
        }
        return view;
    }

    public CardView getCardView() {
        return cardView;
    }
}
