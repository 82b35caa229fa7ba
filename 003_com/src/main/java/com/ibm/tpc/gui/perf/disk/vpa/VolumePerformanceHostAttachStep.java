/*
 * Lets the user pick host ports for volume planning and sorts the picks by storage subsystem.
 * sendRetriveHostPortRequest asks the server for the host ports of the chosen subsystems.
 * handleResponse groups the answer by subsystem into system2object and fills the source list with
 * unique "port(host)" strings, marking host type 0 with "*". needHostPortActions later crosses
 * each selected string with each subsystem ID and splits the results into selectedHostPort and
 * missingHostPort. getFinalSelectedHostPort and the getters read those tables, so
 * needHostPortActions must run first.
 */
package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.perf.vpa.data.AdvisorHostPort;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.gui.TUpDownListSelector;
import com.syrerio.itsrm.pm.common.AdvisorServiceReq;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;

public class VolumePerformanceHostAttachStep extends TJCWizardPage implements GuiRequestor
{
	private JLabel titleLabel;
	private TUpDownListSelector hostAttachSelector;
	private JList sourceList;
	private JList selectedList;
	/**
	 * Backs the available list; handleResponse refills it.
	 */
	private DefaultListModel srcModel = new DefaultListModel();
	private DefaultListModel selModel = new DefaultListModel();
	/**
	 * Maps each subsystem ID to a Vector of the AdvisorHostPort objects the server reported for
	 * it, and is replaced on every successful response.
	 */
	Hashtable system2object = new Hashtable();
	/**
	 * Filled by needHostPortActions with the pairs that system2object does not contain, keyed by
	 * subsystem ID.
	 */
	Hashtable missingHostPort = new Hashtable();
	/**
	 * Filled by needHostPortActions with the pairs found in system2object;
	 * getFinalSelectedHostPort flattens it.
	 */
	Hashtable selectedHostPort = new Hashtable();

	/**
	 * Constructor
	 */
	public VolumePerformanceHostAttachStep()
	{ 
		setName("HostAttach");
		getContentPane().add(getComponent());
		initButtons();
        setUpHelp(PerfConstants.PERF_VPA_HOST_PORT);
	}

	/**
	 * Gets the component
	 * @return JComponent
	 */
	public JComponent getComponent()
	{
		titleLabel = new JLabel(Util.getString("PERF_TITLE_HOST_ATTACH_STEP"));
		Font font = titleLabel.getFont();
		GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
		titleLabel.setFont(font.deriveFont(Font.BOLD));
		
		sourceList = new JList(srcModel);
		selectedList = new JList(selModel);
		hostAttachSelector = new TUpDownListSelector(sourceList, selectedList,
				Util.getString(Util.getString("PERF_LABEL_AVAILABLE_HOST_ATTACH")),
				Util.getString(Util.getString("PERF_LABEL_SELECTED_HOST_ATTACH")),false);
		GridBagPanel result = new GridBagPanel();
		result.setPreferredSize(new Dimension(PerfConstants.VPA_WIZARD_WIDTH, PerfConstants.VPA_WIZARD_HEIGHT));
		result.setDefaultInsets(new Insets(5,12,5,8));
		JTextArea desc1 = new JTextArea(Util.getString("PERF_TEXT_HOST_ATTACH_1"));
		desc1.setBorder(null);
		desc1.setFont(font.deriveFont(Font.PLAIN));
		desc1.setEditable(false);
		desc1.setLineWrap(true);
		desc1.setWrapStyleWord( GuiUtil.wrapAtWords() );
		desc1.setBackground(result.getBackground());
		JTextArea desc2 = new JTextArea(Util.getString("PERF_TEXT_HOST_ATTACH_2"));
		desc2.setBorder(null);
		desc2.setFont(font.deriveFont(Font.PLAIN));
		desc2.setEditable(false);
		desc2.setLineWrap(true);
		desc2.setWrapStyleWord( GuiUtil.wrapAtWords() );
		desc2.setBackground(result.getBackground());
		JTextArea desc3 = new JTextArea(Util.getString("PERF_TEXT_HOST_ATTACH_3"));
		desc3.setBorder(null);
		desc3.setFont(font.deriveFont(Font.PLAIN));
		desc3.setEditable(false);
		desc3.setLineWrap(true);
		desc3.setWrapStyleWord( GuiUtil.wrapAtWords() );
		desc3.setBackground(result.getBackground());
		result.add(titleLabel, 23);
		result.newRow();
		result.add(desc1, 0, 1, 2);
		result.newRow();
		result.add(desc2, 0, 1, 2);
		result.newRow();
		result.add(desc3, 0, 1, 2);
		result.newRow();
		result.add(hostAttachSelector, 1);
		
		return result;
	}

	/**
	 * Sends the request of retrieving Host Ports to the server
	 * @param colEssIds - Collection 
	 * @return void
	 */
	public void sendRetriveHostPortRequest(Collection colEssIds)
	{
	    DeviceRequest request = new DeviceRequest();
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.deviceManager = DeviceRequest.DR_PM;
		request.subType = 84;
		request.flags = Request.MUST_COMPLETE;

		AdvisorServiceReq req = new AdvisorServiceReq();

	    VolumePerformanceWizard vpaWizard=(VolumePerformanceWizard)getParent();
		req.sessionID = vpaWizard.getSessionID();
		// The server answers only for these subsystem IDs, and the same IDs are used later in
		// needHostPortActions.
		req.essIDs = colEssIds;

	    request.requestData = req;
		GuiClient.doRequest(this, request);

		// The wait cursor stays until handleResponse restores it.
		GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	
	/**
	 * Handles the response sent from the server
	 * @param status - short
	 * @param response - Response
	 * @return void
	 */
	public void handleResponse(short status, Response response)
	{
		// Cursor reset and Next enabling happen for every status, so the user can go on even after
		// a failed request.
		GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		getNextButton().setEnabled(true);

		if(status < 4)
		{
			Collection resp = new Vector();
			VolumePerformanceWizard vpaWizard=(VolumePerformanceWizard)getParent();
			// A session ID of -1 means the wizard has none yet, so it takes the ID from this
			// response; later requests then reuse it.
			if (vpaWizard.getSessionID()==-1)
	            vpaWizard.setSessionID(response.sessionID);

			resp = (Collection) response.responseData;
			// A null responseData would throw here, since the size is read without a check.
			AdvisorHostPort[] hosts = new AdvisorHostPort[resp.size()];
			resp.toArray(hosts);

			// group the host ports by subsystem
			system2object = storeHostPortBySubsystem(hosts);
			// extract the unique host ports for the list
            String[] availableHostPorts = getUniqueHostPorts(hosts);

			// Both lists are cleared, so earlier choices are dropped whenever a new answer
			// arrives.
			srcModel.clear();
			selModel.clear();
			for (int i=0; i<availableHostPorts.length; i++)
			   srcModel.addElement(availableHostPorts[i]);
		}
	}
	
	/**
	 * Gets missing host port
	 * @return Hashtable
	 */
	public Hashtable getMissingHostPort()
	{
		return missingHostPort;
	}

	/**
	 * Gets selected host port
	 * @return Hashtable
	 */
	public Hashtable getSelectedHostPort()
	{
		return selectedHostPort;
	}

	/**
	 * Gets the final selected Host Port
	 * @return Collection
	 */
	public Collection getFinalSelectedHostPort()
	{
		// Merges the per-subsystem Vectors into one collection; it is empty until
		// needHostPortActions has found matches.
		Vector vhports = new Vector();
		for(Enumeration e1 = selectedHostPort.elements(); e1.hasMoreElements();)
		{	
			Vector v = (Vector)e1.nextElement();
			vhports.addAll(v);
		}
		
		return vhports;
	}

	/**
	 * Checks if host port actions are needed 
	 * @param colEssIds - Collection
	 * @return boolean - true if host port actions are needed, false otherwise.
	 */
	public boolean needHostPortActions(Collection colEssIds)
	{
		// On a null selection this returns before the tables are rebuilt, so earlier contents of
		// missingHostPort and selectedHostPort stay in place.
		Collection hostSelected = getSelectedList();  
		if (hostSelected==null)
			return false;
		missingHostPort = new Hashtable();
		selectedHostPort = new Hashtable();
		// Checks every selected string against every subsystem, so 2 selected ports and 3
		// subsystem IDs give 6 lookups.
		for(Iterator i=hostSelected.iterator(); i.hasNext();)
		{
			String listStr = (String)i.next();
			for(Iterator j=colEssIds.iterator(); j.hasNext();)
			{
				String key = (String)j.next();
				AdvisorHostPort hport = getHostPort(key, listStr);
				// A subsystem with no reported ports sends every pair for it to missingHostPort.
				if (system2object.containsKey(key))
				{
					Vector v = (Vector)system2object.get(key);
					// Membership depends on how AdvisorHostPort defines equality, comparing the
					// built object with the objects the server returned.
					if (!v.contains(hport))
					{
						missingHostPort = addHostPortByESS(missingHostPort, hport);
					}
					else
					{
						selectedHostPort = addHostPortByESS(selectedHostPort, hport);
					}
				}
				else
				{
					missingHostPort = addHostPortByESS(missingHostPort, hport);
				}
			}
		}
		// True when at least one selected port is absent on at least one chosen subsystem.
		return !missingHostPort.isEmpty();
	}

	/**
	 * Gets the selected list
	 * @return Collection
	 */
	public Collection getSelectedList()
	{
		return hostAttachSelector.getSelList();
	}
	 
	/**
	 * Gets the SelModel
	 * @return DefaultListModel
	 */
	public DefaultListModel getSelModel()
	{
		return selModel;
	}
 	
	/**
	 * Converts the ListStr String into AdvisorHostPort object
	 * @param EssId - String
	 * @param listStr - String in the form "port(host)"
	 * @return AdvisorHostPort
	 */
	private AdvisorHostPort getHostPort(String EssId, String listStr)
	{
		// 40 and 41 are the char codes of '(' and ')', so "P1(H1)*" gives port "P1" and host "H1";
		// the trailing "*" added by getUniqueHostPorts is ignored.
		String portId = listStr.substring(0, listStr.indexOf(40));
		String hostId = listStr.substring(listStr.indexOf(40)+1, listStr.indexOf(41));
		AdvisorHostPort hport = new AdvisorHostPort();
		hport.setEssId(EssId);
		hport.setHostId(hostId);
		hport.setPortId(portId);
		return hport;
	}
	
	/**
	 * Get the unique Host Ports from the given list of host
	 * @param hosts - AdvisorHostPort[]
	 * @return String[]
	 */
    private String[] getUniqueHostPorts(AdvisorHostPort[] hosts)
    {
        // The set removes duplicates, so a port reported for several subsystems appears once;
        // HashSet gives no defined order for the list.
        HashSet set = new HashSet();
        String[] ports = null;
        if (hosts != null)
        {
	        for (int i=0; i<hosts.length; i++)
	        {
	            StringBuffer sb = new StringBuffer();
	            sb.append(hosts[i].getPortId()).append("(");
	            sb.append(hosts[i].getHostId()).append(")");
	            // For example, port P1, host H1 and host type 0 give "P1(H1)*"; other types give
	            // "P1(H1)".
	            if(hosts[i].getHostType() == 0) sb.append("*");
	            set.add(sb.toString());
	        }
	        
	        ports = new String[set.size()];
	        set.toArray(ports);
        }
        
        // Returns null when hosts is null and an empty array when it is empty.
        return ports;
    }

    /**
     * Stores Host ports by subsystem IDs
     * @param hostsArray
     * @return Hashtable of subsystem ID to Vector of host ports
     */
	private Hashtable storeHostPortBySubsystem(AdvisorHostPort[] hostsArray)
	{
		// Starts from a fresh table, so no grouping is kept from an earlier response.
		Hashtable system2object = new Hashtable();
		for(int i = 0; i < hostsArray.length; i++)
		{
		    system2object = addHostPortByESS(system2object, hostsArray[i]);
		}
		
		return system2object;
	}
	
	/**
	 * Adds Host Port by ESS
	 * @param hTable
	 * @param host
	 * @return the given Hashtable
	 */
	private Hashtable addHostPortByESS(Hashtable hTable, AdvisorHostPort host)
	{
	    AdvisorHostPort hport = host;
		// The subsystem ID is the key; the first port for an ID creates its Vector.
		Object obj = hTable.get(hport.getEssId());
		if (obj == null)
		{
			Vector v = new Vector();
			v.add(hport);
			hTable.put(hport.getEssId(), v);
		}
		else
		{
			Vector v = (Vector)obj;
			// Skips a port already present under this subsystem, judged by AdvisorHostPort
			// equality.
			if (!v.contains(hport))
			{
				v.add(hport);
			}
			// Putting the same Vector back does not change the table; the method changes the given
			// table in place and also returns it.
			hTable.put(hport.getEssId(), v);
		}
		return hTable;
	}
	
	/**
	 * Shut off the finish and next buttons.
	 */
	private void initButtons()
	{
		// Next stays off until handleResponse enables it, so the user cannot leave this page
		// before the host ports have loaded.
		getFinishButton().setEnabled(false);
		getNextButton().setEnabled(false);
	}
}
