/*
 * A response whose public data field carries the logged-in UserInfo, extending CommonResponse.
 */
package com.fennoro.bayberry.model;

/**
 * 登录响应模型类
 */
public class LoginResponse extends CommonResponse {
    public UserInfo data;
}
