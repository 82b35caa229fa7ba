package com.ibm.tpc.disk.resources;

import java.util.ListResourceBundle;

/**
 * This ListResourceBundle contains the message texts, keyed by message ID.
 */
public class  APIMessages extends ListResourceBundle {
	
    /**
     * Plain string constant that is not a key in CONTENTS, so looking it up in this bundle finds
     * no text and getString throws MissingResourceException unless a parent bundle supplies the
     * key.
     */
    public static final String COPYRIGHT = 
			"com.syrerio.sanmgmt.Constants.COPYRIGHT" ;
    /**
     * Equals the fully qualified name of this class, which is the form ResourceBundle.getBundle
     * takes as a base name. If the class is moved or renamed, this value must change with it,
     * because getBundle throws MissingResourceException when no bundle matches the name.
     */
    public static final String CLASS_NAME = 
			"com.ibm.tpc.disk.resources.APIMessages" ;

    /**
     * Each ID's value is both its key in CONTENTS and the prefix of its text. For example,
     * getString(HWN6004E) returns "HWN6004E Operation {0} failed.", and replacing {0} with "probe"
     * yields "HWN6004E Operation probe failed."
     */
    public static final String HWN6001I = "HWN6001I";
    /**
     * The text reports that message file processing could not be set up. It has no placeholder, so
     * the looked-up string is already complete.
     */
    public static final String HWN6002I = "HWN6002I";
    /**
     * Takes no arguments. The text reports that tracing could not be set up, and the caller passes
     * nothing to fill.
     */
    public static final String HWN6003E = "HWN6003E";
    public static final String HWN6004E = "HWN6004E";
    /**
     * One argument, the operation name that was not recognised, fills {0}.
     */
    public static final String HWN6005E = "HWN6005E";
    /**
     * {0} receives the return code, written after "rc is" with no closing period. For example, a
     * code of 8 gives "Could not initialize connection, rc is 8".
     */
    public static final String HWN6006E = "HWN6006E";
    /**
     * The parse problem is appended after the colon as {0}, so the argument should be the message
     * text itself and not the whole argument list.
     */
    public static final String HWN6007E = "HWN6007E";
    /**
     * Same layout as the entry above: a single argument after the colon, here describing the
     * processing error.
     */
    public static final String HWN6008E = "HWN6008E";
    /**
     * Has no placeholder. The text names the missing input-file property itself, so a caller
     * passes no arguments.
     */
    public static final String HWN6009E = "HWN6009E";
    public static final String HWN6010I = "HWN6010I";
    /**
     * Task-level counterpart of HWN6010I. Both take the task identifier as their only argument,
     * {0}.
     */
    public static final String HWN6011E = "HWN6011E";
    /**
     * {0} is the address being switched to, not the address that failed. The failing address does
     * not appear in the text.
     */
    public static final String HWN6012E = "HWN6012E";
    /**
     * {0} carries the error returned by the command-line call and is followed by a period, so an
     * argument that already ends in a period produces two.
     */
    public static final String HWN6013E = "HWN6013E";
    public static final String HWN6014I = "HWN6014I";
    /**
     * Failure counterpart of HWN6014I. Both take one argument, the command, in {0}.
     */
    public static final String HWN6015E = "HWN6015E";
    /**
     * One argument, the IP address the connection was made with.
     */
    public static final String HWN6016I = "HWN6016I";
    public static final String HWN6017I = "HWN6017I";
    public static final String HWN6018I = "HWN6018I";
    public static final String HWN6019I = "HWN6019I";
    public static final String HWN6020I = "HWN6020I";
    public static final String HWN6021I = "HWN6021I";
    public static final String HWN6022I = "HWN6022I";
    public static final String HWN6023I = "HWN6023I";
    public static final String HWN6024I = "HWN6024I";
    public static final String HWN6025I = "HWN6025I";
    public static final String HWN6026I = "HWN6026I";
    
    /**
     * The HWN02 IDs carry six digits after the prefix. HWN021520E and HWN021653E have the same
     * wording after their ID prefix, so the key a caller picks, not the wording, decides which ID
     * appears in the output.
     */
    public static final String HWN021520E = "HWN021520E";
    /**
     * Uses a different prefix from its neighbours. Lookup compares the whole key string, so the
     * prefix has no effect on how it is found. {0} receives the device list.
     */
    public static final String HWNEP0019I = "HWNEP0019I";
    public static final String HWN021653E = "HWN021653E";
    /**
     * Generic success text with one argument, the operation name.
     */
    public static final String HWN020001I = "HWN020001I";
    /**
     * Validation pair: this entry reports a required parameter that is absent, and HWN020003E
     * reports one that is present but invalid. Each takes the parameter name as {0}.
     */
    public static final String HWN020002E = "HWN020002E";
    public static final String HWN020003E = "HWN020003E";
    /**
     * HWN020101E to HWN020105E describe how an external process ended: terminated, canceled on
     * request, timed out, never started, or a data collector not responding. None of them has a
     * placeholder.
     */
    public static final String HWN020101E = "HWN020101E";    
    public static final String HWN020102W = "HWN020102W";
    public static final String HWN020103E = "HWN020103E";
    public static final String HWN020104E = "HWN020104E";
    public static final String HWN020105E = "HWN020105E";
    /**
     * Fixed text with no arguments that sends the reader to the log files.
     */
    public static final String HWN021503E = "HWN021503E";
    /**
     * {0} is the identifier of the entity that could not be found.
     */
    public static final String HWN021504E = "HWN021504E";
    public static final String HWN021508E = "HWN021508E";
    /**
     * Three arguments in order: CIM method name, CIMOM, return code. For example, ("GetInstance",
     * "cimom1", 4) gives "The invocation of CIM method GetInstance failed on CIMOM cimom1 . The
     * return code is 4", including the space before the period.
     */
    public static final String HWN021514E = "HWN021514E";
    /**
     * Same first two arguments as HWN021514E, but {2} holds exception text instead of a numeric
     * return code.
     */
    public static final String HWN021515E = "HWN021515E";
    /**
     * {0} is the LSS and {1} the subsystem. The maximum of 255 is written into the text, not
     * passed in, so a different limit needs a text change here.
     */
    public static final String HWN021516E = "HWN021516E";
    /**
     * {0} names the storage system whose CIMOM connection failed.
     */
    public static final String HWN021517E = "HWN021517E";
    /**
     * {0} is the host port and {1} the volume, in that order.
     */
    public static final String HWN021522E = "HWN021522E";
    public static final String HWN021524E = "HWN021524E";
    /**
     * {0} receives a description of the unexpected values the CIMOM returned.
     */
    public static final String HWN021529E = "HWN021529E";
    /**
     * {0} is the volume reference and {1} the port, both placed after the fixed explanation.
     */
    public static final String HWN021530E = "HWN021530E";
    /**
     * {0} is the CIMOM and {1} the storage system it cannot reach.
     */
    public static final String HWN021531E = "HWN021531E";
    /**
     * Three arguments: pool {0}, storage system {1}, requested size in bytes {2}.
     */
    public static final String HWN021535E = "HWN021535E";
    /**
     * The text places {1} before {0}, so arguments follow index, not reading order. For example,
     * ("sysA", "CreateX") gives "The CIM method CreateX is not supported on the storage system
     * sysA".
     */
    public static final String HWN021536E = "HWN021536E";
    /**
     * {0} is the CIMOM and {1} the reason, joined after a period with no space.
     */
    public static final String HWN021537E = "HWN021537E";
    /**
     * {0} is the user name and {1} the CIMOM. The password is named only in the fixed text and is
     * never an argument.
     */
    public static final String HWN021538E = "HWN021538E";
    /**
     * Three arguments: IP address {0}, CIMOM {1}, status {2}.
     */
    public static final String HWN021539E = "HWN021539E";
    /**
     * Extends HWN021514E with a fourth argument, {3}, for details reported by the CIMOM. The first
     * three keep the same order, so a caller can add one element to the same array.
     */
    public static final String HWN021540E = "HWN021540E";
    /**
     * Partial-success text with one argument, the operation name.
     */
    public static final String HWN021600W = "HWN021600W";
    /**
     * {0} lists the failed operations. The text allows for one or several.
     */
    public static final String HWN021601E = "HWN021601E";
    public static final String HWN021602E = "HWN021602E";
    /**
     * Warning with no placeholder: the requested change removes access for more volumes and ports
     * than were named.
     */
    public static final String HWN021603W = "HWN021603W";
    /**
     * Four arguments in two pairs: assigned WWPNs {0}, missing WWPNs {1}, assigned volumes {2},
     * missing volumes {3}.
     */
    public static final String HWN021604E = "HWN021604E";
    /**
     * Counterpart of HWN021603W for gaining access. It also has no arguments.
     */
    public static final String HWN021605I = "HWN021605I";
    /**
     * Two arguments: missing WWPNs {0} and missing volumes {1}.
     */
    public static final String HWN021606E = "HWN021606E";
    /**
     * Five arguments: client type {0}, description {1}, CIMOM {2}, subsystem {3}, volumes {4}.
     */
    public static final String HWN021607E = "HWN021607E";
    /**
     * {0} is the target port, {1} the subsystem, {2} the volumes whose subsystem it was checked
     * against.
     */
    public static final String HWN021608E = "HWN021608E";
    /**
     * Multi-volume form of HWN021535E. {2} is the volume count and {3} the total byte size across
     * all of them, not the size of each.
     */
    public static final String HWN021609E = "HWN021609E";
    /**
     * Five arguments: requested size {0}, pool {1}, required divisor {2}, lower bound {3}, upper
     * bound {4}.
     */
    public static final String HWN021610E = "HWN021610E";
    /**
     * One argument: the volume that could not be deleted because mappings remain.
     */
    public static final String HWN021611E = "HWN021611E";
    /**
     * {0} is the volume and {1} the port of the mapping that already exists.
     */
    public static final String HWN021612E = "HWN021612E";
    /**
     * {0} is the WWPN and {1} the subsystem searched.
     */
    public static final String HWN021613E = "HWN021613E";
    /**
     * {0} lists the WWPNs and {1} names the storage system.
     */
    public static final String HWN021614E = "HWN021614E";
    public static final String HWN021615E = "HWN021615E";
    public static final String HWN021616E = "HWN021616E";
    /**
     * Fixed advice to rerun data collection, with {0} naming the storage system.
     */
    public static final String HWN021617E = "HWN021617E";
    /**
     * One argument: the subsystem on which target port changes are not supported.
     */
    public static final String HWN021618E = "HWN021618E";
    /**
     * {0} is the initiator port, {1} the volume, and {2} the other mappings affected.
     */
    public static final String HWN021619E = "HWN021619E";
    public static final String HWN021620I = "HWN021620I";
    /**
     * {0} lists the existing mappings. The text tells the user to modify them and create new ones
     * in two separate steps.
     */
    public static final String HWN021621E = "HWN021621E";
    /**
     * This entry and the next two are start, finish and failure texts that share one five-argument
     * layout: volume, subsystem, initiator port, target ports to add, target ports to remove. One
     * argument array can therefore serve all three.
     */
    public static final String HWN021622I = "HWN021622I";
    public static final String HWN021623I = "HWN021623I";
    public static final String HWN021624E = "HWN021624E";
    
    /**
     * Timeout while connecting, with one argument: the CIMOM.
     */
    public static final String HWN021650E = "HWN021650E";
    /**
     * Four arguments: CIMOM {0}, job status {1}, error code {2}, error description {3}.
     */
    public static final String HWN021651E = "HWN021651E";
    /**
     * Fixed text with no arguments that points to the product log files.
     */
    public static final String HWN021652E = "HWN021652E";
    /**
     * One argument, the pool ID, and nothing else after it.
     */
    public static final String HWN021654E = "HWN021654E";
    /**
     * HWN021655E to HWN021662E are lookup failures. Each takes the missing identifier as its only
     * argument, {0}, and differs only in the kind of object named.
     */
    public static final String HWN021655E = "HWN021655E";
    public static final String HWN021656E = "HWN021656E";
    public static final String HWN021657E = "HWN021657E";
    public static final String HWN021658E = "HWN021658E";
    public static final String HWN021659E = "HWN021659E";
    public static final String HWN021660E = "HWN021660E";
    public static final String HWN021661E = "HWN021661E";
    public static final String HWN021662E = "HWN021662E";
    /**
     * Same five-argument layout as HWN021607E, reporting a client type that is not unique instead
     * of one that is unsupported.
     */
    public static final String HWN021670E = "HWN021670E";
    /**
     * One argument: the storage system removed from the database.
     */
    public static final String HWN021671I = "HWN021671I";
    /**
     * {0} is the storage system left in place because other actions were running on it.
     */
    public static final String HWN021672E = "HWN021672E";
    /**
     * The text is built from four literals joined with +, giving one value with four arguments:
     * CIMOM {0}, time limit in microseconds {1}, percent complete {2}, job information {3}.
     */
    public static final String HWN021673E = "HWN021673E";
    /**
     * Four arguments: CIMOM {0}, job information {1}, job status {2}, status description {3}.
     */
    public static final String HWN021674E = "HWN021674E";
    
    /**
     * This start text takes size {0}, pool {1}, subsystem {2}. The completion text below inserts
     * the new volume as {0} and shifts the others by one. For example, (vol7, 10 GiB, p1, s1)
     * fills HWN021676I, while HWN021675I needs (10 GiB, p1, s1).
     */
    public static final String HWN021675I = "HWN021675I";
    public static final String HWN021676I = "HWN021676I";
    /**
     * Failure text with the same three-argument order as HWN021675I, so the start arguments can be
     * reused unchanged.
     */
    public static final String HWN021677E = "HWN021677E";
    /**
     * This entry and the next two cover starting, finishing and failing a volume assignment. All
     * three share the order volume {0}, subsystem {1}, initiator port {2}.
     */
    public static final String HWN021678I = "HWN021678I";
    public static final String HWN021679I = "HWN021679I";
    public static final String HWN021680E = "HWN021680E";
    /**
     * Unassignment trio with the same three-argument layout as the assignment texts above.
     */
    public static final String HWN021681I = "HWN021681I";
    public static final String HWN021682I = "HWN021682I";
    public static final String HWN021683E = "HWN021683E";
    /**
     * Volume deletion trio: start, success, failure. Each takes volume {0} and subsystem {1}.
     */
    public static final String HWN021684I = "HWN021684I";
    public static final String HWN021685I = "HWN021685I";
    public static final String HWN021686E = "HWN021686E";
    /**
     * Pool modification trio. Each takes pool {0} and subsystem {1}.
     */
    public static final String HWN021687I = "HWN021687I";
    public static final String HWN021688I = "HWN021688I";
    public static final String HWN021689E = "HWN021689E";
    
    /**
     * The start text takes count {0}, size {1}, pool {2}, subsystem {3}. The two following texts
     * add the number created first. For example, (3, 5, "10 GiB", "p1", "s1") gives "Created 3 out
     * of 5 volumes with size 10 GiB in pool p1 on subsystem s1".
     */
    public static final String HWN021690I = "HWN021690I";
    public static final String HWN021691I = "HWN021691I";
    /**
     * Failure form of HWN021691I with the same five arguments, so a partly completed run reports
     * how many volumes were created before it stopped.
     */
    public static final String HWN021692E = "HWN021692E";
    /**
     * Built from two joined literals with no placeholders. It reports that the task succeeded
     * while the database update did not.
     */
    public static final String HWN021693W = "HWN021693W";
    
    /**
     * {1} appears before {0}. The CIM associator or class name goes in index 1 and the object
     * being enumerated in index 0, here and in the next entry.
     */
    public static final String HWN021700I = "HWN021700I";
    public static final String HWN021701I = "HWN021701I";
    /**
     * Takes no arguments.
     */
    public static final String HWN021702I = "HWN021702I";
    /**
     * One argument: the CIMOM on which the task starts.
     */
    public static final String HWN021703I = "HWN021703I";
    
    /**
     * HWN021708I to HWN021719I are collection progress texts. Each takes the storage system as
     * {0}, except HWN021711I, which adds an error message as {1}.
     */
    public static final String HWN021708I = "HWN021708I";
    public static final String HWN021709I = "HWN021709I";
    public static final String HWN021710I = "HWN021710I";
    public static final String HWN021711I = "HWN021711I";
    public static final String HWN021712I = "HWN021712I";
    public static final String HWN021713I = "HWN021713I";
    public static final String HWN021714I = "HWN021714I";
    public static final String HWN021715I = "HWN021715I";
    public static final String HWN021716I = "HWN021716I";
    public static final String HWN021717I = "HWN021717I";
    public static final String HWN021718I = "HWN021718I";
    public static final String HWN021719I = "HWN021719I";
    
    /**
     * {0} is the CIMOM and {1} the device type that is supported only through a different
     * interface.
     */
    public static final String HWN021724W = "HWN021724W";
    /**
     * {0} is the device name and {1} the CIMOM. The next entry is the same report with no device
     * found and takes only the CIMOM.
     */
    public static final String HWN021725I = "HWN021725I";
    public static final String HWN021726I = "HWN021726I";
    /**
     * Discovery start and completion pair, each with the CIMOM as its only argument.
     */
    public static final String HWN021727I = "HWN021727I";
    public static final String HWN021728I = "HWN021728I";
    /**
     * Three arguments: device {0}, code level {1}, CIMOM {2}.
     */
    public static final String HWN021729W = "HWN021729W";
    public static final String HWN021730W = "HWN021730W";
    /**
     * HWN021731I to HWN021741I report probe progress. The "Probing" texts take the system or
     * cluster as {0}, and the count texts take a number as {0}.
     */
    public static final String HWN021731I = "HWN021731I";
    public static final String HWN021732I = "HWN021732I";
    public static final String HWN021733I = "HWN021733I";
    public static final String HWN021734I = "HWN021734I";
    public static final String HWN021735I = "HWN021735I";
    public static final String HWN021736I = "HWN021736I";
    public static final String HWN021737I = "HWN021737I";
    public static final String HWN021738I = "HWN021738I";
    public static final String HWN021739I = "HWN021739I";
    public static final String HWN021740I = "HWN021740I";
    public static final String HWN021741I = "HWN021741I";

    /**
     * Two CIMOM role checks, one for storage subsystems and one for switches. Each takes the CIMOM
     * as {0}.
     */
    public static final String HWN021742E = "HWN021742E";
    public static final String HWN021743E = "HWN021743E";

    /**
     * Start of the database messages, which CONTENTS marks with its own block comment. This first
     * one takes no arguments.
     */
    public static final String HWN021800E = "HWN021800E"; 
    public static final String HWN021801E = "HWN021801E";   
    /**
     * {0} receives the database problem description.
     */
    public static final String HWN021802E = "HWN021802E";
    /**
     * {0} is the CIMOM whose credentials were not read.
     */
    public static final String HWN021803W = "HWN021803W";    
    /**
     * {0} is the CIMOM whose discovery attributes could not be read.
     */
    public static final String HWN021804E = "HWN021804E";    
    /**
     * {0} names the mapper type requested, and the next entry names the source of the invalid
     * result.
     */
    public static final String HWN021805E = "HWN021805E";    
    public static final String HWN021806E = "HWN021806E";    
    /**
     * Takes no arguments.
     */
    public static final String HWN021807E = "HWN021807E";     
    /**
     * Two joined literals with one argument, {0}, the list of CIMOMs that were tried.
     */
    public static final String HWN021808E = "HWN021808E";    
    /**
     * {0} is the CIMOM whose host name did not resolve.
     */
    public static final String HWN021809E = "HWN021809E";    
    public static final String HWN021810E = "HWN021810E";
    /**
     * Three arguments: device {0}, CIMOM {1}, status value {2}.
     */
    public static final String HWN021811I = "HWN021811I";
    /**
     * Same first two arguments as HWN021811I, with {2} holding the CIMOM status that blocked
     * retrieval.
     */
    public static final String HWN021812E = "HWN021812E";
    /**
     * {0} is the fabric identifier that was not found.
     */
    public static final String HWN021813E = "HWN021813E";

    /**
     * {0} is the switch that has no associated fabric.
     */
    public static final String HWN021899E = "HWN021899E";

    /**
     * {0} is the maximum virtual disk size allowed for space-efficient disks.
     */
    public static final String HWN021901E = "HWN021901E";
    /**
     * {0} lists the valid grain sizes.
     */
    public static final String HWN021902E = "HWN021902E";
    /**
     * {0} is the target whose authentication failed.
     */
    public static final String HWN021903E = "HWN021903E";
    /**
     * Two arguments: target {0} and operating-system exception {1}. The advice that follows is
     * fixed text. HWN021905E keeps only the first sentence and takes the same two arguments.
     */
    public static final String HWN021904E = "HWN021904E";
    public static final String HWN021905E = "HWN021905E";
    /**
     * Takes no arguments.
     */
    public static final String HWN021906E = "HWN021906E";
	/**
	 * {0} is the IP address that did not resolve.
	 */
	public static final String HWN021907E = "HWN021907E";
	public static final String HWN021908E = "HWN021908E";
	/**
	 * Takes no arguments.
	 */
	public static final String HWN021909E = "HWN021909E";
	/**
	 * {0} is the managed disk that is not in unmanaged mode.
	 */
	public static final String HWN021910E = "HWN021910E";
	/**
	 * Singular and plural forms for a probe already in progress. Each takes the subsystem or
	 * subsystem list as {0}.
	 */
	public static final String HWN021911E = "HWN021911E";
	public static final String HWN021912E = "HWN021912E";
	/**
	 * {0} is the directory that could not be written to.
	 */
	public static final String HWN021913E = "HWN021913E";
	/**
	 * {0} is the key file still in use, and the next entry names a file that could not be deleted.
	 */
	public static final String HWN021914E = "HWN021914E";
	public static final String HWN021915E = "HWN021915E";
	/**
	 * HWN021916E to HWN021927E cover file-level objects. Each takes one argument, an identifier or
	 * parameter.
	 */
	public static final String HWN021916E = "HWN021916E";
	public static final String HWN021917E = "HWN021917E";
	/**
	 * There is no HWN021918E constant and no matching entry in CONTENTS, so looking up that string
	 * in this bundle throws MissingResourceException.
	 */
	public static final String HWN021919E = "HWN021919E";
	public static final String HWN021920E = "HWN021920E";
	public static final String HWN021921E = "HWN021921E";
	public static final String HWN021922E = "HWN021922E";
	public static final String HWN021923E = "HWN021923E";
	public static final String HWN021924E = "HWN021924E";
	public static final String HWN021925E = "HWN021925E";
	public static final String HWN021926E = "HWN021926E";
	public static final String HWN021927E = "HWN021927E";
	
    /*
	 * Tiering and optimization messages start here.
	 */

    public static final String HWN023000I = "HWN023000I";	
    /**
     * Tiering and optimization texts. The task start and completion texts on either side of this
     * one take no arguments, and neither does this failure text.
     */
    public static final String HWN023001E = "HWN023001E";
    public static final String HWN023002I = "HWN023002I";
    /**
     * {0} is the number of recommendations retrieved.
     */
    public static final String HWN023003I = "HWN023003I";
    /**
     * Takes no arguments.
     */
    public static final String HWN023004I = "HWN023004I";
    /**
     * Both this entry and the next take a recommendation count as {0}.
     */
    public static final String HWN023005I = "HWN023005I";
    public static final String HWN023006I = "HWN023006I";   
    /**
     * Takes no arguments. HWN023008W and HWN023009W add the virtual disk as {0} and differ only in
     * which pool, source or target, is missing.
     */
    public static final String HWN023007W = "HWN023007W";
    public static final String HWN023008W = "HWN023008W";
    public static final String HWN023009W = "HWN023009W";
    /**
     * Three arguments: disk {0}, source pool {1}, target pool {2}. For example, ("vd1", "p1",
     * "p2") gives "Virtual disk vd1 was successfully migrated from storage pool p1 to storage pool
     * p2." HWN023015I announces the same move with the same order.
     */
    public static final String HWN023010I = "HWN023010I";
    /**
     * Same three-argument order as HWN023010I.
     */
    public static final String HWN023011W = "HWN023011W";
    /**
     * Mirror-state pair for a change between recommendation and execution. Each takes the virtual
     * disk as {0}.
     */
    public static final String HWN023012W = "HWN023012W";
    public static final String HWN023013W = "HWN023013W";
    /**
     * {0} is the disk and {1} the target pool that needs more space.
     */
    public static final String HWN023014I = "HWN023014I";
    public static final String HWN023015I = "HWN023015I";
    /**
     * Each of the disk copy texts that follows takes the virtual disk as {0}.
     */
    public static final String HWN023016I = "HWN023016I";	
	/**
	 * {1} is followed by a literal percent sign and {2} by "seconds". For example, ("vd1", 40,
	 * 120) gives "...completed 40% and requires about 120 seconds to complete."
	 */
	public static final String HWN023017I = "HWN023017I";
	public static final String HWN023018I = "HWN023018I";
	public static final String HWN023019I = "HWN023019I";
	/**
	 * {1} is the new synchronization rate and is followed by a literal percent sign.
	 */
	public static final String HWN023020I = "HWN023020I";
	public static final String HWN023021I = "HWN023021I"; 
	/**
	 * Target pool {0} comes before disk {1}, the reverse of HWN023010I.
	 */
	public static final String HWN023022E = "HWN023022E";	
	/**
	 * HWN023023E to HWN023032E come in submit and complete pairs. Each takes the virtual disk as
	 * {0} and the return code as {1}, printed inside parentheses.
	 */
	public static final String HWN023023E = "HWN023023E";
	public static final String HWN023024E = "HWN023024E";
	public static final String HWN023025E = "HWN023025E";
	public static final String HWN023026E = "HWN023026E";
	public static final String HWN023027E = "HWN023027E";
	public static final String HWN023028E = "HWN023028E";
	public static final String HWN023029E = "HWN023029E";
	public static final String HWN023030E = "HWN023030E";	
	/**
	 * {0} receives the message from the failed request.
	 */
	public static final String HWN023031E = "HWN023031E";
	public static final String HWN023032E = "HWN023032E";
	/**
	 * Both this entry and the next take no arguments: errors versus warnings at job completion.
	 */
	public static final String HWN023033E = "HWN023033E";	
	public static final String HWN023034E = "HWN023034E";
	public static final String HWN023035W = "HWN023035W";		
	/**
	 * HWN023036E to HWN023038E take no arguments, and each names one fixed cause of failure.
	 */
	public static final String HWN023036E = "HWN023036E";	
	public static final String HWN023037E = "HWN023037E";
	public static final String HWN023038E = "HWN023038E";
	/**
	 * {0} receives the exception text.
	 */
	public static final String HWN023039E = "HWN023039E";
	/**
	 * {0} is the volume that is already being processed.
	 */
	public static final String HWN023040E = "HWN023040E";	
	/**
	 * {0} is the mirrored volume whose migration is suspended.
	 */
	public static final String HWN023041W = "HWN023041W";	
	public static final String HWN023042E = "HWN023042E";		
    /**
     * HWN023043I to HWN023045I state how a mirrored volume migration will be handled. Each takes
     * the volume as {0}.
     */
    public static final String HWN023043I = "HWN023043I";
    public static final String HWN023044I = "HWN023044I";
    public static final String HWN023045I = "HWN023045I";	
    /**
     * Start and completion pair for a migration of an abandoned job. Neither takes arguments.
     */
    public static final String HWN023046I = "HWN023046I";
	/**
	 * Cancellation texts: HWN023048I and HWN023050I take the job as {0}, HWN023049E takes none.
	 */
	public static final String HWN023047I = "HWN023047I";
	public static final String HWN023048I = "HWN023048I";
	public static final String HWN023049E = "HWN023049E";
	/**
	 * Both this entry and the next take the job as {0}.
	 */
	public static final String HWN023050I = "HWN023050I";	
	public static final String HWN023051I = "HWN023051I";
	/**
	 * Takes no arguments, and neither does HWN023054W.
	 */
	public static final String HWN023052W = "HWN023052W";
	public static final String HWN023053I = "HWN023053I";	
	public static final String HWN023054W = "HWN023054W";	
	/**
	 * Analysis messages. This entry and the next take no arguments.
	 */
	public static final String HWN024000I = "HWN024000I";
	public static final String HWN024001I = "HWN024001I";
	/**
	 * {0} is the tier for which no policy was found.
	 */
	public static final String HWN024002W = "HWN024002W";	
	/**
	 * Three arguments: volume count {0}, tier {1}, storage virtualizer {2}.
	 */
	public static final String HWN024003I = "HWN024003I";
	/**
	 * {0} is the subsystem for which no target pools were selected.
	 */
	public static final String HWN024006W = "HWN024006W";
	/**
	 * Three arguments: pool {0}, subsystem {1}, reason {2}.
	 */
	public static final String HWN024011W = "HWN024011W";
	/**
	 * {0} is a volume count, {1} the current tier and {2} the target tier.
	 */
	public static final String HWN024012I = "HWN024012I";
	public static final String HWN024015I = "HWN024015I";
	/**
	 * {0} is the volume and {1} the destination pool that already holds it.
	 */
	public static final String HWN024016W = "HWN024016W";	
	/**
	 * Three arguments: tier {0}, storage system {1}, and {2} the list of pools that cannot be
	 * balanced.
	 */
	public static final String HWN024018W = "HWN024018W";
	public static final String HWN024019W = "HWN024019W";
	/**
	 * {0} is the tier whose pools are being analyzed.
	 */
	public static final String HWN024020I = "HWN024020I";	
	/**
	 * Three arguments: pool {0}, tier {1}, storage system {2}.
	 */
	public static final String HWN024021W = "HWN024021W";
	public static final String HWN024027I = "HWN024027I";				
	/**
	 * Both this entry and the next take no arguments.
	 */
	public static final String HWN024030W = "HWN024030W";
	public static final String HWN024031W = "HWN024031W";
	/**
	 * HWN024033W to HWN024035W take the volume, pool or virtualizer as {0}, together with the
	 * fixed capacity-pool reason.
	 */
	public static final String HWN024033W = "HWN024033W";	
	public static final String HWN024034W = "HWN024034W";	
	public static final String HWN024035W = "HWN024035W";	
	/**
	 * {0} is the storage virtualizer. HWN024037E takes the same argument.
	 */
	public static final String HWN024036W = "HWN024036W";	
	public static final String HWN024037E = "HWN024037E";
	/**
	 * Takes no arguments.
	 */
	public static final String HWN024043I = "HWN024043I";
	/**
	 * One of three fixed texts for the mirrored-volume option, alongside HWN024061I and
	 * HWN024062I. None of the three has a placeholder.
	 */
	public static final String HWN024046I = "HWN024046I";		
    /**
     * {0} is the number of days of data.
     */
    public static final String HWN024047I = "HWN024047I";
    /**
     * Tiering mode pair. Neither takes arguments.
     */
    public static final String HWN024050I = "HWN024050I";
    public static final String HWN024051I = "HWN024051I";
    /**
     * {0} is the tier and {1} the I/O density threshold. HWN024066I uses the same order for an I/O
     * rate.
     */
    public static final String HWN024052I = "HWN024052I";
    /**
     * Three arguments: tier {0}, percentage {1}, and {2}, the span within which files were last
     * accessed.
     */
    public static final String HWN024053I = "HWN024053I";	   
	/**
	 * The text is "set to {0} " joined with " {1}.", so two arguments follow "set to".
	 */
	public static final String HWN024054I = "HWN024054I";	
	/**
	 * Both this entry and the next take one value as {0}.
	 */
	public static final String HWN024055I = "HWN024055I";	
	public static final String HWN024056I = "HWN024056I";	
	/**
	 * {0} is the grain size in KiB.
	 */
	public static final String HWN024057I = "HWN024057I";	
	/**
	 * The compressed-volume settings HWN024058I to HWN024060I use the same argument layouts as the
	 * thin-provisioned settings above.
	 */
	public static final String HWN024058I = "HWN024058I";	
	public static final String HWN024059I = "HWN024059I";	
	public static final String HWN024060I = "HWN024060I";	
	public static final String HWN024061I = "HWN024061I";	
	public static final String HWN024062I = "HWN024062I";	
	public static final String HWN024066I = "HWN024066I";	
	/**
	 * HWN024067W to HWN024069W start with a volume count in {0}, followed by tier arguments.
	 */
	public static final String HWN024067W = "HWN024067W";
	public static final String HWN024068W = "HWN024068W";
	public static final String HWN024069W = "HWN024069W";
	/**
	 * {0} is the subsystem. HWN024071I takes no arguments.
	 */
	public static final String HWN024070I = "HWN024070I";	
	public static final String HWN024071I = "HWN024071I";	
	/**
	 * {0} is the volume without file age information.
	 */
	public static final String HWN024072W = "HWN024072W";
	/**
	 * {0} is the pool and {1} the tier. HWN024074W adds the capacity pool as {2}.
	 */
	public static final String HWN024073W = "HWN024073W";
	public static final String HWN024074W = "HWN024074W";		
	/**
	 * HWN024075W to HWN024079W take a volume count {0} and a pool {1}. HWN024079W puts {1} before
	 * {0} in its text.
	 */
	public static final String HWN024075W = "HWN024075W";
	public static final String HWN024076W = "HWN024076W";
	public static final String HWN024077W = "HWN024077W";	
	public static final String HWN024078W = "HWN024078W";	
	public static final String HWN024079W = "HWN024079W";	
	/**
	 * {0} is the destination pool and {1} the volume.
	 */
	public static final String HWN024080W = "HWN024080W";	
	/**
	 * HWN024081W to HWN024083W share three arguments: volume {0}, source pool {1}, destination
	 * pool {2}.
	 */
	public static final String HWN024081W = "HWN024081W";	
	public static final String HWN024082W = "HWN024082W";
	public static final String HWN024083W = "HWN024083W";	
	/**
	 * {0} is the volume count and appears last, after tiers {1} and {2}.
	 */
	public static final String HWN024084W = "HWN024084W";	
	/**
	 * {0} is a pool in both this entry and HWN024086E.
	 */
	public static final String HWN024085W = "HWN024085W";	
	public static final String HWN024086E = "HWN024086E";	
	/**
	 * Takes no arguments.
	 */
	public static final String HWN024087W = "HWN024087W";	
	/**
	 * On and off pair for the colocation option. Neither takes arguments.
	 */
	public static final String HWN024088I = "HWN024088I";	
	public static final String HWN024089I = "HWN024089I";
	/**
	 * {0} is the number of volumes that cannot be moved.
	 */
	public static final String HWN024090W = "HWN024090W";	
	/**
	 * {1} appears twice and {0} once, so arguments go in as (pool, volume). For example, ("p2",
	 * "vol9") gives "...move the vol9 volume to the p2 storage pool ... of the vol9 volume cannot
	 * be met."
	 */
	public static final String HWN024091W = "HWN024091W";	
	/**
	 * {0} is a volume count, {1} the source tier and {2} the destination tier.
	 */
	public static final String HWN024092W = "HWN024092W";	
	/**
	 * {0} is the count and {1} the tier, with the tier appearing first in the text.
	 */
	public static final String HWN024093I = "HWN024093I";	
	/**
	 * {0} is the storage virtualizer.
	 */
	public static final String HWN024094W = "HWN024094W";	
	/**
	 * {0} is the default grain size in KiB.
	 */
	public static final String HWN024095I = "HWN024095I";
	/**
	 * Both this entry and the next take pool {0} and tier {1}. They differ only in the direction
	 * the volumes cannot be moved.
	 */
	public static final String HWN024096W = "HWN024096W";
	public static final String HWN024097W = "HWN024097W";
    /**
     * {0} is the storage system.
     */
    public static final String HWN024098I = "HWN024098I";
    /**
     * HWN024099I to HWN024101I share storage system {0} and excluded count {1}, and each gives a
     * different reason for exclusion.
     */
    public static final String HWN024099I = "HWN024099I";
	public static final String HWN024100I = "HWN024100I";
	public static final String HWN024101I = "HWN024101I";
    /*
	 * Tiering and optimization messages end here.
	 */
	
	// Back-end storage and provisioning messages
    
    public static final String HWN025000I = "HWN025000I";
    
	/**
	 * Back-end pool texts HWN025000I to HWN025008I each take pool {0} and storage system {1}, and
	 * each ends with the same closing sentence.
	 */
	public static final String HWN025001I = "HWN025001I";
	public static final String HWN025002I = "HWN025002I";
	public static final String HWN025003I = "HWN025003I";
	public static final String HWN025004I = "HWN025004I";
	public static final String HWN025005I = "HWN025005I";
	public static final String HWN025006I = "HWN025006I";
	public static final String HWN025007I = "HWN025007I";
	public static final String HWN025008I = "HWN025008I";
	/**
	 * Takes no arguments.
	 */
	public static final String HWN025009E = "HWN025009E";
	/**
	 * The trailing letter is part of the key, so this entry and HWN025011E are separate keys with
	 * separate texts. This one takes no arguments.
	 */
	public static final String HWN025011W = "HWN025011W";
	
	

	/**
	 * {0} is the storage system.
	 */
	public static final String HWN025010I = "HWN025010I";
	/**
	 * {0} is the port with a usage restriction.
	 */
	public static final String HWN025011E = "HWN025011E";
	/**
	 * HWN025012E to HWN025016E name the CIM method inside the fixed text and use only placeholders
	 * {1} for the CIMOM and {2} for the return code.
	 */
	public static final String HWN025012E = "HWN025012E";
	public static final String HWN025013E = "HWN025013E";
	public static final String HWN025014E = "HWN025014E";
	public static final String HWN025015E = "HWN025015E";
	public static final String HWN025016E = "HWN025016E";
	/**
	 * {0} names the source whose logs should be checked. HWN025019E uses the same argument.
	 */
	public static final String HWN025017E = "HWN025017E";
	/**
	 * {0} is the file that could not be parsed.
	 */
	public static final String HWN025018E =	"HWN025018E";
	public static final String HWN025019E =	"HWN025019E";
	/**
	 * Three arguments: size {0}, pool {1}, storage system {2}.
	 */
	public static final String HWN025020E =	"HWN025020E";
    
     
    
    
    
    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle reads it once per
     * bundle instance to build its lookup map, so changes made to the array later are not seen by
     * a bundle that has already loaded. A null key or value in the table causes a
     * NullPointerException when the map is built. If a key is repeated, the later pair replaces
     * the earlier one. Every value here is a String, so getString does not fail with a
     * ClassCastException.
     */
    public Object[][] getContents() {
	return CONTENTS;
    }    
    /**
     * Message ID and message text pairs.
     **/
    static final private Object[][] CONTENTS = {
		{ HWN6001I, HWN6001I + " Operation {0} completed successfully."},		
		{ HWN6002I, HWN6002I + " Unable to set up NLS message file processing."},		
		{ HWN6003E, HWN6003E + " Unable to set up tracing."},		
		{ HWN6004E, HWN6004E + " Operation {0} failed."},		
		{ HWN6005E, HWN6005E + " Unknown operation {0}."},		
		{ HWN6006E, HWN6006E + " Could not initialize connection, rc is {0}"},		
		{ HWN6007E, HWN6007E + " Could not parse command arguments: {0}"},		
		{ HWN6008E, HWN6008E + " Error processing command: {0}"},		
		{ HWN6009E, HWN6009E + " Missing 'operation' property in input file"},		
		{ HWN6010I, HWN6010I + " Task {0} completed successfully"},		
		{ HWN6011E, HWN6011E + " Task {0} failed"},		
		{ HWN6012E, HWN6012E + " Cannot connect to this IP, switching to {0}"},		
		{ HWN6013E, HWN6013E + " An IBM XIV CLI command failed. The error is {0}."},		
		{ HWN6014I, HWN6014I + " Command {0} completed successfully"},			
		{ HWN6015E, HWN6015E + " Command {0} failed."},			
		{ HWN6016I, HWN6016I + " Connected with IP address {0}"},		
		{ HWN6017I, HWN6017I + " Started creation of volume with size {0} in pool {0}."},		
		{ HWN6018I, HWN6018I + " Volume creation completed successfully. New volume {0} created with size {0} in pool {0}."},		
		{ HWN6019I, HWN6019I + " Started deletion of volume {0} in pool {0}."},		
		{ HWN6020I, HWN6020I + " Volume deletion completed successfully. Volume {0} deleted in pool {0}"},		
		{ HWN6021I, HWN6021I + " Started creation of host {0} with initiator ports {0}"},		
		{ HWN6022I, HWN6022I + " Finished creation of host {0} with initiator ports {0}"},		
		{ HWN6023I, HWN6023I + " Started assignment of volume {0} to host {0}."},		
		{ HWN6024I, HWN6024I + " Finished assignment of volume {0} to host {0}."},		
		{ HWN6025I, HWN6025I + " Started unassignment of volume {0} from host {0}."},		
		{ HWN6026I, HWN6026I + " Finished unassignment of volume {0} from host {0}"},		
		{ HWN021520E, HWN021520E + " The attribute {0} was not found."},	
		{ HWNEP0019I, HWNEP0019I + " External process for devices {0} completed successfully."},	
		{ HWN021653E, HWN021653E + " The attribute {0} was not found."},										
		{ HWN020001I, HWN020001I + " Operation {0} processed successfully."},	
		{ HWN020002E, HWN020002E + " Mandatory parameter {0} missing"},	
   		{ HWN020003E, HWN020003E + " Invalid parameter {0}"},	
 		{ HWN020101E, HWN020101E + " The external process terminated unexpected."},	 		
   		{ HWN020102W, HWN020102W + " The external process was canceled per users request."},	
  		{ HWN020103E, HWN020103E + " The external process exceeded the timeout limit and was canceled."},
  		{ HWN020104E, HWN020104E + " The external process could not be started."},
  		{ HWN020105E, HWN020105E + " The data collector is not responding to the server."},
		{ HWN021503E, HWN021503E +" A device server operation cannot be completed. Check the log files and try the operation again."},
		{ HWN021504E, HWN021504E + " Entity {0} was not found."},
		{ HWN021508E, HWN021508E + " Credentials not found"},		
		{ HWN021514E, HWN021514E + " The invocation of CIM method {0} failed on CIMOM {1} . The return code is {2}"},		
		{ HWN021515E, HWN021515E + " The invocation of CIM method {0} failed on CIMOM {1} with the following exception text: {2}"},		
		{ HWN021516E, HWN021516E + " The LSS specified {0} on subsystem {1} is already at the maximum volume number (255). Volume creation can not be done on this LSS, please select a different one."},		
		{ HWN021517E, HWN021517E + " The connection to CIMOM for storage system {0} could not be made."},		
		{ HWN021522E, HWN021522E + " Host port {0} not assigned to Volume {1}"},		
		{ HWN021524E, HWN021524E + " Indexed Properties {0} don't match"},		
		{ HWN021529E, HWN021529E + " A CIMOM has reported unexpected values: {0}."},		
		{ HWN021530E, HWN021530E + " The Volume - Port mapping can not be created. There are existing mappings that prevent this combination. VolumeCOP: {0} , Port: {1}"},		
		{ HWN021531E, HWN021531E + " CIMOM {0} can not reach storage system {1}"},		
		{ HWN021535E, HWN021535E + " There is not enough space left in the storage pool {0}on storage system {1} to create a volume of {2} bytes."},		
		{ HWN021536E, HWN021536E + " The CIM method {1} is not supported on the storage system {0}"},		
		{ HWN021537E, HWN021537E + " Could not create connection to CIMOM {0}.Reason: {1}"},		
		{ HWN021538E, HWN021538E + " The username {0} or password is wrong on CIMOM {1}"},		
		{ HWN021539E, HWN021539E + " The SVC with IP {0} which is managed by CIMOM {1} can not be discovered. The status is {2} ."},
		{ HWN021540E, HWN021540E + " The invocation of CIM method {0} failed on CIMOM {1} . The return code is {2}. Details provided by the CIMOM : {3}"},
		{ HWN021600W, HWN021600W + " Operation {0} partially processed."},		
		{ HWN021601E, HWN021601E + " The operation(s) {0} failed."},		
		{ HWN021602E, HWN021602E + " It is necessary to specify target ports for storage device {0} VPD of the storage subsystem"},		
		{ HWN021603W, HWN021603W + " More storage volumes and ports than specified will loose access"},		
		{ HWN021604E, HWN021604E + " WWPNs and storage volumes to be unassigned not completely specified. Assigned WWPNs: {0} , missing WWPNs: {1} . Storage volumes to be unassigned not completely specified. Assigned storage volumes: {2} }, missing storage volumes: {3}"},		
		{ HWN021605I, HWN021605I + " More storage volumes and ports than specified will gain access."},		
		{ HWN021606E, HWN021606E + " WWPNs and storage volumes to be assigned not completely specified. Missing WWPNs: {0} . Storage volumes to be assigned not completely specified. Missing storage volumes: {1}"},		
		{ HWN021607E, HWN021607E + " The client type {0} with description {1} is not supported on CIMOM {2} for storage subsystem {3}of volumes {4}"},
		{ HWN021608E, HWN021608E + " The target port {0} does not belong to storage subsystem {1} of volumes {2}"},	
		{ HWN021609E, HWN021609E + " There is not enough space left in the storage pool {0} on storage system {1} to create {2} volumes of {3} bytes total."},	
		{ HWN021610E, HWN021610E + " The specified size {0} is not supported on pool {1} Size has to be dividable by {2} and in between {3} and {4}"},			
		{ HWN021611E, HWN021611E + " Volume {0} has mappings, it can not be deleted."},			
		{ HWN021612E, HWN021612E + " The mapping between volume {0} and port {1} exists already"},			
		{ HWN021613E, HWN021613E + " The WWPN {0} can not be found on subsystem {1}"},			
		{ HWN021614E, HWN021614E + " The WWPNs {0} have no mappings on storage system {1} "},			
		{ HWN021615E, HWN021615E + " WWPNs {0} can not share mappings on storage system {1}}. There are existing mappings that prevent this."},			
		{ HWN021616E, HWN021616E + " Volumes {0} can not share mappings on storage system {1} }. There are existing mappings that prevent this."},
		{ HWN021617E, HWN021617E + " The stored data for storage system {0} is not in sync with the environment. Rerun data collection."},
		{ HWN021618E, HWN021618E + " Modifying target ports is not supported by subsystem {0}."},
		{ HWN021619E, HWN021619E + " Modifying the target ports for mapping of initiator port {0} and volume {1} will also modify the target ports of the following mappings: {2} "},
		{ HWN021620I, HWN021620I + " Modifying the target ports for mapping of initiator port {0} and volume {0} will modify the target ports of more mappings than specified."},
		{ HWN021621E, HWN021621E + " It is not supported to modify the target ports of existing mappings and create new mappings in one step. Modify the existing mappings first and then create the new mappings. Existing mappings: {0} "},
		{ HWN021622I, HWN021622I + " Started modification of the assignment of volume {0} on subsystem {1} to initiator port {2}. Target ports to add: {3} Target ports to remove: {4} "},
		{ HWN021623I, HWN021623I + " Finished modification of the assignment of volume {0} on subsystem {1} to initiator port {2}. Target ports to add: {3} Target ports to remove: {4} "},
		{ HWN021624E, HWN021624E + " The modification of the assignment of volume {0} on subsystem {1} to initiator port {2} failed. Target ports to add: {3} Target ports to remove: {4} "},
		{ HWN021650E, HWN021650E + " A timeout occurred while connecting to CIMOM {0}."},
		{ HWN021651E, HWN021651E + " Job on CIMOM {0} failed. Job Status: {1}. Error code is {2}, error description: {3}. Check TPC and CIMOM logs."},
		{ HWN021652E, HWN021652E + " The process has timed out. Check the Tivoli Storage Productivity Center log files for more information."},
		{ HWN021654E, HWN021654E + " Pool ID {0}"},
		{ HWN021655E, HWN021655E + " Volume ID {0} was not found."},
		{ HWN021656E, HWN021656E + " Port ID {0} was not found."},
		{ HWN021657E, HWN021657E + " Subsystem ID {0} was not found."},
		{ HWN021658E, HWN021658E + " Managed Disk ID {0} was not found."},
		{ HWN021659E, HWN021659E + " CIMOM {0} was not found"},
		{ HWN021660E, HWN021660E + " IO Group {0} was not found."},
		{ HWN021661E, HWN021661E + " Extent {0} was not found."},
		{ HWN021662E, HWN021662E + " Physical volume {0} was not found."}, 	
		{ HWN021670E, HWN021670E + " The client type {0} with description {1} is not unique on CIMOM {2} } for storage subsystem {3} of volumes {4}"},
		{ HWN021671I, HWN021671I + " The storage system {0} was deleted from the database"},
		{ HWN021672E, HWN021672E + " The {0} storage system was not removed because Tivoli Storage Productivity Center is running other actions on the device."},
		{ HWN021673E, HWN021673E + " Job on CIMOM {0} did not complete within the " +
									"timelimit of {1} microseconds. It is {2} Percent complete. " +
									"Check CIMOM log for job Completion. Job information: {3} " +
									"Redo probe when the job completed."},
		{ HWN021674E, HWN021674E + " Job on CIMOM {0} returned unexpected results. " +
									"Job information: {1} " +
									"Job status: {2}, status description: {3} " +
									"Check CIMOM log. Redo probe if the job completed."},	
		
		
		{ HWN021675I, HWN021675I + " Started creation of volume with size {0} in pool {1} on subsystem {2} "},		
		{ HWN021676I, HWN021676I + " Volume creation completed successfully. New volume {0} created with size {1} in pool {2} on subsystem {3}."},		
		{ HWN021677E, HWN021677E + " Volume creation failed. The volume of size {0} in pool {1} on subsystem {2} could not be created."},		
		{ HWN021678I, HWN021678I + " Started assignment of volume {0} on subsystem {1} to initiator port {2}."},		
		{ HWN021679I, HWN021679I + " Finished assignment of volume {0} on subsystem {1} to initiator port {2}."},		
		{ HWN021680E, HWN021680E + " The assignment of volume {0} on subsystem {1} to initiator port {2} failed."},		
		{ HWN021681I, HWN021681I + " Started unassignment of volume {0} on subsystem {1} to initiator port {2}."},		
		{ HWN021682I, HWN021682I + " Finished unassignment of volume {0} on subsystem {1} to initiator port {2}."},		
		{ HWN021683E, HWN021683E + " The unassignment of volume {0} on subsystem {1} to initiator port {2} failed."},		
		{ HWN021684I, HWN021684I + " Started deletion of volume {0} on subsystem {1}."},		
		{ HWN021685I, HWN021685I + " Volume deletion completed successfully. Volume {0} on subsystem {1} was deleted."},		
		{ HWN021686E, HWN021686E + " Volume deletion failed. Volume {0} on subsystem {1} could not be deleted."},		
		{ HWN021687I, HWN021687I + " Started modification of Pool {0} on subsystem {1}."},		
		{ HWN021688I, HWN021688I + " Pool modification completed successfully. Pool {0} on subsystem {1} was modified."},		
		{ HWN021689E, HWN021689E + " Pool modification failed. Pool {0} on subsystem {1} could not be modified."},		
		
		{ HWN021690I, HWN021690I + " Started creation of {0} volumes with size {1} in pool {2} on subsystem {3} "},		
		{ HWN021691I, HWN021691I + " Created {0} out of {1} volumes with size {2} in pool {3} on subsystem {4} "},		
		{ HWN021692E, HWN021692E + " Volume creation failed. Created {0} out of {1} volumes with size {2} in pool {3} on subsystem {4} "},		
		{ HWN021693W, HWN021693W + " Warning: The task succeeded, but the database update failed. " +
				"Run probe to update the database."},
			
		{ HWN021700I, HWN021700I + " Enumerating CIM Associator {1} for {0}"},		
		{ HWN021701I, HWN021701I + " Enumerating CIM Class {1} for {0}"},		
		{ HWN021702I, HWN021702I + " Querying CIM"},		
		{ HWN021703I, HWN021703I + " Task starting on CIMOM {0}."},
		
		{ HWN021708I, HWN021708I + " Initializing Collection for storage system {0}."},
		{ HWN021709I, HWN021709I + " Collection for storage system {0} completed."},
		{ HWN021710I, HWN021710I + " Discovering devices for SAN Volume Controller {0}"},
		{ HWN021711I, HWN021711I + " Discovery devices for SAN Volume Controller {0} failed with error message {1}"},
		{ HWN021712I, HWN021712I + " Collecting Nodes for storage system {0}."},
		{ HWN021713I, HWN021713I + " Collecting fibre channel ports for storage system {0}."},
		{ HWN021714I, HWN021714I + " Collecting volumes for storage system {0}."},
		{ HWN021715I, HWN021715I + " Traversing host to volume assignments for storage system {0}."},
		{ HWN021716I, HWN021716I + " Collecting pools and volumes for storage system {0}."},
		{ HWN021717I, HWN021717I + " Collecting volume settings for storage system {0}."},
		{ HWN021718I, HWN021718I + " Collecting client setting data for storage system {0}."},
		{ HWN021719I, HWN021719I + " Perform collection post process tasks for storage system {0}."},
		
		{ HWN021724W, HWN021724W + " CIMOM {0} manages Device(s) of type {1} which is supported through the native device interface only."},
		{ HWN021725I, HWN021725I + " TPC discovered/rediscovered a device with name {0} on CIMOM {1}."},
		{ HWN021726I, HWN021726I + " TPC discovered/rediscovered no device on CIMOM {0}."},
		{ HWN021727I, HWN021727I + " TPC discovery starting on CIMOM {0}."},
		{ HWN021728I, HWN021728I + " TPC discovery on CIMOM {0} is complete."},
		{ HWN021729W, HWN021729W + " TPC discovery of Device type {0} is not supported."},
		{ HWN021730W, HWN021730W + " TPC discovery of device {0} with code level {1} is not supported on CIMOM {2}."},
		{ HWN021731I, HWN021731I + " Probing Volumes for Storage System: {0}."},
		{ HWN021732I, HWN021732I + " Number of Volumes Found Currently: {0}. Continuing to Probe Volumes."},
		{ HWN021733I, HWN021733I + " {0} Volumes Found."},
		{ HWN021734I, HWN021734I + " Probing Disks for Storage System: {0}."},
		{ HWN021735I, HWN021735I + " Number of Disks Found Currently: {0}. Continuing to Probe Disks."},
		{ HWN021736I, HWN021736I + " {0} Disks Found."},
		{ HWN021737I, HWN021737I + " Probing Virtual Disks for Cluster: {0} "}, 
		{ HWN021738I, HWN021738I + " Number of Virtual Disks currently found: {0}. Continuing to probe Virtual Disks."}, 
		{ HWN021739I, HWN021739I + " {0} Virtual Disks found."}, 
		{ HWN021740I, HWN021740I + " Probing Views of Host Initiator access to Volumes."},
		{ HWN021741I, HWN021741I + " {0} Views Found."},
		
		{ HWN021742E, HWN021742E + " The CIMOM {0} is not managing storage subsystems."},
		{ HWN021743E, HWN021743E + " The CIMOM {0} is not managing switches."},
		
		/* Database exception messages */
		{ HWN021800E, HWN021800E + " Failed to get a database connection."},   
		{ HWN021801E, HWN021801E + " CIMOMManager failed to get CIMOM entity from database."},   
		{ HWN021802E, HWN021802E + " Experienced SQL problems while working with database: {0}."},
		{ HWN021803W, HWN021803W + " CIMOMManager did not get userid and or password for CIMOM {0} from database."},   
		{ HWN021804E, HWN021804E + " CIMOMManager failed to access slp attributes for CIMOM {0} from database."},   
		{ HWN021805E, HWN021805E + " CIMOMManager failed to get a database mapper of type {0}."},   
		{ HWN021806E, HWN021806E + " CIMOMManager failed to get a valid mapper result from {0}."},   
		{ HWN021807E, HWN021807E + " CIMOMManager failed to get a proxy for calling slp discovery."},   
		{ HWN021808E, HWN021808E + " The device cannot be contacted through any of the following CIMOMs {0}. " + 
		                           "Possible causes are that the CIMOMs are not accessible or the device is disconnected from the CIMOMs."},   
		{ HWN021809E, HWN021809E + " The host for CIMOM {0} was not resolvable in DNS."},   
		{ HWN021810E, HWN021810E + " The service URL for CIMOM {0} is not valid."},
		{ HWN021811I, HWN021811I + " The operational status for device {0} on CIMOM {1} has this value {2} ."},
		{ HWN021812E, HWN021812E + " The operational status for device {0} on CIMOM {1} could not be retrieved because CIMOM is in status {2} ."},
		{ HWN021813E, HWN021813E + " Fabric ID {0} was not found."},	
		
		{ HWN021899E, HWN021899E + " Switch {0} has no associated Fabric."},	
		
		{ HWN021901E, HWN021901E + " The virtual disk size cannot exceed {0} when creating space efficient virtual disks."},   
        { HWN021902E, HWN021902E + " Invalid grain size. Valid values are {0}."},
        { HWN021903E, HWN021903E + " Authentication to {0} failed. Please specify correct authentication information."},
        { HWN021904E, HWN021904E + " Connection to {0} failed with following operating system exception: {1}. " +
        							"Please make sure IP address is correct and machine is up and running. If this is a SVC V4 machine," +
        							" it could be that its RAS interface is not up. If this is a SVC V5, make sure CIMOM is up and running."},
		{ HWN021905E, HWN021905E + " Connection to {0} failed with following operating system exception: {1}."},
		{ HWN021906E, HWN021906E + " Failed to get native API entity from database."},   			
		{ HWN021907E, HWN021907E + " The IP address {0} was not resolvable in DNS."},   
		{ HWN021908E, HWN021908E + " Failed to get a proxy for calling NAPI discovery."},		
		{ HWN021909E, HWN021909E + " There are no IO Groups available for Virtual Disk creation."},
		{ HWN021910E, HWN021910E + " Managed Disk ID {0} is not in unmanaged mode and cannot be added to the specified managed-disk group."},
		{ HWN021911E, HWN021911E + " Another probe of storage subsystem {0} is already in progress."},
		{ HWN021912E, HWN021912E + " Other probes of storage subsystems {0} are already in progress."},
		{ HWN021913E, HWN021913E + " TPC Device Server could not write to directory {0}."},
		{ HWN021914E, HWN021914E + " SSH key file {0} is still in use, so it cannot be deleted."},
		{ HWN021915E, HWN021915E + " TPC Device Server could not delete the file {0}."},
		{ HWN021916E, HWN021916E + " The storage subsystem {0} is not configured for file level management."},
		{ HWN021917E, HWN021917E + " An invalid parameter {0} was specified. The corresponding file system mount point does not exist."},
		{ HWN021919E, HWN021919E + " The cluster ID {0} was not found."},
		{ HWN021920E, HWN021920E + " The export ID {0} was not found."},
		{ HWN021921E, HWN021921E + " The specified activity or protocol could not be used to change the export {0}."},
		{ HWN021922E, HWN021922E + " The file system ID {0} was not found."},
		{ HWN021923E, HWN021923E + " Invalid parameter {0}. File system does not exist."},
		{ HWN021924E, HWN021924E + " The parameter {0} is not a valid parameter."},
		{ HWN021925E, HWN021925E + " The fileset ID {0} was not found."},
		{ HWN021926E, HWN021926E + " The WAN-cache source ID {0} was not found."},
		{ HWN021927E, HWN021927E + " The WAN-cache ID {0} was not found."},
		
		/*
		 * Tiering and optimization messages
		 */
		
		{ HWN023000I, HWN023000I + " The Optimization Execution task has started."},
		{ HWN023001E, HWN023001E + " The task to optimize the volumes was not completed successfully."},
		{ HWN023002I, HWN023002I + " The Optimization Execution task has completed."},
		{ HWN023003I, HWN023003I + " The Optimization Execution task retrieved {0} recommendations"},
		{ HWN023004I, HWN023004I + " The Optimization Automation request persisted recommendations to be processed."},
		{ HWN023005I, HWN023005I + " The Optimization Execution task updated the status of {0} recommendations."},
		{ HWN023006I, HWN023006I + " The Optimization Automation request begins processing {0} recommendations."},		
		{ HWN023007W, HWN023007W + " The recommendation being processed contains a virtual disk that is no longer detected."},
		{ HWN023008W, HWN023008W + " The recommendation for virtual disk {0} contains a source storage pool " +
		                            "that is no longer detected."},
		{ HWN023009W, HWN023009W + " The recommendation for virtual disk {0} contains a target storage pool " +
		                            "that is no longer detected."},
		{ HWN023010I, HWN023010I + " Virtual disk {0} was successfully migrated from storage pool " +
		                            "{1} to storage pool {2}."},
		{ HWN023011W, HWN023011W + " The recommendation for virtual disk {0} contains a virtual disk that " +
                                    "does not exist in the source storage pool {1} or the target storage pool {2}."},
		{ HWN023012W, HWN023012W + " The recommendation for virtual disk {0} contains a non-mirrored virtual disk " +
		                            "that is now a mirrored virtual disk."},
		{ HWN023013W, HWN023013W + " The recommendation for virtual disk {0} contains a mirrored virtual disk " +
		                            "that is now a non-mirrored virtual disk."},
		{ HWN023014I, HWN023014I + " The recommendation for virtual disk {0} requires more space on target pool " +
		                            "{1} to be processed."},
		{ HWN023015I, HWN023015I + " Virtual disk {0} will now be migrated from storage pool " +
		                            "{1} to storage pool {2}."},		
		{ HWN023016I, HWN023016I + " Successfully added virtual disk copy to virtual disk {0}."},
		{ HWN023017I, HWN023017I + " Synchronization for virtual disk {0} has completed {1}% and requires " +
		                            "about {2} seconds to complete."},
		{ HWN023018I, HWN023018I + " Synchronization for virtual disk {0} has completed."},		
		{ HWN023019I, HWN023019I + " Successfully removed a virtual disk copy from virtual disk {0}."},
		{ HWN023020I, HWN023020I + " Successfully changed the synchronization rate of virtual disk {0} to {1}%."},
		{ HWN023021I, HWN023021I + " Successfully changed the primary copy of virtual disk {0}."},
		{ HWN023022E, HWN023022E + " There is no space available on target pool {0} to migrate the virtual disk {1}."},
		{ HWN023023E, HWN023023E + " Unable to submit request to add vdisk copy command for virtual disk {0} due to rc ({1})."},		
		{ HWN023024E, HWN023024E + " Unable to complete request to add vdisk copy command for virtual disk " +
		                            "{0} due to rc ({1})."},
		{ HWN023025E, HWN023025E + " Unable to submit request to get vdisk synchronization progress for virtual disk " +
		                            "{0} due to rc ({1})."},
		{ HWN023026E, HWN023026E + " Unable to complete request to get vdisk synchronization progress for virtual disk " +
		                            "{0} due to rc ({1})."},
		{ HWN023027E, HWN023027E + " Unable to submit request to remove vdisk copy command for virtual disk " +
		                            "{0} due to rc ({1})."},
		{ HWN023028E, HWN023028E + " Unable to complete request to remove vdisk copy command for virtual disk " +
		                            "{0} due to rc ({1})."},
		{ HWN023029E, HWN023029E + " Unable to submit request to change the synchronization rate for virtual disk " +
		                            "{0} due to rc ({1})."},
		{ HWN023030E, HWN023030E + " Unable to complete request to change the synchronization rate for virtual disk " +
		                            "{0} due to rc ({1})."},		
		{ HWN023031E, HWN023031E + " Unable to submit request to change the primary copy for virtual disk " +
		                            "{0} due to rc ({1})."},
		{ HWN023032E, HWN023032E + " Unable to complete request to change the primary copy for virtual disk " +
		                            "{0} due to rc ({1})."},
		{ HWN023033E, HWN023033E + " The request failed. Message from failed request: {0}."},		
		{ HWN023034E, HWN023034E + " The Optimization Automation job completed with errors in " +
		                            "the recommendations."},
		{ HWN023035W, HWN023035W + " The Optimization Execution task completed with warnings."},
		{ HWN023036E, HWN023036E + " The request failed because there were not enough extents in the storage pool."},
		{ HWN023037E, HWN023037E + " The request failed because the number of copies of this volume "+
						          "would exceed the limit."},
		{ HWN023038E, HWN023038E + " The request failed because the copy specified does not exist."},
		{ HWN023039E, HWN023039E + " The following exception occurred during a migration request: {0} "},
		{ HWN023040E, HWN023040E + " The migration request for volume {0} is already "+
						           "being processed."},
		{ HWN023041W, HWN023041W + " The request to migrate the mirrored volume {0} is suspended because the "+
							       "secondary volume is offline."},
		{ HWN023042E, HWN023042E + " The secondary copy needed for migration does not exist."},
		{ HWN023043I, HWN023043I + " The mirrored volume migration for volume {0} will be ignored."},
        { HWN023044I, HWN023044I + " The mirrored volume migration for volume {0} will result in the current "+						          
						          "secondary volume becoming the primary volume."},
        { HWN023045I, HWN023045I + " The mirrored volume migration for volume {0} will result in the "+
						          "primary volume being migrated to the target pool."},
		{ HWN023046I, HWN023046I + " The Migration of the previously abandoned Optimization Automation job "+
									"has started."},
		{ HWN023047I, HWN023047I + " The Migration of the previously abandoned Optimization Automation job "+
									"has completed."},
		{ HWN023048I, HWN023048I + " The Optimization Automation cancellation job {0} has started."},
		{ HWN023049E, HWN023049E + " The Optimization Automation cancellation job completed with errors."},
		{ HWN023050I, HWN023050I + " The Optimization Automation cancellation job {0} has completed."},		
		{ HWN023051I, HWN023051I + " The Optimization Automation job {0} will be canceled."},
		{ HWN023052W, HWN023052W + " The Optimization Automation job is not in progress."},
		{ HWN023053I, HWN023053I + " The migration of volume {0} has been canceled."},
		{ HWN023054W, HWN023054W + " The Optimization Automation job was canceled."},
		{ HWN024000I, HWN024000I + " An optimization analysis task was started."},
		{ HWN024001I, HWN024001I + " The analysis is completed."},		
		{ HWN024002W, HWN024002W + " Unable to retrieve any policy for Tier {0}."},
		{ HWN024003I, HWN024003I + " Analyzed {0} volumes on tier {1} for storage virtualizer {2}."},
		{ HWN024006W, HWN024006W + " No target pools in subsystem {0} were selected."},
 		{ HWN024011W, HWN024011W + " Destination storage pool {0} in subsystem {1} was not considered. Reason: {2}."},
 		{ HWN024012I, HWN024012I + " It is recommended that {0} volumes on tier {1} are moved to tier {2}."},
 		{ HWN024015I, HWN024015I + " The optimization analysis of the {0} subsystem was started."},
 		{ HWN024016W, HWN024016W + " Volume {0} is already in the destination storage pool {1}. " +
 				"No recommendations will be generated for the volume."},
 		{ HWN024018W, HWN024018W + " No destination storage pools in Tier {0} " +
 		                           	"have been specified for subsystem {1}."},
 		{ HWN024019W, HWN024019W + " The following pools on tier {0} on the {1} storage system cannot be " + 
				            "balanced by redistributing or re-tiering volumes: {2}."}, 
 		{ HWN024020I, HWN024020I + " Started analysis to balance pools on tier {0}."},    
		{ HWN024021W, HWN024021W + " The {0} pool on tier {1} on the {2} storage system cannot be " + 
			               "balanced by redistributing the volumes."},  
 		{ HWN024027I, HWN024027I + " Storage Pool {0} has insufficient available space for volume {2} " + 
 				"in storage pool {2}."},  	
 		{ HWN024030W, HWN024030W + " One or more entities specified as input for the analysis could not be found " + 
 							   		"or pools or volumes in some input entities could not be found."},  		
 		{ HWN024031W, HWN024031W + " One or more entities specified as candidate destinations for the analysis " + 
 									"could not be found."},  
 		{ HWN024033W, HWN024033W + " The volume {0} cannot be analyzed because it is not in a capacity pool."},
 		{ HWN024034W, HWN024034W + " The pool {0} cannot be analyzed because the pool is not in a capacity pool."},
 		{ HWN024035W, HWN024035W + " The storage virtualizer {0} cannot be analyzed because the storage virtualizer " +
 				"is not in a capacity pool."},
 		{ HWN024036W, HWN024036W + " The operation to transform the volumes on the {0} storage virtualizer " + 
 									"cannot be completed because the destination pools were not available." },
 		{ HWN024037E, HWN024037E + " An unexpected error occurred. The operation to transform the volumes on " + 
 									"the {0} storage virtualizer cannot be completed because the destination pools " + 
 									"were not identified." },
 	    { HWN024043I, HWN024043I + " The capacity pools of the source volumes were selected as the target pools." },	
 	   	{ HWN024046I, HWN024046I + " The option that was selected to handle volumes with mirrored volumes is: " + 
 	    		"After optimization, set the copy of the secondary volume in the destination pool as the primary " + 
 	   			"volume. The original secondary volume remains the secondary volume." }, 
 	   	{ HWN024047I, HWN024047I + " The number of days for collecting performance data to analyze the volumes is " + 
 	   			"set to {0}." },  	    
  		{ HWN024050I, HWN024050I + " Automatic tiering was selected to tier the volumes." },			
 		{ HWN024051I, HWN024051I + " Advanced tiering was selected to tier the source volumes." },
 		{ HWN024052I, HWN024052I + " Tier {0} has an I/O density threshold value of {1} per second per GiB." },
 		{ HWN024053I, HWN024053I + " Tier {0}, has a file age threshold value of {1} " + 
 				"percent of files last accessed within {2}."	},
 		{ HWN024054I, HWN024054I + " The real capacity for the thin-provisioned volumes is set to {0} " + " {1}." },
 		{ HWN024055I, HWN024055I + " The auto expand property of the thin-provisioned volumes is set to {0}." },
 		{ HWN024056I, HWN024056I + " The warning level for thin-provisioned volumes is set to {0} %." },
 		{ HWN024057I, HWN024057I + " The grain size that was specified for the thin-provisioned volumes is {0} KiB." },
 		{ HWN024058I, HWN024058I + " The real capacity for the compressed volumes is set to {0} " + " {1}." },
 		{ HWN024059I, HWN024059I + " The auto expand property for the compressed volumes is set to {0}." },	
 		{ HWN024060I, HWN024060I + " The warning level for the compressed volumes is set to {0}." },
 		{ HWN024061I, HWN024061I + " The option that was selected to handle volumes with mirrored volumes is: " + 
 				"After optimization, set the secondary volume as the primary volume. The volume in the destination " + 
 				"pool is the secondary volume." },
 		{ HWN024062I, HWN024062I + " The option that was selected for mirrored volumes is: " 
 				+ "Do not optimize volumes with mirrored volumes." },	
 		{ HWN024066I, HWN024066I + " Tier {0} has an I/O rate threshold value of {1} I/O per second." },
 		{ HWN024067W, HWN024067W + " Recommendations cannot be generated for {0} volumes because the volumes " + 
 		   		"do not meet the tiering criteria for tier {1} or for any lower tier." },
 		{ HWN024068W, HWN024068W + " Recommendations cannot be generated to move {0} volumes from {1} " +
 				"to tier {2} due to the pool activity limit value." },
 		{ HWN024069W, HWN024069W + " Recommendations cannot be generated to move {0} volumes from " + 
 				"tier {1} to to tier {2} because the destination storage pools do not have enough space." },
 		{ HWN024070I, HWN024070I + " The analysis to optimize subsystem {0} was completed." },
 		{ HWN024071I, HWN024071I + " The option that was selected was to restrict the placement of volumes " + 
 				"in capacity pools to destination storage pools in the same capacity pool." },
 		{ HWN024072W, HWN024072W + " No file age information for volume {0}." },
 		{ HWN024073W, HWN024073W + " Storage pool {0} in tier {1} needs at least one additional storage pool " + 
 				"in the same tier for the Balance Analysis to run on this tier." },
 		{ HWN024074W, HWN024074W + " Storage pool {0} in tier {1} and capacity pool {2} needs at least one " + 
 				"additional storage pool in the same tier and capacity pool for the Balance Analysis to " + 
 				"run within this capacity pool and on this tier." },				
 		{ HWN024075W, HWN024075W + " {0} volumes from storage pool {1} could not be moved to the destination " + 
 				"storage pools because the destination storage pools do not have enough space." },
 		{ HWN024076W, HWN024076W + " {0} volumes from storage pool {1} could not be moved to the destination " + 
 				"pools because the destination storage pools are not in the same capacity pool." },	
 		{ HWN024077W, HWN024077W + " {0} volumes from storage pool {1} could not be moved to the destination " + 
 				"storage pools because the destination storage pools would have exceeded the pool activity limit value." },
 		{ HWN024078W, HWN024078W + " {0} volumes from storage pool {1} could not be moved to the destination " + 
 				"storage pools because the destination storage pools already have a volume copy." },	
 		{ HWN024079W, HWN024079W + " Because of an internal error, the number of volumes in the {1} storage pool " + 
 				"that could not be moved to destination storage pools is {0}." },
 		{ HWN024080W, HWN024080W + " Destination storage pool {0} already contains a copy of storage volume {1}." },
 		{ HWN024081W, HWN024081W + " Because the destination storage pool does not have sufficient available space, " + 
 				"the {0} storage volume in the {1} storage pool cannot be moved to the {2} destination storage " + 
 				"pool." },
 		{ HWN024082W, HWN024082W + " Because the destination storage pool contains a copy of the mirrored volume, " + 
 				"the {0} volume in the {1} storage pool cannot be moved to the {2} destination storage pool." },
 		{ HWN024083W, HWN024083W + " Because of an internal error, the {0} storage volume in the {1} storage pool " + 
 				"could not be moved to the {2} destination storage pool." },
 		{ HWN024084W, HWN024084W + " Because the destination storage pools contain one or more copies of the " + 
 				"mirrored volumes, the number of volumes that could not be moved from tier {1} to tier " + 
 				"{2} is {0}." },
 		{ HWN024085W, HWN024085W + " The {0} storage pool cannot be balanced because the tier level of the " + 
 				"pool was reset to none." },
 		{ HWN024086E, HWN024086E + " Recommendations cannot be generated because the tier level of the " + 
 				"{0} destination storage pool was reset to none." },	
 		{ HWN024087W, HWN024087W + " Recommendations cannot be generated for one or more of the volumes because " + 
 				"colocated volumes cannot be placed in the same destination storage pool." },	
 		{ HWN024088I, HWN024088I + " The option to colocate volumes that are assigned to the same server or " + 
 				"hypervisor was selected." },	
 		{ HWN024089I, HWN024089I + " The option to colocate volumes that are assigned to the same server or " + 
 				"hypervisor was not selected." },
 		{ HWN024090W, HWN024090W + " Because the storage pools do not meet the service class requirements, " + 
 				"the number of volumes that cannot be moved is {0}." },	
 		{ HWN024091W, HWN024091W + " If the recommendation to move the {1} volume to the {0} storage pool is " + 
 				"implemented, the service class requirements of the {1} volume cannot be met." },
 		{ HWN024092W, HWN024092W + " Recommendations cannot be generated to move {0} volumes from " + 
 				"tier {1} to tier {2} because the destination storage pools do not meet the service class " + 
 				"requirements of the volumes." },
 		{ HWN024093I, HWN024093I + " The number of volumes on tier {1} that were not analyzed because of the " + 
 				"instruction to exclude mirrored volumes from the analysis is {0} volumes." },
 		{ HWN024094W, HWN024094W + " Valid target pools were not selected for the {0} storage virtualizer." },
 		{ HWN024095I, HWN024095I + " The grain size for the thin-provisioned volumes was set to the default value " + 
 				"of {0} KiB." },
 		{ HWN024096W, HWN024096W + " Volumes in the {0} pool on tier {1} cannot be moved to a higher tier to " + 
 				"reduce the activity level of the pool to the user-defined level." },
 		{ HWN024097W, HWN024097W + " Volumes in the {0} pool on tier {1} cannot be moved to a lower tier to " + 
 				"reduce the activity level of the pool to the user-defined level." },
 		{ HWN024098I, HWN024098I + " Recommendations cannot be generated to re-tier the volumes on the {0} " + 
 				"storage system because the storage pools are not assigned to two or more tiers." },
  		{ HWN024099I, HWN024099I + " The number of volumes that were excluded from the analysis to plan the " + 
 				"tiering of the {0} storage system is {1}. The volumes were excluded because performance data " + 
 				"is not available for the volumes." },
		{ HWN024100I, HWN024100I + " The number of volumes that were excluded from the analysis to plan the " + 
				"tiering of the {0} storage system is {1}. The volumes were excluded from the analysis because " + 
				"the capacity of the volumes is zero." },
		{ HWN024101I, HWN024101I + " The number of volumes that were excluded from the analysis to plan the " + 
				"tiering of the {0} storage system is {1}. The volumes were excluded from the analysis because " + 
				"the volumes are not assigned to pools that are tiered or the thresholds were not defined for " + 
				"the tiers." },
		/* 
		 * End of tiering and optimization messages.
		 */	
		
		{ HWN025000I, HWN025000I +" Storage pool {0} in storage system {1} has storage from different types of "
		   						 + "back-end storage systems. Back-end disk data cannot be determined."},
		{ HWN025001I, HWN025001I +" Storage pool {0} in storage system {1} has storage from unknown "
									+ "back-end storage system(s). Back-end disk data cannot be determined."},
		{ HWN025002I, HWN025002I +" Storage pool {0} in storage system {1} has storage from multiple "
									+ "back-end storage systems or from multiple pools in a single storage "
									+ "system. Back-end disk data cannot be determined."},
		{ HWN025003I, HWN025003I +" Storage pool {0} in storage system {1} has storage from a back-end storage pool "
									+ "with multiple disk types. Back-end disk data cannot be determined."},
		{ HWN025004I, HWN025004I + " Storage pool {0} in storage system {1} has storage from a back-end storage pool "
									+ "with a mixed raid type. Back-end disk data cannot be determined."},
		{ HWN025005I, HWN025005I + " Storage pool {0} in storage system {1} has storage from a back-end storage pool "
									+ "with multiple raid types. Back-end disk data cannot be determined."},
		{ HWN025006I, HWN025006I + " Storage pool {0} in storage system {1} has storage from back-end disks of unknown type. Back-end disk data cannot be determined."},
		{ HWN025007I, HWN025007I + " Storage pool {0} in storage system {1} has storage from unknown number of "
									+ "back-end disks. Back-end disk data cannot be determined."},
		{ HWN025008I, HWN025008I + " Storage pool {0} in storage system {1} has storage from back-end disks with "
									+ "unknown raid type. Back-end disk data cannot be determined."},
		{ HWN025009E, HWN025009E + " Connection to Data Server failed. Make sure Data Server is up."},
		{ HWN025011W, HWN025011W+" All of the target ports for the storage system are used for the provisioning request. The request might take a long amount of time."},
	
		
		{ HWN025010I, HWN025010I+" Collecting parent pool volumes for storage system: {0}."},
		{ HWN025011E, HWN025011E+" The port {0} has a usage restriction which prevents "
				+ "it from being used as a target port for volume assignment."},
				{ HWN025012E, HWN025012E + " The invocation of CIM method ExposePaths failed on CIMOM {1} . "
					+ "The return code is {2}."},
				{ HWN025013E, HWN025013E + " The invocation of CIM method HidePaths failed on CIMOM {1} . "
					+ "The return code is {2}."},
				{ HWN025014E, HWN025014E + " The invocation of CIM method CreateOrModifyElementFromStoragePool failed on CIMOM {1} . "
					+ "The return code is {2}."},
				{ HWN025015E, HWN025015E + " The invocation of CIM method ReturnToStoragePool failed on CIMOM {1} . "
					+ "The return code is {2}."},
				{ HWN025016E, HWN025016E + " The invocation of CIM method DeleteStorageHardwareID failed on CIMOM {1} . "
					+ "The return code is {2}."},	
				{ HWN025017E, HWN025017E + " A CLI command failed. Check the logs from {0}."},
				{ HWN025018E, HWN025018E + " An error occured when attempting to parse the file {0}."},
				{ HWN025019E, HWN025019E + " The requested operation failed. Check the logs from {0}."},
				{ HWN025020E, HWN025020E + " The volume cannot be created. The volume of size {0} in pool {1} "
					 + "on storage system {2} cannot be created. The pool might already have the maximum number of volumes allowed."}
    };
		   				
		
}
