package com.syrerio.itsrm.common;

import java.io.Serializable;

/**
 * Data describing the rename of an object.
 *
 */
public class Rename implements Serializable
{
	/**
	 * Changing this value makes Rename data serialized under the old value fail to deserialize
	 * with InvalidClassException.
	 */
	static final long serialVersionUID = 8113050870686591393L;
    
    /** Rename ID (rn ID). */
    public int rnID;
    /** Object type. */
    public short rnObjectType;
    /** Rename creator. */
    public String rnCreator;
    /** Old object name. */
    public String rnOldName;
    /** New object name. */
    public String rnNewName;
    /** modifying user who facilitate the rename. */
    public String rnModifyingUser;
}
