// Stand-in for the Realtime Database client's Validation: the characters a path may not hold, and
// validateWritableObject (keys of written maps, and no NaN or infinite numbers).
package c.c.d.r.v.x0;

import c.c.d.r.d_2;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class m {
    public static final Pattern a = Pattern.compile("[\\[\\]\\.#$]");
    private static final Pattern INVALID_KEY = Pattern.compile("[\\[\\]\\.#\\$\\/\\u0000-\\u001F\\u007F]");

    private m() {
    }

    /** validateWritableObject under its obfuscated name. */
    public static void c(Object value) {
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.containsKey(".sv")) {
                return;
            }
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                String key = (String) entry.getKey();
                boolean special = key.equals(".value") || key.equals(".priority");
                if (!special && (key.isEmpty() || key.startsWith(".info") || INVALID_KEY.matcher(key).find())) {
                    throw new d_2("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
                }
                c(entry.getValue());
            }
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) {
                c(item);
            }
        } else if (value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite())) {
            throw new d_2("Invalid value: Value cannot be NaN, Inf or -Inf.");
        }
    }
}
