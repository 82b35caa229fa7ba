// Stand-in for PolicyInfo of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pss;

import java.util.Date;

/**
 * What the storage keeps about a policy ('p') or template ('t') besides its text: its handle
 * (scope, name, version, path, simple group), decision, state ("deployed" or "undeployed"),
 * description, who changed or locked it and when, and free user attributes.
 */
public class PolicyInfo {

    private final String scope;
    private final String name;
    private final String version;
    private final String path;
    private final String simpleGroup;
    private final char flag;
    private String state = "undeployed";
    private String decisionName;
    private String decisionType;
    private String description;
    private String businessValue;
    private String status;
    private String splSyntax;
    private String userName;
    private String modifiedBy;
    private Date modifiedDate;
    private String lockedBy;
    private Date lockedDate;
    private Date stateChangedDate;
    private String userAttrib1;
    private String userAttrib2;
    private String userAttrib3;
    private String userAttrib4;
    private String userAttrib5;
    private String userAttrib6;
    private String userAttrib7;

    public PolicyInfo(String scope, String name, String version) {
        this(scope, name, version, null, null, 'p');
    }

    public PolicyInfo(String scope, String name, String version, char flag) {
        this(scope, name, version, null, null, flag);
    }

    public PolicyInfo(String scope, String name, String version, String path, String simpleGroup) {
        this(scope, name, version, path, simpleGroup, 'p');
    }

    public PolicyInfo(String scope, String name, String version, String path, String simpleGroup, char flag) {
        this.scope = scope;
        this.name = name;
        this.version = version;
        this.path = path;
        this.simpleGroup = simpleGroup;
        this.flag = flag;
    }

    public String getScope() {
        return scope;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }

    public String getSimpleGroup() {
        return simpleGroup;
    }

    public char getFlag() {
        return flag;
    }

    public PolicyHandle getPolicyHandle() {
        return flag == 't' ? new TemplateHandle(scope, name, version, path, simpleGroup)
                : new PolicyHandle(scope, name, version, path, simpleGroup, flag);
    }

    public String getState() {
        return state;
    }

    public boolean isDeployed() {
        return "deployed".equalsIgnoreCase(state);
    }

    public void setDeployedState() {
        state = "deployed";
        stateChangedDate = new Date();
    }

    public void setUndeployedState() {
        state = "undeployed";
        stateChangedDate = new Date();
    }

    public String getDecisionName() {
        return decisionName;
    }

    public void setDecisionName(String decisionName) {
        this.decisionName = decisionName;
    }

    public String getDecisionType() {
        return decisionType;
    }

    public void setDecisionType(String decisionType) {
        this.decisionType = decisionType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBusinessValue() {
        return businessValue;
    }

    public void setBusinessValue(String businessValue) {
        this.businessValue = businessValue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSplSyntax() {
        return splSyntax;
    }

    public void setSplSyntax(String splSyntax) {
        this.splSyntax = splSyntax;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getLockedBy() {
        return lockedBy;
    }

    public void setLockedBy(String lockedBy) {
        this.lockedBy = lockedBy;
    }

    public Date getLockedDate() {
        return lockedDate;
    }

    public void setLockedDate(Date lockedDate) {
        this.lockedDate = lockedDate;
    }

    public Date getStateChangedDate() {
        return stateChangedDate;
    }

    public void setStateChangedDate(Date stateChangedDate) {
        this.stateChangedDate = stateChangedDate;
    }

    public String getUserAttrib1() {
        return userAttrib1;
    }

    public void setUserAttrib1(String userAttrib1) {
        this.userAttrib1 = userAttrib1;
    }

    public String getUserAttrib2() {
        return userAttrib2;
    }

    public void setUserAttrib2(String userAttrib2) {
        this.userAttrib2 = userAttrib2;
    }

    public String getUserAttrib3() {
        return userAttrib3;
    }

    public void setUserAttrib3(String userAttrib3) {
        this.userAttrib3 = userAttrib3;
    }

    public String getUserAttrib4() {
        return userAttrib4;
    }

    public void setUserAttrib4(String userAttrib4) {
        this.userAttrib4 = userAttrib4;
    }

    public String getUserAttrib5() {
        return userAttrib5;
    }

    public void setUserAttrib5(String userAttrib5) {
        this.userAttrib5 = userAttrib5;
    }

    public String getUserAttrib6() {
        return userAttrib6;
    }

    public void setUserAttrib6(String userAttrib6) {
        this.userAttrib6 = userAttrib6;
    }

    public String getUserAttrib7() {
        return userAttrib7;
    }

    public void setUserAttrib7(String userAttrib7) {
        this.userAttrib7 = userAttrib7;
    }

    @Override
    public String toString() {
        return getPolicyHandle() + " " + state + (decisionName == null ? "" : " decision " + decisionName);
    }
}
