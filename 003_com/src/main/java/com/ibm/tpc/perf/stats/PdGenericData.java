package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This is a general purpose replacement class for the IPerfData interface.  As long as the
 * storage does not make assumptions about the specific individual object type, this class
 * can be used.  It implements all of the methods defined in IPerfData.
 * 
 */
public class PdGenericData
    implements IPerfData
{
//  field definitions
    /**
     * Defines the starting timestamp for this statistics subset.
     */
    private PerfTimestamp ptsStart;
    /**
     * Defines the GMT offset (in minutes) used when interpreting device-specific spot-in-time values.
     */
    private short sDevTzOffset;
    /**
     * Defines the GMT offset (in minutes) used when interpreting server-specific spot-in-time values.  This should be the
     * timezone for the server on which this object was instantiated.
     */
    private short sSrvTzOffset;
    /**
     * Defines the component ID object associated with the stats contained in this object.
     */
    private ComponentId compId;
    /**
     * Defines the interval length (in seconds) of this stats object.
     */
    private int iInterval;
    /**
     * Defines the array of column values of this object.  This data may take on a different meaning depending on the class
     * implementation.
     */
    private Object[] colVal;
    /**
     * Defines a secondary component ID field that can be used for certain internal operations to keep track of some associated
     * component.  This would typically be used to maintain the device identity in the case that the primary component ID field 
     * were holding the ID of the controller that contained this device.
     */
    private ComponentId altCompId;
    
    /**
     * Default serial UID.
     */
    static final long serialVersionUID = 6106549661879008099L;

    /**
     *  Constructor used by subclasses.
     */
    public PdGenericData()
    {
        // The default timestamp is the creation time with a zero offset, so it is never null even
        // before setTimestamp is called.
        ptsStart = new PerfTimestamp( System.currentTimeMillis(), 0 );
		sDevTzOffset = 0;
		sSrvTzOffset = 0;
        compId = null;
        iInterval = 0;
        colVal = null;
        altCompId = null;
    }

    /**
     * Constructor for PdGenericData class.
     *
     * @param   ptsTime the timestamp for this performance data object.
     * @param   sDevZone the time zone offset for the device.
     * @param   sSrvZone the time zone for the host that we are running on.
     * @param   cidComp the component id for the object that this stats data represents.
     * @param   iIntervalLen the interval length for this collection interval.
     * @param   valCol the array of column values in theis object.
     * @param   altComp the alternate component id associated with this object.
     *
     */
    public PdGenericData( PerfTimestamp ptsTime, short sDevZone, short sSrvZone, ComponentId cidComp, 
            int iIntervalLen, Object[] valCol, ComponentId altComp )
    {
        // setTimestamp rejects a null timestamp, so this constructor throws
        // IllegalArgumentException for one.
        setTimestamp(ptsTime, sDevZone, sSrvZone);
        compId = cidComp;
        iInterval = iIntervalLen;
        altCompId = altComp;
        // A null array leaves colVal null. Otherwise the array is copied, so later changes to the
        // caller's array do not show here, though the element objects are shared.
        if ( valCol != null )
        {
            colVal = new Object[valCol.length];
            System.arraycopy(valCol,0,colVal,0,valCol.length);
        }
    }

    /**
     * Copy constructor.
     *
     * @param   pd the object to copy data from.
     *
     */
    public PdGenericData( PdGenericData pd )
    {
        // The timestamp and the alternate id are shared with the source object. Only the component
        // id is cloned, through setComponentId.
        ptsStart = pd.ptsStart;
		sDevTzOffset = pd.sDevTzOffset;
		sSrvTzOffset = pd.sSrvTzOffset;
        setComponentId(pd.compId);
        iInterval = pd.iInterval;
        altCompId = pd.altCompId;
        Object[] pdVal = pd.colVal;
        if (pdVal != null)
        {
            colVal = new Object[pdVal.length];
            System.arraycopy(pdVal,0,colVal,0,pdVal.length);
        }
    }

    //
    // Get/Set Methods
    //

    /**
     * Gets the time stamp for this particular performance data instance.  The timezone contained within the 
     * timestamp is GMT (i.e. zero offset).
     *
     * @return  The time stamp for this particular performance data instance.
     *
     */
    public final PerfTimestamp getTimestamp()
    {
        return( ptsStart );
    }

    /**
     * Gets the time stamp for this particular performance data instance (specific to device time (timezone)).
     *
     * @return  The time stamp for this particular performance data instance.
     *
     */
    public PerfTimestamp getDeviceTimestamp()
    {
		// The offset is stored in minutes and the timestamp offset is in milliseconds, so 60
		// minutes becomes 3600000. The stored object is returned as is when the offsets already
		// match.
		int iOffset = sDevTzOffset * 60000;
    	if ( ptsStart.getZoneOffset() == iOffset )
    		return ptsStart;
    	else
    		return new PerfTimestamp(ptsStart.getTimeInMillis(),iOffset);
    }

    /**
     * Gets the time stamp for this particular performance data instance (specific to server time (timezone)).
     *
     * @return  The time stamp for this particular performance data instance.
     *
     */
    public PerfTimestamp getServerTimestamp()
    {
		int iOffset = sSrvTzOffset * 60000;
    	if ( ptsStart.getZoneOffset() == iOffset )
    		return ptsStart;
    	else
    		return new PerfTimestamp(ptsStart.getTimeInMillis(),iOffset);
    }
    
    /**
     * Gets the unique component identifier of this particular performance data instance. This can be null 
     * for those summary instances that have a scope broader than that of a single component.
     *
     * @return  The component id of this particular performance data instance.
     *
     */
    public final ComponentId getComponentId()
    {
    	return(compId);
    }

    /**
     * Retrieves the interval length (# of seconds) for the raw performance data being stored.
     *
     * @return  The interval length (# of seconds) for the raw performance data being stored.
     *
     */
    public final int getIntervalLength()
    {
        return( iInterval );
    }

    /**
     * Returns the array of column values of this object.
     * @return The column values.
     */
    public final Object[] getColumnValues()
    {
    	return(colVal);
    }

    /**
     * Returns the alternate component id for this object.  An alternate component id is meant to be an additional
     * identifier (descriptor or key field) of the data in this object.  For example, this field might indicate
     * the device for which this data applies when a data object for a host component id is being used.
     * 
     * @return returns the alternate component associated with this object.
     */
    public final ComponentId getAlternateCompId()
    {
    	return altCompId;
    }
    
    /**
     * Sets the timestamp for this particular performance data instance (note that this assumes that the value being 
     * passed in is actually in GMT).
     *
     * @param   ptsTime the timestamp for this particular performance data instance.
     *
     */
    public void setTimestamp( PerfTimestamp ptsTime )
    {
        if ( ptsTime == null )
        {
            throw new IllegalArgumentException("The specified timestamp (null) is invalid.");
        }
        ptsStart = ptsTime;
    }

    /**
     * Sets the timestamp for this particular performance data instance together with the device and
     * server timezone offsets.
     *
     * @param   ptsTime the timestamp for this particular performance data instance.
     * @param   sDevZone the time zone offset for the device.
     * @param   sSrvZone the time zone for the host that we are running on.
     *
     */
    public void setTimestamp( PerfTimestamp ptsTime, short sDevZone, short sSrvZone )
    {
        setTimestamp(ptsTime);
        sDevTzOffset = sDevZone;
        sSrvTzOffset = sSrvZone;
    }

    /**
     * Method used to set the component-based timestamp.  The stored timestamp keeps its previous
     * timezone offset; the device timezone offset is taken from the given timestamp.
     * 
     * @param ptsNewDev the timestamp to replace the current component-based timestamp.
     */
    public void setDeviceTimestamp( PerfTimestamp ptsNewDev )
    {
    	// Only the instant is taken when it differs; ptsStart keeps its own zone offset. The
    	// device offset is stored back in minutes, so 5400000 ms becomes 90.
    	long lMillis = ptsNewDev.getTimeInMillis();
    	if (lMillis != ptsStart.getTimeInMillis())
    		ptsStart = new PerfTimestamp(lMillis,ptsStart.getZoneOffset());
    	// Division truncates toward zero, so an offset that is not a whole number of minutes loses
    	// its seconds part.
    	sDevTzOffset = (short) (ptsNewDev.getZoneOffset() / 60000);
    }

    /**
     * Method used to set the server-based timestamp.  The stored timestamp keeps its previous
     * timezone offset; the server timezone offset is taken from the given timestamp.
     * 
     * @param ptsNewSrv the timestamp to replace the current server-based timestamp.
     */
    public void setServerTimestamp( PerfTimestamp ptsNewSrv )
    {
    	long lMillis = ptsNewSrv.getTimeInMillis();
    	if (lMillis != ptsStart.getTimeInMillis())
    		ptsStart = new PerfTimestamp(lMillis,ptsStart.getZoneOffset());
    	sSrvTzOffset = (short) (ptsNewSrv.getZoneOffset() / 60000);
    }

    /**
     * Method used to set the UTC-based timestamp while retaining the previously specified
     * timezone offset.
     * 
     * @param ptsNewUtc the timestamp to replace the current UTC-based timestamp. This timestamp's timezone offset
     * 		  is ignored.
     */
    public void setUtcTimestamp( PerfTimestamp ptsNewUtc )
    {
    	long lMillis = ptsNewUtc.getTimeInMillis();
    	if (lMillis != ptsStart.getTimeInMillis())
    		ptsStart = new PerfTimestamp(lMillis,ptsStart.getZoneOffset());
    }
    
    /**
     * Sets the component id for this object.  The component id is cloned before it is stored.
     *
     * @param   cid the component id we are applying to this object.
     *
     */
    public void setComponentId(ComponentId cid)
    {
        // The id is cloned, so changing the caller's ComponentId afterwards does not change this
        // object.
        if ((cid != null))
            compId = (ComponentId) cid.clone();
        else
            compId = null;
    }

    /**
     * Changes the interval length (in seconds) of this performance object.
     *
     * @param   iLen the new interval length (in seconds) of this performance object.
     *
     */
    public void setIntervalLength( int iLen )
    {
        iInterval = iLen;
        return;
    }

    /**
     * Sets the column values field of this object.
     * @param valCol The new column value information for this object.
     */
    public void setColumnValues(Object[] valCol)
    {
    	// A null argument is ignored and keeps the old values rather than clearing them.
    	if (valCol != null)
    	{
            colVal = new Object[valCol.length];
            System.arraycopy(valCol,0,colVal,0,valCol.length);
    	}
    }

    /**
     * Sets the alternate component id field for this object.  This field is meant to hold information relating
     * to an additional component relating to the data stored in this object.  This alternate id field will not
     * be used in the selection, sorting and distribution of data.
     * 
     * @param altComp the alternate component id associated with this object.
     */
    public void setAlternateCompId(ComponentId altComp)
    {
    	// Unlike setComponentId, this stores the reference itself without cloning it.
    	altCompId = altComp;
    }    
    /**
     * Gets the device timezone offset as stored in this object (will be in minutes).
     * 
     * @return The device timezone offset (in minutes).
     */
	public short getsDevTzOffset() {
		return sDevTzOffset;
	}

	/**
	 * Sets the device timezone offset as stored in this object (in minutes).
	 * 
	 * @param sDevTzOffset The new device timezone offset (in minutes).
	 */
	public void setsDevTzOffset(short sDevTzOffset) {
		this.sDevTzOffset = sDevTzOffset;
	}

    /**
     * Gets the timezone offset as stored in this object (will be in minutes).
     * 
     * @return The timezone offset (in minutes).
     */
	public short getsSrvTzOffset() {
		return sSrvTzOffset;
	}

	/**
	 * Sets the server timezone offset as stored in this object (in minutes).
	 * 
	 * @param sSrvTzOffset The new timezone offset (in minutes).
	 */
	public void setsSrvTzOffset(short sSrvTzOffset) {
		this.sSrvTzOffset = sSrvTzOffset;
	}
    
    //
    // Data check Methods
    //

    /**
     * Indicates whether the current object instance is equal to the input IPerfData object instance.
     *
     * @param   pdObj the IPerfData instance to be checked for object equality.
     *
     * @return  Returns true if the current object instance is equal to the input object.
     * @see Object#equals(Object)
     */
    public boolean equals( Object pdObj )
    {
    	// Equality follows compareTo, so two objects with the same time and ids are equal even
    	// when their column values differ.
    	if (pdObj instanceof PdGenericData)
    		return (this.compareTo(pdObj) == 0);
    	else
    		return false;
    }

    /**
     * Compares the current object instance to the input object instance for relative order, using the
     * collection timestamp, then the component id and then the alternate component id.
     *
     * @param   pdObj the IPerfData instance that is to be compared to for timeline order.
     *
     * @return  Returns 0 if the two objects have the same timestamp and component ids as this instance.
     *          Returns a value smaller than 0 if the current object orders before the input object instance.
     *          Returns a value larger than 0 if the current object orders after the input object instance.
     */
    public int compareTo( Object pdObj )
    {
        PdGenericData pgd = (PdGenericData) pdObj;
        
        // The timestamps are compared first. The id
        // checks below run only when that call returns 0.
        int iRetVal = ptsStart.compareTo(pgd.ptsStart);
        if (iRetVal == 0)
        {
            // A null id sorts before a non-null one, and two null ids compare as equal.
            if ((compId != null) && (pgd.compId != null))
            	iRetVal = compId.compareTo(pgd.compId);
            else
            	iRetVal = (compId==null)?(pgd.compId==null)?0:-1:1;
        }
        if (iRetVal == 0)
        {
            if ((altCompId != null) && (pgd.altCompId != null))
            	iRetVal = altCompId.compareTo(pgd.altCompId);
            else
            	iRetVal = (altCompId==null)?(pgd.altCompId==null)?0:-1:1;
        }
        return(iRetVal);
    }
    
    /**
     * Indicates whether this object contains the same values as the input object.
     *
     * @param   pdObj the object to compare to.
     *
     * @return  Returns true if this object contains the same values as the input object, false otherwise.
     *
     */    
    public boolean isIdentical( Object pdObj )
    {
        boolean bRet = false;
        if (pdObj instanceof PdGenericData)
        {
            PdGenericData pdg = (PdGenericData)pdObj;
            // Arrays of different lengths make this false only when both arrays are non-null. A
            // null array is handled below, where it must match the other reference exactly.
            bRet = ptsStart.isIdentical(pdg.ptsStart) && 
            	   (sDevTzOffset == pdg.sDevTzOffset) &&
            	   (sSrvTzOffset == pdg.sSrvTzOffset) &&
                    (iInterval == pdg.iInterval) &&
                    ((colVal == null) || (pdg.colVal == null) || (colVal.length == pdg.colVal.length));

            if (bRet && (compId!=null)&&(pdg.compId!=null))
                bRet=compId.isIdentical(pdg.compId);
            else if (bRet)
                bRet=(compId == pdg.compId);

            if (bRet && (altCompId!=null)&&(pdg.altCompId!=null))
                bRet=altCompId.isIdentical(pdg.altCompId);
            else if (bRet)
                bRet=(altCompId == pdg.altCompId);
                
            if (bRet && (colVal != null) && (pdg.colVal != null))
            {
                for ( int i=0; bRet && (i<colVal.length); i++ )
                {
                    // Elements are compared with equals on this object's side; a null element
                    // here matches only a null element there.
                    bRet=(colVal[i] == null) ? (pdg.colVal[i] == null) : colVal[i].equals(pdg.colVal[i]);
                }    
            }
            else if (bRet)
            {
                bRet=(colVal == pdg.colVal);
            }
        }
        return(bRet);
    }
    
    /**
     * Gets a hashcode for this object.  The hashcode will be based on the timestamp
     * and the component key of the data stored in this object.
     * 
     * @return Returns a hashcode associated with this object instance.
     */
    public int hashCode()
    {
    	// The cast to int applies to the shifted milliseconds, and only the low 16 bits of the
    	// component key go in as a signed short. Objects that compare equal share the time and
    	// compId, so they hash alike.
    	return (int)(ptsStart.getTimeInMillis() << 16) + (compId == null ? 0 : (short) compId.getCompKey());
    }

    /**
     * Returns a clone of this instance of this class using the clone() method description found in the Object class.
     *
     * @return  Returns a clone of this object instance.
     * @see Object#clone()
     */
    public Object clone()
    {
        // The clone gets its own ids and column array, but the timestamp and the column elements
        // are shared.
        PdGenericData pgdNew = null;
        try
        {
            // save off the clone data and bail
            pgdNew = (PdGenericData) super.clone();
            if ( compId != null )
            	pgdNew.compId = (ComponentId) compId.clone();
            if ( altCompId != null )
                pgdNew.altCompId = (ComponentId) altCompId.clone();
            if (colVal != null)
            {
                pgdNew.colVal = new Object[colVal.length];
                System.arraycopy(colVal,0,pgdNew.colVal,0,colVal.length);
            }
        }
        catch( CloneNotSupportedException cnse )
        {
            // should never happen here
        }
        return( pgdNew );
    }        

    /**
     * Converts the non-null instance data into a string.
     *
     * @return A String representation of this object.
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sbSoFar = new StringBuffer(1024);
        sbSoFar.append(ptsStart).append(", IntLen=").append(iInterval).append(", DevOffset=")
        	   .append(sDevTzOffset).append(", SrvOffset=").append(sSrvTzOffset).append(", ");
        if (compId != null)
            sbSoFar.append("CompId="+compId.toString());
        else
            sbSoFar.append("CompId=null");

        // No separator is written before AltCompId, so it runs straight on from the CompId text.
        if (altCompId != null)
            sbSoFar.append("AltCompId="+altCompId.toString());
        
        if (colVal == null)
            sbSoFar.append(", ColVals=null");
        else                            
        {
            sbSoFar.append(", ColVals=");
            for (int i=0;i<colVal.length;i++)
            {
                if (i!=0)
                    sbSoFar.append(',');
                if (colVal[i] != null)
                    sbSoFar.append(colVal[i].toString());
            }
        }
        return(sbSoFar.toString());                
    }

}  // End Of Class PdGenericData
