/*
 * Maps keys to the English name and description of each threshold filter. Each description names
 * the metric that the filter tests and the threshold whose violations are ignored while the filter
 * condition holds. ListResourceBundle reads the table through getContents and serves values by
 * key. The table defines 12 filters, each with a _NAME and a _DESC entry, 24 entries in all.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * This class is the base bundle for its base name, so locale-specific subclasses fall back to it
 * for keys they lack. A key that is absent everywhere makes getString throw
 * MissingResourceException.
 */
public class MdRbFilters extends ListResourceBundle
{
  /**
   * Display names are not unique. FILTER_ARRAY_IOS_READ and FILTER_ARRAY_IOS_READ2 both show
   * "Backend Read I/O Rate Filter", and the three FILTER_PORT_TOT_IO_RATE keys share one name;
   * they differ only in the threshold their descriptions cite. Keys must stay unique and values
   * non-null, because a later duplicate key replaces the earlier one and a null throws
   * NullPointerException when the table loads. Quotation marks inside values are escaped with
   * backslashes.
   */
  static final Object[][] contents =
  {
    {  "FILTER_DSK_UTIL_SEQ_IO_PERC_NAME"        ,  "Sequential I/O Percentage Filter" },
    {  "FILTER_DSK_UTIL_SEQ_IO_PERC_DESC"        ,  "Sets a filter based on the \"Sequential I/O Percentage\" metric of storage arrays.  Any \"Disk Utilization Percentage Threshold\" violations are ignored when the filter condition is met." },
    {  "FILTER_VOL_WR_CACHE_DEL_IO_NAME"         ,  "Write Cache Delay I/O Rate Filter" },
    {  "FILTER_VOL_WR_CACHE_DEL_IO_DESC"         ,  "Sets a filter based on the \"Write Cache Delay I/O Rate\" metric of storage controllers.  Any \"Write Cache Delay Percentage Threshold\" violations are ignored when the filter condition is met." },
    {  "FILTER_ARRAY_IOS_READ_NAME"              ,  "Backend Read I/O Rate Filter" },
    {  "FILTER_ARRAY_IOS_READ_DESC"              ,  "Sets a filter based on the \"Backend Read I/O Rate\" metric of arrays and MDisks.  Any \"Backend Read Response Time Threshold\" violations are ignored when the filter condition is met." },
    {  "FILTER_ARRAY_IOS_WRITE_NAME"             ,  "Backend Write I/O Rate Filter" },
    {  "FILTER_ARRAY_IOS_WRITE_DESC"             ,  "Sets a filter based on the \"Backend Write I/O Rate\" metric of arrays and MDisks.  Any \"Backend Write Response Time Threshold\" violations are ignored when the filter condition is met." },
    {  "FILTER_ARRAY_IOS_READ2_NAME"             ,  "Backend Read I/O Rate Filter" },
    {  "FILTER_ARRAY_IOS_READ2_DESC"             ,  "Sets a filter based on the \"Backend Read I/O Rate\" metric of arrays and MDisks.  Any \"Backend Read Queue Time Threshold\" violations are ignored when the filter condition is met." },
    {  "FILTER_ARRAY_IOS_WRITE2_NAME"            ,  "Backend Write I/O Rate Filter" },
    {  "FILTER_ARRAY_IOS_WRITE2_DESC"            ,  "Sets a filter based on the \"Backend Write I/O Rate\" metric of arrays and MDisks.  Any \"Backend Write Queue Time Threshold\" violations are ignored when the filter condition is met." },
    {  "FILTER_ARRAY_IOS_TOTAL_NAME"             ,  "Total Backend I/O Rate Filter" },
    {  "FILTER_ARRAY_IOS_TOTAL_DESC"             ,  "Sets a filter based on the \"Total Backend I/O Rate\" metric of MDisks.  Any \"Overall Backend Response Time Threshold\" violations are ignored when the filter condition is met." },
    {  "FILTER_IOG_IOS_TOTAL_NAME"               ,  "Total I/O Rate Filter" },
    {  "FILTER_IOG_IOS_TOTAL_DESC"               ,  "Sets a filter based on the \"Total I/O Rate\" metric of I/O Groups.  Any \"Non-preferred Node Usage Percentage Threshold\" violations are ignored when the filter condition is met." },
    {  "FILTER_PORT_CONG_SEND_BNDW_NAME"         ,  "Port Send Bandwidth Percentage Filter" },
    {  "FILTER_PORT_CONG_SEND_BNDW_DESC"         ,  "Sets a filter based on the \"Port Send Bandwidth Percentage\" metric of ports.  Any \"Port Congestion Index Threshold\" violations are ignored when the filter condition is met." },
    {  "FILTER_PORT_TOT_IO_RATE1_NAME"           ,  "Total Port I/O Rate Filter" },
    {  "FILTER_PORT_TOT_IO_RATE1_DESC"           ,  "Sets a filter based on the \"Total Port I/O Rate\" metric of ports.  Any \"Port Extreme I/O Concurrency Percentage Threshold\" violations are ignored when the filter condition is met." },
    {  "FILTER_PORT_TOT_IO_RATE2_NAME"           ,  "Total Port I/O Rate Filter" },
    {  "FILTER_PORT_TOT_IO_RATE2_DESC"           ,  "Sets a filter based on the \"Total Port I/O Rate\" metric of ports.  Any \"Port I/O Busy Percentage Threshold\" violations are ignored when the filter condition is met." },
    {  "FILTER_PORT_TOT_IO_RATE3_NAME"           ,  "Total Port I/O Rate Filter" },
    {  "FILTER_PORT_TOT_IO_RATE3_DESC"           ,  "Sets a filter based on the \"Total Port I/O Rate\" metric of ports.  Any \"Port I/O Overrun Percentage Threshold\" violations are ignored when the filter condition is met." },
};

/**
 * Returns the static table itself, which ListResourceBundle turns into its lookup map the first
 * time a lookup needs it.
 */
public Object[][] getContents() { return contents; }

}
