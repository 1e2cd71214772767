// Stand-in for the ConvenientBanner library: a ViewPager of pages made by the holder creator, a row of
// page dots, and turning to the next page every interval while turning is on. Page clicks are
// handled by the listeners the holders set on their page views.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    /**
     * This stub offers only two transformers, while the ConvenientBanner library offers many more.
     */
    public enum Transformer implements ViewPager.PageTransformer {
        DefaultTransformer,
        AccordionTransformer {
            @Override
            public void transformPage(View page, float position) {
                page.setPivotX(position < 0 ? 0 : page.getWidth());
                page.setScaleX(position < 0 ? 1f + position : 1f - position);
            }
        };

        public void transformPage(View page, float position) {
        }
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int[] dotImages;
    private long interval;

    private final Runnable turn = new Runnable() {
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                // Turning wraps from the last page back to page 0 of a plain ViewPager, so the
                // pager scrolls back across every page. The library loops its pager instead and
                // keeps moving forward.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(-1, -1));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<?> holderCreator, List<T> data) {
        pager.setAdapter(new CBPageAdapter<T>(holderCreator, data == null ? Collections.<T>emptyList() : data));
        showDots();
        return this;
    }

    /** images[0] marks the other pages, images[1] the page shown. */
    public ConvenientBanner<T> setPageIndicator(int[] images) {
        dotImages = images;
        showDots();
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        dots.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner<T> setPageTransformer(Transformer transformer) {
        pager.setPageTransformer(true, transformer);
        return this;
    }

    public void startTurning(long interval) {
        stopTurning();
        this.interval = interval;
        handler.postDelayed(turn, interval);
    }

    public void stopTurning() {
        handler.removeCallbacks(turn);
    }

    private void showDots() {
        int count = pager.getAdapter() == null || dotImages == null ? 0 : pager.getAdapter().getCount();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        while (dots.getChildCount() > count) {
            dots.removeViewAt(dots.getChildCount() - 1);
        }
        while (dots.getChildCount() < count) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            dots.addView(new ImageView(getContext()), lp);
        }
        for (int i = 0; i < count; i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(dotImages[i == pager.getCurrentItem() ? 1 : 0]);
        }
    }
}
