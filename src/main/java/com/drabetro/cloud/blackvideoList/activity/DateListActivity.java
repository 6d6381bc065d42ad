/*
 * Android screen that plays one category's videos for a chosen day and offers a strip of the seven
 * days ending at that day. initData turns the year, month, day, appid and contentid extras into an
 * unpadded year-month-day string and builds the day strip, initView wires the player, the video
 * list and the seven-column day grid, and afterViewInit loads the starting day. Each load cancels
 * the previous request, fills the list, starts its first video and sets share data from it.
 * Choosing a date in CalendarActivity (request code 30000) rebuilds the strip and reloads, and the
 * lifecycle methods pause or resume the player and the wake lock.
 */
package com.drabetro.cloud.blackvideoList.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.videolist.CalendarDayAdapter;
import app.videolist.DateListAdapter;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.WakeLockManager;
import com.drabetro.cloud.blackvideoList.entity.CalendarEntity;
import com.drabetro.cloud.blackvideoList.entity.WholeVideoItemEntity;
import com.drabetro.cloud.blackvideoList.entity.WholevideoEntity;
import com.drabetro.cloud.blackvideoList.view.DateListVideoView;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.views.OldNewsDetailBottomView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.mob.MobSDK;
import com.zt.player.EBFloatVideoEntity;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import xunwu.jxtvcn.nortato.R;

public class DateListActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener {
    private String title;
    private DateListVideoView videoView;
    /**
     * List from the latest response; positions reported by listAdapter are used as indexes into
     * it, and isSelect marks the item that is playing.
     */
    private ArrayList<WholeVideoItemEntity> videoItems;
    private DateListAdapter listAdapter;
    private RecyclerView recyclerView;
    private String contentId;
    /**
     * Built without zero padding, so a month of 3 and a day of 7 give "-3-7" rather than "-03-07".
     */
    private String dateString;
    private int year;
    private int month;
    private int day;
    private TitleView titleView;
    /**
     * Backs the day grid until a calendar result arrives; after that the grid shows
     * entityArrayList, and a new click listener reads that list instead.
     */
    private ArrayList<CalendarEntity> calendarDays;
    private CalendarDayAdapter dateAdapter;
    private ArrayList<CalendarEntity> entityArrayList;
    private TextView rightTextView;
    private OldNewsDetailBottomView bottomView;
    /**
     * Zero when the extra is absent, because getInt defaults to 0.
     */
    private int appId;
    private WakeLockManager wakeLockManager;
    /**
     * Request in flight, kept so it can be cancelled before the next load and in onDestroy, so an
     * older response cannot overwrite a newer one.
     */
    private OpenCmsClient request;

    @Override
    protected int getLayoutId() {
        return R.layout.date_list_activity;
    }

    // Passes the video's share data to the bottom bar.
    private void shareVideo(WholeVideoItemEntity wholeVideoItemEntity) {
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setTitle(wholeVideoItemEntity.title);
        newsDetailEntity.setShare_url(wholeVideoItemEntity.video_url);
        newsDetailEntity.setSummary(wholeVideoItemEntity.title);
        newsDetailEntity.setShare_image(wholeVideoItemEntity.thumb);
        // A missing appid (0) is sent as 4.
        newsDetailEntity.appId = appId == 0 ? 4 : appId;
        bottomView.setShareData(null, newsDetailEntity, null);
    }

    /**
     * Replaces the shown videos with the response's list; when that list is empty or null, the old
     * items are cleared, the player path is reset to null and the adapter is not refilled.
     */
    private void updateVideoList(WholevideoEntity wholevideoEntity) {
        if (wholevideoEntity == null) return;
        // Clears the previous response's list and stops the old path before the new list replaces
        // it.
        if (videoItems != null) {
            videoItems.clear();
            videoView.changeVideoPath(null);
        }
        videoItems = wholevideoEntity.list;
        if (videoItems != null && videoItems.size() > 0) {
            videoView.changeVideoPath(videoItems.get(0).video_url);
            if (listAdapter != null) {
                listAdapter.clear();
            }
            // The first item is flagged to match the video just started, so list highlighting and
            // updateSelectedTitle agree with playback.
            videoItems.get(0).isSelect = true;
            listAdapter.addData(videoItems);
        }
    }

    /**
     * Passes the title of the first flagged item, with the current full-screen state, to the
     * player so its title bar follows the playing video; does nothing when the list is empty.
     */
    private void updateSelectedTitle() {
        if (videoItems == null || videoItems.isEmpty()) return;
        for (int i = 0; i < videoItems.size(); i++) {
            if (videoItems.get(i).isSelect) {
                videoView.updateTitle(titleView, videoView.isFullScreen(), videoItems.get(i).title);
                break;
            }
        }
    }

    public static String getWeekName(Calendar calendar) {
        String[] weekNames = new String[]{"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index from 0
        // to 6; Wednesday is 4, giving index 3 and "Wed".
        int weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        weekIndex = weekIndex < 0 ? 0 : weekIndex;
        return weekNames[weekIndex];

    }

    /**
     * On success it clears the list, refills it and shares the first video; on failure it only
     * shows a toast, so the previous list stays.
     */
    private void loadVideosByDate(String date, String categoryId) {
        cancelApiRequest(request);
        request = CTMediaCloudRequest.getInstance()
                .wholevideo(date, categoryId, WholevideoEntity.class, new CmsSubscriber<WholevideoEntity>(activity) {
                    @Override
                    public void onSuccess(WholevideoEntity wholevideoEntity) {
                        if (wholevideoEntity == null) return;
                        if (listAdapter != null) {
                            listAdapter.clear();
                        }
                        updateVideoList(wholevideoEntity);
                        if (wholevideoEntity.list != null && !wholevideoEntity.list.isEmpty()) {
                            shareVideo(wholevideoEntity.list.get(0));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.show(MobSDK.getContext(), DateListActivity.this.getString(R.string.load_fail));
                    }
                });
    }

    @Override
    protected void afterViewInit() {
        // Runs after the views exist, because the success callback uses listAdapter, videoView and
        // bottomView.
        loadVideosByDate(dateString, contentId);
    }

    // Builds the given day followed by the six days before it.
    public ArrayList<CalendarEntity> buildCalendarDays(String date) {
        // SimpleDateFormat is lenient by default, so the unpadded strings built elsewhere, such as
        // "-3-7", parse with this pattern.
        SimpleDateFormat newsSignFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date formatData = null;
        try {
            formatData = newsSignFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ArrayList<CalendarEntity> weekDateEntityArrayList = new ArrayList<>();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.clear();
        mCalendar.setTime(formatData);
        String weekName = getWeekName(mCalendar);
        int weekDate = mCalendar.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, hence the +1 here and in the loop.
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int preYear = mCalendar.get(Calendar.YEAR);
        // The requested day comes first and is the only entry created selected.
        CalendarEntity weekDateEntity = new CalendarEntity(preYear, month, weekDate, weekName, true);
        weekDateEntityArrayList.add(weekDateEntity);
        // Six steps back plus the first entry make seven entries, newest first, filling the single
        // row of the seven-column grid.
        for (int i = 0; i < 6; i++) {
            // Adding -1 day rolls over month and year, so day 1 of a month becomes the last day of
            // the previous month, and the first of January moves into the prior year.
            mCalendar.add(Calendar.DAY_OF_MONTH, -1);
            weekName = getWeekName(mCalendar);
            int preMonth = mCalendar.get(Calendar.MONTH) + 1;
            int preDate = mCalendar.get(Calendar.DATE);
            preMonth = preDate < 1 ? mCalendar.get(Calendar.MONTH) : preMonth;
            preYear = mCalendar.get(Calendar.YEAR);
            weekDateEntity = new CalendarEntity(preYear, preMonth, preDate, weekName, false);
            weekDateEntityArrayList.add(weekDateEntity);
        }
        return weekDateEntityArrayList;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        wakeLockManager = new WakeLockManager(this);
        ActivityUtils.setStatusBarStyle(activity, Color.WHITE);
        title = getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : "";
        // Missing numeric extras read as 0, which flows into dateString.
        year = getIntent().getExtras().getInt("year");
        month = getIntent().getExtras().getInt("month");
        day = getIntent().getExtras().getInt("day");
        appId = getIntent().getExtras().getInt("appid");
        contentId = getIntent().getStringExtra("contentid") != null ? getIntent().getStringExtra("contentid") : "";
        dateString = year + "-" + month + "-" + day;
        // initView adds calendarDays to the day grid, so it has to be built here first.
        calendarDays = buildCalendarDays(dateString);
    }

    @Override
    protected void initView() {
        videoView = (DateListVideoView) findViewById(R.id.video_view);
        titleView = (TitleView) findView(R.id.title_view);
        titleView.setTitle(title);
        titleView.findViewById(R.id.title_left).setOnClickListener(this);
        rightTextView = (TextView) findView(R.id.title_right);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);
        bottomView = ((OldNewsDetailBottomView) findView(R.id.view_newsdetail_bottom));
        bottomView.setViewType(-4);
        bottomView.setupViews();
        recyclerView = (RecyclerView) findViewById(R.id.list_recyclerview);
        listAdapter = new DateListAdapter(activity);
        listAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(listAdapter);
        RecyclerView dateRecyclerView = (RecyclerView) findViewById(R.id.date_recyclerview);
        dateAdapter = new CalendarDayAdapter(activity);
        // Seven columns put the whole seven-day strip in one row.
        dateRecyclerView.setLayoutManager(new GridLayoutManager(activity, 7));
        dateRecyclerView.setAdapter(dateAdapter);
        dateAdapter.addData(calendarDays);
        // Marks the tapped day as selected and clears the others, then reloads for that day and
        // redraws the grid.
        dateAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                TextView date = view.findViewById(R.id.tv_date);
                TextView weekNum = view.findViewById(R.id.week_num);
                View selectView = findViewById(R.id.select_line);
                calendarDays.get(position).setSelect(true);
                for (int i = 0; i < calendarDays.size(); i++) {
                    if (position != i) {
                        calendarDays.get(i).setSelect(false);
                    }
                }
                // The day number comes from the cell's tv_date text, while year and month come
                // from the entity.
                String dateDayString = date.getText().toString().trim();
                String dateSting = calendarDays.get(position).getYear() + "-" + calendarDays.get(position).getMonth() + "-" + dateDayString;
                loadVideosByDate(dateSting, contentId);
                dateAdapter.notifyDataSetChanged();

            }
        });
        TextView scrollRight = (TextView) findViewById(R.id.scroll_right);
        scrollRight.setOnClickListener(this);
        videoView.setOnScreenClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In tiny-window and full-screen state the click is posted as an
                // EBFloatVideoEntity on EventBus instead of being toggled here.
                if (videoView.isTinyWindow() && videoView.isFullScreen()) {
                    EventBus.getDefault().post(new EBFloatVideoEntity(1388));
                } else {
                    videoView.handleFullScreenBtnClick();
                }
                // Full-screen state may have changed, so the title is pushed again.
                updateSelectedTitle();
            }
        });
        videoView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isTinyWindow() && videoView.isFullScreen()) {
                    EventBus.getDefault().post(new EBFloatVideoEntity(1388));
                } else {
                    videoView.handleBackBtnClick();
                }
                updateSelectedTitle();
            }
        });
    }

    /**
     * Plays the tapped video, moves the selection flag to it, points sharing at it and redraws the
     * list.
     */
    @Override
    public void onItemClick(int position, View view) {
        WholeVideoItemEntity entity = videoItems.get(position);
        videoView.changeVideoPath(entity.video_url);
        entity.isSelect = true;
        for (int i = 0; i < videoItems.size(); i++) {
            if (position != i) {
                videoItems.get(i).isSelect = false;
            }
        }
        shareVideo(entity);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 30000 matches the request started from the scroll_right button; the result carries the
        // picked day under "date".
        if (requestCode == 30000 && resultCode == RESULT_OK) {
            String currentDate = data.getStringExtra("date");
            String[] dates = currentDate.split("-");
            // The new strip goes into entityArrayList, not calendarDays, which is why the grid
            // listener is replaced below.
            entityArrayList = buildCalendarDays(currentDate);
            if (dateAdapter != null) {
                dateAdapter.clear();
            }
            dateAdapter.addData(entityArrayList);
            if (listAdapter != null) {
                listAdapter.clear();
            }
            // Loads the picked day itself, rebuilding the string from the first entry's fields so
            // it is unpadded whatever format the result used.
            loadVideosByDate(entityArrayList.get(0).getYear() + "-" + entityArrayList.get(0).getMonth() + "-" + entityArrayList.get(0).getDay(), contentId);
            // Replaces the listener set in initView so positions index entityArrayList, which now
            // backs the grid.
            dateAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    TextView date = view.findViewById(R.id.tv_date);
                    View selectView = view.findViewById(R.id.select_line);
                    // Shows the tapped cell's select_line directly, in addition to setting the
                    // select flags.
                    selectView.setVisibility(View.VISIBLE);
                    TextView weekNum = view.findViewById(R.id.week_num);
                    entityArrayList.get(position).setSelect(true);
                    for (int i = 0; i < entityArrayList.size(); i++) {
                        if (position != i) {
                            entityArrayList.get(i).setSelect(false);
                        }
                    }
                    if (listAdapter != null) {
                        listAdapter.clear();
                    }
                    String dateDayString = date.getText().toString().trim();
                    int month = entityArrayList.get(position).getMonth();
                    // The month comes from the entity, the day from the cell text, matching the
                    // format used for the first load.
                    String dateSting = entityArrayList.get(position).getYear() + "-" + month + "-" + dateDayString;
                    loadVideosByDate(dateSting, contentId);
                    dateAdapter.notifyDataSetChanged();

                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // The title's back arrow and the hardware back key both go to the player's back
                // handling.
                videoView.onBackPressed();
                break;
            case R.id.title_right:
                bottomView.showShare();
                break;
            case R.id.scroll_right:
                Intent intent = new Intent(activity, CalendarActivity.class);
                // The result is handled in onActivityResult under the same request code.
                startActivityForResult(intent, 30000);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation may switch the player in or out of full screen, so the title is refreshed.
        this.updateSelectedTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cached player data is kept while the player is in tiny-window mode and cleared
        // otherwise.
        if (videoView != null && !videoView.isTinyWindow()) {
            videoView.clearCacheData();
        }
        // Prevents a late response from updating the list of a finished screen.
        cancelApiRequest(request);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and handed to the player, so the activity's default
        // back handling does not run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            videoView.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused only when the player is not in tiny-window mode.
        if (videoView != null && !videoView.isTinyWindow()) {
            videoView.pause();
        }
        wakeLockManager.releaseWakeLock();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            // Playback is restarted each time the screen resumes, through the player's
            // start-button handling.
            videoView.handleStartBtnClick();
        }
        // The wake lock is held only while the screen is resumed and is released in onPause.
        wakeLockManager.acquireWakeLock();
    }
}
