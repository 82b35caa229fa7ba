package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/* 
 * This class represents an association between a SVC node and an iogroup (SVC)   
 *
 */
public class Planner_SVCNode2Iogroup implements Serializable {

	/**
	 * Fields are package-visible, so classes in this package can change either end without the
	 * setters.
	 */
	static final long serialVersionUID = -8598588001819844905L;
	Planner_SVCNode node;
	Planner_Iogroup iogrp;
	
	
	/**
	 * The no-argument constructor leaves node and iogroup null until the setters are called.
	 */
	public Planner_SVCNode2Iogroup(){
	}
	
	public Planner_SVCNode2Iogroup(Planner_SVCNode node, Planner_Iogroup iogrp) {
		this.node = node;
		this.iogrp = iogrp;
	}
	
	/**
	 * Returns the iogroup
	 * @return
	 */
	public Planner_Iogroup getIogrp() {
		return iogrp;
	}
	
	public void setIogrp(Planner_Iogroup iogrp) {
		this.iogrp = iogrp;	
	}
	
	/**
	 * Returns the SVC node
	 * @return
	 */
	public Planner_SVCNode getNode() {
		return node;
	}
	
	public void setNode(Planner_SVCNode node) {
		this.node = node;
	}
	
}
