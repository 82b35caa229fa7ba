package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.HSMScoringDefaults;
import com.syrerio.itsrm.TStorm.gui.rptfilter.FileScoreRuleDialog;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * An HSMScoringPanel object is a swing panel containing a checkbox to select whether HSM
 * scoring is enabled for the storage metric definition represented, check boxes and radio
 * buttons for the file selection criteria, sliders for the age and size scores and fields
 * for the other HSM scoring options.
 */
public class HSMScoringPanel extends JPanel implements HSMScoringDefaults, ActionListener,
		ChangeListener, ItemListener, FocusListener {

	/**
	 * Copyright string.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5698-SRM\n"
			+ "(C)Copyright Example Vendor Corp. 2000, 2002, 2006 All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Error flag set to constant value.
	 */
	public static final short INCOMPLETE = -2;
	/**
	 * Error flag set to constant value.
	 */
	public static final short INVALID = -3;

	// CLASS WIDE DEFINITIONS OF VARIABLES
	/**
	 * For variables serving as indexes into the cCheckBoxes array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short ENABLE_HSM_SCORING_INDEX = 0;
	/**
	 * For variables serving as indexes into the cCheckBoxes array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short IGNORE_SYSTEM_FILES_INDEX = 1;
	/**
	 * For variables serving as indexes into the cCheckBoxes array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short IGNORE_HIDDEN_FILES_INDEX = 2;
	/**
	 * For variables serving as indexes into the cCheckBoxes array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short IGNORE_HSM_RESERVED_FILES_INDEX = 3;
	/**
	 * For variables serving as indexes into the cCheckBoxes array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short IGNORE_OFFLINE_FILES_INDEX = 4;

	// CLASS WIDE DEFINITIONS OF VARIABLES
	/**
	 * For variables serving as indexes into the cRadioButtons array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short LAST_ACCESS_INDEX = 0;
	/**
	 * For variables serving as indexes into the cRadioButtons array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short LAST_MODIFICATION_INDEX = 1;
	/**
	 * For variables serving as indexes into the cRadioButtons array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short CREATION_INDEX = 2;

	// CLASS WIDE DEFINITIONS OF VARIABLES
	/**
	 * For variables serving as indexes into the cHSMOptionsTextFields array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short MIN_AGE_INDEX = 0;
	/**
	 * For variables serving as indexes into the cHSMOptionsTextFields array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short MIN_SIZE_INDEX = 1;
	/**
	 * For variables serving as indexes into the cHSMOptionsTextFields array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short AGE_FACTOR_INDEX = 2;
	/**
	 * For variables serving as indexes into the cHSMOptionsTextFields array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short SIZE_FACTOR_INDEX = 3;
	/**
	 * For variables serving as indexes into the cHSMOptionsTextFields array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short CANDIDATES_INDEX = 4;

	// CLASS WIDE DEFINITIONS OF VARIABLES
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short AGE_RANGE_0_INDEX = 0;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short AGE_RANGE_1_INDEX = 1;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short AGE_RANGE_2_INDEX = 2;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short AGE_RANGE_3_INDEX = 3;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short AGE_RANGE_4_INDEX = 4;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short AGE_RANGE_5_INDEX = 5;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short AGE_RANGE_6_INDEX = 6;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short AGE_RANGE_7_INDEX = 7;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short AGE_RANGE_8_INDEX = 8;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short AGE_RANGE_9_INDEX = 9;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short SIZE_RANGE_0_INDEX = 10;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short SIZE_RANGE_1_INDEX = 11;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short SIZE_RANGE_2_INDEX = 12;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short SIZE_RANGE_3_INDEX = 13;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short SIZE_RANGE_4_INDEX = 14;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short SIZE_RANGE_5_INDEX = 15;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short SIZE_RANGE_6_INDEX = 16;
	/**
	 * For variables serving as indexes into the cScoringValueSiders array, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short SIZE_RANGE_7_INDEX = 17;

	// CLASS WIDE DEFINITIONS OF VARIABLES
	/**
	 * For variables serving as indexes of the items of the age combo box, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short DAY_INDEX = 0;
	/**
	 * For variables serving as indexes of the items of the age combo box, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short WEEK_INDEX = 1;
	/**
	 * For variables serving as indexes of the items of the age combo box, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short MONTH_INDEX = 2;
	/**
	 * For variables serving as indexes of the items of the age combo box, the following values
	 * serve as a reminder of the function represented by each element.
	 */
	private final short YEAR_INDEX = 3;


	/**
	 * An array of Strings containing Message IDs corresponding to check boxes in the panel.
	 */
	private final String[] cCheckBoxIDs = { "STG7874L", "STG7875L", "STG7808L", "STG7809L",
			"STG7810L" };

	/**
	 * An array of Strings containing Message IDs corresponding to radio buttons in the panel.
	 */
	private final String[] cRadioButtonIDs = { "STG3083L", "STG3084L", "STG3085L" };

	/**
	 * An array of Strings containing Message IDs corresponding to labels for informational
	 * fields in the panel.
	 */
	private final String[] cHSMOptionIDs = { "STG7813L", "STG7814L", "STG7815L", "STG7816L",
			"STG7817L" };

	/**
	 * An array of Strings containing Message IDs corresponding to labels for Scoring value
	 * sliders.
	 */
	private final String[] cScoringValueIDs = { "STG4051L", "STG4053L", "STG4055L", "STG6005L",
			"STG6006L", "STG6007L", "STG6008L", "STG6009L", "STG4058L", "STG7818L", "STG2061L",
			"STG2062L", "STG2063L", "STG2064L", "STG2065L", "STG2066L", "STG2067L", "STG2068L" };

	/**
	 * Message IDs for the items of the age unit combo box.
	 */
	private final String[] cAgeIDs = { "STG7819L", "STG7820L", "STG7821L", "STG7822L" };

	/**
	 * Message IDs for the items of the size unit combo box.
	 */
	private final String[] cSizeIDs = { "STG6063L", "STG6064L", "STG6065L", "STG6066L", "STG6067L" };

	/**
	 * An array of JCheckBoxes used as control info in the panel.
	 */
	private JCheckBox[] cCheckBoxes;

	/**
	 * The array of JRadioButtons part of the panel.
	 *
	 */
	private JRadioButton[] cRadioButtons;

	/**
	 * An array of JTextFileds used as control info in the panel.
	 */
	private JTextField[] cHSMOptionsTextFields;

	/**
	 * The array of JSliders used to represent scores.
	 */
	private JSlider[] cScoringValueSliders;

	/**
	 * The array of JLabels used as control info in the panel.
	 */
	private JLabel[] cScoringValueLabels;

	/**
	 * The array of JLabels part of the panel.
	 *
	 */
	private JLabel[] cHSMOptionLabels;

	/**
	 * The array of JComboBoxes.
	 * The age combo box presents the units of time,
	 * the size combo box the units of size.
	 */
	private JComboBox[] cComboBoxes;

	/**
	 * A JButton to return panle content to default.
	 */
	private JButton cDefaultButton;

	/**
	 * A JButton to edit file score rules.
	 */
	private JButton cFileScoreRulesButton;


	/**
	 * Stat definition containing data to be set in panel fields
	 * or retrieved from panel fields.
	 */
	private CuStatDef cDefinition;

	// fields used to determine correct value to display in the
	// dialog for minimum age/size and quantifiers
	private long cMinAgeToDisplay;
	private short cMinAgeQuantifier;
	private long cMinSizeToDisplay;
	private short cMinSizeQuantifier;

/**********  METHOD GROUP **********  GENERAL **********/

	/**
	 * Constructor to generate instance of object.  Create the control elements
	 * in the panel.  Assign event handling as needed.
	 * @param pDefinition the storage metric definition to be set.
	 */
	public HSMScoringPanel(CuStatDef pDefinition) {
		super(new GridBagLayout());

		// control objects
		String mTemp = null;

		// create buttons for the panel adding to them action listeners
		cDefaultButton = new JButton();
		cDefaultButton.addActionListener(this);
		cFileScoreRulesButton = new JButton();
		cFileScoreRulesButton.addActionListener(this);

		// create checkboxes for the panel and add action listeners
		cCheckBoxes = new JCheckBox[cCheckBoxIDs.length];
		for (short i = 0; i < cCheckBoxIDs.length; i++) {
			mTemp = cCheckBoxIDs[i];
			if (mTemp != null) {
				mTemp = MessageLog.getMessageNoID(mTemp);
			}
			// Some labels get an extra message appended to the checkbox text. This is driven by
			// the index constants, so reordering cCheckBoxIDs changes which boxes receive it.
			if (i == IGNORE_SYSTEM_FILES_INDEX || i == IGNORE_OFFLINE_FILES_INDEX) {
				mTemp = mTemp + ' ' + MessageLog.getMessageNoID("STG7811L");
			} else if (i == IGNORE_HSM_RESERVED_FILES_INDEX) {
				mTemp = mTemp + ' ' + MessageLog.getMessageNoID("STG7812L");
			}
			cCheckBoxes[i] = new JCheckBox(mTemp);
			cCheckBoxes[i].addActionListener(this);
		}

		// create radio buttons for the panel associating them with a group
		cRadioButtons = new JRadioButton[cRadioButtonIDs.length];
		ButtonGroup mButtonGroup = new ButtonGroup();
		for (short i = 0; i < cRadioButtonIDs.length; i++) {
			mTemp = cRadioButtonIDs[i];
			if (mTemp != null) {
				mTemp = MessageLog.getMessageNoID(mTemp);
				// Only the creation radio button gets the extra message appended.
				if (i == CREATION_INDEX) {
					mTemp = mTemp + ' ' + MessageLog.getMessageNoID("STG7811L");
				}
			}
			cRadioButtons[i] = new JRadioButton(mTemp);
			mButtonGroup.add(cRadioButtons[i]);
		}

		// create option parameters
		cHSMOptionLabels = new JLabel[cHSMOptionIDs.length];
		cHSMOptionsTextFields = new JTextField[cHSMOptionIDs.length];
		for (short i = 0; i < cHSMOptionIDs.length; i++) {
			mTemp = cHSMOptionIDs[i];
			if (mTemp != null) {
				mTemp = MessageLog.getMessageNoID(mTemp);
			}
			cHSMOptionLabels[i] = new JLabel(mTemp);
			cHSMOptionLabels[i].setForeground(Color.black);
			cHSMOptionsTextFields[i] = TTextField.newTTextField("", 5, 5, true);
			cHSMOptionsTextFields[i].addFocusListener(this);
			cHSMOptionsTextFields[i].addActionListener(this);
		}

		// create the combo boxes for the age and size units
		cComboBoxes = new JComboBox[cHSMOptionIDs.length - 2];
		for (short i = 0; i < cHSMOptionIDs.length - 2; i++) {
			cComboBoxes[i] = new JComboBox<String>();
			if (i == MIN_AGE_INDEX) {
				for (short j = 0; j < cAgeIDs.length; j++) {
					mTemp = cAgeIDs[j];
					if (mTemp != null) {
						mTemp = MessageLog.getMessageNoID(mTemp);
					}
					cComboBoxes[i].addItem(mTemp);
				}
			} else if (i == MIN_SIZE_INDEX) {
				for (short j = 0; j < cSizeIDs.length; j++) {
					mTemp = cSizeIDs[j];
					if (mTemp != null) {
						mTemp = MessageLog.getMessageNoID(mTemp);
					}
					cComboBoxes[i].addItem(mTemp);
				}
			}
			cComboBoxes[i].addItemListener(this);
		}

		// create slider tabes and associated sliders for the panel adding a change listener
		cScoringValueLabels = new JLabel[cScoringValueIDs.length];
		cScoringValueSliders = new JSlider[cScoringValueIDs.length];
		for (short i = 0; i < cScoringValueIDs.length; i++) {
			mTemp = cScoringValueIDs[i];
			if (mTemp != null) {
				mTemp = MessageLog.getMessageNoID(mTemp);
			}
			cScoringValueLabels[i] = new JLabel(mTemp);
			cScoringValueLabels[i].setForeground(Color.black);
			cScoringValueSliders[i] = new JSlider();
			// Scores range from 0 to 10 and snap to whole ticks, so getData can cast the value to
			// short without loss.
			cScoringValueSliders[i].setMinimum(0);
			cScoringValueSliders[i].setMaximum(10);
			// enable tick marks and labels on the slider
			cScoringValueSliders[i].setMajorTickSpacing(2);
			cScoringValueSliders[i].setMinorTickSpacing(1);
			cScoringValueSliders[i].createStandardLabels(2);
			cScoringValueSliders[i].setPaintTicks(true);
			cScoringValueSliders[i].setPaintLabels(true);

			cScoringValueSliders[i].setSnapToTicks(true);
			cScoringValueSliders[i].setPreferredSize(new Dimension(100, 44));
			cScoringValueSliders[i].addChangeListener(this);
		}

		if (pDefinition != null) {
			cDefinition = pDefinition;
			// A value of 0 means HSM scoring is off, and the stored fields are replaced with the
			// defaults. Any nonzero value is treated as enabled and loaded as is.
			if (cDefinition.sdHSMScoring == 0) {
				// if a definiton was provided yet does not contain HSM scoring data
				// we set the default HSM scoring definition values
				setDefaultData(false);
				// Controls stay disabled until the enable checkbox is ticked, because they are
				// only re-enabled from actionPerformed.
				setStatus(false);
			} else {
				// otherwise we set the values from the given definition
				setData(cDefinition, true);
			}
			// HSM scoring cannot be enabled for server level stats
			if (cDefinition.sdType == 2) {
				cCheckBoxes[ENABLE_HSM_SCORING_INDEX].setEnabled(false);
			}
		} else {
			// a null definition was provided, we set the application to default definition
			cDefinition = new CuStatDef();
			// A fresh definition is given type 1 so that the enable checkbox stays usable.
			cDefinition.sdType = 1;
			// by default the definiton created the panel for does not make use of HSM
			setDefaultData(false);
			setStatus(false);
		}

		// temporary objects containing panels
		JComponent mBoxPanel = new JPanel();
		mBoxPanel.setLayout(new javax.swing.BoxLayout(mBoxPanel, javax.swing.BoxLayout.Y_AXIS));
		mBoxPanel.setBorder(GuiMain.getBorder());
		JComponent mSubPanel1 = new JPanel(new GridBagLayout());

		// general constraints
		GridBagConstraints c = new GridBagConstraints();

		c.insets.top = 4;
		c.insets.left = 4;
		c.anchor = GridBagConstraints.WEST;

		// bold title of the HSM scoring section
		mTemp = MessageLog.getMessageNoID("STG7823L");
		JLabel mLabel = new JLabel(mTemp);
		Font boldFont = mLabel.getFont().deriveFont(Font.BOLD);
		mLabel.setFont(boldFont);
		c.gridwidth = GridBagConstraints.REMAINDER;
		mSubPanel1.add(mLabel, c);

		// checkbox enabling HSM scoring
		c.insets.left = 15;
		c.gridwidth = GridBagConstraints.REMAINDER;
		mSubPanel1.add(cCheckBoxes[ENABLE_HSM_SCORING_INDEX], c);

		// bold title of the check boxes column
		c.gridwidth = 1;
		mTemp = MessageLog.getMessageNoID("STG7824L");
		mLabel = new JLabel(mTemp);
		mLabel.setFont(boldFont);
		c.insets.left = 4;
		mSubPanel1.add(mLabel, c);

		// bold title of the radio buttons column followed by the buttons
		mTemp = MessageLog.getMessageNoID("STG3082L");
		mLabel = new JLabel(mTemp);
		mLabel.setFont(boldFont);
		c.insets.left = 42;
		mSubPanel1.add(mLabel, c);

		mTemp = MessageLog.getMessageNoID("STG7825L");
		cDefaultButton.setText(mTemp);
		c.insets.left = 50;
		mSubPanel1.add(cDefaultButton, c);

		mTemp = MessageLog.getMessageNoID("STG7826L");
		cFileScoreRulesButton.setText(mTemp);
		c.insets.left = 50;
		c.gridwidth = GridBagConstraints.REMAINDER;
		mSubPanel1.add(cFileScoreRulesButton, c);
		// The icon must be set after cDefinition is assigned above, because the method reads its
		// file score rules.
		setFileScoreRuleButtonIcon();

		c.insets.top = 1;

		// rows of the remaining checkboxes, each followed by a radio button
		// (or an empty label when there are no more radio buttons) and
		// a label to fill the grid.
		for (short i = 1; i < cCheckBoxIDs.length; i++) {
			// a checkbox, followed by a radio button
			c.gridwidth = 1;
			c.insets.left = 15;
			mSubPanel1.add(cCheckBoxes[i], c);
			// checkbox should be right aligned
			cCheckBoxes[i].setHorizontalAlignment(SwingConstants.RIGHT);
			c.insets.left = 50;
			// Check box rows 1 to 3 pair with radio buttons 0 to 2. The last row, which has no
			// radio button, gets an empty label so the grid columns stay aligned.
			if (i - 1 <= 2) {
				mSubPanel1.add(cRadioButtons[i - 1], c);
			} else {
				mSubPanel1.add(new JLabel(""), c);
			}
			// an empty padding label
			c.insets.left = 5;
			c.gridwidth = GridBagConstraints.REMAINDER;
			mSubPanel1.add(new JLabel(""), c);
			c.insets.top = 0;
		}

		// add padding to keep the content of the subpanel top-justified and
		// force panel to the size specified.
		mSubPanel1.add(new JLabel(""), c);
		addLeftJustifier(mSubPanel1,2);

		// position the resulting panel
		mBoxPanel.add(mSubPanel1);
		// temporary objects containing panels
		JComponent mSubPanel2 = new JPanel(new GridBagLayout());

		// general constraints
		c = new GridBagConstraints();

		c.insets.top = 4;
		c.insets.left = 4;
		c.anchor = GridBagConstraints.WEST;

		// bold title of the scoring section
		mTemp = MessageLog.getMessageNoID("STG7827L");
		mLabel = new JLabel(mTemp);
		boldFont = mLabel.getFont().deriveFont(Font.BOLD);
		mLabel.setFont(boldFont);
		mSubPanel2.add(mLabel, c);

		// second bold title of the scoring section
		mTemp = MessageLog.getMessageNoID("STG7828L");
		mLabel = new JLabel(mTemp);
		mLabel.setFont(boldFont);
		c.insets.left = 32;
		c.gridwidth = GridBagConstraints.REMAINDER;
		mSubPanel2.add(mLabel, c);

		c.insets.top = 1;

		// rows of slider bars
		GridBagConstraints c2 = new GridBagConstraints();
		c2.insets.left = 0;
		// Each row pairs age slider i with size slider i + 10. Rows 8 and 9 have no size partner,
		// because the size sliders end at index 17.
		for (short i = 0; i <= AGE_RANGE_9_INDEX; i++) {
			// two slider bars and correspondent labels
			c.gridwidth = 1;
			c.insets.left = 15;
			// a sub panel with perfectly aligned sliders
			JPanel mPanel = new JPanel(new GridBagLayout());
			mPanel.add(cScoringValueSliders[i], c2);
			c2.insets.left = 5;
			mPanel.add(cScoringValueLabels[i], c2);
			c2.insets.left = 0;
			// position in main panel
			mSubPanel2.add(mPanel, c);
			c.insets.left = 40;
			// This check stops rows whose size index would pass index 17 from reading past the
			// arrays.
			if (i + 10 < cScoringValueIDs.length) {
				mSubPanel2.add(cScoringValueSliders[i + 10], c);
				c.insets.left = 5;
				mSubPanel2.add(cScoringValueLabels[i + 10], c);
			}
			c.gridwidth = GridBagConstraints.REMAINDER;
			// add an empty label to pad the elements
			mSubPanel2.add(new JLabel(""), c);
			c.insets.top = 0;
		}

		// add padding to keep the content of the subpanel top-justified and
		// force panel to the size specified.
		mSubPanel2.add(new JLabel(""), c);
		mSubPanel2.add(javax.swing.Box.createVerticalStrut(7), c);
		addLeftJustifier(mSubPanel2, 100);

		// position the resulting panel
		mBoxPanel.add(mSubPanel2);

		// add the panel to the HSMScoringPanel object
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.insets.top = 10;
		c.insets.bottom = 0;
		c.insets.right = 6;
		c.insets.left = 6;
		add(mBoxPanel, c);

		JComponent mSubPanel3 = new JPanel(new GridBagLayout());
		mSubPanel3.setBorder(GuiMain.getBorder());

		// general constraints
		c = new GridBagConstraints();

		c.gridwidth = 1;
		c.insets.bottom = 4;
		c.insets.left = 4;
		c.anchor = GridBagConstraints.WEST;

		// bold title of the options section
		mTemp = MessageLog.getMessageNoID("STG7829L");
		mLabel = new JLabel(mTemp);
		boldFont = mLabel.getFont().deriveFont(Font.BOLD);
		mLabel.setFont(boldFont);
		c.gridwidth = GridBagConstraints.REMAINDER;
		mSubPanel3.add(mLabel, c);

		c.insets.top = 1;
		// rows of HSM options
		for (short i = 0; i <= 4; i++) {
			// label followed by a field, followed by a combo box if applicable
			// followed by an empty label
			c.gridwidth = 1;
			c.insets.left = 15;
			mSubPanel3.add(cHSMOptionLabels[i], c);
			c.insets.left = 5;
			cHSMOptionsTextFields[i].setHorizontalAlignment(SwingConstants.RIGHT);
			mSubPanel3.add(cHSMOptionsTextFields[i], c);
			// Only the first two option rows, minimum age and minimum size, have a unit combo box.
			if (i <= 1) {
				c.insets.left = 2;
				mSubPanel3.add(cComboBoxes[i], c);
			}
			c.gridwidth = GridBagConstraints.REMAINDER;
			mSubPanel3.add(new JLabel(""), c);
			c.insets.top = 0;
		}

		// add padding to keep the content of the subpanel top-justified and
		// force panel to the size specified.
		mSubPanel3.add(javax.swing.Box.createVerticalStrut(7), c);
		addLeftJustifier(mSubPanel3, 100);

		// add the panel to the HSMScoringPanel object
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.insets.top = 10;
		c.insets.right = 6;
		c.insets.left = 6;
		add(mSubPanel3, c);

		// pad the HSMScoringPanel and lock its size
		addLeftJustifier(this, 320);
	}


	/**
	 * Pad the panel to an overall side accounting for a maximum component width
	 * and a minimun padding to be reserved.
	 * This will keep the panel vertically pegged to the top of its bounds
	 * (and consequently of the dialog in which it is inserted).
	 * @param panel the panel to be padded.
	 * @param width the amount of padding to be reserved.
	 */
	private void addLeftJustifier(Container panel, int width) {
		// general constraints
		GridBagConstraints c = new GridBagConstraints();

		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.NORTHWEST;
		// A rigid area of the given width with full weight takes up the spare space. This keeps
		// the other components pinned to the north-west corner, and the width sets a minimum for
		// the panel.
		panel.add(javax.swing.Box.createRigidArea(new Dimension(width, 1)), c);

	}

/**********  METHOD GROUP **********  WORK ATTRIBUTES **********/

	/**
	 * Scale down the minimum required size in bytes until is expressed in the
	 * largest possible equivalent measure unit and can be displayed.
	 * @param pMinSize minimum size to be checked.
	 */
	private void calculateMinSizeToDisplay(long pMinSize) {
		// The value is divided by 1024 only while it is a positive exact multiple and a larger
		// unit item exists. For example, 102400 becomes 100 at index 1, while 1536 stays at 1536
		// with index 0. The caller must reset cMinSizeQuantifier to 0 first, because this method
		// increments it.
		if (pMinSize > 0 && pMinSize % 1024 == 0
				&& cMinSizeQuantifier + 1 < cSizeIDs.length) {
			cMinSizeQuantifier++;
			calculateMinSizeToDisplay(pMinSize / 1024);
		} else {
			cMinSizeToDisplay = pMinSize;
		}
	}

	/**
	 * Scale down the minimum required age in seconds until is expressed in the
	 * largest possible equivalent measure unit and can be displayed.
	 * @param pMinAge minimum age to be checked.
	 */
	private void calculateMinAgeToDisplay(long pMinAge) {
		// a year is counted as 365.25 days
		if ((pMinAge % 31557600L) == 0 && pMinAge > 0) {
			cMinAgeQuantifier = YEAR_INDEX;
			cMinAgeToDisplay = pMinAge / 31557600L;
		} else if ((pMinAge % 2592000L) == 0 && pMinAge > 0) {
			cMinAgeQuantifier = MONTH_INDEX;
			cMinAgeToDisplay = pMinAge / 2592000L;
		} else if ((pMinAge % 604800L) == 0 && pMinAge > 0) {
			cMinAgeQuantifier = WEEK_INDEX;
			cMinAgeToDisplay = pMinAge / 604800L;
		} else {
			// For zero, negative values or values that no larger unit divides, the value is shown
			// in days using integer division. A remainder under one day is dropped, so 90000
			// seconds displays as 1.
			cMinAgeQuantifier = DAY_INDEX;
			cMinAgeToDisplay = pMinAge / 86400L;
		}
	}

	/**
	 * Set the data in the panel based on a given storage metric definition.
	 * @param pDefinition the definition containing data.  The parameter cannot be null.
	 * @param pSelectHSMScoring set HSM scoring in the panel.
	 */
	private void setData(CuStatDef pDefinition, boolean pSelectHSMScoring) {
		// HSM scoring
		cCheckBoxes[ENABLE_HSM_SCORING_INDEX].setSelected(pSelectHSMScoring);
		// process radio buttons setting
		switch (pDefinition.sdHSMScoring & 3) {
		case 1: {
			cRadioButtons[LAST_ACCESS_INDEX].setSelected(true);
			break;
		}
		case 2: {
			cRadioButtons[LAST_MODIFICATION_INDEX].setSelected(true);
			break;
		}
		case 3: {
			cRadioButtons[CREATION_INDEX].setSelected(true);
			break;
		}
		default: {
			// default value selection
			cRadioButtons[LAST_ACCESS_INDEX].setSelected(true);
			break;
		}
		}
		// set individual check box
		// ignore system files
		if ((pDefinition.sdHSMScoring & 4) > 0) {
			cCheckBoxes[IGNORE_SYSTEM_FILES_INDEX].setSelected(true);
		}
		// ignore hiden files
		if ((pDefinition.sdHSMScoring & 8) > 0) {
			cCheckBoxes[IGNORE_HIDDEN_FILES_INDEX].setSelected(true);
		}
		// ignore HSM reserved files
		if ((pDefinition.sdHSMScoring & 0x10) > 0) {
			cCheckBoxes[IGNORE_HSM_RESERVED_FILES_INDEX].setSelected(true);
		}
		// ignore offline files
		if ((pDefinition.sdHSMScoring & 0x20) > 0) {
			cCheckBoxes[IGNORE_OFFLINE_FILES_INDEX].setSelected(true);
		}
		// set fields
		cMinAgeQuantifier = 0;
		calculateMinAgeToDisplay(pDefinition.sdMinAge);

		cMinSizeQuantifier = 0;
		calculateMinSizeToDisplay(pDefinition.sdMinSize);


		cHSMOptionsTextFields[MIN_AGE_INDEX].setText(Long.toString(cMinAgeToDisplay));
		cHSMOptionsTextFields[MIN_SIZE_INDEX].setText(Long.toString(cMinSizeToDisplay));
		cHSMOptionsTextFields[AGE_FACTOR_INDEX].setText(Integer.toString(pDefinition.sdAgeFactor));
		cHSMOptionsTextFields[SIZE_FACTOR_INDEX]
			.setText(Integer.toString(pDefinition.sdSizeFactor));
		cHSMOptionsTextFields[CANDIDATES_INDEX]
				.setText(Integer.toString(pDefinition.sdCandidatesToCollect));

		// set combo boxes
		cComboBoxes[MIN_AGE_INDEX].setSelectedIndex(cMinAgeQuantifier);
		cComboBoxes[MIN_SIZE_INDEX].setSelectedIndex(cMinSizeQuantifier);
		// set sliders
		for (short i = 0; i < cScoringValueIDs.length; i++) {
			// Slider indexes 0 to 9 come from the age scores and 10 to 17 from the size scores.
			if (i <= AGE_RANGE_9_INDEX) {
				cScoringValueSliders[i].setValue(pDefinition.sdAgeScores[i - AGE_RANGE_0_INDEX]);
			} else {
				cScoringValueSliders[i].setValue(
						pDefinition.sdSizeScores[i - SIZE_RANGE_0_INDEX]);
			}
		}
		// set the status of sliders
		setSliderStatus();
	}

	/**
	 * Set the data in the panel based on a default storage metric definition.
	 * @param pSelectEnableHSMScoring set HSM scoring in the panel.
	 */
	private void setDefaultData(boolean pSelectEnableHSMScoring) {
		// This is 30 days of 86400 seconds, so calculateMinAgeToDisplay shows it as 1 month.
		cDefinition.sdMinAge = 2592000L;
		// This is 100 * 1024, so calculateMinSizeToDisplay shows it as 100 in unit index 1.
		cDefinition.sdMinSize = 102400L;
		cDefinition.sdAgeFactor = 1;
		cDefinition.sdSizeFactor = 1;
		cDefinition.sdCandidatesToCollect = 20;
		// 61 is 1 + 4 + 8 + 16 + 32. That means last access with all four ignore options set.
		cDefinition.sdHSMScoring = 61;

		cDefinition.sdAgeScores = new short[AGE_SCORE_DEFAULTS.length];
		for (short i = 0; i < AGE_SCORE_DEFAULTS.length; i++) {
			cDefinition.sdAgeScores[i] = AGE_SCORE_DEFAULTS[i];
		}

		cDefinition.sdSizeScores = new short[SIZE_SCORE_DEFAULTS.length];
		for (short i = 0; i < SIZE_SCORE_DEFAULTS.length; i++) {
			cDefinition.sdSizeScores[i] = SIZE_SCORE_DEFAULTS[i];
		}
		setData(cDefinition, pSelectEnableHSMScoring);
	}

	/**
	 * Show an icon on the file score rules button when the definition has file score rules.
	 */
	private void setFileScoreRuleButtonIcon() {
		if (cFileScoreRulesButton != null) {
			Icon bButtonIcon = null;
			if (cDefinition.sdFileScoreRules != null) {
				bButtonIcon = IconFactory.getStateUreachableIcon();
			}
			cFileScoreRulesButton.setIcon(bButtonIcon);
			cFileScoreRulesButton.repaint();
		}
	}

	/**
	 * Enable or disable all controls except the HSM scoring check box.
	 * @param status true to enable the controls.
	 */
	private void setStatus(boolean status) {

		cDefaultButton.setEnabled(status);

		// checkboxes
		for (short i = 1; i < cCheckBoxIDs.length; i++) {
			cCheckBoxes[i].setEnabled(status);
		}
		// radio buttons
		for (short i = 0; i < cRadioButtonIDs.length; i++) {
			cRadioButtons[i].setEnabled(status);
		}
		//labels and fields
		for (short i = 0; i < cHSMOptionIDs.length; i++) {
			cHSMOptionLabels[i].setEnabled(status);
			cHSMOptionsTextFields[i].setEnabled(status);
		}
		// combo boxes
		for (short i = 0; i < cHSMOptionIDs.length - 2; i++) {
			cComboBoxes[i].setEnabled(status);
		}
		// sliders
		for (short i = 0; i < cScoringValueIDs.length; i++) {
			cScoringValueLabels[i].setEnabled(status);
			cScoringValueSliders[i].setEnabled(status);
		}
	}


	/**
	 * Update the status of the sliders; currently nothing needs to be changed.
	 */
	private void setSliderStatus() {
	}

	/**
	 * Return time value in seconds corresponding to the value of the field.
	 * @return the value in seconds.
	 */
	private long getMinAge() {
		// get the base value as entered in the field
		long mFieldValue = getLong(MIN_AGE_INDEX);
		// The error codes are passed through unscaled so that callers can still compare the result
		// against INCOMPLETE and INVALID. A typed value of -2 or -3 is indistinguishable from
		// these codes.
		if (mFieldValue != INCOMPLETE && mFieldValue != INVALID) {
			// if valid scale according to selected measure unit
			switch (cComboBoxes[MIN_AGE_INDEX].getSelectedIndex()) {
			case DAY_INDEX:
				// The multipliers match the divisors in calculateMinAgeToDisplay, so a displayed
				// value round-trips. For example, 2 weeks gives 1209600 seconds.
				mFieldValue *= 86400L;
				break;
			case WEEK_INDEX:
				mFieldValue *= 604800L;
				break;
			case MONTH_INDEX:
				mFieldValue *= 2592000L;
				break;
			case YEAR_INDEX:
				mFieldValue *= 31557600L;
				break;
			}
		}
		return mFieldValue;
	}


	/**
	 * Return size value in bytes corresponding to the value of the field.
	 * @return the value in bytes.
	 */
	private long getMinSize() {
		// get the base value as entered in the field
		long mFieldValue = getLong(MIN_SIZE_INDEX);
		if (mFieldValue != INCOMPLETE && mFieldValue != INVALID) {
			switch (cComboBoxes[MIN_SIZE_INDEX].getSelectedIndex()) {
			// Indexes 0 to 4 scale by successive powers of 1024. For example, 100 at index 1 gives
			// 102400 bytes.
			case 0:
				mFieldValue *= 1L;
				break;
			case 1:
				mFieldValue *= 1024L;
				break;
			case 2:
				mFieldValue *= 1048576L;
				break;
			case 3:
				mFieldValue *= 1073741824L;
				break;
			case 4:
				mFieldValue *= 1099511627776L;
				break;
			}
		}
		// return value is a long
		return mFieldValue;
	}

	/**
	 * Return an integer value corresponding to the value of a specific text field.
	 * @param pIndex the index of the textfield interested.
	 * @return the value or a negative error code.
	 */
	private int getInteger(int pIndex) {
		String mName = cHSMOptionsTextFields[pIndex].getText();
		// An empty field yields INCOMPLETE, and text that does not parse as an int yields INVALID.
		// Both are negative and fit in a short.
		int mResult = INCOMPLETE;
		if (mName != null && mName.length() > 0) {
			try {
				mResult = Integer.parseInt(mName);
			} catch (NumberFormatException e) {
				mResult = INVALID;
			}
		}
		return mResult;
	}

	/**
	 * Return an long value corresponding to the value of a specific text field.
	 * @param pIndex the index of the textfield interested.
	 * @return the value or a negative error code.
	 */
	private long getLong(int pIndex) {
		String mName = cHSMOptionsTextFields[pIndex].getText();
		// This follows the same rules as getInteger but parses a long, so minimum age and size may
		// exceed the int range before scaling.
		long mResult = INCOMPLETE;
		if (mName != null && mName.length() > 0) {
			try {
				mResult = Long.parseLong(mName);
			} catch (NumberFormatException e) {
				mResult = INVALID;
			}
		}
		return mResult;
	}

	/**
	 * Get the data from the panel to a given storage metric definition.
	 * @param pDefinition the definition to accept data.
	 */
	public void getData(CuStatDef pDefinition) {
		// A null target is ignored, and nothing in the panel changes.
		if (pDefinition == null) {
			return;
		}
		// check if HSM scoring is to be considered
		if (cCheckBoxes[ENABLE_HSM_SCORING_INDEX].isSelected()) {
			// get process type based on radio buttons
			if (cRadioButtons[LAST_ACCESS_INDEX].isSelected()) {
				// The radio buttons share one ButtonGroup and setData always selects one of them,
				// so one of these three branches assigns the base value (1, 2 or 3) before the
				// flag bits are added.
				pDefinition.sdHSMScoring = 1;
			} else if (cRadioButtons[LAST_MODIFICATION_INDEX].isSelected()) {
				pDefinition.sdHSMScoring = 2;
			} else if (cRadioButtons[CREATION_INDEX].isSelected()) {
				pDefinition.sdHSMScoring = 3;
			}
			// append check box settings
			if (cCheckBoxes[IGNORE_SYSTEM_FILES_INDEX].isSelected()) {
				// The flag bits occupy 4, 8, 16 and 32 above the two-bit timestamp code, so adding
				// them never carries into another bit. For example, last modification plus hidden
				// and offline gives 2 + 8 + 32 = 42.
				pDefinition.sdHSMScoring += 4;
			}
			if (cCheckBoxes[IGNORE_HIDDEN_FILES_INDEX].isSelected()) {
				pDefinition.sdHSMScoring += 8;
			}
			if (cCheckBoxes[IGNORE_HSM_RESERVED_FILES_INDEX].isSelected()) {
				pDefinition.sdHSMScoring += 16;
			}
			if (cCheckBoxes[IGNORE_OFFLINE_FILES_INDEX].isSelected()) {
				pDefinition.sdHSMScoring += 32;
			}
			// set text fileds
			pDefinition.sdMinAge = getMinAge();
			pDefinition.sdMinSize = getMinSize();
			pDefinition.sdAgeFactor = getInteger(AGE_FACTOR_INDEX);
			pDefinition.sdSizeFactor = getInteger(SIZE_FACTOR_INDEX);
			pDefinition.sdCandidatesToCollect = getInteger(CANDIDATES_INDEX);
			// score sliders
			pDefinition.sdSizeScores = new short[SIZE_SCORE_DEFAULTS.length];
			for (short i = SIZE_RANGE_0_INDEX; i <= SIZE_RANGE_7_INDEX; i++) {
				pDefinition.sdSizeScores[i - SIZE_RANGE_0_INDEX] =
					(short) cScoringValueSliders[i].getValue();
			}
			pDefinition.sdAgeScores = new short[AGE_SCORE_DEFAULTS.length];
			for (short i = AGE_RANGE_0_INDEX; i <= AGE_RANGE_9_INDEX; i++) {
				pDefinition.sdAgeScores[i - AGE_RANGE_0_INDEX] =
					(short) cScoringValueSliders[i].getValue();
			}
		  // File score rules are edited on the panel's own definition by the rules dialog, so they
		  // are copied across here; they are only copied when HSM scoring is enabled.
		  pDefinition.sdFileScoreRules = cDefinition.sdFileScoreRules;
		} else {
			// HSM scoring is disabled
			pDefinition.sdHSMScoring = 0;
		}
	}


/**********  METHOD GROUP **********  EVENT HANDLING **********/


	/**
	 * Listen for actions taken place in the panel and react accordingly.
	 * @param pEvent the triggering event.
	 */
	public void actionPerformed(ActionEvent pEvent) {
		// generic event source
		Object mSource = pEvent.getSource();
		// check if the source is the HSM scoring check box
		if (mSource == cCheckBoxes[ENABLE_HSM_SCORING_INDEX]) {
			// set status according to HSM enable or disable
			setStatus(cCheckBoxes[ENABLE_HSM_SCORING_INDEX].isSelected());
			// set slider status
			setSliderStatus();
		} else if (mSource == cDefaultButton) {
			// set to defaults with HSM scoring selected
			setDefaultData(true);
		} else if (mSource == cFileScoreRulesButton) {
			FileScoreRuleDialog bDialog = new FileScoreRuleDialog(cDefinition);
			bDialog.show();
			setFileScoreRuleButtonIcon();
		}
	}


	/**
	 * Listen for changes in state of the sliders; no action is needed.
	 * @param pEvent the triggering event.
	 */
	public void stateChanged(ChangeEvent pEvent) {
	}

	/**
	 * Listen for a change in state of combo boxes and update the slider status.
	 * @param pEvent the triggering event.
	 */
	public void itemStateChanged(ItemEvent pEvent) {
		setSliderStatus();
	}

	/**
	 * Listen for a gain in focus by one of the JTextFields objects.
	 * @param pEvent the triggering event.
	 */
	public void focusGained(FocusEvent pEvent) {
	}

	/**
	 * Listen for a loss of of focus by one of the JTextFields objects.
	 * @param pEvent the triggering event.
	 */
	public void focusLost(FocusEvent pEvent) {

		// The cast assumes every focus source is one of the option fields made by TTextField,
		// since only those fields register this listener.
		JTextField mSourceField = (TTextField) pEvent.getSource();
		// errors management
		boolean mInvalid = false;
		boolean mIncomplete = false;

		if (cHSMOptionsTextFields[MIN_AGE_INDEX] == mSourceField) {
			long bValue = getMinAge();
			// check whether the field is invalid or empty
			if (bValue == INVALID) {
				mInvalid = true;
			}
			if (bValue == INCOMPLETE) {
				mIncomplete = true;
			}
			if (mInvalid || mIncomplete) {
				// On bad input the field takes the focus back and reverts to the last value loaded
				// by setData. This is not necessarily the value before the edit, since the cache
				// is only refreshed there.
				if (!cHSMOptionsTextFields[MIN_AGE_INDEX].hasFocus()) {
					cHSMOptionsTextFields[MIN_AGE_INDEX].grabFocus();
				}
				// set the field back to what it was before it was edited and revert
				// the quantifier as well as no change took place
				cHSMOptionsTextFields[MIN_AGE_INDEX].setText(Long
						.toString(cMinAgeToDisplay));
				// The unit is reverted too, because the cached value is only meaningful with its
				// quantifier.
				cComboBoxes[MIN_AGE_INDEX].setSelectedIndex(cMinAgeQuantifier);
			}
		} else if (cHSMOptionsTextFields[MIN_SIZE_INDEX] == mSourceField) {
			// check whether the field is invalid or empty
			long bValue = getMinSize();
			if (bValue == INVALID) {
				mInvalid = true;
			}
			if (bValue == INCOMPLETE) {
				mIncomplete = true;
			}
			if (mInvalid || mIncomplete) {
				if (!cHSMOptionsTextFields[MIN_SIZE_INDEX].hasFocus()) {
					cHSMOptionsTextFields[MIN_SIZE_INDEX].grabFocus();
				}
				cHSMOptionsTextFields[MIN_SIZE_INDEX].setText(Long
						.toString(cMinSizeToDisplay));
				cComboBoxes[MIN_SIZE_INDEX].setSelectedIndex(cMinSizeQuantifier);
			}
		} else if (cHSMOptionsTextFields[AGE_FACTOR_INDEX] == mSourceField) {
			int bValue = getInteger(AGE_FACTOR_INDEX);
			// if the field is invalid or empty set it back to 1
			if (bValue == INVALID) {
				mInvalid = true;
			}
			if (bValue == INCOMPLETE) {
				mIncomplete = true;
			}
			if (mInvalid || mIncomplete) {
				if (!cHSMOptionsTextFields[AGE_FACTOR_INDEX].hasFocus()) {
					cHSMOptionsTextFields[AGE_FACTOR_INDEX].grabFocus();
				}
				cHSMOptionsTextFields[AGE_FACTOR_INDEX].setText(Integer.toString(
						1));
			}
		} else if (cHSMOptionsTextFields[SIZE_FACTOR_INDEX] == mSourceField) {
			int bValue = getInteger(SIZE_FACTOR_INDEX);
			// if the field is invalid or empty set it back to 1
			if (bValue == INVALID) {
				mInvalid = true;
			}
			if (bValue == INCOMPLETE) {
				mIncomplete = true;
			}
			if (mInvalid || mIncomplete) {
				if (!cHSMOptionsTextFields[SIZE_FACTOR_INDEX].hasFocus()) {
					cHSMOptionsTextFields[SIZE_FACTOR_INDEX].grabFocus();
				}
				cHSMOptionsTextFields[SIZE_FACTOR_INDEX].setText(Integer.toString(
						1));
			}
		} else if (cHSMOptionsTextFields[CANDIDATES_INDEX] == mSourceField) {
			int bValue = getInteger(CANDIDATES_INDEX);
			// the field must be a number that fits in a short and not be empty
			if (bValue == INVALID || bValue > Short.MAX_VALUE) {
				mInvalid = true;
			}
			if (bValue == INCOMPLETE) {
				mIncomplete = true;
			}
			if (mInvalid || mIncomplete) {
				if (!cHSMOptionsTextFields[CANDIDATES_INDEX].hasFocus()) {
					cHSMOptionsTextFields[CANDIDATES_INDEX].grabFocus();
				}
				cHSMOptionsTextFields[CANDIDATES_INDEX].setText(Integer.toString(
						1));
			}
		}
		if (mInvalid || mIncomplete) {
			String bTitle = null;
			// Invalid input takes priority over empty input in choosing the message. The message
			// ID doubles as the dialog title.
			if (mInvalid) {
				bTitle = "GUI3000E";
			} else {
				bTitle = "STG3128E";
			}
			String bMessage = MessageLog.getMessageNoID(bTitle, null);
			JOptionPane.showMessageDialog(GuiMain.pGuiMain, bMessage, bTitle,
					JOptionPane.ERROR_MESSAGE);
		}
		// update the sliders
		setSliderStatus();
	}
}
