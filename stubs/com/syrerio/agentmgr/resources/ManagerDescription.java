// Stand-in for the agent manager client: the description of a resource manager that registers.
package com.syrerio.agentmgr.resources;

import java.io.Serializable;
import java.util.Date;

public class ManagerDescription implements Serializable {

    private String id, idFormat, label, productName, featureName, ownerName, ownerContactDesc;
    private int version, majorReleaseNum, minorReleaseNum, adminState;
    private Date installDate;
    private AgentAccessPoint[] agentAccessPoints;

    public void setID(String id) { this.id = id; }
    public String getID() { return id; }
    public void setIDFormat(String idFormat) { this.idFormat = idFormat; }
    public void setLabel(String label) { this.label = label; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setFeatureName(String featureName) { this.featureName = featureName; }
    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
    public void setOwnerContactDesc(String ownerContactDesc) { this.ownerContactDesc = ownerContactDesc; }
    public void setVersion(int version) { this.version = version; }
    public void setMajorReleaseNum(int n) { this.majorReleaseNum = n; }
    public void setMinorReleaseNum(int n) { this.minorReleaseNum = n; }
    public void setAdminState(int adminState) { this.adminState = adminState; }
    public void setInstallDate(Date installDate) { this.installDate = installDate; }
    public void setAgentAccessPoints(AgentAccessPoint[] points) { this.agentAccessPoints = points; }
}
