package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A titled list with an editor field above it and Add/Remove buttons; the list allows a single
 * selection, and Remove is enabled only while an item is selected.
 */
public class EditableList extends JPanel implements ActionListener, ListSelectionListener
{

    /**
     * Create a new editable list
     * 
     * @param title
     *            title for the list
     * @param prototypeCell
     *            if non-null, used to set the size of the scroll pane
     * @param vrows
     *            if > 0, the number of rows to display. Overrides prototypeCell setting.
     */
    public EditableList(String title, Object prototypeCell, int vrows)
    {
        this(title, null, null, prototypeCell, vrows, 50);
    }

    public EditableList(JLabel title, Object prototypeCell, int vrows)
    {
        this(null, title, null, prototypeCell, vrows, 50);
    }

    /**
     * Create a new editable list
     * 
     * @param title
     *            title for the list
     * @param prototypeCell
     *            if non-null, used to set the size of the scroll pane
     * @param vrows
     *            if > 0, the number of rows to display. Overrides prototypeCell setting.
     * @param defaultMax
     *            max length for the default editor
     */
    public EditableList(String title, Object prototypeCell, int vrows, int defaultMax)
    {
        this(title, null, null, prototypeCell, vrows, defaultMax);
    }

    /**
     * Create a new editable list with a specific editor (vs default text editor)
     * 
     * @param title
     *            title for the list
     * @param editor
     *            specific editor to use
     * @param prototypeCell
     *            if non-null, used to set the size of the scroll pane
     * @param vrows
     *            if > 0, the number of rows to display. Overrides prototypeCell setting.
     */
    public EditableList(String title, ListElementEditor editor, Object prototypeCell, int vrows)
    {
        this(title, null, editor, prototypeCell, vrows, -1);
    }

    /**
     * All public constructors funnel here. An explicit label wins over the title string. A null
     * editor gets a DefaultListEditor limited to defaultMax, which is -1 when the caller supplies
     * its own editor.
     */
    private EditableList(String title, JLabel label, ListElementEditor editor, Object prototypeCell,
            int vrows, int defaultMax)
    {
        if (label != null)
        {
            this.lTitle = label;
        }
        else
        {
            this.lTitle = new JLabel(title);
        }

        if (editor != null)
        {
            this.editor = editor;
        }
        else
        {
            this.editor = new DefaultListEditor(defaultMax, this);
            GuiUtil.setAccessibleDescription((DefaultListEditor) this.editor, lTitle.getText());
        }

        /*
         * Add a mouse listener which automatically moves a name to the edit area when the user
         * double-clicks to make it easier for people to reuse an existing name when creating many
         * similar ones. This saves scrolling to find a name and then typing its name into the edit
         * area which is boring and tedious.
         */
        listModel = new DefaultListModel();
        editList = new JList(listModel);
        editList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        editList.addMouseListener(new EditListMouseListener());
        editList.addListSelectionListener(this);

        scrollPane = new JScrollPane(editList);
        if (prototypeCell != null)
        {
            editList.setPrototypeCellValue(prototypeCell);
        }
        // A positive vrows overrides the height that the prototype cell would give, so zero or a
        // negative value keeps the prototype sizing.
        if (vrows > 0)
        {
            editList.setVisibleRowCount(vrows);
        }
        addButton = new JButton(MessageLog.getMessageNoID("GUI0043L"));
        remButton = new JButton(MessageLog.getMessageNoID("GUI0044L"));
        GuiUtil.setAccessible(addButton, addButton.getText(), addButton.getText());
        GuiUtil.setAccessible(remButton, remButton.getText(), remButton.getText());
        // Both buttons start disabled. Remove is enabled by valueChanged once something is
        // selected; Add waits for setAddEnabled.
        addButton.setEnabled(false);
        remButton.setEnabled(false);
        addButton.addActionListener(this);
        remButton.addActionListener(this);
        buildPanel();
    }

    /**
     * Add a new object to the list. If no item is currently selected in the list, the element
     * will be added to the end, otherwise it will be added immediately after the currently
     * selected element.
     * 
     * @param obj
     *            object to add.
     */
    public void addObject(Object obj)
    {
        // A null object is ignored silently. With no selection the object is appended; otherwise
        // it goes right after the selection. For example, with selection 2 in a list of 5 items,
        // it is inserted at 3.
        if (obj != null)
        {
            // see if there is a selected item. If so, add after, else
            // at the end
            int index = editList.getSelectedIndex();
            if (index == -1)
            {
                index = listModel.size();
            }
            else
            {
                index += 1;
            }
            listModel.add(index, obj);
        }
    }
    
    /**
     * clears the list
     */
    public void removeAllObjects()
    {
        // The loop walks from the end so that each removal leaves the remaining indexes valid.
        // Each removed element is reported to the editor.
        for(int i=listModel.getSize()-1; i>=0; i--)
        {
            Object elem = listModel.remove(i);
            editor.objectRemoved(elem);            
        }
        remButton.setEnabled(false);
    }
    
    /**
     * returns the array of elements from the list
     * 
     * @return an array of the list elements
     */
    public Object[] getElements()
    {
        return listModel.toArray();
    }
    
    /**
     * Enables or disables the add button
     * 
     * @param flag
     *            true to enable adding
     */
    public void setAddEnabled(boolean flag)
    {
        addButton.setEnabled(flag);
    }

    /**
     * When enabling, Remove comes back only if there is a selection. When disabling with
     * removeList true, the list is emptied and the editor text is cleared through getObject.
     */
    public void setEnabled(boolean flag, boolean removeList)
    {
        super.setEnabled(flag);
        editor.setEnabled(flag);
        editList.setEnabled(flag);
        lTitle.setEnabled(flag);
        if (flag)
        {
            if (editList.getSelectedIndex() >= 0)
            {
                remButton.setEnabled(true);
            }
        }
        else
        {
            if( removeList )
            {
                listModel.clear();
                this.editor.getObject(); // to clear the text
            }
            remButton.setEnabled(false);
        }
    }
    
    /**
     * Plain setEnabled(false) always clears the list. Call the two-argument form with false to
     * keep the contents.
     */
    public void setEnabled(boolean flag)
    {
        setEnabled(flag,true);
    }

    private void buildPanel()
    {
        // Layout:
        // row 0 title label and panel with (add button, remove button)
        // row 1 editor component
        // row 2 scrollpane

        GridBagConstraints c = new GridBagConstraints();
        setLayout(new GridBagLayout());
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        c.ipadx = 8;
        add(lTitle, c);
        
        JPanel bp = new JPanel();
        bp.setLayout(new GridBagLayout());
        
        c.anchor = GridBagConstraints.WEST;
        c.ipadx = 0;
        bp.add(addButton, c);
        // The constraints object is shared between the outer panel and the button panel, so gridx
        // is 1 here when bp is added to the outer row 0.
        c.gridx += 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        bp.add(remButton, c);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.EAST;
        this.add(bp, c);
        
        c.gridx = 0;
        c.gridy += 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        this.add(editor.getComponent(), c);
        // Only the scroll pane takes extra space (weight 1.0), so the list grows and the title and
        // editor rows keep their preferred height.
        c.gridy += 1;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        this.add(scrollPane, c);
    }

    // /////////////////////////////////////
    // ActionListener methods
    // /////////////////////////////////////
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == addButton)
        {
            actionAdd();
        }
        else if (source == remButton)
        {
            // remove element and update the edit field
            int index = editList.getSelectedIndex();
            if (index != -1)
            {
                Object o = listModel.remove(index);
                int listSize = this.listModel.getSize();
                if( index >= listSize )
                {
                    index--;
                }
                this.editor.objectRemoved(o);
            }
            if (index >= 0)
            {
                editList.setSelectedIndex(index);
            }
            else
            {
                // must be an empty list
                remButton.setEnabled(false);
            }
        }
    }

    // protected so it can be overridden (such as for duplicate checking)
    protected void actionAdd()
    {
        addObject(editor.getObject());
    }

    // /////////////////////////////////////
    // ListSelectionListener methods
    // /////////////////////////////////////
    public void valueChanged(ListSelectionEvent event)
    {
        // Any selection state, including clearing the list, passes through here and keeps Remove
        // in step with the selection.
        if (editList.getSelectedValue() == null)
        {
            remButton.setEnabled(false);
        }
        else
        {
            remButton.setEnabled(true);
        }
    }

    // //////////////////////////////////////////////
    // MouseListener class and method
    // //////////////////////////////////////////////
    /**
     * Automatically move a name to the edit area when the user double-clicks to make it easier for
     * people to reuse an existing name when creating many similar ones. This saves scrolling to
     * find a name and then typing its name into the edit area which is boring and tedious.
     */
    private class EditListMouseListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent e)
        {
            // Only a double click copies the selected value into the editor; a single click just
            // changes the selection.
            if (e.getClickCount() == 2)
            {
                // double click, copy object
                Object obj = editList.getSelectedValue();
                if (obj != null)
                {
                    editor.setObject(obj);
                }
            }
        }
    }

    // //////////////////////////////////////////////
    // Data
    // //////////////////////////////////////////////
    public JButton addButton;
    protected JButton remButton;
    
    public JList editList;
    protected DefaultListModel listModel;
    protected ListElementEditor editor;
    protected JLabel lTitle;
    private JScrollPane scrollPane;
}
