/*
 * Declares complaint calls: a user's Complaints list, organisation options that also need a
 * Context, and one Complaints12345 detail looked up by workflow id. submitComplaints carries
 * catalog, text, contact, area, address, organisation, validation code and an anonymous flag, and
 * returns a String. Each method ends with a Handler and an int.
 */
package com.syrotro.omc.base.android.bc;

import android.content.Context;
import android.os.Handler;

import com.syrotro.omc.base.android.bo.ComplaintsOrgs;
import com.syrotro.omc.community.model.Complaints;
import com.syrotro.omc.community.model.Complaints12345;

import java.util.List;

public interface IMyComplaintsBC {

	List<Complaints> getMyComplaintsList(String userId, Handler handler, int handlerWhat);
	
	List<ComplaintsOrgs> getOrgsList(Context ct, Handler handler, int handlerWhat);
	
	String submitComplaints(Integer catalogId, String title, String content,
			String fullname, String mobile, int area, String street,
			String messageId, String email, String address, String orgId,
			String validateCode, boolean anonymous, Handler handler,
			int handlerWhat);

	Complaints12345 getDetail(String workflowId, Handler handler, int handlerWhat);
	
}
