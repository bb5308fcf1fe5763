/*
 * Implements the work guide calls as blocking requests to a remote service. Each method puts its
 * arguments into a new HashMap keyed by parameter name and calls the path CLASSPATH + "/" + the
 * operation name through WebServiceClient, then returns the typed result on the calling thread.
 * The trailing Handler and what arguments are never read here; WorkGuideGeneralBCProxy takes them
 * from the argument array to post the result. Overloads that take cacheTimeoutLevel ask for raw
 * JSON through DefaultNetConfig and parse it with fastjson, while the others let invokeServiceList
 * or invokeService build the objects from the given class.
 */
package com.syrotro.omc.service.android.bc;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.affair.model.Accessory;
import com.syrotro.omc.affair.model.AffairsGuide;
import com.syrotro.omc.affair.model.Question;
import com.syrotro.omc.affair.model.ServiceWindow;
import com.syrotro.omc.base.model.Catalog;
import com.syrotro.smartfast.android.download.FileDownUtil;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;
import com.syrotro.smartfast.android.util.AccessoryFileUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkGuideBC implements IWorkGuideBC {
	/**
	 * Remote service prefix: each method adds a slash and its operation name, so getAccessoryList
	 * calls CLASSPATH + "/getAccessoryList". The two file methods at the end do not use it.
	 */
	private static final String CLASSPATH = "com.syrotro.omc.affairguide.service.AffairGuideService";

	/**
	 * Sends only catalogType; invokeServiceList builds the list using Catalog.class as the element
	 * type.
	 */
	@Override
	public List<Catalog> getWorkGuideCategores(int catalogType,Handler handler, int handlerWhat) {

		Map<String, Object> element = new HashMap<String, Object>();
		element.put("catalogType", catalogType);
		List<Catalog> catalogList = WebServiceClient.invokeServiceList(CLASSPATH+"/getAffairGuideCatelogries", element, Catalog.class);
		
		return catalogList;
	}

	/**
	 * Uses the same catalog type as above plus the parent id, so a single remote operation serves
	 * every level of the catalog tree.
	 */
	@Override
	public List<Catalog> getAffairGuideSubCatelogries(int parentCatalogId,
			int catalogType,Handler handler, int handlerWhat) {
		Map<String, Object> element = new HashMap<String, Object>();
		element.put("parentCatalogId", parentCatalogId);
		element.put("catalogType", catalogType);
		List<Catalog> catalog =WebServiceClient.invokeServiceList(CLASSPATH+"/getAffairGuideSubCatelogries",element,Catalog.class); 
		return catalog;
	}

	/**
	 * Sends the three filters under the same keys that the String overload below uses, and gets
	 * back typed AffairsGuide objects.
	 */
	@Override
	public List<AffairsGuide> getAffairsGuideBasicInfoListById(int categoryId,
			int publishState,int areaId,
			Handler handler, int handlerWhat) {
		
		Map<String, Object> element = new HashMap<String, Object>();
		element.put("categoryId", categoryId);
		element.put("publishState", publishState);
		element.put("areaId", areaId);
		List<AffairsGuide> affairsGuideList = WebServiceClient.invokeServiceList(
				CLASSPATH+"/getAffairsGuideBasicInfoListById",
				element, AffairsGuide.class);
		return affairsGuideList;
	}
	
	
	/**
	 * Calls the same remote path as the overload above but returns the unparsed JSON text.
	 * cacheTimeoutLevel is passed to invokeService as an argument, not added to the map, so the
	 * remote side sees only the three filter keys.
	 */
	@Override
	public String getAffairsGuideBasicInfoListById(int categoryId,int publishState, int cacheTimeoutLevel,  int areaId,Handler handler,int handlerWhat){
		Map<String, Object> element = new HashMap<String, Object>();
		element.put("categoryId", categoryId);
		element.put("publishState", publishState);
		element.put("areaId", areaId);
		// Fixed to false, so callers of this overload cannot set the getDataFromServer flag that
		// the other cached overloads accept.
		boolean getDataFromServer = false;
		String affairsGuideList = WebServiceClient.invokeService(
				CLASSPATH+"/getAffairsGuideBasicInfoListById",
				element, DefaultNetConfig.getInstance(), cacheTimeoutLevel, getDataFromServer);
		
		return affairsGuideList;
	}

	/**
	 * Both ids go to the service, so one guide's accessories are fetched one type at a time.
	 */
	@Override
	public List<Accessory> getAccessoryList(int affairGuideId,
			int accessoryType,Handler handler, int handlerWhat) {
		Map<String, Object> element = new HashMap<String, Object>();
		element.put("affairGuideId", affairGuideId);
		element.put("accessoryType", accessoryType);
		List<Accessory> accessoryList = WebServiceClient.invokeServiceList(CLASSPATH+"/getAccessoryList", element,Accessory.class);
		return accessoryList;
	}

	@Override
	public List<Question> getQuestionListByAffairGuideId(int affairGuideId,Handler handler,
			int handlerWhat) {
		Map<String, Object> element = new HashMap<String, Object>();
		element.put("affairGuideId", affairGuideId);
		
		List<Question> questionList=WebServiceClient.invokeServiceList(
				CLASSPATH+"/getQuestionListByAffairGuideId",
				element,Question.class);
		
		return questionList;
	}
	
	
	

	/**
	 * Version without caching, for callers that have no cache level or server flag to give.
	 */
	@Override
	public List<ServiceWindow>getServiceWindowListByAffairGuideId(
			int affairGuideId, Handler handler, int handlerWhat) {
		Map<String,Object> element=new HashMap<String,Object>();
		element.put("affairGuideId", affairGuideId);
		List<ServiceWindow> serviceWindowList=WebServiceClient.invokeServiceList(
				CLASSPATH+"/getServiceWindowListByAffairGuideId", 
				element, ServiceWindow.class);
		return serviceWindowList;
	}
	

	@Override
	public List<ServiceWindow> getServiceWindowListByAffairGuideId(
			int affairGuideId, int cacheTimeoutLevel, boolean getDataFromServer,
			Handler handler, int handlerWhat) {
		Map<String,Object> element=new HashMap<String,Object>();
		element.put("affairGuideId", affairGuideId);
		
		// The cache level and the server flag are call arguments, not map entries, so the request
		// carries only affairGuideId. fastjson then turns the returned text into ServiceWindow
		// objects.
		String serviceWindowListJson = WebServiceClient.invokeService(
				CLASSPATH+"/getServiceWindowListByAffairGuideId", 
				element, DefaultNetConfig.getInstance(),cacheTimeoutLevel,getDataFromServer);
		List<ServiceWindow> serviceWindowList = JSON.parseArray(serviceWindowListJson, ServiceWindow.class);
		return serviceWindowList;
	}
	

	@Override
	public List<AffairsGuide> getMyAffaireGuideCollection(int userId,
			Handler handler, int handlerWhat) {
		Map<String,Object> element=new HashMap<String,Object>();
		element.put("userId", userId);
		
		List<AffairsGuide> affairsGuideList=WebServiceClient.invokeServiceList(
				CLASSPATH+"/getMyAffaireGuideCollection", 
				element, AffairsGuide.class);
		return affairsGuideList;
	}

	/**
	 * The interface names this parameter state; here it is sent as "publishState", the same key
	 * that getAffairsGuideBasicInfoListById uses.
	 */
	@Override
	public List<AffairsGuide> getBasicAffairGuideListByState(int publishState,
			Handler handler, int handlerWhat) {
		Map<String,Object> element=new HashMap<String,Object>();
		element.put("publishState", publishState);
		List<AffairsGuide> affairsGuideList=WebServiceClient.invokeServiceList(
				CLASSPATH+"/getBasicAffairGuideListByState", 
				element, AffairsGuide.class);
		return affairsGuideList;
	}

	/**
	 * All three ids are sent, and invokeService maps the single reply onto AffairsGuide.class.
	 */
	@Override
	public AffairsGuide getAffairGuideDetailsInfoById(int affairGuideId,
			int userId,int workGuideOwnerType, Handler handler, int handlerWhat) {
		Map<String,Object> element=new HashMap<String,Object>();
		element.put("affairGuideId", affairGuideId);
		element.put("userId", userId);
		element.put("workGuideOwnerType", workGuideOwnerType);
		
		AffairsGuide affairsGuide = WebServiceClient.invokeService(
				CLASSPATH+"/getAffairGuideDetailsInfoById", 
				element, AffairsGuide.class);
		return affairsGuide;
	}
	
	

	/**
	 * Cached variant of the call above: the same three keys, but the reply comes back as text and
	 * is parsed with JSON.parseObject.
	 */
	@Override
	public AffairsGuide getAffairGuideDetailsInfoById(int affairGuideId, int userId,
			int workGuideOwnerType, int cacheTimeoutLevel, boolean getDataFromServer,
			Handler handler, int handlerWhat) {
		Map<String,Object> element=new HashMap<String,Object>();
		element.put("affairGuideId", affairGuideId);
		element.put("userId", userId);
		element.put("workGuideOwnerType", workGuideOwnerType);
		
		String afairsGuideJson= WebServiceClient.invokeService(
				CLASSPATH+"/getAffairGuideDetailsInfoById", 
				element, DefaultNetConfig.getInstance(),cacheTimeoutLevel,getDataFromServer);
		
		AffairsGuide affairsGuide = JSON.parseObject(afairsGuideJson, AffairsGuide.class);
		return affairsGuide;
	}
	

	/**
	 * The reply is read as a Boolean. The save, check and delete methods take the two ids in
	 * different orders, but the map keys name each value, so the order does not change the
	 * request.
	 */
	@Override
	public Boolean saveAffaireGuideToCollect(int userId, int affairGuideId,Handler handler, 
			int handlerWhat) {
		Map<String,Object> element=new HashMap<String,Object>();
		element.put("userId", userId);
		element.put("affairGuideId", affairGuideId);
		Boolean saveResult = WebServiceClient.invokeService(
				CLASSPATH+"/saveAffaireGuideToCollect", 
				element, Boolean.class);
		
		return saveResult;
	}

	/**
	 * The id order is reversed here compared with save and delete; callers must follow this
	 * signature even though the request keys stay the same.
	 */
	@Override
	public Boolean hasCoolected(int affairGuideId, int userId,Handler handler,
			int handlerWhat) {
		Map<String,Object> element=new HashMap<String,Object>();
		element.put("affairGuideId", affairGuideId);
		element.put("userId", userId);
		
		Boolean hasCoolected = WebServiceClient.invokeService(
				CLASSPATH+"/hasCoolected", 
				element, Boolean.class);
		
		return hasCoolected;
	}

	@Override
	public Boolean deleteAffaireGuideFromCollect(int userId, int affairGuideId,
			Handler handler, int handlerWhat) {
		Map<String,Object> element=new HashMap<String,Object>();
		element.put("userId", userId);
		element.put("affairGuideId", affairGuideId);
		Boolean hasCoolected = WebServiceClient.invokeService(
				CLASSPATH+"/deleteAffaireGuideFromCollect", 
				element, Boolean.class);
		
		return hasCoolected;
	}

	
	
	/**
	 * File bytes come from a separate "FileService" path that does not use CLASSPATH, through the
	 * invokeServiceByte overload with DefaultNetConfig.
	 */
	@Override
	public byte[] getFileByteById(int fileId,Handler handler, 
			int handlerWhat) {
		Map<String,Object> element=new HashMap<String,Object>();
		element.put("fileId", fileId);
		
		byte[] b =WebServiceClient.invokeServiceByte("FileService/getFileByteById",element,
				DefaultNetConfig.getInstance());
		return b;
	}

	@Override
	public Boolean downloadBigImage(int fileId, String savepath,
			Handler handler, int handlerWhat) {
		// The file id is sent as text, and the stream is read from the returned map under the
		// "inputStream" key.
		Map<String, Object> resultMap = FileDownUtil.downFile(String.valueOf(fileId),
				4, DefaultNetConfig.getInstance());
		InputStream in = (InputStream)resultMap.get("inputStream");
		Boolean saveResult = false;
		// If no stream comes back, the method logs and returns false without writing to savepath.
		// Otherwise it returns the result of saveFile.
		if(in != null){
			saveResult = AccessoryFileUtil.saveFile(savepath, in,2);
		}else{
			Log.i("mylife"," in is nulll-----------");
		}
		return saveResult;
	}

	

	


}
