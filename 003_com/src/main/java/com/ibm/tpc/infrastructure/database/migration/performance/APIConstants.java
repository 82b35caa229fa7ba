/*
 * Defines the numeric codes used across performance migration: raw machine-type prefixes, the
 * compact devtype, devcat and comptype enumerations, and lookup tables linking them. The two
 * static methods read the leading characters of a serial-number-style name. They try the
 * four-digit prefix against ESS and SVC first, then fall back to the two-digit prefix for DS6000
 * and DS8000. getDevTypeNameFromName yields a display name, while getDevTypeFromName yields a
 * devtype_ value. That devtype_ value indexes DEV_TYPE_CAT_MAP and TYP_DEV_COMP_MAP. The paired
 * tables are inverses: one is indexed by category or device type, the other by device or component
 * type.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

public class APIConstants { 

	///////////////////////////////////  Device Types  //////////////////////////////////////////////////////
	public static final short ESS = 2105;
	/**
	 * DS6000 and DS8000 are two-digit codes compared against the first two characters, while ESS
	 * and SVC are four-digit codes compared against the first four.
	 */
	public static final short DS6000 = 17;
	public static final short DS8000 = 21;
	public static final short SVC = 2145; 

	/**
	 * UNKNOWN_NAME is returned when a numeric prefix matches nothing, and it also serves as the
	 * not-yet-matched marker inside getDevTypeNameFromName.
	 */
	public static final String ESS_NAME = "ESS";
	public static final String DS6000_NAME = "DS6000";
	public static final String DS8000_NAME = "DS8000";
	public static final String SVC_NAME = "SVC";
	public static final String UNKNOWN_NAME = "UNKNOWN";

	/*
	 * If you modify this class be sure you alter the getDevTypeFromName(String name) method
	 * to accommodate your change.
	 * 
	 */

	public static String getDevTypeNameFromName(String name) {
		// Both substrings are taken before the try block, so a name shorter than four characters
		// throws StringIndexOutOfBoundsException instead of returning a value.
		String typeNum4Digit = name.substring(0,4);
		String typeNum2Digit = name.substring(0,2);
		String arg = UNKNOWN_NAME;
		int num4Digit = 0;
		int num2Digit = 0;
		// Both prefixes must parse, so any non-digit among the first four characters returns the
		// input unchanged rather than UNKNOWN_NAME; for example "SVC1" comes back as "SVC1".
		try {
			num4Digit = Integer.parseInt(typeNum4Digit);
			num2Digit = Integer.parseInt(typeNum2Digit);
		}
		catch (NumberFormatException nfe) {
			return name;
		}
		
		// The short case constants widen to int here; for example "2145..." gives 2145 and maps to
		// SVC_NAME.
		switch (num4Digit) {
		case ESS:
			arg = ESS_NAME;
			break;
		case SVC:
			arg = SVC_NAME;
			break;
		}
		// only fall back to the 2 digit code if the 4 digit code didn't match
		if (arg == UNKNOWN_NAME) {
			// For example "2107..." misses both four-digit cases, then 21 selects DS8000_NAME;
			// "1750..." gives 17 and selects DS6000_NAME.
			switch (num2Digit) {
			case DS6000:
				arg = DS6000_NAME;
				break;
			case DS8000:
				arg = DS8000_NAME;
				break;
			}
		}
		// A fully numeric prefix that matches no case, such as "9999", returns UNKNOWN_NAME.
		return arg;
	}

	/** Return a convenient devType representation of the input variable.
	 *
	 * @param name - The type is identified by the first 4 digits/chars
	 * 				of a serial number.
	 * @return numType - A devType constant as defined in APIConstants class.
	 */
	public static short getDevTypeFromName(String name) {
		// As in getDevTypeNameFromName, these substrings sit outside the try, so a short name
		// throws instead of returning 0.
		String machType4Digit = name.substring(0,4);
		String machType2Digit = name.substring(0,2);
		short numType4Digit = 0;
		short numType2Digit = 0;
		// Zero is devtype_unknown and doubles as the no-match marker tested before the two-digit
		// fallback.
		short numType = 0;
		try {
			numType4Digit = Short.parseShort(machType4Digit);
			numType2Digit = Short.parseShort(machType2Digit);
			// The raw machine code is translated into the compact devtype_ index; for example
			// "2105" gives devtype_ess (1) and "2145" gives devtype_svc (4).
			switch (numType4Digit) {
			case ESS:
				numType = devtype_ess;
				break;
			case SVC:
				numType = devtype_svc;
				break;
			}
			// well, the 4 digit code didn't match, so maybe its the 2 digit code...
			if (numType == 0) {
				// For example "2107..." misses the first switch, and its prefix 21 yields
				// devtype_ds8k (3).
				switch(numType2Digit) {
				case DS6000:
					numType = devtype_ds6k;
					break;
				case DS8000:
					numType = devtype_ds8k;
					break;
				}
			}
		}
		catch (Exception e) {}  // no biggie, return default 0
		// Any parse failure leaves numType at 0, and the returned value can index DEV_TYPE_CAT_MAP
		// and TYP_DEV_COMP_MAP directly.
		return numType;
	} 

	///////////////////////////////////  Device Categories  //////////////////////////////////////////////////////
	/* devcat_XXXX -
	 * An enumeration of Device Categories.
	 */

	public static final short
    devcat_unknown 				= 0,
	devcat_subsys 				= 1,
	devcat_fabric 				= 2,	
	devcat_host					= 3,
	devcat_last					= 4;


	///////////////////////////////////  Device Types //////////////////////////////////////////////////////
	public static final short
    devtype_unknown				= 0,
	devtype_ess 				= 1,
	devtype_ds6k 				= 2,
	devtype_ds8k				= 3,
	devtype_svc					= 4,
	devtype_bsp					= 5,
	devtype_fcswitch			= 6,
	devtype_last				= 6;


	///////////////////////////////////  Component Types  //////////////////////////////////////////////////////
	/*
	 *  A mix of physical and logical components 
	 */

	public static final short
	comptype_unknown 			= 0,
	comptype_subsystem 			= 1,
	comptype_subsys_port		= 2,
	comptype_controller			= 3,
	comptype_stor_pool			= 4,
	comptype_svc_iogrp			= 5,
	comptype_ds_rio				= 6,
	comptype_svc_mdgrp			= 7,
	comptype_da					= 8,
	comptype_ds_rank			= 9,
	comptype_array				= 10,
	comptype_svc_mdisk			= 11,
	comptype_vol				= 12,
	comptype_switch				= 13,
	comptype_switch_port		= 14,
	comptype_last				= 14;

	// Mapping devcats to devtypes.
	public static final short[][] DEV_CAT_TYPE_MAP = { 
			/*00*/  {	devtype_unknown },
			/*01*/	{	devtype_ess, devtype_ds6k, devtype_ds8k, 
				    	    devtype_svc, devtype_bsp },
			/*02*/  {	devtype_fcswitch },
			/*03*/	{},	
	};

	/**
	 * Indexed by devtype value, with seven entries covering 0 through devtype_last. It inverts
	 * DEV_CAT_TYPE_MAP; for example devtype_fcswitch (6) maps to devcat_fabric (2).
	 */
	public static final short[] DEV_TYPE_CAT_MAP = {
			/*00*/  devcat_unknown,
			/*01*/  devcat_subsys,
			/*02*/  devcat_subsys,
			/*03*/  devcat_subsys,
			/*04*/  devcat_subsys,
			/*05*/  devcat_subsys, 
			/*06*/  devcat_fabric,
	};

	// Mapping devtypes to compTypes.
	public static final short[][] TYP_DEV_COMP_MAP = { 
			/*00*/  {	comptype_unknown },
			/*01*/	{	comptype_subsystem, comptype_subsys_port, comptype_controller, 
				    	    comptype_da, comptype_array, comptype_vol},
			/*02*/  {	comptype_subsystem, comptype_subsys_port, comptype_controller, 
				    	    comptype_stor_pool, comptype_ds_rio, comptype_da, comptype_ds_rank, 
				    	    comptype_array, comptype_vol},
			/*03*/	{	comptype_subsystem, comptype_subsys_port, comptype_controller, 
				            comptype_stor_pool, comptype_ds_rio, comptype_da, comptype_ds_rank, 
				            comptype_array, comptype_vol},
			/*04*/	{	comptype_svc_iogrp, comptype_svc_mdgrp, comptype_svc_mdisk, comptype_vol},
			/*05*/	{	comptype_subsystem, comptype_subsys_port, comptype_vol},
			/*06*/	{	comptype_switch, comptype_switch_port},
	};

	/**
	 * Indexed by comptype value 0 through comptype_last, each row lists the device types whose
	 * TYP_DEV_COMP_MAP row contains that component type. For example comptype_stor_pool (4) lists
	 * only ds6k and ds8k, which matches rows 2 and 3 of that table.
	 */
	public static final short[][] TYP_COMP_DEV_MAP = { 
			/*00*/  {	devtype_unknown },
			/*01*/	{	devtype_ess, devtype_ds6k, devtype_ds8k, devtype_bsp },
			/*02*/  {	devtype_ess, devtype_ds6k, devtype_ds8k, devtype_bsp },
			/*03*/	{	devtype_ess, devtype_ds6k, devtype_ds8k },
			/*04*/	{	devtype_ds6k, devtype_ds8k },
			/*05*/	{	devtype_svc },
			/*06*/	{	devtype_ds6k, devtype_ds8k },
			/*07*/	{	devtype_svc },
			/*08*/	{	devtype_ess, devtype_ds6k, devtype_ds8k },
			/*09*/	{	devtype_ds6k, devtype_ds8k },
			/*10*/	{	devtype_ess, devtype_ds6k, devtype_ds8k },
			/*11*/	{	devtype_svc },
			/*12*/	{	devtype_ess, devtype_ds6k, devtype_ds8k, devtype_svc, devtype_bsp },
			/*13*/	{	devtype_fcswitch },
			/*14*/	{	devtype_fcswitch },
	};

	///////////////////////////////////  Summary Data Types //////////////////////////////////////////////////////
	/*
	 * Defines the type the summary data [sample, hourly, daily]
	 */
	public static final short
	summtype_unknown 	= 0,
	summtype_sample	= 1,
	summtype_hourly	= 2,
	summtype_daily		= 3,
	summtype_last		= 3;


	///////////////////////////////////  Data Types //////////////////////////////////////////////////////
	public static final short
	datatype_unknown 	= 0,
	datatype_int		= 1,
	datatype_smallint	= 2,
	datatype_bigint	= 3,
	datatype_real		= 4,
	datatype_double	= 5,
	datatype_string  	= 6,
	datatype_last		= 6;


	///////////////////////////////////  Unit Types //////////////////////////////////////////////////////
	public static final short
	unittype_unknown 		= 0,
	unittype_count			= 1,
	unittype_ops			= 2,	// operations
	unittype_kb				= 3,
	unittype_pks				= 4,	// packets
	unittype_sec				= 5,
	unittype_ms				= 6,
	unittype_cnt_per_sec		= 7,
	unittype_ops_per_sec		= 8,
	unittype_kb_per_sec		= 9,
	unittype_mb_per_sec		= 10,
	unittype_pks_per_sec		= 11,
	unittype_ms_per_op		= 12,
	unittype_kb_per_op		= 13,
	unittype_percent			= 14,
	unittype_last			= 14;


	//////////////////////////////////  Thresholds //////////////////////////////////////////////////////
	public static final short

	// For Disk Storage Controllers/Subsystems
	thresh_contr_total_io_rate 		= 809,
	thresh_contr_total_data_rate 		= 821,
	thresh_contr_nvs_full_perc 		= 832,
	thresh_contr_cache_hold_time 		= 834,
	
	// For Disk Storage Arrays
	thresh_array_total_io_rate 		= 837,
	thresh_array_total_data_rate 		= 840,
	thresh_array_total_resp_time 		= 843,
	thresh_array_disk_util_perc 		= 850,

	// For FC Ports (ESS/DS8k/SVC/FC Switch)
	thresh_port_total_io_rate 			= 854,
	thresh_port_total_pkt_rate			= 857,
	thresh_port_total_data_rate 		= 860,
	thresh_port_total_resp_time 		= 865,
	thresh_port_err_frame_rate 		= 872,
	thresh_port_link_fail_rate 		= 874;

	// Mapping datatypes to the Java classes they accept, preferred class first.
	public static final Class[][] DATATYPE_CLASS_MAP = {
			/*00*/  null,
			/*01*/  {	Integer.class, Short.class, Long.class, Float.class, Double.class },
			/*02*/  {	Short.class, Integer.class, Long.class, Float.class, Double.class },
			/*03*/  {	Long.class, Integer.class, Short.class, Float.class, Double.class },
			/*04*/  {	Float.class, Integer.class, Short.class, Long.class, Double.class },
			/*05*/  {	Double.class, Integer.class, Short.class, Long.class, Float.class },
			/*06*/  {	String.class },
	};
}
