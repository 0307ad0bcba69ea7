/*
 * Shows messages in two tabs, system messages and the user's own, each a KnowledgeListFragment in
 * message mode. On open it sets the stored unread count to zero and posts that zero as a sticky
 * event. It then builds the fragments and pager and picks the starting tab from the message extra.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.base.TabPagerAdapter;
import com.obletia.digestionpatient.ui.fragment.KnowledgeListFragment;
import com.obletia.digestionpatient.utils.SpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyMessageActivity extends BaseActivity {
    @BindView(R.id.tab_my_message)
    SlidingTabLayout mTabMyMessage;
    @BindView(R.id.message_view_pager)
    ViewPager mMessageViewPager;
    private String fromPage;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"系统消息", "我的消息"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("我的消息");
        //获取传递过来的值
        Intent intent = getIntent();
        fromPage = intent.getStringExtra("message");
        // The count is reset in preferences and broadcast as a sticky event, so subscribers that
        // register later still receive the zero.
        SpUtils.put(this, "unRead", 0);
        EventBus.getDefault().postSticky(0);

        for (String title : tabTitles) {
            // Every tab uses the same row layout and the "message" argument; only the title
            // differs.
            KnowledgeListFragment fragment = KnowledgeListFragment.newInstance(title, R.layout.item_my_message, "message");
            fragments.add(fragment);
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mMessageViewPager.setAdapter(adapter);
        //限制缓存Fragment
        mMessageViewPager.setOffscreenPageLimit(2);
        mTabMyMessage.setViewPager(mMessageViewPager, tabTitles, this, fragments);
        // A message value of "my" opens tab 1 and "system" opens tab 0; any other value, or none,
        // leaves the pager on its default page.
        if (TextUtils.equals(fromPage, "my")) {
            mMessageViewPager.setCurrentItem(1, true);
        } else if (TextUtils.equals(fromPage, "system")) {
            mMessageViewPager.setCurrentItem(0, true);
        }
    }

    @Override
    protected void initViews() {
    }
}
