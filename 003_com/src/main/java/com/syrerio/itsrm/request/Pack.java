package com.syrerio.itsrm.request;

/**
 * An object sent on the request sockets that packs itself into a compact form before it is sent
 * and unpacks itself after it is received.
 */
public interface Pack {

    /**
     * This is called before the object is sent.
     */
    void pack();

    /**
     * This reverses pack after the object is received.
     */
    void unpack();
}
