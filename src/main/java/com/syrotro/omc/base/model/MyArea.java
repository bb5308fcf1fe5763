package com.syrotro.omc.base.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="OMC_USER_AREA")
public class MyArea{
	
	@Column(name="ID")
	@GeneratedValue 
    @Id 
    private Integer id;
	
	@Column(name="USERID")
	private Integer userId;
	
	@Column(name="AREAID")
	private Integer areaId;
	
	@Column(name="AREATYPE")
	private Integer areaType;
	
	@Column(name="MODULEID")
	private Integer moduleId;
	
	@Transient
	private String areaName;
	
	@Transient
	private int orgType;
	
	private String shortName;
	
	private int isUse;


    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
	/**
	 * 返回 userId
	 * @return userId
	 */
	public Integer getUserId() {
		return userId;
	}
	/**
	 * 设置 userId 为参数 newuserId
	 *
	 * @param newuserId
	 */
	public void setUserId(Integer newuserId) {
		userId = newuserId;
	}
	/**
	 * 返回 areaId
	 * @return areaId
	 */
	public Integer getAreaId() {
		return areaId;
	}
	/**
	 * 设置 areaId 为参数 newareaId
	 *
	 * @param newareaId
	 */
	public void setAreaId(Integer newareaId) {
		areaId = newareaId;
	}
	/**
	 * 返回 areaType
	 * @return areaType
	 */
	public Integer getAreaType() {
		return areaType;
	}
	/**
	 * 设置 areaType 为参数 newareaType
	 *
	 * @param newareaType
	 */
	public void setAreaType(Integer newareaType) {
		areaType = newareaType;
	}
	/**
	 * 返回 moduleId
	 * @return moduleId
	 */
	public Integer getModuleId() {
		return moduleId;
	}
	/**
	 * 设置 moduleId 为参数 newmoduleId
	 *
	 * @param newmoduleId
	 */
	public void setModuleId(Integer newmoduleId) {
		moduleId = newmoduleId;
	}
	/**
	 * 返回 areaName
	 * @return areaName
	 */
	public String getAreaName() {
		return areaName;
	}
	/**
	 * 设置 areaName 为参数 newareaName
	 *
	 * @param newareaName
	 */
	public void setAreaName(String newareaName) {
		areaName = newareaName;
	}
	/**
	 * 返回 orgType
	 * @return orgType
	 */
	public int getOrgType() {
		return orgType;
	}
	/**
	 * 设置 orgType 为参数 neworgType
	 *
	 * @param neworgType
	 */
	public void setOrgType(int neworgType) {
		orgType = neworgType;
	}
	/**
	 * 返回 areaName 的前两个字
	 * @return shortName
	 */
	public String getShortName() {
		// The result is rebuilt from areaName on every call, and the shortName field set by
		// setShortName is never read here. A null or empty areaName gives "".
		String name = "";
		if(areaName != null && !"".equals(areaName)){
			// Math.min keeps substring in range for short names. For example, "北京市" gives "北京" and
			// "京" gives "京". Counting is in UTF-16 chars, so a character outside the BMP can be
			// cut in half.
			name = areaName.substring(0, Math.min(2, areaName.length()));
		}
		return name;
	}
	/**
	 * 设置 shortName 为参数 newshortName
	 *
	 * @param newshortName
	 */
	public void setShortName(String newshortName) {
		shortName = newshortName;
	}
	/**
	 * 返回 isUse
	 * @return isUse
	 */
	public int getIsUse() {
		return isUse;
	}
	/**
	 * 设置 isUse 为参数 newisUse
	 *
	 * @param newisUse
	 */
	public void setIsUse(int newisUse) {
		isUse = newisUse;
	}
	
	
}
