/*
 * Manages application (user-defined) and department groups: it creates, updates, deletes and fills
 * them, keeps each group's filter masks, and updates application groups when device events arrive.
 * Most public operations either hand off to GroupManagerUtil with the matching SRG_TYPE, or open a
 * DBConnection, check the target group through TGroup or TGroup2Mask, and close the connection in
 * a finally block before returning or handing off. SQLException and GeneralException from the
 * repository mostly become TPCServerException with message HWNDA0005E. startup builds the static
 * message-bus factory and subscribes this object for EntityEvent messages, which is how onMessage
 * gets called; shutdown closes that factory. The run state reported by getStatus lives in one
 * static Status object.
 */
package com.ibm.tpc.groups.api.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.data.api.ModifyAppGroupOperation;
import com.ibm.tpc.data.api.ModifyDeptGroupOperation;
import com.ibm.tpc.data.api.SRG;
import com.ibm.tpc.data.api.SRGElement;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.groups.Group;
import com.ibm.tpc.groups.api.IGroupManagerService;
import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.ibm.tpc.groups.util.GroupResourcesFilter;
import com.ibm.tpc.groups.util.GroupResult;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBConstants.SRG_TYPE;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVolumeTable;
import com.ibm.tpc.monitor.eventcorrelator.data.DeviceStateChangeEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.EntityEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NewDeviceEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.PropertyChangeEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TGroup2Mask;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

/**
 * Serves both as a service whose lifecycle runs through IService (startup, shutdown, getStatus)
 * and as the JMS MessageListener for EntityEvent messages. All of its fields are static, so every
 * instance shares the logger, the factory, the subscriber and the status.
 */
public class GroupManagerImpl implements IService, IGroupManagerService, MessageListener{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Passed as the class argument of every trace record written by the traced methods below.
	 */
	static final String className = GroupManagerImpl.class.getName();
	protected static ILogger traceLogger = null;
	public static final String TRACE_NAME = "san.logger.trace.GroupManagerTraceLogger";
	
	private static boolean TRACE = false;    // Trace logging on/off
	/**
	 * The single run-status holder returned by getStatus. startup and shutdown change its run
	 * status, and because it is static every instance reports the same state.
	 */
	private static Status dStatus = new Status(5, 6);
	/**
	 * Set by startup and closed by shutdown. It stays null until startup runs, and a later startup
	 * call replaces both the factory and the subscriber.
	 */
	private static Factory cFactory = null;  // message bus factory
	private static javax.jms.TopicSubscriber cEntityEventSubscriber = null;
	
	static {
		// TRACE is switched on only when a trace logger is found and reports that it is logging.
		// Every trace call below is guarded by TRACE, so a null traceLogger is never dereferenced.
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		if (traceLogger != null) TRACE = traceLogger.isLogging();
	}
	
	/**
	 * Creates a user-defined group, optionally nested under a department or under another
	 * user-defined group, and returns the ID that TGroup.createGroup produces. The name must be
	 * present and unused in the relevant scope before the row is written.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public int createApplicationGroup(Group appGroup, int parentGroupId)
			throws TPCRemoteException, TPCServerException,
			MissingParameterException, InvalidParameterException {

		String methodName = "createApplicationGroup";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{"parentGroupId=" + parentGroupId});
		
		int groupId = -1;
		String groupName = null;
		String groupDescription = null;
		String groupCreator = null;
		String sUDP1 = null;
		String sUDP2 = null;
		String sUDP3 = null;
		String groupLabel = null;
		String subtypeLabel = null;
		short icon = 0;
		DBConnection dbCon = null;
		
		try
		{
			// All attributes are read from the Group before any database work. A null appGroup
			// therefore fails here with an uncaught exception before any connection is opened.
			groupName = appGroup.getName();
			groupCreator = appGroup.getCreator();
			groupDescription = appGroup.getDescription();
			sUDP1 = appGroup.getUserProvidedAttribute1();
			sUDP2 = appGroup.getUserProvidedAttribute2();
			sUDP3 = appGroup.getUserProvidedAttribute3();
			groupLabel = appGroup.getType();
			subtypeLabel = appGroup.getSubType();
			icon = appGroup.getIcon();
			
			// Only the name's presence is checked at this point. checkParameterValidity runs after
			// the existence lookup, so a duplicate name is reported before any other attribute
			// error.
			GroupManagerUtil.checkMandatoryParam(groupName, "NAME", 1, methodName);
			
			// This one connection serves the parent lookup, the name checks, the ID allocation and
			// the insert. The finally block closes it.
			dbCon = ServiceUtils.getConnectionOrException();
			TGroup gAccessor = new TGroup(dbCon.getConnection());
			
			int existingGroupId = -1;
			com.syrerio.itsrm.common.Group parentGroup;
			boolean isDeptParentGroup = false; 
			// A parentGroupId of zero or below means no parent, and the name is then checked
			// across all user-defined groups. For example, parentGroupId 0 skips the parent lookup
			// and goes straight to createIDFromURI.
			if (parentGroupId > 0) 
			{
				parentGroup = gAccessor.selectByID(parentGroupId);
				// The parent must exist, have a non-zero ID, and map through SRG_TYPE.getType to
				// DEPARTMENT or USER_DEFINED_GROUP. Anything else, such as a missing row, raises
				// InvalidParameterException with code 2 and the parent ID as the message argument.
				if (parentGroup == null || parentGroup.grpGroupID == 0 || (DBConstants.SRG_TYPE.getType(parentGroup.grpFlags) != DBConstants.SRG_TYPE.DEPARTMENT && 
						DBConstants.SRG_TYPE.getType(parentGroup.grpFlags) != DBConstants.SRG_TYPE.USER_DEFINED_GROUP)) 
					throw new InvalidParameterException(2, new TPCMessage("HWNDA0017E", new String[]{String.valueOf(parentGroupId)})); 
				else if (TGroup.isDepartmentGroup(parentGroup)) {
					// Both branches look for a user-defined child with the same name under this
					// parent. Only the department branch sets isDeptParentGroup, which drives the
					// global check below and the parent type used when linking.
					existingGroupId = gAccessor.getChildGroupIDInParentGroup(groupName, DBConstants.SRG_TYPE.USER_DEFINED_GROUP, parentGroupId);
					isDeptParentGroup = true;
				} else
					existingGroupId = gAccessor.getChildGroupIDInParentGroup(groupName, SRG_TYPE.USER_DEFINED_GROUP, parentGroupId);
				
				// Under a user-defined parent only siblings count, so the same name may exist
				// elsewhere. Under a department parent, a match anywhere among user-defined groups
				// also blocks creation.
				if (existingGroupId <= 0 && isDeptParentGroup)        // if child group ID in the parent group "dept group" does not exist, then check global-wide.
					existingGroupId = TGroup.createIDFromURI(groupName, DBConstants.SRG_TYPE.USER_DEFINED_GROUP, dbCon.getConnection());
			}
			else
				existingGroupId = TGroup.createIDFromURI(groupName, DBConstants.SRG_TYPE.USER_DEFINED_GROUP, dbCon.getConnection());

			// Any positive ID means the name is taken. Zero or negative results from the lookups
			// are treated as free.
			if (existingGroupId > 0) throw new InvalidParameterException(1, new TPCMessage("HWNDA0064E", null));

			GroupManagerUtil.checkParameterValidity(groupName, groupDescription, sUDP1, sUDP2, sUDP3, groupLabel, subtypeLabel);

			com.syrerio.itsrm.common.Group grp = new  com.syrerio.itsrm.common.Group();
			// The new group ID is drawn from RepositoryAccess.getIdentifier on the same connection
			// before the row is built.
			grp.grpGroupID = RepositoryAccess.getIdentifier(1, 1, dbCon.getConnection());	
			grp.grpType = 179;
			grp.grpCreator = groupCreator; 
			// A null or empty creator falls back to GroupManagerUtil.getUserID, so an empty string
			// is never stored as the creator.
			if ((grp.grpCreator == null || grp.grpCreator.isEmpty())) grp.grpCreator = GroupManagerUtil.getUserID(); 
			grp.setGrpName(groupName);
			grp.setGrpDescription(groupDescription);
			grp.grpUserAttrib1 = sUDP1;
			grp.grpUserAttrib2 = sUDP2;
			grp.grpUserAttrib3 = sUDP3;
			// grpFlags carries the group's type. The parent and validation checks elsewhere in
			// this class read that same field back, through SRG_TYPE.getType or by direct
			// comparison.
			grp.grpFlags = SRG_TYPE.USER_DEFINED_GROUP.getTypeId();
			grp.grpLabel = groupLabel;
			grp.grpSubLabel = subtypeLabel;
			grp.grpIcon = icon;
			groupId = gAccessor.createGroup(grp);
			// The group row is committed before it is linked to any parent. If the later
			// addElementToGroup call throws, the committed group stays in place without that link.
			dbCon.commit();
			
			// add this group to its parent as an element
			if (groupId > -1){
				if (parentGroupId > 0){
					SRGElement elements[] = new SRGElement[1];
					SRGElement srgElement = new SRGElement();
					srgElement.dbId = groupId;
					srgElement.elementKey = new Integer(groupId).toString();
					srgElement.elementName = groupName;
					srgElement.elementType = 179;
					srgElement.elementGroupType = SRG_TYPE.USER_DEFINED_GROUP;
					elements[0] = srgElement;
					
					// The parent's type decides how addElementToGroup treats the parent: as
					// DEPARTMENT for a department parent, and as USER_DEFINED_GROUP otherwise.
					if (isDeptParentGroup)
						GroupManagerUtil.addElementToGroup(parentGroupId, elements, DBConstants.SRG_TYPE.DEPARTMENT, null, false, false, false, false); 
					else 
						GroupManagerUtil.addElementToGroup(parentGroupId, elements, DBConstants.SRG_TYPE.USER_DEFINED_GROUP, null, false, false, false, false); 
				}
			}
		}
		catch (SQLException e){
			// Both kinds of repository failure are logged when tracing is on and rethrown as
			// TPCServerException with the cause attached. The InvalidParameterException thrown
			// above is not caught here and reaches the caller unchanged.
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);			
		}
		catch (GeneralException e)
		{
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);			
		}
		finally {
			// Runs on every path, including the exception paths. A failure while closing is
			// ignored, so it cannot replace the method's own result or exception.
			try { if (dbCon!=null) dbCon.close(); } catch (SQLException ignore){}
		}
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, groupId);
		return groupId;
	}

	/**
	 * Deletes every listed user-defined group through GroupManagerUtil.deleteGroups and returns
	 * the TPCResult array it builds. deleteChildren is passed through unchanged.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public TPCResult[] deleteApplicationGroups(List<Integer> appGroupIds, boolean deleteChildren)
			throws TPCRemoteException, TPCServerException {
		return GroupManagerUtil.deleteGroups(appGroupIds, SRG_TYPE.USER_DEFINED_GROUP, deleteChildren);
	}

	/**
	 * Return a GroupResult object. Deletes the Application group with the given
	 * ID.
	 * 
	 * @param appGroupId
	 *            IN parameter. Application Group ID
	 * @param deleteChildren
	 *            IN parameter. If set to true, then all children of the given
	 *            group will be deleted.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public GroupResult deleteApplicationGroupFromCLI(int appGroupId, boolean deleteChildren)
			throws TPCRemoteException, TPCServerException,
			MissingParameterException, InvalidParameterException {
		// The result carries the group's name, read during validation, together with the success
		// flag from the delete.
		GroupResult gResult = new GroupResult();
		DBConnection dbCon = null;
		try
		{
			dbCon = ServiceUtils.getConnectionOrException();
			TGroup gAccessor = new TGroup(dbCon.getConnection());

			// Make sure the group is an Application group
			com.syrerio.itsrm.common.Group group = gAccessor.selectByID(appGroupId);
			// Unlike the create path, this type check compares grpFlags for exact equality with
			// the user-defined type ID instead of mapping it through SRG_TYPE.getType. A missing
			// or mismatched group is reported as the namespace followed by a slash and the ID; for
			// example, ID 42 ends in "/42".
			if (group == null || group.grpGroupID == 0 || group.grpFlags != SRG_TYPE.USER_DEFINED_GROUP.getTypeId())
				throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[]{
						new String(GroupManagerUtil.getNameSpace(SRG_TYPE.USER_DEFINED_GROUP) + "/" + appGroupId)}));
			// The name is captured here, before deletion, so the returned result can still name
			// the group after it is gone.
			gResult.name = group.getName();
		}
		catch (SQLException e)
		{
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
		}
		catch (GeneralException e) {GroupManagerUtil.convertException(e);}
		finally
		{
			try { if (dbCon!=null) dbCon.close(); } catch (SQLException ignore){}
		}
		// The delete runs only after the validation connection has been closed, so the check and
		// the delete do not share that connection.
		gResult.isSuccess =  GroupManagerUtil.deleteGroup(appGroupId, SRG_TYPE.USER_DEFINED_GROUP, deleteChildren, true, null);
		return gResult;
	}

	/**
	 * Create filter to be applied to group
	 */

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public void createGroupFilter(GroupResourcesFilter filter)
			throws TPCRemoteException, TPCServerException,
			MissingParameterException, InvalidParameterException {

		// Adds one mask to a group's filter list, after rejecting any mask already present for
		// that group.
		String methodName = "createGroupFilter";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		DBConnection dbCon = null;
		try {
			dbCon = ServiceUtils.getConnectionOrException();
			TGroup2Mask g2mAccessor = new TGroup2Mask(dbCon.getConnection());
			
			//verify that filter does not already exists
			NameList existingFilterMasks = g2mAccessor.retrieveMasksByGID(filter.getGroupID());
			// The stored masks come back as a NameList linked through nlNext, and a null list
			// means no duplicate. The scan compares trimmed names, so " abc " and "abc" count as
			// the same mask, while case still matters.
			boolean hasDuplicate = false;
			while (existingFilterMasks != null) {
				if (existingFilterMasks.nlName.trim().equals(filter.getMask().trim())) {
					hasDuplicate = true;
					break;
				}
				existingFilterMasks = existingFilterMasks.nlNext;
			}
			// A duplicate raises InvalidParameterException HWNDA0054E, naming the mask exactly as
			// the caller gave it, untrimmed.
			if (hasDuplicate) {
				throw new InvalidParameterException(1, new TPCMessage("HWNDA0054E", new String[]{filter.getMask()}));
			}
			
			// The mask and its mask type are wrapped in a single-entry NameList.
			// handleInsertDelete receives it as the insert list, with no delete list.
			NameList insertList = new NameList(0,0,filter.getMaskType(),filter.getMask(), null);
			g2mAccessor.handleInsertDelete(filter.getGroupID(), insertList, null, true);
		}
		catch (SQLException e){
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);			
		}
		catch (GeneralException e)
		{
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);			
		}
		finally {
			try { if (dbCon!=null) dbCon.close(); } catch (SQLException ignore){}
		}
			
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

	}

	/**
	 * update group filter
	 */

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public void updateGroupFilter(
			GroupResourcesFilter oldFilter,
			GroupResourcesFilter newFilter)
			throws TPCRemoteException, TPCServerException,
			MissingParameterException, InvalidParameterException {

		// Replaces oldFilter's mask with newFilter's in one handleInsertDelete call that receives
		// both an insert list and a delete list.
		String methodName = "updateGroupFilter";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		DBConnection dbCon = null;
		try {
			dbCon = ServiceUtils.getConnectionOrException();
			TGroup2Mask g2mAccessor = new TGroup2Mask(dbCon.getConnection());
			//verify that filter does not already exists
			NameList existingFilterMasks = g2mAccessor.retrieveMasksByGID(newFilter.getGroupID());
			// The duplicate scan runs against newFilter's group and mask. An update that keeps the
			// same mask, for example "abc" to "abc", therefore matches the stored entry and is
			// rejected with HWNDA0054E.
			boolean hasDuplicate = false;
			while (existingFilterMasks != null) {
				if (existingFilterMasks.nlName.trim().equals(newFilter.getMask().trim())) {
					hasDuplicate = true;
					break;
				}
				existingFilterMasks = existingFilterMasks.nlNext;
			}
			if (hasDuplicate) {
				throw new InvalidParameterException(1, new TPCMessage("HWNDA0054E", new String[]{newFilter.getMask()}));
			}
			
			NameList insertList = new NameList(0,0,newFilter.getMaskType(),newFilter.getMask(), null);
			NameList deleteList = new NameList(0,0,oldFilter.getMaskType(),oldFilter.getMask(), null);
			// The write is keyed by oldFilter's group ID. newFilter's group ID is used only for
			// the duplicate scan above.
			g2mAccessor.handleInsertDelete(oldFilter.getGroupID(), insertList, deleteList, true);

		}
		catch (SQLException e){
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);			
		}
		catch (GeneralException e)
		{
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);			
		}
		finally {
			try { if (dbCon!=null) dbCon.close(); } catch (SQLException ignore){}
		}
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

	}

	/**
	 * remove group filter
	 */

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public void removeGroupFilter(
			GroupResourcesFilter filter)
			throws TPCRemoteException, TPCServerException,
			MissingParameterException, InvalidParameterException {

		// Removes a mask only when a trimmed match exists among the group's stored masks.
		// Otherwise it raises InvalidParameterException HWNDA0003E, naming the mask as given.
		String methodName = "removeGroupFilter";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		DBConnection dbCon = null;
		try {
			dbCon = ServiceUtils.getConnectionOrException();
			TGroup2Mask g2mAccessor = new TGroup2Mask(dbCon.getConnection());
			//verify that filter exists
			NameList existingFilterMasks = g2mAccessor.retrieveMasksByGID(filter.getGroupID());
			boolean filterExists = false;
			while (existingFilterMasks != null) {
				if (existingFilterMasks.nlName.trim().equals(filter.getMask().trim())) {
					filterExists = true;
					break;
				}
				existingFilterMasks = existingFilterMasks.nlNext;
			}
			if (!filterExists) {
				throw new InvalidParameterException(1, new TPCMessage("HWNDA0003E", new String[]{filter.getMask()}));
			}
			
			// The delete list is built from the caller's mask as given, not from the stored entry
			// that matched. For example, a stored " abc " found through trimming is passed to
			// handleInsertDelete as "abc".
			NameList removeList = new NameList(0,0,filter.getMaskType(),filter.getMask(), null);
			g2mAccessor.handleInsertDelete(filter.getGroupID(), null, removeList, true);

		}
		catch (SQLException e){
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);			
		}
		catch (GeneralException e)
		{
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);			
		}
		finally {
			try { if (dbCon!=null) dbCon.close(); } catch (SQLException ignore){}
		}
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

	}

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public boolean updateApplicationGroup(Group appGroup)
			throws TPCRemoteException, TPCServerException,
			MissingParameterException, InvalidParameterException {
		
		// Traced wrapper only. GroupManagerUtil.updateGroup does the work with the user-defined
		// type, and its boolean result is returned as is.
		String methodName = "updateApplicationGroup";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		boolean ret = GroupManagerUtil.updateGroup(appGroup, SRG_TYPE.USER_DEFINED_GROUP);
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return ret;
	}

	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public boolean updateDepartmentGroup(Group depGroup)
			throws TPCRemoteException, TPCServerException,
			MissingParameterException, InvalidParameterException {

		// Same wrapper as updateApplicationGroup, but with the DEPARTMENT type.
		String methodName = "updateDepartmentGroup";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		boolean ret = GroupManagerUtil.updateGroup(depGroup, SRG_TYPE.DEPARTMENT);
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return ret;
	}

	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public boolean addElementToApplicationGroup(int appGroupId, SRGElement[] elements)
			throws TPCRemoteException, TPCServerException,
			MissingParameterException, InvalidParameterException {
		// Uses the four-argument addElementToGroup overload. The CLI variants pass an extra true,
		// and the create methods use the eight-argument form.
		return GroupManagerUtil.addElementToGroup(appGroupId, elements, SRG_TYPE.USER_DEFINED_GROUP, null);
	}

	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public boolean removeElementFromApplicationGroup(int appGroupId, SRGElement[] elements)
			throws TPCRemoteException, TPCServerException,
			MissingParameterException, InvalidParameterException {
		// Mirrors addElementToApplicationGroup with the matching removeElementFromGroup overload.
		return GroupManagerUtil.removeElementFromGroup(appGroupId, elements, SRG_TYPE.USER_DEFINED_GROUP, null);
	}

	/**
	 * Return a TPCResult object. Allows creation and deletion of multiple
	 * Application Groups in a single call.
	 * 
	 * @param includeElementsInResult
	 *            IN parameter. If set to true, then the id of the created
	 *            group(s) will be returned within this TPCResult which is
	 *            wrapped in a GroupResult object. NOTE: This does not do
	 *            anything with regards to deleteChildren.
	 * 
	 *            If set to false, then no group information will be returned as
	 *            part of this method's return.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public TPCResult modifyApplicationGroups(ModifyAppGroupOperation[] elements, boolean includeElementsInResult)
			throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
		// Application and department batch operations share GroupManagerUtil.modifyGroups. The
		// final false here is the argument the CLI variant sets to true.
		return GroupManagerUtil.modifyGroups(elements, includeElementsInResult, false);
	}

	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public int createDepartmentGroup(Group deptGroup, int parentGroupId)
			throws TPCRemoteException, TPCServerException,
			MissingParameterException, InvalidParameterException {
		
		// Same flow as createApplicationGroup, with department rules. A parent, if given, must
		// itself be a department, and the name is checked either among department children of that
		// parent or globally among departments, never both.
		String methodName = "createDepartmentGroup";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{"parentGroupId=" + parentGroupId});
		
		int groupId = -1;
		String groupName = null;
		String groupDescription = null;
		String groupCreator = null;
		String sUDP1 = null;
		String sUDP2 = null;
		String sUDP3 = null;
		String groupLabel = null;
		String subtypeLabel = null;
		short icon = 0;
		DBConnection dbCon = null;
		
		try
		{
			groupName = deptGroup.getName();
			groupCreator = deptGroup.getCreator();
			groupDescription = deptGroup.getDescription();
			sUDP1 = deptGroup.getUserProvidedAttribute1();
			sUDP2 = deptGroup.getUserProvidedAttribute2();
			sUDP3 = deptGroup.getUserProvidedAttribute3();
			groupLabel = deptGroup.getType();
			subtypeLabel = deptGroup.getSubType();
			icon = deptGroup.getIcon();
			
			GroupManagerUtil.checkMandatoryParam(groupName, "NAME", 1, methodName);
			
			dbCon = ServiceUtils.getConnectionOrException();
			TGroup gAccessor = new TGroup(dbCon.getConnection());
			
			int existingGroupId = -1;
			com.syrerio.itsrm.common.Group parentGroup;
			if (parentGroupId > 0) 
			{
				parentGroup = gAccessor.selectByID(parentGroupId);
				// A user-defined group is not accepted as the parent here, whereas
				// createApplicationGroup accepts either kind of parent.
				if (parentGroup == null || parentGroup.grpGroupID == 0 || DBConstants.SRG_TYPE.getType(parentGroup.grpFlags) != DBConstants.SRG_TYPE.DEPARTMENT) 
					throw new InvalidParameterException(2, new TPCMessage("HWNDA0017E", new String[]{String.valueOf(parentGroupId)})); 
				else 
					existingGroupId = gAccessor.getChildGroupIDInParentGroup(groupName, DBConstants.SRG_TYPE.DEPARTMENT, parentGroupId);
			}
			else
				existingGroupId = TGroup.createIDFromURI(groupName, DBConstants.SRG_TYPE.DEPARTMENT, dbCon.getConnection());

			// A taken name raises HWNDA0065E, a different code from the HWNDA0064E used for
			// application groups.
			if (existingGroupId > 0) throw new InvalidParameterException(1, new TPCMessage("HWNDA0065E", null));

			GroupManagerUtil.checkParameterValidity(groupName, groupDescription, sUDP1, sUDP2, sUDP3, groupLabel, subtypeLabel);

			com.syrerio.itsrm.common.Group grp = new  com.syrerio.itsrm.common.Group();
			grp.grpGroupID = RepositoryAccess.getIdentifier(1, 1, dbCon.getConnection());	
			grp.grpType = 179;
			grp.grpCreator = groupCreator; 
			if ((grp.grpCreator == null || grp.grpCreator.isEmpty())) grp.grpCreator = GroupManagerUtil.getUserID(); 
			grp.setGrpName(groupName);
			grp.setGrpDescription(groupDescription);
			grp.grpUserAttrib1 = sUDP1;
			grp.grpUserAttrib2 = sUDP2;
			grp.grpUserAttrib3 = sUDP3;
			// The flags mark the row as DEPARTMENT, while grpType holds the same fixed value that
			// application groups use.
			grp.grpFlags = SRG_TYPE.DEPARTMENT.getTypeId();
			grp.grpLabel = groupLabel;
			grp.grpSubLabel = subtypeLabel;
			grp.grpIcon = icon;
			groupId = gAccessor.createGroup(grp);
			// As in createApplicationGroup, the commit comes before linking to the parent, so a
			// failed link leaves the committed department unattached.
			dbCon.commit();
			
			// add this group to its parent as an element
			if (groupId > -1){
				if (parentGroupId > 0){
					SRGElement elements[] = new SRGElement[1];
					SRGElement srgElement = new SRGElement();
					srgElement.dbId = groupId;
					srgElement.elementKey = new Integer(groupId).toString();
					srgElement.elementName = groupName;
					srgElement.elementType = 179;
					srgElement.elementGroupType = SRG_TYPE.DEPARTMENT;
					elements[0] = srgElement;
					// The new department is added with DEPARTMENT as both its own group type and
					// the parent's type.
					GroupManagerUtil.addElementToGroup(parentGroupId, elements, DBConstants.SRG_TYPE.DEPARTMENT, null, false, false, false, false); 
				}
			}
		}
		catch (SQLException e){
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);			
		}
		catch (GeneralException e){
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);			
		}
		finally {
			try { if (dbCon!=null) dbCon.close(); } catch (SQLException ignore){}
		}
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, groupId);
		return groupId;
	}

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public boolean addElementToDepartmentGroup(int deptGroupId, SRGElement[] elements) 
			throws TPCRemoteException, TPCServerException,	MissingParameterException, InvalidParameterException{
		// Department counterpart of addElementToApplicationGroup, using the same four-argument
		// overload.
		return GroupManagerUtil.addElementToGroup(deptGroupId, elements, SRG_TYPE.DEPARTMENT, null);
	}

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public boolean removeElementFromDepartmentGroup(int deptGroupId, SRGElement[] elements)
			throws TPCRemoteException, TPCServerException,
			MissingParameterException, InvalidParameterException {
		return GroupManagerUtil.removeElementFromGroup(deptGroupId, elements, SRG_TYPE.DEPARTMENT, null);
	}

	/**
	 * Return a TPCResult object. Allows creation and deletion of multiple
	 * Department Groups in a single call.
	 * 
	 * @param includeElementsInResult
	 *            IN parameter. If set to true, then the id of the created department group
	 *            will be returned within this TPCResult which is
	 *            wrapped in a GroupResult object. NOTE: This does not do
	 *            anything with regards to deleteChildren.
	 * 
	 *            If set to false, then no group information will be returned as
	 *            part of this method's return.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public TPCResult modifyDepartmentGroups(ModifyDeptGroupOperation[] elements, boolean includeElementsInResult)
			throws TPCRemoteException, TPCServerException,
			MissingParameterException, InvalidParameterException {
		// Shares modifyGroups with the application batch operation. The final false selects the
		// non-CLI behaviour.
		return GroupManagerUtil.modifyGroups(elements, includeElementsInResult, false);
	}

	/**
	 * Return a TPCResult object. Allows creation and deletion of multiple
	 * Department Groups in a single call.
	 * 
	 * @param includeElementsInResult
	 *            IN parameter. If set to true, then the id of the created department group
	 *            will be returned within this TPCResult which is
	 *            wrapped in a GroupResult object. NOTE: This does not do
	 *            anything with regards to deleteChildren.
	 * 
	 *            If set to false, then no group information will be returned as
	 *            part of this method's return.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public TPCResult modifyDepartmentGroupsFromCLI(ModifyDeptGroupOperation[] elements, boolean includeElementsInResult)
			throws TPCRemoteException, TPCServerException,
			MissingParameterException, InvalidParameterException {
		// Identical to modifyDepartmentGroups, except that true is passed as modifyGroups' third
		// argument.
		return GroupManagerUtil.modifyGroups(elements, includeElementsInResult, true);
	}
	
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public SRGElement[] getDepartmentGroupElements(int deptGroupId) 
			throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
		// Checks that the ID names a department, then returns its department children followed by
		// its user-defined children.
		DBConnection dbCon = null;
		try{
			dbCon = ServiceUtils.getConnectionOrException();
			TGroup gAccessor = new TGroup(dbCon.getConnection());
			
			// Make sure the group is a Department
			com.syrerio.itsrm.common.Group group = gAccessor.selectByID(deptGroupId);
			// Exact flag equality is required, as in the CLI delete, so a row whose flags only map
			// to DEPARTMENT through getType would not pass.
			if (group == null || group.grpGroupID == 0 || group.grpFlags != DBConstants.SRG_TYPE.DEPARTMENT.getTypeId()) 
				throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[]{new String(GroupManagerUtil.getNameSpace(DBConstants.SRG_TYPE.DEPARTMENT) + "/" + deptGroupId)})); 
		}
		catch (SQLException e)
		{
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
		}
		catch (GeneralException e) {GroupManagerUtil.convertException(e);}
		finally
		{
			try { if (dbCon!=null) dbCon.close(); } catch (SQLException ignore){}
		}

		// Get both dept and app group elements in the given group
		SRGElement[] depts = GroupManagerUtil.getGroupElements(deptGroupId, DBConstants.SRG_TYPE.DEPARTMENT); 
		SRGElement[] apps = GroupManagerUtil.getGroupElements(deptGroupId, DBConstants.SRG_TYPE.USER_DEFINED_GROUP); 
		
		// Return both app and dept in a SRGElement array 
		int length = depts.length + apps.length;
		// Departments fill the front of the array and user-defined groups follow. For example, 2
		// departments and 3 application groups give length 5, with departments at indexes 0-1 and
		// application groups at 2-4; an empty lookup simply adds nothing.
		SRGElement[] allElements = new SRGElement[length];
		System.arraycopy(depts, 0, allElements, 0, depts.length);
		System.arraycopy(apps, 0, allElements, depts.length, apps.length);
		return allElements;	
	}
	
	public SRG[] getAllDepartmentGroups() 
			throws TPCRemoteException, TPCServerException {
		// Returns every department group found by GroupManagerUtil.getAllSRGByType.
		return GroupManagerUtil.getAllSRGByType(SRG_TYPE.DEPARTMENT);
	}
	
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public TPCResult[] deleteDepartmentGroups(List<Integer> deptGroupIds, boolean deleteChildren)
			throws TPCRemoteException, TPCServerException {
		// Department counterpart of deleteApplicationGroups, with deleteChildren passed through
		// unchanged.
		return GroupManagerUtil.deleteGroups(deptGroupIds, SRG_TYPE.DEPARTMENT, deleteChildren);
	}
	
	/**
	 * Return a GroupResult object. Deletes the Department Group with the given
	 * ID.
	 * 
	 * @param deptGroupId
	 *            IN parameter. Department Group ID
	 * @param deleteChildren
	 *            IN parameter. If set to true, then all children of the given
	 *            group will be deleted.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public GroupResult deleteDepartmentGroupFromCLI(int deptGroupId, boolean deleteChildren)
			throws TPCRemoteException, TPCServerException,
			MissingParameterException, InvalidParameterException {
		// Mirrors deleteApplicationGroupFromCLI for departments: an exact DEPARTMENT flag check,
		// the name captured, then deleteGroup called after the connection is closed.
		GroupResult gResult = new GroupResult();
		DBConnection dbCon = null;
		try
		{
			dbCon = ServiceUtils.getConnectionOrException();
			TGroup gAccessor = new TGroup(dbCon.getConnection());

			// Make sure the group is a Department group
			com.syrerio.itsrm.common.Group group = gAccessor.selectByID(deptGroupId);
			if (group == null || group.grpGroupID == 0 || group.grpFlags != DBConstants.SRG_TYPE.DEPARTMENT.getTypeId()) 
				throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[]{
						new String(GroupManagerUtil.getNameSpace(DBConstants.SRG_TYPE.DEPARTMENT) + "/" + deptGroupId)})); 
			gResult.name = group.getName();
		}
		catch (SQLException e)
		{
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
		}
		catch (GeneralException e){GroupManagerUtil.convertException(e);}
		finally
		{
			try { if (dbCon!=null) dbCon.close(); } catch (SQLException ignore){}
		}

		gResult.isSuccess = GroupManagerUtil.deleteGroup(deptGroupId, DBConstants.SRG_TYPE.DEPARTMENT, deleteChildren, true, null);
		return gResult;
	}
	
	/**
	 * Return a GroupResult object. Adds the given target elements into a DEPARTMENT group.
	 * 
	 * @param deptGroupId
	 *            IN parameter. Target Group ID which is Department Group ID
	 * @param elements
	 *            IN parameter. The target element to be added
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public GroupResult addElementToDepartmentGroupFromCLI(int deptGroupId, SRGElement[] elements) 
			throws TPCRemoteException, TPCServerException,	MissingParameterException, InvalidParameterException{
		// Checks the department and records its name, then adds the elements through the
		// five-argument overload with true. The result pairs that name with the success flag.
		GroupResult gResult = new GroupResult();
		DBConnection dbCon = null;
		try
		{
			dbCon = ServiceUtils.getConnectionOrException();
			TGroup gAccessor = new TGroup(dbCon.getConnection());
			// Make sure the group is a Department group
			com.syrerio.itsrm.common.Group group = gAccessor.selectByID(deptGroupId);
			if (group == null || group.grpGroupID == 0 || group.grpFlags != DBConstants.SRG_TYPE.DEPARTMENT.getTypeId()) 
				throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[]{
						new String(GroupManagerUtil.getNameSpace(DBConstants.SRG_TYPE.DEPARTMENT) + "/" + deptGroupId)})); 
			gResult.name = group.getName();
		}
		catch (SQLException e)
		{
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
		}
		catch (GeneralException e){GroupManagerUtil.convertException(e);}
		finally
		{
			try { if (dbCon!=null) dbCon.close(); } catch (SQLException ignore){}
		}
		
		gResult.isSuccess = GroupManagerUtil.addElementToGroup(deptGroupId, elements, SRG_TYPE.DEPARTMENT, null, true);
		return gResult;
	}
	
	/**
	 * Return a GroupResult object. Removes the given target element from a DEPARTMENT group.
	 * 
	 * @param deptGroupId
	 *            IN parameter. Target Group ID which is Department Group ID
	 * @param elements
	 *            IN parameter. The target element to be removed
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public GroupResult removeElementFromDepartmentGroupFromCLI(int deptGroupId, SRGElement[] elements) 
			throws TPCRemoteException, TPCServerException,	MissingParameterException, InvalidParameterException{
		// Counterpart of addElementToDepartmentGroupFromCLI for removal, using the five-argument
		// removeElementFromGroup overload with true.
		GroupResult gResult = new GroupResult();
		DBConnection dbCon = null;
		try
		{
			dbCon = ServiceUtils.getConnectionOrException();
			TGroup gAccessor = new TGroup(dbCon.getConnection());
			// Make sure the group is a Department group
			com.syrerio.itsrm.common.Group group = gAccessor.selectByID(deptGroupId);
			if (group == null || group.grpGroupID == 0 || group.grpFlags != DBConstants.SRG_TYPE.DEPARTMENT.getTypeId()) 
				throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[]{
						new String(GroupManagerUtil.getNameSpace(DBConstants.SRG_TYPE.DEPARTMENT) + "/" + deptGroupId)})); 
			gResult.name = group.getName();
		}
		catch (SQLException e)
		{
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
		}
		catch (GeneralException e){GroupManagerUtil.convertException(e);}
		finally
		{
			try { if (dbCon!=null) dbCon.close(); } catch (SQLException ignore){}
		}
		
		gResult.isSuccess = GroupManagerUtil.removeElementFromGroup(deptGroupId, elements, SRG_TYPE.DEPARTMENT, null, true);
		return gResult;
	}
	
	public HashMap[] getGroupMemberAttributes(SRGElement[] members, String[] attributes)
			throws TPCRemoteException, TPCServerException,	MissingParameterException, InvalidParameterException{
		// Hands off directly to GroupManagerUtil with the caller's members and attribute names.
		return GroupManagerUtil.getGroupMemberAttributes(members, attributes);
	}
	
	public TPCVersion getAPIVersion()
	  throws TPCRemoteException
	{
	  // A new TPCVersion is built on each call.
	  return new TPCVersion();
	}

	public String getVersion()
	{
		return "5.2.4.1";
	}


	public String getName() {
		// Fixed service name; getLocalizedName supplies the translated form from the resource
		// bundle.
		return "GroupManagerService";
	}

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public boolean saveState() {
		// State persistence is not done here. saveState, restore and remove each return false
		// without touching any state.
		return false;
	}


	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public boolean restore() {
		return false;
	}


	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public boolean remove() {
		return false;
	}


	/**
	 * Creates the message-bus factory and registers this object as the subscriber for EntityEvent
	 * messages, with the class name as the subscription name. Returns false if either step throws.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public boolean startup() {
		// Create the message bus factory and subscribe for EntityEvents
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "startup", null);
		boolean mResult = true;

		try
		{
			mLTH.traceInfo("creating factory");
			cFactory = FactoryFactory.createFactory(2, null);

			// Create EntityEvent subscriber
			mLTH.traceInfo("subscribing for EntityEvents on pub/sub using listener");
			// Passing this object as the listener is what routes each EntityEvent to onMessage.
			cEntityEventSubscriber = cFactory.createSubscriber(EntityEvent.class.getName(), null, null, this);
		}
		catch (Exception e)
		{
			mLTH.traceError("Subscribe to TPCEvent failed because of " + e.getMessage(), e);
			mResult = false;
		}
		finally
		{
			mLTH.exit(new Boolean(mResult));
		}

		// Runs after the finally block, so the run status is set to the same value whether or not
		// subscription succeeded. Only the returned flag shows a failure.
		dStatus.setRunStatus(8);
		return mResult;		
	}


	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public boolean shutdown() {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "shutdown", null);
		boolean mResult = true;

		try
		{
			// The run status is set before the factory is closed and again in finally, so the
			// finally value is what remains even when close fails. If startup never created the
			// factory, cFactory is null, and the exception from close is caught here and turns the
			// result to false.
			dStatus.setRunStatus(11);
			cFactory.close();
		}
		catch (Exception pEx)
		{
			mLTH.traceError("HWN099993E", pEx);
			mResult = false;
		}
		finally
		{
			mLTH.traceInfo("setting status to STOPPED");
			dStatus.setRunStatus(10);
			mLTH.exit(new Boolean(mResult));
		}

		return mResult;		
	}


	public String getDescription() {
		return "Group Management Service";
	}


	public Status getStatus() {
		return dStatus;
	}


	public String getStats() {
		return "OK";
	}


	public String getLocalizedName(Locale aLocalizationTag)
	{
		// The bundle is resolved for the requested locale with the usual ResourceBundle fallback.
		// A missing bundle or key raises MissingResourceException to the caller.
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", aLocalizationTag);
		return rb.getString("GroupManagerService_Name");
	}

	public String getLocalizedDescription(Locale aLocalizationTag)
	{
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", aLocalizationTag);
		return rb.getString("GroupManagerService_Description");
	}

	/**
	 * Event listener for new device, device state change and property change events
	 */
	public void onMessage(Message message) {
		// Each message is expected to be an ObjectMessage holding an EntityEvent. Type and unique
		// ID are read through that cast before any dispatch, so any other payload fails here and
		// ends in the catch at the bottom.
		TPCEvent mEvent = null;
		String eventName;
		String eventType;
		String uniqueID;

		try {
			ObjectMessage mObjMsg = (ObjectMessage)message;
			mEvent = (TPCEvent)mObjMsg.getObject();
			eventName = mEvent.getEventName();
			eventType = ((EntityEvent)mEvent).getType();
			uniqueID = ((EntityEvent)mEvent).getUniqueId();
			
			//If a new device has been found, update the application groups for it
			if (mEvent instanceof NewDeviceEvent && "TPC_NEW_DEVICE_EVENT".equals(eventName)){
				if ("storagevolume".equals(eventType)) {
					GroupManagerUtil.addRemoveToApplicationGroups(uniqueID, (short) 266);
					
				}else if ("datapath".equals(eventType)) {
					// Datapath events with suppressed alerts are skipped. Otherwise the datapath
					// is resolved to its volume, and a zero-length volume ID means no update.
					if(!mEvent.isSuppressAlerts()){
						uniqueID = GroupManagerUtil.getVolumeIDFromDatapath(uniqueID);
						if(uniqueID.length() > 0){
							GroupManagerUtil.addRemoveToApplicationGroups(uniqueID, (short) 266);
						}
					}	
				}else if ("export".equals(eventType)) {
					GroupManagerUtil.addRemoveToApplicationGroups(uniqueID, (short) 267);
				}else if("hypervisor".equals(eventType)){
					GroupManagerUtil.addRemoveToApplicationGroups(uniqueID, (short) 95);
				}else if ("sonas_logical_disk".equals(eventType)){
					// The unique ID must parse as an int; otherwise NumberFormatException ends
					// processing through the outer catch. Only the map's keys, the export IDs, are
					// used, and each one is updated separately.
					Map<String, Integer> exportIDsMap = GroupManagerUtil.getExportIDs(Integer.parseInt(uniqueID), TResVmwareVolumeTable.getTablename());
					Set<String> exportIDs = exportIDsMap.keySet();

					for (String exportID: exportIDs){
						GroupManagerUtil.addRemoveToApplicationGroups(exportID, (short) 267);
					}
				}
			}
			//If a datapath state changes from 1 to 0, update the application groups for its volume
			if(mEvent instanceof DeviceStateChangeEvent && "TPC_DEVICE_STATE_CHANGE_EVENT".equals(eventName)){
				// The three event checks are separate if statements rather than else-if branches,
				// so each check is tested for every message.
				DeviceStateChangeEvent devEvent = (DeviceStateChangeEvent)mEvent;
				int previousState = devEvent.getPreviousState();
				int currentState = devEvent.getCurrentState();
				// Other transitions, such as 1 to 2 or 0 to 0, leave the groups untouched.
				if("datapath".equals(eventType) && previousState == 1 && currentState == 0){

					// The event's VOLUME_ID attribute is preferred. The datapath lookup is used
					// only when that attribute is absent, and a zero-length result skips the
					// update.
					String volumeID = (String)devEvent.getAttributeMap().get("VOLUME_ID");
					if (volumeID == null) volumeID = GroupManagerUtil.getVolumeIDFromDatapath(uniqueID);


					if(volumeID.length() > 0){
						GroupManagerUtil.addRemoveToApplicationGroups(volumeID, (short) 266);
					}
				}
			}
			
			
			//If a device property change event has been received, update the groups for the changed device
			if (mEvent instanceof PropertyChangeEvent && "TPC_PROPERTY_CHANGE_EVENT".equals(eventName)) {
				PropertyChangeEvent propChangeEvent = (PropertyChangeEvent)mEvent;
				Hashtable oldValues = propChangeEvent.getOldValues();
				Hashtable newValues = propChangeEvent.getNewValues();
				String newValue;
				String oldValue;
				// changedProperty stays empty when none of the watched keys appears among the old
				// values, and an empty name means nothing is compared or updated.
				String changedProperty = "";
				if ("storagevolume".equals(eventType)) {
					// Only one property is compared per event: ELEMENT_NAME takes precedence over
					// POOL_ID when both are present.
					if(oldValues.containsKey("ELEMENT_NAME")){
						changedProperty = "ELEMENT_NAME";
					}else if(oldValues.containsKey("POOL_ID")){
						changedProperty = "POOL_ID";
					}
					if(changedProperty.length() > 0){
						// Values are compared as strings through String.valueOf, so a key missing
						// from newValues becomes "null". For example, an old value "vol1" with no
						// new entry counts as a change.
						oldValue = String.valueOf(oldValues.get(changedProperty));
						newValue = String.valueOf(newValues.get(changedProperty));
						if(!newValue.equals(oldValue)){
							GroupManagerUtil.addRemoveToApplicationGroups(uniqueID, (short) 266);
						}
					}
				}else if("storagepool".equals(eventType)){
					if(oldValues.containsKey("DISPLAY_NAME")){
						changedProperty = "DISPLAY_NAME";
					}
					if(changedProperty.length() > 0){
						oldValue = String.valueOf(oldValues.get(changedProperty));
						newValue = String.valueOf(newValues.get(changedProperty));
						if(!newValue.equals(oldValue)){
							// A pool rename re-evaluates every volume in that pool, one call per
							// volume ID.
							ArrayList<String> volumeIDs = GroupManagerUtil.getVolumeIDsFromPool(uniqueID);
							for (String volID: volumeIDs){
								GroupManagerUtil.addRemoveToApplicationGroups(volID, (short) 266);
							}
						}
					}
				}else if ("subsystem".equals(eventType)){
					if(oldValues.containsKey("USER_PROVIDED_NAME")){
						changedProperty = "USER_PROVIDED_NAME";
					}
					if(changedProperty.length() > 0){
						oldValue = String.valueOf(oldValues.get(changedProperty));
						newValue = String.valueOf(newValues.get(changedProperty));
						if(!newValue.equals(oldValue)){
							// A subsystem rename goes through updateSSElementsInGroups rather than
							// addRemoveToApplicationGroups.
							GroupManagerUtil.updateSSElementsInGroups(uniqueID);
						}	
					}
				}
			}

		} catch (Exception e) {
			// Any failure, including a bad cast or a failed lookup, is printed to standard error
			// and not rethrown, so no exception leaves onMessage.
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens a connection only to ask TGroup2Res.checkGroupLevels about the candidate child and the
	 * proposed parent, and returns its answer. Repository failures become TPCServerException.
	 */
	public boolean checkGroupLevels(int childCandidateID, int eligibleParentID) throws TPCServerException {

		String methodName = "checkGroupLevels";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{childCandidateID, eligibleParentID});
		DBConnection dbCon = null;
		Boolean result = false;
		try
		{
			dbCon = ServiceUtils.getConnectionOrException();
			TGroup2Res g2rAccessor = new TGroup2Res(dbCon.getConnection());

			result = g2rAccessor.checkGroupLevels(childCandidateID, eligibleParentID);
		}
		catch (SQLException e)
		{
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
		}
		catch(GeneralException ex){
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, ex);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), ex);
		}	
		finally {
			try { if (dbCon!=null) dbCon.close(); } catch (SQLException ignore){}
		}
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, result);
		return result;
	}
	

	/**
	 * Checks that there are no name conflicts for the object with the name specified at the same level as its
	 * potential parent 
	 * @param childCandidateID - the object to be checked
	 * @param eligibleParentID - the potential parent to be checked
	 * @return - if the name for the object being checked exists in the same group structure at the same level
	 * as the potential parent
	 */
	public boolean checkNameConflictAtSameLevel(int childCandidateID, int eligibleParentID) throws TPCServerException {
		String methodName = "checkNameConflictAtSameLevel";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		DBConnection dbCon = null;
		Boolean result = false;
		try
		{
			dbCon = ServiceUtils.getConnectionOrException();
			TGroup gAccessor = new TGroup(dbCon.getConnection());
			com.syrerio.itsrm.common.Group childCandidateGroup = gAccessor.selectByID(childCandidateID);
			
			// A missing candidate raises TPCServerException directly. It is not one of the caught
			// types, so it leaves the method unchanged after the finally block closes the
			// connection.
			if (childCandidateGroup == null){
				throw new TPCServerException(new TPCMessage("HWNDA0017E", new String[]{Integer.toString(childCandidateID)}), null);
			}
			
			// The lookup receives the candidate's name, its own ID and the type mapped from its
			// grpFlags, together with the proposed parent ID.
			result = gAccessor.nameExistsInGroup(childCandidateGroup.getName(), childCandidateGroup.grpGroupID,  DBConstants.SRG_TYPE.getType(childCandidateGroup.grpFlags), eligibleParentID);
		}
		catch (SQLException e)
		{
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
		}
		catch(GeneralException ex){
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, ex);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), ex);
		}
		finally {
			try { if (dbCon!=null) dbCon.close(); } catch (SQLException ignore){}
		}
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, result);
		return result;
	}
	
}
