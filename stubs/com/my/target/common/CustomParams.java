// Stand-in for the myTarget SDK (the maker's, served by no registry): the custom params of an ad request.
package com.my.target.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void setCustomParam(String name, String value) {
        if (value == null) {
            params.remove(name);
        } else {
            params.put(name, value);
        }
    }

    public String getCustomParam(String name) {
        return params.get(name);
    }
}
