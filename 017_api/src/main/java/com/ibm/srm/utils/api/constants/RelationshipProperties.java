/*
 * String keys naming related IDs on a relationship: back-end and virtualizer storage systems, and
 * parent and child groups.
 */
package com.ibm.srm.utils.api.constants;

public interface RelationshipProperties {

    public static final String BACK_END_STORAGE_SYSTEM_ID      = "back_end_stor_sys";
    public static final String VIRTUALIZER_STORAGE_SYSTEM_ID   = "virtualizer_stor_sys";
    public static final String PARENT_GROUP_ID          = "parent_group_id";
    public static final String CHILD_GROUP_ID           = "child_group_id";
}
