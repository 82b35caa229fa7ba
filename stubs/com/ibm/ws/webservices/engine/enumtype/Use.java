// Stand-in for the application server's web-services engine: how an operation's parts are encoded.
package com.ibm.ws.webservices.engine.enumtype;

public final class Use {

    public static final Use ENCODED = new Use("encoded");
    public static final Use LITERAL = new Use("literal");

    private final String name;

    private Use(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
