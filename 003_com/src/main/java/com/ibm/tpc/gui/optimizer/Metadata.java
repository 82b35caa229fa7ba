package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.topo.model.GraphModel;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Metadata.java holds the data required to generate 
 * the set of heat map data needed for the advisor report
 */
public class Metadata implements Serializable {
    /**
     * Public mutable fields; Serializable, so the Hashtable and GraphModel contents must also be
     * serializable to write this object.
     */
    public int type;
    public Hashtable wrkldProfile;
    public GraphModel fabric2entity;
    
}
