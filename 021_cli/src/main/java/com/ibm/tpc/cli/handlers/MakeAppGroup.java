/*
 * Creates an application group from the CLI parameters and reports it as one output row.
 * getInstances reads the name, description, three user attributes, type and subtype, then calls
 * the data manager service. From the result it builds a row with the name, a localized status and
 * the type. execute hands that row to the formatter, applies the generic options and prints. A
 * blank or missing type stops the call with a missing-value error for -type.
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
import com.ibm.tpc.data.api.IDataManagerService;

import java.util.ArrayList;

/**
 * Make Application Group 
 *
 */
public class MakeAppGroup extends BasicHandler implements CustomHandler {
	
	/**
	 * Property names on the meta class for the three output columns.
	 */
	private static final String NAME = "Name"; // attribute label for name
	private static final String STATUS = "Status"; // attribute label for success/failure
	private static final String TYPE = "Type"; // attribute label for type
	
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
			IDataManagerService dataProxy = getDataProxy(mm);
			
			/*
			 * Get user input and call service's method
			 */
			String srgName = mm.getParamByName("name").getValue();
			String srgDesc = mm.getParamByName("description").getValue();
			String srgUDP1 = mm.getParamByName("udp1").getValue();
			String srgUDP2 = mm.getParamByName("udp2").getValue();
			String srgUDP3 = mm.getParamByName("udp3").getValue();
			String groupLabel = mm.getParamByName("type").getValue();
			if (null == groupLabel || groupLabel.trim().length()==0 ) {
				groupLabel="";
				// Thrown inside the try, so it also passes through createMetaProcessException in
				// the catch below before reaching the caller.
				throw new MetaProcessException(mm, "syntax.flagmissingvalue",  new Object[] {"-type"});
			}
			String subLabel = mm.getParamByName("subtype").getValue();
			boolean isSuccess = dataProxy.createApplicationGroup(srgName, groupLabel, subLabel, srgDesc, srgUDP1, srgUDP2, srgUDP3);
			
		    String fullName = srgName;
			// The message key is chosen from the boolean that the service returns.
			String statusString = isSuccess ? "disk.vol_success" : "disk.vol_fail";
			
			if (isSuccess) {
				// Only a created group is shown with the user prefix, e.g. user admin and name g1
				// give admin.g1; a failed one keeps the plain name.
				fullName = mm.getParamByName("user").getValue() + "." + srgName;
			}	
			
			MetaInstance mi = new MetaInstance(mc, null, mml);
			mi.addProperty(mc.getPropertyByName(NAME), wrapString(getStringAttribute(fullName), qsch));				
			mi.addProperty(mc.getPropertyByName(STATUS), tpcc.getMessage(statusString));
			mi.addProperty(mc.getPropertyByName(TYPE), wrapString(getStringAttribute(groupLabel), qsch));				
			mis.add(mi);
		}
		catch(Exception e){
			throw createMetaProcessException(e, tpcc);
		}
		
		// Holds exactly one row when no exception was thrown.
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
