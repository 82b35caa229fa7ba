package com.ibm.srm.dc.common.datamodel;

import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

import java.io.Serializable;

/**
	Device iD class.<br>
	This class describes device identification data and is used to get/set said data.<br>
*/
public class DeviceId
        implements Cloneable, Serializable
{
    // Instance data.
    private short sDevType;	// The device/system type.
    private short sOsType;
    private String internalName;
    private String displayName;
    private String systemUUID;	// The unique system identifier.
    private static final long serialVersionUID = 5531577171217845520L;

    /**
     * Left at 0 by the no-arg and TopLevelSystemID constructors.
     */
    private int dbKey;

    /**
     * Empty constructor.
     */
    public DeviceId() {
    }

    /**
     * Creates a device iD from the given values.
     *
     * @param sDeviceType The basic system type.
     * @param sOsType	The operating system type.
     * @param internalName	The device internal name.
     * @param displayName	The device display name.
     * @param systemUUID The unique system identifier.
     * @param dbKey The database key.
     */
    public DeviceId(final short sDeviceType, final short sOsType, final String internalName, final String displayName, final String systemUUID, final int dbKey)
    {
        // Validation of the type (0..60) runs first, so a bad type throws before any other field
        // is set.
        this.setDeviceType(sDeviceType);
        this.setOsType(sOsType);
        this.setDeviceName(internalName);
        this.setDeviceNickname(displayName);
        this.setDBKey(dbKey);
        // Assigned directly; the UUID has no setter validation.
        this.systemUUID = systemUUID;
    }


    public DeviceId(final TopLevelSystemID systemID)
    {
        // The internal name comes from the system natural key through StatsUtil; the same string
        // becomes both internal and display name.
        String internalName = getDeviceInternalName(systemID);
        this.setDeviceType(systemID.getSystemType());
        // The OS type is not carried by TopLevelSystemID, so 0 is used.
        this.setOsType((short)0); /* default */
        this.setDeviceName(internalName);
        this.setDeviceNickname(internalName);

        this.systemUUID = systemID.getSystemUUID();
    }

    /**
     * Derives the device internal name from the system's natural key.
     *
     * @param systemID The top level system iD.
     * @return The device internal name.
     */
    public static String getDeviceInternalName(final TopLevelSystemID systemID)
    {
        return StatsUtil.getDeviceInternalName(systemID.getNaturalKey());
    }

    /**
        Snapshot copy constructor.<br>
        Given a device iD this method returns a copy of it.<br><br>

        @param	did	The device iD to copy.
        @param iSnapshotNum This parameter is ignored.
    */
    public DeviceId(DeviceId did, int iSnapshotNum)
    {
        // The systemUUID is not copied, so the copy has a null UUID; the snapshot number has no
        // effect.
        this.sDevType       = did.sDevType;
        this.sOsType        = did.sOsType;
        this.internalName   = did.internalName;
        this.displayName    = did.displayName;
        this.dbKey			= did.dbKey;
    }

    /**
        Returns the basic type of this device (e.g. bucket, bundle, volume, etc.).<br>

        @return	The device type.
    */
    public final short getDeviceType()
    {
        return this.sDevType;
    }

    public int getDBKey() {
        return dbKey;
    }


    public void setDBKey(final int dbKey) {
        this.dbKey = dbKey;
    }

    /**
        Returns the OS type of this device (e.g. NT, SunOS, etc.).<br>

        @return	The operating system type.
    */
    public final short getOsType()
    {
        return this.sOsType;
    }

    /**
        Returns the device name.<br>

        @return	The device name.
    */
    public final String getInternalName()
    {
        return this.internalName;
    }

    /**
        Returns the device nick name.<br>

        @return	The device nick name.
    */
    public final String getDisplayName()
    {
        return this.displayName;
    }

    /**
    	Generates the device's name, depending on what data exists, using the
    	<code>getDisplayName()</code> and <code>getInternalName()</code> methods
    	respectively.<br><br>

    	@return	The name of this device.

    	@see	#getInternalName()
    	@see	#getDisplayName()
    */
    public final String generateName()
    {
        String strName = this.getDisplayName();

        // An empty display name falls back to the internal name, as in ComponentId.
        if (strName == null || strName.length() == 0)
            strName = this.getInternalName();
        return strName;
    }

    /**
        Returns the device name for tracing and error reporting purposes.<br><br>

        @return	The device nick name.

        @see	#getInternalName()
        @see	#getDisplayName()
    */
    public String getTraceName()
    {
        // The internal name is appended in parentheses only when both names are present, e.g.
        // "Array1 (sys-01)".
        if (this.displayName != null)
            return this.displayName + (this.internalName == null ?
                    "" : " (" + this.internalName + ")");
        return this.internalName;
    }

    /**
        Sets the device type to the specified value.<br><br>

        @param	sDeviceType	The basic device type.

        @throws IllegalArgumentException if an invalid device type value is specified.

        @see	#getDeviceType()
    */
    public synchronized void setDeviceType(short sDeviceType)
    {
        // Valid device types range from 0 to 60.
        if (sDeviceType >= 0 && sDeviceType <= 60)
            this.sDevType = sDeviceType;
        else
            throw new IllegalArgumentException("The specified device " +
                    "type (" + sDeviceType + ") is invalid.");
    }

    /**
        Sets the device's operating system type to the specified value.<br>
        This method is protected since it is called internally only.<br><br>

        @param	sOsType	The operating system type.

        @see	#getOsType()
    */
    protected synchronized void setOsType(short sOsType)
    {
        this.sOsType = sOsType;
    }

    /**
        Sets the device name to the specified value.<br><br>

        @param	strName	The device name.

        @see	#getInternalName()
    */
    public synchronized void setDeviceName(String strName)
    {
        this.internalName = strName;
    }

    /**
        Sets the device nick name to the specified value.<br><br>

        @param	strName	The device nick name.

        @see	#getDisplayName()
    */
    public synchronized void setDeviceNickname(String strName)
    {
        this.displayName = strName;
    }

    /**
     * @return the systemUUID
     */
    public String getSystemUUID() {
        return systemUUID;
    }

    /**
     * @param systemUUID the systemUUID to set
     */
    public void setSystemUUID(String systemUUID) {
        this.systemUUID = systemUUID;
    }
    /**
        Returns the device's string representation.<br><br>

        @return	A string describing this device.
    */
    public String toString()
    {
        return("DeviceId@" + Integer.toHexString(hashCode()) +
                " ( Name=" + this.internalName + ", Nick=" + this.displayName + ", System UUID =" + this.systemUUID + ", Device Type ="+this.sDevType+")");
    }

    /**
        Method used by child classes to clone this object.<br><br>

        @return	A clone of this device iD object.
    */
    public Object clone()
    {
        DeviceId didNew = null;

        try
        {
            // Shallow copy; all fields are primitives or immutable strings.
            didNew = (DeviceId)super.clone();
        }
        catch (CloneNotSupportedException cnse)
        {}
        return didNew;
    }

}
