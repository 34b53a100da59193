/*
 * Shows a three-page introduction and routes the user onward when they tap start on the last page.
 * initView first stores in preferences that the guide has been shown and reads hasCompany. It then
 * builds the pages, adds three grey dots, and measures the dot spacing once the first layout has
 * finished. While the pager scrolls, blue_dot's left margin is set to mDistance times the
 * fractional page position, so the blue dot slides over the grey ones. The start button opens
 * MainActivity when hasCompany is true and LoginActivity otherwise, then finishes this activity.
 */
package com.alreza.yunmaiattence.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.MainActivity;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.adapter.GuidePagerAdatper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    /**
     * The grey dots are created in code rather than bound, and they are added to ll_dots in
     * addDots.
     */
    private ImageView mOne_dot;
    private ImageView mTwo_dot;
    private ImageView mThree_dot;
    /**
     * Bound fields must not be private, because the binding class assigns them directly from the
     * same package.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_dots)
    LinearLayout ll_dots;
    @BindView(R.id.blue_dot)
    ImageView blue_dot;

    /**
     * 向LinearLayout里添加点
     */
    private void addDots() {
        mOne_dot = new ImageView(this);
        mOne_dot.setImageResource(R.drawable.guide_grey_dot);
        // One params object is shared by all three dots; its 40-pixel right margin, plus the dot
        // width, sets the spacing that mDistance later measures.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 40, 0);
        // The add order matters, because onGlobalLayout reads children 0 and 1 to get the spacing.
        ll_dots.addView(mOne_dot, params);

        mTwo_dot = new ImageView(this);
        mTwo_dot.setImageResource(R.drawable.guide_grey_dot);
        ll_dots.addView(mTwo_dot, params);

        mThree_dot = new ImageView(this);
        mThree_dot.setImageResource(R.drawable.guide_grey_dot);
        ll_dots.addView(mThree_dot, params);
    }


    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        // The flag is stored as soon as the guide opens, not when start is tapped.
        SPUtil.put(this, "hasGuideShowed", true); // 引导页已显示过了

        // If the key is absent, this defaults to false, so the start button leads to
        // LoginActivity.
        hasCompany = (boolean) SPUtil.get(this, "hasCompany", false);
        setPagerData();
        addDots();
        // Child positions are still zero before layout, so the spacing is measured in a global
        // layout callback.
        blue_dot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, 20-pixel dots give child 0 a left of 0 and child 1 a left of 60, so
                // mDistance becomes 60. The listener is removed straight after, so the measurement
                // happens only once.
                mDistance = ll_dots.getChildAt(1).getLeft() - ll_dots.getChildAt(0).getLeft();
                blue_dot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With mDistance 60, position 1 and offset 0.5, the distance is 90, halfway
                // between the second and third dots. The int cast below truncates it. Before the
                // first layout, mDistance is 0 and the dot stays at margin 0.
                float distance = mDistance * (position + positionOffset);
                // blue_dot must sit inside a RelativeLayout, or this cast throws.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) (blue_dot.getLayoutParams());
                params.leftMargin = (int) distance;
                blue_dot.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Read in initView and used later by the start button's click handler.
     */
    boolean hasCompany;
    /**
     * The pixel distance between the left edges of adjacent dots; it stays 0 until the first
     * layout pass.
     */
    int mDistance;

    public void setPagerData() {
        List<View> list = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view1 = inflater.inflate(R.layout.activity_guide_one, null);
        View view2 = inflater.inflate(R.layout.activity_guide_two, null);
        View view3 = inflater.inflate(R.layout.activity_guide_three, null);

        // Only the third page has a start button; activity_guide_three must contain tv_start_app,
        // or findViewById returns null here.
        view3.findViewById(R.id.tv_start_app)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasCompany) { // 有公司的情况
                            startActivity(new Intent(GuideActivity.this, MainActivity.class));
                            // finish removes the guide, so pressing back from the next screen does
                            // not return to it.
                            finish();
                        } else { // 无公司的情况
                            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                });
        // List order sets the page order, which must match the order of the three dots.
        list.add(view1);
        list.add(view2);
        list.add(view3);

        GuidePagerAdatper adapter = new GuidePagerAdatper(list);
        viewPager.setAdapter(adapter);
    }
}
