/*
 * Screen where the user types free-form feedback of at most 200 characters. A TextWatcher keeps a
 * live "n/200" counter, trims input that goes past the limit and enables the confirm button. On
 * confirm with non-empty text, a loading dialog is shown, and a Runnable posted for one second
 * later disables the button, hides the dialog, clears the text and shows a confirmation toast.
 */
package com.obletia.digestionpatient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;

public class FeedActivity extends BaseActivity {
    @BindView(R.id.bt_feed_confirm)
    SuperButton btFeedConfirm;
    @BindView(R.id.et_input_good_at)
    EditText etInputGoodAt;
    @BindView(R.id.tv_self_introduction_word_number)
    TextView tvSelfIntroductionWordNumber;
    /**
     * Set in onTextChanged and read in afterTextChanged. The watcher relies on onTextChanged
     * having run first for the same edit.
     */
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    /**
     * Runs on every edit of etInputGoodAt. It updates the counter and decides whether to trim the
     * text or enable the button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cursor and selection bounds are captured after the edit, so they point just past
            // the newly typed character.
            selectionStart = etInputGoodAt.getSelectionStart();
            selectionEnd = etInputGoodAt.getSelectionEnd();
            // The counter shows the raw length before any trimming, so a 201-character state
            // briefly shows "201/200".
            tvSelfIntroductionWordNumber.setText(lastText.length() + "/200");
            //如果大于预设的字数
            if(lastText.length() > 200 ){
                Toast.makeText(activity, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                // Removes the character just before the cursor, along with any selected range. For
                // example, with 200 characters and one more typed at the end, selectionStart is
                // 201, so the range [200, 201) is deleted.
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionStart;
                etInputGoodAt.setText(s);
                etInputGoodAt.setSelection(tempSelection);
            } else {
                // Any change that stays within the limit enables the button, including one that
                // leaves the box empty.
                btFeedConfirm.setEnabled(true);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle(getResources().getString(R.string.str_feed));
        RxTextView.textChanges(etInputGoodAt);
    }

    /**
     * Attaches the watcher and sets the initial counter, since the watcher only fires on later
     * changes.
     */
    @Override
    protected void initViews() {
        etInputGoodAt.addTextChangedListener(textWatcher);
        tvSelfIntroductionWordNumber.setText(etInputGoodAt.length() + "/200");
        // The button starts disabled only when the field starts empty. Otherwise it keeps its
        // layout state until the first edit.
        if(etInputGoodAt.length() == 0) {
            btFeedConfirm.setEnabled(false);
        }
    }

    @OnClick({R.id.bt_feed_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_feed_confirm:
                // Empty text is still rejected here with a toast, because the watcher can leave
                // the button enabled for an empty box.
                if (TextUtils.isEmpty(etInputGoodAt.getText().toString())) {
                    Toast.makeText(activity, "请填写需要反馈的内容", Toast.LENGTH_SHORT).show();
                } else {
                    LoadingDialog.showLoadingMessage(this, "正在提交...");
                    // The Handler is created on the UI thread, so the Runnable runs there one
                    // second (1000 ms) later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btFeedConfirm.setEnabled(false);
                            LoadingDialog.dismissProgress();
                            etInputGoodAt.setText("");
                            Toast.makeText(activity, "您的意见已提交", Toast.LENGTH_SHORT).show();
                        }
                    }, 1000);
                }
                break;
        }
    }
}
