/*
 * Robolectric tests, with native graphics, for the bowel-preparation flow of a booked exam: the
 * plan screen, its detail list of stool photos, the common-problems tabs and the two-step photo
 * scoring. Each test signs in and computes tomorrow's date first. openPlan then builds the plan's
 * extras from the fake server's record pg1, with every dose moved to tomorrow. Tests change
 * records in TestApp.SERVER before a screen opens, and they wait on screen text or record counts
 * rather than reading them at once.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.bean.BiBowelPreparationBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.ui.view.LoadingDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The bowel-preparation plan of a booked colonoscopy, opened from the home page's "肠道准备". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GastroReadyActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tomorrow as yyyy-MM-dd; Calendar.add rolls over month and year ends, so the value is a real
     * day.
     */
    private String tomorrow;

    @Before
    public void signIn() throws Exception {
        TestApp.signIn();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** Opens the plan with what the home page passes: the exam's detail, its dose plan and medicine. */
    @SuppressWarnings("unchecked")
    private GastroReadyActivity openPlan() throws Exception {
        Map<String, Object> exam = TestApp.SERVER.one("prepGastroscopies", "gastroscopyId", "pg1");
        // Every dose moves to tomorrow, so the plan shows the state before the first dose whatever
        // day the test runs.
        for (Map<String, Object> dose : (List<Map<String, Object>>) exam.get("medicineCondition")) {
            dose.put("medicineDate", tomorrow);
        }
        Gson gson = new Gson();
        // The record goes to JSON and back so the extras hold a GastroscopyDetailBean typed from
        // the record's fields.
        GastroscopyDetailBean bean = gson.fromJson(gson.toJson(exam), GastroscopyDetailBean.class);
        Bundle extras = new Bundle();
        extras.putString("gastroscopyId", "pg1");
        // The dose plan is a JSON string inside the bean and is parsed separately into the
        // preparation bean.
        extras.putSerializable("preparationBean", gson.fromJson(bean.getBiBowelGson(), BiBowelPreparationBean.class));
        extras.putSerializable("bean", bean);
        extras.putSerializable("medicineName", bean.getPrepareMedicineName());
        return TestApp.show(GastroReadyActivity.class, extras);
    }

    @Test
    public void thePlanShowsTheDoseWindowsBeforeTheFirstDose() throws Exception {
        GastroReadyActivity plan = openPlan();
        String texts = TestApp.texts(plan);
        // Each assertion passes the whole screen text as its message, so a failure shows what was
        // rendered.
        assertTrue(texts, texts.contains("张明，您的检查准备如下"));
        assertTrue(texts, texts.contains("复方聚乙二醇电解质散的服用方法："));
        assertTrue(texts, texts.contains(tomorrow + "  18:00-19:00 第1次"));
        assertTrue(texts, texts.contains("尚未开始服药"));
        assertTrue(texts, texts.contains("第1杯 服用时间：" + tomorrow + " 18:00:00"));

        plan.findViewById(R.id.ll_detail).performClick();
        GasPrepareDetailActivity detail = TestApp.next(GasPrepareDetailActivity.class);
        assertEquals("pg1", detail.getIntent().getStringExtra("gastroscopyId"));
    }

    @Test
    public void theCommonProblemsThirdTabShowsTheExamsGuide() throws Exception {
        String guide = "http://db.clinic.example/html/patient/gastroscopy/guide_pg1.html";
        // The guide URL must be set before openPlan, which copies the record into the extras when
        // it runs.
        TestApp.SERVER.one("prepGastroscopies", "gastroscopyId", "pg1").put("guideUrl", guide);
        openPlan().onBannerItemClick(null, null, null, 0);
        CommonProblemActivity problems = TestApp.next(CommonProblemActivity.class);
        // Fragment index 2 is the third tab, and its url argument must be the exam's guide.
        assertEquals(guide, problems.getSupportFragmentManager().getFragments().get(2).getArguments().getSerializable("url"));
    }

    @Test
    public void theDetailListsEachPhotoAndEndsItsLoadingWhateverTheRecordHolds() throws Exception {
        // A copy of the first stored photo is made so the seeded record keeps its fields; removing
        // times checks that a record without it is still listed.
        Map<String, Object> photo = new HashMap<>(TestApp.SERVER.records("gasPrepareImages", "prepareId", "pg1").get(0));
        photo.remove("times");
        photo.put("score", "60");
        TestApp.SERVER.all("gasPrepareImages").add(photo);
        ListView photos = openDetail().findViewById(R.id.lv_prepare_imgs);
        // A ListView builds its rows only on layout, so a fixed 1080 by 5000 pixel pass is forced
        // before the rows are searched for the score text.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 5000);
        assertTrue(TestApp.find(photos, "60分") != null);

        Map<String, Object> word = new HashMap<>();
        word.put("prepareId", "pg1");
        word.put("doseTime", "第一次"); // not a number: the words cannot be read
        TestApp.SERVER.all("gasPrepareWords").add(word);
        // Only the end of loading is checked here: openDetail fails if the dialog stays up after
        // the unreadable dose time.
        openDetail();
        TestApp.SERVER.all("gasPrepareWords").clear();
        TestApp.SERVER.all("gasPrepares").clear();
        // With no words and no preparation records left, the photo section is hidden.
        assertEquals(View.GONE, openDetail().findViewById(R.id.ll_prepare_imgs).getVisibility());
    }

    /** Opens the plan's detail as the plan does, once its loading has ended. */
    private static GasPrepareDetailActivity openDetail() {
        Bundle extras = new Bundle();
        extras.putString("gastroscopyId", "pg1");
        extras.putSerializable("medicineName", "复方聚乙二醇电解质散");
        GasPrepareDetailActivity detail = TestApp.show(GasPrepareDetailActivity.class, extras);
        // Callers read views only after this point, once the loading dialog has closed.
        TestApp.waitFor(() -> !LoadingDialog.isProgressShowing(), "the loading dialog stays up");
        return detail;
    }

    @Test
    public void aStoolPhotoScoredAgainstTheReferencePicturesIsUploaded() throws Exception {
        GastroReadyActivity plan = openPlan();
        plan.findViewById(R.id.ll_evaluation).performClick();
        GasEstimateStep1Activity step1 = TestApp.next(GasEstimateStep1Activity.class);
        // One photo is already stored for pg1, so the step opens with a count of 1.
        TestApp.waitFor(() -> TestApp.texts(step1).contains("排便记录（1）"), "the earlier photo was not counted");

        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        step1.findViewById(R.id.image_gas_estimate_step1_upload_pic).performClick();
        // The intent started by the upload tap is kept so that the result below answers it.
        Intent picker = shadowOf(app).getNextStartedActivity();
        File photo = File.createTempFile("stool", ".png");
        // A real 8 by 8 RGB PNG is written so the upload has a readable image file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        // The result carries one item whose original and compressed paths are both the temp file.
        shadowOf(step1).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        TestApp.idle();
        step1.findViewById(R.id.btn_gas_estimate_step1).performClick();

        GasEstimateStep2Activity step2 = TestApp.next(GasEstimateStep2Activity.class);
        step2.findViewById(R.id.gas_step2_next_pic).performClick();
        TestApp.idle();
        step2.findViewById(R.id.btn_gas_estimate_step2).performClick();

        // One seeded record plus one new record makes two; index 1 is the upload.
        TestApp.waitFor(() -> TestApp.SERVER.records("gasPrepareImages", "prepareId", "pg1").size() == 2, "the photo was not stored");
        Map<String, Object> stored = TestApp.SERVER.records("gasPrepareImages", "prepareId", "pg1").get(1);
        assertEquals("较差", stored.get("score"));
        assertEquals("upload/" + photo.getName(), stored.get("uri"));
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
    }
}
