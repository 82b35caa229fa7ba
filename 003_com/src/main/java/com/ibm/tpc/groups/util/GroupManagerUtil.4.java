package com.ibm.tpc.groups.util;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.data.api.SRGElement;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBConstants.AppGroupResourceType;
import com.ibm.tpc.infrastructure.database.DBConstants.SRG_TYPE;
import com.ibm.tpc.monitor.eventcorrelator.PropagateStatus;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TGroup2Mask;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

/**
 * Utility class for resource group operations.
 */
public class GroupManagerUtil {
	private static final String className = GroupManagerUtil.class.getName();

	/**
	 * Logger to trace all Resource Group operations.
	 */
	private static ILogger traceLogger;

	private static boolean TRACE;

	/**
	 * Remove an array of elements (of all types) from the specified Group.
	 * 
	 * @param srgID - dbId for RG element, identifies the resource group
	 * @param elements - RG elements to be removed
	 * @param srgType - the type of the resource group identified by srgID
	 * @param results - list of SRGElements for which remove from group operation completed successfully
	 * @param includeElementsInResult - only for group based ELTs, indicates if the results should include elements
	 *           separately or one SRGElement with the group name
	 * @param invokedFromCLI - if this is set, group names in messages are given as namespace/ID
	 * @param requestMQTRefresh - if this is set, the group MQTs are refreshed after the removal
	 * @return true if the operation was successfully, false otherwise
	 * @throws TPCRemoteException if a remote error occurred
	 * @throws TPCServerException if the operation fails
	 * @throws MissingParameterException if the element value(s) is missing
	 * @throws InvalidParameterException if the element value(s) is invalid
	 */
	public static boolean removeElementFromGroup(int srgID, SRGElement[] elements, SRG_TYPE srgType, ArrayList<SRGElement> results, boolean includeElementsInResult, boolean invokedFromCLI, boolean requestMQTRefresh)
	throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {

		// Trace entry
		String methodName = "removeElementFromGroup";
		if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, String.valueOf(srgID) + ", elements, " + srgType + ", results, " + includeElementsInResult + ", " + invokedFromCLI);

		// Define return types
		boolean ret = false;

		DBConnection dbCon=null;
		// Check SRG Type
		boolean isAppGroup = false;
		boolean isDeptGroup = false;

		try {
			// Connect to database
			dbCon = ServiceUtils.getConnectionOrException();

			// Get DB accessor
			TGroup gAccessor = new TGroup(dbCon.getConnection());
			TGroup2Res g2rAccessor = new TGroup2Res(dbCon.getConnection());

			// Read group
			Group group = gAccessor.selectByID(srgID);
			// The group must exist and its flags must equal the requested SRG type. Otherwise
			// HWNDA0017E is raised with the ID, or with "namespace/ID" when called from the CLI.
			if (group == null || group.grpGroupID == 0 || group.grpFlags!=srgType.getTypeId()) {
				String invalidParam = new Integer(srgID).toString();
				if (invokedFromCLI) {
					invalidParam = getNameSpace(srgType) + "/" + srgID;
				}
				throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[]{invalidParam}));
			}

			isAppGroup = (TGroup.isApplicationGroup(group));
			isDeptGroup = (TGroup.isDepartmentGroup(group));

			SRG_TYPE elementsOfType = null;
			// RG Continer RG children removal
			if(elements.length>0&&(isDeptGroup||(isAppGroup&&elements[0].elementType==179))){
				elementsOfType=elements[0].elementGroupType;
			}
			SRGElement[] currentElements = getGroupElements(srgID, elementsOfType);
	
			// Check if specified elements are in group
			String groupName = group.getName();
			if (invokedFromCLI)
				groupName = getNameSpace(srgType) + "/" + srgID;

			HashMap<String,SRGElement> hmUniqueCache = new HashMap<String,SRGElement>();

			StringBuffer notFoundElements = new StringBuffer();
			for (SRGElement element : elements) {
				// Set Database ID
				if (element.dbId == -1) {
					if (isDeptGroup) {
						element.dbId = TGroup.createIDFromURI(element.elementKey, element.elementGroupType, dbCon.getConnection());
					} else {
						element.dbId = getAutoIdForEntityExternalKey(dbCon, element.elementType, element.elementKey);
					}
				}

				// Set ELT name if not specified
				if (element.elementName==null || element.elementName.length() < 1)
					element.elementName = getResourceName(dbCon, element.elementType, String.valueOf(element.dbId));
				
				// For group elements, check that the group exists
				if (element.elementType == 179) {
					Group srgElement = gAccessor.selectByID(element.dbId);
					if (srgElement == null || srgElement.grpGroupID == 0) {
						String invalidParam = element.elementName;
						if (invokedFromCLI) {
							invalidParam = getNameSpace(element.elementGroupType) + "/" + element.dbId;
						}
						throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[]{invalidParam}));
					}

					// Report the name of the group the element is removed from
					if (includeElementsInResult)
						element.elementName = group.getName();
				}

				boolean found = false;
				// Check if the element is in group
				for (SRGElement currElement: currentElements) {
					if (currElement.dbId == element.dbId
						&& currElement.elementType == element.elementType) {
						found = true;
						// Copy indicator value from current elements
						element.indicator = currElement.indicator;	
						break;
					}
				}
				// Keep track of elements that are not part of group
				if (!found) {
					if (invokedFromCLI && element.elementType == 179)
						notFoundElements.append(getNameSpace(element.elementGroupType)+"/"+element.dbId).append(", ");
					else
						notFoundElements.append(element.elementKey).append(", ");
				}
				// Key the element by type and ID so that duplicates are removed only once
				else{
					// The key "type,dbId" makes duplicates collapse, so each member is removed
					// once, and the last duplicate wins. For example, type 179 with ID 42 gives
					// the key "179,42".
					hmUniqueCache.put(element.elementType+","+element.dbId,element);
				}
			}

			SRGElement [] uniqueElements = hmUniqueCache.values().toArray(new SRGElement[0]);
			// Proceed with removal if there are elements to be removed
			if (uniqueElements.length > 0) {
				// Validate moving child elements up one level
				if(elementsOfType!= null){
					// Convert to Group2Res to use utility functions 
					List<Group2Res> removedChildList = new ArrayList<Group2Res>();
					for(SRGElement element : uniqueElements){
						Group2Res g2rList = new Group2Res();
						g2rList.groupName = element.elementName;
						g2rList.g2resResourceID = element.dbId;
						g2rList.g2resResourceType = 179;
						g2rList.g2resGroupResourceType = (short) element.elementGroupType.getTypeId();
						removedChildList.add(g2rList);
					}
					HashMap<Integer,Object[]> nameConflictElements = checkMoveChildrenUpOneLevel(gAccessor, g2rAccessor, group,
							new ArrayList<Group2Res>(), removedChildList);
					if(!nameConflictElements.isEmpty()){
						// One of the child groups can not be moved up one level, throw error message
						StringBuffer sb = new StringBuffer();
						for(int grpID : nameConflictElements.keySet()){
							if (invokedFromCLI) {
								sb.append(getNameSpace((SRG_TYPE)nameConflictElements.get(grpID)[0])+"/");
							}
							sb.append(grpID+", ");
						}
						// Each entry ends with ", ", so the last two characters are dropped. For
						// example, "12, 15, " becomes "12, 15". The map is non-empty here, so the
						// buffer is never shorter than two characters.
						String msgParm = sb.toString().substring(0, sb.length()-2);
						throw new TPCServerException(new TPCMessage("HWNDA0063W", new String[] {msgParm}));
					}
				}
				// Build the chain of elements to remove
				NameList removeList = null;
				NameList currElem = null;
				for (SRGElement element : uniqueElements) {
					NameList tmp = new NameList();
					tmp.nlID = element.dbId;
					// For indicator 5, the element type is remapped through AppGroupResourceType
					// before it is written to the removal chain. SERVER maps to 95, STORAGE_VOLUME
					// to 266 and EXPORT to 267. Any other type keeps its value, and
					// element.elementType itself is changed, so the changed value also shows up in
					// results.
					if (element.indicator == 5) {
						AppGroupResourceType resourcesType = AppGroupResourceType.getType(element.elementType);
						switch (resourcesType) {
						case SERVER:
							element.elementType = 95;
							break;
						case STORAGE_VOLUME:
							element.elementType = 266;
							break;
						case EXPORT:
							element.elementType = 267;
							break;
						}
					}
					tmp.nlInfo = element.elementType;
					if (removeList == null){
						removeList = tmp;
						currElem = tmp;
					}
					else {
						currElem.nlNext = tmp;
						currElem = tmp;
					}
				}
				
				//call Group2res function to remove element from chain
				// removeList contains all the elements which have to be removed from Group2Res
				g2rAccessor.addRemoveResources(srgID, (short) 179, null, removeList, false,-1);

				// Commit
				dbCon.commit();

				// Status propagation is requested only after the commit, so it sees the new
				// membership.
				PropagateStatus propagateStatus = PropagateStatus.shareInstance();		
				propagateStatus.addPropagatedStatusRequest(-1, -1);

				// Refresh the MQTs
				if (requestMQTRefresh) {
					IMQTRefresherService mqtService = MQTRefresher.getInstance();
					mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupVolumes);
					mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupFilesystems);
				}

				// Add to list of removed elements for output
				if (results != null) {
					for (SRGElement uniqueElement : uniqueElements ) {
						results.add(uniqueElement);
					}
				}
			}
			// If there are elements that are not part of the group throw an exception
			if (notFoundElements.length() > 0) {
				notFoundElements.setLength(notFoundElements.length()-2);
				if(TRACE) {
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "The following elements are not members of the " + groupName + " Group:" + notFoundElements.toString() + ".");
				}
				throw new TPCServerException(new TPCMessage("HWNDA0011I", new String[]{groupName, notFoundElements.toString()}));
			}
			
			// Set return value
			ret = true;
		}
		catch (SQLException e) {
			if(TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E",null), e);
		}
		catch (GeneralException e) {
			if(TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			// GeneralException is handed to convertException. If that does not throw, the method
			// returns false.
			convertException(e);
		}
		finally {
			try{
				if (dbCon!=null) dbCon.close();
			} catch (SQLException ignore) {}
			if(TRACE)traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
		}
		return ret;
	}

	/**
	 * Ensure the child elements do not have duplicate names at top level or immediate parent level
	 * when moving up one level.
	 * Parents are already obtained and passed in, not recalculated within this function.
	 *
	 * @param gAccessor Group Database access instance
	 * @param g2rAccessor Group2Res Database access instance
	 * @param group The group that has been selected for removal
	 * @param groupParentList parents to check names against - list of Group2Res objects
	 * @param groupChildList children to check names for - list of Group2Res objects with fields
	 *                   groupName (of the child), g2resResourceID and g2resGroupResourceType
	 * @return HashMap, <Integer> containing resources ID for all conflict and object array with resource type & name.
	 *
	 */
	private static HashMap<Integer, Object[]> checkMoveChildrenUpOneLevel(TGroup gAccessor, TGroup2Res g2rAccessor,
			Group group, List<Group2Res> groupParentList, List<Group2Res> groupChildList) throws GeneralException {

		// Trace entry
		final String methodName = "checkMoveChildrenUpOneLevel"; 
		if(TRACE)TraceLogger.entry(className, methodName, "gAccessor + g2rAccessor + group + groupParentList + groupChildList");

		// Define return type
		HashMap<Integer, Object[]> nameConflictElements = new HashMap<Integer, Object[]>();
		try {
			// Find name conflicts if immediate parents are known
			for (Group2Res parentGroup2Res : groupParentList) {
				// Every child is checked against every parent. A conflict is keyed by the child's
				// resource ID, so a child that clashes in several parents appears only once.
				for (Group2Res childGroup2Res : groupChildList) {
					boolean nameExists = gAccessor.nameExistsInGroup(childGroup2Res.groupName,
							childGroup2Res.g2resResourceID,
							SRG_TYPE.getType(childGroup2Res.g2resGroupResourceType),
							parentGroup2Res.g2resGroupID);
					if (nameExists) {
						// Add in the type and names
						Object[] typeAndName = {SRG_TYPE.getType(childGroup2Res.g2resGroupResourceType), childGroup2Res.groupName};
						nameConflictElements.put(childGroup2Res.g2resResourceID, typeAndName);
					}
				}
			}
			// Find name conflicts if moving to top level
			if (groupParentList.isEmpty()) {
				for (Group2Res childGroup2Res : groupChildList) {
					List<Group2Res> immediateParentListOfChild =
						g2rAccessor.getImmediateParentGroupsOfType(childGroup2Res.g2resResourceID,
								SRG_TYPE.getType(childGroup2Res.g2resGroupResourceType));  // check parents of the child of matching rg type only
					// Move only if its immediate parent is the group being removed
					if (immediateParentListOfChild.size()==1
							&& immediateParentListOfChild.get(0).g2resGroupID==group.grpGroupID
							&& immediateParentListOfChild.get(0).g2resGroupResourceType==group.grpFlags) {
						// Check for a name conflict at top level
						boolean nameExists = gAccessor.nameExistsAtTopLevel(childGroup2Res.groupName,
								childGroup2Res.g2resResourceID,
								SRG_TYPE.getType(childGroup2Res.g2resGroupResourceType));
						if (nameExists) {
							// Add in the type and name
							Object[] typeAndName = {SRG_TYPE.getType(childGroup2Res.g2resGroupResourceType), childGroup2Res.groupName};
							nameConflictElements.put(childGroup2Res.g2resResourceID, typeAndName);
						}
					}
				}
			}
		}
		catch (Exception e) {
			if(TRACE)TraceLogger.exception(className, methodName, e);
		}
		finally {
			if(TRACE)TraceLogger.exit(className, methodName);
		}
		return nameConflictElements;
	}

	/**
	 * This method calls the {@link #deleteGroup(int, SRG_TYPE, boolean, boolean, DBConnection)} method for
	 * each input group ID and captures its result. Each TPCResult is set with the result code of the
	 * single group deletion. A database error aborts the whole operation.
	 *
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 */
	public static TPCResult[] deleteGroups(List<Integer> groupIds, SRG_TYPE srgType, boolean deleteChildren)
	throws TPCRemoteException, TPCServerException {

		// Trace entry
		final String methodName = "deleteGroups";
		if(TRACE)traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// There is one result per input ID in the same order. An entry stays null only if a
		// database error aborts the loop before reaching it.
		TPCResult[] results = new TPCResult[groupIds.size()];
		try {
			TPCResult tpcResult;
			// Delete groups by each entry in the group ID list
			for (int i = 0; i < groupIds.size(); i++) {
				Integer groupId = groupIds.get(i);

				try {
					// Delete group
					deleteGroup(groupId, srgType, deleteChildren, false, null);
					tpcResult = new TPCResult(0);
					results[i] = tpcResult;

				} catch (TPCServerException e) {
					TPCMessage tpcMessage = e.getTPCMessage();

					// Check if this a Database exception
					if (tpcMessage!=null && tpcMessage.getMsgId().equals("HWNDA0005E")) {
						// Throwing again the exception that some thing's wrong with database
						if(TRACE) {
							traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
							traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
						}
						throw e;
					} else {
						// Mark this group as failed
						tpcResult = new TPCResult(3);
						// Set generated message
						tpcResult.setTPCMessage(tpcMessage);
						results[i] = tpcResult;
					}
				} catch (InvalidParameterException ipe) {
					TPCMessage tpcMessage = ipe.getTPCMessage();

					// Mark this group as invalid
					tpcResult = new TPCResult(1);
					// Set generated message
					tpcResult.setTPCMessage(tpcMessage);
					results[i] = tpcResult;

					// If group doesn't exist, we want to avoid changing the return code
					if (tpcMessage!=null && tpcMessage.getMsgId().equals("HWNDA0017E")) {
						String[] inserts = tpcMessage.getMsgInserts();
						if (inserts!=null
								&& inserts.length==1
								&& inserts[0]!=null
								&& groupId.toString().equals(inserts[0])) {
							tpcResult = new TPCResult(0);
							results[i] = tpcResult;
						}
					}
				}
			}
		} finally {
			if(TRACE)traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return results;
	}

	/**
	 * Method to delete group. All the elements are removed from the group and later its deleted.
	 * 
	 * @param groupID Group ID to delete the group
	 * @param srgType type of the group
	 * @param deleteChildren indicates whether to delete child groups
	 * @param invokedFromCLI - for user defined groups, if this is true, it returns the group
	           namespace otherwise, it returns the group name
	 * @param conn DB connection, null if this class has to open a new connection
	 * @return true if group deletion is successfully removed else false
	 * @throws TPCRemoteException when error have encountered in getting group and group element details
	 * @throws TPCServerException when database transaction failed during group element update
	 * @throws MissingParameterException if a parameter is missing
	 */
	public static boolean deleteGroup(int groupID, SRG_TYPE srgType, boolean deleteChildren, boolean invokedFromCLI, DBConnection conn)
	throws TPCRemoteException, TPCServerException, MissingParameterException {
		return deleteGroup(groupID, srgType, deleteChildren, invokedFromCLI, conn, true);
	}

	/**
	 * Method to delete group. All the elements are removed from the group and later its deleted.
	 * 
	 * @param groupID Group ID to delete the group
	 * @param srgType type of the group
	 * @param deleteChildren indicates whether to delete child groups
	 * @param invokedFromCLI - for user defined groups, if this is true, it returns the group
	           namespace otherwise, it returns the group name
	 * @param conn DB connection, null if this class has to open a new connection
	 * @param topLevel true for the group the deletion was requested for, false for recursively deleted children
	 * @return true if group deletion is successfully removed else false
	 * @throws TPCRemoteException when error have encountered in getting group and group element details
	 * @throws TPCServerException when database transaction failed during group element update
	 * @throws MissingParameterException if a parameter is missing
	 */
	public static boolean deleteGroup(int groupID, SRG_TYPE srgType, boolean deleteChildren, boolean invokedFromCLI, DBConnection conn, boolean topLevel)
	throws TPCRemoteException, TPCServerException, MissingParameterException {
		// Trace entry
		String methodName = "deleteGroup";
		if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, Integer.toString(groupID)+", "+srgType+", "+deleteChildren+", "+invokedFromCLI+", "+topLevel);

		// Define return
		boolean ret = false;
		String groupName=null;

		// DB connections
		DBConnection dbCon = null;
		// Initialize dependencies
		HashMap<Integer, Object[]> notRemovedIDs = new HashMap<Integer, Object[]>();
		Vector<SRGElement> appGroupElements = new Vector<SRGElement>();
		Vector<SRGElement> deptGroupElements = new Vector<SRGElement>();

		try {
			// Connect to database if necessary
			if (conn!=null) {
				dbCon = conn;
			}
			else {
				// Connect to database
				dbCon = ServiceUtils.getConnectionOrException();
			}

			// Get DB accessor
			TGroup gAccessor = new TGroup(dbCon.getConnection());
			TGroup2Res g2rAccessor = new TGroup2Res(dbCon.getConnection());

			// Read group
			Group group = gAccessor.selectByID(groupID);
			// A missing group or a type mismatch is an error only for the group the caller named.
			// Recursively deleted children may already be gone.
			if (group == null || group.grpGroupID == 0 || group.grpFlags!=srgType.getTypeId()) {
				if (topLevel) {
					String invalidParam = new Integer(groupID).toString();
					if (invokedFromCLI) {
						invalidParam = getNameSpace(srgType) + "/" + groupID;
					}
					throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[]{invalidParam}));
				} else {
					// Valid group is no longer there, but no error should be thrown
					return true;
				}
			}
			List<Group2Res> immediateParentList = g2rAccessor.getImmediateParentGroups(groupID, srgType); // Get parent of matching rg type only
			List<Group2Res> immediateChildList = g2rAccessor.getImmediateChildGroups(groupID);

			/*
			 * Check whether the child groups can be moved up to the immediate parents
			 * without name conflicts
			 */
			if(!deleteChildren) {
				// Check for name conflicts when moving children up one level
				HashMap<Integer, Object[]> nameConflictElements = checkMoveChildrenUpOneLevel(gAccessor, g2rAccessor, group,
						immediateParentList, immediateChildList);
				if (!nameConflictElements.isEmpty()) {
					// One of the child groups could not be moved up one level, throw error message
					StringBuffer sb = new StringBuffer();
					for(int grpID : nameConflictElements.keySet()){
						if (invokedFromCLI) {
							sb.append(getNameSpace((SRG_TYPE)nameConflictElements.get(grpID)[0])+"/");
							sb.append(grpID+", ");
						} else {
							sb.append((String)nameConflictElements.get(grpID)[1]+", ");
						}
					}
					String msgParm = sb.toString().substring(0, sb.length()-2);
					throw new TPCServerException(new TPCMessage("HWNDA0061W", new String[] {msgParm}));
				}
				// For all current child groups of the group get all elements
				for (Group2Res childGroup2Res : immediateChildList) {
					// Segregate Application and Department Groups to pass to addGroupElement separately
					// Otherwise we'd have to determine the srg type (which comes from the element passed to addToGroup).
					SRGElement srgElement = new SRGElement();
					srgElement.dbId = childGroup2Res.g2resResourceID;
					srgElement.elementType = childGroup2Res.g2resResourceType;
					srgElement.elementGroupType = SRG_TYPE.getType(childGroup2Res.g2resGroupResourceType);
					if (srgElement.elementGroupType == DBConstants.SRG_TYPE.USER_DEFINED_GROUP) {
						appGroupElements.add(srgElement);
					} else {
						deptGroupElements.add(srgElement);
					}
				}
			}

			/*
			 * If child groups are to be deleted too, recursively delete those child
			 * groups that have no parents other than groups being deleted
			 */
			if (deleteChildren && topLevel && !immediateChildList.isEmpty()) {
				// Get all child groups, they are candidates for removal
				HashMap<Integer, Object[]> groupsToBeDeletedWithType = new HashMap<Integer, Object[]>();
				HashMap<Integer, HashSet<Integer>> groupsToBeDeletedWithParents = new HashMap<Integer, HashSet<Integer>>();
				getGroupToParentsMap(gAccessor, g2rAccessor, immediateChildList,
						groupsToBeDeletedWithType, groupsToBeDeletedWithParents);
				for (int childGroupID : groupsToBeDeletedWithType.keySet()) {
					// Analyze parents
					for (int parentID : groupsToBeDeletedWithParents.get(childGroupID)) {
						// A child is kept when any immediate parent lies outside the deletion:
						// either not among the candidates at all, or a candidate already put in
						// notRemovedIDs. The check depends on the key order of the HashMap, so a
						// kept parent is only noticed if it was examined before this child.
						if ( parentID != groupID  // not part of the group in deletion
								&& (!groupsToBeDeletedWithType.containsKey(parentID) || notRemovedIDs.containsKey(parentID)) ) {
							/*
							 * if an external parent exists it means either:
							 *
							 *  1. parentID not in groupsToBeDeletedWithType
							 *         There is an immediate parent which is not being deleted
							 *
							 *  2. parentID IS in notRemovedIDs 
							 *  	  There is an immediate parent which is kept
							 *
							 */
							notRemovedIDs.put(childGroupID,groupsToBeDeletedWithType.get(childGroupID));
							break;
						}
					}
					// Try to remove group if no other external parents exist
					if (!notRemovedIDs.containsKey(childGroupID)) {
						// Children are deleted recursively on the same connection with topLevel
						// false, so a child that has already gone returns true instead of raising
						// HWNDA0017E. Passing true for deleteChildren with topLevel false skips
						// the candidate scan in the nested call.
						deleteGroup(childGroupID, (SRG_TYPE)groupsToBeDeletedWithType.get(childGroupID)[0], true, invokedFromCLI, dbCon, false);
					}
				}
			}

			// Delete masks
			if (TGroup.isApplicationGroup(group)) {
				TGroup2Mask g2mAccessor = new TGroup2Mask(dbCon.getConnection());
				g2mAccessor.deleteMasksByGID(groupID, false);
			}

			// Delete resource relationships for this group if any
			g2rAccessor.deleteResource4Group(groupID);

			// Delete group
			gAccessor.deleteById(groupID);

			// Commit
			dbCon.commit();

			// Move the child groups up to the immediate parents
			if (!deleteChildren) {
				for(Group2Res parentGroup2Res : immediateParentList){
					if (!appGroupElements.isEmpty()) {
						SRGElement[] srgElements = new SRGElement[appGroupElements.size()];
						addElementToGroup(parentGroup2Res.g2resGroupID, appGroupElements.toArray(srgElements), SRG_TYPE.getType(parentGroup2Res.g2resGroupResourceType), null, false, invokedFromCLI, true, false);
					}
					if (!deptGroupElements.isEmpty()) {
						SRGElement[] srgElements = new SRGElement[deptGroupElements.size()];
						addElementToGroup(parentGroup2Res.g2resGroupID, deptGroupElements.toArray(srgElements), SRG_TYPE.getType(parentGroup2Res.g2resGroupResourceType), null, false, invokedFromCLI, true, false);
					}
				}
			}

			PropagateStatus propagateStatus = PropagateStatus.shareInstance();		
			propagateStatus.addPropagatedStatusRequest(-1, -1);

			// Refresh the MQTs 
			IMQTRefresherService mqtService = MQTRefresher.getInstance();
			mqtService.requestMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupVolumes);
			mqtService.requestMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupFilesystems);

			/*
			 * Group was processed, but not all managed child groups were deleted.
			 * Indicate to the caller that certain child groups where not deleted
			 * due to external parents.
			 */
			if (topLevel && !notRemovedIDs.isEmpty()) {
				StringBuffer sb = new StringBuffer();
				for(int grpID : notRemovedIDs.keySet()){
					if (invokedFromCLI) {
						sb.append(getNameSpace((SRG_TYPE)notRemovedIDs.get(grpID)[0])+"/");
						sb.append(grpID+", ");
					} else {
						sb.append((String)notRemovedIDs.get(grpID)[1]+", ");
					}
				}
				String msgParm = sb.toString().substring(0, sb.length()-2);
				throw new TPCServerException(new TPCMessage("HWNDA0060W", new String[] {msgParm}));
			}
			// Set return
			ret = true;
		} catch (SQLException e) {
			if(TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
		} catch (GeneralException e) {
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
		} finally {
			try {
				if (dbCon != null) {
					dbCon.close();
				}
			} catch (SQLException ignore) {}
		}
		if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return ret;
	}

}
