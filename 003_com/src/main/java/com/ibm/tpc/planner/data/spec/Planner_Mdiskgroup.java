/*
 * Extends the storage pool record with a nullable Double minimum, which stays null until setMin is
 * called.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_Mdiskgroup extends Planner_StoragePool implements
		Serializable {
	static final long serialVersionUID = -3235730906220950484L;

	public Planner_Mdiskgroup(int iPool) {
		super(iPool);
	}
	
	private Double min = null;

	public Double getMin() {
		return min;
	}

	public void setMin(Double min) {
		this.min = min;
	}

}
