// Stand-in for Firebase's ComponentContainer (firebase-components): hands a
// component factory the instances and sets it depends on.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> setOf(Class<T> type);
}
