/*
 * Holds one merchant promotion activity as plain data: ids, display texts, counts, type and
 * verification codes, a merchant's contact details, and several time windows (activity, coupon
 * obtaining, publishing). Each field is reached only through its getter and setter, and no setter
 * checks its input, so any field may hold null or any value. CouponMerchantActivity receives
 * instances of this class in a server result list and copies name, obtainCount, promotionType and
 * promotionExplainOne into its list rows. The static constants hold the integer codes for
 * promotionType (1 to 4) and isNeedVerify (0 or 1).
 */
package com.syrotro.omc.coupon.android.model;

import java.util.Date;

/**
 * 商户优惠活动
 *
 */
public class Activity {
	
	/**
	 * 优惠类型：满减
	 */
	public static final Integer PROMOTIONTYPE_CASH = 1;

	/**
	 * 优惠类型：满现优惠
	 */
	public static final Integer PROMOTIONTYPE_THEFULL = 2;
	/**
	 * 优惠类型：打折
	 */
	public static final Integer PROMOTIONTYPE_DISCOUNT = 3;
	/**
	 * 优惠类型：其他
	 */
	public static final Integer PROMOTIONTYPE_OTHER = 4;
	
	/**
	 * 是否需要验证：不需要
	 */
	public static final Integer ISNEEDVERIFY_NO = 0;
	
	/**
	 * 是否需要验证：需要
	 */
	public static final Integer ISNEEDVERIFY_YES = 1;
	
	/**
	 * 活动ID
	 */
	private String activityId;
	
	/**
	 * 活动名称
	 */
	private String name ;

	/**
	 * 优惠说明1
	 */
	private String promotionExplainOne;
	
	/**
	 * 优惠说明2
	 */
	private String promotionExplainTwo;
	
	/**
	 * 领取数量
	 */
	private Integer obtainCount;
	
	/**
	 * 优惠类型（1满减-2满用-3打折-4其他）
	 */
	private Integer promotionType;
	
	/**
	 * 活动说明
	 */
	private String activityRemark;
	
	/**
	 * 是否需要验证
	 */
	private Integer isNeedVerify;
	
	/**
	 * 活动开始时间
	 */
	private Date activityStartTime;
	
	/**
	 * 活动结束时间
	 */
	private Date activityEndTime;
	
	/**
	 * 优惠使用说明
	 */
	private String usageRemark;
	
	/**
	 * 发行量限制
	 */
	private Integer issueLimit;
	
	/**
	 * 商户地址
	 */
	private String merchantAddress;
	
	/**
	 * 商户ID
	 */
	private String merchantId;
	
	/**
	 * 商户电话
	 */
	private String merchantPhone;

	/**
	 * 优惠券领用开始时间
	 */
	private Date obtainStartTime;
	
	/**
	 * 优惠券领用结束时间
	 */
	private Date obtainEndTime;
	
	/**
	 * 优惠券图片ID
	 */
	private String pictureId;
	
	/**
	 * 发行时间
	 */
	private Date publishTime;
	
	
	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	/**
	 * The merchant activity list shows this text as the row name.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * CouponMerchantActivity passes this text to its row's setMoney, so it is what the list shows
	 * as the offer amount.
	 */
	public String getPromotionExplainOne() {
		return promotionExplainOne;
	}

	public void setPromotionExplainOne(String promotionExplainOne) {
		this.promotionExplainOne = promotionExplainOne;
	}

	public String getPromotionExplainTwo() {
		return promotionExplainTwo;
	}

	public void setPromotionExplainTwo(String promotionExplainTwo) {
		this.promotionExplainTwo = promotionExplainTwo;
	}

	/**
	 * May return null, since nothing sets a default; the merchant activity list turns null into 0
	 * before showing it.
	 */
	public Integer getObtainCount() {
		return obtainCount;
	}

	public void setObtainCount(Integer obtainCount) {
		this.obtainCount = obtainCount;
	}

	/**
	 * Expected to hold one of the PROMOTIONTYPE_ codes, but any Integer or null is accepted; the
	 * merchant activity list maps null to type 0, which matches none of the four codes.
	 */
	public Integer getPromotionType() {
		return promotionType;
	}

	public void setPromotionType(Integer promotionType) {
		this.promotionType = promotionType;
	}

	public String getActivityRemark() {
		return activityRemark;
	}

	public void setActivityRemark(String activityRemark) {
		this.activityRemark = activityRemark;
	}

	/**
	 * Expected to be ISNEEDVERIFY_NO or ISNEEDVERIFY_YES, though the setter accepts any value,
	 * including null.
	 */
	public Integer getIsNeedVerify() {
		return isNeedVerify;
	}

	public void setIsNeedVerify(Integer isNeedVerify) {
		this.isNeedVerify = isNeedVerify;
	}

	/**
	 * Returns the stored Date object itself, and Date is mutable, so a caller that changes it also
	 * changes this activity; the same holds for every Date getter and setter here.
	 */
	public Date getActivityStartTime() {
		return activityStartTime;
	}

	public void setActivityStartTime(Date activityStartTime) {
		this.activityStartTime = activityStartTime;
	}

	public Date getActivityEndTime() {
		return activityEndTime;
	}

	public void setActivityEndTime(Date activityEndTime) {
		this.activityEndTime = activityEndTime;
	}

	public String getUsageRemark() {
		return usageRemark;
	}

	public void setUsageRemark(String usageRemark) {
		this.usageRemark = usageRemark;
	}

	public Integer getIssueLimit() {
		return issueLimit;
	}

	public void setIssueLimit(Integer issueLimit) {
		this.issueLimit = issueLimit;
	}

	public String getMerchantAddress() {
		return merchantAddress;
	}

	public void setMerchantAddress(String merchantAddress) {
		this.merchantAddress = merchantAddress;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantPhone() {
		return merchantPhone;
	}

	public void setMerchantPhone(String merchantPhone) {
		this.merchantPhone = merchantPhone;
	}


	public Date getObtainStartTime() {
		return obtainStartTime;
	}


	public void setObtainStartTime(Date obtainStartTime) {
		this.obtainStartTime = obtainStartTime;
	}


	public Date getObtainEndTime() {
		return obtainEndTime;
	}


	public void setObtainEndTime(Date obtainEndTime) {
		this.obtainEndTime = obtainEndTime;
	}


	public String getPictureId() {
		return pictureId;
	}


	public void setPictureId(String pictureId) {
		this.pictureId = pictureId;
	}


	public Date getPublishTime() {
		return publishTime;
	}


	public void setPublishTime(Date publishTime) {
		this.publishTime = publishTime;
	}

	
	
}
