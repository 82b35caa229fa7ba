/*
 * Shows one row per element manager entry: a bold label built from the row's first two strings,
 * its remaining strings as manager values, and Edit and Delete buttons. A row with exactly one
 * value gets a read-only text field, and any other count gets a combo box. Edits and deletions
 * change only these components and then notify a single dirty listener. getModel and
 * isDataModified read the components back and compare them with a saved String[][] to rebuild the
 * model and mark changed rows. A deleted value is shown as the NO_MAPPING text, which is how later
 * reads tell deleted rows apart.
 */
package com.ibm.tpc.gui.common;

import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.GridBagConstraints;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class ManageElementManagersPanel extends GridBagPanel
{
    /**
     * Maps a row key (the first two row strings joined by a space) to its RowData; HashMap order
     * is unspecified, so each RowData carries its original row position.
     */
    HashMap model = new HashMap();
    /**
     * Localized marker text for a removed manager value; a text field, or a combo box whose only
     * entry equals it, reads as deleted.
     */
    private String NO_MAPPING = null;
    private DirtyListenerInterface dirtyListener;

    /**
     * The top Delete All button is always added; the bottom one exists only when there are rows,
     * and DeleteButtonAdapter shows or hides it.
     */
    JButton firstDeleteButton = null;
    JButton lastDeleteButton = null;

    public ManageElementManagersPanel(String[][] model)
    {
        super();
        // Loaded before the rows are built so that every later comparison against it sees the
        // resource text.
        NO_MAPPING = GuiUtil.getString("ELEMENT_MANAGER_DELETED");
        setTitle(GuiUtil.getString("ELEMENT_MANAGER_DDI_TITLE"));
        buildPanel(model);
        addComponentListener(new DeleteButtonAdapter());
    }

    private void buildPanel(String[][] model)
    {
        // The top Delete All button is always added, but it is disabled when there are no rows.
        firstDeleteButton = addDeleteAllButton(model.length);
        // The loop index becomes each row's order, which getModel uses to restore the input order.
        for (int i = 0; i < model.length; i++)
            buildRow(model[i], i);
        if (model.length > 0)
        {
            lastDeleteButton = addDeleteAllButton(model.length);
        }
        createStretchBox();
    }

    private JButton addDeleteAllButton(int rows)
    {
        JButton deleteButton = new JButton(GuiUtil.getString("ELEMENT_MANAGER_DELETE_ALL_BUTTON"));
        GuiUtil.setAccessible(deleteButton, deleteButton.getText(), deleteButton.getText());
        deleteButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Asks for confirmation; only a Yes answer clears the rows.
                int choice = JOptionPane.showConfirmDialog(GuiMain.pGuiMain, GuiUtil
                        .getString("ELEMENT_MANAGER_DELETE_ALL"), GuiUtil
                        .getString("ELEMENT_MANAGER_DELETE_ALL_TITLE"), JOptionPane.YES_NO_OPTION);
                if (choice == JOptionPane.YES_OPTION)
                {
                    Iterator i = model.keySet().iterator();
                    while (i.hasNext())
                    {
                        // Every row, text field or combo box, is set to the NO_MAPPING marker.
                        deleteAllValues((String) i.next());
                    }
                    // A single dirty event covers the whole batch and carries no row label.
                    talkDirty(null);
                }
            }
        });
        // Enabled only for administrators, and only when rows existed when the panel was built.
        deleteButton.setEnabled(GuiMain.capabilities.isTpcAdmin() && rows > 0);

        add(deleteButton);
        newRow();
        return deleteButton;
    }

    /**
     * Holds a row's original strings, its value component and its position, so the panel state can
     * be read back as a model row.
     */
    private class RowData
    {
        JComponent textField;
        String[] rowData;
        int order;

        public RowData(String rowData[], JComponent textField, int order)
        {
            this.rowData = rowData;
            this.textField = textField;
            this.order = order;
        }

        // return null if this row is deleted otherwise return the textfield data as
        // a string array. Elminate duplicates from combo box
        String[] getTextFieldData()
        {
            // A text field counts as deleted when its text equals NO_MAPPING; otherwise its text
            // is the single value.
            if (textField instanceof javax.swing.JTextField)
            {
                if (!NO_MAPPING.equals(((JTextField) textField).getText()))
                {
                    return new String[] { ((JTextField) textField).getText() };
                }
                else
                {
                    return null;
                }
            }
            else
            {
                // A combo box counts as deleted when it is empty or holds only the NO_MAPPING
                // entry.
                if (((JComboBox) textField).getItemCount() == 0
                        || (((JComboBox) textField).getItemCount() == 1 && NO_MAPPING
                                .equals((String) ((JComboBox) textField).getItemAt(0))))
                {
                    return null;
                }
                else
                {
                    int count = ((JComboBox) textField).getItemCount();
                    TreeSet data = new TreeSet();
                    ArrayList al = new ArrayList();
                    //  Elminate duplicates from combo box
                    for (int i = 0; i < count; i++)
                    {
                        // TreeSet.add returns false for a repeat, so only the first occurrence is
                        // kept, in combo order; items A, B, A give A, B.
                        if (data.add((String) ((JComboBox) textField).getItemAt(i)))
                        {
                            al.add((String) ((JComboBox) textField).getItemAt(i));
                        }
                    }
                    return (String[]) al.toArray(new String[al.size()]);
                }
            }
        }

        // compares the field contents with the saved row, ignoring order
        boolean isDataModified(String[] rowData)
        {
            boolean modified = false;
            // No saved row for this key means the row is new relative to the saved model, so it
            // counts as changed.
            if (rowData == null)
            {
                return true;
            }
            if (textField instanceof javax.swing.JTextField)
            {
                // Text field rows compare their text with the first saved manager value,
                // rowData[2].
                return (!((JTextField) textField).getText().equals(rowData[2]));                        
            }
            
            int count = ((JComboBox) textField).getItemCount();
            // The first two saved strings are the key parts, so the saved value count is the
            // length minus two; a different count counts as a change.
            if (count != rowData.length - 2)
            {
                return true;
            }
            TreeSet tsFieldData = new TreeSet();
            int i;
            for (i = 0; i < count; i++)
            {
                tsFieldData.add(((JComboBox) textField).getItemAt(i));
            }
            // Each saved value must remove a matching item, and a saved value missing from the
            // combo or a combo item left over is a change. For example, items B, A against saved
            // g, h, A, B remove both and leave nothing, so the row is unchanged despite the new
            // order.
            for (i = 2; i < rowData.length; i++)
            {
                if (!tsFieldData.remove(rowData[i]))
                {
                    modified = true;
                }
            }
            if (modified || tsFieldData.size() > 0)
            {
                return true;
            }
                       
            return modified;
        }
    }

    private void buildRow(String[] rowData, int order)
    {
        // The key joins the first two strings with a space, the same way findSaveRowData rebuilds
        // it.
        String bigGuid = rowData[0] + " " + rowData[1];
        JLabel label = new BoldLabel(bigGuid);
        add(label);
        
        // Manager values are everything after the first two strings; a row with fewer than two
        // strings gives a negative array size and throws.
        String [] tmpData = new String [rowData.length-2];
        System.arraycopy(rowData, 2, tmpData, 0, rowData.length-2);
        
        JComponent managerTextField;
        // One value gives a read-only text field. Zero or several values give a combo box, so a
        // row with no values gets an empty combo that reads as deleted.
        if (tmpData.length == 1)
        {
            managerTextField = new JTextField(tmpData[0]);
            ((JTextField) managerTextField).setEditable(false);
        }
        else
            managerTextField = new JComboBox(tmpData);
        
        GuiUtil.setAccessibleLabel(label, managerTextField, "", bigGuid, bigGuid);
        add(managerTextField, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);

        // setup RowData for hash map model
        RowData rd = new RowData(rowData, managerTextField, order);
        // Two rows with the same key share one map entry, and only the later RowData is kept.
        model.put(bigGuid, rd);

        JButton editButton = new JButton(GuiUtil.getString("LABEL_EDIT"));
        // The action command carries the row key, so the shared handlers know which row to act on.
        editButton.setActionCommand(bigGuid);
        editButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                editTextField(ae.getActionCommand());
            }
        });
        editButton.setEnabled(GuiMain.capabilities.isTpcAdmin());
        // allow the rest of the components to be stretched regardles of JCombobox size
        add(editButton, GridBagConstraints.LINE_START, GridBagConstraints.NONE);

        JButton deleteButton = new JButton(GuiUtil.getString("LABEL_DELETE"));
        deleteButton.setActionCommand(bigGuid);
        deleteButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                deleteTextField(ae.getActionCommand());
            }
        });
        deleteButton.setEnabled(GuiMain.capabilities.isTpcAdmin());
        // allow the rest of the components to be stretched
        add(deleteButton, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        newRow();
    }

    // called when edit button is pressed to edit the manager field of a row
    protected void editTextField(String BigGuid)
    {
        // The input dialog is prefilled with the current value, which is the selected item for a
        // combo box.
        String manager = getTextValue(BigGuid);
        manager = (String) JOptionPane.showInputDialog(GuiMain.pGuiMain, GuiUtil.getString(
                "GUI8208I", BigGuid), GuiUtil.getString("ELEMENT_MANAGER_EDIT_TITLE"),
                JOptionPane.QUESTION_MESSAGE, null, null, manager);
        // Cancel returns null and leaves the row unchanged. Any non-null answer fires a dirty
        // event, even one that setTextValue ignores because it is blank.
        if (manager != null)
        {
            setTextValue(BigGuid, manager);
            talkDirty(null);
        }
    }

    // called when delete button is pressed to delete the manager field of a row
    protected void deleteTextField(String BigGuid)
    {
        // A value already marked NO_MAPPING is left alone without asking.
        if (NO_MAPPING.equals(getTextValue(BigGuid)))
        {
            return;
        }

        int choice = JOptionPane.showConfirmDialog(GuiMain.pGuiMain, GuiUtil.getString("GUI8202I",
                getTextValue(BigGuid), BigGuid),
                GuiUtil.getString("ELEMENT_MANAGER_DELETE_TITLE"), JOptionPane.YES_NO_OPTION);
        if (choice == JOptionPane.YES_OPTION)
        {
            // For a combo box this removes only the selected entry, as setTextValue shows.
            setTextValue(BigGuid, NO_MAPPING);
            talkDirty(null);
        }
    }

    // set the manager value for this guid.
    private void setTextValue(String key, String value)
    {
        JComponent textField = ((RowData) model.get(key)).textField;
        // Blank or whitespace-only values are ignored, so an edit can't clear a value; deletion
        // goes through NO_MAPPING instead.
        if (value.trim().equals(""))
        	return;
        if (textField instanceof javax.swing.JTextField)
        {
            ((JTextField) textField).setText(value);
        }
        else if (textField instanceof javax.swing.JComboBox) 
        {
            // only add NO_MAPPING to the combo box when no other entries remain
            int i = ((JComboBox) textField).getSelectedIndex();
            ((JComboBox) textField).removeItemAt(i);
              
            // The selected item is replaced at the same index, but NO_MAPPING is inserted only
            // when the removal emptied the box. With items X, Y and Y selected, deleting leaves
            // just X; deleting the remaining X then leaves an empty box, which gets NO_MAPPING at
            // index 0.
            if (!NO_MAPPING.equals(value)
                    || (NO_MAPPING.equals(value) && ((JComboBox) textField).getItemCount() == 0))
            {
                ((JComboBox) textField).insertItemAt(value, i);
                ((JComboBox) textField).setSelectedIndex(i); 
            }
            
        }
    }

    // delete all values of elements managers
    private void deleteAllValues(String key)
    {
        // A combo box ends with NO_MAPPING as its only item, which getTextFieldData reads as
        // deleted.
        JComponent textField = ((RowData) model.get(key)).textField;
        if (textField instanceof javax.swing.JTextField)
        {
            ((JTextField) textField).setText(NO_MAPPING);
        }
        else if (textField instanceof javax.swing.JComboBox)
        {
            ((JComboBox) textField).removeAllItems();
            ((JComboBox) textField).addItem(NO_MAPPING);
        }
    }

    // return the element mangagers value for this guid
    private String getTextValue(String key)
    {
        JComponent textField = ((RowData) model.get(key)).textField;
        if (textField instanceof javax.swing.JTextField)
        {
            return ((JTextField) textField).getText();
        }
        else
        {
            // For a combo box only the selected item is returned, not the full list.
            return (String) ((JComboBox) textField).getSelectedItem();
        }        
    }

    public String[][] getModel(String [][] saveModel, TreeSet modifiedLines )
    {
        String saveRowData[] = null;
        // Sized for every row and indexed by each row's order, so the output keeps the build order
        // whatever the HashMap iteration order is.
        String[][] tempModel = new String[model.size()][];
        int count = 0;
        for (Iterator i = model.keySet().iterator(); i.hasNext();)
        {
            String key = (String) i.next();
            RowData value = (RowData) model.get(key);
            // Get the data for this row
            String[] textFieldData = value.getTextFieldData();
            // if not null then add it new model
            if (textFieldData != null)
            {
                count++;
                // Each row's layout is the two key strings followed by the deduplicated manager
                // values.
                tempModel[value.order] = new String[2 + textFieldData.length];
                tempModel[value.order][0] = value.rowData[0];
                tempModel[value.order][1] = value.rowData[1];
                System.arraycopy(textFieldData, 0, tempModel[value.order], 2, textFieldData.length);
                saveRowData = findSaveRowData(saveModel, key);
                // modifiedLines may be null to read the model without recording changes; a changed
                // row adds only its first key string, not the joined key.
                if ( ( modifiedLines != null ) && value.isDataModified(saveRowData))
                {
                	modifiedLines.add(value.rowData[0]);
                }                                                
            }
            else
            {
                // mark the line as modified when its element manager is deleted completely.	
                if ((modifiedLines != null))
                {
                     // Deleted rows are always recorded as modified, whether or not the saved
                     // model had them.
                     modifiedLines.add(value.rowData[0]);	
                }
            }
        }

        // Deleted rows leave null slots, and compacting drops them while keeping order. For
        // example, three rows with the middle one deleted give [r0, null, r2], count 2, and a
        // result of [r0, r2].
        String[][] finalModel = new String[count][];
        int k = 0;
        for (int j = 0; j < tempModel.length; j++)
        {
            if (tempModel[j] != null)
            {
                finalModel[k++] = tempModel[j];
            }
        }
        return finalModel;
    }

    private String[] findSaveRowData(String[][] saveModel, String key)
    {
        String saveKey;
        String[] saveRowData;
        saveRowData = null;
        for (int j = 0; j < saveModel.length; j++)
        {
        	// Rebuilds each saved row's key the same way buildRow does; saveModel must not be
        	// null, the first match wins, and null means there is no saved row.
        	saveKey = saveModel[j][0] + " "+ saveModel[j][1];
	    	if ( saveKey.equals(key))
	        {
	        	saveRowData = saveModel[j];
	        	break;
	        }
        }
        return saveRowData;
    }

    // Returns true when the ui model data changes wrt to the immediately saved model.
    public boolean isDataModified(String[][] saveModel)
    {
        String saveRowData[] = null;
        
        for (Iterator i = model.keySet().iterator(); i.hasNext();)
        {
            String key = (String) i.next();
            RowData rowData = (RowData) model.get(key);
            String[] textFieldData = rowData.getTextFieldData();
            saveRowData = findSaveRowData(saveModel, key);
            // Returns true at the first changed row, so the remaining rows are not checked.
            if (textFieldData != null)
            {
            	if (rowData.isDataModified(saveRowData))
            	 {
            		return true;
            	 }
            }
            else
            {
                //  Check to see if this key is present in the saveModel            	
                if (saveRowData != null)
                {
                	// A deleted row counts as a change only if the saved model still has it;
                	// deleting a row already absent from the saved model is no change.
                	return true;
                }                   	 
            }
        }
  
        return false;
    }
    
    private void talkDirty(java.lang.String label)
    {
        // With no listener set, edits go unreported.
        if (dirtyListener != null)
            dirtyListener.dirtyTalk(this, label);
    }


    /**
     * Adds the specified DirtyListener to receive DirtyEvents from this component.
     * 
     * @param dirtyListener
     *            the dirty listener
     */
    public void addDirtyListener(DirtyListenerInterface dirtyListener)
    {
        // Only one listener is kept; adding a listener replaces any earlier one.
        this.dirtyListener = dirtyListener;
    }

    /**
     * Removes the DirtyListener
     * 
     * @param dirtyListener
     *            the dirty listener
     */
    public void removeDirtyListener(DirtyListenerInterface dirtyListener)
    {
        // Clears the listener only when the same object is passed.
        if (this.dirtyListener == dirtyListener)
        {
            this.dirtyListener = null;
        }
    }

    /**
     * Re-checks the bottom Delete All button whenever the panel is shown or resized.
     */
    private class DeleteButtonAdapter extends ComponentAdapter
    {
        public void componentShown(ComponentEvent e)
        {
            activateLastDelete((ManageElementManagersPanel) e.getComponent());
        }

        public void componentResized(ComponentEvent e)
        {
            activateLastDelete((ManageElementManagersPanel) e.getComponent());
        }

        // the bottom delete-all button is only shown when the panel does not fit in view
        private void activateLastDelete(ManageElementManagersPanel pane)
        {
            Rectangle visible = pane.getVisibleRect();
            Rectangle bounds = pane.getBounds();
            // Equal heights mean the whole panel is in view, so the top button can be reached and
            // the bottom copy is hidden; otherwise the bottom one is shown.
            if (bounds.height == visible.height)
            {
                if (pane.lastDeleteButton != null && pane.lastDeleteButton.isVisible())
                {
                    pane.lastDeleteButton.setVisible(false);
                }
            }
            else
            {
                if (pane.lastDeleteButton != null && !pane.lastDeleteButton.isVisible())
                {
                    pane.lastDeleteButton.setVisible(true);
                }
            }
        }
    }
}
