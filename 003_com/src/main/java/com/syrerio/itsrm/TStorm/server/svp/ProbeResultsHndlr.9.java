package com.syrerio.itsrm.TStorm.server.svp;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TFoundFilesystem;
import com.syrerio.itsrm.TStorm.repository.TResChunk;
import com.syrerio.itsrm.TStorm.repository.TResChunkCollection;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResLogicalDisk;
import com.syrerio.itsrm.TStorm.repository.TResMacAddr;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TResStorExtent;
import com.syrerio.itsrm.TStorm.repository.TStatDisk;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.xmsg.LocalizableException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class ProbeResultsHndlr implements RequestHandler {

	static final String	className = ProbeResultsHndlr.class.getName();
	
	private Connection			dbc;
	private Computer			computer;

	private TResChunk			chkAccessor;
	private TResChunkCollection	 colAccessor;
	private TResLogicalDisk		ldAccessor;
	private TResFS				fsAccessor;
	private TResShare			shAccessor;
	private TResStorExtent		seAccessor;
	private long				probeTime;
	private boolean				updateScheduler;
	private boolean				isDiskArray;
	private short				nasFilerVersion;
	private boolean				isClusterResourceGroup;

	//---------------------------------------------------------------------------------
	// removeObsoleteLogicalDisks
	//---------------------------------------------------------------------------------
	
	private void removeObsoleteLogicalDisks(boolean isDeleteComputer) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), 
								"removeObsoleteLogicalDisks",
								new String[] { "isDeleteComputer" },
								new Object[] {new Boolean(isDeleteComputer) });
		}
		
		//---------------------------------------------------------
		// If these are T-Stat disk arrays, assign any TStatDisk rows
		// that didn't get assigned yet.
		//
		if (isDiskArray) {
			updateTStatDisk();
		}

		//--------------------------------------------------
		// For OS type 10, look up the SS_ID that belongs to the
		// computer's serial number.
		//
		int ssID = -1;
		if (computer.cmpOSType == 10) {
			ssID = getSS_ID(computer.cmpSerialNumber, dbc);
		}

		//--------------------------------------------------------
		// See if any previously existing logical disks have removed
		//
		LogicalDisk lDisk = null;
		// Shares of resource type 11 not seen since probeTime are the ones treated as removed; the
		// result is a linked list through shNext, or null when none were removed.
		Share shList = shAccessor.getRemovedResources(computer.cmpID, (short) 11, probeTime);
		if(shList == null) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeObsoleteLogicalDisks");
			}
			// With no removed shares, chunk info may still need fixing for this OS type when an
			// SS_ID was found.
			if(computer.cmpOSType == 10 && ssID != -1 )
				fixChunkInfo(ssID, isDeleteComputer);
			return;
		} 
		
		// Get the logical disks for the shares being deleted.
	    if (isDiskArray)
	        ldAccessor.prepSelectBySVID();
	    else
	        ldAccessor.prepSelectByID();
		for (Share sh = shList; sh != null; sh = sh.shNext) {
			if (lDisk == null) {
				lDisk = new LogicalDisk();
			}
			lDisk.ldID = sh.shResourceID;
			if (ldAccessor.getLogicalDisk(lDisk, false)) {
			}
			sh.shResource = lDisk;
			// Clearing lDisk makes the next share get a fresh LogicalDisk, so no two shares ever
			// hold the same object.
			lDisk = null;
		}
		ldAccessor.closeSelect();
 
		//------------------------------------------------------------
		// Delete any rows in the chunk and chunk collection tables
		// that reference the logical disks that are about to be deleted,
		// unless this is OS type 10 with a known SS_ID while the computer
		// is being deleted; then the chunk info is fixed up instead.
		//
		if(computer.cmpOSType != 10 || (computer.cmpOSType == 10 && ssID == -1) ||
		   (computer.cmpOSType == 10 && ssID != -1 && !isDeleteComputer))  {
			
			// These dependent rows are deleted before the logical disks in the next step, since
			// they reference the disks about to go.
			chkAccessor.prepDeleteByLogicalDisk();
			deleteLogicalDiskDependents(chkAccessor, shList);
			chkAccessor.closeDelete();
			colAccessor.prepDeleteByLogicalDisk();
			deleteLogicalDiskDependents(colAccessor, shList);
			colAccessor.closeDelete();
		}
		else {
			fixChunkInfo(ssID, isDeleteComputer);
		}
		 	
		//------------------------------------------------------------
		// Delete the logical disks that are no longer used and have
		// no parent logical disk.
		//
		if (isDiskArray)
		    ldAccessor.prepDeleteSV();
		else
		    ldAccessor.prepDeleteLogicalDisk();
		
		for (Share sh = shList; sh != null; sh = sh.shNext) {
			if (sh.shResource != null) {
				lDisk = (LogicalDisk)sh.shResource;
				// A logical disk is deleted only when this share is its last user and it has no
				// parent; shared disks are handled below by lowering their use count instead.
				if (lDisk.ldUseCount <= 1 && lDisk.ldParentLogicalDiskID == -1) {
					ldAccessor.deleteLogicalDisk(lDisk);
				}
			}
		}
		ldAccessor.closeDelete();
		
		//------------------------------------------------------------
		// Decrement the use count for logical disks that have multiple
		// shares.
		// Delete the logical disk shares.
		//
		try {
		    if (isDiskArray)
		        ldAccessor.prepUpdateSVUseCount();
		    else
		        ldAccessor.prepUpdateUseCount();
			shAccessor.prepDelete();
			for (Share sh = shList; sh != null; sh = sh.shNext) {
				if (sh.shResource != null) {
					lDisk = (LogicalDisk)sh.shResource;
					// Only disks with more than one share have their count lowered here; a disk
					// with a count of 1 or less was deleted above, so its count is left alone.
					if (lDisk.ldUseCount > 1) {
						--lDisk.ldUseCount;
						ldAccessor.updateUseCount(lDisk);
					}
				}
				// Every removed share is deleted, whether or not its logical disk was found.
				shAccessor.deleteShare(sh);
			}
		} finally {
			ldAccessor.closeUpdate();
			shAccessor.closeDelete();
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeObsoleteLogicalDisks");
		}
	}
	
	// Fixes the chunk info of the container volumes of the given SS_ID.
	private void fixChunkInfo(int ssID, boolean isDeleteComputer) throws GeneralException {
		//--------------------------------------------------------
		// For every container volume of the SS_ID:
		//		get the LD_ID for the volume name on this computer
		//		if the computer is not being deleted:
		//			delete the chunk info for the extent
		//		else if an LD_ID was found:
		//			move the chunks and collections of the extent to that LD_ID
		//
		ResultSet rsContainerVols = seAccessor.getContainerVolsBySSid(ssID);
		int ExtentId=0, logical_disk_id=-1;
		String volName = null;
		boolean autoCommit=false;
			try {		
				dbc.getAutoCommit();
				while (rsContainerVols.next()) {
					// Auto-commit is on while each extent is processed, so every chunk update or
					// delete is committed on its own.
					dbc.setAutoCommit(true);	
					ExtentId = rsContainerVols.getInt(1);
					volName = rsContainerVols.getString(2);
					//---------------------------------------------------------------
					//--get LD_ID for the volume
					//---------------------------------------------------------------
						logical_disk_id =  ldAccessor.getLDforNetAppVol(computer.cmpID,volName);	
					//---------------------------------------------------------------
					//--delete or update chunk info
					//---------------------------------------------------------------
						if(!isDeleteComputer)
						delChunkInfo(ExtentId);
						else {
								if(logical_disk_id != -1 ) {
									ldAccessor.prepUpdateCollectionLDid();
									ldAccessor.updateCollectionLDid(ExtentId, logical_disk_id);
									ldAccessor.prepUpdateChunkLDid();
									ldAccessor.updateChunkLDid(ExtentId, logical_disk_id);
								}
						}
				}//End while
			} // end try
			catch (SQLException sqle) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TResChunk.class.getName(), "fixChunkInfo", sqle);
				}
				sqle.printStackTrace();
				return;
			} // end catch
			finally { 
					// The statements are closed here even if the loop above stopped early.
					try {
						dbc.setAutoCommit(autoCommit);
						ldAccessor.closeUpdate();
						chkAccessor.closeDelete();
						colAccessor.closeDelete();
					} catch (SQLException ignore) {
						ignore.printStackTrace();
					}
					if (TraceLogger.enableTrace) {
					   TraceLogger.exit(TResChunk.class.getName(), "fixChunkInfo");
				  } // enditrace 
		   } // end finally
	}
	
	private void delChunkInfo(int ExtentId) throws GeneralException {
				//--------------------------------------------------------
				// Delete any rows in the chunk and chunk collection tables
				// that reference the extent.
				//
				chkAccessor.prepDeleteByLogicalDisk();

				// A throwaway LogicalDisk carries the extent ID, because the accessors delete by
				// logical disk.
				LogicalDisk ld = new LogicalDisk();
				ld.ldID = ExtentId;
				chkAccessor.deleteByLogicalDisk(ld);
				chkAccessor.closeDelete();
				colAccessor.prepDeleteByLogicalDisk();
				colAccessor.deleteByLogicalDisk(ld);
				colAccessor.closeDelete();
			
	}// delChunkInfo(ExtentId)
	//---------------------------------------------------------------------------------
	// deleteLogicalDiskDependents
	// This method iterates through a linked list of Share objects. For each of these,
	// it checks whether the Share object has an associated LogicalDisk object. If it
	// does and the logical disk is not used more than once, the code deletes the rows
	// in the passed accessor's table that reference that logical disk, once per
	// mirror if the logical disk has mirrors.
	// This method is used with the chunk and chunk collection accessors.
	//---------------------------------------------------------------------------------
	private void deleteLogicalDiskDependents(RepositoryAccess repoAccessor, Share shList) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), 
								"deleteLogicalDiskDependents",
								new boolean[] { false, true },
								new String[] { "repoAccessor", "shList" },
								new Object[] { repoAccessor, shList });
		}
		for (Share sh = shList; sh != null; sh = sh.shNext) {
			if (sh.shResource != null) {
				LogicalDisk lDisk = (LogicalDisk)sh.shResource;
				if (lDisk.ldUseCount <= 1) {
					if (lDisk.ldNextMirror == null) {
						repoAccessor.deleteByLogicalDisk(lDisk);
					} else {
						LogicalDisk mDisk;
						for (mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror) {
							repoAccessor.deleteByLogicalDisk(lDisk);
						}
					} 
				}
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "deleteLogicalDiskDependents");
		}
	}
	
	//---------------------------------------------------------------------------------
	// updateTStatDisk
	// This method associates the T_STAT_DISK rows for a T-Stat disk array with the
	// logical disks in the array. It computes the LUN name of each logical disk
	// according to the OS type and maps the LUN names to the logical disks. It then
	// iterates through the host LUN rows from the T_STAT_DISK table and, where a row's
	// logical disk ID differs from the matching logical disk (or -1 if none matches),
	// updates the row.
	//---------------------------------------------------------------------------------
	private void updateTStatDisk() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), "updateTStatDisk", "");
		}
		String lunName;
		Map currentMap = new HashMap();
		LogicalDisk ld;
		for (ld = computer.cmpLogicalDisk; ld != null; ld = ld.ldNext) {
			// By default the LUN name is the full path; the cases below take the part after the
			// first colon, the path from index 8 on, or the true path, depending on OS type.
			lunName = ld.ldPath; 
			if (computer.cmpOSType == 21 ||
				computer.cmpOSType == 38 || computer.cmpOSType == 54) {
				int i = ld.ldPath.indexOf(":");
				// With no colon, or a colon in the first position, the whole path is kept.
				if (i > 0) {
					lunName = ld.ldPath.substring(i + 1);
				}
			} else if (computer.cmpOSType == 15 ||
					   computer.cmpOSType == 37) {
				// This assumes the path has at least 8 characters; a shorter one throws.
				lunName = ld.ldPath.substring(8);
			} else if (computer.cmpOSType == 14 ||
					   computer.cmpOSType == 53) {
				lunName = ld.ldTruePath;
			}
			// If two disks give the same LUN name, the later disk in the list wins.
			currentMap.put(lunName, ld);
		}
		TStatDisk accessor = new TStatDisk(dbc);
		NameList hostLUNs = accessor.selectHostLUNs(computer);
		accessor = null;
		
		int shouldBe;
		for ( ; hostLUNs != null; hostLUNs = hostLUNs.nlNext) {
			ld = (LogicalDisk)currentMap.get(hostLUNs.nlName);
			if (ld != null) {
				shouldBe = ld.ldID;
			}
			else {
				// A host LUN with no matching disk is set to -1, which detaches any disk it held.
				shouldBe = -1;
			}
			
			// If the logical disk ID in this row does not agree with the value
			// we determined, fix the row.
			if (hostLUNs.nlID2 != shouldBe) {
				// The update statement is prepared only once a row really needs changing, so a run
				// with nothing to fix prepares nothing.
				if (accessor == null) {
					accessor = new TStatDisk(dbc);
					accessor.prepUpdateLogicalDiskID();
				}
				accessor.updateLogicalDiskID(hostLUNs.nlID, shouldBe, true);
			}
		}
		if (accessor != null) {
			accessor.closeUpdate();
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "updateTStatDisk");
		}
	}
	
	//---------------------------------------------------------------------------------
	// saveMacAddresses
	// The MAC addresses in computer.macAddresses are persisted to T_RES_MAC_ADDR 
	// with the computer's cmpID.  Here we remove any addresses in T_RES_MAC_ADDR
	// that are not supplied by this probe result.
	//---------------------------------------------------------------------------------
	private void saveMacAddresses() throws GeneralException {
		final String method = "saveMacAddresses";
		
		if (computer.macAddresses != null) { 
			
			TResMacAddr tma = new TResMacAddr(dbc);
			tma.prepSave();
			
			// build the where clause from the computer ID and the quoted, comma-separated MAC addresses
			StringBuffer delWhereClause = new StringBuffer(" where host_id = ");
			delWhereClause.append(computer.cmpID);
			
			// Match rows that do not match this list of MAC addresses for the computer
			if (computer.macAddresses.length > 0) {
				delWhereClause.append(" and mac_addr not in (");
				for (int i = 0; i < computer.macAddresses.length; i++) {
					if (i > 0) {
						delWhereClause.append(", ");
					}
					// A null address becomes an empty literal in the list, so it matches no stored
					// row.
					String mac = computer.macAddresses[i] != null ? computer.macAddresses[i].trim().toLowerCase() : "";
					// quotes are doubled so the value stays a SQL string literal
					delWhereClause.append("'").append(mac.replace("'", "''")).append("'");
				}
				delWhereClause.append(")");
			}
			
			// Stored addresses not in this probe are removed before the current ones are saved;
			// with an empty array the clause keeps only the host ID, so all of this computer's
			// addresses are removed.
			tma.delete("T_RES_MAC_ADDR", delWhereClause.toString(), false);
			
			for (int i = 0; i < computer.macAddresses.length; i++) {
				if (computer.macAddresses[i] != null) {
					String m = computer.macAddresses[i].trim().toLowerCase();
					if (m.length() > 0) {
						// skip anything that is too long for the schema
						if (m.length() <= 17) {
							TResMacAddr.MacAddr ma = new TResMacAddr.MacAddr();
							ma.host_id =  computer.cmpID;
							ma.mac_addr = m;
							ma.probeTime = probeTime;
							ma.TS = new Timestamp(probeTime);
							tma.save(ma);
						} else {
							TraceLogger.traceMessage(1, className , method, "Skipping MAC address because it is incompatable with the schema: " + m); 
						}
					}
				}
			}
			tma.closeSave();
			tma.commit();
		}
	}
	
	/**
	 * Save filesystems.
	 * @throws GeneralException
	 */
	private void saveFilesystems() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveFilesystems", "");
		}
		getRepoFilesystems();
		relocateFilesystems();
		// For a cluster resource group, the scanning computer is reset to the hosting node when
		// the NAS filer version is 1 or less, and to the computer itself otherwise.
		if(isClusterResourceGroup) {
			if(nasFilerVersion <= 1)
				resetScanComputer(computer.cmpLogicalDisk,computer.cmpID,computer.cmpNodeHostedID);
			else
				resetScanComputer(computer.cmpLogicalDisk,computer.cmpID,computer.cmpID);
		}
		// IDs are assigned only after relocation, since relocation can set fsID back to -1 and so
		// mark more filesystems as new.
		assignFilesystemIDs();
		updateFilesystemStats();
		saveNewFilesystems();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveFilesystems");
		}
	}
	
	/**
	 * For each logical disk, get the corresponding filesystem from the repository.
	 * If there is no usable repository filesystem associated with the logical disk,
	 * look up the filesystem by its mount point instead.
	 * If this is a new logical disk, there is no need to search for an existing
	 * filesystem by logical disk.
	 * 
	 * This method assigns properties to each of the discovered filesystems based
	 * on properties of the matching repository filesystem, including the filesystem ID,
	 * the logical disk ID, the computer ID, and the filesystem use count.
	 * @throws GeneralException
	 */
	private void getRepoFilesystems() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getRepoFilesystems", "");
		}
		LogicalDisk lDisk;
		Filesystem fs;
		fsAccessor.prepSelectByLogicalDiskOnly();
		for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
			if (lDisk.ldFilesystem != null) {
				fs = lDisk.ldFilesystem;
				// fsID starts at -1, meaning new, and is set below only when a matching repository
				// filesystem is found.
				fs.fsID = -1;
				if (fs.fsLogDisk != null) {
					fs.fsLogDiskID = fs.fsLogDisk.ldID;
				} else {
					fs.fsLogDiskID = -1;
				}
				// New disks, disks with ID 0, and disks that already have a repository filesystem
				// are not looked up again.
				if (!lDisk.ldNewLogicalDisk && 
					lDisk.ldRepoFilesystem == null && 
					lDisk.ldID != 0) 
				{
					lDisk.ldRepoFilesystem = fsAccessor.getByLogicalDisk(lDisk.ldID);
				}
			}
		}
		fsAccessor.closeSelect();
		fsAccessor.prepSelectByMountPoint();
		for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
			if (lDisk.ldFilesystem != null) {
				fs = lDisk.ldFilesystem;
				Filesystem repoFS = lDisk.ldRepoFilesystem;
				// Use the repository filesystem of the logical disk if it has the
				// same mount point, is shared, or belongs to another computer.
				if (repoFS != null &&
					(repoFS.fsMountPoint.equals(fs.fsMountPoint) ||
					repoFS.fsUseCount > 1 || 
					repoFS.fsComputerID != computer.cmpID))
				{
					fs.fsID = repoFS.fsID;
					fs.fsLogicalDiskID = lDisk.ldID;
					fs.fsComputerID = repoFS.fsComputerID;
					fs.fsUseCount = repoFS.fsUseCount;
				} 
				else {
					// Otherwise see if there is one associated with the mount point.
					long savedFSCapacity = fs.fsCapacity;
					fs.fsComputerID = computer.cmpID;
					fsAccessor.getByMountPoint(fs);
					// getByMountPoint overwrites fsCapacity with the stored value, so comparing it
					// with the saved probe value tells whether capacity changed; the probe value
					// is then put back.
					if(fs.fsCapacity != savedFSCapacity) {
						fs.fsCapacityChanged = true;
					} else {
						fs.fsCapacityChanged = false;
					}
					fs.fsCapacity = savedFSCapacity;
				} 
			}
		}
		fsAccessor.closeSelect();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getRepoFilesystems");
		}
	}

	private void relocateFilesystems() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), "relocateFilesystems", "");
		}
		boolean updatePrepared = false;
		boolean updateSCPrepared = false;
		LogicalDisk lDisk;
		Filesystem fs;
		
		// First pass: for each repository filesystem found for a logical disk,
		for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
			if (lDisk.ldRepoFilesystem != null) {
				fs = lDisk.ldFilesystem;
				Filesystem repoFS = lDisk.ldRepoFilesystem;
				
				// If the repository filesystem is not shared, is associated with this
				// computer and its mount point differs from the discovered one,
				// detach it from the logical disk.
				if (repoFS.fsUseCount <= 1 && 
					repoFS.fsComputerID == computer.cmpID &&
					!fs.fsMountPoint.equals(repoFS.fsMountPoint)) 
				{
					if (!updatePrepared) {
						fsAccessor.prepUpdateLogicalDisk();	
						updatePrepared = true;
					}
					repoFS.fsLogicalDiskID = -1;
					fsAccessor.updateLogicalDisk(repoFS);
				}
				
				// If the repository filesystem belongs to another computer, move it
				// to this computer, using the discovered mount point for the update.
				if (repoFS.fsComputerID != computer.cmpID) {
					if (!updateSCPrepared) {
						fsAccessor.prepUpdateScanComputer();
						updateSCPrepared = true;
					}
				
					repoFS.fsComputerID = computer.cmpID;
					repoFS.fsScanningCompID = computer.cmpID;
					
					// The repository filesystem is only lent the discovered mount point for this
					// update and gets its own mount point back right after, so later steps that
					// compare mount points still see the repository value.
					String mountPoint = repoFS.fsMountPoint;
					repoFS.fsMountPoint=fs.fsMountPoint;
					fsAccessor.updateScanComputer(repoFS);	
					repoFS.fsMountPoint=mountPoint;
				}
				
			}
		}
		
		// Second pass: attach known filesystems to their discovered logical disks.
		for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
			if (lDisk.ldFilesystem != null) {
				fs = lDisk.ldFilesystem;
				// Only filesystems already in the repository can be moved; a shared one, or one
				// from another computer, gets fsID -1 and a new ID later.
				if (fs.fsID != -1) {
					if (fs.fsLogicalDiskID != lDisk.ldID) {
						// Relocate the filesystem to this LDID if not shared and same computer
						if (fs.fsUseCount <= 1 && fs.fsComputerID == computer.cmpID) {
							if (!updatePrepared) {
								fsAccessor.prepUpdateLogicalDisk();	
								updatePrepared = true;
							}
							fs.fsLogicalDiskID = lDisk.ldID;
							fsAccessor.updateLogicalDisk(fs);
						} 
						else {
							// Treat the discovered filesystem as a new filesystem
							fs.fsID = -1;
						}
					}
				}
			}
		}
		
		// One update close covers both statement kinds, and happens only when at least one was
		// prepared.
		if (updatePrepared || updateSCPrepared) {
			fsAccessor.closeUpdate();
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "relocateFilesystems");
		}
	}
	
	/**
	 * Get filesystem IDs for the filesystems in the probe results that have none.
	 * For a NAS box the IDs are obtained from the found filesystems. Otherwise a block
	 * of IDs as large as the number of new filesystems is requested; a new filesystem
	 * gets the ID of a found filesystem with the same mount point, or else the next
	 * ID from the block.
	 * @throws GeneralException 
	 */
	private void assignFilesystemIDs() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), "assignFilesystemIDs", "");
		}
		int identifier = 0;
		LogicalDisk lDisk;
		for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
			if (lDisk.ldFilesystem != null && lDisk.ldFilesystem.fsID == -1) {
				// Tag this filesystem as new and count it.
				lDisk.ldFilesystem.fsNewFilesystem = true;
				// identifier first counts the new filesystems; for example, 3 untagged filesystems
				// give a block request of 3.
				++identifier;
			}
		}
		// if there are any filesystems without IDs, ask the repository for IDs
		if (identifier > 0) {
			if (Constants.isNasBox(computer.cmpOSType)) {
				TFoundFilesystem foundFsAccessor = new TFoundFilesystem(dbc);
				if(foundFsAccessor.getIDsForProbe(computer))
					updateScheduler = true;
			} else {
				
				// reserve that many new FS_IDs; identifier becomes the first of them
			 	identifier = TResFS.getIdentifier(1, identifier, dbc);
				TFoundFilesystem foundFilesystem = new TFoundFilesystem(dbc);
				for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
					if (lDisk.ldFilesystem != null && lDisk.ldFilesystem.fsNewFilesystem) {
						int fsID = foundFilesystem.getFSIDByMountPoint(computer.cmpID, lDisk.ldFilesystem.fsMountPoint);
						if (fsID < 0) {
							lDisk.ldFilesystem.fsID = identifier++;
						} 
						else {
							lDisk.ldFilesystem.fsID = fsID;
							// A reused found ID is pointed at this computer as its scanning
							// computer.
							resetFilesystemScanningCompID(computer.cmpID, lDisk.ldFilesystem.fsID); 
						}
					}
				}
				updateScheduler = true;
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "assignFilesystemIDs");
		}
	}
	
	/**
	 * Sets the scanning computer of a filesystem to the given host id. If the filesystem
	 * is not found, this is logged at level 1 and execution continues.
	 * 
	 * @param computerID - the host id that the scanning agent should be set to
	 * @param filesystemID - the unique identifier for a filesystem object
	 */
	private void resetFilesystemScanningCompID(final int computerID, final int filesystemID) throws GeneralException {
		final String method = "resetFilesystemScanningCompID";
		TResFS fsAccessor = new TResFS(dbc);
		try {
			fsAccessor.prepSelectScanningCompID();
			// just to make sure that we have at least one row to update.
			fsAccessor.selectScanningCompID(filesystemID);
			fsAccessor.prepUpdateScanAgent();
			fsAccessor.updateScanningAgentByID(filesystemID, computerID);
		} catch(LocalizableException e) {
			TraceLogger.traceMessage(1, className , method, "Scanning computer ID not updated because filesystem was not found. Filesystem ID: " + filesystemID + " Scanning Computer ID: " + computerID); 
			return;
		} finally {
			// Both statements are closed whether or not the select succeeded.
			fsAccessor.closeSelect();
			fsAccessor.closeUpdate();
		}
	}
}
