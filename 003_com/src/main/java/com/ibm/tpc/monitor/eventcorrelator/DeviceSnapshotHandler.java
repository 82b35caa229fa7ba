/*
 * Takes snapshots of high-level storage devices on request. doSnapshot takes "type:key" strings
 * and asks needSnapshot whether the performance manager votes for a snapshot of each device. For
 * each device that wins the vote it calls SnapshotService.createSnapshot, and on a zero return
 * code it publishes a SnapshotTakenEvent through the factory given to the constructor. Each device
 * type is mapped to one number for the vote and to another for the snapshot call, and the two
 * mappings differ: host is 3 for the vote and 4 for the snapshot.
 */
package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.infrastructure.history.snapshot.SnapshotService;
import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.ibm.tpc.monitor.eventcorrelator.data.SnapshotTakenEvent;
import com.ibm.tpc.perf.base.PmControl;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Iterator;
import java.util.Vector;

public class DeviceSnapshotHandler
{
    private final static String COPYRIGHT =
    "Licensed Materials - Property of IBM\n" + 
    "5608-TC1\n" +
    "(C)Copyright IBM Corp. 2000, 2003 All Rights Reserved.\n" + 
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static ILogger msgLogger = LogConstants.msgLogger;
    private static ILogger traceLogger = LogConstants.traceLogger;
    
    static final String className = DeviceSnapshotHandler.class.getName();
    
    /**
     * Receives the SnapshotTakenEvents published by doSnapshot; it is set once, by the
     * constructor.
     */
    private EventCorrelatorFactory monitorService = null;
    
    public 
    DeviceSnapshotHandler(EventCorrelatorFactory eventMonitor) 
    {
        this.monitorService = eventMonitor;
    }

    public boolean 
    needSnapshot(String deviceType, String deviceId)
    {
        String methodName = "needSnapshot";
        boolean bool = false;
        
        if (traceLogger.isLogging()) traceLogger.entry(
        		IRecordType.TYPE_ENTRY, className, methodName,
        		(deviceType + deviceId)
        );
        
        // Any exception here, including a null type or a non-numeric id such as "abc" failing
        // parseInt, is logged as a warning and leaves the answer false.
        try {
            // Only these three types are put to the vote; any other type, such as "fabric" or
            // "cimom", gets false without calling PmControl.
            if (deviceType.equals("switch") || 
        	    deviceType.equals("subsystem") ||
        	    deviceType.equals("host")) {
        	short devCat = determineDevCat(deviceType);
        	int devKey   = Integer.parseInt(deviceId);
        	bool = PmControl.voteForSnapshot(devCat, devKey);
            }
        } catch (Exception ep) {
            traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
        	    "VoteForSnapshot not found device=" + deviceType + deviceId
        	);
        }
        
        if (traceLogger.isLogging()) traceLogger.exit(
        		IRecordType.TYPE_EXIT, className, methodName,
        		(bool ? "Yes" : "No")
        );
        return (bool);
    }
    
    // Maps a device type to the performance manager's snapshot device category.
    private short determineDevCat(String deviceType) {
        // An unmatched type gives -1, though needSnapshot only calls this for the three types it
        // has already matched.
        short devCat = -1;
        
        if (deviceType.equals("switch")) {
            devCat = 2;
        } else if (deviceType.equals("subsystem")) {
            devCat = 1;
        } else if (deviceType.equals("host")) {
            devCat = 3;
        }

        return (devCat);
    }

    public void 
    doSnapshot(Vector highLevelDevices) throws Exception
    {
        String methodName = "doSnapshot";
        if (traceLogger.isLogging()) traceLogger.entry(
        	IRecordType.TYPE_ENTRY, className, methodName
        );
        
        Iterator entities = highLevelDevices.iterator();
        if (entities == null) throw new Exception("Device collection is empty");

        // An empty vector skips the loop, so only the trace entry and exit are written.
        while (entities.hasNext()) {
            String entity = (String) entities.next();
            // Splits at the first colon: "switch:42" gives class "switch" and key "42". An entry
            // with no colon makes substring throw, which ends the whole call with that exception
            // and skips the remaining devices.
            int index = entity.indexOf(':');
            String entityClass = entity.substring(0, index);
            String entityKey   = entity.substring(index+1);
            
            if (needSnapshot(entityClass, entityKey)) {
                // Stays -1 if parseInt or createSnapshot throws, so that device is logged as
                // failed and no event is published for it.
                int rc = -1;
                try {
                    int snapshotDevId   = Integer.parseInt(entityKey);
                    int snapshotDevType = determineSnapshotDevType(entityClass);
                    rc = SnapshotService.createSnapshot(snapshotDevId, snapshotDevType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                // Only a return code of 0 counts as success; any other code, including the -1 left
                // by an exception, is logged as a failure.
                if (rc == 0) {
                    traceLogger.text(IRecordType.TYPE_WARN, this, methodName,
                	    "Snapshot success for " + entity
                	);
                    monitorService.publish(new SnapshotTakenEvent(entityClass, entityKey));
                } else {
                    traceLogger.text(IRecordType.TYPE_WARN, this, methodName,
                	    "Snapshot failed for " + entity
                	);
                }
            }
        }
        
        if (traceLogger.isLogging()) traceLogger.exit(
        	IRecordType.TYPE_EXIT, className, methodName
        );
    }
    
    // Maps a device type to the snapshot service's device type.
    private int determineSnapshotDevType(String deviceType) {
        // A type not listed here keeps -1, and that value is passed to createSnapshot as is.
        int devType = -1;
        
        if (deviceType.equals("fabric")) {
            devType = 5;
        }
        if (deviceType.equals("subsystem")) {
            devType = 1;
        }
        if (deviceType.equals("switch")) {
            devType = 2;
        }
        if (deviceType.equals("host")) {
            devType = 4;
        }
        if (deviceType.equals("cimom")) {
            devType = 3;
        }
        
        return (devType);
    }
}
