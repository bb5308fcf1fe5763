/*
 * Holds an image record made of an integer id, the raw high-resolution bytes and the id of an
 * uploaded temporary file, and exposes them through plain getters and setters. The class is
 * Serializable. The static int constants are the picType codes that IAsynImageLoader's javadoc
 * points to.
 */
package com.syrotro.smartfast.android.asynchronous;

import java.io.Serializable;

/**
 * 图片类型.
 */
public class Picture implements Serializable {

    /**
     * 图片类型：该图片属于低分辨率图片.
     */
    public static final int PIC_LOW = 1;

    /**
     * 图片类型：该图片属于中等分辨率图片.
     */
    public static final int PIC_MIDDLE = 2;

    /**
     * 图片类型：该图片属于高分辨率图片.
     */
    public static final int PIC_HIGH = 3;

    /**
     * 系统存在在本地文件中.
     */
    public static final int FILE_PIC = 4;
    
    /**
     * 通过URL访问的图片.
     */
    public static final int PIC_URL = 5;

    /**
     * Values 1 to 3 are resolution levels, 4 and 5 are sources.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 图片id.
     */
    private Integer picId;

    /**
     * 高分辨率图片的数据.
     */
    private byte[] picHigh;

    /**
     * 已上传的临时文件id.
     */
    private String tempFileId;

    public Integer getPicId() {
        return picId;
    }

    public void setPicId(Integer picId) {
        this.picId = picId;
    }

    /**
     * Returns the stored array itself rather than a copy, so changes the caller makes to it also
     * change this object.
     */
    public byte[] getPicHigh() {
        return picHigh;
    }

    public void setPicHigh(byte[] picHigh) {
        this.picHigh = picHigh;
    }

    public String getTempFileId() {
        return tempFileId;
    }

    public void setTempFileId(String tempFileId) {
        this.tempFileId = tempFileId;
    }

}
