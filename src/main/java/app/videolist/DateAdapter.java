/*
 * Shows the day number of each CalendarEntity in a date_item cell. Selected days get the
 * date_bac_shape background and the color_ffffff text color, while others get no background and
 * black text.
 */
package app.videolist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabetro.cloud.blackvideoList.entity.CalendarEntity;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import xunwu.jxtvcn.nortato.R;

/**
 * @Packate_name : app.videolist
 */
public class DateAdapter extends BaseRecyclerAdapter<CalendarEntity> {
    private Context context;

    public DateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        DateViewHolder viewHolder = (DateViewHolder) holder;
        // Appending "" makes this a string, so TextView does not treat the int day as a resource
        // id.
        viewHolder.dayView.setText(mList.get(position).getDay() + "");
        // Both branches set background and color because holders are recycled, so a cell that was
        // selected must be reset explicitly.
        if (mList.get(position).isDateSelect) {
            viewHolder.dayView.setBackground(context.getResources().getDrawable(R.drawable.date_bac_shape));
            viewHolder.dayView.setTextColor(context.getResources().getColor(com.zt.player.R.color.color_ffffff));
        } else {
            viewHolder.dayView.setBackground(null);
            viewHolder.dayView.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_item, parent, false);
        return new DateViewHolder(convertView);
    }

    class DateViewHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        private TextView dayView;

        public DateViewHolder(View view) {
            super(view);
            dayView = (TextView) view.findViewById(R.id.date_item);
        }
    }

}
