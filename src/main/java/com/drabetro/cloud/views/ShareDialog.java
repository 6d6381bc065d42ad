package com.drabetro.cloud.views;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import app.jssdk.ShareSender;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.adapters.ShareGridAdapter;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.ShareModuleEntity;

import xunwu.jxtvcn.nortato.R;

/** The share sheet of the video screens, shown from the bottom: a platform choice goes to ShareSender, or the link is copied. */
public class ShareDialog implements AdapterView.OnItemClickListener {
    private static final int[] PLATFORMS = {3, 5, 1, 2, 4};

    private final Context context;
    private final PopupWindow popup;
    private final int appId;
    private ShareGridAdapter adapter;
    private NewsDetailEntity newsDetail;

    public ShareDialog(Context context, int appId) {
        this.context = context;
        this.appId = appId;
        popup = new PopupWindow(LayoutInflater.from(context).inflate(R.layout.five_share_action_dialog_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popup.setOutsideTouchable(true);
    }

    /** The news to share; shareOnly leaves out the switch and report choices, isVideo marks it shown as video. */
    public void setNewsDetail(NewsDetailEntity newsDetail, boolean shareOnly, boolean isVideo) {
        this.newsDetail = newsDetail;
        newsDetail.appId = appId;
        adapter = new ShareGridAdapter(context, !shareOnly);
        adapter.setToggleState(isVideo);
    }

    public void prepare() {
        GridView gridView = popup.getContentView().findViewById(R.id.share_gridview);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        int type = ((ShareModuleEntity) adapter.getItem(position)).type;
        if (type <= PLATFORMS.length) {
            new ShareSender(context).share(PLATFORMS[type - 1], newsDetail.getShare_url(), newsDetail.getShare_image(),
                    newsDetail.getTitle(), newsDetail.getSummary(), appId, newsDetail.getContentid(), newsDetail.getAccount_name());
        } else if (type == 6) {
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(newsDetail.getShare_url());
            ToastUtils.show(context, context.getString(R.string.copyto));
        }
    }
}
