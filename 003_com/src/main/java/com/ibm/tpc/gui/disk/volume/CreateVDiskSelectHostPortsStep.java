package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.syrerio.itsrm.gui.Help;

import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/*
 * This  is a 'wizard' page that is used by 
 * the 'create virtual disk' wizard.
 *
 */

public class CreateVDiskSelectHostPortsStep extends BaseSelectHostPortsStep {

	public static String SUBSYSTEM_DATA = "Subsystem Ports";

	public CreateVDiskSelectHostPortsStep(int portFlag, GUIStorageSubsystem ssPorts) {
		super(portFlag, ssPorts);
		setName(getClass().getName());
	}


	/**
	* Create the visual components and init values.
	*/
	public void create() {
		super.create();
	}


	public void invalidate() {
		super.invalidate();
		// The page's parent must be the CreateVDiskWizard; the cast fails otherwise.
		CreateVDiskWizard cvWizard = (CreateVDiskWizard) getParent();
		cvWizard.getCurrentStep();
		if (cvWizard.getCurrentStep() == this) {
			// Help wiring runs once, the first time the page is the current step. Repeated
			// invalidations would otherwise add duplicate help listeners.
			if (!isHelpSet) {
				isHelpSet = true;
//				 register help button to display help.
				JButton helpButton = getHelpButton(); 
				helpButton.addActionListener(
					Help.getDisplayHelpFromSource());
					 //register help ID for help context.
				Help.setHelpID(
						helpButton,
					"fqz0_r_create_virtual_disk_wizard_2");
				Help.setHelpID(
						getRootPane(),
					"fqz0_r_create_virtual_disk_wizard_2");
//				 register help ID for HELP and F1 help requests
				getRootPane().registerKeyboardAction(
						Help.getDisplayHelpFromSource(),
					KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
					JComponent.WHEN_IN_FOCUSED_WINDOW);
				getRootPane().registerKeyboardAction(
						Help.getDisplayHelpFromSource(),
					KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
					JComponent.WHEN_IN_FOCUSED_WINDOW);
//				set focus
				getRootPane().requestFocusInWindow();
			}
		}
	} //invalidate

	/**
	 * addData
	 */
	public void addData(Vector hostportVector) {		
		CreateVDiskWizard cvWizard = (CreateVDiskWizard) getParent();		
		cvWizard.addVDiskData(HOSTPORTS_DATA, hostportVector);
		cvWizard.addVDiskData(HOSTPORTS_TYPE_DATA, new Integer(ihostType));
		cvWizard.addVDiskData(HOSTPORTS_TYPE_NAME_DATA, hostTypeName);
		cvWizard.addVDiskData(HOSTPORTS_TYPE_DESC_DATA, hostTypeDesc);
		// Subsystem port data is stored only when addSSData is set; otherwise the wizard keeps
		// whatever SUBSYSTEM_DATA it held before.
		if (addSSData)//saved subsystem host ports
			cvWizard.addVDiskData(SUBSYSTEM_DATA, ssportData);		
	} //addData

	public JDialog getWizard(){
		CreateVDiskWizard cvWizard = (CreateVDiskWizard) getParent();
		// The wizard dialog is four container levels above the wizard panel; this depends on that
		// exact nesting.
		JDialog wizardDialog = (JDialog)cvWizard.getParent().getParent().getParent().getParent();
	
		return wizardDialog;
	}
}
