package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.common.identifier.TPCComponentId;

import java.io.Serializable;

/**
 * The ComponentId identifies a component of a device by its parent device,
 * its component type and its component key.
 *
 */
public class ComponentId implements Cloneable, Comparable, Serializable,
                                    Distinguishable
{
    // Instance member variables:
    private DeviceId didParent;
    private short sType;
    private int iKey;

    /**
     * This string should contain only 7 bit ascii characters.
     */
    private String internalName;

    /**
     * This string may contain anything.
     */
    private String displayName;
    private short sClusterId;
    
    private static final long serialVersionUID = 915545088979857897L;

    /**
     * Constructs the ComponentId object using the information about a
     * component.
     *
     * @param did the parent device. See {@link DeviceId}
     * @param sCompType the component type, from 0 to 23.
     * @param iCompKey the component key
     * @param strResourceName A 7-bit-ASCII-character-only string.
     * @param displayName may contain all kinds of characters.
     *
     */
    public ComponentId(DeviceId did, short sCompType, int iCompKey, String strResourceName, String displayName)
    {
        // The setters run in order, so an out-of-range type throws before any names are stored.
        setDeviceId(did);
        setCompType(sCompType);
        setCompKey(iCompKey);
        setResourceName(strResourceName);
        setCompName(displayName);
        // Every new component starts with cluster id 0.
        setClusterId((short)0);
    }

    /**
     * Returns the device id of the device to which this component belongs.
     *
     * @return The device id.
     */
    final public DeviceId getDeviceId()
    {
        return(didParent);
    }

    /**
     * Returns the Cluster id of the device to which this component belongs.
     *
     * @return The cluster id.
     */
    final public short getClusterId()
    {
        return(sClusterId);
    }

    /**
     * Returns the type of this component.
     *
     * @return The component type.
     */
    final public short getCompType()
    {
        return(sType);
    }

    /**
     * Returns the key value identifying this component.
     *
     * @return The component's key.
     */
    final public int getCompKey()
    {
        return(iKey);
    }

    /**
     * Returns the internal name this component.
     *
     * @return The internal name.
     */
    final public String getInternalName()
    {
        return(internalName);
    }

    /**
     * Returns the displayable name of this component.
     *
     * @return The displayable name.
     */
    final public String getDisplayName()
    {
        return(displayName);
    }

    /**
     * Returns the name of the component. Call this to get the name for display purposes, otherwise, use the individual
     * getters, in particular the getInternalName(). The internal name is normally a real identifier, while the displayname can be
     * changed freely by the user.
     * Normally this is the displayname, but if there is no displayname available then the internalname will be returned.
     */
    public String generateName() {
        String name = this.getDisplayName();
        // A null or empty display name falls back to the internal name, which may itself be null.
        return name == null || name.length() == 0 ? this.getInternalName(): name;
    }
    
    /**
     * Returns an identifying name of the component for tracing or debugging purposes. Differs from
     * generateName in that it might include the component key.
     */
    public String getTraceName() {
    	// Prefers "display (internal)", then the internal name alone, then the key, for example
    	// "42 (key)".
    	if(displayName!=null) {
        	return displayName + (internalName==null ? "" : (" (" + internalName + ")"));
        } else if(internalName!=null) {
        	return internalName;
        } else {
    		return String.valueOf(iKey)+" (key)";
    	}
    }

    
    /**
     * The base class has no TPC form and returns null; subclasses override this.
     */
    public TPCComponentId getTPCComponentId(){
        return null;
    }

    /**
     * Sets a new Device id.
     *
     * @param didNewId  The new Device id.
     */
    synchronized public void setDeviceId(DeviceId didNewId)
    {
        this.didParent = didNewId;
    }

    /**
     * Sets a new Cluster id.
     *
     * @param sNewId  The new Cluster id.
     */
    synchronized public void setClusterId(short sNewId)
    {
        this.sClusterId = sNewId;
    }

    /**
     * Sets the new type for this component.
     *
     * @param sNewType  The new component type.
     */
    synchronized public void setCompType(short sNewType)
    {
        // Verify the new value and adjust the current value.
        if (sNewType >= 0 && sNewType <= 23)
        {
            this.sType = sNewType;
            return;
        }

        // All other values are invalid; throw an exception.
        throw new IllegalArgumentException(
            "The specified component type (" + sNewType + ") is invalid.");
    }

    /**
     * Sets a new key value for this component.
     *
     * @param iCompKey  The integer component key.
     */
    synchronized public void setCompKey(int iCompKey)
    {
        this.iKey = iCompKey;
    }

    /**
     * Sets a new resource name for this component.
     *
     * @param strResourceName  The string resource name.
     */
    synchronized public void setResourceName(String strResourceName)
    {
        this.internalName = strResourceName;
    }

    /**
     * Sets a new displayable name for this component.
     *
     * @param strName  The string displayable name.
     */
    synchronized public void setCompName(String strName)
    {
        this.displayName = strName;
    }

    /**
     * Compares the specified object with this component id for equality.
     *
     * @param  cidObj  The object to be compared for equality with this
     *                 component id.
     * @return <code>True</code> if the specified object is equal to this
     *         component id; <code>false</code> otherwise.
     */
    public boolean equals(Object cidObj)
    {
        if (cidObj instanceof ComponentId)
        {
            // Equality uses only the device, type and key; names and cluster id are ignored. A
            // null parent device throws a NullPointerException.
            return((this.didParent.equals(
                        ((ComponentId)cidObj).didParent)) &&
                   (this.sType == ((ComponentId)cidObj).sType) &&
                   (this.iKey == ((ComponentId)cidObj).iKey));
        }

        return(false);
    }

    /**
     * Compares two component ids for order.
     *
     * @param  cidObj  The object to compare this component id with.
     * @return A negative, zero, or positive integer as this component id is
     *         less than, equal to, or greater than the specified object.
     */
    public int compareTo(Object cidObj)
    {
        int iRes;

        // First, compare the device Ids.
        iRes = this.didParent.compareTo(((ComponentId)cidObj).didParent);

        // If they are equal, compare the types.
        if (iRes == 0)
            iRes = this.sType - ((ComponentId)cidObj).sType;

        // If they are still equal, compare the keys.
        if (iRes == 0)
            iRes = this.iKey - ((ComponentId)cidObj).iKey;

        // Make sure that the result is either -1, 0, or 1.
        if (iRes < 0) iRes = -1;
        else if (iRes > 0) iRes = 1;

        return(iRes);
    }

    /**
     * Compares the specified object with this component id.
     *
     * @param  cidObj  The object to be compared with this component id.
     * @return <code>True</code> if the specified object represents the same
     *         data as this component id (even if they are different objects);
     *         <code>false</code> otherwise.
     */
    public boolean isIdentical(Object cidObj)
    {
        // Unlike equals, this also compares the names, the cluster id and the device snapshot.
        return((cidObj instanceof ComponentId) &&
               (this.didParent.isIdentical(((ComponentId)cidObj).didParent)) &&
               (this.sType == ((ComponentId)cidObj).sType) &&
               (this.iKey == ((ComponentId)cidObj).iKey) &&
               (equalsOrNull(this.internalName,
                    ((ComponentId)cidObj).internalName)) &&
               (equalsOrNull(this.displayName,
                    ((ComponentId)cidObj).displayName)) &&
               (this.sClusterId == ((ComponentId)cidObj).sClusterId));
    }

    /**
     * A hashcode for this ComponentId.
     * @return a hashcode for this ComponentId
     */
    public int hashCode()
    {
        // Combine the component type with the low 16 bits of the component key.
        return((((int)(this.sType)) << 16) + ((int)((short)this.iKey)));
    }

    /**
     * Return a string representation of this Component id.
     * @return a string representation of this Compoent id
     */
    public String toString()
    {
        // Needs a non-null parent device.
        return("ComponentId@" + Integer.toHexString(hashCode()) + " (Snap=" + this.didParent.getSnapshotId() + ", Type=" + this.didParent.getDeviceType() + ", Key=" + this.didParent.getDeviceKey() + ", Name=" + this.didParent.getInternalName()  + ", Nick=" + this.didParent.getDisplayName() + ", Ctyp=" + this.sType + ", Ckey=" + this.iKey + ", Cname=" + this.internalName + ", Cdisp=" + this.displayName + ")");
    }

    /**
     * Returns a copy of this component id.
     *
     * @return A copy of this component id.
     */
    public Object clone()
    {
        ComponentId cidNew = null;
        try
        {
            // This is a shallow copy, so the parent DeviceId is shared with the original.
            cidNew = (ComponentId)super.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            // Clone should always be allowed, so do nothing.
        }

        return(cidNew);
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
        // Two nulls count as equal; a single null does not.
        return((obj1 == null && obj2 == null) ||
               (obj1 != null && obj2 != null && obj1.equals(obj2)));
    }
}
