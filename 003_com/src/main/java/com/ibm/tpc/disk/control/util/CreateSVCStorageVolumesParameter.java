package com.ibm.tpc.disk.control.util;

import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;

/**
 * This class should be used to pass the parameters used to create storage volumes on a IBM SVC
 * storage system to the discoverer by an API user.
 */
public class CreateSVCStorageVolumesParameter extends CreateStorageVolumesParameter
{

    /**
     * ArrayList with the MDisks. All MDisks must be unmanaged MDisks without storage pool
     * assignment.
     */

    protected ArrayList cMDisks = new ArrayList();

    /**
     * ArrayList. CIMObjectPaths of the MDisks. All MDisks must be unmanaged MDisks without storage
     * pool assignment.
     */

    protected ArrayList cMDiskCIMOPs = new ArrayList();

    /**
     * True if the volumes should be formatted during creation.
     */

    protected boolean cFormatOnCreate;

    /**
     * Virtualization type. 1 = striped. 2 = sequential. 3 = Image.
     */

    protected int cVirtualizationType;

    /**
     * Optional. Use null, if not used.
     */

    protected CIMObjectPath cIoGroup;

    /**
     * Real capacities of the space-efficient volumes. An entry is added only when a call passes a
     * non-negative real size, so this list can be shorter than the volume names list and its
     * indexes need not line up with them.
     */
    protected ArrayList realSizes = new ArrayList();

    /**
     * Warning sizes, appended together with the real sizes, so this list always has the same
     * length and order as realSizes.
     */
    protected ArrayList warningSizes = new ArrayList();

    /**
     * A single flag for the whole request, overwritten by each space-efficient add; the last such
     * call wins.
     */
    protected boolean autoexpand;

    /**
     * Grain sizes, appended together with the real sizes, so this list always has the same length
     * and order as realSizes.
     */
    protected ArrayList grainSizes = new ArrayList();

    /**
     * Marker for "not given". It is passed as real size, warning size and grain size by the short
     * add overload; a negative real size is what keeps a volume out of the space-efficient lists.
     */
    public static short UNDEFINED_SIZE = -1;

    /**
     * Constructor
     *
     * @param pStorageSubsystem
     *        The storage system on which the volumes should be created
     * @param pStorageSystemCIMOP
     *        The CIMOP of the storage system on which the volumes should be created
     */
    public CreateSVCStorageVolumesParameter(StorageSubsystem pStorageSubsystem, CIMObjectPath pStorageSystemCIMOP)
    {
        super(pStorageSubsystem, pStorageSystemCIMOP);
    }

    /**
     * Adds the passed parameter to the corresponding ArrayLists.
     *
     * @param pStgPool
     *        StoragePool object into which the StorageVolume should be put. NULL, if the volume
     *        should be placed into the etherstore.
     * @param pStoragePoolCIMOP
     *        CIMObjectPath of the StoragePool into which the StorageVolume should be put. NULL, if
     *        the volume should be placed into the etherstore.
     * @param pSize
     *        Size in bytes of the StorageVolume which should be created.
     * @param pVolumeName
     *        Name of the new StorageVolume.
     * @param pMDisk
     *        The MDisk from which the volume should be created. May be NULL.
     * @param pMDiskCIMOP
     *        CIMObjectPath of the MDisk from which the volume should be created. May be NULL.
     * @param pFormatOnCreate
     *        True if the volume should be formatted during creation.
     * @param pVirtualizationType
     *        1 = striped. 2 = sequential. 3 = Image.
     * @param pIoGroup
     *        CIMOP of the IOGroup in which the volume should be created.
     * @param pRealSize
     *        The real capacity is the amount of space allocated from the grain and if this space
     *        runs out then writes will fail. A negative value means the volume is not space
     *        efficient.
     * @param pWarningSize
     *        If this value is non-zero, a warning event is sent to the error for when the amount of
     *        virtual space crosses the warning threshold.
     * @param pAutoexpand
     *        A flag that specifies the auto-expand setting.
     * @param pGrainSize
     *        The grain size increment for space-efficient VDisks in kilobytes.
     */

    public void addCreateSVCStorageVolumeParameter(StoragePool pStgPool, CIMObjectPath pStoragePoolCIMOP, long pSize,
            String pVolumeName, StorageExtent pMDisk, CIMObjectPath pMDiskCIMOP, boolean pFormatOnCreate,
            int pVirtualizationType, CIMObjectPath pIoGroup, long pRealSize, short pWarningSize, boolean pAutoexpand,
            short pGrainSize)
    {
        // The pool, pool CIMOP, size and name are appended here directly instead of through the
        // sorted insert of the superclass, so these lists stay in call order and stay
        // index-aligned with cMDisks and cMDiskCIMOPs. The thinProvisioned list of the superclass
        // is not extended here.
        this.storagePools.add(pStgPool);
        this.storagePoolCIMOPs.add(pStoragePoolCIMOP);
        this.sizes.add(Long.valueOf(pSize));
        this.volumeNames.add(pVolumeName);
        this.cMDisks.add(pMDisk);
        this.cMDiskCIMOPs.add(pMDiskCIMOP);
        // Format flag, virtualization type and IO group are single values per request, so each
        // call overwrites the previous one; the last call wins.
        this.cFormatOnCreate = pFormatOnCreate;
        this.cVirtualizationType = pVirtualizationType;
        this.cIoGroup = pIoGroup;
        processSpaceEfficientValues(pRealSize, pWarningSize, pAutoexpand, pGrainSize);
    }

    /**
     * Records the space-efficient settings only when the real size is zero or more. For example, a
     * real size of -1 (UNDEFINED_SIZE) adds nothing, and the volume counts as fully allocated.
     */
    private void processSpaceEfficientValues(long pRealSize, short pWarningSize, boolean pAutoexpand, short pGrainSize)
    {
        if (pRealSize >= 0)
        {
            this.realSizes.add(Long.valueOf(pRealSize));
            this.warningSizes.add(Short.valueOf(pWarningSize));
            this.autoexpand = pAutoexpand;
            this.grainSizes.add(Short.valueOf(pGrainSize));
        }
    }

    /**
     * Convenience overload for volumes that are not space efficient: the real size of -1 makes
     * processSpaceEfficientValues skip the space-efficient lists.
     */
    public void addCreateSVCStorageVolumeParameter(StoragePool pStgPool, CIMObjectPath pStoragePoolCIMOP, long pSize,
            String pVolumeName, StorageExtent pMDisk, CIMObjectPath pMDiskCIMOP, boolean pFormatOnCreate,
            int pVirtualizationType, CIMObjectPath pIoGroup)
    {
        addCreateSVCStorageVolumeParameter(pStgPool, pStoragePoolCIMOP, pSize, pVolumeName, pMDisk, pMDiskCIMOP,
                pFormatOnCreate, pVirtualizationType, pIoGroup, UNDEFINED_SIZE, UNDEFINED_SIZE, false, UNDEFINED_SIZE);
    }

    /**
     * Returns the CIMObjectPaths of the MDisks.
     *
     * @return Array with the CIMObjectPaths of the MDisks.
     */
    public CIMObjectPath[] getMDiskCIMOPs()
    {
        CIMObjectPath[] mObjPathArray = new CIMObjectPath[cMDiskCIMOPs.size()];
        return ((CIMObjectPath[]) cMDiskCIMOPs.toArray(mObjPathArray));
    }

    /**
     * Returns the CIMObjectPaths of the MDiskGroups (the storage pools).
     *
     * @return Array with the CIMObjectPaths of the MDiskGroups.
     */
    public CIMObjectPath[] getMDiskGroupCIMOPs()
    {
        // MDisk groups are the storage pools of the superclass, so this returns the same array.
        return getStoragePoolCIMOPs();
    }

    /**
     * Returns the MDiskGroups (the storage pools).
     *
     * @return Array with the MDiskGroups.
     */
    public StoragePool[] getMDiskGroups()
    {
        return getStoragePools();
    }

    /**
     * Returns the MDisks.
     *
     * @return Array with the MDisks.
     */
    public StorageExtent[] getMDisks()
    {
        StorageExtent[] mStorgExtArray = new StorageExtent[cMDisks.size()];
        return ((StorageExtent[]) cMDisks.toArray(mStorgExtArray));
    }

    /**
     * Returns the parameter "format on create".
     *
     * @return The parameter "format on create" as it has been set last.
     */
    public boolean isFormatOnCreate()
    {
        return this.cFormatOnCreate;
    }

    /**
     * Returns the parameter "virtualization type".
     *
     * @return The parameter "virtualization type" as it has been set last.
     */
    public int getVirtualizationType()
    {
        return cVirtualizationType;
    }

    /**
     * Returns the parameter "IOGroup".
     *
     * @return The parameter "IOGroup" as it has been set last.
     */
    public CIMObjectPath getIoGroup()
    {
        return this.cIoGroup;
    }

    /**
     * Set the CIMObject paths of the MDisks from which the volumes should be created.
     *
     * @param pList
     *        An ArrayList with the CIMObject paths as elements.
     */
    public void setMDiskCIMOPs(ArrayList pList)
    {
        // Replaces the list by reference. The caller must keep it index-aligned with the MDisks
        // and the volume entries.
        this.cMDiskCIMOPs = pList;
    }

    /**
     * Set the MDisks from which the volumes should be created.
     *
     * @param pList
     *        An ArrayList with the MDisks as elements.
     */
    public void setMDisks(ArrayList pList)
    {
        // Replaces the list by reference. The caller must keep it index-aligned with the MDisk
        // CIMOPs and the volume entries.
        this.cMDisks = pList;
    }

    /**
     * Set the IOGroup in which the volumes should be created.
     *
     * @param pPath
     *        The CIMObject paths of the desired IOGroup.
     */
    public void setIoGroup(CIMObjectPath pPath)
    {
        this.cIoGroup = pPath;
    }

    @Override
    String prepareToString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(super.prepareToString());

        sb.append("; MDiskCOPs: {");
        sb.append(OutputHelper.listToCS(this.cMDiskCIMOPs));
        sb.append("}");

        return sb.toString();
    }

    public boolean isAutoexpand()
    {
        return autoexpand;
    }

    /**
     * Unboxes into a primitive array; the result has one entry per space-efficient volume, not per
     * volume.
     */
    public short[] getGrainSizes()
    {
        Short[] grainSizesS = new Short[grainSizes.size()];
        grainSizesS = (Short[]) (grainSizes.toArray(grainSizesS));

        short[] grainSizes = new short[grainSizesS.length];
        for (int idx = 0; idx < grainSizesS.length; idx++)
        {
            grainSizes[idx] = grainSizesS[idx].shortValue();
        }

        return grainSizes;
    }

    /**
     * Unboxes into a primitive array; the result has one entry per space-efficient volume, not per
     * volume.
     */
    public long[] getRealSizes()
    {
        Long[] realSizesL = new Long[realSizes.size()];
        realSizesL = (Long[]) (realSizes.toArray(realSizesL));

        long[] realSizes = new long[realSizesL.length];
        for (int idx = 0; idx < realSizesL.length; idx++)
        {
            realSizes[idx] = realSizesL[idx].longValue();
        }

        return realSizes;
    }

    /**
     * Unboxes into a primitive array; the result has one entry per space-efficient volume, not per
     * volume.
     */
    public short[] getWarningSizes()
    {
        Short[] warningSizesS = new Short[warningSizes.size()];
        warningSizesS = (Short[]) (warningSizes.toArray(warningSizesS));

        short[] warningSizes = new short[warningSizesS.length];
        for (int idx = 0; idx < warningSizesS.length; idx++)
        {
            warningSizes[idx] = warningSizesS[idx].shortValue();
        }

        return warningSizes;
    }

    /**
     * True as soon as any added volume was given a non-negative real size.
     */
    public boolean isSpaceEfficient()
    {
        return !realSizes.isEmpty();
    }
}
