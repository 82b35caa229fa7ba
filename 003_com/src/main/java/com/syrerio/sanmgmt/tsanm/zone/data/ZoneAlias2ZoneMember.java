package com.syrerio.sanmgmt.tsanm.zone.data;

import java.io.Serializable;

/**
 * This class describes the association between a zone alias and 
 * a component that is a member of a zone alias
 *
 */
public class ZoneAlias2ZoneMember implements Serializable
{
	// Release version placeholder.
	private String version  = "${version}";

	static final long serialVersionUID = 5055775120451069317L;
	static final String className=ZoneAlias2ZoneMember.class.getName();

    /**
     * ZoneAlias Name
     */
    private String zoneAliasName;
    
    /**
     * Name of the member in this zone alias 2 zone member association
     */
    private String zoneMemberName;
    
    /**
     * Type of the member in this zone alias 2 zone member association
     */
    private short zoneMemberType;
    
    /**
     * Values are stored as given; equals will throw later if the other object has null names.
     */
    public ZoneAlias2ZoneMember(final String aZoneAliasName,
    				 	        final String aZoneMemberName,
    				 	        final short aZoneMemberType)
    {
        this.zoneAliasName = aZoneAliasName;
        this.zoneMemberName = aZoneMemberName;
        this.zoneMemberType = aZoneMemberType;
    }

    public String getZoneAliasName()
    {
        return this.zoneAliasName;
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
     * Two relations are the same if the ZoneAlias and the Member
     * are the same.
     */
    public boolean equals(Object o)
    {
        // The alias name must match exactly but the member name ignores case, so "Host1" and
        // "host1" under one alias are equal.
        return (    o instanceof ZoneAlias2ZoneMember
                 && ((ZoneAlias2ZoneMember)o).getZoneAliasName().equals(this.zoneAliasName)
                 && ((ZoneAlias2ZoneMember)o).getZoneMemberName().equalsIgnoreCase(this.zoneMemberName)
                 && ((ZoneAlias2ZoneMember)o).getZoneMemberType() == this.zoneMemberType );
    }

    /**
     * Hash code consistent with equals: the member name is folded per code point.
     */
    public int hashCode()
    {
        int h = (zoneAliasName == null) ? 0 : zoneAliasName.hashCode();
        if (zoneMemberName != null)
        {
            for (int i = 0; i < zoneMemberName.length(); )
            {
                int cp = zoneMemberName.codePointAt(i);
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
                i += Character.charCount(cp);
            }
        }
        return 31 * h + zoneMemberType;
    }

 	 /**
     * Return Version indicator
     * @return String formatted version, like "1.0.0".
     */
    public String getVersion()
    {
    	// Version falls back to "1.3.0" only when deserialization left the field null.
    	if ( version == null )
    		version = "1.3.0";
        return version;
    }
}
