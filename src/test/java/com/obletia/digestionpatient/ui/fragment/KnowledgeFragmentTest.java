/*
 * Drives the knowledge tab of the main screen. It waits for the type tabs and articles from the
 * fake server, checks that each article appears once, and filters by a search keyword. It then
 * opens an article in the web screen and toggles its collected state off and back on. The article
 * starts out collected for the patient. Each toggle is checked through the toast, the button's
 * background drawable and the server's collection records. The 1000dp screen height gives the list
 * room to lay out more rows at once.
 */
package com.obletia.digestionpatient.ui.fragment;

import static com.obletia.digestionpatient.TestApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Reading health knowledge from the "knowledge" tab: a tab per type, a search, an article collected and let go. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class KnowledgeFragmentTest {

    @Test
    public void aPatientFindsAnArticleAndCollectsIt() throws Exception {
        TestApp.signIn();
        MainActivity main = TestApp.show(MainActivity.class, (Bundle) null);
        main.mBottomNavigation.setSelectedItemId(R.id.action_knowledge);
        TestApp.waitFor(() -> TestApp.texts(main).contains("药品知识")
                && TestApp.texts(main).contains("胃镜检查前需要注意什么"), "the knowledge tab shows no articles");
        // Waits a further second before counting, so that a second delivery of the article list
        // has time to show up as duplicate rows in the count below.
        long settled = System.currentTimeMillis() + 1000;
        TestApp.waitFor(() -> System.currentTimeMillis() > settled, "");
        // With limit -1, split keeps trailing empty parts, so n occurrences of the read-count
        // prefix give n+1 parts. Six articles give 7 parts, and 7 - 1 = 6.
        assertEquals("each of the six articles shows once", 6, TestApp.texts(main).split("阅读 ", -1).length - 1);

        EditText search = main.findViewById(R.id.et_search_disease_keywords);
        search.setText("饮食");
        // Calling onEditorAction with the search action runs the field's editor-action handling,
        // as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.waitFor(() -> TestApp.texts(main).contains("肠镜前三天的饮食")
                && !TestApp.texts(main).contains("胃镜检查前需要注意什么"), "the search did not filter the list");

        open(main.getWindow().getDecorView(), "肠镜前三天的饮食");
        WebActivity article = TestApp.next(WebActivity.class);
        assertTrue(TestApp.texts(article).contains("肠镜前三天的饮食"));
        View collect = article.findViewById(R.id.actionbar_plus);
        // Article 2 is seeded as already collected, so the first tap below cancels the collection
        // rather than adding one.
        TestApp.waitFor(() -> shows(collect, R.drawable.btn_knowledge_collection_pressed), "the article does not show as collected");

        collect.performClick();
        TestApp.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()), "the collection was not cancelled");
        // After cancelling, the button shows the uncollected drawable and the server holds no
        // collection for article 2.
        assertTrue(shows(collect, R.drawable.btn_knowledge_65000collection));
        assertTrue(TestApp.SERVER.records("collections", "articleId", "2").isEmpty());

        collect.performClick();
        TestApp.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), "the article was not collected");
        // Collecting again creates a new record owned by the signed-in patient p1.
        assertEquals("p1", TestApp.SERVER.one("collections", "articleId", "2").get("patientAppId"));
    }

    /** Whether the view's background is that drawable. */
    private static boolean shows(View view, int drawable) {
        // Compares constant states rather than Drawable objects, because getDrawable returns a new
        // Drawable each call while drawables from the same resource share their constant state.
        return view.getBackground() != null && view.getBackground().getConstantState()
                == view.getContext().getDrawable(drawable).getConstantState();
    }

    /** Taps the row of the article with that title. */
    private static void open(View root, String title) {
        // The title text's parent holds the row's clickable layout, so the click goes to that
        // layout rather than to the text itself.
        View row = find(root, title);
        ((View) row.getParent()).findViewById(R.id.ll_item_hk).performClick();
    }

}
