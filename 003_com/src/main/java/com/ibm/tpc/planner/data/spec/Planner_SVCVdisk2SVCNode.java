/*
 * Ties an SVC vdisk to its preferred SVC node as a serializable link. The pair can be built
 * complete through the two-argument constructor, or empty and then filled through the setters.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * This class represents an association between a SVC vdisk and its preferred SVC node   
 *
 */
public class Planner_SVCVdisk2SVCNode implements Serializable{

	static final long serialVersionUID = -8535588001819844905L;
	
	private Planner_SVCVdisk vdisk;
	private Planner_SVCNode preferredNode;

	/**
	 * Both fields remain null until setVdisk and setPreferredNode are called, so readers must
	 * handle a half-filled link.
	 */
	public Planner_SVCVdisk2SVCNode(){
	}
	
	public Planner_SVCVdisk2SVCNode(Planner_SVCVdisk vdisk, Planner_SVCNode preferredNode) {
		this.vdisk = vdisk;
		this.preferredNode = preferredNode;
	}

	public Planner_SVCVdisk getVdisk() {
		return vdisk;
	}
	public void setVdisk(Planner_SVCVdisk vdisk) {
		this.vdisk = vdisk;
	}
	public Planner_SVCNode getPreferredNode() {
		return preferredNode;
	}
	public void setPreferredNode(Planner_SVCNode preferredNode) {
		this.preferredNode = preferredNode;
	}
}
