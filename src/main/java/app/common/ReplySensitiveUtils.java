/*
 * Turns a server error about sensitive words into a dialog for the user, with a toast as the
 * fallback. showCommentError is the entry point: for a CmsException it parses the exception's info
 * JSON with buildSensitiveWordsMessage and passes the result to showSensitiveWordsDialog. Any
 * failure on that path, including a null or empty message, ends in a toast of the exception's
 * message. containsFilePath and containsFile are separate helpers that look up a local path or a
 * URL in a FileEntity list.
 */
package app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.drabetro.cloud.entities.FileEntity;
import com.drabetro.cloud.entities.ReplySensitiveInfo;
import com.drabetro.ctmediacloud.base.CmsException;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.ToastUtils;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * 评论/回复敏感词处理工具类
 */
public class ReplySensitiveUtils {

    public static void showSensitiveWordsDialog(Context context, String message) throws Exception {
        // Throwing on an empty message is what makes showCommentError fall back to a toast when no
        // words were found.
        if (TextUtils.isEmpty(message)) {
            throw new Exception();
        }
        // The joined words are inserted into the notice string resource through String.format,
        // which receives this single argument.
        new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setMessage(String.format(context.getResources().getString(R.string.commit_reply_success_but_sensitive_words_notice), message))
                .setPositiveButton(context.getResources().getString(R.string.i_know), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 根据返回内容构造敏感词 Message
     */
    public static String buildSensitiveWordsMessage(String info) throws Exception {
        ReplySensitiveInfo replySensitiveInfo = FastJsonTools.createJsonBean(info, ReplySensitiveInfo.class);
        List<String> sensitiveWords = null;
        // The info list is preferred; the error list is used only when info is null or empty.
        if (replySensitiveInfo.getInfo() != null && replySensitiveInfo.getInfo().size() > 0) {
            sensitiveWords = replySensitiveInfo.getInfo();
        } else {
            sensitiveWords = replySensitiveInfo.getError();
        }
        String message = null;
        if (sensitiveWords != null && sensitiveWords.size() > 0) {
            // The first word is quoted without an emptiness check, later empty words are skipped,
            // and words are joined with 、. For info ["a", "", "b"] the result is "a"、"b", with
            // each word in double quotes. If both lists are null or empty, the method returns
            // null.
            message = "\"" + sensitiveWords.get(0) + "\"";
            for (int i = 1; i < sensitiveWords.size(); i++) {
                if (!TextUtils.isEmpty(sensitiveWords.get(i))) {
                    message = message + "、" + "\"" + sensitiveWords.get(i) + "\"";
                }
            }
        }
        return message;
    }

    /**
     * 检查文件路径是否已在列表中
     */
    public static boolean containsFilePath(List<FileEntity> imageList, String path) {
        return containsFile(imageList, path, false);
    }

    public static boolean containsFile(List<FileEntity> list, String target, boolean isUrl) {
        // An empty target returns true before the list is looked at, so it counts as already
        // contained.
        if (TextUtils.isEmpty(target)) {
            return true;
        }
        if (list == null || list.size() == 0) {
            return false;
        }

        boolean isContains = false;
        String source;
        for (int i = 0; i < list.size(); i++) {
            if (isUrl) {
                source = list.get(i).getUrl();
            } else {
                source = list.get(i).getPath();
            }
            // Entries with no path or URL are skipped rather than compared.
            if (TextUtils.isEmpty(source) || TextUtils.isEmpty(target)) {
                continue;
            }

            // Matching is exact, case-sensitive string equality, and the first match ends the
            // loop.
            if (source.equals(target)) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    /**
     * 根据异常类型显示对应的错误提示
     */
    public static void showCommentError(Context context, Throwable throwable) {
        if (throwable instanceof CmsException) {
            try {
                String message = buildSensitiveWordsMessage(((CmsException) throwable).getInfo());
                showSensitiveWordsDialog(context, message);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(context, throwable.getMessage());
            }
        } else {
            ToastUtils.show(context, throwable.getMessage());
        }
    }
}
