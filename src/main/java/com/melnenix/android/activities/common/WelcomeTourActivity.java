/*
 * Runs a swipeable welcome tour of seven content pages plus a trailing empty page, then leaves by
 * opening sign-in or account migration, or neither, depending on the launch mode it was started
 * with. The adapter maps pager positions to logical pages, reversing them when the device is
 * right-to-left. The page callback turns a position back into a logical page index, and that index
 * drives the dot indicator, the arrow and done buttons, and the exit on the empty page. The arrow
 * buttons and the back key move one position in the direction that matches the layout orientation.
 */
package com.melnenix.android.activities.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.g.r;
import android.support.v4.g.x;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.activities.login.MigrateAccountActivity;
import com.melnenix.android.activities.login.SignInActivity;
import com.melnenix.android.ui.fragments.LayoutFragmentFactory;
import com.melnenix.android.utils.MelneNix;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.ViewUtils;
import com.melnenix.android.views.RtlViewPager;

public class WelcomeTourActivity extends BaseActivity {

    RtlViewPager pager;
    Button doneButton;
    /**
     * Records which background is applied, so the scroll callback only calls setBackgroundColor
     * when it has to switch.
     */
    boolean primaryBackground = true;
    r adapter;
    ImageButton nextButton;
    ImageButton previousButton;
    LinearLayout circles;
    boolean rtl;
    /**
     * Stays 0 when the intent has no extras or the lookup throws, and exitTour then starts no
     * further activity.
     */
    int launchMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        try
        {
            launchMode = getIntent().getExtras().getInt("ActivityLaunchMode");
        }
        catch (Exception ex) 
        {

        }

        setContentView(R.layout.activity_tutorial);

        rtl = DeviceUtils.isRtl();

        previousButton = (ImageButton) findViewById(R.id.previous);
        previousButton.setVisibility(View.GONE);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In RTL the pages are stored in reverse, so going back a page means moving to a
                // higher position.
                if (rtl) {
                    pager.a(pager.getCurrentItem() + 1, true);
                } else {
                    pager.a(pager.getCurrentItem() - 1, true);
                }
            }
        });


        nextButton = (ImageButton) findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rtl) {
                    pager.a(pager.getCurrentItem() - 1, true);
                } else {
                    pager.a(pager.getCurrentItem() + 1, true);
                }
            }
        });

        doneButton = (Button) findViewById(R.id.done);

        // On small screens the done button gets a fixed width of 100 dp and 14 dp text, presumably
        // so it fits beside the dots.
        if(DeviceUtils.isSmallScreen()) {
            doneButton.getLayoutParams().width = DeviceUtils.dpToPx(100);
            doneButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) 14);
        }

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitTour();
            }
        });

        pager = (RtlViewPager) findViewById(R.id.pager);
        adapter = new WelcomeFragmentAdapter(getSupportFragmentManager(), rtl);
        pager.setAdapter(adapter);

        // The parallax transformer is installed only on displays at or above the
        // extra-extra-extra-high density bucket.
        if (MelneNix.instance.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XXXHIGH) {
            pager.a(true, new ParallaxPageTransformer());
        }

        pager.a(new x.f() {

            @Override
            public void a(int i, float v, int i2) {

                // Scrolling from the last tour page towards the empty page fades the background out
                if ((rtl ? (i == 0) : (i == 6)) && (v > (float) 0)) {

                    if (primaryBackground) {
                        pager.setBackgroundColor(Color.TRANSPARENT);
                        primaryBackground = false;
                    }

                } else {
                    if (!primaryBackground) {
                        pager.setBackgroundColor(getResources().getColor(R.color.primary_material_light));
                        primaryBackground = true;
                    }
                }
            }

            @Override
            public void b(int i) {

                // In RTL the pages are laid out in reverse order
                if (rtl) {
                    // Turns the position into a logical page, e.g. position 2 in RTL becomes 8 - 2
                    // - 1 = 5, so the dots and buttons follow reading order.
                    i = 8 - i - 1;
                }

                selectCircle(i);

                if (i == 0) {

                    nextButton.setVisibility(View.VISIBLE);
                    previousButton.setVisibility(View.GONE);

                } else if (i == 6) {

                    nextButton.setVisibility(View.GONE);
                    doneButton.setVisibility(View.VISIBLE);

                } else if (i < 6) {

                    nextButton.setVisibility(View.VISIBLE);
                    previousButton.setVisibility(View.VISIBLE);
                    doneButton.setVisibility(View.GONE);

                } else if (i == 7) {

                    exitTour();
                }
            }

            @Override
            public void a(int i) {

            }
        });

        setupCircles();

        // Makes the pager lay out right-to-left, which matches the reversed index mapping used by
        // the adapter and the callbacks.
        if (DeviceUtils.isRtl()) {
            pager.setRtlOriented(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (pager != null) {
            pager.b();
        }
    }

    /**
     * Builds the parallax effect for pages between -1 and 1. Each page is shifted by pageWidth *
     * -position, and its heading and content move by the full width while the welcome images move
     * by half of it, all fading as alpha 1 - |position|. For example, at position 0.25 on a 1000
     * px page the page moves -250, the heading moves +250, an image moves +125, and alpha is 0.75.
     */
    public class ParallaxPageTransformer implements x.g {

        @Override
        public void a(View view, float position) {

            int pageWidth = view.getWidth();
            View welcomeFragment = view.findViewById(R.id.welcome_fragment);
            View heading = view.findViewById(R.id.heading);
            View content = view.findViewById(R.id.content);
            View welcome01 = view.findViewById(R.id.welcome_01);
            View welcome02 = view.findViewById(R.id.welcome_02);
            View welcome03 = view.findViewById(R.id.welcome_03);
            View welcome04 = view.findViewById(R.id.welcome_04);
            View welcome05 = view.findViewById(R.id.welcome_05);
            View welcome06 = view.findViewById(R.id.welcome_06);
            View welcome07 = view.findViewById(R.id.welcome_07);

            // The two ranges together cover -1 < position < 1, and in both the same counter-offset
            // is applied.
            if (0 <= position && position < 1) {
                ViewUtils.setTranslationX(view, pageWidth * -position);
            }

            if (-1 < position && position < 0) {
                ViewUtils.setTranslationX(view, pageWidth * -position);
            }

            // Pages that are fully off screen or exactly centred keep their child views untouched.
            if (position <= -1 || position >= 1 || position == 0) {
            } else {

                if (welcomeFragment != null) {
                    ViewUtils.setAlpha(welcomeFragment, 1 - Math.abs(position));
                }

                if (heading != null) {
                    ViewUtils.setTranslationX(heading, pageWidth * position);
                    ViewUtils.setAlpha(heading, 1 - Math.abs(position));
                }

                if (content != null) {
                    ViewUtils.setTranslationX(content, pageWidth * position);
                    ViewUtils.setAlpha(content, 1 - Math.abs(position));
                }

                if (welcome01 != null) {
                    // pageWidth / 2 is integer division, so an odd width of 1001 px gives 500
                    // before it is multiplied by the fractional position.
                    ViewUtils.setTranslationX(welcome01, (pageWidth / 2) * position);
                    ViewUtils.setAlpha(welcome01, 1 - Math.abs(position));
                }

                if (welcome02 != null) {
                    ViewUtils.setTranslationX(welcome02, (pageWidth / 2) * position);
                    ViewUtils.setAlpha(welcome02, 1 - Math.abs(position));
                }

                if (welcome03 != null) {
                    ViewUtils.setTranslationX(welcome03, (pageWidth / 2) * position);
                    ViewUtils.setAlpha(welcome03, 1 - Math.abs(position));
                }

                if (welcome04 != null) {
                    ViewUtils.setTranslationX(welcome04, (pageWidth / 2) * position);
                    ViewUtils.setAlpha(welcome04, 1 - Math.abs(position));
                }

                if (welcome05 != null) {
                    ViewUtils.setTranslationX(welcome05, (pageWidth / 2) * position);
                    ViewUtils.setAlpha(welcome05, 1 - Math.abs(position));
                }

                if (welcome06 != null) {
                    ViewUtils.setTranslationX(welcome06, (pageWidth / 2) * position);
                    ViewUtils.setAlpha(welcome06, 1 - Math.abs(position));
                }

                if (welcome07 != null) {
                    ViewUtils.setTranslationX(welcome07, (pageWidth / 2) * position);
                    ViewUtils.setAlpha(welcome07, 1 - Math.abs(position));
                }
            }
        }
    }

    /**
     * Supplies the eight pages: seven welcome layouts followed by an empty fragment, which is the
     * page that triggers exitTour.
     */
    private class WelcomeFragmentAdapter extends android.support.v4.app.r {

        private boolean reversed = false;

        public WelcomeFragmentAdapter(android.support.v4.app.l f, boolean reversed) {
            super(f);
            this.reversed = reversed;
        }

        @Override
        public Fragment a(int i) {

            if (reversed) {
                // Reverses the order for RTL, so position 0 becomes the empty page (index 7) and
                // position 7 becomes the first welcome page.
                i = 8 - i - 1;
            }

            Fragment fragment = null;

            switch (i) {
                case 0:
                    fragment = LayoutFragmentFactory.newInstance(R.layout.welcome_fragment01);
                    break;
                case 1:
                    fragment = LayoutFragmentFactory.newInstance(R.layout.welcome_fragment02);
                    break;
                case 2:
                    fragment = LayoutFragmentFactory.newInstance(R.layout.welcome_fragment03);
                    break;
                case 3:
                    fragment = LayoutFragmentFactory.newInstance(R.layout.welcome_fragment04);
                    break;
                case 4:
                    fragment = LayoutFragmentFactory.newInstance(R.layout.welcome_fragment05);
                    break;
                case 5:
                    fragment = LayoutFragmentFactory.newInstance(R.layout.welcome_fragment06);
                    break;
                case 6:
                    fragment = LayoutFragmentFactory.newInstance(R.layout.welcome_fragment07);
                    break;
                case 7:
                    fragment = LayoutFragmentFactory.newInstance(R.layout.empty_fragment);
                    break;
            }

            return fragment;
        }

        @Override
        public int b() {
            // Has to stay equal to the number of cases in the switch above; any higher position
            // would return a null fragment.
            return 8;
        }
    }

    /**
     * Adds one dot for each content page, seven in all; the empty page has no dot.
     */
    private void setupCircles() {
        circles = (LinearLayout) findViewById(R.id.circles);

        final float scale = getResources().getDisplayMetrics().density;
        // Converts 5 dp to pixels rounded to the nearest whole pixel, e.g. density 1.5 gives 8 and
        // density 2.0 gives 10.5, truncated to 10.
        int pixels = (int) (5 * scale + 0.5f);

        for (int i = 0; i < 7; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.ic_wizard_dot);
            dot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dot.setAdjustViewBounds(true);
            dot.setPadding(pixels, 0, pixels, 0);
            circles.addView(dot);
        }

        selectCircle(0);
    }

    private void selectCircle(int index) {
        // For index 7, the empty page, no dot matches in the loop, so every dot is drawn
        // unselected.
        if (index < 8) {
            for (int i = 0; i < 7; i++) {
                // Assumes the first seven children of circles are the dots added by setupCircles.
                ImageView img = (ImageView) circles.getChildAt(i);
                if (i == index) {
                    img.setImageResource(R.drawable.ic_wizard_dot_selected);
                } else {
                    img.setImageResource(R.drawable.ic_wizard_dot);
                }
            }
        }
    }

    private void exitTour() {
        if(launchMode == 1) {
            Intent intent = new Intent(this, SignInActivity.class);
            intent.putExtra("ActivityLaunchMode", 1);
            startActivity(intent);
        }
        else if (launchMode == 2) {
            startActivity(new Intent(this, MigrateAccountActivity.class));
        }

        // The tour activity finishes in every launch mode, after any follow-up activity has been
        // started.
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    public void onBackPressed() {
        // Back moves one page toward the first logical page, and it only leaves the activity when
        // that page is already showing, which is position 7 in RTL and position 0 in LTR.
        if (rtl) {
            if (pager.getCurrentItem() == 7) {
                super.onBackPressed();
            } else {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        } else {
            if (pager.getCurrentItem() == 0) {
                super.onBackPressed();
            } else {
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        }
    }
}
