/*
 * Holds thirteen independent boolean options, each read and written through its own getter and
 * setter pair. No method touches more than one flag, there is no validation and no order of calls
 * is required, so an instance simply carries values that are filled in by setters and read back by
 * getters.
 */
package com.ibm.tpc.disk.common.util;

public class SONASProtocolOptions {

	/**
	 * Every flag starts false, so a new instance reports each option as off until its setter is
	 * called.
	 */
	private boolean bBrowseable = false;
	private boolean bReadOnly = false;
	private boolean bHideUnreadable = false; 
	private boolean bAllSquash = false;
	private boolean bSubTreeCheck = false;
	private boolean bCrossMount = false;
	private boolean bRootSquash = false;
	private boolean bSync = false;
	private boolean bWdelay = false;
	private boolean bSecure = false;
	private boolean bHide = false;
	private boolean bSecureLocks = false;
	private boolean bACL = false;

	public boolean isBBrowseable() {
		return bBrowseable;
	}

	/**
	 * Each setter stores its argument as given; calling it again keeps only the last value.
	 */
	public void setBBrowseable(boolean browseable) {
		bBrowseable = browseable;
	}

	public boolean isBReadOnly() {
		return bReadOnly;
	}

	public void setBReadOnly(boolean readOnly) {
		bReadOnly = readOnly;
	}

	public boolean isBAllSquash() {
		return bAllSquash;
	}

	public void setBAllSquash(boolean allSquash) {
		bAllSquash = allSquash;
	}

	public boolean isBSubTreeCheck() {
		return bSubTreeCheck;
	}

	public void setBSubTreeCheck(boolean subTreeCheck) {
		bSubTreeCheck = subTreeCheck;
	}

	public boolean isBCrossMount() {
		return bCrossMount;
	}

	public void setBCrossMount(boolean crossMount) {
		bCrossMount = crossMount;
	}

	public boolean isBRootSquash() {
		return bRootSquash;
	}

	public void setBRootSquash(boolean rootSquash) {
		bRootSquash = rootSquash;
	}

	public boolean isBSync() {
		return bSync;
	}

	public void setBSync(boolean sync) {
		bSync = sync;
	}

	public boolean isBWdelay() {
		return bWdelay;
	}

	public void setBWdelay(boolean wdelay) {
		bWdelay = wdelay;
	}

	public boolean isBSecure() {
		return bSecure;
	}

	public void setBSecure(boolean secure) {
		bSecure = secure;
	}

	public boolean isBHide() {
		return bHide;
	}

	public void setBHide(boolean hide) {
		bHide = hide;
	}

	public boolean isBSecureLocks() {
		return bSecureLocks;
	}

	public void setBSecureLocks(boolean secureLocks) {
		bSecureLocks = secureLocks;
	}

	public boolean isBACL() {
		return bACL;
	}

	public void setBACL(boolean bacl) {
		bACL = bacl;
	}

	/**
	 * The accessors for bHideUnreadable are spelled Hideunreadable with a lower-case u, so callers
	 * must use exactly these names.
	 */
	public boolean isBHideunreadable() {
		return bHideUnreadable;
	}

	public void setBHideunreadable(boolean hideunreadable) {
		bHideUnreadable = hideunreadable;
	}


	
}
