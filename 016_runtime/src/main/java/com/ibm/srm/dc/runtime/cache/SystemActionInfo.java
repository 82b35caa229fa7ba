/*
 * Mutable holder that groups a system action with its module properties, miscellaneous string
 * properties and a personality type. Every field starts null, and each setter stores the reference
 * it is given. toString builds multi-line log text in which null fields print as "null".
 */
package com.ibm.srm.dc.runtime.cache;

import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.utils.api.datamodel.SystemAction;

import java.util.Map;
import java.util.Properties;

public class SystemActionInfo {

    private SystemAction sysAction;

    private Map<String, String> miscProperties;

    private Properties moduleInfo;

    private String personalityType;

    public SystemAction getSysAction() {
        return sysAction;
    }

    public void setSysAction(SystemAction sysAction) {
        this.sysAction = sysAction;
    }

    public Map<String, String> getMiscProperties() {
        return miscProperties;
    }

    public void setMiscProperties(Map<String, String> miscProperties) {
        this.miscProperties = miscProperties;
    }

    public Properties getModuleInfo() {
        return moduleInfo;
    }

    public void setModuleInfo(Properties moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    public String getPersonalityType() {
        return personalityType;
    }

    public void setPersonalityType(String personality) {
        this.personalityType = personality;
    }
    
    
    @Override
    public String toString() {

        StringBuilder logBuilder = new StringBuilder();

        // The action is printed through StatsUtil.printWithoutCredentials with false rather than
        // through its own string form, so credential fields stay out of this log text.
        logBuilder.append("sysAction = ").append(StatsUtil.printWithoutCredentials(sysAction, false));
        logBuilder.append("\n moduleInfo=").append(moduleInfo);
        logBuilder.append("\n miscProperties=").append(miscProperties);
        logBuilder.append("\n personalityType=").append(personalityType);

        return logBuilder.toString();
    }

}
