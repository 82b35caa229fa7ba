/*
 * Lets the user edit a CuStatDef. The constructor copies its flags and counts into 19 check boxes
 * and 10 numeric fields, lays them out in two bordered panels, and registers the panel as the
 * listener for its own boxes and fields. actionPerformed keeps the enabled state of the fields,
 * labels and history boxes in line with the current selections, and focusLost rejects field text
 * that does not parse. getData writes the values back into the same CuStatDef it holds and returns
 * it. replace re-applies the locking that the constructor uses when sdType is 2. Three arrays
 * share one index scheme: a check box's control id, that id minus 9 for its field, and that id
 * minus PER_SCAN_HIST for a history label.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.gui.GuiMain;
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

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The panel is its own ActionListener, for check boxes, and its own FocusListener, for the numeric
 * fields, so every event is mapped back to a control by searching its arrays for the event source.
 */
public class StatisticsPanel
	extends JPanel implements ActionListener, FocusListener {
	
	/******************************************************************************/
	/*                                                                            */
	/* Static Variables & Constants                                               */
	/*                                                                            */
	/******************************************************************************/

	public static final String COPYRIGHT =

                  
          "Licensed Materials - Property of Example Vendor\n"+ 
          "5698-SRM\n"+
          "(C)Copyright Example Vendor 2000, 2002, 2004 "+
          "All Rights Reserved.\n"+
          "US Government Users Restricted Rights - "+
	      "Use, duplication \n"+
		  "or disclosure restricted by GSA ADP Schedule "+
	      "Contract with Example Vendor.";

	/******************************************************************************/
	/*                                                                            */
	/* Private Static Variables & Constants                                       */
	/*                                                                            */
	/******************************************************************************/

	/*
	 * Control identifiers
	 */

	private static final int SUMMARY             = 0;
	/**
	 * Each control id is an index into checkBoxes and CHECK_BOX_NAMES. Ids 9 to 18 also own a
	 * field at id - 9, so renumbering these constants shifts every derived index below.
	 */
	private static final int BY_OWNER            = 1;
    private static final int BY_GROUP            = 2;
	private static final int BY_ACCESS           = 3;
	private static final int BY_MODIFICATION     = 4;
	private static final int BY_CREATION         = 5;
    private static final int BY_BACKUP           = 6;
    /**
     * It sits among the flag ids but is laid out on the file-types row, and is enabled only while
     * LARGEST_FILE_TYPES is checked.
     */
    private static final int WIN_ONLY_FILE_TYPE  = 7;
	private static final int SIZE_DISTRIBUTION   = 8;
	private static final int LARGEST_FILES       = 9;
	private static final int LARGEST_DIRS        = 10;
	private static final int LEAST_ACCESSED      = 11;
	private static final int NOT_BACKED_UP       = 12;
	private static final int LARGEST_ORPHANS     = 13;
	private static final int OLDEST_ORPHANS      = 14;
	private static final int LARGEST_FILE_TYPES  = 15;
    /**
     * The three history ids must stay consecutive, because loops run from PER_SCAN_HIST to
     * MONTHLY_HIST and index the labels as id - PER_SCAN_HIST.
     */
    private static final int PER_SCAN_HIST       = 16;
    private static final int WEEKLY_HIST         = 17;
    private static final int MONTHLY_HIST        = 18;

	/*
	 * Localisation IDs for check box names
     * Null entries are check boxes without text.
	 */
	private static final String[] CHECK_BOX_NAMES =
		{ "STG3073L", "STG3074L", "STG3075L", "STG3083L", "STG3084L",
		  "STG3085L", "STG3086L", "STG4232L", "STG4093L",
		  null, null, null, null, null, null, null,
		  "STG3094L", "STG3088L", "STG3089L"};
	
    /*
     * Localisation IDs for field identifying labels
     */
    private static final String[] TRAILING_LABEL_IDS = {
    	"STG3077L", "STG3078L", "STG3079L", "STG3080L", "STG5136L", "STG5137L", "STG4231L"
    };
 
	/*
	 * Localisation IDs for field identifying labels
	 */
    public static final String[] moreTrailingIDs = {
       "STG3091L", "STG3092L", "STG3093L"
    };
    
	/*
	 * Values for fields
	 */
    public static final short INCOMPLETE  = -2;
	/**
	 * getShort returns INCOMPLETE for a checked box whose field is empty or holds 0, and INVALID
	 * when the text is not a number in short range. These values are stored in the definition
	 * unchanged.
	 */
	public static final short INVALID     = -3;
	
    /*
     * Local variables
     */

	private JCheckBox[] checkBoxes;
	/**
	 * Ten fields, one per control from 9 to 18, stored at control - 9.
	 */
	private JTextField[] fields;
	/**
	 * Three labels for the history rows only, stored at control - PER_SCAN_HIST, so index 0 is
	 * per-scan and index 2 is monthly.
	 */
	private JLabel[] leadingLabels;
	private JLabel[] moreTrailingLabels;
    /**
     * 19 names minus the 9 flag-only controls gives 10, one field per control from LARGEST_FILES
     * onward.
     */
    private static final int N_FIELDS = CHECK_BOX_NAMES.length - 9;

	/**
	 * Edited in place: getData returns this same object, so a caller that passed a definition sees
	 * its own fields overwritten.
	 */
	private CuStatDef def;

    /**
     * A rigid strip with all the spare weight, placed last with REMAINDER in both directions,
     * takes up the leftover space so that earlier components stay at the top left. The pixel width
     * keeps that column at least that wide.
     */
    private void addLeftJustifier(Container panel, int pixels) {
        GridBagConstraints c = new GridBagConstraints();
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.NORTHWEST;
        panel.add(Box.createRigidArea(new Dimension(pixels,1)),c);
    }
    
    /**
     * Each history box follows on, but its label and field are enabled only when the box is also
     * checked, so turning history back on does not revive a field whose box is unchecked.
     */
    private void enableHistoryBoxes(boolean on) {
        for (int i = PER_SCAN_HIST; i <= MONTHLY_HIST; i++) {
            checkBoxes[i].setEnabled(on);
            boolean othersEnabled = on && checkBoxes[i].isSelected();
            leadingLabels[i - PER_SCAN_HIST].setEnabled(othersEnabled);
            // History ids 16 to 18 map to fields 7 to 9.
            fields[i - 9].setEnabled(othersEnabled);
        }
    }

	/******************************************************************************/
	/*                                                                            */
	/* Constructors                                                               */
	/*                                                                            */
	/******************************************************************************/

	public StatisticsPanel(CuStatDef pDefinition) {
		super(new GridBagLayout());

		// With no definition, a fresh one is used with sdType 1, so none of the sdType 2 locking
		// below applies.
		if (pDefinition != null)
			def = pDefinition;
		else {
			def = new CuStatDef();
			def.sdType = 1;
		}

		//
		// Create the check boxes and their value fields.
		//
		
        checkBoxes = new JCheckBox[CHECK_BOX_NAMES.length];
        int i;
        
		for (i = 0; i < CHECK_BOX_NAMES.length; i++) {
			String s = CHECK_BOX_NAMES[i];
			if (s != null) {
                // Controls 9 to 15 have null names and stay as check boxes without text; their
                // meaning comes from the trailing labels added beside them.
                s = MessageLog.getMessageNoID(s);
			}
            checkBoxes[i] = new JCheckBox(s);
		}

		checkBoxes[SUMMARY].setSelected(def.sdSummary);

		checkBoxes[BY_OWNER].setSelected(def.sdGroupByOwner);
        checkBoxes[BY_GROUP].setSelected(def.sdGroupByGroup);
        checkBoxes[WIN_ONLY_FILE_TYPE].setSelected(def.sdWinOnlyFileType);
        // The Windows-only option applies only when a file-types count is set. actionPerformed
        // keeps this rule once the panel is live.
        checkBoxes[WIN_ONLY_FILE_TYPE].setEnabled(def.sdLargestFileTypes > 0);
        
		checkBoxes[BY_ACCESS].setSelected(def.sdGroupByAccess);
		checkBoxes[BY_MODIFICATION].setSelected(def.sdGroupByMod);
		checkBoxes[BY_CREATION].setSelected(def.sdGroupByCreation);
        checkBoxes[BY_BACKUP].setSelected(def.sdGroupByBackup);
        
    	checkBoxes[SIZE_DISTRIBUTION].setSelected(def.sdSizeDistribution);

		// Slots follow the control order 9 to 18, so fieldValues[i - 9] belongs to checkBoxes[i]
		// in the loop below.
		short[] fieldValues = new short[N_FIELDS];
		fieldValues[0] = def.sdLargestFiles;
		fieldValues[1] = def.sdLargestDirectories;
		fieldValues[2] = def.sdLeastAccessed;
        fieldValues[3] = def.sdOldestNotBackedUp;
		fieldValues[4] = def.sdLargestOrphans;
		fieldValues[5] = def.sdOldestOrphans;
		fieldValues[6] = def.sdLargestFileTypes;
        fieldValues[7] = def.sdDailyRetention;
        fieldValues[8] = def.sdWeeklyRetention;
        fieldValues[9] = def.sdMonthlyRetention;
	
		leadingLabels = new JLabel[3];
		fields = new JTextField[N_FIELDS];

		for (i = 9; i < checkBoxes.length; i++) {
			short v = fieldValues[i - 9];
			// Any nonzero count checks the box, including a stored INCOMPLETE or INVALID marker.
			checkBoxes[i].setSelected(v != 0);
			String s;
            // Zero and negative counts show an empty field. For example, 25 shows "25" with the
            // box checked, while -2 leaves the box checked with the field blank.
            if (v < 0)
                s = null;
            else if (v == 0) 
                s = null;
            else
                s = Short.toString(v);
            JTextField field = TTextField.newTTextField(s, 3, 5, true);
            field.setEnabled(v != 0);
            // Focus loss is where typed text is validated, through focusLost.
            field.addFocusListener(this);
            fields[i - 9] = field;
 
            if (i >= PER_SCAN_HIST && i <= MONTHLY_HIST) {
                int index = i - PER_SCAN_HIST;
                s = MessageLog.getMessageNoID(moreTrailingIDs[index]);
                JLabel label = new JLabel(s);
                label.setForeground(Color.black);
                label.setEnabled(v != 0); 
                leadingLabels[index] = label;
            }
            
            // Only controls 9 to 18 get this listener here; 0 to 6 get theirs below, and
            // WIN_ONLY_FILE_TYPE and SIZE_DISTRIBUTION get none, so toggling those two changes
            // nothing else.
            checkBoxes[i].addActionListener(this);
		}   
       
        // History boxes start disabled when no flag from SUMMARY to BY_BACKUP is checked and no
        // file-types count is set.
        boolean allOff = true;
        for (i = 0; allOff && i <= BY_BACKUP; i++) {
            if (checkBoxes[i].isSelected())
                allOff = false;
        }
        if (allOff && def.sdLargestFileTypes <= 0)
            enableHistoryBoxes(false);
        
        for (i = 0; i <= BY_BACKUP; i++)
            checkBoxes[i].addActionListener(this);
        
        // After the loop, first holds the highest checked id from 0 to 15, and all of those boxes
        // are locked. For example, SUMMARY and LARGEST_DIRS checked give 10, so the history boxes
        // are locked too; SUMMARY alone gives 0 and leaves them as set.
        if (def.sdType == 2) { 
            int first = -1;
            for (i = SUMMARY; i <= LARGEST_FILE_TYPES; i++) {
                if (checkBoxes[i].isSelected())
                    first = i;
                checkBoxes[i].setEnabled(false);
            }
            if (first > BY_BACKUP && first != LARGEST_FILE_TYPES) {
                for (i = PER_SCAN_HIST; i <= MONTHLY_HIST; i++)
                    checkBoxes[i].setEnabled(false);
            }
    	}

        // Seven trailing labels, indexed by control - LARGEST_FILES, so the file-types label goes
        // to slot 6. replace re-applies their enabling.
        moreTrailingLabels = new JLabel[7];
        
		// Stacks the history, file-types and base-statistics panels vertically inside one border.
		JComponent boxPanel = new JPanel();
        boxPanel.setLayout(new BoxLayout(boxPanel, BoxLayout.Y_AXIS));
        boxPanel.setBorder(GuiMain.getBorder());

		//
		// Components panel for historical statistics
		//

		JComponent panel = new JPanel(new GridBagLayout());

		// One constraints object is reused for every add. Its fields carry over between adds, so
		// each add depends on every earlier assignment.
		GridBagConstraints c = new GridBagConstraints();
		c.insets.top = 4;
		c.insets.left = 4;
	    c.anchor = GridBagConstraints.WEST;
        
        String s = MessageLog.getMessageNoID("STG3069L");
        JLabel label = new JLabel(s);
        Font boldFont = label.getFont().deriveFont(Font.BOLD);
        label.setFont(boldFont);
        panel.add(label, c);

        s = MessageLog.getMessageNoID("STG3087L");
        label = new JLabel(s);
        label.setFont(boldFont);
		c.insets.left = 42;
		c.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(label,c);

		c.insets.top = 1;
		int offset = PER_SCAN_HIST;
        for (i = PER_SCAN_HIST; i <= MONTHLY_HIST; i++) {
		    c.gridwidth = 1;
    		c.insets.left = 15;
    		// checkBoxes[i - offset] is SUMMARY, BY_OWNER or BY_GROUP, so each history row starts
    		// with one of the first three flags.
    		panel.add(checkBoxes[i - offset],c);
    		c.insets.left = 50;
            checkBoxes[i].setHorizontalAlignment(SwingConstants.RIGHT);
            c.gridwidth = 1;
            panel.add(checkBoxes[i],c);
            c.insets.left = 3;
            panel.add(leadingLabels[i - PER_SCAN_HIST],c);
            panel.add(fields[i-9],c);
            // An empty label with REMAINDER ends the row, so the next pair starts on a new line.
            label = new JLabel("");
            c.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(label,c);
            // Only the first row keeps a top inset of 1; later rows sit closer together.
            c.insets.top = 0;
        }
        
        label = new JLabel("");
        panel.add(label, c);
      
        addLeftJustifier(panel, 2);
        boxPanel.add(panel);
       
 		//
		// Components panel for next line of sizing criteria
		//

        panel = new JPanel(new GridBagLayout());
		c.anchor = GridBagConstraints.WEST;
		c.insets.bottom = 4;
	    
		c.insets.left = 15;
        c.gridwidth = 1;
        // The file-types box has no text; its meaning comes from the trailing label placed after
        // its field.
        JCheckBox cb = checkBoxes[LARGEST_FILE_TYPES];
        cb.setHorizontalAlignment(SwingConstants.RIGHT);
        panel.add(cb,c);
	    c.insets.left = 5;
	    panel.add(fields[LARGEST_FILE_TYPES - 9],c);
	    c.insets.left = 3;
	    c.gridwidth = 2;
        s = MessageLog.getMessageNoID(TRAILING_LABEL_IDS[LARGEST_FILE_TYPES - 9]); 
	    label = new JLabel(s);
	    label.setForeground(Color.black);
	    // This test uses the stored count, not the box state. replace later uses the box state for
	    // the same label.
	    if (def.sdType == 2 && def.sdLargestFileTypes <= 0)
            label.setEnabled(false);
        panel.add(label,c);
        // Slot 6 is LARGEST_FILE_TYPES - LARGEST_FILES, which keeps the label in step with control
        // 15 when replace loops over all seven.
        moreTrailingLabels[LARGEST_FILE_TYPES - LARGEST_FILES] = label;
        c.insets.left = 10;
        c.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(checkBoxes[WIN_ONLY_FILE_TYPE],c);
        
        label = new JLabel("");
        panel.add(label, c);
        
	    addLeftJustifier(panel, 50);
	    boxPanel.add(panel);
        
		//
		// Components panel for base statistics
		//

		panel = new JPanel(new GridBagLayout());

        c.insets.bottom = 4;
        s = MessageLog.getMessageNoID("STG3082L");
        label = new JLabel(s);
        label.setFont(boldFont);
        panel.add(label, c);
        
		c.insets.left = 15;
		c.insets.top = 1;
		c.insets.bottom = 0;
        
		// Lays out a two-by-two grid: BY_MODIFICATION ends the first row, and BY_CREATION takes
		// the remaining height with a bottom inset.
		for (i = BY_ACCESS; i <= BY_BACKUP; i++) {
		    if (i == BY_MODIFICATION)
		    	c.gridwidth = GridBagConstraints.REMAINDER;
		    else
		        c.gridwidth = 1;
		    if (i == BY_CREATION) {
                c.gridheight = GridBagConstraints.REMAINDER;
				c.insets.bottom = 4;
            }
			panel.add(checkBoxes[i],c);
			if (i == BY_BACKUP)
				addLeftJustifier(panel, 100);
		}
      
        // gridheight must be reset from REMAINDER before the box panel is added to this panel, or
        // it would claim every remaining row.
        c.gridheight = 1;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets.left = 6;
		c.insets.bottom = 0;
		c.insets.top = 10;
		c.insets.right = 6;
		c.fill = GridBagConstraints.HORIZONTAL;
		
		boxPanel.add(panel);
		add(boxPanel,c);

        //
        // Components panel for sizing criteria
        //

        c.insets.top = 4;
        c.insets.left = 4;
        c.insets.right = 0;
        c.fill = GridBagConstraints.NONE;
        panel = new JPanel(new GridBagLayout());
        panel.setBorder(GuiMain.getBorder());
        
        s = MessageLog.getMessageNoID("STG3076L");
        label = new JLabel(s);
        label.setFont(boldFont);
        c.insets.bottom = 2;
        panel.add(label, c);
        c.insets.bottom = 0;
        c.insets.top = 3;

		c.insets.left = 7;
        c.gridwidth = GridBagConstraints.REMAINDER;
        checkBoxes[SIZE_DISTRIBUTION].setHorizontalAlignment(SwingConstants.RIGHT);
        panel.add(checkBoxes[SIZE_DISTRIBUTION],c);
     
        // The six counted controls, 9 to 14, each get a row made of a box, a field and a trailing
        // label; the label goes to moreTrailingLabels slots 0 to 5.
        for (i = LARGEST_FILES; i <= OLDEST_ORPHANS; i++) {
            c.insets.left = 7;
            c.gridwidth = 1;
            checkBoxes[i].setHorizontalAlignment(SwingConstants.RIGHT);
            panel.add(checkBoxes[i],c);
            c.insets.left = 5;
            panel.add(fields[i - LARGEST_FILES],c);
            c.insets.left = 3;
            c.gridwidth = GridBagConstraints.REMAINDER;
            s = MessageLog.getMessageNoID(TRAILING_LABEL_IDS[i - LARGEST_FILES]); 
            label = new JLabel(s);
            label.setForeground(Color.black);
            // Under sdType 2 the label of an unchecked control is greyed, to match its locked box.
            if (def.sdType == 2 && !checkBoxes[i].isSelected())
                label.setEnabled(false);
            panel.add(label,c);
            moreTrailingLabels[i - LARGEST_FILES]= label;
        }
        
        c.gridheight = GridBagConstraints.REMAINDER;
        c.gridwidth = 1;
        panel.add(Box.createVerticalStrut(7), c);
        addLeftJustifier(panel, 100);
       
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.insets.left = 4;
        c.insets.top = 10;
        c.insets.right = 6;
        c.insets.left = 6;
		add(panel,c);
       
        // A 320-pixel justifier sets the panel's minimum width and pins both bordered panels to
        // the top left.
        addLeftJustifier(this, 320);
	}


	

	/******************************************************************************/
	/*                                                                            */
	/* Public Methods (Override)                                                  */
	/*                                                                            */
	/******************************************************************************/

    public void focusGained(FocusEvent event) {}

	/**
	 * Only INVALID text is rejected. Empty or zero text in a checked field becomes INCOMPLETE and
	 * passes silently, as does any text in an unchecked field, which getShort reads as 0.
	 */
	public void focusLost(FocusEvent event) {
		JTextField f = (TTextField)event.getSource();
	    int i;
		// The panel registers focus only on its own fields, so the search stops at the field that
		// lost focus; i is its field index.
		for (i = 0; fields[i] != f; i++);
		int result = getShort(i + 9);
	    if (result == INVALID) {
            if (!fields[i].hasFocus())
                fields[i].grabFocus();
            // Clearing the text means that the next read of this field gives INCOMPLETE rather
            // than INVALID again.
            fields[i].setText("");
	        String title = "GUI3000E";
	        String msg = MessageLog.getMessageNoID(title, null);
	        JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, title, JOptionPane.ERROR_MESSAGE);
	    }
	}

	/**
	 * Finds the clicked box, updates the widgets tied to it, and then recomputes whether history
	 * is allowed.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		int i;
		for (i = 0; i < checkBoxes.length && checkBoxes[i] != source; i++);
		if (i < checkBoxes.length) {
			if (i >= 9) {
                int j = i - 9;
                boolean enabled = checkBoxes[i].isSelected();
                fields[j].setEnabled(enabled);
                // Unchecking file types also unchecks the Windows-only option, so getData never
                // reports that option without a count.
                if (i == LARGEST_FILE_TYPES) {
                    checkBoxes[WIN_ONLY_FILE_TYPE].setEnabled(enabled);
                    if (!enabled)
                        checkBoxes[WIN_ONLY_FILE_TYPE].setSelected(false);
                }
                else if (i >= PER_SCAN_HIST && i <= MONTHLY_HIST) {
                    // i now becomes 0 to 2, which also meets the i <= BY_BACKUP test below, so a
                    // click on a history box re-runs the history check as well.
                    i -= PER_SCAN_HIST; 
                    leadingLabels[i].setEnabled(enabled);
                }
            }
            // History is allowed while any flag from SUMMARY to BY_BACKUP, or the file-types box,
            // is checked.
            if (i <= BY_BACKUP || i == LARGEST_FILE_TYPES) {
                boolean selectionsHaveHistory = checkBoxes[LARGEST_FILE_TYPES].isSelected();
                for (int j = 0; !selectionsHaveHistory && j <= BY_BACKUP; j++) {
                    if (checkBoxes[j].isSelected())
                        selectionsHaveHistory = true;
                }
                // The per-scan box's enabled state stands for all three history boxes, so
                // enableHistoryBoxes runs only when the state flips.
                if (selectionsHaveHistory != checkBoxes[PER_SCAN_HIST].isEnabled()) {
                    enableHistoryBoxes(selectionsHaveHistory);
                }
            }
		}
	}

	/**
	 * Reads a counted control: 0 when unchecked, the parsed value when the text is a nonzero
	 * short, and INCOMPLETE or INVALID otherwise. For example, "12" gives 12, "" and "0" give -2,
	 * and "40000" or "abc" give -3.
	 */
	private short getShort(int control) {
        if (!checkBoxes[control].isSelected())
            return 0;
        String s = fields[control - 9].getText();
        short result = INCOMPLETE;
		if (s != null && s.length() > 0) {
			try {
				result = Short.parseShort(s);
                if (result == 0)
                    result = INCOMPLETE;
			}
			catch (NumberFormatException e) {
				result = INVALID;
			}
		}
		return result;
	}

	
	/**
	 * Copies every box and field into the held definition. Counted controls may come back as 0, as
	 * a positive count, or as the INCOMPLETE or INVALID markers, so callers must check for the
	 * negative values.
	 */
	public CuStatDef getData() {
		def.sdSummary = checkBoxes[SUMMARY].isSelected();
        def.sdGroupByOwner = checkBoxes[BY_OWNER].isSelected();
        def.sdGroupByGroup = checkBoxes[BY_GROUP].isSelected();
        def.sdWinOnlyFileType = checkBoxes[WIN_ONLY_FILE_TYPE].isSelected();
		def.sdGroupByAccess = checkBoxes[BY_ACCESS].isSelected();
		def.sdGroupByMod = checkBoxes[BY_MODIFICATION].isSelected();
		def.sdGroupByCreation = checkBoxes[BY_CREATION].isSelected();
        def.sdGroupByBackup = checkBoxes[BY_BACKUP].isSelected();
        def.sdSizeDistribution = checkBoxes[SIZE_DISTRIBUTION].isSelected();
		def.sdLargestFiles = getShort(LARGEST_FILES);
		def.sdLargestDirectories = getShort(LARGEST_DIRS);
		def.sdLeastAccessed = getShort(LEAST_ACCESSED);
        def.sdOldestNotBackedUp = getShort(NOT_BACKED_UP);
		def.sdLargestOrphans = getShort(LARGEST_ORPHANS);
		def.sdOldestOrphans = getShort(OLDEST_ORPHANS);
		def.sdLargestFileTypes = getShort(LARGEST_FILE_TYPES);
        def.sdDailyRetention = getShort(PER_SCAN_HIST);
        def.sdWeeklyRetention = getShort(WEEKLY_HIST);
        def.sdMonthlyRetention = getShort(MONTHLY_HIST);
		return def;
	}
	
	/**
	 * Only a change of sdType has any effect. It re-applies the constructor's locking rules for the
	 * new type. It does not reload the selections or the values.
	 */
	public void replace(CuStatDef pDef)
	{
		// An unchanged sdType is a no-op.
		if(pDef.sdType == def.sdType)
			return;
		
		def.sdType = pDef.sdType;
		int i;
		int first = -1;
		
		// first ends as the highest checked id from 0 to 15. All of these boxes are locked when
		// the new type is 2 and unlocked otherwise.
		for (i = SUMMARY; i <= LARGEST_FILE_TYPES; i++) {
            if (checkBoxes[i].isSelected())
                first = i;
            checkBoxes[i].setEnabled(def.sdType != 2);
		}
		
		// Label i belongs to control i + LARGEST_FILES. Under sdType 2 only the labels of checked
		// controls stay enabled.
		for (i = 0; i < moreTrailingLabels.length; i++) 
			moreTrailingLabels[i].setEnabled(def.sdType != 2 || checkBoxes[i + LARGEST_FILES].isSelected());
		boolean selectionsHaveHistory = checkBoxes[LARGEST_FILE_TYPES].isSelected();
		for (i = 0; !selectionsHaveHistory && i <= BY_BACKUP; i++)
			selectionsHaveHistory = checkBoxes[i].isSelected();
		// This call runs whether or not the history state changed, so the history labels and
		// fields are also resynced with their boxes.
		enableHistoryBoxes(selectionsHaveHistory);
		// The same rule as the constructor: under sdType 2, a highest checked id in the counted
		// range, other than file types, locks the history boxes.
		if (def.sdType == 2 && first > BY_BACKUP && first != LARGEST_FILE_TYPES) {
			for (i = PER_SCAN_HIST; i <= MONTHLY_HIST; i++)
				checkBoxes[i].setEnabled(false);
		}
	}
}
