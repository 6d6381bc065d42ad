/*
 * Shows a channel's programme guide as a dialog anchored to the bottom of the screen. A date
 * indicator sits above a ViewPager that holds one TvProgramListFragment per day, with today first.
 * newInstance packs the arguments that onCreateView later reads, so instances must be created
 * through it. onCreateView sizes the window, builds the date list, binds the indicator and
 * forwards the pager's callbacks to it. A listener set through setDismissListener is called when
 * the fragment is destroyed.
 */
package com.nortato.view.tvlive.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.drabetro.cloud.entities.TvBroadcastDateEntity;
import com.nortato.utils.DeviceUtils2;
import com.nortato.utils.MagicIndicatorHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;

import xunwu.jxtvcn.nortato.R;

/**
 * 节目单
 */
public class TvProgramListDialogFragment extends DialogFragment{
    private OnDismissListener dismissListener;
    /**
     * linkHeight is the dialog height in pixels; 0 means the default height is used.
     */
    public static TvProgramListDialogFragment newInstance(int shiftDay,int playBillDay,
                                                          int tvId, int linkHeight){
        Bundle bundle = new Bundle();
        bundle.putInt("shiftDay",shiftDay);
        bundle.putInt("playBillDay",playBillDay);
        bundle.putInt("tv_id",tvId);
        bundle.putInt("height",linkHeight);
        TvProgramListDialogFragment tvProgramListDialogFragment = new TvProgramListDialogFragment();
        tvProgramListDialogFragment.setArguments(bundle);
        return tvProgramListDialogFragment;
    }
    /**
     * 获取日期列表
     * @return List<TvBroadcastDateEntity>
     */
    private ArrayList<TvBroadcastDateEntity> buildDateList(int shiftDay,int playBillDay) {
        // Caps the guide at six days after today, so the list never holds more than seven dates.
        // Example: playBillDay 3 gives today plus three days, four entries in all; a value of 10
        // is cut to 6, giving seven.
        if (playBillDay > 6) {
            playBillDay = 6;
        }
        ArrayList<TvBroadcastDateEntity> dateList = new ArrayList<>();
        Calendar currectCalendar = Calendar.getInstance();
        Calendar startDateCalendar = Calendar.getInstance();
        // Today is the first entry and the only one marked as selected, which matches the pager
        // starting at page 0.
        TvBroadcastDateEntity todayEntity = new TvBroadcastDateEntity(startDateCalendar);
        todayEntity.setSelected(true);
        dateList.add(todayEntity);
        //生成将来日期
        for (int date = 0; date < playBillDay; date++) {
            // The calendar advances one day per pass, so pass n builds the entry for n days after
            // today.
            startDateCalendar.add(Calendar.DAY_OF_MONTH, 1);
            dateList.add(new TvBroadcastDateEntity(startDateCalendar));
        }
        return dateList;
    }
    public void setDismissListener(OnDismissListener dismiss) {
        dismissListener = dismiss;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar and a transparent theme, so only the inflated layout is visible.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.transparentTheme);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int shiftDay=getArguments().getInt("shiftDay");
        int playBillDay=getArguments().getInt("playBillDay");
        int tvId=getArguments().getInt("tv_id");
        final int linkHeight=getArguments().getInt("height",0);
        int height;
        // Example: with linkHeight 0 on a screen 1920 pixels high, the dialog is 1920 × 3 / 5 =
        // 1152 pixels tall. The integer arithmetic multiplies before dividing, so no precision is
        // lost to an early division.
        if(linkHeight==0){
            // 默认为屏高的 3/5
            height= DeviceUtils2.getScreenHeight(Objects.requireNonNull(getContext()))* 3/ 5;
        }else{
            height=linkHeight;
        }
        View view = inflater.inflate(R.layout.view_tv_program_list_dialog,container,false);
        Window window = getDialog().getWindow();
        // The decor padding is removed so the content can span the full screen width set next.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置宽度为屏宽、 设置高度
        window.setLayout(DeviceUtils2.getScreenWidth(Objects.requireNonNull(getContext())),
                height);
        // 设置显示和退出动画
        window.setWindowAnimations(R.style.dialog_bottom);
        window.setGravity(Gravity.BOTTOM);
        // Both a back press and a touch outside the dialog close it.
        this.getDialog().setCancelable(true);
        this.getDialog().setCanceledOnTouchOutside(true);
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        final MagicIndicator indicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        final ArrayList<TvBroadcastDateEntity> dates = buildDateList(shiftDay,playBillDay);
        // Pages are cached by position, so getItem returns the same fragment for a date instead of
        // building a new one each time.
        final HashMap<Integer, Fragment> fragments = new HashMap<>();
        MagicIndicatorHelper.bindDateIndicator(getContext(), viewPager, indicator, dates);
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (fragments.get(position) == null) {
                    fragments.put(position, TvProgramListFragment.newInstance(dates.get(position), tvId));
                }
                return fragments.get(position);
            }
            @Override
            public int getCount() {
                return dates.size();
            }
        };
        // Every pager callback is forwarded to the indicator so that it follows swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.a(state);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override
            public void onPageSelected(int position) {
                indicator.c(position);
            }
        });
        viewPager.setAdapter(adapter);
        // Keeps every other page alive, so no day's page is destroyed while swiping; with seven
        // dates that means six offscreen pages.
        viewPager.setOffscreenPageLimit(dates.size() - 1);
        viewPager.setCurrentItem(0, false);
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is called from onDestroy, so it fires when the fragment itself is torn
        // down.
        if (dismissListener != null)
            dismissListener.onDismiss();
    }
    public interface OnDismissListener {
        void onDismiss();
    }
}
