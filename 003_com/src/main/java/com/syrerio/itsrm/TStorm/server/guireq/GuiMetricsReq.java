/*
 * Serializable holder for two short values, comptype and summ, with a fixed serialVersionUID.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

public class GuiMetricsReq implements Serializable {
	static final long serialVersionUID = -4486033332683648243L;

	public short comptype;

	public short summ;
}
