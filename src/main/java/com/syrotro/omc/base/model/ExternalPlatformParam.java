package com.syrotro.omc.base.model;

/**
 * 外部平台参数: 随留言一起提交给服务端(saveFeedBackAndroid)
 */
public class ExternalPlatformParam {

}
