/*
 * Builds a two-tab screen of collected items, hospitals and health knowledge, with each page a
 * list fragment. initData pairs each tab title with its fragment and hands both to a
 * TabPagerAdapter on the ViewPager. It then links the SlidingTabLayout to that pager with the same
 * titles.
 */
package com.obletia.digestionpatient.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.base.TabPagerAdapter;
import com.obletia.digestionpatient.ui.fragment.MyCollectionHospitalListFragment;
import com.obletia.digestionpatient.ui.fragment.MyCollectionKnowledgeListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.tab_myDoctor)
    SlidingTabLayout tab;
    @BindView(R.id.know_view_pager)
    ViewPager mKnowViewPager;
    private String[] titles;
    private List<Fragment> fragments;
    private TabPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitleAndRightIcon("我的收藏",0);
        // The titles array drives both the fragment list and the tab labels, so fragment order
        // follows it: index 0 is hospitals and index 1 is health knowledge.
        titles = new String[]{"医院",  "健康知识"};
        fragments = new ArrayList<>();
        for (String title : titles) {
            // A title matched by neither branch would add no fragment and leave titles and
            // fragments different in length.
            if (title.equals("医院")) {
                // Each fragment gets its title, the row layout to use and a null third argument.
                MyCollectionHospitalListFragment fragment = MyCollectionHospitalListFragment.newInstance(title + "", R.layout.item_hospital_order, null);
                fragments.add(fragment);
            } else if (title.equals("健康知识")) {
                MyCollectionKnowledgeListFragment fragment = MyCollectionKnowledgeListFragment.newInstance(title + "", R.layout.item_health_knowledge, null);
                fragments.add(fragment);
            }
        }
        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mKnowViewPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        mKnowViewPager.setOffscreenPageLimit(2);
        tab.setViewPager(mKnowViewPager, titles);
    }

    @Override
    protected void initViews() {

    }
}
