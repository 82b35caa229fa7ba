package com.ibm.srm.dc.common.datamodel;

import java.io.Serializable;

/**
    Component iD class.<br>
    This class describes component identification data and is used to access (get/set)
    said data.<br><br>

    <b><u>NOTE:</u></b> All setter methods are synchronized.
*/
public class ComponentId
	implements Cloneable, Serializable
{
	// Instance data.
	private short  sClusterId;
	private short  sType;
	private String internalName;
	private String displayName;
	private static final long serialVersionUID = 915545088979857897L;


	/**
	    Constructor.<br>
	    The cluster iD will be initialized with the default value (0).
	    If a custom cluster iD value is required, then the
	    <code>setClusterId()</code> method should be used.
	    <br><br>

	    @param	sCompType	The component type.
	    @param	strResourceName	The component resource/external name.
	    @param	strName		The component display/file name.

	    @throws IllegalArgumentException if an invalid component type is passed.

	    @see	#setClusterId(short sNewId)
	    @see	#setCompType(short sNewType)
	    @see	#setResourceName(String strResourceName)
	    @see	#setCompName(String strName)
	*/
	public ComponentId(short sCompType, String strResourceName, String strName)
	{
		// Type is validated first, so an out-of-range type throws before any name is stored.
		setCompType(sCompType);
		setResourceName(strResourceName);
		setCompName(strName);
		// Explicit reset to 0 even though a new short field already defaults to 0, keeping the
		// default visible.
		setClusterId((short)0); // The cluster iD will be initialized 
		                                 // with the the default value (0). If a custom
		                                 // cluster iD value is required, then the
		                                 // <code>setClusterId()</code> method should be
		                                 // explicitly called to set it.
	}

	/**
	    Returns the cluster iD of this component.<br>

	    @return	The cluster iD.
	*/
	public final short getClusterId()				{	return sClusterId;		}
	/**
	    Returns the type of this component.<br>

	    @return	The component type.
	*/
	public final short getCompType()				{	return sType;			}
	/**
	    Returns the resource/external name of this component.<br>

	    @return	The resource name.
	*/
	public final String getInternalName()				{	return internalName;	}
	/**
	    Returns the displayed/file name of this component.<br>

	    @return	The component name.
	*/
	public final String getDisplayName()				{	return displayName;		}


	/**
	    Generates the component's name, depending on what data exists, using the
	    <code>getDisplayName()</code> and <code>getInternalName()</code> methods
	    respectively.<br><br>

	    @return	The name of this component.

	    @see	#getInternalName()
	    @see	#getDisplayName()
	*/
	public String generateName()
	{
		String strName = getDisplayName();

		// An empty display name counts as absent, so "" falls back to the internal name; the
		// result is null only when the display name is null or empty and the internal name is
		// null.
		if (strName == null || strName.length() == 0)
			strName = getInternalName();
		return strName;
	}

	/**
	    Returns the component name for tracing and error reporting purposes.<br><br>

	    @return	The component name.

	    @see	#getInternalName()
	    @see	#getDisplayName()
	*/
	public String getTraceName()
	{
		// Unlike generateName, an empty display name is kept here, giving e.g. " (vol1)" when the
		// display name is "".
		if (displayName != null)
			return displayName + (internalName == null?
									"":	" (" + internalName + ")");
		return internalName;
	}


	/**
	    Sets the component's cluster iD to the specified value.<br><br>

	    @param	sNewId	The cluster iD.

	    @see	#getClusterId()
	*/
	public synchronized void setClusterId(short sNewId)		{	sClusterId = sNewId;}
	/**
	    Sets the component's type to the specified value.<br><br>

	    @param	sNewType	The component type.

	    @throws IllegalArgumentException if the component type value is invalid.

	    @see	#getCompType()
	*/
	public synchronized void setCompType(short sNewType)
	{
		// Valid component types range from 0 to 107.
		if (sNewType >= 0 && sNewType <= 107)
			sType = sNewType;
		else
			throw new IllegalArgumentException("The specified component " +
												"type (" + sNewType + ") is invalid.");
	}
	/**
	    Sets the component's resource/external name to the specified value.<br><br>

	    @param	strResourceName	The resource name.

	    @see	#getInternalName()
	*/
	public synchronized void setResourceName(String strResourceName)
																{	internalName = strResourceName;}
	/**
	    Sets the component's displayed/file name to the specified value.<br><br>

	    @param	strName	The component name.

	    @see	#getDisplayName()
	*/
	public synchronized void setCompName(String strName)		{	displayName = strName;}


	/**
	    Returns the component's string representation.<br><br>

	    @return	A string describing this component.
	*/
	public String toString()
	{
		return("ComponentId@" + Integer.toHexString(hashCode()) + " ( Ctyp=" + sType +
               ", Cname=" + this.internalName + ", Cdisp=" + this.displayName + ")");
	}

	/**
		Method used by child classes to clone this object.<br><br>

		@return	A clone of this component iD object.
	*/
	public Object clone()
	{
		ComponentId cidNew = null;

		try
		{
			// Shallow copy: the name strings are shared, which is harmless only because String is
			// immutable.
			cidNew = (ComponentId)super.clone();
		}
		catch (CloneNotSupportedException cnse)
		{}

		// Returns null if cloning fails, so callers that dereference the result would throw.
		return cidNew;
	}
}
