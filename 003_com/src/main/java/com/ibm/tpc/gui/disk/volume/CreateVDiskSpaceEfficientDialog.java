package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.disk.api.IDiskSVCConfigurationService;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;

/**
 * Define space-efficient properties dialog
 */
public class CreateVDiskSpaceEfficientDialog
    extends JDialog
    implements ActionListener
{
    private JButton                 okButton                = null;
    private JButton                 cancelButton            = null;
    private JButton                 helpButton              = null;

    private JSpinner                warningSizeSpinner      = null;
    private JCheckBox               warningSizeCheckbox     = null;
    private JCheckBox               autoexpandCheckbox      = null;
    private JLabel                  warningSizeLabel        = null;
    private JComboBox               grainSizeComboBox       = null;

    /**
     * The wizard page is static and replaced on every getInstance call, so saveData always reports
     * to the page that opened the dialog most recently.
     */
    private static CreateVDiskSetCharacteristicsStep createVdiskSetCharacteristicsPage = null;
    /**
     * Single shared dialog reused across openings; it is built once and only its field values are
     * reset by updatePanel.
     */
    private static CreateVDiskSpaceEfficientDialog seVDiskPropertiesDialog = null;

    /**
     * Constructor
     *
     * @param dialogParent  Parent of this dialog
     */
    private CreateVDiskSpaceEfficientDialog(JDialog dialogParent)
    {
        // Modal, so setVisible on this dialog blocks the caller until OK or Cancel disposes it.
        super(dialogParent, GuiUtil.getString("DISK_VDISK_DEFINE_SPACE_EFFICIENT_PROPERTIES_LABEL"), true);
        this.setName(this.getClass().getName());

        // Build the GUI
        this.create();

        // Cannot be resized
        this.setResizable(false);

        // Register listener for help button
        helpButton.addActionListener(Help.getDisplayHelpFromSource());
        // The root pane gets the same help ID so Help and F1 open this topic wherever focus sits
        // in the dialog.
        Help.setHelpID(helpButton, "fqz0_r_virtual_disk_define_space_efficient_properties");

        Help.setHelpID(this.getRootPane(), "fqz0_r_virtual_disk_define_space_efficient_properties");
        this.getRootPane().registerKeyboardAction(
            Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        this.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
            KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Create the GUI
     */
    public void create()
    {
        this.setTitle(GuiUtil.getString("DISK_VDISK_DEFINE_SPACE_EFFICIENT_PROPERTIES_LABEL"));
        Container pane = this.getContentPane();

        // Layout the main panel
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));

        pane.add(mainPanel);

        //---------------------------------------------------
        // Create the Grain Size fields
        //---------------------------------------------------
        JPanel grainSizePanel = new JPanel();
        grainSizePanel.setLayout(new BoxLayout(grainSizePanel, BoxLayout.X_AXIS));

        // Grain size combo box label
        JLabel grainSizeLabel = new JLabel(GuiUtil.getString("DISK_VDISK_GRAIN_SIZE"));
        grainSizePanel.add(grainSizeLabel);

        // Grain Size combo box
        grainSizeComboBox = new JComboBox(IDiskSVCConfigurationService.VALID_GRAIN_SIZES.toArray());
        grainSizeComboBox.addActionListener(this);
        // Preferred width is one 'W' character wide; the BoxLayout and glue decide the width
        // actually shown.
        int width = 1 * grainSizeComboBox.getFontMetrics(this.getFont()).charWidth('W');
        // Five pixels above the font height leave room for the combo box border.
        int height = grainSizeComboBox.getFontMetrics(this.getFont()).getHeight() + 5;
        grainSizeComboBox.setPreferredSize(new Dimension(width, height));

        // Set accessibility properties
        GuiUtil.setAccessibleLabel(grainSizeLabel, grainSizeComboBox, "",
            grainSizeLabel.getText(), grainSizeLabel.getText());

        grainSizePanel.add(Box.createHorizontalGlue());
        grainSizePanel.add(grainSizeComboBox);
        // Items in VALID_GRAIN_SIZES are shown as bare numbers; this label supplies the KB unit.
        grainSizePanel.add(new JLabel(" KB"));
        mainPanel.add(grainSizePanel);

        mainPanel.add(Box.createRigidArea(new Dimension(3, 7)));

        //---------------------------------------------------
        // Create the Warning Size fields
        //---------------------------------------------------
        warningSizeCheckbox = new JCheckBox();

        warningSizeCheckbox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // The checkbox alone decides whether the spinner and its label can be used; a
                // DESELECTED event greys them out.
                boolean toEnable = (e.getStateChange() == ItemEvent.SELECTED);
                setEnabledWarningSize(toEnable);
            }
        });

        warningSizeLabel = new JLabel(GuiUtil.getString("DISK_VDISK_WARNING_SIZE"));
        // Default spinner model has no bounds, so the 1 to 100 range is checked only in saveData.
        warningSizeSpinner = new JSpinner();
        JLabel percentLabel = new JLabel(" %");

        JPanel warningSizePanel = new JPanel();
        warningSizePanel.setLayout(new BoxLayout(warningSizePanel, BoxLayout.X_AXIS));
        warningSizePanel.add(warningSizeCheckbox);
        warningSizePanel.add(warningSizeLabel);
        warningSizePanel.add(Box.createRigidArea(new Dimension(10, 4)));
        warningSizePanel.add(warningSizeSpinner);
        warningSizePanel.add(percentLabel);
        mainPanel.add(warningSizePanel);

        mainPanel.add(Box.createRigidArea(new Dimension(3, 7)));

        //---------------------------------------------------
        // Create the Autoexpand field
        //---------------------------------------------------
        autoexpandCheckbox = new JCheckBox(GuiUtil.getString("DISK_VDISK_AUTOEXPAND"));
        mainPanel.add(autoexpandCheckbox);

        //-----------------------------------------------------
        // Create OK, CANCEL and HELP buttons
        //-----------------------------------------------------
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));

        // Create the OK button
        okButton = new JButton(GuiUtil.getString("DISK_OK_BUTTON"));
        okButton.addActionListener(this);

        // Create the Cancel button
        cancelButton = new JButton(GuiUtil.getString("DISK_CANCEL_BUTTON"));
        cancelButton.addActionListener(this);

        // Create the Help button
        helpButton = new JButton(GuiUtil.getString("DISK_HELP_BUTTON"));

        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);

        mainPanel.add(Box.createRigidArea(new Dimension(10, 20)));
        mainPanel.add(buttonPanel);

        // set the alignment of the panels
        grainSizePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        warningSizePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        autoexpandCheckbox.setAlignmentX(Component.LEFT_ALIGNMENT);
        buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    }

    /**
     * Enable/disable the warning size widgets
     *
     * @param b     value to enable/disable
     */
    public void setEnabledWarningSize(boolean b)
    {
        warningSizeSpinner.setEnabled(b);
        warningSizeLabel.setEnabled(b);
    }

    /**
     * Process the button event
     *
     * @param e         ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = null;

        if (e == null)
            return;

        source = e.getSource();

        if (source == null)
            return;

        // OK and Cancel are separate checks; the grain size combo also reports here but matches
        // neither button and does nothing.
        if (source.equals(okButton))
            saveData();

        if (source.equals(cancelButton))
            closeDialog();
    }

    /**
     * Save the data to the wizard panel
     */
    public void saveData()
    {
        // These starting values are overwritten or kept: -1 for the warning size means no warning
        // was requested.
        short grainSize = 32;
        short warningSize = -1;
        boolean autoexpand = false;

        // Get the grain size from the combo box
        grainSize = (Short)grainSizeComboBox.getSelectedItem();

        // Get the warning size
        if (warningSizeCheckbox.isSelected())
        {
            try
            {
                // Going through toString lets Integer spinner values parse; a value outside the
                // short range throws and is reported like a bad value.
                warningSize = Short.parseShort(warningSizeSpinner.getModel().getValue().toString());
                // Accepted range is 1 to 100 percent, matching the upper bound updatePanel
                // enforces.
                if (warningSize <= 0 || warningSize > 100)
                {
                    showWarningSizeErrMsg();
                    // Returning leaves the dialog open so the user can correct the value; nothing
                    // is sent to the wizard page.
                    return;
                }
            }
            catch (Exception e)
            {
                showWarningSizeErrMsg();
                return;
            }
        }

        // Use autoexpand
        autoexpand = autoexpandCheckbox.isSelected();

        // Update the VDisk set characteristics wizard with the space-efficient properties
        createVdiskSetCharacteristicsPage.updateSEVDiskProperties(grainSize, warningSize, autoexpand);

        // Disposing only after the page is updated; the cached instance can be shown again later.
        closeDialog();
    }

    /**
     * Close the dialog
     */
    private void closeDialog()
    {
        dispose();
    }

    /**
     * Get the instance of the create VDisk dialog
     *
     * @param vdiskPage         VDisk create page
     * @param grainSize         Grain size
     * @param warningSize       Warning size
     * @param autoexpand        Autoexpand flag
     * @return                  Instance of dialog
     */
    public static CreateVDiskSpaceEfficientDialog getInstance(CreateVDiskSetCharacteristicsStep vdiskPage,
        short grainSize, short warningSize, boolean autoexpand)
    {
        // Stored before the null check so a reused dialog still saves to the current caller.
        createVdiskSetCharacteristicsPage = vdiskPage;

        // Create the dialog if it doesn't exist
        if (seVDiskPropertiesDialog == null)
        {
            // Get the main wizard for the parent
            JDialog dialogParent = ((JDialog)createVdiskSetCharacteristicsPage
                .getParent().getParent().getParent().getParent().getParent());

            // The parent is taken five levels up from the page and cast to JDialog; a different
            // container nesting fails with ClassCastException.
            seVDiskPropertiesDialog = new CreateVDiskSpaceEfficientDialog(dialogParent);
        }

        // Update the space-efficient properties
        seVDiskPropertiesDialog.updatePanel(grainSize, warningSize, autoexpand);

        return seVDiskPropertiesDialog;
    }

    /**
     * Show an error message for the warning size
     */
    private void showWarningSizeErrMsg()
    {
        String s = GuiUtil.getString("DMSG_DISK_VDISK_WARNING_SIZE");
        // The second argument 0 is passed unchanged to GuiMain.displayMessage.
        GuiMain.displayMessage(s, 0);
    }

    /**
     * Initialize the panel
     *
     * @param grainSize         Grain size in KB, the first valid size if negative
     * @param warningSize       Warning size in percent, disabled if not positive
     * @param autoexpand        Enable autoexpand if true
     */
    private void updatePanel(short grainSize, short warningSize, boolean autoexpand)
    {
        // OK and Cancel stay disabled while the fields are rewritten, and are enabled again only
        // if no exception is thrown below.
        setEnabledButtons(false);

        // Set the grain size combo box
        if (grainSize >= 0)
        {
            // Grain size 0 or more must be a listed size or an IllegalArgumentException is thrown;
            // negative values select the first entry.
            if (!isValidGrainSize(grainSize))
                throw new IllegalArgumentException("Invalid grain size ["+grainSize+"]");

            grainSizeComboBox.setSelectedItem(new Short(grainSize));
        }
        else
            grainSizeComboBox.setSelectedIndex(0);

        // Set the warning size
        boolean enableWarningSize = false;

        // Don't allow warning size over 100%
        if (warningSize > 100)
            throw new IllegalArgumentException("Warning size ["+warningSize+"] is higher than 100");

        // Zero or negative means no warning: the checkbox is cleared and the spinner shows 1 as a
        // starting value.
        if (warningSize <= 0)
        {
            enableWarningSize = false;

            // Use default value
            warningSizeSpinner.setValue(new Integer(1));
        }
        else
        {
            enableWarningSize = true;
            warningSizeSpinner.setValue(new Integer(warningSize));
        }
        this.setEnabledWarningSize(enableWarningSize);
        // Set after enabling the widgets so the item listener, if it fires, leaves them in the
        // same state.
        warningSizeCheckbox.setSelected(enableWarningSize);

        // Set autoexpand
        autoexpandCheckbox.setSelected(autoexpand);

        setEnabledButtons(true);
    }

    /**
     * Enable buttons
     *
     * @param enableStatus  Boolean indicating whether to enable
     */
    private void setEnabledButtons(boolean enableStatus)
    {
        okButton.setEnabled(enableStatus);
        cancelButton.setEnabled(enableStatus);
    }

    /**
     * Check for valid Grain Size
     *
     * @param grainSize     Grain Size in KB
     * @return              True if grain size is in the list of valid sizes
     */
    private boolean isValidGrainSize(short grainSize)
    {
        // Matches by Short equality, so the list must hold Short values for any size to be found.
        return IDiskSVCConfigurationService.VALID_GRAIN_SIZES.contains(new Short(grainSize));
    }
}
