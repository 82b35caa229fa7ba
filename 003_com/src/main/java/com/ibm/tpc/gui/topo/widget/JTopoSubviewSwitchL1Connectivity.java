package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSwitchL1Connectivity;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * UI View Point: Connectivity
 * 
 * A switch box in the Connectivity View that represents a group of computers,
 * switches, subsystems, tape libraries, and others.
 */
public class JTopoSubviewSwitchL1Connectivity extends AbstractJTopoSubview {
	@Override
	protected void reattach() {
		// With no focus entity the group model keeps its previous contents, and no change event is
		// fired.
		if (this.focusEntity == null)
			return;

		// These casts throw ClassCastException unless the focus entity is a
		// GraphSubviewSwitchL1Connectivity and the widget model implements ITopoGroupModel.
		GraphSubviewSwitchL1Connectivity switchModel = (GraphSubviewSwitchL1Connectivity) this.focusEntity;
		ITopoGroupModel groupModel = (ITopoGroupModel) this.widgetModel;

		groupModel.setType(switchModel.getDisplayName());
		groupModel.setLabel(switchModel.getDisplayName());
		groupModel.setChangeRoverStatus(switchModel.getChangeRoverStatus());
		groupModel.setHealth(switchModel.getHealthStatus());
		groupModel.setAlerted(switchModel.getIsAlerted());
		groupModel.setAlertCounter(switchModel.getAlertCounter());		
		groupModel.setLastTriggeredAlertTime(switchModel.getLastTriggeredAlertTime());

		groupModel.setIconSelected(TopoResource.ICON_FABRICGROUP_16_SELECTED);
		groupModel.setIconUnselected(TopoResource.ICON_FABRICGROUP_16_UNSELECTED);
		groupModel.setIconMissing(TopoResource.ICON_FABRICGROUP_16_MISSING);

		// re-populate summary info, get strings, and add them back
		groupModel.removeAllSummaries();

		int total = 0;
		int unfiltered = 0;

		// computers
		int computerTotal = switchModel.getNumOfComputers();
		int computerUnfiltered = switchModel.getNumOfAbnormalComputers();
		groupModel.addSummary(new ITopoGroupModel.Summary(computerTotal, computerUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_COMPUTER"), GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS")));

		// switch groups
		int swTotal = switchModel.getNumOfSwitches();
		int swUnfiltered = switchModel.getNumOfAbnormalSwitches();
		groupModel.addSummary(new ITopoGroupModel.Summary(swTotal, swUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_SWITCH"), GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES")));

		// subsystem groups
		int subsystemTotal = switchModel.getNumOfSubsystems();
		int subsystemUnfiltered = switchModel.getNumOfAbnormalSubsystems();
		groupModel.addSummary(new ITopoGroupModel.Summary(subsystemTotal, subsystemUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"), GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS")));

		// tape library groups
		int tapeLibraryTotal = !GuiMain.enableDeviceManagement ? 0 : switchModel.getNumOfTapeLibraries().intValue();
		int tapeLibraryUnfiltered = !GuiMain.enableDeviceManagement ? 0
				: switchModel.getNumOfAbnormalTapeLibraries().intValue();
		if (GuiMain.enableDeviceManagement) {
			groupModel.addSummary(new ITopoGroupModel.Summary(tapeLibraryTotal, tapeLibraryUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_TAPELIBRARY"), GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARIES")));
		}

		// other device groups
		int otherTotal = switchModel.getNumOfOthers();
		int otherUnfiltered = switchModel.getNumOfAbnormalOthers();
		// Other devices use the same label key for singular and plural, so the label does not
		// change with the count.
		groupModel.addSummary(new ITopoGroupModel.Summary(otherTotal, otherUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_OTHER"), GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER")));

		// This total covers every category shown, including tape libraries. For example, 5
		// computers, 2 switches, 1 subsystem, 0 tape libraries and 3 others give 11.
		total = computerTotal + swTotal + subsystemTotal + tapeLibraryTotal + otherTotal;
		unfiltered = computerUnfiltered + swUnfiltered + subsystemUnfiltered + tapeLibraryUnfiltered + otherUnfiltered;

		groupModel.setTotalCount(total);
		groupModel.setUnfilteredCount(unfiltered);
		groupModel.setGroupKey(switchModel.getGroupKey());

		// This is fired last, so listeners see the counts, summaries and group key all together.
		groupModel.fireModelChanged();
	}

	@Override
	protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel) {
		return new ContainerPanel(unitModel);
	}

	/**
	 * a sub-class for the container panel of Fabric Box group
	 */
	protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
		protected JPanel computerGroupPanel = new JPanel(); // put JTopoBoxComputerGroup entity
		protected JPanel swGroupPanel; // put JTopoBoxSwitchGroup entity
		protected JPanel subsystemGroupPanel; // put JTopoBoxSubsystemGroup entity
		protected JPanel tapeLibraryGroupPanel; // put JTopoBoxTapeLibraryGroup entity
		protected JPanel otherGroupPanel; // put JTopoBoxOtherGroup entity

		public ContainerPanel(ITopoUnitModel unitModel) {
			super(unitModel);

			// create a grid layout to arrange computer group boxes
			this.computerGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);

			// The computer panel is created in its field initializer. The other four panels are
			// created in this constructor, before initState uses them.
			TopoLayoutUtilities.SquareGridLayout computerLayout = new TopoLayoutUtilities.SquareGridLayout();
			this.computerGroupPanel.setLayout(computerLayout);
			
			// create a grid layout to arrange other group boxes
			this.otherGroupPanel = new JPanel();
			this.otherGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			TopoLayoutUtilities.SquareGridLayout otherlayout = new TopoLayoutUtilities.SquareGridLayout();
			this.otherGroupPanel.setLayout(otherlayout);

			// create a vertical layout to arrange switch group boxes
			this.swGroupPanel = new JPanel();
			this.swGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			TopoLayoutUtilities.VerticalLayout swlayout = new TopoLayoutUtilities.VerticalLayout();
			this.swGroupPanel.setLayout(swlayout);

			// create a grid layout to arrange subsystem group boxes
			this.subsystemGroupPanel = new JPanel();
			this.subsystemGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			TopoLayoutUtilities.SquareGridLayout subsystemlayout = new TopoLayoutUtilities.SquareGridLayout();
			this.subsystemGroupPanel.setLayout(subsystemlayout);

			// create a grid layout to arrange tape library group boxes
			this.tapeLibraryGroupPanel = new JPanel();
			this.tapeLibraryGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			TopoLayoutUtilities.SquareGridLayout tapeLibraryLayout = new TopoLayoutUtilities.SquareGridLayout();
			this.tapeLibraryGroupPanel.setLayout(tapeLibraryLayout);

			this.initState();
		}

		private void initState() {
			// add the group panels to the container
			add(this.computerGroupPanel);
			add(this.otherGroupPanel);
			add(this.swGroupPanel);
			add(this.subsystemGroupPanel);
			add(this.tapeLibraryGroupPanel);

			// Every type panel starts hidden. Each one appears only when an entity of its type is
			// added.
			removeAllEntities();
		}

		public void resetState() {
			// The superclass reset runs first. initState then re-adds the five type panels and
			// empties them.
			super.resetState();
			initState();
		}

		/**
		 * add an entity to this container, each entity is dispatched to a different host
		 * panel based on its type
		 */
		public void addEntity(AbstractJTopoEntity entity) {
			this.entityV.add(entity);

			// Each entity goes to the panel for its type, checked in this order. An entity that
			// matches none of the types is kept in entityV but is not displayed. The branch order
			// in removeEntity must match this one so that an entity is removed from the panel it
			// was added to.
			if (entity instanceof JTopoBoxComputerGroup) {
				this.computerGroupPanel.setVisible(true);
				this.computerGroupPanel.add(entity);
			} else if (entity instanceof JTopoBoxSwitchGroup) {
				this.swGroupPanel.setVisible(true);
				this.swGroupPanel.add(entity);
			} else if (entity instanceof JTopoBoxSubsystemGroup) {
				this.subsystemGroupPanel.setVisible(true);
				this.subsystemGroupPanel.add(entity);
			} else if (entity instanceof JTopoBoxTapeLibraryGroup) {
				this.tapeLibraryGroupPanel.setVisible(true);
				this.tapeLibraryGroupPanel.add(entity);
			} else if (entity instanceof JTopoBoxOtherGroup) {
				this.otherGroupPanel.setVisible(true);
				this.otherGroupPanel.add(entity);
			} 
		}

		/**
		 * remove an entity from this container, each entity is removed from a different host
		 * panel based on its type
		 */
		public void removeEntity(AbstractJTopoEntity entity) {
			this.entityV.remove(entity);

			if (entity instanceof JTopoBoxComputerGroup) {
				this.computerGroupPanel.remove(entity);
				// Each type panel hides when its last entity is removed, so empty categories leave
				// no gap in the vertical stack.
				this.computerGroupPanel.setVisible(this.computerGroupPanel.getComponentCount() > 0);
			} else if (entity instanceof JTopoBoxSwitchGroup) {
				this.swGroupPanel.remove(entity);
				this.swGroupPanel.setVisible(this.swGroupPanel.getComponentCount() > 0);
			} else if (entity instanceof JTopoBoxSubsystemGroup) {
				this.subsystemGroupPanel.remove(entity);
				this.subsystemGroupPanel.setVisible(this.subsystemGroupPanel.getComponentCount() > 0);
			} else if (entity instanceof JTopoBoxTapeLibraryGroup) {
				this.tapeLibraryGroupPanel.remove(entity);
				this.tapeLibraryGroupPanel.setVisible(this.tapeLibraryGroupPanel.getComponentCount() > 0);
			} else if (entity instanceof JTopoBoxOtherGroup) {
				this.otherGroupPanel.remove(entity);
				this.otherGroupPanel.setVisible(this.otherGroupPanel.getComponentCount() > 0);
			}
		}

		/**
		 * remove all entities from this container
		 */
		public void removeAllEntities() {
			// This clears both the entity list and every type panel. Each panel is also hidden, so
			// after a reset the container shows nothing until addEntity is called.
			this.entityV.clear();

			// remove from different panels
			this.computerGroupPanel.removeAll();
			this.computerGroupPanel.setVisible(false);

			this.swGroupPanel.removeAll();
			this.swGroupPanel.setVisible(false);
			
			this.subsystemGroupPanel.removeAll();
			this.subsystemGroupPanel.setVisible(false);
			
			this.tapeLibraryGroupPanel.removeAll();
			this.tapeLibraryGroupPanel.setVisible(false);
			
			this.otherGroupPanel.removeAll();
			this.otherGroupPanel.setVisible(false);
		}

		protected LayoutManager createDefaultLayout() {
			return new DefaultLayout();
		}

		/**
		 * the default layout used to arrange children boxes
		 */
		protected class DefaultLayout extends TopoLayoutUtilities.VerticalLayout {
			public DefaultLayout() {
				this.setMargin(15);
			}
		}
	}
}
