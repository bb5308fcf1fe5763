/*
 * Strips markup from an HTML fragment to leave its visible text, and separately deletes inline CSS
 * color and font declarations. Html2Text runs a fixed chain of regex replacements, each working on
 * the previous result: line breaks and tabs, comments, script blocks, style blocks, complete tags,
 * a trailing unclosed tag, then &nbsp; and outer whitespace.
 */
package com.syrotro.smartfast.android.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 该类只是用来处理截取到的html文本，以进一步过滤转移的处理方式，
 * 本身不能解析截取到的网页文本，特此说明。
 * 
 * @ClassName: Html2Text
 * @Description:去除html标记的方法
 */
public final class Html2Text {
	
	private Html2Text(){}
	
	/**
	 * 去除html代码中含有的标签
	 * 
	 * @Title: Html2Text
	 * @param htmlStr
	 * @return
	 */
	public static String Html2Text(String htmlStr) {  
        String textStr ="";  
        // Null or empty input returns "" before any regex is compiled.
        if(htmlStr==null || "".equals(htmlStr)){  
            return textStr;  
        }  
        java.util.regex.Pattern p_script;  
        java.util.regex.Matcher m_script;  
        java.util.regex.Pattern p_style;  
        java.util.regex.Matcher m_style;  
        java.util.regex.Pattern p_html;  
        java.util.regex.Matcher m_html;  
        java.util.regex.Pattern p_html1;  
        java.util.regex.Matcher m_html1;  
         Pattern p_html2;  
        java.util.regex.Matcher m_html2;  
  
        try{  
            //定义script的正则表达式{或<script[^>]*?>[\\s\\S]*?<\\/script> }  
            String regEx_script="<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>";   
            //定义style的正则表达式{或<style[^>]*?>[\\s\\S]*?<\\/style> }   
            String regEx_style="<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>";   
            String regEx_html="<[^>]+>"; //定义HTML标签的正则表达式   
             String regEx_html1="<[^>]+";   
            String regEx_html2="<!--.+?-->";//过虑注释  
              
            // Must run first: "." in the comment pattern does not match line breaks, so a comment
            // spanning lines would otherwise survive. &nbsp; is dropped, not turned into a space.
            htmlStr = htmlStr.replaceAll("\n", "").replaceAll("\t", ""); //去除换行和制表符   
            
            // Comments are removed before the generic tag pass because a comment holding "<b>"
            // would otherwise be cut at that tag's ">", leaving "-->" behind as text.
            p_html2 = Pattern.compile(regEx_html2);   
            m_html2= p_html2.matcher(htmlStr);   
            htmlStr = m_html2.replaceAll(""); //过滤注释   
           
            // Script and style blocks are removed whole, body included, before tags are stripped;
            // otherwise only their tags would go and the code or CSS inside would remain as text.
            // The patterns allow spaces, as in "< / script >".
            p_script = Pattern.compile(regEx_script,Pattern.CASE_INSENSITIVE);   
            m_script = p_script.matcher(htmlStr);   
             htmlStr = m_script.replaceAll(""); //过滤script标签   
                
            p_style = Pattern.compile(regEx_style,Pattern.CASE_INSENSITIVE);   
            m_style = p_style.matcher(htmlStr);   
            htmlStr = m_style.replaceAll(""); //过滤style标签   
                
            p_html = Pattern.compile(regEx_html,Pattern.CASE_INSENSITIVE);   
            m_html = p_html.matcher(htmlStr);   
            htmlStr = m_html.replaceAll(""); //过滤html标签   
  
              
            // After complete tags are gone, any "<" left starts a tag with no ">"; since line
            // breaks were removed, this deletes from that "<" to the end, e.g. "ac d<e" becomes
            // "ac d".
            p_html1 = Pattern.compile(regEx_html1,Pattern.CASE_INSENSITIVE);   
            m_html1= p_html1.matcher(htmlStr);   
            htmlStr = m_html1.replaceAll(""); //过滤未闭合的html标签   
              
              
            htmlStr = htmlStr.replaceAll("&nbsp;", "").trim(); //过滤空格   
            textStr=htmlStr;   
              
        }catch(Exception e){   
            // On any failure the stack trace is printed and "" is returned, not a partly cleaned
            // string.
            e.printStackTrace();  
        }   
          
     return textStr;//返回文本字符串  
  }
	
    public static String replaceColor(String str){
  	  // Deletes from "color:" through the nearest ";" on the same line, e.g. "color: red;
  	  // width:1px" becomes " width:1px"; a declaration with no later ";" is kept.
  	  Pattern mCSSearchPattern = Pattern.compile("color:\\s*.*?;",Pattern.CASE_INSENSITIVE);
  	  Matcher mCSSearchMatcher = mCSSearchPattern.matcher(str);
  	  return mCSSearchMatcher.replaceAll("");
    }
    
    public static String replaceFont(String str){
  	  // Same matching as replaceColor, applied to "font:" declarations.
  	  Pattern mCSSearchPattern = Pattern.compile("font:\\s*.*?;",Pattern.CASE_INSENSITIVE);
  	  Matcher mCSSearchMatcher = mCSSearchPattern.matcher(str);
  	  return mCSSearchMatcher.replaceAll("");
    }
    
    

   }
