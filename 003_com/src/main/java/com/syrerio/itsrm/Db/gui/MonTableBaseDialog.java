/*
 * Provides the shared frame for a modal dialog that edits monitored tables. The constructor builds
 * the OK, Cancel and Help buttons and asks the subclass for a title message ID, a high-level
 * control and its layout. Subclasses track how many list items are chosen through the increment
 * and decrement methods, which turn the OK button on and off. On OK, an existing entry's tree node
 * is first deleted through the editor, or a new entry must pass verify. Each spec from
 * makeTableList is then inserted before the dialog is disposed. getComputerNames builds the sorted
 * instances list that subclasses can show.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class MonTableBaseDialog implements GuiRequestor, ActionListener {

	protected MonTableEditor editor;

	protected boolean isNew;
	protected NameList instances;

	protected JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;

	/**
	 * Count of items currently chosen in the subclass's list; the OK button is enabled only when
	 * it rises above zero and disabled when it drops to zero or below.
	 */
	protected int nListItems;

	protected DefaultMutableTreeNode treeNode;

	protected JDialog dialog;

	public MonTableBaseDialog(DefaultMutableTreeNode treeNode, boolean isNew, MonTableEditor editor, String helpID) {

		this.treeNode = treeNode;
		this.isNew = isNew;
		this.editor = editor;

		nListItems = 0;

		// getDialogTitleID, getHighLevelControl and layOut are called here, before the subclass
		// constructor body runs, so they must not depend on subclass fields set there.
		String s = MessageLog.getMessageNoID(getDialogTitleID());
		dialog = new JDialog(GuiMain.pGuiMain, s, true);

		okButton = new JButton(MessageLog.getMessageNoID("GUI0113L"));
		okButton.addActionListener(this);
		GuiUtil.setAccessible(okButton, MessageLog.getMessageNoID("GUI0113L"), MessageLog.getMessageNoID("GUI0113L"));

		cancelButton = new JButton(MessageLog.getMessageNoID("GUI0114L"));
		cancelButton.addActionListener(this);
		GuiUtil.setAccessible(cancelButton, MessageLog.getMessageNoID("GUI0114L"), MessageLog.getMessageNoID("GUI0114L"));

		helpButton = new JButton(MessageLog.getMessageNoID("GUI0072L"));
		helpButton.addActionListener(Help.getDisplayHelpFromSource());
		GuiUtil.setAccessible(helpButton, MessageLog.getMessageNoID("GUI0072L"), MessageLog.getMessageNoID("GUI0072L"));

		Container pane = dialog.getContentPane();
		pane.setLayout(new GridBagLayout());
		Container superPanel = new JPanel(new GridBagLayout());
		// Preferred size of the content area; the pack call in showDialog uses it to size the
		// dialog.
		superPanel.setPreferredSize(new Dimension(900, 350));
		layOut(superPanel, getHighLevelControl());

		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets.top = 10;

		Container panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(okButton);
		panel.add(Box.createHorizontalStrut(10));
		panel.add(cancelButton);
		panel.add(Box.createHorizontalStrut(10));
		panel.add(helpButton);
		// REMAINDER width and height put the button row last in the grid, and fill NONE keeps the
		// buttons at their natural size.
		c.gridheight = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.NONE;
		superPanel.add(panel, c);

		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = new Insets(10, 10, 10, 10);
		pane.add(superPanel, c);

		// Pressing Enter anywhere in the dialog triggers OK.
		dialog.getRootPane().setDefaultButton(okButton);

		Help.setHelpID(helpButton, helpID);
		Help.setHelpID(dialog.getRootPane(), helpID);

		// Both F1 and the Help key open help while the dialog window has focus.
		final KeyStroke fKey = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
		final KeyStroke helpKey = KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0);
		dialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(), helpKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
		dialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(), fKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	protected abstract String getDialogTitleID();

	protected abstract boolean highLevelFilled();

	protected abstract boolean verify();

	protected void incrementListItemCount(int delta) {

		int saved = nListItems;

		nListItems += delta;

		// Only a change from zero or below to above zero re-checks the OK button. For example, 0
		// plus 2 gives 2 and enables it for an existing entry, or for a new one once
		// highLevelFilled holds; 3 plus 1 leaves the button as it was.
		if (saved <= 0 && nListItems > 0) {
			if (!isNew || highLevelFilled())
				okButton.setEnabled(true);
		}
	}

	protected void incrementListItemCount() {
		incrementListItemCount(1);
	}

	protected void decrementListItemCount(int delta) {
		nListItems -= delta;

		// For example, 1 minus 1 gives 0 and disables OK.
		if (nListItems <= 0)
			okButton.setEnabled(false);
	}

	protected void decrementListItemCount() {
		decrementListItemCount(1);
	}

	protected void getComputerNames(NameList idsOnly, boolean includeAll) {

		SortedMap map;

		instances = null;

		map = new TreeMap();

		// Overwrites each input element's nlName with its computer's name and sets nlInfo to 1.
		// Keying the TreeMap by name sorts the entries, and of two elements with the same name
		// only the later one is kept.
		for (NameList element = idsOnly; element != null; element = element.nlNext) {
			element.nlName = GuiMain.getComputer(element.nlID).gcTSName;
			element.nlInfo = 1;
			map.put(element.nlName, element);
		}

		NameList original;
		NameList element;
		NameList prev = null;

		// With includeAll, the list starts with an ALL_INSTANCES entry whose ID is -1.
		if (includeAll) {
			instances = new NameList();
			instances.nlName = MonTableEditor.ALL_INSTANCES;
			instances.nlID = -1;
			instances.nlState = 0;
			instances.nlNext = null;

			prev = instances;
		}

		// Clones are linked in name order after prev, so the input chain keeps its own links; for
		// example, names b, a give ALL_INSTANCES, a, b.
		for (Iterator iterator = (map.values()).iterator(); iterator.hasNext(); prev = element) {
			original = (NameList) iterator.next();
			element = (NameList) original.clone();
			element.nlState = 0;
			element.nlNext = null;

			if (prev != null)
				prev.nlNext = element;
			else
				instances = element;
		}

		return;
	}

	protected void showDialog() {

		dialog.pack();
		GuiUtil.centerDialog(dialog);
		// The dialog is modal, so show blocks until Cancel or OK disposes it.
		dialog.show();
	}

	public abstract void handleResponse(short status, Response response);

	protected abstract Component getHighLevelControl();

	protected abstract void layOut(Container container, Component component);

	protected abstract MonTableSpec makeTableList();

	private void sayBadPath(String path, String reasonID) {

		String s;
		Object parms[];

		Container panel = new JPanel(new BorderLayout());

		parms = new Object[1];
		parms[0] = path;

		s = MessageLog.getMessageNoID("STG3111M", parms);
		panel.add(new JLabel(s), BorderLayout.NORTH);

		s = MessageLog.getMessageNoID(reasonID);
		panel.add(new JLabel(s), BorderLayout.SOUTH);

		JOptionPane.showMessageDialog(dialog, panel, null, JOptionPane.ERROR_MESSAGE);

		return;
	}

	/**
	 * Returns null for any name holding a dot; for example, x.y gives null while x comes back
	 * unchanged.
	 */
	protected String validateTable(String original) {

		if (original.indexOf('.') > -1) {
			return null;
		}

		return original;
	}

	public void actionPerformed(ActionEvent event) {

		Object source = event.getSource();

		if (source == cancelButton) {
			dialog.dispose();
		} else if (source == okButton) {
			// verify is called only for new entries; an existing entry is deleted from the tree
			// first and then replaced by the specs inserted below.
			if (!isNew)
				editor.delete(treeNode, false);
			else if (!verify())
				return;

			// insert new or updated monitors

			MonTableSpec toInsert = makeTableList();

			while (toInsert != null) {
				// The next link is read before insert, so the walk does not depend on what insert
				// does with the spec.
				MonTableSpec next = toInsert.mtsNext;
				editor.insert(toInsert, true);
				toInsert = next;
			}

			dialog.dispose();
		}

		return;
	}
}
