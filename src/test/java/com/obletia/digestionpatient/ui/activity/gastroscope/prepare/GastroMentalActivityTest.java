/*
 * Fills the pre-exam anxiety questionnaire for preparation pg1 through its list rows and checks
 * two outcomes. With every question answered, the running total shows; submitting then stores one
 * record with per-question scores and shows the total in a dialog. A single answer must instead be
 * refused with a toast and nothing stored. Each test gets a freshly opened questionnaire from
 * open.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The anxiety questionnaire before the exam, opened from the preparation page's "心理评估". */
@RunWith(RobolectricTestRunner.class)
public class GastroMentalActivityTest {

    private GastroMentalActivity questionnaire;

    @Before
    public void open() throws Exception {
        TestApp.signIn();
        Bundle extras = new Bundle();
        extras.putString("gastroscopyId", "pg1");
        extras.putSerializable("medicineName", "复方聚乙二醇电解质散");
        questionnaire = TestApp.show(GastroMentalActivity.class, extras);
    }

    /** Scrolls to a question and picks the answer with the given score. */
    private void answer(int question, int score) {
        ListView questions = questionnaire.findViewById(R.id.lv_prepare_words);
        // Selecting the position and idling lays out that row. The list only has child views for
        // visible positions, so the child index is the position minus the first visible one; for
        // example, question 12 with 9 first visible is child 3.
        questions.setSelection(question);
        TestApp.idle();
        // A score of 1 to 4 maps to index 0 to 3 of these button ids; a score outside that range
        // would index past the array.
        int[] buttons = {R.id.rb_score_1, R.id.rb_score_2, R.id.rb_score_3, R.id.rb_score_4};
        ((RadioButton) questions.getChildAt(question - questions.getFirstVisiblePosition()).findViewById(buttons[score - 1])).performClick();
    }

    /**
     * Searches the dialogs shown so far for one still showing that contains the big score view. It
     * returns null until the result dialog is up, and the caller waits on that.
     */
    private static TextView resultShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_score_result_big) != null) {
                return dialog.findViewById(R.id.tv_score_result_big);
            }
        }
        return null;
    }

    @Test
    public void theAnsweredQuestionnaireIsStoredAndItsScoreShown() {
        // Questions 0 to 9 get 2 and questions 10 to 18 get 1, so the total is 10 × 2 + 9 × 1 =
        // 29, the value expected on screen and on the server.
        for (int question = 0; question < 19; question++) {
            answer(question, question < 10 ? 2 : 1);
        }
        TextView score = questionnaire.findViewById(R.id.tv_score);
        TestApp.waitFor(() -> "29".contentEquals(score.getText()), "the total was not shown");
        questionnaire.findViewById(R.id.btn_submit).performClick();

        TestApp.waitFor(() -> resultShown() != null, "no result was shown");
        assertEquals("29分", resultShown().getText().toString());
        List<Map<String, Object>> stored = TestApp.SERVER.records("mentals", "prepareId", "pg1");
        assertEquals(1, stored.size());
        assertEquals("29", stored.get(0).get("totalScore"));
        // nerves is among the first ten questions, which are all answered 2.
        assertEquals("2", stored.get(0).get("nerves"));
        // The last question is the nightmares.
        assertEquals("1", stored.get(0).get("nightmares"));
    }

    @Test
    public void aPartlyAnsweredQuestionnaireIsNotSent() {
        // Only one of the 19 questions is answered, with score 3, which leaves the form
        // incomplete.
        answer(0, 3);
        TestApp.idle();
        questionnaire.findViewById(R.id.btn_submit).performClick();
        TestApp.idle();

        assertEquals("请填写完整再提交", ShadowToast.getTextOfLatestToast());
        // The refusal must leave the server untouched, not just show the toast.
        assertTrue(TestApp.SERVER.records("mentals", "prepareId", "pg1").isEmpty());
    }
}
