/*
 * Lists the backend disk types held by the disk manager service, one output row per type showing
 * its type name, IOPS value and description. execute takes the rows from getInstances, adds them
 * to the formatter, processes the generic options and prints. getInstances builds the rows from
 * the service's map of id to attribute map.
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

public class ListBackendDiskTypes  extends BasicHandler implements CustomHandler {

    public ListBackendDiskTypes() {
        super();
    }

    /**
     * Rows are added first, then generic options are processed, then output is printed and the
     * success message is disabled. If getInstances returns null, nothing is added but output still
     * runs.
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
	    String qsch = mm.getParamByName("QuoteCharacter").getValue();
	        
	    MetaInstance mis[] = null;
	    IDiskManagerService proxy = getDiskProxy(url, userid, password);
	    HashMap<Integer, HashMap<String, Object>> beDiskTypes = null;
	    try
	    {
		// Any error from the service call is wrapped into a MetaProcessException.
		beDiskTypes = proxy.getSTARBackendDiskTypes();
	    }
	    catch(Exception e)
	    {
		throw createMetaProcessException(e, tpcc);
	    }
	        
	    // An empty table yields null, which execute treats as no rows.
	    if (beDiskTypes.isEmpty()) return null;
	       
	    // The array is sized to the number of keys, and position advances once per key, so every
	    // slot is filled. Row order follows HashMap key iteration, not numeric id order.
	    mis = new MetaInstance[beDiskTypes.size()];
	    
	    int position = 0;
	    Iterator<Integer> iter = beDiskTypes.keySet().iterator();
	    while (iter.hasNext()) {
		mis[position] = new MetaInstance(mc, null, mml);

		HashMap<String, Object> beType = beDiskTypes.get(iter.next());
		String type = (String)beType.get("TYPE");
		// IOPS must be an Integer in the map and is printed with toString. Type and description
		// are quoted with the user's quote character.
		Integer iops = (Integer)beType.get("IOPS");
		String description = (String)beType.get("DESCRIPTION");
		    
		mis[position].addProperty(mc.getPropertyByName("Type"), wrapString(type, qsch));
		mis[position].addProperty(mc.getPropertyByName("IOPS"), iops.toString());
		mis[position].addProperty(mc.getPropertyByName("Description"), wrapString(description, qsch));
		position++;
	    }
	    
	    return mis;
	}
}
