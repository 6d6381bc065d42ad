/*
 * Draws a compact audio bar with a marquee title, a play/pause text icon, a close icon and a round
 * animated badge. The play button switches on the stored action: it flips the UI through
 * onUpdateUI and tells the player with local broadcasts. Tapping the badge slides the root layout
 * to the right until only the badge shows, or back again. The close icon runs the same slide, then
 * shrinks the badge, posts a MUSIC_STOP event and resets the layout. Tapping the bar opens
 * broadcast details for the stored playlist while clickEnabled is true.
 */
package com.nortato.view.tvlive.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabetro.cloud.base.ActivityUtils;
import com.zt.player.ShapeUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.gservice.a.BroadcastGroup;
import com.drabetro.cloud.utils.ColorUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ViewUtil;
import com.nortato.view.tvlive.entity.VideoListClickEvent;
import com.zt.player.IjkVideoPlayerManager;

import de.greenrobot.event.EventBus;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class BroadcastVoiceControlView extends RelativeLayout implements View.OnClickListener {

	private AppCompatTextView playButton;
	private AppCompatTextView closeButton;
	private AppCompatTextView titleView;
	/**
	 * The last play state string, set by setPlaylist, onUpdateUI or pausePlayback. onClick
	 * switches on it.
	 */
	private String action;
	private View rootLayout;
	private AppCompatImageView animImage;
	/**
	 * True while the bar is slid out so only the badge shows. toggleSlide flips it and resetLayout
	 * clears it.
	 */
	private boolean expanded = false;//滑动状态
	private int themeColor;
	private boolean clickEnabled = true; //是否可以点击

	/**
	 * The playlist and index from setPlaylist, passed on when the bar is tapped.
	 */
	private List<TvBroadcastItemEntity> items;
	private int position;

	public BroadcastVoiceControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public BroadcastVoiceControlView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	private void initViews(Context context) {
		this.themeColor = ActivityUtils.getThemeColor(context);
		inflate(context, R.layout.audio_voice_control_view, this);

		rootLayout = findViewById(R.id.voice_root_layout);

		playButton = (AppCompatTextView) findViewById(R.id.audio_voice_play);
		playButton.setOnClickListener(this);

		BgTool.setTextColorAndIcon(getContext(), playButton, R.string.text_icon_play2);
		playButton.setTextColor(themeColor);

		closeButton = (AppCompatTextView) findViewById(R.id.audio_voice_clear);
		closeButton.setOnClickListener(this);
		BgTool.setTextColorAndIcon(getContext(), closeButton, R.string.text_icon_close);

		animImage = (AppCompatImageView) findViewById(R.id.audio_voice_anim);
		//动态创建背景drawable
		Drawable drawable = ShapeUtils.createCircleGradientDrawable(getResources().getDimensionPixelSize(R.dimen.DIMEN_38DP), getResources().getDimensionPixelSize(R.dimen.DIMEN_38DP), TemplateManager.getGradientThemeColor(context), GradientDrawable.Orientation.LEFT_RIGHT);
		// A circle of 38dp filled with the theme gradient, left to right.
		animImage.setBackground(drawable);
		animImage.setImageResource(R.drawable.voice_read_play_anim4);
		// A badge tap only slides the bar. Unlike the close button, it does not stop playback.
		animImage.setOnClickListener((View v) -> {
			toggleSlide(false);
		});

		titleView = (AppCompatTextView) findViewById(R.id.audio_voice_title);

		// setEnableClick can block this tap, and setClickable(false) during a slide-out stops it
		// too.
		setOnClickListener(v -> {
			if (!clickEnabled) {
				return;
			}
			ActivityUtils.startBroadcastDetailActivity(getContext(), items, position);
		});
	}

	public void setPlaylist(List<TvBroadcastItemEntity> items, int position) {
		this.items = items;
		this.position = position;
		// position must be valid for items, or get throws before any state changes on screen.
		titleView.setText(items.get(position).getName());
		ViewUtil.setMarqueeText(titleView);
		// A new playlist always shows the playing state and starts the badge animation.
		onUpdateUI("ACTION_OPT_MUSIC_PLAY");
		// Uses measured widths, so it is 0 if called before layout. For example, a 600 px bar, a
		// 100 px badge and 8 px for DIMEN_4DP give 492.
		this.maxSlideDistance = getMeasuredWidth() - animImage.getMeasuredWidth() - getResources().getDimensionPixelSize(R.dimen.DIMEN_4DP);
	}

	/**
	 * 用于滑动按钮
	 *
	 * @param isClose 是否是点击关闭按钮后执行
	 */
	public void toggleSlide(boolean isClose) {

		final int totalWidth = this.getMeasuredWidth();
		final int animImageWidth = animImage.getMeasuredWidth();
		final int right = getResources().getDimensionPixelSize(R.dimen.DIMEN_4DP);

		final ValueAnimator animator;

		// The flag is flipped before the animator is built, so the update listener reads the new
		// direction.
		expanded = !expanded;
		if (expanded) {     // 监测状态
			// The root's left margin animates across the bar, e.g. 0 to 492 with the numbers in
			// setPlaylist, pushing the controls out past the badge.
			animator = ValueAnimator.ofInt(0, totalWidth - animImageWidth - right);
		} else {
			animator = ValueAnimator.ofInt(totalWidth - animImageWidth - right, 0);
		}

		animator.addUpdateListener((ValueAnimator valueAnimator) -> {
			int width = (Integer) valueAnimator.getAnimatedValue();
			if (expanded) {
				// The controls are hidden once the margin passes total - badge - 2*right, e.g. 600
				// - 100 - 16 = 484, just before the slide ends.
				if (width > totalWidth - animImageWidth - right * 2) {
					playButton.setVisibility(GONE);
					closeButton.setVisibility(GONE);
					titleView.setVisibility(GONE);
					rootLayout.setBackgroundColor(Color.TRANSPARENT);
					setClickable(false);
				}
			} else {
				// When sliding back, the controls reappear as soon as the margin drops below the
				// same 484 threshold.
				if (width < totalWidth - animImageWidth - right * 2) {
					playButton.setVisibility(VISIBLE);
					closeButton.setVisibility(VISIBLE);
					titleView.setVisibility(VISIBLE);
					rootLayout.setBackgroundResource(R.drawable.voice_read_control_shape);
					setClickable(true);
				}
			}

			LayoutParams rootParams = (LayoutParams) rootLayout.getLayoutParams();
			// Only the root layout's left margin moves, and requestLayout applies it each frame.
			rootParams.setMargins(width, 0, 0, 0);
			requestLayout();
		});
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// Runs after every slide, but animateRestore acts only when the slide came from
				// the close button.
				animateRestore(isClose);
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
		animator.setDuration(500);
		animator.start();
	}

	int maxSlideDistance;

	/**
	 * 还原原始大小
	 *
	 * @param isClose 是否是点击关闭按钮后执行
	 */
	private void animateRestore(boolean isClose) {

		if (!isClose) {
			return;
		}
		final int width = getResources().getDimensionPixelSize(R.dimen.DIMEN_38DP);
		// changer runs from 0 to the badge size. The badge shrinks by changer and moves right by
		// half of it, so its centre stays put. For example, with 100 px at changer 40 the badge is
		// 60 px wide with a 20 px margin, centred at 50.
		final ValueAnimator animator = ValueAnimator.ofInt(0, width);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int changer = (int) valueAnimator.getAnimatedValue();
				LayoutParams params = (LayoutParams) animImage.getLayoutParams();
				params.setMargins(changer / 2, 0, 0, 0);
				params.height = width - changer;
				params.width = width - changer;
				animImage.setLayoutParams(params);
				animImage.requestLayout();
			}
		});
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// Stop is posted only after the shrink finishes, then the whole bar is restored to
				// its collapsed, full-size state.
				EventBus.getDefault().post(new BroadcastGroup("MUSIC_STOP", null, 0));
				resetLayout();
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
		animator.setDuration(500);
		animator.start();
	}

	private void resetLayout() {
		expanded = false;
		LayoutParams params = (LayoutParams) animImage.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
		// Puts the badge back to its 38dp size after the shrink animation left it at 0.
		params.width = params.height = getResources().getDimensionPixelSize(R.dimen.DIMEN_38DP);;
		animImage.setLayoutParams(params);
		playButton.setVisibility(VISIBLE);
		closeButton.setVisibility(VISIBLE);
		titleView.setVisibility(VISIBLE);
		rootLayout.setBackgroundResource(R.drawable.voice_read_control_shape);
		setClickable(true);

		LayoutParams rootParams = (LayoutParams) rootLayout.getLayoutParams();
		rootParams.setMargins(0, 0, 0, 0);
		requestLayout();
	}

	/**
	 * Shows the paused state like onUpdateUI("ACTION_OPT_MUSIC_PAUSE") and also broadcasts the
	 * pause request.
	 */
	public void pausePlayback() {
		action = "ACTION_OPT_MUSIC_PAUSE";
		BgTool.setTextColorAndIcon(getContext(), playButton, R.string.text_icon_pause2);
		animImage.setImageResource(R.drawable.voice_read_play_anim4);
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ACTION_OPT_MUSIC_PAUSE"));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.audio_voice_play:
				switch (action) {
					// Playing now, so a press switches to paused.
					case "ACTION_OPT_MUSIC_PLAY":
						onUpdateUI("ACTION_OPT_MUSIC_PAUSE");
						//发送广播暂停音频的播放
						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ACTION_OPT_MUSIC_PAUSE"));
						break;
					case "ACTION_OPT_MUSIC_PAUSE":
						onUpdateUI("ACTION_OPT_MUSIC_PLAY");
						//发送广播开始播放音频
						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ACTION_OPT_MUSIC_PLAY"));
						// Before audio resumes, the IJK video player is released and a
						// VideoListClickEvent is posted.
						IjkVideoPlayerManager.getInstance().release();
						EventBus.getDefault().post(new VideoListClickEvent(4));
						break;
				}
				break;
			case R.id.audio_voice_clear:
				// Close slides the bar out with isClose true, which leads to the shrink, the stop
				// event and the reset.
				toggleSlide(true);
				break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	//根据播放状态更新界面
	public void onUpdateUI(String action) {
		// Any action string is stored, but only the two known ones change the icons.
		this.action = action;
		switch (action) {
			case "ACTION_OPT_MUSIC_PLAY":
				BgTool.setTextColorAndIcon(getContext(), playButton, R.string.text_icon_play2);
				animImage.setImageResource(R.drawable.voice_read_play_anim);
				// The cast holds only if voice_read_play_anim is an animation drawable. Setting
				// the resource replaces any running one, so start is called each time.
				AnimationDrawable animationDrawable = (AnimationDrawable) animImage.getDrawable();
				animationDrawable.start();
				break;
			case "ACTION_OPT_MUSIC_PAUSE":
				BgTool.setTextColorAndIcon(getContext(), playButton, R.string.text_icon_pause2);
				animImage.setImageResource(R.drawable.voice_read_play_anim4);
				break;
		}
	}

	public void setAudioPlayTextColor(boolean isHasVideoPlayer) {
		int size = getResources().getDimensionPixelSize(R.dimen.DIMEN_38DP);
		int translucentThemeColor = ColorUtil.withAlpha(127, themeColor);
		// When a video player is present, two equal translucent theme colours make a flat
		// half-transparent fill. Otherwise the theme gradient is used, as in initViews.
		int[] colors = isHasVideoPlayer ? new int[]{translucentThemeColor, translucentThemeColor} : TemplateManager.getGradientThemeColor(getContext());
		Drawable drawable = ShapeUtils.createCircleGradientDrawable(size, size, colors, GradientDrawable.Orientation.LEFT_RIGHT);
		animImage.setBackground(drawable);
	}

	public void setEnableClick(boolean enableClick) {
		this.clickEnabled = enableClick;
	}

	//根据偏移量设置根布局左边距
	public void setVoiceReadRootMarginLeft(int marginLeft) {
		// Offsets the root from the fully slid-out margin, e.g. 492 + (-50) = 442. This relies on
		// maxSlideDistance from setPlaylist.
		int left = maxSlideDistance + marginLeft;
		LayoutParams rootParams = (LayoutParams) rootLayout.getLayoutParams();
		rootParams.setMargins(left, 0, 0, 0);
		requestLayout();
	}
}
