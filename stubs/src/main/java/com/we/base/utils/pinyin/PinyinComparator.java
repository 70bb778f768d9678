/** Stand-in for the platform's pinyin comparator: orders Chinese names by pinyin via the China-locale collator, nulls first. */
package com.we.base.utils.pinyin;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class PinyinComparator implements Comparator<String> {

    private final Comparator<String> comparator = Comparator.<String>nullsFirst(Collator.getInstance(Locale.CHINA));

    @Override
    public int compare(String a, String b) {
        return comparator.compare(a, b);
    }
}
