/*
 * Loads the NAS file systems and their candidate agents from the server, shows them in an editable
 * panel, and sends back the file systems whose agent assignment changed. reDisplay sends the first
 * request; handleResponse unpacks the reply through massageData and buildAgents, builds the
 * NasAgentPanel, and registers the toolbar and File-menu save actions. save collects changed file
 * systems, may ask the user to confirm filer deletions, and sends them in one request. Its reply
 * comes back through handleResponse, which rebuilds the panel from the returned data or removes
 * the display when saveAndClose started the save.
 */
package com.syrerio.itsrm.Nas.gui.admin;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.NasFilesystem;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Maintains the list of NAS file systems and their agents.
 *
 */
public class NasAgentDDI extends DataDisplayInfo implements GuiRequestor,
                           ActionListener
{
	/********************************************************************************************
	 * Instance variables.
	 *******************************************************************************************/
	private boolean           dataRetrieved = false;
	/**
	 * File systems from element 0 of the reply, sorted by server, domain, tree and file system
	 * name; a node counts as changed when nflAgentID differs from nflRepoAgentID.
	 */
	private NasFilesystem[]   dataArray;
	/**
	 * Changed nodes packed for the save request; cleared once a later non-closing reply is
	 * handled.
	 */
	private NasFilesystem[]   updateArray;
	/**
	 * One ListNode per run of equal nlID among agents whose nlID3 is not 68, prepended as built,
	 * so the head holds the last run.
	 */
	private ListNode          treeList;
	/**
	 * Element 2 of the reply, with names filled in and sorted; copies of its entries become domain
	 * agents for file systems seen from Windows.
	 */
	private NameList[]        windowsAgents;
	/**
	 * Set only by saveAndClose; tells the next handleResponse to remove the display instead of
	 * rebuilding it.
	 */
	private boolean           closing;
	/********************************************************************************************
	 * Static values.
	 *******************************************************************************************/
	private static final int VISIBLE_DELETE_COUNT = 3;   // Number of deleted filers visible in
	                                                     // delete confirm dialog.
	/********************************************************************************************
	 * Constructor.
	 *******************************************************************************************/
	public NasAgentDDI()
	{
		setDescription(MessageLog.getMessageNoID("NAG0012L"));
		displayInScrollPane = false;
		helpID = "asco60";
	}

	public void reDisplay()
	{
		// The first call only sends the request, and handleResponse shows the panel when the reply
		// arrives; later calls reuse the retrieved data.
		if (!dataRetrieved)
		{
			Request request = new Request();
			GuiRequest.nasFsList(request);
			GuiClient.doRequest(this, request);
		}
		else
		{
			if (panel == null)
				buildEditor();
			showAndAddListeners();
		}
	}

	private void buildEditor()
	{
		panel = new NasAgentPanel(this, dataArray, treeList, windowsAgents);
	}

	private void showAndAddListeners()
	{
		show();
		GuiMain.fileSave.setEnabled(true);
		GuiMain.saveButton.setEnabled(true);
		String s = MessageLog.getMessageNoID("ADG0302L");
		GuiMain.saveButton.setToolTipText(s);
		// losingFocus removes both registrations, so the save actions only reach this display
		// while it has focus.
		GuiMain.fileSave.addActionListener(this);
		GuiMain.saveButton.addActionListener(this);
	}

	public void losingFocus()
	{
		GuiMain.fileSave.setEnabled(false);
		GuiMain.saveButton.setEnabled(false);
		GuiMain.saveButton.setToolTipText(null);
		GuiMain.fileSave.removeActionListener(this);
		GuiMain.saveButton.removeActionListener(this);
	}

    public boolean isEditable()
    {
    	return true;
    }

    public boolean changesPending()
    {
    	// Null data means nothing is pending.
    	if (dataArray != null)
    	{
    		for (int i = 0; i < dataArray.length; i++)
    		{
    			NasFilesystem node = dataArray[i];
    			if (node.nflRepoAgentID != node.nflAgentID)
    				return true;
    		}
    	}
    	return false;
    }

    public void saveAndClose()
    {
        closing = true;
    	save();
    }

    private void save()
    {
    	if (dataArray == null)
    		return;
        // Holds one agentless file system per computer ID. The MutableInteger is reused as a
        // lookup key and replaced after each put, because the map keeps that key object and
        // changing it afterwards would break the map.
        HashMap deleteMap = new HashMap();
        MutableInteger key = new MutableInteger();
    	NasFilesystem updateList = null;
        for (int i = 0; i < dataArray.length; i++)
        {
            NasFilesystem node = dataArray[i];
            if (node.nflRepoAgentID != node.nflAgentID)
            {
            	// Clears any deletion flag left from an earlier save; getFilerDeletes sets it
            	// again only for confirmed candidates.
            	node.nflDeleteFiler = false;
            	// Prepends through nflNext, so the list runs in reverse dataArray order until
            	// Packer.pack turns it into an array.
            	node.nflNext = updateList;
            	updateList = node;
            	// An agent ID of 0 means the file system now has no agent, which makes its
            	// computer's filer a deletion candidate.
            	if (node.nflAgentID == 0)
            	{
            		key.value = node.nflComputerID;
            		if (deleteMap.get(key) == null)
            		{
            			deleteMap.put(key,node);
            			key = new MutableInteger();
                	}
            	}
            }
        }
        if (updateList != null)
        {
            updateArray = (NasFilesystem[]) Packer.pack(updateList);
            if (!deleteMap.isEmpty())
            {
                String[] deletes = getFilerDeletes(deleteMap, key);
                // Declining returns before any request is sent, leaving the edits in place.
                if (deletes != null && !showConfirmDialog(deletes))
                	return;
            }
            // Orders the request by computer and then agent, via ComputerComparator.
            Arrays.sort(updateArray, new ComputerComparator());
        	Request request = new Request();
        	request.typeCode = RequestCode.STORM_GUI;
        	request.serviceName = RequestCode.serviceNames[request.typeCode];
        	request.subType = 46;
        	request.requestData = updateArray;
        	request.flags = Request.MUST_COMPLETE;
        	GuiClient.doRequest(this, request);
        }
    }

    private String[] getFilerDeletes(HashMap deleteMap, MutableInteger key)
    {
	    // Scans all of dataArray, not only changed nodes: any file system on the computer that
	    // still has an agent, or an OS type for which Constants.isSoNasBox is true, keeps that
	    // computer's filer. Example: computer 7 has file system A unassigned and B with agent 12,
	    // so 7 is removed and no prompt names it.
	    for (int i = 0; i < dataArray.length; i++)
	    {
	        NasFilesystem node = dataArray[i];
	        if (node.nflAgentID != 0 ||
	            Constants.isSoNasBox(node.nflOsType))
	        {
	            key.value = node.nflComputerID;
	            deleteMap.remove(key);
	        }
	    }
	    if (deleteMap.isEmpty())
	    	return null;
	    String[] deletes = new String[deleteMap.size()];
	    int index = 0;
	    // Remaining candidates are flagged for deletion and their server names collected; order
	    // follows HashMap iteration.
	    for (Iterator it = deleteMap.values().iterator(); it.hasNext();)
	    {
	        NasFilesystem node = (NasFilesystem)it.next();
	        node.nflDeleteFiler = true;
	        deletes[index++] = node.nflServerName;
	    }
	    return deletes;
	}

    private boolean showConfirmDialog(String[] deletes)
    {
    	String title = MessageLog.getMessageNoID("GUI0045L");
    	String question = MessageLog.getMessageNoID("GUI0261L",null);
    	JPanel panel = new JPanel();
    	panel.setLayout(new BorderLayout(0, 10));
    	Color background = panel.getBackground();
    	JTextArea text = new JTextArea();
    	text.setEditable(false);
    	text.setBackground(background);
    	text.setText(question);
    	text.setFont(text.getFont().deriveFont(Font.BOLD));
    	panel.add(text, BorderLayout.NORTH);
    	JList list = new JList(deletes);
    	list.setBackground(background);
    	list.setVisibleRowCount(VISIBLE_DELETE_COUNT);
    	Component c;
    	// More than three names get a scroll pane; the list itself shows three rows.
    	if (deletes.length > VISIBLE_DELETE_COUNT)
    		c = new JScrollPane(list);
    	else
    		c = list;
    	panel.add(c, BorderLayout.CENTER);
        int response = JOptionPane.showConfirmDialog(
        		GuiMain.pGuiMain,panel,title,JOptionPane.YES_NO_OPTION);
        // Any answer other than Yes, including closing the dialog, cancels the save.
        return response == JOptionPane.YES_OPTION;
    }

	public void handleResponse(short status, Response response)
	{
		// closing is cleared before the status check, so it never outlives the reply it was
		// waiting for. Statuses above 4 stop here with the display unchanged.
		boolean wasClosing = closing;
		closing = false;
		if (status > 4)
			return;
		if (wasClosing)
		{
			remove();
			return;
		}
		// Both the first load and every save reply are unpacked here, so a save reply must carry
		// the same three-element array: file systems, agents, Windows agents.
		massageData((Object[])response.responseData);
        buildEditor();
		if (!dataRetrieved)
		{
			dataRetrieved = true;
			showAndAddListeners();
    	}
		else
		{
			// On later replies the freshly built panel replaces the one on screen.
			currentPanelReplaced();
			updateArray = null;
		}
    }

	private void massageData(Object[] array)
	{
		dataArray = (NasFilesystem[])array[0];
		treeList = null;
		windowsAgents = null;
		// With no file systems, treeList and windowsAgents stay null and buildAgents is not
		// called.
		int count = (dataArray == null) ? 0 : dataArray.length;
		if (count > 0)
		{
			String[] buffer = new String[3];
			for (int i = 0; i < count; ++i)
			{
				NasFilesystem node = dataArray[i];
				GComputer computer = GuiMain.getComputer(node.nflComputerID);
				node.nflOsType = computer.gcOsType;
				node.nflManufacturer = computer.gcManufacturer;
				// Replace an "unknown" manufacturer with the localized text.
				if (computer.gcManufacturer.toLowerCase().equals("unknown"))
					node.nflManufacturer = MessageLog.getMessageNoID("STG1020L");
				// For gcOsType 8 the gcTSName is split by NasFiler.parseNetWareName into server,
				// domain and tree; every other type is marked a NAS box named by gcTSName with a
				// blank tree.
				if (computer.gcOsType == 8)
				{
					node.nflNasBox = false;
					NasFiler.parseNetWareName(computer.gcTSName,buffer);
					node.nflServerName = buffer[0];
					node.nflDomainName = buffer[1];
					node.nflTreeName = buffer[2];
				}
				else
				{
					node.nflNasBox = true;
					node.nflServerName = computer.gcTSName;
					node.nflTreeName = " ";
				}
				// Only assigned file systems record their loaded agent as the baseline that
				// changesPending and save compare against.
				if (node.nflAgentID > 0)
				{
					node.nflRepoAgentID = node.nflAgentID;
					node.nflAgentName = GuiMain.getComputer(node.nflAgentID).gcTSName;
				}
			}
			// Sorting must follow the name fill-in above, since TableComparator compares those
			// names.
			Arrays.sort(dataArray, new TableComparator());
			windowsAgents = (NameList[])array[2];
			for (int i = 0; i < windowsAgents.length; i++)
				windowsAgents[i].nlName = GuiMain.getComputer(windowsAgents[i].nlID2).gcTSName;
			NameListComparator Sorter = new NameListComparator();
			Arrays.sort(windowsAgents, Sorter);
			buildAgents((NameList[])array[1], Sorter);
		}
	}

	private void buildAgents(NameList[] agents, NameListComparator Sorter)
	{
		// Splits agents into two linked lists by nlID3, reusing each node's nlNext and keeping
		// input order; runs of equal nlID are grouped later, so input is expected ordered by nlID.
		if (agents != null && agents.length > 0)
		{
			NameList netAgentList = null, nasAgentList = null, workNode = null,
			         netPrevNode = null, nasPrevNode = null;
			for (int i = 0; i < agents.length; i++)
			{
				workNode = agents[i];
				if (workNode.nlID3 == 68)
				{
					if (nasAgentList == null)
						nasAgentList = workNode;
					else
						nasPrevNode.nlNext = workNode;
					nasPrevNode = workNode;
				}
				else
				{
					if (netAgentList == null)
						netAgentList = workNode;
					else
						netPrevNode.nlNext = workNode;
					netPrevNode = workNode;
				}
			}
			// The last node of each list may still point into the other list, so both tails are
			// cut.
			if (nasPrevNode != null)
				nasPrevNode.nlNext = null;
			if (netPrevNode != null)
				netPrevNode.nlNext = null;
			// Each run of equal nlID becomes one ListNode. Example: nlIDs 5, 5, 9 give a head node
			// for 9 with one agent, followed by a node for 5 with two.
			NameList agentNode = netAgentList;
			while (agentNode != null)
			{
				int agentCount = 0;
				workNode = agentNode;
				while (agentNode != null && agentNode.nlID == workNode.nlID)
				{
					agentCount++;
					agentNode = agentNode.nlNext;
				}
				ListNode ln = new ListNode();
				ln.next = treeList;
				treeList = ln;
				ln.ID = workNode.nlID;
				ln.name = workNode.nlName;
				NameList[] agentArray = new NameList[agentCount];
				ln.agentArray = agentArray;
				for (int i = 0; i < agentArray.length; i++)
				{
					workNode.nlName = GuiMain.getComputer(workNode.nlID2).gcTSName;
					agentArray[i] = workNode;
					workNode = workNode.nlNext;
				}
				Arrays.sort(agentArray, Sorter);
			}
			NasFilesystem fsNode = null;
			NameList domainAgents = null;
			// For nlID3 68 the run's nlID is matched against nflFsID; a run with no matching file
			// system leaves i equal to the length and is skipped.
			agentNode = nasAgentList;
			while (agentNode != null)
			{
				int i,agentCount = 0;
				workNode = agentNode;
				while (agentNode != null && agentNode.nlID == workNode.nlID)
				{
					agentCount++;
					agentNode = agentNode.nlNext;
				}
				for (i = 0; i < dataArray.length; i++)
				{
					if (dataArray[i].nflFsID == workNode.nlID)
					{
						fsNode = dataArray[i];
						break;
					}
				}
				domainAgents = null;
				int domAgents = 0;
				if (i < dataArray.length)
				{
					NameList[] agentArray;
					// File systems seen from Windows also get copies of the Windows agents whose
					// nlID equals nflDomainID; copying leaves the windowsAgents entries' nlNext
					// untouched.
					if (fsNode.nflSeenFromWindows)
					{
						int domID = fsNode.nflDomainID;
						for (i = 0; i < windowsAgents.length; i++)
						{
							NameList nl = windowsAgents[i];
							if (nl.nlID == domID)
							{
								domAgents++;
								NameList node = new NameList();
								node.nlID2 = nl.nlID2;
								node.nlID = nl.nlID;
							    node.nlName = GuiMain.getComputer(node.nlID2).gcTSName;
								node.nlNext = domainAgents;
								domainAgents = node;
							}
						}
						agentArray = new NameList[agentCount + domAgents];
					}
					else
						agentArray = new NameList[agentCount];
					fsNode.nflAgentArray = agentArray;
					for (i = 0; i < agentCount; i++)
					{
						workNode.nlName = GuiMain.getComputer(workNode.nlID2).gcTSName;
						agentArray[i] = workNode;
						workNode = workNode.nlNext;
					}
					// Domain agents go after the direct agents, and the whole array is then sorted
					// by name.
					if (fsNode.nflSeenFromWindows && domAgents > 0)
						System.arraycopy(NameList.packList(domainAgents),0,
						                 agentArray,agentCount,domAgents);
					Arrays.sort(agentArray, Sorter);
				}
			}
		}
		// File systems seen from Windows that got no nlID3 68 agents above receive only their
		// domain agents.
		for (int i = 0; i < dataArray.length; i++)
		{
			NasFilesystem fsNode = dataArray[i];
			if (fsNode.nflSeenFromWindows && fsNode.nflAgentArray == null)
			{
				int domID = fsNode.nflDomainID;
				NameList node = null, domainAgents = null;
				for (int j = 0; j < windowsAgents.length; j++)
				{
					NameList nl = windowsAgents[j];
					if (nl.nlID == domID)
					{
						node = new NameList();
						node.nlID2 = nl.nlID2;
						node.nlID = nl.nlID;
					    node.nlName = GuiMain.getComputer(node.nlID2).gcTSName;
						node.nlNext = domainAgents;
						domainAgents = node;
					}
				}
				fsNode.nflAgentArray = NameList.packList(domainAgents);
			}
		}
	}

	public void actionPerformed(ActionEvent event)
	{
		save();  // Save button on tool bar or File menu.
	}

	/**
	 * Orders rows by server, then domain, tree and file system name.
	 */
	private class TableComparator implements Comparator
	{
	    public int compare(Object o1, Object o2)
	    {
	        NasFilesystem r1 = (NasFilesystem)o1;
	        NasFilesystem r2 = (NasFilesystem)o2;
	        int x = Util.compareStrings(r1.nflServerName, r2.nflServerName);
	        if (x != 0)
	            return x;
	        x = Util.compareStrings(r1.nflDomainName, r2.nflDomainName);
	        if (x != 0)
	            return x;
	        x = Util.compareStrings(r1.nflTreeName, r2.nflTreeName);
	        if (x != 0)
	            return x;
	        return Util.compareStrings(r1.nflFsName, r2.nflFsName);
	    }
	}

	private class ComputerComparator implements Comparator
	{
	    public int compare(Object o1, Object o2)
	    {
	        NasFilesystem nfs1 = (NasFilesystem)o1;
	        NasFilesystem nfs2 = (NasFilesystem)o2;
	        // Orders by computer ID and then agent ID, so one computer's file systems sit together
	        // in the save request.
	        int result = nfs1.nflComputerID - nfs2.nflComputerID;
	        if (result == 0)
	        	result = nfs1.nflAgentID - nfs2.nflAgentID;
	        return result;
	    }
	}

	private class NameListComparator implements Comparator
	{
	    public int compare(Object o1, Object o2)
	    {
	        NameList n1 = (NameList)o1;
	        NameList n2 = (NameList)o2;
	        // Orders by the text of toString.
	        return n1.toString().compareTo(n2.toString());
	    }
	}

	class ListNode   // Accumulates all agent computers in an array.
	{
		public ListNode next;
		/**
		 * ID is the run's shared nlID and name the first node's nlName; agentArray holds the run's
		 * nodes sorted by name.
		 */
		public int ID;
		public String name;
		public NameList[] agentArray;
	}
}
