package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

public class MdRbFilters_zh_CN extends ListResourceBundle {

 	static final Object[][] contents = {
		// Disk Utilization Sequential I/O Percentage
		{ "FILTER_DSK_UTIL_SEQ_IO_PERC_NAME", "" },
		{ "FILTER_DSK_UTIL_SEQ_IO_PERC_DESC", "" },

		// Volume Write Cache Delay I/O
		{ "FILTER_VOL_WR_CACHE_DEL_IO_NAME", "" },
		{ "FILTER_VOL_WR_CACHE_DEL_IO_DESC", "" },

		// Array IOs Read
		{ "FILTER_ARRAY_IOS_READ_NAME", "" },
		{ "FILTER_ARRAY_IOS_READ_DESC", "" },

		// Array IOs Write
		{ "FILTER_ARRAY_IOS_WRITE_NAME", "" },
		{ "FILTER_ARRAY_IOS_WRITE_DESC", "" },

		// Array IOs Read
		{ "FILTER_ARRAY_IOS_READ2_NAME", "" },
		{ "FILTER_ARRAY_IOS_READ2_DESC", "" },

		// Array IOs Write
		{ "FILTER_ARRAY_IOS_WRITE2_NAME", "" },
		{ "FILTER_ARRAY_IOS_WRITE2_DESC", "" },

		// Array IOs Total
		{ "FILTER_ARRAY_IOS_TOTAL_NAME", "" },
		{ "FILTER_ARRAY_IOS_TOTAL_DESC", "" },

		// I/O Group IOs Total
		{ "FILTER_IOG_IOS_TOTAL_NAME", "" },
		{ "FILTER_IOG_IOS_TOTAL_DESC", "" },

		// Port Congested Send Bandwidth
		{ "FILTER_PORT_CONG_SEND_BNDW_NAME", "" },
		{ "FILTER_PORT_CONG_SEND_BNDW_DESC", "" },

		// Port Total Input Output Rate
		{ "FILTER_PORT_TOT_IO_RATE1_NAME", "" },
		{ "FILTER_PORT_TOT_IO_RATE1_DESC", "" },

		// Port Total Input Output Rate
		{ "FILTER_PORT_TOT_IO_RATE2_NAME", "" },
		{ "FILTER_PORT_TOT_IO_RATE2_DESC", "" },

		// Port Total Input Output Rate
		{ "FILTER_PORT_TOT_IO_RATE3_NAME", "" },
		{ "FILTER_PORT_TOT_IO_RATE3_DESC", "" },

	};

	@Override
	public Object[][] getContents() {
		return contents;
	}
}
