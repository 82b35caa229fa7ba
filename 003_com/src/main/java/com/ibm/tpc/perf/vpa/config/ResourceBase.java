/*
 * Supplies shared plumbing for resources. It keeps the config node attached to it and reads cost
 * data through that node. It builds advisor nodes from the subclass's toAdvisorNode2, adding
 * utilization figures when a node is attached. insertIntoGraph asks the ConfigMapper for the
 * resource that matches the subclass's containingAdvisorNode and adds this one as its child.
 */
package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.ConfigMapper;

import java.io.Serializable;

public abstract class ResourceBase implements Cloneable, Serializable, Resource
{
	private ConfigNode	cn;
	public ResourceBase()
	{}

	public void onConfigNodeAttach(ConfigNode cn) {
		this.cn = cn;
	}

	public boolean hasConfigNode() {
		return cn != null;
	}

	public ConfigNode getConfigNode() {
		return cn;
	}
	
	protected void failUnlessHasConfigNode() {
		if (!hasConfigNode())
			throw new IllegalStateException("Resource not associated in the graph");
	}

	public CostData getCostData() {
		// Throws IllegalStateException until onConfigNodeAttach has supplied a node.
		failUnlessHasConfigNode();
		return getConfigNode().getCostData();
	}
	
	protected abstract AdvisorNode toAdvisorNode2();
	protected abstract AdvisorNode containingAdvisorNode();
	public AdvisorNode toAdvisorNode() {
		AdvisorNode an = toAdvisorNode2();
		if (getConfigNode() != null) {
			CostData acd = getCostData();
			an.setUtilization((short) acd.getUtilization());
			an.setNumberOfSamples(acd.getNumberOfSamples());
			an.setUtilSignificant(acd.isUtilizationSignificant());
		}
		return an;
	}

	public boolean isPlannedAlloc() {
		return false;
	}

	/* Inserts this resource into the graph below its containing resource
	 */
	public boolean insertIntoGraph(ConfigMapper icfg) {
		// Returns false when no containing resource is found, and the resource then stays outside
		// the graph.
		Resource ir = icfg.findResource(containingAdvisorNode());

		if (ir != null) ir.getConfigNode().addChildResource(this);
		else System.out.println("!@#$%^& ir is null");

		return ir != null;
	}

	public void processAdvice(boolean bAccept) {}

	protected abstract double computeCost(Volume v);

	public double computeCost(Volume v, boolean bAlloc) {
		// Signed by direction: a subclass cost of 3.5 gives 3.5 for allocation and -3.5 for
		// deallocation.
		return computeCost(v) * (bAlloc ? 1 : -1);
	}
}
