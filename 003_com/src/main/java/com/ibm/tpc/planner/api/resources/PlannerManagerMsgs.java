/*
 * Supplies the English text of the planner's numbered job, zoning, path, storage-selection and
 * replication messages through the standard java.util.ListResourceBundle mechanism. Each public
 * key constant holds a string equal to its own name, and the private contents table pairs each key
 * with its text. Callers can therefore pass the constant to getString on the loaded bundle instead
 * of repeating the literal, and the compiler catches a mistyped constant name. ListResourceBundle
 * calls getContents the first time it needs a lookup, builds its key map from the returned pairs,
 * and throws MissingResourceException from getString for any key missing from the table. Texts
 * carry numbered placeholders such as {0} and {1} that the caller's formatter fills in argument
 * order.
 */
package com.ibm.tpc.planner.api.resources;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle so the whole table is Java code, not a properties file.
 * ResourceBundle.getBundle resolves a base name to a class of that name and tries locale-suffixed
 * names first, so a translated table would be a sibling class whose name adds a locale suffix to
 * this one.
 */
public class PlannerManagerMsgs extends ListResourceBundle {
    /**
     * A notice string, not a message key: it has no row in contents, so looking it up in the
     * bundle fails like any unknown key. The NON-NLS marker tells externalization tooling to leave
     * the literal untranslated.
     */
    public static final String COPYRIGHT = "Examplesoft Confidential (C) Copyright Examplesoft 2005. 5608-VC4 Examplesoft Tivoli Storage Productivity Center All Rights Reserved Licensed Material - Property of Examplesoft The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U. S. Copyright Office."; //$NON-NLS-1$
    /**
     * Holds this class's fully qualified name, which is the form ResourceBundle.getBundle takes as
     * a base name; moving or renaming the class without updating this string leaves the two
     * different.
     */
    public static final String CLASS_NAME = "com.ibm.tpc.planner.api.resources.PlannerManagerMsgs"; // $NON-NLS-1$
    /**
     * Keys from here through HWNLM0043I cover job start and end, zoning steps, volume creation,
     * assignment and copy, multipath setup and host volume discovery; none of their texts repeat
     * the key. HWNLM0001I takes two arguments, {0} after the word schedule and {1} at the end, and
     * with java.text.MessageFormat a missing second argument leaves the literal {1} in the output.
     */
    public static final String HWNLM0001I = "HWNLM0001I"; // $NON-NLS-1$
    /**
     * Its text wraps the exception message passed as {0}, unlike HWNLM0005E, which reports errors
     * with no argument.
     */
    public static final String HWNLM0002E = "HWNLM0002E"; // $NON-NLS-1$
    public static final String HWNLM0003I = "HWNLM0003I"; // $NON-NLS-1$
    public static final String HWNLM0004W = "HWNLM0004W"; // $NON-NLS-1$
    public static final String HWNLM0005E = "HWNLM0005E"; // $NON-NLS-1$
    /**
     * HWNLM0006I to HWNLM0010I report zoning steps with the fabric always at the last index; for
     * example HWNLM0008I takes zone, zone set and fabric as {0}, {1} and {2}, so arguments Z1, ZS1
     * and F1 read "Zone Z1 added to zone set ZS1 on fabric F1."
     */
    public static final String HWNLM0006I = "HWNLM0006I"; // $NON-NLS-1$
    public static final String HWNLM0007I = "HWNLM0007I"; // $NON-NLS-1$
    public static final String HWNLM0008I = "HWNLM0008I"; // $NON-NLS-1$
    public static final String HWNLM0009I = "HWNLM0009I"; // $NON-NLS-1$
    /**
     * HWNLM0011I, HWNLM0013I, HWNLM0014I and HWNLM0016I take no arguments and bracket the creation
     * and assignment steps, while HWNLM0012E and HWNLM0015E report that the matching step ended
     * with errors.
     */
    public static final String HWNLM0010I = "HWNLM0010I"; // $NON-NLS-1$
    public static final String HWNLM0011I = "HWNLM0011I"; // $NON-NLS-1$
    public static final String HWNLM0012E = "HWNLM0012E"; // $NON-NLS-1$
    public static final String HWNLM0013I = "HWNLM0013I"; // $NON-NLS-1$
    public static final String HWNLM0014I = "HWNLM0014I"; // $NON-NLS-1$
    public static final String HWNLM0015E = "HWNLM0015E"; // $NON-NLS-1$
    public static final String HWNLM0016I = "HWNLM0016I"; // $NON-NLS-1$
    /**
     * HWNLM0017E takes host {0} and status {1}; HWNLM0018E takes host {0} and the host failure
     * text {1}.
     */
    public static final String HWNLM0017E = "HWNLM0017E"; // $NON-NLS-1$
    public static final String HWNLM0018E = "HWNLM0018E"; // $NON-NLS-1$
    /**
     * HWNLM0019I and HWNLM0020I name only the fabric, while the failure keys HWNLM0021E to
     * HWNLM0027E add the return code as the last argument, so the zoning failures HWNLM0024E and
     * HWNLM0025E take four arguments, {0} to {3}.
     */
    public static final String HWNLM0019I = "HWNLM0019I"; // $NON-NLS-1$
    public static final String HWNLM0020I = "HWNLM0020I"; // $NON-NLS-1$
    public static final String HWNLM0021E = "HWNLM0021E"; // $NON-NLS-1$
    public static final String HWNLM0022E = "HWNLM0022E"; // $NON-NLS-1$
    public static final String HWNLM0023E = "HWNLM0023E"; // $NON-NLS-1$
    public static final String HWNLM0024E = "HWNLM0024E"; // $NON-NLS-1$
    public static final String HWNLM0025E = "HWNLM0025E"; // $NON-NLS-1$
    public static final String HWNLM0026E = "HWNLM0026E"; // $NON-NLS-1$
    public static final String HWNLM0027E = "HWNLM0027E"; // $NON-NLS-1$
    /**
     * HWNLM0028I and HWNLM0029I bracket volume discovery on the host given as {0}.
     */
    public static final String HWNLM0028I = "HWNLM0028I"; // $NON-NLS-1$
    public static final String HWNLM0029I = "HWNLM0029I"; // $NON-NLS-1$
    /**
     * Takes volume {0} and the host port list {1}, passed as one already joined string.
     */
    public static final String HWNLM0030I = "HWNLM0030I"; // $NON-NLS-1$
    /**
     * HWNLM0031W takes no argument; HWNLM0032W and HWNLM0033W name the host as {0} and explain why
     * the multipath policy step was skipped for it.
     */
    public static final String HWNLM0031W = "HWNLM0031W"; // $NON-NLS-1$
    public static final String HWNLM0032W = "HWNLM0032W"; // $NON-NLS-1$
    public static final String HWNLM0033W = "HWNLM0033W"; // $NON-NLS-1$
    public static final String HWNLM0034I = "HWNLM0034I"; // $NON-NLS-1$
    public static final String HWNLM0035I = "HWNLM0035I"; // $NON-NLS-1$
    public static final String HWNLM0036W = "HWNLM0036W"; // $NON-NLS-1$
    /**
     * HWNLM0037I and HWNLM0040W take volume {0}, host {1} and a path list {2}; HWNLM0038W and
     * HWNLM0039I take only volume and host.
     */
    public static final String HWNLM0037I = "HWNLM0037I"; // $NON-NLS-1$
    public static final String HWNLM0038W = "HWNLM0038W"; // $NON-NLS-1$
    public static final String HWNLM0039I = "HWNLM0039I"; // $NON-NLS-1$
    public static final String HWNLM0040W = "HWNLM0040W"; // $NON-NLS-1$
    /**
     * HWNLM0041I to HWNLM0043I take no arguments and report the start, failure and end of the
     * volume copy step.
     */
    public static final String HWNLM0041I = "HWNLM0041I"; // $NON-NLS-1$
    public static final String HWNLM0042E = "HWNLM0042E"; // $NON-NLS-1$
    public static final String HWNLM0043I = "HWNLM0043I"; // $NON-NLS-1$

    /**
     * From here through HWNLM0111I, each text begins with its own key, so a caller that also
     * prints the key shows it twice. HWNLM0100E to HWNLM0103E take no arguments and report
     * rejected input selections.
     */
    public static final String HWNLM0100E = "HWNLM0100E"; //$NON-NLS-1$
    public static final String HWNLM0101E = "HWNLM0101E"; //$NON-NLS-1$
    public static final String HWNLM0102E = "HWNLM0102E"; //$NON-NLS-1$
    public static final String HWNLM0103E = "HWNLM0103E"; //$NON-NLS-1$	
    /**
     * HWNLM0104I to HWNLM0107I each take a single name {0} of the item the user excluded.
     */
    public static final String HWNLM0104I = "HWNLM0104I"; //$NON-NLS-1$
    public static final String HWNLM0105I = "HWNLM0105I"; //$NON-NLS-1$
    public static final String HWNLM0106I = "HWNLM0106I"; //$NON-NLS-1$
    public static final String HWNLM0107I = "HWNLM0107I"; //$NON-NLS-1$
    /**
     * HWNLM0108I and HWNLM0109I take virtual disk {0} and controller {1}; HWNLM0110I takes volume
     * {0} and subsystem {1}; HWNLM0111I takes none.
     */
    public static final String HWNLM0108I = "HWNLM0108I"; //$NON-NLS-1$
    public static final String HWNLM0109I = "HWNLM0109I"; //$NON-NLS-1$
    public static final String HWNLM0110I = "HWNLM0110I"; //$NON-NLS-1$
    public static final String HWNLM0111I = "HWNLM0111I"; //$NON-NLS-1$
    /**
     * The path planning group runs to HWNLM0317I. HWNLM0300I takes four arguments in order:
     * multipath policy, redundant fabric policy, multipath mode and path count, each printed
     * inside parentheses. Texts from here to HWNLM0312I do not carry the key prefix.
     */
    public static final String HWNLM0300I = "HWNLM0300I"; //$NON-NLS-1$
    public static final String HWNLM0301I = "HWNLM0301I"; //$NON-NLS-1$
    /**
     * HWNLM0302E names only the host {0}, while HWNLM0303E names the two endpoints {0} and {1}.
     */
    public static final String HWNLM0302E = "HWNLM0302E"; //$NON-NLS-1$
    public static final String HWNLM0303E = "HWNLM0303E"; //$NON-NLS-1$
    /**
     * Takes the two endpoints as {0} and {1}, the possible path count {2} and the required count
     * {3}; arguments host H, subsystem S, 1 and 2 read "...The number of possible paths 1 are less
     * than the required number of paths 2."
     */
    public static final String HWNLM0304E = "HWNLM0304E"; //$NON-NLS-1$
    /**
     * HWNLM0305E takes the requested path count as {0}; HWNLM0306E takes host {0} and storage
     * subsystem {1}.
     */
    public static final String HWNLM0305E = "HWNLM0305E"; //$NON-NLS-1$
    public static final String HWNLM0306E = "HWNLM0306E"; //$NON-NLS-1$
    /**
     * HWNLM0307W to HWNLM0311W each take only the host as {0}; HWNLM0312I takes no argument and
     * points the reader to the agent log.
     */
    public static final String HWNLM0307W = "HWNLM0307W"; //$NON-NLS-1$
    public static final String HWNLM0308W = "HWNLM0308W"; //$NON-NLS-1$
    public static final String HWNLM0309W = "HWNLM0309W"; //$NON-NLS-1$
    public static final String HWNLM0310W = "HWNLM0310W"; //$NON-NLS-1$
    public static final String HWNLM0311W = "HWNLM0311W"; //$NON-NLS-1$
    public static final String HWNLM0312I = "HWNLM0312I"; //$NON-NLS-1$
    /**
     * HWNLM0313W and HWNLM0314W take the subsystem as {0} and, unlike their neighbours above,
     * begin with the key.
     */
    public static final String HWNLM0313W = "HWNLM0313W"; //$NON-NLS-1$
    public static final String HWNLM0314W = "HWNLM0314W"; //$NON-NLS-1$

    /**
     * HWNLM0315E takes two endpoints and begins with its key; HWNLM0316I and HWNLM0317I take the
     * host {0} and do not.
     */
    public static final String HWNLM0315E = "HWNLM0315E"; //$NON-NLS-1$
    public static final String HWNLM0316I = "HWNLM0316I"; //$NON-NLS-1$
    public static final String HWNLM0317I = "HWNLM0317I"; //$NON-NLS-1$
    
    /**
     * The zone planning group runs to HWNLM0514I, and each text in it begins with its key.
     * HWNLM0500I takes the user's maximum zone count as {0} and the current count as {1};
     * arguments 10 and 12 read "...maximum number of zones is 10 however the current number of
     * zones is 12." HWNLM0501E to HWNLM0507E take no arguments.
     */
    public static final String HWNLM0500I = "HWNLM0500I"; //$NON-NLS-1$
    public static final String HWNLM0501E = "HWNLM0501E"; //$NON-NLS-1$
    public static final String HWNLM0502E = "HWNLM0502E"; //$NON-NLS-1$
    public static final String HWNLM0503E = "HWNLM0503E"; //$NON-NLS-1$
    public static final String HWNLM0504E = "HWNLM0504E"; //$NON-NLS-1$
    public static final String HWNLM0505E = "HWNLM0505E"; //$NON-NLS-1$
    public static final String HWNLM0506E = "HWNLM0506E"; //$NON-NLS-1$
    public static final String HWNLM0507E = "HWNLM0507E"; //$NON-NLS-1$
    /**
     * HWNLM0508I and HWNLM0509I take one name; HWNLM0510I takes zone {0} and zone set {1}, and
     * HWNLM0511I and HWNLM0512I take port {0} and zone {1}.
     */
    public static final String HWNLM0508I = "HWNLM0508I"; //$NON-NLS-1$
    public static final String HWNLM0509I = "HWNLM0509I"; //$NON-NLS-1$
    public static final String HWNLM0510I = "HWNLM0510I"; //$NON-NLS-1$
    public static final String HWNLM0511I = "HWNLM0511I"; //$NON-NLS-1$
    /**
     * Takes four arguments in order: guidance policy, validation policies, fabric WWN and the
     * active zone set value, each shown inside parentheses. HWNLM0514I, which follows, takes none.
     */
    public static final String HWNLM0512I = "HWNLM0512I"; //$NON-NLS-1$
    public static final String HWNLM0513I = "HWNLM0513I"; //$NON-NLS-1$
    public static final String HWNLM0514I = "HWNLM0514I"; //$NON-NLS-1$
    /**
     * The storage selection group runs to HWNLM0569I, and each text in it begins with its key.
     * HWNLM0515W and HWNLM0517W take the subsystem {0}; HWNLM0516E takes no argument.
     */
    public static final String HWNLM0515W = "HWNLM0515W"; //$NON-NLS-1$
    public static final String HWNLM0516E = "HWNLM0516E"; //$NON-NLS-1$
    public static final String HWNLM0517W = "HWNLM0517W"; //$NON-NLS-1$
    /**
     * HWNLM0518I to HWNLM0527I each take pool {0} and subsystem {1} and name one reason for
     * dropping that pool; HWNLM0528I takes volume {0} and subsystem {1} and reports the volume as
     * a candidate.
     */
    public static final String HWNLM0518I = "HWNLM0518I"; //$NON-NLS-1$
    public static final String HWNLM0519W = "HWNLM0519W"; //$NON-NLS-1$
    public static final String HWNLM0520I = "HWNLM0520I"; //$NON-NLS-1$
    public static final String HWNLM0521I = "HWNLM0521I"; //$NON-NLS-1$
    public static final String HWNLM0522I = "HWNLM0522I"; //$NON-NLS-1$
    public static final String HWNLM0523I = "HWNLM0523I"; //$NON-NLS-1$
    public static final String HWNLM0524I = "HWNLM0524I"; //$NON-NLS-1$
    public static final String HWNLM0525I = "HWNLM0525I"; //$NON-NLS-1$
    public static final String HWNLM0526I = "HWNLM0526I"; //$NON-NLS-1$
    public static final String HWNLM0527I = "HWNLM0527I"; //$NON-NLS-1$
    public static final String HWNLM0528I = "HWNLM0528I"; //$NON-NLS-1$
    /**
     * HWNLM0529W takes only the subsystem {0}; HWNLM0530I takes only the volume {0}.
     */
    public static final String HWNLM0529W = "HWNLM0529W"; //$NON-NLS-1$
    public static final String HWNLM0530I = "HWNLM0530I"; //$NON-NLS-1$    
    /**
     * HWNLM0531I and HWNLM0532I take only the subsystem {0}; HWNLM0533I takes pool {0} and
     * subsystem {1}.
     */
    public static final String HWNLM0531I = "HWNLM0531I"; //$NON-NLS-1$
    public static final String HWNLM0532I = "HWNLM0532I"; //$NON-NLS-1$
    /**
     * HWNLM0534I and HWNLM0535I take no arguments and bracket the capacity planning advice task.
     */
    public static final String HWNLM0533I = "HWNLM0533I"; //$NON-NLS-1$
    public static final String HWNLM0534I = "HWNLM0534I"; //$NON-NLS-1$
    /**
     * HWNLM0536I and HWNLM0537I take pool {0} and subsystem {1}; their texts end without a full
     * stop, unlike most others.
     */
    public static final String HWNLM0535I = "HWNLM0535I"; //$NON-NLS-1$
    public static final String HWNLM0536I = "HWNLM0536I"; //$NON-NLS-1$
    public static final String HWNLM0537I = "HWNLM0537I"; //$NON-NLS-1$
    /**
     * HWNLM0538I to HWNLM0540I take IO group {0} and subsystem {1}. The 2048 in HWNLM0539I's text
     * is literal text, not a placeholder, so it prints unchanged whatever arguments are passed.
     */
    public static final String HWNLM0538I = "HWNLM0538I"; //$NON-NLS-1$
    public static final String HWNLM0539I = "HWNLM0539I"; //$NON-NLS-1$
    public static final String HWNLM0540I = "HWNLM0540I"; //$NON-NLS-1$
    public static final String HWNLM0541I = "HWNLM0541I"; //$NON-NLS-1$
    /**
     * HWNLM0541I to HWNLM0544I take volume {0} and subsystem {1}, each naming the input criterion
     * that ruled the volume out.
     */
    public static final String HWNLM0542I = "HWNLM0542I"; //$NON-NLS-1$
    public static final String HWNLM0543I = "HWNLM0543I"; //$NON-NLS-1$
    public static final String HWNLM0544I = "HWNLM0544I"; //$NON-NLS-1$
    public static final String HWNLM0545I = "HWNLM0545I"; //$NON-NLS-1$
    /**
     * HWNLM0545I to HWNLM0549I take only the subsystem {0}; the long texts of HWNLM0545I and
     * HWNLM0546I state the condition under which the subsystem is rejected.
     */
    public static final String HWNLM0546I = "HWNLM0546I"; //$NON-NLS-1$
    public static final String HWNLM0547I = "HWNLM0547I"; //$NON-NLS-1$
    public static final String HWNLM0548I = "HWNLM0548I"; //$NON-NLS-1$
    public static final String HWNLM0549I = "HWNLM0549I"; //$NON-NLS-1$
    public static final String HWNLM0550I = "HWNLM0550I"; //$NON-NLS-1$
    /**
     * HWNLM0550I takes IO group {0} and subsystem {1}, HWNLM0551I takes only the subsystem, and
     * HWNLM0552I takes volume {0} and subsystem {1}.
     */
    public static final String HWNLM0551I = "HWNLM0551I"; //$NON-NLS-1$
    public static final String HWNLM0552I = "HWNLM0552I"; //$NON-NLS-1$
    public static final String HWNLM0553I = "HWNLM0553I"; //$NON-NLS-1$
    /**
     * HWNLM0553I and HWNLM0554I take the requested size in MB {0}, the bound in MB {1} and the
     * pool {2}; arguments 10, 512 and P1 for HWNLM0553I read "Volume size too small 10 MB. Minimum
     * size should be 512 MB for the pool P1. Not considering this pool."
     */
    public static final String HWNLM0554I = "HWNLM0554I"; //$NON-NLS-1$
    public static final String HWNLM0555I = "HWNLM0555I"; //$NON-NLS-1$
    /**
     * HWNLM0555I takes volume and subsystem; HWNLM0556I takes volume {0} and the candidate pool
     * list {1} as one string; HWNLM0557I takes pool {0}, subsystem {1} and the default value used
     * {2}.
     */
    public static final String HWNLM0556I = "HWNLM0556I"; //$NON-NLS-1$
    public static final String HWNLM0557I = "HWNLM0557I"; //$NON-NLS-1$
    public static final String HWNLM0558W = "HWNLM0558W"; //$NON-NLS-1$
    public static final String HWNLM0559I = "HWNLM0559I"; //$NON-NLS-1$
    public static final String HWNLM0560I = "HWNLM0560I"; //$NON-NLS-1$
    /**
     * Shares the number 0560 with HWNLM0560I, but the key strings differ in the last letter, so
     * both rows coexist in the lookup map. Its text is word for word that of HWNLM812E, so either
     * key yields the same sentence.
     */
    public static final String HWNLM0560W = "HWNLM0560W"; //$NON-NLS-1$
    public static final String HWNLM0561I = "HWNLM0561I"; //$NON-NLS-1$
    /**
     * HWNLM0561I, HWNLM0562E and HWNLM0560W each take only the fabric as {0}.
     */
    public static final String HWNLM0562E = "HWNLM0562E"; //$NON-NLS-1$
    /**
     * HWNLM0563W takes zone {0} and the existing connection {1}; HWNLM0564W and HWNLM0565W take
     * the taken name {0} and the replacement name {1}.
     */
    public static final String HWNLM0563W = "HWNLM0563W"; //$NON-NLS-1$
    public static final String HWNLM0564W = "HWNLM0564W"; //$NON-NLS-1$
    public static final String HWNLM0565W = "HWNLM0565W"; //$NON-NLS-1$
    /**
     * HWNLM0566I takes pool {0} and subsystem {1}; HWNLM0567I and HWNLM0569I take only the
     * subsystem; HWNLM0568I takes IO group {0} and subsystem {1}, and its 200 is literal text.
     */
    public static final String HWNLM0566I = "HWNLM0566I"; //$NON-NLS-1$
    public static final String HWNLM0567I = "HWNLM0567I"; //$NON-NLS-1$
    public static final String HWNLM0568I = "HWNLM0568I"; //$NON-NLS-1$
    public static final String HWNLM0569I = "HWNLM0569I"; //$NON-NLS-1$




    /**
     * The replication keys use three digits after the prefix instead of four, so a zero-padded
     * form such as HWNLM0801I is a different key and misses. Most of their texts lack the key
     * prefix; HWNLM815W and HWNLM817W carry it.
     */
    public static final String HWNLM801I = "HWNLM801I"; //$NON-NLS-1$
    public static final String HWNLM802E = "HWNLM802E"; //$NON-NLS-1$
    public static final String HWNLM803I = "HWNLM803I"; //$NON-NLS-1$
    /**
     * The failure keys HWNLM804E, HWNLM808E, HWNLM809E, HWNLM811E and HWNLM814W print {0} inside
     * square brackets, so the argument appears as [text].
     */
    public static final String HWNLM804E = "HWNLM804E"; //$NON-NLS-1$
    public static final String HWNLM805I = "HWNLM805I"; //$NON-NLS-1$
    public static final String HWNLM806E = "HWNLM806E"; //$NON-NLS-1$
    /**
     * HWNLM805I and HWNLM806E take the session name {0}; HWNLM807I appends {0} after
     * "successfully".
     */
    public static final String HWNLM807I = "HWNLM807I"; //$NON-NLS-1$
    public static final String HWNLM808E = "HWNLM808E"; //$NON-NLS-1$
    public static final String HWNLM809E = "HWNLM809E"; //$NON-NLS-1$
    public static final String HWNLM810I = "HWNLM810I"; //$NON-NLS-1$
    public static final String HWNLM811E = "HWNLM811E"; //$NON-NLS-1$
    public static final String HWNLM812E = "HWNLM812E"; //$NON-NLS-1$
    public static final String HWNLM813I = "HWNLM813I"; //$NON-NLS-1$
    /**
     * HWNLM814W reports a failed session start as a warning, not an error, unlike the other
     * failure keys in this group.
     */
    public static final String HWNLM814W = "HWNLM814W"; //$NON-NLS-1$
    public static final String HWNLM815W = "HWNLM815W"; //$NON-NLS-1$
    /**
     * HWNLM816I and HWNLM820I take no arguments and direct the user to act outside this job.
     */
    public static final String HWNLM816I = "HWNLM816I"; //$NON-NLS-1$
    public static final String HWNLM817W = "HWNLM817W"; //$NON-NLS-1$
    public static final String HWNLM818W = "HWNLM818W"; //$NON-NLS-1$
    public static final String HWNLM820I = "HWNLM820I"; //$NON-NLS-1$
    /**
     * Has four digits after the prefix, unlike its three-digit neighbours, and its text takes no
     * argument.
     */
    public static final String HWNLM0821W = "HWNLM0821W"; //$NON-NLS-1$

    /**
     * Returns the shared static table itself rather than a copy. ListResourceBundle reads it once
     * per bundle instance, on the first lookup or key listing, and copies the pairs into its own
     * map; later lookups use that map and do not read the array again.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row pairs a key constant with its English text. ListResourceBundle throws
     * NullPointerException when a row holds a null key or text, and where a key repeats, the later
     * row wins. Each key constant declared above appears in exactly one row. Row order does not
     * affect lookup; the comments inside only group rows by number range. Texts number their
     * placeholders from {0}, and one text may reuse an index.
     */
    private static final Object[][] contents = {
            // error and info messages
            { HWNLM0001I, "An integrated SAN Planner job started with schedule {0}. {1} " }, //$NON-NLS-1$ $NON-NLS-2$
            { HWNLM0002E, "The integrated SAN Planner job completed with errors. Message from exception: {0}." }, //$NON-NLS-1$
            { HWNLM0003I, "The integrated SAN Planner job completed." }, //$NON-NLS-1$
            { HWNLM0004W, "The integrated SAN Planner job completed with warnings." }, //$NON-NLS-1$
            { HWNLM0005E, "The integrated SAN Planner job completed with errors." }, //$NON-NLS-1$
            { HWNLM0006I, "Zone set {0} created on fabric {1}." }, //$NON-NLS-1$
            { HWNLM0007I, "Zone {0} created on fabric {1}." }, //$NON-NLS-1$
            { HWNLM0008I, "Zone {0} added to zone set {1} on fabric {2}." }, //$NON-NLS-1$
            { HWNLM0009I, "A list of ports added to zone {0} for zone set {1} on fabric {2}." }, //$NON-NLS-1$
            { HWNLM0010I, "Activated zone set {0} on fabric {1}." }, //$NON-NLS-1$
            { HWNLM0011I, "Started to create storage volumes."}, //$NON-NLS-1$
            { HWNLM0012E, "The creation of storage volumes completed with errors." }, //$NON-NLS-1$
            { HWNLM0013I, "Completed creating storage volumes." }, //$NON-NLS-1$
            { HWNLM0014I, "Started to assign storage volumes to WWPNs." }, //$NON-NLS-1$
            { HWNLM0015E, "The assignment of storage volumes to WWPNs completed with errors." }, //$NON-NLS-1$
            { HWNLM0016I, "Completed assigning storage volumes to WWPNs." }, //$NON-NLS-1$
            { HWNLM0017E, "The command to discover volumes on host {0} failed with status {1}."}, //$NON-NLS-1$
            { HWNLM0018E, "Unable to set the multipath policy on host {0} due to host failure {1}." }, //$NON-NLS-1$
            { HWNLM0019I, "Completed startTransaction command on fabric {0}." }, //$NON-NLS-1$
            { HWNLM0020I, "Completed commitTransaction command on fabric {0}." }, //$NON-NLS-1$
            { HWNLM0021E, "The startTransaction command on fabric {0} failed with return code {1}." }, //$NON-NLS-1$
            { HWNLM0022E, "Creation for Zone set {0} on fabric {1} failed with return code {2}." }, //$NON-NLS-1$
            { HWNLM0023E, "Creation for Zone {0} created on fabric {1} failed with return code {2}." }, //$NON-NLS-1$
            { HWNLM0024E, "Adding Zone {0} to zone set {1} on fabric {2} failed with return code {3}." }, //$NON-NLS-1$
            { HWNLM0025E, "Adding ports to zone {0} for zone set {1} on fabric {2} failed with return code {3}." }, //$NON-NLS-1$
            { HWNLM0026E, "Activated zone set {0} on fabric {1} failed with return code {2}." }, //$NON-NLS-1$
            { HWNLM0027E, "The commitTransaction command on fabric {0} failed with return code {1}." }, //$NON-NLS-1$
            { HWNLM0028I, "Starting volume discovery on host {0}."}, //$NON-NLS-1$
            { HWNLM0029I, "Finished volume discovery on host {0}."}, //$NON-NLS-1$
            { HWNLM0030I, "Assignment(s) between Volume {0} and Host Port(s) {1} already exist, no assignment actions will happen for these paths." },  //$NON-NLS-1$
            { HWNLM0031W, "Since multiple Storage Resource Groups were provided as input to the plan, the newly created volumes will not be added to any Storage Resource Groups." },  //$NON-NLS-1$
            { HWNLM0032W, "TPC is unable to set the multipath policy on host {0} because it is an ESX hypervisor. After the provisioning operation completes, log in to the hypervisor or use VMware tools to set the multipath policy on the hypervisor." }, //$NON-NLS-1$
            { HWNLM0033W, "TPC is unable to set the multipath policy on host {0} because it is not managed by an SRA. After the volume or volumes are provisioning, log in to the operating system on the agentless server to set the multipath policy." }, //$NON-NLS-1$
            { HWNLM0034I, "Started updating agentless server configuration with disk information." }, //$NON-NLS-1$
            { HWNLM0035I, "Completed updating agentless server information with disk information." }, //$NON-NLS-1$

            { HWNLM0036W, "The volume discovery operation failed for one or more agentless servers." }, //$NON-NLS-1$ 
            { HWNLM0037I, "Disks mappings detected for volume {0} by the discovery on host {1} on the following paths: {2}." }, //$NON-NLS-1$
            { HWNLM0038W, "No disks were detected for volume {0} by the discovery on host {1}." }, //$NON-NLS-1$
            { HWNLM0039I, "After unassigning volume {0} from host {1}, no disks were detected anymore for it by the discovery on that host." }, //$NON-NLS-1$
            { HWNLM0040W, "After unassigning volume {0} from host {1}, disks mappings were still detected for it by the discovery on that host on the following paths: {2}." }, //$NON-NLS-1$
            { HWNLM0041I, "Started to copy storage volumes." }, //$NON-NLS-1$
            { HWNLM0042E, "The copy of storage volumes could not be completed." }, //$NON-NLS-1$
            { HWNLM0043I, "Completed copy of storage volumes." }, //$NON-NLS-1$

            /*******************************************************************
             *  SAN Planner related warnings/errors [HWNLM0100+]
             *******************************************************************/            
            { HWNLM0100E, "HWNLM0100E No Storage Subsystem(s) passed to SAN Planner." }, //$NON-NLS-1$
            { HWNLM0101E, "HWNLM0101E No Storage Virtualized Controller(s) passed to SAN Planner." }, //$NON-NLS-1$
            { HWNLM0102E, "HWNLM0102E Virtual disk(s) were selected in a plan for volumes." }, //$NON-NLS-1$
            { HWNLM0103E, "HWNLM0103E Volume(s) were selected in a plan for virtual disks." },  //$NON-NLS-1$           
            
            // Misc messages
            { HWNLM0104I, "HWNLM0104I Not considering subsystem {0} for new storage because the user indicated so." }, //$NON-NLS-1$
            { HWNLM0105I, "HWNLM0105I Not considering storage pool {0} for new storage because the user indicated so." }, //$NON-NLS-1$
            { HWNLM0106I, "HWNLM0106I Not considering storage virtualized controller {0} for new storage because the user indicated so." }, //$NON-NLS-1$
            { HWNLM0107I, "HWNLM0107I Not considering managed disk group {0} for new storage because the user indicated so." }, //$NON-NLS-1$
            { HWNLM0108I, "HWNLM0108I Considering virtual disk: {0} of storage virtualized controller: {1} as candidate since it is of the right size, is unassigned and not in a known replication relationship (or these requirements were over-ridden by user)." }, //$NON-NLS-1$
            { HWNLM0109I, "HWNLM0109I Considering user selected virtual disk: {0} of storage virtualized controller: {1} as candidate since it is of the right size, is unassigned and not in a known replication relationship (or these requirements were over-ridden by user)." }, //$NON-NLS-1$
            { HWNLM0110I, "HWNLM0110I Considering user selected volume: {0} of subsystem: {1} as candidate since it is of the right size, is unassigned and not in a known replication relationship (or these requirements were over-ridden by user)." }, //$NON-NLS-1$
            { HWNLM0111I, "HWNLM0111I The algorithm used to identify the best location for the volumes will ignore the co-location criterion." }, //$NON-NLS-1$
            
            /*******************************************************************
             * Path Planner related warnings/errors [HWNLM0300+]
             *******************************************************************/
            { HWNLM0300I, "A Path Planner job started with multipath policy ({0}), redundant fabric policy ({1}), multipath mode ({2}), and ({3}) number of paths." }, //$NON-NLS-1$
            { HWNLM0301I, "The Path Planner job completed." }, //$NON-NLS-1$
            { HWNLM0302E, "Multiple paths are not supported on host {0} as it has only one port." }, //$NON-NLS-1$
            { HWNLM0303E, "No common fabrics between {0} and {1}" }, //$NON-NLS-1$
            { HWNLM0304E, "There is an insufficient number of possible paths between {0} and {1}. The number of possible paths {2} are less than the required number of paths {3}." }, //$NON-NLS-1$
            { HWNLM0305E, "Cannot create redundant paths using the specified {0} number of paths."}, //$NON-NLS-1$
            { HWNLM0306E, "There are less than two fabrics in common between host {0} and storage subsystem {1}." }, //$NON-NLS-1$
            { HWNLM0307W, "No supported multipath driver was found on host {0}." }, //$NON-NLS-1$
            { HWNLM0308W, "No corresponding multipath device was found on host {0} in case of one or more volumes."}, //$NON-NLS-1$
            { HWNLM0309W, "Multipath policy configuration is not supported for multipath driver on host {0}." }, //$NON-NLS-1$
            { HWNLM0310W, "Failed to set the multipath policy on host {0} because for Multipath DM driver only Round Robin policy is available." }, //$NON-NLS-1$
            { HWNLM0311W, "The command for setting the multipath policy on host {0} has failed to execute." }, //$NON-NLS-1$
            { HWNLM0312I, "Please check the agent log file for more details." }, //$NON-NLS-1$
            { HWNLM0313W, "HWNLM0313W iSCSI ports were not mapped to the storage volume because storage subsystem {0} does not support iSCSI connectivity."}, //$NON-NLS-1$
			{ HWNLM0314W, "HWNLM0314W iSCSI ports were not mapped to the storage volume because storage subsystem {0} does not have iSCSI connectivity configured."}, //$NON-NLS-1$
			{ HWNLM0315E, "HWNLM0315E No common connectivity exists between {0} and {1}." },  //$NON-NLS-1$
			{ HWNLM0316I, "Started to set the multipath policy on host {0}." },    
			{ HWNLM0317I, "The multipath policy has been successfully set on host {0}." },
            
            /*******************************************************************
             * Zone Planner related warnings/errors [HWNLM0500+]
             *******************************************************************/
            { HWNLM0500I, "HWNLM0500I The user specified maximum number of zones is {0} however the current number of zones is {1}." }, //$NON-NLS-1$
            { HWNLM0501E, "HWNLM0501E The maximum number of zones in a fabric policy was violated." }, //$NON-NLS-1$
            { HWNLM0502E, "HWNLM0502E The zone per host policy was violated." }, //$NON-NLS-1$
            { HWNLM0503E, "HWNLM0503E The zone per HBA policy was violated." }, //$NON-NLS-1$
            { HWNLM0504E, "HWNLM0504E The zone per cluster policy was violated." }, //$NON-NLS-1$
            { HWNLM0505E, "HWNLM0505E The zone per controller policy was violated." }, //$NON-NLS-1$
            { HWNLM0506E, "HWNLM0506E The zone per controller type policy was violated." }, //$NON-NLS-1$
            { HWNLM0507E, "HWNLM0507E The zone per fabric policy was violated." }, //$NON-NLS-1$

            { HWNLM0508I, "HWNLM0508I Zone Set {0} was created." }, //$NON-NLS-1$
            { HWNLM0509I, "HWNLM0509I Zone {0} was created." }, //$NON-NLS-1$
            { HWNLM0510I, "HWNLM0510I Zone {0} was added to Zone Set {1}." }, //$NON-NLS-1$
            { HWNLM0511I, "HWNLM0511I Host port {0} was added to Zone {1}." }, //$NON-NLS-1$
            { HWNLM0512I, "HWNLM0512I Subsystem port {0} was added to Zone {1}." }, //$NON-NLS-1$
            { HWNLM0513I, "HWNLM0513I SAN Planner started with guidance Policy ({0}), validation policies ({1}), fabric WWN ({2}), and using active zone set ({3})." }, //$NON-NLS-1$
            { HWNLM0514I, "HWNLM0514I The Zone Planner completed." }, //$NON-NLS-1$

            /********************************************************************
             * Storage Planner app related warnings/errors [HWNLM0515W+]
             ***********************************************************************/
            { HWNLM0515W, "HWNLM0515W Not considering Subsystem {0} since Planner could not obtain its information from database (it could be undetectable)."}, //$NON-NLS-1$
            { HWNLM0516E, "HWNLM0516E Could not find any subsystem with the given input. The subsystem(s) may be undetectable." }, //$NON-NLS-1$
            { HWNLM0517W, "HWNLM0517W Invalid candidate subsystem {0} for performance data for SAN Planner." }, //$NON-NLS-1$
            
            { HWNLM0518I, "HWNLM0518I Not considering Pool: {0} of Subsystem: {1} since it does not have enough allocatable space." }, //$NON-NLS-1$
			{ HWNLM0519W, "HWNLM0519W Not considering Pool: {0} of Subsystem: {1} since it is not online." }, //$NON-NLS-1$
			{ HWNLM0520I, "HWNLM0520I Not considering Pool: {0} of Subsystem: {1} because it is not Fixed Block pool." }, //$NON-NLS-1$
			{ HWNLM0521I, "HWNLM0521I Not considering Pool: {0} of Subsystem: {1} because it is Solid State Disk pool." }, //$NON-NLS-1$
			{ HWNLM0522I, "HWNLM0522I Not considering Pool: {0} of Subsystem: {1} because it is not a Solid State Disk pool." }, //$NON-NLS-1$
			{ HWNLM0523I, "HWNLM0523I Not considering Pool: {0} of Subsystem: {1} because its Encryption Group is not matching with the input." }, //$NON-NLS-1$
			{ HWNLM0524I, "HWNLM0524I Not considering Pool: {0} of Subsystem: {1} because it is not thin-provisioning enabled." }, //$NON-NLS-1$
			{ HWNLM0525I, "HWNLM0525I Not considering Pool: {0} of Subsystem: {1} because its lock behavior is not matching with the input." }, //$NON-NLS-1$
			{ HWNLM0526I, "HWNLM0526I Not considering Pool: {0} of Subsystem: {1} because it is not in the selected input pools list or it is already filtered out." }, //$NON-NLS-1$
			{ HWNLM0527I, "HWNLM0527I Not considering Pool: {0} of Subsystem: {1} because its RAID level does not match with the input RAID level." }, //$NON-NLS-1$
			{ HWNLM0528I, "HWNLM0528I Considering volume: {0} of Subsystem: {1} as candidate since it is of the right size, is unassigned and not in a known replication relationship (or these requirements were over-ridden by user)." }, //$NON-NLS-1$

            // subsystems come out as candidates, but some don't have performance data        
            { HWNLM0529W, "HWNLM0529W The subsystem {0} does not have performance data for the specified time interval." }, //$NON-NLS-1$
            { HWNLM0530I, "HWNLM0530I Not considering volume {0} for new storage because the user indicated so." }, //$NON-NLS-1$
            
            { HWNLM0531I, "HWNLM0531I Not considering the subsystem {0} because it does not support Extent Space Efficient volumes." }, //$NON-NLS-1$
            { HWNLM0532I, "HWNLM0532I Not considering the Subsystem: {0} because it does not support Track Space Efficient volumes." }, //$NON-NLS-1$
            { HWNLM0533I, "HWNLM0533I Not considering Pool: {0} of Subsystem: {1} because it does not have repository capacity available/defined for Track Space Efficient volumes." }, //$NON-NLS-1$

            { HWNLM0534I, "HWNLM0534I New Capacity Planning Advice Task Started...." }, //$NON-NLS-1$
            { HWNLM0535I, "HWNLM0535I Capacity Planning Advice Task Completed." }, //$NON-NLS-1$

            
            { HWNLM0536I, "HWNLM0536I Not considering Pool: {0} of Subsystem: {1} because its backend storage RAID level does not match the input RAID level" }, //$NON-NLS-1$
            { HWNLM0537I, "HWNLM0537I Not considering Pool: {0} of Subsystem: {1} because its backend storage is not configured into this TPC or is currently undetectable and input requires a specific backend RAID level" }, //$NON-NLS-1$
            // SVC high performance planning messages:
            // For IO group:
            { HWNLM0538I, "HWNLM0538I Not considering IO Group: {0} of Subsystem: {1} because it does not have two nodes associated with it" }, //$NON-NLS-1$
            { HWNLM0539I, "HWNLM0539I Not considering IO Group: {0} of Subsystem: {1} because it has more than or equal to 2048 vdisks" }, //$NON-NLS-1$
            { HWNLM0540I, "HWNLM0540I Not considering IO Group: {0} of Subsystem: {1} because it does not have enough available mirroring memory" }, //$NON-NLS-1$
            // For volume:
            { HWNLM0541I, "HWNLM0541I Not considering Volume: {0} of Subsystem: {1} because its subsystem was found to be unacceptable based on inputs" }, //$NON-NLS-1$
            { HWNLM0542I, "HWNLM0542I Not considering Volume: {0} of Subsystem: {1} because its pool was found to be unacceptable based on inputs" }, //$NON-NLS-1$
            { HWNLM0543I, "HWNLM0543I Not considering Volume: {0} of Subsystem: {1} because its IO group was found to be unacceptable based on inputs" }, //$NON-NLS-1$
            { HWNLM0544I, "HWNLM0544I Not considering Volume: {0} of Subsystem: {1} because its size does not match the input" }, //$NON-NLS-1$
            // For subsystem:
            { HWNLM0545I, "HWNLM0545I Not considering Subsystem: {0} because not all of its backend subsystems are configured into this TPC or some are currently undetectable. This is unacceptable when an input RAID level is specified or a workload profile other than space-only is selected" }, //$NON-NLS-1$
            { HWNLM0546I, "HWNLM0546I Not considering Subsystem: {0} because TPC does not have adequate performance data for it and/or some of its backend subsystems. For planning with workload profiles other than space-only, this subsystem and all of its backend subsystems need to have daily performance data" }, //$NON-NLS-1$
            { HWNLM0547I, "HWNLM0547I Not considering Subsystem: {0} since none of its IO groups have enough available mirroring memory to support vdisk mirroring input" }, //$NON-NLS-1$
            { HWNLM0548I, "HWNLM0548I Not considering Subsystem: {0} since it does not support vdisk mirroring (code level is below v4.3)" }, //$NON-NLS-1$
            { HWNLM0549I, "HWNLM0549I Not considering Subsystem: {0} since it does not support space-efficient vdisks (code level is below v4.3)" }, //$NON-NLS-1$
            { HWNLM0550I, "HWNLM0550I Not considering IO Group: {0} of Subsystem: {1} because it does not appropriate connectivity to hosts selected in the input" }, //$NON-NLS-1$
            { HWNLM0551I, "HWNLM0551I Not considering Subsystem: {0} since none of its IO groups have appropriate connectivity to hosts selected in the input" }, //$NON-NLS-1$
            { HWNLM0552I, "HWNLM0552I Not considering Volume: {0} of Subsystem {1} since it does not match input on thin-provisioning characteristics" }, //$NON-NLS-1$
            { HWNLM0553I, "HWNLM0553I Volume size too small {0} MB. Minimum size should be {1} MB for the pool {2}. Not considering this pool." }, //$NON-NLS-1$
            { HWNLM0554I, "HWNLM0554I Volume size too big {0} MB. Maximum size should be {1} MB for the pool {2}. Not considering this pool." }, //$NON-NLS-1$
            
            { HWNLM0555I, "HWNLM0555I Not considering Volume: {0} of Subsystem: {1} because it is in a known replication relationship." }, //$NON-NLS-1$
            { HWNLM0556I, "HWNLM0556I Volume {0} can not be moved to the following candidate pool(s) due to insufficient allocatable space: {1}." }, //$NON-NLS-1$
            { HWNLM0557I, "HWNLM0557I The max theoretical I/O capability of storage pool {0} on subsystem {1} has not been set. Using default value {2}." }, //$NON-NLS-1$
            { HWNLM0558W, "HWNLM0558W The subsystem pool {0} does not have performance data for the specified time interval." }, //$NON-NLS-1$
            { HWNLM0559I, "HWNLM0559I Not considering IO Group: {0} of Subsystem: {1} because compression was specified, but the IO Group does not have compression active." },
            { HWNLM0560I, "HWNLM0560I Not considering Volume: {0} of Subsystem {1} since it is not compressed when compression was specified." }, 
            { HWNLM0560W, "HWNLM0560W Fabric agent not available to perform the zoning operation on the fabric {0}." }, //$NON-NLS-1$
            { HWNLM0561I, "HWNLM0561I Fabric agent available to perform the zoning operation on the fabric {0}." }, //$NON-NLS-1$
            { HWNLM0562E, "HWNLM0562E Fabric service exception occurred trying to check for zone control on the fabric {0}." },
            { HWNLM0563W, "HWNLM0563W A zone {0} was not created, because the host already has connectivity to the storage system using {1}." },
            { HWNLM0564W, "HWNLM0564W There is already a zone named {0}. A zone named {1} was created instead." },
            { HWNLM0565W, "HWNLM0565W There is already a volume named {0}. A volume named {1} will be created instead." },
            { HWNLM0566I, "HWNLM0566I Not considering Pool: {0} of Subsystem: {1} because it is mixed pool." }, //$NON-NLS-1$
            { HWNLM0567I, "HWNLM0567I Not considering Subsystem: {0} for vdisk mirroring since it does not have at least two acceptable mdiskgroups from different backend subsystems." }, //$NON-NLS-1$
            { HWNLM0568I, "HWNLM0568I Not considering I/O group {0} of subsystem {1} because it already reached the limit of 200 compressed vdisks." },
            { HWNLM0569I, "HWNLM0569I Not considering subsystem {0} because none of its I/O groups can be used for compressed vdisks." },

            // Replication messages    
            { HWNLM801I, "Synchronous Refresh Configuration of the Storage Subsystem was completed Successfully for Subsystem {0}." }, //$NON-NLS-1$
            { HWNLM802E, "Synchronous Refresh Configuration of the Storage Subsystem did not complete successfully for Subsystem {0}." }, //$NON-NLS-1$
            { HWNLM803I, "Replication Session was created successfully {0}." }, //$NON-NLS-1$
            { HWNLM804E, "Replication Session creation failed. ReplicationManager [{0}]." }, //$NON-NLS-1$
            { HWNLM805I, "Successful check for existence of session {0}." }, //$NON-NLS-1$
            { HWNLM806E, "No Such session exists with name {0}." }, //$NON-NLS-1$
            { HWNLM807I, "CopySets Added to Session successfully {0}." }, //$NON-NLS-1$
            { HWNLM808E , "CopySets addition to session failed. ReplicationManager [{0}]." }, //$NON-NLS-1$
            { HWNLM809E, "CopySets creation failed. ReplicationManager [{0}]." }, //$NON-NLS-1$
            { HWNLM810I,  "Storage Subsystem Configuration refreshed successfully in Replication Manager {0}."}, //$NON-NLS-1$          
            { HWNLM811E,  "Storage Subsystem Configuration refresh operation failed in Replication Manager [{0}]." }, //$NON-NLS-1$
            { HWNLM812E,  "Fabric agent not available to perform the zoning operation on the fabric {0}." }, //$NON-NLS-1$
            { HWNLM813I,  "Replication Session was started successfully {0}." }, //$NON-NLS-1$
            { HWNLM814W,  "Replication Session start failed. ReplicationManager [{0}]." }, //$NON-NLS-1$
            { HWNLM815W,  "HWNLM815W Not considering the Storage Subsystem {0} because it is not registered in TPC-R." }, //$NON-NLS-1$
            { HWNLM816I,  "Please use Replication Manager console to schedule point-in-time copy creation." }, //$NON-NLS-1$
            { HWNLM817W,  "HWNLM817W No cluster partnership exists between source subsystem [{0}] and target subsystem [{0}]." }, //$NON-NLS-1$  
            { HWNLM818W,  "No path exists between source subsystem [{0}] and target subsystem [{0}]." }, //$NON-NLS-1$
            { HWNLM820I,  "Copysets can not be added to a session when it's in Prepared/Suspend/Recover/Flash state. Please try again later after some time. State of session can be checked from Replication Manager console." }, //$NON-NLS-1$
            { HWNLM0821W, "Tivoli Storage Productivity Center had no information about the Fibre Channel configuration, so it did not verify fabric connectivity or change the zoning configuration."}, //$NON-NLS-1$
    };
}
