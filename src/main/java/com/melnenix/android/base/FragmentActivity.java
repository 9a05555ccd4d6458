/*
 * Hosts one BaseFragment, chosen by class, in a single container activity with a custom toolbar
 * and a toolbar button. launch puts the fragment class and CropOptions into the intent. onCreate
 * builds the toolbar, creates the fragment by reflection, applies display options and adds the
 * fragment. Back and home-button presses reach the fragment through handleBack only when the
 * fragment asks for them.
 */
package com.melnenix.android.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.ViewStyles;

import injection.InjectionHelper;

import com.melnenix.android.R;
import com.melnenix.android.base.fragments.BaseFragment;
import com.melnenix.android.common.views.toolbar.CardsToolbar;

import options.CropOptions;
import options.CropOptionsProvider;

public class FragmentActivity extends BaseActivity {

    /**
     * The fragment class goes under "DataItem" and the options under "DisplayOptions". The bundle
     * is merged afterwards, so a bundle key with either name replaces that value. The whole extras
     * set, these two keys included, later becomes the fragment's arguments.
     */
    public static void launch(Context context, Bundle bundle, Class fragmentClass, CropOptions displayOptions) {

        Intent intent = new Intent(context, FragmentActivity.class);
        intent.putExtra("DataItem", fragmentClass);
        intent.putExtra("DisplayOptions", displayOptions);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }
    public Button toolbarButton;
    public CardsToolbar toolbar;
    public BaseFragment fragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Injection runs before super.onCreate, so injected members are set before the base
        // class's creation code runs.
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_container);
        toolbar = (CardsToolbar) findViewById(R.id.custom_toolbar);
        toolbarButton = (Button) findViewById(R.id.toolbar_button);
        // The inner Toolbar becomes the support action bar, which is what routes the home button
        // to onOptionsItemSelected.
        setSupportActionBar(toolbar.getToolbar());
        ViewStyles.setImageBorder(toolbar);
        ViewStyles.styleToolbar(this,null,AppUtils.getThemeColor(this));
        AppUtils.applyWindowInsets(this);

        // Without a fragment_container in the layout, no fragment is created and only the toolbar
        // setup takes effect.
        if (findViewById(R.id.fragment_container) != null) {
            // On recreation the fragment manager restores the fragment itself, and adding another
            // would stack a duplicate. The fragment field stays null on this path, so handleBack
            // falls back to the default handling then.
            if (savedInstanceState != null) {
                return;
            }

            Class fragmentClass = (Class) getIntent().getSerializableExtra("DataItem");
            try {
                // newInstance needs an accessible no-argument constructor. If it throws either
                // caught exception, fragment stays null and nothing is added.
                fragment = (BaseFragment) fragmentClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) { }

            if (fragment != null) {
                // Options supplied by the fragment itself take precedence, and the intent's
                // DisplayOptions extra is read only otherwise.
                if (fragment instanceof CropOptionsProvider)
                    applyDisplayOptions(((CropOptionsProvider) fragment).getCropOptions());
                else {
                    try {
                        applyDisplayOptions((CropOptions) getIntent().getSerializableExtra("DisplayOptions"));
                    } catch (Exception e) {
                    }
                }
                fragment.setArguments(getIntent().getExtras());
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fragment_container, fragment);
                transaction.commit();
            }
        }
    }

    /**
     * A title id of -1 keeps the current title and a text id of 0 keeps the button text, but
     * visibility is always applied. For example, (-1, 0, false) changes only the button, which
     * becomes GONE. Null options change nothing.
     */
    public final void applyDisplayOptions(CropOptions options) {
        if (options != null) {
            if (options.titleResId != -1)
                toolbar.setTitle(getString(options.titleResId));
            if( options.buttonTextResId!=0)
                toolbarButton.setText(options.buttonTextResId);
            toolbarButton.setVisibility(options.buttonVisible?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Every item is reported as consumed, but only home triggers back handling.
        if (item.getItemId() == android.R.id.home)  handleBack();
        return true;
    }

    @Override
    public final void handleBack() {
        // The return value of onBackPressed is ignored; opting in through shouldHandleBackEvent
        // alone decides who handles back.
        if (fragment != null && fragment.shouldHandleBackEvent())
            fragment.onBackPressed();
        else
            super.handleBack();

    }
}
