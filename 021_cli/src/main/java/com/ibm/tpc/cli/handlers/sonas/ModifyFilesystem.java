/*
 * Implements the filesystem-modify CLI command. execute gets the client, formatter and listener,
 * calls getInstances, adds each returned instance to the formatter, then applies the generic
 * options and prints the output. getInstances reads the command parameters and parses the inode
 * string and the comma-separated createdisks string. It fills one FilesystemData modify request,
 * counting the options it sets, and rejects a request with no options. It then sends the request
 * through the disk manager proxy and turns the asynchronous result into instances. Parse errors
 * are thrown as MetaProcessException with a message key and a numeric code before the proxy is
 * called.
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
import com.ibm.tpc.disk.api.FilesystemData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.ArrayList;

/**
 * Handler for the SONAS Filesystem Modify service
 */
public class ModifyFilesystem extends BasicHandler implements CustomHandler {

	// Command vector parameter names
	private static String META_PARAM_FILESYSTEM = "filesystem"; 

	private static String META_PARAM_ATIME = "atime"; 	
	private static String META_PARAM_INODES = "numinodes"; 	
	private static String META_PARAM_MTIME = "mtime"; 	
	private static String META_PARAM_QUOTA = "quota"; 	
	private static String META_PARAM_REPLICATION = "replication"; 	
	private static String META_PARAM_ADD_DISKS = "adddisks"; 
	private static String META_PARAM_POOL = "pool"; 	
	private static String META_PARAM_NOVERIFY = "noverify"; 	
	private static String META_PARAM_REMOVE_DISKS = "removedisks"; 
	private static String META_PARAM_DMAPI = "dmapi"; 	
	private static String META_PARAM_NODMAPI = "nodmapi"; 	
	private static String META_PARAM_LOG = "logplacement";

	/**
	 * Parameter holding the comma-separated disk creation spec that getInstances splits and checks
	 * part by part.
	 */
	private static String META_PARAM_CREATE_DISKS = "createdisks"; 

	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.storage.common.meta.client.CustomHandler#execute(com.ibm.storage.common.meta.client.MetaMethod)
	 */
	public void execute(MetaMethod mm) throws MetaProcessException {

		// The cast assumes the method's provider hands back a TpcCliClient, which supplies the
		// formatter, the listener and the output step used below.
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass)mm.getParent();
		MetaMessageListener mml = tpcc.getListener();
		// getInstances returns null when the proxy gave no result; nothing is added to the
		// formatter then, but generic options and output still run.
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
	 * Builds and submits the modify request and returns the instances made from the server's
	 * response, or null when the proxy returned no result. Each parameter check throws before the
	 * proxy is used, so a request that fails parsing is not sent.
	 */
	private MetaInstance[] getInstances(MetaClass mc,MetaMessageListener mml,MetaMethod mm,TpcCliClient tpcc) 
	throws MetaProcessException
	{

		String filesystemID  = mm.getParamByName(META_PARAM_FILESYSTEM).getValue();
		String atime  = null;
		String inodes = mm.getParamByName(META_PARAM_INODES).getValue();
		String mtime  = null;
		String quota  = null;
		String replication  = null;
		// List-valued parameters are read with toArray, so one command can name several disks to
		// add or remove.
		String[] addDisks  = mm.getParamByName(META_PARAM_ADD_DISKS).toArray();
		String pool  = mm.getParamByName(META_PARAM_POOL).getValue();
		String noverify  = mm.getParamByName(META_PARAM_NOVERIFY).getValue();
		String[] removeDisks  = mm.getParamByName(META_PARAM_REMOVE_DISKS).toArray();
		String dmapi  = null;
		String nodmapi  = null;
		String log  = null;
		
		String createdisks = mm.getParamByName(META_PARAM_CREATE_DISKS).getValue();
		
		// Parse the inode count and the optional preallocation count ("max:prealloc")
		int numInodes = -1;
		FilesystemData.InodeUnit numInodesUnit = null;
		int numInodesToPreallocate = -1;
		FilesystemData.InodeUnit numInodesToPreallocateUnit = null;
		// The inode option has the form max[:prealloc]. For example "10:5" splits into "10" and
		// "5". "10:" keeps only "10" because nothing follows the colon, and "10" has no
		// preallocation part.
		if (inodes != null && inodes.length() > 0) {
			String numInodesPart = inodes;
			String numInodesToPreallocatePart = null;
			int index = inodes.indexOf(':');
			if (index != -1) {
				numInodesPart = inodes.substring(0,index);
				if (inodes.length() > index+1) {
					numInodesToPreallocatePart = inodes.substring(index+1);
				}
			}
			// The helper returns -1 for text that is not an integer, and -1 also serves as the
			// "not given" marker when the request is filled in later.
			numInodes = getNumInodesValue(numInodesPart);
			if (numInodes == -1) {
				throw createMetaProcessException("sonas.invalid_inodes",new Object[]{inodes},5,tpcc);
			}
			// The unit comes from the suffix, and the helper falls back to NO_UNIT for a bare
			// number.
			numInodesUnit = getNumInodesUnit(numInodesPart);
			if (numInodesUnit == null) {
				throw createMetaProcessException("sonas.invalid_inodes",new Object[]{inodes},5,tpcc);
			}
			if (numInodesToPreallocatePart != null) {
				numInodesToPreallocate = getNumInodesValue(numInodesToPreallocatePart);
				if (numInodesToPreallocate == -1) {
					throw createMetaProcessException("sonas.invalid_inodes",new Object[]{inodes},5,tpcc);
				}
				numInodesToPreallocateUnit = getNumInodesUnit(numInodesToPreallocatePart);
				if (numInodesToPreallocateUnit == null) {
					throw createMetaProcessException("sonas.invalid_inodes",new Object[]{inodes},5,tpcc);
				}
			}
		}
		
		// Only the STRIPED log type, in any case, is accepted, so the later valueOf on the
		// upper-cased text gets a valid name.
		if (log != null && log.length() > 0) {
			if (!(log.equalsIgnoreCase(FilesystemData.LogType.STRIPED.name()))) {
				throw createMetaProcessException("sonas.invalid_logplacement",new Object[]{log},5,tpcc);
			}									
		}

		// Process create disks
		// create multiple disks using same-size
		long filesystemSize = -1;
		// These defaults mean "create no disks". filesystemSize stays -1 unless the createdisks
		// string parses, and that value decides whether setCreateDisks is called.
		FilesystemData.SizeUnit filesystemSizeUnit = FilesystemData.SizeUnit.NO_UNIT;
		String mdiskgrp = null;
		short numDisks = -1; 
		String filePool = null;
		String usageType = null;
		
		int index = -1;

		// For "S,grp1,N=2,pool=p1,usagetype=data", case 5 takes "data", case 4 takes "p1", case 3
		// takes 2, and case 2 takes "grp1" and the size parsed from "S".
		if (createdisks != null && createdisks.length() > 0) {
			String parts[] = createdisks.split(",");
			int partsLen = parts.length;
			
			// check number of parts; each case falls through to the shorter forms
			switch (partsLen) {
			// The cases have no breaks, so a longer spec also runs every shorter case. Each case
			// handles one trailing part, and case 2 always ends with the disk group and the size.
			case 5:
				// dataInPool and metaDataPool
				index = parts[4].toLowerCase().indexOf("usagetype=");
				if (index != -1) {
					// has usage types
					usageType = parts[4].substring(index + "usagetype=".length());
				} else {
					throw createMetaProcessException("sonas.invalid_createdisks",new Object[]{createdisks},5,tpcc);
				}
				
			case 4:
				index = parts[3].toLowerCase().indexOf("pool=");
				if (index != -1) {
					// has pool
					filePool = parts[3].substring(index + "pool=".length());
				}

				// In a four-part spec, the fourth part may carry pool= or usagetype=, so usagetype
				// is looked for here only when case 5 did not set it.
				if (usageType == null)
				{
					// usageType may not have been set in case 5
					index = parts[3].toLowerCase().indexOf("usagetype=");
					if (index != -1) {
						// has usage types
						usageType = parts[3].substring(index + "usagetype=".length());
					}
				}
				
				// Five parts need pool= in the fourth part. Four parts need pool= or usagetype=
				// there.
				if ((partsLen == 5) && (filePool == null))
				{
					// want 5 but don't have filePool
					throw createMetaProcessException("sonas.invalid_createdisks",new Object[]{createdisks},5,tpcc);
				}
				else if ((partsLen == 4) && (filePool == null) && (usageType == null))
				{
					// want 4th param but don't have it
					throw createMetaProcessException("sonas.invalid_createdisks",new Object[]{createdisks},5,tpcc);
				}
				
			case 3:
				// create multiple
				index = parts[2].indexOf("N=");
				if (index != -1) {
					try {
						numDisks = Short.parseShort(parts[2].substring(index+2));
					}
					catch (NumberFormatException nfe) {
						// Not a valid number
						throw createMetaProcessException("sonas.invalid_createdisks",new Object[]{createdisks},5,tpcc);
					}
				}
				// dataInPool and usageTypes
				if (filePool == null)
				{
					index = parts[2].toLowerCase().indexOf("pool=");
					if (index != -1) {
						// has pool
						filePool = parts[2].substring(index + "pool=".length());
					}
				}
				if (usageType == null)
				{
					index = parts[2].toLowerCase().indexOf("usagetype=");
					if (index != -1) {
						// has usage types
						usageType = parts[2].substring(index + "usagetype=".length());
					}
				}
				
				// Five parts need N= in the third part. Four parts must yield at least two of
				// count, pool and usage type from parts three and four. Three parts must yield at
				// least one of them.
				if ((partsLen == 5) && (numDisks == -1)) 
				{
					// want 5 but don't have numDisks 
					throw createMetaProcessException("sonas.invalid_createdisks",new Object[]{createdisks},5,tpcc);
				}
				else if ((partsLen == 4) && (numDisks == -1) && (filePool == null))
				{
					throw createMetaProcessException("sonas.invalid_createdisks",new Object[]{createdisks},5,tpcc);
				}
				else if ((partsLen == 4) && (numDisks == -1) && (usageType == null))
				{
					throw createMetaProcessException("sonas.invalid_createdisks",new Object[]{createdisks},5,tpcc);
				}
				else if ((partsLen == 4) && (filePool == null) && (usageType == null))
				{
					throw createMetaProcessException("sonas.invalid_createdisks",new Object[]{createdisks},5,tpcc);
				}
				else if ((partsLen == 3) && (numDisks == -1) && (filePool == null) && (usageType == null))
				{
					// want 3rd param but don't have it
					throw createMetaProcessException("sonas.invalid_createdisks",new Object[]{createdisks},5,tpcc);
				}
				
			// The second part is taken as the disk group as given. The first part's size and unit
			// are parsed by MakeFilesystem's helpers, where -1 marks a bad size.
			case 2:
				// mdiskgroup
				mdiskgrp = parts[1];
			
				// long filesystem
				filesystemSize = MakeFilesystem.getSizeValue(parts[0]);
				if (filesystemSize == -1) {
					throw createMetaProcessException("sonas.invalid_createdisks",new Object[]{createdisks},5,tpcc);
				}
				filesystemSizeUnit = MakeFilesystem.getSizeUnit(parts[0]);

				break;
			
			// Specs with fewer than two or more than five comma-separated parts are rejected.
			default:
				throw createMetaProcessException("sonas.invalid_createdisks",new Object[]{createdisks},5,tpcc);
			}
			
		}

		// Get the manager service proxy 
		IDiskManagerService proxy = getDiskProxy(mm);
				
		// Get the data for the operation
		TPCAsyncResult result = null;

		// numOptions counts the changes that make the request worthwhile. A preallocation count is
		// set without being counted, so it must come with at least one other option.
		int numOptions = 0;
		FilesystemData modifyData = null;
		try {
			// An InvalidDataException from the factory or any setter in this block is reported as
			// an invalid chfs command with code 14.
			modifyData = FilesystemData.newModifyFilesystemData(filesystemID);
			if (atime != null && atime.length() > 0) {
				modifyData.setAccessTime(FilesystemData.AccessTime.valueOf(atime.toUpperCase()));
				numOptions++;
			}
			if (mtime != null && mtime.length() > 0) {
				modifyData.setModificationTime(FilesystemData.ModificationTime.valueOf(mtime.toUpperCase()));	
				numOptions++;
			}
			if (numInodes != -1) {
				modifyData.setNumInodes(numInodes,numInodesUnit);	 
				numOptions++;
			}
			if (numInodesToPreallocate != -1) {
				modifyData.setNumInodesToPreallocate(numInodesToPreallocate,numInodesToPreallocateUnit);
			}
			if (quota != null && quota.length() > 0) {
				modifyData.setQuota(FilesystemData.QuotaType.valueOf(quota.toUpperCase()));	
				numOptions++;
			}
			if (replication != null && replication.length() > 0) {
				modifyData.setReplication(FilesystemData.ReplicationType.valueOf(replication.toUpperCase()));	
				numOptions++;
			}
			if (addDisks != null && addDisks.length > 0) {
				modifyData.setAddDisks(addDisks);	
				numOptions++;
			}
			if (pool != null && pool.length() > 0) {
				modifyData.setPool(pool);	
				numOptions++;
			}

			// call set the create disks 
			if (filesystemSize != -1) {
				// numDisks, filePool and usageType may still be -1 or null here when the spec had
				// only two or three parts.
				modifyData.setCreateDisks(filesystemSize, filesystemSizeUnit, mdiskgrp, numDisks, filePool, usageType);
				numOptions++;
			}
			
			if (noverify != null && noverify.equals("true")) {
				modifyData.setVerify(true);	
				numOptions++;
			}
			if (removeDisks != null && removeDisks.length > 0) {
				modifyData.setRemoveDisks(removeDisks);	
				numOptions++;
			}
			if (dmapi != null && dmapi.equals("true")) {
				modifyData.setDmapi(FilesystemData.ExternalPool.DMAPI);	
				numOptions++;
			}
			if (nodmapi != null && nodmapi.equals("true")) {
				modifyData.setDmapi(FilesystemData.ExternalPool.NODMAPI);	
				numOptions++;
			}
			if (log != null && log.length() > 0) {
				modifyData.setLogPlacement(FilesystemData.LogType.valueOf(log.toUpperCase()));	
				numOptions++;
			}
		} catch (InvalidDataException ide) {
			throw createMetaProcessException("sonas.invalid_cmd", new Object[]{"chfs"}, 14, tpcc);
		}
		// Reached when the parameters parsed but none of them asks for a change; this is reported
		// with code 2.
		if (numOptions == 0) {
			throw createMetaProcessException("sonas.missing_option", 2, tpcc);
		}
		
		// The proxy takes a list of requests, so the single request is wrapped in one.
		ArrayList<FilesystemData> pOpData = new ArrayList<FilesystemData>();
		pOpData.add(modifyData);
		 
		// Send the data to the server
		try {
			result = proxy.modifyFilesystems(pOpData);
		} catch (Exception e) {
			// Any exception from the remote call is turned into a MetaProcessException through the
			// shared handler helper.
			throw createMetaProcessException(e,tpcc);
		}

		if (result == null) {
			return null;
		}

		// Process the response from the server
		return processTpcAscyncResultForSONASOperation(mc,mml,result,tpcc,proxy,BasicHandler.SONASOperationType.FILESYSTEM);				
	}	
	
	
	/**
	 * Returns the integer part of an inode value, or -1 when it does not parse. The input is
	 * trimmed and upper-cased. If it ends with a unit name, the text before that name is parsed;
	 * otherwise the whole string is parsed. For example " 500 " gives 500, and "abc" gives -1.
	 */
	private int getNumInodesValue(String numInodes) {
		String mInodes = numInodes.trim().toUpperCase();
		String nValue = null;
		// The first unit in enum order whose name ends the string decides where the number is cut
		// off.
		for (FilesystemData.InodeUnit nUnit : FilesystemData.InodeUnit.values()) {
			if (mInodes.endsWith(nUnit.name())) {
				nValue = mInodes.substring(0, mInodes.indexOf(nUnit.name()));
				nValue = nValue.trim();
				break;
			}	
		}	
		try {		
			return (nValue != null && nValue.length() > 0)
					? Integer.parseInt(nValue) : Integer.parseInt(mInodes);
		} catch (NumberFormatException nfe) {
			// Not a valid number
			return -1;
		}		
	}

	/**
	 * Returns the first unit, in enum order, whose name ends the trimmed upper-cased input, or
	 * NO_UNIT when none does, so the result is never null.
	 */
	private FilesystemData.InodeUnit getNumInodesUnit(String numInodes) {
		String nInodes = numInodes.trim().toUpperCase();
		for (FilesystemData.InodeUnit nUnit : FilesystemData.InodeUnit.values()) {
			if (nInodes.endsWith(nUnit.name())) {
				return nUnit;				
			}	
		}
		return FilesystemData.InodeUnit.NO_UNIT;
	}
			
}
