package com.syrotro.omc.community.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 市民网页信息表Model类.
 *
 */
@Entity
@Table(name = "WEBSITE_INFO")
public class SmwyInfo implements Serializable {
    /**
     * Fixed at 1. Changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 标识ID.
     */
    @Id
    @Column(name = "ID")
    private String id;
    /**
     * 回复的帖子ID.
     */
    @Column(name = "FID")
    private String fid;
    /**
     * 用户名字.
     */
    @Column(name = "USERNAME")
    private String userName;
    /**
     * 用户头像.
     */
    @Column(name = "USERICO")
    private String userICO;
    /**
     * 用户类型.
     */
    @Column(name = "USERTYPE")
    private String userType;
    /**
     * 留言内容.
     */
    @Column(name = "CONTENT")
    private String content;
    /**
     * 留言时间.
     */
    @Column(name = "[DATE]")
    private Date date;
    /**
     * 平台来源.
     */
    @Column(name = "[FROM]")
    private String from;
    /**
     * 回复数.
     */
    @Column(name = "REPLYCNT")
    private Long replycnt;
    /**
     * 是否公开.
     */
    @Column(name = "ISPUBLIC")
    private Long isPublic;
    /**
     * 是否删除.
     */
    @Column(name = "ISDELETED")
    private Long isDelete;

    /**
     * 创建者编码.
     */
    @Column(name = "DS_CREATEUSER")
    private String dsCreateUser;
    /**
     * 创建日期.
     */
    @Column(name = "DS_CREATEDATE")
    private Date dsCreateDate;
    /**
     * 修改者编码.
     */
    @Column(name = "DS_MODUSER")
    private String dsModUser;
    /**
     * 修改日期.
     */
    @Column(name = "DS_MODDATE")
    private Date dsModDate;
    /**
     * MD5.
     */
    @Column(name = "MD5CODE")
    private String MD5Code;
    /**
     * 关键字.
     */
    @Column(name = "KEYWORD")
    private String keyWord;
    /**
     * 证件号码.
     */
    @Column(name = "IDNUMBER")
    private String idNumber;
    /**
     * 项目来源.
     */
    @Column(name = "PROJECTFROM")
    private String projectFrom;
    /**
     * 留言类型.
     */
    @Column(name = "MSG_TYPE")
    private Long msgType;
    /**
     * 发送标志.
     */
    @Column(name = "SEND")
    private String send;
    /**
     * 是否还能回复.
     */
    @Column(name = "ISOPEN")
    private Long isOpen;
    /**
     * 是否是追评.
     */
    @Column(name = "ISAPPEND")
    private Long isAppEnd;

    /**
     * 链接地址.
     */
    @Column(name = "URL")
    private String url;

    /**
     * @return the id
     */
    public String getId() {
        // There is no @GeneratedValue on the ID, so the caller must set it before the entity is
        // persisted.
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the fid
     */
    public String getFid() {
        // Holds the ID of the post being replied to. It is a plain string, so no referenced row is
        // loaded or checked.
        return fid;
    }

    /**
     * @param fid
     *            the fid to set
     */
    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName
     *            the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return the userICO
     */
    public String getUserICO() {
        return userICO;
    }

    /**
     * @param userICO
     *            the userICO to set
     */
    public void setUserICO(String userICO) {
        this.userICO = userICO;
    }

    /**
     * @return the userType
     */
    public String getUserType() {
        return userType;
    }

    /**
     * @param userType
     *            the userType to set
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the date
     */
    public Date getDate() {
        // The column is written as [DATE] because DATE is a reserved word. Square-bracket quoting
        // is SQL Server syntax, and other databases reject it.
        return date;
    }

    /**
     * @param date
     *            the date to set
     */
    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * @return the from
     */
    public String getFrom() {
        // Like [DATE], the column name [FROM] is bracketed because FROM is a reserved word.
        return from;
    }

    /**
     * @param from
     *            the from to set
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * @return the replycnt
     */
    public Long getReplycnt() {
        // The reply count is stored as given. Nothing here keeps it equal to the number of rows
        // whose fid points at this one.
        return replycnt;
    }

    /**
     * @param replycnt
     *            the replycnt to set
     */
    public void setReplycnt(Long replycnt) {
        this.replycnt = replycnt;
    }

    /**
     * @return the isPublic
     */
    public Long getIsPublic() {
        // The flags isPublic, isDelete, isOpen and isAppEnd are boxed Longs, so each can be null.
        // Unboxing a null one throws NullPointerException.
        return isPublic;
    }

    /**
     * @param isPublic
     *            the isPublic to set
     */
    public void setIsPublic(Long isPublic) {
        this.isPublic = isPublic;
    }

    /**
     * @return the isDelete
     */
    public Long getIsDelete() {
        // Maps the ISDELETED column. Field access lets the field name differ from the column.
        return isDelete;
    }

    /**
     * @param isDelete
     *            the isDelete to set
     */
    public void setIsDelete(Long isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * @return the dsCreateUser
     */
    public String getDsCreateUser() {
        return dsCreateUser;
    }

    /**
     * @param dsCreateUser
     *            the dsCreateUser to set
     */
    public void setDsCreateUser(String dsCreateUser) {
        this.dsCreateUser = dsCreateUser;
    }

    /**
     * @return the dsCreateDate
     */
    public Date getDsCreateDate() {
        // The audit fields are filled only through these setters. Nothing here stamps the create
        // or modify dates automatically.
        return dsCreateDate;
    }

    /**
     * @param dsCreateDate
     *            the dsCreateDate to set
     */
    public void setDsCreateDate(Date dsCreateDate) {
        this.dsCreateDate = dsCreateDate;
    }

    /**
     * @return the dsModUser
     */
    public String getDsModUser() {
        return dsModUser;
    }

    /**
     * @param dsModUser
     *            the dsModUser to set
     */
    public void setDsModUser(String dsModUser) {
        this.dsModUser = dsModUser;
    }

    /**
     * @return the dsModDate
     */
    public Date getDsModDate() {
        return dsModDate;
    }

    /**
     * @param dsModDate
     *            the dsModDate to set
     */
    public void setDsModDate(Date dsModDate) {
        this.dsModDate = dsModDate;
    }

    /**
     * @return the mD5Code
     */
    public String getMD5Code() {
        // The value is stored as given. Nothing here computes it or checks it against the content.
        return MD5Code;
    }

    /**
     * @param mD5Code
     *            the mD5Code to set
     */
    public void setMD5Code(String mD5Code) {
        // The parameter and field differ only in the case of the first letter, so this assigns the
        // field. A parameter named MD5Code would assign the parameter to itself.
        MD5Code = mD5Code;
    }

    /**
     * @return the keyWord
     */
    public String getKeyWord() {
        return keyWord;
    }

    /**
     * @param keyWord
     *            the keyWord to set
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * @return the idNumber
     */
    public String getIdNumber() {
        return idNumber;
    }

    /**
     * @param idNumber
     *            the idNumber to set
     */
    public void setIdNumber(String idNumber) {
        // The identity-document number is held as given, with no format check.
        this.idNumber = idNumber;
    }

    /**
     * @return the projectFrom
     */
    public String getProjectFrom() {
        return projectFrom;
    }

    /**
     * @param projectFrom
     *            the projectFrom to set
     */
    public void setProjectFrom(String projectFrom) {
        this.projectFrom = projectFrom;
    }

    /**
     * @return the msgType
     */
    public Long getMsgType() {
        // The message type is a numeric code whose values are not fixed here. It is null until
        // set.
        return msgType;
    }

    /**
     * @param msgType
     *            the msgType to set
     */
    public void setMsgType(Long msgType) {
        this.msgType = msgType;
    }

    /**
     * @return the send
     */
    public String getSend() {
        return send;
    }

    /**
     * @param send
     *            the send to set
     */
    public void setSend(String send) {
        this.send = send;
    }

    /**
     * @return the isOpen
     */
    public Long getIsOpen() {
        return isOpen;
    }

    /**
     * @param isOpen
     *            the isOpen to set
     */
    public void setIsOpen(Long isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * @return the isAppEnd
     */
    public Long getIsAppEnd() {
        return isAppEnd;
    }

    /**
     * @param isAppEnd
     *            the isAppEnd to set
     */
    public void setIsAppEnd(Long isAppEnd) {
        this.isAppEnd = isAppEnd;
    }

    /**
     * The link is kept as plain text. Nothing here checks its form.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
