package com.ibm.tpc.spark;

import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;

import java.util.ArrayList;

/**
 * The SAN advisor's recommendation for one new virtual disk: where to create it (SVC, managed
 * disk group, I/O group, preferred node), the host definitions and WWPNs to map it to, and why.
 * Without a placement only the explanation is set.
 */
public class SVCProvisionRecommendation {

	private long size;
	private String name;
	/**
	 * When there is no placement, svc and the other placement fields stay null, so check svc
	 * before reading them.
	 */
	private Planner_SVC svc;
	private Planner_Mdiskgroup mdiskGrp;
	private Planner_Iogroup ioGrp;
	private Planner_SVCNode prefNode;
	private ArrayList<String> hostDefs;
	private ArrayList<String> hostWwpns;
	private String explanation;

	/**
	 * The setters check nothing: any value, null included, is stored as given.
	 */
	public long getSize() { return size; }
	public void setSize(long size) { this.size = size; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public Planner_SVC getSVC() { return svc; }
	public void setSVC(Planner_SVC svc) { this.svc = svc; }
	public Planner_Mdiskgroup getMdiskGrp() { return mdiskGrp; }
	public void setMdiskGrp(Planner_Mdiskgroup mdiskGrp) { this.mdiskGrp = mdiskGrp; }
	public Planner_Iogroup getIoGrp() { return ioGrp; }
	public void setIoGrp(Planner_Iogroup ioGrp) { this.ioGrp = ioGrp; }
	public Planner_SVCNode getPrefNode() { return prefNode; }
	public void setPrefNode(Planner_SVCNode prefNode) { this.prefNode = prefNode; }
	/** The host definitions on the SVC, aligned with getHostWwpns. */
	public ArrayList<String> getHostDefs() { return hostDefs; }
	public void setHostDefs(ArrayList<String> hostDefs) { this.hostDefs = hostDefs; }
	public ArrayList<String> getHostWwpns() { return hostWwpns; }
	/**
	 * The lists are kept by reference, so later changes the caller makes to them show here.
	 */
	public void setHostWwpns(ArrayList<String> hostWwpns) { this.hostWwpns = hostWwpns; }
	public String getExplanation() { return explanation; }
	public void setExplanation(String explanation) { this.explanation = explanation; }
}
