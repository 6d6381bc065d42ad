package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.comment.Comment;

import java.util.ArrayList;

import xunwu.jxtvcn.nortato.R;

/**
 * The floors a comment quotes (the comments it replies to), oldest first, one row each with its
 * floor number, nickname and text. Beyond FOLDED floors the middle ones fold into a row that asks
 * for all; a tapped floor opens the comment menu.
 */
public class CommentFloorItemFourView extends LinearLayout {

    private static final int FOLDED = 4;
    private OnShowAllListener showAllListener;

    public CommentFloorItemFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnShowAllListener(OnShowAllListener listener) {
        this.showAllListener = listener;
    }

    public void setData(Activity activity, ArrayList<Comment> floors, int count, boolean showAll, CommentActionMenu menu,
                        long topicId, String sourceId, int sourceType, String referer) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < count; i++) {
            if (!showAll && count > FOLDED && i == 1) {
                TextView more = (TextView) inflater.inflate(R.layout.view_comment_floor_item, this, false);
                more.setText(getResources().getString(R.string.comment_floor_show_all, count - 2));
                more.setOnClickListener(v -> {
                    if (showAllListener != null) {
                        showAllListener.onShowAll();
                    }
                });
                addView(more);
                i = count - 2;
                continue;
            }
            Comment floor = floors.get(i);
            TextView row = (TextView) inflater.inflate(R.layout.view_comment_floor_item, this, false);
            row.setText((i + 1) + "  " + floor.passport.nickname + "：" + floor.content);
            row.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP && menu != null) {
                    menu.show(v, (int) event.getRawY(), floor);
                }
                return true;
            });
            addView(row);
        }
    }

    public interface OnShowAllListener {
        void onShowAll();
    }
}
