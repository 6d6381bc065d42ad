/*
 * Shows the viewing history as a vertical list, reloads it from HistoryCache on every resume, and
 * lets the user remove entries or open one in PlayActivity. Loading reads the cache on a one-off
 * background thread, reverses it there, and hands the result to the UI thread, which replaces
 * historyEntities and gives it to the adapter. Removing an entry edits historyEntities in place,
 * writes a reversed copy back to HistoryCache, and then stores historyEntities through AppUtil on
 * another background thread. The isChaiSang marker and the share site id from the starting intent
 * are passed on to each item that is opened.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.Keep;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.HistoryCache;
import app.common.StatusBarUtils;

import com.drabetro.cloud.adapters.GridItemDecoration;
import com.drabetro.cloud.adapters.HistoryAdapter;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.HistoryEntity;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.RecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.zt.player.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HistoryActivity extends BaseActivity implements PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>,
        RecyclerAdapter.OnItemClickListener {

    private RecyclerView historyList;
    private HistoryAdapter adapter;
    private TextView titleView;
    private ImageView backView;
    private String category, chaiSang = "";
    private int contentId, menuId, shareSiteId;
    /**
     * Holds the entries in display order, which is the reverse of the order HistoryCache returns
     * them in.
     */
    private ArrayList<HistoryEntity> historyEntities = new ArrayList<>();
    /**
     * Scratch list rebuilt on each removal; it puts historyEntities back into cache order before
     * the list is written to HistoryCache.
     */
    private ArrayList<HistoryEntity> reversedEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return xunwu.jxtvcn.nortato.R.layout.history_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarStyle(this, getResources().getColor(R.color.color_ffffff), true);
        chaiSang = getIntent().getStringExtra("isChaiSang");
        // Normalised to an empty string so the equals check in the item click listener cannot
        // throw on a missing extra.
        if (chaiSang == null) {
            chaiSang = "";
        }
        // Defaults to 0 when the extra is absent, and is forwarded unchanged to PlayActivity as
        // share_menu_site_id.
        shareSiteId = getIntent().getIntExtra("share_menu_site_id", 0);
        Log.d("HistoryActivity", "initData: category=" + category + " contentid=" + contentId + " menuid=" + menuId);
    }

    private void applyTextSize(TextView textView) {
        textView.setTextSize(TextSizeUtil.getLargeTextSize(this));
    }

    @Override
    protected void initView() {
        TextSizeUtil.registerTextSizeEvent(this);
        titleView = (TextView) findViewById(xunwu.jxtvcn.nortato.R.id.tvHistoryTitle);
        historyList = (RecyclerView) findViewById(xunwu.jxtvcn.nortato.R.id.rvHistory);

        // A fresh style is built for each position, always with spacing 3 and the divide colour,
        // so every row gets the same separator.
        historyList.addItemDecoration(new GridItemDecoration() {
            @Override
            public GridItemDecoration.DecorationSpec getDecorationSpec(int position) {
                final GridItemDecoration.DecorationStyle config = new GridItemDecoration.DecorationStyle();
                config.spacing = 3;
                config.color = getResources().getColor(xunwu.jxtvcn.nortato.R.color.divide);
                return config;
            }
        });

        applyTextSize(titleView);
        adapter = new HistoryAdapter(this);
        historyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyList.setAdapter(adapter);

        // Position -1 is treated as no valid row. Otherwise the row is removed, the adapter is
        // told about that single removal, and both stores are rewritten. Example: with display
        // list [C,B,A], removing position 0 leaves [B,A] and HistoryCache receives [A,B].
        adapter.setChildClickListener((position, view) -> {
            if (position != -1) {
                historyEntities.remove(position);
                adapter.notifyItemRemoved(position);
                // Cleared before refilling, so the reversed copy holds only the current entries
                // and none left from an earlier removal.
                if (reversedEntities.size() > 0) {
                    reversedEntities.clear();
                }
                // the cache keeps the entries in the opposite order of the list shown
                for (int i = historyEntities.size() - 1; i >= 0; i--) {
                    reversedEntities.add(historyEntities.get(i));
                }
                HistoryCache.setHistoryList(reversedEntities);
                // Runs after HistoryCache is updated, and persists historyEntities in display
                // order on a background thread.
                saveHistory();
            }
        });

        // Checks for an empty list before indexing. The position is used directly as an index into
        // historyEntities, so it must match the adapter's order.
        adapter.setClickListener((view, position) -> {
            if (historyEntities != null) {
                if (historyEntities.size() > 0) {
                    Intent intent = new Intent(this, PlayActivity.class);
                    // Only the exact marker string is forwarded. Any other value of the extra,
                    // including a missing one, sends no isChaiSang extra.
                    if (chaiSang.equals("isChaiSang")) {
                        intent.putExtra("isChaiSang", "isChaiSang");
                    }
                    intent.putExtra("category", historyEntities.get(position).getCategory());
                    intent.putExtra("contentid", historyEntities.get(position).getContentid());
                    intent.putExtra("menuid", historyEntities.get(position).getMenuid());
                    intent.putExtra("share_menu_site_id", shareSiteId);
                    startActivity(intent);
                }
            }
        });
        backView = (ImageView) findViewById(xunwu.jxtvcn.nortato.R.id.ivBack);
        backView.setOnClickListener(view -> finish());
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so entries added while another screen was in front appear when the
        // user returns.
        loadHistory();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the default EventBus before the base class tears down. The adapter is
        // unregistered afterwards, and only if initView created it.
        unregisterEventBus();
        super.onDestroy();
        if (adapter != null) {
            adapter.unregister();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {

    }

    @Override
    public void onItemClick(int loadType, View view) {

    }

    /**
     * Each call starts its own HandlerThread and sends it one message. The thread quits itself
     * once that message is handled, and the message's what value is ignored.
     */
    private void loadHistory() {
        HandlerThread thread = new HandlerThread("query_history");//创建一个HandlerThread并命名其名字
        thread.start();//开启HandlerThread子线程
        new Handler(thread.getLooper()) {//将HandlerThread线程的looper对象传递给Handler对象
            @Override
            public void handleMessage(Message msg) {
                ArrayList<HistoryEntity> list = HistoryCache.getHistoryList(HistoryActivity.this);
                ArrayList<HistoryEntity> loaded = new ArrayList<>();
                // Copies the cached list back to front. For example, cache [A,B,C] becomes [C,B,A]
                // for display.
                for (int i = list.size() - 1; i >= 0; i--) {
                    loaded.add(list.get(i));
                }
                thread.quit();
                // historyEntities and the adapter are changed only on the UI thread, after the
                // background read has finished.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (historyEntities.size() > 0) {
                            historyEntities.clear();
                        }
                        historyEntities.addAll(loaded);
                        adapter.setItems(historyEntities);
                    }
                });
            }
        }.sendEmptyMessage(1);//发送一条空消息对象
    }

    /**
     * Writes under the key pptv_history_data. The list is read on the background thread, so the
     * write sees whatever historyEntities holds when the message runs.
     */
    private void saveHistory() {
        HandlerThread thread = new HandlerThread("save_history");//创建一个HandlerThread并命名其名字
        thread.start();//开启HandlerThread子线程
        new Handler(thread.getLooper()) {//将HandlerThread线程的looper对象传递给Handler对象
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                AppUtil.saveDataToLocate(HistoryActivity.this, "pptv_history_data", historyEntities);
                thread.quit();
            }
        }.sendEmptyMessage(0);//发送一条空消息对象
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Keep
    public void afterTextSizeChange(EBTextSizeEntity eBDisplayPaperEntity) {
        applyTextSize(titleView);
    }
}
