/*
 * Shows a read-only confirmation screen for a booking and, on agreement, hands the booking details
 * on to OnlinePayActivity. initData copies the booking text, ids, fee and five LocalMedia lists
 * out of the launching intent's extras. initViews fills the header texts, builds two horizontal
 * image strips, and posts work to a main-looper Handler. That posted work loads the patient's
 * history through SpUtils, hides empty rows and loads the three single-image thumbnails. Tapping
 * any image opens a shared dialog, whose bitmap comes from loadScaledBitmap and then
 * compressBitmap; onPause drops any posts that have not yet run.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obletia.digestionpatient.MyApplication;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.bean.SerializableMap;
import com.obletia.digestionpatient.cache.DrawableCache;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.ui.adapter.ImageGridAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout field below is bound by ButterKnife, and each "ll_" LinearLayout is the row that
 * gets hidden or shown for its matching TextView, ImageView or RecyclerView.
 */
public class StomachReservationConfirmAfterActivity extends BaseActivity {
    //胃肠镜预约确认
    @BindView(R.id.tv_wcj_confirm_cancel)
    TextView tvWcjConfirmCancel;
    @BindView(R.id.tv_wcj_confirm_agree)
    TextView tvWcjConfirmAgree;
    @BindView(R.id.tv_patient)
    TextView tvPatient;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;
    @BindView(R.id.tv_appoiment_type)
    TextView tvAppoimentType;
    /**
     * These strings default to "" but are overwritten in initData with whatever the extras hold,
     * which may be null if a key is absent.
     */
    private String title = "";
    private String patientName = "";
    private String appointment = "";
    private String appointmentType = "";
    private boolean pending = false;
    private String patientUserId = "";
    /**
     * A comma in type marks the multi-item booking case in onViewClicked, where gastroscopyId must
     * then hold at least two comma-separated parts.
     */
    private String type = "";
    private String gastroscopyId = "";
    private SerializableMap selectMap;
    private String totalFee = "";
    @BindView(R.id.tv_my_disease_history)
    TextView tvMyDiseaseHistory;
    @BindView(R.id.ll_my_disease_history)
    LinearLayout llMyDiseaseHistory;
    @BindView(R.id.tv_my_surgery)
    TextView tvMySurgery;
    @BindView(R.id.ll_my_surgery)
    LinearLayout llMySurgery;
    @BindView(R.id.tv_medicine)
    TextView tvMedicine;
    @BindView(R.id.ll_medicine)
    LinearLayout llMedicine;
    @BindView(R.id.tv_allergy)
    TextView tvAllergy;
    @BindView(R.id.ll_allergy)
    LinearLayout llAllergy;
    @BindView(R.id.tv_hospital_no)
    TextView tvHospitalNo;
    @BindView(R.id.ll_hospital_no)
    LinearLayout llHospitalNo;

    @BindView(R.id.iv_one_cardiogram_image)
    ImageView ivElect;
    @BindView(R.id.ll_elect)
    LinearLayout llElect;
    @BindView(R.id.iv_ColourDopplerUltrasound_image)
    ImageView ivColor;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.iv_Fourinfections_image)
    ImageView ivInfection;
    @BindView(R.id.ll_infection)
    LinearLayout llInfection;
    @BindView(R.id.rv_other_img)
    RecyclerView rvOtherImg;
    @BindView(R.id.ll_other_img)
    LinearLayout llOtherImg;
    @BindView(R.id.rv_report_img)
    RecyclerView rvReportImg;
    @BindView(R.id.ll_report_img)
    LinearLayout llReportImg;
    private Handler handler;
    private AlertDialog dialog;
    /**
     * initData replaces these empty lists with the intent's parcelable lists, so any of them may
     * be null after that; the visibility runnable checks for null, but the loops in initViews do
     * not.
     */
    private List<LocalMedia> electMediaList = new ArrayList<>();
    private List<LocalMedia> colorMediaList = new ArrayList<>();
    private List<LocalMedia> infectionMediaList = new ArrayList<>();
    private List<LocalMedia> reportMediaList = new ArrayList<>();
    private List<LocalMedia> otherMediaList = new ArrayList<>();
    /**
     * These hold only the file paths taken from otherMediaList and reportMediaList, in the same
     * order, so an adapter position also indexes the matching media list in the click callbacks.
     */
    private ArrayList<String> otherImgPaths = new ArrayList<String>();
    private ArrayList<String> reportImgPaths = new ArrayList<String>();
    private ImageGridAdapter otherImgAdapter;
    private ImageGridAdapter reportImgAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_stomach_reservation_confirm_after;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A single dialog is created up front and reused by every showPhoto call, so only one
        // enlarged photo is on screen at a time.
        dialog = new AlertDialog.Builder(activity).create();
        // getExtras() is called without a null check, so the launching intent must carry extras or
        // this line throws.
        title = getIntent().getExtras().getString("title");
        patientName = getIntent().getExtras().getString("patient");
        appointment = getIntent().getExtras().getString("appointment");
        appointmentType = getIntent().getExtras().getString("appoimentType");
        totalFee = getIntent().getExtras().getString("totalFee");
        type = getIntent().getExtras().getString("type");
        selectMap = (SerializableMap) getIntent().getExtras().get("selectMap");
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        patientUserId = getIntent().getExtras().getString("patientUserId");
        setNavTitle(title);

        // A key missing from the extras leaves the list null, and the matching row is then hidden
        // by the runnable posted in initViews.
        electMediaList = getIntent().getExtras().getParcelableArrayList("mediaListElect");
        colorMediaList = getIntent().getExtras().getParcelableArrayList("mediaListColor");
        infectionMediaList = getIntent().getExtras().getParcelableArrayList("mediaListInfection");
        otherMediaList = getIntent().getExtras().getParcelableArrayList("mediaListOther");
        reportMediaList = getIntent().getExtras().getParcelableArrayList("mediaListReport");

    }

    @Override
    protected void initViews() {
        tvPatient.setText(patientName);
        tvAppointment.setText(appointment);
        tvAppoimentType.setText(appointmentType);

        // Handler on the main looper; because initViews runs on that thread, each posted runnable
        // runs only after initViews has returned, in the order it was posted.
        handler = new Handler(Looper.getMainLooper());
        showMedicalHistory();

        rvOtherImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvOtherImg.setItemAnimator(new DefaultItemAnimator());
        rvReportImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvReportImg.setItemAnimator(new DefaultItemAnimator());

        // otherMediaList and reportMediaList must be non-null here, since they are iterated
        // directly; an empty list just leaves that strip empty.
        for (LocalMedia media : otherMediaList) {
            otherImgPaths.add(media.getPath());
        }
        for (LocalMedia media : reportMediaList) {
            reportImgPaths.add(media.getPath());
        }
        // Adapter setup is wrapped so that a failure in one strip only logs and leaves the other
        // strip and the rest of the screen working.
        try {
            otherImgAdapter = new ImageGridAdapter(this, otherImgPaths, rvOtherImg, new ImageGridAdapter.OnImageViewClickListener() {
                @Override
                public void onItemViewClick(int pos, View view) {
                    // pos indexes otherMediaList directly, which matches the adapter's item
                    // because otherImgPaths was built from that list in the same order.
                    showPhoto(otherMediaList.get(pos).getPath());
                }
            });
            otherImgAdapter.updateItems(otherImgPaths);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            reportImgAdapter = new ImageGridAdapter(this, reportImgPaths, rvReportImg, new ImageGridAdapter.OnImageViewClickListener() {
                @Override
                public void onItemViewClick(int pos, View view) {
                    showPhoto(reportMediaList.get(pos).getPath());
                }
            });
            reportImgAdapter.updateItems(reportImgPaths);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after showMedicalHistory's runnable, because that one was posted first on the
        // same handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //显示图片
                if (electMediaList == null || electMediaList.size() == 0) {
                    llElect.setVisibility(View.GONE);
                } else {
                    llElect.setVisibility(View.VISIBLE);
                }
                if (colorMediaList == null || colorMediaList.size() == 0) {
                    llColor.setVisibility(View.GONE);
                } else {
                    llColor.setVisibility(View.VISIBLE);
                }
                if (infectionMediaList == null || infectionMediaList.size() == 0) {
                    llInfection.setVisibility(View.GONE);
                } else {
                    llInfection.setVisibility(View.VISIBLE);
                }
                if (otherMediaList == null || otherMediaList.size() == 0) {
                    llOtherImg.setVisibility(View.GONE);
                } else {
                    llOtherImg.setVisibility(View.VISIBLE);
                }
                if (reportMediaList == null || reportMediaList.size() == 0) {
                    llReportImg.setVisibility(View.GONE);
                } else {
                    llReportImg.setVisibility(View.VISIBLE);
                }
                // The second argument picks the target view: 1 is the cardiogram image, 2 the
                // colour Doppler image and 3 the infections image; a null or empty list throws
                // inside showMediaThumbnail and is caught there.
                showMediaThumbnail(electMediaList, 1);
                showMediaThumbnail(colorMediaList, 2);
                showMediaThumbnail(infectionMediaList, 3);

            }
        });

    }

    //初始胃肠镜检查登记单页面
    private void showMedicalHistory() {
        // The record is created outside the runnable and filled inside it; it only carries values
        // from the store to the checks below.
        final InquiryRecordBean record = new InquiryRecordBean();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each key is the field name followed by the patient user id, so a
                    // patientUserId of "42" reads "diseaseHistory42".
                    record.setDiseaseHistory(SpUtils.getString(StomachReservationConfirmAfterActivity.this,"diseaseHistory" + patientUserId));
                    record.setOperationHistory(SpUtils.getString(StomachReservationConfirmAfterActivity.this,"operationHistory" + patientUserId));
                    record.setMedicine(SpUtils.getString(StomachReservationConfirmAfterActivity.this,"medicine" + patientUserId));
                    record.setAllergyHistory(SpUtils.getString(StomachReservationConfirmAfterActivity.this,"allergyHistory" + patientUserId));
                    record.setHospital(SpUtils.getString(StomachReservationConfirmAfterActivity.this,"hospitalNo" + patientUserId));


                    // The value "无" hides the row, a non-empty value is shown, and null or ""
                    // leaves the row's visibility as the layout set it.
                    if ("无".equals(record.getDiseaseHistory())) {
                        llMyDiseaseHistory.setVisibility(View.GONE);
                    } else if (record.getDiseaseHistory() != null && !"".equals(record.getDiseaseHistory())) {
                        tvMyDiseaseHistory.setText(record.getDiseaseHistory());
                        llMyDiseaseHistory.setVisibility(View.VISIBLE);
                    }
                    if ("无".equals(record.getOperationHistory())) {
                        llMySurgery.setVisibility(View.GONE);
                    } else if (record.getOperationHistory() != null && !"".equals(record.getOperationHistory())) {
                        tvMySurgery.setText(record.getOperationHistory());
                        llMySurgery.setVisibility(View.VISIBLE);
                    }
                    if ("无".equals(record.getMedicine())) {
                        llMedicine.setVisibility(View.GONE);
                    } else if (record.getMedicine() != null && !"".equals(record.getMedicine())) {
                        tvMedicine.setText(record.getMedicine());
                        llMedicine.setVisibility(View.VISIBLE);
                    }
                    if ("无".equals(record.getAllergyHistory())) {
                        llAllergy.setVisibility(View.GONE);
                    } else if (record.getAllergyHistory() != null && !"".equals(record.getAllergyHistory())) {
                        tvAllergy.setText(record.getAllergyHistory());
                        llAllergy.setVisibility(View.VISIBLE);
                    }
                    // The hospital row is hidden for an empty string instead of "无"; a null value
                    // changes nothing.
                    if ("".equals(record.getHospital())) {
                        llHospitalNo.setVisibility(View.GONE);
                    } else if (record.getHospital() != null && !"".equals(record.getHospital())) {
                        tvHospitalNo.setText(record.getHospital());
                        llHospitalNo.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the first item of the list is shown, loaded asynchronously by Glide; clearing the
     * background resource first removes the placeholder drawable behind the loaded image.
     */
    private void showMediaThumbnail(final List<LocalMedia> mediaList, int viewId) {
        try {
            // An empty list throws IndexOutOfBoundsException and a null list throws
            // NullPointerException; both are caught below, leaving the image view unchanged.
            String path = mediaList.get(0).getPath();
            if (viewId == 1) {
                ivElect.setBackgroundResource(0);
                Glide.with(activity).load(path).into(ivElect);
            }
            if (viewId == 2) {
                ivColor.setBackgroundResource(0);
                Glide.with(activity).load(path).into(ivColor);

            }
            if (viewId == 3) {
                ivInfection.setBackgroundResource(0);
                Glide.with(activity).load(path).into(ivInfection);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the enlarged-photo view from a local file path, then shows it in the shared dialog;
     * tapping anywhere on the layout dismisses it.
     */
    protected void showPhoto(String path) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_photo_entry, null);
        final ImageView imageView = view.findViewById(R.id.large_image);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Uri imageUri;
        File file = new File(path);
        imageView.setBackgroundResource(0);
        imageUri = Uri.fromFile(file);
        Bitmap bitmap = null;
        if (imageUri != null) {
            try {
                // If decoding fails with an IOException the bitmap stays null and the dialog opens
                // with an empty image view.
                bitmap = loadScaledBitmap(this, imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        WindowManager wm = getWindowManager();
        int displayWidth = wm.getDefaultDisplay().getWidth();
        int displayHeight = wm.getDefaultDisplay().getHeight();
        imageView.setImageBitmap(bitmap);

        // The content is set on the window only after show(), so the inflated photo layout
        // replaces the content the AlertDialog sets up when first shown.
        dialog.show();
        Window window = dialog.getWindow();
        // A ColorDrawable with colour 0 is fully transparent, so only the photo layout is visible,
        // without the standard dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(view);
    }

    /**
     * Decodes the image in two passes over the same URI: the first reads only its size, the second
     * decodes a subsampled copy, which is then re-encoded by compressBitmap.
     */
    public static Bitmap loadScaledBitmap(Activity activity, Uri imageUri) throws FileNotFoundException, IOException {
        Bitmap bitmap = null;
        InputStream in;
        in = activity.getContentResolver().openInputStream(imageUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//isOnlyBounds
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // With inJustDecodeBounds set, no pixels are allocated; only outWidth and outHeight are
        // filled, and they stay -1 when the stream cannot be decoded, which returns null below.
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        if (imageWidth == -1 || imageHeight == -1) {
            return null;
        }
        //获取屏幕信息
        WindowManager wm = activity.getWindowManager();
        int displayWidth = wm.getDefaultDisplay().getWidth();
        int displayHeight = wm.getDefaultDisplay().getHeight();
        int windowDp = 0;

        // Landscape images are limited by a 480 width and portrait ones by an 800 height:
        // 2000x1500 gives 2000/480 = 4, 1200x3000 gives 3000/800 = 3, and 400x300 gives 1.
        if (imageWidth >= imageHeight && imageWidth > 480f) {
            windowDp = (int) (imageWidth / 480f);
        } else if (imageWidth < imageHeight && imageHeight > 800f) {
            windowDp = (int) (imageHeight / 800f);
        } else {
            windowDp = 1;
        }
        // This guard makes sure inSampleSize is never below 1.
        if (windowDp <= 0) {
            windowDp = 1;
        }

        options = new BitmapFactory.Options();
        // The decoder treats inSampleSize as a power of two, rounding down, so a computed 3
        // decodes at half size in each dimension.
        options.inSampleSize = windowDp;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        in = activity.getContentResolver().openInputStream(imageUri);
        bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        // compressBitmap dereferences its argument. If decodeStream returns null here, a
        // NullPointerException is thrown, and showPhoto only catches IOException.
        bitmap = compressBitmap(bitmap);//可以再进行压缩
        return bitmap;
    }

    //图片质量压缩到目标大小(bitmap转jpeg格式后小于100K)
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩到原来的100%
        int options = 100;
        // The size test uses integer division by 1024, so anything up to 103423 bytes counts as
        // 100 KB and ends the loop.
        while (baos.toByteArray().length / 1024 > 100) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            // Each pass encodes at the current quality and then lowers it by 10: an image over the
            // limit is retried at 100, then 90, 80, and so on until it fits.
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //把ByteArrayInputStream数据生成图片
        return BitmapFactory.decodeStream(isBm, null, null);
    }






    /**
     * Sets the image view chosen by viewId (1, 2 or 3, as in showMediaThumbnail) straight from a
     * file URI, decoding synchronously, unlike the Glide path.
     */
    private void showMediaFile(File file, int viewId) {
        try {
            if (viewId == 1) {
                ivElect.setBackgroundResource(0);
                ivElect.setImageURI(Uri.fromFile(file));

            }
            if (viewId == 2) {
                ivColor.setBackgroundResource(0);
                ivColor.setImageURI(Uri.fromFile(file));

            }
            if (viewId == 3) {
                ivInfection.setBackgroundResource(0);
                ivInfection.setImageURI(Uri.fromFile(file));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes a file at full size with RGB_565, which uses 2 bytes per pixel instead of the 4 of
     * ARGB_8888; the stream is opened with the application context, not the context argument.
     */
    public static Bitmap decodeFileToBitmap(Context context, String pathName) {
        Bitmap bitmaps = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = null;

        File file = new File(pathName);
        try {
            is = MyApplication.appContext.getContentResolver().openInputStream(Uri.fromFile(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmaps = BitmapFactory.decodeStream(is, null, options);
        return bitmaps;
    }

    @OnClick({R.id.iv_one_cardiogram_image, R.id.iv_ColourDopplerUltrasound_image, R.id.iv_Fourinfections_image, R.id.tv_wcj_confirm_cancel, R.id.tv_wcj_confirm_agree, R.id.iv_nav_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_one_cardiogram_image:
                // Each thumbnail tap opens the first item of its list, so the list must be
                // non-empty when the image can be tapped.
                showPhoto(electMediaList.get(0).getPath());
                break;
            case R.id.iv_ColourDopplerUltrasound_image:
                showPhoto(colorMediaList.get(0).getPath());
                break;
            case R.id.iv_Fourinfections_image:
                showPhoto(infectionMediaList.get(0).getPath());
                break;
            case R.id.tv_wcj_confirm_cancel:
                // The result is set before finishing so the launching activity receives
                // RESULT_CANCELED.
                this.setResult(RESULT_CANCELED);
                IntentUtils.finishActivity(StomachReservationConfirmAfterActivity.this);
                break;
            case R.id.tv_wcj_confirm_agree:
                Bundle bundle = new Bundle();
                bundle.putString("FROM", "胃肠镜");
                bundle.putString("totalFee", totalFee);
                // When type has a comma, the second part of gastroscopyId becomes the current id,
                // so "12,34" sends "34"; without a second part, split(",")[1] throws.
                if(type.contains(",")){
                    bundle.putSerializable("selectMap", selectMap);
                    bundle.putString("CURRENT_GASTROSCOPY_ID",gastroscopyId.split(",")[1]);
                }
                bundle.putString("gastroscopyId", gastroscopyId);
                bundle.putString("type", type);
                // DrawableCache is cleared just before moving to payment; this activity is not
                // finished here, so back navigation returns to it.
                DrawableCache.clear();
                IntentUtils.startActivity(StomachReservationConfirmAfterActivity.this, OnlinePayActivity.class, bundle);
                break;
            case R.id.iv_nav_back:
                IntentUtils.finishActivity(StomachReservationConfirmAfterActivity.this);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null to removeCallbacksAndMessages removes every pending post on this handler,
        // so history and thumbnail runnables that have not yet run are dropped if the screen
        // pauses first.
        handler.removeCallbacks(null);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stretches the bitmap to exactly newWidth × newHeight, ignoring aspect ratio, and recycles
     * the source. A null input returns null.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        Matrix matrix = new Matrix();
        // Scale factors are target over source per axis, so 200x100 scaled to 100x100 gives 0.5
        // horizontally and 1.0 vertically.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is off, so the scale is nearest-neighbour, and the source is recycled only
        // after the new bitmap exists.
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newbmp;
    }
}
