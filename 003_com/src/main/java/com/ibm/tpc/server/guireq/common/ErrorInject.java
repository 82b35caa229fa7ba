/*
 * Keeps one shared error-injection setting, made of an enabled flag and a state name, which
 * callers exchange as Properties through getStatus and setStatus. doError, doWarning and doStall
 * compare the state by exact string equality with the three names in states. Any other value, such
 * as the initial "none", makes all three return false.
 */
package com.ibm.tpc.server.guireq.common;

import java.util.Properties;

/**
 * Singleton manager class for test error injection.
 * 
 */
public class ErrorInject {
    /** property names */
    public static final String enabledProp = "Enabled";
    public static final String stateProp = "State";
    public static final String statesProp = "States";

    /** state names */
    private static final String WARNING = "Warning";
    private static final String ERROR = "Error";
    private static final String TIMEOUT = "Timeout (Cancel)";

    /**
     * This order sets the order of the joined list that getStatus reports under statesProp.
     */
    static final String[] states = {WARNING, ERROR, TIMEOUT};

    /** instance properties */
    private boolean enabled = false;
    private String state = "none";

    /** singleton instance */
    private static ErrorInject instance = new ErrorInject();

    /** private constructor */
    private ErrorInject() {
    }

    /** get singleton instance */
    public static ErrorInject getInstance() {
        return instance;
    }

    /** public getters / setters */
    public String getState() {return state;}
    public void setState(String state) {this.state = state;}
    public static String[] getStates() {return states;}
    public boolean isEnabled() {return enabled;}
    public void setEnabled(boolean enabled) {this.enabled = enabled;}

    /** helper to convert array to string */
    public String stringJoin( String[] s ) {
        // Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException.
        // For the three states the result is Warning|Error|Timeout (Cancel).
        StringBuffer r = new StringBuffer(s[0]);
        for (int i = 1; i < s.length; i++) { r.append("|"); r.append(s[i]);}
        return r.toString();
    }

    /** get status as properties */
    public Properties getStatus() {
        Properties props = new Properties();
        props.setProperty(enabledProp, String.valueOf(isEnabled()));
        props.setProperty(stateProp, getState());
        props.setProperty(statesProp, stringJoin( getStates() ));
        return props;
    }

    /** set status from properties */
    public void setStatus(Properties props) {
        // Boolean.valueOf is case-insensitive, and a missing Enabled value gives false. The state
        // is replaced only when enabled, so disabling leaves the previous state in place.
        setEnabled(Boolean.valueOf(props.getProperty(enabledProp)).booleanValue());
        if (isEnabled()) setState(props.getProperty(stateProp));
    }

    public boolean doError() {return getState().equals(ERROR);}
    public boolean doWarning() {return getState().equals(WARNING);}
    public boolean doStall() {return getState().equals(TIMEOUT);}
}
