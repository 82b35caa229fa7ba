// Stand-in for IEventDescriptor of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.events;

import java.util.Locale;

/** Describes the source of an event: its category, type, instance, family and qualifiers. */
public interface IEventDescriptor {

    String[] getComponentCategory();

    String[] getComponentCategory(Locale locale);

    String getComponentInstance();

    String getComponentInstance(Locale locale);

    String getComponentType();

    String getComponentType(Locale locale);

    String getFamily();

    String getFamily(Locale locale);

    String[] getQualifiers();

    String[] getQualifiers(Locale locale);
}
