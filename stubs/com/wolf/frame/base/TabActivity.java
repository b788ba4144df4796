/*
 * Stand-in for the app framework's com.wolf.frame.base.TabActivity (no registry serves it).
 * Written from the project's callers: Act_Main switches its three tab fragments with
 * chooseFragment.
 */
package com.wolf.frame.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a screen whose tabs share one container. Each fragment is added once and then shown
 * or hidden, so its view and state survive switching.
 */
public class TabActivity extends BaseActivity {

    /** The fragments chooseFragment has added, so none is added twice. */
    private final List<Fragment> tabFragments = new ArrayList<>();
    /** The fragment chooseFragment showed last; the only one it hides. */
    private Fragment shownTab;

    /**
     * Shows fragment in the container, adding it the first time, and hides the fragment shown
     * before. Other fragments of the FragmentManager are left alone. Choosing the fragment
     * already shown does nothing.
     */
    public void chooseFragment(int containerViewId, Fragment fragment) {
        if (fragment == shownTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!tabFragments.contains(fragment) && !fragment.isAdded()) {
            transaction.add(containerViewId, fragment);
            tabFragments.add(fragment);
        }
        if (shownTab != null) {
            transaction.hide(shownTab);
        }
        transaction.show(fragment);
        transaction.commit();
        shownTab = fragment;
    }
}
