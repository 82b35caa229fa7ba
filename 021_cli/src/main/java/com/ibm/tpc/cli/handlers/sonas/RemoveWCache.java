/*
 * Removes one cache from the CLI: getInstances builds a CacheData removal request from the cache
 * parameter, validates it, and sends it as a one-element list to removeCaches on the disk manager
 * service. The asynchronous result becomes MetaInstance items, which execute adds to the client's
 * formatter before applying the generic options, printing, and clearing the show-success flag.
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
import com.ibm.tpc.disk.api.CacheData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.ArrayList;

public class RemoveWCache extends BasicHandler implements CustomHandler {
	/**
	 * Name of the MetaMethod parameter that holds the cache to remove.
	 */
	public static String META_PARAM_CACHE = "cache";
	
	public RemoveWCache() {
		super();

	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.common.meta.client.CustomHandler#execute(com.ibm.storage.common.meta.client.MetaMethod)
	 */
	public void execute(MetaMethod mm) throws MetaProcessException {
		//material references
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass)mm.getParent();
		MetaMessageListener mml = tpcc.getListener();		
	
		// Any MetaProcessException from getInstances propagates out of execute, so nothing is
		// added or printed.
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
			
		String cache = mm.getParamByName(META_PARAM_CACHE).getValue();

		IDiskManagerService proxy = getDiskProxy(mm); 
		TPCAsyncResult result = null;
		CacheData removeData = null;
		
		try {

			removeData = CacheData.newRemoveCacheData(cache);
			// Validation runs before any remote call, so a request that fails it never reaches the
			// service.
			removeData.validate();
			
		} catch (InvalidDataException ide) {
			// Failures from building or validating are reported as an invalid rmwcache command
			// with code 14.
			throw createMetaProcessException("sonas.invalid_cmd", new Object[] { "rmwcache" }, 14, tpcc);
		}
	     
		ArrayList<CacheData> pOpData = new ArrayList<CacheData>();
		pOpData.add(removeData);
	     
		try {
			
			result = proxy.removeCaches(pOpData);			
			
		} catch (Exception e) {
			// Any exception from removeCaches, checked or runtime, is converted to a
			// MetaProcessException for the CLI.
			throw createMetaProcessException(e, tpcc);
		}

		// A null result leaves the formatter empty.
		if (result == null) {
			return null;
		}

		return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy, SONASOperationType.CACHE);
	}
	 
	 
}
