/*
 * Shows the caller's filter strings for one resource type in a single-selection list, with buttons
 * to add, edit and delete entries. The list reads directly from the Vector passed in, so every
 * change made here is visible to the caller; each change is followed by setListData to refresh the
 * display. Add and Edit open a FilterResultsViewer dialog, and addFilter and updateFilter insert
 * or replace entries. Edit and Delete are enabled only while a row is selected.
 */
package com.syrerio.itsrm.gui;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel for displaying the filters defined for a resource type.
 * 
 * Features:
 *  Add a filter per type.
 *  Edit existing filter.
 *  Delete existing filter.
 *  
 */
public class FilterPanel extends GridBagPanel
    implements ListSelectionListener, ActionListener
{
    /**
     * Shared with the caller rather than copied; the list model and every add and remove act on
     * this same Vector.
     */
    private Vector filterVec;
    private JList filterList;
    private JButton addButton;
    private JButton editButton;
    private JButton removeButton;
    private DefaultListModel listModel;
    private short resourceType;
    
    public FilterPanel(Vector inFilterVec, Insets insets, short resType)
    {
        // Keeps only the caller's left and right insets and drops the top and bottom ones.
        super(new Insets(0, insets.left, 0, insets.right));
        
        filterVec = inFilterVec;
        resourceType = resType;
        
        // set up the filter selection pane.
        filterVec.trimToSize();
        filterList = new JList(filterVec);
        filterList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Starts with the first filter selected, so Edit and Delete work at once when filters
        // exist.
        filterList.setSelectedIndex(0);
        filterList.setVisibleRowCount(3);

        String resLabelString; 
        
        // Chooses the heading's resource key by matching the resource type value; any other value
        // gets an empty label.
        switch (resType)
        {
        case 168:
            resLabelString = GuiUtil.getString("LABEL_STORAGE_SUBSYSTEM_FILTERS");
            break;
        case 89:
            resLabelString = GuiUtil.getString("LABEL_COMPUTER_FILTERS");
            break;
        case 92:
            resLabelString = GuiUtil.getString("LABEL_OS_FILTERS");
            break;
        case 90:
            resLabelString = GuiUtil.getString("LABEL_FS_FILTERS");
            break;
        case 93:
            resLabelString = GuiUtil.getString("LABEL_DA_FILTERS");
            break;
        default:
            resLabelString = "";
        }
        
        add(new JLabel(resLabelString),new Insets(2,0,0,0));
        newRow();
        
        JScrollPane sp = new JScrollPane(filterList);
        add(sp,3,1,2,new Insets(0,0,0,0));
        newRow();
        
        addButton    = new JButton(GuiUtil.getString("NAME_ADD"));
        editButton   = new JButton(GuiUtil.getString("LABEL_EDIT"));
        removeButton = new JButton(GuiUtil.getString("LABEL_DELETE"));
        add(addButton,22,0,new Insets(2,4,0,0));
        // Edit and Delete take the caller's right inset, while Add uses a right inset of 0.
        add(editButton,22,0,new Insets(2,4,0,insets.right));
        add(removeButton,22,0,new Insets(2,4,0,insets.right));
        
        // check what records we have and disable the edit and remove buttons
        // if we don't have any filters for this type.
        if( inFilterVec.size() == 0 )
        {
            editButton.setEnabled(false);
            removeButton.setEnabled(false);
        }
        
        // Register a listener for the list
        filterList.addListSelectionListener(this);
        addButton.addActionListener(this);
        editButton.addActionListener(this);
        removeButton.addActionListener(this);
    }
    
    /////////////////////////////////////////////////////////////
    // Implement ListSelectionListener methods.
    // ListSelectionListener methods
    /////////////////////////////////////////////////////////////
    public void valueChanged(ListSelectionEvent e) 
    {
        // Ignores events fired while a selection change is still under way, so the buttons are
        // updated only once it is complete.
        if (e.getValueIsAdjusting()== true) 
        {
            return;
        }
        
        if (filterList.isSelectionEmpty()) 
        {
            editButton.setEnabled(false);
            removeButton.setEnabled(false);
        } 
        else
        {
            editButton.setEnabled(true);
            removeButton.setEnabled(true);
        }
    }
    
    /////////////////////////////////////////////////////////////
    // Implement ActionListener methods.
    // ActionListener methods
    /////////////////////////////////////////////////////////////
    public void actionPerformed(ActionEvent e) 
    {
        Object source = e.getSource();
        if ((source == addButton) || (source == editButton))
        {
            FilterResultsViewer frv;
            
            if (source == addButton)
            {
                // Add mode passes row 0 and a null value, because no existing filter is involved.
                frv = new FilterResultsViewer(GuiMain.pGuiMain,
                                              FilterResultsViewer.ADD,
                                              this,
                                              0,
                                              null,
                                              resourceType,
                                              GuiUtil.getString("TITLE_ADD_FILTER"));
            }
            else  // Editing a filter
            {
                // Edit mode passes the selected index and value to the dialog, along with this
                // panel.
                frv = new FilterResultsViewer(GuiMain.pGuiMain,
                                              FilterResultsViewer.EDIT,
                                              this,
                                              filterList.getSelectedIndex(),
                                              filterList.getSelectedValue(),
                                              resourceType,
                                              GuiUtil.getString("TITLE_EDIT_FILTER"));
            }
            
            GuiUtil.centerDialog(frv);
            frv.displayDialog();
        }
        else if( source == removeButton )
        {
            // Straight forward delete.
            removeSelectedFilter();
        
        }
    }
 
    
    /////////////////////////////////////////////////////////////
    // Action methods.
    /////////////////////////////////////////////////////////////
    /**
     * Add a filter to the filter list if it does not already exist.
     *  
     */
    public boolean addFilter(String filter)
    {
        // Appends at the end, since the list size is one past the last row.
        return addFilter(filter, filterList.getModel().getSize());
    }
    
    public boolean addFilter(String filter, int row)
    {
        // Duplicates are found with Vector.contains, which compares the strings with equals, and
        // are refused with an error dialog.
        if (filterVec.contains(filter))
        {
            JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                                          GuiUtil.getString("GUI1620E"),
                                          "GUI1620E",
                                          JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        // setListData clears the selection, so the old index is saved and restored by number. For
        // example, if index 2 was selected and a filter is inserted at row 0, index 2 is selected
        // again and now holds the item that was at index 1.
        int saveIx = filterList.getSelectedIndex();
        filterVec.add(row, filter);
        filterList.setListData(filterVec);
        filterList.setSelectedIndex(saveIx);        
        return true;
    }

    /**
     * Removes the currently selected filter from the filter list.
     *  
     */
    public void removeSelectedFilter()
    {
        // Expects a row to be selected; the Delete button is enabled only while one is.
        int ix = filterList.getSelectedIndex();
        filterVec.remove(ix);
        filterVec.trimToSize();
        filterList.setListData(filterVec);
        
        // Check what now has to be selected if anything
        int size = filterVec.size();
        if( size == 0 )
        {
            editButton.setEnabled(false);
            removeButton.setEnabled(false);
        }
        else
        {
            // Keeps the selection at the same position, or moves it up one when the last row was
            // removed. For example, removing index 2 from three filters leaves a size of 2, so
            // index 1 is selected.
            if( ix == size )
            {
                ix--;
            }
            filterList.setSelectedIndex(ix);
        }
    }
 
    /**
     * Updates the filter list.
     * @param newFilter String - the new filter representation.
     * @return boolean - true = update was done. false = no update done.
     */
    public boolean updateFilter(String newFilter)
    {
        // The check covers every entry, including the one being edited, so saving a filter
        // unchanged is refused as a duplicate.
        if ( filterVec.contains(newFilter))
        {
            JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                                          GuiUtil.getString("GUI1620E"),
                                          "GUI1620E",
                                          JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        // Replaces the entry by removing it and inserting the new text at the saved index. For
        // example, when editing index 1 of three filters, the removal leaves index 1 selected, and
        // addFilter inserts the new filter at index 1 and selects index 1 again, which is the new
        // filter.
        int saveSelected = filterList.getSelectedIndex();
        removeSelectedFilter();
        addFilter(newFilter, saveSelected);
        return true;
    }
    
}
