/*
 * Sorts ports in place by the utilization stored in aggrMap under each port's WWN, lowest first. A
 * port with no entry counts as 0.0 and so sorts ahead of measured ports.
 */
package com.ibm.tpc.optimizer.planner.selector.port.ranker;

import com.ibm.tpc.optimizer.framework.entity.Port;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * port ranker.
 * 
 * 
 */
public class PortRanker {

	private HashMap aggrMap = null;

	private Comparator comparator = null;

	public PortRanker(HashMap aggrMap) {
		comparator = new UtilComparator();
		this.aggrMap = aggrMap;
	}

	public class UtilComparator implements Comparator {
		public int compare(Object p1, Object p2) {

			// Present values are cast to Double, so the map must store Double values for port
			// WWNs.
			Double f1 = (Double) ((PortRanker.this.aggrMap.get(((Port) p1)
					.getWwn()) == null) ? new Double(0.0)
					: (Double) PortRanker.this.aggrMap
							.get(((Port) p1).getWwn()));
			Double f2 = (Double) ((PortRanker.this.aggrMap.get(((Port) p2)
					.getWwn()) == null) ? new Double(0.0)
					: (Double) PortRanker.this.aggrMap
							.get(((Port) p2).getWwn()));

			return f1.compareTo(f2);
		}
	}

	public void sort(List portList) {
		// Collections.sort is stable, so ports with equal utilization keep their input order.
		Collections.sort(portList, comparator);
	}
	
	

}
