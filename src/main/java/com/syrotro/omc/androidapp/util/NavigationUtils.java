/*
 * Opens a guide screen of five drawables through an implicit action intent, either when forced or
 * when the stored alreadyRun value is empty, then stores a non-empty value so later unforced calls
 * do nothing.
 */
package com.syrotro.omc.androidapp.util;

import android.content.Context;
import android.content.Intent;

import com.syrotro.omc.androidapp.R;
import com.syrotro.smartfast.android.util.ConstantUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;

public final class NavigationUtils {
    
    /**
     * Private constructor; the class only offers the static method.
     */
    private NavigationUtils() {
    }
    
    /**
     * 跳转到引导页面
     * @param ct
     * @param isMust
     */
    public static void toNavigation(Context ct, boolean isMust) {
        // Example: on first launch the value is empty, so the guide opens; on the next launch with
        // isMust false the value is "alreadyRun" and nothing happens.
        if(isMust || StringUtil.isEmptyString(ConstantUtil.getString("alreadyRun"))) {
            ArrayList<Integer> guideResourceIdList = new ArrayList<Integer>();
            guideResourceIdList.add(R.drawable.navigation_1);
            guideResourceIdList.add(R.drawable.navigation_2);
            guideResourceIdList.add(R.drawable.navigation_3);
            guideResourceIdList.add(R.drawable.navigation_4);
            guideResourceIdList.add(R.drawable.navigation_5);
            
            Intent intent = new Intent("com.syrotro.smartfast.android.action.guide");
            // The drawable ids travel as an Integer list extra under guideResourceIds, in the
            // order they were added.
            intent.putIntegerArrayListExtra("guideResourceIds", guideResourceIdList);
            ct.startActivity(intent);
            // Written after startActivity, so if startActivity throws, the flag is not stored and
            // the guide is attempted again next time.
            ConstantUtil.writeString("alreadyRun", "alreadyRun");
        }
    }
}
