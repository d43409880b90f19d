// Stand-in for the Realtime Database client's ValidationPath: a write's key paths, the path itself and every
// path into the value below it, may be at most 32 segments deep and 768 bytes long (segments joined by '/').
package com.google.firebase.database.core;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.snapshot.ChildKey;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ValidationPath {
    private ValidationPath() {
    }

    public static void validateWithObject(Path path, Object value) {
        List<String> parts = new ArrayList<>();
        for (ChildKey key : path.keys) {
            parts.add(key.key);
        }
        check(parts);
        walk(parts, value);
    }

    private static void walk(List<String> parts, Object value) {
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String key = String.valueOf(entry.getKey());
                if (!key.startsWith(".")) {
                    descend(parts, key, entry.getValue());
                }
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                descend(parts, Integer.toString(i), list.get(i));
            }
        }
    }

    private static void descend(List<String> parts, String key, Object value) {
        parts.add(key);
        check(parts);
        walk(parts, value);
        parts.remove(parts.size() - 1);
    }

    private static void check(List<String> parts) {
        if (parts.size() > 32) {
            throw new DatabaseException("Path specified exceeds the maximum depth that can be written (32) or object contains"
                    + " a cycle in path '" + String.join("/", parts.subList(0, 32)) + "/...'");
        }
        int bytes = parts.isEmpty() ? 0 : parts.size() - 1;
        for (String part : parts) {
            bytes += part.getBytes(StandardCharsets.UTF_8).length;
        }
        if (bytes > 768) {
            throw new DatabaseException("Data has a key path longer than 768 bytes (" + bytes + ").");
        }
    }
}
