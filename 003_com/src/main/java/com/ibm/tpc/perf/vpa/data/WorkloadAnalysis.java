package com.ibm.tpc.perf.vpa.data;

import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.AdvisorNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The result of a workload analysis: the workload profile computed from the performance data of a
 * set of LUNs over a peak activity time, the metrics it was computed from, and for each LUN the
 * number of samples read and whether the result is significant for it (most samples non-zero).
 */
public class WorkloadAnalysis implements Serializable
{
	private PerfActivityTime patActivity;
	private Collection colMetrics;
	private Planner_WorkloadProfile wpdData;
	/**
	 * lstLuns, lstSamples and lstSignificant are parallel lists: one index is one LUN in all
	 * three.
	 */
	private List<AdvisorNode> lstLuns = new ArrayList<AdvisorNode>();
	private List<Integer> lstSamples = new ArrayList<Integer>();
	private List<Boolean> lstSignificant = new ArrayList<Boolean>();

	static final long serialVersionUID = 2687141290458171532L;

	public void setActivityTime(PerfActivityTime pat) { patActivity = pat; }

	public void setMetrics(Collection colNewMetrics) { colMetrics = colNewMetrics; }

	public Planner_WorkloadProfile getWorkloadData() { return wpdData; }
	public void setWorkloadData(Planner_WorkloadProfile wpdNew) { wpdData = wpdNew; }

	/**
	 * Records a LUN of the analysis.
	 *
	 * @param anLun        the LUN
	 * @param iSamples     the number of performance samples read for it
	 * @param bSignificant whether the result is significant for it
	 */
	public synchronized void addLun(AdvisorNode anLun, int iSamples, boolean bSignificant)
	{
		// All three adds happen under the same lock, so the lists keep equal length and indexes
		// stay aligned.
		lstLuns.add(anLun);
		lstSamples.add(iSamples);
		lstSignificant.add(bSignificant);
	}

	public synchronized int getNumberOfLuns() { return lstLuns.size(); }
	/**
	 * The index must be below getNumberOfLuns(); the stored Boolean is unboxed.
	 */
	public synchronized boolean isResultSignificantForLun(int iIdx) { return lstSignificant.get(iIdx); }
}
