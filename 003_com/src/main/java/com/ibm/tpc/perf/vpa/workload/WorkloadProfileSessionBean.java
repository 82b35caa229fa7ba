package com.ibm.tpc.perf.vpa.workload;

import com.ibm.tpc.perf.vpa.client.PerfStatsProxy;
import com.ibm.tpc.perf.vpa.client.PerfStatsService;
import com.ibm.tpc.perf.vpa.client.WorkloadProfileService;
import com.ibm.tpc.perf.vpa.data.EssVolStatsData;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.vpa.data.WorkloadAnalysis;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * This class is the session EJB class for the Workload Profile Manager
 * subcomponent. It maintains a set of workload profiles in the database and
 * analyzes the performance data of a given set of volumes.
 */

public class WorkloadProfileSessionBean implements SessionBean,
		WorkloadProfileService {
	private SessionContext scSessionCtx; // EJB session context object

	private WorkloadProfileCmpHome wpchEntityHome = null;

	private static final String CMP_JNDI_NAME = "local:ejb/ejb/com/ibm/storage/mdm/pm/workload/WorkloadProfileCmpHome";

	/* Predefined workload profiles */
	private static final String[][] PREDEF_PROF_NAMES = {
			{ "PROF1_NAME", "PROF1_DESC" }, { "PROF2_NAME", "PROF2_DESC" },
			{ "PROF3_NAME", "PROF3_DESC" }, { "PROF4_NAME", "PROF4_DESC" },
			{ "PROF5_NAME", "PROF5_DESC" } };
	/**
	 * Each row matches the PREDEF_PROF_NAMES row at the same index; the columns follow the numeric
	 * constructor arguments used in predefineProfiles.
	 */
	private static final short[][] PREDEF_PROF_DATA = {
			{ 10, 10, 36, 27, 14, 23, 40, 33 },
			{ 25, 10, 36, 27, 14, 23, 40, 33 },
			{ 15, 32, 40, 10, 40, 10, 40, 33 },
			{ 20, 16, 15, 5, 60, 20, 25, 33 },
			{ 1, 32, 4, 6, 36, 54, 20, 33 }
	};

	/**
	 * Method gets the SessionContext for this object.
	 */

	public SessionContext getSessionContext() {
		return scSessionCtx;
	}

	/**
	 * Sets the SessionContext for this object
	 */

	public void setSessionContext(SessionContext scNewCtx) {
		scSessionCtx = scNewCtx;
	}

	/**
	 * Creates a new instance of the session bean
	 */

	public void ejbCreate() throws CreateException {
	}

	/**
	 * Removes an existing instance of the session bean
	 */

	public void ejbRemove() {
		wpchEntityHome = null;
	}

	/**
	 * Activates a passivated instance of the session bean
	 */

	public void ejbActivate() {
	}

	/**
	 * Passivates an active instance of the session bean
	 */

	public void ejbPassivate() {
		// The cached home is cleared on passivation and removal so it is looked up again when next
		// needed.
		wpchEntityHome = null;
	}

	/**
	 * This method creates a new custom workload profile.
	 *
	 * @param wpdNew
	 *            The new workload profile to create.
	 *
	 * @exception CreateException
	 *                If a system error occurs.
	 * @exception IOException
	 *                If an I/O error occurs.
	 */

	public void createProfile(Planner_WorkloadProfile wpdNew)
			throws CreateException, IOException {
		this.createProfile(wpdNew, true);
	}

	/**
	 * This method modifies a custom workload profile in the database.
	 *
	 * @param wpdNew
	 *            The new workload profile data.
	 *
	 * @exception FinderException
	 *                If the specified profile could not be located.
	 * @exception IOException
	 *                If an I/O error occurs.
	 */

	public void modifyProfile(Planner_WorkloadProfile wpdNew)
			throws FinderException, IOException {
		try {
			System.out.println("WorkloadProfileSessionBean.modifyProfile() entered");
			final WorkloadProfileCmp wpc = this.getEntityHome().findByPrimaryKey(wpdNew.getName());
			// Only custom profiles may be changed; predefined ones are rejected with an unchecked
			// exception.
			if (wpc.getCustom() == false) {
				// Predefined profile - this method should never be called with
				// this record!
				throw new IllegalArgumentException("The specified predefined profile cannot be modified.");
			}
			wpc.setDescription(wpdNew.getDescription());
			wpc.setIoDemand(wpdNew.getIoDemand());
			wpc.setAvgXferSize(wpdNew.getAverageTransferSize());
			wpc.setRandomReadPerc(wpdNew.getRandomReadPerc());
			wpc.setRandomWritePerc(wpdNew.getRandomWritePerc());
			wpc.setSeqReadPerc(wpdNew.getSequentialReadPerc());
			wpc.setSeqWritePerc(wpdNew.getSequentialWritePerc());
			wpc.setReadHitPerc(wpdNew.getReadCacheHitPerc());
			wpc.setWriteDestagePerc(wpdNew.getWriteDestagePerc());
			wpc.setAvgCacheHoldTime(wpdNew.getAverageCacheHoldTime());
			wpc.setPeakActivity(wpdNew.getPeakActivity());
		} catch (FinderException fe) {
			fe.printStackTrace();
			throw fe;
		} catch (NullPointerException npe) {
			// A null entity home surfaces as NullPointerException and is reported as a lookup
			// failure, but a null from any other call here is reported the same way.
			throw new FinderException(
					"Unable to find local home interface of WorkloadProfileCmp EJB");
		}
		System.out.println("WorkloadProfileSessionBean.modifyProfile() exiting");
	}

	/**
	 * This method deletes a custom workload profile from the database.
	 *
	 * @param strName
	 *            The name of the profile to delete.
	 *
	 * @exception FinderException
	 *                If the specified profile could not be located.
	 * @exception RemoveException
	 *                If a system error occurs.
	 * @exception IOException
	 *                If an I/O error occurs.
	 */

	public void deleteProfile(String strName) throws FinderException,
			RemoveException, IOException {
		try {
			System.out.println("WorkloadProfileSessionBean.deleteProfile() entered");
			final WorkloadProfileCmp wpc = this.getEntityHome().findByPrimaryKey(strName);
			// Only custom profiles may be deleted.
			if (wpc.getCustom() == false) {
				// Predefined profile - this method should never be called with
				// this record!
				throw new IllegalArgumentException("The specified predefined profile cannot be deleted.");
			}
			wpc.remove();
		} catch (FinderException fe) {
			fe.printStackTrace();
			throw fe;
		} catch (RemoveException re) {
			re.printStackTrace();
			throw re;
		} catch (NullPointerException npe) {
			throw new FinderException(
					"Unable to find local home interface of WorkloadProfileCmp EJB");
		}
		System.out.println("WorkloadProfileSessionBean.deleteProfile() exiting");
	}

	/**
	 * This method retrieves a workload profile from the database. The caller
	 * specifies the name of the desired profile.
	 *
	 * @param strName
	 *            The name of the desired profile.
	 *
	 * @return The matching Planner_WorkloadProfile.
	 *
	 * @exception FinderException
	 *                If the specified profile could not be located.
	 * @exception IOException
	 *                If an I/O error occurs.
	 */

	public Planner_WorkloadProfile getProfile(String strName)
			throws FinderException, IOException {
		Planner_WorkloadProfile wpdRetVal = null;
		try {
			System.out.println("WorkloadProfileSessionBean.getProfile() entered");
			final WorkloadProfileCmp wpc = this.getEntityHome().findByPrimaryKey(strName);
			wpdRetVal = new Planner_WorkloadProfile(wpc.getName(), wpc.getDescription(), wpc.getIoDemand(), wpc
					.getAvgXferSize(), wpc.getRandomReadPerc(), wpc.getRandomWritePerc(), wpc.getSeqReadPerc(), wpc
					.getSeqWritePerc(), wpc.getReadHitPerc(), wpc.getWriteDestagePerc(), wpc.getAvgCacheHoldTime(),
					wpc.getPeakActivity(), wpc.getCustom());
		} catch (FinderException fe) {
			fe.printStackTrace();
			throw fe;
		} catch (NullPointerException npe) {
			throw new FinderException(
					"Unable to find local home interface of WorkloadProfileCmp EJB");
		}
		System.out.println("WorkloadProfileSessionBean.getProfile() exiting");
		return wpdRetVal;
	}

	/**
	 * This method retrieves a collection of all of the workload profiles in the
	 * database.
	 *
	 * @return The Collection of Planner_WorkloadProfiles stored in the
	 *         database; if there are none, the Collection will be empty.
	 *
	 * @exception FinderException
	 *                If the profiles could not be looked up.
	 * @exception IOException
	 *                If an I/O error occurs.
	 */

	public Collection getAllProfiles() throws FinderException, IOException {
		Vector vecRetVal = null;
		try {
			System.out.println("WorkloadProfileSessionBean.getAllProfiles() entered");
			final Collection col = this.getEntityHome().findAll();
			// A null result from findAll is treated as an empty set, so callers always get a
			// non-null Vector.
			if (col != null) {
				vecRetVal = new Vector(col.size()); // same size as found
				// profile set
				for (final Iterator idx = col.iterator(); idx.hasNext();) {
					final WorkloadProfileCmp wpc = (WorkloadProfileCmp) idx.next();
					vecRetVal.addElement(new Planner_WorkloadProfile(wpc.getName(), wpc.getDescription(), wpc
							.getIoDemand(), wpc.getAvgXferSize(), wpc.getRandomReadPerc(), wpc.getRandomWritePerc(),
							wpc.getSeqReadPerc(), wpc.getSeqWritePerc(), wpc.getReadHitPerc(), wpc
									.getWriteDestagePerc(), wpc.getAvgCacheHoldTime(), wpc.getPeakActivity(), wpc
									.getCustom()));
				}
			} else {
				vecRetVal = new Vector(0); // empty collection
			}
		} catch (FinderException fe) {
			fe.printStackTrace();
			throw fe;
		} catch (NullPointerException npe) {
			throw new FinderException(
					"Unable to find local home interface of WorkloadProfileCmp EJB");
		}
		System.out.println("WorkloadProfileSessionBean.getAllProfiles() exiting");
		return vecRetVal;
	}

	/**
	 * This method analyzes the specified set of volumes for the given peak
	 * activity period.
	 *
	 * @param colVolNodes
	 *            A collection of the volume nodes to be analyzed.
	 * @param patPeak
	 *            Peak activity specification to use for the workload analysis.
	 *
	 * @return The WorkloadAnalysis object.
	 *
	 * @exception InvalidParameterException
	 *                If either of the parameters are invalid.
	 * @exception SQLException
	 *                If the performance manager database cannot be accessed.
	 * @exception IOException
	 *                If an I/O error occurs.
	 */

	public WorkloadAnalysis analyzeWorkload(Collection colVolNodes, PerfActivityTime patPeak)
			throws InvalidParameterException, SQLException, IOException {
		WorkloadAnalysis waRet = null;
		Vector vecMetr = null;
		int iCnt;
		int iZero;
		boolean bSig;
		Calendar begDate = null;
		Calendar begTime = null;
		Calendar endDate = null;
		Calendar endTime = null;
		PerfStatsService pssData = null;
		Iterator itrData = null;
		AdvisorNode anCurr = null;
		EssVolStatsData evsd = null;
		EssVolStatsData evsdAll = null;
		double dIo = 0.0;
		long lSecs = 0;
		int iParms = 0;
		System.out.println("WorkloadProfileSessionBean.analyzeWorkload() entered");

		if (patPeak == null) {
			throw new InvalidParameterException(2, "The specified peak activity information is invalid: null.");
		}
		if (colVolNodes == null || colVolNodes.size() == 0) {
			throw new InvalidParameterException(1, "The specified list of volumes is "
					+ ((colVolNodes == null) ? "null." : "empty."));
		}

		// Check the type of object passed for correctness.

		for (Iterator itr = colVolNodes.iterator(); itr.hasNext();) {
			final Object obj = itr.next();
			// Only AdvisorNodeEss nodes of type 4 are accepted; the error carries both the
			// parameter number and the 1-based position of the first bad element.
			if (obj == null || !(obj instanceof AdvisorNodeEss) || ((AdvisorNodeEss) obj).getType() != 4) {
				throw new InvalidParameterException(1, (iParms + 1), "One or more volume nodes in the given list "
						+ "is invalid. (index " + iParms + ": " + ((obj != null) ? obj.toString() : null) + ")");
			}
			iParms++;
		}

		// Initialize the output object, etc., and perform the analysis.

		waRet = new WorkloadAnalysis();
		vecMetr = new Vector(Planner_WorkloadProfile.METRICS.length);
		evsdAll = new EssVolStatsData();
		for (int i = 0; i < Planner_WorkloadProfile.METRICS.length; i++) {
			vecMetr.add(Planner_WorkloadProfile.METRICS[i]);
		}

		// Transfer size and cache hold time are not analyzed for volumes.

		if (colVolNodes.size() > 0 && colVolNodes.iterator().next() instanceof AdvisorNodeEss) {
			vecMetr.remove("AverageTransferSize");
			vecMetr.remove("AverageCacheHoldTime");
		}

		waRet.setActivityTime(patPeak);
		waRet.setMetrics(vecMetr);

		// Calculate the beginning and ending times and dates, and then
		// look up all of the performance data for the period.

		if (patPeak.getTimeOption() != 2) {
			// For options other than 2 the caller's Calendar is used itself, not a copy, so it
			// must not be modified later in this method.
			begDate = patPeak.getRepetitionStart();
		} else {
			begDate = Calendar.getInstance();
			begDate.setTime(patPeak.getRepetitionStart().getTime());
		}
		if (patPeak.getMaxRepetitions() < 0) {
			endDate = null; // no end date
		} else if (patPeak.getMaxRepetitions() == 0) {
			endDate = begDate;
		} else {
			// Time option 2 uses the default time zone; other options keep the zone of the
			// activity time.
			if (patPeak.getTimeOption() == 2) {
				endDate = Calendar.getInstance();
			} else {
				endDate = Calendar.getInstance(patPeak.getActivityTime().getTimeZone());
			}
		}
		// A zero repetition count keeps endDate as the same object as begDate, so it must not be
		// shifted here or begDate would move with it.
		if (endDate != null && patPeak.getMaxRepetitions() != 0) {
			endDate.setTime(patPeak.getRepetitionStart().getTime());
			// The end date is the repetition start plus one day per repetition; a start of the 1st
			// with 3 repetitions ends on the 4th.
			endDate.add(Calendar.DATE, patPeak.getMaxRepetitions());
		}

		if (patPeak.getTimeOption() != 2) {
			begTime = patPeak.getActivityTime();
		} else {
			begTime = Calendar.getInstance();
			begTime.setTime(patPeak.getActivityTime().getTime());
		}
		if (patPeak.getTimeOption() == 2) {
			endTime = Calendar.getInstance();
		} else {
			endTime = Calendar.getInstance(patPeak.getActivityTime().getTimeZone());
		}
		if (endTime != null) {
			endTime.setTime(patPeak.getActivityTime().getTime());
			// The end time is the activity start plus the duration in minutes; a start of 23:00
			// with 120 minutes ends at 01:00 on the next day.
			endTime.add(Calendar.MINUTE, patPeak.getActivityDuration());
		}

		try {
			// Any failure getting the proxy is reported as SQLException, because this method
			// declares only database access failures for that case.
			pssData = PerfStatsProxy.getInstance();
		} catch (Exception exc) {
			throw new SQLException("Unable to access the performance manager database. (" + exc.toString() + ")");
		}

		for (Iterator itr = colVolNodes.iterator(); itr.hasNext();) {
			bSig = false;
			iCnt = 0;
			iZero = 0;
			evsd = null;
			anCurr = (AdvisorNode) itr.next();

			// gets everything in the given time/date range for the volume:

			if (anCurr instanceof AdvisorNodeEss) {
				evsd = new EssVolStatsData();
				try {
					itrData = pssData.getVolStatsIterator((AdvisorNodeEss) anCurr, begDate, endDate,
							((endTime == null) ? null : begTime), endTime, (patPeak.getTimeOption() == 3));
					bSig = false;
					iZero = 0;
					iCnt = 0;
					while (itrData.hasNext()) {
						if (evsd.accumEssVolStats((EssVolStatsData) itrData.next()) == false) {
							iZero++;
						}
						iCnt++;
					}
				} catch (Exception exc) {
					exc.printStackTrace();
				}

				// Weight the I/O rate per GB of the volume's free space by
				// the interval length.

				lSecs += evsd.getIntervalLength();
				// The I/O rate is weighted by interval length so that the division by lSecs below
				// gives a time-weighted average; a volume whose lookup failed still adds its
				// possibly empty evsd here.
				dIo += evsd.getIntervalLength()
						* evsd.getIosPerSecPerGb(((AdvisorNodeEss) anCurr).getFreeSpace());
				evsdAll.accumEssVolStats(evsd);
			}

			// A volume counts as significant only if it had samples and fewer than half of them
			// failed to accumulate; with 10 samples, 4 failures is significant and 5 is not, since
			// 10 / 2 is 5 in integer division.
			bSig = (iCnt != 0 && iZero < (iCnt / 2)) ? true : false;
			waRet.addLun(anCurr, iCnt, bSig);
			// Ids 1 and 4 are printed for each node to trace which node each sample count belongs
			// to.
			System.out.println("   " + anCurr.getId((short) 1) + ", " + anCurr.getId((short) 4) + ": "
					+ "processed " + iCnt + " samples; result is " + ((bSig == true) ? "" : "not ") + "significant.");
		}

		// Calculate a few additional workload metrics based on what was
		// collected above.

		if (colVolNodes.size() > 0 && colVolNodes.iterator().next() instanceof AdvisorNodeEss) {
			// With no accumulated interval time the average would divide by zero, so the I/O
			// demand is set to 0.0 instead.
			if (lSecs > 0) {
				dIo = (dIo / lSecs);
			} else {
				dIo = 0.0;
			}
			waRet.setWorkloadData(new Planner_WorkloadProfile(evsdAll, dIo));
			waRet.getWorkloadData().setPeakActivity(patPeak);
		}
		System.out.println("WorkloadProfileSessionBean.analyzeWorkload() exiting");
		return waRet;
	}

	/**
	 * This method stores the predefined workload profiles in the database,
	 * skipping those that already exist.
	 *
	 * @exception Exception
	 *                If an error occurs.
	 */

	public void predefineProfiles() throws Exception {
		Planner_WorkloadProfile wpd = null;
		PerfActivityTime pat = null;
		Exception exc = null;
		Calendar calTime = null;
		Calendar calDate = null;
		System.out.println("WorkloadProfileSessionBean.predefineProfile() entered");

		// Set up the peak activity period shared by all predefined profiles.

		calTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		calDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		calTime.set(1970, 0, 1, 0, 0, 0);
		calTime.set(Calendar.MILLISECOND, 0); // 12:00 AM
		calDate.set(2004, 0, 1, 0, 0, 0);
		calDate.set(Calendar.MILLISECOND, 0); // 1/1/04
		// All predefined profiles share a 24-hour window from midnight GMT, starting 1/1/04, with
		// a negative repetition count meaning no end date.
		pat = new PerfActivityTime(calTime, (short) (24 * 60), // 24 hours
				calDate, (short) -1, // no end date
				(short) 1);

		// An error on one profile does not stop the others; only the last exception seen is
		// rethrown after the loop.
		for (int i = 0; i < PREDEF_PROF_NAMES.length; i++) {
			try {
				try {
					// A FinderException means the profile is missing and must be created.
					wpd = this.getProfile(PREDEF_PROF_NAMES[i][0]);
				} catch (FinderException fe) {
					wpd = null;
				}
				if (wpd == null) {
					// The first data column is stored in tenths, so 25 becomes an I/O demand of
					// 2.5; the last field is the average cache hold time, which is always 0 here.
					wpd = new Planner_WorkloadProfile(PREDEF_PROF_NAMES[i][0], PREDEF_PROF_NAMES[i][1],
							PREDEF_PROF_DATA[i][0] / 10.0, PREDEF_PROF_DATA[i][1], PREDEF_PROF_DATA[i][2],
							PREDEF_PROF_DATA[i][3], PREDEF_PROF_DATA[i][4], PREDEF_PROF_DATA[i][5],
							PREDEF_PROF_DATA[i][6], PREDEF_PROF_DATA[i][7],
							0, pat, false);
					try {
						// A DuplicateKeyException means another caller stored this profile first,
						// which is treated as success.
						this.createProfile(wpd, false);
					} catch (DuplicateKeyException dke) {
						// Only save a predefined workload profile into the
						// database once.
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				exc = e;
			}
		}
		if (exc != null) {
			throw exc;
		}
		System.out.println("WorkloadProfileSessionBean.predefineProfile() exiting");
	}

	/**
	 * This method creates a custom or predefined workload profile in the
	 * database.
	 *
	 * @param wpdNew
	 *            The new workload profile to create.
	 * @param bCustom
	 *            Whether or not the new profile is a user-defined profile.
	 *
	 * @exception CreateException
	 *                If a system error occurs.
	 * @exception IOException
	 *                If an I/O error occurs.
	 */

	private void createProfile(Planner_WorkloadProfile wpdNew, boolean bCustom)
			throws CreateException, IOException {
		System.out.println("WorkloadProfileSessionBean.createProfile() entered");
		try {
			// bCustom is false only for the predefined profiles stored by predefineProfiles; the
			// public createProfile always passes true.
			this.getEntityHome().create(wpdNew.getName(), wpdNew.getDescription(), wpdNew.getIoDemand(),
					wpdNew.getAverageTransferSize(), wpdNew.getRandomReadPerc(), wpdNew.getRandomWritePerc(),
					wpdNew.getSequentialReadPerc(), wpdNew.getSequentialWritePerc(), wpdNew.getReadCacheHitPerc(),
					wpdNew.getWriteDestagePerc(), wpdNew.getAverageCacheHoldTime(), wpdNew.getPeakActivity(), bCustom);
		} catch (CreateException ce) {
			ce.printStackTrace();
			throw ce;
		} catch (NullPointerException npe) {
			throw new CreateException("Unable to find local home interface of WorkloadProfileCmp EJB");
		}
		System.out.println("WorkloadProfileSessionBean.createProfile() exiting");
	}

	/**
	 * Utility method to get the entity home.
	 */

	private synchronized WorkloadProfileCmpHome getEntityHome() {
		// The home is looked up once and cached; a failed lookup leaves it null so the next call
		// retries, and callers turn the null into a NullPointerException they catch.
		if (wpchEntityHome == null) {
			try {
				final InitialContext ic = new InitialContext();
				final Object obj = ic.lookup(CMP_JNDI_NAME);
				wpchEntityHome = (WorkloadProfileCmpHome) obj;
			} catch (ClassCastException exc) {
				exc.printStackTrace();
				wpchEntityHome = null;
			} catch (NamingException ne) {
				ne.printStackTrace();
				wpchEntityHome = null;
			}
		}
		return wpchEntityHome;
	}

}
