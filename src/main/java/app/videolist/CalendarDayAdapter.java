package app.videolist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.blackvideoList.entity.CalendarEntity;

import xunwu.jxtvcn.nortato.R;

/** The week of days above the videos by date: day, weekday, a line under the chosen one. */
public class CalendarDayAdapter extends BaseRecyclerAdapter<CalendarEntity> {

    public CalendarDayAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        DayViewHolder viewHolder = (DayViewHolder) holder;
        CalendarEntity day = mList.get(position);
        viewHolder.dateView.setText(String.valueOf(day.getDay()));
        viewHolder.weekView.setText(day.getWeekday());
        viewHolder.dateView.setTextColor(day.isSelect ? Color.parseColor("#E12735") : Color.BLACK);
        viewHolder.selectLine.setVisibility(day.isSelect ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_day_item, parent, false));
    }

    class DayViewHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        private TextView dateView;
        private TextView weekView;
        private View selectLine;

        DayViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tv_date);
            weekView = (TextView) view.findViewById(R.id.week_num);
            selectLine = view.findViewById(R.id.select_line);
        }
    }
}
