/*
 * A singleton entry point for user-account calls: login, logout, registration, SMS codes, login
 * and payment passwords, profile info and settings. Every method looks up an endpoint path by a
 * fixed key through the inherited getServiceUrl, then passes the page, that path, the request bean
 * and a typed callback to the shared client from getHttp(). Results reach the caller only through
 * the callback, whose type argument sets the bean the response is read into. Most methods send
 * with post; logout, getUserInfo and getUserInfo2 use get instead.
 */
package com.galvovo.mcc.repository.http.api;

import com.galvovo.mcc.repository.http.HttpApiBase;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.user.MoreBean;
import com.galvovo.mcc.repository.http.entity.user.MoreNewBean;
import com.galvovo.mcc.repository.http.entity.user.MySettingBean;
import com.galvovo.mcc.repository.http.entity.user.UserInfoItemBean;
import com.galvovo.mcc.repository.http.param.user.CheckOldPayPwdRequestBean;
import com.galvovo.mcc.repository.http.param.user.GetFindPwdVerifyRequestBean;
import com.galvovo.mcc.repository.http.param.user.LoginRequestBean;
import com.galvovo.mcc.repository.http.param.user.LogoutRequestBean;
import com.galvovo.mcc.repository.http.param.user.MoreRequestBean;
import com.galvovo.mcc.repository.http.param.user.MySettingRequestBean;
import com.galvovo.mcc.repository.http.param.user.NewChangePayPwdRequestBean;
import com.galvovo.mcc.repository.http.param.user.RegisterPhoneRequestBean;
import com.galvovo.mcc.repository.http.param.user.RegisterRequestBean;
import com.galvovo.mcc.repository.http.param.user.ResetPayPwdRequestBean;
import com.galvovo.mcc.repository.http.param.user.ResetPwdCodeRequestBean;
import com.galvovo.mcc.repository.http.param.user.ResetPwdRequestBean;
import com.galvovo.mcc.repository.http.param.user.SetPayPwdRequestBean;
import com.galvovo.mcc.repository.http.param.user.SmsCodeLoginRequestBean;
import com.galvovo.mcc.repository.http.param.user.TradeRequestBean;
import com.galvovo.mcc.repository.http.param.user.UpdataPwdRequestBean;
import com.xybt.framework.Page;

public class User extends HttpApiBase {
	/**
	 * Returns the one shared instance held by the nested Helper class. The JVM initialises Helper
	 * the first time this method reads its field, so the User is built then and never again, with
	 * no explicit locking.
	 */
	public static User instance() {
		return Helper.instance;
	}
	/**
	 * Private so that instance() is the only way to reach a User.
	 */
	private User() {
	}

	/**
	 * Sends the login bean by post to the "creditUserLogin" endpoint and reads the reply into a
	 * UserInfoItemBean. Register reads its reply into the same type.
	 */
	public void login(Page page, LoginRequestBean param, HttpCallback<UserInfoItemBean> callback) {
		String urlPath = getServiceUrl("creditUserLogin");
		getHttp().post(page, urlPath, param, callback);
	}

	/**
	 * Uses get rather than post, unlike login and register. The callback receives the reply as a
	 * plain String.
	 */
	public void logout(Page page, LogoutRequestBean param, HttpCallback<String> callback) {
		String urlPath = getServiceUrl("creditUserLogout");
		getHttp().get(page, urlPath, param, callback);
	}

	public void register(Page page, RegisterRequestBean param, HttpCallback<UserInfoItemBean> callback) {
		String urlPath = getServiceUrl("creditUserRegister");
		getHttp().post(page, urlPath, param, callback);
	}

	/**
	 * Requests a registration verification code. changePayPwdCode takes the same
	 * RegisterPhoneRequestBean but sends it to a different endpoint key.
	 */
	public void getVerifyCode4Register(Page page, RegisterPhoneRequestBean param, HttpCallback<String> callback) {
		String urlPath = getServiceUrl("creditUserRegGetCode");
		getHttp().post(page, urlPath, param, callback);
	}

	/**
	 * Despite the method name, the key is "creditUserSmsCodeLogin" and the bean is a
	 * SmsCodeLoginRequestBean. The reply is a String, not a user bean.
	 */
	public void getSmsCode4Login(Page page, SmsCodeLoginRequestBean param, HttpCallback<String> callback) {
		String urlPath = getServiceUrl("creditUserSmsCodeLogin");
		getHttp().post(page, urlPath, param, callback);
	}

	public void getVerifyCode4FindPwd(Page page, ResetPwdCodeRequestBean param, HttpCallback<String> callback) {
		String urlPath = getServiceUrl("creditUserResetPwdCode");
		getHttp().post(page, urlPath, param, callback);
	}

	/**
	 * Posts a GetFindPwdVerifyRequestBean to "creditUserVerifyResetPassword"; resetPwd below uses
	 * a different key and bean.
	 */
	public void verifyResetPwd(Page page, GetFindPwdVerifyRequestBean param, HttpCallback<String> callback) {
		String urlPath = getServiceUrl("creditUserVerifyResetPassword");
		getHttp().post(page, urlPath, param, callback);
	}

	public void changePwd(Page page, UpdataPwdRequestBean param, HttpCallback<String> callback) {
		String urlPath = getServiceUrl("creditUserChangePwd");
		getHttp().post(page, urlPath, param, callback);
	}

	public void resetPwd(Page page, ResetPwdRequestBean param, HttpCallback<String> callback) {
		String urlPath = getServiceUrl("creditUserResetPassword");
		getHttp().post(page, urlPath, param, callback);
	}

	public void setPayPwd(Page page, SetPayPwdRequestBean param, HttpCallback<String> callback) {
		String urlPath = getServiceUrl("creditUserSetPaypassword");
		getHttp().post(page, urlPath, param, callback);
	}

	public void resetPayPwd(Page page, ResetPayPwdRequestBean param, HttpCallback<String> callback) {
		String urlPath = getServiceUrl("creditUserResetPayPassword");
		getHttp().post(page, urlPath, param, callback);
	}

	/**
	 * Sends a TradeRequestBean, not a pay-password-specific bean, to
	 * "creditUserChangePaypassword". newChangePaypassword uses a separate bean and key.
	 */
	public void changePayPwd(Page page, TradeRequestBean param, HttpCallback<String> callback) {
		String urlPath = getServiceUrl("creditUserChangePaypassword");
		getHttp().post(page, urlPath, param, callback);
	}

	/**
	 * Uses the "actionCheckOldPaypassword" key, whose prefix differs from the "creditUser" keys
	 * around it.
	 */
	public void checkPayPwd(Page page, CheckOldPayPwdRequestBean param, HttpCallback<String> callback) {
		String urlPath = getServiceUrl("actionCheckOldPaypassword");
		getHttp().post(page, urlPath, param, callback);
	}

	public void changePayPwdCode(Page page, RegisterPhoneRequestBean param, HttpCallback<String> callback) {
		String urlPath = getServiceUrl("ChangePayPwdCode");
		getHttp().post(page, urlPath, param, callback);
	}

	public void newChangePaypassword(Page page, NewChangePayPwdRequestBean param, HttpCallback<String> callback) {
		String urlPath = getServiceUrl("NewChangePaypassword");
		getHttp().post(page, urlPath, param, callback);
	}

	/**
	 * Reads "creditUserGetInfo" with get and parses the reply as a MoreBean.
	 */
	public void getUserInfo(Page page, MoreRequestBean param, HttpCallback<MoreBean> callback) {
		String urlPath = getServiceUrl("creditUserGetInfo");
		getHttp().get(page, urlPath, param, callback);
	}

	/**
	 * Hits the same "creditUserGetInfo" key as getUserInfo. The only difference is the callback
	 * type, so the same response is read into a MoreNewBean.
	 */
	public void getUserInfo2(Page page, MoreRequestBean param, HttpCallback<MoreNewBean> callback) {
		String urlPath = getServiceUrl("creditUserGetInfo");
		getHttp().get(page, urlPath, param, callback);
	}

	/**
	 * Posts to "creditUserGetMySetting" and reads the reply into a MySettingBean.
	 */
	public void getMySetting(Page page, MySettingRequestBean param, HttpCallback<MySettingBean> callback) {
		String urlPath = getServiceUrl("creditUserGetMySetting");
		getHttp().post(page, urlPath, param, callback);
	}

	/**
	 * Holder class that gives instance() its lazy creation. Its static field is set during class
	 * initialisation, which happens once.
	 */
	private static final class Helper {
		static final User instance = new User();
	}
}
