/*
 * Maps one row of the WEBSITE_USER_WATER table to a JPA entity. Because @Id sits on a field, the
 * provider reads and writes the fields directly, and the getters and setters only serve
 * application code. Nothing here generates or defaults a value, so every column comes either from
 * the caller or from the loaded row.
 */
package com.syrotro.omc.community.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="WEBSITE_USER_WATER")
public class WaterMeterUser implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * ID is the primary key and has no generator, so it must be set before the entity is
	 * persisted.
	 */
	@Id
	@Column(name="ID")
	private String ID;
	
	@Column(name="IDNUMBER")
	private String IDNUMBER;
	
	@Column(name="USER_ID")
	private String USER_ID;
	
	@Column(name="DS_CREATEUSER")
	private String DS_CREATEUSER;
	
	@Column(name="ISDELETED")
	private String ISDELETED;
	
	/**
	 * The getters return the stored Date objects themselves, so mutating a returned date changes
	 * this entity's state.
	 */
	@Column(name="DS_CREATEDATE")
	private Date DS_CREATEDATE;
	
	@Column(name="DS_MODUSER")
	private String DS_MODUSER;
	
	@Column(name="DS_MODDATE")
	private Date DS_MODDATE;
	

	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getIDNUMBER() {
		return IDNUMBER;
	}
	public void setIDNUMBER(String iDNUMBER) {
		IDNUMBER = iDNUMBER;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getDS_CREATEUSER() {
		return DS_CREATEUSER;
	}
	public void setDS_CREATEUSER(String dS_CREATEUSER) {
		DS_CREATEUSER = dS_CREATEUSER;
	}
	public String getISDELETED() {
		return ISDELETED;
	}
	public void setISDELETED(String iSDELETED) {
		ISDELETED = iSDELETED;
	}
	public Date getDS_CREATEDATE() {
		return DS_CREATEDATE;
	}
	public void setDS_CREATEDATE(Date dS_CREATEDATE) {
		DS_CREATEDATE = dS_CREATEDATE;
	}
	public String getDS_MODUSER() {
		return DS_MODUSER;
	}
	public void setDS_MODUSER(String dS_MODUSER) {
		DS_MODUSER = dS_MODUSER;
	}
	public Date getDS_MODDATE() {
		return DS_MODDATE;
	}
	public void setDS_MODDATE(Date dS_MODDATE) {
		DS_MODDATE = dS_MODDATE;
	}
	
	
}
