package com.syrotro.omc.affair.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * One service window of an affairs guide. It is tied to the guide only by affairGuideId, not by a
 * mapped relation, so deleting a guide does not remove its windows through this mapping.
 */
@Entity
@Table(name = "OMC_SERVICE_WINDOW")
public class ServiceWindow implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Generated on insert. Leave it null for a new window.
	 */
	@Column(name = "ID")
	@Id
	@GeneratedValue
	private Integer serviceWindowId;
	@Column(name = "AFFAIR_GUIDE_ID")
	private Integer affairGuideId;
	@Column(name = "AWARDING_INSTITUTION")
	private String awardingInstitution;
	/**
	 * Free text, not a parsed time, so it cannot be compared or sorted as a time.
	 */
	@Column(name = "OPERATE_TIME")
	private String operateTime;
	/**
	 * Kept as a String so leading zeros and separators survive.
	 */
	@Column(name = "PHONE")
	private String phone;
	@Column(name = "ADDRESS")
	private String address;
	@Column(name = "TRAFFIC_GUIDE")
	private String trafficGuide;
	/**
	 * The stored map image reference is this Integer. tempPicId below is a String and is not
	 * persisted, so it must be turned into mapImageId before saving or the image link is lost.
	 */
	@Column(name = "MAP_IMAGE_ID")
	private Integer mapImageId;
	/**
	 * Integer, so it may be null. Anything sorting windows by it must handle null.
	 */
	@Column(name = "SEQNO")
	private Integer seqNO;
	// 用于保存创建应急查询的服务窗口时的临时地址图ID
	@Transient
	private String tempPicId;

	/**
	 * @return the serviceWindowId
	 */
	public Integer getServiceWindowId() {
		return serviceWindowId;
	}

	/**
	 * @param serviceWindowId
	 *            the serviceWindowId to set
	 */
	public void setServiceWindowId(Integer serviceWindowId) {
		this.serviceWindowId = serviceWindowId;
	}

	/**
	 * @return the affairGuideId
	 */
	public Integer getAffairGuideId() {
		return affairGuideId;
	}

	/**
	 * @param affairGuideId
	 *            the affairGuideId to set
	 */
	public void setAffairGuideId(Integer affairGuideId) {
		this.affairGuideId = affairGuideId;
	}

	/**
	 * @return the awardingInstitution
	 */
	public String getAwardingInstitution() {
		return awardingInstitution;
	}

	/**
	 * @param awardingInstitution
	 *            the awardingInstitution to set
	 */
	public void setAwardingInstitution(String awardingInstitution) {
		this.awardingInstitution = awardingInstitution;
	}

	/**
	 * @return the operateTime
	 */
	public String getOperateTime() {
		return operateTime;
	}

	/**
	 * @param operateTime
	 *            the operateTime to set
	 */
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the trafficGuide
	 */
	public String getTrafficGuide() {
		return trafficGuide;
	}

	/**
	 * @param trafficGuide
	 *            the trafficGuide to set
	 */
	public void setTrafficGuide(String trafficGuide) {
		this.trafficGuide = trafficGuide;
	}

	/**
	 * @return the mapImageId
	 */
	public Integer getMapImageId() {
		return mapImageId;
	}

	/**
	 * @param mapImageId
	 *            the mapImageId to set
	 */
	public void setMapImageId(Integer mapImageId) {
		this.mapImageId = mapImageId;
	}

	/**
	 * @return the seqNO
	 */
	public Integer getSeqNO() {
		return seqNO;
	}

	/**
	 * @param seqNO
	 *            the seqNO to set
	 */
	public void setSeqNO(Integer seqNO) {
		this.seqNO = seqNO;
	}

	/**
	 * @return the tempPicId
	 */
	public String getTempPicId() {
		return tempPicId;
	}

	/**
	 * @param tempPicId the tempPicId to set
	 */
	public void setTempPicId(String tempPicId) {
		this.tempPicId = tempPicId;
	}

}
