/*
 * Runs the mkwcachesource command. getInstances reads the name, cluster, path and client
 * parameters and parses the client list into an address-to-mode map. It then builds and validates
 * one CacheSourceData and sends it to the disk manager's createCacheSources. The asynchronous
 * result becomes MetaInstance rows, which execute adds to the formatter before applying generic
 * options and printing.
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

/**
 * This handler handles the mkwcachesource cli command.
 *
 */
public class MakeWCacheSource extends BasicHandler implements CustomHandler {
	public static String META_PARAM_NAME = "name";
	private static String META_PARAM_CLUSTER = "cluster";
	private static String META_PARAM_PATH = "path";
	private static String META_PARAM_CLIENT = "client";
	
	public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        MetaInstance[] oinst = getInstances(mc,mml,mm,tpcc);

        if (oinst!=null) {
            for (int i=0;i<oinst.length;++i)
                frm.addItem(oinst[i]);
        }
        //output generic options
        processGenericOptions(mm,tpcc);

        tpcc.output();
        tpcc.setShowSuccess(false);
	}
	

	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
		String name= mm.getParamByName(META_PARAM_NAME).getValue();
		String cluster = mm.getParamByName(META_PARAM_CLUSTER).getValue();
		String path = mm.getParamByName(META_PARAM_PATH).getValue();
		String clients = mm.getParamByName(META_PARAM_CLIENT).getValue();
		IDiskManagerService proxy = getDiskProxy(mm);

		TPCAsyncResult result = null;
		CacheSourceData makeData = null;
		   
		try{
			HashMap<String, CacheSourceData.ClientMode> csClients = new HashMap<String, CacheSourceData.ClientMode>();

			//parse client option, it should be in a format "IP(Mode),IP(Mode),IP(Mode),..."
			if(clients != null && clients.trim().length() > 0) {
				String client[] = clients.split(",");
				for(int i=0; i<client.length; i++) {
					int idx = client[i].indexOf('(');
					if(idx == -1 || idx+3 >= client[i].length()) {
						// This MetaProcessException is not an InvalidDataException, so it escapes
						// the surrounding catch and reports the bad entry itself with code 5.
						throw createMetaProcessException("sonas.invalid_wcache_client",new Object[]{client[i]}, 5, tpcc);
					} else {
						String ip = client[i].substring(0, idx);
						// The mode is the two characters after '('. Only "ro", in any case, gives
						// RO; every other pair, such as "rw" or "xx", gives RW. A repeated address
						// keeps the mode of its last entry.
						String mode = client[i].substring(idx+1, idx+3);
						if(mode.equalsIgnoreCase("ro"))
							csClients.put(ip, CacheSourceData.ClientMode.RO);
						else 
							csClients.put(ip, CacheSourceData.ClientMode.RW);
					}
				}
			}
			makeData = CacheSourceData.newMakeCacheSourceData(name, path, cluster, csClients);
			makeData.validate();
		} catch(InvalidDataException ide) {
	        throw createMetaProcessException("sonas.invalid_cmd",new Object[] {"mkwcachesource"},14,tpcc);
		}
		ArrayList<CacheSourceData> pOpData = new ArrayList<CacheSourceData>();
		pOpData.add(makeData);
		
        try{
			result = proxy.createCacheSources(pOpData);
        } catch(Exception e) {
            throw createMetaProcessException(e, tpcc);
        }
		
		if(result==null) return null;
		return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy, SONASOperationType.CACHESOURCE);
	}

}
