/*
 * Declares the contract shared by planner resources: attaching to a config node, inserting itself
 * under its containing resource through a ConfigMapper, cost and planned-allocation queries,
 * conversion to an AdvisorNode, and a hook for accepted or rejected advice.
 */
package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.ConfigMapper;

public interface Resource
{
	public void onConfigNodeAttach(ConfigNode cn);
	public boolean insertIntoGraph(ConfigMapper icfg);

	public boolean hasConfigNode();
	public ConfigNode getConfigNode();
	public CostData getCostData();
	public boolean isPlannedAlloc();
	public double  computeCost(Volume v, boolean bAlloc);
	public double  computeNominalCost();

	public AdvisorNode toAdvisorNode();
	public void processAdvice(boolean bAccept);
}
