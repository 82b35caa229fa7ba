/*
 * Runs the mkwcachenode command. execute calls getInstances, which turns the nodelist parameter
 * into one validated CacheNodeData, sends it to the disk manager's createCacheNodes, and converts
 * the asynchronous result into MetaInstance rows. execute then adds those rows to the client's
 * formatter, applies the generic options and prints, so output happens only after the remote call
 * has returned.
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

/**
 * This handler handles the mkwcachenode cli command.
 *
 */
public class MakeWCacheNode extends BasicHandler implements CustomHandler {
	
	public static String META_PARAM_NODELIST = "nodelist";
	public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        // Rows reach the formatter before processGenericOptions and output run; a null array from
        // getInstances simply adds nothing.
        MetaInstance[] oinst = getInstances(mc,mml,mm,tpcc);

        if (oinst!=null) {
            for (int i=0;i<oinst.length;++i)
                frm.addItem(oinst[i]);
        }
        //output generic options
        processGenericOptions(mm,tpcc);

        tpcc.output();
        // The success flag is cleared only after output has been written.
        tpcc.setShowSuccess(false);
	}
	

	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
		String nodelist[] = mm.getParamByName(META_PARAM_NODELIST).toArray();
		IDiskManagerService proxy = getDiskProxy(mm);
		TPCAsyncResult result = null;
		CacheNodeData makeData = null;

		try{
			// Invalid node data, whether from the factory or from validate, is reported as
			// sonas.invalid_cmd with code 14.
			makeData = CacheNodeData.newMakeCacheNodeData(nodelist);
			makeData.validate();
		} catch(InvalidDataException ide) {
	        throw createMetaProcessException("sonas.invalid_cmd",new Object[] {"mkwcachenode"},14,tpcc);
		}
		// createCacheNodes takes a list, so the single request is wrapped in a one-element list.
		ArrayList<CacheNodeData> pOpData = new ArrayList<CacheNodeData>();
		pOpData.add(makeData);
		
        try{
			result = proxy.createCacheNodes(pOpData);
        } catch(Exception e) {
            throw createMetaProcessException(e, tpcc);
        }
		
		if(result==null) return null;
		return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy, SONASOperationType.CACHENODE);
	}

}
