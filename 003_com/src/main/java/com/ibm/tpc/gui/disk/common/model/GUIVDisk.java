/*
 * Models one virtual disk (volume) of a storage subsystem, built from database rows held in maps.
 * getInstance creates the object, runs the shared GUIVolume population and then the local
 * populateInstance. The local step turns numeric codes and "__NULL__" markers into typed fields.
 * populateCopies then builds the copies vector of Copy entries from copy rows, joining pool names
 * through a map and member mdisks through COPY2MDISK rows. Because populateCopies also overwrites
 * type from the primary copy, calling it after getInstance makes the copy's type win.
 */
package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class is the object model of virtual disk (a volume) of a storage subsystem.
 * 
 */
public class GUIVDisk
	extends GUIVolume	implements Serializable, Cloneable 
{

	/**
	 * Serial version UID
	 */
	public static final long serialVersionUID = 20050727170516L;
	
	/**
	 * Constants
	 */
	public static final int STATUS_OFFLINE = 0; 		    //Native status
	/**
	 * Each status constant equals the raw NATIVE_STATUS code it stands for, so the mapping in
	 * populateInstance keeps the number unchanged.
	 */
	public static final int STATUS_ONLINE = 1;
	public static final int STATUS_DEGRADED = 2;
	
	/**
	 * Each type constant equals the raw VDISK_TYPE code 0 to 4, so populateInstance passes the
	 * code through unchanged, and codes outside 0..4 also pass through as they are.
	 */
	public static final int TYPE_SEQUENTIAL = 0;
	public static final int TYPE_STRIPED = 1;
	public static final int TYPE_ROUTER = 2;
	public static final int TYPE_IMAGE = 3;
	public static final int TYPE_MANY = 4;
	
	/**
	 * Constants for fastWriteState.
	 */
	public static final int FASTWRITE_STATE_EMPTY = 0;
	/**
	 * These equal the raw FAST_WRITE_STATE codes; 0 (EMPTY) is also the field's default.
	 */
	public static final int FASTWRITE_STATE_NOTEMPTY = 1;
	public static final int FASTWRITE_STATE_CORRUPTED = 2;
	
	
	/**
	 * Constants for copy type.
	 */
	public static final int COPYTYPE_STANDARD = 0;
	/**
	 * mCopyType starts as COPYTYPE_STANDARD and changes only through setCopyType; neither populate
	 * method in this class sets it.
	 */
	public static final int COPYTYPE_PRIMARY = 1;
	public static final int COPYTYPE_OTHER = 2;
	
	/**
	 * Static class of copies
	 */
	static public class Copy implements Serializable {
		
	    /**
		 * Generated serial version UID
		 */
		private static final long serialVersionUID = -3440241356870964099L;
		/**
		 * mdiskIds and mdiskNames stay null until populateCopies sets them to parallel vectors,
		 * where index i of both comes from the same COPY2MDISK row.
		 */
		private Vector mdiskIds = null;
		private Vector mdiskNames = null;
	    private boolean isPrimary = false;
	    private boolean isSEVolume = false;
	    private int type = 0;
	    private String mdiskGroupName = null;
	    /**
	     * Copy id that populateCopies uses to match COPY2MDISK rows to this copy.
	     */
	    private short mCopyId = 0;
		/**
		 * Filled from the copy row's RESERVED column.
		 */
		private short mReserved = 0;
	    
	    public short getMReserved() {
			return mReserved;
		}

		public void setMReserved(short reserved) {
			mReserved = reserved;
		}


		
	    public short getMCopyId() {
			return mCopyId;
		}

		public void setMCopyId(short copyId) {
			mCopyId = copyId;
		}

		/**
		 * When true, populateCopies copies this copy's type onto the owning GUIVDisk.
		 */
		public boolean isPrimary() {
			return isPrimary;
		}
		
		public void setPrimary(boolean isPrimary) {
			this.isPrimary = isPrimary;
		}
		
		public String getMdiskGroupName() {
			return mdiskGroupName;
		}
		
		public void setMdiskGroupName(String mdiskGroupName) {
			this.mdiskGroupName = mdiskGroupName;
		}
		
	    /**
	     * Returns the held vector itself, so changes a caller makes to it show up in this Copy.
	     */
	    public Vector getMdiskIds() {
			return mdiskIds;
		}
		
		public void setMdiskIds(Vector mdiskIds) {
			this.mdiskIds = mdiskIds;
		}
		
		public Vector getMdiskNames() {
			return mdiskNames;
		}

		public void setMdiskNames(Vector mdiskNames) {
			this.mdiskNames = mdiskNames;
		}	
		
		
		public int getType() {
			return type;
		}
		
		public void setType(int type) {
			this.type = type;
		}
		
		public boolean isSEVolume() {
			return isSEVolume;
		}
		
		public void setSEVolume(boolean isSEVolume) {
			this.isSEVolume = isSEVolume;
		}
	}

	/**
	 * Static arrays of DB attributes
	 */
	public static final String[] DB_ATTRIBUTES = {
		"SVID", "NAME", "DISPLAY_NAME", "CONSOLIDATED_STATUS", "DETECTABLE", "LSS", "CAPACITY","SUBSYSTEM_ID", "POOL_ID", "REDUNDANCY", "DATA_REDUNDANCY",
        "PACKAGE_REDUNDANCY", "FORMAT", "USER_ATTRIB1", "USER_ATTRIB2", "USER_ATTRIB3", "COPY_RELATIONSHIP", "VDISK_TYPE",
		"NATIVE_STATUS", "MDISK_ID", "IO_GROUP_ID", "IS_FORMATTED", "THROTTLE", "PREFERRED_NODE", "FAST_WRITE_STATE",
		"UNIQUE_ID", "IS_ASSIGNED", "FLASH_COPY_ID", "FLASH_COPY_NAME", "METRO_MIRROR_ID", "METRO_MIRROR_NAME", "MIRROR_COUNT", "VOLUME_ID", "RESERVED"		
	};
	
	/**
	 * populateCopies reads index 1 as copy id, 2 as pool id, 3 as primary flag, 4 as type and 5 as
	 * SE flag; it does not read index 0.
	 */
	public static final String[] COPY_DB_ATTRIBUTES = {
			"SVID", "COPY_ID", "POOL_ID", "IS_PRIMARY", "VDISK_TYPE", "IS_SE_VOLUME"
	};	
	
	/**
	 * populateCopies reads index 1 as the copy id to match, stores index 2 as the mdisk name and
	 * index 3 as the mdisk id.
	 */
	public static final String[] COPY2MDISK_DB_ATTRIBUTES = {
			"SVID", "COPY_ID", "DISPLAY_NAME", "DEVICE_ID"
	};		

	/**
	 * Type of the object model
	 */
	private int type              = TYPE_SEQUENTIAL;
	
	/*
	 * Native status of the object
	 */
	private int nativeStatus = STATUS_ONLINE;

	/*
	 * Id of the IO group that contains the preferred nodes for I/O
	 */
	private String ioGroupId = null;
	
	/**
	 * Separate from ioGroupId: populateInstance sets only ioGroupId, so this one changes only
	 * through setIoGrpId.
	 */
	private String ioGrpId = null;
	
	/*
	 * Name of the IO group that contains the preferred nodes for I/O for this volume
	 */
	private String ioGroupName = null;
	
	/*
	 * Id of the managed disk
	 */
	private String mdiskId = null;	
	
	/*
	 * Name of the Managed disk that this VDisk belongs to.
	 */
	private String mdiskName = null;	
	
	/*
	 * Whether it's formatted or not
	 */
	private boolean formatted = true;
	
	/*
	 * Maximum I/O throttling value
	 */
	private long ioThrottling = 0;
	
	/*
	 * Preferred node of the VDisk for I/O
	 */
	private String preferredNodeForIO = null;
	
	/*
	 * Fast write state
	 */
	private int fastWriteState = FASTWRITE_STATE_EMPTY;
	
	/*
	 * Object UID...
	 */
	private String uid = null;

	/*
	 * Whether it's assigned to hosts
	 */
	private boolean isAssigned = false;
	
	/*
	 * The associated FlashCopy ID
	 */
	private String flashCopyId = null;
	
	/*
	 * The associated FlashCopy Name
	 */
	private String flashCopyName = null;
	
	/*
	 * The associated Metro Mirror relationship ID
	 */
	private String metroMirrorId = null;
	
	/*
	 * The associated Metro Mirror relationship name
	 */
	private String metroMirrorName = null;
	
	/**
	 * Backs the overridden getSVID/setSVID; populateInstance fills it from the SVID column when
	 * that column is present.
	 */
	private String svID = null;
	
	private int mirrorCount	= 0;
	
	private String volumeId = null;
	
	/**
	 * Null until populateCopies runs; each call replaces it with a new Vector instead of adding to
	 * the old one.
	 */
	private Vector copies = null;	
	
	private short mCopyId = 0;
	
	private int mCopyType = COPYTYPE_STANDARD;
	
	public Vector getCopies() {
		return copies;
	}
	
	public void setCopies(Vector copies) {
		this.copies = copies;
	}
	
	public int getMirrorCount() {
		return mirrorCount;
	}
	public void setMirrorCount(int tmpInt) {
		this.mirrorCount = tmpInt;
	} 
	
	@Override
	public String getSVID() {
		return svID;
	}
	
	@Override
	public void setSVID(String svID) {
		this.svID = svID;
	}
	
	public short getCopyId() {
		return mCopyId;
	}
	
	public void setCopyId(short copyId) {
		mCopyId = copyId;
	}
	
	public int getCopyType() {
		return mCopyType;
	}
	
	public void setCopyType(int copyType) {
		mCopyType = copyType;
	}	
	
	/**
	 * Retrieve object from an instance of HashMap.
	 */
	public static GUIVolume getInstance(HashMap attr, String vdiskId, GUIStorageSubsystem subsystem)
	{
		// The shared population runs first and the local one second, so the local step writes its
		// values last.
		GUIVDisk vdisk = new GUIVDisk();

		// Set global attribute
		GUIVolume.populateInstance(vdisk, attr, vdiskId, subsystem);
		// Set local attribute
		populateInstance(vdisk, attr, vdiskId);		
		// Declared as GUIVolume, but the object is always a GUIVDisk.
		return vdisk;		
	}

    /**
	 * Populate the detailed SVC VDisk specific information
	 */
	protected static void populateInstance(GUIVDisk vdisk, HashMap attr, String vdiskId)
    {
    	// Cast to Integer, so an SVID held as another number type throws ClassCastException; a
    	// null value is allowed and checked before setSVID.
    	Integer theSvID = (Integer) attr.get(DB_ATTRIBUTES[0]);
    	
		// Unboxed straight from Short without GUIEntityUtil, so a missing MIRROR_COUNT entry
		// throws NullPointerException here.
		short mirrorCount = (Short) attr.get(DB_ATTRIBUTES[31]);    	
    	// Every cast must match the wrapper type in the row: Short for VDISK_TYPE, NATIVE_STATUS,
    	// IS_ASSIGNED and IS_FORMATTED; Integer for IO_GROUP_ID, MDISK_ID and FAST_WRITE_STATE;
    	// Long for THROTTLE. A different type throws ClassCastException.
    	short vdiskType = ((Short) GUIEntityUtil.getNumberValue(attr.get(DB_ATTRIBUTES[17]))).shortValue();
    	short nativeStatus = ((Short) GUIEntityUtil.getNumberValue(attr.get(DB_ATTRIBUTES[18]))).shortValue();
    	
    	int ioGroupId = ((Integer) GUIEntityUtil.getNumberValue(attr.get(DB_ATTRIBUTES[20]))).intValue();
		// A value of 0 later means no mdisk id is set, and the field stays null.
		int mdiskId = ((Integer) GUIEntityUtil.getNumberValue(attr.get(DB_ATTRIBUTES[19]))).intValue();    	

		long throttle = ((Long) GUIEntityUtil.getNumberValue(attr.get(DB_ATTRIBUTES[22]))).longValue();		                 
		
        int fastWriteState = ((Integer) GUIEntityUtil.getNumberValue(attr.get(DB_ATTRIBUTES[24]))).intValue();
        
        short isAssigned = ((Short) GUIEntityUtil.getNumberValue(attr.get(DB_ATTRIBUTES[26]))).shortValue();        

        short isFormatted = ((Short) GUIEntityUtil.getNumberValue(attr.get(DB_ATTRIBUTES[21]))).shortValue();		
		
        // Kept as Object because they are only compared with the "__NULL__" marker and then turned
        // into text; a number value never equals that string, so only null skips a numeric id.
        Object fcId = GUIEntityUtil.getNumberValue(attr.get(DB_ATTRIBUTES[27]));
        Object fcName = GUIEntityUtil.getStringValue(attr.get(DB_ATTRIBUTES[28]));
        Object mmId = GUIEntityUtil.getNumberValue(attr.get(DB_ATTRIBUTES[29]));
        Object mmName = GUIEntityUtil.getStringValue(attr.get(DB_ATTRIBUTES[30]));
        // Read without GUIEntityUtil and set only when it is not null and not the "__NULL__"
        // marker.
        Object uid = attr.get(DB_ATTRIBUTES[25]);
        Object preferredNode = GUIEntityUtil.getStringValue(attr.get(DB_ATTRIBUTES[23]));
        Object volumeId = (String) GUIEntityUtil.getStringValue(attr.get(DB_ATTRIBUTES[32]));
        
        // RESERVED is a number (smallint, read as Short at the copy lookup below), so it is not
        // cast to String; a missing entry stays null and is skipped by the check below.
        Object reserved = attr.get(DB_ATTRIBUTES[33]);        
        
        
        
        // Maps each raw code to the constant of the same value, so the result is always the raw
        // code itself.
        if (vdiskType == 0) {
			vdiskType = GUIVDisk.TYPE_SEQUENTIAL;
		} else if (vdiskType == 1) {
			vdiskType = GUIVDisk.TYPE_STRIPED;
		} else if (vdiskType == 2) {
			vdiskType = GUIVDisk.TYPE_ROUTER;
		} else if (vdiskType == 3) {
			vdiskType = GUIVDisk.TYPE_IMAGE;
		} else if (vdiskType == 4) {
			vdiskType = GUIVDisk.TYPE_MANY;
		}
		
        if (nativeStatus == 0) {
			nativeStatus = GUIVDisk.STATUS_OFFLINE;			
		} else if (nativeStatus == 1) {
			nativeStatus = GUIVDisk.STATUS_ONLINE;
		} else if (nativeStatus == 2) {
			nativeStatus = GUIVDisk.STATUS_DEGRADED;
		} 
        
		// Same pattern as above: codes 0 to 2 map to equal constants.
		if (fastWriteState == 0) {
			fastWriteState = GUIVDisk.FASTWRITE_STATE_EMPTY;
        } else if (fastWriteState == 1) {
        	fastWriteState = GUIVDisk.FASTWRITE_STATE_NOTEMPTY;
        } else if (fastWriteState == 2) {
        	fastWriteState = GUIVDisk.FASTWRITE_STATE_CORRUPTED;
		}

    	vdisk.setType(vdiskType);
    	vdisk.setNativeStatus(nativeStatus);
    	// Always set, as text; a code of 0 becomes "0" rather than being skipped like mdiskId.
    	vdisk.setIoGroupId(String.valueOf(ioGroupId));
    	if (mdiskId != 0) 
    		vdisk.setMdiskId(String.valueOf(mdiskId));
    	vdisk.setIoThrottling(throttle);
    	if (preferredNode != null && !preferredNode.equals("__NULL__")) 
    		vdisk.setPreferredNodeForIO(String.valueOf(preferredNode));   	
    	// Skipping 0 leaves the default FASTWRITE_STATE_EMPTY, which has the same value.
    	if (fastWriteState != 0) 
    		vdisk.setFastWriteState(fastWriteState);
    	if (uid != null && !uid.equals("__NULL__")) 
            vdisk.setUid(String.valueOf(String.valueOf(uid)));
    	// Only the code 1 counts as true; 0, 2 or any other value gives false.
    	vdisk.setAssigned(isAssigned==1);
    	vdisk.setFormatted(isFormatted==1);

    	if (fcId != null && !fcId.equals("__NULL__")) vdisk.setFlashCopyId(String.valueOf(fcId));
    	if (fcName != null && !fcName.equals("__NULL__")) vdisk.setFlashCopyName(String.valueOf(fcName));    	
    	if (mmId != null && !mmId.equals("__NULL__")) vdisk.setMetroMirrorId(String.valueOf(mmId));
    	if (mmName != null && !mmName.equals("__NULL__")) vdisk.setMetroMirrorName(String.valueOf(mmName));    	
    	
    	
    	if (theSvID != null) vdisk.setSVID(theSvID.toString());
    	vdisk.setMirrorCount(mirrorCount);
    	
    	// setReserved is inherited; a Short 5 is stored as "5".
    	if (reserved != null && !reserved.equals("__NULL__")) vdisk.setReserved(String.valueOf(reserved));       	
    	
    	if (volumeId != null && !volumeId.equals("__NULL__")) vdisk.setVolumeId(String.valueOf(volumeId));  
    }
    
    
    
    /**
     * Rebuilds copies from copy rows. A null copiesList gives an empty vector. copiesToMDiskArray
     * is read for each copy, so it must be non-null whenever copiesList has rows. grpIdNameMap is
     * keyed by pool id as text, and a pool id missing from it leaves the group name null.
     */
    public void populateCopies(List copiesList, Map grpIdNameMap, Map[] copiesToMDiskArray)
    {
    	copies = new Vector();

    	Iterator mCopyIt = copiesList!=null?copiesList.iterator():null;
    	
		while (mCopyIt!=null&&mCopyIt.hasNext()) {
			
			HashMap bCopyMap = ((HashMap)mCopyIt.next());
			
			Copy bCopy = new Copy();
			
			// The copy is added before its fields are filled, so an exception later in the loop
			// leaves a partly filled Copy in copies.
			copies.add(bCopy);
			
			short btype = ((Short) GUIEntityUtil.getNumberValue(bCopyMap.get(COPY_DB_ATTRIBUTES[4]))).shortValue();
        	
			bCopy.setType(btype);

        	short bIsPrimary = ((Short) GUIEntityUtil.getNumberValue(bCopyMap.get(COPY_DB_ATTRIBUTES[3]))).shortValue();
        	
        	bCopy.setPrimary(bIsPrimary==1);
        	
        	short bIsSeVolume = ((Short) GUIEntityUtil.getNumberValue(bCopyMap.get(COPY_DB_ATTRIBUTES[5]))).shortValue();
        	
        	bCopy.setSEVolume(bIsSeVolume==1);        	
        	
        	short bCopyId = ((Short) GUIEntityUtil.getNumberValue(bCopyMap.get(COPY_DB_ATTRIBUTES[1]))).shortValue();
        	
        	bCopy.setMCopyId(bCopyId);
        	
    		// RESERVED is read by its literal name because it is not in COPY_DB_ATTRIBUTES; as a
    		// Short, a missing value is not allowed here.
    		short bReserved = ((Short) GUIEntityUtil.getNumberValue(bCopyMap.get("RESERVED"))).shortValue();
    		
    		bCopy.setMReserved(bReserved);        	
        	
        	// The Integer pool id is turned into text for the lookup, for example 7 becomes the
        	// key "7".
        	String mGroupName = (String)grpIdNameMap.get (((Integer)GUIEntityUtil.getNumberValue(bCopyMap.get(COPY_DB_ATTRIBUTES[2]))).toString());
        	
        	bCopy.setMdiskGroupName(mGroupName);
        	// If several rows are marked primary, the last one's type is kept.
        	if (bCopy.isPrimary())
        		this.setType(bCopy.getType());  // copy that carries the type of this volume
        	
			// now find all member mdisks that belong to this copy
			Vector bMDiskIDs = new Vector();
			bCopy.setMdiskIds(bMDiskIDs);

			Vector bMDisksNames = new Vector();
			bCopy.setMdiskNames(bMDisksNames);

			// Scans the whole mdisk array for each copy and matches on COPY_ID alone; the SVID
			// column of these rows is not read. The Integer copy id is narrowed to short before
			// comparing, so id 1 matches bCopyId 1.
			for ( int i = 0; i < copiesToMDiskArray.length; i++) {
				short bTmpCopyID = (short) ((Integer)copiesToMDiskArray[i].get(COPY2MDISK_DB_ATTRIBUTES[1])).intValue();
				if ( bTmpCopyID == bCopyId ) {
					String bMDiskName = (String)copiesToMDiskArray[i].get(COPY2MDISK_DB_ATTRIBUTES[2]);
					String bDeviceID = (String)copiesToMDiskArray[i].get(COPY2MDISK_DB_ATTRIBUTES[3]);		
					// Id and name are added in the same step, which keeps both vectors the same
					// length and index-aligned.
					bMDiskIDs.add(bDeviceID);
					bMDisksNames.add(bMDiskName);
				}
			}

		}

    }

	/**
	 * Accessor methods
	 */
	public int getFastWriteState() {
		return fastWriteState;
	}

	public void setFastWriteState(int fastWriteState) {
		this.fastWriteState = fastWriteState;
	}

	public boolean isFormatted() {
		return formatted;
	}

	public void setFormatted(boolean formatted) {
		this.formatted = formatted;
	}

	public String getIoGroupId() {
		return ioGroupId;
	}

	public void setIoGroupId(String ioGroupId) {
		this.ioGroupId = ioGroupId;
	}

	public String getIoGrpId() {
		return ioGrpId;
	}

	public void setIoGrpId(String ioGrpId) {
		this.ioGrpId = ioGrpId;
	}	
	
    public String getIoGroupName() {
		return ioGroupName;
	}

	public void setIoGroupName(String ioGroupName) {
		this.ioGroupName = ioGroupName;
	}	
	
	public long getIoThrottling() {
		return ioThrottling;
	}

	public void setIoThrottling(long ioThrottling) {
		this.ioThrottling = ioThrottling;
	}

	public String getMdiskId() {
		return mdiskId;
	}

	public void setMdiskId(String mdiskId) {
		this.mdiskId = mdiskId;
	}

    public String getMdiskName() {
		return mdiskName;
	}

	public void setMdiskName(String mdiskName) {
		this.mdiskName = mdiskName;
	}	

	
	public String getPreferredNodeForIO() {
		return preferredNodeForIO;
	}

	public void setPreferredNodeForIO(String preferredNodeForIO) {
		this.preferredNodeForIO = preferredNodeForIO;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getNativeStatus() {
		return nativeStatus;
	}

	public void setNativeStatus(int nativeStatus) {
		this.nativeStatus = nativeStatus;
	}

    public boolean isAssigned() {
		return isAssigned;
	}

	public void setAssigned(boolean isAssigned) {
		this.isAssigned = isAssigned;
	}
	
    public String getFlashCopyId() {
		return flashCopyId;
	}

	public void setFlashCopyId(String flashCopyId) {
		this.flashCopyId = flashCopyId;
	}
	
	
    public String getFlashCopyName() {
		return flashCopyName;
	}

	public void setFlashCopyName(String flashCopyName) {
		this.flashCopyName = flashCopyName;
	}	
	
	
    public String getMetroMirrorId() {
		return metroMirrorId;
	}

	public void setMetroMirrorId(String metroMirrorId) {
		this.metroMirrorId = metroMirrorId;
	}
	
	
    public String getMetroMirrorName() {
		return metroMirrorName;
	}

	public void setMetroMirrorName(String metroMirrorName) {
		this.metroMirrorName = metroMirrorName;
	}	
	
	
	public String getVolumeId() {
		return volumeId;
	}

	public void setVolumeId(String volumeId) {
		this.volumeId = volumeId;
	}
	
	/**
	 * Adds no copying of its own, so any copying of fields depends entirely on super.clone.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		GUIVDisk vdisk = 
			(GUIVDisk)super.clone();
		
		return vdisk;
	}
}
