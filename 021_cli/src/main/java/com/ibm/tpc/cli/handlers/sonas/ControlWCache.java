/*
 * Sends one control request for a SONAS cache and prints the outcome. execute gets the CLI client,
 * formatter and listener. getInstances reads the cache name and the optional parameters, copies
 * them onto a CacheData, validates it, and submits it as a single-entry list through controlCaches
 * on the disk manager proxy. The asynchronous result goes through the shared SONAS result
 * processing as a CACHE operation, and each returned instance is added to the formatter before
 * generic options are applied and output is written.
 */
package com.ibm.tpc.cli.handlers.sonas;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.CacheData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.ArrayList;

 /**
  * The custom handler is used to control a SONAS cache
  * via the disk manager proxy.
  */
 public class ControlWCache extends BasicHandler implements CustomHandler {

	 /**
	  * Parameter names are looked up on the invoked MetaMethod. cache, log and
	  * evictfilenamepattern are read without a null check, so they must be defined on the method;
	  * the other parameters are optional.
	  */
	 public static String META_PARAM_CACHE                              = "cache";
	 public static String META_PARAM_CACHE_FLUSHQUEUE                   = "flushqueue";
	 public static String META_PARAM_CACHE_RESYNC                       = "resync";
	 public static String META_PARAM_CACHE_EXPIRE                       = "expire";
	 public static String META_PARAM_CACHE_UNEXPIRE                     = "unexpire";
	 public static String META_PARAM_CACHE_EVICT                        = "evict";
	 public static String META_PARAM_CACHE_EVICT_ORDER                  = "evictorder";
	 public static String META_PARAM_CACHE_EVICT_SAFELIMIT              = "evictsafelimit";
	 public static String META_PARAM_CACHE_EVICT_LOG                    = "log";
	 public static String META_PARAM_CACHE_EVICT_MAXFILESIZE            = "evictmaxfilesize";
	 public static String META_PARAM_CACHE_EVICT_MINFILESIZE            = "evictminfilesize";	
	 public static String META_PARAM_CACHE_EVICT_FILENAMEPATTERN        = "evictfilenamepattern";
	
	@Override
	public void execute(MetaMethod mm) throws MetaProcessException
	{
	    TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
	    Formatter frm = tpcc.getFormatterObject();

	    MetaClass mc    = (MetaClass) mm.getParent();

	    MetaMessageListener mml = tpcc.getListener();

	    // getInstances returns null when the proxy gives no result; then nothing is added, but
	    // generic options and output still run.
	    MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);

	    if (oinst != null)
	    {
	        for (int i=0; i<oinst.length; i++)
	        {
	            frm.addItem(oinst[i]);
	        }
	    }

	    processGenericOptions(mm, tpcc);

	    tpcc.output();
	    tpcc.setShowSuccess(false);
	
	}
	
	/**
	 * Submits the cache control request via proxy's controlCaches()
	 * and returns the results as MetaInstances.
	 * 
	 * @param mc
	 * @param mml
	 * @param mm
	 * @param tpcc
	 * @return array of MetaInstances, or null if there is no result
	 * @throws MetaProcessException
	 */
	 private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc)
	    throws MetaProcessException {

	    String cache = mm.getParamByName(META_PARAM_CACHE).getValue();
	    
	    IDiskManagerService proxy = getDiskProxy(mm);
	    TPCAsyncResult result = null;
	    // Declared outside the try so the populated object is still in scope for the request list
	    // after validation.
	    CacheData controlData = null;
	    try
	    {
           controlData = CacheData.newControlCacheData(cache);
           
		   MetaParameter flushQueue = mm.getParamByName(META_PARAM_CACHE_FLUSHQUEUE);
		   MetaParameter resync = mm.getParamByName(META_PARAM_CACHE_RESYNC);
           MetaParameter expire = mm.getParamByName(META_PARAM_CACHE_EXPIRE);
           MetaParameter unexpire = mm.getParamByName(META_PARAM_CACHE_UNEXPIRE);
           MetaParameter evict = mm.getParamByName(META_PARAM_CACHE_EVICT);
           MetaParameter evictOrder = mm.getParamByName(META_PARAM_CACHE_EVICT_ORDER);
           MetaParameter evictSafeLimit = mm.getParamByName(META_PARAM_CACHE_EVICT_SAFELIMIT);
           MetaParameter evictMaxFileSize = mm.getParamByName(META_PARAM_CACHE_EVICT_MAXFILESIZE);
           MetaParameter evictMinFileSize = mm.getParamByName(META_PARAM_CACHE_EVICT_MINFILESIZE);
           MetaParameter evictLogs=mm.getParamByName(META_PARAM_CACHE_EVICT_LOG);
           MetaParameter evictFileNamePattern=mm.getParamByName(META_PARAM_CACHE_EVICT_FILENAMEPATTERN);
           
           // A boolean option is applied only when it has a non-empty value. "true" in any case
           // sets it, and any other text sets it false, so "TRUE" gives true and "yes" gives
           // false. An absent or empty option leaves the CacheData value untouched.
           if(flushQueue!=null && flushQueue.getValue() != null && flushQueue.getValue().length() > 0)
           {
        	   if (flushQueue.getValue().equalsIgnoreCase("true"))
        	   {	
        		   controlData.setFlushqueue(true);
        	   }
			   else
			   {
				   controlData.setFlushqueue(false); 
			   }
           }

           if(resync!=null && resync.getValue() != null && resync.getValue().length() > 0)
           {
        	   if (resync.getValue().equalsIgnoreCase("true"))
        	   {	
        		   controlData.setResync(true);
        	   }
			   else
			   {
				   controlData.setResync(false); 
			   }
           }
           
           if (expire!=null && expire.getValue() != null && expire.getValue().length() > 0){
        	   if (expire.getValue().equalsIgnoreCase("true")){
        		   controlData.setExpire(true);
        	   }else{
        		   controlData.setExpire(false); 	
        	   }
           	}
           if (unexpire!=null && unexpire.getValue() != null && unexpire.getValue().length() > 0){
        	   if (unexpire.getValue().equalsIgnoreCase("true")){
        		   controlData.setUnexpire(true);
        	   }else{
        		   controlData.setUnexpire(false); 	
        	   }
           	}
           if (evict!=null && evict.getValue() != null && evict.getValue().length() > 0){
        	   if (evict.getValue().equalsIgnoreCase("true")){
        		   controlData.setEvict(true);
        	   }else{
        		   controlData.setEvict(false); 	
        	   }
           	}
           // Evict order: LRU, SIZE, or no value for anything else
           if(evictOrder!=null && evictOrder.getValue() != null && evictOrder.getValue().equalsIgnoreCase("LRU")){
        	   controlData.setEvictOrder(CacheData.EvictOrder.LRU);
        	   
           	}else if(evictOrder!=null && evictOrder.getValue() != null && evictOrder.getValue().equalsIgnoreCase("SIZE")){
           		controlData.setEvictOrder(CacheData.EvictOrder.SIZE);
           	}else{
           		controlData.setEvictOrder(CacheData.EvictOrder.NO_VALUE);
           	}
           
           if (evictSafeLimit!=null && evictSafeLimit.getValue() != null && evictSafeLimit.getValue().length() > 0){
           		
           		// Parsed as a decimal integer, so "80" gives 80. Non-numeric text makes the
           		// Integer constructor throw NumberFormatException, which is not the
           		// InvalidDataException handled below.
           		controlData.setEvictSafeLimit(new Integer(evictSafeLimit.getValue()));
           }
           
           // Set without a presence check on the value, so a null or empty value is passed to the
           // data object as is.
           controlData.setEvictLogs(evictLogs.getValue());
           
           // Only if present
           if (evictMaxFileSize!=null && evictMaxFileSize.getValue() != null && evictMaxFileSize.getValue().length() > 0){
        	   // The size text is checked with isSONASSpaceValid first. Text that fails ends the
        	   // command with the sonas.invalid_evict_file_size message and code 5, and the
        	   // message includes the given value.
        	   if(!isSONASSpaceValid(evictMaxFileSize.getValue())){
        		   throw createMetaProcessException("sonas.invalid_evict_file_size", new Object[] {evictMaxFileSize.getValue()}, 5, tpcc);
        	   }else{
        		   // The shared helpers split the text into a number and a unit. The unit string
        		   // must exactly match a SpaceLimitUnit constant name, or Enum.valueOf throws
        		   // IllegalArgumentException.
        		   controlData.setEvictMaxFileSize(getSONASSpaceValue(evictMaxFileSize.getValue()), CacheData.SpaceLimitUnit.valueOf(getSONASSpaceUnit(evictMaxFileSize.getValue())));     	   
        	   }
        	   
           }
           
           // Same rule as the maximum size: skipped when absent or empty, otherwise checked and
           // then split into value and unit.
           if (evictMinFileSize!=null && evictMinFileSize.getValue() != null && evictMinFileSize.getValue().length() > 0){
        	   if(!isSONASSpaceValid(evictMinFileSize.getValue())){
        		   throw createMetaProcessException("sonas.invalid_evict_file_size", new Object[] {evictMinFileSize.getValue()}, 5, tpcc);
        	   }else{
        		   controlData.setEvictMinFileSize(getSONASSpaceValue(evictMinFileSize.getValue()), CacheData.SpaceLimitUnit.valueOf(getSONASSpaceUnit(evictMinFileSize.getValue())));     	   
        	   }
        	}
           
           controlData.setEvictFileNamePattern(evictFileNamePattern.getValue());	   

           // Runs after every option has been set, so the check sees the complete request.
           controlData.validate();	   
	    }
	    catch(InvalidDataException ide){
	    	 // Any InvalidDataException raised while building or validating the data becomes the
	    	 // generic invalid-command message naming ctlwcache, with code 14; the exception's own
	    	 // detail is not passed on.
	    	 throw createMetaProcessException("sonas.invalid_cmd", new Object[] {"ctlwcache"}, 14, tpcc);
	    }
	    
	    ArrayList<CacheData> pOpData = new ArrayList<CacheData>();
	    pOpData.add(controlData);
	    try {
	    	result = proxy.controlCaches(pOpData);
	    } catch (Exception e) {
	        // Any failure in the proxy call is wrapped in a MetaProcessException for this client.
	        throw createMetaProcessException(e, tpcc);
	    }
		
	    // No result means nothing to display, and execute then adds no items.
	    if (result == null) {
	    	return null;
	    }
	    
	    return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy, SONASOperationType.CACHE);
	  }
 }
