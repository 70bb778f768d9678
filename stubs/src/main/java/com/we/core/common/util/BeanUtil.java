/** Stand-in for the platform's bean copy helper, over Spring BeanUtils. */
package com.we.core.common.util;

import org.springframework.beans.BeanUtils;

public class BeanUtil {

    public static void copyProperties(Object src, Object dest) {
        BeanUtils.copyProperties(src, dest);
    }
}
