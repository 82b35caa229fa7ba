package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.install.Util;

import java.awt.Frame;
import java.io.File;

/**
 * 
 * The Options Dialog allows the user to set the export directory, delimiter,
 * and quote text for the exported files, as well as a boolean decision to
 * include headings in the text files and a boolean decision on whether to
 * delete information from the tables before inserting it.
 */
public class OptionsDlg extends WizardDialog {
	private OptionsPanel OptionsPane;
	private OptionInfo oInfo;
	/**
	 * choice selects the mode: 1 shows the delete-before-insert row and finishes here, 2 shows the
	 * export label and zip row and goes on to the DB2 export step.
	 */
	private int choice = 0;

	/**
	 * This constructor constructs a dialog.
	 * 
	 * @param parent
	 *            the frame that calls the Options Dialog.
	 */
	public OptionsDlg(Frame parent) {
		super(parent, GuiUtil.getString("LABEL_REPOCOPY_OPTIONSTITLE"));
	}

	public OptionsDlg(Frame parent, OptionInfo oInfo, int cz) {
		super(parent, GuiUtil.getString("LABEL_REPOCOPY_OPTIONSTITLE"));
		OptionsPane = null;
		this.oInfo = oInfo;
		choice = cz;
		OptionsPane = new OptionsPanel(this.oInfo, choice);
		topPane.add(OptionsPane);

		setSize(400, 300);
	}

	/**
	 * This method handles the Next button.
	 */
	protected void next() {
		if (OptionsPane == null)
			return;

		File f = new File(OptionsPane.getDirField());
		// A missing directory is created first; if creation fails the dialog stays open and only
		// prints the message.
		if (!f.exists()) {
			try {
				Util.mkdir(OptionsPane.getDirField());
			} catch (Exception e) {
				System.out.println(e.getMessage());
				return;
			}
		}

		// Read after the directory check; getOptionInfo also appends a trailing separator to the
		// field.
		oInfo = OptionsPane.getOptionInfo();
		setVisible(false);

		// choices other than 1 go on to the DB2 export option
		if (choice != 1) {
			firePropertyChange("OptionsDlg.displayDB2ExportOption", null, oInfo);
		} else {
			firePropertyChange("OptionsDlg.OptionsChanged", null, oInfo);
		}
	}

	/**
	 * This method handles the Previous button.
	 */
	protected void prev() {
		setVisible(false);
		firePropertyChange("DisplayChoices", null, null);
	}

}
