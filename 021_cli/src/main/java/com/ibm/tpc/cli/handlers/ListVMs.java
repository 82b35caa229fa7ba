/*
 * Lists virtual machines as CLI output rows. execute fetches the rows, hands each non-null one to
 * the client's formatter, applies the generic options and prints. getInstances asks the data
 * manager service for VM keys, filtered by the hypervisor parameter when it is set. It then
 * fetches five attributes per key and stores them, with the key itself, as six properties on a
 * MetaInstance. Every value passes through wrapString with the quote character parameter, and
 * short mode is switched on only when results exist and the long option is not "true".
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

import java.util.HashMap;

/**
 * List VMs for hypervisor
 *
 */
public class ListVMs extends BasicHandler implements CustomHandler {
	/**
	 * Property names looked up on the meta class; each pairs with one attribute fetched from the
	 * service, except KEY, which takes the VM key itself.
	 */
	private static final String KEY = "Key";
	private static final String NAME = "VMName";
	private static final String HYPERNAME = "HyperName";
	private static final String TARGETED_OS = "TargetedOS";
	private static final String HOST_NAME = "HostName";
	private static final String IP_ADDRESS = "IPAddress";
	
	/*
	 * Do the List VM
	 */	
	public void execute(MetaMethod mm) throws MetaProcessException {
		
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();

		MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
		if (oinst != null)
		{
			for (int i = 0; i < oinst.length; i++) {
				// getInstances compacts its array, so slots after the last filled one stay null
				// and are skipped here.
				if (oinst[i] != null) {
					frm.addItem(oinst[i]);
				}
			}
			
		}
		
		processGenericOptions(mm, tpcc);
		tpcc.output();
		tpcc.setShowSuccess(false);
	}

	/*
	 * Get VM names for hypervisor
	 * return an array of meta instances; if no instances, return null
	 */
	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, 
										MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
		
		String hypervisorId = mm.getParamByName("hypervisor").getValue();
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		String[] attributeList = {"VM_NAME", "HYPERVISOR_NAME", "OS_TYPE", "HOST_NAME", "IP_ADDRESS"};
		String[] ds = null;
		HashMap[] attMap = null;
		MetaInstance[] mis = null;
		IDataManagerService proxy = getDataProxy(mm);
		try{
			boolean byHypervisor = PerfUtils.paramSet(mm, "hypervisor");
			
			/*
			 * Get the List of VMs
			 */
			if(byHypervisor)
			{
				// When the hypervisor parameter is set, its value narrows the query; otherwise
				// both arguments are passed as null.
				ds = proxy.getVMsForHypervisor(hypervisorId, null);				
			}
			else
			{
				ds = proxy.getVMsForHypervisor(null, null);				
			}
			
			/*
			 * Get the attributes for VMs
			 */
			if(ds != null && ds.length != 0)
			{
				// The loop below pairs attMap[i] with ds[i], so the maps are expected in the same
				// order as the keys.
				attMap = proxy.getVMAttributes(ds, attributeList);
				
			}
			else
			{
				// An empty key array is turned into null so the check after the try returns null
				// rather than an empty array.
				ds = null;
			}
		}
		catch(Exception e){
			// Any exception from the service calls is converted by createMetaProcessException, so
			// callers only ever see a MetaProcessException.
			throw createMetaProcessException(e, tpcc);
		}
		
		if (ds != null && attMap != null)
		{
			mis = new MetaInstance[attMap.length];
			// j counts filled slots, so a null map leaves no gap: maps [a, null, b] fill mis[0]
			// and mis[1] and leave mis[2] null.
			int j = 0;
			for (int i = 0; i < attMap.length; i++){
				if(attMap[i] != null)
				{
					mis[j] = new MetaInstance(mc, null, mml);

					/*
					 * Define properties
					 */
					String key = ds[i];
					String name = getStringFromHashMap(attMap[i], "VM_NAME");
					String hypername = getStringFromHashMap(attMap[i], "HYPERVISOR_NAME");
					String targetedOS = getStringFromHashMap(attMap[i], "OS_TYPE");
	 				String hostName = getStringFromHashMap(attMap[i], "HOST_NAME");
	 				String ipAddress = getStringFromHashMap(attMap[i], "IP_ADDRESS");
	
					/*
					 * Add properties to the instance
					 */
	 				mis[j].addProperty(mc.getPropertyByName(KEY),wrapString(key, qsch));
	 				mis[j].addProperty(mc.getPropertyByName(NAME),wrapString(name, qsch));
	 				mis[j].addProperty(mc.getPropertyByName(HYPERNAME),wrapString(hypername, qsch));
					mis[j].addProperty(mc.getPropertyByName(TARGETED_OS),wrapString(targetedOS, qsch));
					mis[j].addProperty(mc.getPropertyByName(HOST_NAME),wrapString(hostName, qsch));
					// j advances only after the last property is added, so all six properties land
					// on the same instance.
					mis[j++].addProperty(mc.getPropertyByName(IP_ADDRESS),wrapString(ipAddress, qsch));
				}
			}	
			
			/*
			* Display only the important field if the short option is set
			*/
			if (!mm.getParamByName("long").getValue().equals("true")) {
			setShortMode(mm, tpcc);
			}
			
			return mis;
		}
		else
		{
			return null;
		}
	}
}
