/*
 * Small report popup shown beside a list item's anchor view. showAt reads the anchor's screen
 * position and decides whether the popup goes below it (anchor in the top half of the screen) or
 * above it. It shows the dialog, measures the decor view, and then moves the window through its
 * layout params. Tapping the popup dismisses it and opens the report-option dialog for the item.
 */
package com.drabetro.cloud.ganyun.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.nortato.utils.DialogUtils2;
import com.zt.player.CTUtils;

import xunwu.jxtvcn.nortato.R;

/**
 * 列表条目的举报弹窗
 */
public class ReportPopupDialog extends Dialog {

    RelativeLayout dialogLayout;

    /**
     * Stored from the constructor but not read by the shown code.
     */
    private RecyclerView listView;

    public ReportPopupDialog(Context context, RecyclerView listview) {
        this(context, R.style.custom_dialog, listview);
    }

    public ReportPopupDialog(Context context, int themeResId, RecyclerView listview) {
        super(context, themeResId);
        listView = listview;
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_report_dialog_view, null);
        dialogLayout = view.findViewById(R.id.list_report_dialog_layout);
        setContentView(view);
    }

    /**
     * 在指定位置显示弹窗
     */
    public void showAt(final Context context, final NewItem item, RecyclerView.ViewHolder holder, View anchor) {

        // After the call, loc[0] is the anchor's screen x and loc[1] its screen y.
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);

        boolean надоНаВерх;
        // True when the anchor's top edge is above the middle of the screen.
        надоНаВерх = (loc[1] < DeviceUtils.getScreenHeight(getContext()) / 2);
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                DialogUtils2.showReportOptionDialog(context, item).show();
            }
        });

        // The dialog is shown first, then measured, resized and repositioned.
        show();
        View decorView = getWindow().getDecorView();
        decorView.measure(0, 0);
        // The measured size less 5dp is used only to place the popup; the window itself is given a
        // fixed 103dp by 52dp.
        int height = decorView.getMeasuredHeight() - getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP);
        int width = decorView.getMeasuredWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getContext().getResources().getDimensionPixelOffset(R.dimen.DIMEN_103DP);
        lp.height = getContext().getResources().getDimensionPixelOffset(R.dimen.DIMEN_52DP);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        // 锚点在屏幕上半部分时显示在其下方，否则显示在其上方
        lp.y = надоНаВерх ? loc[1] - CTUtils.getStatusBarHeight(getContext()) + anchor.getMeasuredHeight() : loc[1] - height - CTUtils.getStatusBarHeight(getContext());
        // The right edges line up: with loc[0]=900, anchor width 50 and width 200, x = 900 - 200 +
        // 50 = 750.
        lp.x = loc[0] - width + anchor.getMeasuredWidth();
        // Nothing behind the popup is dimmed.
        lp.dimAmount = 0.0f;
        getWindow().setAttributes(lp);
    }


}
