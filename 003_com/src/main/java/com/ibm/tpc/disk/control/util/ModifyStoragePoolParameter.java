package com.ibm.tpc.disk.control.util;

import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;

/**
 * This class should be used to pass the parameters used to add and remove StorageExtent objects of
 * a StoragePool to a disk subsystem to the discoverer by an API user.
 */
public class ModifyStoragePoolParameter extends ConfigurationParameter
{

    /**
     * StoragePool object of the StoragePool object which should be modified.
     */
    private StoragePool storagePool;

    /**
     * CIMObjectPath of the StoragePool object which should be modified.
     */
    private CIMObjectPath storagePoolCIMOP;

    /**
     * ArrayList with the StorageExtent objects which should be added.
     */
    private ArrayList storageExtentsToAdd;

    /**
     * ArrayList with the CIMObjectPaths of the StorageExtent objects which should be added.
     */
    private ArrayList storageExtentsToAddCIMOP;

    /**
     * ArrayList with the StorageExtent objects which should be removed.
     */
    private ArrayList storageExtentsToRemove;

    /**
     * ArrayList with the CIMObjectPaths of the StorageExtent objects which should be removed.
     */
    private ArrayList storageExtentsToRemoveCIMOP;

    /**
     * Constructor
     * 
     * @param pStorageSubsystem
     *            The storage system to which the pool should be modified
     * @param pStorageSystemCIMOP
     *            The CIMOP of the storage system to which the pool should be modified
     */
    public ModifyStoragePoolParameter(StorageSubsystem pStorageSubsystem, CIMObjectPath pStorageSystemCIMOP)
    {
        super(pStorageSubsystem, pStorageSystemCIMOP);

        storageExtentsToAdd = new ArrayList();
        storageExtentsToAddCIMOP = new ArrayList();
        storageExtentsToRemove = new ArrayList();
        storageExtentsToRemoveCIMOP = new ArrayList();
    }

    /**
     * Adds the passed parameter to the corresponding arrays.
     * 
     * @param pStoragePool
     *            The StoragePool object of the StoragePool which should be modified.
     * @param pStoragePoolCIMOP
     *            The CIMOP of the StoragePool which should be modified.
     * @param pStorageExtentsToAdd
     *            The StorageExtent objects which should be added to the pool. May be null.
     * @param pStorageExtentsToAddCIMOP
     *            The CIMOPs of the StorageExtent objects which should be added to the pool. May be
     *            null.
     * @param pStorageExtentsToRemove
     *            The StorageExtent objects which should be removed from the pool. May be null.
     * @param pStorageExtentsToRemoveCIMOP
     *            The CIMOPs of the StorageExtent objects which should be removed from the pool. May
     *            be null.
     */
    public void addModifyStoragePoolParameter(StoragePool pStoragePool, CIMObjectPath pStoragePoolCIMOP,
            StorageExtent[] pStorageExtentsToAdd, CIMObjectPath[] pStorageExtentsToAddCIMOP,
            StorageExtent[] pStorageExtentsToRemove, CIMObjectPath[] pStorageExtentsToRemoveCIMOP)
    {

        // The pool and its CIMOP are replaced on each call, while the extent lists keep growing,
        // so all extents added across calls apply to the pool of the last call.
        storagePool = pStoragePool;

        storagePoolCIMOP = pStoragePoolCIMOP;

        if (pStorageExtentsToAdd != null)
        {
            // The CIMOP array is read at the same index as the extent array, so it must be
            // non-null and at least as long whenever the extent array is given. Otherwise this
            // throws.
            for (int idx = 0; idx < pStorageExtentsToAdd.length; idx++)
            {
                storageExtentsToAdd.add(pStorageExtentsToAdd[idx]);
                storageExtentsToAddCIMOP.add(pStorageExtentsToAddCIMOP[idx]);
            }
        }

        if (pStorageExtentsToRemove != null)
        {
            // The same length rule applies to the remove arrays; the lists stay index-aligned with
            // their CIMOPs.
            for (int idx = 0; idx < pStorageExtentsToRemove.length; idx++)
            {
                storageExtentsToRemove.add(pStorageExtentsToRemove[idx]);
                storageExtentsToRemoveCIMOP.add(pStorageExtentsToRemoveCIMOP[idx]);
            }
        }
    }

    /**
     * Returns the storage extents which should be added to the pool.
     * 
     * @return Storage Extent objects.
     */
    public StorageExtent[] getStorageExtentsToAdd()
    {
        return (StorageExtent[]) (storageExtentsToAdd.toArray(new StorageExtent[storageExtentsToAdd.size()]));
    }

    /**
     * Returns the CIMOPs of the storage extents which should be added to the pool.
     * 
     * @return CIMObjectPaths of the StorageExtent objects.
     */
    public CIMObjectPath[] getStorageExtentsToAddCIMOP()
    {
        return (CIMObjectPath[]) (storageExtentsToAddCIMOP.toArray(new CIMObjectPath[storageExtentsToAddCIMOP.size()]));
    }

    /**
     * Returns the storage extents which should be removed from the pool.
     * 
     * @return Storage Extent objects.
     */
    public StorageExtent[] getStorageExtentsToRemove()
    {
        return (StorageExtent[]) (storageExtentsToRemove.toArray(new StorageExtent[storageExtentsToRemove.size()]));
    }

    /**
     * Returns the CIMOPs of the storage extents which should be removed from the pool.
     * 
     * @return CIMObjectPaths of the StorageExtent objects.
     */
    public CIMObjectPath[] getStorageExtentsToRemoveCIMOP()
    {
        return (CIMObjectPath[]) (storageExtentsToRemoveCIMOP.toArray(new CIMObjectPath[storageExtentsToRemoveCIMOP.size()]));
    }

    /**
     * @return The StoragePool object of the StoragePool which should be modified.
     */
    public StoragePool getStoragePool()
    {
        return storagePool;
    }

    /**
     * @return The CIMOP of the StoragePool object which should be modified.
     */
    public CIMObjectPath getStoragePoolCIMOP()
    {
        return storagePoolCIMOP;
    }

    @Override
    String prepareToString()
    {
        StringBuffer sb = new StringBuffer();

        // Uses the base output without volumes, since this operation handles extents rather than
        // volumes.
        sb.append(super.prepareToStringNoVolumes());

        sb.append("; Storage Pool COP: ");
        if (storagePoolCIMOP != null)
        {
            sb.append(storagePoolCIMOP.toString());
        }
        else
        {
            sb.append("null");
        }

        sb.append("; StorageExtents to add: {");
        sb.append(OutputHelper.listToCS(storageExtentsToAdd));
        sb.append("}");

        sb.append("; StorageExtents to remove: {");
        sb.append(OutputHelper.listToCS(storageExtentsToRemove));
        sb.append("}");

        return sb.toString();
    }
}
