// Stand-in for BGABanner (cn.bingoogolapple:bga-banner), which no registry serves: only the members this app calls.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over its data with a ViewPager: each page is an ImageView that the adapter fills (or a
 * local picture, shown as it is), a tap on a page goes to the delegate, the tips show under the pages, and with
 * auto play on the pages turn by themselves. As a guide, the enter and skip views named by id
 * (siblings in the screen) end it.
 */
public class BGABanner extends FrameLayout {

    /**
     * Auto play steps forward from the last page back to the first by scrolling across every page;
     * BGABanner, with auto play on, instead pages on endlessly through a very large page count.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    private final ViewPager pager;
    private final TextView tipView;
    private final List<ImageView> pages = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private List<String> tips;
    private Adapter adapter;
    private Delegate delegate;
    private boolean autoPlayAble;
    private View enterView;
    private View skipView;
    private boolean localImages;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setVisibility(GONE);
        // Only a tip line is shown under the pages; BGABanner also draws a row of indicator points
        // there, which this stub never adds.
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** One page per model, filled by the adapter; tips (may be null) show under each page. */
    public void setData(List<?> models, List<String> tips) {
        this.tips = tips;
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            views.add(new ImageView(getContext()));
        }
        localImages = false;
        setPages(views, models);
    }

    /** One page per local picture, decoded within the given size. */
    public void setData(BGALocalImageSize localImageSize, ImageView.ScaleType scaleType, int... drawableResIds) {
        List<ImageView> views = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (int resId : drawableResIds) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(scaleType);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = localImageSize.sampleSize(bounds.outWidth, bounds.outHeight);
            Bitmap bitmap = bounds.outWidth > 0 ? BitmapFactory.decodeResource(getResources(), resId, options) : null;
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                view.setImageResource(resId);
            }
            views.add(view);
            ids.add(resId);
        }
        localImages = true;
        setPages(views, ids);
    }

    /** Enter shows on the last page, skip on the others; either calls the delegate. */
    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, final GuideDelegate guideDelegate) {
        // Looks the ids up only under the parent view; BGABanner looks them up in its Activity, so
        // enter or skip views elsewhere on the screen are not found here and stay untouched.
        View root = getParent() instanceof View ? (View) getParent() : this;
        enterView = root.findViewById(enterResId);
        skipView = root.findViewById(skipResId);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDelegate.onClickEnterOrSkip();
            }
        };
        if (enterView != null) {
            enterView.setOnClickListener(listener);
        }
        if (skipView != null) {
            skipView.setOnClickListener(listener);
        }
        showPage(pager.getCurrentItem());
    }

    private void setPages(List<ImageView> views, List<?> models) {
        pages.clear();
        pages.addAll(views);
        this.models = models;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView view = pages.get(position);
                if (adapter != null && !localImages) {
                    adapter.fillBannerItem(BGABanner.this, view, BGABanner.this.models.get(position), position);
                }
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delegate != null) {
                            delegate.onBannerItemClick(BGABanner.this, view, BGABanner.this.models.get(position), position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showPage(0);
        restartAutoPlay();
    }

    private void showPage(int position) {
        boolean hasTip = tips != null && position < tips.size() && tips.get(position) != null;
        tipView.setText(hasTip ? tips.get(position) : null);
        tipView.setVisibility(hasTip ? VISIBLE : GONE);
        boolean last = position >= pages.size() - 1;
        if (enterView != null) {
            enterView.setVisibility(last ? VISIBLE : GONE);
        }
        if (skipView != null) {
            skipView.setVisibility(last ? GONE : VISIBLE);
        }
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlay);
        if (autoPlayAble && pages.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
