package com.fennoro.bayberry.event;

/**
 * 上传项移除事件：上传结束（2-成功，3-失败）后从列表中移除
 */
public class FileUploadItemRemovedEvent {
    private final String fileName;
    private final int uploadType;
    private final int uploadStatus;

    public FileUploadItemRemovedEvent(String fileName, int uploadType, int uploadStatus) {
        this.fileName = fileName;
        this.uploadType = uploadType;
        this.uploadStatus = uploadStatus;
    }

    public String getFileName() {
        return fileName;
    }

    public int getUploadType() {
        return uploadType;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }
}
