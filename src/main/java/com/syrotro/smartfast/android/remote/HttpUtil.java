/*
 * Sends GET and POST requests through Apache HttpClient, maps connection failures to the client
 * exception types and turns responses into entities, strings or byte arrays. The static SESSION
 * map is shared by all calls: a set-cookie value from a 200 reply is stored per host and sent back
 * as the Cookie header whenever a config is given. The cached path runs from the timeout-level
 * getString or getBytes into dealCache, which looks up the entry under the convertCacheKey key. On
 * a miss it goes through requestData, the private getEntity (sending the cached Last-Modified
 * time) and updateLocalCache. With no network, dealCache serves the entry returned by getAny or
 * throws.
 */
package com.syrotro.smartfast.android.remote;

import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.exception.ClientConnectException;
import com.syrotro.smartfast.android.exception.ClientNetWorkException;
import com.syrotro.smartfast.android.exception.ClientRequestException;
import com.syrotro.smartfast.android.exception.ClientTimeoutException;
import com.syrotro.smartfast.android.exception.ContentValidateFailException;
import com.syrotro.smartfast.android.exception.NetIOExcepion;
import com.syrotro.smartfast.android.exception.ServerException;
import com.syrotro.smartfast.android.logging.ILogger;
import com.syrotro.smartfast.android.logging.LoggerFactory;
import com.syrotro.smartfast.android.newcache.Cache;
import com.syrotro.smartfast.android.newcache.CacheFactory;
import com.syrotro.smartfast.android.newcache.CacheModel;
import com.syrotro.smartfast.android.util.NetToolUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public final class HttpUtil{
	final static String TAG = "HttpUtil";
	final static ILogger Log = LoggerFactory.getLog(TAG);

	public static final int POST = 1;

	public static final int GET = 2;
	
	/**
	 * Posts the value of the first parameter as a raw string body instead of a form; with a
	 * config, getResponse labels it as JSON.
	 */
	public static final int POST1OBJ = 3;
			
	/**
	 * Built on the same tag as Log; the public getEntity logs through this one, while the private
	 * getEntity uses both.
	 */
	static final ILogger LOGGER = LoggerFactory.getLog(TAG);
	
	
	/**
	 * Maps a URI host to the raw value of the first set-cookie header received from it;
	 * getResponse sends that value back as the Cookie header for requests to the same host. It is
	 * public and static, so every caller sees and can change it.
	 */
	public static HashMap<String, String> SESSION=new HashMap<String, String>();

	private HttpUtil() {

	}

	/**
	 * A URL that fails to parse only prints the stack trace and leaves the map untouched.
	 */
	public static void clearSession(String url) {
		try {
			URI u = new URI(url);
			if (SESSION.containsKey(u.getHost())) {
				SESSION.remove(u.getHost());
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据URL取一个String串。
	 * 
	 * @param url
	 * @param postParams
	 * @return
	 */
	public static String getString(String url,
			List<BasicNameValuePair> postParams, final int method,
			final INetConfig netConfig) throws NetIOExcepion, ServerException {
		// No cache is involved: a 204 reply gives a null entity and so a null string, and any
		// other non-200 status throws from getEntity.
		return switchEntityToString(getEntity(url, postParams, method,
				netConfig));
	}

	/**
	 * 把返回的实体转换成字符串
	 * 
	 * @param entity
	 * @return
	 */
	private static String switchEntityToString(HttpEntity entity)
			throws ServerException {
		if (entity == null) {
			return null;
		} else {
			try {
				byte[] b = EntityUtils.toByteArray(entity);
				String charSet = EntityUtils.getContentCharSet(entity);
				// A response without a declared charset is decoded as UTF-8.
				if (StringUtil.isEmptyString(charSet)) {
					return new String(b, "utf-8");
				}
				return new String(b, charSet);
			} catch (ParseException e) {
				// Read and parse failures both surface as a ServerException with code "2001".
				throw new ServerException("2001");
			} catch (IOException e) {
				throw new ServerException("2001");
			}
		}
	}

	/**
	 * 根据URL取一个byte串。
	 * 
	 * @param url
	 * @param postParams
	 * @return
	 */
	public static byte[] getBytes(String url,
			List<BasicNameValuePair> postParams, final int method,
			final INetConfig netConfig) throws NetIOExcepion, ServerException {
		HttpEntity entity = getEntity(url, postParams, method, netConfig);
		if (entity == null) {
			return null;
		} else {
			try {
				return EntityUtils.toByteArray(entity);
			} catch (IOException e) {
				throw new ServerException("2001");
			}
		}
	}

	/**
	 * 根据URL取一个byte串，只支持get请求
	 * 
	 * @param url
	 * @return
	 */
	public static byte[] getBytes(String url) throws NetIOExcepion, ServerException {
		// Passing a null config means getResponse adds no cookie, charset or custom headers, only
		// Accept-Language.
		HttpEntity entity = getEntity(url, null, HttpUtil.GET, null);
		if (entity == null) {
			return null;
		} else {
			try {
				return EntityUtils.toByteArray(entity);
			} catch (IOException e) {
				throw new ServerException("2001");
			}
		}
	}

	/**
	 * 根据URL取一个实体
	 * 
	 * @param url
	 * @param postParams
	 * @param method
	 *            1表示post 2表示get
	 * @return
	 */
	public static HttpEntity getEntity(String url,
			List<BasicNameValuePair> postParams, final int method,
			final INetConfig netConfig) throws NetIOExcepion, ServerException {
		HttpEntity resEntity = null;
		LOGGER.warn("request url is---" + url);

		// A null date here means no Last-Modified header is sent, so this path never gets a 304.
		HttpResponse response=getResponse( url, postParams, method, netConfig, null);
		// Only 200 yields an entity; 204 returns null and every other status throws NetIOExcepion
		// carrying the body text.
		if (response.getStatusLine().getStatusCode()==200) { // 代表请求成功
			Header[] head = response.getHeaders("set-cookie");
			if (head != null && head.length > 0) {
				URI u = null;
				try {
					u = new URI(url);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				// Only the first set-cookie header is kept, and only if its value is not empty.
				if (u != null&&!StringUtil.isEmptyString(head[0].getValue())) {
					// An existing cookie for the host is kept here, whereas the private getEntity
					// replaces it.
					if(!SESSION.containsKey(u.getHost())){
					SESSION.put(u.getHost(), head[0].getValue());
					}
				}
			}
			resEntity = response.getEntity();
		} else if (response.getStatusLine().getStatusCode() != 204) {
			HttpEntity errorEntity = response.getEntity(); // 获取响应信息
			String exception = switchEntityToString(errorEntity); 
			throw new NetIOExcepion(exception);
		}
		return resEntity;
	}

	/**
	 * 根据URL取一个FILE串。
	 * 
	 * @param url
	 * @param files
	 * @return
	 */
	public static String getResponseFile(String url, List<FileParam> files,
			final INetConfig netConfig) {
		return null;
	}

	/**
	 * 添加head
	 * 
	 * @param method
	 * @param head
	 */
	private static void addHeads(HttpUriRequest method,
			HashMap<String, String> head) {
		// A null or empty map adds nothing; addHeader appends, so a name already set, such as
		// Content-Type, ends up sent twice.
		if (head == null || head.size() <= 0) {
			return;
		} else {
			Iterator<Map.Entry<String, String>> iter = head.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry entry = iter.next();
				method.addHeader(entry.getKey().toString(), entry.getValue()
						.toString());
			}
		}
	}


	
	/**
	 * 根据URL、方法类型、参数以及缓存等级来取得相应的字符串。<br>
	 * 注意：如果使用此方法，服务器返回的结果协议头中的一些关于缓存的设置属性将不会起作用<br>
	 * 适用于版本铁定或者用户同意的情况下，要求必须获取特定的数据而服务器端数据变化不敏感的情况下使用。
	 * @param url 请求的URL地址。
	 * @param postParams 请求携带的参数列表。
	 * @param method 请求的动作。
	 * @param netConfig 网络通信配置对象，设置有诸如ServiceUrl，sessionId等一些信息。
	 * @param timeoutLevel 缓存时长等级。如果timeoutLevel为0表示不使用本地缓存进行数据分析。否则会将数据按一定的超时策略进行缓存。
	 * 注：缓存将会影响服务器返回的Response Header中的相关信息。
	 * @param forceRemote 是否强制以远程的方式获取数据。如果为true，则不使用本地缓存方式，否则会尝试本地缓存。
	 * @return
	 * @throws NetIOExcepion
	 * @throws ServerException
	 */
	public static String getString(String url,
			List<BasicNameValuePair> postParams, final int method,
			final INetConfig netConfig, final int timeoutLevel,final boolean forceRemote)
			throws NetIOExcepion, ServerException {
		// The cache key does not include the result type, so a string call and a byte call for the
		// same URL, method and parameters read and write the same cache entry.
		return (String)dealCache(url, postParams, method, netConfig, timeoutLevel, forceRemote, false);
	}
	

	/**
	 * 根据URL、方法类型、参数以及缓存等级来取得相应的字节。
	 * 注意：如果使用此方法，服务器返回的结果协议头中的一些关于缓存的设置属性将不会起作用<br>
	 * 适用于版本铁定或者用户同意的情况下，要求必须获取特定的数据而服务器端数据变化不敏感的情况下使用。
	 * @param url 请求的URL地址。
	 * @param postParams 请求携带的参数列表。
	 * @param method 请求的动作。
	 * @param netConfig 网络通信配置对象，设置有诸如ServiceUrl，sessionId等一些信息。
	 * @param timeoutLevel 缓存时长等级。如果timeoutLevel为0表示不使用本地缓存进行数据分析。否则会将数据按一定的超时策略进行缓存。
	 * @param forceRemote 是否强制以远程的方式获取数据。如果为true，则不使用本地缓存方式，否则会尝试本地缓存。
	 * 注：缓存将会影响服务器返回的Response Header中的相关信息。
	 * @return
	 * @throws NetIOExcepion
	 * @throws ServerException
	 */
	public static byte[] getBytes(String url,
			List<BasicNameValuePair> postParams, final int method,
			final INetConfig netConfig, final int timeoutLevel,final boolean forceRemote)
			throws NetIOExcepion, ServerException {
		return (byte[])dealCache(url, postParams, method, netConfig, timeoutLevel, forceRemote, true);
	}
	
	/**
	 * 统一处理缓存问题。
	 * @param url
	 * @param postParams
	 * @param method
	 * @param netConfig
	 * @param timeoutLevel
	 * @param forceRemote
	 * @param isByte
	 * @return
	 * @throws NetIOExcepion
	 * @throws ServerException
	 */
	public static Object dealCache(String url,
			List<BasicNameValuePair> postParams, final int method,
			final INetConfig netConfig, final int timeoutLevel,final boolean forceRemote,boolean isByte)
			throws NetIOExcepion, ServerException {
		Object result;
		// The key depends only on URL, method and parameters in order; the config and its session
		// play no part.
		String cacheKey=convertCacheKey(url,postParams,method);
		// A level of zero or below skips the cache lookup, yet requestData still reads the cached
		// model to send its Last-Modified time.
		if(timeoutLevel>0){
			if(forceRemote){
				// Forcing remote skips only the lookup; a cached model still supplies
				// Last-Modified, so a 304 reply can still return cached data.
				result=requestData(url, postParams, method, netConfig,timeoutLevel,isByte,cacheKey);
			}else{
				result=CacheFactory.getCache().get(cacheKey);
				if(result==null){
					//判断网络是否可用
					if(!NetToolUtil.checkNet(BaseApplication.getApplication())){
						Object timeoutCacheData=((Cache)CacheFactory.getCache()).getAny(cacheKey);
						if(timeoutCacheData==null){
							throw new ClientNetWorkException("网络异常");
						}
						result=timeoutCacheData;
					}else{
						result=requestData(url, postParams, method, netConfig,timeoutLevel,isByte,cacheKey);
					}
				}
			}
		}else{
			result=requestData(url, postParams, method, netConfig,timeoutLevel,isByte,cacheKey);
		}
		return result;
	}

	/**
	 * 远程请求数据并更新到内存缓存，然后返回。
	 * @param url
	 * @param postParams
	 * @param method
	 * @param netConfig
	 * @param timeoutLevel
	 * @param isByte
	 * @param cacheKey
	 * @return
	 * @throws NetIOExcepion
	 * @throws ServerException
	 */
	private static Object requestData(String url,
			List<BasicNameValuePair> postParams, final int method,
			final INetConfig netConfig, final int timeoutLevel,boolean isByte,String cacheKey)
			throws NetIOExcepion, ServerException {
		// A cached model, if present, supplies the Last-Modified date that getResponse sends with
		// the request.
		CacheModel cm=((Cache)CacheFactory.getCache()).getCacheModel(cacheKey);
		Date lastModifiedDate=null;
		if(cm!=null){
			lastModifiedDate=cm.getLastmodifiedDateTime();
		}
		Map<String,Object> map=getEntity(url, postParams, method, netConfig,lastModifiedDate);
		Object data=null;
		try {
			Object result=null;
			// An entity exists only after a 200 reply; 304 and 204 replies store null under
			// "entity".
			Object obj=map.get("entity");
			if(obj!=null){
				if(isByte){
					data=EntityUtils.toByteArray((HttpEntity)map.get("entity"));
				}else{
					// String results are always decoded as UTF-8, ignoring any charset the
					// response declares.
					data=EntityUtils.toString((HttpEntity)map.get("entity"), "UTF-8");
				}
				result=data;
				// Fresh data is written to the cache only for a positive level, so level-zero
				// calls never store anything.
				if(timeoutLevel>0){
					updateLocalCache(timeoutLevel, cacheKey, map, result);
				}
			}else if(cm!=null&&map.containsKey("scope")){
				data=((Cache)CacheFactory.getCache()).getAny(cacheKey);
			}
		} catch (ParseException e) {
			// ParseException passes through unchecked and an IOException is wrapped in
			// RuntimeException, so neither arrives as one of the declared exceptions.
			throw e;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return data;
	}

	/**
	 * 更新内存缓存的数据。
	 * @param timeoutLevel
	 * @param cacheKey
	 * @param map
	 * @param result
	 */
	private static void updateLocalCache(final int timeoutLevel,
			String cacheKey, Map<String, Object> map,
			Object result) {
		Date lastModifiedDate=(Date)map.get("lastModifiedDate");
		// The unboxing needs "scope" and "timeout" in the map, which holds because requestData
		// only calls this after a 200 reply, whose branch always puts both.
		int serverScope=(Integer)map.get("scope");
		int serverTimeout=(Integer)map.get("timeout");
		// Server headers win only when both are positive; for example scope 1 and timeout 600 are
		// stored as given, while a missing header (-1) with a level of 300 stores scope 2 and
		// timeout 300.
		if(serverScope>0&&serverTimeout>0){
			((Cache)CacheFactory.getCache()).set(cacheKey,result,serverScope,serverTimeout,lastModifiedDate,new Date());
		}else if(timeoutLevel>0){
			((Cache)CacheFactory.getCache()).set(cacheKey, result, 2, timeoutLevel, lastModifiedDate,new Date());
		}else if(lastModifiedDate!=null){
			((Cache)CacheFactory.getCache()).set(cacheKey, result, 2, -1, lastModifiedDate,new Date());
		}
	}
	
	public static byte[] getBytes(String url,final int timeoutLevel,final boolean forceRemote)
	throws NetIOExcepion, ServerException {
		// Sends a POST with no parameters or config, so any query string in the URL becomes the
		// request body in getResponse.
		return getBytes(url, null, POST, null, timeoutLevel, forceRemote);
	}


	/**
	 * 根据URL取一个实体
	 * 
	 * @param url
	 * @param postParams
	 * @param method
	 *            1表示post 2表示get
	 * @return
	 */
	private static Map<String,Object> getEntity(String url,
			List<BasicNameValuePair> postParams, final int method,
			final INetConfig netConfig,Date lastModifiedDate) throws NetIOExcepion, ServerException {
		Log.warn("request url is---" + url);
		Map<String,Object> result=new HashMap<String, Object>();
		HttpResponse response=getResponse( url, postParams, method, netConfig, lastModifiedDate);
		// On 200 a replies' set-cookie value overwrites the host's stored cookie, and the cache
		// headers are read into the result map.
		if (response.getStatusLine().getStatusCode()==200) { // 代表请求成功
			Header[] head = response.getHeaders("set-cookie");
			if (head != null && head.length > 0) {
				URI u = null;
				try {
					u = new URI(url);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				if (u != null&&!StringUtil.isEmptyString(head[0].getValue())) {
					LOGGER.debug("session url is "+url);
					LOGGER.debug("session set now session is"+head[0].getValue());
					if (!SESSION.containsKey(u.getHost())) {
						SESSION.put(u.getHost(), head[0].getValue());
					}else{
						LOGGER.debug("session set now old session is"+SESSION.get(u.getHost()));
						SESSION.remove(u.getHost());
						SESSION.put(u.getHost(), head[0].getValue());
					}
				}
			}
			long lasttime=-1l;
			Header lastModifiedTime = response.getFirstHeader("Last-Modified");
			if (lastModifiedTime != null) {
				// The Last-Modified value is read as a plain millisecond count, matching what
				// getResponse sends; a value that is not a plain number makes Long.valueOf throw
				// NumberFormatException.
				lasttime=Long.valueOf(lastModifiedTime.getValue());
			}
			
			// -1 marks a missing header; updateLocalCache then falls back to the caller's timeout
			// level.
			int scope=-1;
			Header scopeHeader=response.getFirstHeader("scope");
			if(scopeHeader!=null){
				scope=Integer.valueOf(scopeHeader.getValue());
			}
			
			int timeout=-1;
			Header timeoutHeader=response.getFirstHeader("timeout");
			if(timeoutHeader!=null){
				timeout=Integer.valueOf(timeoutHeader.getValue());
			}
			result.put("entity", response.getEntity());
			// Zero or negative times are stored as null, so the next request sends no
			// Last-Modified header.
			result.put("lastModifiedDate", lasttime>0?new Date(lasttime):null);
			result.put("scope", scope);
			result.put("timeout", timeout);
		}else if(response.getStatusLine().getStatusCode()==304){
			//304
			long lasttime=-1l;
			Header lastModifiedTime = response.getFirstHeader("Last-Modified");
			if (lastModifiedTime != null) {
				lasttime=Long.valueOf(lastModifiedTime.getValue());
			}
			
			int scope=-1;
			Header scopeHeader=response.getFirstHeader("scope");
			if(scopeHeader!=null){
				scope=Integer.valueOf(scopeHeader.getValue());
			}
			
			int timeout=-1;
			Header timeoutHeader=response.getFirstHeader("timeout");
			if(timeoutHeader!=null){
				timeout=Integer.valueOf(timeoutHeader.getValue());
			}
			// A 304 carries no entity, so requestData returns the cached data and leaves the
			// cached entry as it was.
			result.put("entity", null);
			result.put("lastModifiedDate", lasttime>0?new Date(lasttime):null);
			result.put("scope", scope);
			result.put("timeout", timeout);
		}else if (response.getStatusLine().getStatusCode() != 204) {
			HttpEntity errorEntity = response.getEntity(); // 获取响应信息
			String exception = switchEntityToString(errorEntity); 
			// An error body of exactly "600" becomes ContentValidateFailException; any other body
			// text becomes the message code of a ServerException.
			if(exception.equals("600")){
				throw new ContentValidateFailException();
			}
			throw new ServerException(exception);
		}else{
			// A 204 reply puts only a null entity, with no "scope" key, so requestData returns
			// null without reading the cache.
			result.put("entity", null);
		}
		return result;
	}



	/**
	 * 统一处理请求
	 */
	public static HttpResponse getResponse(String url,
			List<BasicNameValuePair> postParams, final int method,
			final INetConfig config,Date lastModifiedDate) throws NetIOExcepion {
		// A new client is built per call, with connect and read timeouts from FrameConfig.
		HttpClient httpClient=new DefaultHttpClient();
		httpClient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT,
				FrameConfig.netConnectionTimeOut);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
				FrameConfig.netReadTimeOut);
		HttpUriRequest request = null;
		switch (method) {
		case GET: {
			StringBuilder requestUrl = new StringBuilder(url);
			if (postParams != null && !postParams.isEmpty()) {
				requestUrl.append('?');
				for (BasicNameValuePair nameValuePair : postParams) {
					requestUrl.append(nameValuePair.getName()).append('=')
							.append(nameValuePair.getValue()).append('&');
				}

				// 删除掉最后一个&
				requestUrl.deleteCharAt(requestUrl.length() - 1);
			}
			request = new HttpGet(requestUrl.toString());
			// The cached entry's time travels as milliseconds in a Last-Modified request header;
			// the private getEntity handles the 304 that may come back.
			if(lastModifiedDate!=null){
				request.setHeader("Last-Modified",String.valueOf(lastModifiedDate.getTime()));
			}
			break;
		}
		case POST:case POST1OBJ:{			
			request = new HttpPost(url);
			if(lastModifiedDate!=null){
				request.setHeader("Last-Modified",String.valueOf(lastModifiedDate.getTime()));
			}
			if (postParams != null && !postParams.isEmpty()) {
				try {
					// The body is encoded with the config's encoding when one is given, otherwise
					// UTF-8.
					String enc ="UTF-8";
					if (config != null) {
						 enc =config.getHttpEncoded();
					}
					if(method==POST){
						UrlEncodedFormEntity urlEncodedFormEntity =new UrlEncodedFormEntity(postParams, enc);
						((HttpPost) request)
						.setEntity(urlEncodedFormEntity);
					}else if(method==POST1OBJ){
						// Only the value of the first pair is sent; its name and every other pair
						// are ignored.
						StringEntity urlEncodedFormEntity =new StringEntity(postParams.get(0).getValue(),enc);
						((HttpPost) request)
						.setEntity(urlEncodedFormEntity);
					}
					
				} catch (UnsupportedEncodingException e) {
					throw new NetIOExcepion("1003",e);
				}
			}else{
				int index = url.indexOf("?");
				if(index>0){
					String body = url.substring(index);
					try {
						((HttpPost) request)
						.setEntity(new StringEntity(body, "UTF-8"));
					} catch (java.nio.charset.UnsupportedCharsetException e) {
						throw new NetIOExcepion("1003",e);
					}
				}
			}
			break;
		}
		// Any other method code leaves request null, so the header calls below require GET, POST
		// or POST1OBJ.
		default:
			break;
		}

		if (config != null) {
			request.setHeader("charset",config.getHttpEncoded());
			// Only form posts are labelled form-urlencoded; GET and POST1OBJ are labelled JSON,
			// both declaring UTF-8.
			if(method==POST){
				request.setHeader("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
			}else{
				request.setHeader("Content-Type","application/json; charset=UTF-8");
			}
			boolean isAddHead = false;
			// A stored, non-empty cookie for the target host takes precedence; otherwise the
			// config's session id is sent as JSESSIONID.
			if(SESSION.containsKey(request.getURI().getHost())&&!StringUtil.isEmptyString(SESSION.get(request.getURI().getHost()))){
				request.setHeader("Cookie", SESSION.get(request.getURI().getHost()));
				isAddHead=true;
			}
			if(!isAddHead){
				request.setHeader("Cookie", "JSESSIONID=" + config.getSessionId());
			}
		    if(config.userGZIP()){
				//根据用户是否允许GZIP压缩
				request.setHeader("Accept-Encoding", "gzip, deflate");
			}
		    //设置HEAD
			addHeads(request, config.getHttpHeader());
		}
		request.addHeader("Accept-Language", "zh-cn");
		
		try {
			 // The response is returned unread; callers consume the entity. The connect-timeout
			 // and connect exceptions are caught before the general IOException, whose subclasses
			 // they are, so each maps to its own client exception.
			 return httpClient.execute(request);
		} catch (ConnectTimeoutException e) {
			throw new ClientTimeoutException(e);
		} catch(ConnectException e){ // 连不上服务端; httpclient 4.5 拒绝连接时抛出的是 ConnectException (HttpHostConnectException 的父类)
			throw new ClientConnectException(e);
		} catch (ClientProtocolException e) {
			throw new ClientRequestException(e);
		} catch (IOException e) {
			throw new ClientRequestException(e);
		}
	}

	public static String convertCacheKey(String url,
			List<BasicNameValuePair> postParams, final int method) {
		String res = "[" + url + "][" + method + "]";
		if (postParams != null) {
			for (BasicNameValuePair bnvp : postParams) {
				res += "[" + bnvp.getName() + "][" + bnvp.getValue() + "]";
			}
		}
		return res;
	}

	/**
	 * Uses the same bracket format as convertCacheKey but takes a map, with the URL first resolved
	 * through CommonNetConfigInfo.getUrl and the DefaultNetConfig instance. Entries follow the
	 * map's iteration order, so equal pairs in maps with different ordering can give different
	 * keys.
	 */
	public static String getCacheKey(String url, Map<String, Object> postParams,
			int method) {
		INetConfig config = DefaultNetConfig.getInstance();
		String requestUrl = CommonNetConfigInfo.getUrl(config, url);
		String res = "[" + requestUrl + "][" + method + "]";
		if (postParams != null) {
			Set<Map.Entry<String, Object>> set = postParams.entrySet();
			Iterator<Map.Entry<String, Object>> it = set.iterator();
			while (it.hasNext()) {
				Map.Entry<String, Object> entry = it.next();
				res += "[" + entry.getKey() + "][" + entry.getValue().toString()
						+ "]";
			}
		}
		return res;
	}
}
