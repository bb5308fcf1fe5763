/*
 * Declares user account calls: phone verification codes for registration, passwords and binding
 * changes, and registration completion. It also covers login and operateUser with a Context,
 * mobile and email updates, password change, catalog upload and logout. Most return a
 * VerificationDTO or a String result. Every method except the second logout ends with a Handler
 * and an int for result messages.
 */
package com.syrotro.omc.base.android.bc;

import android.content.Context;
import android.os.Handler;

import com.syrotro.omc.VerificationDTO;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.base.model.UserCatalog;

import java.util.List;

public interface IUser {

    /**
     * Takes an existing VerificationDTO plus an isSave flag, user name, login type and oauth id,
     * and returns nothing.
     */
    void operateUser(VerificationDTO verificatDto, boolean isSave, String userName, int loginType,
            String oauthId, Context context, Handler handler, int handlerWhat);

    VerificationDTO checkPhoneVerification(String phone, Handler handler, int handlerWhat);

    VerificationDTO checkUserRegeist(String phone, String verificationCode, Handler handler,
            int handlerWhat);

    String saveVerificationPassword(String phone, String verificationCode, String password,
            Handler handler, int handlerWhat);

    VerificationDTO sendModifyBindingPhoneVerification(String phone, Handler handler,
            int handlerWhat);

    VerificationDTO sendPassWordVerification(String phone, Handler handler, int handlerWhat);

    VerificationDTO checkPassWordVerification(String phone, Handler handler, int handlerWhat);

    VerificationDTO updatePhoneUserPassword(String phone, Handler handler, int handlerWhat);

    VerificationDTO saveUserRegeistFinish(User user, Handler handler, int handlerWhat);

    VerificationDTO checkModifyBindingVerification(String phone, String verificationCode,
            Handler handler, int handlerWhat);

    void uploadUserCatalog(List<UserCatalog> catalogList, Handler handler, int handlerWhat);

    /**
     * Takes a return code and an oauth id together with a save flag and a Context.
     */
    VerificationDTO userLogin(String returnCode, String oauthId, boolean isSaveAccess, Context ct,
            Handler handler, int handlerWhat);

    String updateMobile(User user, String mobile, String verificationCode, Handler handler,
            int handlerWhat);

    String updateEmail(User user, String email, String verificationCode, Handler handler,
            int handlerWhat);

    String getEmailVerificationCode(String email, Handler handler, int handlerWhat);

    boolean logout(Handler handler, int handlerWhat);

    String saveUpdatePassword(String oldPassword, String newPassword, Handler handler,
            int handlerWhat);

    /**
     * Overload of logout without the Handler and int tail; it returns its boolean directly.
     */
    boolean logout();
}
