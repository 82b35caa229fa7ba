/*
 * Lets the user edit the email subject and body template for an alert in a modal dialog. edit
 * loads the caller's values, falls back to the alert definition's defaults when they are blank,
 * builds the menus, subject field, text area and parameter list, then blocks in show until the
 * dialog is disposed. Picking a parameter inserts its name at the caret, and Save runs encode,
 * which swaps bracketed parameter names for their list indexes and leaves the results in subject
 * and text, using null when a value is blank or equals the default. close, reached from the Close
 * item or the window's close button, disposes at once when nothing changed and otherwise asks
 * whether to save first.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.IntlMessageFormat;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <code>AlertEmailEditor</code> allows editing the subject and body of
 * the email message template that will be used when an alert occurs.
 *
 */
public class AlertEmailEditor implements ActionListener, ListSelectionListener
{
	/**
	 * The dialog is created modal, so dialog.show() at the end of edit does not return until close
	 * or the window listener disposes it; by then subject and text hold the outcome.
	 */
	private JDialog dialog = new JDialog(GuiMain.pGuiMain, MessageLog.getMessageNoID("GUI0155T"), true);
	private Container contentpane = dialog.getContentPane();

	private JMenuBar menuBar = new JMenuBar();

	private JMenu fileMenu = new JMenu();
	private JMenuItem saveItem = new JMenuItem();
	private JMenuItem defaultsItem = new JMenuItem();
	private JMenuItem closeItem = new JMenuItem();

	private JMenu helpMenu = new JMenu();
	private JMenuItem helpCS = new JMenuItem();
	   
	private JPanel topPanel = new JPanel(new BorderLayout());
	private JPanel spacePanel = new JPanel();
	private JLabel spaceLabel = new JLabel(" ");

	private JPanel subjectPanel = new JPanel();
	private JLabel subjectLabel = new JLabel(MessageLog.getMessageNoID("GUI0156L")+"   ");
	private TTextField subjectField;
	
	private JPanel textPanel = new JPanel(new BorderLayout());
	private JLabel textLabel = new JLabel(MessageLog.getMessageNoID("GUI0157L"));
	private JScrollPane textScroll = new JScrollPane();
	private JTextArea textArea = new JTextArea();
	       
	private JPanel parmPanel = new JPanel();
	private JLabel parmLabel = new JLabel(MessageLog.getMessageNoID("GUI0163L"));
	private JPanel listPanel = new JPanel();
	private JList parmList = new JList();
	   
	/**
	 * After a save these hold the edited values, or null when the user left the field blank or
	 * equal to the default.
	 */
	protected String subject;
	protected String text;
	private String defaultText;
	private String defaultSubject;
	/**
	 * Snapshot of what the user was shown (or last saved), compared against in close to decide
	 * whether to prompt.
	 */
	private String initialText;
	private String initialSubject;
	private String mailTitle;

	/**
	 * Parameter display names indexed by position; encode maps a bracketed name back to its index
	 * here, so order must match the alert definition's parameter order.
	 */
	private String[] parms;
	
	/**
	 * sets up and shows the modal editor window
	 * @param subject email message subject
	 * @param text email message text
	 * @param alertDef reference to alert definition
	 */
	public void edit(String subject, String text, AlertDefinition alertDef)
	{
		// The caller's raw values are kept before the defaults are substituted below, so close can
		// tell whether the original was blank.
		this.subject = subject;
		this.text = text;

		parms = new String[2];
		parms[0] = alertDef.aldCreator;
		parms[1] = alertDef.getAldName();
		mailTitle = MessageLog.getMessageNoID("ALR0000W", parms);
		defaultSubject = MessageLog.getMessageNoID(alertDef.getEmailSubjectID());
		mailTitle = null;
		defaultText = MessageLog.getMessageNoID(alertDef.getEmailMsgID());

		//*** set up parm names for parm list box ***//
		String[] parmsxm = alertDef.getEmailParms();
		// Replaces the two-element array used above; an entry whose message ID is null stays null
		// and never matches in encode.
		parms = new String[parmsxm.length];
		for(int i = 0; i < parms.length; i++) {
			if(parmsxm[i] != null) {
				parms[i] = MessageLog.getMessageNoID(parmsxm[i]);
			}
		}
		
		// Blank means null, empty, or one space (see isNullString), so a single-space subject also
		// falls back to the default.
		if(isNullString(subject))
			subject = defaultSubject;
		if(isNullString(text))
			text = defaultText;

		initialSubject = subject;
		StringBuffer test = new StringBuffer(2048);
		// The stored template is formatted with the parameter names to produce the text the user
		// actually edits.
		Util.formatLine(text, test, parms);
		initialText = test.toString();

		//*******************
		//*** file menu ***//
		//******************
		fileMenu.setText(MessageLog.getMessageNoID("GUI5005L"));

		saveItem.setText(MessageLog.getMessageNoID("GUI5006L"));
		defaultsItem.setText(MessageLog.getMessageNoID("GUI0162L"));
		closeItem.setText(MessageLog.getMessageNoID("GUI5008L"));

		saveItem.addActionListener(this);
		defaultsItem.addActionListener(this);
		closeItem.addActionListener(this);

		fileMenu.add(saveItem);
		fileMenu.add(defaultsItem);
		fileMenu.add(closeItem);
		menuBar.add(fileMenu);
		
		// Set up the content sensitive help menu
		helpMenu.setText(MessageLog.getMessageNoID("GUI0072L"));
		helpCS.setText(MessageLog.getMessageNoID("GUI0075L"));
		Help.setHelpID(helpCS,"asco40");
		helpCS.addActionListener(Help.getDisplayHelpFromSource());
		helpMenu.add(helpCS);
		menuBar.add(helpMenu);
		
		// Set up the menu bar
		dialog.setJMenuBar(menuBar);
		
		//*** Initialize accessibility
		GuiUtil.setAccessibleDescription(dialog, MessageLog.getMessageNoID("GUI0155T"));
		GuiUtil.setAccessibleLabel(textLabel, textArea, "", textLabel.getText(),textLabel.getText());
		GuiUtil.setAccessibleLabel(subjectLabel, subjectField, "",subjectLabel.getText(), subjectLabel.getText());
		GuiUtil.setAccessibleLabel(parmLabel, parmList, "", parmLabel.getText(),parmLabel.getText());		
		
		helpMenu.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_HELP"));
		
		subjectField = TTextField.newTTextField(initialSubject,120,false);
		subjectPanel.setLayout(new BoxLayout(subjectPanel, BoxLayout.X_AXIS));
		subjectPanel.add(subjectLabel);
		subjectPanel.add(subjectField);
		subjectPanel.add(new JLabel("    "));

		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(GuiUtil.wrapAtWords());
		textArea.setText(initialText);
		textPanel.add(new JLabel("    "), BorderLayout.WEST);
		textPanel.add(new JLabel("    "), BorderLayout.EAST);
		textPanel.add(new JLabel("    "), BorderLayout.SOUTH);
		textPanel.add(textLabel, BorderLayout.NORTH);
		textPanel.add(textScroll, BorderLayout.CENTER);
		textScroll.setViewportView(textArea);
		
		spacePanel.add(spaceLabel);
		topPanel.add(spacePanel, BorderLayout.NORTH);
		topPanel.add(subjectPanel, BorderLayout.SOUTH);
		
		parmPanel.setLayout(new BoxLayout(parmPanel, BoxLayout.Y_AXIS));
		parmPanel.add(parmLabel);
		listPanel.add(parmList);
		parmPanel.add(listPanel);
		// The same array drives encode, so the list shows exactly the names that encode will
		// accept.
		parmList.setListData(parms);
		parmList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		parmList.addListSelectionListener(this);
				
		contentpane.add(topPanel, BorderLayout.NORTH);
		contentpane.add(textPanel, BorderLayout.CENTER);
		contentpane.add(parmPanel, BorderLayout.SOUTH);

		//*************************
		//*** add help keys ***
		//************************
		JRootPane root = dialog.getRootPane();
		// F1 and the Help key both open the same help topic as the Help menu item, from anywhere
		// in the focused window.
		Help.setHelpID(root,"asco40");
		root.registerKeyboardAction(Help.getDisplayHelpFromSource(),
			KeyStroke.getKeyStroke(KeyEvent.VK_HELP,0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		root.registerKeyboardAction(Help.getDisplayHelpFromSource(),
			KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);      
        
		//*** position dialog, turn off default close operation
		//*** and add window listener to intercept close
		Toolkit toolkit = dialog.getToolkit();
		Dimension screensize = toolkit.getScreenSize(); 
		int newx, newy;
		newx = (screensize.width - 500) / 2; 
		newy = (screensize.height - 500) / 2; 
		dialog.setBounds(newx, newy, 700, 500);
		// Disabling the default close routes the window's close button through close(), which can
		// prompt to save or cancel.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowClosing());

		dialog.show();
	}

	/**
	* action listener for menu items
	*/
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if(source == saveItem) {
			saveText();
		} else if(source == defaultsItem) {
			// Restores the defaults in the fields only; nothing is stored until Save is chosen.
			subjectField.setText(defaultSubject);
			textArea.setText(IntlMessageFormat.format(defaultText, parms));
		} else if(source == closeItem) {
			close();
		}
	}

	/**
	 * handle requests from parm list
	 */
	public void valueChanged(ListSelectionEvent e)
	 {
		 int cursor;
		 
		 int sel = parmList.getSelectedIndex();
		 // Only settled selections are handled; clearing the selection below fires another event
		 // with index -1, which this test ignores.
		 if((e.getValueIsAdjusting() == false) && (sel > -1))
		 {
			 cursor = textArea.getCaretPosition();
			 textArea.insert(parms[sel], cursor);
			 // Clearing the selection lets the user pick the same parameter again and insert it a
			 // second time.
			 parmList.removeSelectionInterval(0, parms.length - 1);
			 textArea.requestFocus();
		 }
	 }

	/**
	* class window close listener
	*/
	private class WindowClosing extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			close();
		}
	}

	/**
	* perform close window operation
	*/
	private void close()
	{
		String mySubject = subjectField.getText();
		String myText = textArea.getText();

		// Because && binds tighter than ||, each side is true when both old and new values are
		// blank or the new value equals the snapshot; for example an originally empty subject left
		// empty passes even though initialSubject holds the default.
		if((isNullString(subject) && isNullString(mySubject) || mySubject.equals(initialSubject)) &&
		 (isNullString(text) && isNullString(myText) || myText.equals(initialText)))
		{
			dialog.dispose();
		} else {
			new JOptionPane();
			int answer = JOptionPane.showConfirmDialog(dialog, MessageLog.getMessageNoID("GUI0159T"),
			 MessageLog.getMessageNoID("GUI0158T"), JOptionPane.YES_NO_CANCEL_OPTION);
			switch(answer) {
				// YES deliberately falls through to NO after a successful save so the dialog is
				// disposed; a failed save (bad bracketed text) or Cancel returns and keeps the
				// dialog open.
				case JOptionPane.YES_OPTION:
					if(saveText() == false)
						return;
				case JOptionPane.NO_OPTION:
					break;
				default:
					return;
			}
			dialog.dispose();
		}
	}

	/**
	* perform save operation
	*/
	private boolean saveText()
	{
		// A null from encode means an unknown bracketed name was found and already reported, so
		// nothing is stored.
		String myText = encode();
		if(myText == null)
			return false;
		// The encoded text, not the displayed text, is compared with the default template, since
		// the default is stored in encoded form.
		if(isNullString(myText) || myText.equals(defaultText)) {
			text = null;
		} else {
			text = myText;
		}

		String mySubject = subjectField.getText();
		if(isNullString(mySubject) || mySubject.equals(defaultSubject)) {
			subject = null;
		} else {
			subject = mySubject;
		}

		// The snapshot takes the displayed (unencoded) text so a later close compares like with
		// like and does not prompt again.
		initialText = textArea.getText();
		initialSubject = mySubject;
		return true;
	}

	/**
	* words enclosed in brackets ([]) are converted to the
	* corresponding parameter number, still enclosed in
	* brackets, such that "[Resource Group]" would be
	* converted to "[0]" if [Resource Group] was the first item in
	* the parameter list. [Name] would be converted to "[1]"
	* and [Default Threshold] would be converted to "[2]", etc.
	* <br />
	* If unrecognised bracketed text is encountered, encode
	* returns a null value, positions the text caret at
	* the start of the bracketed word and issues a warning
	* message.
	*/
	private String encode()
	{
		char ch;
		int i, keyWordCount, keyoffset, j;
		StringBuffer plain, encoded, keyword;

		plain = new StringBuffer(textArea.getText());
		encoded = new StringBuffer(plain.length());
		keyword = new StringBuffer(30);
		keyWordCount = 0;
		// The outer index i is advanced inside the inner loop, so after a matched keyword scanning
		// resumes just past its closing bracket.
		for(i = 0; i < plain.length(); i++) {
			ch = plain.charAt(i);
			encoded.append(ch);
			if(ch == '[') {
				keyoffset = i;
				keyword.setLength(0);
				keyword.append(ch);
				for(i++; i < plain.length(); i++) {
					ch = plain.charAt(i);
					// The keyword keeps both brackets, so it matches list entries that include
					// them; with parms {"[Resource Group]", "[Name]"}, "Hi [Name]" becomes "Hi ["
					// then "1" then "]", giving "Hi [1]".
					keyword.append(ch);
					if(ch == ']') {
						keyWordCount++;
						String key = keyword.toString();
						for(j = 0; j < parms.length; j++) {
							if(key.equals(parms[j]))
								break;
						}
						if(j < parms.length) {
							encoded.append(j);
							encoded.append(ch);
							break;
						} else {
							// The caret is moved to the opening bracket of the unknown keyword so
							// the user lands on the text named in the warning.
							textArea.setCaretPosition(keyoffset);
							Object[] args = { key, new Integer(keyoffset) };
							JOptionPane.showMessageDialog(dialog,
							 MessageLog.getMessageNoID("GUI0161T", args),
							 MessageLog.getMessageNoID("GUI0160T"),
							 JOptionPane.WARNING_MESSAGE);
							return null;
						}
					}
				}
			}
		}

		return encoded.toString();
	}

	public static boolean isNullString(String s)
	{
		// && binds tighter than ||, so the last test means exactly one character that is a space;
		// "  " (two spaces) is not blank.
		return s == null || s.length() == 0 || s.length() == 1 && s.charAt(0) == ' ';
	}

}
