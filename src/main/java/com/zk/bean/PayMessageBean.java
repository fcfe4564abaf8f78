/*
 * Holds nine String slots, data0 to data8, read from JSON. fromJSON falls back to an empty bean
 * when parsing throws, and every getter returns "" for an unset slot, so such a payload reads as
 * nine empty strings.
 */
package com.zk.bean;

import com.google.gson.Gson;

public class PayMessageBean {

    /**
     * The slots carry no type or meaning in this class; values pass through as text with no
     * checks.
     */
    private String data0;
    private String data1;
    private String data2;
    private String data3;
    private String data4;
    private String data5;
    private String data6;
    private String data7;
    private String data8;

    /**
     * Catches every Exception, not only syntax errors. A null input raises nothing, because Gson
     * returns null for it, so the caller gets null in that case rather than an empty bean.
     */
    public static PayMessageBean fromJSON(String json) {
        try {
            Gson gs = new Gson();
            return gs.fromJson(json, PayMessageBean.class);
        } catch (Exception e) {
            return new PayMessageBean();
        }
    }


    public String getData0() {
        return data0 == null ? "" : data0;
    }

    public void setData0(String data0) {
        this.data0 = data0;
    }

    public String getData1() {
        return data1 == null ? "" : data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2 == null ? "" : data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public String getData3() {
        return data3 == null ? "" : data3;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }

    public String getData4() {
        return data4 == null ? "" : data4;
    }

    public void setData4(String data4) {
        this.data4 = data4;
    }

    public String getData5() {
        return data5 == null ? "" : data5;
    }

    public void setData5(String data5) {
        this.data5 = data5;
    }

    public String getData6() {
        return data6 == null ? "" : data6;
    }

    public void setData6(String data6) {
        this.data6 = data6;
    }

    public String getData7() {
        return data7 == null ? "" : data7;
    }

    public void setData7(String data7) {
        this.data7 = data7;
    }

    public String getData8() {
        return data8 == null ? "" : data8;
    }

    public void setData8(String data8) {
        this.data8 = data8;
    }
}
