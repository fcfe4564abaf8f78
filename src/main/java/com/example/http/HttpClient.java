package com.example.http;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;
import com.zk.rbchat.ServerSetting;

/**
 * The app's HTTP client, over OkGo. get/post take a path relative to the base URL of the app's
 * REST service; getIM/postIM take a full URL (call-token and other servers). Every request is
 * tagged (for cancel) and, once a token is known, carries it in the "Authorization" header, the
 * way the app's web pages send it too.
 * <p>
 * The requests are returned raw: the callers hold them as requests of a JSON object or of a
 * String, and what an answer becomes is decided by the callback they execute them with (the app's
 * HttpCallback reads a JSON object).
 */
public class HttpClient {

    /** Base URL of the REST service until setToken gives one. */
    private static final String DEFAULT_BASE_URL = ServerSetting.map("http://203.0.113.1:8081/");

    /** Header that carries the login token. */
    private static final String TOKEN_HEADER = "Authorization";

    private static HttpClient instance = null;

    private String baseUrl = DEFAULT_BASE_URL;
    private String token = null;

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null)
            instance = new HttpClient();
        return instance;
    }

    /**
     * Initialises OkGo with the application and keeps the token (null when nobody is logged in).
     */
    public void init(Application application, String token) {
        OkGo.getInstance().init(application);
        this.token = token;
    }

    /**
     * Called after login: later requests carry this token and resolve their paths against
     * baseUrl.
     */
    public void setToken(String token, Context context, String baseUrl) {
        OkGo.getInstance().init((Application) context.getApplicationContext());
        this.token = token;
        this.baseUrl = baseUrl;
    }

    /**
     * Cancels the waiting and running requests of the given tag.
     */
    public void cancel(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * GET of a path of the REST service, e.g. "cloudMessages/getPage".
     */
    public GetRequest get(String path, Object tag) {
        GetRequest<JSONObject> request = OkGo.<JSONObject>get(baseUrl + path).tag(tag);
        if (token != null && token.length() > 0)
            request.headers(TOKEN_HEADER, token);
        return request;
    }

    /**
     * POST to a path of the REST service, e.g. "system/loginAndUpdate".
     */
    public PostRequest post(String path, Object tag) {
        PostRequest<JSONObject> request = OkGo.<JSONObject>post(baseUrl + path).tag(tag);
        if (token != null && token.length() > 0)
            request.headers(TOKEN_HEADER, token);
        return request;
    }

    /**
     * POST to a full URL.
     */
    public PostRequest postIM(String url, Object tag) {
        PostRequest<JSONObject> request = OkGo.<JSONObject>post(url).tag(tag);
        if (token != null && token.length() > 0)
            request.headers(TOKEN_HEADER, token);
        return request;
    }

    /**
     * GET of a full URL; the members of the JSON object json (may be empty) go as query
     * parameters. The URL is the request's tag.
     */
    public GetRequest getIM(String url, String json) {
        GetRequest<JSONObject> request = OkGo.<JSONObject>get(url).tag(url);
        if (token != null && token.length() > 0)
            request.headers(TOKEN_HEADER, token);
        if (json != null && json.trim().length() > 0) {
            for (Map.Entry<String, Object> e : JSONObject.parseObject(json).entrySet())
                request.params(e.getKey(), String.valueOf(e.getValue()));
        }
        return request;
    }
}
