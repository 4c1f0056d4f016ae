/*
 * A response that adds a public list of GroupInfo to CommonResponse.
 */
package com.fennoro.bayberry.model;

import java.util.List;

/**
 * 获取分组列表响应类
 */
public class GroupListResponse extends CommonResponse {
    public List<GroupInfo> list;
}
