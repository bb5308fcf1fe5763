/*
 * Keeps one shared instance that holds the catalog list, the user catalog list, the selected id
 * list and a per-catalog state map. It also offers helpers that count or collect child catalogs by
 * parent id. getCount rebuilds the map field from scratch on each call through setParentMap, so
 * the next call replaces the returned map instead of changing it.
 */
package com.syrotro.omc.base.android.util;

import com.syrotro.omc.base.model.Catalog;
import com.syrotro.omc.base.model.UserCatalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CatalogUtil {
	private static CatalogUtil instance;
	/**
	 * Only stateMap is created here; map stays null until getCount assigns it, so setParentMap
	 * must not run before that.
	 */
	HashMap<String, Integer> map,stateMap=new HashMap<String, Integer>();
	ArrayList<String> userCatalogSelectedIdList;
	private List<Catalog> catalogList=new ArrayList<Catalog>();//栏目列表
	private List<UserCatalog> userCatalogList=new ArrayList<UserCatalog>();//用户栏目列表
	private CatalogUtil(){
		
	}
	public static CatalogUtil getInstance(){
		if (instance == null) {
			instance = new CatalogUtil();
		}
		return instance;
	}
	/**
	 * @param catalogId 栏目ID 
	 * @param stats 栏目状态
	 * 给栏目的stateMap赋值
	 */
	public void setStateMap(String catalogId,Integer stats){
		stateMap.put(catalogId, stats);
	}
	/**
	 * @param catalogId 栏目ID 
	 * @return stateMap对应的栏目状态
	 */
	public Integer getStateMap(String catalogId){
		return stateMap.get(catalogId);
	}
	/**
	 * 清空所有栏目状态
	 */
	public void clearStatsMap(){
		stateMap.clear();
	}
	/**
	 * 把所有有子栏目的栏目（即父栏目）的ID取出来，放到一个map中，并且对每个父栏目对应有多少个子栏目进行了计数
	 * @param list 栏目列表
	 * @return 有子栏目的栏目（即父栏目）为键值，对应子栏目的个数为value
	 * 
	 */
	
	public HashMap<String,Integer> getCount(ArrayList<Catalog> list){
		map = new HashMap<String,Integer>();
		for(Catalog catalog : list){
			// String concatenation turns a null parent id into the key "null", so setParentMap's
			// null check never fires here; for example, parents A, A, B give {A=2, B=1}.
			setParentMap(""+catalog.getPcatalogId());
		}
		return map;
	}
	/**
	 * @param pCatalogId 当前栏目的父栏目ID
	 * 对map进行赋值，使之记录对应父栏目下有多少子栏目
	 */
	private void setParentMap(String pCatalogId){	
		if(pCatalogId != null){
			// The key scan amounts to adding one to an existing count or starting a new key at 1.
			if(map.size()>=1){
				boolean flag = false;
				Set<String> set = map.keySet();
				Iterator<String> iter = set.iterator();
				while(iter.hasNext()){
					String key = iter.next();
					int count = map.get(key);
					if(pCatalogId.equals(key)){
						count++;
						map.put(pCatalogId, count);
						flag = true;
						break;
					}
				}
				if(! flag){
					map.put(pCatalogId, 1);
				}
				
			}else{
				map.put(pCatalogId, 1);
			}
		}
	}
	/**
	 * @param pCatalogId 当前栏目的父栏目ID
	 * @param list 栏目列表
	 * @return 某父栏目下对应的子栏目的个数
	 * 获取某父栏目下对应的子栏目的个数
	 */
	public int getChildrenCount(String pCatalogId, ArrayList<Catalog> list) {
		// Counts catalogs whose parent id equals pCatalogId; a null pCatalogId throws
		// NullPointerException.
		int count = 0;
		for(Catalog catalog:list){
			if(pCatalogId.equals(catalog.getPcatalogId())){
				count++;
			}
		}
		return count;
	}
	/**
	 * @param catalogId 栏目ID 
	 * @param catalogList 栏目列表
	 * @return 所有属于栏目catalogId的子栏目
	 */
	public List<Catalog> getChildrenCatalogList(String catalogId,List<Catalog> catalogList){
		// The result keeps the order of catalogList, and an empty list is returned when nothing
		// matches.
		List<Catalog> childrenCatalogList = new ArrayList<Catalog>();
		for(Catalog catalog : catalogList){
			if(catalogId.equals(catalog.getPcatalogId())){
				childrenCatalogList.add(catalog);
			}
		}
		return childrenCatalogList;
	}
	
	public List<Catalog> getCatalogList() {
		return catalogList;
	}
	/**
	 * Stores the given list itself, so later changes made by the caller show through
	 * getCatalogList.
	 */
	public void setCatalogList(List<Catalog> catalogList) {
		this.catalogList = catalogList;
	}
	public List<UserCatalog> getUserCatalogList() {
		return userCatalogList;
	}
	public void setUserCatalogList(List<UserCatalog> userCatalogList) {
		this.userCatalogList = userCatalogList;
	}
	public ArrayList<String> getUserCatalogSelectedIdList() {
		return userCatalogSelectedIdList;
	}
	public void setUserCatalogSelectedIdList(
			ArrayList<String> userCatalogSelectedIdList) {
		this.userCatalogSelectedIdList = userCatalogSelectedIdList;
	}
	
	
	
}
