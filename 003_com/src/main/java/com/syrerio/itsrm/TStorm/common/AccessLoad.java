package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

/**
 The <code>AccessLoad</code> stores the data for an access load report.
 */

public class AccessLoad extends STimeDist implements Serializable, Cloneable
{
	/**
     The current version of the object serialization, for comparison with
     the value serialized in objects.
     */

	static final long serialVersionUID = 7831967335183991100L;

    /**
     The next entry when the objects are linked together.
     */

    public AccessLoad alNext;

    /**
     The ID of the client, aggregate, computer.
     */

    public int alID1;

    /**
     The ID of the fsComputer object when the access load is for drives.
     */

    public int alID2;

    /** The name of the client, computer or aggregate. */

    public String alName1;

	/** The name of the drive for computer reports. */

	private String alName2;

    /** The total number of files. */

    public long alTotalCount;

    /** The total space. */

    public long alTotalSize;

	/**
	 * The copy is shallow, so alNext and any inherited arrays stay shared with the original row.
	 */
	public Object clone()
	{
		return super.clone();
	}

	/**
	 Returns the translated alName2 value.
	 
	 @return	The translated object value or the key value.
	*/

	public String getAlName2()
	{
		// Only the read is translated; setAlName2 stores the raw key, so comparing or copying
		// alName2 through this getter sees translated text.
		return Util.getTranslatedName(alName2);
	}

	/** @param reportKey2	The alName2 value to set. */

	public void setAlName2(String reportKey2)
	{
		this.alName2 = reportKey2;
	}
}
