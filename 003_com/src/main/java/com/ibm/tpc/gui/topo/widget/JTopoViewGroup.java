/*
 * Hosts topology views as closable tabs and keeps one shared mini map frame showing whichever view
 * is selected. Selecting a tab, by the user through CL_TabSelected or by setFocusedTopoView, runs
 * reattachFocusedView, which moves that view's mini map into the frame supplied by topoApp and
 * copies its title, tooltip and health icon to both the tab and the frame. Clicking a tab's remove
 * icon does not remove the tab here; it asks the controller to close the view by its model ID.
 * removeTopoView removes a tab, picks a neighbour to select and reattaches it.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.awt.BorderLayout;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JTopoViewGroup extends JClosableTabbedPane {

	protected JTopoApp topoApp;

	protected JLabel datapathLabel;
	protected JLabel settingsLabel;
	
	public JTopoViewGroup(JTopoApp topoApp) {
		if (GraphDebug.isTraceVisible()) GraphDebug.trace("JTopoViewGroup, constructor");
		this.topoApp = topoApp;
		addChangeListener(new CL_TabSelected());
		addPropertyChangeListener(new PCL_TabRemoveIconClicked());
	}

	public JTopoView getFocusedTopoView() {
		return (JTopoView) getSelectedComponent();
	}

	public void setFocusedTopoView(JTopoView topoView) {
		if (GraphDebug.isTraceVisible()) GraphDebug.trace("JTopoViewGroup, setFocusedTopoView, topoView=" + topoView);
		// Reattaching right after selecting makes sure the mini map frame follows the new view.
		setSelectedComponent(topoView);
		reattachFocusedView();
	}

	/**
	 * Moves the focused view's mini map into the shared mini map frame and copies the tab's title,
	 * tooltip and status icon to it. If no tab is selected, nothing is done.
	 */
	protected void reattachFocusedView() {

		if (GraphDebug.isTraceVisible()) GraphDebug.trace("JTopoViewGroup, reattachFocusedView");

		JTopoView topoView = getFocusedTopoView();
		if (topoView == null)
			return;
		requestFocus();

		JInternalFrame miniMapFrame = topoApp.getMiniMapFrame();
		Container c = miniMapFrame.getContentPane();
		JTopoMiniMap miniMap = topoView.getMiniMap();
		JPanel shortcutsPanel = topoApp.getShortcutsPanel();
		// Clearing first leaves only the focused view's mini map and the shortcuts panel in the
		// frame; without it the previous view's mini map would stay.
		c.removeAll();
		c.add(miniMap);
		// The shortcuts panel is left out when the topo mode is 5.
		if (topoApp.getControllerApp().getTopoMode() != 5)
			c.add(shortcutsPanel, BorderLayout.SOUTH);
		
		JInternalFrame changeRoverFrame = null;
		String title = topoView.getTitle();
		String tooltipTitle = topoView.getToolTipTitle();
		setViewTitle(topoView, title, tooltipTitle);
		Integer status = topoView.getStatus();
		setViewStatus(topoView, status);

		// Components were swapped in, so both the tab pane and the mini map frame are laid out and
		// painted again.
		validate();
		repaint();

		miniMapFrame.validate();
		miniMapFrame.repaint();

		if (1 == topoApp.getControllerApp().getTopoMode()) {
			if (null != changeRoverFrame) {
				changeRoverFrame.validate();
				changeRoverFrame.repaint();
			}
		}
	}
	
	
	public void addTopoView(JTopoView topoView) {
		if (GraphDebug.isTraceVisible()) GraphDebug.trace("JTopoViewGroup, addTopoView, topoView=" + topoView);
		add(topoView);
	}

	public void removeTopoView(JTopoView topoView) {
		if (GraphDebug.isTraceVisible()) GraphDebug.trace("JTopoViewGroup, removeTopoView, topoView=" + topoView);
		int index = indexOfComponent(topoView);
		if (index != -1) {
			// Removing the last tab moves selection back one, while any other index now holds the
			// tab that slid into it. For example, with three tabs, removing index 2 selects 1 and
			// removing index 0 selects the former index 1. Removing the only tab gives -1, which
			// clears the selection, so reattachFocusedView returns early.
			if (index == getTabCount() - 1) {
				index--;
			}
			remove(topoView);
			setSelectedIndex(index);
			reattachFocusedView();
		}
	}

	public void setViewTitle(JTopoView topoView, String title, String tooltip) {
		int tabIndex = indexOfComponent(topoView);
		if (tabIndex != -1) {
			setTitleAt(tabIndex, title);
			// A null tooltip falls back to the title.
			if( tooltip == null )
				setToolTipTextAt(tabIndex, title);
			else
				setToolTipTextAt(tabIndex, tooltip);
			
			// Only the selected view may change the shared frame's title, so background tabs
			// cannot overwrite it.
			if(topoView == (JTopoView) getSelectedComponent())
				topoApp.getMiniMapFrame().setTitle(title);

		}
	}
	
	public void setViewStatus(JTopoView topoView, Integer status) {
		// The icon is looked up before the index check, so it is fetched even for a view that is
		// not in this pane.
		Icon icon = TopoResource.getIconHealth(status);
		int tabIndex = indexOfComponent(topoView);
		if (tabIndex != -1) {
			setIconAt(tabIndex, icon);
			if(topoView == (JTopoView) getSelectedComponent())
				topoApp.getMiniMapFrame().setFrameIcon(icon);
		}
		
	}

	/**
	 * The frame is reattached before the controller is told, so tabChanged sees the mini map frame
	 * already updated.
	 */
	protected class CL_TabSelected implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
			GraphDebug.trace("JTopoViewGroup, CL_TabSelected, stateChanged()");
			reattachFocusedView();
			ControllerApp controllerApp = topoApp.getControllerApp();
			controllerApp.tabChanged();
		}
	}
	
	protected class PCL_TabRemoveIconClicked implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent e) {
			if (e.getPropertyName().equals(JClosableTabbedPane.PCL_TABREMOVEICONCLICKED)) {
				GraphDebug.trace("JTopoViewGroup, PCL_TabRemoveIconClicked, propertyChange(), propName=" + e.getPropertyName());
				// The event's old value carries the index of the tab whose remove icon was
				// clicked.
				int tabIndex = ((Integer)e.getOldValue()).intValue();
				JTopoView topoView = (JTopoView)JTopoViewGroup.this.getComponentAt(tabIndex);
				GraphModel.ID focusedModelID = topoView.getControllerView().getModelID();
				topoApp.getControllerApp().closeView(focusedModelID);
			}
		}
	}

}
