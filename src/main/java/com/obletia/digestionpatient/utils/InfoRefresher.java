/*
 * Re-reads the signed-in patient's profile from the server, using the patientAppId stored in
 * preferences, and writes the profile fields back into the same preferences. The request runs on
 * the IO scheduler and the result is handled on the main thread, so the writes happen there. A
 * failure is ignored, and the stored values stay as they were.
 */
package com.obletia.digestionpatient.utils;

import android.content.Context;

import com.obletia.digestionpatient.MyApplication;
import com.obletia.digestionpatient.bean.PersonalInfoBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.network.api.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 资料修改后，从服务器重新读取登录患者的资料存入 SP
 */
public class InfoRefresher {

    public static void refresh() {
        final Context context = MyApplication.appContext;
        ApiClient.createRetrofit().create(ApiService.class)
                .getPatientProfile(SpUtils.getString(context, "patientAppId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver2<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // ApiObserver2 is typed to Object, so the payload is cast here.
                        // SpUtils.put picks the stored type from each value, so a field that
                        // arrives as an Integer is stored as an int, and SpUtils.getString still
                        // reads it back as text.
                        PersonalInfoBean.ProfileBean profile = ((PersonalInfoBean) data).getProfile();
                        SpUtils.put(context, "name", profile.getName());
                        SpUtils.put(context, "sex", profile.getSex());
                        SpUtils.put(context, "birthday", profile.getBirthday());
                        SpUtils.put(context, "avatar", profile.getAvatar());
                        SpUtils.put(context, "idcardNo", profile.getIdcardNo());
                        SpUtils.put(context, "city", profile.getCity());
                        SpUtils.put(context, "cityName", profile.getCityName());
                        SpUtils.put(context, "mobile", profile.getMobile());
                    }

                    @Override
                    protected void onFailure(String msg) {
                    }
                });
    }
}
