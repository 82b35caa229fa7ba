package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** 
 *  Removes actual resources of a specific type from the repository whose shares must be removed from the
 *  database, but whose names still need to be referenced for reporting purposes.
 */
public class Groundskeeper {
	
private short resourceType;
private String lockName;
private Connection dbc;
private Deleter deleter;
private int parentID;
	
/**
 * deleter removes the actual resource once no other computer still shares it; lockName is the
 * GLOBAL lock held while shares are deleted.
 */
public Groundskeeper(int pParentID, short pResourceType, String pLockName, Connection pDBC, Deleter pDeleter) {
	parentID = pParentID;
	resourceType = pResourceType;
	lockName = pLockName;
	dbc = pDBC;
	deleter = pDeleter;
}
	
/**
 *  Compares the current shares for a specified parent and type with those elements
 *  that are marked as removed in the repository. For those that are marked as
 *  removed, we need to delete the share, and where there are no other shares,
 *  delete the actual resource and any associated policies or appearances.
 */
public void tidyUp(LinkedInteger current) throws GeneralException {
	// current lists the resources now present under the parent. Its nodes are used as map keys, so
	// a MutableInteger with the same value can find them.
	if (TraceLogger.enableTrace) {
		TraceLogger.entry(Groundskeeper.class.getName(), "tidyUp", "current");
	}

	// put the current resources into a map for later lookup
	Map map = new HashMap();
	while (current!=null) {
		map.put(current,current);
		current = current.next;
	}
	
	// One key is reused for every lookup; only its value changes.
	MutableInteger key = new MutableInteger();
	Share shareHead = null;
	
	// get the shares marked as removed from the repository
	TResShare accessor = new TResShare(dbc);
	Share s = accessor.getRemovedResources(parentID,resourceType,-1L);
	while (s!=null) {
		Share nextShare = s.shNext;
		key.value = s.shResourceID;
		// A removed share whose resource is in current has come back: it is dropped from the map
		// and kept out of the delete list. A share not in current stays on the list and is
		// deleted.
		if (map.remove(key)==null) {		// if still marked removed, save its share on list
			s.shNext = shareHead;
			shareHead = s;
		}
		s = nextShare;
	}
	
	// delete all shares for removed resources
	if (shareHead!=null) {
		accessor.prepDeleteIncludingType();
		accessor.prepGetAnotherComputer();
		LockManager.lock((short) 0, "GLOBAL", lockName, 
		                 (byte) 1, true);
		try {
			while (shareHead!=null) {
				
				// if there are other shares, we don't actually delete the resource
				s = accessor.getAnotherComputer(shareHead.shResourceID,resourceType,parentID);				
				if (s==null)
					deleter.delete(shareHead.shResourceID);
				accessor.deleteIncludingType(shareHead);
				
				shareHead = shareHead.shNext;
			}
		} finally {
			LockManager.unLock((short) 0, "GLOBAL", lockName);
		}
		try {
			accessor.closeSelect();
		} finally {
			accessor.closeDelete();
		}
	}

	// create new shares for brand new resources
	if (map.size()>0) {
		Share s2 = new Share();
		s2.shComputerID = parentID;
		try {
			s2.shScanTime = SQLUtil.getTimestamp(dbc).getTime();
		} catch (Exception e){
			e.printStackTrace();
		if (TraceLogger.enableTrace) {
			TraceLogger.exception(Groundskeeper.class.getName(), "tidyUp", e);
		}

		// If the database time cannot be read, no new shares are saved and the method returns
		// early.
		return;
		}
		s2.shRemovedTime = 0L;
		s2.shResourceType = resourceType;
		accessor.prepSave();

		Iterator iter = map.values().iterator();
		while (iter.hasNext()) {
			MutableInteger i = (MutableInteger) iter.next();
			s2.shResourceID = i.value;
			accessor.saveShare(s2,true);
			accessor.commit();
		}
		accessor.closeSave();
	}
	if (TraceLogger.enableTrace) {
        TraceLogger.exit(Groundskeeper.class.getName(), "tidyUp");
    }
}
}
