/*
 * Builds a bottom-anchored dialog that lists one news item's comments and hosts a comment input
 * bar. The constructor does all the work: it sizes and styles the window, wires the views and
 * starts loading comments, so show only displays it. The optional listener is read when events
 * fire, so it can be set after construction; it hears about dismissal and successful posts.
 */
package com.nortato.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.cmstopcloud.librarys.utils.BgTool;
import com.nortato.widget.CommentRecyclerView;
import com.nortato.widget.comment.CommentInputBottomView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xunwu.jxtvcn.nortato.R;

public class CommentDialog {

    private Context context;
    private CommentRecyclerView commentRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private String contentId;
    private int appId;
    private int shareSiteId;
    private Dialog dialog;

    private NewItem newItem;
    private CommentInputBottomView inputBottomView;
    private int dialogHeight;
    private CommentDialogListener listener;

    /**
     * curPackY is a vertical pixel position on screen; setupDialog uses it to choose the dialog
     * height.
     */
    public CommentDialog(Context context, NewItem item, int curPackY) {
        this.context = context;
        setupDialog(item, curPackY);
    }


    /**
     * Hands the stored ids and the refresh layout to the recycler view, which performs the
     * loading.
     */
    private void loadComments() {
        commentRecyclerView.setup(appId, contentId, shareSiteId, refreshLayout);
    }

    private void setupDialog(NewItem item, int curPackY) {
        newItem = item;
        // 位置在屏幕上半部分时，高度取屏幕高度的3/5
        if (curPackY < DeviceUtils2.getScreenHeight(context) / 2) {
            dialogHeight = DeviceUtils2.getScreenHeight(context) * 3 / 5;
        } else {
            dialogHeight = curPackY;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_comment_list, null);
        dialog = new Dialog(context, R.style.transparentTheme);
        dialog.setContentView(v);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Layout params are read after setContentView because a view inflated with a null parent
        // has none until it is attached.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = DeviceUtils2.getScreenWidth(context);
        params.height = dialogHeight;
        v.setLayoutParams(params);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_bottom);
        window.setGravity(Gravity.BOTTOM);

        // These ids must be set before loadComments, which passes them to the recycler view.
        contentId = item.getContentid();
        appId = item.getAppid();
        shareSiteId = item.getSharesiteid();
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.dismiss();
            }
        });

        initViews(v);
        loadComments();
    }

    private void initViews(View v) {
        View titleLayout = v.findViewById(R.id.title_layout);
        // INVISIBLE, unlike GONE, keeps the left slot's space in the layout.
        v.findViewById(R.id.title_left).setVisibility(View.INVISIBLE);
        TextView title_right = v.findViewById(R.id.title_right);
        title_right.setOnClickListener(view -> dialog.dismiss());
        title_right.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fafafa));
        BgTool.setTextColorAndIcon(context, title_right, R.string.text_icon_close, R.color.color_B6B6B6, true);
        ((TextView) v.findViewById(R.id.title_middle)).setText("");
        commentRecyclerView = v.findViewById(R.id.comment_recyclerView);
        refreshLayout = v.findViewById(R.id.smart_layout);

        inputBottomView = v.findViewById(R.id.comment_bottom_view);
        // After a successful post, the listener is told first and then the list is refreshed.
        inputBottomView.setNewsItem(newItem, () -> {
            if (listener != null) {
                listener.success();
            }
            commentRecyclerView.refresh();
            commentRecyclerView.refresh();
        });

    }


    public interface CommentDialogListener {
        void dismiss();

        void success();
    }

    public void setListener(CommentDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        refreshLayout.t();
        dialog.show();
    }


}
