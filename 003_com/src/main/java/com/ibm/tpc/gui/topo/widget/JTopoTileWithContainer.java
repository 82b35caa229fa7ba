/*
 * Displays a topology tile as a title label stacked above an embedded container panel. The panel
 * holds the tile's child entities. The constructor builds both parts from the widget model and
 * initState attaches them, and resetState clears and re-attaches them. Session and data model
 * changes, model change notices, entity add and remove calls, overlay switches and arrangement all
 * go to the container panel. reattach copies display name, change rover status and health from the
 * focused GraphTile into the shared node model.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JLabel;

public class JTopoTileWithContainer extends AbstractJTopoTile {

    /**
     * Shows the widget model's label; updated in modelChanged_setLabel and cleared in resetState.
     */
    protected JLabel		titleLabel;
    /**
     * Made through the createContainerPanel factory, so subclasses can supply a different panel.
     */
    protected ContainerPanel	containerPanel;

    protected JTopoTileWithContainer()
    {
	// A null node model is passed upward, and the widget model that the superclass stores is used
	// from then on.
	this(null, true);
    }

    protected JTopoTileWithContainer(ITopoNodeModel nodeModel, boolean isWidgetModelListener)
    {
	super(nodeModel, isWidgetModelListener);
	// Replaces the argument with the widget model stored by the superclass, so the panel below is
	// built on that model even when the argument was null.
	nodeModel = (ITopoNodeModel)widgetModel;

	titleLabel = new JLabel();
	titleLabel.setForeground(TopoResource.COLOR_CANVAS_BACKGROUNDTEXT);
	titleLabel.setFont(TopoResource.FONT_CANVASPANELCONTAINER);
	containerPanel = createContainerPanel(nodeModel);

	// Runs only after both fields are set, because initState uses the label and the panel.
	initState();
    }

    private void initState()
    {
	containerPanel.setLogicalParent(this);

	// The label is added before the panel, so the vertical default layout sees the title first.
	add(titleLabel);
	add(containerPanel);
    }

    public void resetState()
    {
	super.resetState();
	titleLabel.setText(null);
	containerPanel.resetState();
	// Calls initState again after the panel reset, so the panel's logical parent and both children
	// are set once more.
	initState();
    }

    protected void reattach()
    {
	// No focus entity means nothing to copy into the node model.
	if(focusEntity == null)
	    return;
	// The focus entity must be a GraphTile, or this cast throws ClassCastException.
	GraphTile tile = (GraphTile)focusEntity;
	ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;
	// The type text is always the localized computers label, whatever the tile holds.
	nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"));
	nodeModel.setLabel(tile.getDisplayName());
	nodeModel.setChangeRoverStatus(tile.getChangeRoverStatus());
	nodeModel.setHealth(tile.getHealthStatus());
	// Called only after all four setters, so listeners get one notice that covers every change.
	nodeModel.fireModelChanged();
    }

    public void setSessionModel(AbstractJTopoCanvas canvas, String scope)
    {
	super.setSessionModel(canvas, scope);
	// The panel gets the same canvas and scope so its entities join the same session.
	containerPanel.setSessionModel(canvas, scope);
    }

    public void setDataModel(GraphEntity focusEntity)
    {
	super.setDataModel(focusEntity);
	containerPanel.setDataModel(focusEntity);
    }

    /**
     * Method name kept as it stands; it returns the title label.
     */
    public JLabel getTiteLabel()
    {
	return titleLabel;
    }

    public ContainerPanel getContainerPanel()
    {
	return containerPanel;
    }

    /**
     * The label is refreshed first, then the panel passes the change on to its own entities.
     */
    public void modelChanged()
    {
	modelChanged_setLabel();
	containerPanel.modelChanged();
    }

    protected void modelChanged_setLabel()
    {
	ITopoEntityModel entityModel = (ITopoEntityModel)widgetModel;
	titleLabel.setText(entityModel.getLabel());
    }

    public Vector getEntitys()
    {
	return containerPanel.getEntities();
    }

    public boolean isContainEntity(AbstractJTopoEntity entity)
    {
	return containerPanel.isContainEntity(entity);
    }

    public void addEntity(AbstractJTopoEntity entity)
    {
	containerPanel.addEntity(entity);
    }

    public void removeEntity(AbstractJTopoEntity entity)
    {
	containerPanel.removeEntity(entity);
    }

    public void removeAllEntities()
    {
	containerPanel.removeAllEntities();
    }

    public void setOverlayHealthEnabled(boolean b)
    {
	containerPanel.setOverlayHealthEnabled(b);
    }

    public void setOverlayPerfEnabled(boolean b)
    {
	containerPanel.setOverlayPerfEnabled(b);
    }

    public void setOverlayAlertEnabled(boolean b)
    {
	containerPanel.setOverlayAlertEnabled(b);
    }

    public void setOverlayChangeRoverEnabled(boolean b)
    {
	containerPanel.setOverlayChangeRoverEnabled(b);
    }

    public void setArrange(AbstractJTopoCanvas.ArrangeRecord r)
    {
	containerPanel.setArrange(r);
    }

    /**
     * Called from the constructor before subclass fields are initialized, so overrides must not
     * rely on those fields.
     */
    protected ContainerPanel createContainerPanel(ITopoUnitModel unitModel)
    {
	return new ContainerPanel(unitModel);
    }

    /**
     * Holds the tile's child entities and lays them out in a square grid inside a tile border.
     */
    protected class ContainerPanel extends AbstractJTopoContainer {

	public ContainerPanel(ITopoUnitModel unitModel)
	{
	    super(unitModel, false);
	    setBorder(TopoResource.BORDER_TILE_CONTAINER);
	}

	/**
	 * Does nothing; the enclosing tile's reattach fills the shared node model.
	 */
	protected void reattach()
	{
	}

	protected LayoutManager createDefaultLayout()
	{
	    return new DefaultLayout();
	}

	protected class DefaultLayout extends TopoLayoutUtilities.SquareGridLayout {

	    public DefaultLayout()
	    {
	    }
	}
    }

    protected LayoutManager createDefaultLayout()
    {
	return new DefaultLayout();
    }

    /**
     * Stacks the title label and the container panel vertically.
     */
    protected class DefaultLayout extends TopoLayoutUtilities.VerticalLayout {

	public DefaultLayout()
	{
	}
    }
}
