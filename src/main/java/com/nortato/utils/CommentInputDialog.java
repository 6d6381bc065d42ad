/*
 * Builds and shows a bottom-anchored comment input dialog as soon as it is constructed, and sends
 * new comments or replies to a comment. The text box can be filled by typing, by an emoji panel or
 * by speech recognition, and the two panels swap with the soft keyboard through shared visibility
 * flags. Pressing send runs account checks: login, then member certification (refreshed from the
 * server when needed), then mobile binding, before submitComment issues the request with this
 * object as the listener. The success and failure callbacks close the progress dialog, show a
 * toast or a sensitive-words dialog, and report the result through CommentCallback.
 */
package com.nortato.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import app.common.CommentHelper;
import app.common.ReplySensitiveUtils;
import app.upload.ActionLogger;

import com.drabetro.cloud.activities.BoundMobileActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.EmojiUtils;
import com.zt.player.ShapeUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.SocialLoginEntity;
import com.drabetro.cloud.entities.comment.Comment;
import com.drabetro.cloud.entities.comment.CommentException;
import com.drabetro.cloud.entities.comment.CommentRequestListener;
import com.drabetro.cloud.entities.comment.SubmitResp;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.cloud.views.CommentVoiceView;
import com.drabetro.cloud.views.EmojiViewPager;
import com.drabetro.common.EBVideoPlayStatusEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.nortato.utils.analytics.ClickTracker;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

/**
 * The context passed in is cast to Activity and FragmentActivity in several places, so it must be
 * an activity of that kind. The object implements the submit listener, the emoji click listener
 * and the voice view callback itself, and registers itself with each of them.
 */
public class CommentInputDialog
        implements CommentRequestListener<SubmitResp>,
        EmojiViewPager.OnEmojiItemClickListener,
        CommentVoiceView.CommentViewCallback {

    protected int appId;
    private Context context;
    protected String contentId;
    protected TextView sendButton;
    protected String replyNickname;
    private String initialText;
    private Dialog inputDialog;
    protected String shareSiteId;
    protected String shareUrl;
    protected EditText contentEdit;
    /**
     * When replyCommentId is above zero the dialog is in reply mode. newsId takes the place of
     * contentId, as a string, whenever contentId is null.
     */
    protected long newsId, replyCommentId;
    private Dialog progressDialog;
    protected SpeechRecognizer speechRecognizer;

    // ================= 原生表情 =================
    protected TextView emojiToggle;
    /**
     * Starts true because the text box takes focus when the dialog opens. Only the two toggle
     * methods flip it, so it tracks what those toggles last asked the input method to do, not what
     * the keyboard actually shows.
     */
    private boolean keyboardVisible = true;
    protected EmojiViewPager emojiPager;
    private Rect rect = new Rect();
    /**
     * emojiShown and voiceShown are written only through setEmojiIconState and setVoiceIconState,
     * and each is true when its panel has been opened.
     */
    private boolean emojiShown = false;
    private boolean voiceShown = false;
    private NewItem newItem;
    private RxPermissions permissionRequest;
    private Comment comment;

    private CommentCallback callback;

    private InputMethodManager inputMethodManager;

    private CommentVoiceView voiceView;
    private AccountEntity accountEntity;
    private NewsDetailEntity newsDetail;

    // 切换表情图标（表情/键盘）
    private void setEmojiIconState(boolean isEmoji) {
        // Passing true means the panel is closed and the icon offers the emoji glyph. Passing
        // false shows the keyboard glyph and marks the panel as shown.
        emojiShown = !isEmoji;
        emojiToggle.setText(isEmoji ?
                R.string.text_icon_five_emoji :
                R.string.text_icon_five_keyboard);
    }

    private void setVoiceIconState(boolean isEmoji) {
        // Same rule as the emoji icon: true closes the voice state and shows the voice glyph,
        // false marks voice as shown and shows the keyboard glyph.
        voiceShown = !isEmoji;
        voiceToggle.setText(isEmoji ?
                R.string.text_icon_five_voice :
                R.string.text_icon_five_keyboard);
    }

    // ================== 语音识别 ==================
    protected TextView voiceToggle;
    // 语音监听
    protected RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            if (recognizerResult != null) {
                DebugLog.debug("recognizer result：" + recognizerResult.getResultString());

                // Parsing can yield null or an empty string, for example on a partial result with
                // no words. Nothing is inserted in that case.
                String text = ActivityUtils.parseGrammarResult(context, recognizerResult.getResultString());
                if (text == null || text.length() == 0)
                    return;

                int cusorPos = contentEdit.getSelectionStart();
                Editable editable = contentEdit.getEditableText();
                // A selection start of -1 (no cursor) or at the end of the text appends. Otherwise
                // the recognised text goes in at the cursor, so "ab" with the cursor at 1 and
                // result "X" becomes "aXb".
                if (cusorPos < 0 || cusorPos >= editable.length()) {
                    editable.append(text);
                } else {
                    editable.insert(cusorPos, text);
                }
            } else {
                DebugLog.debug("recognizer result : null");
            }
        }

        @Override
        public void onError(SpeechError speechError) {

        }

        @Override
        public void onEndOfSpeech() {
            // Returns the voice button to its idle state once the recognizer detects the end of
            // speech, so the user can press again.
            voiceView.reset();
        }

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle extras) {

        }
    };
    /**
     * Shown when the microphone permission is refused at voice start. The only button dismisses
     * the dialog and asks for RECORD_AUDIO again, reusing the shared RxPermissions instance and
     * creating it only on first use.
     */
    private void showRecordPermissionDialog() {
        Dialog dialog = DialogUtils.getInstance(context).createAlertDialog(
                context.getString(R.string.audioString),
                context.getString(R.string.record_perm_dialog_msg),
                context.getString(R.string.storage_dialog_positive),
                null,
                new DialogUtils.OnAlertDialogListener() {

                    @Override
                    public void onNegativeClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(Dialog dialog, View view) {
                        dialog.dismiss();

                        if (permissionRequest == null) {
                            permissionRequest = new RxPermissions((FragmentActivity) context);
                        }
                        permissionRequest
                                .request(Manifest.permission.RECORD_AUDIO)
                                .subscribe(granted -> {
                                });

                    }
                });
        // Back and outside taps are ignored, so the only way out is the button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * Opens the mobile binding screen and passes the current accountEntity, so that screen works
     * on the same account snapshot this dialog checked.
     */
    private void showBindMobileDialog() {
        DialogUtils.getInstance(context)
                .createToVerifiedAlertDialog(context.getResources().getString(R.string.to_bound_mobile),
                        context.getResources().getString(R.string.confirm),
                        context.getResources().getString(com.zt.player.R.string.cancel),
                        new DialogUtils.OnAlertDialogListener() {

                            @Override
                            public void onPositiveClick(Dialog dialog, View view) {
                                Intent intent = new Intent(context, BoundMobileActivity.class);
                                intent.putExtra("accountEntity", accountEntity);
                                context.startActivity(intent);
                                AnimationUtil.setActivityAnimation(context, 0);
                            }

                            @Override
                            public void onNegativeClick(Dialog dialog, View view) {

                            }
                        })
                .show();

    }

    private void showCertificationDialog() {
        // Does nothing when no account is cached or cert_state is already 1, which this code
        // treats as certified.
        if (accountEntity != null && accountEntity.getCert_state() != 1) {
            DialogUtils.getInstance(context)
                    .createToVerifiedAlertDialog(context.getResources().getString(R.string.to_certification_notice),
                            context.getResources().getString(R.string.to_certification),
                            context.getResources().getString(com.zt.player.R.string.cancel),
                            new DialogUtils.OnAlertDialogListener() {

                                @Override
                                public void onPositiveClick(Dialog dialog, View view) {
                                    ActivityUtils.startVerifiedActivity(context);
                                }

                                @Override
                                public void onNegativeClick(Dialog dialog, View view) {

                                }
                            })
                    .show();
        }
    }
    private void checkAccountThenSend() {
        // 判断是否需要认证
        accountEntity = AccountUtils.getAccountEntity(context);
        // 优先判断账户是否认证
        if (ActivityUtils.isOpenMemberCert(context) && accountEntity.getCert_state() != 1) {
            // The cached account may be stale, so an uncertified state is confirmed with the
            // server first. fetchMemberInfo then makes the same certification and mobile decisions
            // on the fresh data.
            fetchMemberInfo();
            // 再判断是否绑定手机号
        } else if (ActivityUtils.isOpenMemberMobile(context) && StringUtils.isEmpty(accountEntity.getMobile())) {
            showBindMobileDialog();
        } else {
            submitComment();
        }

    }


    private void updateSendButton() {
        boolean hasText = !TextUtils.isEmpty(contentEdit.getText());

        // Index 1 of the gradient theme colours is used both for the fill and for the text when
        // there is input. Without input, fixed greys are used instead.
        int themeColor = TemplateManager.getGradientThemeColor(context)[1];
        int bgColor = hasText ? themeColor : context.getResources().getColor(R.color.color_dedede);
        int textColor = hasText ? themeColor : context.getResources().getColor(com.zt.player.R.color.color_999999);

        int radius = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_4DP);
        int strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP);

        // The background is rebuilt on every text change as a rounded 4dp rectangle with a 1dp
        // white border.
        sendButton.setBackground(
                ShapeUtils.createRectangleGradientDrawableWithBorder(radius, bgColor, Color.WHITE, strokeWidth));
        sendButton.setTextColor(textColor);
    }

    private void fetchMemberInfo() {
        CTMediaCloudRequest request = CTMediaCloudRequest.getInstance();
        // Runs asynchronously. Only a successful response carrying info replaces the cached
        // account, persists it through AccountUtils, and continues the send flow.
        request.getMember(accountEntity.getMemberid(), SocialLoginEntity.class,
                new CmsSubscriber<SocialLoginEntity>(context) {

                    @Override
                    public void onSuccess(SocialLoginEntity data) {
                        if (data != null && data.getInfo() != null) {
                            accountEntity = data.getInfo();
                            AccountUtils.setAccountEntity(context, accountEntity);
                            // 判断是否认证
                            if (accountEntity.getCert_state() != 1) {
                                showCertificationDialog();
                            } else if (ActivityUtils.isOpenMemberMobile(context) && StringUtils.isEmpty(accountEntity.getMobile())) {
                                showBindMobileDialog();
                            } else {
                                submitComment();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                });
    }

    /**
     * onInputDismissed receives the trimmed text left in the box whenever the dialog closes. After
     * a successful send that text is empty, because the box is cleared before the dialog is
     * dismissed.
     */
    public interface CommentCallback {
        void onCommentSubmitted(String content);
        void onInputDismissed(String text);
    }
    /**
     * Every field, including replyCommentId and replyNickname, must be set before showInputDialog,
     * because the hint text and submit parameters read them. A comment without passport data would
     * fail here.
     */
    private void initDialogState(Context context, NewItem newItem, String initialText, Comment comment, CommentCallback callback){
        this.context = context;
        this.appId = newItem.getAppid();
        this.contentId = newItem.getContentid();
        this.shareSiteId = String.valueOf(newItem.getSharesiteid());
        this.shareUrl = newItem.getShareurl();
        this.initialText = initialText;
        this.callback = callback;
        this.newItem = newItem;
        this.comment = comment;
            if (comment != null) {
                this.replyCommentId = comment.comment_id;
                this.replyNickname = comment.passport.nickname;
            }
        // The recognizer is built on the application context, so it is not tied to the lifetime of
        // the hosting activity.
        this.speechRecognizer = ActivityUtils.initAsr(context.getApplicationContext());
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        this.accountEntity = AccountUtils.getAccountEntity(context);
        this.progressDialog = DialogUtils.getInstance(context).createProgressDialog(null);
        showInputDialog();
    }

    public CommentInputDialog(Context context, NewItem newItem, String initialText, CommentCallback callback) {
        this.initDialogState(context, newItem, initialText, null, callback);
    }

    /**
     * Stores newsDetail before the shared setup runs, so the dialog sends a plain comment and
     * submitComment can include the detail in comment tracking.
     */
    public CommentInputDialog(Context context, NewItem newItem, String initialText, NewsDetailEntity newsDetail, CommentCallback callback) {
        this.newsDetail = newsDetail;
        this.initDialogState(context, newItem, initialText, null, callback);
    }

    /**
     * A non-null comment switches the dialog into reply mode through its comment_id and the
     * author's nickname.
     */
    public CommentInputDialog(Context context, NewItem newItem, String initialText, Comment comment, CommentCallback callback) {
       this.initDialogState(context, newItem, initialText, comment, callback);
    }

    private void showInputDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View root = layoutInflater.inflate(R.layout.view_dialog_reply_comment, null);

        sendButton = root.findViewById(R.id.reply_comment_send);
        // Empty input only shows a toast. With no logged-in account the login screen opens with
        // the reply-comment login type and nothing is sent. Otherwise the account checks decide
        // whether to submit.
        sendButton.setOnClickListener(v -> {
            String content = contentEdit.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils2.showToast(R.string.input_comment_content);
                return;
            }
            accountEntity = AccountUtils.getAccountEntity(context);
            if (accountEntity == null) {
                ActivityUtils.startLoginActivity((Activity) context,
                        LoginType.REPLYCOMMENT);
            } else {
                checkAccountThenSend();
            }
        });

        contentEdit = root.findViewById(R.id.reply_comment_content);

        // In reply mode initialText is ignored and the hint names the person being replied to.
        if (replyCommentId > 0) {
            // 回复评论
            contentEdit.setHint(
                    context.getResources().getString(R.string.reply) + replyNickname);
        } else {

            if (!StringUtils2.isEmpty(initialText)) {
                contentEdit.setText(initialText);
            } else {
                contentEdit.setHint(R.string.write_comment);
            }
        }
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButton();
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
        // Tapping the text box means the user wants the keyboard back, so both panels close and
        // both icons reset. keyboardVisible is left unchanged.
        contentEdit.setOnClickListener(v -> {
            setEmojiIconState(true);
            setVoiceIconState(true);
            emojiPager.setVisibility(View.GONE);
            voiceView.setVisibility(View.GONE);
        });
        // 语音
        voiceToggle = root.findViewById(R.id.reply_comment_voice);
        voiceToggle.setOnClickListener(v -> {
            toggleVoicePanel();
        });
        voiceToggle.setTypeface(BgTool.getTypeFace(context, true));
        setVoiceIconState(true);

        emojiToggle = root.findViewById(R.id.reply_comment_emoji_tv_icon);
        emojiToggle.setOnClickListener(v -> {
            toggleEmojiPanel();
        });

        // 表情
        emojiToggle.setTypeface(BgTool.getTypeFace(context, true));
        setEmojiIconState(true);
        emojiPager = root.findViewById(R.id.reply_comment_emoji_viewpager);
        emojiPager.setOnEmojiItemClick(this);
        // The emoji entry point is shown only when system comments are turned on. The pager itself
        // is still wired up either way.
        if (ActivityUtils.isOpenSysComment(context)) {
            emojiToggle.setVisibility(View.VISIBLE);
        } else {
            emojiToggle.setVisibility(View.GONE);
        }

        voiceView = root.findViewById(R.id.comment_voice_view);
        voiceView.setCommentViewCallback(this);

        inputDialog = new Dialog(context, R.style.comment_input_theme);

        // The dialog spans the full screen width, is pinned to the bottom, and wraps its content
        // height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                DeviceUtils2.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = inputDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom);
        inputDialog.setContentView(root, layoutParams);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setCancelable(true);
        inputDialog.show();
        contentEdit.requestFocus();
        // The listener is attached after show(), and it also fires after a successful send, by
        // which time the text has been cleared.
        inputDialog.setOnDismissListener(dialogInterface -> {
            if (callback != null) {
                callback.onInputDismissed(contentEdit.getText().toString().trim());
            }
        });
    }

    /**
     * If the voice panel is open, the emoji panel simply replaces it without touching the keyboard
     * flag. Otherwise it alternates: a visible keyboard is hidden and the emoji panel shown, or
     * the panel is hidden and the keyboard requested, with keyboardVisible flipped to match.
     */
    private void toggleEmojiPanel() {
        if (voiceShown) {
            // 只有语音
            setEmojiIconState(false);
            emojiPager.setVisibility(View.VISIBLE);
            setVoiceIconState(true);
            voiceView.setVisibility(View.GONE);
        } else {
            setVoiceIconState(true);
            voiceView.setVisibility(View.GONE);
            if (keyboardVisible) {
                setEmojiIconState(false);
                emojiPager.setVisibility(View.VISIBLE);
                // The keyboard is hidden using the token of the host activity's window rather than
                // the dialog's own view.
                inputMethodManager.hideSoftInputFromWindow(
                        ((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
            } else {
                setEmojiIconState(true);
                emojiPager.setVisibility(View.GONE);
                inputMethodManager.showSoftInput(contentEdit, 0);
            }

            keyboardVisible = !keyboardVisible;
        }
    }

    private void handleSubmitError(CommentException e) {

        // A not-logged-in error triggers a resubmit, bumping the shared CommentHelper.lastPage
        // counter each time. Once the counter reaches 4 the error is shown instead. Because the
        // counter is static and not reset here, retries are counted across all dialogs.
        if (e.error_code == CommentException.CE_NOT_LOGIN && CommentHelper.lastPage < 4) {
            int page = CommentHelper.lastPage;
            page++;
            CommentHelper.lastPage = page;
            submitComment();
        } else {
            // Falls back to a generic failure string when the server sends no message.
            ToastUtils2.showToastText(TextUtils.isEmpty(e.error_msg) ? context.getResources().getString(R.string.cyan_login_fail) : e.error_msg);

        }
        e.printStackTrace();

    }

    private void toggleVoicePanel() {
        // Any recording in progress is stopped and the voice button reset before panels switch, so
        // recognition never keeps running behind a hidden panel.
        this.voiceView.reset ();

        this.speechRecognizer.stopListening ();
        // Mirrors toggleEmojiPanel. From the emoji panel it swaps straight to voice. Otherwise it
        // alternates between the voice panel with the keyboard hidden and the keyboard with voice
        // hidden.
        if (emojiShown) {
            // 只有表情
            setEmojiIconState(true);
            emojiPager.setVisibility(View.GONE);
            setVoiceIconState(false);
            voiceView.setVisibility(View.VISIBLE);
        } else {
            setEmojiIconState(true);
            emojiPager.setVisibility(View.GONE);
            if (keyboardVisible) {
                setVoiceIconState(false);
                voiceView.setVisibility(View.VISIBLE);
                // 隐藏键盘进入语音
                inputMethodManager.hideSoftInputFromWindow(
                        ((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
            } else {
                setVoiceIconState(true);
                voiceView.setVisibility(View.GONE);
                inputMethodManager.showSoftInput(contentEdit, 0);
            }

            keyboardVisible = !keyboardVisible;

        }
    }

    // 监听按下语音开始
    @Override
    public void onVoiceStart() {
        // Posts an event carrying this instance on the default EventBus, before recording starts,
        // so subscribers can react to voice input beginning.
        EventBus.getDefault().post(new EBVideoPlayStatusEntity(this));
        if (permissionRequest == null) {
            permissionRequest = new RxPermissions((FragmentActivity) context);
        }

        // Recognition starts only after RECORD_AUDIO is granted. A refusal opens the explanation
        // dialog, whose button asks again.
        permissionRequest.request(
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        speechRecognizer.startListening(recognizerListener);
                    } else {
                        showRecordPermissionDialog();
                    }
                });

    }

    @Override
    public void onVoiceStop() {
        speechRecognizer.stopListening();
    }

    @Override
    public void onEmojiItemClick(AdapterView<?> parent,
                  View view,
                  int iconIndex,
                  long id,
                  int unicode,
                  boolean delete) {
        if (delete) {
            // Key code 67 is Android's KEYCODE_DEL. A key-down event is sent to the text box, so
            // delete behaves like a backspace at the cursor.
            KeyEvent event = new KeyEvent(0, 0, 0, 67, 0, 0, 0, 0, 6);
            contentEdit.dispatchKeyEvent(event);
        } else {
            // Inserted emoji always go at the end: the text is trimmed first, so trailing spaces
            // are dropped, and the cursor position is ignored.
            contentEdit.setText(
                    contentEdit.getText().toString().trim() + EmojiUtils.getEmojiStringByUnicode(unicode));
        }

        // Moves the cursor to the end of the trimmed text, which matches the text just set after
        // an insert.
        contentEdit.setSelection(contentEdit.getText().toString().trim().length());
    }

    // ================== 评论回调 ==================
    protected void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestFailed(CommentException e) {
        dismissProgress();
        // Error code -1 is treated as a sensitive-words rejection and shown in its own dialog. If
        // showing that dialog throws, the generic error handling runs instead.
        if (e.error_code == -1) {
            try {
                ReplySensitiveUtils.showSensitiveWordsDialog(context, e.error_msg);
                return;
            } catch (Exception e1) {
                e1.printStackTrace();
                handleSubmitError(e);
                return;
            }
        }
        handleSubmitError(e);
    }

    @Override
    public void onRequestSucceeded(SubmitResp result) {
        dismissProgress();
        // The same -1 code on a success response means the comment was accepted but contained
        // sensitive words, which selects the other toast.
        ActivityUtils.getIntegarl(context, "SYS_COMMENT");
        if (result != null && result.error_code == -1) {
            ToastUtils2.showToast(R.string.commit_reply_success_but_sensitive_words);
        } else {
            ToastUtils2.showToast(R.string.cyan_login_success);
        }

        if (callback != null) {
            // Content is read before the box is cleared below. Reversing these steps would pass an
            // empty string to onCommentSubmitted.
            String content = contentEdit.getText().toString().trim();
            callback.onCommentSubmitted(content);
        }

        contentEdit.setText("");
        inputDialog.dismiss();
        ActionLogger.getInstance().logAction(context, "comment",
                contentId == null ? newsId + "" : contentId, shareSiteId, "",
                newsId + "",
                appId, null);

    }

    protected void submitComment() {
        String content = contentEdit.getText().toString();
        if (StringUtils.isEmpty(content)) {
            ToastUtils2.showToast(R.string.comment_null_error);
            return;
        }
        // The limit counts UTF-16 chars, so an emoji outside the basic plane uses two of the 200.
        if (content.length() > 200) {
            ToastUtils2.showToast(R.string.comment_length_error);
            return;
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Requires a non-null accountEntity, which the send button checks before this runs. The
        // result arrives later through onRequestSucceeded or onRequestFailed.
        CommentHelper.sendReply((Activity) context, contentId == null ? newsId + "" : contentId, newsId, content,
                replyCommentId, accountEntity.getMemberid(), appId, shareSiteId, this);

        // Tracking and analytics run as soon as the request is issued, not after the server
        // accepts it, so failed sends are also reported.
        if (comment != null) {
            ClickTracker.getInstance().trackReplyComment(comment.content, content);
        } else {
            ClickTracker.getInstance().trackComment(newItem, newsDetail, content);
        }

        AnalyticsReporter.getInstance().reportComment("评论",
                contentId, appId, content, shareUrl, newItem != null ? newItem.getAccount_name() : "");

        ClickTracker.getInstance().trackCommentItem(newItem);
    }

}
