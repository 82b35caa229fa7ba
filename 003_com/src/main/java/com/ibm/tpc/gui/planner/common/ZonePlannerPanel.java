/*
 * Builds a bordered, collapsable Swing panel of zoning options for the planner, loads it from a
 * ProvisioningProfileData and turns it back into a SecurityPlannerInputs. The constructor lays out
 * a title row (expand button, bold master checkbox, description) above a body grid that starts
 * hidden, and attaches one shared action listener to each checkbox, the combo box and the text
 * fields. setInputValues copies a profile into the widgets and makes it the baseline gppData. On
 * each action event the listener rebuilds the scratch profile pData from the whole panel, compares
 * seven of its fields with gppData and reports the result to the PlannerProfileInput. getData
 * validates the widgets and throws an Exception carrying a localized message on bad input;
 * getPanel hands out the outer pane.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.SecurityPlannerInputs;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 *
 * This class builds the Zoning panel of the planner.
 * This class also contains a method that ensures the data entered by a user is valid
 * and a method that returns this data.
 */
public class ZonePlannerPanel
{
  /**
   * Outer bordered container returned by getPanel; it stacks the title row above the body.
   */
  CollapsablePanel securityInputPane;

  /**
   * Master checkbox; its state is stored as 1 or 0 in ActivateSecuritySettings by the listener,
   * and when it is unchecked getData fills in nothing but useSecurity.
   */
  public JCheckBox useSecurityCB;
  /**
   * Its four item indexes, 0 to 3, are the values stored as CreateZoneFor, and setInputValues
   * selects by that same index.
   */
  JComboBox zoneGuidanceCB;

  JCheckBox maxNumZonesCheckBoxCB;
  JTextField maxNumOfZonesTF;

  JCheckBox maxNumZoneMembersCB;
  JTextField maxNumOfZoneMembersTF;
  JCheckBox noDifferentControllerTypesCB;
  JCheckBox noDifferentHbaVendorsCB;

  JCheckBox useActiveZoneSetCB;

  JTextField zoneAliasPrefixTF;
  JCheckBox appendZoneAliasPrefixCB;


  public PlannerInputPanel PlannerInput;

  /**
   * Passed to each details button as its two icons.
   */
  final static ImageIcon plusIcon = GuiUtil.createImageIcon("expand.gif");
  final static ImageIcon minusIcon = GuiUtil.createImageIcon("collapse.gif");

  private final static short NO_VALUE = (short) -2;

  /**
   * Fetched once per instance; the combo items are added from these fields and the listener maps
   * the selected text back to a number by comparing against the same fields, so both must keep
   * using them.
   */
  String zonesLabel = GuiUtil.getString("PLAN_LABEL_ZONES");
  String forAutoZoneLabel = GuiUtil.getString("PLAN_LABEL_FOR_AUTOZONE");
  String forEachHostLabel = GuiUtil.getString("PLAN_LABEL_FOR_HOST");
  String forEachHBALabel = GuiUtil.getString("PLAN_LABEL_FOR_HBA");
  String forEachPortLabel = GuiUtil.getString("PLAN_LABEL_FOR_PORT");
  String automaticallyCreateZoneLabel = GuiUtil.getString("PLAN_LABEL_AUTO_CREATE_ZONE");
  String specifyMaxNumOfZonesLabel = GuiUtil.getString("PLAN_LABEL_MAX_ZONES");
  String specifyMaxNumZoneMemberLabel = GuiUtil.getString("PLAN_LABEL_MAX_ZONEMEMBER");
  String zoneNotInZoneSetLabel = GuiUtil.getString("PLAN_LABEL_NOT_ZONE_IN_ZONESET");
  String noDifferentHbaVendorsLabel = GuiUtil.getString("PLAN_LABEL_NO_DIFFERENT_HBA_VENDORS");
  String noDifferentControllerTypesLabel = GuiUtil.getString("PLAN_LABEL_NO_DIFFERENT_CONTROLLER_TYPES");
  String useActiveZonesetLabel = GuiUtil.getString("PLAN_LABEL_USE_ACTIVE_ZONESET");
  String appendZoneAliasPrefixLabel = GuiUtil.getString("PLAN_LABEL_USE_ZONE_ALIAS_PREFIX");
  String everyServerInZoneLabel = GuiUtil.getString("PLAN_LABEL_EVERY_SERVER_IN_ZONE");
  String customString = GuiUtil.getString("PLAN_CUSTOM");

  /**
   * Receives the zone-changed flag and the baseline name from the listener and is reset at the end
   * of setInputValues; both paths call it without a null check.
   */
  PlannerProfileInput inputsStatus;

  /**
   * Baseline profile the listener compares against: the planner defaults after construction, then
   * whatever setInputValues last loaded.
   */
  ProvisioningProfileData gppData;

  /**
   * Keeps the defaults object so the listener can test by identity (gppData == plannerDefault)
   * whether a profile other than the defaults has been loaded.
   */
  ProvisioningProfileData plannerDefault;

  /**
   * Scratch profile overwritten field by field on every action event; it only serves the
   * comparison with gppData and is never returned.
   */
  ProvisioningProfileData pData = new ProvisioningProfileData("Temp");

  /**
  * This methods sets the values for all of the components on the panel, i.e. the check boxes
  * and the combo boxes
  *@param ppData : the ProvisioningProfileData corresponding the profile class name for Zoning
  */
  public void setInputValues (ProvisioningProfileData ppData)
  {
    // Set before any widget changes, so a listener fired while loading already compares against
    // the new profile, and the identity test with plannerDefault fails unless the defaults object
    // itself is passed in.
    gppData = ppData;
    Short shortVal;

    // A null or any value other than 1 clears a checked box with doClick rather than
    // setSelected(false). doClick
    // toggles the box and fires its listeners, so the shared listener and the collapsable panel
    // both react.
    shortVal = ppData.getActivateSecuritySettings();
    if (shortVal != null && shortVal.intValue()==1)
      useSecurityCB.setSelected(true);
    else if (useSecurityCB.isSelected())
      useSecurityCB.doClick();

    // The stored value must lie in -1..3, since the combo has four items; -1 clears the selection
    // and matches the -1 the listener writes when nothing is selected, while a value such as 4
    // makes setSelectedIndex throw IllegalArgumentException.
    shortVal = ppData.getCreateZoneFor();
    if (shortVal == null)
      zoneGuidanceCB.setSelectedIndex(-1);
    else
      zoneGuidanceCB.setSelectedIndex(shortVal.intValue());


    // Three cases: null only empties the field and leaves the checkbox and enabled state as they
    // were; 0 unchecks the box and disables the field but leaves its text; any other value, for
    // example 8, writes "8", checks the box and enables the field.
    shortVal = ppData.getMaxNumZones();
    if (shortVal == null)
    { maxNumOfZonesTF.setText("");
    }
    else
    if (shortVal.equals(new Short("0")))
    {
	    maxNumZonesCheckBoxCB.setSelected(false);
      maxNumOfZonesTF.setEnabled(false);
    }
    else
    {
      maxNumOfZonesTF.setText(shortVal.toString());
      if (!(shortVal.toString().equals("")))
      {
        maxNumZonesCheckBoxCB.setSelected(true);
        maxNumOfZonesTF.setEnabled(true);
      }
    }

    // Same three-way mapping for zone members; the listener stores 0 when this box is unchecked
    // outside the defaults, so such a saved profile reloads with the box unchecked.
    shortVal = ppData.getMaxNumZoneMem();
    if (shortVal == null)
    { maxNumOfZoneMembersTF.setText("");
    }
    else
    if (shortVal.equals(new Short("0")))
    {
	    maxNumZoneMembersCB.setSelected(false);
      maxNumOfZoneMembersTF.setEnabled(false);
    }
    else
    {
      maxNumOfZoneMembersTF.setText(shortVal.toString());
      if (!(shortVal.toString().equals("")))
      {
        maxNumZoneMembersCB.setSelected(true);
        maxNumOfZoneMembersTF.setEnabled(true);
      }
    }

    // Only a stored 1 checks the box; null, 0 or any other number unchecks it. The active-zoneset
    // box below follows the same rule.
    shortVal = ppData.getActivateMultiTypeCntrlr();
    if (shortVal != null && shortVal.intValue()==1)
      noDifferentControllerTypesCB.setSelected(true);
    else
	    noDifferentControllerTypesCB.setSelected(false);

    shortVal = ppData.getActivateUseActiveZoneset();
    if (shortVal != null && shortVal.intValue()==1)
      useActiveZoneSetCB.setSelected(true);
    else
      useActiveZoneSetCB.setSelected(false);

    String stringVal;
    // A non-empty prefix checks the box and enables the field. An empty or null prefix sets
    // the text, clears the checkbox and disables the field.
    stringVal = ppData.getZoneNamePrefix();
    if (stringVal == null)
    {  zoneAliasPrefixTF.setText("");
       appendZoneAliasPrefixCB.setSelected(false);
       zoneAliasPrefixTF.setEnabled(false);
    }
    else
    {
	    zoneAliasPrefixTF.setText(stringVal);
	    if (!(stringVal.equals("")))
      {  appendZoneAliasPrefixCB.setSelected(true);
         zoneAliasPrefixTF.setEnabled(true);
      }
      else
      {  appendZoneAliasPrefixCB.setSelected(false);
         zoneAliasPrefixTF.setEnabled(false);
      }
    }

    // Runs last so that a change status set by listeners fired during loading is cleared, leaving
    // a freshly loaded profile marked unchanged.
    inputsStatus.resetInputFlags();

  }

  /**
  * This class constructor design the panel with check boxes and combo boxes,
  * it also sets the listener for the check boxes and combo boxes on the panel
  */
  public ZonePlannerPanel (SecurityPlannerInputs input, PlannerInputPanel plannerInput,
                           PlannerProfileInput inputStatus)
{
    // A null argument falls back to a default SecurityPlannerInputs so the initial widget states
    // below can read its fields.
    if (input == null)
      input = new SecurityPlannerInputs();

    // gppData and plannerDefault start as the same object; the listener's identity test relies on
    // this until setInputValues replaces gppData.
    gppData= InputDialogLauncher.applyPlannerDefaults();
    plannerDefault = gppData;
    inputsStatus = inputStatus;
    PlannerInput = plannerInput;

    // Each event, whichever control sent it, rebuilds every pData field from the whole panel,
    // compares it with gppData and pushes the outcome to inputsStatus.
    ActionListener actionCustom = new ActionListener ()
    {
      public void actionPerformed (ActionEvent actionEvent)
      {
	Short select = new Short ("1");
	Short unselect = new Short ("0");
	Short shortVal = select;
	String text = actionEvent.getActionCommand ();
	boolean sel;
	actionEvent.getSource ();

	sel = useSecurityCB.isSelected ();
	if (sel)
	  pData.setActivateSecuritySettings (select);
	else
	  pData.setActivateSecuritySettings (unselect);

	if (zoneGuidanceCB.getSelectedIndex () != -1)
	  text =  zoneGuidanceCB.getSelectedItem ().toString();
	else
          text =new String("");

	// The selected text is matched against the label fields: forEachHBALabel gives 2,
	// forEachPortLabel gives 3, and no selection leaves the empty text and so the starting value
	// -1.
	shortVal = new Short ("-1");
	if (text.equals (forAutoZoneLabel))
	  shortVal = 0;
	else if (text.equals (forEachHostLabel))
	  shortVal = 1;
	else if (text.equals (forEachHBALabel))
	  shortVal = 2;
	else if (text.equals (forEachPortLabel))
        shortVal = 3;
        pData.setCreateZoneFor (shortVal);

	// With the box checked the text is parsed as a Short; empty text, "abc" or "70000" (beyond the
	// Short range) all raise NumberFormatException and store 0 instead.
	sel = maxNumZonesCheckBoxCB.isSelected ();
	text = maxNumOfZonesTF.getText ();

	if (sel)
        {
          try
          {
            pData.setMaxNumZones (Short.valueOf (text));
          }
          catch (NumberFormatException e)
          {
            pData.setMaxNumZones (new Short ("0"));
          }
        }
        else
        {
	    // With the box unchecked, under the untouched defaults the default value is copied so the
	    // comparison sees no change; after a profile has been loaded 0 is stored, the value
	    // setInputValues reads back as unchecked.
	    if (gppData == plannerDefault)
	      pData.setMaxNumZones (gppData.getMaxNumZones ());
	    else
	      pData.setMaxNumZones (new Short("0"));
        }

        // Members follow the same checked, parse-or-0, unchecked rule as the zone count above.
        sel = maxNumZoneMembersCB.isSelected ();

        text = maxNumOfZoneMembersTF.getText ();

        if (sel)
        {
           try
           { pData.setMaxNumZoneMem (Short.valueOf (text));
           }
           catch (NumberFormatException e)
           { pData.setMaxNumZoneMem (new Short ("0"));
           }
        }
	else
        {
 	    if (gppData == plannerDefault)
	      pData.setMaxNumZoneMem (gppData.getMaxNumZoneMem ());
	    else
              pData.setMaxNumZoneMem (new Short("0"));
        }
        sel = noDifferentControllerTypesCB.isSelected ();
        if (sel)
	  pData.setActivateMultiTypeCntrlr (select);
        else
	  pData.setActivateMultiTypeCntrlr (unselect);

	sel = useActiveZoneSetCB.isSelected ();
        if (sel)
	  pData.setActivateUseActiveZoneset (select);
        else
	  pData.setActivateUseActiveZoneset (unselect);

        sel = appendZoneAliasPrefixCB.isSelected ();
        text = zoneAliasPrefixTF.getText ();
	// Turns a null prefix in the baseline into "" (this edits gppData itself), so a stored null
	// and an empty prefix compare equal and the equals call in the prefix test below has a
	// non-null receiver.
	if (gppData.getZoneNamePrefix () == null)
          gppData.setZoneNamePrefix (new String(""));

	// Checked with text stores that text; checked but empty, or unchecked whatever is typed,
	// stores "", so unchecking with "abc" typed compares as an empty prefix.
	if (sel)
        {
          if (text.equals (""))
            pData.setZoneNamePrefix (new String(""));
          else
            pData.setZoneNamePrefix (text);
        }
        else
        {  
          pData.setZoneNamePrefix (new String(""));
        }
        // Set when any of the seven fields written to pData differs from gppData; each test checks
        // for null on exactly one side before falling back to equals.
        boolean hasChanged = false;

	if (((gppData.getActivateSecuritySettings () == null) && (pData.getActivateSecuritySettings ()!= null)) ||
            ((gppData.getActivateSecuritySettings () != null) && (pData.getActivateSecuritySettings ()== null)) ||
		(!(gppData.getActivateSecuritySettings ().equals (pData.getActivateSecuritySettings ()))))
        {
          hasChanged = true;
	}

        if (((gppData.getCreateZoneFor ()== null) && (pData.getCreateZoneFor ()!= null)) ||
            ((gppData.getCreateZoneFor ()!= null) && (pData.getCreateZoneFor ()== null)) ||
       	    (!(gppData.getCreateZoneFor ().equals (pData.getCreateZoneFor ()))))
        {
          hasChanged = true;
	}

        if (((gppData.getMaxNumZones ()== null) && (pData.getMaxNumZones ()!= null)) ||
            ((gppData.getMaxNumZones ()!= null) && (pData.getMaxNumZones ()== null)) ||
            (!(gppData.getMaxNumZones ().equals (pData.getMaxNumZones ()))))
        {
          hasChanged = true;
	}

        if (((gppData.getMaxNumZoneMem ()== null) && (pData.getMaxNumZoneMem ()!= null)) ||
            ((gppData.getMaxNumZoneMem ()!= null) && (pData.getMaxNumZoneMem ()== null)) ||
            ((gppData.getMaxNumZoneMem ()!= null) && !(gppData.getMaxNumZoneMem ().equals (pData.getMaxNumZoneMem ()))))
        {
          hasChanged = true;
	}

        if (((gppData.getActivateMultiTypeCntrlr ()== null) && (pData.getActivateMultiTypeCntrlr ()!= null)) ||
            ((gppData.getActivateMultiTypeCntrlr ()!= null) && (pData.getActivateMultiTypeCntrlr ()== null)) ||
            (!(gppData.getActivateMultiTypeCntrlr ().equals (pData.getActivateMultiTypeCntrlr ()))))
        {
          hasChanged = true;
	}

        if (((gppData.getActivateUseActiveZoneset ()== null) && (pData.getActivateUseActiveZoneset ()!= null)) ||
            ((gppData.getActivateUseActiveZoneset ()!= null) && (pData.getActivateUseActiveZoneset ()== null)) ||
            (!(gppData.getActivateUseActiveZoneset ().equals (pData.getActivateUseActiveZoneset ()))))
        {
          hasChanged = true;
	}

        if (((gppData.getZoneNamePrefix () ==null) && (pData.getZoneNamePrefix () !=null)) ||
            ((gppData.getZoneNamePrefix () !=null) && (pData.getZoneNamePrefix () ==null)) ||
            (!(gppData.getZoneNamePrefix ().equals (pData.getZoneNamePrefix ()))))
        {
          hasChanged = true;
	}

        // The flag is replaced on every event, so undoing an edit sets it back to false;
        // setNameToCustom is called every time, changed or not, with the baseline's name.
        if (hasChanged == true)
          inputsStatus.setZoneStatus (true);
        else
          inputsStatus.setZoneStatus (false);
	inputsStatus.setNameToCustom (gppData.getName ());
      }
    };

    // The title row stays visible; the body grid below is created hidden.
    JPanel securityBody = new JPanel ();
    JPanel securityTitle = new JPanel ();
    securityTitle.setLayout (new GridBagLayout ());
    securityBody.setLayout (new GridBagLayout ());
    securityBody.setVisible (false);
    GridBagConstraints gbc = new GridBagConstraints ();

    // The details button is enabled only when the initial inputs have useSecurity set.
    JButton secDetailsButton = new MutableButton (plusIcon, minusIcon);
    secDetailsButton.setSize (12, 12);
    secDetailsButton.setBorderPainted (false);
    secDetailsButton.setContentAreaFilled (false);
    secDetailsButton.setFocusPainted (false);
    secDetailsButton.setEnabled (input.useSecurity);

    // Title row grid: column 0 holds the button, column 1 the checkbox, and column 2 the
    // description, which takes all extra width (weightx 1, REMAINDER).
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.gridwidth = 1;
    securityTitle.add (secDetailsButton, gbc);

    useSecurityCB = new JCheckBox (zonesLabel);
    useSecurityCB.setFont (useSecurityCB.getFont ().deriveFont (Font.BOLD));
    // setSelected fires no action event, and the listener is attached only afterwards, so setting
    // the initial state does not run the shared listener.
    useSecurityCB.setSelected (input.useSecurity);
    gbc.weightx = 0.0;
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    Vector disablableItems;
    Vector elements;
    //******  ACTION LISTENER  *******
    useSecurityCB.addActionListener (actionCustom);
    securityTitle.add (useSecurityCB, gbc);

    // The text area is made to read like a wrapped label: transparent, borderless, read-only, 65
    // columns wide, on the title's background colour.
    JTextArea securityDescribe = new JTextArea (GuiUtil.getString ("PLAN_LABEL_SECURITY_EXPLAIN"));
    securityDescribe.setOpaque (false);
    securityDescribe.setBorder (null);
    securityDescribe.setFont (useSecurityCB.getFont ().deriveFont (Font.PLAIN));
    securityDescribe.setEditable (false);
    securityDescribe.setLineWrap (true);
    securityDescribe.setWrapStyleWord (GuiUtil.wrapAtWords ());
    securityDescribe.setBackground (securityTitle.getBackground ());
    securityDescribe.setColumns (65);
    GridBagPanel textPanel = new GridBagPanel ();
    textPanel.add (securityDescribe, new Insets (0, 0, 0, 0));
    textPanel.createStretchBox ();
    textPanel.newRow ();
    gbc.gridx = 2;
    gbc.weightx = 1.0;
    gbc.insets = new Insets (5, 20, 5, 5);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.WEST;
    securityTitle.add (textPanel, gbc);


    JLabel autoCreateZones= new JLabel (automaticallyCreateZoneLabel);
    autoCreateZones.setEnabled (input.useSecurity);

    //******  COLLAPSABLE PANEL INITIALIZATION  *******
    disablableItems = new Vector ();
    disablableItems.add (secDetailsButton);
    securityInputPane = new CollapsablePanel (useSecurityCB,
                                                secDetailsButton,
                                                disablableItems,
                                                securityBody);
    // Lays the title above the body vertically inside a black line border.
    securityInputPane.setLayout (new BoxLayout (securityInputPane, BoxLayout.Y_AXIS));
    securityInputPane.setBorder (BorderFactory.createLineBorder (Color.black));
    securityInputPane.add (securityTitle);
    securityInputPane.add (securityBody);

    // Body grid: column 0 is an 80-pixel spacer that indents everything, column 1 holds labels and
    // checkboxes, column 2 the matching inputs, on rows 0 to 5.
    gbc = new GridBagConstraints ();
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = 1;
    securityBody.add (Box.createRigidArea (new Dimension (80, 1)), gbc);

    gbc.weightx = 0.0;
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.NONE;
    securityBody.add (autoCreateZones, gbc);

    zoneGuidanceCB = new JComboBox ();
    zoneGuidanceCB.addItem (forAutoZoneLabel);
    zoneGuidanceCB.addItem (forEachHostLabel);
    zoneGuidanceCB.addItem (forEachHBALabel);
    zoneGuidanceCB.addItem (forEachPortLabel);
    zoneGuidanceCB.setEnabled (input.useSecurity);
    // Set before the listener is attached, so the initial selection triggers no change check;
    // input.zoneGuidance must lie in -1..3.
    zoneGuidanceCB.setSelectedIndex (input.zoneGuidance);
    gbc.weightx = 1.0;
    gbc.gridx = 2;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.NONE;

    //******  ACTION LISTENER  *******
    zoneGuidanceCB.addActionListener (actionCustom);
    securityBody.add (zoneGuidanceCB, gbc);

    gbc.weightx = 0.0;
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = 1;

    maxNumZonesCheckBoxCB = new JCheckBox (specifyMaxNumOfZonesLabel);
    // The box is checked and its field enabled only when input.maxNumZones is non-null;
    // setText(null) leaves the field empty in that case.
    maxNumZonesCheckBoxCB.setSelected (input.maxNumZones != null);

    //*****  ACTION LISTENER  ******
    maxNumZonesCheckBoxCB.addActionListener (actionCustom);

    securityBody.add (maxNumZonesCheckBoxCB, gbc);
    gbc.weightx = 1.0;
    gbc.gridx = 2;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.gridwidth = GridBagConstraints.REMAINDER;

    maxNumOfZonesTF = TTextField.newTTextField ("", 5, 4, true);
    new TextFieldValidator (maxNumOfZonesTF);
    maxNumOfZonesTF.setColumns (3);
    maxNumOfZonesTF.setEnabled (input.maxNumZones != null);
    maxNumOfZonesTF.setText (input.maxNumZones != null ? input.maxNumZones.toString () : null);

    //*****  ACTION LISTENER  ******
    maxNumOfZonesTF.addActionListener (actionCustom);
    securityBody.add (maxNumOfZonesTF, gbc);

    //******  LIST OF ITEMS TO DISABLE  *******
    disablableItems = new Vector ();
    elements = new Vector ();
    elements.add (maxNumOfZonesTF);
    maxNumZonesCheckBoxCB.addActionListener (new DisablableButton (maxNumZonesCheckBoxCB, disablableItems, elements));

    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = 1;
    gbc.weightx = 0.0;
    gbc.gridx = 1;
    gbc.gridy = 2;
    gbc.anchor = GridBagConstraints.LINE_START;
    maxNumZoneMembersCB = new JCheckBox (specifyMaxNumZoneMemberLabel);
    maxNumZoneMembersCB.setSelected (input.maxNumZoneMembers != null);

    //*****  ACTION LISTENER  ******
    maxNumZoneMembersCB.addActionListener (actionCustom);
    securityBody.add (maxNumZoneMembersCB, gbc);


    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 1.0;
    gbc.gridx = 2;
    gbc.gridy = 2;
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.gridwidth = GridBagConstraints.REMAINDER;

    maxNumOfZoneMembersTF = TTextField.newTTextField ("", 5, 4, true);
    maxNumOfZoneMembersTF.setColumns (3);
    maxNumOfZoneMembersTF.setEnabled (input.maxNumZoneMembers != null);
    // As for the zone count, the box, the enabled state and the text all follow whether
    // input.maxNumZoneMembers is non-null.
    maxNumOfZoneMembersTF.setText (input.maxNumZoneMembers != null ? input.maxNumZoneMembers.toString () : null);

    //*****  ACTION LISTENER  ******
    maxNumOfZoneMembersTF.addActionListener (actionCustom);
    securityBody.add (maxNumOfZoneMembersTF, gbc);


    //******  LIST OF ITEMS TO DISABLE  *******
    disablableItems = new Vector ();
    elements = new Vector ();
    elements.add (maxNumOfZoneMembersTF);
    maxNumZoneMembersCB.addActionListener (new DisablableButton (maxNumZoneMembersCB, disablableItems, elements));


    noDifferentHbaVendorsCB = new JCheckBox (noDifferentHbaVendorsLabel);
    noDifferentHbaVendorsCB.setSelected (input.noDifferentHbaVendors);
    //*****  ACTION LISTENER  ******
    noDifferentHbaVendorsCB.addActionListener (actionCustom);
    gbc.weightx = 0.0;
    gbc.gridx = 1;
    gbc.gridy = 3;
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    // Like the next checkbox, this one sits on row 3 and spans the rest of the row.
    gbc.gridwidth = GridBagConstraints.REMAINDER;

    noDifferentControllerTypesCB = new JCheckBox (noDifferentControllerTypesLabel);
    noDifferentControllerTypesCB.setSelected (input.noDifferentControllerTypes);
    //*****  ACTION LISTENER  ******
    noDifferentControllerTypesCB.addActionListener (actionCustom);
    gbc.weightx = 0.0;
    gbc.gridx = 1;
    gbc.gridy = 3;
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    securityBody.add (noDifferentControllerTypesCB, gbc);

    useActiveZoneSetCB = new JCheckBox (useActiveZonesetLabel);
    useActiveZoneSetCB.setSelected (input.useActiveZoneSet);
    //*****  ACTION LISTENER  ******
    useActiveZoneSetCB.addActionListener (actionCustom);
    gbc.weightx = 0.0;
    gbc.gridx = 1;
    gbc.gridy = 4;
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    securityBody.add (useActiveZoneSetCB, gbc);

    gbc.weightx = 0.0;
    gbc.gridx = 1;
    gbc.gridy = 5;
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = 1;
    appendZoneAliasPrefixCB = new JCheckBox (appendZoneAliasPrefixLabel);
    // The prefix box and field start checked and enabled only for a non-null, non-empty prefix; a
    // null prefix shows as "".
    appendZoneAliasPrefixCB.setSelected (input.zoneAliasPrefix != null && !"".equals (input.zoneAliasPrefix));
    //*****  ACTION LISTENER  ******
    appendZoneAliasPrefixCB.addActionListener (actionCustom);
    securityBody.add (appendZoneAliasPrefixCB, gbc);

    gbc.weightx = 1.0;
    gbc.gridx = 2;
    gbc.gridy = 5;
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;

    zoneAliasPrefixTF = new JTextField ();
    zoneAliasPrefixTF.setColumns (10);
    zoneAliasPrefixTF.setEnabled (input.zoneAliasPrefix != null && !"".equals (input.zoneAliasPrefix));
    zoneAliasPrefixTF.setText (input.zoneAliasPrefix != null ? input.zoneAliasPrefix : "");

    //*****  ACTION LISTENER  ******
    zoneAliasPrefixTF.addActionListener (actionCustom);

    securityBody.add (zoneAliasPrefixTF, gbc);



    //******  LIST OF ITEMS TO DISABLE  *******
    disablableItems = new Vector ();
    elements = new Vector ();
    elements.add (zoneAliasPrefixTF);
    appendZoneAliasPrefixCB.addActionListener (new DisablableButton (appendZoneAliasPrefixCB, disablableItems, elements));

}

  /**
  * This method validates and throws an exception if it finds an invalid data
  * and sets the SecurityPlannerInputs object instance to the valid values entered by a user
  */

   public SecurityPlannerInputs getData ()
       throws Exception
   {
     // A new object on every call; when the master box is unchecked, only useSecurity is set and
     // every other field keeps the default of SecurityPlannerInputs.
     SecurityPlannerInputs input = new SecurityPlannerInputs ();

     input.useSecurity = useSecurityCB.isSelected ();
     if (useSecurityCB.isSelected ())
     {
       // Index 0 to 3, or -1 when nothing is selected.
       input.zoneGuidance = zoneGuidanceCB.getSelectedIndex ();

       if (maxNumZonesCheckBoxCB.isSelected ())
       {
  	 // Empty text throws the required message; otherwise the text must parse as an Integer of at
  	 // least 1, so "0", "-3" and "abc" all throw PERF_MAXNUM_ERROR, because the catch also traps
  	 // the range exception thrown inside the try.
  	 String zoneNum = maxNumOfZonesTF.getText ();
	 if (zoneNum.length () == 0)
        throw new Exception (GuiUtil.getString ("PLAN_MSG_MAX_ZONE_REQUIRED"));
         try
         {
	         input.maxNumZones = new Integer (maxNumOfZonesTF.getText ());
	         if (input.maxNumZones.intValue () < 1)
              throw new Exception (GuiUtil.getString ("PERF_MAXNUM_ERROR"));
         }
         catch (Exception exp)
         {
           throw new Exception (GuiUtil.getString ("PERF_MAXNUM_ERROR"));
         }
       }
       else
          input.maxNumZones = null;

       if (maxNumZoneMembersCB.isSelected ())
       {
	 // Same pattern for members, but the minimum is 2, so "1" is rejected along with non-numeric
	 // text.
	 String memberNum = maxNumOfZoneMembersTF.getText ();
	 if (memberNum.length () == 0)
          throw new Exception (GuiUtil.getString ("PLAN_MSG_MAX_ZONE_MEMBER_REQUIRED"));
         try
         { input.maxNumZoneMembers = new Integer (maxNumOfZoneMembersTF.getText ());
           if (input.maxNumZoneMembers.intValue () < 2)
              throw new Exception (GuiUtil.getString ("PERF_MAXZONEMEM_ERROR "));
        }
       catch (Exception exp)
       {
        throw new Exception (GuiUtil.getString ("PERF_MAXZONEMEM_ERROR "));
       }
     }
     else
        input.maxNumZoneMembers = null;


     // Plain copies of the three flag checkboxes, with no validation.
     input.noDifferentControllerTypes = noDifferentControllerTypesCB.isSelected ();
     input.noDifferentHbaVendors = noDifferentHbaVendorsCB.isSelected ();
     input.useActiveZoneSet = useActiveZoneSetCB.isSelected ();

     // A checked prefix must be non-empty and must not start with a digit: "7zone" is rejected,
     // "zone7" accepted; unchecked gives null here, whereas the listener stores "".
     if (appendZoneAliasPrefixCB.isSelected ())
     {
       String zoneAlias = zoneAliasPrefixTF.getText ();
       if (zoneAlias.length () == 0)
        throw new Exception (GuiUtil.getString ("PLAN_MSG_ZONE_ALIAS_REQUIRED"));
       if (Character.isDigit(zoneAlias.charAt(0)))
        throw new Exception (GuiUtil.getString ("PLAN_MSG_ZONE_NAME_START_NO_DIGIT"));

       input.zoneAliasPrefix = zoneAliasPrefixTF.getText ();
     }
     else
        input.zoneAliasPrefix = null;

   }

  return input;
  }  //getData

  /**
   * Returns the outer pane with the title row and body together, ready to add to a container.
   */
  public JPanel getPanel ()
  {
    return securityInputPane;
  }

}  // end class
