/*
 * Serializable bean for one attachment of a service guide. The fields are boxed types, so any of
 * them may be null when the source leaves it out.
 */
package com.syrotro.omc.affair.model;

import java.io.Serializable;

/**
 * 办事指南附件（依据附件、办理流程附件）
 */
public class Accessory implements Serializable {
	/**
	 * A fixed serial version keeps serialized copies readable while the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/** 附件文件ID，下载附件时按此ID取文件 */
	private Integer fileId;
	/** 附件文件名 */
	private String fileName;
	/** 附件大小(字节) */
	private Long fileSize;

	public Integer getFileId() {
		return fileId;
	}

	public void setFileId(Integer fileId) {
		this.fileId = fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}
}
