package com.zalnera.sdk.carrieroperator;

public enum SourceType {
    play, download, sports_play
}
