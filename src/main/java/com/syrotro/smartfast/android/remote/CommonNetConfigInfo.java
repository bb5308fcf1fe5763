/*
 * Builds request URLs by joining the configured server URL, a shared base path (used only for
 * restful configs) and a service path.
 */
package com.syrotro.smartfast.android.remote;

public final class CommonNetConfigInfo {
	private CommonNetConfigInfo(){
	}

	private static String serviceBasePath = "restful";

	public static String getServiceBasePath() {
		return serviceBasePath;
	}

	public static void setServiceBasePath(String serviceBasePath) {
		CommonNetConfigInfo.serviceBasePath = serviceBasePath;
	}
	/**
	 *
	 * @param netConfig 配置参数
	 * @param serverPath 具体服务地址
	 */
	public static String getUrl(INetConfig netConfig,String serverPath) {
		String tmpServiceBasePath = getServiceBasePath();
		if (!netConfig.isRestful() ) {
			tmpServiceBasePath = "";
		}
		// Example: server URL "A", restful, path "x" gives "Arestful/x"; non-restful gives "A/x",
		// so the server URL must supply its own trailing separator.
		return netConfig.getServerUrl() + tmpServiceBasePath+"/"+serverPath;
	}


}
