/*
 * Lists the backend types held by the disk manager service, one output row per type showing type,
 * name, cache hit ratio and description. execute adds the rows built by getInstances to the
 * formatter, processes generic options and prints. getInstances converts each entry of the
 * service's id-to-attributes map into one row.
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

public class ListBackendTypes extends BasicHandler implements CustomHandler {

    public ListBackendTypes() {
        super();
    }

    /**
     * Rows are added, generic options processed, output printed and the success message disabled,
     * in that order. A null result leaves the formatter empty.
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
	    HashMap<Integer, HashMap<String, Object>> beTypes = null;
	    try
	    {
		// Any error from the service call is wrapped into a MetaProcessException.
		beTypes = proxy.getSTARBackendTypes();
	    }
	    catch(Exception e)
	    {
		throw createMetaProcessException(e, tpcc);
	    }
	        
	    // An empty table yields null, which execute treats as no rows.
	    if (beTypes.isEmpty()) return null;
	       
	    // One slot per key, filled in HashMap iteration order, so rows are not sorted by id.
	    mis = new MetaInstance[beTypes.size()];
	    
	    int position = 0;
	    Iterator<Integer> iter = beTypes.keySet().iterator();
	    while (iter.hasNext()) {
		mis[position] = new MetaInstance(mc, null, mml);

		HashMap<String, Object> beType = beTypes.get(iter.next());
		String type = (String)beType.get("TYPE");
		String name = (String)beType.get("NAME");
		// CACHE_HIT_RATIO must be an Integer in the map and is printed with toString. The three
		// string values are quoted with the user's quote character.
		Integer cacheHit = (Integer)beType.get("CACHE_HIT_RATIO");
		String comments = (String)beType.get("DESCRIPTION");
		    
		mis[position].addProperty(mc.getPropertyByName("Type"), wrapString(type, qsch));
		mis[position].addProperty(mc.getPropertyByName("Name"), wrapString(name, qsch));
		mis[position].addProperty(mc.getPropertyByName("CacheHit"), cacheHit.toString());
		mis[position].addProperty(mc.getPropertyByName("Description"), wrapString(comments, qsch));
		position++;
	    }
	    
	    return mis;
	}
}
