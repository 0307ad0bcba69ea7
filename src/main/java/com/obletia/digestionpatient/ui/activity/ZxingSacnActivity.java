/*
 * QR scanning screen. initData swaps a CaptureFragment with a custom layout into the container and
 * gives it scanCallback. On a successful scan the device vibrates, then the result is handled by
 * its text. A result starting with "http" opens a viewer intent. A result containing ';' is split
 * into hospital and office ids, sent to the API, and the reply is forwarded to
 * QuicklyOrderActivity. Any other text is shown in tv_result. The flash button toggles the torch
 * through flashOn.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiListSubscriber;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.QuicklyOrderActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.ui.CaptureFragment;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZxingSacnActivity extends BaseActivity {
    @BindView(R.id.tv_scan_result)
    TextView tv_result;

    /**
     * Holds the state last requested, not a state the device confirmed. It is flipped before the
     * switch call, so if the switch throws, the flag stays flipped.
     */
    private boolean flashOn = false;//闪光灯开关
    @Override
    public int getLayoutId() {
        return R.layout.activity_zxing_sacn;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("扫一扫");
        //替换扫描控件
        CaptureFragment cameraFragment = XQRCode.getCaptureFragment(R.layout.layout_custom_camera);
        cameraFragment.setAnalyzeCallback(scanCallback);
        // replace drops any fragment already in fl_my_container. commit is asynchronous, so the
        // fragment attaches after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, cameraFragment).commit();
    }

    QRCodeAnalyzeUtils.AnalyzeCallback scanCallback = new QRCodeAnalyzeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            //震动
            vibrate();
            //业务逻辑
            Logger.d("扫描结果：" + result);
            // The "http" prefix matches both http and https addresses.
            if(result.startsWith("http")){
                Toast.makeText(activity, "result:" + result, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result)));
            }else{
                if(result.contains(";")){
                    // Only the first two pieces are used. For "12;34;56", values[0] is "12" and
                    // values[1] is "34". For "12;", split drops the trailing empty piece and
                    // returns only ["12"], so values[1] throws; the outer catch prints it and
                    // nothing else happens.
                    String[] values = result.split(";");
                    try {
                        // A new Retrofit client is built for each scan that reaches this branch.
                        ApiService api = ApiClient.createRetrofit().create(ApiService.class);
                        api.submitQrCodeInformation(values[0],values[1])
                                .compose(RxSchedulers.getSchedulerTransformer())
                                .as(bindUntilDestroy())
                                .subscribe(new ApiListSubscriber<BaseBean>() {
                                    @Override
                                    protected void onSuccess(Object o) {
                                        //在此处理业务
                                        String officeName = "";
                                        String appointmentTime = "";
                                        String hospitalName = "";
                                        //将map转化成string
                                        Gson gson = new GsonBuilder()
                                                .enableComplexMapKeySerialization()
                                                .create();
                                        String json = gson.toJson((Map) o);

                                        try {
                                            JSONObject jsonObject = new JSONObject(json);
                                            officeName = jsonObject.getString("officeName");
                                            appointmentTime = jsonObject.getString("appointmentTime");
                                            hospitalName = jsonObject.getString("hospitalName");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // hospitalId and officeId come from the scanned text, not
                                        // from the server reply. TAG 1 is passed to
                                        // QuicklyOrderActivity alongside the title.
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("hospitalName", hospitalName);
                                        bundle1.putString("officeName", officeName);
                                        bundle1.putString("appointmentTime", appointmentTime);
                                        bundle1.putString("hospitalId",values[0]);
                                        bundle1.putString("officeId",values[1]);
                                        bundle1.putString("title",getResources().getString(R.string.str_quickly_order));
                                        bundle1.putInt("TAG",1);
                                        IntentUtils.startActivityWithExtras(ZxingSacnActivity.this, QuicklyOrderActivity.class, bundle1);
                                    }

                                    @Override
                                    protected void onFailure(String errorMsg) {


                                    }
                                });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    tv_result.setText("扫描结果: " + result);
                }

            }
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed analysis shows a short toast and leaves the scanner open.
            Toast.makeText(activity, "失败", Toast.LENGTH_SHORT).show();
        }
    };



    private void vibrate() {
        //震动
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    @OnClick(R.id.btn_flash_light)
    public void onViewClicked() {
        flashOn = !flashOn;
        try {
            // A RuntimeException from the switch is shown as a toast saying the device has no
            // flash.
            XQRCode.switchFlashLight(flashOn);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(activity, "设备不支持闪光灯!", Toast.LENGTH_SHORT).show();
        }
    }

}
