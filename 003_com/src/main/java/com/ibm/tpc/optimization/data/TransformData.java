/*
 * Carries one set of storage transform options: thin provisioning and compression switches,
 * auto-expand, a virtual capacity, a warning level with its capacity unit, and a grain size. It is
 * a mutable bean in which each setter overwrites one field and its getter returns it, with no
 * checks across fields.
 */
package com.ibm.tpc.optimization.data;

import com.ibm.tpc.optimization.OptimizationConstants;

import java.io.Serializable;

public class TransformData implements Serializable, Cloneable {
	/**
	 * Keeps serialized instances compatible.  Never change this unless you have a good
	 * reason to.
	 */
	private static final long serialVersionUID = -1935633370607907681L;
	
	private boolean thinProvisioningOn = false;
	private boolean compressionOn = false;
	/**
	 * Unlike the other two switches, auto-expand starts on, so a new instance reports true until
	 * it is set otherwise.
	 */
	private boolean autoExpand = true;
	private long virtualCapacity = -1;	// -1 indicates not set
	private long warningLevel = -1;		// -1 indicates not set
	/**
	 * The unit is stored separately from the warning level and virtual capacity, and nothing here
	 * converts between units.
	 */
	private OptimizationConstants.CAPACITY_UNITS capacityUnits = OptimizationConstants.CAPACITY_UNITS.PERCENTAGE;
	private OptimizationConstants.GRAIN_SIZE grainSize = OptimizationConstants.GRAIN_SIZE.KB_256;
	
	public TransformData() {}
	
	public void setThinProvisioningOn(boolean thinProvisioningOn) {
		this.thinProvisioningOn = thinProvisioningOn;
	}
	
	public boolean isThinProvisioningOn() {
		return this.thinProvisioningOn;
	}
	
	public void setCompressionOn(boolean compressionOn) {
		this.compressionOn = compressionOn;
	}
	
	public boolean isCompressionOn() {
		return this.compressionOn;
	}
	
	/**
	 * No range check is done, so any value is stored and passing -1 restores the "not set" marker.
	 */
	public void setVirtualCapacity(long virtualCapacity) {
		this.virtualCapacity = virtualCapacity;
	}
	
	public long getVirtualCapacity() {
		return this.virtualCapacity;
	}
	
	public void setWarningLevel(long warningLevel) {
		this.warningLevel = warningLevel;
	}
	
	public long getWarningLevel() {
		return this.warningLevel;
	}

	/**
	 * Null is stored as given and replaces the default.
	 */
	public void setCapacityUnits(OptimizationConstants.CAPACITY_UNITS capacityUnits) {
		this.capacityUnits = capacityUnits;
	}
	
	public OptimizationConstants.CAPACITY_UNITS getCapacityUnits() {
		return this.capacityUnits;
	}

	public void setGrainSize(OptimizationConstants.GRAIN_SIZE grainSize) {
		this.grainSize = grainSize;
	}
	
	public OptimizationConstants.GRAIN_SIZE getGrainSize() {
		return this.grainSize;
	}
	
	public void setAutoExpand(boolean autoExpand) {
		this.autoExpand = autoExpand;
	}
	
	public boolean isAutoExpand() {
		return this.autoExpand;
	}
}
