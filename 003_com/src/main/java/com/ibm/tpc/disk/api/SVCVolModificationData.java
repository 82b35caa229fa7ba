package com.ibm.tpc.disk.api;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <b>SVCVolModificationData</b> contains necessary information to create a
 * virtual SVC volume or to modify a volume (e.g. add or remove a mirror copy)
 * <p>
 * 
 * The <b>SVCVolModificationData.cUseCompressed</b>, if set, specifies the pool
 * has compression.
 * <p>
 * 
 * <b>cNumberOfCopies</b>: The number of volume copies
 * <p>
 * 
 * <b>cCopyID</b>: volume copy id; when deleting a mirror copy this field must
 * specify the volume copy id
 * <p>
 * 
 * <b>cVDiskMirrorWritePriority</b>: System latency to redundancy trade-off
 * <p>
 * 
 * <b>cVirtType</b>: valid values are striped, sequential, image
 * <p>
 * 
 * <b>cCacheMode</b>: the unit cache mode, none or read_write
 * <p>
 * 
 * <b>cFormat</b>: set to format the new volume
 * <p>
 */
public class SVCVolModificationData extends VolumeModificationData {

	private static final long serialVersionUID = 4781000184731045238L;

	
	/**
	 * <code>VirtualizationType</code> represents the virtualization type
	 */
	public enum VirtualizationType {
		SEQUENTIAL, STRIPED, IMAGE
	}

	/**
	 * <code>GrainSize</code> represents the grain size
	 */
	public enum GrainSize {
		GS_32, GS_64, GS_128, GS_256
	}

	/**
	 * <code>CacheMode</code> represents the unit cache mode
	 */
	public enum CacheMode {
		NONE, READ_WRITE
	}
	
	
	/**
	 * <code>VDiskMirrorWritePriority</code> determines the System latency to redundancy trade-off   
	 */	
	public enum VDiskMirrorWritePriority {
		/**
		 * Lower-case constants, unlike the other enums here, so name() and toString() give
		 * "latency" and "redundancy".
		 */
		latency , redundancy
	}
	

	/**
	 * Boxed Booleans start as FALSE, but the setters accept null, so readers must allow for null.
	 */
	private Boolean cUseThinProvisioning = Boolean.FALSE;
	private Boolean cUseCompressed = Boolean.FALSE;

	// object properties
	private String cIOGroupID = null;
	private String cNodeID = null;
	/**
	 * -1 means the real size is unset; the same holds for the warning limit and the
	 * synchronisation rate.
	 */
	private long cRealSize = -1l;
	private GrainSize cGrainSize = null;
	/**
	 * Auto expand is on by default, unlike the other flags, which start false.
	 */
	private boolean cAutoExpand = true;
	private short cWarningLimit = -1;
	private boolean cFormat = false;
	private VirtualizationType cVirtType = null;
	/**
	 * Starts as an empty list so addMDiskID and addMDiskIDs work without setup; setMDiskIDs(null)
	 * would make them throw.
	 */
	private List<String> cMDiskIDs = new ArrayList<String>();
	private int cNumberOfCopies = 0;
	private short cSyncronisationRate = -1;
	private boolean cCreateCopiesInSync = false;
	private CacheMode cCacheMode = null;
	private String cCopyID = null;
	/**
	 * Unlike the mdisk list this starts as null and has no add method.
	 */
	private List<String> cCopiesPoolIds = null;
	private VDiskMirrorWritePriority cVDiskMirrorWritePriority = null;	

	public SVCVolModificationData() {
		super();
	}

	public SVCVolModificationData(String pStoragePoolID, long pSize) {
		super(pStoragePoolID, pSize);
	}

	public SVCVolModificationData(String pVolumeID) {
		super(pVolumeID);
	}

	/**
	 * Copies SVC fields only when the source is SVC data; otherwise they keep their defaults. The
	 * lists are shared with the source, not copied, so changing one list changes both objects.
	 */
	public SVCVolModificationData(VolumeModificationData pCloneData) {
		super(pCloneData);
		if (pCloneData instanceof SVCVolModificationData) {
			cAutoExpand = ((SVCVolModificationData) pCloneData).cAutoExpand;
			cCacheMode = ((SVCVolModificationData) pCloneData).cCacheMode;
			cCopyID = ((SVCVolModificationData) pCloneData).cCopyID;
			cCopiesPoolIds = ((SVCVolModificationData) pCloneData).cCopiesPoolIds;
			cCreateCopiesInSync = ((SVCVolModificationData) pCloneData).cCreateCopiesInSync;
			cFormat = ((SVCVolModificationData) pCloneData).cFormat;
			cGrainSize = ((SVCVolModificationData) pCloneData).cGrainSize;
			cIOGroupID = ((SVCVolModificationData) pCloneData).cIOGroupID;
			// The mdisk list is shared by reference; addMDiskID on the copy also changes the
			// source object.
			cMDiskIDs = ((SVCVolModificationData) pCloneData).cMDiskIDs;
			cNodeID = ((SVCVolModificationData) pCloneData).cNodeID;
			cNumberOfCopies = ((SVCVolModificationData) pCloneData).cNumberOfCopies;
			cRealSize = ((SVCVolModificationData) pCloneData).cRealSize;
			cSyncronisationRate = ((SVCVolModificationData) pCloneData).cSyncronisationRate;
			cUseThinProvisioning = ((SVCVolModificationData) pCloneData).cUseThinProvisioning;
			cUseCompressed = ((SVCVolModificationData) pCloneData).cUseCompressed;
			cVirtType = ((SVCVolModificationData) pCloneData).cVirtType;
			cWarningLimit = ((SVCVolModificationData) pCloneData).cWarningLimit;		
			cVDiskMirrorWritePriority = ((SVCVolModificationData) pCloneData).cVDiskMirrorWritePriority;
		}
	}

	/**
	 * <code>getIOGroupID</code> returns the SVC I/O Group ID
	 * 
	 * @return a <code>String</code> value
	 */
	public String getIOGroupID() {
		return cIOGroupID;
	}

	/**
	 * <code>setIOGroupID</code> sets the SVC I/O Group ID
	 * 
	 * @param pGroup
	 */
	public void setIOGroupID(String pGroup) {
		cIOGroupID = pGroup;
	}

	/**
	 * <code>getNodeID</code> returns the preferred node ID for cluster
	 * 
	 * @return a <code>String</code> value
	 */
	public String getNodeID() {
		return cNodeID;
	}

	/**
	 * <code>setNodeID</code> sets the preferred node ID for cluster
	 * 
	 * @param pNode
	 */
	public void setNodeID(String pNode) {
		cNodeID = pNode;
	}

	/**
	 * <code>getRealSize</code> gets the real size of a compressed volume
	 * (thin-provisioned volume)
	 * 
	 * @return a <code>long</code> value
	 */

	public long getRealSize() {
		return cRealSize;
	}

	/**
	 * <code>setRealSize</code> sets the real size of a compressed volume
	 * (thin-provisioned volume)
	 * 
	 * @param pRealSize
	 */

	public void setRealSize(long pRealSize) {
		cRealSize = pRealSize;
	}

	/**
	 * <code>getGrainSize</code> gets the grain size
	 * 
	 * @return a <code>GrainSize</code> value
	 */
	public GrainSize getGrainSize() {
		return cGrainSize;
	}

	/**
	 * <code>setGrainSize</code> sets the grain size
	 * 
	 * @param pGrainSize
	 */

	public void setGrainSize(GrainSize pGrainSize) {
		cGrainSize = pGrainSize;
	}

	/**
	 * <code>isAutoExpand</code> returns the autoexpand flag
	 * 
	 * @return a <code>boolean</code> value
	 */
	public boolean isAutoExpand() {
		return cAutoExpand;
	}

	/**
	 * <code>setAutoExpand</code> sets the autoexpand flag
	 * 
	 * @param pAutoExpand
	 */
	public void setAutoExpand(boolean pAutoExpand) {
		cAutoExpand = pAutoExpand;
	}

	/**
	 * <code>getWarningLimit</code> gets the warning limit
	 * 
	 * @return a <code>short</code> value
	 */
	public short getWarningLimit() {
		return cWarningLimit;
	}

	/**
	 * <code>setWarningLimit</code> sets the warning limit
	 * 
	 * @param pWarningLimit
	 */
	public void setWarningLimit(short pWarningLimit) {
		cWarningLimit = pWarningLimit;
	}

	/**
	 * <code>isFormat</code> returns the format flag
	 * 
	 * @return a <code>boolean</code> value
	 */
	public boolean isFormat() {
		return cFormat;
	}

	/**
	 * <code>setFormat</code> sets the format flag
	 * 
	 * @param pFormat
	 */
	public void setFormat(boolean pFormat) {
		cFormat = pFormat;
	}

	/**
	 * <code>getVirtType</code> gets the virtualization type
	 * 
	 * @return a <code>VirtualizationType</code> value
	 */
	public VirtualizationType getVirtType() {
		return cVirtType;
	}

	/**
	 * <code>setVirtType</code> sets the virtualization type
	 * 
	 * @param pVirtType
	 */
	public void setVirtType(VirtualizationType pVirtType) {
		cVirtType = pVirtType;
	}

	/**
	 * <code>getMDiskIDs</code> gets a list of mdisks which should be used to
	 * create a sequential volume
	 * 
	 * @return a <code>List&lt;String&gt;</code> value
	 */
	public List<String> getMDiskIDs() {
		return cMDiskIDs;
	}

	/**
	 * <code>setMDiskIDs</code> sets a list of mdisks which should be used to
	 * create a sequential volume
	 * 
	 * @param pDiskIDs
	 */
	public void setMDiskIDs(List<String> pDiskIDs) {
		cMDiskIDs = pDiskIDs;
	}

	/**
	 * <code>addMDiskID</code> adds the mdisk ID
	 * 
	 * @param pMDiskID
	 */
	public void addMDiskID(String pMDiskID) {
		// Appends to whatever list is current, including one passed in through setMDiskIDs or
		// shared with a clone source.
		cMDiskIDs.add(pMDiskID);
	}

	/**
	 * <code>addMDiskIDs</code> adds a list of mdisk IDs
	 * 
	 * @param pMDiskIDs
	 */
	public void addMDiskIDs(List<String> pMDiskIDs) {
		// Passing null here throws a NullPointerException from addAll.
		cMDiskIDs.addAll(pMDiskIDs);
	}

	/**
	 * <code>getNumberOfCopies</code> returns the number of volume copies
	 * 
	 * @return an <code>int</code> value
	 */
	public int getNumberOfCopies() {
		return cNumberOfCopies;
	}

	/**
	 * <code>setNumberOfCopies</code> determines the number of volume copies
	 * 
	 * @param pNumberOfCopies
	 */
	public void setNumberOfCopies(int pNumberOfCopies) {
		cNumberOfCopies = pNumberOfCopies;
	}

	/**
	 * <code>getSyncronisationRate</code> returns the syncronisation rate
	 * 
	 * @return a <code>short</code> value
	 */
	public short getSyncronisationRate() {
		return cSyncronisationRate;
	}

	/**
	 * <code>setSyncronisationRate</code> determines the syncronisation rate
	 * 
	 * @param pSyncronisationRate
	 */
	public void setSyncronisationRate(short pSyncronisationRate) {
		cSyncronisationRate = pSyncronisationRate;
	}

    /**
     * <code> getVDiskMirrorWritePriority</code> returns the Volume Mirror Write Priority
     * (latency|redundancy)
     * 
     * @return a <code>VDiskMirrorWritePriority</code> value
     */	
	public VDiskMirrorWritePriority getVDiskMirrorWritePriority() {
		return cVDiskMirrorWritePriority;
	}

    /**
     * <code> setVDiskMirrorWritePriority</code> sets the Volume Mirror Write Priority
     * System latency to redundancy trade-off
     * 
     * @param pVDiskMirrorWritePriority	 
     */	
	public void setVDiskMirrorWritePriority(VDiskMirrorWritePriority pVDiskMirrorWritePriority) {
		cVDiskMirrorWritePriority = pVDiskMirrorWritePriority;
	}
    
    /**
	 * <code>isCreateCopiesInSync</code> returns the create copies in sync flag
	 * 
	 * @return a <code>boolean</code> value
	 */
	public boolean isCreateCopiesInSync() {
		return cCreateCopiesInSync;
	}

	/**
	 * <code>setCreateCopiesInSync</code> sets the create copies in sync flag
	 * 
	 * @param pCreateCopiesInSync
	 */
	public void setCreateCopiesInSync(boolean pCreateCopiesInSync) {
		cCreateCopiesInSync = pCreateCopiesInSync;
	}

	/**
	 * <code>getCacheMode</code> gets the global cache mode
	 * 
	 * @return a <code>CacheMode</code> value
	 */
	public CacheMode getCacheMode() {
		return cCacheMode;
	}

	/**
	 * <code>setCacheMode</code> sets the global cache mode
	 * 
	 * @param pCacheMode
	 */
	public void setCacheMode(CacheMode pCacheMode) {
		cCacheMode = pCacheMode;
	}

    /**
     * <code> getCopyID</code> returns the mirror copy id.
     * when deleting a mirror copy copyID must specify the volume copy id
     * 
     * @return a <code>String</code> value
     */

	public String getCopyID() {
		return cCopyID;
	}

    /**
     * <code> setCopyID</code> sets the mirror copy id.
     * 
     * @param pCopyID
     */	
	public void setCopyID(String pCopyID) {
		cCopyID = pCopyID;
	}

	/**
	 * <code>getUseThinProvisioning</code> gets the flag to use thin
	 * provisioning
	 * 
	 * @return a <code>Boolean</code> value
	 */
	public Boolean getUseThinProvisioning() {
		return cUseThinProvisioning;
	}

	/**
	 * <code>setUseThinProvisioning</code> sets the flag to use thin provisioning
	 * 
	 * @param pUseThinProvisioning
	 */
	public void setUseThinProvisioning(Boolean pUseThinProvisioning) {
		cUseThinProvisioning = pUseThinProvisioning;
	}



	/**
	 * <code>getUseCompressed</code> gets the compressed pool flag
	 * 
	 * @return a <code>Boolean</code> value
	 */
	public Boolean getUseCompressed() {
		return cUseCompressed;
	}

	/**
	 * <code>setUseCompressed</code> sets the compressed pool flag
	 * 
	 * @param pUseCompressed
	 */
	public void setUseCompressed(Boolean pUseCompressed) {
		cUseCompressed = pUseCompressed;
	}

	public List<String> getCopiesPoolIds() {
		return cCopiesPoolIds;
	}

	public void setCopiesPoolIds(List<String> pCopiesPoolIds) {
		this.cCopiesPoolIds = pCopiesPoolIds;
	}

	@Override
	public String toString() {
		StringBuilder mSB = new StringBuilder();
		mSB.append("iogroup:").append(cIOGroupID).append(",");
		mSB.append("node:").append(cNodeID).append(",");		
		mSB.append("virt_type:").append(cVirtType).append(",");
		mSB.append("real_size:").append(cRealSize).append(",");
		mSB.append("grain_size:").append(cGrainSize).append(",");
		mSB.append("auto_expand:").append(cAutoExpand).append(",");
		mSB.append("thin_provisioned:").append(cUseThinProvisioning).append(",");
	
		mSB.append("compressed:").append(cUseCompressed).append(",");
		mSB.append("warn_limit:").append(cWarningLimit).append(",");
		mSB.append("format:").append(cFormat).append(",");
		mSB.append("mdisks:").append(cMDiskIDs).append(",");
		mSB.append("cache_mode:").append(cCacheMode).append(",");
		mSB.append("no_of_copies:").append(cNumberOfCopies).append(",");
		mSB.append("copy:").append(cCopyID).append(",");
		mSB.append("sync_rate:").append(cSyncronisationRate).append(",");
		// This label has no colon, unlike the others, so it prints as "write_priority" followed
		// directly by the value.
		mSB.append("write_priority").append(cVDiskMirrorWritePriority).append(",");			
		mSB.append("create_in_sync:").append(cCreateCopiesInSync).append(",");	
		mSB.append("copies_pool_ids:").append(cCopiesPoolIds).append(",");
		// The parent's fields come first and the SVC fields follow, each ending with a comma.
		return super.toString() + mSB.toString();
	}

}
