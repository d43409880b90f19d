// Stand-in for Play services' Objects.ToStringHelper under this name: "Name{key=value, key=value}".
package common.internal;

import java.util.ArrayList;
import java.util.List;

public class ToStringBuilder {
    public final Object instance;
    public final List<String> parts = new ArrayList<>();

    public ToStringBuilder(Object instance) {
        this.instance = instance;
    }

    public ToStringBuilder add(String name, Object value) {
        parts.add(name + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        return instance.getClass().getSimpleName() + "{" + String.join(", ", parts) + "}";
    }
}
