package com.syrerio.itsrm.TStorm.server.svp;

/**
 * <code>ScanSpoorRow</code> is a data object 
 */
public class ScanSpoorRow 
{
	/** Next pointer. Set to null if this is the last row found for the ID. **/
	public ScanSpoorRow ssrNext;
	/** Filesystem ID **/
	public int ssrFilesystemID;
	/** Profile ID **/
	public int ssrProfileID;
	/** Directory group ID **/
	public int ssrDirGroupID;

	/**
	* Utility function.
	* True if both ScanSpoorRow objects have the same IDs. 
	**/
	public boolean equals(Object pRight)
	{
		// Passing a non-ScanSpoorRow throws ClassCastException and passing null throws
		// NullPointerException, instead of returning false.
		ScanSpoorRow right = (ScanSpoorRow) pRight;
		return this.ssrFilesystemID==right.ssrFilesystemID && 
			   this.ssrProfileID==right.ssrProfileID &&
			   this.ssrDirGroupID==right.ssrDirGroupID;
	}

	/**
	* Utility function.
	**/
	public int hashCode(){
		// Equal rows have equal ID triples, so this XOR stays consistent with equals; for example
		// IDs 1, 2, 3 hash to 0.
		return this.ssrFilesystemID ^ this.ssrProfileID ^ this.ssrDirGroupID;
	}
}
