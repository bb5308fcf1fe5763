/*
 * Records and queries read markers for the current user: setIsRead saves a marker for a content id
 * and type, and isRead asks the DAO whether that pair is marked for the logged-in user.
 */
package com.syrotro.omc.base.android.bc;

import com.syrotro.omc.base.android.dao.DefaultGeneralDAO;
import com.syrotro.omc.base.android.dao.IUserReadTagerDAO;
import com.syrotro.omc.base.android.dao.UserReadTagerDAO;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.model.UserReadTager;

public class UserReadTagerBC  {
    
    IUserReadTagerDAO   userReadTagerDAO=new UserReadTagerDAO();

    public boolean setIsRead(Integer id, Integer type) {
	UserReadTager urt=new UserReadTager();
	urt.setContextId(id);
	urt.setType(type);
	urt.setUserId(UserInfo.getUserId());
	long sf=DefaultGeneralDAO.getInstance().saveOrUpdateBO(UserReadTager.class, urt);
	
	// Success means the save call returned a value greater than 0.
	return sf>0?true:false;
    }

    
    public boolean isRead(Integer id, Integer type) {
	return userReadTagerDAO.isRead(id, type,UserInfo.getUserId());
    }

}
