/*
 * Writes one per-file-system result as a tagged block. The block holds every CuStatResults in the
 * chain starting at rfResults, then rfDirOrFS if it is an SMonDir or a Filesystem; any other type,
 * or null, adds nothing. printHeader writes nothing.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class ResultsByFS 
	implements Serializable
{
	static final long serialVersionUID = 7676082094483169918L;

	public ResultsByFS rfNext;
	public CuStatResults rfResults;
	public Serializable rfDirOrFS;
	
	public void printData(GenericPrint gp)
	{
		gp.printOpenTag("ResultsByFS");
		for (CuStatResults cuStatRes = rfResults; cuStatRes != null; cuStatRes = cuStatRes.srNext)
			cuStatRes.printData(gp);
		if (rfDirOrFS instanceof SMonDir)
			((SMonDir)rfDirOrFS).printData(gp);
		else if (rfDirOrFS instanceof Filesystem)
			((Filesystem)rfDirOrFS).printData(gp);
		gp.printCloseTag("ResultsByFS");
	}	// printData

	public static void printHeader(GenericPrint gp) {}
}
