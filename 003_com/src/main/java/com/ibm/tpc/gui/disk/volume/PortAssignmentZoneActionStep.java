/*
 * Provides the zone-action step of the port assignment wizard. It reads the host and subsystem
 * ports chosen on earlier pages from the wizard's shared data map, and gets its fabric list from
 * the host-ports step. Its zone choices go back into the map as ZONE_ACTION_DATA, which the
 * wizard's assignment code turns into zone create or update requests. Each method reaches the
 * wizard through getParent(), and help wiring and fillData run only while this step is the current
 * page.
 */
package com.ibm.tpc.gui.disk.volume;

import com.syrerio.itsrm.gui.Help;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class PortAssignmentZoneActionStep extends BaseZoneActionStep {
	public PortAssignmentZoneActionStep(int buttonFlags, String ssID) {
		super(buttonFlags, ssID);
		setName(this.getClass().getName());
	}
	
	public Vector getHostPorts() {
		PortAssignmentWizard paWizard = (PortAssignmentWizard)getParent();
		// With no parent wizard an empty Vector is returned. With a wizard but no stored host
		// ports, the map lookup gives null.
		if(paWizard == null)
			return new Vector();
		
		HashMap volumeData = paWizard.getData();
		Vector hostports = (Vector)volumeData.get(PortAssignmentSelectHostPortsStep.HOSTPORTS_DATA);
		return hostports;
	}

	public Vector getSubsystemPorts() {
		PortAssignmentWizard paWizard = (PortAssignmentWizard)getParent();
		if(paWizard == null)
			return new Vector();
		
		HashMap volumeData = paWizard.getData();
		Vector subsystemports = (Vector)volumeData.get(PortAssignmentSelectSubsystemPortsStep.SUBSYSTEM_DATA);
		return subsystemports;
	}
	
	public void getFabricsFromSystem() {
		PortAssignmentWizard paWizard = (PortAssignmentWizard)getParent();
		PortAssignmentSelectHostPortsStep hostportStep = paWizard.getHostPortsStep();
		// The fabric map is left unchanged when the wizard has no host-ports step.
		if(hostportStep != null)
			fabricsMap = hostportStep.getFabrics();
	}
	
	/* (non-Javadoc)
	 * @see java.awt.Component#invalidate()
	 */
	public void invalidate(){
		super.invalidate();
		PortAssignmentWizard paWizard = (PortAssignmentWizard)getParent();
		paWizard.getCurrentStep();
		// Unlike the subsystem-port step, this step reloads its data only while it is the page
		// being shown.
		if(paWizard.getCurrentStep() == this) {
			fillData();
			isHelpSet = true;
			JButton helpButton = getHelpButton();
			helpButton.addActionListener(Help.getDisplayHelpFromSource());

			Help.setHelpID(helpButton, "fqz0_r_host-ports_assignment_wizard_1");

			Help.setHelpID(getRootPane(), "fqz0_r_host-ports_assignment_wizard_1");
			getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
												 KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
			getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
					KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
	}

	public void addData() {
		PortAssignmentWizard paWizard = (PortAssignmentWizard)getParent();
		// Two entries are stored: the zone actions, whose values must be ZoneAction objects for
		// the wizard's finish code to cast them, and the zone list under its own key.
		paWizard.addData(ZONE_ACTION_DATA, zoneSteps);
		paWizard.addData(ZONE_LIST_DATA, zoneList);
	}

	public JDialog getWizard()	{
		PortAssignmentWizard paWizard = (PortAssignmentWizard)getParent();
		// The dialog is found as the wizard's fourth ancestor, the same way the wizard itself
		// finds it when closing.
		JDialog wizardDialog = (JDialog)paWizard.getParent().getParent().getParent().getParent();
		return wizardDialog;
	}
}
