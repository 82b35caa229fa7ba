/*
 * Creates one or more volumes of a given size in gigabytes in a single pool, choosing between two
 * creation calls by the type of the pool's subsystem. getInstances parses Size and Count, builds
 * parallel arrays with one entry per volume, and reads each pool entry's format and subsystem
 * type. It then refuses, calls the plain creation, or builds per-volume modification records
 * carrying the lss value for DS8000. The asynchronous result is turned into output rows by
 * processTpcAscyncResult, and execute hands those rows to the formatter before printing.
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
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.ESSNIVolModificationData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.VolumeModificationData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MakeVolume extends BasicHandler implements CustomHandler
{

    /**
     * Parameter names read from the invoked method.
     */
    public static String META_PARAM_ARRAYID = "ArrayId";
    public static String META_PARAM_COUNT = "Count";
    public static String META_PARAM_SIZE = "Size";
    public static String META_PARAM_LSS = "lss";
    /**
     * One gibibyte, 1073741824 bytes, used to turn the Size parameter into bytes.
     */
    public static long GIGA_BYTE = (long)1024*1024*1024;

    public void execute(MetaMethod mm) throws MetaProcessException {

        TpcCliClient tpcc = (TpcCliClient)(mm.getMotherProvider().getMetaClient());
        Formatter frm = tpcc.getFormatterObject();
        
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();

        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        if (oinst != null) {
            for (int i = 0; i < oinst.length; i++) {
                frm.addItem(oinst[i]);
            }
        }

        processGenericOptions(mm, tpcc);

        tpcc.output();
        tpcc.setShowSuccess(false);
    }

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm,  TpcCliClient tpcc) throws MetaProcessException {
    	String qsch = mm.getParamByName("QuoteCharacter").getValue();
    	MetaInstance [] mis = null;
    	String size = mm.getParamByName(META_PARAM_SIZE).getValue();
    	String count = mm.getParamByName(META_PARAM_COUNT).getValue();
    	String arrayId = mm.getParamByName(META_PARAM_ARRAYID).getValue();
        String lss = mm.getParamByName(META_PARAM_LSS).getValue();

    	// These parses run before the try block, so a NumberFormatException from a non-numeric
    	// Size or Count is not passed through createMetaProcessException; a negative Count makes
    	// the array allocation below throw.
    	int volSize = Integer.parseInt(size);
        int volCount = Integer.parseInt(count);
        
        long[] volSizes = new long[volCount];
        String[] arrayIds = new String[volCount];
		for (int i = 0; i < volSizes.length; i++) {
			// The int size is promoted to long before multiplying, so Size "3" gives 3221225472
			// with no int overflow.
			volSizes[i] = volSize * MakeVolume.GIGA_BYTE; //Size in Gigs!
			// Every entry carries the same pool id, so all volumes go to one pool and the
			// attribute query returns one map per volume.
			arrayIds[i] = arrayId;
		}
		IDiskManagerService proxy = getDiskProxy(mm);
		TPCAsyncResult result = null;
		boolean violatingPool = false, isDS8k = false;
		try {
			// Check poolformat and subsystem type.
			HashMap []poolAttribs = proxy.getStoragePoolAttributes(arrayIds, new String[] {"SUBSYSTEM_ID", "FORMAT"});
			//We should exit when there's at least one violating pool.
			for (int i = 0; i < poolAttribs.length; i++) {
	    			HashMap tmpPool = poolAttribs[i];
	    			// If a map has no FORMAT, unboxing it in the range check throws
	    			// NullPointerException, which the catch below converts.
	    			Short poolFormat = (Short )tmpPool.get("FORMAT");
	    			Integer subsystemId = (Integer)tmpPool.get("SUBSYSTEM_ID");
	    			HashMap hmFilter = new HashMap();
	    			hmFilter.put("SUBSYSTEM_ID", subsystemId);
	    			//Now that we have subsystemId find its type.
	    			String []subsystemKeys = proxy.getStorageSubsystems(hmFilter);
	    			HashMap []subsystemAttribs = proxy.getStorageSubsystemAttributes(subsystemKeys, new String[] {"TYPE"});
	    			// Only the first subsystem returned for the id is used to decide the type.
	    			HashMap tmpSubsys = subsystemAttribs[0];
	    			String subsysType = (String)tmpSubsys.get("TYPE");
	    			// For these three types the pool format must lie in 1 to 4; a format of 5, for
	    			// example, marks a violation and stops the loop, while other types skip to the
	    			// next entry and leave isDS8k false.
	    			if ("DS6000".equals(subsysType) || "DS8000".equals(subsysType) || "ESS".equals(subsysType)) {
	    				if (!(poolFormat >=1 && poolFormat <= 4)) {
	    					violatingPool = true;
	    					break; //No use processing further.
	    				}
	    			}
	    			else continue; //No special processing for other subsystem types.
	    			if (subsysType.equals("DS8000")) //Set LSS value only when its needed.
	    				isDS8k = true;
		    }
			
			// Nothing is created when a pool has an unsupported format.
			if (violatingPool == true);
			else if (!isDS8k) 
				result = proxy.createStorageVolumes(volSizes,arrayIds,null,null);
			else {
	        	// DS8000 path: one record per volume carrying its size, pool id and the same lss
	        	// string.
	        	List<VolumeModificationData> vmdList = new ArrayList<VolumeModificationData>();
	        	for (int pos = 0;pos < arrayIds.length; pos++) {
					ESSNIVolModificationData vmd = new ESSNIVolModificationData();
					vmd.setSize(volSizes[pos]);
					vmd.setPoolID(arrayIds[pos]);
	                vmd.setLSS(lss);
					vmdList.add(vmd);
				}
				result = proxy.createStorageVolumes(vmdList);
			}
		}
		catch (Exception e) 
        {
            throw createMetaProcessException (e, tpcc);
        }
        // Raised after the try so the generic catch does not rewrap it, keeping this message key
        // and code 5.
        if (violatingPool) {
        	throw createMetaProcessException ("Volume.BadPoolType", 5, tpcc);
        }
        // Reached with null only when the creation call returned null; execute then adds no rows
        // but still prints.
        if (result == null) {
        	return null;
        }
        return processTpcAscyncResult(mc, mml, result, tpcc, proxy, true);
    }

    /**
     * Builds placeholder rows without contacting any service: an empty Count gives one row, and
     * Count "2" gives rows with VolumeId_0 and VolumeId_1, each with matching PoolId and Status
     * values.
     */
    private MetaInstance[] getInstancesWithSyntheticData(MetaClass mc, MetaMessageListener mml, MetaMethod mm) throws MetaProcessException
    {
        int num = 0;
        boolean qsflag = false;
        if (mm.getParamByName("Count").getValue().equals("")) {
            num = 1;
        } else {
            num = Integer.parseInt(mm.getParamByName("Count").getValue());
        }

        MetaInstance[] mis = new MetaInstance[num];

        for (int idx = 0; idx < num; idx++) {
            mis[idx] = new MetaInstance(mc, null, mml);
            mis[idx].addProperty(mc.getPropertyByName("VolumeId"), wrapString("VolumeId_" + idx, ""));
            mis[idx].addProperty(mc.getPropertyByName("PoolId"), wrapString("PoolId_" + idx, ""));
            mis[idx].addProperty(mc.getPropertyByName("Status"), wrapString("Status" + idx, ""));
        }

        return mis;
    }
    
}
