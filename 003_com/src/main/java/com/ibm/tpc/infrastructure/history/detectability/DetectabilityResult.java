package com.ibm.tpc.infrastructure.history.detectability;

import java.util.List;
import java.util.Map;

/**
 * This is the result object that carries back the max level of change that 
 * was detectable by the detectability service.
 */
public class DetectabilityResult {
		
	/**
	 * Holds the highest change level detected; modifiedEntities is stored as passed in, without a
	 * copy.
	 */
	public int result;
	public Map<String, List<String>> modifiedEntities;
	
	public DetectabilityResult(int result, Map<String, List<String>> modifiedEntities)
	{
		this.result = result;
		this.modifiedEntities = modifiedEntities;
	}
}
