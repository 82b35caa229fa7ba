/*
 * Holds the one-character codes that identify scheduled job types, groups of those codes by
 * administering role, and lists of legacy names. It also converts between the byte values stored
 * for a schedule's interval unit and Schedule.IntervalUnit, and between Schedule.DayOfWeek values
 * and a boolean array. Interface fields are implicitly public static final, so the byte constants
 * are compile-time constants and can serve as switch labels. The two interval converters are
 * inverses for MINUTE through MONTH, stored as 1 to 5. The day-of-week pair indexes the array by
 * each day's number.
 */
package com.ibm.tpc.infrastructure.database;

import com.ibm.srm.utils.api.datamodel.Schedule;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;

import java.util.ArrayList;
import java.util.List;

public interface TScheduleConstants {

    // Summary of the schedule event types
    
	String PING_EXTERNAL						= "2";
	String PROBE_EXTERNAL						= "3";
	String QUOTA_EXTERNAL						= "4";
	String AGGREGATE_EXTERNAL					= "5";
	String DISCOVERY_EXTERNAL					= "6";
	String REPORT_EXTERNAL						= "7";
	String NAS_DISCOVERY_EXTERNAL				= "D";
	String SCRIPT_EXTERNAL						= "E";
	String NETAPP_QUOTA_EXTERNAL				= "F";
	String FS_EXTENSION_EXTERNAL				= "G";
	String UPGRADE_EXTERNAL						= "H";
	String BACKUP_EXTERNAL						= "I";
	String CIMOM_DISCOVERY_EXTERNAL				= "J";
	String SNMP_DISCOVERY_EXTERNAL				= "K";
	String NETWARE_DISCOVERY_EXTERNAL			= "L";
	String DISK_JOBS_EXTERNAL					= "M";
	String FABRIC_JOBS_EXTERNAL					= "N";
	String PM_JOBS_EXTERNAL						= "O";
	String TAPE_JOBS_EXTERNAL					= "P";
	String API_JOBS_EXTERNAL					= "Q";
	String MIGRATION_EXTERNAL					= "R";
	/**
	 * Has the same code "R" as MIGRATION_EXTERNAL, so a schedule with code "R" equals both
	 * constants and falls in DISK_ADMIN_JOBS through MIGRATION_EXTERNAL.
	 */
	String PERF_SUBSYSTEM_MONITOR_EXTERNAL		= "R";
	String PERF_FABRIC_MONITOR_EXTERNAL			= "S";
	String TSM_DISCOVERY_EXTERNAL				= "T";
	String SERVER_DISCOVERY_EXTERNAL			= "U";

	String RU_PROBE								= "W";
	String PLANNER_JOB_EXTERNAL					= "X";
	String VMWARE_DISCOVERY_EXTERNAL			= "Y";
	String RRR_SCHEDULE							= "Z";
	/**
	 * Lower-case codes are distinct from upper-case ones under String.equals; for example "t"
	 * (PROVISIONING) and "T" (TSM_DISCOVERY_EXTERNAL) do not match.
	 */
	String NA_DEPLOYMENT_SCHEDULE_EXTERNAL		= "a";
	String ANALYSIS_JOB_EXTERNAL				= "b";
	String OPTIMIZER_JOB_EXTERNAL				= "c";
	String SRA_MIGRATION_EXTERNAL				= "d";
	String STORAGE_MIGRATE_TO_VIRT				= "e";
	String STORAGE_MIGRATE_TO_VIRT_EXECUTION	= "f";
	String SCHEDULE_BALANCER					= "g";
	String EMAIL_REPORT							= "h";
	String PROVISIONING							= "t";
	String TIERING_ANALYSIS						= "u";
	String OPTIMIZATION_EXECUTION				= "v";
	String OPTIMIZATION_CANCELATION				= "w";
	String BALANCE_ANALYSIS						= "x";
	String TRANSFORMS							= "y";
	String VOLUME_RECLAMATION_ANALYSIS			= "z";
	String TIER_PLANNING_ANALYSIS				= "p";

    /**
     * Each array lists the type codes of one role group. A code that appears in none of the six
     * arrays, such as BACKUP_EXTERNAL, belongs to no group.
     */
    String[] DATA_ADMIN_JOBS = {PING_EXTERNAL, NAS_DISCOVERY_EXTERNAL, SCRIPT_EXTERNAL, NETAPP_QUOTA_EXTERNAL, UPGRADE_EXTERNAL, QUOTA_EXTERNAL, NETWARE_DISCOVERY_EXTERNAL, VMWARE_DISCOVERY_EXTERNAL, SRA_MIGRATION_EXTERNAL, NA_DEPLOYMENT_SCHEDULE_EXTERNAL};
    String[] DATA_OPERATOR_JOBS = {REPORT_EXTERNAL};
    String[] ANY_ADMIN_JOBS = {PROBE_EXTERNAL, AGGREGATE_EXTERNAL, DISCOVERY_EXTERNAL, CIMOM_DISCOVERY_EXTERNAL, SNMP_DISCOVERY_EXTERNAL, PM_JOBS_EXTERNAL, SERVER_DISCOVERY_EXTERNAL, RU_PROBE, PLANNER_JOB_EXTERNAL, ANALYSIS_JOB_EXTERNAL, OPTIMIZER_JOB_EXTERNAL};
    String[] DISK_ADMIN_JOBS = {DISK_JOBS_EXTERNAL, MIGRATION_EXTERNAL};
    String[] TAPE_ADMIN_JOBS = {TAPE_JOBS_EXTERNAL};
    String[] FABRIC_ADMIN_JOBS = {FABRIC_JOBS_EXTERNAL, PERF_FABRIC_MONITOR_EXTERNAL};
    
    String[] LEGACY_VISIBLE_JOBS     = {PING_EXTERNAL, RRR_SCHEDULE, AGGREGATE_EXTERNAL, QUOTA_EXTERNAL, NETAPP_QUOTA_EXTERNAL, NA_DEPLOYMENT_SCHEDULE_EXTERNAL, DISCOVERY_EXTERNAL, RU_PROBE, SCRIPT_EXTERNAL, NETAPP_QUOTA_EXTERNAL, BACKUP_EXTERNAL, REPORT_EXTERNAL, CIMOM_DISCOVERY_EXTERNAL, VMWARE_DISCOVERY_EXTERNAL};
    /**
     * Entries are name strings rather than the one-character type codes above.
     */
    String[] LEGACY_VISIBLE_SCHEDULES = {"SQL_NAME_API_SCHEDULE", "SQL_NAME_CHECK_QUOTA", "SQL_NAME_SET_QUOTA", "SQL_NAME_CREATE_FILESET", "SQL_NAME_CREATE_FILESYSTEM", "SQL_NAME_LINK_FILESET",
                                         "SQL_NAME_MODIFY_FILESET", "SQL_NAME_MODIFY_FILESYSTEM", "SQL_NAME_MOUNT_FILESYSTEM", "SQL_NAME_REMOVE_FILESET", "SQL_NAME_REMOVE_FILESYSTEM", "SQL_NAME_UNLINK_FILESET",
                                         "SQL_NAME_UNMOUNT_FILESYSTEM", "SQL_NAME_CREATE_EXPORT", "SQL_NAME_MODIFY_EXPORT", "SQL_NAME_REMOVE_EXPORT", "SQL_NAME_SCAN", "SQL_NAME_CREATE_VOLUME",
                                         "SQL_NAME_REMOVE_VOLUME", "SQL_NAME_ASSIGN_HOST", "SQL_NAME_UNASSIGN_HOST", "SQL_NAME_CREATE_ZONE_SET", "SQL_NAME_CREATE_ZONE", "SQL_NAME_CREATE_ZONE_ALIAS",
                                         "SQL_NAME_CREATE_ZONE_MEMBER_SETTING_DATA", "SQL_NAME_ADD_ZONE_TO_ZONE_SET", "SQL_NAME_ADD_ZONE_MEMBER_TO_ZONE", "SQL_NAME_ADD_ZONE_ALIAS_TO_ZONE",
                                         "SQL_NAME_ADD_ZONE_MEMBER_TO_ZONE_ALIAS", "SQL_NAME_REMOVE_ZONE_FROM_ZONE_SET", "SQL_NAME_REMOVE_ZONE_ALIAS_FROM_ZONE", "SQL_NAME_REMOVE_ZONE_MEMBER_FROM_ZONE",
                                         "SQL_NAME_REMOVE_ZONE_MEMBER_FROM_ZONE_ALIAS", "SQL_NAME_DELETE_ZONE_MEMBER", "SQL_NAME_DELETE_ZONE", "SQL_NAME_DELETE_ZONE_SET", "SQL_NAME_DELETE_ZONE_ALIAS",
                                         "SQL_NAME_ACTIVATE_ZONE_SET", "SQL_NAME_DEACTIVATE_ZONE_SET"};
    
    String[] LEGACY_HIDDEN_DEVICES = {"SQL_NAME_TAPE_ADVANCED_MON_GROUP", "SQL_NAME_TAPE_STANDARD_MON_GROUP", "SQL_NAME_TAPE_BASIC_MON_GROUP", 
                                         "SQL_NAME_DEFAULT_LIBRARIES_GROUP"};
    
    /*----------------------------------------------------------------------------*/
    // Prefix of the value of the "scheduleArgs" column used for the
    // discovery schedules of a NetApp Storage System created during
    // deployment completion.
    /*----------------------------------------------------------------------------*/
    String NADeploymentScheduleNamePrefix = "__NADeployment__";

    /*----------------------------------------------------------------------------*/
    // Constant values for the IBM DB2 database definition of the interval_unit 
    // column for stored procedures / User Defined Functions.
    /*----------------------------------------------------------------------------*/
    public static byte MINUTE_INTERVAL = 1; 
    public static byte  HOUR_INTERVAL = 2; 
    public static byte   DAY_INTERVAL = 3; 
    public static byte  WEEK_INTERVAL = 4; 
    public static byte MONTH_INTERVAL = 5;
    
    public static byte DISABLED = 0; 
    public static byte  ENABLED = 1; 
    
    /**
     * Maps a stored interval byte to the enum; for example, 3 gives DAY. Any other value, such as
     * 0 or 6, is logged as an error through the process tracer and returns UNRECOGNIZED instead of
     * throwing.
     */
    public static Schedule.IntervalUnit getIntervalUnitEnumForConstantValue(byte intervalUnit) {
    	String methodName = "getIntervalUnitEnumForConstantValue";
    	Schedule.IntervalUnit retval = Schedule.IntervalUnit.UNRECOGNIZED;
    	switch (intervalUnit) {
    	case MINUTE_INTERVAL: retval = Schedule.IntervalUnit.MINUTE; break;
    	case HOUR_INTERVAL:   retval = Schedule.IntervalUnit.HOUR; break;
    	case DAY_INTERVAL:    retval = Schedule.IntervalUnit.DAY; break;
    	case WEEK_INTERVAL:   retval = Schedule.IntervalUnit.WEEK; break;
    	case MONTH_INTERVAL:  retval = Schedule.IntervalUnit.MONTH; break;
    	default:        ITracer.error(LogAndTraceManager.getProcessTracer(), TScheduleConstants.class.getName(), methodName,"Unsupported input",intervalUnit);
    	}
    	return (retval);
    }

    /**
     * Reverse of getIntervalUnitEnumForConstantValue; for example, WEEK gives 4. UNRECOGNIZED
     * returns -1 without logging, while any other constant reaches default, is logged, and also
     * returns -1. A null argument throws NullPointerException from the switch.
     */
    public static byte getIntervalUnitConstantForEnum(Schedule.IntervalUnit intervalUnit) {
    	String methodName = "getIntervalUnitConstantForEnum";
    	// -1 lies outside the stored range of 1 to 5, so callers can tell an unmapped unit from a
    	// valid one.
    	byte retval = -1;
    	switch (intervalUnit) {
    	case MINUTE: retval =  MINUTE_INTERVAL;break;
    	case HOUR:   retval = HOUR_INTERVAL;break;
    	case DAY:    retval = DAY_INTERVAL;break;
    	case WEEK:   retval = WEEK_INTERVAL;break;
    	case MONTH:  retval = MONTH_INTERVAL;break;
    	case UNRECOGNIZED: 
    	break;
    	default:        ITracer.error(LogAndTraceManager.getProcessTracer(), TScheduleConstants.class.getName(), methodName,"Unsupported input",intervalUnit);
    	}
    	return retval;
    }
    
    /**
     * Builds a seven-slot array indexed by each day's number. For example, days numbered 1 and 5
     * set only indices 1 and 5 to true. A repeated day sets the same slot again, a number of 7 or
     * more throws ArrayIndexOutOfBoundsException, and a null array throws NullPointerException.
     */
    public static boolean[] getBooleanArrayForDaysOfWeek(Schedule.DayOfWeek[] dayToRunValues) {
    	boolean[] retval = { false, false, false, false,false,false,false };
    	for (Schedule.DayOfWeek day: dayToRunValues) {
    		retval[day.getNumber()] = true; 
    	}
    	return retval;
    }
    
    /**
     * Inverse of getBooleanArrayForDaysOfWeek: each true index i becomes DayOfWeek.forNumber(i),
     * added in ascending index order. The whole array is walked whatever its length, so an empty
     * or all-false array gives an empty list.
     */
    public static List<Schedule.DayOfWeek> getDaysOfWeekForByteArray(boolean[] booleanArray) {
    	List<Schedule.DayOfWeek> retval =  new ArrayList<>();
    	
    	for (int i = 0; i < booleanArray.length; i++) {
    		if (booleanArray[i] == true) {
    			retval.add(Schedule.DayOfWeek.forNumber(i)); 
    		}
    	}
    	
    	return retval;
    }
    
}
