/*
 * Pairs a volume name with a capacity in MB and offers a static sort that returns a new list of
 * those pairs in descending order of capacity.
 */
package com.ibm.tpc.gui.planner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A data class of volume name and capacity in MB. The units remain consistent with the capacity
 * wedges 
 */

public class VolNameAndCapacity implements Serializable {
    
	private static final long serialVersionUID = 7087265050360076630L;

	private String name = null;
	/**
	 * Defaults to -1 when the no-argument constructor is used.
	 */
	private double capacity = -1; // in MB, consistent with capacity wedges 
	
	public VolNameAndCapacity() {
	}
	
	public VolNameAndCapacity(String name, double capacity) {
		this.name = name;
		this.capacity = capacity;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public double getCapacity() {
		return this.capacity;
	}
	
	public void setCapacity(double capacity) {
		this.capacity = capacity;
	}
	
	public String toString() {
		return "{name: " + this.name + ", capacity_MB: " + this.capacity + '}';
	}
	
	/**
	 * Copies the input into an array, sorts the array, and wraps it in a new ArrayList, so the
	 * caller's list is left in its original order. A null list returns null, and an empty list
	 * returns an empty ArrayList. Arrays.sort on objects is stable, so volumes of equal capacity
	 * keep their input order.
	 */
	public static ArrayList<VolNameAndCapacity> sortByCapacityDesc(List<VolNameAndCapacity> volList) {
		if (volList == null) {
			return null;
		}
		VolNameAndCapacity[] volArray = volList.toArray(new VolNameAndCapacity[volList.size()]);
		Arrays.sort(volArray, new ComparatorForSortByCapacityDesc()); // sort by capacity desc
		return new ArrayList<VolNameAndCapacity>(Arrays.asList(volArray));
	}
	
	private static class ComparatorForSortByCapacityDesc implements Comparator<VolNameAndCapacity> {
		public int compare(VolNameAndCapacity v1, VolNameAndCapacity v2) {
			// A null entry is ranked as capacity Long.MIN_VALUE, so it sorts after every real
			// capacity, including the default -1. For example, the capacities 10, null and 50 sort
			// to 50, 10, null.
			double c1 = (v1 != null) ? v1.capacity : Long.MIN_VALUE;
			double c2 = (v2 != null) ? v2.capacity : Long.MIN_VALUE;
			return (c1 > c2) ? -1 : ((c1 < c2) ? 1 : 0); // desc
		}
	}
}
