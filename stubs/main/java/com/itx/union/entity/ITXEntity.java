// Stand-in for the ITX union SDK, a sign-in and billing service: see ITXUnionSDK.
package com.itx.union.entity;

import java.util.LinkedHashMap;
import java.util.Map;

abstract class ITXEntity<T extends ITXEntity<T>> {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    T set(String key, Object value) {
        values.put(key, value);
        return (T) this;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + values;
    }
}
