/*
 * Keeps a pin list as a GraphModelPinList: the pinned entity IDs are the child focus entity IDs of
 * the model's ID. Reads go straight to that ID. Changes are staged on it with setPinsToBeAdded or
 * setPinsToBeRemoved and then applied through controllerApp.refreshView, so setSessionModel must
 * run before any change, because controllerApp stays null until then. After destruct the model is
 * null, and every later call that reads it throws.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelPinList;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.util.Vector;

public class PinList {

    // Attributes
    // ==========
    private ControllerApp controllerApp;
    private GraphModelPinList dataModel;
    // Methods
    // =======
    public PinList() {
	dataModel = new GraphModelPinList();
    }

    public void destruct() {
	dataModel = null;
    }

    public ControllerApp getControllerApp() {
	return controllerApp;
    }

    public GraphModel getModel() {
	return dataModel;
    }

    public void setSessionModel(ControllerApp controllerApp,
	    GraphModelPinList dataModel) {
	// With tracing on, a null dataModel fails here, before any field is set.
	if (GraphDebug.isTraceVisible()) GraphDebug.trace("PinList, setModel(), dataModel=" + dataModel.toString());
	this.controllerApp = controllerApp;
	this.dataModel = dataModel;
	// Registers this list with the controller so the controller can reach it.
	controllerApp.setPinList(this);
    }

    public Vector getPins() {
	GraphModelPinList.ID modelID = (GraphModelPinList.ID) dataModel.getModelID();
	Vector entityIDV = modelID.getChildFocusEntityIDs();
	return entityIDV;
    }

    /**
     * Linear scan with equals, so the cost grows with the number of pins.
     */
    public boolean isInPinList(GraphEntity.ID entityID) {
	GraphModelPinList.ID modelID = (GraphModelPinList.ID) dataModel.getModelID();
	Vector entityIDV = modelID.getChildFocusEntityIDs();
	boolean found = false;
	for (int i = 0; i < entityIDV.size(); i++) {
	    GraphEntity.ID id = (GraphEntity.ID) entityIDV.elementAt(i);
	    if (id.equals(entityID)) {
		found = true;
		break;
	    }
	}
	return found;
    }

    public void addPins(Vector entityIDV) {
	GraphModelPinList.ID modelID = (GraphModelPinList.ID) dataModel.getModelID();
	// Pins are only staged on the model ID; they take effect when refreshView runs.
	modelID.setPinsToBeAdded(entityIDV);
	controllerApp.refreshView(modelID);
    }

    public void removePins(Vector entityIDV) {
	GraphModelPinList.ID modelID = (GraphModelPinList.ID) dataModel.getModelID();
	modelID.setPinsToBeRemoved(entityIDV);
	controllerApp.refreshView(modelID);
    }

    public void clearPinList() {
	GraphModelPinList.ID modelID = (GraphModelPinList.ID) dataModel.getModelID();
	// Clearing stages every current pin for removal, passing the same vector that holds the
	// current pins.
	modelID.setPinsToBeRemoved(modelID.getChildFocusEntityIDs());
	controllerApp.refreshView(modelID);
    }
    
}
