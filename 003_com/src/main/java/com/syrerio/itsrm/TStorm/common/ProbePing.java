package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.RUEntityList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * The class storing a probe or ping schedule
 * 
 */

public class ProbePing extends ScheduleHeader {
    /**
     * Class version ID for serialization
     */
    static final long serialVersionUID = -2817533105300124997L;
    /**
     * discovery interval in pings
     */
    public static final int PING_PINGS = 0;
    /**
     * discovery interval in minutes
     */
    public static final int PING_MINUTES = 1;
    /**
     * discovery interval in hours
     */
    public static final int PING_HOURS = 2;
    /**
     * discovery interval in days
     */
    public static final int PING_DAYS = 3;

    /**
     * list of specified computers
     */
    public NameList pbComputers;
    /**
     * list of specified computer groups
     */
    public NameList pbComputerGroups;
    /**
     * list of clusters
     */
    public NameList pbClusters;
    /**
     * list of specified disk arrays
     */
    public NameList pbDiskArrays;
    /**
     * list of specified disk array groups
     */
    public NameList pbDiskArrayGroups;
    /**
     * list of specified fabrics
     */
    public NameList pbFabrics;
    /**
     * list of specified fabric groups
     */
    public NameList pbFabricGroups;
    /**
     * list of specified TPC Servers
     */
    public RUEntityList[] pbTPCServerEntityList;
    /**
     * list of specified libraries
     */
    public NameList pbLibraries;
    /**
     * list of specified library groups
     */
    public NameList pbLibrariesGroups;
    /**
     * flag for specifying all libraries
     */
    public boolean pbAllLibraries;
    /**
     * flag for specifying all computers
     */
    public boolean pbAllComputers;
    /**
     * flag for specifying all disk arrays
     */
    public boolean pbAllDiskArrays;
    /**
     * flag for specifying all fabrics
     */
    public boolean pbAllFabrics;
    /**
     * flag for specifying all TPC servers
     */
    public boolean pbAllTPCServers;
    /**
     * list of SNMP communities
     */
    public NameList pbSnmpCommunities;
    /**
     * target alert
     */
    public AlertDefinition pbAlert;
    /**
     * list of manually specified SLP DAs
     */
    public NameList pbManualSlpDAs;
    /**
     * list of IP addresses for SNMP discovery
     */
    public NameList pbSnmpIPAddresses;
    /**
     * user name for Brocade API authentication
     */
    public String pbBrocadeUserName;
    /**
     * password for Brocade API authentication
     */
    public String pbBrocadePassword;
    /**
     * list of specified Hypervisors
     */
    public NameList pbHypervisors;
    /**
     * list of specified NPV switches
     */
    public NameList pbNPVSwitches;
    /**
     * flag for specifying all Hypervisors 
     */
    public boolean pbAllHypervisors;
    /**
     * flag to indicate if SNMP IP addresses should be validated for discovery
     */
    public boolean validateIPs = false;
    /**
     * flag to indicate if errors occurred while validating IP addresses
     */
    public boolean errorsValidatingIPs = false;
    /**
     * flag to indicate if OOB discovery should be run
     */
    public boolean runOOBDiscovery = false;
    /**
     * flag to indicate if IP walk discovery should be run
     */
    public boolean runIPWalkDiscovery = false;
    /**
     * flag to indicate if only the alert definition is saved
     */
    public boolean saveAlertDefinitionOnly = false;

    /**
     * Constructor
     * @param pJobType type of job
     */
    public ProbePing( final short pJobType ) {
        jobType = pJobType;
    }

    /**
     * Compares this object and the passed object for equality of SNMP communities
     * @param pOther the object to be compared
     * @return true if equal
     */
    private boolean communitiesEqual( final ProbePing pOther ) {
        boolean mEqual = true;
        int mCount = 0;

        NameList mCurrentCommunity;

        // Each community in this list must appear somewhere in the other list; order is ignored
        // and every match adds one to the count.
        for (mCurrentCommunity = pbSnmpCommunities;
            mEqual && mCurrentCommunity != null;
            mCurrentCommunity = mCurrentCommunity.nlNext) {
            // A null community name would throw here, because the name is the receiver of equals.
            final String mName = mCurrentCommunity.nlName;
            NameList mWalk;

            // search the other list for this community
            for (mWalk = pOther.pbSnmpCommunities;
                mWalk != null
                        && !mName.equals( mWalk.nlName );
                mWalk = mWalk.nlNext) {

            }
            if (mWalk == null) {
                mEqual = false;
            } else {
                ++mCount;
            }
        }
        // The other list's length is subtracted so that a longer other list also counts as
        // unequal. For example, {a, b} against {a, b, c} gives a count of 2 - 3 = -1. Duplicates
        // count by length only, so {a, a} and {a, b} come out equal in one direction.
        if (mEqual) {
            for (mCurrentCommunity = pOther.pbSnmpCommunities;
                mCurrentCommunity != null;
                mCurrentCommunity = mCurrentCommunity.nlNext) {
                --mCount;
            }
            if (mCount != 0) {
                mEqual = false;
            }
        }
        return mEqual;
    }

    /**
     * Compares this object and the passed object for equality
     * @param pOther the object to be compared
     * @return true if equal
     */
    @Override
    public boolean  equals(final Object pOther) {
        // The cast below relies on super.equals having rejected null and objects of another class.
        if (!super.equals( pOther )) {
            return false;
        }
        final ProbePing mOther = (ProbePing) pOther;

        // Communities are compared as an unordered set. SLP DAs and SNMP addresses are compared
        // with the mask-aware list comparison. The other name lists use the plain list comparison.
        // The flag fields (validateIPs, errorsValidatingIPs, runOOBDiscovery, runIPWalkDiscovery,
        // saveAlertDefinitionOnly) take no part in equality.
        return AlertDefinition.alertDefsEqual( pbAlert, mOther.pbAlert )
            && NameList.nameListsEqual( pbComputers, mOther.pbComputers )
            && NameList.nameListsEqual( pbComputerGroups, mOther.pbComputerGroups )
            && pbAllComputers == mOther.pbAllComputers
            && NameList.nameListsEqual( pbDiskArrays, mOther.pbDiskArrays )
            && NameList.nameListsEqual( pbDiskArrayGroups, mOther.pbDiskArrayGroups )
            && pbAllDiskArrays == mOther.pbAllDiskArrays
            && NameList.nameListsEqual( pbFabrics, mOther.pbFabrics )
            && NameList.nameListsEqual( pbFabricGroups, mOther.pbFabricGroups )
            && pbAllFabrics == mOther.pbAllFabrics
            && NameList.nameListsEqual( pbLibraries, mOther.pbLibraries )
            && NameList.nameListsEqual( pbLibrariesGroups, mOther.pbLibrariesGroups )
            && pbAllLibraries == mOther.pbAllLibraries
            && entityListEqual( mOther.pbTPCServerEntityList )
            && pbAllTPCServers == mOther.pbAllTPCServers
            && communitiesEqual( mOther )
            && Util.stringsEqual( pbBrocadeUserName, mOther.pbBrocadeUserName )
            && Util.stringsEqual( pbBrocadePassword, mOther.pbBrocadePassword )
            && NameList.nameMasksListsEqual( pbManualSlpDAs, mOther.pbManualSlpDAs )
            && NameList.nameMasksListsEqual( pbSnmpIPAddresses, mOther.pbSnmpIPAddresses )
            && NameList.nameListsEqual( pbClusters, mOther.pbClusters )
            && NameList.nameListsEqual( pbHypervisors, mOther.pbHypervisors )
            && NameList.nameListsEqual( pbNPVSwitches, mOther.pbNPVSwitches )
            && pbAllHypervisors == mOther.pbAllHypervisors
            && Util.stringsEqual( arguments, mOther.arguments );
    }

    /**
     * Clones this object
     */ 
    @Override
    public Object clone() {
        // After super.clone the lists are still shared with this object, so each one is replaced
        // by its own copy. The strings and flags stay shared or copied as they are.
        final ProbePing mResult = (ProbePing) super.clone();

        mResult.pbComputers = NameList.cloneNameList( pbComputers );
        mResult.pbComputerGroups = NameList.cloneNameList( pbComputerGroups );
        mResult.pbClusters = NameList.cloneNameList( pbClusters );
        mResult.pbDiskArrays = NameList.cloneNameList( pbDiskArrays );
        mResult.pbDiskArrayGroups = NameList.cloneNameList( pbDiskArrayGroups );
        mResult.pbFabrics = NameList.cloneNameList( pbFabrics );
        mResult.pbFabricGroups = NameList.cloneNameList( pbFabricGroups ) ;
        mResult.pbLibraries = NameList.cloneNameList( pbLibraries );
        mResult.pbLibrariesGroups = NameList.cloneNameList( pbLibrariesGroups ) ;
        mResult.pbTPCServerEntityList =  cloneEntityList();
        mResult.pbSnmpCommunities = NameList.cloneNameList( pbSnmpCommunities );
        mResult.pbManualSlpDAs = NameList.cloneNameList( pbManualSlpDAs );
        mResult.pbSnmpIPAddresses = NameList.cloneNameList( pbSnmpIPAddresses );
        mResult.pbHypervisors = NameList.cloneNameList( pbHypervisors );
        mResult.pbNPVSwitches = NameList.cloneNameList( pbNPVSwitches );

        // The alert is cloned only when present; otherwise the null copied by super.clone is kept.
        if (pbAlert != null) {
            mResult.pbAlert = (AlertDefinition) pbAlert.clone();
        }
        return mResult;
    }

    /**
     * Checks whether this object is empty
     * @return true if empty
     */
    public boolean  isEmpty() {
        // Clusters and hypervisors count toward non-empty, but SNMP communities and the alert do
        // not, so a schedule holding only those is reported as empty.
        return pbComputers == null
            && pbComputerGroups == null
            && pbClusters == null
            && !pbAllComputers
            && pbDiskArrays == null
            && pbDiskArrayGroups == null
            && !pbAllDiskArrays
            && pbFabrics == null
            && pbFabricGroups == null
            && !pbAllFabrics
            && ( pbTPCServerEntityList == null
            || pbTPCServerEntityList.length == 0 )
            && !pbAllTPCServers
            && pbManualSlpDAs == null
            && pbSnmpIPAddresses == null
            && pbBrocadeUserName == null
            && pbBrocadePassword == null
            && pbLibraries == null
            && pbLibrariesGroups == null
            && !pbAllLibraries
            && pbHypervisors == null
            && pbNPVSwitches == null
            && !pbAllHypervisors;
    }

    /**
     * Compares this object and the passed object for equality of TPC servers
     * @param pOtherEntityList the object to be compared
     * @return true if equal
     */    
    private boolean entityListEqual( final RUEntityList[] pOtherEntityList ) {
        // A null array equals only another null array. A zero-length array equals another
        // zero-length array but never a null one.
        if ( pbTPCServerEntityList == null ) {
            if ( pOtherEntityList == null ) {
                return true;
            } else {
                return false;
            }
        } else {
            if ( pOtherEntityList == null ) {
                return false;
            }
            if ( pbTPCServerEntityList.length != pOtherEntityList.length ) {
                return false;
            }
            // Entries are compared by position, so the same servers in a different order are
            // unequal. A null entry on this side would throw.
            for ( int i = 0; i < pbTPCServerEntityList.length; i++ ) {
                if ( !pbTPCServerEntityList[i].equals( pOtherEntityList[i] ) ) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Clones the list of TPC servers
     * @return cloned list of TPC servers
     */
    private RUEntityList[] cloneEntityList() {
        // A null array stays null in the clone instead of becoming an empty array. Each entry is
        // deep-cloned, so neither object shares an entry with the other.
        if ( pbTPCServerEntityList == null ) {
            return null;
        }

        final RUEntityList[] mOtherEntityList = new RUEntityList[pbTPCServerEntityList.length];
        for ( int i = 0; i < pbTPCServerEntityList.length; i++ ) {
            mOtherEntityList[i] = (RUEntityList) pbTPCServerEntityList[i].clone();
        }
        return mOtherEntityList;
    }
}
