package com.ibm.tpc.disk.api.impl;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.common.identifier.TPCSubsystemId;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.perf.api.report.PerfComponentResult;
import com.ibm.tpc.perf.api.report.ThresholdReport;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Disk manager service. Forwards job control and log requests to the disk
 * manager and performance reporting requests to the performance reporting
 * service, with tracing and error mapping around each call.
 */
public class DiskManagerService implements IDiskManagerService, IService, ICliDispatcher
{
	/**
	 * Blocks inside the disk manager until the job finishes and returns its result. The result and
	 * its sub-job count are traced whether or not the call succeeds.
	 */
	public TPCAsyncResult waitForJobToComplete(String pJobId)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "waitForJobToComplete", new Object[]
		{
				pJobId
		});

		TPCAsyncResult mReturn = null;
		int mSubJobLength = 0;

		try
		{
			mLTH.traceDMInvokation(new Object[]{pJobId});
			mReturn = DiskManager.get().waitForJobToComplete(pJobId);
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;

		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			try
			{
				// When the call threw, mReturn is still null here, so this dereference throws and
				// the catch below keeps the count at 0. The original exception still propagates
				// after the finally block.
				if (mReturn.getSubJobResults() != null)
					mSubJobLength = mReturn.getSubJobResults().length;
			}
			catch (Exception ex)
			{
				// no result: the subresult count stays 0
			}

			mLTH.traceInfo("Received a TPCAsyncResult object with subresult count of: " + mSubJobLength);
			mLTH.traceInfo("------------------------------------------------------------");

			// The null check comes after the count trace, so a failed call logs a count of 0 and
			// then a null result.
			if (mReturn == null)
				mLTH.traceInfo("Received a null TPCAsyncResult object.");
			else
				mLTH.traceInfo("Received TPCAsyncResult object: " + mReturn.toString());

			mLTH.traceInfo("------------------------------------------------------------");

			// The finally block runs on success and on every thrown path, so each entry trace is
			// always paired with a return and exit trace.
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}

		return mReturn;
	}

	/**
	 * Only callers in the TPC_ADMIN function group may cancel a job. The check is applied by the
	 * Authorize annotation, not inside the method body.
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public void cancelJob(String pJobId)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "cancelJob", new Object[]
		{
				pJobId
		});
		try
		{
			mLTH.traceDMInvokation(new Object[]{pJobId});
			DiskManager.get().cancelJob(pJobId);

		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}

	/**
	 * Reads lines from the named log in the given direction, starting at position. This is the
	 * only getLog variant that takes neither an agent nor a search string.
	 */
	public ReadLogResponse getLog(String name, byte direction, LogFilePos position, int linesDesired)
	throws TPCRemoteException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getLog", new Object[]
		{
			name, new Byte(direction), position, new Integer(linesDesired)
		});

		// This placeholder is replaced by the disk manager's response before it is returned. It is
		// never returned itself, because any failure leaves by an exception.
		ReadLogResponse logResponse = new ReadLogResponse();

		try
		{
			mLTH.traceDMInvokation(new Object[]{name, new Byte(direction), position, new Integer(linesDesired)});
			logResponse = DiskManager.get().getLog(name, direction, position, linesDesired);
			// Returning from inside the try still runs the finally block, so the return trace logs
			// null rather than the actual response.
			return logResponse;
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}

	/**
	 * Same as the plain log read, but the search string is passed through to the disk manager.
	 */
	public ReadLogResponse getLog(String name, byte direction, LogFilePos position, String search, int linesDesired)
	throws TPCRemoteException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getLog", new Object[]
		{
			name, new Byte(direction), position, search, new Integer(linesDesired)
		});

		ReadLogResponse logResponse = new ReadLogResponse();

		try
		{
			mLTH.traceDMInvokation(new Object[]{name, new Byte(direction), position, search, new Integer(linesDesired)});
			logResponse = DiskManager.get().getLog(name, direction, position, search, linesDesired);
			return logResponse;
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}

	/**
	 * Log read directed at a specific agent, given by agentID.
	 */
	public ReadLogResponse getLog(int agentID, String name, byte direction, LogFilePos position, int linesDesired)
	throws TPCRemoteException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getLog", new Object[]
		{
			new Integer(agentID), name, new Byte(direction), position, new Integer(linesDesired)
		});

		ReadLogResponse logResponse = new ReadLogResponse();

		try
		{
			mLTH.traceDMInvokation(new Object[]{new Integer(agentID), name, new Byte(direction), position, new Integer(linesDesired)});
			logResponse = DiskManager.get().getLog(agentID, name, direction, position, linesDesired);
			return logResponse;
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}

	/**
	 * Agent-specific log read. The search string is included in the trace arguments.
	 */
	public ReadLogResponse getLog(int agentID, String name, byte direction, LogFilePos position, String search, int linesDesired)
	throws TPCRemoteException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getLog", new Object[]
		{
			new Integer(agentID), name, new Byte(direction), position, search, new Integer(linesDesired)
		});

		ReadLogResponse logResponse = new ReadLogResponse();

		try
		{
			mLTH.traceDMInvokation(new Object[]{new Integer(agentID), name, new Byte(direction), position, search, new Integer(linesDesired)});
			logResponse = DiskManager.get().getLog(agentID, name, direction, position, linesDesired);
			return logResponse;
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}

	/**
	 * @see com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher#dispatch(java.lang.String, java.lang.String[])
	 */
	@Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
	public String dispatch(String method, String[] args)
	{
		return DiskCliDispatcher.dispatch(this, method, args);
	}

	/**
	 * Returns only subsystem-level devices that have data at the given summary level. Device ids
	 * of other types are traced and left out of the result.
	 */
	public String[] getSubsystemIdsWithPerfData(short pSummLevel) throws TPCRemoteException, TPCServerException,
			InvalidParameterException
	{
		ArrayList mDiskIds = new ArrayList();
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSubsystemIdsWithPerfData", new Object[]
		{
			new Short(pSummLevel)
		});
		String[] mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Short(pSummLevel)});
			// The performance reporting service is looked up on every call, not cached by this
			// method.
			IPerfReportingService mPerfReportingService = getPerfReportingService();
			DeviceId[] mDeviceId = mPerfReportingService.getDeviceIdsWithPerfData(pSummLevel);
			for (int bI = 0; bI < mDeviceId.length; bI++)
			{
				// Only SubsystemId entries carry a TPCSubsystemId, so the cast below depends on
				// this instanceof check.
				if (mDeviceId[bI] instanceof SubsystemId)
				{
					mDiskIds.add(ConversionUtil.convertSubsystemIdToString((TPCSubsystemId) mDeviceId[bI].getTPCDeviceId()));
				}
				else
				{
					mLTH.traceInfo("not used type for : " + mDeviceId[bI]);
				}
			}
			// The result is an empty array, never null, when no subsystem ids were collected.
			if (mDiskIds != null) mReturn = (String[]) mDiskIds.toArray(new String[0]);
			else mReturn = new String[] {};

		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * A null pDid is passed through as a null device id. This lets the reporting service answer
	 * without a specific subsystem.
	 */
	public IMetric[] getDiskMetricList(short pSummLevel, short pCompType, String pDid) throws TPCRemoteException,
			TPCServerException, InvalidParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDiskMetricList", new Object[]
		{
				new Short(pSummLevel), new Short(pCompType), pDid
		});
		IMetric[] mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Short(pSummLevel), new Short(pCompType), pDid});
			DeviceId mDeviceId = null;
			// The conversion is skipped when pDid is null, because converting it would fail.
			if (pDid != null)
			{
				mDeviceId = ConversionUtil.convertStringToSubsystemId(pDid, 3, 1);
			}
			mReturn = getPerfReportingService().getMetricList(pSummLevel, pCompType, mDeviceId);
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;

	}

	/**
	 * Behaves the same way as getDiskMetricList, including how a null pDid is handled, but returns
	 * counters instead of metrics.
	 */
	public ICounter[] getDiskCounterList(short pSummLevel, short pCompType, String pDid) throws TPCRemoteException,
			TPCServerException, InvalidParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDiskCounterList", new Object[]
		{
				new Short(pSummLevel), new Short(pCompType), pDid
		});
		ICounter[] mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Short(pSummLevel), new Short(pCompType), pDid});
			DeviceId mDeviceId = null;
			if (pDid != null)
			{
				mDeviceId = ConversionUtil.convertStringToSubsystemId(pDid, 3, 1);
			}
			mReturn = getPerfReportingService().getCounterList(pSummLevel, pCompType, mDeviceId);
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * Same filtering as getSubsystemIdsWithPerfData, but for devices with exception data. There is
	 * no summary level argument.
	 */
	public String[] getSubsystemIdsWithExcData() throws TPCRemoteException, TPCServerException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSubsystemIdsWithExcData", new Object[]
		{
			null
		});
		ArrayList mDiskIds = new ArrayList();
		String[] mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{null});
			DeviceId[] mDeviceId = getPerfReportingService().getDeviceIdsWithExcData();
			for (int bI = 0; bI < mDeviceId.length; bI++)
			{
				if (mDeviceId[bI] instanceof SubsystemId)
				{
					mDiskIds.add(ConversionUtil.convertSubsystemIdToString((TPCSubsystemId) mDeviceId[bI].getTPCDeviceId()));
				}
				else
				{
					mLTH.traceInfo("not used type for: " + mDeviceId[bI]);
				}
			}
			if (mDiskIds != null) mReturn = (String[]) mDiskIds.toArray(new String[0]);
			else mReturn = new String[] {};

		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * A null pCompId reaches the reporting service as a null ComponentId. The component type is
	 * used only when converting a non-null id.
	 */
	public ThresholdReport getThresholdReport(int pIThresholdId, short pCompType, String pCompId, Calendar pTimeStamp,
			int[] pAiReportColumns, int pIMaxVols) throws TPCServerException, TPCRemoteException,
			InvalidParameterException
	{
		ThresholdReport mReturn = null;
		// The trace name here is "getThresholdReports", which differs from the method name.
		// Searches of the trace should use the traced name.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getThresholdReports", new Object[]
		{
				new Integer(pIThresholdId), new Short(pCompType), pCompId, pTimeStamp, pAiReportColumns,
				new Integer(pIMaxVols)
		});
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Integer(pIThresholdId), new Short(pCompType), pCompId,
					pTimeStamp, pAiReportColumns, new Integer(pIMaxVols)});
			ComponentId pComponentId = null;
			if (pCompId != null)
			{
				pComponentId = ConversionUtil.convertStringToComponentId(pCompId, pCompType, 3);
			}
			mReturn = getPerfReportingService().getThresholdReport(pIThresholdId, pComponentId, pTimeStamp, pAiReportColumns, pIMaxVols);

		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * A null pDid array is passed through as null ids. A non-null array is converted element by
	 * element, so ids keeps the same length and order as pDid.
	 */
	public PerfTimeRange[] getTimeRangesWithPerfDataForSubsystems(short pSummLevel, short pCompType, String[] pDid)
			throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTimeRangesWithPerfDataForSubsystems", new Object[]
		{
				new Short(pSummLevel), new Short(pCompType), pDid
		});
		PerfTimeRange[] mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Short(pSummLevel), new Short(pCompType), pDid});
			DeviceId[] ids = null;
			if (pDid != null)
			{
				ids = new DeviceId[pDid.length];
				for (int i = 0; i < pDid.length; i++)
				{
					// Unlike the single-id conversions, the third argument here is the element
					// index. For example, the third element is converted with the value 2.
					ids[i] = ConversionUtil.convertStringToSubsystemId(pDid[i], 3, i);
				}
			}
			mReturn = getPerfReportingService().getTimeRangesWithPerfData(pSummLevel, pCompType, ids);
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * Converts the whole array in one call using the component type. A null pDid is passed through
	 * as null.
	 */
	public PerfTimeRange[] getTimeRangesWithPerfDataForDiskComponents(short pSummLevel, short pCompType, String[] pDid)
			throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTimeRangesWithPerfDataForDiskComponents", new Object[]
		{
				new Short(pSummLevel), new Short(pCompType), pDid
		});
		PerfTimeRange[] mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Short(pSummLevel), new Short(pCompType), pDid});
			ComponentId[] mComponentId = null;
			if (pDid != null)
			{
				mComponentId = ConversionUtil.convertStringToComponentId(pDid, pCompType, 3);
			}
			mReturn = getPerfReportingService().getTimeRangesWithPerfData(pSummLevel, pCompType, mComponentId);

		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * Converts component id strings with the component type and hands them to the reporting
	 * service along with pTime. A null pCid reaches the service as null.
	 */
	public PerfComponentResult getParentCompIds(short pCompType, String[] pCid, Calendar pTime)
			throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getParentCompIds", new Object[]
		{
				new Short(pCompType), pCid, pTime
		});
		PerfComponentResult mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Short(pCompType), pCid, pTime});
			ComponentId[] mComponentId = null;
			if (pCid != null)
			{
				mComponentId = ConversionUtil.convertStringToComponentId(pCid, pCompType, 2);
			}
			mReturn = getPerfReportingService().getParentCompIds(pCompType, mComponentId, pTime);

		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * Mirrors getParentCompIds, but asks the reporting service for child components instead of
	 * parents.
	 */
	public PerfComponentResult getChildCompIds(short pCompType, String[] pCid, Calendar pTime) throws TPCRemoteException,
			TPCServerException, InvalidParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getChildCompIds", new Object[]
		{
				new Short(pCompType), pCid, pTime
		});
		PerfComponentResult mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Short(pCompType), pCid, pTime});
			ComponentId[] mComponentId = null;
			if (pCid != null)
			{
				mComponentId = ConversionUtil.convertStringToComponentId(pCid, pCompType, 2);
			}
			mReturn = getPerfReportingService().getChildCompIds(pCompType, mComponentId, pTime);

		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}
}
