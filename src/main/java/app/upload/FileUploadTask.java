/*
 * Adapts a file upload to the UploadTask contract. The constructor captures the upload entity, the
 * subscriber and the API version read from the context. execute passes the file's type and path
 * with that version to CTMediaCloudRequest.uploadFile, which reports back to the subscriber.
 */
package app.upload;

import android.content.Context;

import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.FileEntity;
import com.drabetro.cloud.entities.UploadFileEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.UploadSubscriber;

/**
 * 文件上传任务
 */
public class FileUploadTask extends UploadTask {

    private int apiVersion;
    private UploadFileEntity uploadEntity;
    private UploadSubscriber<FileEntity> subscriber;

    public FileUploadTask(Context context, UploadFileEntity uploadFileEntity, UploadSubscriber uploadSubscriber) {
        this.uploadEntity = uploadFileEntity;
        this.apiVersion = TemplateManager.getApiVersion(context);
        this.subscriber = uploadSubscriber;
    }

    @Override
    public void execute() {
        CTMediaCloudRequest.getInstance().uploadFile(uploadEntity.getType(),uploadEntity.getPath(),apiVersion, FileEntity.class,subscriber);
    }
}
