/*
 * Tracks one file in an upload list: name, paths, size, type code, and upload status and progress,
 * with helpers that turn the type code, the size and the status code into display text. The
 * constructors start status and progress at 0, which getUploadStatusText shows as waiting, and the
 * setters move the item on from there. The class does not keep isUploading and uploadStatus in
 * step; each is set on its own.
 */
package com.fennoro.bayberry.model;

/**
 * 文件上传项模型类
 */
public class FileUploadItem {
    private String fileId;
    private String fileName;         // 文件名
    private String filePath;         // 文件路径
    private String path;
    /**
     * Stays 0 when the size-less constructors are used, and getFormattedFileSize then returns an
     * empty string.
     */
    private long fileSize;           // 文件大小（字节）
    private int fileType;            // 文件类型
    /**
     * Codes outside 0 to 3 are stored as given and shown as 未知.
     */
    private int uploadStatus;        // 上传状态：0-等待中，1-上传中，2-成功，3-失败
    /**
     * Not clamped; any int passed to setUploadProgress is kept.
     */
    private int uploadProgress;      // 上传进度
    private boolean isUploading;     // 是否正在上传
    
    // 构造函数
    public FileUploadItem() {
    }
    
    // 构造函数
    public FileUploadItem(String fileName) {
        this.fileName = fileName;
        // Setting 0 matches the Java default, so the no-arg constructor leaves the same starting
        // state.
        this.uploadStatus = 0;
        this.uploadProgress = 0;
    }
    
    // 构造函数（带文件大小）
    public FileUploadItem(String fileName, long fileSize) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.uploadStatus = 0;
        this.uploadProgress = 0;
    }
    
    // Getter和Setter方法
    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }
    
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    
    public String getFilePath() {
        return filePath;
    }
    
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return fileSize;
    }
    
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
    
    public int getFileType() {
        return fileType;
    }
    
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
    
    /**
     * 获取文件类型显示名称
     */
    public String getFileTypeName() {
        // Codes 1 to 6 map to labels; 0, which an item has until setFileType is called, falls to
        // default.
        switch (fileType) {
            case 1:
                return "脚本";
            case 2:
                return "图片";
            case 3:
                return "配置文件";
            case 4:
                return "账号";
            case 5:
                return "视频";
            case 6:
                return "其他";
            default:
                return "未知";
        }
    }
    
    public int getUploadStatus() {
        return uploadStatus;
    }
    
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
    
    public int getUploadProgress() {
        return uploadProgress;
    }
    
    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }
    
    public boolean isUploading() {
        return isUploading;
    }
    
    public void setUploading(boolean isUploading) {
        this.isUploading = isUploading;
    }
    
    /**
     * 获取格式化的文件大小
     */
    public String getFormattedFileSize() {
        // Zero or negative sizes give an empty string rather than "0 B".
        if (fileSize <= 0) {
            return "";
        }
        
        // Example: 1536 bytes is not below 1024 but is below 1048576, so it prints 1536 / 1024.0 =
        // 1.5 as "1.5 KB"; String.format uses the default locale, so the decimal separator can
        // differ.
        if (fileSize < 1024) {
            return fileSize + " B";
        } else if (fileSize < 1024 * 1024) {
            return String.format("%.1f KB", fileSize / 1024.0);
        } else {
            // MB is the largest unit: 3145728 bytes gives "3.0 MB", and far larger files just show
            // bigger MB numbers.
            return String.format("%.1f MB", fileSize / (1024.0 * 1024.0));
        }
    }
    
    /**
     * 获取上传状态文本
     */
    public String getUploadStatusText() {
        switch (uploadStatus) {
            case 0:
                return "等待上传";
            case 1:
                return "上传中";
            case 2:
                return "上传成功";
            case 3:
                return "上传失败";
            default:
                return "未知";
        }
    }
}
