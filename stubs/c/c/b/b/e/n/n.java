// Stand-in for Play services' Objects.ToStringHelper: "Name{key=value, key=value}". Also named
// common.internal.ToStringBuilder (add).
package c.c.b.b.e.n;

import java.util.ArrayList;
import java.util.List;

public class n {
    public final Object instance;
    public final List<String> parts = new ArrayList<>();

    public n(Object instance) {
        this.instance = instance;
    }

    public n a(String name, Object value) {
        parts.add(name + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        return instance.getClass().getSimpleName() + "{" + String.join(", ", parts) + "}";
    }
}
