/*
 * Holds the fixed text used to assemble monitor dump reports. Top and bottom banners for
 * device-server and data-server dumps end in "at ", ready for a time to be appended. Area header
 * and footer strings, a separator line and column headings frame each area's data. Table headings
 * and entry-point titles already end in the CR LF NEWLINE.
 */
package com.ibm.tpc.srvmon;

public interface DevSrvMonitorDumpConstants {
	/** Line separator string...*/
	static final String NEWLINE = "\r\n";
	
	/** Dump messages */
	static final String DMPMSG_DEV_TOP      = "IBM TPC Device Server Dump - created at ";
	/**
	 * Each TOP string opens a dump with its creation time, and the matching BOTTOM string closes
	 * it with its completion time.
	 */
	static final String DMPMSG_DEV_BOTTOM   = "IBM TPC Device Server Dump - completed at ";
	
	static final String DMPMSG_DATA_TOP     = "IBM TPC Data Server Dump - created at ";
	static final String DMPMSG_DATA_BOTTOM  = "IBM TPC Data Server Dump - completed at ";
	
	static final String DMPMSG_SEP          = "================================================================";
	
	/**
	 * Area names are appended to these two strings to mark the start and end of each area's
	 * section.
	 */
	static final String DMPMSG_AREAHEAD     = "Area: ";
	static final String DMPMSG_AREAFOOT     = "Area end: ";
	
	static final String DMPMSG_TS           = "Data collected at: ";
	
	/**
	 * The two parts surround the area name, giving "No data for area: X (Might be unknown area)".
	 */
	static final String DMPMSG_NODATA1      = "No data for area: ";
	static final String DMPMSG_NODATA2      = " (Might be unknown area)";
	
	/**
	 * The dashed second row underlines the heading. Its dash runs set the column widths that data
	 * rows must pad to, and both rows already end with NEWLINE.
	 */
	static final String DMPMSG_PMHEAD       = "  Run      Pending     Comp-Code Interval        Frequency       Duration        Device"+NEWLINE;
	static final String DMPMSG_PMHEAD2      = "  -------- ----------- --------- --------------- --------------- --------------- ------------------------------------------------------------"+NEWLINE;
	
	/* CCW: Child Chain Worker (Indications) */
	static final String DMPMSG_CCWHEAD      = "  Service URL                                                  Namespace            Timeout    SAX   Sync  Req Pl"+NEWLINE;
	/**
	 * Heading and dashed underline for the child chain worker table. Their column layout is
	 * separate from the probe-manager table above.
	 */
	static final String DMPMSG_CCWHEAD2     = "  ------------------------------------------------------------ -------------------- ---------- ----- ----- --- --"+NEWLINE;
	
	/* messages for dump entry points */
	static final String DMPMSG_DB_HI_TOP    = "IBM TPC DB Health Dump"+NEWLINE;
	/**
	 * These titles already end with NEWLINE and take no timestamp, unlike the top banners above.
	 */
	static final String DMPMSG_DB_CS_TOP    = "IBM TPC DB Connection Status"+NEWLINE;
	static final String DMPMSG_OT_TOP       = "IBM TPC ObjectTracker Dump"+NEWLINE;
	static final String DMPMSG_AS_TOP       = "IBM TPC Action Summary Dump"+NEWLINE;
	
}
