/*
 * Declares one check that reports, for a table row, whether its icon changes.
 */
package com.syrerio.itsrm.gui;

public interface AskForRowIconInterface {
    public boolean changeIcon(int row);
}
