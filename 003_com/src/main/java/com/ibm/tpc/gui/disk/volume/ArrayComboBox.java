/*
 * Supplies a combo box whose popup list can scroll sideways as well as up and down. The
 * constructor installs a custom basic UI delegate, and that delegate builds the popup around a
 * scroll pane that shows each scrollbar only when needed.
 */
package com.ibm.tpc.gui.disk.volume;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

//make the dropdown be scrollable
class ArrayComboBox extends JComboBox {
    public ArrayComboBox() {
        setUI(new ArrayComboBoxUI(this));
    }

    public static class ArrayComboBoxUI extends BasicComboBoxUI {
        private final ArrayComboBox arrayComboBox;
        
        public ArrayComboBoxUI(ArrayComboBox arrayComboBox) {
        	this.arrayComboBox = arrayComboBox;
        }
        
        protected ComboPopup createPopup() {
            // Uses the inherited comboBox field, set when the delegate is installed, rather than
            // the stored reference.
            BasicComboPopup popup = new BasicComboPopup( comboBox )
            {
                protected JScrollPane createScroller()
                {
                    return new JScrollPane(list,
                                           ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                           ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                }
            };
            return popup;
        }
    }
}
