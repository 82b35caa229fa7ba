/*
 * Lists storage pools as output rows, chosen by explicit pool ids, by one or more filesystems, or
 * by a device. execute collects the rows from getInstances, adds them to the client's formatter,
 * runs the generic options and emits output. getInstances queries the disk service proxy for pool
 * ids and, in long mode or when pools are named, for their attributes. In long mode capacity and
 * free space are converted with a fixed divisor and formatted with two decimals.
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
import com.ibm.tpc.cli.handlers.PerfUtils;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ListPools extends BasicHandler implements CustomHandler {

	private static final String ID= "ID";
	private static final String NAME= "NAME";
	private static final String CAPACITY= "CAPACITY";
	private static final String FREESPACE= "FREESPACE";
	private static final String DETECTABLE= "DETECTABLE";
	/**
	 * Raw capacity values are divided by 1024 * 1024 * 2 = 2,097,152; for example a capacity of
	 * 4,194,304 becomes 2.0.
	 */
	public static long CONVERT_TO_GIGABYTE= 1024 * 1024 * 2;

	public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc= (TpcCliClient) mm.getMotherProvider().getMetaClient();
        Formatter frm= tpcc.getFormatterObject();

        MetaClass mc= (MetaClass) mm.getParent();
        MetaMessageListener mml= tpcc.getListener();
        MetaInstance[] oinst= getInstances(mc, mml, mm, tpcc);
        if (oinst != null) {
        	for (int i= 0; i < oinst.length; i++) {
        		frm.addItem(oinst[i]);
        	}
        }
        
        //	if the user specified a filter parameter, filter the info objects
        processGenericOptions(mm, tpcc);
        
        tpcc.output();
        tpcc.setShowSuccess(false);
	}
    
    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {

		boolean longFlag= false;
		boolean poolFlag= false;
    	
        String password= mm.getParamByName("pwd").getValue();
        String userid= mm.getParamByName("user").getValue();
        String url= mm.getParamByName("url").getValue();
               
        String qsch= mm.getParamByName("QuoteCharacter").getValue();

        String device= mm.getParamByName("Device").getValue();
        String[] fsArray= mm.getParamByName("Filesystem").toArray();
        String[] poolArray= mm.getParamByName("Pool").toArray();
           
        // If validation returns null, poolArray is null and poolFlag stays false, so pools are
        // looked up from filesystems or the device instead.
        if ((poolArray != null) && (poolArray.length > 0)) {
            poolArray= validatePoolIds(poolArray, mm);
            if (poolArray != null)
            	poolFlag= true;
        }

        if ((mm.getParamByName("long").getValue()).equals("true")) {
        	longFlag= true;
        } else {
			setShortMode(mm, tpcc);
        }
        
        String[] pools= null;
        HashMap[] attMap= null;
        // The same DETECTABLE filter is passed to both the filesystem and the device lookups.
        HashMap poolProps= new HashMap();
        poolProps.put(DETECTABLE, new Short((short) 1));
        IDiskManagerService proxy= getDiskProxy(url, userid, password);
        try {
        	// Precedence is explicit pools, then filesystems, then device; with none of them the
        	// generic no-arguments error is raised.
        	if ((poolArray != null) && (poolArray.length > 0)) {
        		pools= poolArray;
        	} else if ((fsArray != null) && (fsArray.length > 0)) {
        		// Each filesystem is queried on its own and the results are concatenated in
        		// argument order; a pool shared by two filesystems appears twice.
        		String[][] arrFsSet= new String[fsArray.length][];
        		for (int i = 0; i < fsArray.length; i++) {
        			arrFsSet[i]= proxy.getPoolsForFilesystem(fsArray[i], poolProps);
        		}
        		ArrayList<String> fsList= new ArrayList();
        		for (int i= 0; i < arrFsSet.length; i++) {
        			for (int j= 0; j < arrFsSet[i].length; j++) {
        				fsList.add(arrFsSet[i][j]);
        			}
        		}
        		pools= new String[fsList.size()];
        		pools= fsList.toArray(pools);
        		
        	} else if ((device != null) && (device.length() > 0)) {
            	pools= proxy.getPoolsForSubsystem(device, poolProps);
        	} else {
                throw createMetaProcessException("generic.no_args", 14, tpcc);
        	}
        	if ((pools == null) || (pools.length == 0))
            	return null;

        	// For explicitly named pools the attributes are fetched even in short mode, so ids the
        	// service has no attributes for are skipped below.
        	if (longFlag || poolFlag) {
           		attMap= proxy.getPoolAttributes(pools);
        	}
        } catch (Exception e) {
        	throw createMetaProcessException(e, tpcc);
        }
        if ((longFlag || poolFlag) && (attMap == null)) {
        	return null;
        }
        
        // attMap[i] is taken as the attributes of pools[i], so the service result is used as
        // index-aligned with the request.
        ArrayList mises= new ArrayList(pools.length);
        for (int i= 0; i < pools.length; i++) {
        	// skip the entry if the given attribute was not found
        	if ((poolFlag || longFlag) && attMap[i] == null) 
        		continue;
        	
            MetaInstance mis= new MetaInstance(mc, null, mml);
		    mis.addProperty(mc.getPropertyByName(ID), wrapString(pools[i], qsch));
       		if (longFlag) {
        		// The pool name is trimmed before quoting.
        		String name= ((String)attMap[i].get(NAME)).trim();
		        mis.addProperty(mc.getPropertyByName(NAME), wrapString(name, qsch));
		        Long capacity= (Long)attMap[i].get(CAPACITY);
		        double capacity_GB= capacity.doubleValue() / CONVERT_TO_GIGABYTE;
		        mis.addProperty(mc.getPropertyByName(CAPACITY),
		        				getDoubleString(new Double(capacity_GB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
	        	
		        Long freespace = (Long)attMap[i].get(FREESPACE);
		        double freespace_GB= freespace.doubleValue() / CONVERT_TO_GIGABYTE;
		        mis.addProperty(mc.getPropertyByName(FREESPACE),
		        				getDoubleString(new Double(freespace_GB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
	        } else {
	        	// Short mode fills the attribute columns with dashes.
	        	mis.addProperty(mc.getPropertyByName(NAME), "-");
	        	mis.addProperty(mc.getPropertyByName(CAPACITY), "-");
	        	mis.addProperty(mc.getPropertyByName(FREESPACE), "-");
	        }
	        mises.add(mis);
        }
        return (MetaInstance[]) mises.toArray(new MetaInstance[mises.size()]);
    }
	
	private String[] validatePoolIds(String[] targets, MetaMethod mm) throws MetaProcessException {
		return validateTargets(targets, mm);
	}

}
