/*
 * Removes cache nodes from the CLI: getInstances reads the node list as an array, wraps all of it
 * in a single CacheNodeData removal request, validates it, and sends it through removeCacheNodes
 * on the disk manager service. The asynchronous result becomes MetaInstance items, which execute
 * adds to the client's formatter before applying the generic options, printing and clearing the
 * show-success flag.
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
import com.ibm.tpc.disk.api.CacheNodeData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.ArrayList;

public class RemoveWCacheNode extends BasicHandler implements CustomHandler {
	/**
	 * Parameter that holds the nodes to remove; it is read as a list rather than a single value.
	 */
	public static String META_PARAM_NODELIST = "nodelist";
	 
    public RemoveWCacheNode() {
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
			
		String [] nodelist = mm.getParamByName(META_PARAM_NODELIST).toArray();
	 
	 	IDiskManagerService proxy = getDiskProxy(mm); 
		TPCAsyncResult result = null;
		CacheNodeData removeData = null;
		
		try {

			// All named nodes go into one request object, so the service receives a one-element
			// list however many nodes are given. Validation runs before any remote call.
			removeData = CacheNodeData.newRemoveCacheNodeData(nodelist);
			removeData.validate();
			
		} catch (InvalidDataException ide) {
			// Failures from building or validating are reported as an invalid rmwcachenode command
			// with code 14.
			throw createMetaProcessException("sonas.invalid_cmd", new Object[] { "rmwcachenode" }, 14, tpcc);
		}
	     
		ArrayList<CacheNodeData> pOpData = new ArrayList<CacheNodeData>();
		pOpData.add(removeData);
	     
		try {
			
			result = proxy.removeCacheNodes(pOpData);			
			
		} catch (Exception e) {
			// Any exception from the remote call is converted to a MetaProcessException, so
			// execute prints nothing.
			throw createMetaProcessException(e, tpcc);
		}

		// A null result leaves the formatter empty.
		if (result == null) {
			return null;
		}

		return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy, SONASOperationType.CACHENODE);
	}
}
