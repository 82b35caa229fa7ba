/*
 * Holds, as public static final arrays, the column names of the performance-data tables, grouped
 * by layer. The smp arrays are for sample rows, the agg arrays for aggregated rows, and the sum
 * arrays for summary rows, which add SNAPSHOT_ID, ZONE, SAMPLE_TIME and SAMPLE_NUM. colMap gathers
 * these arrays into a lookup. Its first index is the level: 0 for utilization and 1 for
 * history/summary. The second is the device row, and the third is the component slot. For example,
 * colMap[1][4][12] is sumVdiskCol and colMap[0][4][12] is aggVdiskCol. A null cell means the code
 * defines no column list for that pair.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.tables.TPrfExceptionTable;
import com.ibm.tpc.perf.PmConstants;

/**
 * Every field is set once, when the class is initialized, so EXC_TABNAME calls getTablename a
 * single time. final stops the fields from being reassigned, but the array elements can still be
 * changed. tabMap points at the same array object as PmConstants.TAB_SUMLEV_DEV_COMP_MAP and is
 * not a copy of it. In colMap, row 0 of each level is {null}, so any component index above 0 there
 * is out of bounds. The other rows hold 22 slots each. The utilization level mixes sample and
 * aggregate arrays, for example smpPortCol at slot 2. The SMIS rows reuse one array in slots 1, 2,
 * 3 and 12.
 */
public class PerfConstants {
	
/*  Performance table column names */

//  64+ pace ============>|
	public static final String EXC_TABNAME 				= TPrfExceptionTable.getTablename();


//  64+ pace ============>|
/** 
 *  excCol
 *  Array of Field names 
 */
	public static final String excCol[] = {
		"TIME_ID",
		"COMP_ID",
		"THRESH_TYPE",
		"INTERVAL_LEN",
		"METRIC_VAL",
		"BOUND_TYPE",
		"CRIT_STRESS",
		"WARN_STRESS",
		"WARN_IDLE",
		"CRIT_IDLE",
		"ALERT_LOG_ID"
	};

	
//  Disk Sub System Level
//  64+ pace ============>|
	
/**
 *  smpPortCol 
 *  Array of Field names  
 */  
	public static final String smpPortCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"FB_SEND_IO",
		"FB_RECV_IO",
		"FB_SEND_KB",
		"FB_RECV_KB",
		"FB_SEND_TIME",
		"FB_RECV_TIME",
		"CKD_SEND_IO",
		"CKD_RECV_IO",
		"CKD_SEND_KB",
		"CKD_RECV_KB",
		"CKD_SEND_TIME",
		"CKD_RECV_TIME",
		"PPRC_SEND_IO",
		"PPRC_RECV_IO",
		"PPRC_SEND_KB",
		"PPRC_RECV_KB",
		"PPRC_SEND_TIME",
		"PPRC_RECV_TIME",
		"M_SEND_UTIL_PERC",
		"M_RECV_UTIL_PERC",
		"M_SEND_BNDW_PERC",
		"M_RECV_BNDW_PERC",
		"ERROR_FRAMES",
		"LINK_FAILURES",
		"LOSS_OF_SYNC_COUNT",
		"LOSS_OF_SIGNAL_COUNT",
		"CRC_ERRORS",
		"PRIMITIVE_SEQ_PRT_ERR_CNT",
		"INVALID_TRANSMISSION_WORDS",
		"LINK_RESETS_TRANSMITTED", 
		"LINK_RESETS_RECEIVED", 
		"OUT_OF_ORDER_DATA_COUNT",         
		"OUT_OF_ORDER_ACK_COUNT",          
		"DUPLICATE_FRAME_COUNT",           
		"INVALID_RELATIVE_OFFSETS",        
		"SEQ_TIMEOUT_COUNT",               
		"ABORT_CNT",                       
		"EXCHG_HIGH",
		"EXCHG_BUSY",
		"EXCHG_OVERRUN",
		"ZBC_SEND_TIME",
		"ZBC_RECV_TIME",
		"CPU_UTIL_PERC"
	};
	
//	64+ pace ============>|
/**
 *  smpRankCol
 *  Array of Field names 
 */
	public static final String smpRankCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"READ_IO",
		"WRITE_IO",
		"READ_KB",
		"WRITE_KB",
		"READ_TIME",
		"WRITE_TIME"
	};

//	64+ pace ============>|
/**
 *  smpEssVolCol
 *  Array of Field names 
 */
	public static final String smpEssVolCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"READ_NRM_IO",
		"WRITE_NRM_IO",
		"READ_SEQ_IO",
		"WRITE_SEQ_IO",
		"READ_NRM_HITS",
		"WRITE_NRM_HITS",
		"READ_SEQ_HITS",
		"WRITE_SEQ_HITS",
		"D2C_NRM_TRKS",
		"D2C_SEQ_TRKS",
		"C2D_TRKS",
		"NVS_ALLOCS",
		"DFW_NRM_IO",
		"DFW_SEQ_IO",
		"DFW_DELAY_IO",
		"CACHE_DELAY_IO",
		"RMR_IO",
		"RMR_HITS",
		"QUICK_WRITE_PROM",
		"CFW_READ_IO",
		"CFW_WRITE_IO",
		"XRC_READ_TRKS",
		"XRC_CONTAM_WRITES",
		"XRC_XFR_TRKS",
		"IRREG_TRK_IO",
		"IRREG_TRK_HITS",
		"READ_KB",
		"WRITE_KB",
		"READ_TIME",
		"WRITE_TIME",
		"M_VOL_UTIL"

	};
//	64+ pace ============>|   
/**
 *  smpVolCol
 *  Array of Field names 
 */
	public static final String smpVolCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"READ_NRM_IO",
		"WRITE_NRM_IO",
		"READ_SEQ_IO",
		"WRITE_SEQ_IO",
		"READ_NRM_HITS",
		"WRITE_NRM_HITS",
		"READ_SEQ_HITS",
		"WRITE_SEQ_HITS",
		"D2C_NRM_TRKS",
		"D2C_SEQ_TRKS",
		"C2D_TRKS",
		"NVS_ALLOCS",
		"DFW_NRM_IO",
		"DFW_SEQ_IO",
		"DFW_DELAY_IO",
		"CACHE_DELAY_IO",
		"RMR_IO",
		"RMR_HITS",
		"QUICK_WRITE_PROM",  
		"CFW_READ_IO",
		"CFW_WRITE_IO",
		"CFW_READ_HITS",
		"CFW_WRITE_HITS",
		"XRC_READ_TRKS",
		"XRC_CONTAM_WRITES",
		"XRC_XFR_TRKS",
		"IRREG_TRK_IO",
		"IRREG_TRK_HITS",
		"RANK_READ_IO", 
		"RANK_WRITE_IO",
		"RANK_READ_KB",
		"RANK_WRITE_KB", 
		"RANK_READ_TIME", 
		"RANK_WRITE_TIME", 
		"ICL_READ_IO", 
		"BC_WRITE_IO", 
		"RANK_XFR_TIME", 
		"READ_KB",
		"WRITE_KB",
		"READ_TIME",
		"WRITE_TIME",
		"HPF_READ_IO",
		"HPF_WRITE_IO",
		"M_VOL_UTIL"
	};
	
//	64+ pace ============>|	
/**
 *  smpLdiskCol
 *  Array of Field names 
 */
	public static final String smpLdiskCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"LDISK_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"READ_IO",
		"WRITE_IO",
		"READ_KB",
		"WRITE_KB",
		"READ_E_TIME",
		"WRITE_E_TIME",
		"READ_Q_TIME",
		"WRITE_Q_TIME",
		"PEAK_READ_E_TIME",
		"PEAK_WRITE_E_TIME",
		"PEAK_READ_Q_TIME",
		"PEAK_WRITE_Q_TIME"
	};

//	64+ pace ============>|
/**
 *  smpMdiskCol
 *  Array of Field names 
 */
	public static final String smpMdiskCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"MDISK_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"READ_IO",
		"WRITE_IO",
		"READ_KB",
		"WRITE_KB",
		"READ_E_TIME",
		"WRITE_E_TIME",
		"READ_Q_TIME",
		"WRITE_Q_TIME",
		"PEAK_READ_E_TIME",
		"PEAK_WRITE_E_TIME",
		"PEAK_READ_Q_TIME",
		"PEAK_WRITE_Q_TIME"
	};

//  64+ pace ============>|
/**
 *  smpVdiskCol
 *  Array of Field names 
 */
	public static final String smpVdiskCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"VDISK_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"READ_IO",
		"WRITE_IO",
		"READ_KB",
		"WRITE_KB",
		"READ_TIME",
		"WRITE_TIME",
		"PEAK_READ_TIME",
		"PEAK_WRITE_TIME",
		"GM_WRITES",
		"GM_WRITE_OLAPS",
		"GM_WRITE_TIME",
		"READ_CACHE_KB",
		"WRITE_CACHE_KB",
		"READ_TRKS",
		"WRITE_TRKS",
		"WRITE_FAST_TRKS",
		"WRITE_THRU_TRKS",
		"WRITE_FLSH_TRKS",
		"WRITE_OFLW_TRKS",
		"PRESTAGE_TRKS",
		"DESTAGE_TRKS",
		"READ_HIT_TRKS",
		"PRESTAGE_HIT_TRKS",
		"DIRTY_WRITE_HIT_TRKS",
		"READ_SEC",
		"WRITE_SEC",
		"WRITE_FAST_SEC",
		"WRITE_THRU_SEC",
		"WRITE_FLSH_SEC",
		"WRITE_OFLW_SEC",
		"PRESTAGE_SEC",
		"DESTAGE_SEC",
		"READ_HIT_SEC",
		"PRESTAGE_HIT_SEC",
		"DIRTY_WRITE_HIT_SEC",
		"HOST_TIME",
		"M_VOL_UTIL"
	};

//	64+ pace ============>|    
/**
 *  smpSvcPortCol
 *  Array of Field names 
 */
	public static final String smpSvcPortCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"HOST_SEND_IO",
		"HOST_RECV_IO",
		"HOST_SEND_KB",
		"HOST_RECV_KB",
		"DISK_SEND_IO",
		"DISK_RECV_IO",
		"DISK_SEND_KB",
		"DISK_RECV_KB",
		"LOCL_SEND_IO",
		"LOCL_RECV_IO",
		"LOCL_SEND_KB",
		"LOCL_RECV_KB",
		"RMOT_SEND_IO",
		"RMOT_RECV_IO",
		"RMOT_SEND_KB",
		"RMOT_RECV_KB",
		"M_SEND_BNDW_PERC",
		"M_RECV_BNDW_PERC",
		"LINK_FAILURES",
		"LOSS_OF_SYNC_COUNT",
		"LOSS_OF_SIGNAL_COUNT",
		"CRC_ERRORS",
		"PRIMITIVE_SEQ_PRT_ERR_CNT",
		"INVALID_TRANSMISSION_WORDS",
		"ZERO_BB_CREDIT_TIME"
	};
	
//	64+ pace ============>|	
/**
 *  smpNodeCol
 *  Array of Field names 
 */
	public static final String smpNodeCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"NODE_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"SEND_IO",
		"RECV_IO",
		"SEND_KB",
		"RECV_KB",
		"SEND_E_TIME",
		"RECV_E_TIME",
		"SEND_Q_TIME",
		"RECV_Q_TIME"
	};

//	64+ pace ============>|
/**
 *  smpSmisCol
 *  Array of Field names 
 */
	public static final String smpSmisCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"COMP_TYPE",
		"DEV_ID",
		"INTERVAL_LEN",
		"CLOCK_TICK_INTERVAL",			// StatisticTime
		"TOTAL_IOPS",					// Total I/Os 
		"KBYTES_TRANSFERRED",			// Throughput
		"READ_IOPS",					// Read I/Os 
		"READ_HIT_IOPS",				// Cache Hit Read I/Os 
		"KBYTES_READ",					// Read data xfer
		"WRITE_IOPS",					// Write I/Os 
		"WRITE_HIT_IOPS",				// Cache Hit Write I/Os 
		"KBYTES_WRITTEN",				// Write data xfer
		"IO_TIME_COUNTER",         
		"IDLE_TIME_COUNTER",
		"READ_IO_TIME_COUNTER",
		"WRITE_IO_TIME_COUNTER",
		"READ_HIT_IO_TIME_COUNTER",
		"WRITE_HIT_IO_TIME_COUNTER",
		"MAINT_IOPS",  
		"MAINT_TIME_COUNTER",
		"M_UTIL_PERC",
		"M_POOL_ACT"
	};

//	64+ pace ============>|
/**
 *  smpSwitchPortCol
 *  Array of Field names
 */
	public static final String smpSwitchPortCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"DEV_ID",						  // S_WWN
		"INTERVAL_LEN",
		"OPERATIONAL_STATUS",
		"SEND_KB",
		"RECV_KB",
		"SEND_PKTS",
		"RECV_PKTS",
		"PEAK_TX_RATE",
		"PEAK_RX_RATE",
		"M_SEND_BNDW_PERC",
		"M_RECV_BNDW_PERC",
		"LINK_FAILURES",
		"CRC_ERRORS",
		"PRIMITIVE_SEQ_PRT_ERR_CNT",
		"CLASS_SEND_FRAMES_TO",
		"CLASS_RECV_FRAMES_TO",
		"RDY_PRIORITY",
		"STATE_CHANGES",
		"LIP_COUNT",
		"NOS_COUNT",
		"ERROR_FRAMES",
		"DUMPED_FRAMES",
		"LOSS_OF_SYNC_COUNT",
		"LOSS_OF_SIGNAL_COUNT",
		"INVALID_TRANSMISSION_WORDS",
		"FRAMES_TOO_SHORT",
		"FRAMES_TOO_LONG",
		"ADDRESS_ERRORS",
		"BUFFER_CREDIT_NOT_PRVD",
		"BUFFER_CREDIT_NOT_RCVD",
		"DELIMITER_ERRORS",
		"ENCODING_DISPARITY_ERRORS",
		"LINK_RESETS_TRANSMITTED",
		"LINK_RESETS_RECEIVED",
		"CLASS_FRAMES_DISCARDED",
		"INVALID_ORDERED_SETS",
		"FBSY_FRAMES",
		"PBSY_FRAMES",
		"FRJT_FRAMES",
		"PRJT_FRAMES",
		"BB_CREDIT_ZERO",
		"CRC_BAD_EOF",
		"M_LINK_QUALITY"
	};
	
//  64+ pace ============>|
/**
 * smpXivModVolCol
 * Array of Field names
 */
	public static final String smpXivModVolCol[] = {
		   "TIME_ID",
		   "ELEMENT_ID",
		   "VOL_ID",
		   "DEV_ID",
		   "INTERVAL_LEN",
		   "READ_IO",
		   "WRITE_IO",
		   "READ_HITS",
		   "WRITE_HITS",
		   "READ_KB",
		   "WRITE_KB",
		   "READ_TIME",
		   "WRITE_TIME",
		   "M_VOL_UTIL",
		   "IO_RD_HIT_SML",
		   "IO_RD_HIT_MED",
		   "IO_RD_HIT_LRG",
		   "IO_RD_HIT_HUG",
		   "IO_RD_MIS_SML",
		   "IO_RD_MIS_MED",
		   "IO_RD_MIS_LRG",
		   "IO_RD_MIS_HUG",
		   "IO_WR_HIT_SML",
		   "IO_WR_HIT_MED",
		   "IO_WR_HIT_LRG",
		   "IO_WR_HIT_HUG",
		   "IO_WR_MIS_SML",
		   "IO_WR_MIS_MED",
		   "IO_WR_MIS_LRG",
		   "IO_WR_MIS_HUG",
		   "KB_RD_HIT_SML",
		   "KB_RD_HIT_MED",
		   "KB_RD_HIT_LRG",
		   "KB_RD_HIT_HUG",
		   "KB_RD_MIS_SML",
		   "KB_RD_MIS_MED",
		   "KB_RD_MIS_LRG",
		   "KB_RD_MIS_HUG",
		   "KB_WR_HIT_SML",
		   "KB_WR_HIT_MED",
		   "KB_WR_HIT_LRG",
		   "KB_WR_HIT_HUG",
		   "KB_WR_MIS_SML",
		   "KB_WR_MIS_MED",
		   "KB_WR_MIS_LRG",
		   "KB_WR_MIS_HUG",
		   "TM_RD_HIT_SML",
		   "TM_RD_HIT_MED",
		   "TM_RD_HIT_LRG",
		   "TM_RD_HIT_HUG",
		   "TM_RD_MIS_SML",
		   "TM_RD_MIS_MED",
		   "TM_RD_MIS_LRG",
		   "TM_RD_MIS_HUG",
		   "TM_WR_HIT_SML",
		   "TM_WR_HIT_MED",
		   "TM_WR_HIT_LRG",
		   "TM_WR_HIT_HUG",
		   "TM_WR_MIS_SML",
		   "TM_WR_MIS_MED",
		   "TM_WR_MIS_LRG",
		   "TM_WR_MIS_HUG",
		   "READ_SSD_HITS",
		   "IO_RD_SSDHIT_SML",
		   "IO_RD_SSDHIT_MED",
		   "IO_RD_SSDHIT_LRG",
		   "IO_RD_SSDHIT_HUG",
		   "KB_RD_SSDHIT_SML",
		   "KB_RD_SSDHIT_MED",
		   "KB_RD_SSDHIT_LRG",
		   "KB_RD_SSDHIT_HUG",
		   "TM_RD_SSDHIT_SML",
		   "TM_RD_SSDHIT_MED",
		   "TM_RD_SSDHIT_LRG",
		   "TM_RD_SSDHIT_HUG",		
	};
	 
	
//  64+ pace ============>|
	/**
	 * smpXivPortCol
	 * Array of Field names
	 */
	public static final String smpXivPortCol[] = {
		"TIME_ID",
		"DEV_ID",
		"ELEMENT_ID",
		"HOST_PORT_ID",
		"INTERVAL_LEN",
		"READ_IO",
		"WRITE_IO",
		"READ_KB",
		"WRITE_KB",
		"READ_TIME",
		"WRITE_TIME"
	};

	//  Sonas	
	//	 64+ pace ============>| 	
	public static final String smpSonasCluster[] = {
		  "TIME_ID",
		  "DEV_ID",
		  "ELEMENT_ID",
		  "INTERVAL_LEN",
		  "CLNT_RECD",
		  "CLNT_SEND",
		  "CLSTR_READ",
		  "CLSTR_WRITE",
		  "CLSTR_READ_OPER",
		  "CLSTR_WRITE_OPER",
		  "CLSTR_OPEN_OPER",
		  "CLSTR_CLOSE_OPER",
		  "CLSTR_CREAT_OPER",
		  "CLSTR_DEL_OPER",
		  "CLSTR_READ_LAT",
		  "CLSTR_WRITE_LAT",
		  "CLSTR_OPEN_LAT",
		  "CLSTR_CLOSE_LAT",
		  "CLSTR_CREAT_LAT",
		  "CLSTR_DEL_LAT"

	};  
		
	//	 64+ pace ============>| 	
	public static final String smpSonasNode[] = {
		"TIME_ID",
		"DEV_ID",
		"ELEMENT_ID",
		"INTERVAL_LEN",
		"CPU_INT",
		"CPU_CTXT_SWITCHES",
		"AVG_CPU_IDLE",
		"AVG_CPU_SYSTEM",
		"AVG_CPU_IOWAIT",
		"AVG_CPU_USER",
		"AVG_CPU_NICE",
		"AVG_CPU_SOFT_INT",
		"AVG_CPU_HARD_INT",
		"AVG_MEM",
		"AVG_SWAP_MEM",
		"AVG_SWAP_FREE_MEM",
		"AVG_FREE_MEM",
		"AVG_CACHE_MEM",
		"AVG_BUF_MEM",
		"AVG_DIRTY_MEM",
		"AVG_SWAP_CACHE_MEM"
  
	};     
		
	//  64+ pace ============>| 	
	public static final String smpSonasFilesystem[] = {
		"TIME_ID",
		"DEV_ID",
		"ELEMENT_ID",
		"NODE_ID",
		"INTERVAL_LEN",
		"BYTES_READ",
		"BYTES_WRITE"
	};
		
		//	 64+ pace ============>| 	
	public static final String smpSonasPool[] = {
		"TIME_ID",
		"DEV_ID",
		"ELEMENT_ID",
		"FS_ID",
		"NODE_ID",
		"INTERVAL_LEN",
		"BYTES_READ",
		"BYTES_WRITE"
	};
	
	//	 64+ pace ============>| 
	public static final String sumSonasCluster[] = {
		"TIME_ID", 
		"SNAPSHOT_ID", 
		"DEV_ID", 
		"ELEMENT_ID", 
		"INTERVAL_LEN", 
		"ZONE", 
		"SAMPLE_TIME", 
		"SAMPLE_NUM", 
		"CLNT_RECD", 
		"CLNT_SEND", 
		"CLSTR_READ", 
		"CLSTR_WRITE", 
		"CLSTR_READ_OPER", 
		"CLSTR_WRITE_OPER", 
		"CLSTR_OPEN_OPER", 
		"CLSTR_CLOSE_OPER", 
		"CLSTR_CREAT_OPER", 
		"CLSTR_DEL_OPER", 
		"CLSTR_READ_LAT", 
		"CLSTR_WRITE_LAT", 
		"CLSTR_OPEN_LAT", 
		"CLSTR_CLOSE_LAT", 
		"CLSTR_CREAT_LAT", 
		"CLSTR_DEL_LAT"
	};
			
	//  64+ pace ============>| 
		public static final String sumSonasNode[] = {
		"TIME_ID", 
		"SNAPSHOT_ID", 
		"DEV_ID", 
		"ELEMENT_ID", 
		"INTERVAL_LEN", 
		"ZONE", 
		"SAMPLE_TIME", 
		"SAMPLE_NUM", 
		"CPU_INT", 
		"CPU_CTXT_SWITCHES", 
		"AVG_CPU_IDLE", 
		"AVG_CPU_SYSTEM", 
		"AVG_CPU_IOWAIT", 
		"AVG_CPU_USER", 
		"AVG_CPU_NICE", 
		"AVG_CPU_SOFT_INT", 
		"AVG_CPU_HARD_INT", 
		"AVG_MEM", 
		"AVG_SWAP_MEM", 
		"AVG_SWAP_FREE_MEM", 
		"AVG_FREE_MEM", 
		"AVG_CACHE_MEM", 
		"AVG_BUF_MEM", 
		"AVG_DIRTY_MEM", 
		"AVG_SWAP_CACHE_MEM"
		};
			
		//  64+ pace ============>| 
		public static final String sumSonasFilesystem[] = {
		"TIME_ID",
		"SNAPSHOT_ID",
		"DEV_ID",
		"ELEMENT_ID",
		"NODE_ID",
		"INTERVAL_LEN",
		"ZONE",
		"SAMPLE_TIME",
		"SAMPLE_NUM",
		"BYTES_READ",
		"BYTES_WRITE"
		};
			
		//  64+ pace ============>| 
		public static final String sumSonasPool[] = {
		"TIME_ID",
		"SNAPSHOT_ID",
		"DEV_ID",
		"ELEMENT_ID",
		"FS_ID",
		"NODE_ID",
		"INTERVAL_LEN",
		"ZONE",
		"SAMPLE_TIME",
		"SAMPLE_NUM",
		"BYTES_READ",
		"BYTES_WRITE"
		};
				
		
	//  Aggregate Level

//	64+ pace ============>|
/**
 *  aggSysCol
 *  Array of Field names 
 */
	public static final String aggSysCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"INTERVAL_LEN",
		"NUM_PORTS",
		"NUM_ARRAYS",
		"NUM_VOLS",
		"BACK_READ_IO",
		"BACK_WRITE_IO",
		"BACK_READ_KB",
		"BACK_WRITE_KB",
		"BACK_READ_TIME",
		"BACK_WRITE_TIME",
		"FRNT_READ_NRM_IO",
		"FRNT_WRITE_NRM_IO",
		"FRNT_READ_SEQ_IO",
		"FRNT_WRITE_SEQ_IO",
		"FRNT_READ_NRM_HITS",
		"FRNT_WRITE_NRM_HITS",
		"FRNT_READ_SEQ_HITS",
		"FRNT_WRITE_SEQ_HITS",
		"FRNT_D2C_NRM",
		"FRNT_D2C_SEQ",
		"FRNT_C2D",
		"FRNT_DFW_NRM_IO",
		"FRNT_DFW_SEQ_IO",
		"FRNT_DELAY_IO",
		"FRNT_RMR",
		"FRNT_RMR_HITS",
		"FRNT_QWP",
		"M_AVG_HOLD_TIME",
		"M_UTIL_PERC",
		"FRNT_READ_KB",
		"FRNT_WRITE_KB",
		"FRNT_READ_TIME",
		"FRNT_WRITE_TIME",
		"PORT_SEND_IO",
		"PORT_RECV_IO",
		"PORT_SEND_KB",
		"PORT_RECV_KB",
		"PORT_SEND_TIME",
		"PORT_RECV_TIME",
		"PPRC_SEND_IO",
		"PPRC_RECV_IO",
		"PPRC_SEND_KB",
		"PPRC_RECV_KB",
		"PPRC_SEND_TIME",
		"PPRC_RECV_TIME",
		"FRNT_XRC_XFR_TRKS",
		"FRNT_HPF_READ_IO",
		"FRNT_HPF_WRITE_IO",
		"ERROR_FRAMES",
		"LINK_FAILURES",
		"LOSS_OF_SYNC_COUNT",
		"LOSS_OF_SIGNAL_COUNT",
		"CRC_ERRORS",
		"PRIMITIVE_SEQ_PRT_ERR_CNT",
		"INVALID_TRANSMISSION_WORDS",
		"LINK_RESETS_TRANSMITTED", 
		"LINK_RESETS_RECEIVED", 
		"OUT_OF_ORDER_DATA_COUNT",         
		"OUT_OF_ORDER_ACK_COUNT",          
		"DUPLICATE_FRAME_COUNT",           
		"INVALID_RELATIVE_OFFSETS",        
		"SEQ_TIMEOUT_COUNT",               
		"ABORT_CNT",                       
		"EXCHG_HIGH",
		"EXCHG_BUSY",
		"EXCHG_OVERRUN",
		"ZBC_SEND_TIME",
		"ZBC_RECV_TIME",
	};
	
//	64+ pace ============>|
/**
 *  aggHostCol
 *  Array of Field names 
 */
	public static final String aggHostCol[] = {
		"TIME_ID",
		"DEV_ID",
		"ELEMENT_ID",
		"INTERVAL_LEN",
		"NUM_VOLS",
		"READ_NRM_IO",
		"WRITE_NRM_IO",
		"READ_SEQ_IO",
		"WRITE_SEQ_IO",
		"READ_NRM_HITS",
		"WRITE_NRM_HITS",
		"READ_SEQ_HITS",
		"WRITE_SEQ_HITS",
		"D2C_NRM_TRKS",
		"D2C_SEQ_TRKS",
		"C2D_TRKS",
		"DFW_NRM_IO",
		"DFW_SEQ_IO",
		"DFW_DELAY_IO",
		"RMR_IO",
		"RMR_HITS",
		"QUICK_WRITE_PROM",
		"XRC_XFR_TRKS",
		"HPF_READ_IO",
		"HPF_WRITE_IO",
		"READ_KB",
		"WRITE_KB",
		"READ_TIME",
		"WRITE_TIME"
	};
	
//	64+ pace ============>|
/**
 *  aggContrCol
 *  Array of Field names  
 */  
	public static final String aggContrCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"NUM_ARRAYS",
		"NUM_VOLS",
		"BACK_READ_IO",
		"BACK_WRITE_IO",
		"BACK_READ_KB",
		"BACK_WRITE_KB",
		"BACK_READ_TIME",
		"BACK_WRITE_TIME",
		"FRNT_READ_NRM_IO",
		"FRNT_WRITE_NRM_IO",
		"FRNT_READ_SEQ_IO",
		"FRNT_WRITE_SEQ_IO",
		"FRNT_READ_NRM_HITS",
		"FRNT_WRITE_NRM_HITS",
		"FRNT_READ_SEQ_HITS",
		"FRNT_WRITE_SEQ_HITS",
		"FRNT_D2C_NRM",
		"FRNT_D2C_SEQ",
		"FRNT_C2D",
		"FRNT_DFW_NRM_IO",
		"FRNT_DFW_SEQ_IO",
		"FRNT_DELAY_IO",
		"FRNT_RMR",
		"FRNT_RMR_HITS",
		"FRNT_QWP",
		"M_AVG_HOLD_TIME",
		"M_UTIL_PERC",
		"FRNT_READ_KB",
		"FRNT_WRITE_KB",
		"FRNT_READ_TIME",
		"FRNT_WRITE_TIME",
		"FRNT_XRC_XFR_TRKS",
		"FRNT_HPF_READ_IO",
		"FRNT_HPF_WRITE_IO"
	};
	
//  64+ pace ============>|  	
/**
 *  aggPoolCol
 *  Array of Field names 
 */
	public static final String aggPoolCol[] = {
		"TIME_ID",
		"DEV_ID",
		"ELEMENT_ID",
		"INTERVAL_LEN",
		"NUM_ARRAYS",
		"NUM_VOLS",
		"BACK_READ_IO",
		"BACK_WRITE_IO",
		"BACK_READ_KB",
		"BACK_WRITE_KB",
		"BACK_READ_TIME",
		"BACK_WRITE_TIME",
		"FRNT_READ_NRM_IO",
		"FRNT_WRITE_NRM_IO",
		"FRNT_READ_SEQ_IO",
		"FRNT_WRITE_SEQ_IO",
		"FRNT_READ_NRM_HITS",
		"FRNT_WRITE_NRM_HITS",
		"FRNT_READ_SEQ_HITS",
		"FRNT_WRITE_SEQ_HITS",
		"FRNT_D2C_NRM",
		"FRNT_D2C_SEQ",
		"FRNT_C2D",
		"FRNT_DFW_NRM_IO",
		"FRNT_DFW_SEQ_IO",
		"FRNT_DELAY_IO",
		"FRNT_RMR",
		"FRNT_RMR_HITS",
		"FRNT_QWP",
		"FRNT_READ_KB",
		"FRNT_WRITE_KB",
		"FRNT_READ_TIME",
		"FRNT_WRITE_TIME",
		"FRNT_XRC_XFR_TRKS",
		"FRNT_HPF_READ_IO",
		"FRNT_HPF_WRITE_IO",
		"M_HA_UTIL",
		"M_SMP_UTIL",
		"M_BUS_UTIL",
		"M_DA_UTIL",
		"M_HDD_UTIL",
		"M_SSD_UTIL",
		"M_ACTIVITY"
	};
	
//	64+ pace ============>|  
/**
 *  aggDaCol
 *  Array of Field names 
 */
	public static final String aggDaCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"NUM_ARRAYS",
		"NUM_VOLS",
		"BACK_READ_IO",
		"BACK_WRITE_IO",
		"BACK_READ_KB",
		"BACK_WRITE_KB",
		"BACK_READ_TIME",
		"BACK_WRITE_TIME",
		"FRNT_READ_NRM_IO",
		"FRNT_WRITE_NRM_IO",
		"FRNT_READ_SEQ_IO",
		"FRNT_WRITE_SEQ_IO",
		"FRNT_READ_NRM_HITS",
		"FRNT_WRITE_NRM_HITS",
		"FRNT_READ_SEQ_HITS",
		"FRNT_WRITE_SEQ_HITS",
		"FRNT_D2C_NRM",
		"FRNT_D2C_SEQ",
		"FRNT_C2D",
		"FRNT_DFW_NRM_IO",
		"FRNT_DFW_SEQ_IO",
		"FRNT_DELAY_IO",
		"FRNT_RMR",
		"FRNT_RMR_HITS",
		"FRNT_QWP",
		"M_UTIL_PERC",
		"FRNT_READ_KB",
		"FRNT_WRITE_KB",
		"FRNT_READ_TIME",
		"FRNT_WRITE_TIME",
		"FRNT_XRC_XFR_TRKS",
		"FRNT_HPF_READ_IO",
		"FRNT_HPF_WRITE_IO"
	};

//  64+ pace ============>| 
/**
 *  aggArrayCol
 *  Array of Field names  
 */  
	public static final String aggArrayCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"NUM_VOLS",
		"BACK_READ_IO",
		"BACK_WRITE_IO",
		"BACK_READ_KB",
		"BACK_WRITE_KB",
		"BACK_READ_TIME",
		"BACK_WRITE_TIME",
		"FRNT_READ_NRM_IO",
		"FRNT_WRITE_NRM_IO",
		"FRNT_READ_SEQ_IO",
		"FRNT_WRITE_SEQ_IO",
		"FRNT_READ_NRM_HITS",
		"FRNT_WRITE_NRM_HITS",
		"FRNT_READ_SEQ_HITS",
		"FRNT_WRITE_SEQ_HITS",
		"FRNT_D2C_NRM",
		"FRNT_D2C_SEQ",
		"FRNT_C2D",
		"FRNT_DFW_NRM_IO",
		"FRNT_DFW_SEQ_IO",
		"FRNT_DELAY_IO",
		"FRNT_RMR",
		"FRNT_RMR_HITS",
		"FRNT_QWP",
		"M_UTIL_PERC",
		"FRNT_READ_KB",
		"FRNT_WRITE_KB",
		"FRNT_READ_TIME",
		"FRNT_WRITE_TIME",
		"FRNT_XRC_XFR_TRKS",
		"FRNT_HPF_READ_IO",
		"FRNT_HPF_WRITE_IO"
	};

//  64+ pace ============>|
/**
 *  aggIogCol
 *  Array of Field names 
 */		
	public static final String aggIogCol[] = {
		"TIME_ID", 
		"ELEMENT_ID", 
		"DEV_ID", 
		"INTERVAL_LEN", 
		"NUM_PORTS", 
		"NUM_MDISKS", 
		"NUM_VDISKS", 
		"CPU_UTIL_PERC", 
		"COMM_LOCL_SEND_IO", 
		"COMM_LOCL_RECV_IO", 
		"COMM_LOCL_SEND_E_TIME", 
		"COMM_LOCL_RECV_E_TIME", 
		"COMM_LOCL_SEND_Q_TIME", 
		"COMM_LOCL_RECV_Q_TIME", 
		"COMM_RMOT_SEND_IO", 
		"COMM_RMOT_RECV_IO", 
		"COMM_RMOT_SEND_E_TIME", 
		"COMM_RMOT_RECV_E_TIME", 
		"COMM_RMOT_SEND_Q_TIME", 
		"COMM_RMOT_RECV_Q_TIME", 
		"PORT_HOST_SEND_IO", 
		"PORT_HOST_RECV_IO", 
		"PORT_HOST_SEND_KB", 
		"PORT_HOST_RECV_KB", 
		"PORT_DISK_SEND_IO", 
		"PORT_DISK_RECV_IO", 
		"PORT_DISK_SEND_KB", 
		"PORT_DISK_RECV_KB", 
		"PORT_LOCL_SEND_IO", 
		"PORT_LOCL_RECV_IO", 
		"PORT_LOCL_SEND_KB", 
		"PORT_LOCL_RECV_KB", 
		"PORT_RMOT_SEND_IO", 
		"PORT_RMOT_RECV_IO", 
		"PORT_RMOT_SEND_KB", 
		"PORT_RMOT_RECV_KB", 
		"MDSK_READ_IO", 
		"MDSK_WRITE_IO", 
		"MDSK_READ_KB", 
		"MDSK_WRITE_KB", 
		"MDSK_READ_E_TIME", 
		"MDSK_WRITE_E_TIME", 
		"MDSK_READ_Q_TIME", 
		"MDSK_WRITE_Q_TIME", 
		"VDSK_READ_IO", 
		"VDSK_WRITE_IO", 
		"VDSK_READ_KB", 
		"VDSK_WRITE_KB", 
		"VDSK_READ_TIME", 
		"VDSK_WRITE_TIME", 
		"VDSK_PEAK_READ_TIME", 
		"VDSK_PEAK_WRITE_TIME", 
		"VDSK_GM_WRITES", 
		"VDSK_GM_WRITE_OLAPS", 
		"VDSK_GM_WRITE_TIME", 
		"VDSK_READ_CACHE_KB", 
		"VDSK_WRITE_CACHE_KB", 
		"VDSK_READ_TRKS", 
		"VDSK_WRITE_TRKS", 
		"VDSK_WRITE_FAST_TRKS", 
		"VDSK_WRITE_THRU_TRKS", 
		"VDSK_WRITE_FLSH_TRKS", 
		"VDSK_WRITE_OFLW_TRKS", 
		"VDSK_PRESTAGE_TRKS", 
		"VDSK_DESTAGE_TRKS", 
		"VDSK_READ_HIT_TRKS", 
		"VDSK_PRESTAGE_HIT_TRKS", 
		"VDSK_DIRTY_WRITE_HIT_TRKS", 
		"VDSK_HOST_TIME", 
		"VDSK_M_NPRF_IO", 
		"VDSK_M_NPRF_KB", 
		"MDSK_PEAK_READ_E_TIME", 
		"MDSK_PEAK_WRITE_E_TIME", 
		"MDSK_PEAK_READ_Q_TIME", 
		"MDSK_PEAK_WRITE_Q_TIME",
		"LINK_FAILURES", 
		"LOSS_OF_SYNC_COUNT", 
		"LOSS_OF_SIGNAL_COUNT", 
		"CRC_ERRORS", 
		"PRIMITIVE_SEQ_PRT_ERR_CNT", 
		"INVALID_TRANSMISSION_WORDS",
		"ZERO_BB_CREDIT_TIME"
	};
	
//  64+ pace ============>|
/**
 *  aggMdgCol
 *  Array of Field names  
 */  
	public static final String aggMdgCol[] = {
		"TIME_ID", 
		"ELEMENT_ID", 
		"DEV_ID", 
		"INTERVAL_LEN", 
		"NUM_MDISKS", 
		"NUM_VDISKS", 
		"MDSK_READ_IO", 
		"MDSK_WRITE_IO", 
		"MDSK_READ_KB", 
		"MDSK_WRITE_KB", 
		"MDSK_READ_E_TIME", 
		"MDSK_WRITE_E_TIME", 
		"MDSK_READ_Q_TIME", 
		"MDSK_WRITE_Q_TIME", 
		"MDSK_PEAK_READ_E_TIME", 
		"MDSK_PEAK_WRITE_E_TIME", 
		"MDSK_PEAK_READ_Q_TIME", 
		"MDSK_PEAK_WRITE_Q_TIME", 
		"VDSK_READ_IO", 
		"VDSK_WRITE_IO", 
		"VDSK_READ_KB", 
		"VDSK_WRITE_KB", 
		"VDSK_READ_TIME", 
		"VDSK_WRITE_TIME", 
		"VDSK_PEAK_READ_TIME", 
		"VDSK_PEAK_WRITE_TIME", 
		"VDSK_GM_WRITES", 
		"VDSK_GM_WRITE_OLAPS", 
		"VDSK_GM_WRITE_TIME", 
		"VDSK_READ_CACHE_KB", 
		"VDSK_WRITE_CACHE_KB", 
		"VDSK_READ_TRKS", 
		"VDSK_WRITE_TRKS", 
		"VDSK_WRITE_FAST_TRKS", 
		"VDSK_WRITE_THRU_TRKS", 
		"VDSK_WRITE_FLSH_TRKS", 
		"VDSK_WRITE_OFLW_TRKS", 
		"VDSK_PRESTAGE_TRKS", 
		"VDSK_DESTAGE_TRKS", 
		"VDSK_READ_HIT_TRKS", 
		"VDSK_PRESTAGE_HIT_TRKS", 
		"VDSK_DIRTY_WRITE_HIT_TRKS",
		"VDSK_HOST_TIME",
		"M_PRT_UTIL",
		"M_HA_UTIL",
		"M_SMP_UTIL",
		"M_BUS_UTIL",
		"M_DA_UTIL",
		"M_HDD_UTIL",
		"M_ACTIVITY"
	};

//  64+ pace ============>|   
/**
 *  aggVdiskCol
 *  Array of Field names 
 */
	public static final String aggVdiskCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"NUM_NODES",
		"READ_IO",
		"WRITE_IO",
		"READ_KB",
		"WRITE_KB",
		"READ_TIME",
		"WRITE_TIME",
		"PEAK_READ_TIME",
		"PEAK_WRITE_TIME",
		"GM_WRITES",
		"GM_WRITE_OLAPS",
		"GM_WRITE_TIME",
		"READ_CACHE_KB",
		"WRITE_CACHE_KB",
		"READ_TRKS",
		"WRITE_TRKS",
		"WRITE_FAST_TRKS",
		"WRITE_THRU_TRKS",
		"WRITE_FLSH_TRKS",
		"WRITE_OFLW_TRKS",
		"PRESTAGE_TRKS",
		"DESTAGE_TRKS",
		"READ_HIT_TRKS",
		"PRESTAGE_HIT_TRKS",
		"DIRTY_WRITE_HIT_TRKS",
		"HOST_TIME",
		"M_NPRF_IO",
		"M_NPRF_KB",
		"M_VOL_UTIL"
	};

//  64+ pace ============>|    
/**
 *  aggMdiskCol
 *  Array of Field names  
 */  
	public static final String aggMdiskCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"NUM_NODES",
		"READ_IO",
		"WRITE_IO",
		"READ_KB",
		"WRITE_KB",
		"READ_E_TIME",
		"WRITE_E_TIME",
		"READ_Q_TIME",
		"WRITE_Q_TIME",
		"PEAK_READ_E_TIME",
		"PEAK_WRITE_E_TIME",
		"PEAK_READ_Q_TIME",
		"PEAK_WRITE_Q_TIME"
	};
	
//  64+ pace ============>|
/**
 *  aggLdiskCol
 *  Array of Field names 
 */
	public static final String aggLdiskCol[] = { 
		"TIME_ID",
		"ELEMENT_ID",
		"DEV_ID",
		"INTERVAL_LEN",
		"NUM_NODES",
		"READ_IO",
		"WRITE_IO",
		"READ_KB",
		"WRITE_KB",
		"READ_E_TIME",
		"WRITE_E_TIME",
		"READ_Q_TIME",
		"WRITE_Q_TIME",
		"PEAK_READ_E_TIME",
		"PEAK_WRITE_E_TIME",
		"PEAK_READ_Q_TIME",
		"PEAK_WRITE_Q_TIME"
	}; 

//  64+ pace ============>|
/**
 *  aggSvcSysCol
 *  Array of Field names  
 */ 
	public static final String aggSvcSysCol[] = { 
		"TIME_ID",
		"ELEMENT_ID",
		"INTERVAL_LEN",
		"NUM_PORTS",
		"NUM_MDISKS",
		"NUM_VDISKS",
		"CPU_UTIL_PERC", 
		"COMM_LOCL_SEND_IO",
		"COMM_LOCL_RECV_IO", 
		"COMM_LOCL_SEND_E_TIME", 
		"COMM_LOCL_RECV_E_TIME",
		"COMM_LOCL_SEND_Q_TIME", 
		"COMM_LOCL_RECV_Q_TIME", 
		"COMM_RMOT_SEND_IO", 
		"COMM_RMOT_RECV_IO", 
		"COMM_RMOT_SEND_E_TIME", 
		"COMM_RMOT_RECV_E_TIME", 
		"COMM_RMOT_SEND_Q_TIME", 
		"COMM_RMOT_RECV_Q_TIME", 
		"PORT_HOST_SEND_IO", 
		"PORT_HOST_RECV_IO", 
		"PORT_HOST_SEND_KB", 
		"PORT_HOST_RECV_KB", 
		"PORT_DISK_SEND_IO", 
		"PORT_DISK_RECV_IO", 
		"PORT_DISK_SEND_KB", 
		"PORT_DISK_RECV_KB", 
		"PORT_LOCL_SEND_IO", 
		"PORT_LOCL_RECV_IO", 
		"PORT_LOCL_SEND_KB", 
		"PORT_LOCL_RECV_KB", 
		"PORT_RMOT_SEND_IO", 
		"PORT_RMOT_RECV_IO", 
		"PORT_RMOT_SEND_KB", 
		"PORT_RMOT_RECV_KB", 
		"MDSK_READ_IO", 
		"MDSK_WRITE_IO", 
		"MDSK_READ_KB", 
		"MDSK_WRITE_KB", 
		"MDSK_READ_E_TIME", 
		"MDSK_WRITE_E_TIME", 
		"MDSK_READ_Q_TIME", 
		"MDSK_WRITE_Q_TIME", 
		"VDSK_READ_IO", 
		"VDSK_WRITE_IO", 
		"VDSK_READ_KB", 
		"VDSK_WRITE_KB", 
		"VDSK_READ_TIME", 
		"VDSK_WRITE_TIME", 
		"VDSK_PEAK_READ_TIME", 
		"VDSK_PEAK_WRITE_TIME", 
		"VDSK_GM_WRITES", 
		"VDSK_GM_WRITE_OLAPS", 
		"VDSK_GM_WRITE_TIME", 
		"VDSK_READ_CACHE_KB", 
		"VDSK_WRITE_CACHE_KB", 
		"VDSK_READ_TRKS", 
		"VDSK_WRITE_TRKS", 
		"VDSK_WRITE_FAST_TRKS", 
		"VDSK_WRITE_THRU_TRKS", 
		"VDSK_WRITE_FLSH_TRKS", 
		"VDSK_WRITE_OFLW_TRKS", 
		"VDSK_PRESTAGE_TRKS", 
		"VDSK_DESTAGE_TRKS", 
		"VDSK_READ_HIT_TRKS", 
		"VDSK_PRESTAGE_HIT_TRKS", 
		"VDSK_DIRTY_WRITE_HIT_TRKS", 
		"VDSK_HOST_TIME",  
		"MDSK_PEAK_READ_E_TIME", 
		"MDSK_PEAK_WRITE_E_TIME", 
		"MDSK_PEAK_READ_Q_TIME", 
		"MDSK_PEAK_WRITE_Q_TIME",
		"LINK_FAILURES", 
		"LOSS_OF_SYNC_COUNT", 
		"LOSS_OF_SIGNAL_COUNT", 
		"CRC_ERRORS", 
		"PRIMITIVE_SEQ_PRT_ERR_CNT", 
		"INVALID_TRANSMISSION_WORDS",
		"ZERO_BB_CREDIT_TIME"
	}; 

//  64+ pace ============>|   
/**
 *  aggNodeCol
 *  Array of Field names 
 */
	public static final String aggNodeCol[] = { 
		"TIME_ID", 
		"ELEMENT_ID", 
		"DEV_ID", 
		"INTERVAL_LEN", 
		"NUM_PORTS", 
		"NUM_MDISKS", 
		"NUM_VDISKS", 
		"CPU_UTIL_PERC", 
		"COMM_LOCL_SEND_IO", 
		"COMM_LOCL_RECV_IO", 
		"COMM_LOCL_SEND_E_TIME", 
		"COMM_LOCL_RECV_E_TIME", 
		"COMM_LOCL_SEND_Q_TIME", 
		"COMM_LOCL_RECV_Q_TIME", 
		"COMM_RMOT_SEND_IO", 
		"COMM_RMOT_RECV_IO", 
		"COMM_RMOT_SEND_E_TIME", 
		"COMM_RMOT_RECV_E_TIME", 
		"COMM_RMOT_SEND_Q_TIME", 
		"COMM_RMOT_RECV_Q_TIME", 
		"PORT_HOST_SEND_IO", 
		"PORT_HOST_RECV_IO", 
		"PORT_HOST_SEND_KB", 
		"PORT_HOST_RECV_KB", 
		"PORT_DISK_SEND_IO", 
		"PORT_DISK_RECV_IO", 
		"PORT_DISK_SEND_KB", 
		"PORT_DISK_RECV_KB", 
		"PORT_LOCL_SEND_IO", 
		"PORT_LOCL_RECV_IO", 
		"PORT_LOCL_SEND_KB", 
		"PORT_LOCL_RECV_KB", 
		"PORT_RMOT_SEND_IO", 
		"PORT_RMOT_RECV_IO", 
		"PORT_RMOT_SEND_KB", 
		"PORT_RMOT_RECV_KB", 
		"MDSK_READ_IO", 
		"MDSK_WRITE_IO", 
		"MDSK_READ_KB", 
		"MDSK_WRITE_KB", 
		"MDSK_READ_E_TIME", 
		"MDSK_WRITE_E_TIME", 
		"MDSK_READ_Q_TIME", 
		"MDSK_WRITE_Q_TIME", 
		"VDSK_READ_IO", 
		"VDSK_WRITE_IO", 
		"VDSK_READ_KB", 
		"VDSK_WRITE_KB", 
		"VDSK_READ_TIME", 
		"VDSK_WRITE_TIME", 
		"VDSK_PEAK_READ_TIME", 
		"VDSK_PEAK_WRITE_TIME", 
		"VDSK_GM_WRITES", 
		"VDSK_GM_WRITE_OLAPS", 
		"VDSK_GM_WRITE_TIME", 
		"VDSK_READ_CACHE_KB", 
		"VDSK_WRITE_CACHE_KB", 
		"VDSK_READ_TRKS", 
		"VDSK_WRITE_TRKS", 
		"VDSK_WRITE_FAST_TRKS", 
		"VDSK_WRITE_THRU_TRKS", 
		"VDSK_WRITE_FLSH_TRKS", 
		"VDSK_WRITE_OFLW_TRKS", 
		"VDSK_PRESTAGE_TRKS", 
		"VDSK_DESTAGE_TRKS", 
		"VDSK_READ_HIT_TRKS", 
		"VDSK_PRESTAGE_HIT_TRKS", 
		"VDSK_DIRTY_WRITE_HIT_TRKS", 
		"VDSK_READ_SEC", 
		"VDSK_WRITE_SEC", 
		"VDSK_WRITE_FAST_SEC", 
		"VDSK_WRITE_THRU_SEC", 
		"VDSK_WRITE_FLSH_SEC", 
		"VDSK_WRITE_OFLW_SEC", 
		"VDSK_PRESTAGE_SEC", 
		"VDSK_DESTAGE_SEC", 
		"VDSK_READ_HIT_SEC", 
		"VDSK_PRESTAGE_HIT_SEC", 
		"VDSK_DIRTY_WRITE_HIT_SEC", 
		"VDSK_HOST_TIME",
		"MDSK_PEAK_READ_E_TIME", 
		"MDSK_PEAK_WRITE_E_TIME", 
		"MDSK_PEAK_READ_Q_TIME", 
		"MDSK_PEAK_WRITE_Q_TIME",
		"LINK_FAILURES", 
		"LOSS_OF_SYNC_COUNT", 
		"LOSS_OF_SIGNAL_COUNT", 
		"CRC_ERRORS", 
		"PRIMITIVE_SEQ_PRT_ERR_CNT", 
		"INVALID_TRANSMISSION_WORDS",
		"ZERO_BB_CREDIT_TIME"
	};
	
//  64+ pace ============>|
/**
 *  aggSvcHostCol
 *  Array of Field names 
 */
	public static final String aggSvcHostCol[] = {
		"TIME_ID",
		"DEV_ID",
		"ELEMENT_ID",
		"INTERVAL_LEN",
		"NUM_VOLS",
		"READ_IO",
		"WRITE_IO",
		"READ_KB",
		"WRITE_KB",
		"READ_TIME",
		"WRITE_TIME",
		"PEAK_READ_TIME",
		"PEAK_WRITE_TIME",
		"GM_WRITES",
		"GM_WRITE_OLAPS",
		"GM_WRITE_TIME",
		"READ_CACHE_KB",
		"WRITE_CACHE_KB",
		"READ_TRKS",
		"WRITE_TRKS",
		"WRITE_FAST_TRKS",
		"WRITE_THRU_TRKS",
		"WRITE_FLSH_TRKS",
		"WRITE_OFLW_TRKS",
		"PRESTAGE_TRKS",
		"DESTAGE_TRKS",
		"READ_HIT_TRKS",
		"PRESTAGE_HIT_TRKS",
		"DIRTY_WRITE_HIT_TRKS",
		"HOST_TIME",
		"M_NPRF_IO",
		"M_NPRF_KB"
	};
	
//  64+ pace ============>|   
/**
 *  aggXivVolCol
 *  Array of Field names 
 */
	public static final String aggXivVolCol[] = {
		"TIME_ID",					
		"ELEMENT_ID",				
		"DEV_ID",					
		"INTERVAL_LEN",
		"NUM_MODULES",
		"READ_IO",				
		"WRITE_IO",				
		"READ_HITS",
		"WRITE_HITS",
		"READ_KB",					
		"WRITE_KB",					
		"READ_TIME",
		"WRITE_TIME",
		"M_VOL_UTIL",				

		// 		IO Buckets

		"IO_RD_HIT_SML",
		"IO_RD_HIT_MED",
		"IO_RD_HIT_LRG",
		"IO_RD_HIT_HUG",
		"IO_RD_MIS_SML",
		"IO_RD_MIS_MED",
		"IO_RD_MIS_LRG",
		"IO_RD_MIS_HUG",
		"IO_WR_HIT_SML",
		"IO_WR_HIT_MED",
		"IO_WR_HIT_LRG",
		"IO_WR_HIT_HUG",
		"IO_WR_MIS_SML",
		"IO_WR_MIS_MED",
		"IO_WR_MIS_LRG",
		"IO_WR_MIS_HUG",

		//		KB Buckets

		"KB_RD_HIT_SML",
		"KB_RD_HIT_MED",
		"KB_RD_HIT_LRG",
		"KB_RD_HIT_HUG",
		"KB_RD_MIS_SML",
		"KB_RD_MIS_MED",
		"KB_RD_MIS_LRG",
		"KB_RD_MIS_HUG",
		"KB_WR_HIT_SML",
		"KB_WR_HIT_MED",
		"KB_WR_HIT_LRG",
		"KB_WR_HIT_HUG",
		"KB_WR_MIS_SML",
		"KB_WR_MIS_MED",
		"KB_WR_MIS_LRG",
		"KB_WR_MIS_HUG",

		//		TM Buckets

		"TM_RD_HIT_SML",
		"TM_RD_HIT_MED",
		"TM_RD_HIT_LRG",
		"TM_RD_HIT_HUG",
		"TM_RD_MIS_SML",
		"TM_RD_MIS_MED",
		"TM_RD_MIS_LRG",
		"TM_RD_MIS_HUG",
		"TM_WR_HIT_SML",
		"TM_WR_HIT_MED",
		"TM_WR_HIT_LRG",
		"TM_WR_HIT_HUG",
		"TM_WR_MIS_SML",
		"TM_WR_MIS_MED",
		"TM_WR_MIS_LRG",
		"TM_WR_MIS_HUG",

		//                  Aggregation columns for SSD Hits
		"READ_SSD_HITS",
		"IO_RD_SSDHIT_SML",
		"IO_RD_SSDHIT_MED",
		"IO_RD_SSDHIT_LRG",
		"IO_RD_SSDHIT_HUG",
		"KB_RD_SSDHIT_SML",
		"KB_RD_SSDHIT_MED",
		"KB_RD_SSDHIT_LRG",
		"KB_RD_SSDHIT_HUG",
		"TM_RD_SSDHIT_SML",
		"TM_RD_SSDHIT_MED",
		"TM_RD_SSDHIT_LRG",
		"TM_RD_SSDHIT_HUG"
	};

	
//  64+ pace ============>|	  
/**
 *  aggXivPoolCol
 *  Array of Field names  
 */  
	public static final String aggXivPoolCol[] = {
		"TIME_ID",					
		"DEV_ID",					
		"ELEMENT_ID",				
		"INTERVAL_LEN",
		"NUM_VOLS",
		"READ_IO",					
		"WRITE_IO",					
		"READ_HITS",
		"WRITE_HITS",
		"READ_KB",
		"WRITE_KB",
		"READ_TIME",
		"WRITE_TIME",

		// 		IO Buckets

		"IO_RD_HIT_SML",
		"IO_RD_HIT_MED",
		"IO_RD_HIT_LRG",
		"IO_RD_HIT_HUG",
		"IO_RD_MIS_SML",
		"IO_RD_MIS_MED",
		"IO_RD_MIS_LRG",
		"IO_RD_MIS_HUG",
		"IO_WR_HIT_SML",
		"IO_WR_HIT_MED",
		"IO_WR_HIT_LRG",
		"IO_WR_HIT_HUG",
		"IO_WR_MIS_SML",
		"IO_WR_MIS_MED",
		"IO_WR_MIS_LRG",
		"IO_WR_MIS_HUG",

		//		KB Buckets

		"KB_RD_HIT_SML",
		"KB_RD_HIT_MED",
		"KB_RD_HIT_LRG",
		"KB_RD_HIT_HUG",
		"KB_RD_MIS_SML",
		"KB_RD_MIS_MED",
		"KB_RD_MIS_LRG",
		"KB_RD_MIS_HUG",
		"KB_WR_HIT_SML",
		"KB_WR_HIT_MED",
		"KB_WR_HIT_LRG",
		"KB_WR_HIT_HUG",
		"KB_WR_MIS_SML",
		"KB_WR_MIS_MED",
		"KB_WR_MIS_LRG",
		"KB_WR_MIS_HUG",

		//		TM Buckets

		"TM_RD_HIT_SML",
		"TM_RD_HIT_MED",
		"TM_RD_HIT_LRG",
		"TM_RD_HIT_HUG",
		"TM_RD_MIS_SML",
		"TM_RD_MIS_MED",
		"TM_RD_MIS_LRG",
		"TM_RD_MIS_HUG",
		"TM_WR_HIT_SML",
		"TM_WR_HIT_MED",
		"TM_WR_HIT_LRG",
		"TM_WR_HIT_HUG",
		"TM_WR_MIS_SML",
		"TM_WR_MIS_MED",
		"TM_WR_MIS_LRG",
		"TM_WR_MIS_HUG",

		//                  Aggregation columns for SSD Hits
		"READ_SSD_HITS",
		"IO_RD_SSDHIT_SML",
		"IO_RD_SSDHIT_MED",
		"IO_RD_SSDHIT_LRG",
		"IO_RD_SSDHIT_HUG",
		"KB_RD_SSDHIT_SML",
		"KB_RD_SSDHIT_MED",
		"KB_RD_SSDHIT_LRG",
		"KB_RD_SSDHIT_HUG",
		"TM_RD_SSDHIT_SML",
		"TM_RD_SSDHIT_MED",
		"TM_RD_SSDHIT_LRG",
		"TM_RD_SSDHIT_HUG",

		//		Utilization % fields
		"M_PRT_UTIL",		
		"M_HA_UTIL",			
		"M_IM_UTIL",		
		"M_DM_UTIL",		
		"M_BUS_UTIL",
		"M_HDD_UTIL",
		"M_ACTIVITY"		
	};

//  64+ pace ========================|  	 
/**
 *  aggXivModuleCol
 *  Array of Field names 
 */	   
	public static final String aggXivModuleCol[] = {
		"TIME_ID",					
		"ELEMENT_ID",				
		"DEV_ID",					
		"INTERVAL_LEN",
		"NUM_VOLS",
		"READ_IO",				
		"WRITE_IO",				
		"READ_HITS",
		"WRITE_HITS",
		"READ_KB",					
		"WRITE_KB",					
		"READ_TIME",
		"WRITE_TIME",

		// 		IO Buckets

		"IO_RD_HIT_SML",
		"IO_RD_HIT_MED",
		"IO_RD_HIT_LRG",
		"IO_RD_HIT_HUG",
		"IO_RD_MIS_SML",
		"IO_RD_MIS_MED",
		"IO_RD_MIS_LRG",
		"IO_RD_MIS_HUG",
		"IO_WR_HIT_SML",
		"IO_WR_HIT_MED",
		"IO_WR_HIT_LRG",
		"IO_WR_HIT_HUG",
		"IO_WR_MIS_SML",
		"IO_WR_MIS_MED",
		"IO_WR_MIS_LRG",
		"IO_WR_MIS_HUG",

		//		KB Buckets

		"KB_RD_HIT_SML",
		"KB_RD_HIT_MED",
		"KB_RD_HIT_LRG",
		"KB_RD_HIT_HUG",
		"KB_RD_MIS_SML",
		"KB_RD_MIS_MED",
		"KB_RD_MIS_LRG",
		"KB_RD_MIS_HUG",
		"KB_WR_HIT_SML",
		"KB_WR_HIT_MED",
		"KB_WR_HIT_LRG",
		"KB_WR_HIT_HUG",
		"KB_WR_MIS_SML",
		"KB_WR_MIS_MED",
		"KB_WR_MIS_LRG",
		"KB_WR_MIS_HUG",

		//		TM Buckets

		"TM_RD_HIT_SML",
		"TM_RD_HIT_MED",
		"TM_RD_HIT_LRG",
		"TM_RD_HIT_HUG",
		"TM_RD_MIS_SML",
		"TM_RD_MIS_MED",
		"TM_RD_MIS_LRG",
		"TM_RD_MIS_HUG",
		"TM_WR_HIT_SML",
		"TM_WR_HIT_MED",
		"TM_WR_HIT_LRG",
		"TM_WR_HIT_HUG",
		"TM_WR_MIS_SML",
		"TM_WR_MIS_MED",
		"TM_WR_MIS_LRG",
		"TM_WR_MIS_HUG",

		//                  Aggregation columns for SSD Hits
		"READ_SSD_HITS",
		"IO_RD_SSDHIT_SML",
		"IO_RD_SSDHIT_MED",
		"IO_RD_SSDHIT_LRG",
		"IO_RD_SSDHIT_HUG",
		"KB_RD_SSDHIT_SML",
		"KB_RD_SSDHIT_MED",
		"KB_RD_SSDHIT_LRG",
		"KB_RD_SSDHIT_HUG",
		"TM_RD_SSDHIT_SML",
		"TM_RD_SSDHIT_MED",
		"TM_RD_SSDHIT_LRG",
		"TM_RD_SSDHIT_HUG",

		//	Utilization Field
		"M_CPU_UTIL"
	};


//	64+ pace ========================|
/**
 *  aggXivSysCol
 *  Array of Field names 
 */
	public static final String aggXivSysCol[] = {
		"TIME_ID",				
		"ELEMENT_ID",			
		"INTERVAL_LEN",
		"NUM_VOLS",
		"READ_IO",				
		"WRITE_IO",				
		"READ_HITS",
		"WRITE_HITS",
		"READ_KB",					
		"WRITE_KB",
		"READ_TIME",
		"WRITE_TIME",

		// 		IO Buckets

		"IO_RD_HIT_SML",
		"IO_RD_HIT_MED",
		"IO_RD_HIT_LRG",
		"IO_RD_HIT_HUG",
		"IO_RD_MIS_SML",
		"IO_RD_MIS_MED",
		"IO_RD_MIS_LRG",
		"IO_RD_MIS_HUG",
		"IO_WR_HIT_SML",
		"IO_WR_HIT_MED",
		"IO_WR_HIT_LRG",
		"IO_WR_HIT_HUG",
		"IO_WR_MIS_SML",
		"IO_WR_MIS_MED",
		"IO_WR_MIS_LRG",
		"IO_WR_MIS_HUG",

		//		KB Buckets

		"KB_RD_HIT_SML",
		"KB_RD_HIT_MED",
		"KB_RD_HIT_LRG",
		"KB_RD_HIT_HUG",
		"KB_RD_MIS_SML",
		"KB_RD_MIS_MED",
		"KB_RD_MIS_LRG",
		"KB_RD_MIS_HUG",
		"KB_WR_HIT_SML",
		"KB_WR_HIT_MED",
		"KB_WR_HIT_LRG",
		"KB_WR_HIT_HUG",
		"KB_WR_MIS_SML",
		"KB_WR_MIS_MED",
		"KB_WR_MIS_LRG",
		"KB_WR_MIS_HUG",

		//		TM Buckets

		"TM_RD_HIT_SML",
		"TM_RD_HIT_MED",
		"TM_RD_HIT_LRG",
		"TM_RD_HIT_HUG",
		"TM_RD_MIS_SML",
		"TM_RD_MIS_MED",
		"TM_RD_MIS_LRG",
		"TM_RD_MIS_HUG",
		"TM_WR_HIT_SML",
		"TM_WR_HIT_MED",
		"TM_WR_HIT_LRG",
		"TM_WR_HIT_HUG",
		"TM_WR_MIS_SML",
		"TM_WR_MIS_MED",
		"TM_WR_MIS_LRG",
		"TM_WR_MIS_HUG",

		//                  Aggregation columns for SSD Hits
		"READ_SSD_HITS",
		"IO_RD_SSDHIT_SML",
		"IO_RD_SSDHIT_MED",
		"IO_RD_SSDHIT_LRG",
		"IO_RD_SSDHIT_HUG",
		"KB_RD_SSDHIT_SML",
		"KB_RD_SSDHIT_MED",
		"KB_RD_SSDHIT_LRG",
		"KB_RD_SSDHIT_HUG",
		"TM_RD_SSDHIT_SML",
		"TM_RD_SSDHIT_MED",
		"TM_RD_SSDHIT_LRG",
		"TM_RD_SSDHIT_HUG",

		//	Utilization Field
		"M_CPU_UTIL"				
	};
	
//	64+ pace ========================|	
/**
 *  aggXivHostCol
 *  Array of Field names 
 */ 
	public static final String aggXivHostCol[] = {	
		"TIME_ID",					
		"DEV_ID",					
		"ELEMENT_ID",				
		"INTERVAL_LEN",
		"NUM_VOLS",
		"READ_IO",				
		"WRITE_IO",				
		"READ_HITS",
		"WRITE_HITS",
		"READ_KB",					
		"WRITE_KB",					
		"READ_TIME",
		"WRITE_TIME",

		// 		IO Buckets

		"IO_RD_HIT_SML",
		"IO_RD_HIT_MED",
		"IO_RD_HIT_LRG",
		"IO_RD_HIT_HUG",
		"IO_RD_MIS_SML",
		"IO_RD_MIS_MED",
		"IO_RD_MIS_LRG",
		"IO_RD_MIS_HUG",
		"IO_WR_HIT_SML",
		"IO_WR_HIT_MED",
		"IO_WR_HIT_LRG",
		"IO_WR_HIT_HUG",
		"IO_WR_MIS_SML",
		"IO_WR_MIS_MED",
		"IO_WR_MIS_LRG",
		"IO_WR_MIS_HUG",

		//		KB Buckets

		"KB_RD_HIT_SML",
		"KB_RD_HIT_MED",
		"KB_RD_HIT_LRG",
		"KB_RD_HIT_HUG",
		"KB_RD_MIS_SML",
		"KB_RD_MIS_MED",
		"KB_RD_MIS_LRG",
		"KB_RD_MIS_HUG",
		"KB_WR_HIT_SML",
		"KB_WR_HIT_MED",
		"KB_WR_HIT_LRG",
		"KB_WR_HIT_HUG",
		"KB_WR_MIS_SML",
		"KB_WR_MIS_MED",
		"KB_WR_MIS_LRG",
		"KB_WR_MIS_HUG",

		//		TM Buckets

		"TM_RD_HIT_SML",
		"TM_RD_HIT_MED",
		"TM_RD_HIT_LRG",
		"TM_RD_HIT_HUG",
		"TM_RD_MIS_SML",
		"TM_RD_MIS_MED",
		"TM_RD_MIS_LRG",
		"TM_RD_MIS_HUG",
		"TM_WR_HIT_SML",
		"TM_WR_HIT_MED",
		"TM_WR_HIT_LRG",
		"TM_WR_HIT_HUG",
		"TM_WR_MIS_SML",
		"TM_WR_MIS_MED",
		"TM_WR_MIS_LRG",
		"TM_WR_MIS_HUG",

		//                  Aggregation columns for SSD Hits
		"READ_SSD_HITS",
		"IO_RD_SSDHIT_SML",
		"IO_RD_SSDHIT_MED",
		"IO_RD_SSDHIT_LRG",
		"IO_RD_SSDHIT_HUG",
		"KB_RD_SSDHIT_SML",
		"KB_RD_SSDHIT_MED",
		"KB_RD_SSDHIT_LRG",
		"KB_RD_SSDHIT_HUG",
		"TM_RD_SSDHIT_SML",
		"TM_RD_SSDHIT_MED",
		"TM_RD_SSDHIT_LRG",
		"TM_RD_SSDHIT_HUG"			
	};
	
//  64+ pace ========================|
/**
 *  aggXivPortCol
 *  Array of Field names  
 */
	public static final String aggXivPortCol[] = {
		"TIME_ID",				
		"DEV_ID",					
		"ELEMENT_ID",				
		"INTERVAL_LEN",
		"READ_IO",				
		"WRITE_IO",				
		"READ_KB",					
		"WRITE_KB",					
		"READ_TIME",
		"WRITE_TIME",
		"M_SEND_BNDW_PERC",
		"M_RECV_BNDW_PERC"
	};

//  64+ pace ========================|  
/**
 *  aggSwitchCol
 *  Array of Field names 
 */  
	public static final String aggSwitchCol[] = {
		"TIME_ID",
		"ELEMENT_ID",
		"INTERVAL_LEN",
		"SEND_KB",
		"RECV_KB",
		"SEND_PKTS",
		"RECV_PKTS",
		"PEAK_TX_RATE",
		"PEAK_RX_RATE",
		"LINK_FAILURES",
		"CRC_ERRORS",
		"PRIMITIVE_SEQ_PRT_ERR_CNT",
		"CLASS_SEND_FRAMES_TO",
		"CLASS_RECV_FRAMES_TO",
		"RDY_PRIORITY",
		"STATE_CHANGES",
		"LIP_COUNT",
		"NOS_COUNT",
		"ERROR_FRAMES",
		"DUMPED_FRAMES",
		"LOSS_OF_SYNC_COUNT",
		"LOSS_OF_SIGNAL_COUNT",
		"INVALID_TRANSMISSION_WORDS",
		"FRAMES_TOO_SHORT",
		"FRAMES_TOO_LONG",
		"ADDRESS_ERRORS",
		"BUFFER_CREDIT_NOT_PRVD",
		"BUFFER_CREDIT_NOT_RCVD",
		"DELIMITER_ERRORS",
		"ENCODING_DISPARITY_ERRORS",
		"LINK_RESETS_TRANSMITTED",
		"LINK_RESETS_RECEIVED",
		"CLASS_FRAMES_DISCARDED",
		"INVALID_ORDERED_SETS",
		"FBSY_FRAMES",
		"PBSY_FRAMES",
		"FRJT_FRAMES",
		"PRJT_FRAMES",
		"BB_CREDIT_ZERO",
		"M_SEND_BNDW_PERC",
		"M_RECV_BNDW_PERC",
		"CRC_BAD_EOF",
		"M_LINK_QUALITY"
	};
	
//  Summary Level
	
//  64+ pace ============>|   
/**
 *  sumSysCol
 *  Array of Field names 
 */
		public static final String sumSysCol[] = {
			"TIME_ID",
			"SNAPSHOT_ID",				
			"ELEMENT_ID",
			"INTERVAL_LEN",
			"ZONE",
			"SAMPLE_TIME",
			"SAMPLE_NUM",
			"NUM_PORTS",
			"NUM_ARRAYS",
			"NUM_VOLS",
			"BACK_READ_IO",
			"BACK_WRITE_IO",
			"BACK_READ_KB",
			"BACK_WRITE_KB",
			"BACK_READ_TIME",
			"BACK_WRITE_TIME",
			"FRNT_READ_NRM_IO",
			"FRNT_WRITE_NRM_IO",
			"FRNT_READ_SEQ_IO",
			"FRNT_WRITE_SEQ_IO",
			"FRNT_READ_NRM_HITS",
			"FRNT_WRITE_NRM_HITS",
			"FRNT_READ_SEQ_HITS",
			"FRNT_WRITE_SEQ_HITS",
			"FRNT_D2C_NRM",
			"FRNT_D2C_SEQ",
			"FRNT_C2D",
			"FRNT_DFW_NRM_IO",
			"FRNT_DFW_SEQ_IO",
			"FRNT_DELAY_IO",
			"FRNT_RMR",
			"FRNT_RMR_HITS",
			"FRNT_QWP",
			"M_AVG_HOLD_TIME",
			"M_UTIL_PERC",
			"FRNT_READ_KB",
			"FRNT_WRITE_KB",
			"FRNT_READ_TIME",
			"FRNT_WRITE_TIME",
			"PORT_SEND_IO",
			"PORT_RECV_IO",
			"PORT_SEND_KB",
			"PORT_RECV_KB",
			"PORT_SEND_TIME",
			"PORT_RECV_TIME",
			"PPRC_SEND_IO",
			"PPRC_RECV_IO",
			"PPRC_SEND_KB",
			"PPRC_RECV_KB",
			"PPRC_SEND_TIME",
			"PPRC_RECV_TIME",
			"FRNT_XRC_XFR_TRKS",
			"FRNT_HPF_READ_IO",
			"FRNT_HPF_WRITE_IO",
			"ERROR_FRAMES",
			"LINK_FAILURES",
			"LOSS_OF_SYNC_COUNT",
			"LOSS_OF_SIGNAL_COUNT",
			"CRC_ERRORS",
			"PRIMITIVE_SEQ_PRT_ERR_CNT",
			"INVALID_TRANSMISSION_WORDS",
			"LINK_RESETS_TRANSMITTED", 
			"LINK_RESETS_RECEIVED", 
			"OUT_OF_ORDER_DATA_COUNT",         
			"OUT_OF_ORDER_ACK_COUNT",          
			"DUPLICATE_FRAME_COUNT",           
			"INVALID_RELATIVE_OFFSETS",        
			"SEQ_TIMEOUT_COUNT",               
			"ABORT_CNT",                       
			"EXCHG_HIGH",
			"EXCHG_BUSY",
			"EXCHG_OVERRUN",
			"ZBC_SEND_TIME",
			"ZBC_RECV_TIME"						
		};

//  64+ pace ============>|
/**
 *  sumHostCol
 *  Array of Field names 
 */
		public static final String sumHostCol[] = {
			"TIME_ID", 
			"SNAPSHOT_ID", 
			"DEV_ID", 
			"ELEMENT_ID",
			"INTERVAL_LEN", 
			"ZONE",
			"SAMPLE_TIME",
			"SAMPLE_NUM", 
			"NUM_VOLS",
			"READ_NRM_IO",
			"WRITE_NRM_IO",
			"READ_SEQ_IO",
			"WRITE_SEQ_IO",
			"READ_NRM_HITS",
			"WRITE_NRM_HITS",
			"READ_SEQ_HITS",
			"WRITE_SEQ_HITS",
			"D2C_NRM_TRKS",
			"D2C_SEQ_TRKS",
			"C2D_TRKS",
			"DFW_NRM_IO",
			"DFW_SEQ_IO",
			"DFW_DELAY_IO",
			"RMR_IO",
			"RMR_HITS",
			"QUICK_WRITE_PROM",
			"XRC_XFR_TRKS",
			"HPF_READ_IO",
			"HPF_WRITE_IO",
			"READ_KB",
			"WRITE_KB",
			"READ_TIME",
			"WRITE_TIME"
		};

//  64+ pace ============>|
/**
 *  sumContrCol
 *  Array of Field names 
 */
		public static final String sumContrCol[] = {
			"TIME_ID",
			"SNAPSHOT_ID",
			"ELEMENT_ID",
			"DEV_ID",
			"INTERVAL_LEN",
			"ZONE",
			"SAMPLE_TIME",
			"SAMPLE_NUM",
			"NUM_ARRAYS",
			"NUM_VOLS",
			"BACK_READ_IO",
			"BACK_WRITE_IO",
			"BACK_READ_KB",
			"BACK_WRITE_KB",
			"BACK_READ_TIME",
			"BACK_WRITE_TIME",
			"FRNT_READ_NRM_IO",
			"FRNT_WRITE_NRM_IO",
			"FRNT_READ_SEQ_IO",
			"FRNT_WRITE_SEQ_IO",
			"FRNT_READ_NRM_HITS",
			"FRNT_WRITE_NRM_HITS",
			"FRNT_READ_SEQ_HITS",
			"FRNT_WRITE_SEQ_HITS",
			"FRNT_D2C_NRM",
			"FRNT_D2C_SEQ",
			"FRNT_C2D",
			"FRNT_DFW_NRM_IO",
			"FRNT_DFW_SEQ_IO",
			"FRNT_DELAY_IO",
			"FRNT_RMR",
			"FRNT_RMR_HITS",
			"FRNT_QWP",
			"M_AVG_HOLD_TIME",
			"M_UTIL_PERC",
			"FRNT_READ_KB",
			"FRNT_WRITE_KB",
			"FRNT_READ_TIME",
			"FRNT_WRITE_TIME",
			"FRNT_XRC_XFR_TRKS",
			"FRNT_HPF_READ_IO",
			"FRNT_HPF_WRITE_IO"
		};

//  64+ pace ============>|
/**
 *  sumPoolCol
 *  Array of Field names 
 */
		public static final String sumPoolCol[] = {
			"TIME_ID",
			"SNAPSHOT_ID",
			"DEV_ID",
			"ELEMENT_ID",
			"INTERVAL_LEN",
			"ZONE",
			"SAMPLE_TIME",
			"SAMPLE_NUM",
			"NUM_ARRAYS",
			"NUM_VOLS",
			"BACK_READ_IO",
			"BACK_WRITE_IO",
			"BACK_READ_KB",
			"BACK_WRITE_KB",
			"BACK_READ_TIME",
			"BACK_WRITE_TIME",
			"FRNT_READ_NRM_IO",
			"FRNT_WRITE_NRM_IO",
			"FRNT_READ_SEQ_IO",
			"FRNT_WRITE_SEQ_IO",
			"FRNT_READ_NRM_HITS",
			"FRNT_WRITE_NRM_HITS",
			"FRNT_READ_SEQ_HITS",
			"FRNT_WRITE_SEQ_HITS",
			"FRNT_D2C_NRM",
			"FRNT_D2C_SEQ",
			"FRNT_C2D",
			"FRNT_DFW_NRM_IO",
			"FRNT_DFW_SEQ_IO",
			"FRNT_DELAY_IO",
			"FRNT_RMR",
			"FRNT_RMR_HITS",
			"FRNT_QWP",
			"FRNT_READ_KB",
			"FRNT_WRITE_KB",
			"FRNT_READ_TIME",
			"FRNT_WRITE_TIME",
			"FRNT_XRC_XFR_TRKS",
			"FRNT_HPF_READ_IO",
			"FRNT_HPF_WRITE_IO",
			"M_HA_UTIL",
			"M_SMP_UTIL",
			"M_BUS_UTIL",
			"M_DA_UTIL",
			"M_HDD_UTIL",
			"M_SSD_UTIL",
			"M_ACTIVITY"	
		};

//  64+ pace ============>|
/**
 *  sumDaCol
 *  Array of Field names 
 */
		public static final String sumDaCol[] = {
			"TIME_ID",
			"SNAPSHOT_ID",
			"ELEMENT_ID",
			"DEV_ID",
			"INTERVAL_LEN",
			"ZONE",
			"SAMPLE_TIME",
			"SAMPLE_NUM",
			"NUM_ARRAYS",
			"NUM_VOLS",
			"BACK_READ_IO",
			"BACK_WRITE_IO",
			"BACK_READ_KB",
			"BACK_WRITE_KB",
			"BACK_READ_TIME",
			"BACK_WRITE_TIME",
			"FRNT_READ_NRM_IO",
			"FRNT_WRITE_NRM_IO",
			"FRNT_READ_SEQ_IO",
			"FRNT_WRITE_SEQ_IO",
			"FRNT_READ_NRM_HITS",
			"FRNT_WRITE_NRM_HITS",
			"FRNT_READ_SEQ_HITS",
			"FRNT_WRITE_SEQ_HITS",
			"FRNT_D2C_NRM",
			"FRNT_D2C_SEQ",
			"FRNT_C2D",
			"FRNT_DFW_NRM_IO",
			"FRNT_DFW_SEQ_IO",
			"FRNT_DELAY_IO",
			"FRNT_RMR",
			"FRNT_RMR_HITS",
			"FRNT_QWP",
			"M_UTIL_PERC",
			"FRNT_READ_KB",
			"FRNT_WRITE_KB",
			"FRNT_READ_TIME",
			"FRNT_WRITE_TIME",
			"FRNT_XRC_XFR_TRKS",
			"FRNT_HPF_READ_IO",
			"FRNT_HPF_WRITE_IO"
		};		
		
//  64+ pace ============>|
/**
 *  sumRankCol
 *  Array of Field names 
 */
			public static final String sumRankCol[] = {
				"TIME_ID",
				"SNAPSHOT_ID",
				"ELEMENT_ID",
				"DEV_ID",
				"INTERVAL_LEN",
				"ZONE",
				"SAMPLE_TIME",
				"SAMPLE_NUM",
				"READ_IO",
				"WRITE_IO",
				"READ_KB",
				"WRITE_KB",
				"READ_TIME",
				"WRITE_TIME"
			};
			
//  64+ pace ============>|	
/**
 *  sumArrayCol
 *  Array of Field names  
 */  
			public static final String sumArrayCol[] = {
				"TIME_ID",
				"SNAPSHOT_ID",
				"ELEMENT_ID",
				"DEV_ID",
				"INTERVAL_LEN",
				"ZONE",
				"SAMPLE_TIME",
				"SAMPLE_NUM",
				"NUM_VOLS",
				"BACK_READ_IO",
				"BACK_WRITE_IO",
				"BACK_READ_KB",
				"BACK_WRITE_KB",
				"BACK_READ_TIME",
				"BACK_WRITE_TIME",
				"FRNT_READ_NRM_IO",
				"FRNT_WRITE_NRM_IO",
				"FRNT_READ_SEQ_IO",
				"FRNT_WRITE_SEQ_IO",
				"FRNT_READ_NRM_HITS",
				"FRNT_WRITE_NRM_HITS",
				"FRNT_READ_SEQ_HITS",
				"FRNT_WRITE_SEQ_HITS",
				"FRNT_D2C_NRM",
				"FRNT_D2C_SEQ",
				"FRNT_C2D",
				"FRNT_DFW_NRM_IO",
				"FRNT_DFW_SEQ_IO",
				"FRNT_DELAY_IO",
				"FRNT_RMR",
				"FRNT_RMR_HITS",
				"FRNT_QWP",
				"M_UTIL_PERC",
				"FRNT_READ_KB",
				"FRNT_WRITE_KB",
				"FRNT_READ_TIME",
				"FRNT_WRITE_TIME",
				"FRNT_XRC_XFR_TRKS",
				"FRNT_HPF_READ_IO",
				"FRNT_HPF_WRITE_IO"
			};		

			
//  64+ pace ============>|
/**
 *  sumVolCol
 *  Array of Field names  
 */  
			public static final String sumVolCol[] = {
				"TIME_ID",
				"SNAPSHOT_ID",
				"ELEMENT_ID",
				"DEV_ID",
				"INTERVAL_LEN",
				"ZONE",
				"SAMPLE_TIME",
				"SAMPLE_NUM",
				"READ_NRM_IO",
				"WRITE_NRM_IO",
				"READ_SEQ_IO",
				"WRITE_SEQ_IO",
				"READ_NRM_HITS",
				"WRITE_NRM_HITS",
				"READ_SEQ_HITS",
				"WRITE_SEQ_HITS",
				"D2C_NRM_TRKS",
				"D2C_SEQ_TRKS",
				"C2D_TRKS", 
				"DFW_NRM_IO", 
				"DFW_SEQ_IO", 
				"DFW_DELAY_IO", 
				"RMR_IO", 
				"RMR_HITS", 
				"QUICK_WRITE_PROM", 
				"READ_KB", 
				"WRITE_KB", 
				"READ_TIME", 
				"WRITE_TIME", 
				"XRC_XFR_TRKS", 
				"HPF_READ_IO", 
				"HPF_WRITE_IO",
				"M_VOL_UTIL"
			};
			
//  64+ pace ============>|			
/**
 *  sumPortCol
 *  Array of Field names  
 */  
			public static final String sumPortCol[] = {
				"TIME_ID",
				"SNAPSHOT_ID",
				"ELEMENT_ID",
				"DEV_ID",
				"INTERVAL_LEN",
				"ZONE",
				"SAMPLE_TIME",
				"SAMPLE_NUM",
				"FB_SEND_IO",
				"FB_RECV_IO",
				"FB_SEND_KB",
				"FB_RECV_KB",
				"FB_SEND_TIME",
				"FB_RECV_TIME",
				"CKD_SEND_IO",
				"CKD_RECV_IO",
				"CKD_SEND_KB",
				"CKD_RECV_KB",
				"CKD_SEND_TIME",
				"CKD_RECV_TIME",
				"PPRC_SEND_IO",
				"PPRC_RECV_IO",
				"PPRC_SEND_KB",
				"PPRC_RECV_KB",
				"PPRC_SEND_TIME",
				"PPRC_RECV_TIME",
				"M_SEND_UTIL_PERC",
				"M_RECV_UTIL_PERC",
				"M_SEND_BNDW_PERC",
				"M_RECV_BNDW_PERC",
				"ERROR_FRAMES",
				"LINK_FAILURES",
				"LOSS_OF_SYNC_COUNT",
				"LOSS_OF_SIGNAL_COUNT",
				"CRC_ERRORS",
				"PRIMITIVE_SEQ_PRT_ERR_CNT",
				"INVALID_TRANSMISSION_WORDS",
				"LINK_RESETS_TRANSMITTED", 
				"LINK_RESETS_RECEIVED", 
				"OUT_OF_ORDER_DATA_COUNT",         
				"OUT_OF_ORDER_ACK_COUNT",          
				"DUPLICATE_FRAME_COUNT",           
				"INVALID_RELATIVE_OFFSETS",        
				"SEQ_TIMEOUT_COUNT",               
				"ABORT_CNT",                       
				"EXCHG_HIGH",
				"EXCHG_BUSY",
				"EXCHG_OVERRUN",
				"ZBC_SEND_TIME",
				"ZBC_RECV_TIME",
				"CPU_UTIL_PERC"			
			};
			
//  64+ pace ============>|
/**
 *  sumIogCol
 *  Array of Field names  
 */  
			public static final String sumIogCol[] = { 
				"TIME_ID", 
				"SNAPSHOT_ID", 
				"ELEMENT_ID", 
				"DEV_ID", 
				"INTERVAL_LEN", 
				"ZONE",
				"SAMPLE_TIME",
				"SAMPLE_NUM", 
				"NUM_PORTS", 
				"NUM_MDISKS", 
				"NUM_VDISKS", 
				"CPU_UTIL_PERC", 
				"COMM_LOCL_SEND_IO", 
				"COMM_LOCL_RECV_IO", 
				"COMM_LOCL_SEND_E_TIME", 
				"COMM_LOCL_RECV_E_TIME", 
				"COMM_LOCL_SEND_Q_TIME", 
				"COMM_LOCL_RECV_Q_TIME", 
				"COMM_RMOT_SEND_IO", 
				"COMM_RMOT_RECV_IO", 
				"COMM_RMOT_SEND_E_TIME", 
				"COMM_RMOT_RECV_E_TIME", 
				"COMM_RMOT_SEND_Q_TIME", 
				"COMM_RMOT_RECV_Q_TIME", 
				"PORT_HOST_SEND_IO", 
				"PORT_HOST_RECV_IO", 
				"PORT_HOST_SEND_KB", 
				"PORT_HOST_RECV_KB", 
				"PORT_DISK_SEND_IO", 
				"PORT_DISK_RECV_IO", 
				"PORT_DISK_SEND_KB", 
				"PORT_DISK_RECV_KB", 
				"PORT_LOCL_SEND_IO", 
				"PORT_LOCL_RECV_IO", 
				"PORT_LOCL_SEND_KB", 
				"PORT_LOCL_RECV_KB", 
				"PORT_RMOT_SEND_IO", 
				"PORT_RMOT_RECV_IO", 
				"PORT_RMOT_SEND_KB", 
				"PORT_RMOT_RECV_KB", 
				"MDSK_READ_IO", 
				"MDSK_WRITE_IO", 
				"MDSK_READ_KB", 
				"MDSK_WRITE_KB", 
				"MDSK_READ_E_TIME", 
				"MDSK_WRITE_E_TIME", 
				"MDSK_READ_Q_TIME", 
				"MDSK_WRITE_Q_TIME", 
				"VDSK_READ_IO", 
				"VDSK_WRITE_IO", 
				"VDSK_READ_KB", 
				"VDSK_WRITE_KB", 
				"VDSK_READ_TIME", 
				"VDSK_WRITE_TIME", 
				"VDSK_PEAK_READ_TIME", 
				"VDSK_PEAK_WRITE_TIME", 
				"VDSK_GM_WRITES", 
				"VDSK_GM_WRITE_OLAPS", 
				"VDSK_GM_WRITE_TIME", 
				"VDSK_READ_CACHE_KB", 
				"VDSK_WRITE_CACHE_KB", 
				"VDSK_READ_TRKS", 
				"VDSK_WRITE_TRKS", 
				"VDSK_WRITE_FAST_TRKS", 
				"VDSK_WRITE_THRU_TRKS", 
				"VDSK_WRITE_FLSH_TRKS", 
				"VDSK_WRITE_OFLW_TRKS", 
				"VDSK_PRESTAGE_TRKS", 
				"VDSK_DESTAGE_TRKS", 
				"VDSK_READ_HIT_TRKS", 
				"VDSK_PRESTAGE_HIT_TRKS", 
				"VDSK_DIRTY_WRITE_HIT_TRKS", 
				"VDSK_HOST_TIME", 
				"VDSK_M_NPRF_IO", 
				"VDSK_M_NPRF_KB", 
				"MDSK_PEAK_READ_E_TIME", 
				"MDSK_PEAK_WRITE_E_TIME", 
				"MDSK_PEAK_READ_Q_TIME", 
				"MDSK_PEAK_WRITE_Q_TIME",
				"LINK_FAILURES", 
				"LOSS_OF_SYNC_COUNT", 
				"LOSS_OF_SIGNAL_COUNT", 
				"CRC_ERRORS", 
				"PRIMITIVE_SEQ_PRT_ERR_CNT", 
				"INVALID_TRANSMISSION_WORDS",
				"ZERO_BB_CREDIT_TIME"				
			};
			
//  64+ pace ============>|   
/**
 *  sumMdgCol
 *  Array of Field names 
 */
				public static final String sumMdgCol[] = { 
					"TIME_ID", 
					"SNAPSHOT_ID", 
					"ELEMENT_ID", 
					"DEV_ID", 
					"INTERVAL_LEN", 
					"ZONE",
					"SAMPLE_TIME",
					"SAMPLE_NUM", 
					"NUM_MDISKS", 
					"NUM_VDISKS", 
					"MDSK_READ_IO", 
					"MDSK_WRITE_IO", 
					"MDSK_READ_KB", 
					"MDSK_WRITE_KB", 
					"MDSK_READ_E_TIME", 
					"MDSK_WRITE_E_TIME", 
					"MDSK_READ_Q_TIME", 
					"MDSK_WRITE_Q_TIME", 
					"MDSK_PEAK_READ_E_TIME", 
					"MDSK_PEAK_WRITE_E_TIME", 
					"MDSK_PEAK_READ_Q_TIME", 
					"MDSK_PEAK_WRITE_Q_TIME",
					"MDSK_MAX_READ_IO", 
					"MDSK_MAX_WRITE_IO", 
					"MDSK_MAX_READ_E_TIME", 
					"MDSK_MAX_WRITE_E_TIME", 			                                      
					"VDSK_READ_IO", 
					"VDSK_WRITE_IO", 
					"VDSK_READ_KB", 
					"VDSK_WRITE_KB", 
					"VDSK_READ_TIME", 
					"VDSK_WRITE_TIME", 
					"VDSK_PEAK_READ_TIME", 
					"VDSK_PEAK_WRITE_TIME", 
					"VDSK_GM_WRITES", 
					"VDSK_GM_WRITE_OLAPS", 
					"VDSK_GM_WRITE_TIME", 
					"VDSK_READ_CACHE_KB", 
					"VDSK_WRITE_CACHE_KB", 
					"VDSK_READ_TRKS", 
					"VDSK_WRITE_TRKS",                                         
					"VDSK_WRITE_FAST_TRKS", 
					"VDSK_WRITE_THRU_TRKS", 
					"VDSK_WRITE_FLSH_TRKS", 
					"VDSK_WRITE_OFLW_TRKS", 
					"VDSK_PRESTAGE_TRKS", 
					"VDSK_DESTAGE_TRKS", 
					"VDSK_READ_HIT_TRKS", 
					"VDSK_PRESTAGE_HIT_TRKS", 
					"VDSK_DIRTY_WRITE_HIT_TRKS",
					"VDSK_HOST_TIME",                                        
					"VDSK_MAX_READ_IO",
					"M_PRT_UTIL",
					"M_HA_UTIL",
					"M_SMP_UTIL",
					"M_BUS_UTIL",
					"M_DA_UTIL",
					"M_HDD_UTIL",
					"M_ACTIVITY"					
				};

//  64+ pace ============>|	
/**
 *  sumLdiskCol
 *  Array of Field names 
 */
			public static final String sumLdiskCol[] = { 
				"TIME_ID",
				"SNAPSHOT_ID",
				"ELEMENT_ID",
				"DEV_ID",
				"INTERVAL_LEN",
				"ZONE",
				"SAMPLE_TIME",
				"SAMPLE_NUM",
				"READ_IO",
				"WRITE_IO",
				"READ_KB",
				"WRITE_KB",
				"READ_E_TIME",
				"WRITE_E_TIME",
				"READ_Q_TIME",
				"WRITE_Q_TIME",
				"PEAK_READ_E_TIME",
				"PEAK_WRITE_E_TIME",
				"PEAK_READ_Q_TIME",
				"PEAK_WRITE_Q_TIME"
			}; 

//  64+ pace ============>|
/**
 *  sumMdiskCol
 *  Array of Field names  
 */  	
			public static final String sumMdiskCol[] = {
				"TIME_ID",
				"SNAPSHOT_ID",
				"ELEMENT_ID",
				"DEV_ID",
				"INTERVAL_LEN",
				"ZONE",
				"SAMPLE_TIME",
				"SAMPLE_NUM",
				"READ_IO",
				"WRITE_IO",
				"READ_KB",
				"WRITE_KB",
				"READ_E_TIME",
				"WRITE_E_TIME",
				"READ_Q_TIME",
				"WRITE_Q_TIME",
				"PEAK_READ_E_TIME",
				"PEAK_WRITE_E_TIME",
				"PEAK_READ_Q_TIME",
				"PEAK_WRITE_Q_TIME"
			};
			
//  64+ pace ============>|	
/**
 *  sumVdiskCol
 *  Array of Field names 
 */
			public static final String sumVdiskCol[] = {
				"TIME_ID",
				"SNAPSHOT_ID",
				"ELEMENT_ID",
				"DEV_ID",
				"INTERVAL_LEN",
				"ZONE",
				"SAMPLE_TIME",
				"SAMPLE_NUM",
				"READ_IO",
				"WRITE_IO",
				"READ_KB",
				"WRITE_KB",
				"READ_TIME",
				"WRITE_TIME",
				"PEAK_READ_TIME",
				"PEAK_WRITE_TIME",
				"GM_WRITES",
				"GM_WRITE_OLAPS",
				"GM_WRITE_TIME",
				"READ_CACHE_KB",
				"WRITE_CACHE_KB",
				"READ_TRKS",
				"WRITE_TRKS",
				"WRITE_FAST_TRKS",
				"WRITE_THRU_TRKS",
				"WRITE_FLSH_TRKS",
				"WRITE_OFLW_TRKS",
				"PRESTAGE_TRKS",
				"DESTAGE_TRKS",
				"READ_HIT_TRKS",
				"PRESTAGE_HIT_TRKS",
				"DIRTY_WRITE_HIT_TRKS",
				"HOST_TIME",
				"M_NPRF_IO",
				"M_NPRF_KB",
				"M_VOL_UTIL",
				"MAX_READ_IO",
				"MAX_WRITE_IO",
				"MAX_READ_E_TIME",
				"MAX_WRITE_E_TIME",
				"MAX_READ_HITS",
				"MAX_NVS_DELAY_IO",
				"MAX_WRITE_XFER_SIZE",
				"MAX_VOL_UTIL"
			};

//  64+ pace ============>|
/**
 *  sumSvcSysCol
 *  Array of Field names 
 */  
			public static final String sumSvcSysCol[] = { 
				"TIME_ID", 
				"SNAPSHOT_ID", 
				"ELEMENT_ID", 
				"INTERVAL_LEN", 
				"ZONE",
				"SAMPLE_TIME",
				"SAMPLE_NUM", 
				"NUM_PORTS", 
				"NUM_MDISKS", 
				"NUM_VDISKS", 
				"CPU_UTIL_PERC", 
				"COMM_LOCL_SEND_IO", 
				"COMM_LOCL_RECV_IO", 
				"COMM_LOCL_SEND_E_TIME", 
				"COMM_LOCL_RECV_E_TIME", 
				"COMM_LOCL_SEND_Q_TIME", 
				"COMM_LOCL_RECV_Q_TIME", 
				"COMM_RMOT_SEND_IO", 
				"COMM_RMOT_RECV_IO", 
				"COMM_RMOT_SEND_E_TIME", 
				"COMM_RMOT_RECV_E_TIME", 
				"COMM_RMOT_SEND_Q_TIME", 
				"COMM_RMOT_RECV_Q_TIME", 
				"PORT_HOST_SEND_IO", 
				"PORT_HOST_RECV_IO", 
				"PORT_HOST_SEND_KB", 
				"PORT_HOST_RECV_KB", 
				"PORT_DISK_SEND_IO", 
				"PORT_DISK_RECV_IO", 
				"PORT_DISK_SEND_KB", 
				"PORT_DISK_RECV_KB", 
				"PORT_LOCL_SEND_IO", 
				"PORT_LOCL_RECV_IO", 
				"PORT_LOCL_SEND_KB", 
				"PORT_LOCL_RECV_KB", 
				"PORT_RMOT_SEND_IO", 
				"PORT_RMOT_RECV_IO", 
				"PORT_RMOT_SEND_KB", 
				"PORT_RMOT_RECV_KB", 
				"MDSK_READ_IO", 
				"MDSK_WRITE_IO", 
				"MDSK_READ_KB", 
				"MDSK_WRITE_KB", 
				"MDSK_READ_E_TIME", 
				"MDSK_WRITE_E_TIME", 
				"MDSK_READ_Q_TIME", 
				"MDSK_WRITE_Q_TIME", 
				"VDSK_READ_IO", 
				"VDSK_WRITE_IO", 
				"VDSK_READ_KB", 
				"VDSK_WRITE_KB", 
				"VDSK_READ_TIME", 
				"VDSK_WRITE_TIME", 
				"VDSK_PEAK_READ_TIME", 
				"VDSK_PEAK_WRITE_TIME", 
				"VDSK_GM_WRITES", 
				"VDSK_GM_WRITE_OLAPS", 
				"VDSK_GM_WRITE_TIME", 
				"VDSK_READ_CACHE_KB", 
				"VDSK_WRITE_CACHE_KB", 
				"VDSK_READ_TRKS", 
				"VDSK_WRITE_TRKS", 
				"VDSK_WRITE_FAST_TRKS", 
				"VDSK_WRITE_THRU_TRKS", 
				"VDSK_WRITE_FLSH_TRKS", 
				"VDSK_WRITE_OFLW_TRKS", 
				"VDSK_PRESTAGE_TRKS", 
				"VDSK_DESTAGE_TRKS", 
				"VDSK_READ_HIT_TRKS", 
				"VDSK_PRESTAGE_HIT_TRKS", 
				"VDSK_DIRTY_WRITE_HIT_TRKS", 
				"VDSK_HOST_TIME",
				"MDSK_PEAK_READ_E_TIME", 
				"MDSK_PEAK_WRITE_E_TIME", 
				"MDSK_PEAK_READ_Q_TIME", 
				"MDSK_PEAK_WRITE_Q_TIME", 
				"LINK_FAILURES", 
				"LOSS_OF_SYNC_COUNT", 
				"LOSS_OF_SIGNAL_COUNT", 
				"CRC_ERRORS", 
				"PRIMITIVE_SEQ_PRT_ERR_CNT", 
				"INVALID_TRANSMISSION_WORDS",
				"ZERO_BB_CREDIT_TIME"
			};	
			
//  64+ pace ============>|
/**
 *  sumSvcPortCol
 *  Array of Field names  
 */  
			public static final String sumSvcPortCol[] = { 
				"TIME_ID", 
				"SNAPSHOT_ID", 
				"ELEMENT_ID", 
				"DEV_ID", 
				"INTERVAL_LEN", 
				"ZONE",
				"SAMPLE_TIME",
				"SAMPLE_NUM", 
				"HOST_SEND_IO", 
				"HOST_RECV_IO", 
				"HOST_SEND_KB", 
				"HOST_RECV_KB", 
				"DISK_SEND_IO", 
				"DISK_RECV_IO", 
				"DISK_SEND_KB", 
				"DISK_RECV_KB", 
				"LOCL_SEND_IO", 
				"LOCL_RECV_IO", 
				"LOCL_SEND_KB", 
				"LOCL_RECV_KB", 
				"RMOT_SEND_IO", 
				"RMOT_RECV_IO", 
				"RMOT_SEND_KB", 
				"RMOT_RECV_KB",
				"M_SEND_BNDW_PERC",
				"M_RECV_BNDW_PERC",				
				"LINK_FAILURES", 
				"LOSS_OF_SYNC_COUNT", 
				"LOSS_OF_SIGNAL_COUNT", 
				"CRC_ERRORS", 
				"PRIMITIVE_SEQ_PRT_ERR_CNT", 
				"INVALID_TRANSMISSION_WORDS",
				"ZERO_BB_CREDIT_TIME"
			};
			
//  64+ pace ============>|  
/**
 *  sumSvcHostCol
 *  Array of Field names 
 */			
			public static final String sumSvcHostCol[] = {
				"TIME_ID",
				"SNAPSHOT_ID",
				"DEV_ID",
				"ELEMENT_ID",
				"INTERVAL_LEN",
				"ZONE",
				"SAMPLE_TIME",
				"SAMPLE_NUM",
				"NUM_VOLS",
				"READ_IO",
				"WRITE_IO",
				"READ_KB",
				"WRITE_KB",
				"READ_TIME",
				"WRITE_TIME",
				"PEAK_READ_TIME",
				"PEAK_WRITE_TIME",
				"GM_WRITES",
				"GM_WRITE_OLAPS",
				"GM_WRITE_TIME",
				"READ_CACHE_KB",
				"WRITE_CACHE_KB",
				"READ_TRKS",
				"WRITE_TRKS",
				"WRITE_FAST_TRKS",
				"WRITE_THRU_TRKS",
				"WRITE_FLSH_TRKS",
				"WRITE_OFLW_TRKS",
				"PRESTAGE_TRKS",
				"DESTAGE_TRKS",
				"READ_HIT_TRKS",
				"PRESTAGE_HIT_TRKS",
				"DIRTY_WRITE_HIT_TRKS",
				"HOST_TIME",
				"M_NPRF_IO",
				"M_NPRF_KB"
			};				
			
//  64+ pace ============>|	
/**
 *  sumNodeCol
 *  Array of Field names  
 */  
			public static final String sumNodeCol[] = { 
				"TIME_ID", 
				"SNAPSHOT_ID", 
				"ELEMENT_ID", 
				"DEV_ID", 
				"INTERVAL_LEN", 
				"ZONE",
				"SAMPLE_TIME",
				"SAMPLE_NUM", 
				"NUM_PORTS", 
				"NUM_MDISKS", 
				"NUM_VDISKS", 
				"CPU_UTIL_PERC", 
				"COMM_LOCL_SEND_IO", 
				"COMM_LOCL_RECV_IO", 
				"COMM_LOCL_SEND_E_TIME", 
				"COMM_LOCL_RECV_E_TIME", 
				"COMM_LOCL_SEND_Q_TIME", 
				"COMM_LOCL_RECV_Q_TIME", 
				"COMM_RMOT_SEND_IO", 
				"COMM_RMOT_RECV_IO", 
				"COMM_RMOT_SEND_E_TIME", 
				"COMM_RMOT_RECV_E_TIME", 
				"COMM_RMOT_SEND_Q_TIME", 
				"COMM_RMOT_RECV_Q_TIME", 
				"PORT_HOST_SEND_IO", 
				"PORT_HOST_RECV_IO", 
				"PORT_HOST_SEND_KB", 
				"PORT_HOST_RECV_KB", 
				"PORT_DISK_SEND_IO", 
				"PORT_DISK_RECV_IO", 
				"PORT_DISK_SEND_KB", 
				"PORT_DISK_RECV_KB", 
				"PORT_LOCL_SEND_IO", 
				"PORT_LOCL_RECV_IO", 
				"PORT_LOCL_SEND_KB", 
				"PORT_LOCL_RECV_KB", 
				"PORT_RMOT_SEND_IO", 
				"PORT_RMOT_RECV_IO", 
				"PORT_RMOT_SEND_KB", 
				"PORT_RMOT_RECV_KB", 
				"MDSK_READ_IO", 
				"MDSK_WRITE_IO", 
				"MDSK_READ_KB", 
				"MDSK_WRITE_KB", 
				"MDSK_READ_E_TIME", 
				"MDSK_WRITE_E_TIME", 
				"MDSK_READ_Q_TIME", 
				"MDSK_WRITE_Q_TIME", 
				"VDSK_READ_IO", 
				"VDSK_WRITE_IO", 
				"VDSK_READ_KB", 
				"VDSK_WRITE_KB", 
				"VDSK_READ_TIME", 
				"VDSK_WRITE_TIME", 
				"VDSK_PEAK_READ_TIME", 
				"VDSK_PEAK_WRITE_TIME", 
				"VDSK_GM_WRITES", 
				"VDSK_GM_WRITE_OLAPS", 
				"VDSK_GM_WRITE_TIME", 
				"VDSK_READ_CACHE_KB", 
				"VDSK_WRITE_CACHE_KB", 
				"VDSK_READ_TRKS", 
				"VDSK_WRITE_TRKS", 
				"VDSK_WRITE_FAST_TRKS", 
				"VDSK_WRITE_THRU_TRKS", 
				"VDSK_WRITE_FLSH_TRKS", 
				"VDSK_WRITE_OFLW_TRKS", 
				"VDSK_PRESTAGE_TRKS", 
				"VDSK_DESTAGE_TRKS", 
				"VDSK_READ_HIT_TRKS", 
				"VDSK_PRESTAGE_HIT_TRKS", 
				"VDSK_DIRTY_WRITE_HIT_TRKS", 
				"VDSK_HOST_TIME",
				"MDSK_PEAK_READ_E_TIME", 
				"MDSK_PEAK_WRITE_E_TIME", 
				"MDSK_PEAK_READ_Q_TIME", 
				"MDSK_PEAK_WRITE_Q_TIME", 
				"LINK_FAILURES", 
				"LOSS_OF_SYNC_COUNT", 
				"LOSS_OF_SIGNAL_COUNT", 
				"CRC_ERRORS", 
				"PRIMITIVE_SEQ_PRT_ERR_CNT", 
				"INVALID_TRANSMISSION_WORDS",
				"ZERO_BB_CREDIT_TIME"
			};

//  64+ pace ========================|  			
/**
 *  sumXivVolCol
 *  Array of Field names 
 */
	public static final String sumXivVolCol[] = {
		"TIME_ID",				
		"SNAPSHOT_ID",				
		"ELEMENT_ID",			
		"DEV_ID",					
		"INTERVAL_LEN",	
		"ZONE",
		"SAMPLE_TIME",
		"SAMPLE_NUM",
		"READ_IO",				
		"WRITE_IO",				
		"READ_HITS",
		"WRITE_HITS",
		"READ_KB",					
		"WRITE_KB",					
		"READ_TIME",
		"WRITE_TIME",
		"M_VOL_UTIL",				

		// 		IO Buckets

		"IO_RD_HIT_SML",
		"IO_RD_HIT_MED",
		"IO_RD_HIT_LRG",
		"IO_RD_HIT_HUG",
		"IO_RD_MIS_SML",
		"IO_RD_MIS_MED",
		"IO_RD_MIS_LRG",
		"IO_RD_MIS_HUG",
		"IO_WR_HIT_SML",
		"IO_WR_HIT_MED",
		"IO_WR_HIT_LRG",
		"IO_WR_HIT_HUG",
		"IO_WR_MIS_SML",
		"IO_WR_MIS_MED",
		"IO_WR_MIS_LRG",
		"IO_WR_MIS_HUG",

		//		KB Buckets

		"KB_RD_HIT_SML",
		"KB_RD_HIT_MED",
		"KB_RD_HIT_LRG",
		"KB_RD_HIT_HUG",
		"KB_RD_MIS_SML",
		"KB_RD_MIS_MED",
		"KB_RD_MIS_LRG",
		"KB_RD_MIS_HUG",
		"KB_WR_HIT_SML",
		"KB_WR_HIT_MED",
		"KB_WR_HIT_LRG",
		"KB_WR_HIT_HUG",
		"KB_WR_MIS_SML",
		"KB_WR_MIS_MED",
		"KB_WR_MIS_LRG",
		"KB_WR_MIS_HUG",

		//		TM Buckets

		"TM_RD_HIT_SML",
		"TM_RD_HIT_MED",
		"TM_RD_HIT_LRG",
		"TM_RD_HIT_HUG",
		"TM_RD_MIS_SML",
		"TM_RD_MIS_MED",
		"TM_RD_MIS_LRG",
		"TM_RD_MIS_HUG",
		"TM_WR_HIT_SML",
		"TM_WR_HIT_MED",
		"TM_WR_HIT_LRG",
		"TM_WR_HIT_HUG",
		"TM_WR_MIS_SML",
		"TM_WR_MIS_MED",
		"TM_WR_MIS_LRG",
		"TM_WR_MIS_HUG",

		//          Aggregation columns for SSD Hits
		"READ_SSD_HITS",
		"IO_RD_SSDHIT_SML",
		"IO_RD_SSDHIT_MED",
		"IO_RD_SSDHIT_LRG",
		"IO_RD_SSDHIT_HUG",
		"KB_RD_SSDHIT_SML",
		"KB_RD_SSDHIT_MED",
		"KB_RD_SSDHIT_LRG",
		"KB_RD_SSDHIT_HUG",
		"TM_RD_SSDHIT_SML",
		"TM_RD_SSDHIT_MED",
		"TM_RD_SSDHIT_LRG",
		"TM_RD_SSDHIT_HUG"
	}; 

//  64+ pace ========================|	
/**
 *  sumXivPoolCol
 *  Array of Field names  
 */
	public static final String sumXivPoolCol[] = {
		"TIME_ID",		
		"SNAPSHOT_ID",
		"DEV_ID",					
		"ELEMENT_ID",				
		"INTERVAL_LEN",
		"ZONE",
		"SAMPLE_TIME",
		"SAMPLE_NUM",
		"NUM_VOLS",
		"READ_IO",					
		"WRITE_IO",					
		"READ_HITS",
		"WRITE_HITS",
		"READ_KB",
		"WRITE_KB",
		"READ_TIME",
		"WRITE_TIME",

		// 		IO Buckets

		"IO_RD_HIT_SML",
		"IO_RD_HIT_MED",
		"IO_RD_HIT_LRG",
		"IO_RD_HIT_HUG",
		"IO_RD_MIS_SML",
		"IO_RD_MIS_MED",
		"IO_RD_MIS_LRG",
		"IO_RD_MIS_HUG",
		"IO_WR_HIT_SML",
		"IO_WR_HIT_MED",
		"IO_WR_HIT_LRG",
		"IO_WR_HIT_HUG",
		"IO_WR_MIS_SML",
		"IO_WR_MIS_MED",
		"IO_WR_MIS_LRG",
		"IO_WR_MIS_HUG",

		//		KB Buckets

		"KB_RD_HIT_SML",
		"KB_RD_HIT_MED",
		"KB_RD_HIT_LRG",
		"KB_RD_HIT_HUG",
		"KB_RD_MIS_SML",
		"KB_RD_MIS_MED",
		"KB_RD_MIS_LRG",
		"KB_RD_MIS_HUG",
		"KB_WR_HIT_SML",
		"KB_WR_HIT_MED",
		"KB_WR_HIT_LRG",
		"KB_WR_HIT_HUG",
		"KB_WR_MIS_SML",
		"KB_WR_MIS_MED",
		"KB_WR_MIS_LRG",
		"KB_WR_MIS_HUG",

		//		TM Buckets

		"TM_RD_HIT_SML",
		"TM_RD_HIT_MED",
		"TM_RD_HIT_LRG",
		"TM_RD_HIT_HUG",
		"TM_RD_MIS_SML",
		"TM_RD_MIS_MED",
		"TM_RD_MIS_LRG",
		"TM_RD_MIS_HUG",
		"TM_WR_HIT_SML",
		"TM_WR_HIT_MED",
		"TM_WR_HIT_LRG",
		"TM_WR_HIT_HUG",
		"TM_WR_MIS_SML",
		"TM_WR_MIS_MED",
		"TM_WR_MIS_LRG",
		"TM_WR_MIS_HUG",

		//                  Aggregation columns for SSD Hits
		"READ_SSD_HITS",
		"IO_RD_SSDHIT_SML",
		"IO_RD_SSDHIT_MED",
		"IO_RD_SSDHIT_LRG",
		"IO_RD_SSDHIT_HUG",
		"KB_RD_SSDHIT_SML",
		"KB_RD_SSDHIT_MED",
		"KB_RD_SSDHIT_LRG",
		"KB_RD_SSDHIT_HUG",
		"TM_RD_SSDHIT_SML",
		"TM_RD_SSDHIT_MED",
		"TM_RD_SSDHIT_LRG",
		"TM_RD_SSDHIT_HUG",

		//		Utilization % fields
		"M_PRT_UTIL",		
		"M_HA_UTIL",			
		"M_IM_UTIL",		
		"M_DM_UTIL",		
		"M_BUS_UTIL",
		"M_HDD_UTIL",
		"M_ACTIVITY"
	};

//  64+ pace ========================|  
/**
 *  sumXivModuleCol
 *  Array of Field names  
 */
	 public static final String sumXivModuleCol[] = {
		"TIME_ID",					
		"SNAPSHOT_ID",				
		"ELEMENT_ID",				
		"DEV_ID",						
		"INTERVAL_LEN",
		"ZONE",
		"SAMPLE_TIME",
		"SAMPLE_NUM",
		"NUM_VOLS",
		"READ_IO",				
		"WRITE_IO",				
		"READ_HITS",
		"WRITE_HITS",
		"READ_KB",					
		"WRITE_KB",					
		"READ_TIME",
		"WRITE_TIME",

		// 		IO Buckets

		"IO_RD_HIT_SML",
		"IO_RD_HIT_MED",
		"IO_RD_HIT_LRG",
		"IO_RD_HIT_HUG",
		"IO_RD_MIS_SML",
		"IO_RD_MIS_MED",
		"IO_RD_MIS_LRG",
		"IO_RD_MIS_HUG",
		"IO_WR_HIT_SML",
		"IO_WR_HIT_MED",
		"IO_WR_HIT_LRG",
		"IO_WR_HIT_HUG",
		"IO_WR_MIS_SML",
		"IO_WR_MIS_MED",
		"IO_WR_MIS_LRG",
		"IO_WR_MIS_HUG",

		//		KB Buckets

		"KB_RD_HIT_SML",
		"KB_RD_HIT_MED",
		"KB_RD_HIT_LRG",
		"KB_RD_HIT_HUG",
		"KB_RD_MIS_SML",
		"KB_RD_MIS_MED",
		"KB_RD_MIS_LRG",
		"KB_RD_MIS_HUG",
		"KB_WR_HIT_SML",
		"KB_WR_HIT_MED",
		"KB_WR_HIT_LRG",
		"KB_WR_HIT_HUG",
		"KB_WR_MIS_SML",
		"KB_WR_MIS_MED",
		"KB_WR_MIS_LRG",
		"KB_WR_MIS_HUG",

		//		TM Buckets

		"TM_RD_HIT_SML",
		"TM_RD_HIT_MED",
		"TM_RD_HIT_LRG",
		"TM_RD_HIT_HUG",
		"TM_RD_MIS_SML",
		"TM_RD_MIS_MED",
		"TM_RD_MIS_LRG",
		"TM_RD_MIS_HUG",
		"TM_WR_HIT_SML",
		"TM_WR_HIT_MED",
		"TM_WR_HIT_LRG",
		"TM_WR_HIT_HUG",
		"TM_WR_MIS_SML",
		"TM_WR_MIS_MED",
		"TM_WR_MIS_LRG",
		"TM_WR_MIS_HUG",

		//                  Aggregation columns for SSD Hits
		"READ_SSD_HITS",
		"IO_RD_SSDHIT_SML",
		"IO_RD_SSDHIT_MED",
		"IO_RD_SSDHIT_LRG",
		"IO_RD_SSDHIT_HUG",
		"KB_RD_SSDHIT_SML",
		"KB_RD_SSDHIT_MED",
		"KB_RD_SSDHIT_LRG",
		"KB_RD_SSDHIT_HUG",
		"TM_RD_SSDHIT_SML",
		"TM_RD_SSDHIT_MED",
		"TM_RD_SSDHIT_LRG",
		"TM_RD_SSDHIT_HUG",

		// Utilization Field
		"M_CPU_UTIL"					
	}; 

//  64+ pace ========================|
/**
 *  sumXivSysCol
 *  Array of Field names 
 */
	public static final String sumXivSysCol[] = {
		"TIME_ID",				
		"SNAPSHOT_ID",				
		"ELEMENT_ID",			
		"INTERVAL_LEN",
		"ZONE",
		"SAMPLE_TIME",
		"SAMPLE_NUM",
		"NUM_VOLS",
		"READ_IO",				
		"WRITE_IO",				
		"READ_HITS",
		"WRITE_HITS",
		"READ_KB",					
		"WRITE_KB",
		"READ_TIME",
		"WRITE_TIME",

		// 		IO Buckets

		"IO_RD_HIT_SML",
		"IO_RD_HIT_MED",
		"IO_RD_HIT_LRG",
		"IO_RD_HIT_HUG",
		"IO_RD_MIS_SML",
		"IO_RD_MIS_MED",
		"IO_RD_MIS_LRG",
		"IO_RD_MIS_HUG",
		"IO_WR_HIT_SML",
		"IO_WR_HIT_MED",
		"IO_WR_HIT_LRG",
		"IO_WR_HIT_HUG",
		"IO_WR_MIS_SML",
		"IO_WR_MIS_MED",
		"IO_WR_MIS_LRG",
		"IO_WR_MIS_HUG",

		//		KB Buckets

		"KB_RD_HIT_SML",
		"KB_RD_HIT_MED",
		"KB_RD_HIT_LRG",
		"KB_RD_HIT_HUG",
		"KB_RD_MIS_SML",
		"KB_RD_MIS_MED",
		"KB_RD_MIS_LRG",
		"KB_RD_MIS_HUG",
		"KB_WR_HIT_SML",
		"KB_WR_HIT_MED",
		"KB_WR_HIT_LRG",
		"KB_WR_HIT_HUG",
		"KB_WR_MIS_SML",
		"KB_WR_MIS_MED",
		"KB_WR_MIS_LRG",
		"KB_WR_MIS_HUG",

		//		TM Buckets

		"TM_RD_HIT_SML",
		"TM_RD_HIT_MED",
		"TM_RD_HIT_LRG",
		"TM_RD_HIT_HUG",
		"TM_RD_MIS_SML",
		"TM_RD_MIS_MED",
		"TM_RD_MIS_LRG",
		"TM_RD_MIS_HUG",
		"TM_WR_HIT_SML",
		"TM_WR_HIT_MED",
		"TM_WR_HIT_LRG",
		"TM_WR_HIT_HUG",
		"TM_WR_MIS_SML",
		"TM_WR_MIS_MED",
		"TM_WR_MIS_LRG",
		"TM_WR_MIS_HUG",

		//                  Aggregation columns for SSD Hits
		"READ_SSD_HITS",
		"IO_RD_SSDHIT_SML",
		"IO_RD_SSDHIT_MED",
		"IO_RD_SSDHIT_LRG",
		"IO_RD_SSDHIT_HUG",
		"KB_RD_SSDHIT_SML",
		"KB_RD_SSDHIT_MED",
		"KB_RD_SSDHIT_LRG",
		"KB_RD_SSDHIT_HUG",
		"TM_RD_SSDHIT_SML",
		"TM_RD_SSDHIT_MED",
		"TM_RD_SSDHIT_LRG",
		"TM_RD_SSDHIT_HUG",

		// Utilization Field
		"M_CPU_UTIL"				
	};
	
//  64+ pace ========================|	 
/**
 *  sumXivHostCol
 *  Array of Field names  
 */
	public static final String sumXivHostCol[] = {	
		"TIME_ID",					
		"SNAPSHOT_ID",
		"DEV_ID",					
		"ELEMENT_ID",				
		"INTERVAL_LEN",	
		"ZONE",
		"SAMPLE_TIME",
		"SAMPLE_NUM",
		"NUM_VOLS",
		"READ_IO",				
		"WRITE_IO",				
		"READ_HITS",
		"WRITE_HITS",
		"READ_KB",					
		"WRITE_KB",					
		"READ_TIME",
		"WRITE_TIME",

		// 		IO Buckets

		"IO_RD_HIT_SML",
		"IO_RD_HIT_MED",
		"IO_RD_HIT_LRG",
		"IO_RD_HIT_HUG",
		"IO_RD_MIS_SML",
		"IO_RD_MIS_MED",
		"IO_RD_MIS_LRG",
		"IO_RD_MIS_HUG",
		"IO_WR_HIT_SML",
		"IO_WR_HIT_MED",
		"IO_WR_HIT_LRG",
		"IO_WR_HIT_HUG",
		"IO_WR_MIS_SML",
		"IO_WR_MIS_MED",
		"IO_WR_MIS_LRG",
		"IO_WR_MIS_HUG",

		//		KB Buckets

		"KB_RD_HIT_SML",
		"KB_RD_HIT_MED",
		"KB_RD_HIT_LRG",
		"KB_RD_HIT_HUG",
		"KB_RD_MIS_SML",
		"KB_RD_MIS_MED",
		"KB_RD_MIS_LRG",
		"KB_RD_MIS_HUG",
		"KB_WR_HIT_SML",
		"KB_WR_HIT_MED",
		"KB_WR_HIT_LRG",
		"KB_WR_HIT_HUG",
		"KB_WR_MIS_SML",
		"KB_WR_MIS_MED",
		"KB_WR_MIS_LRG",
		"KB_WR_MIS_HUG",

		//		TM Buckets

		"TM_RD_HIT_SML",
		"TM_RD_HIT_MED",
		"TM_RD_HIT_LRG",
		"TM_RD_HIT_HUG",
		"TM_RD_MIS_SML",
		"TM_RD_MIS_MED",
		"TM_RD_MIS_LRG",
		"TM_RD_MIS_HUG",
		"TM_WR_HIT_SML",
		"TM_WR_HIT_MED",
		"TM_WR_HIT_LRG",
		"TM_WR_HIT_HUG",
		"TM_WR_MIS_SML",
		"TM_WR_MIS_MED",
		"TM_WR_MIS_LRG",
		"TM_WR_MIS_HUG",

		//                  Aggregation columns for SSD Hits
		"READ_SSD_HITS",
		"IO_RD_SSDHIT_SML",
		"IO_RD_SSDHIT_MED",
		"IO_RD_SSDHIT_LRG",
		"IO_RD_SSDHIT_HUG",
		"KB_RD_SSDHIT_SML",
		"KB_RD_SSDHIT_MED",
		"KB_RD_SSDHIT_LRG",
		"KB_RD_SSDHIT_HUG",
		"TM_RD_SSDHIT_SML",
		"TM_RD_SSDHIT_MED",
		"TM_RD_SSDHIT_LRG",
		"TM_RD_SSDHIT_HUG"							
	};
	
//  64+ pace ========================|	  
/**
 *  sumXivPortCol
 *  Array of Field names 
 */
	public static final String sumXivPortCol[] = {
		"TIME_ID",				
		"SNAPSHOT_ID",
		"DEV_ID",					
		"ELEMENT_ID",				
		"INTERVAL_LEN",
		"ZONE",
		"SAMPLE_TIME",
		"SAMPLE_NUM",
		"READ_IO",				
		"WRITE_IO",				
		"READ_KB",					
		"WRITE_KB",					
		"READ_TIME",
		"WRITE_TIME",
		"M_SEND_BNDW_PERC",
		"M_RECV_BNDW_PERC"
	};
	
//	SMIS-S Summary Table	
	
//  64+ pace ============>|
/**
 *  sumSmisCol
 *  Array of Field names   
 */
	public static final String sumSmisCol[] = {
		"TIME_ID",
		"SNAPSHOT_ID",
		"ZONE",
		"SAMPLE_TIME", 
		"ELEMENT_ID",
		"COMP_TYPE",						
		"DEV_ID",
		"INTERVAL_LEN",		"REC_ID",
		"SAMPLE_NUM",
		"CLOCK_TICK_INTERVAL",				// SAMPLE_TIME
		"TOTAL_IOPS",						// Total I/Os 
		"KBYTES_TRANSFERRED",				// Throughput
		"READ_IOPS",						// Read I/Os 
		"READ_HIT_IOPS",					// Cache Hit Read I/Os 
		"KBYTES_READ",						// Read data xfer
		"WRITE_IOPS",						// Write I/Os 
		"WRITE_HIT_IOPS",					// Cache Hit Write I/Os 
		"KBYTES_WRITTEN",					// Write data xfer
		"IO_TIME_COUNTER",
		"IDLE_TIME_COUNTER",
		"READ_IO_TIME_COUNTER",
		"WRITE_IO_TIME_COUNTER",
		"READ_HIT_IO_TIME_COUNTER",
		"WRITE_HIT_IO_TIME_COUNTER",
		"MAINT_IOPS",						// Maintenance Commands
		"MAINT_TIME_COUNTER",
		"M_UTIL_PERC"				
	};
			
//  Switch Info 
	
//	64+ pace ============>|
	public static final String sumSwitchCol[] = {
		   "TIME_ID",
		   "SNAPSHOT_ID",			
		   "ELEMENT_ID",			
		   "INTERVAL_LEN",
		   "ZONE",
		   "SAMPLE_TIME",
		   "SAMPLE_NUM",		
		   "SEND_KB",				  // Host Xfer
		   "RECV_KB",
		   "SEND_PKTS",
		   "RECV_PKTS",
		   "PEAK_TX_RATE",
		   "PEAK_RX_RATE",
		   "LINK_FAILURES", 		  // Link Errors
		   "CRC_ERRORS",
		   "PRIMITIVE_SEQ_PRT_ERR_CNT",
		   "CLASS_SEND_FRAMES_TO",
		   "CLASS_RECV_FRAMES_TO",
		   "RDY_PRIORITY",
		   "STATE_CHANGES",
		   "LIP_COUNT",							
		   "NOS_COUNT",							
		   "ERROR_FRAMES",
		   "DUMPED_FRAMES",
		   "LOSS_OF_SYNC_COUNT",
		   "LOSS_OF_SIGNAL_COUNT",
		   "INVALID_TRANSMISSION_WORDS",
		   "FRAMES_TOO_SHORT",
		   "FRAMES_TOO_LONG",
		   "ADDRESS_ERRORS",
		   "BUFFER_CREDIT_NOT_PRVD",
		   "BUFFER_CREDIT_NOT_RCVD",
		   "DELIMITER_ERRORS",
		   "ENCODING_DISPARITY_ERRORS",
		   "LINK_RESETS_TRANSMITTED",
		   "LINK_RESETS_RECEIVED",
		   "CLASS_FRAMES_DISCARDED",
		   "INVALID_ORDERED_SETS",
		   "FBSY_FRAMES",
		   "PBSY_FRAMES",
		   "FRJT_FRAMES",
		   "PRJT_FRAMES",
		   "BB_CREDIT_ZERO",
		   "M_SEND_BNDW_PERC",
		   "M_RECV_BNDW_PERC",
		   "CRC_BAD_EOF",
		   "M_LINK_QUALITY"		
	};

//  64+ pace ============>|
	
	public static final String sumSwitchPortCol[] = {
		"TIME_ID", 
		"SNAPSHOT_ID",
		"ELEMENT_ID", 
		"DEV_ID",						  // S_WWN
		"INTERVAL_LEN", 
		"ZONE",
		"SAMPLE_TIME",
		"SAMPLE_NUM",
		"SEND_KB",
		"RECV_KB",
		"SEND_PKTS",
		"RECV_PKTS",
		"PEAK_TX_RATE",
		"PEAK_RX_RATE",
		"M_SEND_BNDW_PERC",
		"M_RECV_BNDW_PERC",
		"LINK_FAILURES",
		"CRC_ERRORS",
		"PRIMITIVE_SEQ_PRT_ERR_CNT",
		"CLASS_SEND_FRAMES_TO",
		"CLASS_RECV_FRAMES_TO",
		"RDY_PRIORITY",
		"STATE_CHANGES",
		"LIP_COUNT",
		"NOS_COUNT",
		"ERROR_FRAMES",
		"DUMPED_FRAMES",
		"LOSS_OF_SYNC_COUNT",
		"LOSS_OF_SIGNAL_COUNT",
		"INVALID_TRANSMISSION_WORDS",
		"FRAMES_TOO_SHORT",
		"FRAMES_TOO_LONG",
		"ADDRESS_ERRORS",
		"BUFFER_CREDIT_NOT_PRVD",
		"BUFFER_CREDIT_NOT_RCVD",
		"DELIMITER_ERRORS",
		"ENCODING_DISPARITY_ERRORS",
		"LINK_RESETS_TRANSMITTED",
		"LINK_RESETS_RECEIVED",
		"CLASS_FRAMES_DISCARDED",
		"INVALID_ORDERED_SETS",
		"FBSY_FRAMES",
		"PBSY_FRAMES",
		"FRJT_FRAMES",
		"PRJT_FRAMES",
		"BB_CREDIT_ZERO",
		"CRC_BAD_EOF",
		"M_LINK_QUALITY"
	};
	
//	Table Definitions

	public static final String[][][] tabMap = PmConstants.TAB_SUMLEV_DEV_COMP_MAP;
	
	// Column arrays indexed by summary level, device type and component type
	public static final String[][][][] colMap = {

			// Utilization
		{	{null},			
			// DS8000
			{null, aggSysCol, smpPortCol, aggContrCol, aggHostCol, null, null, aggPoolCol, aggDaCol, smpRankCol, aggArrayCol, null, smpEssVolCol, null, null, null, null, null, null, null, null ,null
			},
			// DS6000
			{null, aggSysCol, smpPortCol, aggContrCol, aggHostCol, null, null, aggPoolCol, aggDaCol, smpRankCol, aggArrayCol, null, smpVolCol, null, null, null, null, null, null, null, null ,null
			},
			// OEM
			{null, aggSysCol, smpPortCol, aggContrCol, aggHostCol, null, null, aggPoolCol, aggDaCol, smpRankCol, aggArrayCol, null, smpVolCol, null, null, null, null, null, null, null, null ,null
			},		
			// SVC
			{ null, aggSvcSysCol, smpSvcPortCol, null, aggSvcHostCol, aggIogCol, null, aggMdgCol, null, null, null, aggMdiskCol, aggVdiskCol, null, null, aggNodeCol, smpNodeCol, smpMdiskCol, smpVdiskCol, null, aggLdiskCol, smpLdiskCol
			},
			// SMIS
			{ null, smpSmisCol, smpSmisCol, smpSmisCol, null, null, null, null, null, null, null, null, smpSmisCol, null, null, null, null, null, null, null, null ,null
			},
			// Switch
			{ null, null, null, null, null, null, null, null, null, null, null ,null, null, aggSwitchCol, smpSwitchPortCol, null, null, null, null, null, null ,null
			},		
			// Xiv
			{ null, aggXivSysCol, aggXivPortCol, null, aggXivHostCol, null, null, aggXivPoolCol, null, null, null, null, aggXivVolCol, null, null, aggXivModuleCol, null, null, smpXivModVolCol, smpXivPortCol, null ,null
			}
		},	// End of util 
			// History / Summary
		{	{null},			
			// DS8000
			{null, sumSysCol, sumPortCol, sumContrCol, sumHostCol, null, null, sumPoolCol, sumDaCol, sumRankCol, sumArrayCol, null, sumVolCol, null, null, null, null, null, null, null, null ,null},
			// DS6000
			{null, sumSysCol, sumPortCol, sumContrCol, sumHostCol, null, null, sumPoolCol, sumDaCol, sumRankCol, sumArrayCol, null, sumVolCol, null, null, null, null, null, null, null, null ,null},
			// OEM
			{null, sumSysCol, sumPortCol, sumContrCol, sumHostCol, null, null, sumPoolCol, sumDaCol, sumRankCol, sumArrayCol, null, sumVolCol, null, null, null, null, null, null, null, null ,null},		
			// Virtual
			{null, sumSvcSysCol, sumSvcPortCol, null, sumSvcHostCol, sumIogCol, null, sumMdgCol, null, null, null, sumMdiskCol, sumVdiskCol, null, null, sumNodeCol, null, null, null, null, sumLdiskCol, null},
			// SMIS  	          
			{null, sumSmisCol, sumSmisCol, sumSmisCol, null, null, null, null, null, null, null, null, sumSmisCol, null, null, null, null, null, null, null, null ,null},
			//Switch
			{null, null, null, null, null, null, null, null, null, null, null ,null, null, sumSwitchCol, sumSwitchPortCol, null, null, null, null, null, null ,null},		
			// Xiv	   
			{null, sumXivSysCol, sumXivPortCol, null, sumXivHostCol, null, null, sumXivPoolCol, null, null, null, null, sumXivVolCol, null, null, sumXivModuleCol, null, null, null, null, null, null}
			
		}	// End of history / summary
		
	}; // end of colmap

} // end of PerfConstants
