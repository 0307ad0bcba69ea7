/*
 * Searches hospitals by the typed name and lists the results. The adapter is built once over the
 * hospitals list, and each search refills that same list in place, then marks the adapter editable
 * and refreshes it.
 */
package com.obletia.digestionpatient.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.HospitalData;
import com.obletia.digestionpatient.bean.HospitalBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.adapter.ReservationOrderAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索医院：按名称查询可预约胃肠镜的医院，点击进入医院详情
 */
public class HospitalQueryListActivity extends BaseActivity {

    private EditText etQuery;
    private ReservationOrderAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled rather than replaced.
     */
    private List<HospitalBean> hospitals = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_query_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("搜索医院");
    }

    @Override
    protected void initViews() {
        etQuery = findViewById(R.id.et_hospital_query);
        RecyclerView rv = findViewById(R.id.rv_hospital_query);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReservationOrderAdapter(this, hospitals);
        rv.setAdapter(adapter);
        // Any editor action, such as the keyboard's search or done key, runs a search; returning
        // true consumes the event.
        etQuery.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
    }

    private void search() {
        // The trimmed text is sent even when empty; the other arguments are the same for every
        // search.
        ApiClient.getInstance().create(ApiService.class)
                .searchHospitalData(SpUtils.getString(this, "patientAppId"), etQuery.getText().toString().trim(), "", null, null, 0, 1)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<HospitalData>>() {
                    @Override
                    protected void onSuccess(Object response) {
                        List<HospitalBean> records = ((HospitalData) response).getRecords();
                        // Clearing first replaces the old results; a null records list leaves the
                        // list empty instead of failing.
                        hospitals.clear();
                        if (records != null) {
                            hospitals.addAll(records);
                        }
                        // Rows open the hospital detail only while the adapter is editable.
                        adapter.editable = true;
                        adapter.setData(hospitals, true);
                        // Called after setData to redraw the rows.
                        adapter.notifyDataSetChanged();
                    }

                    // A failed search keeps the previous results on screen.
                    @Override
                    protected void onFailure(String msg) {
                    }
                });
    }
}
