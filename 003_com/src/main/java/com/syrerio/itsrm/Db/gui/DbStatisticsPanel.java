package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Defines system-specific statistics to calculate and keep
 */
public class DbStatisticsPanel extends JPanel
implements ChangeListener, FocusListener
{
	/**
	 * Check box indexes; LARGEST_DIRS through MONTHLY_HIST also map to fields[index-LARGEST_DIRS],
	 * so the order here must match fieldValues and getData.
	 */
	private static final int SUMMARY = 0;
	private static final int BY_OWNER = 1;
	private static final int LARGEST_DIRS = 2;
	private static final int LARGEST_FILES = 3;
	private static final int LEAST_ACCESSED = 4;
	private static final int PER_SCAN_HIST = 5;
	private static final int WEEKLY_HIST = 6;
	private static final int MONTHLY_HIST = 7;

	/**
	 * One entry per check box index; a null entry gives a box with no text, and its accessible
	 * description then comes from trailingLabelIDs[index-LARGEST_DIRS], so only indexes 2 to 4 may
	 * be null.
	 */
	private final static String[] checkBoxNames =
    {
		"DBG0269L",
		"STG3074L",
		null,
		null,
		null,
		"STG3094L",
		"STG3088L",
		"STG3089L"
    };
	private final static String[] trailingLabelIDs =
    {
		"DBG0271L",
		"DBG0272L",
		"DBG0273L",
    };
	/**
	 * Indexed by index-PER_SCAN_HIST for the three history rows; these texts become the leading
	 * labels, not trailing ones.
	 */
	public static final String[] moreTrailingIDs =
    {
		"STG3091L",
		"STG3092L",
		"STG3093L",
    };
	/**
	 * Sentinels returned by getShort beside 0 (deselected) and positive counts; getData stores
	 * them in the definition as they are.
	 */
	public static final short INCOMPLETE = -2;
	public static final short INVALID = -3;

	private JCheckBox[] checkBoxes;
	private JTextField[] fields;
	private JLabel[] leadingLabels;
	private JLabel[] moreTrailingLabels;

	// This assumes the number of checkBoxes - 2 is the number of fields
	private static final int N_FIELDS = checkBoxNames.length - 2;
	private CuStatDef def;

									// Puts blank area at left of panel
	private void addLeftJustifier(Container panel, int pixels)
	{
		GridBagConstraints c = new GridBagConstraints();
		c.weightx = 1;
		c.weighty = 1;
		c.gridwidth   = GridBagConstraints.REMAINDER;
		c.gridheight  = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.NORTHWEST;
		panel.add(Box.createRigidArea(new Dimension(pixels, 1)), c);
	}

	// Activates or deactivates history check boxes and their leading labels
	private void enableHistoryBoxes(boolean on)
	{
		// Each history box index i uses leadingLabels[i-PER_SCAN_HIST] and fields[i-LARGEST_DIRS],
		// e.g. WEEKLY_HIST (6) uses label 1 and field 4.
		for (int i=PER_SCAN_HIST; i<=MONTHLY_HIST; i++)
		{
			checkBoxes[i].setEnabled(on);
			// Label and field are enabled only when the box is both enabled and checked, so
			// turning boxes back on does not revive fields of unchecked rows.
			boolean othersEnabled = on && checkBoxes[i].isSelected();
			leadingLabels[i-PER_SCAN_HIST].setEnabled(othersEnabled);
			fields[i-LARGEST_DIRS].setEnabled(othersEnabled);
		}
	}

        /**
         * Constructs an interface to view and maintain system-specific statistics
         * @param pDefinition is the CuStatDef desired initially displays
         */
	public DbStatisticsPanel(CuStatDef pDefinition)
	{
		super(new GridBagLayout());
		if (pDefinition != null)
		{
			def = pDefinition;
		}
		else
		{
										// fallback case 
			def = new CuStatDef();
			// With no definition given, a fresh one with type 5 is used, so the sdType == 2
			// grouping restrictions below never apply.
			def.sdType = 5;
		}

		// Create check boxes
		checkBoxes = new JCheckBox[checkBoxNames.length];
		int i;
		for (i=0; i<checkBoxNames.length; i++)
		{
			String s = checkBoxNames[i];
			if (s != null)
			{
				s = MessageLog.getMessageNoID(s);
			}
			checkBoxes[i] = new JCheckBox(s);

			// Set up the label.  We do not include the state in the name.
			if (s != null)
			{	
				GuiUtil.setAccessibleDescription(checkBoxes[i], s);
			}
			else
			{	// Box has no text of its own; describe it with its trailing label
				// Reached only for indexes 2 to 4, the null names, which keeps the
				// trailingLabelIDs index within 0 to 2.
				GuiUtil.setAccessibleDescription(checkBoxes[i],MessageLog.getMessageNoID(trailingLabelIDs[i-LARGEST_DIRS]));
			}	
		}
		checkBoxes[SUMMARY].setSelected(def.sdSummary);
		checkBoxes[BY_OWNER].setSelected(def.sdGroupByOwner);

		// Initialize the settings and text for the fields
		short[] fieldValues = new short[N_FIELDS];
		fieldValues[0] = def.sdLargestDirectories;
		fieldValues[1] = def.sdLargestFiles;
		fieldValues[2] = def.sdLeastAccessed;
		fieldValues[3] = def.sdDailyRetention;
		fieldValues[4] = def.sdWeeklyRetention;
		fieldValues[5] = def.sdMonthlyRetention;

		// Only the three history rows have leading labels.
		i = 3;
		leadingLabels = new JLabel[i];
		fields = new JTextField[N_FIELDS];
		for (i=LARGEST_DIRS; i<checkBoxes.length; i++)
		{
			short v = fieldValues[i-LARGEST_DIRS];
			// A stored 0 means deselected; negative values also check the box but leave the field
			// blank.
			checkBoxes[i].setSelected(v != 0);
			String s;
			if (v < 0)
			{
				s = null;
			}
			else if (v == 0)
			{
				s = null;
			}
			else
			{
				s = Short.toString(v);
			}

			JTextField field = TTextField.newTTextField(s, 3, 5, true);
			field.setEnabled(v != 0);
			field.addFocusListener(this);
			fields[i-LARGEST_DIRS] = field;

			// Leading labels exist only for the history rows; index is 0 to 2 here.
			if (i >= PER_SCAN_HIST && i <= MONTHLY_HIST)
			{
				int index = i-PER_SCAN_HIST;
				s = MessageLog.getMessageNoID(moreTrailingIDs[index]);
				JLabel label = new JLabel(s);
				label.setForeground(Color.black);
				label.setEnabled(v != 0);
				leadingLabels[index] = label;

					// Associate the leading label with its entry field
				GuiUtil.setAccessibleLabel(leadingLabels[index], fields[i-LARGEST_DIRS], "",s,s);
			}

								// We do this so we can enable or disable the associated field and label
			checkBoxes[i].addChangeListener(this);
		}

		// If both summary and by-owner boxes are off, disable the history
		// options.
		boolean allOff = true;
		// The history options stay usable while either summary or by-owner is checked; with both
		// unchecked they start disabled.
		int first = SUMMARY;
		while (allOff && first <= BY_OWNER)
		{
			if (checkBoxes[first].isSelected())
			{
				allOff = false;
			}
			first++;
		}
		if (allOff)
		{
			enableHistoryBoxes(false);
		}

		// Trap changes to summary and by-owner check boxes, so they can
		// activate or deactivate the history options
		for (i=SUMMARY; i<=BY_OWNER; i++)
		{
			// Listeners are added after the initial enableHistoryBoxes call, so that call does not
			// raise stateChanged on these boxes.
			checkBoxes[i].addChangeListener(this);
		}

		// For a grouping, classic stuff can only be active if there is
		// an active grouping item.
		if (def.sdType == 2)
		{
			// Find whether there is an active grouping item
			first = -1;
			// For a grouping, all classic boxes are locked; first ends as the highest checked
			// index among them, or -1.
			for (i=SUMMARY; i<=LEAST_ACCESSED; i++)
			{
				if (checkBoxes[i].isSelected())
				{
					first = i;
				}
				checkBoxes[i].setEnabled(false);
			}
			// History boxes are also locked when a largest-dirs, largest-files or least-accessed
			// box is checked.
			if (first > BY_OWNER)
			{
				for (i=PER_SCAN_HIST; i<=MONTHLY_HIST; i++)
				{
					checkBoxes[i].setEnabled(false);
				}
			}
		}

		JComponent borderPanel = new JPanel();

		borderPanel.setLayout(new BorderLayout());
		borderPanel.setBorder(GuiMain.getBorder());

		JComponent panel = new JPanel(new GridBagLayout());

		// Set up grid bag instance to layout down first column, then second column
		GridBagConstraints c = new GridBagConstraints();
		c.insets.top = 4;					// Put space above 1st field
		c.insets.left = 4;					// Put space left of 1st field
		c.anchor = GridBagConstraints.WEST;// Anchor components to west side

		// Set up and insert first column explanatory label
		String s = MessageLog.getMessageNoID("STG3069L");
		JLabel label = new JLabel(s);
		Font boldFont = label.getFont().deriveFont(Font.BOLD);
		label.setFont(boldFont);
		panel.add(label, c);

		// Set up and insert general label
		s = MessageLog.getMessageNoID("STG3087L");
		label = new JLabel(s);
		label.setFont(boldFont);
		c.insets.left = 62;					// Put space left of 2nd column
		c.gridwidth   = GridBagConstraints.REMAINDER;	// Next component ends row
		panel.add(label, c);

		c.insets.top = 1;					// Small space above successive rows
		int offset = PER_SCAN_HIST;
		// Each row puts classic box i-5 (summary, by-owner, then the unnamed largest-dirs box) in
		// the first column and history box i in the second, so the row for MONTHLY_HIST shows
		// checkBoxes[2] here and again in the second panel; Swing keeps a component in one parent
		// only.
		for (i = PER_SCAN_HIST; i<=MONTHLY_HIST; i++)
		{
			if (i == MONTHLY_HIST)
			{
				c.insets.bottom = 6;
			}
			c.gridwidth   = 1;					// These components do not end row
			c.insets.left = 15;					// Put space left of 1st field
			panel.add(checkBoxes[i-offset], c);
			if (i == MONTHLY_HIST)
			{
				// Added with no constraints; with GridBagLayout this takes default constraints.
				panel.add(new JLabel("          "));
			}

			c.insets.left = 70;					// Put space left of 2nd column
			checkBoxes[i].setHorizontalAlignment(SwingConstants.RIGHT);
			panel.add(checkBoxes[i], c);

			c.insets.left = 3;					// Put small space left of leading label
			panel.add(leadingLabels[i-PER_SCAN_HIST], c);

			panel.add(fields[i-LARGEST_DIRS], c);

			label = new JLabel("");					// Hold trailing label position
			if (i < MONTHLY_HIST)
			{
				c.gridwidth   = GridBagConstraints.REMAINDER;// Next component ends row
				panel.add(label, c);
			}
			else
			{
				panel.add(label, c);
				// Full-width strut after the last row keeps the grid to the top left.
				addLeftJustifier(panel, 2);
			}
			c.insets.top = 0;				// No top space for subsequent rows
		}
		c.insets.bottom = 0;			// For safety
		borderPanel.add(panel, "Center");

		c.insets.left = 6;
		c.insets.top = 7;
		c.gridheight  = 1;
		c.gridwidth   = GridBagConstraints.REMAINDER;	// Next component ends row
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets.right = 6;
		c.fill  = GridBagConstraints.NONE;
		c.insets.right = 0;

		// insert box holding all the fields
		c.insets.left = 4;
		c.insets.top  = 4;
		c.gridheight  = 1;
		c.gridwidth   = GridBagConstraints.REMAINDER;	// Next component ends row

		c.insets.left = 6;
		c.insets.bottom = 0;
		c.insets.top = 10;
		c.insets.right = 6;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(borderPanel, c);

		// Creates the second panel holding system-specific statistics
		c.insets.top = 4;					// Put space above 1st field
		c.insets.left = 4;					// Put space left of 1st field
		c.insets.right = 0;
		c.fill  = GridBagConstraints.NONE;	// Do not stretch boxes; left justify
		panel = new JPanel(new GridBagLayout());
		panel.setBorder(GuiMain.getBorder());

		// Set up and insert explanatory label
		s = MessageLog.getMessageNoID("STG3076L");
		label = new JLabel(s);
		label.setFont(boldFont);
		c.insets.bottom = 2;
		panel.add(label, c);

		// Create system-specific labels
		c.insets.bottom = 0;
		c.insets.top = 3;
		// Trailing labels for the three system-specific rows, kept so replace can re-enable them.
		moreTrailingLabels = new JLabel[3];
		for (i=LARGEST_DIRS; i<=LEAST_ACCESSED; i++)
		{
			c.insets.left = 7;					// Put space left of 1st field
			c.gridwidth   = 1;					// These components do not end row
			checkBoxes[i].setHorizontalAlignment(SwingConstants.RIGHT);
			panel.add(checkBoxes[i], c);
			c.insets.left = 5;					// Put small space left of entry field
			panel.add(fields[i-LARGEST_DIRS], c);
			c.insets.left = 3;					// Put small space left of trailing label
			c.gridwidth   = GridBagConstraints.REMAINDER;	// Next component ends row
			s = MessageLog.getMessageNoID(trailingLabelIDs[i-LARGEST_DIRS]);
			label = new JLabel(s);
			label.setForeground(Color.black);
			// Disable labels without active checkBox for grouping item.
			if (def.sdType == 2 && !checkBoxes[i].isSelected())
			{
				label.setEnabled(false);
			}
			panel.add(label, c);
			moreTrailingLabels[i-LARGEST_DIRS] = label;

			// Set up the label.  There is only one case where the mnemonic
			// actually is set.
			String mnem;
			// Only the first row gets a mnemonic key.
			if (i == LARGEST_DIRS)
			{
				mnem = "MNEMONIC_LARGEST";
			}
			else
			{
				mnem = "";
			}
			GuiUtil.setAccessibleLabel(moreTrailingLabels[i-LARGEST_DIRS],
									 fields[i-LARGEST_DIRS],mnem,s,s);
		}
		c.gridheight  = GridBagConstraints.REMAINDER;	// Next component ends column
		c.gridwidth   = 1;					// Next component does not end row
		panel.add(Box.createVerticalStrut(7), c);
		// Wide rigid area keeps this panel's rows at the left instead of centred.
		addLeftJustifier(panel, 100);

		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill  = GridBagConstraints.HORIZONTAL;
		c.gridwidth   = GridBagConstraints.REMAINDER;
		c.gridheight  = 1;
		c.insets.left = 4;
		c.insets.top = 10;
		c.insets.right = 6;
		c.insets.left = 6;

		add(panel,c);
		// A 320-pixel strut sets the panel's minimum width.
		addLeftJustifier(this, 320);
	}                                                                   

	public void focusGained(FocusEvent fe) {}

	// Checks content of entry field
	// If the content is not valid, put up error message and clear field
	public void focusLost(FocusEvent fe)
	{
									// Locate entry field being checked
		JTextField entryField = (TTextField)fe.getSource();
		// The source is always one of fields, since this listener is added only there; a foreign
		// source would run past the array end.
		int index = 0;
		while (fields[index] != entryField)
		{
			index++;
		}
		int result = getShort(index+LARGEST_DIRS);
		if (result == INVALID)
		{
			// Focus is pulled back so the user must correct the invalid entry before leaving the
			// field.
			if (!fields[index].hasFocus())
			{
				fields[index].grabFocus();
			}

			fields[index].setText("");
			String title = "GUI3000E";
			String msg = MessageLog.getMessageNoID(title, null);
			JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, title,
										  JOptionPane.ERROR_MESSAGE);
		}
	}

	// Traps changes in state of the check boxes
	// Enables or disables the associated entry fields and labels
	public void stateChanged(ChangeEvent e)
	{
													// Find where change happened
		int index = 0;
		Object source = e.getSource();
		while ((index < checkBoxes.length) && (checkBoxes[index] != source))
		{
			index++;
		}

		if (index < checkBoxes.length)
		{											// Found a check box match
			// Boxes 2 to 7 toggle their own field; history boxes also toggle their leading label.
			if (index >= LARGEST_DIRS)
			{										// One of the last six
				int i = index - LARGEST_DIRS;
				boolean enabled = checkBoxes[index].isSelected();
				fields[i].setEnabled(enabled);
										// Handle history leading labels
				if (index >= PER_SCAN_HIST && index <= MONTHLY_HIST)	
				{
					index -= PER_SCAN_HIST;
					leadingLabels[index].setEnabled(enabled);
				}
			}
			else if (index <= BY_OWNER)
			{
										// One of the 1st two
										// Only do something on one of the first two
										// if both are off.
				boolean on = false;
				// Runs once with i = 1; (index + 1) % 2 picks the other of the first two boxes.
				for (int i=1; !on && i<=1; i++)
				{					// Looks at other check box for on/off status
					int j = (index + i) % 2;
					if (checkBoxes[j].isSelected())
					{		// Other is on so don't do anything
						on = true;
					}
				}
				if (!on)
				{		// Other is also off, so set history entry to state of this one
					// The history options change only when both first boxes agree, so unchecking
					// one while the other stays checked leaves them on.
					enableHistoryBoxes(checkBoxes[index].isSelected());
				}
			}
		}
	}

	/**
	 * control is a check box index from LARGEST_DIRS upward; returns 0 when unchecked, INCOMPLETE
	 * for empty or zero text, INVALID for text that is not a short, else the typed value, which
	 * may be negative.
	 */
	private short getShort(int control)
	{
		// 0 indicates the control is deselected
		if (!checkBoxes[control].isSelected())
		{
			return 0;
		}
		// INCOMPLETE for null entry
		String s = fields[control-LARGEST_DIRS].getText();
		short result = INCOMPLETE;
		if (s != null && s.length() > 0)
		{
			try
			{
				result = Short.parseShort(s);
				// 0 means the control is deselected; do not allow it
				if (result == 0)
				{
									// Flag entry as incomplete; user must do something
					result = INCOMPLETE;
				}
			}
			catch(NumberFormatException e)
			{
				result = INVALID;
			}
		}
		return result;
	}

	/**
		*@return the collection definition initially passed to the
		*constructor modified by the contents of the panel.
	 */
	public CuStatDef getData()
	{
		def.sdSummary = checkBoxes[SUMMARY].isSelected();
		def.sdGroupByOwner = checkBoxes[BY_OWNER].isSelected();
		def.sdLargestDirectories = getShort(LARGEST_DIRS);
		def.sdLargestFiles = getShort(LARGEST_FILES);
		def.sdLeastAccessed = getShort(LEAST_ACCESSED);
		def.sdDailyRetention = getShort(PER_SCAN_HIST);
		def.sdWeeklyRetention= getShort(WEEKLY_HIST);
		def.sdMonthlyRetention= getShort(MONTHLY_HIST);

		return def;
	}

	// Re-applies the enabling rules when the passed definition has a different type
	public void replace(CuStatDef pDef)
	{
		// Only the type is copied from pDef; its statistic values are not loaded into the
		// controls.
		if (pDef.sdType != def.sdType)
		{							// Pass no action if same type as current one
			def.sdType = pDef.sdType;
			int i;
			// Classic boxes are locked for a grouping; first ends as the highest checked index
			// among them, or -1.
			int first = -1;
			for (i=SUMMARY; i<=LEAST_ACCESSED; i++)
			{
				if (checkBoxes[i].isSelected())
				{
					first = i;
				}
				checkBoxes[i].setEnabled(def.sdType != 2);
			}
			for (i=0; i<moreTrailingLabels.length; i++)
			{
				moreTrailingLabels[i].setEnabled(def.sdType != 2 || checkBoxes[i+LARGEST_DIRS].isSelected());
			}
			// History options follow the summary/by-owner rule, and are locked for a grouping
			// with an active classic item beyond those two.
			enableHistoryBoxes(checkBoxes[SUMMARY].isSelected() || checkBoxes[BY_OWNER].isSelected());
			if (def.sdType == 2 && first > BY_OWNER)
			{
				for (i=PER_SCAN_HIST; i<=MONTHLY_HIST; i++)
				{
					checkBoxes[i].setEnabled(false);
				}
			}
		}
	}
}
