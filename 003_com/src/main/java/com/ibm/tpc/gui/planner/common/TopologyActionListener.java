package com.ibm.tpc.gui.planner.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JSplitPane;

/**
 * This listener handles show and hide of the topology component
 */
public class TopologyActionListener implements ActionListener {

    /**
     * True while the topology is shown; every action flips it.
     */
    boolean toggle = false;
    /**
     * -1 means the topology has never been hidden, so the first show uses the middle of the split.
     */
    int dividerLocation = -1;
    JButton button;
    JButton addButton;
    JSplitPane split;
    Component sourceTree;
    ActionListener[] actionListeners;
    ActionListener actionListener;

    /**
     * @param button The button that toggles the topology; toggled too if it
     * is a MutableButton
     * @param split A JSplitPane that holds the source tree and the topology
     * on either side
     * @param sourceTree Source tree component
     * @param addButton The add button that sits between the source tree and
     * topology
     * @param actionListener The topology ActionListener that we swap in
     */
    public TopologyActionListener(JButton button, JSplitPane split,
            Component sourceTree, JButton addButton, ActionListener actionListener) {
        this.button = button;
        this.split = split;
        this.sourceTree = sourceTree;
        this.addButton = addButton;
        this.actionListener = actionListener;
        // The add button's listeners are captured once at construction and restored each time the
        // topology is hidden.
        actionListeners = addButton.getActionListeners();
    }

    public void actionPerformed(ActionEvent e) {
        toggle = !toggle;

        // show
        if (toggle) {
            ActionListener[] al= addButton.getActionListeners();
            //Swap in the topology action listener
            for (int i=0; i< al.length;i++) addButton.removeActionListener(al[i]);
            addButton.addActionListener(actionListener);

            if (button instanceof MutableButton )
                ((MutableButton)button).toggleButton();
            split.setEnabled(true);
            // first time around
            if (dividerLocation == -1) {
                split.setDividerLocation(.5);
            // all other times
            } else {
                split.setDividerLocation(dividerLocation);
            }
        // hide
        } else {
            ActionListener[] al= addButton.getActionListeners();
            //Restore the original action listeners
            for (int i=0; i< al.length;i++) addButton.removeActionListener(al[i]);
            // Restoring re-adds the listeners captured at construction; any listener added to the
            // add button after construction is lost here.
            for (int i=0; i< actionListeners.length;i++)
                addButton.addActionListener(actionListeners[i]);


            if (button instanceof MutableButton)
                ((MutableButton)button).toggleButton();
            // The divider position is saved before it is collapsed to 0, so the next show can
            // restore it.
            dividerLocation = split.getDividerLocation();
            split.setDividerLocation(0);
            split.setEnabled(false);
        }

        // toggle visibility of source tree component
        sourceTree.setVisible(!toggle);
    }
}
