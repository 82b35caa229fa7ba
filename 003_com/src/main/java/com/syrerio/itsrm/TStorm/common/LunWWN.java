/*
 * Serializable, singly linked node holding computer id, lun id, host and WWN, chained through
 * lwNext by the Packable accessors.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Packable;

import java.io.Serializable;

public class LunWWN implements Serializable, Packable
{
	static final long serialVersionUID = -55548888936753458L;

	public LunWWN lwNext;
	public int lwComputerID;
	public int lwLunID;
	public String lwHost;
	public String lwWWN;
	
	public Packable getNext() {
		return lwNext;
	}
	public void setNext(Packable next) {
		// Throws ClassCastException if next is any Packable other than a LunWWN.
		lwNext = (LunWWN)next;
	}
	public void printLunWWN(GenericPrint gp) {
     	int ind = 0;
    	printLunWWN(gp, ind);
	}
	/**
	 * Writes version 1, then INDEX only when ind is nonzero, then lwHost and lwWWN; the two ids
	 * are not printed.
	 */
	public void printLunWWN(GenericPrint gp, int ind) {
		gp.printOpenTag("LunWWN");
		gp.setAttribute("version", String.valueOf(1));  
		if (ind != 0) 
        	gp.printChildNode("INDEX", String.valueOf(ind));
    	gp.printChildNode("lwHost", lwHost);  
    	gp.printChildNode("lwWWN", lwWWN); 
		gp.printCloseTag("LunWWN");		
	}
}
