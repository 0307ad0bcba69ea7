/*
 * Records a patient's bowel preparation for one gastroscopy: up to four medicine doses, each with
 * a time, a note and up to six photos, plus sixteen water-drinking timestamps in blocks of four
 * per dose, beside a WebView that loads the medicine page. initData reads the intent extras and
 * initViews builds the four photo strips and the WebView. onResume reloads the stored record
 * unless the picker has just returned. The record and water buttons move two shared counters,
 * currentStep and waterCount, and each dose step is gated on the water count. Saving checks that
 * every step up to currentStep has photos, then writes the main row, the dose notes and the photo
 * rows through DBHelper, all linked by prepareId.
 */
package com.obletia.digestionpatient.ui.activity.bowelpreparation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.db.DBHelper;
import com.obletia.digestionpatient.db.bean.GasPrepare;
import com.obletia.digestionpatient.db.bean.GasPrepareDetailImg;
import com.obletia.digestionpatient.db.bean.GasPrepareDetailWord;
import com.obletia.digestionpatient.ui.adapter.ImageGridAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.ImagePickerUtils;
import com.obletia.digestionpatient.utils.MediaResultUtils;
import com.obletia.digestionpatient.utils.UuidUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Each dose repeats the same group of views, fields and switch cases, so a change to one dose
 * usually has to be made in all four places in each method below.
 */
public class RecordPrepareActivity extends BaseActivity {

    /**
     * Each press moves currentStep forward by one and opens the next dose section through
     * showStepChecked.
     */
    @BindView(R.id.btn_prepare_record)
    public Button btn_Record;
    /**
     * Saves the record once every dose step up to currentStep has at least one photo.
     */
    @BindView(R.id.btn_prepare_save)
    public Button btn_Save;

    /**
     * The four water buttons each accept only their own block of four counts, so the water rows
     * fill strictly in order.
     */
    @BindView(R.id.btn_drink_water_one)
    public Button btn_WaterOne;
    @BindView(R.id.btn_drink_water_two)
    public Button btn_WaterTwo;
    @BindView(R.id.btn_drink_water_three)
    public Button btn_WaterThree;
    @BindView(R.id.btn_drink_water_four)
    public Button btn_WaterFour;

    /**
     * Outer container for the four dose sections; it stays hidden, with image shown in its place,
     * until step 1 is opened or stored notes are loaded.
     */
    @BindView(R.id.take_medicine)
    LinearLayout Layout;
    @BindView(R.id.take_medicine_layout)
    LinearLayout Layout_One;
    @BindView(R.id.take_medicine_layout_two)
    LinearLayout Layout_Two;
    @BindView(R.id.take_medicine_layout_three)
    LinearLayout Layout_Three;
    @BindView(R.id.take_medicine_layout_four)
    LinearLayout Layout_Four;

    /**
     * For each dose there is an outer water layout plus four rows; showDrinkWater reveals the
     * outer one on the first drink of the block and then one row per drink.
     */
    @BindView(R.id.layout_dose_one_water)
    LinearLayout layoutWaterOne;
    @BindView(R.id.layout_dose_one_water_one)
    LinearLayout layoutDoseOneWaterOne;
    @BindView(R.id.layout_dose_one_water_two)
    LinearLayout layoutDoseOneWaterTwo;
    @BindView(R.id.layout_dose_one_water_three)
    LinearLayout layoutDoseOneWaterThree;
    @BindView(R.id.layout_dose_one_water_four)
    LinearLayout layoutDoseOneWaterFour;

    @BindView(R.id.layout_dose_two_water)
    LinearLayout layoutWaterTwo;
    @BindView(R.id.layout_dose_two_water_one)
    LinearLayout layoutDoseTwoWaterOne;
    @BindView(R.id.layout_dose_two_water_two)
    LinearLayout layoutDoseTwoWaterTwo;
    @BindView(R.id.layout_dose_two_water_three)
    LinearLayout layoutDoseTwoWaterThree;
    @BindView(R.id.layout_dose_two_water_four)
    LinearLayout layoutDoseTwoWaterFour;

    @BindView(R.id.layout_dose_three_water)
    LinearLayout layoutWaterThree;
    @BindView(R.id.layout_dose_three_water_one)
    LinearLayout layoutDoseThreeWaterOne;
    @BindView(R.id.layout_dose_three_water_two)
    LinearLayout layoutDoseThreeWaterTwo;
    @BindView(R.id.layout_dose_three_water_three)
    LinearLayout layoutDoseThreeWaterThree;
    @BindView(R.id.layout_dose_three_water_four)
    LinearLayout layoutDoseThreeWaterFour;

    @BindView(R.id.layout_dose_four_water)
    LinearLayout layoutWaterFour;
    @BindView(R.id.layout_dose_four_water_one)
    LinearLayout layoutDoseFourWaterOne;
    @BindView(R.id.layout_dose_four_water_two)
    LinearLayout layoutDoseFourWaterTwo;
    @BindView(R.id.layout_dose_four_water_three)
    LinearLayout layoutDoseFourWaterThree;
    @BindView(R.id.layout_dose_four_water_four)
    LinearLayout layoutDoseFourWaterFour;

    /**
     * Header texts; loadRecord fills them from the stored row or the intent, and the intent values
     * win when they are non-empty.
     */
    @BindView(R.id.tv_time_inspect)
    TextView tv_InspectTime;
    @BindView(R.id.tv_medicine_name)
    TextView tv_MedicineName;

    /**
     * Per dose there is a number label, a time stamped when the section opens, and a free-text
     * note; readDoseFields copies all three before a save.
     */
    @BindView(R.id.tv_num_medicine_one)
    TextView tv_NumOnew;
    @BindView(R.id.tv_time_medicine_one)
    TextView tv_TimeOnew;
    @BindView(R.id.edit_message_medicine_one)
    EditText edit_One;

    @BindView(R.id.tv_num_medicine_two)
    TextView tv_NumTwo;
    @BindView(R.id.tv_time_medicine_two)
    TextView tv_TimeTwo;
    @BindView(R.id.edit_message_medicine_two)
    EditText edit_Two;

    @BindView(R.id.tv_num_medicine_three)
    TextView tv_NumThree;
    @BindView(R.id.tv_time_medicine_three)
    TextView tv_TimeThree;
    @BindView(R.id.edit_message_medicine_three)
    EditText edit_Three;

    @BindView(R.id.tv_num_medicine_four)
    TextView tv_NumFour;
    @BindView(R.id.tv_time_medicine_four)
    TextView tv_TimeFour;
    @BindView(R.id.edit_message_medicine_four)
    EditText edit_Four;

    /**
     * Placeholder image, hidden as soon as any dose section is shown.
     */
    @BindView(R.id.image_take_medicine)
    ImageView image;

    @BindView(R.id.actionbar_plus)
    TextView mActionPlus;

    /**
     * Its progress is set from the WebChromeClient callback in initViews.
     */
    @BindView(R.id.pb_web_video)
    ProgressBar progressBar;
    @BindView(R.id.web_video)
    WebView web;
    /**
     * Set to this in initData and used for toasts and DBHelper lookups.
     */
    Context context;
    /**
     * Taken from the "bean" extra; supplies the check time, medicine URL, inspection type and
     * patient app id.
     */
    GastroscopyDetailBean detailBean;
    /**
     * Looked up by hand in initData rather than bound, and they must be non-null by the time
     * initAdapters runs.
     */
    RecyclerView rvOne,rvTwo, rvThree, rvFour;
    private ImageGridAdapter adapterOne,adapterTwo, adapterThree, adapterFour;
    /**
     * Main record, either loaded in loadRecord or built in saveRecord for the first insert.
     */
    private GasPrepare prepare;
    /**
     * Copies of the dose views, filled by readDoseFields; saveWords passes the time and note of
     * each dose, while the num values are read but not passed on.
     */
    String timeOne = "";
    String numOne = "";
    String noteOne = "";
    String timeTwo = "";
    String numTwo = "";
    String noteTwo = "";
    String timeThree = "";
    String numThree = "";
    String noteThree = "";
    String timeFour = "";
    String numFour = "";
    String noteFour = "";

    /**
     * Water times per dose and drink, copied from and back to the views by readDoseFields and
     * writeDoseFields.
     */
    String doseOneWaterOneTime = "";
    String doseOneWaterTwoTime = "";
    String doseOneWaterThreeTime = "";
    String doseOneWaterFourTime = "";
    String doseTwoWaterOneTime = "";
    String doseTwoWaterTwoTime = "";
    String doseTwoWaterThreeTime = "";
    String doseTwoWaterFourTime = "";
    String doseThreeWaterOneTime = "";
    String doseThreeWaterTwoTime = "";
    String doseThreeWaterThreeTime = "";
    String doseThreeWaterFourTime = "";
    String doseFourWaterOneTime = "";
    String doseFourWaterTwoTime = "";
    String doseFourWaterThreeTime = "";
    String doseFourWaterFourTime = "";

    /**
     * Water labels per dose and drink, kept in step with the time fields above.
     */
    String doseOneWaterOneLabel = "";
    String doseOneWaterTwoLabel = "";
    String doseOneWaterThreeLabel = "";
    String doseOneWaterFourLabel = "";
    String doseTwoWaterOneLabel = "";
    String doseTwoWaterTwoLabel = "";
    String doseTwoWaterThreeLabel = "";
    String doseTwoWaterFourLabel = "";
    String doseThreeWaterOneLabel = "";
    String doseThreeWaterTwoLabel = "";
    String doseThreeWaterThreeLabel = "";
    String doseThreeWaterFourLabel = "";
    String doseFourWaterOneLabel = "";
    String doseFourWaterTwoLabel = "";
    String doseFourWaterThreeLabel = "";
    String doseFourWaterFourLabel = "";

    /**
     * An empty value means no main row is known yet: saveRecord then inserts one with a new UUID,
     * otherwise it updates. loadRecord sets it from the stored row.
     */
    private String prepareId = "";
    /**
     * Set only when saveRecord inserts a new main row.
     */
    private String createTime = "";
    String gastroscopyId = "";
    String medicineUrl = "";
    String orderCheckTime = "";
    String medicineName = "";
    /**
     * 0 before any dose is opened. The record button increments it, showStepChecked moves it back
     * when the water count is short, and loadWords sets it from stored rows. The save button reads
     * it to decide how many photo strips must be non-empty.
     */
    public int currentStep = 0;
    /**
     * Ranges 0 to 16; counts 1–4 belong to dose one, 5–8 to dose two, 9–12 to dose three and 13–16
     * to dose four.
     */
    int waterCount = 0;

    /**
     * Each display list holds "+" at index 0 and then one path per media entry, so display index p
     * matches media index p - 1. Every rebuild below keeps that offset.
     */
    private List<String> oneDisplayList = new LinkedList<>();
    private List<LocalMedia> oneMedia = new LinkedList<>();
    private List<String> twoDisplayList = new LinkedList<>();
    private List<LocalMedia> twoMedia = new LinkedList<>();
    private List<String> threeDisplayList = new LinkedList<>();
    private List<LocalMedia> threeMedia = new LinkedList<>();
    private List<String> fourDisplayList = new LinkedList<>();
    private List<LocalMedia> fourMedia = new LinkedList<>();

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; the bound views above must exist in it.
        return R.layout.actiovity_record_prepare;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle(getResources().getString(R.string.str_yu_yue_changdao_zb));
        context = this;
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        medicineName = getIntent().getExtras().getString("medicineName");
        detailBean = (GastroscopyDetailBean) getIntent().getSerializableExtra("bean");
        orderCheckTime = detailBean.getOrderCheckTime();
        medicineUrl = detailBean.getMedicineUrl();
        // initAdapters uses these views, so they have to be found here, before initViews runs.
        rvOne = findViewById(R.id.rv_one_clothes_medicine);
        rvTwo = findViewById(R.id.rv_two_clothes_medicine);
        rvThree = findViewById(R.id.rv_three_clothes_medicine);
        rvFour = findViewById(R.id.rv_four_clothes_medicine);
    }

    @Override
    protected void initViews() {
        // Adapters are built before onResume, because loadImages there calls updateItems on all
        // four.
        initAdapters();

        // Starts the page at 100 percent scale.
        web.setInitialScale(100);
        web.requestFocus();
        // The null check keeps progress callbacks from failing if the bar is absent.
        web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(progressBar!=null) {
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Downloads are not handled in the WebView; the URL is handed to an ACTION_VIEW intent so
        // another app opens it.
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Returning true consumes the long press, so the WebView's own long-press handling does
        // not run.
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        WebSettings webSet = web.getSettings();
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSet.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSet.setPluginState(WebSettings.PluginState.ON);
        // JavaScript is on and caching is off, so each visit reloads the page; wide viewport with
        // overview mode fits the page to the screen width.
        webSet.setJavaScriptEnabled(true);
        webSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSet.setUseWideViewPort(true);
        webSet.setLoadWithOverviewMode(true);
        // medicineUrl comes from detailBean in initData.
        web.loadUrl(medicineUrl);
    }

    @OnClick({R.id.btn_prepare_record, R.id.btn_prepare_save,
            R.id.btn_drink_water_one,R.id.btn_drink_water_two,
            R.id.btn_drink_water_three,R.id.btn_drink_water_four})
    public void onViewClicked(View view) {
        // Record, save and the four water buttons all arrive here, told apart by view id.
        switch (view.getId()) {
            case R.id.btn_prepare_record:
                // The step is incremented before the check. For example, with waterCount 3,
                // pressing record at step 1 makes it 2, and showStepChecked then sees 3 < 4 and
                // sets it back to 1.
                currentStep++;
                showStepChecked(currentStep, waterCount);
                break;
            case R.id.btn_prepare_save:
                // Photos are required for every step up to the current one. For example, at step 2
                // with two photos in oneMedia and none in twoMedia the toast is shown and nothing
                // is saved. Setting currentStep to its own case value leaves it unchanged.
                switch (currentStep) {
                    case 1:
                        if (oneMedia.size() != 0) {
                            saveRecord();
                        } else {
                            currentStep = 1;
                            Toast.makeText(context, "请上传您的肠道准备图片！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        if (oneMedia.size() != 0 && twoMedia.size() != 0) {
                            saveRecord();
                        } else {
                            currentStep = 2;
                            Toast.makeText(context, "请上传您的肠道准备图片！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        if (oneMedia.size() != 0 && twoMedia.size() != 0 && threeMedia.size() != 0) {
                            saveRecord();
                        } else {
                            currentStep = 3;
                            Toast.makeText(context, "请上传您的肠道准备图片！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 4:
                        if (oneMedia.size() != 0 && twoMedia.size() != 0 && threeMedia.size() != 0 && fourMedia.size() != 0) {
                            saveRecord();
                        } else {
                            currentStep = 4;
                            Toast.makeText(context, "请上传您的肠道准备图片！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Covers step 0 and any step above 4, which save with no photo check.
                    default:
                        saveRecord();
                        break;
                }
                break;
            case R.id.btn_drink_water_one:
                // Accepts counts 0–3 and moves them to 1–4; the first water button ignores
                // currentStep.
                if (waterCount < 4) {
                    waterCount++;
                    showDrinkWater(waterCount);
                } else {
                    Toast.makeText(context, "每次服药需要喝水4次！请勿过多次记录。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_drink_water_two:
                // Opens only once the first block is full, moving counts 4–7 to 5–8; a press out
                // of order shows the toast and leaves waterCount as it is.
                if (waterCount >= 4 && waterCount < 8) {
                    waterCount++;
                    showDrinkWater(waterCount);
                } else {
                    Toast.makeText(context, "每次服药需要喝水4次！请勿过多次记录。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_drink_water_three:
                // Moves counts 8–11 to 9–12.
                if (waterCount >= 8 && waterCount < 12) {
                    waterCount++;
                    showDrinkWater(waterCount);
                } else {
                    Toast.makeText(context, "每次服药需要喝水4次！请勿过多次记录。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_drink_water_four:
                // Moves counts 12–15 to 13–16, the highest value showDrinkWater lays out.
                if (waterCount >= 12 && waterCount < 16) {
                    waterCount++;
                    showDrinkWater(waterCount);
                } else {
                    Toast.makeText(context, "每次服药需要喝水4次!请勿过多次记录。", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * onActivityResult sets this to false, and Android runs it before the onResume that follows.
     * That skips the reload which would otherwise replace the photos just picked with the stored
     * ones. It goes back to true so later resumes reload again.
     */
    boolean resumeRefresh = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeRefresh) {
            loadRecord();
        }
        resumeRefresh = true;
    }

    /**
     * Reads the main row by gastroscopyId and, if one exists, restores the header, the dose notes
     * and the photos keyed by its id. Any exception is printed and the screen keeps whatever it
     * already shows.
     */
    private void loadRecord() {
        try {
            // This object is replaced at once by the DBHelper result, which may be null.
            prepare = new GasPrepare();
            prepare = DBHelper.getInstance(context).getGasPrepare(gastroscopyId);
            if (prepare != null) {
                prepareId = prepare.getId();
                fillHeader();
                loadWords();
                loadImages();
            } else {
                tv_MedicineName.setText(medicineName);
                tv_InspectTime.setText(orderCheckTime);
            }
            // Non-empty intent values override the stored header set by fillHeader just above.
            if (medicineName != null && !"".equals(medicineName)) {
                tv_MedicineName.setText(medicineName);
            }
            if (orderCheckTime != null && !"".equals(orderCheckTime)) {
                tv_InspectTime.setText(orderCheckTime);
            }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Only defers to the superclass; no state is saved on pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs when save is pressed. It first copies the view text into the fields. Then it either
     * updates the main row, if prepareId is already known, or inserts a new GasPrepare with a
     * fresh UUID. After that it saves the notes and images. prepareId must be set before saveWords
     * and saveImages, since both write it into their child rows.
     */
    public void saveRecord() {
        try {
            // Runs first so that saveWords sees the text now on screen rather than older copies.
            readDoseFields();
            if (prepareId != null && !"".equals(prepareId)) {
                // The update path rewrites the header fields, taken from the on-screen text and
                // the inspection type, keyed by gastroscopyId, and leaves prepareId unchanged.
                DBHelper.getInstance(context).updateMain(tv_MedicineName.getText().toString(), detailBean.getType(), tv_InspectTime.getText().toString(), gastroscopyId);
            } else {
                prepare = new GasPrepare();
                prepareId = UuidUtils.randomUuid();
                prepare.setId(prepareId);
                prepare.setPatientid(detailBean.getPatientInfo().getPatientAppId());
                prepare.setGastroscopyId(gastroscopyId);
                prepare.setMedicalName(medicineName);
                prepare.setInspectionName(detailBean.getType());
                createTime = DateUtil.formatDateTime(new Date());
                prepare.setCreatetime(createTime);
                // The inspection-state field holds orderCheckTime, which fillHeader later shows as
                // the inspection time.
                prepare.setInspectionState(orderCheckTime);
                DBHelper.getInstance(context).saveObject(GasPrepare.class, prepare);
            }
            saveWords();//保存文字信息
            saveImages();
            // saveImages shows its own toast as well, so a full save shows two messages.
            Toast.makeText(context, "已保存您的服药记录。", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each step, one row is inserted per media entry, at indices 0 to size - 1. Then the rows
     * at indices from size through 6 are deleted by id. For example, two photos in oneMedia insert
     * ids ending _1_0 and _1_1 and delete _1_2 to _1_6; six photos skip the delete loop.
     */
    public void saveImages() {
        try {
            for (int i = 0; i < oneMedia.size(); i++) {
                saveImage(1, i, oneMedia.get(i));
            }
            if (!(oneMedia.size() == 6)) {
                for (int i = oneMedia.size(); i <= 6; i++) {
                    deleteStoredImage(1, i);
                }
            }
            for (int i = 0; i < twoMedia.size(); i++) {
                saveImage(2, i, twoMedia.get(i));
            }
            if (!(twoMedia.size() == 6)) {
                for (int i = twoMedia.size(); i <= 6; i++) {
                    deleteStoredImage(2, i);
                }
            }
            for (int i = 0; i < threeMedia.size(); i++) {
                saveImage(3, i, threeMedia.get(i));
            }
            if (!(threeMedia.size() == 6)) {
                for (int i = threeMedia.size(); i <= 6; i++) {
                    deleteStoredImage(3, i);
                }
            }
            for (int i = 0; i < fourMedia.size(); i++) {
                saveImage(4, i, fourMedia.get(i));
            }
            if (!(fourMedia.size() == 6)) {
                for (int i = fourMedia.size(); i <= 6; i++) {
                    deleteStoredImage(4, i);
                }
            }
            // Any failure partway is printed, and the steps already written stay written.
            Toast.makeText(this, "已保存您的服药记录。", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the section for a step like showStepChecked does, but with no water-count gate; steps
     * outside 1–4 show the completion toast. Only Resources.NotFoundException is caught.
     */
    public void showStep(int currentStep) {
        try {
            // The same timestamp goes into the section that is opened.
            String cTime = DateUtil.formatDateTime(new Date());
            switch (currentStep) {
                case 1:
                    image.setVisibility(View.GONE);
                    Layout.setVisibility(View.VISIBLE);
                    Layout_One.setVisibility(View.VISIBLE);
                    tv_TimeOnew.setText(cTime);
                    tv_NumOnew.setText(getResources().getString(R.string.changdao_fuyao_one));
                    // The note is set to its own current text, so it keeps its content.
                    edit_One.setText(edit_One.getText().toString());
                    break;
                case 2:
                    Layout_Two.setVisibility(View.VISIBLE);
                    tv_TimeTwo.setText(cTime);
                    tv_NumTwo.setText(getResources().getString(R.string.changdao_fuyao_two));
                    edit_Two.setText(edit_Two.getText().toString());
                    break;
                case 3:
                    Layout_Three.setVisibility(View.VISIBLE);
                    tv_TimeThree.setText(cTime);
                    tv_NumThree.setText(getResources().getString(R.string.changdao_fuyao_three));
                    edit_Three.setText(edit_Three.getText().toString());
                    break;
                case 4:
                    Layout_Four.setVisibility(View.VISIBLE);
                    tv_TimeFour.setText(cTime);
                    tv_NumFour.setText(getResources().getString(R.string.changdao_fuyao_four));
                    edit_Four.setText(edit_Four.getText().toString());
                    break;
                default:
                    Toast.makeText(this, "记录已经完成！请到医院耐心等待检查。", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the stored medicine name and the stored inspection-state value into the header;
     * loadRecord may overwrite both with intent values right after.
     */
    private void fillHeader() {
        try {
            tv_MedicineName.setText(prepare.getMedicalName());
            tv_InspectTime.setText(prepare.getInspectionState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears and rebuilds all four media and display lists from stored images, grouped by their
     * times value, which is the step. The "+" entry is re-added first. Adapters are refreshed even
     * when no image row exists, so the strips always match the rebuilt lists.
     */
    private void loadImages() {
        try {
            oneMedia.clear();
            twoMedia.clear();
            threeMedia.clear();
            fourMedia.clear();
            oneDisplayList.clear();
            twoDisplayList.clear();
            threeDisplayList.clear();
            fourDisplayList.clear();
            oneDisplayList.add("+");
            twoDisplayList.add("+");
            threeDisplayList.add("+");
            fourDisplayList.add("+");
            // Image rows are fetched by prepareId, so only rows inserted with the current main
            // row's id come back.
            List<GasPrepareDetailImg> listImg = DBHelper.getInstance(context).getListImg(prepareId);
            if (listImg != null) {
                if (listImg.size() > 0) {
                    for (GasPrepareDetailImg item : listImg) {
                        // times holds the step given to insertImage; rows with any other value are
                        // skipped.
                        switch (item.getTimes()) {
                            case 1:
                                oneMedia.add(createLocalMedia(item.getUri()));
                                break;
                            case 2:
                                twoMedia.add(createLocalMedia(item.getUri()));
                                break;
                            case 3:
                                threeMedia.add(createLocalMedia(item.getUri()));
                                break;
                            case 4:
                                fourMedia.add(createLocalMedia(item.getUri()));
                                break;
                        }
                    }
                    // Display paths use getCompressPath, which createLocalMedia has set to the
                    // stored URI.
                    for (LocalMedia item : oneMedia) {
                        oneDisplayList.add(item.getCompressPath());
                    }
                    for (LocalMedia item : twoMedia) {
                        twoDisplayList.add(item.getCompressPath());
                    }
                    for (LocalMedia item : threeMedia) {
                        threeDisplayList.add(item.getCompressPath());
                    }
                    for (LocalMedia item : fourMedia) {
                        fourDisplayList.add(item.getCompressPath());
                    }
                    adapterOne.updateItems(oneDisplayList);
                    adapterTwo.updateItems(twoDisplayList);
                    adapterThree.updateItems(threeDisplayList);
                    adapterFour.updateItems(fourDisplayList);
                }
            }
            // This second refresh also covers a null or empty result, when the inner block is
            // skipped.
            adapterOne.updateItems(oneDisplayList);
            adapterTwo.updateItems(twoDisplayList);
            adapterThree.updateItems(threeDisplayList);
            adapterFour.updateItems(fourDisplayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a stored URI in a LocalMedia, passing the same URI to both setPath and setCompressPath.
     */
    private LocalMedia createLocalMedia(String uri) {
        // insertImage stores getPath and the display lists use getCompressPath, so both must hold
        // the URI for a saved photo to load back the same way.
        LocalMedia item = new LocalMedia();
        item.setPath(uri);
        item.setCompressPath(uri);
        return item;
    }

    /**
     * Reopens the dose sections from stored word rows, with their saved time and note. A row
     * reopens its section only when its dose time is non-empty, and otherwise hides that section.
     * currentStep ends at the sort number of the last row processed that has a time; for example,
     * rows 1 and 2 with times and 3 and 4 without leave step 2, with sections 3 and 4 hidden. Only
     * Resources.NotFoundException is caught.
     */
    private void loadWords() {
        try {
            List<GasPrepareDetailWord> listWord = DBHelper.getInstance(context).getListWord(prepareId);

            if (listWord != null) {
                if (listWord.size() > 0) {
                    // Any row at all hides the placeholder and shows the container, even if every
                    // section stays hidden.
                    image.setVisibility(View.GONE);
                    Layout.setVisibility(View.VISIBLE);
                    for (GasPrepareDetailWord item : listWord) {
                        // The sort number is the wordId given in saveWords, 1 to 4, one per dose.
                        switch (item.getSortNo()) {
                            case 1:
                                if (item.getDoseTime() != null && !"".equals(item.getDoseTime())) {
                                    currentStep = 1;
                                    Layout_One.setVisibility(View.VISIBLE);
                                    tv_TimeOnew.setText(item.getDoseTime());
                                    tv_NumOnew.setText(getResources().getString(R.string.changdao_fuyao_one));
                                    edit_One.setText(item.getContent());
                                } else {
                                    Layout_One.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                if (item.getDoseTime() != null && !"".equals(item.getDoseTime())) {
                                    currentStep = 2;
                                    Layout_Two.setVisibility(View.VISIBLE);
                                    tv_TimeTwo.setText(item.getDoseTime());
                                    tv_NumTwo.setText(getResources().getString(R.string.changdao_fuyao_two));
                                    edit_Two.setText(item.getContent());
                                } else {
                                    Layout_Two.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                if (item.getDoseTime() != null && !"".equals(item.getDoseTime())) {
                                    currentStep = 3;
                                    Layout_Three.setVisibility(View.VISIBLE);
                                    tv_TimeThree.setText(item.getDoseTime());
                                    tv_NumThree.setText(getResources().getString(R.string.changdao_fuyao_three));
                                    edit_Three.setText(item.getContent());
                                } else {
                                    Layout_Three.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                if (item.getDoseTime() != null && !"".equals(item.getDoseTime())) {
                                    currentStep = 4;
                                    Layout_Four.setVisibility(View.VISIBLE);
                                    tv_TimeFour.setText(item.getDoseTime());
                                    tv_NumFour.setText(getResources().getString(R.string.changdao_fuyao_four));
                                    edit_Four.setText(item.getContent());
                                } else {
                                    Layout_Four.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the four horizontal photo strips. Each display list is seeded with "+" before its
     * adapter is created, so index 0 is the add entry from the start. Each listener edits the
     * lists of its own step.
     */
    public void initAdapters() {
        oneDisplayList.add("+");
        rvOne.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvOne.setItemAnimator(new DefaultItemAnimator());
        adapterOne = new ImageGridAdapter(RecordPrepareActivity.this, oneDisplayList, rvOne, new ImageGridAdapter.OnAddDeleteListener() {
            @Override
            public void onDeleteClick(int p) {
                try {
                    oneDisplayList.remove(p);
                    oneMedia.remove(p - 1);
                    adapterOne.updateItems(oneDisplayList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAddClick() {
                try {
                    // Passes 6, the current media list and the step number, which onActivityResult
                    // matches as the request code to refill this strip.
                    ImagePickerUtils.openPicker(RecordPrepareActivity.this, 6, oneMedia, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        twoDisplayList.add("+");
        rvTwo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTwo.setItemAnimator(new DefaultItemAnimator());
        adapterTwo = new ImageGridAdapter(RecordPrepareActivity.this, twoDisplayList, rvTwo, new ImageGridAdapter.OnAddDeleteListener() {
            @Override
            public void onDeleteClick(int p) {
                // Same offset as the first strip: display index p, media index p - 1.
                try {
                    twoDisplayList.remove(p);
                    twoMedia.remove(p - 1);
                    adapterTwo.updateItems(twoDisplayList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAddClick() {
                try {
                    // Request code 2 routes the picker result to twoMedia.
                    ImagePickerUtils.openPicker(RecordPrepareActivity.this, 6, twoMedia, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        threeDisplayList.add("+");
        rvThree.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvThree.setItemAnimator(new DefaultItemAnimator());
        adapterThree = new ImageGridAdapter(RecordPrepareActivity.this, threeDisplayList, rvThree, new ImageGridAdapter.OnAddDeleteListener() {
            @Override
            public void onDeleteClick(int p) {
                // Same offset rule for the third strip.
                try {
                    threeDisplayList.remove(p);
                    threeMedia.remove(p - 1);
                    adapterThree.updateItems(threeDisplayList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAddClick() {
                try {
                    // Request code 3 routes the result to threeMedia.
                    ImagePickerUtils.openPicker(RecordPrepareActivity.this, 6, threeMedia, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fourDisplayList.add("+");
        rvFour.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvFour.setItemAnimator(new DefaultItemAnimator());
        adapterFour = new ImageGridAdapter(RecordPrepareActivity.this, fourDisplayList, rvFour, new ImageGridAdapter.OnAddDeleteListener() {
            @Override
            public void onDeleteClick(int p) {
                // Same offset rule for the fourth strip.
                try {
                    fourDisplayList.remove(p);
                    fourMedia.remove(p - 1);
                    adapterFour.updateItems(fourDisplayList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAddClick() {
                try {
                    // Request code 4 routes the result to fourMedia.
                    ImagePickerUtils.openPicker(RecordPrepareActivity.this, 6, fourMedia, 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Inserts or updates one dose-note row whose id is gastroscopyId, step and wordId joined by
     * underscores; for example, g1, 1 and 3 give "g1_1_3". update is true when no row with that id
     * exists, and that branch inserts the row. An existing row is changed only through
     * updateWord's arguments: the words and the dose time.
     */
    public void saveWord(int step, int wordId, String doseTime, String words) {
        try {
            GasPrepareDetailWord item = null;
            boolean update = false;
            String id = gastroscopyId + "_" + step + "_" + wordId;
            item = DBHelper.getInstance(context).getGasPrepareDetailWord(id);
            // A new row is tied to prepareId, so saveRecord must have set it first; the creation
            // time is stamped only here.
            if (item == null) {
                update = true;
                item = new GasPrepareDetailWord();
                item.setPrepareId(prepareId);
                item.setDoseTime(doseTime);
                item.setCreatetime(DateUtil.formatDateTime(new Date()));
            }
            item.setWordType("");
            // The sort number is what loadWords switches on to choose the section.
            item.setSortNo(wordId);
            item.setContent(words);
            if (update) {
                item.setId(id);
                DBHelper.getInstance(context).saveObject(GasPrepareDetailWord.class, item);
            } else {
                // The setters above change only the loaded object; this call passes the words and
                // dose time on by id.
                DBHelper.getInstance(context).updateWord(words, doseTime, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All four calls use step 1, so the ids run from gastroscopyId_1_1 to gastroscopyId_1_4, and
     * wordId picks the dose. loadWords reopens a section only when its saved time is non-empty.
     */
    public void saveWords() {
        try {
            saveWord(1, 1, timeOne, noteOne);
            saveWord(1, 2, timeTwo, noteTwo);
            saveWord(1, 3, timeThree, noteThree);
            saveWord(1, 4, timeFour, noteFour);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id follows the same gastroscopyId_step_index scheme that deleteStoredImage uses. With update
     * set to false, this method always takes the insertImage branch.
     */
    private void saveImage(int step, int wordId, LocalMedia item) {
        GasPrepareDetailImg storedImage = null;
        boolean update = false;
        String id = gastroscopyId + "_" + step + "_" + wordId;
        if (update) {
            updateStoredImage(id, storedImage, wordId, item, step);
        } else {
            insertImage(id, step, wordId, item);
        }
    }

    /**
     * Builds the same gastroscopyId_step_index id that saveImage uses and asks DBHelper to delete
     * by that id.
     */
    private void deleteStoredImage(int step, int wordId) {
        String id = gastroscopyId + "_" + step + "_" + wordId;
        DBHelper.getInstance(context).deleteImages(id);
    }

    /**
     * The passed object must be non-null. Its setters change only that object, and the database
     * receives the id, sort number, original path and step through updateImage's arguments.
     */
    private void updateStoredImage(String id, GasPrepareDetailImg storedImage, int wordId, LocalMedia item, int times) {
        storedImage.setSortNo(wordId);
        storedImage.setUri(item.getCompressPath());
        DBHelper.getInstance(context).updateImage(id, wordId, item.getPath(), times);
    }

    /**
     * The step goes into times, which loadImages groups by. prepareId links the row to the main
     * record that getListImg queries. The URI saved is getPath.
     */
    private void insertImage(String id, int step, int wordId, LocalMedia item) {
        GasPrepareDetailImg storedImage = new GasPrepareDetailImg();
        storedImage.setId(id);
        storedImage.setPrepareId(prepareId);
        storedImage.setSortNo(wordId);
        storedImage.setTimes(step);
        storedImage.setUri(item.getPath());
        storedImage.setCreatetime(DateUtil.formatDateTime(new Date()));
        DBHelper.getInstance(context).saveObject(GasPrepareDetailImg.class, storedImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resumeRefresh is cleared for every result, including a cancelled pick, so the next
        // onResume skips loadRecord.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            resumeRefresh = false;
            if (resultCode == RESULT_OK) {
                // The request code is the step number given to openPicker. Each case replaces that
                // step's media list with the picker result and rebuilds its display list with "+"
                // first; for example, three picks give "+" followed by three paths.
                switch (requestCode) {
                    case 1:
                        // The listeners in initAdapters read the field, so they see this new list.
                        oneMedia = MediaResultUtils.obtainMedia(data);
                        oneDisplayList.clear();
                        oneDisplayList.add("+");
                        for (LocalMedia item : oneMedia) {
                            oneDisplayList.add(item.getCompressPath());
                        }
                        adapterOne.updateItems(oneDisplayList);
                        break;
                    case 2:
                        twoMedia = MediaResultUtils.obtainMedia(data);
                        twoDisplayList.clear();
                        twoDisplayList.add("+");
                        for (LocalMedia item : twoMedia) {
                            twoDisplayList.add(item.getCompressPath());
                        }
                        adapterTwo.updateItems(twoDisplayList);
                        break;
                    case 3:
                        threeMedia = MediaResultUtils.obtainMedia(data);
                        threeDisplayList.clear();
                        threeDisplayList.add("+");
                        for (LocalMedia item : threeMedia) {
                            threeDisplayList.add(item.getCompressPath());
                        }
                        adapterThree.updateItems(threeDisplayList);
                        break;
                    case 4:
                        fourMedia = MediaResultUtils.obtainMedia(data);
                        fourDisplayList.clear();
                        fourDisplayList.add("+");
                        for (LocalMedia item : fourMedia) {
                            fourDisplayList.add(item.getCompressPath());
                        }
                        adapterFour.updateItems(fourDisplayList);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the section for the given step after checking the water count: step 2 needs at least
     * 4, step 3 at least 8 and step 4 at least 12, while step 1 has no gate. The parameter shadows
     * the field, so a failed check writes this.currentStep. Steps above 4 show the completion
     * toast and keep the incremented value, which the save button then handles in its default
     * case.
     */
    public void showStepChecked(int currentStep,int currentWaterCount) {
        String cTime = DateUtil.formatDateTime(new Date());
        switch (currentStep) {
            case 1:
                image.setVisibility(View.GONE);
                Layout.setVisibility(View.VISIBLE);
                Layout_One.setVisibility(View.VISIBLE);
                tv_TimeOnew.setText(cTime);
                tv_NumOnew.setText(getResources().getString(R.string.changdao_fuyao_one));
                edit_One.setText(edit_One.getText().toString());
                break;
            case 2:
                // Passes whenever currentWaterCount is at least 4.
                if (currentWaterCount==4||currentWaterCount>=4) {
                    Layout_Two.setVisibility(View.VISIBLE);
                    tv_TimeTwo.setText(cTime);
                    tv_NumTwo.setText(getResources().getString(R.string.changdao_fuyao_two));
                    edit_Two.setText(edit_Two.getText().toString());
                }else{
                    // Moves the field back one step, so the next record press tries the same step
                    // again.
                    this.currentStep=currentStep-1;
                    Toast.makeText(activity,"每次服药需要喝水4次！",Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                // Dose three needs the second water block full, a count of 8 or more.
                if (currentWaterCount==8||currentWaterCount>=8) {
                    Layout_Three.setVisibility(View.VISIBLE);
                    tv_TimeThree.setText(cTime);
                    tv_NumThree.setText(getResources().getString(R.string.changdao_fuyao_three));
                    edit_Three.setText(edit_Three.getText().toString());
                }else{
                    this.currentStep=currentStep-1;
                    Toast.makeText(activity,"每次服药需要喝水4次！",Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                // Dose four needs the third water block full, a count of 12 or more.
                if (currentWaterCount==12||currentWaterCount>=12) {
                    Layout_Four.setVisibility(View.VISIBLE);
                    tv_TimeFour.setText(cTime);
                    tv_NumFour.setText(getResources().getString(R.string.changdao_fuyao_four));
                    edit_Four.setText(edit_Four.getText().toString());
                }else{
                    this.currentStep=currentStep-1;
                    Toast.makeText(activity,"每次服药需要喝水4次！",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                Toast.makeText(this, "记录已经完成！请到医院耐心等待检查。", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * Copies every dose and water view into its string field; saveRecord calls it first so that
     * saveWords reads the current note and time values.
     */
    public void readDoseFields() {
        timeOne = tv_TimeOnew.getText().toString();
        numOne = tv_NumOnew.getText().toString();
        noteOne = edit_One.getText().toString();
        timeTwo = tv_TimeTwo.getText().toString();
        numTwo = tv_NumTwo.getText().toString();
        noteTwo = edit_Two.getText().toString();
        timeThree = tv_TimeThree.getText().toString();
        numThree = tv_NumThree.getText().toString();
        noteThree = edit_Three.getText().toString();
        timeFour = tv_TimeFour.getText().toString();
        numFour = tv_NumFour.getText().toString();
        noteFour = edit_Four.getText().toString();

        // Water times, dose by dose, drink by drink.
        doseOneWaterOneTime = TvDoseOneDrinkWaterOne.getText().toString();
        doseOneWaterTwoTime = TvDoseOneDrinkWaterTwo.getText().toString();
        doseOneWaterThreeTime = TvDoseOneDrinkWaterThree.getText().toString();
        doseOneWaterFourTime = TvDoseOneDrinkWaterFour.getText().toString();
        doseTwoWaterOneTime = TvDoseTwoDrinkWaterOne.getText().toString();
        doseTwoWaterTwoTime = TvDoseTwoDrinkWaterTwo.getText().toString();
        doseTwoWaterThreeTime = TvDoseTwoDrinkWaterThree.getText().toString();
        doseTwoWaterFourTime = TvDoseTwoDrinkWaterFour.getText().toString();
        doseThreeWaterOneTime = TvDoseThreeDrinkWaterOne.getText().toString();
        doseThreeWaterTwoTime = TvDoseThreeDrinkWaterTwo.getText().toString();
        doseThreeWaterThreeTime = TvDoseThreeDrinkWaterThree.getText().toString();
        doseThreeWaterFourTime = TvDoseThreeDrinkWaterFour.getText().toString();
        doseFourWaterOneTime = TvDoseFourDrinkWaterOne.getText().toString();
        doseFourWaterTwoTime = TvDoseFourDrinkWaterTwo.getText().toString();
        doseFourWaterThreeTime = TvDoseFourDrinkWaterThree.getText().toString();
        doseFourWaterFourTime = TvDoseFourDrinkWaterFour.getText().toString();

        // Water labels in the same order as the times.
        doseOneWaterOneLabel = TvDoseOneTimeDrinkWaterOne.getText().toString();
        doseOneWaterTwoLabel = TvDoseOneTimeDrinkWaterTwo.getText().toString();
        doseOneWaterThreeLabel = TvDoseOneTimeDrinkWaterThree.getText().toString();
        doseOneWaterFourLabel = TvDoseOneTimeDrinkWaterFour.getText().toString();
        doseTwoWaterOneLabel = TvDoseTwoTimeDrinkWaterOne.getText().toString();
        doseTwoWaterTwoLabel = TvDoseTwoTimeDrinkWaterTwo.getText().toString();
        doseTwoWaterThreeLabel = TvDoseTwoTimeDrinkWaterThree.getText().toString();
        doseTwoWaterFourLabel = TvDoseTwoTimeDrinkWaterFour.getText().toString();
        doseThreeWaterOneLabel = TvDoseThreeTimeDrinkWaterOne.getText().toString();
        doseThreeWaterTwoLabel = TvDoseThreeTimeDrinkWaterTwo.getText().toString();
        doseThreeWaterThreeLabel = TvDoseThreeTimeDrinkWaterThree.getText().toString();
        doseThreeWaterFourLabel = TvDoseThreeTimeDrinkWaterFour.getText().toString();
        doseFourWaterOneLabel = TvDoseFourTimeDrinkWaterOne.getText().toString();
        doseFourWaterTwoLabel = TvDoseFourTimeDrinkWaterTwo.getText().toString();
        doseFourWaterThreeLabel = TvDoseFourTimeDrinkWaterThree.getText().toString();
        doseFourWaterFourLabel = TvDoseFourTimeDrinkWaterFour.getText().toString();
    }

    /**
     * Writes the string fields back into the water views; it is the reverse of the second half of
     * readDoseFields, and the dose time and note fields are not written back.
     */
    public void writeDoseFields() {
        TvDoseOneDrinkWaterOne.setText(doseOneWaterOneTime);
        TvDoseOneDrinkWaterTwo.setText(doseOneWaterTwoTime);
        TvDoseOneDrinkWaterThree.setText(doseOneWaterThreeTime);
        TvDoseOneDrinkWaterFour.setText(doseOneWaterFourTime);
        TvDoseTwoDrinkWaterOne.setText(doseTwoWaterOneTime);
        TvDoseTwoDrinkWaterTwo.setText(doseTwoWaterTwoTime);
        TvDoseTwoDrinkWaterThree.setText(doseTwoWaterThreeTime);
        TvDoseTwoDrinkWaterFour.setText(doseTwoWaterFourTime);
        TvDoseThreeDrinkWaterOne.setText(doseThreeWaterOneTime);
        TvDoseThreeDrinkWaterTwo.setText(doseThreeWaterTwoTime);
        TvDoseThreeDrinkWaterThree.setText(doseThreeWaterThreeTime);
        TvDoseThreeDrinkWaterFour.setText(doseThreeWaterFourTime);
        TvDoseFourDrinkWaterOne.setText(doseFourWaterOneTime);
        TvDoseFourDrinkWaterTwo.setText(doseFourWaterTwoTime);
        TvDoseFourDrinkWaterThree.setText(doseFourWaterThreeTime);
        TvDoseFourDrinkWaterFour.setText(doseFourWaterFourTime);

        TvDoseOneTimeDrinkWaterOne.setText(doseOneWaterOneLabel);
        TvDoseOneTimeDrinkWaterTwo.setText(doseOneWaterTwoLabel);
        TvDoseOneTimeDrinkWaterThree.setText(doseOneWaterThreeLabel);
        TvDoseOneTimeDrinkWaterFour.setText(doseOneWaterFourLabel);
        TvDoseTwoTimeDrinkWaterOne.setText(doseTwoWaterOneLabel);
        TvDoseTwoTimeDrinkWaterTwo.setText(doseTwoWaterTwoLabel);
        TvDoseTwoTimeDrinkWaterThree.setText(doseTwoWaterThreeLabel);
        TvDoseTwoTimeDrinkWaterFour.setText(doseTwoWaterFourLabel);
        TvDoseThreeTimeDrinkWaterOne.setText(doseThreeWaterOneLabel);
        TvDoseThreeTimeDrinkWaterTwo.setText(doseThreeWaterTwoLabel);
        TvDoseThreeTimeDrinkWaterThree.setText(doseThreeWaterThreeLabel);
        TvDoseThreeTimeDrinkWaterFour.setText(doseThreeWaterFourLabel);
        TvDoseFourTimeDrinkWaterOne.setText(doseFourWaterOneLabel);
        TvDoseFourTimeDrinkWaterTwo.setText(doseFourWaterTwoLabel);
        TvDoseFourTimeDrinkWaterThree.setText(doseFourWaterThreeLabel);
        TvDoseFourTimeDrinkWaterFour.setText(doseFourWaterFourLabel);
    }

    /**
     * Time views for the sixteen water rows, set by showDrinkWater.
     */
    @BindView(R.id.tv_dose_one_drink_water_one)
    TextView TvDoseOneDrinkWaterOne;
    @BindView(R.id.tv_dose_one_drink_water_two)
    TextView TvDoseOneDrinkWaterTwo;
    @BindView(R.id.tv_dose_one_drink_water_three)
    TextView TvDoseOneDrinkWaterThree;
    @BindView(R.id.tv_dose_one_drink_water_four)
    TextView TvDoseOneDrinkWaterFour;
    @BindView(R.id.tv_dose_two_drink_water_one)
    TextView TvDoseTwoDrinkWaterOne;
    @BindView(R.id.tv_dose_two_drink_water_two)
    TextView TvDoseTwoDrinkWaterTwo;
    @BindView(R.id.tv_dose_two_drink_water_three)
    TextView TvDoseTwoDrinkWaterThree;
    @BindView(R.id.tv_dose_two_drink_water_four)
    TextView TvDoseTwoDrinkWaterFour;
    @BindView(R.id.tv_dose_three_drink_water_one)
    TextView TvDoseThreeDrinkWaterOne;
    @BindView(R.id.tv_dose_three_drink_water_two)
    TextView TvDoseThreeDrinkWaterTwo;
    @BindView(R.id.tv_dose_three_drink_water_three)
    TextView TvDoseThreeDrinkWaterThree;
    @BindView(R.id.tv_dose_three_drink_water_four)
    TextView TvDoseThreeDrinkWaterFour;
    @BindView(R.id.tv_dose_four_drink_water_one)
    TextView TvDoseFourDrinkWaterOne;
    @BindView(R.id.tv_dose_four_drink_water_two)
    TextView TvDoseFourDrinkWaterTwo;
    @BindView(R.id.tv_dose_four_drink_water_three)
    TextView TvDoseFourDrinkWaterThree;
    @BindView(R.id.tv_dose_four_drink_water_four)
    TextView TvDoseFourDrinkWaterFour;

    /**
     * Label views for the sixteen water rows, set by showDrinkWater from string resources.
     */
    @BindView(R.id.tv_dose_one_time_drink_water_one)
    TextView TvDoseOneTimeDrinkWaterOne;
    @BindView(R.id.tv_dose_one_time_drink_water_two)
    TextView TvDoseOneTimeDrinkWaterTwo;
    @BindView(R.id.tv_dose_one_time_drink_water_three)
    TextView TvDoseOneTimeDrinkWaterThree;
    @BindView(R.id.tv_dose_one_time_drink_water_four)
    TextView TvDoseOneTimeDrinkWaterFour;
    @BindView(R.id.tv_dose_two_time_drink_water_one)
    TextView TvDoseTwoTimeDrinkWaterOne;
    @BindView(R.id.tv_dose_two_time_drink_water_two)
    TextView TvDoseTwoTimeDrinkWaterTwo;
    @BindView(R.id.tv_dose_two_time_drink_water_three)
    TextView TvDoseTwoTimeDrinkWaterThree;
    @BindView(R.id.tv_dose_two_time_drink_water_four)
    TextView TvDoseTwoTimeDrinkWaterFour;
    @BindView(R.id.tv_dose_three_time_drink_water_one)
    TextView TvDoseThreeTimeDrinkWaterOne;
    @BindView(R.id.tv_dose_three_time_drink_water_two)
    TextView TvDoseThreeTimeDrinkWaterTwo;
    @BindView(R.id.tv_dose_three_time_drink_water_three)
    TextView TvDoseThreeTimeDrinkWaterThree;
    @BindView(R.id.tv_dose_three_time_drink_water_four)
    TextView TvDoseThreeTimeDrinkWaterFour;
    @BindView(R.id.tv_dose_four_time_drink_water_one)
    TextView TvDoseFourTimeDrinkWaterOne;
    @BindView(R.id.tv_dose_four_time_drink_water_two)
    TextView TvDoseFourTimeDrinkWaterTwo;
    @BindView(R.id.tv_dose_four_time_drink_water_three)
    TextView TvDoseFourTimeDrinkWaterThree;
    @BindView(R.id.tv_dose_four_time_drink_water_four)
    TextView TvDoseFourTimeDrinkWaterFour;


    /**
     * Count n lands in dose (n - 1) / 4 + 1 and row (n - 1) % 4 + 1; for example, 6 gives dose 2,
     * row 2. Counts 1, 5, 9 and 13 also reveal that dose's outer water layout. The buttons keep
     * count between 1 and 16, so the default toast is reached only by other callers.
     */
    public void showDrinkWater(int count) {
        // Keeps the characters from index 11 on; the formatted string must have at least 11
        // characters, or substring throws.
        String cTime = DateUtil.formatDateTime(new Date()).substring(11);
        switch (count) {
            case 1:
                layoutWaterOne.setVisibility(View.VISIBLE);
                layoutDoseOneWaterOne.setVisibility(View.VISIBLE);
                TvDoseOneTimeDrinkWaterOne.setText(getResources().getString(R.string.tv_drinkWater1));
                TvDoseOneDrinkWaterOne.setText(cTime);
                break;
            case 2:
                layoutDoseOneWaterTwo.setVisibility(View.VISIBLE);
                TvDoseOneTimeDrinkWaterTwo.setText(getResources().getString(R.string.tv_drinkWater2));
                TvDoseOneDrinkWaterTwo.setText(cTime);
                break;
            case 3:
                layoutDoseOneWaterThree.setVisibility(View.VISIBLE);
                TvDoseOneDrinkWaterThree.setText(cTime);
                TvDoseOneTimeDrinkWaterThree.setText(getResources().getString(R.string.tv_drinkWater3));
                break;
            case 4:
                layoutDoseOneWaterFour.setVisibility(View.VISIBLE);
                TvDoseOneTimeDrinkWaterFour.setText(getResources().getString(R.string.tv_drinkWater4));
                TvDoseOneDrinkWaterFour.setText(cTime);
                break;
            // First drink of dose two, so the dose's outer layout becomes visible along with its
            // first row.
            case 5:
                layoutWaterTwo.setVisibility(View.VISIBLE);
                layoutDoseTwoWaterOne.setVisibility(View.VISIBLE);
                TvDoseTwoTimeDrinkWaterOne.setText(getResources().getString(R.string.tv_drinkWater5));
                TvDoseTwoDrinkWaterOne.setText(cTime);
                break;
            case 6:
                layoutDoseTwoWaterTwo.setVisibility(View.VISIBLE);
                TvDoseTwoTimeDrinkWaterTwo.setText(getResources().getString(R.string.tv_drinkWater6));
                TvDoseTwoDrinkWaterTwo.setText(cTime);
                break;
            case 7:
                layoutDoseTwoWaterThree.setVisibility(View.VISIBLE);
                TvDoseTwoTimeDrinkWaterThree.setText(getResources().getString(R.string.tv_drinkWater7));
                TvDoseTwoDrinkWaterThree.setText(cTime);
                break;
            case 8:
                layoutDoseTwoWaterFour.setVisibility(View.VISIBLE);
                TvDoseTwoTimeDrinkWaterFour.setText(getResources().getString(R.string.tv_drinkWater8));
                TvDoseTwoDrinkWaterFour.setText(cTime);
                break;
            // First drink of dose three, which also reveals that dose's outer layout.
            case 9:
                layoutWaterThree.setVisibility(View.VISIBLE);
                layoutDoseThreeWaterOne.setVisibility(View.VISIBLE);
                TvDoseThreeTimeDrinkWaterOne.setText(getResources().getString(R.string.tv_drinkWater9));
                TvDoseThreeDrinkWaterOne.setText(cTime);
                break;
            case 10:
                layoutDoseThreeWaterTwo.setVisibility(View.VISIBLE);
                TvDoseThreeTimeDrinkWaterTwo.setText(getResources().getString(R.string.tv_drinkWater10));
                TvDoseThreeDrinkWaterTwo.setText(cTime);
                break;
            case 11:
                layoutDoseThreeWaterThree.setVisibility(View.VISIBLE);
                TvDoseThreeTimeDrinkWaterThree.setText(getResources().getString(R.string.tv_drinkWater11));
                TvDoseThreeDrinkWaterThree.setText(cTime);
                break;
            case 12:
                layoutDoseThreeWaterFour.setVisibility(View.VISIBLE);
                TvDoseThreeTimeDrinkWaterFour.setText(getResources().getString(R.string.tv_drinkWater12));
                TvDoseThreeDrinkWaterFour.setText(cTime);
                break;
            // First drink of dose four, which also reveals that dose's outer layout.
            case 13:
                layoutWaterFour.setVisibility(View.VISIBLE);
                layoutDoseFourWaterOne.setVisibility(View.VISIBLE);
                TvDoseFourTimeDrinkWaterOne.setText(getResources().getString(R.string.tv_drinkWater13));
                TvDoseFourDrinkWaterOne.setText(cTime);
                break;
            case 14:
                layoutDoseFourWaterTwo.setVisibility(View.VISIBLE);
                TvDoseFourTimeDrinkWaterTwo.setText(getResources().getString(R.string.tv_drinkWater14));
                TvDoseFourDrinkWaterTwo.setText(cTime);
                break;
            case 15:
                layoutDoseFourWaterThree.setVisibility(View.VISIBLE);
                TvDoseFourTimeDrinkWaterThree.setText(getResources().getString(R.string.tv_drinkWater15));
                TvDoseFourDrinkWaterThree.setText(cTime);
                break;
            // Last valid count; the fourth water button stops below 16, so count never goes past
            // this case.
            case 16:
                layoutDoseFourWaterFour.setVisibility(View.VISIBLE);
                TvDoseFourTimeDrinkWaterFour.setText(getResources().getString(R.string.tv_drinkWater16));
                TvDoseFourDrinkWaterFour.setText(cTime);
                break;
            default:
                Toast.makeText(this, "记录已经完成！请到医院耐心等待检查。", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
