package com.ibm.tpc.planner.virtualization;

import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SVCAdvisor {

	protected int[] svcSubsystemIDs;
    protected OptimizerEntityMap iDb;
    private HashMap<StoragePool, String> unacceptableMDGMap;
    private HashMap<Long, Boolean> unacceptableMDGs;
    private HashMap<Long, String> userSpecifiedUnacceptableMDGs;
    private HashMap<Long, Boolean> unacceptableIogrps;
    protected HashMap<Long, Boolean> unacceptableSVCs;
    protected HashMap<Long, String> unacceptableExplanations;
    protected HashMap<Long, String> acceptableExplanations;
    private ArrayList<SVCAllocationPlan> originalPlans = null;
    protected ArrayList<SVCAllocationPlan> plans = null;
    private ArrayList<StorageVolume> usableVols;
    private ArrayList<StorageVolume> assignVols;
    protected boolean haveCorrectConfig = false;
    private HashMap<Integer, Boolean> haveModelForSVC;
    protected boolean _explanationsAreGood = false;
    private String savedExplanation = "";


    private boolean isUnacceptable(Planner_SVC psvc) {
        SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(psvc.getId()));
        return isUnacceptable(svc);
    }

    private boolean isUnacceptable(Planner_Mdiskgroup pmdg) {
        StoragePool sp = (StoragePool)iDb.getEntityObject(new Long(pmdg.getId()));
        return isUnacceptable(sp);
    }
    
    private boolean isUnacceptable(Planner_Iogroup pigrp) {
        IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(pigrp.getTpcId()));
    	return isUnacceptable(igrp);
    }
    
    private boolean isUnacceptableIogrp(long igrp_id){
        IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(igrp_id));
    	return isUnacceptable(igrp);
    }
    
    
    
    /**
     * Mark a specific SVC as unacceptable also including the reason
     */
    protected void markUnacceptable(SVCCluster svc, String reason){
    	markUnacceptable(svc);
    	// The first reason recorded for an entity is kept; later calls still mark it unacceptable
    	// but never overwrite the explanation.
    	if (!unacceptableExplanations.containsKey(new Long(svc.getEntityId())))
    		unacceptableExplanations.put(new Long(svc.getEntityId()), reason);
    }
    
    /**
     * Mark a specific mdg as unacceptable also including the reason
     */
    protected void markUnacceptable(StoragePool sp, String reason){
    	markUnacceptable(sp);
    	// Explanations are keyed by entity id only, so an SVC, pool, iogroup or volume that share
    	// an id value would share one explanation entry.
    	if (!unacceptableExplanations.containsKey(new Long(sp.getEntityId())))
    		unacceptableExplanations.put(new Long(sp.getEntityId()), reason);
    	// The pool-keyed map keeps its own first reason apart from the id-keyed one, so both hold
    	// the earliest reason only while they are written together.
    	if (!unacceptableMDGMap.containsKey(sp))
    		unacceptableMDGMap.put(sp, reason);
    }
    
    /**
     * Returns the set of pool IDs marked unacceptable due to insufficient allocatable space.
     */
    public HashSet<Long> getUnacceptablePoolsDueToInsufficientSpace() {
    	HashSet<Long> unacceptablePools = new HashSet();
    	for (Long spID : this.unacceptableMDGs.keySet()) {
    		String reason = this.unacceptableExplanations.get(spID);
    		// Only pools whose stored reason is exactly this text are collected, so changing the
    		// wording here or where it is recorded breaks the match silently.
    		if (reason!=null && reason.equals("INVALID candidate mdiskgroups since it does not have enough allocatable space to provision vdisks (considering thin-provisioning and overallocation bound, if applicable)")) {
    			unacceptablePools.add(spID);
    		}
    	}
    	return unacceptablePools;
    }
    
    /**
     * Adds the set of pool IDs to the set of unacceptable pools due to insufficient allocatable space.
     */
    public void addUnacceptablePoolsDueToInsufficientSpace(HashSet<Long> unacceptablePools) {
    	if (unacceptablePools!=null) {
	    	for (Long spID : unacceptablePools) {
	    		// Uses the same text that getUnacceptablePoolsDueToInsufficientSpace matches on,
	    		// so pools stored here read back the same way if they are later copied into the
	    		// explanations.
	    		this.userSpecifiedUnacceptableMDGs.put(spID, "INVALID candidate mdiskgroups since it does not have enough allocatable space to provision vdisks (considering thin-provisioning and overallocation bound, if applicable)");
	    	}
    	}
    }
    
    /**
     * Resets the set of user-specified unacceptable pools
     */
    public void resetUserSpecifiedUnacceptablePools() {
    	this.userSpecifiedUnacceptableMDGs = new HashMap<Long,String>();
    }
    
    /**
     * Mark a specific iogroup as unacceptable also including the reason
     */
    private void markUnacceptable(IOGroup igrp, String reason){
    	markUnacceptable(igrp);
    	if (!unacceptableExplanations.containsKey(new Long(igrp.getEntityId())))
    		unacceptableExplanations.put(new Long(igrp.getEntityId()), reason);
    }
     
    
    /**
     * Get  the reasons for unacceptable status -- why specific subsystems and mdgs were chosen;
     * as well as what the plans which were chosen were.
     * Used for explanation purposes.
     */
    public String getExplanations(){
    	return getExplanations(false);
    }
    
    public String getExplanations(boolean force){
    	String ret = "";
    	
    	ret += "\nACCEPTED PLANS\n";
    	// Both plan lists must already exist, so this needs resetAllAdvice first or a
    	// NullPointerException is thrown.
    	for (int i=0; i<originalPlans.size(); i++){
    		ret += originalPlans.get(i).toString() + "\n";
    	}
    	ret += "\nRUNNING PLANS\n";
    	for (int i=0; i<plans.size(); i++){
    		ret += plans.get(i).toString() + "\n";
    	}

    	ret += "\nEXPLANATION FOR PLANNING: \n\n";
    	
    	// Without force, the plan listings are still returned but the per-SVC section is skipped;
    	// cleanUp passes true so the explanation is saved whatever the flag holds.
    	if ((force==false) && (_explanationsAreGood==false)){
    		ret += "To get accurate explanations, this should either be called after mapConfig with combinedPlanner=0 or after an advise() call. If you are calling in one of these two modes, it is possible that some other exception prevented appropriate explanation setup.\n";
    		return ret;
    	}
    	
    	// A null id array means resetAllAdvice has not run, which is reported as an invalid
    	// configuration instead of an empty explanation.
    	if (svcSubsystemIDs!=null){
	        for (int i=0; i<svcSubsystemIDs.length; i++) {
	            
	            SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
	            
	            // Ids that do not resolve to an entity are skipped, which is why the closing note
	            // warns that input SVCs may be missing from the output.
	            if (svc==null) 
	                continue;
	            
	            // one string for this SVC, stick on main String ret at end of loop for this SVC
	            String explanation = "SVC: " + svc.getName() + " -- ";
	            
	            
	            
	            // An unacceptable SVC gets only its reason; its pools and iogroups are listed only
	            // for candidate SVCs.
	            if (unacceptableExplanations.containsKey(svc.getEntityId()))
	            	explanation += unacceptableExplanations.get(new Long(svc.getEntityId())) + "\n";
	            
	            else{ // CANDIDATE
	            	
	            	explanation += "CANDIDATE ";
	            	
	            	List<StoragePool> mdgs = svc.getStoragePools();
	            	Iterator<StoragePool> iter = mdgs.iterator();
	            	while (iter.hasNext()){
	            		StoragePool sp = iter.next();
	            		if (sp==null) continue;
	            		
	            		
	            		
	            		explanation += "\n\tMDG: " + sp.getName() + " -- ";
	            		
	            		if (unacceptableExplanations.containsKey(sp.getEntityId())){
	            				explanation += unacceptableExplanations.get(new Long(sp.getEntityId()));
	            		}
	            		else{
	            			explanation += "CANDIDATE ";
	            			
	            			if (acceptableExplanations.containsKey(new Long(sp.getEntityId())))
	            				explanation += acceptableExplanations.get(new Long(sp.getEntityId())) + " ";
	            			
	            			// Volumes are listed only when they carry an explanation, so a
	            			// candidate pool with no flagged volumes adds no volume lines.
	            			List<StorageVolume> vols = sp.getStorageVolumes(2);
		            		Iterator<StorageVolume> iter2 = vols.iterator();
		            		while (iter2.hasNext()){
		            			StorageVolume vol = iter2.next();
		            			if (unacceptableExplanations.containsKey(vol.getEntityId()))
		            				explanation += "\n\t\t SELECTED/UNASSIGNED VOL:" + vol.getName() + " -- " + unacceptableExplanations.get(new Long(vol.getEntityId()));
		            		}
	            		}
	            	
            		}
	            	explanation += "\n";

	            	
	            	//now for the individual IOGroups:
	            	
	            	Vector<Integer> iogrps = svc.getIoGroupVec();
		            Iterator<Integer> iterio = iogrps.iterator();
		            while (iterio.hasNext()){
		            	IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(iterio.next().longValue()));
		            	if (igrp==null) continue;
		            	
		        		explanation += "\n\tIOGROUP: " + igrp.getName() + " -- ";
		        		
		        		if (unacceptableExplanations.containsKey(new Long(igrp.getEntityId())))
		            		explanation += unacceptableExplanations.get(new Long(igrp.getEntityId()));
		            	else{
		            		explanation += "CANDIDATE ";
		            	}
		            }
		            explanation += "\n";
	            }
	            
	            ret += explanation;
	    	}
	        
	        ret += "\nNOTE: If there were other input SVC IDs than those present in explanations, then it is possible that either that ID was wrong, or the SVC was undetectable.\n";
	        
	        
	        
	        return ret;
    	}
    	else
    		return "Invalid configuration. Please check input.";
    }
    
@Deprecated    
    protected class PerformanceDataCacheObject{

    	/**
    	 * The class is not Serializable, so this field has no effect on serialization.
    	 */
    	static final long serialVersionUID = 3086362000029871162L;
    	long subsystemId;
    	Calendar startTime;
    	Calendar endTime;
    	
    	public PerformanceDataCacheObject(long sid, Calendar st, Calendar et){
    		subsystemId = sid;
    		startTime = st;
    		endTime = et;
    	}
    	
    	public int hashCode(){
    		int hash = 7;
    		hash = 31 * hash + (new Long(subsystemId)).hashCode();
    		hash = 31 * hash + (null == startTime ? 0 : startTime.hashCode());
    		hash = 31 * hash + (null == endTime ? 0 : endTime.hashCode());
    		return hash;
    	}
    	
    	public boolean equals(Object otherO){
    		if (this == otherO)
    			return true;
    		if((otherO == null) || (otherO.getClass() != this.getClass()))
    			return false;
    		
    		PerformanceDataCacheObject other = (PerformanceDataCacheObject)otherO;
    		// equals needs both times non-null even though hashCode tolerates null; it compares
    		// instants in milliseconds, while Calendar.hashCode also depends on other settings, so
    		// equal objects can hash differently.
    		return (subsystemId==other.subsystemId) && (startTime.getTimeInMillis()==other.startTime.getTimeInMillis()) && (endTime.getTimeInMillis()==other.endTime.getTimeInMillis());
    	}
    	
    	
    }

 
    
    protected HashMap<Long, Double> acceptedIorates = new HashMap<Long, Double>();
    protected HashMap<Long, Double> iorates = new HashMap<Long, Double>();
    private HashMap<Long, Double> claimPoolSpace;
    private HashMap<Long, Double> freePoolSpace;

    /**
     * Saves the current explanations and resets the working state of this advisor.
     */
    public void cleanUp(){
    	// The explanation is captured before the maps and entity map are replaced, since
    	// afterwards it could no longer be built from this state.
    	savedExplanation = getExplanations(true);
    	// Explanation maps and the user-specified pools are not reset here, so they carry over
    	// into the next run until replaced elsewhere.
    	iDb = new OptimizerEntityMap();
    	haveModelForSVC = new HashMap<Integer, Boolean>();
    	unacceptableMDGMap = new HashMap<StoragePool, String>();
    	unacceptableMDGs = new HashMap<Long, Boolean>();
    	unacceptableIogrps = new HashMap<Long, Boolean>();
    	unacceptableSVCs = new HashMap<Long, Boolean>();
    	plans = new ArrayList<SVCAllocationPlan>();
    	usableVols = new ArrayList<StorageVolume>();
    	assignVols = new ArrayList<StorageVolume>();
    	haveCorrectConfig = false;
    }

    /**
     * Moves the running plans to the accepted plans and keeps a copy of the current io rates.
     */
    public void acceptAdvice(){
    	// Running plans are added to the accepted list, never replacing it; the running list then
    	// starts empty for the next round.
    	for (int i=0; i<plans.size(); i++){
    		originalPlans.add(plans.get(i));
    	}
    	// A new map is built so later changes to iorates do not alter the accepted rates, and null
    	// rates are dropped.
    	acceptedIorates = new HashMap<Long, Double>();
    	Iterator<Long> mdgIt = iorates.keySet().iterator();
    	while (mdgIt.hasNext()){
    		Long mdgId = mdgIt.next();
    		Double iorate = iorates.get(mdgId);
    		if (iorate!=null)
    			acceptedIorates.put(mdgId, new Double(iorate.doubleValue()));
    	}
    	plans = new ArrayList<SVCAllocationPlan>();
    }
  
    /**
     * claimPoolSpace is created only in resetAllAdvice or clearClaimedSpace, so calling this
     * before either throws a NullPointerException.
     */
    public void claimMoreSpace(StoragePool sp, double spaceToClaim){
        double claimedValue = 0;
        // Claims add up per pool id; for example, claiming 10 then 5 on one pool stores 15, while
        // setClaimedSpace replaces the total.
        if (claimPoolSpace.containsKey(sp.getEntityId()))
            claimedValue = claimPoolSpace.get(sp.getEntityId()).doubleValue();
        claimedValue += spaceToClaim;
        claimPoolSpace.put(sp.getEntityId(), new Double(claimedValue));
    }
    
    public void setClaimedSpace(StoragePool sp, double spaceToClaim){
        claimPoolSpace.put(sp.getEntityId(), new Double(spaceToClaim));
    }
    
    public void clearClaimedSpace(){
    	claimPoolSpace = new HashMap<Long,Double>();
    }
    
    /**
     * Freed space adds up per pool id the same way as claimed space; freePoolSpace is created only
     * by resetAllAdvice.
     */
    public void freeMoreSpace(StoragePool sp, double spaceToFree){
        double freedValue = 0;
        if (freePoolSpace.containsKey(sp.getEntityId()))
            freedValue = freePoolSpace.get(sp.getEntityId()).doubleValue();
        freedValue += spaceToFree;
        freePoolSpace.put(sp.getEntityId(), new Double(freedValue));
    }
    
    public void setFreedSpace(StoragePool sp, double spaceToFree){
        freePoolSpace.put(sp.getEntityId(), new Double(spaceToFree));
    }

    

    
    /**
     * Reset any advice stored in this advisor.
     */
    public void resetAllAdvice(List<Integer> svcIds){
    	// Only the SVC ids, plan lists, accepted rates and space maps are reset here; the
    	// unacceptable maps are reset by cleanUp.
    	svcSubsystemIDs = new int[svcIds.size()];
    	for (int i=0; i<svcSubsystemIDs.length; i++){
    		svcSubsystemIDs[i] = svcIds.get(i).intValue();
    	}
    	originalPlans = new ArrayList<SVCAllocationPlan>();
    	plans = new ArrayList<SVCAllocationPlan>();
    	acceptedIorates = new HashMap<Long, Double>();
    	claimPoolSpace = new HashMap<Long, Double>();
        freePoolSpace = new HashMap<Long, Double>();
    }
    
    /**
     * For each key-value pair in this Map, copy the key, and create a new
     * Map with new copies.
     * Only supports value types String and Double.
     */
    @Deprecated
    public HashMap<Long, EntityStats> clonePoolStatsMap(HashMap<Long, EntityStats> toClone){
    	HashMap<Long, EntityStats> ret = new HashMap<Long, EntityStats>();
    	// A null input gives null, not an empty map.
    	if (toClone==null) return null;
    	
    	Iterator<Long> iter = toClone.keySet().iterator();
    	while (iter.hasNext()){
    		Long key = iter.next();
    		EntityStats value = toClone.get(key);
    		
    		// Only the stats stored under key 0.0 are copied; other keys in the source EntityStats
    		// are not carried into the clone.
    		HashMap map = (HashMap)(value.getStats(new Double(0)));
    		Iterator iter2 = map.keySet().iterator();
    		HashMap<String, Double> clonedMap = new HashMap<String, Double>();
    		while (iter2.hasNext()){
    			String key2 = (String)(iter2.next());
    			// Each value is cast to Double, so a stats map holding any other value type throws
    			// ClassCastException.
    			Double value2 = (Double)(map.get(key2));
    			clonedMap.put(new String(key2), new Double(value2.doubleValue()) );
    		}
    		
    		EntityStats clonedStats = new EntityStats();
    		clonedStats.putStats(new Double(0), clonedMap);
    		
    		ret.put(new Long(key.longValue()), clonedStats);
    	}
    	
    	return ret;
    }
    
    /**
     * For each key-value pair in this Map, copy the key, and create a new
     * Map with new copies of the values.
     */
    @Deprecated
    public HashMap<Long, HashMap<Long, EntityStats>> cloneMdgStatsMap(HashMap<Long, HashMap<Long, EntityStats>> toClone){
    	HashMap<Long, HashMap<Long, EntityStats>> ret = new HashMap<Long, HashMap<Long, EntityStats>>();
    	if (toClone==null) return null;
    	
    	Iterator<Long> iter = toClone.keySet().iterator();
    	while (iter.hasNext()){
    		Long key = iter.next();
    		HashMap<Long, EntityStats> innerMap = (HashMap<Long, EntityStats>)toClone.get(key);
    		
    		
    		HashMap<Long, EntityStats> clonedInnerMap = clonePoolStatsMap(innerMap);
    		ret.put(new Long(key.longValue()), clonedInnerMap);
    	}
    	
    	return ret;
    }
    
    
    /**
     * Create a new Vector with new copies of the WPDs from toClone.
     */
    @Deprecated
    public Vector<WorkloadProfileData> cloneWpdVector(Vector<WorkloadProfileData> toClone){
    	Vector<WorkloadProfileData> ret = new Vector<WorkloadProfileData>();
    	if (toClone==null) return null;
    	
    	for (int i=0; i<toClone.size(); i++){
    		WorkloadProfileData wpd = (WorkloadProfileData)toClone.get(i);
    		WorkloadProfileData cloned = new WorkloadProfileData(wpd);
    		
    		// The io rate is set again after the copy constructor so the clone carries the source
    		// rate.
    		cloned.setIoRate(wpd.getIoRate());
    		ret.add(cloned);
    	}
    	
    	return ret;
    }
   
    public String printPlannerData(PlannerData pd){
    	String ret = "PLANNERDATA: \n\n";
    	if (pd==null){
    		ret += "null";
    		return ret;
    	}
    	
    	Vector vec = pd.getData();
    	for (int i=0; i<vec.size(); i++){
    		Object obj = vec.get(i);
    		if (obj instanceof Planner_SVC){
    			Planner_SVC svc = (Planner_SVC)obj;
    			ret += "SVC: ID = " + svc.getId() + ", Name = " + svc.getName() + "\n";
    		}
    		if (obj instanceof Planner_Mdiskgroup){
    			Planner_Mdiskgroup mdg = (Planner_Mdiskgroup)obj;
    			// No newline after the MDG line, so the association text follows on the same line
    			// after a tab.
    			ret += "MDG: ID = " + mdg.getId() + ", DisplayName = " + mdg.getDisplayName() + ", DMIDStr = " + mdg.getPoolDMID();
    			// The associated SVC or iogroup must be non-null or the name lookup throws a
    			// NullPointerException.
    			Planner_SVC svc = pd.getAssociatedSVC(mdg);
    			ret += "\t associated with SVC: ID = " + svc.getId() + ", Name = " + svc.getName() + "\n";
    		}
    		if (obj instanceof Planner_Iogroup){
    			Planner_Iogroup iogrp = (Planner_Iogroup)obj;
    			ret += "IOG: ID = " + iogrp.getId() + ", Name = " + iogrp.getName();
    			Planner_SVC svc = pd.getAssociatedSVC(iogrp);
    			ret += "\t associated with SVC: ID = " + svc.getId() + ", Name = " + svc.getName() + "\n";
    		}
    		if (obj instanceof Planner_SVCNode){
    			Planner_SVCNode node = (Planner_SVCNode)obj;
    			ret += "SVCNode: ID = " + node.getId() + ", Name = " + node.getName() + "\n";
    			Planner_Iogroup iogrp = pd.getAssociatedIogroup(node);
    			ret += "\t associated with IOG: ID = " + iogrp.getId() + ", Name = " + iogrp.getName() + "\n";
    		}
    		if (obj instanceof Planner_SVCVdisk){
    			Planner_SVCVdisk vdisk = (Planner_SVCVdisk)obj;
    			ret += "VDISK: ID = " + vdisk.getId() + ", Name = " + vdisk.getName() + ", Size = " + vdisk.getSize() + " Bytes\n";
    			Planner_SVCNode[] nodes = pd.getAssociatedSVCNodes(vdisk);
    			// Node and pool arrays may be null, in which case those association lines are just
    			// left out.
    			if (nodes!=null){
	    			for (int j=0; j<nodes.length; j++){
	    				Planner_SVCNode node = nodes[j];
	    				ret += "\t associated with Node: ID = " + node.getId() + ", Name = " + node.getName() + "\n";
	    			}
    			}
    			Planner_Mdiskgroup[] mdiskgroups = pd.getAssociatedMdiskgroups(vdisk);
    			if (mdiskgroups!=null){
	    			for (int j=0; j<mdiskgroups.length; j++){
	    				Planner_Mdiskgroup mdg = mdiskgroups[j];
	    				ret += "\t in MDG: ID = " + mdg.getId() + ", DisplayName = " + mdg.getDisplayName() + "\n";
	    			}
    			}
    		}
    		if (obj instanceof Planner_SVCVdiskSynchronized){
    			Planner_SVCVdiskSynchronized vsyn = (Planner_SVCVdiskSynchronized)obj;
    			// Both ends of the mirror relationship must be present, since their id and name
    			// are read directly.
    			ret += "Mirror relationship between " + vsyn.getAntecedent().getId() + " (" + vsyn.getAntecedent().getName() + ") and " + vsyn.getDependent().getId() + " (" + vsyn.getDependent().getName() + ")\n";
    		}
    	}
    	
    	return ret;
    }
    
}
