package com.syrerio.sanmgmt.tsanm.zone.data;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Object to hold data for zones
 */
public class Zone implements Serializable, Comparable
{
	// Release version placeholder.
	private String version  = "${version}";

	static final long serialVersionUID = 5013349329435947681L;
	static final String className=Zone.class.getName();
	
    private String  name = null;
    /**
     * Defaults to 1 when a constructor does not take a vendor type, and equals and hashCode depend
     * on it.
     */
    private short   vendorType = 1;
    
	private String description = null;
	private short type = 0;
	private short subtype = 0;
	
	/**
	 * Only these parameters take part in isIdenticalTo; the other table never does.
	 */
	private Hashtable nameValuePairs = new Hashtable();
	private Hashtable nameValuePairsNotCompared = new Hashtable();
	
	// Used to mark that this zone is part of the active copy for the active zoneset.
    // Do not compare this member in isIdenticalTo
	private boolean isPartOfActiveCopyOfActiveZS = false;
	
	// Marks that this zone has changes.
    // Do not compare this member in isIdenticalTo
	private boolean flagged = false;
	
    // public constructors
    //====================
	
    // Just the zone name given
    public Zone(final String aName)
    {
        name = aName;
    }
    
    // Just the zone name and description given
    public Zone(final String aName, final String aDescription)
    {
        name = aName;
        description = aDescription;
    }
    
    // Just the zone name, type and subtype given
    public Zone(final String aName, final short aType, final short aSubtype)
    {
        name = aName;
        type = aType;
        subtype = aSubtype;
    }
    
    // Just the zone name, type, subtype and description given
    public Zone(final String aName, final String aDescription, final short aType, final short aSubtype)
    {
        name = aName;
        description = aDescription;
        type = aType;
        subtype = aSubtype;
    }
    
    // The zone name and vendor type given
    public Zone(final String aName, final short aVendorType)
    {
        name = aName;
        vendorType = aVendorType;
    }
    
    // The zone name, vendor type and description given
    public Zone(final String aName, 
    			final short aVendorType,
    			final String aDescription)
    {
        name = aName;
        vendorType = aVendorType;
        description = aDescription;
    }
    
    // The zone name, vendor type, type and subtype given
    public Zone(final String aName,
    	 		final short aVendorType,
    	 		final short aType,
    	 		final short aSubtype)
    {
        name = aName;
        vendorType = aVendorType;
        type = aType;
        subtype = aSubtype;
    }
    
    // All fields are set at creation
    public Zone(final String aName, 
    			final short aVendorType,
    			final String aDescription,
    			final short aType,
    			final short aSubtype)
    {
        name = aName;
        vendorType = aVendorType;
        description = aDescription;
        type = aType;
        subtype = aSubtype;
    }
    
    public String getName()
    {
        return name;
    }

    public short getVendorType()
    {
        return vendorType;
    }

    public short getType()
    {
    	return type;
    }
    
    public void setType(final short aType)
    {
    	type = aType;
    }

    public short getSubType()
    {
        return subtype;
    }
    
    public void setSubType(final short aSubtype)
    {
        subtype = aSubtype;
    }
    
    public String getDescription()
    {
    	return description;
    }
    
    public void setDescription(final String aDescription)
    {
    	description = aDescription;
    }
    
    /*
     * Parameters name-value pairs for this class
     */
    public Object setParameter(String name, Object value)
    {
        try
        {
            // A null name or value makes Hashtable throw, which is caught, so null is returned and
            // nothing is stored.
            return nameValuePairs.put(name, value);
        }
        catch(Exception e)
        {
            return null;
        }
    }
    
    public Object removeParameter(String name)
    {
        try
        {
            return nameValuePairs.remove(name);
        }
        catch(Exception e)
        {
            return null;
        }
    }
    
    public Object getParameterValue(String name)
    {
        if(name == null)
        {
            return null;
        }
        return nameValuePairs.get(name);
    }
    
    public Enumeration getParameterNames()
    {
        return nameValuePairs.keys();
    }
    
    protected int getNumberOfParameters()
    {
        return nameValuePairs.size();
    }
    
    /*
     * Name-Value pairs for this class not used for comparison
     */
    public Object setNameValuePair(String name, Object value)
    {
        try
        {
            return nameValuePairsNotCompared.put(name, value);
        }
        catch(Exception e)
        {
            return null;
        }
    }
    
    public Object removeNameValuePair(String name)
    {
        try
        {
            return nameValuePairsNotCompared.remove(name);
        }
        catch(Exception e)
        {
            return null;
        }
    }
    
    public Object getNameValuePairValue(String name)
    {
        if(name == null)
        {
            return null;
        }
        return nameValuePairsNotCompared.get(name);
    }
    
    public Enumeration getNameValuePairNames()
    {
        return nameValuePairsNotCompared.keys();
    }
    
    protected int getNumberOfNameValuePairs()
    {
        return nameValuePairsNotCompared.size();
    }
    
    /**
     * Two zones are the same if they have the same name and vendor type.
     * (Type and subtype are not checked here.)
     */
    public boolean equals(Object o)
    {
        // Zones with a null name cannot be compared: the other zone's getName() is dereferenced
        // and throws on null.
        return (    o != null
                 && o instanceof Zone
                 && ((Zone)o).getName().equals(this.name)
                 && ((Zone)o).getVendorType() == this.vendorType);
    }
    
    @Override
    public int hashCode()
    {
        final int PRIME = 31;
        int result = 1;
        // Uses the same fields as equals, name and vendor type, so zones that are equal hash
        // alike; a null name hashes as 0.
        result = PRIME * result + ((name == null) ? 0 : name.hashCode());
        result = PRIME * result + vendorType;
        return result;
    }
    
    public boolean isIdenticalTo(Object o)
    {
        boolean areParametersSame = true;
        boolean areEqual = equals(o);
        
        // Check parameters iff the equals test is passed
        if(areEqual)
        {
	        // Equal counts plus every key of this zone matching in the other means the two
	        // parameter tables hold the same entries.
	        if(this.getNumberOfParameters() == ((Zone)o).getNumberOfParameters())
	        {
	            Enumeration names = this.getParameterNames();
	            while(names.hasMoreElements())
	            {
	                String name = (String) names.nextElement();
	                Object value = this.getParameterValue(name);
	                Object oValue = ((Zone)o).getParameterValue(name);
	                // A null stored value here would throw; Hashtable refuses null values anyway,
	                // so setParameter returns null in that case.
	                if(oValue == null || !value.equals(oValue))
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
        
        // Type and subtype are only checked here, not in equals, so two equal zones may still not
        // be identical.
        return (areEqual && areParametersSame && ((Zone)o).getType() == this.type && ((Zone)o).getSubType() == this.subtype);     
    }
    
	public int compareTo(Object o)
	{
	    int value = 0;
	    
		if(!(o instanceof Zone))
		{
			// Any non-Zone, including null, sorts first here, which differs from the usual
			// ClassCastException.
			return -1;
		}
		
        // compare using the name of the zones
		value = name.compareTo(((Zone)o).getName());
        // Vendor type breaks name ties, matching equals: "a"/1 comes before "a"/2.
        if (value == 0)
        {
            // compare vendor types
            if (this.vendorType < ((Zone)o).getVendorType())
            {
                value = -1;
            }
            else if (this.vendorType > ((Zone)o).getVendorType())
            {
                value = 1;
            }
        }
		
		return value;
	}
    
	public String toString()
	{
		return getName();
	}

	 /**
     * Return Version indicator
     * @return String formatted version, like "1.0.0".
     */
    public String getVersion()
    {
    	// The field is only null after deserializing a stream that lacked it; then the default
    	// "1.3.0" is used.
    	if ( version == null )
    		version = "1.3.0";
        return version;
    }

	public boolean isPartOfActiveCopyOfActiveZS()
    {
        return this.isPartOfActiveCopyOfActiveZS;
    }

    public void setPartOfActiveCopyOfActiveZS(final boolean aIsPartOfActiveCopyOfActiveZS)
    {
        this.isPartOfActiveCopyOfActiveZS = aIsPartOfActiveCopyOfActiveZS;
    }

    public boolean isFlagged()
    {
        return this.flagged;
    }

    public void setFlagged(final boolean aFlagged)
    {
        this.flagged = aFlagged;
    }
}
