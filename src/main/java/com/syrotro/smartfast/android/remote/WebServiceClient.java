/*
 * Static entry point that turns a relative service path and a parameter map into a remote call and
 * can map the reply text onto Java objects with fastjson. Each overload builds the full URL with
 * CommonNetConfigInfo.getUrl, flattens the map into name-value pairs with mapToBaseicValue, and
 * passes both to HttpUtil with a request mode, a timeout level and a forceRemote flag. Typed
 * overloads go through the string-returning ones, then parse the text as an object or an array.
 * Overloads without an INetConfig argument read the static mNetConfig, so setNetConfig must run
 * before them; until then they pass null.
 */
package com.syrotro.smartfast.android.remote;

import com.alibaba.fastjson.JSON;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 对外的服务请求客户端,用于统一访问远程的Webservice服务
 */
public final class WebServiceClient {
	/**
	 * Default configuration shared by every overload that takes no INetConfig; replacing it
	 * affects all later calls.
	 */
	private static INetConfig mNetConfig;

	/**
	 * Private so the class is used only through its static methods.
	 */
	private WebServiceClient() {

	}

	public static void setNetConfig(INetConfig netConfig) {
		mNetConfig = netConfig;
	}

	/**
	 * 以指定的请求方式调用服务，返回服务器端的字符串
	 */
	public static String invokeService(String serverPath,
			Map<String, Object> params, int requestMode) {
		// The caller's requestMode is passed through unchanged, with timeout level 0 and
		// forceRemote false.
		return HttpUtil.getString(
				CommonNetConfigInfo.getUrl(mNetConfig, serverPath),
				mapToBaseicValue(params), requestMode, mNetConfig, 0, false);
	}

	/**
	 * 以指定的请求方式调用服务，附带多值参数，返回服务器端的字符串
	 * 
	 * @param listsParmas
	 *            值为字符串列表的参数，每个值作为同名参数提交
	 */
	public static String invokeServiceString(String serverPath,
			Map<String, Object> params, Map<String, Object> listsParmas,
			int requestMode) {
		// Uses the two-map flattener, so list-valued parameters become repeated pairs alongside
		// the plain ones.
		return HttpUtil.getString(
				CommonNetConfigInfo.getUrl(mNetConfig, serverPath),
				mapToBaseicValue(params, listsParmas), requestMode, mNetConfig,
				0, false);
	}

	/**
	 * 直接返回服务器端的字符串
	 */
	public static String invokeService(String serverPath,
			Map<String, Object> params) {
		// Fixed request mode 1 with the default config; the next overload differs only in taking
		// its config from the caller.
		return HttpUtil.getString(
				CommonNetConfigInfo.getUrl(mNetConfig, serverPath),
				mapToBaseicValue(params), 1, mNetConfig, 0,
				false);
	}

	public static String invokeService(String serverPath,
			Map<String, Object> params, INetConfig netConfig) {
		return HttpUtil.getString(
				CommonNetConfigInfo.getUrl(netConfig, serverPath),
				mapToBaseicValue(params), 1, netConfig, 0,
				false);
	}

	public static String invokeServiceFile(String serverPath,
			List<FileParam> params) {
		// File uploads skip the name-value flattening; the FileParam list goes to HttpUtil as
		// given.
		return HttpUtil.getResponseFile(
				CommonNetConfigInfo.getUrl(mNetConfig, serverPath), params,
				mNetConfig);
	}

	public static String invokeServiceFile(String serverPath,
			List<FileParam> params, INetConfig netConfig) {
		return HttpUtil.getResponseFile(
				CommonNetConfigInfo.getUrl(netConfig, serverPath), params,
				netConfig);
	}

	/**
	 * 对象
	 */
	public static <T> T invokeService(String serverPath,
			Map<String, Object> params, Class<T> type) {
		return invokeService(serverPath, params, type, mNetConfig);
	}

	/**
	 * 对象
	 */
	public static <T> T invokeService(String serverPath,
			Map<String, Object> params, Class<T> type, int requestMode) {
		return invokeService(serverPath, params, type, mNetConfig, requestMode);
	}

	public static <T> T invokeService(String serverPath,
			Map<String, Object> params, Class<T> type, INetConfig netConfig) {
		// Resolves to the six-argument generic overload, which in turn uses request mode 1.
		return invokeService(serverPath, params, type, netConfig, 0, false);
	}

	public static <T> T invokeService(String serverPath,
			Map<String, Object> params, Class<T> type, INetConfig netConfig,
			int requestMethod) {
		// Calls the string overload with timeout 0 and forceRemote false. An empty reply or a null
		// type yields null, and a fastjson parse exception is not caught here.
		String tmp = invokeService(serverPath, params, netConfig, 0, false,
				requestMethod);
		if (StringUtil.isEmptyString(tmp) || type == null) {
			return null;
		}
		T entity = null;
		entity = JSON.parseObject(tmp, type);
		return entity;
	}

	/**
	 * 获取集合对象
	 * 
	 * @param serverPath
	 *            相对路径
	 * @param params
	 *            参数
	 * @param subClass
	 *            子类
	 */
	public static <T> List<T> invokeServiceList(String serverPath,
			Map<String, Object> params, Class<T> subClass) {
		return invokeServiceList(serverPath, params, subClass, mNetConfig, 0,
				false);
	}

	public static <T> List<T> invokeServiceList(String serverPath,
			Map<String, Object> params, Class<T> subClass, INetConfig netConfig,
			int timeoutLevel, boolean forceRemote) {
		// Uses the five-argument string overload, which fixes request mode 1; the reply must be
		// JSON array text for parseArray.
		String tmp = invokeService(serverPath, params, netConfig, timeoutLevel,
				forceRemote);
		if (StringUtil.isEmptyString(tmp) || subClass == null) {
			return null;
		}
		List<T> entities = null;
		entities = JSON.parseArray(tmp, subClass);
		return entities;
	}

	public static <T> List<T> invokeServiceList(String serverPath,
			Map<String, Object> params, Class<T> subClass, INetConfig netConfig,
			int timeoutLevel, boolean forceRemote, int requestMethod) {
		String tmp = invokeService(serverPath, params, netConfig, timeoutLevel,
				forceRemote, requestMethod);
		if (StringUtil.isEmptyString(tmp) || subClass == null) {
			return null;
		}
		List<T> entities = null;
		entities = JSON.parseArray(tmp, subClass);
		return entities;
	}

	public static <T> List<T> invokeServiceListGet(String serverPath,
			Map<String, Object> params, Class<T> subClass) {
		// Same flow as the list overloads above, but with request mode 2 and the default config.
		String tmp = invokeService(serverPath, params, mNetConfig, 0, false,
				2);
		if (StringUtil.isEmptyString(tmp) || subClass == null) {
			return null;
		}
		List<T> entities = null;
		entities = JSON.parseArray(tmp, subClass);
		return entities;
	}

	/**
	 * 单个类型
	 */
	public static <T> T invokeService(String serverPath,
			Map<String, Object> params, Class<T> subClass, INetConfig netConfig,
			int timeoutLevel, boolean forceRemote) {
		// Delegates with request mode 1.
		return invokeService(serverPath, params, subClass, netConfig,
				timeoutLevel, forceRemote, 1);
	}

	@SuppressWarnings("unchecked")
	public static <T> T invokeService(String serverPath,
			Map<String, Object> params, Class<T> subClass, INetConfig netConfig,
			int timeoutLevel, boolean forceRemote, int requestMethod) {
		String tmp = invokeService(serverPath, params, netConfig, timeoutLevel,
				forceRemote, requestMethod);
		// Parses into the requested type. If parsing throws and the type name contains
		// java.lang.String, the raw reply text is returned instead.
		if (!StringUtil.isEmptyString(tmp) && subClass != null) {
			try {
				return JSON.parseObject(tmp, subClass);
			} catch (Exception e) {
				// 字符串类型解析失败时直接返回原始内容
				if (subClass.getName().indexOf(String.class.getName()) >= 0) {
					return (T) tmp;
				}
			}
		}
		// Reached for an empty reply, a null type, or a failed parse of a non-String type.
		// String-typed callers get an empty string instead of null: an empty reply with
		// String.class returns "", while with a bean class it returns null.
		if (subClass != null
				&& subClass.getName().indexOf(String.class.getName()) >= 0) {
			return (T) "";
		}
		return null;
	}

	public static byte[] invokeServiceByte(String serverPath,
			Map<String, Object> params, INetConfig netConfig) {
		// Byte variant of the string call, with mode 1, timeout 0 and forceRemote false.
		return HttpUtil.getBytes(
				CommonNetConfigInfo.getUrl(netConfig, serverPath),
				mapToBaseicValue(params), 1, netConfig, 0,
				false);
	}

	/**
	 * Converts a parameter map into request pairs. A null or empty map gives null, not an empty
	 * list. Entries with null values are dropped, so a map whose values are all null gives an
	 * empty list.
	 */
	private static List<BasicNameValuePair> mapToBaseicValue(
			Map<String, Object> params) {
		if (params != null && params.size() > 0) {
			List<BasicNameValuePair> billList = new ArrayList<BasicNameValuePair>(
					params.size());
			Iterator<Map.Entry<String, Object>> iter = params.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				if (entry.getValue() != null) {
					// For example, Integer 5 becomes "5". A java.util.ArrayList holding 1 and 2 is
					// not in java.lang, so it is sent as its JSON text [1,2].
					String value;
					// java.lang 下的类型直接转字符串，其余序列化为 JSON
					if (entry.getValue().getClass().getName()
							.startsWith("java.lang.")) {
						value = entry.getValue().toString();
					} else {
						value = JSON.toJSON(entry.getValue()).toString();
					}
					billList.add(new BasicNameValuePair(entry.getKey()
							.toString(), value));
				}
			}
			return billList;
		}
		return null;
	}

	/**
	 * Flattens params the same way, then appends the list parameters. Each String in a list
	 * becomes its own pair under the shared key, so ids=[a, b] adds ids=a and ids=b after the
	 * plain pairs. Returns null only when both maps are null or empty.
	 */
	private static List<BasicNameValuePair> mapToBaseicValue(
			Map<String, Object> params, Map<String, Object> listsParmas) {
		List<BasicNameValuePair> billList = null;
		if (params != null && params.size() > 0) {
			billList = new ArrayList<BasicNameValuePair>(params.size());
			Iterator<Map.Entry<String, Object>> iter = params.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				if (entry.getValue() != null) {
					String value;
					if (entry.getValue().getClass().getName()
							.startsWith("java.lang.")) {
						value = entry.getValue().toString();
					} else {

						value = JSON.toJSON(entry.getValue()).toString();
					}
					billList.add(new BasicNameValuePair(entry.getKey()
							.toString(), value));
				}
			}
		}

		if (listsParmas != null && listsParmas.size() > 0) {
			// Created here when params contributed nothing, sized for the list map.
			if (billList == null) {
				billList = new ArrayList<BasicNameValuePair>(
						listsParmas.size());
			}
			Iterator<Map.Entry<String, Object>> iter = listsParmas.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				if (entry.getValue() != null) {
					// Values in listsParmas must be lists of strings. Any other type fails with a
					// ClassCastException, either at this cast or while iterating.
					@SuppressWarnings("unchecked")
					List<String> list = (List<String>) entry.getValue();
					for (String value : list) {
						billList.add(new BasicNameValuePair(entry.getKey()
								.toString(), value));
					}
				}
			}
			return billList;
		}
		return billList;
	}

	public static byte[] invokeServiceByte(String serverPath,
			Map<String, Object> params, INetConfig netConfig, int timeoutLevel,
			boolean forceRemote) {
		// Like the three-argument byte overload, but the caller chooses the timeout level and
		// forceRemote.
		return HttpUtil.getBytes(
				CommonNetConfigInfo.getUrl(netConfig, serverPath),
				mapToBaseicValue(params), 1, netConfig,
				timeoutLevel, forceRemote);
	}

	/**
	 * 直接返回服务器端的字符串
	 */
	public static String invokeService(String serverPath,
			Map<String, Object> params, INetConfig netConfig, int timeoutLevel,
			boolean forceRemote) {
		return HttpUtil.getString(
				CommonNetConfigInfo.getUrl(netConfig, serverPath),
				mapToBaseicValue(params), 1, netConfig,
				timeoutLevel, forceRemote);
	}

	public static String invokeService(String serverPath,
			Map<String, Object> params, INetConfig netConfig, int timeoutLevel,
			boolean forceRemote, int requestMethod) {
		// The most general string call. Every typed overload ends here or at the mode-1 variant
		// above.
		return HttpUtil.getString(
				CommonNetConfigInfo.getUrl(netConfig, serverPath),
				mapToBaseicValue(params), requestMethod, netConfig,
				timeoutLevel, forceRemote);
	}

	/**
	 * 直接返回服务器端的字符串
	 */
	public static String invokeService(String serverPath,
			Map<String, Object> params, int timeoutLevel, boolean forceRemote) {
		// Default-config variant with mode 1, where the caller chooses the timeout level and
		// forceRemote.
		return HttpUtil.getString(
				CommonNetConfigInfo.getUrl(mNetConfig, serverPath),
				mapToBaseicValue(params), 1, mNetConfig, timeoutLevel,
				forceRemote);
	}
}
