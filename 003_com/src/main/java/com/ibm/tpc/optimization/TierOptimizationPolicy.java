/*
 * Extends the base optimization policy with a tier name, handing every other constructor argument
 * to the superclass and keeping only the name here.
 */
package com.ibm.tpc.optimization;

public class TierOptimizationPolicy extends OptimizationPolicy{
	
	String tierName;
	
	public TierOptimizationPolicy(int policyID, OptimizationConstants.OPTIMIZATION_POLICY_TYPE type, int tier, String tierName, 
			int schedule, double value1) {
		super(policyID, type, tier, schedule, value1);
		this.tierName = tierName;
	}

	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public String toString() {
		// Each label-value pair ends with a newline and tab, so the text ends with a trailing tab;
		// a null tier name prints as "null".
		StringBuilder sb = new StringBuilder();
		sb.append("Policy ID: "); sb.append(super.getPolicyID()); sb.append("\n\t");
		sb.append("Type: "); sb.append(super.getPolicyType()); sb.append("\n\t");
		sb.append("Schedule ID: "); sb.append(super.getScheduleID()); sb.append("\n\t");
		sb.append("Tier: "); sb.append(super.getTierID()); sb.append("\n\t");
		sb.append("Tier Name: "); sb.append(tierName); sb.append("\n\t");
		sb.append("Value 1: "); sb.append(getValue1()); sb.append("\n\t");
		return sb.toString();
	}

}
