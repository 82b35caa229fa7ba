/*
 * Maps a Credentials message to and from protostuff field numbers 1 to 12. Field 1 is a repeated
 * string, field 4 a byte array, field 12 a nested CredentialsList, and the rest single strings.
 * Field 12 goes through CredentialsListSchema, whose elements come back to this schema, so the
 * pair can nest credentials inside credentials. getFieldName, getFieldNumber, mergeFrom and
 * writeTo all encode the same numbering, so renumbering a field means changing all four together.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Credentials;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class CredentialsSchema implements Schema<Credentials> {
	private static CredentialsSchema instance = new CredentialsSchema();
	
	private CredentialsSchema() {
	}
	
	public static CredentialsSchema getInstance() {
		return instance;
	}
	
	/**
	 * Any number outside 1 to 12 gives null. The name for 12 keeps its underscore, matching the
	 * builder's setAdditional_credentials.
	 */
	public String getFieldName(int fieldNumber) {
		switch (fieldNumber) {
		case 1:
			return "contactPoints";
		case 2:
			return "userName";
		case 3:
			return "password";
		case 4:
			return "certificate";
		case 5:
			return "interopSchemaNamespace";
		case 6:
			return "namespace";
		case 7:
			return "deviceName";
		case 8:
			return "personality";
		case 9:
			return "userDomain";
		case 10:
			return "passphrase";
		case 11:
			return "tlsVersion";
		case 12:
			return "additional_credentials";
		}
		return null;
	}
	
	/**
	 * A switch on a String throws NullPointerException for a null name. Names that are not listed
	 * give 0.
	 */
	public int getFieldNumber(String fieldName) {
		switch (fieldName) {
		case "contactPoints":
			return 1;
		case "userName":
			return 2;
		case "password":
			return 3;
		case "certificate":
			return 4;
		case "interopSchemaNamespace":
			return 5;
		case "namespace":
			return 6;
		case "deviceName":
			return 7;
		case "personality":
			return 8;
		case "userDomain":
			return 9;
		case "passphrase":
			return 10;
		case "tlsVersion":
			return 11;
		case "additional_credentials":
			return 12;
		}
		return 0;
	}

	/**
	 * Always true, so no field is required and a message with no fields set still passes.
	 */
	public boolean isInitialized(Credentials message) {
		return true;
	}
	
	public Credentials newMessage() {
		return Credentials.newBuilder().build();
	}
	
	public String messageName() {
		return com.ibm.srm.utils.api.datamodel.Credentials.class.getSimpleName();
	}

	public String messageFullName() {
		return com.ibm.srm.utils.api.datamodel.Credentials.class.getName();
	}
	
	public Class<? super com.ibm.srm.utils.api.datamodel.Credentials> typeClass() {
		return com.ibm.srm.utils.api.datamodel.Credentials.class;
	}
	
	/**
	 * Reads until field number 0. Field 1 appends on each occurrence, while the singular fields
	 * are set again each time. For example, two field-2 entries "a" then "b" end with "b" passed
	 * last to setUserName.
	 */
	public void mergeFrom(Input input, Credentials message) throws IOException {
		Credentials.Builder builder = message.toBuilder();
		
		while(true) {
			int number = input.readFieldNumber(this);
			switch(number) {
			case 0:
				return;
			case 1:
				builder.addContactPoints(input.readString());
				continue;
			case 2:
				builder.setUserName(input.readString());
				continue;
			case 3:
				builder.setPassword(input.readString());
				continue;
			case 4:
				builder.setCertificate(input.readByteArray());
				continue;
			case 5:
				builder.setInteropSchemaNamespace(input.readString());
				continue;
			case 6:
				builder.setNamespace(input.readString());
				continue;
			case 7:
				builder.setDeviceName(input.readString());
				continue;
			case 8:
				builder.setPersonality(input.readString());
				continue;
			case 9:
				builder.setUserDomain(input.readString());
				continue;
			case 10:
				builder.setPassphrase(input.readString());
				continue;
			case 11:
				builder.setTlsVersion(input.readString());
				continue;
			case 12:
				// For each occurrence of field 12, a new CredentialsList is decoded from nothing
				// and passed to the setter.
				builder.setAdditional_credentials(input.mergeObject(null, CredentialsListSchema.getInstance()));
				continue;
			default:
				input.handleUnknownField(number, this);
				continue;
			}		
		}
	}
	
	/**
	 * Null fields are left out. Strings are written even when empty, because only null is tested.
	 */
	public void writeTo(Output output, Credentials message) throws IOException {
		if(message.getContactPoints() != null) {
			if(message.getContactPoints().size() != 0){
				for(String obj : message.getContactPoints()) {
					if(obj != null) {
						// The true flag marks the field as repeated. Null entries are skipped, so
						// a list of "a", null, "b" writes two values.
						output.writeString(1, obj, true);
					}
				}
				
			}
		}
		if(message.getUserName() != null) {
			output.writeString(2, message.getUserName(), false);
		}
		if(message.getPassword() != null) {
			output.writeString(3, message.getPassword(), false);
		}
		// An empty certificate array is not written at all, so after a round trip it comes back as
		// an absent field.
		if(message.getCertificate() != null) {
			if(message.getCertificate().length > 0) {
				output.writeByteArray(4, message.getCertificate(), false);
			}
		}
		if(message.getInteropSchemaNamespace() != null) {
			output.writeString(5, message.getInteropSchemaNamespace(), false);
		}
		if(message.getNamespace() != null) {
			output.writeString(6, message.getNamespace(), false);
		}
		if(message.getDeviceName() != null) {
			output.writeString(7, message.getDeviceName(), false);
		}
		if(message.getPersonality() != null) {
			output.writeString(8, message.getPersonality(), false);
		}
		if(message.getUserDomain() != null) {
			output.writeString(9, message.getUserDomain(), false);
		}
		if(message.getPassphrase() != null) {
			output.writeString(10, message.getPassphrase(), false);
		}
		if(message.getTlsVersion() != null) {
			output.writeString(11, message.getTlsVersion(), false);
		}
		// The nested list is written as one non-repeated field through CredentialsListSchema.
		if(message.getAdditional_credentials() != null) {
			output.writeObject(12, message.getAdditional_credentials(), CredentialsListSchema.getInstance(), false);
		}
	}
}
