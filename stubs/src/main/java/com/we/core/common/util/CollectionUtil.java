/** Stand-in for the platform's collection helper. */
package com.we.core.common.util;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtil {

    public static <T> List<T> list() {
        return new ArrayList<>();
    }
}
