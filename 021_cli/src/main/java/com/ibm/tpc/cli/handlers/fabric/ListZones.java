/*
 * Lists the zones in one zone set of a fabric, one Name row per zone. getInstances takes the zone
 * set name from the first target name, the fabric from the Fabric parameter and the connection
 * settings from url, user and pwd. It then asks the fabric manager proxy for the zones, passing
 * along the Active flag. execute adds any rows to the Formatter, applies generic options and
 * writes output. getInstancesWithSyntheticData builds seven fixed rows from a constant table
 * without calling the proxy.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

public class ListZones extends BasicHandler implements CustomHandler {
	
	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass)mm.getParent();
		MetaMessageListener mml = tpcc.getListener();
		MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
		if (oinst != null)		
		    for (int i=0 ; i<oinst.length ; i++) 
		        frm.addItem(oinst[i]);
        processGenericOptions(mm, tpcc);
		tpcc.output();
		tpcc.setShowSuccess(false);
	}
	
	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
		
	    
		String password = mm.getParamByName("pwd").getValue();
	    String userid = mm.getParamByName("user").getValue();
	    String url = mm.getParamByName("url").getValue();
	    
		String qsch; 
		String fabric; 
		String zoneSetName;
		boolean activeFlag;
		MetaInstance[] mis = null;
	 
		qsch = mm.getParamByName("QuoteCharacter").getValue();
		
		fabric = mm.getParamByName("Fabric").getValue();	
			
		String[] tNames = mm.getTargetNames(true);
		// The command must supply at least one target; only the first is used as the zone set name
		// and any others are ignored.
		zoneSetName = tNames[0];

		// Ascertain if the active zone set is requested
		//
		activeFlag = false; 
		
		if (mm.getParamByName(ListZoneSets.META_PARAM_ACTIVE).getValue().equals("true")) {
			activeFlag = true;
		} 	
		
		// Initialise
		//
		String[] zones = null;
        // Unlike ListZoneSets, this handler builds the proxy from an explicit url, user id and
        // password rather than from the MetaMethod.
        IFabricManagerService proxy = getFabricProxy(url, userid, password);
        try {
	   		// Obtain ZoneSet Zones
            zones = proxy.getZones(fabric, zoneSetName, activeFlag);
	    } catch (Exception e) {
            throw createMetaProcessException(e, tpcc);
        }
	    // A null zone list yields null rather than an empty array; execute checks for this and
	    // still runs output with no rows.
	    if (zones == null) return null;
	    mis = new MetaInstance[zones.length];
	    for (int i=0 ; i<zones.length ; i++) {
	        mis[i] = new MetaInstance(mc, null, mml);
	        mis[i].addProperty(mc.getPropertyByName("Name"), wrapString(zones[i], qsch));
	    }
	    
	    return(mis);
	}
	
	/**
	 * Only column 0 of each results row becomes a Name property, so the seven rows read AAA, 111,
	 * aaa, 123, VVV, 666 and vvv, each wrapped with the quote character.
	 */
	private MetaInstance[] getInstancesWithSyntheticData(MetaClass mc, MetaMessageListener mml, MetaMethod mm) throws MetaProcessException {
		int num = 7;
		boolean qsflag = false;
		MetaInstance m;
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		MetaInstance[] mis = new MetaInstance[num];
		
		String[][] results = 
		{{"AAA","BBB","CCC","DDD","EEE"},
		 {"111","222","333","444","555"},
		 {"aaa","bbb","ccc","ddd","eee"},
		 {"123","abc","456","def","789"},
		 {"VVV","WWW","XXX","YYY","ZZZ"},		
		 {"666","777","888","999","000"},
		 {"vvv","www","xxx","yyy","zzz"}};
		 
		for (int i=0 ; i<num ; i++) {
	       // generate some fake/synthetic data...
	       m = new MetaInstance(mc, null, mml);
	       m.addProperty(mc.getPropertyByName(ListZoneSets.META_PROP_NAME), wrapString(results[i][0], qsch));

	       mis[i] = m;
	   }
		
		return(mis);
	}
}
