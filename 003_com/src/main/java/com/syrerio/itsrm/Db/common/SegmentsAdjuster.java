package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;

/**
 * Adjusts segment reports.
 */
abstract public class SegmentsAdjuster extends CustomReportDataAdjuster
{
    // The column names
    public String[] colNames;
    
    // The number of rows that don't participate in user sorting
    public int frozenRows = 0;

    /*
     * Constructor
     */    
    public SegmentsAdjuster(GuiReportReq grr)
    {
        // The report request is only handed to the superclass. colNames and frozenRows are set by
        // subclasses or callers.
        super(grr);
    }
}
