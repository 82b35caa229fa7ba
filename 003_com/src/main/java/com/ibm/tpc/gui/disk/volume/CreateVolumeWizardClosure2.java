/*
 * Handles the reply to a submitted request by firing a job change notification through the GUI
 * utility, without looking at the reply itself.
 */
package com.ibm.tpc.gui.disk.volume;

import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

class CreateVolumeWizardClosure2 implements GuiRequestor
{

	private final CreateVolumeWizard.VolumeThread  owner;

	CreateVolumeWizardClosure2(CreateVolumeWizard.VolumeThread  owner)
	{
		this.owner = owner;
	}

	public void handleResponse(short rc, Response response)
	{
		// Neither rc nor response is read, so every reply, failed or not, triggers job change 107.
		GuiUtil.triggerJobChange((short) 107);
	}				  
}
