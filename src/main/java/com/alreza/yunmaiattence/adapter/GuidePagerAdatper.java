/*
 * Pages through a list of prepared views, one view per page. instantiateItem adds a view to the
 * container and returns that same view as the page key. This is why isViewFromObject can compare
 * by identity and destroyItem can remove the view by position.
 */
package com.alreza.yunmaiattence.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuidePagerAdatper extends PagerAdapter {
    private List<View> mViewList;

    public GuidePagerAdatper(List<View> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is added again whenever its page is recreated. It must have no
        // other parent at that point, or addView throws.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }
}
