/*
 * Callbacks a panel supplies so the DDIState transitions can build, show, mark, save and destroy
 * it.
 */
package com.ibm.tpc.gui.common;

public interface DDIStateInterface {
    public void dirtyPanel();    
    public void cleanPanel();
    
    public void showPanel();
    public void buildPanel();
    
    public void destroyPanel();
    
    public void saveState();
    public void persistState(); 
}
