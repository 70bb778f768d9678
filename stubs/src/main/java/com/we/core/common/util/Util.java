/** Stand-in for the platform's general emptiness helper. */
package com.we.core.common.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class Util {

    /** null, empty text, empty collection/map/array are empty; anything else (numbers included) is not. */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence s) {
            return s.length() == 0;
        }
        if (o instanceof Collection<?> c) {
            return c.isEmpty();
        }
        if (o instanceof Map<?, ?> m) {
            return m.isEmpty();
        }
        if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        return false;
    }
}
