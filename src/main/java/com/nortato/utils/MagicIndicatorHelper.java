/*
 * Builds MagicIndicator tab strips whose titles switch a ViewPager. createMagicIndicatorNavigator
 * makes a CommonNavigator with an anonymous adapter: it sizes the strip from a title list, picks
 * an indicator style by a mode number and builds a clickable title per position. Three binders
 * attach a navigator to a MagicIndicator and then wrap the indicator in a FragmentContainerHelper
 * with an overshoot interpolator; they differ in mode, text size, dividers, or (for dates) a
 * custom inflated title layout. In every strip the tab index is used directly as the page index,
 * so the list order must match the pager's pages.
 */
package com.nortato.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.TvBroadcastDateEntity;
import com.cmstopcloud.librarys.utils.DensityUtil;
import com.zt.player.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.d.c.d.b_2;

public class MagicIndicatorHelper {

    /**
     * @param titles     标题列表
     * @param mode       指示器类型：0 无指示器，1 下划线，3 填充背景，其他为默认下划线
     * @param textSizeId 标题字号的尺寸资源
     */
    public static CommonNavigator createMagicIndicatorNavigator(final Context context, final ViewPager viewPager, final List<String> titles, final int mode,
                                                                final int textSizeId) {
        // Each call creates its own navigator; the adapter captures the final parameters and reads
        // the titles list itself, so the strip reflects that list as it stands when the adapter is
        // queried.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int a() {
                // A null titles list is treated as empty, giving a count of zero here rather than
                // a NullPointerException.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Any mode other than 0, 1 or 3, for example 2, falls to the default branch.
                switch (mode) {
                    case 1:
                        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                        // Mode 1 is a red underline with fixed 12dp by 2dp dimensions and a 1dp Y
                        // offset.
                        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 12));// 下划线宽度
                        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));// 下划线高度
                        linePagerIndicator.setYOffset(UIUtil.dip2px(context, 1));// 下划线距离Titile下面y轴位置
                        linePagerIndicator.setColors(ContextCompat.getColor(context, xunwu.jxtvcn.nortato.R.color.color_E12735)); // 下划线颜色

                        return linePagerIndicator;
                    case 3:
                        WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                        // Unlike the underline styles, the fill color follows the app theme color
                        // rather than the fixed red resource.
                        wrapPagerIndicator.setFillColor(ActivityUtils.getThemeColor(context));//指示器填充色
                        return wrapPagerIndicator;
                    // Breaks out to the trailing return null, so mode 0 gets no indicator object
                    // at all.
                    case 0:
                        break;
                    default:
                        // The default line sets only its color; width, height, mode and offset are
                        // left at LinePagerIndicator's own defaults, so it differs from mode 1
                        // despite the same red.
                        LinePagerIndicator defaultIndicator = new LinePagerIndicator(context);
                        defaultIndicator.setColors(ContextCompat.getColor(context, xunwu.jxtvcn.nortato.R.color.color_E12735)); // 下划线颜色
                        return defaultIndicator;
                }

                return null;
            }

            @Override
            public IPagerTitleView c(Context context, int index) {
                b_2 simplePagerTitleView = new b_2(context);
                // titles.get has no null or bounds check here, so index must stay below the count
                // returned by a(), and a null list must yield no titles.
                simplePagerTitleView.setText(titles.get(index));
                // getDimension reads the dimen resource in pixels, and the value is converted with
                // DensityUtil.px2sp before being set as the text size.
                simplePagerTitleView.setTextSize(DensityUtil.px2sp(context, context.getResources().getDimension(textSizeId)));
                // The normal color comes from com.zt.player.R while the selected color comes from
                // xunwu.jxtvcn.nortato.R, so both resource classes must define these ids.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_000000));

                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, xunwu.jxtvcn.nortato.R.color.color_E12735));
                // Passing false to setCurrentItem switches the page without smooth scrolling.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index,false));
                return simplePagerTitleView;
            }
        });
        return commonNavigator;

    }

    public static void bindSimpleIndicator(Context context, ViewPager viewPager, MagicIndicator magicIndicator, List<String> titles) {
        // Mode 0 gives titles only, with no indicator line, at the sp_14 size from
        // com.zt.player.R.
        CommonNavigator commonNavigator = createMagicIndicatorNavigator(context, viewPager, titles, 0,
                R.dimen.sp_14);
        magicIndicator.setNavigator(commonNavigator);

        // The helper is a local that wraps the indicator; a tension of 2f equals
        // OvershootInterpolator's default, so the motion overshoots and springs back by the
        // standard amount.
        FragmentContainerHelper containerHelper=new FragmentContainerHelper(magicIndicator);
        containerHelper.setInterpolator(new OvershootInterpolator(2f));//弹性效果插值器
        containerHelper.e(300);//速度时长
    }

    public static void bindIndicatorWithDividers(Context context, ViewPager viewPager, MagicIndicator magicIndicator, List<String> titles) {
        // Mode 1 adds the fixed red underline, with titles at the larger sp_17 size from the other
        // resource class.
        CommonNavigator commonNavigator = createMagicIndicatorNavigator(context, viewPager, titles, 1,
                xunwu.jxtvcn.nortato.R.dimen.sp_17);
        magicIndicator.setNavigator(commonNavigator);

        // SHOW_DIVIDER_MIDDLE puts dividers only between titles, so n tabs get n - 1 gaps and none
        // at the ends.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A bare ColorDrawable has no intrinsic size and no color set, so overriding
        // getIntrinsicWidth is what gives each divider its width, and the gap stays transparent.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                // 15dp converted per call; on a density-3 screen this is 45px.
                return UIUtil.dip2px(context, 15);
            }
        });
        FragmentContainerHelper containerHelper=new FragmentContainerHelper(magicIndicator);
        containerHelper.setInterpolator(new OvershootInterpolator(2f));//弹性效果插值器
        containerHelper.e(300);//速度时长

    }




    /**
     *
     * 日期切换
     */
    public static void bindDateIndicator(final Context context, final ViewPager viewPager, MagicIndicator magicIndicator, final ArrayList<TvBroadcastDateEntity> dateEntities) {

        // This binder builds its navigator directly instead of using the factory, since each tab
        // is an inflated two-line layout recoloured by its own listener rather than a plain text
        // title.
        CommonNavigator commonNavigator=new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int a() {
                // A null date list is treated as empty, as with the title list.
                return dateEntities == null ? 0 : dateEntities.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // Every date tab shares one 10dp by 2dp red underline, narrower than mode 1's 12dp
                // and with no Y offset.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 10));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setColors(ContextCompat.getColor(context, xunwu.jxtvcn.nortato.R.color.color_E12735)); // 下划线颜色

                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView c(final Context context, final int index) {
                CommonPagerTitleView customPagerTabTitleView = new CommonPagerTitleView(context);
                // Inflated with a null parent, so the item root's own layout params are not
                // applied by inflation.
                View itemDateView = LayoutInflater.from(context).inflate(xunwu.jxtvcn.nortato.R.layout.view_item_program, null);
                final TextView dateDayTv = (TextView) itemDateView.findViewById(xunwu.jxtvcn.nortato.R.id.tv_date_day);
                final TextView dateWeekTv = (TextView) itemDateView.findViewById(xunwu.jxtvcn.nortato.R.id.tv_date_week);
                // Tab 0 always shows the fixed 今天 label instead of its entity's day, so the list
                // is expected to start with the current date; its week text still comes from
                // entity 0.
                if (index != 0) {
                    dateDayTv.setText(dateEntities.get(index).getDay());
                } else {
                    dateDayTv.setText("今天");
                }
                dateWeekTv.setText(dateEntities.get(index).getWeek());
                customPagerTabTitleView.setContentView(itemDateView);
                // The overrides a() and c() below set both texts black and red respectively, while
                // b() and d() ignore their percent arguments, so no color blending is done in
                // them.
                customPagerTabTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void a(int position, int totalCount) {
                        dateDayTv.setTextColor(ContextCompat.getColor(context, R.color.color_000000));
                        dateWeekTv.setTextColor(ContextCompat.getColor(context, R.color.color_000000));
                    }

                    @Override
                    public void b(int position, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void c(int position, int totalCount) {
                        dateDayTv.setTextColor(ContextCompat.getColor(context, xunwu.jxtvcn.nortato.R.color.color_E12735));
                        dateWeekTv.setTextColor(ContextCompat.getColor(context, xunwu.jxtvcn.nortato.R.color.color_E12735));

                    }

                    @Override
                    public void d(int position, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                // Same direct page jump without smooth scrolling as the text tabs.
                customPagerTabTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index,false);
                    }
                });
                return customPagerTabTitleView;
            }
        });

        // The navigator is attached first, then the helper wraps the indicator, the same order as
        // the other binders.
        magicIndicator.setNavigator(commonNavigator);
        FragmentContainerHelper containerHelper=new FragmentContainerHelper(magicIndicator);
        containerHelper.setInterpolator(new OvershootInterpolator(2f));//弹性效果插值器
        containerHelper.e(300);//速度时长


    }

}
