package com.ibm.tpc.planner.storage;

import com.ibm.tpc.perf.vpa.data.ConfigHelper;

/**
 * This class represents a node in a configuration tree that is passed to the client.
 * Conventions used by this class include:
 * .) Case sensitivity is generally preserved in ids stored by this class.
 * Based on the node type in question, some of these ids may be null or simply unused.
 * .) Equals is overridden:  nodes of the same type are equal only if their ids match, including the ESS id.
 * .) The clone method has been overridden as public.
 */
public class AdvisorNodeGeneric extends AdvisorNode
{
    
    public static final short NODE_GENERIC_SYS = 1;
    
    public static final short VOL_OLD   = 0;
    public static final short VOL_REUSE = 1;
    public static final short VOL_NEW   = 2;
    
    /**
     * NODE_ORDER is indexed by node type and gives that type's depth, so types 0 to 7 must all
     * appear; e.g. type 6 is at depth 3 and type 4 at depth 4.
     */
    private static final short[] NODE_ORDER = new short[] // Position of each node type in the hierarchy
    {
        0, 1, 2, 4, 7, 3, 6, 5
    };
    /**
     * RVRS_ORDER is indexed by depth and gives the type at that depth, the inverse of NODE_ORDER;
     * e.g. RVRS_ORDER[3] is 5 and NODE_ORDER[5] is 3.
     */
    private static final short[] RVRS_ORDER = new short[] // Node types in the order their ids are visited
    {
        0, 1, 2, 5, 3, 7, 6, 4
    };

    private String strEssId;
    private String strRankId;
    private String strLunId;
    private short  sVolType;
    private short  sVolState;
    private String strRankResName;
    private String sPoolID;
    private String sVolID;

    static final long serialVersionUID = -6877158746112300668L;
    
    /**
     * Constructs an empty Advisor Node.
     */
    public AdvisorNodeGeneric()
    {
        // The raid type starts at -1 and every id stays null until setId is called.
        super((short) 0, (short) -1, null, 0L, (short) 0, 0, false, -1, true);
        strLunId = null;
        strRankId = null;
        strEssId = null;
        sVolState = VOL_OLD;
        sVolType = 0;
        strRankResName = null;
    }
    
    /**
    * This is the constructor.  Ids that are null are left unset.
    * @param sType This Advisor Node's type.
    * @param strEssId This Advisor Node's associated ESS ID.
    * @param strPoolId This Advisor Node's associated pool ID.
    * @param strRankId This Advisor Node's associated rank ID.
    * @param strLunId This Advisor Node's associated LUN ID.
    * @param strLunLabel This Advisor Node's LUN label.
    * @param sLunType This Advisor Node's LUN type.
    * @param lSize This Advisor Node's size.
    * @param sState This Advisor Node's LUN state [OLD,REUSE,NEW].
    * @param sRaidType This Advisor Node's RAID type.
    * @param sUtilization This Advisor Node's utilization.
    */
    public AdvisorNodeGeneric(short sType,
                              String strEssId,
                              String strPoolId,
                              String strRankId,
                              String strLunId,
                              String strLunLabel,
                              short sLunType,
                              long lSize, short sState,
                              short sRaidType,
                              short sUtilization)
    {
        // Ids are set before setType, because setType reads the ESS and pool ids.
        super((short) 0, sRaidType, strLunLabel, lSize, sUtilization, 0, false, -1, true);
        if (strEssId != null) setId((short) 1, strEssId);
        if (strPoolId != null) setId((short) 7, strPoolId);
        if (strRankId != null) setId((short) 6, strRankId);
        if (strLunId != null) setId((short) 4, strLunId);
        strRankResName = null;
        setType(sType);
        // Only rank (6) and LUN (4) nodes take size and RAID data from these arguments; other
        // types keep the values the superclass was given.
        if (sType == 6) {
            setRaidType(sRaidType);
            setFreeSpace(lSize);
        } else if (sType == 4) {
            setRaidType(sRaidType);
            setLunLabel(strLunLabel);
            // The two-argument setFreeSpace checks the size against the LUN type and records the
            // type, skipping the under-100 rounding.
            setFreeSpace(sLunType, lSize);
            setLunState(sState);
        }
    }
    
    /**
     * Copy constructor.
     * @param aneObj The object to copy values from.
     */
    public AdvisorNodeGeneric(AdvisorNodeGeneric aneObj)
    {
        // Volume ids are not copied here, so a copy starts with a null volume id.
        super(aneObj);
        strEssId = aneObj.strEssId;
        sPoolID = aneObj.sPoolID;
        strRankId = aneObj.strRankId;
        strLunId = aneObj.strLunId;
        sVolType = aneObj.sVolType;
        sVolState = aneObj.sVolState;
        strRankResName = aneObj.strRankResName;
    }
    
    /**
     * Generates a new rank node.
     * @param strEssId The associated ESS id.
     * @param sDiskGroupId The associated DiskGroupID.
     * @param sDiskId The associated disk id.
     * @param sRaidType The associated RAID type.
     * @param lFreeSpace The rank's available space.
     * @param strRankName The string rank name.  May be null.
     * @return the new rank advisor node object.
     */
    public static AdvisorNodeGeneric getRankNodeInstance(String strEssId,
                                                         int sDiskGroupId,
                                                         short sDiskId,
                                                         short sRaidType,
                                                         long lFreeSpace,
                                                         String strRankName)
    {
        AdvisorNodeGeneric ane = new AdvisorNodeGeneric();
        ane.setId((short) 1, strEssId);
        // The rank id is built from the disk group and disk ids and is checked by setId before it
        // is stored.
        ane.setId((short) 6, ConfigHelper.mapGroupToRankId(sDiskGroupId, sDiskId));
        ane.setRankResourceName(strRankName);
        ane.setRaidType(sRaidType);
        ane.setFreeSpace(lFreeSpace);
        // The type is set last, after the ids that setType reads.
        ane.setType((short) 6);
        return ane;
    }
    
    /**
     * Generates a new rank node based on an input node (not necessarily a rank).
     * @param aneDaNode The daNode being based on.
     * @param sDiskGroupId The associated DiskGroupID.
     * @param sDiskId The associated disk id.
     * @param sRaidType The associated RAID type.
     * @param lFreeSpace The rank's available space.
     * @param strRankName The string rank name.  May be null.
     * @return the new rank advisor node object.
     */
    public static AdvisorNodeGeneric getRankNodeInstance(AdvisorNodeGeneric aneDaNode,
                                                         int sDiskGroupId,
                                                         short sDiskId,
                                                         short sRaidType,
                                                         long lFreeSpace,
                                                         String strRankName)
    {
        // The ESS id comes from the copied node, so the source node need not be a rank.
        AdvisorNodeGeneric ane = new AdvisorNodeGeneric(aneDaNode);
        ane.setId((short) 6, ConfigHelper.mapGroupToRankId(sDiskGroupId, sDiskId));
        ane.setRankResourceName(strRankName);
        ane.setRaidType(sRaidType);
        ane.setFreeSpace(lFreeSpace);
        ane.setType((short) 6);
        return ane;
    }
    
    /**
     * Generates a new LUN node.
     * @param strEssId The LUN's associated ESS id.
     * @param sDiskGroupId The associated DiskGroupID.
     * @param sDiskId The associated disk id.
     * @param sRaidType The associated RAID type.
     * @param strLunId The LUN's id.
     * @param strLunLabel The LUN's label.
     * @param sLunType The LUN's type.
     * @param lLunSize The LUN's size.
     * @return the new LUN node.
     */
    public static AdvisorNodeGeneric getLunNodeInstance(String strEssId,
                                                        int sDiskGroupId,
                                                        short sDiskId,
                                                        short sRaidType,
                                                        String strLunId,
                                                        String strLunLabel,
                                                        short sLunType,
                                                        long lLunSize)
    {
        AdvisorNodeGeneric ane = new AdvisorNodeGeneric();
        ane.setId((short) 1, strEssId);
        // The order matters: ids, then label and size, then type.
        ane.setId((short) 6, ConfigHelper.mapGroupToRankId(sDiskGroupId, sDiskId));
        ane.setId((short) 4, strLunId);
        ane.setRaidType(sRaidType);
        ane.setLunLabel(strLunLabel);
        ane.setFreeSpace(sLunType, lLunSize);
        ane.setType((short) 4);
        return ane;
    }
    
    /**
     * Generates a new LUN node based on a rank node.
     * @param aneRankNode The rank node to copy into this LUN node.
     * @param strLunId The LUN's id.
     * @param strLunLabel The LUN's label.
     * @param sLunType The LUN's type.
     * @param lLunSize The LUN's size.
     * @return the new LUN node.
     */
    public static AdvisorNodeGeneric getLunNodeInstance(AdvisorNodeGeneric aneRankNode,
                                                        String strLunId,
                                                        String strLunLabel,
                                                        short sLunType,
                                                        long lLunSize)
    {
        AdvisorNodeGeneric ane = new AdvisorNodeGeneric(aneRankNode);
        ane.setId((short) 4, strLunId);
        ane.setLunLabel(strLunLabel);
        ane.setFreeSpace(sLunType, lLunSize);
        ane.setType((short) 4);
        return ane;
    }
    
    /**
     * Returns the LUN type (0 if not set).
     * @return the LUN type.
     */
    public final short getLunType()
    {
        return sVolType;
    }
    
    /**
     * Returns the lun's state (0 if called from other node levels).
     * @return the lun's state.
     */
    public final short getLunState()
    {
        return sVolState;
    }
    
    /**
     * Returns the rank resource name, if any.
     * @return the rank resource name.
     */
    public final String getRankResourceName()
    {
        return strRankResName;
    }
    
    public final String getPoolID()
    {
        return sPoolID;
    }
    
    public final String getVolumeID()
    {
        return sVolID;
    }
    
    /**
     * Returns the ID of this node based on the type indicated.
     * @param sNodeType The type of ID to return in string form.
     * @return the ID of the node, as a string.
     * @throws IllegalArgumentException if the node type is invalid.
     */
    @Override
    public String getId(short sNodeType)
    {
        // Types 0 and 2 have no id of their own and return the empty string; any type without a
        // case, such as 3, 5 or a negative value, throws.
        String strRet = null;
        switch (sNodeType)
        {
            case 4:
                strRet = strLunId;
                break;
            case 6:
                strRet = strRankId;
                break;
            case 7:
                strRet = sPoolID;
                break;        
            case 1:
                strRet = strEssId;
                break;
            case 0:
                strRet = "";
                break;
            case 2:
                strRet = "";
                break;
            default:
                throw new IllegalArgumentException("Invalid node type specified: " + sNodeType + ".");
        }
        return strRet;
    }
    
    /**
     * Sets the node's type.
     * @param sType The type to set this node as.  Must be between 0 and 7.
     */
    @Override
    public synchronized void setType(short sType)
    {
        boolean bErr = false;
        // A type outside 0 to 7 would index past NODE_ORDER in compareTo, toString and
        // isDescendantOf.
        if (sType < 0 || sType > 7) {
            throw new IllegalArgumentException("Invalid node type specified: " + sType + ".");
        }
        // The missing-id checks set bErr, but the type is stored whatever its value.
        switch (sType) {
            case 1: // Fall through
            case 2:
                if (strEssId == null || strEssId.length() == 0) {
                    bErr = true;
                }
                break;
            case 4: // Fall through
            case 6: // Fall through
            case 7:
                if (sPoolID == null || sPoolID.length() == 0) {
                    bErr = true;
                }
                if (strEssId == null || strEssId.length() == 0) {
                    bErr = true;
                }
                break;
            default:
                break;
        }
        super.setCustomType(sType);
    }
    
    /**
     * Sets the node's raid type.
     * @param sRaidType The raidType to set.
     */
    @Override
    public synchronized void setRaidType(short sRaidType)
    {
        super.setRaidType(sRaidType);
    }
    
    /**
     * Sets the node's label.  Must conform to LUN label conventions.  A null label is stored as empty.
     * @param strLunLabel The label to set for this LUN/volume.
     */
    @Override
    public synchronized void setLunLabel(String strLunLabel)
    {
        // The label is validated before a null is turned into the empty string.
        ConfigHelper.validateEssVolLabel(strLunLabel);
        
        if (strLunLabel == null) {
            strLunLabel = "";
        }
        super.setLunLabel(strLunLabel);
    }
    
    /**
     * Sets the node's size; sizes below 100 are stored as 0.
     * @param lSize The size to set.
     */
    @Override
    public synchronized void setFreeSpace(long lSize)
    {
        // For example, 99 is stored as 0 and 100 is stored as 100.
        if (lSize < 100) {
            lSize = 0;
        }
        super.setFreeSpace(lSize);
    }
    
    public void setPoolID(String poolID)
    {
        this.sPoolID = poolID;
    }
    
    public void setVolumeID(String volumeID)
    {
        this.sVolID = volumeID;
    }
    
    /**
     * Validates and sets the node's size.
     * @param sLunType The supplied LUN type on which the supplied size should be based.
     * @param lLunSize The size of this node.
     */
    public synchronized void setFreeSpace(short sLunType, long lLunSize)
    {
        SpaceOnlyPlannerUtil.validateGenericVolSize(sLunType, lLunSize, false);
        super.setFreeSpace(lLunSize);
        sVolType = sLunType;
    }
    
    /**
     * Sets the node's LUN state; throws an exception if the state is invalid.
     * @param sState The LUN's state.
     */
    public synchronized void setLunState(short sState)
    {
        // Only 0, 1 and 2 (VOL_OLD, VOL_REUSE, VOL_NEW) are accepted.
        if (sState != VOL_OLD && sState != VOL_REUSE && sState != VOL_NEW)
        {
            throw new IllegalArgumentException("Invalid LUN state specified: " + sState + ".");
        }
        sVolState = sState;
    }
    
    /**
     * Sets the node's rank resource name, if any.  This method accepts nulls.
     * @param strNewName The name to set this rank's resource with.
     */
    public synchronized void setRankResourceName(String strNewName)
    {
        strRankResName = strNewName;
    }
    
    /**
     * Sets the ID of this node, based on the type indicated.
     * @param sNodeType The nodeType to set the ID of.
     * @param strId The ID to set this node with, based on the given level.
     * Rank IDs are validated before being accepted.
     */
    @Override
    public synchronized void setId(short sNodeType, String strId)
    {
        // Types 0 and 2 have no id field, so setting one is silently ignored; types 3 and 5 throw.
        switch (sNodeType)
        {
            case 4:
                strLunId = strId;
                break;
            case 6:
                // Only rank ids are validated before they are stored.
                ConfigHelper.validateEssRankId(strId);
                strRankId = strId;
                break;
            case 7:
                sPoolID = strId;
                break;
            case 1:
                strEssId = strId;
                break;
            case 0: // Fall through
            case 2:
                break;
            default:
                throw new IllegalArgumentException("Invalid node type specified: " + sNodeType + ".");
        }
    }
    
    /**
     * Checks if the current node is a descendant of the parameter node.
     * @param anParent This node's parent for which to check for.
     * @return Whether or not this node descends from the specified node, returns false for invalid nodes.
     */
    @Override
    public boolean isDescendantOf(AdvisorNode anParent)
    {
        boolean bRet = true;
        AdvisorNodeGeneric ane = null;
        if ((anParent instanceof AdvisorNodeGeneric) &&
            (NODE_ORDER[getType()] > NODE_ORDER[anParent.getType()])) {
            ane = (AdvisorNodeGeneric) anParent;
            switch (anParent.getType())
            {
                // Any node under type 0 descends from it, whatever its ids.
                case 0:
                    return bRet;
                case 1:
                    break;
                // Each case falls through, so all ids from the parent's level up to the ESS id
                // must match; a null id in the parent throws.
                case 4:
                    if (!ane.strLunId.equals(strLunId)) {
                        bRet = false;
                    }
                    // Fall Through
                case 6:
                    if (!ane.strRankId.equals(strRankId)) {
                        bRet = false;
                    }
                    // Fall Through
                case 7:
                    if (!ane.sPoolID.equals(sPoolID)) {
                        bRet = false;
                    }
                    break;
                default:
                    bRet = false;
                    return bRet;
            }
            // The ESS id is compared for every parent type except 0.
            if (!ane.strEssId.equals(strEssId)) {
                bRet = false;
            }
        } else {
            bRet = false;
        }
        return bRet;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof AdvisorNodeGeneric)) {
            return false;
        }
        AdvisorNodeGeneric ane = (AdvisorNodeGeneric) obj;
        if (getType() != ane.getType()) {
            return false;
        }
        
        // Cases fall through so that every id from this type's level up to the ESS id is compared;
        // a null id on this node throws NullPointerException.
        switch (getType())
        {
            case 4:
                if (!strLunId.equals(ane.strLunId)) {
                    return false;
                }
            case 6:
                if (!strRankId.equals(ane.strRankId)) {
                    return false;
                }
            case 7:
                if (!sPoolID.equals(ane.sPoolID)) {
                    return false;
                }
            case 2:
                if (!strEssId.equals(ane.strEssId)) {
                    return false;
                }
            case 1:
                if (!strEssId.equals(ane.strEssId)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + getType();
        // Uses the same fall-through as equals, so nodes that are equal hash to the same value;
        // null ids count as 0.
        switch (getType())
        {
            case 4:
                result = prime * result + ((strLunId == null) ? 0 : strLunId.hashCode());
            case 6:
                result = prime * result + ((strRankId == null) ? 0 : strRankId.hashCode());
            case 7:
                result = prime * result + ((sPoolID == null) ? 0 : sPoolID.hashCode());
            case 2:
                result = prime * result + ((strEssId == null) ? 0 : strEssId.hashCode());
            case 1:
                result = prime * result + ((strEssId == null) ? 0 : strEssId.hashCode());
                break;
            default:
                break;
        }
        
        return result;
    }
    
    /**
     * Compares the object first by node level, then by the ids of each level in turn.
     * @param aneObj The Advisor Node to compare this Advisor Node with.
     * @return negative if this is less, 0 if equal, positive if this is greater.
     * Cannot be equal for different types.
     */
    @Override
    public int compareTo (Object aneObj)
    {
        int iRet = 0;
        AdvisorNodeGeneric ane = (AdvisorNodeGeneric) aneObj;
        // Different depths give a nonzero result at once; at the same depth, ids are compared from
        // the top of the hierarchy down to this node's own level.
        iRet = (NODE_ORDER[getType()] - NODE_ORDER[ane.getType()]);
        // For a LUN node, depth 4 means the loop visits the types 0, 1, 2, 5 and 3 and compares
        // only the ESS id.
        for (int i = 0; iRet == 0 && i <= NODE_ORDER[getType()]; i++) {
            switch (RVRS_ORDER[i]) {
                case 2: // Fall through
                case 1:
                    // A null id on this node throws NullPointerException.
                    iRet = strEssId.compareTo(ane.strEssId);
                    break;
                case 4:
                    iRet = strLunId.compareTo(ane.strLunId);
                    break;
                case 6:
                    iRet = strRankId.compareTo(ane.strRankId);
                    break;
                case 7:
                    iRet = sPoolID.compareTo(ane.sPoolID);
                    break;
                default: // Do nothing for other levels
            }
        }
        return iRet;
    }
    
    /**
     * Returns a string representation of this object, and all parents - details depend on the specific node type.
     * @return this object's string form.
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer(256);
        // Ids are appended from the top of the hierarchy down to this node's depth; type 1 writes
        // the ESS id and deeper levels add ",id".
        for (int i = 0; i <= NODE_ORDER[getType()]; i++) {
            switch (RVRS_ORDER[i]) {
                case 4:
                    sb.append(',').append(strLunId);
                    break;
                case 6:
                    sb.append(',').append(strRankId);
                    break;
                case 7:
                    sb.append(',').append(sPoolID);
                    break;
                case 1:
                    // Falls into the empty default case, so nothing more is appended for type 1.
                    sb.append(strEssId);
                default: // Do nothing
            }
        }
        sb.append(' ').append(strRankResName).append(' ').append(super.toString());
        
        if ( getType() == 4 ) {
            sb.append(" - ").append(sVolType).append(',');
            switch (sVolState) {
                case VOL_OLD:
                    sb.append("OLD");
                    break;
                case VOL_REUSE:
                    sb.append("REUSE");
                    break;
                case VOL_NEW:
                    sb.append("NEW");
                    break;
                default: // Do Nothing
            }
        }
        
        return sb.toString();
    }
    
    /**
     * Returns a clone of this object.
     * @return the cloned object.
     */
    @Override
    public Object clone()
    {
        return (AdvisorNodeGeneric) super.clone();
    }
    
    /**
     * Checks whether all ids of this object match the ids passed in.
     * @param an The node from which all ids should be compared against this node.
     * @return true iff all ids of this node match those of the node passed in.
     */
    @Override
    public boolean hasSameIds(AdvisorNode an)
    {
        if (an == null) {
            return false;
        }
        if (!(an instanceof AdvisorNodeGeneric)) {
            return false;
        }
        // The ids match only when compareTo returns 0, which also needs both nodes to be at the
        // same depth.
        return compareTo(an) == 0;
    }
}
