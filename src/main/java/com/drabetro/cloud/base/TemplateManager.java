package com.drabetro.cloud.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.SplashStartEntity;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/** The app's layout template, navigation style, API version and theme colours, as configured in res/values. */
public class TemplateManager {

    public static int getTemplates(Context context) {
        return context.getResources().getInteger(R.integer.app_template);
    }

    public static int getNavType(Context context) {
        return context.getResources().getInteger(R.integer.app_nav_type);
    }

    public static int getApiVersion(Context context) {
        return context.getResources().getInteger(R.integer.app_api_version);
    }

    /** The theme gradient: start colour, end colour. */
    public static int[] getGradientThemeColor(Context context) {
        return new int[]{ContextCompat.getColor(context, R.color.theme_gradient_start),
                ContextCompat.getColor(context, R.color.theme_gradient_end)};
    }

    /** The site's web address, from the start configuration (empty before the splash has saved it). */
    public static String getWapUrl(Context context) {
        SplashStartEntity entity = AppData.getInstance().getSplashStartEntity(context);
        if (entity == null || entity.getConfig() == null || entity.getConfig().getDomain() == null) {
            return "";
        }
        return entity.getConfig().getDomain().getWapurl();
    }

    /** The kits the top bars show (1 search, 2 scan), as configured in res/values. */
    public static List<MenuEntity> getKitConfiguration(Context context) {
        List<MenuEntity> kits = new ArrayList<>();
        for (int id : context.getResources().getIntArray(R.array.app_kits)) {
            MenuEntity kit = new MenuEntity();
            kit.setMenuid(id);
            kits.add(kit);
        }
        return kits;
    }
}
