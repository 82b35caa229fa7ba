/*
 * Receives the response to a submitted request and reacts only by triggering a job change
 * notification through the GUI utility.
 */
package com.ibm.tpc.gui.disk.volume;

import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

class CreateVolumeWizardClosure implements GuiRequestor
{

	private final CreateVolumeWizard.VolumeThread  owner;

	CreateVolumeWizardClosure(CreateVolumeWizard.VolumeThread owner)
	{
		this.owner = owner;
	}

	public void handleResponse(short rc, Response response)
	{
		// The return code and response are ignored, so success and failure both trigger the same
		// job change, 107.
		GuiUtil.triggerJobChange((short) 107);
	}				  
}
