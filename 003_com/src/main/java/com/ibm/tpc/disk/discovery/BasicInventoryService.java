/*
 * Runs the inventory loop as a background thread and reports its life cycle through one Status
 * object. startup creates and starts a new BasicInventoryThread. It sets the run status to 9 while
 * starting, then to 8 on success, or to 10 if creating or starting the thread throws. shutdown
 * sets 11, asks the thread to stop if one was assigned, then sets 10. Localized name and
 * description are looked up in the ServiceMessages bundle on each call.
 */
package com.ibm.tpc.disk.discovery;

import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.util.Locale;
import java.util.ResourceBundle;

public class BasicInventoryService implements IService, IBasicInventoryService  {
 
	/**
	 * Static, so every instance reads and writes this same Status, and getStatus returns the field
	 * itself.
	 */
	private static Status status = new Status(5, 6);
	private BasicInventoryThread inventoryThread = null;

	/**
	 * Version
	 */
	@Override
	public String getVersion() {
		return "5.4.9.0";
	}

	/**
	 * Name
	 */
	@Override
	public String getName() {
		return "BasicInventoryService";
	}

	/**
	 * saveState
	 */
	@Override
	public boolean saveState() {
		return false;
	}

	/**
	 * restore
	 */
	@Override
	public boolean restore() {
		return false;
	}

	/**
	 * remove
	 */
	@Override
	public boolean remove() {
		return false;
	}

	/**
	 * startup
	 */
	@Override
	public boolean startup() {
		status.setRunStatus(9);
		try {
			inventoryThread = new BasicInventoryThread();
			inventoryThread.start();
		} catch (Exception e) {
			e.printStackTrace();
			status.setRunStatus(10);
			return false;
		}
		status.setRunStatus(8);
		return true;
	}

	/**
	 * shutdown
	 */
	@Override
	public boolean shutdown() {
		status.setRunStatus(11);
		// Null when startup was never called or threw before assigning the thread; shutdown then
		// only updates the status.
		if (inventoryThread != null)
			inventoryThread.shutdown();
		status.setRunStatus(10);
		return true;
	}

	/**
	 * Description
	 */
	@Override
	public String getDescription() {
		return "Harmony-Basic storage susbystem inventory using customer numbers";
	}

	/**
	 * getStatus
	 */
	@Override
	public Status getStatus() {
		return status;
	}

	/**
	 * Stats
	 */
	@Override
	public String getStats() {
		return null;
	}

	@Override
	public String getLocalizedName(Locale local) {
		// getBundle throws MissingResourceException when no bundle matches, and getString throws
		// when the key is absent.
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", local);
		return rb.getString("BasicInventoryService_Name");
	}

	@Override
	public String getLocalizedDescription(Locale local) {
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", local);
		return rb.getString("BasicInventoryService_Description");
	}

}
