/*
 * Defines the numeric codes that the performance API uses to describe devices, components,
 * summarization intervals, value data types, units and device support states, plus lookup tables
 * indexed by those codes. Each group ends with a "_last" constant holding its highest code, and
 * each table has exactly that many plus one rows, so a code reads straight off as an array index.
 * The interface also inherits the metric, counter and threshold constants, so any class
 * implementing it sees all of them unqualified. It holds no state; every member is a compile-time
 * constant, a static table or the nested PerfFunc enum.
 */
package com.ibm.tpc.perf.api;

import java.io.Serializable;

/** 
 * Common constants for representing managed devices, components,
 * metrics, and other performance management data.
 * 
 */
public interface ApiConstants extends IMetricConstants, ICounterConstants,
	IThresholdConstants {
    
/** Device categories */
    
    public static final short devcat_unknown = (short)0;
    /**
     * Device categories run 0 to 4; DEV_TYPE_CAT_MAP sends ess, ds6k, ds8k, svc, bsp, xiv, sonas
     * and elastic to devcat_subsys, and row 1 of DEV_CAT_TYPE_MAP gives the reverse mapping.
     */
    public static final short devcat_subsys = (short)1;
    public static final short devcat_fabric = (short)2;
    public static final short devcat_host = (short)3;
    public static final short devcat_group = (short)4;
    /**
     * devcat_last equals the highest category code, matching the five rows (0 to 4) of
     * DEV_CAT_TYPE_MAP, so a loop from devcat_unknown to devcat_last inclusive stays in bounds.
     */
    public static final short devcat_last = (short)4;

/** Device types */
    
    public static final short devtype_unknown = (short)0;
    /**
     * Device type codes index DEV_TYPE_CAT_MAP and TYP_DEV_COMP_MAP directly; for example
     * devtype_fcswitch (6) yields devcat_fabric from the first and {comptype_switch,
     * comptype_switch_port} from the second.
     */
    public static final short devtype_ess = (short)1;
    public static final short devtype_ds6k = (short)2;
    public static final short devtype_ds8k = (short)3;
    public static final short devtype_svc = (short)4;
    public static final short devtype_bsp = (short)5;
    public static final short devtype_fcswitch = (short)6;
    public static final short devtype_xiv = (short)7;
    public static final short devtype_host = (short)8;
    public static final short devtype_group = (short)9;
    public static final short devtype_sonas = (short)10;
    public static final short devtype_elastic = (short)11;
    /**
     * Both devtype-indexed arrays have 12 entries, 0 through 11, so a device code above
     * devtype_last used as an index throws ArrayIndexOutOfBoundsException unless the arrays grow
     * with it.
     */
    public static final short devtype_last = (short)11;
    
/** Component types */
    
	public static final short comptype_unknown = (short) 0;
	/**
	 * Component type codes index TYP_COMP_DEV_MAP, whose row lists the device types that can
	 * report that component; several names share one code, as noted below.
	 */
	public static final short comptype_subsystem = (short) 1;
	public static final short comptype_subsys_port = (short) 2;
	public static final short comptype_controller = (short) 3;
	public static final short comptype_hostconn = (short) 4;
	public static final short comptype_svc_iogrp = (short) 5;
	public static final short comptype_ds_rio = (short) 6;
	public static final short comptype_stor_pool = (short) 7;
	/**
	 * Shares code 7 with comptype_stor_pool, so both select the same "Storage Pool" row and cannot
	 * be told apart by value; Java also rejects them as two case labels in one switch.
	 */
	public static final short comptype_svc_mdgrp = (short) 7;
	public static final short comptype_da = (short) 8;
	public static final short comptype_ds_rank = (short) 9;
	public static final short comptype_array = (short) 10;
	public static final short comptype_svc_mdisk = (short) 11;
	public static final short comptype_vol = (short) 12;
	public static final short comptype_switch = (short) 13;
	public static final short comptype_switch_port = (short) 14;
	public static final short comptype_module = (short) 15;
	/**
	 * Shares code 15 with comptype_module, which is why row 15 of TYP_COMP_DEV_MAP lists both
	 * devtype_svc and devtype_xiv.
	 */
	public static final short comptype_svc_node = (short) 15;
	public static final short comptype_svc_nnode = (short) 16;
	public static final short comptype_svc_nmdisk = (short) 17;
	public static final short comptype_mod_vol = (short) 18;
	/**
	 * Shares code 18 with comptype_mod_vol; row 18 of TYP_COMP_DEV_MAP likewise lists devtype_svc
	 * and devtype_xiv.
	 */
	public static final short comptype_svc_nvdisk = (short) 18;
	public static final short comptype_port_port = (short) 19;
	public static final short comptype_disk = (short) 20;
	public static final short comptype_svc_nddisk = (short) 21;
	public static final short comptype_host = (short) 22;
	public static final short comptype_group = (short) 23;
	/**
	 * TYP_COMP_DEV_MAP has 24 rows, 0 to comptype_last, with empty rows for host and group; the
	 * negative SONAS codes below lie outside that range and cannot be used as indexes into it.
	 */
	public static final short comptype_last = (short) 23;

    // SONAS comptype_cluster
	public static final short comptype_sonas_cluster = (short) -1;
	// SONAS comptype_node
	public static final short comptype_sonas_node = (short) -2;
	// SONAS comptype_filesys
	public static final short comptype_sonas_fs = (short) -3;
	// SONAS comptype_pool
	public static final short comptype_sonas_pool = (short) -4;



	/**
	 * Target component types.
	 */
	public static final short target_comptype_subsystem = 1;
	/**
	 * Code 24 is above comptype_last, so it has no row in TYP_COMP_DEV_MAP; apart from this one
	 * and target_comptype_svc_node, each target code repeats the value of the comptype constant
	 * with the same suffix.
	 */
	public static final short target_comptype_virtualizer = (short) 24;
	public static final short target_comptype_subsys_port = (short) 2;
	public static final short target_comptype_controller = (short) 3;
	public static final short target_comptype_hostconn = (short) 4;
	public static final short target_comptype_svc_iogrp = (short) 5;
	public static final short target_comptype_stor_pool = (short) 7;
	public static final short target_comptype_svc_mdgrp = (short) 7;
	public static final short target_comptype_array = (short) 10;
	public static final short target_comptype_svc_mdisk = (short) 11;
	public static final short target_comptype_vol = (short) 12;
	public static final short target_comptype_switch = (short) 13;
	public static final short target_comptype_switch_port = (short) 14;
	public static final short target_comptype_module = (short) 15;
	/**
	 * Unlike comptype_svc_node (15), this target code is 23, so code that converts between target
	 * and component types has to treat it separately.
	 */
	public static final short target_comptype_svc_node = (short) 23;
	public static final short target_comptype_disk = (short) 20;
	public static final short target_comptype_host = (short) 22;
    

/** Summarization types */
    
    public static final short summtype_unknown = (short)0;
    /**
     * Summarization codes are not ordered by interval length: summtype_sample_one_min (4) comes
     * after summtype_daily (3), so comparisons such as "code greater than" do not mean "coarser
     * interval".
     */
    public static final short summtype_sample = (short)1;
    public static final short summtype_hourly = (short)2;
    public static final short summtype_daily = (short)3;
    public static final short summtype_sample_one_min = (short)4;
    public static final short summtype_last = (short)4;
    
/** Data types */
    
    public static final short datatype_unknown = (short)0;
    /**
     * Data type codes index DATATYPE_CLASS_MAP; each row lists the native wrapper class first,
     * then the other numeric wrappers, for example smallint (2) gives Short, Integer, Long, Float,
     * Double, while string (6) accepts only String.
     */
    public static final short datatype_int = (short)1;
    public static final short datatype_smallint = (short)2;
    public static final short datatype_bigint = (short)3;
    public static final short datatype_real = (short)4;
    public static final short datatype_double = (short)5;
    public static final short datatype_string = (short)6;
    /**
     * DATATYPE_CLASS_MAP has seven rows, 0 to datatype_last, and row 0 for datatype_unknown is
     * null rather than an empty array, so callers must check it before iterating.
     */
    public static final short datatype_last = (short)6;
    
/** Unit types */
    
    public static final short unittype_unknown = (short)0;
    /**
     * Unit codes run 0 to 17 with no gaps, but code order says nothing about scale: seconds (5),
     * milliseconds (6) and microseconds (15) are not adjacent.
     */
    public static final short unittype_count = (short)1;
    public static final short unittype_ops = (short)2;
    public static final short unittype_kb = (short)3;
    public static final short unittype_pks = (short)4;
    public static final short unittype_sec = (short)5;	//Seconds
    public static final short unittype_ms = (short)6;	//Milliseconds
    public static final short unittype_cnt_per_sec = (short)7;
    public static final short unittype_ops_per_sec = (short)8;
    public static final short unittype_kb_per_sec = (short)9;
    public static final short unittype_mb_per_sec = (short)10;
    public static final short unittype_pks_per_sec = (short)11;
    public static final short unittype_ms_per_op = (short)12;
    public static final short unittype_kb_per_op = (short)13;
    public static final short unittype_percent = (short)14;
    public static final short unittype_micsec = (short)15;	//Microseconds
    public static final short unittype_bytes = (short)16; 
    public static final short unittype_iops_per_GB = (short)17;
    public static final short unittype_last = (short)17;
    
/** Device unsupported reasons */

    
    public static final short device_supported = (short) 0; 	// Device supported
    /**
     * Only device_supported (0) marks a supported device; every other value from 1 to device_last
     * names a reason it is not.
     */
    public static final short device_no_agent = (short) 1;		// Agent not installed
    public static final short device_unsupp_device = (short)2;	// Unsupported device type
    public static final short device_unsupp_agent = (short) 3;	// Unsupported agent version
    public static final short device_unmanaged = (short) 4;		// Unmanaged host
    public static final short device_no_perf_support = (short) 5;
    public static final short device_no_probe = (short) 6;		// No probe
    
    /**
     * device_last equals the highest reason code, device_no_probe, so a new reason needs a higher
     * code and a matching update here.
     */
    public static final short device_last = (short) 6;
    
	/**
	 * Devcat to devtype mapping.
	 */
    public static final short[][] DEV_CAT_TYPE_MAP = new short[][] {
			new short[] {0},
			new short[] {devtype_ess, devtype_ds6k, devtype_ds8k, devtype_svc, devtype_bsp, devtype_xiv},
			new short[] {devtype_fcswitch},
			new short[] {devtype_host},
			new short[] {devtype_group}
	};
	
	/**
	 * Devtype to devcat Mapping
	 */
    public static final short[] DEV_TYPE_CAT_MAP =  {
			devcat_unknown,				// devtype_unknown
			devcat_subsys,				// devtype_ess
			devcat_subsys,				// devtype_ds6k
			devcat_subsys,				// devtype_ds8k
			devcat_subsys,				// devtype_svc
			devcat_subsys,				// devtype_bsp
			devcat_fabric,				// devtype_fcswitch
			devcat_subsys,				// devtype_xiv
			devcat_host,				// devtype_host
			devcat_group,				// devtype_group
			devcat_subsys,				// devtype_sonas
			devcat_subsys				// devtype_elastic 
	};
	/**
	 * Devtype to supported component types mapping.
	 */
	public static final short[][] TYP_DEV_COMP_MAP =  {
			new short[] {comptype_unknown},				// devtype_unknown
			new short[] {comptype_subsystem, comptype_subsys_port, comptype_controller, comptype_hostconn, comptype_stor_pool, comptype_da, comptype_ds_rank, comptype_array, comptype_vol},
			new short[] {comptype_subsystem, comptype_subsys_port, comptype_controller, comptype_hostconn, comptype_ds_rio, comptype_stor_pool, comptype_da, comptype_ds_rank, comptype_array, comptype_vol},
			new short[] {comptype_subsystem, comptype_subsys_port, comptype_controller, comptype_hostconn, comptype_ds_rio, comptype_stor_pool, comptype_da, comptype_ds_rank, comptype_array, comptype_vol},
			new short[] {comptype_subsystem, comptype_subsys_port, comptype_hostconn, comptype_svc_iogrp, comptype_svc_mdgrp, comptype_svc_mdisk, comptype_vol, comptype_svc_node, comptype_svc_nnode, comptype_svc_nmdisk, comptype_svc_nvdisk, comptype_disk, comptype_svc_nddisk},
			new short[] {comptype_subsystem, comptype_subsys_port, comptype_vol, comptype_controller},
			new short[] {comptype_switch, comptype_switch_port},
			new short[] {comptype_subsystem, comptype_subsys_port, comptype_hostconn, comptype_stor_pool, comptype_vol, comptype_module, comptype_mod_vol, comptype_port_port},
			new short[] {},
			new short[] {},
			new short[] {},
			new short[] {}
	};
    
    /**
	 * Component type to supporting device types mapping.
	 */
    public static final short[][] TYP_COMP_DEV_MAP = new short[][] {
			new short[] {devtype_unknown},			// comptype_unknown
			new short[] {devtype_ess, devtype_ds6k, devtype_ds8k, devtype_svc, devtype_bsp, devtype_xiv},	// Subsystem
			new short[] {devtype_ess, devtype_ds6k, devtype_ds8k, devtype_svc, devtype_bsp, devtype_xiv},	// Subsystem Port
			new short[] {devtype_ess, devtype_ds6k, devtype_ds8k, devtype_bsp},	// Controller
			new short[] {devtype_ess, devtype_ds6k, devtype_ds8k, devtype_svc, devtype_xiv},	// Host/zOS Conn
			new short[] {devtype_svc},				// IO Group
			new short[] {devtype_ds6k, devtype_ds8k},	// RIO
			new short[] {devtype_ess, devtype_ds6k, devtype_ds8k, devtype_svc, devtype_xiv},	// Storage Pool
			new short[] {devtype_ess, devtype_ds6k, devtype_ds8k},	// DA
			new short[] {devtype_ess, devtype_ds6k, devtype_ds8k},	// Rank
			new short[] {devtype_ess, devtype_ds6k, devtype_ds8k},	// Array
			new short[] {devtype_svc},				// Managed Disk
			new short[] {devtype_ess, devtype_ds6k, devtype_ds8k, devtype_svc, devtype_bsp, devtype_xiv},	// Volume
			new short[] {devtype_fcswitch},			// Switch
			new short[] {devtype_fcswitch},			// Switch Port
			new short[] {devtype_svc, devtype_xiv},	// SVC Node / Module
			new short[] {devtype_svc},				// comptype_svc_nnode
			new short[] {devtype_svc},				// comptype_svc_nmdisk
			new short[] {devtype_svc, devtype_xiv},	// SVC Node Volume / Module Volume
			new short[] {devtype_xiv},				// Port Port
			new short[] {devtype_svc},				// Physical Disk
			new short[] {devtype_svc},				// SVC Node Disk
			new short[] {},							// Host
			new short[] {}							// Group
	};

/**
 * Aggregate function choice: IPerfFuncData.getPerfFuncColumnValues takes one to select which set
 * of historical values to return, and each PerfFuncColumn stores one per column; enum
 * serialization uses the constant name, so renaming a constant breaks previously serialized data
 * while reordering only changes ordinal().
 */
public static enum PerfFunc implements Serializable{
	AVG,
	WORST,
	MAX,
	MIN,
	SUM;
}

/** Classes for mapping between metric data type and metric data value classes */
    
    public static final Class[][] DATATYPE_CLASS_MAP = new Class[][] {
			null, // data type undefined
			{Integer.class, Short.class, Long.class, Float.class, Double.class}, // int
			{Short.class, Integer.class, Long.class, Float.class, Double.class}, // smallint
			{Long.class, Integer.class, Short.class, Float.class, Double.class}, // bigint
			{Float.class, Integer.class, Short.class, Long.class, Double.class}, // real
			{Double.class, Integer.class, Short.class, Long.class, Float.class}, // double
			{String.class} // string
	};
    
}
