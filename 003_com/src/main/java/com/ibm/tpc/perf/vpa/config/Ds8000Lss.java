package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.data.ConfigHelper;

import java.io.Serializable;

/**
 * POJO for keeping volume allocation availability information while running Advisor.
 *
 */
public class Ds8000Lss implements Cloneable, Serializable
{
    /** For compatibility. */
	static final long serialVersionUID = 4089443289292248657L;

    private String strEssId;
    /**
     * Checked by ConfigHelper.validateEssLssLa whenever it is set through setAddress.
     */
    private short sLssAddr;
    private short sOrigUnused;
    private short sOrigSpares;
    private short sOrigRanks;
    /**
     * The current counts change as addresses are allocated; the original counts are used to reset
     * them.
     */
    private short sUnusedAddrs;
    private short sSpareAddrs;
    private short sRemRanks;
    
    /**
     * Creates a new instance with default values.
     *
     * Be sure to explicitly set all relevant fields.
     *
     */
    public Ds8000Lss()
    {
        // These defaults are not checked; the ESS id stays null until setEssId is called.
        strEssId = null;
        sLssAddr = 0;
        sRemRanks = 0;
        sSpareAddrs = 0;
        sUnusedAddrs = 0;
        sOrigRanks = 0;
        sOrigSpares = 0;
        sOrigUnused = 0;
    }

    /**
     * Creates a new instance with the specified values.
     *
     * @param strId The mnemonic identifier.
     * @param sAddr The logical subsystem number, or logical address.
     * @param sUnused The number of addresses that are undiluted within the LSS.
     * @param sSpares The number of addresses that can be diluted throughout the LSS.
     * @param sFreeRanks The number of free ranks.
     *
     * @exception IllegalArgumentException If the strId parameter is invalid or if
     * the logical subsystem address is invalid.
     */
    public Ds8000Lss(String strId, short sAddr, short sUnused,
    	short sSpares, short sFreeRanks)
    {
    	// The setters validate the id and address and set negative counts to 0.
    	setEssId(strId);
    	setAddress(sAddr);
    	setOriginalUnused(sUnused);
    	setOriginalSpares(sSpares);
    	setOriginalRanks(sFreeRanks);

    	// The current counts start out equal to the original counts.
    	resetToOriginal();
    }

    /**
     * Creates a copy of an existing instance.
     *
     * @param elOrig The item to copy.
     */
    public Ds8000Lss( Ds8000Lss elOrig )
    {
        // Copies fields directly, without the checks in the setters.
        strEssId = elOrig.strEssId;
        sLssAddr = elOrig.sLssAddr;
        sOrigUnused = elOrig.sOrigUnused;
        sOrigSpares = elOrig.sOrigSpares;
        sOrigRanks = elOrig.sOrigRanks;
        sUnusedAddrs = elOrig.sUnusedAddrs;
        sSpareAddrs = elOrig.sSpareAddrs;
        sRemRanks = elOrig.sRemRanks;
    }

    /**
     * Gets the mnemonic name for the ESS.
     *
     * @return the ESS identifer, or null if undefined.
     */
    public final String getEssId()
    {
        return strEssId;
    }

    /**
     * Gets the logical subsystem address.
     *
     * @return the logical subsystem address.
     */
    public final short getAddress()
    {
        return sLssAddr;
    }

    /**
     * Gets the number of addresses in the LSS that can only accept a single
     * device.
     *
     * @return The number of undiluted addresses.
     */
    public final short getOriginalUnused()
    {
        return sOrigUnused;
    }

    /**
     * Gets the number of addresses in the LSS that can accept any device
     * up to the full LSS size.
     *
     * @return the number of spares in the LSS.
     */
    public final short getOriginalSpares()
    {
        return sOrigSpares;
    }

    /**
     * Gets the number of ranks associated with the LSS.
     *
     * @return the number of ranks.
     */
    public final short getOriginalRanks()
    {
        return sOrigRanks;
    }

    /**
     * Gets the number of addresses in the LSS which can only accept
     * a single device.
     *
     * @return The number of undiluted addresses.
     */
    public final short getCurrentUnused()
    {
        return sUnusedAddrs;
    }

    /**
     * Gets the number of addresses in the LSS which can accept any
     * allowable device up to the full size of the LSS.
     *
     * @return The number of diluted addresses.
     */
    public final short getCurrentSpares()
    {
        return sSpareAddrs;
    }

    /**
     * Gets the current number of ranks that have enough free space
     * to contain a complete LSS, allowing the LSS to be in an
     * intact state.
     *
     * @return The number of ranks that can accept a complete LSS.
     */
    public final short getCurrentRanks()
    {
        return sRemRanks;
    }

	/**
	 * Sets the mnemonic name for the Ds8000Lss object.  The
	 * identifier is validated before it is set.
	 *
	 * @param strNewEssId The new identifier for the object.
	 *
	 * @exception IllegalArgumentException If the value for strNewEssId
	 * does not meet the validation criteria.
	 */
	public synchronized void setEssId(String strNewEssId)
	{
		// The id is checked before it is stored, so an invalid id leaves the old value.
		ConfigHelper.validateEssId(strNewEssId);

		strEssId = strNewEssId;
	}

    /**
     * Sets the logical subsystem address.  Although the logical subsystem
     * address is used, a more accurate description might be the logical
     * address of the ESS.
     *
     * @param sAddr The logical subsystem number.
     *
     * @exception IllegalArgumentException If the value for sAddr is not
     * the valid range.
     */
    public synchronized void setAddress(short sAddr)
    {
    	ConfigHelper.validateEssLssLa(sAddr);

        sLssAddr = sAddr;
    }

    /**
     * Sets the number of addresses in the LSS which can only be allocated once.
     * Negative values are treated as zero.
     *
     * @param sUnused The number of addresses.
     */
    public synchronized void setOriginalUnused(short sUnused)
    {
        // Negative counts are stored as 0; the same rule applies to all the count setters below.
        if (sUnused < 0)
        {
            sUnused = 0;
        }

        sOrigUnused = sUnused;
    }

    /**
     * Sets the number of shared addresses in the LSS which can be allocated
     * more than once.  Negative values are treated as zero.
     *
     * @param sSpares The number of addresses.
     */
    public synchronized void setOriginalSpares(short sSpares)
    {
        if (sSpares < 0)
        {
            sSpares = 0;
        }

        sOrigSpares = sSpares;
    }

   /**
    * Sets the number of ranks associated with the LSS. Specifying a
    * negative value will set the value to zero.
    *
    * @param sFreeRanks The number of ranks.
    */
    public synchronized void setOriginalRanks(short sFreeRanks)
    {
        if (sFreeRanks < 0)
        {
            sFreeRanks = 0;
        }

        sOrigRanks = sFreeRanks;
    }

    /**
     * Sets the current number of undiluted addresses in the LSS.
     * @param sUnused The number of undiluted addresses.
     */
     public synchronized void setCurrentUnused(short sUnused)
     {
         if (sUnused < 0)
         {
             sUnused = 0;
         }

         sUnusedAddrs = sUnused;
     }

    /**
     * Sets the current number of shareable addresses in the LSS.
     * @param sSpares The number of shareable addresses.
     */
     public synchronized void setCurrentSpares(short sSpares)
     {
         if (sSpares < 0)
         {
             sSpares = 0;
         }

         sSpareAddrs = sSpares;
     }

    /**
     * Sets the current number of ranks.
     * @param sFreeRanks The number of ranks.
     */
     public synchronized void setCurrentRanks(short sFreeRanks)
     {
         if (sFreeRanks < 0)
         {
             sFreeRanks = 0;
         }

         sRemRanks = sFreeRanks;
     }

     /**
     * Resets the current values to that originally specified.
     */
     public synchronized void resetToOriginal()
     {
         // Drops any allocations made since the last applyCurrent.
         sUnusedAddrs = sOrigUnused;
         sSpareAddrs = sOrigSpares;
         sRemRanks = sOrigRanks;
     }

    /**
     * Applies the current values as the original values.
     */
     public synchronized void applyCurrent()
     {
         // Makes the current allocations permanent, so later resets return to these values.
         sOrigUnused = sUnusedAddrs;
         sOrigSpares = sSpareAddrs;
         sOrigRanks = sRemRanks;
     }

	/**
	 * Determines whether or not a slot is available for at least one device.
	 * A successfull allocation will always result in a decrement of the
	 * available devices slots.  In addition, decrementing the ranks only
	 * occurs in the event of a full-rank allocation(and a successful
	 * allocation).
	 *
	 * @param bFullRank Whether or not the allocation uses an entire rank.
	 *
	 * @return True if the allocation was successful, false if it was not.
	 */
	public synchronized boolean allocateAddress(boolean bFullRank)
	{
		boolean bRet = false;

		// A free undiluted address is always used before a spare.
		if (sUnusedAddrs > 0)
		{
			// Prefer undiluted allocations...
			--sUnusedAddrs;
			bRet = true;

			// When the spares are at least as many as the remaining ranks, a full-rank allocation
			// also uses up one spare.
			if (bFullRank && sSpareAddrs > 0 && sSpareAddrs >= sRemRanks)
			{
				// Try to keep LSS intact, but still account for decrement in spares.
				--sSpareAddrs;
			}
		}
		else if (bFullRank && sSpareAddrs > 0)
		{
			// No undiluted allocations available, use up
			// one of the spares.
			--sSpareAddrs;
			bRet = true;
		}

		// A full-rank allocation that succeeds always uses up one rank, even if sRemRanks then
		// becomes negative.
		if (bRet && bFullRank)
		{
			// Account for the full rank in the correct pool.
			--sRemRanks;
		}

		// Returns false and changes no counts when nothing could be allocated, including a request
		// that is not full-rank when only spares are left.
		return bRet;
	}

    /**
     * Provides a human-readable representation of the object.
     *
     * @return a string indicating the object's internal state.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(128);

        // Prints the id, the address, the identity from Object.toString(), then the three original
        // counts and the three current counts.
        sb.append(strEssId).append(',').append(sLssAddr).append(" (").append(
            super.toString()).append(") - ");

        sb.append(sOrigUnused).append(',').append(sOrigSpares).append(',');
        sb.append(sOrigRanks).append(',');
        sb.append(sUnusedAddrs).append(',').append(sSpareAddrs).append(',').append(sRemRanks);

        return sb.toString();
    }


    /**
     * Creates and returns a copy of this object.
     *
     * @return a clone of this object.
     */
    public Object clone()
    {
        Ds8000Lss elNew = null;

        try
        {
            // Copying the fields is enough, because they are all shorts or an immutable String.
            elNew = (Ds8000Lss)super.clone();
        }
        // Not possible in the normal course of events.
        catch (CloneNotSupportedException cnse){}

        return elNew;
    }
}
