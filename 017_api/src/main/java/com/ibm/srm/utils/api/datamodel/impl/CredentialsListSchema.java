/*
 * Converts a CredentialsList to and from protostuff's field-number form, where the message has one
 * field: number 1, a repeated nested Credentials. Callers share the one instance returned by
 * getInstance. mergeFrom passes each element's bytes to CredentialsSchema, and writeTo uses the
 * same schema for each element, so both sides must keep field 1.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.CredentialsList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class CredentialsListSchema implements Schema<CredentialsList> {
	private static CredentialsListSchema instance = new CredentialsListSchema();
	
	private CredentialsListSchema() {
	}
	
	public static CredentialsListSchema getInstance() {
		return instance;
	}
	
	/**
	 * Only field 1 is known. Any other number gives null, and getFieldNumber gives 0 for any other
	 * name.
	 */
	public String getFieldName(int fieldNumber) {
		switch (fieldNumber) {
		case 1:
			return "credentialsList";
		}
		return null;
	}
	
	public int getFieldNumber(String fieldName) {
		switch (fieldName) {
		case "credentialsList":
			return 1;
		}
		return 0;
	}

	public boolean isInitialized(CredentialsList message) {
		return true;
	}
	
	public CredentialsList newMessage() {
		return CredentialsList.newBuilder().build();
	}
	
	public String messageName() {
		return com.ibm.srm.utils.api.datamodel.CredentialsList.class.getSimpleName();
	}

	public String messageFullName() {
		return com.ibm.srm.utils.api.datamodel.CredentialsList.class.getName();
	}
	
	public Class<? super com.ibm.srm.utils.api.datamodel.CredentialsList> typeClass() {
		return com.ibm.srm.utils.api.datamodel.CredentialsList.class;
	}
	
	/**
	 * Edits go through message.toBuilder(). The loop ends only when readFieldNumber returns 0,
	 * which marks the end of this message.
	 */
	public void mergeFrom(Input input, CredentialsList message) throws IOException {
		CredentialsList.Builder builder = message.toBuilder();
		
		while(true) {
			int number = input.readFieldNumber(this);
			switch(number) {
			case 0:
				return;
			case 1:
				// Each occurrence of field 1 adds one element. Passing null makes protostuff build
				// a new Credentials from CredentialsSchema.newMessage() rather than merge into an
				// existing one.
				builder.addCredentialsList(input.mergeObject(null, CredentialsSchema.getInstance()));
				continue;
			default:
				// Unknown numbers go back to the input to be handled, so reading can go on past
				// them.
				input.handleUnknownField(number, this);
				continue;
			}		
		}
	}
	
	/**
	 * A null list and an empty list both write nothing, and null elements are skipped. The true
	 * flag marks field 1 as repeated.
	 */
	public void writeTo(Output output, CredentialsList message) throws IOException {
		if(message.getCredentialsList() != null) {
			if(message.getCredentialsList().size() != 0){
				for(com.ibm.srm.utils.api.datamodel.Credentials obj : message.getCredentialsList()) {
					if(obj != null) {
						output.writeObject(1, obj, CredentialsSchema.getInstance(), true);
					}
				}
				
			}
		}
	}
}
