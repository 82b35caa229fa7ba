/*
 * Loads the items available for a group and builds the tree selector used to pick them:
 * filesystems, or computers when forComputer is set. Construction queues run on the Swing event
 * thread. run sends a list request, and handleResponse builds the selector through
 * FSGroupSelectorHelper with the current selection and then runs the caller's callback. After
 * that, actionPerformed rebuilds both trees whenever the group-by-cluster box changes.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

public class FSGroupEditor implements Runnable, GuiRequestor, ActionListener {

    private NameList selected;

    private Runnable callingObject;

    /**
     * Public so the caller can read it from its callback; it stays null until a response is
     * accepted.
     */
    public TreeSelector selector;

    private ComputerTreeNode compAvailHead;

    private ComputerTreeNode compNode;

    private NameList currentFS;

    private NameList prevFS;

    private boolean hold;

    private FSGroupSelectorHelper gsh;

    private boolean forComputer;

    private static class ComputerTreeNode {
        public ComputerTreeNode next;

        public NameList computer;

        public NameList filesystems;
    }
    
    private boolean defaultGroup = false;

    public FSGroupEditor(NameList pSelected, Runnable pCallingObject,
            boolean pForComputer) {
        selected = pSelected;
        callingObject = pCallingObject;
        forComputer = pForComputer;

        // The request is sent later from the event queue, not during construction.
        SwingUtilities.invokeLater(this);
    }
    
    public FSGroupEditor(NameList pSelected, Runnable pCallingObject,
            boolean pForComputer, boolean defaultGroup) {
    	this(pSelected, pCallingObject, pForComputer);
    	// This is set after the three-argument constructor has queued run; handleResponse reads it
    	// only when the response arrives.
    	this.defaultGroup = defaultGroup;
    }    

    public void run() {

        Request request;
        if (forComputer) {
            request = EditableObjectLabel.makeRequest((short) 1,
                    (short) 0, (short) 0);
            GuiListReq glr = (GuiListReq) request.requestData;
            // The computer list includes unmanaged computers and leaves out hypervisors.
            glr.includeUnmanaged = true;
            glr.excludeHypervisors = true;
        } else {
            request = new Request();
            GuiRequest.filesystemList(request, -1, true);
        }
        GuiClient.doRequest(this, request);
    }

    public void handleResponse(short status, Response response) {
        if (status > 4)
            return;

        NameList available = (NameList) response.responseData;
        gsh = new FSGroupSelectorHelper();
        if (forComputer) {
            // Set up a computer Tree Selector here
            selector = gsh.getComputerTreeSelector(available, selected,
                    false, defaultGroup);
        } else {
            selector = gsh.getFSTreeSelector(available, selected, false, defaultGroup);
        }

        // The listener is registered before the callback, so toggling group-by-cluster works as
        // soon as the caller shows the selector.
        selector.setGroupByClusterButtonActionListener(this);

        // Resumes the caller, which reads selector from this object.
        callingObject.run();
    }

    public void actionPerformed(ActionEvent ae) {
        // fired by the group-by-cluster check box

        if (ae.getSource() instanceof JCheckBox) {
            boolean byCluster = ((JCheckBox) ae.getSource()).isSelected();
            if (forComputer) {
                // Both trees are rebuilt from the selector's current lists, so items already moved
                // stay on their side and only the grouping changes.
                selector.replaceTrees(gsh.makeComputerTree(selector
                        .getAvailableList(), byCluster), gsh
                        .makeComputerTree(selector.getSelectedList(),
                                byCluster));
            } else {
                selector.replaceTrees(gsh.makeFsTree(selector
                        .getAvailableList(), byCluster), gsh
                        .makeFsTree(selector.getSelectedList(), byCluster));
            }
        }
    }

}
