/*
 * Records which news items the user has opened, keyed by content id or, when that is missing, by
 * URL. Each record goes into newsReadedTable through DbOperator and is also added to a string via
 * AppUtil. markItemReaded first recolours the title on the calling thread, then writes the record
 * on a new background thread. The remaining helpers pick title colours per template, toggle a
 * row's delete checkbox, and highlight search keywords.
 */
package app.localdb;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewReadedItem;
import com.drabetro.cloud.views.CmsLinearLayout;
import com.drabetro.cloud.views.CmsRelativeLayout;
import com.cmstopcloud.librarys.utils.AppUtil;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class ReadedNewsUtils {
    /**
     * 标记已读
     *
     * @param context
     * @param item
     */
    public static boolean isReaded(Context context, NewItem item) {
        // Returns whether the item was already read before this call, and marks it read as a side
        // effect.
        if (!TextUtils.isEmpty(item.getContentid())) {
            return markReaded(context, item.getContentid());
        } else if (!TextUtils.isEmpty(item.getUrl())) {
            // 一些 WAP 站点新闻没有 ID，使用url
            return markReaded(context, item.getUrl());
        }
        // With neither an id nor a URL, nothing is stored and the item counts as unread.
        return false;
    }

    /**
     * 标记新闻已读，返回该新闻是否已读。
     *
     * @param context
     * @param contentid
     * @return
     */
    public static boolean markReaded(Context context, String contentid) {
        // The first call with "123" returns false and inserts a row, and a second call then
        // returns true.
        boolean isReaded = queryReaded(context, contentid);
        if (!isReaded) {
            // 标记该新闻已读
            ReadedNewsUtils.saveReaded(context, new NewReadedItem(contentid, 1));
        }
        return isReaded;
    }

    /**
     * 给定一个新闻
     *
     * @param context
     * @param contentid
     * @return true已读，false未读
     */
    public static boolean queryReaded(Context context, String contentid) {
        // Each call opens a new AppDbManager, and the clause text begins with its own "where".
        return DbOperator.getInstance(context).exists(new AppDbManager<>(context),
                NewReadedItem.class, "newsReadedTable",
                " where contentid = ?", new String[]{contentid});
    }

    /**
     * 获取所有已读的列表
     *
     * @param context
     * @return
     */
    public static List<NewReadedItem> getReadedList(Context context) {
        // An empty clause selects every row, and the result is null if the query fails.
        return DbOperator.getInstance(context).queryList(new AppDbManager<>(context), NewReadedItem.class, "newsReadedTable", "", new String[]{});
    }

    /**
     * 数据库保存已读
     *
     * @param context
     * @param item
     */
    public static void saveReaded(Context context, NewReadedItem item) {
        // 保存到字符串，用于强制刷新保存新闻ID
        AppUtil.addStringToReadedString(context, item.getContentid());
        // 保存到数据库
        DbOperator.getInstance(context).insert(new AppDbManager<>(context), item);
    }

    /**
     * 切页面选中状态
     *
     * @param view
     */
    public static void toggleCheckBox(View view) {
        if (view == null)
            return;
        // Views without a delete_cb child are left unchanged.
        final CheckBox cb = view.findViewById(R.id.delete_cb);
        if (cb == null)
            return;
        cb.setChecked(!cb.isChecked());
    }

    /**
     * 收藏的文章已读改变标题颜色
     *
     * @param view
     * @param newItem
     */
    public static void markItemReaded(final Context context, View view,
                                      final NewItem newItem) {
        if (newItem == null) {
            return;
        }
        // The model's read flag is set before the view is touched.
        newItem.setIsReaded(1);
        // When the view has no news_item_title child, this falls back to the text view of the Cms
        // layout subclasses, and it stays null for any other view.
        TextView titleView = view.findViewById(R.id.news_item_title);
        if (titleView == null) {
            if (view instanceof CmsLinearLayout) {
                titleView = ((CmsLinearLayout) view).getTextView();
            } else if (view instanceof CmsRelativeLayout) {
                titleView = ((CmsRelativeLayout) view).getTextView();
            }
        }
        // Passes read state 1, but setTitleColor still uses the unread colour when appid is 10.
        setTitleColor(context, 1, newItem.getAppid(), titleView);
        // The query and insert run off the calling thread, and their true/false result is
        // discarded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReadedNewsUtils.isReaded(context, newItem);
            }
        }).start();
    }

    /**
     * 根据ID标记已读
     *
     * @param context
     * @param view
     * @param contentid
     */
    public static void markReadedById(final Context context, View view,
                                      String contentid) {
        // The item carries only the content id, so an empty id leaves isReaded with nothing to
        // store.
        NewItem item = new NewItem();
        item.setContentid(contentid);
        markItemReaded(context, view, item);
    }

    /**
     * 设置文章标题颜色
     *
     * @param context
     * @param isReaded 是否点读
     * @param appid    文章标识id
     * @param title
     */
    public static void setTitleColor(Context context, int isReaded, int appid, TextView title) {
        if (title == null) {
            return;
        }
        int color, def;
        // Templates 5 and 4 have their own pair of unread and read colours, and every other
        // template uses the default pair.
        switch (TemplateManager.getTemplates(context)) {
            case 5:
                def = context.getResources().getColor(R.color.color_222222);
                color = context.getResources().getColor(com.zt.player.R.color.color_777777);
                break;
            case 4:
                def = context.getResources().getColor(R.color.color_4a4a4a);
                color = context.getResources().getColor(R.color.color_8c8c8c);
                break;
            default:
                def = context.getResources().getColor(R.color.color_262626);
                color = context.getResources().getColor(R.color.color_8c8c8c);
                break;
        }
        // Items with appid 10 always show the unread colour.
        if (appid == 10) {
            isReaded = 0;
        }
        // Only the value 1 counts as read, so any other value gives the unread colour.
        title.setTextColor(isReaded == 1 ? color : def);
    }

    /**
     * 为搜索页面高亮关键字
     *
     * @param title
     * @param keyword
     */
    public static void highlightKeyword(TextView title, String keyword) {
        if (title != null && !TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(title.getText())) {
            String text = title.getText().toString();
            StringBuilder builder = new StringBuilder();
            // Matching works character by character, not by substring. With keyword "ab" and title
            // "bad", both 'b' and 'a' are highlighted and 'd' is not.
            for (int i = 0; i < text.length(); i++) {
                String s = String.valueOf(text.charAt(i));
                if (keyword.contains(s)) {
                    // Takes the second entry of the theme's gradient colour array for the font
                    // colour.
                    int[] color = TemplateManager.getGradientThemeColor(title.getContext());
                    // Each character is HTML-encoded so that characters such as < or & in a title
                    // show as text rather than markup.
                    s = "<font color='" + color[1] + "'>" + TextUtils.htmlEncode(s) + "</font>";
                } else {
                    s = TextUtils.htmlEncode(s);
                }
                builder.append(s);
            }
            // The built markup replaces the title text.
            title.setText(Html.fromHtml(builder.toString()));
        }
    }
}
