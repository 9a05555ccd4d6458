/*
 * Runs an eight-page welcome tour: seven content pages plus a trailing empty page, with a row of
 * seven dot indicators and previous, next and done buttons. onCreate builds the view binding from
 * the inflated layout, then wires the view model observer, button listeners, pager adapter and
 * page listener, in that order. Every pager callback and handleBack first maps the raw pager index
 * to a logical page, reversed in RTL layouts, so logical 0 is always the first tour page.
 * Selecting logical page 7 starts fetchTourData, whose background request reports its result to
 * the view model. On screens of at least xxxhdpi a depth transformer adds fades and parallax while
 * swiping.
 */
package com.melnenix.android.welcome;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.activity.BaseActivity;
import app.ui.binding.WelcomeTourBinding;
import injection.InjectionHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import requests.TourRequest;
import tourdata.TourConsumer;
import tourdata.WelcomeTourViewModel;
import app.util.AppUtils;
import app.util.ViewStyles;
import providers.ViewModelLocator;
import views.ViewLookup;
import welcome.DoneClickListener;
import welcome.NextClickListener;
import welcome.TourObserver;
import welcome.WelcomeFragment;

import com.melnenix.android.R;
import com.melnenix.android.common.views.pager.RtlViewPager;
import com.melnenix.android.settings.TaggedClickListener;
import com.melnenix.android.utils.MelneNix;

public class WelcomeTourActivity extends BaseActivity {

    public static final int NO_LAUNCH_MODE  = 0;
    public WelcomeTourViewModel mViewModel;
    public WelcomeTourBinding mBinding;
    /**
     * True while the pager shows its default light background; it lets onPageScrolled change the
     * colour only when the state actually flips, not on every scroll frame.
     */
    public boolean mBackgroundDefault = true;
    /**
     * One-based count of the furthest pager index selected so far, so selecting index 3 raises it
     * to at least 4.
     */
    public int mMaxPageReached = 1;
    /**
     * Set in onCreate from the locale direction and read by handleBack and both page callbacks to
     * decide which end of the pager is the start.
     */
    public boolean mRTLLayout;

    /**
     * Steps back one logical page, leaving through the base class only from the first tour page.
     * In RTL the adapter is reversed, so the first page sits at raw index 7 and going back means
     * moving to a higher index; in LTR the first page is index 0 and back means index minus one.
     */
    @Override
    public final void handleBack() {
        if (mRTLLayout) {
            if (mBinding.pager.getCurrentItem() == 7) {
                super.handleBack();
            } else {
                mBinding.pager.setCurrentItem(mBinding.pager.getCurrentItem() + 1);
            }
        }
        else {
            if (mBinding.pager.getCurrentItem() == 0) {
                super.handleBack();
            } else {
                mBinding.pager.setCurrentItem(mBinding.pager.getCurrentItem() - 1);
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected members are available to the base
        // class setup.
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        try {
            Bundle b = getIntent().getExtras();
            b.getInt("ActivityLaunchMode");
        } catch (Exception ignored) {
        }

        View view = getLayoutInflater().inflate(R.layout.activity_tutorial, null, false);
        // Id of the first required view that could not be found
        int missingId = R.id.circles;
        LinearLayout circles = (LinearLayout) ViewLookup.findChildViewById(R.id.circles, view);
        if (circles != null) {
            missingId = R.id.circles_container;
            ConstraintLayout circlesContainer = (ConstraintLayout) ViewLookup.findChildViewById(R.id.circles_container, view);
            if (circlesContainer != null) {
                missingId = R.id.done;
                Button done = (Button) ViewLookup.findChildViewById(R.id.done, view);
                if (done != null) {
                    missingId = R.id.next;
                    ImageButton nextButton = (ImageButton) ViewLookup.findChildViewById(R.id.next, view);
                    if (nextButton != null) {
                        missingId = R.id.pager;
                        RtlViewPager pager = (RtlViewPager) ViewLookup.findChildViewById(R.id.pager, view);
                        if (pager != null) {
                            missingId = R.id.previous;
                            ImageButton previousButton = (ImageButton) ViewLookup.findChildViewById(R.id.previous, view);
                            if (previousButton != null) {
                                // The binding is created only when all six views are found;
                                // otherwise it stays null and the check below throws.
                                ConstraintLayout root = (ConstraintLayout) view;
                                mBinding = new WelcomeTourBinding(root, circles, done, nextButton, pager, previousButton);
                                setContentView(root);
                            }
                        }
                    }
                }
            }
        }
        if (mBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        AppUtils.applyWindowInsets(this);
        mViewModel = ViewModelLocator.get(this, WelcomeTourViewModel.class);
        mViewModel.tourData.observe(this, new TourObserver(WelcomeTourActivity.this));
        mRTLLayout = AppUtils.isRtl();
        // Next starts hidden and is shown by onPageSelected once a middle page is selected.
        mBinding.next.setVisibility(View.GONE);
        mBinding.next.setOnClickListener(new NextClickListener(this));

        mBinding.previous.setOnClickListener(new TaggedClickListener(this, 1));
        // Icons for previous and next are chosen per layout direction; in LTR only previous is
        // replaced and next keeps the drawable from the layout.
        if (mRTLLayout){
            mBinding.previous.setImageDrawable(ViewStyles.getTintedDrawable(this, R.drawable.ic_action_previous, R.color.gray));
            mBinding.next.setImageDrawable(ViewStyles.getTintedDrawable(this, R.drawable.ic_action_next, R.color.gray));
        }
        else{
            mBinding.previous.setImageDrawable(ViewStyles.getTintedDrawable(this, R.drawable.ic_action_next, R.color.gray));
        }
        // For Russian locales the done button is widened to 100dp and its text set to 14dp.
        if (AppUtils.isRussianLocale()) {
            mBinding.done.getLayoutParams().width = AppUtils.dpToPx(100.0f);
            mBinding.done.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        mBinding.done.setOnClickListener(new DoneClickListener(WelcomeTourActivity.this));

        final TourPagerAdapter mAdapter = new TourPagerAdapter(getSupportFragmentManager());
        // Must be set before setAdapter so the adapter serves fragments in mirrored order from the
        // first getItem call.
        mAdapter.reversed = mRTLLayout;
        mBinding.pager.setAdapter(mAdapter);

        // The depth transformer is installed only at densityDpi of 640 or more; other screens use
        // the pager's default slide.
        if (MelneNix.appContext.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XXXHIGH) {
            DepthPageTransformer mPageTransformer = new DepthPageTransformer();
            mBinding.pager.setPageTransformer(true, mPageTransformer);
        }
        mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Counted from the raw index before the RTL mirroring below.
                mMaxPageReached = Math.max(mMaxPageReached, position + 1);
                // Pages are ordered the other way round in RTL layouts
                if (mRTLLayout){
                    // Mirrors the raw index so the rest of this method works on logical pages, for
                    // example raw 2 becomes logical 5.
                    position = 7 - position;
                }
                updateDots(position);

                // Order matters: page 0 is tested before the general below-6 branch, so it shows
                // previous but hides next. Logical 6, the last tour page, hides previous and shows
                // done, and logical 7, the empty page, triggers the tour data request.
                if (position == 0) {
                    mBinding.previous.setVisibility(View.VISIBLE);
                    mBinding.next.setVisibility(View.GONE);

                } else if (position == 6) {
                    mBinding.previous.setVisibility(View.GONE);
                    mBinding.done.setVisibility(View.VISIBLE);
                }
                else if (position < 6) {
                    mBinding.previous.setVisibility(View.VISIBLE);
                    mBinding.next.setVisibility(View.VISIBLE);
                    mBinding.done.setVisibility(View.GONE);

                }
                else if (position == 7){
                    fetchTourData();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Detects a drag from the last tour page toward the empty page. In LTR that is raw
                // page 6 with a positive offset; in RTL the empty page is raw 0, so the same drag
                // reports position 0 with a positive offset. During that drag the pager background
                // turns transparent, and any other scroll restores the default colour.
                if ((mRTLLayout ? position == 0 : position == 6) && positionOffset > 0) {
                    if (mBackgroundDefault) {
                        mBinding.pager.setBackgroundColor(Color.TRANSPARENT);
                        mBackgroundDefault = false;
                    }
                } else {
                    if (!mBackgroundDefault) {
                        mBinding.pager.setBackgroundColor(getResources().getColor(R.color.primary_material_light));
                        mBackgroundDefault = true;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Converts 5dp to pixels with rounding; at density 1.5 this is 7.5 + 0.5 = 8 pixels.
        final int internalPadding = (int)(5 * getResources().getDisplayMetrics().density + 0.5f);
        
        // One dot per tour page, seven in all; the empty eighth page has no dot, which updateDots
        // relies on.
        for (int i = 0; i < 7; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.ic_wizard_dot);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            iv.setLayoutParams(llp);
            iv.setAdjustViewBounds(true);
            iv.setPadding(internalPadding, 0, internalPadding, 0);
            mBinding.circles.addView(iv);
        }
        // Highlights the first dot before any page selection event has fired.
        updateDots(0);
        
        // Tells the custom pager about the RTL direction after the adapter and listeners are in
        // place.
        if (AppUtils.isRtl()) {
            mBinding.pager.setRtlOriented(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the anonymous page listener, which holds a reference to this activity, when the
        // activity is destroyed.
        mBinding.pager.clearOnPageChangeListeners();
    }

    /**
     * Builds the tour request, runs it on the IO scheduler and delivers its Boolean result on the
     * main thread to a TourConsumer bound to the view model. The subscription is handed to the
     * view model, so its lifetime follows the view model rather than this activity.
     */
    public final void fetchTourData() {
        WelcomeTourViewModel viewModel = mViewModel;
        Single<Boolean> offloaded = new TourRequest().create().subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Single<Boolean> source = offloaded.observeOn(mainThread);
        Disposable observer = source.subscribe(new TourConsumer(viewModel));
        viewModel.addDisposable(observer);
    }

    /**
     * Takes a logical page. Exactly one of the seven dots gets the tinted selected drawable when
     * the position is 0 to 6; for 7, the empty page, no index matches so every dot shows as
     * unselected. It assumes the seven dots from onCreate are already added, since getChildAt
     * would otherwise return null.
     */
    public final void updateDots(int position) {
        if (position < 8) {
            for (int i = 0; i < 7; i++) {
                ImageView iv = (ImageView) mBinding.circles.getChildAt(i);
                if (i == position) {
                    iv.setImageDrawable(ViewStyles.getTintedDrawable(this, R.drawable.ic_wizard_dot_selected, R.color.light_blue));
                } else {
                    iv.setImageResource(R.drawable.ic_wizard_dot);
                }
            }
        }
    }

    /**
     * Receives positions relative to the centre, where 0 is fully shown and -1 or 1 is one page
     * width off to the side. Pages at or beyond that range are left untouched.
     */
    public final class DepthPageTransformer implements ViewPager.PageTransformer {

        @Override
        public final void transformPage(@NonNull View view, float position) {
            int pageWidth = view.getWidth();
            final View welcomeFragment = view.findViewById(R.id.welcome_fragment);
            final View heading = view.findViewById(R.id.heading);
            final View content = view.findViewById(R.id.content);
            final View welcome_01 = view.findViewById(R.id.welcome_01);
            final View welcome_02 = view.findViewById(R.id.welcome_02);
            final View welcome_03 = view.findViewById(R.id.welcome_03);
            final View welcome_04 = view.findViewById(R.id.welcome_04);
            final View welcome_05 = view.findViewById(R.id.welcome_05);
            final View welcome_06 = view.findViewById(R.id.welcome_06);
            final View welcome_07 = view.findViewById(R.id.welcome_07);
            // Between -1 and 1 the page is shifted against the pager's own scroll so the page
            // frame stays put; with width 1000 at position 0.5 the pager places it 500px right and
            // this moves it 500px back.
            if (position >= 0 && position < 1) {
                view.setTranslationX(-pageWidth * position);
            }
            if (position > -1 && position < 0) {
                view.setTranslationX(-pageWidth * position);
            }

            // Inside the visible range each child fades as 1 minus the absolute position, so at
            // 0.5 it is half transparent.
            if (!(position <= -1) && !(position >= 1)) {
                if (welcomeFragment != null) {
                    try {
                        welcomeFragment.setAlpha(1.0f - Math.abs(position));
                    } catch (Exception e) {
                    }
                }
                if (heading != null) {
                    // Moving the heading by the full offset cancels the pinning above, so the
                    // heading slides at normal swipe speed.
                    heading.setTranslationX(pageWidth * position);
                    try {
                        heading.setAlpha(1.0f - Math.abs(position));
                    } catch (Exception e) {
                    }
                }

                if (content != null) {
                    content.setTranslationX(pageWidth * position);
                    try {
                        content.setAlpha(1.0f - Math.abs(position));
                    } catch (Exception e) {
                    }
                }
                if (welcome_01 != null) {
                    // Tour images move by only half the offset (integer division, so width 1001
                    // gives 500), trailing the text for a parallax effect; at width 1000 and
                    // position 0.5 an image ends 250px right instead of 500px.
                    welcome_01.setTranslationX(pageWidth / 2 * position);
                    try {
                        welcome_01.setAlpha(1.0f - Math.abs(position));
                    } catch (Exception e) {
                    }
                }
                if (welcome_02 != null) {
                    welcome_02.setTranslationX(pageWidth / 2 * position);
                    try {
                        welcome_02.setAlpha(1.0f - Math.abs(position));
                    } catch (Exception e) {
                    }
                }
                if (welcome_03 != null) {
                    welcome_03.setTranslationX(pageWidth / 2 * position);
                    try {
                        welcome_03.setAlpha(1.0f - Math.abs(position));
                    } catch (Exception e) {
                    }
                }
                if (welcome_04 != null) {
                    welcome_04.setTranslationX(pageWidth / 2 * position);
                    try {
                        welcome_04.setAlpha(1.0f - Math.abs(position));
                    } catch (Exception e) {
                    }
                }
                if (welcome_05 != null) {
                    welcome_05.setTranslationX(pageWidth / 2 * position);
                    try {
                        welcome_05.setAlpha(1.0f - Math.abs(position));
                    } catch (Exception e) {
                    }
                }
                if (welcome_06 != null) {
                    welcome_06.setTranslationX(pageWidth / 2 * position);
                    try {
                        welcome_06.setAlpha(1.0f - Math.abs(position));
                    } catch (Exception e) {
                    }
                }
                if (welcome_07 != null) {
                    welcome_07.setTranslationX(pageWidth / 2 * position);

                    try {
                        welcome_07.setAlpha(1.0f - Math.abs(position));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Serves the eight tour fragments; with reversed set, raw index i shows logical page 7 minus
     * i, so raw 0 is the empty page and raw 7 the first tour page.
     */
    public final class TourPagerAdapter extends FragmentPagerAdapter {

        public boolean reversed;

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // The default branch is reached only for positions outside 0 to 7, which getCount
            // keeps the pager from requesting.
            switch (reversed ? 7 - position : position) {
                case 0:
                    return WelcomeFragment.newInstance(R.layout.welcome_fragment01);
                case 1:
                    return WelcomeFragment.newInstance(R.layout.welcome_fragment02);
                case 2:
                    return WelcomeFragment.newInstance(R.layout.welcome_fragment03);
                case 3:
                    return WelcomeFragment.newInstance(R.layout.welcome_fragment04);
                case 4:
                    return WelcomeFragment.newInstance(R.layout.welcome_fragment05);
                case 5:
                    return WelcomeFragment.newInstance(R.layout.welcome_fragment06);
                case 6:
                    return WelcomeFragment.newInstance(R.layout.welcome_fragment07);
                case 7:
                    return WelcomeFragment.newInstance(R.layout.empty_fragment);
                default:
                    return null;
            }
        }

        @Override
        public final int getCount() {
            // Eight pages: seven tour layouts and the trailing empty fragment whose selection
            // triggers the data request.
            return 8;
        }
    }
}
