package com.syrotro.omc.base.model;

/**
 * 系统升级信息(按系统类型取得的最新版本)
 */
public class SystemUpgrade {

	private String dataVersion; // 最新版本号, 如 1.2.3

	private String forcedUpgrade; // 低于此版本号时强制升级

	private String downloadUrl; // 安装包下载地址

	public String getDataVersion() {
		return dataVersion;
	}

	public void setDataVersion(String dataVersion) {
		this.dataVersion = dataVersion;
	}

	public String getForcedUpgrade() {
		return forcedUpgrade;
	}

	public void setForcedUpgrade(String forcedUpgrade) {
		this.forcedUpgrade = forcedUpgrade;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
