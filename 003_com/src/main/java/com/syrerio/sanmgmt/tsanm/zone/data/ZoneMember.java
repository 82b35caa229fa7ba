package com.syrerio.sanmgmt.tsanm.zone.data;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * ZoneMember represents the minimum level of zoning definition.  The smallest
 * element that is placed in a zone.
 */
public class ZoneMember implements Serializable, Comparable
{
    /* Version of this class used for serialisation and de-serialisation.*/
    static final long serialVersionUID = -7390871036696773043L;

    /* Version placeholder.*/
    private String version = "${version}";

    /* Class name used for debugging. */
    static final String className = ZoneMember.class.getName( );

    /* The id of this zone member.*/
    private String ID = null;

    /* The type of this zone member. 0x0a matches any type in equals().
     */
    private short type = 0;

    /* Name Value Pair. 
     * Hash of parameters used for comparison.*/
    private Hashtable nameValuePairs = null;

    /* Name Value Pair. 
     * Hash of parameters used as attributes. Not used in comparison.*/
    private Hashtable nameValuePairsNotCompared = null;

    /*---------------------------------------------------------------------------------------------------------+
    | Constructors and Initialisation
    +---------------------------------------------------------------------------------------------------------*/

    /**
     * Creates a zone member of the given type and id.
     */
    public ZoneMember( short type, String ID )
    {
        // Method name used for debugging
        String methodName = "ZoneMember(type, ID)";

        // Both tables are created here and never reassigned, so the parameter methods need no null
        // check on the tables themselves.
        nameValuePairs = new Hashtable( );
        nameValuePairsNotCompared = new Hashtable( );

        this.ID = ID;
        this.type = type;
    }

    /*---------------------------------------------------------------------------------------------------------+
    | Methods
    +---------------------------------------------------------------------------------------------------------*/

    /**
     * Method to retrieve the name.  For constistency.  Returns
     * the ID of this ZoneMember.
     *
     * @return returns a String which is the name of this ZoneMember.
     */
    public String getName( )
    {
        return getID( );
    }

    /**
     * Method to retrieve the id.  Returns a String
     *
     * @return returns a String which is the ID of this ZoneMember.
     */
    public String getID( )
    {
        return ID;
    }

    /**
     * Method to retrieve the type of ID.
     *
     * @return returns a short which is the type of this ZoneMember.
     */
    public short getType( )
    {
        return type;
    }

    /**
     * Method to set the type of ID.
     *
     * @param type the type of this ZoneMember.
     */
    public void setType( short type )
    {
        this.type = type;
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
            // Hashtable rejects a null name or value; the exception is swallowed and null is
            // returned, which callers cannot tell apart from "no previous value".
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

        // The explicit null check above is needed because Hashtable.get throws on a null key,
        // where a null from this method means "absent".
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
     * Returns true if the given object is of type ZoneMember, has the same
     * type (or either type is 10, matching any) and the same id, ignoring case.
     */
    public boolean equals( Object o )
    {
        // Type 10 is a wildcard on either side, so this relation is not transitive: A(type 1)
        // equals W(type 10) equals B(type 2), yet A does not equal B. hashCode depends only on the
        // ID, ignoring case, so equal members share a hash. A null ID on the argument throws
        // NullPointerException.
        return ( ( ( o != null ) && ( o instanceof ZoneMember ) ) && ( ( ( ( (ZoneMember)o ).getType( ) == type ) || ( ( (ZoneMember)o ).getType( ) == 10 ) || ( type == 10 ) ) && ( ( (ZoneMember)o ).getID( ).equalsIgnoreCase( ID ) ) ) );
    }

    /**
     * Returns a hash code built from the id, ignoring case, consistent with equals.
     */
    public int hashCode( )
    {
        int h = 0;
        if ( ID != null )
        {
            for ( int i = 0; i < ID.length( ); i++ )
            {
                h = 31 * h + Character.toLowerCase( Character.toUpperCase( ID.charAt( i ) ) );
            }
        }
        return h;
    }

    /**
     * Returns true if the given object is identical to this ZoneMember object.
     * Need all of the attributes to be the same.
     */
    public boolean isIdenticalTo( Object o )
    {
        // Only the compared parameters are checked; the name/value pairs held apart from
        // comparison are ignored.
        boolean areParametersSame = true;
        boolean areEqual = equals( o );

        if ( areEqual )
        {
            // Test number of parameters.
            if ( getNumberOfParameters( ) == ( (ZoneMember)o ).getNumberOfParameters( ) )
            {
                // Test value of parameters.
                Enumeration e = getParameterNames( );
                while ( e.hasMoreElements( ) )
                {
                    String name = (String)e.nextElement( );
                    Object value = getParameterValue( name );
                    Object oValue = ( (ZoneMember)o ).getParameterValue( name );
                    // Hashtable holds no null values, so value is never null here; a missing key
                    // on the other side comes back as null and fails the test.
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
     * than, equal to, or greater than the specified object.  Orders by ID,
     * ignoring case, then by type.  Returns -1 for objects that are not
     * ZoneMembers.
     *
     * @param o zone member object to compare
     */
    public int compareTo( Object o )
    {
        // A non-ZoneMember always sorts first, whatever side it is on, so the order is not
        // symmetric for mixed collections.
        if ( ! ( o instanceof ZoneMember ) )
        {
            return -1;
        }

        // Compare IDs.
        int value = ID.compareToIgnoreCase( ( (ZoneMember)o ).getID( ) );
        if ( value == 0 )
        {
            // IDs are the same.  Check the types.
            if ( type < ( (ZoneMember)o ).getType( ) )
            {
                value = -1;
            }
            else if ( type > ( (ZoneMember)o ).getType( ) )
            {
                value = 1;
            }
        }

        return value;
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
        // The field is set at construction and never nulled in this class, so the fallback applies
        // only to instances read back from a stream without the field.
        if ( version == null )
            version = "1.3.0";
        return version;
    }

}
