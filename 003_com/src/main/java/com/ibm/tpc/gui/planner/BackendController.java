package com.ibm.tpc.gui.planner;

import java.io.Serializable;

/**
 * A class to represent a backend controller
 *
 */

public class BackendController implements Serializable {

    /**
     * Public fields are filled in directly; the no-argument constructor sets nothing.
     */
    public int subsystem_id;

    public String displayName;

    public String type;

    private static final long serialVersionUID = 1L;

    /**
     * Create a BackendController
     */
    public BackendController() {

    }
}
