package com.fennoro.bayberry.event;

/**
 * 上传状态事件：是否有上传正在进行。上传类型为文件（0）
 */
public class UploadStatusEvent {
    private final boolean uploading;
    private final int uploadType;

    public UploadStatusEvent(boolean uploading) {
        this.uploading = uploading;
        this.uploadType = 0;
    }

    public boolean isUploading() {
        return uploading;
    }

    public int getUploadType() {
        return uploadType;
    }
}
