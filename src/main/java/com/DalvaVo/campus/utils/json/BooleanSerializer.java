/*
 * Gson adapter that reads booleans written as true/false, as numbers or as strings, and always
 * writes them back as the numbers 1 and 0.
 */
package com.DalvaVo.campus.utils.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads 1/0, "1"/"0" and true/false; writes 1/0 numbers.
 */
public class BooleanSerializer implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src ? 1 : 0);
    }

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // Only a value of exactly 1 counts as true; 0, 2 and -1 all read as false.
            return primitive.getAsInt() == 1;
        }
        String value = primitive.getAsString();
        // Any other string, such as "yes" or "", reads as false; the check ignores case, so "TRUE"
        // is accepted.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
