package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.tape.api.ITapeManagerService;

import java.util.HashMap;

/**
 * Class for collecting Tape info. This is only a small step in a long path of
 * intricate logic required to get this information and then another big
 * step to translate that information into something a human could make use of.
 * 
 *
 */
public class ListTapeLibs extends BasicHandler implements CustomHandler{
	
	/** column heading for key */
	private static final String KEY         = "Key";
	
	/** column heading for label */
	private static final String LABEL       = "Label";
	
	/** column heading for vendor */
	private static final String VENDOR      = "Vendor";
	
	/** column heading for model */
	private static final String MODEL       = "Model";
	
	/** column heading for status */
	private static final String STATUS      = "Status";
	
	/** 
	 * execute method
	 * 
	 * @param mm MetaMethod
	 * 
	 * @throws MetaProcessException
	 */
	public void execute(MetaMethod mm)throws MetaProcessException{
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
    
		Formatter frm = tpcc.getFormatterObject();

		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();	

		// this constructs the big object graph
		// requires two calls to API
		MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);

		if(oinst != null){
			for(int i=0;i<oinst.length;i++){
				if(oinst[i]!=null){
					frm.addItem(oinst[i]);
				}
			}
		}
		
		processGenericOptions(mm,tpcc);	
		
		tpcc.output();
		
		tpcc.setShowSuccess(false);
	}
	
	/**
	 * Get the info.
	 * 
	 * @param mc MetaClass
	 * @param mml MetaMessageListener
	 * @param mm MetaMethod
	 * 
	 * @throws MetaProcessException
	 */
	@SuppressWarnings("unchecked")
	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) 
		throws MetaProcessException	{
		
		// Every output value is wrapped with this quote character.
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		String[] attributeList = {"USER_PROVIDED_NAME",
				"DISPLAY_NAME",
				"NAME",
				"MODEL_ID",
				"VENDOR_ID",
				"CONSOLIDATED_STATUS",
				"DETECTABLE"};
		String[] tapelibs = null;
		HashMap[] attMap = null;
		
		MetaInstance[] mis = null;
		
		// call API
		ITapeManagerService proxy = getTapeProxy(mm);
		try{
			// get the tape libraries
			tapelibs = proxy.getTapeLibraries();
		
			// if we have data for a tape library, we will now search
			// for tape library attributes
			if(tapelibs != null && tapelibs.length != 0 ){
				// The attribute maps are assumed to line up by index with tapelibs.
				attMap = proxy.getTapeLibraryAttributes(tapelibs,attributeList);
			}
			else{
				// An empty result is normalized to null, so getInstances returns null.
				tapelibs=null;
			}	
		}
		catch(Exception e){
			throw createMetaProcessException(e, tpcc);
		}
    
		// found attribute entries for tape libraries,
		// create them for output
		if(tapelibs != null && attMap != null){
			mis = new MetaInstance[attMap.length];
			// j counts filled slots and i indexes both attMap and tapelibs, so keys stay paired
			// when null maps are skipped.
			int j=0;
			
			for(int i=0;i<attMap.length;i++){
				if(attMap[i] != null){
					mis[j]=new MetaInstance(mc, null, mml);
				
					String key = tapelibs[i];				
					// The label falls back in order: user-provided name, then display name, then
					// name. Null and empty strings both count as missing.
					String label = getStringFromHashMap(attMap[i], "USER_PROVIDED_NAME");				
					if(label == null || label.length()<1){
						label = getStringFromHashMap(attMap[i], "DISPLAY_NAME");
					}
					if(label == null || label.length()<1){
						label = getStringFromHashMap(attMap[i], "NAME");
					}
					String model = getStringFromHashMap(attMap[i], "MODEL_ID");
					String vendor = getStringFromHashMap(attMap[i], "VENDOR_ID");
					// Status combines the consolidated status with the DETECTABLE flag, which
					// defaults to false when absent.
					String cStat = 
						translateConStatus(getStringFromHashMap(attMap[i], "CONSOLIDATED_STATUS"),
								isDetectable(attMap[i]),
								tpcc);   
					
					// add attributes to instance
					mis[j].addProperty(mc.getPropertyByName(KEY),    wrapString(key,qsch));
					mis[j].addProperty(mc.getPropertyByName(LABEL),  wrapString(label,qsch));
					mis[j].addProperty(mc.getPropertyByName(VENDOR), wrapString(vendor,qsch));
					mis[j].addProperty(mc.getPropertyByName(MODEL),  wrapString(model,qsch));
					mis[j].addProperty(mc.getPropertyByName(STATUS), wrapString(cStat,qsch));
						
					// increment index
					j++;
				}
			}
			
			// if not long output, switch to short mode
			if(!mm.getParamByName("long").getValue().equals("true")){
				// Short mode is applied only when libraries were found.
				setShortMode(mm, tpcc);				
			}
			
			// return the Meta instances for the tape libs
			return mis;
		}
		
		// Null is returned when there are no libraries or no attributes; execute then adds nothing
		// but still produces output.
		return null;     
	}
	
	/**
	 * Read the DETECTABLE attribute.
	 * 
	 * @param map HashMap
	 * 
	 * @return boolean
	 */
	private boolean isDetectable(HashMap map){
		return getBooleanValueFromHash(map, "DETECTABLE",false);
	}
	

}
