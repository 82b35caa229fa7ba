package com.ibm.tpc.disk.control.util;

import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;

/**
 * This class should be used to pass the parameters used to create storage volumes on a storage
 * system to the discoverer by an API user.
 */
public class CreateStorageVolumesParameter extends ConfigurationParameter
{

    /**
     * Array of StoragePool objects into which the StorageVolume should be put. NULL, if the volume
     * should be placed into the etherstore.
     */
    protected ArrayList storagePools;

    /**
     * Array of CIMObjectPath of the StoragePool into which the StorageVolume should be put. NULL,
     * if the volume should be placed into the etherstore. Note, that there is always exact one
     * CIMObjectPath for one StoragePool.
     */
    protected ArrayList storagePoolCIMOPs;

    /**
     * Sizes in bytes of the StorageVolumes which should be created. There is always exactly one
     * size value for each volume name and storage pool (CIMOP).
     */
    protected ArrayList sizes;

    /**
     * Names of the new StorageVolumes. There is always exactly one volume name for each storage
     * pool (CIMOP). And one volume name exactly for each volume size.
     */
    protected ArrayList volumeNames;

    /**
     * If not null, then all the volumes which should be created in the same pool as a unit, should
     * have the same ElementName, otherwise the ElementNames are gnerated by the device.
     */
    protected String cVolumeElementName = "";

    /**
     * ArrayList with Boolean objects. True, if at the corresponding index a LUN should be created
     * in a thin provisioned storage pool or in a non-thin provisioned.
     */
    protected ArrayList<Boolean> thinProvisioned;

    /**
     * Constructor
     * 
     * @param pStorageSubsystem
     *            The storage system on which the volumes should be created
     * @param pStorageSystemCIMOP
     *            The CIMOP of the storage system on which the volumes should be created
     */
    public CreateStorageVolumesParameter(StorageSubsystem pStorageSubsystem, CIMObjectPath pStorageSystemCIMOP)
    {
        super(pStorageSubsystem, pStorageSystemCIMOP);

        storagePools = new ArrayList();
        storagePoolCIMOPs = new ArrayList();
        sizes = new ArrayList();
        volumeNames = new ArrayList();
        thinProvisioned = new ArrayList<Boolean>();
    }

    /**
     * Adds the passed parameter to the corresponding ArrayLists.
     * 
     * @param pStgPool
     *            StoragePool object into which the StorageVolume should be put. NULL, if the
     *            volume should be placed into the etherstore.
     * @param pStoragePoolCIMOP
     *            CIMObjectPath of the StoragePool into which the StorageVolume should be put. NULL,
     *            if the volume should be placed into the etherstore.
     * @param pSize
     *            Size in bytes of the StorageVolume which should be created.
     * @param pVolumeName
     *            Name of the new StorageVolume.
     * @param pThinProvisioned
     *            Wether volume should be thin provisioned or not.
     */
    public void addCreateStorageVolumeParameter(StoragePool pStgPool, CIMObjectPath pStoragePoolCIMOP, long pSize,
            String pVolumeName, Boolean pThinProvisioned)
    {
        // The five lists are parallel: the entry at index i of each list describes the same
        // volume, so every change must touch all of them at the same index.
        boolean isAppend = (pStgPool == null);
        int mPoolInsertIdx = 0;

        // Scan from the end for the insert position, keeping the entries ordered by pool instance id
        for (int idx = storagePools.size(); pStgPool != null && idx > 0;)
		{
			// Scanning stops at the first existing pool, from the end, whose instance id is not
			// larger than the new one, and the new entry is inserted just after it, so the volumes
			// of one pool stay together. For example, with ids [B, C], adding B stops at B and
			// inserts at index 1, adding D inserts at index 2, and adding A passes both and goes
			// to index 0.
			// A null pool (etherstore) skips the scan and is appended; stored null pools are
			// passed over.
			StoragePool mStoredPool = (StoragePool) storagePools.get(--idx);
			if (mStoredPool == null || pStgPool.getInstanceId().compareTo(
					mStoredPool.getInstanceId()) < 0)
				continue;
			// Undoes the pre-decrement so the insert position is just after the matched entry.
			idx++;
			mPoolInsertIdx = idx;
			isAppend = false;
			break;
		}

        // Reached only for a null pool; any other entry goes in at mPoolInsertIdx, which stays 0
        // when the list is empty or every stored id is larger.
        if (isAppend)
        {
            storagePools.add(pStgPool);
            storagePoolCIMOPs.add(pStoragePoolCIMOP);
            sizes.add(Long.valueOf(pSize));
            volumeNames.add(pVolumeName);
            thinProvisioned.add(pThinProvisioned);
        }
        else
        {
            storagePools.add(mPoolInsertIdx, pStgPool);
            storagePoolCIMOPs.add(mPoolInsertIdx, pStoragePoolCIMOP);
            sizes.add(mPoolInsertIdx, Long.valueOf(pSize));
            volumeNames.add(mPoolInsertIdx, pVolumeName);
            thinProvisioned.add(mPoolInsertIdx, pThinProvisioned);
        }
    }

    /**
     * Adds the passed parameter to the corresponding ArrayLists.
     * 
     * @param pStgPool
     *            StoragePool object into which the StorageVolume should be put. NULL, if the
     *            volume should be placed into the etherstore.
     * @param pStoragePoolCIMOP
     *            CIMObjectPath of the StoragePool into which the StorageVolume should be put. NULL,
     *            if the volume should be placed into the etherstore.
     * @param pSize
     *            Size in bytes of the StorageVolume which should be created.
     * @param pVolumeName
     *            Name of the new StorageVolume.
     */
    public void addCreateStorageVolumeParameter(StoragePool pStgPool, CIMObjectPath pStoragePoolCIMOP, long pSize,
            String pVolumeName)
    {
        // Volumes added without a thin-provisioning flag are recorded as not thin provisioned.
        addCreateStorageVolumeParameter(pStgPool, pStoragePoolCIMOP, pSize, pVolumeName, Boolean.FALSE);
    }

    /**
     * Returns the sizes of the storage volumes which should be created.
     * 
     * @return Volume sizes.
     */
    public long[] getSizes()
    {
        // Unboxes the stored Long values into a primitive array of the same length and order as
        // the volume names.
        Long[] sizesL = new Long[sizes.size()];
        sizesL = (Long[]) (sizes.toArray(sizesL));

        long[] sizes = new long[sizesL.length];
        for (int idx = 0; idx < sizesL.length; idx++)
        {
            sizes[idx] = sizesL[idx].longValue();
        }

        return sizes;
    }

    /**
     * Returns the StoragePools into which the StorageVolumes are supposed to be put.
     * 
     * @return StoragePools.
     */
    public StoragePool[] getStoragePools()
    {
        StoragePool[] mSP = new StoragePool[storagePools.size()];
        return ((StoragePool[]) storagePools.toArray(mSP));
    }

    /**
     * Returns the CIMObjectPaths of the StoragePools into which the StorageVolumes are supposed to
     * be put.
     * 
     * @return CIMObjectPaths of the StoragePools.
     */
    public CIMObjectPath[] getStoragePoolCIMOPs()
    {
        CIMObjectPath[] mCO = new CIMObjectPath[storagePoolCIMOPs.size()];
        return ((CIMObjectPath[]) storagePoolCIMOPs.toArray(mCO));
    }

    /**
     * Returns the names of the StorageVolumes which should be created.
     * 
     * @return Names of the volumes.
     */
    @Override
    public String[] getVolumeNames()
    {
        String[] mSTR = new String[volumeNames.size()];
        return ((String[]) volumeNames.toArray(mSTR));
    }

    /**
     * If not null, then all the volumes which should be created in the same pool as a unit, should
     * have the same ElementName, otherwise the ElementNames are gnerated by the device.
     * 
     * @return If not null, then all the volumes which should be created in the same pool as a unit,
     *         should have the same ElementName, otherwise the ElementNames are gnerated by the
     *         device.
     */
    public String getVolumeElementName()
    {
        return cVolumeElementName;
    }

    /**
     * If not null, then all the volumes which should be created in the same pool as a unit, should
     * have the same ElementName, otherwise the ElementNames are gnerated by the device.
     * 
     * @param pString
     *            The ElementName to be used for one creation unit.
     */
    public void setVolumeElementName(String pString)
    {
        cVolumeElementName = pString;
    }

    /**
     * @return Array of Boolean objects. True if LUN should be created in a thin provisioned
     *         storage pool.
     */
    public Boolean[] getThinProvisioned()
    {
        Boolean[] arrTP = new Boolean[thinProvisioned.size()];
        return thinProvisioned.toArray(arrTP);
    }

    @Override
    String prepareToString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(super.prepareToString());

        sb.append("; Storage Volume Names: {");
        // Volume names held by the base class take precedence; the local list is printed only when
        // that array is null or empty.
        if ((cVolumeNames != null) && (cVolumeNames.length > 0))
        {
            for (int i = 0; i < cVolumeNames.length; i++)
            {
                sb.append(cVolumeNames[i]);
                if (i < (cVolumeNames.length - 1))
                {
                    sb.append(", ");
                }
            }
        }
        else if ((volumeNames != null) && (!volumeNames.isEmpty()))
        {
            Object[] tmpNames = null;
            try
            {
            	// Any failure while listing the names is ignored, so toString still produces the
            	// remaining fields.
            	tmpNames = volumeNames.toArray();
                for (int i = 0; i < tmpNames.length; i++)
                {
                	sb.append(tmpNames[i]);
                    if (i < (tmpNames.length - 1))
                    {
                        sb.append(", ");
                    }
                }
            }
            catch (Exception ex)
            {
            	
            }
        }
        sb.append("}");

        sb.append("; Sizes: {");
        sb.append(OutputHelper.listToCS(sizes));
        sb.append("}");

        sb.append("; Thin provisioned: ");
        sb.append("{");
        sb.append(OutputHelper.listToCS(thinProvisioned));
        sb.append("}");

        return sb.toString();
    }

}
