/*
 * Holds a delta and a current TopLevelSystem, fixed at construction because there are no setters,
 * and returns them through two getters.
 */
package com.ibm.srm.dc.common.datamodel;

import com.ibm.srm.utils.api.datamodel.TopLevelSystem;

public class TopLevelSystemDeltaResult {

	private TopLevelSystem deltaTopLevelSystem;
	
	private TopLevelSystem currentTopLevelSystem;

	/**
	 * Both arguments are stored as given, with no null checks.
	 */
	public TopLevelSystemDeltaResult(TopLevelSystem deltaTopLevelSystem, TopLevelSystem currentTopLevelSystem) {
		this.deltaTopLevelSystem = deltaTopLevelSystem;
		this.currentTopLevelSystem = currentTopLevelSystem;
	}

	public TopLevelSystem getDeltaTopLevelSystem() {
		return deltaTopLevelSystem;
	}

	public TopLevelSystem getCurrentTopLevelSystem() {
		return currentTopLevelSystem;
	}
	
}
