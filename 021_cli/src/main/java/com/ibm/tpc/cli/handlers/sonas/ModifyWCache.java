/*
 * Implements the cache-modify CLI command. execute adds the instances returned by getInstances to
 * the formatter, then applies the generic options and prints the output. getInstances reads every
 * cache parameter and sets on a CacheData modify request only the ones that are present and
 * non-blank. It parses the inode and space-limit strings with the BasicHandler helpers and calls
 * validate. It then sends the request as a one-element list through the disk manager proxy and
 * converts the asynchronous result into instances for the CACHE operation type.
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
 * Command handler for the SONAS cache Modify service
 */
public class ModifyWCache extends BasicHandler implements CustomHandler {

	// Command vector parameter names
	private static String META_PARAM_CACHE = "cache"; 
	
	private static String META_PARAM_CACHEMODE = "cachemode"; 
	private static String META_PARAM_COMMENT = "comment"; 	
	private static String META_PARAM_FILE_OPEN = "fileopenrefreshinterval"; 
	private static String META_PARAM_FILE_LOOKUP = "filelookuprefreshinterval"; 
	private static String META_PARAM_DIR_OPEN = "diropenrefreshinterval"; 
	private static String META_PARAM_DIR_LOOKUP = "dirlookuprefreshinterval"; 
	private static String META_PARAM_EXPIRATION = "expirationtimeout"; 
	private static String META_PARAM_ASYNCDELAY = "asyncdelay"; 
	private static String META_PARAM_HOMEIP = "homeip"; 
	private static String META_PARAM_REMOTEPATH = "remotepath"; 
	private static String META_PARAM_SOFTSPACE = "sspace"; 
	private static String META_PARAM_HARDSPACE = "hspace"; 	
	private static String META_PARAM_INODES = "numinodes"; 	
	public static String META_PARAM_NAME = "name";

	
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.storage.common.meta.client.CustomHandler#execute(com.ibm.storage.common.meta.client.MetaMethod)
	 */
	public void execute(MetaMethod mm) throws MetaProcessException {

		// The cast assumes the method's provider hands back a TpcCliClient, which supplies the
		// formatter, the listener and the output step.
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass)mm.getParent();
		MetaMessageListener mml = tpcc.getListener();
		// A null result from getInstances means the proxy gave no result; output still runs.
		MetaInstance[] oinst = getInstances(mc,mml,mm,tpcc);
		if (oinst != null) {
			for (int i=0;i<oinst.length;i++) {
				frm.addItem(oinst[i]);
			}
		}

		processGenericOptions(mm, tpcc);

		tpcc.output();
		tpcc.setShowSuccess(false);
	}
	
	/**
	 * Keeps no count of options given. CacheData.validate is the last check before the request
	 * goes to the server. Returns null when the proxy returns no result.
	 */
	private MetaInstance[] getInstances(MetaClass mc,MetaMessageListener mml,MetaMethod mm,TpcCliClient tpcc) 
	throws MetaProcessException
	{

		String cache  = mm.getParamByName(META_PARAM_CACHE).getValue();
		String cachemode  = mm.getParamByName(META_PARAM_CACHEMODE).getValue();
		String comment  = mm.getParamByName(META_PARAM_COMMENT).getValue();
		String fileopen  = mm.getParamByName(META_PARAM_FILE_OPEN).getValue();
		String filelookup  = mm.getParamByName(META_PARAM_FILE_LOOKUP).getValue();
		String diropen  = mm.getParamByName(META_PARAM_DIR_OPEN).getValue();
		String dirlookup  = mm.getParamByName(META_PARAM_DIR_LOOKUP).getValue();
		String expiration  = mm.getParamByName(META_PARAM_EXPIRATION).getValue();
		String asyncdelay  = mm.getParamByName(META_PARAM_ASYNCDELAY).getValue();
		String homeip  = mm.getParamByName(META_PARAM_HOMEIP).getValue();
		String remotepath  = mm.getParamByName(META_PARAM_REMOTEPATH).getValue();
		String sspace  = mm.getParamByName(META_PARAM_SOFTSPACE).getValue();
		String hspace  = mm.getParamByName(META_PARAM_HARDSPACE).getValue();
		String inodes  = mm.getParamByName(META_PARAM_INODES).getValue();	
		String name  = mm.getParamByName(META_PARAM_NAME).getValue();
		

		// The proxy is fetched before any option is parsed, so it is obtained even when an option
		// is later rejected.
		IDiskManagerService proxy = getDiskProxy(mm);
		
		// Get the data for the operation
		TPCAsyncResult result = null;

		CacheData modifyData = null;
		try {
			modifyData = CacheData.newModifyCacheData(cache);
			// The mode is compared, ignoring case, with each mode's getMode text rather than its
			// enum name. A value that matches no mode leaves the mode unset and raises no error.
			if (cachemode != null && cachemode.trim().length() > 0) {
				CacheData.CacheMode[] modes = CacheData.CacheMode.values();
				for (CacheData.CacheMode mode : modes) {
					if (mode.getMode().equalsIgnoreCase(cachemode)) {
						modifyData.setMode(mode);
						break;
					}
				}
			}
			if (comment != null && comment.trim().length() > 0) {
				modifyData.setComment(comment);
			}
			if (fileopen != null && fileopen.trim().length() > 0) {
				// Refresh intervals, the expiration timeout and the async delay are passed on as
				// whole numbers with no unit.
				modifyData.setFileOpenRefreshInterval(Integer.parseInt(fileopen));
			}
			if (filelookup != null && filelookup.trim().length() > 0) {
				modifyData.setFileLookupRefreshInterval(Integer.parseInt(filelookup));
			}
			if (diropen != null && diropen.trim().length() > 0) {
				modifyData.setDirOpenRefreshInterval(Integer.parseInt(diropen));
			}
			if (dirlookup != null && dirlookup.trim().length() > 0) {
				modifyData.setDirLookupRefreshInterval(Integer.parseInt(dirlookup));
			}
			if (expiration != null && expiration.trim().length() > 0) {
				modifyData.setExpirationTimeout(Integer.parseInt(expiration));
			}
			if (remotepath != null && remotepath.trim().length() > 0) {
				modifyData.setRemotePath(remotepath);
			}
			if (homeip != null && homeip.trim().length() > 0) {
				modifyData.setHomeIp(homeip);
			}
			if (asyncdelay != null && asyncdelay.trim().length() > 0) {
				modifyData.setAsyncDelay(Integer.parseInt(asyncdelay));
			}
			String maxInodesPart = null;
			String preallocateInodesPart = null;
			// Uses the same max[:prealloc] split as the inode option: "1000:200" yields "1000" and
			// "200", and "1000:" yields only the max part.
			if (inodes != null && inodes.length() > 0) {
				maxInodesPart = inodes;
				preallocateInodesPart = null;
				int index = inodes.indexOf(':');
				if (index != -1) {
					maxInodesPart = inodes.substring(0,index);
					if (inodes.length() > index+1) {
						preallocateInodesPart = inodes.substring(index+1);
					}
				}				
			}
			if (maxInodesPart != null && maxInodesPart.length() > 0) {
				// Each part is checked with isSONASINodeValid before its value and unit are taken.
				// The unit text is then mapped onto CacheData.InodeUnit by valueOf.
				if (!isSONASINodeValid(maxInodesPart)) {
					throw createMetaProcessException("sonas.invalid_inodes",new Object[]{inodes},5,tpcc);				
				}
				modifyData.setNumInodes(getSONASInodesValue(maxInodesPart), 
						CacheData.InodeUnit.valueOf(getSONASInodesUnit(maxInodesPart)));		 
			}
			if (preallocateInodesPart != null && preallocateInodesPart.length() > 0) {
				if (!isSONASINodeValid(preallocateInodesPart)) {
					throw createMetaProcessException("sonas.invalid_inodes",new Object[]{inodes},5,tpcc);				
				}		
				modifyData.setNumInodesToPreallocate(getSONASInodesValue(preallocateInodesPart), 
						CacheData.InodeUnit.valueOf(getSONASInodesUnit(preallocateInodesPart)));
			}
			// The soft and hard limits use the same check and converters. A failure reports the
			// value that failed, and the unit text is mapped onto CacheData.SpaceLimitUnit by
			// name.
			if (sspace != null && sspace.length() > 0) {
				if (!isSONASSpaceValid(sspace)) {
					throw createMetaProcessException("sonas.invalid_space_limit",new Object[]{sspace},5,tpcc);				
				}	
				modifyData.setSoftLimitSpace(getSONASSpaceValue(sspace), 
						CacheData.SpaceLimitUnit.valueOf(getSONASSpaceUnit(sspace)));
			}
			if (hspace != null && hspace.length() > 0) {
				if (!isSONASSpaceValid(hspace)) {
					throw createMetaProcessException("sonas.invalid_space_limit",new Object[]{hspace},5,tpcc);				
				}	
				modifyData.setHardLimitSpace(getSONASSpaceValue(hspace), 
						CacheData.SpaceLimitUnit.valueOf(getSONASSpaceUnit(hspace)));
			}		
			if (name != null && name.trim().length() > 0) {
				modifyData.setName(name);
			}
			
			// validate runs after every setter. Its InvalidDataException, like any setter's, is
			// reported as an invalid chwcache command with code 14.
			modifyData.validate();
		} catch (InvalidDataException ide) {
			throw createMetaProcessException("sonas.invalid_cmd", new Object[]{"chwcache"}, 14, tpcc);
		}
				
		// The proxy takes a list, so the single request is wrapped in one.
		ArrayList<CacheData> pOpData = new ArrayList<CacheData>();
		pOpData.add(modifyData);
		 
		// Send the data to the server
		try {
			result = proxy.modifyCaches(pOpData);
		} catch (Exception e) {
			// Any exception from the remote call is turned into a MetaProcessException through the
			// shared handler helper.
			throw createMetaProcessException(e,tpcc);
		}

		if (result == null) {
			return null;
		}

		// Process the response from the server
		return processTpcAscyncResultForSONASOperation(mc,mml,result,tpcc,proxy,BasicHandler.SONASOperationType.CACHE);				
	}
}
