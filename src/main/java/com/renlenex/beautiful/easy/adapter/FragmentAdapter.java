/*
 * Feeds a fixed list of fragments to a pager, with optional page titles taken from a parallel
 * list. The count and each page come straight from the fragment list. Titles apply only when both
 * lists line up in size.
 */
package com.renlenex.beautiful.easy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renlenex.beautiful.easy.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when both lists have the same size. Otherwise the superclass
        // default title is returned.
        if (titles.size() == fragments.size()) {
            return titles.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }

    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        // With this behavior only the current page's fragment reaches the resumed state, and the
        // other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Both lists are stored as given, so later changes to them show up once the pager is
        // notified.
        this.fragments = fragments;
        this.titles = titles;
    }
}
