package com.ibm.tpc.ep.svc.model.impl;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Data holder for CLI modification data
 * 
 */
public class SVCCliVolModificationData implements INapiData {
    
    private String cPoolID = null;
    /**
     * 0 means no size was given; validateCapacity enforces the multiple-of-512 rule only when the
     * size is positive.
     */
    private long cSize = 0L;
    
    /**
     * -1 marks the pre-modification size as unknown; in this class only the accessors and toString
     * read it.
     */
    private long cOriginalSize = -1L;

    private String cName = null;
    private String cVolumeID = null;
    
    private String cIOGroupID = null;
    private String cNodeID = null;
    
    /**
     * -1 means no real size. isRealSizeSpecified treats 0 or more as given, and both the warning
     * limit and the grain size require it.
     */
    private long cRealSize = -1L;
    /**
     * null means no grain size; any non-null value requires a real size in
     * validateCommonParameters.
     */
    private GrainSize cGrainSize = null;
    private boolean cAutoExpand = true;
    private boolean cCompressed = false;
    /**
     * -1 means no warning limit; 0 or more counts as set and then requires a real size.
     */
    private short cWarningLimit = -1;
    
    private boolean cFormat = false;
    /**
     * Striped by default, so validateCommonParameters takes the striped branch unless a caller
     * chooses another type.
     */
    private VirtualizationType cVirtType = VirtualizationType.STRIPED;
    /**
     * Starts as an empty list so addMDiskID and addMDiskIDs work without an earlier setMDiskIDs
     * call; the striped check treats an empty list the same as null.
     */
    private List<String> cMDiskIDs = new ArrayList<String>();
    
    /**
     * 0 by default. The copy-count rules in validateCommonParameters apply only above 1, while
     * add-copy demands at least 2.
     */
    private int cNumberOfCopies = 0;

    /**
     * -1 means unset. validateModifyVDisk treats any negative rate as absent, and the setter caps
     * values at MAX_SYNCHRONISATION_RATE.
     */
    private short cSyncronisationRate = -1;
    private boolean cCreateCopiesInSync = false;
    private CacheMode cCacheMode = CacheMode.READ_WRITE;
    private String cCopyID = null;

    /**
     * Holds pools for the secondary copies only, so a request for n copies needs n - 1 entries.
     * null is rejected whenever more than one copy is asked for.
     */
    private List<String> cCopiesPoolIds = null;
    
    private String displayName = null;
    
    /**
     * null when never set, or when the setter was given text matching neither priority.
     */
    private VDiskMirrorWritePriority vdiskMirrorWritePriority;
    
    public static final short MAX_SYNCHRONISATION_RATE = 100;
    
    /**
     * toString yields the short token, for example SEQUENTIAL prints as seq. This class's own
     * toString writes that token too.
     */
    public static enum VirtualizationType {
        SEQUENTIAL("seq"),
        STRIPED("striped"),
        IMAGE("image");

        private final String name;

        private VirtualizationType(String s) {
            this.name = s;
        }

        public String toString() {
            return this.name;
        }
    }

    public static enum CacheMode {
        NONE,
        READ_WRITE
    }

    /**
     * toString gives the bare number as text, for example GS_256 prints as 256.
     */
    public static enum GrainSize {
        GS_32("32"),
        GS_64("64"),
        GS_128("128"),
        GS_256("256");

        private final String svcValue;
        private GrainSize(String pName) {
            this.svcValue = pName;
        }

        public String toString() {
            return this.svcValue;
        }
    }
    
    public static enum VDiskMirrorWritePriority {
        latency("latency"),
        redundancy("redundancy");

        public static final String SVC_COMMAND_PARAMETER = "-mirrorwritepriority";
        private final String svcValue;
        private VDiskMirrorWritePriority(String pName) {
            this.svcValue = pName;
        }

        /**
         * Compares the input with each constant's token ignoring case, so LATENCY or Latency map
         * to latency. null or any other text returns null instead of throwing.
         */
        public static VDiskMirrorWritePriority getFromString(String pMirrorWritePrioString) {
            VDiskMirrorWritePriority pReturn = null;
            if (pMirrorWritePrioString != null) {
                if (VDiskMirrorWritePriority.latency.toString().equalsIgnoreCase(pMirrorWritePrioString)) {
                    pReturn = VDiskMirrorWritePriority.latency;
                } else if (VDiskMirrorWritePriority.redundancy.toString().equalsIgnoreCase(pMirrorWritePrioString)) {
                    pReturn = VDiskMirrorWritePriority.redundancy;
                }
                
                
            }
            return pReturn;
        }
        
        public String toString() {
            return this.svcValue;
        }
    }
    
    @Override
    public void validatePreExecution(final ExternalProcessConstants.NapiOperation pOp) {
        if (pOp == null) {
            throw new NullPointerException("pOp is null");
        }

        // Each case checks only the fields its operation needs; any operation not listed ends in
        // UnsupportedOperationException.
        switch (pOp) {

        case VOL_CREATE:
            // Creation runs the general create checks first, then requires an I/O group id, and
            // finally applies the multiple-of-512 size rule.
            validateVolCreation();
            String ioGroupID = getIOGroupID();
            NapiUtilities.assertMandatoryParameter(ioGroupID, "IOGroupID");
            validateCapacity();
            break;

        case VOL_DELETE:
            NapiUtilities.assertMandatoryParameter(getVolumeID(), "VolumeID");
            break;
        
        case VDISK_ADD_COPY:
            validateAddVDiskCopy();
            break;
            
        case VDISK_MODIFY:
            validateModifyVDisk();
            break;
            
        case VDISK_REMOVE_COPY:
            validateRemoveVDiskCopy();
            break;
            
        case VDISK_SYNC_PROGRESS:
            validateVDiskSyncProgress();
            break;

        case VOL_RESIZE:
            validateResizeVDisk();
            break;

        default:
            throw new UnsupportedOperationException("Operation not supported: " + pOp);
        }

	}
    
    /**
     * Zero or negative sizes pass untouched, while a positive size must divide evenly by 512. For
     * example, 1024 passes, but 1000 leaves a remainder of 488 and is rejected.
     */
    private void validateCapacity() {
        long size = getSize();
        if (size > 0 && (size % 512 != 0)) {
            throw new IllegalArgumentException("size must be a multiple of 512.");
        }
    }

    /**
     * Resize needs the volume and I/O group ids and applies the same size rule as creation to
     * cSize.
     */
    private void validateResizeVDisk() {
        NapiUtilities.assertMandatoryParameter(getVolumeID(), "getVolumeID()");
        NapiUtilities.assertMandatoryParameter(getIOGroupID(), "IOGroupID");
        validateCapacity();
    }
    
    /**
     * Adding copies needs the pool list, the volume id and a copy count of at least 2, and then
     * the shared rules. With a count of 2, validateCommonParameters requires the pool list to hold
     * exactly 1 entry.
     */
    private void validateAddVDiskCopy() {
        NapiUtilities.assertMandatoryParameter(getCopiesPoolIds(), "getCopiesPoolIds()");
        NapiUtilities.assertMandatoryParameter(getVolumeID(), "getVolumeID()");
        NapiUtilities.assertMandatoryParameterRange(getNumberOfCopies(), "getNumberOfCopies()", 2, Integer.MAX_VALUE);
        
        // Format is tied to in-sync creation: format true with createCopiesInSync false is
        // rejected, and the other three combinations pass.
        if (isFormat() && !isCreateCopiesInSync()) {
            throw new IllegalArgumentException("Format can only be specified if create copies in synch is specified");
        }
        
        validateCommonParameters();
    }

    /**
     * Modify takes exactly one of a copy id or a sync rate. A non-empty copy id with rate -1
     * passes, and an empty id with rate 50 passes; both missing or both given are rejected.
     */
    private void validateModifyVDisk() {
        NapiUtilities.assertMandatoryParameter(getVolumeID(), "getVolumeID()");
        
        String copyId = getCopyID();
        
        short syncRate = getSyncronisationRate();
        
        if ((copyId == null || copyId.isEmpty()) &&
            syncRate < 0) {
            throw new IllegalArgumentException("Syncronization rate or Copy Id must be specified.");
        }
        if (copyId != null && !copyId.isEmpty() && 
            syncRate >= 0) {
            throw new IllegalArgumentException("Syncronization rate and Copy Id can't be specified at the same time.");
        }
    }
    
    /**
     * An empty copy id string is treated as missing, the same as null.
     */
    private void validateRemoveVDiskCopy() {
        NapiUtilities.assertMandatoryParameter(getVolumeID(), "getVolumeID()");
        
        String copyId = getCopyID();
        
        if (copyId == null || copyId.isEmpty()) {
            throw new IllegalArgumentException("Copy Id must be specified.");
        }
    }
    
    private void validateVDiskSyncProgress() {
        NapiUtilities.assertMandatoryParameter(getVolumeID(), "getVolumeID()");
    }

    /**
     * Shared by create and add-copy. It runs three groups of checks in order: the warning limit
     * and grain size need a real size, the virtualization type sets the MDisk rules, and more than
     * one copy needs exactly one pool per secondary copy.
     */
    protected void validateCommonParameters() {
        boolean realSizeSpecified = isRealSizeSpecified();
        if (getWarningLimit() >= 0) {
            if (!realSizeSpecified) {
                throw new IllegalArgumentException("warningLimit is specified but real size is not.");
            }
        }

        if (getGrainSize() != null) {
            if (!realSizeSpecified) {
                throw new IllegalArgumentException("Grain size is specified but real size is not");
            }
        }
        
        switch (getVirtType()) {
        case STRIPED:
            // Striped multi-copy requests must leave the MDisk list empty. For example, 2 copies
            // with one MDisk id is rejected, while 1 copy with MDisks passes.
            if (getNumberOfCopies() > 1) {
                List<String> mdiskIds = getMDiskIDs();
                if (mdiskIds != null && mdiskIds.size() > 0) {
                    throw new IllegalArgumentException("For striped VDisks, you cannot specify MDisk parameter if the copies value is greater than 1.");
                }
            }
            break;
            
        // There is no break here: after the format check, image volumes fall through into the
        // sequential rules and also need an MDisk list that matches the copy count.
        case IMAGE:
            if (isFormat()) {
                throw new IllegalArgumentException("cFormat should not be specified for VDisks with Image virtualization.");
            }
        case SEQUENTIAL:
            List<String> mdiskIds = getMDiskIDs();
            NapiUtilities.assertMandatoryParameter(mdiskIds, "cMDiskIDs");
            // With 0 or 1 copies any non-empty list passes; with 3 copies exactly 3 MDisk ids are
            // needed.
            if (getNumberOfCopies() > 1 && getNumberOfCopies() != mdiskIds.size()) {
                throw new IllegalArgumentException("The number of MDisks is not equal with the number of copies.");
            }
            
            break;
            
        default:
            break;
        }

        int numberOfCopies = getNumberOfCopies();
        if (numberOfCopies > 1) {
            // Only the secondary copies take a pool from the list, so 3 copies need 2 entries; a
            // null list or a list of any other length throws.
            int poolsNeeded = numberOfCopies - 1;
            List<String> pools = getCopiesPoolIds();
            if (pools == null) {
                throw new IllegalArgumentException("Copies are requested but no pools are provided with getCopiesPoolIds().");
            } else if (pools.size() != poolsNeeded) {
                throw new IllegalArgumentException("The provided number of pools does not match the number of copies." +
                                                   " Pools=" + pools.size() + ", Secondary copies=" + poolsNeeded);
            }
        }
    }

    /**
     * Validates if the volume creation has all
     * mandatory parameters.
     */
    private void validateVolCreation() {
        NapiUtilities.assertMandatoryParameter(getPoolID(), "PoolID");
        // Size must be at least 0, with null given as the upper limit.
        NapiUtilities.assertMandatoryParameterRange(getSize(), "Size", 0, null);
        String nodeId = getNodeID();
        // A null node id means none was chosen, but an empty string is rejected rather than
        // treated as null.
        if (nodeId != null && nodeId.length() == 0) {
            throw new IllegalArgumentException("NodeId is specified but is empty.");
        }
        
        validateCommonParameters();
    }

    /** Returns the solution pool id */
    public String getPoolID() {
        return this.cPoolID;
    }

    /** Sets the solution pool id */
    public void setPoolID(final String pPoolID) {
        this.cPoolID = pPoolID;
    }

    public long getSize() {
        return this.cSize;
    }

    public void setSize(final long pSize) {
        this.cSize = pSize;
    }

    public String getName() {
        return this.cName;
    }

    public void setName(final String pName) {
        this.cName = pName;
    }

    public String getVolumeID() {
        return this.cVolumeID;
    }

    public void setVolumeID(final String pVolumeID) {
        this.cVolumeID = pVolumeID;
    }

    /**
     * A real size of 0 counts as specified; only negative values, such as the default -1, mean
     * unset.
     */
    private boolean isRealSizeSpecified() {
        return getRealSize() >= 0;
    }
    
    public String getIOGroupID() {
        return this.cIOGroupID;
    }
    
    public void setIOGroupID(final String pGroup) {
        this.cIOGroupID = pGroup;
    }
    
    public String getNodeID() {
        return this.cNodeID;
    }
    
    public void setNodeID(final String pNode) {
        this.cNodeID = pNode;
    }
    
    public long getRealSize() {
        return this.cRealSize;
    }
    
    public void setRealSize(final long pRealSize) {
        this.cRealSize = pRealSize;
    }
    
    public GrainSize getGrainSize() {
        return this.cGrainSize;
    }
    
    public void setGrainSize(final GrainSize pGrainSize) {
        this.cGrainSize = pGrainSize;
    }
    
    public boolean isAutoExpand() {
        return this.cAutoExpand;
    }
    
    public void setAutoExpand(final boolean pAutoExpand) {
        this.cAutoExpand = pAutoExpand;
    }
    
    public boolean isCompressed() {
        return this.cCompressed;
    }
    
    public void setCompressed(final boolean pCompressed) {
        this.cCompressed = pCompressed;
    }
    
    public short getWarningLimit() {
        return this.cWarningLimit;
    }
    
    public void setWarningLimit(final short pWarningLimit) {
        this.cWarningLimit = pWarningLimit;
    }
    
    public boolean isFormat() {
        return this.cFormat;
    }
    
    public void setFormat(final boolean pFormat) {
        this.cFormat = pFormat;
    }
    
    public VirtualizationType getVirtType() {
        return this.cVirtType;
    }
    
    public void setVirtType(final VirtualizationType pVirtType) {
        this.cVirtType = pVirtType;
    }
    
    public List<String> getMDiskIDs() {
        return this.cMDiskIDs;
    }
    
    public void setMDiskIDs(final List<String> pDiskIDs) {
        this.cMDiskIDs = pDiskIDs;
    }
    
    /**
     * Appends to whatever list is current. After setMDiskIDs, that is the caller's own list
     * object, since the setter stores the reference as given.
     */
    public void addMDiskID(final String pMDiskID) {
        this.cMDiskIDs.add(pMDiskID);
    }
    
    public void addMDiskIDs(final List<String> pMDiskIDs) {
        this.cMDiskIDs.addAll(pMDiskIDs);
    }
    
    /** The number of copies should be greater than 1. */
    public int getNumberOfCopies() {
        return this.cNumberOfCopies;
    }
    
    public void setNumberOfCopies(final int pNumberOfCopies) {
        this.cNumberOfCopies = pNumberOfCopies;
    }

    /**
     * The percentage of the VDisks synchronized at the moment of creation
     */
    public short getSyncronisationRate() {
        return this.cSyncronisationRate;
    }
    
    /**
     * Only the upper bound is checked, so negative values (the unset marker) are accepted. 101
     * throws, while 100 and -1 are stored.
     */
    public void setSyncronisationRate(final short pSyncronisationRate) {
        if (pSyncronisationRate > MAX_SYNCHRONISATION_RATE) {
            throw new IllegalArgumentException("cSyncronisationRate exceeds maximum value");
        }
        
        this.cSyncronisationRate = pSyncronisationRate;
    }

    public boolean isCreateCopiesInSync() {
        return this.cCreateCopiesInSync;
    }
    
    public void setCreateCopiesInSync(final boolean pCreateCopiesInSync) {
        this.cCreateCopiesInSync = pCreateCopiesInSync;
    }

    /** Determines the cache mode to be used for the virtual disk */
    public CacheMode getCacheMode() {
        return this.cCacheMode;
    }
    
    public void setCacheMode(final CacheMode pCacheMode) {
        this.cCacheMode = pCacheMode;
    }
    
    public String getCopyID() {
        return this.cCopyID;
    }
    
    public void setCopyID(final String pCopyID) {
        this.cCopyID = pCopyID;
    }
    
    /** 
     * Pool ids for the secondary VDisk copies, one pool per copy.
     */
    public List<String> getCopiesPoolIds() {
        return this.cCopiesPoolIds;
    }
    
    public void setCopiesPoolIds(final List<String> pCopiesPoolIds) {
        this.cCopiesPoolIds = pCopiesPoolIds;
    }
    
    public String getDisplayName() {
        return this.displayName;
    }
    
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    
    public VDiskMirrorWritePriority getVDiskMirrorWritePriority() {
        return this.vdiskMirrorWritePriority;
    }
    
    /**
     * Takes text rather than the enum and maps it through getFromString, so an unrecognised string
     * resets any earlier priority to null.
     */
    public void setVDiskMirrorWritePriority(String vdiskMirrorWritePriorityStr) {
        this.vdiskMirrorWritePriority = VDiskMirrorWritePriority.getFromString(vdiskMirrorWritePriorityStr);
    }
    
    /** Retrieves the volume size before the modification */
    public long getOriginalSize() {
        return this.cOriginalSize;
    }

    /** Sets the volume size before the modification */
    public void setOriginalSize(final long pSize) {
        this.cOriginalSize = pSize;
    }
    
    /**
     * Writes the fields in a fixed key:value order, and null fields print as null. The mirror
     * write priority is the exception: it prints as empty text when unset.
     */
    @Override
    public String toString() {
        StringBuilder mSB = new StringBuilder();
        mSB.append("SVCCLIVolModification=[");
        mSB.append("poolID:").append(this.cPoolID).append(",");
        mSB.append("volumeID:").append(this.cVolumeID).append(",");
        mSB.append("originalSize:").append(this.cOriginalSize).append(",");
        mSB.append("size:").append(this.cSize).append(",");
        mSB.append("name:").append(this.cName).append(",");
        mSB.append("iogroup:").append(this.cIOGroupID).append(",");
        mSB.append("node:").append(this.cNodeID).append(",");
        mSB.append("virt_type:").append(this.cVirtType).append(",");
        mSB.append("real_size:").append(this.cRealSize).append(",");
        mSB.append("grain_size:").append(this.cGrainSize).append(",");
        mSB.append("auto_expand:").append(this.cAutoExpand).append(",");
        mSB.append("warn_limit:").append(this.cWarningLimit).append(",");
        mSB.append("format:").append(this.cFormat).append(",");
        mSB.append("mdisks:").append(this.cMDiskIDs).append(",");
        mSB.append("cache_mode:").append(this.cCacheMode).append(",");
        mSB.append("no_of_copies:").append(this.cNumberOfCopies).append(",");
        mSB.append("copy:").append(this.cCopyID).append(",");
        mSB.append("sync_rate:").append(this.cSyncronisationRate).append(",");
        mSB.append("create_in_sync:").append(this.cCreateCopiesInSync).append(",");
        mSB.append("copies_pool_ids:").append(this.cCopiesPoolIds).append(",");
        mSB.append("displayName:").append(this.displayName).append(",");
        String vMp = "";
        if (this.vdiskMirrorWritePriority != null) {
            vMp = this.vdiskMirrorWritePriority.toString();
        }
        mSB.append("mirrorWritePrio:").append(vMp);
        mSB.append("]");
        return mSB.toString();
    }

}
