/*
 * Each test signs in, opens the mine tab, and waits until the profile has been read into
 * preferences, using the stored age as the signal, before acting. Tests move from screen to screen
 * through the tap helper and answer dialogs through tapInDialog. Results are checked in three
 * places: screen texts, preferences through SpUtils, and the fake server's records. The server
 * records include the patient map returned by signIn, which the tests expect to change when edits
 * are saved.
 */
package com.obletia.digestionpatient.ui.fragment;

import static com.obletia.digestionpatient.TestApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.activity.AboutActivity;
import com.obletia.digestionpatient.ui.activity.AddPatientInfoActivity;
import com.obletia.digestionpatient.ui.activity.DoctorDetailActivity;
import com.obletia.digestionpatient.ui.activity.FeedActivity;
import com.obletia.digestionpatient.ui.activity.MyBeansActivity;
import com.obletia.digestionpatient.ui.activity.MyBeansRecordActivity;
import com.obletia.digestionpatient.ui.activity.MyCoinsActivity;
import com.obletia.digestionpatient.ui.activity.MyFamilyMemberActivity;
import com.obletia.digestionpatient.ui.activity.MyScanActivity;
import com.obletia.digestionpatient.ui.activity.PersonalInfoActivity;
import com.obletia.digestionpatient.ui.activity.SettingActivity;
import com.obletia.digestionpatient.ui.base.TabPagerAdapter;
import com.obletia.digestionpatient.utils.SpUtils;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the signed-in patient does from the "mine" tab: profile, family, QR code, my doctors, points, settings. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * The application context serves both preference reads and the shadow that tracks the latest
     * popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The signed-in patient's record as signIn returns it. Profile assertions read it after saves,
     * so the tests expect server-side edits to show in it.
     */
    private Map<String, Object> patient;
    private MainActivity main;

    @Before
    public void openMineTab() throws Exception {
        patient = TestApp.signIn();
        main = TestApp.show(MainActivity.class, (Bundle) null);
        main.mBottomNavigation.setSelectedItemId(R.id.action_mine);
        TestApp.waitFor(() -> "46".equals(SpUtils.getString(app, "age")), "the mine tab did not read the profile");
    }

    private <T extends Activity> T tap(Activity screen, int id, Class<T> next) {
        // Clicks the view with that id on the given screen and returns the next started activity,
        // cast to the expected class.
        screen.findViewById(id).performClick();
        return TestApp.next(next);
    }

    /** Taps the view showing the text in the dialog shown last (a list row through its list). */
    private static void tapInDialog(String text) {
        // Runs pending work first so the dialog and its rows exist. A list row is selected through
        // performItemClick with its position, because the list's item listener handles it rather
        // than the row's click.
        TestApp.idle();
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text + " is not in the dialog", view);
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
    }

    @Test
    public void thePatientEditsTheProfileAndCityAndChangesTheMobileBySmsCode() {
        PersonalInfoActivity info = tap(main, R.id.ll_mine_modify, PersonalInfoActivity.class);
        assertTrue(TestApp.texts(info).contains("张明"));
        info.findViewById(R.id.tv_personal_gender).performClick();
        tapInDialog("女");
        TestApp.tap(info.findViewById(R.id.tv_personal_city));
        // The popup's first child holds the three region lists. Each pair is a list index and the
        // item position chosen in it, taken in order so that each level's selection fills the next
        // list.
        ViewGroup regions = (ViewGroup) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int[] row : new int[][]{{0, 2}, {1, 1}, {2, 1}}) { // 江苏省, 苏州市, 虎丘区
            ((ListView) regions.getChildAt(row[0])).performItemClick(null, row[1], 0);
        }
        info.findViewById(R.id.btn_mine_done).performClick();
        // The sex value of 2 reaching preferences marks that the saved profile was read back from
        // the server.
        TestApp.waitFor(() -> "2".equals(SpUtils.getString(app, "sex")), "the saved profile was not read back");
        assertEquals("2", patient.get("sex"));
        // The region is stored as the three level codes joined by commas; the reopened screen
        // below shows the matching names.
        assertEquals("320000,320500,320505", patient.get("city"));
        assertTrue(TestApp.texts(tap(main, R.id.ll_mine_modify, PersonalInfoActivity.class)).contains("江苏省,苏州市,虎丘区"));

        info.findViewById(R.id.tv_personal_tel).performClick();
        // The phone dialog is opened from the first profile screen.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_verify_phone)).setText("13700000009");
        dialog.findViewById(R.id.tv_verify_code).performClick();
        // The fake server keeps the code sent to each mobile, so the test enters exactly that
        // code.
        TestApp.waitFor(() -> TestApp.SERVER.sentCode("13700000009") != null, "no SMS code was sent");
        ((EditText) dialog.findViewById(R.id.et_verify_code)).setText(TestApp.SERVER.sentCode("13700000009"));
        dialog.findViewById(R.id.tv_verify_submit).performClick();
        TestApp.waitFor(() -> TestApp.texts(info).contains("13700000009"), "the new mobile is not shown");
        assertEquals("13700000009", patient.get("mobile"));
    }

    @Test
    public void thePatientAddsAFamilyMemberAndEditsOne() {
        MyFamilyMemberActivity family = tap(main, R.id.tv_mine_familyNum, MyFamilyMemberActivity.class);
        TestApp.waitFor(() -> TestApp.texts(family).contains("李秀兰"), "the family members are not listed");

        AddPatientInfoActivity add = tap(family, R.id.ll_my_family_number_add, AddPatientInfoActivity.class);
        ((EditText) add.findViewById(R.id.et_input_phone_number)).setText("张小明");
        ((EditText) add.findViewById(R.id.et_input_id)).setText("110101201001010013");
        // The gender, birthday and relation pickers each open a dialog that tapInDialog answers.
        add.findViewById(R.id.tv_select_gender).performClick();
        tapInDialog("男");
        add.findViewById(R.id.tv_select_birdthday).performClick();
        // The date dialog is confirmed untouched, so its preset day is what the server stores as
        // the birthday checked below.
        tapInDialog("确定");
        add.findViewById(R.id.ll_select_relationship).performClick();
        // Relations come from the server, so the dialog is polled until that option exists.
        TestApp.waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "子女") != null, "no relations offered");
        tapInDialog("子女");
        add.findViewById(R.id.actionbar_plus).performClick();
        // The add screen finishes once the member is saved.
        TestApp.waitFor(add::isFinishing, "the new member was not saved");
        List<Map<String, Object>> added = TestApp.SERVER.records("families", "name", "张小明");
        assertEquals("子女", added.get(0).get("relationName"));
        assertEquals("1990-01-01", added.get(0).get("birthday"));
        // The family screen's result is delivered by hand with the add screen's intent as the
        // request, which makes the list reload and show the new member.
        shadowOf(family).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        TestApp.waitFor(() -> TestApp.texts(family).contains("张小明"), "the list does not show the new member");

        // The new member, added without a phone, is given one.
        View row = (View) find(family.getWindow().getDecorView(), "张小明").getParent();
        row.findViewById(R.id.ll_item_my_family_number).performClick();
        PersonalInfoActivity info = TestApp.next(PersonalInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_personal_tel)).setText("13600000006");
        info.findViewById(R.id.btn_mine_done).performClick();
        // The server's record for the member is polled directly until the edited mobile reaches
        // it.
        TestApp.waitFor(() -> "13600000006".equals(added.get(0).get("mobile")),
                "the member's mobile was not saved");
        // After a member is saved, preferences must still hold the patient's own ID card rather
        // than the member's.
        TestApp.waitFor(() -> "110101198003120035".equals(SpUtils.getString(app, "idcardNo")),
                "the patient's own ID card was not read back");
    }

    @Test
    public void thePatientShowsTheQrCode() {
        MyScanActivity scan = tap(main, R.id.iv_my_qr, MyScanActivity.class);
        ImageView code = scan.findViewById(R.id.iv_pay_success_QrCode);
        TestApp.waitFor(() -> code.getDrawable() != null, "no QR code is shown");
        assertTrue(TestApp.texts(scan).contains("请到院后向护士出示该二维码"));
    }

    @Test
    public void myFollowsShowTheFollowedAndVisitedDoctors() {
        View follows = main.findViewById(R.id.tv_mine_followDr);
        // The follow count arrives from the server, so the test waits for it before tapping.
        TestApp.waitFor(() -> find(follows, "1") != null, "the follow count is not shown");
        follows.performClick();
        TestApp.idle();
        ViewPager pages = main.findViewById(R.id.vp_myDoctor);
        // Tapping the follow count selects page 1, the followed doctors; page 0 lists the visited
        // ones.
        assertEquals(1, pages.getCurrentItem());
        View followed = ((TabPagerAdapter) pages.getAdapter()).getItem(1).getView();
        View visited = ((TabPagerAdapter) pages.getAdapter()).getItem(0).getView();
        TestApp.waitFor(() -> find(followed, "王芳") != null && find(visited, "李华") != null, "my doctors are not listed");

        ((RecyclerView) followed.findViewById(R.id.rv_common_list)).getChildAt(0).findViewById(R.id.ll_item_doctor).performClick();
        DoctorDetailActivity doctor = TestApp.next(DoctorDetailActivity.class);
        // The detail screen offers the unfollow action, which marks the doctor as already
        // followed.
        TestApp.waitFor(() -> find(doctor.getWindow().getDecorView(), "取消关注") != null, "the doctor is not shown as followed");
        assertTrue(TestApp.texts(doctor).contains("王芳"));
    }

    @Test
    public void thePatientSeesPointsAndRewards() {
        MyBeansActivity beans = tap(main, R.id.tv_mine_myBeans, MyBeansActivity.class);
        TestApp.waitFor(() -> TestApp.texts(beans).contains("奖励5胃豆"), "the tasks are not listed");
        String texts = TestApp.texts(beans);
        // The points balance and a profile-completion task come from the fake server's seeded
        // data.
        assertTrue(texts.contains("120"));
        assertTrue(texts.contains("完善个人资料"));
        tap(beans, R.id.tv_my_beans_detail, MyBeansRecordActivity.class);

        MyCoinsActivity coins = tap(main, R.id.tv_mine_myCoins, MyCoinsActivity.class);
        TestApp.waitFor(() -> TestApp.texts(coins).contains("打赏给王建国"), "the rewards are not listed");
        assertTrue(TestApp.texts(coins).contains("10个胃豆"));
    }

    @Test
    public void settingsAboutFeedbackAndSignOut() throws Exception {
        FeedActivity feed = tap(main, R.id.tv_mine_feed, FeedActivity.class);
        ((EditText) feed.findViewById(R.id.et_input_good_at)).setText("预约很方便");
        feed.findViewById(R.id.bt_feed_confirm).performClick();
        TestApp.waitFor(() -> "您的意见已提交".equals(ShadowToast.getTextOfLatestToast()), "the feedback was not taken");

        SettingActivity setting = tap(main, R.id.tv_mine_setting, SettingActivity.class);
        // Both settings and about show the installed version name after a "V" prefix.
        String version = "V" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertTrue(TestApp.texts(setting).contains(version));
        ((SuperTextView) setting.findViewById(R.id.tv_setting_voice)).setSwitchIsChecked(false);
        assertEquals("0", SpUtils.getString(app, "voice"));
        AboutActivity about = tap(setting, R.id.tv_setting_about, AboutActivity.class);
        assertTrue(TestApp.texts(about).contains(version));

        setting.findViewById(R.id.btn_setting_exit).performClick();
        // Confirming sign-out finishes settings, clears the login flag and empties the stored app
        // id.
        tapInDialog("确定");
        assertTrue(setting.isFinishing());
        assertFalse(SpUtils.getBoolean(app, "is_login"));
        assertEquals("", SpUtils.getString(app, "patientAppId"));
    }
}
