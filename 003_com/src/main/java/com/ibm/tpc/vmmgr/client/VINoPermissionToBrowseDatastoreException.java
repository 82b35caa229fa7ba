package com.ibm.tpc.vmmgr.client;

/**
 * Represents an Exception indicating that a user has no permission
 * to browse a datastore.
 *
 */

public class VINoPermissionToBrowseDatastoreException extends VIException {

    /**
     * Both fields remain null unless the four-argument constructor is used.
     */
    protected String datastoreName = null;
    protected String userName = null;
    
    /**
     * Creates an exception without details 
     *
     */
    public VINoPermissionToBrowseDatastoreException() {
    }

    /**
     * Creates an exception with a description 
     * 
     * @param pMessage The description.
     */
    public VINoPermissionToBrowseDatastoreException(String pMessage) {
        super(pMessage);
    }
    
    /**
     * Creates an exception with a description and a cause 
     * 
     * @param pMessage The description.
     * @param pCause The cause.
     */
    public VINoPermissionToBrowseDatastoreException(String pMessage, Throwable pCause) {
        super(pMessage, pCause);
    }

    
    /**
     * Creates an exception with a description, a cause, the datastore name and the user name 
     * 
     * @param pMessage The description.
     * @param pCause The cause.
     * @param pDatastoreName The name of the datastore.
     * @param pUserName The name of the user.
     */
    public VINoPermissionToBrowseDatastoreException(String pMessage, Throwable pCause, String pDatastoreName, String pUserName) {
        // The datastore name and user name are stored only as given; they are not added to the
        // message.
        super(pMessage, pCause);
        datastoreName = pDatastoreName;
        userName = pUserName;
    }

    /**
     * Returns null when the exception was created without a datastore name.
     */
    public String getDatastoreName() {
        return datastoreName;
    }

    public String getUserName() {
        return userName;
    }
}
