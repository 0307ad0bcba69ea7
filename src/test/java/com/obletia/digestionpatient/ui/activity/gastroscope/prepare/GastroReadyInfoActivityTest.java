/*
 * Opens an exam's preparation info with the extras the list passes, after marking every dose of
 * pg1 as taken yesterday so the doses have begun. From there it opens the assessment list, which
 * must hold the one earlier assessment. It then answers the image picker with a gray PNG and waits
 * for a second row. The stored record must carry the uploaded path and a score the app computes
 * from the photo.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.bean.GastroReadyInfoBean;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The preparation info of an exam in "我的检查": the stool photos assessed so far, and a new one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GastroReadyInfoActivityTest {

    /**
     * The application's shadow both grants the permissions and records the picker the assessment
     * screen starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @SuppressWarnings("unchecked")
    public void aNewStoolPhotoIsAssessedOnceTheDosesHaveBegun() throws Exception {
        TestApp.signIn();
        Map<String, Object> exam = TestApp.SERVER.one("prepGastroscopies", "gastroscopyId", "pg1");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday in the default zone, so each actual time lies before now.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        for (Map<String, Object> dose : (List<Map<String, Object>>) exam.get("medicineCondition")) {
            // Each actual time is yesterday's date followed by the dose's own start time, for
            // example yesterday plus " 18:00:00" when startDate is 18:00:00; this marks the dose
            // as taken.
            dose.put("actualMedicineTime", yesterday + " " + dose.get("startDate"));
        }
        Gson gson = new Gson();
        // A Gson round trip turns the edited map into the bean the info screen takes.
        GastroReadyInfoBean bean = gson.fromJson(gson.toJson(exam), GastroReadyInfoBean.class);
        Bundle extras = new Bundle();
        extras.putString("gastroscopyId", "pg1");
        extras.putSerializable("bean", bean);
        extras.putString("hospitalPhone", bean.getHospitalPhone());
        extras.putString("medicineName", bean.getPrepareMedicineName());
        GastroReadyInfoActivity info = TestApp.show(GastroReadyInfoActivity.class, extras);

        info.findViewById(R.id.ll_evaluation).performClick();
        GasEstimateInfoActivity assessments = TestApp.next(GasEstimateInfoActivity.class);
        RecyclerView photos = assessments.findViewById(R.id.rv_common_list);
        // The earlier assessment is already on the server for pg1, and the new one is counted on
        // top of it.
        TestApp.waitFor(() -> photos.getChildCount() == 1, "the earlier assessment was not listed");

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        assessments.findViewById(R.id.ll_evaluation).performClick();
        // Read from the application's shadow, where the started picker is recorded; the result is
        // then delivered to the assessment screen.
        Intent picker = shadowOf(app).getNextStartedActivity();
        File photo = File.createTempFile("stool", ".png");
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        Graphics2D paint = image.createGraphics();
        paint.setColor(Color.GRAY);
        // Fills the whole image gray; left unfilled it would stay black and have a different
        // brightness.
        paint.fillRect(0, 0, 8, 8);
        ImageIO.write(image, "png", photo);
        // The result carries one path under the picker library's selected-images key.
        Intent picked = new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES,
                new ArrayList<>(Collections.singletonList(photo.getPath())));
        shadowOf(assessments).receiveResult(picker, Activity.RESULT_OK, picked);

        TestApp.waitFor(() -> photos.getChildCount() == 2, "the new assessment was not listed");
        // The test expects the new record at index 1, after the earlier assessment at index 0.
        List<Map<String, Object>> stored = TestApp.SERVER.records("assessments", "gastroscopyId", "pg1");
        assertEquals("upload/" + photo.getName(), stored.get(1).get("imgUrl"));
        // Scored from the photo's brightness (128 of 255), not copied from the self-assessment's 75.
        assertEquals("50", stored.get(1).get("score"));
    }
}
