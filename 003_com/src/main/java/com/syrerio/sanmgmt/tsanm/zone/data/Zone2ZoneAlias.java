package com.syrerio.sanmgmt.tsanm.zone.data;

import java.io.Serializable;

/**
 * This class describes the association between an alias and a zone.
 */
public class Zone2ZoneAlias implements Serializable
{
	// Release version placeholder.
	private String version  = "${version}";

	/**
	 * Changing this id breaks reading older serialized instances.
	 */
	static final long serialVersionUID = -989917643665533400L;
	static final String className=Zone2ZoneAlias.class.getName();

    /**
     * Name of the Zone
     */
    private String zoneName;
    
    /**
     * Vendor Type of the Zone
     */
    private short zoneVendorType;
    
    /**
     * Zone Alias Name
     */
    private String zoneAliasName;
    
    public Zone2ZoneAlias(final String aZoneName,
    				 	  final short aZoneVendorType,
    				 	  final String aZoneAliasName)
    {
        this.zoneName = aZoneName;
        this.zoneVendorType = aZoneVendorType;
        this.zoneAliasName = aZoneAliasName;
    }

    public String getZoneName()
    {
        return this.zoneName;
    }

    public short getZoneVendorType()
    {
        return this.zoneVendorType;
    }
    
    public String getZoneAliasName()
    {
        return this.zoneAliasName;
    }

    /**
     * Two relations are the same if the Zone, its vendor type and the Alias
     * are the same.
     */
    public boolean equals(Object o)
    {
        // A null zone name or alias name on the other object throws NullPointerException instead
        // of returning false.
        return (    o instanceof Zone2ZoneAlias
                 && ((Zone2ZoneAlias)o).getZoneName().equals(this.zoneName)
                 && ((Zone2ZoneAlias)o).getZoneVendorType() == this.zoneVendorType
                 && ((Zone2ZoneAlias)o).getZoneAliasName().equals(this.zoneAliasName) );
    }

    /**
     * Hash code consistent with equals, based on the Zone, its vendor type
     * and the Alias.
     */
    public int hashCode()
    {
        int result = (zoneName == null) ? 0 : zoneName.hashCode();
        result = 31 * result + zoneVendorType;
        result = 31 * result + ((zoneAliasName == null) ? 0 : zoneAliasName.hashCode());
        return result;
    }

 	 /**
     * Return Version indicator
     * @return String formatted version, like "1.0.0".
     */
    public String getVersion()
    {
    	if ( version == null )
    		version = "1.3.0";
        return version;
    }
}
