package com.syrerio.itsrm.Db.agent.sybase;

public class SybaseDevice implements Cloneable
{
	public SybaseDevice sdNext;  // select list link
	public String sdName;        // q_device (virtual name(master..sysdevices))
	public String sdPhyName;     // q_pdevice (physical name(J4 docs))
	public boolean sdForLogData;
	public long sdSize;          // q_dsize (disk space used by device)
	public long sdUnused;        // q_dfree (unused disk space of device)
	public long sdSelectedSize;  // amount of device used for this TS

	/**
	    * Get device size, in blocks.
	*/
	public String getSize()
	{
		return(Long.toString(sdSize));
	}

	/**
	    * Get unallocated disk space on device, in blocks.
	*/
	public String getUnused()
	{
		return(Long.toString(sdUnused));
	}

	/**
	    * Get size of this DB on this device, in blocks.
	*/
	public String getSelectedSize()
	{
		return(Long.toString(sdSelectedSize));
	}

	/**
	    * Is this device in the select list?
	*/
	public boolean isSelected()
	{
		// A device counts as selected only when this tablespace uses a positive amount of it.
		if(sdSelectedSize > 0)
			return(true);

		return(false);
	}

	/**
	    * get data/transaction log type as String="Data"/"Log"/null.
	*/
	public String getType()
	{
		// A device holding none of this tablespace has no type, whatever its log flag is.
		if(sdSelectedSize == 0)
			return(null);

		if(sdForLogData)
			return("Log");

		return("Data");
	}

	/**
	* Make a clone of this object.
	* @return An object resembling this object.
	*/
	@Override
	public Object clone()
	{
		try
		{
			// The copy is shallow, so sdNext is shared with the original and still points into the
			// same list.
			return(super.clone());
		}
		catch(CloneNotSupportedException cnse)
		{
			// This cannot happen because the class implements Cloneable, but callers still get
			// null here.
			return(null);  // should never happen
		}
	}
}
