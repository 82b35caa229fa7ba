package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.data.ConfigHelper;

import java.io.Serializable;

/**
 * Host connection to one ESS: identity, host type and a bitmap of assigned volumes indexed by
 * LSS/LA * 256 + volume number. Copies made by the copy constructor, clone and getVolumes never
 * share the bitmap with the original.
 */
public class EssHostConn implements Cloneable, Serializable {
    private String strWwpn, strNickname, strEssId;
    private short sHostType;
    private int iNumVols;
    private BitArray baVols;
    /**
     * Set before validation runs; when true, the ESS ID is stored without being checked.
     */
    private boolean spaceOnlyMode =false;
    
    static final long serialVersionUID = 274532773178381232L;

    /**
     * Class constructor -- creates a default (null) host connection.
     */
    public EssHostConn() {
        strWwpn = null;
        strNickname = null;
        strEssId = null;
        sHostType = 0;
        iNumVols = 0;
        baVols = null;
    }

    
    
    /**
     * 
     * Validate EssId only when spaceOnlyMode=false
     * @param strNewEssId
     * @param strNewName
     * @param strNewWwpn
     * @param sNewType
     * @param iNewVols
     * @param spaceOnlyMode
     */
    public EssHostConn(String strNewEssId, String strNewName, String strNewWwpn, short sNewType, int iNewVols, boolean spaceOnlyMode) {
        // Delegates with no volume map, so the bitmap starts null until a volume is marked or a
        // map is set.
        this(strNewEssId, strNewName, strNewWwpn, sNewType, iNewVols, null, spaceOnlyMode);
    }


    /**
     * Class constructor -- creates a host connection with the specified values
     * 
     * @param strNewEssId
     *            the parent ESS's ID
     * @param strNewName
     *            an (optional) nickname
     * @param strNewWwpn
     *            the WWPN
     * @param sNewType
     *            the host type
     * @param iNewVols
     *            the number of assigned volumes
     * @throws invalid
     *             ESS ID, WWPN, or ESS host type
     */
    public EssHostConn(String strNewEssId, String strNewName, String strNewWwpn, short sNewType, int iNewVols) {
        this(strNewEssId, strNewName, strNewWwpn, sNewType, iNewVols, null, false);
    }


    public EssHostConn(String strNewEssId, String strNewName, String strNewWwpn, short sNewType, int iNewVols,
            BitArray baAssign, boolean spaceOnlyMode) {
    	// Must be assigned before setEssId, because setEssId reads it to decide whether to
    	// validate.
    	this.spaceOnlyMode = spaceOnlyMode;
        setEssId(strNewEssId);
        setNickname(strNewName);
        setWwpn(strNewWwpn);
        setHostType(sNewType);
        setNumVolumes(iNewVols);
        setVolumes(baAssign);
    }


    /**
     * Class copy constructor.
     * 
     * @param ehOrig
     *            the host connection to copy
     */
    public EssHostConn(EssHostConn ehOrig) {
        strEssId = ehOrig.strEssId;
        strNickname = ehOrig.strNickname;
        strWwpn = ehOrig.strWwpn;
        sHostType = ehOrig.sHostType;
        iNumVols = ehOrig.iNumVols;
        // The bitmap is copied, not shared, so changes to the copy leave the original untouched.
        // The spaceOnlyMode flag is not copied and stays false.
        baVols = (ehOrig.baVols == null) ? null : new BitArray(ehOrig.baVols);
    }


    /** Retrieves the ESS ID */
    public final String getEssId() {
        return strEssId;
    }


    /** Retrieves the WWPN (hexidecimal, delimited with colons) */
    public final String getWwpn() {
        return strWwpn;
    }


    /** Retrieves the nickname */
    public final String getNickname() {
        return strNickname;
    }


    /** Retrieves the host type */
    public final short getHostType() {
        return sHostType;
    }


    /** Retrieves the number of volumes assigned */
    public final int getNumVolumes() {
        return iNumVols;
    }


    /** Retrieves the maximum possible number of volumes assignable */
    public int getMaxVolumes() {
        // Host type indexes ConfigHelper.ESS_MAX_ASSIGN directly, so it must stay within the range
        // setHostType accepts.
        return ConfigHelper.ESS_MAX_ASSIGN[sHostType];
    }


    /** Retrieves the map of volumes assigned */
    public final BitArray getVolumes() {
        // Returns a copy, so callers cannot change the stored map through it.
        return (baVols == null) ? null : new BitArray(baVols);
    }


    /**
     * Checks whether the specified volume is assigned.
     * 
     * @param strVolId
     *            the volume ID of interest
     * @return true if the volume is assigned, false otherwise.
     * @throws invalid
     *             volume ID
     */
    public boolean isVolumeAssigned(String strVolId) {
        short asId[] = ConfigHelper.validateEssLunId(strVolId);
        // Flat bit index: LSS/LA 2, volume 5 gives 2 * 256 + 5 = 517.
        int iIdx = (asId[0] * 256) + asId[1];
        // A null map or an index past its end counts as unassigned rather than an error.
        if ((baVols == null) || (baVols.size() <= iIdx))
            return false;

        return baVols.getElementAt(iIdx);
    }


    /**
     * Checks whether the specified volume is assigned.
     * 
     * @param sLssLa
     *            the LSS/LA of interest
     * @param sVolNum
     *            the volume number of interest
     * @return true if the volume is assigned, false otherwise.
     * @throws invalid
     *             LSS/LA or volume number
     */
    public boolean isVolumeAssigned(short sLssLa, short sVolNum) {
        ConfigHelper.validateEssLssLa(sLssLa);
        ConfigHelper.validateEssVolNum(sVolNum);
        int iIdx = (sLssLa * 256) + sVolNum;
        if ((baVols == null) || (baVols.size() <= iIdx))
            return false;

        return baVols.getElementAt(iIdx);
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
     * Sets the nickname
     * 
     * @param strNewName
     *            the new nickname
     */
    public synchronized void setNickname(String strNewName) {
        strNickname = strNewName;
    }


    /**
     * Sets the WWPN
     * 
     * @param strNewWwpn
     *            the new WWPN
     * @throws invalid
     *             WWPN
     */
    public synchronized void setWwpn(String strNewWwpn) {
        ConfigHelper.validateWwn(strNewWwpn);
        strWwpn = strNewWwpn;
    }


    /**
     * Sets the host type.
     * 
     * @param sNewType
     *            the new host type
     * @throws invalid
     *             host type
     * @see ConfigHelper
     */
    public synchronized void setHostType(short sNewType) {
        ConfigHelper.validateEssHostType(sNewType);
        sHostType = sNewType;
    }


    /**
     * Sets the number of volumes assigned.
     * 
     * @param iNewVols
     *            the new number of volumes assigned
     */
    public synchronized void setNumVolumes(int iNewVols) {
        iNumVols = iNewVols;
    }


    /**
     * Sets the map of assigned volumes.
     * 
     * @param baNewMap
     *            the new assigned volume map
     * @throws invalid
     *             assigned volume map size
     */
    public synchronized void setVolumes(BitArray baNewMap) {
        // 4096 bits covers 16 LSS/LA values of 256 volumes each. A larger map is rejected, and
        // null clears the map.
        if (baNewMap != null && baNewMap.size() > 4096)
            throw new IllegalArgumentException("The specified volume assignment map is invalid. ("
                    + baNewMap.size() + ")");
        baVols = (baNewMap == null) ? null : new BitArray(baNewMap);
    }


    /**
     * Sets assignment flag for a particular volume.
     * 
     * @param strVolId
     *            the ID of the volume of interest
     * @param bAssigned
     *            true if the volume should be marked as assigned, false
     *            otherwise
     * @throws invalid
     *             volume ID
     */
    public synchronized void setVolumeAssigned(String strVolId, boolean bAssigned) {
        short asId[] = ConfigHelper.validateEssLunId(strVolId);
        int iIdx = (asId[0] * 256) + asId[1];
        // The map grows only as needed to hold the index, to exactly index + 1 bits, and existing
        // bits are kept. The setter's 4096 limit is not applied here.
        if ((baVols == null) || (baVols.size() <= iIdx)) {
            BitArray baTmp = new BitArray(iIdx + 1);
            if (baVols != null)
                baTmp.copyFrom(baVols, 0, 0, baVols.size());
            baVols = baTmp;
        }

        baVols.setElementAt(iIdx, bAssigned);
    }


    /**
     * Sets assignment flag for a particular volume.
     * 
     * @param sLssLa
     *            the LSS/LA of interest
     * @param sVolNum
     *            the volume number of interest
     * @param bAssigned
     *            true if the volume should be marked as assigned, false
     *            otherwise
     * @throws invalid
     *             LssLa or volume number
     */
    public synchronized void setVolumeAssigned(short sLssLa, short sVolNum, boolean bAssigned) {
        ConfigHelper.validateEssLssLa(sLssLa);
        ConfigHelper.validateEssVolNum(sVolNum);
        int iIdx = (sLssLa * 256) + sVolNum;
        if ((baVols == null) || (baVols.size() <= iIdx)) {
            BitArray baTmp = new BitArray(iIdx + 1);
            if (baVols != null)
                baTmp.copyFrom(baVols, 0, 0, baVols.size());
            baVols = baTmp;
        }

        baVols.setElementAt(iIdx, bAssigned);
    }


    /**
     * Retrieves a textual representation of the host connection.
     * 
     * @return textual representation
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(128);

        // Host type indexes ConfigHelper.ESS_HOST_TYPES, so a default-built instance shows the
        // entry at index 0.
        sb.append(strEssId).append(',').append(strNickname).append(" (").append(super.toString()).append(") - ")
                .append(ConfigHelper.ESS_HOST_TYPES[sHostType]).append(',').append(strWwpn).append(',').append(
                        iNumVols);

        return sb.toString();
    }


    /**
     * Creates a copy (clone) of the host connection.
     * 
     * @return the copy
     */
    public Object clone() {
        EssHostConn ehcClone = null;

        try {
            ehcClone = (EssHostConn) super.clone();
            // Deep-copies the bitmap so the clone and the original do not share assignment state.
            if (baVols != null)
                ehcClone.baVols = (BitArray) baVols.clone();
        }
        catch (CloneNotSupportedException cnse) {
            // something really bad happened!
            cnse.printStackTrace();
        }

        return ehcClone;
    }


    /**
     * @param er
     * @return true if can view the original Rank as a RankAdvisor
     */
    public boolean canView(Rank er) {
        if (er instanceof EssRank) {
            // Throws NullPointerException when no ESS ID has been set.
            return getEssId().equals(((EssRank) er).getSystemId());
        } else
            return false;
    }


    /**
     * @param ep
     * @return true if can view the original ExtentPool as a PoolAdvisor
     */
    public boolean canView(ExtentPool ep) {
        if (ep instanceof Ds8000ExtentPool) {
            // Casts to EssRank, so this branch only succeeds if the Ds8000ExtentPool object is
            // also an EssRank.
            return getEssId().equals(((EssRank) ep).getSystemId());
        } else
            return false;
    }
}
