/*
 * Lists the data collector capabilities, each tied to a minimum collector version string and a set
 * of feature toggles, and works out which of them a given collector version supports.
 * hasCapability compares the version through CollectorVersion.compareCollectorVersions and then
 * requires every listed toggle to be on. getCollectorCapabilities runs that test for every
 * constant and keeps those that pass.
 */
package com.ibm.srm.datacollectormanager.api.constants;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.featuretoggle.Toggles;

import java.util.Arrays;
import java.util.EnumSet;

public enum CollectorCapabilities {
	
	/**
	 * Capabilities of a data collector, each with the minimum collector version supporting it
	 * and the feature toggles it requires.
	 */
	
	ADD_DEVICE("V5.3.1.0 Build 20181004-2000", false),
	PERF_MGMT("V5.3.2.0 Build 20181127-0238", true, Toggles.MultiTenantPM_Phase1),
	PERF_LEGACY_ST_FW("V5.3.6.0 Build 20200119-2101", true),
	PROBE_MGMT("V5.3.5.0 Build 20190905-0601", true, Toggles.MultiTenant_Phase2_Probe);
	
	private static String CLASS_NAME = CollectorCapabilities.class.getSimpleName();
	
	private static ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.DATA_COLLECTOR_MANAGER);
	
	String minimumVersionSupporting;
	boolean inclusive;
	EnumSet<Toggles> requiredToggles;
	
	/**
	 * When no toggles are given, the varargs arrive as an empty array, so the set stays empty and
	 * hasCapability skips the toggle check.
	 */
	CollectorCapabilities(String minimumSupportingVersion, boolean inclusive, Toggles... requiredToggles) {
		this.minimumVersionSupporting = minimumSupportingVersion;
		this.inclusive = inclusive;
		
		this.requiredToggles = EnumSet.noneOf(Toggles.class);
		if(requiredToggles != null) {
			this.requiredToggles.addAll(Arrays.asList(requiredToggles));
		}
	}
	
	public String getMinimumSupportingVersionString() {
		return minimumVersionSupporting;
	}
	
	public boolean isMinimumSupportingVersionInclusive() {
		return inclusive;
	}
	
	public EnumSet<Toggles> getRequiredToggles() {
		return requiredToggles;
	}
	
	/**
	 * Method to check the capability for a given collector version.
	 * @param collectorVersion: version of the collector 
	 * @param capabilityToCheck: Capability to check for.
	 * @return boolean: true: supports the input capability. false otherwise
	 */
	public static boolean hasCapability(String collectorVersion, CollectorCapabilities capabilityToCheck) {
		final String methodName = "hasCapability";
		boolean hasCapability = false;

		Integer compareResult = null;

		try {
			compareResult = CollectorVersion.compareCollectorVersions(collectorVersion, capabilityToCheck.minimumVersionSupporting);
		}
		catch(Exception e) {
			tracer.error(CLASS_NAME, methodName, "Failed to get the capabilities.", e, new Object[] {collectorVersion, capabilityToCheck});
		}

		if(compareResult != null && compareResult >= 0) {
			EnumSet<Toggles> requiredToggles = capabilityToCheck.getRequiredToggles();
			if(requiredToggles == null || requiredToggles.isEmpty()) {
				hasCapability = true;
			}
			else if(requiredToggles.parallelStream()
			           .allMatch(c -> c.isToggleOn())) {
				hasCapability = true;
			}
		}

		return hasCapability;
	}
	
	public static EnumSet<CollectorCapabilities> getCollectorCapabilities(String collectorVersion) {
		EnumSet<CollectorCapabilities> capabilities = EnumSet.allOf(CollectorCapabilities.class);
		// Removing from the set while iterating over it is allowed, because EnumSet iterators
		// never throw ConcurrentModificationException.
		capabilities.forEach(capability -> { if(!hasCapability(collectorVersion, capability)) { capabilities.remove(capability); }});
		
		return capabilities;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.name())
		  .append("[")
		  .append("minimumVersionSupporting=")
		  .append(minimumVersionSupporting)
		  .append(", inclusive=")
		  .append(inclusive)
		  .append("]");
		return sb.toString();
	}
}
