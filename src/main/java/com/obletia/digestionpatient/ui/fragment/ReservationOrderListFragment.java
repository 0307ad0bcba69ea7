/*
 * Shows a paged, pull-to-refresh list of hospitals from the searchHospitalData API, sorted by an
 * orderType taken from the tab name and sent with the device's coordinates. initView starts
 * location updates, may ask for location permission, fills the coordinates through initLocation
 * and binds hospitalList to the adapter. initData reads the arguments, loads the first page and
 * wires refresh and load-more. Those callbacks and loadHospitals share hospitalList and pageIndex:
 * page 1 replaces the list, later pages append to it, and each successful load advances pageIndex.
 * Visibility changes register or unregister RxBus, and toggling an item's collect flag calls a
 * second API and updates the bean.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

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
import com.obletia.digestionpatient.utils.RecyclerViewNoBugLinearLayoutManager;
import com.obletia.digestionpatient.utils.SpUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共列表
 */
public class ReservationOrderListFragment extends BaseFragment {

    /**
     * Pull-to-refresh and load-more both start from this layout, and updateRefreshState ends both
     * of their animations.
     */
    @BindView(R.id.srl_common_list)
    SmartRefreshLayout srl;
    @BindView(R.id.rv_common_list)
    RecyclerView rv;
    /**
     * Switches between the empty view and the content view, based on whether hospitalList holds
     * any items after each load.
     */
    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;
    private ReservationOrderAdapter adapter;
    /**
     * Bundle key for the tab name. newInstance writes it and initData reads it back, so both sides
     * use this one constant.
     */
    private final static String orderTabKey = ReservationOrderListFragment.class.getSimpleName();
    private boolean registered;
    /**
     * Overwritten in initData from the arguments. If the key is missing, getString returns null,
     * the equals call throws inside initData's try, and the first load never starts.
     */
    private String tabName = "-3";
    private int layoutId5;
    private String keyword = "";
    private String appId;
    private String unusedValue;
    private int collectStatus;
    /**
     * Minimum gap between two accepted refresh or load-more triggers, compared against
     * lastRefreshTime.
     */
    private final int refreshIntervalMs = 1000;
    protected boolean isVisibleToUser;
    /**
     * Static, so every instance of this fragment shares it. A refresh in one tab at t=5000 causes
     * a load-more in another tab at t=5600 to be ignored, because 600 is not more than 1000.
     */
    private static long lastRefreshTime = 0;
    private String tag;

    /**
     * Sent to searchHospitalData. It is 0 for str_order_tab_l, 1 for str_order_tab_2, and stays 0
     * for any other tab name.
     */
    private int orderType = 0;
    /**
     * The next page to request. It starts at 1, goes back to 1 on refresh, and rises by one after
     * each successful load.
     */
    private int pageIndex = 1;
    /**
     * The adapter holds this same list instance, so every change to it is followed by a notify
     * call or by setData.
     */
    private List<HospitalBean> hospitalList = new ArrayList<>();
    /**
     * Boxed and null until initLocation runs. That method sets them either to the last known fix
     * or to the fixed defaults.
     */
    private Double longitude, // 经度
            latitude;  // 纬度
    private LocationManager locationManager;
    private String locationProvider;
    private Context context2;
    private LocationUpdateListener locationUpdateListener;

    /**
     * Providers that were enabled when initView ran. promptEnableGps checks this snapshot later.
     */
    List<String> providers = new ArrayList<>();

    /**
     * In meters, so calculateDistance returns meters.
     */
    private final double EARTH_RADIUS = 6378137.0;//赤道半径

    /**
     * Packs the tab name, layout id and tag into the arguments that initData reads. Returns null
     * if construction throws.
     */
    public static ReservationOrderListFragment newInstance(String typeName,
                                                           int layoutId, String tag) {
        ReservationOrderListFragment photoListFragment = null;
        try {
            Bundle args = new Bundle();
            args.putString(orderTabKey, typeName);
            args.putString("tag", tag);
            args.putInt("layoutId", layoutId);
            photoListFragment = new ReservationOrderListFragment();
            photoListFragment.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoListFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {

        //获取locationManager对象
        locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);

        // Listens on GPS only when fine location is granted. A minTime and minDistance of 0 ask
        // for every fix the provider delivers, and onDestroy removes the listener.
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationUpdateListener = new LocationUpdateListener();
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    0,
                    0,
                    locationUpdateListener);
        }


        //获取位置信息提供者
        providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {

        }
        // The request depends on whether the network provider is enabled, not on the current grant
        // state. Code 100 is answered in onRequestPermissionsResult.
        if (!providers.contains(LocationManager.NETWORK_PROVIDER)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        }

        //请求定位
        initLocation();

        context2 = getContext();
        RecyclerViewNoBugLinearLayoutManager mLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(mLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());

        // Both the constructor and setData get hospitalList itself, not a copy made here.
        adapter = new ReservationOrderAdapter(getActivity(), hospitalList);

        rv.setAdapter(adapter);

        adapter.setData(hospitalList, true);
        // Only the three-argument callback toggles the collect state; the two-argument one does
        // nothing.
        adapter.setOnCollectListener(new ReservationOrderAdapter.OnCollectListener() {
            @Override
            public void onCollectChanged(int position, HospitalBean bean, boolean isCollect) {
                toggleCollect(bean);

            }

            @Override
            public void onCollectChanged(int position, HospitalBean bean) {

            }
        });

    }

    @Override
    protected void initData() {
        try {
            appId = SpUtils.getString(getActivity(), "patientAppId");
            Bundle arguments = getArguments();
            tabName = arguments.getString(orderTabKey);
            layoutId5 = arguments.getInt("layoutId", 0);
            tag = arguments.getString("tag", "");
            // Load-more never fires while the items don't fill the screen. Auto load-more starts
            // onLoadMore when the user scrolls to the bottom.
            srl.setEnableLoadMoreWhenContentNotFull(false);
            srl.setEnableAutoLoadMore(true);

            if (tabName.equals(getResources().getString(R.string.str_order_tab_l))) {
                orderType = 0;
            } else if (tabName.equals(getResources().getString(R.string.str_order_tab_2))) {
                orderType = 1;
            }
            loadHospitals();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 刷新和加载数据
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // A call inside the 1000 ms window returns without calling updateRefreshState. For
            // example, with lastRefreshTime at 10000 and the clock at 10800, the gap of 800 is
            // skipped.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l1 = currentTimeMillis - lastRefreshTime;
                    if ((l1) > refreshIntervalMs) {

                        lastRefreshTime = currentTimeMillis;
                        if (isVisibleToUser && TextUtils.isEmpty(keyword)) {
                            loadHospitals();
                        }
                        // Runs right after the request starts, before any response, and runs again
                        // when the response arrives.
                        updateRefreshState();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                try {
                    // The reset happens before the throttle check. Even a refresh that gets
                    // throttled makes the next accepted load start from page 1.
                    pageIndex = 1;
                    // Stays false until a successful response sets it back to true.
                    adapter.editable = false;
                    long currentTimeMillis = System.currentTimeMillis();
                    long l1 = currentTimeMillis - lastRefreshTime;
                    if ((l1) > refreshIntervalMs) {
                        lastRefreshTime = currentTimeMillis;
                        if (TextUtils.isEmpty(keyword)) {
                            loadHospitals();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Keeps isVisibleToUser current, which gates onLoadMore, and ties RxBus registration to
        // whether the fragment is visible.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (isVisibleToUser) {
                this.isVisibleToUser = true;
                registerBus();
            } else {
                this.isVisibleToUser = false;
                unregisterBus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterBus() {
        RxBus.getDefault().unregister(this);
    }

    private void registerBus() {
        try {
            registered = true;
            RxBus.getDefault().register(this);
            // Becoming visible with no items loaded resets paging, so the next load starts from page 1.
            if (hospitalList.isEmpty()) {
                pageIndex = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取列表
     */
    private void loadHospitals() {


        // Requests page pageIndex with appId, two empty strings, the coordinates and orderType.
        // bindLifecycle ties the subscription to the fragment's lifecycle.
        ApiClient.getInstance().create(ApiService.class).searchHospitalData(appId, "", "", longitude, latitude, orderType, pageIndex)
                .compose(RxSchedulers.ioMain()).as(bindLifecycle())
                .subscribe(new ApiObserver2<BaseBean<HospitalData>>() {

                    @Override
                    protected void onSuccess(Object o) {
                        try {
                            adapter.editable = true;
                            // The payload arrives as Object. Anything other than HospitalData
                            // throws a ClassCastException, the catch absorbs it, and pageIndex is
                            // not advanced.
                            HospitalData data = (HospitalData) o;
                            List<HospitalBean> list = data.getRecords();
                            // A refresh swaps the whole list. For an append, with 10 items present
                            // and 10 arriving, size is 10 and the call passes start 10 and count
                            // 20.
                            if (pageIndex == 1) {
                                hospitalList.clear();
                                // A null records list on page 1 leaves hospitalList empty, so
                                // updateRefreshState shows the empty view.
                                if (list != null)
                                    hospitalList.addAll(list);
                                adapter.setData(hospitalList, true);
                                adapter.notifyDataSetChanged();
                            } else {
                                int size = hospitalList.size();
                                if (list != null)
                                    hospitalList.addAll(list);
                                adapter.notifyItemRangeChanged(size, hospitalList.size());

                            }
                            updateRefreshState();
                            // Advances even when the page came back empty or null, so the next
                            // load-more asks for the following page.
                            pageIndex++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFailure(String message) {
                        // pageIndex stays unchanged on failure, so the next load asks for the same
                        // page again. The view shows empty or content depending on what is already
                        // loaded.
                        updateRefreshState();
                    }
                });
    }

    /**
     * 更新刷新状态
     */
    private void updateRefreshState() {
        try {
            // Only srl is null-checked; an exception from msv is absorbed by the catch.
            if (srl != null) {
                srl.finishRefresh();
                srl.finishLoadMore();
            }
            if (hospitalList.size() == 0) {
                msv.showEmpty();
            } else {
                msv.showContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drawable 转Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        // A drawable with no intrinsic size reports -1, and Bitmap.createBitmap throws
        // IllegalArgumentException for a width or height that is not positive.
        int h = drawable.getIntrinsicHeight();

        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales source into a dstWidth by dstHeight bitmap through a shader matrix. It fills a
     * rounded rectangle inset by strokeWidth and, when strokeWidth is positive, outlines it in
     * green. Returns null for a null source.
     */
    public static Bitmap createRoundedBitmap(final Bitmap source, final int dstWidth,
                                             final int dstHeight, int radius, int strokeWidth) {
        if (source == null) {
            return null;
        }

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        Matrix matrix = new Matrix();
        // For example, a 200x100 source drawn at 100x100 gets a scale of 0.5 horizontally and 1.0
        // vertically, so the image is stretched rather than cropped.
        matrix.setScale(dstWidth * 1.0f / sourceWidth, dstHeight * 1.0f / sourceHeight);

        Bitmap temp = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(temp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); //设置边缘光滑，去掉锯齿

        // CLAMP repeats the edge pixels wherever the shape reaches past the scaled source.
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        // With a 100x100 target and strokeWidth 4, the rectangle runs from 4,4 to 96,96.
        RectF rect = new RectF(strokeWidth, strokeWidth, dstWidth - strokeWidth, dstHeight - strokeWidth);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The stroke is centered on the rectangle's outline, so it covers strokeWidth/2 inside and
        // strokeWidth/2 outside that edge.
        if (strokeWidth > 0) {
            Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            erasePaint.setColor(Color.GREEN);
            erasePaint.setStyle(Paint.Style.STROKE);
            erasePaint.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(rect, radius, radius, erasePaint);
        }
        return temp;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is null when fine location was not granted in initView, and then there is
        // nothing to remove.
        if (locationManager != null && locationUpdateListener != null) {
            locationManager.removeUpdates(locationUpdateListener);
        }
    }


    //初始化定位
    private void initLocation() {
        //获取locationManager对象
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //获取位置信息提供者
        List<String> providers = locationManager.getProviders(true);
        // Prefers GPS, then network. When neither is enabled it still names GPS, so
        // getLastKnownLocation most likely returns null and the defaults apply.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            locationProvider = LocationManager.GPS_PROVIDER;
        }


        // The defaults and early return apply only when both fine and coarse location are denied.
        // If either one is granted, the code goes on to read the last known location.
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && android.support.v4.app.ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            //默认经纬度
            longitude = 113.535157;
            latitude = 34.764727;
            return;
        }

        //获取最后一次位置信息
        Location location = locationManager.getLastKnownLocation(locationProvider);
        // Null when the chosen provider has no cached fix.
        if (location != null) {
            //不为空,取该位置经纬度
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        } else {
            //默认经纬度
            longitude = 113.535157;
            latitude = 34.764727;
        }

    }

    /**
     * 半正矢公式计算两点距离
     */
    private double calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        // Haversine distance along a sphere of radius EARTH_RADIUS. Inputs are in degrees and are
        // turned into radians by rad.
        double Lat1 = rad(lat1); // 纬度
        double Lat2 = rad(lat2);
        double a = Lat1 - Lat2;//两点纬度之差
        double b = rad(lon1) - rad(lon2); //经度之差
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));//计算两点距离的公式
        s = s * EARTH_RADIUS; //弧长乘地球半径
        // Math.round returns a long, and dividing it by the int 10000 is integer division, so the
        // result is whole meters. For example, 1234.56789 becomes 12345679 and then 1234.0.
        s = Math.round(s * 10000) / 10000; //单位为米
        return s;

    }

    /**
     * Degrees to radians: 180 gives π and 90 gives π/2.
     */
    private double rad(double d) {
        return d * Math.PI / 180.0;
    }

    //绑定监听状态(开启关闭后触发)
    private class LocationUpdateListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // These locals shadow the fields and are discarded. The longitude and latitude fields
            // change only in initLocation.
            String latitude = Double.toString(location.getLatitude());
            String longitude = Double.toString(location.getLongitude());
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the grant results along, but promptEnableGps does not read them.
        promptEnableGps(requestCode, permissions, grantResults);
    }

    private void promptEnableGps(int requestCode, String[] permissions, int[] grantResults) {
        // 100 matches the request code used in initView. The dialog appears whenever either GPS or
        // network was missing from the providers snapshot, whatever the user granted.
        if (requestCode == 100) {
            if (!providers.contains(LocationManager.GPS_PROVIDER) || !providers.contains(LocationManager.NETWORK_PROVIDER)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("GPS设置");
                builder.setMessage("需要使用当前位置，请先打开定位设置");
                builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /*开启定位*/
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        Toast.makeText(context, "打开后退出，直接点击返回键即可；若不打开返回下次将再次出现", Toast.LENGTH_LONG).show();
                        startActivityForResult(intent, 0);

                    }
                });
                builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        }
    }

    /**
     * 收藏/取消收藏
     */
    private void toggleCollect(final HospitalBean bean) {

        // A null or empty value counts as "0", meaning not collected.
        String collect = bean.getCollect(); // 是否收藏  1：收藏    0 ：取消收藏

        if (TextUtils.isEmpty(collect)) {
            collect = "0";
        }
        // "0" becomes 1 (collect). "1" and any other non-empty string become 0 (uncollect).
        int newCollect = collect.equals("0") ? 1 : 0; // 是否收藏 1 是, 0 否

        // Effectively final copies, so the anonymous observer below can read them.
        String finalCollect = collect;
        int finalNewCollect = newCollect;

        ApiClient.getInstance().create(ApiService.class).collectHospital(appId, bean.getId(), newCollect, 0)
                .compose(RxSchedulers.ioMain()).as(bindLifecycle())
                .subscribe(new ApiObserver2<BaseBean>() {

                    @Override
                    protected void onSuccess(Object o) {

                        // 设置显示相反
                        bean.setCollect(finalNewCollect + "");

                        // The old value picks the toast: an old "0" gives the success toast,
                        // anything else the cancel toast. Either way collectStatus ends equal to
                        // finalNewCollect.
                        collectStatus = finalCollect.equals("0") ? 0 : 1;
                        if (collectStatus == 1) {
                            collectStatus = 0;
                            Toast.makeText(context, getResources().getString(R.string.str_cancel_collection), Toast.LENGTH_SHORT).show();
                        } else {
                            collectStatus = 1;
                            Toast.makeText(context, getResources().getString(R.string.str_toast_collection_success), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        // On failure the bean keeps its old collect value.
                        Toast.makeText(context, "收藏错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
