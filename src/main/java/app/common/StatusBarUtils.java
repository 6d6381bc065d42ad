/*
 * Styles the status bar of an Activity. setStatusBarStyle first tries vendor window flags reached
 * by reflection to get dark icons, then either sets the bar color directly or falls back to
 * version-specific paths. On KitKat the bar becomes translucent: a tagged colored view is drawn at
 * the top of the decor view and the content is pushed down by the bar height. On Lollipop and
 * later the window's status bar color is set instead. The bar height is read once by reflection
 * and cached in a static field, and every entry point returns quietly when the Context is not an
 * Activity.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import xunwu.jxtvcn.nortato.R;

public class StatusBarUtils {

    /**
     * 通过魅族的窗口标志设置状态栏图标是否为暗色
     *
     * @param dark
     *            是否设置为暗色图标
     * @return 是否设置成功
     */
    static boolean setMeizuDarkIcon(Context context,boolean dark) {
        if(!(context instanceof Activity)){
            return false;
        }
        Activity activity = (Activity) context;
        boolean result = false;
        try {
            // Replaces the decor view's whole system UI visibility with only the layout-stable
            // flag, so flags set earlier, such as light-status-bar, are dropped.
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Both fields exist only on vendor builds; elsewhere getDeclaredField throws, the
            // catch logs it and false is returned, which lets setStatusBarStyle move on to its
            // fallback.
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);

            // The flag constant is static, hence getInt(null); the current flag bits are read from
            // this window's own attributes.
            int flag = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);

            // Only that one bit is set or cleared, and the other vendor bits are kept; e.g. bits
            // 0b0100 with flag 0b0001 become 0b0101 when dark and stay 0b0100 otherwise.
            if (dark) {
                value |= flag;
            } else {
                value &= ~flag;
            }

            meizuFlags.setInt(lp, value);
            // Changing the field alone does not reach the window; setAttributes pushes the
            // modified params back.
            activity.getWindow().setAttributes(lp);

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 通过MIUI的窗口扩展标志设置状态栏图标是否为暗色
     *
     * @param dark
     *            是否是暗色调
     * @return 是否设置成功
     */
    static boolean setMiuiDarkIcon(Context context,boolean dark) {
        if(!(context instanceof Activity)){
            return false;
        }
        Activity activity = (Activity) context;
        boolean result = false;
        try {
            // The vendor class is looked up first, so on devices without it the exception skips
            // every window change below and false is returned with the window untouched.
            Class<?> clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // The light-status-bar flag also asks for dark icons through the platform route; it
            // replaces any visibility flags set earlier.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            Class<?> windowClass = activity.getWindow().getClass();
            int darkModeFlag = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(clazz);
            Method extraFlagField = windowClass.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. The mask limits the change to the dark-mode
            // bit, which is set when dark is true and cleared when it is false.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;
    }


    /**
     * 在DecorView顶部添加状态栏占位view
     */
    private static View addStatusBarView(Context context,int color, int statusBarHeight) {
        if(!(context instanceof Activity)){
            return null;
        }
        Activity activity = (Activity) context;
        // 获取根布局
        ViewGroup decorViewGroup =(ViewGroup) activity.getWindow().getDecorView();
        View statusBarView = new View(activity);
        // Top gravity plus the bar's own height makes the view cover exactly the strip behind the
        // translucent status bar.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        lp.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundColor(color);
        // This tag is how removeStatusBarView finds the view again; without it, repeated calls
        // would stack several bars.
        statusBarView.setTag("statusBarView");
        decorViewGroup.addView(statusBarView);
        return statusBarView;
    }

    /**
     * 为目标view增加顶部外边距（只添加一次）
     */
    private static void addMarginTop(View targetView, int statusBarHeight) {
        if (targetView == null) {
            return;
        }
        // The tag guard applies the margin once per view, so repeated applyKitKatTranslucent calls
        // do not keep growing it; it also replaces any tag the view already had.
        if (!"marginAdded".equals(targetView.getTag())) {
            // Precondition: the view's layout params must be FrameLayout.LayoutParams, or this
            // cast throws.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) targetView.getLayoutParams();
            lp.topMargin += statusBarHeight;
            targetView.setLayoutParams(lp);
            targetView.setTag("marginAdded");
        }
    }

    /**
     * Cached height in pixels. A value of 0 means it has not been read yet, so a failed lookup is
     * tried again on the next call.
     */
    private static int statusBarHeight;

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }
        Class<?> dimenClass = null;
        Object dimenInstance = null;
        Field field = null;
        int resourceId = 0;
        try {
            // Gets the platform's internal dimension resource id by reflection, then converts it
            // to pixels for this device; any failure is logged and 0 is returned.
            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimenInstance = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            resourceId = (Integer) field.get(dimenInstance);
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 移除statusBarView
     */
    private static void removeStatusBarView(Context context){
        if(!(context instanceof Activity)){
            return ;
        }
        Activity activity = (Activity) context;
        ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        // Finds the bar added by addStatusBarView through its tag; only the first match is
        // removed.
        View statusBarView = decorViewGroup.findViewWithTag("statusBarView");
        if(statusBarView != null){
            decorViewGroup.removeView(statusBarView);
        }
    }

    /**
     * 设置内容区域的顶部内边距
     */
    static void setContentPadding(Context context, int padding){
        if(!(context instanceof Activity)){
            return ;
        }
        Activity activity = (Activity) context;
        ViewGroup contentFrameLayout = (ViewGroup) activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        // Overwrites all four paddings, so any left, right or bottom padding on the content frame
        // becomes 0.
        contentFrameLayout.setPadding(0,padding,0,0);
    }

    /**
     * 4.4 版本沉浸式状态栏处理
     *
     * @param color 状态栏颜色
     */
    static void applyKitKatTranslucent(Context context,int color, boolean isFitSystemWindows) {
        if(!(context instanceof Activity)){
            return ;
        }
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        // 透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup contentView = (ViewGroup)window.findViewById(Window.ID_ANDROID_CONTENT);
        View targetView = contentView.getChildAt(0);
        int statusBarHeight = getStatusBarHeight(activity);

        // 去掉statusBarView
        removeStatusBarView(activity);

        // 添加statusBarView
        addStatusBarView(activity,color,statusBarHeight);

        //添加targetView的margin
        addMarginTop(targetView,statusBarHeight);

        if (targetView != null) {
            targetView.setFitsSystemWindows(isFitSystemWindows);
        }

        // 存在ActionBar时按ActionBar高度设置内容区域内边距
        View actionBarView = activity.findViewById(activity.getResources().getIdentifier("action_bar", "id", activity.getPackageName()));

        if (actionBarView == null) {
            return;
        }

        TypedValue tv = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // complexToDimensionPixelSize turns the theme dimension into pixels; e.g. 56dp at
            // density 3.0 gives 168px.
            setContentPadding(activity,TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics()));
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    static void applyLollipopTranslucent(Context context,int color, boolean isFitSystemWindows) {
        if(!(context instanceof Activity)){
            return ;
        }
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        /** 清除透明状态栏 */
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        /** 设置状态栏颜色 */
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        /** 设置状态栏文字为白色 */
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.setStatusBarColor(color);
        ViewGroup contentView = (ViewGroup)window.findViewById(Window.ID_ANDROID_CONTENT);
        View targetView = contentView.getChildAt(0);

        if (targetView != null) {
            targetView.setFitsSystemWindows(isFitSystemWindows);
            // requestApplyInsets makes the platform dispatch window insets again, so the changed
            // fitsSystemWindows value applies now.
            ViewCompat.requestApplyInsets(targetView);
        }
    }

    static void applyTranslucentByVersion(Context context,int color,boolean isFitSystemWindows) {
        if(!(context instanceof Activity)){
            return ;
        }
        Activity activity = (Activity) context;
        // Lollipop and later use the colored-window path and KitKat uses the translucent overlay
        // path; older versions get no change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyLollipopTranslucent(activity,color,isFitSystemWindows);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            applyKitKatTranslucent(activity, color,isFitSystemWindows);
        }
    }

    /**
     * 设置状态栏
     *
     * @param color 状态栏颜色
     * @param isFitSystemWindows fitsSystemWindows的layout是否设置padding
     */
    public static void setStatusBarStyle(Context context, int color, boolean isFitSystemWindows) {
        if(!(context instanceof Activity)){
            return ;
        }
        Activity activity = (Activity) context;
        // Below KitKat nothing is changed at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Short-circuit: setMeizuDarkIcon is tried only when setMiuiDarkIcon fails, and either
            // success means dark icons are already in place.
            if (setMiuiDarkIcon(activity, true) || setMeizuDarkIcon(activity, true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(color);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Only KitKat reaches this call, so applyTranslucentByVersion always takes its
                    // KitKat branch here.
                    applyTranslucentByVersion(activity, color, isFitSystemWindows);
                }
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Platform route: the light-status-bar flag gives dark icons from Marshmallow on,
                // where the requested color is then applied.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().setStatusBarColor(color);
                }

                // On API 21 and 22 the light-status-bar flag has no effect, so a fixed color
                // resource is used instead of the requested color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.color_68000000));
                }
            }

            // In every KitKat-or-later case, the first child of the content frame gets the
            // caller's fitsSystemWindows value and has its insets reapplied.
            ViewGroup contentView = (ViewGroup) activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
            View targetView = contentView.getChildAt(0);

            if (targetView != null) {
                targetView.setFitsSystemWindows(isFitSystemWindows);
                ViewCompat.requestApplyInsets(targetView);
            }
        }

    }
}
