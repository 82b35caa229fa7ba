package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.QuotaDefinition;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 *  Manages the space requirements for each object that appears to be taking up space.
 *  The requirements for each object are defined in the interface SpaceConsumer.
 *  Often this information can be retrieved directly from the consumer, but
 *  sometimes the space usage must be determined from more detailed space
 *  requirements. In this case, all those lower-level space requirements must
 *  be summed (first) to determine the amount of space used by the object.
 */


public abstract class ResourceSpaceUsage extends BaseAlerter implements Iterator {

    protected QuotaDefinition quota;		// quota we are monitoring
    protected UserSpaceUsage userUsage;		// determines which user is responsible for resources
    protected Settings settings;			// quota specific settings
    protected HashMap resourceMap = new HashMap();	// maps from identity to the resource's space usage
    protected SpaceUsage resourceList;		// the current list of missing resources
    protected SpaceUsage nextParent;		// next candidate to return in next()
    protected SpaceUsage parentSpace;		// (shared) space usage for parents
    protected boolean sumSpace;				// if true, sum the space of the entire tree
    protected long quotaThreshold;
	
    public ResourceSpaceUsage(Connection dbc, QuotaDefinition quota, Settings settings, UserSpaceUsage userUsage) {
    	super(dbc, -1);
		
		if (TraceLogger.enableTrace) {TraceLogger.entry(ResourceSpaceUsage.class.getName(), "ResourceSpaceUsage", "dbc, quota, settings, userUsage");}

    	this.quota = quota;
    	this.settings = settings;
		this.userUsage = userUsage;
		
		// alertDef is the quota's own alert object, so these assignments change the quota as well.
		alertDef = quota.qdAlert;
		alertDef.aldAlertID = quota.qdQuotaID;
		alertDef.aldCreator = quota.qdCreator;
		alertDef.setAldName(quota.qdName);
		
    	// The cast to long comes before the multiply, so a large threshold cannot overflow int.
    	// For example, 1,500,000,000 * 2 gives 3,000,000,000.
    	quotaThreshold = (long)alertDef.aldThresholdValue * 2;
		
		if (TraceLogger.enableTrace) {TraceLogger.exit(ResourceSpaceUsage.class.getName(), "ResourceSpaceUsage");}
    }
    
	/**
	 *  Get the resources for which we are interested in collecting space usage.
	 *  Set up the map and the network space usage.
	 */
	
	public abstract void getResources()
								throws GeneralException;
	
	/**
	 * Returns the map being used by this object.
	 */
	
	public Map getMap() {
		return resourceMap;
	}

	/**
	 * Computes the total space used by all of the resources into netSpace.
	 * (assumes that there is only one space usage for each resource)
	 */
	
	public void getNetworkSpaceUsed(SpaceUsage netSpace) {
		
		if (TraceLogger.enableTrace) {TraceLogger.entry(ResourceSpaceUsage.class.getName(), "getNetworkSpaceUsed", "netSpace");}

		// Totals are cleared first, so repeated calls do not accumulate.
		netSpace.clearSpaceInfo();					// start fresh
		for (SpaceUsage resourceSpace=resourceList; resourceSpace != null; resourceSpace=(SpaceUsage)resourceSpace.sugNext) {
			totalSpaceUsed(netSpace, resourceSpace);
		}

		if (TraceLogger.enableTrace) {TraceLogger.exit(ResourceSpaceUsage.class.getName(), "getNetworkSpaceUsed");}
	}

	/**
	 * Adds the additive space to accumulated space totals.
	 */
	
	protected void totalSpaceUsed(SpaceUsage total, SpaceUsage additive) {
		
		if (TraceLogger.enableTrace) {TraceLogger.entry(ResourceSpaceUsage.class.getName(), "totalSpaceUsed", "total, additive");}

		// Resources without storage add nothing, not even counts, and leave sugHasStorage
		// unchanged.
		if (additive.sugHasStorage) {
			total.sugHasStorage = true;
			total.sugFileCount += additive.sugFileCount;
			total.sugTotalSize += additive.sugTotalSize;
			total.sugDirectoryCount += additive.sugDirectoryCount;
			// Each largest field keeps a maximum of its own. For example, total 10/2 plus additive
			// 8/7 gives 10/7.
			if (additive.sugLargestSize > total.sugLargestSize) {
				total.sugLargestSize = additive.sugLargestSize;
			}
			if (additive.sug2ndLargestSize > total.sug2ndLargestSize) {
				total.sug2ndLargestSize = additive.sug2ndLargestSize;
			}

			// The additive's sugSizes and sugCounts must be at least as long as the total's.
			for (int i=total.sugSizes.length-1; i>=0; i--) {
				total.sugSizes[i] +=  additive.sugSizes[i]; 
				total.sugCounts[i] += additive.sugCounts[i]; 
			}
		}
		
		if (TraceLogger.enableTrace) {TraceLogger.exit(ResourceSpaceUsage.class.getName(), "totalSpaceUsed");}
	}
	
	/**
	 * Returns an iterator to provide space usage info for the parent resources.
	 * The shared parent space usage is allocated only once and reused.
	 */
	
	public Iterator getParentSpaceIterator(boolean sumSpace) {
		
		if (TraceLogger.enableTrace) {TraceLogger.entry(ResourceSpaceUsage.class.getName(), "getParentSpaceIterator", "sumSpace");}

    	this.sumSpace = sumSpace;							// remember for next() 
    	// parentSpace is reused for every parent, so callers must copy anything they keep before
    	// calling next again.
    	if (parentSpace == null) {							// only happens the first time
    		parentSpace = new SpaceUsage(-1, -1, -1, quota.qdQuotaID);
    		parentSpace.sugIdentity = new UserOrGroup();
    	}
		// The iterator is this object, so a new call restarts it and only one parent iteration can
		// be active at a time.
		nextParent = resourceList;
		
		Iterator traceResult = this;
		if (TraceLogger.enableTrace) {TraceLogger.exit(ResourceSpaceUsage.class.getName(), "getParentSpaceIterator", traceResult);}
		return traceResult;
	}
	
   	/**
     * Returns true if there are any more elements to be returned.
     */
    
    public boolean hasNext() {
		return (nextParent != null);
    }
    
    /**
     * Returns the next SpaceUsage (in a SpaceConsumer wrapper) for which
     * there are missing files and/or directories.
     */
    
    public abstract Object next() throws NoSuchElementException;
    
    /**
     * Not meaningful for this implementation.
     */
	
	public void remove() throws UnsupportedOperationException {

		if (TraceLogger.enableTrace) {TraceLogger.entry(ResourceSpaceUsage.class.getName(), "remove", "");}

		if (TraceLogger.enableTrace) {TraceLogger.exit(ResourceSpaceUsage.class.getName(), "remove");}
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Returns the space usage for all resources.
	 */
	
	public Iterator getResourceSpaceIterator() {
		// This iterates the live map values, so changing the map during iteration breaks the
		// iterator.
		return resourceMap.values().iterator();
	}
	
	/**
	 * Gives an alert for the given consumer and space usage.
	 */
	
	public abstract void alert(SpaceConsumer consumer, SpaceUsage sug)
									throws GeneralException;
		
	public void clearAlert(SpaceUsage sug, short resourceType, int violatorID, short violatorType) {
		
		if (TraceLogger.enableTrace) {TraceLogger.entry(ResourceSpaceUsage.class.getName(), "clearAlert", "sug, resourceType, violatorID, violatorType");}

		// The computer is set before the call that takes only a filesystem ID.
		setComputer(sug.sugComputerID);
		clearAlert(sug.sugFilesystemID, resourceType, violatorID, violatorType);

		if (TraceLogger.enableTrace) {TraceLogger.exit(ResourceSpaceUsage.class.getName(), "clearAlert");}
	}
}
