/*
 * Holds an immutable copy of one live upload: its task fields plus the status and progress read
 * when the copy was taken. Static snapshot methods in FileUploadService create these so a rebuilt
 * screen can restore its rows.
 */
package com.fennoro.bayberry.services;

public class FileUploadServiceSnapshotItem {

    private final String fileName;
    private final String filePath;
    private final String targetUrl;
    private final int fileType;
    private final long fileSize;
    private final int status;
    private final int progress;
    private final int uploadType;

    /**
     * Seven-argument form; uploadType defaults to 0, the file upload type.
     */
    public FileUploadServiceSnapshotItem(String fileName, String filePath, String targetUrl, int fileType, long fileSize, int status, int progress) {
        this(fileName, filePath, targetUrl, fileType, fileSize, status, progress, 0);
    }

    public FileUploadServiceSnapshotItem(String fileName, String filePath, String targetUrl, int fileType, long fileSize, int status, int progress, int uploadType) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.targetUrl = targetUrl;
        this.fileType = fileType;
        this.fileSize = fileSize;
        this.status = status;
        this.progress = progress;
        this.uploadType = uploadType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public int getFileType() {
        return fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Status code as read from the registry: 0 waiting or 1 uploading.
     */
    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 0 for file uploads, 1 for app uploads, matching the service's UPLOAD_TYPE constants.
     */
    public int getUploadType() {
        return uploadType;
    }
}
