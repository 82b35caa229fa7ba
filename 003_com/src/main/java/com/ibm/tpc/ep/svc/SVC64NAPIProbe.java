/*
 * Extends the SVC6 probe with port and iSCSI data. Ports come from both lsportfc and lsportip,
 * written as fcport and ipport records. Host collection keeps the parent's output and adds
 * lsiscsiauth records after it.
 */
package com.ibm.tpc.ep.svc;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.CommandFailedException;

import java.io.PrintWriter;

public class SVC64NAPIProbe extends SVC6NAPIProbe {
    @Override
    protected void getPorts(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
        final String methodName = "getPorts(PrintWriter out)";
        cTraceLogger.entry(Level.INFO, this, methodName);

        runSVCInfo("lsportfc", 1, "lsportfc", "Properties", "fcport", out, null);
        runSVCInfo("lsportip", 1, "lsportip", "Properties", "ipport", out, null, true);

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    @Override
    protected void getHosts(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
        final String methodName = "getHosts(PrintWriter)";
        cTraceLogger.entry(Level.INFO, this, methodName);
       
        // The parent's host data is written first, so the iSCSI authentication records follow it
        // in the same output.
        super.getHosts(out);
        
        appendSVCInfo(out, "lsiscsiauth", null, "PropertyList", "iscsiauth");
        
        cTraceLogger.exit(Level.INFO, this, methodName);
    }

}
