/*
 * Plans storage rebalancing for an optimizer job. It wraps each storage pool in a PlannerPool, one
 * per I/O group where that applies, gives each a performance and a space utilization, and blends
 * the two into an algorithm metric used to rank pools. optimizeMigrate walks overloaded source
 * pools, asking the selectors for a lunmask or a pool move for each volume. optimizeConsolidate
 * moves every volume of the retiring pools into target pools, or into all remaining pools. After
 * each accepted plan, updatePoolAndSCAlgoMetric swaps in the plan's what-if stats so later choices
 * see the projected load. The five HashMaps are rebuilt by initAlgoMetric, which every optimize
 * call runs first, so concurrent calls on one instance would overwrite each other's maps.
 */
package com.ibm.tpc.optimizer.planner;

import com.ibm.tpc.gui.optimizer.StorageOptimizerInputPool;
import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.entity.Entity;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.Port;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.entity.Zone;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.planner.plan.ConsolidationPlan;
import com.ibm.tpc.optimizer.planner.plan.LunmaskPlan;
import com.ibm.tpc.optimizer.planner.plan.MigrationCandidate;
import com.ibm.tpc.optimizer.planner.plan.MigrationPlan;
import com.ibm.tpc.optimizer.planner.plan.MirageCandidate;
import com.ibm.tpc.optimizer.planner.plan.MiragePlan;
import com.ibm.tpc.optimizer.planner.selector.pool.PoolSelector;
import com.ibm.tpc.optimizer.planner.selector.pool.PoolSelectorAlgoType;
import com.ibm.tpc.optimizer.planner.selector.pool.PoolUtilizationSelector;
import com.ibm.tpc.optimizer.planner.selector.pool.algostop.AlgoStopSelector;
import com.ibm.tpc.optimizer.planner.selector.pool.ranker.PoolRanker;
import com.ibm.tpc.optimizer.planner.selector.port.PortSelector;
import com.ibm.tpc.optimizer.planner.selector.port.PortSelectorAlgoType;
import com.ibm.tpc.optimizer.planner.selector.volume.VolumeSelector;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Planner supplies the selectors, the algo types, jobLogger and the useLegacyCode flag read
 * throughout; the legacy path adds per-I/O-group pools, same-controller port plans and an early
 * stop check.
 */
public class SmartPlanner extends Planner
{
    /**
     * Per PlannerPool, the performance utilization after the pool utilization selector has folded
     * the controller stats into the pool-only value; this feeds the metric and both slack checks.
     */
    private HashMap perfUtilMap;
    /**
     * Per PlannerPool, used real space as a percentage of total space; for example, 300 used of
     * 1200 total is stored as 25.0.
     */
    private HashMap spaceUtilMap;
    /**
     * Per PlannerPool, the pool-only utilization straight from the selector; perfUtilMap is
     * re-derived from this value whenever controller stats change.
     */
    private HashMap perfPoolUtilMap;
    /**
     * Per StorageController, an inner HashMap from Integer I/O group id (-1 when there are no
     * groups) to that controller's aggregate stats, replaced by what-if stats as plans are
     * accepted.
     */
    private HashMap scStatsMap;
    /**
     * Per PlannerPool, the copyInstance result of the latest stats used for its utilization, read
     * back when perf utilization is recomputed.
     */
    private HashMap poolStatsMap;

    /**
     * Sum of the used real space of the source pools, added once per optimizeMigrate call; this
     * class never resets it, so values accumulate across calls on one instance.
     */
    private double totalPoolUsedSpace;
    /**
     * Sum of the sizes of volumes that got a migration plan in optimizeMigrate; lunmask plans do
     * not add to it, and together with the used-space total it feeds the legacy stop check.
     */
    private double totalMigratedSpace;

    /**
     * Starting capacity of the reason buffer only; StringBuffer grows past it if a reason is
     * longer.
     */
    private static final int REASON_LEN = 200;
    
    private void addTotalPoolUsedSpace(double size)
    {
        this.totalPoolUsedSpace += size;
    }
    private void addTotalMigratedSpace(double size)
    {
        this.totalMigratedSpace += size;
    }
    public double getTotalPoolUsedSpace()
    {
        return this.totalPoolUsedSpace;
    }
    public double getTotalMigratedSpace()
    {
        return this.totalMigratedSpace;
    }
    /**
     * Adds each pool's used real space to the running total; an empty array leaves the total
     * unchanged.
     */
    public void updateTotalPoolUsedSpace(PlannerPool[] poolArray)
    {
        for(int i = 0; i < poolArray.length; i++)
        {
            PlannerPool sPool = poolArray[i];
            addTotalPoolUsedSpace(sPool.getPool().getUsedRealSpace());
        }
    }
   
    /**
     * Passes everything to Planner; the utilization maps stay null until initAlgoMetric runs.
     */
    public SmartPlanner(ILogger iJobLogger, VolumeSelector volSelector,
            PoolSelector poolSelector, PortSelector portSelector,
            PoolSelectorAlgoType poolSelectorAlgoType,
            PortSelectorAlgoType portSelectorAlgoType,
            AlgoStopSelector algoStopSelector, PoolUtilizationSelector poolUtilizationSelector) {

        super(iJobLogger, volSelector, poolSelector, portSelector,
                poolSelectorAlgoType, portSelectorAlgoType, algoStopSelector,
                poolUtilizationSelector);
    }

    /**
     * Maps the user's per-subsystem input pools to the PlannerPool objects already in
     * allPlannerPoolList, so the returned pools are the same instances whose metrics get updated;
     * a pool listed twice appears twice.
     */
    private List getUserPoolList(OptimizerEntityMap iDb, HashMap entityMap, List allPlannerPoolList) {
        List poolList = new LinkedList();

        Set ssSet = entityMap.keySet();
        Iterator ssIter = ssSet.iterator();
        while (ssIter.hasNext()) {
            // the subsystem id is the first part of the composite key of entityMap
            String ssysID = ssIter.next().toString(); // 1234/5678/0 or 1234/5678/-1
            // Only the part before the first slash is used, so 1234/5678/0 and 1234/5678/-1 both
            // give subsystem 1234.
            String[] ssioID = ssysID.split("/");
            Integer ssId = new Integer(ssioID[0]);
            List userPoolIdList = (List) entityMap.get(ssId);
            Iterator userPoolIdIter = userPoolIdList.iterator();
            while (userPoolIdIter.hasNext()) {
                StorageOptimizerInputPool iPool = (StorageOptimizerInputPool) userPoolIdIter
                        .next();

                // Ids that are not in the entity map, or that map to something other than a
                // StoragePool, are skipped without a message.
                Entity e = (Entity) iDb.getEntityObject(new Long(iPool
                        .getPoolId().longValue()));
                if (e != null && e instanceof StoragePool) {
                    PlannerPool pPool = null;
                    // Legacy mode matches the user's chosen I/O group; otherwise -1 matches the
                    // single group-less PlannerPool that initAlgoMetric builds for every pool in
                    // that mode.
                    if (useLegacyCode)
                        pPool = new PlannerPool((StoragePool) e, iPool.getIoGroupId());
                    else
                        pPool = new PlannerPool((StoragePool) e, -1);

                    // pPool is only a search key found through PlannerPool equality; if no equal
                    // pool exists, indexOf gives -1 and get throws IndexOutOfBoundsException.
                    int plannerPoolIdx = allPlannerPoolList.indexOf(pPool);
                    poolList.add(allPlannerPoolList.get(plannerPoolIdx));
                }
            }
        }

        return poolList;
    }

    /**
     * Returns migration and lunmask plans that shift load off overloaded source pools, or null
     * when there are no pools or no plan survives pruning.
     */
    @Override
    public List optimizeMigrate(OptimizerJob nJob) throws Exception
    {
        String methodName = "optimizeMigrate";
        // Time 0 is the one stats time used for every lookup in this class.
        double currTime = 0;
        List returnList = new LinkedList();
        List lmpSolveVol = new LinkedList();    //volumes already solved by lunmask
        // Rebuilds every map and metric; it must come before getUserPoolList, which looks up the
        // pools this returns.
        List allPoolsList = initAlgoMetric(nJob.iDb, currTime);
        if(allPoolsList == null || allPoolsList.size() <= 0)
        {
            return null;
        }

        PlannerPool[] allPoolsArray = new PlannerPool[allPoolsList.size()]; // all pools list with algo metric initialized
        allPoolsList.toArray(allPoolsArray);

        List sourceList = getUserPoolList(nJob.iDb, nJob.repInputs.sourceSubsystemIDS, allPoolsList);
        List targetList = getUserPoolList(nJob.iDb, nJob.repInputs.targetSubsystemIDS, allPoolsList);

        // Used only for its length, to restart the outer loop after a re-rank; it has as many
        // entries as sourcePoolArray.
        Object[] entityArray = sourceList.toArray();    //unordered
        // The stop data takes the utilization threshold of the first pool in the full list as the
        // one threshold for all pools.
        if(algoStopSelector != null)
        {
            algoStopSelector.initializeAlgoStopData(perfUtilMap, spaceUtilMap,
                    ((PlannerPool)allPoolsList.get(0)).getUtilizationThreshold());
        }

        PlannerPool[] sourcePoolArray = new PlannerPool[sourceList.size()];
        sourceList.toArray(sourcePoolArray);
        PlannerPool[] targetPoolArray = new PlannerPool[targetList.size()];
        targetList.toArray(targetPoolArray);

        // The loop below walks from the last index down, so the pool PoolRanker places last is
        // tried first.
        Arrays.sort(sourcePoolArray, new PoolRanker());
        updateTotalPoolUsedSpace(sourcePoolArray);
        
        for(int j = sourcePoolArray.length-1; j >= 0; j--)
        {
            PlannerPool srcPool = sourcePoolArray[j];
            StorageController sc = srcPool.getStorageController();

            // slackProceed1 judges from the pool's threshold and current perf utilization whether
            // this pool is worth draining.
            if(poolSelectorAlgoType.slackProceed1(srcPool.getUtilizationThreshold(),
                    (Double)perfUtilMap.get(srcPool)) == true)
            {
                // Volumes are also walked from the end of the selector's list, so its last volume
                // is tried first.
                List srcVolList = volSelector.selectVolumeList(srcPool.getStorageVolumes(ignoreMirroredVolumes,ignoreNSDVolumes));
                int i = -1;
                int srcVolListLen = srcVolList.size();

                // Controller stats are taken for this pool's I/O group; either map is empty when
                // no stats exist at currTime.
                HashMap scAggrMap = getMaxUtilizationCause(sc.getAggrStatsDB(srcPool.getIoGroupId()), currTime);
                HashMap spAggrMap = getMaxUtilizationCause(srcPool.getAggrStatsDB(), currTime);
                
                // Outside legacy mode the controller metric passed on stays 0.0.
                double scAlgoMetric = 0.0;
                if(useLegacyCode)
                    scAlgoMetric = sc.getAlgoMetric(srcPool.getIoGroupId());
                
                // One reason is built per source pool per pass and attached to every plan made
                // from that pool.
                String reason = generateReason(((Double) perfUtilMap.get(srcPool)).doubleValue(),
                        scAlgoMetric,
                        scAggrMap, spAggrMap,
                        sc.getUtilizationThreshold(), srcPool.getUtilizationThreshold());
                
                for(i = srcVolListLen-1; i >= 0; i--)
                {
                    StorageVolume srcVol = (StorageVolume)srcVolList.get(i);
                    LunmaskPlan lmp = null;
                    MiragePlan mp = null;
                    
                    // don't migrate volumes with zero workload
                    if(srcVol.getWpdMap().get(new Double(currTime)).getIoRate() <= 0)
                        continue;
                    
                    // don't migrate the volume that has already been solved by lunmask
                    if(lmpSolveVol.contains(srcVol))
                        continue;
                    
                    // don't try to migrate the same volume twice
                    if(srcPool.isSrcVolMigratedOut(srcVol))
                    {
                        continue;
                    }

                    // Legacy mode first tries to ease the overload by remapping ports on the same
                    // controller; a pool move is sought only when that yields no lunmask plan.
                    if(useLegacyCode)
                    {
                        if (sc.checkPortMapping(srcPool.getPool(), srcPool.getAlgoMetric(),
                                sc.getAlgoMetric(srcPool.getIoGroupId()), scAggrMap, spAggrMap))
                        {
                            lmp = portSelector.getLunmasks(currTime, srcVol, srcPool, sc,
                                scAggrMap, portSelectorAlgoType, nJob);
                            if(lmp != null)
                            {
                                lmp.setReason(reason);
                                // Recorded so later passes skip this volume instead of planning it
                                // again.
                                lmpSolveVol.add(srcVol);
                            }
                        }
                    }

                    if(lmp == null) 
                    {
                        // getMaxPool picks a target among targetPoolArray for srcVol; null means
                        // no target qualifies.
                        mp = poolSelector.getMaxPool(currTime, srcVol, srcPool,
                            targetPoolArray, poolSelectorAlgoType, poolUtilizationSelector, nJob);

                        if(mp != null)
                        {
                            mp.setReason(reason);
                            // The cast assumes getMaxPool returns a MigrationPlan in this path.
                            MigrationPlan migp = (MigrationPlan) mp;
                            // For each candidate target, port masks and the zones to edit are
                            // worked out against that target's controller and I/O group stats; a
                            // candidate with no lunmask plan keeps no port data.
                            if (useLegacyCode && portSelector != null) {
                                Iterator iter = migp.getList().iterator();
                                while (iter.hasNext()) {
                                    MirageCandidate mc = (MirageCandidate) iter.next();
                                    LunmaskPlan lmp2 = portSelector.getLunmasks(currTime, srcVol,
                                        mc.getTargetPool(), mc.getTargetPool().getStorageController(),
                                        getMaxUtilizationCause(mc.getTargetPool().getStorageController().getAggrStatsDB(
                                            mc.getTargetPool().getIoGroupId()), currTime), portSelectorAlgoType,
                                        nJob);
                                    if (lmp2 != null) {
                                        mc.setMaskPortList(lmp2.getPortList());
                                        // process zone
                                        List zonesToBeEdited = processZoneList(srcVol.getPortList(),
                                            lmp2.getPortList(), srcVol);
                                        mc.setZoneList(zonesToBeEdited);
                                        mc.setPortConfidence(lmp2.getConfidence());
                                    }
                                }
                            }
                                
                            // Counted once per volume, however many candidates the plan holds.
                            addTotalMigratedSpace(srcVol.getSize());
                        }
                    }

                    if(lmp != null || mp != null)
                    {
                        // At most one of the two is non-null, since a migration is sought only
                        // when no lunmask plan was made.
                        MiragePlan retMP = lmp != null ? lmp : mp;
                        returnList.add(retMP);
                        // Applying the plan's what-if stats now means the next volume and the next
                        // ranking see the projected loads.
                        updatePoolAndSCAlgoMetric(currTime, retMP, allPoolsArray);
                    }

                    // Stopping here leaves i at the current index, which is 0 or more; running out
                    // of volumes leaves i at -1.
                    if(poolSelectorAlgoType.slackProceed2(lmp, mp, srcPool) == false)
                    {
                        break;
                    }
                }
                // An early stop means loads changed enough to re-rank the pools and scan again
                // from the top; a pool whose volumes ran out just moves on to the next pool.
                if(i >= 0)
                {
                    // In legacy mode the stop selector may end the whole scan, using the pool
                    // list, both util maps and the two space totals.
                    if(useLegacyCode && 
                            algoStopSelector.terminateAlgoUpdate(sourceList, perfUtilMap, spaceUtilMap,
                                    totalPoolUsedSpace, totalMigratedSpace)== true)
                        break;
                    // re-rank the source pools and start over from the top
                    Arrays.sort(sourcePoolArray, new PoolRanker());
                    // The loop's j-- then makes j the last index; for example, with 5 source pools
                    // j is set to 5 and the next pass starts at index 4.
                    j = entityArray.length;
                }
            }
            else
            {
                // In legacy mode the first pool that fails slackProceed1 ends the scan; otherwise
                // lower-ranked pools are still checked.
                if(useLegacyCode)
                    break;
            }
        }
        
        pruneInsignificantIndependentRecommendations(sourceList, returnList, currTime);
        
        // No plans gives null, not an empty list.
        if(returnList.size() == 0)
        	return null;
        
        return returnList;
	}
    
    /**
     * Removes independent migration plans whose source-side utilization change is negligible,
     * looking only at source pools that still pass slackProceed1 after all plans were applied.
     */
    private void pruneInsignificantIndependentRecommendations(
            List srcPoolList, List recoList,
            double currTime)
    {
        // remove independent migration recos whose source utilization change is negligible
        Iterator srcPoolListIter = srcPoolList.iterator();
        while(srcPoolListIter.hasNext())
        {
            PlannerPool srcPool = (PlannerPool)srcPoolListIter.next();            
            // Pools that no longer pass are skipped, so their plans are all kept.
            if(!poolSelectorAlgoType.slackProceed1(srcPool.getUtilizationThreshold(),
                (Double) perfUtilMap.get(srcPool)))
            {
                continue;
            }
            
            // Removing through the iterator keeps the walk over recoList valid while plans are
            // dropped.
            Iterator recoListIter = recoList.iterator();
            while(recoListIter.hasNext())
            {
                MiragePlan mp = (MiragePlan)recoListIter.next();
                if(mp instanceof MigrationPlan)
                {
                    MigrationPlan mmp = (MigrationPlan)mp;
                    
                    // Plans match a pool by the entity id of the volume's pool; plans with no
                    // volume, no pool or no candidates are left alone.
                    if(mmp.getStorageVolume() != null  
                            && mmp.getStorageVolume().getStoragePool() != null
                            && srcPool.getEntityId() == mmp.getStorageVolume().getStoragePool().getEntityId()
                            && mmp.getList() != null && mmp.getList().size() > 0)
                    {
                        // Only the first candidate decides whether the plan stays.
                        MigrationCandidate mc = (MigrationCandidate)mmp.getList().get(0);
                        if(mc.isIndependentMigrationCandidate())
                        {
                            HashMap srcStatsMap = (HashMap)mc.getSourceDiffStatsDB().getStats(currTime);
                            // For example, a change of -0.0004 has magnitude below 0.001 and the
                            // plan is removed, while 0.002 is kept.
                            double recoUtil = EntityStats.getMinUtilizationFromComponent(srcStatsMap);
                            
                            if (Math.abs(recoUtil) < 0.001)
                            {
                                // A threshold of 0.001 is used to eliminate inaccurate recos
                                recoListIter.remove();
                            }
                        }
                    }
                }
            }
        }       
    }
    
    /**
     * for each port in portList, add the fabric the port connects
     * @param portList 
     * @return fabricList
     */
    private List getFabricList(List portList) 
    {
        // A null port list gives null rather than an empty list; fabricListsHaveIntersection
        // treats both the same.
        if (portList == null)
          return null;
        
        List fabricList = new LinkedList();
        Iterator itrPorts = portList.iterator();
        while (itrPorts.hasNext()) 
        {
            Object obj = itrPorts.next();
            if (obj != null && obj instanceof Port) 
            {
                Port port = (Port) obj;
                // Ports without a fabric WWN are skipped, so the result may be shorter than
                // portList and may repeat a fabric.
                if (port.getFabricWWN() != null)
                    fabricList.add(port.getFabricWWN());
            }
        }
        return fabricList;
    }

    /**
     * fab1 is in fabricList1 & fab2 is in fabricList2 if fab1.equals(fab2)
     * 
     * @param fabricList1 
     * @param fabricList2
     * @return true if fabricList1 & fabricList2 have same fabric
     */
  public boolean fabricListsHaveIntersection(List fabricList1, List fabricList2)
  {
      // Null or empty input on either side means no shared fabric.
      if (fabricList1 == null || fabricList1.size() == 0 || 
              fabricList2 == null || fabricList2.size() == 0) 
          return false;
      
      Iterator iter = fabricList1.iterator();
      while (iter.hasNext()) {
          Object obj = iter.next();
          if (obj != null && obj instanceof String) {
              String fab1 = (String)obj;
              // Matching is String equality through contains; for example, [A, B] and [C, B] share
              // B.
              if (fabricList2.contains(fab1))
                  return true;
          }
      }
      return false;
  }
  
  /**
   * Returns what to edit in zoning: Zone objects to edit, a single empty string where zoning is
   * left alone, or a single "-1" where lunmask zoning is skipped.
   */
  private List processZoneList(List sourcePortList, List targetPortList, StorageVolume sourceVolume)
  {
      List sourceFabricList = getFabricList(sourcePortList);
      List targetFabricList = getFabricList(targetPortList);
      List srcZoneList = getZoneList(sourcePortList);
      List tgtZoneList = getZoneList(targetPortList);

      // Only an assigned volume can have source zones worth editing.
      if (sourceVolume.isAssigned() == true) 
      {
          // volume is already assigned
          if (srcZoneList == null)
          {
              srcZoneList = new LinkedList();
              srcZoneList.add("");
          }
          else 
          {
              // With no fabric in common, the target ports cannot share the source zones.
              if (fabricListsHaveIntersection(sourceFabricList, targetFabricList) == false) 
              {
                  // don't touch zoning
                  srcZoneList.clear();
                  srcZoneList.add("");
              } 
              else if (tgtZoneList != null)
              {
              // remove from the source zones every zone the target ports are already in
              Iterator iter2 = tgtZoneList.iterator();
              while (iter2.hasNext()) {
                  Object obj = iter2.next();
                  if (obj != null && obj instanceof Zone) {
                      Zone zone2 = (Zone) obj;
                      // Match uses Zone equality; for example, source zones [Z1, Z2] and target
                      // zones [Z2] leave [Z1].
                      int zoneIndex = srcZoneList.indexOf(zone2);

                      if (zoneIndex != -1) {
                          Object obj2 = srcZoneList.get(zoneIndex);
                          if (obj2 != null && obj2 instanceof Zone) {
                              Zone zone = (Zone) obj2;
                              srcZoneList.remove(zone);
                          }
                      }
                  }
              }

              // All source zones are already shared by the target ports.
              if (srcZoneList.size() == 0) {
                  // if after our full zone check we have
                  // nothing we want to use, then lets not process lunmasks zoning.
                  srcZoneList.add("-1");
              }
              }
          }
      }
      else
      {
          // volume is unassigned
          srcZoneList = new LinkedList();
          // -1 means don't edit zoning
          srcZoneList.add("-1");
      }
      
      return srcZoneList;
  }

  /**
   * Collects the distinct zones of all ports in first-seen order; it never returns null, and null
   * or non-Port entries are skipped.
   */
  private List getZoneList(List portList) 
  {
      List zoneList = new LinkedList();
      if (portList != null) 
      {
          Iterator iter = portList.iterator();
          while (iter.hasNext()) 
          {
              Object obj = iter.next();
              if (obj != null && obj instanceof Port) 
              {
                  Port port = (Port) obj;
                  if (port.getZoneList() != null) 
                  {
                      Iterator iter2 = port.getZoneList().iterator();
                      while (iter2.hasNext()) 
                      {
                          Object obj2 = iter2.next();
                          if (obj2 != null && obj2 instanceof Zone) {
                              Zone zone = (Zone) obj2;
                              // The linear contains check keeps a zone shared by several ports to
                              // one entry.
                              if (!zoneList.contains(zone))
                                  zoneList.add(zone);
                          }
                      }
                  }
              }
          }
      }
      return zoneList;
  }

  @Override
  public List optimizeAllocate(List entityList, double currTime,
        OptimizerEntityMap db) throws Exception 
    {
        // allocation is not supported by this planner
        return null;
    }
    /**
     * Blends the two percentages into a fraction weighted by factor; for example, perf 80, space
     * 40 and factor 0.75 give 0.6 + 0.1 = 0.7.
     */
    private double calculateMetric(double perfUtil, double spaceUtil, double factor)
    {
        return (factor * perfUtil)/100 + ((1-factor) * spaceUtil)/100; 
    }
    /**
     * Stores the pool-only perf utilization, the space percentage and the stats for pPool;
     * perfUtilMap is not touched here and must be refreshed afterwards, as both initAlgoMetric and
     * updatePoolsMetric do.
     */
    private void updateUtilMap(PlannerPool pPool, EntityStats statsDB, double currTime)
    {
        double usedSpace = pPool.getPool().getUsedRealSpace();
        
        double perfUtil = poolUtilizationSelector.getPoolUtilization(statsDB, currTime);

        // The division is in double, so a zero totalSpace gives Infinity, or NaN when used space
        // is also zero.
        double spaceUtil = usedSpace/pPool.getPool().totalSpace * 100;

        perfPoolUtilMap.put(pPool, new Double(perfUtil));
        spaceUtilMap.put(pPool, new Double(spaceUtil));
        poolStatsMap.put(pPool, statsDB.copyInstance());
    }
    /**
     * Both callers run calculateFactor for this pool just before, so getFactor returns the factor
     * for it; a missing map entry throws NullPointerException at toString.
     */
    private void updatePoolMetric(PlannerPool pPool)
    {
        double perfUtil = Double.parseDouble(perfUtilMap.get(pPool).toString());
        double spaceUtil = Double.parseDouble(spaceUtilMap.get(pPool).toString());
        double factor = poolSelectorAlgoType.getFactor();
        double metric = calculateMetric(perfUtil, spaceUtil, factor);
        
        pPool.setAlgoMetric(metric);
    }
    
    /**
     * round the value to at most three fraction digits
     *
     *@param value the number to trim
     *@return the trimmed value
     */
    private static double getTrimValue(double value)
    {
        // round it to 3 decimals
        NumberFormat nf = NumberFormat.getInstance();
        // The cast assumes the default locale's NumberFormat is a DecimalFormat.
        DecimalFormat df = (DecimalFormat) nf;
        df.setMaximumFractionDigits(3);
        // Format and parse use the same locale, so grouping and decimal separators round-trip; for
        // example, 87.65432 formats to 87.654 and parses back as 87.654.
        String val = df.format(value); 
        double utilValue = 0;
        try
        {
            utilValue = df.parse(val).doubleValue();
        }
        catch (ParseException pe)
        {
            // On a parse failure the stack trace is printed and 0 is returned.
            pe.printStackTrace();
        } 
        return utilValue;
    }

   
    /**
     * Names one stats type whose trimmed utilization exceeds the pool threshold, as type:value%;
     * the result is empty when the pool is not over its threshold or no listed type is.
     */
    private String generateReason(double poolUtil, double scUtil, HashMap scAggrMap, HashMap spAggrMap,
            double scUtilThreshold, double poolUtilThreshold)
    {
         StringBuffer reason = new StringBuffer(REASON_LEN);
        if(poolUtil > poolUtilThreshold)
        {
            Iterator iter = spAggrMap.keySet().iterator();
            while(iter.hasNext())
            {
                String statsType = (String)iter.next();
                Double util = new Double(getTrimValue(((Double)spAggrMap.get(statsType)).doubleValue()));
                // Only these five keys count, and the first match in HashMap iteration order wins;
                // for example, threshold 80 and HDD at 91.2346 give HDD:91.235%.
                if(statsType.equals("DA") || statsType.equals("HA") || statsType.equals("HDD")
                        || statsType.equals("SMP")|| statsType.equals("Max_Utilization"))
                {
                    if(util > poolUtilThreshold)
                    {
                        reason.append(statsType + ":" + util + "%");
                        break;
                    }
                }
            }
        }

        return reason.toString();
    }
    /**
     * Returns the stats map stored for time itself, or a new empty HashMap when there is none, so
     * callers can iterate without null checks.
     */
    public HashMap getMaxUtilizationCause(EntityStats aggrStatsDB, double time)
    {
        Object results = aggrStatsDB.getStats(time);
        
        if(results == null)
        {
            return new HashMap();
           
        }
        
        // Throws ClassCastException if the stats at time are not a HashMap.
        HashMap statsMap = (HashMap)results;
        if(statsMap == null)
        {
            return new HashMap();
        }

        return statsMap;
    }
    
    /**
     * Works in two passes: first it refreshes perf utilization for pools on either affected
     * controller, then it recomputes factor and metric for every pool, because calculateFactor is
     * given the whole maps.
     */
    private void updatePoolsMetric(PlannerPool[] spArray, StorageController scSrcCont, StorageController scTgtCont, double currTime)
    {
        // update pool utilization of spArray
        for(int i = 0; i < spArray.length; i++)
        { 
            PlannerPool sPool = spArray[i];
            //for pools on SC which have VDisk transferd
            if(sPool.getStorageController() == scSrcCont || sPool.getStorageController() == scTgtCont)
            {
                double poolUtil = ((Double)perfPoolUtilMap.get(sPool)).doubleValue();
                double perfUtil = poolUtilizationSelector.getUtilization(poolUtil, sPool,
                        (EntityStats)poolStatsMap.get(sPool),
                        (EntityStats)((HashMap)scStatsMap.get(sPool.getStorageController())).get(new Integer(sPool.getIoGroupId())), currTime);

                perfUtilMap.put(sPool, new Double(perfUtil));
            }
        }
        
        //update the metric after updating all the pools' perfUtilMap value
        for(int i = 0; i < spArray.length; i++)
        { 
            PlannerPool sPool = spArray[i];
            poolSelectorAlgoType.calculateFactor(perfUtilMap, spaceUtilMap, sPool);
            updatePoolMetric(sPool);
        }
    }
    
    /**
     * Commits one accepted plan by writing its what-if stats into the pools, the controllers and
     * the maps, then re-derives every pool metric through updatePoolsMetric.
     */
    private void updatePoolAndSCAlgoMetric(double currTime, MiragePlan mp, PlannerPool[] spArray)
    {
        //only 1 candidate is selected by SmartPlanner
        if(mp == null)
            return;
        StorageVolume srcVol = mp.getStorageVolume();
        PlannerPool tgtPool = null;
        // A ConsolidationPlan is applied like a migration, and only its first candidate counts.
        if (mp instanceof MigrationPlan || mp instanceof ConsolidationPlan)
        // if migration, migrate srcVol to the target pool
        {
            MirageCandidate mc = (MirageCandidate) mp.getList().get(0);
            tgtPool = mc.getTargetPool();

            PlannerPool srcPool = mc.getSourcePool();
            // Records the move on the source pool, with the target pool, and further down on the
            // target pool.
            srcPool.addAlgoOutVol(srcVol, tgtPool.getPool());

            // The cast assumes the first candidate is a MigrationCandidate.
            updateUtilMap(srcPool, ((MigrationCandidate) mc).getSourceWhatifStatsDB(), currTime);
            srcPool.getStorageController().setAlgoMetric(srcPool.getIoGroupId(), 
                srcPool.getMaxUtilization(((MigrationCandidate) mc).getSourceWhatifStatsDBSc(), currTime));
            // The controller's entry was created by initAlgoMetric; only this I/O group's stats
            // are replaced, with the copyInstance result of the what-if stats.
            HashMap scTmpStatsMap = (HashMap) scStatsMap.get(srcPool.getStorageController());
            scTmpStatsMap.put(new Integer(srcPool.getIoGroupId()), ((MigrationCandidate) mc)
                .getSourceWhatifStatsDBSc().copyInstance());
            poolUtilizationSelector.updateNumAffectedPools(srcPool
                .getStorageController(), ((MigrationCandidate) mc).getSourceWhatifStatsDBSc(), perfPoolUtilMap,
                currTime);

            tgtPool.addAlgoInVol(srcVol);

            updateUtilMap(tgtPool, mc.getTargetWhatifStatsDB(), currTime);
            tgtPool.getStorageController().setAlgoMetric(tgtPool.getIoGroupId(), 
                tgtPool.getMaxUtilization(mc.getTargetWhatifStatsDBSc(), currTime));
            scTmpStatsMap = (HashMap) scStatsMap.get(tgtPool.getStorageController());
            scTmpStatsMap.put(new Integer(tgtPool.getIoGroupId()), ((MigrationCandidate) mc)
                .getTargetWhatifStatsDBSc().copyInstance());
            poolUtilizationSelector.updateNumAffectedPools(tgtPool
                .getStorageController(), mc.getTargetWhatifStatsDBSc(), perfPoolUtilMap,
                currTime);
        }

        // A lunmask plan stays on one controller, so only the source side is updated and tgtPool
        // stays null.
        if (mp instanceof LunmaskPlan) {
            LunmaskPlan lp = (LunmaskPlan) mp;
            PlannerPool srcPool = lp.getPPool();

            updateUtilMap(srcPool, lp.getWhatifStatsDB(), currTime);
            srcPool.getStorageController().setAlgoMetric(srcPool.getIoGroupId(), 
               srcPool.getMaxUtilization(lp.getWhatifStatsDBSc(), currTime));
            HashMap scTmpStatsMap = (HashMap) scStatsMap
                .get(srcPool.getStorageController());
            scTmpStatsMap.put(new Integer(srcPool.getIoGroupId()), lp.getWhatifStatsDBSc()
                .copyInstance());
            poolUtilizationSelector.updateNumAffectedPools(srcPool
                .getStorageController(), lp.getWhatifStatsDBSc(), perfPoolUtilMap,
                currTime);
        }

        // The source controller is read from the volume's StoragePool entity rather than from a
        // PlannerPool.
        StorageController scSrcCont = srcVol.getStoragePool()
                .getStorageController();
        StorageController scTgtCont = tgtPool!=null?tgtPool.getStorageController():null;
        updatePoolsMetric(spArray, scSrcCont, scTgtCont, currTime);
    }
     
    /**
     * return all planner pool
     *
     * @param iDb OptimizerEntityMap contains all the entity info
     * @return List planner pool list
     */
    private List initAlgoMetric(OptimizerEntityMap iDb, double currTime)
    {
        List spList = new LinkedList();
        // TreeSet keeps each controller once in natural order, so StorageController objects must
        // be Comparable.
        Set scSet = new TreeSet();
        // All maps are replaced, dropping any earlier run's state.
        perfUtilMap = new HashMap();
        perfPoolUtilMap = new HashMap();
        spaceUtilMap = new HashMap();
        scStatsMap = new HashMap();
        poolStatsMap = new HashMap();

        Set dbKeySet = iDb.entityMapKeySet();
        Iterator keySetIter = dbKeySet.iterator();
        while(keySetIter.hasNext())
        {
            Object entity = iDb.getEntityObject((Long)keySetIter.next());
            if(entity instanceof StoragePool)
            {
                StoragePool pool = (StoragePool)entity;
                StorageController sc = pool.getStorageController();
                // get all ioGroup of this SC
                Vector ioGroupIdVec = new Vector();
                // Only legacy mode expands an SVC cluster's pool into one PlannerPool per I/O
                // group; every other pool gets one PlannerPool with group -1.
                if (useLegacyCode && sc instanceof SVCCluster) 
                    ioGroupIdVec = ((SVCCluster)sc).getIoGroupVec();
                else {
                    ioGroupIdVec.add(new Integer(-1));
                }
                Iterator ioGrpIdVecIter = ioGroupIdVec.iterator();
                while (ioGrpIdVecIter.hasNext()) 
                {
                    int ioGroupId = ((Integer) ioGrpIdVecIter.next()).intValue();
                    PlannerPool pPool = new PlannerPool(pool, ioGroupId);
                    // Fills this PlannerPool's stats and aggregate stats for currTime before its
                    // utilization is read.
                    pool.getAggregate(currTime, pPool.getStatsDB(), pPool.getAggrStatsDB());
                    updateUtilMap(pPool, pPool.getAggrStatsDB(), currTime);
                    spList.add(pPool);
                }
                scSet.add(pool.getStorageController());
            }
        }

        // initialize sc metric
        Iterator iter = scSet.iterator();
        while(iter.hasNext())
        {
            StorageController sc = (StorageController)iter.next();
            // get all ioGroup of this SC
            Vector ioGroupIdVec = new Vector();
            // Controllers are expanded per I/O group whether or not legacy mode is on.
            if (sc instanceof SVCCluster) 
                ioGroupIdVec = ((SVCCluster)sc).getIoGroupVec();
            else {
                ioGroupIdVec.add(new Integer(-1));
            }
            Iterator ioGrpIdVecIter = ioGroupIdVec.iterator();
            while (ioGrpIdVecIter.hasNext()) 
            {
                int ioGroupId = ((Integer) ioGrpIdVecIter.next()).intValue();
                // update the aggregated stats
                sc.getAggregate(currTime, sc.getStatsDB(ioGroupId), sc.getAggrStatsDB(ioGroupId));

                sc.setAlgoMetric(ioGroupId, sc.getMaxUtilization(sc.getAggrStatsDB(ioGroupId), currTime));
                HashMap scTmpStatsMap = (HashMap) scStatsMap.get(sc);
                // A controller with several I/O groups reuses its map after the first group.
                if(scTmpStatsMap == null) //first time
                {
                    scTmpStatsMap = new HashMap();
                }
                scTmpStatsMap.put(new Integer(ioGroupId), sc.getAggrStatsDB(ioGroupId).copyInstance());
                scStatsMap.put(sc, scTmpStatsMap);
                // Runs after the controller stats are set, so the selector sees current controller
                // values.
                poolUtilizationSelector.updateNumAffectedPools(sc, sc.getAggrStatsDB(ioGroupId), perfPoolUtilMap,
                    currTime);
            }
        }
        
        // set SP perfUtil
        Iterator spIter = spList.iterator();
        // The third pass needs every controller's stats in scStatsMap before a pool's perf
        // utilization can be combined.
        while(spIter.hasNext())
        {
            PlannerPool pPool = (PlannerPool)spIter.next();
            double poolUtil = ((Double)perfPoolUtilMap.get(pPool)).doubleValue();
            double perfUtil = poolUtilizationSelector.getUtilization(poolUtil, pPool,
                    (EntityStats)poolStatsMap.get(pPool),
                    (EntityStats)((HashMap)scStatsMap.get(pPool.getStorageController())).get(new Integer(pPool.getIoGroupId())), currTime);
            perfUtilMap.put(pPool, new Double(perfUtil));
        }

        // update SP metric
        spIter = spList.iterator();
        // The factor and metric come last, once perfUtilMap and spaceUtilMap hold every pool.
        while (spIter.hasNext()) 
        {
            PlannerPool pPool = (PlannerPool) spIter.next();
                poolSelectorAlgoType.calculateFactor(perfUtilMap, spaceUtilMap,
                        pPool);
                updatePoolMetric(pPool);
        }
        
        return spList;
    }

    /*
     * Returns null if initialization fails or no consolidation plan was found,
     * otherwise the list of consolidation plans.
     */  
    @Override
    public List optimizeConsolidate(OptimizerJob nJob) throws Exception
    {
        String methodName = "optimizeConsolidate";
        List returnList = new LinkedList();
        
        double currTime = 0;
        List allPoolsList = initAlgoMetric(nJob.iDb, currTime);
        // An empty pool list is not rejected here, unlike in optimizeMigrate.
        if(allPoolsList == null)
            return null;

        PlannerPool[] allPoolsArray = new PlannerPool[allPoolsList.size()]; // all pools list with algo metric initialized
        allPoolsList.toArray(allPoolsArray);
        
        List entityList = getUserPoolList(nJob.iDb,
                nJob.repInputs.sourceSubsystemIDS, allPoolsList);
        List tgtEntityList = getUserPoolList(nJob.iDb, nJob
                .repInputs.targetSubsystemIDS, allPoolsList);

        // The volume selector orders the volumes of all retiring pools together.
        List sortedRetireVolumeList = getListOfRetiringVolumes(entityList, nJob.iDb);
        PlannerPool[] tgtPoolArray = null;
        // With no targets given, every pool outside the retiring list becomes a target; that call
        // runs initAlgoMetric again, rebuilding every map.
        if(tgtEntityList.size() == 0)
        // if user does not specify target pools
        {
            tgtPoolArray = getArrayOfRemainingPools(entityList, currTime, nJob.iDb);
        }else{
            tgtPoolArray = new PlannerPool[tgtEntityList.size()];
            tgtEntityList.toArray(tgtPoolArray);
        }
        
        boolean consolidatedAll = true;
        int failedConsolidatedVolNum = 0;
        
        // One fixed reason is attached to every consolidation plan.
        String reason = new String("EOL:"); //volume/pool/sc retiring
        
        int retVolListLen = sortedRetireVolumeList.size();
        // Walked from the end, so the selector's last volume is placed first, while targets still
        // have the most room.
        for(int retVolIdx = retVolListLen-1; retVolIdx >= 0; retVolIdx--)
        {
            StorageVolume retireVol = (StorageVolume)sortedRetireVolumeList.get(retVolIdx);
            // Finds the retiring pool holding the volume, or null if none holds it.
            PlannerPool srcPool = getRetiringSrcPoolFromSrcVol(entityList, retireVol);
            
            MiragePlan mp = poolSelector.getMaxPool(currTime, retireVol, srcPool,
                    tgtPoolArray, poolSelectorAlgoType, poolUtilizationSelector, nJob);

            if(mp != null)
            {
                // A new ConsolidationPlan holds the candidates, so the reason and port data belong
                // to it rather than to mp.
                ConsolidationPlan cp = new ConsolidationPlan(retireVol);
                cp.setReason(reason);
                Iterator iter4 = mp.getList().iterator();
                while(iter4.hasNext())
                {
                    MirageCandidate miragec = (MirageCandidate)iter4.next();
                    // The cast assumes getMaxPool yields MigrationCandidates here.
                    MigrationCandidate mc = (MigrationCandidate)miragec;
                    // portSelector is used here without a null check, unlike in optimizeMigrate.
                    LunmaskPlan lmp = portSelector.getLunmasks(currTime, retireVol, mc.getTargetPool(),
                       mc.getTargetPool().getStorageController(),
                       getMaxUtilizationCause(mc.getTargetPool().getStorageController().getAggrStatsDB(
                            mc.getTargetPool().getIoGroupId()), currTime), portSelectorAlgoType, nJob);
                    if (lmp != null) {
                        mc.setMaskPortList(lmp.getPortList());
                        // process zone
                        List zonesToBeEdited = processZoneList(retireVol.getPortList(),
                                lmp.getPortList(), retireVol);
                        mc.setZoneList(zonesToBeEdited);
                        mc.setPortConfidence(lmp.getConfidence());
                    }
                    // The candidate is added whether or not a lunmask plan was found.
                    cp.getList().add(mc);
                    
                    if(jobLogger != null)
                    {
                        String[] logInfo = new String[4];
                        logInfo[0] = retireVol.getName();
                        logInfo[1] = mc.getTargetPool().getName();
                        // Used and total space are logged as whole numbers through Long.
                        logInfo[2] = new Long(mc.getTargetPool().getPool().getUsedRealSpace()).toString();
                        logInfo[3] = new Long(mc.getTargetPool().getPool().getTotalSpace()).toString();
                        jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0032I", logInfo);
                    }
                }
                // Applied before the next volume, so later target choices see this move.
                updatePoolAndSCAlgoMetric(currTime, cp, allPoolsArray);
                returnList.add(cp);
            }else{
                if(jobLogger != null)
                {
                    // Any exception while reading the pool or controller name, such as a volume
                    // with no pool, falls back to blank names in the message.
                    try{
                        String[] logInfo = new String[3];
                        logInfo[0] = retireVol.getName();
                        logInfo[1] = retireVol.getStoragePool().getName();
                        logInfo[2] = ((retireVol.getStoragePool().getStorageController()).getName());
                        jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0031I", logInfo);
                    }catch (Exception e)
                    {
                        String[] logInfo = new String[3];
                        logInfo[0] = retireVol.getName();
                        logInfo[1] = " ";
                        logInfo[2] = " ";
                        jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0031I", logInfo);
                    }
                }
                consolidatedAll = false;
                failedConsolidatedVolNum++;
            }
        }
        // The message reports how many of the retiring volumes found no target.
        if(consolidatedAll == false)
        {
            if(jobLogger != null)
            {
                jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0035I",
                        new Integer(failedConsolidatedVolNum), new Integer(retVolListLen));
            }
        }
        // No plans gives null rather than an empty list.
        return (returnList.size() == 0 ? null : returnList);
    }
    /**
     * Get a list of volumes which represents all candidates for retiring
     * @param retPoolList the retiring pools
     * @param iDb
     * @return the volumes of the retiring pools, ordered by the volume selector
     */
    private List getListOfRetiringVolumes(List retPoolList, OptimizerEntityMap iDb) {
        // Null pools are skipped; a pool listed twice adds its volumes twice.
        List retVolList = new LinkedList();
        Iterator retPoolIter = retPoolList.iterator();
        while(retPoolIter.hasNext()) {
            PlannerPool sp = (PlannerPool)retPoolIter.next();
            if(sp != null) {
                retVolList.addAll(sp.getStorageVolumes());
            }
        }
        List sortedVolList = volSelector.selectVolumeList(retVolList);
        return sortedVolList;
    }
    
    /**
     * Returns the first pool whose volume list contains sv by equality.
     */
    private PlannerPool getRetiringSrcPoolFromSrcVol(List retPoolList, StorageVolume sv)
    {
        Iterator retPoolIter = retPoolList.iterator();
        while(retPoolIter.hasNext()) {
            PlannerPool sp = (PlannerPool)retPoolIter.next();
            if(sp != null && sp.getStorageVolumes().contains(sv)) 
            {
                return sp;
            }
        }
        return null;
    }
    
    /**
     * Using a list of retiring entities as an input, determine all the 
     * remaining pools
     */
    private PlannerPool[] getArrayOfRemainingPools(List retSCList, double currTime, OptimizerEntityMap iDb) {
        // Returns the pools not in retSCList, built fresh by initAlgoMetric.
        List retSPList = new LinkedList();
        //reset algorithm metric for all pools
        List allSPList = initAlgoMetric(iDb, currTime);
        Iterator spIter = allSPList.iterator();
        while(spIter.hasNext()) {
            // skip the pools listed in the retiring list
            PlannerPool pPool = (PlannerPool)spIter.next();
            // contains relies on PlannerPool equality, since these are new instances rather than
            // the ones in retSCList.
            if(!retSCList.contains(pPool)) {
                retSPList.add(pPool);
            }
        }
        PlannerPool[] spArray = new PlannerPool[retSPList.size()];
        retSPList.toArray(spArray);
        return spArray;
    }
}
