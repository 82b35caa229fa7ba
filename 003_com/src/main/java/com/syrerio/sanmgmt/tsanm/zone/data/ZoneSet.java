package com.syrerio.sanmgmt.tsanm.zone.data;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A ZoneSet is a group of Zones and a Zone is a group of ZoneMembers.
 */
public class ZoneSet implements Serializable, Comparable
{
    /* Version of this class used for serialisation and de-serialisation.*/
    static final long serialVersionUID = 5108674022730415444L;

    /* Version placeholder.*/
    private String version = "${version}";

    /* Class name used for debugging. */
    static final String className = ZoneSet.class.getName( );

    /* The name of this ZoneSet.*/
    private String name = null;

    /* The description of this ZoneSet.*/
    private String description = null;

    /* Name Value Pair. 
     * Hash of parameters used for comparison.*/
    private Hashtable nameValuePairs = null;

    /* Name Value Pair. 
     * Hash of parameters used as attributes. Not used in comparison.*/
    private Hashtable nameValuePairsNotCompared = null;

    /*
     * Tag on active copy of active ZoneSet
     */
    private boolean isPartOfActiveCopyOfActiveZS = false;

    /*
     * Boolean showing that ZoneSet is active.
     */
    private boolean active = false;

    /*
     * Boolean showing that ZoneSet is active copy.
     */
    private boolean activeCopy = false;

    /* 
     * Boolean marker set by callers.
     */
    private boolean flagged = false;

    /*---------------------------------------------------------------------------------------------------------+
    | Constructors and Initialisation
    +---------------------------------------------------------------------------------------------------------*/

    /**
     * Creates a ZoneSet with the given name.
     */
    public ZoneSet( String name )
    {
        // Method name used for debugging
        String methodName = "ZoneSet(name)";

        // Both tables exist from construction on, so the accessors can call them directly.
        nameValuePairs = new Hashtable( );
        nameValuePairsNotCompared = new Hashtable( );

        this.name = name;
    }

    /**
     * Creates a ZoneSet with the given name and description.
     */
    public ZoneSet( String name, String description )
    {
        nameValuePairs = new Hashtable( );
        nameValuePairsNotCompared = new Hashtable( );

        this.name = name;
        this.description = description;
    }

    /*---------------------------------------------------------------------------------------------------------+
    | Methods
    +---------------------------------------------------------------------------------------------------------*/

    /**
     * Method to retrieve the description of this ZoneSet.
     *
     * @return returns a String which is the description of this ZoneSet.
     */
    public String getDescription( )
    {
        return description;
    }

    /**
     * Method to set the description of this ZoneSet.
     *
     * @param description The description to set.
     */
    public void setDescription( String description )
    {
        this.description = description;
    }

    /**
     * Method to retrieve the name.  For constistency.  Returns
     * name or written alias of this ZoneSet (if applicable).
     *
     * @return returns a String which is the name of this ZoneSet.
     */
    public String getName( )
    {
        return name;
    }

    /**
     * Used to set new name/value pairs that will be compared.
     *
     * @param String name used to identify this pair.
     * @param Object value.
     *
     * @return Object old Object associated with key.
     *
     */
    public Object setParameter( String name, Object value )
    {
        try
        {
            // A null name or value causes Hashtable to throw; the exception is swallowed and null
            // is returned, the same as a first insert.
            return nameValuePairs.put( name, value );
        }
        catch ( Exception e )
        {
            return null;
        }
    }

    /**
     * Used to remove a name/value pair.
     *
     * @param String key.
     *
     * @return Object value associated with key
     *
     */
    public Object removeParameter( String name )
    {
        try
        {
            return nameValuePairs.remove( name );
        }
        catch ( Exception e )
        {
            return null;
        }
    }

    /**
     * Used to retrieve the value associated with the key name.
     *
     * @param String key.
     *
     * @return Object value associated with key
     */
    public Object getParameterValue( String name )
    {
        if ( name == null )
        {
            return null;
        }

        // Guard above keeps Hashtable.get from throwing on a null key.
        return nameValuePairs.get( name );
    }

    /**
     * Used to retrieve the an Enumeration of keys.
     *
     * @return Enumeration keys.
     */
    public Enumeration getParameterNames( )
    {
        return nameValuePairs.keys( );
    }

    /**
     * Used to retrieve the number of entries in this object.
     *
     * @return int number of elements.
     */
    protected int getNumberOfParameters( )
    {
        return nameValuePairs.size( );
    }

    /**
     * Used to set new name/value pairs that will not be compared.
     *
     * @param String name used to identify this pair.
     * @param Object value.
     *
     * @return Object old Object associated with key.
     *
     */
    public Object setNameValuePair( String name, Object value )
    {
        try
        {
            return nameValuePairsNotCompared.put( name, value );
        }
        catch ( Exception e )
        {
            return null;
        }
    }

    /**
     * Used to remove a name/value pair.
     *
     * @param String key.
     *
     * @return Object value associated with key
     *
     */
    public Object removeNameValuePair( String name )
    {
        try
        {
            return nameValuePairsNotCompared.remove( name );
        }
        catch ( Exception e )
        {
            return null;
        }
    }

    /**
     * Used to retrieve the value associated with the key name.
     *
     * @param String key.
     *
     * @return Object value associated with key
     */
    public Object getNameValuePairValue( String name )
    {
        if ( name == null )
        {
            return null;
        }

        return nameValuePairsNotCompared.get( name );
    }

    /**
     * Used to retrieve the an Enumeration of keys.
     *
     * @return Enumeration keys.
     */
    public Enumeration getNameValuePairNames( )
    {
        return nameValuePairsNotCompared.keys( );
    }

    /**
     * Used to retrieve the number of entries in this object.
     *
     * @return int number of elements.
     */
    protected int getNumberOfNameValuePairs( )
    {
        return nameValuePairsNotCompared.size( );
    }

    /**
     * Returns true if the given object is of type ZoneSet and
     * has the same name
     */
    public boolean equals( Object o )
    {
        // Name comparison is case sensitive, unlike ZoneMember. A ZoneSet whose name is null on
        // the argument side throws NullPointerException; hashCode is based on the name as well.
        return ( ( ( o != null ) && ( o instanceof ZoneSet ) ) && ( ( (ZoneSet)o ).getName( ).equals( name ) ) );
    }

    /**
     * Returns a hash code based on the name, consistent with equals.
     */
    public int hashCode( )
    {
        return ( name == null ) ? 0 : name.hashCode( );
    }

    /**
     * Returns true if the given object is identical to this ZoneSet object.  Need all of the attributes to be the same.
     */
    public boolean isIdenticalTo( Object o )
    {
        // Description, the active flags and the uncompared name/value pairs take no part in this
        // test; only the name and the compared parameters count.
        boolean areParametersSame = true;
        boolean areEqual = equals( o );

        if ( areEqual )
        {
            // Test number of parameters.
            if ( getNumberOfParameters( ) == ( (ZoneSet)o ).getNumberOfParameters( ) )
            {
                // Test value of parameters.
                Enumeration e = getParameterNames( );
                while ( e.hasMoreElements( ) )
                {
                    String name = (String)e.nextElement( );
                    Object value = getParameterValue( name );
                    Object oValue = ( (ZoneSet)o ).getParameterValue( name );
                    // Stored values are never null in a Hashtable, so only a missing key on the
                    // other side yields oValue null, which counts as different.
                    if ( ! ( ( oValue != null ) && ( value.equals( oValue ) ) ) )
                    {
                        areParametersSame = false;
                        break;
                    }
                }
            }
            else
            {
                areParametersSame = false;
            }
        }

        return ( areEqual && areParametersSame );
    }

    /**
     * Compares this object with the specified object for order.  Returns a
     * negative integer, zero, or a positive integer as this object is less
     * than, equal to, or greater than the specified object.  Orders by name.
     * Returns -1 for objects that are not ZoneSets.
     *
     * @param o zone set object to compare
     */
    public int compareTo( Object o )
    {
        String methodName = "compareTo";
        // A non-ZoneSet sorts before anything, so mixed lists do not get a symmetric order.
        if ( ! ( o instanceof ZoneSet ) )
        {
            return -1;
        }
        // Case-sensitive order consistent with equals; a null name on either side throws
        // NullPointerException.
        return name.compareTo( ( (ZoneSet)o ).getName( ) );
    }

    /**
     * getName() method.
     * 
     * @return String
     */
    public String toString( )
    {
        return getName( );
    }

    /**
     * getVersion method
     * @return version String.
     */
    public String getVersion( )
    {
        // Only reached for an instance deserialized without the version field; constructors always
        // set it.
        if ( version == null )
            version = "1.3.0";
        return version;
    }

    /**
     * Method for determining whether active copy of active ZS
     * 
     * @return boolean, true if it is active copy, false otherwise
     */
    public boolean isPartOfActiveCopyOfActiveZS( )
    {
        // This flag and active, activeCopy and flagged are plain markers; nothing in this class
        // keeps them consistent with one another.
        return isPartOfActiveCopyOfActiveZS;
    }

    /**
     * Method for setting whether active copy of active ZS
     */
    public void setPartOfActiveCopyOfActiveZS( boolean isPartOfActiveCopyOfActiveZS )
    {
        this.isPartOfActiveCopyOfActiveZS = isPartOfActiveCopyOfActiveZS;
    }

    /**
     * Method for setting whether it is the active ZoneSet
     */
    public void setActive( boolean active )
    {
        this.active = active;
    }

    /**
     * Method for determining whether it is the active ZoneSet
     * 
     * @return boolean, true if it is active ZoneSet false otherwise
     */
    public boolean isActive( )
    {
        return active;
    }

    public void setActiveCopy( boolean activeCopy )
    {
        this.activeCopy = activeCopy;
    }

    public boolean isActiveCopy( )
    {
        return activeCopy;
    }
    public boolean isFlagged( )
    {
        return flagged;
    }
    public void setFlagged( boolean flagged )
    {
        this.flagged = flagged;
    }
}
