// Stand-in for the application server's web-services engine: the binding style of an operation.
package com.ibm.ws.webservices.engine.enumtype;

public final class Style {

    public static final Style RPC = new Style("rpc");
    public static final Style DOCUMENT = new Style("document");
    /** Document style whose body element is named after the operation and holds the parameters. */
    public static final Style WRAPPED = new Style("wrapped");

    private final String name;

    private Style(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
