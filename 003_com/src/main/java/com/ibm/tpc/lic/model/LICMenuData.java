package com.ibm.tpc.lic.model;

import java.io.Serializable;

/*
 * This class represents the actual menu item categories in CMS.
 * In order to get the full menu list, you must drill through all of them
 * creating a sub-menu for each of these categories if there is any known data in them
 */
public class LICMenuData implements Serializable
{
	/**
	 * Serializable form; changing fields without changing this id can break reading of previously
	 * serialized objects.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * unique menu item ID
	 */
	private String uniqueID; 
	/**
	 *  user-friendly name of the menu item
	 */
	private String label;
	/**
	 * icon file name
	 * NOTE: This is optional
	 */
	private String icon;
	/**
	 * user-friendly description of the menu item
	 * NOTE: This is optional
	 */
	private String description;
	/**
	 * if there is an error that the CMS is getting the menu items from, the menu item is not actually returned
	 * rather, this item is returned with only the error message set
	 */
	private String errorMessage = null;
	
	/**
	 * errorMessage always starts null; only setErrorMessage marks an item as an error entry.
	 */
	public LICMenuData(String uniqueID, String label, String icon, String description)
	{
		this.uniqueID = uniqueID;
		this.label = label;
		this.icon = icon;
		this.description = description;
		this.errorMessage = null;
	}
	
	//this constructor is for a node solely a category of a menu that does not have any children nor any actual data
	public LICMenuData(String label)
	{
		// A category-only node has no id, icon or description, so callers must expect null from
		// those getters.
		this.uniqueID = null;
		this.label = label;
		this.icon = null;
		this.description = null;
		this.errorMessage = null;
	}
	
	public String getUniqueID()
	{
		return uniqueID;
	}
	
	public void setUniqueID(String id)
	{
		this.uniqueID = id;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public void setLabel(String label)
	{
		this.label = label;
	}
	
	public String getIcon()
	{
		return icon;
	}
	
	public void setIcon(String icon)
	{
		this.icon = icon;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public String getErrorMessage()
	{
		return this.errorMessage;
	}
	
	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}
	
	public String toString()
	{
	  StringBuffer displayString = new StringBuffer();
	  
	  // Each null field appends a marker text rather than being skipped, and fields are joined
	  // with no separator, e.g. id "a1" and label "Copy" give "a1Copy" followed by the rest.
	  if( this.getUniqueID() != null )
	  {
		  displayString.append(this.getUniqueID());
	  }
	  else
	  {
		  displayString.append("null unique id");
	  }
	  
	  if( this.getLabel() != null )
	  {
		  displayString.append(this.getLabel());
	  }
	  else
	  {
		  displayString.append("null label");
	  }
	  if( this.getIcon() != null )
	  {
		  displayString.append(this.getIcon());
	  }
	  else
	  {
		  displayString.append("null icon");
	  }
	  if( this.getDescription() != null )
	  {
		  displayString.append(this.getDescription());
	  }
	  else
	  {
		  displayString.append("null description");
	  }
	  if( this.getErrorMessage() != null )
	  {
		  displayString.append(this.getErrorMessage());
	  }
	  else
	  {
		  displayString.append("null error message");
	  }
	  
	  return displayString.toString();
	}

}
