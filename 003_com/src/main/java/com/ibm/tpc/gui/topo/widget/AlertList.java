/*
 * Pairs an alert graph model with the ControllerApp that displays it. setSessionModel stores both,
 * preprocesses the model and only then registers this list with the controller, so the controller
 * receives an already prepared model; destruct drops the model, after which getModel returns null.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelAlertList;
import com.ibm.tpc.gui.topo.util.GraphDebug;

public class AlertList 
{
    private ControllerApp controllerApp;
    private GraphModelAlertList dataModel = new GraphModelAlertList();

    public void destruct()
    {
        dataModel = null;
    }

    public ControllerApp getControllerApp()
    {
        return controllerApp;
    }

    public GraphModel getModel()
    {
        return dataModel;
    }

    /**
     * Fields are assigned before preprocessing and before setAlertList, so getModel and
     * getControllerApp already return the new values when the controller is called back.
     */
    public void setSessionModel(ControllerApp controllerApp, GraphModelAlertList dataModel)
    {
        if(GraphDebug.isTraceVisible())
        {
            GraphDebug.trace("AlertList, setModel(), dataModel=" + dataModel.toString());
        }
        this.controllerApp = controllerApp;
        this.dataModel = dataModel;

        // Preprocess the model before handing this alert list to the controller.
        dataModel.applyPreprocessing();

        // The model is logged after preprocessing, showing its state as the controller will see
        // it.
        if(GraphDebug.isInfoVisible())
        {
            GraphDebug.info("AlertList, sessionSession() ---------------");
            GraphDebug.info(dataModel.toString());
        }
        // Notify controllerApp that the alert list is ready.
        controllerApp.setAlertList(this);
    }
}
