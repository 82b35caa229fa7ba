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
public class ListTapeMCs extends BasicHandler implements CustomHandler{
	
	/** column heading for key */
	private static final String KEY         = "Key";
	
	/** column heading for label */
	private static final String LABEL       = "Label";
	
	/** column heading for firmware */
	private static final String FIRMWARE        = "Firmware";
	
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
		
		// The type 2 components of this library are the media changers; the variable name
		// tapedrives is reused for their keys.
		String tapelib = mm.getParamByName("tapelibrary").getValue();		
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		
		String[] attributeList = {"DISPLAY_NAME",
				                  "TAPE_MEDIA_CHANGER_ID",
				                  "CONSOLIDATED_STATUS",
				                  "DETECTABLE",
				                  "FIRMWARE_VERSION"};
		String[] tapedrives = null;
		HashMap[] attMap = null;
		
		MetaInstance[] mis = null;		
		
		// need to now make an API call to get tape library data for only mc in a tape library		
		ITapeManagerService proxy = getTapeProxy(mm);
		try{
			// get the media changers (component type 2)
			tapedrives = proxy.getComponents(2, tapelib, null);

			// if we have data about a tape library, we will now search
			// for mc entities and get their attributes.
			if(tapedrives != null && tapedrives.length != 0 ){
				// The attribute maps are assumed to line up by index with the changer keys.
				attMap = proxy.getComponentAttributes(2, tapedrives,attributeList);
			}
			else{
				// An empty result is normalized to null, so no instances are built.
				tapedrives=null;
			}	
		}
		catch(Exception e){
			throw createMetaProcessException(e, tpcc);
		}
    
		// found attribute entries for mc,
		// create them for output
		if(tapedrives != null && attMap != null){
			mis = new MetaInstance[attMap.length];
			// j counts filled slots while i pairs attMap with the key array, so skipped null maps
			// leave trailing nulls in mis.
			int j=0;
			
			for(int i=0;i<attMap.length;i++){
				if(attMap[i] != null){
					mis[j]=new MetaInstance(mc, null, mml);
								
					// get key
					// get whatever is available for label, display_name, media changer id, must have something
					// get status - both consolidated status and detectable must be evaluated
					// in order to get a real value
					String key = tapedrives[i];					
					String label = getStringFromHashMap(attMap[i], "DISPLAY_NAME");
					// An empty display name counts as missing, and the media changer ID is used
					// instead.
					if(label == null || label.length()<1){
						label = getStringFromHashMap(attMap[i], "TAPE_MEDIA_CHANGER_ID");
					}
					// The DETECTABLE flag takes part in the status translation and defaults to
					// false when absent.
					String cStat = 
						translateConStatus(getStringFromHashMap(attMap[i], "CONSOLIDATED_STATUS"),
								isDetectable(attMap[i]),
								tpcc); 
					
					String firmware = getStringFromHashMap(attMap[i], "FIRMWARE_VERSION");
						
					// add attributes to instance
					mis[j].addProperty(mc.getPropertyByName(KEY), wrapString(key,qsch));
					mis[j].addProperty(mc.getPropertyByName(LABEL), wrapString(label,qsch));
					mis[j].addProperty(mc.getPropertyByName(FIRMWARE), wrapString(firmware,qsch));
					mis[j].addProperty(mc.getPropertyByName(STATUS), wrapString(cStat,qsch));						
						
					// increment index
					j++;
				}
			}
			
			// if not long output, switch to short mode
			if(!mm.getParamByName("long").getValue().equals("true")){
				// Short mode is set only when changers were found.
				setShortMode(mm, tpcc);
			}
			
			// return the Meta instances for the media changers
			return mis;
		}
		
		// Null means no changers or no attributes were found.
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
