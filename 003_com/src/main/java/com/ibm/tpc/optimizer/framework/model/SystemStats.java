package com.ibm.tpc.optimizer.framework.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class holds the SystemStats tuples from
 * the predictive or the performance statistics.
 * If it represents the predictive statistics for a
 * diskMagic table, it will hold the data for multiple lines
 * in the list. The performace statistics will have the system
 * stats tuple values for only one time line here.
 */
public class SystemStats extends Stats {

	private final List list;

	/**
	 * One shared instance is returned on every model failure, so callers that change its tuple or
	 * its list change it for everyone.
	 */
	private static SystemStats defSystemStats = getNewSystemStatsTuple();

	public SystemStats(List list, double start, double end) {
		super(start, end);
		this.list = list;
	}

	public List getList() {
		return list;
	}
	
	public String toString() {
		// Each tuple line repeats the same start and end times of this object.
		StringBuffer sb = new StringBuffer("");
		if (list != null) {
			Iterator i = list.iterator();
			while (i.hasNext()) {
				SystemStatsTuple ot = (SystemStatsTuple) i.next();
				sb.append("Stats " + start + " " + end + " ");
				sb.append(ot.toString());
			}
		}
		return sb.toString();
	}
	
	private static SystemStats getNewSystemStatsTuple() {
		String[] sargs = null;
		// An array of eight null strings parses to a tuple of eight zeros.
		sargs = new String[SystemStatsTuple.NUM_ARGS_TBL_MDL];
		SystemStatsTuple sst = null;
		sst = SystemStatsTuple.getInstance(sargs);
		// An empty port map is set so that callers can add port utils without a null check.
		sst.portUtils = new HashMap();
		LinkedList list = new LinkedList();
		list.add(sst);
		return new SystemStats(list, 0,0);
	}
	/**
	 * Default system stats tuple is returned in cases
	 * where the DMU dies for some reason. This can also
	 * be conditions that come up due to exceptions during model
	 * calculations. This tuple has systemStats tuple for the 
	 * default model.
	 * @return the default system stats
	 */
	public static SystemStats getDefSystemStats() {
		return defSystemStats;
	}
	
}
