/*
 * Shows the patient's collected hospitals in a pull-to-refresh list and lets each row's collect
 * mark be toggled. initData reads the stored patientAppId, then loadHospitals fetches the list and
 * refills the hospitals list that the adapter draws from, and finishRefresh stops the spinner and
 * picks the empty or content view. A toggle sends the opposite collect value and changes the bean
 * only after the server accepts it.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.HospitalBean;
import com.obletia.digestionpatient.bean.HospitalData;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.adapter.ReservationOrderAdapter;
import com.obletia.digestionpatient.ui.base.BaseFragment;
import com.obletia.digestionpatient.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏-医院：收藏的医院列表，点收藏可取消或重新收藏
 */
public class MyCollectionHospitalListFragment extends BaseFragment {

    private SmartRefreshLayout srl;
    private MultipleStatusView msv;
    private ReservationOrderAdapter adapter;
    /**
     * Refilled in place on each load rather than replaced; the same instance goes to the adapter
     * at construction and again through setData.
     */
    private List<HospitalBean> hospitals = new ArrayList<>();
    private String appId;

    /**
     * The rows use the adapter's own item_hospital_order layout, so the layout and tag are not
     * kept.
     */
    public static MyCollectionHospitalListFragment newInstance(String title, int layoutId, String tag) {
        return new MyCollectionHospitalListFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View root) {
        srl = root.findViewById(R.id.srl_common_list);
        msv = root.findViewById(R.id.msv_common_list);
        RecyclerView rv = root.findViewById(R.id.rv_common_list);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReservationOrderAdapter(getActivity(), hospitals);
        rv.setAdapter(adapter);
        adapter.setOnCollectListener(new ReservationOrderAdapter.OnCollectListener() {
            // Only this three-argument callback is acted on; the two-argument one is left empty.
            @Override
            public void onCollectChanged(int position, HospitalBean bean, boolean editable) {
                toggleCollect(bean);
            }

            @Override
            public void onCollectChanged(int position, HospitalBean bean) {
            }
        });
    }

    @Override
    protected void initData() {
        // appId has to be read before the first load, since both requests send it.
        appId = SpUtils.getString(getActivity(), "patientAppId");
        // Only refresh is enabled, and every load replaces the whole list.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(refreshLayout -> loadHospitals());
        loadHospitals();
    }

    private void loadHospitals() {
        ApiClient.getInstance().create(ApiService.class).findCollectHospitals(appId, null, null, "1")
                .compose(RxSchedulers.ioMain())
                .as(bindLifecycle())
                .subscribe(new ApiObserver2<BaseBean<HospitalData>>() {
                    @Override
                    protected void onSuccess(Object response) {
                        // The response is cast to HospitalData, the payload of this call; null
                        // records leave the list empty.
                        List<HospitalBean> records = ((HospitalData) response).getRecords();
                        hospitals.clear();
                        if (records != null) {
                            hospitals.addAll(records);
                        }
                        // editable is set before setData and the notify, so the redraw already
                        // uses it.
                        adapter.editable = true;
                        adapter.setData(hospitals, true);
                        adapter.notifyDataSetChanged();
                        finishRefresh();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // A failed load still ends the refresh, and shows the empty view if
                        // nothing had been loaded before.
                        finishRefresh();
                    }
                });
    }

    private void finishRefresh() {
        srl.finishRefresh();
        // Checked after every load, so a refresh that returns nothing switches back to the empty
        // view.
        if (hospitals.size() == 0) {
            msv.showEmpty();
        } else {
            msv.showContent();
        }
    }

    /**
     * 收藏/取消收藏：1 收藏，0 取消
     */
    private void toggleCollect(final HospitalBean bean) {
        // Anything but the string "1" counts as not collected: "1" sends 0, while "0", null or any
        // other value sends 1.
        final int newCollect = "1".equals(bean.getCollect()) ? 0 : 1;
        ApiClient.getInstance().create(ApiService.class).collectHospital(appId, bean.getId(), newCollect, 0)
                .compose(RxSchedulers.ioMain())
                .as(bindLifecycle())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object response) {
                        // The bean changes only on success, so a failed call leaves it as it was;
                        // the list is not redrawn here, but the bean holds the new value for the
                        // next toggle.
                        bean.setCollect(newCollect + "");
                        Toast.makeText(context, getResources().getString(newCollect == 1
                                ? R.string.str_toast_collection_success : R.string.str_cancel_collection), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFailure(String msg) {
                    }
                });
    }
}
