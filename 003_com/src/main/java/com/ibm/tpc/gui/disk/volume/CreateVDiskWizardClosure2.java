package com.ibm.tpc.gui.disk.volume;

import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

/**
 * Request for monitoring job change events.
 *
 */
class CreateVDiskWizardClosure2 implements GuiRequestor
{
	private final CreateVDiskWizard.VDiskThread thread;

	CreateVDiskWizardClosure2(CreateVDiskWizard.VDiskThread thread)
	{
		this.thread = thread;
	}

	/**
	 * Handle the response for triggering a change event for the job performed.
	 * This is really a dummy, because all we need to do is to
	 * trigger a change event for the jobs table
	 *
	 * @param status the status code
	 * @param response the Response object
	 */
	public void handleResponse(short status,
		Response response)
	{
		// trigger job change event
		GuiUtil.triggerJobChange((short) 107);
	}
}
