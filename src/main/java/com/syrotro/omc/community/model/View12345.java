package com.syrotro.omc.community.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * @Description: 12345投诉视图数据
 * 
 */
@Entity
@Table(name = "website_12345_view")
public class View12345 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Backed by website_12345_view. The persistence context keeps one instance per id, so if the
     * view ever yields two rows with the same id, a query returns the first row's data for both.
     */
    @Id
    @Column(name = "id")
    private Integer id;// ID

    @Column(name = "refertheme")
    private String refertheme;// 投诉主题

    /**
     * Only this field is named in upper case. Its accessors are getREFERCONTENT and
     * setREFERCONTENT, and JPQL must name it REFERCONTENT.
     */
    @Column(name = "REFERCONTENT")
    private String REFERCONTENT;// 投诉内容

    @Column(name = "departmentname")
    private String departmentname;// 处理部门

    @Column(name = "currstatus")
    private String currstatus;// 现状

    @Column(name = "dealcontent")
    private String dealcontent;// 回复内容

    @Column(name = "dealattachname")
    private String dealattachname;// 回复附件

    @Column(name = "refertime")
    private Date refertime;// 投诉时间

    @Column(name = "username")
    private String username;// 用户名

    @Column(name = "email")
    private String email;// 用户电邮

    @Column(name = "shenfz")
    private String shenfz;// 身份证号

    @Column(name = "refercode")
    private String refercode;// 投诉编号

    @Transient
    private String managers;

    /**
     * getter method
     * @see com.syrotro.omc.community.model.View12345.id
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.View12345.id
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.View12345.refertheme
     * @return the refertheme
     */
    public String getRefertheme() {
        return refertheme;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.View12345.refertheme
     * @param refertheme the refertheme to set
     */
    public void setRefertheme(String refertheme) {
        this.refertheme = refertheme;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.View12345.REFERCONTENT
     * @return the rEFERCONTENT
     */
    public String getREFERCONTENT() {
        return REFERCONTENT;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.View12345.REFERCONTENT
     * @param rEFERCONTENT the rEFERCONTENT to set
     */
    public void setREFERCONTENT(String rEFERCONTENT) {
        // Parameter rEFERCONTENT differs from the field REFERCONTENT, so the unqualified
        // assignment reaches the field. Naming the parameter REFERCONTENT would make this a
        // self-assignment.
        REFERCONTENT = rEFERCONTENT;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.View12345.departmentname
     * @return the departmentname
     */
    public String getDepartmentname() {
        return departmentname;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.View12345.departmentname
     * @param departmentname the departmentname to set
     */
    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.View12345.currstatus
     * @return the currstatus
     */
    public String getCurrstatus() {
        return currstatus;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.View12345.currstatus
     * @param currstatus the currstatus to set
     */
    public void setCurrstatus(String currstatus) {
        this.currstatus = currstatus;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.View12345.dealcontent
     * @return the dealcontent
     */
    public String getDealcontent() {
        return dealcontent;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.View12345.dealcontent
     * @param dealcontent the dealcontent to set
     */
    public void setDealcontent(String dealcontent) {
        this.dealcontent = dealcontent;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.View12345.dealattachname
     * @return the dealattachname
     */
    public String getDealattachname() {
        return dealattachname;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.View12345.dealattachname
     * @param dealattachname the dealattachname to set
     */
    public void setDealattachname(String dealattachname) {
        this.dealattachname = dealattachname;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.View12345.refertime
     * @return the refertime
     */
    public Date getRefertime() {
        // Returns the stored Date itself, not a copy, so a caller that changes the returned object
        // changes this instance as well.
        return refertime;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.View12345.refertime
     * @param refertime the refertime to set
     */
    public void setRefertime(Date refertime) {
        this.refertime = refertime;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.View12345.username
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.View12345.username
     * @param username the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.View12345.email
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.View12345.email
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.View12345.shenfz
     * @return the shenfz
     */
    public String getShenfz() {
        return shenfz;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.View12345.shenfz
     * @param shenfz the shenfz to set
     */
    public void setShenfz(String shenfz) {
        this.shenfz = shenfz;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.View12345.refercode
     * @return the refercode
     */
    public String getRefercode() {
        return refercode;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.View12345.refercode
     * @param refercode the refercode to set
     */
    public void setRefercode(String refercode) {
        this.refercode = refercode;
    }

    /**
     * getter method
     * @see com.syrotro.omc.community.model.View12345.managers
     * @return the managers
     */
    public String getManagers() {
        return managers;
    }

    /**
     * setter method
     * @see com.syrotro.omc.community.model.View12345.managers
     * @param managers the managers to set
     */
    public void setManagers(String managers) {
        // managers lives only in memory; setting it never reaches the database.
        this.managers = managers;
    }
}
