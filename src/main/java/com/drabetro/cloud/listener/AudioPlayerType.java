package com.drabetro.cloud.listener;

public enum AudioPlayerType {
    SERVICE_RELEASE
}
