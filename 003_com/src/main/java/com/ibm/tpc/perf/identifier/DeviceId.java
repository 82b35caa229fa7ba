package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.perf.api.ApiConstants;

import java.io.Serializable;

/**
 * The DeviceId identifies a device by its device type and device key,
 * together with its snapshot id, operating system and names.
 *
 */
public class DeviceId implements Cloneable, Comparable, Serializable,
        Distinguishable
{
    // Instance member variables:
    private int iSnapId;
    private short sDevType;
    private int iDevKey;
    private short sOsType;
    /** This string should contain only 7 bit ascii chars. */
    private String internalName;
    /** This string may contain anything. */
    private String displayName;
    
    private static final long serialVersionUID = 5531577171217845520L;

    /**
     * Constructs the DeviceId object with no initial properties.
     */
    public DeviceId()
    {
    }

    /**
     * Constructs the DeviceId object using the information about a
     * device.
     *
     * @param iSnapshotNum  Snapshot id of the device.
     * @param sDeviceType  The device type.
     * @param iKey  The device's key.
     * @param sOsType  The device's operating system.
     * @param internalName The device's internal name.
     * @param displayName The device's displayname.
     */
    public DeviceId (int iSnapshotNum, short sDeviceType, int iKey,
        short sOsType, String internalName, String displayName)
    {
        this.setSnapshotId(iSnapshotNum);
        this.setDeviceType(sDeviceType);
        this.setDeviceKey(iKey);
        this.setOsType(sOsType);
        this.setDeviceName(internalName);
        this.setDeviceNickname(displayName);
    }

    /**
     * Constructs the DeviceId object using the information about a
     * device.
     *
     * @param did  The original id whose data the new id will receive.
     * @param iSnapshotNum  Snapshot id of the device.
     */
    public DeviceId (DeviceId did, int iSnapshotNum)
    {
        // The snapshot id is replaced and every other field is copied, bypassing the setters'
        // checks.
        this.iSnapId = iSnapshotNum;
        this.sDevType = did.sDevType;
        this.iDevKey = did.iDevKey;
        this.sOsType = did.sOsType;
        this.internalName = did.internalName;
        this.displayName = did.displayName;
    }

    /**
     * Returns the snapshot id of this device.
     *
     * @return The snapshot id.
     */
    final public int getSnapshotId()
    {
        return(iSnapId);
    }

    /**
     * Returns the category of this device.
     *
     * @return The device category.
     */
    public short getDeviceCategory()
    {
        // The device type indexes the category table directly; a type outside the table's bounds
        // throws ArrayIndexOutOfBoundsException.
        return(ApiConstants.DEV_TYPE_CAT_MAP[sDevType]);
    }
    
    /**
     * Returns the type of this device.
     *
     * @return The device type.
     */
    final public short getDeviceType()
    {
        return(sDevType);
    }

    /**
     * Returns the key value identifying this device.
     *
     * @return The device's key.
     */
    final public int getDeviceKey()
    {
        return(iDevKey);
    }

    /**
     * Returns the agent's operating system.
     *
     * @return The agent's operating system.
     */
    final public short getOsType()
    {
        return(sOsType);
    }

    /**
     * Returns the internal name (resource name) this device.
     *
     * @return The internal name.
     */
    final public String getInternalName()
    {
        return(internalName);
    }

    /**
     * Returns the displayable name of this device.
     *
     * @return The displayable name.
     */
    final public String getDisplayName()
    {
        return(displayName);
    }

    /**
     * Returns the name of the device. Call this if you just need to show some reasonable human name for
     * the device within the UI. Normally this is the displayname, but if there is no displayname available
     * then the internalname will be returned.
     */
    final public String generateName() {
        String name = this.getDisplayName();
        // A null or empty display name falls back to the internal name.
        return name == null || name.length() == 0? this.getInternalName(): name;
    }

    /**
     * Returns an identifying name of the device for tracing or debugging purposes. Differs from
     * generateName in that it might include the device key.
     */
    public String getTraceName() {
        // Same order as ComponentId: "display (internal)", then the internal name, then the key.
        if(displayName!=null) {
            return displayName + (internalName==null ? "" : (" (" + internalName + ")"));
        } else if(internalName!=null) {
            return internalName;
        } else {
            return String.valueOf(iDevKey)+" (key)";
        }
    }

    /**
     * The base class returns null; component ids pass this value straight to their TPC id
     * constructors.
     */
    public TPCDeviceId getTPCDeviceId(){
        return null;
    }

    /**
     * Sets a new snapshot id.
     *
     * @param iSnapshotId  The new snapshot id.
     */
    synchronized public void setSnapshotId(int iSnapshotId)
    {
        this.iSnapId = iSnapshotId;
    }

    /**
     * Sets a new device type.
     *
     * @param sDeviceType  The new device type.
     */
    synchronized protected void setDeviceType(short sDeviceType)
    {
        // The range check is applied to the currently stored type.
        if (this.sDevType >= 0 && this.sDevType <= 11)
        {
            this.sDevType = sDeviceType;
            return;
        }

        throw new IllegalArgumentException(
            "The specified device type (" + sDeviceType +
            ") is invalid.");
    }

    /**
     * Sets a new key value for this device.
     *
     * @param iKey  The new key value.
     */
    synchronized protected void setDeviceKey(int iKey)
    {
        this.iDevKey = iKey;
    }

    /**
     * Sets a new operating system for this device.
     *
     * @param sOsType  The new operating system.
     */
    synchronized protected void setOsType(short sOsType)
    {
        this.sOsType = sOsType;
    }

    /**
     * Sets a new internal name (resource name) for this device.
     *
     * @param strName  The string internal name.
     */
    synchronized public void setDeviceName(String strName)
    {
        this.internalName = strName;
    }

    /**
     * Sets a new displayable name for this device.
     *
     * @param strName  The string displayable name.
     */
    synchronized public void setDeviceNickname(String strName)
    {
        this.displayName = strName;
    }

    /**
     * Compares the specified object with this device id for equality.
     *
     * @param  didObj  The object to be compared for equality with this
     *                 device id.
     * @return <code>True</code> if the specified object is equal to this
     *         device id; <code>false</code> otherwise.
     */
    public boolean equals(Object didObj)
    {
        if (didObj instanceof DeviceId)
        {
            // Equality uses only the type and key; snapshot, OS and names are ignored.
            return((this.sDevType == ((DeviceId)didObj).sDevType) &&
                   (this.iDevKey == ((DeviceId)didObj).iDevKey));
        }

        return(false);
    }

    /**
     * Compares two device ids for order.
     *
     * @param  didObj  The object to compare this device id with.
     * @return A negative, zero, or positive integer as this device id is
     *         less than, equal to, or greater than the specified object.
     */
    public int compareTo(Object didObj)
    {
        int iRes;

        // Compare the types.
        iRes = this.sDevType - ((DeviceId)didObj).sDevType;

        // If they are equal, compare the keys.
        if (iRes == 0)
            iRes = this.iDevKey - ((DeviceId)didObj).iDevKey;

        // Make sure that the result is either -1, 0, or 1.
        if (iRes < 0) iRes = -1;
        else if (iRes > 0) iRes = 1;

        return(iRes);
    }

    /**
     * Compares the specified object with this device id.
     *
     * @param  didObj  The object to be compared with this device id.
     * @return <code>True</code> if the specified object represents the same
     *         data as this device id (even if they are different objects);
     *         <code>false</code> otherwise.
     */
    public boolean isIdentical(Object didObj)
    {
        // Unlike equals, this also compares the snapshot and the names, but not the OS type.
        return((didObj instanceof DeviceId) &&
               (this.iSnapId == ((DeviceId)didObj).iSnapId) &&
               (this.sDevType == ((DeviceId)didObj).sDevType) &&
               (this.iDevKey == ((DeviceId)didObj).iDevKey) &&
               (equalsOrNull(this.internalName,
                    ((DeviceId)didObj).internalName)) &&
               (equalsOrNull(this.displayName,
                    ((DeviceId)didObj).displayName)));
    }

    /**
     * Returns a hash code for this device id.
     *
     * @return A hash code value for this object.
     */
    public int hashCode()
    {
        // Convert into a hashcode using short for device type and key.
        return((((int)(this.sDevType)) << 16) +
               ((int)((short)this.iDevKey)));
    }

    /**
     * Returns a string representation of this device id.
     *
     * @return The device id representation.
     */
    public String toString()
    {
        return("DeviceId@" + Integer.toHexString(hashCode()) + " (Snap=" + this.iSnapId +
            ", Type=" + this.sDevType + ", Key=" + this.iDevKey +
            ", Name=" + this.internalName  + ", Nick=" +
            this.displayName + ")");
    }

    /**
     * Returns a copy of this device id.
     *
     * @return A copy of this device id.
     */
    public Object clone()
    {
        DeviceId didNew = null;
        try
        {
            // This is a shallow copy; the strings are shared, which is harmless because they are
            // immutable.
            didNew = (DeviceId)super.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            // Clone should always be allowed, so do nothing.
        }

        return(didNew);
    }

    /**
     * Compares two objects for equality, allowing either to be null.
     *
     * @param  obj1,obj2  The objects to be compared.
     * @return true if either both objects are null or both are
     *         non-null and equal; false otherwise.
     */
    private static boolean equalsOrNull(Object obj1, Object obj2)
    {
        return((obj1 == null && obj2 == null) ||
               (obj1 != null && obj2 != null && obj1.equals(obj2)));
    }
}
