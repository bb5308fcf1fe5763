package com.syrotro.omc.service.android.bc;

import android.os.Handler;

import com.syrotro.omc.affair.model.Accessory;
import com.syrotro.omc.affair.model.AffairsGuide;
import com.syrotro.omc.affair.model.Question;
import com.syrotro.omc.affair.model.ServiceWindow;
import com.syrotro.omc.base.model.Catalog;

import java.util.List;

/**
 * Every method ends with a Handler and an int message what, in that order, and
 * WorkGuideGeneralBCProxy reads them by position from the end of the argument list. Through the
 * proxies a call returns null at once and the value arrives later in the Handler message, so
 * return types must stay reference types.
 */
public interface IWorkGuideBC {
	
	/**
	 * The method want to get All AffairGuideCategries which catalog type is 1.
	 *  <br>参数：catalogType 表示分类类型，1表示业务指南分类,2表示服务窗口分类
	 *  <br>返回值 ：分类集合
	 * @return List<Catalog>
	 */
    public List<Catalog> getWorkGuideCategores(int catalogType,Handler handler, int handlerWhat);
    
    /**
     *@param parentCatalogId 表示分类ID(一级目录时为0)，catalogType 表示分类类型，1表示业务指南分类,2表示服务窗口分类
     *@return List<Catalog>
     */
    public List<Catalog> getAffairGuideSubCatelogries(int parentCatalogId, int catalogType,Handler handler, int handlerWhat);

    /**
     * 得到servier端，AffairGuide集合 
	 * <br>参数 categoryId 表示申请类别ID，publishState:  0表示前台用户发布，1表示后台用户发布    areaId表示区域ID,这个是判断区域是否对应业务指南的ID标识，结果是符合就显示，不符合就不显示。
	 * <br>返回值 ：业务指南基本信息类集合
	*/
	public List<AffairsGuide> getAffairsGuideBasicInfoListById(int categoryId,int publishState,int areaId,Handler handler,int handlerWhat); 
	
	/**
	 * This overload differs only by the extra cacheTimeoutLevel and returns the raw JSON text, not
	 * a parsed list. cacheTimeoutLevel comes before areaId and both are int, so swapping them
	 * still compiles and sends the wrong values.
	 */
	public String getAffairsGuideBasicInfoListById(int categoryId,int publishState, int cacheTimeoutLevel,  int areaId,Handler handler,int handlerWhat); 
	
	/**
	 * 根据事务指南ID，代表分类（3表示所需资料，4表示受理条件，5表示法律依据，6表示收费依据和标准等）获取附属信息
	 * <br>参数：affairGuideId 表示事务指南ID,accessoryType 代表affairguide对应的附属信息的类型
	 * <br>返回List<Accessory>
	 * <br>responseJson: {accessory: {id:AAA,affairItemId:XXX,accessoryTitle:"12",accessoryContent:"fdsfsdfsdf", accessoryType:22,accessoryIndex:333}}  
	 * 
	 * @param affairGuideId
	 * @param accessoryType
	 * @return
	 */
	public List<Accessory> getAccessoryList(int affairGuideId, int accessoryType,Handler handler,int handlerWhat);
	
	
	/**
	 * <br>方法描述：根据事务指南ID获取常用问题
	 * <br>参数：affairGuideId 表示事务指南ID
	 * <br>responsejson: {question: {id:222,answer:"sdkfsd",affairItemId:1000,question:"???????"}}
	 * @param affairGuideId
	 * @return
	 */
	public List<Question> getQuestionListByAffairGuideId(int affairGuideId,Handler handler,int handlerWhat);
	
	/**
	 * This variant takes no cache arguments. The overload below adds cacheTimeoutLevel and
	 * getDataFromServer and parses the JSON itself.
	 */
	public List<ServiceWindow> getServiceWindowListByAffairGuideId(int affairGuideId, Handler handler,
			int handlerWhat);

	
	/**
	 * <br>方法描述：根据事务指南ID获取服务窗口
	 * <br>参数：affairGuideId 表示事务指南ID
	 * <br>responsejson: {serviceWindow: {id:222,serviceWindowContent:"sdkfsd",affairItemId:1000,serviceWindowTitle:"福田区交易大厅"}}
	 * @param affairGuideId
	 * @return List<ServiceWindow>
	 */
	public List<ServiceWindow> getServiceWindowListByAffairGuideId(int affairGuideId, int cacheTimeoutLevel, boolean getDataFromServer, Handler handler,
			int handlerWhat);
	
	/**
	 * <br>方法描述：通过用户ID类型得到收藏的事务指南名
	 * <br>参数：用户ID
     *
     * @param userId
     * @return List<AffairsGuide>
     */
	public List<AffairsGuide> getMyAffaireGuideCollection(int userId,Handler handler,
			int handlerWhat);
	
	/**
	 * 通过发布状态获得的业务指南
	 * @param state
	 * @return
	 */
	public List<AffairsGuide> getBasicAffairGuideListByState(int state,Handler handler,
			int handlerWhat);
	
	
	
	
	
	
	
	/**
	 * 该方法就是根据事务指南Id和登陆用户ID来取得用户业务指南表和用户数据表里的信息 
	 *<affairsGuide>
	    <id>370901</id>
	    <brief>下列情节的短信收费标准无须批准：</brief>
	    <brief2></brief2>
	    <caseProcessingingDepartment></caseProcessingingDepartment>
	    <catalogName>国内贸易</catalogName>
	    <categoryId>30</categoryId>
	    <cautionBrief>下列情节的短信收费标准无须批准：(1)用户订购短信业务时，对每月接收短信条数提出限制；(2)用户在单位客服专线中进行选择性的自主的信息点播；(3)以包月方式接收信息，在点播的信息内容种类和接收数量方面作出限制。</cautionBrief>
	    <condition></condition>
	    <conditionBrief></conditionBrief>
	    <contactOfficer></contactOfficer>
	    <disclaimer></disclaimer>
	    <inputOfficer></inputOfficer>
	    <isDel></isDel>
	    <itemSortingNumber>1015091</itemSortingNumber>
	    <officerPhone></officerPhone>
	    <operationPosition>市监察局市长公开电话办</operationPosition>
	    <orderingNote></orderingNote>
	    <processingDepartmentId>0</processingDepartmentId>
	    <setsName></setsName>
	    <setsSortingNumber>1015091</setsSortingNumber>
	    <time></time>
	    <updateTime></updateTime>
	  </affairsGuide>
	 方法描述：通过事务指南Id得到事务指南实体
	 * 参数：事务指南ID affairGuideId
	 * @param affairGuideId,userId,workGuideOwnerType
	 * @return
	 */
	public AffairsGuide getAffairGuideDetailsInfoById(int affairGuideId,int userId,
			int workGuideOwnerType,Handler handler,int handlerWhat);
	/**
	 * In the cache variant, cacheTimeoutLevel and getDataFromServer are passed to the web service
	 * call unchanged, and the returned JSON is parsed into one AffairsGuide.
	 */
	public  AffairsGuide getAffairGuideDetailsInfoById(int affairGuideId, int userId,
			int workGuideOwnerType, int cacheTimeoutLevel, boolean getDataFromServer,
			Handler handler, int handlerWhat);
	
	/**
	 * 根据登陆的userId和affaireGuideID保存到我的收藏
	 * @param userId   登陆的用户ID
	 * @param affairGuideId  事务指南ID
	 * @return Boolean
	 */
	public Boolean saveAffaireGuideToCollect(int userId, int affairGuideId,Handler handler,
			int handlerWhat);
	
	/**
	 * 根据login的userId和affaireGuideID判断是否已经收藏
	 * @param affairGuideId
	 * @param userId
	 * @return Boolean
	 */
	public Boolean hasCoolected(int affairGuideId,int userId,Handler handler,int handlerWhat);
	
	/**
	 * 根据用户ID和事务指南Id来从我的收藏里删除该事务指南ID
	 * @param userId
	 * @param affairGuideId
	 * @return Boolean
	 */
	public Boolean deleteAffaireGuideFromCollect(int userId,int affairGuideId,Handler handler,
			int handlerWhat);
	
	
	/**
	 * 根据fileId 获得文件的字节
	 * @param fileId
	 * @return byte[]
	 */
	public byte[] getFileByteById(int fileId,Handler handler,int handlerWhat);
	
	/**
	 * 根据文件的ID从服务器端得到byte的大图
	 * 保存到本地，最后返回是否保存成功
	 * @param fileId
	 * @param savepath
	 * @param handler
	 * @param handlerWhat
	 * @return Boolean
	 */
	public Boolean downloadBigImage(int fileId,String savepath, Handler handler,
			int handlerWhat);
	
}
