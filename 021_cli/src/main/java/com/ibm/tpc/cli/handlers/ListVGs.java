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
import java.util.Locale;

/**
 * A handler for collecting data about volume groups
 * 
 *
 */
public class ListVGs extends BasicHandler implements CustomHandler{
	
	/** column heading for vg key */
	private static final String KEY         = "Key";
	
	/** column heading for vg Name */
	private static final String NAME        = "Name";
	
	/** column heading for computer name */
	private static final String COMPUTER_NAME = "ComputerName";
	
	/** column heading for vg capacity */
	private static final String CAPACITY    = "Capacity";
	
	/** column heading for vg freespace */
	private static final String FREESPACE   = "FreeSpace";
	
	/** column heading for vg used capacity */
	private static final String USED_CAPACITY   = "UsedCapacity";	
	
	/** divisor for converting the reported capacity values into gigabytes */
	private static long CONVERT_TO_GIGABYTE = 1024L * 1024L * 2L;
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
	 * Collect info.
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
		
		// The svr value is read unconditionally but used only when the parameter is set.
		String serverId = mm.getParamByName("svr").getValue();
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		
		String[] attributeList = {"NAME",
								  "HOST_NAME",
								  "VOLGROUP_TYPE",
								  "CAPACITY",
								  "FREESPACE"};
		String[] vg = null;
		HashMap[] attMap = null;
		
		MetaInstance[] mis = null;
		
		// need to make an API call to get vg data
		IDataManagerService proxy = getDataProxy(mm);
		try{
    		    				
			// did the user specify a server, controls where the vgs are taken from
			boolean byServer = PerfUtils.paramSet(mm, "svr");

			// single server or all VGs?
			if(byServer){ // only specific server
			    vg =  proxy.getVGsForComputer(
			    		serverId,
			    	    null);	    
			}
			else{ // all vgs, we will actually get VGs for all computers
			    // A null computer asks for volume groups across all computers.
			    vg =  proxy.getVGsForComputer(null,  null);	    
			}		
    
			if(vg != null && vg.length != 0 ){
				// The attribute maps are assumed to line up by index with the VG keys.
				attMap = proxy.getVGAttributes(vg, attributeList);
			}
			else{
				// An empty result is normalized to null, so getInstances returns null.
				vg=null;
			}	
		}
		catch(Exception e){
			throw createMetaProcessException(e, tpcc);
		}
    
		if(vg != null && attMap != null){
			mis = new MetaInstance[attMap.length];
			int j=0;
			for(int i=0;i<attMap.length;i++){
				
				if(attMap[i] != null){
					mis[j]=new MetaInstance(mc, null, mml);
					String key = vg[i];	
					String name = getStringFromHashMap(attMap[i], "NAME");
					String servername = getStringFromHashMap(attMap[i], "HOST_NAME");
					// "-" is shown when the capacity attribute is absent.
					String capacity = "-";
					double capacity_GB= 0.0;
					Number cap = (Number)attMap[i].get("CAPACITY");
					if(cap != null){						
						// The raw value is divided by 1024*1024*2 = 2,097,152; for example,
						// 4,194,304 gives 2.00 GB.
						capacity_GB = (cap.doubleValue()/(CONVERT_TO_GIGABYTE));	
						// The value is formatted to 2 decimals in the default locale, with digit
						// grouping only when the Grouping parameter is set.
						capacity = getDoubleString(new Double(capacity_GB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping"));
					}
					String freeSpace = "-";
					double freeSpace_GB= 0.0;
					Number fs = (Number)attMap[i].get("FREESPACE");
					if(fs != null){
						freeSpace_GB = (fs.doubleValue()/(CONVERT_TO_GIGABYTE));    
						freeSpace = getDoubleString(new Double(freeSpace_GB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping"));
					}
					String usedCapacity = "-";
					// Used capacity is shown only when both capacity and free space are present;
					// otherwise it stays "-". For example, 10.00 minus 4.00 GB gives 6.00.
					if(cap != null && fs != null){
						usedCapacity = getDoubleString(new Double(capacity_GB - freeSpace_GB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping"));
					}
					mis[j].addProperty(mc.getPropertyByName(KEY), 			 wrapString(key,qsch));
					mis[j].addProperty(mc.getPropertyByName(NAME), 			 wrapString(name,qsch));
					mis[j].addProperty(mc.getPropertyByName(COMPUTER_NAME),  wrapString(servername,qsch));					                     
					mis[j].addProperty(mc.getPropertyByName(CAPACITY), 		 wrapString(capacity,qsch));
					mis[j].addProperty(mc.getPropertyByName(USED_CAPACITY),  wrapString(usedCapacity,qsch));
					mis[j].addProperty(mc.getPropertyByName(FREESPACE), 	 wrapString(freeSpace,qsch));				
					j++;
				}
			}
			
			// if not long output, switch to short mode
			if(!mm.getParamByName("long").getValue().equals("true")){
				// Short mode is applied only when VGs were found.
				setShortMode(mm, tpcc);
			}
			// return the Meta instances for the VGs
			return mis;
		}
		
		// Null is returned when no VGs or no attributes were found.
		return null;     
	}
}
