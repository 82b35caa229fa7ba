// Stand-in for PolicyEditorStorage of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.designpatterns.auditor;

import com.ibm.autonomic.policy.common.ConfigInfo;
import com.ibm.autonomic.policy.pod.policyobjects.ACPolicy;
import com.ibm.autonomic.policy.pod.policyobjects.PolicyException;
import com.ibm.autonomic.policy.pod.policyobjects.PolicyValidationException;
import com.ibm.autonomic.policy.pod.policyobjects.templates.ACTemplate;
import com.ibm.autonomic.policy.pod.policyobjects.templates.exceptions.TemplateException;
import com.ibm.autonomic.policy.pss.DAOFactory;
import com.ibm.autonomic.policy.pss.FilterOpAndValue;
import com.ibm.autonomic.policy.pss.NonPolicyObject;
import com.ibm.autonomic.policy.pss.NonPolicyObjectDAO;
import com.ibm.autonomic.policy.pss.PolicyAndInfo;
import com.ibm.autonomic.policy.pss.PolicyDAO;
import com.ibm.autonomic.policy.pss.PolicyFilter;
import com.ibm.autonomic.policy.pss.PolicyHandle;
import com.ibm.autonomic.policy.pss.PolicyInfo;
import com.ibm.autonomic.policy.pss.PolicyStorageException;
import com.ibm.autonomic.policy.pss.TemplateHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The policy storage: saves policies and templates (as XML) through the data access objects of the
 * DAOFactory class that the system property PMAC_USE_EXTERNAL_DAOFactory names, deploys and
 * undeploys them, and reads them back. Only the scopes in ConfigInfo's SCOPES (comma-separated)
 * are taken, when it is set.
 */
public final class PolicyEditorStorage {

    public static final String DAO_FACTORY = "PMAC_USE_EXTERNAL_DAOFactory";

    private static PolicyEditorStorage instance;

    private final PolicyDAO policies;
    private final NonPolicyObjectDAO others;

    private PolicyEditorStorage(DAOFactory factory) {
        this.policies = factory.getPolicyDAO();
        this.others = factory.getNonPolicyObjectDAO();
    }

    public static synchronized PolicyEditorStorage getInstance() throws PolicyStorageException {
        if (instance == null) {
            String factoryClass = System.getProperty(DAO_FACTORY);
            if (factoryClass == null) {
                throw new PolicyStorageException(1, "NO_DAO_FACTORY", new Object[] { DAO_FACTORY });
            }
            try {
                instance = new PolicyEditorStorage((DAOFactory) Class.forName(factoryClass).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new PolicyStorageException(1, "INVALID_DAO_FACTORY", new Object[] { factoryClass }, e);
            }
        }
        return instance;
    }

    /** The storage also deploys and undeploys policies by handle. */
    public PolicyEditorStorage getPolicyManagerService() {
        return this;
    }

    private static void checkScope(String scope) throws PolicyValidationException {
        String scopes = ConfigInfo.getInstance().getRuntimeProperty("SCOPES");
        if (scopes != null && !Arrays.asList(scopes.trim().split("\\s*,\\s*")).contains(scope)) {
            throw new PolicyValidationException("SCOPE_NOT_CONFIGURED", new Object[] { scope }, null);
        }
    }

    /** Saves each policy of the XML text (undeployed), replacing one of the same scope, name and version. */
    public void saveXMLPolicies(String xml) throws PolicyException, PolicyStorageException, PolicyValidationException {
        for (ACPolicy policy : ACPolicy.parseAll(xml)) {
            checkScope(policy.getScope());
            PolicyInfo info = new PolicyInfo(policy.getScope(), policy.getName(), policy.getVersion(), 'p');
            info.setDecisionName(policy.getDecisionName());
            info.setDescription(policy.getDescription());
            save(policy.getXML(), info);
        }
    }

    /** Saves the template of the XML text, replacing one of the same scope, name and version. */
    public void saveXMLTemplate(String xml) throws PolicyException, PolicyStorageException, TemplateException {
        ACTemplate template = new ACTemplate(xml);
        save(xml, new PolicyInfo(template.getScope(), template.getTemplateName(), template.getVersion(), 't'));
    }

    private void save(String xml, PolicyInfo info) throws PolicyStorageException {
        info.setModifiedDate(new Date());
        info.setModifiedBy(System.getProperty("user.name"));
        policies.deletePolicy(info);
        policies.insertPolicy(new PolicyAndInfo(xml, info));
    }

    private List<PolicyAndInfo> find(String scope, char flag, String name, String version, boolean withText)
            throws PolicyStorageException {
        PolicyFilter filter = new PolicyFilter().add("scope", FilterOpAndValue.EQUAL, scope).add("flag", FilterOpAndValue.EQUAL, String.valueOf(flag));
        if (name != null) {
            filter.add("name", FilterOpAndValue.EQUAL, name);
        }
        if (version != null) {
            filter.add("version", FilterOpAndValue.EQUAL, version);
        }
        Collection found = policies.findByFilter(new PolicyFilter[] { filter }, withText);
        List<PolicyAndInfo> result = new ArrayList<>();
        if (found != null) {
            for (Object item : found) {
                result.add((PolicyAndInfo) item);
            }
        }
        return result;
    }

    private static String[] texts(List<PolicyAndInfo> stored) {
        String[] texts = new String[stored.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = stored.get(i).getPolicy();
        }
        return texts;
    }

    private void clear(String scope, char flag) throws PolicyStorageException {
        for (PolicyAndInfo stored : find(scope, flag, null, null, false)) {
            policies.deletePolicy(stored.getPolicyInfo());
        }
    }

    public void clearPoliciesByScope(String scope) throws PolicyStorageException {
        clear(scope, 'p');
    }

    public void clearTemplatesByScope(String scope) throws PolicyStorageException {
        clear(scope, 't');
    }

    public void clearNonPolicyObjectsByScope(String scope) throws PolicyStorageException {
        List found = others.findPolicyByScope(scope, false);
        if (found != null) {
            for (Object object : found) {
                others.deleteNonPolicyObject(((NonPolicyObject) object).getType(), scope);
            }
        }
    }

    private void setDeployed(PolicyInfo info, boolean deployed) throws PolicyStorageException {
        if (deployed) {
            info.setDeployedState();
        } else {
            info.setUndeployedState();
        }
        policies.updatePolicy(info);
    }

    public void deployPoliciesByScope(String scope) throws PolicyStorageException {
        for (PolicyAndInfo stored : find(scope, 'p', null, null, false)) {
            setDeployed(stored.getPolicyInfo(), true);
        }
    }

    public void undeployPoliciesByScope(String scope) throws PolicyStorageException {
        for (PolicyAndInfo stored : find(scope, 'p', null, null, false)) {
            setDeployed(stored.getPolicyInfo(), false);
        }
    }

    /** Deploys the stored policies of the infos' scope, name and version (any version when none). */
    public void deployPoliciesByPolicyInfo(PolicyInfo[] infos) throws PolicyStorageException {
        for (PolicyInfo info : infos) {
            deploy(info.getScope(), info.getName(), info.getVersion(), true);
        }
    }

    /** Deploys and undeploys stored policies by handle; either array may be null. */
    public void deployUndeployPolicies(PolicyHandle[] deploy, PolicyHandle[] undeploy) throws PolicyStorageException {
        for (PolicyHandle handle : deploy == null ? new PolicyHandle[0] : deploy) {
            deploy(handle.getScope(), handle.getName(), handle.getVersion(), true);
        }
        for (PolicyHandle handle : undeploy == null ? new PolicyHandle[0] : undeploy) {
            deploy(handle.getScope(), handle.getName(), handle.getVersion(), false);
        }
    }

    private void deploy(String scope, String name, String version, boolean deployed) throws PolicyStorageException {
        List<PolicyAndInfo> found = find(scope, 'p', name, version, false);
        if (found.isEmpty()) {
            throw new PolicyStorageException(1, "POLICY_OR_TEMPLATE_NOT_FOUND", new Object[] { scope, name, version });
        }
        for (PolicyAndInfo stored : found) {
            setDeployed(stored.getPolicyInfo(), deployed);
        }
    }

    public String[] getPoliciesByScope(String scope) throws PolicyStorageException {
        return texts(find(scope, 'p', null, null, true));
    }

    public String[] getTemplatesByScope(String scope) throws PolicyStorageException {
        return texts(find(scope, 't', null, null, true));
    }

    /** The texts of the templates, in the order of the handles. */
    public String[] getTemplatesByHandle(TemplateHandle[] handles) throws PolicyStorageException {
        String[] texts = new String[handles.length];
        for (int i = 0; i < handles.length; i++) {
            List<PolicyAndInfo> found = find(handles[i].getScope(), 't', handles[i].getName(), handles[i].getVersion(), true);
            if (found.isEmpty()) {
                throw new PolicyStorageException(1, "POLICY_OR_TEMPLATE_NOT_FOUND", new Object[] { handles[i] });
            }
            texts[i] = found.get(0).getPolicy();
        }
        return texts;
    }

    /** The deployed policies of the scope, for the autonomic manager. */
    public List<ACPolicy> getDeployedPolicies(String scope) throws PolicyStorageException {
        List<ACPolicy> deployed = new ArrayList<>();
        List found = policies.findDeployedPolicyAndInfoByScope(scope, true);
        for (Object item : found == null ? new ArrayList<>() : found) {
            PolicyAndInfo stored = (PolicyAndInfo) item;
            if (stored.getPolicyInfo().getFlag() == 'p') {
                try {
                    deployed.add(new ACPolicy(stored.getPolicy()));
                } catch (PolicyException | PolicyValidationException e) {
                    throw new PolicyStorageException(1, "INVALID_STORED_POLICY",
                            new Object[] { stored.getPolicyInfo().getName() }, e);
                }
            }
        }
        return deployed;
    }
}
