/*
 * Answers which numeric device types and personality strings take part in performance collection
 * or event monitoring. It does so by membership in fixed sets built once at class load. It also
 * supplies default collection intervals and expiry times for data-collection operations, and a
 * helper splits a personality string on a regular-expression delimiter.
 */
package com.ibm.srm.utils.api;

import java.util.Set;
import java.util.regex.PatternSyntaxException;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DataCollectionSupportUtils {

	/**
	 * Expiry values are in seconds, derived as minutes times 60, so the probe start value is 3 *
	 * 60 * 60 = 10800.
	 */
	public static final int AddDeviceExpirationValueSeconds = 5 * 60; // 5 minutes
	public static final int StartProbeExpirationValueSeconds = 3 * 60 * 60; // 3 hours
	public static final int StartPMExpirationValueSeconds = 4 * 60; // 4 minutes
	public static final int StartACHPMExpirationValueSeconds = 6 * 60; // 6 minutes
	public static final int StartMigratedPMExpirationValueSeconds = 12 * 60; // 12 minutes
	public static final int DiscoveryExpirationValueSeconds = 5 * 60; // 5 minutes

	private final static Set<Short> pmSupportedTypes = Stream.of(
			(short)3,
			(short)4,
			(short)49,
			(short)39,
			(short)38,
			(short)7,
			(short)40,
			(short)25,
			(short)11,
			(short)13,
			(short)26,
			(short)27,
			(short)18,
			(short)50,
			(short)20,
			(short)21,
			(short)47,
			(short)33,
			(short)37,
			(short)22,
			(short)43,
			(short)56).collect(Collectors.toSet());
	
	private final static Set<String> pmSupportedPersonalityTypes = Stream.of("block","filer","switch_chassis", "server_managers").collect(Collectors.toSet());
	
	private final static Set<Short> emSupportedTypes = Stream.of(
			(short)3,
			(short)4,
			(short)49,
			(short)39,
			(short)38,
			(short)7,
			(short)40,
			(short)25,
			(short)13,
			(short)50,
			(short)26,
			(short)27).collect(Collectors.toSet());

	public static boolean supportsPerformanceCollection(short devType){
		return pmSupportedTypes.contains(devType);
	}

	public static boolean supportsPerformanceCollection(String personalityType){
		return pmSupportedPersonalityTypes.contains(personalityType);
	}

	public static boolean supportsEventMonitoring(short devType){
		return emSupportedTypes.contains(devType);
	}

	/**
	 * Device types 33, 35 and 37 yield 15; every other value, including types in neither supported
	 * set, yields 5.
	 */
	public static int getDefaultPerformanceInterval(short devType){
		int defaultPMInterval = 5;

		switch (devType){
		case 33:
		case 35:
		case 37:
			defaultPMInterval = 15;
			break;
		default:
			defaultPMInterval = 5;
		}

		return defaultPMInterval;
	}

	/**
	 * Returns null for a null or empty input or an invalid pattern. The delimiter is a regular
	 * expression, so "|" or "." must be escaped; for example, "block,filer" split on "," gives
	 * [block, filer].
	 */
	public static String[] splitStringByDelimiterToArray(String personality, String delimiter) {
		String[] storagePersonalities =null;
		if(personality!=null && !personality.isEmpty()) {
			try {
				storagePersonalities = personality.split(delimiter);
			} catch(PatternSyntaxException e) {
				storagePersonalities=null;
			}
		} 
		return storagePersonalities;
	}
}
