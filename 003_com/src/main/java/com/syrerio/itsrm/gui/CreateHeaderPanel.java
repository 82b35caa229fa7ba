package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.jobmanagement.JobManagementDDI;
import com.ibm.tpc.gui.jobmanagement.JobManagementLaunchContext;
import com.ibm.tpc.gui.jobmanagement.ScheduleTable;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.UIResource;

/**
 *
 * The top of a User Display dialog has check boxes, buttons and a viewJobHistory button.
 * This is implemented by this class.
 *
 */
public class CreateHeaderPanel extends JPanel implements ActionListener, ChangeListener {
    private static final long serialVersionUID = 1L;
    protected GridBagPanel panel;
    protected JLabel creatorLabel = new JLabel(MessageLog.getMessageNoID("GUI5000L"));
    protected JLabel nameLabel = new JLabel(MessageLog.getMessageNoID("GUI5001L"));
    protected JLabel analysisNameLabel = new JLabel(MessageLog.getMessageNoID("GUI0284L"));
    protected JLabel descriptionLabel = new JLabel(MessageLog.getMessageNoID("GUI5003L"));
    protected JLabel creator = new JLabel();
    protected JLabel name = new JLabel();

    protected String enabledText;
    protected String exportedText;

    protected JCheckBox enabled = new JCheckBox();
    protected JCheckBox exported = new JCheckBox();
    /**
     * The 54 columns only set the visible width; the 120-character limit comes from doc64, which
     * is installed only when the job type is not 165.
     */
    protected JTextField description = new JTextField(54);// max len = 120
    protected SizeLimitedDocument doc64 = new SizeLimitedDocument(120, false);
    protected JButton btnViewJobHistory = new JButton();
    protected GridBagConstraints gbcLabel = new GridBagConstraints();
    protected GridBagConstraints gbcLast = new GridBagConstraints();

    /**
     * inset1 leaves a 12-pixel gap after a label, and inset2 leaves a 74-pixel gap after the
     * creator value before the name column.
     */
    private Insets inset1 = new Insets (0, 0, 0, 12);
    private Insets inset2 = new Insets (0, 0, 0, 74);
    protected CreateHeader createHeader;
    protected CreateOrEdit caller;
    protected CreateOrEditDDI DDI;
    protected short jobType;
    protected boolean disableSaveOnly;
    public static final int CREATE_HEADER_TEXTAREA_COLS = 65;

    /**
     *  Constructor for a JPanel which is used as a common header for
     *  Create and Edit.
     * @param createHeader An object containing all the header data
     * @param caller The object doing the building
     * @param DDI The object driving all this
     * @param pDisableSaveOnly If Save is to be disabled
     * @param explainText Text that may explain the behavior of this panel in relation to the user interface
     */
    public CreateHeaderPanel(CreateHeader createHeader, CreateOrEdit caller, CreateOrEditDDI DDI, boolean pDisableSaveOnly, String explainText) {
        this.createHeader = createHeader;
        this.caller = caller;
        this.DDI = DDI;
        disableSaveOnly = pDisableSaveOnly;
        // jobType is read once here, so the layout stays fixed for the life of the panel even if
        // nlInfo changes later.
        jobType = DDI.nlInfo;

        // A header with no creator gets the current user's name written into the shared
        // CreateHeader object, so getData returns it as well.
        if (createHeader.creator == null) {
            createHeader.creator = GuiMain.getUserName();
        }

        setLayout(new BorderLayout());
        panel = new GridBagPanel();

        if(explainText != null) {

            // The text area takes the panel background again on every look-and-feel change, but
            // only while the background is unset or still a UIResource, so a color set explicitly
            // is kept.
            JTextArea texta = new JTextArea(explainText) {
                public void updateUI() {
                    super.updateUI();
                    if(getBackground() == null || getBackground() instanceof UIResource) {
                        setBackground(UIManager.getColor("Panel.background"));
                    }
                }
            };
            texta.setOpaque(false);
            texta.setLineWrap(true);
            texta.setEditable(false);
            texta.setWrapStyleWord(true);
            texta.setFont(new JLabel().getFont().deriveFont(Font.PLAIN)); // don't emphasize this - keep the font the same as a group title.
            texta.setBackground(panel.getBackground());
            texta.setColumns(CREATE_HEADER_TEXTAREA_COLS);

            GridBagPanel textPanel = new GridBagPanel();
            textPanel.add(texta, new Insets(0,0,0,0));
            textPanel.createStretchBox();
            textPanel.newRow();
            panel.add(textPanel, 5,1,2, new Insets(0,0,5,5));
            panel.newRow();
        }

        // Rows are built from left to right in call order, and newRow ends a row, so the order of
        // the add calls sets the layout.
        panel.add(creatorLabel, GridBagConstraints.WEST, 0, inset1);
        panel.add(creator, GridBagConstraints.WEST, 0, inset2);

        if (jobType == 199) {
            panel.add(analysisNameLabel, GridBagConstraints.WEST, 0, inset1);
        } else {
            panel.add(nameLabel, GridBagConstraints.WEST, 0, inset1);
        }
        panel.add(name, GridBagConstraints.WEST, 2);

        panel.newRow();

        // Job type 165 has no editable description field and no accessibility labels; its
        // description is shown as a plain label in the else branch below.
        if (jobType != 165) {
            GuiUtil.setAccessibleLabel(descriptionLabel, description, "MNEMONIC_DESCRIPTION", "LABEL_DESCRIPTIOM", "DESCRIPTION_DESCRIPTIOM");
            GuiUtil.setAccessible(enabled, MessageLog.getMessageNoID("GUI0201L"), MessageLog.getMessageNoID("GUI0201L"));
            if (jobType == 20) {
                GuiUtil.setAccessible(exported, MessageLog.getMessageNoID("GUI0288L"), MessageLog.getMessageNoID("GUI0288L"));
            }
            panel.add(descriptionLabel, GridBagConstraints.WEST, 0, inset1);
            description.setDocument(doc64);
        }

        // Job type 199 is laid out by the else branch, where setFields is never called from the
        // constructor and the panel is never added to this container.
        if (jobType != 199) {
            if (jobType != 165) {
                panel.add(description, 3, 1, 0, new Insets(0, 0, 0, 20));
                panel.newRow();
            }

            if (DDI.showEnabled) {
                addEnabledCheckBox(panel);
            }

            if (jobType == 20) {
                addExportCheckBox(panel);
            }

            // the ViewJobHistory button
            if (ScheduleTable.getExternalScheduleJobType(jobType) != null) {    // view job history
                btnViewJobHistory.setText(GuiUtil.getString("JSG0194L"));
                btnViewJobHistory.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        btnViewJobHistoryActionPerformed(e);
                    } } );

                // From this point on, every later add call on panel that gives no anchor is
                // anchored EAST.
                panel.setDefaultAnchor(GridBagConstraints.EAST);
                // The history button is only laid out when device management is off and the job
                // type is not 112, 116 or 16, but its text and listener are set up either way.
                if (!GuiMain.enableDeviceManagement &&              // no viewJobHistory with Device Management
                        jobType!=112 &&                             //  nor these
                        jobType!=116 &&
                        jobType!=16) {
                    if (!DDI.showEnabled) {
                        panel.add(btnViewJobHistory, 5, 1, 0, inset1);     // it's aligned with the description field
                    } else {
                        panel.add(btnViewJobHistory, 3, 1, 0, inset1);     // it's aligned with the enabled checkbox
                    }

                    // A new item has no ID yet, and there is no job history to show for it.
                    if (DDI.ID > 0) {   // if it's an existing display
                        btnViewJobHistory.setVisible(true);
                    } else {
                        btnViewJobHistory.setVisible(false); // job history is not an option for a new item.
                    }
                }
            }

            // setFields must run before the check below, because that check reads the enabled box
            // that setFields fills in.
            setFields();
            // The name test is case-sensitive and only looks at the start of the true name; the
            // box is only locked when it is already selected.
            if (createHeader.getTrueName() != null && createHeader.getTrueName().startsWith("SQL_NAME_APIMON") && enabled.isSelected()) {
                // don't let the special api monitor be disabled
                enabled.setEnabled(false);
            }

            add(panel, BorderLayout.NORTH);
        } else {
            if (DDI.showEnabled) {
                addEnabledCheckBox(panel);
                panel.newRow();
            }
            JLabel descriptionText = new JLabel();
            // This throws if the description is null; a blank description is replaced by a
            // placeholder message.
            if (createHeader.getDescription().trim().length() != 0) {
                descriptionText.setText(createHeader.getDescription());
            } else {
                descriptionText.setText(GuiUtil.getString("STG9384L"));
            }
            panel.add(descriptionText, GridBagConstraints.WEST, 2, inset2);
            panel.newRow();
        }
    }

    /**
     *  Constructor for a JPanel which is used as a common header for
     *  Create and Edit.
     * @param createHeader An object containing all the header data
     * @param caller The object doing the building
     * @param DDI The object driving all this
     * @param pDisableSaveOnly If Save is to be disabled
     */
    public CreateHeaderPanel(CreateHeader createHeader, CreateOrEdit caller, CreateOrEditDDI DDI, boolean pDisableSaveOnly) {
        this(createHeader, caller, DDI, pDisableSaveOnly, null);
    }


    /** Constructor for a JPanel which is used as a common header for Create and Edit.
     * @param createHeader The data to be displayed and edited
     * @param caller The object that instantiated this
     * @param DDI The object that manages the display
     */
    public CreateHeaderPanel(CreateHeader createHeader, CreateOrEdit caller, CreateOrEditDDI DDI) {
        this(createHeader, caller, DDI, false);
    }

    /** Constructor for a JPanel that is used to insert explanatory text in the header.
     * @param createHeader The data to be displayed and edited
     * @param caller The object that instantiated this
     * @param DDI The object that manages the display
     * @param text The text to be displayed in the header panel
     */
    public CreateHeaderPanel(CreateHeader createHeader, CreateOrEdit caller, CreateOrEditDDI DDI, String text) {
        this(createHeader, caller, DDI, false, text);
    }

    /** Places the data from createHeader into the fields */
    public void setFields() {
        // The border title comes from the DDI description, so calling this again after replace
        // refreshes the title as well.
        panel.setBorder(GuiMain.getBorder(DDI.getDescription()));

        creator.setText(createHeader.creator);
        String checkForName = createHeader.getName();
        // An empty name or a single space counts as having no name, and a placeholder is shown in
        // its place.
        if (checkForName != null && !checkForName.equals(  "") && !checkForName.equals(   " "))
            name.setText(checkForName);
        else {
            name.setText(MessageLog.getMessageNoID("GUI5004L"));
        }

        enabled.setSelected(createHeader.enabled);
        enabled.setText(enabledText);

        if (jobType == 20) {
            exported.setSelected(createHeader.exported);
            exported.setText(exportedText);
        }

        String desc = createHeader.getDescription();
        // A description made of a single space is shown as empty; getData then sees it as changed
        // and stores "".
        if(desc != null && desc.equals( " "))
            desc = "";
        description.setText(desc);
        // Here the ID is read from createHeader, while the constructor reads DDI.ID for the same
        // visibility choice.
        if (btnViewJobHistory != null && ScheduleTable.getExternalScheduleJobType(jobType) != null) { // view job history
            if (createHeader != null
                    && createHeader.ID > 0) {   // if it's an existing display
                btnViewJobHistory.setVisible(true);
            } else {
                btnViewJobHistory.setVisible(false); // job history is not an option for a new item.
            }
        }
    }


    /**
     * viewJobHistory was requested. Implement this.
     * @param e
     */
    private void btnViewJobHistoryActionPerformed(ActionEvent e) {

        JobManagementDDI.displayJobManagementPanel(new JobManagementLaunchContext(DDI.ID));

    }

    /**
     * This creator, modifier, name, etc header is meant to manage the File->Save functionality
     * of the panel that it supports.
     */
    public void gettingFocus() {
        // Save Ã s is always enabled, but Save and the toolbar button follow disableSaveOnly;
        // after the first call the no-product message is not shown again.
        GuiMain.fileSave.setEnabled(!disableSaveOnly, DDI.productCode);
        GuiMain.fileSaveAs.setEnabled(true, DDI.productCode);
        GuiMain.saveButton.setEnabled(!disableSaveOnly, DDI.productCode, DDI.showNoProductMsg);
        GuiMain.fileSave.setToolTipText(MessageLog.getMessageNoID("GUI5012T", DDI.msgParm));
        GuiMain.fileSaveAs.setToolTipText(MessageLog.getMessageNoID("GUI5013T", DDI.msgParm));
        // Every call adds this panel as a listener again, so each gettingFocus has to be matched
        // by a losingFocus, or Save fires more than once.
        GuiMain.fileSave.addActionListener(this);
        GuiMain.fileSaveAs.addActionListener(this);
        GuiMain.saveButton.addActionListener(this);
        DDI.showNoProductMsg = false;
    }

    /**
     * Deregister from File->Save
     */
    public void losingFocus() {
        // Turns off and unhooks all three save controls, whichever panel enabled them.
        GuiMain.fileSave.setEnabled(false);
        GuiMain.fileSaveAs.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);
        GuiMain.fileSave.setToolTipText(null);
        GuiMain.fileSaveAs.setToolTipText(null);
        GuiMain.fileSave.removeActionListener(this);
        GuiMain.fileSaveAs.removeActionListener(this);
        GuiMain.saveButton.removeActionListener(this);
    }

    /**
     *  Returns the data entered in the dialog.
     * @return a populated createHeader object
     **/
    public CreateHeader getData() {
        // The box state is always written back, even for layouts where the box was never shown.
        if (enabled.isSelected()) {
            createHeader.enabled = true;
        } else {
            createHeader.enabled = false;
        }
        if (jobType == 20) {
            if (exported.isSelected()) {
                createHeader.exported = true;
            } else {
                createHeader.exported = false;
            }
        }


        // This throws if the stored description is null; the setter is skipped when the text has
        // not changed.
        if (!createHeader.getDescription().equals(description.getText())) {
            createHeader.setDescription(description.getText());
        }

        return createHeader;
    }

    /** Insert data in the dialog (see also getData)
     * @param createHeader The object containing the data
     **/
    public void replace(CreateHeader createHeader) {
        this.createHeader = createHeader;
        setFields();
        // When Save started out disabled, it is enabled again after the data is replaced, because
        // the reloaded data can now be saved.
        if (disableSaveOnly) {
            GuiMain.fileSave.setEnabled(true);
            GuiMain.saveButton.setEnabled(true);
        }
    }

    /**
     * Enables or disables the controls inside the grid panel, including the history button when it
     * was laid out, instead of this container itself.
     */
    public void setEnabled(boolean isEnabled) {
        GuiUtil.setAllEnabled(panel, isEnabled);
    }

    /** Called when Save or SaveAs is invoked from action within the File menu */
    public void actionPerformed(ActionEvent event) {
        String source = event.getActionCommand();

        // The choice is made on the action command string, so the menu items and the button must
        // use exactly "Save" or "SaveAs".
        if ("Save".equals(source)) {
            DDI.save(false);
        } else if ("SaveAs".equals(source)) {
            DDI.save(true);
        }
    }

    /** Nothing to do when the enabled check box changes. */
    public void stateChanged(ChangeEvent event) {
    }

    /** Set the UI field of does this user get scheduled or not */
    public void setEnabledCheckbox(boolean isEnabled) {
        enabled.setSelected(isEnabled);
    }

    /** Gets the UI field of does this user get scheduled or not */
    public boolean getEnabledCheckbox() {
        return enabled.isSelected();
    }

    /** Returns the enabled JCheckBox */
    public JCheckBox getEnabled() {
        return enabled;
    }

    public JTextField getDescription() {
        return description;
    }

    /** @return the createHeader object with all the values */
    public CreateHeader getCreateHeader() {
        return createHeader;
    }

    /**
     * The -4 left inset pulls the box closer to its label; a change listener is added on every
     * call.
     */
    private void addEnabledCheckBox(GridBagPanel panelToAdd) {
        panelToAdd.add(new JLabel(MessageLog.getMessageNoID("GUI0201L")), GridBagConstraints.WEST, 0, inset1);
        panelToAdd.add(enabled, GridBagConstraints.WEST, 0, new Insets(0, -4, 0, 0));
        enabled.addChangeListener(this);
    }

    private void addExportCheckBox(GridBagPanel panelToAdd) {
        panelToAdd.add(new JLabel(MessageLog.getMessageNoID("GUI0288L")), GridBagConstraints.WEST, 0, inset1);
        panelToAdd.add(exported, GridBagConstraints.WEST, 0, new Insets(0, -4, 0, 0));
    }

}
