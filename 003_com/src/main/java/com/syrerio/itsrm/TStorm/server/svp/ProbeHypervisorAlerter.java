package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;

//****************************************************************************
// class:    ProbeHypervisorAlerter
//
// Function: Generate alerts for hypervisor events.  Clear alerts if the 
//           appropriate conditions no longer exist.
//****************************************************************************
public class ProbeHypervisorAlerter extends ProbeAlerter {
	
	// Constructor 
	public ProbeHypervisorAlerter(Connection conn, Computer oldComputer, Computer newComputer,
			Share oldMissingDeviceList,	Share newMissingFSList) {
		
		// The old and new computer and missing-device data are kept by the parent class.
		super(conn, oldComputer, newComputer, oldMissingDeviceList, newMissingFSList);
	}

	//************************************************************************
    // Function: checkFreeSpace
    //
    // Input:    Filesystem object
    //
    // Output:   None
    // 
    // Function: Check a filesystem to see if it has crossed the free space 
    //           alert's threshold. 
    //************************************************************************

    @Override
    protected void checkFreeSpace(Filesystem fs) {
	    // Tracing
	    if (TraceLogger.enableTrace) {
          String[] divNames = {"fs"};
          Object[] args = {fs};
          TraceLogger.entry (ProbeHypervisorAlerter.class.getName(),
        	       "checkFreeSpace", divNames, args);
	    }

	    // Determine how much free space is needed to clear the alert (bytes)
        long threshold = 0;
        // Threshold type 2 is a percent of capacity, e.g. 10 on a 500 000 byte filesystem gives 50
        // 000 bytes; otherwise the threshold value is doubled, e.g. 4096 gives 8192.
        if (alertDef.aldThresholdType == 2)
	         threshold = (long)((double)fs.fsCapacity *
                alertDef.aldThresholdValue / (double)100);
        else
             threshold = (long)alertDef.aldThresholdValue *
	               (long)2;

        // If free space is less than the threshold then send 
        // a free space alert.
        if (fs.fsFreeSpace < threshold) {
           // Parameters are reset before each alert so nothing from an earlier filesystem is
           // carried over.
           initParms();
           setHostName();
           // If the threshold specified for the free space alert was a percent
           // then mark the threshold as a percent else mark it as bytes.
           if (alertDef.aldThresholdType == 2)
              setNumParm(2, alertDef.aldThresholdValue, "%");
           else
              setByteSizeParm(2, threshold);
           setByteSizeParm(3, fs.fsFreeSpace);
           // Free space as a percent of capacity, e.g. 50 000 of 500 000 gives 10.0; a zero
           // capacity yields infinity or NaN rather than an exception.
           double pPct = ((double)(fs.fsFreeSpace * 100L))/
               ((double)fs.fsCapacity);
           setNumParm(5, pPct, "%");
           alertParms[1] = fs.fsMountPoint;

           alertParms[11] = "filesystem";
           setParmFromMsg(10, "ALR1064M");
           // The free space is narrowed to int for the alert, so values above about 2 GB wrap.
           genAlert(fs.fsID, (short)3,
        		   10, (int)fs.fsFreeSpace, -1, 
                   alertParms[1], TPCEvent.AlertTopLevelType.HYPERVISOR, computerID, TPCEvent.AlertCat.HYPERVISOR);
        }
        else
          clearAlert(fs.fsID, (short)3);

        // Tracing
	    if (TraceLogger.enableTrace)
	       TraceLogger.exit(ProbeHypervisorAlerter.class.getName(), "checkFreeSpace");
	}	
}
