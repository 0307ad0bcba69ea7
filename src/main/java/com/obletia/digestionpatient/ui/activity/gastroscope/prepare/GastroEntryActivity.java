/*
 * Entry screen for gastroscopy preparation that links to the drink, evaluation and mental test
 * guides. initData reads a detail bean, a gastroscopy id and a medicine name from the launching
 * intent. initViews builds the drink hint from the medicine name, so it needs initData to have run
 * first. Each click handler puts the same three values into a new Bundle and starts the matching
 * screen.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.IntentUtils;

/**
 * 入口
 */
public class GastroEntryActivity extends BaseActivity {

    @BindView(R.id.ll_drink)
    LinearLayout llDrink;
    @BindView(R.id.ll_evaluation)
    LinearLayout llEvaluation;
    @BindView(R.id.ll_mental)
    LinearLayout llMental;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.entry_drink_hint)
    TextView entryDrinkHint;

    private GastroscopyDetailBean detailBean;
    private String gastroscopyId;
    private String medicineName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_entry;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle(getResources().getString(R.string.gastro_entry_title));
        detailBean = (GastroscopyDetailBean) getIntent().getSerializableExtra("bean");
        // Assumes the intent carries extras; getExtras returns null when there are none, and this
        // line would then throw.
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        // medicineName must not be null, because initViews calls contains on it.
        medicineName = getIntent().getExtras().getString("medicineName");
    }

    @Override
    protected void initViews() {
        // The unit word passed to the format string depends on the name: a name containing 电解质散
        // gives 包, and any other name, for example one containing 拉克替醇, gives 盒.
        String drinkHintTxt = String.format(getResources().getString(R.string.gastro_entry_drink_hint), medicineName.contains("电解质散") ? "包" : "盒");
        Spanned dzzs =Html.fromHtml("电解质散<font color=#ff0000>");
        Spanned lksh =Html.fromHtml("拉克替醇<font color=#ff0000>");
        // The leading drug label uses the same contains test as the unit word, so the label and
        // the unit always match.
        entryDrinkHint.setText((medicineName.contains("电解质散") ? dzzs : lksh) + drinkHintTxt);
    }

    @OnClick({R.id.ll_drink, R.id.ll_evaluation, R.id.ll_mental, R.id.ll_detail})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_drink://喝药指导
                bundle = new Bundle();
                bundle.putString("gastroscopyId", gastroscopyId);
                bundle.putSerializable("bean", detailBean);
                // The name is a String, so putSerializable stores it as it is, and a receiver can
                // still read it with getString.
                bundle.putSerializable("medicineName", medicineName);
                IntentUtils.startActivity(this, GasPrepareStep1DrinkActivity.class, bundle);
                break;
            case R.id.ll_evaluation://，评估度评估指导
                bundle = new Bundle();
                // Only this branch passes currentdosetime, and it always uses the fixed value -2.
                bundle.putInt("currentdosetime", -2);
                bundle.putString("gastroscopyId", gastroscopyId);
                bundle.putSerializable("bean", detailBean);
                bundle.putSerializable("medicineName", medicineName);
                IntentUtils.startActivity(activity, GasEstimateStep1Activity.class, bundle);
                break;
            case R.id.ll_mental://心理测量指导
                bundle = new Bundle();
                bundle.putString("gastroscopyId", gastroscopyId);
                bundle.putSerializable("bean", detailBean);
                bundle.putSerializable("medicineName", medicineName);
                IntentUtils.startActivity(activity, GastroMentalActivity.class, bundle);
                break;
            // Clicking the detail entry is bound to this method but starts no screen.
            case R.id.ll_detail://内镜诊疗指导
                break;
        }
    }
}
