/*
 * Checked exception with no message or cause; its only constructor just calls the Exception
 * superclass.
 */
package com.ibm.tpc.gui.topo.widget;

class NoAvailableSnapshotsInRange extends Exception {

    public NoAvailableSnapshotsInRange() {
        super();
    }
}
