package com.syrotro.omc.base.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 外部平台用户token，用户与外部平台账户关联表(list)
 */
@Entity
@Table(name = "OMC_EXTERNALPLATFORM")
public class ExternalPlatform implements Serializable {

	/**
	 * This entity is mapped to OMC_EXTERNALPLATFORM. userId is the local Integer id, while
	 * platformUserId is the external platform's own String id. The id is generated on save.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 功能描述：(外部平台记录的Id)
	 */
	@Id
	@GeneratedValue
	@Column(name = "EXTERNALPLATFORMID")
	private Integer externalPlatformId;

	/**
	 * 功能描述：(用户Id)
	 */
	@Column(name = "USERID")
	private Integer userId;

	/**
	 * 功能描述：(用户登录外部平台的token)
	 */
	@Column(name = "PLATFORMTOKEN")
	private String platformToken;

	/**
	 * 功能描述：(记录的创建时间)
	 */
	@Column(name = "CREATEDATE")
	private Date createDate;

	/**
	 * 功能描述：(外部平台的类型)
	 * @see ExternalPlatformEnum
	 */
	@Column(name = "PLATEFORMTYPE")
	private Integer plateformType;

	/**
	 * 功能描述：(外部平台上的用户Id)
	 */
	@Column(name = "PLATFORMUSERID")
	private String platformUserId;

	/**
	 * 功能描述：(授权过期日期)
	 */
	@Column(name = "FAILDATE")
	private Date failDate;

	/**
	 * 功能描述：(最后一次操作类型)
	 */
	@Column(name = "OPERATETYPE")
	private Integer operateType;

	/**
	 * 功能描述：(表述)
	 */
	@Column(name = "MARK")
	private String mark;

	/**
	 * @return the externalPlatformId
	 */
	public Integer getExternalPlatformId() {
		return externalPlatformId;
	}

	/**
	 * @param externalPlatformId
	 *            the externalPlatformId to set
	 */
	public void setExternalPlatformId(Integer externalPlatformId) {
		this.externalPlatformId = externalPlatformId;
	}

	/**
	 * @return the userId
	 */
	public Integer getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * @return the platformToken
	 */
	public String getPlatformToken() {
		return platformToken;
	}

	/**
	 * @param platformToken
	 *            the platformToken to set
	 */
	public void setPlatformToken(String platformToken) {
		this.platformToken = platformToken;
	}

	/**
	 * @return the createDate
	 */
	public Date getCreateDate() {
		// Date is mutable and the same instance is returned, so a caller changing it changes this
		// record.
		return createDate;
	}

	/**
	 * @param createDate
	 *            the createDate to set
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	/**
	 * @return the plateformType
	 */
	public Integer getPlateformType() {
		// Holds an ExternalPlatformEnum code (1 to 3), not an ordinal. The column name
		// PLATEFORMTYPE must match the table exactly as spelled.
		return plateformType;
	}

	/**
	 * @param plateformType
	 *            the plateformType to set
	 */
	public void setPlateformType(Integer plateformType) {
		this.plateformType = plateformType;
	}

	/**
	 * @return the platformUserId
	 */
	public String getPlatformUserId() {
		return platformUserId;
	}

	/**
	 * @param platformUserId
	 *            the platformUserId to set
	 */
	public void setPlatformUserId(String platformUserId) {
		this.platformUserId = platformUserId;
	}

	/**
	 * @return the failDate
	 */
	public Date getFailDate() {
		// The same instance is returned, as with createDate; changing it alters the stored expiry.
		return failDate;
	}

	/**
	 * @param failDate
	 *            the failDate to set
	 */
	public void setFailDate(Date failDate) {
		this.failDate = failDate;
	}

	/**
	 * @return the operateType
	 */
	public Integer getOperateType() {
		// Holds an ExternalPlatformOperateType code; -1 means del.
		return operateType;
	}

	/**
	 * @param operateType
	 *            the operateType to set
	 */
	public void setOperateType(Integer operateType) {
		this.operateType = operateType;
	}

	/**
	 * @return the mark
	 */
	public String getMark() {
		return mark;
	}

	/**
	 * @param mark
	 *            the mark to set
	 */
	public void setMark(String mark) {
		this.mark = mark;
	}

}
