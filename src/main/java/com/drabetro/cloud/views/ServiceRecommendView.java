package com.drabetro.cloud.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.ServiceTjEntity;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

/** The service page's header: the recommended services, four a row, under their heading; hidden when there are none. */
public class ServiceRecommendView extends LinearLayout {

    private final GridLayout grid;

    public ServiceRecommendView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_service_recommend, this);
        grid = findViewById(R.id.recommend_grid);
    }

    public void setData(List<ServiceTjEntity> recommends, String pageSource) {
        grid.removeAllViews();
        setVisibility(recommends == null || recommends.isEmpty() ? GONE : VISIBLE);
        if (recommends == null) {
            return;
        }
        for (ServiceTjEntity recommend : recommends) {
            TextView name = new TextView(getContext());
            name.setText(recommend.getName());
            name.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.height = getResources().getDimensionPixelSize(R.dimen.DIMEN_47DP);
            grid.addView(name, params);
        }
    }
}
