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
public class ListTapeDrives extends BasicHandler implements CustomHandler{
	
	/** column heading for key */
	private static final String KEY         = "Key";
	
	/** column heading for label */
	private static final String LABEL       = "Label";
	
	/** column heading for needs cleaning */
	private static final String NEEDSCLEANING    = "NeedsCleaning";
	
	/** column heading for mount count */
	private static final String MOUNTCOUNT        = "MountCount";
	
	/** column heading for firmware */
	private static final String FIRMWARE        = "Firmware";
	
	/** column heading for location */
	private static final String LOCATION        = "Location";
	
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
		// The handler reads its client, formatter and listener from the method's provider, so it
		// is only valid for methods whose meta client is a TpcCliClient.
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
    
		Formatter frm = tpcc.getFormatterObject();

		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();	

		// this constructs the big object graph
		// requires two calls to API
		MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);

		// A null result means no tape drives or no attributes were found, and nothing is added to
		// the formatter.
		if(oinst != null){
			for(int i=0;i<oinst.length;i++){
				// Trailing slots stay null when some attribute maps were null, because the array
				// is sized to all maps but filled only up to j.
				if(oinst[i]!=null){
					frm.addItem(oinst[i]);
				}
			}
		}
		
		// Generic options are processed after the items are added and before output, so that they
		// see the full item set.
		processGenericOptions(mm,tpcc);
		
		tpcc.output();
		// Output has already been written, so the generic success message is suppressed.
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
		
		// Reads the library whose type 1 components are listed, together with the quote character
		// used to wrap every output value.
		String tapelib = mm.getParamByName("tapelibrary").getValue();	
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		
		String[] attributeList = {"DISPLAY_NAME",
				                  "TAPE_DRIVE_ID",
				                  "CONSOLIDATED_STATUS",
				                  "DETECTABLE",
				                  "NEEDS_CLEANING",
				                  "MOUNT_COUNT",
				                  "FIRMWARE_VERSION",
				                  "LOCATION_ID"};
		String[] tapedrives = null;
		HashMap[] attMap = null;
		
		MetaInstance[] mis = null;		
		
		// need to now make an API call to get tape library data for only tape drives in a tape library		
		ITapeManagerService proxy = getTapeProxy(mm);
		try{
			// get the tape drives (component type 1)
			tapedrives = proxy.getComponents(1, tapelib, null);

			// if we have data about a tape library, we will now search
			// for tape drive entities and get their attributes.
			if(tapedrives != null && tapedrives.length != 0 ){
				// Each attribute map is assumed to line up by index with the drive key at the same
				// position in tapedrives.
				attMap = proxy.getComponentAttributes(1, tapedrives,attributeList);
			}
			else{
				// An empty array is treated the same as null, so the caller gets null instead of
				// an empty instance array.
				tapedrives=null;
			}	
		}
		catch(Exception e){
			// Any API failure, including runtime exceptions, is turned into a MetaProcessException
			// for the CLI.
			throw createMetaProcessException(e, tpcc);
		}
    
		// found attribute entries for tape drives,
		// create them for output
		if(tapedrives != null && attMap != null){
			mis = new MetaInstance[attMap.length];
			// j counts filled slots and i walks attMap; the key is read with i, so the pairing
			// with tapedrives holds even when null maps are skipped.
			int j=0;
			
			for(int i=0;i<attMap.length;i++){
				if(attMap[i] != null){
					mis[j]=new MetaInstance(mc, null, mml);
								
					// get key
					// get whatever is available for label, display_name, tapedrive_id, must have something
					// get status - both consolidated status and detectable must be evaluated
					// in order to get a real value
					String key = tapedrives[i];					
					String label = getStringFromHashMap(attMap[i], "DISPLAY_NAME");
					// An empty display name counts as missing, and the drive ID is used as the
					// label instead.
					if(label == null || label.length()<1){
						label = getStringFromHashMap(attMap[i], "TAPE_DRIVE_ID");
					}
					// Status is derived from both the consolidated status and the DETECTABLE flag.
					String cStat = 
						translateConStatus(getStringFromHashMap(attMap[i], "CONSOLIDATED_STATUS"),
								isDetectable(attMap[i]),
								tpcc); 
					String needsCleaning = null;
					// Any value other than "0" is shown as yes; a missing value leaves the column
					// null.
					if(attMap[i].get("NEEDS_CLEANING") != null){
						if(getStringFromHashMap(attMap[i], "NEEDS_CLEANING").equals("0")){
							needsCleaning = tpcc.getMessage("LONG_NO");
						}
						else{
							needsCleaning = tpcc.getMessage("LONG_YES");
						}
					}
					String mountCount = getStringFromHashMap(attMap[i], "MOUNT_COUNT");
					String firmware = getStringFromHashMap(attMap[i], "FIRMWARE_VERSION");
					String location = getStringFromHashMap(attMap[i], "LOCATION_ID");
						
					// add attributes to instance
					mis[j].addProperty(mc.getPropertyByName(KEY), 			wrapString(key,qsch));
					mis[j].addProperty(mc.getPropertyByName(LABEL), 		wrapString(label,qsch));
					mis[j].addProperty(mc.getPropertyByName(NEEDSCLEANING),	wrapString(needsCleaning,qsch));
					mis[j].addProperty(mc.getPropertyByName(MOUNTCOUNT),	wrapString(mountCount,qsch));
					mis[j].addProperty(mc.getPropertyByName(FIRMWARE),		wrapString(firmware,qsch));
					mis[j].addProperty(mc.getPropertyByName(LOCATION),		wrapString(location,qsch));
					mis[j].addProperty(mc.getPropertyByName(STATUS), 		wrapString(cStat,qsch));
						
					// increment index
					j++;
				}
			}
			
			// if not long output, switch to short mode
			if(!mm.getParamByName("long").getValue().equals("true")){
				// Short mode is set only when entries were built; with no drives, the long flag is
				// never checked.
				setShortMode(mm, tpcc);
			}
			
			// return the Meta instances for the tape drives
			return mis;
		}
		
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
		// A missing DETECTABLE attribute defaults to false.
		return getBooleanValueFromHash(map, "DETECTABLE",false);
	}
}
