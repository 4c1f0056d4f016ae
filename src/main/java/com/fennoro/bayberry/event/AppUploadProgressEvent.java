package com.fennoro.bayberry.event;

/**
 * 应用上传状态事件：0-等待中，1-上传中，2-成功，3-失败
 */
public class AppUploadProgressEvent {
    private final String fileName;
    private final int uploadStatus;
    private final String errorMessage;

    public AppUploadProgressEvent(String fileName, int uploadStatus, String errorMessage) {
        this.fileName = fileName;
        this.uploadStatus = uploadStatus;
        this.errorMessage = errorMessage;
    }

    public String getFileName() {
        return fileName;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
