/*
 * Final state: it overrides no transition, so every transition from it throws; one shared instance
 * is created lazily.
 */
package com.ibm.tpc.gui.common;

public class DDITerminatedState extends DDIState {

    private DDITerminatedState() {
    }

    private static DDITerminatedState terminated = null;

    public static DDIState getInstance() {
        if (terminated == null) {
            terminated = new DDITerminatedState();
        }
        return terminated;
    }
}
