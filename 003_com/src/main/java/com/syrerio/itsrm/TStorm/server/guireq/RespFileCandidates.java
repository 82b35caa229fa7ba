/*
 * RespFile row with an added float score; it inherits every other field.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

public class RespFileCandidates extends RespFile {
	private static final long serialVersionUID= 2785258845743513663L;
	public float score;
}
