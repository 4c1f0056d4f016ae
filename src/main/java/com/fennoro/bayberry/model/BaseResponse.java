package com.fennoro.bayberry.model;

/**
 * 基础响应类，与 CommonResponse 相同
 */
public class BaseResponse extends CommonResponse {
}
