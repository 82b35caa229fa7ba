/*
 * Overrides MDisk-to-VDisk extent collection. It lists only managed MDisks and runs lsmdiskextent
 * for each one, keyed by mdisk_id, writing the records to the given writer.
 */
package com.ibm.tpc.ep.svc;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.CommandFailedException;

import java.io.PrintWriter;

public class SVC4NAPIProbe extends SVCNAPIProbe {

    @Override
    protected void getMDiskToVDiskExtents(PrintWriter out) throws NAPIConnectionException, CommandFailedException {

        final String methodName = "getMDiskToVDiskExtents(PrintWriter out)";
        cTraceLogger.entry(Level.INFO, this, methodName);

        runSVCInfo("lsmdisk -filtervalue mode=managed", 1, "lsmdiskextent", "PropertyList", "mdiskextent", "mdisk_id", out);

        cTraceLogger.exit(Level.INFO, this, methodName);

    }

}
