package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.NameListTreeCellRenderer;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dual-list chooser: one "available" list beside one or more "selected" lists. Each available
 * element's nlID3 counts how many selected lists still lack it; it stays visible in the available
 * list until that count reaches zero.
 */
public class MultiPicker
    implements GuiRequestor,
               ListSelectionListener,
               ActionListener,
               MouseListener,
               ObjectChangeListener
{
    private static final String ADD = "A";
    private static final String DELETE = "D";
    private static final String NEW = "N";
    private static final String EDIT = "E";
    private static final int TITLE_PAD = 2;

    private int nLists;
    private JList availableList;
    private DefaultListModel availableModel;

    private short objectType;
    private short requestType;
    private Container panel;
    private JButton newButton;
    private String editorClassName;
    private String objectLabelID;
    private NameList rightClicked;
    private JPopupMenu popupMenu;

    //
    //  The objects that can be included in this component
    public NameList available;

    private Runnable nextInChain; //  Do this when our response comes back
    private Icon icon;
    public short qualifier;
    public short resourceType;
    public short includeType = -1;

    private SelectedList[] selected;

    private NameList[] initiallySelected;  //  Names of things selected initially

    //
    //  When we add an element to the "selected" portion of the panel,
    //  we have to remove it from the available elements, but only once
    //  it is selected in every list
    //

    private void possiblyRemove(NameList element, int index)
    {
        // Each move into a selected list uses up one of the nLists slots. With two lists the
        // element stays available after the first move and leaves after the second.
        element.nlID3--;
        if (element.nlID3 <= 0)
        {
            availableModel.remove(index);
        }
    }

    //
    //  Add an element to a list model at sorted position
    //
    private boolean addToModel(NameList toAdd, DefaultListModel model)
    {
        // Insertion sort by nlName. The model is assumed to be sorted already, so the scan stops
        // at the first element that is not smaller than toAdd.
        Object[] contents = model.toArray();
        int x = 1;

        int i=0;
        NameList element;
        for (; x>0 && i<contents.length; i++)
        {
            element = (NameList) contents[i];
            x = toAdd.nlName.compareTo(element.nlName);
        }
        // An equal name means the item is already in this model. Returning false lets the caller
        // skip the nlID3 decrement, so a repeated ">>" cannot use up a slot twice.
        if (x == 0)
        {
            return false;  // Already on list!
        }
        // The loop has already advanced i past the element that compared greater, so step back one
        // to insert before it. If x is still positive, every element was smaller and i equals the
        // size, which appends.
        if (x < 0)
        {
            i--;
        }
        model.add(i, toAdd);
        return true;
    }

    //
    //  When we are removing something from selected list, add it
    //  to the available list if it needs to be there
    //

    private void add(NameList toAdd)
    {
        // A count of zero or less means the element was removed from the available model, so it
        // must be put back before the count goes up again.
        if (toAdd.nlID3 <= 0) //  Not on available list
        {
            addToModel(toAdd, availableModel);
        }
        toAdd.nlID3++;
    }

    //
    //  Set the icon for each selectable object
    //
    private void setIcon(JList list)
    {
        // This cast assumes the list still has the default renderer. One shared icon is set on it,
        // so every row shows the same icon.
        DefaultListCellRenderer renderer =
            (DefaultListCellRenderer) list.getCellRenderer();
        renderer.setIcon(icon);
    }

    //
    //  This list is for a set of selected objects
    //

    private class SelectedList
        implements ActionListener,
                   ListSelectionListener
    {
        public JButton addButton = new JButton(">>");
        private JButton delButton;
        public JList list;
        public DefaultListModel model;
        private Container panel;
        public JLabel heading;

        public SelectedList(String titleMsgID, boolean removeAddDelButtons)
        {
            addButton.setEnabled(false);
            addButton.setActionCommand(ADD);
            addButton.addActionListener(this);
            Font font = addButton.getFont().deriveFont(Font.BOLD);
            addButton.setFont(font);
            GuiUtil.setAccessible(addButton,
                                  GuiUtil.getString("NAME_ADD"),
                                  GuiUtil.getString("DESCRIPTION_ADD"));

            delButton = new JButton("<<");
            delButton.setEnabled(false);
            delButton.setActionCommand(DELETE);
            delButton.addActionListener(this);
            delButton.setFont(font);
            GuiUtil.setAccessible(delButton,
                                  GuiUtil.getString("NAME_DELETE"),
                                  GuiUtil.getString("DESCRIPTION_DELETE"));
            Container subPanel = new JPanel(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.insets.bottom = 5;
            c.insets.top = 5;
            c.anchor = GridBagConstraints.SOUTH;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            subPanel.add(addButton, c);
            c.anchor = GridBagConstraints.NORTH;
            c.gridheight = GridBagConstraints.REMAINDER;
            subPanel.add(delButton, c);
            if(removeAddDelButtons)
            {
            	subPanel.remove(addButton);
            	subPanel.remove(delButton);
            }
            panel = new JPanel(new GridBagLayout());
            c.insets.top = 0;
            c.insets.bottom = 0;
            c.insets.right = 10;
            c.insets.left = 10;
            c.fill = GridBagConstraints.VERTICAL;
            c.anchor = GridBagConstraints.CENTER;
            c.gridwidth = 1;
            panel.add(subPanel, c);
            heading = new JLabel(MessageLog.getMessageNoID(titleMsgID));
            heading.setFont(font);

            //
            //  Build a sub panel to hold the heading and the scroll pane
            //
            subPanel = new JPanel(new GridBagLayout());
            c.insets.right = 0;
            c.insets.left = 0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.NONE;
            c.insets.bottom = TITLE_PAD;
            subPanel.add(heading, c);

            model = new DefaultListModel();
            list  = new JList(model);
            list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            list.addListSelectionListener(this);
            list.addMouseListener(MultiPicker.this);
            GuiUtil.setAccessibleLabel(heading, list, "",
                                       heading.getText(),
                                       heading.getText());

            setIcon(list);

            JScrollPane scrollPane = new JScrollPane(list);
            c.insets.bottom = 0;
            c.weightx = 1.0;  //  Resize horizontally
            c.weighty = 1.0;  //  Resize vertically
            c.gridheight = GridBagConstraints.REMAINDER;
            c.anchor = GridBagConstraints.CENTER;
            c.fill = GridBagConstraints.BOTH;
            subPanel.add(scrollPane, c);

            panel.add(subPanel, c);
        }

        public Component getComponent()
        {
            return panel;
        }

        /**
         * Iterates from the end so that removing an entry does not shift the indices still to be
         * visited.
         */
        public void clear()
        {
            int n = model.getSize();
            while (n > 0)
            {
                n--;
                NameList element = (NameList) model.remove(n);
                MultiPicker.this.add(element);
            }
            valueChanged(null);  // Set up correct button
        }

        public void actionPerformed(ActionEvent event)
        {
            String command = event.getActionCommand();
            // Identity comparison works here only because the command strings are the shared
            // constants set by setActionCommand.
            if (command == ADD)
            {
                int[] indices = MultiPicker.this.availableList.getSelectedIndices();
                // Goes through selected indices from highest to lowest, because possiblyRemove can
                // delete from the available model and would shift any lower-ordered index still
                // pending.
                for (int i=indices.length-1; i>=0; i--)
                {
                    int index = indices[i];
                    NameList element=
                        (NameList) MultiPicker.this.availableModel.get(index);
                    if (MultiPicker.this.addToModel(element, model))
                    {
                        MultiPicker.this.possiblyRemove(element, index);
                    }
                }
                MultiPicker.this.valueChanged(null);
            }
            else  //  Delete an item
            {
                int[] indices = list.getSelectedIndices();
                for (int i=indices.length-1; i>=0; i--)
                {
                    int index = indices[i];
                    NameList element= (NameList) model.remove(index);
                    MultiPicker.this.add(element);
                }
                valueChanged(null);
            }
        }

        /**
         * Enables "<<" only while this list has a selection. Selecting here clears the available
         * selection, so only one side is selected at a time.
         */
        public void valueChanged(ListSelectionEvent event)
        {
            boolean enabled = (list.getSelectedIndex() >= 0);
            delButton.setEnabled(enabled);
            if (enabled)  //  Clear selection in available objects
            {
                ListSelectionModel sm =
                    MultiPicker.this.availableList.getSelectionModel();
                sm.clearSelection();
            }

        }
    }

    //
    //  Constructor
    //
    //  pObjectType  The type of the request which will produce the
    //               list of available objects
    //
    //  pInitiallySelected The lists of objects selected initially
    //
    //  strings  Message data.
    //             [0] The name of the DDI class for the editor
    //             [1] The message ID for the heading of the available list
    //             [2] The label ID for the object
    //             [3] The message ID for the NEW button
    //             [4] The message ID for the heading of the first
    //                 "selected" panel
    //             [...]  The headings for subsequent panels
    //

    public MultiPicker(short pObjectType,
                       NameList[] pInitiallySelected,
                       String[] strings,
                       Runnable pNextInChain,
                       boolean editable)
    {
    	this(pObjectType, pInitiallySelected, strings, pNextInChain,editable, false);
    }
    
    /**
     * strings must hold at least 4 + pInitiallySelected.length entries. Index 3 is read only when
     * editable is true.
     */
    public MultiPicker(short pObjectType,
                       NameList[] pInitiallySelected,
                       String[] strings,
                       Runnable pNextInChain,
                       boolean editable,
                       boolean removeAddDelButtons)
    {
        nextInChain = pNextInChain;
        requestType = pObjectType;

        //  For object types which we treat specially and have no
        //  concept of "editable object", this is what we need to send
        //  to get at the list

        if (requestType == 64)
        {
            // Request type 64 is sent as-is, but editors and icons use object type 7 for it.
            objectType = 7;
        }
        else
        {
            objectType = pObjectType;
        }

        qualifier = 0;
        resourceType = 0;

        //  Get the appropriate icon to display -- an object of the
        //  appropriate type.  If this fails, there is no icon
        //  (blank), which is OK.

        NameList temp = new NameList();
        temp.nlInfo = objectType;
        icon = NameListTreeCellRenderer.iconForObject(temp);
        temp = null;

        initiallySelected = pInitiallySelected;
        editorClassName = strings[0];
        objectLabelID = strings[2];

        //  Build all the lists.  The "strings" array contains the
        //  string ID locations for the heading of each list.
        nLists = initiallySelected.length;
        // One selected panel per entry in pInitiallySelected. An empty array leaves nLists at 0,
        // which makes weighty below 1.0/0, which is infinity.
        selected = new SelectedList[nLists];
        int i;
        for (i=0; i<nLists; i++)
        {
            selected[i] = new SelectedList(strings[i+4], removeAddDelButtons);
        }

        //  Build the available list.
        //
        //  Set the selection mode to MULTIPLE_INTERVAL_SELECTION so
        //  the model returns more than 1 selection
        //

        availableModel = new DefaultListModel();
        availableList = new JList(availableModel);
        availableList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        availableList.addListSelectionListener(this);
        if (editable)
        {
            availableList.addMouseListener(this);
        }

        setIcon(availableList);

        JScrollPane scrollPane = new JScrollPane(availableList);

        //
        //  Build a sub panel to hold the heading and the scroll pane
        //

        Container subPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.WEST;
        c.insets.bottom = TITLE_PAD;

        String s = MessageLog.getMessageNoID(strings[1]);
        JLabel label = new JLabel(s);
        GuiUtil.setAccessibleLabel(label, availableList, "",
                                   label.getText(),
                                   label.getText());
        Font font = label.getFont().deriveFont(Font.BOLD);
        label.setFont(font);
        subPanel.add(label, c);
        c.gridheight = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;  // Resize horizontally
        c.weighty = 1.0;  // Resize vertically
        c.anchor = GridBagConstraints.CENTER;
        c.fill   = GridBagConstraints.BOTH;
        c.insets.bottom = 0;
        subPanel.add(scrollPane, c);

        //
        //  Put together available list panel and selected list panels
        //  (we want n+1 columns rather than n+2 so we need
        //  two separate sub panels)
        //
        panel = new JPanel(new GridBagLayout());
        c.gridwidth = 1;
        // The available column spans all nLists rows, so the selected panels stack beside it and
        // the layout has n+1 columns.
        c.gridheight = nLists;
        c.weightx = 0.5;
        c.weighty = 1.0;
        c.insets.left = 13;  // Gives spaces around available list
        c.insets.top = 10;
        panel.add(subPanel, c);

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.insets.right = 13;
        c.insets.left = 0;
        // Splits the vertical weight evenly across the selected panels. For example, with 2 lists
        // each gets 0.5.
        c.weighty = 1.0/nLists;
        for(i=0; i<nLists; i++)
        {
            panel.add(selected[i].getComponent(), c);
        }

        Component bottomThing;
        if (!editable)
        {
            c.insets.top = 0;
            bottomThing = Box.createVerticalStrut(1);
        }
        else
        {
            c.insets.top = 14;
            s = MessageLog.getMessageNoID(strings[3]);
            newButton = new JButton(s);
            GuiUtil.setAccessible(newButton,
                                  newButton.getText(),
                                  newButton.getText());
            newButton.setActionCommand(NEW);
            newButton.addActionListener(this);
            bottomThing = newButton;
        }
        c.gridheight = GridBagConstraints.REMAINDER;
        c.insets.bottom = 11;  // Even things up nicely
        c.insets.right = 47;  //  Line up bottom of scroll bars with
                             //  button.
        c.weightx = 0;
        c.weighty = 0;
        c.fill    = GridBagConstraints.NONE;
        panel.add(bottomThing, c);

        if (editable)
        {
            popupMenu = new JPopupMenu();
            s = MessageLog.getMessageNoID("GUI0105L");
            JMenuItem item = new JMenuItem(s);
            item.setActionCommand(EDIT);
            item.addActionListener(this);
            popupMenu.add(item);
        }
    }

    public MultiPicker(short pObjectType,
                       NameList[] pInitiallySelected,
                       String[] strings)
    {
        this(pObjectType, pInitiallySelected, strings, null, true);
    }

    //
    //  Return the Swing component necessary for display
    //
    public Component getComponent()
    {
        // Each call sends a new request for the available objects. The lists are filled only
        // later, in handleResponse, so calling this more than once adds the same entries again.
        Request request = EditableObjectLabel.makeRequest(requestType, resourceType, qualifier);
        GuiClient.doRequest(this, request);
        return panel;
    }

    //
    //  Return the new button (so other people can tweak it)
    //
    public JButton getNewButton()
    {
        return newButton;
    }

    //
    //  Convert data in the named list into a NameList chain
    //
    public NameList getData(int whichList, MutableInteger count)
    {
        ListModel listModel = selected[whichList].model;
        int i = listModel.getSize();

        if (count != null)
        {
            count.value = i;
        }
        NameList result = null;
        while (i>0)  // Walk backwards so the result keeps list order
        {
            i--;  //  0 based
            NameList element = (NameList)listModel.getElementAt(i);
            NameList cloan = (NameList) element.clone();  //  Detach it
            cloan.nlNext = result;  // Put it at the front of the list
            result = cloan;
        }
        return result;
    }

    //
    //  Convenience method: Get the data without the count.
    //
    public NameList getData(int whichList)
    {
        return getData(whichList, null);
    }

    //
    //  Move an element from available list to a selected object
    //

    private void moveOver(int whichList, NameList element)
    {
        // Finds the element's index in the available model by walking the sorted available chain
        // and counting only entries with nlID3 > 0, which are the ones still shown. This holds
        // only while the model and the chain are in the same order.
        NameList head = available;
        int index = 0;   // Position in the available model
        boolean going = true;
        while(going && head != null)
        {
            if (head.nlID3 > 0)  // On available list
            {
                // Matches on nlID, not on name. Initially selected entries that are not in the
                // available chain are silently ignored.
                if (head.nlID == element.nlID)
                {
                    going = false;
                }
                else
                {
                    index++;
                }
            }
            if (going)
            {
                head = head.nlNext;
            }
        }
        if (head != null)
        {
            possiblyRemove(head, index);
            selected[whichList].model.addElement(head);
        }
    }

    //
    //  React to a possible pop up
    //
    private void possiblyPopUp(MouseEvent event)
    {
        if (event.isPopupTrigger() && popupMenu != null)
        {
            int x = event.getX();
            int y = event.getY();
            JList list = (JList) event.getSource();
            Point point = new Point(x, y);
            int i = list.locationToIndex(point);
            // A negative index means the click missed every row, so there is nothing to edit.
            if (i < 0)
            {
                return;
            }
            rightClicked = (NameList)list.getModel().getElementAt(i);
            popupMenu.show(list, x, y);
        }
    }

    //
    //  Move the initially selected data over to the correct list
    //

    private void moveSelectedOver()
    {
        for (int i=0; i<nLists; i++)
        {
            for (NameList element = initiallySelected[i];
                 element != null; element = element.nlNext)
            {
                moveOver(i, element);
            }
        }
    }

    //
    //  Replace the initial selection
    //
    public void replace(NameList[] pInitiallySelected)
    {
        // Empties each selected list back into the available one first, so that the nLists counts
        // are restored before the new selection is applied.
        initiallySelected = pInitiallySelected;

        //  Get the current selections, move them to the available
        //  list

        for (int i=0; i<nLists; i++)
        {
            selected[i].clear();
        }
        //  Now move over the new ones
        moveSelectedOver();
    }

    //
    //  Change the heading of one of the selected panels
    //

    public void setHeading(int which, String newText)
    {
        selected[which].heading.setText(newText);
    }


    //
    //  Handle the new button and the edit menu item
    //
    public void actionPerformed(ActionEvent event)
    {
        String command = event.getActionCommand();
        String creatorAndName;
        int ID;

        // NEW opens an empty editor with ID 0. Any other command, which is EDIT, uses the last
        // right-clicked row. rightClicked must already be set for that path.
        if (command == NEW)
        {
            creatorAndName = null;
            ID = 0;
        }
        else
        {
            creatorAndName = rightClicked.nlName;
            ID = rightClicked.nlID;
        }
        CreateOrEditDDI ddi = new CreateOrEditDDI();
        ddi.buildEditor(editorClassName, objectLabelID,
                        creatorAndName, ID,
                        objectType);
    }

 
    //
    //  Check the available list -- we need to make sure that the ">>"
    //  buttons are dimmed out if nothing in the available list is
    //  selected
    //

    public void valueChanged(ListSelectionEvent event)
    {
        boolean enabled = availableList.getSelectedIndex() >= 0;
        for (int i=0; i<selected.length; i++)
        {
            selected[i].addButton.setEnabled(enabled);  //  Dimmed out etc

            if (enabled)  //  Clear selection in the selected lists
            {
                ListSelectionModel sm = selected[i].list.getSelectionModel();
                sm.clearSelection();
            }
        }

    }

    //
    //  Another input handler
    //

    public void handleResponse(short status, Response response)
    {
        // Any status above 4 leaves the lists empty and does not run nextInChain.
        if (status > 4)
        {
            return;
        }
        available = (NameList) response.responseData;
        available = GuiUtil.sortNameList(available); // sort the NameList alphabetically
        NameList element = available;
        //  Counter for our available list members.
        while (element != null)
        {
            availableModel.addElement(element);
            // Every element starts out needing a place in all nLists selected lists.
            element.nlID3 = nLists;
            element = element.nlNext;
        }
        
        // Must run after the model is filled and the counts are set, because moveOver computes
        // indices from the nlID3 values.
        moveSelectedOver();
        //
        //  When includeType is set, hide the elements whose nlID2 does
        //  not fit it from the available list in the UI
        //
        if(includeType > 0)
        {
        	element = available;
        	int index = 0;
        	while(element != null)
    		{
        		// These entries are only hidden from the model. Their nlID3 counts and their place
        		// in the available chain are left unchanged.
        		if(includeType == 1)
        		{
        			if(element.nlID2 >= 10)
                	{	
                		availableModel.removeElement(element);  
                	}
        		}
        		else
        		{	
        			if(element.nlID2 < 10)
                	{
                		availableModel.removeElement(element);  
                	}
                }	
        		element = element.nlNext;
            }        
        }	
        if (nextInChain != null)
        {
            // Runs only once, after the first successful response, and deferred to the event
            // thread.
            SwingUtilities.invokeLater(nextInChain);
            nextInChain = null;
        }
    }

    public void mouseEntered(MouseEvent event) { }
    public void mouseExited(MouseEvent event) { }
    public void mousePressed(MouseEvent event)
    {
        possiblyPopUp(event);
    }
    public void mouseReleased(MouseEvent event)
    {
        possiblyPopUp(event);
    }
    
    
    public void mouseClicked(MouseEvent event)
    { }

    public void changeOccurred(int changeType, NameList newElement)
    {
        // Only change type 1 is handled. Everything else is ignored.
        if (changeType != 1)
        {
            return;  //  Not interested
        }

        newElement = (NameList) newElement.clone();
        // The clone is what gets linked into the chain, so the caller's object is never relinked.
        newElement.nlID3 = nLists;

        //  OK, find out where this one goes -- e.g. is it already in
        //  the list?
        int x = 1;
        NameList prev = null;
        NameList element = available;
       
        // Walks the sorted chain to the first entry whose name is not smaller. x keeps its last
        // comparison result, or stays 1 when the chain is empty.
        while (element != null && (x = newElement.nlName.compareTo(element.nlName)) > 0 )
        {
            prev = element;
            element = element.nlNext;
        }

        if (x == 0)  // Found element -- just change ID
        {
            // An existing entry keeps its place in the list and its counts. Only the IDs are
            // refreshed.
            element.nlID = newElement.nlID;
            element.nlID2 = newElement.nlID2;
        }
        else
        {
            if (prev == null)
            {
                available = newElement;
            }
            else
            {
                prev.nlNext = newElement;
            }
            newElement.nlNext = element;
            addToModel(newElement, availableModel);
        }
    }
}
