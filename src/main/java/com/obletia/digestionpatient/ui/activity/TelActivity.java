/*
 * Shows the activity_tel layout with a nav title read from string resources; initViews does
 * nothing, and initData only sets that title.
 */
package com.obletia.digestionpatient.ui.activity;

import android.os.Bundle;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.base.BaseActivity;

public class TelActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tel;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle(getResources().getString(R.string.tel_title));
    }
}
