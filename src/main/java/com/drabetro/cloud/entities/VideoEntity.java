package com.drabetro.cloud.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的本地视频，随 Intent 传给上传页
 */
public class VideoEntity implements Parcelable {

    private String path;

    public VideoEntity() {
    }

    protected VideoEntity(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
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
