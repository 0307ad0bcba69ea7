/*
 * Shows a gastroscopy's common questions as three swipeable tabs. It reads a question list, a
 * detail bean and an exam id from the launching intent, builds one fragment per tab title, and
 * hands the fragments and titles to a pager adapter that the TabLayout mirrors.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.base.TabPagerAdapter;
import com.obletia.digestionpatient.ui.fragment.CommonProblemFragment;
import com.obletia.digestionpatient.ui.fragment.CommonProblemListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：常见问题
 */
public class CommonProblemActivity extends BaseActivity {
    @BindView(R.id.know_tab_layout)
    TabLayout tab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_problem;
    }

    @BindView(R.id.know_view_pager)
    ViewPager mKnowViewPager;

    private TabPagerAdapter adapter;
    private List<Fragment> fragments;
    private String[] titles;
    private Bundle extras;
    private ArrayList<GastroscopyDetailBean.CommonQuestionList> commonQuestions;
    private GastroscopyDetailBean detailBean;
    private String gastroscopyId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitleAndRightIcon("常见问题", 0);
        /** 设置Tab标题*/
        titles = new String[]{getResources().getString(R.string.str_common_problem1),
                getResources().getString(R.string.str_common_problem2),
                getResources().getString(R.string.str_common_problem3)};
        // The launching intent must carry extras, and the cast assumes an ArrayList was stored
        // under the "CommonQuestionList" key.
        extras = getIntent().getExtras();
        commonQuestions = (ArrayList<GastroscopyDetailBean.CommonQuestionList>) extras.getSerializable("CommonQuestionList");
        detailBean = (GastroscopyDetailBean) getIntent().getSerializableExtra("bean");
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        fragments = new ArrayList<Fragment>();
        for (String title : titles) {
            // Each title is matched against the same string resources it was built from. The
            // fragment order therefore follows the titles array: the question list first, a fixed
            // web page second, and the bean's guide page third. The third tab needs a non-null
            // detailBean.
            if (title.equals(getResources().getString(R.string.str_common_problem1)))
                fragments.add(CommonProblemListFragment.newInstance(commonQuestions,R.layout.item_health_knowledge,gastroscopyId));
            else if (title.equals(getResources().getString(R.string.str_common_problem2))) {
                fragments.add(CommonProblemFragment.newInstance(title, "http://db.clinic.example/html/patient/gastroscopy/guide_intestine.html"));
            } else if (title.equals(getResources().getString(R.string.str_common_problem3))) {
                // 检查须知: the exam's own preparation guide.
                fragments.add(CommonProblemFragment.newInstance(title, detailBean.getGuideUrl()));
            }
        }
        // The adapter pairs fragments by index with titles, so both must stay the same length and
        // order.
        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mKnowViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 on each side keeps every page alive once created, so
        // switching tabs does not rebuild them.
        mKnowViewPager.setOffscreenPageLimit(2);
        tab.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));
        // Tab labels come from the adapter's page titles, so the adapter is set first.
        tab.setupWithViewPager(mKnowViewPager);
        tab.setTabMode(TabLayout.MODE_FIXED);// 设置tab模式，当前为系统默认模式
        tab.setTabGravity(TabLayout.GRAVITY_FILL);// 设置Tab显示的内容之间的对齐方式
    }

    @Override
    protected void initViews() {

    }

}
