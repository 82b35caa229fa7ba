/*
 * Builds Credentials values: a list of contact point strings, a set of optional string fields, a
 * certificate byte array and a nested CredentialsList of further credentials. The builder extends
 * Credentials and build() returns this, so later setter calls keep editing the value already
 * built. Fields come from chained setters, from the add and remove helpers for contact points, or
 * from mergeJsonObject, which appends JSON array entries to the existing list but replaces every
 * scalar and nested field it finds.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Credentials;
import com.ibm.srm.utils.api.datamodel.CredentialsList;

import io.protostuff.ByteString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builder for Credentials value objects.
 */
public final class CredentialsBuilder extends Credentials implements Credentials.Builder {
    
    public CredentialsBuilder() {
    }
    
    @Override
    public Builder setContactPoints(List<String> contactPoints) {
        // The list is stored by reference, not copied, so later add and remove calls change the
        // caller's list, and a list that refuses changes makes those calls throw.
        this.contactPoints = contactPoints;
        return this;
    }
    
    @Override
    public Builder addContactPoints(String value) {
        // A null value is ignored rather than stored; duplicates are kept, so adding "a" twice
        // yields ["a", "a"].
        if (value == null) {
            return this;
        }
        if (this.contactPoints == null) {
            this.contactPoints = new ArrayList<String>();
        }
        this.contactPoints.add(value);
        return this;
    }
    
    @Override
    public Builder addAllContactPoints(Collection<String> contactPoints) {
        // Only a null collection is ignored; null entries inside it are copied into the list
        // unchecked.
        if (contactPoints == null) {
            return this;
        }
        if (this.contactPoints == null) {
            this.contactPoints = new ArrayList<String>();
        }
        this.contactPoints.addAll(contactPoints);
        return this;
    }
    
    @Override
    public Builder removeContactPoints(String value) {
        // Nothing is done without a value or a non-empty list; List.remove drops only the first
        // equal entry, so removing "a" from ["a", "b", "a"] leaves ["b", "a"].
        if (value == null || this.contactPoints == null || this.contactPoints.size() == 0) {
            return this;
        }
        this.contactPoints.remove(value);
        return this;
    }
    
    @Override
    public Builder setUserName(String userName) {
        this.userName = userName;
        return this;
    }
    
    @Override
    public Builder setPassword(String password) {
        this.password = password;
        return this;
    }
    
    @Override
    public Builder setCertificate(byte[] certificate) {
        // The array is kept as passed, so changes the caller makes to it afterwards show up in the
        // Credentials.
        this.certificate = certificate;
        return this;
    }
    
    @Override
    public Builder setInteropSchemaNamespace(String interopSchemaNamespace) {
        this.interopSchemaNamespace = interopSchemaNamespace;
        return this;
    }
    
    @Override
    public Builder setNamespace(String namespace) {
        this.namespace = namespace;
        return this;
    }
    
    @Override
    public Builder setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }
    
    @Override
    public Builder setPersonality(String personality) {
        this.personality = personality;
        return this;
    }
    
    @Override
    public Builder setUserDomain(String userDomain) {
        this.userDomain = userDomain;
        return this;
    }
    
    @Override
    public Builder setPassphrase(String passphrase) {
        this.passphrase = passphrase;
        return this;
    }
    
    @Override
    public Builder setTlsVersion(String tlsVersion) {
        this.tlsVersion = tlsVersion;
        return this;
    }
    
    @Override
    public CredentialsList.Builder getAdditional_credentialsBuilder() {
        // Creates and stores an empty CredentialsList when none exists, so the field is non-null
        // after the call whether or not the returned builder is used.
        if (additional_credentials == null) {
            additional_credentials = CredentialsList.newBuilder().build();
        }
        return additional_credentials.toBuilder();
    }
    
    @Override
    public Builder setAdditional_credentials(CredentialsList additional_credentials) {
        this.additional_credentials = additional_credentials;
        return this;
    }
    
    @Override
    public Builder setAdditional_credentials(CredentialsList.Builder additional_credentials) {
        // A null builder clears the nested list.
        this.additional_credentials = (additional_credentials == null) ? null : additional_credentials.build();
        return this;
    }
    
    @Override
    public Credentials build() {
        return this;
    }
    
    @Override
    public Builder clear() {
        // Every field, including the contact point list and the nested credentials, returns to
        // null.
        contactPoints = null;
        userName = null;
        password = null;
        certificate = null;
        interopSchemaNamespace = null;
        namespace = null;
        deviceName = null;
        personality = null;
        userDomain = null;
        passphrase = null;
        tlsVersion = null;
        additional_credentials = null;
        return this;
    }
    
    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        try {
            // parse contactPoints
            JsonElement element = obj.get("contactPoints");
            if ((element != null) && (!element.isJsonNull())) {
                JsonArray array = element.getAsJsonArray();
                // Entries are appended to the list already there, so merging the same JSON twice
                // doubles every contact point; an empty array leaves the field, possibly null,
                // unchanged.
                if (array.size() > 0) {
                    if (this.contactPoints == null) {
                        this.contactPoints = new ArrayList<String>();
                    }
                    for (JsonElement elem : array) {
                        // getAsString throws for array or object entries, which the catch turns
                        // into an IOException after earlier entries were already added.
                        this.contactPoints.add(elem.getAsString());
                    }
                }
            }
            // parse userName
            element = obj.get("userName");
            if ((element != null) && (!element.isJsonNull())) {
                setUserName(element.getAsString());
            }
            // parse password
            element = obj.get("password");
            if ((element != null) && (!element.isJsonNull())) {
                setPassword(element.getAsString());
            }
            // parse certificate
            element = obj.get("certificate");
            if ((element != null) && (!element.isJsonNull())) {
                // The JSON string's characters are encoded as UTF-8 bytes with no other decoding,
                // so "AB" becomes the two bytes 0x41 and 0x42.
                setCertificate(ByteString.copyFromUtf8(element.getAsString()).toByteArray());
            }
            // parse interopSchemaNamespace
            element = obj.get("interopSchemaNamespace");
            if ((element != null) && (!element.isJsonNull())) {
                setInteropSchemaNamespace(element.getAsString());
            }
            // parse namespace
            element = obj.get("namespace");
            if ((element != null) && (!element.isJsonNull())) {
                setNamespace(element.getAsString());
            }
            // parse deviceName
            element = obj.get("deviceName");
            if ((element != null) && (!element.isJsonNull())) {
                setDeviceName(element.getAsString());
            }
            // parse personality
            element = obj.get("personality");
            if ((element != null) && (!element.isJsonNull())) {
                setPersonality(element.getAsString());
            }
            // parse userDomain
            element = obj.get("userDomain");
            if ((element != null) && (!element.isJsonNull())) {
                setUserDomain(element.getAsString());
            }
            // parse passphrase
            element = obj.get("passphrase");
            if ((element != null) && (!element.isJsonNull())) {
                setPassphrase(element.getAsString());
            }
            // parse tlsVersion
            element = obj.get("tlsVersion");
            if ((element != null) && (!element.isJsonNull())) {
                setTlsVersion(element.getAsString());
            }
            // parse additional_credentials
            element = obj.get("additional_credentials");
            if ((element != null) && (!element.isJsonNull())) {
                // The nested list is parsed on its own and replaces the current one whole, unlike
                // contactPoints, which is appended to.
                setAdditional_credentials(CredentialsList.fromJsonObject(element.getAsJsonObject()));
            }
        } catch (Throwable t) {
            // Any Throwable is wrapped as an IOException; fields set before the failure remain
            // set.
            throw new IOException(t);
        }
        return this;
    }
}
