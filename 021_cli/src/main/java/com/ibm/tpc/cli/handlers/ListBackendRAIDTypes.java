/*
 * Lists the backend RAID types held by the disk manager service, one output row per type showing
 * its type name and weighted IO value. execute passes the rows from getInstances to the formatter,
 * processes generic options and prints. getInstances turns each entry of the service's
 * id-to-attributes map into one row.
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
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.HashMap;
import java.util.Iterator;

public class ListBackendRAIDTypes  extends BasicHandler implements CustomHandler {

    public ListBackendRAIDTypes() {
        super();
    }

    /**
     * Rows are added, generic options processed, output printed and the success message disabled,
     * in that order. A null result adds nothing.
     */
    public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        MetaInstance oinst[] = getInstances(mc, mml, mm,tpcc );
        if (oinst != null){
            for (int i = 0; i < oinst.length; i++){
                frm.addItem(oinst[i]);
            }
        }
        processGenericOptions(mm, tpcc);
        tpcc.output();
        tpcc.setShowSuccess(false);
    }
    
    private MetaInstance[] getInstances( MetaClass mc, MetaMessageListener mml , MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException
    {
	    // get the necessary parameters
	    String password = mm.getParamByName("pwd").getValue();
	    String userid = mm.getParamByName("user").getValue();
	    String url = mm.getParamByName("url").getValue();
	    mm.getParamByName("QuoteCharacter").getValue();
	        
	    MetaInstance mis[] = null;
	    IDiskManagerService proxy = getDiskProxy(url, userid, password);
	    HashMap<Integer, HashMap<String, Object>> beRAIDTypes = null;
	    try
	    {
		// Any error from the service call is wrapped into a MetaProcessException.
		beRAIDTypes = proxy.getSTARBackendRAIDTypes();
	    }
	    catch(Exception e)
	    {
		throw createMetaProcessException(e, tpcc);
	    }
	        
	    // An empty table yields null, so execute adds no rows.
	    if (beRAIDTypes.isEmpty()) return null;
	       
	    // The array is sized to the key count and filled one slot per key, in HashMap iteration
	    // order.
	    mis = new MetaInstance[beRAIDTypes.size()];
	    
	    int position = 0;
	    Iterator<Integer> iter = beRAIDTypes.keySet().iterator();
	    while (iter.hasNext()) {
		mis[position] = new MetaInstance(mc, null, mml);

		HashMap<String, Object> beType = beRAIDTypes.get(iter.next());
		String type = (String)beType.get("TYPE");
		// WEIGHTED_IO must be a Short in the map. Type is added as returned by the service,
		// without quote wrapping.
		Short weightedIO = (Short)beType.get("WEIGHTED_IO");
		    
		mis[position].addProperty(mc.getPropertyByName("Type"), type);
		mis[position].addProperty(mc.getPropertyByName("WeightedIO"), weightedIO.toString());
		position++;
	    }

	    return mis;
	}
}
