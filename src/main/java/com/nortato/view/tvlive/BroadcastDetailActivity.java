/*
 * Runs a full-screen player page for a list of radio broadcasts. Playback itself happens in
 * BroadcastMusicService, and a DiscView handles track switching and the on-screen disc. initViews
 * inflates the binding and then calls initListeners, which wires the buttons and starts playback
 * from one of two sources: a serialized list passed in the intent, or a network fetch that finds
 * one broadcast by id. DiscView reports every track change through its PlayInfoListener, which
 * updates the current item, position, favourite icon and blurred background, and relays play,
 * pause, next and last to the service as local broadcasts. Closing by button, back key or downward
 * swipe goes through one handler, which either stops the service or hands playback off depending
 * on whether HomeAppFiveActivity is on the activity stack.
 */
package com.nortato.view.tvlive;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.common.ShareDialogs;

import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.TvBroadcastEntity;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.gservice.a.BroadcastGroup;
import com.drabetro.cloud.utils.BitmapBlur;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nortato.base.ActivityStack;
import com.nortato.base.XBaseActivity;
import com.nortato.db.tvlive.CollectBroadcastManager;
import com.nortato.utils.DensityUtils;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.ScreenUtils;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.nortato.view.tvlive.service.BroadcastMusicService;
import com.nortato.view.tvlive.util.ScreenHelper;
import com.nortato.view.tvlive.widget.DiscView;
import com.calnolor.cj_yun.binding.ActivityBroadcastDetailBinding;
import com.zt.player.CTUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import xunwu.jxtvcn.nortato.R;

public class BroadcastDetailActivity extends XBaseActivity {

    private ActivityBroadcastDetailBinding binding;
    private DiscView discView;
    private CollectBroadcastManager favoriteDao;
    /**
     * Kept so onDestroy can cancel a broadcast fetch that is still pending.
     */
    private OpenCmsClient requestClient;

    /**
     * Touch coordinates recorded by dispatchTouchEvent to detect a downward swipe.
     */
    private float downX;
    private float downY;

    private float moveX;
    private float moveY;

    /**
     * Shared list given to both the service and DiscView; startPlayback clears and refills it, so
     * the same list instance is always used.
     */
    private List<TvBroadcastItemEntity> playlist = new ArrayList<>();
    /**
     * Index into playlist, set by startPlayback and overwritten on every DiscView track change.
     */
    private int currentPosition = 0;
    /**
     * Reflects whether currentItem is in favourites; the collect button toggles it, and each track
     * change reloads it from favoriteDao.
     */
    private boolean collected = false;
    /**
     * Null until startPlayback runs; the collect, share and comment handlers return early while it
     * is null.
     */
    private TvBroadcastItemEntity currentItem;

    /**
     * Fetches all broadcasts and starts playback at the first one whose id matches. The result of
     * this lookup determines what the user sees. An id of 0 is the intent default, so it shows an
     * error toast and closes the page. No match gives a toast and then the failed state. A null or
     * empty result gives the failed state only.
     */
    private void loadBroadcastById(final int id) {
        if (id == 0) {
            showToastText("信息错误");
            finishWithAnimation();
            return;
        }
        binding.loadingView.startLoading();
        requestClient = CTMediaCloudRequest.getInstance().requestTvBroadcast(0, 0, TvBroadcastEntity.class,
                new CmsSubscriber<TvBroadcastEntity>(this) {
                    @Override
                    public void onSuccess(TvBroadcastEntity result) {
                        if (result != null && result.getRadio().size() > 0) {
                            for (int i = 0; i < result.getRadio().size(); i++) {
                                TvBroadcastItemEntity item = result.getRadio().get(i);
                                if (item.getId() == id) {
                                    binding.loadingView.loadSuccess();
                                    // Passes the whole list with the matched index, not just the
                                    // one item, so next and last can move through every broadcast.
                                    startPlayback(result.getRadio(), i);
                                    AnalyticsReporter.getInstance().trackPageVisit(BroadcastDetailActivity.this, false);
                                    // Returning here skips the loadFailed call below, which is
                                    // reached only when nothing matched.
                                    return;
                                }
                            }
                            showToastText("信息错误，无法打开");
                        }
                        binding.loadingView.loadFailed();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        binding.loadingView.loadFailed();
                    }
                });
    }

    /**
     * Precondition: index must be a valid position in radios, because it is used directly with
     * get. A null list is treated as empty, and an empty list closes the page before the service
     * is started.
     */
    private void startPlayback(List<TvBroadcastItemEntity> radios, int index) {
        this.playlist.clear();
        if (radios != null) {
            this.playlist.addAll(radios);
        }
        this.currentPosition = index;
        if (this.playlist == null || this.playlist.size() == 0) {
            finishWithAnimation();
            return;
        }
        this.currentItem = playlist.get(this.currentPosition);

        // The service receives the list and start index as music_data and init_position, and
        // DiscView gets the same list and index, so both agree on which track is current.
        final Intent intent = new Intent(BroadcastDetailActivity.this, BroadcastMusicService.class);
        intent.putExtra("music_data", (Serializable) BroadcastDetailActivity.this.playlist);
        intent.putExtra("init_position", BroadcastDetailActivity.this.currentPosition);
        startService(intent);
        discView.setMusicDataList((List) BroadcastDetailActivity.this.playlist);
        discView.setInitPosition(this.currentPosition);
    }

    /**
     * Does work only when backgroundLayout.updateSource returns true. It decodes the image on a
     * worker thread and takes the centered square. It then crops that square to the screen's
     * aspect ratio, shrinks it, blurs it and darkens it.
     */
    private void loadBlurredBackground(final String imageUrl) {
        if (binding.backgroundLayout.updateSource(imageUrl)) {
            new Thread(() -> {
                Bitmap bitmap = ImageLoaderUtils.loadBitmap(getApplicationContext(), imageUrl);
                if (bitmap != null) {
                    Bitmap cropped;
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int side;

                    // crop the centered square
                    if (width > height) {
                        side = height;
                        int sub = width - height;
                        cropped = Bitmap.createBitmap(bitmap, sub / 2, 0, side, side);
                    } else {
                        side = width;
                        int sub = height - width;
                        cropped = Bitmap.createBitmap(bitmap, 0, sub / 2, side, side);
                    }

                    // width matching the screen's aspect ratio
                    int roughWidth = (int) ((float) (1.0 * ScreenHelper.getScreenWidth(this) / ScreenHelper.getScreenHeight(this) * 1.0) * cropped.getHeight());
                    Bitmap cropCenter = Bitmap.createBitmap(cropped, (int) ((cropped.getWidth() - roughWidth) / 2.0), 0, roughWidth,
                            cropped.getHeight());

                    // The scale is taken from the square, not from cropCenter; for a 600 px square
                    // the output is 60x60. The blur then runs on this small bitmap.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(cropCenter, cropped.getWidth() / 10, cropped.getHeight() / 10, false);
                    Bitmap blurred = BitmapBlur.blur(this, scaledBitmap, 8f);
                    Drawable backgroundDrawable = new BitmapDrawable(getResources(), blurred);
                    // Multiplying by 0x88 per channel scales each colour to about 53%, so white
                    // text stays readable on top.
                    backgroundDrawable.setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);
                    // The bitmap work runs on the worker thread, so only the view update is posted
                    // back to the UI thread.
                    runOnUiThread(() -> binding.backgroundLayout.setBackground(backgroundDrawable));
                }
            }).start();
        }
    }

    /**
     * Left empty: the loading state is driven directly through binding.loadingView instead.
     */
    @Override
    public void dismissLoading() {
    }

    /**
     * The EventBus registration is guarded, so calling this again does not register twice.
     * initListeners must come last because it uses binding and discView and immediately starts
     * playback.
     */
    @Override
    public void initViews() {
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
        binding = (ActivityBroadcastDetailBinding) DataBindingUtil.setContentView(this, getLayoutId());
        ScreenUtils.setStatusBarLightMode(this, false);
        discView = (DiscView) binding.discView;

        // The top padding equals the status bar height, so the bar's controls sit below the status
        // bar.
        binding.topBar.setPadding(
                DensityUtils.dp2px(15.0F),
                ScreenUtils.getStatusBarHeight(BroadcastDetailActivity.this),
                DensityUtils.dp2px(15.0F),
                DensityUtils.dp2px(10.0F));

        favoriteDao = CollectBroadcastManager.getInstance();
        CTUtils.setTextColorAndIcon(this, binding.closeButton, R.string.text_icon_drop_down, android.R.color.white);
        CTUtils.setTextColorAndIcon(this, binding.shareButton, R.string.text_icon_share, android.R.color.white);
        CTUtils.setTextColorAndIcon(this, binding.collectButton, R.string.text_icon_five_uncollected, android.R.color.white);
        CTUtils.setTextColorAndIcon(this, binding.commentButton, R.string.text_icon_comment, android.R.color.white);
        initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_broadcast_detail;
    }

    @Override
    public LoadingView getLoadingView() {
        return binding.loadingView;
    }

    /**
     * On down, the move values are reset to the down point, so a plain tap gives zero movement. On
     * up, a downward drag of more than 100 px with under 50 px sideways drift closes the page.
     * Example: down y = 200, up y = 350, x drift 20 means 150 > 100, so the page closes. Every
     * event is still passed to super, so child views keep receiving touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                moveY = downY;
                moveX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = event.getY();
                moveX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // swipe down closes the page
                if (moveY - downY > 0
                        && (Math.abs(moveY - downY) > 100)
                        && Math.abs(moveX - downX) < 50) {
                    binding.closeButton.performClick();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public TvBroadcastItemEntity getCurrentItem() {
        return currentItem;
    }

    /**
     * Unregisters from EventBus and cancels the fetch so no callback touches this activity after
     * it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        if (requestClient != null) {
            requestClient.cancelRequests();
        }
    }

    /**
     * Called by greenrobot EventBus on the main thread. Only MUSIC_PAUSED is handled, and it
     * pauses the disc animation.
     */
    public void onEventMainThread(BroadcastGroup msg) {
        runOnUiThread(() -> {
            switch (msg.getName()) {
                case "MUSIC_PAUSED": {
                    discView.pause();
                }
                break;
                default:
                    break;
            }
        });
    }

    /**
     * Back is routed through the close button so that the same service stop or hand-off logic
     * applies; returning true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.closeButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initListeners() {
        // Writes or removes the broadcast id in favoriteDao, then posts an empty
        // TvBroadcastItemEntity as a change signal to other subscribers.
        binding.collectButton.setOnClickListener(v -> {
            if (currentItem == null) {
                return;
            }
            collected = !collected;
            if (collected) {
                CTUtils.setTextColorAndIcon(this, binding.collectButton, R.string.text_icon_five_collected, R.color.selected_text);
                favoriteDao.add(currentItem.getId());
                de.greenrobot.event.EventBus.getDefault().post(new TvBroadcastItemEntity());
            } else {
                favoriteDao.remove(currentItem.getId());
                CTUtils.setTextColorAndIcon(this, binding.collectButton, R.string.text_icon_five_uncollected, android.R.color.white);
                de.greenrobot.event.EventBus.getDefault().post(new TvBroadcastItemEntity());
            }
        });

        // If audio is playing and HomeAppFiveActivity exists, MUSIC_PLAY is posted with the
        // playlist and position so playback can carry on there. In every other case the service is
        // stopped before the page finishes with a slide-down animation.
        binding.closeButton.setOnClickListener(v -> {
            DebugLog.errorWithTag("tvlive", "BroadcastDetailActivity finish    " + discView.isPlaying());
            if (discView.isPlaying()) {
                if (ActivityStack.getInstance().findActivity(HomeAppFiveActivity.class) != null) {
                    de.greenrobot.event.EventBus.getDefault().post(
                            new BroadcastGroup("MUSIC_PLAY", playlist, currentPosition));
                } else {
                    stopService(new Intent(this, BroadcastMusicService.class));
                }
            } else {
                stopService(new Intent(this, BroadcastMusicService.class));
            }
            finish();
            overridePendingTransition(R.anim.slide_bottom_silent, R.anim.slide_bottom_out);
        });

        // These buttons only command DiscView; the visible state changes when DiscView reports
        // back through PlayInfoListener.
        binding.lastButton.setOnClickListener(v -> discView.playLast());
        binding.nextButton.setOnClickListener(v -> discView.playNext());
        binding.playButton.setOnClickListener(v -> discView.togglePlay());

        binding.shareButton.setOnClickListener(v -> {
            if (currentItem == null) {
                return;
            }
            // Maps broadcast fields onto a NewsDetailEntity for the share dialog. The thumb is
            // used as both thumbnail and share image, and the content id comes from
            // AnalyticsReporter.getStreamId.
            NewsDetailEntity entity = new NewsDetailEntity();
            entity.setTitle(currentItem.getName());
            entity.setThumb(currentItem.getThumb());
            entity.setShare_url(currentItem.getShareurl());
            entity.setShare_image(currentItem.getThumb());
            entity.setContentid(AnalyticsReporter.getInstance().getStreamId(currentItem.getId()));
            ShareDialogs.showShareDialog(this, entity);
        });

        // throttleFirst ignores further taps within 500 ms, so rapid taps open only one comment
        // screen.
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.commentButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    if (currentItem == null) {
                        return;
                    }
                    String draft = getResources().getString(R.string.comment_write_desc);
                    // The comment topic is keyed by the broadcast id as a string.
                    String topicSourceId = currentItem.getId() + "";
                    Intent commentIntent = ActivityUtils.getCommentFloorIntent(BroadcastDetailActivity.this);
                    commentIntent.putExtra("app_id", 213);
                    commentIntent.putExtra("topicSourceId", topicSourceId);
                    commentIntent.putExtra("share_site_id", "10027");
                    commentIntent.putExtra("draft", (CharSequence) draft);
                    startActivityWithAnimation(commentIntent);
                });


        // This listener is the single place where currentItem and currentPosition follow the track
        // DiscView is showing.
        discView.setPlayInfoListener(new DiscView.PlayInfoListener() {
            @Override
            public void onMusicInfoChanged(DiscView.MusicChangedStatus status, TvBroadcastItemEntity item, int position) {
                // Compared before currentPosition is overwritten, so the page visit with true is
                // tracked only when the position really changes.
                if (currentPosition != position) {
                    AnalyticsReporter.getInstance().trackPageVisit(BroadcastDetailActivity.this, true);
                }
                currentItem = item;
                currentPosition = position;
                DebugLog.errorWithTag("tvlive", "当前位置：" + currentPosition);
                binding.setItem(currentItem);
                // Favourite state is re-read per item, so the icon matches the new track rather
                // than the previous one.
                collected = favoriteDao.isCollected(item.getId());
                if (collected) {
                    CTUtils.setTextColorAndIcon(BroadcastDetailActivity.this, binding.collectButton, R.string.text_icon_five_collected,
                            R.color.selected_text);
                } else {
                    CTUtils.setTextColorAndIcon(BroadcastDetailActivity.this, binding.collectButton, R.string.text_icon_five_uncollected,
                            android.R.color.white);
                }
                loadBlurredBackground(item.getThumb());

                // The status chooses which local broadcast action reaches the service and which
                // icon the play button shows. NEXT and LAST also track a page visit and restart
                // the disc animation.
                switch (status) {
                    case NEXT: {
                        AnalyticsReporter.getInstance().trackPageVisit(BroadcastDetailActivity.this, false);
                        LocalBroadcastManager.getInstance(BroadcastDetailActivity.this).sendBroadcast(
                                new Intent("ACTION_OPT_MUSIC_NEXT"));
                        binding.playButton.setImageResource(R.drawable.ic_music_pause);
                        discView.playDiscAnimation();
                    }
                    break;
                    case LAST: {
                        AnalyticsReporter.getInstance().trackPageVisit(BroadcastDetailActivity.this, false);
                        LocalBroadcastManager.getInstance(BroadcastDetailActivity.this).sendBroadcast(
                                new Intent("ACTION_OPT_MUSIC_LAST"));
                        binding.playButton.setImageResource(R.drawable.ic_music_pause);
                        discView.playDiscAnimation();
                    }
                    break;
                    case PLAY: {
                        LocalBroadcastManager.getInstance(BroadcastDetailActivity.this).sendBroadcast(
                                new Intent("ACTION_OPT_MUSIC_PLAY"));
                        binding.playButton.setImageResource(R.drawable.ic_music_pause);
                    }
                    break;
                    case PAUSE: {
                        LocalBroadcastManager.getInstance(BroadcastDetailActivity.this).sendBroadcast(
                                new Intent("ACTION_OPT_MUSIC_PAUSE"));
                        binding.playButton.setImageResource(R.drawable.ic_music_play);
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        // The is_boolean extra chooses the source. When false, the serialized default_content list
        // is used with default_position, which defaults to 0. When true, default_id is looked up
        // over the network.
        boolean channelContent = getIntent().getBooleanExtra("is_boolean", false);
        if (!channelContent) {
            List<TvBroadcastItemEntity> radios = (List<TvBroadcastItemEntity>) getIntent().getSerializableExtra("default_content");
            int position = getIntent().getIntExtra("default_position", 0);
            startPlayback(radios, position);
        } else {
            int broadcastId = getIntent().getIntExtra("default_id", 0);
            loadBroadcastById(broadcastId);
        }
    }
}
