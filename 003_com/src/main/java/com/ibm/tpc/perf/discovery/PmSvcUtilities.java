/*
 * Defines fixed names for a CIM object model of clusters, cluster services, nodes and dumps, along
 * with the method, input parameter and property names used with them. It also holds one static
 * table that turns time zone identifiers into explicit GMT offset strings. There are no instances
 * and no methods, only constants and a static initializer. The initializer fills the table once,
 * during class initialization, so any code that reads the table sees every entry.
 */
package com.ibm.tpc.perf.discovery;

import java.util.HashMap;

public class PmSvcUtilities {
	/**
	 * Fully qualified name of this class, taken from the class literal so that it follows any
	 * rename or package move.
	 */
	public static final String CLASSNAME = PmSvcUtilities.class.getName();

	/**
	 * Class and association names of the object model. Most carry a vendor prefix, but
	 * CIM_CLUSTERSERVICE and ASSOC_CLUSTER_NODE use generic CIM schema names.
	 */
	public static final String	CIM_CLUSTER = "IBMTSSVC_Cluster",
								CIM_CLUSTERSERVICE = "CIM_Service",
								CIM_DUMP = "IBMTSSVC_Dumps",
								CIM_NODE = "IBMTSSVC_Node",
								ASSOC_CLUSTER_CLUSTERSERVICE = "IBMTSSVC_ClusteringServiceForSystem",
								ASSOC_CLUSTER_NODE = "CIM_ComponentCS",
								ASSOC_NODE_DUMP = "IBMTSSVC_NodeDumps";		
	
	// Method Names
	public static final String	M_STARTCOLLECTION = "StartStatisticsCollection",
								M_STOPCOLLECTION = "StopStatisticsCollection",
								M_GETDUMP = "GetDump";
	
	// Input Parameters
	public static final String	A_INTERVAL = "Interval",
								A_FILEPATH = "FilePath",		
			                	A_NODE = "Node";
	
	// Properties
	public static final String	P_CREATIONCLASS = "CreationClassName",
								P_NAME = "Name",							
			                	P_STATSTATUS = "StatisticsStatus",
			                	P_TIMEZONE = "TimeZone",
			                	P_IOSTATS = "Iostats";

	// Custom Properties
	public static final String  P_ISCONFIGNODE = "IsConfigNode";
	
	/**
	 * Maps 129 zone identifiers to offsets written as GMT±hh:mm. An initial capacity of 130 rounds
	 * up to a 256-slot table, and its default resize threshold of 192 stays above the entry count,
	 * so filling the map never rehashes. The map is a plain HashMap filled in the static block
	 * below, and it is not wrapped as unmodifiable.
	 */
	public final static HashMap<String, String> UNRECOGNIZED_TIMEZONES = new HashMap<String, String>(130);
	
	static {
		// The Riyadh keys, here and under Mideast further down, all carry GMT+03:07 rather than a
		// whole-hour offset.
		UNRECOGNIZED_TIMEZONES.put("Asia/Riyadh87", "GMT+03:07");
		UNRECOGNIZED_TIMEZONES.put("Asia/Riyadh88", "GMT+03:07");
		UNRECOGNIZED_TIMEZONES.put("Asia/Riyadh89", "GMT+03:07");
		// Several spellings of GMT itself, with and without a signed zero, all resolve to
		// GMT+00:00.
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT", "GMT+00:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+0", "GMT+00:00");
		// Etc/GMT keys invert their sign, following the tz database convention. Etc/GMT+05 is five
		// hours behind GMT, so it maps to GMT-05:00, and Etc/GMT-05 maps to GMT+05:00.
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+01", "GMT-01:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+02", "GMT-02:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+03", "GMT-03:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+04", "GMT-04:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+05", "GMT-05:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+06", "GMT-06:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+07", "GMT-07:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+08", "GMT-08:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+09", "GMT-09:00");
		// Offsets below ten appear both with and without a leading zero because keys are matched
		// as exact strings. For example, Etc/GMT+1 and Etc/GMT+01 must each be present to both
		// resolve to GMT-01:00.
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+1", "GMT-01:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+10", "GMT-10:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+11", "GMT-11:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+12", "GMT-12:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+13", "GMT-13:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+14", "GMT-14:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+2", "GMT-02:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+3", "GMT-03:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+4", "GMT-04:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+5", "GMT-05:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+6", "GMT-06:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+7", "GMT-07:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+8", "GMT-08:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT+9", "GMT-09:00");
		// The Etc/GMT- run mirrors the Etc/GMT+ run above, from 0 through 14, but yields positive
		// offsets.
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-0", "GMT+00:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-01", "GMT+01:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-02", "GMT+02:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-03", "GMT+03:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-04", "GMT+04:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-05", "GMT+05:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-06", "GMT+06:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-07", "GMT+07:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-08", "GMT+08:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-09", "GMT+09:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-1", "GMT+01:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-10", "GMT+10:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-11", "GMT+11:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-12", "GMT+12:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-13", "GMT+13:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-14", "GMT+14:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-2", "GMT+02:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-3", "GMT+03:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-4", "GMT+04:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-5", "GMT+05:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-6", "GMT+06:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-7", "GMT+07:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-8", "GMT+08:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT-9", "GMT+09:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/GMT0", "GMT+00:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/Greenwich", "GMT+00:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/UCT", "GMT+00:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/UTC", "GMT+00:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/Universal", "GMT+00:00");
		UNRECOGNIZED_TIMEZONES.put("Etc/Zulu", "GMT+00:00");
		// Factory has no offset of its own and is mapped to GMT.
		UNRECOGNIZED_TIMEZONES.put("Factory", "GMT+00:00");
		// Unlike the Etc keys, plain GMT+n and GMT-n keys keep their sign, so GMT+5 maps to
		// GMT+05:00. The two families cannot be generated by one shared sign rule.
		UNRECOGNIZED_TIMEZONES.put("GMT+0", "GMT+00:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+01", "GMT+01:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+02", "GMT+02:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+03", "GMT+03:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+04", "GMT+04:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+05", "GMT+05:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+06", "GMT+06:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+07", "GMT+07:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+08", "GMT+08:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+09", "GMT+09:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+1", "GMT+01:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+10", "GMT+10:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+11", "GMT+11:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+12", "GMT+12:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+13", "GMT+13:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+14", "GMT+14:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+2", "GMT+02:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+3", "GMT+03:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+4", "GMT+04:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+5", "GMT+05:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+6", "GMT+06:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+7", "GMT+07:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+8", "GMT+08:00");
		UNRECOGNIZED_TIMEZONES.put("GMT+9", "GMT+09:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-0", "GMT-00:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-01", "GMT-01:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-02", "GMT-02:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-03", "GMT-03:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-04", "GMT-04:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-05", "GMT-05:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-06", "GMT-06:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-07", "GMT-07:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-08", "GMT-08:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-09", "GMT-09:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-1", "GMT-01:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-10", "GMT-10:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-11", "GMT-11:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-12", "GMT-12:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-13", "GMT-13:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-14", "GMT-14:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-2", "GMT-02:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-3", "GMT-03:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-4", "GMT-04:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-5", "GMT-05:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-6", "GMT-06:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-7", "GMT-07:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-8", "GMT-08:00");
		UNRECOGNIZED_TIMEZONES.put("GMT-9", "GMT-09:00");
		UNRECOGNIZED_TIMEZONES.put("GMT0", "GMT+00:00");
		UNRECOGNIZED_TIMEZONES.put("Greenwich", "GMT+00:00");
		UNRECOGNIZED_TIMEZONES.put("Mideast/Riyadh87", "GMT+03:07");
		UNRECOGNIZED_TIMEZONES.put("Mideast/Riyadh88", "GMT+03:07");
		UNRECOGNIZED_TIMEZONES.put("Mideast/Riyadh89", "GMT+03:07");
		UNRECOGNIZED_TIMEZONES.put("ROC", "GMT+08:00");
		// Each SystemV key maps to a single fixed offset. A name with a daylight suffix gets the
		// offset one hour ahead of its plain form: SystemV/EST5 maps to GMT-05:00 and
		// SystemV/EST5EDT to GMT-04:00. The resulting offset therefore does not change with
		// daylight saving through the year.
		UNRECOGNIZED_TIMEZONES.put("SystemV/AST4", "GMT-04:00");
		UNRECOGNIZED_TIMEZONES.put("SystemV/AST4ADT", "GMT-03:00");
		UNRECOGNIZED_TIMEZONES.put("SystemV/CST6", "GMT-06:00");
		UNRECOGNIZED_TIMEZONES.put("SystemV/CST6CDT", "GMT-05:00");
		UNRECOGNIZED_TIMEZONES.put("SystemV/EST5", "GMT-05:00");
		UNRECOGNIZED_TIMEZONES.put("SystemV/EST5EDT", "GMT-04:00");
		UNRECOGNIZED_TIMEZONES.put("SystemV/HST10", "GMT-10:00");
		UNRECOGNIZED_TIMEZONES.put("SystemV/MST7", "GMT-07:00");
		UNRECOGNIZED_TIMEZONES.put("SystemV/MST7MDT", "GMT-06:00");
		UNRECOGNIZED_TIMEZONES.put("SystemV/PST8", "GMT-08:00");
		UNRECOGNIZED_TIMEZONES.put("SystemV/PST8PDT", "GMT-07:00");
		UNRECOGNIZED_TIMEZONES.put("SystemV/YST9", "GMT-09:00");
		UNRECOGNIZED_TIMEZONES.put("SystemV/YST9YDT", "GMT-08:00");
		// The remaining aliases of GMT are matched case-sensitively, like every other key in this
		// map.
		UNRECOGNIZED_TIMEZONES.put("UCT", "GMT+00:00");
		UNRECOGNIZED_TIMEZONES.put("Universal", "GMT+00:00");
		UNRECOGNIZED_TIMEZONES.put("Zulu", "GMT+00:00");
		
	}
}
