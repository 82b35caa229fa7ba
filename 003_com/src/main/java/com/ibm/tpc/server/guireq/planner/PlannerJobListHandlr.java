/*
 * Carries out a scheduled planner job: it loads the plan stored under the job's schedule ID,
 * applies the plan's fabric zoning changes, then creates and assigns storage volumes and asks host
 * agents to rescan and set multipath policy. run records the job and its JobRun, whose schedule ID
 * and run number later steps read. doPlannerJobList runs the disk phase only when the zoning phase
 * returned 0. Each phase binds its own remote service and stores it in iJob, which DeviceJobHndlr
 * uses with dr's device server ID to wait for asynchronous results. Repository lookups share the
 * selectStmt and resultSet fields, which run closes at the end.
 */
package com.ibm.tpc.server.guireq.planner;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.HostType;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.fabric.api.TransactionExpiredException;
import com.ibm.tpc.fabric.api.TransactionInProgressException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_DataPath;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Port;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_WedgeDriver;
import com.ibm.tpc.planner.data.spec.Planner_Zone;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet2Zone;
import com.syrerio.itsrm.TStorm.multipath.MultipathService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ServerJob;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TPlanOutput;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Implements ServerJob for planner jobs. Its fields carry per-run state: the job, the bound
 * services, the device request and the last repository statement. For that reason run must be
 * called first, and the private steps rely on what earlier steps stored.
 */
public class PlannerJobListHandlr implements ServerJob {

    /**
     * Repository connection given at construction. It is used to load the plan and for every SQL
     * lookup here, and this class never closes it.
     */
    private Connection con;

    /**
     * Result set and statement of the most recent lookup by getDMVolumeIDs, getSVIDsByVolumeIDs,
     * getHostNameByHostPort, getSubsystemNameBySsPort or getOSTypeByHostName. Each lookup
     * overwrites both fields, and run's finally block closes whatever they hold when the job ends.
     */
    private ResultSet resultSet = null;
    private PreparedStatement selectStmt = null;

    /**
     * Set by run. jobRun supplies the schedule ID used to load the plan, and the schedule ID and
     * run number passed to every DeviceJobHndlr wait.
     */
    private VMJobResults job;
    private JobRun jobRun;
    @SuppressWarnings("unused")
    private boolean scanLocalSubnet;

    /**
     * Remote services bound during the zoning and disk phases. iJob points at whichever of the two
     * was bound last, and dr at the latest device request; both are passed to DeviceJobHndlr.
     * createNewVolumes and assignVolume2Host therefore only work after doDiskActionJob has bound
     * dmService and repointed iJob.
     */
    private IFabricManagerService fmService = null;
    private IDiskManagerService dmService = null;
    private IJobMgmtService iJob = null;
    private DeviceRequest dr = null;

    /**
     * Only stores the connection; all job state is filled in later by run.
     */
    public PlannerJobListHandlr(Connection con) {
        this.con = con;
    }

    /**
     * Runs the planner job: starts the planner purge thread, then applies the
     * planned zoning, disk and agent actions stored for the scheduled job.
     *
     * EXPECTED ARGUMENTS: None
     */
    public int run(VMJobResults job, String[] parms) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), "run",
                    "job, parms");
        }
        this.job = job; // Save job for subsequent methods.
        // jobRun must be set before doPlannerJobList, which reads its schedule ID to find the
        // stored plan.
        jobRun = job.getJobRun();

        // The start message is logged with the schedule creator and name before any work, so it
        // appears even when loading the plan fails.
        MessageLog.logMessage("HWNLM0001I", jobRun.schedCreator, jobRun
                .getSchedName());

        // Starts at 8 so that an exception thrown before doPlannerJobList returns still reports an
        // error.
        int completionCode = 8;

        try {

            // The purge thread is started and not joined. It runs alongside the plan actions, and
            // nothing it does changes the completion code returned here.
            new Thread(new PlannerPurgeThread()).start();
            completionCode = doPlannerJobList();

        } catch (Exception e) {
            // Reached only by exceptions that doPlannerJobList does not catch itself, such as a
            // failure while loading the plan through TPlanOutput.
            MessageLog.logMessage("HWNLM0002E", e.getMessage());

            // Report throwable and continue
            e.printStackTrace();
            completionCode = 8;
        } finally {
            // Closes the statement and result set left in the shared fields by the last repository
            // lookup. An SQLException here is only printed and leaves the completion code as it
            // is.
            try {
                if (selectStmt != null) {
                    selectStmt.close();
                }
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // Log the overall result:
        // 0 - success
        // >0 and <8 - warning
        // >=8 - error
        if (completionCode == 0) {
            MessageLog.logMessage("HWNLM0003I");
        } else if (completionCode < 8) {
            MessageLog.logMessage("HWNLM0004W");
        } else {
            MessageLog.logMessage("HWNLM0005E");
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), "run",
                    completionCode);
        }
        // For example, an agent failure reaches here as 12 through doDiskActionJob and
        // doPlannerJobList and was logged as an error, while a code of 4 passed through from a
        // device job wait would have been logged as a warning.
        return completionCode;
    } // end of run()

    /**
     * Loads the plan output of the scheduled job and applies its zoning and
     * disk actions.
     *
     * @throws GeneralException
     */
    private int doPlannerJobList() throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(),
                    "doPlannerJobList", "");
        }

        PlannerData outputData;
        TPlanOutput outputAccessor;
        int rc = 0;

        // Loads the whole plan stored under the job's schedule ID and closes the accessor's select
        // before any remote work starts.
        outputAccessor = new TPlanOutput(con);
        outputData = outputAccessor.getByID(jobRun.schedID);
        outputAccessor.closeSelect();
        outputAccessor = null;

        // Do the Zoning Actions.
        rc = doZoneActionJob(outputData);
        // Do the Disk Actions.
        if (rc == 0) {
            // Runs only when zoning returned exactly 0. Any other code, including a non-8 code
            // passed through from a commit wait, skips all volume creation, assignment and agent
            // actions.
            rc = doDiskActionJob(outputData);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(),
                    "doPlannerJobList", rc);
        }
        return rc;
    }

    /**
     * Performs the planned zoning actions on the fabrics. Each zone set is
     * handled in its own fabric transaction, which is rolled back on failure.
     *
     * @param plan
     *            - a plannerData object containing all zoning information
     * @return 0 on success, 8 on failure
     */
    private int doZoneActionJob(PlannerData plan) {

        String method = "doZoneActionJob";
        
        // init
        TPCAsyncResult tar = null;
        String fabricWWN = null;
        int rc = 0;
        String zoneSetName = null;

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), method, "");
        }

        try {

            // A fresh DeviceRequest is passed to initDeviceServerComm, and its deviceServerHost,
            // deviceServerPort and deviceServerID are read afterwards. The field keeps it so the
            // commit wait below can pass the device server ID.
            dr = new DeviceRequest();
            DeviceRequestHndlr.initDeviceServerComm(dr);

            fmService = (IFabricManagerService) ServiceRegistry.bind(
                    dr.deviceServerHost, dr.deviceServerPort,
                    "FabricManagerService",
                    IFabricManagerService.class);

            // Without a fabric service no transaction is started; the method returns 8, so the
            // disk phase is skipped and the whole job reports 8.
            if (fmService == null) {
                MessageLog.logMessage("SRV0450E", IFabricManagerService.class.getName());
                return 8;
            }
            // DeviceJobHndlr waits on results through iJob, so iJob must point at the fabric
            // service before any commit is awaited.
            iJob = fmService;

            Planner_ZoneSet[] zsetArr = plan.getAllZoneSets();

            // Each zone set is applied in its own transaction on its own fabric. A failure returns
            // 8 at once: later zone sets are not touched, while zone sets already committed
            // earlier in this loop stay in effect.
            for (int k = 0; k < zsetArr.length; k++) {

                Planner_ZoneSet zoneSet = zsetArr[k];

                fabricWWN = zoneSet.getFabricWWN();
                // The stem and the step-specific key are used both for the logged message and for
                // the TPCKeyedInsertsMessage of the wrapping exception. Each step below has its
                // own specific key and the same stem.
                String stem = "SRV085400E";
                String specific = "SRV085547L"; // key for starting transaction

                // Every exception rethrown inside this try, including the wrapped Throwables, ends
                // in the catch at the bottom. That catch rolls back this fabric's transaction and
                // returns 8.
                try {
                    
                    // start transaction
                    try {
                        // startTransaction reports through its return code. A nonzero code returns
                        // 8 without calling rollbackTransaction, unlike the failures of the later
                        // steps.
                        rc = fmService.startTransaction(fabricWWN);
                    } catch (TPCServerException e) {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
                        throw e;
                    } catch (TPCRemoteException e) {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
                        throw e;
                    } catch (InvalidParameterException e) {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
                        throw e;
                    } catch (MissingParameterException e) {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
                        throw e;
                    } catch (Throwable t) {
                        // Any other Throwable, Errors included, is traced and logged. It is then
                        // replaced by a TPCRuntimeException built only from the same keys, without
                        // the original as its cause.
                        if (TraceLogger.enableTrace) {
                            TraceLogger.exception(getClass().getName(), method, t);
                        }
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
                        throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
                    }
                    if (rc != 0) {
                        // send error message
                        MessageLog.logMessage("HWNLM0021E", fabricWWN, String.valueOf(rc));
                        return 8;
                    }
                    MessageLog.logMessage("HWNLM0019I", fabricWWN);
                    // The activation flag is read now but acted on only after every zone of this
                    // set has been created, linked and populated.
                    boolean isActive = zoneSet.isActive();

                    // get the zoneSet name
                    zoneSetName = zoneSet.getName();

                    // action 0 -> create the zoneset
                    if (zoneSet.getAction() == 0) {
                        
                        // create zoneset
                        String creatingZoneStem = "SRV085400E";
                        String creatingZoneSetSpecific = "SRV085548L"; // key for creating zoneset
                        // Only action 0 reaches this creation. Zone sets with any other action
                        // skip it and are worked on under their existing name on the fabric.
                        try {
                            rc = fmService.createZoneSet(fabricWWN, zoneSetName);
                        } catch (TPCServerException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(creatingZoneStem, e,
                                    creatingZoneSetSpecific);
                            throw e;
                        } catch (TPCRemoteException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(creatingZoneStem, e,
                                    creatingZoneSetSpecific);
                            throw e;
                        } catch (InvalidParameterException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(creatingZoneStem, e,
                                    creatingZoneSetSpecific);
                            throw e;
                        } catch (MissingParameterException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(creatingZoneStem, e,
                                    creatingZoneSetSpecific);
                            throw e;
                        } catch (TransactionExpiredException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(creatingZoneStem, e,
                                    creatingZoneSetSpecific);
                            throw e;
                        } catch (TransactionInProgressException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(creatingZoneStem, e,
                                    creatingZoneSetSpecific);
                            throw e;
                        } catch (Throwable t) {
                            if (TraceLogger.enableTrace) {
                                TraceLogger.exception(getClass().getName(), method, t);
                            }
                            MessageLog.logThrowableWithStackAndKeyedInserts(creatingZoneStem, t,
                                    creatingZoneSetSpecific);
                            throw new TPCRuntimeException(new TPCKeyedInsertsMessage(creatingZoneStem,
                                    creatingZoneSetSpecific));
                        }
                        // On a nonzero code the transaction is rolled back before returning 8. A
                        // failing rollback is only traced and does not change the result.
                        if (rc != 0) {
                            // send error message
                            MessageLog.logMessage("HWNLM0022E", zoneSetName, fabricWWN, String.valueOf(rc));
                            // rollback transaction
                            try {
                                fmService.rollbackTransaction(fabricWWN);
                            }
                            catch(Exception e) {
                                if(TraceLogger.enableTrace) {
                                    TraceLogger.exception(PlannerJobListHandlr.class.getName(), method, e);
                                }
                            }
                            return 8;
                        }
                        MessageLog.logMessage("HWNLM0006I", zoneSetName, fabricWWN); 
                    }

                    // get the zones that need work done in this zoneset
                    // parse them and do it
                    Planner_Zone[] prtZones = plan
                            .getAssociatedZones(zoneSet);

                    // Only zones the plan associates with this zone set are processed. For each
                    // zone, creation, linking and member addition happen in that order inside the
                    // same transaction.
                    for (int i = 0; i < prtZones.length; i++) {

                        Planner_Zone zone = prtZones[i];

                        // Zone action 0 creates the zone with both short arguments 0. Zones with
                        // other actions skip creation but still go through linking and member
                        // addition.
                        if (zone.getAction() == 0) {
                            
                            // create zone
                            String creatingZoneStem = "SRV085400E";
                            String creatingZoneSpecific = "SRV085549L"; // key for creating zone
                            try {
                                rc = fmService.createZone(fabricWWN, zone.getName(), (short) 0, (short) 0);
                            } catch (TPCServerException e) {
                                MessageLog.logThrowableWithStackAndKeyedInserts(creatingZoneStem, e,
                                        creatingZoneSpecific);
                                throw e;
                            } catch (TPCRemoteException e) {
                                MessageLog.logThrowableWithStackAndKeyedInserts(creatingZoneStem, e,
                                        creatingZoneSpecific);
                                throw e;
                            } catch (InvalidParameterException e) {
                                MessageLog.logThrowableWithStackAndKeyedInserts(creatingZoneStem, e,
                                        creatingZoneSpecific);
                                throw e;
                            } catch (MissingParameterException e) {
                                MessageLog.logThrowableWithStackAndKeyedInserts(creatingZoneStem, e,
                                        creatingZoneSpecific);
                                throw e;
                            } catch (TransactionExpiredException e) {
                                MessageLog.logThrowableWithStackAndKeyedInserts(creatingZoneStem, e,
                                        creatingZoneSpecific);
                                throw e;
                            } catch (TransactionInProgressException e) {
                                MessageLog.logThrowableWithStackAndKeyedInserts(creatingZoneStem, e,
                                        creatingZoneSpecific);
                                throw e;
                            } catch (Throwable t) {
                                if (TraceLogger.enableTrace) {
                                    TraceLogger.exception(getClass().getName(), method, t);
                                }
                                MessageLog.logThrowableWithStackAndKeyedInserts(creatingZoneStem, t,
                                        creatingZoneSpecific);
                                throw new TPCRuntimeException(new TPCKeyedInsertsMessage(creatingZoneStem,
                                        creatingZoneSpecific));
                            }
                            if (rc != 0) {
                                // send error message
                                MessageLog.logMessage("HWNLM0023E", zone.getName(), fabricWWN, new Integer(rc));
                                // rollback transaction
                                try {
                                    fmService.rollbackTransaction(fabricWWN);
                                }
                                catch(Exception e) {
                                    if(TraceLogger.enableTrace) {
                                        TraceLogger.exception(PlannerJobListHandlr.class.getName(), method, e);
                                    }
                                }
                                return 8;
                            }
                            MessageLog.logMessage("HWNLM0007I", zone.getName(), fabricWWN);
                        }

                        // check to see if this zone is to be added to a zoneset
                        Planner_ZoneSet2Zone[] prtZoneSetToZones = plan
                                .getAllZoneSet2Zones();

                        // The full ZoneSet2Zone list is fetched and scanned again for every zone.
                        // Only action 2 entries whose zone name and zone set name both match the
                        // current pair cause a link. For zone z1 in set zs1, an action 2 entry for
                        // z1 and zs2 is passed over here and is acted on only while zs2 is
                        // processed, if z1 is associated with zs2.
                        for (int j = 0; j < prtZoneSetToZones.length; j++) {

                            Planner_ZoneSet2Zone zoneSet2Zone = prtZoneSetToZones[j];

                            if (zoneSet2Zone.getAction() == 2) {

                                // get the zone and zoneset that need to be linked
                                String tempZoneName = zoneSet2Zone.getZone().getName();
                                String tempZoneSetName = zoneSet2Zone.getZoneSet().getName();

                                // link the zoneset to the zone
                                if (tempZoneName.equals(zone.getName())
                                        && tempZoneSetName.equals(zoneSetName)) {
                                    
                                    // add the zone to the zoneset
                                    String addingZoneToZoneSetStem = "SRV085400E";
                                    String addingZoneToZoneSetSpecific = "SRV085550L"; // key for adding zone to zoneset
                                    try {
                                        rc = fmService.addZoneToZoneSet(fabricWWN, zoneSetName, zone.getName());
                                    } catch (TPCServerException e) {
                                        MessageLog.logThrowableWithStackAndKeyedInserts(addingZoneToZoneSetStem, e,
                                                addingZoneToZoneSetSpecific);
                                        throw e;
                                    } catch (TPCRemoteException e) {
                                        MessageLog.logThrowableWithStackAndKeyedInserts(addingZoneToZoneSetStem, e,
                                                addingZoneToZoneSetSpecific);
                                        throw e;
                                    } catch (InvalidParameterException e) {
                                        MessageLog.logThrowableWithStackAndKeyedInserts(addingZoneToZoneSetStem, e,
                                                addingZoneToZoneSetSpecific);
                                        throw e;
                                    } catch (MissingParameterException e) {
                                        MessageLog.logThrowableWithStackAndKeyedInserts(addingZoneToZoneSetStem, e,
                                                addingZoneToZoneSetSpecific);
                                        throw e;
                                    } catch (TransactionExpiredException e) {
                                        MessageLog.logThrowableWithStackAndKeyedInserts(addingZoneToZoneSetStem, e,
                                                addingZoneToZoneSetSpecific);
                                        throw e;
                                    } catch (TransactionInProgressException e) {
                                        MessageLog.logThrowableWithStackAndKeyedInserts(addingZoneToZoneSetStem, e,
                                                addingZoneToZoneSetSpecific);
                                        throw e;
                                    } catch (Throwable t) {
                                        if (TraceLogger.enableTrace) {
                                            TraceLogger.exception(getClass().getName(), method, t);
                                        }
                                        MessageLog.logThrowableWithStackAndKeyedInserts(addingZoneToZoneSetStem, t,
                                                addingZoneToZoneSetSpecific);
                                        throw new TPCRuntimeException(new TPCKeyedInsertsMessage(addingZoneToZoneSetStem,
                                                addingZoneToZoneSetSpecific));
                                    }
                                    if (rc != 0) {
                                        // send error message
                                        MessageLog.logMessage("HWNLM0024E", new String[]{zone.getName(), zoneSetName, fabricWWN, String.valueOf(rc)});
                                        // rollback transaction
                                        try {
                                            fmService.rollbackTransaction(fabricWWN);
                                        }
                                        catch(Exception e) {
                                            if(TraceLogger.enableTrace) {
                                                TraceLogger.exception(PlannerJobListHandlr.class.getName(), method, e);
                                            }
                                        }
                                        return 8;
                                    }
                                    MessageLog.logMessage("HWNLM0008I", new String[]{zone.getName(), zoneSetName, fabricWWN});
                                }
                            }
                        }

                        // now get the ports that need to be within the zone.
                        // ports will always be WWNs so we will parse them all 
                        // as such.
                        Planner_Port[] ports = plan
                        .getAssociatedPorts(zone);

                        // Every associated port is added by its WWN with member type 11, one array
                        // slot per port. The call is made even when the zone has no associated
                        // ports, with two empty arrays.
                        short[] zoneTypes = new short[ports.length];
                        String[] portsWwpns = new String[ports.length];

                        for(int m = 0; m < ports.length; m++) {
                            Planner_Port port = ports[m];
                            portsWwpns[m] = port.getWWN();
                            zoneTypes[m] = 11;
                        }

                        String addingZoneMembersStem = "SRV085400E";
                        String addingZoneMembersSpecific = "SRV085551L"; // key for adding zone members
                        try {
                            rc = fmService.addZoneMembersToZone(fabricWWN, zone.getName(), portsWwpns, zoneTypes);
                        } catch (TPCServerException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(addingZoneMembersStem, e,
                                    addingZoneMembersSpecific);
                            throw e;
                        } catch (TPCRemoteException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(addingZoneMembersStem, e,
                                    addingZoneMembersSpecific);
                            throw e;
                        } catch (InvalidParameterException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(addingZoneMembersStem, e,
                                    addingZoneMembersSpecific);
                            throw e;
                        } catch (MissingParameterException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(addingZoneMembersStem, e,
                                    addingZoneMembersSpecific);
                            throw e;
                        } catch (TransactionExpiredException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(addingZoneMembersStem, e,
                                    addingZoneMembersSpecific);
                            throw e;
                        } catch (TransactionInProgressException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(addingZoneMembersStem, e,
                                    addingZoneMembersSpecific);
                            throw e;
                        } catch (Throwable t) {
                            if (TraceLogger.enableTrace) {
                                TraceLogger.exception(getClass().getName(), method, t);
                            }
                            MessageLog.logThrowableWithStackAndKeyedInserts(addingZoneMembersStem, t,
                                    addingZoneMembersSpecific);
                            throw new TPCRuntimeException(new TPCKeyedInsertsMessage(addingZoneMembersStem,
                                    addingZoneMembersSpecific));
                        }
                        if (rc != 0) {
                            // send error message
                            MessageLog.logMessage("HWNLM0025E", new String[]{zone.getName(), zoneSetName, fabricWWN, String.valueOf(rc)});
                            // rollback transaction
                            try {
                                fmService.rollbackTransaction(fabricWWN);
                            }
                            catch(Exception e) {
                                if(TraceLogger.enableTrace) {
                                    TraceLogger.exception(PlannerJobListHandlr.class.getName(), method, e);
                                }
                            }
                            return 8;
                        }
                        MessageLog.logMessage("HWNLM0009I", zone.getName(), zoneSetName, fabricWWN);
                    }

                    // check if need to activate a zoneset
                    if (isActive) {
                        
                        // Activation runs after every zone of the set is populated, so the
                        // activated zone set already contains the new members.
                        String activatingZoneSetStem = "SRV085400E";
                        String activatingZoneSetSpecific = "SRV085552L"; // key for activating zoneset
                        try {
                            rc = fmService.activateZoneSet(fabricWWN, zoneSetName);
                        } catch (TPCServerException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(activatingZoneSetStem, e,
                                    activatingZoneSetSpecific);
                            throw e;
                        } catch (TPCRemoteException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(activatingZoneSetStem, e,
                                    activatingZoneSetSpecific);
                            throw e;
                        } catch (InvalidParameterException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(activatingZoneSetStem, e,
                                    activatingZoneSetSpecific);
                            throw e;
                        } catch (MissingParameterException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(activatingZoneSetStem, e,
                                    activatingZoneSetSpecific);
                            throw e;
                        } catch (TransactionExpiredException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(activatingZoneSetStem, e,
                                    activatingZoneSetSpecific);
                            throw e;
                        } catch (TransactionInProgressException e) {
                            MessageLog.logThrowableWithStackAndKeyedInserts(activatingZoneSetStem, e,
                                    activatingZoneSetSpecific);
                            throw e;
                        } catch (Throwable t) {
                            if (TraceLogger.enableTrace) {
                                TraceLogger.exception(getClass().getName(), method, t);
                            }
                            MessageLog.logThrowableWithStackAndKeyedInserts(activatingZoneSetStem, t,
                                    activatingZoneSetSpecific);
                            throw new TPCRuntimeException(new TPCKeyedInsertsMessage(activatingZoneSetStem,
                                    activatingZoneSetSpecific));
                        }
                        if (rc != 0) {
                            // send error message
                            MessageLog.logMessage("HWNLM0026E", new String[]{zoneSetName, fabricWWN, String.valueOf(rc)});
                            // rollback transaction
                            try {
                                fmService.rollbackTransaction(fabricWWN);
                            }
                            catch(Exception e) {
                                if(TraceLogger.enableTrace) {
                                    TraceLogger.exception(PlannerJobListHandlr.class.getName(), method, e);
                                }
                            }
                            return 8;
                        }
                        MessageLog.logMessage("HWNLM0010I", zoneSetName, fabricWWN);
                    }

                    // commit changes
                    String committingTransactionStem = "SRV085400E";
                    String committingTransactionSpecific = "SRV085553L"; // key for committing transaction
                    try {
                        // The commit returns an asynchronous result rather than a code. Its
                        // outcome is awaited after this try block, outside the rollback handling.
                        tar = fmService.commitTransaction(fabricWWN);
                    } catch (TPCServerException e) {
                        MessageLog.logThrowableWithStackAndKeyedInserts(committingTransactionStem, e,
                                committingTransactionSpecific);
                        throw e;
                    } catch (TPCRemoteException e) {
                        MessageLog.logThrowableWithStackAndKeyedInserts(committingTransactionStem, e,
                                committingTransactionSpecific);
                        throw e;
                    } catch (InvalidParameterException e) {
                        MessageLog.logThrowableWithStackAndKeyedInserts(committingTransactionStem, e,
                                committingTransactionSpecific);
                        throw e;
                    } catch (MissingParameterException e) {
                        MessageLog.logThrowableWithStackAndKeyedInserts(committingTransactionStem, e,
                                committingTransactionSpecific);
                        throw e;
                    } catch (TransactionExpiredException e) {
                        MessageLog.logThrowableWithStackAndKeyedInserts(committingTransactionStem, e,
                                committingTransactionSpecific);
                        throw e;
                    } catch (TransactionInProgressException e) {
                        MessageLog.logThrowableWithStackAndKeyedInserts(committingTransactionStem, e,
                                committingTransactionSpecific);
                        throw e;
                    } catch (Throwable t) {
                        if (TraceLogger.enableTrace) {
                            TraceLogger.exception(getClass().getName(), method, t);
                        }
                        MessageLog.logThrowableWithStackAndKeyedInserts(committingTransactionStem, t,
                                committingTransactionSpecific);
                        throw new TPCRuntimeException(new TPCKeyedInsertsMessage(committingTransactionStem,
                                committingTransactionSpecific));
                    }
                } catch (Exception e1) {
                    // Rolls back when both a service and a fabric WWN are known. This rollback is
                    // not wrapped, so if it throws, the outer catch logs that exception instead
                    // and the method still returns 8.
                    if ((fmService != null) && (fabricWWN != null)) {
                        fmService.rollbackTransaction(fabricWWN);
                    }
                    MessageLog
                            .logException("SRV0451E", e1);
                    e1.printStackTrace();
                    return 8;
                }
                
                // wait for the committed transaction to complete
                rc = DeviceJobHndlr.completeDeviceJob(iJob, tar, method, jobRun.schedID, jobRun.schedRunNumber, dr.deviceServerID);
                // Only 8 counts as failure here; any other code stays in rc. If the last zone
                // set's wait returns 4, this method returns 4 and doPlannerJobList skips the disk
                // phase.
                if(rc == 8) {
                    MessageLog.logMessage("HWNLM0027E", fabricWWN, String.valueOf(rc));
                    return 8;
                }
                MessageLog.logMessage("HWNLM0020I", fabricWWN);
            }
        } catch (Exception e) {
            // Catches failures outside the per-zone-set try, such as binding the service or
            // reading the plan's zone sets, and reports 8.
            MessageLog
            .logException("SRV0451E", e);
            // Report throwable and continue
            e.printStackTrace();
            rc = 8;
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), method, rc);
        }
        return rc;
    }
    
    /**
     * Applies the plan's volume actions. It sorts each planned volume-to-pool entry by state,
     * resolves or creates device volume IDs, assigns the volumes that need it to hosts, then runs
     * agent actions. It returns 0 when there is nothing to do and 8 on a binding, creation,
     * assignment or unexpected failure; otherwise it returns the agent step's code.
     */
    private int doDiskActionJob(PlannerData plan) {
        int rc = 0;

        String method = "doDiskActionJob";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), method, "");
        }

        try {

            // Replaces the DeviceRequest from the zoning phase. The deviceServerID from this one
            // is what createNewVolumes and assignVolume2Host pass when waiting.
            dr = new DeviceRequest();
            DeviceRequestHndlr.initDeviceServerComm(dr);

            dmService = (IDiskManagerService) ServiceRegistry.bind(
                    dr.deviceServerHost, dr.deviceServerPort,
                    "DiskManagerService",
                    IDiskManagerService.class);

            if (dmService == null) {
                MessageLog.logMessage("SRV0450E", IDiskManagerService.class.getName());
                return 8;
            }

            // Must happen before createNewVolumes and assignVolume2Host, which wait through iJob
            // on disk service jobs.
            iJob = dmService;

            Planner_Volume2Pool[] prtVolume2Pool = plan.getAllVolume2Pools();
            // With no volume-to-pool entries the disk phase does nothing and returns 0, so agent
            // actions are skipped as well.
            if (prtVolume2Pool.length > 0) {

                // The three buckets hold different things. oldV holds volume objects,
                // existVolumeIDsV holds ID strings taken directly from the plan, and newV holds
                // whole volume-to-pool entries, because creation also needs the pool.
                Vector oldV = new Vector();
                Vector newV = new Vector();
                Vector existVolumeIDsV = new Vector();

                // Loop through the volumes and decide which need assigning
                // and which need creating.
                for (int i = 0; i < prtVolume2Pool.length; i++) {
                    Planner_StorageVolume vol = prtVolume2Pool[i].getVolume();

                    switch (vol.getState()) {
                    case 0: // volume already in the repository
                        oldV.add(vol);
                        break;

                    case 1: // volume known by its ID
                        existVolumeIDsV.add(vol.getIdStr());
                        break;

                    case 2: // volume to be created
                        newV.addElement(prtVolume2Pool[i]);
                        break;
                    // Other states are ignored. The continue only moves on to the next entry, as
                    // reaching the end of the switch would.
                    default:
                        continue;
                    }
                }
                String[] totalVolIds;
                String[] assignVolIds;

                Vector oldVolumeIDsV = new Vector();
                Vector oldUnassignVolumeIDsV = new Vector();

                // Volumes already in the repository get device IDs from repository queries.
                // filterAssignVolumes then keeps only those still lacking an assignment to a
                // planned host port, and it may remove data paths from the plan as a side effect.
                if (oldV.size() > 0) {
                    oldVolumeIDsV = getDMVolumeIDs(oldV);

                    // keep only the volumes that still need assigning
                    oldUnassignVolumeIDsV = filterAssignVolumes(plan, oldVolumeIDsV, oldV);            
                }

                Vector newVolumeIDsV = new Vector();

                if (newV.size() > 0) {
                    // Creation that returns null, or fewer IDs than requested, fails the phase
                    // with 8. Volumes that were created are not removed here, and nothing is
                    // assigned.
                    newVolumeIDsV = createNewVolumes(newV);
                    if ((newVolumeIDsV == null) || (newV.size() != newVolumeIDsV.size())) {
                        return 8;
                    }
                }

                // Get the Unique IDs for all volumes to be assigned.
                existVolumeIDsV.addAll(newVolumeIDsV); // this includes
                // both the existing
                // and new volumes

                Vector totalV = new Vector(existVolumeIDsV);
                Vector assignV = new Vector(existVolumeIDsV);

                // totalV gets every old volume, while assignV gets only the filtered ones. For
                // example, one known ID, two created volumes and three old volumes of which one
                // needs assignment give six total and four to assign.
                totalV.addAll(oldVolumeIDsV);
                assignV.addAll(oldUnassignVolumeIDsV);

                // The arrays are built even when empty; an empty array skips the matching step
                // below.
                totalVolIds = new String[totalV.size()];
                totalV.toArray(totalVolIds);
                assignVolIds = new String[assignV.size()];
                assignV.toArray(assignVolIds);

                // Mapping the volumes to a host
                if (assignVolIds.length > 0) {

                    // Any nonzero result from assignment becomes 8, and agent actions are then
                    // skipped.
                    rc = assignVolume2Host(plan, assignVolIds);
                    if (rc != 0) {
                        return 8;
                    }
                }

                // Doing agent actions and walk the bus
                if (totalVolIds.length > 0) {
                    // Agent actions take volume serials, not device IDs. The total list feeds the
                    // multipath policy, and the assign list only decides whether hosts are
                    // rescanned. The agent result becomes this method's result: 12 on any agent
                    // failure.
                    rc = doAgentActionJob(plan, getVolSNfromDMVolID(totalVolIds), getVolSNfromDMVolID(assignVolIds));
                }
            } // endif
        } catch (Exception e) {
            // Any exception in this phase, such as a failed SQL lookup or a malformed volume ID,
            // is logged and reported as 8.
            MessageLog
            .logException("SRV0451E", e);
            // Report throwable and continue
            e.printStackTrace();
            rc = 8;
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), method, rc);
        }
        return rc;
    }

    /**
     * Returns the device IDs of old volumes that still need assignment. It pairs dmVolIds and
     * oldObjV by index through getAssignments, then compares each volume's planned host port WWNs,
     * taken from the plan's data paths, with the ports the disk service reports as already
     * assigned. For partly assigned volumes it drops from the plan the data paths to the ports
     * already assigned.
     */
    private Vector filterAssignVolumes(PlannerData plan, Vector dmVolIds, 
            Vector oldObjV) throws Exception {

        String method = "filterAssignVolumes";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), method, "");
        }

        Vector assignVolIds = new Vector();

        Planner_StorageVolume[] volObjs = new Planner_StorageVolume[oldObjV.size()];
        oldObjV.copyInto(volObjs);

        String[] volumeIds = new String[dmVolIds.size()];
        dmVolIds.copyInto(volumeIds);      

        // Both maps are keyed by the same Planner_StorageVolume objects, so matching depends on
        // those objects' equals and hashCode.
        HashMap volhport = getHostPortByVolume(plan);
        HashMap volAssignPort = getAssignments(volumeIds, volObjs);

        Set objs = volhport.keySet();
        Iterator si = objs.iterator();
        Planner_StorageVolume obj;
        Set hports1, hports2;
        HashMap hmap2;
        String dmVolId;
        // Volumes without any planned data path never appear in volhport and so are never
        // returned.
        while(si.hasNext()) {
            obj = (Planner_StorageVolume)si.next();         
            hports1 = (Set)volhport.get(obj);
            // A volume with data paths but no entry from getAssignments is skipped here.
            hmap2 = (HashMap)volAssignPort.get(obj);
            if (hmap2 == null) {
                continue;
            }
            
            hports2 = (Set)hmap2.get("hport");
            dmVolId = (String)hmap2.get("dmVolId");
            
            // There are three cases. If all planned ports are already assigned, the volume is only
            // logged. If some are missing, the paths to the assigned ports are removed and the
            // volume is assigned. If no ports were reported, the volume is assigned. For example,
            // planned {A,B} against assigned {A} removes the path to A and returns the ID, while
            // planned {A} against assigned {A,C} only logs.
            if(hports2 != null) {
                if(hports2.containsAll(hports1)) { 
                    MessageLog.logMessage("HWNLM0030I", dmVolId, hports1);
                } else {
                    hports1.removeAll(hports2);
                    if(hports1.size() > 0) {
                        removeDataPath(plan, obj, dmVolId, hports2);
                        assignVolIds.add(dmVolId);
                    }
                }
            } else {
                // No port set means the disk service returned an empty assignment map for this
                // volume, so it is assigned to all its planned ports.
                assignVolIds.add(dmVolId);
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), method);
        }


        return assignVolIds;
    }

    /**
     * Deletes from the plan's data, through plan.getData(), every data path of the given volume
     * whose host port WWN is in hWWNs, logging each one. Volumes are matched by comparing getId()
     * with ==. The same plan object is later read by assignVolume2Host.
     */
    private void removeDataPath(PlannerData plan, Planner_StorageVolume vol, 
            String dmVolId, Set hWWNs) {

        String method = "removeDataPath";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), method, "");
        }

        Planner_DataPath[] temppaths = plan.getAllDataPaths();

        Vector temp = new Vector();
        Planner_DataPath dp;
        Planner_StorageVolume volume;
        for(int i = 0; i < temppaths.length; i++) {

            dp = temppaths[i];
            volume = dp.getVolume();

            if(volume.getId() == vol.getId()) {
                temp.add(dp);
            }
        }

        Planner_DataPath[] paths = new Planner_DataPath[temp.size()];

        for(int i = 0; i < temp.size(); i++) {
            paths[i] = (Planner_DataPath)temp.elementAt(i);
        }
        String tempWWN;
        // A path is removed only when its host port WWN is in the set. Paths of this volume to
        // other host ports remain in the plan.
        for(int index = 0; index < paths.length; index ++) { 
            tempWWN = paths[index].getHostPort().getWWN();
            if(hWWNs.contains(tempWWN)) {
                plan.getData().remove(paths[index]);
                MessageLog.logMessage("HWNLM0030I", dmVolId, "[" + tempWWN + "]");
            } 
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), method);
        }
    }

    /**
     * Builds a map from each volume referenced by a data path to the set of its host port WWNs.
     * Duplicate paths to one port collapse into one set entry, and a plan without data paths gives
     * an empty map.
     */
    private HashMap getHostPortByVolume(PlannerData plan) {
        
        String method = "getHostPortByVolume";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), method, "");
        }       
        
        HashMap hmap = new HashMap();
        
        Planner_DataPath[] dps = plan.getAllDataPaths();
        Planner_StorageVolume keyVol;
        String hWWN;        
        for(int index = 0; index < dps.length; index ++) {
            keyVol = dps[index].getVolume(); 
            hWWN = dps[index].getHostPort().getWWN();
            if(hmap.containsKey(keyVol)) {
                Set hports1 = (Set)hmap.get(keyVol);
                hports1.add(hWWN);
                hmap.put(keyVol, hports1);
            } else {
                Set hports2 = new HashSet();
                hports2.add(hWWN);
                hmap.put(keyVol, hports2);
            }               
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), method);
        }
        return hmap;
    }
    /**
     * Asks the disk service, with an empty options map, for the current port assignments of the
     * given device volume IDs. It returns a map from each volume object to a map holding "dmVolId"
     * and, when ports were reported, "hport" as the set of the port map's keys.
     */
    private HashMap getAssignments(String[] volumeIds, 
            Planner_StorageVolume[] volObjs) throws Exception {

        String method = "getAssignments";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), method, "");
        }

        HashMap volAssignPort = new HashMap();
        HashMap portMap, assign1, assign2, assign3;
        HashMap[] portAssignMap = dmService.getStorageVolumeAssignments(volumeIds, 
                new HashMap());

        // Results are used only when the returned array has one entry per ID; entry i belongs to
        // volumeIds[i] and volObjs[i]. Otherwise the map stays empty and filterAssignVolumes skips
        // every volume.
        if ((portAssignMap != null) && (portAssignMap.length == volumeIds.length)) {
            Iterator wwpnIter;
            String hport, dmVolId;
            Set hports1, hports2;
            for (int i = 0; i < volumeIds.length; i++) {    
                portMap = portAssignMap[i];
                dmVolId = volumeIds[i];
                Planner_StorageVolume pVol = volObjs[i]; 
                assign1 = new HashMap();
                // The first reported port creates the volume's entry together with its ID, and
                // later ports of the same volume are added to its set. A null port map leaves the
                // volume without any entry.
                if(portMap != null && portMap.size() > 0) {
                    wwpnIter = portMap.keySet().iterator();                 
                    while (wwpnIter.hasNext()) {
                        hport = (String)wwpnIter.next();
                        if(volAssignPort.containsKey(pVol)) {
                            assign1 = (HashMap)volAssignPort.get(pVol);
                            hports1 = (Set)assign1.get("hport");
                            hports1.add(hport);
                            assign1.put("hport", hports1);
                            volAssignPort.put(pVol, assign1);
                        } else {
                            assign2 = new HashMap();
                            assign2.put("dmVolId", dmVolId);
                            hports2 = new HashSet();
                            hports2.add(hport);
                            assign2.put("hport", hports2);
                            volAssignPort.put(pVol, assign2);
                        }
                    }
                } else if(portMap != null && portMap.size() == 0) {
                    // An empty port map records only the ID, with no hport key, which
                    // filterAssignVolumes reads as assigned nowhere.
                    assign3 = new HashMap();
                    assign3.put("dmVolId", dmVolId);
                    volAssignPort.put(pVol, assign3);
                }
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), method);
        }
        return volAssignPort; 

    }


    /**
     * Turns device volume IDs of the form name+format+subsystem+format into volume serials. The
     * subsystem part is split at the first '.' into a type and a serial. For type 2105 the last
     * three characters of the name come before the serial; for any other type, the serial is
     * followed by the last four characters. For example, V00012345+1+1000.SER1+2 gives SER12345,
     * and V00012345+1+2105.SER1+2 gives 345SER1.
     */
    private String[] getVolSNfromDMVolID(String[] dmVolIds) throws Exception {

        Vector volSerialV = new Vector();
        String volSerial;          
        for(int i = 0; i < dmVolIds.length; i++) {
            String dmVolId = dmVolIds[i];
            String[] dmVolIdSplit = dmVolId.split("\\+");
            String volId = dmVolIdSplit[0];
            // An ID with fewer than three '+' parts, a subsystem part with no '.', or a name
            // shorter than the kept suffix throws. doDiskActionJob then reports 8.
            String subsystem = dmVolIdSplit[2];                    
            String[] subsystemSplit = subsystem.split("\\.");
            String subsystemType = subsystemSplit[0];
            String subsystemSerial = subsystemSplit[1];
            if(subsystemType.equals("2105")) {
                volId = volId.substring(volId.length() - 3);
                volSerial = volId + subsystemSerial;
            } else {
                volId = volId.substring(volId.length() - 4);
                volSerial = subsystemSerial + volId;                        
            }
            volSerialV.add(volSerial);
        }
        String[] volSerials = new String[volSerialV.size()];
        volSerialV.copyInto(volSerials);
        return volSerials;
    }

    /**
     * Builds device volume IDs for volumes already in the repository. The volumes' IDs are inlined
     * as a comma list into one T_RES_STORAGE_VOLUME query, and for each returned row a second
     * query fetches the subsystem's name and name format. Each ID is
     * name+nameFormat+subsystemName+subsystemFormat, the format that getVolSNfromDMVolID and
     * assignVolume2Host split on '+'.
     */
    private Vector getDMVolumeIDs(Vector oldObjectV) throws Exception {

        String method = "getVolumdIDs";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), method, "");
        }

        Vector volumeVector = new Vector();  
        HashMap volAssignPort = new HashMap();
        HashMap idBySvid = new HashMap();
        String svid;
        ResultSet resultSet2 = null;
        PreparedStatement selectStmt2 = null;
        String DMVolID = null;
        String svidSet = new String();
        Planner_StorageVolume vol;
        for (Enumeration e = oldObjectV.elements(); e.hasMoreElements();) {
            vol = (Planner_StorageVolume)e.nextElement();
            svidSet = svidSet + vol.getId() + ",";
        }

        // Volume IDs 5 and 9 give 5,9 once the trailing comma is cut here. An empty vector leaves
        // no comma, so lastIndexOf returns -1 and substring throws; doDiskActionJob calls this
        // only with at least one volume.
        svidSet = svidSet.substring(0, svidSet.lastIndexOf(","));
        // getVolume UniqueIDs for old volumes.
        String QUERY_UNIQUEID_BY_VOLIDSET = "Select NAME, NAME_FORMAT, SUBSYSTEM_ID, SVID from T_RES_STORAGE_VOLUME" 
        + " where SVID in ( " + svidSet + " ) ";
        String volName;
        short volNameFormat;
        int sysId;
        // The statement and result set go into the shared fields, replacing those of any earlier
        // lookup.
        selectStmt = con.prepareStatement(QUERY_UNIQUEID_BY_VOLIDSET);
        resultSet = selectStmt.executeQuery();  
        while (resultSet.next()) {
            volName = resultSet.getString(1);
            volNameFormat = resultSet.getShort(2);
            svid = String.valueOf(resultSet.getLong(4));
            sysId = resultSet.getInt(3);    
            String QUERY_SUBSYSTEM_BY_ID = "Select NAME, NAME_FORMAT from T_RES_STORAGE_SUBSYSTEM where SUBSYSTEM_ID = "
                + sysId;
            // One subsystem query runs per volume row. Every subsystem row found records an ID for
            // the volume, so a volume whose subsystem is missing adds nothing, and the output can
            // be shorter than the input.
            selectStmt2 = con.prepareStatement(QUERY_SUBSYSTEM_BY_ID);                                  
            resultSet2 = selectStmt2.executeQuery();      
            String sysName;
            short sysNameFormat;    

            while (resultSet2.next()) {
                sysName = resultSet2.getString(1);
                sysNameFormat = resultSet2.getShort(2);
                // For example, volume name V1 with format 1 on subsystem 1000.SER1 with format 2
                // gives V1+1+1000.SER1+2. A further subsystem row for the same volume would
                // overwrite the stored ID.
                DMVolID = volName + "+" + volNameFormat + "+" + sysName + "+" 
                + sysNameFormat;
                idBySvid.put(svid, DMVolID);
            }
        }
        // Return the IDs in the order of the input volumes.
        for (Enumeration e = oldObjectV.elements(); e.hasMoreElements();) {
            vol = (Planner_StorageVolume)e.nextElement();
            DMVolID = (String)idBySvid.get(String.valueOf(vol.getId()));
            if (DMVolID != null) {
                volumeVector.add(DMVolID);
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), method);
        }

        return volumeVector;
    }

    /**
     * Creates the planned new volumes and returns the IDs of those created.
     *
     * @param newObjectV the Planner_Volume2Pool entries to create
     * @return the created storage volume IDs, or null if the job failed
     * @throws Exception
     */
    private Vector createNewVolumes(Vector newObjectV) throws Exception {
        String method = "createNewVolumes";

        TPCAsyncResult tar;
        TPCAsyncResult[] subResults;
        TPCAsyncResult tarDone = null;
        Vector volumeVector = new Vector();

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), method, "");
        }

        MessageLog.logMessage("HWNLM0011I");
        Planner_Volume2Pool v2p;

        // call create with arrays
        long[] sizes = new long[newObjectV.size()];
        // The three arrays are index aligned: entry i asks for a volume with the planned size and
        // name in the device pool of entry i's pool.
        String[] poolIds = new String[newObjectV.size()];
        String[] volNames = new String[newObjectV.size()];

        for (int i = 0; i < newObjectV.size(); i++) {

            v2p = (Planner_Volume2Pool) newObjectV.elementAt(i);
            sizes[i] = v2p.getVolume().getSize();
            poolIds[i] = v2p.getPool().getPoolDMID();
            volNames[i] = v2p.getVolume().getName();
        }

        // One asynchronous create call covers all the volumes, with the fourth argument passed as
        // null.
        tar = dmService.createStorageVolumes(sizes, poolIds, volNames, null);

        // Waits for the create job through iJob, which doDiskActionJob pointed at the disk
        // service.
        tarDone = DeviceJobHndlr.completeReturnDeviceJob(iJob, tar, method, jobRun.schedID,
                jobRun.schedRunNumber, dr.deviceServerID);

        // A null result logs HWNLM0012E and returns null, which doDiskActionJob turns into 8.
        if (tarDone == null) {
            MessageLog.logMessage("HWNLM0012E");
            return null;
        }   
        volumeVector = new Vector();
        VolumeID[] volumeIDs; 
        subResults = tarDone.getSubJobResults();
        // Each successful sub-result contributes the storage volume ID of its first VolumeID. Null
        // sub-results, null results and positive codes are skipped, so a partial failure returns a
        // shorter vector, which doDiskActionJob treats as failure.
        for (int i = 0; i < subResults.length; i++)
        {
            if (subResults[i] == null || subResults[i].getResults() == null || subResults[i].getRc() > 0)
            {
                // Create volume failed
                continue;
            }
            volumeIDs = (VolumeID[])subResults[i].getResults();
            volumeVector.add(volumeIDs[0].getStorageVolumeID());
        }       
        MessageLog.logMessage("HWNLM0013I");
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(),
                    method);
        }

        return volumeVector;
    }

    /**
     * Assigns volumes to hosts per subsystem. Volume IDs are grouped by the subsystem part of the
     * ID, and the plan's data paths are grouped by the subsystem name found for their storage
     * port. One assignment job per subsystem then maps all its volumes to all its storage ports
     * and host WWPNs. Returns 0 when there are no data paths, 8 when a job wait returns 8, and
     * otherwise the last wait's code.
     */
    private int assignVolume2Host(PlannerData plan, String[] volIds) throws Exception {
        //  assign the volumes to a host
        int rc = 0;
        TPCAsyncResult tar;
        TPCAsyncResult tarDone = null;
        String method = "assignVolume2Host";

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), method, volIds);
        }

        MessageLog.logMessage("HWNLM0014I");

        Planner_DataPath[] prtDataPath = plan.getAllDataPaths();

        if (prtDataPath.length > 0) {   

            Planner_DataPath dp;

            //  Subsystem level hash maps
            HashMap subsysPorts   = new HashMap();   // [thisSubsys -> [ssPorts -> Set, hPorts -> Set, hNames -> Set] ]
            HashMap subsysVols    = new HashMap();   // [thisSubsys -> [volIds -> Set] ]

            //  Per volume hash maps
            String[] thisVolId = null;
            for (int v = 0; v < volIds.length; v++)
            {
                // The grouping key is the third '+' part, the subsystem name. The sets drop
                // duplicate IDs.
                thisVolId = volIds[v].split("[+]");   // [volName, volNameFormat, subsystem, subsystemFormat]
                if (subsysVols.containsKey(thisVolId[2]))
                {
                    Set vols = (Set)subsysVols.get(thisVolId[2]);
                    vols.add(volIds[v]);
                    subsysVols.put(thisVolId[2], vols);
                }
                else
                {
                    Set vols = new HashSet();
                    vols.add(volIds[v]);
                    subsysVols.put(thisVolId[2], vols);
                }
            }
            
            //  Per DP hash maps
            String thisSubsys = null;
            String thisSsPort = null;
            String thisHPort    = null;
            String thisHName    = null;
            for (int i = 0; i < prtDataPath.length; i++) {
                dp = prtDataPath[i];
                thisSsPort = dp.getSsPort().getWWN();
                thisHPort    = dp.getHostPort().getWWN();
                Planner_Host[] hosts = new Planner_Host[0];
                // The host name comes from the first host the plan associates with the host port.
                // When the plan gives null, the repository is asked using the port's ID.
                hosts = plan.getAssociatedHosts(dp.getHostPort());
                if (hosts != null)
                {
                    thisHName = hosts[0].getName();
                }
                else 
                {
                    thisHName = getHostNameByHostPort(dp.getHostPort().getPortID());
                }
                // The subsystem key for a path comes from the repository, by storage port ID, not
                // from the plan.
                thisSubsys = getSubsystemNameBySsPort(dp.getSsPort().getPortID());
                HashMap path = new HashMap();
                Set ssPorts = new HashSet();
                Set hPorts      = new HashSet();
                Set hNames      = new HashSet();
                // All paths of one subsystem are merged into one set each of storage ports, host
                // ports and host names. For example, paths from P1 to H1 and from P2 to H1 on
                // subsystem S give storage ports {P1,P2} and host ports {H1}.
                if (subsysPorts.containsKey(thisSubsys))
                {
                    path    = (HashMap)subsysPorts.get(thisSubsys);
                    ssPorts = (Set)path.get("ssPorts");
                    hPorts    = (Set)path.get("hPorts");
                    hNames  = (Set)path.get("hNames");
                }
                ssPorts.add(thisSsPort);
                hPorts.add(thisHPort);
                hNames.add(thisHName);
                path.put("ssPorts", ssPorts);
                path.put("hPorts", hPorts);
                path.put("hNames", hNames);
                subsysPorts.put(thisSubsys, path);
            }

            // Assign all volumes of each subsystem to all ports of that subsystem
            Set subsystems = new HashSet();
            subsystems = subsysVols.keySet();
            Iterator si = subsystems.iterator();
            Set ssVols, ssPorts, hPorts, hNames;
            String[] volKeys;
            String[] ssVolIds, ssPortIds, hostWWPNs, hostNames;
            // Runs one assignment job per subsystem that has volumes to assign; the subsystem's
            // port data comes from the data path grouping above.
            while(si.hasNext()) {
                thisSubsys = (String)si.next();
                ssVols = (Set)subsysVols.get(thisSubsys);
                
                ssVolIds = (String[])ssVols.toArray(new String[ssVols.size()]);

                HashMap pathData = (HashMap)subsysPorts.get(thisSubsys);
                ssPorts = (Set)pathData.get("ssPorts");
                hPorts = (Set)pathData.get("hPorts");
                hNames = (Set)pathData.get("hNames");

                ssPortIds = (String[])ssPorts.toArray(new String[ssPorts.size()]);
                hostWWPNs = (String[])hPorts.toArray(new String[hPorts.size()]);
                // The array is sized by the number of host ports, not names, which leaves room for
                // the fill below. With three ports and one name, slots 1 and 2 later receive slot
                // 0's name. Set order is not fixed, so which name sits in slot 0 is not set by the
                // plan.
                hostNames = (String[])hNames.toArray(new String[hPorts.size()]);

                // If fewer hostnames are present than hostports, fill out the
                // hostNames array with the first name as many times as
                // is required.
                if (hNames.size() != hPorts.size())
                {
                    for (int i = hNames.size(); i < hPorts.size(); i++)
                    {
                        hostNames[i] = hostNames[0];
                    }
                }

                int hostType = -1;
                String hostTypeDescr = null;
                // The host type is looked up only from the first volume's subsystem, and for the
                // first host name of this subsystem. That single type is then used for
                // every host port of this subsystem.
                if (ssVolIds != null && ssVolIds[0] != null)
                {
                    volKeys = ssVolIds[0].split("[+]"); 
                    HostType[] hostTypes = dmService.getHostTypes(volKeys[2]+"+"+
                                            volKeys[3]);
                    String hostTypeID = getHostTypeForHost(hostNames[0], hostTypes);
                    // getHostTypeForHost returns either type or type,description. For 3,aix the
                    // type is 3 and the description aix; for -1 the type is -1 with no
                    // description.
                    int indexColon = hostTypeID.indexOf(",");
                    if (indexColon != -1)
                    {
                        hostType = Integer.parseInt(hostTypeID.substring(0,indexColon));
                        hostTypeDescr = hostTypeID.substring((indexColon + 1), 
                            hostTypeID.length());
                    }
                    else
                    {
                        hostType = Integer.parseInt(hostTypeID);
                        hostTypeDescr = null;
                    }
                }
                // All volumes of the subsystem go to all its storage ports and host WWPNs in one
                // job. The job uses the looked-up host type, and the host name array is index
                // aligned with the WWPNs.
                tar = dmService.assignStorageVolumesToWWPNs(ssVolIds,
                        ssPortIds, null, hostWWPNs, hostType, hostTypeDescr,
                        hostNames, null, true);

                // Only 8 stops the loop. The remaining subsystems are then not assigned, while the
                // jobs already completed are not undone.
                rc = DeviceJobHndlr.completeDeviceJob(iJob, tar, method, 
                        jobRun.schedID, jobRun.schedRunNumber, dr.deviceServerID);
                if(rc == 8) {
                    MessageLog.logMessage("HWNLM0015E");
                    return 8;
                }
            }
        }
        MessageLog.logMessage("HWNLM0016I");
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), method, rc);
        }
        return rc;
    }

    /**
     * Runs host agent actions through MultipathService. First comes a bus rescan for each host
     * that getWalkTheBusHosts returns; then a multipath policy for each plan host that has a wedge
     * driver entry, applied to all given volume serials. Each loop stops at its own first failure,
     * but a rescan failure does not skip the policy loop. Any failure makes the result 12,
     * otherwise 0.
     */
    private int doAgentActionJob(PlannerData plan, String[] volSerials, String[] assignVolSerials) throws Exception {
        String method = "doAgentActionJob";
        boolean bError = false;

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), method, "");
        }
        int rc = 0;
        Planner_Host[] hosts = null;
        int multipathMode = 2;

        MultipathService service = new MultipathService();

        
        // Walkthebus for all hosts that need it.  Stop at the first failure.
        hosts = getWalkTheBusHosts(plan, assignVolSerials);

        Planner_Host host;
        for(int i = 0; i < hosts.length; i++) {

            host = hosts[i];
            MessageLog.logMessage("HWNLM0028I", host.getName());
            // A nonzero response status is logged with the host name. rc holds it only until the
            // final check replaces it with 12.
            Response response = service.walkTheBus(host.getHostID());
            if(response.status != 0) {
                MessageLog.logMessage("HWNLM0017E", host.getName(), String.valueOf(response.status));
                rc = response.status;
                bError = true;
                break;
            }
            MessageLog.logMessage("HWNLM0029I", host.getName());            
        }

        // Set multipath driver policies.  Stop at the first failure.
        hosts = plan.getAllHosts();
        for(int i = 0; i < hosts.length; i++) {

            host = hosts[i];     
            Planner_WedgeDriver[] wd = plan.getAssociatedWedgeDriver(host);
            // Hosts without a wedge driver entry get no policy call; with several entries, the
            // first one's mode is used.
            if(wd.length > 0) {
                multipathMode = wd[0].getMultipathMode();
                Response response = service.setMultipathPolicy(host.getHostID(), multipathMode, volSerials);
                if(response.status != 0) {
                    MessageLog.logMessage("HWNLM0018E", host.getName(), String.valueOf(response.status));
                    rc = response.status;
                    bError = true;
                    break;
                }
            }
        }

        // Any failure in either loop gives 12 whatever the agent's status was. Since 12 is at
        // least 8, run logs it as an error.
        if (bError)
            rc = 12;
       
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), method, rc);
        }
        return rc;
    }
    
    /**
     * Returns every host of the plan when at least one volume was assigned in this run, and an
     * empty array otherwise, so hosts are rescanned only after new assignments.
     */
    private Planner_Host[] getWalkTheBusHosts(PlannerData plan, 
                        String[] assignVolIds) throws Exception {
        String method = "getWalkTheBusHosts";
        
        Planner_Host[] hosts = new Planner_Host[0];


        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), method, "");
        }
        
        if(assignVolIds.length > 0) {
            hosts = plan.getAllHosts();
            return hosts;
        }
        return hosts;

    }
    
    /**
     * Looks up SVID values in T_RES_STORAGE_VOLUME by SERIAL_NUMBER. The serials are joined with
     * commas and bound as the one parameter, and the statement and result set replace the shared
     * fields. An empty array throws from substring because no comma is found.
     */
    private Vector getSVIDsByVolumeIDs(String[] volIds) throws Exception {            
        
        String method = "getSVIDsByVolumeIDs";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), method, "");
        }

        Vector volumeVector = new Vector();
        String volIdSet = new String();
        for (int i = 0; i<volIds.length; i++)
            volIdSet = volIdSet + volIds[i] + ",";

        volIdSet = volIdSet.substring(0, volIdSet.lastIndexOf(","));

        String QUERY_SVID_BY_VOLIDSET = "Select SVID  from T_RES_STORAGE_VOLUME"
            + " where SERIAL_NUMBER in ( ? ) ";
        selectStmt = con.prepareStatement(QUERY_SVID_BY_VOLIDSET);
        selectStmt.setString(1, volIdSet);
        resultSet = selectStmt.executeQuery();
        while (resultSet.next()) {
            volumeVector.add(new Integer(resultSet.getInt(1)));
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), method);
        }
        return volumeVector;
    }
    
    // could be any zone - just get the fabric wwn
    private String getFabricWWN(PlannerData plan) {

        // Returns null when the plan has no zone sets. When one exists, the early return skips the
        // exit trace.
        String fabricWWN = null;

        String method = "getFabricWWN";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), method, "");
        }

        Planner_ZoneSet[] prtZoneSets = plan
                .getAllZoneSets();

        if (prtZoneSets.length > 0)
            return prtZoneSets[0].getFabricWWN();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), method, fabricWWN);
        }
        return fabricWWN;
    }

    // retrieve if the zoneset should be active or not after it is created
    private boolean isActiveZoneSet(PlannerData plan) {

        // False when the plan has no zone sets. Otherwise the first zone set's flag is returned,
        // before the exit trace.
        boolean isActive = false;

        String method = "isActiveZoneSet";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), method, "");
        }

        Planner_ZoneSet[] prtZoneSets = plan
                .getAllZoneSets();

        if (prtZoneSets.length > 0)
            return prtZoneSets[0].isActive();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), method, String
                    .valueOf(isActive));
        }
        return isActive;
    }

    // look up the name of the host connected to the given port ID
    private String getHostNameByHostPort(int hostID) throws Exception {

        // The argument is a port ID, since assignVolume2Host passes the host port's getPortID().
        // Host, HBA and port rows are joined; the first row's host name is returned, or null when
        // no row matches. The shared statement fields are reused.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), "getHostNameByHostPort",
                    String.valueOf(hostID));
        }

        String hostName = null;
        String QUERY_HOST_BY_PORT = 
            "SELECT HOST.HOST_NAME "
            + "FROM T_RES_HOST HOST, T_RES_HBA HBA, T_RES_PORT PORT "
            + "WHERE (HOST.COMPUTER_ID = HBA.HOST_ID) and (HBA.HBA_ID ="
            + " PORT.HBA_ID) AND (PORT_ID = ? )";

        selectStmt = con.prepareStatement(QUERY_HOST_BY_PORT);
        selectStmt.setInt(1, hostID);

        resultSet = selectStmt.executeQuery();

        if (resultSet.next()) {
            hostName = resultSet.getString(1);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), "getHostNameByHostPort", hostName);
        }
        return hostName;
    }

    /**
     * Returns the NAME of the subsystem that owns the storage port, from the first matching row,
     * or null when none matches. assignVolume2Host uses it as the grouping key.
     */
    private String getSubsystemNameBySsPort(int portID) throws Exception {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), 
                "getSubsystemNameBySsPort", String.valueOf(portID));
        }

        String SubsysName = null;
        String QUERY_SUBSYSTEM_BY_PORT = 
            "SELECT SUBSYS.NAME "
            + "FROM T_RES_PORT AS PORT, T_RES_STORAGE_SUBSYSTEM AS SUBSYS "
            + "WHERE PORT.SUBSYSTEM_ID = SUBSYS.SUBSYSTEM_ID AND PORT.PORT_ID = "
            + "?";

        selectStmt = con.prepareStatement(QUERY_SUBSYSTEM_BY_PORT);
        selectStmt.setInt(1, portID);

        resultSet = selectStmt.executeQuery();

        if (resultSet.next()) {
            SubsysName = resultSet.getString(1);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), 
                "getSubsystemNameBySsPort", SubsysName);
        }
        return SubsysName;
    }

    /**
     * Returns OS_TYPE of the first host row with this name, or 0 when none matches. With 0,
     * getHostTypeForHost returns -1.
     */
    private int getOSTypeByHostName(String hostName) throws Exception {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), 
                "getOSTypeByHostName", hostName);
        }  
        String QUERY_OSTYPE_BY_HOSTNAME = 
            "SELECT OS_TYPE FROM T_RES_HOST WHERE HOST_NAME = ? ";

        int osType = 0;

        selectStmt = con.prepareStatement(QUERY_OSTYPE_BY_HOSTNAME);
        selectStmt.setString(1, hostName);
        resultSet = selectStmt.executeQuery();              
        if (resultSet.next()) {
            osType = resultSet.getInt(1);   
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), "getOSTypeByHostName",
                    String.valueOf(osType));
        }       
        return osType;
    }
    
    /**
     * Chooses a host type for the host's OS. The OS type selects a name pattern and a list of
     * accepted descriptions, and host types whose element name matches the pattern are scanned.
     * Among their client types no higher than maxType, a type is chosen when it has no
     * descriptions or when any of its descriptions equals an accepted one. The result is
     * type,description or just type, and -1 when no in-range type is seen.
     */
    private String getHostTypeForHost(String hostName, HostType[] hostTypes) {
        
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(PlannerJobListHandlr.class.getName(), 
                "getHostTypeForHost", hostName);
        }   
        int osType = 0;
        int hostType = -1; 
        int maxType = 16;       // highest accepted client type
        String elementNamePattern = null;
        String[] acceptTypeDesc = null;
        String hostTypeDescription = null;
        // A failed OS lookup is traced and leaves osType at 0, which matches no case, so the
        // result is -1.
        try {
            if (hostName != null)
                osType = getOSTypeByHostName(hostName);
        }
        catch(Exception e) {
            TraceLogger.exception(PlannerJobListHandlr.class.getName(), 
                "getHostTypeForHost", e);
        }
        
        // OS types 4 and 5 share the same Windows pattern and descriptions. Any other value leaves
        // the pattern null and skips the scan.
        switch (osType) {
            case 1:
                elementNamePattern = "(.)*linux(.)*";
                acceptTypeDesc = new String[] {"linux", "linuxrhel" };
                break;
            case 2:
                elementNamePattern = "(.)*aix(.)*";
                acceptTypeDesc = new String[] {"aix" };
                break;
            case 3:
                elementNamePattern = "(.)*hp(-)?ux(.)*";
                acceptTypeDesc = new String[] {"hpux" };
                break;
            case 4:
            case 5:
                elementNamePattern = "(.)*windows(.)*";
                acceptTypeDesc = new String[]{"nt4", "win2000"};
                break;
            case 6:
                elementNamePattern = "(.)*solaris(.)*";
                acceptTypeDesc = new String[] {"solaris26", "solaris251" };
                break;
            
        }
        HostType type;
        boolean bFound = false;
        if(elementNamePattern != null && hostTypes != null) {
            for(int s=0; s < hostTypes.length;s++){
                type = hostTypes[s];
                // Element names are lowercased before matching, so for OS type 2 an element name
                // such as AIX Host matches (.)*aix(.)*.
                if(type != null && type.getElementName() != null &&
                    type.getElementName().toLowerCase().matches(
                    elementNamePattern.toLowerCase()) && 
                    type.getClientTypes() != null)
                {
                    int nNumTypes = hostTypes[s].getClientTypes().length;
                    for(int t = 0; t < nNumTypes; t++) {
                        // A client type above maxType is ignored. A type within range is kept in
                        // hostType even when no description matches, so without a match the result
                        // is the last in-range type examined, with no description.
                        if (type.getClientTypes()[t] <= maxType)
                        {
                            hostType = type.getClientTypes()[t];
                            String[] desc = type.getClientDescriptions();
                            if (desc != null) 
                            {
                                if(acceptTypeDesc != null) {
                                    for(int d=0; d < desc.length; d++) {
                                        for(int a=0; a < acceptTypeDesc.length; a++) {
                                            // Worked case: OS type 2, with client types [3, 20]
                                            // and descriptions [aix]. Type 3 is in range and aix
                                            // is accepted, so the result is 3,aix.
                                            if(desc[d].equalsIgnoreCase(acceptTypeDesc[a]))
                                            {
                                                hostType = type.getClientTypes()[t];
                                                hostTypeDescription = desc[d];
                                                bFound = true;
                                            }
                                            if(bFound)   
                                                break;
                                        }
                                        if(bFound)  break;
                                    }
                                }
                            }
                            else 
                            {
                                hostType = type.getClientTypes()[t];
                                hostTypeDescription = null;
                                bFound = true;
                            }
                        }
                        if(bFound) break;
                    }
                }
                if(bFound) break;
            }
        }
        if (hostTypeDescription != null)
            hostTypeDescription = String.valueOf(hostType) + "," + 
                hostTypeDescription;
        else
            hostTypeDescription = String.valueOf(hostType); 
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(PlannerJobListHandlr.class.getName(), 
                "getHostTypeForHost", hostTypeDescription);
        }
        return hostTypeDescription;    
    }

}
