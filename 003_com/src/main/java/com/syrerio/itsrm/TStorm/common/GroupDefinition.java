package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;

/***************************************************************************
 * A class that specifies the data associated with a group
 * definition.
 *
 * See superclass for inherited base fields.
 **/
public class GroupDefinition
    extends CreateHeader
{
    /**
     * Changing this value makes previously serialized group definitions unreadable.
     */
    static final long serialVersionUID = 2108988898453666146L;


    /***********************************************************************
     * The list of group members.
     *
     * Can be null if handling a Reserved group.
     **/
    public NameList members;

    /***********************************************************************
     * The list of names to be used to filter the membership list when
     * getting a report.  Only members with names that match the masks
     * are included in the report (based upon the group type).
     *
     * Can be null if handling a Reserved group, or if no filtering is
     * take place.
     **/
    public NameList maskList;

    /***********************************************************************
     * The list of DB2 table space groups to which this group is related.
     * This field is not valid in data returned by the requestor,
     * i.e. it is only valid in requests to the server/scheduler.
     *
     * Can be null if not dealing with a DB2 table space group.
     **/
    public NameList DbTableSpaceGroups;

    /***********************************************************************
     * The list of DB2 table space groups to which this group is related
     * for reporting purpose.
     * That is to say that when this group is away from a ts group of this
     * list , it breaks the link between group and the given ts group for
     * the report.
     * This field is not valid in data returned by the requestor,
     * i.e. it is only valid in requests to the server/scheduler.
     *
     * Can be null if not dealing with a SqlServer filegroup.
     **/
    public NameList DbTsReportingGroups;

    /***********************************************************************
     * The group type.
     * This field is not valid in data returned by the requestor,
     * i.e. it is only valid in requests to the server.
     **/
    public short groupType;

    /***********************************************************************
     * Whether to retrieve the member list from the server/scheduler.
     * This field is not valid in data returned by the requestor,
     * i.e. it is only valid in requests to the server/scheduler.
     *
     * This field defaulted to <code>true</code> and thus retrieves the member
     * list; set to <code>false</code> when retrieve of the member list is
     * unnecessary (server/scheduler)
     **/
    public boolean forRetrieve = true;


    /***********************************************************************
     * Determines whether or not two group definitions are equivalent.
     *
     * @param    pOther    the other group definition object
     *
     * @return   true if the objects are equivalent; otherwise false
     **/
    public boolean equals(Object pOther)
    {
        // A null or non-GroupDefinition argument is answered with false before the cast.
        if (!(pOther instanceof GroupDefinition)) return false;
        GroupDefinition other = (GroupDefinition) pOther;
        if (!super.equals(other)) return false;

        // Members are compared as name lists, the remaining lists as mask lists.
        boolean equal = NameList.nameListsEqual(members, other.members);
        // Each later list is compared only while everything so far matched, so the first
        // difference ends the comparison.
        if (equal)
        {
            // Mask lists and the table space lists use the mask comparison; only members uses the
            // plain name comparison.
            equal = NameList.nameMasksListsEqual(maskList, other.maskList);
            if (equal)
            {
                equal = NameList.nameMasksListsEqual(DbTableSpaceGroups,
                                                     other.DbTableSpaceGroups);
            }
            if (equal)
            {
                equal = NameList.nameMasksListsEqual(DbTsReportingGroups,
                                                     other.DbTsReportingGroups);
            }
        }
        return equal;
    }


    /***********************************************************************
     * Returns a copy of this group definition
     *
     * @return    the cloned object
     **/
    public Object clone()
    {
        // super.clone() leaves the four lists shared with the original, so each is replaced with
        // its own copy; groupType and forRetrieve are primitives and already copied.
        GroupDefinition result = (GroupDefinition) super.clone();
        result.members = NameList.cloneNameList(members);
        result.maskList = NameList.cloneNameList(maskList);
        result.DbTableSpaceGroups = NameList.cloneNameList(DbTableSpaceGroups);
        result.DbTsReportingGroups = NameList.cloneNameList(DbTsReportingGroups);
        return result;
    }


    /***********************************************************************
     * Determines whether or not the name and creator of the group are
     * the ones used for the default groups.
     *
     * @param    pCreator      the name of the creator of the group
     * @param    pGroupName    the true (not true-display) name of the group
     *
     * @return   true if it is one of the default groups; otherwise false
     **/
    public static boolean isDefaultGroup(String pCreator, String pGroupName)
    {
        // All three parts must hold: creator exactly "TPCUser", and a name that starts with
        // "SQL_NAME_DEFAULT" and ends with "GROUP". A null creator or name gives false.
        return ("TPCUser".equals(pCreator) &&
                ((pGroupName != null) &&
                 pGroupName.startsWith("SQL_NAME_DEFAULT") &&
                 pGroupName.endsWith("GROUP")));
    }

    /***********************************************************************
     * Determines whether or not this is one of the default groups.
     *
     * @return   true if the group is a default group; otherwise false
     **/
    public boolean isDefaultGroup()
    {
        // Uses the true name rather than the display name, as the static form expects.
        return isDefaultGroup(creator, getTrueName());
    }

}
