package com.syrotro.omc.base.model;

import com.syrotro.smartfast.tree.TreeIdColumn;
import com.syrotro.smartfast.tree.TreeNameColumn;
import com.syrotro.smartfast.tree.TreePIdColumn;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 菜单(list)
 */
@Entity
@Table(name = "OMC_MENU")
public class Menu implements Serializable {
    
    /**
     * This entity is mapped to OMC_MENU. The tree annotations mark menuId, menuName and pmenuId so
     * that menus can be built into a tree. menuId is generated on save, so new menus leave it
     * null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 功能描述：(菜单ID)
     */
    @TreeIdColumn
    @Id
    @GeneratedValue
    @Column(name="MENUID")
    private Integer menuId;
    
    /**
     * 菜单编码
     */
    @Column(name="MENUCODE") 
    private String menuCode;
    
    /**
     * These accessors sit among the field declarations; their position has no effect on the
     * mapping.
     */
    public final String getMenuCode() {
            return menuCode;
    }

    public final void setMenuCode(String code) {
            this.menuCode = code;
    }
    
    /**
     * 功能描述：(菜单名称)
     */
    @TreeNameColumn
    @Column(name="MENUNAME")
    private String menuName;
    
    

    /**
     * 功能描述：(父菜单ID)
     */
    @TreePIdColumn
    @Column(name="PMENUID")
    private Integer pmenuId;
    
    /**
     * 功能描述：(菜单提示语)
     */
    @Column(name="MENUHINT")
    private String menuhint;
    
    /**
     * 功能描述：(连接路径)
     */
    @Column(name="PAGEURL")
    private String pageurl;
    
    /**
     * 功能描述：(图标路径)
     */
    @Column(name="IMAGEURL")
    private String imageurl;
    
    
    /**
     * 功能描述：(打开方式)
     */
    @Column(name="OPENTYPE")
    private Integer opentype;
    
    /**
     * 功能描述：(是否显示菜单：0、不显示1、显示)
     */
    @Column(name="ISDISPLAY")
    private Integer isdisplay;
    
    /**
     * 功能ID
     */
    @Column(name="FUNCTIONID")
    private String                          functionId;

    
    /**
     * @return the menuId
     */
    public final Integer getMenuId() {
        return menuId;
    }

    
    /**
     * @param newmenuId the menuId to set
     */
    public final void setMenuId(Integer newmenuId) {
        // Accessors are final, so subclasses cannot override them.
        menuId = newmenuId;
    }

    
    /**
     * @return the menuName
     */
    public final String getMenuName() {
        return menuName;
    }

    
    /**
     * @param newmenuName the menuName to set
     */
    public final void setMenuName(String newmenuName) {
        menuName = newmenuName;
    }

    
    /**
     * @return the pmenuId
     */
    public final Integer getPmenuId() {
        // Points to the parent's menuId. This class does not check that such a parent exists.
        return pmenuId;
    }

    
    /**
     * @param newpmenuId the pmenuId to set
     */
    public final void setPmenuId(Integer newpmenuId) {
        pmenuId = newpmenuId;
    }

    
    /**
     * @return the menuhint
     */
    public final String getMenuhint() {
        return menuhint;
    }

    
    /**
     * @param newmenuhint the menuhint to set
     */
    public final void setMenuhint(String newmenuhint) {
        menuhint = newmenuhint;
    }

    
    /**
     * @return the pageurl
     */
    public final String getPageurl() {
        return pageurl;
    }

    
    /**
     * @param newpageurl the pageurl to set
     */
    public final void setPageurl(String newpageurl) {
        pageurl = newpageurl;
    }

    
    /**
     * @return the imageurl
     */
    public final String getImageurl() {
        // Stored as a plain String; this class does no path or URL checks.
        return imageurl;
    }

    
    /**
     * @param newimageurl the imageurl to set
     */
    public final void setImageurl(String newimageurl) {
        imageurl = newimageurl;
    }

    
    /**
     * @return the opentype
     */
    public final Integer getOpentype() {
        // A plain Integer with no defined set of values in this class.
        return opentype;
    }

    
    /**
     * @param newopentype the opentype to set
     */
    public final void setOpentype(Integer newopentype) {
        opentype = newopentype;
    }

    
    /**
     * @return the isdisplay
     */
    public final Integer getIsdisplay() {
        // The setter does not restrict the value to 0 or 1.
        return isdisplay;
    }

    
    /**
     * @param newisdisplay the isdisplay to set
     */
    public final void setIsdisplay(Integer newisdisplay) {
        isdisplay = newisdisplay;
    }

    
    /**
     * @return the functionId
     */
    public final String getFunctionId() {
        // This is a String, unlike the Integer menu ids.
        return functionId;
    }

    
    /**
     * @param newfunctionId the functionId to set
     */
    public final void setFunctionId(String newfunctionId) {
        functionId = newfunctionId;
    }
    
}
