/*
 * Walks a fixed sequence of download, extract and upgrade, submitting one step per
 * scheduleNextRequest call through NonSchedulerRequestProcessor with the system action given at
 * construction.
 */
package com.ibm.srm.dc.runtime.request;

import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.exception.DataCollectorException;
import com.ibm.srm.utils.api.datamodel.SystemAction;

import java.util.Iterator;
import java.util.LinkedList;

public class UpgradeRequestManager {

	private Iterator<RequestType> iterator;
	private SystemAction systemAction;

	private Iterator<RequestType> createUpgradeTasks() {
		LinkedList<RequestType> list = new LinkedList<RequestType>();
		list.add(RequestType.DOWNLOAD);
		list.add(RequestType.EXTRACT);
		list.add(RequestType.UPGRADE);
		return list.iterator();
	}
	
	public UpgradeRequestManager(SystemAction systemAction) {
		this.systemAction = systemAction;
		iterator = createUpgradeTasks();
	}

	/**
	 * Returns true after submitting the next step and false once all three are used, so a fourth
	 * call submits nothing; submitting does not wait for the previous step to finish.
	 */
	public boolean scheduleNextRequest() throws DataCollectorException {
		if(iterator.hasNext()) {
			RequestType requestType = iterator.next();
			NonSchedulerRequestProcessor.getInstance().processRequest(systemAction, requestType);
			return true;
		} else {
			return false;
		}
	}

}
