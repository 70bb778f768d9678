/** Stand-in for the platform's exception factory. */
package com.we.core.common.util;

public class ExceptionUtil {

    /** Unchecked exception for the caller to throw. */
    public static RuntimeException pEx(String msg) {
        return new RuntimeException(msg);
    }
}
