// Stand-in for the Realtime Database client's CustomClassMapper: turns a value to write into plain Java types
// (String, Number, Boolean, null, String-keyed Map, List). Custom classes are not mapped by this stand-in.
package c.c.d.r.v.x0.n;

import c.c.d.r.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class a_2 {
    private a_2() {
    }

    /** convertToPlainJavaTypes under its obfuscated name. */
    public static Object a(Object value) {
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
                    throw new d_2("Maps with non-string keys are not supported");
                }
                plain.put((String) entry.getKey(), a(entry.getValue()));
            }
            return plain;
        }
        if (value instanceof List) {
            List<Object> plain = new ArrayList<>();
            for (Object item : (List<?>) value) {
                plain.add(a(item));
            }
            return plain;
        }
        throw new d_2("Can't convert a " + value.getClass().getName() + " to plain Java types");
    }
}
