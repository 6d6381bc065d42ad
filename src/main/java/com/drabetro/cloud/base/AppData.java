package com.drabetro.cloud.base;

import android.content.Context;

import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.drabetro.cloud.entities.IndicatorEntity;
import com.drabetro.cloud.entities.SplashMenuEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.entities.StartEntity;
import com.drabetro.cloud.entities.UpdateAppEntity;
import com.alibaba.fastjson.JSON;

/** The app's start data (its configuration and its menus) as the start saved it, kept as JSON in the "app_data" preferences. */
public class AppData {

    private static final AppData INSTANCE = new AppData();

    public static AppData getInstance() {
        return INSTANCE;
    }

    private <T> T read(Context context, Class<T> type) {
        String json = context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getString(type.getSimpleName(), null);
        return json == null ? null : FastJsonTools.createJsonBean(json, type);
    }

    /** Keeps start data that the splash fetched, under its class's name. */
    public void save(Context context, Object data) {
        context.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
                .putString(data.getClass().getSimpleName(), FastJsonTools.createJsonString(data)).apply();
    }

    public SplashStartEntity getSplashStartEntity(Context context) {
        return read(context, SplashStartEntity.class);
    }

    /** The same start data read for its "start" part (about, third-party apps). */
    public StartEntity getStartEntity(Context context) {
        String json = context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getString(SplashStartEntity.class.getSimpleName(), null);
        return json == null ? null : FastJsonTools.createJsonBean(json, StartEntity.class);
    }

    /** The sub-menus (indicator) the start kept: the recommended ones and each menu's children. */
    public IndicatorEntity getSubEntity(Context context) {
        return read(context, IndicatorEntity.class);
    }

    /** The newest app version that the start data offers (its "version" part), or null. */
    public UpdateAppEntity getUpdateAppEntity(Context context) {
        String json = context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getString(SplashStartEntity.class.getSimpleName(), null);
        String version = json == null ? null : JSON.parseObject(json).getString("version");
        return version == null ? null : FastJsonTools.createJsonBean(version, UpdateAppEntity.class);
    }

    public SplashMenuEntity getSplashMenuEntity(Context context) {
        return read(context, SplashMenuEntity.class);
    }
}
