/*
 * Builds and validates the characteristics page of a volume-creation wizard, where the user picks
 * type, quantity, size and units, a name prefix, an I/O group, a managed-disk group, managed disks
 * and optional space-efficient settings. The constructor reads limits from the capability data and
 * calls create to lay out the rows. It then starts asynchronous queries for I/O groups,
 * managed-disk groups and existing volume names. Picking a group starts fillData, which loads that
 * group's managed disks into a table. The three query-complete flags gate enableControls, so Next
 * and the add button stay off while any of those queries is pending. Listeners keep dependent
 * controls in step, and nextBegin reads every control, validates the values, generates unique
 * names and hands the results to the parent CreateVDiskWizard through addVDiskData.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.FormattedTextFieldVerifier;
import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUICapabilityData;
import com.ibm.tpc.gui.disk.common.model.GUIIOGroup;
import com.ibm.tpc.gui.disk.common.model.GUIMDisk;
import com.ibm.tpc.gui.disk.common.model.GUIMDiskGroup;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Response;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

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
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Wizard page that is also the ActionListener for its combos, check boxes and buttons, the
 * ChangeListener for the quantity spinner and the mouse callback target of the managed-disk table.
 */
public class CreateVDiskSetCharacteristicsStep extends TJCWizardPage implements ActionListener, ChangeListener, TJCTableMouseInterface {

  /**
   * Copies the capability limits into fields, builds the controls, and starts the existing-name
   * query; svcID scopes every later data request and _revision selects the name rules.
   */
  public CreateVDiskSetCharacteristicsStep(int buttonFlags, String SVCID, GUICapabilityData capability, String name,
      String size, String unit, String number, String _revision) {
    super(buttonFlags);
    this.setName(this.getClass().getName());
    diskAccessor = DiskDataAccessor.getInstance();

    // The parent is fetched again in invalidate, getWizardDialog and nextBegin before it is used
    // there.
    cvWizard = (CreateVDiskWizard) this.getParent();

    svcID = SVCID;
    revision = _revision;
    isSEVolumeCreationSupported = capability.isSEVolumeCreationSupported();
    maxSEVDiskSizeBytes = capability.getMaxSEVolumeSizeSupported();
    maxVDisksPerIOGroup = capability.getMaxVDisksPerIOGroupSupported();
    // Must be set before create runs, because create reads this field as the upper bound of the
    // quantity spinner model.
    maxQuantitySpinnerValue = maxVDisksPerIOGroup;

    // Next is kept in nextButton so that enableControls and the query callbacks can switch it on
    // and off later.
    this.getFinishButton().setEnabled(false);
    this.getPreviousButton().setEnabled(false);
    nextButton = this.getNextButton();
    // create also calls setIOGroups and setMDiskGroups, so the I/O group and managed-disk group
    // queries start here.
    create(name, size, unit, number);
    // fillData's callback runs inside an anonymous GuiRequestor where this names the requestor, so
    // the page reference is kept here for use as the table's mouse listener.
    thisObject = this;
    // find if there are existing disks, so alias could be generated
    // keep a map of existing vdisk names
    getExistingVDisks();

  }

  /**
   * Builds each row as a horizontal BoxLayout panel, stacked in order on the content pane, and
   * fills name, size, unit and quantity from the arguments that are not null. labelX is a shared
   * label-column width that grows to fit the widest label seen so far, and each row pads its label
   * out to labelX with a rigid area so the controls line up.
   */
  public void create(String name, String size, String unit, String number) {
    JPanel titlePanel;
    JPanel descPanel;
    JPanel typePanel;
    JPanel quantityPanel;
    JPanel unitsPanel;
    JPanel vdiskNamePanel;
    JPanel ioPanel;
    JPanel sizePanel;
    JPanel mdiskPanel;
    JPanel checkPanel;

    Container pane = getContentPane(); // get base pane
    // PAGE_AXIS stacks the rows top to bottom in the order they are added.
    pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));

    // title panel
    titlePanel = new JPanel();
    titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
    titleLabel = new JLabel(GuiUtil.getString("DISK_VDISK_CHARACTERISTICS_LABEL"));
    titleLabel.setAlignmentX(JLabel.LEFT_ALIGNMENT);
    titleLabel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    titlePanel.add(Box.createRigidArea(new Dimension(5, 0)));
    titlePanel.add(titleLabel);
    titlePanel.add(Box.createHorizontalGlue());
    Font font = titleLabel.getFont();
    GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
    titleLabel.setFont(font.deriveFont(Font.BOLD));
    pane.add(titlePanel);

    // description header
    descPanel = new JPanel();
    descPanel.setLayout(new BoxLayout(descPanel, BoxLayout.X_AXIS));
    descLabel = new JLabel(GuiUtil.getString("DISK_VDISK_CHARACTERISTICS_DESC_LABEL"));
    descLabel.setAlignmentX(JLabel.LEFT_ALIGNMENT);
    descLabel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    descPanel.add(descLabel);
    descPanel.add(Box.createHorizontalGlue());
    pane.add(descPanel);

    // type panel
    typePanel = new JPanel();
    typePanel.setLayout(new BoxLayout(typePanel, BoxLayout.X_AXIS));
    typePanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    typeLabel = new JLabel(GuiUtil.getString("DISK_TYPE_LABEL"));
    typeComboBox = new JComboBox(vdiskTypes);
    typeComboBox.addActionListener(this);
    // Sizes the combo to the second type string, measured in widths of 'W', plus 2 pixels.
    width = vdiskTypes[1].length() * typeComboBox.getFontMetrics(getFont()).charWidth('W') + 2;
    height = typeComboBox.getFontMetrics(getFont()).getHeight() + 5;
    typeComboBox.setPreferredSize(new Dimension(width, height));
    GuiUtil.setAccessibleLabel(typeLabel, typeComboBox, "", typeLabel.getText(), typeLabel.getText());
    typePanel.add(typeLabel);
    // labelX has not been widened by any label yet at this point, so this row uses its initial 140
    // pixels.
    typePanel.add(Box.createRigidArea(new Dimension(labelX - typeLabel.getPreferredSize().width, 0)));
    typePanel.add(typeComboBox);
    typePanel.add(Box.createHorizontalGlue());
    pane.add(typePanel);

    // quantity panel
    quantityPanel = new JPanel();
    quantityPanel.setLayout(new BoxLayout(quantityPanel, BoxLayout.X_AXIS));
    quantityPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    quantityPanel.setAlignmentX(JPanel.RIGHT_ALIGNMENT);
    vdiskQuantityLabel = new JLabel(GuiUtil.getString("DISK_VDISK_QUANTITY_LABEL"));
    // The quantity runs from 1 to maxQuantitySpinnerValue in steps of 1;
    // getVDisksQuantityForIOGroup later lowers the maximum to the room left in the chosen I/O
    // group.
    SpinnerNumberModel volumeQModel = new SpinnerNumberModel(minSpinnerValue, minSpinnerValue, maxQuantitySpinnerValue,
        spinnerStep);
    vdiskQuantitySpinner = new JSpinner(volumeQModel);
    JSpinner.NumberEditor vdiskQuantityEditor = (JSpinner.NumberEditor) vdiskQuantitySpinner.getEditor();
    vdiskQuantityTextField = vdiskQuantityEditor.getTextField();
    vdiskQuantityTextField.setInputVerifier(new FormattedTextFieldVerifier());
    vdiskQuantitySpinner.addChangeListener(this);
    // Width is twice the digit count of the maximum times the width of 'W'; for a maximum of 1024
    // that is 8 'W' widths.
    width = (volumeQModel.getMaximum().toString().length()
        * vdiskQuantitySpinner.getFontMetrics(getFont()).charWidth('W')) * 2;

    height = vdiskQuantitySpinner.getFontMetrics(getFont()).getHeight() + 5;
    vdiskQuantitySpinner.setPreferredSize(new Dimension(width, height));
    quantityPanel.add(vdiskQuantityLabel);
    // A label wider than the column widens labelX to its width plus 2, which moves this row and
    // every later row.
    if (labelX < vdiskQuantityLabel.getPreferredSize().width)
      labelX = vdiskQuantityLabel.getPreferredSize().width + 2;
    quantityPanel.add(Box.createRigidArea(new Dimension(labelX - vdiskQuantityLabel.getPreferredSize().width, 0)));
    quantityPanel.add(vdiskQuantitySpinner);
    quantityPanel.add(Box.createHorizontalGlue());
    GuiUtil.setAccessibleLabel(vdiskQuantityLabel, vdiskQuantitySpinner, "", vdiskQuantityLabel.getText(),
        vdiskQuantityLabel.getText());
    pane.add(quantityPanel);

    // size panel
    sizePanel = new JPanel();
    sizePanel.setLayout(new BoxLayout(sizePanel, BoxLayout.X_AXIS));
    sizePanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    sizePanel.setAlignmentX(JPanel.RIGHT_ALIGNMENT);
    vdiskSizeLabel = new JLabel(GuiUtil.getString("DISK_VDISK_SIZE_LABEL"));
    // The size is a whole number from 0 to 1000000, measured in the unit chosen in unitsComboBox.
    SpinnerNumberModel volumeSModel = new SpinnerNumberModel(minSizeSpinnerValue, minSizeSpinnerValue,
        maxSizeSpinnerValue, spinnerStep);
    vdiskSizeSpinner = new JSpinner(volumeSModel);
    JSpinner.NumberEditor vdiskSizeEditor = (JSpinner.NumberEditor) vdiskSizeSpinner.getEditor();
    vdiskSizeTextField = vdiskSizeEditor.getTextField();
    vdiskSizeTextField.setInputVerifier(new FormattedTextFieldVerifier());
    // The 7 digits of 1000000 times the width of 'W' set the size spinner's width.
    width = volumeSModel.getMaximum().toString().length() * vdiskSizeSpinner.getFontMetrics(getFont()).charWidth('W');
    height = vdiskSizeSpinner.getFontMetrics(getFont()).getHeight() + 5;
    vdiskSizeSpinner.setPreferredSize(new Dimension(width, height));
    sizePanel.add(vdiskSizeLabel);
    if (labelX < vdiskSizeLabel.getPreferredSize().width)
      labelX = vdiskSizeLabel.getPreferredSize().width + 2;
    sizePanel.add(Box.createRigidArea(new Dimension(labelX - vdiskSizeLabel.getPreferredSize().width, 0)));
    sizePanel.add(vdiskSizeSpinner);
    GuiUtil.setAccessibleLabel(vdiskSizeLabel, vdiskSizeSpinner, "", vdiskSizeLabel.getText(), vdiskSizeLabel.getText());
    pane.add(sizePanel);
    // units panel
    unitsPanel = new JPanel();
    unitsPanel.setLayout(new BoxLayout(unitsPanel, BoxLayout.X_AXIS));
    unitsLabel = new JLabel(GuiUtil.getString("DISK_UNITS_LABEL"));
    unitsComboBox = new JComboBox(unitsArray);
    unitsComboBox.addActionListener(this);
    unitsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    unitsPanel.add(unitsLabel);
    unitsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    unitsPanel.add(unitsComboBox);
    // The units combos are as wide as the first unit string plus a fixed 38 pixels, and may grow
    // to twice that.
    width = unitsComboBox.getFontMetrics(getFont()).stringWidth(unitsArray[0]) + 38;
    height = unitsComboBox.getFontMetrics(getFont()).getHeight() + 5;
    unitsComboBox.setMinimumSize(new Dimension(width, height));
    unitsComboBox.setPreferredSize(new Dimension(width, height));
    unitsComboBox.setMaximumSize(new Dimension(width * 2, height));
    // Index 2 of unitsArray is the DISK_MB entry, so sizes default to that unit.
    unitsComboBox.setSelectedIndex(2);
    // The glue pushes the units combo to the far right of the size row.
    sizePanel.add(Box.createHorizontalGlue());
    sizePanel.add(unitsPanel);
    GuiUtil.setAccessible(unitsComboBox, unitsComboBox.getName(), unitsComboBox.getName());

    // vdisk name panel
    vdiskNamePanel = new JPanel();
    vdiskNamePanel.setLayout(new BoxLayout(vdiskNamePanel, BoxLayout.LINE_AXIS));
    vdiskNamePanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    vdiskNameLabel = new JLabel(GuiUtil.getString("DISK_NAME_LABEL"));
    vdiskPrefixLabel = new JLabel(GuiUtil.getString("DISK_VDISK_PREFIX_LABEL"));

    // in release 6.1 the volume name length is increased to 63 chars
    if (GuiUtil.compareVersionStrings(revision, "6.1") >= 0)
      numberOfAllowedCharactersForVDiskName = 63;
    // Caps the name at numberOfAllowedCharactersForVDiskName by cutting each insert to the room
    // left; with a limit of 15 and 12 characters typed, a pasted 8-character string keeps its
    // first 3 characters and reaches 15. stateChanged later replaces this document with one tied
    // to the quantity.
    PlainDocument pd = new PlainDocument() {
      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (Math.max(getLength(), offs + 1) < numberOfAllowedCharactersForVDiskName)
          if (str != null && str.length() > 0) {
            str = str.substring(0, Math.min(str.length(), numberOfAllowedCharactersForVDiskName - getLength()));
            super.insertString(offs, str, a);
          }
      }
    };
    // The 15 columns are only a hint; the explicit sizes set just below fix the width at 16 'W'
    // widths plus 2, growing to at most twice that.
    vdiskNameTextField = new JTextField(pd, "", 15);
    width = 16 * vdiskNameTextField.getFontMetrics(getFont()).charWidth('W') + 2;
    height = vdiskNameTextField.getFontMetrics(getFont()).getHeight() + 5;
    vdiskNameTextField.setMinimumSize(new Dimension(width, height));
    vdiskNameTextField.setPreferredSize(new Dimension(width, height));
    vdiskNameTextField.setMaximumSize(new Dimension(width * 2, height));
    vdiskNamePanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    vdiskNameTextField.setAlignmentX(JTextField.LEFT_ALIGNMENT);
    vdiskNamePanel.add(vdiskNameLabel);

    if (labelX < vdiskNameLabel.getPreferredSize().width)
      labelX = vdiskNameLabel.getPreferredSize().width + 2;
    vdiskNamePanel.add(Box.createRigidArea(new Dimension(labelX - vdiskNameLabel.getPreferredSize().width, 0)));

    vdiskNamePanel.add(vdiskNameTextField);
    unitsPanel.add(Box.createRigidArea(new Dimension(15, 0)));
    vdiskNamePanel.add(vdiskPrefixLabel);
    vdiskNamePanel.add(Box.createHorizontalGlue());
    pane.add(vdiskNamePanel);
    GuiUtil.setAccessibleLabel(vdiskNameLabel, vdiskNameTextField, "", vdiskNameLabel.getText(), vdiskNameLabel
        .getText());

    // I/O panel
    ioPanel = new JPanel();
    ioPanel.setLayout(new BoxLayout(ioPanel, BoxLayout.X_AXIS));
    ioPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    ioGroupLabel = new JLabel(GuiUtil.getString("DISK_VDISK_IOGROUP_LABEL"));
    // The combo starts with an empty model that setIOGroups replaces; during the constructor's
    // call ioGroups is still the empty initial vector, so the 25-character fallback width applies.
    ioGroupComboBox = new JComboBox(new Vector());
    ioGroupComboBox.addActionListener(this);
    if (ioGroups.size() > 0)
      width = ioGroups.get(0).toString().length();
    else
      width = 25;

    width = width * ioGroupComboBox.getFontMetrics(getFont()).charWidth('W') + 2;
    height = ioGroupComboBox.getFontMetrics(getFont()).getHeight() + 5;
    ioGroupComboBox.setPreferredSize(new Dimension(width, height));
    ioPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    ioPanel.add(ioGroupLabel);
    if (labelX < ioGroupLabel.getPreferredSize().width)
      labelX = ioGroupLabel.getPreferredSize().width + 2;
    ioPanel.add(Box.createRigidArea(new Dimension(labelX - ioGroupLabel.getPreferredSize().width, 0)));
    ioPanel.add(ioGroupComboBox);
    ioPanel.add(Box.createHorizontalGlue());
    GuiUtil.setAccessibleLabel(ioGroupLabel, ioGroupComboBox, "", ioGroupLabel.getText(), ioGroupLabel.getText());

    pane.add(ioPanel);

    // Places the space-efficient box between the I/O group row and the managed-disk group box.
    buildSpaceEfficientArea(pane);

    // mdisk Group panel
    mdgPanel.setLayout(new BoxLayout(mdgPanel, BoxLayout.Y_AXIS));
    mdgPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
    // solidstate checkbox panel
    JPanel ssdPanel = new JPanel();
    ssdPanel.setLayout(new BoxLayout(ssdPanel, BoxLayout.X_AXIS));
    ssdPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 5));
    solidStateLabel = new JLabel(GuiUtil.getString("DISK_VDISK_MDGROUP_SSD_BASED_LABEL"));
    // Toggling this box makes actionPerformed rebuild the group list with or without the
    // solid-state filter.
    solidStateCheckBox.addActionListener(this);
    GuiUtil.setAccessibleLabel(solidStateLabel, solidStateCheckBox, "", solidStateLabel.getText(), solidStateLabel
        .getText());
    ssdPanel.add(solidStateCheckBox);
    ssdPanel.add(solidStateLabel);
    ssdPanel.add(Box.createHorizontalGlue());
    mdgPanel.add(ssdPanel);

    // mdisk group panel
    JPanel mdPanel = new JPanel();
    mdPanel.setLayout(new BoxLayout(mdPanel, BoxLayout.X_AXIS));
    mdPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    mdGroupLabel = new JLabel(GuiUtil.getString("DISK_VDISK_MDGROUP_LABEL"));
    mdGroupComboBox = new JComboBox(new Vector());
    mdGroupComboBox.addActionListener(this);
    // As with the I/O groups, mdiskGroupStrings is still empty during the constructor's call, so
    // the width is 25 'W' widths plus 200 pixels.
    if (mdiskGroupStrings.size() > 0)
      width = mdiskGroupStrings.get(0).toString().length();
    else
      width = 25;
    width = width * mdGroupComboBox.getFontMetrics(getFont()).charWidth('W') + 200;
    height = mdGroupComboBox.getFontMetrics(getFont()).getHeight() + 5;
    mdGroupComboBox.setPreferredSize(new Dimension(width, height));
    mdPanel.add(mdGroupLabel);
    if (labelX < mdGroupLabel.getPreferredSize().width)
      labelX = mdGroupLabel.getPreferredSize().width + 2;
    mdPanel.add(Box.createRigidArea(new Dimension(labelX - mdGroupLabel.getPreferredSize().width, 0)));
    mdPanel.add(mdGroupComboBox);
    mdPanel.add(Box.createHorizontalGlue());
    GuiUtil.setAccessibleLabel(mdGroupLabel, mdGroupComboBox, "", mdGroupLabel.getText(), mdGroupLabel.getText());

    mdgPanel.add(mdPanel);

    mdiskPanel = new JPanel();
    mdiskPanel.setLayout(new BoxLayout(mdiskPanel, BoxLayout.X_AXIS));
    mdiskLabel = new JLabel(GuiUtil.getString("DISK_VDISK_MANAGED_DISK_LABEL"));
    mdiskLabel.setAlignmentX(JLabel.LEFT_ALIGNMENT);
    mdiskPanel.add(Box.createRigidArea(new Dimension(45, 0)));
    mdiskPanel.add(mdiskLabel);
    mdgPanel.add(mdiskPanel);
    mdiskPanel.add(Box.createHorizontalGlue());

    // fillData clears this panel and puts a new table into it on each successful load, so only the
    // panel is added here.
    mdTablePanel = new JPanel();
    mdTablePanel.setLayout(new BoxLayout(mdTablePanel, BoxLayout.X_AXIS));
    mdTablePanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    mdTablePanel.setPreferredSize(new Dimension(145, 120));
    mdgPanel.add(mdTablePanel);

    // Shown in the table panel when a group has no managed disks or no group passes the
    // solid-state filter.
    noDataLabel = new JLabel(GuiUtil.getString("DISK_NO_DATA_LABEL"));
    noDataLabel.setAlignmentX(JLabel.LEFT_ALIGNMENT);

    addMDiskButton = new JButton(GuiUtil.getString("DISK_VDISK_ADDMDISK_LABEL"));
    addMDiskButton.addActionListener(this);
    mdgPanel.add(Box.createHorizontalGlue());
    mdgPanel.add(addMDiskButton);
    mdgPanel.add(Box.createHorizontalGlue());
    pane.add(mdgPanel);

    // checkbox panel
    checkPanel = new JPanel();
    checkPanel.setLayout(new BoxLayout(checkPanel, BoxLayout.PAGE_AXIS));
    checkPanel.setAlignmentX(JPanel.RIGHT_ALIGNMENT);
    // Created selected but at once deselected and disabled; actionPerformed and stateChanged
    // enable it only for the sequential type with a quantity above 1.
    roundRobinCheckBox = new JCheckBox(GuiUtil.getString("DISK_VDISK_ROUNDROBIN_LABEL"), true);
    checkPanel.add(roundRobinCheckBox);
    roundRobinCheckBox.setEnabled(false);
    roundRobinCheckBox.setSelected(false);
    GuiUtil.setAccessible(roundRobinCheckBox, roundRobinCheckBox.getText(), roundRobinCheckBox.getText());
    checkPanel.add(Box.createHorizontalGlue());
    // On by default; updateFormatCheckbox forces it on and locks it while a space-efficient volume
    // is chosen.
    formatCheckBox = new JCheckBox(GuiUtil.getString("DISK_VDISK_FORMAT_LABEL"), true);
    checkPanel.add(formatCheckBox);
    checkPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    GuiUtil.setAccessible(formatCheckBox, formatCheckBox.getText(), formatCheckBox.getText());
    pane.add(checkPanel);

    // Values passed by the caller overwrite the defaults; the unit is uppercased before being
    // matched against the combo items, and a non-editable JComboBox keeps its current selection
    // when no item matches.
    if (name != null)
      vdiskNameTextField.setText(name);
    if (size != null)
      vdiskSizeTextField.setText(size);
    if (unit != null)
      unitsComboBox.setSelectedItem(unit.toUpperCase());
    if (number != null)
      vdiskQuantityTextField.setText(number);
    // Both queries start only now because their callbacks and enableControls touch controls
    // created above.
    setIOGroups();
    setMDiskGroups();

  }

  /**
   * Builds the titled space-efficient box: the enabling check box, the real-size spinner and its
   * units, a read-only summary and a Define button, all but the check box disabled until it is
   * checked.
   */
  private void buildSpaceEfficientArea(Container pane) {
    Border border = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK), GuiUtil
        .getString("DISK_VDISK_SPACE_EFFICIENT_LABEL"));
    spaceEfficientPanel.setBorder(border);
    spaceEfficientPanel.setLayout(new BoxLayout(spaceEfficientPanel, BoxLayout.LINE_AXIS));
    pane.add(spaceEfficientPanel);

    realSizeCheckBox = new JCheckBox();
    // Each toggle, on or off, resets grain, warning and autoexpand to their defaults before the
    // format box and the summary are updated.
    realSizeCheckBox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        boolean toSelect = e.getStateChange() == ItemEvent.SELECTED;
        setEnabledSpaceEfficientArea(toSelect);
        setDefaultSEProperties();
        updateFormatCheckbox(toSelect);
        updateSummaryArea(toSelect);
      }
    });
    // enableControls applies the same capability condition whenever it enables controls again.
    realSizeCheckBox.setEnabled(isSEVolumeCreationSupported);
    spaceEfficientPanel.add(realSizeCheckBox);

    JLabel vdiskRealSizeLabel = new JLabel(GuiUtil.getString("DISK_VDISK_REAL_SIZE"));
    GuiUtil.setAccessibleLabel(vdiskRealSizeLabel, vdiskRealSizeSpinner, "", vdiskRealSizeLabel.getText(),
        vdiskRealSizeLabel.getText());

    // The real size uses the same 0 to 1000000 range and step as the volume size.
    SpinnerNumberModel volumeSModel = new SpinnerNumberModel(minSizeSpinnerValue, minSizeSpinnerValue,
        maxSizeSpinnerValue, spinnerStep);
    vdiskRealSizeSpinner = new JSpinner(volumeSModel);

    JSpinner.NumberEditor vdiskSizeEditor = (JSpinner.NumberEditor) vdiskRealSizeSpinner.getEditor();
    JFormattedTextField vdiskRealSizeTextField = vdiskSizeEditor.getTextField();
    vdiskRealSizeTextField.setInputVerifier(new FormattedTextFieldVerifier());

    // Width is the pixel width of the text "1000000" in the spinner's font plus 38.
    width = vdiskRealSizeSpinner.getFontMetrics(vdiskRealSizeSpinner.getFont()).stringWidth(
        new Integer(maxSizeSpinnerValue).toString())
        + 38;
    height = vdiskRealSizeSpinner.getFontMetrics(getFont()).getHeight() + 5;
    vdiskRealSizeSpinner.setPreferredSize(new Dimension(width, height));
    vdiskRealSizeSpinner.setMaximumSize(new Dimension(width, height));

    spaceEfficientPanel.add(vdiskRealSizeLabel);
    spaceEfficientPanel.add(Box.createRigidArea(new Dimension(2, 0)));
    spaceEfficientPanel.add(vdiskRealSizeSpinner);
    
    realSizeUnitsComboBox = new JComboBox(unitsArray);

    realSizeUnitsComboBox.addActionListener(this);
    GuiUtil.setAccessible(realSizeUnitsComboBox, realSizeUnitsComboBox.getName(), realSizeUnitsComboBox.getName());

    width = realSizeUnitsComboBox.getFontMetrics(getFont()).stringWidth(unitsArray[0]) + 38;
    height = realSizeUnitsComboBox.getFontMetrics(getFont()).getHeight() + 5;
    realSizeUnitsComboBox.setMinimumSize(new Dimension(width, height));
    realSizeUnitsComboBox.setPreferredSize(new Dimension(width, height));
    realSizeUnitsComboBox.setMaximumSize(new Dimension(width * 2, height));
    
    // Index 2 selects the DISK_MB entry, matching the default of the size units combo.
    realSizeUnitsComboBox.setSelectedIndex(2);
    spaceEfficientPanel.add(Box.createRigidArea(new Dimension(15, 0)));
    spaceEfficientPanel.add(realSizeUnitsComboBox);
    
    // A read-only, word-wrapped area painted with the label colours and font so that it reads as
    // label text.
    summaryArea = new JTextArea(2, 4);
    summaryArea.setEditable(false);
    summaryArea.setLineWrap(true);
    summaryArea.setWrapStyleWord(true);
    summaryArea.setBackground((Color) UIManager.get("Label.background"));
    summaryArea.setForeground((Color) UIManager.get("Label.foreground"));
    summaryArea.setFont((Font) UIManager.get("Label.font"));
    JLabel summaryLabel = new JLabel(GuiUtil.getString("DISK_VDISK_SUMMARY"));
    GuiUtil.setAccessibleLabel(summaryLabel, summaryLabel, "", summaryLabel.getText(), summaryLabel.getText());

    spaceEfficientPanel.add(Box.createRigidArea(new Dimension(15, 0)));
    spaceEfficientPanel.add(summaryLabel);
    spaceEfficientPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    spaceEfficientPanel.add(new JScrollPane(summaryArea));

    defineButton = new JButton(GuiUtil.getString("DISK_VDISK_DEFINE"));
    defineButton.addActionListener(this);

    spaceEfficientPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    spaceEfficientPanel.add(defineButton);
    

    // The box starts disabled because the check box starts unchecked.
    setEnabledSpaceEfficientArea(false);
  }

  private void setEnabledSpaceEfficientArea(boolean isSEVDisk) {
    vdiskRealSizeSpinner.setEnabled(isSEVDisk);
    realSizeUnitsComboBox.setEnabled(isSEVDisk);
    summaryArea.setEnabled(isSEVDisk);
    defineButton.setEnabled(isSEVDisk);
  }

  /**
   * Same values as the field initialisers, so a toggle discards whatever was entered in the Define
   * dialog.
   */
  private void setDefaultSEProperties() {
    grainSize = 32;
    warningSize = -1;
    autoexpand = false;
  }

  /**
   * Space-efficient volumes force formatting on and lock the box; unchecking unlocks it but keeps
   * the selection.
   */
  private void updateFormatCheckbox(boolean isSEVDisk) {
    formatCheckBox.setEnabled(!isSEVDisk);

    if (isSEVDisk)
      formatCheckBox.setSelected(true);
  }

  /**
   * The text comes from CreateVDiskWizard.buildSummaryAreaText, built from the current grain size,
   * warning size and autoexpand values.
   */
  private void updateSummaryArea(boolean seVDiskSelected) {
    String str = CreateVDiskWizard.buildSummaryAreaText(seVDiskSelected, null, grainSize, warningSize, autoexpand);
    summaryArea.setText(str.toString());
  }

  /**
   * Registers the help listeners once this step is the current one.
   */
  public void invalidate() {
    // Swing calls invalidate many times, so the block below runs only when this page is the
    // wizard's current step and isHelpSet is still false; that makes the help listener and key
    // bindings register exactly once.
    super.invalidate();
    Object c = null;
    CreateVDiskWizard cvWizard = (CreateVDiskWizard) this.getParent();
    c = cvWizard.getCurrentStep();
    // Ensure the event is for this step and we have not already
    // added the help listeners
    if (c == this && !isHelpSet) {
      isHelpSet = true;
      JButton helpButton = getHelpButton();
      helpButton.addActionListener(com.syrerio.itsrm.gui.Help.getDisplayHelpFromSource());
      Help.setHelpID(helpButton, "fqz0_r_create_virtual_disk_wizard_1");
      Help.setHelpID(getRootPane(), "fqz0_r_create_virtual_disk_wizard_1");
      // Both the Help key and F1 open the help for the whole focused window, not just the focused
      // control.
      registerKeyboardAction(com.syrerio.itsrm.gui.Help.getDisplayHelpFromSource(), KeyStroke
          .getKeyStroke(java.awt.event.KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
      registerKeyboardAction(com.syrerio.itsrm.gui.Help.getDisplayHelpFromSource(), KeyStroke
          .getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
      getRootPane().requestFocusInWindow();
    }
  }

  /**
   * Routes each event by its source; every branch is a separate if, and null events or sources are
   * ignored.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = null;
    int selectedIndex = 0;

    if (e == null)
      return;

    source = e.getSource();

    if (source == null)
      return;

    if (source.equals(typeComboBox)) {

      // Index 1 is the sequential type; round robin needs a quantity above 1, and with a quantity
      // of 1 the box keeps its current state. Any other type clears and disables it.
      if (1 == typeComboBox.getSelectedIndex()) {
        int q = Integer.parseInt(vdiskQuantitySpinner.getValue().toString());
        if (q > 1)
          roundRobinCheckBox.setEnabled(true);
      } else {
        roundRobinCheckBox.setSelected(false);
        roundRobinCheckBox.setEnabled(false);
      }
    }

    // Rebuilds the visible group list from mdgroupsmap, keeping only solid-state groups while the
    // filter is on. checkSSDType stores the filter so that setMDiskGroups applies it when it runs
    // again. Each entry reads "deviceId (capacity unit )", with the unused capacity converted from
    // unit index 0 to index 3 and the label taken from unitsArray[3]; lookups in mdiskGroups
    // depend on this exact format.
    if (source.equals(solidStateCheckBox)) {
      // filter mdisk groups
      boolean isSolidState = solidStateCheckBox.isSelected();
      checkSSDType = isSolidState;
      mdiskGroupStrings = new Vector();
      com.ibm.tpc.gui.disk.common.model.GUIMDiskGroup mdgrp = null;
      String mdString = new String();
      float cap = 0.0f;
      if (mdgroupsmap != null) {
        Iterator iter = mdgroupsmap.values().iterator();
        while (iter.hasNext()) {
          mdgrp = (com.ibm.tpc.gui.disk.common.model.GUIMDiskGroup) iter.next();
          if (isSolidState && (!mdgrp.isSolidState()))
            continue;
          cap = mdgrp.getUnusedCapacity();
          cap = GUIEntityUtil.convertStorageCapacityDecimal(mdgrp.getUnusedCapacity(), 0, 3, 2);
          mdString = mdgrp.getDeviceId() + " (" + cap + " " + unitsArray[3] + " )";
          mdiskGroupStrings.add(mdString);
        }
        Collections.sort(mdiskGroupStrings);
      }

      DefaultComboBoxModel mdModel = new DefaultComboBoxModel(mdiskGroupStrings);
      mdGroupComboBox.setModel(mdModel);
      if (mdiskGroupStrings.size() > 0) {
        // Setting mdselectedIndex to -1 makes the combo's own selection event for index 0 count as
        // a change.
        mdselectedIndex = -1;
        mdGroupComboBox.setSelectedIndex(0);
        String mds = (String) mdGroupComboBox.getModel().getSelectedItem();
        mdiskGroup = (GUIMDiskGroup) mdiskGroups.get(mds);
        invalidateMDGroups(true);
      } else // no mdisk group matches the filter
      {
        // With no matching group the table is hidden, the no-data label is shown, and Next and the
        // add button are disabled.
        mdiskTable.setVisible(false);
        mdTablePanel.add(noDataLabel);
        mdTablePanel.add(Box.createHorizontalGlue());
        nextButton.setEnabled(false);
        addMDiskButton.setEnabled(false);
      }
    }

    // Entry 0 is the placeholder that setIOGroups puts at the top; any other entry is a
    // GUIIOGroup, and its volume count is fetched to lower the quantity maximum.
    if (source.equals(ioGroupComboBox)) {

      int vdiskq = 0;
      if (0 != ioGroupComboBox.getSelectedIndex()) {
        ioGroup = (GUIIOGroup) ioGroupComboBox.getModel().getSelectedItem();
        getVDisksQuantityForIOGroup(ioGroup);

      }

      // Compares the current quantity with whatever maximum the spinner holds at this moment and
      // shows an error when the quantity is higher; the value itself is left unchanged.
      int currentVdiskq = Integer.valueOf(vdiskQuantitySpinner.getModel().getValue().toString()).intValue();
      vdiskq = ((Integer) ((SpinnerNumberModel) vdiskQuantitySpinner.getModel()).getMaximum()).intValue();
      if (vdiskq >= 0) {
        if (currentVdiskq > vdiskq) {
          String[] args = { String.valueOf(vdiskq) };
          warningMessage(GuiUtil.getString("DISK_VDISK_QUANTITY_LABEL"), GuiUtil.getString(
              "DMSG_DISK_VDISK_MAX_QUANTITY", args), JOptionPane.ERROR_MESSAGE);

        }
      }
    }
    // mdisk group is update, the table has to be updated too
    if (source.equals(mdGroupComboBox)) {
      // The group is reloaded only when the selected position differs from mdselectedIndex, so
      // repeated events for the same entry do nothing.
      String mds = (String) mdGroupComboBox.getModel().getSelectedItem();
      selectedIndex = mdiskGroupStrings.indexOf(mds);
      if (selectedIndex != mdselectedIndex) {
        mdiskGroup = (GUIMDiskGroup) mdiskGroups.get(mds);
        invalidateMDGroups(true);
      }
      mdselectedIndex = selectedIndex;
    }
    if (source.equals(addMDiskButton)) {
      // The dialog is obtained for the group behind the selected string, packed, sized to 600 by
      // 250 and centred; with no group nothing happens.
      String mds = (String) mdGroupComboBox.getModel().getSelectedItem();
      selectedIndex = mdiskGroupStrings.indexOf(mds);
      mdiskGroup = (GUIMDiskGroup) mdiskGroups.get(mds);
      CreateVDiskAddMDiskDialog addMDisk = null;
      if (mdiskGroup != null) {
        addMDisk = CreateVDiskAddMDiskDialog.getAddMDiskDialogInstance(this, svcID, mdiskGroup);
        addMDisk.pack();
        addMDisk.setSize(new Dimension(600, 250));
        GuiUtil.centerDialog(addMDisk);
      }
    }
    // Opens the advanced-properties dialog seeded with the current grain, warning and autoexpand
    // values; updateSEVDiskProperties is the public entry that stores new values and refreshes the
    // summary.
    if (source.equals(defineButton)) {
      CreateVDiskSpaceEfficientDialog seProperties = CreateVDiskSpaceEfficientDialog.getInstance(this, grainSize,
          warningSize, autoexpand);
      seProperties.pack();
      GuiUtil.centerDialog(seProperties);
      seProperties.show();
    }

  }

  /**
   * Reloads the managed disks of mdiskGroup, which must not be null, and queries the groups again.
   * With checkSize true it clamps the active size spinner (real size for space-efficient, virtual
   * size otherwise) to the group's unused capacity divided by the quantity. For example, 10 units
   * unused with a quantity of 4 gives 2.5; a spinner at 3 is set to 2, since the cast truncates,
   * and an error naming "2" and the unit is shown.
   */
  public void invalidateMDGroups(boolean checkSize) {
    String mdiskGroupID = null;
    int selectedIndex = 0;
    long ss = 0;
    double currentSize = 0;
    long sizeBytes = 0;
    float vdiskCap = 0;

    mdiskGroupID = mdiskGroup.getId();
    fillData(svcID, mdiskGroupID);
    // setMDiskGroups finds the current mdiskGroup again by device id, so the selection survives
    // the reload.
    setMDiskGroups();
    JSpinner spinnerToCheck = null;
    JComboBox unitsComboBoxToCheck = null;
    String msgTitleKey = null;
    String msgKey = null;

    if (isSpaceEfficientVDiskCreation()) {
      spinnerToCheck = vdiskRealSizeSpinner;
      unitsComboBoxToCheck = realSizeUnitsComboBox;
      msgTitleKey = "DISK_VDISK_REAL_SIZE";
      msgKey = "DMSG_DISK_VDISK_MAX_REAL_SIZE";
    } else {
      spinnerToCheck = vdiskSizeSpinner;
      unitsComboBoxToCheck = unitsComboBox;
      msgTitleKey = "DISK_VDISK_SIZE_LABEL";
      msgKey = "DMSG_DISK_VDISK_MAX_SIZE";
    }

    ss = getMaxVDiskSize(mdiskGroup);

    currentSize = Double.valueOf(spinnerToCheck.getModel().getValue().toString()).doubleValue();
    // Converts the spinner value from the selected unit index to unit index 0 so that it can be
    // compared with the byte limit.
    sizeBytes = (long) (GUIEntityUtil.convertStorageCapacityDecimal(currentSize, unitsComboBoxToCheck
        .getSelectedIndex(), 0, 2));

    if (checkSize && (sizeBytes > ss)) {
      vdiskCap = GUIEntityUtil.convertStorageCapacityDecimal(ss, 0, unitsComboBoxToCheck.getSelectedIndex(), 2);
      spinnerToCheck.setValue(new Integer((int) vdiskCap));
      String scap = String.valueOf((int) vdiskCap);
      String[] args = { scap + " " + unitsArray[unitsComboBoxToCheck.getSelectedIndex()] };
      warningMessage(GuiUtil.getString(msgTitleKey), GuiUtil.getString(msgKey, args), JOptionPane.ERROR_MESSAGE);
    }

  }

  /**
   * Enabling requires all three query-complete flags, so one callback calling this with true
   * cannot switch controls on while another query is pending; disabling always applies. The
   * space-efficient box also needs capability support.
   */
  private void enableControls(boolean enable) {
    if (enable && isMdiskQueryComplete && isIOGroupQueryComplete && isMDGroupQueryComplete) {
      nextButton.setEnabled(enable);
      addMDiskButton.setEnabled(enable);
      solidStateCheckBox.setEnabled(enable);
      realSizeCheckBox.setEnabled(enable && isSEVolumeCreationSupported);
    } else {
      nextButton.setEnabled(false);
      addMDiskButton.setEnabled(false);
      solidStateCheckBox.setEnabled(false);
      realSizeCheckBox.setEnabled(false);
    }

  }

  /**
   * Reacts to the quantity spinner only. It keeps round robin tied to the sequential type with
   * more than one volume, and shortens the name limit by the digits a numeric suffix will need.
   */
  public void stateChanged(ChangeEvent e) {
    Object source = null;
    if (e == null)
      return;
    source = e.getSource();
    if (source == null)
      return;

    if (source.equals(vdiskQuantitySpinner)) {
      int numVDisk = Integer.parseInt(vdiskQuantitySpinner.getValue().toString());
      if (1 == typeComboBox.getSelectedIndex() && numVDisk > 1)
        roundRobinCheckBox.setEnabled(true);
      else
        roundRobinCheckBox.setEnabled(false);

      // check the length of vdisk alias
      int offset = 0;
      // Digits reserved for the suffix: 1 for 2 to 9 volumes, 2 for up to 99, 3 for up to 999, 4
      // above that, and none for a single volume, which keeps the bare prefix. With a limit of 15
      // and a quantity of 12, nameLen is 13, so a 13-character prefix plus "12" fits.
      if (numVDisk < 10)
        offset = 1;
      else if (numVDisk < 100)
        offset = 2;
      else if (numVDisk < 1000)
        offset = 3;
      else
        offset = 4;
      if (numVDisk == 1)
        offset = 0;
      nameLen = numberOfAllowedCharactersForVDiskName - offset;
      String nameText = vdiskNameTextField.getText();
      // Unlike the document built in create, this one rejects a whole insert that would pass
      // nameLen instead of truncating it.
      PlainDocument pd = new PlainDocument() {
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
          if (str != null)
            if ((str.length() + getLength()) <= nameLen)
              super.insertString(offs, str, a);
        }
      };
      vdiskNameTextField.setDocument(pd);
      vdiskNameTextField.setColumns(nameLen);
      // Text already typed is cut to the new limit before it is written into the new document.
      if (nameText.length() > nameLen)
        nameText = nameText.substring(0, nameLen);
      vdiskNameTextField.setText(nameText);
    }

  }

  /**
   * A double click sets dblClick, so the next selection request returns false once and clears the
   * flag; every other request is allowed.
   */
  public boolean select(int viewRow, int viewCol) {

    boolean selectIt = true;
    if (dblClick) {
      selectIt = false;
      dblClick = false;
    }

    return selectIt;
  }

  /**
   * The empty callbacks below are required by TJCTableMouseInterface and do nothing on this page.
   */
  public void showDefaultChart(int dataRow) {
  }

  public void selectionChanged(boolean state) {

  }

  public void doubleClick(int dataRow, int dataCol) {
    dblClick = true;

  }

  public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {
  }

  /**
   * Requests the I/O groups of the SVC.
   */
  private void setIOGroups() {
    ioGroups = new Vector();
    // Controls stay disabled until the callback below sets isIOGroupQueryComplete.
    enableControls(false);
    diskAccessor.getIOGroupsBySVC(new GuiRequestor() {
      public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
        // A status of 4 or less counts as success; on any other status the combo keeps its old
        // model, but the flag is still set so the page does not stay locked.
        if (status <= 4) {
          if (response != null) {
            iogroupsmap = (HashMap) response.responseData;
            if (iogroupsmap != null)
              ioGroups = getIOGroupsWithNodes(iogroupsmap);
            ioGroups = GUIEntityUtil.sort(ioGroups);
            ioGroups.insertElementAt(GuiUtil.getString("DISK_VDISK_CREATE_IOGROUP_SYSTEM_LABEL"), 0);

            DefaultComboBoxModel ioModel = new DefaultComboBoxModel(ioGroups);
            ioGroupComboBox.setModel(ioModel);
            ioGroupComboBox.setSelectedIndex(0);
          }
        }
        isIOGroupQueryComplete = true;
        enableControls(true);
      }
    }, svcID);
  }

  /**
   * Returns, in the map's iteration order, only the groups whose node count is above zero; callers
   * sort the result themselves.
   */
  private Vector getIOGroupsWithNodes(HashMap iogroupsmap) {
    Vector iogroups = new Vector(iogroupsmap.values());
    Vector filteredIOGroups = new Vector();
    GUIIOGroup crntIOGroup;
    for (int i = 0; i < iogroups.size(); i++) {
      crntIOGroup = (GUIIOGroup) iogroups.get(i);
      if (crntIOGroup.getNodeCount() > 0)
        filteredIOGroups.add(crntIOGroup);
    }
    return filteredIOGroups;
  }

  public JDialog getWizardDialog() {

    CreateVDiskWizard cvWizard = (CreateVDiskWizard) this.getParent();
    // Assumes the dialog sits exactly four containers above the wizard; any other layout makes the
    // cast throw ClassCastException.
    JDialog wizardDialog = (JDialog) cvWizard.getParent().getParent().getParent().getParent();
    return wizardDialog;
  }

  /**
   * Rebuilds mdiskGroups and mdiskGroupStrings from a fresh query. Every group is put into the map
   * under its display string, but only groups passing the solid-state filter go into the visible
   * sorted list. When the string of the current mdiskGroup, found by device id, is still listed it
   * is reselected; otherwise the first entry is selected. Controls stay disabled until
   * isMDGroupQueryComplete is set again.
   */
  private void setMDiskGroups() {
    mdiskGroups = new HashMap();
    mdiskGroupStrings = new Vector();
    isMDGroupQueryComplete = false;
    enableControls(false);
    diskAccessor.getMDiskGroupsBySVC(new GuiRequestor() {
      public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
        String selectedItem = "";
        if (status <= 4) {
          if (response != null) {
            mdgroupsmap = (HashMap) response.responseData;
            com.ibm.tpc.gui.disk.common.model.GUIMDiskGroup mdgrp = null;
            String mdString = new String();
            float cap = 0.0f;

            if (mdgroupsmap != null) {
              Iterator iter = mdgroupsmap.values().iterator();
              while (iter.hasNext()) {
                mdgrp = (com.ibm.tpc.gui.disk.common.model.GUIMDiskGroup) iter.next();
                boolean isSSD = false;
                // isSSD is true for a group the solid-state filter excludes, which keeps the group
                // out of the combo but not out of mdiskGroups.
                if (checkSSDType && (!mdgrp.isSolidState()))
                  isSSD = true;
                cap = mdgrp.getUnusedCapacity();
                cap = GUIEntityUtil.convertStorageCapacityDecimal(mdgrp.getUnusedCapacity(), 0, 3, 2);
                mdString = mdgrp.getDeviceId() + " (" + cap + " " + unitsArray[3] + " )";
                if (mdiskGroup != null)
                  if (mdgrp.getDeviceId().equals(mdiskGroup.getDeviceId()))
                    selectedItem = mdString;
                if (!isSSD)
                  mdiskGroupStrings.add(mdString);
                mdiskGroups.put(mdString, mdgrp);
              }
              Collections.sort(mdiskGroupStrings);
            }
            DefaultComboBoxModel mdModel = new DefaultComboBoxModel(mdiskGroupStrings);
            mdGroupComboBox.setModel(mdModel);

            if (mdiskGroupStrings.size() > 0) {

              // When the previous group was filtered out the loop finds no match, and the
              // selection stays on the first entry that DefaultComboBoxModel picks for a non-empty
              // list.
              if (!selectedItem.equals("")) {
                for (int i = 0; i < mdGroupComboBox.getItemCount(); i++) {
                  if (mdGroupComboBox.getItemAt(i).toString().equals(selectedItem)) {
                    mdGroupComboBox.setSelectedIndex(i);
                    mdselectedIndex = i;
                    isMDGroupQueryComplete = true;
                    enableControls(true);
                    return;
                  }
                }
                isMDGroupQueryComplete = true;
                enableControls(true);
                return;
              }

              mdGroupComboBox.setSelectedIndex(0);
              mdselectedIndex = 0;
            }
          }
        }
        isMDGroupQueryComplete = true;
        enableControls(true);
      }
    }, svcID);
  }

  /**
   * Returns the managed disks of the selected table rows, skipping rows that do not map to a disk;
   * the result is empty when the table is hidden, no group is set or nothing is selected.
   */
  private Vector getselectedMDisks() {
    Vector selectedMDisks = new Vector();
    int[] selectedRows = null;
    int rows = 0;
    GUIMDisk mdsk = null;
    mdiskTableModel mt = null;

    if (mdiskTable.isVisible() && mdiskGroup != null) {
      selectedRows = mdiskTable.getSelectedDataRows();

      if (selectedRows == null)
        return selectedMDisks;

      rows = selectedRows.length;
      if (rows <= 0)
        return selectedMDisks;

      mt = (mdiskTableModel) mdiskTable.getDataSource();
      for (int i = 0; mt != null && i < selectedRows.length; i++) {
        mdsk = mt.getMDisk(selectedRows[i]);
        if (mdsk != null)
          selectedMDisks.add(mdsk);
      }
      return selectedMDisks;
    } else
      return selectedMDisks;
  }

  /**
   * Returns the group's unused capacity split evenly across the requested quantity, using integer
   * division: 1000 bytes and 3 volumes give 333. A quantity of 0 or less gives 0.
   */
  private long getMaxVDiskSize(GUIMDiskGroup mdg) {
    long size = 0;
    long capacity = -1;
    long vdiskno = -1;

    capacity = mdg.getUnusedCapacity();

    vdiskno = Long.valueOf(vdiskQuantitySpinner.getModel().getValue().toString()).longValue();
    if (vdiskno > 0) {
      size = capacity / vdiskno;
    }
    return size;
  }

  /**
   * Always returns 0; the real result arrives later, when the callback sets the spinner maximum to
   * maxVDisksPerIOGroup minus the number of volumes already in the group. With a limit of 2048 and
   * 2000 volumes present, the maximum becomes 48. Next and the add button stay off until the
   * callback runs.
   */
  private int getVDisksQuantityForIOGroup(GUIIOGroup ioGroup) {
    int vdiskno = 0;
    if (ioGroup == null)
      return vdiskno;
    nextButton.setEnabled(false);
    addMDiskButton.setEnabled(false);
    diskAccessor.getVDiskIdsByIOGroup(new com.syrerio.itsrm.gui.GuiRequestor() {
      public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
        if (status <= 4) {
          if (response != null) {
            vdiskIDs = (String[]) response.responseData;
            int vdiskq = vdiskIDs.length;
            if ((maxVDisksPerIOGroup - vdiskq) >= 0)
              vdiskq = maxVDisksPerIOGroup - vdiskq;

            ((SpinnerNumberModel) vdiskQuantitySpinner.getModel()).setMaximum(new Integer(vdiskq));
            // leave the quantity as it was

          }
        }
        nextButton.setEnabled(true);
        addMDiskButton.setEnabled(true);
      }
    }, svcID, ioGroup.getId());
    return vdiskno;
  }

  /**
   * An empty name passes because nextBegin then lets generateVDiskList use a placeholder name.
   * Otherwise the name may not start with the lowercased volume label or a digit, may not start
   * with '-', ' ' or '.', and may not end with ' '. Only letters, digits, '_' and '-' are allowed,
   * plus ' ' and '.' from revision 6.1 on; "db_01" passes and "1db" fails.
   */
  private boolean validateName(String name) {
    int idx = 0;

    char[] nameArray = null;
    if (name.length() == 0)
      return true;

    // check if starts with volume as "vdiskxxx"
    if (name.startsWith(GuiUtil.getString("DISK_TOOLTIP_VDISK_LABEL").toLowerCase(this.getLocale())))
      return false;

    nameArray = name.toCharArray();

    // check the first character
    if (Character.isDigit(nameArray[0]))
      return false;
    if ((name.length() > 0)
        && (nameArray[0] == '-' || nameArray[0] == ' ' || nameArray[0] == '.' || nameArray[nameArray.length - 1] == ' '))
      return false;

    // from release 6.1 spaces and dots are allowed in volume names as well
    if (GuiUtil.compareVersionStrings(revision, "6.1") >= 0) {
      for (; idx < nameArray.length; idx++) {
        if ((nameArray[idx] < 'a' || nameArray[idx] > 'z') && (nameArray[idx] < 'A' || nameArray[idx] > 'Z')
            && (nameArray[idx] < '0' || nameArray[idx] > '9') && nameArray[idx] != '_' && nameArray[idx] != '-'
            && nameArray[idx] != ' ' && nameArray[idx] != '.')
          return false;
      }
    } else {
      for (; idx < nameArray.length; idx++) {
        if ((nameArray[idx] < 'a' || nameArray[idx] > 'z') && (nameArray[idx] < 'A' || nameArray[idx] > 'Z')
            && (nameArray[idx] < '0' || nameArray[idx] > '9') && nameArray[idx] != '_' && nameArray[idx] != '-')
          return false;
      }
    }
    return true;

  }

  /**
   * A size passes only when it is at least 512, a whole multiple of 512 and no larger than
   * maxSize; 1536 passes and 1000 fails.
   */
  private boolean validateSize(long vdisksize, long maxSize) {
    if ((vdisksize < 512) || (vdisksize / 512) * 512 != vdisksize)
      return false;
    else if (vdisksize > maxSize)
      return false;
    else
      return true;
  }

  /**
   * Needs vdiskQuantity to be set first, as nextBegin does, and stores the computed limit in
   * maxVDiskSize for the error text. For striped volumes the limit is the group's unused capacity
   * divided by the count. For sequential volumes it is the smallest unused capacity among mdisks
   * divided by the count, so disks with 500 and 300 unused and a count of 2 give 150. Any disk
   * reporting -1 fails at once.
   */
  private boolean validateSizeQuantity(long vdisksize) {
    GUIMDisk md = null;
    long lext = -1;
    long sum = 0;

    long vcount = Long.parseLong(vdiskQuantity);

    switch (typeComboBox.getSelectedIndex()) {
    // striped type
    case 0:
      sum = mdiskGroup.getUnusedCapacity();
      maxVDiskSize = sum / vcount;
      break;
    // sequential
    case 1:
      sum = Long.MAX_VALUE;

      for (int i = 0; i < mdisks.size(); i++) {
        lext = ((GUIMDisk) mdisks.get(i))
            .getUnusedCapacity();
        if (lext == -1)
          return false;
        if (lext < sum)
          sum = lext;

      }

      maxVDiskSize = sum / vcount;

      break;
    default:
      break;
    }

    if (vdisksize > maxVDiskSize)
      return false;
    else
      return true;

  }

  /**
   * Disables the page and the group combo, then loads the managed disks of group mID. On a
   * non-empty answer the table panel is cleared and a new TJCTable with a new mdiskTableModel is
   * built; an empty answer hides the table and shows the no-data label. The flag and the combo
   * come back on whenever the callback runs.
   */
  public void fillData(String sID, String mID) {
    isMdiskQueryComplete = false;
    enableControls(false);
    mdGroupComboBox.setEnabled(false);
    diskAccessor.getMDisksByMDiskGroup(new GuiRequestor() {
      public void handleResponse(short status, Response response) {
        int mdgrowCount = 0;
        if (status <= 4) {
          if (response != null) {

            mdiskMap = (HashMap) response.responseData;
            // The key order of mdiskMap fixed here sets the row order that
            // mdiskTableModel.getMDisk uses.
            mdiskIDs = (String[]) mdiskMap.keySet().toArray(new String[0]);

            mdgrowCount = mdiskMap.size();

            if (mdgrowCount <= 0) {

              mdiskTable.setVisible(false);
              mdTablePanel.add(noDataLabel);

              mdTablePanel.add(Box.createHorizontalGlue());
            } else {
              mdTablePanel.removeAll();
              mdTablePanel.repaint();

              mdiskTable = new TJCTable();

              tableModel = new mdiskTableModel();
              mdiskTable.setDataSource(tableModel);
              // The table is sorted on the ID column, which is then hidden, and the page receives
              // its mouse callbacks.
              mdiskTable.sortByColumn(0, 0);
              mdiskTable.setFrozenColumns(0);
              mdiskTable.mouseListener = thisObject;
              mdiskTable.setColumnHidden(0, true);
              mdiskTable.setRowIcon(10, false);
              mdiskTable.setCellRenderer(BigDecimal.class, TableCellRenderers.number);

              mdTablePanel.add(Box.createRigidArea(new Dimension(labelX
                  - mdGroupLabel.getPreferredSize().width, 0)));
              mdTablePanel.add(mdiskTable);
              mdTablePanel.add(Box.createHorizontalGlue());
              mdiskTable.setBorder(BorderFactory.createLineBorder(Color.BLACK));
              mdiskTable.setVisible(true);
              mdiskTable.invalidate();
              mdTablePanel.invalidate();
            }
          }

        }
        isMdiskQueryComplete = true;
        enableControls(true);
        mdGroupComboBox.setEnabled(true);
      }
    }, sID, mID);
  }

  /**
   * Display a warning message.
   * 
   * @param title
   *            The title of the message dialog box.
   * @param warning
   *            The details of the warning message.
   * @param optionType
   *            The JOptionPane message type, which selects the icon displayed in the dialog.
   */
  protected void warningMessage(String title, String warning, int optionType) {

    // Messages over 75 characters go into a wrapped, read-only 5 by 60 text area in descLabel's
    // font on the dialog background; shorter ones are passed as plain text. The dialog from
    // JOptionPane.createDialog is modal, so show blocks until it is closed.
    JOptionPane optPane = new JOptionPane();
    Object text = null;
    Font font = descLabel.getFont();
    if (warning.length() > 75) {
      text = new JTextArea(warning, 5, 60);
      ((JTextArea) text).setFont(font);
      ((JTextArea) text).setLineWrap(true);
      ((JTextArea) text).setWrapStyleWord(true);
      ((JTextArea) text).setEditable(false);
      Color bcolor = optPane.getBackground();
      ((JTextArea) text).setBackground(bcolor);

    } else
      text = warning;

    optPane.setMessage(text);
    optPane.setMessageType(optionType);
    JDialog optDialog = optPane.createDialog(this, title);
    GuiUtil.centerDialog(optDialog);
    optDialog.pack();
    optDialog.show();

  }

  /**
   * Returns the display list and rebuilds vdiskNameList with the names that will be submitted. A
   * numeric suffix grows past any name found in vdisksmap, alone or with a leading "*". For
   * example, prefix "db", quantity 3, with "db2" taken gives db1, db3, db4; a single volume first
   * tries the bare prefix. Each display entry can carry " (mdisk)": one disk is shared by all
   * entries, while several disks are matched by position, so mdisks must hold at least vdiskNo
   * entries.
   */
  private Vector generateVDiskList(String prefix, int vdiskNo, Vector mdisks) {
    Vector vdiskList = new Vector();
    int ipostfix = 0;
    String mdiskName = new String();
    String vdiskName = new String();

    vdiskNameList = new Vector();

    // if the prefix is not provided by user
    if (prefix.length() == 0) {
      // With no prefix the list holds only the placeholder label and vdiskNameList stays empty, so
      // no names are submitted.
      vdiskList.add(GuiUtil.getString("DISK_VDISK_CREATE_IOGROUP_SYSTEM_LABEL"));
      return vdiskList;
    }

    if (vdiskNo == 1) {
      vdiskName = prefix;
      while (vdisksmap.get(vdiskName) != null || vdisksmap.get("*" + vdiskName) != null) {
        ipostfix++;
        vdiskName = prefix + ipostfix;
      }

      if (mdisks.size() > 0) {
        vdiskList.add(vdiskName + " (" + mdisks.get(0) + ")");
      } else
        vdiskList.add(vdiskName);

      // do not collect ghost alias in the list
      // those alias will not be submitted

      if (!prefix.equals(GuiUtil.getString("DISK_VDISK_CREATE_IOGROUP_SYSTEM_LABEL")))
        vdiskNameList.add(vdiskName);

      return vdiskList;
    }

    ipostfix = 1;

    if (mdisks.size() > 0) {

      if (mdisks.size() == 1) {
        mdiskName = mdisks.get(0).toString();
        for (int i = 0; i < vdiskNo; i++) {
          vdiskName = prefix + ipostfix;
          while (vdisksmap.get(vdiskName) != null || vdisksmap.get("*" + vdiskName) != null) {

            ipostfix++;
            vdiskName = prefix + ipostfix;

          }
          vdiskList.add(vdiskName + " (" + mdiskName + ")");
          vdiskNameList.add(vdiskName);
          ipostfix++;
          vdiskName = prefix + ipostfix;
        }
      } else {
        for (int i = 0; i < vdiskNo; i++) {

          vdiskName = prefix + ipostfix;
          while (vdisksmap.get(vdiskName) != null || vdisksmap.get("*" + vdiskName) != null) {

            ipostfix++;
            vdiskName = prefix + ipostfix;

          }
          vdiskList.add(vdiskName + " (" + mdisks.get(i) + ")");
          vdiskNameList.add(vdiskName);
          ipostfix++;
          vdiskName = prefix + ipostfix;

        }
      }

    } else {
      for (int i = 0; i < vdiskNo; i++) {
        vdiskName = prefix + ipostfix;
        while (vdisksmap.get(vdiskName) != null || vdisksmap.get("*" + vdiskName) != null) {

          ipostfix++;
          vdiskName = prefix + ipostfix;

        }
        vdiskList.add(vdiskName);
        vdiskNameList.add(vdiskName);
        ipostfix++;
        vdiskName = prefix + ipostfix;

      }
    }

    // do not collect ghost alias in the list
    // those alias will not be submitted
    if (prefix.equals(GuiUtil.getString("DISK_VDISK_CREATE_IOGROUP_SYSTEM_LABEL")))
      vdiskNameList = new Vector();

    return vdiskList;
  }

  private void getExistingVDisks() {

    // This local accessor is the same DiskDataAccessor singleton held by the field.
    DiskDataAccessor diskAccessor = DiskDataAccessor.getInstance();
    diskAccessor.getVolumeNamesBySubsystem(new GuiRequestor() {
      public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {

        String[] vNames = null;
        if (status <= 4) {
          if (response != null) {

            vNames = (String[]) response.responseData;
            // A successful answer replaces vdisksmap with a name-to-name map; otherwise it stays
            // the initial empty map and no name is skipped.
            vdisksmap = new HashMap();
            for (int i = 0; vNames != null && i < vNames.length; i++) {
              vdisksmap.put(vNames[i], vNames[i]);
            }
          }
        }
      }
    }, svcID);

  }

  /**
   * Reads every control into fields, validates name, quantity rules and sizes, showing an error
   * and returning false at the first failure, then stores all values in the parent wizard. The
   * order matters: vdiskQuantity must be set before validateSizeQuantity reads it, and mdisks must
   * be final before names are generated.
   */
  public boolean nextBegin() {
    int index = -1;
    String seqType = new String();
    Vector mdisksForName = null;
    vdiskType = (String) typeComboBox.getModel().getSelectedItem();

    // The I/O combo model is built from the ioGroups vector itself, so the index selects the same
    // element here; index 0 is the placeholder and becomes a null group.
    index = ioGroupComboBox.getSelectedIndex();
    if (index == 0)
      ioGroup = null;
    else
      ioGroup = (GUIIOGroup) ioGroups.get(index);

    String mdg = (String) mdGroupComboBox.getSelectedItem();
    // The group is looked up by its display string and is null when nothing is selected.
    mdiskGroup = (GUIMDiskGroup) mdiskGroups.get(mdg);

    vdiskQuantity = vdiskQuantitySpinner.getModel().getValue().toString();
    vdiskSize = vdiskSizeSpinner.getModel().getValue().toString();
    units = (String) unitsComboBox.getModel().getSelectedItem();

    // need to set the mdisks on step1
    mdisks = getselectedMDisks();
    if (roundRobinCheckBox.isSelected())
      roundRobin = GuiUtil.getString("FabricDetails_true");

    else
      roundRobin = GuiUtil.getString("FabricDetails_false");

    if (formatCheckBox.isSelected())
      format = GuiUtil.getString("FabricDetails_true");
    else
      format = GuiUtil.getString("FabricDetails_false");

    vdiskName = vdiskNameTextField.getText();

    // Converts the whole-number size from the selected unit index to index 0 for the checks below.
    vdiskSizeBytes = GUIEntityUtil.convertStorageCapacity(Long.parseLong(vdiskSize), unitsComboBox
        .getSelectedIndex(), 0);

    if (!validateName(vdiskName)) {
      this.warningMessage(GuiUtil.getString("DISK_VDISK_NAME_LABEL"), GuiUtil.getString("DMSG_DISK_VDISK_NAME"),
          JOptionPane.ERROR_MESSAGE);
      return false;
    }

    if (!vdiskName.equals("")) {
      // Each entry of vdiskNameList, as left by the last generateVDiskList call, must fit the name
      // limit; skipping taken names can push a suffix past the room stateChanged reserved.
      for (int i = 0; i < vdiskNameList.size(); i++) {
        if (vdiskNameList.get(i).toString().length() > numberOfAllowedCharactersForVDiskName) {
          warningMessage(GuiUtil.getString("DISK_VDISK_NAME_LABEL"), GuiUtil.getString(
              "DMSG_DISK_VDISK_GENERATED_NAME", new String[] { vdiskNameList.get(i).toString(),
                  Integer.toString(numberOfAllowedCharactersForVDiskName) }), JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }
    }

    // Sequential volumes with round robin need as many selected disks as the quantity (3 volumes
    // need 3 disks) and a group. Without round robin exactly one disk is needed: more than one
    // gives the sequential-quantity error, none gives the missing-disk error through bQtyError.
    if (1 == typeComboBox.getSelectedIndex()) {
      boolean bQtyError = false;
      if (roundRobinCheckBox.isEnabled()) {
        if (roundRobinCheckBox.isSelected()) {
          if (mdisks.size() <= 0 || mdiskGroup == null || Integer.parseInt(vdiskQuantity) != mdisks.size()) {
            String[] args = { vdiskQuantity };
            warningMessage(GuiUtil.getString("DISK_VDISK_QUANTITY_LABEL"), GuiUtil.getString(
                "DMSG_DISK_VDISK_SEQENTIAL_ROUNDROBIN_QUANTITY", args), JOptionPane.ERROR_MESSAGE);
            return false;
          }
        } else {
          if (mdisks.size() > 1) {
            warningMessage(GuiUtil.getString("DISK_VDISK_QUANTITY_LABEL"), GuiUtil
                .getString("DMSG_DISK_VDISK_SEQENTIAL_QUANTITY"), JOptionPane.ERROR_MESSAGE);
            return false;
          } else if (mdisks.size() != 1) {
            bQtyError = true;
          }
        }
      } else {
        if (mdisks.size() > 1) {
          warningMessage(GuiUtil.getString("DISK_VDISK_QUANTITY_LABEL"), GuiUtil
              .getString("DMSG_DISK_VDISK_SEQENTIAL_QUANTITY"), JOptionPane.ERROR_MESSAGE);
          return false;
        } else if (mdisks.size() != 1) {
          bQtyError = true;
        }
      }

      if (bQtyError) {
        warningMessage(GuiUtil.getString("DISK_VDISK_QUANTITY_LABEL"), GuiUtil.getString("DMSG_DISK_VDISK_MDISK"),
            JOptionPane.ERROR_MESSAGE);
        return false;
      }

    } else if (mdisks.isEmpty()) {
      // Striped volumes with nothing selected use every disk in the table, without duplicates; a
      // hidden table or a missing model is an error.
      mdiskTableModel mdiskModel = (mdiskTableModel) mdiskTable.getDataSource();
      if (mdiskModel == null || !mdiskTable.isVisible()) {
        warningMessage(GuiUtil.getString("DISK_VDISK_MDGROUP_LABEL"), GuiUtil.getString("DMSG_DISK_VDISK_NO_MDISK"),
            JOptionPane.ERROR_MESSAGE);
        return false;
      }

      int rows = mdiskModel.getNumRows();
      for (int i = 0; i < rows; i++) {
        if (!mdisks.contains(mdiskModel.getMDisk(i)))
          mdisks.add(mdiskModel.getMDisk(i));
      }

    }

    // Striped volumes are given an empty disk list, so their generated names carry no disk suffix.
    if (vdiskType.equals(GuiUtil.getString("DISK_STRIPED_LABEL")))
      mdisksForName = new Vector();
    else
      mdisksForName = mdisks;

    // get a unified vdisk name
    Vector vdiskNames = generateVDiskList(vdiskName, Integer.valueOf(vdiskQuantity).intValue(), mdisksForName);

    boolean isSpaceEfficient = isSpaceEfficientVDiskCreation();

    // Space-efficient volumes check the virtual size against maxSEVDiskSizeBytes and the real size
    // against capacity. On a capacity failure maxVDiskSize is converted into the real-size unit
    // for the message.
    if (isSpaceEfficient) {
      vdiskRealSize = vdiskRealSizeSpinner.getModel().getValue().toString();
      realSizeUnits = (String) realSizeUnitsComboBox.getModel().getSelectedItem();

      long vdiskRealSizeBytes = GUIEntityUtil.convertStorageCapacity(Long.parseLong(vdiskRealSize),
          realSizeUnitsComboBox.getSelectedIndex(), 0);

      if (!validateSEVDiskSize(vdiskSizeBytes)) {
        warningMessage(GuiUtil.getString("DISK_VDISK_SIZE_LABEL"), GuiUtil.getString(
            "DMSG_DISK_VDISK_SIZE_SPACE_EFFICIENT", GuiUtil.formatBytes(maxSEVDiskSizeBytes, false)),
            JOptionPane.ERROR_MESSAGE);
        return false;
      }

      if (!validateSizeQuantity(vdiskRealSizeBytes)) {
        maxVDiskSize = GUIEntityUtil.convertStorageCapacity(maxVDiskSize, 0,
            realSizeUnitsComboBox.getSelectedIndex());
        String[] args = { String.valueOf(maxVDiskSize) + " " + realSizeUnits };
        warningMessage(GuiUtil.getString("DISK_VDISK_REAL_SIZE"), GuiUtil.getString("DMSG_DISK_VDISK_MAX_REAL_SIZE",
            args), JOptionPane.ERROR_MESSAGE);
        return false;
      }

      // When the size is zero, lowerSizeIndex steps to smaller units until the limit converts to a
      // non-zero number. A limit below one unit of the selected index 3 but non-zero at index 2 is
      // reported in unitsArray[2]; a zero limit is reported at index 0.
      if (vdiskSizeBytes <= 0) {
        int lowerSizeIndex = 0;
        if (maxVDiskSize != 0) {
          while (0 == (GUIEntityUtil.convertStorageCapacity(maxVDiskSize, 0, unitsComboBox
              .getSelectedIndex()
              - lowerSizeIndex))) {
            lowerSizeIndex++;
          }
        } else {
          lowerSizeIndex = unitsComboBox.getSelectedIndex();
        }

        maxVDiskSize = GUIEntityUtil.convertStorageCapacity(maxVDiskSize, 0, unitsComboBox
            .getSelectedIndex()
            - lowerSizeIndex);

        String[] args = { String.valueOf(maxVDiskSize) + " " + unitsArray[unitsComboBox.getSelectedIndex() - lowerSizeIndex] };
        warningMessage(GuiUtil.getString("DISK_VDISK_SIZE_LABEL"), GuiUtil.getString("DMSG_DISK_VDISK_SIZE", args),
            JOptionPane.ERROR_MESSAGE);
        return false;
      }
    } else {
      // Non-space-efficient volumes pass null real-size values to the wizard.
      vdiskRealSize = null;
      realSizeUnits = null;

      // Fails when the size is over the limit from validateSizeQuantity or not positive; the
      // message key depends on which case applies, and the limit is shown in the largest unit
      // where it is non-zero.
      if (!validateSizeQuantity(vdiskSizeBytes) || vdiskSizeBytes <= 0) {
        int lowerSizeIndex = 0;
        if (maxVDiskSize != 0) {
          while (0 == (GUIEntityUtil.convertStorageCapacity(maxVDiskSize, 0, unitsComboBox
              .getSelectedIndex()
              - lowerSizeIndex))) {
            lowerSizeIndex++;
          }
        } else {
          lowerSizeIndex = unitsComboBox.getSelectedIndex();
        }

        maxVDiskSize = GUIEntityUtil.convertStorageCapacity(maxVDiskSize, 0, unitsComboBox
            .getSelectedIndex()
            - lowerSizeIndex);

        String[] args = { String.valueOf(maxVDiskSize) + " " + unitsArray[unitsComboBox.getSelectedIndex() - lowerSizeIndex] };
        if (vdiskSizeBytes > 0)
          warningMessage(GuiUtil.getString("DISK_VDISK_SIZE_LABEL"), GuiUtil.getString("DMSG_DISK_VDISK_MAX_SIZE",
              args), JOptionPane.ERROR_MESSAGE);

        else
          warningMessage(GuiUtil.getString("DISK_VDISK_SIZE_LABEL"), GuiUtil.getString("DMSG_DISK_VDISK_SIZE", args),
              JOptionPane.ERROR_MESSAGE);

        return false;
      }

    }

    // Values are stored under localized label keys, with a fixed key for the real-size units; the
    // space-efficient values are stored even for other volumes, holding nulls or defaults.
    cvWizard = (CreateVDiskWizard) this.getParent();
    cvWizard.addVDiskData(GuiUtil.getString("DISK_TYPE_LABEL"), vdiskType);
    cvWizard.addVDiskData(GuiUtil.getString("DISK_VDISK_QUANTITY_LABEL"), vdiskQuantity);
    cvWizard.addVDiskData(GuiUtil.getString("DISK_VDISK_SIZE_LABEL"), vdiskSize);
    cvWizard.addVDiskData(GuiUtil.getString("DISK_UNITS_LABEL"), units);
    cvWizard.addVDiskData(GuiUtil.getString("DISK_VDISK_NAME_LABEL"), vdiskName);

    cvWizard.addVDiskData(GuiUtil.getString("DISK_VDISK_IOGROUP_LABEL"), ioGroup);
    cvWizard.addVDiskData(GuiUtil.getString("DISK_VDISK_MDGROUP_LABEL"), mdiskGroup);
    cvWizard.addVDiskData(GuiUtil.getString("DISK_VDISK_MDISKS_LABEL"), mdisks);

    cvWizard.addVDiskData(GuiUtil.getString("DISK_VDISK_ROUNDROBIN_LABEL"), roundRobin);
    cvWizard.addVDiskData(GuiUtil.getString("DISK_VDISK_FORMAT_LABEL"), format);

    cvWizard.addVDiskData(GuiUtil.getString("DISK_VDISK_REAL_SIZE"), vdiskRealSize);
    cvWizard.addVDiskData("VDISK_REAL_SIZE_UNITS_ID", realSizeUnits);

    cvWizard.addVDiskData(GuiUtil.getString("DISK_VDISK_GRAIN_SIZE"), new Short(grainSize));
    cvWizard.addVDiskData(GuiUtil.getString("DISK_VDISK_WARNING_SIZE"), new Short(warningSize));
    cvWizard.addVDiskData(GuiUtil.getString("DISK_VDISK_AUTOEXPAND"), new Boolean(autoexpand));

    cvWizard.addVDiskData(GuiUtil.getString("DISK_GENERATED_NAMES_LABEL"), vdiskNames);
    cvWizard.addVDiskData(GuiUtil.getString("DISK_GENERATED_NAMELIST_LABEL"), vdiskNameList);

    return true;
  }

  /**
   * Only a check box that is both enabled and selected counts, so while enableControls has it
   * disabled during a query the volume is treated as fully allocated.
   */
  private boolean isSpaceEfficientVDiskCreation() {
    return (realSizeCheckBox.isEnabled() && realSizeCheckBox.isSelected());
  }

  /**
   * Stores the values from the advanced-properties dialog and refreshes the summary as
   * space-efficient.
   */
  public void updateSEVDiskProperties(short grainSize, short warningSize, boolean autoexpand) {
    this.grainSize = grainSize;
    this.warningSize = warningSize;
    this.autoexpand = autoexpand;
    updateSummaryArea(true);
  }

  /**
   * The limit is inclusive: a size equal to maxSEVDiskSizeBytes passes.
   */
  public boolean validateSEVDiskSize(long vdiskSizeBytes) {
    boolean toReturn = false;

    if (vdiskSizeBytes <= maxSEVDiskSizeBytes)
      toReturn = true;

    return toReturn;
  }

  /**
   * Table model over the outer mdiskMap and mdiskIDs: row i is the disk keyed by mdiskIDs[i]. It
   * reads that state live, so fillData builds a new model after each load.
   */
  protected class mdiskTableModel extends TJCTableData {

    /**
     * Indexed by the disk's native status, which must be 0 to 5 in this order; any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] mdiskStatus = new String[] { GuiUtil.getString("DISK_MDISK_STATUS_OFFLINE"),
        GuiUtil.getString("DISK_MDISK_STATUS_ONLINE"), GuiUtil.getString("DISK_MDISK_STATUS_DEGRADED"),
        GuiUtil.getString("DISK_MDISK_STATUS_EXCLUDED"), GuiUtil.getString("DISK_MDISK_STATUS_DEGRADED_PATHS"),
        GuiUtil.getString("DISK_MDISK_STATUS_DEGRADED_PORT_ERRORS") };

    public mdiskTableModel() {
      columnNames = COL_NAMES;
      rowCount = mdiskMap.size();
    }

    public com.ibm.tpc.gui.disk.common.model.GUIMDisk getMDisk(int row) {

      return (com.ibm.tpc.gui.disk.common.model.GUIMDisk) mdiskMap.get(mdiskIDs[row]);
    }

    public Object getTableDataItem(int row, int col) {
      // The row count is refreshed from the map on each read, and an empty map yields null for
      // every cell.
      rowCount = mdiskMap.size();
      if (rowCount <= 0)
        return null;
      GUIMDisk mdisk = (GUIMDisk) mdiskMap.get(mdiskIDs[row]);
      long ll;
      switch (col) {
      case MDISK_ID:
        return mdisk.getId();

      case MDISK_NAME:
        return mdisk.getName();

      case MDISK_STATUS:
        return mdiskStatus[mdisk.getNativeStatus()];

      case MDISK_CAPACITY:
        // Capacity is converted from unit index 0 to index 2 to match the MB column header and
        // wrapped in BigDecimal so that fillData's number renderer draws it.
        ll = new Long(mdisk.getCapacity());
        ll = GUIEntityUtil.convertStorageCapacity(ll, 0, 2);
        return new BigDecimal(ll);
      default:
        return "";
      }

    }
  }

  /**
   * Replaced by the constructor argument; every data request is scoped by it.
   */
  private String svcID = "0";
  private com.ibm.tpc.gui.disk.common.model.DiskDataAccessor diskAccessor = null;
  private HashMap iogroupsmap = null;
  private HashMap mdgroupsmap = null;
  /**
   * Volume ids of the last I/O group queried by getVDisksQuantityForIOGroup.
   */
  private String[] vdiskIDs;
  /**
   * Written by fillData and read by mdiskTableModel.
   */
  private HashMap mdiskMap = null;
  private String[] mdiskIDs = null;
  private JDialog wizardDialog = null;

  // GUI Components

  private JLabel titleLabel = null;
  private JLabel descLabel = null;
  private JLabel typeLabel = null;
  private JLabel solidStateLabel = null;
  private JLabel vdiskQuantityLabel = null;
  private JLabel vdiskSizeLabel = null;
  private JLabel unitsLabel = null;
  private JLabel vdiskNameLabel = null;
  private JLabel vdiskPrefixLabel = null;
  private JLabel ioGroupLabel = null;
  private JLabel mdGroupLabel = null;
  private JLabel mdiskLabel = null;
  private JLabel noDataLabel = null;
  private JComboBox typeComboBox = null;
  private JSpinner vdiskQuantitySpinner = null;
  private JSpinner vdiskSizeSpinner = null;
  private JComboBox unitsComboBox = null;
  private JComboBox ioGroupComboBox = null;
  private JComboBox mdGroupComboBox = null;
  private JTextField vdiskNameTextField = null;
  /**
   * Starts as an empty table that is never shown; fillData replaces it, and getselectedMDisks and
   * nextBegin read whichever table is current.
   */
  private com.syrerio.itsrm.gui.TJCTable mdiskTable = new TJCTable();
  public JButton addMDiskButton = null;
  public JButton nextButton = null;
  private JCheckBox roundRobinCheckBox = null;
  private JCheckBox formatCheckBox = null;
  /**
   * These placeholders are replaced in create by the spinners' editor fields.
   */
  private JFormattedTextField vdiskQuantityTextField = new JFormattedTextField();
  private JFormattedTextField vdiskSizeTextField = new JFormattedTextField();
  private JCheckBox solidStateCheckBox = new JCheckBox();

  /**
   * Bounds and step for the quantity spinner; the maximum is overwritten from the capability data
   * before create runs.
   */
  private int minSpinnerValue = 1;
  private int maxQuantitySpinnerValue = 1024;

  private int minSizeSpinnerValue = 0;
  private int maxSizeSpinnerValue = 1000000;
  private int spinnerStep = 1;

  private CreateVDiskWizard cvWizard = null;

  private boolean dblClick = false;

  private mdiskTableModel tableModel = null;

  /**
   * Scratch values reused by each sizing step in create and buildSpaceEfficientArea.
   */
  private int width = -1;
  private int height = -1;
  /**
   * Set by validateSizeQuantity and rewritten into display units by nextBegin's error paths.
   */
  private long maxVDiskSize = -1;
  private long vdiskSizeBytes = -1;
  private boolean isHelpSet = false;
  /**
   * Maximum prefix length set by stateChanged and read by the document it installs.
   */
  int nameLen = -1;
  /**
   * mdiskGroups maps every display string, filtered or not, to its group; mdiskGroupStrings holds
   * only the sorted strings shown in the combo.
   */
  private HashMap mdiskGroups = new HashMap();
  private Vector mdiskGroupStrings = new Vector();
  private Vector ioGroups = new Vector();
  private com.ibm.tpc.gui.disk.common.model.GUIMDiskGroup mdiskGroup = null;
  private com.ibm.tpc.gui.disk.common.model.GUIIOGroup ioGroup = null;
  private JPanel mdTablePanel = null;
  /**
   * One flag per pending query; enableControls enables the page only when all three are true.
   */
  public boolean isMdiskQueryComplete = false;
  public boolean isIOGroupQueryComplete = false;
  public boolean isMDGroupQueryComplete = false;
  /**
   * The initial -5 matches no real position, so the first group selection always counts as a
   * change.
   */
  private int mdselectedIndex = -5;
  /**
   * Existing volume names from getExistingVDisks, used to skip taken names.
   */
  private HashMap vdisksmap = new HashMap();
  /**
   * Names to submit, as rebuilt by the last generateVDiskList call.
   */
  private Vector vdiskNameList = new Vector();

  private CreateVDiskSetCharacteristicsStep thisObject = null;
  /**
   * Label-column width in pixels, widened by create to fit the widest label.
   */
  private int labelX = 140;

  private JPanel mdgPanel = new JPanel();
  private JPanel spaceEfficientPanel = new JPanel();
  private JComboBox realSizeUnitsComboBox = null;
  private JCheckBox realSizeCheckBox = null;
  private JSpinner vdiskRealSizeSpinner = null;
  private JButton defineButton = null;

  private boolean isSEVolumeCreationSupported = false;
  /**
   * Capability limits fixed in the constructor.
   */
  private final long maxSEVDiskSizeBytes;
  private final int maxVDisksPerIOGroup;

  private JTextArea summaryArea = null;

  // Values of VDisk parameters entered in Characteristics step
  private String vdiskType = null;
  private String vdiskName = null;
  private String vdiskQuantity = null;
  private String vdiskSize = null;
  private String units = null;
  private Vector mdisks = null;
  private String roundRobin = null;
  private String format = null;
  private String vdiskRealSize = null;
  private String realSizeUnits = null;

  // Values of SE VDisk properties provided by user in the Set Advanced Properties dialog
  short grainSize = 32;
  short warningSize = -1;
  boolean autoexpand = false;

  /**
   * Index 0 is striped and index 1 sequential, matching the index checks in actionPerformed,
   * stateChanged and validateSizeQuantity.
   */
  private String[] vdiskTypes = new String[] { GuiUtil.getString("DISK_VDISK_TYPE_STRIPED"),
      GuiUtil.getString("DISK_VDISK_TYPE_SEQUENTIAL") };

  /**
   * The position of each unit is the unit index passed to the GUIEntityUtil conversions and used
   * to build message text.
   */
  private String[] unitsArray = new String[] { GuiUtil.getString("DISK_BYTES"), GuiUtil.getString("DISK_KB"),
      GuiUtil.getString("DISK_MB"), GuiUtil.getString("DISK_GB"), GuiUtil.getString("DISK_TB"),
      GuiUtil.getString("DISK_PB") };

  // Table constants

  /**
   * Table column names.
   */
  private static final String[] COL_NAMES = new String[] { GuiUtil.getString("DISK_MDISKID_LABEL"),
      GuiUtil.getString("DISK_NAME_LABEL"), GuiUtil.getString("DISK_STATUS_LABEL"),
      GuiUtil.getString((GuiUtil.getString("DISK_CAPACITY_LABEL_MB"))) };
  /**
   * Column positions used by getTableDataItem; column 0 is hidden in the table.
   */
  private static final int MDISK_ID = 0;
  private static final int MDISK_NAME = 1;
  private static final int MDISK_STATUS = 2;
  private static final int MDISK_CAPACITY = 3;

  private String revision = "";
  /**
   * Raised to 63 by create for revision 6.1 or later.
   */
  private int numberOfAllowedCharactersForVDiskName = 15;
  /**
   * Set by the solid-state check box so that setMDiskGroups keeps only solid-state groups in the
   * combo.
   */
  private boolean checkSSDType = false;
}
