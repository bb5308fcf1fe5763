/*
 * Holds a hard-coded timetable of six bus routes in memory. Construction fills a static list
 * shared by all instances with BusInfo objects, each pairing a route name with an ordered list of
 * Info entries of time and stop name. The last entry of every route is the same destination at
 * 8:05. Callers then read one route by index or the whole list.
 */
package com.syrotro.omc.ygservice.model;

import java.util.ArrayList;
import java.util.List;

public class LocalDataOfBusInfo {
    /**
     * Static, so every constructor call rebuilds and replaces the one list that all instances
     * read; a caller still holding the old list keeps the old object.
     */
    static List<BusInfo> busInfoList;
    
    public LocalDataOfBusInfo() {
        this.setBusInfoList();
    }
    
    /**
     * Creates a new list and appends routes at indexes 0 to 5 in order; add(index, element) with
     * an index equal to the current size is a plain append, while an index above the size would
     * throw IndexOutOfBoundsException.
     */
    private void setBusInfoList() {
        busInfoList = new ArrayList<BusInfo>();
        
        // Times are strings in H:mm form, and stops are listed in the order the bus reaches them,
        // so index 0 is the first pickup.
        List<Info> list_info1 = new ArrayList<Info>();
        list_info1.add(0, new Info("7:15", "前山市场"));
        list_info1.add(1, new Info("7:20", "中山亭"));
        list_info1.add(2, new Info("7:21", "海纳石鸣苑"));
        list_info1.add(3, new Info("7:22", "招商花园城"));
        list_info1.add(4, new Info("7:25", "健华医院"));
        list_info1.add(5, new Info("7:26", "恒隆学校"));
        list_info1.add(6, new Info("7:27", "新香洲万家"));
        list_info1.add(7, new Info("7:28", "安居园"));
        list_info1.add(8, new Info("7:31", "体育中心西"));
        list_info1.add(9, new Info("7:45", "鸡山"));
        list_info1.add(10, new Info("7:55", "海怡湾畔"));
        list_info1.add(11, new Info("8:05", "公司"));
        
        // This route runs from 7:15 to 8:05, which is 50 minutes over 12 stops.
        BusInfo busInfo1 = new BusInfo("一号线", list_info1);
        busInfoList.add(0, busInfo1);
        
        List<Info> list_info2 = new ArrayList<Info>();
        list_info2.add(0, new Info("7:02", "港昌中"));
        list_info2.add(1, new Info("7:03", "银石雅园南"));
        list_info2.add(2, new Info("7:06", "供水总公司"));
        list_info2.add(3, new Info("7:08", "凉粉桥"));
        list_info2.add(4, new Info("7:10", "华侨宾馆"));
        list_info2.add(5, new Info("7:11", "北岭"));
        list_info2.add(6, new Info("7:15", "中电大厦"));
        list_info2.add(7, new Info("7:18", "华景花园"));
        list_info2.add(8, new Info("7:23", "洲仔"));
        list_info2.add(9, new Info("7:24", "珠海电台"));
        list_info2.add(10, new Info("7:26", "交行大厦"));
        list_info2.add(11, new Info("7:28", "吉大"));
        list_info2.add(12, new Info("7:33", "湾仔沙"));
        list_info2.add(13, new Info("7:35", "香洲百货"));
        list_info2.add(14, new Info("7:38", "邮政大厦"));
        list_info2.add(15, new Info("7:40", "凤凰北"));
        list_info2.add(16, new Info("7:42", "华海路口"));
        list_info2.add(17, new Info("7:45", "美丽湾"));
        list_info2.add(18, new Info("7:52", "唐家"));
        list_info2.add(19, new Info("7:55", "裕华公司（远大美域）"));
        list_info2.add(20, new Info("8:05", "公司"));
        
        // The longest route has 21 entries at indexes 0 to 20 and starts at 7:02.
        BusInfo busInfo2 = new BusInfo("二号线", list_info2);
        busInfoList.add(1, busInfo2);
        
        List<Info> list_info3 = new ArrayList<Info>();
        list_info3.add(0, new Info("7:10", "北山"));
        // Two stops share 7:10, and the list keeps both because nothing checks for duplicate
        // times.
        list_info3.add(1, new Info("7:10", "华发新城"));
        list_info3.add(2, new Info("7:15", "前山桥底"));
        list_info3.add(3, new Info("7:17", "银石雅园"));
        list_info3.add(4, new Info("7:19", "兰埔"));
        list_info3.add(5, new Info("7:23", "隧道南"));
        list_info3.add(6, new Info("7:26", "柠溪"));
        list_info3.add(7, new Info("7:29", "香宁花园"));
        list_info3.add(8, new Info("7:32", "南香里"));
        list_info3.add(9, new Info("7:34", "南坑"));
        list_info3.add(10, new Info("8:05", "公司"));
        
        BusInfo busInfo3 = new BusInfo("三号线", list_info3);
        busInfoList.add(2, busInfo3);
        
        List<Info> list_info4 = new ArrayList<Info>();
        list_info4.add(0, new Info("7:15", "棕榈假日"));
        list_info4.add(1, new Info("7:18", "五洲康城"));
        list_info4.add(2, new Info("7:23", "诚丰花园"));
        list_info4.add(3, new Info("7:25", "特警支队"));
        list_info4.add(4, new Info("7:30", "梅华中站"));
        list_info4.add(5, new Info("7:38", "华子石西"));
        list_info4.add(6, new Info("7:40", "华子石东"));
        list_info4.add(7, new Info("7:50", "银坑"));
        list_info4.add(8, new Info("7:55", "唐家市场"));
        list_info4.add(9, new Info("8:05", "公司"));
        
        BusInfo busInfo4 = new BusInfo("四号线", list_info4);
        busInfoList.add(3, busInfo4);
        
        
        List<Info> list_info5 = new ArrayList<Info>();
        list_info5.add(0, new Info("7:05", "海伦堡"));
        list_info5.add(1, new Info("7:07", "金山城"));
        list_info5.add(2, new Info("7:08", "洲际新天"));
        list_info5.add(3, new Info("7:12", "汇翠山庄"));
        list_info5.add(4, new Info("7:15", "金斗湾客运站"));
        list_info5.add(5, new Info("7:16", "汇星建材"));
        list_info5.add(6, new Info("7:29", "雅居乐车站"));
        list_info5.add(7, new Info("7:34", "三乡镇政府"));
        list_info5.add(8, new Info("7:38", "平安车站"));
        list_info5.add(9, new Info("7:40", "三乡--大市"));
        list_info5.add(10, new Info("7:43", "金鼎市场"));
        list_info5.add(11, new Info("8:00", "金鼎下栅站"));
        list_info5.add(12, new Info("8:02", "宝莱特"));
        list_info5.add(13, new Info("8:05", "公司"));
        
        BusInfo busInfo5 = new BusInfo("五号线", list_info5);
        busInfoList.add(4, busInfo5);
        
        
        List<Info> list_info6 = new ArrayList<Info>();
        list_info6.add(0, new Info("7:25", "仁恒星园"));
        list_info6.add(1, new Info("7:26", "香洲区府"));
        list_info6.add(2, new Info("7:28", "南村豪苑 "));
        list_info6.add(3, new Info("7:30", "新村"));
        list_info6.add(4, new Info("7:33", "兴业中"));
        list_info6.add(5, new Info("7:35", "香洲总站"));
        list_info6.add(6, new Info("7:37", "紫荆园"));
        list_info6.add(7, new Info("7:48", "中山大学"));
        list_info6.add(8, new Info("7:50", "白埔路口"));
        list_info6.add(9, new Info("8:05", "公司"));
        
        BusInfo busInfo6 = new BusInfo("六号线", list_info6);
        busInfoList.add(5, busInfo6);
    }
    
    /**
     * No bounds check is made: valid locations are 0 to 5, and any other value throws
     * IndexOutOfBoundsException from the list.
     */
    public BusInfo getBusInfo(int location) {
        return busInfoList.get(location);
    }
    
    
    /**
     * Rebuilds the routes only if the static list is null, then returns the live list itself.
     * Changes a caller makes to it are seen through every instance until the next construction
     * replaces it.
     */
    public List<BusInfo> getBusInfoList() {
        if (busInfoList == null) {
            setBusInfoList();
        }
        return busInfoList;
    }
    
}
