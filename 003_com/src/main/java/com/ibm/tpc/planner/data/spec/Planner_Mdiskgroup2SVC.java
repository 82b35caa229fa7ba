/*
 * Pairs an mdisk group with an SVC, both settable after construction. The no-argument constructor
 * leaves both fields null until the setters fill them.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_Mdiskgroup2SVC implements Serializable {

	static final long serialVersionUID = -8598588001079847905L;
	private Planner_SVC svc;
	private Planner_Mdiskgroup mdg;

	public Planner_Mdiskgroup2SVC() {}
	public Planner_Mdiskgroup2SVC(Planner_Mdiskgroup mdg, Planner_SVC svc) {
		this.svc = svc;
		this.mdg = mdg;
	}

	public Planner_Mdiskgroup getMdg() {
		return mdg;
	}
	public void setMdg(Planner_Mdiskgroup mdg) {
		this.mdg = mdg;
	}
	public Planner_SVC getSvc() {
		return svc;
	}
	public void setSvc(Planner_SVC svc) {
		this.svc = svc;
	}

}
