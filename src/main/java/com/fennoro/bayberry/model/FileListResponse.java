package com.fennoro.bayberry.model;

import java.util.List;

/**
 * 文件列表响应类
 */
public class FileListResponse extends CommonResponse {
    private List<FileInfo> list;

    public List<FileInfo> getList() {
        return list;
    }
}
