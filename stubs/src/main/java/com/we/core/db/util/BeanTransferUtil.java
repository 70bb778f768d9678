/** Stand-in for the platform's bean-to-bean converter, over Spring BeanUtils. */
package com.we.core.db.util;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class BeanTransferUtil {

    /** New instance of type with the same-named properties copied; null stays null. */
    public static <T> T toObject(Object src, Class<T> type) {
        if (src == null) {
            return null;
        }
        T t = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(src, t);
        return t;
    }

    public static <T> List<T> toList(List<?> src, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (src != null) {
            for (Object o : src) {
                list.add(toObject(o, type));
            }
        }
        return list;
    }
}
