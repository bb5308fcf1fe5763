/*
 * Lists, reads and saves visitor messages through the words script, each call fetching
 * ZhAirNetConfig and building a fresh parameter map. The list is filtered by phone number and the
 * detail by id, both sending serviceName as a parameter. Saving sends the submission's five fields
 * and ignores any reply.
 */
package com.syrotro.omc.airport.android.bc;

import android.os.Handler;

import com.syrotro.omc.airport.android.model.AirportLeaveMessage;
import com.syrotro.omc.airport.android.model.AirportLeaveMessageSubmition;
import com.syrotro.omc.airport.android.util.ZhAirNetConfig;
import com.syrotro.smartfast.android.remote.INetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirportLeaveMessageBC implements IAirportLeaveMessageBC{
	
	private static final String SERVER_PATH = "words/words.php";
	/**
	 * The key constants are shared, so the phone number key is the same for listing and for
	 * saving.
	 */
	private static final String URL_PARAM_KEY_SERVICENAME = "serviceName";
	
	private static final String URL_PARAM_KEY_ID = "id";
	private static final String URL_PARAM_KEY_TITLE = "title";
	private static final String URL_PARAM_KEY_NAME = "name";
	private static final String URL_PARAM_KEY_PHONENUM = "phoneNum";
	private static final String URL_PARAM_KEY_EMAIL = "email";
	private static final String URL_PARAM_KEY_CONTENT = "content";
	
	private static final String LEAVE_MESSAGE_LIST = "getWordsList";
	private static final String LEAVE_MESSAGE_DETAILS = "getWordsById";
	private static final String LEAVE_MESSAGE_SAVE = "saveWords";

	
	@Override
	public List<AirportLeaveMessage> getWordsList(String phoneNum, Handler handler,
			int handlerWhat) {
		INetConfig netConfig = ZhAirNetConfig.getInstance();
		Map<String, Object> urlParams = new HashMap<String, Object>();
		urlParams.put(URL_PARAM_KEY_SERVICENAME, LEAVE_MESSAGE_LIST);
		// A null phone number is still put in the map, since HashMap accepts null values.
		urlParams.put(URL_PARAM_KEY_PHONENUM, phoneNum);
		List<AirportLeaveMessage> airportLeaveMessages = WebServiceClient.invokeServiceList(SERVER_PATH, urlParams, AirportLeaveMessage.class,
				netConfig, 0,true, 2);
		
		return airportLeaveMessages;
	}

	@Override
	public AirportLeaveMessage getWordsById(int id, Handler handler,
			int handlerWhat) {
		INetConfig netConfig = ZhAirNetConfig.getInstance();
		Map<String, Object> urlParams = new HashMap<String, Object>();
		urlParams.put(URL_PARAM_KEY_SERVICENAME, LEAVE_MESSAGE_DETAILS);
		urlParams.put(URL_PARAM_KEY_ID, id);
		
		// Unlike the list call, this uses the overload that returns one object of the given class.
		AirportLeaveMessage airportLeaveMessages = WebServiceClient.invokeService(SERVER_PATH, urlParams, AirportLeaveMessage.class,
				netConfig, 2);
		return airportLeaveMessages;
	}

	@Override
	public void saveWords(AirportLeaveMessageSubmition airFeedbackCommit,
			Handler handler, int handlerWhat) {
		INetConfig netConfig = ZhAirNetConfig.getInstance();
		Map<String, Object> urlParams = new HashMap<String, Object>();
		// Each getter is called on the submission, so a null argument throws NullPointerException
		// before any request; null field values are still put.
		urlParams.put(URL_PARAM_KEY_TITLE, airFeedbackCommit.getTitle());
		urlParams.put(URL_PARAM_KEY_NAME, airFeedbackCommit.getName());
		urlParams.put(URL_PARAM_KEY_PHONENUM, airFeedbackCommit.getPhoneNum());
		urlParams.put(URL_PARAM_KEY_EMAIL, airFeedbackCommit.getEmail());
		urlParams.put(URL_PARAM_KEY_CONTENT, airFeedbackCommit.getContent());
		
		// the service name goes in the query string, the fields in the parameters
		WebServiceClient.invokeService(SERVER_PATH + "?" +
				URL_PARAM_KEY_SERVICENAME + "=" + LEAVE_MESSAGE_SAVE, urlParams, netConfig);

	}
	
}
