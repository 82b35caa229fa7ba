/*
 * Browses the files of one VMware datastore through the host's datastore browser task, after first
 * deciding whether a scan should run at all. buildScannerOperation reads browse options from
 * configuration, derives a datastore key shared across hosts, and checks a process-wide tracker of
 * scans, loaded once per key from the resource database. It skips NFS datastores when configured,
 * scans already running, and scans done recently by another hypervisor; otherwise it marks the
 * scan running and passes a search-task invocation spec to the parent class. handleResult runs
 * later on the same instance and uses the container and skip flag left by buildScannerOperation to
 * record SKIPPED, SUCCEEDED with the search result, or FAILED.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.api.impl.VMManagerConfigSvc;
import com.ibm.tpc.vmmgr.collection.object.Datastore;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.collection.object.VITaskInvocationSpec;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectResultContainer;
import com.ibm.tpc.vmmgr.scanner.ScannerOperation;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.FileQuery;
import com.vmware.vim25.FileQueryFlags;
import com.vmware.vim25.HostDatastoreBrowserSearchSpec;
import com.vmware.vim25.HostNasVolume;
import com.vmware.vim25.HostVmfsVolume;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NasDatastoreInfo;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.TaskInfoState;
import com.vmware.vim25.VmConfigFileQuery;
import com.vmware.vim25.VmDiskFileQuery;
import com.vmware.vim25.VmNvramFileQuery;
import com.vmware.vim25.VmSnapshotFileQuery;
import com.vmware.vim25.VmfsDatastoreInfo;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VMMgrCollectDatastoreFilesProcess extends VMMgrCollectWithTaskInvocationProcess {

	/**
	 * Scan bookkeeping for one datastore key, kept in scanTracker so that every process instance
	 * sees the same state. It starts as UNKNOWN with no component (-1) and no scan time;
	 * getScanTrack fills it from the database when a stored row exists.
	 */
	public class ScanTrack {
		private String uid;
		/**
		 * Holds the hypervisor ID recorded as scanning this datastore, or -1 when none is known.
		 */
		private int scan_comp;
		private Datastore.ScanState scanState;
		/**
		 * Holds milliseconds since the epoch, from the database clock or a stored timestamp; 0
		 * means no scan time is known.
		 */
		private long lastScanTime;
		private long noOfFiles;
		private long noOfDirs;

		protected ScanTrack(String in_uid) {
			this.uid = in_uid;
			this.scan_comp = -1;
			this.lastScanTime = 0;
			this.scanState = Datastore.ScanState.UNKNOWN;
			this.noOfFiles = 0;
			this.noOfDirs = 0;
		}

		/**
		 * @return the uid
		 */
		public String getUid() {
			return uid;
		}

		/**
		 * @return the scan_comp
		 */
		public int getScan_comp() {
			return scan_comp;
		}

		/**
		 * @param scan_comp
		 *            the scan_comp to set
		 */
		public void setScan_comp(int scan_comp) {
			this.scan_comp = scan_comp;
		}

		/**
		 * @return the scanState
		 */
		public Datastore.ScanState getScanState() {
			return scanState;
		}

		/**
		 * @param scanState
		 *            the scanState to set
		 */
		public void setScanState(Datastore.ScanState scanState) {
			this.scanState = scanState;
		}

		/**
		 * @return the lastScanTime
		 */
		public long getLastScanTime() {
			return lastScanTime;
		}

		/**
		 * @param lastScanTime
		 *            the lastScanTime to set
		 */
		public void setLastScanTime(long lastScanTime) {
			this.lastScanTime = lastScanTime;
		}

		/**
		 * @return the noOfFiles
		 */
		public long getNoOfFiles() {
			return noOfFiles;
		}

		/**
		 * @param noOfFiles
		 *            the noOfFiles to set
		 */
		public void setNoOfFiles(long noOfFiles) {
			this.noOfFiles = noOfFiles;
		}

		/**
		 * @return the noOfDirs
		 */
		public long getNoOfDirs() {
			return noOfDirs;
		}

		/**
		 * @param noOfDirs
		 *            the noOfDirs to set
		 */
		public void setNoOfDirs(long noOfDirs) {
			this.noOfDirs = noOfDirs;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			return "ScanTrack [uid=" + uid + ", scan_comp=" + scan_comp + ", scanState=" + scanState + ", lastScanTime=" + lastScanTime
					+ ", noOfFiles=" + noOfFiles + ", noOfDirs=" + noOfDirs + "]";
		}

	}

	/**
	 * Shared by all instances and keyed by getDataStoreUidExtended. Every access in this class
	 * goes through getScanTrack, which locks on this map.
	 */
	public static HashMap<String, ScanTrack> scanTracker = new HashMap<String, ScanTrack>();

	/**
	 * Set by buildScannerOperation and read by handleResult, so handleResult must run after
	 * buildScannerOperation on the same instance.
	 */
	protected ObjectPropertyContainer cDatastore = null;
	/**
	 * Tells handleResult that a null result means a deliberate skip rather than a failure.
	 */
	protected boolean scanSkipped = false;
	/**
	 * A value starting with "no" skips NFS datastores entirely. A value starting with "vmfiles"
	 * limits NFS searches to VM disk, config, NVRAM and snapshot files.
	 */
	protected String nfsBrowseOpt = "vmfilesonly";
	/**
	 * A value starting with "vmfiles" limits searches on every datastore type to VM files.
	 */
	protected String DSBrowseOpt = "vmfilesonly";
	protected String hypervisorName = "";
	/**
	 * Left at -1 unless a hypervisor ID is given in the parameters. It is stored as the
	 * scanning component when a scan starts.
	 */
	int hypeId = -1;
	protected String datastoreName = "";

	/**
	 * @return an Array of VMMgrDiscoverProcess.registrationData
	 */
	public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {

		// Registers the same process name for two targets: ESX hosts and VC servers, each with its
		// own minimum version string.
		return new VMMgrDiscoverProcess.RegistrationData[] { new VMMgrDiscoverProcess.RegistrationData("PROCESS_PROBE_DATASTORE_FILES", "VMware, Inc.", "esx", "3.5u5"),
				new VMMgrDiscoverProcess.RegistrationData("PROCESS_PROBE_DATASTORE_FILES", "VMware, Inc.", "VC", "2.5u5") };
	}

	/**
	 * Constructor
	 */
	public VMMgrCollectDatastoreFilesProcess() {
		this("PROCESS_PROBE_DATASTORE_FILES", false);
	}

	/**
	 * Constructor
	 * 
	 * @param pDescription
	 *            Description
	 * @param pIsMainProcess
	 *            main process indicator
	 */
	public VMMgrCollectDatastoreFilesProcess(String pDescription, boolean pIsMainProcess) {
		super(pDescription, pIsMainProcess);
	}

	/**
	 * The key of a datastore across hypervisors: an NFS datastore's remote host and path (e.g.
	 * "nas1+/export/vm"), so that every host mounting the export shares it; a VMFS datastore's
	 * UUID; else the datastore's name.
	 */
	public static String getDataStoreUidExtended(DatastoreInfo pDSInfo) {
		if (pDSInfo instanceof NasDatastoreInfo) {
			HostNasVolume hnv = (HostNasVolume) ((NasDatastoreInfo) pDSInfo).getNas();
			return hnv.getRemoteHost() + "+" + hnv.getRemotePath();
		} else if (pDSInfo instanceof VmfsDatastoreInfo) {
			HostVmfsVolume vmfsVol = ((VmfsDatastoreInfo) pDSInfo).getVmfs();
			return vmfsVol.getUuid();
		}
		return pDSInfo.getName();
	}

	/**
	 * buildScannerOperation
	 * 
	 * @param pRequest
	 *            request
	 * @param pParameters
	 *            parameters
	 * @return ScannerOperation
	 */
	protected ScannerOperation buildScannerOperation(final Request pRequest, final Map pParameters) {
		final String methodName = "buildScannerOperation";
		String uid = "";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, new Object[] { pRequest, pParameters });

		ScannerOperation retVal = null;

		// Both options are lowercased, so "NoBrowse" or "VMFiles" match the prefix tests below.
		// The current field value is the default when no configuration value is set.
		nfsBrowseOpt = VMManagerConfigSvc.getConfigValue("VIClient.NFSBrowse", nfsBrowseOpt).toLowerCase();
		DSBrowseOpt = VMManagerConfigSvc.getConfigValue("VIClient.DSBrowseLevel", DSBrowseOpt).toLowerCase();

			VMDatasourceHypervisors mDSH = (VMDatasourceHypervisors) pParameters.get("PARAM_VM_DATASOURCE");
			HypervisorContainer mHypervisor = (HypervisorContainer) pParameters.get("PARAM_HYPERVISOR_CONTAINER");

			hypervisorName = mHypervisor.getName();

			cDatastore = (ObjectPropertyContainer) pParameters.get("PARAM_DATASTORE_CONTAINER");
			DatastoreInfo mDSInfo = (DatastoreInfo) cDatastore.getAllProperties().get(Datastore.INFO.name());
			datastoreName = (String) mDSInfo.getName();

			boolean NFS_detected = false;
			scanSkipped = false;

			// Resets the value left by an earlier run on this instance, so a missing hypervisor ID
			// now is recorded as -1.
			hypeId = -1;

			try {
				if (mDSInfo instanceof NasDatastoreInfo) {
					NFS_detected = true;
					if (nfsBrowseOpt.startsWith("no")) {
						scanSkipped = true;
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
									"Browsing skipped for datastore {0} on hypervisor {1}", new Object[] { datastoreName, hypervisorName });
						}
						// Returns before any tracker lookup, so the NFS skip never marks the
						// datastore as running.
						return null;
					}
				}
				uid = getDataStoreUidExtended(mDSInfo);

				// The first call for a key queries the database; later calls get the cached
				// object, including changes made by earlier scans.
				ScanTrack st = getScanTrack(uid);
				long now = getCurrentTime();
				// A tracker filled from a database row, or touched by an earlier scan, publishes
				// its last known directory and file counts on the container, even when this scan
				// is skipped.
				if (st.getScanState() != Datastore.ScanState.UNKNOWN) {
					cDatastore.addProperty(Datastore.DIRECTORY_COUNT.name(), new Long(st.getNoOfDirs()).toString());
					cDatastore.addProperty(Datastore.FILE_COUNT.name(), new Long(st.getNoOfFiles()).toString());
				}
				// Has scan_state = RUNNING?
				if (st.getScanState() == Datastore.ScanState.RUNNING) {
					scanSkipped = true;
					cJobLogger.message(Level.INFO, this.getClass(), methodName, "BTAVM2263I", new Object[] { datastoreName,
							Integer.valueOf(st.getScan_comp()) });
					// Skips while another scan of the same datastore is marked running, perhaps
					// through another host that mounts the same NFS export or VMFS volume.
					return null;
				} else {
					// 604,800,000 ms. The product is computed in int arithmetic but stays below
					// Integer.MAX_VALUE.
					long oneWeek = 1000 * 60 * 60 * 24 * 7;
					long lst = st.getLastScanTime();
					// The recency check needs both a known scanning component and a known scan
					// time. A tracker with -1 or no timestamp always falls through to a new scan.
					if (st.getScan_comp() != -1 && lst > 0) {
						// within a week ?
						if ((now - lst) < oneWeek) {
							String hypervisorID = (String) ((pParameters).get("PARAM_HYPERVISOR_ID"));
							if (hypervisorID != null) {
								hypeId = Integer.parseInt(hypervisorID);
								// The same hypervisor may rescan within the week. A different one
								// is skipped only if the recorded scan is newer than that
								// hypervisor's last probe; for example, a scan two days ago by
								// hypervisor 5 skips hypervisor 7 if 7 was last probed three days
								// ago.
								if (hypeId != st.getScan_comp()) {
									// Yields 0 when the host has no row or no timestamp, so any
									// positive recorded scan time counts as newer and the scan is
									// skipped.
									long hypLastProbeTime = getHypLastProbeTime(hypervisorID);
									if (lst > hypLastProbeTime) {
										scanSkipped = true;
										cJobLogger.message(Level.INFO, this.getClass(), methodName, "BTAVM2264I", new Object[] { datastoreName,
												Integer.valueOf(st.getScan_comp()), new Timestamp(st.getLastScanTime()) });
										return null;
									}
								}
							}
						}
					}
				}

				// Parsed again because the skip checks above set hypeId only on some paths. A
				// non-numeric ID throws NumberFormatException out of this method.
				String scanHypervisorID = (String) ((pParameters).get("PARAM_HYPERVISOR_ID"));
				if (scanHypervisorID != null) {
					hypeId = Integer.parseInt(scanHypervisorID);
				}

				// Publishes the key so that code using the container can find this datastore's
				// tracker.
				cDatastore.addProperty(Datastore.SCANTRACK_UID.name(), uid);
				// Marks the scan as running before the task is built. From here until another
				// writer changes the state, other builds for this key skip through the RUNNING
				// check.
				st.setScanState(Datastore.ScanState.RUNNING);
				st.setLastScanTime(now);
				// hypeId stays -1 if no hypervisor ID was given.
				// A recorded scan_comp of -1 then disables the week-based skip on the next run.
				st.setScan_comp(hypeId);

				// Construct the Task for the datastore's HostDatastoreBrowser
				// search
				// Add the managed object reference of the HostDatastoreBrowser
				ManagedObjectReference mBrowser = (ManagedObjectReference) mHypervisor.getAllProperties().get(HostSystem.DATASTOREBROWSER.name());

				// Add datastore path
				StringBuffer mBuffer = new StringBuffer();
				mBuffer.append("["); //$NON-NLS-1$
				mBuffer.append(mDSInfo.getName());
				mBuffer.append("]"); //$NON-NLS-1$
				// "[name]" is the datastore path syntax for the root of the named datastore, so
				// subfolder search starts at the top.
				String mDatastorePath = mBuffer.toString();

				// FileQueryFlags
				HostDatastoreBrowserSearchSpec mSearchSpec = new HostDatastoreBrowserSearchSpec();
				mSearchSpec.setSortFoldersFirst(Boolean.FALSE);
				FileQueryFlags mFlags = new FileQueryFlags();
				// Requests size, modification time and type for each file, but not the owner.
				mFlags.setFileSize(true);
				mFlags.setModification(true);
				mFlags.setFileType(true);
				mFlags.setFileOwner(false);
				mSearchSpec.setDetails(mFlags);

				// Without either option matching, no query types are added and the search is not
				// limited to VM file types. DSBrowseOpt alone restricts every datastore type;
				// nfsBrowseOpt restricts only NFS.
				if (DSBrowseOpt.startsWith("vmfiles") || ((NFS_detected) && (nfsBrowseOpt.startsWith("vmfiles")))) {
					List<FileQuery> fq = new ArrayList<FileQuery>();
					fq.add(new VmDiskFileQuery());
					fq.add(new VmConfigFileQuery());
					fq.add(new VmNvramFileQuery());
					fq.add(new VmSnapshotFileQuery());
					mSearchSpec.getQuery().addAll(fq);
				}

				// Add the datastore's HostDatastoreBrowser task to the helper
				// Task Invocation Spec
				VITaskInvocationSpec mInvocationSpec = new VITaskInvocationSpec();
				mInvocationSpec.setMethodName("searchDatastoreSubFoldersTask"); //$NON-NLS-1$

				// Host datastore browsers provide their result via task result
				ObjectPropertyContainer mStart = new ObjectPropertyContainer(mBrowser.getType(), mBrowser.getValue());
				// The task method is invoked on this browser object. The datastore browser returns
				// its matches as the task result, which handleResult reads.
				mInvocationSpec.setStartReference(mStart);

				// Add the parameters
				Object[] mParameterValues = new Object[2];
				mParameterValues[0] = mDatastorePath;
				mParameterValues[1] = mSearchSpec;
				mInvocationSpec.setParameters(mParameterValues);

				// Each entry gives the type of the value at the same index in mParameterValues.
				Class<?>[] mParameterTypes = new Class[2];
				mParameterTypes[0] = String.class;
				mParameterTypes[1] = mSearchSpec.getClass();
				mInvocationSpec.setParameterTypes(mParameterTypes);

				// Makes the invocation block until the task ends, so the result list holds the
				// finished TaskInfo.
				mInvocationSpec.setWaitUntilTaskIsFinished(true);

				// Add the invocation settings to the parameters
				pParameters.put("PARAM_VI_INVOCATION_SPEC", mInvocationSpec);

				// The parent class reads the spec stored above from pParameters to build the
				// operation.
				retVal = super.buildScannerOperation(pRequest, pParameters);
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
							"Started browsing datastore {0} on hypervisor {1}", new Object[] { datastoreName, hypervisorName });
				}
			} finally {
				if (traceLogger.isLogging())
					traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, pParameters);
			}

		return retVal;

	}

	/**
	 * handleResult
	 * 
	 * @param pResult
	 *            result
	 * @param pParameters
	 *            parameters
	 * @return TPCResult
	 */
	protected TPCResult handleResult(final List pResult, final Map pParameters) {
		final String methodName = "handleResult";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, new Object[] { pResult, pParameters });

		TPCResult mResult = new TPCResult();
		// Starts as failure; only the skip path and a SUCCESS task state set 0.
		mResult.setRc(1);

		// Is scan skipped
		if (pResult == null) {
			if (scanSkipped) {
				cDatastore.addProperty(Datastore.SCAN_STATE.name(), Datastore.ScanState.SKIPPED.toString());
				mResult.setRc(0);
				return mResult;
			}
		}

		// Remove invocation spec and other job related items
		pParameters.remove("PARAM_VI_INVOCATION_SPEC");

		boolean taskSucceeded = false;
		// Get the hypervisor
		HypervisorContainer mHypervisor = (HypervisorContainer) pParameters.get("PARAM_HYPERVISOR_CONTAINER");
		DatastoreInfo mDSInfo = (DatastoreInfo) cDatastore.getAllProperties().get(Datastore.INFO.name());
		String bMsgText = "";

		try {
			// Get and analyse the DatastoreBrowser search result task result
			ObjectResultContainer mResultCont = (ObjectResultContainer) pResult.get(0);
			// Expects the first result entry to wrap the finished task's TaskInfo; any other type
			// raises ClassCastException, which is recorded as a failure.
			TaskInfo mTaskInfo = (TaskInfo) mResultCont.getResult();
			if (mTaskInfo.getState().equals(TaskInfoState.SUCCESS)) {
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
							"Mapping DatastoreBrowser search result back to the Datastore {0} of hypervisor {1}. ", new Object[] {
									mDSInfo.getName(), mHypervisor.getName() });
				// Stores the raw browser search result on the container for use elsewhere; this
				// method does not count files here.
				cDatastore.addProperty(Datastore.HOSTDATASTOREBROWSER_SEARCHRESULT.name(), mTaskInfo.getResult());
				taskSucceeded = true;
				cDatastore.addProperty(Datastore.SCAN_STATE.name(), Datastore.ScanState.SUCCEEDED.toString());
				mResult.setRc(0);
			} else if (mTaskInfo.getState().equals(TaskInfoState.ERROR)) {
				bMsgText = mTaskInfo.getError().getLocalizedMessage();
			} else {
				// For states other than SUCCESS and ERROR, such as a still queued or running task,
				// the state name becomes the failure text.
				bMsgText = mTaskInfo.getState().value();
			}
		} catch (Exception bEx) {
			bMsgText = TraceHelper.getStackTraceMsg(bEx);
		}
		// Covers error states, other states and exceptions alike: the container gets FAILED and
		// the job log gets BTAVM2237E with the collected message.
		if (!taskSucceeded) {
			cDatastore.addProperty(Datastore.SCAN_STATE.name(), Datastore.ScanState.FAILED.toString());
			mResult.setRc(1);
			traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
					"DatastoreBrowser Task failed for hypervisor {0}, datastore {1} with error: {2} ", new Object[] { mHypervisor.getName(),
							mDSInfo.getName(), bMsgText });
			cJobLogger.message(Level.ERROR, this.getClass(), methodName, "BTAVM2237E", new Object[] { mHypervisor.getName(), mDSInfo.getName(),
					bMsgText });
		}

		// Gives the job an empty object response; the result travels on cDatastore rather than in
		// the response.
		cJob.setResponse(new ObjectResponse(new ArrayList(), cJob));

		if (traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
					"Finished browsing datastore {0} on hypervisor {1}", new Object[] { datastoreName, hypervisorName });
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, pResult);
		return mResult;
	}

	/**
	 * Returns the shared tracker for a key, creating it on first use. The database query runs
	 * inside the lock, so concurrent callers wait for it. If no row is found, the tracker stays
	 * UNKNOWN with -1 and 0 values; if a row is found, it is marked SUCCEEDED with the stored scan
	 * time, component and counts.
	 */
	ScanTrack getScanTrack(String uid) {
		final String methodName = "createScanTrack";
		final String SELECT_FS = "select last_scan_time, scanning_comp_id, file_count, directory_count from t_res_filesystem fs, t_res_logical_disk ld where fs.logical_disk_id = ld.logical_disk_id and ld.uid = ?";
		DBConnection mCon = null;
		DBPreparedStatement stmnt = null;
		DBResultSet rs = null;
		ScanTrack st = null;

		synchronized (scanTracker) {
			st = scanTracker.get(uid);
			if (st != null) {
				return st;
			} else {
				st = new ScanTrack(uid);
			}

			try {
				mCon = ServiceUtils.getConnection();
				stmnt = mCon.prepareStatement(SELECT_FS);
				stmnt.setString(1, uid);
				rs = stmnt.executeQuery();
				if (rs != null && rs.next()) {
					Timestamp lastScan = rs.getTimestamp(1);
					if (lastScan != null) {
						st.setLastScanTime(lastScan.getTime());
					}
					// A NULL scanning_comp_id reads as 0 through getInt, not -1.
					st.setScan_comp(rs.getInt(2));
					st.setNoOfFiles(rs.getLong(3));
					st.setNoOfDirs(rs.getLong(4));
					st.setScanState(Datastore.ScanState.SUCCEEDED);
				}
				mCon.commit();
			} catch (SQLException e) {
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, e);
			} finally {
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException ex2) {
				}
				try {
					if (stmnt != null)
						stmnt.close();
				} catch (SQLException ex) {
				}
				try {
					if (mCon != null)
						mCon.close();
				} catch (SQLException ex) {
				}
			}
			// Caches the tracker even after a missed row or an SQLException, so this key is never
			// queried again while the map holds it.
			scanTracker.put(uid, st);	// always put in map to prevent select
			// from TPC DB
			return st;
		}
	}

	/**
	 * Looks up the host's last probe time by computer ID. It returns 0 when there is no row, the
	 * value is NULL or the query fails.
	 */
	long getHypLastProbeTime(String hypervisorID) {
		final String methodName = "getHypLastProbeTime";
		final String SELECT_HOST = "select last_probe_time from t_res_host where computer_id = ?";
		DBConnection mCon = null;
		DBPreparedStatement stmnt = null;
		DBResultSet rs = null;
		long ret_val = 0;
		try {
			mCon = ServiceUtils.getConnection();
			stmnt = mCon.prepareStatement(SELECT_HOST);
			stmnt.setString(1, hypervisorID);
			rs = stmnt.executeQuery();
			if (rs != null && rs.next()) {
				Timestamp ts = rs.getTimestamp(1);
				if (ts != null) {
					ret_val = ts.getTime();
				}
			}
			mCon.commit();
		} catch (SQLException e) {
			traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, e.getMessage());
			traceLogger.exception(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, e);
		} finally {
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException ex2) {
			}
			try {
				if (stmnt != null)
					stmnt.close();
			} catch (SQLException ex) {
			}
			try {
				if (mCon != null)
					mCon.close();
			} catch (SQLException ex) {
			}
		}

		return ret_val;
	}

	/**
	 * Prefers the database server's clock, so scan times compare on the same clock as the stored
	 * timestamps. It falls back to the local clock if getting a connection or reading the time
	 * throws SQLException.
	 */
	long getCurrentTime() {
		final String methodName = "getCurrentTime";
		DBConnection mCon = null;
		long ret_val = System.currentTimeMillis();
		try {
			mCon = ServiceUtils.getConnection();
			ret_val = CurrentTime.getTimestamp(mCon).getTime();
			mCon.commit();
		} catch (SQLException e) {
			traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, e.getMessage());
			traceLogger.exception(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, e);
		} finally {
			try {
				if (mCon != null)
					mCon.close();
			} catch (SQLException ex) {
			}
		}

		return ret_val;
	}
}
