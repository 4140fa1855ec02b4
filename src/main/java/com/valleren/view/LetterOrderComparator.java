/*
 * Orders Characters so that uppercase A to Z come before every other character, and orders by char
 * value within each group.
 */
package com.valleren.view;

import java.util.Comparator;

final class LetterOrderComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareLetters((Character)o1, (Character)o2);
    }

    public int compareLetters(Character c1, Character c2) {
        int r;
        // '#' against 'B' gives 1 because only 'B' is in A to Z; two non-letters such as '#' and
        // '@' fall through to plain char comparison.
        if (!((c1 >= 'A' && c1 <= 'Z') || (c2 < 'A') || c2 > 'Z'))
            r = 1;
        else if (!((c2 >= 'A' && c2 <= 'Z') || c1 < 'A' || c1 > 'Z'))
            r = -1;
        else if (c1 > c2)
            r = 1;
        else if (c1 < c2) {
            r = -1;
        } else
            r = 0;
        return r;
    }

}
