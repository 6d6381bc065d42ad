package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabetro.cloud.entities.ShareModuleEntity;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * The share sheet's choices by type: 1 WeChat, 2 moments, 3 Weibo, 4 QQ, 5 QQ zone, 6 copy link;
 * beside a news detail's bar also 7 switch between video and text, 8 report.
 */
public class ShareGridAdapter extends BaseAdapter {
    private static final int[] NAMES = {R.string.share_wechat, R.string.share_wechat_moments, R.string.share_weibo,
            R.string.share_qq, R.string.share_qzone, R.string.share_copy_link, R.string.share_to_text, R.string.share_report};

    private final Context context;
    private final boolean hasShareArray;
    private boolean showExtraItems = true;
    private boolean toggleState;
    private final List<ShareModuleEntity> items = new ArrayList<>();

    public ShareGridAdapter(Context context, boolean hasShareArray) {
        this.context = context;
        this.hasShareArray = hasShareArray;
        buildItems();
    }

    private void buildItems() {
        items.clear();
        int count = hasShareArray && showExtraItems ? 8 : 6;
        for (int type = 1; type <= count; type++) {
            ShareModuleEntity entity = new ShareModuleEntity();
            entity.setType(type);
            items.add(entity);
        }
        notifyDataSetChanged();
    }

    public void setShowExtraItems(boolean showExtraItems) {
        this.showExtraItems = showExtraItems;
        buildItems();
    }

    /** True while the news shows as video: the switch then offers text. */
    public void setToggleState(boolean toggleState) {
        this.toggleState = toggleState;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_share_grid, parent, false));
        int type = items.get(position).type;
        view.setText(type == 7 && !toggleState ? R.string.share_to_video : NAMES[type - 1]);
        return view;
    }
}
