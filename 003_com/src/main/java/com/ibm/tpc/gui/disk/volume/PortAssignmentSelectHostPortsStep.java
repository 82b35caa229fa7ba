/*
 * Handles host port selection in the port assignment wizard for one storage subsystem, building on
 * the selection behaviour of its base class. getAssignedPorts asks the data accessor for the
 * selected volume's current port assignments, moves those ports from the available list to the
 * selected list and remembers them in originalList. When the user advances, nextBegin compares
 * that snapshot with the ports now on the available side to find which assigned ports were
 * removed, warns for some subsystem types, and publishes the assigned and unassigned sets into the
 * wizard's shared data map, where the review page reads them. addData publishes the chosen ports,
 * the host type and, when needed, the subsystem ports.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIPort;
import com.ibm.tpc.gui.disk.common.model.GUIPortAssignment;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.common.model.GUIVolume;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.request.Response;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class PortAssignmentSelectHostPortsStep extends BaseSelectHostPortsStep
{
    
    /**
     * Keeps the subsystem id for the assignment request and disables Previous so the user cannot
     * go back from this page.
     */
    public PortAssignmentSelectHostPortsStep(
    		int buttonFlags,
    		GUIStorageSubsystem ss)
    {
    	super(buttonFlags, ss);
        SS_ID = ss.getId();
        setName(getClass().getName());
		getPreviousButton().setEnabled(false);
    }
	
    public void create()
    {
    	super.create();
    }

    public void invalidate()
    {
        super.invalidate();

        PortAssignmentWizard paWizard = (PortAssignmentWizard) getParent();

        if (paWizard.getCurrentStep() == this)
        {
            // Loads subsystem ports unless getData is already set or the wizard has its own
            // subsystem ports step to do it.
            if (!getData && paWizard.getSubsystemPortsStep() == null)
                getSSPortsFromSystem();

            isHelpSet = true;
            JButton helpButton = getHelpButton();
            helpButton.addActionListener(Help.getDisplayHelpFromSource());
            Help.setHelpID(helpButton, "fqz0_r_host-ports_assignment_wizard_1"); //$NON-NLS-1$
            Help.setHelpID(getRootPane(), "fqz0_r_host-ports_assignment_wizard_1"); //$NON-NLS-1$

            getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

            getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        }
    }

	/**
	 * Works asynchronously: the callback fills the lists when the response arrives. originalList
	 * is reset first and stays empty if the status is above 4, the response is null or no
	 * assignments come back.
	 */
	public void getAssignedPorts()
	{
		diskAccessor = DiskDataAccessor.getInstance();
		PortAssignmentWizard paWizard = (PortAssignmentWizard) getParent();
		selectedVolume = paWizard.getSelectedVolume();
		
		originalList = new Vector();

		diskAccessor.getPortAssignments(new GuiRequestor()
		{
			public void handleResponse(short status, Response response)
			{
				if (status <= 4 && response != null)
				{
					portsmap = (HashMap) response.responseData;

					if (!portsmap.isEmpty())
					{
						Iterator iter = portsmap.values().iterator();
						Vector tempPorts = new Vector();
						String temp = new String();
						while (iter.hasNext())
						{
							portassign = (GUIPortAssignment) iter.next();
							
							// map keyed by host port WWPN
							temp = portassign.getHostPortWwpn();
							// Keying by WWPN with the WWPN as value removes duplicates when
							// several assignments share a host port.
							assignedhostports.put(temp,temp);
						}
						
						String portItem = new String();
						Iterator iter1 = assignedhostports.values().iterator();
						while(iter1.hasNext())
						{
							temp = (String)iter1.next();
							// A WWPN with a known display string is moved off the available list
							// and added by that string; one with none is added to the selected
							// list as the bare WWPN.
							if(portWWPN.containsKey(temp))
							{
								portItem = (String)portWWPN.get(temp);
								if(srcModel.contains(portItem))
								{
									srcModel.removeElement(portItem);
								}
							}
							
						
							if(portItem.length() > 0)
							{
								selModel.addElement(portItem);
								originalList.add(portItem);
							}
							else
							{
								selModel.addElement(temp);
								originalList.add(temp);
							}
							
							// Reset so an unmatched WWPN on the next pass does not reuse the
							// previous display string.
							portItem = new String();
						}
						
						// Add the list of assigned host ports to the
						// sourceList/selectedList in the port selection panel
						sourceList.setModel(srcModel);
				        selectedList.setModel(selModel);
				        
						// Snapshots both sides for later comparison; null snapshots become empty
						// lists so later size checks have a list to work on.
						originalListRHS = portList.getSelList();
						originalListLHS = portList.getSrcList();
						
						if (originalListRHS == null) {
							originalListRHS = new ArrayList();
						}
						if (originalListLHS == null) {
							originalListLHS = new ArrayList();
						}
						currentSrcList = portList.getSrcList();
						if (currentSrcList == null) {
							currentSrcList = new ArrayList();
						}
					}

				}
			}
		}, SS_ID, selectedVolume.getId());

	}
    
	/**
	 * A pending portAssignFlag vetoes one advance and is then cleared, so the next attempt goes
	 * ahead.
	 */
	public boolean nextBegin()
	{
		boolean retVal = super.nextBegin();
		
		if (portAssignFlag)
		{
			portAssignFlag  = false;
			return false;
		}
		
		GUIPort hport = null;
		unAssignedPorts = new Vector();
		unAssignedPortsWithHosts = new Vector();
		
		HashMap srcMap = new HashMap();
		
		GUIPort port = null;
		
		// Entries on the available side may be GUIPort objects, keyed by WWPN, or plain strings,
		// keyed by themselves; the failed cast selects the string form.
		for(int i = 0; i < currentSrcList.size(); i++)
		{
			try{
				port = (GUIPort)currentSrcList.get(i);
				srcMap.put(port.getWwpn(), port);
			}catch(ClassCastException ce){
				String wwpn = (String)currentSrcList.get(i);
				srcMap.put(wwpn,wwpn);
			}
		}
		
		String portItem = new String();
		// An originally assigned item now found on the available side counts as unassigned. A
		// string hit fails the GUIPort cast and is handled in the catch: the full text is kept
		// once for display, and the WWPN is the text before the first '(', so "W1( h )" yields
		// "W1".
		for(int i = 0; i < originalList.size(); i++)
		{
			try{
				port = (GUIPort)srcMap.get(originalList.get(i));
				if(port != null)
					unAssignedPorts.add(port.getWwpn());
			}catch(ClassCastException ce){
				portItem = (String)srcMap.get(originalList.get(i));
				String wwpn = new String();
				if(portItem != null){
					if (!unAssignedPortsWithHosts.contains(portItem))
						unAssignedPortsWithHosts.add(portItem);
					int ind = portItem.indexOf('(');
                    if(ind != -1)
                    {
                        wwpn = portItem.substring(0,ind);
                    }else{
                        wwpn = portItem;
                    }	
					unAssignedPorts.add(wwpn);
				}
			}
		} 
		
		// Only the listed subsystem type codes get a warning; other types advance without one.
		if(unAssignedPorts.size() > 0) {
			// subsystem types that get the DS4000 or the SVC unassign warning
			if (subSystem.getType() == 1 ||
					subSystem.getType() == 13 ||
					subSystem.getType() == 5)
				warningMessage(GuiUtil.getString("DISK_VOLUME_HOST_PORT_UNASSIGN_DS4000_WARNING"));
			else if (subSystem.getType() == 4 ||
					 subSystem.getType() == 14 ||
					 subSystem.getType() == 15)
				warningMessage(GuiUtil.getString("DISK_VOLUME_HOST_PORT_UNASSIGN_SVC_WARNING"));
		}
		
		PortAssignmentWizard paWizard = (PortAssignmentWizard) getParent();
		
		// Removes and then re-adds the three entries, so each advance replaces the previous
		// results.
		paWizard.removeData(HOSTPORTS_ASSIGNED_DATA);
		paWizard.removeData(HOSTPORTS_UNASSIGNED_DATA);
		paWizard.removeData(HOSTPORTS_UNASSIGNED_HOSTS_DATA);
		
		paWizard.addData(HOSTPORTS_ASSIGNED_DATA,assignedhostports);
		paWizard.addData(HOSTPORTS_UNASSIGNED_DATA,unAssignedPorts);
		paWizard.addData(HOSTPORTS_UNASSIGNED_HOSTS_DATA,unAssignedPortsWithHosts);
		
        HashMap paData = paWizard.getData();
        Vector unAssignhostports =
        	(Vector) paData.get(HOSTPORTS_UNASSIGNED_HOSTS_DATA);
		return retVal;
	}
	
	/**
	 * Publishes the chosen ports and host type details for later pages; null or empty ports set
	 * skipToReviewStep. Subsystem ports are published only when there is no subsystem ports step
	 * or addSSData is set.
	 */
	public void addData(Vector ports)
	{
		PortAssignmentWizard paWizard = (PortAssignmentWizard) getParent();
		paWizard.addData(HOSTPORTS_DATA, ports);
		paWizard.addData(HOSTPORTS_TYPE_DATA, new Integer(ihostType));
		paWizard.addData(HOSTPORTS_TYPE_NAME_DATA, hostTypeName);
		paWizard.addData(HOSTPORTS_TYPE_DESC_DATA, hostTypeDesc);

		if (ports == null || ports.size() < 1)
			skipToReviewStep = true;

		if (paWizard.getSubsystemPortsStep() == null || addSSData)
			paWizard.addData(SUBSYSTEM_DATA, ssportData);
	}
	
	/**
	 * Climbs four parents from the wizard to its dialog; any other nesting fails the JDialog cast
	 * with ClassCastException.
	 */
	public JDialog getWizard() {
        PortAssignmentWizard paWizard = (PortAssignmentWizard) getParent();
        JDialog wizardDialog =
                (JDialog) paWizard.getParent().getParent().getParent().getParent();
        return wizardDialog;
    }
	
    private HashMap portsmap = new HashMap();
    private GUIPortAssignment portassign = null;
	/**
	 * Subsystem id sent with the assignment request.
	 */
	private String SS_ID = null;
	private GUIVolume selectedVolume = null;
	/**
	 * Key under which addData publishes the subsystem ports.
	 */
	public static String SUBSYSTEM_DATA = "Subsystem Ports";
}
