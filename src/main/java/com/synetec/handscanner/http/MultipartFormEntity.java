/*
 * Upload request made of RequestEntity's text fields plus files that all share one field name;
 * RequestManage builds it as a multipart body.
 */
package com.synetec.handscanner.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传文件的请求：表单字段加上一个或多个文件（字段名 getFileFieldName()）
 */
public class MultipartFormEntity extends RequestEntity {
    private String fileFieldName = "file";
    private List<File> files = new ArrayList<>();

    public MultipartFormEntity(String url) {
        super(url);
    }

    /**
     * Replaces earlier files; null leaves none.
     */
    public void setFileField(File file) {
        files.clear();
        if (file != null) {
            files.add(file);
        }
    }

    public void setFiles(List<File> files) {
        // Copies the list, so the caller's later changes don't apply; null becomes empty.
        this.files = files == null ? new ArrayList<File>() : new ArrayList<>(files);
    }

    public List<File> getFiles() {
        return files;
    }

    public String getFileFieldName() {
        return fileFieldName;
    }

    public void setFileFieldName(String fileFieldName) {
        // Null or empty names keep the current one.
        if (fileFieldName != null && fileFieldName.length() > 0) {
            this.fileFieldName = fileFieldName;
        }
    }
}
