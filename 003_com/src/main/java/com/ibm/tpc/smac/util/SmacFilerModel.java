package com.ibm.tpc.smac.util;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * This class holds data related to a filer.
 *
 * Consider the following relation: .___share 1----* fileset *----1 filesystem 1----N
 * logicaldisk
 *
 */
public class SmacFilerModel extends SmacModel implements Serializable {

	// Constants

	/**
	 * Needed for interface serializable
	 */
	private static final long serialVersionUID = 1L;

	public static class SmacFilesystem implements Serializable {

		/**
		 * Needed for interface serializable
		 */
		private static final long serialVersionUID = 1L;
        
        /**
         *  Different types of filesystems that
         *  we know, based on their isolation
         */
		public enum Isolation {
			SHARED, EXCLUSIVE
        };

		int cAutoid;
		String cName;
		long cCapacity;
		long cFreeCapacity;
        Isolation cIsolationLevel;
        short cConsolidatedStatus;

		public SmacFilesystem(int pAutoId, long pCapacity, long pFreeCapacity, Isolation pIsolation) {
			cAutoid = pAutoId;
            cName = null;
            cCapacity = pCapacity;
			cFreeCapacity = pFreeCapacity;
			cIsolationLevel = pIsolation;
			cConsolidatedStatus = 0;
        }
		public SmacFilesystem(int pAutoId, String pName, long pCapacity, long pFreeCapacity, Isolation pIsolation, short pConsolidatedStatus) {
			cAutoid = pAutoId;
			cName = pName;
			cCapacity = pCapacity;
			cFreeCapacity = pFreeCapacity;
			cIsolationLevel = pIsolation;
			cConsolidatedStatus = pConsolidatedStatus;
		}

		/**
		 * @return the fileSystemAutoid
		 */
		public int getAutoid() {
			return cAutoid;
		}
		/**
		 * @return the filesystem name
		 */
		public String getName() {
			return cName;
		}
		/**
		 * @return the capacity value
		 */
		public long getCapacity() {
			return cCapacity;
		}

		/**
		 * @return the Free Capacity value
		 */
		public long getFreeCapacity() {
			return cFreeCapacity;
		}

        /**
         * @return the cIsolationLevel
         */
        public Isolation getcIsolationLevel() {
            return cIsolationLevel;
        }

		/**
		 * @return the consolidated status of the filesystem
		 */
		public short getConsolidatedStatus() {
			return cConsolidatedStatus;
		}
		
		public String toString() {
			StringBuffer sb = new StringBuffer();
			
			sb.append("Filesystem ID: ").append(cAutoid).append(" ");
            // cIsolationLevel is not null-checked; a filesystem built with a null isolation throws
            // here and in getMaxFreeFilesystemCapacity.
            sb.append(cIsolationLevel.name());
			sb.append(" Capacity: ").append(cCapacity);
			sb.append(" Free: ").append(cFreeCapacity);
			sb.append(" Consolidated Status: ").append(DiskConstants.getConsolidatedStatus(cConsolidatedStatus));
			sb.append("\n");
			
			return sb.toString();
		}

		@Override
		public int hashCode() {
			// Equality and hash use only the autoid, so in the model sets a second object with the
			// same ID is ignored by add even if other fields differ.
			return cAutoid;
		}

		@Override
		public boolean equals(Object obj) {
			boolean equalIds = true;
			if (obj == null || !(obj instanceof SmacFilesystem)) return false;
			if (this.cAutoid != ((SmacFilesystem)obj).cAutoid) equalIds = false;
			return equalIds;
		}
	}

	public static class SmacLogicalDisk implements Serializable {

		/**
		 * Needed for interface serializable
		 */
		private static final long serialVersionUID = 1L;
        
		int cAutoid;
		String cName;
		long cCapacity;
		long cFreeCapacity;
		short cConsolidatedStatus;
		boolean cDuCreationCandidate;
		private SMACCPResource.CPResourceSubType resourceSubType;

		public SmacLogicalDisk(int pAutoid, long pCapacity, long pFreeCapacity, short pConsolidatedStatus) {
			this(pAutoid, null, pCapacity, pFreeCapacity, pConsolidatedStatus);
		}

		public SmacLogicalDisk(int pAutoid, String pName, long pCapacity, long pFreeCapacity, short pConsolidatedStatus) {
			// Logical disks are DU creation candidates unless the six-argument constructor says
			// otherwise.
			this(pAutoid, pName, pCapacity, pFreeCapacity, pConsolidatedStatus, true);
		}
        
		public SmacLogicalDisk(int pAutoid, String pName, long pCapacity, long pFreeCapacity,	short pConsolidatedStatus, boolean pDuCreationCandidate) {
			cAutoid = pAutoid;
			cCapacity = pCapacity;
			cFreeCapacity = pFreeCapacity;
			cName = pName;
			cConsolidatedStatus = pConsolidatedStatus;
			cDuCreationCandidate = pDuCreationCandidate;
		}

		public String toString() {
			StringBuffer sb = new StringBuffer();
			
			sb.append("LogicalDisk ").append(cName).append(" ID: ").append(cAutoid).append(" ");
			sb.append(" Capacity: ").append(cCapacity);
			sb.append(" Free: ").append(cFreeCapacity);
			sb.append(" Consolidated Status: ").append(DiskConstants.getConsolidatedStatus(cConsolidatedStatus));
			
			sb.append("\n");
			
			return sb.toString();
		}

		@Override
		public int hashCode() {
			return cAutoid;
		}

		@Override
		public boolean equals(Object obj) {
			boolean equalIds = true;
			if (obj == null || !(obj instanceof SmacLogicalDisk)) return false;
			if (this.cAutoid != ((SmacLogicalDisk)obj).cAutoid) equalIds = false;
			return equalIds;
		}

		/**
		 * @return the AutoId
		 */
		public int getAutoId() {
			return cAutoid;
		}

		/**
		 * @return the Name
		 */
		public String getName() {
			return cName;
		}

		/**
		 * @return the FreeCapacity
		 */
		public long getFreeCapacity() {
			return cFreeCapacity;
		}
		
		/**
		 * @return the Capacity
		 */
		public long getCapacity() {
			return cCapacity;
		}

		/**
		 * @return the Consolidated Status
		 */
		public short getConsolidatedStatus() {
			return cConsolidatedStatus;
		}

		/**
		 * @return the boolean indicating the logical disk 
		 * candiate for a future delivery unit
		 */
		public boolean isDuCreationCandidate() {
			return cDuCreationCandidate;
		}
		
		/**
		 * @return logical disk's resource sub type
		 */
		public SMACCPResource.CPResourceSubType getResourceSubType() {
			return this.resourceSubType;
		}
		
		/**
		 * @param resourceSubType - logical disk's resource sub type
		 */
		public void setResourceSubType(SMACCPResource.CPResourceSubType resourceSubType) {
			this.resourceSubType = resourceSubType;
		}
	}

	public static class SmacFileset implements Serializable {
		// Constants

		/**
		 * Needed for interface serializable
		 */
		private static final long serialVersionUID = 1L;

		int cAutoid;
		String cName;
		String cUri;
		long cUsedSpace;
        long cQuota;
		SmacFilesystem cFilesystem;

		public SmacFileset(int pAutoId, String pName, String pUri, long pUsedSpace, long pQuota, SmacFilesystem pFilesystem) {
			cAutoid = pAutoId;
			cName = pName;
			cUri = pUri;
			cUsedSpace = pUsedSpace;
            cQuota = pQuota;
			cFilesystem = pFilesystem;
        }

		/**
		 * @return the fileSystemAutoid
		 */
		public int getAutoid() {
			return cAutoid;
		}
		/**
		 * @return the fileset name
		 */
		public String getName() {
			return cName;
		}
		/**
		 * @return the fileset uri
		 */
		public String getUri() {
			return cUri;
		}
		/**
		 * @return the used space
		 */
		public long getUsedSpace() {
			return cUsedSpace;
		}

		/**
		 * @return the quota
		 */
		public long getQuota() {
			return cQuota;
		}

		/**
		 * @return the max size for the fileset
		 */
		public long getMaxSize() {
			long maxSize = 0;
			
			if (this.cQuota > 0) {
				maxSize = this.cQuota - this.cUsedSpace;
			} else if (this.cFilesystem != null){
				maxSize = this.cFilesystem.cFreeCapacity;
			}
			return maxSize;
		}

		/**
		 * @return the filesystem references
		 */
		public SmacFilesystem getFilesystem() {
			return cFilesystem;
		}

		public String toString() {
			StringBuffer sb = new StringBuffer();
			
			sb.append("Fileset ID: ").append(cAutoid).append(" ").append(cName);
			sb.append(" URI: ").append(cUri);
			sb.append(" Filesystem: ").append(cFilesystem != null ? cFilesystem.toString() : "");
			sb.append(" Used space: ").append(cUsedSpace);
			sb.append(" Quota: ").append(cQuota);
			sb.append(" FS Consolidated Status: ").append(cFilesystem != null ? DiskConstants.getConsolidatedStatus(getFilesystem().getConsolidatedStatus()) : "");
			
			sb.append("\n");
			
			return sb.toString();
		}

		@Override
		public int hashCode() {
			return cAutoid;
		}

		@Override
		public boolean equals(Object obj) {
			boolean equalIds = true;
			if (obj == null || !(obj instanceof SmacFileset)) return false;
			if (this.cAutoid != ((SmacFileset)obj).cAutoid) equalIds = false;
			return equalIds;
		}
	}

	// Members
	int cAutoid;

	/*
	 * CP persisted attributes
	 */
	// Filer name
	String name;

	// Filer (user provided) display name
	String displayName;

	// Filer isVirtualizer boolean
	boolean isVirtualizer;

	// Filer consolidated status
	short consolidatedStatus;
	
	// Filer type
	String type;

	// Filer OS
	String osType;

	//Filer detectable flag
	boolean detectable;

	protected String newFilesystemName = null; //Stores the name of a new, yet not existing, filesystem.
	protected SmacFilerModel.SmacFilesystem filesystemToDelete = null; //A filesystem to delete

	//Acceptable resource status
	List<Short> listOfAcceptableResourceStatuses = Arrays.asList(new Short[]{(short) 0, (short) 1, (short) 4});
	List<Short> listOfAcceptableSubsystemStatuses = Arrays.asList(new Short[]{(short) 0, (short) 1, (short) 4});
	
	// References to persisted data
	Set<SmacFilesystem> cFilesystems = new HashSet<SmacFilesystem>();
	Set<SmacLogicalDisk> cLogicalDisks = new HashSet<SmacLogicalDisk>();
	Set<SmacFileset> cFilesets = new HashSet<SmacFileset>();
	
	
	/*******************************************************************************
	Getter and setter including CP resource attr.
	*/ 
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean isVirtualizer() {
		return isVirtualizer;
	}

	public void setVirtualizer(boolean isVirtualizer) {
		this.isVirtualizer = isVirtualizer;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public String getOsType() {
		return osType;
	}

	public void setOsType(String ostype) {
		this.osType = ostype;
	}
	
	public short getConsolidatedStatus() {
		return consolidatedStatus;
	}

	public void setConsolidatedStatus(short consolidatedStatus) {
		this.consolidatedStatus = consolidatedStatus;
	}
	
	public boolean isDetectable() {
		return detectable;
	}

	public void setDetectable(boolean detectable) {
		this.detectable = detectable;
	}
	
	/**
	 * Unavailable when not detectable or when the filer status is outside the accepted values 0, 1
	 * and 4.
	 */
	public boolean isUnavailable() {
		if (!isDetectable()) {
			return true;
		} else if (listOfAcceptableSubsystemStatuses.contains(getConsolidatedStatus())) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Filter acceptable logical disks based on their status.
	 * 
	 * @return Set of acceptable logical disks
	 */
	public Set<SmacLogicalDisk> getAcceptableSMACLogicalDisks() {
		// The trace entry uses the name of another method, so trace output for this method appears
		// under getUnavailableLogicalDiskCapacity.
		LogTraceHelper mLTH = LogTraceHelper.entry(SmacFilerModel.class, "getUnavailableLogicalDiskCapacity", null);
		Set<SmacLogicalDisk> acceptableLogicalDisks = new HashSet<SmacLogicalDisk>();
		
		try {
			// if the subsystem is unavailable, return an empty set of logical disks
			if (isUnavailable()) {
				return acceptableLogicalDisks;
			}
			
			// filter the logical disks based on their status
			for (SmacFilerModel.SmacLogicalDisk smacLogicalDisk : cLogicalDisks) {
				// The ShortLists hold boxed Short values, so the short status is autoboxed to
				// Short before contains; an int here would never match.
				if (listOfAcceptableResourceStatuses.contains(smacLogicalDisk.getConsolidatedStatus())) {
					acceptableLogicalDisks.add(smacLogicalDisk);
				}
			}
		} finally {
			mLTH.exit(acceptableLogicalDisks);
		}
		
		return acceptableLogicalDisks;
	}
	
	//*********************************************************************************
	
	/**
	 * Constructor.
	 *
	 * @param pFilerAutoId CP autoid of the filer
	 */
	public SmacFilerModel(int pFilerAutoId) {
		cAutoid = pFilerAutoId;
	}

	/**
	 * @return the CP autoid of the filer
	 */
	public int getAutoId() {
		return cAutoid;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("Filer ID: ").append(cAutoid).append("\n");
		sb.append("Filer Name: ").append(name).append("\n");
		sb.append("Is Virtualizer: ").append(isVirtualizer).append("\n");
		sb.append("Consolidated Status: ").append(DiskConstants.getConsolidatedStatus(consolidatedStatus)).append("\n");
		sb.append("Is Detectable: ").append(detectable).append("\n");
		sb.append("Filer Type: ").append(type).append("\n");
		
		//Now log sub-elements
		sb.append("Filesystems: ").append("\n");
		Iterator<SmacFilesystem> bFilesystemIter = cFilesystems.iterator();
		while (bFilesystemIter.hasNext()) {
			SmacFilesystem bFilesystem = bFilesystemIter.next();
			sb.append(bFilesystem.toString());
		}

		sb.append("LogicalDisks: ").append("\n");
		Iterator<SmacLogicalDisk> bLogDiskIter = cLogicalDisks.iterator();
		while (bLogDiskIter.hasNext()) {
			SmacLogicalDisk bLogDisk= bLogDiskIter.next();
			sb.append(bLogDisk.toString());
		}

		sb.append("Filesets: ").append("\n");
		Iterator<SmacFileset> bFilesetIter = cFilesets.iterator();
		while (bFilesetIter.hasNext()) {
			SmacFileset bFileset = bFilesetIter.next();
			sb.append(bFileset.toString());
		}
		
		return sb.toString();
	}

	/**
	 * Adds a filesystem to the model. If
	 * a filesystem with the same ID exists, nothing will happen.
	 *
	 * @param pFilesys
	 */
	public void addSMACFilesystem(SmacFilesystem pFilesys) {
		cFilesystems.add(pFilesys);
	}

	/**
	 * @return the filesystems
	 */
	public Set<SmacFilesystem> getSMACFilesystem() {
		return cFilesystems;
	}

	/**
	 * @param pFilesystems the filesystems to set
	 */
	public void setSMACFilesystems(Set<SmacFilesystem> pFilesystems) {
		cFilesystems = pFilesystems;
	}

	/**
	 * Adds a logicaldisk to the model.
	 *
	 * @param pLglDisk
	 */
	public void addSMACLogicalDisk(SmacLogicalDisk pLglDisk) {
		cLogicalDisks.add(pLglDisk);
	}

	/**
	 * @return the cLogicalDisks
	 */
	public Set<SmacLogicalDisk> getSMACLogicalDisks() {
		return cLogicalDisks;
	}

	/**
	 * @param pLogicalDisks the logicalDisks to set
	 */
	public void setSMACLogicalDisks(Set<SmacLogicalDisk> pLogicalDisks) {
		this.cLogicalDisks = pLogicalDisks;
	}

	/**
	 * Adds a fileset to the model.
	 *
	 * @param pFileset
	 */
	public void addSMACFileset(SmacFileset pFileset) {
		cFilesets.add(pFileset);
	}

	/**
	 * @return the filesets
	 */
	public Set<SmacFileset> getSMACFilesets() {
		return cFilesets;
	}

	/**
	 * @param pFilesets the filesets to set
	 */
	public void setSMACFilesets(Set<SmacFileset> pFilesets) {
		this.cFilesets = pFilesets;
	}

	/**
	 * @return Returns the newFilesystemName.
	 */
	public String getNewFilesystemName() {
		return newFilesystemName;
	}

	/**
	 * @param newFilesystemName The newFilesystemName to set.
	 */
	public void setNewFilesystemName(String newFilesystemName) {
		this.newFilesystemName = newFilesystemName;
	}

	/**
	 * @return filesystem to be deleted
	 */
	public SmacFilesystem getFilesystemToDelete() {
		return filesystemToDelete;
	}

	/**
	 * @param filesystemToDelete filesystem to be deleted to set
	 */
	public void setFilesystemToDelete(SmacFilesystem filesystemToDelete) {
		this.filesystemToDelete = filesystemToDelete;
	}

	/**
	 * @return the capacity of all filesystems
	 */
	public long getFilesystemCapacity() {
		return sumRelatedFilesystemCapacity();
	}

	/**
	 * @return the capacity of all filesets
	 */
	public long getFilesetCapacity() {
		return sumRelatedFilesetCapacity();
	}

	/**
	 * @return the free capacity available in NSDs if regardless of isolation level
	 */
	public long getFreeLogicalDiskCapacity() {
		long mRelatedFreeLogicalDiskCapacity = 0;
		Iterator<SmacLogicalDisk> bNSDIter = cLogicalDisks.iterator();

		while (bNSDIter.hasNext()) {
			SmacLogicalDisk bNSD = bNSDIter.next();
			
			//Add nsd to result if it's status is as expected and all related entities are OK from a status point of view
			if (listOfAcceptableResourceStatuses.contains(bNSD.getConsolidatedStatus()) && listOfAcceptableSubsystemStatuses.contains(this.getConsolidatedStatus()) && this.isDetectable()) {
				mRelatedFreeLogicalDiskCapacity += bNSD.cFreeCapacity;
			}
		}

		return mRelatedFreeLogicalDiskCapacity;
	}

	public long getUnavailableLogicalDiskCapacity() {
		LogTraceHelper mLTH = LogTraceHelper.entry(SmacFilerModel.class, "getUnavailableLogicalDiskCapacity", null);
		long mUnavailableLogicalDiskCapacity = 0;
		Iterator<SmacLogicalDisk> bNSDIter = cLogicalDisks.iterator();

		while (bNSDIter.hasNext()) {
			SmacLogicalDisk bNSD = bNSDIter.next();
			
			//Add nsd to result if it's status is not as expected or any related entities does not have the right status from a status point of view
			if (!listOfAcceptableResourceStatuses.contains(bNSD.getConsolidatedStatus()) || !listOfAcceptableSubsystemStatuses.contains(this.getConsolidatedStatus()) || !this.isDetectable()) {
				// Integer division to GiB truncates, e.g. 1.5 GiB shows as 1.
				mLTH.traceWarning("Found disk with unavailable capacity: " + bNSD.getName() + ", free capacity: " + bNSD.getFreeCapacity() + " (" +  bNSD.getFreeCapacity()/(1024*1024*1024) + " GiB), cons. status: " + DiskConstants.getConsolidatedStatus(bNSD.getConsolidatedStatus()) + ", subsys cons. status: " + DiskConstants.getConsolidatedStatus(this.getConsolidatedStatus()) + ", subsys detectable: " + this.isDetectable());
				mUnavailableLogicalDiskCapacity += bNSD.cFreeCapacity;
			}
		}

		mLTH.exit(mUnavailableLogicalDiskCapacity);
		return mUnavailableLogicalDiskCapacity;
	}
	
	/**
	 * @return the max free capacity available in a single NSD regardless of isolation level
	 */
	public long getMaxFreeLogicalDiskCapacity() {
		SmacLogicalDisk bLogicalDisk = null;
		long mMaxFreeLogicalDiskCapacity = 0;

		Iterator<SmacLogicalDisk> bNSDIter = cLogicalDisks.iterator();
		while (bNSDIter.hasNext()) {
			bLogicalDisk = bNSDIter.next();
	
			//Update max value if nsd status is as expected and the status of all other related entities is OK
			if (listOfAcceptableResourceStatuses.contains(bLogicalDisk.getConsolidatedStatus()) && listOfAcceptableSubsystemStatuses.contains(this.getConsolidatedStatus()) && this.isDetectable()) {
				mMaxFreeLogicalDiskCapacity = (mMaxFreeLogicalDiskCapacity > bLogicalDisk.cFreeCapacity ? mMaxFreeLogicalDiskCapacity : bLogicalDisk.cFreeCapacity);
			}
		}

		return mMaxFreeLogicalDiskCapacity;
	}

	/**
	 * @return true if includes SMACLogicalDisk that is a candidate for a future
	 *          delivery unit creation
	 */
	public boolean includesDuCreationCandidate() {
		boolean mIncludesDuCreationCandidate = false;
		Iterator<SmacLogicalDisk> bNSDIter = cLogicalDisks.iterator();

		while (bNSDIter.hasNext()) {
			SmacLogicalDisk bNSD = bNSDIter.next();
			
			//Add nsd to result if it's status is as expected and all related entities are OK from a status point of view
			if (bNSD.isDuCreationCandidate() && listOfAcceptableResourceStatuses.contains(bNSD.getConsolidatedStatus()) && this.isDetectable()) {
				mIncludesDuCreationCandidate = true;
				break;
			}
		}

		return mIncludesDuCreationCandidate;
	}

	/**
	 * @return the capacity available in NSDs if regardless of isolation level
	 */
	public long getLogicalDiskCapacity() {
		long mRelatedLogicalDiskCapacity = 0;
		Iterator<SmacLogicalDisk> bNSDIter = cLogicalDisks.iterator();

		while (bNSDIter.hasNext()) {
			SmacLogicalDisk bNSD = bNSDIter.next();
			
			//Add NSD to the result is it's status is as expected and the detectable flag is true 
			if ( listOfAcceptableResourceStatuses.contains(bNSD.getConsolidatedStatus()) && this.isDetectable()) {
				mRelatedLogicalDiskCapacity += bNSD.cCapacity;
			}
		}

		return mRelatedLogicalDiskCapacity;
	}

	/**
	 * @return the free capacity available in filesystems regardless of isolation level
	 */
	public long getFreeSharedFilesystemCapacity() {
		long mRelatedFreeFilesystemCapacity = 0;
		Iterator<SmacFilesystem> bFilesystemIter = cFilesystems.iterator();

		while (bFilesystemIter.hasNext()) {
			SmacFilesystem bFilesystem = bFilesystemIter.next();
			
			// Add file system to the result if it's status is as expected and all related entities have the right status as well from a status point of view
			if (listOfAcceptableResourceStatuses.contains(bFilesystem.getConsolidatedStatus()) && listOfAcceptableSubsystemStatuses.contains(this.getConsolidatedStatus()) && this.isDetectable()) {
				mRelatedFreeFilesystemCapacity += bFilesystem.cFreeCapacity;
			}
		}
		return mRelatedFreeFilesystemCapacity;
	}
	
	public long getUnavailableSharedFilesystemCapacity() {
		LogTraceHelper mLTH = LogTraceHelper.entry(SmacFilerModel.class, "getUnavailableSharedFilesystemCapacity", null);
		long mUnavailableFilesystemCapacity = 0;
		Iterator<SmacFilesystem> bFilesystemIter = cFilesystems.iterator();

		while (bFilesystemIter.hasNext()) {
			SmacFilesystem bFilesystem = bFilesystemIter.next();
			
			//Add filesystem to result if it's status is not as expected or any related entities do not have the right status from a status point of view
			if (!listOfAcceptableResourceStatuses.contains(bFilesystem.getConsolidatedStatus()) ||
				!listOfAcceptableSubsystemStatuses.contains(this.getConsolidatedStatus()) ||
				!this.isDetectable()) {
				mLTH.traceWarning("Found file system with unavailable capacity: " + bFilesystem.getName() + ", free capacity: " + bFilesystem.getFreeCapacity() + " (" +  bFilesystem.getFreeCapacity()/(1024*1024*1024) + " GiB), cons. status: " + DiskConstants.getConsolidatedStatus(bFilesystem.getConsolidatedStatus()) + ", subsys cons. status: " + DiskConstants.getConsolidatedStatus(this.getConsolidatedStatus()) + ", subsys detectable: " + this.isDetectable());
				mUnavailableFilesystemCapacity += bFilesystem.cFreeCapacity;
			}
		}
		
		mLTH.exit(mUnavailableFilesystemCapacity);
		return mUnavailableFilesystemCapacity;
	}
	/**
	 * @return the max free capacity available in a single shared filesystem if
	 *         regarding only SHARED filesystems
	 */
	public long getMaxFreeFilesystemCapacity() {
		SmacFilesystem bFilesystem = null;
		long mMaxFreeFilesystemCapacity = 0;

		Iterator<SmacFilesystem> bFilesystemIter = cFilesystems.iterator();
		while (bFilesystemIter.hasNext()) {
			bFilesystem = bFilesystemIter.next();
			
			// Update max value if filesystem status is as expected and all related entities have the right status as well from a status point of view
			if (bFilesystem.cIsolationLevel.equals(SmacFilesystem.Isolation.SHARED) && 
					listOfAcceptableResourceStatuses.contains(bFilesystem.getConsolidatedStatus()) && 
					listOfAcceptableSubsystemStatuses.contains(this.getConsolidatedStatus()) && 
					this.isDetectable()) {
				mMaxFreeFilesystemCapacity = (mMaxFreeFilesystemCapacity > bFilesystem.cFreeCapacity ? mMaxFreeFilesystemCapacity : bFilesystem.cFreeCapacity);
			}
		}

		return mMaxFreeFilesystemCapacity;
	}

	/**
	 * Sums up the capacities related to this filer object.
	 *
	 * @return Related capacity.
	 */
	private long sumRelatedFilesystemCapacity() {
		SmacFilesystem bFilesystem = null;
		long mRelatedFilesystemCapacity = 0;

		Iterator<SmacFilesystem> bFilesystemIter = cFilesystems.iterator();
		while (bFilesystemIter.hasNext()) {
			bFilesystem = bFilesystemIter.next();
			mRelatedFilesystemCapacity += bFilesystem.cCapacity;
		}

		return mRelatedFilesystemCapacity;
	}

	/**
	 * @return the free capacity available in filesets
	 */
	public long getFreeFilesetCapacity() {
		long mRelatedFreeFilesetCapacity = 0;
		//Filter the filesets based on the related subsystem status even before starting the search
		if (listOfAcceptableSubsystemStatuses.contains(this.getConsolidatedStatus()) && this.isDetectable()) {
			// Filesets without a quota share their filesystem's free space; collecting filesystems
			// in a set counts each one once, e.g. two unquoted filesets on a filesystem with 300
			// free add 300, not 600.
			HashSet<SmacFilesystem> bFilesystems = new HashSet<SmacFilesystem>();
			Iterator<SmacFileset> bFilesetIter = cFilesets.iterator();

			while (bFilesetIter.hasNext()) {
				SmacFileset bFileset = bFilesetIter.next();
				//Filter based on the filesystem's status
				if (listOfAcceptableResourceStatuses.contains(bFileset.getFilesystem().getConsolidatedStatus())) {
					if (bFileset.getQuota() > 0) {
						// Quota minus used space; goes negative if usage exceeds the quota,
						// lowering the total.
						mRelatedFreeFilesetCapacity += bFileset.getQuota() - bFileset.getUsedSpace();
					} else {
						bFilesystems.add(bFileset.getFilesystem());
					}
				}
			}

			Iterator<SmacFilesystem> bFilesystemsIter = bFilesystems.iterator();
			while (bFilesystemsIter.hasNext()) {
				SmacFilesystem bFilesystem = bFilesystemsIter.next();
				mRelatedFreeFilesetCapacity += bFilesystem.getFreeCapacity();
			}
		}
		
		return mRelatedFreeFilesetCapacity;
	}

	public long getUnavailableFilesetCapacity() {
		LogTraceHelper mLTH = LogTraceHelper.entry(SmacFilerModel.class, "getUnavailableFilesetCapacity", null);
		long mUnavailableFilesetCapacity = 0;

		//Search the filesets only when there are any
		if (!cFilesets.isEmpty()) {
			HashSet<SmacFilesystem> bFilesystems = new HashSet<SmacFilesystem>();
			Iterator<SmacFileset> bFilesetIter = cFilesets.iterator();

			while (bFilesetIter.hasNext()) {
				SmacFileset bFileset = bFilesetIter.next();
				//Filter based on the related subsystem status or the filesystem's status
				if (!listOfAcceptableSubsystemStatuses.contains(this.getConsolidatedStatus()) || !this.isDetectable() || !listOfAcceptableResourceStatuses.contains(bFileset.getFilesystem().getConsolidatedStatus())) {
					mLTH.traceWarning("Found file system with unavailable capacity: " + bFileset.getFilesystem().getName() + ", cons. status: " + DiskConstants.getConsolidatedStatus(bFileset.getFilesystem().getConsolidatedStatus()) + ", subsys cons. status: " + DiskConstants.getConsolidatedStatus(this.getConsolidatedStatus()) + ", subsys detectable: " + this.isDetectable());
					
					if (bFileset.getQuota() > 0) {
						mUnavailableFilesetCapacity += bFileset.getQuota() - bFileset.getUsedSpace();
					} else {
						bFilesystems.add(bFileset.getFilesystem());
					}
				}
			}

			Iterator<SmacFilesystem> bFilesystemsIter = bFilesystems.iterator();
			while (bFilesystemsIter.hasNext()) {
				SmacFilesystem bFilesystem = bFilesystemsIter.next();
				mUnavailableFilesetCapacity += bFilesystem.getFreeCapacity();
			}
		}

		mLTH.exit(mUnavailableFilesetCapacity);
		return mUnavailableFilesetCapacity;
	}
	
	/**
	 * @return the max size available in a single fileset 
	 */
	public long getMaxFreeFilesetCapacity() {

		long mMaxFreeFilesetCapacity = 0;
		long bFilesetCapacity = 0;
		
		Iterator<SmacFileset> bFilesetIter = cFilesets.iterator();
		while (bFilesetIter.hasNext()) {
			SmacFileset bFileset = bFilesetIter.next();
			bFilesetCapacity = bFileset.getMaxSize();
			
			// Update max value if filesystem status is as expected and all related entities have the right status as well from a status point of view
			if (listOfAcceptableResourceStatuses.contains(bFileset.getFilesystem().getConsolidatedStatus()) && listOfAcceptableSubsystemStatuses.contains(this.getConsolidatedStatus()) && this.isDetectable() && (bFilesetCapacity > mMaxFreeFilesetCapacity)) {
				mMaxFreeFilesetCapacity = bFilesetCapacity;
			}
		}

		return mMaxFreeFilesetCapacity;
	}

	/**
	 * Sums up the capacities related to this filer object.
	 *
	 * @return Related capacity.
	 *
	 */
	private long sumRelatedFilesetCapacity() {
		long mRelatedFilesetCapacity = 0;
		HashSet<SmacFilesystem> bFilesystems = new HashSet<SmacFilesystem>();

		Iterator<SmacFileset> bFilesetIter = cFilesets.iterator();
		while (bFilesetIter.hasNext()) {
			SmacFileset bFileset = bFilesetIter.next();

			// Quoted filesets count their quota; unquoted ones count the whole capacity of their
			// filesystem, once per filesystem through the set.
			if (bFileset.getQuota() > 0) {
				mRelatedFilesetCapacity += bFileset.getQuota();
			} else {
				bFilesystems.add(bFileset.getFilesystem());
			}
		}

		Iterator<SmacFilesystem> bFilesystemsIter = bFilesystems.iterator();
		while (bFilesystemsIter.hasNext()) {
			SmacFilesystem bFilesystem = bFilesystemsIter.next();
			mRelatedFilesetCapacity += bFilesystem.getCapacity();
		}

		return mRelatedFilesetCapacity;
	}

    /**
     * Returns the resources related to this filer object,
     * mapped from resource type to resource IDs.
     */
    @Override
	public Map<Short, Set<Integer>> getRelatedResources() {
        LogTraceHelper mLTH = LogTraceHelper.entry(SmacFilerModel.class, "getRelatedResources", new Object[]{this.toString()});
        Map <Short, Set<Integer>> relatedResourcesMap = new HashMap<Short, Set<Integer>>();
        Set<Integer> subsystemIDs = new HashSet<Integer>();
        
		int subsystemID = this.getAutoId();
		
		// An autoid of 0 is treated as a missing filer and raises an exception rather than
		// returning an empty map.
		if (subsystemID == 0) {
			throw new TPCServerException(new TPCMessage("filerID for given fileSystem not found", new String[]{String.valueOf(subsystemID)}));
		} else {
			subsystemIDs.add(subsystemID);
			
			// The filer ID is the only related resource, stored under type key 79.
			relatedResourcesMap.put((short) 79, subsystemIDs);
    	   
			mLTH.exit(null);
	        return relatedResourcesMap;
		}
    }
    
    /**
     * This Method Fetch all the available details from the available filer 
     *  object to fill the provisioning details information.
     * 
     * @return ProvisioningUserTaskDetails (provisioningDetails)
     */
	@Override
	public ProvisioningUserTaskDetails fillProvisioningTaskDetailsWithData() {
		LogTraceHelper mLTH = LogTraceHelper.entry(SmacFilerModel.class, "fillProvisioningTaskDetailsWithData", new Object[]{this.toString()});
		
        ProvisioningUserTaskDetails provisioningDetails = new ProvisioningUserTaskDetails();
        // Prepare all NSDs
        List<ProvisioningUserTaskDetails.Nsd> listNSDs = new ArrayList<ProvisioningUserTaskDetails.Nsd>();
        long filesystemNsdCap = 0;
        Iterator<SmacLogicalDisk> bNSDIter = this.cLogicalDisks.iterator();
        while (bNSDIter.hasNext()) {
            SmacLogicalDisk bNSD = bNSDIter.next();
		    ProvisioningUserTaskDetails.Nsd bNsdObj = new ProvisioningUserTaskDetails.Nsd(bNSD.getAutoId(), bNSD.getName());
		    listNSDs.add(bNsdObj);
		    // Sums free capacity of all logical disks with no status filter; this total becomes
		    // the new or added filesystem size.
		    filesystemNsdCap += bNSD.getFreeCapacity();
        }
		
        // Adding Filesystem Details
        ProvisioningUserTaskDetails.Filesystem filesystem = new ProvisioningUserTaskDetails.Filesystem();
        if (cFilesystems.isEmpty()) {
            // Nothing to create without logical disks, so the action stays null and the filesystem
            // part is dropped later.
            filesystem.setAction(listNSDs.isEmpty() ? null : IProvisioningUserTaskDetails.Action.CREATE);
            filesystem.setListNSD(listNSDs);
            filesystem.setFsCapacity(filesystemNsdCap);
            filesystem.setFsName(this.getNewFilesystemName());
            filesystem.setFilerID(this.cAutoid);
            filesystem.setFilerName(this.displayName);
            filesystem.setFilerType(this.type);
        } else {
            // Expanding Filesystem; if there is more than
            // one filesystem, the last one wins
            filesystem.setAction(listNSDs.isEmpty() ? null : IProvisioningUserTaskDetails.Action.EXPAND);
            // cFilesystems is a HashSet, so "last one" depends on hash order, not insertion order.
            Iterator<SmacFilesystem> bFilesystemIter = this.cFilesystems.iterator();
            while (bFilesystemIter.hasNext()) {
                SmacFilesystem bFilesystem = bFilesystemIter.next();
                filesystem.setFsID(bFilesystem.getAutoid());
                filesystem.setFsName(bFilesystem.getName());
                filesystem.setListNSD(listNSDs);
                // Expanded size is the existing filesystem capacity plus the free capacity of
                // every logical disk in the model, e.g. 500 + 100 + 200 = 800.
                filesystem.setFsCapacity(bFilesystem.getCapacity() + filesystemNsdCap);
                filesystem.setFilerID(this.cAutoid);
                filesystem.setFilerName(this.displayName);
                filesystem.setFilerType(this.type);
            }
        }
        // Delete filesystem.
        if (this.filesystemToDelete != null) {
            filesystem.setAction(IProvisioningUserTaskDetails.Action.DELETE);
            filesystem.setFsID(this.filesystemToDelete.getAutoid());
            filesystem.setFsName(this.filesystemToDelete.getName());
            filesystem.setFsCapacity(this.filesystemToDelete.getCapacity());
            filesystem.setFilerID(this.cAutoid);
            filesystem.setFilerName(this.displayName);
            filesystem.setFilerType(this.type);
        }

        // Adding fileset details.
        // Handles only 1 fileset; if there are more, the last one wins
        ProvisioningUserTaskDetails.FileSet fileSet = new ProvisioningUserTaskDetails.FileSet();
        // Starts from the filesystem chosen above (the created one, the last expanded one, or the
        // one to delete); a fileset that has a filesystem overrides both ID and name in the loop
        // below, and the last fileset iterated wins.
        fileSet.setFsID(filesystem.getFsID());
        fileSet.setFsName(filesystem.getFsName());
        fileSet.setFilerID(this.cAutoid);
        fileSet.setFilerName(this.displayName);
        fileSet.setFilerType(this.type);

        Iterator<SmacFileset> bFilesetIter = this.cFilesets.iterator();
        while (bFilesetIter.hasNext()) {
            SmacFileset bFileset = bFilesetIter.next();
            fileSet.setfSetID(bFileset.getAutoid());
            fileSet.setfSetName(bFileset.getName());
            fileSet.setQuotaSize(bFileset.getQuota());
            if (bFileset.getFilesystem() != null) {
                fileSet.setFsID(bFileset.getFilesystem().getAutoid());
                fileSet.setFsName(bFileset.getFilesystem().getName());
            }
        }
        // The filesystem part is only attached when an action was set; with no logical disks and
        // no filesystem to delete the action stays null and only the fileset part is sent.
        if (filesystem.getAction() != null) {
            provisioningDetails.setFilesystem(filesystem);
        }

        provisioningDetails.setFileset(fileSet);

        mLTH.exit(provisioningDetails);
        return provisioningDetails;
	}
    
    /**
     * Verifies that no export with the delivery unit name exists on this filer.
     *
     * @param pSelectedRecipeCandidate Recipe candidate .
     * @exception throws TPCServerException
     */
	@Override
	public void verifyNameLengthAndDuplication(ISMACRecipeDuCreationCandidate pSelectedRecipeCandidate) throws TPCServerException{
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "verifyNameLengthAndDuplication", new Object[] {"pSelectedRecipeCandidate"});
		
    	boolean allOK = true;
		DBConnection mDBCon = null;
    	DBPreparedStatement mStmt = null;
    	DBResultSet mRes = null;
    	
		try {
			int subsystemID = this.getAutoId();
			String shareName = pSelectedRecipeCandidate.getDeliveryUnitDetails().getDUName();

			// Matches the export name case-insensitively on this filer; the filer ID is compared
			// with the subsystem ID, or with the host computer ID when no subsystem row joins.
			// Exports with a null DETECTABLE count as present. The name shown falls back from
			// user-provided to display to internal name, skipping empty strings, then to host
			// name.
			String sql = "select COALESCE(NULLIF(SS.USER_PROVIDED_NAME, ''), NULLIF(SS.DISPLAY_NAME, ''), NULLIF(SS.NAME, ''), HOST.HOST_NAME) as STORAGE_SYSTEM_NAME " +
                     		"from T_RES_EXPORT EXP " +
                     		"inner join T_RES_DEVICE_PERSONALITY DP on EXP.COMPUTER_ID = DP.COMPUTER_ID " +
                     		"inner join T_RES_HOST HOST on DP.COMPUTER_ID = HOST.COMPUTER_ID " +
                     		"left outer join T_RES_STORAGE_SUBSYSTEM SS on DP.SUBSYSTEM_ID = SS.SUBSYSTEM_ID " +
                     		"where (EXP.DETECTABLE is null or EXP.DETECTABLE = 1) and COALESCE(SS.SUBSYSTEM_ID, HOST.COMPUTER_ID) = ? and LOWER(EXP.EXPORT_NAME) = LOWER(?)";
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
	    	mStmt = mDBCon.prepareStatement(sql);
	    	mStmt.setInt(1, subsystemID);
	    	mStmt.setString(2, shareName);

	    	mRes = mStmt.executeQuery();

	    	if (mRes.next()) {
	    		String storageSystemName = mRes.getString(1);

	    		// A match is a duplicate, so this is thrown inside try; the first catch rethrows
	    		// it unchanged instead of letting the generic catch wrap it.
	    		throw DiskMessageHelper.getTPCServerException("HWNCA0055E", shareName, storageSystemName, mLTH);
	    	}
		} catch (TPCServerException e) {
			allOK = false;
			throw e;
		} catch (SQLException e) {
			allOK = false;
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} catch (Exception e) {
			allOK = false;
			throw DiskMessageHelper.getTPCServerException("HWN021503E", e.getMessage(), e, mLTH);
		} finally {
	        // Closed in reverse order of opening; close failures are ignored so they never hide
	        // the exception being thrown.
	        if (mRes != null) {
	            try {
	                mRes.close();
	            } catch (SQLException e) {
	            	// do nothing this time
	            }
	        }

	        if (mStmt != null) {
	            try {
	                mStmt.close();
	            } catch (SQLException e) {
	            	// do nothing this time
	            }
	        }

	    	if (mDBCon != null) {
                try {
                    mDBCon.close();
                } catch (SQLException e) {
                	// do nothing this time
                }
	    	}

	    	// Trace exit records false whenever any exception left the method.
	    	mLTH.exit(allOK);
		}
	}
}
