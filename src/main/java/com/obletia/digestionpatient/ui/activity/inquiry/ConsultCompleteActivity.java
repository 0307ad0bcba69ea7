/*
 * Shows the consult-complete screen with its back arrow hidden. Once its data step runs, it
 * finishes every activity except MainActivity and itself. Its two buttons either start
 * MainActivity or start MyDoctorOrderActivity while finishing this screen.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.activity.order.MyDoctorOrderActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.IntentUtils;

/**
 * @描述 咨询完成
 */
public class ConsultCompleteActivity extends BaseActivity {
    @BindView(R.id.tv_return_main)
    TextView mTvReturnMain;
    @BindView(R.id.tv_check_status)
    TextView mTvCheckStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_complete;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle("咨询完成");
        // With the back arrow hidden, the two buttons are the on-screen ways out.
        navBackView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Activities opened before this one are finished except MainActivity, so Back cannot lead
        // to them.
        IntentUtils.finishAllExcept(MainActivity.class, ConsultCompleteActivity.class);
    }

    @OnClick({R.id.tv_return_main, R.id.tv_check_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return_main:
                IntentUtils.startActivity(ConsultCompleteActivity.this, MainActivity.class);
                break;
            case R.id.tv_check_status:
                // Unlike the main-screen button, this one finishes this screen as it opens the
                // order list.
                IntentUtils.startActivityAndFinish(this,MyDoctorOrderActivity.class);
                break;
        }
    }
}
