package com.drabetro.cloud.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabetro.cloud.entities.HotWordEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/** The search box over the search history (kept on the device, newest first) and the CMS's hot words. */
public class SearchHistoryHotView extends LinearLayout {

    private static final int MAX_HISTORY = 10;

    public interface SearchViewListener {
        void onSearch(String keyword);

        /** shouldExit: leave the search screen; else go back to the history. */
        void onSearchFinish(boolean shouldExit);

        void onSearchCancel();
    }

    private EditText searchEdit;
    private View historyLayout;
    private LinearLayout historyList;
    private LinearLayout hotList;
    private View noResultView;
    private SearchViewListener listener;
    private SharedPreferences prefs;

    public SearchHistoryHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.search_history_hot_view, this);
        prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        searchEdit = findViewById(R.id.search_edit);
        historyLayout = findViewById(R.id.history_layout);
        historyList = findViewById(R.id.history_list);
        hotList = findViewById(R.id.hot_list);
        noResultView = findViewById(R.id.no_result);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH && search(searchEdit.getText().toString()));
        findViewById(R.id.search_cancel).setOnClickListener(v -> {
            listener.onSearchCancel();
            listener.onSearchFinish(true);
        });
        showWords(historyList, getHistory());
        CTMediaCloudRequest.getInstance().requestHotSearchWords(HotWordEntity.class, new CmsBackgroundSubscriber<HotWordEntity>(context) {
            @Override
            public void onSuccess(HotWordEntity entity) {
                if (entity != null && entity.getData() != null) {
                    showWords(hotList, entity.getData());
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void setSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }

    public void requestSearchFocus() {
        searchEdit.requestFocus();
    }

    public String getSearchKeyWord() {
        return searchEdit.getText().toString().trim();
    }

    /** Searches the keyword (an empty one is refused) and puts it first in the history. */
    private boolean search(String keyword) {
        keyword = keyword.trim();
        if (keyword.isEmpty()) {
            Toast.makeText(getContext(), R.string.search_keyword_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!keyword.equals(searchEdit.getText().toString())) {
            searchEdit.setText(keyword);
        }
        List<String> history = getHistory();
        history.remove(keyword);
        history.add(0, keyword);
        history = history.subList(0, Math.min(MAX_HISTORY, history.size()));
        prefs.edit().putString("words", TextUtils.join("\n", history)).apply();
        showWords(historyList, history);
        listener.onSearch(keyword);
        return true;
    }

    public List<String> getHistory() {
        String words = prefs.getString("words", "");
        return words.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(words.split("\n")));
    }

    private void showWords(LinearLayout list, List<String> words) {
        list.removeAllViews();
        for (final String word : words) {
            TextView wordView = new TextView(getContext());
            wordView.setText(word);
            wordView.setPadding(0, 16, 0, 16);
            wordView.setOnClickListener(v -> search(word));
            list.addView(wordView);
        }
    }

    public void showHistoryView() {
        historyLayout.setVisibility(VISIBLE);
    }

    public void showNoResult() {
        noResultView.setVisibility(VISIBLE);
    }

    public void onSearchStart() {
        historyLayout.setVisibility(GONE);
        noResultView.setVisibility(GONE);
    }

    public void onSearchEnd() {
        searchEdit.clearFocus();
    }
}
