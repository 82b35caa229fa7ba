/*
 * Encrypted, serialized payload that also implements ISecuredObject.
 */
package com.syrerio.sanmgmt.middleware.data;

import com.syrerio.sanmgmt.middleware.interfaces.ISecuredObject;

import java.io.IOException;
import java.io.Serializable;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SealedObject;

/**
 * 
 * A sealed object marked as an ISecuredObject.
 * 
 *
 */
public class SecuredObject extends SealedObject implements ISecuredObject {
	
	
	/**
	 * Copies the encrypted content of an existing SealedObject, rewrapping it as this type.
	 */
	protected SecuredObject(SealedObject so) {
		super(so);
		
	}
	/**
	 * Serializes the object and encrypts it with the given, already initialized cipher.
	 */
	public SecuredObject(Serializable object, Cipher c)
		throws IllegalBlockSizeException, IOException {
		super(object, c);
	}
}
