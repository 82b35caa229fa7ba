package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.syrerio.itsrm.gui.Help;

import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * This provides a panel for the hostports that will used by the create volume wizard
 *
 */
public class CreateVolumeSelectHostPortsStep extends BaseSelectHostPortsStep
{
    /**
     * Constructor
     *
     * @param buttonFlags   Flags to determine buttons for the wizard panel
     * @param ss            Storage subsystem
     */
    public CreateVolumeSelectHostPortsStep (int buttonFlags, GUIStorageSubsystem ss)
    {
        super(buttonFlags, ss);
        this.setName(this.getClass().getName());
    }

    /**
     * Create
     */
    public void create()
    {
        super.create();
    }

    /**
     * Refresh the panel when it is the current step
     */
    public void invalidate()
    {
        super.invalidate();
        CreateVolumeWizard cvWizard = (CreateVolumeWizard)getParent();
        cvWizard.getCurrentStep();

        if (cvWizard.getCurrentStep() == this)
        {
            //check the data at this point to re-populate the wizard data for the create volume wizard
            if (getData == false && cvWizard.getSubsystemPortsStep() == null)
            {
                getSSPortsFromSystem();
            }
            if (!isHelpSet)
            {
                isHelpSet = true;
                JButton helpButton = getHelpButton();
                helpButton.addActionListener(Help.getDisplayHelpFromSource());
                Help.setHelpID(helpButton, "fqz0_r_create_volume_wizard_3");

                Help.setHelpID(this.getRootPane(), "fqz0_r_create_volume_wizard_3");
                // Unlike the other steps, these keys are bound on this panel rather than its root
                // pane.
                this.registerKeyboardAction(Help.getDisplayHelpFromSource(),
                        KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
                this.registerKeyboardAction(Help.getDisplayHelpFromSource(),
                        KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

                this.getRootPane().requestFocusInWindow();
            }
        }
    }

    /**
     * Add the data from the panels to the wizard map
     */
    public void addData(Vector ports)
    {
        CreateVolumeWizard cvWizard = (CreateVolumeWizard)getParent();

        cvWizard.addVolumeData(HOSTPORTS_DATA, ports);
        cvWizard.addVolumeData(HOSTPORTS_TYPE_DATA, new Integer(ihostType));
        cvWizard.addVolumeData(HOSTPORTS_TYPE_NAME_DATA, hostTypeName);
        cvWizard.addVolumeData(HOSTPORTS_TYPE_DESC_DATA, hostTypeDesc);

        //if a subsystem port step exists and its data is not to be added,
        // do not process subsystemports data
        if (cvWizard.getSubsystemPortsStep() == null || addSSData)
        {
            if (!skipToReviewStep)
            {
                cvWizard.addVolumeData(SUBSYSTEM_DATA, ssportData);
            }
        }
    }

    /**
     * Get the parent dialog.  This is used to position the progress dialog.
     *
     * @return JDialog
     */
    public JDialog getWizard()
    {
        CreateVolumeWizard cvWizard = (CreateVolumeWizard)getParent();
        // Four containers above the wizard is assumed to be the enclosing dialog, used to place
        // the progress dialog.
        JDialog wizardDialog = (JDialog)cvWizard.getParent().getParent().getParent().getParent();
        return wizardDialog;
    }

    //key for the ss ports data in the data map
    public static String SUBSYSTEM_DATA = "Subsystem Ports";
}
