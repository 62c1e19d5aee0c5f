/*
 * Holds one ad-configuration response: a status code, a string-to-string map in obj, a message and
 * a closeAd flag. The static constants name the code values that callers compare against
 * getCode().
 */
package com.allador.video.clip.entity;

import java.util.Map;

/**
 * 广告配置
 */
public class AdConfigModel {

    /**
     * 错误码
     */
    public static final int ERRORCODE = 0;

    /**
     * 正常请求码
     */
    public static final int SUCCESSCODE = 200;

    /**
     * 用户已存在情况
     */

    public static final int USEREXISTCODE = 1;

    private int code;
    private Map<String, String> obj;
    private String msg;
    private int closeAd;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }
}
