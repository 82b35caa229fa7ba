package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.ibm.tpc.gui.disk.common.FormattedTextFieldVerifier;
import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIStoragePool;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.PlainDocument;

/**
 * The first step User Interface of the Create Volume Wizard.
 * <p/>
 * It is a sub-class of TJCWizardPage in order to show this as the
 * user interface that gathers data for the first step of the
 * Create Volume Wizard in the CreateVolumeWizard class.
 */
public class CreateVolumeSetCharacteristicsStep extends TJCWizardPage implements ActionListener {

    /**
     * Constructor. Create this object for the given sub-system and set Volume size and name
     * fileds to the same values as in the UI from which this wizard was selected instead of creating
     * all wizard UI's children and then changing the values.
     *
     * @param buttonFlags - button flags
     * @param ss          - sub-system to create a Volume from
     * @param name        - name of the volume selected in the UI from which this wizard was launched
     * @param size        - volume size
     * @param unit        - size units: KB, MB, GB
     * @param number      - number of volumes of the same parameters
     */
    public CreateVolumeSetCharacteristicsStep(int buttonFlags, GUIStorageSubsystem ss, String name, String size,
            String unit, String number) {
        super(buttonFlags);
        this.setName(this.getClass().getName());

        subSystem = ss;
        subSystemID = subSystem.getId();

        getPreviousButton().setEnabled(false);
        getFinishButton().setEnabled(false);
        nextButton = getNextButton();
        cancelButton = getCancelButton();
        create(name, size, unit, number);
        // Measured after create() so the encryption-group combo box exists; its width becomes the
        // floor that getAvailableArrays() widens from when encryption-group names are added.
        defaultEgWidth = SwingUtilities.computeStringWidth(encryptionGroupComboBox.getFontMetrics(this.getFont()),
                GuiUtil.getString("DISK_COMMON_NO_SELECTION"));
    }

    //=============================================================================

    /**
     * Creates the user interface.
     */
    public void create(String name, String size, String unit, String number) {
        // We get the content pane to add the objects to
        Container pane = this.getContentPane();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        // Add title and description to the top of the screen
        JPanel titlePanel = new JPanel();
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));

        titleLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_CHARACTERISTICS_LABEL"));
        titleLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        titlePanel.add(Box.createRigidArea(new Dimension(5, 0)));
        titlePanel.add(titleLabel);
        titlePanel.add(Box.createHorizontalGlue());
        Font font = titleLabel.getFont();
        GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
        titleLabel.setFont(font.deriveFont(Font.BOLD));

        pane.add(titlePanel);

        JPanel descPanel = new JPanel();
        descPanel.setLayout(new BoxLayout(descPanel, BoxLayout.X_AXIS));
        descLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_CHARACTERISTICS_DESC_LABEL"));
        descLabel.setAlignmentX(0);
        descLabel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
        descPanel.add(descLabel);
        descPanel.add(Box.createHorizontalGlue());

        pane.add(descPanel);

        JPanel arrayInfoPanel = new JPanel();
        GridBagConstraints con = new GridBagConstraints();
        con.anchor = GridBagConstraints.FIRST_LINE_START;
        con.insets = new Insets(5, 5, 5, 10);
        con.gridx = 0;
        con.gridy = 0;
        con.gridwidth = 1;
        con.gridheight = 1;
        con.fill = GridBagConstraints.VERTICAL;
        con.weightx = 0.0;

        arrayInfoPanel.setLayout(new GridBagLayout());
        pane.add(arrayInfoPanel);

        JPanel raidPanel = new JPanel();
        raidPanel.setLayout(new BoxLayout(raidPanel, BoxLayout.X_AXIS));

        raidLevelLabel = new JLabel(GuiUtil.getString("DISK_RAIDLEVEL_LABEL"));
        raidLevelComboBox.addActionListener(this);
        height = raidLevelComboBox.getFontMetrics(this.getFont()).getHeight() + 5;
        raidLevelComboBox.setMinimumSize(new Dimension(100, height));
        raidLevelComboBox.setMaximumSize(new Dimension(100, height));
        raidLevelComboBox.setPreferredSize(new Dimension(100, height));
        raidLevelLabel.setAlignmentY(0.5f);

        con.gridy = 1;
        con.gridx = 0;
        con.anchor = GridBagConstraints.LINE_START;
        con.ipady = 5;

        arrayInfoPanel.add(raidLevelLabel, con);

        con.ipady = 0;
        con.gridx = 1;
        con.ipadx = 125;
        arrayInfoPanel.add(raidLevelComboBox, con);
        GuiUtil.setAccessibleLabel(raidLevelLabel, raidLevelComboBox,
                "", raidLevelLabel.getText(), raidLevelLabel.getText());

        // Encryption group selection
        JPanel encryptionGroupPanel = new JPanel();
        encryptionGroupPanel.setLayout(new BoxLayout(encryptionGroupPanel, BoxLayout.X_AXIS));

        encryptionGroupLabel = new JLabel(GuiUtil.getString("DISK_ENCRYPTION_GROUP_LABEL"));
        encryptionGroupComboBox.addActionListener(this);
        height = encryptionGroupComboBox.getFontMetrics(this.getFont()).getHeight() + 5;
        encryptionGroupComboBox.setMinimumSize(new Dimension(100, height));
        encryptionGroupComboBox.setMaximumSize(new Dimension(100, height));
        encryptionGroupComboBox.setPreferredSize(new Dimension(100, height));
        encryptionGroupLabel.setAlignmentY(0.5f);

        con.gridy = 2;
        con.gridx = 0;
        con.anchor = GridBagConstraints.LINE_START;

        arrayInfoPanel.add(encryptionGroupLabel, con);

        con.gridx = 1;
        con.ipadx = 10;
        arrayInfoPanel.add(encryptionGroupComboBox, con);

        con.ipady = 0;
        GuiUtil.setAccessibleLabel(encryptionGroupLabel, encryptionGroupComboBox,
                "", encryptionGroupLabel.getText(), encryptionGroupLabel.getText());
        encryptionGroupComboBox.addItem(GuiUtil.getString("DISK_COMMON_NO_SELECTION"));

        // Add a check box with label for flagging Solid-State pools.
        solidStateLabel = new JLabel(GuiUtil.getString(GuiUtil.getString("DISK_VOLUME_SHOW_POOLS_BASED_ON_SSD")));
        con.gridy = 3;
        con.gridx = 0;
        arrayInfoPanel.add(solidStateLabel, con);

        solidStateCheckBox.addActionListener(this);
        con.gridx = 1;
        arrayInfoPanel.add(solidStateCheckBox, con);

        GuiUtil.setAccessibleLabel(solidStateLabel, solidStateCheckBox,
                "", solidStateLabel.getText(), solidStateLabel.getText());

        typeSS = subSystem.getType();
        if (typeSS == 3 || typeSS == 2) {
            availableArraysLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_AVAILABLE_EXTENT_POOLS_LABEL"));
        } else {
            availableArraysLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_AVAILABLE_ARRAYS_LABEL"));
        }
        availableArraysComboBox.addActionListener(this);
        height = availableArraysComboBox.getFontMetrics(this.getFont()).getHeight() + 5;

        availableArraysComboBox.setPreferredSize(new Dimension(width, height));
        resizeArrayComboBox();

        availableArraysComboBox.setMaximumSize(availableArraysComboBox.getPreferredSize());
        con.gridy++;
        con.gridx = 0;

        arrayInfoPanel.add(availableArraysLabel, con);

        con.gridx = 1;
        arrayInfoPanel.add(availableArraysComboBox, con);
        GuiUtil.setAccessibleLabel(availableArraysLabel, availableArraysComboBox,
                "", availableArraysLabel.getText(), availableArraysLabel.getText());

        // Add LSS selection if storage subsystem is of matching type.
        if (typeSS == 3) {
            LSSLabel = new JLabel(GuiUtil.getString("DISK_LSS_LABEL"));
            availableLSSComboBox.addActionListener(this);
            height = availableLSSComboBox.getFontMetrics(this.getFont()).getHeight() + 5;
            availableLSSComboBox.setPreferredSize(new Dimension(width, height));

            con.gridy++;
            con.gridx = 0;
            arrayInfoPanel.add(LSSLabel, con);
            con.gridx = 1;
            arrayInfoPanel.add(availableLSSComboBox, con);

            GuiUtil.setAccessibleLabel(LSSLabel, availableLSSComboBox,
                    "", LSSLabel.getText(), LSSLabel.getText());
        }


        // Volume quantity label and spinner.
        volumeQuantityLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_QUANTITY_LABEL"));
        maxQuantitySpinnerValue = (int) subSystem.getCapabilityData().getNumVolumesSupported();


        // Limit the number of volumes created at once for ESS.
        if (typeSS == 0 && maxQuantitySpinnerValue > maxESSQuantitySpinnerValue) {
            maxQuantitySpinnerValue = maxESSQuantitySpinnerValue;
        }
        volumeQModel = new SpinnerNumberModel(minSpinnerValue, minSpinnerValue, maxQuantitySpinnerValue, spinnerStep);
        volumeQuantitySpinner = new JSpinner(volumeQModel);

        // Client must type a number into the text field and this is verified by the text field verifier
        // Verifier checks the size of the input.
        JSpinner.NumberEditor volumeQuantityEditor = (JSpinner.NumberEditor) volumeQuantitySpinner.getEditor();
        volumeQuantityTextField = volumeQuantityEditor.getTextField();
        volumeQuantityTextField.setInputVerifier(new FormattedTextFieldVerifier());

        // Sized to fit the widest possible count: the digit count of the maximum times the width
        // of 'W', plus 20 pixels.
        width = volumeQModel.getMaximum().toString().length() *
                volumeQuantitySpinner.getFontMetrics(this.getFont()).charWidth('W') + 20;
        height = volumeQuantitySpinner.getFontMetrics(this.getFont()).getHeight() + 5;

        volumeQuantitySpinner.setMinimumSize(new Dimension(width, height));
        volumeQuantitySpinner.setPreferredSize(new Dimension(width, height));
        volumeQuantitySpinner.setMaximumSize(new Dimension(width * 2, height));

        con.gridy++;
        con.gridx = 0;
        arrayInfoPanel.add(volumeQuantityLabel, con);

        con.gridx = 1;
        arrayInfoPanel.add(volumeQuantitySpinner, con);
        GuiUtil.setAccessibleLabel(volumeQuantityLabel, volumeQuantitySpinner, "",
                volumeQuantityLabel.getText(), volumeQuantityLabel.getText());


        // Create a new panel for volume size, units and drop down box to contain them.
        JPanel volumeInfoPanel = new JPanel();
        GridBagConstraints volcon = new GridBagConstraints();

        volcon.anchor = GridBagConstraints.FIRST_LINE_START;
        volcon.insets = new Insets(5, 0, 5, 10);
        volcon.gridx = 0;
        volcon.gridy = 0;
        volcon.gridwidth = 1;
        volcon.gridheight = 1;
        volcon.weightx = 0.5;

        volumeInfoPanel.setLayout(new GridBagLayout());

        // Volume size label and spinner
        volumeSizeLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_SIZE_LABEL"));
        // XIV (12) sizes move in steps of 16 starting at 16, and the text field is read-only so
        // that only multiples of 16 can be entered.
        if (typeSS == 12) {
            spinnerStep = 16;
            minSizeSpinnerValue = 16;
        }
        volumeQModel = new SpinnerNumberModel(minSizeSpinnerValue, minSizeSpinnerValue, maxSizeSpinnerValue,
                spinnerStep);
        volumeSizeSpinner = new JSpinner(volumeQModel);

        JSpinner.NumberEditor volumeSizeEditor = (JSpinner.NumberEditor) volumeSizeSpinner.getEditor();

        // Client must type a number into the text field and this is verified by the text field verifier
        // Verifier checks the size of the input.
        volumeSizeTextField = volumeSizeEditor.getTextField();

        volumeSizeTextField.setInputVerifier(new FormattedTextFieldVerifier());

        if (typeSS == 12) {
            volumeSizeTextField.setEditable(false);
        }

        volumeSizeSpinner.setPreferredSize(new Dimension(85,
                volumeSizeSpinner.getFontMetrics(this.getFont()).getHeight() + 5));
        volumeSizeSpinner.setEnabled(false);
        volumeSizeLabel.setAlignmentY(0.5f);

        con.gridy++;
        con.gridx = 0;
        con.gridwidth = 2;
        con.weightx = 0.5;
        volcon.gridx = 0;
        volcon.ipadx = 40;

        arrayInfoPanel.add(volumeSizeLabel, con);


        volcon.gridx = 0;
        volcon.ipadx = 0;
        volumeInfoPanel.add(volumeSizeSpinner, volcon);

        GuiUtil.setAccessibleLabel(volumeSizeLabel, volumeSizeSpinner, "",
                volumeSizeLabel.getText(), volumeSizeLabel.getText());

        con.gridx = 1;
        arrayInfoPanel.add(volumeInfoPanel, con);

        // Allow the customer to choose which units they want to use for the volume size.
        unitsLabel = new JLabel(GuiUtil.getString("DISK_UNITS_LABEL"));

        // KB, MB, and GB
        unitsComboBox = new JComboBox(unitsArray);
        unitsComboBox.addActionListener(this);

        width = unitsComboBox.getFontMetrics(this.getFont()).stringWidth(unitsArray[0]) + 38;
        height = unitsComboBox.getFontMetrics(this.getFont()).getHeight() + 5;
        unitsComboBox.setPreferredSize(new Dimension(width, height));
        unitsComboBox.setSelectedIndex(2);
        unitsLabel.setAlignmentY(0.5f);

        volcon.gridx = 1;
        volumeInfoPanel.add(unitsLabel, volcon);

        volcon.gridx = 2;
        volumeInfoPanel.add(unitsComboBox, volcon);

        GuiUtil.setAccessibleLabel(unitsLabel, unitsComboBox,
                "", unitsLabel.getText(), unitsLabel.getText());

        // label for Volume Name
        volumeNameLabel = new JLabel(GuiUtil.getString("DISK_NAME_LABEL"));
        volumePrefixLabel = new JLabel(GuiUtil.getString("DISK_VDISK_PREFIX_LABEL"));


        // Limit the volume name to 15 characters; for XIV, mark illegal characters with a red border.
        PlainDocument pd = new PlainDocument() {
            public void insertString(int offs, String text, AttributeSet attributes) throws BadLocationException {

                // The limit is 15 characters. Inserted text is truncated to fit, and an insert is
                // ignored once the length reaches 14 or the offset is 14 or more.
                if (Math.max(this.getLength(), offs + 1) < 15 && text != null && text.length() > 0) {

                    // Truncate the inserted text so the total stays within the limit.
                    text = text.substring(0, Math.min(text.length(), 15 - this.getLength()));
                    super.insertString(offs, text, attributes);

                    if (typeSS == 12) {
                        // The whole name is matched after each insert; nextBegin
                        // reads the resulting red border to block an invalid XIV name.
                        Matcher m = DiskConstants.XIV_VOLUME_LEGAL_CHARS.matcher(this.getText(0, this.getLength()));
                        if (m.matches()) {
                            volumeNameTextField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                                    Color.BLACK, Color.BLACK));
                        } else {
                            // Set the border to red only for XIV storage systems
                            volumeNameTextField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED,
                                    Color.BLACK));
                        }
                    }
                }
            }
        };

        volumeNameTextField = new JTextField(pd, "", 15);
        width = 16 * volumeNameTextField.getFontMetrics(this.getFont()).charWidth('W') + 2;
        height = volumeNameTextField.getFontMetrics(this.getFont()).getHeight() + 5;

        volumeNameTextField.setMinimumSize(new Dimension(width, height));
        volumeNameTextField.setPreferredSize(new Dimension(width, height));
        volumeNameTextField.setMaximumSize(new Dimension(width * 2, height));
        volumeNameTextField.setAlignmentX(0.0f);
        volumeNameTextField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.BLACK, Color.BLACK));

        con.gridy++;
        con.gridx = 0;
        arrayInfoPanel.add(volumeNameLabel, con);

        con.gridx = 1;
        JPanel volumeNamePanel = new JPanel();
        GridBagConstraints namecon = new GridBagConstraints();
        namecon.anchor = GridBagConstraints.FIRST_LINE_START;
        namecon.insets = new Insets(5, 0, 5, 10);
        namecon.gridx = 0;
        namecon.gridy = 0;
        namecon.gridwidth = 1;
        namecon.gridheight = 1;
        namecon.weightx = 0.5;

        volumeNamePanel.setLayout(new GridBagLayout());
        arrayInfoPanel.add(volumeNamePanel, con);

        volumeNamePanel.add(volumeNameTextField, namecon);
        namecon.gridx = 1;
        volumeNamePanel.add(volumePrefixLabel, namecon);

        // For some storage system types, volume naming is not exposed to the client,
        // so the volume name input is disabled.
        if (typeSS == 0 ||
                typeSS == 6 ||
                typeSS == 10 ||
                typeSS == 5) {
            volumeNameTextField.setEnabled(false);
            volumeNameTextField.setBackground(getBackground());
        } else {
            volumeNameTextField.setEnabled(true);
        }
        GuiUtil.setAccessibleLabel(volumeNameLabel, volumeNameTextField,
                "", volumeNameLabel.getText(), volumeNameLabel.getText());

        // Pre-filled names are ignored for the types whose name field is disabled.
        if (name != null && name.length() > 0) {
            if (typeSS != 0 &&
                    typeSS != 6 &&
                    typeSS != 10 &&
                    typeSS != 5)
                volumeNameTextField.setText(name);
        }
        if (size != null && size.length() > 0) {
            volumeSizeTextField.setText(size);
        }
        if (unit != null && unit.length() > 0) {
            unitsComboBox.setSelectedItem(unit.toUpperCase());
        }
        if (number != null && number.length() > 0) {
            volumeQuantityTextField.setText(number);
        }

        // Get the arrays of the sub-system so that they can be put in the combo box.
        getAvailableArrays();

        if (typeSS == 3) {
            getAvailableLSS();
        }
    }

    /**
     * This method is used to centralize tracking of the event for the help button.
     * It is called when the frame is made visible.  Thus, it addresses early click
     * issues.  Subsequent clicks are also captured here as an activation of the registration
     * only takes place once.
     */
    public void invalidate() {
        super.invalidate();

        CreateVolumeWizard cvWizard = (CreateVolumeWizard) this.getParent();

        // invalidate runs repeatedly; help is bound only once, and only while this page is the
        // current step.
        if (cvWizard.getCurrentStep() == this) {
            // Ensure this is initialized just once.
            if (!isHelpSet) {
                isHelpSet = true;
                JButton helpButton = this.getHelpButton();
                helpButton.addActionListener(Help.getDisplayHelpFromSource());
                Help.setHelpID(helpButton, "fqz0_r_create_volume_wizard_2");
                Help.setHelpID(this.getRootPane(), "fqz0_r_create_volume_wizard_2");

                // F1 is similar to just clicking on the help button.
                registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
                        JComponent.WHEN_IN_FOCUSED_WINDOW);

                registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                        JComponent.WHEN_IN_FOCUSED_WINDOW);

                this.getRootPane().requestFocusInWindow();
            }
        }
    }

    /**
     * Called when user's actions have been done.
     *
     * @param e ActionEvent produced by user's interactions with the controls
     */
    public void actionPerformed(ActionEvent e) {
        Object source = null;

        if (e == null) {
            return;
        }
        source = e.getSource();
        if (source == null) {
            return;
        }

        if (source.equals(raidLevelComboBox) || source.equals(solidStateCheckBox) ||
                source.equals(encryptionGroupComboBox)) {
            // Call the command that will put the arrays associated with the RAID Level selection in the array combo box.
            String raidl = (String) raidLevelComboBox.getSelectedItem();
            // Shrinks the RAID combo box's preferred width from 100 to 70 pixels each time the
            // RAID, solid-state or encryption selection changes.
            raidLevelComboBox.setPreferredSize(new Dimension(70, raidLevelComboBox.getHeight()));

            // Rebuilds the pool list from all three filters together, so any single filter change
            // applies the current values of the other two.
            getArraysForRAID(raidl, solidStateCheckBox.isSelected(), (String) encryptionGroupComboBox.getSelectedItem());
            resizeArrayComboBox();
        }
        if (source.equals(availableArraysComboBox)) {
            if (availableArraysComboBox.getSelectedItem() != null) {
                GUIStoragePool selPool = (GUIStoragePool) aArrays.get(availableArraysComboBox.getSelectedItem().toString());
                if (selPool != null) {
                    String poolID = String.valueOf(selPool.getId());
                    // Call the command that will determine the size range for the newly selected pool.
                    // Put the data in the maxSize etc...
                    String ssID = String.valueOf(subSystem.getId());
                    // The defaults are set before the request so that nextBegin has bounds even if
                    // the response carries no range data.
                    minSize = 0;
                    maxSize = selPool.getUnusedCapacity();
                    // Controls stay disabled until the callback sets isVolumeSizeRangeRetrieved,
                    // so Next cannot use a stale range.
                    enableControls(false);

                    diskAccessor.getVolumeSizeRange(new GuiRequestor() {
                        public void handleResponse(short status, Response response) {
                            isVolumeSizeRangeRetrieved = false;
                            // Status values up to 4 count as success; on failure the pool's unused
                            // capacity set before the request stays as maxSize.
                            if (status <= 4) {
                                if (response != null && response.responseData != null) {
                                    volumeSize = (long[]) response.responseData;
                                    minSize = volumeSize[0];
                                    maxSize = volumeSize[1];
                                }
                            }
                            // A maximum of 0 means the server gave no limit. Type 10 pins the
                            // spinner to that value and makes it read-only; all other types lift
                            // the limit to Long.MAX_VALUE.
                            if (maxSize == 0) {
                                if (typeSS != 10) {
                                    maxSize = Long.MAX_VALUE;
                                    if (typeSS == 12) {
                                        volumeSizeSpinner.setValue(16);//One Smallest volume size for XIV is 16 GB
                                    } else {
                                        volumeSizeSpinner.setValue(1);
                                    }
                                    // Make the spinner a spinner again.
                                    volumeSizeTextField.setEditable(true);
                                } else {
                                    // In case of SVC maximum values turn out to be 0,
                                    // Take the largest volume we could get from the subsystem
                                    volumeSizeSpinner.setValue(maxSize);
                                    // Make the spinner fixed, make the client select the maximum.
                                    volumeSizeTextField.setEditable(false);
                                }
                            } else {
                                if (typeSS == 12) {
                                    volumeSizeSpinner.setValue(16);//One Smallest volume size for XIV is 16 GB
                                } else {
                                    volumeSizeSpinner.setValue(1);
                                }
                                // Make the spinner a spinner again.
                                volumeSizeTextField.setEditable(true);
                            }

                            // Use a default minimum size when none was reported.
                            if (minSize == 0 && typeSS != 10) {
                                if (typeSS == 12) {
                                    minSize = 16;
                                } else {
                                    minSize = 1;
                                }
                            }


                            isVolumeSizeRangeRetrieved = true;
                            enableControls(true);
                        }
                    }, ssID, poolID);

                    // The LSS choices depend on the rank group of the selected pool.
                    if (typeSS == 3 && availableLSSComboBox.isEnabled()) {
                        // DS8000-style LSS choice: pools in even rank groups list only even LSS
                        // IDs, and odd rank groups only odd IDs.
                        if (isEvenNumber(selPool.getRankGroup())) {
                            updateLSSComboBox(evenlssIDs);
                        } else {
                            updateLSSComboBox(oddlssIDs);
                        }
                    }
                }
            }
        }
    }

    private boolean isEvenNumber(int x) {
        boolean evenNum = false;
        if ((x & 0x01) == 0) {
            evenNum = true;
        }
        return evenNum;
    }


    private void updateLSSComboBox(Vector<String> IDs) {
        if (IDs.size() <= 0) {
            IDs.add(GuiUtil.getString("DISK_NO_DATA_LABEL"));
        }
        DefaultComboBoxModel lssModel = new DefaultComboBoxModel(IDs);
        availableLSSComboBox.setModel(lssModel);
    }


    private void resizeArrayComboBox() {
        if (arrayStrings.size() > 0) {
            Iterator iter = arrayStrings.iterator();
            int maxWidth = 0;
            while (iter.hasNext()) {
                String currItem = iter.next().toString();
                int currWidth = SwingUtilities.computeStringWidth(availableArraysComboBox.getFontMetrics(this.getFont()),
                        currItem);
                if (currWidth > maxWidth) {
                    maxWidth = currWidth;
                }
            }
            // 25 pixels of padding past the widest entry leaves room for the drop-down arrow. With
            // no entries the width stays at the fixed 250 pixels.
            width = maxWidth + 25;
            availableArraysComboBox.setSelectedIndex(0);
        } else {
            width = 250;
        }
        height = availableArraysComboBox.getFontMetrics(this.getFont()).getHeight() + 5;

        availableArraysComboBox.setPreferredSize(new Dimension(width, height));
    }

    /**
     * Returns the dialog the wizard resides in.
     *
     * @return JDialog
     */
    public JDialog getWizardDialog() {
        CreateVolumeWizard cvWizard = (CreateVolumeWizard) this.getParent();
        JDialog wizardDialog =
                (JDialog) cvWizard.getParent().getParent().getParent().getParent();
        return wizardDialog;
    }

    /**
     * Called before <code>next()</code> to determine if all data entry validation
     * has been correctly completed and we should allow moving to the next step
     * in the wizard.
     *
     * @return True if all validation passes. False otherwise.
     */
    public boolean nextBegin() {
        // Pass the Data back to the VolumeWizard Class for Storage
        // By this time, the data should be validated.  However, since we have to
        // still return a good index, we still must validate here.

        // Get the necessary data from combo boxes which were not previously stored in variables.
        raidLevel = (String) raidLevelComboBox.getModel().getSelectedItem();
        encryptionGroup = (String) encryptionGroupComboBox.getModel().getSelectedItem();

        String selectedArray = new String();
        GUIStoragePool sPool = null;
        long actVolSize = 0;
        long maxVolSize = 0;
        // Validate the selected information.

        // First, make sure the volume size textfield field has a valid value
        BevelBorder bb = (BevelBorder) volumeSizeTextField.getBorder();
        // The field's verifier paints the border red for input it rejects. A red outer highlight
        // blocks Next with no further message.
        if (bb != null && bb.getHighlightOuterColor().equals(Color.RED)) {
            return false;
        }

        // Next, make sure the volume quantity field has a valid value
        BevelBorder bb1 = (BevelBorder) volumeQuantityTextField.getBorder();
        if (bb1 != null && bb1.getHighlightOuterColor().equals(Color.RED)) {
            return false;
        }
        {
            Object tempObject = availableArraysComboBox.getSelectedItem();
            if (tempObject != null) {
                selectedArray = tempObject.toString();
            }
        }

        if (selectedArray != null && aArrays.size() > 0) {
            sPool = (GUIStoragePool) aArrays.get(selectedArray);
        }

        volumeQuantity = volumeQuantitySpinner.getModel().getValue().toString();

        Double dVolSize = new Double(volumeSizeSpinner.getModel().getValue().toString());

        // Index 1 plus one is MB; MB sizes are rounded up to one decimal place, so 2.34 MB becomes
        // 2.4 MB before the byte conversion and before it is stored in the wizard data.
        if ((unitsComboBox.getSelectedIndex() + 1) == 2) {
            BigDecimal bd = new BigDecimal(dVolSize);
            bd = bd.setScale(1, BigDecimal.ROUND_UP);
            dVolSize = bd.doubleValue();
        }


        // For XIV 11 or higher, every 16 units of the entered size correspond to 16411 * 1024 * 1024 bytes.
        if (subSystem.getType() == 12 &&
                DiskConstants.isXIVVersion11OrHigher(subSystem.getRevision())) {
            // Scales the entered value in steps of 16: for example, 32 entered gives (32 / 16) *
            // 16411 * 1024 * 1024 = 34,418,655,232 bytes. The chosen unit is ignored here, which
            // holds only while the units box stays locked for XIV.
            actVolSize = (long) ((dVolSize / 16) * 16411 * 1024 * 1024);
        } else {
            // Converts the entered value from the selected unit (index + 1, so KB=1, MB=2, GB=3)
            // down to bytes (0), which is the unit of minSize, maxSize and the pool capacity.
            actVolSize = (long) GUIEntityUtil.convertStorageCapacityDecimal(dVolSize.doubleValue(),
                    (unitsComboBox.getSelectedIndex() + 1), 0, 2);
        }

        long unusedCapacity = 0;
        long volQuantity = Long.parseLong(volumeQuantity);

        if (sPool == null) {
            String s = GuiUtil.getString("DMSG_DISK_VOLUME_SELECT_STORAGE_POOL");
            JOptionPane.showMessageDialog(this, s, availableArraysLabel.getText(),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            unusedCapacity = sPool.getUnusedCapacity();

            // Check for free capacity in the pool.
            if (typeSS == 3 && unusedCapacity == 0) {
                String s = MessageLog.getMessageNoTS("GUI8427E", null); //$NON-NLS-1$
                showErrMsg(s);
                return false;
            }
        }

        // Re-read from the subsystem because the LSS check below depends on the current type.
        typeSS = subSystem.getType();

        if (typeSS == 3) {
            Object tempLSS = availableLSSComboBox.getSelectedItem();
            if (tempLSS != null) {
                selectedLSS = tempLSS.toString();
            }
            // The placeholder label is stored as the only item when no LSS was found. The label is
            // used as a regular expression here, so a label containing regex metacharacters may
            // not match itself.
            if (selectedLSS.matches(GuiUtil.getString("DISK_NO_DATA_LABEL"))) {
                String s = MessageLog.getMessageNoTS("GUI8426E", null); //$NON-NLS-1$
                showErrMsg(s);
                return false;
            }
        }

        // Each of the requested volumes gets an even share of the pool's free bytes; volQuantity
        // is at least 1 because the quantity spinner's minimum is minSpinnerValue.
        maxVolSize = (unusedCapacity / volQuantity);

        // For XIV, the size of each volume must fit the free capacity shared by all requested volumes.
        if (subSystem.getType() == 12) {

            long volsize = dVolSize.longValue();
            // Divides by the computed byte size, so a size of 0 would throw ArithmeticException;
            // quo and xivVolSize are not read afterwards.
            long quo = (unusedCapacity / actVolSize);
            long xivVolSize = (long) (quo * volsize);

            // Every XIV volume must fit in its share of the pool. With more than one volume the
            // message carries no size (-1); with a single volume it reports the whole free
            // capacity.
            if (actVolSize > maxVolSize) {
                if (volQuantity > 1) {
                    displayXIVVolSizeError(-1);
                } else {
                    displayXIVVolSizeError(unusedCapacity);
                }
                return false;
            }
        }

        // Comparison is in bytes; the minimum is converted back to the selected unit only for the
        // message, so the user sees, for example, "16.0 GB".
        if (actVolSize < minSize) {
            float spinnerValue = GUIEntityUtil.convertStorageCapacityDecimal((float) minSize, 0,
                    (unitsComboBox.getSelectedIndex() + 1), 2);

            String[] args = {(spinnerValue + " " + (String) unitsComboBox.getModel().getSelectedItem())}; //$NON-NLS-1$
            String s = GuiUtil.getString("DMSG_DISK_VOLUME_MIN_SIZE", args);
            JOptionPane.showMessageDialog(this, s, GuiUtil.getString("DISK_VOLUME_SIZE_LABEL"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        } else if (actVolSize > maxSize || (actVolSize == 0)) {
            // The maxSize retrieved for a given Extent Pool/Array is used to verify the volume size selected
            displayVolSizeError(maxSize);
            return false;
        } else if (actVolSize > maxVolSize) {
            displayVolSizeError(maxVolSize);
            return false;
        } else {
            units = (String) unitsComboBox.getModel().getSelectedItem();
            volumeName = volumeNameTextField.getText();

            // Check the volumeName TextField border color,
            bb1 = (BevelBorder) volumeNameTextField.getBorder();
            if (bb1 != null && bb1.getHighlightOuterColor().equals(Color.RED)) {
                // for XIV, volume name should follow a valid pattern.
                if (typeSS == 12) {
                    String s = GuiUtil.getString("DMSG_XIV_DISK_VOLUME_INVALID_NAME");
                    JOptionPane.showMessageDialog(this, s, GuiUtil.getString("DISK_VOLUME_NAME_PREFIX_LABEL"),
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }

            // Store the data in the Wizard class
            cvWizard = (CreateVolumeWizard) this.getParent();
            cvWizard.addVolumeData(GuiUtil.getString("DISK_RAIDLEVEL_LABEL"), raidLevel);
            cvWizard.addVolumeData(GuiUtil.getString("DISK_ENCRYPTION_GROUP_LABEL"), encryptionGroup);
            // The pool itself is stored, not its display string, under the "arrays" label for
            // every subsystem type.
            cvWizard.addVolumeData(GuiUtil.getString("DISK_VOLUME_AVAILABLE_ARRAYS_LABEL"), sPool);
            cvWizard.addVolumeData(GuiUtil.getString("DISK_VOLUME_QUANTITY_LABEL"), volumeQuantity);
            cvWizard.addVolumeData(GuiUtil.getString("DISK_LSS_LABEL"), selectedLSS);
            cvWizard.addVolumeData(GuiUtil.getString("DISK_VOLUME_SIZE_LABEL"), String.valueOf(dVolSize));
            cvWizard.addVolumeData(GuiUtil.getString("DISK_UNITS_LABEL"), units);
            cvWizard.addVolumeData(GuiUtil.getString("DISK_NAME_LABEL"), volumeName);

            // Cleared after the values are handed to the wizard; the next call reads the combo box
            // again.
            raidLevel = new String();
            return true;
        }
    }


    private void displayXIVVolSizeError(long max) {
        if (max == -1) {
            JOptionPane.showMessageDialog(this, GuiUtil.getString("DMSG_XIV_DISK_VOLUME_MAX_NO"),
                    GuiUtil.getString("DISK_VOLUME_SIZE_LABEL"),
                    JOptionPane.ERROR_MESSAGE);
        } else {
            float cap = GUIEntityUtil.convertStorageCapacityDecimal(max, 0, 3, 10, 1);
            String capunits = unitsArray[2];

            String[] args = {(String.valueOf(cap) + " " + capunits)}; //$NON-NLS-1$

            String s = GuiUtil.getString("DMSG_XIV_DISK_VOLUME_MAX_SIZE", args);
            JOptionPane.showMessageDialog(this, s, GuiUtil.getString("DISK_VOLUME_SIZE_LABEL"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    private void displayVolSizeError(long max) {
        float cap = GUIEntityUtil.convertStorageCapacityDecimal(max, 0, 3, 10, 1);

        String capunits = unitsArray[2];
        if (cap < 1.0) {
            cap = GUIEntityUtil.convertStorageCapacityDecimal(max, 0, 2, 10);
            capunits = unitsArray[1];
        }
        maxSizeSpinnerValue = GUIEntityUtil.convertStorageCapacity(max, 0, (unitsComboBox.getSelectedIndex()
                + 1));
        String[] args = {(String.valueOf(cap) + " " + capunits)}; //$NON-NLS-1$

        String s = GuiUtil.getString("DMSG_DISK_VOLUME_MAX_SIZE", args);
        JOptionPane.showMessageDialog(this, s, GuiUtil.getString("DISK_VOLUME_SIZE_LABEL"),
                JOptionPane.ERROR_MESSAGE);
    }


    // Disable all controls at the beginning.
    // Re-enable all controls when all information has been retrieved.
    // Disabling the Next button is crucial to avoid errors in later pages.
    private void enableControls(boolean enable) {
        // Next button is only enabled if all data has been retrieved and
        // the enable flag is true.
        if (isArrayRetrieved && isVolumeSizeRangeRetrieved && enable) {
            enable = true;
        } else {
            enable = false;
        }

        raidLevelComboBox.setEnabled(enable);
        encryptionGroupComboBox.setEnabled(enable);
        availableArraysComboBox.setEnabled(enable);
        nextButton.setEnabled(enable);

        if (volumeSizeSpinner != null) {
            volumeSizeSpinner.setEnabled(enable);
        }

        unitsComboBox.setEnabled(enable);
        volumeQuantitySpinner.setEnabled(enable);
        // Immediately overridden by the type check below; the name field stays disabled for types
        // 0, 5, 6 and 10.
        volumeNameTextField.setEnabled(enable);

        if (typeSS == 0 ||
                typeSS == 6 ||
                typeSS == 10 ||
                typeSS == 5) {
            // For these storage system types, the volume name text field is
            // always disabled.
            volumeNameTextField.setEnabled(false);
        } else {
            volumeNameTextField.setEnabled(enable);
        }

        // The LSS combo box is only enabled once the LSS data has been retrieved.
        if (typeSS == 3) {
            // Only ever turns the LSS box on; passing false leaves its enabled state unchanged.
            if (isLSSRetrieved && enable) {
                availableLSSComboBox.setEnabled(enable);
            }
        }

        // Units cannot be changed for XIV.
        if (typeSS == 12) {
            unitsComboBox.setEnabled(false);
        }
    }


    /**
     * Retrieve all arrays belonging to the selected subsystem.
     * This also creates an array of RAID types.  It later uses this array to
     * create available arrays for the RAID Type selected.
     */
    private void getAvailableArrays() {
        enableControls(false);
        isArrayRetrieved = false;
        diskAccessor.getStoragePoolsBySubsytstem(new GuiRequestor() {
            public void handleResponse(short status, Response response) {
                // Replaced on every response, so stale pool entries never survive a reload; a
                // failed status leaves the maps empty and isArrayRetrieved false, so Next stays
                // disabled.
                aArrays = new HashMap<String, GUIStoragePool>();
                raidArray = new HashMap();
                GUIStoragePool sPool = null;
                // In order to store a Vector of available arrays for a RAID Type, create a temporary Vector for this
                // iteration for each array based on RAID Type as they loop through.
                Vector pools = new Vector();
                Vector raids = new Vector();
                Vector poolForRaid = new Vector();

                int poolRL = -1;
                if (status <= 4) {
                    if (response != null) {
                        HashMap arraysmap = (HashMap) response.responseData;
                        if (arraysmap != null) {
                            Vector rlValues = new Vector();
                            Vector eGValues = new Vector();

                            Iterator iter = arraysmap.values().iterator();
                            while (iter.hasNext()) {
                                sPool = (GUIStoragePool) iter.next();
                                pools.add(sPool);

                                poolRL = sPool.getRaidLevel();

                                // Create a vector of types.
                                Integer rVal = new Integer(poolRL);
                                if (!rlValues.contains(rVal)) {
                                    rlValues.add(rVal);
                                }

                                // A null encryption group is skipped, so it is never added to the
                                // combo box below.
                                String poolEG = sPool.getEncryptionGroupId();
                                if (poolEG != null && !eGValues.contains(poolEG)) {
                                    eGValues.add(poolEG);
                                }
                            }

                            // Add unique Encryption Group values to the combo box.
                            // Resize combo box based on the string lengths of the Encryption Group values.
                            Collections.sort(eGValues);
                            int eGWidth;
                            int maxEgWidth = defaultEgWidth;
                            iter = eGValues.iterator();
                            while (iter.hasNext()) {
                                String eG = (String) iter.next();
                                if (eG != null) {
                                    encryptionGroupComboBox.addItem(eG);
                                    eGWidth = SwingUtilities.computeStringWidth(
                                            encryptionGroupComboBox.getFontMetrics(getFont()), eG);
                                    if (eGWidth > maxEgWidth) {
                                        maxEgWidth = eGWidth;
                                    }
                                }

                                int height = encryptionGroupComboBox.getFontMetrics(getFont()).getHeight() + 5;
                                // Resized inside the loop, so the final size is the widest name
                                // plus 25 pixels, but never narrower than the "no selection" text.
                                encryptionGroupComboBox.setPreferredSize(new Dimension(maxEgWidth + 25, height));
                            }

                            Collections.sort(rlValues);

                            // Add unique RAID types/levels to the combo box.
                            iter = rlValues.iterator();
                            while (iter.hasNext()) {
                                poolRL = ((Integer) iter.next()).intValue();
                                // RAID levels 77 and 99 get their own labels.
                                if (poolRL == 77) {
                                    if (raidArray.get(GuiUtil.getString("DISK_MIXED_LABEL")) == null) {
                                        raidArray.put(GuiUtil.getString("DISK_MIXED_LABEL"),
                                                String.valueOf(poolRL));
                                        raidLevelComboBox.addItem(GuiUtil.getString("DISK_MIXED_LABEL"));
                                    }
                                } else if (poolRL == 99) {
                                    if (raidArray.get(MessageLog.getMessageNoID("GUI0129T")) == null) {
                                        raidArray.put(MessageLog.getMessageNoID("GUI0129T"), String.valueOf(poolRL));
                                        raidLevelComboBox.addItem(MessageLog.getMessageNoID("GUI0129T"));
                                    }
                                }
                                else if (raidArray.get(GuiUtil.getString("DISK_RAID_LABEL",
                                        String.valueOf(poolRL))) == null) {
                                    raidArray.put(GuiUtil.getString("DISK_RAID_LABEL", String.valueOf(poolRL)),
                                            String.valueOf(poolRL));
                                    raidLevelComboBox.addItem(GuiUtil.getString("DISK_RAID_LABEL",
                                            String.valueOf(poolRL)));
                                }
                            } // end while

                            // Fill in hash table of arrays available for each RAID Level.

                            raids = new Vector(raidArray.values());
                            for (int j = 0; j < raids.size(); j++) {
                                poolRL = Integer.parseInt(raids.get(j).toString());
                                poolForRaid = new Vector();
                                for (int i = 0; i < pools.size(); i++) {
                                    sPool = (GUIStoragePool) pools.get(i);
                                    if (poolRL == sPool.getRaidLevel()) {
                                        poolForRaid.add(sPool);
                                    } // end if (poolRL == ...)
                                } // end for (int i...)

                                // Only the first pool list built for a level is kept; arrayForRAID
                                // is never cleared, so a repeated load keeps the earlier lists.
                                if (arrayForRAID.get(String.valueOf(poolRL)) == null) {
                                    arrayForRAID.put(String.valueOf(poolRL), poolForRaid);
                                }
                            } // end for (int j...)
                        }
                    } // end if (response != null)
                    isArrayRetrieved = true;
                } //end if (status...

                enableControls(true);
                if (raidLevelComboBox.getModel().getSize() > 0) {
                    // Selecting the first level fires actionPerformed, which fills the pool combo
                    // box.
                    raidLevelComboBox.setSelectedIndex(0);
                }
            }
        }, subSystemID);
    }


    // This is to contact the server and retrieve the LSS information.
    private void getAvailableLSS() {
        enableControls(false);
        isLSSRetrieved = false;

        diskAccessor.getLSSBySubsytstem(
                new GuiRequestor() {
                    public void handleResponse(short status, Response response) {

                        if (status <= 4) {
                            if (response != null) {
                                lssIDs = (Vector<String>) response.responseData;
                                if (lssIDs != null && lssIDs.size() > 0) {
                                    Iterator iter = lssIDs.iterator();
                                    String lssId = null;
                                    Integer intLssId = -1;

                                    evenlssIDs.clear();
                                    oddlssIDs.clear();

                                    while (iter.hasNext()) {
                                        lssId = (String) iter.next();
                                        // LSS IDs are hexadecimal strings; parity is taken from
                                        // the parsed value, for example "1A" = 26 is even. A
                                        // non-hex ID throws NumberFormatException.
                                        intLssId = Integer.parseInt(lssId, 16);
                                        if (isEvenNumber(intLssId)) {
                                            evenlssIDs.add(lssId);
                                        } else {
                                            oddlssIDs.add(lssId);
                                        }
                                    } //End while

                                    Collections.sort(evenlssIDs);
                                    Collections.sort(oddlssIDs);
                                } // End if
                                else {
                                    if (lssIDs == null) {
                                        lssIDs = new Vector<String>();
                                    }
                                    lssIDs.add(GuiUtil.getString("DISK_NO_DATA_LABEL"));
                                    String s = MessageLog.getMessageNoTS("GUI8425E", null); //$NON-NLS-1$
                                    showErrMsg(s);
                                    // With no LSS available a volume cannot be placed, so the
                                    // wizard is cancelled after the error is shown.
                                    if (cancelButton != null) {
                                        cancelButton.doClick();
                                    }
                                }


                                // Sorting happens after the placeholder may have been added, so
                                // the placeholder sorts along with real IDs.
                                Collections.sort(lssIDs);

                                DefaultComboBoxModel lssModel = new DefaultComboBoxModel(lssIDs);
                                // isLSSRetrieved is never set to true in this callback, so
                                // enableControls will not enable the LSS box through this path.
                                availableLSSComboBox.setModel(lssModel);
                                enableControls(true);
                            } // end response != null
                        }
                    } // end handleResponse
                }, subSystemID);
    }

    // This is to contact the server and retrieve the created volume info
    private int getVolumesQuantity() {
        diskAccessor.getVolumeIdsBySubsystem(new GuiRequestor() {
            public void handleResponse(short status, Response response) {
                if (status <= 4) {
                    if (response != null) {
                        volumeIDs = (String[]) response.responseData;
                        // Total number of volumes can be created for selected sub-system
                        maxQuantitySpinnerValue = maxQuantitySpinnerValue - volumeIDs.length;

                        if (subSystem.getType() == 0 && maxQuantitySpinnerValue > maxESSQuantitySpinnerValue) {
                            maxQuantitySpinnerValue = maxESSQuantitySpinnerValue;
                        }

                        SpinnerNumberModel sp = (SpinnerNumberModel) volumeQuantitySpinner.getModel();
                        sp.setMaximum(new Integer(maxQuantitySpinnerValue));
                    } // end response != null
                } //end if (status...
            } // end handleResponse
        }, subSystemID);

        return maxQuantitySpinnerValue;
    }


    /**
     * Creates the List of Arrays to be used for display based on the RAID Level
     * selected and the array type.
     */
    private void getArraysForRAID(String raidLevel, boolean isSolidState, String encryptionGroupId) {
        GUIStoragePool sPool = null;
        int storageType = -1;
        int arrayFormat = -1;
        float poolCapacity = -1;
        long unusedCapacityInBytes;
        Vector pools = new Vector();
        String units = new String();
        arrayStrings = new Vector();
        Vector ids = new Vector();

        String rL = (String) raidArray.get(raidLevel);
        pools = (Vector) arrayForRAID.get(rL);
        if (pools == null) {
            return;
        } else {

            for (int i = 0; i < pools.size(); i++) {
                sPool = (GUIStoragePool) pools.get(i);
                units = unitsArray[2];
                unusedCapacityInBytes = sPool.getUnusedCapacity();

                // Shows free capacity in GB, falls back to MB below 1 GB, and to KB if it is still
                // below 1 (for example, 512,000 bytes is shown in KB); zero capacity stays at the
                // MB value.
                poolCapacity = GUIEntityUtil.convertStorageCapacityDecimal(unusedCapacityInBytes, 0, 3, 2);

                if (poolCapacity < 1.0) {
                    poolCapacity = GUIEntityUtil.convertStorageCapacityDecimal(unusedCapacityInBytes, 0, 2, 2);
                    units = unitsArray[1];
                }
                // Show small non-zero free capacities in KB.
                if ((unusedCapacityInBytes > 0) && (poolCapacity < 1.0)) {
                    poolCapacity = GUIEntityUtil.convertStorageCapacityDecimal(unusedCapacityInBytes, 0, 1, 2);
                    units = unitsArray[0];
                }

                // For some storage system types only arrays of format 0 are applicable.
                storageType = subSystem.getType();

                // Types 0, 2 and 3 list only pools of format 0; other types accept every format.
                if (storageType == 0 ||
                        storageType == 2 ||
                        storageType == 3) {
                    arrayFormat = 0;
                }

                if (arrayFormat == -1 || sPool.getFormat() == arrayFormat) {
                    // When the solid-state flag is not set, all pools qualify.
                    if (!isSolidState || sPool.isSolidState()) {
                        // If null or no value (default) selected --> add all pools,
                        // otherwise add pools belonging to the selected encryption group
                        if (encryptionGroupId == null || (encryptionGroupId != null && encryptionGroupId.
                                equals(GuiUtil.getString("DISK_COMMON_NO_SELECTION"))) ||
                                encryptionGroupId.equals(sPool.getEncryptionGroupId())) {
                            String id;
                            id = sPool.getDeviceId();
                            // Append the instance ID when the device ID is empty or already used.
                            if (!ids.contains(id) && id.length() != 0) {
                                ids.add(id);
                                id = id + " ( " + poolCapacity + " " + units + " )";
                            } else {
                                ids.add(id);
                                id = id + " (" + sPool.getInstanceId() + ")" + " ( " + poolCapacity + " " + units + " )";
                            }
                            aArrays.put(id, sPool);
                            arrayStrings.add(id);
                        }
                    }
                } // end if(arrayFormat...)
            } // end for (int i = ...

            // An empty result shows the placeholder label, which has no entry in aArrays;
            // selecting it yields a null pool, which nextBegin rejects.
            if (arrayStrings.size() <= 0) {
                arrayStrings.add(GuiUtil.getString("DISK_NO_DATA_LABEL"));
            }

            // Sorted before the combo box is rebuilt; resizeArrayComboBox then selects index 0,
            // which triggers the pool size-range request.
            Collections.sort(arrayStrings);
            DefaultComboBoxModel model = new DefaultComboBoxModel(arrayStrings);
            availableArraysComboBox.setModel(model);

            resizeArrayComboBox();
        } // end if (pools...)
    }

    private void showErrMsg(String s) {
        GuiMain.displayMessage(s, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * The JLabel of the title.
     */
    private JLabel titleLabel = null;
    /**
     * The text description of this window.
     */
    private JLabel descLabel = null;
    /**
     * Label to explain the RAID Level Combo Box
     */
    private JLabel raidLevelLabel = null;
    /**
     * Label to explain the Encryption Group Combo Box
     */
    private JLabel encryptionGroupLabel = null;
    /**
     * The label to describe the solid-state flag check box
     */
    private JLabel solidStateLabel = null;
    /**
     * Label to explain the Volume Size spinner.
     */
    private JLabel volumeSizeLabel = null;
    private JLabel unitsLabel = null;
    private JLabel availableArraysLabel = null;
    /**
     * Volume quantity label.
     */
    private JLabel volumeQuantityLabel = null;
    private JLabel volumeNameLabel = null;
    private JLabel volumePrefixLabel = null;
    private JComboBox raidLevelComboBox = new JComboBox();
    /**
     * JSpinner object for Volume Size.
     */
    private JSpinner volumeSizeSpinner = null;
    /**
     * JComboBox object for Units (KB, MB, GB).
     */
    private JComboBox unitsComboBox = null;
    /**
     * Master dialog this wizard resides in.
     */
    private JDialog wizardDialog = null;
    /**
     * Volume quantity spinner control.
     */
    private JSpinner volumeQuantitySpinner = null;


    /**
     * Combo box of available arrays.
     */
    private ArrayComboBox availableArraysComboBox = new ArrayComboBox();

    // Required to disable the Next button until all information is retrieved.
    private JButton nextButton = null;

    /**
     * TextField for the name/id of the volume to be created.
     */
    private JTextField volumeNameTextField = null;

    /**
     * Text fields of the volume quantity and volume size spinners.
     */
    private JFormattedTextField volumeQuantityTextField = new JFormattedTextField();
    private JFormattedTextField volumeSizeTextField = new JFormattedTextField();
    private JCheckBox solidStateCheckBox = new JCheckBox();
    private JComboBox encryptionGroupComboBox = new JComboBox();

    // LSS selection
    private JLabel LSSLabel = null;
    //TextField for the LSS selected
    private JFormattedTextField LSSTextField = new JFormattedTextField();
    // selected LSS
    private String selectedLSS = null;

    private ArrayComboBox availableLSSComboBox = new ArrayComboBox();

    private JButton cancelButton = null;

    // Maximum and Minimum values for SpinnerNumberModel
    /**
     * The minimum number of volumes you can create at a given time. Default minimum
     * is 1.
     */
    private int minSpinnerValue = 1;
    /**
     * The maximum number of volumes you can create at a given time. This is limited
     * by the number of volumes supported by the subsystem, and to 255 for ESS.
     */
    private int maxQuantitySpinnerValue = 255;
    private int maxESSQuantitySpinnerValue = 255;

    /**
     * The minimum value of the volume size spinner.
     */
    private long minSizeSpinnerValue = 1;
    /**
     * The maximum value of the volume size spinner.
     */
    private long maxSizeSpinnerValue = Long.MAX_VALUE;

    /**
     * The step of the volume size spinner; 16 for XIV.
     */
    private int spinnerStep = 1;


    /**
     * The minimum size of a volume in the selected pool, in bytes.
     */
    private long minSize = 1;
    /**
     * The maximum size of a volume in the selected pool, in bytes.
     */
    private long maxSize = 0;
    // Represents the value of the size range; Note index is 0 for minimum and 1 for maximum.
    private long[] volumeSize = {0, 0};

    private CreateVolumeWizard cvWizard = null;

    private String subSystemID = null;
    private int width = 0;
    private int height = 0;

    private boolean isHelpSet = false;

    // Reference containing the subsystem we are creating the volume in.
    private GUIStorageSubsystem subSystem = null;

    /**
     * Used to get the data accessor
     */
    protected DiskDataAccessor diskAccessor = DiskDataAccessor.getInstance();

    private SpinnerNumberModel volumeQModel = null;
    private boolean isVolumeSizeRangeRetrieved = true;
    private boolean isArrayRetrieved = false;
    private NumberFormat numFormat;

    // Volume's Attributes we need to keep to pass over a command's arguments
    private String volumeName = null;

    private String[] volumeIDs; // the list of volume(disks) already created for selected sub-system
    private int typeSS = -1; // Storage type

    // LSS IDs, all and split into even and odd
    private Vector<String> lssIDs;
    private Vector<String> oddlssIDs = new Vector<String>();
    private Vector<String> evenlssIDs = new Vector<String>();
    private boolean isLSSRetrieved = false;
    private String raidLevel = new String();
    private String encryptionGroup = new String();
    private String units = null;
    private String volumeQuantity = null;
    private String selectedArray = null;
    private Vector raidArrayESS = null;

    // A Hashmap of available arrays with an ID and the GUIStoragePool as the data.
    private HashMap aArrays = new HashMap();
    // A Vector of available array ID strings (to display in the combo box)
    private Vector arrayStrings = new Vector();

    // Maps RAID level labels to the RAID level value as a string.
    private HashMap raidArray = new HashMap();
    private HashMap arrayForRAID = new HashMap();

    // units for volume size (KB, MB, GB)
    private String[] unitsArray = {
            GuiUtil.getString("DISK_KB"),
            GuiUtil.getString("DISK_MB"),
            GuiUtil.getString("DISK_GB")};

    private int defaultEgWidth;

    // Formatter factory for hexadecimal values.
    class HexFormatterFactory extends DefaultFormatterFactory {
        public HexFormatterFactory() {
            super(new HexFormatter());
        }
    }

    // Formats integers as hexadecimal strings of at least two digits.
    class HexFormatter extends JFormattedTextField.AbstractFormatter {
        public Object stringToValue(String text) throws ParseException {
            try {
                return Integer.valueOf(text, 16);
            }
            catch (NumberFormatException nfe) {
                throw new ParseException(text, 0);
            }
        }

        public String valueToString(Object value) throws ParseException {
            Number number = (Number) value;
            String s = Integer.toHexString(number.intValue());
            // Pads to at least two hex digits, so 10 becomes "0a".
            while (s.length() < 2) {
                s = "0" + s;
            }
            return s;
        }

    }
}
