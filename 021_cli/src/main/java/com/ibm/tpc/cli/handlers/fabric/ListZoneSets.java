/*
 * Lists the zone sets of a fabric, with a State column of Active or Inactive. getInstances reads
 * the Fabric, Active and long parameters and queries the fabric manager proxy for the active zone
 * sets. Unless only active ones are wanted, it also fetches all zone sets and derives the inactive
 * ones by subtracting the active names with getInactiveZoneSets and stringInArray. execute adds
 * the resulting rows to the Formatter, applies generic options and prints them.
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

import java.util.Vector;

public class ListZoneSets extends BasicHandler implements CustomHandler {	
	/**
	 * These are property names of the meta class plus the name of the flag parameter; ListZones
	 * reuses META_PARAM_ACTIVE and META_PROP_NAME.
	 */
	public static final String META_PROP_NAME = "Name";
	public static final String META_PROP_STATE = "State";
	public static final String META_PARAM_ACTIVE = "Active";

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
		String qsch;
        String fabric;
		boolean activeFlag;
		MetaInstance[] mis = null;
        qsch = mm.getParamByName("QuoteCharacter").getValue();

		fabric = mm.getParamByName("Fabric").getValue();

		// Ascertain if only active zone sets are requested
		//
		activeFlag = false;
			
		// The parameter value is compared with the literal "true"; any other value, including a
		// different case, means all zone sets are listed.
		if (mm.getParamByName(META_PARAM_ACTIVE).getValue().equals("true")) {
			activeFlag = true;
		}
		
		// Ascertain if short or long output required
		//
		if (!(mm.getParamByName("long").getValue().equals("true"))) {
			// Short mode is chosen for every value of long other than the exact string "true".
			setShortMode(mm, tpcc);
		}
		// Initialise
		//
		String[] allZoneSets = null;
		String[] actZoneSets = null;
		IFabricManagerService proxy = getFabricProxy(mm);
        try {
			// Obtain all ZoneSets
			//                   
        	//If -active option is required we don't have to call getZoneSets(false) since we'll throw the inactive anyway!
			if (!activeFlag)   allZoneSets = proxy.getZoneSets(fabric, false);
            
			// Obtain active ZoneSets
			//
			actZoneSets = proxy.getZoneSets(fabric, true);                        
        } catch (Exception e) {
            throw createMetaProcessException(e, tpcc);
        }
                
		// With the Active flag set, allZoneSets stays null, and it is read only inside this
		// branch, which is then skipped.
		if (!activeFlag) {
			// Output active and inactive ZoneSets
			//
			Vector mVec = new Vector();
			// Inactive rows come first and active rows follow, each group in the order the proxy
			// returned it.
			String[] inactZoneSets = getInactiveZoneSets(actZoneSets, allZoneSets);
			
			for (int i=0 ; i<inactZoneSets.length; i++) {
				MetaInstance mi = new MetaInstance(mc, null, mml);
				mi.addProperty(mc.getPropertyByName(META_PROP_NAME),
						wrapString(inactZoneSets[i], qsch));
				mi.addProperty(mc.getPropertyByName(META_PROP_STATE),
						wrapString("Inactive", qsch));
				mVec.add(mi);
			}
			for (int j=0 ; j<actZoneSets.length; j++) {
				MetaInstance mi = new MetaInstance(mc, null, mml);
				mi.addProperty(mc.getPropertyByName(META_PROP_NAME),
						wrapString(actZoneSets[j], qsch));
				mi.addProperty(mc.getPropertyByName(META_PROP_STATE),
						wrapString("Active", qsch));
				mVec.add(mi);
			}								
			mis = new MetaInstance[mVec.size()];
			for (int i=0 ; i<mVec.size() ; i++)           	
        		mis[i] = (MetaInstance)mVec.get(i);
		}
		else {
			// Just active ZoneSets required
			//
			mis = new MetaInstance[actZoneSets.length];
			for (int i=0 ; i<actZoneSets.length ; i++) {
				mis[i] = new MetaInstance(mc, null, mml);
				mis[i].addProperty(mc.getPropertyByName(META_PROP_NAME),
						wrapString(actZoneSets[i], qsch));
				mis[i].addProperty(mc.getPropertyByName(META_PROP_STATE),
						wrapString("Active", qsch));
			}
		}		
		return mis;
	}	
	
	/**
	 * Returns the names in allZoneSets that are absent from activeZoneSets, keeping their order
	 * and any duplicates; both arrays must be non-null. For example, all {A, B, C} with active {B}
	 * gives {A, C}. Each name costs a linear scan of the active array.
	 */
	String[] getInactiveZoneSets(String[] activeZoneSets, String[] allZoneSets) {
		//
		//  Determine and return array of zonesets not currently active.
		//		
		
		Vector oVec = new Vector();
		
		for (int i=0 ; i<allZoneSets.length; i++) {
			if (!stringInArray(allZoneSets[i], activeZoneSets))
				oVec.add(allZoneSets[i]);
		}
		
		String[] outArr = new String[oVec.size()];
		
		for (int i=0 ; i<oVec.size(); i++)
			outArr[i] = (String)oVec.get(i);
		
		return (outArr);
	}
	
	/**
	 * Matching is exact and case-sensitive through equals. name must be non-null, while null
	 * entries in names simply never match.
	 */
	boolean stringInArray(String name, String[] names) {
		for (int i=0 ; i<names.length ; i++) {
			if ( name.equals(names[i]) )
				return(true);	
		}
		return(false);
	}
}
