package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Class used to choose columns to be included in a Datapoint report.
 * This can be either an "Events" report, which selects columns from a table
 * of events, or a "Performance" report, which defines the columns of a matrix.
 * In the latter case the selector can distinguish between row, column and data.
 */
abstract public class ReportColumnSelector implements ListSelectionListener, ActionListener,
													  ListCellRenderer, Comparator
{
    //
    // Components that can be acted upon
    //
    private static final char ADD     = 'A';
    /**
     * Each action command is one character, and actionPerformed dispatches on the first char, so
     * these values must stay distinct.
     */
    private static final char REMOVE  = '-';
    private static final char UP      = 'U';
    private static final char DOWN    = 'D';
    private static final char RESET   = 'R';
    
    static class Range
    {
        public int first;           // Start index within list
        public int last;            // End index within list
        
        public Range(int index)
        {
            first = index;
            last = index;
        }
    }
    
    //
    // Factory method
    //
    public static ReportColumnSelector createInstance(GuiReportReq grr, CustomReportDataAdjuster adjuster)
    {
        ReportColumnSelector result = null;
        
        // Report types 77 and 79, and types 78 and 80 with subtype 97, use the PM selector; types
        // 78 and 80 with other subtypes use the exception selector; everything else uses the data
        // selector.
        switch (grr.reportType)
        {
        case 77:
        case 79:
            result = new PMReportColumnSelector(grr, adjuster);
            break;
            
        case 78:
        case 80:
            if (grr.reportSubtype == 97)
            	result = new PMReportColumnSelector(grr, adjuster);
            else
                result = new PMExcColumnSelector(grr, adjuster);
            break;
            
        default:
            result = new DataReportColumnSelector(grr, adjuster);
            break;
        }
        
        return result;
    }
    
    //
    // Components
    //
    private Container panel;
    private Container wrhPanel;
    private JButton addButton;
    private JButton removeButton;
    private JButton upButton;
    private JButton downButton;
    protected JList availableList;
    protected DefaultListModel availableModel;
    private JList selectedList;
    protected DefaultListModel selectedModel;
    //
    // Other state variables
    //
    private ListCellRenderer renderer;
    private int frozenColumns;
    protected CustomReportDataAdjuster adjuster;
    protected GuiReportReq grr;
    private boolean selectionMightRecurse;
    
    /**
     * Constructor
     */
    protected ReportColumnSelector(GuiReportReq pGRR, CustomReportDataAdjuster pAdjuster)
    {
        grr = pGRR;
        // The models must exist before the JLists below are built on them.
        constructModels(pAdjuster);
        //
        // Create the selected list
        //
        selectedList = new JList(selectedModel);
        // The default renderer is kept so this class can draw through it and grey out frozen rows.
        renderer = selectedList.getCellRenderer();
        selectedList.setCellRenderer(this);
        selectedList.addListSelectionListener(this);
        //
        // Create the available list
        //
        availableList = new JList(availableModel);
        availableList.addListSelectionListener(this);
        //
        // Containers of the available and selected panels
        //
        wrhPanel = new JPanel();
        wrhPanel.setLayout(new BorderLayout());
        Container subPanel = makeListPanel(availableList, "STG3248L");
        panel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.weightx = 0.5;
        c.weighty = 1.0;
        c.gridwidth = 1;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        c.insets.left = 13;
        c.insets.top = 10;
        panel.add(subPanel, c);
        //
        // Button to use to add/remove
        //
        addButton = new JButton(">>");
        addButton.setActionCommand(ReportingSelectionDriver.charToString(ADD));
        removeButton = new JButton("<<");
        removeButton.setActionCommand(ReportingSelectionDriver.charToString(REMOVE));
        subPanel = makeButtonPanel(addButton, removeButton);
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.gridwidth = 1;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.insets.left = 0;
        panel.add(subPanel, c);
        //
        // Selected panel with up/down/reset arrows
        //
        subPanel = makeListPanel(selectedList, "STG3262L");
        c.weightx = 0.5;
        c.weighty = 0.0;
        c.fill = GridBagConstraints.BOTH;
        panel.add(subPanel, c);
        //
        // Up and down arrows
        //
        Icon icon = IconFactory.getUpIcon();
        upButton = new JButton(icon);
        upButton.setActionCommand(ReportingSelectionDriver.charToString(UP));
        icon = IconFactory.getDownIcon();
        downButton = new JButton(icon);
        downButton.setActionCommand(ReportingSelectionDriver.charToString(DOWN));
        subPanel = makeButtonPanel(upButton, downButton);
        //
        // Reset button which is aligned to the bottom
        // First define a button phantom to learn its size 
        //
        String s = MessageLog.getMessageNoID("STG1154L");
        JPanel ppp = new JPanel();
        ppp.setLayout(new FlowLayout(FlowLayout.RIGHT));
        AbstractButton button = new JButton(s);
        // The invisible copy of the button is used only to measure its height, so the strut below
        // can reserve matching space.
        Dimension size = button.getPreferredSize();
        //
        // Now make a middle panel with a strut at the top and a reserved space for the
        // bottom.
        //
        Container midLevel = new JPanel(new GridBagLayout());
        c.insets.top = 0;
        c.insets.left = 10;
        c.insets.right = 10;
        c.weightx = 0;
        c.gridheight = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        // A strut as tall as the reset button, placed at the top, balances the space the button
        // takes at the bottom, keeping the arrows centred.
        midLevel.add(Box.createVerticalStrut(size.height), c);
        c.weighty = 1;
        midLevel.add(subPanel, c);
        c.weighty = 0;
        c.gridheight = GridBagConstraints.REMAINDER;
        midLevel.add(button, c);
        //
        // Assign the action command to the button
        //
        button.setActionCommand(ReportingSelectionDriver.charToString(RESET ));
        button.addActionListener(this);
        //
        // Now add the middle panel to the main panel
        //
        c.insets.left = 0;
        c.insets.right = 0;
        c.insets.top = 10;
        c.weightx = 0;
        panel.add(midLevel, c);
        //
        // Finally add the reset button at the bottom
        //
        ppp.add(button);
        wrhPanel.add(ppp, BorderLayout.SOUTH);
        //
        wrhPanel.add(panel, BorderLayout.CENTER);
    }
    
    /**
     * Supply data for a new report type
     * @param pAdjuster        the report adjuster
     */
    public void refresh(CustomReportDataAdjuster pAdjuster)
    {
        constructModels(pAdjuster);
        //
        // Update model references in the list controls
        //
        selectedList.setModel(selectedModel);
        // New models lose any selection, so button states refresh on the next selection event.
        availableList.setModel(availableModel);
    }
    
    /**
     * Supply data for a new report type
     * @param pAdjuster        the report adjuster
     */
    private void constructModels(CustomReportDataAdjuster pAdjuster)
    {
        adjuster = pAdjuster;
        selectionMightRecurse = false;
        //
        // First find the largest ID to determine the size of the map to construct.
        // Also count frozen columns, as the frozen ones must not be selectable.
        //
        ColumnDescriptor firstDesc = adjuster.getColumnDescriptors();
        int highestColID = -1;
        ColumnDescriptor desc;
        frozenColumns = 0;
        for (desc = firstDesc; null != desc; desc = desc.cdNext)
        {
            // A twin pair counts as one frozen column: the first twin (whose twin is its next) is
            // not counted, and the second (whose twin is not its next) is counted.
            if (desc.cdIsFrozen && (null == desc.cdTwin || desc.cdTwin == desc.cdNext))
            {
                frozenColumns++;
            }
            
            if (desc.cdID > highestColID)
            {
                highestColID = desc.cdID;
            }
        }
        //
        // Now populate the map that allows mapping from column IDs to list elements
        //
        NameList[] idMap = new NameList[highestColID + 1];
        int nCols = 0;
        for (desc = firstDesc; null != desc; desc = desc.cdNext)
        {
            // nCols is counted before the twin skip, so nlID2 is the element's 1-based position
            // among all descriptors, e.g. the second twin of a pair at positions 3 and 4 gets 4.
            nCols++;
            if (null != desc.cdTwin && desc.cdTwin != desc.cdNext)
            {
                // If this is the first of two twins, skip
            	continue;	
            }
            
            NameList element = new NameList();
            element.nlID = desc.cdID;
            element.nlID2 = nCols;
            if (null == desc.cdTwin)
            {
 	            element.nlID3 = -1;
            }
            else
            {
                element.nlID3 = desc.cdTwin.cdID;
            }
            if (desc.cdIsFrozen)
            {
                element.nlState = 1;
            }
            else
            {
                element.nlState = 0;
            }                        
            element.nlName = desc.cdShortName;
            // Only the second twin of a pair reaches the map, with nlID3 holding the first twin's
            // ID, so one list entry stands for both.
            idMap[element.nlID] = element;
        }
        //
        // Create an array to hold the IDs of all selected export columns
        // If there were no algorithm-specific GRR data available in the GRR
        // build an array that has all columns in their natural default order
        //
        int[] selectedColumnIDs = grr.selectedColumns;
        if (null == selectedColumnIDs)
        {
            // With no saved selection, every descriptor ID is listed in its natural order; a
            // skipped first twin's ID finds no map entry and is ignored.
            selectedColumnIDs = new int[nCols];
            nCols = 0;
            for (desc = firstDesc; null != desc; desc = desc.cdNext)
            {
                selectedColumnIDs[nCols] = desc.cdID;
                nCols++;
            }
        }
        //
        // Now create the model for the selected columns.
        // Populate it in the order prescribed by the IDs and remove the used
        // elements from the map
        //
        nCols = 0;
        selectedModel = new DefaultListModel();
        for (int i = 0; i < selectedColumnIDs.length; i++)
        {
            int columnID = selectedColumnIDs[i];
            NameList element = idMap[columnID];
            if (null != element)  // some IDs may belong to more than one order element
            {
                selectedModel.add(nCols, element);
                nCols++;
                // Clearing the entry makes a repeated ID add nothing, and leaves in the map only
                // the columns that were not selected.
                idMap[columnID] = null;
            }
        }
        //
        // Now remaining elements are the unused ones.
        //
        nCols = 0;
        availableModel = new DefaultListModel();
        for (desc = firstDesc; null != desc; desc = desc.cdNext)
        {
            NameList element = idMap[desc.cdID];
            if (null != element)
            {
                // Unselected columns are listed in descriptor order, which is ascending nlID2 and
                // matches the order addToAvailable keeps.
                availableModel.add(nCols, element);
                nCols++;
            }
        }
    }
    
    /**
     * Construct a pannel with two buttons configured the same way.
     * @param above      button that will be at the top
     * @param below      button that will be at the bottom
     */
    private Container makeButtonPanel(AbstractButton above, AbstractButton below)
    {
        above.addActionListener(this);
        // Buttons start disabled; the selection listeners enable them when something is selected.
        above.setEnabled(false);
        Container result = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.CENTER;
        c.insets.left = 10;
        c.insets.right = 10;
        c.insets.top = 0;
        c.insets.bottom = 0;
        result.add(above, c);
        result.add(Box.createVerticalStrut(10), c);
        below.addActionListener(this);
        below.setEnabled(false);
        c.gridheight = GridBagConstraints.REMAINDER;
        result.add(below, c);
        return result;
    }
    
    /**
     * Construct a standard container that has a label at the top and a list
     * contained in a scroller that occupies the remaining space.
     * @param list       the list or whatever else to be contained
     * @param msgID      message ID of the text for the label
     */
    private static Container makeListPanel(Component list, String msgID)
    {
        Container result = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.insets.bottom = 3;
        result.add(makeLabel(msgID), c);
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.insets.bottom = 0;
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(list);
        scrollPane.setPreferredSize(new Dimension(225, 380));
        result.add(scrollPane, c);
        return result;
    }

    /**
	 * Construct a bold label.
	 * @return the created label
	 */
	private static JLabel makeLabel(String msgID)
	{
		String s = MessageLog.getMessageNoID(msgID);
		JLabel result = new JLabel(s);
		result.setForeground(Color.black);
		result.setFont(BaseTree.boldFont);
		return result;
	}
    
    /**
     * Get the container for display.
     */
    public Component getPanel()
    {
        return wrhPanel;
    }
    
    /**
     * Event listener for list selections.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        if (event.getSource() == selectedList)
        {
            selectedSelectionChanged();
        }
        else
        {
            availableSelectionChanged();
        }
    }
    
    /**
     * Something changed regarding selection in the selected list.
     */
    private void selectedSelectionChanged()
    {
        if (selectionMightRecurse)
        {
            // The guard blocks the event raised by the selection change in the block below, so
            // this method does not re-enter itself.
            return;
        }
        ListSelectionModel model = selectedList.getSelectionModel();
        //
        // If any frozen items are involved, remove them from selection.
        //
        boolean frozenSelected = false;
        int i;
        // Frozen columns always occupy the first frozenColumns rows of the selected list.
        for (i = 0; !frozenSelected && i < frozenColumns; i++)
        {
            if (model.isSelectedIndex(i))
            {
                frozenSelected = true;
            }
        }
        if (frozenSelected)
        {
            selectionMightRecurse = true;
            // Frozen rows cannot be selected, so they are dropped from any selection that includes
            // them.
            model.removeSelectionInterval(0, frozenColumns - 1);
            selectionMightRecurse = false;
        }
        //
        // Set the different button states
        //
        boolean firstSelected = false;
        boolean lastSelected = false;
        boolean anySelected = !model.isSelectionEmpty();
        if (anySelected)
        {
            i = selectedModel.size() - 1;
            // When every row is frozen, first and last are left false.
            if (i >= frozenColumns)  // first and last are meaningless if zero free
            {
                // The first movable row is index frozenColumns, so Up is disabled there to keep
                // items from moving above the frozen block.
                if (model.isSelectedIndex(frozenColumns))
                {
                    firstSelected = true;
                }
                if (model.isSelectedIndex(i))
                {
                    lastSelected = true;
                }
            }
            //
            // Clear available selection
            //
            availableList.clearSelection();
        }
        removeButton.setEnabled(anySelected);
        upButton.setEnabled(anySelected && !firstSelected);
        downButton.setEnabled(anySelected && !lastSelected);
    }
    
    /**
     * Something changed regarding selection in the available list.
     */
    private void availableSelectionChanged()
    {
        boolean anySelected = !availableList.isSelectionEmpty();
        if (anySelected)
        {
            selectedList.clearSelection();
        }
        
        addButton.setEnabled(anySelected);
    }
    
    /**
     * Handle button pressed event
     * @param e           the event
     */
    public void actionPerformed(ActionEvent e)
    {
        char command = e.getActionCommand().charAt(0);
        switch (command)
        {
        case ADD:
            addPressed();
            break;
            
        case REMOVE:
            removePressed();
            break;
            
        case UP:
            upPressed();
            break;
            
        case DOWN:
            downPressed();
            break;
            
        case RESET:
            reset();
            break;
        }
    }
    
    /**
     * Move the selected available columns to the end of the selected list.
     */
    private void addPressed()
    {
        // Indices come highest first, so removing one does not shift those still to be removed.
        List selectedIndices = enumSelectedIndices(availableList);
        availableList.clearSelection();
        int selectedPosition = selectedModel.size();
        for (Iterator setIter = selectedIndices.iterator(); setIter.hasNext();)
        {
            Integer index = (Integer)setIter.next();
            //
            // Move the element from the available to the selected model
            //
            Object element = availableModel.remove(index.intValue());
            // The insert position stays fixed, so items taken in descending order end up in their
            // original ascending order at the end of the list.
            selectedModel.add(selectedPosition, element);
        }
    }
    
    /**
     * Move the selected columns back to the available list.
     */
    private void removePressed()
    {
        List selectedIndices = enumSelectedIndices(selectedList);
        selectedList.clearSelection();
        // Descending order keeps the remaining indices valid as rows are removed.
        for (Iterator setIter = selectedIndices.iterator(); setIter.hasNext();)
        {
            Integer index = (Integer)setIter.next();
            NameList element = (NameList)selectedModel.get(index.intValue());
            //
            // If the column is not allowed to be taken out, skip it
            //
            if (columnCanBeRemoved(element))
            {
            	//
            	// Move the element from the selected to the available model
            	//
                selectedModel.remove(index.intValue());
                addToAvailable(element);
            }
        }
    }
    
    /**
     * Answer whether the next to be removed column can really be removed.
     */
    protected boolean columnCanBeRemoved(NameList element)
    {
    	return true;  // by default
    }
    
    /**
     * Add the supplied column to the available list.
     * @param element          the column to add
     */
    private void addToAvailable(NameList element)
    {
        int last = availableModel.size();
        boolean going = true;
        int i = 0;
        while (going && i < last)
        {
            NameList alreadyThere = (NameList)availableModel.get(i);
            // The item is inserted before the first one whose nlID2 is not smaller, keeping the
            // available list in original column order.
            if (alreadyThere.nlID2 < element.nlID2)
            {
                i++;
            }
            else
            {
                going = false;
            }
        }
        
        availableModel.add(i, element);
    }
    
    /**
     * Handle down arrow pressed event
     */
    private void downPressed()
    {
        List ranges = enumSelectedRanges(selectedList);
        selectedList.clearSelection();
        for (Iterator setIter = ranges.iterator(); setIter.hasNext();)
        {
            Range range = (Range)setIter.next();
            //
            // Move the element ahead (down) by one.
            // This can be implemented as two operations, since range.last is known
            // to be less than the list size!
            //
            Object element = selectedModel.remove(range.last + 1);
            selectedModel.add(range.first, element);
        }
        // The reselected ranges are shifted by the same step so the moved block stays selected.
        reselect(selectedList, ranges, 1);
    }
    
    /**
     * Handle up arrow pressed event
     */
    private void upPressed()
    {
        List ranges = enumSelectedRanges(selectedList);
        selectedList.clearSelection();
        for (Iterator setIter = ranges.iterator(); setIter.hasNext();)
        {
            Range range = (Range)setIter.next();
            //
            // Move the element back (up) by one.
            // This can be implemented as two operations, since range.first is known
            // to be greater than zero!
            //
            Object element = selectedModel.remove(range.first - 1);
            selectedModel.add(range.last, element);
        }
        reselect(selectedList, ranges, -1);
    }
    
    /**
     * Handle reset button pressed event
     */
    private void reset()
    {
        availableList.clearSelection();
        selectedList.clearSelection();
        //
        // Dump the selected elements into an array
        //
        int nAvailable = availableModel.size();
        int nSelected = selectedModel.size();
        NameList[] array = new NameList[nAvailable + nSelected];
        // All columns, both selected and available, are gathered so that reset restores the full
        // list in its natural order.
        selectedModel.copyInto(array);
        //
        // Append the available elements
        //
        while (nAvailable > 0)
        {
            nAvailable--;
            array[nSelected + nAvailable] = (NameList)availableModel.getElementAt(nAvailable);
        }
        //
        // Sort it and install into the list control
        //
        Arrays.sort(array, this);
        selectedModel = new DefaultListModel();
        for (nSelected = 0; nSelected < array.length; nSelected++)
        {
        	selectedModel.add(nSelected, array[nSelected]); 
        }
        selectedList.setModel(selectedModel);
        //
        // Dump all the available elements
        //
        availableModel.clear();
    }
    
    /**
     * Select the supplied ranges moved by the specified amount (+/-).
     */
    private static void reselect(JList listCtrl, List rangeList, int delta)
    {
        ListSelectionModel model = listCtrl.getSelectionModel();
        for (Iterator setIter = rangeList.iterator(); setIter.hasNext();)
        {
            Range range = (Range)setIter.next();
            // The caller must make sure the shifted indexes stay within the list.
            model.addSelectionInterval(range.first + delta, range.last + delta);
        }
    }
    
    /**
     * Enumerate the ranges of elements currently selected on the supplied list.
     */
    private static List enumSelectedRanges(JList listCtrl)
    {
        Range current = null;
        ListSelectionModel model = listCtrl.getSelectionModel();
        List result = new LinkedList();
        int max = listCtrl.getModel().getSize();
        for (int i = 0; i < max; i++)
        {
            if (model.isSelectedIndex(i))
            {
                if (null != current)
                {
                    current.last = i;
                }
                else
                {
                    current = new Range(i);
                }
            }
            else if (null != current)
            {
                // Consecutive selected indices merge into one Range, e.g. rows 2, 3 and 5 become
                // ranges [2,3] and [5,5].
                result.add(current);
                current = null;
            }
        }
        //
        // Don't forget the last one if existing
        //
        if (null != current)
        {
            result.add(current);
        }
        return result;
    }
    
    /**
     * Enumerate the indices of elements currently selected on the supplied list,
     * from last to first.
     */
    private static List enumSelectedIndices(JList listCtrl)
    {
        ListSelectionModel model = listCtrl.getSelectionModel();
        List result = new LinkedList();
        int i = listCtrl.getModel().getSize();
        while (i > 0)
        {
        	i--;
            if (model.isSelectedIndex(i))
            {
                result.add(new Integer(i));
            }
        }
        return result;
    }
    
    /**
     * Set the columns that are among the report specification.
     */
    abstract protected void setSelectedColumns() throws GeneralException;
    
    /**
     * Get renderer for display in the selected list.
     */
    public Component getListCellRendererComponent(JList list, Object value, int index,
            									  boolean isSelected, boolean cellHasFocus)
    {
        // Frozen rows are drawn disabled and without a focus border, so they look unselectable.
        boolean isFrozen = (index < frozenColumns);
        if (isFrozen)
        {
            cellHasFocus = false;
        }
        Component result = renderer.getListCellRendererComponent(list, value, index,
            													 isSelected, cellHasFocus); 
        if (isFrozen)
        {
            result.setEnabled(false);
        }
        return result;
    }
    
    /**
     * Set the sensitivity of the panel.
     * @param enabled                 true if enabled
     * @param pAdjuster        the current adjuster 
     */
    public void setEnabled(boolean enabled, CustomReportDataAdjuster pAdjuster)
    {
        availableList.setEnabled(enabled);
        selectedList.setEnabled(enabled);
        // The models are always rebuilt, whichever way the panel is switched, so unsaved moves are
        // dropped.
        refresh(pAdjuster);
    }
    
    /**
     * Comparing function for sorting an arbitrary list
     */
    public int compare(Object pLeft, Object pRight)
	{
		NameList left = (NameList)pLeft;
		NameList right = (NameList)pRight;
    	// Subtracting is safe from overflow because nlID2 values are small positive positions.
    	return left.nlID2 - right.nlID2;
	}
    
}
