/*
 * Feeds a ViewPager with fragments and tab titles from two parallel lists that share positions.
 * The page count comes from titles, so fragments needs at least as many entries. updateData swaps
 * both lists and notifies the pager.
 */
package com.obletia.digestionpatient.ui.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Both lists are kept by reference, so later outside changes to them show up in the adapter.
     */
    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);

        this.fragments = fragments;
        // Arrays.asList is fixed-size and backed by the array, so it is copied into a separate
        // ArrayList.
        this.titles = new ArrayList<>(Arrays.asList(titles));
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {

        // A position that exists in titles but not in fragments makes getItem throw
        // IndexOutOfBoundsException.
        return titles.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        // Every page is reported as changed, so the notifyDataSetChanged call in updateData makes
        // the pager reload all pages instead of keeping the current ones.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        return titles.get(position);
    }

    public void updateData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }
}
