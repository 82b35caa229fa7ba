/*
 * Plans volume placement on SVC clusters. On construction it reads every SVC subsystem and its
 * detectable pools from the database into a lowercase-name lookup and a per-SVC pool lookup.
 * Callers pass candidate strings of the form "pool1,pool2@svcName", or just "svcName".
 * createPlannerData turns these into a PlannerData model of SVCs, I/O groups and pools, which an
 * SVCAdvisorBB maps and advises on. getCreateReco converts the advised vdisks into
 * SVCProvisionRecommendation objects with per-host definitions, while getRecommendation returns
 * only the pool name picked on one SVC; both lookup maps must be loaded, SVCs first, before either
 * runs.
 */
package com.ibm.tpc.spark.blackbox;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;
import com.ibm.tpc.spark.SVCHost;
import com.ibm.tpc.spark.SVCProvisionRecommendation;
import com.ibm.tpc.spark.SparkUtilities;
import com.syrerio.sanmgmt.logging.ILogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Each instance keeps one database connection and one advisor across calls, so successive
 * getCreateReco calls can reuse the advisor until its data is a day old.
 */
public class SparkServerBB {
    
    /**
     * Maps each SVC display name, lowercased, to its SUBSYSTEM_ID; candidate SVC names are
     * lowercased before every lookup here.
     */
    private HashMap<String, Integer> allSVCs;
    /**
     * Maps an SVC subsystem id to a map of pool display name (case kept as stored) to POOL_ID;
     * SVCs with no detectable pools have no entry, so lookups can return null.
     */
    private HashMap<Integer, HashMap<String,Integer>> allMdgs;
    protected DBConnection dbCon = null;
    /**
     * Filled only by the two-argument constructor.
     */
    private Map<Integer, String> svcConns;
    /**
     * WWPN to host lookup, also set only by the two-argument constructor; createPlannerData and
     * getCreateReco read it for every WWPN they are given.
     */
    private HashMap<String, SVCHost> wwpn2Host;
    /**
     * Millisecond timestamp of the last successful advise call; 0 means advise has not yet
     * succeeded on this instance.
     */
    private long perfDataFrom = 0;
    public SVCAdvisorBB advisor;
    private ILogger sageLogger;
    
    public SparkServerBB(ILogger sageLogger) {
        dbCon = SparkUtilities.getTPCDBConnection();
        this.sageLogger = sageLogger;
        // Order matters: getAllMdgs walks the keys of allSVCs, so the SVCs must be loaded first.
        getAllSVCs();
        getAllMdgs();
    }
    
    
    /**
     * Also loads the known SVCs and keeps the caller's WWPN-to-host map, which host visibility
     * checks and host definitions depend on.
     */
    public SparkServerBB(HashMap<String,SVCHost> w2h, ILogger sageLogger)
    {
        dbCon = SparkUtilities.getTPCDBConnection();
        svcConns = SparkUtilities.getAllKnownSVCs(dbCon);
        wwpn2Host = w2h;

        this.sageLogger = sageLogger;
        getAllSVCs();
        getAllMdgs();
        
    }
    
    /**
     * Builds the planner model for each candidate whose SVC every given WWPN can see, returning
     * null as soon as a candidate names an SVC missing from allSVCs.
     */
    public PlannerData createPlannerData(List<String> wwpns, List<String> cd)
    {
        PlannerData plannerData = new PlannerData();
        
        List<String> candidates = cd;
        // A null or empty candidate list means every SVC known from the database, each with no
        // pool restriction.
        if (cd == null || cd.size() == 0)
        {
            ArrayList<String> cd2 = new ArrayList<String>();
            for (Iterator<String> it = allSVCs.keySet().iterator(); it.hasNext();)
            {
                cd2.add(it.next());
            }
            candidates = cd2;
        }
        
        Integer id = null;
        for (int i = 0; i < candidates.size(); i++)
        {
            // The text after the last "@" is the SVC name and the text before it a comma list of
            // pools; for example "p1,p2@svcA" gives tokens ["p1,p2","svcA"], while "svcA" gives
            // one token and no pool list.
            String[] tokens = candidates.get(i).split("@");
            if (!allSVCs.containsKey(tokens[tokens.length-1].toLowerCase()))
            {
                System.err.println("Could not find ID for SVC: " + tokens[tokens.length-1]);
                return null;
            }
            id = allSVCs.get(tokens[tokens.length-1].toLowerCase());
            boolean visible = true;
            // The SVC is kept only if each WWPN maps to a host that has a definition on this SVC
            // id; one unknown WWPN or one host without a definition drops the SVC. With an empty
            // WWPN list the SVC is always kept.
            for (int j = 0; j < wwpns.size(); j++)
            {
                SVCHost host = wwpn2Host.get(wwpns.get(j));
                if (host == null)
                {
                    System.err.println("Could not find host for WWPN: " + wwpns.get(j));
                    visible = false;
                    break;
                }
                else if (!host.getSvcNames().containsKey(allSVCs.get(tokens[tokens.length-1].toLowerCase())))
                {
                    visible = false;
                    break;
                }
            }
            
            if (visible)
            {        
                Planner_SVC svc = new Planner_SVC(id);
                svc.setName(tokens[tokens.length-1]);
                svc.setDisplayName(tokens[tokens.length-1]);
                plannerData.add(svc);
                
                // Counts, per I/O group index 0 to 4, how many of the WWPNs' hosts can use that
                // group on this SVC.
                int[] commonIogroups = new int[5];
                for (int j = 0; j < commonIogroups.length; j++)
                {
                    commonIogroups[j] = 0;
                }
                for (int j = 0; j < wwpns.size(); j++)
                {
                    SVCHost host = wwpn2Host.get(wwpns.get(j));
				    ArrayList<Integer> igrps = host.getIogroups(id);
				    for (int k = 0; k < igrps.size(); k++)
				    {
				        int igrpId = igrps.get(k).intValue();
				        commonIogroups[igrpId]++;
				    }
                }
                
                // Only I/O groups reachable by every WWPN are added. With hosts on groups [0,1]
                // and [1] the counts are [1,2,0,0,0] and only io_grp1 matches 2. With no WWPNs
                // every count 0 equals the size 0, so all five groups are added.
                for (int j = 0; j < commonIogroups.length; j++)
                {
                    if (commonIogroups[j] == wwpns.size())
                    {
                        Planner_Iogroup pig = new Planner_Iogroup(-1,j+"", "io_grp"+j);
                        plannerData.add(pig);
                        plannerData.add(new Planner_Iogroup2SVC(pig,svc));
                    }
                }
                
                
                // Pools are added only when the candidate lists them; a bare SVC name yields an
                // SVC with I/O groups but no pools.
                if (tokens.length > 1)
                {
                    String[] imdgs = tokens[0].split(",");
                    HashMap<String,Integer> mdgs4svc = allMdgs.get(id);
                    if (mdgs4svc != null)
                    {                
	                    for (int j = 0; j < imdgs.length; j++)
	                    {
	                        // Pool names are matched exactly against the stored display names; an
	                        // unknown name is reported and skipped rather than failing the whole
	                        // model.
	                        Integer mdgId = mdgs4svc.get(imdgs[j]);
	                        if (mdgId == null)
	                        {
	                            System.err.println("DONT HAVE INFO ABOUT MDG: " + imdgs[j] + " for SVC: " + tokens[tokens.length-1]);
	                        }
	                        else
	                        {
	                            Planner_Mdiskgroup pmdg = new Planner_Mdiskgroup(mdgId.intValue());
	                            pmdg.setDisplayName(imdgs[j]);
	                            plannerData.add(pmdg);
	                            Planner_Mdiskgroup2SVC mdg2svc = new Planner_Mdiskgroup2SVC(pmdg,svc);
	                            plannerData.add(mdg2svc);
	                        }
	                    }
                    }
                }
            }
        }
        System.out.println(printPlannerData(plannerData));
        return plannerData;
    }
    
    /**
     * Asks the advisor to place number volumes of the given size on the candidate pools and
     * returns one recommendation per volume, or null when no candidate survives filtering or an
     * advised vdisk fails the consistency checks.
     */
    public SVCProvisionRecommendation[] getCreateReco(int number, double size, List<String> wwpns, List<String> candidates)
    {
        SVCProvisionRecommendation[] recos = new SVCProvisionRecommendation[number];
        
        // Expands bare SVC names into explicit pool lists and drops candidates whose SVC is
        // unknown or whose pools are all filtered out.
        List<String> cds = filterLockedMdgs(candidates);
        
        for (Iterator<String> strIt = cds.iterator(); strIt.hasNext();)
        {
            String cd = strIt.next();
            System.out.println("NEW CAND: " + cd);
        }
        
        if (cds == null || cds.size() == 0)
            return null;
        
        PlannerData plannerData = createPlannerData(wwpns, cds);
        
        StoragePlannerInputs input = new StoragePlannerInputs();
        input.useCapacityPlanner = true;
        input.virtualizedStorage = Boolean.TRUE;
        input.planningTaskType = 1;
        input.divideCapacity = new Integer(0);
        input.lowEndNumVol = new Integer(number);
        input.hiEndNumVol = input.lowEndNumVol;
        // Total requested capacity is the per-volume size times the volume count, e.g. 3 volumes
        // of 10.0 give 30.0.
        input.capacity = new Double(size) * input.hiEndNumVol.intValue();
        
        input.perfProfileName = "PERF_PROF1_NAME";
        // The analysis window is a fixed calendar range, not one taken from today or yesterday.
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        input.endTimeForPerfAnalysis = Calendar.getInstance();
        input.endTimeForPerfAnalysis.set(2011,4,20);
        input.startTimeForPerfAnalysis = Calendar.getInstance();
        input.startTimeForPerfAnalysis.set(2011,4,1);
        
        // Recreate the advisor when no performance data was loaded yet or it is older than one day
        if (perfDataFrom == 0 || ((System.currentTimeMillis() - perfDataFrom) > 86400000L))
        {
            advisor = new SVCAdvisorBB();
        }
        
        try
        {
            // mapConfig must run before advise so the advisor works on the configuration just
            // built.
            advisor.mapConfig(plannerData, input, 1);
            advisor.advise(plannerData,input,2);
            
            // Set only after advise returns without throwing, so a failed run leaves the advisor
            // due for recreation on the same terms as before.
            perfDataFrom = System.currentTimeMillis();
            
            printOutputAdvisePlannerData(plannerData);
            
            Planner_SVCVdisk[] vdisks = plannerData.getAllSVCVdisks();
            // The first number vdisks of the advised model become recommendations, one per index.
            for (int i = 0 ; i < number; i++)
            {
                recos[i] = new SVCProvisionRecommendation();
                recos[i].setSize(vdisks[i].getSize());
                recos[i].setName(vdisks[i].getName());
                
				Planner_Mdiskgroup[] mdgs = plannerData.getAssociatedMdiskgroups(vdisks[i]);
				if (mdgs == null || mdgs.length > 1)
				{
				    System.err.println("TSA: INVALID MDISKGROUP FOR VDISK: " + vdisks[i].getName());
				    return null;
				}
				Planner_Mdiskgroup mdg = mdgs[0];
				Planner_SVC svc2 = plannerData.getAssociatedSVC(mdg);

				Planner_SVCNode[] nodes = plannerData.getAssociatedSVCNodes(vdisks[i]);
				if (nodes == null || nodes.length != 1)
				{
				    System.err.println("TSA: INVALID NODES FOR VDISK: " + vdisks[i].getName());
				    return null;
				}
				Planner_SVCNode node = nodes[0];
				Planner_Iogroup iogrp = plannerData.getAssociatedIogroup(node);
				Planner_SVC svc = plannerData.getAssociatedSVC(iogrp);
                
				// The pool's SVC and the preferred node's I/O group SVC must be the same cluster;
				// otherwise the whole result is rejected.
				if (svc.getId() != svc2.getId())
				{
				    System.err.println("TSA: INVALID SVC DATA FOR VDISK: " + vdisks[i].getName());
				    return null;
				}
                
				recos[i].setSVC(svc);
				recos[i].setMdiskGrp(mdg);
				recos[i].setIoGrp(iogrp);
				recos[i].setPrefNode(node);
				ArrayList<String> hostDefs = new ArrayList<String>();
				ArrayList<String> hostWwpns = new ArrayList<String>();
                // hostDefs and hostWwpns are filled in step, so equal indexes pair a host
                // definition with its WWPN; WWPNs without a known host are left out of both.
                for (int j = 0; j < wwpns.size(); j++)
                {
                    String wwpn = wwpns.get(j);
                    SVCHost host = wwpn2Host.get(wwpn);
                    if (host != null)
                    {
                        String hostDef = host.getSVCName(new Integer(svc.getId()));
                        hostDefs.add(hostDef);
                        hostWwpns.add(wwpn);
                    }
                }
				recos[i].setHostDefs(hostDefs);
				recos[i].setHostWwpns(hostWwpns);
                
				recos[i].setExplanation(advisor.getExplanations(true));
            }
                       
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On any exception during advice or conversion, a single recommendation carrying only
            // the advisor's saved explanation is returned instead of the partial array.
            recos = new SVCProvisionRecommendation[1];
            recos[0] = new SVCProvisionRecommendation();
            recos[0].setExplanation(advisor.getSavedExplanation());
        }
        
        
        return recos;
        
    }
    
    /**
     * Rebuilds allSVCs from all subsystems of type SVC. Names differing only by case collapse into
     * one key, and the last row read wins.
     */
    public void getAllSVCs()
    {
        allSVCs = new HashMap<String, Integer>();
        String dbpsSvcSQL = "SELECT SUBSYSTEM_ID, DISPLAY_NAME FROM T_RES_STORAGE_SUBSYSTEM WHERE TYPE = 'SVC'";
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		try {
			 
			dbps = dbCon.prepareStatement(dbpsSvcSQL);
			dbrs = dbps.executeQuery();
			
			while(dbrs.next()) {
				if (dbrs.current() == 0)
				{
					dbrs.next();
				}
				String name = dbrs.getString("DISPLAY_NAME");
        		int id = dbrs.getInt("SUBSYSTEM_ID");
        		allSVCs.put(name.toLowerCase(),new Integer(id));
			}
		  }
		  catch (Exception ex) {
				ex.printStackTrace();
		  }
		  finally
		  {
              // Each close is wrapped separately so a failure, including on a statement or result
              // that was never created, does not skip the other close.
              try{dbrs.close();}catch(Exception dbe){}
              try{dbps.close();}catch(Exception dbe){}
       	  }
    }
    
    /**
     * Rebuilds allMdgs with one query per SVC already in allSVCs, keeping only pools marked
     * detectable.
     */
    public void getAllMdgs()
    {
        allMdgs = new HashMap<Integer, HashMap<String, Integer>>();
        for (Iterator it = allSVCs.keySet().iterator(); it.hasNext();)
        {
            String key = (String)it.next();
            Integer svcId = allSVCs.get(key);
            
            String dbpsMdgSQL = "SELECT DISTINCT POOL.POOL_ID, POOL.DISPLAY_NAME FROM T_RES_STORAGE_POOL POOL WHERE POOL.DETECTABLE = 1 AND POOL.SUBSYSTEM_ID = " + svcId;
   		
   		    DBPreparedStatement dbps = null;
		    DBResultSet dbrs = null;
		    try {
		 
			    dbps = dbCon.prepareStatement(dbpsMdgSQL);
			    dbrs = dbps.executeQuery();
        	
			    while(dbrs.next()) {
				    if (dbrs.current() == 0)
				    {
					    dbrs.next();
				    }
				    String name = dbrs.getString("DISPLAY_NAME");
	        	int id = dbrs.getInt("POOL_ID");
	        	// The per-SVC pool map is created on the first row for that SVC and stored back
	        	// after each row; a repeated pool name keeps the last POOL_ID read.
	        	HashMap<String,Integer> mdgs4svc = allMdgs.get(svcId);
	        	if (mdgs4svc == null)
	        	{
	        	    mdgs4svc = new HashMap<String,Integer>();
	        	}
	        	mdgs4svc.put(name, new Integer(id));
	        	allMdgs.put(new Integer(svcId.intValue()), mdgs4svc);
			    }
		    }
		    catch (Exception ex) {
	           ex.printStackTrace();
		    }
		    finally
		    {
	           try{dbrs.close();}catch(Exception dbe){}
	           try{dbps.close();}catch(Exception dbe){}
            }
        }
    }
    
    
    /**
     * Prints each advised vdisk with its placement and stops at the first vdisk whose pool, node
     * or SVC links are inconsistent.
     */
    public static void printOutputAdvisePlannerData(PlannerData plan)
	{
		Planner_SVCVdisk[] vdisks = plan.getAllSVCVdisks();
		System.out.println("\nTSA: advise Results :\n");
		if (vdisks == null)
		{
		    System.out.println("TSA: NO VDISKS FOUND");
		    return;
		}
		for(int i=0;i<vdisks.length;i++){
			Planner_SVCVdisk vdisk = vdisks[i];
			
			Planner_Mdiskgroup[] mdgs = plan.getAssociatedMdiskgroups(vdisk);
			if (mdgs == null || mdgs.length > 1)
			{
			    System.err.println("TSA: INVALID MDISKGROUP FOR VDISK: " + vdisk.getName());
			    return;
			}
			Planner_Mdiskgroup mdg = mdgs[0];
			Planner_SVC svc2 = plan.getAssociatedSVC(mdg);
            
			// Only input roles 0 and 3 are printed with node and I/O group; vdisks with any other
			// role get just their SVC and pool.
			if ((vdisk.getInputRole() == 0 || vdisk.getInputRole() == 3))
			{		
				Planner_SVCNode[] nodes = plan.getAssociatedSVCNodes(vdisk);
				if (nodes == null || nodes.length != 1)
				{
				    System.err.println("TSA: INVALID NODES FOR VDISK: " + vdisk.getName());
				    return;
				}
				Planner_SVCNode node = nodes[0];
				Planner_Iogroup iogrp = plan.getAssociatedIogroup(node);
				Planner_SVC svc = plan.getAssociatedSVC(iogrp);
                
				if (svc.getId() != svc2.getId())
				{
				    System.err.println("TSA: INVALID SVC DATA FOR VDISK: " + vdisk.getName());
				    return;
				}
				System.out.println("\n\nTSA: PLAN (" + i + "):");
				System.out.println("TSA: Vdisk: " + vdisk.getName() + "("+vdisk.getId() + ")"+ ", Size="+ vdisk.getSize() +", SVC:" + svc.getDisplayName() +", MDG: " + mdg.getDisplayName() +", IOGRP: " + iogrp.getName() +", NODE: " + node.getName() );
			}
			else
			{
			    System.out.println("\n\nTSA: IGNORE/ASSIGN-ONLY (" + i + "):");
			    System.out.println("TSA: Vdisk: " + vdisk.getName() + "("+vdisk.getId() + ")"+ ", SVC:" + svc2.getDisplayName() +", MDG: " + mdg.getDisplayName());
			}
			
		}
		System.out.println();
	}
	
	/**
	 * Renders every SVC, pool, I/O group, node, vdisk and mirror entry of the model, with its
	 * links, into one string. If an exception occurs, the text built so far is returned.
	 */
	public String printPlannerData(PlannerData pd)
	{
		String ret = "PLANNERDATA: \n\n";
		Planner_SVC svc;
		Planner_Iogroup iogrp;
		Planner_SVCNode node;
		Planner_Mdiskgroup mdg;
		Planner_SVCVdisk vdisk;
		Planner_SVCVdiskSynchronized vsyn;
		try
		{
			if (pd == null)
			{
				ret += "null";
				return ret;
			}
			Vector vec = pd.getData();
			for(int i=0;i<vec.size();i++){
				Object obj = vec.get(i);
				if (obj instanceof Planner_SVC){
					svc = (Planner_SVC)obj;
					ret += "SVC: ID = " + svc.getId() + ", Name = " + svc.getName() + "\n";
				}
				if (obj instanceof Planner_Mdiskgroup){
					mdg = (Planner_Mdiskgroup)obj;
					ret += "MDG: ID = " + mdg.getId() + ", DisplayName = " + mdg.getDisplayName()+ ", DMIDStr = " + mdg.getPoolDMID();
					svc = pd.getAssociatedSVC(mdg);
					ret += "\t associated with SVC: ID = " + svc.getId() + ", Name = " + svc.getName() + "\n";
				}
				if (obj instanceof Planner_Iogroup){
					iogrp = (Planner_Iogroup)obj;
					ret += "IOG: ID = " + iogrp.getId() + ", Name = " + iogrp.getName();
					svc = pd.getAssociatedSVC(iogrp);
					ret += "\t associated with SVC: ID = " + svc.getId() + ", Name = " + svc.getName() + "\n";
				}
				if (obj instanceof Planner_SVCNode){
					node = (Planner_SVCNode)obj;
					ret += "SVCNode: ID = " + node.getId() + ", Name = " + node.getName() + "\n" ;
					iogrp = pd.getAssociatedIogroup(node);
					ret += "\t associated with IOG: ID = " + iogrp.getId() + ", Name = " + iogrp.getName() + "\n";

				}
				if (obj instanceof Planner_SVCVdisk) {
					vdisk = (Planner_SVCVdisk)obj;
					ret += "VDISK: ID = " + vdisk.getId() + ", Name = " + vdisk.getName() + ", Size = " + vdisk.getSize() + " Bytes\n";
					Planner_SVCNode[] nodes = pd.getAssociatedSVCNodes(vdisk);
					if (nodes != null)
					{
						for(int j=0;j<nodes.length;j++)
						{
							node = nodes[j];
							ret += "\t associated with Node: ID = " + node.getId() + ", Name = " + node.getName() + "\n";
						}
					}
					Planner_Mdiskgroup[] mdiskgroups = pd.getAssociatedMdiskgroups(vdisk);
					if (mdiskgroups != null)
					{
						for(int j=0;j<mdiskgroups.length;j++)
						{
							mdg = mdiskgroups[j];
							ret += "\t in MDG: ID = " + mdg.getId() + ", DisplayName = " + mdg.getDisplayName() + "\n";
						}
					}
				}
				if (obj instanceof Planner_SVCVdiskSynchronized) {
					vsyn = (Planner_SVCVdiskSynchronized)obj;
					ret += "Mirror relationship between "+ vsyn.getAntecedent().getId() +" (" + vsyn.getAntecedent().getName() + ")"+
						" and " + vsyn.getDependent().getId() + " (" + vsyn.getDependent().getName() + ")\n";

				}
			}
		}
		catch (Exception e)
		{
		    e.printStackTrace();
		}
		return ret;
	}
	
	public HashMap<String,SVCHost> getWwpn2Host()
	{
	    return wwpn2Host;
	}
	
	/**
	 * Picks one pool on a single SVC from targetMdgs for a workload and returns that pool's
	 * display name, or null when no usable pool name is given, the result is inconsistent or
	 * advising fails.
	 */
	public String getRecommendation(StoragePlannerInputs input, Set<String> targetMdgs, int svcId,
	                                 String svcName, WorkloadProfileData wpd, Map<Long,Double> claimedSpace, boolean acceptAdvice)
	{
	    String mdgRec = null;
	    
	    if (targetMdgs == null || targetMdgs.size() == 0)
	        return null;
	    
	    List<String> candidates = new ArrayList<String>();
	    
	    String mdgName;
	    Iterator<String> mdgIt = targetMdgs.iterator();
	    StringBuffer strBuffer = new StringBuffer("");
	    // Blank pool names are skipped; each kept name is followed by a comma, which is trimmed
	    // before "@" and the SVC name are appended.
	    while (mdgIt.hasNext())
	    {
	        mdgName = mdgIt.next();
	        if (mdgName.trim().length() != 0)
	        {
        	    strBuffer.append(mdgName);
        	    strBuffer.append(",");
	        }
	    }
	    
	    String candidateString = null;
	    // Length above 1 means at least one non-blank name was appended, e.g. {"p1"," "} gives
	    // "p1," and the candidate "p1@svcName".
	    if (strBuffer.length() > 1)
	    {
	        candidateString = strBuffer.substring(0,strBuffer.length()-1) + "@" + svcName;
	        System.out.println("CANDIDATE STRING: " + candidateString);
	        candidates.add(candidateString);
	    }
	    else
	        return null;
	    
	    // An empty WWPN list skips host visibility checks, so the SVC is always modelled with all
	    // five I/O groups.
	    List<String> wwpns = new ArrayList<String>();
	    
	    PlannerData plannerData = createPlannerData(wwpns, candidates);
	    
        try
        {
            advisor.mapConfig(plannerData, input, 1);
            // Claimed space is reset after mapping and then re-applied only for pool ids the
            // advisor resolves to a StoragePool; ids it cannot resolve are ignored.
            advisor.clearClaimedSpace();
            
            Iterator<Long> spIdIt = claimedSpace.keySet().iterator();
            while (spIdIt.hasNext())
            {
                Long spId = spIdIt.next();
                Double spaceSize = claimedSpace.get(spId);
                StoragePool sp = (StoragePool)advisor.getEntityObject(spId);
                if (sp != null)
                {
                    advisor.setClaimedSpace(sp,spaceSize);
                }
            }
            
            advisor.advise(plannerData,input,wpd);
            
            perfDataFrom = System.currentTimeMillis();
            
            printOutputAdvisePlannerData(plannerData);
        
            Planner_SVCVdisk[] vdisks = plannerData.getAllSVCVdisks();
            System.out.println("NUMBER OF VDISKS: " + vdisks.length);
            // The last vdisk in the advised model is taken as the placement to report.
            Planner_SVCVdisk vdisk = vdisks[vdisks.length-1];
            {
                Planner_Mdiskgroup[] mdgs = plannerData.getAssociatedMdiskgroups(vdisk);
                if (mdgs == null || mdgs.length != 1)
                {
                    System.err.println("TSA: INVALID MDISKGROUP FOR VDISK: " + vdisk.getName());
                    return null;
                }
                Planner_Mdiskgroup mdg = mdgs[0];
                Planner_SVC svc2 = plannerData.getAssociatedSVC(mdg);
			
				Planner_SVCNode[] nodes = plannerData.getAssociatedSVCNodes(vdisk);
				if (nodes == null || nodes.length != 1)
				{
				    System.err.println("TSA: INVALID NODES FOR VDISK: " + vdisk.getName());
				    return null;
				}
				Planner_SVCNode node = nodes[0];
				Planner_Iogroup iogrp = plannerData.getAssociatedIogroup(node);
				Planner_SVC svc = plannerData.getAssociatedSVC(iogrp);
                
				if (svc.getId() != svc2.getId())
				{
				    System.err.println("TSA: INVALID SVC DATA FOR VDISK: " + vdisk.getName());
				    return null;
				}
				mdgRec = mdgs[0].getDisplayName();
				// Advice is accepted on the advisor only when the caller asks for it and a pool
				// name was found.
				if (mdgRec != null && acceptAdvice)
				    advisor.acceptAdvice();
				System.out.println("MDG AVAIL SPACE:" +mdgs[0].getAvailableRealSpace());
				System.out.println("REC EXPLANATION: " + advisor.getExplanations(true));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
		
        return mdgRec;
	    
	}
	
	/**
	 * Looks up the display name for a subsystem id; with no matching row it returns null, and with
	 * several the last one read wins.
	 */
	public String getSVCName(int svcId)
	{
	    String svcName = null;
	    DBPreparedStatement dbps = null;
        DBResultSet dbrs = null;
        
        String dbQuery = "SELECT DISPLAY_NAME FROM T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID = ?";
        
        try
        {
            dbps = dbCon.prepareStatement(dbQuery);
            dbps.setInt(1,svcId);
            dbrs = dbps.executeQuery();
            
            while (dbrs.next())
            {
                if (dbrs.current() == 0)
                {
                    dbrs.next();
                }
                
                svcName = dbrs.getString("DISPLAY_NAME");
            }	
        }
		catch (Exception e)
		{
		    e.printStackTrace();
		    System.err.println("getSVCName: Error getting SVC name from the database: " + e.toString());
		}
		finally
		{
		    try{if (dbrs != null) dbrs.close();}catch(Exception dbe){dbe.printStackTrace();}
		    try{if (dbps != null) dbps.close();}catch(Exception dbe){dbe.printStackTrace();}
		}
		
		return svcName;
	}
	
	/**
	 * Looks up the subsystem id by display name, passed unchanged rather than lowercased as in
	 * allSVCs; it returns null when nothing matches or the query fails.
	 */
	public Integer getSVCId(String svcName)
	{
		Integer svcId = null;
		DBPreparedStatement dbps = null;
        DBResultSet dbrs = null;
        
        String dbQuery = "SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM WHERE DISPLAY_NAME = ?";
        
        try
        {
            dbps = dbCon.prepareStatement(dbQuery);
            dbps.setString(1,svcName);
            dbrs = dbps.executeQuery();
            
            while (dbrs.next())
            {
                if (dbrs.current() == 0)
                {
                    dbrs.next();
                }
                
                svcId = new Integer(dbrs.getInt("SUBSYSTEM_ID"));
            }	
        }
		catch (Exception e)
		{
		    e.printStackTrace();
		    System.err.println("getSVCId: Error getting SVC id from the TPC database: " + e.toString());
		}
		finally
		{
		    try{if (dbrs != null) dbrs.close();}catch(Exception dbe){dbe.printStackTrace();}
		    try{if (dbps != null) dbps.close();}catch(Exception dbe){dbe.printStackTrace();}
		}
		
		return svcId;
	}
	
	/**
	 * Rewrites candidates into explicit "pool,...@svcname" strings with the SVC name lowercased.
	 * For example "svcA" becomes "p1,p2@svca", listing the SVC's pools from allMdgs in map order.
	 */
	private List<String> filterLockedMdgs(List<String> cd)
	{
	    
	    List<String> newCandidates = new ArrayList<String>();
	    Map<Integer,HashSet<String>> lockedMdgs = new HashMap<Integer,HashSet<String>>();
	    
	    List<String> candidates = cd;
        if (cd == null || cd.size() == 0)
        {
            ArrayList<String> cd2 = new ArrayList<String>();
            for (Iterator<String> it = allSVCs.keySet().iterator(); it.hasNext();)
            {
                cd2.add(it.next());
            }
            candidates = cd2;
        }
        
        String svcName = null;
        Integer id = null;
        for (int i = 0; i < candidates.size(); i++)
        {
            String[] tokens = candidates.get(i).split("@");
            // Candidates naming an unknown SVC are reported and dropped here, whereas
            // createPlannerData would return null for them.
            if (allSVCs.containsKey(tokens[tokens.length-1].toLowerCase()))
            {
                svcName = tokens[tokens.length-1].toLowerCase();
                id = allSVCs.get(svcName);
                // When no locked set is stored for this SVC id, the set is null and every pool
                // name is kept.
                HashSet<String> mdgNameSet = lockedMdgs.get(id);
                StringBuffer strBuf = new StringBuffer();
                if (tokens.length > 1)
                {
            	    String[] imdgs = tokens[0].split(",");
            	    
            	    for (int j = 0; j < imdgs.length; j++)
            	    {
            	        if (mdgNameSet == null || !mdgNameSet.contains(imdgs[j].toLowerCase()))
            	        {
            	            strBuf.append(imdgs[j]+",");
            	        }
            	    }
                }
                else
                {
                    HashMap<String,Integer> mdgs4svc = allMdgs.get(id);
                    if (mdgs4svc != null)
                    {
                        Iterator<String> mdgNameIt = mdgs4svc.keySet().iterator();
                        String mdgName;
                        while (mdgNameIt.hasNext())
                        {
                            mdgName = mdgNameIt.next();
                            if (mdgNameSet == null || !mdgNameSet.contains(mdgName))
	                        {
	            	            strBuf.append(mdgName+",");
	            	        }  
                        }
                    }
                }
                
                // An SVC whose pools are all excluded, or that has no pools in allMdgs, produces
                // no candidate at all.
                if (strBuf.length() > 1)
                {
                    newCandidates.add(strBuf.substring(0,strBuf.length()-1) + "@" + svcName);
                }
            }
            else
            {
                System.err.println("Could not find ID for SVC: " + tokens[tokens.length-1]);
            }
        }
        
	    return newCandidates;
	}


    
}
