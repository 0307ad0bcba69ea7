/*
 * Opens doctor d2's page as the expert list opens it, with the server's record turned into a
 * DoctorBean through Gson and comeFrom set to 5. The follow button's text shows the state: "取消关注"
 * while followed and "关 注" while not. The test unfollows and follows again, and after each step
 * checks the server's "follows" records.
 */
package com.obletia.digestionpatient.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.bean.DoctorBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Following and unfollowing a doctor on the doctor's page, opened from the expert list. */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetailActivityTest {

    @Before
    public void signIn() throws Exception {
        TestApp.signIn();
    }

    @Test
    public void aPatientUnfollowsAndFollowsADoctorAgain() throws Exception {
        Bundle extras = new Bundle();
        Gson gson = new Gson();
        // The JSON round trip builds the same DoctorBean the expert list would pass.
        extras.putSerializable("doctorBean", gson.fromJson(gson.toJson(TestApp.SERVER.one("doctors", "doctorId", "d2")), DoctorBean.class));
        extras.putInt("comeFrom", 5);
        DoctorDetailActivity doctor = TestApp.show(DoctorDetailActivity.class, extras);
        TextView follow = doctor.findViewById(R.id.tv_doctor_detail_follow);
        // p1 already follows d2 in the signed-in data, so the page must first load that state.
        TestApp.waitFor(() -> "取消关注".contentEquals(follow.getText()), "the doctor was not shown as followed");

        follow.performClick();
        // contentEquals needs the exact text, including the space inside "关 注".
        TestApp.waitFor(() -> "关 注".contentEquals(follow.getText()), "the doctor was not unfollowed");
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        // Unfollowing removes every follow record for d2.
        assertTrue(TestApp.SERVER.records("follows", "doctorId", "d2").isEmpty());

        follow.performClick();
        TestApp.waitFor(() -> "取消关注".contentEquals(follow.getText()), "the doctor was not followed again");
        // Following again writes a new record that belongs to p1.
        assertEquals("p1", TestApp.SERVER.one("follows", "doctorId", "d2").get("patientAppId"));
    }
}
