// Stand-in for Firebase's component container (firebase-components ComponentContainer): hands a
// component factory the instances and sets it depends on.
package c.c.d.q;

import java.util.Set;

public interface p {
    <T> T a(Class<T> type);

    <T> Set<T> b(Class<T> type);
}
