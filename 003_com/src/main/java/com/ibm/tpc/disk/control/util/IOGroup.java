package com.ibm.tpc.disk.control.util;

import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMObjectPath;

/**
 * This class represents a IOGroup consisting of a I/O Group ID, Protocol Controller to Privileges
 * objects, and storage hardware IDs.
 */
public class IOGroup
{

    /**
     * The I/O Group ID of the IO Group.
     */
    private Integer cIOGroupID;

    /**
     * The I/O Group COP of the IO Group.
     */
    private CIMObjectPath cIOGroupCOP;

    /**
     * ArrayList with the ProtocolControllerToPrivileges objects of the IOGroup.
     */
    private ArrayList cProtocolControllerToPrivileges;

    /**
     * Constructor
     * 
     * @param pIOGroupID
     *            The I/O ID of the IO Group which should be created.
     */
    public IOGroup(Integer pIOGroupID)
    {
        // The list starts empty, so adding and reading work before anything else is set.
        this.cProtocolControllerToPrivileges = new ArrayList();

        this.cIOGroupID = pIOGroupID;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object pIOGroup)
    {
        // Equality depends only on the I/O group ID. Two groups with a null ID are never equal,
        // not even to themselves. hashCode is not overridden to match.
        if ((pIOGroup != null) && (pIOGroup instanceof IOGroup))
        {
            return cIOGroupID != null ? cIOGroupID.equals(((IOGroup) pIOGroup).getIOGroupID()) : false;
        }
        return false;
    }

    /**
     * Returns the I/O Group COP.
     * 
     * @return The I/O Group COP.
     */
    public CIMObjectPath getIOGroupCOP()
    {
        return this.cIOGroupCOP;
    }

    /**
     * Sets the I/O Group COP.
     * 
     * @param pGroupCOP
     *            The I/O Group COP
     */
    public void setIOGroupCOP(CIMObjectPath pGroupCOP)
    {
        this.cIOGroupCOP = pGroupCOP;
    }

    /**
     * Returns the I/O Group ID.
     * 
     * @return The I/O group ID.
     */
    public Integer getIOGroupID()
    {
        return cIOGroupID;
    }

    /**
     * Returns the ProtocolControllerToPrivileges objects.
     * 
     * @return ArrayList with ProtocolControllerToPrivileges objects.
     */
    public ArrayList getProtocolControllerToPrivileges()
    {
        // Returns the internal list itself, so changes made by the caller are seen by this group.
        return this.cProtocolControllerToPrivileges;
    }

    /**
     * Adds the passed parameter to the ProtocolControllerToPrivileges objects of the IO Group.
     * 
     * @param pProtocolControllerToPrivileges
     *            ProtocolControllerToPrivileges which should be assigned to the IO group.
     */
    public void addProtocolControllerToPrivileges(ProtocolControllerToPrivileges pProtocolControllerToPrivileges)
    {
        // Duplicates are skipped using the equals method of ProtocolControllerToPrivileges.
        if (!cProtocolControllerToPrivileges.contains(pProtocolControllerToPrivileges))
        {
            cProtocolControllerToPrivileges.add(pProtocolControllerToPrivileges);
        }
    }

    /**
     * Returns the WWPNs of the protocol controller to privileges.
     * 
     * @return ArrayList with the WWPNs of the protocol controller to privileges
     */
    public ArrayList getWWPNs()
    {
        ArrayList mWWPNs = new ArrayList();

        for (int i = 0; i < cProtocolControllerToPrivileges.size(); i++)
        {
            ProtocolControllerToPrivileges bProtocolControllerToPrivileges = (ProtocolControllerToPrivileges) cProtocolControllerToPrivileges.get(i);
            // Adds each element's WWPN collection as one element, so the result holds one entry
            // per ProtocolControllerToPrivileges object, not a flat list of WWPNs.
            mWWPNs.add(bProtocolControllerToPrivileges.getWWPNs());
        }

        return mWWPNs;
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

        sb.append("I/O Group ID: ");
        if (cIOGroupID != null)
        {
            sb.append(cIOGroupID.toString());
        }
        else
        {
            sb.append("null");
        }

        sb.append("; I/O Group COP: ");
        if (cIOGroupCOP != null)
        {
            sb.append(cIOGroupCOP.toString());
        }
        else
        {
            sb.append("null");
        }

        return sb.toString();
    }

    /**
     * Returns all HardwareIDs contained in the IOGroup.
     * 
     * @return List of HardwareIDs.
     */
    public List getStorageHardwareIDs()
    {
        ArrayList mHWIDs = new ArrayList();

        for (int i = 0; i < cProtocolControllerToPrivileges.size(); i++)
        {
            ProtocolControllerToPrivileges bProtocolControllerToPrivileges = (ProtocolControllerToPrivileges) cProtocolControllerToPrivileges.get(i);
            // Flattens the hardware IDs of all elements into one list, with no removal of
            // duplicates.
            mHWIDs.addAll(bProtocolControllerToPrivileges.getStorageHardwareIDs());
        }

        return mHWIDs;
    }

}
