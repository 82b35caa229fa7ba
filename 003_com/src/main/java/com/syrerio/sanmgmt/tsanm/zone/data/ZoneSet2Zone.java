package com.syrerio.sanmgmt.tsanm.zone.data;

import java.io.Serializable;

/**
 * ZoneSet2Zone is a utility class to support relationship between ZoneSets and Zones.
 */
public class ZoneSet2Zone implements Serializable
{
    /* Version of this class used for serialisation and de-serialisation.*/
    static final long serialVersionUID = 2841949396449586344L;

    /* Version placeholder.*/
    private String version = "${version}";

    /* Class name used for debugging. */
    static final String className = ZoneSet2Zone.class.getName( );

    private String zoneSetName;

    private String zoneName;

    /**
     * Part of equality: the same zone under one zone set with a different vendor type is a
     * distinct relationship.
     */
    private short zoneVendorType;

    public ZoneSet2Zone( String aZoneSetName, String aZoneName, short aZoneVendorType )
    {
        zoneSetName = aZoneSetName;
        zoneName = aZoneName;
        zoneVendorType = aZoneVendorType;
    }

    /**
     * getZoneSetName() method.
     * 
     * @return String
     */
    public String getZoneSetName( )
    {
        return zoneSetName;
    }

    /**
     * getZoneName method
     * @return String
     */
    public String getZoneName( )
    {
        return zoneName;
    }

    /**
     * getZoneVendorType method
     * @return short
     */
    public short getZoneVendorType( )
    {
        return zoneVendorType;
    }

    /**
     * Returns true if the ZoneSet names, the Zone names and the zone vendor types are all equal
     */
    public boolean equals( Object o )
    {
        // No null guard on the names: a null zoneSetName or zoneName on the argument throws
        // NullPointerException.
        return ( ( o instanceof ZoneSet2Zone ) && ( ( (ZoneSet2Zone)o ).getZoneSetName( ).equals( zoneSetName ) ) && ( ( (ZoneSet2Zone)o ).getZoneName( ).equals( zoneName ) ) && ( ( (ZoneSet2Zone)o ).getZoneVendorType( ) == zoneVendorType ) );
    }

    /**
     * Hash code consistent with equals, based on the ZoneSet name, the Zone name and the zone vendor type
     */
    public int hashCode( )
    {
        int result = ( zoneSetName == null ) ? 0 : zoneSetName.hashCode( );
        result = 31 * result + ( ( zoneName == null ) ? 0 : zoneName.hashCode( ) );
        return 31 * result + zoneVendorType;
    }

    /**
     * getVersion method
     * @return String
     */
    public String getVersion( )
    {
        if ( version == null )
            version = "1.3.0";
        return version;
    }

}
