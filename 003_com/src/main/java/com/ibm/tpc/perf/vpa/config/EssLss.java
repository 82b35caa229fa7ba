package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.data.ConfigHelper;

import java.io.Serializable;

/**
 * LSS of one ESS holding "original" resource counts and "current" working counts. Allocation draws
 * down the current counts; resetToOriginal and applyCurrent move values between the two sets.
 */
public class EssLss implements Cloneable, Serializable {
    private String strEssId;

    private short sLssAddr;

    private short sOrigUnused, sOrigSpares, sOrigRanks, sUnusedAddrs, sSpareAddrs, sRemRanks;

    private boolean spaceOnlyMode =false;
    
    static final long serialVersionUID = 4089443289292248657L;


    /**
     * Class constructor -- creates a default LSS with all values to zero.
     */
    public EssLss() {
        strEssId = null;
        sLssAddr = 0;
        sOrigUnused = sOrigSpares = sOrigRanks = 0;
        sUnusedAddrs = sSpareAddrs = sRemRanks = 0;
    }


    /**
     * Class constructor -- creates a LSS with the specified parent ESS ID,
     * address, and available resources (addresses for connected volumes, and
     * ranks).
     * 
     * @param strId
     *            the parent ESS's ID
     * @param sAddr
     *            the LSS's address
     * @param sUnused
     *            the number of unused device addresses
     * @param sSpares
     *            the number of spare addresses
     * @param sFreeRanks
     *            the number of free (available) ranks
     * @throws invalid
     *             ESS ID or LSS Address
     */
    public EssLss(String strId, short sAddr, short sUnused, short sSpares, short sFreeRanks) {
        this(strId, sAddr, sUnused, sSpares, sFreeRanks, false);
    }

    /**
     * 
     * Validate Essid only when spaceOnlyMode=false
     * @param strId
     * @param sAddr
     * @param sUnused
     * @param sSpares
     * @param sFreeRanks
     * @param spaceOnlyMode
     */
    
    public EssLss(String strId, short sAddr, short sUnused, short sSpares, short sFreeRanks, boolean spaceOnlyMode) {
    // Must be set before setEssId, which skips ESS ID validation when it is true.
    this.spaceOnlyMode = spaceOnlyMode;
        setEssId(strId);
        setAddress(sAddr);
        setOriginalUnused(sUnused);
        setOriginalSpares(sSpares);
        setOriginalRanks(sFreeRanks);

        // Current counts start equal to the given originals.
        resetToOriginal();
    }

    /**
     * Class copy constructor.
     * 
     * @param elOrig
     *            the LSS to copy
     */
    public EssLss(EssLss elOrig) {
        strEssId = elOrig.strEssId;
        sLssAddr = elOrig.sLssAddr;
        sOrigUnused = elOrig.sOrigUnused;
        sOrigSpares = elOrig.sOrigSpares;
        sOrigRanks = elOrig.sOrigRanks;
        sUnusedAddrs = elOrig.sUnusedAddrs;
        sSpareAddrs = elOrig.sSpareAddrs;
        sRemRanks = elOrig.sRemRanks;
        spaceOnlyMode = elOrig.spaceOnlyMode;
    }

    /**
     * Retrieves the ESS ID
     * 
     * @return the ESS ID
     */
    public final String getEssId() {
        return strEssId;
    }


    /**
     * Retrieves the LSS address
     * 
     * @return the LSS address
     */
    public final short getAddress() {
        return sLssAddr;
    }


    /**
     * Retrieves the number of given unused addresses
     * 
     * @return the number of given unused addresses
     */
    public final short getOriginalUnused() {
        return sOrigUnused;
    }


    /**
     * Retrieves the number of given spare addresses
     * 
     * @return the number of given spare addresses
     */
    public final short getOriginalSpares() {
        return sOrigSpares;
    }


    /**
     * Retrieves the number of given free ranks
     * 
     * @return the number of given free ranks
     */
    public final short getOriginalRanks() {
        return sOrigRanks;
    }


    /**
     * Retrieves the number of current unused addresses
     * 
     * @return the number of current unused addresses
     */
    public final short getCurrentUnused() {
        return sUnusedAddrs;
    }


    /**
     * Retrieves the number of current spare addresses
     * 
     * @return the number of current spare addresses
     */
    public final short getCurrentSpares() {
        return sSpareAddrs;
    }


    /**
     * Retrieves the number of current free ranks
     * 
     * @return the number of current free ranks
     */
    public final short getCurrentRanks() {
        return sRemRanks;
    }


    /**
     * Sets the ESS ID
     * 
     * @param strNewEssId
     *            the new ESS ID
     * @throws invalid
     *             ESS ID
     */
    public synchronized void setEssId(String strNewEssId) {
    if(!spaceOnlyMode)ConfigHelper.validateEssId(strNewEssId);
    strEssId = strNewEssId;
    }


    /**
     * Sets the LSS address.
     * 
     * @param sAddr
     *            the new LSS address
     * @throws invalid
     *             LSS address
     */
    public synchronized void setAddress(short sAddr) {
        ConfigHelper.validateEssLssLa(sAddr);
        sLssAddr = sAddr;
    }


    /**
     * Sets the number of given unused addresses
     * 
     * @param sUnused
     *            the new number of given unused addresses
     */
    public synchronized void setOriginalUnused(short sUnused) {
        // Negative counts are clamped to zero here and in the other count setters, so no count is
        // ever stored below zero.
        if (sUnused < 0) sUnused = 0;
        sOrigUnused = sUnused;
    }


    /**
     * Sets the number of given spare addresses
     * 
     * @param sSpares
     *            the new number of given spare addresses
     */
    public synchronized void setOriginalSpares(short sSpares) {
        if (sSpares < 0) sSpares = 0;
        sOrigSpares = sSpares;
    }


    /**
     * Sets the number of given free ranks
     * 
     * @param sFreeRanks
     *            the new number of given free ranks
     */
    public synchronized void setOriginalRanks(short sFreeRanks) {
        if (sFreeRanks < 0) sFreeRanks = 0;
        sOrigRanks = sFreeRanks;
    }


    /**
     * Sets the number of current unused addresses
     * 
     * @param sUnused
     *            the new number of current unused addresses
     * 
     */
    public synchronized void setCurrentUnused(short sUnused) {
        if (sUnused < 0) sUnused = 0;
        sUnusedAddrs = sUnused;
    }


    /**
     * Sets the number of current spare addresses
     * 
     * @param sSpares
     *            the new number of current spare addresses
     */
    public synchronized void setCurrentSpares(short sSpares) {
        if (sSpares < 0) sSpares = 0;
        sSpareAddrs = sSpares;
    }


    /**
     * Sets the number of current free ranks
     * 
     * @param sFreeRanks
     *            the new number of current free ranks
     */
    public synchronized void setCurrentRanks(short sFreeRanks) {
        if (sFreeRanks < 0) sFreeRanks = 0;
        sRemRanks = sFreeRanks;
    }


    /**
     * Resets the current resources to the original ones.
     * 
     */
    public synchronized void resetToOriginal() {
        sUnusedAddrs = sOrigUnused;
        sSpareAddrs = sOrigSpares;
        sRemRanks = sOrigRanks;
    }


    /**
     * Changes the original resources to the current ones.
     * 
     */
    public synchronized void applyCurrent() {
        sOrigUnused = sUnusedAddrs;
        sOrigSpares = sSpareAddrs;
        sOrigRanks = sRemRanks;
    }


    /**
     * Attempts to allocate an address on this LSS. If available, the current
     * available address count is decremented and the response indicates
     * success.
     * 
     * @param bFullRank
     *            if true, all of the addresses of a rank should be attempted to
     *            be allocated.
     * @return true if the address was able to be allocated
     */
    public synchronized boolean allocateAddress(boolean bFullRank) {
        boolean bRet = false;

        // Unused addresses are consumed first. For a full-rank request a spare is also used, but
        // only while spares are at least the remaining ranks. Example: 2 spares and 2 ranks gives
        // spare 1 and rank 1.
        if (sUnusedAddrs > 0) {
            sUnusedAddrs--;
            bRet = true;
            if (bFullRank && sSpareAddrs > 0 && sSpareAddrs >= sRemRanks) sSpareAddrs--;
        }
        else if (bFullRank && sSpareAddrs > 0) {
            sSpareAddrs--;
            bRet = true;
        }

        // Free ranks drop only on a successful full-rank allocation, with no floor, so sRemRanks
        // can go negative.
        if (bRet && bFullRank) sRemRanks--;

        return bRet;
    }
    /**
     * Retrieves a textual representation of the LSS.
     * 
     * @return textual representation
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(128);

        sb.append(strEssId).append(',').append(sLssAddr).append(" (").append(super.toString()).append(") - ").append(
                sOrigUnused).append(',').append(sOrigSpares).append(',').append(sOrigRanks).append(',').append(
                sUnusedAddrs).append(',').append(sSpareAddrs).append(',').append(sRemRanks);

        return sb.toString();
    }


    /**
     * Creates a copy (clone) of the LSS.
     * 
     * @return the copy
     */
    public Object clone() {
        EssLss elNew = null;

        try {
            // Every field is a primitive or a String, so the shallow clone copies all state.
            elNew = (EssLss) super.clone();
        }
        catch (CloneNotSupportedException cnse) {
            // something really bad happened!
        }

        return elNew;
    }

}
