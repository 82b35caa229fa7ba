/*
 * Text fragments for server dump output: opening and closing banners, a separator, area labels, a
 * timestamp label, no-data messages and DB dump titles, with CRLF line ends on every platform.
 */
package com.ibm.tpc.srvmon;

/**
 * Runtime constants and configuration
 */
public interface SrvMonitorDumpConstants { 
    // constants for data dumps
    public static final String NEWLINE = "\r\n";
    /**
     * Ends with a space so a timestamp can follow.
     */
    public static final String DMPMSG_SRV_TOP    = "IBM TPC Server Dump - created at ";
    public static final String DMPMSG_SRV_BOTTOM = "IBM TPC Server Dump - completed at ";
    public static final String DMPMSG_SEP        = "================================================================";
    public static final String DMPMSG_AREAHEAD   = "Area: ";
    public static final String DMPMSG_AREAFOOT   = "Area end: ";
    public static final String DMPMSG_TS         = "Data collected at: ";
    public static final String DMPMSG_NODATA1    = "No data for area: ";
    /**
     * Leading space lets it follow an area name.
     */
    public static final String DMPMSG_NODATA2    = " (Might be unknown area)";
    /**
     * Unlike the others, both DB titles already end in CRLF.
     */
    public static final String DMPMSG_DB_ACT_TOP = "IBM TPC DB Activity Dump\r\n";
    public static final String DMPMSG_DB_STMT_TOP = "IBM TPC DB Statement Dump\r\n";
}
