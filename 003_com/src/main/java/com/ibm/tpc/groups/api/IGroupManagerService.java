/*
 * Declares the remote contract for managing application and department groups: creating, updating
 * and deleting them, changing their member elements singly or through batches of operations,
 * maintaining group resource filters, and querying members and hierarchy. Application and
 * department groups get parallel method sets, and several department calls have separate FromCLI
 * variants that return GroupResult or TPCResult. Most methods declare TPCRemoteException and
 * TPCServerException, and those taking caller input also declare the missing and invalid parameter
 * exceptions.
 */
package com.ibm.tpc.groups.api;

import com.ibm.tpc.common.api.IManagerService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.groups.Group;
import com.ibm.tpc.groups.util.GroupResourcesFilter;
import com.ibm.tpc.groups.util.GroupResult;

import java.util.List;

/**
 * Implementations must also satisfy every method inherited from IManagerService, so this type can
 * be handled wherever a manager service is expected.
 */
public interface IGroupManagerService extends IManagerService {

    /**
     * Interface fields are implicitly public static final, so this single string is shared by
     * every implementation and caller.
     */
    public static final String SERVICE_NAME = "GroupManagerService";

    public int createApplicationGroup(com.ibm.tpc.groups.Group group, int user) throws TPCRemoteException, TPCServerException,
            MissingParameterException, InvalidParameterException;

    /**
     * Declares only the remote and server exceptions, unlike deleteApplicationGroupFromCLI, which
     * also declares the parameter exceptions and returns one GroupResult for one id rather than an
     * array.
     */
    public TPCResult[] deleteApplicationGroups(List<Integer> ids, boolean force) throws TPCRemoteException, TPCServerException;

    public GroupResult deleteApplicationGroupFromCLI(int id, boolean force) throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.TPCServerException,
            com.ibm.tpc.common.api.MissingParameterException, com.ibm.tpc.common.api.InvalidParameterException;

    public void createGroupFilter(GroupResourcesFilter filter) throws TPCRemoteException, TPCServerException,
            MissingParameterException, InvalidParameterException;

    /**
     * Both the current and the replacement filter are passed, so an implementation receives the
     * old filter alongside the new one.
     */
    public void updateGroupFilter(GroupResourcesFilter oldFilter, GroupResourcesFilter newFilter) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException;

    public void removeGroupFilter(GroupResourcesFilter filter) throws TPCRemoteException, TPCServerException,
            MissingParameterException, InvalidParameterException;

    public boolean updateApplicationGroup(Group group) throws TPCRemoteException, TPCServerException, MissingParameterException,
            InvalidParameterException;

    public boolean updateDepartmentGroup(Group group) throws TPCRemoteException, TPCServerException, MissingParameterException,
            InvalidParameterException;

    /**
     * Add and remove take the same group id and SRGElement array shape, so one element array can
     * be passed to either call.
     */
    public boolean addElementToApplicationGroup(int groupID, com.ibm.tpc.data.api.SRGElement[] elements) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException;

    public boolean removeElementFromApplicationGroup(int groupID, com.ibm.tpc.data.api.SRGElement[] elements) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException;

    /**
     * A whole array of operations yields a single TPCResult, unlike the batch deletes, which
     * return an array of results; the boolean flag is passed through with the batch.
     */
    public TPCResult modifyApplicationGroups(com.ibm.tpc.data.api.ModifyAppGroupOperation[] opers, boolean skipDiscoveryRunningCheck) throws TPCRemoteException, TPCServerException,
            MissingParameterException, InvalidParameterException;

    public int createDepartmentGroup(com.ibm.tpc.groups.Group group, int user) throws TPCRemoteException, TPCServerException,
            MissingParameterException, InvalidParameterException;

    /**
     * Takes no arguments and declares no parameter exceptions, only the remote and server ones.
     */
    public com.ibm.tpc.data.api.SRG[] getAllDepartmentGroups() throws TPCRemoteException, TPCServerException;

    public TPCResult[] deleteDepartmentGroups(List<Integer> ids, boolean force) throws TPCRemoteException, TPCServerException;

    public GroupResult deleteDepartmentGroupFromCLI(int id, boolean force) throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.TPCServerException,
            com.ibm.tpc.common.api.MissingParameterException, com.ibm.tpc.common.api.InvalidParameterException;

    public boolean addElementToDepartmentGroup(int groupID, com.ibm.tpc.data.api.SRGElement[] elements) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException;

    public boolean removeElementFromDepartmentGroup(int groupID, com.ibm.tpc.data.api.SRGElement[] elements)
            throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;

    /**
     * Same arguments as addElementToDepartmentGroup, but reports through a GroupResult instead of
     * a boolean.
     */
    public GroupResult addElementToDepartmentGroupFromCLI(int groupID, com.ibm.tpc.data.api.SRGElement[] elements) throws com.ibm.tpc.common.api.TPCRemoteException,
            com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.MissingParameterException, com.ibm.tpc.common.api.InvalidParameterException;
    
    public GroupResult removeElementFromDepartmentGroupFromCLI(int groupID, com.ibm.tpc.data.api.SRGElement[] elements)
    throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.TPCServerException,
    com.ibm.tpc.common.api.MissingParameterException, com.ibm.tpc.common.api.InvalidParameterException;

    public TPCResult modifyDepartmentGroups(com.ibm.tpc.data.api.ModifyDeptGroupOperation[] opers, boolean skipDiscoveryRunningCheck) throws TPCRemoteException, TPCServerException,
            MissingParameterException, InvalidParameterException;

    /**
     * Matches modifyDepartmentGroups in arguments and result type.
     */
    public TPCResult modifyDepartmentGroupsFromCLI(com.ibm.tpc.data.api.ModifyDeptGroupOperation[] opers, boolean skipDiscoveryRunningCheck) throws com.ibm.tpc.common.api.TPCRemoteException,
            com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.MissingParameterException, com.ibm.tpc.common.api.InvalidParameterException;

    public com.ibm.tpc.data.api.SRGElement[] getDepartmentGroupElements(int elementId) throws TPCRemoteException,
            TPCServerException, InvalidParameterException;

    /**
     * Elements of the returned array are raw HashMap, so keys and values come back typed as Object
     * and callers must cast them.
     */
    public java.util.HashMap[] getGroupMemberAttributes(com.ibm.tpc.data.api.SRGElement[] elements,
            java.lang.String[] memberAttributes) throws TPCRemoteException, TPCServerException, InvalidParameterException,
            MissingParameterException;

    /**
     * Declares TPCServerException alone, so callers need not handle TPCRemoteException here.
     */
    public boolean checkGroupLevels(int groupId, int parentGroupId) throws TPCServerException;

    /**
     * Takes the same group and parent id pair as checkGroupLevels and declares the same single
     * exception.
     */
    public boolean checkNameConflictAtSameLevel(int groupId, int parentGroupId) throws TPCServerException;
}
