// Stand-in for Play services' Objects.ToStringHelper under this name (add): c.c.b.b.e.n.n.
package common.internal;

public class ToStringBuilder extends c.c.b.b.e.n.n {
    public ToStringBuilder(Object instance) {
        super(instance);
    }

    public ToStringBuilder add(String name, Object value) {
        a(name, value);
        return this;
    }
}
