package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/** 
 * This class represents a virtual volume in a SVC subsystem
 *
 */
public class Planner_SVCVdisk extends Planner_StorageVolume implements Serializable { 

	static final long serialVersionUID = -6856385624114593973L;

	/**
	 * These fields start false or 0; the thin-provisioning settings only matter while
	 * thinProvisioned is true.
	 */
	private boolean mirrored = false;
    private boolean thinProvisioned = false;
    private int rsizePercent;
    private int grainsize; 
    private boolean autoexpand; 
    private boolean compressed = false;
    private int warningPercent;
	/**
	 * @param id
	 */
	public Planner_SVCVdisk(int id) {
		super(id); 
	}

	/**
	 * @return Returns the mirrored.
	 */
	public boolean isMirrored() {
		return mirrored;
	}
	/**
	 * @param mirrored The mirrored to set.
	 */
	public void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
	}

	/**
	 * @return Returns the autoexpand.
	 */
	public boolean isAutoexpand() {
		return autoexpand;
	}
	/**
	 * @param autoexpand The autoexpand to set.
	 */
	public void setAutoexpand(boolean autoexpand) {
		this.autoexpand = autoexpand;
	}
	/**
	 * @return Returns the grainsize.
	 */
	public int getGrainsize() {
		return grainsize;
	}
	/**
	 * @param grainsize The grainsize to set.
	 */
	public void setGrainsize(int grainsize) {
		this.grainsize = grainsize;
	}
	
	/**
	 * @return Returns the rsize as percentage.
	 */
	public int getRsizePercent() {
		return rsizePercent;
	}
	/**
	 * @param rsize The rsize to set.
	 */
	public void setRsizePercent(int rsize) {
		this.rsizePercent = rsize;
	}

	/**
	 * @return Returns the thinProvisioned.
	 */
	@Override
	public boolean isThinProvisioned() {
		return thinProvisioned;
	}

	/**
	 * Sets the VDisk to be thin provisioned
	 * @param rs rsize as percent
	 * @param gs grainsize
	 * @param ae true if the VDisk is set to autoexpand
	 * @param w warning threshold as percent
	 */
	public void setThinProvisioned(int rs, int gs, boolean ae, int w) {
		this.thinProvisioned = true;
		this.setRsizePercent(rs);
		this.setGrainsize(gs);
		this.setAutoexpand(ae);
		this.setWarningPercent(w);
	}

	/**
	 * Only clears the flag; rsize, grainsize, autoexpand and warning keep their old values and
	 * come back into effect if the vdisk is made thin again.
	 */
	public void setNotThinProvisioned() {
		this.thinProvisioned = false;
	}

	public int getWarningPercent() {
		return warningPercent;
	}

	public void setWarningPercent(int warning) {
		this.warningPercent = warning;
	}

	/**
	 * Compression is switched by a pair of methods rather than a boolean setter, and it is
	 * independent of the thin-provisioning flag.
	 */
	public void setCompressed() {
		this.compressed = true;		
	}
	
	public void setNotCompressed() {
		this.compressed = false;		
	}
	
	public boolean isCompressed() {
		return compressed;
	}
	
}
