/*
 * Maps one row of OMC_USER to a user account: login data, personal and contact details, area, push
 * settings and platform token. Fields marked @Column are read and written by JPA, while @Transient
 * fields such as the catalog and organization lists and the display names exist only in memory and
 * are filled by callers. The public constants give the values for user type, state, sex, message
 * acceptance and mobile platform, and none of them is read inside this class. getShortAreaName
 * derives its result from areaName, not from the stored shortAreaName field.
 */
package com.syrotro.omc.base.model;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 用户
 * 
 *
 */
@Entity
@Table(name = "OMC_USER")
public class User implements Serializable {
	/** 移动系统*/
	public static final String ANDROID = "android";
	/**
	 * ANDROID and IPHONE are plain strings; nothing in this class checks platform against them.
	 */
	public static final String IPHONE = "iphone";

	/**
	 * UNACCEPTMSG and ACCEPTMSG are the 0 and 1 codes for message acceptance; acceptMsg itself has
	 * no initial value.
	 */
	public static final int UNACCEPTMSG = 0;
	public static final int ACCEPTMSG = 1;

	private static final long serialVersionUID = 1L;

	public static final int USER_TYPE_ADMIN = 1;
	public static final int USER_TYPE_PUBLIC = 2;

	/**
	 * USER_NORMAL 0 and USER_STOP 1 are the state codes; a freshly constructed User has userState
	 * null, matching neither.
	 */
	public static final int USER_NORMAL = 0;
	public static final int USER_STOP = 1;

	public static final int USER_MALE = 1;// 男
	public static final int USER_FEMALE = 2;// 女

	/**
	 * userId is generated by JPA on insert, so it is null on an unsaved User.
	 */
	@Column(name = "USERID")
	@GeneratedValue
	@Id
	private Integer userId;

	@Column(name = "USERNAME")
	private String userName;

	@Column(name = "LOGINNAME")
	private String loginName;

	@Column(name = "LOGINPSWD")
	private String loginPswd;

	/**
	 * sex starts at ACCEPTMSG, whose value 1 equals USER_MALE, so a new User reads as sex 1 until
	 * setSex is called.
	 */
	@Column(name = "SEX")
	private Integer sex = ACCEPTMSG;

	@Column(name = "BORNDATE")
	private Date bornDate;

	@Column(name = "MOBILE")
	private String mobile;

	@Column(name = "TELEPHONE")
	private String telephone;

	@Column(name = "EMAIL")
	private String email;

	@Column(name = "ADDRESS")
	private String address;

	@Column(name = "URL")
	private String url;

	@Column(name = "SIGNDATE")
	private Timestamp signDate;

	@Column(name = "LASTUPDATEDATE")
	private Timestamp lastUpdateDate;

	@Column(name = "USERTYPE")
	private Integer userType;

	/**
	 * userState and areaId have final accessors, so a subclass cannot override how they are read
	 * or set.
	 */
	@Column(name = "USERSTATE")
	private Integer userState;

	@Column(name = "AREAID")
	private Integer areaId;

	@Column(name = "VILLAGENAME")
	private String villageName;

	@Column(name = "ALIAS")
	private String alias;

	/**
	 * disturb, beginTime and endTime are stored independently; this class does not check that
	 * beginTime precedes endTime or relate either to disturb.
	 */
	@Column(name = "DISTURB")
	private Integer disturb;

	// 开始接收push信息的起始时间
	@Column(name = "BEGINTIME")
	private Date beginTime;

	// 结束接收push信息的结束时间
	@Column(name = "ENDTIME")
	private Date endTime;

	@Column(name = "IDCARD")
	private String idCard;
	/**
	 * acceptMsg is an Integer column with no initial value, so it stays null until set, unlike sex
	 * and hasBindGovWeb.
	 */
	@Column(name = "ACCEPTMSG")
	private Integer acceptMsg;

	@Transient
	private List<UserCatalog> catalogList; // 一个账户拥有多个 成员

	@Transient
	private List<OrgUser> orgList; // 一个账户拥有多个 组织

	/**
	 * isUpdatePass is a transient primitive int that reads 0 when unset, while isUpdateData is a
	 * stored Integer that reads null.
	 */
	@Transient
	private int isUpdatePass;

	@Column(name = "PICID")
	private Integer picId;

	@Column(name = "ISUPDATEDATA")
	private Integer isUpdateData;// 是否同步手机信息

	// 社区
	@Transient
	private String communityName;

	// 网格
	@Transient
	private String areaName;

	/**
	 * Boolean is/set naming makes the bean properties sinaBind and QQBlogBind; both are transient
	 * and false on every loaded row.
	 */
	@Transient
	private boolean isSinaBind;

	@Transient
	private boolean isQQBlogBind;

	@Transient
	private String userCatalogName;

	@Transient
	private String userOrgName;

	@Transient
	private Integer roleId; // 角色id
	
	@Transient
	private String bindWeiboName;
	
	/**
	 * platform and platformToken are stored as given; the ANDROID and IPHONE constants are not
	 * applied to them here.
	 */
	@Column(name = "PLATFORM")
	private String platform;

	@Column(name = "PLATFORMTOKEN")
	private String platformToken;
	
	/** 网格电话*/
	@Transient
	private String areaPhoneNumber;
	
	/**
	 * hasBindGovWeb starts at 0 on a new User, so an insert writes 0 rather than null unless set
	 * otherwise.
	 */
	@Column(name = "HASBINDGOVWEB")
	private Integer hasBindGovWeb = 0;
	
	private String shortAreaName;

	/**
	 * communitysName and communityName are two separate transient strings; setting one leaves the
	 * other unchanged.
	 */
	@Transient
	private String communitysName;
	
	/**
	 * JPA needs this no-argument constructor to build instances when loading rows; it sets nothing
	 * beyond the field initialisers.
	 */
	public User() {

	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer newuserId) {
		userId = newuserId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String newuserName) {
		userName = newuserName;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String newloginName) {
		loginName = newloginName;
	}

	public String getLoginPswd() {
		return loginPswd;
	}

	public void setLoginPswd(String newloginPswd) {
		loginPswd = newloginPswd;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer newsex) {
		sex = newsex;
	}

	public Date getBornDate() {
		return bornDate;
	}

	public void setBornDate(Date newbornDate) {
		bornDate = newbornDate;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String newmobile) {
		mobile = newmobile;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String newtelephone) {
		telephone = newtelephone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String newemail) {
		email = newemail;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String newaddress) {
		address = newaddress;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String newurl) {
		url = newurl;
	}

	public Timestamp getSignDate() {
		return signDate;
	}

	public void setSignDate(Timestamp newsignDate) {
		signDate = newsignDate;
	}

	public Timestamp getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(Timestamp newlastUpdateDate) {
		lastUpdateDate = newlastUpdateDate;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer newuserType) {
		userType = newuserType;
	}

	/**
	 * 返回 userState
	 * 
	 * @return userState
	 */
	public final Integer getUserState() {
		return userState;
	}

	/**
	 * 设置 userState 为参数 newuserState
	 * 
	 * @param newuserState
	 */
	public final void setUserState(Integer newuserState) {
		userState = newuserState;
	}

	/**
	 * 返回 areaId
	 * 
	 * @return areaId
	 */
	public final Integer getAreaId() {
		return areaId;
	}

	/**
	 * 设置 areaId 为参数 newareaId
	 * 
	 * @param newareaId
	 */
	public final void setAreaId(Integer newareaId) {
		areaId = newareaId;
	}

	/**
	 * 返回 villageName
	 * 
	 * @return villageName
	 */
	public String getVillageName() {
		return villageName;
	}

	/**
	 * 设置 villageName 为参数 newvillageName
	 * 
	 * @param newvillageName
	 */
	public void setVillageName(String newvillageName) {
		villageName = newvillageName;
	}

	/**
	 * 返回 areaName
	 * 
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
	 * 返回 catalogList
	 * 
	 * @return catalogList
	 */
	public List<UserCatalog> getCatalogList() {
		return catalogList;
	}

	/**
	 * 设置 catalogList 为参数 newcatalogList
	 * 
	 * @param newcatalogList
	 */
	public void setCatalogList(List<UserCatalog> newcatalogList) {
		catalogList = newcatalogList;
	}

	/**
	 * 返回 orgList
	 * 
	 * @return orgList
	 */
	public List<OrgUser> getOrgList() {
		return orgList;
	}

	/**
	 * 设置 orgList 为参数 neworgList
	 * 
	 * @param neworgList
	 */
	public void setOrgList(List<OrgUser> neworgList) {
		orgList = neworgList;
	}

	/**
	 * 返回 isUpdatePass
	 * 
	 * @return isUpdatePass
	 */
	public int getIsUpdatePass() {
		return isUpdatePass;
	}

	/**
	 * 设置 isUpdatePass 为参数 newisUpdatePass
	 * 
	 * @param newisUpdatePass
	 */
	public void setIsUpdatePass(int newisUpdatePass) {
		isUpdatePass = newisUpdatePass;
	}

	/**
	 * 返回 picId
	 * 
	 * @return picId
	 */

	public Integer getPicId() {
		return picId;
	}

	/**
	 * 设置 picId 为参数 newpicId
	 * 
	 * @param newpicId
	 */
	public void setPicId(Integer newpicId) {
		picId = newpicId;
	}

	/**
	 * 返回 isSinaBind
	 * 
	 * @return isSinaBind
	 */
	public boolean isSinaBind() {
		return isSinaBind;
	}

	/**
	 * 设置 isSinaBind 为参数 newisSinaBind
	 * 
	 * @param newisSinaBind
	 */
	public void setSinaBind(boolean newisSinaBind) {
		isSinaBind = newisSinaBind;
	}

	/**
	 * 返回 isQQBlogBind
	 * 
	 * @return isQQBlogBind
	 */
	public boolean isQQBlogBind() {
		return isQQBlogBind;
	}

	/**
	 * 设置 isQQBlogBind 为参数 newisQQBlogBind
	 * 
	 * @param newisQQBlogBind
	 */
	public void setQQBlogBind(boolean newisQQBlogBind) {
		isQQBlogBind = newisQQBlogBind;
	}

	/**
	 * 返回 userCatalogName
	 * 
	 * @return userCatalogName
	 */
	public String getUserCatalogName() {
		return userCatalogName;
	}

	/**
	 * 设置 userCatalogName 为参数 newuserCatalogName
	 * 
	 * @param newuserCatalogName
	 */
	public void setUserCatalogName(String newuserCatalogName) {
		userCatalogName = newuserCatalogName;
	}

	/**
	 * 返回 userOrgName
	 * 
	 * @return userOrgName
	 */
	public String getUserOrgName() {
		return userOrgName;
	}

	/**
	 * 设置 userOrgName 为参数 newuserOrgName
	 * 
	 * @param newuserOrgName
	 */
	public void setUserOrgName(String newuserOrgName) {
		userOrgName = newuserOrgName;
	}

	/**
	 * 返回 roleId
	 * 
	 * @return roleId
	 */
	public Integer getRoleId() {
		return roleId;
	}

	/**
	 * 设置 roleId 为参数 newroleId
	 * 
	 * @param newroleId
	 */
	public void setRoleId(Integer newroleId) {
		roleId = newroleId;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public Integer getAcceptMsg() {
		return acceptMsg;
	}

	public void setAcceptMsg(Integer acceptMsg) {
		this.acceptMsg = acceptMsg;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Integer getIsUpdateData() {
		return isUpdateData;
	}

	public void setIsUpdateData(Integer isUpdateData) {
		this.isUpdateData = isUpdateData;
	}

	public String getBindWeiboName() {
		return bindWeiboName;
	}

	public void setBindWeiboName(String newbindWeiboName) {
		bindWeiboName = newbindWeiboName;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getPlatformToken() {
		return platformToken;
	}

	public void setPlatformToken(String platformToken) {
		this.platformToken = platformToken;
	}

	public String getAreaPhoneNumber() {
		return areaPhoneNumber;
	}

	public void setAreaPhoneNumber(String areaPhoneNumber) {
		this.areaPhoneNumber = areaPhoneNumber;
	}

	/**
	 * 返回 hasBindGovWeb
	 * @return hasBindGovWeb
	 */
	public Integer getHasBindGovWeb() {
		return hasBindGovWeb;
	}

	/**
	 * 设置 hasBindGovWeb 为参数 newhasBindGovWeb
	 *
	 * @param newhasBindGovWeb
	 */
	public void setHasBindGovWeb(Integer newhasBindGovWeb) {
		hasBindGovWeb = newhasBindGovWeb;
	}

	public String getCommunitysName() {
		return communitysName;
	}

	public void setCommunitysName(String communitysName) {
		this.communitysName = communitysName;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public Integer getDisturb() {
		return disturb;
	}

	public void setDisturb(Integer disturb) {
		this.disturb = disturb;
	}

	/**
	 * 返回 areaName 的前两个字
	 * @return shortAreaName
	 */
	public String getShortAreaName() {
		// Starts from an empty string so that null or empty areaName yields "" instead of null.
		String name = "";
		if(areaName != null && !"".equals(areaName)){
			// Cuts to at most two chars: "ABCD" gives "AB", "A" gives "A" because Math.min keeps
			// the end index within the length.
			name = areaName.substring(0, Math.min(2, areaName.length()));
		}
		return name;
	}

	/**
	 * 设置 shortAreaName 为参数 newshortAreaName
	 *
	 * @param newshortAreaName
	 */
	public void setShortAreaName(String newshortAreaName) {
		// Only the stored field changes; getShortAreaName still returns the value derived from
		// areaName.
		shortAreaName = newshortAreaName;
	}
	
}
