package com.ibm.tpc.gui.common;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * This class is designed for the generic panel dialog to test a CIMOM connection.
 */

public class CIMOMMgmtTestConnectionDialog {
	
	private static final int MESSAGE_AREA_WIDTH = 500;
	/**
	 * The dialog is suppressed once a file with this name exists in the user config directory.
	 */
	public static final String FLAG_FILE = "noCIMOMTestConnectionDialogDisplay"; //holds the name of the flag file
	
	//This is a generic input show dialog from standard swing JOptionPane Class with the ability to not display it again if the user wants to
	public static int showCheckboxMessage(String msg, String title) {
	    
	    if(!shouldDisplayDialog()) {
	    	// Suppressed dialogs count as accepted so callers carry on with the test.
	    	return JOptionPane.OK_OPTION; //return "ok"
	    }
	    
		JPanel parent = new JPanel();
		JCheckBox checkBox = new JCheckBox(GuiUtil.getString("CONFIG_LAUNCHPAD_CHECKBOX_DESCRIPTION"));
		GridLayout gdl = new GridLayout(2,1);
		parent.setLayout(gdl);
		
		String text="";
		int selection=-1;
		
		int index = msg.indexOf(" ");
		// The message must contain a space; the first word is taken as the message ID, otherwise
		// substring throws.
		String msgID = msg.substring(0, index);
		
		text = msg.substring(index+1);
		
		if (title == null) {
		    title = msgID;
		}
		else {
		    // Given an explicit title, the full message is shown with its ID; otherwise the ID
		    // becomes the title.
		    text = msg;
		}
		
		
		Object ta = getMsgTextArea(text,5,true);
		
		JComponent textObject = null;
		if(ta instanceof String) {
		    textObject = new JTextField((String)ta);
		}
		else {
		    textObject = (JComponent)ta;
		}
		
		parent.add(textObject);
		parent.add(checkBox);
		selection = JOptionPane.showConfirmDialog(parent, parent, title, JOptionPane.YES_NO_OPTION);
		
		// The opt-out is saved whichever button was pressed.
		if (checkBox.isSelected()) {
				String configdir = GuiConfig.getUserConfigDir().toString();
				GuiConfig.mkDirectory(configdir);
				File flagFile = new File (configdir + File.separator + FLAG_FILE);  //flag will be the existance of the file.
				try {
					// The file's existence is the flag and its content is unused; a failed create
					// is only logged, so the dialog shows again.
					flagFile.createNewFile();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
		 }
		
		
		return selection; //return which value "yes" or "no" the user chose to go with
	}


	
	private static Object getMsgTextArea(String text, int rows,
			boolean wrap) {
		int columnSize = 100;
		
		// If the text is greater than the column size, go with
		// the text area.
		Object ta;
		// Text of 100 characters or fewer is returned as a String and shown in a single-line
		// field.
		if (text.length() > columnSize) {
			JTextArea jt = new JTextArea(text);
			int rowSize = getActualRows(jt);
			if (rowSize > rows) {
				// Capped at the requested row count; the scroll pane shows any overflow.
				rowSize = rows;
			}
			jt.setEditable(false);
			jt.setLineWrap(wrap);
			jt.setWrapStyleWord(true);
			jt.setSize(new Dimension(MESSAGE_AREA_WIDTH, 1));
			jt.setRows(rowSize);
			ta = new JScrollPane(jt);
		} 
		
		// Otherwise just go with a string.
		else {
			ta = text;
		}
		
		return ta;
	}
	
	/**
	 * This method make an attempt to determine the actual number
	 * of rows needed for a text area based on the actual width in 
	 * pixels of the text contained therein.
	 */
	private static int getActualRows(JTextArea jt) {
		FontMetrics fm = jt.getFontMetrics(jt.getFont());
		String text = jt.getText();
		int strWidth = SwingUtilities.computeStringWidth(fm, text);
		// Total pixel width over the 500-pixel area, rounded up: 1200 px gives 3 rows.
		int rowSize = (int) Math.ceil((double) strWidth
		/ (double) MESSAGE_AREA_WIDTH);
		return rowSize;
	}
	
	//returns true if the file doesn't exist
	public static boolean shouldDisplayDialog() {
		String configdir = GuiConfig.getUserConfigDir().toString();
		GuiConfig.mkDirectory(configdir);
		File runfile = new File (configdir + File.separator + FLAG_FILE);  //Flag would be the existance of the file.
		if( !runfile.exists() ) {
			return true; //proceed to open dialog only if the flag file does not exist
		}
		return false; //otherwise, don't open the dialg
	}
}
