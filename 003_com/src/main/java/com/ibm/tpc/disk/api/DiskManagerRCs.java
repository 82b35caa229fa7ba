package com.ibm.tpc.disk.api;

/**
 * General possible return codes for the DiskManager.
 */
public interface DiskManagerRCs
{
	// *****************************************************************************************
	// Any numeric value of 10000 or greater is an error.
	// Values less than or equal to -10000 are warnings.
	// *****************************************************************************************

	public static final int DMRC_ERR_BASE = 10000;
	/**
	 * Warnings count down from this base, so the first warning is -10001 and a code is a warning
	 * when it is at or below -10000.
	 */
	public static final int DMRC_WARN_BASE = -10000;

	/**
	 * Zero sits between the two ranges, so a code that is neither at least 10000 nor at most
	 * -10000 falls in neither class.
	 */
	public static final int SUCCESS = 0;

	/**
	 * Error code indicating an undefined error.
	 */
	public static final int UNDEF_ERROR = DMRC_ERR_BASE+1;
	
	/**
	 * Error Code indicating that no managed disk devices could be found.
 	 */
	public static final int NO_DEVICES = DMRC_ERR_BASE+2;
	
	/**
	 * Error code indicating that the DiskManager has no connection to the device.
	 */
	public static final int NO_CONNECTION = DMRC_ERR_BASE+3;

	/**
	 * Error code indicating that a requested volume creation is larger than
	 * what is currently allowed for the device.
	 */
	public static final int SIZE_TOO_BIG = DMRC_ERR_BASE+4;

	/**
	 * Error code indicating that a requested volume creation is too small 
	 * or some other illegal size. 
	 */
	public static final int SIZE_INVALID = DMRC_ERR_BASE+5;

	/**
	 * Error code indicating that a timeout occurred while running collection or rpc.
	 */
	public static final int TIMEOUT = DMRC_ERR_BASE+6;

	/**
	 * Error code indicating that the overall status is failed. 
	 * Body may contain more details.
	 */
	public static final int OVERALL_FAILED = DMRC_ERR_BASE+7;

	/**
	 * Error code indicating that the overall status is partial_failed. 
	 * Body may contain more details.
	 */
	public static final int OVERALL_PARTIAL_FAILED = DMRC_ERR_BASE+8;
	
	   /**
	    * Offset 9 is not assigned; these phase codes start at base+10, giving 10010 for collection
	    * initialization.
	    */
	   public static final int ERROR_DURING_COLLECTION_INITIALIZED = DMRC_ERR_BASE+10;

	   /**
	    * Each probe phase has its own code, so the caller can tell from the number alone which
	    * step of collection failed.
	    */
	   public static final int ERROR_DURING_PROBE_NODES = DMRC_ERR_BASE+11;

	   public static final int ERROR_DURING_PROBE_FCPORTS = DMRC_ERR_BASE+12;

	   public static final int ERROR_DURING_PROBE_POOLS_AND_VOLUMES = DMRC_ERR_BASE+13;

	   public static final int ERROR_DURING_PROBE_VOLUME_SETTINGS = DMRC_ERR_BASE+14;

	   public static final int ERROR_DURING_PROBE_CLIENT_SETTING_DATA = DMRC_ERR_BASE+15;

	   public static final int ERROR_DURING_PERFORM_POST_PROCESS_TASKS = DMRC_ERR_BASE+16;
	   
	   public static final int ERROR_DURING_STATUS_UPDATE = DMRC_ERR_BASE+17;

	   /**
	    * The numbering runs on from 10017 without gaps, so a new phase code should take the next
	    * free offset rather than reuse one.
	    */
	   public static final int ERROR_DURING_PROBE_SVC_BACKENDCONTROLLER = DMRC_ERR_BASE+18;

	   public static final int ERROR_DURING_PROBE_VOLUMES_TO_HOST_ASSIGNMNENTS = DMRC_ERR_BASE+19;
	   
	   public static final int ERROR_DURING_PROBE_VOLUMES_TO_HOST_FROM_NODES = DMRC_ERR_BASE+20;

	   public static final int ERROR_DURING_PROBE_SHWIDS_FROM_SHWIDMGMTSERVICE = DMRC_ERR_BASE+21;
	   
	   /**
	    * Offsets up to 24 are taken; the next block starts at base+30, so 10025 to 10029 are
	    * unassigned.
	    */
	   public static final int LOGIN_FAILED = DMRC_ERR_BASE+22;
	   public static final int REFUSED = DMRC_ERR_BASE+23;

	   /**
	    * This code is separate from the timeout code, so a rejected concurrent request and an
	    * expired request produce different values.
	    */
	   public static final int ANOTHER_PROBE_IN_PROGRESS = DMRC_ERR_BASE+24;

	   /**
	    * Error code indicating that the device status could not be retrieved.
	    */
	   public static final int ERROR_DURING_TEST_DEVICE_STATUS = DMRC_ERR_BASE+30;
	   
	   /**
	    * Error code indicating a connection error was encountered
	    * while using the Remote XML Agent.
	    */
	   public static final int ERROR_RXA_CONNECT_ERROR = DMRC_ERR_BASE+31;
	   
	   /**
	    * Error code indicating an authentication error was encountered
	    * while using the Remote XML Agent.
	    */
	   public static final int ERROR_RXA_AUTH_ERROR = DMRC_ERR_BASE+32;

	   /**
	    * Error code indicating a general error was encountered
	    * while using the Remote XML Agent.
	    */
	   public static final int ERROR_RXA_MISC_ERROR = DMRC_ERR_BASE+33;
	   
	   /**
	    * Error code indicating a provisioning error was encountered
	    * for SONAS or V7000.
	    */
	   public static final int ERROR_SONAS_PROVISIONING_ERROR = DMRC_ERR_BASE+34;
	   
	   /**
	    * Error code indicating a device type mismatch for the endpoint.
	    */
	   public static final int ERROR_INCORRECT_DEVICE_TYPE = DMRC_ERR_BASE+35;
	   
	   /**
	    * Error code indicating endpoint detected as subsystem, but probe for subsystem specific data failed.
	    */
	   public static final int ERROR_SUBSYSTEM_UNDETECTABLE = DMRC_ERR_BASE+36;
	   
	   /**
	    * Error code indicating a subsystem detected, but was not of acceptable type.
	    */
	   public static final int ERROR_NO_ACCEPTABLE_SS = DMRC_ERR_BASE+37;
	   
	   // ************************************************************
	   // warnings
	   // ************************************************************
	   
	   /**
	    * Warning code indicating that inserting or updating the DB failed.
 		*/
	   public static final int DB_UPDATE_FAILED_WARN = DMRC_WARN_BASE-1;
		
 	   /**
 	    * Warning code indicating the NAPI should be used for collection.
 	    */
	   public static final int USE_NAPI_FOR_DEVICES = DMRC_WARN_BASE-2;
		
	   /**
	    * Warning code for automatically calling post processing during SONAS provisioning.
	    */
	   public static final int WARNING_SONAS_PROVISIONING_POST_PROCESS = DMRC_WARN_BASE-3;

	   /**
	    * Code of a list of warnings, such as a list of missing entities.
	    * The return body should be displayed.
	    */
	   public static final int OPT_AUTO_RECOMMEND_WARN = DMRC_WARN_BASE-4;

	   /**
	    * Code of a list of warnings in which one of the elements
	    * is a source pool that has no destination tier.
	    */
	   public static final int OPT_ANALYSIS_NO_DEST_TIER_WARN = DMRC_WARN_BASE-5;

	   /**
	    * Code for a policy warning message, such as pools or volumes
	    * without I/O workload statistics.
	    */
	   public static final int OPT_ANALYSIS_POLICY_WARN = DMRC_WARN_BASE-6;

	   /**
	    * Warning code for a list of source pools for which there is no
	    * destination pool.
	    */
	   public static final int OPT_ANALYSIS_NO_DEST_POOL_WARN = DMRC_WARN_BASE-7;

	   /**
	    * Warning code indicating that no data could be retrieved for any device
	    * in the list.
	    */
	   public static final int OPT_AUTO_RECOMMEND_CANCEL = DMRC_WARN_BASE-8;

	   /**
	    * Warning code for a list of pools for which the source and
	    * destination pool are the same.
	    */
	   public static final int OPT_ANALYSIS_SOURCE_DEST_POOL_SAME_WARN = DMRC_WARN_BASE-9;

	   /**
	    * Warning code indicating that the source and destination pools
	    * are not equally balanced.
	    */
	   public static final int OPT_ANALYSIS_NOT_BALANCED_WARN = DMRC_WARN_BASE-10;

	   /**
	    * Warning code that indicates one or more lists of missing entities,
	    * such as missing raid arrays, placement rules, pool or volume information.
	    */
	   public static final int OPT_ANALYSIS_MISSING_ENTITIES = DMRC_WARN_BASE-11;

	   /**
	    * Warning code for a generic warning message.
	    */
	   public static final int OPT_ANALYSIS_GENERIC_WARNING = DMRC_WARN_BASE-12;

	   /**
	    * Warning code issued when some configured pool(s) have no configured tier(s).
	    */
	   public static final int OPT_ANALYSIS_NO_POOL_TIERS_WARN = DMRC_WARN_BASE-13;

	   /**
	    * Warning code issued when some configured tier(s) have no tier thresholds configured,
	    * nor do they have any storage pools that belong to those tiers.
	    */
	   public static final int OPT_ANALYSIS_NO_POOL_TIER_THRESHOLDS_WARN = DMRC_WARN_BASE-14;
	   
	   /**
	    * Warning code issued when there is no balance data for any pool in the 
	    * triggering source/destination pool sets in the policy.
	    */
	   public static final int OPT_ANALYSIS_NO_PM_DATA_WARN = DMRC_WARN_BASE-15;
	   
	   /**
	    * Warning code issued when some configured pool(s) have no configured tier(s)
	    * for which tiered source/destination pools are present.
	    */
	   public static final int OPT_ANALYSIS_SOME_POOLS_WITHOUT_TIERS = DMRC_WARN_BASE-16;

	   /**
	    * Warning code issued when some configured tier(s) have no tier thresholds
	    * configured.
	    */
	   public static final int OPT_ANALYSIS_SOME_TIERS_WITHOUT_THRESHOLDS = DMRC_WARN_BASE-17;
	   
}
