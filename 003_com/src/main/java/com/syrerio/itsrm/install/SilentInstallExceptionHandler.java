/*
 * Callback pair: handleSIE takes SilentInstallException, handleException any Exception.
 */
package com.syrerio.itsrm.install;

public interface SilentInstallExceptionHandler {
    void handleSIE(SilentInstallException ex);
    void handleException(Exception ex);
}
