package com.syrotro.omc.affair.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 应急查询实体
 * 
 */
@Entity
@Table(name = "OMC_AFFAIRS_GUIDE")
public class AffairsGuide implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Generated on insert. Leave it null for a new guide.
	 */
	@Column(name = "ID")
	@Id
	@GeneratedValue
	private Integer affairsGuideId;
	@Column(name = "TITLE")
	private String title;
	@Column(name = "DIRECTOR_DEPART")
	private String directorDepart;
	@Column(name = "PROCEED_DEPART")
	private String proceedDepart;
	@Column(name = "TRANSACT_TARGET")
	private String transactTarget;
	@Column(name = "TRANSACT_CONDITION")
	private String transactCondition;
	@Column(name = "TRANSACT_TIME")
	private String transactTime;
	@Column(name = "CHARGE_STANDER")
	private String chargeStander;
	@Column(name = "METERIAL")
	private String meterial;
	/**
	 * The field name differs from its column, so column names cannot be derived from field names
	 * here.
	 */
	@Column(name = "HANDLEPROCESS")
	private String procedure;
	@Column(name = "STATE")
	private Integer state;
	@Column(name = "ORGID")
	private Integer orgId;
	@Column(name = "mod_dateTime")
	private Date modDateTime;
	@Transient
	private String orgName;
	// 是否有疑问
	@Transient
	private boolean hasQuestions;
	// 是否有收藏
	@Transient
	private boolean hasCollected;

	/**
	 * Saving the guide does not save these lists. Their rows live in their own tables and must be
	 * written separately.
	 */
	@Transient
	private List<Accessory> affairGuideAccessoryList;
	// 依据附件列表
	@Transient
	private List<Accessory> basisList;
	// 应急电话附件
	@Transient
	private List<Accessory> accessoryList;
	// 服务窗口列表
	@Transient
	private List<ServiceWindow> affaireGuideWindowList;
	// 应急查询-大类 中间表
	@Transient
	private List<AffairGuideType> affairGuideTypeList;
	// 提问列表
	@Transient
	private List<Question> questionList;

	/**
	 * Derived display value, not stored. It can go out of step with affairGuideTypeList unless
	 * both are set together.
	 */
	@Transient
	private String affairGuideTypeName;

	/**
	 * @return the affairsGuideId
	 */
	public Integer getAffairsGuideId() {
		return affairsGuideId;
	}

	/**
	 * @param affairsGuideId
	 *            the affairsGuideId to set
	 */
	public void setAffairsGuideId(Integer affairsGuideId) {
		this.affairsGuideId = affairsGuideId;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the directorDepart
	 */
	public String getDirectorDepart() {
		return directorDepart;
	}

	/**
	 * @param directorDepart
	 *            the directorDepart to set
	 */
	public void setDirectorDepart(String directorDepart) {
		this.directorDepart = directorDepart;
	}

	/**
	 * @return the proceedDepart
	 */
	public String getProceedDepart() {
		return proceedDepart;
	}

	/**
	 * @param proceedDepart
	 *            the proceedDepart to set
	 */
	public void setProceedDepart(String proceedDepart) {
		this.proceedDepart = proceedDepart;
	}

	/**
	 * @return the transactTarget
	 */
	public String getTransactTarget() {
		return transactTarget;
	}

	/**
	 * @param transactTarget
	 *            the transactTarget to set
	 */
	public void setTransactTarget(String transactTarget) {
		this.transactTarget = transactTarget;
	}

	/**
	 * @return the transactCondition
	 */
	public String getTransactCondition() {
		return transactCondition;
	}

	/**
	 * @param transactCondition
	 *            the transactCondition to set
	 */
	public void setTransactCondition(String transactCondition) {
		this.transactCondition = transactCondition;
	}

	/**
	 * @return the transactTime
	 */
	public String getTransactTime() {
		return transactTime;
	}

	/**
	 * @param transactTime
	 *            the transactTime to set
	 */
	public void setTransactTime(String transactTime) {
		this.transactTime = transactTime;
	}

	/**
	 * @return the chargeStander
	 */
	public String getChargeStander() {
		return chargeStander;
	}

	/**
	 * @param chargeStander
	 *            the chargeStander to set
	 */
	public void setChargeStander(String chargeStander) {
		this.chargeStander = chargeStander;
	}

	/**
	 * @return the meterial
	 */
	public String getMeterial() {
		return meterial;
	}

	/**
	 * @param meterial
	 *            the meterial to set
	 */
	public void setMeterial(String meterial) {
		this.meterial = meterial;
	}

	/**
	 * @return the procedure
	 */
	public String getProcedure() {
		return procedure;
	}

	/**
	 * @return the state
	 */
	public Integer getState() {
		return state;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(Integer state) {
		this.state = state;
	}

	/**
	 * @param procedure
	 *            the procedure to set
	 */
	public void setProcedure(String procedure) {
		this.procedure = procedure;
	}

	/**
	 * @return the affairGuideTypeList
	 */
	public List<AffairGuideType> getAffairGuideTypeList() {
		// Returns the stored list itself, not a copy. Changes made through it show up in this
		// entity.
		return affairGuideTypeList;
	}

	/**
	 * @param affairGuideTypeList
	 *            the affairGuideTypeList to set
	 */
	public void setAffairGuideTypeList(
			List<AffairGuideType> affairGuideTypeList) {
		this.affairGuideTypeList = affairGuideTypeList;
	}

	/**
	 * @return the affairGuideTypeName
	 */
	public String getAffairGuideTypeName() {
		return affairGuideTypeName;
	}

	/**
	 * @param affairGuideTypeName
	 *            the affairGuideTypeName to set
	 */
	public void setAffairGuideTypeName(String affairGuideTypeName) {
		this.affairGuideTypeName = affairGuideTypeName;
	}

	/**
	 * @return the affairGuideAccessoryList
	 */
	public List<Accessory> getAffairGuideAccessoryList() {
		return affairGuideAccessoryList;
	}

	/**
	 * @param affairGuideAccessoryList
	 *            the affairGuideAccessoryList to set
	 */
	public void setAffairGuideAccessoryList(
			List<Accessory> affairGuideAccessoryList) {
		this.affairGuideAccessoryList = affairGuideAccessoryList;
	}

	/**
	 * @return the affaireGuideWindowList
	 */
	public List<ServiceWindow> getAffaireGuideWindowList() {
		return affaireGuideWindowList;
	}

	/**
	 * @param affaireGuideWindowList
	 *            the affaireGuideWindowList to set
	 */
	public void setAffaireGuideWindowList(
			List<ServiceWindow> affaireGuideWindowList) {
		this.affaireGuideWindowList = affaireGuideWindowList;
	}

	/**
	 * @return the hasQuestions
	 */
	public boolean isHasQuestions() {
		return hasQuestions;
	}

	/**
	 * @param hasQuestion
	 *            the hasQuestions to set
	 */
	public void setHasQuestions(boolean hasQuestion) {
		this.hasQuestions = hasQuestion;
	}

	/**
	 * @return the questionList
	 */
	public List<Question> getQuestionList() {
		return questionList;
	}

	/**
	 * @param questionList
	 *            the questionList to set
	 */
	public void setQuestionList(List<Question> questionList) {
		this.questionList = questionList;
	}

	/**
	 * @return the basisList
	 */
	public List<Accessory> getBasisList() {
		return basisList;
	}

	/**
	 * @param basisList
	 *            the basisList to set
	 */
	public void setBasisList(List<Accessory> basisList) {
		this.basisList = basisList;
	}

	/**
	 * @return the hasCollected
	 */
	public boolean isHasCollected() {
		return hasCollected;
	}

	/**
	 * @return the accessoryList
	 */
	public List<Accessory> getAccessoryList() {
		return accessoryList;
	}

	/**
	 * @param hasCollected
	 *            the hasCollected to set
	 */
	public void setHasCollected(boolean hasCollected) {
		this.hasCollected = hasCollected;
	}

	/**
	 * @param accessoryList
	 *            the accessoryList to set
	 */
	public void setAccessoryList(List<Accessory> accessoryList) {
		this.accessoryList = accessoryList;
	}

	/**
	 * @return the orgId
	 */
	public Integer getOrgId() {
		return orgId;
	}

	/**
	 * @param orgId
	 *            the orgId to set
	 */
	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	/**
	 * Returns the stored mutable Date. Changing it alters the entity's value.
	 */
	public Date getModDateTime() {
		return modDateTime;
	}

	public void setModDateTime(Date modDateTime) {
		this.modDateTime = modDateTime;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * Prints every list field with its elements' own toString. Output grows with list sizes, and
	 * null lists print as "null".
	 */
	@Override
	public String toString() {
		return "AffairsGuide [affairsGuideId=" + affairsGuideId + ", title=" + title
				+ ", directorDepart=" + directorDepart + ", proceedDepart="
				+ proceedDepart + ", transactTarget=" + transactTarget
				+ ", transactCondition=" + transactCondition + ", transactTime="
				+ transactTime + ", chargeStander=" + chargeStander
				+ ", meterial=" + meterial + ", procedure=" + procedure
				+ ", state=" + state + ", orgId=" + orgId + ", orgName="
				+ orgName + ", modDateTime=" + modDateTime + ", hasQuestions="
				+ hasQuestions + ", hasCollected=" + hasCollected
				+ ", affairGuideAccessoryList=" + affairGuideAccessoryList
				+ ", basisList=" + basisList + ", accessoryList="
				+ accessoryList + ", affaireGuideWindowList="
				+ affaireGuideWindowList + ", affairGuideTypeList="
				+ affairGuideTypeList + ", questionList=" + questionList
				+ ", affairGuideTypeName=" + affairGuideTypeName + "]";
	}

}
