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
     * Only int constants live here, so no instance state is serialized; values 1 to 3 are
     * resolution levels, 4 and 5 are sources.
     */
    private static final long serialVersionUID = 1L;

}
