/*
 * Checked exception thrown by the tape model factory; it adds no fields or messages.
 */
package com.ibm.tpc.gui.tape.common.model;

import java.io.Serializable;

public class GUIException extends Exception implements Serializable {

}
