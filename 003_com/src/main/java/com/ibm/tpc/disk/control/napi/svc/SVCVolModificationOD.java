/*
 * Describes one volume or VDisk change request for an SVC subsystem and checks and completes its
 * parameters before the request runs. validatePreExecution does quick per-operation checks after
 * the superclass ones, and validate sends each operation to a private validator; most of these end
 * in validateCommonParameters. For VOL_CREATE, fillInPolicyData fills in values the caller left
 * unset from Properties whose keys are the operation's string form plus a suffix such as
 * ".realSize". Most getters and setters cast the inherited cDataObj to SVCVolModificationData and
 * pass through to it. The storage pools, IO group, redundancy and extents are kept in fields of
 * this object instead.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.SVCVolModificationData;
import com.ibm.tpc.disk.api.impl.param.VolumeModificationOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.List;
import java.util.Properties;

public class SVCVolModificationOD extends VolumeModificationOD {

    /**
     * Upper limit on name length, used by getMaxNameSize. It is public, static and not final, so
     * changing it changes the limit for every instance whose class does not override
     * getMaxNameSize. Backslashes do not count toward the length.
     */
    public static short SVC_5_MAX_NAME_SIZE = 15;

    /**
     * Storage pool objects kept on this object, not in the data object. It is null until
     * setCopyStoragePools is called, and toString does not print it.
     */
    private List<StoragePool> cCopyStoragePools = null;

    /**
     * validatePreExecution requires this IO group object, not just the ID string, for VOL_CREATE.
     */
    private IoGroup cIoGroup = null;

    private Redundancy cRedundancy = null;

    private List<StorageExtent> cStorageExtents = null;

    public SVCVolModificationOD(SVCVolModificationData pData) {
        super(pData);
    }

    /**
     * Only the superclass copies state; the four object fields of this class start out null in the
     * new instance.
     */
    public SVCVolModificationOD(VolumeModificationOD pCloneData) {
        super(pCloneData);
    }

    @Override
    public void validatePreExecution(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "validatePreExecution(ControlOperation pOp)", new Object[] { pOp });
        try {
            super.validatePreExecution(pOp);

            switch (pOp) {
                case VOL_CREATE:
                    assertMandatoryParameter(this.getIOGroup(), "IOGroup");

                    // A size of zero or less skips the 512 check. For example, 1024 passes (1024 %
                    // 512 == 0) and 1000 fails (remainder 488). This failure throws the unchecked
                    // IllegalArgumentException, not one of the parameter exceptions.
                    long size = this.getSize();
                    if (size > 0 && size % 512 != 0) {
                        throw new IllegalArgumentException("cSize must be a multiple of 512.");
                    }
                    break;
                // These two operations have no SVC checks beyond the superclass ones.
                case VOL_DELETE:
                case VOL_MODIFY_SIZE:
                    break;
                case VDISK_ADD_COPY:
                    assertMandatoryParameter(this.getStorageVolume(), "getStorageVolume()");
                    // Formatting a new copy is allowed only when copies are created in sync.
                    if (this.isFormat() && !this.isCreateCopiesInSync()) {
                        mLTH.traceWarning("Format can only be specified if create copies in synch is specified");
                        throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[] { "isFormat | isCreateCopiesInSync " }));
                    }
                    break;
                case VDISK_MODIFY:
                    assertMandatoryParameter(this.getStorageVolume(), "getStorageVolume()");
                    break;
                case VDISK_REMOVE_COPY:
                    assertMandatoryParameter(this.getStorageVolume(), "getStorageVolume()");
                    break;
                case VDISK_SYNC_PROGRESS:
                    assertMandatoryParameter(this.getStorageVolume(), "getStorageVolume()");
                    break;
                default:
                    // The error message carries the subsystem ID and the operation name. It is
                    // traced before being thrown.
                    TPCMessage message = new TPCMessage("HWN021536E", new String[] { this.getSubSystemID(), pOp.toString() });
                    TPCServerException tpcEX = new TPCServerException(message);
                    mLTH.traceError(tpcEX.getLocalizedMessage(), tpcEX);
                    throw tpcEX;
            }
        } finally {
            // exit runs in finally, so the trace is closed even when a check throws.
            mLTH.exit(null);
        }
    }

    @Override
    public void validate(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException {
        switch (pOp) {
            case VOL_CREATE:
                this.validateVolCreation();
                break;
            case VOL_DELETE:
                super.validate(pOp);
                break;
            case VDISK_ADD_COPY:
                this.validateAddVDiskCopy();
                break;
            case VDISK_MODIFY:
                this.validateChangeVDisk();
                break;
            case VDISK_REMOVE_COPY:
                this.validateRemoveVDiskCopy();
                break;
            case VDISK_SYNC_PROGRESS:
                this.validateVDiskSyncProgress();
                break;
            case VOL_MODIFY_SIZE:
                super.validate(pOp);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void fillInPolicyData(DiskManagerConstants.ControlOperation pOp, Properties pPolicyData) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "fillInPolicyData", new Object[] { pOp, pPolicyData });
        try {
            switch (pOp) {
                case VOL_CREATE:
                    if (this.getRealSize() < 0) {
                        if ( (this.getUseThinProvisioning() != null && this.getUseThinProvisioning().compareTo(Boolean.TRUE) == 0) || this.isCompressed()) {
                            // Policy realSize is a percentage of the size. It is multiplied before
                            // dividing, and the result is truncated by integer division: size 1024
                            // with policy 10 gives 1024*10/100 = 102.
                            this.setRealSize(Long.valueOf(pPolicyData.getProperty(pOp.toString() + ".realSize")) * this.getSize() / 100);
                        }
                    }

                    if (this.getGrainSize() == null) {
                        // Grain size is filled only for thin provisioning, unlike real size and
                        // warning limit, which are also filled for compressed volumes.
                        if (this.getUseThinProvisioning() != null && this.getUseThinProvisioning().compareTo(Boolean.TRUE) == 0) {
                            this.setGrainSize(SVCVolModificationData.GrainSize.valueOf(pPolicyData.getProperty(pOp.toString() + ".grainSize")));
                        }
                    }

                    if (this.getWarningLimit() < 0) {
                        if ( (this.getUseThinProvisioning() != null && this.getUseThinProvisioning().compareTo(Boolean.TRUE) == 0) || this.isCompressed()) {
                            this.setWarningLimit(Short.valueOf(pPolicyData.getProperty(pOp.toString() + ".warningLimit")));
                        }
                    }

                    // Virtualization type, copy count and cache mode are filled whatever the
                    // provisioning settings are.
                    if (this.getVirtType() == null) {
                        this.setVirtType(SVCVolModificationData.VirtualizationType.valueOf(pPolicyData.getProperty(pOp.toString() + ".virtType")));
                    }

                    if (this.getNumberOfCopies() < 0) {
                        this.setNumberOfCopies(Integer.valueOf(pPolicyData.getProperty(pOp.toString() + ".noOfCopies")));
                    }

                    // This runs after the copy count is filled, so a copy count that came from the
                    // policy also decides whether a sync rate is needed.
                    if (this.getNumberOfCopies() > 1 && this.getSyncronisationRate() < 0) {
                        this.setSyncronisationRate(Short.valueOf(pPolicyData.getProperty(pOp.toString() + ".syncRate")));
                    }

                    if (this.getCacheMode() == null) {
                        this.setCacheMode(SVCVolModificationData.CacheMode.valueOf(pPolicyData.getProperty(pOp.toString() + ".cacheMode")));
                    }

                    break;
                default:
                    break;
            }
        } catch (NumberFormatException pEx) {
            mLTH.traceError("Error parsing policy data", pEx);
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * These pass-through accessors throw ClassCastException if the held data object is not an
     * SVCVolModificationData.
     */
    public String getIOGroupID() {
        return ((SVCVolModificationData) this.cDataObj).getIOGroupID();
    }

    public void setIOGroupID(String pGroup) {
        ((SVCVolModificationData) this.cDataObj).setIOGroupID(pGroup);
    }

    public String getNodeID() {
        return ((SVCVolModificationData) this.cDataObj).getNodeID();
    }

    public void setNodeID(String pNode) {
        ((SVCVolModificationData) this.cDataObj).setNodeID(pNode);
    }

    /**
     * A negative real size means "not specified", as isRealSizeSpecified shows.
     */
    public long getRealSize() {
        return ((SVCVolModificationData) this.cDataObj).getRealSize();
    }

    public void setRealSize(long pRealSize) {
        ((SVCVolModificationData) this.cDataObj).setRealSize(pRealSize);
    }

    public SVCVolModificationData.GrainSize getGrainSize() {
        return ((SVCVolModificationData) this.cDataObj).getGrainSize();
    }

    public void setGrainSize(SVCVolModificationData.GrainSize pGrainSize) {
        ((SVCVolModificationData) this.cDataObj).setGrainSize(pGrainSize);
    }

    public boolean isAutoExpand() {
        return ((SVCVolModificationData) this.cDataObj).isAutoExpand();
    }

    public void setAutoExpand(boolean pAutoExpand) {
        ((SVCVolModificationData) this.cDataObj).setAutoExpand(pAutoExpand);
    }

    /**
     * Negative means unset for both fillInPolicyData and validateCommonParameters.
     */
    public short getWarningLimit() {
        return ((SVCVolModificationData) this.cDataObj).getWarningLimit();
    }

    public void setWarningLimit(short pWarningLimit) {
        ((SVCVolModificationData) this.cDataObj).setWarningLimit(pWarningLimit);
    }

    public boolean isFormat() {
        return ((SVCVolModificationData) this.cDataObj).isFormat();
    }

    public void setFormat(boolean pFormat) {
        ((SVCVolModificationData) this.cDataObj).setFormat(pFormat);
    }

    public SVCVolModificationData.VirtualizationType getVirtType() {
        return ((SVCVolModificationData) this.cDataObj).getVirtType();
    }

    public void setVirtType(SVCVolModificationData.VirtualizationType pVirtType) {
        ((SVCVolModificationData) this.cDataObj).setVirtType(pVirtType);
    }

    public List<String> getMDiskIDs() {
        return ((SVCVolModificationData) this.cDataObj).getMDiskIDs();
    }

    public void setMDiskIDs(List<String> pDiskIDs) {
        ((SVCVolModificationData) this.cDataObj).setMDiskIDs(pDiskIDs);
    }

    public void addMDiskID(String pMDiskID) {
        ((SVCVolModificationData) this.cDataObj).addMDiskID(pMDiskID);
    }

    public void addMDiskIDs(List<String> pMDiskIDs) {
        ((SVCVolModificationData) this.cDataObj).addMDiskIDs(pMDiskIDs);
    }

    /**
     * Negative means unset. Values above 1 trigger the MDisk, pool and sync rate rules elsewhere
     * in this class.
     */
    public int getNumberOfCopies() {
        return ((SVCVolModificationData) this.cDataObj).getNumberOfCopies();
    }

    public void setNumberOfCopies(int pNumberOfCopies) {
        ((SVCVolModificationData) this.cDataObj).setNumberOfCopies(pNumberOfCopies);
    }

    /**
     * Negative means unset. validateChangeVDisk treats zero or more as a given rate.
     */
    public short getSyncronisationRate() {
        return ((SVCVolModificationData) this.cDataObj).getSyncronisationRate();
    }

    public void setSyncronisationRate(short pSyncronisationRate) {
        ((SVCVolModificationData) this.cDataObj).setSyncronisationRate(pSyncronisationRate);
    }

    public SVCVolModificationData.VDiskMirrorWritePriority getVDiskMirrorWritePriority() {
        return ((SVCVolModificationData) this.cDataObj).getVDiskMirrorWritePriority();
    }

    public void setVDiskMirrorWritePriority(SVCVolModificationData.VDiskMirrorWritePriority pVDiskMirrorWritePriority) {
        ((SVCVolModificationData) this.cDataObj).setVDiskMirrorWritePriority(pVDiskMirrorWritePriority);
    }

    public boolean isCreateCopiesInSync() {
        return ((SVCVolModificationData) this.cDataObj).isCreateCopiesInSync();
    }

    public void setCreateCopiesInSync(boolean pCreateCopiesInSync) {
        ((SVCVolModificationData) this.cDataObj).setCreateCopiesInSync(pCreateCopiesInSync);
    }

    public SVCVolModificationData.CacheMode getCacheMode() {
        return ((SVCVolModificationData) this.cDataObj).getCacheMode();
    }

    public void setCacheMode(SVCVolModificationData.CacheMode pCacheMode) {
        ((SVCVolModificationData) this.cDataObj).setCacheMode(pCacheMode);
    }

    public String getCopyID() {
        return ((SVCVolModificationData) this.cDataObj).getCopyID();
    }

    public void setCopyID(String pCopyID) {
        ((SVCVolModificationData) this.cDataObj).setCopyID(pCopyID);
    }

    /**
     * Null counts as "not thin": each check here tests for null before comparing with TRUE.
     */
    public Boolean getUseThinProvisioning() {
        return ((SVCVolModificationData) this.cDataObj).getUseThinProvisioning();
    }

    public void setUseThinProvisioning(Boolean pUseThinProvisioning) {
        ((SVCVolModificationData) this.cDataObj).setUseThinProvisioning(pUseThinProvisioning);
    }

    /**
     * Returns the data object's compression flag as a Boolean.
     */
    public Boolean isCompressed() {
        return ((SVCVolModificationData) this.cDataObj).getUseCompressed();
    }

    public void setIsCompressed(Boolean pUseCompressed) {
        ((SVCVolModificationData) this.cDataObj).setUseCompressed(pUseCompressed);
    }

    /**
     * Needs one pool ID for each copy beyond the first, as validateCommonParameters checks.
     */
    public List<String> getCopiesPoolIds() {
        return ((SVCVolModificationData) this.cDataObj).getCopiesPoolIds();
    }

    public void setCopiesPoolIds(List<String> pCopiesPoolIds) {
        ((SVCVolModificationData) this.cDataObj).setCopiesPoolIds(pCopiesPoolIds);
    }

    /**
     * The parameter exceptions thrown here need no throws clause, so they are unchecked. Warning
     * limit, grain size and compression each need a real size. The MDisk rules depend on the
     * virtualization type. Pool IDs must number the copies minus one.
     */
    private void validateCommonParameters() {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "validateCommonParameters", null);
        try {
            SVCVolModificationData.VirtualizationType virtType;

            boolean realSizeSpecified = this.isRealSizeSpecified();
            if (this.getWarningLimit() >= 0 && !realSizeSpecified) {
                mLTH.traceWarning("warningLimit is specified but real size is not.");
                throw new MissingParameterException(0, new TPCMessage("HWN020002E", new String[] { "cRealSize" }));
            }
            if (this.getGrainSize() != null && !realSizeSpecified) {
                mLTH.traceWarning("cGrainSize is specified but real size is not.");
                throw new MissingParameterException(0, new TPCMessage("HWN020002E", new String[] { "cRealSize" }));
            }
            if (this.isCompressed() && !realSizeSpecified) {
                mLTH.traceWarning("cUseCompressed is specified but real size is not.");
                throw new MissingParameterException(0, new TPCMessage("HWN020002E", new String[] { "cRealSize" }));
            }
            virtType = this.getVirtType();
            // STRIPED is the default only for these checks; it is not stored in the data object.
            if (virtType == null) {
                virtType = SVCVolModificationData.VirtualizationType.STRIPED;
            }

            switch (virtType) {
                case STRIPED:
                    // A striped volume with more than one copy may not name MDisks.
                    if (this.getNumberOfCopies() > 1) {
                        List<String> mdiskIds = this.getMDiskIDs();
                        if (mdiskIds != null && mdiskIds.size() > 0) {
                            mLTH.traceWarning("For striped VDisks, you cannot specify MDisk parameter if the copies value is greater than 1.");
                            throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[] { "mdisk IDs" }));
                        }
                    }
                    break;
                // IMAGE first rejects format, then falls through to the SEQUENTIAL checks.
                case IMAGE:
                    if (this.isFormat()){
                        mLTH.traceWarning("cFormat should not be specified for VDisks with Image virtualization.");
                        throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[] { "format" }));
                    }
                    // image volumes also need the MDisk checks of sequential ones
                case SEQUENTIAL:
                    // MDisk IDs are mandatory. With more than one copy the counts must match, so 2
                    // copies need exactly 2 MDisk IDs.
                    List<String> mdiskIds = this.getMDiskIDs();
                    assertMandatoryParameter(mdiskIds, "cMDiskIDs");
                    if (this.getNumberOfCopies() > 1) {
                        if (this.getNumberOfCopies() != mdiskIds.size()) {
                            mLTH.traceWarning("The number of MDisks is not equal with the number of copies.");
                            throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[] { "number of copies, mdisk IDs" }));
                        }
                    }
                    break;
                default:
                    break;
            }
            // This applies to every virtualization type. For example, 3 copies need exactly 2 pool
            // IDs, and a null list is rejected the same way as a wrong count.
            int numberOfCopies = this.getNumberOfCopies();
            if (numberOfCopies > 1) {
                int poolsNeeded = (numberOfCopies - 1);
                List<String> pools = this.getCopiesPoolIds();
                if (pools == null) {
                    mLTH.traceWarning("Copies are requested but no pools are provided with getCopiesPoolIds().");
                    throw new MissingParameterException(1, new TPCMessage("HWN020002E", new String[] { "getCopiesPoolIds()" }));
                }
                if (pools.size() != poolsNeeded) {
                    mLTH.traceWarning("The provided number of pools does not match the number of copies. Pools="+pools.size()+", Secondary copies="+poolsNeeded);
                    throw new MissingParameterException(1, new TPCMessage("HWN020002E", new String[] { "getCopiesPoolIds()" }));
                }
            }
        } finally{
            mLTH.exit(null);
        }
    }

    /**
     * Pools and volume ID must be given and the copy count must be at least 2. The common check
     * then requires the pool list size to equal copies minus one.
     */
    private void validateAddVDiskCopy() {
        this.assertMandatoryParameter(this.getCopiesPoolIds(), "getCopiesPoolIds()");
        this.assertMandatoryParameter(this.getVolumeID(), "getVolumeID()");
        this.assertMandatoryParameterRange(this.getNumberOfCopies(), "getNumberOfCopies()", 2, Integer.MAX_VALUE);
        this.validateCommonParameters();
    }

    /**
     * Exactly one of sync rate or copy ID must be given. A rate of -1 with an empty or null copy
     * ID fails, and so does a rate of 50 with copy ID "1".
     */
    private void validateChangeVDisk() {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "validateChangeVDisk", null);

        this.assertMandatoryParameter(this.getVolumeID(), "getVolumeID()");
        short syncrate = this.getSyncronisationRate();
        String copyID = this.getCopyID();
        if (syncrate < 0 && (copyID == null || copyID.isEmpty())) {
            mLTH.traceWarning("A synchronization rate or Copy Id must be specified for vdisk modification.");
            throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[] { "synchronization rate, copy ID" }));
        }
        if (syncrate >= 0 && (copyID != null && !copyID.isEmpty())) {
            mLTH.traceWarning("A synchronization rate or Copy Id cannot both be specified for vdisk modification.");
            throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[] { "synchronization rate, copy ID" }));
        }

        this.validateCommonParameters();
    }

    /**
     * The copy count must be at least 2, so the common check that follows always requires a pool
     * list sized copies minus one here too.
     */
    private void validateRemoveVDiskCopy() {
        this.assertMandatoryParameter(this.getVolumeID(), "getVolumeID()");
        this.assertMandatoryParameterRange(this.getNumberOfCopies(), "getNumberOfCopies()", 2, Integer.MAX_VALUE);
        this.validateCommonParameters();
    }

    /**
     * Only the volume and copy IDs are needed; the common parameter checks are not run.
     */
    private void validateVDiskSyncProgress() {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "validateVDiskSyncProgress", null);
        try {
            this.assertMandatoryParameter(this.getVolumeID(), "getVolumeID()");
            this.assertMandatoryParameter(this.getCopyID(), "getCopyID()");
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * The upper bound for Size is passed as null. A null node ID is allowed, but an empty one is
     * rejected. An empty or null name is accepted, because validateVDiskName returns true for it.
     */
    private void validateVolCreation() {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "validateVolCreation", null);
        try {
        this.assertMandatoryParameter(this.getPoolID(), "PoolID");
        this.assertMandatoryParameterRange(this.getSize(), "Size", 0, null);
        String nodeId = this.getNodeID();
        if (nodeId != null && nodeId.length() == 0) {
            mLTH.traceWarning("NodeId is specified but is empty.");
            throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[] { "cNodeId" }));
        }
        String name = this.getName();
        if (!this.validateVDiskName(name)) {
            mLTH.traceWarning("VDisk name " + name + " is not valid.");
            throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[] { "vdisk name: " + name }));
        }
        this.validateCommonParameters();
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * Zero counts as specified; only negative values mean absent.
     */
    public boolean isRealSizeSpecified() {
        return this.getRealSize() >= 0;
    }

    public void setCopyStoragePools(List<StoragePool> pPools) {
        this.cCopyStoragePools = pPools;
    }

    public List<StoragePool> getCopyStoragePools() {
        return this.cCopyStoragePools;
    }

    public IoGroup getIOGroup() {
        return this.cIoGroup;
    }

    public void setIOGroup(IoGroup pIoGroup) {
        this.cIoGroup = pIoGroup;
    }

    public Redundancy getRedundancy() {
        return this.cRedundancy;
    }

    public void setRedundancy(Redundancy pRedundancy) {
        this.cRedundancy = pRedundancy;
    }

    /**
     * The extent list is stored as given and is not printed by toString.
     */
    public void setStorageExtents(List<StorageExtent> pExtents) {
        this.cStorageExtents = pExtents;
    }

    public List<StorageExtent> getStorageExtents() {
        return this.cStorageExtents;
    }

    /**
     * A null or empty name passes, which also keeps validateName from indexing an empty array.
     */
    protected boolean validateVDiskName(String name) {
        if (name == null || name.length() == 0) {
            return true;
        }
        return validateName(name, getMaxNameSize());
    }

    /**
     * Subclasses can override this to use a different length limit. This class returns the static
     * value.
     */
    protected short getMaxNameSize() {
        return SVC_5_MAX_NAME_SIZE;
    }

    /**
     * The name must be non-null and non-empty, because the first character is read without a
     * length check. A null or negative limit skips the length test. With a limit of 15, a
     * 16-character name fails, while "ab\c" with one backslash counts as 3 characters.
     */
    protected boolean validateName(String name, Short maxCharacters) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        if (maxCharacters != null && maxCharacters >= 0) {
            // escape backslashes do not count towards the length limit
            String formatedName = name.replace("\\", "");
            if (formatedName.length() > maxCharacters) {
                return false;
            }
        }
        char nameArray[] = name.toCharArray();
        // Character.isDigit also matches non-ASCII digits, but those would fail the ASCII
        // character loop anyway.
        if (Character.isDigit(nameArray[0])) {
            return false;
        }
        // The name is rejected if it starts with '-' or '.', has a space as its second character,
        // or ends with a space. For example, "a b" fails and "vol 1" passes.
        if (nameArray[0] == '-' || ( (nameArray.length > 1 && nameArray[1] == ' ') || nameArray[0] == '.') || nameArray[nameArray.length - 1] == ' ') {
            return false;
        }

        // Each character must be an ASCII letter or digit, or one of '_', '-', space, '.' or
        // backslash, so accented letters are rejected.
        for (int idx = 0; idx < nameArray.length; idx++) {
            if ( (nameArray[idx] < 'a' || nameArray[idx] > 'z') && (nameArray[idx] < 'A' || nameArray[idx] > 'Z') && (nameArray[idx] < '0' || nameArray[idx] > '9') && nameArray[idx] != '_'
                    && nameArray[idx] != '-' && nameArray[idx] != ' ' && nameArray[idx] != '.' && nameArray[idx] != '\\') {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder mSB = new StringBuilder();
        mSB.append("iogroup:").append(this.getIOGroupID()).append(",");
        mSB.append("node:").append(this.getNodeID()).append(",");
        mSB.append("virt_type:").append(this.getVirtType()).append(",");
        mSB.append("real_size:").append(this.getRealSize()).append(",");
        mSB.append("grain_size:").append(this.getGrainSize()).append(",");
        mSB.append("auto_expand:").append(this.isAutoExpand()).append(",");
        mSB.append("warn_limit:").append(this.getWarningLimit()).append(",");
        mSB.append("format:").append(this.isFormat()).append(",");
        mSB.append("mdisks:").append(this.getMDiskIDs()).append(",");
        mSB.append("cache_mode:").append(this.getCacheMode()).append(",");
        mSB.append("no_of_copies:").append(this.getNumberOfCopies()).append(",");
        mSB.append("copy:").append(this.getCopyID()).append(",");
        mSB.append("sync_rate:").append(this.getSyncronisationRate()).append(",");
        mSB.append("write_priority").append(this.getVDiskMirrorWritePriority()).append(",");
        mSB.append("create_in_sync:").append(this.isCreateCopiesInSync()).append(",");
        mSB.append("copies_pool_ids:").append(this.getCopiesPoolIds()).append(",");
        return super.toString() + mSB.toString();
    }

}
