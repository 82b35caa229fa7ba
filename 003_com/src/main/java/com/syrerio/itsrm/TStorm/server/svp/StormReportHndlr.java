/*
 * Callback contract for an object that receives a partitioned report and sends its data on.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.server.guireq.PartitionedReport;

public abstract interface StormReportHndlr
{
  public abstract void transmitReportData(PartitionedReport report);
}
