/*
 * Lets the user choose between praise and complaint for an order. On either button, it forwards
 * headerId and userId from its own intent, together with a type and title, to
 * FeedBackSubmitActivity using request code 2000. When that screen returns RESULT_OK, it sets
 * Constants.ORDER_LIST_STALE, reports RESULT_OK to its own caller and finishes.
 */
package com.obletia.digestionpatient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.IntentUtils;

public class FeedBackActivity extends BaseActivity {
    /**
     * A single Bundle is reused across clicks. Each click overwrites the same four keys, so
     * nothing from an earlier choice is left behind.
     */
    private Bundle params = new Bundle();

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedbak;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle(getResources().getString(R.string.str_ding_dan_biao_yang_tou_su));

    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.btn_feedback_praise, R.id.btn_feedback_complaints})
    public void onViewClicked(View view) {

        // Requires the launching intent to carry extras. getExtras() returning null would throw
        // here.
        params.putString("headerId", getIntent().getExtras().getString("headerId"));
        params.putString("userId", getIntent().getExtras().getString("userId"));
        switch (view.getId()) {
            case R.id.btn_feedback_praise:
                // Type 1 means praise and type 2 means complaint. FeedBackSubmitActivity uses this
                // value to pick which radio group to show and sends it as commentResult.
                params.putInt("type", 1);
                params.putString("title", "表扬");
                break;
            case R.id.btn_feedback_complaints:
                params.putInt("type", 2);
                params.putString("title", "投诉");
                break;
        }
        IntentUtils.startActivityForResult(this, FeedBackSubmitActivity.class, params, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed. Only a successful return from the submit screen, which was
        // launched with request code 2000, marks the order list as stale and closes this screen
        // too.
        if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
            Constants.ORDER_LIST_STALE = true;
            setResult(Activity.RESULT_OK);
            IntentUtils.finish();
        }
    }
}
