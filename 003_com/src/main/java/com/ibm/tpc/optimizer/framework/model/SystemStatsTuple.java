package com.ibm.tpc.optimizer.framework.model;

import com.ibm.tpc.diskMagicUtility.DMUInput;
import com.ibm.tpc.diskMagicUtility.DMUOutput;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class holds the system stats tuple from
 * the predictive and the performance statistics.
 * This class is filled partially from the Analytical
 * model and partially by the DiskmagicUtility.
 * This also provides a wrapper around the table-based diskmagic
 */

public abstract class SystemStatsTuple {

	/**
	 * MaxLines is not read in this class.
	 */
	public static final int MaxLines = 1000;

	public static final int IOrate = 0;
	//Number of values in a table-based model tuple.
	public static final int NUM_ARGS_TBL_MDL = 8;
	
	public double[] value;
	
	/* For holding the port utils of the entity. */
	public HashMap portUtils = null;
	
	public abstract int numArgs();
	
	/**
	 * Returns the string representation of this object
	 * @return
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("IOUtil ");
		for (int i=0; i<value.length ; i++) {
			sb.append(String.valueOf(value[i]) + " ");
		}
		sb.append("PortUtils ");
		if (portUtils!=null) {
			Iterator iter = portUtils.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				sb.append(key + " " + portUtils.get(key) + " ");
			}
		}
		return sb.toString();
	}
	/**
	 * The no-arg constructor shares this one static array among all such tuples, so writing into
	 * value changes it for every tuple built that way.
	 */
	private static double[] defVal = new double[NUM_ARGS_TBL_MDL];
	public SystemStatsTuple() {
		value = defVal;
	}
	public SystemStatsTuple(String[] sargs) {
		// numArgs() is called from the constructor, so subclasses must not depend on their own
		// fields when they implement it. Missing or null tokens give 0, and a token that is not
		// numeric throws NumberFormatException.
		value = new double[numArgs()];
		for (int i = 0; i < numArgs() && i < sargs.length; i++)
			if (sargs[i] != null)
				value[i] = Double.parseDouble(sargs[i]);
			else
				value[i] = 0;
	}

	public SystemStatsTuple(double[] iValue) {
		// When the length does not match, value stays null and later reads throw
		// NullPointerException.
		if (numArgs() != iValue.length)
			return;
		// The array is cloned, so the caller's array can be reused after construction.
		value = iValue.clone();
	}

	public SystemStatsTuple(DMUOutput dmOutput, DMUInput dmInput) {
		value = new double[numArgs()];
		value[SystemStatsTuple.IOrate] = dmInput.getRIoRate();
	}

	public static final SystemStatsTuple getInstance(String[] tokens) {
		if (tokens == null)
			return null;
		return new TableBasedStatsTuple(tokens);
	}
	
	/*  The following methods are used to popuate the various data structures 
	    from the system stats tuple and the entity Stats
	 */
	/**
	 * This method returns a map between an attribute name and it's value
	 * It does this using the array of double values in the given object.
	 * @return
	 */
	public abstract HashMap genPoolStatsMap( Double currTime, EntityStats poolStatsDB ); 

	/**
	 * This method returns a map between an attribute name and its value
	 * This gets the usage of the SMP, HA and the DA from the current storage controller.
	 * @param currTime The current time
	 * @param scStatsDB EntityStats object for the storage controller.
	 * @return HashMap for the Attribute values of the SC.
	 */
	public abstract HashMap genSCStatsMap( Double currTime, EntityStats scStatsDB );

	/**
	 * Add the portUtils of this SystemStatsTuple to the given map.
	 * @param statsMap2
	 */
	public void savePortUtils(HashMap statsMap2) {
		if (this.portUtils!=null) {
			Iterator iter = this.portUtils.keySet().iterator();
			while (iter.hasNext()) {
				String port = (String) iter.next();
				Double portUtil = (Double) this.portUtils.get(port);
				// Port utils already in the map are added to, not replaced; a port that is not in
				// the map is inserted with this tuple's value.
				Double portUtilOrig = (Double) statsMap2.get(port);
				if (portUtilOrig != null)
					portUtil = new Double(portUtil.doubleValue()
							+ portUtilOrig.doubleValue());
				statsMap2.put(port, portUtil);
			}
		}
	}

	public abstract SystemStats getNewSystemStatsTuple(double startTime, double endTime);

	/**
	 * This routine is responsible for taking the {attributeName, doubleArray} map
	 * and creating a SystemStatsTuple array (which constitutes a SystemStats object).
	 * There will be one SystemStatsTuple in the arrays for each of the values in the
	 * doubleArrays. An example of an attributeName for the doubleArray is IOrate.
	 * 
	 * There is a 1-1 correspondence between the arrays of SystemStatsTuples and the arrays of 
	 * doubles.
	 */
	public abstract SystemStats[] populateSystemStatsArray(HashMap predMap, double startTime, double endTime);
}
