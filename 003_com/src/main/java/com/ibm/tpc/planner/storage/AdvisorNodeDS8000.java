package com.ibm.tpc.planner.storage;

import com.ibm.tpc.perf.vpa.data.ConfigHelper;

/**
 * Container for information regarding a single DS8000 node in the storage hierarchy.
 */
public class AdvisorNodeDS8000 extends AdvisorNode {

    public static final short NODE_ESS     = 1;
    
    public static final short VOL_OLD      = 0;
    public static final short VOL_REUSE    = 1;
    public static final short VOL_NEW      = 2;
    // Position of each node type in the hierarchy (indexed by node type; -1 = not used)
    private static final short NODE_ORDER[] = { 0, 1, 2, -1, 7, 3, 6, 5 };
    // Node type found at each hierarchy position (inverse of NODE_ORDER)
    private static final short RVRS_ORDER[] = { 0, 1, 2, 5, -1, 7, 6, 4 };
    /**
    * ESS id
    */
    private String               strEssId;
    /**
     * Cluster id
     */
    private String               strClusterId;
    /**
     * Pool id
     */
    private String               strPoolId;
    /**
     * Rank id
     */
    private String               strRankId;
    /**
     * Lun id
     */
    private String               strLunId;
    /**
     * Lun type
     */
    private short                sVolType;
    /**
     * Volume state
     */
    private short                sVolState;
    /**
     * Rank resource name (mainly useful at Rank level).
     */
    private String               strRankResName;
    /**
     * Pool id for the specified node.
     */
    private String sPoolID;
    /**
     * Volume ID for the specified node.
     */
    private String sVolID;
    
    /**
     * Keeps the serialized form of this class compatible with existing streams.
     */
    static final long            serialVersionUID  = -6877158746112300668L;
    
    /**
     * Empty constructor.  Creates an untyped node with no IDs set, no label and zero free space.
     */
    public AdvisorNodeDS8000() {
        // A RAID type of -1 lets later setRaidType calls and comparisons treat the RAID type as
        // unset. setRaidType itself skips validation for -1.
        super((short) 0, (short) -1, null, 0, (short) 0, 0, false, -1);
        strLunId = strRankId = strPoolId = strClusterId = strEssId = null;
        sVolState = VOL_OLD;
        sVolType = 0;
        strRankResName = null;
    }
    
    /**
     * Constructor.  Initializes relevant data members.
     * 
     * @param sType Type for this node
     * @param strEssId ESS id
     * @param strClusterId RAID ctlr id
     * @param strPoolId Pool id
     * @param strRankId Rank id
     * @param strLunId Lun id
     * @param strLunLabel Lun label
     * @param sLunType Lun type
     * @param lSize Free space/total lun size (depending on node type)
     * @param sState Lun state
     * @param sRaidType RAID type
     * @param sUtilization Utilization
     */
    public AdvisorNodeDS8000(short sType, String strEssId, String strClusterId, String strPoolId, String strRankId, String strLunId,
            String strLunLabel, short sLunType, long lSize, short sState, short sRaidType, short sUtilization) {
        // IDs are set before setType because setType rejects a type whose required ancestor IDs
        // are missing. A type 4, 6 or 7 node therefore needs a non-null pool ID here.
        super((short) 0, sRaidType, strLunLabel, lSize, sUtilization, 0, false, -1);
        if(strEssId != null) setId(NODE_ESS, strEssId);                    // ESS id
        if(strClusterId != null) setId((short) 5, strClusterId);           // cluster id
        if(strPoolId != null ) setId((short) 7, strPoolId);                // pool id
        if(strRankId != null) setId((short) 6, strRankId);                 // rank id
        if(strLunId  != null) setId((short) 4, strLunId);                  // Lun id
        strRankResName = null;
        // The meaning of lSize depends on the type: ranks store it as plain free space (below 100
        // becomes 0), while LUNs validate it together with the LUN type.
        setType(sType);     // use mutator as this will verify parameters
        if(sType == 6) {
            setRaidType(sRaidType);                                       // set RAID type
            setFreeSpace(lSize);                                        // set free size available for allocation
        }
        else if(sType == 4) {
            setRaidType(sRaidType);                                       // set RAID type                          
            setLunLabel(strLunLabel);                                    // set Lun label
            setFreeSpace(sLunType, lSize); // free space w/LUN type                          
            setLunState(sState);                                        // set Lun state
        }
    }
    
    /**
     * Copy constructor.
     * 
     * @param aneObj Object to be copied from.
     */
    public AdvisorNodeDS8000(AdvisorNodeDS8000 aneObj) {
        // The String IDs are shared, not duplicated. The fields set by setPoolID and setVolumeID
        // are not copied.
        super(aneObj);
        strEssId = aneObj.strEssId;
        strClusterId = aneObj.strClusterId;
        strPoolId = aneObj.strPoolId;
        strRankId = aneObj.strRankId;
        strLunId = aneObj.strLunId;
        sVolType = aneObj.sVolType;
        sVolState = aneObj.sVolState;
        strRankResName = aneObj.strRankResName;
    }
    
    /**
     * Generates an ESS level AdvisorNodeDS8000 instance with necessary fields set.
     * 
     * @param strEssId ESS ID
     */
    static public AdvisorNodeDS8000 getEssNodeInstance(String strEssId) {
        AdvisorNodeDS8000 ane = new AdvisorNodeDS8000();
        ane.setId(NODE_ESS, strEssId);
        ane.setType(NODE_ESS);
        return ane;
    }
    
    /**
     * Generates a cluster level AdvisorNodeDS8000 instance with necessary fields set.
     * 
     * @param strEssId ESS ID
     * @param sClusterId RAID controller ID
     */
    static public AdvisorNodeDS8000 getClusterNodeInstance(String strEssId, short sClusterId) {
        AdvisorNodeDS8000 ane = new AdvisorNodeDS8000();
        ane.setId(NODE_ESS, strEssId);        
        ane.setId((short) 5, String.valueOf(sClusterId));
        ane.setType((short) 5);
        return ane;
    }

    static public AdvisorNodeDS8000 getClusterNodeInstance(AdvisorNodeDS8000 aneEssNode, short sClusterId) {
        // Takes over the ESS ID and all other fields from the parent before setting the cluster
        // level.
        AdvisorNodeDS8000 ane = new AdvisorNodeDS8000(aneEssNode);
        ane.setId((short) 5, String.valueOf(sClusterId));
        ane.setType((short) 5);
        return ane;
    }
    
    /**
     * DA nodes are not supported on DS8000; always throws.
     * 
     * @param strEssId ESS ID
     * @param sClusterId Cluster ID
     * @param sDaPairId DA pair ID
     * 
     * @throws IllegalArgumentException
     */
    static public AdvisorNodeDS8000 getDaNodeInstance(String strEssId, short sClusterId, short sDaPairId) {
        throw new IllegalArgumentException("DA nodes not supported on DS8000.");
    }

    /**
     * DA nodes are not supported on DS8000; always throws.
     * 
     * @param aneClusterNode Parent AdvisorNode instance
     * @param sDaPairId DA pair ID
     * 
     * @throws IllegalArgumentException
     */
    static public AdvisorNodeDS8000 getDaNodeInstance(AdvisorNodeDS8000 aneClusterNode, short sDaPairId) {
        throw new IllegalArgumentException("DA nodes not supported on DS8000.");
    }
    
    /**
     * Generates a rank level AdvisorNodeDS8000 instance with necessary fields set.
     * 
     * @param strEssId ESS ID
     * @param sClusterId Cluster ID
     * @param sDaPairId DA Pair ID
     * @param sDiskGroupId DDM group ID
     * @param sDiskId DDM ID
     * @param sRaidType RAID type
     * @param lFreeSpace Free space
     * @param strRankName Fully-qualified resource name
     * 
     * @throws IllegalArgumentException
     */
    static public AdvisorNodeDS8000 getRankNodeInstance(String strEssId, short sClusterId, short sDaPairId, 
            int sDiskGroupId, short sDiskId, short sRaidType, long lFreeSpace, String strRankName) {
        AdvisorNodeDS8000 ane = new AdvisorNodeDS8000();
        // The order matters here. The rank ID must be set before setRaidType, which checks it when
        // the RAID type is 0, and setType comes last because it verifies the IDs set above.
        ane.setId(NODE_ESS, strEssId);
        ane.setId((short) 5, String.valueOf(sClusterId));
        // The rank ID is built from the disk group and disk IDs; the DA pair argument is not used.
        ane.setId((short) 6, ConfigHelper.mapGroupToRankId(sDiskGroupId, sDiskId));
        ane.setRankResourceName(strRankName);
        ane.setRaidType(sRaidType);
        ane.setFreeSpace(lFreeSpace);
        ane.setType((short) 6);
        return ane;
    }
    
    /**
     * Generates a rank level AdvisorNodeDS8000 instance with necessary fields set
     * (includes copied parent ID's).
     * 
     * @param aneDaNode Parent AdvisorNode instance
     * @param sDiskGroupId Disk group ID
     * @param sDiskId Disk ID
     * @param sRaidType RAID type
     * @param lFreeSpace Free space
     * @param strRankName Fully-qualified resource name
     * 
     * @throws IllegalArgumentException
     */
    static public AdvisorNodeDS8000 getRankNodeInstance(AdvisorNodeDS8000 aneDaNode, int sDiskGroupId, short sDiskId, 
            short sRaidType, long lFreeSpace, String strRankName) {
        AdvisorNodeDS8000 ane = new AdvisorNodeDS8000(aneDaNode);
        ane.setId((short) 6, ConfigHelper.mapGroupToRankId(sDiskGroupId, sDiskId));
        ane.setRankResourceName(strRankName);
        ane.setRaidType(sRaidType);
        ane.setFreeSpace(lFreeSpace);
        ane.setType((short) 6);
        return ane;
    }
    
    /**
     * Generates a volume level AdvisorNodeDS8000 instance with necessary fields set.
     * 
     * @param strEssId ESS ID
     * @param sClusterId Cluster ID
     * @param sDaPairId DA Pair ID
     * @param sDiskGroupId Disk group ID
     * @param sDiskId Disk ID
     * @param sRaidType RAID type
     * @param strLunId LUN ID
     * @param strLunLabel LUN label
     * @param sLunType LUN type
     * @param lLunSize Storage assigned to this LUN
     * 
     * @throws IllegalArgumentException
     */
    static public AdvisorNodeDS8000 getLunNodeInstance(String strEssId, short sClusterId, short sDaPairId,  
            int sDiskGroupId, short sDiskId, short sRaidType, String strLunId,
            String strLunLabel, short sLunType, long lLunSize) {
        AdvisorNodeDS8000 ane = new AdvisorNodeDS8000();
        ane.setId(NODE_ESS, strEssId);
        ane.setId((short) 5, String.valueOf(sClusterId));
        // The rank ID must be set before setRaidType, which checks it when the RAID type is 0.
        ane.setId((short) 6, ConfigHelper.mapGroupToRankId(sDiskGroupId, sDiskId));
        ane.setId((short) 4, strLunId);
        ane.setRaidType(sRaidType);
        ane.setLunLabel(strLunLabel);
        // Unlike setFreeSpace(long), this overload applies no threshold below 100 and also records
        // the LUN type.
        ane.setFreeSpace(sLunType, lLunSize);
        ane.setType((short) 4);
        return ane;
    }

    /**
     *  Generates a volume level AdvisorNodeDS8000 instance with necessary fields set
     * (includes copied parent ID's).
     * 
     * @param aneRankNode Parent AdvisorNode instance
     * @param strLunId LUN ID
     * @param strLunLabel LUN label
     * @param sLunType LUN type
     * @param lLunSize Storage assigned to this LUN
     */
    static public AdvisorNodeDS8000 getLunNodeInstance(AdvisorNodeDS8000 aneRankNode, String strLunId,
            String strLunLabel, short sLunType, long lLunSize) {
        AdvisorNodeDS8000 ane = new AdvisorNodeDS8000(aneRankNode);
        ane.setId((short) 4, strLunId);
        ane.setLunLabel(strLunLabel);
        ane.setFreeSpace(sLunType, lLunSize);
        ane.setType((short) 4);
        return ane;
    }
    
    /**
     * Returns the LUN type for "volume" type nodes.
     * 
     * @return LUN type
     */
    public final short getLunType() {
        return sVolType;
    }
    
    /**
     * Returns the LUN state for "volume" type nodes.
     * 
     * @return LUN state
     */
    public final short getLunState() {
        return sVolState;
    }

    /**
     * Returns the fully qualified resource name for "Rank" level nodes.
     * 
     * @return Resource name; null if not set
     */
    
    public final String getRankResourceName() {
        return strRankResName;
    }

    public final String getPoolID() {
        return sPoolID;
    }

    public final String getVolumeID() {
        return sVolID;
    }

    /**
     * Returns the ID of the specified type for this node.
     * 
     * @param sNodeType Node type
     * @throws IllegalArgumentException If specified type is invalid
     */
    public String getId(short sNodeType) {
        // Types 0 and 2 carry no ID of their own and return an empty string rather than null. Type
        // 3 and any other value throw an exception.
        String strRet = null;
        switch(sNodeType) {
        case 5:
            strRet = strClusterId;
            break;
        case NODE_ESS:
            strRet = strEssId;
            break;
        case 0:
            strRet = "";
            break;
        case 6:
            strRet = strRankId;
            break;
        case 4:
            strRet = strLunId;
            break;
        case 7:
            strRet = strPoolId;
            break;
        case 2:
            strRet = "";
            break;
        default:
            throw new IllegalArgumentException("Invalid node type specified: " + sNodeType + '.');
        }
        return strRet;
    }
    
    /**
     * Set node type.  Also verifies that necessary information (i.e., ID's) are set.
     * 
     * @param sType Node type
     * 
     * @throws IllegalArgumentException
     */
    synchronized public void setType(short sType) {
        // Cases fall through on purpose, so a deeper type also checks every ID above it: types 4,
        // 6 and 7 need pool, cluster and ESS IDs; type 5 needs cluster and ESS; types 2 and 1 need
        // only ESS. Types 0 and 3 pass with no checks.
        boolean bErr = false;
        // The range is checked first, so the switch below only sees values 0 to 7.
        if(sType < 0 || sType > 7)
            throw new IllegalArgumentException("Invalid node type specified: " + sType + '.');
        
        switch(sType) {
        case 4:
        case 6:
        case 7:
            if (strPoolId == null || strPoolId.length() == 0)
                bErr = true;
        case 5:
            if(strClusterId == null || strClusterId.length() == 0)
                bErr = true;
        case 2:
            if(strEssId == null || strEssId.length() == 0)
                bErr = true;
        case NODE_ESS:
            if(strEssId == null || strEssId.length() == 0)
               bErr = true;
        }
        if(bErr)
            throw new IllegalArgumentException("Specified node type (" + sType + ") is inconsistent with current state.");
        super.setCustomType(sType);
    }
    
    /**
     * Sets the RAID type for this LUN (assumes LUN is already set in a Rank/LUN).  
     * 
     * @param sRaidType Basic RAID type; use JBOD for unallocated LUNs.
     * 
     * @throws IllegalArgumentException
     */
    synchronized public void setRaidType(short sRaidType) {
        // The value -1 means unset and skips validation.
        if(sRaidType != -1)
            ConfigHelper.validateEssRaidType(sRaidType);
        // RAID type 0 (JBOD, per the message below) is accepted only when the current rank ID
        // passes validation and its second component is positive. The rank ID must therefore
        // already be set.
        if(sRaidType == 0) {
            int[] asTmp = ConfigHelper.validateEssRankId(strRankId);
            if(asTmp == null || asTmp[1] <= 0)
                throw new IllegalArgumentException("Inconsistent parameters: RAIDtype=JBOD, rankID=" + strRankId + '.');
        }
        super.setRaidType(sRaidType);
    }
    
    /**
     * Set LUN label. 
     * 
     * @param strLunLabel String describing LUN
     */
    synchronized public void setLunLabel(String strLunLabel) {
        // The label is validated before null is replaced, so the validator also receives null
        // labels.
        ConfigHelper.validateEssVolLabel(strLunLabel);
        if(strLunLabel == null)
            strLunLabel = "";
        super.setLunLabel(strLunLabel);
    }
    
    /**
     * Sets the amount of free space available on the node; sizes below 100 are stored as zero.
     * 
     * @param lSize Amount of free space
     */
    synchronized public void setFreeSpace(long lSize) {
        // For example, 99 is stored as 0, while 100 is kept as it is.
        if(lSize < 100)
            lSize = 0;
        super.setFreeSpace(lSize);
    }

    /**
     * Sets the Pool ID for this node
     * 
     * @param poolID Pool ID
     */
    public void setPoolID(String poolID){
        sPoolID = poolID;
    }

    /**
     * Sets the Volume ID for this node
     * 
     * @param volumeID Volume ID
     */
    public void setVolumeID(String volumeID){
        sVolID = volumeID;
    }
    
    /**
     * Sets the amount of free space assigned to the volume along with its type.
     * 
     * @param sLunType Type of volume defined
     * @param lLunSize Amount of free space defined for the volume
     */
    synchronized public void setFreeSpace(short sLunType, long lLunSize) {
        // The size is validated against the LUN type before anything is stored, so a rejected pair
        // leaves both the size and the type unchanged.
        ConfigHelper.validateEssVolSize(sLunType, lLunSize, false);
        super.setFreeSpace(lLunSize);
        sVolType = sLunType;
    }
    
   /**
    * Sets the LUN state of this node.
    * @param sState VOL_OLD, VOL_REUSE or VOL_NEW
    * @throws IllegalArgumentException If the state is invalid
    */
    synchronized public void setLunState(short sState) {
        // Only the three VOL_* values are accepted, which keeps the toString switch complete.
        if(sState  != VOL_OLD && sState != VOL_REUSE && sState != VOL_NEW)
            throw new IllegalArgumentException("Invalid LUN state specified: " + sState + '.');
        sVolState = sState;
    }
    
    synchronized public void setRankResourceName(String strNewName) {
        strRankResName = strNewName;
    }
    
    /**
     * Sets an ID for this node.
     * 
     * @param sNodeType Node type
     * @param strId ID (cluster => cluster/RAID ctlr ID; rank => RAID ID; lun => lun ID)
     * @throws IllegalArgumentException If type is inconsistent or invalid
     */
    synchronized public void setId(short sNodeType, String strId) {
        // Every ID except the pool ID is validated before it is stored. Types 0 and 2 are accepted
        // and ignored, and type 3 is rejected. Note that the type 3 error message reports the
        // node's current type, not the one requested.
        switch(sNodeType) {
        case 5:
            ConfigHelper.validateEssClusterId(strId);
            strClusterId = strId;
            break;
        case 3:
            throw new IllegalArgumentException("Invalid node type specified: " + getType() + '.');
        case NODE_ESS:
           ConfigHelper.validateEssId(strId);
            strEssId = strId;
        break;
        case 6:
            ConfigHelper.validateEssRankId(strId);
            strRankId = strId;
            break;
        case 7:
            strPoolId = strId;
            break;
        case 0:
        case 2:
            break;
        case 4:
            ConfigHelper.validateEssLunId(strId);
            strLunId = strId;
            break;
        default:
            throw new IllegalArgumentException("Invalid node type specified: " + sNodeType + '.');
        }
    }
    
    /**
     * @param anParent Parent node
     * @return true if an ancestor/descendant relationship exists
     */
    public boolean isDescendantOf(AdvisorNode anParent) {
        boolean bRet = true;
        AdvisorNodeDS8000 ane = null;
        // Only a DS8000 node that sits strictly deeper in the hierarchy (higher NODE_ORDER) can be
        // a descendant. For example, a rank (position 6) can descend from a pool (position 5), but
        // a pool cannot descend from a rank.
        if(anParent instanceof AdvisorNodeDS8000 && NODE_ORDER[getType()] > NODE_ORDER[anParent.getType()]) {
            ane = (AdvisorNodeDS8000)anParent;
            // Cases fall through from the parent's level upward, so every ID the parent owns is
            // compared with this node's. An untyped parent (0) matches any deeper node without
            // comparing IDs.
            switch(ane.getType()) {
            case 0:
                return bRet;
            case NODE_ESS:
                break;
            case 4:
                if(!ane.strLunId.equals(strLunId))
                    bRet = false;
            case 6:
                // A LUN parent falls into this case but does not compare rank IDs; only a true
                // rank parent does.
                if(ane.getType() != 4 && !ane.strRankId.equals(strRankId))
                    bRet = false;
            case 7:
                if(!ane.strPoolId.equals(strPoolId))
                    bRet = false;
            case 5:
                if(!ane.strClusterId.equals(strClusterId))
                    bRet = false;
                break;
            default:
                bRet = false;
                return bRet;
            }
            // The ESS ID is compared for every parent level that reaches this point, including an
            // ESS parent that breaks out of the switch early.
            if(!ane.strEssId.equals(strEssId))
                bRet = false;
        }
        else
            bRet = false;
        
        return bRet;
    }
    
    /**
     * @param obj Other AdvisorNode object to be compared with this one.
     */
    public boolean equals(Object obj) {
        if(!(obj instanceof AdvisorNodeDS8000))
            return false;

        AdvisorNodeDS8000 ane = (AdvisorNodeDS8000)obj;
        if(getType() != ane.getType())
            return false;

        // This also falls through, so two nodes are equal only when every ID from their own level
        // up to the ESS matches. For LUNs the rank ID is skipped, and for types 0, 2 and 3 only
        // the type is compared.
        switch(getType()) {
        case 4:
            if(!strLunId.equals(ane.strLunId))
                return false;
        case 6:
            if(getType() != 4 && !strRankId.equals(ane.strRankId))
                return false;
        case 7:
            if(!strPoolId.equals(ane.strPoolId))
                return false;
        case 5:
            if(!strClusterId.equals(ane.strClusterId))
                return false;
        case NODE_ESS:
            if(!strEssId.equals(ane.strEssId))
                return false;
            break;
        default:
            
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object aneObj) {
        if (aneObj instanceof AdvisorNodeEss) 
            System.out.println("There is a problem");
        
        int iRet = 0;
        AdvisorNodeDS8000 ane = (AdvisorNodeDS8000)aneObj;
        // Nodes are ordered first by hierarchy position and only then by IDs. A node that is not
        // an AdvisorNodeDS8000 fails the cast with a ClassCastException.
        iRet = NODE_ORDER[getType()] - NODE_ORDER[ane.getType()];
        // Walks the positions from the root down to this node's level, comparing the ID held at
        // each one, and stops at the first difference. For a LUN (position 7), RVRS_ORDER gives
        // ESS, cluster, pool, rank, LUN; the rank comparison is skipped, as in equals().
        for(int i = 0; iRet == 0 && i <= NODE_ORDER[getType()]; ++i) {
            switch(RVRS_ORDER[i]) {
            case NODE_ESS:
                iRet = (strEssId.compareTo(ane.strEssId));
                break;
            case 5:
                iRet = (strClusterId.compareTo(ane.strClusterId));
                break;
            case 7:
                iRet = (strPoolId.compareTo(ane.strPoolId));
                break;
            case 6:
                // LUNs are told apart without their rank ID.
                if (getType() != 4)
                    iRet = (strRankId.compareTo(ane.strRankId));
                break;
            case 4:
                iRet = (strLunId.compareTo(ane.strLunId));
                break;
            }
        }
        return iRet;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(256);
        
        // Uses the same root-to-node walk as compareTo, so the ID path prints as
        // "ess,cluster,pool,rank,lun" up to this node's level.
        for(int i = 0; i <= NODE_ORDER[getType()]; ++i) {
            switch(RVRS_ORDER[i]) {
            case NODE_ESS:
                sb.append(strEssId);
                break;
            case 5:
                sb.append(',').append(strClusterId);
                break;
            case 7:
                sb.append(',').append(strPoolId);
                break;
            case 6:
                sb.append(',').append(strRankId);
                break;
            case 4:
                sb.append(',').append(strLunId);
                break;
            }
        }
        // A rank resource name that was never set prints as "null".
        sb.append(' ').append(strRankResName).append(' ').append(super.toString());
        if(getType() == 4) {
            sb.append(" - ").append(sVolType).append(',');
            switch(sVolState) {
            case VOL_NEW:
                sb.append("NEW");
                break;
            case VOL_OLD:
                sb.append("OLD");
                break;
            case VOL_REUSE:
                sb.append("REUSE");
                break;
            }
        }
        return sb.toString();
    }
    
    /**
     * Clones this object at a shallow level (data members are simple datatypes; references are copied).
     */
    public Object clone() {
        // Shallow copy: the ID strings are shared between the original and the clone.
        return (AdvisorNodeDS8000)super.clone();
    }
    /*
     *  Compares the IDs of this node with the input node.
     * (non-Javadoc)
     * @see com.ibm.tpc.planner.storage.AdvisorNode#hasSameIds(com.ibm.tpc.planner.storage.AdvisorNode)
     * @param Node with which to compare this one.
    **/
    public boolean hasSameIds(AdvisorNode an) {
        if (an == null) {
            return false;
        }
        if (!(an instanceof AdvisorNodeDS8000)) {
            return false;
        }
        
        // IDs count as the same when compareTo finds no difference along the hierarchy path, so
        // the same rule applies, including skipping the rank for LUNs.
        return (this.compareTo(an) == 0);
        
    }

}
