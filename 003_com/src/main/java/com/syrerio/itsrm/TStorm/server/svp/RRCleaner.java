package com.syrerio.itsrm.TStorm.server.svp;

/**
 * Root class for the remove_resource daemons.
 * It provides a skeleton for the behavior of a remove_resource daemon.
 */

abstract public class RRCleaner {

    /**
     *  Force removal of every resource in the list.
     */
    public abstract int cleanRemovedResources (long computerID);

}
