/*
 * Collects a star score and text, then posts a comment to one of three endpoints, chosen by an
 * exact match on the title extra. The rating listener writes commentScore; submitComment checks it
 * and the text, builds the request map, and on success returns RESULT_OK and finishes.
 */
package com.obletia.digestionpatient.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.ui.view.RatingBar;
import com.obletia.digestionpatient.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价页：住院预约、名医预约或胃肠镜预约的评分和评价内容，由标题区分评价对象
 */
public class CommentHospitalActivity extends BaseActivity {

    private RatingBar rbComment;
    private EditText etComment;
    /**
     * Stays 0 until a star is picked, and 0 is what submitComment treats as no score.
     */
    private float commentScore;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_hospital;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Kept in a field because submitComment compares it again to pick the endpoint, not only
        // to set the title bar.
        title = getIntent().getExtras().getString("title");
        setNavTitle(title);
    }

    @Override
    protected void initViews() {
        rbComment = findViewById(R.id.rb_hospital_comment);
        etComment = findViewById(R.id.et_hospital_comment);
        rbComment.setOnStarChangeListener((mark, starCount) -> commentScore = mark);
        findViewById(R.id.btn_hospital_comment).setOnClickListener(v -> submitComment());
    }

    private void submitComment() {
        String content = etComment.getText().toString().trim();
        if (commentScore == 0) {
            ToastUtils.showSingle(activity, "请选择评分");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showSingle(activity, "请输入评价内容");
            return;
        }
        Bundle extras = getIntent().getExtras();
        Map<String, Object> map = new HashMap<>();
        map.put("commentContent", content);
        // The cast drops any fraction, so a mark of 3.5 is sent as 3.
        map.put("commentScore", (int) commentScore);
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        Observable<BaseBean> request;
        // Titles must match exactly; any other title, including null, falls through to the
        // gastroscopy comment with the id extra.
        if (TextUtils.equals("住院预约评价", title)) {
            map.put("inhospitalId", extras.getString("id"));
            request = api.commentInhospital(map);
        } else if (TextUtils.equals("一起约名医评价", title)) {
            // This branch reads a serialized record bean instead of an id string, so callers must
            // pass it under recordBean.
            map.put("recordId", ((InquiryRecordBean) extras.getSerializable("recordBean")).getId());
            request = api.commentGroupRecord(map);
        } else {
            map.put("gastroscopyId", extras.getString("id"));
            request = api.commentGastroscopy(map);
        }
        // Shown before subscribing; both callbacks dismiss it, so a failure leaves the form open
        // for another try.
        LoadingDialog.showLoadingMessage(activity, "正在提交评价...");
        request.compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object response) {
                        LoadingDialog.dismissProgress();
                        ToastUtils.show3(activity, "评价成功!");
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // comment was saved.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LoadingDialog.dismissProgress();
                    }
                });
    }
}
