/*
 * Lists the switches of the fabric named by the fabric parameter as CLI rows. getInstances fetches
 * that fabric's switch keys and then requests label, parent switch, vendor, model and status
 * attributes in one batch. It builds a row per non-null attribute map with WWN, label, physical or
 * virtual type, vendor, model and translated status. When long is not "true", short mode is
 * applied only after the rows are built. execute then adds the non-null rows to the formatter,
 * applies generic options and prints.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

import java.util.HashMap;

public class ListSwitches extends BasicHandler implements CustomHandler {

    /**
     * These are the property names on the meta class that receive each row's columns.
     */
    private static final String WWN = "WWN";
    private static final String LABEL = "Label";
    private static final String TYPE = "Type";
    private static final String VENDOR = "Vendor";
    private static final String MODEL = "Model";
    private static final String STATUS = "Status";
    
    public void execute(MetaMethod mm) throws MetaProcessException {

        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();

        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();

        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        // Skipped null attribute maps leave null slots at the end of the returned array, so each
        // entry is checked before it is added.
        if (oinst != null) {        
            for (int i = 0; i < oinst.length; i++) {
                // add check in case null instance is created
                if (oinst[i] != null) {
                	frm.addItem(oinst[i]);
                }                  
            } 
        }      

        processGenericOptions(mm, tpcc); 
        tpcc.output();
        tpcc.setShowSuccess(false);
    } 

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) 
    											throws MetaProcessException {
        String qsch 	  = mm.getParamByName("QuoteCharacter").getValue();
        // The fabric value is passed to getSwitches as given, together with a null second
        // argument.
        String fabricWWN = mm.getParamByName("fabric").getValue();
       
        String[] attributeList = {"LABEL",  "PARENT_SWITCH_WWN", 
								  "VENDOR_ID", "MODEL_ID",  
								  "CONSOLIDATED_STATUS", "DETECTABLE"};  
        String[] switches = null;
        HashMap[] attMap = null;        
        MetaInstance[] mis = null;
             
        IFabricManagerService proxy = getFabricProxy(mm);
        
        try {          
                               
	       	switches = proxy.getSwitches(fabricWWN, null);
	        
            if (switches != null && switches.length != 0) { 
                attMap =  proxy.getSwitchAttributes(switches, attributeList);
            } else {
                // An empty key array is normalized to null, so the check after the try treats it
                // like no result.
                switches = null;
            }
            
        } catch (Exception e) {
            throw createMetaProcessException(e, tpcc);
        }

        // No switches or no attributes means nothing to list, and execute then adds no rows.
        if (switches == null || attMap == null) return null; 
                
        mis = new MetaInstance[attMap.length];     
        int j = 0;
        // i indexes both switches and attMap while j counts filled rows, so each WWN stays paired
        // with its attributes when null maps are skipped.
        for (int i = 0; i < attMap.length; i++) {
        	// there could be some null values in the returned array
        	// if so, skip that "HashMap" in the array and go to the
        	// next element.
        	if (attMap[i] == null) {
        		continue;
        	}
        	
        	mis[j] = new MetaInstance(mc, null, mml);            
        	// The WWN column comes from the switch key itself, not from an attribute.
        	String swWWN = switches[i];
        	
        	String label = getStringFromHashMap(attMap[i], "LABEL");
        	String model = getStringFromHashMap(attMap[i], "MODEL_ID");
        	String vendor = getStringFromHashMap(attMap[i], "VENDOR_ID");
        	String parentSwitchWWN = getStringFromHashMap(attMap[i], "PARENT_SWITCH_WWN");
			// The status attribute is read as a string and combined with the DETECTABLE flag
			// before it is shown.
			String cStat = translateConStatus(getStringFromHashMap(attMap[i], 
						"CONSOLIDATED_STATUS"), isDetectable(attMap[i]), tpcc);
      
			// The type is physical unless the switch reports a non-empty parent switch WWN. An
			// empty string leaves it physical, while any parent WWN makes it virtual.
			String type = tpcc.getMessage("Device.type.physical");
			if ((parentSwitchWWN != null) && (parentSwitchWWN.length() > 0)) {
				type = tpcc.getMessage("Device.type.virtual");
			}
			 
        	mis[j].addProperty(mc.getPropertyByName(WWN), wrapString(swWWN, qsch));
			mis[j].addProperty(mc.getPropertyByName(LABEL), wrapString(label, qsch));
			mis[j].addProperty(mc.getPropertyByName(TYPE), wrapString(type, qsch));
			mis[j].addProperty(mc.getPropertyByName(VENDOR), wrapString(vendor, qsch));
			mis[j].addProperty(mc.getPropertyByName(MODEL), wrapString(model, qsch));
			mis[j].addProperty(mc.getPropertyByName(STATUS), wrapString(cStat, qsch));
            
			j++;
        } 
        
        // Short mode is set only after every column of every row has been filled, and execute runs
        // processGenericOptions afterwards.
        if (!mm.getParamByName("long").getValue().equals("true")) {
            setShortMode(mm, tpcc); 
        }

        return mis;
    }    
    
    /**
     * Checks the input map for a DETECTABLE property.  If one does not 
     * exist it returns false. 
     * @param map the map to check
     * @return the DETECTABLE value, or false if it is not present
     */    
    private boolean isDetectable(HashMap map) {
        return getBooleanValueFromHash(map, "DETECTABLE", false); 
    }
}
