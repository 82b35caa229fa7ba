/*
 * A single read-only text field serves as the editor component for tree table cells.
 * getTableCellEditorComponent fills it from the cell's value and styles it, and getCellEditorValue
 * hands back that same value object, so editing never changes the cell's data. Editing started by
 * the mouse needs a double click.
 */
package com.ibm.tpc.gui.topo.widget.treetable;

import com.ibm.tpc.gui.topo.widget.TopoResource;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * The component used for editing values of the cells.  
 * The text field shown by this editor is not editable.
 */
public class DefaultTreeTableCellEditor extends AbstractCellEditor implements TableCellEditor {
    
    /**
     * One field is reused for every cell, so each call must overwrite its text, border and font.
     */
    protected JTextField textField;
    
    
    public DefaultTreeTableCellEditor() {
        textField = new JTextField();
        textField.setEditable(false);
    }
    
    
    /* =======================================
     * TableCellEditor implementation
     * ======================================= */
    
    protected Object value;
    
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        
        // The original object is kept because getCellEditorValue returns it as is, not the field's
        // text.
        this.value = value;
        if (value instanceof TreeTableCell) {
            TreeTableCell cell = (TreeTableCell)value;
            textField.setText(cell.toString());
            if (cell.isHighlighted()) {
                textField.setBorder(TopoResource.BORDER_TABLECELL_HIGHLIGHTED);
            } else {
                textField.setBorder(null);
            }
            // Bold marks a group cell whose node has children; a leaf group cell or any other cell
            // gets the plain font.
            if ((cell instanceof TreeTableCellGroup) && !((TreeTableCellGroup)cell).getNode().isLeaf()) {
                textField.setFont(TopoResource.FONT_BOLD);
            } else {
                textField.setFont(TopoResource.FONT_PLAIN);
            }
        } else {
            // Values that are not TreeTableCell only set the text; the border and font left by the
            // previous call stay as they were.
            textField.setText( (value==null) ? null : value.toString() );
        }
        
        return textField;
    }

    public Object getCellEditorValue() {
        return value;
    }


    /* =======================================
     * CellEditor implementation
     * ======================================= */
    
    /**
     * @see javax.swing.CellEditor#isCellEditable(java.util.EventObject)
     */
    public boolean isCellEditable(EventObject e) {
        if (e instanceof MouseEvent) {
            // A single click gives a count of 1, so it does not start editing; a double click
            // gives 2 and does.
            return ((MouseEvent)e).getClickCount()>=2;
        }
        // Events that are not mouse events, such as key presses, always allow editing.
        return true;
    }

}
