/*
 * Groups the integer codes and display strings shared across the app: payment types, distribution
 * kinds, file types, file-upload notification IDs, operation kinds, value-added service names and
 * a try-use flag.
 */
package com.fennoro.bayberry.constants;

public class UniConstants {
    // 支付类型：1-支付宝，2-微信，3-币
    public static final int PAYMENT_ALIPAY = 1;
    public static final int PAYMENT_WECHAT = 2;
    public static final int PAYMENT_HEMACOIN = 3;

    //上架类型，1-应用，2-文件
    public static final int DISTRIBUTION_APP = 1;
    /**
     * Distribution kinds and file types are separate code spaces, so the value 1 means an app as a
     * distribution kind but a script as a file type.
     */
    public static final int DISTRIBUTION_FILE = 2;

    //文件类型，1-脚本，2-图片，3-配置文件，4-账号，5-视频，6-其他
    public static final int FILE_TYPE_SCRIPT = 1;
    public static final int FILE_TYPE_IMAGE = 2;
    public static final int FILE_TYPE_CONFIG = 3;
    public static final int FILE_TYPE_ACCOUNT = 4;
    public static final int FILE_TYPE_VIDEO = 5;
    public static final int FILE_TYPE_OTHER = 6;

    // 文件类型名称数组，用于显示
    public static final String[] FILE_TYPE_NAMES = {
        "脚本", "图片", "配置文件", "账号", "视频", "其他"
    };

    //文件上传通知
    public static final String FILE_UPLOAD_CHANNEL_ID = "file_upload_channel";
    public static final String FILE_UPLOAD_CHANNEL_NAME = "文件上传";
    public static final int FILE_UPLOAD_NOTIFICATION_ID = 10086;
    public static final int FILE_UPLOAD_NOTIFICATION_ID_RESULT_BASE = 20000;

    //统一操作类型：1-应用启动，2-应用停止，3-应用权限，4-辅助功能权限
    public static final int UNIFY_FACE_APP_START = 1;
    public static final int UNIFY_FACE_APP_STOP = 2;
    public static final int UNIFY_FACE_APP_PERMISSION = 3;
    public static final int UNIFY_FACE_ACCESSIBLE = 4;

    //增值业务名称
    public static String VAS_IP_DIAL_DESC = "IP代理拨号业务";
    /**
     * Like the other VAS_*_DESC strings, this is static but not final, so any code can reassign it
     * at runtime and every later reader sees the new text.
     */
    public static String VAS_IP_NORMAL_DESC = "IP代理常规业务";
    public static String VAS_IP_VIDEO_DESC = "IP代理大流量视频业务";
    public static String VAS_DOWNLOAD_DESC = "云机内下载";
    public static String VAS_DEVICE_MASTER_DESC = "设备大师";
    
    //可以尝试开始使用设备：1-是，0-否
    public static int CLOUD_TRY_PERMISSION = 1;
    /**
     * These two hold the 1 and 0 of the flag above, and are also non-final.
     */
    public static int CLOUD_TRY_OVERDUE = 0;
}
