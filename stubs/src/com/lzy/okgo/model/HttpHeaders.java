/*
 * Stand-in for OkGo 3.x's model.HttpHeaders (no registry serves OkGo): an ordered name -> value
 * map, the headers a request was given with headers(name, value); a put of an existing name
 * replaces its value.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}
