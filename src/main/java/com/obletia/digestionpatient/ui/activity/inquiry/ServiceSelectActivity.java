/*
 * Shows a choice of consultation services as three cards with a commit button, and sends the user
 * on according to the card chosen. Tapping a card runs onViewClicked, which stores the choice in
 * mServiceType and repaints the card backgrounds and text colours. For the free card it also
 * writes commuType and commuPrice into the shared BaseActivity.globalData map. On commit, the free
 * choice submits globalData through submitInquiry, and the quick choice opens OnlinePayActivity.
 * The expert card needs no commit, because tapping it opens ReservationInquiryActivity at once;
 * loadPrices fills the quick price and the choice counts from getCommuCount.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.CommonBean;
import com.obletia.digestionpatient.bean.PayBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationInquiryActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.IntentUtils;

/**
 * 选择服务
 */
public class ServiceSelectActivity extends BaseActivity {
    /**
     * These are the values kept in mServiceType. The commit listener handles only TYPE_FREE and
     * TYPE_DOCTOR, so any other value, including the initial empty string, makes commit do
     * nothing.
     */
    private static final String TYPE_FREE = "free";
    private static final String TYPE_DOCTOR = "doctor";
    private static final String TYPE_EXPERT = "expert";

    @BindView(R.id.ll_free_consult_01)
    LinearLayout mLlFreeConsult01;
    @BindView(R.id.ll_free_consult_02)
    LinearLayout mLlFreeConsult02;
    @BindView(R.id.ll_free_consult_03)
    LinearLayout mLlFreeConsult03;
    @BindView(R.id.ll_commit)
    LinearLayout mLlCommit;
    @BindView(R.id.tv_check_01)
    TextView mTvCheck01;
    @BindView(R.id.tv_check_02)
    TextView mTvCheck02;
    @BindView(R.id.tv_check_03)
    TextView mTvCheck03;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_free)
    TextView mTvFree;
    @BindView(R.id.tv_free_price)
    TextView mTvFreePrice;
    @BindView(R.id.tv_free_desc)
    TextView mTvFreeDesc;
    @BindView(R.id.tv_quick)
    TextView mTvQuick;
    @BindView(R.id.tv_quick_price)
    TextView mTvQuickPrice;
    @BindView(R.id.tv_quick_desc)
    TextView mTvQuickDesc;
    @BindView(R.id.tv_quick_count)
    TextView mTvQuickCount;
    @BindView(R.id.tv_expert)
    TextView mTvExpert;
    @BindView(R.id.tv_expert_desc)
    TextView mTvExpertDesc;
    @BindView(R.id.tv_expert_count)
    TextView mTvExpertCount;
    /**
     * Holds the card currently drawn with the solid background, or null when no card is marked.
     * onViewClicked resets this card to the outlined background before marking another.
     */
    private View mSelectedView = null;
    private String mServiceType = "";

    /**
     * Extras for the next screen, kept for the activity's lifetime. Keys put by one branch stay in
     * the bundle, so a later expert launch also carries money and FROM if quick commit ran first.
     */
    Bundle mExtras = new Bundle();
    /**
     * These flags drive the colour blocks at the end of onViewClicked. After any tap, at most one
     * of them is true.
     */
    private boolean mFreeSelected = false;
    private boolean mQuickSelected = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_select;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("服务选择");
        mLlCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mServiceType) {
                    case TYPE_FREE:
                        submitInfo();
                        break;

                    case TYPE_DOCTOR:                     //极速复诊
                        // The quick choice sends a fixed amount of 59 as a string, not the price
                        // loaded into mTvQuickPrice.
                        mExtras.putString("money", "59");
                        mExtras.putString("FROM", "极速复诊");
                        IntentUtils.startActivityWithExtras(ServiceSelectActivity.this, OnlinePayActivity.class, mExtras);
                        break;
                }
            }
        });
        loadPrices();
    }

    /**
     * Fills the quick card's price and the quick and expert "chosen" counts. The free price label
     * is set locally in onViewClicked instead.
     */
    private void loadPrices() {
        ApiClient.getInstance().create(ApiService.class)
                .getCommuCount()
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<CommonBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // ApiObserver2 hands over the payload as Object, so it is cast to
                        // CommonBean, the response's type parameter.
                        CommonBean commonBean = (CommonBean) data;
                        // Example: a speedCommuPrice of 59 shows as "59元", and a speedCommCnt of
                        // 120 shows as "120人已选择".
                        mTvQuickPrice.setText(commonBean.getSpeedCommuPrice() + "元");
                        mTvQuickCount.setText(commonBean.getSpeedCommCnt() + "人已选择");
                        mTvExpertCount.setText(commonBean.getSpecialistCommuCnt() + "人已选择");
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });
    }

    /**
     * 信息提交完成；
     */
    private void submitInfo() {

        // Sends the whole shared globalData map, which by this point holds commuType "10" and
        // commuPrice "0" from the free card plus any keys already in it.
        ApiClient.getInstance().create(ApiService.class)
                .submitInquiry(globalData)
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<PayBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The map is cleared only on success, after ConsultCompleteActivity is
                        // started, so the next consultation begins from an empty map. On failure
                        // it keeps its contents.
                        Toast.makeText(activity, "信息提交成功", Toast.LENGTH_SHORT).show();
                        IntentUtils.startActivity(ServiceSelectActivity.this, ConsultCompleteActivity.class);
                        BaseActivity.globalData.clear();
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });
    }

    @Override
    protected void initViews() {
        
        // When the saved title is the quick-consult one, the free card is hidden, so only the
        // quick and expert cards can be tapped.
        String title = SpUtils.getString(this, "title");
        if (title.equals("极速复诊")) {
            mLlFreeConsult01.setVisibility(View.GONE);
            mTvDesc.setText("极速复诊不能指定医生，如果要指定医生，您可以选择专家复诊哦~");
        }


    }


    @OnClick({R.id.ll_free_consult_01, R.id.ll_free_consult_02, R.id.ll_free_consult_03})
    public void onViewClicked(View view) {
        // Undoes the previous highlight first. After the expert branch, mSelectedView is null, so
        // the next tap has nothing to reset.
        if (mSelectedView != null)
            mSelectedView.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
        switch (view.getId()) {
            case R.id.ll_free_consult_01:
                mFreeSelected = true;
                mQuickSelected = false;
                mSelectedView = mLlFreeConsult01;
                mLlFreeConsult01.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                mTvFreePrice.setText("0元");
                mServiceType = TYPE_FREE;
                // Only the free card writes to globalData. Choosing the quick card afterwards does
                // not remove these two keys.
                globalData.put("commuType", "10");
                globalData.put("commuPrice", "0");
                break;

            case R.id.ll_free_consult_02:
                mQuickSelected = true;
                mFreeSelected = false;
                mSelectedView = mLlFreeConsult02;
                mLlFreeConsult02.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                mServiceType = TYPE_DOCTOR;
                break;

            // The expert card opens another screen at once instead of being selected: it clears
            // mSelectedView and mServiceType, whose border was already reset above.
            case R.id.ll_free_consult_03:
                mQuickSelected = false;
                mFreeSelected = false;
                mSelectedView = null;
                mServiceType = "";
                mExtras.putString("title", getResources().getString(R.string.str_choose_expert));
                mExtras.putInt("TAG", ReservationInquiryActivity.TYPE_COMPREHENSIVE_EVALUATION);
                IntentUtils.startActivityWithExtras(ServiceSelectActivity.this, ReservationInquiryActivity.class, mExtras);
                break;
        }

        // Colours follow the flags, not the clicked id. For example, tapping free then quick
        // leaves mFreeSelected false and mQuickSelected true, so the free texts go back to black,
        // red and grey while the quick texts turn white.
        if (mFreeSelected) {
            mTvFree.setTextColor(getResources().getColor(R.color.white));
            mTvFreePrice.setTextColor(getResources().getColor(R.color.white));
            mTvFreeDesc.setTextColor(getResources().getColor(R.color.white));
        } else {
            mTvFree.setTextColor(getResources().getColor(R.color.black));
            mTvFreePrice.setTextColor(getResources().getColor(R.color.colorRed));
            mTvFreeDesc.setTextColor(getResources().getColor(R.color.color_ff505050));
        }

        if (mQuickSelected) {
            mTvQuick.setTextColor(getResources().getColor(R.color.white));
            mTvQuickPrice.setTextColor(getResources().getColor(R.color.white));
            mTvQuickCount.setTextColor(getResources().getColor(R.color.white));
            mTvQuickDesc.setTextColor(getResources().getColor(R.color.white));
        } else {
            mTvQuick.setTextColor(getResources().getColor(R.color.black));
            mTvQuickPrice.setTextColor(getResources().getColor(R.color.colorRed));
            mTvQuickCount.setTextColor(getResources().getColor(R.color.color_ff959595));
            mTvQuickDesc.setTextColor(getResources().getColor(R.color.color_ff505050));
        }
    }
}
