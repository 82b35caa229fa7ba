/*
 * Picks a destination storage pool (managed disk group) for moving a volume off a source pool by
 * running two advisors side by side. setupAdvisor must run first: it builds the white-box advisor
 * and the black-box advisor and loads configuration and performance data for every known SVC into
 * each of them. getRecommendation then builds an identical planner-data model for each advisor
 * with createPlannerData, lets both advise, and keeps the result with the lower min value.
 * placementAlgorithm wraps that call with a connection of its own, and resetAdvice clears advice
 * held in both advisors. The other methods print planner data or sort pools by whether their
 * subsystem type is supported.
 */
package com.ibm.tpc.spark;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;
import com.ibm.tpc.planner.virtualization.SVCAdvisor;
import com.ibm.tpc.spark.blackbox.SVCAdvisorBB;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class SparkServer {
    /**
     * White-box advisor, set by setupAdvisor. It stays null until setupAdvisor runs, and
     * getRecommendation dereferences it without a check.
     */
    public SVCAdvisor advisor;
    /**
     * Black-box advisor, set by setupAdvisor alongside advisor. It also receives the white-box
     * advisor's list of pools rejected for lack of space.
     */
    public SVCAdvisorBB advisorBB;
    private static final String className  = "SparkServer";
    /**
     * Shared static trace logger, set once by the static block below; every method here that logs
     * goes through it, except getWhiteBoxMdgs, which uses SparkUtilities' logger.
     */
    protected static ILogger traceLogger  = null;

    static {
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
    }
    
    /**
     * Each candidate string has the form "mdgId,mdgId,...@svcId", for example "7,12@3". Splitting
     * on "@" gives ["7,12","3"], so the last token becomes the SVC id, name and display name, and
     * tokens[0] lists the pool ids. A string without "@" yields an SVC with no pools. A pool is
     * added, with its link to the SVC, only when mdgId2Name has a name for it. When mdgId2Name is
     * null, only the SVC is added.
     */
    public PlannerData createPlannerData(List<String> cd, Map<Integer, String> mdgId2Name) {
        PlannerData plannerData = new PlannerData();
        List<String> candidates = cd;
        Integer ssID = null;
        for (int i = 0; i < candidates.size(); i++) {
            String[] tokens = candidates.get(i).split("@");
            ssID = Integer.valueOf(tokens[(tokens.length - 1)]);
            boolean visible = true;
            // The flag is assigned true just above and never changed, so this branch runs for
            // every candidate.
            if (visible) {
                Planner_SVC svc = new Planner_SVC(ssID);
                svc.setName(tokens[(tokens.length - 1)]);
                svc.setDisplayName(tokens[(tokens.length - 1)]);
                plannerData.add(svc);
                
                if (tokens.length > 1) {
                    String[] imdgs = tokens[0].split(",");
                    if (mdgId2Name != null) {
                        // Counts the pool ids that have no name in the map, so the SVC can be
                        // dropped below when none of its pools could be added.
                        int invalidMdgs = 0;
                        for (int j = 0; j < imdgs.length; j++) {
                            Integer mdgId = Integer.valueOf(imdgs[j]);
                            String mdgDisplayName = mdgId2Name.get(mdgId);
                            if (mdgDisplayName == null) {
                                traceLogger.text(IRecordType.TYPE_INFO,
                                        SparkServer.className,
                                        "createPlannerData",
                                        "DON'T HAVE INFO ABOUT MDG: " + imdgs[j] +
                                        " for SVC: " + tokens[(tokens.length-1)]);
                       
                                invalidMdgs++;
                            } else {
                                Planner_Mdiskgroup pmdg = new Planner_Mdiskgroup(mdgId);
                                pmdg.setDisplayName(mdgDisplayName);
                                plannerData.add(pmdg);
                                
                                Planner_Mdiskgroup2SVC mdg2svc = new Planner_Mdiskgroup2SVC( pmdg, svc );
                                plannerData.add(mdg2svc);
                            }
                        }

                        // Every listed pool was unknown (for example, ids 7 and 12 both missing
                        // from the map), so the SVC added above is removed again and no SVC
                        // without pools is left in the model.
                        if (imdgs.length != 0 && invalidMdgs == imdgs.length) {
                            plannerData.remove(svc);
                        }
                    }
                }
            }
        }
        
        return plannerData;
    }
    
    /**
     * Prints one block per vdisk: a full line with size, SVC, pool, I/O group and node for input
     * roles 0 and 3, and a short line for every other role. The first vdisk that fails a
     * consistency check stops all printing through an early return.
     */
    public static void printOutputAdvisePlannerData(PlannerData plan) {
        Planner_SVCVdisk[] vdisks = plan.getAllSVCVdisks();
        System.out.println("\nTSA: advise Results :\n");
        if (vdisks == null) {
            System.out.println("TSA: NO VDISKS FOUND");
            return;
        }
        for (int i = 0; i < vdisks.length; i++) {
            Planner_SVCVdisk vdisk = vdisks[i];
            Planner_Mdiskgroup[] mdgs = plan.getAssociatedMdiskgroups(vdisk);
            // A vdisk must sit in exactly one pool. A null or multi-pool result ends the whole
            // report rather than skipping just this vdisk.
            if ((mdgs == null) || (mdgs.length > 1)) {
                System.err.println("TSA: INVALID MDISKGROUP FOR VDISK: " + vdisk.getName());
                return;
            }

            Planner_Mdiskgroup mdg = mdgs[0];
            Planner_SVC svc2 = plan.getAssociatedSVC(mdg);

            if (vdisk.getInputRole() != 0 &&
                    vdisk.getInputRole() != 3) {
                System.out.println("\n\nTSA: IGNORE/ASSIGN-ONLY (" + i + "):");
                System.out.println("TSA: " + "Vdisk: " + vdisk.getName() + "(" + vdisk.getId() + ")" +
                        ", SVC:" + svc2.getDisplayName() +
                        ", MDG: " + mdg.getDisplayName());
                continue;
            }

            // The node checks only apply to roles 0 and 3, because the other roles have already
            // continued above.
            Planner_SVCNode[] nodes = plan.getAssociatedSVCNodes(vdisk);
            if ((nodes == null) || (nodes.length != 1)) {
                System.err.println("TSA: INVALID NODES FOR VDISK: " + vdisk.getName());
                return;
            }
            Planner_SVCNode node = nodes[0];

            Planner_Iogroup iogrp = plan.getAssociatedIogroup(node);
            Planner_SVC svc = plan.getAssociatedSVC(iogrp);
            // The SVC reached through node, I/O group and SVC must be the same one that owns the
            // vdisk's pool. Otherwise the placement is inconsistent and printing stops.
            if (svc.getId() != svc2.getId()) {
                System.err.println("TSA: INVALID SVC DATA FOR VDISK: " + vdisk.getName());
                return;
            }

            System.out.println("\n\nTSA: PLAN (" + i + "):");
            System.out.println("TSA: " + "Vdisk: " + vdisk.getName() + "(" + vdisk.getId() + ")" +
                    ", Size=" + vdisk.getSize() +
                    ", SVC:" + svc.getDisplayName() +
                    ", MDG: " + mdg.getDisplayName() +
                    ", IOGRP: " + iogrp.getName() +
                    ", NODE: " + node.getName() );
        }
        System.out.println();
    }

    /**
     * Builds a text dump by walking the raw entry vector and appending a line for each recognised
     * planner type, plus its associations (pool and I/O group to SVC, node to I/O group, vdisk to
     * nodes and pools). The type checks are separate ifs, not else-ifs. Any exception is printed,
     * and the text built up to that point is still returned.
     */
    public String printPlannerData(PlannerData pd) {
        String ret = "PLANNERDATA: \n\n";
        
        try {
            if (pd == null) {
                ret += ("null");
                return ret;
            }
                
            Vector vec = pd.getData();
            for (int i = 0; i < vec.size(); i++) {
                Object obj = vec.get(i);
                if (obj instanceof Planner_SVC) {
                    Planner_SVC svc = (Planner_SVC) obj;
                    ret += ("SVC: ID = " + svc.getId() + ", Name = " + svc.getName() + "\n");
                }
                if (obj instanceof Planner_Mdiskgroup) {
                    Planner_Mdiskgroup mdg = (Planner_Mdiskgroup) obj;
                    // This line has no trailing newline, so the associated-SVC text that follows
                    // lands on the same line as the pool.
                    ret += ("MDG: ID = " + mdg.getId() + ", DisplayName = " + mdg.getDisplayName() + ", DMIDStr = " + mdg.getPoolDMID());
                  
                    Planner_SVC svc = pd.getAssociatedSVC(mdg);
                    ret += ("\t associated with SVC: ID = " + svc.getId() + ", Name = " + svc.getName() + "\n");
                }
                if (obj instanceof Planner_Iogroup) {
                    Planner_Iogroup iogrp = (Planner_Iogroup) obj;
                    ret += ("IOG: ID = " + iogrp.getId() + ", Name = " + iogrp.getName());

                    Planner_SVC svc = pd.getAssociatedSVC(iogrp);
                    ret += ("\t associated with SVC: ID = " + svc.getId() + ", Name = " + svc.getName() + "\n");
                }
                if (obj instanceof Planner_SVCNode) {
                    Planner_SVCNode node = (Planner_SVCNode) obj;
                    ret += ("SVCNode: ID = " + node.getId() + ", Name = " + node.getName() + "\n");

                    Planner_Iogroup iogrp = pd.getAssociatedIogroup(node);
                    ret += ("\t associated with IOG: ID = " + iogrp.getId() + ", Name = " + iogrp.getName() + "\n");
                }
                if (obj instanceof Planner_SVCVdisk) {
                    Planner_SVCVdisk vdisk = (Planner_SVCVdisk) obj;
                    ret += ("VDISK: ID = " + vdisk.getId() + ", Name = " + vdisk.getName() + ", Size = " + vdisk.getSize() + " Bytes\n");

                    Planner_SVCNode[] nodes = pd.getAssociatedSVCNodes(vdisk);
                    if (nodes != null) {
                        for (int j = 0; j < nodes.length; j++) {
                            Planner_SVCNode node = nodes[j];
                            ret += ("\t associated with Node: ID = " + node.getId() + ", Name = " + node.getName() + "\n");
                        }
                    }

                    Planner_Mdiskgroup[] mdiskgroups = pd.getAssociatedMdiskgroups(vdisk);
                    if (mdiskgroups != null) {
                        for (int j = 0; j < mdiskgroups.length; j++) {
                            Planner_Mdiskgroup mdg = mdiskgroups[j];
                            ret += ("\t in MDG: ID = " + mdg.getId() + ", DisplayName = " + mdg.getDisplayName() + "\n");
                        }
                    }
                }
                if (obj instanceof Planner_SVCVdiskSynchronized) {
                    Planner_SVCVdiskSynchronized vsyn = (Planner_SVCVdiskSynchronized) obj;
                    ret += ("Mirror relationship between " + vsyn.getAntecedent().getId() + " (" + vsyn.getAntecedent().getName() +
                            ") and " + vsyn.getDependent().getId() + " (" + vsyn.getDependent().getName() + ")\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return ret;
    }
    
    /**
     * Returns the recommended destination pool, or null when there are no candidates, no advisor
     * finds a solution, or the winning result fails its consistency checks. When acceptAdvice is
     * true, the winning advisor also commits its advice and frees space on the source pool. The
     * advisor fields must already be set by setupAdvisor.
     */
    public Planner_Mdiskgroup getRecommendation(
            StoragePlannerInputs input,
            long srcMdgId,
            Set<Integer> candidateDestinationPoolIDs,
            Map<Integer, String> mdgId2Name, 
            int svcId, 
            WorkloadProfileData wpd,
            Map<Long, Double> claimedSpace,
            boolean acceptAdvice,
            DBConnection conn) {
        String methodName = "getRecommendation";
        Planner_Mdiskgroup mdgRec = null;
       
        if (candidateDestinationPoolIDs == null || candidateDestinationPoolIDs.size() == 0) {
            return null;
        } else {
            // we need to remove the source MDG from the list if the source MDG is included.
            HashSet<Integer> targetPoolIDs = new HashSet<Integer>();
            // Copies the candidates into a new set so that the caller's set is not modified. The
            // source pool is compared after casting srcMdgId to int.
            Iterator<Integer> candidatePoolIDsIt = candidateDestinationPoolIDs.iterator();
            while(candidatePoolIDsIt.hasNext()) {
                Integer id = candidatePoolIDsIt.next();
                if (id.intValue() != (int) srcMdgId)
                    targetPoolIDs.add(id);
            }
            
            if (targetPoolIDs.isEmpty()) {
                return null;
            }
            
            List<String> candidates = new ArrayList<String>();
            Iterator<Integer> it = targetPoolIDs.iterator();
            // Joins the target ids with commas and appends "@" and the SVC id. For example, ids
            // {7,12} and svcId 3 give "7,12" plus "@3", after the trailing comma is cut off. The
            // set is non-empty here, so the buffer always holds at least one comma to trim.
            // Iteration order of the HashSet decides the id order.
            StringBuffer strBuffer = new StringBuffer("");
            while (it.hasNext()) {
                Integer mdgID = it.next();
                strBuffer.append(mdgID);
                strBuffer.append(",");
            }
            String candidateString = strBuffer.substring(0, strBuffer.length()-1) + "@" + svcId;// trim the last ","
            candidates.add(candidateString);
            
            // Two separate but identical models are built because each advisor writes its result
            // into the model it advises on. The results are read back from each copy independently
            // below.
            PlannerData plannerData1 = createPlannerData(candidates, mdgId2Name);
            PlannerData plannerData2 = createPlannerData(candidates, mdgId2Name);
            
            try {
                advisor.mapConfig(plannerData1, input, 1, conn, 1);
                advisorBB.mapConfig(plannerData2, input, 1, conn );

                // Claimed space is cleared and then reapplied from the caller's map on both
                // advisors, so nothing claimed by an earlier call lingers. A pool id unknown to
                // one advisor is skipped for that advisor only.
                advisor.clearClaimedSpace();
                advisorBB.clearClaimedSpace();
    
                Iterator<Long> spIdIt = claimedSpace.keySet().iterator();
                while (spIdIt.hasNext()) {
                    Long spId = spIdIt.next();
    
                    Double spaceSize = claimedSpace.get(spId);
                    StoragePool sp = (StoragePool) advisor.getEntityObject(spId);
                    if (sp != null) {
                        advisor.setClaimedSpace(sp, spaceSize);
                    }
    
                    sp = (StoragePool) advisorBB.getEntityObject(spId);
                    if (sp != null) {
                        advisorBB.setClaimedSpace(sp, spaceSize);
                    }
                }
    
                // An exception from one advisor only marks that side as failed and is logged. Its
                // min value then stays null and the other advisor can still win.
                boolean wbError = false;
                boolean bbError = false;
                try {
                    advisor.advise(plannerData1, input, wpd, 1);
                } catch (Exception e) {
                    wbError = true;
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, SparkServer.className, methodName, e);
                }
    
                try {
                    // Pools the white-box run rejected for lack of space are handed to the
                    // black-box advisor before it advises. The list is reset in finally even when
                    // advise throws, so it cannot carry over into the next call.
                    advisorBB
                            .addUnacceptablePoolsDueToInsufficientSpace(advisor
                                    .getUnacceptablePoolsDueToInsufficientSpace());
                    advisorBB.advise(plannerData2, input, wpd, 2);
                } catch (Exception e) {
                    bbError = true;
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, SparkServer.className, methodName, e);
                } finally {
                    advisorBB.resetUserSpecifiedUnacceptablePools();
                }
    
                Double bbMin = null;
                Double wbMin = null;
                Planner_Mdiskgroup mdg = null;
                Planner_SVCVdisk vdisk = null;
                Planner_Mdiskgroup[] mdgs = null;
                // The advised vdisk is taken as the last vdisk in the model. Its single pool's min
                // value is the score compared below.
                if (!wbError) {
                    Planner_SVCVdisk[] vdisks = plannerData1.getAllSVCVdisks();
                    vdisk = vdisks[vdisks.length - 1];
    
                    mdgs = plannerData1.getAssociatedMdiskgroups(vdisk);
                    if ((mdgs != null) && (mdgs.length == 1)) {
                        mdg = mdgs[0];
                        wbMin = mdg.getMin();
                        traceLogger.text(IRecordType.TYPE_INFO, SparkServer.className, methodName,
                                "WB CANDIDATE: " + mdg.getDisplayName() + ", MIN: " + wbMin);
                    } else {
                        traceLogger.text(IRecordType.TYPE_INFO, SparkServer.className, methodName,
                                "WHITEBOX: INVALID MDISKGROUP FOR VDISK: " + vdisk.getName());
                    }
                }
    
                if (!bbError) {
                    Planner_SVCVdisk[] vdisks = plannerData2.getAllSVCVdisks();
                    vdisk = vdisks[vdisks.length - 1];
    
                    mdgs = plannerData2.getAssociatedMdiskgroups(vdisk);
                    if ((mdgs != null) && (mdgs.length == 1)) {
                        mdg = mdgs[0];
                        bbMin = mdg.getMin();
                        traceLogger.text(IRecordType.TYPE_INFO, SparkServer.className, methodName,
                                "BB CANDIDATE: " + mdg.getDisplayName() + ", MIN: " + bbMin);
                    } else {
                        traceLogger.text(IRecordType.TYPE_INFO, SparkServer.className, methodName,
                                "BLACKBOX: INVALID MDISKGROUP FOR VDISK: " + vdisk.getName());
                    }
                }
    
                PlannerData plannerData = null;
                String advisorType = null;
    
                // The lower min wins and a tie goes to the white-box result. For example, wbMin
                // 0.4 and bbMin 0.3 pick black, while both at 0.5 pick white. When only one side
                // produced a value, that side is used, and when neither did, null is returned.
                if ((wbMin == null) && (bbMin == null)) {
                    traceLogger.text(IRecordType.TYPE_INFO, SparkServer.className, methodName, "No solution found.");
                    return null;
                } else if (wbMin == null) {
                    plannerData = plannerData2;
                    advisorType = "black";
                } else if (bbMin == null) {
                    plannerData = plannerData1;
                    advisorType = "white";
                } else if (bbMin.doubleValue() < wbMin.doubleValue()) {
                    plannerData = plannerData2;
                    advisorType = "black";
                } else {
                    plannerData = plannerData1;
                    advisorType = "white";
                }
    
                // Re-checks the chosen model with the same rules as printOutputAdvisePlannerData:
                // one pool, one node, and matching SVCs through both paths. Any mismatch returns
                // null before advice is accepted.
                Planner_SVCVdisk[] vdisks = plannerData.getAllSVCVdisks();
                vdisk = vdisks[vdisks.length - 1];
                mdgs = plannerData.getAssociatedMdiskgroups(vdisk);
                if ((mdgs == null) || (mdgs.length != 1)) {
                    traceLogger.text(IRecordType.TYPE_INFO, SparkServer.className, methodName,
                            "TSA: INVALID MDISKGROUP FOR VDISK: " + vdisk.getName());
                    return null;
                }
    
                mdg = mdgs[0];
                Planner_SVC svc2 = plannerData.getAssociatedSVC(mdg);
    
                Planner_SVCNode[] nodes = plannerData.getAssociatedSVCNodes(vdisk);
                if ((nodes == null) || (nodes.length != 1)) {
                    traceLogger.text(IRecordType.TYPE_INFO, SparkServer.className, methodName,
                            "TSA: INVALID NODES FOR VDISK: " + vdisk.getName());
                    return null;
                }
                Planner_SVCNode node = nodes[0];
    
                Planner_Iogroup iogrp = plannerData.getAssociatedIogroup(node);
                Planner_SVC svc = plannerData.getAssociatedSVC(iogrp);
                if (svc.getId() != svc2.getId()) {
                    traceLogger.text(IRecordType.TYPE_INFO, SparkServer.className, methodName,
                            "TSA: INVALID SVC DATA FOR VDISK: " + vdisk.getName());
                    return null;
                }
                
                mdgRec = mdgs[0];
                // Only the winning advisor accepts its advice. Space on the source pool is then
                // freed by input.capacity times 1024.0; for example, a capacity of 2 frees 2048.0.
                if ( mdgRec != null &&  acceptAdvice) {
                    if ("white".equals(advisorType)) {
                        advisor.acceptAdvice();
                        
                        StoragePool sp = (StoragePool) advisor.getEntityObject(new Long(srcMdgId));
                        advisor.freeMoreSpace(sp, input.capacity * 1024.0);
                        traceLogger.text(IRecordType.TYPE_INFO, SparkServer.className, methodName,
                                "REC EXPLANATION: " + advisor.getExplanations(true));
                    } else if ("black".equals(advisorType)) {
                        advisorBB.acceptAdvice();
                        
                        StoragePool sp = (StoragePool) advisorBB.getEntityObject(new Long(srcMdgId));
                        advisorBB.freeMoreSpace(sp, input.capacity * 1024.0);
                        traceLogger.text(IRecordType.TYPE_INFO, SparkServer.className, methodName,
                                "REC EXPLANATION: " + advisorBB.getExplanations(true));
                    }
                }
            } catch (Exception e) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, SparkServer.className, methodName, e);
            }
            
            return mdgRec;
        }
    }
    
    /**
     * Must run before getRecommendation or resetAdvice can do useful work, since it creates both
     * advisors. Each advisor is set up in its own try, so a failure in one still lets the other
     * load. An advisor whose retrieval failed stays assigned.
     */
    public void setupAdvisor() {
        // set endTime for performance
        Calendar endTime = Calendar.getInstance();
        // The end of the performance window is 05:00:00.000 on the current day.
        endTime.set(Calendar.HOUR_OF_DAY, 5);
        endTime.set(Calendar.MINUTE, 0);
        endTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.MILLISECOND, 0);

        // set startTime for performance
        Calendar startTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, 5);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        
        // The start is 05:00 five days earlier, giving a five-day window. For example, running at
        // 14:00 gives 05:00 five days ago up to 05:00 today.
        startTime.add(Calendar.DAY_OF_MONTH, (-1 * 5));
        
        DBConnection conn = null;
        try {
            // This connection is used only to list every known SVC. The advisors are not given it,
            // and it is committed and closed in finally with any error ignored.
            conn = SparkUtilities.getTPCDBConnection();
            Map<Integer, String> svcMap = SparkUtilities.getAllKnownSVCs(conn);
            Iterator<Integer> svcIt = svcMap.keySet().iterator();
            List<Integer> svcIds = new ArrayList<Integer>();
            while(svcIt.hasNext()) {
                Integer svcId = svcIt.next();
                svcIds.add(svcId);
            }
            
            try {
                advisor = new SVCAdvisor();
                advisor.retrieveConfigurationAndPerformance(svcIds, startTime, endTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            try {
                advisorBB = new SVCAdvisorBB();
                advisorBB.retrieveConfigurationAndLightPerformance(svcIds, startTime, endTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if ( conn != null) {
                try {
                    conn.commit();
                    conn.close();
                } catch ( Exception ignore ) {}
            }
        }
    }
    
    /**
     * Opens its own database connection for one getRecommendation call, logs the result, and
     * always commits and closes the connection. Errors are printed and result in a null return.
     */
    public Planner_Mdiskgroup placementAlgorithm(
            int svcId,
            long srcMdgId,
            Set<Integer> targetMdgs,
            Map<Integer,String> mdgId2Name,
            StoragePlannerInputs input, 
            WorkloadProfileData wpd,
            Map<Long, Double> claimedSpace,
            boolean acceptAdvice) {
        DBConnection conn = SparkUtilities.getTPCDBConnection();
        Planner_Mdiskgroup tgtMdg = null;
        String methodName = "placementAlgorithm";
        
        try {
            tgtMdg = getRecommendation(input, srcMdgId, targetMdgs, mdgId2Name,
                    svcId, wpd, claimedSpace, acceptAdvice, conn);
            traceLogger.text(IRecordType.TYPE_INFO, SparkServer.className, methodName, "SPARK RECOMMENDATION: " + tgtMdg);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ( conn != null) {
                try {
                    conn.commit();
                    conn.close();
                } catch ( Exception ignore ) {}
            }
        }
        
        return tgtMdg;
    }
    
    /**
     * Splits pools into white-box and black-box by subsystem type and returns only the white ones.
     * A pool counts as white only if every subsystem listing it has a supported type; one
     * unsupported owner makes it black for good, whatever the iteration order. For example, pool 9
     * under supported subsystem 1 and unsupported subsystem 2 ends up black.
     */
    public static Set<Integer> getWhiteBoxMdgs(DBConnection conn) throws SQLException {
        final String methodName = "getWhiteBoxMdgs";
        
        // prepare the "supported subsystems" check
        Set<String> supportedSubsystems = new HashSet<String>();
        // Supported type names are upper-cased here, and each subsystem type below is upper-cased
        // too, so the match ignores case.
        for (int i = 0; i < SparkUtilities.SUPPORTED_SUBSYSTEMS.length; i++) {
            supportedSubsystems.add(SparkUtilities.SUPPORTED_SUBSYSTEMS[i].toUpperCase());
        }
        
        Set<Integer> whiteMdgs = new HashSet<Integer>();
        Set<Integer> blackMdgs = new HashSet<Integer>();
        boolean isSupported = false;
        
        // get the boxes (SS's) to their type
        Map<Integer, String> ssTypes = SparkUtilities.getSSTypeMapping(conn);
        
        // get boxes (SS's) to MDG's mapping 
        Map<Integer, Set<Integer>> ssMdgSet = SparkUtilities.getSSMdgMapping(conn);
        
        // iterate on SS's
        Iterator<Integer> subsystemIt = ssMdgSet.keySet().iterator();
        while(subsystemIt.hasNext()) {
            Integer subsystemId = subsystemIt.next();
            
            // handle this SS only if it belongs to the list supported by Spark
            String ssType = ssTypes.get(subsystemId);
            // A subsystem with no type entry counts as unsupported. The flag is recomputed for
            // every subsystem.
            if ( ssType != null && supportedSubsystems.contains( ssType.toUpperCase()))
                isSupported = true;
            else
                isSupported = false;
            
            // go over all MDG's under this SS
            Set<Integer> mdgs = ssMdgSet.get(subsystemId);
            Iterator<Integer> mdgIt = mdgs.iterator();
            while(mdgIt.hasNext()) {
                Integer mdgId = mdgIt.next();
                if ( isSupported) {
                    // A pool already marked black by an earlier unsupported subsystem is not added
                    // back to the white set.
                    if ( ! blackMdgs.contains( mdgId)) {
                        whiteMdgs.add( mdgId);
                        SparkUtilities.getTraceLogger().text(IRecordType.TYPE_INFO, SparkServer.className, methodName, "MDG with ID of " + mdgId + " added to whitebox list.");
                    }
                } else {
                    // Removal handles a pool that a supported subsystem added to the white set
                    // earlier.
                    whiteMdgs.remove( mdgId);
                    blackMdgs.add( mdgId);
                    SparkUtilities.getTraceLogger().text(IRecordType.TYPE_INFO, SparkServer.className, methodName, "MDG with ID of " + mdgId + " added to blackbox list.");
                }
            }
        }
        
        return whiteMdgs;
    }

    /**
     * Clears the advice for the given SVCs in each advisor that exists, skipping an advisor that
     * is still null. The inputs are set only when the advisor has none, so inputs it already holds
     * are kept.
     */
    public void resetAdvice(StoragePlannerInputs inputs, List<Integer> svcIds) {
        if ( advisor!=null) {
            if ( advisor.inputs==null) {
                advisor.inputs = inputs;
            }
            advisor.resetAllAdvice(svcIds);
        }
        if ( advisorBB!=null) {
            if ( advisorBB.inputs==null) {
                advisorBB.inputs = inputs;
            }
            advisorBB.resetAllAdvice(svcIds);
        }
    }
}
