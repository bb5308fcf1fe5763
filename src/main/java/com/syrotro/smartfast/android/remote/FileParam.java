package com.syrotro.smartfast.android.remote;

/**
 * 文件上传参数，WebServiceClient.invokeServiceFile / HttpUtil.getResponseFile 的列表元素类型。
 * 这两个方法没有调用者，HttpUtil.getResponseFile 也不读取它的内容，所以这里没有成员。
 */
public class FileParam {
}
