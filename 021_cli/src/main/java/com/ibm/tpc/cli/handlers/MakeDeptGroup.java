/*
 * Creates a department group from the CLI parameters and reports it as one output row.
 * getInstances reads the name, creating user, description, three user attributes, type and
 * subtype, and passes them in a Group to the group manager service with a parent id of -1. It then
 * builds a row with the name, a localized status and a path-like id made from the returned group
 * id. execute hands that row to the formatter, applies the generic options and prints.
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
import com.ibm.tpc.groups.Group;
import com.ibm.tpc.groups.api.IGroupManagerService;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.util.ArrayList;

/**
 * Make Department Group 
 *
 */
public class MakeDeptGroup extends BasicHandler implements CustomHandler {
	
	private static final String NAME = "Name"; // attribute label for name
	private static final String STATUS = "Status"; // attribute label for success/failure
	private static final String ID = "Id"; // attribute label for id
	
	/**
	 * Run the method
	 */
	@Override
	public void execute(MetaMethod mm) throws MetaProcessException {
		
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();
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
	
	/**
	 * execute the methods and create meta instances
	 */
	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
		
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		
		ArrayList<MetaInstance> mis = new ArrayList<MetaInstance>();
		
		try{
			
			IGroupManagerService groupProxy = getGroupProxy(mm);
			
			/*
			 * Get user input and call service's method
			 */
			String deptGroupName = mm.getParamByName("name").getValue();
			String creator = mm.getParamByName("user").getValue();
			String groupDescription = mm.getParamByName("description").getValue();
			String sUDP1 = mm.getParamByName("udp1").getValue();
			String sUDP2 = mm.getParamByName("udp2").getValue();
			String sUDP3 = mm.getParamByName("udp3").getValue();
			String groupLabel = mm.getParamByName("type").getValue();
			
			// A blank or missing type is not an error here; it is sent to the service as an empty
			// string.
			if (null == groupLabel || groupLabel.trim().length()==0 ) {
				groupLabel="";
			}		
			
			String subtypeLabel = mm.getParamByName("subtype").getValue();
			int id = groupProxy.createDepartmentGroup(new Group(deptGroupName, creator, 
					(short)11, groupLabel, subtypeLabel, groupDescription, sUDP1, sUDP2, sUDP3), -1); // default parent id '-1'
			
			/*
			 * the id of the group is of the form /<department type>/<group id>
			 */
			String nameSpace = "/" + DBConstants.SRG_TYPE.DEPARTMENT + "/" + id;
	
			// A return of -1 from the service is the only value treated as failure.
			String statusString = (id  != -1) ? "disk.vol_success" : "disk.vol_fail";
			
			MetaInstance mi = new MetaInstance(mc, null, mml);
			mi.addProperty(mc.getPropertyByName(NAME), wrapString(getStringAttribute(deptGroupName), qsch));				
			mi.addProperty(mc.getPropertyByName(STATUS), tpcc.getMessage(statusString));
			mi.addProperty(mc.getPropertyByName(ID), wrapString(getStringAttribute(nameSpace), qsch));				
			mis.add(mi);
		}
		catch(Exception e){
			// Service exceptions are wrapped by createMetaProcessException, so a failed call
			// produces no row.
			throw createMetaProcessException(e, tpcc);
		}
		
		// Holds exactly one row when the service call returns normally.
		return (MetaInstance[])mis.toArray(new MetaInstance[0]);
	}
	
	/**
	 * get string attribute
	 */
	private String getStringAttribute(String val) {
		// A null value becomes "-" so the column shows a placeholder rather than null.
		return (val == null) ?
				"-" :
				val;
	}
	
}
