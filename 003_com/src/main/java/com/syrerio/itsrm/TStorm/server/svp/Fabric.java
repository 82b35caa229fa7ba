/*
 * Holds what is known about one fabric: its WWN, numeric ID, label, switch count and a growing
 * list of interconnect element strings. Each value is set and read through plain accessors. The
 * element list is created by the first add and copied out as a String array on read.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import java.util.ArrayList;

/*****************************************************************************
    public class Fabric.
 
     This class contains fabric information. 
 
 ****************************************************************************/

public class Fabric
{
    /**
     * Null when built with the default constructor until setFabricWwn is called.
     */
    private String    fabricWWN;
    /**
     * Stays null until addInternetConnectElement is first called, and getInterconnectElement needs
     * it non-null.
     */
    private ArrayList interconnectElement = null;
    /**
     * Starts at 0 until setFabricId is called and is returned by getId.
     */
    private int       fabricID = 0;
    private int       switchCount = 0;
    /**
     * Set through setName and read through getLabel.
     */
    private String    fabricLabel = null;

    /*************************************************************************
        Fabric - Default constructor
     ************************************************************************/
    public Fabric()
    { }

    /*************************************************************************
        Fabric - Class constructor
     ************************************************************************/
    public Fabric( String pWWN)
    {
        this.fabricWWN = pWWN;
    }

    /*************************************************************************
        addInternetConnectElement
     ************************************************************************/
    public void addInternetConnectElement( String interconnectElement ) 
    {
    	// The list is created even when the element passed is null, so one call with null gives
    	// getInterconnectElement an empty list to return.
    	if (this.interconnectElement == null){
    		this.interconnectElement = new ArrayList();
    	}
    	
    	// Null elements are skipped, so the array returned later never contains null.
    	if (interconnectElement != null) {
    		this.interconnectElement.add(interconnectElement);
    	}     
    }

    /*************************************************************************
        getFabricWWN
     ************************************************************************/
    public String getFabricWWN()
    {
        return this.fabricWWN;
    }

    /*************************************************************************
        getInterconnectElement
     ************************************************************************/
    public String[] getInterconnectElement()
    {
    	// Builds a new array on each call, so changing it leaves the stored list untouched;
    	// requires a prior call to addInternetConnectElement, because the list is null until then.
    	String[] interconnectElement = new String[this.interconnectElement.size()];
        return (String[])this.interconnectElement.toArray(interconnectElement);
    }

    /*************************************************************************
        getId - regular name
     ************************************************************************/
    public int getId()
    {
        return this.fabricID;
    }

    /*************************************************************************
        getLabel
     ************************************************************************/
    public String getLabel()
    {
        return this.fabricLabel;
    }

    /*************************************************************************
        getSwitchCount
     ************************************************************************/
    public int getSwitchCount()
    {
        return this.switchCount;
    }

    /*************************************************************************
        Various set methods
     ************************************************************************/
    public void setFabricWwn( String pWwn )
    {  this.fabricWWN = pWwn;
    }

    public void setFabricId( int pId )
    {  this.fabricID = pId;
    }

    /**
     * Sets the label, not the WWN; getLabel returns it.
     */
    public void setName( String pLabel )
    {  this.fabricLabel = pLabel;
    }


    public void setSwitchCount( int pCount )
    {  this.switchCount = pCount;
    }

}
