/*
 * Mental assessment questionnaire screen. A MentalScoreAdapter lists the questions and shares one
 * GasPrepareDetailMentalBean with this activity. While the screen is resumed, a handler loop
 * copies the bean's total score into tvScore once a second. On submit, the count of answered
 * scores is checked against the row count. The bean is then stamped with the gastroscopy id,
 * serialized with Gson and posted. When the post succeeds, a score of 0 leads to a prompt to take
 * the test, and any other score opens a result dialog.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.google.gson.Gson;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailMentalBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.adapter.MentalScoreAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.ui.view.dialog.CustomDialog;

/**
 * 心理测量表
 */
public class GastroMentalActivity extends BaseActivity {

    @BindView(R.id.lv_prepare_words)
    ListView lvPrepareWords;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;

    private MentalScoreAdapter wordsAdapter;
    private GastroscopyDetailBean detailBean;
    private String gastroscopyId;
    private String medicineName;
    private GasPrepareDetailMentalBean mentalDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_mental;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle(getResources().getString(R.string.title_mental));
    }

    @Override
    protected void initViews() {
        // One instance is given to the adapter and is also read by scoreRunnable and the submit
        // code; replacing it later would break that sharing.
        mentalDetail = new GasPrepareDetailMentalBean();
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        medicineName = getIntent().getExtras().getString("medicineName");
        wordsAdapter = new MentalScoreAdapter(this);
        wordsAdapter.setDetailBean(mentalDetail);
        lvPrepareWords.setAdapter(wordsAdapter);
    }

    /**
     * Created while the activity is constructed, so it posts to the main thread's looper and the
     * runnable may touch views.
     */
    private Handler handler = new Handler();
    // Refreshes the displayed total score once a second while the screen is visible
    private Runnable scoreRunnable = new Runnable() {
        @Override
        public void run() {
            tvScore.setText(mentalDetail.getTotalScore() + "");
            // Re-posting itself turns a single post into a loop with a 1000 ms period, which keeps
            // going until removeCallbacks stops it.
            handler.postDelayed(scoreRunnable, 1000);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the refresh at once on every resume; onPause removes it, so the loop runs only
        // while the screen is in the foreground.
        handler.post(scoreRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(scoreRunnable);
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit://submit
                // Submission goes ahead when scores is null or empty, or when it has at least as
                // many entries as the adapter has rows. For example, with 10 rows, 10 scores
                // submit, while 4 scores show the toast in the else branch.
                if (wordsAdapter.scores == null || wordsAdapter.scores.size() == 0 || wordsAdapter.scores.size() >= wordsAdapter.getCount()) {
                    LoadingDialog.show(this);
                    // Both the id and the prepare id are set to the gastroscopy id before
                    // serialization, so they are included in the JSON body.
                    mentalDetail.setId(gastroscopyId);
                    mentalDetail.setPrepareId(gastroscopyId);
                    String requestParams = new Gson().toJson(mentalDetail);
                    ApiClient.getInstance().create(ApiService.class)
                            .postGasPrepareMental(requestParams)
                            .compose(RxSchedulers.applySchedulers())
                            .as(bindUntilDestroy())
                            .subscribe(new ApiObserver2<BaseBean>() {
                                @Override
                                protected void onSuccess(Object response) {
                                    LoadingDialog.dismiss();
                                    //测量成功，导航采集结果，可重新测量
                                    if (tvScore.getText().equals("0")) {
                                        Toast.makeText(GastroMentalActivity.this.activity , "请进行心理测量！", Toast.LENGTH_SHORT).show();
                                    } else {
                                        //打开导航对话框
                                        showScoreDialog(tvScore.getText().toString());
                                    }
                                }

                                @Override
                                protected void onFailure(String message) {
                                    LoadingDialog.dismiss();
                                    Toast.makeText(GastroMentalActivity.this.activity, "上传心理测量表失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    Toast.makeText(activity, "请填写完整再提交", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows the score in a dialog, once with a 分 suffix in the large view and once plain in the
     * small view. Both buttons only dismiss the dialog. Any exception while building it is caught
     * and printed, and no dialog appears.
     */
    private void showScoreDialog(String sb) {
        try {
            CustomDialog customDialog = new CustomDialog.Builder(this, R.style.Theme_dialog)
                    .setLayout(R.layout.dialog_score_result)
                    .show();
            TextView tv1 = customDialog.getView(R.id.tv_score_result_big);
            TextView tv2 = customDialog.getView(R.id.tv_score_result_small);
            tv1.setText(sb + "分");
            tv2.setText(sb);
            customDialog.setOnClickListener(R.id.bt_score_result_cancel, v -> customDialog.dismiss());
            customDialog.setOnClickListener(R.id.bt_score_result_again, v -> {
                customDialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
