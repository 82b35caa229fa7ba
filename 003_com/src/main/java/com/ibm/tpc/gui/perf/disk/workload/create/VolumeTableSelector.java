/*
 * Lets a user move volumes between a source table above and a target table below, using four arrow
 * buttons placed between them. Both tables must be backed by VolumeListModel: moveSelected
 * rebuilds both models' arrays, updates their row counts and fires change events, then sorts the
 * target. Mouse clicks on either table enable the single-row add and remove buttons from the
 * current selections. actionPerformed moves rows and then adjusts the "all" buttons. All four
 * buttons start disabled.
 */
package com.ibm.tpc.gui.perf.disk.workload.create;

import com.ibm.tpc.gui.disk.common.model.GUIVolume;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A pair of JTables that owns 'Source' and 'Target'
 * tables as well as buttons and controls to
 * move rows back and forth between the tables.
 * The tables are assumed to contain sets of
 * volumes.
 */
public class VolumeTableSelector extends JPanel implements ActionListener, MouseListener {

    /**
     * The icons are static, so they are loaded once and shared by every selector.
     */
    private static ImageIcon downArrowIcon	= GuiUtil.createImageIcon("downarrow.gif");
    private static ImageIcon downdownArrowIcon = GuiUtil.createImageIcon("downdownarrow.gif");
    private static ImageIcon upArrowIcon	= GuiUtil.createImageIcon("uparrow.gif");
    private static ImageIcon upupArrowIcon	= GuiUtil.createImageIcon("upuparrow.gif");

    protected JButton addButton, delButton, addAllButton, delAllButton;
    protected JPanel topPane, bottomPane, middlePane;
    protected JLabel topTitle, bottomTitle;
    protected TJCTable selectedTable, sourceTable;
    /**
     * Preferred size of both scroll panes; it is assigned before getPane is called below, because
     * getPane reads it.
     */
    private Dimension tableSize;
    /**
     * Create objects to appear on panel
     */
    public VolumeTableSelector(TJCTable sourceTable, TJCTable selectedTable, String sourceTitle,String selectedTitle, Dimension tableSize ) {

    	this.tableSize = tableSize;
        this.sourceTable = sourceTable;
        this.selectedTable = selectedTable;

        GridBagConstraints c = new GridBagConstraints();
        setLayout(new GridBagLayout());
        c.anchor = GridBagConstraints.FIRST_LINE_START;

        addButton = new JButton( downArrowIcon );
        GuiUtil.setAccessible(addButton,Util.getString("PERF_TEXT_ADD_BUTTON"),Util.getString("PERF_TEXT_ADD_BUTTON") );

        addAllButton = new JButton( downdownArrowIcon );
        GuiUtil.setAccessible(addAllButton,Util.getString("PERF_TEXT_ADD_ALL_BUTTON"),Util.getString("PERF_TEXT_ADD_ALL_BUTTON") );

        delButton = new JButton( upArrowIcon );
        GuiUtil.setAccessible(delButton,Util.getString("PERF_TEXT_REMOVE_BUTTON"), Util.getString("PERF_TEXT_REMOVE_BUTTON") );

        delAllButton = new JButton( upupArrowIcon );
        GuiUtil.setAccessible(delAllButton,Util.getString("PERF_TEXT_REMOVE_ALL_BUTTON"),Util.getString("PERF_TEXT_REMOVE_ALL_BUTTON") );

        topTitle = new JLabel(sourceTitle);

        bottomTitle = new JLabel(selectedTitle);

        // The same listener serves both tables; mouseClicked checks both selections on every
        // click.
        sourceTable.addMouseListener(this);
        selectedTable.addMouseListener(this);

        topPane = getPane(sourceTable, topTitle);
        bottomPane = getPane(selectedTable, bottomTitle);

        middlePane = new JPanel(new GridBagLayout());

        // The constraints object is reused for every add, so values set here, such as weightx and
        // fill, carry over to the button row and the bottom pane unless they are reset.
        c.gridwidth = GridBagConstraints.REMAINDER; //end row
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5,5,5,5);
        c.weightx = 1.0;
        c.weighty = 4.0;
        add(topPane, c);

        c.gridwidth = 1;
        c.anchor = GridBagConstraints.CENTER;
        c.insets = new Insets(2,5,2,0);
        middlePane.add(addButton, c);
        middlePane.add(addAllButton, c);
        c.insets = new Insets(2,10,2,0);

        middlePane.add(delButton, c);
        c.insets = new Insets(2,5,2,0);
        // A REMAINDER height on the last button closes the button grid; gridheight is reset to 1
        // below before the button row is placed in the outer panel.
        c.gridheight = GridBagConstraints.REMAINDER;
        middlePane.add(delAllButton, c);

        // Wide left and right insets keep the button row narrow and centered between the tables.
        c.insets = new Insets(2,130,2,130);
        c.gridwidth = GridBagConstraints.REMAINDER; //end row
        c.gridheight = 1;

        add (middlePane, c);

        c.insets = new Insets(5,5,5,5);
        c.gridwidth = GridBagConstraints.REMAINDER; //end row
        c.weighty = 4.0;
        c.gridheight = GridBagConstraints.REMAINDER;
        add(bottomPane,c);

        // Nothing is enabled at first. Add and remove wait for a click that selects rows, addAll
        // is first enabled after a remove, and delAll after an add.
        addButton.setEnabled ( false );
        delButton.setEnabled ( false );
        addAllButton.setEnabled ( false );
        delAllButton.setEnabled ( false );

        addButton.addActionListener ( this );
        delButton.addActionListener ( this );
        addAllButton.addActionListener ( this );
        delAllButton.addActionListener ( this );

    }

    /**
     * Wraps the table in a scroll pane sized to tableSize and puts the title above it; the title
     * is also set as the table's accessible label.
     */
    private JPanel getPane (JComponent component, JLabel title) {

    	JScrollPane scrollPane = new JScrollPane ();

    	scrollPane.getViewport().add(component);

    	scrollPane.setPreferredSize(tableSize);

        // accessibility
        GuiUtil.setAccessibleLabel(title, component, null, title.getText(), title.getText());

        JPanel pane = new JPanel();
    	pane.setLayout (new BorderLayout()) ;
    	pane.add(title, BorderLayout.NORTH);
    	pane.add(scrollPane, BorderLayout.CENTER);

    	return pane;
    }

    /**
     * This method has to be implemented to get it to act as a listener
     * when buttons are clicked.
     *
     *@param  e the action event
     */
    public void actionPerformed(ActionEvent e) {

        int rows=0;
        JButton button;

        if ( e.getSource() instanceof JButton ) {
            button = (JButton)e.getSource();

            // For the "all" button every source row is selected first, so addPressed moves the
            // whole table. Example: with 3 source rows, addAll moves all 3, the source count
            // becomes 0 and addAll is disabled. Nothing happens when the source is empty.
            if (button == addButton || button == addAllButton) {
            	if (sourceTable.getDataSource().getNumRows() > 0) {
                    if( button == addAllButton)
                        sourceTable.selectAll();

            		addPressed();
            		// addButton is disabled because moveSelected clears the source selection;
            		// delAll is enabled because the target now has rows.
            		addButton.setEnabled(false);
            		delAllButton.setEnabled(true);
                    rows = sourceTable.getDataSource().getNumRows();

                    if( rows == 0 ) {
                        addAllButton.setEnabled( false );
                    }
            	}
            }
            else if (button == delButton || button == delAllButton) {
            	// Mirror of the add branch, working on the target table and moving rows back to
            	// the source.
            	if (selectedTable.getDataSource().getNumRows() > 0) {
                    if( button == delAllButton)
                        selectedTable.selectAll();

            		removePressed();
            		delButton.setEnabled(false);
            		addAllButton.setEnabled(true);

                    rows = selectedTable.getDataSource().getNumRows();
                    if( rows == 0 ){
                        delAllButton.setEnabled( false );
                    }
            	}
            }
        }
    }

    /**
     * Moves the selected source rows into the target table.
     */
    public void addPressed() {

    	moveSelected ( sourceTable, selectedTable, sourceTable.getSelectedDataRows ());
    }

    public void removePressed() {
    	moveSelected ( selectedTable, sourceTable, selectedTable.getSelectedDataRows());
    }

    /**
     * Move the specified rows from source table to target table.
     */
    public void moveSelected (TJCTable source, TJCTable target, int[] moveRows ) {

        // Both data sources are cast to VolumeListModel; any other model type throws
        // ClassCastException.
        VolumeListModel sourceModel =  (VolumeListModel) source.getDataSource ();
    	VolumeListModel targetModel =  (VolumeListModel) target.getDataSource ();

    	GUIVolume[] sourceVolumes = sourceModel.getVolumes();
    	GUIVolume[] targetVolumes = targetModel.getVolumes();

    	int sizeOfMove = moveRows.length;

    	// With no selected rows, neither model changes and no events fire.
    	if (sizeOfMove <= 0) {
    		return;
    	}

    	// Save data to be moved to a Vector
    	 Vector moveData = new Vector();
    	 // moveRows holds data-row indexes from getSelectedDataRows, used directly as indexes into
    	 // the model's array.
    	 for ( int i = 0; i < sizeOfMove; i++ ) {
    	 	moveData.add(sourceVolumes[moveRows[i]]);
    	}

    	// remove the moved data from the source Vector
    	Vector sourceData = new Vector(Arrays.asList(sourceVolumes));
    	// removeAll drops every element equal to a moved volume, so equal entries that were not
    	// selected leave the source as well.
    	sourceData.removeAll(moveData);
    	GUIVolume[] newSourceVolumes = new GUIVolume[sourceData.size()];
    	sourceData.toArray(newSourceVolumes);

    	// Inform the source model of its data reduction, and to clean itself up
    	sourceModel.setVolumes (newSourceVolumes);
    	// The row count must match the new array length, because the model reads volumes[row].
    	sourceModel.setRowCount(sourceData.size());

    	// adjust model rows
    	sourceModel.deleteRow();

    	// source table should clear selections
    	source.clearSelection ();

    	// New rows are appended after the old target rows. Example: a target with 5 volumes and 2
    	// moved gives startIndex 5, fireRowsAdded(5, 2) and a row count of 7.
    	int startIndex = 0;

    	// Add the moved data to the target Vector
    	Vector targetData = new Vector();
    	// A null target array, as left by the empty model constructor, is treated as no rows, so
    	// startIndex stays 0.
    	if (targetVolumes != null) {
    		startIndex = targetVolumes.length;
    		targetData.addAll (Arrays.asList(targetVolumes));
    	}
    	targetData.addAll(moveData);
    	GUIVolume[] newTargetVolumes = new GUIVolume[targetData.size()];
    	targetData.toArray(newTargetVolumes);

    	// Inform the target model of its data addition
    	targetModel.setVolumes(newTargetVolumes);
    	targetModel.setRowCount(targetData.size());

    	// adjust model rows
    	targetModel.fireRowsAdded (startIndex, sizeOfMove);
    	targetModel.fireNumRowsChanged();
    	targetModel.fireDataReset();

    	// The target is re-sorted on its first column after the append, so moved rows need not
    	// stay at the end.
    	target.sortByColumn(0,0);

    	// target table should clear selections
    	target.clearSelection ();
    }

    // MouseListener implementation
    public void mouseEntered(MouseEvent e) { }
    public void mouseExited(MouseEvent e) { }
    public void mousePressed(MouseEvent event) { }
    public void mouseReleased(MouseEvent event) { }

    /**
     * Only clicks whose source is a TJCTable count. Both tables' selections are checked whichever
     * table was clicked, so each button follows its own table's selection.
     */
    public void mouseClicked(MouseEvent event) {
        // Which table was clicked?
        Object obj = event.getSource();
        TJCTable table;
        if (obj instanceof TJCTable) {
        	table = (TJCTable) obj;
        	if (sourceTable.rowsSelected()) {
        		addButton.setEnabled(true);
        	}
        	else {
        		addButton.setEnabled(false);
        	}
        	if (selectedTable.rowsSelected()) {
        		delButton.setEnabled(true);
        	}
        	else {
        		delButton.setEnabled(false);
        	}
        }
    }

}
