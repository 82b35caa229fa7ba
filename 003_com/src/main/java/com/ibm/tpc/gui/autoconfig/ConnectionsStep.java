/*
 * Base wizard page that keeps a list of pending device connections and checks whether a candidate
 * connection's host is already in use. matchingConnectionSearch resolves the candidate to an
 * address form and a name form with getLookup. It then runs matchingUnconfig and, only if that
 * finds nothing, matchingNew; each shows a warning dialog when it finds a hit. Subclasses supply
 * refresh. The list is created on first access and can be replaced wholesale through
 * setConnections.
 */
package com.ibm.tpc.gui.autoconfig;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.gui.autoconfig.subsystem.SubsystemData;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;
import com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

public abstract class ConnectionsStep extends TUIWizardPage
{
	private static final long serialVersionUID = 1L;
	/**
	 * Pending connections. setConnections may leave this null, so every accessor recreates an
	 * empty list before using it.
	 */
	private ArrayList<DeviceConnection> newConnections = new ArrayList<DeviceConnection>();

	public ConnectionsStep(String header, String description) 
	{
		super(header, description);
	}

	/**
	 * refresh
	 */
	public abstract void refresh(); // implement the actual refresh in child class.

	/**
	 * getNewConnections
	 * 
	 * @return
	 */
	public ArrayList<DeviceConnection> getNewConnections()
	{
		if (newConnections == null)
			newConnections = new ArrayList<DeviceConnection>();
		return newConnections;
	}

	/**
	 * addConnection
	 * 
	 * @param dvcConn
	 */
	public void addConnection(DeviceConnection dvcConn)
	{
		if (newConnections == null)
			newConnections = new ArrayList<DeviceConnection>();
		newConnections.add(dvcConn);
	}

	/**
	 * clearConnections
	 */
	public void clearConnections()
	{
		if (newConnections == null)
			newConnections = new ArrayList<DeviceConnection>();
		else
			newConnections.clear();
	}

	/**
	 * setConnections
	 * 
	 * @param devList
	 */
	public void setConnections(ArrayList<DeviceConnection> devList)
	{
		// Keeps the caller's list object itself, so later addConnection or clearConnections calls
		// change that same list.
		newConnections = devList;
	}

	/**
	 * matchingConnectionSearch
	 * 
	 * @param acWiz
	 * @param dvcCon
	 * @return
	 */
	public boolean matchingConnectionSearch(AutoConfigWizard acWiz, DeviceConnection dvcCon)
	{
		boolean retCheck = false;
		String[] lookUps = getLookup(dvcCon);
		// next check unconfigured devices
		retCheck = matchingUnconfig(acWiz, dvcCon, lookUps);
		// Returning early means at most one warning dialog is shown per search.
		if (retCheck)
			return retCheck;
		// then check new connections in newConnections
		retCheck = matchingNew(dvcCon, lookUps);
		return retCheck;	
	}
	/**
	 * getLookup
	 * 
	 * @param dvcCon
	 * @return
	 */
	public String[] getLookup(DeviceConnection dvcCon)
	{
		// Both entries stay empty when the type is not recognised or the host cannot be resolved.
		// Callers skip empty entries, so such a connection never counts as a match.
		String[] lookUp = {"",""};
		// first get the ip for this connection
		if (dvcCon instanceof CIMOM)
		{
			try
			{
				URL oldURL = new URL(((CIMOM)dvcCon).getServiceUrl());
				// URL.getPort returns -1 when the URL names no port, so the entries then end in
				// ":-1".
				int oldPort = oldURL.getPort();
				String oldHost = oldURL.getHost();
				String newIP = InetAddress.getByName(oldHost).getHostAddress();
				String newName = InetAddress.getByName(oldHost).getHostName();
				lookUp[0] = newIP + ":" + oldPort;
				lookUp[1] = newName + ":" + oldPort;
			}
			catch (MalformedURLException e)
			{
				;
			}
			catch (UnknownHostException e)
			{
				;
			}
		}
		else if (dvcCon instanceof NAPI)
		{
			try
			{
				String oldHost = ((NAPI)dvcCon).getNapiIP();
				// NAPI and fabric-agent entries carry no port, unlike the CIMOM form.
				lookUp[0] = InetAddress.getByName(oldHost).getHostAddress();
				lookUp[1] = InetAddress.getByName(oldHost).getHostName();
			}
			catch (UnknownHostException e)
			{
				;
			}
		}
		else if (dvcCon instanceof OutOfBandFabricAgentInfo)
		{
			try
			{
				String oldHost = ((OutOfBandFabricAgentInfo)dvcCon).hostname;
				lookUp[0] = InetAddress.getByName(oldHost).getHostAddress();
				lookUp[1] = InetAddress.getByName(oldHost).getHostName();
			}
			catch (UnknownHostException e)
			{
				;
			}
		}
		return lookUp;
	}
	
	/**
	 * matchingUnconfig
	 * 
	 * @param acWiz
	 * @param dvcCon
	 * @param lookUp
	 * @return
	 */
	public boolean matchingUnconfig(AutoConfigWizard acWiz, DeviceConnection dvcCon, String [] lookUp)
	{
		boolean retCheck = false;
		// Only NAPI candidates are compared with the unconfigured devices; other types return
		// false without a dialog.
		if (dvcCon instanceof NAPI)
		{
			// check the unconfigured devices shown in the device selection table
			if ((acWiz.selectDeviceStep != null) && (acWiz.selectDeviceStep.getDeviceSelectionSection() != null)
					&& (acWiz.selectDeviceStep.getDeviceSelectionSection().getUnconfiguredDevicesFromTable() != null))
			{
				Object[] unconfig = (SubsystemData[])acWiz.selectDeviceStep.getDeviceSelectionSection().getUnconfiguredDevicesFromTable();
				for (int i = 0;i < unconfig.length;i++)
				{
					SubsystemData s = null;
					if (unconfig[i] instanceof SubsystemData)
					{
						s = (SubsystemData)unconfig[i];
						// Either lookup form can set the flag. The loop does not stop at the first
						// hit, so every row is checked.
						if ((lookUp[0] != null) && (lookUp[0].length() > 0)
							&& (s.getipAddr() != null) && containsAddress(s.getipAddr(), lookUp[0]))
								retCheck = true;
						if ((lookUp[1] != null) && (lookUp[1].length() > 0)
							&& (s.getipAddr() != null) && containsAddress(s.getipAddr(), lookUp[1]))
								retCheck = true;
					}
				}
			}
			if (retCheck)
				GuiMain.displayMessage(this, GuiUtil.getString("AUTOCONFIG_EDIT_CHECK_UNCONFIG_IP"),
															GuiUtil.getString("GUI0168T"), 0, false);
		}
		return retCheck;
	}
	
	/**
	 * matchingNew
	 * 
	 * @param dvcCon
	 * @param lookUp
	 * @return
	 */
	public boolean matchingNew(DeviceConnection dvcCon, String [] lookUp)
	{
		boolean retCheck = false;
		for (int j = 0;j < getNewConnections().size();j++)
		{
			DeviceConnection checkCon = getNewConnections().get(j);
			String ip = "";
			if (checkCon instanceof CIMOM)
				ip = ((CIMOM)checkCon).getServiceUrl();
			else if (checkCon instanceof NAPI)
				ip = ((NAPI)checkCon).getNapiIP();
			else if (checkCon instanceof OutOfBandFabricAgentInfo)
				ip = ((OutOfBandFabricAgentInfo)checkCon).hostname;
			if ((lookUp[0] != null) && (lookUp[0].length() > 0)
					&& (ip != null) && containsAddress(ip, lookUp[0]))
				retCheck = true;
			if ((lookUp[1] != null) && (lookUp[1].length() > 0)
					&& (ip != null) && containsAddress(ip, lookUp[1]))
				retCheck = true;
		}
		if (retCheck)
			GuiMain.displayMessage(this, GuiUtil.getString("AUTOCONFIG_EDIT_CHECK_DUP_IP"),
														GuiUtil.getString("GUI0168T"), 0, false);
		return retCheck;
	}

	private static boolean containsAddress(String text, String addr)
	{
		for (int at = text.indexOf(addr); at >= 0; at = text.indexOf(addr, at + 1))
		{
			int end = at + addr.length();
			if ((end == text.length()) || !(Character.isLetterOrDigit(text.charAt(end))
					|| (text.charAt(end) == '.') || (text.charAt(end) == '-')))
				return true;
		}
		return false;
	}

}
