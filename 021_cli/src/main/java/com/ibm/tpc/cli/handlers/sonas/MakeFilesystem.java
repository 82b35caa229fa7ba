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
 * 
 * The Class MakeFilesystem.
 * 
 * Handles the makefilesystem command, which creates a new file system on a cluster
 * using the storage given by the disks, pool, discoverdisks or createdisks options.
 * 
 */
public class MakeFilesystem  extends BasicHandler implements CustomHandler {
	private static String META_PARAM_NAME = "name";
	private static String META_PARAM_CLUSTER = "cluster";
	private static String META_PARAM_MOUNTPOINT = "mountpoint";
	private static String META_PARAM_BLOCKSIZE = "blocksize";
	private static String META_PARAM_DISKS = "disks";
	private static String META_PARAM_POOL = "pool";
	private static String META_PARAM_DISCOVER_DISKS = "discoverdisks";
	private static String META_PARAM_CREATE_DISKS = "createdisks";
	private static String META_PARAM_INODES = "numinodes";
	private static String META_PARAM_ALLOCATION="blockallocationtype";
	private static String META_PARAM_NUMNODES="numnodes";
	private static String META_PARAM_DMAPI = "dmapi";
	private static String META_PARAM_NODMAPI = "nodmapi";
	private static String META_PARAM_NOVERIFY = "noverify";
	private static String META_PARAM_REPLICATION = "replication";
	private static String META_PARAM_QUOTA = "quota";
	private static String META_PARAM_LOG = "logplacement";
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.common.meta.client.CustomHandler#execute(com.ibm.storage.common.meta.client.MetaMethod)
	 */
	public void execute(MetaMethod mm) throws MetaProcessException {
		//1. Process parms
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();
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
	 * Gets the instances of makefilesystem object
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
		String name  = mm.getParamByName(META_PARAM_NAME).getValue();
		String cluster = mm.getParamByName(META_PARAM_CLUSTER).getValue();
		String mountpoint  = mm.getParamByName(META_PARAM_MOUNTPOINT).getValue();
		// Always null here, so the blocksize branch below is skipped and no block size is set; the
		// same holds for allocation, dmapi, nodmapi, replication, quota and log.
		String blocksize  = null;
		String[] disks  = mm.getParamByName(META_PARAM_DISKS).toArray();
		String pool  = mm.getParamByName(META_PARAM_POOL).getValue();
		String discoverdisks  = mm.getParamByName(META_PARAM_DISCOVER_DISKS).getValue();
		String createdisks = mm.getParamByName(META_PARAM_CREATE_DISKS).getValue();
		String inodes   = mm.getParamByName(META_PARAM_INODES).getValue();
		String allocation  = null;
		String numNodes = mm.getParamByName(META_PARAM_NUMNODES).getValue();
		String dmapi = null;
		String nodmapi = null;
		String noverify  = mm.getParamByName(META_PARAM_NOVERIFY).getValue();
		String replication  = null;
		String quota = null;
		String log = null;
		
		// -1 marks "not given" for every numeric option; later steps test for -1 instead of null,
		// so a real value of -1 cannot be passed through.
		int numInodes = -1;
	    FilesystemData.InodeUnit numInodesUnit = null;
	    int numInodesToPreallocate = -1;
	    FilesystemData.InodeUnit numInodesToPreallocateUnit = null;
	    if (inodes != null && inodes.length()>0) {
	    	//determine number of inodes and number of inodes to preallocate
	    	String numInodesPart = inodes;
	    	String numInodesToPreallocatePart = null;
	    	// The inodes option has the form max[:prealloc]. For "100K:50K" max is "100K" and
	    	// prealloc is "50K". For "100K:" there is no prealloc part, and it stays null.
	    	int index = inodes.indexOf(':'); 
	    	if (index != -1) {
	    		numInodesPart = inodes.substring(0,index);
	    		if (inodes.length()>index+1) {
	    		    numInodesToPreallocatePart = inodes.substring(index+1);
	    		}
	    	}

	    	//validate numInodes
	    	numInodes = getNumInodesValue(numInodesPart);
	    	// getNumInodesValue returns -1 for text that does not parse, so an explicit "-1" is
	    	// rejected along with bad input.
	    	if (numInodes == -1) {
	    		throw createMetaProcessException("sonas.invalid_inodes", new Object[] {inodes}, 5, tpcc);
	    	}
	        numInodesUnit = getNumInodesUnit(numInodesPart);
	        // getNumInodesUnit falls back to NO_UNIT and never returns null, so this check cannot
	        // fire.
	        if (numInodesUnit==null) {
	    		throw createMetaProcessException("sonas.invalid_inodes", new Object[] {inodes}, 5, tpcc);
	        }
	        
	        //validate numInodesToPreallocate
	        if (numInodesToPreallocatePart != null) {
	        	numInodesToPreallocate = getNumInodesValue(numInodesToPreallocatePart);
	            if (numInodesToPreallocate == -1) {
	            	throw createMetaProcessException("sonas.invalid_inodes", new Object[] {inodes}, 5, tpcc);
	            }
	            
		        numInodesToPreallocateUnit = getNumInodesUnit(numInodesToPreallocatePart);
		        if (numInodesToPreallocateUnit==null) {
		        	throw createMetaProcessException("sonas.invalid_inodes", new Object[] {inodes}, 5, tpcc);
		        }
	        }
	    }
	    
	    int fsBlockSize = -1;
	    FilesystemData.BlockUnit fsBlockSizeUnit = null;
	    if (blocksize != null && blocksize.length()>0) {
	    	fsBlockSize = getBlockSizeValue(blocksize);
	    	if (fsBlockSize==-1) {
	    		throw createMetaProcessException("sonas.invalid_blocksize", new Object[] {blocksize}, 5, tpcc);
	    	}
	    	fsBlockSizeUnit = getBlockSizeUnit(blocksize);
	    	if(fsBlockSizeUnit == null) {
	    		throw createMetaProcessException("sonas.invalid_blocksize", new Object[] {blocksize}, 5, tpcc);
	    	}
	    	// The value is rebuilt from the parsed number and unit so spacing and case do not
	    	// matter. " 256k " becomes 256 and K, giving "256K". This assumes the BlockUnit
	    	// toString gives the bare letter.
	    	String value = Integer.toString(fsBlockSize)+fsBlockSizeUnit.toString();
	    	//validate blocksize is 256K 1M or 4M
	    	if (!(value.equals("256K") ||
	    		  value.equals("1M") ||
		    	  value.equals("4M")	
	    			)) {
	    		throw createMetaProcessException("sonas.invalid_blocksize", new Object[] {blocksize}, 5, tpcc);
	    	}
	    }

	    long filesystemSize = -1;
	    FilesystemData.SizeUnit filesystemSizeUnit = FilesystemData.SizeUnit.NO_UNIT;
	    String mdiskgrp1 = null;
	    String mdiskgrp2 = null;
	    short numDisks = -1;
	    if (createdisks != null && createdisks.length()>0) {
	    	//expected form: size,mdiskgrp1[,mdiskgrp2][,N=n]
	    	String parts[] = createdisks.split(",");
	    	int numDisksIdx = 2;
	    	switch(parts.length) {
	    	case 4:
	    		mdiskgrp2 = parts[2];
	    		numDisksIdx++;
	    		//PASS THROUGH
	    	case 3:	
	    		// indexOf rather than startsWith, so anything before "N=" in that part is ignored.
	    		// "xN=4" still gives 4 disks.
	    		int index = parts[numDisksIdx].indexOf("N=");
					if (index == -1 && parts.length == 3) {
						mdiskgrp2 = parts[2];
					} else if (index == -1) {
						throw createMetaProcessException("sonas.invalid_createdisks", new Object[] {createdisks}, 5, tpcc);
					} else {
						try {
							// A count above 32767 or a non-number falls into NumberFormatException and
							// is reported as invalid createdisks.
							numDisks = Short.parseShort(parts[numDisksIdx].substring(index+2));
						} catch (NumberFormatException nfe) {
							throw createMetaProcessException("sonas.invalid_createdisks", new Object[] {createdisks}, 5, tpcc);
						}
					}
	    		//PASS THROUGH
	    	case 2:
	    		mdiskgrp1 = parts[1];
	    		// Every accepted form falls through to here, so the size and the first group are
	    		// always set when createdisks is given. numDisks stays -1 when there is no N=
	    		// part.
	    		filesystemSize = getSizeValue(parts[0]);
	    		if (filesystemSize == -1) {
	    			throw createMetaProcessException("sonas.invalid_createdisks", new Object[] {createdisks}, 5, tpcc);
	    		}
	    		// The unit is taken even when the size has none, in which case it is NO_UNIT.
	    		filesystemSizeUnit = getSizeUnit(parts[0]);
	    		break;
	    	default:
	    		throw createMetaProcessException("sonas.invalid_createdisks", new Object[] {createdisks}, 5, tpcc);
	    	}
	    }

	    int numNodesInt = -1;
	    if (numNodes != null && numNodes.length()>0) {
	    	try {
				numNodesInt = Integer.parseInt(numNodes.trim());
			} catch (NumberFormatException nfe) {
				throw createMetaProcessException("sonas.invalid_numnodes", 5, tpcc);
			}
	    }
	    
	    
	    // At least one storage source is required. This check runs after all format checks, so a
	    // malformed option is reported before missing storage is.
	    if (((disks==null) || (disks.length==0)) && 
	    	((pool==null) || (pool.length()==0)) &&
	    	((discoverdisks==null) || (discoverdisks.length()==0)) &&
	       	((createdisks==null) || (createdisks.length()==0))) {
	    	//must specify some form of storage
	    	throw createMetaProcessException("sonas.missing_storage", 2, tpcc);
	    }
    
		//data validation and creation into API object
		FilesystemData makeData = null;
		try {
			// Any InvalidDataException thrown from here down to validate() is replaced by one
			// generic "invalid command" error, and the detail is not shown.
			makeData = FilesystemData.newMakeFilesystemData(name,cluster);

	    	if(mountpoint != null && mountpoint.length() > 0)
	    		makeData.setMountPoint(mountpoint);

	    	if (fsBlockSize != -1)
	    		makeData.setBlockSize(fsBlockSize,fsBlockSizeUnit);
	    	
	    	//these are the 4 options you can have one of more than one of these can be null
	    	if ((disks!=null) && (disks.length > 0)) {
	    		makeData.setDisks(disks);
	    	}

	    	if ((pool!=null) && (pool.length() > 0)) {
	    		makeData.setPool(pool);
	    	}

	    	// discoverdisks acts as a flag: only the exact text "true" turns it on, and any other
	    	// non-empty value passes the storage check above but sets nothing.
	    	if ((discoverdisks!=null) && (discoverdisks.equals("true"))) {
	    		makeData.setDiscoverDisks(true);
	    	}

	    	// createdisks is applied only when its size parsed, and the switch above guarantees
	    	// that once the option is present.
	    	if (filesystemSize != -1) {
	    		makeData.setCreateDisks(filesystemSize, filesystemSizeUnit, mdiskgrp1, mdiskgrp2, numDisks);
	    	}


	    	//optional
	    	if (numInodes != -1) {
	    		//we have a numInodes value, set maxNumInodes
	    		makeData.setNumInodes(numInodes, numInodesUnit);
	    	}
	    	if (numInodesToPreallocate != -1) {
	    		makeData.setNumInodesToPreallocate(numInodesToPreallocate, numInodesToPreallocateUnit);
	    	}


	    	if ((allocation != null) && (allocation.length() > 0)) {
	    		// valueOf throws IllegalArgumentException on an unknown name, which the
	    		// InvalidDataException catch does not handle.
	    		makeData.setBlockAllocationType(FilesystemData.AllocationType.valueOf(allocation.toUpperCase()));
	    	}

	    	if (numNodesInt != -1) {
	    		makeData.setNumNodes(numNodesInt);
	    	}


	    	if ((dmapi!= null) && (dmapi.equals("true"))) {
	    		makeData.setDmapi(FilesystemData.ExternalPool.DMAPI);
	    	}
	    	
	    	// If both dmapi and nodmapi are "true", nodmapi is set last and wins.
	    	if ((nodmapi!= null) && (nodmapi.equals("true"))) {
	    		makeData.setDmapi(FilesystemData.ExternalPool.NODMAPI);
	    	}


	    	// The noverify flag is passed straight to setVerify(true).
	    	if ((noverify!= null) && (noverify.equals("true"))) {
	    		makeData.setVerify(true);
	    	}

	    	if ((replication != null) && (replication.length() > 0)) {
	    		makeData.setReplication(FilesystemData.ReplicationType.valueOf(replication.toUpperCase()));
	    	}

	    	if ((quota != null) && (quota.length() > 0)) {
	    		makeData.setQuota(FilesystemData.QuotaType.valueOf(quota.toUpperCase()));
	    	}

	    	if ((log != null) && (log.length() > 0)) {
	    		makeData.setLogPlacement(FilesystemData.LogType.valueOf(log.toUpperCase()));
	    	}

			//call validate on API object
			makeData.validate();
		} catch (InvalidDataException ide) {
			//Handle exception
			throw createMetaProcessException("sonas.invalid_cmd",
					new Object[]{"mkfs"}, 14, tpcc);
		}
		
		//Build the list of Filesystems, in this Class usually just a list with one FilesystemData object on it, then add the FilesystemData object
		ArrayList<FilesystemData> pOpData = new ArrayList<FilesystemData>();
		pOpData.add(makeData);
		
		//get proxy and call API
		IDiskManagerService proxy = getDiskProxy(mm);
		TPCAsyncResult result = null;
		try {
			result = proxy.createFilesystems(pOpData);
		} catch (Exception e) {
			throw createMetaProcessException(e, tpcc);
		}
		// A null result means there is nothing to format, and execute then adds no items.
		if (result == null) {
			return null;
		}
		return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy, SONASOperationType.FILESYSTEM);
	
	}
	
	/**
	 * Take a blocksize value like 1M or 256K or 4M and extract the
	 * first int out of the string adn return that. the blocksize may have a unit or it might not.
	 *
	 * @param blocksize the blocksize
	 * @return the block size value or -1 to indicate that blocksize was not parseable.
	 */
	private int getBlockSizeValue(String blocksize) {
		// Each unit name is checked as a suffix in enum order, and the first match wins. If one
		// unit name ends with another, the order of the BlockUnit constants decides which one
		// matches.
		String bSize = blocksize.trim().toUpperCase();
		String bValue = null;
		for (FilesystemData.BlockUnit bUnit : FilesystemData.BlockUnit.values()) {
			if (bSize.endsWith(bUnit.name())) {
				// indexOf finds the first occurrence of the unit, not the suffix. The two differ
				// only when the unit letters also appear earlier in the string, for example "M1M"
				// gives "" and then fails to parse.
				bValue = bSize.substring(0, bSize.indexOf(bUnit.name()));
				bValue = bValue.trim();
				break;
			}
		}
		//bValue=null at this point signals no letter ending was found
		try {
			if (bValue != null && bValue.length() > 0) {
				return Integer.parseInt(bValue);
			} else {
				// With no unit, or with a unit but an empty number such as "K", the whole text is
				// parsed. "K" therefore returns -1, and "512" returns 512.
				return Integer.parseInt(bSize);
			}
		} catch (NumberFormatException nfe) {
			return -1;
		}
	}	

	/**
	 * Take a blockSize value like 1M or 256K or 4M and extract the
	 * unit out of the string and return that. The unit is should be a letter at the
	 * end of a string. If no unit is found return null.
	 *
	 * @param blocksize the blocksize
	 * @return the block size unit
	 */
	private FilesystemData.BlockUnit getBlockSizeUnit(String blocksize) {
		String bSize = blocksize.trim().toUpperCase();
		for (FilesystemData.BlockUnit bUnit : FilesystemData.BlockUnit.values()) {
			// Returns null when there is no unit, unlike the inode and size versions, which return
			// NO_UNIT. The caller treats null as an error, so a block size must carry a unit.
			if (bSize.endsWith(bUnit.name())) {
				return bUnit;
			}
		}
		//return null to signal no correct unit found
		return null;
	}


	/**
	 * Take a numInodes value like 1M or 256K and extract the
	 * first int out of the string and return that. the value may have a unit or it might not.
	 *
	 * @param numInodes the num inodes
	 * @return the number of inodes or -1 to indicate that numInodes was not parseable.
	 */
	private int getNumInodesValue(String numInodes) {
		String mInodes = numInodes.trim().toUpperCase();
		String nValue = null;
		for (FilesystemData.InodeUnit nUnit : FilesystemData.InodeUnit.values()) {
			if (mInodes.endsWith(nUnit.name())) {
				nValue = mInodes.substring(0, mInodes.indexOf(nUnit.name()));
				nValue = nValue.trim();
				break;
			}
		}
		//nValue=null at this point signals no letter ending was found
		try {
			if (nValue != null && nValue.length() > 0) {
				return Integer.parseInt(nValue);
			} else {
				return Integer.parseInt(mInodes);
			}
		} catch (NumberFormatException nfe) {
			return -1;
		}
	}

	/**
	 * Take a numInodes value like 1M or 256K and extract the
	 * unit out of the string and return that. The unit is should be a letter at the
	 * end of a string. If no unit is found return InodeUnit.NO_UNIT.
	 *
	 * @param numInodes the num inodes
	 * @return the inode unit
	 */
	private FilesystemData.InodeUnit getNumInodesUnit(String numInodes) {
		String nInodes = numInodes.trim().toUpperCase();
		for (FilesystemData.InodeUnit nUnit : FilesystemData.InodeUnit.values()) {
			if (nInodes.endsWith(nUnit.name())) {
				return nUnit;
			}
		}
		// A number without a unit is accepted and marked NO_UNIT. "5000" gives 5000 with NO_UNIT.
		return FilesystemData.InodeUnit.NO_UNIT;
	}

    /**
     * Take a size value like 1G and extract the
     * first number out of the string and return that. the size may have a unit or it might not.
     *
     * @param size the size
     * @return the size value or -1 to indicate that size was not parseable.
     */
    protected static long getSizeValue(String size) {
            // This has the same suffix rules as getBlockSizeValue but parses to a long, so sizes
            // above the int range are accepted.
            String bSize = size.trim().toUpperCase();
            String bValue = null;
            for (FilesystemData.SizeUnit bUnit : FilesystemData.SizeUnit.values()) {
                    if (bSize.endsWith(bUnit.name())) {
                            bValue = bSize.substring(0, bSize.indexOf(bUnit.name()));
                            bValue = bValue.trim();
                            break;
                    }
            }
            //bValue=null at this point signals no letter ending was found
            try {
                    if (bValue != null && bValue.length() > 0) {
                            return Long.parseLong(bValue);
                    } else {
                            return Long.parseLong(bSize);
                    }
            } catch (NumberFormatException nfe) {
                    return -1;
            }
    }

    /**
     * Take a size value like 1G and extract the
     * unit out of the string and return that. The unit is should be a letter at the
     * end of a string. If no unit is found return SizeUnit.NO_UNIT.
     *
     * @param blocksize the size
     * @return the size unit
     */
    protected static FilesystemData.SizeUnit getSizeUnit(String blocksize) {
            String bSize = blocksize.trim().toUpperCase();
            for (FilesystemData.SizeUnit bUnit : FilesystemData.SizeUnit.values()) {
                    if (bSize.endsWith(bUnit.name())) {
                            return bUnit;
                    }
            }
            // A plain number gives NO_UNIT. "10G" gives G, assuming G is a SizeUnit constant name.
            return FilesystemData.SizeUnit.NO_UNIT;
    }
}
