/*
 * A single launch entry point that may throw any Throwable.
 */
package com.ibm.srm.dc.runtime.api;

public interface IExternalProcessLauncher {

    public abstract void launch() throws Throwable;

}
