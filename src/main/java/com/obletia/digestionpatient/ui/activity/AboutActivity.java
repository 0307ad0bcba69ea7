/*
 * Shows the about screen: getLayoutId supplies the layout, initData sets the navigation title, and
 * initViews writes the app version into the bound text view.
 */
package com.obletia.digestionpatient.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.ScreenUtils;

/**
 * 关于界面
 */

public class AboutActivity extends BaseActivity {


    @BindView(R.id.tv_about_version)
    TextView tv_Version;


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        setNavTitle(getResources().getString(R.string.str_about));
    }

    @Override
    protected void initViews() {

        // Prefixes the version name with V, so a version name of 2.1 is shown as V2.1.
        tv_Version.setText("V" + ScreenUtils.getVersionName(this));
    }

}
