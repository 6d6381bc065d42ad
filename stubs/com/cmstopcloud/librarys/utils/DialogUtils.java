/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: alert, option and progress dialogs. */
package com.cmstopcloud.librarys.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    public static String OK = "确定", CANCEL = "取消", REPLY = "回复", DELETE = "删除", REPORT = "举报", LOADING = "请稍候...";

    public interface OnAlertDialogListener {
        void onPositiveClick(Dialog dialog, android.view.View view);

        void onNegativeClick(Dialog dialog, android.view.View view);
    }

    public interface OnAlertDialogOptionListener {
        void onClickOption(int option);
    }

    private final Context context;

    private DialogUtils(Context context) {
        this.context = context;
    }

    public static DialogUtils getInstance(Context context) {
        return new DialogUtils(context);
    }

    /** A two-button alert, not yet shown; null button texts take the defaults. */
    public Dialog createAlertDialog(String title, String message, String positive, String negative, final OnAlertDialogListener listener) {
        return build(title, message, positive, negative == null ? CANCEL : negative, listener);
    }

    public Dialog createAlertDialogSingleButton(String title, String message, String positive, OnAlertDialogListener listener) {
        return build(title, message, positive, null, listener);
    }

    public Dialog createToVerifiedAlertDialog(String message, String positive, String negative, OnAlertDialogListener listener) {
        return createAlertDialog(null, message, positive, negative, listener);
    }

    private Dialog build(String title, String message, String positive, String negative, final OnAlertDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        builder.setPositiveButton(positive == null ? OK : positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onPositiveClick((Dialog) dialog, ((AlertDialog) dialog).getButton(which));
                }
            }
        });
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onNegativeClick((Dialog) dialog, ((AlertDialog) dialog).getButton(which));
                    }
                }
            });
        }
        return builder.create();
    }

    public Dialog createProgressDialog(String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message == null ? LOADING : message);
        dialog.setCancelable(false);
        return dialog;
    }

    /** Shows two options; the listener gets 0 or 1. */
    public Dialog showAlertDialogOption(String first, String second, boolean cancelable, OnAlertDialogOptionListener listener) {
        return showOptions(new String[]{first, second}, new int[]{0, 1}, cancelable, listener);
    }

    /** Shows reply and, for the user's own comment, delete, else report; the listener gets 2, 0 or 1. */
    public Dialog createReportOrCommentDialog(boolean ownComment, OnAlertDialogOptionListener listener) {
        return showOptions(new String[]{REPLY, ownComment ? DELETE : REPORT}, new int[]{2, ownComment ? 0 : 1}, true, listener);
    }

    private Dialog showOptions(String[] items, final int[] tags, boolean cancelable, final OnAlertDialogOptionListener listener) {
        Dialog dialog = new AlertDialog.Builder(context).setCancelable(cancelable)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClickOption(tags[which]);
                        }
                    }
                }).create();
        dialog.show();
        return dialog;
    }

    /** Shows a confirmation with the texts given as string resources. */
    public static Dialog showFiveAlertDialog(Activity activity, int message, int positive, int negative, OnAlertDialogListener listener) {
        Dialog dialog = getInstance(activity).createAlertDialog(null, activity.getString(message),
                activity.getString(positive), activity.getString(negative), listener);
        dialog.show();
        return dialog;
    }

    /** As above, with the positive button in the given colour. */
    public static Dialog showFiveAlertDialog(Activity activity, int message, int positive, int negative, int positiveColor, OnAlertDialogListener listener) {
        AlertDialog dialog = (AlertDialog) showFiveAlertDialog(activity, message, positive, negative, listener);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor);
        return dialog;
    }
}
