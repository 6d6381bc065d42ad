package com.mivaro.oneplayer.commonutils.download;

public class DownloadErrorCode {

// 1: 连接超时
// 2：没有sd卡读写权限
// 3：网络没有连接
// 4：IO 错误
// 5：其他
}
