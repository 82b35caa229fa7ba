// Stand-in for IDefineDynamicPage of the Systems Director web console SDK (advanced discovery wizard), the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.advanceddiscovery;

import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.services.discovery.BasicDiscoveryModuleAttributes;

import javax.faces.component.UIComponent;

/**
 * A page that a plug-in adds to the advanced discovery wizard. The wizard shows getPage() under
 * the titles, hands the stored profile to setData when a profile is edited, calls
 * performPreProcessing before and validate and performPostProcessing after the page is shown,
 * and builds the profile's module settings from getData().
 */
public interface IDefineDynamicPage {

    String getWizardDescription();

    String getWizardTOCTitle();

    String getWizardTitle();

    String getPageName();

    /** The managed-bean name of the page. */
    String getBackingBeanName();

    /** The name under which the page's pages bind the bean (#{advdisckey.&lt;alias&gt;...}). */
    String getBackingBeanAlias();

    UIComponent getPage();

    boolean isHidden();

    void setHidden(boolean hidden);

    void reset();

    void performPreProcessing();

    PageStatus validate(boolean isLast);

    void performPostProcessing();

    /** The module settings this page contributes to the profile, or null. */
    BasicDiscoveryModuleAttributes getData();

    void setData(BasicDiscoveryModuleAttributes[] data);
}
