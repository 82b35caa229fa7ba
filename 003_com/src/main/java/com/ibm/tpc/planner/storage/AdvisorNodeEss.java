package com.ibm.tpc.planner.storage;

import com.ibm.tpc.perf.vpa.data.ConfigHelper;

/** <p>
 * Graph node implementation for ESS subsystems. A node represents either an ESS subsystem, a cluster
 * within that subsystem, a DA pair within that cluster, a pool, a Rank, or a LUN in that Rank.
 * Each node holds the relevant information about its component or resource.<br>
 * Node types are plain numbers: 1 = ESS, 3 = DA pair, 4 = LUN, 5 = cluster, 6 = Rank, 7 = pool;
 * types 0 and 2 carry no ID of their own.<br>
 * Details on specific ID formats can be found in the <code>ConfigHelper</code> class.
 * </p>
 */
public class AdvisorNodeEss extends AdvisorNode
{
    // node definition constants

    /**
     * Indicates that the new tree node represents an ESS subsystem.
     */
    public static final short NODE_ESS = 1;

    // VolType value definitions.
    /** Used to indicate that a volitem is an existing LUN. */
    public static final short VOL_OLD = 0;
    /**
     * A LUN that is reused for a new assignment.
     */
    public static final short VOL_REUSE = 1;
    /**
     * A LUN that is to be created.
     */
    public static final short VOL_NEW = 2;

    // member variables

    /* The following variables order the node types logically, according to
     * the hierarchy described for this configuration:
     *
     *       ESS subsystems - clusters - DA pairs - pools - RANKs - LUNs
     *
     * NODE_ORDER maps a node type to its level; RVRS_ORDER maps a level
     * back to its node type. Both must be kept in step.
     */
    private static final short[] NODE_ORDER = { 0, NODE_ESS,
                                                2,
                                                4,
                                                7,
                                                3, 6,
                                                5 };
    /**
     * Inverse of NODE_ORDER. For example, NODE_ORDER[3] = 4 (DA pair at level 4) and RVRS_ORDER[4]
     * = 3. Level 2 maps to type 2, which carries no ID of its own.
     */
    private static final short[] RVRS_ORDER = { 0, NODE_ESS,
                                                2,
                                                5, 3,
                                                7, 6,
                                                4 };

    /** ESS subsystem ID. */
    private String strEssId;
    /** Cluster ID. */
    private String strClusterId;
    /** DA pair ID. */
    private String strDaPairId;
    /** RANK ID. */
    private String strRankId;
    /** LUN ID. */
    private String strLunId;

    /** LUN type. */
    private short sVolType;
    /** LUN state, as one of the VOL_ constants. */
    private short sVolState;

    /**
     * Resource name of the Rank.
     */
    private String strRankResName;
    
    private String sPoolID;
    private String sVolID;

    /** Serial UID. Do not change. */
    static final long serialVersionUID = -6877158746112300668L;


    // ctor and related methods

    /**
     * Default ctor; builds a node without any IDs.
     */
    public AdvisorNodeEss()
    {
        super((short) 0, (short) -1, null, 0L, (short) 0, 0, false, -1);

        // The node starts with no IDs. setType cannot accept any type above 0 until the required
        // IDs are set.
        strLunId = strRankId = strDaPairId = strClusterId = strEssId = null;
        sVolState = VOL_OLD;
        sVolType = 0;
        strRankResName = null;
    }

    /**
     * Builds a new AdvisorNodeEss instance with the specified parameters. LUN size may be left to 0 for any
     * type that does not need it.
     *
     * @param sType the type of ESS subsystem component represented by this node. The IDs required
     *  by this type must be given; see {@link #setType(short)}.
     * @param strEssId the ID string for the subsystem.
     * @param strClusterId the ID string for the cluster.
     * @param strDaPairId the ID string for the DA pair. Leave null for any type that does not include it.
     * @param strRankId the ID string for the Rank. Leave null for any type that does not need it.
     * @param strLunId the ID string for the LUN. Leave null for any type that does not need it.
     * @param strLunLabel the LUN's label. Leave null for any type that does not need it.
     * @param sLunType the LUN's type.
     * @param lSize the free space contained in a Rank, or the size of the LUN. 0 otherwise.
     * @param sState the LUN's state, either old, new, or reuse.
     * @param sRaidType the Raid type used by the corresponding Rank.
     * @param sUtilization the relevant utilization value for the involved LUNs or Ranks. 0 otherwise.
     */
    public AdvisorNodeEss(
        short sType, String strEssId, String strClusterId, String strDaPairId,
        String strRankId, String strLunId, String strLunLabel, short sLunType,
        long lSize, short sState,
        short sRaidType, short sUtilization)
    {
        // Raid type, label, size and utilization go to the base node first. The Rank and LUN
        // branches below then set them again through this class's setters, so they get validated
        // there.
        super((short) 0, sRaidType, strLunLabel, lSize, sUtilization, 0, false, -1);
        // Each ID is stored only when given, and each one is validated by setId. All IDs must be
        // in place before setType runs, because setType rejects a type whose IDs are missing or
        // empty.
        if (strEssId != null) setId(NODE_ESS, strEssId);
        if (strClusterId != null) setId((short) 5, strClusterId);
        if (strDaPairId != null) setId((short) 3, strDaPairId);
        if (strRankId != null) setId((short) 6, strRankId);
        if (strLunId != null) setId((short) 4, strLunId);
        // rank resource name to be used externally.
        strRankResName = null;

        // The type is set only after every given ID is stored. Setting it earlier would fail the
        // consistency check in setType.
        setType(sType);
        // For a Rank, the size is free space. Values under 100 are stored as 0 by
        // setFreeSpace(long).
        if (sType == 6)
        {
            // The Rank ID is already stored at this point, which the JBOD check in setRaidType
            // needs.
            setRaidType(sRaidType);
            setFreeSpace(lSize);
        }
        else if (sType == 4)
        {
            setRaidType(sRaidType);
            setLunLabel(strLunLabel);
            // For a LUN, the size is validated together with the LUN type. It is not subject to
            // the under-100 rule of the single-argument setter.
            setFreeSpace(sLunType, lSize);  // stored here.
            // The state must be one of the VOL_ constants; setLunState throws otherwise.
            setLunState(sState);
        }
        // any other type will just keep its basic values.
    }

    /**
     * Copy/clone ctor.
     */
    public AdvisorNodeEss(AdvisorNodeEss aneObj)
    {
        // The base node's data is copied by the base constructor, and this class's own fields are
        // copied below. Strings are shared, not duplicated.
        super(aneObj);

        this.strEssId = aneObj.strEssId;
        this.strClusterId = aneObj.strClusterId;
        this.strDaPairId = aneObj.strDaPairId;
        this.strRankId = aneObj.strRankId;
        this.strLunId = aneObj.strLunId;

        this.sVolType = aneObj.sVolType;
        this.sVolState = aneObj.sVolState;
        this.strRankResName = aneObj.strRankResName;
        this.sPoolID = aneObj.sPoolID;
        this.sVolID = aneObj.sVolID;
    }


    /**
     * Builds a new instance of this class for the type ESS subsystem with the specified
     * system ID. No other member variable is initialized.
     *
     * @param strEssId the system's ID.
     *
     * @return the new instance.
     */
    public static AdvisorNodeEss getEssNodeInstance(String strEssId)
    {
        AdvisorNodeEss ane = new AdvisorNodeEss();
        // The ID must be set before setType, which rejects an ESS node without an ESS ID.
        ane.setId(NODE_ESS, strEssId);
        ane.setType(NODE_ESS);  // may perform all consistency checks.
        return ane;
    }

    /**
     * Creates a new node instance for a cluster of an ESS subsystem, containing only ID information.
     * The resulting node will be of the cluster type.
     */
    public static AdvisorNodeEss getClusterNodeInstance(String strEssId, short sClusterId)
    {
        // The ESS ID is set before the cluster ID and type, because setType(5) requires both IDs.
        AdvisorNodeEss ane = new AdvisorNodeEss();
        ane.setId(NODE_ESS, strEssId);
        ane.setId((short) 5, String.valueOf(sClusterId));
        ane.setType((short) 5);  // may perform all consistency checks.
        return ane;
    }

    /**
     * Builds a new instance of this class for the type Cluster within an ESS system with
     * the specified cluster number. All parent-node information is copied from the specified
     * ESS node, but no other member variable is initialized.
     *
     * @param aneEssNode an instance of this class to be transformed.
     * @param sClusterId the cluster's number within the system.
     *
     * @return the new instance.
     */
    public static AdvisorNodeEss getClusterNodeInstance(AdvisorNodeEss aneEssNode, short sClusterId)
    {
        // The copy keeps every ID of the ESS node, so only the cluster ID needs to be added before
        // the type changes.
        AdvisorNodeEss ane = new AdvisorNodeEss(aneEssNode);
        ane.setId((short) 5, String.valueOf(sClusterId));
        ane.setType((short) 5);  // may perform all consistency checks.
        return ane;
    }

    /**
     * Builds a new instance of this class for the type DA pair within a Cluster of an ESS system with
     * the specified cluster and DA pair numbers. All parent-node information is included, but no other
     * member variable is initialized.
     *
     * @param strEssId the ESS ID.
     * @param sClusterId the Cluster's ID within the system.
     * @param sDaPairId the DA pair's ID within the Cluster.
     *
     * @return the new instance.
     */
    public static AdvisorNodeEss getDaNodeInstance(String strEssId, short sClusterId, short sDaPairId)
    {
        AdvisorNodeEss ane = new AdvisorNodeEss();
        ane.setId(NODE_ESS, strEssId);
        ane.setId((short) 5, String.valueOf(sClusterId));
        ane.setId((short) 3, String.valueOf(sDaPairId));
        ane.setType((short) 3);  // may perform all consistency checks.
        return ane;
    }

    /**
     * Builds a new instance of this class for the type DA pair within the specified Cluster
     * of an ESS system with the specified DA pair number. All Cluster's information is copied,
     * but no other member variable is initialized.
     *
     * @param aneClusterNode an instance of this class to be transformed.
     * @param sDaPairId the DA pair's ID within the Cluster.
     *
     * @return the new instance.
     */
    public static AdvisorNodeEss getDaNodeInstance(AdvisorNodeEss aneClusterNode, short sDaPairId)
    {
        // Copies the cluster node's ESS and cluster IDs. setType(3) then only needs the new DA
        // pair ID.
        AdvisorNodeEss ane = new AdvisorNodeEss(aneClusterNode);
        ane.setId((short) 3, String.valueOf(sDaPairId));
        ane.setType((short) 3);  // may perform all consistency checks.
        return ane;
    }

    /**
     * Creates a new node instance for a Rank, with its IDs, resource name, Raid type and free space.
     * The resulting node will be of the Rank type.
     */
    public static AdvisorNodeEss getRankNodeInstance(
        String strEssId, short sClusterId, short sDaPairId,
        int sDiskGroupId, short sDiskId,
        short sRaidType, long lFreeSpace, String strRankName)
    {
        AdvisorNodeEss ane = new AdvisorNodeEss();
        ane.setId(NODE_ESS, strEssId);
        ane.setId((short) 5, String.valueOf(sClusterId));
        ane.setId((short) 3, String.valueOf(sDaPairId));
        // The Rank ID is derived from the disk group and disk numbers by ConfigHelper. It is
        // stored before setRaidType, because the JBOD check reads the Rank ID.
        ane.setId((short) 6, ConfigHelper.mapGroupToRankId(sDiskGroupId, sDiskId));
        ane.setRankResourceName(strRankName);
        ane.setRaidType(sRaidType);
        ane.setFreeSpace(lFreeSpace);
        // The type is set last, once every ID it requires is in place.
        ane.setType((short) 6);
        return ane;
    }

    /**
     * Builds a new instance of this class for the type Rank within the specified DA pair
     * of an ESS system with the specified Disk Group and Disk numbers. Raid and
     * free space information is added, but no other member variable is initialized.
     *
     * @param aneDaNode an instance of this class to be transformed.
     * @param sDiskGroupId the Disk Group's ID.
     * @param sDiskId the Disk ID within its Disk Group.
     * @param sRaidType the Raid number that corresponds with this Rank's Raid configuration.
     * @param lFreeSpace the free space available within this Rank.
     * @param strRankName the Rank's resource name.
     *
     * @return the new instance.
     */
    public static AdvisorNodeEss getRankNodeInstance(
        AdvisorNodeEss aneDaNode,
        int sDiskGroupId, short sDiskId,
        short sRaidType, long lFreeSpace, String strRankName)
    {
        // Copies the DA pair node's IDs. Its Raid type and free space are replaced below.
        AdvisorNodeEss ane = new AdvisorNodeEss(aneDaNode);
        // The Rank ID must be stored before setRaidType, which checks it when the Raid type is
        // JBOD.
        ane.setId((short) 6, ConfigHelper.mapGroupToRankId(sDiskGroupId, sDiskId));
        ane.setRankResourceName(strRankName);
        ane.setRaidType(sRaidType);
        ane.setFreeSpace(lFreeSpace);
        ane.setType((short) 6);  // may perform all consistency checks.
        return ane;
    }

    /**
     * Creates a new node instance for an ESS subsystem LUN, with its IDs, Raid type, label and size.
     * The resulting node will be of the LUN type.
     */
    public static AdvisorNodeEss getLunNodeInstance(
        String strEssId, short sClusterId, short sDaPairId,
        int sDiskGroupId, short sDiskId,
        short sRaidType, String strLunId,
        String strLunLabel, short sLunType, long lLunSize)
    {
        AdvisorNodeEss ane = new AdvisorNodeEss();
        ane.setId(NODE_ESS, strEssId);
        ane.setId((short) 5, String.valueOf(sClusterId));
        ane.setId((short) 3, String.valueOf(sDaPairId));
        // All four ancestor IDs and the LUN ID are needed before setType(4) can pass.
        ane.setId((short) 6, ConfigHelper.mapGroupToRankId(sDiskGroupId, sDiskId));
        ane.setId((short) 4, strLunId);
        ane.setRaidType(sRaidType);
        ane.setLunLabel(strLunLabel);
        // Validates the size against the LUN type and stores both values.
        ane.setFreeSpace(sLunType, lLunSize);
        ane.setType((short) 4);  // may perform all consistency checks.
        return ane;
    }

    /**
     * Builds a new instance of this class for the type LUN within a Rank of an ESS system
     * with the specified LUN number. All Rank's information is copied, but no other member
     * variable is initialized.
     *
     * @param aneRankNode an instance of this class to be transformed.
     * @param strLunId the LUN's ID within its Rank.
     * @param strLunLabel the LUN's label.
     * @param sLunType the LUN's type.
     * @param lLunSize the LUN's size.
     *
     * @return the new instance.
     */
    public static AdvisorNodeEss getLunNodeInstance(
        AdvisorNodeEss aneRankNode, String strLunId, String strLunLabel,
        short sLunType, long lLunSize)
    {
        // Copies the Rank node's IDs and Raid type. setType(4) fails if the copied node has no
        // Rank ID.
        AdvisorNodeEss ane = new AdvisorNodeEss(aneRankNode);
        ane.setId((short) 4, strLunId);
        ane.setLunLabel(strLunLabel);
        ane.setFreeSpace(sLunType, lLunSize);
        ane.setType((short) 4);  // may perform all consistency checks.
        return ane;
    }


    // get ... methods

    public final short getLunType() { return sVolType; }
    public final short getLunState() { return sVolState; }
    public final String getRankResourceName() { return strRankResName; }
    
    public final String getPoolID()
    {
        return sPoolID;
    }
    
    public final String getVolumeID()
    {
        return sVolID;
    }

    
    @Override
    public String getId(short sNodeType)
    {
        String strRet = null;

        switch (sNodeType)
        {
            // Types 0 and 2 carry no ID and return an empty string rather than null.
            case 0:
                strRet = "";
                break;
            case NODE_ESS:
                strRet = strEssId;
                break;
            case 2:
                strRet = "";
                break;
            case 3:
                strRet = strDaPairId;
                break;
            case 4:
                strRet = strLunId;
                break;
            case 5:
                strRet = strClusterId;
                break;
            case 6:
                strRet = strRankId;
                break;
            case 7:
                strRet = sPoolID;
                break;
            default:
                throw new IllegalArgumentException("Invalid node type specified: " + sNodeType + ".");
        }

        return strRet;
    }


    // set ... methods

    /**
     * Sets the type of this node. The type is only accepted if all IDs it requires, including
     * those of higher levels, are set and not empty. Types 0 and 7 require no ID.
     *
     * @param sType the type of ESS subsystem component represented by this object.
     *
     * @throws IllegalArgumentException if <code>sType</code> is out of range or inconsistent
     *  with the IDs currently set.
     */
    @Override
    public synchronized void setType(short sType) {
        boolean bErr = false;	// error flag

        // Only types 0 through 7 are accepted. This range matches the size of NODE_ORDER, which
        // the other methods index by type.
        if (sType < 0 || sType > 7)
        {
            throw new IllegalArgumentException("Invalid node type specified: " + sType + ".");
        }

        // each type checks its own ID and falls through to the IDs of higher levels.
        switch (sType)
        {
            // Each case falls through to the levels above it. For example, type 3 (DA pair)
            // requires the DA pair, cluster and ESS IDs. Types 0 and 7 match no case, so they
            // require no ID.
            case 4:
                if (strLunId == null || strLunId.length() == 0) bErr = true;
            case 6:
                if (strRankId == null || strRankId.length() == 0) bErr = true;
            case 3:
                if (strDaPairId == null || strDaPairId.length() == 0) bErr = true;
            case 5:
                if (strClusterId == null || strClusterId.length() == 0) bErr = true;
            case 2:
            case NODE_ESS:
                if (strEssId == null || strEssId.length() == 0) bErr = true;
        }

        if (bErr)
        {
            throw new IllegalArgumentException( "Specified node type (" + sType +
                                                ") is inconsistent with current state.");
        }

        super.setCustomType(sType);
    }

    /**
     * Sets a new Raid type to this node. Any value other than -1 is validated as an ESS Raid type.
     * <br>
     * Raid type 0 (JBOD) is only accepted if the current Rank ID allows it, as checked by
     * <code>ConfigHelper.validateEssRankId(String)</code>.
     *
     * @param sRaidType the new Raid type, or -1 for none.
     *
     * @throws IllegalArgumentException if any parameter is invalid or if current Rank ID cannot hold
     *  a Raid specification.
     */
    @Override
    public synchronized void setRaidType(short sRaidType) {
        // -1 means no Raid type and skips validation.
        if (sRaidType != -1)
        {
            ConfigHelper.validateEssRaidType(sRaidType);
        }
        // check on Rank ID if setting RAID to 0 (JBOD).
        if (sRaidType == 0) {
            // A JBOD Raid type is accepted only when the current Rank ID validates and its second
            // field is positive. The Rank ID therefore has to be set before the Raid type.
            int[] asTmp = ConfigHelper.validateEssRankId(this.strRankId);

            // report and stop execution on inconsistency
            if (asTmp == null || asTmp[1] <= 0)
            {
                throw new IllegalArgumentException("Inconsistent parameters: " +
                    "RAIDtype=JBOD, rankID=" + this.strRankId + ".");
            }
        }

        super.setRaidType(sRaidType);
    }

    /**
     * Sets a new name to the LUN label corresponding with this object. Not relevant unless
     * the node itself is a LUN.
     *
     * @param strLunLabel a new name to use as label for the ESS volume.
     *
     * @throws IllegalArgumentException if any parameter is invalid.
     */
    @Override
    public synchronized void setLunLabel(String strLunLabel)
    {
        // validate string.
        ConfigHelper.validateEssVolLabel(strLunLabel);

        // a null label is stored as an empty string.
        if (strLunLabel == null) strLunLabel = "";
        // A null label reaches the base node as an empty string. The validation above sees the
        // original value.
        super.setLunLabel(strLunLabel);
    }

    /**
     * Sets the amount of free space corresponding with this node.
     *
     * @param lSize the free space. Any value less than 100 will be understood as
     *  no free space.
     */
    @Override
    public synchronized void setFreeSpace(long lSize)
    {
        // ignore any value smaller than 100.
        if (lSize < (100))
        {
            lSize = 0;
        }
        super.setFreeSpace(lSize);
    }
    
    public void setPoolID(String poolID) {sPoolID = poolID;}
    public void setVolumeID(String volumeID) { sVolID = volumeID; }

    /**
     * Sets the size and type of the LUN represented by this node, after validating them.
     *
     * @param sLunType the LUN's type.
     * @param lLunSize the size of the LUN corresponding with this object.
     *
     * @throws IllegalArgumentException if any parameter is invalid
     */
    public synchronized void setFreeSpace(short sLunType, long lLunSize)
    {
        // Validation comes first, so neither the size nor the LUN type changes when it throws.
        ConfigHelper.validateEssVolSize(sLunType, lLunSize, false);
        super.setFreeSpace(lLunSize);
        this.sVolType = sLunType;
    }


    /**
     * Updates the LUN state with the new value.
     *
     * @param sState the new state for the volume corresponding with this LUN; one of the VOL_ constants.
     *
     * @throws IllegalArgumentException if parameter is invalid
     *
     * @see #VOL_REUSE, #VOL_NEW, #VOL_OLD
     */
    public synchronized void setLunState(short sState) {
        // Only the three VOL_ constants (0, 1 and 2) are accepted, and the stored state is left
        // unchanged on failure.
        if (sState != VOL_OLD && sState != VOL_REUSE && sState != VOL_NEW) {
            // report illegal arg exception
            throw new IllegalArgumentException("Invalid LUN state specified: " + sState + ".");
        }
        this.sVolState = sState;
    }

    /**
     * Updates the Rank Resource name with the new String.
     *
     * @param strNewName the new resource name of the Rank that corresponds with this node.
     */
    public synchronized void setRankResourceName(String strNewName)
    {
        this.strRankResName = strNewName;
    }


    /**
     * Sets a specific ID parameter. IDs are validated through <code>ConfigHelper</code>,
     * except for the pool ID. Types 0 and 2 have no ID and are ignored.
     *
     * @throws IllegalArgumentException if any parameter is invalid.
     */
    @Override
    public synchronized void setId(short sNodeType, String strId)
    {
        switch (sNodeType)
        {
            case 4:
                ConfigHelper.validateEssLunId(strId);
                strLunId = strId;
                break;
            case 6:
                ConfigHelper.validateEssRankId(strId);
                strRankId = strId;
                break;
            case 3:
                ConfigHelper.validateEssDaId(strId);
                strDaPairId = strId;
                break;
            case 5:
                ConfigHelper.validateEssClusterId(strId);
                strClusterId = strId;
                break;
            case NODE_ESS:
                ConfigHelper.validateEssId(strId);
                strEssId = strId;
                break;
            // Types 0 and 2 have no ID, so the given string is ignored.
            case 0:
            case 2:
                // no ID for these types.
                break;
            // The pool ID is stored without validation and may be null.
            case 7:
                sPoolID = strId;
                break;
            // Any other type is rejected, and nothing is stored.
            default:
                throw new IllegalArgumentException("Invalid node type specified: " + sNodeType + ".");
        }
    }


    // other methods

    /**
     * <p>
     * Figures out whether the specified parent is a real parent of this node in the tree that corresponds
     * to an ESS subsystem. The parent must be of a higher level than this node, and all IDs of the
     * parent's level and the levels above it must be equal.<br>
     * Nodes of the same level are never descendants of each other.
     * </p>
     *
     * @param anParent the node to compare with this node.
     *
     * @return true if the specified node has the correct type from which this node would descend, and
     *  also has the same IDs as this node does.
     *
     * @see #compareTo(Object)
     */
    @Override
    public boolean isDescendantOf(AdvisorNode anParent)
    {
        boolean bRet = true;
        AdvisorNodeEss ane = null;

        // make sure type is allowed and IDs are filled.
        if ((anParent instanceof AdvisorNodeEss) &&
            (AdvisorNodeEss.NODE_ORDER[this.getType()] >
             AdvisorNodeEss.NODE_ORDER[anParent.getType()]))
        {
            ane = (AdvisorNodeEss) anParent;
            // check only IDs equality for possible parents.
            // Make only needed comparisons depending on item's type.
            switch (anParent.getType())
            {
                // Level 0 is the root, so any higher-level node descends from it without any ID
                // check.
                case 0:
                    // root node is parent of everything.
                    return bRet;
                // An ESS parent needs only the ESS ID comparison that follows the switch.
                case NODE_ESS:
                    break;
                // Cases fall through from the parent's level upwards. Every ID from the parent's
                // level to the cluster is compared, and the ESS ID is checked after the switch.
                // For example, a Rank parent compares the Rank, pool, DA pair and cluster IDs,
                // then the ESS ID.
                case 4:
                    if (!ane.strLunId.equals(this.strLunId)) bRet = false;
                case 6:
                    if (!ane.strRankId.equals(this.strRankId)) bRet = false;
                case 7:
                    if (ane.sPoolID == null ? this.sPoolID != null : !ane.sPoolID.equals(this.sPoolID)) bRet = false;
                case 3:
                    if (!ane.strDaPairId.equals(this.strDaPairId)) bRet = false;
                case 5:
                    if (!ane.strClusterId.equals(this.strClusterId)) bRet = false;
                    break;
                // Type 2 is not a valid parent level here.
                default:
                    bRet = false;
                    return bRet;
            }
            if (!ane.strEssId.equals(this.strEssId)) bRet = false;
        }
        else
        {
            bRet = false;
        }

        return bRet;
    }

    /**
     * Compares this node against its type, and then against all IDs required for that type,
     * including those of higher levels. The comparison is always made on IDs.
     *
     * @param obj the object to compare with this one
     *
     * @return <i>true</i> if the specified object is the same as this object.
     *
     * @see #isDescendantOf(AdvisorNode)
     */
    @Override
    public boolean equals(Object obj)
    {
        // type and parameter validation.
        if (! (obj instanceof AdvisorNodeEss)) return false;

        AdvisorNodeEss ane = (AdvisorNodeEss) obj;

        // Nodes of different types are never equal, even when their shared IDs match.
        if (this.getType() != ane.getType()) return false;

        // verify all needed IDs considering type, from the lowest level upwards.
        switch (this.getType())
        {
            // Cases fall through from this node's level upwards, so two nodes are equal only when
            // they have the same type and every ID on the path up to the ESS matches. Types 0 and
            // 2 match no ID below them.
            case 4:
                if (!strLunId.equals(ane.strLunId)) return false;
            case 6:
                if (!strRankId.equals(ane.strRankId)) return false;
            case 7:
                if (sPoolID == null ? ane.sPoolID != null : !sPoolID.equals(ane.sPoolID)) return false;
            case 3:
                if (!strDaPairId.equals(ane.strDaPairId)) return false;
            case 5:
                if (!strClusterId.equals(ane.strClusterId)) return false;
            case 2:
                if (!strEssId.equals(ane.strEssId)) return false;
            case NODE_ESS:
                if (!strEssId.equals(ane.strEssId)) return false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Compares the node levels first; for equal levels, the IDs are compared
     * from the highest level down to the level of this node.
     *
     * @param aneObj the object being compared against this object.
     *
     * @return negative, zero or positive as this node sorts before, equal to
     *  or after the specified node.
     */
    @Override
    public int compareTo(Object aneObj)
    {
        int iRet = 0;
        AdvisorNodeEss ane = (AdvisorNodeEss) aneObj;

        // types are always checked.
        iRet = AdvisorNodeEss.NODE_ORDER[this.getType()] -
               AdvisorNodeEss.NODE_ORDER[ane.getType()];

        // At equal levels, IDs are compared from the top of the hierarchy down to this node's
        // level, stopping at the first difference. For a DA pair (level 4), the loop covers levels
        // 0 to 4: nothing at level 0, the ESS ID at levels 1 and 2, then the cluster ID and the DA
        // pair ID.
        for (int i = 0; (iRet == 0) && (i <= AdvisorNodeEss.NODE_ORDER[this.getType()]); i++)
        {
            // RVRS_ORDER turns the loop level back into the node type whose ID is compared at that
            // level.
            switch (AdvisorNodeEss.RVRS_ORDER[i])
            {
                case 4:
                    iRet = strLunId.compareTo(ane.strLunId);
                    break;
                case 6:
                    iRet = strRankId.compareTo(ane.strRankId);
                    break;
                case 7:
                    iRet = (sPoolID == null) ? (ane.sPoolID == null ? 0 : -1)
                         : (ane.sPoolID == null ? 1 : sPoolID.compareTo(ane.sPoolID));
                    break;
                case 3:
                    iRet = strDaPairId.compareTo(ane.strDaPairId);
                    break;
                case 5:
                    iRet = strClusterId.compareTo(ane.strClusterId);
                    break;
                case 2:
                case NODE_ESS:
                    iRet = strEssId.compareTo(ane.strEssId);
                    break;
                default:
                    break;
            }
        }

        return iRet;
    }

    /**
     * Shows a String comprised by all IDs corresponding with this ESS subsystem node, from the
     * highest level down to the node's own, followed by the Rank resource name and the base node data.
     *
     * @return the String formed by concatenating all IDs in the storage system
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer(256);
        // add IDs of this node's level and all higher levels.
        for (int i = 0; i <= AdvisorNodeEss.NODE_ORDER[this.getType()]; i++)
        {
            switch (AdvisorNodeEss.RVRS_ORDER[i])
            {
                case 4:
                    sb.append(',').append(strLunId);
                    break;
                case 6:
                    sb.append(',').append(strRankId);
                    break;
                case 7:
                	sb.append(',').append(sPoolID);
                    break;
                case 3:
                    sb.append(',').append(strDaPairId);
                    break;
                case 5:
                    sb.append(',').append(strClusterId);
                    break;
                case NODE_ESS:
                    sb.append(strEssId);
                    break;
            }
        }

        // add Rank resource name in any case.
        sb.append(' ').append(strRankResName).append(' ').append(super.toString());
        // append LUN type and state if node represents a LUN.
        if (this.getType() == 4)
        {
            // The LUN type and state are shown only for LUN nodes. Any state other than the three
            // VOL_ values prints nothing after the comma.
            sb.append(" - ").append(sVolType).append(',');
            switch (sVolState)
            {
                case VOL_OLD:
                    sb.append("OLD");
                    break;
                case VOL_REUSE:
                    sb.append("REUSE");
                    break;
                case VOL_NEW:
                    sb.append("NEW");
                    break;
            }
        }

        return sb.toString();
    }

    /**
     * Uses the default behavior and returns a new object with the same content as this one.
     *
     * @return a clone of this node.
     */
    @Override
    public Object clone()
    {
        // The result is always an AdvisorNodeEss, so the cast cannot fail.
        return (AdvisorNodeEss) super.clone();
    }


    /**
     * Verifies if this node refers to the same element as an object received for comparison,
     * by comparing their node levels and the IDs required by that level.
     *
     * @return true if the other node is an ESS node with the same level and the same IDs.
     */
    @Override
    public boolean hasSameIds(AdvisorNode an)
    {
        // Same-ID means compareTo returns 0: same level and the same IDs along the path from the
        // ESS down to that level.
        if (an == null) return false;
        if (! (an instanceof AdvisorNodeEss)) return false;
        
        // compareTo casts its argument, so the instanceof check above must come first.
        return compareTo(an) == 0;
    }
}
