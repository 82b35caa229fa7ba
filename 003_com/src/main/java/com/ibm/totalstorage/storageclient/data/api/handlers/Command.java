package com.ibm.totalstorage.storageclient.data.api.handlers;

import com.ibm.totalstorage.storageclient.data.api.exception.APIException;

import java.util.Hashtable;

/**
 * The <CODE>Command</CODE> interface is implemented by all
 * classes that make up the API command layer of the agent
 * software.
 */
public interface Command {

    /** 
     * This method is called from the API request handler to perform
     * the action of the API command.
     *
     * @param    ht    A hashtable containing parameter data needed for the command.
     *
     * @return    An Object containing the results of the command.
     *
     **/
    public Object execCmd(Hashtable ht) throws APIException;
}
