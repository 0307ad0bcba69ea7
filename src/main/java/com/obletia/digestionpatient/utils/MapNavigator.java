/*
 * Opens navigation to a destination only after the user confirms in a dialog. If a particular map
 * client is installed, the VIEW intent carries that client's route-planning URI; otherwise it
 * carries a web navigation page for a browser.
 */
package com.obletia.digestionpatient.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;

import com.flyco.dialog.widget.NormalDialog;
import com.obletia.digestionpatient.R;

/**
 * 地图导航
 */
public class MapNavigator {

    /**
     * 导航到目的地
     *
     * @param context 上下文
     * @param lat     纬度
     * @param lon     经度
     * @param addr    位置
     */
    public static void navigateTo(Context context, String lat, String lon, String addr) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // Values go into the URI as given: the app URI takes latitude then longitude, while the
        // web URI below takes longitude, latitude, then the address.
        if (ScreenUtils.isAppInstalled(context, "com.autonavi.minimap")) {

            // 若安装了高德地图客户端，直接调起
            intent.setData(Uri.parse("amapuri://route/plan/?sourceApplication=" + ScreenUtils.getAppName(context) + "&dlat=" + lat + "&dlon=" + lon + "&dname=" + addr + "&dev=0&t=1"));
            showNavigationDialog(context, "\n前往高德地图为您导航\n", intent);

        } else {

            // 若没有安装高德地图客户端，则用浏览器打开高德地图页面
            intent.setData(Uri.parse("http://uri.amap.com/navigation?to=" + lon + "," + lat + "," + addr + "&&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0"));
            showNavigationDialog(context, "\n打开浏览器为您导航\n", intent);
        }
    }

    /**
     * Builds a title-less, centred dialog at 0.85 width scale; the intent runs only from the
     * second button.
     */
    private static void showNavigationDialog(Context context, String content, Intent intent) {

        NormalDialog dialog = new NormalDialog(context);

        // Order matters: the first label pairs with the first click listener, which only
        // dismisses, and the second with the one that launches.
        String titles[] = {"拒绝", "前往"};

        dialog.isTitleShow(false)
                .bgColor(ContextCompat.getColor(context, R.color.colorWhite))
                .cornerRadius(10f)
                .content(content)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(ContextCompat.getColor(context, R.color.colorBlackText))
                .dividerColor(ContextCompat.getColor(context, R.color.colorDivider))
                .btnTextSize(new float[]{15.5f, 15.5f})
                .btnText(titles)
                .btnTextColor(
                        ContextCompat.getColor(context, R.color.colorMain),
                        ContextCompat.getColor(context, R.color.colorMain))
                .btnPressColor(ContextCompat.getColor(context, R.color.colorBackground))
                .widthScale(0.85F)
                .show();

        // Touching outside closes the dialog without launching anything.
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnBtnClickL(
                () -> dialog.dismiss(),
                () -> {
                    dialog.dismiss();
                    context.startActivity(intent);
                });
    }
}
