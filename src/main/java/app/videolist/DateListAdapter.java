/*
 * Lists WholeVideoItemEntity titles in date_list_item rows. The entry whose isSelect flag is true
 * is shown in red (#E12735), and every other entry in black. Which entry is selected is read from
 * the item flags, so callers change the selection by updating isSelect and rebinding.
 */
package app.videolist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabetro.cloud.blackvideoList.entity.WholeVideoItemEntity;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import xunwu.jxtvcn.nortato.R;

/**
 * @Packate_name : app.videolist
 */
public class DateListAdapter extends BaseRecyclerAdapter<WholeVideoItemEntity> {


    RecyclerViewWithHeaderFooter recyclerView;

    public DateListAdapter(Context context) {
        super(context);

    }

    @Override
    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        DateListViewHolder viewHolder = (DateListViewHolder) holder;
        // Binding does nothing when the list is null or empty, so the row keeps whatever text it
        // last showed.
        if (mList != null && mList.size() > 0) {
            WholeVideoItemEntity item = mList.get(position);
            viewHolder.dateView.setText(item.title);
            // Each branch sets the color so a recycled row never keeps the red from an earlier
            // selected item.
            if (item.isSelect) {
                viewHolder.dateView.setTextColor(Color.parseColor("#E12735"));
            } else {
                viewHolder.dateView.setTextColor(Color.parseColor("#000000"));

            }

        }


    }

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_list_item, parent, false);
        return new DateListViewHolder(convertView);
    }

    class DateListViewHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        private TextView dateView;

        public DateListViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tv_date);
        }
    }


}
