// Stand-in for the Realtime Database client's CustomClassMapper: turns a value to write into plain Java types
// (String, Number, Boolean, null, String-keyed Map, List). Custom classes are not mapped by this stand-in.
package com.google.firebase.database.core.utilities.encoding;

import com.google.firebase.database.DatabaseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CustomClassMapper {
    private CustomClassMapper() {
    }

    public static Object convertToPlainJavaTypes(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Map) {
            Map<String, Object> plain = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                plain.put((String) entry.getKey(), convertToPlainJavaTypes(entry.getValue()));
            }
            return plain;
        }
        if (value instanceof List) {
            List<Object> plain = new ArrayList<>();
            for (Object item : (List<?>) value) {
                plain.add(convertToPlainJavaTypes(item));
            }
            return plain;
        }
        // Enums and beans throw here, while the client maps an enum to its name.
        throw new DatabaseException("Can't convert a " + value.getClass().getName() + " to plain Java types");
    }
}
