/*
 * Holds one performance sample: a timestamp, a component id, an interval length and an array of
 * column values. All four are set by the full constructor and read back through the getters, and
 * the no-argument constructor leaves each reference field null and the interval zero.
 */
package com.ibm.tpc.gui.perf.common;

import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.util.Calendar;

public class PerfData implements IPerfData{

	private Calendar cal;
	private int interval;
	private ComponentId compId;
	private Object[] columnValues;


	public PerfData() {
	}

	public PerfData(Calendar cal, ComponentId compId, Object[] columnValues,
	    int interval) {
		this.cal = cal;
		this.compId = compId;
		this.columnValues = columnValues;
		this.interval = interval;
	}

	/**
	 * Shares the other object's Calendar and column array rather than copying them, so a change
	 * made through either object is seen by both.
	 */
	public PerfData(PerfData pd) {
		this(pd.cal, pd.compId, pd.columnValues, pd.interval);
	}

	public final Calendar getTimestamp() {
		return cal;
	}

	public final ComponentId getComponentId() {
		return compId;
	}

	public final Object[] getColumnValues() {
		return columnValues;
	}

	public int getIntervalLength() {
		return interval;
	}

	public Object clone() {
		PerfData e = null;

		try {
			// super.clone gives a shallow copy that holds the same references; if
			// CloneNotSupportedException is thrown, it is swallowed and null is returned.
			e = (PerfData) super.clone();
		} catch(CloneNotSupportedException exc) {}

		return e;
	}

	public boolean isIdentical(Object item) {

		boolean result = false;

		return result;
	}

	public int compareTo(Object item) {

		int result = 0;

		return result;
	}

    /**
     * @return the timestamp of this data
     */
    public Calendar getDeviceTimestamp()
    {
        return getTimestamp();
    }

    /**
     * @return always null; no server timestamp is kept here
     */
    public Calendar getServerTimestamp()
    {
        Calendar calRet = null;
        return calRet;
    }
}
