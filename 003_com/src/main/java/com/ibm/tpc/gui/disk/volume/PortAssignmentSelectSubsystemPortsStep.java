/*
 * Supplies the subsystem-port step of the port assignment wizard, taking its port list from the
 * host-ports step and writing the user's choice back into the wizard's shared data map. Each
 * method reaches the wizard through getParent(), so the step must sit directly inside a
 * PortAssignmentWizard, which adds it in its constructor. Each invalidate() reloads the page, and
 * while the step is the current page it also wires up help and reads the host ports stored by the
 * earlier step.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.syrerio.itsrm.gui.Help;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class PortAssignmentSelectSubsystemPortsStep extends BaseSelectSubsystemPortsStep
	{
	public PortAssignmentSelectSubsystemPortsStep(int buttonFlags,GUIStorageSubsystem ss) {
			super(buttonFlags, ss);
			setName(this.getClass().getName());
	}			

	/**
	 * The list comes from the host-ports step rather than from the subsystem, so that step must
	 * already hold its subsystem ports when this is called.
	 */
	public void getPortsFromSystem()
		{
		PortAssignmentWizard paWizard = (PortAssignmentWizard)getParent();
		PortAssignmentSelectHostPortsStep hostportStep = paWizard.getHostPortsStep();
		portData = hostportStep.getSSPorts();
		}
	
	/* (non-Javadoc)
	 * @see java.awt.Component#invalidate()
	 */
	public void invalidate(){
		super.invalidate();

		PortAssignmentWizard paWizard = (PortAssignmentWizard)getParent();
		// Help wiring and focus happen only while this step is the page being shown, so an
		// invalidate on a hidden page leaves them untouched.
		if (paWizard.getCurrentStep() == this)	{
			isHelpSet = true;
			JButton helpButton = getHelpButton();
			helpButton.addActionListener(Help.getDisplayHelpFromSource());
			// The help button, the root pane and the Help and F1 keys all point at the same help
			// ID, so either key opens the same topic anywhere in the dialog.
			Help.setHelpID(helpButton, "fqz0_r_host-ports_assignment_wizard_1");
			Help.setHelpID(getRootPane(), "fqz0_r_host-ports_assignment_wizard_1");
			getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
												 KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
			getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
					KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
			getRootPane().requestFocus();
			
			//get the host ports selected in the previous step from the wizard data
			hostports = (Vector)paWizard.getData().get(PortAssignmentSelectHostPortsStep.HOSTPORTS_DATA);
			if (hostports != null)			
			if (!getData) getData = false; 
			}
		// Runs on every invalidate, whether or not this step is the current page.
		fillData();
		}					

	/**
	 * Stores the selected ports under SUBSYSTEM_DATA, the key the wizard's assignment code later
	 * reads to build the subsystem WWPN list.
	 */
	public void addData(Vector portList)
		{
		PortAssignmentWizard paWizard = (PortAssignmentWizard)getParent();
		paWizard.addData(SUBSYSTEM_DATA, portList);
		}

	public void addData(String key, Vector value)
		{
		PortAssignmentWizard paWizard = (PortAssignmentWizard)getParent();
		paWizard.addData(key, value);		
		}

	public HashMap getData()
		{
		PortAssignmentWizard paWizard = (PortAssignmentWizard)getParent();
		return paWizard.getData();
		}

	public JDialog getWizard()
		{
		PortAssignmentWizard paWizard = (PortAssignmentWizard)getParent();
		// The dialog is taken as the wizard's fourth ancestor, so this cast depends on the wizard
		// being nested exactly that deep inside its JDialog.
		JDialog wizardDialog = (JDialog)paWizard.getParent().getParent().getParent().getParent();
		return wizardDialog;
		}
	}
