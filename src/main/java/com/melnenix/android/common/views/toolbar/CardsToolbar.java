/*
 * Inflates the custom toolbar layout into this frame, checks that each required child view is
 * present and wraps them in a ToolbarCustomBinding, throwing if any is missing. When the direct
 * context is a BaseActivity, the inner Toolbar becomes the support action bar and its navigation
 * clicks go to a ToolbarClickListener built with this view. goBack and the action bar setup both
 * rely on getActivityContext, so outside a BaseActivity they do nothing. Styled attributes, read
 * after binding, can paint the toolbar with the theme color.
 */
package com.melnenix.android.common.views.toolbar;

import app.ui.binding.ToolbarCustomBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import com.melnenix.android.R;

import app.util.AppUtils;

import views.ViewLookup;

import app.activity.BaseActivity;

import toolbar.ToolbarClickListener;

public class CardsToolbar extends FrameLayout {

    /**
     * Assigned once in the constructor, which throws before reaching the assignment if any view is
     * missing, so the accessors never see a null binding.
     */
    public final ToolbarCustomBinding binding;

    public ToolbarCustomBinding getBinding() {
        return binding;
    }

    public Button getButton() {
        return binding.toolbarButton;
    }

    public Toolbar getToolbar() {
        return binding.toolbar;
    }

    public void setTitle(int title) {
        binding.titleTextView.setText(title);
    }

    public void setTitle(String title) {
        binding.titleTextView.setText(title);
    }

    public CardsToolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs, R.style.ToolbarStyle);
        // attachToRoot is false so inflate returns the layout root rather than this frame; the
        // root is then added explicitly and later cast to Toolbar, so the layout's root must be a
        // Toolbar.
        final View r = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_custom, this, false);
        addView(r);

        // bind the inflated views; id tracks the view being looked up so a missing one can be reported
        int id = R.id.search_cancel_button;
        ToolbarCustomBinding views = null;
        // The cancel button, edit text, location button and subtitle are only checked for
        // presence; only the two containers, title, toolbar and button are kept in the binding.
        if ((AppCompatImageButton) ViewLookup.findChildViewById(R.id.search_cancel_button, r) != null) {
            id = R.id.search_container;
            ConstraintLayout searchContainer = (ConstraintLayout) ViewLookup.findChildViewById(R.id.search_container, r);
            if (searchContainer != null) {
                id = R.id.searchEditText;
                if ((AppCompatEditText) ViewLookup.findChildViewById(R.id.searchEditText, r) != null) {
                    id = R.id.search_location_button;
                    if ((AppCompatImageButton) ViewLookup.findChildViewById(R.id.search_location_button, r) != null) {
                        id = R.id.searchSubtitleTextView;
                        if ((AppCompatTextView) ViewLookup.findChildViewById(R.id.searchSubtitleTextView, r) != null) {
                            id = R.id.title_container;
                            ConstraintLayout titleContainer = (ConstraintLayout) ViewLookup.findChildViewById(R.id.title_container, r);
                            if (titleContainer != null) {
                                id = R.id.title_text_view;
                                AppCompatTextView titleTextView = (AppCompatTextView) ViewLookup.findChildViewById(R.id.title_text_view, r);
                                if (titleTextView != null) {
                                    Toolbar toolbar = (Toolbar) r;
                                    id = R.id.toolbar_button;
                                    AppCompatButton toolbarButton = (AppCompatButton) ViewLookup.findChildViewById(R.id.toolbar_button, r);
                                    if (toolbarButton != null) {
                                        views = new ToolbarCustomBinding(searchContainer, titleContainer, titleTextView, toolbar, toolbarButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (views == null) {
            // id holds the last view attempted, so if title_text_view is missing the message names
            // title_text_view rather than the first lookup.
            String resourceName = r.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = views;

        // Only a BaseActivity offers setSupportActionBar; in any other host the toolbar is not
        // registered as the action bar.
        if (getActivityContext() != null) {
            getActivityContext().setSupportActionBar(getToolbar());
        }

        Drawable upArrow = ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_white);
        if (upArrow != null) {
            // Auto-mirroring flips the back arrow in right-to-left layouts; a null drawable
            // reaches setNavigationIcon and leaves no navigation icon.
            upArrow.setAutoMirrored(true);
        }

        getToolbar().setNavigationIcon(upArrow);
        getToolbar().setNavigationOnClickListener(new ToolbarClickListener(this));

        // A toolbar built from code with null attrs skips this block and gets no theme background.
        if (attrs != null) {
            // Both attributes of R.styleable.CardsToolbar default to true
            // when the attribute is absent.
            final TypedArray obtainStyledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CardsToolbar, 0, 0);

            try {
                // back_button_visible is read but has no effect
                obtainStyledAttrs.getBoolean(R.styleable.CardsToolbar_back_button_visible, true);
                boolean showCustomBackground = obtainStyledAttrs.getBoolean(R.styleable.CardsToolbar_custom_background, true);

                if (showCustomBackground) {
                    // Color.parseColor throws IllegalArgumentException if the theme color string
                    // cannot be parsed.
                    getToolbar().setBackground(new ColorDrawable(Color.parseColor(AppUtils.getThemeColor(getContext()))));
                }

            } finally {
                // Recycling in finally returns the TypedArray even when parsing the color throws.
                obtainStyledAttrs.recycle();
            }
        }
    }

    /**
     * Static and given the toolbar explicitly; does nothing when the toolbar's context is not a
     * BaseActivity.
     */
    public static void goBack(CardsToolbar toolbar) {
        if (toolbar.getActivityContext() != null) {
            toolbar.getActivityContext().onBackPressed();
        }
    }

    //  return the context if it is a BaseActivity
    private BaseActivity getActivityContext() {
        // Only the direct context is tested, so a wrapper context around an activity yields null.
        if (getContext() instanceof BaseActivity) {
            return (BaseActivity) getContext();
        }
        return null;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // The inner toolbar may carry its own background from the constructor, which would cover
        // the frame's color, so both are set.
        binding.toolbar.setBackgroundColor(color);
    }
}
