/*
 * Holds a delta and a current Component, as passed to the constructor, plus performance statistics
 * attached later by setter; the getters return the stored references.
 */
package com.ibm.srm.dc.common.datamodel;

import com.ibm.srm.utils.api.datamodel.Component;

public class ComponentDeltaResult {

	private Component deltaComponent;
	
	private Component currentComponent;

	/**
	 * Null until setDeltaPerfStatsData is called, since the constructor leaves it unset.
	 */
	private PdPerfStatsData deltaPerfStatsData;

	public ComponentDeltaResult(Component deltaComponent, Component currentComponent) {
		this.deltaComponent = deltaComponent;
		this.currentComponent = currentComponent;
	}

	public Component getDeltaComponent() {
		return deltaComponent;
	}

	public Component getCurrentComponent() {
		return currentComponent;
	}
	
	public PdPerfStatsData getDeltaPerfStatsData() {
		return deltaPerfStatsData;
	}

	public void setDeltaPerfStatsData(PdPerfStatsData deltaPerfStatsData) {
		this.deltaPerfStatsData = deltaPerfStatsData;
	}
	
}
