/*
 * A serializable record holding one pool's subsystem, I/O group and pool ids and names, plus a map
 * from utilization-type keys to Double values. Both lookups take one of the static key strings. A
 * null key, or a key missing from the map, falls back to the aggregate entry, and the found value
 * goes through OptimizerUtil.getTrimValue before it is returned.
 */
package com.ibm.tpc.gui.optimizer.heatmap;

import com.ibm.tpc.gui.optimizer.OptimizerUtil;

import java.io.Serializable;
import java.util.HashMap;

public class HeatMapData implements Serializable {
	/**
	 * These are the keys into utilizationMap, and AGG_UTIL is also the fallback key for both
	 * lookups. They are public and not final, so reassigning one changes every later lookup.
	 */
	public static String AGG_UTIL = "un";
	public static String SMP_UTIL = "smp";
	public static String HDD_UTIL = "hdd";
	public static String DA_UTIL = "da";
	public static String HA_UTIL = "ha";
	public static String SPACE_UTIL = "space";
	private int subsystemId;
	private int iogroupId;
	private String subsystemName;
	private int subsystempoolId;
	private String subsystemPoolName;
	private java.util.HashMap utilizationMap;

	public HeatMapData() {
	}

	/**
	 * Stores the given map reference. The subsystem and pool names stay null until their setters
	 * run.
	 */
	public HeatMapData(int ssid, int iogroupid, int spid, HashMap iUtilMap) {
		this.subsystemId = ssid;
		this.iogroupId = iogroupid;
		this.subsystempoolId = spid;
		this.utilizationMap = iUtilMap;
	}

	public int getSubsystemPoolId() {
		return this.subsystempoolId;
	}

	public void setSubsystemPoolId(int spid) {
		this.subsystempoolId = spid;
	}

	public int getSubsystemId() {
		return this.subsystemId;
	}

	public void setSubsystemId(int ssid) {
		this.subsystemId = ssid;
	}

	public String getSubsystemName() {
		return this.subsystemName;
	}

	public void setSubsystemName(String subsystemName) {
		this.subsystemName = subsystemName;
	}
	
	public String getSubsystemPoolName() {
		return this.subsystemPoolName;
	}

	public void setSubsystemPoolName(String subsystemPoolName) {
		this.subsystemPoolName = subsystemPoolName;
	}

	public java.util.HashMap getUtilizationMap() {
		return this.utilizationMap;
	}

	public void setUtilizationMap(java.util.HashMap utilizationMap) {
		this.utilizationMap = utilizationMap;
	}

	/**
	 * Returns a primitive double after trimming; for example, with the map {un=42.0}, a request
	 * for "hdd" finds no entry and returns the trimmed 42.0. utilizationMap must be set, or the
	 * get call throws NullPointerException.
	 */
	public double getUtilizationValue(String utilType) {
		Double retVal = null;
		if (utilType == null)
			utilType = AGG_UTIL;

		retVal = (Double) utilizationMap.get(utilType);
		if (retVal == null)
			retVal = (Double) utilizationMap.get(AGG_UTIL);
		
		return OptimizerUtil.getTrimValue(retVal);
	}
	
	/**
	 * Does the same lookup as getUtilizationValue but returns the result boxed. If neither the
	 * requested key nor the aggregate key is present, retVal.doubleValue() throws
	 * NullPointerException.
	 */
	public Double getUtilization (String utilType) {
		Double retVal = null;
		if (utilType == null)
			utilType = AGG_UTIL;

		retVal = (Double) utilizationMap.get(utilType);
		if (retVal == null)
			retVal = (Double) utilizationMap.get(AGG_UTIL);

		retVal = new Double (OptimizerUtil.getTrimValue(retVal.doubleValue()));

		return retVal;
	}

	public int getIogroupId() {
		return iogroupId;
	}

	public void setIogroupId(int iogroupId) {
		this.iogroupId = iogroupId;
	}
}
