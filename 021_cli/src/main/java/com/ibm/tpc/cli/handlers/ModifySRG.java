/*
 * Adds one element to a storage resource group or an application group, or removes one from it,
 * and prints one status row for each affected element. The parent class's CLI name decides which
 * kind of group is changed. execute gathers rows from getInstances into the formatter, applies
 * generic options and writes the output. A key selects a single element through a direct add or
 * remove call that returns a boolean. For application groups only, a tag key and value can be
 * given instead; they go through modifyAppGroupbyTag, whose return code and element list then set
 * the status and the rows.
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
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.data.api.ModifyAppGroupOperation;
import com.ibm.tpc.data.api.ModifyGroupOperation;
import com.ibm.tpc.data.api.SRGElement;
import com.ibm.tpc.data.api.TagKeyAndValue;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.util.ArrayList;

public class ModifySRG extends BasicHandler implements CustomHandler {

    /**
     * Parameter and output property names looked up by name; KEY and TYPE serve as both a
     * parameter and a property name.
     */
    private static final String SRGNAME = "SRGName";
	private static final String APPGROUPNAME = "ApplicationGroupName";
	private static final String KEY = "key";
    private static final String TYPE = "type";
    private static final String STATUS = "Status";
    
    /**
     * @see com.ibm.storage.common.meta.client.CustomHandler#execute(MetaMethod)
     */
    public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider()
				.getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();
		// Rows are added only when getInstances returns an array; the success line is turned off
		// afterwards because each row carries its own status.
		MetaInstance oinst[] = getInstances(mc, mml, mm, tpcc);
		if (oinst != null) {
			for (int i = 0; i < oinst.length; i++) {
				frm.addItem(oinst[i]);
			}
		}
		processGenericOptions(mm, tpcc);
        tpcc.output();
        tpcc.setShowSuccess(false);
    }
    
    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml,
            MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        ArrayList<MetaInstance> mis = new ArrayList<MetaInstance>();
        try {
    		// Any CLI name other than ModifyAppGroup, compared ignoring case, is treated as a
    		// storage resource group command.
    		boolean isSRGCommand = mc.getCLIName().compareToIgnoreCase("ModifyAppGroup")!= 0;
        	IDataManagerService dataProxy = getDataProxy(mm);
        	String add = mm.getParamByName("add").getValue();
        	String remove = mm.getParamByName("remove").getValue();
 			String srgName = mm.getParamByName("name").getValue();
			String type = mm.getParamByName(TYPE).getValue();
			String key = mm.getParamByName(KEY).getValue();
			String tagKey = null;
			String tagValue = null;
			// Tag parameters are read only for application groups, so for storage resource groups
			// tagKey stays null and the tag path is never taken.
			if (!isSRGCommand){
				tagKey = mm.getParamByName("tagkey").getValue();
				tagValue = mm.getParamByName("tagvalue").getValue();
			}
			
			// When the Verbosity parameter is set, silent is true, and it is passed inverted to
			// modifyApplicationGroups.
			boolean silent = PerfUtils.paramSet(mm, "Verbosity");
			
			boolean isSuccess = false;
			String statusString = null;
			TPCResult res = null;
        	// Add is checked before remove, so if both flags are "true" only the add runs.
        	if ("true".equals(add)) {
        		SRGElement element = new SRGElement();
 				element.elementKey = key;
 				// A non-numeric type makes parseShort throw; the outer catch converts that into a
 				// MetaProcessException.
 				element.elementType = Short.parseShort(type);
 				
                // An element of type 179 whose key equals the group name, ignoring case, would add
                // the group to itself, so it is rejected.
                if (element.elementType == 179
     					&& key.compareToIgnoreCase(srgName) == 0) {
     				throw new MetaProcessException(mm,
     						"SRG.ModifyAdd.cannotAddItself", new Object[0]);
     			}
                
                if (isSRGCommand)
                	isSuccess = dataProxy.addElementToStorageResourceGroup(srgName, new SRGElement[] { element });
                else 
                {
                	// For application groups, a type-179 element is marked as a user-defined group
                	// before it is sent.
                	if (element.elementType == 179)
                    	element.elementGroupType = DBConstants.SRG_TYPE.USER_DEFINED_GROUP;
                	// A non-blank key takes precedence over a tag; a key of only spaces counts as
                	// absent.
                	if (!isNullOrEmpty(key))
                		isSuccess = dataProxy.addElementToApplicationGroup(srgName, new SRGElement[] { element });
                	else if (!isNullOrEmpty(tagKey))                    
                    	res = modifyAppGroupbyTag(srgName, ModifyGroupOperation.GroupOperation.ADD, type, tagKey, tagValue, dataProxy, tpcc, silent);
                	else throw new MetaProcessException(mm, "SRG.ModifyAdd.nokeyortag", new Object[0]);
                }
        	} else if ("true".equals(remove)) {
        		SRGElement element = new SRGElement();
				element.elementKey = key;
				element.elementType = Short.parseShort(type);
				
                if (isSRGCommand)
                	isSuccess = dataProxy.removeElementFromStorageResourceGroup(srgName, new SRGElement[] { element });
                else 
                {
                	if (element.elementType == 179)
                		element.elementGroupType = DBConstants.SRG_TYPE.USER_DEFINED_GROUP;
                	if (!isNullOrEmpty(key))
                		isSuccess = dataProxy.removeElementFromApplicationGroup(srgName, new SRGElement[] { element });
                	else if (!isNullOrEmpty(tagKey))                    
                    	res = modifyAppGroupbyTag(srgName, ModifyGroupOperation.GroupOperation.REMOVE, type, tagKey, tagValue, dataProxy, tpcc, silent);
                	else throw new MetaProcessException(mm, "SRG.ModifyAdd.nokeyortag", new Object[0]);
                }
        	} else {
        		throw new MetaProcessException(mm, "SRG.ModifyAdd.nooperation", new Object[0]);
        	}

        	// With a key, the boolean result picks success or fail. Otherwise the tag result's
        	// return code decides: 0 gives success, 3 gives warning (for example, rc 3 yields
        	// disk.vol_warning), and any other value gives fail.
        	if (!isNullOrEmpty(key)){
        		statusString = isSuccess ? "disk.vol_success" : "disk.vol_fail";
        	}
        	else {
        		switch (res.getRc())
				{
				case 0: 
					statusString = "disk.vol_success";
					break;
				case 3:
					statusString = "disk.vol_warning";
					break;
				default:
					statusString =  "disk.vol_fail";
					break;
				}
        	}
        	
            // The key path always yields exactly one row, with the type translated according to
            // the group kind.
            if (!isNullOrEmpty(key)){
            	 MetaInstance mi = new MetaInstance(mc, null, mml);
                if (isSRGCommand)
                	mi.addProperty(mc.getPropertyByName(SRGNAME), wrapString(
                        getStringAttribute(srgName), qsch));
                else 
                	mi.addProperty(mc.getPropertyByName(APPGROUPNAME), wrapString(
                            getStringAttribute(srgName), qsch));
                mi.addProperty(mc.getPropertyByName(KEY), wrapString(
                        getStringAttribute(key), qsch));
                if (isSRGCommand)
                	mi.addProperty(mc.getPropertyByName(TYPE), 
                        translateSRGMemberType(Short.parseShort(type), tpcc));
                else
                	mi.addProperty(mc.getPropertyByName(TYPE), 
                        translateAppGroupMemberType(Short.parseShort(type), tpcc));
                mi.addProperty(mc.getPropertyByName(STATUS), tpcc.getMessage(statusString));
                mis.add(mi);
            } else {
            	// On the tag path, result entry 1 holds the matched elements. Each gets its own
            	// row, and all rows share one status and the type given on the command.
            	Object[] objects = res.getResults();
            	if (objects != null)
                {
                	for(SRGElement srgEl : (SRGElement[]) objects[1])
                	{
                		 MetaInstance mi = new MetaInstance(mc, null, mml);
                		 	mi.addProperty(mc.getPropertyByName(APPGROUPNAME), wrapString(
                                     getStringAttribute(srgName), qsch));
                             mi.addProperty(mc.getPropertyByName(KEY), wrapString(
                                     getStringAttribute(srgEl.elementKey), qsch));
                             mi.addProperty(mc.getPropertyByName(TYPE), 
                                     translateAppGroupMemberType(Short.parseShort(type), tpcc));
                             mi.addProperty(mc.getPropertyByName(STATUS), tpcc.getMessage(statusString));
                             mis.add(mi);
                	}
                }
            }
        } catch (Exception e) {
            throw createMetaProcessException(e, tpcc);
        }
        // The list is empty when the tag path returns no results.
        return (MetaInstance[]) mis.toArray(new MetaInstance[0]);
    }
    
    /**
     * Null values are shown as "-".
     */
    private String getStringAttribute(String val) {
        return val == null ? "-" : val;
    }

    /**
     * Builds a request with one operation and one tag pair, prints the messages from result entry
     * 0, and throws if the service reports a return exception. The caller therefore only ever
     * receives results without a return exception.
     */
    private TPCResult modifyAppGroupbyTag(String srgName, ModifyGroupOperation.GroupOperation op, String type, String tagKey, String tagValue, IDataManagerService dataProxy, TpcCliClient tpcc, boolean silent)
    		throws TPCRemoteException, MetaProcessException{
    	ModifyAppGroupOperation[] inputs = new ModifyAppGroupOperation[1];
    	ModifyAppGroupOperation input = new ModifyAppGroupOperation();
    	input.setGroupName(srgName);
    	input.setOperation(op);
    	input.setResourceType(DBConstants.AppGroupResourceType.getType(Short.parseShort(type)));
    	input.setTags(new TagKeyAndValue[] { new TagKeyAndValue(tagKey, tagValue) });
    	inputs[0] = input;
    	TPCResult res = dataProxy
    			.modifyApplicationGroups(inputs, !silent);
    	Object[] objects = res.getResults();
    	if (objects!=null)
		{
			for(TPCMessage message : (TPCMessage[]) objects[0])
			{
				System.out.println(message.getLocalizedMessage());
			}
		}
		if (res.getReturnException() != null)
		{
			throw createMetaProcessException("generic.app_server_message",
					new Object[]{res.getReturnException().getLocalizedMessage()}, 14, tpcc);
		}
		return res;
    }
    
	private boolean isNullOrEmpty(String name)
	{
		// Whitespace-only strings count as empty.
		return (name == null || name.trim().isEmpty());
	}
}
