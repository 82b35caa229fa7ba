package com.ibm.tpc.disk.control.util;

import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;

/**
 * This class should be used to pass the parameters used to delete StorageVolume objects on a
 * storage system to the discoverer by an API user.
 */
public class DeleteStorageVolumesParameter extends ConfigurationParameter
{

    /**
     * ArrayList with the StorageVolumes which should be deleted.
     */
    private ArrayList cSstorageVolumes;

    /**
     * ArrayList. CIMObjectPaths of the StorageVolumes which should be deleted.
     */
    private ArrayList cStorageVolumeCIMOPs;

    /**
     * Constructor
     * 
     * @param pStorageSubsystem
     *            The storage system to which volumes should be deleted
     * @param pStorageSystemCIMOP
     *            The CIMOP of the storage system to which volumes should be deleted
     */
    public DeleteStorageVolumesParameter(StorageSubsystem pStorageSubsystem, CIMObjectPath pStorageSystemCIMOP)
    {
        super(pStorageSubsystem, pStorageSystemCIMOP);

        cSstorageVolumes = new ArrayList();
        cStorageVolumeCIMOPs = new ArrayList();
    }

    /**
     * Adds the passed parameters to the ArrayLists.
     * 
     * @param pStgVolume
     *            The StorageVolume which should be deleted.
     * @param pStorageVolumeCIMOP
     *            The CIMObjectPath of the StorageVolume which should be deleted.
     */
    public void addDeleteStorageVolumeParameter(StorageVolume pStgVolume, CIMObjectPath pStorageVolumeCIMOP)
    {
        // The two lists are parallel: the volume and its CIMOP share the same index, so the
        // getters return matching arrays.
        cSstorageVolumes.add(pStgVolume);
        cStorageVolumeCIMOPs.add(pStorageVolumeCIMOP);
    }

    /**
     * Returns the StorageVolumes which should be deleted.
     * 
     * @return StorageVolumes.
     */
    public StorageVolume[] getStorageVolumes()
    {
        StorageVolume[] bSV = new StorageVolume[cSstorageVolumes.size()];
        return ((StorageVolume[]) cSstorageVolumes.toArray(bSV));
    }

    /**
     * Returns the CIMObjectPaths of the StorageVolumes which should be deleted.
     * 
     * @return CIMObjectPaths of the StorageVolumes.
     */
    public CIMObjectPath[] getStorageVolumeCIMOPs()
    {
        CIMObjectPath[] bCOP = new CIMObjectPath[cStorageVolumeCIMOPs.size()];
        return ((CIMObjectPath[]) cStorageVolumeCIMOPs.toArray(bCOP));
    }
}
