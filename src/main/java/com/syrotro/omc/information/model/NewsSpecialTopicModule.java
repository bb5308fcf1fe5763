/*
 * An empty serializable type with no fields and a fixed serialVersionUID.
 */
package com.syrotro.omc.information.model;

import java.io.Serializable;

/**
 * 专题资讯的栏目（News.newsSpecialTopicModules 的元素）
 */
public class NewsSpecialTopicModule implements Serializable {
    private static final long serialVersionUID = 1L;
}
