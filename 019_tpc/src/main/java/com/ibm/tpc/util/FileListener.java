/*
 * Declares one callback method that implementers receive with a File argument.
 */
package com.ibm.tpc.util;

import java.io.File;

public interface FileListener {
    void fileChanged(File fileName);
}
