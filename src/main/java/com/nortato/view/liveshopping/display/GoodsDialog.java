package com.nortato.view.liveshopping.display;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.nortato.view.liveshopping.analytics.LiveEventTracker;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/** The room's goods: a list of the live detail's widgets; tapping one opens its page and is tracked. */
public class GoodsDialog extends Dialog {
    private final List<NewItem> goods = new ArrayList<>();
    private final BaseAdapter adapter;

    public GoodsDialog(Context context, List<NewItem> widgets, String roomTitle) {
        super(context, R.style.InputDialog);
        setContentView(R.layout.dialog_live_goods);
        ListView list = findViewById(R.id.goods_list);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return goods.size();
            }

            @Override
            public Object getItem(int position) {
                return goods.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_live_goods, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.goods_title)).setText(goods.get(position).getTitle());
                return convertView;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            NewItem item = goods.get(position);
            LiveEventTracker.getInstance().trackShoppingClick(item.getTitle(), item.getUrl(), roomTitle);
            if (item.getUrl() != null) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
            }
        });
        updateGoods(widgets);
    }

    public void updateGoods(List<NewItem> widgets) {
        goods.clear();
        if (widgets != null) {
            goods.addAll(widgets);
        }
        adapter.notifyDataSetChanged();
    }
}
