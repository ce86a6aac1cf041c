/*
 * Binds CateChannelAcitivity's views: each id is looked up in source, cast and stored in the
 * target's field. The back image and search text also get click listeners that forward to
 * onViewClicked; unbind clears the three fields.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class CateChannelAcitivity$$ViewBinder<T extends CateChannelAcitivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // If the id is absent, findRequiredView fails with this description naming the field and
        // method.
        view = finder.findRequiredView(source, R.id.title_search_imag_back, "field 'titleSearchImagBack' and method 'onViewClicked'");
        target.titleSearchImagBack = finder.castView(view, R.id.title_search_imag_back, "field 'titleSearchImagBack'");
        // A debouncing listener drops clicks in quick succession, so a double tap cannot call
        // finish or start the search twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_search_tv, "field 'titleSearchTv' and method 'onViewClicked'");
        target.titleSearchTv = finder.castView(view, R.id.title_search_tv, "field 'titleSearchTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab layout has only a field, no click method; its tab listener is set in initView.
        view = finder.findRequiredView(source, R.id.cate_channel_tablayout, "field 'cateChannelTablayout'");
        target.cateChannelTablayout = finder.castView(view, R.id.cate_channel_tablayout, "field 'cateChannelTablayout'");
    }

    @Override
    public void unbind(T target) {
       // Only the bound fields are cleared; the static pager and the adapter are left as they are.
       target.titleSearchImagBack=null;
        target.titleSearchTv=null;
        target.cateChannelTablayout=null;
    }
}
