package com.syrerio.itsrm.gui;

import com.ibm.ps.uil.util.UilButtonPanelBean;
import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * A component to display a button for each enabled menu item on the popup.
 * Each button carries the action command of its menu item.
 *
 */
public class TreeBlankButtonPanelDDI extends DataDisplayInfo {
    private UilButtonPanelBean buttonPanel;
    private Component[] menuItems;
    private EditableObjectLabel caller;

    /**
     * Create the component and display it.
     *
     * @param popup the popup whose menu items are shown
     * @param callingNode the node responding to the panel actions
     */
    public TreeBlankButtonPanelDDI(JPopupMenu popup, EditableObjectLabel callingNode) {
	// The components are read once, so items added to or enabled on the popup later are not shown.
	this.menuItems = popup.getComponents();
	caller = callingNode;
	reDisplay();
    }

    /**
     * Re-render the component in its new configuration.
     */
    @Override
    public void reDisplay() {
	// The panel is built only once; later calls redisplay the existing buttons.
	if (panel == null) {
	    createPanel();
	}

	show();
    }

    /**
     * Create the panel with a button for each enabled menu item.
     */
    private void createPanel() {
	buttonPanel = new UilButtonPanelBean();
	panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	buttonPanel.setOpaque(false);
	panel.add(buttonPanel);

	for (int i = 0; i < menuItems.length; i++) {
	    // Separators and disabled items get no button, so the buttons keep menu order but may be
	    // fewer than the menu items.
	    if (menuItems[i] instanceof JMenuItem && menuItems[i].isEnabled()) { // skip separators and disabled items
		JMenuItem menuItem = (JMenuItem) menuItems[i];

		JButton button = new JButton(menuItem.getText());
		button.setActionCommand(menuItem.getActionCommand());

		// The caller receives each click and tells the buttons apart by the action command copied
		// from the menu item.
		button.addActionListener(caller);
		buttonPanel.add(button);

		// The description is set only when the first popup component is an enabled menu item; if
		// it is a separator or disabled, no description is set.
		if (i == 0) {
		    super.setDescription(button.getText());
		}
	    }
	}

    }
}
