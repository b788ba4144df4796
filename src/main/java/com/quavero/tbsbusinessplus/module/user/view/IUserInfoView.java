package com.quavero.tbsbusinessplus.module.user.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.quavero.tbsbusinessplus.module.login.bean.User;
import com.wolf.frame.bean.BaseObject;

/**
 * View callback that receives the refreshed user profile.
 */
public interface IUserInfoView extends ICommonView {
    void UserInfo(BaseObject<User> baseObject);
}
