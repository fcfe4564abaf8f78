package com.example.http;

/**
 * The envelope of every answer of the app's REST service: {"status":..,"msg":..,"data":..}.
 * status 200 (or 0) means success; data is kept as text (JSON text when the server sends an
 * object or array), which the callers parse further.
 */
public class ResponseBean {

    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
