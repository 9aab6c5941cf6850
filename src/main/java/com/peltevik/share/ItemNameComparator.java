/*
 * Orders IdolItem objects by the pinyin initials of their names, compared case-insensitively; any
 * other object type fails the cast.
 */
package com.peltevik.share;

import java.util.Comparator;

public class ItemNameComparator implements Comparator {
	@Override
	public int compare(Object object1, Object object2) {

		IdolItem o1 = (IdolItem) object1;
		IdolItem o2 = (IdolItem) object2;
		String s1 = IdolListActivity.toPinyinInitials(o1.getName());
		String s2 = IdolListActivity.toPinyinInitials(o2.getName());
		return (s1.toLowerCase().compareTo(s2.toLowerCase()));
	}
}
