/*
 * Connects complaint features to View12345Service and to a bundled XML department list. Remote
 * calls send a parameter map to WebServiceClient under the service path plus method name.
 * getOrgsList instead parses a raw resource locally and needs the Context for strings and raw
 * files. No method here uses its Handler or handlerWhat.
 */
package com.syrotro.omc.base.android.bc;

import android.content.Context;
import android.os.Handler;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bo.ComplaintsOrgs;
import com.syrotro.omc.community.model.Complaints;
import com.syrotro.omc.community.model.Complaints12345;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MyComplaintsBC implements IMyComplaintsBC {
    private static final String CLASSPATH = "com.syrotro.omc.community.service.View12345Service/";

    @Override
    public List<Complaints> getMyComplaintsList(String idCard, Handler handler, int handlerWhat) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The idCard argument is sent under the key idNumber.
		params.put("idNumber", idCard);
		return WebServiceClient.invokeServiceList(CLASSPATH + "getMyComplaints", params, Complaints.class);
    }

    @Override
    public List<ComplaintsOrgs> getOrgsList(Context ct, Handler handler, int handlerWhat) {
        try {
            List<ComplaintsOrgs> list = new ArrayList<ComplaintsOrgs>();
            // The first entry is a placeholder holding only a localized hint name and no id, so
            // real departments start at index 1.
            ComplaintsOrgs t1 = new ComplaintsOrgs();
            t1.setName(ct.getResources().getString(R.string.base_please_select_department_hint));
            list.add(t1);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            // Parses the bundled govcenter raw XML resource into a DOM.
            Document dom = db.parse(ct.getResources().openRawResource(R.raw.govcenter));
            Element docElement = dom.getDocumentElement();
            // Each DepartmentItem element under the root becomes one entry, in document order.
            NodeList items = docElement.getElementsByTagName("DepartmentItem");
            for (int i = 0; i < items.getLength(); i++) {
                ComplaintsOrgs t = new ComplaintsOrgs();
                Node item = items.item(i);
                NodeList properties = item.getChildNodes();
                // Child nodes include whitespace text nodes. Only departmentId and departmentName
                // elements are read, and if one repeats, the last value wins.
                for (int j = 0; j < properties.getLength(); j++) {
                    Node property = properties.item(j);
                    String nodeName = property.getNodeName();
                    if (nodeName.equals("departmentId")) {
                        // This reads the first child's text. An empty element has no child, so
                        // getFirstChild returns null and the exception ends the whole call in the
                        // catch.
                        t.setId(property.getFirstChild().getNodeValue());
                    } else if (nodeName.equals("departmentName")) {
                        t.setName(property.getFirstChild().getNodeValue());
                    }
                }
                // An item missing either field is still added with that field left unset.
                list.add(t);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse or resource failure is printed and returns null, not a partial list.
        return null;
    }

    @Override
    public String submitComplaints(Integer userId, String orgsId, String title, String body, String name,
            int sex, String idcard, String phone, String telphone, String email, String address,
            String num, boolean status, Handler handler, int handlerWhat) {
        Complaints com1 = new Complaints();

        com1.setDepartmentId(orgsId); // 投诉部门
        com1.setRefertheme(title); // 投诉主题
        com1.setReferContent(body); // 投诉详情
        com1.setUsername(name); // 投诉人姓名
        com1.setSex(sex); // 投诉人性别
        com1.setIdCard(idcard); // 投诉人身份证号
        com1.setMobilePhone(phone); // 投诉人手机号
        com1.setTelphone(telphone); // 投诉人电话
        com1.setEmail(email); // 投诉人邮箱
        com1.setAddress(address); // 投诉人地址
        com1.setCode(num); // 投诉人邮编
        // The boolean status is mapped to isPublic 1 for true and 0 for false.
        if(status){
            com1.setIsPublic(1);
        }else{
            com1.setIsPublic(0);
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("complaints", com1);
        // userId travels beside the complaint object, not inside it.
        params.put("userId", userId);
        return WebServiceClient.invokeService(CLASSPATH + "saveMyComplaints", params);
    }

    @Override
    public Complaints12345 getDetail(String qNo, Handler handler, int handlerWhat) {
        Map<String, Object> params = new HashMap<String, Object>();
        // qNo is sent under the key id, and the reply is mapped to Complaints12345.
        params.put("id", qNo);
        return WebServiceClient.invokeService(CLASSPATH + "getView12345ById", params, Complaints12345.class);
    }

}
