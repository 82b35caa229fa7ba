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
import com.ibm.tpc.data.api.SRGElement;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This handler is responsible for listing the elements of a SRG or application group.
 * It is used for listing the members of srgs, which use 'ListSRGMembers', and
 * also the members of an application group which use the 'ListAppGroupMembers'.
 */
public class ListSRGMembers extends BasicHandler implements
        CustomHandler {

    // Used variables for the features defined in the meta data
    private static final String MEMBER_KEY = "MemberKey";
    private static final String MEMBER_TYPE = "MemberType";
    private static final String MEMBER_UDP1 = "USER_ATTRIB1";
    private static final String MEMBER_UDP2 = "USER_ATTRIB2";
    private static final String MEMBER_UDP3 = "USER_ATTRIB3";
    private static final String MEMBER_UDP1_NAME = "UDP1";
    private static final String MEMBER_UDP2_NAME = "UDP2";
    private static final String MEMBER_UDP3_NAME = "UDP3";

	/* 
	 * Method to process the command 
	 */
	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass)mm.getParent();
	    MetaMessageListener mml = tpcc.getListener();
	    
	    MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
	
		if (oinst != null) {
			for(int i = 0; i < oinst.length; i++)
				frm.addItem(oinst[i]);
		}	
		processGenericOptions(mm, tpcc); 
	    tpcc.output();
	    tpcc.setShowSuccess(false);
	}
	/**
	 * This method gets the members of the SRG or application group for the input name and returns an array of MetaInstances
	 * @param mc
	 * @param mml
	 * @param mm
	 * @param tpcc
	 * @return MetaInstance[] : array of meta instances. Each MetaInstance contains one SRG/application group member information
	 * @throws MetaProcessException
	 */
	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		// create list to contain the meta instances
		ArrayList<MetaInstance> mis = new ArrayList<MetaInstance>();
        boolean longFlag = false;
		try {
		    // first check if the command was listsrgmembers or listappgroupmembers
		    boolean isSRGCommand = mc.getCLIName().compareToIgnoreCase("ListAppGroupMembers") != 0;

		    // try and get a dataapi pointer
    		IDataManagerService dataProxy = getDataProxy(mm);
    		
    		String srgName = mm.getParamByName("name").getValue();
    		// get the elements information of either the srg or application group in SRGElement format
    		SRGElement[] srgElemArray = null;
    		if (isSRGCommand){
    		    srgElemArray = dataProxy.getStorageResourceGroupElements(srgName);
    		}
    		else{
                srgElemArray = dataProxy.getApplicationGroupElements(srgName);
    		}
    		// This stays null unless the app-group long form was requested. The UDP branch below
    		// reads it only when longFlag is true.
    		HashMap<String, String>[] attrMap = null;
            // check if application group command
            if (!isSRGCommand){
                // The "long" option is read only for application groups. The SRG command never
                // sets short mode here.
                String longForm = mm.getParamByName("long").getValue();
                if (longForm.equals("true")){
                    longFlag = true;
                }else{
                    setShortMode(mm, tpcc);
                }
                // Attributes are fetched with the same element array, so attrMap[i] lines up with
                // srgElemArray[i]. A null element array is passed as-is.
                if (longFlag){
                    // get the udp attributes for the elements
                    attrMap = dataProxy.getGroupMemberAttributes(srgElemArray, null);
                }
    		}
    		// check if any information for this srg or application group was returned
    		if (srgElemArray != null){
    		    // loop with the srg elements and create MetaInstance for each element
    			for (int i=0; i<srgElemArray.length; i++){
    				SRGElement srgElem = srgElemArray[i];    				
            		MetaInstance mi = new MetaInstance(mc, null, mml);           
            		// Blank or null keys are shown as "-" by getStringAttribute.
            		mi.addProperty(mc.getPropertyByName(MEMBER_KEY),
            		        wrapString(getStringAttribute(srgElem.elementKey), qsch));
                    // MEMBER_TYPE is added once per member, translated with the mapping that
                    // matches the command.
                    if (isSRGCommand){
                        // add the member type to the meta instance
                        mi.addProperty(mc.getPropertyByName(MEMBER_TYPE),
                                this.translateSRGMemberType(srgElem.elementType, tpcc));
                    }
                    else{
                        // add the member type to the meta instance
                        mi.addProperty(mc.getPropertyByName(MEMBER_TYPE),
                                this.translateAppGroupMemberType(srgElem.elementType, tpcc));
                        // check if long form was used and there are user defined properties
                        if (longFlag && attrMap[i] != null){
                            
                            // Each UDP column falls back to "-" when its attribute is absent or
                            // blank.
                            mi.addProperty(mc.getPropertyByName(MEMBER_UDP1_NAME),
                                    wrapString(getStringAttribute(attrMap[i].get(MEMBER_UDP1)), qsch)); 

                            mi.addProperty(mc.getPropertyByName(MEMBER_UDP2_NAME),
                                    wrapString(getStringAttribute(attrMap[i].get(MEMBER_UDP2)), qsch)); 

                            mi.addProperty(mc.getPropertyByName(MEMBER_UDP3_NAME),
                                    wrapString(getStringAttribute(attrMap[i].get(MEMBER_UDP3)), qsch)); 
                        }else{
                            // Rows without attributes still get all three UDP columns as "-", so
                            // every app-group row has the same set of columns.
                            mi.addProperty(mc.getPropertyByName(MEMBER_UDP1_NAME),
                                    wrapString("-", qsch)); 

                            mi.addProperty(mc.getPropertyByName(MEMBER_UDP2_NAME),
                                    wrapString("-", qsch)); 

                            mi.addProperty(mc.getPropertyByName(MEMBER_UDP3_NAME),
                                    wrapString("-", qsch)); 
                        }
                    }
                    // add the instance to the return list
                    mis.add(mi);
    			}
    		}
		}
	    catch (Exception e) { 
			throw	createMetaProcessException(e, tpcc);
	    }
    	// This always returns an array, possibly empty, and never null.
    	return (MetaInstance[]) mis.toArray(new MetaInstance[0]);
	}

	/**
	 * returns the input value, if it is null or blank returns a "-"
	 */
	private String getStringAttribute(String val){
	    // An all-whitespace value counts as blank. A non-blank value is returned untrimmed.
	    return (val == null || val.trim().equals("")) ? "-" : val;
	}
}
