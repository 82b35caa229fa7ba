/*
 * Collects what a zone-control request returned: an integer return value with reason and
 * explanation text, plus zone sets kept in a Vector in the order they were added, zones keyed by
 * name and interconnect elements keyed by a caller-given name or by vendor id. Each collection is
 * created by its first add call, so the size getters report 0 until then. Indexed reads walk an
 * Enumeration from the start on each call. Interconnect elements are read through a cursor shared
 * by getFirstInterconnectElement and getNextInterconnectElement.
 */
package com.syrerio.sanmgmt.tsanm.zone.data;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Object to hold all the objects returned by the Agent.
 */
public class ZoneControlResponse
{
    /**
     * Raw Vector of ZoneSet, null until the first call to either addZoneSet overload that takes a
     * ZoneSet.
     */
    private Vector zoneSets = null;

    private Hashtable<String,Zone> zones = null;

    /**
     * Keyed by the name passed to addInterconnectElement, or by vendor id when filled through
     * addZoneSet(ZoneControlInterconnectElement); null until the first add.
     */
    private Hashtable<String,ZoneControlInterconnectElement> interconnectElements = null;

    /**
     * Cursor shared by the first/next interconnect readers; null means the next call to
     * getNextInterconnectElement restarts from the beginning.
     */
    private Enumeration<ZoneControlInterconnectElement> eInterconnectElement = null;

    /**
     * Stays 0 when built with the no-argument constructor and no setter is called.
     */
    private int returnValue = 0;

    private String reason = null;

    private String explanation = null;

    //---------------------------------------------------------------------------------------------------------+

    public ZoneControlResponse( ) {
    }

    //---------------------------------------------------------------------------------------------------------+

    public ZoneControlResponse( String returnValue, String reason, String explanation ) {
        // Integer.parseInt throws NumberFormatException for text that is not a decimal int, for
        // example "abc" or null; "4" becomes 4.
        this.returnValue = Integer.parseInt( returnValue );
        this.reason = reason;
        this.explanation = explanation;
    }

    //---------------------------------------------------------------------------------------------------------+

    public ZoneControlResponse( int returnValue, String reason, String explanation ) {
        this.returnValue = returnValue;
        this.reason = reason;
        this.explanation = explanation;
    }

    //---------------------------------------------------------------------------------------------------------+

    public void setReturnValue( String returnValue ) {
        this.returnValue = Integer.parseInt( returnValue );
    }

    //---------------------------------------------------------------------------------------------------------+

    public void setReturnValue( int returnValue ) {
        this.returnValue = returnValue;
    }

    //---------------------------------------------------------------------------------------------------------+

    public int getReturnValue( ) {
        return returnValue;
    }

    //---------------------------------------------------------------------------------------------------------+

    public void setReason( String reason ) {
        this.reason = reason;
    }

    //---------------------------------------------------------------------------------------------------------+

    public String getReason( ) {
        return reason;
    }

    //---------------------------------------------------------------------------------------------------------+

    public void setExplanation( String explanation ) {
        this.explanation = explanation;
    }

    //---------------------------------------------------------------------------------------------------------+

    public String getExplanation( ) {
        return explanation;
    }

    //---------------------------------------------------------------------------------------------------------+

    public void addZoneSet( String name, ZoneSet zs ) {
        if ( zoneSets == null )
            zoneSets = new Vector( );
        zoneSets.addElement( zs );
    }

    //---------------------------------------------------------------------------------------------------------+

    public void addZoneSet( ZoneSet zs ) {
        if ( zoneSets == null )
            zoneSets = new Vector( );
        zoneSets.addElement( zs );
    }

    public Zone addZone( String name, Zone z ) {
        Zone zone = null;
        if ( zones == null )
            zones = new Hashtable<String,Zone>( );
        try {
            // Hashtable.put returns the zone previously stored under the same name, so a duplicate
            // name replaces the old zone and hands it back; a null name or zone makes put throw,
            // and the empty catch turns that into a null return.
            zone = zones.put( name, z );
        } catch ( Exception e ) {
        }
        return zone;
    }

    //---------------------------------------------------------------------------------------------------------+

    public Zone addZone( Zone z ) {
        Zone zone = null;
        if ( zones == null )
            zones = new Hashtable<String,Zone>( );
        try {
            // The zone is keyed by its own name; z.getName() runs inside the try, so a null z also
            // ends in a null return.
            zone = zones.put( z.getName( ), z );
        } catch ( Exception e ) {
        }
        return zone;
    }

    //---------------------------------------------------------------------------------------------------------+

    public ZoneControlInterconnectElement addInterconnectElement( String name, ZoneControlInterconnectElement ie ) {
        ZoneControlInterconnectElement interconnectElement = null;
        if ( interconnectElements == null )
            interconnectElements = new Hashtable<String,ZoneControlInterconnectElement>( );
        try {
            interconnectElement = interconnectElements.put( name, ie );
        } catch ( Exception e ) {
        }
        return interconnectElement;
    }

    //---------------------------------------------------------------------------------------------------------+

    public ZoneControlInterconnectElement addZoneSet( ZoneControlInterconnectElement ie ) {
        ZoneControlInterconnectElement interconnectElement = null;
        if ( interconnectElements == null )
            interconnectElements = new Hashtable<String,ZoneControlInterconnectElement>( );
        try {
            // Two elements with the same vendor id keep only the later one, and the earlier one is
            // returned.
            interconnectElement = interconnectElements.put( ie.getVendorId( ), ie );
        } catch ( Exception e ) {
        }
        return interconnectElement;
    }

    //---------------------------------------------------------------------------------------------------------+

    public ZoneSet getZoneSet( int itr ) {
        ZoneSet zs = null;
        // Expects at least one zone set to have been added, since zoneSets stays null until then.
        if ( !zoneSets.isEmpty( ) ) {
            Enumeration<ZoneSet> e = zoneSets.elements( );
            // Skips itr elements and returns the next, so itr 0 gives the first added set and itr
            // 2 the third; itr must lie in 0 to getZoneSetSize()-1 or nextElement throws
            // NoSuchElementException.
            for ( int i = 0; i < itr; i++ )
                e.nextElement( );
            zs = e.nextElement( );
        }
        return zs;
    }

    //---------------------------------------------------------------------------------------------------------+

    public Zone getZone( int itr ) {
        Zone zone = null;
        if ( !zones.isEmpty( ) ) {
            // Hashtable.elements() follows the table's internal order, not the order of addZone
            // calls, so an index picks a stable but arbitrary zone while the table is unchanged.
            Enumeration<Zone> e = zones.elements( );
            for ( int i = 0; i < itr; i++ )
                e.nextElement( );
            zone = e.nextElement( );
        }
        return zone;
    }

    //---------------------------------------------------------------------------------------------------------+

    public int getZoneSetSize( ) {
        int size = 0;
        // Null check so 0 comes back before any add; the other two size getters follow the same
        // pattern.
        if ( zoneSets != null )
            size = zoneSets.size( );
        return size;
    }

    //---------------------------------------------------------------------------------------------------------+

    public int getZoneSize( ) {
        int size = 0;
        if ( zones != null )
            size = zones.size( );
        return size;
    }

    //---------------------------------------------------------------------------------------------------------+

    public int getInterconnectElementSize( ) {
        int size = 0;
        if ( interconnectElements != null )
            size = interconnectElements.size( );
        return size;
    }

    //---------------------------------------------------------------------------------------------------------+

    public ZoneControlInterconnectElement getFirstInterconnectElement( ) {
        ZoneControlInterconnectElement ie = null;
        // Each call starts a fresh Enumeration, resetting any walk already in progress.
        eInterconnectElement = interconnectElements.elements( );
        if ( eInterconnectElement.hasMoreElements( ) ) {
            ie = eInterconnectElement.nextElement( );
        } else
            eInterconnectElement = null;
        // On an empty table the cursor is set back to null and null is returned, so a later
        // getNextInterconnectElement tries again from the start.
        return ie;
    }

    //---------------------------------------------------------------------------------------------------------+

    public ZoneControlInterconnectElement getNextInterconnectElement( ) {
        ZoneControlInterconnectElement ie = null;
        if ( eInterconnectElement == null ) {
            // With no cursor yet, this delegates to getFirstInterconnectElement, so a loop may
            // call only this method: it yields the first element, then each next one, then null
            // once the walk ends.
            ie = getFirstInterconnectElement( );
        } else if ( eInterconnectElement.hasMoreElements( ) ) {
            ie = eInterconnectElement.nextElement( );
        }
        // After the end, the cursor stays exhausted and every further call returns null until
        // getFirstInterconnectElement is called again.
        return ie;
    }

}
