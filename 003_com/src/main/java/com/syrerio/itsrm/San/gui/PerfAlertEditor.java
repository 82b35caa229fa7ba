/*
 * Abstract Swing editor for alerts whose condition is picked from a combo box. The value area is a
 * CardLayout with three cards: a single value with units, four stress/idle boundaries, and two
 * boundaries with a unit combo. The constructors build the condition list from subclass-supplied
 * conditions plus the given thresholds, and register each threshold in a shared static map by name
 * so later lookups by the selected condition's name can find it. The save methods copy text fields
 * into the alert's four threshold values, using -1 for empty or unparseable input and setting
 * per-field validity flags. validateConditionData then reads those values and flags, so a save
 * must come before validation. A separate suppression area maps radio buttons and minute fields
 * onto event level, suppression type and an interval in seconds.
 */
package com.syrerio.itsrm.San.gui;

import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.gui.MultiLineLabel;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Subclasses supply oldConditions in initConditions, decide in hasCorrectPMCapability whether
 * threshold conditions are offered, and pick the visible card in switchCard. perfConditionFlag and
 * thinProvConditionFlag are only reset to false in the shown code. Whatever switches cards is
 * therefore what can turn on the branches of validateConditionData.
 */
public abstract class PerfAlertEditor extends AbstractAlertEditor {
	/**
	 * Stays null for the constructors that take no header. initThinProvPanelData,
	 * initThresholdValues and the suppression init methods all dereference it, so they need the
	 * header-taking constructor.
	 */
	protected AlertHeader alertHeader = null;
	/**
	 * Filled by the subclass in initConditions. These entries always occupy the first slots of
	 * allConditions.
	 */
	protected IntToString[] oldConditions;
    protected IntToString[] allConditions;
    protected boolean perfConditionFlag = false; // by default, not a perf condition
    protected boolean thinProvConditionFlag = false;
    
    protected static final String OLD_VALUE_PANEL = "oldValuePanel";
    protected static final String PERF_VALUE_PANEL = "perfValuePanel";
    protected static final String THIN_PROV_VALUE_PANEL = "thinProvValuePanel";
	private JPanel conditionPanel;
	protected JPanel valuePanel;
	protected JPanel oldValuePanel = null;
    protected JPanel perfValuesPanel = null;
    protected JPanel thinProvValuesPanel = null;
	protected GridBagLayout layout;	
	protected  GridBagConstraints constraints;
	protected CardLayout cardLayout;

    protected JLabel lCriticalBoundary;
    protected TTextField criticalBoundaryEntry;
    protected JLabel lWarningBoundary;
    protected TTextField warningBoundaryEntry;
    protected JComboBox thinProvUnitsCombo;
    /**
     * Unit choices for the thin-provisioning combo. The value 2 is the aldThresholdType that
     * validateConditionData treats as a percentage for condition 294.
     */
    private IntToString percentUnits = new IntToString(2,MessageLog.getMessageNoID("STG4014L"));
    private IntToString gibsUnits = new IntToString(5,MessageLog.getMessageNoID("STG4017L"));
    private IntToString thinProvUnits[] = { percentUnits,gibsUnits};
    		
    /**
     * Set by saveThinProvValues and read by validateConditionData; they hold stale results until
     * the next save.
     */
    boolean warningBoundaryIsValid = false;
    boolean criticalBoundaryIsValid = false;

    protected JLabel lWarningStress;
    protected TTextField warningStressEntry;
    protected JLabel lCriticalStress;
    protected TTextField criticalStressEntry;
    protected JLabel lWarningIdle;
    protected TTextField warningIdleEntry;
    protected JLabel lCriticalIdle;
    protected TTextField criticalIdleEntry;
    protected JLabel lValueUnit;
  
    protected CreateHeaderPanel createHeaderPanel;  
    private JLabel lFiller;
    /**
     * Index into thresholdUnitStrings, and written back to alert.aldThresholdType by
     * saveThresholdValues.
     */
    protected short unitType;
                             
    protected short eventLevel;
    protected short suppressionType;
    /**
     * Only changed when a pre or post suppression type is saved. Saving "no suppress" keeps
     * whatever value was there before.
     */
    protected int suppressionInterval = -1; // is always expressed in seconds

    protected JRadioButton btnCritWarnCondtion = null;
    protected JRadioButton btnCritCondition = null;
    protected JRadioButton btnNoAlert = null;    
    protected JRadioButton btnNoSuppress = null;
    protected JRadioButton btnSuppressPre = null;
    protected JRadioButton btnSuppressPost = null;
    protected TTextField timeEntryPre = null;
    protected TTextField timeEntryPost = null;	
    private static final short TIME_WIDGETS_LEFT_INSET = 50;
    private static final int SECONDS_IN_A_MINUTE = 60;
    
    private JPanel pnlWidgetsPre = null;
    private JPanel pnlWidgetsPost = null;
        
	/**
	 * Indexed by unit type. Any type outside 0..15 falls back to entry 0 wherever it is used.
	 */
	private static final String thresholdUnitStrings[] = {"PERF_UNITTYPE_UNKNOW",
			"PERF_UNITTYPE_COUNT",
			"PERF_UNITTYPE_OPS",
			"PERF_UNITTYPE_KB",
			"PERF_UNITTYPE_PKS",
			"PERF_UNITTYPE_SEC",
			"PERF_UNITTYPE_MS",
			"PERF_UNITTYPE_CNT_PER_SEC",
			"PERF_UNITTYPE_OPS_PER_SEC",
			"PERF_UNITTYPE_KB_PER_SEC",
			"PERF_UNITTYPE_MB_PER_SEC",
			"PERF_UNITTYPE_PKS_PER_SEC",
			"PERF_UNITTYPE_MS_PER_OP",
			"PERF_UNITTYPE_KB_PER_OP",
			"PERF_UNITTYPE_PERCENT",
			"PERF_UNITTYPE_MICSEC"};
	//boolean variable to define ascending or not 
	private boolean isAscending = false;
    
    protected int oldAlertType;
    
    /**
     * Static, so it is shared by every editor instance and keyed only by threshold name. A later
     * editor registering the same name replaces the earlier threshold.
     */
    protected static HashMap listMap = new HashMap();
    /**
     * True only while setConditionData fills and selects the condition combo.
     */
    protected boolean initFlag = false;
    
    /**
     * Set by saveThresholdValues. false means the field was empty or unparseable and its alert
     * value is -1.
     */
    private boolean warningIdleIsValid = false;
    private boolean criticalIdleIsValid = false;
    private boolean warningStressIsValid = false;
    private boolean criticalStressIsValid = false;
    /**
     * Kept so setEnabledAlertSuppresion can toggle the whole suppression area after
     * buildCustomArea returns.
     */
    protected JPanel cachedAlertSuppresion;	
	/**
	 * Default-locale number format limited to 8 fraction digits. It is used both to display and to
	 * parse threshold values, so grouping and decimal separators follow the default locale.
	 */
	private NumberFormat nf;

    /**
     * buildConditions runs inside the constructor, and it calls the abstract initConditions and
     * hasCorrectPMCapability. Under Java rules a subclass's own field initializers have not yet
     * run at that point, so those overrides must not rely on them.
     */
    public PerfAlertEditor(IThreshold[] thresholds) {
        super(false);
        buildConditions( thresholds );
        this.nf = NumberFormat.getInstance();
        this.nf.setMaximumFractionDigits( 8 );
    }

    /**
     * alertHeader.alert is passed to the superclass before the header is stored, so a null header
     * fails immediately.
     */
    public PerfAlertEditor(AlertHeader alertHeader, IThreshold[] thresholds) {
    	super(alertHeader.alert, false);
        this.alertHeader = alertHeader;    
        buildConditions( thresholds );
        this.nf = NumberFormat.getInstance();
        this.nf.setMaximumFractionDigits( 8 );
    }

    public PerfAlertEditor(AlertDefinition alert, IThreshold[] thresholds) {
        super(alert, false);
        buildConditions( thresholds );
        this.nf = NumberFormat.getInstance();
        this.nf.setMaximumFractionDigits( 8 );
    }

    /**
     * -1 is the "not set" marker for every threshold value. Display, save and validation all test
     * for it.
     */
    protected void initAlert() {
        super.initAlert();

        alert.aldThresholdValue = -1;
        alert.aldThresholdValue2 = -1;
        alert.aldThresholdValue3 = -1;
        alert.aldThresholdValue4= -1;
    }

	/**
	 * This method builds the condition panel which contains a list of
	 * conditions and related value fields.
	 */
	protected JPanel buildConditionPanel() { 
		String labelText = MessageLog.getMessageNoID("GUI0205T");
		conditionPanel = GuiMain.getTitledBorderedPanel(labelText);

		// Create a new layout and set the panel's layout.
		layout = new GridBagLayout();
		conditionPanel.setLayout(layout);

		// Initialize the constraints object.
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(0, 18,0,0);

		// Display the Condition label
		labelText = MessageLog.getMessageNoID("GUI0206L");
		lConditions = new JLabel(labelText);
		// Set the condition list
		conditionList = new TComboBox();
		GuiUtil.setAccessibleLabel(lConditions, conditionList,
									"MNEMONIC_CONDITION", MessageLog.getMessageNoID("GUI0206L"),
									"DESCRIPTION_CONDITION");
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		layout.setConstraints(lConditions, constraints);			     
		conditionPanel.add(lConditions);

		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		layout.setConstraints(conditionList, constraints);	     
		conditionPanel.add(conditionList);

		constraints.anchor = GridBagConstraints.WEST;
		// Must run before valuePanel is used below. It also creates every value widget and resets
		// the condition flags.
		getValuePanel();
		constraints.gridx = 2;
		constraints.gridy = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridheight = 2;	     
		layout.setConstraints(valuePanel, constraints);
		conditionPanel.add(valuePanel);

		GuiMain.completePanel(conditionPanel);
		setPanelSize(conditionPanel);
		return conditionPanel;
	}

	/**
	 * getPerfValuesPanel must run before getThinProvValuesPanel, because the latter calls
	 * setDisable on the stress entries the former creates. All three cards are registered under
	 * the name constants, and the old-value card is shown first.
	 */
	private void getValuePanel() {
		valuePanel = new JPanel();
		cardLayout = new CardLayout();
		valuePanel.setLayout(cardLayout);		
		getOldValuePanel();
		getPerfValuesPanel();
		getThinProvValuesPanel();		
		
		valuePanel.add(OLD_VALUE_PANEL, oldValuePanel);
		valuePanel.add(PERF_VALUE_PANEL, perfValuesPanel);
		valuePanel.add(THIN_PROV_VALUE_PANEL, thinProvValuesPanel);
		
		// -1 means no condition has been applied yet, so the next conditionChange switches cards
		// for any real condition value.
		oldAlertType = -1;
		cardLayout.show(valuePanel,OLD_VALUE_PANEL);
		perfConditionFlag = false;
		thinProvConditionFlag = false;		
	}
	
	/**
	 * Two rows: value and units labels, then the value field and units combo. REMAINDER on the
	 * second column ends each row.
	 */
	private void getOldValuePanel(){
		oldValuePanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();		
		gbc.insets = new Insets(0, 0, 0, 16);
		gbc.anchor = GridBagConstraints.WEST;
		
		lValue = new JLabel(MessageLog.getMessageNoID("GUI0208L"));
		lUnits = new JLabel(MessageLog.getMessageNoID("GUI0207L"));
		thresholdUnits = new TComboBox();
		thresholdValue = TTextField.newTTextField(9, 15, true);
		// The cast requires the document behind this field to be a SizeLimitedDocument.
		valueDocument = ((SizeLimitedDocument)(thresholdValue.getDocument()));
		GuiUtil.setAccessibleLabel(lValue, thresholdValue,
				"MNEMONIC_VALUE", MessageLog.getMessageNoID("GUI0208L"),
				"DESCRIPTION_VALUE");
		GuiUtil.setAccessibleLabel(lUnits, thresholdUnits,
				"MNEMONIC_UNITS", MessageLog.getMessageNoID("GUI0207L"),
				"DESCRIPTION_UNITS");
		
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		oldValuePanel.add(lValue, gbc);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		oldValuePanel.add(lUnits, gbc);
		gbc.gridwidth = 1;
		oldValuePanel.add(thresholdValue, gbc);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		oldValuePanel.add(thresholdUnits, gbc);
		
		// The field starts empty, and both controls start disabled.
		thresholdValue.setText(null);
		setValueEnabled(false);
		setUnitEnabled(false);
		
		GuiMain.completePanel(oldValuePanel);
		setPanelSize(oldValuePanel);		
	}

	/**
	 * A row of labels, then a row of entries in matching columns; critical stress spans two
	 * columns in both rows so they stay aligned. The empty filler label takes the REMAINDER slot
	 * of the label row, so the unit label ends the entry row.
	 */
	private void getPerfValuesPanel() {
		perfValuesPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();		
		gbc.insets = new Insets(0, 0, 0, 16);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;

        lWarningStress = new JLabel(GuiUtil.getString("PERF_WARNING_STRESS"));
        lCriticalStress = new JLabel(GuiUtil.getString("PERF_CRITICAL_STRESS"));        
        lWarningIdle = new JLabel(GuiUtil.getString("PERF_WARNING_IDLE"));
        lCriticalIdle = new JLabel(GuiUtil.getString("PERF_CRITICAL_IDLE"));                
        lFiller = new JLabel();
        
        warningStressEntry = TTextField.newTTextField(null, 10, 10, true, true);
        criticalStressEntry = TTextField.newTTextField(null, 10, 10, true, true);
        warningIdleEntry = TTextField.newTTextField(null, 10, 10, true, true);
        criticalIdleEntry = TTextField.newTTextField(null, 10, 10, true, true);
        
        // Shows percent until initThresholdValues or updateThresholdValues sets the unit from the
        // threshold type.
        lValueUnit = new JLabel(GuiUtil.getString("PERF_PERCENT"));
        
        warningStressEntry.setDisable(true);
        criticalStressEntry.setDisable(true);
        warningIdleEntry.setDisable(true);
        criticalIdleEntry.setDisable(true);
        
		GuiUtil.setAccessibleLabel(lWarningStress, warningStressEntry,
			    "MNEMONIC_NONE", GuiUtil.getString("PERF_WARNING_STRESS"),
			    "PERF_DESCRIPTION_WARNING_STRESS");
		GuiUtil.setAccessibleLabel(lCriticalStress, criticalStressEntry,
			    "MNEMONIC_NONE", GuiUtil.getString("PERF_CRITICAL_STRESS"),
			    "PERF_DESCRIPTION_CRITICAL_STRESS");
		GuiUtil.setAccessibleLabel(lWarningIdle, warningIdleEntry,
			    "MNEMONIC_NONE", GuiUtil.getString("PERF_WARNING_IDLE"),
			    "PERF_DESCRIPTION_WARNING_IDLE");							
		GuiUtil.setAccessibleLabel(lCriticalIdle, criticalIdleEntry,
			    "MNEMONIC_NONE", GuiUtil.getString("PERF_CRITICAL_IDLE"),
			    "PERF_DESCRIPTION_CRITICAL_IDLE");
		
		gbc.gridwidth = 2;
		perfValuesPanel.add(lCriticalStress, gbc);
		gbc.gridwidth = 1;
		perfValuesPanel.add(lWarningStress, gbc);
		perfValuesPanel.add(lWarningIdle, gbc);
		perfValuesPanel.add(lCriticalIdle, gbc);		
		gbc.gridwidth = GridBagConstraints.REMAINDER;		
		perfValuesPanel.add(lFiller, gbc);
		
		gbc.gridwidth = 2;
		perfValuesPanel.add(criticalStressEntry, gbc);
		gbc.gridwidth = 1;
		perfValuesPanel.add(warningStressEntry, gbc);
		perfValuesPanel.add(warningIdleEntry, gbc);
		perfValuesPanel.add(criticalIdleEntry, gbc);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		perfValuesPanel.add(lValueUnit, gbc);	
		
		GuiMain.completePanel(perfValuesPanel);
		setPanelSize(perfValuesPanel);		
	}
	
	/**
	 * Reassigns lUnits, which the old-value card also uses. Afterwards the field refers to this
	 * card's label.
	 */
	private void getThinProvValuesPanel() {
		thinProvValuesPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(0, 0, 0, 16);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		
		lCriticalBoundary = new JLabel(MessageLog.getMessageNoID("ALR3301L"));
		lWarningBoundary = new JLabel(MessageLog.getMessageNoID("ALR3300L"));
		lUnits = new JLabel(MessageLog.getMessageNoID("GUI0207L"));
		
		criticalBoundaryEntry = TTextField.newTTextField(null, 10, 10, true, true);
		warningBoundaryEntry = TTextField.newTTextField(null, 10, 10, true, true);
		
		thinProvUnitsCombo = new TComboBox();	
		// Combo actions reach actionPerformed, which passes them on to the superclass handler.
		this.thinProvUnitsCombo.addActionListener(this);
		setComboBoxChoices(thinProvUnitsCombo, thinProvUnits, 2);
		
	    // Disables the stress entries a second time. This depends on getPerfValuesPanel having
	    // already created them.
	    criticalStressEntry.setDisable(true);
	    warningStressEntry.setDisable(true);

		GuiUtil.setAccessibleLabel(lCriticalBoundary, criticalBoundaryEntry,
				"MNEMONIC_NONE", MessageLog.getMessageNoID("ALR3301L"),
		"DESCRIPTION_CRITICAL_BOUNDARY");
		GuiUtil.setAccessibleLabel(lWarningBoundary, warningBoundaryEntry,
				"MNEMONIC_NONE", MessageLog.getMessageNoID("ALR3300L"),
		"DESCRIPTION_WARNING_BOUNDARY");
		GuiUtil.setAccessibleLabel(lUnits, thinProvUnitsCombo,
				"MNEMONIC_UNITS", MessageLog.getMessageNoID("GUI0208L"),
		"DESCRIPTION_UNITS");
		
		gbc.gridwidth = 2;
		thinProvValuesPanel.add(lCriticalBoundary, gbc);
		gbc.gridwidth = 1;
		thinProvValuesPanel.add(lWarningBoundary, gbc);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		thinProvValuesPanel.add(lUnits, gbc);
		
		gbc.gridwidth = 2;
		thinProvValuesPanel.add(criticalBoundaryEntry, gbc);
		gbc.gridwidth = 1;
		thinProvValuesPanel.add(warningBoundaryEntry, gbc);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		thinProvValuesPanel.add(thinProvUnitsCombo, gbc);			
		
		GuiMain.completePanel(thinProvValuesPanel);
		setPanelSize(thinProvValuesPanel);
	}
		
	/**
	 * initFlag is true only while the combo is filled and the card switched. oldAlertType records
	 * the applied condition so conditionChange ignores a reselection of the same one.
	 */
	protected void setConditionData() {
		initFlag = true;		
		this.conditionList.setMaximumRowCount(20);
		initComboBox(this.conditionList, allConditions, alert.aldCondition);
		
		switchCard(alert.aldCondition);
		oldAlertType = alert.aldCondition;
		initFlag = false;

		// ID is between 1 to 399, this condition is old alert
		if ((alert.aldAlertID > 0) && (alert.aldAlertID <= 399)) {
			this.conditionList.removeAllItems();
			String oName = null;
			for (int i=0; i<this.oldConditions.length; i++) {
				if (this.oldConditions[i].value == alert.aldCondition) {
					oName = this.oldConditions[i].toString();
					break;
				}
			}
			if (oName != null)
				this.conditionList.addItem(new IntToString(alert.aldCondition, oName));		
		}
		// the condition of an existing alert of type 24 or 25 cannot be changed
		if ((this.alertHeader != null && this.alertHeader.ID != 0) &&
				(this.alert.aldType == 24 || this.alert.aldType == 25) ) {
			this.conditionList.setEnabled(false);
		}
	}

	/**
	 * Called when the condition selection changes. It switches cards only when the value differs
	 * from oldAlertType.
	 */
	protected void conditionChange() {
		// Switch the value panel when the condition is changed
		short condition = getConditionValue();
		if (oldAlertType == condition) {
			return;
		}
		switchCard(condition);		
	}
	
	/**
	 * -1 clears the field. Whole numbers go through Long.toString, so 1500.0 shows as "1500" with
	 * no grouping or decimals. Fractional values use nf, so 12.5 shows as "12.5" in the default
	 * locale's format.
	 */
	private void setThresholdTextField(double bndry, TTextField boundaryEntry)
	{
		if (bndry != -1)
		{
			if (bndry == (long)bndry)
			{
				boundaryEntry.setText(Long.toString((long)bndry));
			}
			else{
				boundaryEntry.setText(nf.format(bndry));
			}
		}
		else
		{
			boundaryEntry.setText(null);
		}
	}
	
	/**
	 * Warning goes to value 1 and critical to value 2, the same slots saveThinProvValues writes.
	 * The values are read from alertHeader.alert, while the unit comes from alert.
	 */
	protected void initThinProvPanelData()
	{
		setThresholdTextField(alertHeader.alert.aldThresholdValue,warningBoundaryEntry);
		setThresholdTextField(alertHeader.alert.aldThresholdValue2,criticalBoundaryEntry);
		
		// The stored unit is applied only while the combo is enabled.
		if (this.thinProvUnitsCombo.isEnabled())
			setComboBoxSelection(thinProvUnitsCombo, alert.aldThresholdType);
		this.createHeaderPanel.setEnabledCheckbox(alertHeader.enabled);
	}

    protected void initPanelData() {

        initThresholdValues();
        initAlertSuppressOptions();
    }

    /**
     * Value 1..4 map to warning stress, critical stress, warning idle and critical idle;
     * saveThresholdValues uses the same mapping.
     */
    protected void initThresholdValues() {
    	setThresholdTextField(alertHeader.alert.aldThresholdValue,warningStressEntry);
    	setThresholdTextField(alertHeader.alert.aldThresholdValue2,criticalStressEntry);
    	setThresholdTextField(alertHeader.alert.aldThresholdValue3,warningIdleEntry);
    	setThresholdTextField(alertHeader.alert.aldThresholdValue4,criticalIdleEntry);
    			
    	// Keeps the stored type, so a save without a condition change writes it back unchanged.
    	unitType = (short) alert.aldThresholdType;
    	if (alert.aldThresholdType >=0 && alert.aldThresholdType < thresholdUnitStrings.length){
    		lValueUnit.setText(GuiUtil.getString(thresholdUnitStrings[alert.aldThresholdType]));    		
    	}
    	else
    	{
    		lValueUnit.setText(GuiUtil.getString(thresholdUnitStrings[0]));    		
    	}
    	
    	this.createHeaderPanel.setEnabledCheckbox(alertHeader.enabled);
    	
		// The selected condition's name must be a key registered by buildConditions, because the
		// result is dereferenced directly.
		IThreshold threshold = (IThreshold)listMap.get(this.getConditionName());
		isAscending = threshold.isAscending();	
    }

    protected void initAlertSuppressOptions() {

        initEventLevelRadios();
        initSuppressionTypeWidgets();
    }

    /**
     * Level 1 selects no alerts, 2 critical only, and any other value critical plus warning,
     * matching the 1/2/3 that saveEventLevel produces.
     */
    protected void initEventLevelRadios() {
    	switch (this.alertHeader.paEventLevel) { 
    	case 1:
	    		btnNoAlert.setSelected(true);
	    		break; 
    	case 2:
    		btnCritCondition.setSelected(true);
    		break; 
    	default:
    		btnCritWarnCondtion.setSelected(true);
			break;
    	}
    }

    protected void initSuppressionTypeWidgets() {
    	// Type 2 is suppress-pre, 3 is suppress-post, anything else is no suppression. setSelected
    	// on a JRadioButton fires no ActionEvent, so the enable logic that actionPerformed would
    	// run is called explicitly.
    	switch (this.alertHeader.paSuppressionType) { 
    	case 2:
    		btnSuppressPre.setSelected(true);
    		doSelectBtnSuppressPre();
    		// The interval is stored in seconds and shown in whole minutes. Integer division
    		// truncates, so 150 seconds shows as "2".
    		timeEntryPre.setText(String.valueOf(alertHeader.paSuppressionInterval/SECONDS_IN_A_MINUTE));
    		break;
    	case 3:
    		btnSuppressPost.setSelected(true);
    		doSelectBtnSuppressPost();
	    	timeEntryPost.setText(String.valueOf(alertHeader.paSuppressionInterval/SECONDS_IN_A_MINUTE));
	    	break;
    	default:
	    	// Time fields are disabled before "no suppress" is selected, since selecting it
	    	// programmatically does not reach actionPerformed.
	    	setEnabledTimeWidgets(false);
			btnNoSuppress.setSelected(true);
			break;
    	}
    }

    protected abstract void switchCard(int condition);
    
    /**
     * Loads the selected threshold's stress/idle boundaries into the four entries, formatted like
     * setThresholdTextField. The threshold is looked up by getConditionName; the condition
     * argument is not used. It also sets unitType, the unit label and isAscending, and enables the
     * header checkbox.
     */
    protected void updateThresholdValues(int condition) {       
		
		IThreshold threshold = (IThreshold)listMap.get(this.getConditionName());
		double bndry = threshold.getWarnStress();
		if (bndry != -1)
		{
			if (bndry == (long)bndry)
			{
				warningStressEntry.setText(Long.toString((long)bndry));
			}
			else
			{
				warningStressEntry.setText(nf.format(bndry));
			}
		}
		else
		{
			warningStressEntry.setText(null);
		}
		
		bndry = threshold.getCriticalStress();
		if (bndry != -1)
		{
			if (bndry == (long)bndry)
			{
				criticalStressEntry.setText(Long.toString((long)bndry));
			}
			else
			{
				criticalStressEntry.setText(nf.format(bndry));
			}
		}
		else
		{
			criticalStressEntry.setText(null);
		}
		
		bndry = threshold.getWarnIdle();
		if (bndry != -1)
		{
			if (bndry == (long)bndry)
			{
				warningIdleEntry.setText(Long.toString((long)bndry));
			}
			else
			{
				warningIdleEntry.setText(nf.format(bndry));
			}
		}
		else
		{
			warningIdleEntry.setText(null);
		}
		
		bndry = threshold.getCriticalIdle();
		if (bndry != -1)
		{
			if (bndry == (long)bndry)
			{
				criticalIdleEntry.setText(Long.toString((long)bndry));
			}
			else
			{
				criticalIdleEntry.setText(nf.format(bndry));
			}
		}
		else
		{
			criticalIdleEntry.setText(null);
		}
		
		// A threshold with no metric gets unit type 0.
		if (threshold.getMetric() != null){
			unitType = threshold.getMetric().getUnitType();
		}
		else{
			unitType = 0;
		}
		// The unit type is clamped to the table, so a unit type of 20 shows the entry at index 0.
		lValueUnit.setText(GuiUtil.getString(thresholdUnitStrings[
			(unitType >= 0 && unitType < thresholdUnitStrings.length) ? unitType : 0]));
		isAscending = threshold.isAscending();	
		this.createHeaderPanel.setEnabledCheckbox(true);
	}

	protected abstract void initConditions();
	protected abstract boolean hasCorrectPMCapability();

	/**
	 * allConditions holds the old conditions first, then one entry per threshold. For example, 3
	 * old conditions and 4 thresholds give 7 entries, with thresholds at indexes 3..6. The same
	 * three conditions (PM capability, non-null thresholds, enableAlerting) guard both the sizing
	 * and the filling, so changing one check means changing both.
	 */
	protected void buildConditions(IThreshold[] thresholds) {
		initConditions();
		int size = 0;
		if (this.hasCorrectPMCapability() && thresholds != null) {
			if (GuiMain.enableAlerting)
				size = thresholds.length + this.oldConditions.length;
			else 
				size = this.oldConditions.length;
		} else {
			size = this.oldConditions.length;
		}
		
		this.allConditions = new IntToString[size];
		for (int i=0; i<this.oldConditions.length; i++) {
			this.allConditions[i] = this.oldConditions[i];
		}
		
		if (GuiMain.enableAlerting && this.hasCorrectPMCapability() && thresholds != null) {
	        for (int i=0; i<thresholds.length; i++) {
	        	int conditionId = thresholds[i].getCondition();
	        	allConditions[i+this.oldConditions.length] = new IntToString(conditionId,thresholds[i].getName()); 
				// Registers the threshold under its display name, which getConditionName later
				// returns for the selected entry.
				listMap.put(thresholds[i].getName(), thresholds[i]);
	        }
		}
	}
	
	/**
	 * For each field: empty gives -1 and invalid; a parse gives the number and valid; a
	 * ParseException gives -1 and invalid. NumberFormat.parse reads from the start of the text and
	 * may stop early, so "12abc" saves as 12 and counts as valid.
	 */
	public void saveThresholdValues(){
		
		if (warningStressEntry.getText().length()>0)
		{
			warningStressIsValid = true;
			try {
				alert.aldThresholdValue = nf.parse(warningStressEntry.getText()).doubleValue();
			}catch (ParseException e){
				//can not parse to number
				warningStressIsValid = false;
				alert.aldThresholdValue = -1;
			}				
		}
		else
		{
			warningStressIsValid = false;
			alert.aldThresholdValue = -1;
		}
		if (criticalStressEntry.getText().length()>0)
		{
			criticalStressIsValid = true;
			try{
				alert.aldThresholdValue2 = nf.parse(criticalStressEntry.getText()).doubleValue();
			}catch (ParseException e){
				//can not parse to number
				criticalStressIsValid = false;
				alert.aldThresholdValue2 = -1;
			}
		}
		else
		{
			criticalStressIsValid = false;
			alert.aldThresholdValue2 = -1;
		}	
		if (warningIdleEntry.getText().length()>0)
		{
			warningIdleIsValid = true;
			try {
				alert.aldThresholdValue3 = nf.parse(warningIdleEntry.getText()).doubleValue();
			}catch (ParseException e){
				//can not parse to number
				warningIdleIsValid = false;
				alert.aldThresholdValue3 = -1;
			}			
		}
		else
		{
			warningIdleIsValid = false;
			alert.aldThresholdValue3 = -1;
		}
		if (criticalIdleEntry.getText().length()>0)
		{
			criticalIdleIsValid = true;
			try {
				alert.aldThresholdValue4 = nf.parse(criticalIdleEntry.getText()).doubleValue();
			}catch (ParseException e){
				//can not parse to number
				criticalIdleIsValid = false;
				alert.aldThresholdValue4 = -1;
			}			
		}
		else
		{
			criticalIdleIsValid = false;
			alert.aldThresholdValue4 = -1;
		}
		
		// Narrowed to byte for storage. Unit types from the table are 0..15 and fit.
		alert.aldThresholdType = (byte) unitType;
	}

	/**
	 * Same empty/parse/-1 rules as saveThresholdValues, for warning (value 1) and critical (value
	 * 2). The threshold type becomes the selected unit's value (2 or 5), or 0 when nothing is
	 * selected.
	 */
	public void saveThinProvValues(){
		if (warningBoundaryEntry.getText().length()>0)
		{
			warningBoundaryIsValid = true;
			try {
				alert.aldThresholdValue = nf.parse(warningBoundaryEntry.getText()).doubleValue();
			}catch (ParseException e){
				//can not parse to number
				warningBoundaryIsValid = false;
				alert.aldThresholdValue = -1;
			}				
		}
		else
		{
			warningBoundaryIsValid = false;
			alert.aldThresholdValue = -1;
		}
		if (criticalBoundaryEntry.getText().length()>0)
		{
			criticalBoundaryIsValid = true;
			try{
				alert.aldThresholdValue2 = nf.parse(criticalBoundaryEntry.getText()).doubleValue();
			}catch (ParseException e){
				//can not parse to number
				criticalBoundaryIsValid = false;
				alert.aldThresholdValue2 = -1;
			}
		}
		else
		{
			criticalBoundaryIsValid = false;
			alert.aldThresholdValue2 = -1;
		}
		IntToString selectedItem = (IntToString)thinProvUnitsCombo.getSelectedItem();
		if (selectedItem == null){
			alert.aldThresholdType = 0;
		}else {
			alert.aldThresholdType = (byte)selectedItem.value;
		}
	}
	
    protected void saveAlertSupressOptions() {
        saveEventLevel();
        saveSuppressionTypeWithInterval();
    }

    /**
     * Stores 2 for critical only, 1 for no alerts, and 3 otherwise, the codes initEventLevelRadios
     * reads back.
     */
    protected void saveEventLevel() {
    	if (btnCritCondition.isSelected())
    		eventLevel = 2;
    	else if (btnNoAlert.isSelected()) 
    		eventLevel = 1;
    	else // default action
    		eventLevel = 3;
    }

    /**
     * Type 1 leaves suppressionInterval unchanged; types 2 and 3 read it from the matching minute
     * field. If no button is selected, neither field changes.
     */
    protected void saveSuppressionTypeWithInterval() {
    	if (btnNoSuppress.isSelected()) {
    		suppressionType = 1;
    	} else if (btnSuppressPre.isSelected()) {
    		suppressionType = 2;
    		suppressionInterval = getTimeEntryValue(timeEntryPre);
    	} else if (btnSuppressPost.isSelected()) {
    		suppressionType = 3;
    		suppressionInterval = getTimeEntryValue(timeEntryPost);
    	}
    }
    
    /**
     * Returns a value expressed in seconds or -1
     */
    private int getTimeEntryValue(TTextField timeEntry) {
		String str = timeEntry.getText();
    	int readValue;
		if (str.length() > 0) {
			readValue = (Integer.valueOf(str)).intValue() * SECONDS_IN_A_MINUTE;
		} else {
			readValue = -1;
		}
    	return readValue;
    }
    
	public short getEventLevel () {
		return eventLevel;
	}
	
	public short getSuppressionType () {
		return suppressionType;
	}
	public int getSuppressionInterval () {
		return suppressionInterval;
	}	
	
	/**
	 * Works on the alert values and validity flags from the last save. The perf branch runs only
	 * when the perf condition flag is set and the warning stress entry is enabled. All four values
	 * at -1 fails with STG4020E.
	 */
	protected void validateConditionData() throws GeneralException {

		double criticalStressValue;
		double warningStressValue;
		double warningIdleValue;
		double criticalIdleValue;
		if (perfConditionFlag && warningStressEntry.isEnabled()) {
			criticalStressValue = alert.aldThresholdValue2;
			warningStressValue = alert.aldThresholdValue;
			warningIdleValue = alert.aldThresholdValue3;
			criticalIdleValue = alert.aldThresholdValue4;

			if (criticalStressValue == -1 && warningStressValue == -1 && warningIdleValue == -1 && criticalIdleValue == -1) {
				throwException("STG4020E"); // you need to fill at least
				// one field
			}

			// Together the nested branches compare every pair of valid values in the order
			// critical stress, warning stress, warning idle, critical idle, with the earlier value
			// as value1. When descending, 90, 80, 20, 10 passes, but a warning stress of 95 fails
			// the critical-stress pair with STG4261E.
			if (criticalStressIsValid)
			{
				if (warningStressIsValid){
					isValueValid(isAscending,criticalStressValue,warningStressValue);
					if (warningIdleIsValid)
					{
						isValueValid(isAscending,criticalStressValue,warningIdleValue);
						isValueValid(isAscending,warningStressValue,warningIdleValue);						
						if (criticalIdleIsValid)
						{
							isValueValid(isAscending,criticalStressValue,criticalIdleValue);
							isValueValid(isAscending,warningStressValue,criticalIdleValue);
							isValueValid(isAscending,warningIdleValue,criticalIdleValue);
						}
					}
					else
					{
						if (criticalIdleIsValid)
						{
							isValueValid(isAscending,criticalStressValue,criticalIdleValue);
							isValueValid(isAscending,warningStressValue,criticalIdleValue);
						}
					}
				}
				else
				{
					if (warningIdleIsValid)
					{
						isValueValid(isAscending,criticalStressValue,warningIdleValue);						
						if (criticalIdleIsValid)
						{
							isValueValid(isAscending,criticalStressValue,criticalIdleValue);
							isValueValid(isAscending,warningIdleValue,criticalIdleValue);
						}
					}
					else
					{
						if (criticalIdleIsValid)
						{
							isValueValid(isAscending,criticalStressValue,criticalIdleValue);							
						}						
					}	
				}
			}
			else if (warningStressIsValid){
				if (warningIdleIsValid)
				{
					isValueValid(isAscending,warningStressValue,warningIdleValue);
					if (criticalIdleIsValid)
					{	
						isValueValid(isAscending,warningStressValue,criticalIdleValue);
						isValueValid(isAscending,warningIdleValue,criticalIdleValue);
					}
				}
				else{
					if (criticalIdleIsValid)
					{	
						isValueValid(isAscending,warningStressValue,criticalIdleValue);						
					}
				}
			}
			else{
				if (warningIdleIsValid)
				{
					if (criticalIdleIsValid)
					{	
						isValueValid(isAscending,warningIdleValue,criticalIdleValue);						
					}
				}
			}
			// The 0..100 check applies only when the unit label reads as percent, and only to
			// valid values.
			if (Objects.equals(lValueUnit.getText(), GuiUtil.getString("PERF_UNITTYPE_PERCENT"))) {
			isValidPercentage(criticalStressIsValid,criticalStressValue);
			isValidPercentage(warningStressIsValid,warningStressValue);
			isValidPercentage(warningIdleIsValid,warningIdleValue);
			isValidPercentage(criticalIdleIsValid,criticalIdleValue);
			}
		}
		else if (thinProvConditionFlag){
			criticalStressValue = alert.aldThresholdValue2;
			warningStressValue = alert.aldThresholdValue;
			if (criticalStressValue == -1 && warningStressValue == -1) {
				throwException("STG4020E"); // you need to fill at least
				// one field
			}
			
			if (alert.aldThresholdType == 2 && alert.aldCondition == 294) {
				isValidPercentage(criticalBoundaryIsValid,criticalStressValue);
				isValidPercentage(warningBoundaryIsValid,warningStressValue);
			}

			// Only runs when both boundaries parsed. For 294, critical must be below warning, so
			// critical 20 with warning 10 fails with STG4264E. For 295 and 296, critical must be
			// above warning, otherwise STG4265E.
			if (criticalBoundaryIsValid && warningBoundaryIsValid) {
				if (alert.aldCondition == 294) {
					if(criticalStressValue >= warningStressValue)
						throwException("STG4264E");
				} else if (alert.aldCondition == 295 || alert.aldCondition == 296) {
					if(criticalStressValue <= warningStressValue)
		    			throwException("STG4265E");

				}
			}	
		}
	}
	
	/**
	 * Ascending requires value1 < value2, otherwise STG4260E. Descending requires value1 > value2,
	 * otherwise STG4261E. Equal values fail in both directions.
	 */
	private void isValueValid(boolean isAscending, double value1, double value2) 
	throws GeneralException
	{
		if (isAscending)
		{
			if(value1 >= value2)
				throwException("STG4260E");
		}
		else
		{
			if(value1 <= value2)
				throwException("STG4261E");
		}
	}
	
	/**
	 * Skipped for invalid fields, so an unset -1 is never reported as out of range. 0 and 100
	 * themselves are accepted.
	 */
	private void isValidPercentage(boolean isThresholdValid, double value)throws GeneralException
	{
		if (isThresholdValid)
		{
			if(value > 100 || value < 0)
	    		throwException("STG4262E");			
		}		
	}

	public void setCreateHeaderPanel(
			CreateHeaderPanel createHeaderPanel) {
		this.createHeaderPanel = createHeaderPanel;
	}

	public boolean isPerfCondition()
	{
		return perfConditionFlag;
	}
	
	public boolean isThinProvCondition()
	{		
		return thinProvConditionFlag;
	}

    /**
     * Narrows the selected entry's value to short, the type compared with oldAlertType in
     * conditionChange.
     */
    public short getConditionValue() {
        IntToString selection = (IntToString) conditionList.getSelectedItem();
        short condition = (short) selection.value;
        return condition;
    }
    
    /**
     * The display text doubles as the listMap key used for threshold lookups.
     */
    public String getConditionName() {
        IntToString selection = (IntToString) conditionList.getSelectedItem();
        return selection.toString();
    }
    
	/**
	 * Builds the suppression area row by row: an event-level text and three grouped radios, then a
	 * type text and three grouped radios, each pre/post radio followed by its indented time panel.
	 * Only the suppression-type radios notify actionPerformed.
	 */
	protected Component buildCustomArea() {
		JPanel alertSuppresion = GuiMain.getTitledBorderedPanel(GuiUtil.getString("PERF_LABEL_ALERT_SUPPRESSION"));
		alertSuppresion.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();				
		MultiLineLabel lText = new MultiLineLabel(
				GuiUtil.getString("PERF_LABEL_UA_ALERT_SUPPRESSION_EVENT"));
		int row = 0; // gbc.gridy is set == row then row is incremented, pnl row by row
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;		
		gbc.gridx = 0; gbc.gridy = row++;
		alertSuppresion.add(lText, gbc);
		
		// suppression by rule radio presets
		this.btnCritWarnCondtion = new JRadioButton(GuiUtil.getString("PERF_BUTTON_CRIT_WARN_CONDITION"));
		this.btnCritCondition = new JRadioButton(GuiUtil.getString("PERF_BUTTON_CRIT_CONDITION"));
		this.btnNoAlert = new JRadioButton(GuiUtil.getString("PERF_BUTTON_TRIGGER_NO_ALERTS"));
		ButtonGroup group = new ButtonGroup(); 
		group.add(btnCritWarnCondtion);
		group.add(btnCritCondition);
		group.add(btnNoAlert);

		btnCritWarnCondtion.setSelected(true); //default selection	    
		gbc.gridy = row++;			
		alertSuppresion.add(btnCritWarnCondtion, gbc);
		gbc.gridy = row++;			
		alertSuppresion.add(btnCritCondition, gbc);
		gbc.gridy = row++;			
		alertSuppresion.add(btnNoAlert, gbc);
		
		MultiLineLabel lText2 = new MultiLineLabel(GuiUtil.getString("PERF_LABEL_UA_ALERT_SUPPRESSION_TYPE"));
		lText2.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
		gbc.gridy = row++;			
		alertSuppresion.add(lText2, gbc);
		
		//suppression type (pre/post) radio presets
		this.btnNoSuppress = new JRadioButton(GuiUtil.getString("PERF_BUTTON_NO_SUPPRESS"));
		btnNoSuppress.addActionListener(this);
		this.btnSuppressPre = new JRadioButton(GuiUtil.getString("PERF_BUTTON_SUPPRESS_PRE"));
		btnSuppressPre.addActionListener(this);
		this.btnSuppressPost = new JRadioButton(GuiUtil.getString("PERF_BUTTON_SUPPRESS_POST"));
		btnSuppressPost.addActionListener(this);
		ButtonGroup group1 = new ButtonGroup(); 
		group1.add(btnNoSuppress);
		group1.add(btnSuppressPre);
		group1.add(btnSuppressPost);
		btnNoSuppress.setSelected(true);//default selection	
		
		gbc.gridy = row++;			
		alertSuppresion.add(btnNoSuppress, gbc);
		gbc.gridy = row++;			
		alertSuppresion.add(btnSuppressPre, gbc);
		gbc.gridy = row++;			
		alertSuppresion.add(buildTimeEntryPrePanel(), gbc);
		gbc.gridy = row++;			
		alertSuppresion.add(btnSuppressPost, gbc);
		gbc.gridy = row++;			
		alertSuppresion.add(buildTimeEntryPostPanel(), gbc);
		
		this.cachedAlertSuppresion = alertSuppresion;
		// The area is built disabled. This call needs pnlWidgetsPre and pnlWidgetsPost, which the
		// two buildTimeEntry calls above have just created.
		setEnabledAlertSuppresion(false);
		
		GuiMain.completePanel(alertSuppresion);
		setPanelSize(alertSuppresion);
		
		return alertSuppresion;
	}	

	protected boolean displaysCustomArea() {
		return true;
	}
	
    /**
     * Enables the panel and its direct children, then re-evaluates the time widgets so only the
     * selected suppression type's field ends up enabled.
     */
    protected void setEnabledAlertSuppresion(boolean enabled) {
        setEnabledComponent(cachedAlertSuppresion, enabled);
        setEnabledTimeWidgets(enabled);
    }	

    protected void setEnabledTimeWidgets(boolean enabled) {
		setEnabledTimePreWidgets(enabled);
		setEnabledTimePostWidgets(enabled);    	
    }

    protected void setEnabledTimePreWidgets(boolean enabled) {
    	// The pre-time field is enabled only if the area is enabled and "suppress pre" is
    	// selected.
    	boolean aggregatedState = enabled && btnSuppressPre.isSelected();

    	setEnabledComponent(pnlWidgetsPre, aggregatedState);
    }
    
    protected void setEnabledTimePostWidgets(boolean enabled) {
    	boolean aggregatedState = enabled && btnSuppressPost.isSelected();
    	
    	setEnabledComponent(pnlWidgetsPost, aggregatedState);
    }
    
    /**
     * Reaches only one level of children. The nested time-entry panels are toggled separately
     * through pnlWidgetsPre and pnlWidgetsPost.
     */
    private void setEnabledComponent(JComponent component, boolean enabled) {
        component.setEnabled(enabled);
        Component[] components = component.getComponents();
        if (components != null && components.length > 0) {
            int count = components.length;
            for (int i = 0; i < count; i++) {
                components[i].setEnabled(enabled);
            }
        }
   	
    }
    
    /**
     * The wrapper's left border of 50 indents the minute field under its radio button.
     * pnlWidgetsPre is kept so the field can be enabled on its own.
     */
    private JPanel buildTimeEntryPrePanel() {
		JPanel pnlTimeEntry = new JPanel(new BorderLayout());
		pnlTimeEntry.setBorder(BorderFactory.createEmptyBorder(0, TIME_WIDGETS_LEFT_INSET, 0, 0));

		pnlWidgetsPre = new JPanel();		
		JLabel lLengthOfTime = new JLabel(GuiUtil.getString("PERF_LABEL_LENGTH_OF_TIME"));
		pnlWidgetsPre.add(lLengthOfTime);
		
		timeEntryPre = TTextField.newTTextField(5, true);
		GuiUtil.setAccessible(timeEntryPre, lLengthOfTime.getText(), lLengthOfTime.getText());		
		pnlWidgetsPre.add(timeEntryPre);
		pnlWidgetsPre.add(new JLabel(GuiUtil.getString("STG3072L")));

		pnlTimeEntry.add(pnlWidgetsPre, BorderLayout.WEST);
		
		return pnlTimeEntry;
    }
    
    private JPanel buildTimeEntryPostPanel() {
		JPanel pnlTimeEntry = new JPanel(new BorderLayout());
		pnlTimeEntry.setBorder(BorderFactory.createEmptyBorder(0, TIME_WIDGETS_LEFT_INSET, 0, 0));

		pnlWidgetsPost = new JPanel();		
		JLabel lLengthOfTime = new JLabel(GuiUtil.getString("PERF_LABEL_LENGTH_OF_TIME"));
    	pnlWidgetsPost.add(lLengthOfTime);
		
		timeEntryPost = TTextField.newTTextField(5, true);
		GuiUtil.setAccessible(timeEntryPost, lLengthOfTime.getText(), lLengthOfTime.getText());
		
		pnlWidgetsPost.add(timeEntryPost);
		pnlWidgetsPost.add(new JLabel(GuiUtil.getString("STG3072L")));

		pnlTimeEntry.add(pnlWidgetsPost, BorderLayout.WEST);
		
		return pnlTimeEntry;
    }
    /**
     * Handles only the three suppression-type radios. Every other source, including the
     * thin-provisioning unit combo, goes to the superclass handler.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == btnNoSuppress) {
            setEnabledTimeWidgets(false);
        } else if (source == btnSuppressPre) {
        	doSelectBtnSuppressPre();
        } else if (source == btnSuppressPost) {
        	doSelectBtnSuppressPost();
        } else {
            super.actionPerformed(e); // call original action performed
        }
    }
    
    /**
     * Enables only the pre-time field and disables the post one, so just one interval is editable
     * at a time.
     */
    private void doSelectBtnSuppressPre() {
    	setEnabledTimePreWidgets(true);
    	setEnabledTimePostWidgets(false);
    }    
    
    private void doSelectBtnSuppressPost() {
    	setEnabledTimePreWidgets(false);
    	setEnabledTimePostWidgets(true);
    }

}
