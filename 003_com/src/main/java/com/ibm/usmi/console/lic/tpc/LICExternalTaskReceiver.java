package com.ibm.usmi.console.lic.tpc;

import com.ibm.usmi.console.lic.framework.ExternalTaskCommand;
import com.ibm.usmi.console.lic.framework.ExternalTaskException;
import com.ibm.usmi.console.lic.framework.ExternalTaskReceiver;
import com.ibm.usmi.console.lic.framework.LicUtils;

/**
 * This class is called by the framework to receive external commands.
 */
public class LICExternalTaskReceiver extends ExternalTaskReceiver {

	/**
	 * The receiver's directory is the home directory with ".etc" appended directly, with no
	 * separator added here.
	 */
	public LICExternalTaskReceiver() {
		super(LicUtils.getHomeDir() + ".etc");
	}

	/**
	 * Incoming commands are accepted and ignored; no task is launched.
	 */
	@Override
	protected void launchExternalTask(final ExternalTaskCommand command)
			throws ExternalTaskException {
		// Not implemented
	}
}
