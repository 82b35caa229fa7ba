package com.syrerio.itsrm.server.nativeagent;

/**
 * Contract for objects written by GenericPrint into agent input files; the header comes first,
 * then primitive fields, then indexed non-primitive sections.
 */
public interface NativeAgentPrintableObject {
	/**
	 * The implementor can decide what field names need to be printed
	 * into the output file based on populated fields.
	 * 
	 * @return The fields that need to be written to the file in the form of
	 * fieldName=value for a primitive field or fieldName=index for a 
	 * non-primitive field.
	 */
	public String[] getPrimitiveFields();
	
	/**
	 * For each index returned, a call will be made to <code>getPrimitiveFields
	 * </code> to get the indented fields that will be written to a section
	 * in the file.
	 * 
	 * @return The appearances of non-primitive fields in a section of the file
	 */
	public String[] getNonPrimitiveFields();
	
	/**
	 * This is the first line that will go into the file; This is the identifier
	 * of the object. It needs to be unique.
	 * 
	 * @return The identifier of the section
	 */
	public String getHeaderString();
}
