package com.ibm.tpc.gui.common.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class is used to store extra data sent with GUI requests.
 */
public class GUIRequestData implements java.io.Serializable , Cloneable{

    /**
     *The value should be changed when a field is added, 
     *a field is removed or a field type is changed.
     */
    public static final long serialVersionUID = 20050727170516L;
    
    /**
     * Starts as ACTION_UNDEFINED, which is -1, until an action id is set.
     */
    private  short actionId = ACTION_UNDEFINED;
    /**
     * The client waits for completion unless this is set to false.
     */
    private boolean willWaitForComplete = true;

    /**
     * Is the guiClient going to wait for action complete.
     *
     * @return the boolean status.
     */
    public boolean isWillWaitForComplete() {

        return willWaitForComplete;
    }

    /**
     * Set whether the guiClient will wait for action complete or not.
     *
     * @param wfc The boolean value for will wait.
     */
    public void setWillWaitForComplete(boolean wfc) {

        this.willWaitForComplete = wfc;
    }

    /**
     * Returns the actionId that specific request is for.
     *
     * @return the actionId.
     */
    public short getActionId() {

        return actionId;
    }

    /**
     * Set the actionId.
     *
     * @param id the id for the action.
     */
    public void setActionId(short id) {

        actionId = id;
    }

    /**
     * Values must be Serializable so the request data can be serialized with the request.
     */
    private HashMap parameters = new HashMap();

    /**
     * Add the parameter's key -  value pair into the GUIRequestData parameter list.
     *
     * @param key the String key for the parameter.
     * @param value the Serializable value for the parameter.
     */
    public void addParameter(String key, Serializable value) {

        parameters.put(key, value);
    }

    /**
     * Get the Serializable object for the request parameter
     * that maps to the key given.
     *
     * @param key the the key for this GUIRequestData parameter.
     * @return the Serializable object for this GUIRequestData parameter.
     */
    public Serializable getParameter(String key) {

        // Returns null for a key that was never added.
        return (Serializable)parameters.get(key);
    }

    /**
     * Constructor that takes an actionId.
     * @param id the id for the action.
     */
    public GUIRequestData(short id) 
    {
        setActionId(id);
    }

    /**
     * Default constructor.
     */
    public GUIRequestData() {

    }
    
    /**
     * Action id used when no action is set.
     */
    public static short ACTION_UNDEFINED = -1;
    
     public Object clone() {
        try {
            // The clone gets its own parameters map; the parameter values themselves are shared.
            GUIRequestData copy = (GUIRequestData) super.clone();
            copy.parameters = (HashMap) parameters.clone();
            return copy;
        } catch (CloneNotSupportedException cnse) {
            return null;
        }
    }

}
