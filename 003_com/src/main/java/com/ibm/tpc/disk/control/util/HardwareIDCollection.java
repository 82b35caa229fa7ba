package com.ibm.tpc.disk.control.util;

import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * This class represents a HardwareIDCollection consisting of a hardware ID collection instance and
 * storage hardware IDs.
 */
public class HardwareIDCollection
{

    /**
     * The hardware ID collection COP of the HardwareIDCollection object.
     */
    private CIMObjectPath cHardwareIDCollectionCOP;

    /**
     * The hardware ID collection instance.
     */
    private CIMInstance cHardwareIDCollectionInstance;

    /**
     * ArrayList storing all storage hardware IDs of the collection.
     */
    private ArrayList<StorageHardwareID> cStorageHardwareIDs;

    /**
     * Constructor
     * 
     * @param pHardwareIDCollectionCOP
     *            The hardware ID collection COP of the HardwareIDCollection which should be
     *            created.
     */
    public HardwareIDCollection(CIMObjectPath pHardwareIDCollectionCOP)
    {
        // The list starts empty, so adding and lookups work before any setter is called.
        cStorageHardwareIDs = new ArrayList<StorageHardwareID>();

        cHardwareIDCollectionCOP = pHardwareIDCollectionCOP;
    }

    /**
     * Returns the hardware ID collection  COP.
     * 
     * @return  COP
     */
    public CIMObjectPath getHardwareIDCollectionCOP()
    {
        return cHardwareIDCollectionCOP;
    }

    /**
     * Sets the hardware collection id COP.
     * 
     * @param pHardwareIDCollectionCOP
     *            COP which should be set
     */
    public void setHardwareIDCollectionCOP(CIMObjectPath pHardwareIDCollectionCOP)
    {
        this.cHardwareIDCollectionCOP = pHardwareIDCollectionCOP;
    }

    /**
     * Returns the storage hardware IDs.
     * 
     * @return ArrayList storing the storage hardware IDs.
     */
    public ArrayList<StorageHardwareID> getStorageHardwareIDs()
    {
        // Returns the internal list itself, so changes the caller makes to it are seen by this
        // collection.
        return cStorageHardwareIDs;
    }

    /**
     * Adds a storage hardware ID.
     * 
     * @param pStorageHardwareID
     *            The storage hardware ID which should be contained
     */
    public void addStorageHardwareID(StorageHardwareID pStorageHardwareID)
    {
        // Duplicates are skipped using the equals method of StorageHardwareID, so adding the same
        // ID twice keeps one entry.
        if (!cStorageHardwareIDs.contains(pStorageHardwareID))
        {
            cStorageHardwareIDs.add(pStorageHardwareID);
        }
    }

    /**
     * Adds storage hardware IDs.
     * 
     * @param pStorageHardwareIDs
     *            The storage hardware IDs which should be contained
     */
    public void addStorageHardwareIDs(List<StorageHardwareID> pStorageHardwareIDs)
    {
        // Each element goes through the duplicate check, so the incoming list may contain IDs that
        // are already present.
        for (int i = 0; i < pStorageHardwareIDs.size(); i++)
        {
            addStorageHardwareID(pStorageHardwareIDs.get(i));
        }
    }

    /**
     * Sets the storage hardware IDs.
     * 
     * @param pStorageHardwareIDs
     *            ArrayList storing the storage hardware IDs
     */
    public void setStorageHardwareIDs(ArrayList<StorageHardwareID> pStorageHardwareIDs)
    {
        // Replaces the list by reference, with no duplicate check on the new contents.
        this.cStorageHardwareIDs = pStorageHardwareIDs;
    }

    /**
     * Checks whether the storage hardware ID is contained.
     * 
     * @param pStorageHardwareID
     *            Storage hardware ID which should be checked
     * 
     * @return True if the storage hardware ID is contained, otherwise false.
     */
    public boolean containsStorageHardwareID(StorageHardwareID pStorageHardwareID)
    {
        if (cStorageHardwareIDs.contains(pStorageHardwareID))
        {
            return true;
        }
        return false;
    }

    /**
     * Checks whether the WWPN is contained.
     * 
     * @param pWWPN
     *            WWPN which should be checked
     * 
     * @return True if the WWPN is contained, otherwise false.
     */
    public boolean containsStorageHardwareID(String pWWPN)
    {
        for (int i = 0; i < cStorageHardwareIDs.size(); i++)
        {
            // The WWPN comparison ignores case. A stored ID with a null WWPN throws here.
            if (cStorageHardwareIDs.get(i).getWWPN().equalsIgnoreCase(pWWPN))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the WWPNs.
     * 
     * @return ArrayList storing the WWPNs.
     */
    public ArrayList<String> getWWPNs()
    {
        ArrayList<String> mWWPNs = new ArrayList<String>();

        for (int i = 0; i < cStorageHardwareIDs.size(); i++)
        {
            // One entry per stored ID, in list order, nulls included.
            mWWPNs.add(cStorageHardwareIDs.get(i).getWWPN());
        }

        return mWWPNs;
    }

    /**
     * Returns the hardware ID collection instance.
     * 
     * @return Instance of the hardware ID collection.
     */
    public CIMInstance getHardwareIDCollectionInstance()
    {
        return cHardwareIDCollectionInstance;
    }

    /**
     * Sets the hardware ID collection instance.
     * 
     * @param pHardwareIDCollectionInstance
     *            The hardware ID collection instance which should be set
     */
    public void setHardwareIDCollectionInstance(CIMInstance pHardwareIDCollectionInstance)
    {
        this.cHardwareIDCollectionInstance = pHardwareIDCollectionInstance;
    }

    /**
     * Returns a string representation of the object.
     * 
     * @return String representation of the object.
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(OutputHelper.toStringHeader(getClass()));

        sb.append(prepareToString());

        sb.append(OutputHelper.toStringFooter(getClass()));

        return sb.toString();
    }

    /**
     * Helper method for the {@link #toString()} method. Creates a string representation of the object.
     * 
     * @return String representation of the object.
     */
    String prepareToString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Hardware ID Collection COP: ");
        if (cHardwareIDCollectionCOP != null)
        {
            sb.append(cHardwareIDCollectionCOP.toString());
        }
        else
        {
            sb.append("null");
        }

        sb.append("; WWPNs: {");
        sb.append(OutputHelper.listToCS(getWWPNs()));
        sb.append("}");

        return sb.toString();
    }

    /**
     * Returns only the contained storage hardware IDs.
     * 
     * @param pStorageHardwareIDs
     *            ArrayList with storage hardware IDs which should be checked
     * 
     * @return ArrayList with only the contained storage hardware IDs.
     */
    public ArrayList<StorageHardwareID> getOnlyContainedStorageHardwareIDs(ArrayList<StorageHardwareID> pStorageHardwareIDs)
    {
        // Keeps the order of the passed list. Duplicates in the passed list are kept if they are
        // contained.
        ArrayList<StorageHardwareID> mReturnedList = new ArrayList<StorageHardwareID>();

        for (int i = 0; i < pStorageHardwareIDs.size(); i++)
        {
            if (this.containsStorageHardwareID(pStorageHardwareIDs.get(i)))
            {
                mReturnedList.add(pStorageHardwareIDs.get(i));
            }
        }

        return mReturnedList;
    }

}
