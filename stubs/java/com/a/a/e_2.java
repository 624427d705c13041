package com.a.a;

import com.google.gson.Gson;

/**
 * Stand-in for Gson under its shortened name: a(json, type) is fromJson; hands on to Gson.
 */
public class e_2 {
    private final Gson gson = new Gson();

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
