/*
 * Finishes a storage-device discovery job once its external process, or the collector task
 * standing in for it, has ended. process waits for that process and switches the request's job log
 * to the external one during the wait. On success it parses the output file through a
 * DiskCIMProcessor into the database. For a probe it then runs finishProbe, which does
 * post-processing, takes a snapshot, sets the collection status and releases the device lock. The
 * parameter map carries the NAPI, the ExternalProcess and the DEVICEID and SUBSYSTEMID keys, and
 * the parse shares state through DBAttributeMapper's thread-local cache, which process clears
 * after each pass. If the parse reports a cluster ID change, process runs once more under the new
 * cluster ID, and subclasses supply the parse, dbPostProcess and the other hooks.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.collector.CollectorTaskManager;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.profiling.TimeProfileHelper;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.cepevent.EventRequest;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.common.helper.ExternalJobLogHelper;
import com.ibm.tpc.common.helper.ExternalJobOutputHelper;
import com.ibm.tpc.common.helper.ExternalProcessCoordinator;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.discovery.DeviceProbeLock;
import com.ibm.tpc.discovery.ProbePerfTracker;
import com.ibm.tpc.discovery.TrackProbePerformance;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.ProbeGenericSubsystemProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResNapi2deviceTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredNapiTable;
import com.ibm.tpc.infrastructure.history.snapshot.SnapshotService;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.NAPIEventProcessor;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.saas.request.Result;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class NAPIProbePostProcess extends DiscoverProcess implements DiscoveryConstants {

	public NAPIProbePostProcess(String description, boolean isMainProcess) {
		// Declares the three parameters this step expects, in order: the NAPI, the external
		// process and the device ID, each with its expected class name.
		super(
				description,
				isMainProcess,
				new String[] { "NAPI", "ExternalProcess", "DEVICEID" },
				new String[] { NAPI.class.getName(), SVC_CLI_ExternalProcess.class.getName(), String.class.getName() });
	}

	public static String createProcessInfoForJobLog(NAPI napi) {
		// A null or blank display name gives the NAPI IP alone; otherwise the trimmed name is
		// appended after an underscore, so IP ip with display name " A " gives "ip_A".
		String displayName = napi.getDisplayName();
		if (displayName == null || displayName.trim().length() <= 0)
			return napi.getNapiIP();
		else
			return napi.getNapiIP() + "_" + displayName.trim();
	}

	public String getProcessInfoForJobLog(Map parameters) {
		// Any Throwable, such as a missing NAPI or a failed cast, yields null instead of
		// propagating.
		try {
			NAPI napi = (NAPI) getParameter(parameters, "NAPI", NAPI.class.getName());
			return createProcessInfoForJobLog(napi);
		} catch (Throwable t) {
			return null;
		}
	}

	public String getScannerId(Map pParameters) throws ParameterException {
		BasicExternalProcess mExtProbeProcess = (BasicExternalProcess) pParameters
				.get("ExternalProcess");
		// Non-probe operations keep the DS2 prefix and the bare NAPI IP; removeScannerID later
		// deletes probe-status rows only for ids with this prefix.
		String prefix = "DS2";
		NAPI napi = ((NAPI) getParameter(pParameters, "NAPI", NAPI.class.getName()));
		if (napi == null) {
			throw new ParameterException("Missing parameter: NAPI");
		}
		if (mExtProbeProcess == null) {
			throw new ParameterException("Missing parameter: ExternalProcess");
		}
		String scanner = napi.getNapiIP();
		if (mExtProbeProcess.getOperation() != null
				&& mExtProbeProcess.getOperation().equals("probe")) {
			// A probe of a SONAS device uses PS4 and any other device PS3, and the subsystem ID is
			// appended, so a non-SONAS probe at IP ip with subsystem 7 gives "PS3:ip+7", while any
			// other operation gives "DS2:ip".
			if (napi.getDeviceType().equals(StorageSubsystemType.SONAS))
				prefix = "PS4";
			else
				prefix = "PS3";
			scanner += "+" + Integer.toString(napi.getSubsystemId());
		}
		String mScannerId = prefix + ":" + scanner;
		return mScannerId;
	}

	public int getAuthoritativeReferenceType(Map pParameters) throws ParameterException {
		BasicExternalProcess mExtProbeProcess = (BasicExternalProcess) pParameters
				.get("ExternalProcess");
		// Unlike its neighbours, this method does not check for a missing ExternalProcess, so a
		// null one ends in a NullPointerException rather than a ParameterException.
		if (mExtProbeProcess.getOperation() != null
				&& mExtProbeProcess.getOperation().equals("probe"))
			return 1;
		else
			return 100;
	}

	public int getAuthoritativeReferenceId(Map pParameters) throws ParameterException {
		BasicExternalProcess mExtProbeProcess = (BasicExternalProcess) pParameters
				.get("ExternalProcess");
		NAPI napi = ((NAPI) getParameter(pParameters, "NAPI", NAPI.class.getName()));
		if (napi == null) {
			throw new ParameterException("Missing parameter: NAPI");
		}
		if (mExtProbeProcess == null) {
			throw new ParameterException("Missing parameter: ExternalProcess");
		}
		// Pairs with getAuthoritativeReferenceType: type 1 goes with the subsystem ID, and type
		// 100 goes with the NAPI's CLI ID.
		if (mExtProbeProcess.getOperation() != null
				&& mExtProbeProcess.getOperation().equals("probe"))
			return napi.getSubsystemId();
		else
			return napi.getCliId();
	}

	private boolean isFirstProbe(Map pParameters) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isFirstProbe", new Object[] { pParameters });
		NAPI mNapi = null;
		DBHelper dbh = null;

		boolean isFirstProbe = false;
		String mSubsystemID = (String) pParameters.get("DEVICEID");
		try {
			dbh = new DBHelper();
			mNapi = (NAPI) pParameters.get("NAPI");
			String mScanner = mNapi.getNapiIP();
			// SONAS devices are checked by their SUBSYSTEMID key against the stored last probe
			// time; other devices are checked by DEVICEID and the NAPI IP through DBHelper.
			if (mNapi.getDeviceType().equals(StorageSubsystemType.SONAS)) {
				String subsystemID = (String) pParameters.get("SUBSYSTEMID");
				isFirstProbe = determineIfFirstProbe(subsystemID);
			} else
				isFirstProbe = dbh.isFirstProbeCIMOM(mSubsystemID, mScanner);

		} catch (Exception e) {
			// Ignore
		} finally {
			// Any exception above leaves the answer false, and the helper is closed either way.
			if (dbh != null) {
				dbh.close();
				dbh = null;
			}
		}
		mLTH.exit(isFirstProbe);
		return isFirstProbe;
	}

	public TPCResult process(Request pDiscoveryRequest, Map pParameters) throws ParameterException, Exception {
		LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoveryRequest, this, "process", new Object[] { pParameters });
		TPCResult mResult = new TPCResult(0);

		DiskCIMProcessor mDiskCIMProcessor = null;
		String mJobLogPath = null;

		BasicExternalProcess mExtProbeProcess = null;
		ILoggerAndITracer loggerAndTracer = getJobLoggerAndTracerFromRequest(pDiscoveryRequest, pParameters);
		boolean clusteridchangedetected = false;
		boolean secondtrydone = false;
		String changedclusterID = null;
		// The loop runs at most twice: a second pass happens only when the first parse reported a
		// cluster ID change.
		do {
			if (clusteridchangedetected) {
				// On the retry the subsystem key becomes the new cluster ID plus "+0", so ID abc
				// gives "abc+0".
				pParameters.put("SUBSYSTEMID", changedclusterID + "+0");
				secondtrydone = true;

			}
			// A redundant probe returns rc 10024 at once, before the external process is touched,
			// and closes the job logger itself because the finally block below is not reached.
			if (Boolean.TRUE.equals(pParameters.get("REDUNDANT_PROBE"))) {
				String mSubsystemID = (String) pParameters.get("SUBSYSTEMID");
				mResult.setRc(10024);
				mResult.setTPCMessage("HWN021911E", new String[] { mSubsystemID });
				mLTH.traceError("Another probe of storage subsystem " + mSubsystemID + " is already in progress.", null);
				mLTH.logMsg("HWN021911E", new String[] { mSubsystemID });
				mLTH.exit(mResult);
				closeJobLoggerAndTracerWhenNotFromRequest(pDiscoveryRequest, loggerAndTracer);
				return mResult;
			}
			NAPI mNapi = null;

			try {
				mExtProbeProcess = (BasicExternalProcess) pParameters.get("ExternalProcess");
				// For a probe, remember the device task in the thread local cache
				if (mExtProbeProcess.getOperation() != null
						&& mExtProbeProcess.getOperation().equals("probe")) {
					DBAttributeMapper.getThreadLocalCache().put("DEVICE_TASK",
							"probe");
				}

				// The request's job log is pointed at the external process's log file, and the
				// path returned by swapJobLog is handed back to it once the wait ends.
				String mExtJobLogPath = mExtProbeProcess.getWorkingDir() + File.separator
						+ mExtProbeProcess.getLogMessagesFilename();
				mJobLogPath = ExternalJobLogHelper.swapJobLog(pDiscoveryRequest, mExtJobLogPath);

				mNapi = (NAPI) pParameters.get("NAPI");

				// Wait on Collector EP or normal EP finish
				if (mExtProbeProcess.isLaunchedWithCollector()) {
					waitOnCollectorEP(mExtProbeProcess);
				} else {
					ExternalProcessCoordinator.waitOnEP(mExtProbeProcess);
				}

				if (mJobLogPath != null) {
					ExternalJobLogHelper.updateLocalJobLog(mExtProbeProcess, mJobLogPath, mLTH);
					ExternalJobLogHelper.swapJobLog(pDiscoveryRequest, mJobLogPath);
				}

				EPStatus pEPStatus = mExtProbeProcess.getStatus();
				if (pEPStatus.getStatus() != EPStatus.SUCCESS) {
					mResult = handleSubJobFailed(pEPStatus, pDiscoveryRequest, pParameters);
					// Returning here still runs the finally block, so a failed probe is still
					// finished with rc 10001 and its process deregistered.
					return mResult;
				} else {
					String mSubsystemID = (String) pParameters.get("DEVICEID");
					// Ensure this subsystem is marked online
					NAPIProcessor.markSubsystemOnline(mSubsystemID);
					boolean isFirstProbe = isFirstProbe(pParameters);

					if (mSubsystemID != null && mSubsystemID.length() > 0) {
						DBAttributeMapper.getThreadLocalCache().put("ref_toplevelsystem_id", mSubsystemID);
					}
					DBAttributeMapper.getThreadLocalCache().put("ref_subsystem_migrated", isFirstProbe);
					// For XIV, check whether type and serial number have changed
					String subsystemID4Message = mNapi.getDisplayName();
					boolean isChanged = false;
					// Only XIV systems that were probed before are checked; a type or serial
					// number that no longer matches marks the system changed and switches the
					// message ID to the modified one.
					if (mNapi.getDeviceType().equals(StorageSubsystemType.XIV) && !isFirstProbe) {
						ExternalJobOutputHelper.setSubsystemID4MessageMod(subsystemID4Message);
						isChanged = !ExternalJobOutputHelper.compareTypeAndSerialNumber(mNapi.getName(),
								mExtProbeProcess);
						if (isChanged)
							subsystemID4Message = ExternalJobOutputHelper.getSubsystemID4MessageMod();
					}
					// The NAPI IP stands in when there is no display name.
					mLTH.logMsg("HWNEP0019I", new Object[] { subsystemID4Message == null ? mNapi.getNapiIP() : subsystemID4Message });

					mLTH.traceInfo("External process completed successfully. Start persisting data...");
					Reader outputFile = null;
					// SONAS and ELASTIC output is read as UTF8; other devices use the reader's
					// default encoding.
					if (mNapi.getDeviceType().equals(StorageSubsystemType.SONAS)
							|| mNapi.getDeviceType().equals(StorageSubsystemType.ELASTIC)) {
						outputFile = ExternalProcessMgr.getInstance().openFileForCharacterRead(mExtProbeProcess,
								mExtProbeProcess.getOutputFilename(), "UTF8");
					} else {
						outputFile = ExternalProcessMgr.getInstance().openFileForCharacterRead(mExtProbeProcess,
								mExtProbeProcess.getOutputFilename());
					}

					String scanID = getScannerId(pParameters);
					// A scanner ID already set on the request is kept.
					if (pDiscoveryRequest.getScannerId() == null) {
						pDiscoveryRequest.setScannerId(scanID);
					}
					mDiskCIMProcessor = new DiskCIMProcessor(scanID);
					// DEVICEID must be numeric here; a non-numeric value throws, and the outer
					// catch sets rc 1.
					if (mSubsystemID != null) {
						mDiskCIMProcessor.setTopLvlID(Integer.parseInt(mSubsystemID),
								TPCEvent.AlertTopLevelType.STORAGESYSTEM);
					}
					if (mNapi != null) {
						mDiskCIMProcessor.setMCLIID(mNapi.getCliId());
						mDiskCIMProcessor.setInstrumentationVersion(mNapi.getDeviceType().toString());
						// The known cluster is the text before the first '+', and only when '+' is
						// not the first character, so "abc+0" gives "abc".
						if (subsystemID4Message != null && subsystemID4Message.indexOf("+") > 0) {
							mDiskCIMProcessor.setKnownCluster(
									subsystemID4Message.substring(0, subsystemID4Message.indexOf("+")));
						}
					}

					// Runs before the parse so that probe-status rows stored under the PS1 form of
					// this scanner ID are moved to the PS3 form first.
					fixScannerID(scanID);

					// The system changed: drop its old device mapping and mark it missing
					if (isChanged) {
						removeNAPI2DEVICEEntry(mSubsystemID);
						NAPIProcessor.markSubsystemMissing(mSubsystemID);
					}
					// start and end bracket the parse: end(true) after a clean parse, end(false)
					// on any failure.
					mDiskCIMProcessor.start(pDiscoveryRequest.getId());
					try {
						parse(outputFile, mDiskCIMProcessor, mLTH, loggerAndTracer);
						mDiskCIMProcessor.end(true, pDiscoveryRequest.getId());
						retrieveComputerIDFromCache(pParameters, loggerAndTracer);
					} catch (Exception pEx) {
						String message = pEx.getMessage();

						mDiskCIMProcessor.end(false, pDiscoveryRequest.getId());
						// A failure caused by an SQLException is only traced and logged; the
						// result code is not changed here.
						if (pEx.getCause() != null && pEx.getCause() instanceof SQLException) {
							SQLException sqlE = (SQLException) pEx.getCause();
							mLTH.traceError("Encountered an SQL exception while persisting data: " + sqlE.getMessage(),
									sqlE);
							mLTH.logMsg("HWN021503E", new Object[0]);
						} else if (message.indexOf("CLUSTERIDCHANGE") > -1) {
							clusteridchangedetected = true;
							changedclusterID = message.substring(
									message.indexOf("CLUSTERIDCHANGE") + "CLUSTERIDCHANGE".length(), message.length());
							mLTH.traceWarning("Encountered cluster ID change to cluster ID" + changedclusterID);
							continue;
						} else {
							mLTH.traceError("Encountered error parsing output file: " + pEx.getMessage(), pEx);
							mLTH.logMsg("HWNEP0002E", new Object[] { mExtProbeProcess.getOutputFilename() });
							mResult.setRc(1);
						}
					}
					try {
						outputFile.close();
					} catch (IOException ignore) {
					}

					// Update copy relationships after the output was parsed
					updateCopyRelationship();

					// Remove duplicates after the output was parsed
					if (mExtProbeProcess != null && mExtProbeProcess.getOperation() != null && mNapi != null
							&& mNapi.getCliId() != null) {
						// The primary CLI ID must come first, because removeDuplicateNAPIs finds
						// the device through the first entry; a secondary NAPI is added only for
						// IFS devices.
						ArrayList<Integer> napiList = new ArrayList<Integer>();
						napiList.add(mNapi.getCliId());
						if (mNapi.getSecondaryNapi() != null && mNapi.getSecondaryNapi().getCliId() != null
								&& mNapi.getDeviceType() == StorageSubsystemType.IFS) {
							napiList.add(mNapi.getSecondaryNapi().getCliId());
						}
						removeDuplicateNAPIs(napiList);
					}

				}
			} catch (Exception pEx) {

				mLTH.traceError("Exception in Post Processing " + pEx.getMessage(), pEx);
				mLTH.logMsg("HWNEP0134E", new Object[] { pEx.toString() });
				// Any exception in the steps above, including a ParameterException from
				// getScannerId, turns into rc 1 instead of propagating.
				mResult.setRc(1);
			} finally {
				try {
					// Clear the thread local cache
					DBAttributeMapper.clearThreadLocalCache();

					// Same as "no change detected or retry already done": only a first pass that
					// hit a cluster change skips finishing, notifying and deregistering.
					if ((clusteridchangedetected && secondtrydone) || !clusteridchangedetected) {
						if (mExtProbeProcess != null
								&& "probe"
										.equals(mExtProbeProcess.getOperation())) {
							// A failed probe still has to be finished
							if (mExtProbeProcess.getStatus() != null
									&& EPStatus.SUCCESS.equals(mExtProbeProcess.getStatus().getStatus())) {
								// With a successful external process the current result goes to
								// finishProbe, which does its post-processing only when that
								// result is still 0.
								finishProbe(pDiscoveryRequest, pParameters, mResult);
							} else {
								// A failed external process is finished with rc 10001, and a
								// subsystem that had never been probed is then marked unknown.
								finishProbe(pDiscoveryRequest, pParameters, new TPCResult(10001));
								if (isFirstProbe(pParameters)) {
									String mSubsystemID = (String) pParameters.get("DEVICEID");
									NAPIProcessor.markSubsystemUnknown(mSubsystemID);
								}
							}

						}
						// notify monitor that a probe has been done
						NAPIEventProcessor.notifyProbeFinished(mNapi.getName());

						// Only processes not launched through the collector were registered with
						// the coordinator, so only those are deregistered.
						if (!mExtProbeProcess.isLaunchedWithCollector()) {
							ExternalProcessCoordinator.deregisterEP(mExtProbeProcess);
						}
						// Run the optimization analysis tasks after a successful probe
						if (Toggles.OptimizationReclamationRetiering.isToggleOn() && mExtProbeProcess != null
								&& "probe"
										.equals(mExtProbeProcess.getOperation())
								&& mExtProbeProcess.getStatus() != null
								&& EPStatus.SUCCESS.equals(mExtProbeProcess.getStatus().getStatus())) {

							invokeOptimizationAnalysisTasks(mDiskCIMProcessor.getTopLvlID());
						}
						mLTH.exit(mResult);
					}
				} catch (Exception exc) {
					// Clean-up failures are only traced; the result already computed is returned
					// unchanged.
					mLTH.traceError("Exception in Post Process clean-up.", exc);
				}

				// The processor is shut down on every pass, so a retry builds a new one.
				if (mDiskCIMProcessor != null) {
					mDiskCIMProcessor.shutdown(pDiscoveryRequest.getId());
					mDiskCIMProcessor = null;
				}
				// The scanner ID is recomputed from the parameters; removeScannerID acts only on
				// DS2 ids, which come from non-probe operations.
				removeScannerID(getScannerId(pParameters));
				// The job logger stays open across a cluster-change retry and is closed only on
				// the final pass.
				if (!clusteridchangedetected || secondtrydone) {
					closeJobLoggerAndTracerWhenNotFromRequest(pDiscoveryRequest, loggerAndTracer);
				}
			}
		} while ((clusteridchangedetected && !secondtrydone));

		return mResult;
	}

	private boolean determineIfFirstProbe(String storageSubsystemKey) {
		// A null key counts as a first probe; otherwise only a stored subsystem with no last probe
		// time does, and any lookup failure gives false.
		if (storageSubsystemKey == null)
			return true;
		boolean isFirstProbe = false;
		DBConnection mDBConn = null;
		try {
			mDBConn = ServiceUtils.getConnection();
			StorageSubsystem subsystem = ExternalKeyManager.getStorageSubsystem(storageSubsystemKey, mDBConn);
			if (subsystem.getLastProbeTime() == null)
				isFirstProbe = true;
		} catch (Exception e) {
			// ignore
		} finally {
			if (mDBConn != null) {
				try {
					mDBConn.close();
				} catch (Exception ignore) {
				}
			}
		}
		return isFirstProbe;
	}

	protected TPCResult handleSubJobFailed(EPStatus pEPStatus, Request pDiscoverRequest, Map pParameters) {
		LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, this, "handleSubJobFailed",
				new Object[] { pEPStatus });
		// The result is always rc 10001; only the message logged depends on the status.
		TPCResult mResult = new TPCResult(10001);

		mLTH.traceError("External subjob failed with status: " + pEPStatus.getStatus(), null);

		TPCMessage mMessage = ExternalProcessUtil.getTPCMessageForEPStatus(pEPStatus);
		try {
			int epErrorCode = pEPStatus.getProgress();
			// Progress code -100: mark the subsystem as missing
			if (epErrorCode == -100) {
				String mSubsystemID = (String) pParameters.get("DEVICEID");
				if (mSubsystemID != null) {
					try {
						NAPIProcessor.markSubsystemMissing(mSubsystemID);
					} catch (Exception e) {
						mLTH.traceError("Unable to mark subsystem with autoID of " + mSubsystemID + " as missing.", e);
					}
				}
				NAPI mNapi = (NAPI) pParameters.get("NAPI");
				mMessage = new TPCMessage("HWNEP0020E", new String[] { mNapi.getNapiIP() });

			}
			if (mMessage == null) {
				// When the status maps to no message, the progress value itself is logged through
				// HWNEP0135E.
				mMessage = new TPCMessage("HWNEP0135E", new String[] { String.valueOf(epErrorCode) });
			}
			mLTH.logMsg(mMessage.getMsgId(), mMessage.getMsgInserts());

		} finally {
			mLTH.exit(mResult);
		}
		return mResult;
	}

	/** Parses the output; a post process overrides this form or the one with the job's logger and tracer. */
	protected void parse(Reader pOutputFileReader, DiskCIMProcessor pProcessor, LogTraceHelper pLTH)
			throws com.ibm.tpc.disk.discovery.DiscoveryException {
		// Forwards with a null logger to the four-argument form.
		parse(pOutputFileReader, pProcessor, pLTH, null);
	}

	protected void parse(Reader pOutputFileReader, DiskCIMProcessor pProcessor, LogTraceHelper pLTH,
			ILoggerAndITracer loggerAndTracer) throws com.ibm.tpc.disk.discovery.DiscoveryException {
		// process calls this form; it forwards to the three-argument form, and each of the two
		// forwards to the other.
		parse(pOutputFileReader, pProcessor, pLTH);
	}

	/** Takes what the parse left in the thread local cache into the parameters; nothing by default. */
	protected void retrieveComputerIDFromCache(Map pParameters, ILoggerAndITracer loggerAndTracer) {
	}

	protected void finishProbe(Request pDiscoverRequest, Map pParameters, TPCResult pResult) {
		LogTraceHelper mLTH = LogTraceHelper
				.entry(pDiscoverRequest, this, "finishProbe", new Object[] { pDiscoverRequest, pParameters, pResult });
		String mDeviceID = (String) pParameters.get("DEVICEID");
		String mSubsystemID = (String) pParameters.get("SUBSYSTEMID");
		NAPI mNapi = (NAPI) pParameters.get("NAPI");
		DBConnection mDBConn = null;
		StorageSubsystem mSubsys = null;
		CapabilityData mCapab = null;
		try {
			// Only a result of 0 is post-processed; any other code falls straight through to the
			// finally block, which still sets the collection status and releases the lock.
			if (pResult.getRc() == 0) {
				mLTH.logMsg("HWN021719I", new Object[] { mNapi.getDisplayName() });

				// Set to 10016 while post-processing runs; the result returns to 0 only if
				// dbPostProcess reports 0.
				pResult.setRc(10016);
				ProbePerfTracker.ProbeAction bProbePostProcessing = TrackProbePerformance.startProbeAction(pDiscoverRequest.getScannerId(),
						ProbePerfTracker.POST_PROCESSING);
				mDBConn = ServiceUtils.getConnection();
				// SUBSYSTEMID is the external key used to look up the stored subsystem, while
				// DEVICEID below is the numeric ID used for the snapshot.
				mSubsys = ExternalKeyManager.getStorageSubsystem(mSubsystemID, mDBConn);

				// Map storage system to capabilities
				try {
					Napi2device napi2dev = new Napi2device();
					int capabID = -1;
					napi2dev.setDeviceId(mSubsys.getSubsystemId());
					napi2dev.setNapiId(mNapi.getCliId());

					// The capability ID comes from the napi2device row for this subsystem and CLI
					// ID; with no row it stays -1 for the lookup.
					if (napi2dev.retrieve(mDBConn)) {
						capabID = napi2dev.getCapabilityId();
					}

					mCapab = ExternalKeyManager.getCapabilityData(capabID, mDBConn);

				} catch (EntityNotFoundException e) {
					// A missing capability record gives an empty CapabilityData, so dbPostProcess
					// always finds one under CAPABILITY.
					mCapab = new CapabilityData();
					mLTH.traceError("No Capability Data found for device: " + mSubsystemID, e);
				}

				if (mCapab != null) {
					pParameters.put("CAPABILITY", mCapab);
				}

				TPCResult mPostResult = dbPostProcess(pDiscoverRequest, pParameters, null);

				// take a snapshot of the subsystem
				mLTH.traceInfo("NAPIProbePostProcess calls SnapshotService.createSnapshot for device " + mDeviceID);
				try {
					// A failed snapshot is only traced and does not change the result.
					SnapshotService.createSnapshot(Integer.parseInt(mDeviceID), 1);
				} catch (Exception e) {
					mLTH.traceError("Exception in taking snapshot for " + mSubsystemID, e);
				}

				if (Toggles.CEP.isToggleOn()) {
					// notify the CEP server that the probe of this subsystem completed
					notifyCEPServer(mSubsys.getSubsystemId());
				}

				TrackProbePerformance.finishedProbeAction(bProbePostProcessing);

				if (mPostResult.getRc() == 0) {
					pResult.setRc(0);
				}

			}

		} catch (Throwable bEx) {
			// Any Throwable in post-processing leaves rc 10016; the finally block still runs
			// despite the return.
			pResult.setRc(10016);
			mLTH.traceError("HWN021503E", bEx);
			mLTH.logMsg("HWN021503E", null);
			return;
		} finally {

			// free the database connection if we got one in the try block
			if (mDBConn != null) {
				try {
					mDBConn.close();
				} catch (Exception bSQLEx) {
					// Ignore.
				}
			}
			try {
				// The collection status is 0 for rc 0 and 9 otherwise; a failure to store it
				// overrides the result with 10017.
				ProbeGenericSubsystemProcess.setCollectionStatus(mSubsystemID,
						pResult.getRc() == 0 ? 0 : 9,
						true, true);
			} catch (Exception bEx) {
				pResult.setRc(10017);
				mLTH.traceError("HWN021503E", bEx);
				mLTH.logMsg("HWN021503E", null);
			}

			// Remove the subsystem from the list of those currently being
			// processed
			DeviceProbeLock.getInstance().unlock((short) 117, mSubsystemID, pDiscoverRequest.getDeviceServerRunNumber(),
					DeviceProbeLock.getDiskManagerTraceLogger());

			mLTH.logMsg("HWN021709I", new Object[] { mNapi.getDisplayName() });

			mLTH.exit(pResult);
		}
	}

	/** Post-processes the persisted data; a post process overrides this form or the one with a time profile. */
	protected TPCResult dbPostProcess(Request pDiscoverRequest, Map pParameters) throws Exception {
		// Forwards with a null time profile to the three-argument form.
		return dbPostProcess(pDiscoverRequest, pParameters, null);
	}

	protected TPCResult dbPostProcess(Request pDiscoverRequest, Map pParameters, TimeProfileHelper timeProfileHelper)
			throws Exception {
		// Forwards to the two-argument form; finishProbe calls this form, and each of the two
		// forwards to the other.
		return dbPostProcess(pDiscoverRequest, pParameters);
	}

	private void fixScannerID(String pScanID) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "fixScannerID", new Object[] { pScanID });

		DBConnection mDBConn = null;
		String mOldScanID = new String();

		try {
			// Only PS3 ids are handled; every "PS3" in the ID is replaced by "PS1" to name the old
			// rows, so "PS3:ip+7" gives "PS1:ip+7".
			if (!pScanID.startsWith("PS3"))
				return;
			mOldScanID = pScanID.replace("PS3", "PS1");
			mDBConn = ServiceUtils.getConnection();

			String mSQLUpdateStatement = "update " + ElementProbeStatus.getTablename() + " set " + "SCANNER_ID"
					+ " = " + "'" + pScanID + "' " + " where " + " " + "SCANNER_ID" + " = " + "'"
					+ mOldScanID + "' ";

			DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, mSQLUpdateStatement, null);

		} catch (Throwable bEx) {
			// If the rename fails, the rows under the old ID are deleted instead, and a failed
			// delete is only traced.
			String mSQLDeleteStatement = "delete from " + ElementProbeStatus.getTablename() + " where " + " "
					+ "SCANNER_ID" + " = " + "'" + mOldScanID + "' ";
			try {
				DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, mSQLDeleteStatement, null);
			} catch (Throwable bEx2) {
				mLTH.traceError("HWN021503E", bEx2);
			}
			mLTH.traceError("HWN021503E", bEx);
			mLTH.logMsg("HWN021503E", null);
			return;
		} finally {
			// free the database connection if we got one in the try block
			if (mDBConn != null) {
				try {
					mDBConn.close();
				} catch (Exception bSQLEx) {
					// Ignore.
				}
			}
			mLTH.exit(null);
		}
	}

	private void removeScannerID(String pScanID) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeScannerID", new Object[] { pScanID });
		DBConnection mDBConn = null;

		try {
			// Only DS2 ids have their probe-status rows deleted; the delete is committed in the
			// try block and again in the finally block.
			if (!pScanID.startsWith("DS2"))
				return;

			mDBConn = ServiceUtils.getConnection();

			String mSQLUpdateStatement = "DELETE FROM " + ElementProbeStatus.getTablename() + " where " + " "
					+ "SCANNER_ID" + " = " + "'" + pScanID + "' ";

			DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, mSQLUpdateStatement, null);
			mDBConn.commit();
		} catch (Throwable bEx) {

			mLTH.traceError("HWN021503E", bEx);
			mLTH.logMsg("HWN021503E", null);
			return;
		} finally {
			// free the database connection if we got one in the try block
			if (mDBConn != null) {
				try {
					mDBConn.commit();
					mDBConn.close();
				} catch (Exception bSQLEx) {
					// Ignore.
				}
			}
			mLTH.exit(null);
		}
	}

	/**
	 * Hook for subclasses to update copy relationships; called after the
	 * probe output was parsed.
	 * 
	 * @throws Exception
	 */
	protected void updateCopyRelationship() throws Exception {

	}

	public boolean removeNAPI2DEVICEEntry(String ssID) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeNAPI2DEVICEEntry", new Object[] { ssID });
		DBConnection mDBConn = null;

		try {
			// A null ID returns false without touching the database; otherwise the result is true
			// even when the delete failed, since failures are only logged.
			if (ssID == null)
				return false;
			mDBConn = ServiceUtils.getConnection();

			// DEVICE_ID is compared as an unquoted number, so ssID must be a numeric string.
			String mSQLDeleteStatement = "DELETE FROM " + TResNapi2deviceTable.getTablename() + " where " + " "
					+ "DEVICE_ID" + " = " + ssID;

			DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, mSQLDeleteStatement, null);
		} catch (Throwable bEx) {
			mLTH.traceError("HWN021503E", bEx);
			mLTH.logMsg("HWN021503E", null);
		} finally {
			// free the database connection if we got one in the try block
			if (mDBConn != null) {
				try {
					mDBConn.close();
				} catch (Exception bSQLEx) {
					// Ignore.
				}
			}
			mLTH.exit(null);
		}
		mLTH.exit("removeNAPI2DEVICEEntry");
		return true;
	}

	public boolean removeDuplicateNAPIs(ArrayList<Integer> napiIDList, ILoggerAndITracer loggerAndTracer) {
		// The logger is not used; this forwards to the one-argument form.
		return removeDuplicateNAPIs(napiIDList);
	}

	public boolean removeDuplicateNAPIs(ArrayList<Integer> napiIDList) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeDuplicateNAPIs", new Object[] { napiIDList });
		DBConnection mDBConn = null;

		try {
			if (napiIDList == null || napiIDList.isEmpty())
				return false;

			mDBConn = ServiceUtils.getConnection();

			StringBuffer napiIDListBuf = new StringBuffer();

			// Builds an SQL list from the IDs, so [5, 9] gives "(5, 9)".
			napiIDListBuf.append("(");
			boolean first = true;
			for (Integer napiID : napiIDList) {
				if (!first)
					napiIDListBuf.append(", ");
				else
					first = false;

				napiIDListBuf.append(napiID);
			}

			napiIDListBuf.append(")");

			// Selects the NAPI IDs mapped to the same device as the first ID in the list but not
			// in the list; the subquery takes a single device row.
			String selectStatement = "SELECT NAPI_ID FROM " + TResNapi2deviceTable.getTablename() + " WHERE "
					+ "NAPI_ID" + " NOT IN " + napiIDListBuf + " AND " + "DEVICE_ID"
					+ " = (SELECT DISTINCT " + "DEVICE_ID" + " FROM " + TResNapi2deviceTable.getTablename()
					+ " WHERE " + "NAPI_ID" + " = " + napiIDList.get(0) + " FETCH FIRST ROW ONLY ) ";

			DBResultSet rs = ComplexQuery.sqlQuery(mDBConn, selectStatement, null);

			if (rs != null) {
				int napiId = -1;
				while (rs.next()) {
					napiId = rs.getInt(1);

					// Each stale NAPI is removed from both the device mapping and the registered
					// NAPI tables, and one commit covers all deletions.
					String mSQLDeleteStatement = "DELETE FROM " + TResNapi2deviceTable.getTablename() + " where "
							+ "NAPI_ID" + " = " + napiId;
					DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, mSQLDeleteStatement, null);
					mSQLDeleteStatement = "DELETE FROM " + TResRegisteredNapiTable.getTablename() + " where "
							+ "NAPI_ID" + " = " + napiId;
					DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, mSQLDeleteStatement, null);

				}

				mDBConn.commit();
			}

		} catch (Throwable bEx) {
			mLTH.traceError("HWN021503E", bEx);
			mLTH.logMsg("HWN021503E", null);
			// On any failure the uncommitted deletions are rolled back; the method still returns
			// true, and it returns false only for a null or empty list.
			try {
				if (mDBConn != null)
					mDBConn.rollback();
			} catch (Exception bExIgnored) {
			}
		} finally {
			// free the database connection if we got one in the try block
			if (mDBConn != null) {
				try {
					mDBConn.close();
				} catch (Exception bSQLEx) {
					// Ignore.
				}
			}
			mLTH.exit(null);
		}
		mLTH.exit("removeDuplicateNAPIs");
		return true;
	}

	/**
	 * Hook called by process only when the OptimizationReclamationRetiering toggle is on and a
	 * probe ended successfully; it does nothing by default.
	 */
	protected void invokeOptimizationAnalysisTasks(int subsystemID) {
	}

	/** This method invokes volume reclamation task for the given subsystem ID. */
	protected void invokeVolumeReclamationTask(int subsystemID) {
		// The data manager service is bound locally, and non-Exception throwables are wrapped in
		// an Exception so that both cases are logged under SRV0451E.
		IDataManagerService dcService = (IDataManagerService) ServiceRegistry.bindLocal("DataManagerService",
				IDataManagerService.class);
		try {
			dcService.runVolumeReclamationAnalysisSchedule(subsystemID, (short) 268);
		} catch (Exception e1) {
			MessageLog.logException(
					"SRV0451E", e1,
					"IDataConfigurationService");
		} catch (Throwable e1) {
			MessageLog.logException(
					"SRV0451E", new Exception(e1),
					"IDataConfigurationService");
		}
	}

	/** This method invokes tier planning task for the given subsystem ID. */
	protected void invokeTierPlanningTask(int subsystemID) {
		// Mirrors invokeVolumeReclamationTask with the tier planning schedule and its own short
		// code.
		IDataManagerService dcService = (IDataManagerService) ServiceRegistry.bindLocal("DataManagerService",
				IDataManagerService.class);
		try {
			dcService.runTierPlanningAnalysisSchedule(subsystemID, (short) 269);
		} catch (Exception e1) {
			MessageLog.logException(
					"SRV0451E", e1,
					"IDataConfigurationService");
		} catch (Throwable e1) {
			MessageLog.logException(
					"SRV0451E", new Exception(e1),
					"IDataConfigurationService");
		}
	}

	protected void notifyCEPServer(int subsystemID) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "notifyCEPServer", new Object[] { Integer.valueOf(subsystemID) });

		// The event names the storage system by type and ID; finishProbe calls this only when the
		// CEP toggle is on.
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("Type", "StorageSystem");
		m.put("Id", subsystemID);
		EventRequest.send(m, EventRequest.cepEventNotificationType.PROBECOMPLETE, 0);

		mLTH.exit("notifyCEPServer");
	}

	/** Tells the CEP server that the probe of the switch completed. */
	protected void notifyCEPServerSwitchComplete(Integer switchID) {
		// Same event as notifyCEPServer, but for a switch.
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("Type", "Switch");
		m.put("Id", switchID);
		EventRequest.send(m, EventRequest.cepEventNotificationType.PROBECOMPLETE, 0);
	}

	/**
	 * Wait on Collector EP and store its status in the process
	 * 
	 * @param ep
	 */
	protected void waitOnCollectorEP(BasicExternalProcess ep) {
		// Wait on Collector EP
		Result result = CollectorTaskManager.getInstance().waitOnTask(ep.getProcessId(), ep.getOverallTimeout() + 60000);
		// The task gets 60000 more than the process's overall timeout, and its Result is converted
		// to an EPStatus and stored on the process, where process reads it back.
		EPStatus epStatus = CollectorTaskManagerUtils.convertResultIntoEPStatus(result);
		ep.setStatus(epStatus);
	}
}
