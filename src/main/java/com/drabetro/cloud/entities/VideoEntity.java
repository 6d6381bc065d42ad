package com.drabetro.cloud.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的本地视频，随 Intent 传给上传页
 */
public class VideoEntity implements Parcelable {

    public VideoEntity() {
    }

    protected VideoEntity(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoEntity> CREATOR = new Creator<VideoEntity>() {
        @Override
        public VideoEntity createFromParcel(Parcel in) {
            return new VideoEntity(in);
        }

        @Override
        public VideoEntity[] newArray(int size) {
            return new VideoEntity[size];
        }
    };
}
