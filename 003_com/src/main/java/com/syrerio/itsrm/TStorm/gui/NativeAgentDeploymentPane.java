/*
 * Builds and drives a Swing pane that lists the NativeComputer entries chosen for native agent
 * deployment. getComponent builds the layout once; the table shows a
 * NativeComputerSelectionTableModel, and the pane listens to three things: the model, to show a
 * row-count hint; the table's selection, to enable buttons; and its own buttons, to open a
 * NativeAgentDeploymentSource dialog for adding or editing computers or to remove rows.
 * addComputersList and updateComputersList merge arrays of computers into the model, matching
 * entries with getComputerIndex. getData and setData convert between the model's list and a singly
 * linked NameList chain.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.ps.uil.mcsftable.UilMCSFTableBean;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * This is the main pane for selected computers and the computers to deploy
 * native agents upon.
 */
public class NativeAgentDeploymentPane 
  implements ActionListener, ListSelectionListener, TableModelListener 
{
	/**
	 * Root panel, built on the first getComponent call and returned unchanged on later calls.
	 */
	private JPanel result;
  
  private JButton manualAddButton;
  private JButton changeButton;
  private JButton removeButton;
  private JButton editSelectedButton;
  private JButton domainChangeInfoButton;
  /**
   * Read-only text under the table; tableChanged fills it with a row-count message or clears it
   * when the table is empty.
   */
  WrappingLabel assistanceArea = new WrappingLabel();
  
  private NativeComputerSelectionTableModel selectedModel = 
    new NativeComputerSelectionTableModel();
  private UilMCSFTableBean selectedTable = new UilMCSFTableBean();
  /**
   * User and decrypted password read from the computers being edited; handed to the edit dialog
   * only when non-empty.
   */
  String dusr, dpass;

  /**
   * @return Root component of this pane that can be added to a window.
   */
  public JPanel getComponent() {
    if (result == null)
      result = getDisplay();
    return result;
  }
  
  /**
   * Each component added with gridwidth REMAINDER ends its own row, so the rows run from top to
   * bottom: title, add button with its text, table caption, table, assistance text, then the
   * edit/remove buttons. A 20-pixel strut spanning all rows forms the left margin.
   */
  private JPanel getDisplay() {
    result = new JPanel(new GridBagLayout());
    
    GridBagConstraints gbcColumnOne = new GridBagConstraints();
    gbcColumnOne.gridheight = GridBagConstraints.REMAINDER;
    result.add(Box.createHorizontalStrut(20),gbcColumnOne);
    
    GridBagConstraints c = new GridBagConstraints();
    GridBagConstraints buttonsC = new GridBagConstraints();
    
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE;
    c.insets.left = 0;
    c.insets.top = 10;
    c.insets.bottom = 5;
    BlackLabel title = new BlackLabel(MessageLog.getMessageNoID("GUI8350E", null));
    Font base = title.getFont();
    // Bold title at 1.4 times the base size, rounded; a 12-point base font gives round(16.8) = 17
    // points.
    title.setFont(base.deriveFont(Font.BOLD, Math.round(base.getSize() * 1.4f)));
    title.setOpaque(false);
    result.add(title, c);
    
    manualAddButton = new JButton(
        MessageLog.getMessageNoID("ADG0623L"));
    manualAddButton.addActionListener(this);
    WrappingLabel manualAddLabel = new WrappingLabel();
    manualAddLabel.setText(
        MessageLog.getMessageNoID("GUI8351E", null));
    manualAddLabel.setOpaque(false);
    
    JPanel buttonPanel = new JPanel(new GridBagLayout());
    buttonPanel.setOpaque(false);
    
    // The one constraints object c is reused for every add, so any field set here stays in force
    // for later components until it is set again; the order of these assignments decides each
    // component's layout.
    c.weightx = 0.5;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets.left = 8;
    c.insets.right = 8;
    
    c.weightx = 0.5;
    c.gridwidth = GridBagConstraints.RELATIVE;
    c.insets.left = 0;
    c.insets.right = 0;
    // RELATIVE makes the button the next-to-last cell of its row. The label that follows uses
    // REMAINDER and weightx 1.0 against the button's 0.5, so it takes the rest of the row and most
    // of the extra width.
    buttonPanel.add(manualAddButton, c);
    
    
    c.weightx = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets.left = 8;
    c.insets.right = 8;
    buttonPanel.add(manualAddLabel, c);
    c.weightx = 0.5;
    c.gridwidth = GridBagConstraints.RELATIVE;
    c.insets.left = 0;
    c.insets.right = 0;
    
    c.weightx = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets.left = 8;
    c.insets.right = 8;
    
    c.weightx = 1.0;
    c.fill = GridBagConstraints.BOTH;
    c.insets.left = 0;
    c.insets.right = 0;
    result.add(buttonPanel, c);
    c.fill = GridBagConstraints.NONE;
    
    c.insets.top = 10;
    c.insets.bottom = 0;
    result.add(new BlackLabel(
          MessageLog.getMessageNoID("INS3098L")), c);
    
    // The model is set before column 2 is looked up, so the model must supply at least three
    // columns.
    selectedTable.setModel(selectedModel);
    selectedTable.setSelectionMode(
        ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Selection changes reach valueChanged, which enables or disables the row buttons.
    selectedTable.getSelectionModel().addListSelectionListener(this);
    selectedTable.getColumnModel().
      getColumn(2).
      setWidth(10);
    
    // Because the table is sorted by column 0, view rows can differ from model rows; that is why
    // the handlers below use getSelectedModelRows.
    selectedTable.addSortedColumn(
        0, true);
    
    // Every model change reaches tableChanged, which keeps the assistance text in line with the
    // row count.
    selectedModel.addTableModelListener(this);
    
    JScrollPane scrollPane = new JScrollPane(selectedTable);
    scrollPane.setOpaque(false);
    scrollPane.getViewport().setOpaque(false);
    scrollPane.setBorder(BorderFactory.createEtchedBorder());
    
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.fill = GridBagConstraints.BOTH;
    c.insets.left = 0;
    c.insets.bottom = 4;
    c.insets.right = 6;
    c.insets.top = 0;
    // Only the scroll pane has weighty 1.0, so it takes all extra vertical space when the window
    // grows.
    result.add(scrollPane, c);
    
    // One row of three equal-width cells with 10-pixel gaps; the edit and remove buttons fill the
    // first two cells.
    JPanel mainButtonPanel = new JPanel(new GridLayout(1,3,10,0));
    mainButtonPanel.setOpaque(false);
    
    buttonsC.fill = GridBagConstraints.NONE; 
    buttonsC.anchor = GridBagConstraints.EAST;
    buttonsC.insets.right = 6;
    buttonsC.insets.bottom = 10;
    buttonsC.insets.top = 10;
    
    c.insets.top = 7;
    c.insets.right = 7;
    assistanceArea.setFont(assistanceArea.getFont().deriveFont(Font.BOLD));
    assistanceArea.setText("");
    // Two rows fix the preferred height of the text area at two lines.
    assistanceArea.setRows(2);
    result.add(assistanceArea,c);
    
    changeButton = new JButton(
        MessageLog.getMessageNoID("INS8205L"));
    changeButton.addActionListener(this);
    // Change, edit and remove start disabled; valueChanged turns them on once at least one row is
    // selected.
    changeButton.setEnabled(false);
   
    editSelectedButton = new JButton(
        MessageLog.getMessageNoID("ADG0620L"));
    editSelectedButton.addActionListener(this);
    editSelectedButton.setEnabled(false);
    
    removeButton = new JButton(
        MessageLog.getMessageNoID("INS2142T"));
    removeButton.setEnabled(false);
    removeButton.addActionListener(this);
      
    mainButtonPanel.add(editSelectedButton);
    mainButtonPanel.add(removeButton);
    
    buttonsC.anchor = GridBagConstraints.EAST;
    buttonsC.gridwidth = GridBagConstraints.REMAINDER;
    // The button row uses its own constraints, buttonsC, so it sits at the right edge at its
    // natural size instead of taking c's fill and weights.
    result.add(mainButtonPanel, buttonsC);

    c.insets.top = 5;
    c.insets.right = 8;
    c.insets.bottom = 15;
    c.anchor = GridBagConstraints.NORTHEAST;
    c.fill = GridBagConstraints.NONE;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.anchor = GridBagConstraints.CENTER;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1;

    return result;
  }
  
  /**
   * Chooses the action by comparing the event source with each button field.
   */
  public void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    
    if (source == manualAddButton) {
    	NativeAgentDeploymentSource naSource;
    	// A new dialog is built on every click and given this pane.
    	naSource = new NativeAgentDeploymentSource(this);
      naSource.createNASourceDialog();
      naSource.setVisible(true);
    } else if (source == changeButton) {
      
    } else if (source == domainChangeInfoButton) {
      
    }
    else if (source == removeButton) { 
      int [] rows = selectedTable.getSelectedModelRows();
      // Model indices are passed, so the right computers are removed even when the sort order
      // differs from the model order.
      selectedModel.removeComputers(rows);
    }
    else if (source == editSelectedButton) {
      int[] rows = selectedTable.getSelectedModelRows();
      // With nothing selected, no dialog is opened.
      if ( rows == null || rows.length == 0 )
        return;
      
      int rowsLen = rows.length;
      ArrayList ncList = selectedModel.getSelectedComputers(rows);
      NativeComputer ncArray[] = new NativeComputer[rowsLen];
      
      for (int i = 0; i < rowsLen; i++) {
        // The dialog receives clones rather than the model's own NativeComputer instances.
        ncArray[i] = (NativeComputer)((NativeComputer)ncList.get(i)).clone();
        
        // With several selected computers that have a user, each one overwrites the previous
        // values, so the last in row order wins; if rows 0 and 2 both have one, row 2's user and
        // password are used.
        if (ncArray[i].getDuser() != null 
            && ncArray[i].getDuser().length() > 0) {
          dusr = ncArray[i].getDuser();
          dpass = Encrypt.decrypt(ncArray[i].getDpassword());
        }
      }
      
      NativeAgentDeploymentSource naSource =
    	  new NativeAgentDeploymentSource(this);
      if (dusr != null && dusr.length() > 0) {
        naSource.setDuser(dusr);
      }
      if (dpass != null && dpass.length() > 0) {
        naSource.setDpass(dpass);
      }
      naSource.editComputersList(ncArray);
      naSource.setVisible(true);
    }
  }

  /**
   * For example, 3 rows show message GUI8356I filled with "3", while 0 rows clear the text.
   */
  public void tableChanged(TableModelEvent e) {

    int rows = selectedModel.getRowCount();
    if (rows > 0) {
      assistanceArea.setText(MessageLog.getMessageNoID(
          "GUI8356I",String.valueOf(rows)));
    }
    else {
      assistanceArea.setText("");
    }
  }

  /**
   * Acts only on events from the table's own selection model. All three buttons share one rule:
   * they are enabled exactly when one or more rows are selected.
   */
  public void valueChanged(ListSelectionEvent e) {
    Object source = e.getSource();
    
    // If the list of selected rows changes, enable/disable properly
    if (null != selectedTable.getSelectionModel() && 
    		source == selectedTable.getSelectionModel()) {
    	removeButton.setEnabled(selectedTable.getSelectedRowCount() > 0);
      changeButton.setEnabled(selectedTable.getSelectedRowCount() > 0);
      editSelectedButton.setEnabled(selectedTable.getSelectedRowCount() > 0);
    }
  }

  /**
   * Just a wrapping label with spaces wrapped at the words.
   */
  static class WrappingLabel extends JTextArea {
    
    public WrappingLabel() {
      super();
      setEditable(false);
      setLineWrap(true);
      // Lines always wrap; whether they break at word boundaries depends on GuiUtil.wrapAtWords.
      setWrapStyleWord(GuiUtil.wrapAtWords());
      setOpaque(false);
      setFont(BaseTree.plainFont);
    }

    /**
     * Returning false keeps keyboard focus traversal from stopping on this text.
     */
    public boolean isFocusable() {
      return false;
    }
  }
  
  /**
   * 
   * @return array of rows that are selected in the selectedTable
   */
  public int[] getUserSelectedComputers() {
		// The indices are model rows, not view rows, so they stay valid under sorting.
		return selectedTable.getSelectedModelRows();
	}
  
  /**
   * 
   * @return ArrayList representation of all selected computers
   * to deploy native agents upon
   */
  public ArrayList getComputers() {
  	return selectedModel.getComputers();
  }
  
  /**
   * Calls a method to remove all the computers from the 
   * selected computers model
   *
   */
  public void removeComputers() {
  	selectedModel.removeAllComputers();
  }
  
  /**
   * This method is used to add a single computer to the model.
   * 
   * @param nativeComputer NativeComputer to be added
   */
  public void addComputer(NativeComputer nativeComputer) {
  	selectedModel.addComputer(nativeComputer);
  	// The full data-changed event also triggers tableChanged, which refreshes the row-count text.
  	selectedModel.fireTableDataChanged();
  }
  
  /**
   * This method is used to add NativeComputers to the selected 
   * table model IF they do not already exist
   * 
   * @param nativeCompList NativeComputer array to be added to the table
   */
  public void addComputersList(NativeComputer[] nativeCompList) {
  	// A null or empty array returns early and fires no event.
  	if ( nativeCompList == null || nativeCompList.length == 0 )
  		return;
  	
  	for (int i = 0; i < nativeCompList.length; i++) {
			// Computers the model already holds are skipped; given A and B where A is already
			// listed, only B is added.
			if ( selectedModel.getComputerIndex(nativeCompList[i]) < 0 )
				selectedModel.addComputer(nativeCompList[i]);
		}
  	
  	selectedModel.fireTableDataChanged();
  }
  
  /**
   * This method is used to update NativeComputers in the SelectedTable (replace old values with new)
   * with their current values
   * 
   * @param nativeCompList NativeComputer[] with updated values
   */
	public void updateComputersList(NativeComputer[] nativeCompList) {
		if (nativeCompList == null || nativeCompList.length == 0)
			return;
		
		for (int i = 0; i < nativeCompList.length; i++) {
			// Computers not found in the model are ignored, so this method never adds rows.
			int idx = selectedModel.getComputerIndex(nativeCompList[i]);
			//only replace if the object already exists in the table
			if (idx > -1) 
				selectedModel.setComputer(idx, nativeCompList[i]);
		}

		// One event is fired after all replacements rather than one per computer.
		selectedModel.fireTableDataChanged();
	}
  
  /**
  * @return A NameList linked list that represents all of the 
  * computers to deploy Native Agents upon
  */
  public NameList getData()
  {
    // Builds the chain in model order and returns its head, or null when the model is empty.
    ArrayList arrayList = getComputers();
    
    NameList nativeComputerHead = null;
    NameList nativeComputerTail = null;
    NameList nameList;
    NativeComputer nativeComputer;
    
    for (int i = 0; i < arrayList.size(); i++)
    {
      nativeComputer = (NativeComputer) arrayList.get(i);
      
      nameList = new NameList();
      nameList.nlID = nativeComputer.getNAInstallScheduleID();
      nameList.nlID2 = nativeComputer.getScheduleID();
      nameList.nlInfo = 181;
      nameList.nlName = nativeComputer.getHostName();
      // obj holds the NativeComputer itself, which setData casts back when the chain is reloaded.
      nameList.obj = nativeComputer;
      
      if (nativeComputerHead == null)
      {
        nativeComputerHead = nameList;
        // The tail pointer lets each new node be appended directly, keeping the chain in the same
        // order as the model.
        nativeComputerHead.nlNext = null;
        nativeComputerTail = nativeComputerHead;
      }
      else
      {
                 nativeComputerTail.nlNext = nameList;
        nativeComputerTail = nativeComputerTail.nlNext;
      }
    }

    return nativeComputerHead;
  }

  /**
   * Set the data for this list. 
   * 
   * @param dataList The NameList to set.
   */
  public void setData(NameList dataList)
  {
	  // Replaces the whole content: a null list leaves the model empty, no duplicate check is
	  // made, and each element's obj is cast to NativeComputer, which throws ClassCastException
	  // for any other type.
	  selectedModel.removeAllComputers();   
    for (NameList element = dataList; element != null; element = element.nlNext)
    	selectedModel.addComputer((NativeComputer)element.obj);
    selectedModel.fireTableDataChanged();
  }
  
  public void replace(NameList nativeComputerHead)
  {
    setData(nativeComputerHead);
  }
  
  public NativeComputerSelectionTableModel getSelectedTableModel()
  {
	  return selectedModel;
  }
}
