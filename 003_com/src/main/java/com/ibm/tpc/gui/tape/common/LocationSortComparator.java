package com.ibm.tpc.gui.tape.common;

import java.util.Comparator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Compare two objects, which can be used to sort a list, table etc.
 * <p>
 * Rows are compared by the first element of each Vector, split into tokens on
 * ':', ' ' and ','. Numeric tokens are compared as numbers, other tokens as
 * strings.
 */
public class LocationSortComparator implements Comparator {

	/**
	 * Compare two objects for sorting.
	 * 
	 * @param o1
	 *            First object to be compared
	 * @param o2
	 *            Second object to be compared
	 * @return the value 0 if o1 is equal to o2; a value less than 0 if o1 is
	 *         less than o2; and a value greater than 0 if o1 is greater than
	 *         o2.
	 */
	public int compare(Object o1, Object o2) {
		// handle null specially
		if (o1 == null & o2 == null)
			return 0;
		// A null row sorts after any non-null row; a null o2 with non-null o1 falls through and is
		// treated as a non-Vector, returning 1.
		if (o1 == null)
			return 1;

		// Any non-Vector pair compares as greater, which is not symmetric.
		if (o1 instanceof Vector && o2 instanceof Vector) {
			// get the first element of each row

			String path1 = ((Vector)o1).get(0).toString();
			String path2 = ((Vector)o2).get(0).toString();
			// Separators are dropped, so "1:2" and "1 2" produce the same tokens and compare
			// equal.
			StringTokenizer st1 = new StringTokenizer(path1, ": ,");
			StringTokenizer st2 = new StringTokenizer(path2, ": ,");

			// parse then compare each item
			String item1 = null;
			String item2 = null;
			int val = 0;
			// If one path is a token prefix of the other, or both run out together, the rows
			// compare equal.
			while (st1.hasMoreTokens()) {
				if (st2.hasMoreTokens()) {
					item1 = st1.nextToken();
					item2 = st2.nextToken();
					try {
						// Both tokens must parse as int for a numeric compare, so "10" sorts after
						// "9"; if either fails, both are compared as strings.
						int int1 = Integer.parseInt(item1);
						int int2 = Integer.parseInt(item2);
						if (int1 > int2)
							return 1;
						if (int1 < int2)
							return -1;
					} catch (Exception e) {
						val = item1.compareTo(item2);
						if (val != 0)
							return item1.compareTo(item2);
					}
				} else
					return 0;
			}
		} else
			return 1;

		return 0;

	}
}
