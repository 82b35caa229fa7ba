package com.ibm.tpc.fabric;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * This class handles any action that is scheduled to take if the fabric 
 * definition has changed. It will update probe and alert definitions if 
 * necessary
 */
public class FabricChangeReaction
{
  /**
   * Snapshot taken at construction of each detectable fabric's switch list; later calls compare
   * the current discovery against this state.
   */
  private HashMap origFabric2SwitchMap = new HashMap();
  /**
   * Reverse of origFabric2SwitchMap. A switch listed under several fabrics keeps only the last
   * fabric put, since each put replaces the earlier value.
   */
  private HashMap origSwitch2FabricMap = new HashMap();

    /**
   *  This method initializes this FabricChangeReaction object
   * 
   *  @param  fabrics  an array of detectable fabric wwn's
   */
  public FabricChangeReaction(String[] fabrics)
  {
    // Any exception while reading switches is only traced, so the snapshot can be partial or
    // empty. With an empty snapshot, every fabric later passed to reactToFabricDefinitionChanges
    // counts as newly discovered.
    final LogTraceHelper mLTH = LogTraceHelper.entry(this, "FabricChangeReaction", (Object[]) fabrics );
    try
    {
      for (int i = 0; i < fabrics.length; i++)
      {
        // The short 1 is the same flag used when building the current view, so both views are read
        // the same way; cleanup passes 0 instead.
        String[] switches = FabricDbAccess.getDetectableSwitches(fabrics[i], (short)1);
        
        ArrayList switchList = new ArrayList();
        for (int j = 0; j < switches.length; j++)
        {
          switchList.add(switches[j]);
          origSwitch2FabricMap.put(switches[j], fabrics[i]);
        }
        origFabric2SwitchMap.put(fabrics[i], switchList);
      }
    }
    catch (Exception e)
    {
      mLTH.traceError("Error in FabricChangeReaction", e);
    }
    finally
    {
      mLTH.exit(null);
    }
  }

  /**
   *  This method initiates any updates to probe and alert definitions that 
   *  may be necessary due to fabric definition updates. Probe and alert
   *  definitions must be updated for any newly discovered fabrics. 
   *  If a previously discovered fabric has been replaced by other 
   *  fabrics sharing its switches and is no longer detectable, 
   *  then that previous fabric will be removed from any probe or 
   *  alert definitions
   * 
   *  @param  fabrics fabrics that were discovered in an discovery action
   *  @throws Exception  if there is an error updating the definitions
   */
  public void reactToFabricDefinitionChanges( String[] fabrics )
    throws Exception
  {
    final LogTraceHelper mLTH = LogTraceHelper.entry(this, "reactToFabricDefinitionChanges", (Object[]) fabrics );
    try
    {
      // Build a review of the current definition of detectable fabrics
      // based on the fabrics passed in.
      HashMap currSwitch2FabricMap = new HashMap();
      // A switch seen under two passed fabrics is only warned about; the later fabric in the array
      // wins the mapping.
      for (int i = 0; i < fabrics.length; i++)
      {
        String[] switches = FabricDbAccess.getDetectableSwitches(fabrics[i], (short)1);

        ArrayList switchList = new ArrayList();
        for (int j = 0; j < switches.length; j++)
        {
          switchList.add(switches[j]);
          String replaced = (String) currSwitch2FabricMap.put(switches[j], fabrics[i]);
          if (replaced != null)
          {
            mLTH.traceWarning("Warning reacting to fabric definition changes. " + 
                        switches[j] + 
                        " cannot be in two fabrics: " + 
                        fabrics[i] + "," + replaced);
          }
        }
      }
      
      // Maps each original fabric to the distinct current fabrics that now hold its switches.
      // Example: if orig A had switches s1 and s2, and now s1 is under A and s2 under B, then A
      // maps to [A, B].
      HashMap orig2CurrFabricsMap = new HashMap();

      ArrayList origSwitchList = new ArrayList(origSwitch2FabricMap.keySet());
      for (int k = 0; k < origSwitchList.size(); k++)
      {
        String          oldFabric = (String) origSwitch2FabricMap.get(origSwitchList.get(k));
        String          currFabric = (String) currSwitch2FabricMap.get(origSwitchList.get(k));
        ArrayList     newFabrics = (ArrayList) orig2CurrFabricsMap.get(oldFabric);

        if (newFabrics == null)
        {
          newFabrics = new ArrayList();
        }
        // A switch that no longer appears in any current fabric adds nothing, so an original
        // fabric with no surviving switches has no entry and is skipped below.
        if (currFabric != null && !newFabrics.contains(currFabric))
        {
          newFabrics.add(currFabric);
          orig2CurrFabricsMap.put(oldFabric, newFabrics);
        }
      }

      ArrayList origFabricList = new ArrayList(origFabric2SwitchMap.keySet());
      boolean isFabricChanges = false;
      
      for (int m = 0; m < origFabricList.size(); m++)
      {
        String          origFabric = (String) origFabricList.get(m);
        ArrayList     currFabrics = (ArrayList) orig2CurrFabricsMap.get(origFabric);
        if (currFabrics != null && !currFabrics.isEmpty())
        {
          boolean doesFabricStillExist = false;
          for (int n = 0; n < currFabrics.size(); n++)
          {
            String  currFabric = (String) currFabrics.get(n);
            // The case-insensitive match means a WWN that differs only in letter case is treated
            // as the same fabric.
            if ( currFabric.equalsIgnoreCase(origFabric) )
            {
              doesFabricStillExist = true;
            }
            else
            {
              try
              {
                // Each fabric that took over switches inherits the original's probe, alert and
                // zone set source. A failure is traced and the loop goes on, so one bad fabric
                // does not stop the others.
                addFabricToProbeDefinitions(currFabric, origFabric);
                addFabricToAlertDefinitions(currFabric, origFabric);
                copyFabricZoneSetDataSource(currFabric, origFabric);
              }
              catch ( Exception exc )
              {
                mLTH.traceError("Error updating probe, alert, or zsds for " +
                          currFabric + ", " + origFabric, exc);
              }
              isFabricChanges = true;
            }
          }

          if (!doesFabricStillExist)
          {
            // The value stays -1 if the fabric row cannot be read, so removal happens only when
            // the stored flag is exactly 0.
            short     detectable = -1;
            
            Fabric fab = null;
            try
            {
              fab = FabricDbAccess.retrieveFabric(origFabric);
            }
            catch ( Exception exc )
            {
              mLTH.traceError("Error retrieving fabric " + origFabric, exc);
            }
            if ( fab != null )
            {
              detectable = fab.getDetectable();
            }
            // The original is dropped from definitions only when its switches moved elsewhere and
            // it is marked not detectable.
            if (detectable == 0)
            {
              try
              {
                removeFabricFromProbeDefinitions(origFabric);
                removeFabricFromAlertDefinitions(origFabric);
              }
              catch ( Exception exc )
              {
                mLTH.traceError("Error removing fabric from probe or alert for "
                          + origFabric, exc );
              }
              isFabricChanges = true;
            }
          }
        }
      }
      
      if ( isFabricChanges )
      {
        // These run only when some definition was changed above.
        FabricDbAccess.cleanUpCorruptDetectableFabrics();
        FabricDbAccess.cleanUpCorruptDetectableFabric2Switches();
      }
      
      // A copy is needed because Arrays.asList gives a fixed-size list that cannot remove.
      // Comparison is by equals, so case differences leave a fabric counted as new.
      ArrayList<String> newlyDiscoveredFabricList = new ArrayList<String>(Arrays.asList(fabrics));
      
      for ( Object origFabric : origFabricList )
      {
        // remove old fabrics from the new fabric list
        newlyDiscoveredFabricList.remove(origFabric);
      }

      String oldfabric = null;
      if (!newlyDiscoveredFabricList.isEmpty())
      {
        mLTH.traceAlways("New fabrics were found: " + newlyDiscoveredFabricList);

        // This is never null here; it only guards the choice of an anchor fabric.
        if ( origFabricList != null )
        {
          mLTH.traceInfo("Selecting known fabric to put newly discovered fabrics in same probe and alert definitions.");
          for ( Object origFabric : origFabricList )
          {
            // Picks the first original fabric, in hash-key order, that is not itself newly
            // discovered. The choice is therefore arbitrary when there are several candidates.
            if ( !newlyDiscoveredFabricList.contains(origFabric) )
            {
              oldfabric = (String)origFabric;
              break;
            }
          }
          
          if ( oldfabric == null )
          {
            mLTH.traceInfo("Unable to find suitable fabric to put newly discovered fabrics in same probe and alert definitions.");
          }
          else
          {
        	  mLTH.traceInfo(oldfabric + " was chosen to put newly discovered fabrics in same probe and alert definitions.");
          }
        }
      }

      // Newly discovered non-virtual fabrics without probe definitions
      // are placed in the probe and alert definitions of the chosen
      // known fabric
      if (! newlyDiscoveredFabricList.isEmpty() && oldfabric != null)
      {
        for (String newfabric : newlyDiscoveredFabricList)
        {
          // Non-virtual new fabrics join the anchor's definitions only if they have no probe
          // schedule yet, so existing assignments are never overridden.
          if (FabricDbAccess.isVirtualFabric(newfabric) != 1)
          {
            List schedids = FabricDbAccess.getProbePolicyScheduleIds( FabricDbAccess.getFabricIdFromWWN(newfabric) ); 
            if (schedids == null || schedids.isEmpty())
            {
              mLTH.traceHigh(newfabric + " will be placed in probe and alert definitions with " + oldfabric);
              addFabricToProbeDefinitions(newfabric, oldfabric);
              addFabricToAlertDefinitions(newfabric, oldfabric);
              copyFabricZoneSetDataSource(newfabric, oldfabric);
            }
          }
        }
      }
      
      for (String newfabric : newlyDiscoveredFabricList)
      {
        // A virtual fabric follows its parent fabric when the parent already has probe schedules.
        // Otherwise both the fabric and its parent go under the anchor fabric, if one was chosen.
        if (FabricDbAccess.isVirtualFabric(newfabric) == 1)
        {
          List schedIdList = FabricDbAccess.getProbePolicyScheduleIds( FabricDbAccess.getFabricIdFromWWN(newfabric) ); 

          if (schedIdList == null || schedIdList.isEmpty())
          {
            HashMap[] fabricAttrs = FabricDbAccess.getFabricAttributes(new String[] { newfabric }, 
                                          new String[] { "FABRIC_WWN",
                                                                                                               "PARENT_FABRIC_WWN" });
            if (fabricAttrs != null && fabricAttrs.length > 0)
            {
              HashMap fabricAttr = fabricAttrs[0];

              String pfwwn = (String) fabricAttr.get("PARENT_FABRIC_WWN");
              if (pfwwn != null && pfwwn.length() > 0)
              {
                List parentSchedIdList = FabricDbAccess.getProbePolicyScheduleIds( FabricDbAccess.getFabricIdFromWWN(pfwwn) ); 
                if (parentSchedIdList == null || parentSchedIdList.isEmpty())
                {
                  if (oldfabric != null)
                  {
                    mLTH.traceAlways(newfabric + " will be placed in probe and alert definitions with " + oldfabric);
                    mLTH.traceAlways(pfwwn + " will be placed in probe and alert definitions with " + oldfabric);
                    addFabricToProbeDefinitions(newfabric, oldfabric);
                    // The parent joins the anchor's definitions too, so parent and child end up
                    // probed together. Zone set source is not copied for virtual fabrics.
                    addFabricToProbeDefinitions(pfwwn, oldfabric);
                    addFabricToAlertDefinitions(newfabric, oldfabric);
                    addFabricToAlertDefinitions(pfwwn, oldfabric);
                  }
                }
                else
                {
                  mLTH.traceAlways(newfabric + " will be placed in probe and alert definitions with " + pfwwn);
                  addFabricToProbeDefinitions(newfabric, pfwwn);
                  addFabricToAlertDefinitions(newfabric, pfwwn);
                }
              }
              else
              {
                if (oldfabric != null)
                {
                  mLTH.traceAlways(newfabric + " will be placed in probe and alert definitions with " + oldfabric);
                  addFabricToProbeDefinitions(newfabric, oldfabric);
                  addFabricToAlertDefinitions(newfabric, oldfabric);
                }
              }
            }
          }
        }
      }


    // Runs after all additions, so missing fabrics are pruned from definitions that the new
    // fabrics now share.
    cleanUpProbeAndAlertDefinitions( fabrics );
  }
    finally
    {
      mLTH.exit(null);
  }
  }

  /**
   * This method will properly add a new fabric to any probe 
   * definitions containing an older dup fabric 
   * 
   * @param newFabric  a new fabric wwn
   * @param oldFabric a old fabric wwn that is a dup of newFabric
   * @throws Exception  if there is an error updating probe definitions
   */
  private void addFabricToProbeDefinitions( String newFabric,  String oldFabric )
    throws Exception
  {
    final LogTraceHelper mLTH = LogTraceHelper.entry(this, "addFabricToProbeDefinitions", 
        new Object[]{ newFabric, oldFabric } );
    try
    {
      Integer fabricID = FabricDbAccess.getFabricIdFromWWN(oldFabric);
      if (fabricID != null)
      {
        // A probe entry is added only for schedules whose policy value is "0". A missing or empty
        // policy result counts as "0".
        ArrayList scheduleIDs = (ArrayList)FabricDbAccess.getProbePolicyScheduleIds(fabricID);
        for (int i = 0; i < scheduleIDs.size(); i++)
        {
          int scheduleId = ((Integer)scheduleIDs.get(i)).intValue();
          String probePolicy = "0";
          String[] mProbePolicyResult = FabricDbAccess.getProbePolicy(scheduleId);
          if(mProbePolicyResult != null && mProbePolicyResult.length != 0 && mProbePolicyResult[0] != null){
            probePolicy = mProbePolicyResult[0] ;
          }
          if(probePolicy.equals("0")){
            // The null first argument is passed as-is to the attribute-table helper.
            FabricDbAccess.addProbeEntryInAttributeTable( null, newFabric, scheduleId);
          }
        }
      }
    }
    finally
    {
      mLTH.exit(null);
    }
  }
  
  /**
   * This method will properly add a new fabric to any alert 
   * definitions containing an older dup fabric 
   * 
   * @param newFabric  a new fabric wwn
   * @param oldFabric a old fabric wwn that is a dup of newFabric
   * @throws Exception  if there is an error updating alert definitions
   */
  private void addFabricToAlertDefinitions( String newFabric,  String oldFabric )
    throws Exception
  {
    final LogTraceHelper mLTH = LogTraceHelper.entry(this, "addFabricToAlertDefinitions", 
        new Object[]{ newFabric, oldFabric } );
    try
    {
      Integer fabricID = FabricDbAccess.getFabricIdFromWWN(oldFabric);
      if (fabricID != null)
      {
        ArrayList alertDefs = (ArrayList)FabricDbAccess.getFabricAlertDefinitions(fabricID);
        for (int i = 0; i < alertDefs.size(); i++)
        {
          // Every alert definition of the old fabric gets the new fabric, with no policy filter,
          // unlike probes.
          FabricDbAccess.addAlertEntryInAttributeTable(null, newFabric, (ResourceAttribute)alertDefs.get(i));
        }
      }
    }
    finally
    {
      mLTH.exit(null);
    }
  }
  
  /**
   * This method will copy the zone set data source from one fabric wwn to 
   * another 
   * <p>
   * If <code>oldFabric</code> has a zone set data source cimom url
   * then this method will set that url as the zone set data source 
   * of <code>newFabric</code> 
   * 
   * @param newFabric   a new fabric wwn
   * @param oldFabric   a old fabric wwn
   * 
   * @throws Exception  if there is an error copying the zone set data source
   */
  private void copyFabricZoneSetDataSource(String newFabric,  String oldFabric)
    throws Exception
  {
    final LogTraceHelper mLTH = LogTraceHelper.entry(this, "copyFabricZoneSetDataSource", 
        new Object[]{ newFabric, oldFabric } );
    try
    {
      String oldFabricZSDataSource = FabricDbAccess.getZSDataSourceCimomUrlForFabric(oldFabric);
      if (oldFabricZSDataSource != null)
      {
        FabricDbAccess.setFabricZSDataSource(newFabric, oldFabricZSDataSource);
      }
    }
    finally
    {
      mLTH.exit(null);
    }
  }

  /**
   * This method will remove the specified fabric from any probe 
   * definitions it is part of when the fabric no longer exist 
   * 
   * @param oldFabric  a old fabric wwn
   * @throws Exception  if there is an error removing the fabric
   */
  private void removeFabricFromProbeDefinitions( String oldFabric )
    throws Exception
  {
    final LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeFabricFromProbeDefinitions", new Object[]{ oldFabric } );
    try
    {
      Integer fabricID = FabricDbAccess.getFabricIdFromWWN( oldFabric );
      // The id is not null-checked here, unlike the add methods.
      ArrayList scheduleIDs = (ArrayList)FabricDbAccess.getProbePolicyScheduleIds(fabricID);
      ArrayList fabricList = new ArrayList();
      fabricList.add(oldFabric);
      for (int i = 0; i < scheduleIDs.size(); i++)
      {
        int scheduleId = ((Integer)scheduleIDs.get(i)).intValue();
        String probePolicy = "0";
          String[] mProbePolicyResult = FabricDbAccess.getProbePolicy(scheduleId);
          if(mProbePolicyResult != null && mProbePolicyResult.length != 0 && mProbePolicyResult[0] != null){
            probePolicy = mProbePolicyResult[0];
          }

          // Same "0" policy filter as when adding, so only schedules that could have received the
          // fabric are touched.
          if(probePolicy.equals("0")){
            FabricDbAccess.removeProbeEntityInAttributeTable(fabricList, scheduleId);
          }
      }
    }
    finally
    {
      mLTH.exit(null);
    }
  }
  
  /**
   * This method will remove the specified fabric from any alert 
   * definitions it is part of when the fabric no longer exist 
   * 
   * @param oldFabric  a old fabric wwn
   * @throws Exception  if there is an error removing the fabric
   */
  private void removeFabricFromAlertDefinitions( String oldFabric )
      throws Exception
  {
    final LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeFabricFromAlertDefinitions", new Object[]{ oldFabric } );
    try
    {
      Integer fabricID = FabricDbAccess.getFabricIdFromWWN( oldFabric );
      ArrayList alertDefIDs = (ArrayList)FabricDbAccess.getFabricAlertDefinitionIds(fabricID);
      ArrayList fabricList = new ArrayList();
      fabricList.add(oldFabric);
      for (int i = 0; i < alertDefIDs.size(); i++)
      {
        FabricDbAccess.removeAlertEntityInAttributeTable( fabricList, 
          (Integer)alertDefIDs.get(i) );
      }
    }
    finally
    {
      mLTH.exit(null);
    }
  }
  
  /**
   * This method will remove the missing fabric from any probe 
   * definitions that contain both the detectable fabric and the 
   * missing fabric
   * 
   * @param detectableFabric  the fabric wwn of the detectable fabric
   * @param missingFabric  the fabric wwn of tha missing fabric
   * @throws Exception  if there is an error removing the definitions
   */
  private void cleanUpProbeDefinitions(String detectableFabric, String missingFabric)
            throws Exception
  {
    final LogTraceHelper mLTH = LogTraceHelper.entry(this, "cleanUpProbeDefinitions", 
        new Object[]{ detectableFabric, missingFabric } );
    try
    {
      ArrayList misFabricScheduleIDs = (ArrayList)FabricDbAccess.getProbePolicyScheduleIds(FabricDbAccess.getFabricIdFromWWN(missingFabric));
      if (misFabricScheduleIDs != null && !misFabricScheduleIDs.isEmpty())
      {
        ArrayList detFabricScheduleIDs = (ArrayList)FabricDbAccess.getProbePolicyScheduleIds(FabricDbAccess.getFabricIdFromWWN(detectableFabric));        
        if (detFabricScheduleIDs != null ) 
        {
          for (int k = 0; k < misFabricScheduleIDs.size(); k++)
          {
            // The missing fabric is removed only from schedules it shares with the detectable
            // fabric; schedules holding only the missing fabric keep it.
            if(detFabricScheduleIDs.contains(misFabricScheduleIDs.get(k)))
            {
              ArrayList  list = new ArrayList();
              list.add(missingFabric);
              FabricDbAccess.removeProbeEntityInAttributeTable(list, ((Integer)misFabricScheduleIDs.get(k)).intValue());

            }
          }
        }
      }
    }
    finally
    {
      mLTH.exit(null);
    }
  }

  /**
   * This method will remove the missing fabric from any alert 
   * definitions that contain both the detectable fabric and the 
   * missing fabric
   * 
   * @param detectableFabric  the fabric wwn of the detectable fabric
   * @param missingFabric  the fabric wwn of tha missing fabric
   * @throws Exception  if there is an error removing the definitions
   */
  private void cleanUpAlertDefinitions(String detectableFabric, String missingFabric )
            throws Exception
  {
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "cleanUpAlertDefinitions", 
        new Object[]{ detectableFabric, missingFabric } );
    try
    {
        ArrayList misFabricAlertIDs = (ArrayList)FabricDbAccess.getFabricAlertDefinitionIds(FabricDbAccess.getFabricIdFromWWN(missingFabric));
      if (misFabricAlertIDs != null && !misFabricAlertIDs.isEmpty())
      {
        ArrayList detFabricAlertIDs = (ArrayList)FabricDbAccess.getFabricAlertDefinitionIds(FabricDbAccess.getFabricIdFromWWN(detectableFabric));
        if (detFabricAlertIDs != null ) 
        {
          for (int k = 0; k < misFabricAlertIDs.size(); k++)
          {
            // Same rule as for probes: only alert definitions common to both fabrics lose the
            // missing fabric.
            if(detFabricAlertIDs.contains(misFabricAlertIDs.get(k)))
            {
              ArrayList  list = new ArrayList();
              list.add(missingFabric);
              FabricDbAccess.removeAlertEntityInAttributeTable(list, ((Integer)misFabricAlertIDs.get(k)));
            }
          }
        }
      }
    }
    finally
    {
      mLTH.exit(null);
    }
  }

  /**
   * This method will look for detectable fabrics with the switches of 
   * missing fabrics and will then remove the missing fabrics from the 
   * probe and alert definitions they share with those fabrics 
   *
   * @param filterFabrics  an array of valid fabric wwn's
   * @throws Exception  if there is an error cleaning up the definitions
   */
  private void cleanUpProbeAndAlertDefinitions( String[] filterFabrics )
    throws Exception
  {
    final LogTraceHelper mLTH = LogTraceHelper.entry(this, "cleanUpProbeAndAlertDefinitions", (Object[]) filterFabrics );
    try
    {
      String[] missFabrics = FabricDbAccess.getMissingFabrics();
      for (int i = 0; (missFabrics != null) && (i < missFabrics.length); i++)
      {
          // The short 0 differs from the 1 used for current fabrics, since missing fabrics are
          // looked up in their non-detectable state.
          String[] switches = FabricDbAccess.getDetectableSwitches(missFabrics[i], (short)0);
          // don't worry about missing fabrics that aren't in database yet 
        // if we can't find switches, then we haven't discovered it yet.
        if (switches != null && switches.length > 0)
        {
          String detectFabric = FabricDbAccess.getDetectableFabricWithTheseSwitches(switches);
          for (int j = 0; j < filterFabrics.length; j++)
          {
            // Cleanup runs when either the replacing or the missing fabric is in the passed list.
            // If both match different entries, the cleanup simply repeats.
            if ( filterFabrics[j].equalsIgnoreCase(detectFabric) ||
                filterFabrics[j].equalsIgnoreCase(missFabrics[i]) )
            {
              cleanUpProbeDefinitions(detectFabric, missFabrics[i]);
              cleanUpAlertDefinitions(detectFabric, missFabrics[i]);
            }
          }
        }
      }
    }
    finally
    {
      mLTH.exit(null);
    }
  }

  /**
   * This method determines if a principal switch change has occured.
   * 
   * @param currFabric2SwitchMap  a HashMap of the current fabric wwn's 
   *                              to their lists of switch wwn's
   * @return  a HashMap of the original fabric wwn's to the fabric 
   *          wwn's that replaced them
   */
  public HashMap<String, String> reactToPrincipalSwitchChanges(
          HashMap<String, ArrayList<String>> currFabric2SwitchMap)
  {
    String      method = "reactToPrincipalSwitchChanges";
    final LogTraceHelper mLTH = LogTraceHelper.entry(this, method, new String[]{ currFabric2SwitchMap.toString() } );

    // Build a reverse mapping of current detectable switches and fabric wwn's
    // fabric wwn is the principal fabric for that switch
    HashMap<String, String> replacedFabrics = new HashMap<String, String>();
    HashMap<String, String> currSwitch2FabricMap = new HashMap<String, String>();
    ArrayList<String> fabrics = new ArrayList<String>(currFabric2SwitchMap.keySet());
    for (int i = 0; i < fabrics.size(); i++)
    {
      ArrayList<String> switchList = currFabric2SwitchMap.get(fabrics.get(i));
      for (int j = 0; j < switchList.size(); j++)
      {
        // The last fabric in key order wins for a switch claimed twice; the conflict is only
        // warned about.
        String replaced = currSwitch2FabricMap.put(switchList.get(j), fabrics.get(i));
        if (replaced != null)
        {
          mLTH.traceWarning("Warning reacting to fabric definition changes. " + 
                      switchList.get(j) + 
                      " cannot be in two fabrics: " + 
                      fabrics.get(i) + "," + replaced);
        }
      }
    }
    
    HashMap<String, ArrayList<String>> orig2CurrFabricsMap = new HashMap<String, ArrayList<String>>();

    // Build a mapping of the original wwn's with the new possible fabric wwn's
    // based on how the original switches map to the new possible fabrics
    ArrayList<String> origSwitchList = new ArrayList<String>(origSwitch2FabricMap.keySet());
    for (int k = 0; k < origSwitchList.size(); k++)
    {
      String          oldFabric = (String) origSwitch2FabricMap.get(origSwitchList.get(k));
      String          currFabric = currSwitch2FabricMap.get(origSwitchList.get(k));
      ArrayList<String>     newFabrics = orig2CurrFabricsMap.get(oldFabric);

      if (newFabrics == null)
      {
        newFabrics = new ArrayList<String>();
      }
      if (currFabric != null && !newFabrics.contains(currFabric))
      {
        newFabrics.add(currFabric);
        orig2CurrFabricsMap.put(oldFabric, newFabrics);
      }
    }

    // Check each original wwn to see if it matches a new possible entity's wwn.
    // if it does not, check each list of possible entity's wwn and see if one of
    // the possiblities occurs in the switch list for the original switches.
    // If there is a perfect match, then this was a principal switch change.
    ArrayList<String> origFabricList = new ArrayList<String>(origFabric2SwitchMap.keySet());
    for (int m = 0; m < origFabricList.size(); m++)
    {
      String origFabric = origFabricList.get(m);
      ArrayList<String> currFabrics = orig2CurrFabricsMap.get(origFabric);
      if (currFabrics != null && !currFabrics.isEmpty())
      {
        for (int n = 0; n < currFabrics.size(); n++)
        {
          String  currFabric = currFabrics.get(n);
          if (!currFabric.equalsIgnoreCase(origFabric))
          {
            boolean isPrincipalSwitchChange = false;
            // A principal switch change needs the original's switches to land in exactly one other
            // fabric.
            if (currFabrics.size() == 1)
            {
              ArrayList<String> origSWList = (ArrayList)origFabric2SwitchMap.get(origFabric);
              ArrayList<String> currSWList = currFabric2SwitchMap.get(currFabric);
              // Equal sizes plus every original switch found in the current list means both lists
              // hold the same set of switches, as long as neither list repeats a switch.
              if ((origSWList != null) && (currSWList != null) && origSWList.size() == currSWList.size())
              {
              	boolean found = false;
              	for (String origSW:origSWList)
              	{
              		found=false;
              		for(String currSW:currSWList)
              		{
              			if(origSW.equals(currSW))
              			{
              				found = true;
              				break;
              			}
              		}
              		if(!found)
              		{
              			break;
              		}
              	}
              	// Holds true only if the last checked switch was found, and the loop breaks on the
              	// first miss, so true means all switches matched. An empty list leaves found
              	// false.
              	if (found)
              	{
            	  	isPrincipalSwitchChange = true;
            	  
	                mLTH.traceWarning("There was a principal switch change. Original switch WWN: " 
	                		+ origFabric + " and the new principal switch WWN: " +  currFabric);
	                              
	                // Replace the fabric wwn in the discovery tables.
	                if(FabricDbAccess.replaceFabricWWN(null, origFabric,
	                        currFabric))
	                {
	                    // replace the fabric state for principal switch change
	                    replacedFabrics.put(origFabric, currFabric);
	                    // If the lookup fails, the id stays 0 and no event is raised, although the
	                    // WWN replacement already took effect.
	                    int mFabric_id = 0;
	                    try
	                    {
	                        mFabric_id = FabricDbAccess.getFabricIdFromWWN(currFabric);
	                    } catch (Exception e)
	                    {
	                        mLTH.traceWarning(e.getMessage());
	                    }
	                    if (mFabric_id > 0)
	                    {
	                        HashMap<String, String> attrMap = new HashMap<String, String>();
	                        attrMap.put("origFabricWWN", origFabric);
	                        attrMap.put("currFabricWWN", currFabric);
	                        // The numeric arguments 0 and 3 are passed through to the event
	                        // monitor unchanged.
	                        Processor.getEventMonitorProxy().handleDeviceStateChange("0",
	                                                                                 Fabric.getTablename(),
	                                                                                 mFabric_id+"",
	                                                                                 0,
	                                                                                 3,
	                                                                                 attrMap,
	                                                                                 TPCEvent.AlertTopLevelType.FABRIC,
	                                                                                 mFabric_id,
	                                                                                 TPCEvent.AlertCat.FABRIC);
	                        
	                        // handle model updates
	                        Processor.getEventMonitorProxy().handleModelUpdate("0");
	                    }
	                }
                }
              }
            }
          }
        }
      }
    }
    mLTH.exit(null);
    return replacedFabrics;
  }

}
