/*
 * Sizes grid cells so that adapter header and footer positions span mSpanSize columns and every
 * other item takes one; for example, with spanSize 3 a footer gets 3.
 */
package cn.jaltara.shangyiyi.member.util.XRecycleveiw.recyclerview;

import android.support.v7.widget.GridLayoutManager;

public class XSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private int mSpanSize = 1;
    private BaseRecyclerAdapter adapter;


    public XSpanSizeLookup(BaseRecyclerAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isFullSpan = adapter.isFooter(position) || adapter.isHeader(position);
        return isFullSpan ? mSpanSize : 1;
    }
}
