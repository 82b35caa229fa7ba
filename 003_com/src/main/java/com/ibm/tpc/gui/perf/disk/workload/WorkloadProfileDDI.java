/*
 * Display entry for workload profiles. The first reDisplay builds a WorkloadProfileListPanel,
 * stores its component in the inherited panel field and sends the list request. Later calls only
 * show the existing panel.
 */
package com.ibm.tpc.gui.perf.disk.workload;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.DataDisplayInfo;

public class WorkloadProfileDDI extends DataDisplayInfo 
{
	protected WorkloadProfileListPanel listPanel = null;

	public WorkloadProfileDDI()
	{
		setDescription(Util.getString("PERF_NODE_WORKLOAD"));
	}

	@Override
	public void reDisplay()
	{
		if (panel == null)
		{
			listPanel = new WorkloadProfileListPanel();
			panel = listPanel.getComponent();
			listPanel.sendListRequest();	
		}

		show();
	}

	@Override
	public String getHelpID()
	{
		return PerfConstants.PERF_WORKLOAD_WINDOW;
	}
}
