package com.syrerio.itsrm.TStorm.cluster.interfaces;

/**
 * Callback fed one output line at a time.
 */
public interface IProcessLine {
    /**
     * Processes one line of input.
     * @param line the line to process
     */
    public void process(String line);
}
