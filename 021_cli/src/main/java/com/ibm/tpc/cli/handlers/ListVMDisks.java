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

import java.util.HashMap;

/**
 * Class for collecting VM disk info.
 * 
 *
 */
public class ListVMDisks extends BasicHandler implements CustomHandler{
	
	/** column heading for key */
	private static final String KEY         = "Key";
	
	/** column heading for label */
	private static final String LABEL       = "Label";
	
	/** column heading for path */
	private static final String PATH      = "Path";
	
	/** column heading for logical size */
	private static final String LOGICALSIZE     = "LogicalSize";
	
	/** column heading for vmname */
	private static final String VMNAME     = "VMName";
	
	/** column heading for hypername */
	private static final String HYPERNAME     = "HyperName";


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
		
		// get the name of server (Hypervisor server)
		String serverId = mm.getParamByName("svr").getValue();		
		// The quote character wraps every output value.
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		
		// list of VM disk attributes to retrieve
		String[] attributeList = {"PATH",
				"HYPERVISOR_NAME","VM_NAME","LOGICAL_SIZE","DISPLAY_NAME"
	  	};
		
		
		String[] disks = null;
		HashMap[] attMap = null;
		
		MetaInstance[] mis = null;
		
		// need to now make an API call to get the VM disk data
		IDataManagerService proxy = getDataProxy(mm);
		try{
			// get the VM disks for specific server, then retrieve the attribues of these disks
			disks =  proxy.getVMDisksForComputer(serverId,null);
			
			if(disks != null && disks.length!=0){
				// The attribute maps are assumed to line up by index with the disk keys.
				attMap = proxy.getComputerVMDiskAttributes(disks,attributeList);
			}
			else{
				// An empty result is normalized to null, so no instances are built.
				disks = null;
			}
		}
		catch(Exception e){
			throw createMetaProcessException(e, tpcc);
		}
    
		// found attribute entries for VM disks,
		// create them for output
		if(disks != null && attMap != null){
			mis = new MetaInstance[attMap.length];
			// j counts filled slots while i pairs attMap with disks, so skipped null maps leave
			// trailing nulls.
			int j=0;
			
			for(int i=0;i<attMap.length;i++){
				if(attMap[i] != null){
					mis[j]=new MetaInstance(mc, null, mml);
								
					String key = disks[i];					
					// There is no fallback here; a missing display name leaves the label null.
					String label = getStringFromHashMap(attMap[i], "DISPLAY_NAME");
					
					String path = getStringFromHashMap(attMap[i], "PATH");
					// The logical size is passed through as a string, with no unit conversion.
					String logicalsize = getStringFromHashMap(attMap[i], "LOGICAL_SIZE");
					String vmname = getStringFromHashMap(attMap[i], "VM_NAME");
					String hypername = getStringFromHashMap(attMap[i], "HYPERVISOR_NAME");
										
					
					// add attributes to instance
					mis[j].addProperty(mc.getPropertyByName(KEY), 			wrapString(key,qsch));
					mis[j].addProperty(mc.getPropertyByName(LABEL), 		wrapString(label,qsch));
					mis[j].addProperty(mc.getPropertyByName(PATH),			wrapString(path,qsch));
					mis[j].addProperty(mc.getPropertyByName(LOGICALSIZE),	wrapString(logicalsize,qsch));
					mis[j].addProperty(mc.getPropertyByName(VMNAME),		wrapString(vmname,qsch));
					mis[j].addProperty(mc.getPropertyByName(HYPERNAME),		wrapString(hypername,qsch));					
						
					// increment index
					j++;
				}
			}
			
			// if not long output, switch to short mode
			if(!mm.getParamByName("long").getValue().equals("true")){
				// Short mode is set only when disks were found.
				setShortMode(mm, tpcc);
			}
			
			// return the Meta instances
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
