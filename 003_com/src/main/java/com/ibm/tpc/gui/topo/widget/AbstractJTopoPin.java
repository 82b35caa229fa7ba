/*
 * Title widget showing one entity looked up through a PinList. setSessionModel must run first: it
 * stores the pin list and passes null to the superclass in its place. setDataModel(ID) then
 * resolves the ID through the list's model and hands the entity to the inherited setDataModel.
 * resetState clears the list reference.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * The abstract class to display a pinned entity.
 */
public abstract class AbstractJTopoPin extends AbstractJTopoTitle {

    protected PinList pinList;

    /**
     * The default constructor.
     */
    protected AbstractJTopoPin() {
        this(null, true);
    }

    /**
     * The constructor.
     *
     * @param nodeModel
     * @param isWidgetModelListener
     */
    protected AbstractJTopoPin(ITopoNodeModel nodeModel, boolean isWidgetModelListener) {
        super(nodeModel, isWidgetModelListener);

        // init
        initState();
    }

    private void initState() {
        pinList = null;
    }

    public void resetState() {
        super.resetState();
        initState();
    }

    public PinList getPinnedList() {
        return pinList;
    }

    public void setSessionModel(AbstractJTopoCanvas canvas, PinList pinList) {
        super.setSessionModel(canvas, null);

        // set pin list
        this.pinList = pinList;
    }

    /**
     * If setSessionModel has not run since construction or the last reset, pinList is null and
     * this lookup throws a NullPointerException.
     */
    public void setDataModel(GraphEntity.ID focusEntityID) {
        GraphEntity focusEntity
                = pinList.getModel().get(focusEntityID);
        setDataModel(focusEntity);
    }
}
