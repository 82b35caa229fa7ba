/*
 * Holds the connection settings, credentials and descriptive data of one storage subsystem as a
 * serializable value object. Nearly every accessor is synchronized on the instance, so a single
 * read or write is atomic, but a series of calls is not. The primary collector id is looked up
 * lazily through CollectorTaskManagerUtils by subsystem id and cached in a transient field, so it
 * is fetched again after deserialization. equals and hashCode walk the same eighteen fields in the
 * same order, and toString prints only a subset of them.
 */
package com.ibm.tpc.common.api;

import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCollector;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Calendar;

/**
 * Connection parameters and descriptive data of a storage subsystem.
 */
public class DeviceConnection implements Serializable {

    /**
     * Serialization UID, prevents errors when sending object between different
     * versions of the server and client.
     */
    private static final long serialVersionUID = 4730339522750042777L;

    /**
     * The id of the storage subsystem that is accessible using the connection
     * parameters captured in DeviceConnection.
     */
    private int subsystemId = -1;

    /**
     * No initializer, so the name stays null until setName is called; equals treats two null names
     * as matching.
     */
    private String name;

    private String description = null;

    private String softwareLevel = null;

    private String protocolVersion = null;

    private String authenticationMechanism = null;

    private String userId = null;

    /**
     * Compared in equals and folded into hashCode like any other field, so two connections that
     * differ only in password are unequal.
     */
    private String password = null;

    private String trustStoreLocation = null;

    private String trustStorePassphrase = null;

    /**
     * Boxed so that null can mean no agent is set; equals uses Integer.equals, so two non-null ids
     * match by value rather than by identity.
     */
    private Integer probingAgentId = null;

    private String displayName = null;

    /**
     * The getter hands back this same Calendar object, so a caller that changes it also changes
     * this instance's equals and hashCode results.
     */
    private Calendar statusTimestamp = null;

    private String clusterIpAddress;

    private String dataSourceIpAddress;

    /**
     * Starts as UNKNOWN rather than null, but the setter accepts null, and equals and hashCode
     * handle that case like the other reference fields.
     */
    private SubsystemConnectionType connectionType = SubsystemConnectionType.UNKNOWN;

    private SubsystemCredentialStatus credentialStatus = SubsystemCredentialStatus.UNKNOWN;

    /**
     * Null until set; unlike connectionType and credentialStatus it has no UNKNOWN default.
     */
    private StorageSubsystemType deviceType = null;
    
    /**
     * Left out of equals and hashCode, so two connections that differ only here compare equal; its
     * accessors are also the only ones without synchronization.
     */
    private String userProvidedName;

    /**
     * Cache for getPrimaryCollectorID, where null means not yet looked up and -1 means looked up
     * with no collector found. Being transient, it is null again after deserialization, which
     * triggers a fresh lookup; equals and hashCode ignore it.
     */
    private transient Integer primaryCollectorID = null;

    /**
     * Returns the name of this device connection.
     * 
     * @return the name (may be null)
     */
    public synchronized String getName() {
        return this.name;
    }

    public synchronized void setName(String pName) {
        this.name = pName;
    }

    public synchronized String getDescription() {
        return this.description;
    }

    /**
     * Set the value of description.
     * 
     * @param pDescription
     *            the new value
     */
    public synchronized void setDescription(String pDescription) {
        this.description = pDescription;
    }

    public synchronized String getSoftwareLevel() {
        return this.softwareLevel;
    }

    /**
     * Set the value of softwareLevel.
     * 
     * @param pSoftwareLevel
     *            the new value
     */
    public synchronized void setSoftwareLevel(String pSoftwareLevel) {
        this.softwareLevel = pSoftwareLevel;
    }

    public synchronized String getProtocolVersion() {
        return this.protocolVersion;
    }

    /**
     * Set the value of protocolVersion.
     * 
     * @param pProtocolVersion
     *            the new value
     */
    public synchronized void setProtocolVersion(String pProtocolVersion) {
        this.protocolVersion = pProtocolVersion;
    }

    public synchronized String getAuthenticationMechanism() {
        return this.authenticationMechanism;
    }

    /**
     * Set the value of authenticationMechanism.
     * 
     * @param pAuthenticationMechanism
     *            the new value
     */
    public synchronized void setAuthenticationMechanism(String pAuthenticationMechanism) {
        this.authenticationMechanism = pAuthenticationMechanism;
    }

    public synchronized String getUserId() {
        return this.userId;
    }

    /**
     * Set the value of userId.
     * 
     * @param pUserId
     *            the new value
     */
    public synchronized void setUserId(String pUserId) {
        this.userId = pUserId;
    }

    public synchronized String getPassword() {
        return this.password;
    }

    /**
     * Set the value of password.
     * 
     * @param pPassword
     *            the new value
     */
    public synchronized void setPassword(String pPassword) {
        this.password = pPassword;
    }

    public synchronized String getTrustStoreLocation() {
        return this.trustStoreLocation;
    }

    /**
     * Set the value of trustStoreLocation.
     * 
     * @param pTrustStoreLocation
     *            the new value
     */
    public synchronized void setTrustStoreLocation(String pTrustStoreLocation) {
        this.trustStoreLocation = pTrustStoreLocation;
    }

    public synchronized String getTrustStorePassphrase() {
        return this.trustStorePassphrase;
    }

    /**
     * Set the value of trustStorePassphrase.
     * 
     * @param pTrustStorePassphrase
     *            the new value
     */
    public synchronized void setTrustStorePassphrase(String pTrustStorePassphrase) {
        this.trustStorePassphrase = pTrustStorePassphrase;
    }

    /**
     * Returns the probingAgentId.
     * 
     * @return the probingAgentId (may be null)
     */
    public synchronized Integer getProbingAgentId() {
        return this.probingAgentId;
    }

    /**
     * Set the value of probingAgentId.
     * 
     * @param pProbingAgentId
     *            the new value
     */
    public synchronized void setProbingAgentId(Integer pProbingAgentId) {
        this.probingAgentId = pProbingAgentId;
    }

    public synchronized String getDisplayName() {
        return this.displayName;
    }

    public synchronized void setDisplayName(String pDisplayName) {
        this.displayName = pDisplayName;
    }

    public synchronized Calendar getStatusTimestamp() {
        return this.statusTimestamp;
    }

    /**
     * Set the value of statusTimestamp.
     * 
     * @param pStatusTimestamp
     *            the new value
     */
    public synchronized void setStatusTimestamp(Calendar pStatusTimestamp) {
        this.statusTimestamp = pStatusTimestamp;
    }

    /**
     * Returns the value of subsystemId.
     * 
     * @return the subsystemId
     */
    public synchronized int getSubsystemId() {
        return this.subsystemId;
    }

    /**
     * Set the value of subsystemId.
     * 
     * @param pId
     *            the new value
     */
    public synchronized void setSubsystemId(int pId) {
        // Does not clear the cached primary collector id, so a value looked up for the old id
        // stays until setPrimaryCollectorID is called.
        this.subsystemId = pId;
    }

    public synchronized String getClusterIpAddress() {
        return this.clusterIpAddress;
    }

    /**
     * Set the value of clusterIpAddress.
     * 
     * @param pClusterIpAddress
     *            the new value
     */
    public synchronized void setClusterIpAddress(String pClusterIpAddress) {
        this.clusterIpAddress = pClusterIpAddress;
    }

    public synchronized String getDataSourceIpAddress() {
        return this.dataSourceIpAddress;
    }

    /**
     * Set the value of dataSourceIpAddress.
     * 
     * @param pDataSourceIpAddress
     *            the new value
     */
    public synchronized void setDataSourceIpAddress(String pDataSourceIpAddress) {
        this.dataSourceIpAddress = pDataSourceIpAddress;
    }

    public synchronized SubsystemConnectionType getConnectionType() {
        return this.connectionType;
    }

    /**
     * Set the value of connectionType.
     * 
     * @param pConnectionType
     *            the new value
     */
    public synchronized void setConnectionType(SubsystemConnectionType pConnectionType) {
        this.connectionType = pConnectionType;
    }

    public synchronized SubsystemCredentialStatus getCredentialStatus() {
        return this.credentialStatus;
    }

    /**
     * Set the value of credentialStatus.
     * 
     * @param pStatus
     *            the new value
     */
    public synchronized void setCredentialStatus(SubsystemCredentialStatus pStatus) {
        this.credentialStatus = pStatus;
    }

    public synchronized StorageSubsystemType getDeviceType() {
        return this.deviceType;
    }

    /**
     * Set the value of deviceType.
     * 
     * @param pDeviceType
     *            the new value
     */
    public synchronized void setDeviceType(StorageSubsystemType pDeviceType) {
        this.deviceType = pDeviceType;
    }

    /**
     * The id of the collector that reaches the device (T_RES_COLLECTOR2DEVICE); -1 when none is
     * assigned. Read once, on first use.
     */
    public synchronized int getPrimaryCollectorID() {
        // A null cache triggers the lookup, and the monitor is held for the whole database call,
        // so other synchronized accessors on this instance wait until it returns.
        if (primaryCollectorID == null) {
            // Preset to -1 so that a lookup finding no collector leaves -1 cached and is not
            // repeated on later calls.
            primaryCollectorID = -1;
            try {
                // getSubsystemId locks the same object, which works because Java monitors are
                // reentrant; if the id is still the default -1, the lookup is made with -1.
                RegisteredCollector mCollector = CollectorTaskManagerUtils.getPrimaryCollectorForSubsystemId(getSubsystemId());
                if (mCollector != null)
                    primaryCollectorID = mCollector.getCollectorId();
            } catch (SQLException e) {
                // Resetting to null keeps a failed lookup out of the cache, so the next call tries
                // the database again while this call reports -1.
                primaryCollectorID = null;
            }
        }
        // Turns the null left by an SQLException into -1 so a primitive is always returned; for
        // example, a failed lookup gives -1 and a found collector with id 7 gives 7.
        return primaryCollectorID == null ? -1 : primaryCollectorID;
    }

    /**
     * Fills the cache directly, so no lookup happens later; passing -1 records that there is no
     * collector.
     */
    public synchronized void setPrimaryCollectorID(int pCollectorID) {
        primaryCollectorID = pCollectorID;
    }

    /**
     * Unlike the other accessors this is not synchronized, so a write from one thread is not
     * guaranteed to be visible to another without outside synchronization.
     */
    public String getUserProvidedName() {
        return userProvidedName;
    }

    public void setUserProvidedName(String pUserProvidedName) {
        this.userProvidedName = pUserProvidedName;
    }

    // -------------
    // Object Methods
    // -------------
    /**
     * Computes the hashcode from all fields except userProvidedName.
     */
    @Override
    public int hashCode() {
        // Folds the fields with a multiplier of 31, starting at 1, with a null field adding 0; if
        // the first two fields are null, the running value goes 1, 31, 961. Enum hash codes are
        // identity based, so the result can differ between JVM runs and should not be stored.
        // Overflow simply wraps.
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + ((this.authenticationMechanism == null) ? 0 : this.authenticationMechanism.hashCode());
        result = PRIME * result + ((this.clusterIpAddress == null) ? 0 : this.clusterIpAddress.hashCode());
        result = PRIME * result + ((this.credentialStatus == null) ? 0 : this.credentialStatus.hashCode());
        result = PRIME * result + ((this.connectionType == null) ? 0 : this.connectionType.hashCode());
        result = PRIME * result + ((this.dataSourceIpAddress == null) ? 0 : this.dataSourceIpAddress.hashCode());
        result = PRIME * result + ((this.description == null) ? 0 : this.description.hashCode());
        result = PRIME * result + ((this.deviceType == null) ? 0 : this.deviceType.hashCode());
        result = PRIME * result + ((this.displayName == null) ? 0 : this.displayName.hashCode());
        // The primitive id enters unchanged, so the default -1 lowers the running value by one.
        result = PRIME * result + this.subsystemId;
        result = PRIME * result + ((this.name == null) ? 0 : this.name.hashCode());
        result = PRIME * result + ((this.password == null) ? 0 : this.password.hashCode());
        result = PRIME * result + ((this.probingAgentId == null) ? 0 : this.probingAgentId.hashCode());
        result = PRIME * result + ((this.protocolVersion == null) ? 0 : this.protocolVersion.hashCode());
        result = PRIME * result + ((this.softwareLevel == null) ? 0 : this.softwareLevel.hashCode());
        result = PRIME * result + ((this.statusTimestamp == null) ? 0 : this.statusTimestamp.hashCode());
        result = PRIME * result + ((this.trustStoreLocation == null) ? 0 : this.trustStoreLocation.hashCode());
        result = PRIME * result + ((this.trustStorePassphrase == null) ? 0 : this.trustStorePassphrase.hashCode());
        result = PRIME * result + ((this.userId == null) ? 0 : this.userId.hashCode());
        return result;
    }

    /**
     * Verifies that pObj is an instance of class DeviceConnection, then makes
     * all other comparisons based on the fields of DeviceConnection.
     */
    @Override
    public boolean equals(Object pObj) {
        // Same-object shortcut. The instanceof test below also accepts subclasses, so a subclass
        // instance can equal a plain DeviceConnection when all compared fields match.
        if (this == pObj) {
            return true;
        }
        if (pObj == null) {
            return false;
        }
        if (!(pObj instanceof DeviceConnection)) {
            return false;
        }
        // Fields of both objects are read directly, without taking either object's monitor.
        final DeviceConnection mOther = (DeviceConnection) pObj;
        // Each reference field follows one pattern: two nulls match, a single null fails, and
        // otherwise the field's own equals decides. The first mismatch returns false at once.
        if (this.authenticationMechanism == null) {
            if (mOther.authenticationMechanism != null) {
                return false;
            }
        } else if (!this.authenticationMechanism.equals(mOther.authenticationMechanism)) {
            return false;
        }
        if (this.clusterIpAddress == null) {
            if (mOther.clusterIpAddress != null) {
                return false;
            }
        } else if (!this.clusterIpAddress.equals(mOther.clusterIpAddress)) {
            return false;
        }
        if (this.credentialStatus == null) {
            if (mOther.credentialStatus != null) {
                return false;
            }
        } else if (!this.credentialStatus.equals(mOther.credentialStatus)) {
            return false;
        }
        if (this.connectionType == null) {
            if (mOther.connectionType != null) {
                return false;
            }
        } else if (!this.connectionType.equals(mOther.connectionType)) {
            return false;
        }
        if (this.dataSourceIpAddress == null) {
            if (mOther.dataSourceIpAddress != null) {
                return false;
            }
        } else if (!this.dataSourceIpAddress.equals(mOther.dataSourceIpAddress)) {
            return false;
        }
        if (this.description == null) {
            if (mOther.description != null) {
                return false;
            }
        } else if (!this.description.equals(mOther.description)) {
            return false;
        }
        if (this.deviceType == null) {
            if (mOther.deviceType != null) {
                return false;
            }
        } else if (!this.deviceType.equals(mOther.deviceType)) {
            return false;
        }
        if (this.displayName == null) {
            if (mOther.displayName != null) {
                return false;
            }
        } else if (!this.displayName.equals(mOther.displayName)) {
            return false;
        }
        if (this.subsystemId != mOther.subsystemId) {
            return false;
        }
        if (this.name == null) {
            if (mOther.name != null) {
                return false;
            }
        } else if (!this.name.equals(mOther.name)) {
            return false;
        }
        if (this.password == null) {
            if (mOther.password != null) {
                return false;
            }
        } else if (!this.password.equals(mOther.password)) {
            return false;
        }
        if (this.probingAgentId == null) {
            if (mOther.probingAgentId != null) {
                return false;
            }
        } else if (!this.probingAgentId.equals(mOther.probingAgentId)) {
            return false;
        }
        if (this.protocolVersion == null) {
            if (mOther.protocolVersion != null) {
                return false;
            }
        } else if (!this.protocolVersion.equals(mOther.protocolVersion)) {
            return false;
        }
        if (this.softwareLevel == null) {
            if (mOther.softwareLevel != null) {
                return false;
            }
        } else if (!this.softwareLevel.equals(mOther.softwareLevel)) {
            return false;
        }
        // Calendar.equals needs both the same instant and the same calendar settings, such as time
        // zone, so the same moment in two zones counts as different.
        if (this.statusTimestamp == null) {
            if (mOther.statusTimestamp != null) {
                return false;
            }
        } else if (!this.statusTimestamp.equals(mOther.statusTimestamp)) {
            return false;
        }
        if (this.trustStoreLocation == null) {
            if (mOther.trustStoreLocation != null) {
                return false;
            }
        } else if (!this.trustStoreLocation.equals(mOther.trustStoreLocation)) {
            return false;
        }
        if (this.trustStorePassphrase == null) {
            if (mOther.trustStorePassphrase != null) {
                return false;
            }
        } else if (!this.trustStorePassphrase.equals(mOther.trustStorePassphrase)) {
            return false;
        }
        if (this.userId == null) {
            if (mOther.userId != null) {
                return false;
            }
        } else if (!this.userId.equals(mOther.userId)) {
            return false;
        }
        // Reached only when all eighteen compared fields match; userProvidedName and
        // primaryCollectorID are never checked.
        return true;
    }

    /**
     * Platform line separator, so toString output uses CRLF on Windows and LF on Unix-like
     * systems.
     */
    static final String cr = System.getProperty("line.separator");
    static final char cm = ',';

    /*
     * Lists the fields one per line; password and passphrase are left out.
     */
    @Override
    public String toString() {
        // Each getter takes the monitor separately, so the text is not one atomic snapshot if
        // another thread writes in between. Null fields print as the word null, and the last field
        // still ends with a comma before the closing bracket. connectionType, credentialStatus,
        // deviceType, probingAgentId and statusTimestamp are not printed either.
        StringBuilder mResult = new StringBuilder();
        mResult.append(DeviceConnection.class.getSimpleName());
        mResult.append('[').append(cr);
        mResult.append("authenticationMechanism = ").append(getAuthenticationMechanism()).append(cm).append(cr);
        mResult.append("clusterIpAddress = ").append(getClusterIpAddress()).append(cm).append(cr);
        mResult.append("dataSourceIpAddress = ").append(getDataSourceIpAddress()).append(cm).append(cr);
        mResult.append("description = ").append(getDescription()).append(cm).append(cr);
        mResult.append("displayName = ").append(getDisplayName()).append(cm).append(cr);
        mResult.append("name = ").append(getName()).append(cm).append(cr);
        mResult.append("protocolVersion = ").append(getProtocolVersion()).append(cm).append(cr);
        mResult.append("softwareLevel = ").append(getSoftwareLevel()).append(cm).append(cr);
        mResult.append("subsystemId = ").append(getSubsystemId()).append(cm).append(cr);
        mResult.append("trustStoreLocation = ").append(getTrustStoreLocation()).append(cm).append(cr);
        mResult.append("userId = ").append(getUserId()).append(cm).append(cr);
        mResult.append("userProvidedName = ").append(getUserProvidedName()).append(cm).append(cr);
        mResult.append(']');
        return mResult.toString();
    }
}
