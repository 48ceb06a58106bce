/*
 * Keeps the signed-in user in a lazily created single instance and stores it in the local user
 * table. saveAccountInfo seeds a User with the id and access token, fetches the full profile over
 * HTTP, and on success copies the profile fields into that User. The callback then inserts or
 * updates the database row and hands the User to the caller's listener, whether or not the fetch
 * succeeded. getThirdAccountList reads the stored third-party accounts from AccountDao, except on
 * channel "800", where it returns null.
 */
package com.velvonex.core.account;

import android.content.Context;

import com.velvonex.base.bean.ThirdAccountInfo;
import com.velvonex.base.bean.User;
import com.velvonex.base.bean.UserInfo;
import com.velvonex.base.db.AccountDao;
import com.velvonex.base.db.UserDao;
import com.velvonex.base.network.HttpCallBack;
import com.velvonex.base.network.HttpHelperUtils;
import com.velvonex.base.network.ResponseResult;
import com.velvonex.base.utils.MetaInfo;
import com.velvonex.base.utils.SharedPreferencesHelper;
import com.velvonex.core.callback.UserInfoListener;

import java.util.List;

public class AccountAction {

    private static AccountAction accountAction;
    private Context mContext;
    private User mCurrentUser;

    private AccountAction() {

    }

    /**
     * The instance is created on the first call and the same one is returned afterwards.
     */
    public static AccountAction getInstance() {
        if (accountAction == null) {
            accountAction = new AccountAction();
        }
        return accountAction;
    }


    //保存获取过来的用户信息
    public void saveAccountInfo(final Context context, UserInfo userInfo, final UserInfoListener userInfoListener) {
        // Kept in a field because updateUser runs later, inside the HTTP callback, and needs it
        // for UserDao.
        mContext = context;

        mCurrentUser = new User();
        mCurrentUser.setUserId(userInfo.getUserId());
        mCurrentUser.setAccessToken(userInfo.getAccessToken());
        // The callback restores mCurrentUser to this captured User, so even if another
        // saveAccountInfo call replaced the field meanwhile, this response fills and saves the
        // user it started with.
        final User currentUser = mCurrentUser;

        HttpHelperUtils.getUserInfo(context, userInfo.getAccessToken(), new HttpCallBack<User>() {
            @Override
            public void onFinished(ResponseResult<User> result) {
                mCurrentUser = currentUser;
                // Only status 1 copies the profile; any other status leaves the User with just its
                // id and access token, which is still saved and passed on.
                if (result.getStatusCode() == 1) {

                    User userResult = result.getData();

                    mCurrentUser.setUserName(userResult.getUserName());
                    // A null phone number is replaced by "" before it is copied, so the stored
                    // user never gets a null phone.
                    if(userResult.getPhoneNumber() == null){
                        userResult.setPhoneNumber("");
                    }
                    mCurrentUser.setPhoneNumber(userResult.getPhoneNumber());
                    mCurrentUser.setRealName(userResult.getRealName());
                    mCurrentUser.setIdCard(userResult.getIdCard());
                    mCurrentUser.setAge(userResult.getAge());
                    mCurrentUser.setAdult(userResult.isAdult());
                    mCurrentUser.setInterval(userResult.getInterval());
                    mCurrentUser.setAuthIdentity(userResult.getAuthIdentity());
                    mCurrentUser.setCountryCertification(userResult.isCountryCertification());
                    mCurrentUser.setStrictTouristMode(userResult.isStrictTouristMode());
                    mCurrentUser.setCertificationStatus(userResult.getCertificationStatus());
                    mCurrentUser.setPi(userResult.getPi());
                    mCurrentUser.setCertificationFailureTime(userResult.getCertificationFailureTime());
                    mCurrentUser.setCertificationFailureContent(userResult.getCertificationFailureContent());
                    // The auth identity is also written to shared preferences under
                    // "AUTH_IDENTITY", outside the user table.
                    SharedPreferencesHelper.save(context, "AUTH_IDENTITY", userResult.getAuthIdentity());
                }

                updateUser();

                userInfoListener.onSaveUserInfo(mCurrentUser);
            }
        });
    }

    /**
     * Upserts by user id: an existing row for mCurrentUser's id is updated, otherwise a new row is
     * inserted.
     */
    private void updateUser() {
        if (UserDao.getInstance(mContext).hasUser(mCurrentUser.getUserId())) {
            UserDao.getInstance(mContext).updateUser(mCurrentUser);
        } else {
            UserDao.getInstance(mContext).saveUser(mCurrentUser);
        }
    }

    public List<ThirdAccountInfo> getThirdAccountList(Context context) {
        // Channel "800" yields null rather than an empty list, so callers must check for null.
        if ("800".equals(MetaInfo.getChannelId(context))) {
            return null;
        } else {
            return AccountDao.getInstance(context).queryAllThirdAccountInfo();
        }
    }
}
