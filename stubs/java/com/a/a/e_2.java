package com.a.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stand-in for Gson under its shortened name: a(json, type) is fromJson (by class or by a type such
 * as com.a.a.c.a_2's); hands on to Gson.
 */
public class e_2 {
    private final Gson gson = new Gson();

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
