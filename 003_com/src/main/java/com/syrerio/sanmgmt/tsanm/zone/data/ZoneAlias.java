package com.syrerio.sanmgmt.tsanm.zone.data;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Object to hold data for zone aliases
 */
public class ZoneAlias implements Serializable, Comparable
{
	// Release version placeholder.
	private String version  = "${version}";

	static final long serialVersionUID = -6557630579448796790L;
	static final String className=ZoneAlias.class.getName();
	
    private String  name = null;
	private String description = null;
	
	private Hashtable nameValuePairs = new Hashtable();
	private Hashtable nameValuePairsNotCompared = new Hashtable();
	
	// Used to mark that this alias is part of the active copy for the active zoneset.
    // Do not compare this member in isIdenticalTo
	private boolean isPartOfActiveCopyOfActiveZS = false;
	
	// Marks that this alias has changes.
    // Do not compare this member in isIdenticalTo
	private boolean flagged = false;
	
    // public constructors
    //====================
	
    // Just the ZoneAlias name given
    public ZoneAlias(final String aName)
    {
    	this.name = aName;
    }
    
    // Just the ZoneAlias name and description given
    public ZoneAlias(final String aName, final String aDescription)
    {
    	// This local is never read.
    	String methodName = "ZoneAlias(name, description)";
    	this.name = aName;
        this.description = aDescription;
    }

    public String getName()
    {
        return name;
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
            // Hashtable rejects a null key or value; the error is swallowed and null comes back.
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
     * Two ZoneAliases are the same if they have the same name.
     */
    public boolean equals(Object o)
    {
        // Only the name counts, so aliases with different descriptions or parameters are still
        // equal.
        return (    o != null
                 && o instanceof ZoneAlias
                 && ((ZoneAlias)o).getName().equals(this.name));
    }
    
    @Override
    public int hashCode()
    {
        final int PRIME = 31;
        int result = 1;
        // Built from the name alone, matching equals; a null name hashes as 31.
        result = PRIME * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }
    
    public boolean isIdenticalTo(Object o)
    {
        boolean areParametersSame = true;
        boolean areEqual = equals(o);
        
        // Check parameters iff the equals test is passed
        if(areEqual)
        {
	        // Same check as Zone: matching counts plus all of this alias's keys found with equal
	        // values elsewhere.
	        if(this.getNumberOfParameters() == ((ZoneAlias)o).getNumberOfParameters())
	        {
	            Enumeration names = this.getParameterNames();
	            while(names.hasMoreElements())
	            {
	                String name = (String) names.nextElement();
	                Object value = this.getParameterValue(name);
	                Object oValue = ((ZoneAlias)o).getParameterValue(name);
	                // The other alias's missing key shows up as null and makes the aliases differ.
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
        
        // Unlike Zone there is no type or subtype, so identical means equal name and the same
        // parameters.
        return (areEqual && areParametersSame);     
    }
    
	public int compareTo(Object o)
	{
		// Non-aliases and null sort first; a null name on this alias throws.
		if(!(o instanceof ZoneAlias))
		{
			return -1;
		}
		
        // compare using the name of the aliases
		return name.compareTo(((ZoneAlias)o).getName());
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
