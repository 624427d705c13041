package com.a.a.c;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for Gson's TypeToken under its shortened name: an anonymous subclass
 * {@code new a_2<List<X>>() {}} captures its type argument; getType() gives it as Gson reads it.
 */
public abstract class a_2<T> {
    private final Type type;

    protected a_2() {
        type = TypeToken.get(((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]).getType();
    }

    public Type getType() {
        return type;
    }
}
