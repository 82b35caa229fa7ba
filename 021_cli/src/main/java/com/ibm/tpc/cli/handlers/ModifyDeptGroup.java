/*
 * Adds members to a department group or removes them, either a single member given by a path-style
 * id or every resource matching a tag key and value. getInstances checks -id and -memberid, which
 * use the forms "/Department/<n>" and "/Application/<n>", against the numeric type parameter. It
 * then calls the group service, per element for a member id or through modifyDeptGroupByTag for a
 * tag. Results become output rows: one row for a single member, or one row per affected element
 * from the tag result, all sharing a status derived from the call's outcome. execute hands the
 * rows to the formatter, applies generic options, prints, and turns off the client's own success
 * message.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.data.api.ModifyDeptGroupOperation;
import com.ibm.tpc.data.api.ModifyGroupOperation;
import com.ibm.tpc.data.api.SRGElement;
import com.ibm.tpc.data.api.TagKeyAndValue;
import com.ibm.tpc.groups.api.IGroupManagerService;
import com.ibm.tpc.groups.util.GroupResult;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.util.ArrayList;

public class ModifyDeptGroup extends BasicHandler implements CustomHandler
{
	/**
	 * Names of the output class properties that each result row fills.
	 */
	private static final String MEMBERID = "Id";
	private static final String DEPTGROUPNAME = "DepartmentGroupName";
	private static final String TYPE = "type";
	private static final String STATUS = "Status";
	
	
	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient)(mm.getMotherProvider().getMetaClient());
		
		Formatter frm = tpcc.getFormatterObject();

		MetaClass mc = (MetaClass)mm.getParent();
		MetaMessageListener mml = tpcc.getListener();

		MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
		if (oinst != null) {
			for (int i = 0; i < oinst.length; i++) {
				frm.addItem(oinst[i]);
			}
		}
		
		processGenericOptions(mm, tpcc);

		tpcc.output();
		tpcc.setShowSuccess(false);

	}
	
	private MetaInstance[] getInstances(
			MetaClass mc, 
			MetaMessageListener mml, 
			MetaMethod mm, 
			TpcCliClient tpcc
	) throws MetaProcessException 
	{
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		ArrayList<MetaInstance> mis = new ArrayList<MetaInstance>();
		
		try 
		{
			IGroupManagerService groupProxy = getGroupProxy(mm);
		
			String add = mm.getParamByName("add").getValue();
			String remove = mm.getParamByName("remove").getValue();
			String idString = mm.getParamByName("id").getValue();
			String type = mm.getParamByName("type").getValue();
			String memberIdString = mm.getParamByName("memberId").getValue();
			String tagKey = mm.getParamByName("tagkey").getValue();
			String tagValue = mm.getParamByName("tagvalue").getValue();
			
			// -1 is left in place when the matching parameter is absent.
			int id = -1;
			int memberId = -1;
			
			if(!isNullOrEmpty(idString)){
				try
				{
					// "/Department/42" gives 42; "/Department/x" fails the parse and is reported
					// as an invalid -id, as is any other prefix such as "/Application/42".
					if(idString.startsWith("/Department/")) {
						id = Integer.parseInt(idString.substring("/Department/".length()));
					}
					else {
						throw createMetaProcessException("Groups.invalid_argument", new Object[] {idString, "-id"}, 5, (TpcCliClient)mm.getMotherProvider().getMetaClient());
					}
				
				}
				catch (NumberFormatException nfe)
				{
					throw createMetaProcessException("Groups.invalid_argument", new Object[] {idString, "-id"}, 5, (TpcCliClient)mm.getMotherProvider().getMetaClient());
				}
				
			}
			
			if(!isNullOrEmpty(memberIdString)){
				try
				{
					if(memberIdString.startsWith("/Department/") || memberIdString.startsWith("/Application/")) {
						// The type parameter is parsed here, so a non-numeric type also lands in
						// the catch below and is reported as an invalid -memberid.
						DBConstants.SRG_TYPE memberType = DBConstants.SRG_TYPE.getType(Integer.parseInt(type));
						// The prefix must agree with the type: "/Department/" needs DEPARTMENT and
						// "/Application/" needs USER_DEFINED_GROUP. The message names the kind the
						// type asks for, so "/Department/7" with a user-defined type reports
						// "appgroup".
						if((memberIdString.startsWith("/Department/") && memberType != DBConstants.SRG_TYPE.DEPARTMENT) || (memberIdString.startsWith("/Application/") && memberType != DBConstants.SRG_TYPE.USER_DEFINED_GROUP) ) {
							String resType = "deptgroup";
							if(memberType == DBConstants.SRG_TYPE.USER_DEFINED_GROUP){
								resType = "appgroup";
							}
							throw createMetaProcessException("Groups.incorrect_type", new Object[] {memberIdString,resType }, 5, (TpcCliClient)mm.getMotherProvider().getMetaClient());
						} 
						else if (memberType == DBConstants.SRG_TYPE.DEPARTMENT ) {
							// "/Department/15" gives member id 15 here.
							memberId = Integer.parseInt(memberIdString.substring("/Department/".length()));
						}
						else {
							memberId = Integer.parseInt(memberIdString.substring("/Application/".length()));
						}
					}
					else {
						throw createMetaProcessException("Groups.invalid_argument", new Object[] {memberIdString, "-memberid"}, 5, (TpcCliClient)mm.getMotherProvider().getMetaClient());
					}
				
				}
				catch (NumberFormatException nfe)
				{
					throw createMetaProcessException("Groups.invalid_argument", new Object[] {memberIdString, "-memberid"}, 5, (TpcCliClient)mm.getMotherProvider().getMetaClient());
				}
				
			}
			
			// Silent mode is derived from the Verbosity parameter.
			boolean silent = PerfUtils.paramSet(mm, "Verbosity");
			
			String statusString = null;
			
			TPCResult res = null;
			GroupResult gRes = null;
			
			if ("true".equals(add))
			{
				SRGElement element = new SRGElement();
				element.dbId = memberId;
				element.elementType = 179;
				element.elementGroupType= DBConstants.SRG_TYPE.getType(Integer.parseInt(type));
				
				// A group cannot be added to itself.
				if (memberIdString != null && memberIdString.compareToIgnoreCase(idString) == 0){
					throw new MetaProcessException(mm, "SRG.ModifyAdd.cannotAddItself", new Object[0]);
				}
				
				// A member id takes precedence over a tag when both are given.
				if(!isNullOrEmpty(memberIdString)) {
					gRes = groupProxy.addElementToDepartmentGroupFromCLI(id, new SRGElement[] {element});
				}	
				else if (!isNullOrEmpty(tagKey)) {
						// Adding by tag needs a tag value; the remove branch below does not check
						// for one.
						if (isNullOrEmpty(tagValue))
							throw new MetaProcessException(mm, "Groups.ModifyAdd.notagvalue", new Object[0]);
					res = this.modifyDeptGroupByTag(id, ModifyGroupOperation.GroupOperation.ADD, type, tagKey, tagValue, groupProxy, tpcc, silent);
				} 
				else
					throw new MetaProcessException(mm, "Groups.ModifyAdd.nomemberidortag", new Object[0]);
				
			}
			else if ("true".equals(remove))
			{
				SRGElement element = new SRGElement();
				element.dbId = memberId;
				element.elementType = 179;
				element.elementGroupType= DBConstants.SRG_TYPE.getType(Integer.parseInt(type));
				if(!isNullOrEmpty(memberIdString)){
					gRes = groupProxy.removeElementFromDepartmentGroupFromCLI(id, new SRGElement[] {element});
				}
				else if (!isNullOrEmpty(tagKey)) {
					res = modifyDeptGroupByTag(id, ModifyGroupOperation.GroupOperation.REMOVE, type, tagKey, tagValue, groupProxy, tpcc, silent);
				}
				
				else
					throw new MetaProcessException(mm, "SRG.ModifyAdd.nokeyortag", new Object[0]);
			}
			else
				throw new MetaProcessException(mm, "SRG.ModifyAdd.nooperation", new Object[0]);
			
			// The member path takes its status from gRes.isSuccess; the tag path maps rc 0 to
			// success, 3 to warning and any other code to failure.
			if(!isNullOrEmpty(memberIdString)) {
				statusString =  gRes.isSuccess ? "disk.vol_success" : "disk.vol_fail";
			}
			else {
				// res is set here, since the tag call is the only other path that reaches this
				// point.
				switch(res.getRc()) {
				case 0:
					statusString = "disk.vol_success";
					break;
				case 3:
					statusString = "disk.vol_warning";
					break;
				default:
					statusString = "disk.vol_fail";
				}
			}
			
			if(!isNullOrEmpty(memberIdString)) {
				MetaInstance mi = new MetaInstance(mc, null, mml);
				// The group name shown comes from the service result, not from the -id input.
				mi.addProperty(mc.getPropertyByName(DEPTGROUPNAME), wrapString(getStringAttribute(gRes.name), qsch));
				mi.addProperty(mc.getPropertyByName(MEMBERID), wrapString(getStringAttribute(memberIdString), qsch));
				mi.addProperty(mc.getPropertyByName(TYPE), wrapString(getStringAttribute(getGroupType(type)), qsch));
				mi.addProperty(mc.getPropertyByName(STATUS), tpcc.getMessage(statusString));
				mis.add(mi);
			}
			else
			{
				Object[] objects = res.getResults();
				if (objects != null)
				{
					// The second result element is read as the affected elements; each row's
					// member id is rebuilt as "/" plus the type word plus "/" plus dbId, so
					// "Department" and 12 give "/Department/12".
					SRGElement[] groups = (SRGElement[]) objects[1];
					for (SRGElement srgEl : groups)
					{
						MetaInstance mi = new MetaInstance(mc, null, mml);
						mi.addProperty(mc.getPropertyByName(DEPTGROUPNAME), wrapString(getStringAttribute(srgEl.elementName), qsch));
						mi.addProperty(mc.getPropertyByName(MEMBERID), wrapString("/"+getGroupType(type)+"/" +srgEl.dbId, qsch));
						mi.addProperty(mc.getPropertyByName(TYPE), wrapString(getStringAttribute(getGroupType(type)), qsch));
						mi.addProperty(mc.getPropertyByName(STATUS), tpcc.getMessage(statusString));
						mis.add(mi);
					}
				}
			}
		} 
		catch (Exception e) 
		{
			throw createMetaProcessException (e, tpcc);
		}

		return (MetaInstance[])mis.toArray(new MetaInstance[0]);
	}
	
	private String getStringAttribute(String val)
	{
		return null == val ? "-" : val;
	}
	
	/**
	 * Sends one operation carrying the group id, ADD or REMOVE, a resource type taken from the
	 * type parameter and a single tag pair, passing the inverse of silent to the service. Server
	 * messages from the first result element are printed, and a returned exception is turned into
	 * a MetaProcessException with code 14.
	 */
	private TPCResult  modifyDeptGroupByTag(int grpID, ModifyGroupOperation.GroupOperation op, String type, String tagKey, String tagValue, IGroupManagerService groupProxy, TpcCliClient tpcc, boolean silent) throws TPCRemoteException, MetaProcessException
	{
		ModifyDeptGroupOperation[] inputs = new ModifyDeptGroupOperation[1];
		ModifyDeptGroupOperation input = new ModifyDeptGroupOperation();
		input.setGroupID(grpID);
		input.setOperation(op);
		// Stays null for any type other than user-defined group or department.
		DBConstants.DeptGroupResourceType resType=null;
		if(DBConstants.SRG_TYPE.getType(Integer.parseInt(type)) == DBConstants.SRG_TYPE.USER_DEFINED_GROUP) {
			resType= DBConstants.DeptGroupResourceType.APP_GROUP;
		}
		else if(DBConstants.SRG_TYPE.getType(Integer.parseInt(type)) == DBConstants.SRG_TYPE.DEPARTMENT) {
			resType= DBConstants.DeptGroupResourceType.DEPT_GROUP;
		}
		
		input.setResourceType(resType);
		input.setTags(new TagKeyAndValue[] {new TagKeyAndValue(tagKey, tagValue)});
		inputs[0] = input;
		TPCResult res = groupProxy.modifyDepartmentGroupsFromCLI(inputs, !silent);
		Object[] objects = res.getResults();
		if (objects != null)
		{
			TPCMessage[] messages = (TPCMessage[]) objects[0];
			for (TPCMessage message : messages)
			{
				System.out.println(message.getLocalizedMessage());
			}
		}
		if (res.getReturnException() != null)
		{
			throw createMetaProcessException("generic.app_server_message", new Object[]{res.getReturnException().getLocalizedMessage()}, 14, tpcc);
		}
		return res;
	}
	
	private boolean isNullOrEmpty(String name)
	{
		// Whitespace-only input also counts as empty, so "  " is treated like a missing value.
		return name == null || name.trim().isEmpty();
	}
	
	private String getGroupType(String type){
		// Keeps the GroupResourceType text up to its first space; a non-numeric type throws
		// NumberFormatException.
		return DBConstants.GroupResourceType.getType(Integer.parseInt(type)).toString().split(" ")[0];
	}
}
