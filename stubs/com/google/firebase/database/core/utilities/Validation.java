// Stand-in for the Realtime Database client's Validation: the characters a path may not hold, and
// validateWritableObject (keys of written maps, and no NaN or infinite numbers).
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.DatabaseException;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class Validation {
    public static final Pattern INVALID_PATH_REGEX = Pattern.compile("[\\[\\]\\.#$]");
    private static final Pattern INVALID_KEY_REGEX = Pattern.compile("[\\[\\]\\.#\\$\\/\\u0000-\\u001F\\u007F]");

    private Validation() {
    }

    public static void validateWritableObject(Object value) {
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.containsKey(".sv")) {
                return;
            }
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                String key = (String) entry.getKey();
                boolean special = key.equals(".value") || key.equals(".priority");
                if (!special && (key.isEmpty() || key.startsWith(".info") || INVALID_KEY_REGEX.matcher(key).find())) {
                    throw new DatabaseException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
                }
                validateWritableObject(entry.getValue());
            }
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) {
                validateWritableObject(item);
            }
        } else if (value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite())) {
            throw new DatabaseException("Invalid value: Value cannot be NaN, Inf or -Inf.");
        }
    }
}
