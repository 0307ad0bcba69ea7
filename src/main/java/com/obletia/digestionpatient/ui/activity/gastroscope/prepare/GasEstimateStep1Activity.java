/*
 * Reads the exam id, medicine name, dose index and exam detail from the launching intent and
 * starts the background animation. initViews then works out the dose index when it arrives as -2
 * and fetches the preparation record to show how many detail images it already holds. Tapping the
 * picture requests permissions and opens the image picker; onActivityResult passes the result
 * through handlePickResult to showPicture, which displays the file and sets uploadState. The next
 * button proceeds only once uploadState is set, and sends the displayed picture as JPEG bytes with
 * the intent data to GasEstimateStep2Activity. The static selectedMedia and picFlags are shared by
 * all instances and are reset in each initViews.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GasPrepareBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailImgBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.schedule.DoseSchedule;
import com.obletia.digestionpatient.ui.adapter.ImageGridAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.ImagePickerUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.MediaResultUtils;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GasEstimateStep1Activity extends BaseActivity {
  private List<LocalMedia> pickedMedia = new ArrayList<>();
  /**
   * Static, so it outlives the activity and is shared by every instance; initViews clears it and
   * handlePickResult appends each picked batch.
   */
  public static final List<LocalMedia> selectedMedia = new LinkedList<>();
  /**
   * Empty until showPicture stores the marker string; the next button compares against that exact
   * literal, so the two must stay identical.
   */
  private String uploadState = "";
  Map<String, File> picFiles = new HashMap<>();
  /**
   * Static and insertion-ordered; the shown code writes only the "person_pic" key, 0 in
   * resetPicFlag and 1 once a picture is shown.
   */
  private static Map<String, Integer> picFlags = new LinkedHashMap<String, Integer>();

  private ImageGridAdapter mediaAdapter;
  /**
   * Dose index from the caller; when the extra is missing, getInt falls back to this field's
   * initial 0.
   */
  private int currentDoseTime;
  private String gastroscopyId;
  private String medicineName;
  private GastroscopyDetailBean gastroscopyDetail;

  @BindView(R.id.str_show_prepare_time)
  TextView show_prepare_time;
  @BindView(R.id.btn_gas_estimate_step1)
  Button btn_step1;
  @BindView(R.id.iv_shit)
  ImageView ivShit;
  @BindView(R.id.image_gas_estimate_step1_upload_pic)
  ImageView show_gas_pic;
  @BindView(R.id.button_defecate)
  Button buttonDefecate;

  @Override
  public int getLayoutId() {
    return R.layout.activity_gastro_estimate_step1;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    setNavTitle(getResources().getString(R.string.str_gas_estimate_step1_prepare_title));

    Intent intent = getIntent();
    // Any exception here is printed and the remaining fields keep their defaults, for example when
    // getExtras() returns null for an intent without extras; the animation is then not started
    // either.
    try {
      currentDoseTime = intent.getExtras().getInt("currentdosetime", currentDoseTime);
      gastroscopyId = intent.getExtras().getString("gastroscopyId");
      medicineName = intent.getExtras().getString("medicineName");
      //获取传过来的肠道预处理模型
      gastroscopyDetail = (GastroscopyDetailBean) intent.getSerializableExtra("bean");

      ivShit.setBackgroundResource(R.drawable.anim_prepare_shit);
      // The cast requires the background resource to be an animation drawable; otherwise the
      // ClassCastException is caught below.
      AnimationDrawable back = (AnimationDrawable) ivShit.getBackground();
      back.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void initViews() {

    // -2 means no dose index was passed in, so findCurrentDoseTime works one out. This needs
    // gastroscopyDetail and medicineName already read from the intent.
    if (currentDoseTime == -2) {//主动进入检测
      findCurrentDoseTime();
    }

    // Clearing the shared static list and flag starts each visit with no picked media, even if an
    // earlier instance left entries.
    selectedMedia.clear();
    resetPicFlag();
    // Shows a count of 0 until the server response replaces it.
    buttonDefecate.setText(String.format(getResources().getString(R.string.str_defecate_count), "0"));

    // The request runs on the schedulers from RxSchedulers and is tied to the activity's lifetime
    // through bindUntilDestroy.
    ApiClient.createRetrofit().create(ApiService.class)
        .getGasPrepare(gastroscopyId)
        .compose(RxSchedulers.getSchedulerTransformer())
        .as(bindUntilDestroy())
        .subscribe(new ApiObserver2<BaseBean<GasPrepareBean>>() {
          @Override
          protected void onSuccess(Object data) {
            try {
              GasPrepareBean gsonGas = (GasPrepareBean) data;
              Gson gson = new Gson();
              //第一个javabean的Json字符串转换成javabean
              GasPrepareBean bean = gson.fromJson(gsonGas.getGasPrepareDetailGson(),
                  GasPrepareBean.class);
              //转换List<T>需要List<T>类型，TypeToken.getType()获取
              String jsonDetailImg = gsonGas.getGasPrepareDetailImgGson();
              List<GasPrepareDetailImgBean> detailImg;
              // A TypeToken carries the generic List element type, which Gson cannot get from a
              // plain class literal.
              detailImg = gson.fromJson(jsonDetailImg,
                  new TypeToken<List<GasPrepareDetailImgBean>>() {
                  }.getType());

              //最后才完整合并为一个javabean
              GasPrepareBean mGasPrepareBean;
              if (bean != null) {
                mGasPrepareBean = bean;
                mGasPrepareBean.setDetailImg(detailImg);
              } else {
                mGasPrepareBean = null;
              }
              // With a null bean or a null image list this call throws, and the catch leaves the
              // earlier count of 0 in place.
              buttonDefecate.setText(String.format(getResources().getString(R.string.str_defecate_count), "" + mGasPrepareBean.getDetailImg().size()));

            } catch (Exception e) {
                e.printStackTrace();
            }
          }

          @Override
          protected void onFailure(String errorMsg) {
            try {
              // Only closes the progress dialog; no message is shown and the count stays at 0.
              LoadingDialog.dismissProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
          }
        });
  }

  private void resetPicFlag() {
    picFlags.put("person_pic", 0);
  }

  @OnClick({R.id.image_gas_estimate_step1_upload_pic, R.id.btn_gas_estimate_step1})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_gas_estimate_step1:
        // Proceeds only after showPicture has stored the marker; otherwise a toast is shown
        // instead.
        if (uploadState.equals("have_uplpad_pic")) {
          try {
            // Turning on the drawing cache renders the view's current content into a bitmap, which
            // is taken before the cache is turned off again.
            show_gas_pic.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(show_gas_pic.getDrawingCache());
            show_gas_pic.setDrawingCacheEnabled(false);
            Intent intent = new Intent(activity, GasEstimateStep2Activity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("currentdosetime", currentDoseTime);
            bundle.putString("gastroscopyId", gastroscopyId);
            bundle.putSerializable("bean", gastroscopyDetail);
            bundle.putSerializable("medicineName", medicineName);
            intent.putExtras(bundle);
            // The picture travels in the intent extras as JPEG bytes, which keep a view-sized
            // picture under the binder transaction limit that the raw pixels would pass.
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            intent.putExtra("picture", jpeg.toByteArray());
            activity.startActivity(intent);
            IntentUtils.applyDefaultAnimation();
          } catch (Exception e) {
              e.printStackTrace();
          }
        } else {
            ToastUtils.show(activity, "请上传图片!");
        }
        break;
      case R.id.image_gas_estimate_step1_upload_pic:
        // Type 1 selects the single picture slot that handlePickResult and showPicture act on.
        pickImage(1);
        break;
    }
  }

  private Bitmap copyImageBitmap(ImageView streamImage) {
    BitmapDrawable mDrawable = (BitmapDrawable) streamImage.getDrawable();
    Bitmap mBitmap = mDrawable.getBitmap();
    Bitmap newBitmap = Bitmap.createBitmap(mBitmap);
    return newBitmap;
  }

  /**
   * Only type 1 is handled. It clears the placeholder background, shows the file, and records the
   * flag, the file and the upload marker that the next button checks. Other types do nothing.
   */
  private void showPicture(File file, int type) {
    HashMap<String, File> files = new HashMap<>();
    if (type == 1) {
      try {
        show_gas_pic.setBackgroundResource(0);
        show_gas_pic.setImageURI(Uri.fromFile(file));
        picFlags.put("person_pic", 1);
        picFiles.put("PESONALLY", file);
        uploadState = "have_uplpad_pic";
      } catch (Exception e) {
          e.printStackTrace();
      }
    }
  }

  /**
   * Uses the compressed path of the first item in the result. An empty list or a null compressed
   * path throws after the batch has already been added to selectedMedia, and the catch leaves the
   * picture unchanged.
   */
  private void handlePickResult(Intent data, int type) {
    try {
      List<LocalMedia> images = MediaResultUtils.obtainResult(data);
      selectedMedia.addAll(images);

      String path = images.get(0).getCompressPath();
      File file = new File(path);
      if (type == 1) {
        showPicture(file, 1);
      }
    } catch (Exception e) {
        e.printStackTrace();
    }
  }

  /**
   * Opens the picker only when all three permissions are granted; a denial does nothing.
   */
  private void pickImage(final int type) {

    RxPermissions rxPermissions = new RxPermissions(GasEstimateStep1Activity.this);
    rxPermissions.request(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    ).subscribe(granted -> {
      if (granted) {
        try {
          ImagePickerUtils.pickImage(GasEstimateStep1Activity.this, 1, null, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
      }
    });
  }

  /**
   * Builds the default dose schedule from now to the exam date and checks each scheduled time with
   * findDoseIndex. It keeps the index from the last time visited in the map's iteration order, and
   * an empty schedule gives -1. A parse or lookup failure leaves currentDoseTime unchanged at -2.
   */
  private void findCurrentDoseTime() {
    try {
      Date gastrocopyCheckDate = DateUtil.parseDateTime(gastroscopyDetail.getDate());
      Map<Integer, Map<Integer, String>> doseStatusMap = DoseSchedule.buildDoseStatusDefault(new Date(), gastrocopyCheckDate, medicineName, gastroscopyDetail.getOrderCheckTime(), false);
      int currentPrepared = -1;
      for (Map.Entry<Integer, Map<Integer, String>> row : doseStatusMap.entrySet()) {
        for (Map.Entry<Integer, String> col : row.getValue().entrySet()) {
          currentPrepared = DoseSchedule.findDoseIndex(new Date(), medicineName, col.getValue(), gastroscopyDetail.getOrderCheckTime());
        }
      }
      currentDoseTime = currentPrepared;
    } catch (Exception e) {
        e.printStackTrace();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handles only a successful result with request code 1; a cancelled pick leaves the screen as
    // it was.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 1:
          try {
            handlePickResult(data, 1);
          } catch (Exception e) {
              e.printStackTrace();
          }
          break;
      }
    }
  }

}
