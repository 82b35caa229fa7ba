package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.TResDevice;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TStatDisk;
import com.syrerio.itsrm.TStorm.repository.TStatDiskHist;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.RequestHandler;
import java.sql.Connection;

public class ProbeResultsHndlr implements RequestHandler {
    private Connection dbc;         //DB connection
    private Settings settings;
    private Computer computer;
    private TResDevice devAccessor;
    private TResShare shAccessor;
    private Share shareBuffer = new Share();
    private long probeTime;
    private Share missingDeviceList;
    private boolean isDelete;

    private void saveDevices() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveDevices", "");

        // OS type 10 is a NetApp filer
        if (computer.cmpOSType == 10) {
        	devAccessor.saveNetAppDevices(computer.cmpDevice, computer.cmpSerialNumber);
        } else {
        	devAccessor.saveDevices(computer.cmpDevice, computer.cmpID);
        }
        TResShare shareAccessor = new TResShare(dbc);
        try {
            shareAccessor.prepSave();
            shareAccessor.prepSelectExpiredShare();
            devAccessor.prepBumpUseCount();
            Device dev;
            boolean deviceIsNew, shareWasExpired;

            // Resource type 10 is also the type that getMissingDevices uses when it looks up
            // removed resources; these fields stay the same for every share in the loop below.
            shareBuffer.shResourceType = 10;
            shareBuffer.shComputerID = computer.cmpID;
            shareBuffer.shScanTime = probeTime;
            shareBuffer.shRemovedTime = 0;
            shareBuffer.shPath = " ";

            //update the share table
            for (dev = computer.cmpDevice; dev != null; dev = dev.devNext) {
                shareBuffer.shResource = dev;
                shareBuffer.shResourceID = dev.devID;
                // Flag bit 4 marks a device as newly seen; saveShare may report the share as new
                // on its own, and that result replaces the flag-based value.
                deviceIsNew = (dev.devFlags & 4) != 0;
                shareWasExpired = shareAccessor.isShareExpired(shareBuffer);

                deviceIsNew = shareAccessor.saveShare(shareBuffer, deviceIsNew);

                // A new share or one revived after expiry adds one use to the device and sets the
                // new flag, so the use count tracks the number of computers that see it.
                if (deviceIsNew || shareWasExpired) {
                    dev.devFlags |= 4;
                    devAccessor.bumpUseCount(dev, 1);
                }
                // Each share is committed separately, so shares already saved stay saved if a
                // later device in the list fails.
                shareAccessor.commit();
            }
        } finally {
            shareAccessor.closeSave();
            shareAccessor.closeSelectExpiredShare();
            devAccessor.closeUpdate();
        }
        TStatDiskHist dhAccessor = new TStatDiskHist(dbc);
        // NetApp filers skip the daily history here; saveNetAppDailyHist writes it with the NetApp
        // flag set to true.
        if (computer.cmpOSType != 10) {
          dhAccessor.saveDailyHist(settings, computer.cmpDevice, probeTime,false);
    	}

        // This must run after the devices are saved, since the chunk disk IDs are copied from the
        // device IDs those saves assign.
        propagateDeviceIDs();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveDevices");
    }

    private void saveNetAppDailyHist() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveNetAppDailyHist", "");

        TStatDiskHist dhAccessor = new TStatDiskHist(dbc);
        dhAccessor.saveDailyHist(settings, computer.cmpDevice, probeTime,true);


        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveNetAppDailyHist", "");

    }

    private void getMissingDevices() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getMissingDevices", "");

        TStatDisk accessor = new TStatDisk(dbc);
        //get the missing devices
           Share missingSharedDeviceList = shAccessor.getRemovedSharedResourcesNotVisibleOnAnyComputer(computer.cmpID, (short) 10, probeTime);
        missingDeviceList = shAccessor.getRemovedResources(computer.cmpID, (short) 10, probeTime);

        // When both lists are null, no statements are prepared and nothing is committed.
        if(missingSharedDeviceList != null || missingDeviceList!= null) {
        try {
            //create necessary Statements
            accessor.prepUpdateVolGroupID();
            devAccessor.prepGetDevByID(false);
            devAccessor.prepUpdateConsolidatedStatus();

          //retrieve the full info on the missing devices
            for (Share sh = missingDeviceList; sh != null; sh = sh.shNext) {
                sh.shResource = devAccessor.getDevByID(sh.shResourceID);
            }

            for (Share sh = missingSharedDeviceList; sh != null; sh = sh.shNext) {
                sh.shResource = devAccessor.getDevByID(sh.shResourceID);
            		// A shared device that is not visible on any computer loses its volume group
            		// (set to -1); its consolidated status becomes 3 unless an ONTAP storage
            		// subsystem already knows the disk.
            		accessor.updateVolGroupID(sh.shResourceID, -1);
            		Device dev = (Device) sh.shResource;
	                 if(dev != null && dbc != null){
	                 	if(!hasNetAppSMIS_Agent(dev, dbc)) {
	                 		devAccessor.updateConsolidatedStatus(sh.shResourceID, 3);
		                 }
	                 }

            }
            devAccessor.commit();

        } finally {
            devAccessor.closeUpdate();
            devAccessor.closeSelect();
            accessor.closeUpdate();
        }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getMissingDevices");
    }

    private void propagateDeviceIDs() {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "propagateDeviceIDs", "");

        for (Device dev = computer.cmpDevice; dev != null; dev = dev.devNext)
            if (dev.isFixedDisk()) {
                Disk dsk = (Disk) dev;
                for (Chunk chk = dsk.dskChunk; chk != null; chk = chk.chkNextOnDisk)
                  chk.chkDiskID = dsk.devID;
            }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "propagateDeviceIDs");

    }

    private void removeObsoleteDevices() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "removeObsoleteDevices", "");

        if(missingDeviceList == null) {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeObsoleteDevices");
            return;
        }

        // seKeepRemovedDev is in days; 86400000 ms is one day, so a setting of 30 gives 2592000000
        // ms. The int is widened to long before multiplying so large day counts do not overflow.
        final long removeMillis = ((long) settings.seKeepRemovedDev) * 86400000L;
        final long removeTime = probeTime - removeMillis;

        Share removeShList = null, flagShList = null, shList = null;


        //go through the list of missing devices
        //we will either flag them as removed, remove them, or leave as is
        while (missingDeviceList != null) {
            // Each share is unlinked from the missing list and pushed onto the front of one of
            // three lists, so every list comes out in reverse order and shNext is rewritten; the
            // original chain must not be walked after this loop.
            Share sh = missingDeviceList;
            missingDeviceList = sh.shNext;
            // A removed time of one day or less since the epoch is treated as never set (e.g. 0),
            // so the device is stamped as removed at this probe; this is what makes the "just
            // removed" branch below match.
            if (sh.shRemovedTime <= 86400000L)
                sh.shRemovedTime = probeTime;
            // Removal wins over flagging: a device with no repository record, one gone longer than
            // the keep period, or any device when isDelete is set is removed, even if it only
            // disappeared in this probe.
            if (sh.shResource == null                //device not found in TStat repository
                || sh.shRemovedTime < removeTime     //device was removed long ago
                || isDelete) {

                sh.shNext = removeShList;
                removeShList = sh;
            } else
            if (sh.shRemovedTime == probeTime) {    //just removed device
                sh.shNext = flagShList;
                flagShList = sh;
            } else {                                //previously flagged device
                sh.shNext = shList;                 //re-use as is
                shList = sh;
            }
        }
        if (flagShList != null)
            flagMissingResources(flagShList);
        if (removeShList != null)
            removeDevices(removeShList);

        //only the newly flagged shares stay in the missing device list
        missingDeviceList = flagShList;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeObsoleteDevices");
    }

    /**
     * Appends list b to the end of list a in place and returns the head; either list may be null.
     * This walks a to its tail, so a must not be circular.
     */
    private Share concatLists(Share a, Share b) {
        if (TraceLogger.enableTrace)
            TraceLogger.entryChain(ProbeResultsHndlr.class.getName(), "concatLists",
                new String[] {"a", "b"}, new Object[] {a, b});

        if (a == null) {
            if (TraceLogger.enableTrace)
                TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", b);
            return b;
        }
        if (b == null) {
            if (TraceLogger.enableTrace)
                TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", a);
            return a;
        }
        Share tail;
        for (tail = a; tail.shNext != null; tail = tail.shNext)
            continue;
        tail.shNext = b;

        if (TraceLogger.enableTrace)
            TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", a);
        return a;

    }// end of concatLists

    private void flagMissingResources(Share shList)
    throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entryChain(ProbeResultsHndlr.class.getName(),
                "flagMissingResources", new String[] {"shList"}, new Object[] {shList});

        // The update statement is prepared and closed around the loop with no finally, so it stays
        // open if updateShare throws.
        shAccessor.prepUpdate();
        Share sh;

        for (sh = shList; sh != null; sh = sh.shNext) {
            shAccessor.updateShare(sh);
        }
        shAccessor.closeUpdate();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "flagMissingResources");
    }

    private void removeDevices(Share shList) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entryChain(ProbeResultsHndlr.class.getName(),
                "removeDevices", new String[] {"shList"}, new Object[] {shList});

        Device removeList = null;
        Share sh;
        Device dev;

        //The shList array only contains the shares for
        //devices that are no longer visible on this computer

        //It may still be visible on another computer.  In this case
        //we only remove the share.

        //create the removeList.  It will contain devices that
        //will get removed from the tree.
        for (sh = shList; sh != null; sh = sh.shNext) {
            if (sh.shResource != null) {
              dev = (Device)sh.shResource;

              // A disk known through an ONTAP storage subsystem is never deleted here. When dbc is
              // null that check is skipped, and the device can still be deleted.
              if(dev != null && (dbc == null || !hasNetAppSMIS_Agent(dev, dbc))){

                //move the device to remove list
                  if (dev.devUseCount <= 1) {
                    dev.devNext = removeList;
                    removeList = dev;
                  }
              }
            }
        }
        if (removeList != null)
          devAccessor.deleteDevices(removeList);

        //now, remove the shares
        try {
            shAccessor.prepDelete();
            devAccessor.prepBumpUseCount();
            for (sh = shList; sh != null; sh = sh.shNext) {
                if (sh.shResource != null) {
                    dev = (Device) sh.shResource;
                    // Devices still used elsewhere lose one use; this is the reverse of the
                    // increment in saveDevices. The share is deleted in every case.
                    if (dev.devUseCount > 1) {
                        devAccessor.bumpUseCount(dev, -1);
                    }
                }
                shAccessor.deleteShare(sh);
            }
        } finally {
            shAccessor.closeDelete();
            devAccessor.closeUpdate();
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeDevices");
    }

    // true when a NetApp disk belongs to a known ONTAP storage subsystem
    private boolean hasNetAppSMIS_Agent(Device dev,Connection dbc) throws GeneralException {
    boolean result = false;

	 // Only NetApp or Network Appliance disks that are not LUNs and that carry a subsystem serial
	 // number are checked; every other device returns false without a database lookup.
	 if(("NETWORK APPLIANCE".equalsIgnoreCase(dev.devManufacturer) || "NETAPP".equalsIgnoreCase(dev.devManufacturer)) &&
	   !"LUN".equals(dev.devModel) && dev.devSubsystemSerialNumber != null) {
	     String ss_serialNo = "ONTAP:" + dev.devSubsystemSerialNumber;
	     TResDiskArray storageSubSystem = new TResDiskArray(dbc);
	     int ssID = storageSubSystem.getStorageSubsystem(ss_serialNo);

	     // -1 means no storage subsystem has the serial number with the "ONTAP:" prefix, so the
	     // disk cannot belong to one.
	     if (ssID != -1) {
		 	TResDevice deviceAccessor = new TResDevice(dbc);
			result = deviceAccessor.isStorageSubsystemDisk(dev.devID);
	     }
	 }
	 return result;
    }

    // looks up the ID of the ONTAP storage subsystem with the given serial number
    private int getSS_ID(String SSN,Connection dbc) throws GeneralException {

	 TResDiskArray storageSubSystem = new TResDiskArray(dbc);
	 int result = storageSubSystem.getStorageSubsystem("ONTAP:"+SSN);
	 return result;
    }

}// end of class ProbeResultsHndlr
