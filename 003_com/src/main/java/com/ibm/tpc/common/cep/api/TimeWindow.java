/*
 * TimeWindow holds an interval, an occurrence count, a continuous flag and a unit, each set and
 * read through plain accessors; toString joins them with colons and clone returns a field-by-field
 * copy.
 */
package com.ibm.tpc.common.cep.api;

import com.ibm.tpc.util.json.JSONAbleFields;

import java.io.Serializable;

public class TimeWindow implements JSONAbleFields, Serializable {
	/**
	 * As in Rule, -1 and false mark values that were never assigned.
	 */
	private int interval = -1;
	private int numberOccurrences = -1;
	private boolean isContinuous = false;
	private short unit = -1;

	public TimeWindow() {
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(final int interval) {
		this.interval = interval;
	}

	public int getNumberOccurrences() {
		return numberOccurrences;
	}

	public void setNumberOccurrences(final int numberOccurrences) {
		this.numberOccurrences = numberOccurrences;
	}

	public boolean isContinuous() {
		return isContinuous;
	}

	public void setContinuous(final boolean isContinuous) {
		this.isContinuous = isContinuous;
	}

	public short getUnit() {
		return unit;
	}

	public void setUnit(final short unit) {
		this.unit = unit;
	}

	/**
	 * A new TimeWindow() prints as "-1:-1:false:-1".
	 */
	@Override
	public String toString() {
		return this.interval + ":" + this.numberOccurrences + ":"
				+ this.isContinuous + ":" + this.unit;
	}

	/**
	 * All four fields are primitives, so this copy shares no state with the original.
	 */
	@Override
	public TimeWindow clone() {
		TimeWindow timeWindow = new TimeWindow();
		timeWindow.setInterval(this.getInterval());
		timeWindow.setNumberOccurrences(this.getNumberOccurrences());
		timeWindow.setContinuous(this.isContinuous());
		timeWindow.setUnit(this.getUnit());
		return timeWindow;
	}
}
