/*
 * Overrides drive and MDisk group collection. Drives come from lsdrive and are written as ldisk
 * records, and MDisk groups come from lsmdiskgrp and are written as mdiskgroup records. Both go
 * through runSVCInfo into the caller's writer.
 */
package com.ibm.tpc.ep.svc;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.CommandFailedException;

import java.io.PrintWriter;

public class SVC6NAPIProbe extends SVCNAPIProbe {

    /**
     * Each array holds three message identifiers and is protected so that subclasses can pass it
     * to runSVCInfo.
     */
    protected static final String[] INTERNAL_DRIVE_MESSAGES = { "HWNEP0141I", "HWNEP0142I", "HWNEP0143I" };
    protected static final String[] MDISK_GROUP_MESSAGES = { "HWNEP0144I", "HWNEP0145I", "HWNEP0146I" };

    @Override
    protected void getDrives(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
        final String methodName = "getDrives(PrintWriter out)";
        cTraceLogger.entry(Level.INFO, this, methodName);

        // Drives are listed with a null message list, while the MDisk group listing below passes
        // MDISK_GROUP_MESSAGES.
        runSVCInfo("lsdrive", 1, "lsdrive", "Properties", "ldisk", out, null);

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    @Override
    protected void getMDiskGroups(PrintWriter out) throws NAPIConnectionException, CommandFailedException {

        final String methodName = "getMDiskGroups(PrintWriter out)";
        cTraceLogger.entry(Level.INFO, this, methodName);

        runSVCInfo("lsmdiskgrp", 1, "lsmdiskgrp", "Properties", "mdiskgroup", out, MDISK_GROUP_MESSAGES);

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

}
