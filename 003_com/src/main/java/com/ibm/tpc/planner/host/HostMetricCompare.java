/*
 * Orders objects by the number between the first and second colon of their toString text, smallest
 * first.
 */
package com.ibm.tpc.planner.host;

import java.util.Comparator;

public class HostMetricCompare implements Comparator {

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object met1, Object met2) {
		double rating1 = 0;
		double rating2 = 0;
		
		// Equal objects return 0 before any parsing.
		if (met1.equals(met2))
				return 0;
		else
		{
			String valString = met1.toString();
			String[] ratings = valString.split(":");
			// Text without a colon throws ArrayIndexOutOfBoundsException, and a non-numeric field
			// throws NumberFormatException.
			rating1 = Double.parseDouble(ratings[1]);
			
			valString = met2.toString();
			ratings = valString.split(":");
			rating2 = Double.parseDouble(ratings[1]);
			
			// For example, "h1:3.0" against "h2:1.5" gives a diff of 1.5, so the result is 1.
			double diff = rating1 - rating2;
			if (diff < 0)
				return -1;
			else if (diff > 0)
				return 1;
			else
				return 0;
		}
	}
}
