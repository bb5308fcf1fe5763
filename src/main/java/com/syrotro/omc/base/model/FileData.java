package com.syrotro.omc.base.model;

/**
 * 附件文件信息(留言的图片、录音等)
 */
public class FileData {

	/** 文件类型: 图片 */
	public static final Integer FILE_PICTURE = 1;

	/** 文件类型: 音频 */
	public static final Integer FILE_AUDIO = 2;

	private Integer fileId; // 服务端文件id

	private String tempFileId; // 上传后的临时文件id

	private String fileName; // 文件名(本地时为完整路径)

	private String suffix; // 文件后缀

	private Integer fileType; // 文件类型

	private int size; // 文件大小(字节)

	private int second; // 录音时长(秒)

	private Integer photoID; // 相册中图片的id, 0表示不是相册图片

	public Integer getFileId() {
		return fileId;
	}

	public void setFileId(Integer fileId) {
		this.fileId = fileId;
	}

	public String getTempFileId() {
		return tempFileId;
	}

	public void setTempFileId(String tempFileId) {
		this.tempFileId = tempFileId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public Integer getFileType() {
		return fileType;
	}

	public void setFileType(Integer fileType) {
		this.fileType = fileType;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public Integer getPhotoID() {
		return photoID;
	}

	public void setPhotoID(Integer photoID) {
		this.photoID = photoID;
	}
}
