/*
 * Serializable wrapper holding a single VolState in getState.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class VolStateHolder implements Serializable {

	public VolState getState;
}
