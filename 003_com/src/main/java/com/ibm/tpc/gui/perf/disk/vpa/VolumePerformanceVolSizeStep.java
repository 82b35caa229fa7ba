/*
 * Wizard page that collects how much space new volumes need, entered either as an exact count
 * times a per-volume size or as a total with bounds on volume size or on volume count. Key and
 * action events re-run a live check that compares the required total with the available capacity
 * set by populate, colours the "required" summary row green or red, and enables Next only when the
 * requirement fits. computeValidateSize later turns the chosen inputs into three long values
 * (total, minimum and maximum volume size, rounded up to multiples of 100), which the getters
 * expose. populate should run before any check, because the available capacity is zero until then
 * and every positive requirement fails against it.
 */
package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.DecimalDocument;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.gui.TTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 * The page is its own listener for the four radio buttons, the units combo box and key releases in
 * three text fields, so every input change comes back through actionPerformed or keyReleased.
 */
public class VolumePerformanceVolSizeStep extends TJCWizardPage implements ActionListener, KeyListener {
    private JLabel titleLabel;
    private JLabel totalAvailableLabel;
    private JLabel totalAvailableResultLabel;
    /**
     * Shared by all instances and shown beside the required-space value: pass when the requirement
     * fits, fail when it does not.
     */
    private static ImageIcon passIcon = GuiUtil.createImageIcon("pass.gif");
    private static ImageIcon failIcon = GuiUtil.createImageIcon("fail.gif");

    private JLabel totalRequiredLabel;
    private JLabel totalRequiredResultLabel;

    private JLabel quantityLabel;
    private JLabel sizeLabel;
    private JLabel unitsLabel;
    private JLabel totalSpaceLabel;
    private JLabel minSizeLabel;
    private JLabel maxSizeLabel;
    private JLabel minNumberLabel;
    private JLabel maxNumberLabel;

    private ButtonGroup outerButtonGroup;
    private ButtonGroup innerButtonGroup;
    private JRadioButton exactValueRadioButton;
    private JRadioButton rangeValueRadioButton;
    private JRadioButton rangeSizeRadioButton;
    private JRadioButton rangeQuantityRadioButton;

    private TTextField quantityTextField;
    private TTextField sizeTextField;
    private TTextField totalSpaceTextField;
    private TTextField minSizeTextField;
    private TTextField maxSizeTextField;
    private TTextField minNumberTextField;
    private TTextField maxNumberTextField;

    private JComboBox unitsComboBox;

    /**
     * Results of computeValidateSize, held in MB after roundUp, so each is a multiple of 100. They
     * stay 0 until the first call; a call that throws partway may already have changed lTotalSize
     * and lMinSize.
     */
    private long lTotalSize;
    private long lMinSize;
    private long lMaxSize;

    private final static Color DARKGREEN = new Color(0, 160, 0);
    /**
     * Available capacity as the GB figure set by populate, compared against each computed
     * requirement; it is 0.0 until populate runs.
     */
    private double totalSpaceAvailable;
    /**
     * Multiplier that getUnits returns for the GB entry, so exact-value sizes become MB before
     * rounding.
     */
    private static int MB_PER_GB = 1024; // 1GB = 1024MB

    /**
     * getComponent must run before initButtons and the help setup, because it creates every
     * control these steps and the listeners rely on.
     */
    public VolumePerformanceVolSizeStep() {
        setName("VolSize");
        this.getContentPane().add(getComponent());

        initButtons();
        setUpHelp(PerfConstants.PERF_VPA_VOLUME_PROPERTY);
    }

    /**
     * Creates each control, assigns it to its field and lays the page out top to bottom: title,
     * description, the available/required summary, the exact-value section, then the range section
     * with its size and count subsections. Calling it again would replace the fields with new,
     * unattached controls.
     */
    public JComponent getComponent() {
        GridBagPanel result = new GridBagPanel();
        result.setPreferredSize(new Dimension(PerfConstants.VPA_WIZARD_WIDTH, PerfConstants.VPA_WIZARD_HEIGHT));
        result.setDefaultInsets(new Insets(5, 12, 2, 8));

        titleLabel = new JLabel(Util.getString("PERF_TITLE_VPA_VOLUME_SIZE_STEP"));
        GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
        Font font = titleLabel.getFont();
        titleLabel.setFont(font.deriveFont(Font.BOLD));

        JTextArea desc1 = new JTextArea(Util.getString("PERF_TEXT_VPA_VOLUME_SIZE"));
        desc1.setBorder(null);
        desc1.setFont(font.deriveFont(Font.PLAIN));
        desc1.setEditable(false);
        desc1.setLineWrap(true);
        desc1.setWrapStyleWord(GuiUtil.wrapAtWords());
        desc1.setBackground(result.getBackground());

        totalAvailableLabel = new JLabel(Util.getString("PERF_LABEL_AVAILABLE_SPACE_SYSTEMS"));
        totalAvailableLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));
        totalRequiredLabel = new JLabel(Util.getString("PERF_LABEL_REQUIRED_SPACE"));
        totalRequiredLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));

        totalAvailableResultLabel = new JLabel();
        totalAvailableResultLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));
        totalRequiredResultLabel = new JLabel();
        totalRequiredResultLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));

        GuiUtil.setAccessibleLabel(totalAvailableLabel, totalAvailableResultLabel, null, totalAvailableLabel.getText(),
                totalAvailableLabel.getText());
        GuiUtil.setAccessibleLabel(totalRequiredLabel, totalRequiredResultLabel, null, totalRequiredLabel.getText(),
                totalRequiredLabel.getText());

        // Create the radio buttons.
        outerButtonGroup = new ButtonGroup();
        exactValueRadioButton = new JRadioButton(Util.getString("PERF_TEXT_EXACT_VALUE"));
        // Range value with range by size is the default pair, matching the disabling done before
        // layout.
        exactValueRadioButton.setSelected(false);
        exactValueRadioButton.addActionListener(this);
        rangeValueRadioButton = new JRadioButton(Util.getString("PERF_TEXT_RANGE_VALUE"));
        rangeValueRadioButton.setSelected(true);
        rangeValueRadioButton.addActionListener(this);

        // Group the radio buttons.
        outerButtonGroup.add(exactValueRadioButton);
        outerButtonGroup.add(rangeValueRadioButton);
        GuiUtil.setAccessible(exactValueRadioButton, exactValueRadioButton.getText(), exactValueRadioButton.getText());
        GuiUtil.setAccessible(rangeValueRadioButton, rangeValueRadioButton.getText(), rangeValueRadioButton.getText());

        // Create the inner radio buttons.
        innerButtonGroup = new ButtonGroup();
        rangeSizeRadioButton = new JRadioButton(Util.getString("PERF_TEXT_RANGE_SIZE"));
        rangeSizeRadioButton.setSelected(true);
        rangeSizeRadioButton.addActionListener(this);
        rangeQuantityRadioButton = new JRadioButton(Util.getString("PERF_TEXT_RANGE_QUANTITY"));
        rangeQuantityRadioButton.setSelected(false);
        rangeQuantityRadioButton.addActionListener(this);

        // Group the radio buttons.
        innerButtonGroup.add(rangeSizeRadioButton);
        innerButtonGroup.add(rangeQuantityRadioButton);
        GuiUtil.setAccessible(rangeSizeRadioButton, rangeSizeRadioButton.getText(), rangeSizeRadioButton.getText());
        GuiUtil.setAccessible(rangeQuantityRadioButton, rangeQuantityRadioButton.getText(),
                rangeQuantityRadioButton.getText());

        quantityLabel = new JLabel(Util.getString("PERF_LABEL_QUANTITY"));
        sizeLabel = new JLabel(Util.getString("PERF_LABEL_SIZE"));
        unitsLabel = new JLabel(Util.getString("PERF_LABEL_UNIT"));
        quantityTextField = TTextField.newTTextField(8, true);
        quantityTextField.setText(GUIEntityUtil.getNumberString(new Integer(1), Locale.getDefault()));
        quantityTextField.addKeyListener(this);
        sizeTextField = TTextField.newTTextField(8, true);
        sizeTextField.addKeyListener(this);
        unitsComboBox = new JComboBox();
        // Item order is a contract with getUnits: index 0 maps to MB_PER_GB and index 1 to 1, so
        // reordering items here must be mirrored there.
        unitsComboBox.addItem(Util.getString("PERF_LABEL_UNITS_GB"));
        unitsComboBox.addItem(Util.getString("PERF_LABEL_UNITS_MB"));
        // A unit change alters the exact-value requirement, so the combo box re-runs that check.
        unitsComboBox.addActionListener(this);
        GuiUtil.setAccessibleLabel(quantityLabel, quantityTextField, null, sizeLabel.getText(), sizeLabel.getText());
        GuiUtil.setAccessibleLabel(sizeLabel, sizeTextField, null, sizeLabel.getText(), sizeLabel.getText());
        GuiUtil.setAccessibleLabel(unitsLabel, unitsComboBox, null, unitsLabel.getText(), unitsLabel.getText());

        totalSpaceLabel = new JLabel(Util.getString("PERF_LABEL_TOTAL_SPACE_VOLUMES"));

        // Decimal entry of up to 8 characters for the total in GB, read back with the locale-aware
        // parser rather than Integer.
        DecimalDocument doc2 = new DecimalDocument(8);
        totalSpaceTextField = TTextField.newTTextField(doc2, null, 8, false);
        totalSpaceTextField.addKeyListener(this);
        GuiUtil.setAccessibleLabel(totalSpaceLabel, totalSpaceTextField, null, totalSpaceLabel.getText(),
                totalSpaceLabel.getText());

        minSizeLabel = new JLabel(Util.getString("PERF_LABEL_MIN_SIZE_VOLUME"));
        maxSizeLabel = new JLabel(Util.getString("PERF_LABEL_MAX_SIZE_VOLUME"));
        DecimalDocument doc3 = new DecimalDocument(8);
        minSizeTextField = TTextField.newTTextField(doc3, null, 8, false);
        // Defaults to 0.1, the smallest minimum size computeValidateSize accepts.
        minSizeTextField.setText(GUIEntityUtil.getNumberString(new Double(0.1), Locale.getDefault()));
        DecimalDocument doc4 = new DecimalDocument(8);
        maxSizeTextField = TTextField.newTTextField(doc4, null, 8, false);

        GuiUtil.setAccessibleLabel(minSizeLabel, minSizeTextField, null, minSizeLabel.getText(), minSizeLabel.getText());
        GuiUtil.setAccessibleLabel(maxSizeLabel, maxSizeTextField, null, maxSizeLabel.getText(), maxSizeLabel.getText());

        minNumberLabel = new JLabel(Util.getString("PERF_LABEL_MIN_NUMBER_VOLUME"));
        maxNumberLabel = new JLabel(Util.getString("PERF_LABEL_MAX_NUMBER_VOLUME"));
        minNumberTextField = TTextField.newTTextField(8, true);
        // Defaults to 1, the smallest minimum count computeValidateSize accepts.
        minNumberTextField.setText("1");
        maxNumberTextField = TTextField.newTTextField(8, true);

        GuiUtil.setAccessibleLabel(minNumberLabel, minNumberTextField, null, minNumberLabel.getText(),
                minNumberLabel.getText());
        GuiUtil.setAccessibleLabel(maxNumberLabel, maxNumberTextField, null, maxNumberLabel.getText(),
                maxNumberLabel.getText());

        // Initially, the exact value components are disabled.
        exactValueControlSetEnabled(false);
        rangeNumberControlSetEnabled(false);

        // Insets(int top, int left, int bottom, int right)
        result.add(titleLabel, 23);
        result.newRow();
        result.add(desc1, 0, 1, 2);
        result.newRow();

        // Add the summary labels.
        GridBagPanel summaryPanel = new GridBagPanel();
        summaryPanel.add(totalAvailableLabel, -1);
        summaryPanel.add(totalAvailableResultLabel, 0);
        summaryPanel.newRow();
        summaryPanel.add(totalRequiredLabel, -1);
        summaryPanel.add(totalRequiredResultLabel, 0);
        result.add(summaryPanel);
        result.newRow();

        result.add(exactValueRadioButton);
        result.newRow();

        // A left inset of 30 indents the controls under each outer radio button, and 50 indents
        // the nested min/max panels one step further.
        Insets ins = new Insets(1, 30, 1, 8);
        JPanel exactPanel = new JPanel(new GridLayout(2, 3, 1, 1));
        exactPanel.add(quantityLabel);
        exactPanel.add(sizeLabel);
        exactPanel.add(unitsLabel);
        exactPanel.add(quantityTextField);
        exactPanel.add(sizeTextField);
        exactPanel.add(unitsComboBox);
        result.add(exactPanel, ins);
        result.newRow();

        result.add(rangeValueRadioButton);
        result.newRow();
        ins = new Insets(1, 30, 1, 8);
        result.add(totalSpaceLabel, ins);
        result.newRow();
        result.add(totalSpaceTextField, ins);
        result.newRow();
        result.add(rangeSizeRadioButton, ins);
        result.newRow();
        ins = new Insets(1, 50, 1, 8);

        JPanel rangeSizePanel = new JPanel(new GridLayout(2, 2, 1, 1));
        rangeSizePanel.add(minSizeLabel);
        rangeSizePanel.add(maxSizeLabel);
        rangeSizePanel.add(minSizeTextField);
        rangeSizePanel.add(maxSizeTextField);
        result.add(rangeSizePanel, ins);
        result.newRow();
        ins = new Insets(1, 30, 1, 8);
        result.add(rangeQuantityRadioButton, ins);
        result.newRow();
        ins = new Insets(1, 50, 1, 8);

        JPanel rangeNumberPanel = new JPanel(new GridLayout(2, 2, 1, 1));
        rangeNumberPanel.add(minNumberLabel);
        rangeNumberPanel.add(maxNumberLabel);
        rangeNumberPanel.add(minNumberTextField);
        rangeNumberPanel.add(maxNumberTextField);
        result.add(rangeNumberPanel, ins);
        result.newRow();

        // Fill empty space.
        result.add(new JLabel(), 1);

        return result;
    }

    /**
     * Converts the raw capacity with convertStorageCapacity(…, 0, 3, 2) into the GB figure stored
     * for later comparisons and shows it with the GB unit. It also resets the required row to not
     * applicable, since no requirement has been checked against the new capacity.
     */
    public void populate(long spaceAvailable) {
        totalSpaceAvailable = GUIEntityUtil.convertStorageCapacity(spaceAvailable, 0, 3, 2);
        String value = GUIEntityUtil.getNumberString(new Double(totalSpaceAvailable), Locale.getDefault());
        totalAvailableResultLabel.setText(value + " " + Util.getString("PERF_LABEL_UNITS_GB"));
        setRequiredResultLabel(Color.black, null, Util.getString("PERF_TEXT_NOT_APPLICABLE"));
    }

    // Listen to events from the radio buttons and the units combo box.
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        
        // Listen for changes in the "Units" combo box.
        if (source == unitsComboBox) {
            checkRequiredForExactValue();
        }
        
        if (source == exactValueRadioButton) { // Listen for changes to the exactValueButton radio button.
            // The check reads the text fields whether or not they are enabled, so it can run
            // before the sections are switched.
            checkRequiredForExactValue();
            rangeValueControlSetEnabled(exactValueRadioButton.isSelected() ? false : true);
            exactValueControlSetEnabled(exactValueRadioButton.isSelected() ? true : false);
            // Set the disabled values if no values have been entered
            if (exactValueRadioButton.isSelected() && sizeTextField.getText().length() == 0) {
                setRequiredResultLabel(Color.black, null, Util.getString("PERF_TEXT_NOT_APPLICABLE"));
                getNextButton().setEnabled(false);
            }
        } else if (source == rangeValueRadioButton) { // Listen for changes to the rangeValueRadioButton radio button.
            checkRequiredForRangeValue();
            exactValueControlSetEnabled(rangeValueRadioButton.isSelected() ? false : true);
            rangeValueControlSetEnabled(rangeValueRadioButton.isSelected() ? true : false);
            // Set the disabled values if no values have been entered
            if (rangeValueRadioButton.isSelected() && totalSpaceTextField.getText().length() == 0) {
                setRequiredResultLabel(Color.black, null, Util.getString("PERF_TEXT_NOT_APPLICABLE"));
                getNextButton().setEnabled(false);
            }
        } else if (source == rangeSizeRadioButton) { // Listen for changes to the rangeSizeRadioButton radio button.
            // Inner buttons change neither the total-space field nor Next, because the per-volume
            // bounds are validated only in computeValidateSize.
            rangeNumberControlSetEnabled(rangeSizeRadioButton.isSelected() ? false : true);
            rangeSizeControlSetEnabled(rangeSizeRadioButton.isSelected() ? true : false);
        } else if (source == rangeQuantityRadioButton) { // Listen for changes to the rangeQuantityRadioButton radio button.
            rangeSizeControlSetEnabled(rangeQuantityRadioButton.isSelected() ? false : true);
            rangeNumberControlSetEnabled(rangeQuantityRadioButton.isSelected() ? true : false);
        } 
    }

    /**
     * Lets later steps choose which getters apply: exact quantity and size, or range bounds by
     * size or by count.
     */
    public boolean isExactValueRBSelected() {
        return (exactValueRadioButton.isSelected());
    }

    public boolean isRangeSizeRBSelected() {
        return (rangeSizeRadioButton.isSelected());
    }

    /**
     * Validates the selected mode and stores total, minimum and maximum in MB, each rounded up to
     * a multiple of 100. Failures throw an Exception whose message is a localized text for the
     * caller to show. Integer parsing throws NumberFormatException, and the locale parser a
     * ParseException, on unusable text; both leave through the throws clause.
     */
    public void computeValidateSize() throws Exception {
        if (exactValueRadioButton.isSelected()) {
            int quantity = new Integer(quantityTextField.getText()).intValue();
            int size = new Integer(sizeTextField.getText()).intValue();
            int units = getUnits();
            // For example, 50 with MB gives 50, which is below 100 and rejected, while 1 with GB
            // gives 1024 and is accepted.
            if (size * units < 100) {
                throw new Exception(Util.getString("PERF_VPA_INVALID_VOLUME_SIZE"));
            } else {
                // For example, 3 volumes of 2 GB: size * units = 2048, total = roundUp(6144) =
                // 6200, and min = max = roundUp(2048) = 2100.
                lTotalSize = roundUp(quantity * size * units);
                lMinSize = roundUp(size * units);
                lMaxSize = roundUp(size * units);
            }
        } else { // range value
            double total = GUIEntityUtil.getNumber(totalSpaceTextField.getText(), Locale.getDefault()).doubleValue();
            // The GB total is converted, truncated to a long and rounded up, the same steps
            // roundUp(double) uses for the live check, so the stored total matches the value that
            // was shown.
            lTotalSize = roundUp((long) GUIEntityUtil.convertStorageCapacity(total, 3, 2, 2));
            if (rangeSizeRadioButton.isSelected()) {
                if (minSizeTextField.getText().length() == 0 || maxSizeTextField.getText().length() == 0) {
                    throw new Exception(Util.getString("PERF_TEXT_REQUIRED_FIELD_MISSING"));
                }
                double min = GUIEntityUtil.getNumber(minSizeTextField.getText(), Locale.getDefault()).doubleValue();
                // lMinSize is stored before the checks below, so a later rejection still leaves it
                // updated.
                lMinSize = roundUp((long) GUIEntityUtil.convertStorageCapacity(min, 3, 2, 2));

                double max = GUIEntityUtil.getNumber(maxSizeTextField.getText(), Locale.getDefault()).doubleValue();
                // Both bounds are compared in the entered GB units: max must lie between 0.1 and
                // the total, and min between 0.1 and max. Max is checked first, so an out-of-range
                // max is the error reported.
                if (max < 0.1 || max > total) {
                    throw new Exception(Util.getString("PERF_VPA_INVALID_MAX_SIZE_VOLUME"));
                } else {
                    lMaxSize = roundUp((long) GUIEntityUtil.convertStorageCapacity(max, 3, 2, 2));
                }
                if (min < 0.1 || min > max) {
                    throw new Exception(Util.getString("PERF_VPA_INVALID_VOLUME_SIZE"));
                }
            } else {

                // In count mode the bounds come from the total: the fewest volumes gives the
                // largest size and the most volumes the smallest.
                if (minNumberTextField.getText().length() == 0 || maxNumberTextField.getText().length() == 0) {
                    throw new Exception(Util.getString("PERF_TEXT_REQUIRED_FIELD_MISSING"));
                }
                int min = new Integer(minNumberTextField.getText()).intValue();
                if (min <= 0) {
                    throw new Exception(Util.getString("PERF_VPA_INVALID_MIN_NUMBER_VOLUME"));
                } else {
                    // Integer division truncates before roundUp. For example, total 10000 and
                    // minimum count 3 give 3333, which becomes 3400.
                    lMaxSize = roundUp(lTotalSize / min);
                }

                int max = new Integer(maxNumberTextField.getText()).intValue();
                if (max <= 0 || max < min) {
                    throw new Exception(Util.getString("PERF_VPA_INVALID_MIN_NUMBER_VOLUME"));
                } else {
                    // With total 10000 and maximum count 4, 10000 / 4 = 2500 is already a multiple
                    // of 100, so it stays 2500.
                    lMinSize = roundUp(lTotalSize / max);
                }
            }
        }

    }

    /**
     * Returns the raw field text; only computeValidateSize checks it.
     */
    public String getMinNumber() {
        return minNumberTextField.getText();
    }

    public String getMaxNumber() {
        return maxNumberTextField.getText();
    }

    /**
     * Converts the stored MB value back with (2, 3, 2) and formats it for the default locale. Like
     * the other size getters, it reflects the last computeValidateSize call.
     */
    public String getMinSize() {
        double size = GUIEntityUtil.convertStorageCapacity(lMinSize, 2, 3, 2);
        return GUIEntityUtil.getNumberString(new Double(size), Locale.getDefault());
    }

    public String getMaxSize() {
        double size = GUIEntityUtil.convertStorageCapacity(lMaxSize, 2, 3, 2);
        return GUIEntityUtil.getNumberString(new Double(size), Locale.getDefault());
    }

    public String getTotalSize() {
        double size = GUIEntityUtil.convertStorageCapacity(lTotalSize, 2, 3, 2);
        return GUIEntityUtil.getNumberString(new Double(size), Locale.getDefault());
    }

    // exact value
    public int getVolumeQuantity() {
        // Parses the field on each call, so text that is not an integer throws
        // NumberFormatException here.
        return new Integer(quantityTextField.getText()).intValue();
    }

    /**
     * In exact mode min and max are equal, so the minimum serves as the single per-volume size,
     * converted back for display units.
     */
    public double getVolumeSize() {

        return GUIEntityUtil.convertStorageCapacity(lMinSize, 2, 3, 2);
    }
    
    /**
     * Raw MB values, unformatted, for callers that need numbers rather than display strings.
     */
    public long getFinalTotalSize() {
        return lTotalSize;
    }

   public long getFinalMinSize() {
        return lMinSize;
    }
   
   public long getFinalMaxSize() {
       return lMaxSize;
    }

   /**
    * Colours both the caption and the value so the whole row shows the state; a null icon clears
    * any previous pass or fail mark.
    */
   private void setRequiredResultLabel(Color color, ImageIcon icon, String sizeStr) {
        totalRequiredLabel.setForeground(color);
        totalRequiredResultLabel.setForeground(color);
        totalRequiredResultLabel.setIcon(icon);
        totalRequiredResultLabel.setText(sizeStr); 
   }
    
    /**
     * keyReleased runs after the typed character is in the document, so getText sees the new
     * value. Only these three fields trigger live checks; the min/max size and count fields are
     * validated only in computeValidateSize.
     */
    public void keyReleased(KeyEvent e) {
        Object source = e.getSource();
        if (source == quantityTextField || source == sizeTextField) {
            checkRequiredForExactValue();
        } 
        if (source == totalSpaceTextField) {
            checkRequiredForRangeValue();
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {      
    }
    
    /**
     * Mirrors the exact-value arithmetic of computeValidateSize without storing anything, so the
     * displayed requirement equals what will be saved.
     */
    private void checkRequiredForExactValue() {
        if (sizeTextField.getText().length() == 0 || quantityTextField.getText().length() == 0) {
            setRequiredResultLabel(Color.black, null, Util.getString("PERF_TEXT_NOT_APPLICABLE"));
            getNextButton().setEnabled(false);
        } else {
            getNextButton().setEnabled(true);
            int quantity = new Integer(quantityTextField.getText()).intValue();
            int size = new Integer(sizeTextField.getText()).intValue();
            int units = getUnits();
            if (size * units < 100) {
                setRequiredResultLabel(Color.black, null, Util.getString("PERF_TEXT_NOT_APPLICABLE"));
                getNextButton().setEnabled(false);
            } else {
                // The MB total is rounded up, converted back to GB for display and compared with
                // the available GB figure.
                long tempSize = roundUp(quantity * size * units);
                double tempTotal = GUIEntityUtil.convertStorageCapacity(tempSize, 2, 3, 2);
                String value = GUIEntityUtil.getNumberString(new Double(tempTotal), Locale.getDefault());
                String tempStr = value + " " + Util.getString("PERF_LABEL_UNITS_GB");
                // The comparison is strict: a requirement exactly equal to the available space
                // fails and keeps Next disabled.
                if (totalSpaceAvailable > tempTotal) {
                    setRequiredResultLabel(DARKGREEN, passIcon, tempStr);
                    getNextButton().setEnabled(true);
                } else {
                    setRequiredResultLabel(Color.red, failIcon, tempStr);
                    getNextButton().setEnabled(false);
                }
            }
        }
    }
  
    /**
     * Rounds the entered GB total up to a 100 MB boundary before display and comparison, so the
     * shown value matches the stored lTotalSize. The outcome of the availability comparison sets
     * the final state of Next.
     */
    private void checkRequiredForRangeValue() {
        if (totalSpaceTextField.getText().length() == 0) {
            setRequiredResultLabel(Color.black, null, Util.getString("PERF_TEXT_NOT_APPLICABLE"));
            getNextButton().setEnabled(false);
        } else {
            try {
                double total = GUIEntityUtil.getNumber(totalSpaceTextField.getText(), Locale.getDefault())
                        .doubleValue();
                if (total < 0.1) {
                    getNextButton().setEnabled(false);
                } else {
                    getNextButton().setEnabled(true);
                }
                total = roundUp(total);
                String value = GUIEntityUtil.getNumberString(new Double(total), Locale.getDefault());
                String tempStr = value + " " + Util.getString("PERF_LABEL_UNITS_GB");
                if (totalSpaceAvailable > total) {
                    setRequiredResultLabel(DARKGREEN, passIcon, tempStr);
                    getNextButton().setEnabled(true);
                } else {
                    setRequiredResultLabel(Color.red, failIcon, tempStr);
                    getNextButton().setEnabled(false);
                }
            } catch (ParseException pe) {
            }
        }
    }
    
    // Helper method to get the value of the units combo box.
    private int getUnits() {
        switch (unitsComboBox.getSelectedIndex()) {
        case 0:
            return MB_PER_GB;
        case 1:
            return 1;
        default:
            return 1;
        }
    }

    // get the long form of the rounded up size (unit is MB).
    public long roundUp(long size) {
        long reminder = size % 100; // always round up
        if (reminder != 0)
        {
            return size + (100 - size % 100);
        }
        else
        {
            return size;
        }
    }

    // get the rounded up size (unit is GB).
    public double roundUp(double size) {
        long sizeMB = (long) GUIEntityUtil.convertStorageCapacity(size, 3, 2, 2);
        
        long reminder = sizeMB % 100; // always round up
        if (reminder != 0) {
            sizeMB = sizeMB + (100 - reminder);
            return (GUIEntityUtil.convertStorageCapacity(sizeMB, 2, 3, 2));
        } else
            return size;
    }

    // Enables or disables the range size controls
    private void rangeSizeControlSetEnabled(boolean isEnabled) {
        minSizeLabel.setEnabled(isEnabled);
        maxSizeLabel.setEnabled(isEnabled);
        minSizeTextField.setEnabled(isEnabled);
        maxSizeTextField.setEnabled(isEnabled);
    }
    // Enables or disables the range number controls
    private void rangeNumberControlSetEnabled(boolean isEnabled) {
        minNumberLabel.setEnabled(isEnabled);
        maxNumberLabel.setEnabled(isEnabled);
        minNumberTextField.setEnabled(isEnabled);
        maxNumberTextField.setEnabled(isEnabled);
    }
    // Enables or disables the controls under rangeValueRadioButton
    private void rangeValueControlSetEnabled(boolean isEnabled) {
        rangeSizeRadioButton.setEnabled(isEnabled);
        rangeQuantityRadioButton.setEnabled(isEnabled);
        totalSpaceLabel.setEnabled(isEnabled);
        totalSpaceTextField.setEnabled(isEnabled);
        rangeSizeControlSetEnabled(isEnabled);
        rangeNumberControlSetEnabled(isEnabled);
        if (rangeSizeRadioButton.isSelected() && isEnabled) {
            rangeSizeControlSetEnabled(isEnabled);
            rangeNumberControlSetEnabled(!isEnabled);
        }
        if (rangeQuantityRadioButton.isSelected() && isEnabled) {
            rangeSizeControlSetEnabled(!isEnabled);
            rangeNumberControlSetEnabled(isEnabled);
        }
    }
    // Enables or disables the controls under exactValueRadioButton
    private void exactValueControlSetEnabled(boolean isEnabled) {
        quantityLabel.setEnabled(isEnabled);
        sizeLabel.setEnabled(isEnabled);
        unitsLabel.setEnabled(isEnabled);
        quantityTextField.setEnabled(isEnabled);
        sizeTextField.setEnabled(isEnabled);
        unitsComboBox.setEnabled(isEnabled);
    }   

    // Disables the Finish and Next buttons initially
    private void initButtons() {
        getFinishButton().setEnabled(false);
        getNextButton().setEnabled(false);
    }
}
