/*
 * Changes a cache source from the CLI: getInstances reads the cache source id, the lists of
 * clients to add and remove and a key-update flag, builds one CacheSourceData modification, and
 * sends it through modifyCacheSources on the disk manager service. The asynchronous result becomes
 * MetaInstance items, which execute adds to the client's formatter before it applies the generic
 * options and prints. Bad client syntax, a request that asks for no change, and failed validation
 * each end in a MetaProcessException built from a message key.
 */
package com.ibm.tpc.cli.handlers.sonas;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.CacheSourceData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.ArrayList;
import java.util.HashMap;

public class ModifyWCacheSource extends BasicHandler implements CustomHandler {
	/**
	 * Parameter names looked up on the MetaMethod; addclient and removeclient hold comma-separated
	 * lists.
	 */
	public static String META_PARAM_CACHESOURCE_ID = "cachesource";
	public static String META_PARAM_ADD_CLIENT = "addclient";
	public static String META_PARAM_REMOVE_CLIENT = "removeclient";
	public static String META_PARAM_UPDATEKEYS = "updatekeys";
	 
    public ModifyWCacheSource() {
        super();
    }
    
	/** (non-Javadoc)
	 * @see com.ibm.storage.common.meta.client.CustomHandler#execute(com.ibm.storage.common.meta.client.MetaMethod)
	 */
	public void execute(MetaMethod mm) throws MetaProcessException {
		//material references
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass)mm.getParent();
		MetaMessageListener mml = tpcc.getListener();		
	
		MetaInstance [] oinst = getInstances(mc, mml, mm, tpcc);

		if (oinst != null){
			for (int i = 0; i < oinst.length; i++) {
				frm.addItem(oinst[i]);
			}
		}
		// add the standard options to the formatters headers and depth values.
		processGenericOptions(mm, tpcc);
		
		// now output all the operands in the formatter
		
		tpcc.output();

		// reset the showSuccess flag in the client object
		// this has already been handled
		
		tpcc.setShowSuccess(false);
	}
		
	/**
	 * @param mc
	 * @param mm
	 * @param tpcc
	 * @return MetaInstance[]
	 * @throws MetaProcessException
	 */ 
	 private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
			
		 String cachesource_id = mm.getParamByName(META_PARAM_CACHESOURCE_ID).getValue();
		 String addClients = mm.getParamByName(META_PARAM_ADD_CLIENT).getValue();
		 String removeClients = mm.getParamByName(META_PARAM_REMOVE_CLIENT).getValue();
		 boolean updatekeys = false;
		 // Only the exact, case-sensitive value "true" turns key update on.
		 if(mm.getParamByName(META_PARAM_UPDATEKEYS).getValue().equals("true")){
			 updatekeys = true;
		 }
		 //retrive disk manager proxy
		 IDiskManagerService proxy = getDiskProxy(mm); 
		 TPCAsyncResult result = null;
		 CacheSourceData modifyData = null;		
		 
		 try {
			 HashMap<String, CacheSourceData.ClientMode> hmClients = new HashMap<String, CacheSourceData.ClientMode>(); 
			 if(addClients != null && addClients.trim().length() > 0){
				 // each client is given as ip(mode), where mode is "ro" or read-write otherwise
				 String client[] = addClients.split(",");				 
				 for(int i = 0; i < client.length; i++){
					 int idx = client[i].indexOf('(');				 
					 if(idx == -1 || idx+3 >= client[i].length()){
						 throw createMetaProcessException("sonas.invalid_wcache_client",
									new Object[] { client[i] },
									5, tpcc);
					 }
					 // The address is everything before '(' with no trimming, and a repeated
					 // address keeps the mode of its last entry because the map overwrites it.
					 String ip = client[i].substring(0, idx);
					 String mode = client[i].substring(idx+1, idx+3);
					 if(mode.equalsIgnoreCase("ro")){
						 hmClients.put(ip, CacheSourceData.ClientMode.RO);
					 }else{
						 hmClients.put(ip, CacheSourceData.ClientMode.RW);
					 }
				 }
			 }
			 String [] rmClients = null;
			 if(removeClients != null && removeClients.trim().length() > 0){
				 rmClients = removeClients.split(",");				 		 
			 }
			 
			 modifyData = CacheSourceData.newModifyCacheSourceData(cachesource_id);
			 if(hmClients.size() > 0){
				 modifyData.setAddClients(hmClients);
			 }
			 if(rmClients != null){
				 modifyData.setRemoveClients(rmClients);
			 }
			 if(updatekeys){
				 modifyData.setUpdateKeys(true);
			 }			 			 
			 // At least one change must be asked for. The missing-option error is a
			 // MetaProcessException, so it passes the InvalidDataException handler below
			 // unchanged.
			 if(hmClients.size() > 0
				|| (removeClients != null && removeClients.length() > 0)
				|| updatekeys) {
			 } else {
				 MetaProcessException e = createMetaProcessException("sonas.missing_option", 2, tpcc);
				 throw e;
			 }
			 modifyData.validate();
		 } catch (InvalidDataException ide) {
			 // Validation failures are reported as an invalid chwcachesource command with code 14.
			 throw createMetaProcessException("sonas.invalid_cmd", new Object[] { "chwcachesource" }, 14, tpcc);
		 }	     
		 
		 // calls modifyCacheSources
		 ArrayList<CacheSourceData> pOpData = new ArrayList<CacheSourceData>();
		 pOpData.add(modifyData);
	     
		 try {			 
			 result = proxy.modifyCacheSources(pOpData);				
		 } catch (Exception e) {
			 // Any failure of the remote call, checked or runtime, is converted for the CLI, so
			 // execute prints nothing.
			 throw createMetaProcessException(e, tpcc);
		 }

		 // With no result there are no instances, and execute adds nothing to the formatter.
		 if ( result == null) {
			 return null;
		 }

		 return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy, SONASOperationType.CACHESOURCE);
	}

}
