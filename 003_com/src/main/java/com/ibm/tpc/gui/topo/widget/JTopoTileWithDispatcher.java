/*
 * Shows a title label stacked above a subview dispatcher in a vertical layout. The session model,
 * the data model, overlay flags and arrange records are all passed on to the dispatcher; for the
 * session and data models the superclass is updated first. When the model changes, modelChanged
 * copies the entity model's label into the title and then lets the dispatcher update. reattach
 * fills the node model from the GraphTile focus entity and fires one change event. The dispatcher
 * is built without its own listener, so the tile forwards change notifications to it explicitly.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JLabel;

/**
 * <p>
 * Tile that only contains a dispatcher. The title is displayed above the dispatcher. 
 */
public class JTopoTileWithDispatcher extends AbstractJTopoTile
{
    /**
     * Its text is the widget model's label, set in modelChanged_setLabel, and it is cleared to
     * null by resetState.
     */
    protected JLabel titleLabel;
    /**
     * Built through the overridable createDispatcher, so a subclass can substitute its own
     * dispatcher.
     */
    protected JTopoSubviewDispatcher dispatcher;
    

    //##############################
    // Lifecycle
    //##############################
    
    protected JTopoTileWithDispatcher()
    {
        // Passes a null model and registers as a listener; the constructor below then takes
        // whatever model the superclass stored.
        this(null, true);
    }

    
    protected JTopoTileWithDispatcher(ITopoNodeModel nodeModel, boolean isWidgetModelListener)
    {
        super(nodeModel, isWidgetModelListener);
        // Replaces the argument with the superclass's widgetModel, so the dispatcher receives the
        // stored model even when null was passed in.
        nodeModel = (ITopoNodeModel)super.widgetModel;
        
        this.titleLabel = new JLabel();
        this.titleLabel.setForeground(TopoResource.COLOR_CANVAS_BACKGROUNDTEXT);
        this.titleLabel.setFont(TopoResource.FONT_CANVASPANELCONTAINER);
        // An override of createDispatcher runs inside this constructor, before a subclass's own
        // field initializers have run.
        this.dispatcher = this.createDispatcher(nodeModel);
        
        this.initState();
    }

    
    /**
     * Adds the title before the dispatcher, so the vertical layout puts the title on top.
     */
    private void initState()
    {
        // Set up dispatcher's logical parent.
        this.dispatcher.setLogicalParent(this);

        // Layout.
        this.add(this.titleLabel);
        this.add(this.dispatcher);
    }


    /**
     * Clears the title, resets the dispatcher, and then re-adds both children in the same order as
     * at construction.
     */
    public void resetState()
    {
        super.resetState();
        
        this.titleLabel.setText(null);
        this.dispatcher.resetState();
        
        this.initState();
    }
    

    /**
     * The superclass takes the canvas and scope first, then the dispatcher gets the same pair.
     */
    public void setSessionModel(AbstractJTopoCanvas canvas, String scope)
    {
        super.setSessionModel(canvas, scope);
        this.dispatcher.setSessionModel(canvas, scope);
    }    

    
    /**
     * The focus entity reaches the dispatcher only after the superclass has stored it.
     */
    public void setDataModel(GraphEntity focusEntity)
    {
        super.setDataModel(focusEntity);
        this.dispatcher.setDataModel(focusEntity);
    }
    
    
    //##############################
    // Access
    //##############################
    
    
    public JLabel getTiteLabel()
    {
        return this.titleLabel;
    }

    
    public JTopoSubviewDispatcher getDispatcher()
    {
        return this.dispatcher;
    }
    
    
    //##############################
    // Implement ITopoWidgetModelListener
    //##############################
    
    public void modelChanged()
    {
        // The title is updated before the dispatcher, because the dispatcher does not listen for
        // changes itself.
        this.modelChanged_setLabel();
        this.dispatcher.modelChanged();
    }


    protected void modelChanged_setLabel()
    {
        // The widget model must also implement ITopoEntityModel, or this cast throws.
        ITopoEntityModel entityModel = (ITopoEntityModel)super.widgetModel;
        this.titleLabel.setText(entityModel.getLabel());
    }

    
    //##############################
    // Implement Overlay
    //##############################
    
    public void setOverlayHealthEnabled(boolean b) { this.dispatcher.setOverlayHealthEnabled(b); }
    /**
     * Overlay switches are only forwarded; the tile keeps no flag of its own.
     */
    public void setOverlayPerfEnabled(boolean b) { this.dispatcher.setOverlayPerfEnabled(b); }
    public void setOverlayAlertEnabled(boolean b) { this.dispatcher.setOverlayAlertEnabled(b); }
    public void setOverlayChangeRoverEnabled(boolean b) { this.dispatcher.setOverlayChangeRoverEnabled(b); }

    
    /**
     * Arrangement applies only to the dispatcher's content, not to the title.
     */
    public void setArrange(AbstractJTopoCanvas.ArrangeRecord r)
    {
        this.dispatcher.setArrange(r);
    }
    
    
    //##############################
    // Implement reattach
    //##############################
    
    /**
     * Re-attach the model to data service and re-populate the model.
     */
    protected void reattach()
    {
        // Skip if not attached.
        if (this.focusEntity == null)
        {
            // With no focus entity, the model is left untouched and no change event is fired.
            return;
        }        
        
        // Get data model.
        GraphTile tile = (GraphTile)this.focusEntity;
        
        // Get widget model.
        ITopoNodeModel nodeModel = (ITopoNodeModel)super.widgetModel;

        // Populate model.
        nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"));
        // Name and health come from the GraphTile cast above; a focus entity of any other type
        // throws ClassCastException at that cast.
        nodeModel.setLabel(tile.getDisplayName());
        nodeModel.setHealth(tile.getHealthStatus());
        // Fires once, after every field is set, so listeners see a complete update.
        nodeModel.fireModelChanged();
    }

    
    //##############################
    // Methods
    //##############################

    protected JTopoSubviewDispatcher createDispatcher(ITopoNodeModel nodeModel)
    {
        return new Dispatcher(nodeModel);
    }
    

    /**
     * Dispatcher that handles the rendering of the appropriate view under this tile.
     */
    protected class Dispatcher extends JTopoSubviewDispatcher
    {
        public Dispatcher(ITopoNodeModel nodeModel)
        {
            // Passing false keeps the dispatcher from listening; the tile's modelChanged calls
            // dispatcher.modelChanged instead.
            super(nodeModel, false); // No listener.
            this.setBorder(TopoResource.BORDER_TILE_CONTAINER);
        }
    }
    
    
    //##############################
    // Layout
    //##############################

    protected LayoutManager createDefaultLayout()
    {
        return new DefaultLayout();
    }

    
    /**
     * Stacks the title and dispatcher vertically with the layout's default settings.
     */
    protected class DefaultLayout extends TopoLayoutUtilities.VerticalLayout
    {
        public DefaultLayout()
        {
        }
    }
}
