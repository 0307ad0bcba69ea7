/*
 * Seeds a collection of hospital gh1 for patient p1 and reaches the collections screen through the
 * main screen's mine tab. It checks that both the hospital and the article load. Clicking the
 * collect control must remove the collection on the server and show the cancelled toast.
 */
package com.obletia.digestionpatient.ui.activity;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Seeing my collections from the "mine" tab: the hospitals and the articles, a hospital let go. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Test
    public void aPatientSeesCollectedHospitalsAndArticles() throws Exception {
        TestApp.signIn();
        Map<String, Object> collection = new LinkedHashMap<>();
        collection.put("patientAppId", "p1");
        collection.put("hospitalId", "gh1");
        // Without this seeded row the hospital part would be empty; the expected article comes
        // from data the server already holds.
        TestApp.SERVER.add("collections", "collectionId", collection);

        MainActivity main = TestApp.show(MainActivity.class, (Bundle) null);
        // The mine tab's views exist only after switching to it, so the collect entry is looked up
        // after idling.
        main.mBottomNavigation.setSelectedItemId(R.id.action_mine);
        TestApp.idle();
        main.findViewById(R.id.tv_mine_collect).performClick();
        MyCollectionActivity collections = TestApp.next(MyCollectionActivity.class);
        TestApp.waitFor(() -> TestApp.texts(collections).contains("市第一人民医院　三甲")
                && TestApp.texts(collections).contains("已收藏")
                && TestApp.texts(collections).contains("肠镜前三天的饮食"), "the collections are not shown");

        // findViewById returns the first view with this id, the one in the listed hospital.
        collections.findViewById(R.id.lv_collect).performClick();
        TestApp.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()), "the hospital was not let go");
        assertTrue(TestApp.SERVER.records("collections", "hospitalId", "gh1").isEmpty());
    }
}
