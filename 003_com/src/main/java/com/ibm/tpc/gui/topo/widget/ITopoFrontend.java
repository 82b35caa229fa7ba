/*
 * Declares what a topology user interface must answer: opening, updating and refreshing views by
 * ID, listing open views, showing messages, printing, and cancelling refreshes.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModel;

import java.util.Vector;

public interface ITopoFrontend {
    public void openView(GraphModel.ID viewID);

    public void updateView(int action, GraphModel model);

    public Vector getOpenedViews();

    public void showMsg(int severity, String msg);

    public void print();

    public void startRefreshView(GraphModel.ID viewID);

    public void finishRefreshView(GraphModel.ID viewID);

    public void cancelAllRefresh();
}
