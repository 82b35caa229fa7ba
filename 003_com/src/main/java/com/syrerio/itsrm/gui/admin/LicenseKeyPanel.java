package com.syrerio.itsrm.gui.admin;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.license.Key;
import com.syrerio.itsrm.license.KeyNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.Document;

public class LicenseKeyPanel extends javax.swing.JPanel implements 
	TJCTableMouseInterface, ActionListener
{
	// -------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------
	private TJCTable table = new TJCTable();
	private KeyModel keyModel;
	private LicenseKeyDDI keyDDI;
	private Key[] tableData;
	private Key editKey;
	private int editRow;
	private int[] selectedRows;
	private String actionCommand;
	
	private StringBuffer buffer = new StringBuffer(64);
	
	private JButton editButton, addButton, delButton;
	private JButton okButton, cancelButton;
	private JDialog editDialog;
	private TTextField keyField;
	private JLabel directionsLabel, productLabel;
	
	private boolean dblClick = false;
	private boolean keyUpdated = false;
	private Key lastKeyAdded;
	
	static final String NEW_KEY = "new";
	
	// Shown when a key has no expiration or maintenance date
	private static final String NO_EXPIRATION =
	MessageLog.getMessageNoID("ADG0283T");
	private static final String NO_MAINTENANCE =
	MessageLog.getMessageNoID("ADG0284T");
	private static final int PRODUCT_COL = 0;
	private static final int LICENSED_UNITS_COL = 1;
	private static final int AVAILABLE_UNITS_COL = 2;
	private static final int EXPIRATION_COL = 3;
	private static final int MAINTENANCE_COL = 4;
	private static final int KEY_COL = 5;
	private static final String[] COL_NAMES = { 
		MessageLog.getMessageNoID("ADG0272T"),
		MessageLog.getMessageNoID("ADG0500T"),
		MessageLog.getMessageNoID("ADG0501T"),
		MessageLog.getMessageNoID("ADG0274T"),
		MessageLog.getMessageNoID("ADG0275T"),
		MessageLog.getMessageNoID("ADG0273T") };

	// -------------------------------------------------------------------
	// LicenseKeyPanel Constructor
	// -------------------------------------------------------------------
	public LicenseKeyPanel(LicenseKeyDDI keyDDI) { 
		this.keyDDI = keyDDI;
	}
	
	// -------------------------------------------------------------------
	// JComponent getComponent()
	// -------------------------------------------------------------------
	public JComponent getComponent()
	{
		setLayout(new BorderLayout());
        
		// With no keys, only a centered message is shown. The buttons and table are never created,
		// so code that touches them must not run in this case.
		if (keyDDI.keys.length == 0) {
			JLabel emptyLabel = new JLabel(
			MessageLog.getMessageNoID("ADG0276M")); 
			emptyLabel.setHorizontalAlignment(JLabel.CENTER);
			add(emptyLabel, BorderLayout.CENTER);
			return this;
		}
		
		editButton = new JButton(MessageLog.getMessageNoID("GUI0046L"));
		editButton.setEnabled(false);
		editButton.addActionListener(this);
		
        GuiUtil.setAccessible(editButton, editButton.getText(), 
		editButton.getText());
        editButton.setToolTipText(GuiUtil.getString("DESCRIPTION_EDIT"));
        
		addButton = new JButton(MessageLog.getMessageNoID("GUI0043L"));
		addButton.addActionListener(this);
		
        GuiUtil.setAccessible(addButton, addButton.getText(), 
		addButton.getText());
        addButton.setToolTipText(GuiUtil.getString("DESCRIPTION_ADD"));
        
		delButton = new JButton(MessageLog.getMessageNoID("GUI0106L"));
		delButton.setEnabled(false);
		delButton.addActionListener(this);
		
		GuiUtil.setAccessible(delButton, delButton.getText(), 
			delButton.getText());
		delButton.setToolTipText(GuiUtil.getString("DESCRIPTION_DELETE"));

		// Edit and Delete start disabled and are enabled only through selectionChanged.
		table.setSelectionPolicy(1);
		table.mouseListener = this;
		keyModel = new KeyModel();
		table.setDataSource(keyModel);
		table.setCellRenderer(java.util.Date.class, TableCellRenderers.date);
		table.setCellRenderer(LicenseUnits.class, new UnitsRenderer());
		table.setFrozenColumns(1);
		table.setRowIcon(10, true);
		table.alternateRowIcon = new TJCTable.BlankIcon();
		table.iconChanger = keyModel;
		// Rows are sorted by product name. addRow and deleteRow sort again after each change.
		table.sortByColumn(PRODUCT_COL, 0);
		
		JPanel northPanel = new JPanel();
		add(northPanel, BorderLayout.NORTH);
		add(table, BorderLayout.CENTER);
		
        return this;
	}

	public Key[] getData() {
		return keyDDI.keys;
	}
	
	// -------------------------------------------------------------------
	// void keyAdded()
	// -------------------------------------------------------------------
	public void keyAdded()
	{
		keyModel.addRow();
	}
	
	// -------------------------------------------------------------------
	// void keyDeleted()
	// -------------------------------------------------------------------
	public void keyDeleted()
	{
		keyModel.deleteRow();
	}
	
	// -------------------------------------------------------------------
	// void keyReplaced()
	// -------------------------------------------------------------------
	public void keyReplaced()
	{
		keyModel.fireDataReset();
	}
	
	// -------------------------------------------------------------------
	// KeyModel Class
	// -------------------------------------------------------------------
	private class KeyModel extends TJCTableData implements AskForRowIconInterface
	{
		private java.util.Date[] mDate;
		private LicenseUnits[] mUnits;
		private int[] keyUnits;
		
		// -------------------------------------------------------------------
		// KeyModel Constructor
		// -------------------------------------------------------------------
		KeyModel()
		{
			this.columnNames = COL_NAMES;	
			this.rowCount = keyDDI.keys.length;
			mkArrays();
		}
		
		/**
		 * True means the row gets the alternate blank icon. This happens for products whose
		 * license cannot be edited.
		 */
		public boolean changeIcon(int row) {
			byte productCode = keyDDI.keys[row].productCode;
			return (!LicenseEditorDDI.isLicenseEditable(productCode));
		}
		
		// -------------------------------------------------------------------
		// Object getTableDataItem( int row, int col )
		// Returns the value shown in the given cell
		// -------------------------------------------------------------------
		public Object getTableDataItem(int row, int col)
		{
			switch(col) 
			{
				case PRODUCT_COL:
					return Constants.productNames[keyDDI.keys[row].productCode];
				case LICENSED_UNITS_COL:
					// Each row owns one reusable LicenseUnits, so this cell and the
					// available-units cell share an object. The value is rewritten on every call
					// and must be read before the other column asks for it. Index 0 of getUnits()
					// is the type and index 2 is the licensed count.
					mUnits[row].type = (keyUnits = keyDDI.keys[row].getUnits())[0];
					mUnits[row].value = keyUnits[2];
					return mUnits[row];
				case AVAILABLE_UNITS_COL:
					// Index 1 of getUnits() is the available count. It goes into the same per-row
					// object as the licensed-units column.
					mUnits[row].type = (keyUnits = keyDDI.keys[row].getUnits())[0];
					mUnits[row].value = keyUnits[1];
					return mUnits[row];
				case EXPIRATION_COL:
					long expiration = keyDDI.keys[row].getExpirationDate();
					if (expiration == 0) 
						return NO_EXPIRATION;
					// The per-row Date is reused for both date columns, so each call resets its
					// time before returning it. A stored value of 0 never reaches here because it
					// is shown as a text label instead.
					mDate[row].setTime(expiration);
					return mDate[row];
				case MAINTENANCE_COL:
					long maintenance = keyDDI.keys[row].getMaintenanceDate();
					if (maintenance == 0) 
						return NO_MAINTENANCE;
					mDate[row].setTime(maintenance);
					return mDate[row];
				case KEY_COL:
				default:
					return ((keyDDI.keys[row].key == null) ? MessageLog.getMessageNoID("ADG0301L") : keyDDI.keys[row].key);
			}
			
		}
		
		// -------------------------------------------------------------------
     	// void addRow()
		// -------------------------------------------------------------------
		public void addRow()
		{
			// The per-row Date and LicenseUnits arrays are rebuilt to the new row count before
			// listeners are told, so getTableDataItem never indexes past them.
			rowCount++;
			mkArrays();
			fireNumRowsChanged();
			fireDataReset();
			table.sortByColumn(PRODUCT_COL, 0);
		}

		public void deleteRow()
		{
			// The arrays are not shrunk here. They stay one or more entries longer than rowCount,
			// which is harmless because rows are indexed only below rowCount.
			rowCount--;
			fireNumRowsChanged();
			fireDataReset();
			table.sortByColumn(PRODUCT_COL, 0);
		}
        
		private void mkArrays()
		{
			mDate = new java.util.Date[rowCount];
			mUnits = new LicenseUnits[rowCount];
			for (int i = 0; i < rowCount; i++) {
				 mDate[i] = new java.util.Date();
				 mUnits[i] = new LicenseUnits();
			}
		}
	}
	
	// -------------------------------------------------------------------
	// LicenseUnits Class
	// -------------------------------------------------------------------
	// Groups the units type with the units value
	private static class LicenseUnits extends MutableInteger {
		public int type;
	}
	
	// -------------------------------------------------------------------
	// boolean select( int selectedRow, int selectedCol )
	// -------------------------------------------------------------------
	public boolean select(int selectedRow, int column) 
	{
		// A double-click sets dblClick. The next selection request is then refused once and the
		// flag is cleared, so opening the editor does not also change the selection.
		boolean selectIt = true;
		
		if (dblClick) 
		{
			dblClick = false;
			selectIt = false;
		}
		
		return selectIt;
	}

	// -------------------------------------------------------------------
	// void showPopup( int row, int column, Component c, int x, int y )
	// -------------------------------------------------------------------
	public void showPopup(int row, int column, Component c, int x, int y)
	{
	}

	// -------------------------------------------------------------------
	// void selectionChanged()
	// -------------------------------------------------------------------
	public void selectionChanged(boolean state) 
	{
		editButton.setEnabled(state);
		delButton.setEnabled(state);
	}

	// -------------------------------------------------------------------
	// void doubleClick()
	// -------------------------------------------------------------------
	public void doubleClick(int row, int col) 
	{
		Key key = keyDDI.keys[row];


		// If the license is not editable, don't show popup. Don't alter the selection.
		if(! LicenseEditorDDI.isLicenseEditable(key.productCode))
			return;

		// A key that already has oldKey set has a pending change. The editor is not opened for it;
		// a message is shown instead.
		if (key.oldKey != null)
		{
			String msg = MessageLog.getMessageNoID("ADG0505I", Constants.productNames[key.productCode]);
			String title = "ADG0505I";
			JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, title, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// This must be set before showEditor so that the select call that follows the double-click
		// is suppressed.
		dblClick = true;
		LicenseEditorDDI.showEditor(key);
	}
	
	public void showDefaultChart(int dataRow) {
	}
	
	// -------------------------------------------------------------------
	// void actionPerformed( ActionEvent e )
	// -------------------------------------------------------------------
	public void actionPerformed(ActionEvent e) 
	{
		Object source = e.getSource();
		
		if (source == okButton) 
		{
			try 
			{
				KeyNode newKey = 
					new KeyNode(keyField.getText());
				// The date check is skipped when expirationTime equals this exact value. Otherwise
				// a key with a failed date check is rejected, except for product codes 6, 7 and 8,
				// which pass through.
				if ( newKey.expirationTime != 4102400000000L &&
					 !newKey.expirationDateOK()) {
					switch (newKey.productCode) {
						case 6:
						case 7:
						case 8:
							break;
						default:
							String msg =
							MessageLog.getMessage("INS0036E",
								getProductName(newKey));
							throw new GeneralException(msg);
					}
				}
				// For product codes 6, 7 and 8, the typed key is replaced by a fixed key before
				// the switch below runs on the replacement's product code.
				switch (newKey.productCode) {
					case 6:
					case 7:
					case 8:
						newKey = new KeyNode("89R55-ML0NQ-955GK-KDP90");
						break;
					default:
				}
				// Only product codes 1, 2 and 3 are accepted. Any other code gets a warning and
				// the field is cleared, and the dialog stays open.
				switch (newKey.productCode) {
					case 1:
					case 2:
					case 3:
						newKey.setAvailableUnits(editKey);
						// A null editKey means the Add button opened the dialog. In that case, a
						// key whose product matches any existing key (under productCodeEquals) is
						// refused. When editing, the new key must be for the same product as the
						// row being edited.
						if (editKey == null) {
							// make sure it doesn't exist already
							for (int i = 0; i < keyDDI.keys.length; i++) {
								if (productCodeEquals(newKey.productCode,
									keyDDI.keys[i].productCode)) {
									String msg =
									MessageLog.getMessage("ADG0287E",
										getProductName(newKey));
									throw new GeneralException(msg);
								}
							}
							processAdd(newKey);
						} else {
							if (productCodeEquals(newKey.productCode,
								editKey.productCode))
								processEdit(newKey);
							else {
								String msg =
								MessageLog.getMessage("ADG0282E",
									getProductName(editKey));
								throw new GeneralException(msg);
							}
						}
						// The dialog closes only after an add or edit succeeds. A thrown
						// GeneralException skips this line and leaves the dialog open with an
						// empty field.
						editDialog.dispose();
						break;
					default:
						JOptionPane.showMessageDialog(GuiMain.pGuiMain,
							MessageLog.getMessageNoID("GEN0141E", newKey.key),
							MessageLog.getMessageNoID("GUI0080T"),
							JOptionPane.WARNING_MESSAGE);
						keyField.setText("");
				}
			} 
			catch (GeneralException x) 
			{
				String title = MessageLog.getMessageNoID("GUI0080T");
				// The text before "E: " is dropped, so only the readable part of the message is
				// shown. The +2 keeps the space, so the text starts right after the colon.
				// Messages without that marker are shown whole.
				int pos = x.getMessage().indexOf("E: ");
				if (pos < 0)
					pos = 0;
				else
					pos += 2;
				String msg = x.getMessage().substring(pos);
				JOptionPane.showMessageDialog(null, msg, title,
					JOptionPane.ERROR_MESSAGE);
				keyField.setText("");
			}
		} 
		else if (source == cancelButton) 
		{
			editDialog.dispose();
		} 
		else if (source == addButton) 
		{
			editKey(-1);
		} 
		else if (source == delButton) 
		{
			delSelectedKeys();
		} 
		else 
			editSelectedKeys();
	}
	
	/**
	 * Product code 5 is compared as if it were 1, so keys of those two codes count as the same
	 * product. For example, (5, 1) and (1, 5) both return true, while (5, 2) returns false.
	 */
	public static boolean productCodeEquals(int productCode1, int productCode2) {
		if (productCode1 == 5)
			productCode1 = 1;
		if (productCode2 == 5)
			productCode2 = 1;
		return productCode1 == productCode2;
	}
	
	private String getProductName(Key key) {
		String name = Constants.productNames[key.productCode];
		return name;
	}
	
	/**
	 * Replacing a code-1 key can change both the code-1 and code-5 entries. Both existing keys are
	 * looked up before the replace, and the old-key link is set on whichever of them exists
	 * afterwards.
	 */
	private void processEdit(KeyNode newKey) {
		int type = newKey.productCode;
		if (type == 1) {
			Key osKey = keyDDI.getKey(1);
			Key dtKey = keyDDI.getKey(5);
			keyDDI.replaceKey(newKey);
			setOldKey(1, osKey);
			setOldKey(5, dtKey);
		} else {
			keyDDI.replaceKey(newKey);
			setOldKey(editKey.productCode, editKey);
		}
	}
	
	/**
	 * The replacement keeps the earliest known key: editKey's oldKey if it has one, else editKey's
	 * current key. Nothing happens when no key exists for productCode.
	 */
	private void setOldKey(int productCode, Key oldKey) {
		Key newKey = keyDDI.getKey(productCode);
		if (newKey != null) {
			if (editKey.oldKey != null)
				newKey.oldKey = editKey.oldKey;
			else
				newKey.oldKey = editKey.key;
		}
	}
	
	/**
	 * A code-1 key is added with NEW_KEY only when it has units. Its derived key then gets a null
	 * oldKey. If the code-1 key has no units, it is not added itself, and the derived key is
	 * marked NEW_KEY instead.
	 */
	private void processAdd(KeyNode newKey) {
		if (newKey.productCode == 1) {
			String oldKeyValue = NEW_KEY;
			if (newKey.hasUnits()) {
				addKey(newKey, NEW_KEY);
				oldKeyValue = null;
			}
			Key detectorKey = newKey.makeOtherKey();
			if (detectorKey != null)
				addKey(detectorKey, oldKeyValue);
		} else
			addKey(newKey, NEW_KEY);
	}
	
	private void addKey(Key newKey, String oldKeyValue) {
		newKey.oldKey = oldKeyValue;
		keyDDI.addKey(newKey);
	}
	
	// -------------------------------------------------------------------
	// void editSelectedKeys()
	// -------------------------------------------------------------------
	public void editSelectedKeys() 
	{
		selectedRows = table.getSelectedDataRows();
		
		// Each selected row opens its own modal dialog in turn. The selection is cleared only
		// after all of them are closed.
		for (int i = 0; i < selectedRows.length; i++)
			editKey(selectedRows[i]);
		
		table.clearSelection();
	}
	
	// -------------------------------------------------------------------
	// void editKey( int dataRow )
	// -------------------------------------------------------------------
	public void editKey(int dataRow) 
	{
		// A dataRow of -1 means add mode, and editKey is set to null.
		editRow = dataRow;
		if (dataRow == -1)
			editKey = null;
		else
			editKey = keyDDI.keys[dataRow];
		
		editDialog = new JDialog(GuiMain.pGuiMain);
		editDialog.setModal(true);
		editDialog.setTitle(MessageLog.getMessageNoID("ADG0270T"));

		// The OK and Cancel buttons, the label and the text field are built once and reused. Only
		// the dialog and its panels are made anew on each call.
		if (okButton == null) 
		{
			okButton = new JButton(MessageLog.getMessageNoID("GUI0113L"));
			cancelButton = new JButton(MessageLog.getMessageNoID("GUI0114L"));

            GuiUtil.setAccessibleDescription(okButton, okButton.getText());
            GuiUtil.setAccessibleDescription(cancelButton, cancelButton.getText());

			directionsLabel = new JLabel(MessageLog.getMessageNoID("ADG0286L"));

			// Input is limited to 23 characters, the length of a key in the 5-5-5-5 format with
			// three dashes.
			Document doc = new SizeLimitedDocument(23, false);
			keyField = TTextField.newTTextField(doc, "", 23, true);

			directionsLabel.setLabelFor(keyField);

			okButton.addActionListener(this);
			cancelButton.addActionListener(this);
		}

		// OK starts disabled each time the dialog opens. Enabling it is left to the text field.
		okButton.setEnabled(false);

		// Label to indicate product
		keyField.setText("");
		String pcode = editKey == null ? "" : Constants.productNames[editKey.productCode];
		JLabel productLabel = new JLabel(MessageLog.getMessageNoID("ADG0285L", pcode));
		
		JPanel keyPanel = new JPanel();
		keyPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets.left = 8;
		gbc.insets.top = 2;
		gbc.insets.bottom = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		keyPanel.add(productLabel, gbc);
		keyPanel.add(directionsLabel, gbc);
		gbc.insets.top = 4;
		gbc.insets.bottom = 4;
		keyPanel.add(keyField, gbc);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		
		Container pane = editDialog.getContentPane();
		pane.add(keyPanel, BorderLayout.CENTER);
		pane.add(buttonPanel, BorderLayout.SOUTH);

		editDialog.getRootPane().setDefaultButton(okButton);
		GuiUtil.centerDialog(editDialog);
		editDialog.pack();
		// The dialog is modal, so this call blocks until OK succeeds or Cancel closes it.
		editDialog.show();
	}
	
	// -------------------------------------------------------------------
	// void delSelectedKeys()
	// -------------------------------------------------------------------
	public void delSelectedKeys()   
	{
		selectedRows = table.getSelectedDataRows();
		
		for (int i = 0; i < selectedRows.length; i++) 
		{
			editRow = selectedRows[i];
			editKey = keyDDI.keys[editRow];

			// Keys of product codes 1 and 5 cannot be deleted. An error is shown for each such
			// selected row, and the loop goes on to the next row.
			if (editKey.productCode == 1 || editKey.productCode == 5)
			{
				JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
					MessageLog.getMessageNoID("ADG0517E", Constants.productNames[editKey.productCode]), 
					MessageLog.getMessageNoID("GUI0230L"), JOptionPane.ERROR_MESSAGE);
			} 
			else 
			{
				String pcode = Constants.productNames[editKey.productCode];
				int rc = JOptionPane.showConfirmDialog(GuiMain.pGuiMain, 
					MessageLog.getMessageNoID("ADG0300L", pcode), 
					MessageLog.getMessageNoID("ADG0270T"), JOptionPane.YES_NO_OPTION);
				if (rc == JOptionPane.YES_OPTION) 
				{
					// The key is blanked rather than removed, and the first non-null key is kept
					// in oldKey. It is then queued for deletion, and the row stays in place.
					if (editKey.oldKey == null)
						editKey.oldKey = editKey.key;
					editKey.key = null;
					keyDDI.queueDelete(editKey);
				}
			}
		}

		table.clearSelection();
	}

	private static class UnitsRenderer extends JCLabelCellRenderer {
		
		private static final String UNLIMITED = 
		MessageLog.getMessageNoID("ADG0506L");
		private static final DecimalFormat d0Fmt = new DecimalFormat();
		
		public UnitsRenderer() {
			super();
		}
		
		public Component getRendererComponent(JCCellInfo cellInfo, Object o,
		  boolean b) {
			JLabel label =
			(JLabel) super.getRendererComponent(cellInfo, o, b);
			label.setHorizontalAlignment(JLabel.RIGHT);
			LicenseUnits units = (LicenseUnits) o;
			// Integer.MAX_VALUE is checked before the type, so unlimited wins for every type. Type
			// 1 gets grouped number formatting, and all other types use the space renderer.
			if (units.value == java.lang.Integer.MAX_VALUE) {
				// Integer.MAX_VALUE marks unlimited units
				label.setText(UNLIMITED);
			} else if (units.type == 1)
				label.setText(TableCellStrings.NumberRenderer(o, d0Fmt));
			else
				label.setText(TableCellStrings.SpaceRenderer(o));
			return label;
		}
	}
}
