/*
 * Node widget whose icon accessors each cast the shared widgetModel to ITopoNodeModel and delegate
 * to it, so the icons are held by the model, not the widget. createWidgetModel supplies a
 * DefaultTopoNodeModel when needed, and every accessor needs widgetModel to be an ITopoNodeModel
 * at the time of the call.
 */
package com.ibm.tpc.gui.topo.widget;

import javax.swing.ImageIcon;

/**
 * The abstract class to represent node in a topology graph.
 */
public abstract class AbstractJTopoNode extends AbstractJTopoEntity {

    /**
     * The default constructor.
     */
    protected AbstractJTopoNode() {
        this(null, true);
    }

    /**
     * The constructor.
     *
     * @param nodeModel
     */
    protected AbstractJTopoNode(ITopoNodeModel nodeModel, boolean isWidgetModelListener) {
        super(nodeModel, isWidgetModelListener);
    }

    /**
     * This is the factory for the default model; the casts in the accessors below require whatever
     * model is in place to be an ITopoNodeModel.
     */
    protected Object createWidgetModel() {
        return new DefaultTopoNodeModel();
    }

    /**
     * The getters read the model on each call and keep no copy, so swapping the model changes the
     * icons returned.
     */
    public ImageIcon getIconSelected() {
        ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
        return nodeModel.getIconSelected();
    }

    public void setIconSelected(ImageIcon iconSelected) {
        ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
        nodeModel.setIconSelected(iconSelected);
    }

    public ImageIcon getIconUnselected() {
        ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
        return nodeModel.getIconUnselected();
    }

    public void setIconUnselected(ImageIcon iconUnselected) {
        ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
        nodeModel.setIconUnselected(iconUnselected);
    }

    public ImageIcon getIconMissing() {
        ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
        return nodeModel.getIconMissing();
    }

    public void setIconMissing(ImageIcon iconMissing) {
        ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
        nodeModel.setIconMissing(iconMissing);
    }
}
