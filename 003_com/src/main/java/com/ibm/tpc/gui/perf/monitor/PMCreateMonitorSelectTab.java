package com.ibm.tpc.gui.perf.monitor;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.pm.common.PerfMonitor;

import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * When specifying new monitored devices. Choose from list of available ones and
 * place in list of selected devices.
 */
public class PMCreateMonitorSelectTab
{
	private PMListSelector listSelector;
	private ArrayList sourceList;
	private ArrayList selectedList;
	private PerfMonitor monitor;

	public PMCreateMonitorSelectTab(PerfMonitor monitor)
	{
		this.monitor = monitor;
	}

	/**
	 * Return a list selector panel that users will use to choose from the
	 * list of available devices the ones to be monitored
	 * 
	 * @return JPanel of the list selector
	 */
	public JPanel getComponent()
	{
		// The panel is built once; later calls return the same selector, so changes to the monitor
		// afterwards are applied through replace.
		if (listSelector != null)
			return listSelector;

		// List of available devices
		sourceList = constructArrayList(monitor.pmDevicesAvailable);

		// List of selected devices
		selectedList = constructArrayList(monitor.pmMonitoredDevices);

		// ensure duplicates aren't part of lists
		if (selectedList != null && selectedList.size() != 0)
		{
			// Removes every available device that is already selected. index only advances when
			// nothing is removed, because a removal shifts the next element into index; the loop
			// runs the original size times, which covers each element exactly once.
			int size = sourceList.size();
			for (int i = 0, index = 0; i < size; i++)
			{
				if (selectedList.contains(sourceList.get(index)))
					sourceList.remove(index);
				else
					index++;
			}
		}

		// creating the lists
		String devAvailable = "", devSelected = "";
		if (monitor.perfDevType == 1)
		{
			devAvailable = "PERF_AVAILABLE_SUBSYSTEMS";
			devSelected = "PERF_SELECTED_SUBSYSTEMS";
		} else
		{
			devAvailable = "PERF_AVAILABLE_SWITCHES";
			devSelected = "PERF_SELECTED_SWITCHES";
		}

		listSelector = new PMListSelector(sourceList, selectedList, GuiUtil.getString(devAvailable),
				GuiUtil.getString(devSelected), false);
		listSelector.setMnemonicForTitles("PERF_MNEMONIC_AVAILABLE_DEVICES","PERF_MNEMONIC_SELECTED_DEVICES");
		
		return listSelector;
	}

	private ArrayList constructArrayList(DeviceId[] deviceArray)
	{
		// A null array counts as empty, so both lists always exist.
		if (deviceArray == null)
			deviceArray = new DeviceId[0];

		ArrayList list = new ArrayList();
		for (int i = 0; i < deviceArray.length; i++)
			list.add(deviceArray[i]);
		return list;
	}

	public void setMainPanel(PMCreateMonitor mainPanel)
	{
		listSelector.setMainPanel(mainPanel);
	}

	// Replace the monitor's data
	public void replace(PerfMonitor monitor)
	{
		// Unlike getComponent, replace does not drop selected devices from the available list.
		this.sourceList = constructArrayList(monitor.pmDevicesAvailable);
		this.selectedList = constructArrayList(monitor.pmMonitoredDevices);
		this.listSelector.replace(sourceList, selectedList);
	}

	// Move selected devices from their list over to the monitor's list
	public void getData(PerfMonitor monitor)
	{
		this.listSelector.getData(monitor);
	}
}
