/*
 * Shows the gastroscopy appointment notice and offers two actions. It reads the hospital id,
 * notice text and appointment time from the starting intent, shows the text in a scroll view, and
 * loads a web page beside it. The confirm button passes the hospital id and time on to
 * StomachReservationActivity. The action-bar text renders the notice ScrollView into a bitmap,
 * writes it as a PNG to external storage, and hands a media content Uri for it to a system share
 * chooser.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.ImageUtils;
import com.obletia.digestionpatient.utils.IntentUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;

public class StomachReservationInformActivity extends BaseActivity {
    @BindView(R.id.tv_must_know_act)
    TextView tv_MustKonw;
    @BindView(R.id.cb_protocol_act)
    CheckBox cb_Protocol;
    @BindView(R.id.btn_sure_act)
    Button btn_Sure;
    @BindView(R.id.actionbar_tv_plus)
    TextView rightText;
    @BindView(R.id.web_must_know_act)
    WebView webMustKnowAct;
    @BindView(R.id.tv_must_know_sc)
    ScrollView ScMustKonw;
    private String officeId = "";//医院id
    private Context context;
    private String instruction = "";//注意事项
    private String appointmentTime = "";//预约时间
    private String remark = "";
    /**
     * Reused on every confirm click; the same two keys are overwritten each time, so it carries
     * only the latest values.
     */
    private Bundle extras = new Bundle();
    @Override
    public int getLayoutId() {
        return R.layout.activity_stomach_reservation_inform;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        setNavTitleAndPlusText(getResources().getString(R.string.str_wei_chang_jing_yu_yue_must), "分享");
        // The starting intent must carry extras, or getExtras() returns null and this line throws.
        // A missing key replaces the empty default with null.
        officeId = getIntent().getExtras().getString("officeId");
        instruction = getIntent().getExtras().getString("Instruction");
        appointmentTime = getIntent().getExtras().getString("appointmentTime");

        //监听协议勾选状态，勾选结果暂不处理
        RxCompoundButton.checkedChanges(cb_Protocol).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        });
    }

    @Override
    protected void initViews() {
        tv_MustKonw.setText(instruction);
        webMustKnowAct.getSettings().setJavaScriptEnabled(true);//支持js
        webMustKnowAct.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webMustKnowAct.loadUrl("http://web.example/gasdep/html/patient/gastroscopy/appoinment.html");
    }
    @OnClick({R.id.cb_protocol_act, R.id.btn_sure_act, R.id.actionbar_tv_plus})
    public void onViewClicked(View view) {
        // Clicks on the protocol checkbox also arrive here but fall to default and do nothing.
        switch (view.getId()) {
            case R.id.btn_sure_act:
                try {
                    extras.putString("officeId", officeId);
                    extras.putString("appointmentTime", appointmentTime);
                    // Any exception from starting the next page is only logged, and the user stays
                    // on this screen.
                    IntentUtils.startActivity(StomachReservationInformActivity.this, StomachReservationActivity.class, extras);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.actionbar_tv_plus:
                try {
                // If the ScrollView has not been laid out, its width or total height is 0.
                // Bitmap.createBitmap then throws, and the catch below logs it without sharing.
                Bitmap bitmap = captureScrollView(ScMustKonw);
                File file = saveBitmap("imgNotice", bitmap);
                    if (file != null) {
                        // The receiving app gets this content Uri through EXTRA_STREAM, not the
                        // file path.
                        Uri uri = ImageUtils.getMediaUri(
                                activity, file);

                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(shareIntent, "分享"));
                    } else {
                        Toast.makeText(StomachReservationInformActivity.this,"分享功能异常，请联系系统管理员",Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
    //scroll 转bitmap
    public static Bitmap captureScrollView(ScrollView scrollView) {
        // Sums the heights of all children, so the bitmap covers the whole scrolled content rather
        // than the visible part. For example, one child 2400 px tall in a 1080 px wide view gives
        // a 1080 × 2400 bitmap.
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // RGB_565 has no alpha, so areas left transparent would come out black; the white
            // background stays on the live views after capture.
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        /**
         * public void draw (Canvas canvas)
         * 功能描述 : 把当前的组件画在给定的画布上
         * 参数 : canvas Canvas: 用来组件的画布。
         * 返回值 : void
         */
        scrollView.draw(new Canvas(bitmap));
        return bitmap;
    }
    /**
     * Writes bt as a PNG named bitName plus ".png" in the external storage root, replacing any
     * existing file. Returns that file, or null if any step throws.
     */
    public File saveBitmap(String bitName, Bitmap bt) {
        FileOutputStream fos = null;
        File file = null;
        try {
            File dirs = new File("/sdcard/");
            if (!dirs.exists()) {
                dirs.mkdir();
            }
            file = new File("/sdcard/" + bitName + ".png");
            ImageUtils.getMediaUri(
                    StomachReservationInformActivity.this, file);
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 is ignored.
            bt.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    /**
     * Looks up the MediaStore image row whose DATA column equals the file's absolute path and
     * returns its content Uri. When no row matches, it inserts one with that path and returns the
     * new row's Uri, which is null if the insert fails.
     */
    public static Uri getMediaUri(Context mContext, File mTakePhotoFile) {
        String path = mTakePhotoFile.getAbsolutePath();
        Cursor cursor = mContext.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID},
                MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{path}, null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Appends the row's _ID to the external images base Uri, so a row with id 57
                // yields that base followed by "/57".
                uri = Uri.withAppendedPath(
                        Uri.parse("content://media/external/images/media"),
                        "" + cursor.getInt(cursor
                                .getColumnIndex(MediaStore.MediaColumns._ID)));

            }
            cursor.close();
        }
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            uri = mContext.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return uri;
    }
}
