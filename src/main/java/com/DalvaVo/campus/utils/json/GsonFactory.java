/*
 * Lazily builds one Gson on the first call and returns that instance afterwards, with boxed and
 * primitive booleans both handled by one BooleanSerializer.
 */
package com.DalvaVo.campus.utils.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFactory {
    private static Gson gson=null;
    /**
     * 创建Gson实例：
     * 
     */
    public static Gson getInstance() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Boolean 与 boolean 共用同一个 BooleanSerializer
            BooleanSerializer serializer = new BooleanSerializer();
            gsonBuilder.registerTypeAdapter(Boolean.class, serializer);
            // Gson matches adapters by exact type, so primitive boolean needs its own registration
            // to reach the same serializer.
            gsonBuilder.registerTypeAdapter(boolean.class, serializer);
            gson = gsonBuilder.create();
        }
        return gson;
    }
}
