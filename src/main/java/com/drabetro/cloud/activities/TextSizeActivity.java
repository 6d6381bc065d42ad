package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.drabetro.cloud.views.TitleView;

import de.greenrobot.event.EventBus;
import xunwu.jxtvcn.nortato.R;

public class TextSizeActivity extends BaseActivity {
    private TextView[] sizeViews;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_text_size;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findView(R.id.title_view);
        titleView.setTitle(R.string.text_size);
        titleView.findViewById(R.id.title_left).setOnClickListener(this);
        sizeViews = new TextView[]{findView(R.id.small_font_size), findView(R.id.middle_font_size),
                findView(R.id.big_font_size)};
        for (TextView view : sizeViews) {
            view.setOnClickListener(this);
        }
        updateSizeViews();
    }

    @Override
    protected void afterViewInit() {

    }

    private void updateSizeViews() {
        int fontSize = SharePreferenceHelper.getNewsDetailFontSize(this);
        for (int i = 0; i < sizeViews.length; i++) {
            sizeViews[i].setSelected(i == fontSize);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left) {
            finishActi(this, 1);
            return;
        }
        for (int i = 0; i < sizeViews.length; i++) {
            if (sizeViews[i] == v && i != SharePreferenceHelper.getNewsDetailFontSize(this)) {
                TextSizeUtil.setFontSize(this, i);
                updateSizeViews();
                EventBus.getDefault().post(new EBTextSizeEntity());
            }
        }
    }
}
