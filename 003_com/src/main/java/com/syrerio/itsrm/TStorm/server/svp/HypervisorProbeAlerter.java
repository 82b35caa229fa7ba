package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.TResDevAccess;
import com.syrerio.itsrm.TStorm.repository.TResDevice;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.repository.TStatDiskHist;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.sql.Connection;

/**
 * Collects hypervisor state before and after a probe, works out which devices, filesystems,
 * logical disks and device accesses appeared, vanished or changed, and hands the results per
 * hypervisor to a ProbeHypervisorAlerter.
 */
public class HypervisorProbeAlerter {
	private static final String className = HypervisorProbeAlerter.class.getName();
	// ms in a day
	private static final long MILLIS_PER_DAY = 86400000;
	
	private Connection dbc;
	
	// shared variables
	int[] hypervisorIDs;
	private long probeTime;
	
	// DB accessors
	private TResDevice devAccessor;
	private TStatComputer cmpAccessor;
	private TResShare shAccessor;
	private TResFS fsAccessor;
	private TStatDiskHist diskHistoryAccessor;
	private TResDevAccess daAccessor;
	
	// probe times data
	private Computer[] beforeProbeHypervisorData;
	private Computer[] afterProbeHypervisorData;
	
	// device access changes
	private DevAccess addedDAList = null;
	private DevAccess removedDAList = null;
	private DevAccess updatedDAList = null;
	private DevAccess prevUpdatedDAList = null;
	
	public HypervisorProbeAlerter(Connection dbc, int[] hypervisorIDs,
			long probeTime) {
		this.dbc = dbc;
		this.hypervisorIDs = hypervisorIDs;
		this.probeTime = probeTime;
		
		cmpAccessor = new TStatComputer(dbc);
		devAccessor = new TResDevice(dbc);
		fsAccessor = new TResFS(dbc);
		shAccessor = new TResShare(dbc);
		diskHistoryAccessor = new TStatDiskHist(dbc);
		daAccessor = new TResDevAccess(dbc);
	
	}
	
	/**
	 * Must be called before the probe runs, and getAfterProbeData after it; alert does nothing
	 * unless both snapshots exist.
	 */
	public void getBeforeProbeData() throws GeneralException {
		beforeProbeHypervisorData = this.getHypervisorsData();
	}
	
	public void getAfterProbeData() throws GeneralException {
		afterProbeHypervisorData = this.getHypervisorsData();
	}
	
	public void alert() throws GeneralException, StorageException {
		final String methodName = "alert";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "");
		}
		
		// Without both snapshots there is nothing to compare, so no alerts are raised.
		if (beforeProbeHypervisorData == null || afterProbeHypervisorData == null) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(className, methodName);
			}
			return;
		}
		
		TStormSettings settingsAccessor = new TStormSettings(dbc);
		Settings settings = settingsAccessor.getSettings();
		
		// Index i lines up hypervisorIDs with both snapshot arrays, since both are built from
		// hypervisorIDs in the same order.
		for (int i = 0; i < hypervisorIDs.length; i++) {
			// compute the lists of missing resources before the alerter is used
			
			Share missingDeviceList = getMissingDeviceList(settings, hypervisorIDs[i]);
			Share missingFSList = getMissingFilesystemList(settings, hypervisorIDs[i]);
			
			// compare before and after
			this.markNewDisksAndUpdateDiskHistory(i);
			this.markNewFilesystemsAndLogicalDisks(i);
			if (beforeProbeHypervisorData[i] != null && 
					afterProbeHypervisorData[i] != null) {
				// The DA lists are fields, so they are cleared before each hypervisor is compared.
				addedDAList = null;
				removedDAList = null;
				updatedDAList = null;
				prevUpdatedDAList = null;
				this.compareDevAccessByCtrlID(afterProbeHypervisorData[i].cmpDevAccess, beforeProbeHypervisorData[i].cmpDevAccess);
			}
			
			if (beforeProbeHypervisorData[i] != null && 
					afterProbeHypervisorData[i] != null) {
				ProbeAlerter alerter = new ProbeHypervisorAlerter(dbc, beforeProbeHypervisorData[i], afterProbeHypervisorData[i], missingDeviceList, missingFSList);
				alerter.setMissingDAList(removedDAList);
				alerter.setDiscoveredDAList(addedDAList);
				alerter.setRediscoveredDAList(updatedDAList);
				alerter.setPreviousDAList(prevUpdatedDAList);
				alerter.alert();
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName);
		}
	}

	/**
	 * Wraps each filesystem in its own LogicalDisk and links them in reverse order of the
	 * filesystem list; each filesystem is unlinked from its neighbours so that it is reached only
	 * through its logical disk.
	 */
	private LogicalDisk getFilesystemsInLogicalDisks(int hypervisorID) throws GeneralException {
		final String methodName = "getFilesystemsInLogicalDisks";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName,
					new String[] { "hypervisorID" },
					new Object[] { new Integer(hypervisorID) });
		}
	
		Filesystem fs = fsAccessor.getByComputerID(hypervisorID);
		if (fs == null) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(className, methodName, null);
			}
			return null;
		}
	
		LogicalDisk ld = null;
		while (fs != null) {
			LogicalDisk tempLD = new LogicalDisk();
			tempLD.ldID = fs.fsLogicalDiskID;
			tempLD.ldFilesystem = fs;
			fs.fsLogicalDisk = tempLD;
			tempLD.ldNext = ld;
			ld = tempLD;
	
			// The next filesystem has to be read before fsNext is cleared, or the rest of the list
			// is lost.
			Filesystem nextFS = fs.fsNext;
			fs.fsNext = null;
			fs = nextFS;
		}
	
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, ld);
		}
		return ld;
	}

	private Computer[] getHypervisorsData() throws GeneralException {
		final String methodName = "getHypervisorsData";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "");
		}
		
		if (hypervisorIDs == null) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(className, methodName);
			}
			return null;
		}
		
		Computer[] hypervisorsData = new Computer[hypervisorIDs.length];
		
		for (int i=0; i<hypervisorIDs.length; i++) {
			hypervisorsData[i] = new Computer();
			hypervisorsData[i].cmpID = hypervisorIDs[i];
			// A hypervisor whose stats cannot be read gets a null slot, which later steps skip.
			if (!cmpAccessor.getComputerStats(hypervisorsData[i], new MutableBoolean(false)))
				hypervisorsData[i] = null;
			else {
				// -1 selects devices of any type
				hypervisorsData[i].cmpDevice = devAccessor.getDevByCmp(hypervisorIDs[i], (short) -1);
				diskHistoryAccessor.getDisksGrownDefects(hypervisorsData[i].cmpDevice);
				hypervisorsData[i].cmpLogicalDisk = this.getFilesystemsInLogicalDisks(hypervisorIDs[i]);
				daAccessor.prepSelectByHyp();
				// prepSelectByHyp is called again for each hypervisor, right before each
				// getDevAccess call.
				hypervisorsData[i].cmpDevAccess = daAccessor.getDevAccess(hypervisorsData[i].cmpID); 
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, hypervisorsData);
		}
		return hypervisorsData;
	}


	
	/**
	 * This method finds all devices of the given hypervisor that were marked
	 * removed at the probe time and returns a list of those devices.
	 * 
	 * @param settings
	 * @param hypervisorID
	 * @return
	 * @throws GeneralException
	 */
	private Share getMissingDeviceList(Settings settings, int hypervisorID)
			throws GeneralException {
		final String methodName = "getMissingDeviceList";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "");
		}

		Share allMissingDeviceList = shAccessor.getRemovedResourcesBeforeTime(
				hypervisorID, (short) 10, probeTime);

		devAccessor.prepGetDevByID(false);
		Share sh = allMissingDeviceList;
		while (sh != null) {
			sh.shResource = devAccessor.getDevByID(sh.shResourceID);
			sh = sh.shNext;
		}
		devAccessor.closeSelect();

		// removeMillis and removeTime are computed but not used to filter the list.
		long removeMillis = settings.seKeepRemovedDev * MILLIS_PER_DAY;
		long removeTime = probeTime - removeMillis;
		Share missingDeviceList = null;
		while (allMissingDeviceList != null) {
			sh = allMissingDeviceList;
			allMissingDeviceList = sh.shNext;
			// A removal time of at most one day after the epoch is treated as unset and taken to
			// be the probe time, so the entry counts as removed by this probe.
			if (sh.shRemovedTime <= MILLIS_PER_DAY)
				sh.shRemovedTime = probeTime;
			// Only devices that still resolve and were removed at exactly this probe time are
			// kept; the list is rebuilt in reverse order.
			if (sh.shResource != null && sh.shRemovedTime == probeTime) {
				sh.shNext = missingDeviceList;
				missingDeviceList = sh;
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, missingDeviceList);
		}
		return missingDeviceList;
	}

	private void markNewDisksAndUpdateDiskHistory(int hypervisorIndex) {
		if (beforeProbeHypervisorData == null || afterProbeHypervisorData == null)
			return;
		if (beforeProbeHypervisorData[hypervisorIndex] == null || afterProbeHypervisorData[hypervisorIndex] == null)
			return;
	
		//for each device (disks only) in the new probe 
		Device dev = afterProbeHypervisorData[hypervisorIndex].cmpDevice;
		while (dev != null) {
			// reset the flag
			boolean isNew = true;
			// search through the previous probe's devices
			// for a disk with the same device ID
			Device beforeDev = beforeProbeHypervisorData[hypervisorIndex].cmpDevice;
			while (beforeDev != null && isNew) {
				if (beforeDev.devID == dev.devID) {
					isNew = false;
					// update the disk history with this value
					if (dev instanceof Disk && beforeDev instanceof Disk)
						((Disk) dev).dskHistory.dkhOldGrownDefects = ((Disk) beforeDev).dskHistory.dkhGrownDefects;
				}
				beforeDev = beforeDev.devNext;
			}
			// if the disk was not found in the prior probe, we know it's new so we update the flag value
			if (isNew)
			{
				// 4 marks a new device
				dev.devFlags |= 4;
				// and we update the disk history so we don't get a false increase when writing to the db.
				if (dev instanceof Disk)
					((Disk) dev).dskHistory.dkhOldGrownDefects = Integer.MAX_VALUE;
			}
			// move to the next new device
			dev = dev.devNext;
		}
	
	}

	private void markNewFilesystemsAndLogicalDisks(int hypervisorIndex) {
		if (beforeProbeHypervisorData == null || afterProbeHypervisorData == null)
			return;
		if (beforeProbeHypervisorData[hypervisorIndex] == null || afterProbeHypervisorData[hypervisorIndex] == null)
			return;
	
		//cycle through the filesystems found on the after probe node
		LogicalDisk ldisk = afterProbeHypervisorData[hypervisorIndex].cmpLogicalDisk;
		while (ldisk != null) {
			boolean isFSNew = true;
			boolean isLDNew = true;
			// search the previous probe's filesystem (and logical disks) to see
			// if it can be found
			LogicalDisk beforeLDisk = beforeProbeHypervisorData[hypervisorIndex].cmpLogicalDisk;
			// The whole earlier list is scanned without stopping early, because the filesystem
			// match and the logical-disk match can come from different entries.
			while (beforeLDisk != null) {
				if (beforeLDisk.ldFilesystem.fsID == ldisk.ldFilesystem.fsID)
					isFSNew = false;
				if (beforeLDisk.ldID == ldisk.ldID)
					isLDNew = false;
				beforeLDisk = beforeLDisk.ldNext;
			}
			// if the filesystem (and disk space) were not found in the
			// previous probe, we know they are new
			// so we update the flag values
			if (isFSNew)
				ldisk.ldFilesystem.fsNewFilesystem = true;
			if (isLDNew)
				ldisk.ldNewLogicalDisk = true;
			ldisk = ldisk.ldNext;
		}
	
	}

	/*
	 * This method finds all filesystems of the given hypervisor that were
	 * marked removed at the probe time and returns a list of them.
	 */
	private Share getMissingFilesystemList(Settings settings, int hypervisorID)
			throws GeneralException {
		final String methodName = "getMissingFilesystemList";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "");
		}

		long removeMillis = settings.seKeepRemovedFS * MILLIS_PER_DAY;
		long removeTime = probeTime - removeMillis;

		Share missingFSList = null;
		Share shList = shAccessor.getRemovedResourcesBeforeTime(hypervisorID,
				(short) 3, probeTime);
		if (shList == null) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(className, methodName);
			}
			return null;
		}
		fsAccessor.prepSelectByID();
		Share sh = shList;
		while (sh != null) {
			sh.shResource = fsAccessor.getByID(sh.shResourceID);
			sh = sh.shNext;
		}
		fsAccessor.closeSelect();
		while (shList != null) {
			sh = shList;
			shList = sh.shNext;
			// A removal time at or below one day is treated as unset and taken to be the probe
			// time, the same rule as for devices.
			if (sh.shRemovedTime <= MILLIS_PER_DAY)
				sh.shRemovedTime = probeTime;
			if (sh.shResource != null && sh.shRemovedTime == probeTime) {
				sh.shNext = missingFSList;
				missingFSList = sh;
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName);
		}
		return missingFSList;
	}

	/*---------------------------------------------------------------------
	 * Method:	compareDevAccessByCtrlID
	 * 	compare the devAccess before and after probing to identify removed,
	 * updated, or added. 
	 * 
	 *---------------------------------------------------------------------*/
	private void compareDevAccessByCtrlID(DevAccess da, DevAccess oldDA) {
		final String methodName = "compareDevAccessByCtrlID";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "");
		}
		
		// Works as a merge of two lists grouped by controller ID. A larger controller ID is taken
		// as missing from the other list, so both inputs are expected in descending controller
		// order. -1 stands for an exhausted list.
		while (da != null || oldDA != null) {
			// First we need to group devAccesses by controller.  We can do 
			// that by just checking the daControllerIDs of the first device, in
			// each list, and then collecting everything with the same daControllerID.
			
			// An exhausted list is given the controller ID -1.
			int ctrlID = da != null ? da.daControllerID : -1; 
			int ctrlIDOld = oldDA != null ? oldDA.daControllerID : -1;
			
			DevAccess ctrlDAList = null;
			DevAccess ctrlOldDAList = null;
			
			// The controllers match, so each group is collected and compared target by target.
			if (ctrlID == ctrlIDOld && ctrlID != -1 && ctrlIDOld != -1) {
				// Assemble device access lists to compare
				
				// First, new list
				while (da != null && da.daControllerID == ctrlID) {
					DevAccess nextDA = da.daNextDevice;
					// Clones are collected, so later relinking through daNextDevice leaves the
					// snapshot lists unchanged. addToList may change the order of entries.
					ctrlDAList = DevAccess.addToList(DevAccess.cloneDevAccess(da),ctrlDAList);
					da = nextDA;
				}
				
				// Next, old list
				while (oldDA != null && oldDA.daControllerID == ctrlIDOld) {
					DevAccess nextDA = oldDA.daNextDevice;
					ctrlOldDAList = DevAccess.addToList(DevAccess.cloneDevAccess(oldDA),ctrlOldDAList);
					oldDA = nextDA;
				}
				compareDevAccessByTargetLun(ctrlDAList, ctrlOldDAList);
			} else if (ctrlID > ctrlIDOld) {
				// Assemble new list
				while (da != null && da.daControllerID == ctrlID) {
					DevAccess nextDA = da.daNextDevice;
					ctrlDAList = DevAccess.addToList(DevAccess.cloneDevAccess(da),ctrlDAList);
					da = nextDA;
				}
				compareDevAccessByTargetLun(ctrlDAList, null);
			} else {
				// Assemble old list
				while (oldDA != null && oldDA.daControllerID == ctrlIDOld) {
					DevAccess nextDA = oldDA.daNextDevice;
					ctrlOldDAList = DevAccess.addToList(DevAccess.cloneDevAccess(oldDA),ctrlOldDAList);
					oldDA = nextDA;
				}
				compareDevAccessByTargetLun(null, ctrlOldDAList);
			}
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName);
		}
	}

	/*---------------------------------------------------------------------
	 * Method:	compareDevAccessByTargetLun
	 * 	compare the devAccess before and after probing of a single  
	 * controller identifies removed, changed, or added devices.
	 * 
	 *---------------------------------------------------------------------*/
	private void compareDevAccessByTargetLun(DevAccess da, DevAccess oldDA) {
		final String methodName = "compareDevAccessByTargetLun";
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "");
		}
		
		// Another merge, ordered by ascending target and then LUN; the per-controller lists are
		// expected to come out of addToList in that order.
		while (da != null && oldDA != null) {
			int newDATarget = da.daNewTarget;
			int newDALUN = da.daNewLUN;
			int oldDATarget = oldDA.daNewTarget;
			int oldDALUN = oldDA.daNewLUN;
			
			if ((newDATarget < oldDATarget) || ((newDATarget == oldDATarget) && (newDALUN < oldDALUN))) {
				// The new entry sorts before the old one, so it has no
				// counterpart in the old list: it was added.
				
				DevAccess nextDA = da.daNextDevice;
				addedDAList = DevAccess.addToList(da,addedDAList);
				da = nextDA;
			} else if ((newDATarget > oldDATarget) || ((newDATarget == oldDATarget) && (newDALUN > oldDALUN)))  {
				// The old entry sorts before the new one, so it has no
				// counterpart in the new list: it was removed.
				
				DevAccess nextDA = oldDA.daNextDevice;
				removedDAList = DevAccess.addToList(oldDA,removedDAList);
				oldDA = nextDA;
				
			} else {
				// Same target and LUN in both lists; record it as updated
				// if the entries differ.
				
				DevAccess nextDA = da.daNextDevice;
				boolean sameParams;
				// Entries with the same target and LUN that compare equal are ignored; only
				// differences are recorded, with a clone of the earlier state kept alongside.
				sameParams = da.equals(oldDA);
				
				if (!sameParams) {
					prevUpdatedDAList = DevAccess.addToList(DevAccess.cloneDevAccess(oldDA), prevUpdatedDAList);
					updatedDAList = DevAccess.addToList(da, updatedDAList);
				}
				
				da = nextDA;
				oldDA = oldDA.daNextDevice;
			}
		}
		/* Entries still left in "da" were added and entries still left in
		 * "oldDA" were removed; append them to the respective lists.
		 */
		
		addedDAList = DevAccess.concatLists(da,addedDAList);
		removedDAList = DevAccess.concatLists(oldDA,removedDAList);
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName);
		}
	}
	
}
