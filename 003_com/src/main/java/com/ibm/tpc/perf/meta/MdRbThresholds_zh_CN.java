/*
 * Supplies the Simplified Chinese (zh_CN) text table for threshold names and descriptions, as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class by its _zh_CN name
 * suffix when asked for that locale. ListResourceBundle turns the contents table into a key lookup
 * the first time a key is requested. Most thresholds have a _NAME key and a _DESC key, and the
 * final THRESH_ENABLED_YES and THRESH_ENABLED_NO keys stand apart from those pairs. A key not
 * found here is looked up in the parent bundle of the same base name with a less specific locale.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class reflectively, so it relies on the implicit public
 * no-argument constructor. Renaming the class or moving it to another package changes which base
 * name and locale it serves.
 */
public class MdRbThresholds_zh_CN extends ListResourceBundle {

	/**
	 * Each row is a two-element {key, value} pair, and ListResourceBundle throws
	 * NullPointerException if either element is null. Keys must match exactly the ones that
	 * callers and the base bundle use. A key that is missing from the whole bundle chain makes
	 * getString throw MissingResourceException. A new threshold needs a matching _NAME and _DESC
	 * row pair like the existing ones.
	 */
	static final Object[][] contents = {
		{"THRESH_IO_RATE_NAME",		""},
		{"THRESH_IO_RATE_DESC",		""},

		{"THRESH_DATA_RATE_NAME",		""},
		{"THRESH_DATA_RATE_DESC",		""},

		{"THRESH_NVS_FULL_PERC_NAME",		""},
		{"THRESH_NVS_FULL_PERC_DESC",		""},

		{"THRESH_CACHE_HOLD_TIME_NAME",		""},
		{"THRESH_CACHE_HOLD_TIME_DESC",		""},

		{"THRESH_BACK_IO_RATE_NAME",		""},
		{"THRESH_BACK_IO_RATE_DESC",	    ""},

		{"THRESH_BACK_DATA_RATE_NAME",		""},
		{"THRESH_BACK_DATA_RATE_DESC",	    ""},

		{"THRESH_BACK_READ_RT_NAME",		""},
		{"THRESH_BACK_READ_RT_DESC",	    ""},

		{"THRESH_BACK_WRITE_RT_NAME",		""},
		{"THRESH_BACK_WRITE_RT_DESC",	    ""},

		{"THRESH_BACK_RESP_TIME_NAME",		""},
		{"THRESH_BACK_RESP_TIME_DESC",	    ""},

		{"THRESH_BACK_READ_QT_NAME",		""},
		{"THRESH_BACK_READ_QT_DESC",	    ""},

		{"THRESH_BACK_WRITE_QT_NAME",		""},
		{"THRESH_BACK_WRITE_QT_DESC",	    ""},

		{"THRESH_DISK_UTIL_PERC_NAME",		""},
		{"THRESH_DISK_UTIL_PERC_DESC",	    ""},

		{"THRESH_PORT_IO_RATE_NAME",		""},
		{"THRESH_PORT_IO_RATE_DESC",	    ""},

		{"THRESH_PORT_PKT_RATE_NAME",		""},
		{"THRESH_PORT_PKT_RATE_DESC",		""},

		{"THRESH_PORT_DATA_RATE_NAME",		""},
		{"THRESH_PORT_DATA_RATE_DESC",	   ""},

		{"THRESH_PORT_RESP_TIME_NAME",		""},
		{"THRESH_PORT_RESP_TIME_DESC",		""},

		{"THRESH_ERR_FRAME_RATE_NAME",	    ""},
		{"THRESH_ERR_FRAME_RATE_DESC",	    ""},

		{"THRESH_DMP_FRAME_RATE_NAME",	    ""},
		{"THRESH_DMP_FRAME_RATE_DESC",	    ""},

		{"THRESH_LNK_FAIL_RATE_NAME",	    ""},
		{"THRESH_LNK_FAIL_RATE_DESC",	    ""},

		{"THRESH_LOSS_SYNC_NAME",	        ""},
		{"THRESH_LOSS_SYNC_DESC",	        ""},

		{"THRESH_LOSS_SIG_NAME",	        ""},
		{"THRESH_LOSS_SIG_DESC",	        ""},

		{"THRESH_CRC_RATE_NAME",	        ""},
		{"THRESH_CRC_RATE_DESC",	        ""},
		
		{"THRESH_DISC_C3_FRAME_NAME",	    ""},
		{"THRESH_DISC_C3_FRAME_DESC",	    ""},

		{"THRESH_PORT_ZBBC_NAME",	        ""},
		{"THRESH_PORT_ZBBC_DESC",	        ""},

		{"THRESH_PORT_C3_SEND_TO_NAME",	    ""},
		{"THRESH_PORT_C3_SEND_TO_DESC",	    ""},

		{"THRESH_PORT_C3_RECV_TO_NAME",	    ""},
		{"THRESH_PORT_C3_RECV_TO_DESC",	    ""},

		{"THRESH_PORT_CR_RECOV_NAME",	    ""},
		{"THRESH_PORT_CR_RECOV_DESC",	    ""},

		{"THRESH_PORT_RDY_PRI_NAME",	    ""},
		{"THRESH_PORT_RDY_PRI_DESC",	    ""},

		{"THRESH_PORT_FLAPPING_NAME",	    ""},
		{"THRESH_PORT_FLAPPING_DESC",	    ""},

		{"THRESH_CPU_UTIL_PERC_NAME",	    ""},
		{"THRESH_CPU_UTIL_PERC_DESC",	    ""},

		{"THRESH_PORT_P2LN_RT_SEND_NAME",	""},
		{"THRESH_PORT_P2LN_RT_SEND_DESC",	""},

		{"THRESH_PORT_P2LN_RT_RECV_NAME",	""},
		{"THRESH_PORT_P2LN_RT_RECV_DESC",	""},

		{"THRESH_PORT_P2LN_QT_SEND_NAME",	""},
		{"THRESH_PORT_P2LN_QT_SEND_DESC",	""},

		{"THRESH_PORT_P2LN_QT_RECV_NAME",	""},
		{"THRESH_PORT_P2LN_QT_RECV_DESC",	""},

		{"THRESH_NPREF_NODE_PERC_NAME",	    ""},
		{"THRESH_NPREF_NODE_PERC_DESC",	    ""},

		{"THRESH_DISK_PEAK_RT_WR_NAME",	    ""},
		{"THRESH_DISK_PEAK_RT_WR_DESC",	    ""},

		{"THRESH_PORT_UTIL_SEND_NAME",	    ""},
		{"THRESH_PORT_UTIL_SEND_DESC",	    ""},

		{"THRESH_PORT_UTIL_RECV_NAME",	    ""},
		{"THRESH_PORT_UTIL_RECV_DESC",	    ""},

		{"THRESH_PORT_BNDW_SEND_NAME",	    ""},
		{"THRESH_PORT_BNDW_SEND_DESC",	    ""},

		{"THRESH_PORT_BNDW_RECV_NAME",	    ""},
		{"THRESH_PORT_BNDW_RECV_DESC",	    ""},

		{"THRESH_PSP_ERROR_NAME",	        ""},
		{"THRESH_PSP_ERROR_DESC",	        ""},
		
		{"THRESH_ITW_RATE_NAME",	        ""},
		{"THRESH_ITW_RATE_DESC",	        ""},
		
		{"THRESH_ZBBC_TIMER_NAME",	        ""},
		{"THRESH_ZBBC_TIMER_DESC",	        ""},
		
		{"THRESH_LR_SENT_ERROR_NAME",	    ""},
		{"THRESH_LR_SENT_ERROR_DESC",	    ""},
		
		{"THRESH_LR_RECV_ERROR_NAME",	    ""},
		{"THRESH_LR_RECV_ERROR_DESC",	    ""},
		
		{"THRESH_ZBBC_PERC_NAME",	        ""},
		{"THRESH_ZBBC_PERC_DESC",	        ""},
		
		{"THRESH_PORT_CONG_NAME",	        ""},
		{"THRESH_PORT_CONG_DESC",	        ""},
		
		{"THRESH_PRT_LINK_QUAL_PERC_NAME",	""},
		{"THRESH_PRT_LINK_QUAL_PERC_DESC",  ""},
		
		{"THRESH_PRT_ERR_LINK_ITW_NAME",	""},
		{"THRESH_PRT_ERR_LINK_ITW_DESC",	""},
		
		{"THRESH_PRT_ERR_EX_HI_PERC_NAME",	""},
		{"THRESH_PRT_ERR_EX_HI_PERC_DESC",	""},
		
		{"THRESH_PRT_ERR_BUSY_PERC_NAME",	""},
		{"THRESH_PRT_ERR_BUSY_PERC_DESC",	""},
		
		{"THRESH_PRT_ERR_OVRRN_PERC_NAME",	""},
		{"THRESH_PRT_ERR_OVRRN_PERC_DESC",	""},
		
		{"THRESH_PRT_ERR_SEND_ZBC_NAME",	""},
		{"THRESH_PRT_ERR_SEND_ZBC_DESC",	""},
		
		{"THRESH_PRT_ERR_RECV_ZBC_NAME",	""},
		{"THRESH_PRT_ERR_RECV_ZBC_DESC",	""},
		
		{"THRESH_ENABLED_YES", ""},
		{"THRESH_ENABLED_NO", ""},

		
	};

	/** 
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the static table itself rather than a copy. ListResourceBundle reads it when it
		// builds its cached key map for this bundle instance, and lookups are then served from
		// that map.
		return contents;
	}

}
