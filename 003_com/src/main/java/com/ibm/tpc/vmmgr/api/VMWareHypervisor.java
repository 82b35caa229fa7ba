/*
 * Carries one hypervisor's record: its identifiers, the data source it belongs to, two memory
 * sizes, the software name and API version, a detectable flag and the last update time. It is the
 * element type of the hypervisor arrays returned by the data source management service, and it is
 * Serializable so it can be written out with all its fields. Fields are filled either by the
 * all-arguments constructor or by the no-argument constructor followed by setters, and no method
 * checks or converts a value. toString dumps every field as one labelled line.
 */
package com.ibm.tpc.vmmgr.api;

import java.io.Serializable;

public class VMWareHypervisor implements Serializable {

    /**
     * Kept fixed so that serialized instances still deserialize; changing it makes Java reject
     * them with InvalidClassException.
     */
    private static final long serialVersionUID = -8784487787277139768L;
    private String m_Uuid;

    private int m_HypervisorId;

    private int m_VmwareDataSourceId;

    private int m_LastVmwDataSourceId;

    private long m_KernelMemory;

    private String m_Name;

    private long m_ScMemory;

    private String m_SoftwareApiVersion;

    private String m_SoftwareFullName;

    private short m_Detectable;

    /**
     * The getter hands out this same mutable Timestamp and the setter stores the caller's object,
     * so changing it from outside changes this record too.
     */
    private java.sql.Timestamp m_UpdateTimestamp;

    // getters
    public String getUuid() {
        return this.m_Uuid;
    }

    public int getHypervisorId() {
        return this.m_HypervisorId;
    }

    public int getVmwareDataSourceId() {
        return this.m_VmwareDataSourceId;
    }

    public int getLastVmwDataSourceId() {
        return this.m_LastVmwDataSourceId;
    }

    public long getKernelMemory() {
        return this.m_KernelMemory;
    }

    public String getName() {
        return this.m_Name;
    }

    public long getScMemory() {
        return this.m_ScMemory;
    }

    public String getSoftwareApiVersion() {
        return this.m_SoftwareApiVersion;
    }

    public String getSoftwareFullName() {
        return this.m_SoftwareFullName;
    }

    public short getDetectable() {
        return this.m_Detectable;
    }

    public java.sql.Timestamp getUpdateTimestamp() {
        return this.m_UpdateTimestamp;
    }

    // setters
    public void setUuid(String Uuid) {
        m_Uuid = Uuid;
    }

    public void setHypervisorId(int HypervisorId) {
        m_HypervisorId = HypervisorId;
    }

    public void setVmwareDataSourceId(int VmwareDataSourceId) {
        m_VmwareDataSourceId = VmwareDataSourceId;
    }

    public void setLastVmwDataSourceId(int LastVmwDataSourceId) {
        m_LastVmwDataSourceId = LastVmwDataSourceId;
    }

    public void setKernelMemory(long KernelMemory) {
        m_KernelMemory = KernelMemory;
    }

    public void setName(String Name) {
        m_Name = Name;
    }

    public void setScMemory(long ScMemory) {
        m_ScMemory = ScMemory;
    }

    public void setSoftwareApiVersion(String SoftwareApiVersion) {
        m_SoftwareApiVersion = SoftwareApiVersion;
    }

    public void setSoftwareFullName(String SoftwareFullName) {
        m_SoftwareFullName = SoftwareFullName;
    }

    public void setDetectable(short Detectable) {
        m_Detectable = Detectable;
    }

    public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Leaves the ints, longs and the short at zero and the strings and the timestamp null until
     * the setters run.
     */
    public VMWareHypervisor() {
        // no argument constructor
    }

    /**
     * KernelMemory and ScMemory are both long, so a call that swaps them still compiles; keep the
     * argument order as declared.
     */
    public VMWareHypervisor(String Uuid, int HypervisorId,
            int VmwareDataSourceId, int LastVmwDataSourceId, long KernelMemory,
            String Name, long ScMemory, String SoftwareApiVersion,
            String SoftwareFullName, short Detectable,
            java.sql.Timestamp UpdateTimestamp) {
        m_Uuid = Uuid;
        m_HypervisorId = HypervisorId;
        m_VmwareDataSourceId = VmwareDataSourceId;
        m_LastVmwDataSourceId = LastVmwDataSourceId;
        m_KernelMemory = KernelMemory;
        m_Name = Name;
        m_ScMemory = ScMemory;
        m_SoftwareApiVersion = SoftwareApiVersion;
        m_SoftwareFullName = SoftwareFullName;
        m_Detectable = Detectable;
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * give the string representation of object.
     */
    public String toString() {

        // Each field becomes LABEL, two tabs, the value and a newline, in declaration order, so a
        // hypervisor with id 7 yields the line HYPERVISOR_ID, two tabs, 7, then a newline; null
        // strings and a null timestamp print as the text null.
        StringBuffer output = new StringBuffer();
        output.append("UUID:\t\t");
        output.append(this.getUuid());
        output.append("\n");
        output.append("HYPERVISOR_ID:\t\t");
        output.append(this.getHypervisorId());
        output.append("\n");
        output.append("VMWARE_DATA_SOURCE_ID:\t\t");
        output.append(this.getVmwareDataSourceId());
        output.append("\n");
        output.append("LAST_VMW_DATA_SOURCE_ID:\t\t");
        output.append(this.getLastVmwDataSourceId());
        output.append("\n");
        output.append("KERNEL_MEMORY:\t\t");
        output.append(this.getKernelMemory());
        output.append("\n");
        output.append("NAME:\t\t");
        output.append(this.getName());
        output.append("\n");
        output.append("SC_MEMORY:\t\t");
        output.append(this.getScMemory());
        output.append("\n");
        output.append("SOFTWARE_API_VERSION:\t\t");
        output.append(this.getSoftwareApiVersion());
        output.append("\n");
        output.append("SOFTWARE_FULL_NAME:\t\t");
        output.append(this.getSoftwareFullName());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(this.getDetectable());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        // A set timestamp prints in Timestamp.toString form, including its fractional seconds.
        output.append(this.getUpdateTimestamp());
        output.append("\n");

        return output.toString();
    }// toString()
}
