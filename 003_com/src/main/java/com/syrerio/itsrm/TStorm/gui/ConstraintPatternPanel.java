/*
 * Builds a two-list Swing editor for patterns: a list of predefined patterns and a text field on
 * the left, a sorted list of chosen patterns on the right, and ">>"/"<<" buttons that move entries
 * between them. Predefined entries are wrapped as NameList objects whose nlID holds their original
 * index, so removing one from the chosen list puts it back in its old place; typed entries are
 * plain Strings and are simply dropped on removal. The shared ignoreSelectionChange flag skips the
 * selection event caused by clearing the other list in code. Two radio buttons set the public
 * allowOnly flag and the chosen list's heading.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * GUI panel for defining filter patterns or file ownership constraint patterns.
 */

public class ConstraintPatternPanel
	implements ActionListener, ChangeListener, ListSelectionListener, MouseListener
{
	/**
	 * actionPerformed compares commands with ==, so buttons and the text field must be given these
	 * same constant objects.
	 */
	private final static String	ADD = "A";
	private final static String	DEL = "D";
	private final static String	ENTERED = "E";
	private JButton				addButton;
	private JButton				delButton;
	private JList				predefinedList;
	private JList				selectedList;
	/**
	 * predefinedModel holds only NameList objects; selectedModel holds a mix of NameList objects
	 * and typed Strings.
	 */
	private DefaultListModel        predefinedModel;  // as NameList's
	public  DefaultListModel        selectedModel;
	private JTextField			userEntry;
	private Container			superPanel;
	private JLabel				selectedHeading;
	private JRadioButton		forbidButton;
	private JRadioButton		allowOnlyButton;
	/**
	 * Set just before calling clearSelection on a list in code, so that valueChanged discards the
	 * event that call produces and leaves button state alone.
	 */
	private boolean				ignoreSelectionChange;
	private Document			doc;

	/**
	 * Kept equal to allowOnlyButton's state by stateChanged; false matches the default forbid
	 * selection.
	 */
	public boolean 				allowOnly = false;

	// Rejects slashes, backslashes and a leading space in the user-entered pattern
	private class SlashlessDocument extends PlainDocument
	{
		/**
		 * Rejects the whole insertion, not just the bad characters, so pasting "a/b" inserts
		 * nothing. On success the predefined selection is cleared so that ">>" adds the typed
		 * text, since actionPerformed only adds typed text when no predefined index is selected.
		 */
		public void insertString(
			int				offset,
			String			toAdd,
			AttributeSet	attrs)
				throws BadLocationException
		{
			boolean bad = false;
			if ((offset == 0) && toAdd.startsWith(" ")) {
				bad = true;
			}
			else if ((toAdd.indexOf('/') >= 0) || (toAdd.indexOf('\\') >= 0)) {
				bad = true;
			}

			if (bad) {
				Toolkit.getDefaultToolkit().beep();
			}
			else {
				super.insertString(offset, toAdd, attrs);
				ignoreSelectionChange = true;
				predefinedList.clearSelection();
				addButton.setEnabled(true);
			}
		}

		/**
		 * Removing text also clears the predefined selection; ">>" is disabled only once the field
		 * is empty.
		 */
		public void remove(
			int offset,
			int length)
				throws BadLocationException
		{
			super.remove(offset, length);
			ignoreSelectionChange = true;
			predefinedList.clearSelection();
			if (getLength() <= 0) {
				addButton.setEnabled(false);
			}	
		}
	}
	
	private void setSelectedHeading() {
		String heading;
		if (allowOnly) {
			heading = MessageLog.getMessageNoID("STG3161L");
		}
		else {
			heading = MessageLog.getMessageNoID("STG3162L");
		}
		selectedHeading.setText(heading);
	}
	
	/**
	 * A null patterns array gives an empty predefined list.
	 */
	public ConstraintPatternPanel(String patterns[]) {
		JPanel p;
		String s;
		JLabel descriptionLabel;

		// First create a panel for the buttons that move items between lists
		addButton = new JButton(">>");
		Font f = addButton.getFont().deriveFont(Font.BOLD);
		addButton.setFont(f);
		addButton.setEnabled(false);
		addButton.setActionCommand(ADD);
		addButton.addActionListener(this);

		delButton = new JButton("<<");
		delButton.setFont(f);
		delButton.setEnabled(false);
		delButton.setActionCommand(DEL);
		delButton.addActionListener(this);

		p = new JPanel(new GridBagLayout());

		s = MessageLog.getMessageNoID("STG3157L");
		descriptionLabel = new JLabel(s);
		descriptionLabel.setFont(f);
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets.left = 6;
		c.insets.top = 8;
		c.anchor = GridBagConstraints.WEST;
		p.add(descriptionLabel, c);

		// Create a scrollable list for pre-defined choices
		predefinedModel = new DefaultListModel();
		if (patterns != null) {
			for (int i = 0; i < patterns.length; i++) {
				NameList nl = new NameList();
				nl.nlName = patterns[i];
				nl.nlState = 0;
				// addToPredefined orders by this index, so a pattern returned from the chosen list
				// goes back at its original position.
				nl.nlID = i; // using ID to note pattern's original position
				predefinedModel.add(i, nl);
			}
		}
		predefinedList = new JList(predefinedModel);
		predefinedList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JScrollPane sp = new JScrollPane(predefinedList);

		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		c.insets.top = 0;
		c.insets.right = 12;
		p.add(sp, c);

		s = MessageLog.getMessageNoID("STG3158L");
		descriptionLabel = new JLabel(s);
		descriptionLabel.setFont(f);
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.insets.top = 4;
		c.insets.right = 0;
		p.add(descriptionLabel, c);

		// Kept in a field so actionPerformed, valueChanged and addUserEntry can read the typed
		// text directly.
		doc = new SlashlessDocument();
		userEntry = new JTextField(doc, null, 0);
		userEntry.setActionCommand(ENTERED);
		userEntry.addActionListener(this);
		GuiUtil.setAccessibleLabel(descriptionLabel, userEntry, "MNEMONIC_CHOOSEFILETYPE", s, s);

		c.fill = GridBagConstraints.BOTH;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.insets.right = 12;
 		c.insets.top = 0;
 		c.insets.bottom = 8;
		p.add(userEntry, c);

		// Assemble all the components within the topmost panel
		Container topPanel = new JPanel(new GridBagLayout());
		// The GridBagConstraints object is reused for every add, so each field that differs from
		// the previous add must be reset here.
		c.gridwidth = 1;
		c.insets.left = 0;
		c.insets.right = 0;
		c.insets.bottom = 0;
		c.weightx = 0.5;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		topPanel.add(p, c);

		p = new JPanel(new GridBagLayout());
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.SOUTH;
		c.insets.bottom = 5;
		p.add(addButton, c);

		c.insets.bottom = 0;
		c.insets.top = 5;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.NORTH;
		p.add(delButton, c);

		c.insets.top = 0;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.VERTICAL;
		c.anchor = GridBagConstraints.CENTER;
		topPanel.add(p, c);

		// Second, the right-hand panel with selected list
		selectedHeading = new JLabel();
		selectedHeading.setFont(f);
		// Must follow creation of selectedHeading; allowOnly is still false, so the forbid heading
		// is shown first.
		setSelectedHeading();

		p = new JPanel(new GridBagLayout());
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		c.insets.top = 8;
		c.insets.left = 12;
		c.insets.right = 6;
		c.anchor = GridBagConstraints.WEST;
		p.add(selectedHeading, c);
		
		selectedModel = new DefaultListModel();
		selectedList = new JList(selectedModel);
		selectedList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		selectedList.addMouseListener(this);
		sp = new JScrollPane(selectedList);

		c.gridheight = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		c.weightx = 1.0;
		c.weighty = 1.0;
 		c.insets.top = 0;
 		c.insets.bottom = 8;
		p.add(sp, c);

		c.weighty = 0.0;
		c.weightx = 0.5;
		c.insets.left = 0;
		c.insets.right = 0;
		c.insets.bottom = 0;
		topPanel.add(p, c);

		// Add a panel with the radio button for allow/forbid at the top
		s = MessageLog.getMessageNoID("STG3159L");
		forbidButton = new JRadioButton(s);
		forbidButton.setSelected(true); // default
		GuiUtil.setAccessible(forbidButton, s, s);

		s = MessageLog.getMessageNoID("STG3160L");
		allowOnlyButton = new JRadioButton(s);
		GuiUtil.setAccessible(allowOnlyButton, s, s);

		ButtonGroup g = new ButtonGroup();
		g.add(forbidButton);
		g.add(allowOnlyButton);

		// listen to find out when state of constraint type changes
		allowOnlyButton.addChangeListener(this);

		// Only allowOnlyButton has a change listener; since both buttons share a ButtonGroup,
		// switching either one changes allowOnlyButton's state and reaches stateChanged.
		p = new JPanel(new GridBagLayout());
		c.gridheight = 1;
		c.insets.top = 20;
		c.insets.left = 0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 0.0;
		p.add(forbidButton, c);

		c.insets.top = 0;
		c.gridheight = GridBagConstraints.REMAINDER;
		p.add(allowOnlyButton, c);
		
		superPanel = new JPanel(new BorderLayout());
		superPanel.add(p, BorderLayout.NORTH);
		superPanel.add(topPanel, BorderLayout.CENTER);

		predefinedList.addListSelectionListener(this);
		selectedList.addListSelectionListener(this);
	}

	public Component getComponent() {
		return superPanel;
	}

	/**
	 * Selecting the button fires stateChanged when the state actually changes, which updates
	 * allowOnly and the heading.
	 */
	public void setAllowOnly(
		boolean pAllowOnly)
	{
		JRadioButton b;
		if (pAllowOnly) {
			b = allowOnlyButton;
		}
		else {
			b = forbidButton;
		}
		b.setSelected(true);
	}

	/**
	 * Keeps selectedModel sorted by toString. The scan stops at the first entry not lower than s;
	 * position counts the lower ones. Example: ["a","c"] plus "b": "a" is lower (position 1), "c"
	 * is higher, so "b" goes in at index 1. An equal entry stops the add.
	 */
	private void addToSelected(Object obj)
	{
		String s = obj.toString();
		int position = 0;
		int result = -1;  // until loop runs through at least once

		Enumeration e = selectedModel.elements();
		while ((result < 0) && e.hasMoreElements()) {
			String listStr = e.nextElement().toString();
			result = listStr.compareTo(s);
			if (result < 0) {
				++position;
			}
		}
		// Since we sort the list alphabetically, never place duplicate entries
		// in it.
		if (result == 0) {
			return;
		}
		selectedModel.add(position, obj);
	}

	/**
	 * Same insertion scan as addToSelected, but ordered by nlID; an equal nlID means the entry is
	 * already present and nothing is added.
	 */
	private void addToPredefined(
		NameList nl)
	{
		int position = 0;
		int result = -1;  // until loop runs through at least once

		Enumeration e = predefinedModel.elements();
		while ((result < 0) && e.hasMoreElements()) {
			NameList ml = (NameList)e.nextElement();
			result = ml.nlID - nl.nlID;
			if (result < 0) {
				++position;
			}
		}
		// This entry is already in the list.
		if (result == 0) {
			return;
		}
		predefinedModel.add(position, nl);
	}

	/**
	 * Scans predefinedModel in its stored order and stops at the first entry whose string is not
	 * lower than s. If that entry equals s, its NameList is moved, so "<<" later returns it to the
	 * predefined list; otherwise s is added as a plain String.
	 */
	public void addString(
		String s)
	{
		Object obj = null;
		int position = 0;
		int result = -1;  // until loop runs through at least once

		// Prevent duplicate entries, by first checking if the string is in
		// predefinedModel, then checking selectedModel if it wasn't.

		Enumeration e = predefinedModel.elements();
		while ((result < 0) && e.hasMoreElements()) {
			obj = e.nextElement();
			String listStr = obj.toString();
			result = listStr.compareTo(s);
			if (result < 0) {
				++position;
			}
		}
 
		if (result == 0) {
			predefinedModel.remove(position);
		}
		else {
			obj = s;  // don't add NameList below
		}
		// The following does nothing if the item's already on selectedModel
		addToSelected(obj);
	}

	/**
	 * doc.remove runs SlashlessDocument.remove, which clears the predefined selection and disables
	 * ">>" now that the field is empty.
	 */
	private void addUserEntry()
	{
		int len = doc.getLength();
		try {
			String s = doc.getText(0, len);
			doc.remove(0, len);  // clear textfield
			addString(s);
		}
		catch (javax.swing.text.BadLocationException e) {
			// should never happen
		}
	}

	/**
	 * Removes from the end so each index stays valid; predefined entries go back to
	 * predefinedModel in nlID order and typed Strings are discarded.
	 */
	public void clearSelected()
	{
		int z = selectedModel.size();
		while (z > 0) {
			--z;
			Object obj = selectedModel.remove(z);
			if (obj instanceof NameList) {
				addToPredefined((NameList)obj);
			}
		}
	}

	/**
	 * With no predefined selection, ">>" adds the typed text instead. Selected indices are removed
	 * highest first: for [1,3], index 3 goes before 1, so index 1 still points at the right entry.
	 */
	public void actionPerformed(
		ActionEvent ev)
	{
		String command = ev.getActionCommand();
		if (command == ADD) {
			int[] values = predefinedList.getSelectedIndices();
			int z = values.length;
			if (z == 0) {
				addUserEntry();
				return;
			}
			addButton.setEnabled(false);

			while (z > 0) {
				--z;
				NameList nl = (NameList)predefinedModel.remove(values[z]);
				addToSelected(nl);
			}
		}
		else if (command == DEL) {
			delButton.setEnabled(false);
			int[] values = selectedList.getSelectedIndices();
			int z = values.length;
			while (z > 0) {
				--z;
				Object obj = selectedModel.remove(values[z]);
				if (obj instanceof NameList) {
					addToPredefined((NameList)obj);
				}
			}
		}
		else if (command == ENTERED) {
			addUserEntry();
		}
	}

	/**
	 * Reads the button state rather than the event, so any change to the radio pair keeps
	 * allowOnly and the heading in step.
	 */
	public void stateChanged(
		ChangeEvent e)
	{
		// We don't care about the event; only call in response to constraint type change
		allowOnly = allowOnlyButton.isSelected();
		setSelectedHeading();
	}

	/**
	 * A non-empty selection in one list enables that list's button, disables the other button
	 * (">>" stays enabled while text is typed) and clears the other list's selection. An emptied
	 * selection disables its own button, except that ">>" stays enabled while the text field has
	 * content.
	 */
	public void valueChanged(
		ListSelectionEvent ev)
	{
		if (ignoreSelectionChange) {
			ignoreSelectionChange = false;
			return;
		}
		JList selected = (JList)ev.getSource();
		if (selected.getSelectedIndex() >= 0) {
			JButton b;
			JList complimentList;
			if (selected == predefinedList) {
				b = addButton;
				delButton.setEnabled(false);
				complimentList = selectedList;
			}
			else {
				b = delButton;
				if (doc.getLength() <= 0) {
					addButton.setEnabled(false);
				}
				complimentList = predefinedList;
			}
			b.setEnabled(true);
			ignoreSelectionChange = true;
			complimentList.clearSelection();
		}
		else {
			JButton b;
			if (selected == selectedList) {
				b = delButton;
			}
			else {
				if (doc.getLength() > 0) {
					return;
				}
				b = addButton;
			}
			b.setEnabled(false);
		}
	}

	public void mouseEntered(MouseEvent e) { }
	public void mouseExited(MouseEvent e) { }
	public void mousePressed(MouseEvent e) { }
	public void mouseReleased(MouseEvent e) { }

	/**
	 * A double click copies the chosen entry into the text field; setText goes through
	 * SlashlessDocument, so the text is checked again and ">>" is enabled.
	 */
	public void mouseClicked(MouseEvent ev)
	{
		if (ev.getClickCount() == 2) {
			Object obj = selectedList.getSelectedValue();
			if (obj != null) {
				userEntry.setText(obj.toString());
			}
		}
	}
}
