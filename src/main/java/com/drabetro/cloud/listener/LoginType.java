package com.drabetro.cloud.listener;

public enum LoginType {
    LOGIN, REPLYCOMMENT, MYCOMMENT, MY_MESSAGE, FEEDBACK, CONTRIBUTE
}
