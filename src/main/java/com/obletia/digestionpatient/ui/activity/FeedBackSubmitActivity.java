/*
 * Lets the user pick a preset praise or complaint reason and submits it for an order. It reads the
 * title and type from its intent, shows the radio group that matches the type and pre-selects its
 * first option. onCheckedChanged turns the checked radio id into the comment text. On submit, a
 * map of headerId, userId, type and comment is sent through ApiService.commentInquiry. On success,
 * it posts Boolean true on the default EventBus, returns RESULT_OK and finishes, while a failure
 * only hides the loading dialog.
 */
package com.obletia.digestionpatient.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.IntentUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class FeedBackSubmitActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Used as the toolbar title. It comes from the intent, for example "表扬" for praise.
     */
    private String title = "";
    /**
     * 1 selects the praise group and 2 the complaint group. The value is also sent unchanged as
     * commentResult.
     */
    private int type;
    /**
     * Holds the text of the currently checked reason. It stays "" if no listed radio id has been
     * checked.
     */
    private String comment = "";
    private Bundle extras;
    @BindView(R.id.rg_feedback_submit_praise)
    RadioGroup rg_Praise;
    @BindView(R.id.rg_feedback_submit_complaints)
    RadioGroup rg_Complaints;
    @BindView(R.id.btn_feedback_submit)
    SuperButton btn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_submit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requires the intent to carry extras. The title and type are read once here.
        extras = getIntent().getExtras();
        title = extras.getString("title");
        type = extras.getInt("type");
        setNavTitle(title);
        // Both groups share this activity as their listener, so any check change in either group
        // updates comment.
        rg_Praise.setOnCheckedChangeListener(this);
        rg_Complaints.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initViews() {
        // If the type is neither 1 nor 2, both groups keep the visibility given in the layout and
        // nothing is pre-selected.
        if (type == 1) {
            rg_Praise.setVisibility(View.VISIBLE);
            rg_Complaints.setVisibility(View.GONE);
            // Clicking the first child checks it, which fires onCheckedChanged. This gives comment
            // a default before the user picks anything.
            rg_Praise.getChildAt(0).performClick();
        } else if (type == 2) {
            rg_Praise.setVisibility(View.GONE);
            rg_Complaints.setVisibility(View.VISIBLE);
            rg_Complaints.getChildAt(0).performClick();
        }
    }

    @OnClick(R.id.btn_feedback_submit)
    public void onViewClicked() {
        LoadingDialog.showLoadingMessage(this, "请稍候...");
        Map<String, Object> map = new HashMap<>();
        map.put("headerId", getIntent().getExtras().getString("headerId"));
        map.put("userId", getIntent().getExtras().getString("userId"));
        // The server receives the numeric type as commentResult and the reason text as
        // commentDesc.
        map.put("commentResult", type);
        map.put("commentDesc", comment);
        // The request is built from a fresh Retrofit instance. The scheduler transformer and
        // bindUntilDestroy are applied before subscribing.
        ApiClient.createRetrofit().create(ApiService.class).commentInquiry(map)
                .compose(RxSchedulers.getSchedulerTransformer())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object result) {
                        // Posts Boolean true on the default EventBus for any subscriber listening
                        // for that type.
                        EventBus.getDefault().post(Boolean.valueOf(true));
                        LoadingDialog.dismissProgress();
                        // RESULT_OK is what FeedBackActivity checks, together with request code
                        // 2000, to mark the order list stale and close itself.
                        setResult(Activity.RESULT_OK);
                        IntentUtils.finish();
                    }

                    @Override
                    protected void onFailure(String error) {
                        // On failure the dialog is closed and the user stays on this screen, with
                        // the same selection, to retry.
                        LoadingDialog.dismissProgress();
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each of the seven radio ids maps to its own string resource. A checked id not listed
        // here leaves comment unchanged.
        switch (checkedId) {
            case R.id.rb_feedback_submit_praise1:
                comment = getResources().getString(R.string.str_ding_dan_biao_yang_1);
                break;
            case R.id.rb_feedback_submit_praise2:
                comment = getResources().getString(R.string.str_ding_dan_biao_yang_2);
                break;
            case R.id.rb_feedback_submit_praise3:
                comment = getResources().getString(R.string.str_ding_dan_biao_yang_3);
                break;
            case R.id.rb_feedback_submit_praise4:
                comment = getResources().getString(R.string.str_ding_dan_biao_yang_4);
                break;
            case R.id.rb_feedback_submit_complaints1:
                comment = getResources().getString(R.string.str_ding_dan_tou_su_1);
                break;
            case R.id.rb_feedback_submit_complaints2:
                comment = getResources().getString(R.string.str_ding_dan_tou_su_2);
                break;
            case R.id.rb_feedback_submit_complaints3:
                comment = getResources().getString(R.string.str_ding_dan_tou_su_3);
                break;
        }
    }
}
