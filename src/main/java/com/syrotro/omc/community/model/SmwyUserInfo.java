package com.syrotro.omc.community.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Maps one row of WEBSITE_USER_INFO. The key is the string idNumber and is never generated, so the
 * caller must set it before persisting. Two instances with the same idNumber stand for the same
 * row.
 */
@Entity
@Table(name = "WEBSITE_USER_INFO")
public class SmwyUserInfo implements Serializable {

    /**
     * Kept fixed at 1, so serialized forms from a build with a different field set still load,
     * with absent fields left at their defaults. Change it if such mixing should fail instead.
     */
    private static final long serialVersionUID = 1L;

    /**
     * JPA requires that the key of a managed instance is not changed. To move a user to another
     * idNumber, remove the row and persist a new one rather than calling setIdNumber on a loaded
     * instance.
     */
    @Id
    @Column(name = "IDNUMBER")
    private String idNumber;// 身份证号码

    @Column(name = "VICKEY")
    private String vickey;// 秘钥

    @Column(name = "PASSWORD")
    private String password;// 密码

    @Column(name = "USERNAME")
    private String userName;// 用户名

    /**
     * Stored as a number, so leading zeros and non-digit characters such as a plus sign or spaces
     * cannot be kept. A null column reads back as null, not 0.
     */
    @Column(name = "MOBILE")
    private Long mobile;// 手机号码

    /**
     * sex, actStatus, idenftion and loginCount are Long wrappers. A null column stays null, and
     * unboxing one into a long, as in loginCount + 1, throws NullPointerException.
     */
    @Column(name = "SEX")
    private Long sex;// 性别

    @Column(name = "CARDNUMBER")
    private String cardNumber;// 证件号码

    @Column(name = "PROFESSION")
    private String profession;// 职业

    @Column(name = "DEGREE")
    private String degree;// 学历

    @Column(name = "MINCOME")
    private String mincome;// 月收入

    @Column(name = "TEL")
    private String tel;// 固定电话

    @Column(name = "ADDRESS")
    private String address;// 地址

    @Column(name = "EMAIL")
    private String email;// 电子邮箱

    @Column(name = "REGINFOR")
    private String reginfor;// 注册信息

    @Column(name = "MARSTATUS")
    private String marStatus;// 婚姻状态

    @Column(name = "FERSTATUS")
    private String ferStatus;// 是否生育子女

    @Column(name = "CKIND")
    private String ckind;// 对口部门

    @Column(name = "JOBSTATUS")
    private String jobStatus;// 就业状态

    @Column(name = "HSSTATUS")
    private String hsStatus;// 户口性质

    /**
     * Field names differ from column names here: regData for REG_DATE, actData for ACT_DATE. JPQL
     * queries must use the field names, native SQL the column names. Like the other dates in this
     * class it is a plain String, so its format is whatever the writer stores.
     */
    @Column(name = "REG_DATE")
    private String regData;// 注册时间

    @Column(name = "ACT_DATE")
    private String actData;// 激活时间

    @Column(name = "ACT_STATUS")
    private Long actStatus;// 激活状态

    @Column(name = "IDENFTION")
    private Long idenftion;// 身份标识

    @Column(name = "COMMUNITY")
    private String community;// 社区名称

    @Column(name = "TAG")
    private String tag;// 居住类型

    @Column(name = "PICTURE_PATH")
    private String picturePath;// 附件照片

    /**
     * Held as a String although its label is a count; parse it before any arithmetic, and note
     * that an empty value fails to parse.
     */
    @Column(name = "RECEIPTNUM")
    private String receiptuNum;// 发票数

    /**
     * Null for a row whose count was never written; see the unboxing note at sex.
     */
    @Column(name = "LOGINCOUNT")
    private Long loginCount; // 登录次数

    /**
     * With the fixed-width formats given for these two fields, comparing lastLoginDate and then
     * lastLoginTime as strings orders logins in time. A time written as "93005" instead of
     * "093005" breaks that order.
     */
    @Column(name = "LASTLOGIN_DATE")
    private String lastLoginDate; // 上次登录日期，格式YYYYMMDD

    @Column(name = "LASTLOGIN_TIME")
    private String lastLoginTime; // 上次登录时间，格式HHMMSS

    /**
     * The four DS_ columns are plain Strings filled only by callers of the setters; nothing in
     * this class stamps them on insert or update.
     */
    @Column(name = "DS_CREATEUSER")
    private String dsCreateUser;

    @Column(name = "DS_CREATEDATE")
    private String dsCreateDate;

    @Column(name = "DS_MODUSER")
    private String dsModUser;

    @Column(name = "DS_MODDATE")
    private String dsModDate;

    /**
     * 获取idNumber
     * @return
     */
    public String getIdNumber() {
        return idNumber;
    }

    /**
     * 设置idNumber
     * @param idNumber idNumber
     */
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * 获取vickey
     * @return
     */
    public String getVickey() {
        return vickey;
    }

    /**
     * 设置vickey
     * @param vickey vickey
     */
    public void setVickey(String vickey) {
        this.vickey = vickey;
    }

    /**
     * 获取password
     * @return
     */
    public String getPassword() {
        return password;
    }

    /**
     * 设置password
     * @param password password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 获取userName
     * @return
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 设置userName
     * @param userName userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 获取mobile
     * @return
     */
    public Long getMobile() {
        return mobile;
    }

    /**
     * 设置mobile
     * @param mobile mobile
     */
    public void setMobile(Long mobile) {
        this.mobile = mobile;
    }

    /**
     * 获取sex
     * @return
     */
    public Long getSex() {
        return sex;
    }

    /**
     * 设置sex
     * @param sex sex
     */
    public void setSex(Long sex) {
        this.sex = sex;
    }

    /**
     * 获取cardNumber
     * @return
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * 设置cardNumber
     * @param cardNumber cardNumber
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * 获取profession
     * @return
     */
    public String getProfession() {
        return profession;
    }

    /**
     * 设置profession
     * @param profession profession
     */
    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * 获取degree
     * @return
     */
    public String getDegree() {
        return degree;
    }

    /**
     * 设置degree
     * @param degree degree
     */
    public void setDegree(String degree) {
        this.degree = degree;
    }

    /**
     * 获取mincome
     * @return
     */
    public String getMincome() {
        return mincome;
    }

    /**
     * 设置mincome
     * @param mincome mincome
     */
    public void setMincome(String mincome) {
        this.mincome = mincome;
    }

    /**
     * 获取tel
     * @return
     */
    public String getTel() {
        return tel;
    }

    /**
     * 设置tel
     * @param tel tel
     */
    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * 获取address
     * @return
     */
    public String getAddress() {
        return address;
    }

    /**
     * 设置address
     * @param address address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 获取email
     * @return
     */
    public String getEmail() {
        return email;
    }

    /**
     * 设置email
     * @param email email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 获取reginfor
     * @return
     */
    public String getReginfor() {
        return reginfor;
    }

    /**
     * 设置reginfor
     * @param reginfor reginfor
     */
    public void setReginfor(String reginfor) {
        this.reginfor = reginfor;
    }

    /**
     * 获取marStatus
     * @return
     */
    public String getMarStatus() {
        return marStatus;
    }

    /**
     * 设置marStatus
     * @param marStatus marStatus
     */
    public void setMarStatus(String marStatus) {
        this.marStatus = marStatus;
    }

    /**
     * 获取ferStatus
     * @return
     */
    public String getFerStatus() {
        return ferStatus;
    }

    /**
     * 设置ferStatus
     * @param ferStatus ferStatus
     */
    public void setFerStatus(String ferStatus) {
        this.ferStatus = ferStatus;
    }

    /**
     * 获取ckind
     * @return
     */
    public String getCkind() {
        return ckind;
    }

    /**
     * 设置ckind
     * @param ckind ckind
     */
    public void setCkind(String ckind) {
        this.ckind = ckind;
    }

    /**
     * 获取jobStatus
     * @return
     */
    public String getJobStatus() {
        return jobStatus;
    }

    /**
     * 设置jobStatus
     * @param jobStatus jobStatus
     */
    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    /**
     * 获取hsStatus
     * @return
     */
    public String getHsStatus() {
        return hsStatus;
    }

    /**
     * 设置hsStatus
     * @param hsStatus hsStatus
     */
    public void setHsStatus(String hsStatus) {
        this.hsStatus = hsStatus;
    }

    /**
     * 获取regData
     * @return
     */
    public String getRegData() {
        return regData;
    }

    /**
     * 设置regData
     * @param regData regData
     */
    public void setRegData(String regData) {
        this.regData = regData;
    }

    /**
     * 获取actData
     * @return
     */
    public String getActData() {
        return actData;
    }

    /**
     * 设置actData
     * @param actData actData
     */
    public void setActData(String actData) {
        this.actData = actData;
    }

    /**
     * 获取actStatus
     * @return
     */
    public Long getActStatus() {
        return actStatus;
    }

    /**
     * 设置actStatus
     * @param actStatus actStatus
     */
    public void setActStatus(Long actStatus) {
        this.actStatus = actStatus;
    }

    /**
     * 获取idenftion
     * @return
     */
    public Long getIdenftion() {
        return idenftion;
    }

    /**
     * 设置idenftion
     * @param idenftion idenftion
     */
    public void setIdenftion(Long idenftion) {
        this.idenftion = idenftion;
    }

    /**
     * 获取tag
     * @return
     */
    public String getTag() {
        return tag;
    }

    /**
     * 设置tag
     * @param tag tag
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 获取picturePath
     * @return
     */
    public String getPicturePath() {
        return picturePath;
    }

    /**
     * 设置picturePath
     * @param picturePath picturePath
     */
    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    /**
     * 获取receiptuNum
     * @return
     */
    public String getReceiptuNum() {
        return receiptuNum;
    }

    /**
     * 设置receiptuNum
     * @param receiptuNum receiptuNum
     */
    public void setReceiptuNum(String receiptuNum) {
        this.receiptuNum = receiptuNum;
    }

    /**
     * 获取loginCount
     * @return
     */
    public Long getLoginCount() {
        return loginCount;
    }

    /**
     * 设置loginCount
     * @param loginCount loginCount
     */
    public void setLoginCount(Long loginCount) {
        this.loginCount = loginCount;
    }

    /**
     * 获取lastLoginDate
     * @return
     */
    public String getLastLoginDate() {
        return lastLoginDate;
    }

    /**
     * 设置lastLoginDate
     * @param lastLoginDate lastLoginDate
     */
    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    /**
     * 获取lastLoginTime
     * @return
     */
    public String getLastLoginTime() {
        return lastLoginTime;
    }

    /**
     * 设置lastLoginTime
     * @param lastLoginTime lastLoginTime
     */
    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    /**
     * 获取dsCreateUser
     * @return
     */
    public String getDsCreateUser() {
        return dsCreateUser;
    }

    /**
     * 设置dsCreateUser
     * @param dsCreateUser dsCreateUser
     */
    public void setDsCreateUser(String dsCreateUser) {
        this.dsCreateUser = dsCreateUser;
    }

    /**
     * 获取dsCreateDate
     * @return
     */
    public String getDsCreateDate() {
        return dsCreateDate;
    }

    /**
     * 设置dsCreateDate
     * @param dsCreateDate dsCreateDate
     */
    public void setDsCreateDate(String dsCreateDate) {
        this.dsCreateDate = dsCreateDate;
    }

    /**
     * 获取dsModUser
     * @return
     */
    public String getDsModUser() {
        return dsModUser;
    }

    /**
     * 设置dsModUser
     * @param dsModUser dsModUser
     */
    public void setDsModUser(String dsModUser) {
        this.dsModUser = dsModUser;
    }

    /**
     * 获取dsModDate
     * @return
     */
    public String getDsModDate() {
        return dsModDate;
    }

    /**
     * 设置dsModDate
     * @param dsModDate dsModDate
     */
    public void setDsModDate(String dsModDate) {
        this.dsModDate = dsModDate;
    }

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

}
