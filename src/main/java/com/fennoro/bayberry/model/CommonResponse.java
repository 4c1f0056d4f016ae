package com.fennoro.bayberry.model;

/**
 * 通用响应类：success、code、message
 */
public class CommonResponse {
    public boolean success;
    public String code;
    public String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
