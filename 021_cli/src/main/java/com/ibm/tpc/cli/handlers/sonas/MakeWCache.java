/*
 * Creates an active cache for a file system from the makewcache command-line parameters. execute
 * calls getInstances, which reads every parameter and builds a CacheData through newMakeCacheData
 * and its setters. It checks the object with validate and sends it as a one-element list to the
 * disk manager's createCaches. The asynchronous result is turned into MetaInstances, which execute
 * adds to the formatter before output is called.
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
import com.ibm.tpc.disk.api.CacheData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.ArrayList;

/**
 * The Class MakeWCache.
 * 
 * Handles the makewcache command, which creates a new active cache for a file system.
 * 
 */
public class MakeWCache extends BasicHandler implements CustomHandler {

	/** The Constant META_PARAM_NAME. */
	public static String META_PARAM_NAME = "name";
	
	/** The Constant META_PARAM_PATH. */
	private static String META_PARAM_PATH = "path";
	
	/** The Constant META_PARAM_FILESYSTEM. */
	private static String META_PARAM_FILESYSTEM = "filesystem";
	
	/** The Constant META_PARAM_CACHEMODE. */
	private static String META_PARAM_CACHEMODE = "cachemode";
	
	/** The Constant META_PARAM_COMMENT. */
	private static String META_PARAM_COMMENT = "comment";
	
	/** The Constant META_PARAM_FILE_OPEN. */
	private static String META_PARAM_FILE_OPEN = "fileopenrefreshinterval";
	
	/** The Constant META_PARAM_FILE_LOOKUP. */
	private static String META_PARAM_FILE_LOOKUP = "filelookuprefreshinterval";
	
	/** The Constant META_PARAM_DIR_OPEN. */
	private static String META_PARAM_DIR_OPEN = "diropenrefreshinterval";
	
	/** The Constant META_PARAM_DIR_LOOKUP. */
	private static String META_PARAM_DIR_LOOKUP = "dirlookuprefreshinterval";
	
	/** The Constant META_PARAM_EXPIRATION. */
	private static String META_PARAM_EXPIRATION = "expirationtimeout";
	
	/** The Constant META_PARAM_ASYNCDELAY. */
	private static String META_PARAM_ASYNCDELAY = "asyncdelay";

	/** The Constant META_PARAM_HOMEIP. */
	private static String META_PARAM_HOMEIP = "homeip";

	/** The Constant META_PARAM_REMOTEPATH. */
	private static String META_PARAM_REMOTEPATH = "remotepath";

	/**
	 * Parameter names for the soft and hard space limits. Each value must pass isSONASSpaceValid
	 * before its number and its unit are read from it.
	 */
	private static String META_PARAM_SOFTSPACE = "sspace";
	private static String META_PARAM_HARDSPACE = "hspace";
	private static String META_PARAM_INODES = "numinodes";
	
	 /* (non-Javadoc)
 	 * @see com.ibm.storage.common.meta.client.CustomHandler#execute(com.ibm.storage.common.meta.client.MetaMethod)
 	 */
 	public void execute(MetaMethod mm) throws MetaProcessException {
		//1. Process parms
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();
		// A null array means createCaches returned no result, so nothing is added to the formatter
		// and only the generic options and output steps run.
		MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
		if(oinst != null){
			for (int i=0; i<oinst.length; i++){
				frm.addItem(oinst[i]);
			}
		}
	
		processGenericOptions(mm, tpcc);
		
 		//4. Output data
 		tpcc.output();
 		tpcc.setShowSuccess(false);
 	}
 	
 	/**
	  * Gets the instances of makewcache object
	  *
	  * @param mc the mc
	  * @param mml the mml
	  * @param mm the mm
	  * @param tpcc the TpcCliClient
	  * @return the instances
	  * @throws MetaProcessException the meta process exception
	  */
 	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException
 	{
 		// Process Parameters
 		String name = mm.getParamByName(META_PARAM_NAME).getValue(); 
		// Each getParamByName call is dereferenced directly, so every one of these parameter names
		// must be defined for the command.
		String path = mm.getParamByName(META_PARAM_PATH).getValue(); 
		String filesystem = mm.getParamByName(META_PARAM_FILESYSTEM).getValue();
		String cachemode = mm.getParamByName(META_PARAM_CACHEMODE).getValue();
		String comment = mm.getParamByName(META_PARAM_COMMENT).getValue();
		String fileopen  = mm.getParamByName(META_PARAM_FILE_OPEN).getValue();
		String filelookup  = mm.getParamByName(META_PARAM_FILE_LOOKUP).getValue();
		String diropen  = mm.getParamByName(META_PARAM_DIR_OPEN).getValue();
		String dirlookup  = mm.getParamByName(META_PARAM_DIR_LOOKUP).getValue();
		String expiration  = mm.getParamByName(META_PARAM_EXPIRATION).getValue();
		String asyncdelay  = mm.getParamByName(META_PARAM_ASYNCDELAY).getValue();
		String homeip = mm.getParamByName(META_PARAM_HOMEIP).getValue();
		String remotepath = mm.getParamByName(META_PARAM_REMOTEPATH).getValue();
		String sspace  = mm.getParamByName(META_PARAM_SOFTSPACE).getValue();
		String hspace  = mm.getParamByName(META_PARAM_HARDSPACE).getValue();
		String inodes   = mm.getParamByName(META_PARAM_INODES).getValue();
		
		//get proxy
		IDiskManagerService proxy = getDiskProxy(mm);

 		// result and makeData are declared outside the try blocks because they are used after the
 		// InvalidDataException catch and after the service call.
 		TPCAsyncResult result = null;
 		CacheData makeData = null;
		try {
			//create the MakeCacheData object
			makeData = CacheData.newMakeCacheData(name,path,filesystem,homeip,remotepath);

			//set values
			if(cachemode != null && cachemode.trim().length()>0){
				// The cache mode is matched case-insensitively against each CacheMode's getMode
				// text. If no mode matches, setMode is never called and the value is silently
				// ignored.
				CacheData.CacheMode[] modes = CacheData.CacheMode.values();
				for (CacheData.CacheMode mode:modes){
					if (mode.getMode().equalsIgnoreCase(cachemode)){
						makeData.setMode(mode);
						break;
					}
				}	
			}
			if(comment != null && comment.trim().length()>0){
				makeData.setComment(comment);
			}
			// A non-numeric interval makes Integer.parseInt throw NumberFormatException. That is
			// not an InvalidDataException, so it passes out of this method instead of being mapped
			// below. The length check trims the value, but parseInt receives it untrimmed.
			if (fileopen  != null && fileopen.trim().length()>0){
				makeData.setFileOpenRefreshInterval(Integer.parseInt(fileopen));
			}
			if (filelookup  != null && filelookup.trim().length()>0){
				makeData.setFileLookupRefreshInterval(Integer.parseInt(filelookup));
			}
			if (diropen  != null && diropen.trim().length()>0){
				makeData.setDirOpenRefreshInterval(Integer.parseInt(diropen));
			}
			if (dirlookup  != null && dirlookup.trim().length()>0){
				makeData.setDirLookupRefreshInterval(Integer.parseInt(dirlookup));
			}
			if (expiration  != null && expiration.trim().length()>0){
				makeData.setExpirationTimeout(Integer.parseInt(expiration));
			}
			if (asyncdelay  != null && asyncdelay.trim().length()>0){
				makeData.setAsyncDelay(Integer.parseInt(asyncdelay));
			}

			//split inodes into maximum and preallocated parts (max[:prealloc])
			String maxInodesPart = null;
			// The parts are split as in this example: "100K:50K" gives max "100K" and prealloc
			// "50K". "100K:" leaves prealloc null because nothing follows the colon. ":50K" gives
			// an empty max part, which the check below skips.
			String preallocateInodesPart = null;
			if (inodes != null && inodes.length()>0) {
				maxInodesPart = inodes;
				preallocateInodesPart = null;
				int index = inodes.indexOf(':'); 
				if (index != -1) {
					maxInodesPart = inodes.substring(0,index);
					if (inodes.length()>index+1) {
					    preallocateInodesPart = inodes.substring(index+1);
					}
				}
			}

			// The whole original inodes string is reported in the error, not just the part that
			// failed. The unit text from getSONASInodesUnit must exactly match a
			// CacheData.InodeUnit constant name, or valueOf throws IllegalArgumentException.
			if(maxInodesPart != null && maxInodesPart.length()>0) {
				if(!isSONASINodeValid(maxInodesPart)) {
					throw createMetaProcessException("sonas.invalid_inodes", new Object[] {inodes}, 5, tpcc);
				}
				makeData.setNumInodes(getSONASInodesValue(maxInodesPart), CacheData.InodeUnit.valueOf(getSONASInodesUnit(maxInodesPart)));
				
			}

			// The preallocation part is validated and set independently of the maximum, so it can
			// be given even when the maximum part is empty.
			if(preallocateInodesPart != null && preallocateInodesPart.length()>0) {
				if(!isSONASINodeValid(preallocateInodesPart)) {
					throw createMetaProcessException("sonas.invalid_inodes", new Object[] {inodes}, 5, tpcc);
				}
				makeData.setNumInodesToPreallocate(getSONASInodesValue(preallocateInodesPart), CacheData.InodeUnit.valueOf(getSONASInodesUnit(preallocateInodesPart)));
				
			}
			
			// The soft and hard limits are checked separately, with no comparison between them
			// here. Any such rule is left to validate. The unit text must exactly name a
			// CacheData.SpaceLimitUnit constant.
			if(sspace != null && sspace.length()>0) {
				if(!isSONASSpaceValid(sspace)) {
					throw createMetaProcessException("sonas.invalid_space_limit", new Object[] {sspace}, 5, tpcc);
				}
				makeData.setSoftLimitSpace(getSONASSpaceValue(sspace), CacheData.SpaceLimitUnit.valueOf(getSONASSpaceUnit(sspace)));
			}
			
			if(hspace != null && hspace.length()>0) {
				if(!isSONASSpaceValid(hspace)) {
					throw createMetaProcessException("sonas.invalid_space_limit", new Object[] {hspace}, 5, tpcc);
				}
				makeData.setHardLimitSpace(getSONASSpaceValue(hspace), CacheData.SpaceLimitUnit.valueOf(getSONASSpaceUnit(hspace)));
			}
			
			//validate the object
			makeData.validate();

		} catch (InvalidDataException ide) {
			// Any InvalidDataException from the factory, a setter or validate becomes the same
			// generic invalid-command error with code 14. The original exception's message is not
			// passed on.
			throw createMetaProcessException("sonas.invalid_cmd", new Object[] {"mkwcache"}, 14, tpcc);
		}
		//create a collection for the data
		ArrayList<CacheData> pOpData = new ArrayList<CacheData>();

		// createCaches takes a collection, but this handler always sends exactly one CacheData.
		pOpData.add(makeData);
		try{
			//call the real API
			result = proxy.createCaches(pOpData);
		} catch (Exception e) {
			// Any exception from the service call, checked or runtime, is wrapped by
			// createMetaProcessException.
			throw createMetaProcessException(e, tpcc);
		}
	    // A null result from createCaches is returned as null, and execute treats that as no rows
	    // to format.
	    if (result==null) {
	        return null;
	    }
	    // The CACHE operation type tells the shared SONAS result processing which kind of object
	    // the asynchronous operation produced.
	    return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy, SONASOperationType.CACHE);
	}
	
	/**
	 * The Enum SpaceEnding.
	 */
	private enum SpaceEnding {

		/** The k. */
		k,
		/** The K. */
		K,
		/** The m. */
		m,
		/** The M. */
		M,
		/** The g. */
		g,
		/** The G. */
		G,
		/** The t. */
		t,
		/** The T. */
		T,
		/** The p. */
		p,
		/** The P. */
		P
	};
}
