/*
 * Base fragment that fetches the AccountService at construction and paints its view white once the
 * activity exists. Its back-press hooks default to not taking over back handling, so a host's
 * default behaviour applies until a subclass overrides them.
 */
package com.melnenix.android.base.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.settings.BackPressHandler;

import locator.ServiceLocator;

import account.AccountService;

public class BaseFragment extends Fragment implements BackPressHandler {

    protected final AccountService mPreferences;

    public BaseFragment() {
        mPreferences = (AccountService) ServiceLocator.get(AccountService.class);
    }

    public static BaseFragment newInstance() {
        BaseFragment fragment = new BaseFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view is null when onCreateView produced none, and then no colour is set.
        if (getView() != null)
            getView().setBackgroundColor(Color.WHITE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Returning false makes FragmentActivity.handleBack use its own default; subclasses that want
     * back events override this together with onBackPressed.
     */
    public boolean shouldHandleBackEvent() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
