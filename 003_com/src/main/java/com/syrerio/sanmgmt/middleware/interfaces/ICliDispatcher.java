package com.syrerio.sanmgmt.middleware.interfaces;

/**
 * Runs a command message and returns its textual result.
 */
public interface ICliDispatcher {

    /**
     * @param clientVersion -
     *            client level for the message version
     */
    String dispatch(String clientVersion, String[] cmdMessage);

}
