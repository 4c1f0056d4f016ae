package com.fennoro.bayberry.model;

/**
 * 用户信息模型类
 */
public class UserInfo {
    /**
     * Public fields are filled directly when the response is parsed.
     */
    public int userId;           // 用户ID
    public String account;       // 账号
    public int deviceNum;        // 设备数量
    /**
     * The session key for later requests. It is held in memory in this object.
     */
    public String sessionkey;    // 会话密钥
    public String nickname;      // 用户昵称
    public int nationality;      // 国籍
    public int tryflag;          // 试用标志
    /**
     * A float here, while MyData keeps the same balance as a double.
     */
    public float hemacoin;           // 余额
}
