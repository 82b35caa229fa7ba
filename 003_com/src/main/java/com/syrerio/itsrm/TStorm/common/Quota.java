package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * Class for job types using quotas
 * 
 * 
 */

public class Quota extends ScheduleHeader {
    /**
     * Class version ID for serialization
     */
    static final long serialVersionUID = -2833782588345799027L;
    /**
     * storage manager type
     */
    public short qType;
    /**
     * flag indicating the type of quota to be used,
     * user quota or filesystem quota 
     */
    public boolean qUserQuota;
    /**
     * list of filesystems specified for the job
     */
    public NameList qFilesystems;
    /**
     * list of filesystem groups specified for the job
     */
    public NameList qFSGroups;
    /**
     * list of computers specified for the job
     */
    public NameList qComputers;
    /**
     * list of computer groups specified for the job 
     */
    public NameList qComputerGroups;
    /**
     * flag indicating if quotas to be applied to all resources within the scope
     */
    public boolean qAllResources;
    /**
     * list of users for whom the quota is applied
     */
    public NameList qUsers;
    /**
     * list of user groups for whom the quota is applied
     */
    public NameList qUserGroups;
    /**
     * flag indicating if quota to be applied to all users
     */
    public boolean qAllUsers;
    /**
     * profile that is applied for the job
     */
    public NameList qProfile;
    /**
     * target alert
     */
    public AlertDefinition qAlert;
    /**
     * proxy filer ID
     */
    public int qFilerID;
    /**
     * file space limit
     */
    public long qSpaceLimit;

    /**
     * Constructor
     * @param pJobType type of job using quotas
     */
    public Quota( final short pJobType ) {
        super();
        jobType = pJobType;
        // A filer ID of -1 marks that no proxy filer has been set; a newly built Quota starts with
        // this value.
        qFilerID = -1;
    }

    /**
     * Compares this object and the passed object
     * @param pOther the object to be compared
     * @return true if equal
     */
    @Override
    public boolean equals( final Object pOther ) {
        if ( !super.equals( pOther ) ) {
            return false;
        }
         final Quota mOther = (Quota) pOther;

        // The profile is compared by ID only; a null qProfile equals only a null one. qType,
        // qUserQuota, qFilerID and qSpaceLimit take no part in equality.
        return NameList.nameListsEqual( qFilesystems, mOther.qFilesystems )
            && NameList.nameListsEqual( qFSGroups, mOther.qFSGroups )
            && NameList.nameListsEqual( qComputers, mOther.qComputers )
            && NameList.nameListsEqual( qComputerGroups, mOther.qComputerGroups )
            && qAllResources == mOther.qAllResources
            && NameList.nameListsEqual( qUsers, mOther.qUsers )
            && NameList.nameListsEqual( qUserGroups, mOther.qUserGroups )
            && qAllUsers == mOther.qAllUsers
            && (qProfile == null ? mOther.qProfile == null
                : mOther.qProfile != null && qProfile.nlID == mOther.qProfile.nlID)
            && AlertDefinition.alertDefsEqual( qAlert, mOther.qAlert );
    }

    /**
     * Clones this object
     * @return a copy of this object
     */
    @Override
    public Object clone() {
        final Quota mResult = (Quota) super.clone();

        mResult.qFilesystems = NameList.cloneNameList( qFilesystems );
        mResult.qFSGroups = NameList.cloneNameList( qFSGroups );
        mResult.qComputers = NameList.cloneNameList( qComputers );
        mResult.qComputerGroups = NameList.cloneNameList( qComputerGroups );
        mResult.qUsers = NameList.cloneNameList( qUsers );
        mResult.qUserGroups = NameList.cloneNameList( qUserGroups );
        if ( qProfile != null ) {
            mResult.qProfile = (NameList) qProfile.clone();
        }
        if ( qAlert != null ) {
            mResult.qAlert = (AlertDefinition) qAlert.clone();
        }
        return mResult;
    }

    /**
     * Checks whether no resources are defined
     * @return true if no resources are defined
     */
    public boolean  noResourcesDefined() {
        // A quota counts as having resources if it lists any filesystems, filesystem groups,
        // computers or computer groups, or if qAllResources is set.
        return qFilesystems == null
            && qFSGroups == null
            && qComputers == null
            && qComputerGroups == null
            && !qAllResources;
    }

    /**
     * Checks whether no users are defined
     * @return true if no users are defined
     */
    public boolean  noUsersDefined() {
        return qUsers == null
            && qUserGroups == null
            && !qAllUsers;
    }

    /**
     * Checks whether the object is empty
     * @return true if the object is empty
     */
    public boolean  isEmpty() {
        // A quota needs both resources and users; missing either one makes it empty.
        return noResourcesDefined() || noUsersDefined();
    }
}
