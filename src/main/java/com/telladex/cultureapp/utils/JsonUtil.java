package com.telladex.cultureapp.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * Returns the object as JSON text, or its toString() when Gson cannot write it (callers also
     * pass objects such as an OkHttp ResponseBody, only to log them).
     */
    public static String getJsonFromObj(Object obj) {
        try {
            return gson.toJson(obj);
        } catch (RuntimeException e) {
            return String.valueOf(obj);
        }
    }
}
