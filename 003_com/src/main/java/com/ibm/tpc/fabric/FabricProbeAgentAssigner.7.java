package com.ibm.tpc.fabric;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.AgentAssigner;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.history.snapshot.PropagateDeviceStatus;
import com.ibm.tpc.infrastructure.history.snapshot.SnapshotService;
import com.ibm.tpc.monitor.eventcorrelator.PropagateStatus;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class FabricProbeAgentAssigner extends AgentAssigner
{
	private static ILogger traceLogger;
	private static final String className;

    private ArrayList<Integer> fabricIds = new ArrayList<Integer>();

    /**
     * Propagates device status for every switch of the given fabrics, then trunk and port-to-port
     * status, then switch status again. A null or empty array returns at once.
     */
    private void propagateStatus(String[] mFabrics) {
        final String methodName = "propagateStatus";
        if (mFabrics == null || mFabrics.length == 0) {
            if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "No fabrics. No propagate status");
            return;
        }
        String mFabricStr = "";
        for (int i = 0; i < mFabrics.length; i ++)
            mFabricStr += mFabrics[i] + ",";
        // Removes the trailing comma; the array is known to be non-empty here.
        mFabricStr = mFabricStr.substring(0, mFabricStr.length() - 1);
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, mFabricStr);
        String[] switchesInFabric = null;
        ArrayList<String> switchs = new ArrayList<String>();

        DBConnection sqlConn = null;
        try {
            sqlConn = ServiceUtils.getConnection();
            // Without a database connection nothing is propagated and the exit trace is skipped.
            if (sqlConn == null)
                return;
            for (int i = 0; i < mFabrics.length; i ++) {
                switchesInFabric = null;
                try {
                    // A failed lookup for one fabric is logged and that fabric is skipped; the
                    // other fabrics still get processed.
                    switchesInFabric = FabricDbAccess.getSwitches(mFabrics[i], null, false);
                } catch (Exception e) {
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                            "Exception to get switches from fabric " + mFabrics[i]);
                    if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
                if (switchesInFabric == null || switchesInFabric.length == 0) {
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "No switch found for fabric " + mFabrics[i]);
                    continue;
                }
                for (int j = 0; j < switchesInFabric.length; j ++) {
                	// The first pass over each switch uses the flag true; the second pass after
                	// trunk and port-to-port propagation uses false, so switch status is computed
                	// both before and after link status.
                	PropagateDeviceStatus.propagateStatus("SWITCH", switchesInFabric[j], sqlConn, true);
                    switchs.add(switchesInFabric[j]);
                }
            }
            // Trunk and port-to-port propagation run only if at least one switch was found in any
            // fabric.
            if (switchs != null && switchs.size() > 0) {
                PropagateStatus.propagateTrunkStatus();
                PropagateStatus.propagatePort2PortStatus();
            }

            for (int i = 0; i < switchs.size(); i ++) {
            	PropagateDeviceStatus.propagateStatus("SWITCH", switchs.get(i), sqlConn, false);
            }
        } catch (Exception e) {
            if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        } finally {
            // The connection is closed on every path once opened; a failure while closing is only
            // logged.
            try {
                if (sqlConn != null && !sqlConn.isClosed())
                    sqlConn.close();
            } catch (Exception e1) {
                if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e1);
            }
        }

        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return;
    }
    
    /**
     * Triggers a snapshot to be created for every switch of the given fabrics.
     * 
     * @param mFabrics the fabrics whose switches get a snapshot
     */
    private void createSnapshot(String[] mFabrics) {
        String methodName = "createSnapshot";
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                Arrays.toString(mFabrics));
        if (mFabrics == null || mFabrics.length == 0) {
            if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                    "No fabrics need to take snapshot.");
            return;
        }
        String[] switchesInFabric = null;
        int switchId = -1;
        for (int i = 0; i < mFabrics.length; i ++) {
            switchesInFabric = null;
            try {
                switchesInFabric = FabricDbAccess.getSwitches(mFabrics[i], null, false);
            } catch (Exception e) {
                if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Exception to get switches from fabric " + mFabrics[i]);
                if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            if (switchesInFabric == null || switchesInFabric.length == 0) {
                if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                        "No switch found for fabric " + mFabrics[i]);
                continue;
            }
            
            for (int j = 0; j < switchesInFabric.length; j ++) {
                // Reset per switch so a failed lookup is seen as -1 instead of reusing the
                // previous switch's ID.
                switchId = -1;
                try {
                    switchId = FabricDbAccess.getSwitchIdFromWWN (switchesInFabric[j]);
                } catch (Exception e) {
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                            "Fail to retrieve switch " + switchesInFabric[j] +
                            ". No snapshot will be taken for this switch.");
                    if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
                // Switches whose ID could not be resolved get no snapshot; a failed snapshot is
                // logged and the loop goes on with the next switch.
                if (switchId == -1) continue;
                System.out.println ("FabricProbeAgentAssigner calls SnapshotService.createSnapshot for device " + switchId);
                try {
                    SnapshotService.createSnapshot (switchId, 2);
                } catch (Exception e) {
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                            "create snapshot failed for switch " + switchId);
                    if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        }
        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return;
    }
    /**
     * Adds the fabrics discovered by the SRA scanner to the probe list when
     * one of the listed fabrics was found only by an SRA probe.
     * 
     * @param scannerID SRA scanner ID in DB
     * @param fabricProbeList fabrics to be scanned by this SRA probe
     * @return fabricProbeList, extended with the SRA discovered fabrics if needed
     */
    private ArrayList<String> fixOnlyOneSRAProbe(String scannerID,
			ArrayList<String> fabricProbeList) {
		final String methodName = "fixOnlyOneSRAProbe";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					new Object[] { scannerID, fabricProbeList });
		// The scanner ID is cut after its first ":" and trimmed before the lookup; with no ":" the
		// whole ID is used.
		ArrayList fabricsDiscBySRA = FabricDbAccess.getFabricsDiscoveredBySRA(scannerID
				.substring(scannerID.indexOf(":") + 1).trim());
		// Nothing is done when the probe list already has as many entries as the SRA scanner
		// discovered; the lists are compared by size only, not by content.
		if (fabricsDiscBySRA != null
				&& fabricProbeList.size() != fabricsDiscBySRA.size()) {
			ArrayList fabricsWithProbesDefined = null;
			try {
				fabricsWithProbesDefined = FabricDbAccess
						.getSpecificFabricsWithProbeDefined((String[]) (fabricProbeList
								.toArray(new String[fabricProbeList.size()])));
			} catch (Exception ignore) {
			}
			// Extension happens only when every fabric in the probe list already has a probe
			// defined; a failed lookup leaves the list unchanged.
			if (fabricsWithProbesDefined != null
					&& fabricsWithProbesDefined.size() == fabricProbeList.size()) {
				boolean fabricDiscByOnlySRA = false;
				// get fabric IDs
				String sql = "select " + "FABRIC_ID" + " from "
						+ TResFabricTable.getTablename() + " where "
						+ "FABRIC_WWN" + " in (";
				for (Iterator iterator = fabricProbeList.iterator(); iterator
						.hasNext();) {
					String fabric = (String) iterator.next();
					// quotes are doubled so the WWN stays a literal
					sql = sql + "'" + String.valueOf(fabric).replace("'", "''") + "'" + ",";
				} // end of for loop
				// Drops the trailing comma, so "in ('A','B'," becomes "in ('A','B'".
				sql = sql.substring(0, sql.lastIndexOf(","));
				sql = sql + ")";

				String[] fabricIds = null;
				try {
					fabricIds = FabricDbAccess.getIds(sql, "FABRIC_ID", methodName);
				} catch (Exception ignore) {
				}
				// element type of a fabric
				short fabricType = 10;
				if (fabricIds != null && fabricIds.length > 0) {
					for (String fabricID : fabricIds) {
						ElementProbeStatus[] elFabIds = null;
						try {
							elFabIds = FabricDbAccess
									.getElementProbeStatusEntriesForElementID(
											Integer.valueOf(fabricID).intValue(),
											fabricType);
						} catch (Exception ignore) {
						}// end of try
						if (elFabIds != null) {
							if (elFabIds.length > 1) {
								//get scanner elements
								boolean found = false;
								for (ElementProbeStatus elps : elFabIds) {
									String elpsScannedID = elps.getScannerId();
									// A status row counts as another discovery if it was found by
									// a different SRA scanner (compared on the text from ":" on)
									// or by any non-SRA scanner; only when no such row exists is
									// the fabric treated as found by this SRA probe alone.
									if (elpsScannedID.startsWith("SRA")
											&& !elpsScannedID
													.substring(
															elpsScannedID
																	.indexOf(":"))
													.equals(
															scannerID
																	.substring(scannerID
																			.indexOf(":")))
											&& elps
													.getFound() == 1){
										found = true;
									} else if (!elpsScannedID.startsWith("SRA")
											&& elps
													.getFound() == 1){
										found = true;
									}//end of if ()
								}//end of for
								if (!found) {
									fabricDiscByOnlySRA = true;
								}
							}//end of if()
							else if (elFabIds.length == 1) {
								ElementProbeStatus elps = elFabIds[0];
								if (elps.getScannerId().startsWith(
										"SRA")
										&& elps.getScannerId().contains(
												scannerID.substring(scannerID
														.indexOf(":"))))
								{
									fabricDiscByOnlySRA = true;
								}
							}
						}// end of if null
					}// end of for loop
				}// end of if null
				// One SRA-only fabric is enough to add every fabric this scanner discovered,
				// skipping ones already listed, so the list holds no duplicates.
				if (fabricDiscByOnlySRA) {

					for (Object fabricObj : fabricsDiscBySRA) {
						String fabric = (String) fabricObj;
						if (!fabricProbeList.contains(fabric)) {
							fabricProbeList.add(fabric);
						}
					}//end of for loop for fabricsDiscBySRA
				}
			}// end of if null
		}// end of if null
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName,
					fabricProbeList);

		// The same list object passed in is returned, changed in place.
		return fabricProbeList;
	}// end of fixOnlyOneSRAProbe();

    /**
     * Updates the display name of all switch port to switch port links
     * of the given fabrics.
     * 
     * @param mFabrics the fabrics whose links are updated
     */
    
    private void populateSwitchPortToSwitchPortLinkDisplayName(String[] mFabrics) {
        String methodName = "populateSwitchPortToSwitchPortLinkDisplayName";
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                Arrays.toString(mFabrics));

        if (mFabrics == null || mFabrics.length == 0) {
            if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                    "No fabrics. Exit method");
		return;
	}// end of if 

        try {
            HashMap<Integer, String[]> switchPortLinkMap = new HashMap<Integer, String[]>();
            for (int i = 0; i < mFabrics.length; i++) {
			// The returned map replaces this one; if the lookup throws, the cleared map remains so
			// the fabric is skipped as empty.
			switchPortLinkMap.clear();
			try {
				switchPortLinkMap = FabricDbAccess
						.getSwitchPort2SwitchPortLink(mFabrics[i]);
			} catch (Exception e) {
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                            "Exception to get switch port to switch port links from fabric " + mFabrics[i]);
                    if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
                if (switchPortLinkMap == null || switchPortLinkMap.size() == 0) {
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "No switch port to switch port link are found or needed to update display name for fabric "+ mFabrics[i]);

                    continue;
                }
                Iterator<Integer> port2PortItr = switchPortLinkMap.keySet().iterator();
                while (port2PortItr.hasNext())
                {
                    Integer port2portId = port2PortItr.next();
                    // An exception here is not caught per fabric, so it ends the whole loop in the
                    // outer catch.
                    FabricDbAccess.setSwitchPort2SwitchPortLinkDisplayName(port2portId,
                            switchPortLinkMap.get(port2portId));
                }
            }

        } catch (Throwable e2) {
            if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e2);
		}// end of try-catch
        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

    /**
     * Compares the switch labels before and after processing and, for every
     * parent switch whose label has changed, updates the display name of its
     * Trunk and ISL links.
     *  
     * @param switchLabelsBeforeProbe switch rows before processing
     * @param switchLabelsAfterProbe switch rows after processing
     */
    private void updateTrunkOrISLDisplayName(HashMap[] switchLabelsBeforeProbe,HashMap[] switchLabelsAfterProbe) {
        String methodName = "updateTrunkOrISLDisplayName";
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // Only a null or empty before-list ends early; a null after-list throws
        // NullPointerException before the try block.
        if (switchLabelsBeforeProbe == null || switchLabelsBeforeProbe.length == 0) {
            if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "No changes. Exit method");
			return;
		}// end of if 

        HashMap switchLabelsBeforeMap = new HashMap();
        HashMap switchLabelsAfterMap = new HashMap();

        for (int i = 0; i < switchLabelsBeforeProbe.length; i++) {
		// Only parent switches, rows without PARENT_SWITCH_WWN, are compared; all after-rows are
		// mapped.
		if ((switchLabelsBeforeProbe[i].get("PARENT_SWITCH_WWN")) == null) // take only parent-switches
		{
                switchLabelsBeforeMap.put(switchLabelsBeforeProbe[i]
						.get("SWITCH_WWN"),
                        switchLabelsBeforeProbe[i].get("LABEL"));
		}
	}

        for (int i = 0; i < switchLabelsAfterProbe.length; i++) {
            switchLabelsAfterMap.put(switchLabelsAfterProbe[i].get("SWITCH_WWN"),
                    switchLabelsAfterProbe[i].get("LABEL"));
		}
        try {
		Object switchWWN;
            for (Iterator iterator = switchLabelsBeforeMap.keySet().iterator(); iterator.hasNext();) {
                switchWWN = iterator.next();
			// String.valueOf turns a missing label into "null", so a switch absent after
			// processing counts as changed unless its label was also missing before.
			String labelBefore = String.valueOf(switchLabelsBeforeMap
					.get(switchWWN));
			String labelAfter = String.valueOf(switchLabelsAfterMap
					.get(switchWWN));
                // Labels are compared ignoring case, so a change in case alone does not trigger an
                // update.
                if (!labelAfter.equalsIgnoreCase(labelBefore)) // label has changed in DB
			{
				// get the switch with immediate ISL/Trunk connected
				// update the display name of the ISL/Trunk
				FabricDbAccess.setFabricTrunkOrIslDisplayName(String.valueOf(switchWWN),"Trunk");
				FabricDbAccess.setFabricTrunkOrIslDisplayName(String.valueOf(switchWWN),"ISL");
			}// end of if
		}// end of for loop
        }// end of try
        catch (Throwable e2) {
            if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e2);
		}// end of try-catch
        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

    /**
     * Returns the WWNs of switches that appeared in more than one fabric, after deleting the bad
     * fabric-to-switch rows for them and any fabric left with no switches.
     */
    private static ArrayList<String> cleanUpInvalidFabric2SwitchRelationships() throws Exception
	{
        final String methodName = "cleanUpInvalidFabric2SwitchRelationships";
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        ArrayList<String> ret = new ArrayList<String>();
        Hashtable<String, ArrayList<Hashtable<String, ?>>> invalidFabric2SwitchListBySwitch = getFabric2SwitchesWhereSwitchInMultFabrics();
        if ( (null!=invalidFabric2SwitchListBySwitch) &&
                !invalidFabric2SwitchListBySwitch.isEmpty() && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                    "Identified fabric2switch relationships with more than one fabric for these switches: "+invalidFabric2SwitchListBySwitch.keySet());
        // No null check is made here; a null map from the lookup throws NullPointerException.
        for(String swwn: invalidFabric2SwitchListBySwitch.keySet())
        {
            ret.add(swwn);
            ArrayList<Hashtable<String, ?>> badFabric2SwitchCandidates = invalidFabric2SwitchListBySwitch.get(swwn);
            if(traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                    "Identifying which fabric2switch relationships to remove for switch: "+swwn);
            ArrayList<Hashtable<String, ?>> badFabric2Switches = getBadFabric2SwitchesFromList(badFabric2SwitchCandidates);
            //now delete these bad fabric2switches
            for(Hashtable<String, ?> badFabric2SwitchProps: badFabric2Switches)
            {
                //a bad f2s record that is not detected drops the switch from the result
                if( ((Short)badFabric2SwitchProps.get("FS2DET")).shortValue()== 0)
                    ret.remove(swwn);
                //delete the f2s
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                            "Fabric2Switch "+ (Integer)badFabric2SwitchProps.get("F2SID")+
                                " will be deleted for switch "+swwn );
                FabricDbAccess.deleteFabric2Switch((Integer)badFabric2SwitchProps.get("F2SID"));
                //if the associated fabric has no more switches, delete it
                String fwwn =(String)badFabric2SwitchProps.get("FWWN");
                String[] switches;
                // The fabric is removed only when it no longer has any switch after the delete.
                if(null == (switches = FabricDbAccess.getSwitches(fwwn, null)) || switches.length == 0)
                {
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                            "Fabric "+fwwn+
                                " will be deleted because it is invalid and has no switches.");
                    FabricDbAccess.shallowDeleteFabric(fwwn, (Integer)badFabric2SwitchProps.get("FID"));
                }
            }
        }
        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
        return ret;
    }

}
