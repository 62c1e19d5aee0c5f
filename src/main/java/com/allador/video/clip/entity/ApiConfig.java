/*
 * Endpoint constants for the server API. Each path has no leading slash and baseUrl ends in one,
 * so baseUrl + login joins them with a single "/".
 */
package com.allador.video.clip.entity;

public class ApiConfig {
    public static final String baseUrl = "https://203.0.113.10/m/";
    public static final String register = "api/doRegister";
    public static final String login = "api/dologin";
    public static final String delAccount = "api/delAccount";
    public static final String modifyPw = "api/updatePsw";
    public static final String modifyVip = "api/updateVip";
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String queryVipPriceByKey = "api/queryVipPriceByKey";
}
