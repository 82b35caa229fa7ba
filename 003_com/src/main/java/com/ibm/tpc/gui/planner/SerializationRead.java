/*
 * Holds a type, user ID, session ID and time value in public fields, and toString prints all four
 * in one line.
 */
package com.ibm.tpc.gui.planner;

import java.io.Serializable;

/**
 * A class from which SerializationHelper can obtain storage planner input XML fields
 */
public class SerializationRead implements Serializable
{

    public String type;

    public String userID;

    public double timeVal;

    public int sessionID;

    public String toString()
    {
        return "SerializationRead [type=" + type + ",userId=" + userID + ",timeVal=" + timeVal + ",sessionID=" + sessionID + "]";
    }

    /**
     * timeVal is not set here, so it stays 0.0 until a caller assigns the public field.
     */
    public SerializationRead(String type, String userID, int sessionID)
    {
        this.userID = userID;
        this.sessionID = sessionID;
        this.type = type;
    }

}
