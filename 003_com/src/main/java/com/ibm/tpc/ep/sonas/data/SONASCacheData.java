/*
 * Holds the parameters of a cache request as plain mutable values passed around through the
 * INapiData interface. These cover identity and cluster fields, text settings, a rename target,
 * four boolean action flags and a group of evict settings. Every value except the flags is kept as
 * an unparsed String, so any format or range check happens wherever the values are consumed. No
 * method reads one field to compute another. Callers fill fields with setters and fetch them with
 * getters in any order.
 */
package com.ibm.tpc.ep.sonas.data;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.model.INapiData;

public class SONASCacheData implements INapiData {

    private String name;
    private String path;
    private String clusterName;
    private String clusterKey;

    private String filesystem;
    /**
     * Stored as cachemode but exposed only through getMode and setMode, so a search for a
     * cachemode accessor finds nothing.
     */
    private String cachemode;
    private String comment;

    /**
     * The four refresh settings are set through setters whose parameter is called interval, but
     * they are held as text: a value such as "30" is stored and returned as the string "30", never
     * converted to a number here.
     */
    private String fileOpenRefresh;
    private String fileLookupRefresh;
    private String dirOpenRefresh;
    private String dirLookupRefresh;
    private String expiration;
    private String homeip;
    private String remotepath;
    private String asyncdelay;
    /**
     * These two fields are reached through getSSpaceLimit/setSSpaceLimit and
     * getHSpaceLimit/setHSpaceLimit, with a capital S and H in the accessor names.
     */
    private String sspaceLimit;
    private String hspaceLimit;

    private String inodes;

    private String newName;
    /**
     * The four action flags default to false, so an object whose setters were never called reports
     * all four as off. Nothing here stops expire and unexpire from both being true at once.
     */
    private boolean flushQueue;
    private boolean resync;
    private boolean expire;
    private boolean unexpire;

    /**
     * evict defaults to false. The evict text settings after it are independent fields that stay
     * null until set, whether or not evict is true.
     */
    private boolean evict;
    private String evictOrder;
    private String evictSafeLimit;
    private String evictLogs;
    private String evictMaxFileSize;
    private String evictMinFileSize;
    private String evictFileNamePattern;

    /**
     * Empty body: it ignores operationType, throws nothing and checks no field, so any mix of null
     * and set values passes this hook.
     */
    @Override
    public void validatePreExecution(ExternalProcessConstants.NapiOperation operationType) {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

 	public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getClusterKey() {
        return clusterKey;
    }

    public void setClusterKey(String clusterKey) {
        this.clusterKey = clusterKey;
    }

	public String getFilesystem() {
		return filesystem;
	}

	public void setFilesystem(String filesystem) {
		this.filesystem = filesystem;
	}

	/**
	 * Returns the cachemode field; the accessor pair uses the word Mode rather than the field
	 * name.
	 */
	public String getMode() {
		return cachemode;
	}

	public void setMode(String mode) {
		this.cachemode = mode;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getFileOpenRefresh() {
		return fileOpenRefresh;
	}

	public void setFileOpenRefresh(String interval) {
		this.fileOpenRefresh = interval;
	}

	public String getFileLookupRefresh() {
		return fileLookupRefresh;
	}

	public void setFileLookupRefresh(String interval) {
		this.fileLookupRefresh = interval;
	}

	public String getDirOpenRefresh() {
		return dirOpenRefresh;
	}

	public void setDirOpenRefresh(String interval) {
		this.dirOpenRefresh = interval;
	}

	public String getDirLookupRefresh() {
		return dirLookupRefresh;
	}

	public void setDirLookupRefresh(String interval) {
		this.dirLookupRefresh = interval;
	}

	public String getExpiration() {
		return expiration;
	}

	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}

    public String getHomeIp() {
        return homeip;
    }

    public void setHomeIp(String homeip) {
        this.homeip = homeip;
    }

    public String getRemotePath() {
        return remotepath;
    }

    public void setRemotePath(String remotepath) {
        this.remotepath = remotepath;
    }

    public String getAsyncDelay() {
        return asyncdelay;
    }

    public void setAsyncDelay(String asyncdelay) {
        this.asyncdelay = asyncdelay;
    }

    public String getSSpaceLimit() {
        return sspaceLimit;
    }

    public void setSSpaceLimit(String limit) {
        this.sspaceLimit = limit;
    }

    public String getHSpaceLimit() {
        return hspaceLimit;
    }

    public void setHSpaceLimit(String limit) {
        this.hspaceLimit = limit;
    }

    public String getInodes() {
		return inodes;
	}
	public void setInodes(String inodes) {
		this.inodes = inodes;
	}

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

	/**
	 * The boolean getters use the is prefix while the text getters use get; the matching boolean
	 * setters come only after all the evict getters.
	 */
	public boolean isFlushQueue() {
		return flushQueue;
	}

	public boolean isResync() {
		return resync;
	}

	public boolean isExpire() {
		return expire;
	}

	public boolean isUnexpire() {
		return unexpire;
	}

	public boolean isEvict() {
		return evict;
	}

	public String getEvictOrder() {
		return evictOrder;
	}

	public String getEvictSafeLimit() {
		return evictSafeLimit;
	}

	public String getEvictLogs() {
		return evictLogs;
	}

	public String getEvictMaxFileSize() {
		return evictMaxFileSize;
	}

	public String getEvictMinFileSize() {
		return evictMinFileSize;
	}

	public String getEvictFileNamePattern() {
		return evictFileNamePattern;
	}

	public void setFlushQueue(boolean flushQueue) {
		this.flushQueue = flushQueue;
	}

	public void setResync(boolean resync) {
		this.resync = resync;
	}

	public void setExpire(boolean expire) {
		this.expire = expire;
	}

	public void setUnexpire(boolean unexpire) {
		this.unexpire = unexpire;
	}

	public void setEvict(boolean evict) {
		this.evict = evict;
	}

	public void setEvictOrder(String evictOrder) {
		this.evictOrder = evictOrder;
	}

	public void setEvictSafeLimit(String evictSafeLimit) {
		this.evictSafeLimit = evictSafeLimit;
	}

	public void setEvictLogs(String evictLogs) {
		this.evictLogs = evictLogs;
	}

	public void setEvictMaxFileSize(String evictMaxFileSize) {
		this.evictMaxFileSize = evictMaxFileSize;
	}

	public void setEvictMinFileSize(String evictMinFileSize) {
		this.evictMinFileSize = evictMinFileSize;
	}

	public void setEvictFileNamePattern(String evictFileNamePattern) {
		this.evictFileNamePattern = evictFileNamePattern;
	}
}
