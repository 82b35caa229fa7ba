package com.ibm.tpc.infrastructure.mapping;

public class CLI_SVC_Util {
	
	private static String TIER_ACTIVE = "active";
	private static String TIER_INACTIVE = "inactive";
	
	/**
	 * Enterprise and nearline become generic_hdd, and ssd becomes generic_ssd. Other values,
	 * including null, are returned unchanged.
	 */
	public static String getGenericTier(String tier){
		if(null != tier){
			if(tier.equalsIgnoreCase("enterprise") || tier.equalsIgnoreCase("nearline")){
				tier = "generic_hdd";
			}else if(tier.equalsIgnoreCase("ssd")){
				tier = "generic_ssd";
			}
		}
		return tier;
	}
	
	/**
	 * Only "active", ignoring case, is kept. Anything else, including null, becomes "inactive".
	 * The easyTier and machineType arguments are not used.
	 */
	public static String getTierStatus(String tierStatus, String easyTier, String machineType){
		if(!TIER_ACTIVE.equalsIgnoreCase(tierStatus)){
			tierStatus = TIER_INACTIVE;
		}
		return tierStatus;
	}

}
