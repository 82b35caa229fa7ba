/*
 * Describes one counter or metric type by its id, its decimal precision with the power-of-ten
 * factor derived from it, and the summarizations it supports.
 */
package com.ibm.srm.utils.api.constants;

public class CounterMetricType {
	CounterMetricTypeFactory typeFactory = null; 
	private short typeid = -1;
	private short precision = 0;
	private int factor = 1;
	/**
	 * Stays null when none are given, and then every summarization check returns false.
	 */
	private Summarization[] summarizations = null;
	
	public CounterMetricType(CounterMetricTypeFactory typeFactory, 
			short typeid, short precision, Summarization[] summarizations) {
		super();
		this.typeFactory = typeFactory;
		this.typeid = typeid;
		this.precision = precision;
		// Precision 2 gives a factor of 100, and the int cast truncates the double result.
		this.factor = (int)Math.pow(10, precision);
		this.summarizations = summarizations;
	}

	public CounterMetricTypeFactory getCounterMetricTypeFactory() {
		return this.typeFactory;
	}
	
	public short getTypeID() {
		return typeid;
	}

	public short getPrecision() {
		return precision;
	}
	
	public int getFactor() {
		return factor;
	}

	public Summarization[] getSummarizations() {
		return summarizations;
	}

	/**
	 * Matches by reference identity, and returns false when either the argument or the supported
	 * array is null.
	 */
	public boolean isSummarizationSupported(Summarization summarization) {
		if (summarization != null && summarizations != null) {
			for (Summarization supportedSummarization: summarizations) {
				if (summarization == supportedSummarization) {
					return true;
				}
			}
		}
		return false;
	}

}
