package com.ibm.tpc.disk.api;

import java.util.EnumSet;
import java.util.Set;

/**
 * Defines data passed to cache operations in Disk Manager
 */

public class CacheData extends DiskManagerOperationData {
	
	private static final long serialVersionUID = -6104885148860608303L;

	/**
     * Unused cache option value
     */
	public final static int NO_VALUE = -1;
	
	/**
     * Unused cache expiration time out
     */
	public final static int EXPIRATION_NO_VALUE = -2;
	
	/**
     * Eviction order types
     */
	public enum EvictOrder {
		/**
		 * NO_VALUE is the default order until setEvictOrder is called.
		 */
		NO_VALUE,
		LRU,
		SIZE
	} 

	/**
     * Options for cache requests
     */
	private enum Option {
		NAME,
		PATH,
		FILESYSTEM_ID,
		MODE,
		COMMENT,
		FILE_OPEN_REFRESH,
		FILE_LOOKUP_REFRESH,
		DIR_OPEN_REFRESH,
		DIR_LOOKUP_REFRESH,
		EXPIRATION_TIMEOUT,
		REMOTEPATH,
		HOME_IP,
		HARD_LIMIT_SPACE,
		SOFT_LIMIT_SPACE,
		ASYNC_DELAY,
		NUMINODES,
		CACHE_ID,
		FLUSHQUEUE,
		RESYNC,
		EXPIRE,
		UNEXPIRE,
		EVICT,
		EVICTORDER,
		EVICTSAFELIMIT,
		EVICTLOGS,
		EVICTMAXFILESIZE,
		EVICTMINFILESIZE,
		EVICTFILENAMEPATTERN
	};

	/**
     * Supported cache operations
     */
	public enum Operation {
	    /**
	     * The option set fixes which accessors work for each operation. NAME, PATH and
	     * FILESYSTEM_ID are in MAKE, while MODIFY has CACHE_ID and NAME but no PATH or
	     * FILESYSTEM_ID. These sets are shared per constant and must not be mutated.
	     */
	    MAKE(EnumSet.of(Option.NAME, Option.PATH, Option.FILESYSTEM_ID,
			            Option.MODE, Option.COMMENT, Option.FILE_OPEN_REFRESH,
			            Option.FILE_LOOKUP_REFRESH, Option.DIR_OPEN_REFRESH, Option.DIR_LOOKUP_REFRESH,
			            Option.EXPIRATION_TIMEOUT, Option.REMOTEPATH, Option.HOME_IP,
			            Option.HARD_LIMIT_SPACE, Option.SOFT_LIMIT_SPACE, Option.ASYNC_DELAY,
			            Option.NUMINODES)),
	    MODIFY(EnumSet.of(Option.CACHE_ID,
	                      Option.MODE, Option.COMMENT, Option.FILE_OPEN_REFRESH, 
	                      Option.FILE_LOOKUP_REFRESH, Option.DIR_OPEN_REFRESH, Option.DIR_LOOKUP_REFRESH, 
	                      Option.EXPIRATION_TIMEOUT, Option.REMOTEPATH, Option.HOME_IP, 
	                      Option.NAME, Option.HARD_LIMIT_SPACE, Option.SOFT_LIMIT_SPACE,
	                      Option.ASYNC_DELAY, Option.NUMINODES)),
	    CONTROL(EnumSet.of(Option.CACHE_ID, Option.FLUSHQUEUE, Option.RESYNC, Option.EXPIRE, Option.UNEXPIRE, Option.EVICT,
	    		Option.EVICTORDER, Option.EVICTSAFELIMIT, Option.EVICTLOGS, Option.EVICTMAXFILESIZE, Option.EVICTMINFILESIZE,
	    		Option.EVICTFILENAMEPATTERN)),
	    /**
	     * Remove only carries the cache id; every other accessor throws for this operation.
	     */
	    REMOVE(EnumSet.of(Option.CACHE_ID));

	    private final Set<Option> options;

	    Operation (Set<Option> options) {
	      this.options = options;
	    }
    };

	/**
     * Cache types
     */
	public enum CacheMode {
		/**
		 * The empty mode string pairs with NO_VALUE, so getMode() on an unset mode yields ""
		 * rather than null.
		 */
		NO_VALUE(""),
    	READ_ONLY("read-only"), 
    	LOCAL_UPDATES("local-updates"), 
    	SINGLE_WRITER("single-writer");

    	private final String mode;

    	CacheMode(String mode) {
    		this.mode = mode;
    	}

    	public String getMode() {
    		return mode;
    	}
	};

	/**
     * Kilo Mega Giga Tera Peta
     */
	public enum SpaceLimitUnit {
		/**
		 * NO_UNIT is the default for every space unit; the string getters omit the suffix for it.
		 */
		NO_UNIT,
		K, M, G, T, P
	};

	/**
     * Thousand or Million
     */
	public enum InodeUnit {
		NO_UNIT,
		K, M
	};

	private Operation operation;
	private String name;
	private String path;
	private String filesystem_id;
	private String cache_id;
	private CacheMode mode;
	private String comment;
	private int fileOpenRefresh;
	private int fileLookupRefresh;
	private int dirOpenRefresh;
	private int dirLookupRefresh;
  	private int expirationTimeout;
	private String remotePath;
	private String homeIp;
	private int softSpaceVal;
	private SpaceLimitUnit softSpaceUnit;
	private int hardSpaceVal;
	private SpaceLimitUnit hardSpaceUnit;
	private int asyncDelay;
	private int numInodes;
	private InodeUnit inodesUnit;
	private int numInodesToPreallocate;
	private InodeUnit preInodesUnit;
	private boolean flushQueue;
	private boolean resync;
	private boolean expire;
	private boolean unexpire;
	private boolean evict;
	private EvictOrder evictOrder;
	private int evictSafeLimit;
	private String evictLogs;
	private int evictMaxFileSize;
	private SpaceLimitUnit evictMaxFileSizeUnit;
	private int evictMinFileSize;
	private SpaceLimitUnit evictMinFileSizeUnit;
	private String evictFileNamePattern;
	
	/**
	 * Every field is first reset to its "unset" marker: null for strings, -1 or NO_VALUE for
	 * numbers, EXPIRATION_NO_VALUE (-2) for the timeout, NO_VALUE or NO_UNIT for enums. validate()
	 * and the string getters rely on these exact markers to tell unset from set, so changing a
	 * default here changes what they accept. The operation is assigned last and is the only
	 * argument used.
	 */
	private CacheData(Operation operation) {
		this.operation = null;
		name = null;
		path = null;
		filesystem_id = null;
		cache_id = null;

		mode = CacheMode.NO_VALUE;
		comment = null;
		fileOpenRefresh = -1;
		fileLookupRefresh = -1;
		dirOpenRefresh = -1;
		dirLookupRefresh = -1;
		// Uses -2 rather than -1, so -1 can be passed as a real timeout value and still be seen as
		// set by validate().
		expirationTimeout = EXPIRATION_NO_VALUE;
		remotePath = null;
		homeIp = null;
		softSpaceVal = -1;
		softSpaceUnit = SpaceLimitUnit.NO_UNIT;
		hardSpaceVal = -1;
		hardSpaceUnit = SpaceLimitUnit.NO_UNIT;
		asyncDelay = -1;
		numInodes = -1;
		inodesUnit = InodeUnit.NO_UNIT;
		numInodesToPreallocate = -1;
		// This unit alone defaults to null rather than NO_UNIT, which is why hashCode and toString
		// guard it against null.
		preInodesUnit = null;

		flushQueue = false;
		resync = false;
		expire = false;
		unexpire = false;
		evict = false;
		evictOrder = EvictOrder.NO_VALUE;
		evictSafeLimit = NO_VALUE;
		evictLogs = null;
		evictMaxFileSize = NO_VALUE;
		evictMaxFileSizeUnit = SpaceLimitUnit.NO_UNIT;
		evictMinFileSize = NO_VALUE;
		evictMinFileSizeUnit = SpaceLimitUnit.NO_UNIT;
		evictFileNamePattern = null;
		this.operation = operation;
	}

	/**
     * Create a Cache Data object for a Make operation
     *
     *
     *
     * @param name String
     *                      the cache name
     * @param path String
     *                      the path within the filesystem
     * @param filesystem_id String
     *                      the filesystem id
     * @param homeIp String
     *                      the IP address of the NAS hosting the home filesystem
     * @param remotePath String
     *                      the path to the home filesystem
     * @return cacheData CacheData
     *                      the CacheData created
     */
	public static CacheData newMakeCacheData(String name, String path, String filesystem_id, String homeIp, String remotePath) {
		CacheData cacheData = new CacheData(Operation.MAKE);
		cacheData.name = name;
		cacheData.path = path;
		cacheData.filesystem_id = filesystem_id;
		cacheData.homeIp = homeIp;
		cacheData.remotePath = remotePath;
		return cacheData;
	}

	/**
     * Create a Cache Data object for a Modify operation
     *
     *
     *
     * @param cache_id String
     *                      the id of the cache to be modified
     * @return cacheData CacheData
     *                      the CacheData created
     */
	public static CacheData newModifyCacheData(String cache_id) {
		CacheData cacheData = new CacheData(Operation.MODIFY);
		cacheData.cache_id = cache_id;
		return cacheData;
	}

	/**
     * Create a Cache Data object for a Control operation
     *
     *
     *
     * @param cache_id String
     *                      the id of the cache to be controlled
     * @return cacheData CacheData
     *                      the CacheData created
     */
	public static CacheData newControlCacheData(String cache_id) {
		CacheData cacheData = new CacheData(Operation.CONTROL);
		cacheData.cache_id = cache_id;
		return cacheData;
	}

	/**
     * Create a Cache Data object for a Remove operation
     *
     *
     *
     * @param cache_id String
     *                      the id of the cache to be removed
     * @return cacheData CacheData
     *                      the CacheData created
     */
	public static CacheData newRemoveCacheData(String cache_id) {
		CacheData cacheData = new CacheData(Operation.REMOVE);
		cacheData.cache_id = cache_id;
		return cacheData;
	}

	/**
     * Returns the cache operation
     *
     *
     *
     * @return operation Operation
     *                      the cache operation
     */
	public Operation getOperation() {
		return operation;
	}

	/**
     * Assign a name to the cache
     *
     *
     *
     * @param name String
     *                      the name of the cache
     * @exception InvalidDataException if no cache name is set in this option.
     *                      
     */
	public void setName(String name) throws InvalidDataException {
		// Every accessor applies the same guard: the option must belong to this object's
		// operation, otherwise the option name is thrown. So, for example, name may be set on MAKE
		// and MODIFY but not on CONTROL or REMOVE, and getters fail the same way as setters.
		if (!operation.options.contains(Option.NAME)) {
			throw new InvalidDataException(Option.NAME.toString());
		}

		this.name = name;
	}

	/**
     * Return the name of the cache
     *
     *
     *
     * @return name String
     *                      the name of the cache
     * @exception InvalidDataException if no cache name is set in this option.
     *                      
     */
	public String getName() throws InvalidDataException {
		if (!operation.options.contains(Option.NAME)) {
			throw new InvalidDataException(Option.NAME.toString());
		}

		return name;
	}


	/**
     * Return the path of the cache set up in the filesystem
     *
     *
     *
     * @return path String
     *                      the cache path
     * @exception InvalidDataException if no path is set for this option.
     *                      
     */
	public String getPath() throws InvalidDataException {
		if (!operation.options.contains(Option.PATH)) {
			throw new InvalidDataException(Option.PATH.toString());
		}

		return path;
	}


	/**
     * Return the filesystem id for the cache
     *
     *
     *
     * @return filesystem_id String
     *                      the filesystem id for the cache
     * @exception InvalidDataException if no filesystem id is set for this option.
     *                      
     */
	public String getFilesystemId() throws InvalidDataException {
		if (!operation.options.contains(Option.FILESYSTEM_ID)) {
			throw new InvalidDataException(Option.FILESYSTEM_ID.toString());
		}

		return filesystem_id;
	}

	/**
     * Assign an home ip address to the cache
     *
     *
     *
     * @param homeip String
     *                      the home ip address
     * @exception InvalidDataException if no home ip is set for this option.
     *                      
     */
	public void setHomeIp(String homeip) throws InvalidDataException {
		if (!operation.options.contains(Option.HOME_IP)) {
			throw new InvalidDataException(Option.HOME_IP.toString());
		}

		this.homeIp = homeip;
	}

	/**
     * Return the home ip of the cache
     *
     *
     *
     * @return home ip String
     *                      the home ip address of the cache
     * @exception InvalidDataException if no home ip is set for this option.
     *                      
     */
	public String getHomeIp() throws InvalidDataException {
		if (!operation.options.contains(Option.HOME_IP)) {
			throw new InvalidDataException(Option.HOME_IP.toString());
		}

		return homeIp;
	}

	/**
     * Assign the remote path for a cache
     *
     *
     *
     * @param remotepath String
     *                      the remote path for the cache
     * @exception InvalidDataException if no remotepath is set for this option.
     */
	public void setRemotePath(String remotepath) throws InvalidDataException {
		if (!operation.options.contains(Option.REMOTEPATH)) {
			throw new InvalidDataException(Option.REMOTEPATH.toString());
		}

		this.remotePath = remotepath;
	}

	/**
     * Return the remote path for the cache
     *
     *
     *
     * @return remotePath String
     *                      the remote path for the cache
     * @exception InvalidDataException if no remote path is set for this option.
     *                      
     */
	public String getRemotePath() throws InvalidDataException {
		if (!operation.options.contains(Option.REMOTEPATH)) {
			throw new InvalidDataException(Option.REMOTEPATH.toString());
		}

		return remotePath;
	}

    /**
     * Gets the unique cache id
     *
     *
     *
     * @return cache_id String
     *                      the cache id of the cache
     * @exception InvalidDataException if no cache id is set for this option.
     *                      
     */
	public String getCacheId() throws InvalidDataException {
		if (!operation.options.contains(Option.CACHE_ID)) {
			throw new InvalidDataException(Option.CACHE_ID.toString());
		}
		
		return cache_id;
	}

    /**
     * Sets the sharing mode of the cache
     *
     *
     *
     * @param mode CacheMode
     *                      the sharing mode value
     * @exception InvalidDataException if no mode is set for this option.
     *                      
     */
	public void setMode(CacheMode mode) throws InvalidDataException {
		if (!operation.options.contains(Option.MODE)) {
			throw new InvalidDataException(Option.MODE.toString());
		}

		this.mode = mode;
	}

    /**
     * Gets the sharing mode of the cache
     *
     *
     *
     * @return mode CacheMode
     *                      the cache mode
     * @exception InvalidDataException if no mode is set for this option.
     *                      
     */	public CacheMode getMode() throws InvalidDataException {
		if (!operation.options.contains(Option.MODE)) {
			throw new InvalidDataException(Option.MODE.toString());
		}

		return mode;
	}

    /**
     * Set the user defined comment of the cache
     *
     *
     *
     * @param comment String
     *                      the comment on the cache
     * @exception InvalidDataException if no comment is set for this option.
     *                      
     */
	public void setComment(String comment) throws InvalidDataException {
		if (!operation.options.contains(Option.COMMENT)) {
			throw new InvalidDataException(Option.COMMENT.toString());
		}

		this.comment = comment;
	}

    /**
     * Gets the user defined comment of the cache
     *
     *
     *
     * @return comment String
     *                      the comment on the cache
     * @exception InvalidDataException if no comment is set for this option.
     *                      
     */
	public String getComment() throws InvalidDataException {
		if (!operation.options.contains(Option.COMMENT)) {
			throw new InvalidDataException(Option.COMMENT.toString());
		}

		return comment;
	}

    /**
     * Sets the file open refresh interval of the cache
     *
     *
     *
     * @param interval int
     *                      the file open refresh interval for the cache
     * @exception InvalidDataException if no file open refresh interval is set for this option.
     *                      
     */
	public void setFileOpenRefreshInterval(int interval) throws InvalidDataException {
		if (!operation.options.contains(Option.FILE_OPEN_REFRESH)) {
			throw new InvalidDataException(Option.FILE_OPEN_REFRESH.toString());
		}

		fileOpenRefresh = interval;
	}

    /**
     * Gets the file open refresh interval of the cache
     *
     *
     *
     * @return interval int
     *                      the file open refresh interval of the cache
     * @exception InvalidDataException if no file open refresh interval is set for this option.
     *                      
     */
	public int getFileOpenRefreshInterval() throws InvalidDataException {
		if (!operation.options.contains(Option.FILE_OPEN_REFRESH)) {
			throw new InvalidDataException(Option.FILE_OPEN_REFRESH.toString());
		}

		return fileOpenRefresh;
	}

    /**
     * Sets the file lookup refresh interval of the cache
     *
     *
     *
     * @param interval int
     *                      the file lookup refresh interval of the cache
     * @exception InvalidDataException if no file lookup refresh interval is set for this option.
     *                      
     */
	public void setFileLookupRefreshInterval(int interval) throws InvalidDataException {
		if (!operation.options.contains(Option.FILE_LOOKUP_REFRESH)) {
			throw new InvalidDataException(Option.FILE_LOOKUP_REFRESH.toString());
		}

		fileLookupRefresh = interval;
	}

    /**
     * Gets the file lookup refresh interval of the cache
     *
     *
     *
     * @return interval int
     *                      the file lookup refresh interval of the cache
     * @exception InvalidDataException if no file lookup refresh interval is set for this option.
     *                      
     */
	public int getFileLookupRefreshInterval() throws InvalidDataException {
		if (!operation.options.contains(Option.FILE_LOOKUP_REFRESH)) {
			throw new InvalidDataException(Option.FILE_LOOKUP_REFRESH.toString());
		}

		return fileLookupRefresh;
	}

    /**
     * Sets the directory open refresh interval of the cache
     *
     *
     *
     * @param interval int
     *                      the directory open refresh interval of the cache
     * @exception InvalidDataException if no directory open refresh interval is set for this option.
     *                      
     */
	public void setDirOpenRefreshInterval(int interval) throws InvalidDataException {
		if (!operation.options.contains(Option.DIR_OPEN_REFRESH)) {
			throw new InvalidDataException(Option.DIR_OPEN_REFRESH.toString());
		}

		dirOpenRefresh = interval;
	}

    /**
     * Gets the directory open refresh interval of the cache
     *
     *
     *
     * @return interval int
     *                      the directory open refresh interval of the cache
     * @exception InvalidDataException if no directory open refresh interval is set for this option.
     *                      
     */
	public int getDirOpenRefreshInterval() throws InvalidDataException {
		if (!operation.options.contains(Option.DIR_OPEN_REFRESH)) {
			throw new InvalidDataException(Option.DIR_OPEN_REFRESH.toString());
		}

		return dirOpenRefresh;
	}

    /**
     * Sets the directory lookup refresh interval of the cache
     *
     *
     *
     * @param interval int
     *                      the directory lookup refresh interval of the cache
     * @exception InvalidDataException if no directory lookup refresh interval is set for this option.
     *                      
     */
	public void setDirLookupRefreshInterval(int interval) throws InvalidDataException {
		if (!operation.options.contains(Option.DIR_LOOKUP_REFRESH)) {
			throw new InvalidDataException(Option.DIR_LOOKUP_REFRESH.toString());
		}

		dirLookupRefresh = interval;
	}

    /**
     * Gets the directory lookup refresh interval of the cache
     *
     *
     *
     * @return interval int
     *                      the directory lookup refresh interval of the cache
     * @exception InvalidDataException if no directory lookup refresh interval is set for this option.
     *                      
     */
	public int getDirLookupRefreshInterval() throws InvalidDataException {
		if (!operation.options.contains(Option.DIR_LOOKUP_REFRESH)) {
			throw new InvalidDataException(Option.DIR_LOOKUP_REFRESH.toString());
		}

		return dirLookupRefresh;
	}

    /**
     * Sets the expiration timeout of the cache
     *
     *
     *
     * @param timeout int
     *                      the expiration timeout of the cache
     * @exception InvalidDataException if no expiration timeout is set for this option.
     *                      
     */
	public void setExpirationTimeout(int timeout) throws InvalidDataException {
		if (!operation.options.contains(Option.EXPIRATION_TIMEOUT)) {
			throw new InvalidDataException(Option.EXPIRATION_TIMEOUT.toString());
		}

		expirationTimeout = timeout;
	}

    /**
     * Gets the expiration timeout of the cache
     *
     *
     *
     * @return timeout int
     *                      the expiration timeout of the cache
     * @exception InvalidDataException if no expiration timeout is set for this option.
     *                      
     */
	public int getExpirationTimeout() throws InvalidDataException {
		if (!operation.options.contains(Option.EXPIRATION_TIMEOUT)) {
			throw new InvalidDataException(Option.EXPIRATION_TIMEOUT.toString());
		}

		return expirationTimeout;
	}

    /**
     * Sets the soft space limit of the cache
     *
     *
     *
     * @param value int
     *                      the soft space limit value of the cache
     * @param unit SpaceLimitUnit
     *                      soft space limit unit of the cache
     *                      Unit of the soft space limit of the cache:
     *                      K, M, G, T or P
     * @exception InvalidDataException if no soft space limit is set for this option.
     */
	public void setSoftLimitSpace(int value, SpaceLimitUnit unit) throws InvalidDataException {
		if (!operation.options.contains(Option.SOFT_LIMIT_SPACE)) {
			throw new InvalidDataException(Option.SOFT_LIMIT_SPACE.toString());
		}

		softSpaceVal = value;
		softSpaceUnit = unit;
	}

    /**
     * Gets the soft space limit of the cache
     *
     *
     *
     * @return softspace int
     *                      the soft space limit of the cache
     * @exception InvalidDataException if no soft space limit is set for this option.
     *                      
     */
	public int getSoftLimitSpaceValue() throws InvalidDataException {
		if (!operation.options.contains(Option.SOFT_LIMIT_SPACE)) {
			throw new InvalidDataException(Option.SOFT_LIMIT_SPACE.toString());
		}
		
		return softSpaceVal;
	}

    /**
     * Gets the soft space limit unit of the cache
     *
     *
     *
     * @return SpaceLimitUnit
     *                      the soft space limit unit of the cache:
     *                      K, M, G, T or P
     * @exception InvalidDataException if no soft space limit is set for this option.
     *                      
     */
	public SpaceLimitUnit getSoftLimitSpaceUnit() throws InvalidDataException {
		if (!operation.options.contains(Option.SOFT_LIMIT_SPACE)) {
			throw new InvalidDataException(Option.SOFT_LIMIT_SPACE.toString());
		}
		
		return softSpaceUnit;
	}

    /**
     * Sets the hard space limit of the cache
     *
     *
     *
     * @param value int
     *                      the hard space limit of the cache
     * @param unit SpaceLimitUnit
     *                      hard space limit unit of the cache
     *                      Unit of the hard space limit of the cache:
     *                      K, M, G, T or P
     * @exception InvalidDataException if no hard space limit is set for this option.
     *                      
     */
	public void setHardLimitSpace(int value, SpaceLimitUnit unit) throws InvalidDataException {
		if (!operation.options.contains(Option.HARD_LIMIT_SPACE)) {
			throw new InvalidDataException(Option.HARD_LIMIT_SPACE.toString());
		}

		hardSpaceVal = value;
		hardSpaceUnit = unit;
	}

    /**
     * Gets the hard space limit of the cache
     *
     *
     *
     * @return hardspace int
     *                      the hard space limit of the cache
     * @exception InvalidDataException if no hard space limit is set for this option.
     *                      
     */
	public int getHardLimitSpaceValue() throws InvalidDataException {
		if (!operation.options.contains(Option.HARD_LIMIT_SPACE)) {
			throw new InvalidDataException(Option.HARD_LIMIT_SPACE.toString());
		}
		
		return hardSpaceVal;
	}

	/**
     * Gets the hard space limit unit of the cache
     *
     *
     *
     * @return SpaceLimitUnit
     *                      the hard space limit unit of the cache:
     *                      K, M, G, T or P
     * @exception InvalidDataException if no hard space limit is set for this option.
     *                      
     */
	public SpaceLimitUnit getHardLimitSpaceUnit() throws InvalidDataException {
		if (!operation.options.contains(Option.HARD_LIMIT_SPACE)) {
			throw new InvalidDataException(Option.HARD_LIMIT_SPACE.toString());
		}
		
		return hardSpaceUnit;
	}

    /**
     * Sets the asynch delay of the cache
     *
     *
     *
     * @param delay int
     *                      the asynch delay of the cache
     * @exception InvalidDataException if no asynchdelay is set for this option.
     *                      
     */
	public void setAsyncDelay(int delay) throws InvalidDataException {
		if (!operation.options.contains(Option.ASYNC_DELAY)) {
			throw new InvalidDataException(Option.ASYNC_DELAY.toString());
		}

		asyncDelay = delay;
	}

    /**
     * Gets the asynch delay of the cache
     *
     *
     *
     * @return delay int
     *                      the asynch delay of the cache
     * @exception InvalidDataException if no asynchdelay is set for this option.
     *                      
     */
	public int getAsyncDelay() throws InvalidDataException {
		if (!operation.options.contains(Option.ASYNC_DELAY)) {
			throw new InvalidDataException(Option.ASYNC_DELAY.toString());
		}
		
		return asyncDelay;
	}

    /**
     * Sets number of inodes that the cache can support
     *
     *
     *
     * @param value int
     *                      the number of inodes of the cache
     * @param unit InodeUnit
     *                      the unit of the number of inodes
     * @exception InvalidDataException if no numinodes is set for this option.
     *                      
     */
	public void setNumInodes(int value, InodeUnit unit) throws InvalidDataException {
		if (!operation.options.contains(Option.NUMINODES)) {
			throw new InvalidDataException(Option.NUMINODES.toString());
		}
		
		numInodes = value;
		inodesUnit = unit;
	}

    /**
     * Gets number of inodes that the cache can support
     *
     *
     *
     * @return inodes String
     *                      the number of inodes of the cache with unit
     * @exception InvalidDataException if no numinodes is set for this option.
     *                      
     */
	public String getNumInodes() throws InvalidDataException {
		if (!operation.options.contains(Option.NUMINODES)) {
			throw new InvalidDataException(Option.NUMINODES.toString());
		}
		
		// A count equal to NO_VALUE (-1) means never set and yields null instead of a string.
		// Otherwise the unit name is appended with no space, so 200 with K gives "200K", and
		// NO_UNIT gives just "200".
		if (numInodes == CacheData.NO_VALUE) {
			return null;
		}
		
		if (inodesUnit != InodeUnit.NO_UNIT) {
			return Integer.toString(numInodes)+inodesUnit.toString();
		}
		else {
			return Integer.toString(numInodes);
		}
	}

    /**
     * Sets Number of inodes that the cache can preallocate during resync
     *
     *
     *
     * @param value int
     *                      the number of inodes of the cache
     * @param unit InodeUnit
     *                      the unit of the number of inodes
     * @exception InvalidDataException if no numinodes is set for this option.
     *                      
     */
	public void setNumInodesToPreallocate(int value, InodeUnit unit) throws InvalidDataException {
		// Preallocation has no option of its own; it is permitted wherever NUMINODES is, so MAKE
		// and MODIFY only.
		if (!operation.options.contains(Option.NUMINODES)) {
			throw new InvalidDataException(Option.NUMINODES.toString());
		}
		
		numInodesToPreallocate = value;
		preInodesUnit = unit;
	}

    /**
     * Gets number of inodes that the cache can preallocate
     *
     *
     *
     * @return inodesToPreallocate String
     *                      inodes to preallocate of the cache with unit
     * @exception InvalidDataException if no numinodes is set for this option.
     *                      
     */
	public String getNumInodesToPreallocate() throws InvalidDataException {
		if (!operation.options.contains(Option.NUMINODES)) {
			throw new InvalidDataException(Option.NUMINODES.toString());
		}
		
		// Same encoding as getNumInodes, for example 100 with K gives "100K". The unit field
		// starts as null rather than NO_UNIT, so a value set without a unit would append "null"
		// unless a unit is passed.
		if (numInodesToPreallocate == CacheData.NO_VALUE) {
			return null;
		}
		
		if (preInodesUnit != InodeUnit.NO_UNIT) {
			return Integer.toString(numInodesToPreallocate)+preInodesUnit.toString();
		}
		else {
			return Integer.toString(numInodesToPreallocate);
		}
	}
	
	/**
     * Sets the flag to push local updates
     *
     *
     *
     * @param pFlushqueue
	 *            boolean flag to push local updates
     * @exception InvalidDataException if flush queue is not set for this option.
     */
	public void setFlushqueue(boolean pFlushqueue) throws InvalidDataException {

		if (!operation.options.contains(Option.FLUSHQUEUE)) {
			throw new InvalidDataException(Option.FLUSHQUEUE.toString());
		}

		flushQueue = pFlushqueue;
	}

	/**
     * Gets the flag to push local updates
     *
     *
     *
     * @return flushQueue boolean false, null value
     *                      true , flush queue option is set
     * @exception InvalidDataException if flush queue is not set for this option.
     */
	public boolean getFlushqueue() throws InvalidDataException {

		if (!operation.options.contains(Option.FLUSHQUEUE)) {
			throw new InvalidDataException(Option.FLUSHQUEUE.toString());
		}

		return flushQueue;
	}
	
	/**
     * Sets the flag to synch cache with home filesystem
     *
     *
     *
     * @param pResync boolean flag to synch cache with home filesystem
     * @exception InvalidDataException if resync flag is not set for this option.
     */
	public void setResync(boolean pResync) throws InvalidDataException {

		if (!operation.options.contains(Option.RESYNC)) {
			throw new InvalidDataException(Option.RESYNC.toString());
		}

		resync = pResync;
	}

	/**
     * Gets the resync flag to synch cache with home filesystem
     *
     *
     *
     * @return resync boolean false, null value
     *                      true, resync option is set
     * @exception InvalidDataException if resync is not set for this option.
     */
	public boolean getResync() throws InvalidDataException {

		if (!operation.options.contains(Option.RESYNC)) {
			throw new InvalidDataException(Option.RESYNC.toString());
		}

		return resync;
	}
	
	/**
     * Sets the flag to resync expired objects
     *
     *
     *
     * @param pExpire boolean flag to resync expired objects
     * @exception InvalidDataException if no expire flag is not set for this option.
     */
	public void setExpire(boolean pExpire) throws InvalidDataException {

		if (!operation.options.contains(Option.EXPIRE)) {
			throw new InvalidDataException(Option.EXPIRE.toString());
		}

		expire = pExpire;
	}

	/**
     * Gets the flag to resync expired objects
     *
     *
     *
     * @return expire boolean false, null value 
     *                     true, expire option is set
     * @exception InvalidDataException if expire option is not set for this option.
     */
	public boolean getExpire() throws InvalidDataException {

		if (!operation.options.contains(Option.EXPIRE)) {
			throw new InvalidDataException(Option.EXPIRE.toString());
		}

		return expire;
	}
	
	/**
     * Sets the flag to clear expired objects
     *
     *
     *
     * @param pUnexpire boolean flag to clear expired objects
     * @exception InvalidDataException if unexpire option is not set for this option.
     */
	public void setUnexpire(boolean pUnexpire) throws InvalidDataException {

		if (!operation.options.contains(Option.UNEXPIRE)) {
			throw new InvalidDataException(Option.UNEXPIRE.toString());
		}

		unexpire = pUnexpire;
	}

	/**
     * Gets the flag to clear expired objects
     *
     *
     *
     * @return unexpire boolean false, null value
     * 					true unexpire option is set
     * @exception InvalidDataException if unexpire option is not set for this option.
     */
	public boolean getUnexpire() throws InvalidDataException {

		if (!operation.options.contains(Option.UNEXPIRE)) {
			throw new InvalidDataException(Option.UNEXPIRE.toString());
		}

		return unexpire;
	}
	
	/**
     * Sets the flag to evict files from the cache
     *
     *
     *
     * @param pEvict boolean to enable cache eviction
     * @exception InvalidDataException if evict option is not set for this option.
     */
	public void setEvict(boolean pEvict) throws InvalidDataException {

		if (!operation.options.contains(Option.EVICT)) {
			throw new InvalidDataException(Option.EVICT.toString());
		}

		evict = pEvict;
	}

	/**
     * Gets the flag to evict files from the cache
     *
     *
     *
     * @return evict boolean false, null value
     * 					 true evict option is set
     * @exception InvalidDataException if no evict option is set for this option.
     */
	public boolean getEvict() throws InvalidDataException {

		if (!operation.options.contains(Option.EVICT)) {
			throw new InvalidDataException(Option.EVICT.toString());
		}

		return evict;
	}
	
	/**
     * Sets the eviction order
     *
     *
     *
     * @param order EvictOrder
     *                      the eviction order
     * @exception InvalidDataException if evict order is not set for this option.
     */
	public void setEvictOrder(EvictOrder order) throws InvalidDataException {

		if (!operation.options.contains(Option.EVICTORDER)) {
			throw new InvalidDataException(Option.EVICTORDER.toString());
		}

		evictOrder = order;
	}

	/**
     * Gets the eviction order
     *
     *
     *
     * @return EvictOrder
     *                      the eviction order
     * @exception InvalidDataException if evict order is not set for this option.
     */
	public EvictOrder getEvictOrder() throws InvalidDataException {

		if (!operation.options.contains(Option.EVICTORDER)) {
			throw new InvalidDataException(Option.EVICTORDER.toString());
		}

		return evictOrder;
	}
	
	/**
     * Sets the eviction cache safe limit
     *
     *
     *
     * @param value int
     *                      safe limit value of the number of files that was evicted
     * @exception InvalidDataException if no evict safe limit is set for this option.
     */
	public void setEvictSafeLimit(int value) throws InvalidDataException {

		if (!operation.options.contains(Option.EVICTSAFELIMIT)) {
			throw new InvalidDataException(Option.EVICTSAFELIMIT.toString());
		}

		evictSafeLimit = value;
	}

	/**
     * Gets the eviction cache safe limit
     *
     *
     *
     * @return value int
     *                      safe limit value of the number of files that was evicted
     * @exception InvalidDataException if no evict safe limit is set for this option.
     */
	public int getEvictSafeLimit() throws InvalidDataException {

		if (!operation.options.contains(Option.EVICTSAFELIMIT)) {
			throw new InvalidDataException(Option.EVICTSAFELIMIT.toString());
		}

		return evictSafeLimit;
	}
	
	/**
     * Gets the evict logs directory
     *
     *
     *
     * @return directory String
     *                     the evict directory
     * @exception InvalidDataException if no directory is set for this option.
     */
	public String getEvictLogs() throws InvalidDataException {

		if (!operation.options.contains(Option.EVICTLOGS)) {
			throw new InvalidDataException(Option.EVICTLOGS.toString());
		}

		return evictLogs;
	}

	/**
     * Sets the evict logs directory
     *
     *
     *
     * @param logs String
     *                      the evict directory
     * @exception InvalidDataException if no directory is set for this option.
     */
	public void setEvictLogs(String logs) throws InvalidDataException {

		if (!operation.options.contains(Option.EVICTLOGS)) {
			throw new InvalidDataException(Option.EVICTLOGS.toString());
		}

		evictLogs = logs;
	}
	
	/**
     * Sets the eviction max file size
     *
     *
     *
     * @param value int
     *                      the maximum size of the file that can be evicted from the cache
     * @param unit SpaceLimitUnit
     *                      the unit of the maximum size of the file that can be evicted from the cache
     * @exception InvalidDataException if no file size is set for this option.
     */
	public void setEvictMaxFileSize(int value, SpaceLimitUnit unit) throws InvalidDataException {
		if (!operation.options.contains(Option.EVICTMAXFILESIZE)) {
			throw new InvalidDataException(Option.EVICTMAXFILESIZE.toString());
		}
		
		evictMaxFileSize = value;
		evictMaxFileSizeUnit = unit;
	}

	/**
     * Gets the eviction max file size
     *
     *
     *
     * @return value String
     *                      the maximum size of the file that can be evicted from the cache
     * @exception InvalidDataException if no file size is set for this option.
     */
	public String getEvictMaxFileSize() throws InvalidDataException {
		if (!operation.options.contains(Option.EVICTMAXFILESIZE)) {
			throw new InvalidDataException(Option.EVICTMAXFILESIZE.toString());
		}

		// NO_VALUE (-1) means unset and yields null; 10 with M gives "10M", and NO_UNIT gives the
		// bare number.
		if (evictMaxFileSize == CacheData.NO_VALUE) {
			return null;
		}

		if (evictMaxFileSizeUnit != SpaceLimitUnit.NO_UNIT) {
			return Integer.toString(evictMaxFileSize)+evictMaxFileSizeUnit.toString();
		}
		else {
			return Integer.toString(evictMaxFileSize);
		}
	}

    /**
     * Gets the maximum file size that can be evicted from the cache
     *
     *
     *
     * @return value int
     *                      the maximum size of the file that can be evicted from the cache
     * @exception InvalidDataException if no file size is set for this option.
     */
	public int getEvictMaxFileSizeValue() throws InvalidDataException {
		if (!operation.options.contains(Option.EVICTMAXFILESIZE)) {
			throw new InvalidDataException(Option.EVICTMAXFILESIZE.toString());
		}

		return evictMaxFileSize;
	}

	/**
     * Gets the maximum file unit that can be evicted from the cache
     *
     *
     *
     * @return unit SpaceLimitUnit
     *                      maximum file evict size unit of the cache
     *                      K, M, G, T or P
     * @exception InvalidDataException if no file size unit is set for this option.
     */
	public SpaceLimitUnit getEvictMaxFileSizeUnit() throws InvalidDataException {
		if (!operation.options.contains(Option.EVICTMAXFILESIZE)) {
			throw new InvalidDataException(Option.EVICTMAXFILESIZE.toString());
		}

		return evictMaxFileSizeUnit;
	}

    /**
     * Gets the minimum file size that can be evicted from the cache
     *
     *
     *
     * @return value int
     *                      the minimum size of the file that can be evicted from the cache
     * @exception InvalidDataException if no file size is set for this option.
     */
	public int getEvictMinFileSizeValue() throws InvalidDataException {
		if (!operation.options.contains(Option.EVICTMINFILESIZE)) {
			throw new InvalidDataException(Option.EVICTMINFILESIZE.toString());
		}
		
		return evictMinFileSize;
	}

	/**
     * Gets the minimum file size unit that can be evicted from the cache
     *
     *
     *
     * @return unit SpaceLimitUnit
     *                      minimum file evict size unit of the cache
     *                      K, M, G, T or P
     * @exception InvalidDataException if no file size unit is set for this option.
     */
	public SpaceLimitUnit getEvictMinFileSizeUnit() throws InvalidDataException {
		if (!operation.options.contains(Option.EVICTMINFILESIZE)) {
			throw new InvalidDataException(Option.EVICTMINFILESIZE.toString());
		}
		
		return evictMinFileSizeUnit;
	}

	/**
     * Sets the minimum file size that can be evicted from the cache
     *
     *
     *
     * @param value int
     *                      minimum size value of the file that can be evicted from the cache
     * @param unit SpaceLimitUnit
     *                      minimum file size unit of the cache
     *                      K, M, G, T or P
     * @exception InvalidDataException if no file size unit is set for this option.
     */
	public void setEvictMinFileSize(int value, SpaceLimitUnit unit) throws InvalidDataException {
		if (!operation.options.contains(Option.EVICTMINFILESIZE)) {
			throw new InvalidDataException(Option.EVICTMINFILESIZE.toString());
		}

		evictMinFileSize = value;
		evictMinFileSizeUnit = unit;
	}

	/**
     * Gets the minimum file size that can be evicted from the cache
     *
     *
     *
     * @return value String
     *                      the minimum size of the file that can be evicted from the cache
     * @exception InvalidDataException if no file size is set for this option.
     */
	public String getEvictMinFileSize() throws InvalidDataException {
		if (!operation.options.contains(Option.EVICTMINFILESIZE)) {
			throw new InvalidDataException(Option.EVICTMINFILESIZE.toString());
		}

		// Same encoding as getEvictMaxFileSize; 1 with M gives "1M".
		if (evictMinFileSize == CacheData.NO_VALUE) {
			return null;
		}

		if (evictMinFileSizeUnit != SpaceLimitUnit.NO_UNIT) {
			return Integer.toString(evictMinFileSize)+evictMinFileSizeUnit.toString();
		}
		else {
			return Integer.toString(evictMinFileSize);
		}
	}

	/**
     * Sets the eviction filename expression
     *
     *
     *
     * @param pattern String
     *                      the filename expression for evicting files from the cache
     * @exception InvalidDataException if filename expression is not set for this option.
     */
	public void setEvictFileNamePattern(String pattern) throws InvalidDataException {
		if (!operation.options.contains(Option.EVICTFILENAMEPATTERN)) {
			throw new InvalidDataException(Option.EVICTFILENAMEPATTERN.toString());
		}

		evictFileNamePattern = pattern;
	}

	/**
     * Gets the eviction filename expression
     *
     *
     *
     * @return pattern String
     *                     the filename expression for evicting files from the cache
     * @exception InvalidDataException if filename expression is not set for this option.
     */
	public String getEvictFileNamePattern() throws InvalidDataException {
		if (!operation.options.contains(Option.EVICTFILENAMEPATTERN)) {
			throw new InvalidDataException(Option.EVICTFILENAMEPATTERN.toString());
		}

		return evictFileNamePattern;
	}

	/**
     * Validates that all options are valid
     *
     *
     *
     * @exception InvalidDataException Incomplete data.
     */
	public void validate() throws InvalidDataException {
		// Each operation checks only the fields its factory method and option set allow, so the
		// rules below differ per case. MAKE needs all five factory arguments non-blank after
		// trimming; the others need a non-blank cache id.
		switch (operation) {
		case MAKE:
			if (name == null || name.trim().length() == 0
					|| path == null || path.trim().length() == 0
					|| filesystem_id == null || filesystem_id.trim().length() == 0
					|| homeIp == null || homeIp.trim().length() == 0
					|| remotePath == null || remotePath.trim().length() == 0) {
				throw new InvalidDataException("Incomplete Data");
			}
			break;
		case MODIFY:
			if (cache_id == null || cache_id.trim().length() == 0) {
				throw new InvalidDataException("Incomplete Data");
			}
			
			// Only when no other modifiable field differs from its constructor default does the
			// name become required; a rename alone, or any one changed setting, is enough to pass.
			// Note that evictions and inode preallocation are not part of this check.
			if ((comment == null || comment.trim().length() == 0)
					&& (mode == null || mode.equals(CacheMode.NO_VALUE))
					&& fileOpenRefresh == CacheData.NO_VALUE
					&& fileLookupRefresh == CacheData.NO_VALUE
					&& dirOpenRefresh == CacheData.NO_VALUE
					&& dirLookupRefresh == CacheData.NO_VALUE
					&& expirationTimeout == CacheData.EXPIRATION_NO_VALUE
					&& hardSpaceVal == CacheData.NO_VALUE
					&& softSpaceVal == CacheData.NO_VALUE
					&& asyncDelay == CacheData.NO_VALUE
					&& (remotePath == null || remotePath.trim().length() == 0)
					&& (homeIp == null || homeIp.trim().length() == 0) 
					&& numInodes == CacheData.NO_VALUE) {
				if ((name == null || name.trim().length() == 0)) {
					throw new InvalidDataException("Incomplete Data");
				}
			}
			
			break;
		case CONTROL:
			if (cache_id == null || cache_id.trim().length() == 0) {
				throw new InvalidDataException("Incomplete Data");
			}
			
			// A control request must ask for at least one action. The evict tuning values (order,
			// safe limit, sizes, pattern) alone do not satisfy this; evict itself must be true.
			if (!flushQueue 
					&& !resync 
					&& !expire 
					&& !unexpire 
					&& !evict) { 
				throw new InvalidDataException("Incomplete Data");
			}
			break;
		case REMOVE:
			if (cache_id == null || cache_id.trim().length() == 0) {
				throw new InvalidDataException("Incomplete Data");
			}
			break;
		// Unreachable with the four current operations, but a new Operation constant added without
		// a case here will fail validation rather than pass silently.
		default:
			throw new InvalidDataException("Unknown Operation");
		}

		return;
	}

	/**
	 * Built from every field with the usual 31-multiplier fold, so any field change alters the
	 * hash. operation, mode, softSpaceUnit, hardSpaceUnit and evictOrder are hashed without null
	 * checks; a setter given null for one of these makes this throw. equals is not overridden, so
	 * this hash does not make equal-content objects compare equal.
	 */
	public int hashCode() {
	      final int prime = 31;
	      int result = 1;
	      result = prime * result + operation.hashCode();
	      result = prime * result + ((name == null) ? 0 : name.hashCode());
	      result = prime * result + ((path == null) ? 0 : path.hashCode());
	      result = prime * result + ((filesystem_id == null) ? 0 : filesystem_id.hashCode());
	      result = prime * result + ((cache_id == null) ? 0 : cache_id.hashCode());
	      result = prime * result + mode.hashCode();
	      result = prime * result + ((comment == null) ? 0 : comment.hashCode());
	      result = prime * result + fileOpenRefresh;
	      result = prime * result + fileLookupRefresh;
	      result = prime * result + dirOpenRefresh;
	      result = prime * result + dirLookupRefresh;
	      result = prime * result + expirationTimeout;
	      result = prime * result + ((remotePath == null) ? 0 : remotePath.hashCode());
	      result = prime * result + ((homeIp == null) ? 0 : homeIp.hashCode());
	      // Value and unit hash are added together before folding, so for example 1 with one unit
	      // and 0 with a unit whose hash is one greater can collide.
	      result = prime * result + softSpaceVal + softSpaceUnit.hashCode();
	      result = prime * result + hardSpaceVal + hardSpaceUnit.hashCode();
	      result = prime * result + asyncDelay;
	      result = prime * result + numInodes;
	      result = prime * result + ((inodesUnit == null) ? 0 : inodesUnit.hashCode());
	      result = prime * result + numInodesToPreallocate;
	      result = prime * result + ((preInodesUnit == null) ? 0 : preInodesUnit.hashCode());
	      result = prime * result + ((flushQueue) ? 1 : 0);
	      result = prime * result + ((resync) ? 1 : 0);
	      result = prime * result + ((expire) ? 1 : 0);
	      result = prime * result + ((unexpire) ? 1 : 0);
	      result = prime * result + ((evict) ? 1 : 0);

	      result = prime * result + evictOrder.hashCode() ;
	      result = prime * result + evictSafeLimit ;
	      result = prime * result + ((evictLogs == null) ? 0 : evictLogs.hashCode());
	      result = prime * result + evictMaxFileSize ;
	      result = prime * result + ((evictMaxFileSizeUnit == null) ? 0 : evictMaxFileSizeUnit.hashCode());
	      result = prime * result + evictMinFileSize ;
	      result = prime * result + ((evictMinFileSizeUnit == null) ? 0 : evictMinFileSizeUnit.hashCode());
	      result = prime * result + ((evictFileNamePattern == null) ? 0 : evictFileNamePattern.hashCode());
	      return result;
	}
	
	/**
     * Returns cache data information as a String
     *
     *
     *
     * @return strbuff String
     *                      the cache data information 
     */
	public String toString() {
	      StringBuffer strbuff = new StringBuffer();
	      // The identity shown is this content-based hash, not the object's identity hash, so two
	      // objects with the same fields print the same prefix.
	      strbuff.append("CacheData@"+ Integer.toHexString(this.hashCode()));
	      
	      // Create the string output including the data fields based on operation
	      strbuff.append("( Operation="+operation.toString());
	      // Only the fields relevant to the operation are printed. MODIFY, CONTROL and REMOVE call
	      // cache_id.toString() directly, so a null cache id from a factory call throws here.
	      switch( operation )
	      {
	      case MAKE:
	    	strbuff.append(", Name="+((name == null) ? "NULL" : name));
	        strbuff.append(", Path="+((path == null) ? "NULL" : path));
	        strbuff.append(", FilesystemId="+((filesystem_id == null) ? "NULL" : filesystem_id));
	        strbuff.append(", Mode ="+mode.toString());
	        strbuff.append(", Comment="+((comment == null) ? "NULL" : comment));
	        strbuff.append(", FileOpenRefresh="+Integer.toString(fileOpenRefresh));
	        strbuff.append(", FileLookupRefresh="+Integer.toString(fileLookupRefresh));
	        strbuff.append(", DirOpenRefresh="+Integer.toString(dirOpenRefresh));
	        strbuff.append(", DirLookupRefresh="+Integer.toString(dirLookupRefresh));
	        strbuff.append(", ExpirationTimeout="+Integer.toString(expirationTimeout));
			strbuff.append(", RemotePath="+((remotePath == null) ? "NULL" : remotePath));
			strbuff.append(", HomeIP="+((homeIp == null) ? "NULL" : homeIp));
			strbuff.append(", SL Space="+Integer.toString(softSpaceVal)+softSpaceUnit.toString());
			strbuff.append(", HL Space="+Integer.toString(hardSpaceVal)+hardSpaceUnit.toString());
			strbuff.append(", AsynDelay="+Integer.toString(asyncDelay));
			strbuff.append(", INodes="+Integer.toString(numInodes)+((inodesUnit == null) ? "NULL" : inodesUnit.toString()));
			// The preallocation count is appended with no label or separator, so it runs straight
			// on after the inode text, for example "200K100K".
			strbuff.append(Integer.toString(numInodesToPreallocate)+((preInodesUnit == null) ? "NULL" : preInodesUnit.toString()));
	        break;
	      case MODIFY:
	    	  // Printed without a null check, unlike the other strings.
	    	  strbuff.append(", CacheID="+cache_id.toString());
	  	      strbuff.append(", Name="+((name == null) ? "NULL" : name));
	  	      strbuff.append(", Mode ="+mode.toString());
	  	      strbuff.append(", Comment="+((comment == null) ? "NULL" : comment));
	  	      strbuff.append(", FileOpenRefresh="+Integer.toString(fileOpenRefresh));
	  	      strbuff.append(", FileLookupRefresh="+Integer.toString(fileLookupRefresh));
	  	      strbuff.append(", DirOpenRefresh="+Integer.toString(dirOpenRefresh));
	  	      strbuff.append(", DirLookupRefresh="+Integer.toString(dirLookupRefresh));
	  	      strbuff.append(", ExpirationTimeout="+Integer.toString(expirationTimeout));
			  strbuff.append(", RemotePath="+((remotePath == null) ? "NULL" : remotePath));
			  strbuff.append(", HomeIP="+((homeIp == null) ? "NULL" : homeIp));
			  strbuff.append(", SL Space="+Integer.toString(softSpaceVal)+softSpaceUnit.toString());
			  strbuff.append(", HL Space="+Integer.toString(hardSpaceVal)+hardSpaceUnit.toString());
			  strbuff.append(", AsynDelay="+Integer.toString(asyncDelay));
			  strbuff.append(", INodes="+Integer.toString(numInodes)+((inodesUnit == null) ? "NULL" : inodesUnit.toString()));
			  strbuff.append(Integer.toString(numInodesToPreallocate)+((preInodesUnit == null) ? "NULL" : preInodesUnit.toString()));
	        break;
	      case CONTROL:
	    	  strbuff.append(", CacheID="+cache_id.toString());
	    	  strbuff.append(", FlushQueue="+Boolean.toString(flushQueue));
	    	  strbuff.append(", Resync="+Boolean.toString(resync));
	    	  strbuff.append(", Expire="+Boolean.toString(expire));
	    	  strbuff.append(", Unexpire="+Boolean.toString(unexpire));
	    	  strbuff.append(", Evict="+Boolean.toString(evict));
	    	  strbuff.append(", EvictOrder ="+evictOrder.toString());
	    	  strbuff.append(", EvictSafeLimit="+Integer.toString(evictSafeLimit));
	    	  strbuff.append(", EvictLogs="+((evictLogs == null) ? "NULL" : evictLogs));
	    	  strbuff.append(", EvictMaxFileSize="+Integer.toString(evictMaxFileSize)+((evictMaxFileSizeUnit == null) ? "NULL" : evictMaxFileSizeUnit.toString()));
	    	  strbuff.append(", EvictMinFileSize="+Integer.toString(evictMinFileSize)+((evictMinFileSizeUnit == null) ? "NULL" : evictMinFileSizeUnit.toString()));
	    	  strbuff.append(", EvictFileNamePattern="+((evictFileNamePattern == null) ? "NULL" : evictFileNamePattern));
	        break;
	      case REMOVE:
	    	  strbuff.append(", CacheID="+cache_id.toString());
	        break;
	      }
	      
	      strbuff.append(")");
	      return strbuff.toString();
	}
	
	
	/**
	 * Quick test this class
	 * 
	 * @param argv ignored
	 */
	public static void main(String[] argv) {
		// Exercises each factory with sample values. Only the make and remove objects are
		// validated; the modify and control objects are built but not checked.
		try {
			// make cacheData
			CacheData makeData = CacheData.newMakeCacheData("cachefset1", "/ibm/gpfs1/cfset1", "gpfs1+nasnode.example+203.0.113.174+0", "203.0.113.144", "203.0.113.174:/ibm/gpfs0/srcfset");
	        makeData.setMode(CacheMode.READ_ONLY);
	        makeData.setComment("cached file set");
	        makeData.setFileOpenRefreshInterval(45);
	        makeData.setFileLookupRefreshInterval(45);
	        makeData.setDirOpenRefreshInterval(90);
	        makeData.setDirLookupRefreshInterval(90);
	        makeData.setExpirationTimeout(60);
	        makeData.setHardLimitSpace(100, SpaceLimitUnit.G);
	        // A soft limit given in M with a hard limit in G is accepted; units are stored as
	        // given and never compared.
	        makeData.setSoftLimitSpace(100, SpaceLimitUnit.M);
	        makeData.setAsyncDelay(30);
	        makeData.setNumInodes(200,InodeUnit.K);
	        makeData.setNumInodesToPreallocate(100, InodeUnit.K);
			makeData.validate();
			
			// modify cacheData
			CacheData modifyData = CacheData.newModifyCacheData("cachefset1+gpfs1+nasnode.example+203.0.113.174+0");
			modifyData.setName("cache22");
			modifyData.setMode(CacheMode.READ_ONLY);
			modifyData.setComment("cached file set");
			modifyData.setFileOpenRefreshInterval(45);
			modifyData.setFileLookupRefreshInterval(45);
			modifyData.setDirOpenRefreshInterval(90);
			modifyData.setDirLookupRefreshInterval(90);
			modifyData.setExpirationTimeout(60);

			// control cacheData
			CacheData controlData = CacheData.newControlCacheData("cachefset1+gpfs1+nasnode.example+203.0.113.174+0");
			controlData.setEvict(true);
			controlData.setEvictOrder(CacheData.EvictOrder.SIZE);
			// The safe limit is a plain int, so values must stay below Integer.MAX_VALUE.
			controlData.setEvictSafeLimit(100000000);
			controlData.setEvictLogs("/tmp/evict/logs");
			controlData.setEvictMaxFileSize(10, SpaceLimitUnit.M);
			controlData.setEvictMinFileSize(1, SpaceLimitUnit.M);
			controlData.setEvictFileNamePattern("dirb");
			
			// remove cacheData
			CacheData removeData = CacheData.newRemoveCacheData("cachefset1+gpfs1+nasnode.example+203.0.113.174+0");
			removeData.validate();
			
		} catch (InvalidDataException e) {
			e.printStackTrace();
		}
	}
}
