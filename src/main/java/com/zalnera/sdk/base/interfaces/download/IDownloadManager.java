package com.zalnera.sdk.base.interfaces.download;

import android.content.Context;
import android.view.View;

import com.zalnera.sdk.base.model.DownloadInfo;

import java.util.List;

public interface IDownloadManager {
    /**
     * 初始化下载SDK
     * 
     * @return true if init success or false else
     * 
     */
    public boolean initDownload(Context context);

    /**
     * 释放下载SDK
     */
    public void unit(Context context);

    /**
     * 设置下载路径
     */
    public void setStorageDirectory(String path);

    /**
     * 检测下载状态
     */
    public boolean check(Context context,boolean isShowWindow,boolean isNeedListenZeroSpace,View.OnClickListener positiveButtonListener,View.OnClickListener neggativeButtonListener,boolean isRetry);

    /**
     * 获取下载信息列表
     * 
     * @param context 上下文
     * @return List<DownloadInfo> 下载信息列表
     */
    public List<DownloadInfo> getAllTasks(Context context);

    /**
     * 添加下载任务
     * 
     * @param downloadInfo 下载任务详情
     * @return long CMD ID
     */
    public long addTask(DownloadInfo downloadInfo, IDownloadListener downloadListener, boolean autoStart);

    /**
     * 删除下载任务
     * 
     * @param cmdId 命令ID
     * @param isRemoveFile 是否删除已下载文件
     * @return long 命令ID
     */
    public long deleteTask(int cmdId, boolean isRemoveFile);

    /**
     * 挂起下载任务
     * 
     * @param cmdId 命令ID
     */
    public void pauseTask(int cmdId, boolean isAllowed);

    /**
     * 恢复下载任务
     * 
     * @param cmdId 命令ID
     */
    public void resumeTask(int cmdId);

    /**
     * 删除所有下载任务
     * 
     * @param cmdIds 命令ID
     */
    public void deleteAllTasks(int[] cmdIds);

    /**
     * 挂起所有下载任务
     */
    public void pauseAllTasks(boolean isForceStop, IAllPausedListener allPausedListener);

    /**
     * 恢复所有下载任务
     * 
     */
    public void resumeAllTask(boolean isAllowed);

    /**
     * 获取下载SDK下载任务对象
     * 
     * @param cmdId 命令ID
     * @return DownloadInfo 下载SDK下载任务对象
     */
    public DownloadInfo getTask(int cmdId);

    public void deleteDownloadedByID(Context context,DownloadInfo downloadInfo);

    /**
     * 设置下载服务连接监听
     * @param downloadServiceListener
     */
	public void setOnDownloadServiceConnectListener(DownloadServiceListener downloadServiceListener);
}
