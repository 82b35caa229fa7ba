// Stand-in for IRegistrationService of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.manageableelement;

/** Registers the managed elements that a factory makes. */
public interface IRegistrationService {

    void registerElement(IManageableElement element, Object factory) throws DuplicateObjectIdException;

    void unregisterElement(IManageableElement element);
}
