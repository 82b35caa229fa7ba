/*
 * Holds three groups of same-vendor-model items: HBAs, switches and controllers. Each group is
 * kept both as a collection of objects and as a separate collection of IDs. Setters store the
 * caller's collection reference and getters return that same reference, so a change made through
 * either is seen by every holder. All fields start null, and the class does not check that an
 * object collection matches its ID collection.
 */
package com.ibm.tpc.policy.configurationchecker.datamodel;

import java.util.Collection;

public class Shiraz_EntireScope
{
    Collection SameVendorModelHBAs; //list of Shiraz_HBA
    Collection SameVendorModelSwitches;
    Collection SameVendorModelControllers;
    
    /**
     * These ID collections are set apart from the object collections above, so a caller that sets
     * one must set its partner too.
     */
    Collection SameVendorModelHBAIds;
    Collection SameVendorModelSwitchIds;
    Collection SameVendorModelControllerIds;
   
	public Collection getSameVendorModelSwitches() {
		return SameVendorModelSwitches;
	}
	public void setSameVendorModelSwitches(Collection sameVendorModelSwitches) {
		SameVendorModelSwitches = sameVendorModelSwitches;
	}
	public Collection getSameVendorModelHBAs() {
		return SameVendorModelHBAs;
	}
	public void setSameVendorModelHBAs(Collection sameVendorModelHBAs) {
		SameVendorModelHBAs = sameVendorModelHBAs;
	}
	public Collection getSameVendorModelControllers() {
		return SameVendorModelControllers;
	}
	public void setSameVendorModelControllers(Collection sameVendorModelControllers) {
		SameVendorModelControllers = sameVendorModelControllers;
	}
	public Collection getSameVendorModelControllerIds() {
		return SameVendorModelControllerIds;
	}
	public void setSameVendorModelControllerIds(Collection sameVendorModelControllerIds) {
		SameVendorModelControllerIds = sameVendorModelControllerIds;
	}
	public Collection getSameVendorModelHBAIds() {
		return SameVendorModelHBAIds;
	}
	public void setSameVendorModelHBAIds(Collection sameVendorModelHBAIds) {
		SameVendorModelHBAIds = sameVendorModelHBAIds;
	}
	public Collection getSameVendorModelSwitchIds() {
		return SameVendorModelSwitchIds;
	}
	public void setSameVendorModelSwitchIds(Collection sameVendorModelSwitchIds) {
		SameVendorModelSwitchIds = sameVendorModelSwitchIds;
	}  
}
