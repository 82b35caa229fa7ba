package com.ibm.tpc.optimizer.framework.model;

import com.ibm.tpc.diskMagicUtility.DMUInput;
import com.ibm.tpc.diskMagicUtility.DMUOutput;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class holds the average of the system
 * stats values for the database table.
 * 
 */

public class TableBasedStatsTuple extends SystemStatsTuple {

	/* Table model common variables in the value vector.*/
	public static final int ReqSize = 1;
	/**
	 * Indexes 0 to 7 make up the value array of length NUM_ARGS_TBL_MDL; index 0 is IOrate.
	 */
	public static final int RespT = 2; 
	public static final int DA = 3;
	public static final int HDD = 4;
	public static final int SMP = 5;
	public static final int HA = 6;
	public static final int BUS = 7;
 	
	public TableBasedStatsTuple() { }
	
	public TableBasedStatsTuple(String[] sargs) {
		super(sargs);  
	}

	public TableBasedStatsTuple(double[] sargs){
		super(sargs);  
	}
	
	public TableBasedStatsTuple(DMUOutput dmOutput, DMUInput dmInput) {
		super(dmOutput, dmInput);
		value[SystemStatsTuple.IOrate] = dmInput.getRIoRate();
		// Request size is taken from the read transfer size in bytes only, not the write size.
		value[TableBasedStatsTuple.ReqSize] = dmInput.getRReadBytesPerXfer();
		value[TableBasedStatsTuple.RespT] = dmOutput.getResponseTime();
		value[TableBasedStatsTuple.BUS] = dmOutput.getBusUtil() ;
		value[TableBasedStatsTuple.HA] = dmOutput.getHAUtil();
		value[TableBasedStatsTuple.HDD] = dmOutput.getHDDUtil() ;
		value[TableBasedStatsTuple.SMP] = dmOutput.getSMPUtil() ;
		value[TableBasedStatsTuple.DA] = dmOutput.getDAUtil();
	}

	public int numArgs(){ return SystemStatsTuple.NUM_ARGS_TBL_MDL; } 

	/**
	 * This method returns a map between an attribute name and it's value
	 * It does this using the array of double values in the given object.
	 * @return
	 */
	public HashMap genPoolStatsMap( Double currTime, EntityStats poolStatsDB )
	{
		HashMap statsMap = new HashMap();
		statsMap.put( "HDD", new Double( value[TableBasedStatsTuple.HDD] ) );
		statsMap.put( "IOrate", new Double( value[SystemStatsTuple.IOrate] ) );
		// Response time is held in seconds and reported in milliseconds; for example, 0.005
		// becomes 5.0. populateSystemStatsArray converts it back the other way.
		statsMap.put( "SERVICE_TIME", new Double( value[TableBasedStatsTuple.RespT]*1000.0 ) );
		statsMap.put( "SMP", new Double( value[TableBasedStatsTuple.SMP] ) );
		statsMap.put( "HA", new Double( value[TableBasedStatsTuple.HA] ) );
		statsMap.put( "DA", new Double( value[TableBasedStatsTuple.DA] ) );
		
		return statsMap;
	}

	/**
	 * This method returns a map between an attribute name and its value
	 * This gets the usage of the SMP, HA and the DA from the current storage controller.
	 * @param currTime The current time
	 * @param scStatsDB EntityStats object for the storage controller.
	 * @return HashMap for the Attribute values of the SC.
	 */
	public HashMap genSCStatsMap( Double currTime, EntityStats scStatsDB ) {
		Object[] result = scStatsDB.getStats(currTime.doubleValue(), currTime.doubleValue());
		HashMap statsMap2 = null;
		// With no stored controller stats at that time, this tuple's values are used alone;
		// otherwise they are added to the stored map, which is changed in place and must already
		// hold SMP, HA and DA.
		if (result==null || result[0]==null) {
			statsMap2 = new HashMap();
			statsMap2.put("SMP", new Double(value[TableBasedStatsTuple.SMP]));
			statsMap2.put("HA", new Double(value[TableBasedStatsTuple.HA]));
			statsMap2.put("DA", new Double(value[TableBasedStatsTuple.DA]));
		} else {
			statsMap2 = (HashMap) result[0];
			statsMap2.put("SMP", new Double(value[TableBasedStatsTuple.SMP]
					+ ((Double) statsMap2.get("SMP")).doubleValue()));
			statsMap2.put("HA", new Double(value[TableBasedStatsTuple.HA]
					+ ((Double) statsMap2.get("HA")).doubleValue()));
			statsMap2.put("DA", new Double(value[TableBasedStatsTuple.DA]
					+ ((Double) statsMap2.get("DA")).doubleValue()));
		}
		return statsMap2;
	}

	
	public SystemStats getNewSystemStatsTuple(double startTime, double endTime) {
		String[] sargs = null;
		sargs = new String[SystemStatsTuple.NUM_ARGS_TBL_MDL];
		SystemStatsTuple sst = null;
		sst = new TableBasedStatsTuple(sargs);
		sst.portUtils = new HashMap();
		List list = new LinkedList();
		list.add(sst);
		return new SystemStats(list,startTime, endTime);
	}

	/*
	 * The interface to model returns a HashMap of key = <attribute name>, value = <double[]>
	 * There is one double[] for each attribute name and the size of each double[] is the
	 * same.
	 */
	public SystemStats[] populateSystemStatsArray(HashMap predMap, double startTime, double endTime)
	{
		SystemStats[] results = null;

		// Populate predictions.
		Iterator iter = predMap.keySet().iterator();
		while (iter.hasNext()) {
			String param = (String) iter.next();
			double[] preds = (double[]) predMap.get(param);
			if (results ==null) {
				// The size of the result is set by the first key read; every array in predMap must
				// be at least that long, or indexing fails.
				results = new SystemStats[preds.length];
			}
			for (int i=0; i<preds.length; i++) {
				if (results[i] == null) {
					results[i] = getNewSystemStatsTuple(startTime, endTime);
				}
				SystemStatsTuple sst = (SystemStatsTuple) 
					results[i].getList().get(0);
				// PCI goes into the BUS slot; any key not listed here is stored as a port util.
				if (param.equals("HDD"))
					sst.value[TableBasedStatsTuple.HDD] = preds[i];
				else if (param.equals("IOrate"))
					sst.value[SystemStatsTuple.IOrate] = preds[i];
				else if (param.equals("PCI"))
					sst.value[TableBasedStatsTuple.BUS] = preds[i];
				else if (param.equals("HA"))
					sst.value[TableBasedStatsTuple.HA] = preds[i];
				else if (param.equals("DA"))
					sst.value[TableBasedStatsTuple.DA] = preds[i];
				else if (param.equals("SMP"))
					sst.value[TableBasedStatsTuple.SMP] = preds[i];
				else if (param.equals("SERVICE_TIME"))
					sst.value[TableBasedStatsTuple.RespT] = preds[i]*0.001;
				else 
					//any other attribute is a port util
					sst.portUtils.put(param,new Double(preds[i]));
			}
		}

		return results;
	}

	
	/**
	 * Get response time in seconds.
	 * Returns 0 if no values are set.
	 * @return
	 */
	public double getResponseTime(){
		double rt = 0;
		// The value array can be null after the length-checked constructor, in which case 0 is
		// returned.
		if(value!=null)
		{
			rt = value[TableBasedStatsTuple.RespT];
		}
		return rt;
	}
	
}
