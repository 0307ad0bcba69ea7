/*
 * Activity showing the pre-exam preparation details for one check. It takes the preparation bean
 * and a gastroscopy id from the launching intent, puts the bean's type followed by a fixed suffix
 * into the navigation title, and on click either opens the mental-state assessment screen or shows
 * the bean's guide URL in WebActivity. The Butter Knife binding attaches the two click targets
 * declared in the OnClick annotation.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.GastroReadyInfoBean;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.IntentUtils;

public class StomachReadyDetail extends BaseActivity {
    /**
     * Read from the "bean" extra in initData and later used for the title and the guide URL.
     */
    private GastroReadyInfoBean readyInfo;
    private String gastroscopyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stomach_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title on the next lines dereferences readyInfo, so launching without a serializable
        // "bean" extra fails in initData.
        readyInfo = (GastroReadyInfoBean) getIntent().getSerializableExtra("bean");
        gastroscopyId = getIntent().getStringExtra("gastroscopyId");
        setNavTitle(readyInfo.getType() + "检查前准备");
    }

    @Override
    protected void initViews() {
    }

    /**
     * Both ids go to this one method; the switch on view.getId() picks the action, and any other
     * id does nothing.
     */
    @OnClick({R.id.ll_mental, R.id.img_guide_url})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_mental:    // 心理状态评估
                bundle = new Bundle();
                bundle.putString("gastroscopyId", gastroscopyId);
                // An empty string is passed as the medicine name through putSerializable, so the
                // receiver gets a String under "medicineName".
                bundle.putSerializable("medicineName", "");
                IntentUtils.startActivity(activity, GastroMentalActivity.class, bundle);
                break;
            case R.id.img_guide_url:
                bundle = new Bundle();
                bundle.putString("title", getResources().getString(R.string.str_prapare));
                // Passes share=false and the string resource as the title together with the URL to
                // WebActivity.
                bundle.putBoolean("share", false);
                bundle.putString("url", readyInfo.getGuideUrl());
                IntentUtils.startActivity(this, WebActivity.class, bundle);
                break;
        }
    }
}
