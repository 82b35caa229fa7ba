package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 
 * The Options Panel allows the user to set the 
 *  export directory, delimiter,
 * and quote text for the exported files, as well as a boolean decision to
 * include headings in the text files and a boolean decision on whether to
 * delete information from the tables before inserting it.
 */
public class OptionsPanel extends JPanel implements ActionListener {
	/*
	 * class member constants
	 */
	private static final String BROWSE_ACTION = "BROWSE";
	private static final String CREATE_ZIPFILE_ACTION = "CREATE_ZIPFILE";

	private JComboBox dbCombo;

	/*
	 * class member variables
	 */
	private OptionInfo oInfo;

	private JTextField dirField, delimField, quoteField, zipField;

	private JCheckBox headField, delField, zipCheckBox, delAfterZipCB;

	private JButton browse;

	private DirChooser dirChooser;

	private int choice;

	/**
	 * Not used in the shown code.
	 */
	private long totalSpace = 0L;

	/**
	 * This constructor constructs a panel with default options.
	 */
	public OptionsPanel() {
		oInfo = new OptionInfo();
	}

	public OptionsPanel(OptionInfo oInfo, int cz) {
		
		this.oInfo = oInfo;
		choice = cz;

		// Create TextFields
		dirField = new JTextField();

		delimField = new JTextField();

		quoteField = new JTextField();

		zipField = new JTextField();
		
		// Create CheckBoxes
		headField = new JCheckBox();

		delField = new JCheckBox();
		
		zipCheckBox = new JCheckBox();
		
		delAfterZipCB = new JCheckBox();

		// Create Buttons
		browse = new JButton(GuiUtil.getString("BUTTON_REPOCOPY_BROWSE"));
		browse.addActionListener(this);
		browse.setActionCommand(BROWSE_ACTION);

		// Create Directory Chooser
		dirChooser = new DirChooser();

		// A null OptionInfo falls back to defaults so setOptionInfo below has values to show.
		if (this.oInfo == null)
			this.oInfo = new OptionInfo();

		// Empty top panel
		JPanel wrapPanel = new JPanel();
	    wrapPanel.setLayout(new BoxLayout( wrapPanel, BoxLayout.X_AXIS));
	    wrapPanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		// Row for directory
		JPanel dirRow = new JPanel();
		dirRow.setLayout(new BoxLayout(dirRow, BoxLayout.X_AXIS));
		dirRow.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		JLabel dirLabel = null;
		// choice 2 is the export path; any other value is labelled as import.
		if (choice == 2) {
			dirLabel = new JLabel(GuiUtil
					.getString("LABEL_REPOCOPY_EXPORTDIRECTORY"));
		} else {
			dirLabel = new JLabel(GuiUtil
					.getString("LABEL_REPOCOPY_IMPORTDIRECTORY"));
		}
		
		// The row uses BoxLayout, so the BorderLayout constraints are ignored and components are
		// added left to right.
		dirRow.add(dirLabel, BorderLayout.WEST);
		dirRow.add(Box.createRigidArea(new Dimension(10, 0)));
		dirRow.add(dirField, BorderLayout.EAST);
		dirRow.add(browse, BorderLayout.EAST);
		
		// Both the directory label and field use the export-directory mnemonic, even in import
		// mode.
		dirLabel.setDisplayedMnemonic(GuiUtil
				.getMnemonic("MNEMONIC_REPOCOPY_EXPORTDIRECTORY"));
		dirField.setFocusAccelerator(GuiUtil
				.getMnemonic("MNEMONIC_REPOCOPY_EXPORTDIRECTORY"));

		// Row for delimiter
		JPanel delimRow = new JPanel();
		delimRow.setLayout(new BoxLayout(delimRow, BoxLayout.X_AXIS));
		delimRow.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		JLabel delimLabel = new JLabel(GuiUtil
				.getString("LABEL_REPOCOPY_DELIMITER"));
		
		delimRow.add(delimLabel, BorderLayout.WEST);
		delimRow.add(Box.createRigidArea(new Dimension(10, 0)));
		delimRow.add(delimField, BorderLayout.EAST);
		
		delimLabel.setDisplayedMnemonic(GuiUtil
				.getMnemonic("MNEMONIC_REPOCOPY_DELIMITER"));
		delimField.setFocusAccelerator(GuiUtil
				.getMnemonic("MNEMONIC_REPOCOPY_DELIMITER"));

		// Row for quote
		JPanel quoteRow = new JPanel();
		quoteRow.setLayout(new BoxLayout(quoteRow, BoxLayout.X_AXIS));
		quoteRow.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		JLabel quoteLabel = new JLabel(GuiUtil
				.getString("LABEL_REPOCOPY_QUOTE"));
		
		quoteRow.add(quoteLabel, BorderLayout.WEST);
		quoteRow.add(Box.createRigidArea(new Dimension(10, 0)));
		quoteRow.add(quoteField, BorderLayout.EAST);
		
		quoteLabel.setDisplayedMnemonic(GuiUtil
				.getMnemonic("MNEMONIC_REPOCOPY_QUOTE"));
		quoteField.setFocusAccelerator(GuiUtil
				.getMnemonic("MNEMONIC_REPOCOPY_QUOTE"));

		// Row for headings
		JPanel headRow = new JPanel();
		headRow.setLayout(new BoxLayout(headRow, BoxLayout.X_AXIS));
		headRow.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		headField.setText(GuiUtil.getString("LABEL_REPOCOPY_EXPORTHEADING"));
		
		headRow.add(headField, BorderLayout.EAST);

		// Row for deleting data
		JPanel delRow = new JPanel();
		delRow.setLayout(new GridLayout(0, 1));
		delRow.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		delField.setText(GuiUtil.getString("LABEL_REPOCOPY_DELBEFOREINSERT"));
		// Set true here, but setOptionInfo overwrites it with the value from oInfo.
		delField.setSelected(true);
		
		delRow.add(delField, BorderLayout.WEST);
		
		// Row for Zip File check box
		JPanel zipRow = new JPanel();
		zipRow.setLayout(new GridLayout(0, 1));
		zipRow.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		
		zipCheckBox.setText(GuiUtil.getString("LABEL_REPOCOPY_CREATEZIPFILE"));
		zipCheckBox.setSelected(true);
		zipCheckBox.setActionCommand(CREATE_ZIPFILE_ACTION);
		
		zipRow.add(zipCheckBox,BorderLayout.WEST);
		
		// Row for zip file name
		JLabel zipLabel = new JLabel(GuiUtil
				.getString("LABEL_REPOCOPY_ZIPFILENAME"));
		
		zipRow.add(zipLabel,BorderLayout.WEST);
		zipRow.add(zipField,BorderLayout.EAST);
		
		// The zip name and zip boxes are not taken from oInfo; they always start as "TPCRepo", zip
		// on and delete-after on.
		zipField.setText("TPCRepo");
		zipField.setEditable(true);
		zipCheckBox.addActionListener(this);
		
		// Row for Delete File after zipping
		delAfterZipCB.setText(GuiUtil.getString("LABEL_REPOCOPY_DELAFTERZIP"));
		delAfterZipCB.setSelected(true);
		zipRow.add(delAfterZipCB,BorderLayout.WEST);
		
		
		// add to master panel
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(wrapPanel);
		add(dirRow);
		add(delimRow);
		add(quoteRow);
		// Only one extra row is added: delete-before-insert for choice 1, zip options for choice
		// 2, none otherwise.
		if (choice == 1) {
			add(delRow);
		} else if (choice == 2) {
			add(zipRow);
		}

		// Must run after all fields exist, because it writes into each of them.
		setOptionInfo(this.oInfo);

		setMaximumSize(new Dimension(1000, 250));
	}

	/**
	 * This method handles user events.
	 *  
	 */
	public void actionPerformed(ActionEvent e) {

		if (e.getActionCommand().compareToIgnoreCase(BROWSE_ACTION) == 0) {
			// Choose Export Directory
			String s;

			// The current field text is the chooser's starting point, and the result replaces the
			// field text.
			s = dirChooser.select(dirField.getText());
			dirField.setText(s);
			
		} else if ( e.getActionCommand().compareToIgnoreCase(CREATE_ZIPFILE_ACTION) ==0 ) {
			// zip file check box was selected or de-selected
			if (zipCheckBox.isSelected() ) {
				zipField.setEditable(true);
				delAfterZipCB.setEnabled(true);
				delAfterZipCB.setSelected(true);
			}
			else {
				zipField.setEditable(false);
				delAfterZipCB.setSelected(false);
				delAfterZipCB.setEnabled(false);
			}
		}
	}

	/**
	 * This method returns the directory given by the user.
	 * 
	 * @return String directory name given by the user.
	 */
	public String getDirField() {
		return dirField.getText();
	}

	/**
	 * This method gets the directory, delimiter, quote, marks whether to
	 * include headings or not and marks whether to delete information from
	 * tables or not.
	 * 
	 * @return OptionInfo the items in the Options Panel.
	 */
	public OptionInfo getOptionInfo() {
		// create new OptionInfo object to pass back to caller

		String dirLoc = dirField.getText();
		// Adds a trailing separator, for example "/data" becomes "/data/". An empty field throws
		// StringIndexOutOfBoundsException here.
		if (dirLoc.charAt(dirLoc.length() - 1) != ImportExport.filesep) {
			dirLoc += ImportExport.filesep;
			dirField.setText(dirLoc);
		}

		// Text fields are trimmed, so a space delimiter or quote becomes an empty string.
		// exportType and useDB2Export return to their defaults in the new object.
		return new OptionInfo(dirField.getText().trim(), delimField.getText()
				.trim(), quoteField.getText().trim(), headField.isSelected(),
				delField.isSelected(),
				zipCheckBox.isSelected(),
				zipField.getText().trim(),
				delAfterZipCB.isSelected());
	}

	/**
	 * This method sets the directory, delimiter, quote, marks whether to
	 * include headings or not and marks whether to delete information from
	 * tables or not.
	 */
	public void setOptionInfo(OptionInfo info) {
		// pull info from OptionInfo object passed into panel
		dirField.setText(info.getDirLoc());
		// Clears the selection and puts the caret at the start of each field.
		dirField.setSelectionStart(0);
		dirField.setSelectionEnd(0);

		delimField.setText(info.getDelim());
		delimField.setSelectionStart(0);
		delimField.setSelectionEnd(0);

		quoteField.setText(info.getQuote());
		quoteField.setSelectionStart(0);
		quoteField.setSelectionEnd(0);

		headField.setSelected(info.getHeadings());

		delField.setSelected(info.getDelete());
	}
}
