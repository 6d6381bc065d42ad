package com.drabetro.cloud.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.drabetro.cloud.base.EmojiUtils;

/**
 * The comment input's emoji panel: pages of 20 emoji (the Unicode emoticons block) and a delete
 * key in the last cell of each page; a tap reports the emoji's code point or the delete key.
 */
public class EmojiViewPager extends ViewPager {

    private static final int FIRST = 0x1F600, COUNT = 80, PER_PAGE = 20;
    private OnEmojiItemClickListener listener;

    public EmojiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return COUNT / PER_PAGE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                GridView grid = createPage(page);
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private GridView createPage(int page) {
        String[] cells = new String[PER_PAGE + 1];
        for (int i = 0; i < PER_PAGE; i++) {
            cells[i] = EmojiUtils.getEmojiStringByUnicode(FIRST + page * PER_PAGE + i);
        }
        cells[PER_PAGE] = "\u232B";
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, cells));
        grid.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (listener != null) {
                boolean delete = position == PER_PAGE;
                int index = page * PER_PAGE + position;
                listener.onEmojiItemClick(parent, view, index, id, delete ? 0 : FIRST + index, delete);
            }
        });
        return grid;
    }

    public void setOnEmojiItemClick(OnEmojiItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnEmojiItemClickListener {
        void onEmojiItemClick(AdapterView<?> parent, View view, int iconIndex, long id, int unicode, boolean delete);
    }
}
