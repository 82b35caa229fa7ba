package com.ibm.tpc.fabric.api;

import java.io.Serializable;

/**
 * This class describes the representation of zoning settings.  Zoning settings determine
 * if zoning will be modified in the fabric and if the active zone set or the selected
 * zone set will be used.  The zone name prefix determines the prefix to apply to all zones
 * and aliases that are created.
 * 
 * @ibm-api
 */
public class FabricZoneSettings
implements Serializable
{
	private static final long serialVersionUID = 496596132105809803L;
	
	/**
	 * Defaults give a prefix of the empty string, never null, which equals and hashCode depend on.
	 */
	private boolean changeZoning = false;
	private boolean useActiveZoneset = false;
	private String zoneNamePrefix = "";
	
	
	/**
	 * This default constructor instantiates the object's member variables to their default values.
	 */
	public FabricZoneSettings()
	{
	}
	
	/**
	 * This constructor takes the three zoning settings fields and initializes the object's member
	 * variables with the supplied values.  If the zoneNamePrefix parameter is null, the prefix
	 * will be set to the empty string.
	 * 
	 * @param changeZoning True if zoning operations should happen automatically
	 * @param useActiveZoneset True if the active zone set should be used for zoning operations
	 * @param zoneNamePrefix The prefix that should be added to all new zones created (can be empty or null)
	 */
	public FabricZoneSettings( boolean changeZoning, boolean useActiveZoneset, String zoneNamePrefix )
	{
		this.changeZoning = changeZoning;
		this.useActiveZoneset = useActiveZoneset;
		// Mapping null to the empty string keeps zoneNamePrefix non-null, so equals and hashCode
		// can call methods on it directly.
		this.zoneNamePrefix = (zoneNamePrefix == null)?("") : (zoneNamePrefix);
	}
	
	/**
	 * This copy constructor takes another FabricZoneSettings object and initializes the object's
	 * member variables with the same values as the supplied object.
	 * 
	 * @param source The FabricZoneSettings object to copy into this new object
	 */
	public FabricZoneSettings( FabricZoneSettings source )
	{
		// A null source leaves the defaults in place instead of throwing.
		if ( source != null )
		{
			this.changeZoning = source.changeZoning;
			this.useActiveZoneset = source.useActiveZoneset;
			// Strings are immutable, so sharing the reference gives an independent copy.
			this.zoneNamePrefix = source.zoneNamePrefix;
		}
	}

	/**
	 * This method returns whether the API will allow automated zoning changes in the fabric.
	 * 
	 * @return True if zoning operations should happen automatically
	 */
	public boolean getChangeZoning()
	{
		return this.changeZoning;
	}
	
	/**
	 * This method sets whether the API will allow automated zoning changes in the fabric.
	 * 
	 * @param changeZoning True if zoning operations should happen automatically
	 */
	public void setChangeZoning( boolean changeZoning )
	{
		this.changeZoning = changeZoning;
	}

	/**
	 * This method returns whether the API will modify the active zone set (when true) or
	 * maintain the selected zone set (when false).
	 * 
	 * @return True if the active zone set should be used for zoning operations
	 */
	public boolean getUseActiveZoneset()
	{
		return this.useActiveZoneset;
	}
	
	/**
	 * This method sets whether the API will modify the active zone set (when true) or
	 * maintain the selected zone set (when false).
	 * 
	 * @param useActiveZoneset True if the active zone set should be used for zoning operations
	 */
	public void setUseActiveZoneset( boolean useActiveZoneset )
	{
		this.useActiveZoneset = useActiveZoneset;
	}

	/**
	 * This method gets the current zone name prefix.
	 * 
	 * @return A string representing the prefix that will be applied to any new zones and aliases that are created in the fabric
	 */
	public String getZoneNamePrefix()
	{
		return this.zoneNamePrefix;
	}
	
	/**
	 * This method sets the zone name prefix.  When the prefix string is null, the prefix will be set to the empty string.
	 * 
	 * @param zoneNamePrefix A string representing the prefix that will be applied to any new zones and aliases that are created in the fabric
	 */
	public void setZoneNamePrefix( String zoneNamePrefix )
	{
		// Same null-to-empty rule as the constructor, so every path into this field keeps it
		// non-null.
		this.zoneNamePrefix = (zoneNamePrefix == null)?("") : (zoneNamePrefix);
	}

	/**
	 * This method overrides equals and compares the fields of this object to the supplied object
	 * to determine if the objects have the same data.
	 * 
	 * @param obj The Object to compare with this FabricZoneSettings object
	 * @return True when the supplied object has the same field values as this object
	 */
	@Override
	public boolean equals( Object obj )
	{
		if ( obj == this )	// We're comparing to ourselves
		{
			return true;
		}
		else if ( !(obj instanceof FabricZoneSettings) )	// The supplied object is not the same type
		{
			return false;
		}
		
		FabricZoneSettings other = (FabricZoneSettings)obj;
		// Safe to dereference zoneNamePrefix because every constructor and setter keeps it
		// non-null; a prefix of null and of the empty string therefore compare equal.
		return ( (this.changeZoning == other.changeZoning) && (this.useActiveZoneset == other.useActiveZoneset) && (this.zoneNamePrefix.equals( other.zoneNamePrefix )) );
	}
	
	/**
	 * This method computes a hash code for this FabricZoneSettings object so the object can be
	 * used as a key in a Map or Set.
	 * 
	 * @return an Integer hash code for this object to use as a key
	 */
	@Override
	public int hashCode()
	{
		// The prime local is declared but the literal 31 is what the lines below use.
		final int prime = 31;
		int result = 1;
		// Boolean.TRUE.hashCode() is 1231 and FALSE is 1237; for false, false and an empty prefix
		// the result is (31*(31*1+1237)+1237)*31+0.
		result = (31 * result) + ((this.changeZoning) ? Boolean.TRUE.hashCode() : Boolean.FALSE.hashCode());
		result = (31 * result) + ((this.useActiveZoneset) ? Boolean.TRUE.hashCode() : Boolean.FALSE.hashCode());
		result = (31 * result) + this.zoneNamePrefix.hashCode();

		return result;
	}

	/**
	 * This method returns a string representation of this object and its field values.
	 * 
	 * @return A String object containing a representation of the object and its values.
	 */
	@Override
	public String toString()
	{
		return (
				"FabricZoneSettings: changeZoning=" + this.changeZoning +
				", useActiveZoneset=" + this.useActiveZoneset +
				", zoneNamePrefix=\"" + this.zoneNamePrefix + "\""
				);
	}
}
