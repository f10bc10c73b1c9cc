/*
 * A plain holder for app-wide configuration: a URL map, web page and protocol links, contact
 * details, loan text fields, display flags, version numbers and server time strings. Each value
 * sits in a private field with a getter and setter that store and return it unchanged. No method
 * validates, parses or copies anything, so lists and maps go in and out as the same references.
 * Fields that are never set stay null for objects, 0 for ints and false for is_use_gzip.
 */
package com.galvovo.mcc.repository.http.entity.app;

import java.util.List;
import java.util.Map;

/**
 * 配置
 */
public class ConfigItemBean {
    /**
     * A string-to-string map of named URLs. It stays null until setDataUrl is called, so callers
     * must check for null before looking up a key.
     */
    private Map<String, String> dataUrl;
    /**
     * 更新弹窗
     */
    private UpdateBean update_msg;

    /**
     * 日志采集
     */
    private String infoCaptureDomain;
    /**
     * Link fields are plain strings; nothing here checks that they hold a well-formed URL.
     */
    private String safe_protocol_url;
    private String coupon_url;
    private String info_capture_script;
    private String register_protocol_url;
    /**
     * Money amounts are kept as text, so any caller that compares or adds them has to parse them
     * first. A null or non-numeric value passes through here untouched.
     */
    private String lqd_money;
    private String lqd_text;
    /**
     * Forms a money/text pair the same way as lqd_money and lqd_text, with no link between the two
     * pairs in this class.
     */
    private String fzd_money;
    private String fzd_text;
    /**
     * 公司信息：电话、qq群
     */
    private String callCenter;
    /**
     * Contact fields sit next to callCenter and, like it, are stored as free text with no format
     * check.
     */
    private String callQQGroup;
    private String callQQService;
    private String companyEmail;
    private String companyAddress;
    private String companyAbout;
    /**
     * HTML页面的域名url
     */
    private String siteUrl;
    /**
     * help_url, invite_url and about_url have getters and setters further down but are otherwise
     * used the same way as the fields above.
     */
    private String help_url;
    private String invite_url;
    private String about_url;
    /**
     * H5返回页面刷新项
     */
    private List<String> refresh_text;

    /**
     * 是否使用gzip
     */
    private boolean is_use_gzip = false;

    /**
     * Kept as a string, so version comparison is left to the caller. The numeric cc_version below
     * is a separate field.
     */
    private String androidVersion;
    private String activity_url;
    private String name;
    /**
     * These flags are ints, not booleans. An unset flag reads as 0, and this class gives no
     * meaning to any non-zero value.
     */
    private int is_show_pop;
    private int is_show_hotdot;
    private int is_show_ad;
    /**
     * Stored and returned as given; this class never reads it.
     */
    private String br_apicode;
    /**
     * show_type and coupon_show_type are unconstrained ints that default to 0. Which values matter
     * is decided outside this class.
     */
    private int show_type;
    private int coupon_show_type;

    /**
     * An int version that defaults to 0 when absent, unlike androidVersion, which stays null.
     */
    private int cc_version;
    private String find_url;
    private String creditUserMsgCenter;
    /**
     * Both server times are raw strings; no date parsing or time-zone handling happens here.
     */
    private String weekServerTime;
    private String serverTime;

    /**
     * These accessors come before their field. Java allows the field to be declared later, so the
     * order has no effect.
     */
    public String getKeyBoardIconUrl() {
        return keyBoardIconUrl;
    }

    public void setKeyBoardIconUrl(String keyBoardIconUrl) {
        this.keyBoardIconUrl = keyBoardIconUrl;
    }

    //查询金额键盘顶部图标url
    private String keyBoardIconUrl;

    //app图标
    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public void setAppLogoUrl(String appLogoUrl) {
        this.appLogoUrl = appLogoUrl;
    }

    private String appLogoUrl;

    /**
     * Returns the stored list itself, so changes a caller makes to it also show up in this object.
     */
    public List<String> getShareCookieDomain() {
        return shareCookieDomain;
    }

    public void setShareCookieDomain(List<String> shareCookieDomain) {
        this.shareCookieDomain = shareCookieDomain;
    }

    private List<String> shareCookieDomain;

    /**
     * The field it reads is declared just below, next to register_protocol_url, which is a
     * separate field.
     */
    public String getRegister_protocol_msg() {
        return register_protocol_msg;
    }

    public void setRegister_protocol_msg(String register_protocol_msg) {
        this.register_protocol_msg = register_protocol_msg;
    }

    private String register_protocol_msg;

    public String getAbout_url() {
        return about_url;
    }

    public void setAbout_url(String about_url) {
        this.about_url = about_url;
    }

    public String getHelp_url() {
        return help_url;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    /**
     * Returns the live map reference from dataUrl, so edits made through it change this
     * configuration.
     */
    public Map<String, String> getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(Map<String, String> dataUrl) {
        this.dataUrl = dataUrl;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getCallCenter() {
        return callCenter;
    }

    public void setCallCenter(String callCenter) {
        this.callCenter = callCenter;
    }

    public String getCallQQGroup() {
        return callQQGroup;
    }

    public void setCallQQGroup(String callQQGroup) {
        this.callQQGroup = callQQGroup;
    }

    public String getCallQQService() {
        return callQQService;
    }

    public void setCallQQService(String callQQService) {
        this.callQQService = callQQService;
    }

    public String getCompanyAbout() {
        return companyAbout;
    }

    public void setCompanyAbout(String companyAbout) {
        this.companyAbout = companyAbout;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }


    public String getLqd_money() {
        return lqd_money;
    }

    public void setLqd_money(String lqd_money) {
        this.lqd_money = lqd_money;
    }

    public String getLqd_text() {
        return lqd_text;
    }

    public void setLqd_text(String lqd_text) {
        this.lqd_text = lqd_text;
    }

    public String getFzd_money() {
        return fzd_money;
    }

    public void setFzd_money(String fzd_money) {
        this.fzd_money = fzd_money;
    }

    public String getFzd_text() {
        return fzd_text;
    }

    public void setFzd_text(String fzd_text) {
        this.fzd_text = fzd_text;
    }

    public String getRegister_protocol_url() {
        return register_protocol_url;
    }

    public void setRegister_protocol_url(String register_protocol_url) {
        this.register_protocol_url = register_protocol_url;
    }

    /**
     * The getter and setter keep the field name update_msg even though the setter's parameter is
     * called update.
     */
    public UpdateBean getUpdate_msg() {
        return update_msg;
    }

    public void setUpdate_msg(UpdateBean update) {
        this.update_msg = update;
    }

    public String getInfo_capture_script() {
        return info_capture_script;
    }

    public void setInfo_capture_script(String info_capture_script) {
        this.info_capture_script = info_capture_script;
    }


    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfoCaptureDomain() {
        return infoCaptureDomain;
    }

    public void setInfoCaptureDomain(String infoCaptureDomain) {
        this.infoCaptureDomain = infoCaptureDomain;
    }

    public int getIs_show_pop() {
        return is_show_pop;
    }

    public void setIs_show_pop(int is_show_pop) {
        this.is_show_pop = is_show_pop;
    }

    public int getIs_show_hotdot() {
        return is_show_hotdot;
    }

    public void setIs_show_hotdot(int is_show_hotdot) {
        this.is_show_hotdot = is_show_hotdot;
    }

    public int getIs_show_ad() {
        return is_show_ad;
    }

    public void setIs_show_ad(int is_show_ad) {
        this.is_show_ad = is_show_ad;
    }

    public String getSafe_protocol_url() {
        return safe_protocol_url;
    }

    public void setSafe_protocol_url(String safe_protocol_url) {
        this.safe_protocol_url = safe_protocol_url;
    }

    /**
     * Hands out the stored list directly. Because it defaults to null, an empty list and a missing
     * list are two different states.
     */
    public List<String> getRefresh_text() {
        return refresh_text;
    }

    public void setRefresh_text(List<String> refresh_text) {
        this.refresh_text = refresh_text;
    }

    public String getBr_apicode() {
        return br_apicode;
    }

    public void setBr_apicode(String br_apicode) {
        this.br_apicode = br_apicode;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getWeekServerTime() {
        return weekServerTime;
    }

    public void setWeekServerTime(String weekServerTime) {
        this.weekServerTime = weekServerTime;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getCoupon_show_type() {
        return coupon_show_type;
    }

    public void setCoupon_show_type(int coupon_show_type) {
        this.coupon_show_type = coupon_show_type;
    }


    /**
     * Named after the field itself instead of with a get or is prefix, while the matching setter
     * is setIs_use_gzip. It returns false unless a setter call changed it.
     */
    public boolean is_use_gzip() {
        return is_use_gzip;
    }

    public void setIs_use_gzip(boolean is_use_gzip) {
        this.is_use_gzip = is_use_gzip;
    }

    /**
     * Returns 0 when the value was never set, which cannot be told apart from a real version 0.
     */
    public int getCc_version() {
        return cc_version;
    }

    public void setCc_version(int cc_version) {
        this.cc_version = cc_version;
    }

    /**
     * find_url and creditUserMsgCenter are stored strings with no default, so they read as null
     * until set.
     */
    public String getFind_url() {
        return find_url;
    }

    public void setFind_url(String find_url) {
        this.find_url = find_url;
    }

    public String getCreditUserMsgCenter() {
        return creditUserMsgCenter;
    }

    public void setCreditUserMsgCenter(String creditUserMsgCenter) {
        this.creditUserMsgCenter = creditUserMsgCenter;
    }
}
