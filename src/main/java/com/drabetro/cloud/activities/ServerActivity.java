package com.drabetro.cloud.activities;

/** A service module a web page opens ("MenuEntity": app, stream or scan modules) on its own screen. */
public class ServerActivity extends FindNewsContainersActivity {
}
