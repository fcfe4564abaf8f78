/*
 * Stand-in for OkGo 3.x's model.HttpParams (no registry serves OkGo): the parameters of one
 * request, text values and files, each under its name, in the order they were put. The app only
 * passes instances to request.params(HttpParams); the requests of this stand-in keep their own
 * parameters in one too. A put replaces the values of an existing name unless isReplace is false.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value, boolean isReplace) {
        if (key == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (isReplace) {
            values.clear();
        }
        values.add(value);
    }

    public void put(String key, File file) {
        if (key == null || file == null) {
            return;
        }
        List<File> files = new ArrayList<>();
        files.add(file);
        fileParamsMap.put(key, files);
    }

    public void putFileParams(String key, List<File> files) {
        if (key == null || files == null || files.isEmpty()) {
            return;
        }
        List<File> values = fileParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            fileParamsMap.put(key, values);
        }
        values.addAll(files);
    }

    public void put(HttpParams params) {
        if (params == null) {
            return;
        }
        for (String key : params.urlParamsMap.keySet()) {
            urlParamsMap.put(key, new ArrayList<>(params.urlParamsMap.get(key)));
        }
        for (String key : params.fileParamsMap.keySet()) {
            fileParamsMap.put(key, new ArrayList<>(params.fileParamsMap.get(key)));
        }
    }
}
