package com.syrerio.sanmgmt.tsanm.zone.data;

import java.io.Serializable;

/**
 * This class describes the association between a zone and
 * a component that is a member of a zone
 *
 */
public class Zone2ZoneMember implements Serializable
{
	// Release version placeholder.
	private String version  = "${version}";

	static final long serialVersionUID = 5098749133045313855L;
	static final String className=Zone2ZoneMember.class.getName();

    /**
     * Zone Name
     */
    private String zoneName;
    
    /**
     * Zone Vendor Type
     */
    private short zoneVendorType;
    
    /**
     * Name of the member in this zone 2 zone member association
     */
    private String zoneMemberName;
    
    /**
     * Type of the member in this zone 2 zone member association
     */
    private short zoneMemberType;
    
    /**
     * Zone vendor type is part of the key, in line with Zone.equals.
     */
    public Zone2ZoneMember(final String aZoneName,
    				 	   final short aZoneVendorType,
    				 	   final String aZoneMemberName,
    				 	   final short aZoneMemberType)
    {
        // This local is never read.
        String methodName = "Zone2ZoneMember";
        
        this.zoneName = aZoneName;
        this.zoneVendorType = aZoneVendorType;
        this.zoneMemberName = aZoneMemberName;
        this.zoneMemberType = aZoneMemberType;
    }

    public String getZoneName()
    {
        return this.zoneName;
    }

    public short getZoneVendorType()
    {
        return this.zoneVendorType;
    }

    public String getZoneMemberName()
    {
        return this.zoneMemberName;
    }

    public short getZoneMemberType()
    {
        return this.zoneMemberType;
    }

    /**
     * Two relations are the same if the Zone, its vendor type and the Member
     * (name ignoring case, and type) are the same.
     */
    public boolean equals(Object o)
    {
        // Member names are compared ignoring case but zone names are not, so members "A" and "a"
        // in one zone count as the same relation.
        return (    o instanceof Zone2ZoneMember
                 && ((Zone2ZoneMember)o).getZoneName().equals(this.zoneName)
                 && ((Zone2ZoneMember)o).getZoneVendorType() == this.zoneVendorType
                 && ((Zone2ZoneMember)o).getZoneMemberName().equalsIgnoreCase(this.zoneMemberName)
                 && ((Zone2ZoneMember)o).getZoneMemberType() == this.zoneMemberType );
    }

    /**
     * Hash code consistent with equals: the member name is hashed ignoring case.
     */
    public int hashCode()
    {
        int result = (this.zoneName == null) ? 0 : this.zoneName.hashCode();
        result = 31 * result + this.zoneVendorType;
        result = 31 * result + ignoreCaseHash(this.zoneMemberName);
        result = 31 * result + this.zoneMemberType;
        return result;
    }

    private static int ignoreCaseHash(final String s)
    {
        if (s == null)
            return 0;
        int h = 0;
        for (int i = 0; i < s.length(); i++)
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        return h;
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
