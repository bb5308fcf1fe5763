/*
 * Extracts and checks phone numbers, email addresses and other formats with java.util.regex.
 * Extraction goes through the two private prvivateGetValue overloads, which collect the first hit
 * or every hit of find(). The yes/no checks go through checkRegStatus, which needs the whole input
 * to match. getPhoneNumber and getPhoneListNumber try the mobile pattern before the landline
 * pattern. Several check methods are instance methods while the rest are static.
 */
package com.syrotro.smartfast.android.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理数据的正则表达式和一些常用的正则业务.
 */
public class RegexUtil{
	
	/**
	 * 手机标准表达式.
	 */
	private static final String PHONEREGSTRING = "1[3458]\\d{9}";
	
	/**
	 * 座机标准表达式.
	 */
	private static final String TELETEPHONEREGSTRING = "((0\\d{3}-?)?[1-9]{1}\\d{6})|((0\\d{2}-?)?[1-9]{1}\\d{7})";
	
	/**
	 * 根据参数和字符串获得正则过滤字符串.<br/>
	 * 
	 * @param regeString 自定义正则表达式
	 * @param getString 待验证字符串
	 * @return 验证之后的结果.
	 */
	private static String prvivateGetValue(String regeString,String getString){
		// Gives an empty string rather than null both for null or empty input and when nothing is
		// found.
		String strResult = "";
		
		if(getString == null || "".equals(getString)){
			return strResult;
		}
		// The false flag makes the list overload stop after the first hit, so the list holds at
		// most one element.
		List<String> list = prvivateGetValue(regeString ,getString,false);
		if(list != null && list.size()>0){
			strResult = list.get(0);
		}
		
		return strResult;
	}
	
	
	//正则表达式验证邮箱
	public static boolean emailValidate(String email){
		String checkEmail = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern p = Pattern.compile(checkEmail);
		Matcher m = p.matcher(email);
		return m.find();
	}
	
	/**
	 * 根据参数和字符串获得正则过滤字符串.<br/>
	 * 
	 * @param regeString 自定义正则表达式
	 * @param getString 待验证字符串
	 * @param isGetList 是否获得集合.
	 * @return 验证之后的结果.
	 */
	private static List<String> prvivateGetValue(String regeString,String getString,boolean isGetList){
		
		// Stays null when the pattern is null or blank, or when nothing matches, so callers test
		// for null rather than for an empty list.
		List<String> list = null;
		if(regeString != null && regeString.trim().length() > 0){
			//本地验证
			Pattern reg = Pattern.compile(regeString);
			Matcher ms=reg.matcher(getString);
			while(ms.find()){
				if(list == null){
					if(isGetList){
						list = new ArrayList<String>();
					}else{
						// Capacity 1 because only the first match is kept in this mode.
						list =new ArrayList<String>(1);
					}
				}
				list.add(ms.group());
				
				if(!isGetList){
					break;
				}
			}
		}
		return list;
		
		
	}
	
	/**
	 * 根据特定表达式把字符串过滤掉，以另外字符代替.<br/>
	 * @param regeString 自定义正则表达式
	 * @param checkString 待验证字符串
	 * @param rplaceString 指定需要代替的字符串
	 * @return
	 */
	private static String replaceString(String regeString,String checkString,String rplaceString){
		// With a blank pattern the result is empty and checkString is not returned; otherwise
		// every match is replaced.
		String strRep = "";
		if(regeString != null && regeString.trim().length() > 0){
			//本地验证
			Pattern reg = Pattern.compile(regeString);
			Matcher ms=reg.matcher(checkString);
			strRep = ms.replaceAll(rplaceString);
		}
		return strRep;
	}
	
	/**
	 * 根据参数和字符串获得正则过滤字符串.<br/>
	 * 
	 * @param regeString 正则表达式
	 * @param getString 待验证字符串
	 * @return 验证之后的结果.
	 */
	private static boolean checkRegStatus(String regeString,String getString){
		boolean isResult = false;
		
		if(regeString != null && regeString.trim().length() > 0){
			
			Pattern pattern = Pattern.compile(regeString);
			Matcher matcher = pattern.matcher(getString);
			// matches() needs the whole string to fit, unlike the find() used for extraction:
			// "13812345678" passes the mobile pattern but "tel 13812345678" fails.
			isResult = matcher.matches();
			
		}
		return isResult;
		
	}
	
	/**
	 * 获得电话号码（移动优先）.<br/>
	 * 
	 * @param phoneNumber
	 * @return
	 */
	public static String getPhoneNumber(String phoneNumber){
		String theNumber ="";
		if(phoneNumber != null && !phoneNumber.equals("")){

			String tempNum = phoneNumber;
			// Mobile numbers win; the landline pattern is tried only when no mobile number is
			// found.
			theNumber = RegexUtil.getMobilePhoneNumber(tempNum);
			if(theNumber == null || "".equals(theNumber)){
				//是否包含座机号码
				theNumber = RegexUtil.getTeletePhoneNumber(tempNum);	
			}	
		}
		
		return theNumber;
	}
	
	
	/**
	 * 从一个字符串中提取第一个手机号码.<br/>
	 * @param mobilePhone
	 * @return
	 */
	public static String getMobilePhoneNumber(String mobilePhone){
		
		// An 11-digit number starting with 1 then 3, 4, 5 or 8, e.g. "call 13812345678." gives
		// "13812345678".
		return prvivateGetValue(PHONEREGSTRING,mobilePhone);
	}
	
	/**
	 * 从一个字符串中提取所有手机号码.<br/>
	 * @param mobilePhone
	 * @return
	 */
	public static List<String> getMobilePhoneNumberList(String mobilePhone){
		List<String> list = null;
		list= prvivateGetValue(PHONEREGSTRING,mobilePhone,true);
		// An empty result is turned into null, so callers see null for "none".
		if(list == null || list.size() <=0){
			list=null;
		}
		return list;
	}
	
	/**
	 * 验证是否手机号码.<br/>
	 * @param mobilePhone 手机号码字符串
	 * @return 验证结果
	 */
	public static boolean isMobilePhoneNumber(String mobilePhone){
		return checkRegStatus(PHONEREGSTRING,mobilePhone);
	}
	
	/**
	 * 验证是否座机号码.<br/>
	 * @param teletePhone 座机号码字符串
	 * @return 验证结果
	 */
	public static boolean isTeletePhoneNumber(String teletePhone){
		return checkRegStatus(TELETEPHONEREGSTRING,teletePhone);
	}
	
	/**
	 * 从一个字符串中提取第一个座机号码.<br/>
	 * @param telete
	 * @return
	 */
	public static String getTeletePhoneNumber(String telete){
		// 去掉括号
		telete = telete.replace("(", "").replace(")", "");
		// Because the parentheses were removed first, "(010)12345678" becomes "01012345678", which
		// matches the area-code branch.
		String tele = prvivateGetValue(TELETEPHONEREGSTRING,telete);
		// Hyphens are removed from the hit, e.g. "0755-1234567" gives "07551234567".
		return tele.replace("-", "");
	}
	
	/**
	 * 从一个字符串中提取所有座机号码.<br/>
	 * @param teletePhone
	 * @return
	 */
	public static List<String> getTeletePhoneNumberList(String teletePhone){
		List<String> list = null;
		list= prvivateGetValue(TELETEPHONEREGSTRING,teletePhone,true);
		if(list == null || list.size() <=0){
			list=null;
		}
		return list;
	}
	/**
	 * 获得字符串中的所有号码.<br/>
	 * @param phoneString
	 * @return 手机 优先  ;总返回所有号码.
	 */
	public static List<String> getPhoneListNumber(String phoneString){
		List<String> ls=getMobilePhoneNumberList(phoneString);
		// Mobile numbers are replaced by "@" before the landline search. Without that,
		// "13812345678" would also give the landline hit "1381234" from its first seven digits.
		List<String> ls_t=getTeletePhoneNumberList(replaceString(PHONEREGSTRING,phoneString,"@"));		
		if(ls==null&&ls_t==null){
			return null;
		}
		if(ls==null)
			return ls_t;
		if(ls_t==null)
			return ls;
		// Landline hits are appended after the mobile ones in the ArrayList built by the helper,
		// so mobile numbers come first.
		for(String item:ls_t){
			ls.add(item);
		}
		return ls;
	}
	
	/**
	 * 整数(可为负数).
	 * @param nr
	 * @return
	 */
	public boolean checkInteger(String nr){
		// "-105" and "0" pass; "-0" fails because zero is only allowed alone.
		return checkRegStatus("^(-?)[1-9]+\\d*|0",nr);
	}
	
	/**
	 * 匹配空行空格制表符.
	 * @param line
	 * @return
	 */
	public boolean checkWhiteLine(String line){
		// True only when every character is whitespace; "" fails because + needs at least one
		// character.
		return checkRegStatus("(\\s|\\t|\\r)+",line);
	}
	
	/**
	 * 匹配电子邮件@结尾判断.<br/>
	 * @param email
	 * @return
	 */
	public boolean checkEmailWithSuffix(String email){
		return checkRegStatus("\\w+\\@\\w+\\.(com|cn|com.cn|net|org|gov|gov.cn|edu|edu.cn)",email);
	}
	
	/**
	 * 从字符串中提取出email地址.<br/>
	 * @param email
	 * @return
	 */
	public static String getEemailString(String email){
		return  prvivateGetValue("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$",
				email);	
	}

	/**
	 * 邮编(六位数字).<br/>
	 * @param postCode
	 * @return
	 */
	 public boolean checkPostcode(String postCode){
		 // Six digits with a non-zero first digit: "100080" passes, "012345" fails.
		 return checkRegStatus("^[1-9]\\d{5}",postCode);
	 }
	 
	 /**
	  * 用户名(数字，字母，下划线,中文) 且结尾不能是下划线，长度在min到max位之间.<br/>
	  * @param username
	  * @param min
	  * @param max
	  * @return
	  */
	 public boolean checkUsername(String username,int min,int max){
		 // min and max become the length quantifier, and the lookbehind rejects a trailing
		 // underscore: checkUsername("ab_", 2, 5) is false.
		 String str = "[\\w\u4e00-\u9fa5]{"+min+","+max+"}(?<!_)";
		 return checkRegStatus(str,username);
	 }
	 
	 /**
	  * IP地址.<br/>
	  * @param ipAddress
	  * @return
	  */
	 public boolean checkIP(String ipAddress){
		 return checkRegStatus("(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\." + 
			  "(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
			  "(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
			  "(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])",ipAddress);
	 }
	 
	 /**
	  * 身份证号码验证.<br/>
	  * @param idNr
	  * @return
	  */
    static public boolean checkIdCard(String idNr){
		 // Checks the format only: 15 digits, 18 digits, or 17 digits followed by X or x.
		 return checkRegStatus("^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$",idNr);
	 } 
    
    //匹配网址URL的正则表达式
	public boolean checkWebSite(String url){
		return checkRegStatus("^(http)\\://(\\w+\\.\\w+\\.\\w+|\\w+\\.\\w+)",url);
	}
	 
}
