/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

import java.util.Comparator;

/**
 * Orders two cell values for sorting: nulls first, numbers by value, other comparable values of
 * one class by their own order, anything else by its text.
 */
public class TableDataComparator implements Comparator<Object> {

	public int compare(Object obj1, Object obj2) {
		if (obj1 == null || obj2 == null) {
			return obj1 == obj2 ? 0 : (obj1 == null ? -1 : 1);
		}
		if (obj1 instanceof Number && obj2 instanceof Number) {
			return Double.compare(((Number) obj1).doubleValue(), ((Number) obj2).doubleValue());
		}
		if (obj1 instanceof Comparable && obj1.getClass() == obj2.getClass()) {
			return ((Comparable) obj1).compareTo(obj2);
		}
		return text(obj1).compareTo(text(obj2));
	}

	private static String text(Object value) {
		return value instanceof javax.swing.JLabel ? String.valueOf(((javax.swing.JLabel) value).getText())
				: value.toString();
	}
}
