package com.fennoro.bayberry.event;

/**
 * 文件上传进度事件：0-等待中，1-上传中，2-成功，3-失败；进度 0-100
 */
public class FileUploadProgressEvent {
    private final String fileName;
    private final int uploadStatus;
    private final int uploadProgress;
    private final String errorMessage;

    public FileUploadProgressEvent(String fileName, int uploadStatus, int uploadProgress, String errorMessage) {
        this.fileName = fileName;
        this.uploadStatus = uploadStatus;
        this.uploadProgress = uploadProgress;
        this.errorMessage = errorMessage;
    }

    public String getFileName() {
        return fileName;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
