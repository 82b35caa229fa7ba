// Stand-in for the support file transfer tool (uploads hand on to commons-net's FTP client): a message, its catalogue key and parameters.
package com.ibm.de.mainz.ecutrans;

public class Messages {

    private final String id;
    private final Object[] parameters;

    public Messages(String id, Object... parameters) {
        this.id = id;
        this.parameters = parameters;
    }

    public String getId() { return id; }
    public Object[] getParameters() { return parameters; }
}
