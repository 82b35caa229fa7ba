/*
 * Wraps a single GraphModel so it can be serialized, compared, hashed and copied. equals, hashCode
 * and clone each accept a null model as a valid state.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.topo.model.GraphModel;

import java.io.Serializable;

/**
 * Serializable holder of a GraphModel
 */
public class SelectionGraphModel implements Serializable, Cloneable {

	public GraphModel optimizerInputModel;

	public String toString() {
		return "SelectionModelInputs=[\n" + optimizerInputModel + "\n]";
	}

	/**
	 * Two holders are equal when both models are null, or when this model's equals accepts the
	 * other's.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof SelectionGraphModel)) {
			return false;
		} else {
			SelectionGraphModel that = (SelectionGraphModel)o;
			if (this.optimizerInputModel == null) {
				if (that.optimizerInputModel != null) {
					return false;
				}
			} else if (!this.optimizerInputModel.equals(that.optimizerInputModel)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * @return hash
	 */
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// Gives 31 for a null model, otherwise 31 plus the model's hash, in line with equals.
		result = PRIME * result + ((optimizerInputModel == null) ? 0 : optimizerInputModel.hashCode());
		return result;
	}

	/**
	 * Generates a clone (copy) of object model
	 */
	public Object clone() {
		SelectionGraphModel that = new SelectionGraphModel();
		//copy of the model
		that.optimizerInputModel = (this.optimizerInputModel != null ? (GraphModel)this.optimizerInputModel.clone() : null);

		return that;
	}
}
