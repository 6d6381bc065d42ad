/*
 * Lets the user edit the personal introduction of the AccountEntity passed as "accountEntity", and
 * saves it through CTMediaCloudRequest.editAccount. On success it returns RESULT_OK with the new
 * text under the key "personalintroduction". Each text change updates the submit button and an
 * "n/70" counter, and focus changes restyle the underline view whose id is stored as the edit
 * text's tag. Leaving with non-empty text, by the back key or the title's left button, asks for
 * confirmation first. The account extra must be present, because initView reads it.
 */
package com.drabetro.cloud.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.common.ViewStyleHelper;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.DialogUtils;

import xunwu.jxtvcn.nortato.R;

public class EditPersonalIntroductionActivity extends BaseActivity implements
        View.OnFocusChangeListener, TextWatcher {
    private EditText editText;
    private AccountEntity account;
    private Dialog progressDialog;
    private Button submitButton;
    private TextView countView;
    /**
     * Set in initView and used both as the server field name and as the result extra key.
     */
    private String fieldKey;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_edit_personal_introduction;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        account = (AccountEntity) getIntent().getSerializableExtra(
                "accountEntity");
        // Created once here and shown only while a submission is in progress.
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(
                null);
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findView(R.id.title_view);
        titleView.findViewById(R.id.title_left).setOnClickListener(this);

        editText = (EditText) findView(R.id.edit_view);
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
        countView = (TextView) findView(R.id.max_ems);
        // handleFocusChange casts this tag to an int view id, so only views tagged this way can
        // use the focus listener.
        editText.setTag(R.id.edit_line);

        submitButton = (Button) findView(R.id.edit_btn);
        submitButton.setOnClickListener(this);
        titleView.setTitle(R.string.personal_introduction);
        editText.setHint(getResources().getString(
                R.string.input_personal_introduction));
        fieldKey = "personalintroduction";
        editText.setText(account.getPersonalintroduction());
        // Puts the cursor after the prefilled text.
        editText.setSelection(editText.getText().length());
        updateSubmitButton();
    }

    @Override
    protected void afterViewInit() {

    }

    /**
     * Enabled whenever the raw text is not empty, so text made only of spaces still enables it.
     */
    private void updateSubmitButton() {
        ViewStyleHelper.setButtonEnabled(this, submitButton,
                !TextUtils.isEmpty(editText.getText()));
    }

    private void handleFocusChange(View v, boolean hasFocus) {
        ViewStyleHelper.setThemeBackground(this,
                findViewById((int) v.getTag()), hasFocus);
    }


    /**
     * The text is trimmed first. Empty text shows a hint, and text equal to the stored
     * introduction closes the screen without a request. A success returns the text and closes; a
     * failure only shows the message and keeps the screen open.
     */
    private void submitIntroduction() {
        final String text = editText.getText().toString().trim();

        if (TextUtils.isEmpty(text)) {
            showToast(R.string.input_personal_introduction);
            return;
        }

        if (text.equals(account.getPersonalintroduction())) {
            finishActi(activity, 1);
            return;
        }

        progressDialog.show();
        CTMediaCloudRequest.getInstance().editAccount(account.getMemberid(),
                fieldKey, text, BaseMemberEntity.class, new CmsSubscriber<BaseMemberEntity>(EditPersonalIntroductionActivity.this) {

                    @Override
                    public void onSuccess(BaseMemberEntity baseMemberEntity) {
                        progressDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra(fieldKey, text);

                        setResult(RESULT_OK, intent);
                        finishActi(activity, 1);
                    }

                    @Override
                    public void onFailure(String msg) {
                        progressDialog.dismiss();
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // Follows the same rule as the back key: empty text closes at once, otherwise the
                // user must confirm.
                if (TextUtils.isEmpty(editText.getText())) {
                    finishActi(this, 1);
                } else {
                    confirmExit();
                }
                break;
            case R.id.edit_btn:
                submitIntroduction();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        handleFocusChange(v, hasFocus);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSubmitButton();
        String content = editText.getText().toString().trim();
        int length = 0;
        if (!TextUtils.isEmpty(content)) {
            length = content.length();
        }
        // Counts trimmed characters, so "  abc " shows "3/70". The 70 appears here only as text.
        countView.setText(length + "/70");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * With text present, the key is consumed and a confirmation shown. With empty text, the
     * activity finishes and the key still goes on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(editText.getText())) {
                confirmExit();
                return true;
            } else {
                finishActi(this, 1);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming closes without saving, and cancelling only dismisses the dialog.
     */
    private void confirmExit() {
        DialogUtils.showFiveAlertDialog(this, R.string.confirm_quit,
                R.string.confirm, com.zt.player.R.string.cancel, new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onNegativeClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        finishActi(activity, 1);
                    }
                });
    }
}
