/*
 * Holds the metrics for one component instance. For each record row whose first column is
 * "Default", the constructor finds the IMetric whose abbreviated name equals the row's fourth
 * column and stores an ATSMetric under that name. A later match for the same name replaces the
 * earlier one.
 */
package com.ibm.tpc.ats;

import com.ibm.tpc.perf.api.IMetric;

import java.util.Calendar;
import java.util.HashMap;

import org.w3c.dom.Element;

public class ATSCompData {
	HashMap<String, ATSMetric> metrics;
	String dispName;
	short comptype;
	Element tablerow;

	ATSCompData(String dispName, short comptype, IMetric[] im, String[][] records,
			    Calendar startDate, long duration) {
		
		this.dispName = dispName;
		this.comptype = comptype;
		tablerow = null;
		metrics = new HashMap<String, ATSMetric>();
		
		for (int i = 0; i < records.length; i++)
			for(int j = 0; j < im.length; j++)
				if (im[j].getAbbrevName().equals(records[i][3])) {
					if (records[i][0].equals("Default")) {
						ATSMetric met = new ATSMetric(im[j], records[i][0],
								records[i][1], records[i][2], dispName,
								startDate, duration);
						metrics.put(im[j].getAbbrevName(), met);
				}
			}

	}

	/**
	 * A null key returns false without a lookup.
	 */
	boolean isTabular(Object key) {
		if (key == null)
			return false;

		ATSMetric met = metrics.get(key);

		return met.tabular;
	}

	/**
	 * True only when the constructor built a metric under this name.
	 */
	boolean recordMetric(String name) {
		Object met = metrics.get(name);
		if (met == null) {
			return false;
		}
		return true;
	}
}
