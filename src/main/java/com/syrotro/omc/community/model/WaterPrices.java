/*
 * Maps one row of the EX_ZH_SHUIWU_02_SFSJ table as a JPA entity with field access, because @Id is
 * placed on a field, so the provider reads and writes columns directly and the accessors serve
 * only application code. The row holds S_-prefixed String and Date columns, some C_ text and date
 * columns, and many N_ whole-number columns, several repeating with suffixes 1 to 5. Only the
 * primary key is filled automatically: a @PrePersist callback sets S_GUID just before insert when
 * the caller left it null, and every other column is stored exactly as set.
 */
package com.syrotro.omc.community.model;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.PrePersist;
import javax.persistence.Table;

/**
 * equals and hashCode are not overridden, so two instances carrying the same S_GUID are different
 * objects to equals; inside one persistence context the provider keeps a single instance per key.
 */
@Entity
@Table(name = "EX_ZH_SHUIWU_02_SFSJ")
public class WaterPrices implements Serializable {

	/**
	 * The fixed value stops Java serialization from deriving an ID from the class shape, so
	 * streams from a class with added or removed fields still deserialize, and missing fields come
	 * back as null.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Primary key: either set it before persisting, or leave it null so generateS_GUID supplies a
	 * 32-character value. The provider tracks a managed instance by this key.
	 */
	@Id
    @Column(name = "S_GUID")
    private String S_GUID; 
    
    /**
     * Neither S_CREATION_TIME nor S_LAST_UPDATED is set automatically, since the callback below
     * only touches S_GUID, so callers must fill them if they need them.
     */
    @Column(name = "S_CREATION_TIME")
    private Date S_CREATION_TIME;
    
    @Column(name = "S_LAST_UPDATED")
    private Date S_LAST_UPDATED;
    
    /**
     * The three status columns and the two node columns are free-form Strings, and this class
     * checks them against no set of allowed values.
     */
    @Column(name = "S_STATUS")
    private String S_STATUS;
    
    @Column(name = "S_TRANS_STATUS")
    private String S_TRANS_STATUS;
    
    @Column(name = "S_ROUTE_STATUS")
    private String S_ROUTE_STATUS;
    
    @Column(name = "S_SRC_NODE")
    private String S_SRC_NODE;
    
    @Column(name = "S_DEST_NODE")
    private String S_DEST_NODE;
    
    @Column(name = "C_HH")
    private String C_HH;
    
    /**
     * C_ID2, N_BCCM2, N_SCCM2 and N_SL2 form a suffix-2 group. Their suffix-1 counterparts C_ID1,
     * N_BCCM1, N_SCCM1 and N_SL1 are declared at the end of the class; field order has no effect
     * on the column mapping.
     */
    @Column(name = "C_ID2")
    private String C_ID2;
    
    /**
     * Every N_ column is a boxed Long so that a database NULL loads as null instead of having no
     * primitive to fit. Check for null before unboxing or doing arithmetic, or a
     * NullPointerException follows. Long holds whole numbers only.
     */
    @Column(name = "N_BCCM2")
    private Long N_BCCM2;
    
    @Column(name = "N_SCCM2")
    private Long N_SCCM2;
    
    @Column(name = "N_SL2")
    private Long N_SL2;
    
    @Column(name = "N_FTSL")
    private Long N_FTSL;
    
    /**
     * N_SLHJ is stored exactly as set. No code here derives it from the other N_ columns, so any
     * relation among them is kept only by whoever fills the row.
     */
    @Column(name = "N_SLHJ")
    private Long N_SLHJ;
    
    /**
     * C_YSXZn, N_BLn, N_JFSLn, N_SJn and N_JEn repeat for n = 1 to 5 as separate columns rather
     * than a collection, so a sixth group would need new fields, mappings and accessors. C_DZ,
     * C_GG and C_JFZQ sit inside groups 1, 3 and 5 but are not part of the pattern.
     */
    @Column(name = "C_YSXZ1")
    private String C_YSXZ1;
    
    @Column(name = "N_BL1")
    private Long N_BL1;
    
    @Column(name = "N_JFSL1")
    private Long N_JFSL1;
    
    @Column(name = "N_SJ1")
    private Long N_SJ1;
    
    @Column(name = "C_DZ")
    private String C_DZ;
    
    @Column(name = "N_JE1")
    private Long N_JE1;
    
    @Column(name = "C_YSXZ2")
    private String C_YSXZ2;
    
    @Column(name = "N_BL2")
    private Long N_BL2;
    
    @Column(name = "N_JFSL2")
    private Long N_JFSL2;
    
    @Column(name = "N_SJ2")
    private Long N_SJ2;
    
    @Column(name = "N_JE2")
    private Long N_JE2;
    
    @Column(name = "C_YSXZ3")
    private String C_YSXZ3;
    
    @Column(name = "N_BL3")
    private Long N_BL3;
    
    @Column(name = "N_JFSL3")
    private Long N_JFSL3;
    
    @Column(name = "N_SJ3")
    private Long N_SJ3;
    
    @Column(name = "C_GG")
    private String C_GG;
    
    @Column(name = "N_JE3")
    private Long N_JE3;
    
    @Column(name = "C_YSXZ4")
    private String C_YSXZ4;
    
    @Column(name = "N_BL4")
    private Long N_BL4;
    
    @Column(name = "N_JFSL4")
    private Long N_JFSL4;
    
    @Column(name = "N_SJ4")
    private Long N_SJ4;
    
    @Column(name = "N_JE4")
    private Long N_JE4;
    
    @Column(name = "C_YSXZ5")
    private String C_YSXZ5;
    
    @Column(name = "N_BL5")
    private Long N_BL5;
    
    @Column(name = "N_JFSL5")
    private Long N_JFSL5;
    
    @Column(name = "N_SJ5")
    private Long N_SJ5;
    
    @Column(name = "C_JFZQ")
    private String C_JFZQ;
    
    @Column(name = "N_JE5")
    private Long N_JE5;
    
    @Column(name = "N_FTJE")
    private Long N_FTJE;
    
    @Column(name = "N_FTSJ")
    private Long N_FTSJ;
    
    @Column(name = "N_WYJ")
    private Long N_WYJ;
    
    @Column(name = "N_ECJYF")
    private Long N_ECJYF;
    
    @Column(name = "N_SFHJ")
    private Long N_SFHJ;
    
    @Column(name = "N_WSF")
    private Long N_WSF;
    
    @Column(name = "N_LJF")
    private Long N_LJF;
    
    @Column(name = "N_DSFHJ")
    private Long N_DSFHJ;
    
    @Column(name = "N_LSSF")
    private Long N_LSSF;
    
    /**
     * C_CB and C_CBRQ are Dates, although the other C_ columns here are text. Their getters return
     * the held instance, so mutating it alters this entity.
     */
    @Column(name = "C_CB")
    private Date C_CB;
    
    @Column(name = "N_LSWSF")
    private Long N_LSWSF;
    
    @Column(name = "N_LSLJF")
    private Long N_LSLJF;
    
    @Column(name = "N_LSECJYF")
    private Long N_LSECJYF;
    
    @Column(name = "N_LSHJ")
    private Long N_LSHJ;
    
    /**
     * N_ZHJ is a plain stored column like every other N_ value; no getter computes it from other
     * fields.
     */
    @Column(name = "N_ZHJ")
    private Long N_ZHJ;
    
    /**
     * C_WYJ is a text column separate from the Long N_WYJ, and this class does not keep the two in
     * step.
     */
    @Column(name = "C_WYJ")
    private String C_WYJ;
    
    @Column(name = "C_WXTS")
    private String C_WXTS;
    
    @Column(name = "C_CBRQ")
    private Date C_CBRQ;
    
    @Column(name = "C_ID1")
    private String C_ID1;
    
    @Column(name = "N_BCCM1")
    private Long N_BCCM1;
    
    @Column(name = "N_SCCM1")
    private Long N_SCCM1;
    
    @Column(name = "N_SL1")
    private Long N_SL1;
    
    /**
     * 生成标识ID.
     */
    @PrePersist
    private void generateS_GUID() {
        // The null check keeps a key the caller already assigned, so a row persisted with a chosen
        // S_GUID stores that key unchanged.
        if (S_GUID == null) {
            // A random UUID in its 36-character form, such as
            // 123e4567-e89b-12d3-a456-426614174000, loses its four hyphens and becomes the 32 hex
            // characters 123e4567e89b12d3a456426614174000.
            S_GUID = UUID.randomUUID().toString().replace("-", "");
        }
    }

	/**
	 * On a new instance this returns null until persist runs the callback, unless setS_GUID was
	 * called first.
	 */
	public String getS_GUID() {
		return S_GUID;
	}

	public void setS_GUID(String s_GUID) {
		S_GUID = s_GUID;
	}

	public Date getS_CREATION_TIME() {
		return S_CREATION_TIME;
	}

	public void setS_CREATION_TIME(Date s_CREATION_TIME) {
		S_CREATION_TIME = s_CREATION_TIME;
	}

	public Date getS_LAST_UPDATED() {
		return S_LAST_UPDATED;
	}

	public void setS_LAST_UPDATED(Date s_LAST_UPDATED) {
		S_LAST_UPDATED = s_LAST_UPDATED;
	}

	public String getS_STATUS() {
		return S_STATUS;
	}

	public void setS_STATUS(String s_STATUS) {
		S_STATUS = s_STATUS;
	}

	public String getS_TRANS_STATUS() {
		return S_TRANS_STATUS;
	}

	public void setS_TRANS_STATUS(String s_TRANS_STATUS) {
		S_TRANS_STATUS = s_TRANS_STATUS;
	}

	public String getS_ROUTE_STATUS() {
		return S_ROUTE_STATUS;
	}

	public void setS_ROUTE_STATUS(String s_ROUTE_STATUS) {
		S_ROUTE_STATUS = s_ROUTE_STATUS;
	}

	public String getS_SRC_NODE() {
		return S_SRC_NODE;
	}

	public void setS_SRC_NODE(String s_SRC_NODE) {
		S_SRC_NODE = s_SRC_NODE;
	}

	public String getS_DEST_NODE() {
		return S_DEST_NODE;
	}

	public void setS_DEST_NODE(String s_DEST_NODE) {
		S_DEST_NODE = s_DEST_NODE;
	}

	public String getC_HH() {
		return C_HH;
	}

	public void setC_HH(String c_HH) {
		C_HH = c_HH;
	}

	public String getC_ID2() {
		return C_ID2;
	}

	public void setC_ID2(String c_ID2) {
		C_ID2 = c_ID2;
	}

	public Long getN_BCCM2() {
		return N_BCCM2;
	}

	public void setN_BCCM2(Long n_BCCM2) {
		N_BCCM2 = n_BCCM2;
	}

	public Long getN_SCCM2() {
		return N_SCCM2;
	}

	public void setN_SCCM2(Long n_SCCM2) {
		N_SCCM2 = n_SCCM2;
	}

	public Long getN_SL2() {
		return N_SL2;
	}

	public void setN_SL2(Long n_SL2) {
		N_SL2 = n_SL2;
	}

	public Long getN_FTSL() {
		return N_FTSL;
	}

	public void setN_FTSL(Long n_FTSL) {
		N_FTSL = n_FTSL;
	}

	public Long getN_SLHJ() {
		return N_SLHJ;
	}

	public void setN_SLHJ(Long n_SLHJ) {
		N_SLHJ = n_SLHJ;
	}

	public String getC_YSXZ1() {
		return C_YSXZ1;
	}

	public void setC_YSXZ1(String c_YSXZ1) {
		C_YSXZ1 = c_YSXZ1;
	}

	public Long getN_BL1() {
		return N_BL1;
	}

	public void setN_BL1(Long n_BL1) {
		N_BL1 = n_BL1;
	}

	public Long getN_JFSL1() {
		return N_JFSL1;
	}

	public void setN_JFSL1(Long n_JFSL1) {
		N_JFSL1 = n_JFSL1;
	}

	public Long getN_SJ1() {
		return N_SJ1;
	}

	public void setN_SJ1(Long n_SJ1) {
		N_SJ1 = n_SJ1;
	}

	public String getC_DZ() {
		return C_DZ;
	}

	public void setC_DZ(String c_DZ) {
		C_DZ = c_DZ;
	}

	public Long getN_JE1() {
		return N_JE1;
	}

	public void setN_JE1(Long n_JE1) {
		N_JE1 = n_JE1;
	}

	public String getC_YSXZ2() {
		return C_YSXZ2;
	}

	public void setC_YSXZ2(String c_YSXZ2) {
		C_YSXZ2 = c_YSXZ2;
	}

	public Long getN_BL2() {
		return N_BL2;
	}

	public void setN_BL2(Long n_BL2) {
		N_BL2 = n_BL2;
	}

	public Long getN_JFSL2() {
		return N_JFSL2;
	}

	public void setN_JFSL2(Long n_JFSL2) {
		N_JFSL2 = n_JFSL2;
	}

	public Long getN_SJ2() {
		return N_SJ2;
	}

	public void setN_SJ2(Long n_SJ2) {
		N_SJ2 = n_SJ2;
	}

	public Long getN_JE2() {
		return N_JE2;
	}

	public void setN_JE2(Long n_JE2) {
		N_JE2 = n_JE2;
	}

	public String getC_YSXZ3() {
		return C_YSXZ3;
	}

	public void setC_YSXZ3(String c_YSXZ3) {
		C_YSXZ3 = c_YSXZ3;
	}

	public Long getN_BL3() {
		return N_BL3;
	}

	public void setN_BL3(Long n_BL3) {
		N_BL3 = n_BL3;
	}

	public Long getN_JFSL3() {
		return N_JFSL3;
	}

	public void setN_JFSL3(Long n_JFSL3) {
		N_JFSL3 = n_JFSL3;
	}

	public Long getN_SJ3() {
		return N_SJ3;
	}

	public void setN_SJ3(Long n_SJ3) {
		N_SJ3 = n_SJ3;
	}

	public String getC_GG() {
		return C_GG;
	}

	public void setC_GG(String c_GG) {
		C_GG = c_GG;
	}

	public Long getN_JE3() {
		return N_JE3;
	}

	public void setN_JE3(Long n_JE3) {
		N_JE3 = n_JE3;
	}

	public String getC_YSXZ4() {
		return C_YSXZ4;
	}

	public void setC_YSXZ4(String c_YSXZ4) {
		C_YSXZ4 = c_YSXZ4;
	}

	public Long getN_BL4() {
		return N_BL4;
	}

	public void setN_BL4(Long n_BL4) {
		N_BL4 = n_BL4;
	}

	public Long getN_JFSL4() {
		return N_JFSL4;
	}

	public void setN_JFSL4(Long n_JFSL4) {
		N_JFSL4 = n_JFSL4;
	}

	public Long getN_SJ4() {
		return N_SJ4;
	}

	public void setN_SJ4(Long n_SJ4) {
		N_SJ4 = n_SJ4;
	}

	public Long getN_JE4() {
		return N_JE4;
	}

	public void setN_JE4(Long n_JE4) {
		N_JE4 = n_JE4;
	}

	public String getC_YSXZ5() {
		return C_YSXZ5;
	}

	public void setC_YSXZ5(String c_YSXZ5) {
		C_YSXZ5 = c_YSXZ5;
	}

	/**
	 * The group-5 accessors come in the order JFSL, SJ, BL, unlike the field order; this has no
	 * effect on mapping or behaviour.
	 */
	public Long getN_JFSL5() {
		return N_JFSL5;
	}

	public void setN_JFSL5(Long n_JFSL5) {
		N_JFSL5 = n_JFSL5;
	}

	public Long getN_SJ5() {
		return N_SJ5;
	}

	public void setN_SJ5(Long n_SJ5) {
		N_SJ5 = n_SJ5;
	}

	public Long getN_BL5() {
		return N_BL5;
	}

	public void setN_BL5(Long n_BL5) {
		N_BL5 = n_BL5;
	}

	public String getC_JFZQ() {
		return C_JFZQ;
	}

	public void setC_JFZQ(String c_JFZQ) {
		C_JFZQ = c_JFZQ;
	}

	public Long getN_JE5() {
		return N_JE5;
	}

	public void setN_JE5(Long n_JE5) {
		N_JE5 = n_JE5;
	}

	public Long getN_FTSJ() {
		return N_FTSJ;
	}

	public void setN_FTSJ(Long n_FTSJ) {
		N_FTSJ = n_FTSJ;
	}

	public Long getN_FTJE() {
		return N_FTJE;
	}

	public void setN_FTJE(Long n_FTJE) {
		N_FTJE = n_FTJE;
	}

	public Long getN_WYJ() {
		return N_WYJ;
	}

	public void setN_WYJ(Long n_WYJ) {
		N_WYJ = n_WYJ;
	}

	public Long getN_SFHJ() {
		return N_SFHJ;
	}

	public void setN_SFHJ(Long n_SFHJ) {
		N_SFHJ = n_SFHJ;
	}

	public Long getN_ECJYF() {
		return N_ECJYF;
	}

	public void setN_ECJYF(Long n_ECJYF) {
		N_ECJYF = n_ECJYF;
	}

	public Long getN_WSF() {
		return N_WSF;
	}

	public void setN_WSF(Long n_WSF) {
		N_WSF = n_WSF;
	}

	public Long getN_LJF() {
		return N_LJF;
	}

	public void setN_LJF(Long n_LJF) {
		N_LJF = n_LJF;
	}

	public Long getN_DSFHJ() {
		return N_DSFHJ;
	}

	public void setN_DSFHJ(Long n_DSFHJ) {
		N_DSFHJ = n_DSFHJ;
	}

	public Long getN_LSSF() {
		return N_LSSF;
	}

	public void setN_LSSF(Long n_LSSF) {
		N_LSSF = n_LSSF;
	}

	public Date getC_CB() {
		return C_CB;
	}

	public void setC_CB(Date c_CB) {
		C_CB = c_CB;
	}

	public Long getN_LSWSF() {
		return N_LSWSF;
	}

	public void setN_LSWSF(Long n_LSWSF) {
		N_LSWSF = n_LSWSF;
	}

	public Long getN_LSLJF() {
		return N_LSLJF;
	}

	public void setN_LSLJF(Long n_LSLJF) {
		N_LSLJF = n_LSLJF;
	}

	public Long getN_LSECJYF() {
		return N_LSECJYF;
	}

	public void setN_LSECJYF(Long n_LSECJYF) {
		N_LSECJYF = n_LSECJYF;
	}

	public Long getN_LSHJ() {
		return N_LSHJ;
	}

	public void setN_LSHJ(Long n_LSHJ) {
		N_LSHJ = n_LSHJ;
	}

	public Long getN_ZHJ() {
		return N_ZHJ;
	}

	public void setN_ZHJ(Long n_ZHJ) {
		N_ZHJ = n_ZHJ;
	}

	public String getC_WYJ() {
		return C_WYJ;
	}

	public void setC_WYJ(String c_WYJ) {
		C_WYJ = c_WYJ;
	}

	public String getC_WXTS() {
		return C_WXTS;
	}

	public void setC_WXTS(String c_WXTS) {
		C_WXTS = c_WXTS;
	}

	public Date getC_CBRQ() {
		return C_CBRQ;
	}

	public void setC_CBRQ(Date c_CBRQ) {
		C_CBRQ = c_CBRQ;
	}

	public String getC_ID1() {
		return C_ID1;
	}

	public void setC_ID1(String c_ID1) {
		C_ID1 = c_ID1;
	}

	public Long getN_BCCM1() {
		return N_BCCM1;
	}

	public void setN_BCCM1(Long n_BCCM1) {
		N_BCCM1 = n_BCCM1;
	}

	public Long getN_SCCM1() {
		return N_SCCM1;
	}

	public void setN_SCCM1(Long n_SCCM1) {
		N_SCCM1 = n_SCCM1;
	}

	/**
	 * Returns null when the column held NULL, so any caller that unboxes the value must check for
	 * null first.
	 */
	public Long getN_SL1() {
		return N_SL1;
	}

	public void setN_SL1(Long n_SL1) {
		N_SL1 = n_SL1;
	}

    
   

}
