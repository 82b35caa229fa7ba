/*
 * Supplies the log-message texts as a ListResourceBundle. Each message constant is a lookup key
 * whose value is exactly its own name. The private CONTENTS table pairs each key with a text that
 * opens with that same identifier, so a rendered line always shows its code. Callers pass a
 * constant to the inherited getString or getObject, and ResourceBundle builds its key map from
 * getContents on the first lookup. Texts carry numbered placeholders such as {0} and {1} that the
 * caller fills after lookup, so arguments must be supplied in index order, not in the order the
 * slots appear. A key with no row in CONTENTS makes getString throw MissingResourceException, so a
 * new message needs both a constant and a row.
 */
package com.ibm.tpc.ep.logging;

import java.util.ListResourceBundle;

/**
 * Messages for logging.
 */
public class NativeAPIMsgs extends ListResourceBundle {

    /**
     * Holds a dotted name as plain text rather than a message key. No CONTENTS row uses this value
     * as its key, so looking it up in this bundle finds nothing.
     */
    public static final String COPYRIGHT 
    	= "com.syrerio.sanmgmt.Constants.COPYRIGHT";
    
	/**
	 * Equals this class's fully qualified name, which is the base name ResourceBundle.getBundle
	 * needs to load this bundle. If the class is moved or renamed, this string must change with it
	 * or a getBundle call using it fails with MissingResourceException.
	 */
	public static final String CLASS_NAME
		= "com.ibm.tpc.ep.logging.NativeAPIMsgs";
	
 	/**
 	 * Takes one argument, a count of instances. For example, passing 25 renders as "HWNEP0001I
 	 * Successfully persisted 25 instances."
 	 */
 	public static final String HWNEP0001I
		= "HWNEP0001I";
	
	/**
	 * Takes one argument, the name of the log or output file that could not be found or loaded.
	 */
	public static final String HWNEP0002E
		= "HWNEP0002E";
	
	/**
	 * Takes one argument, the error code returned by the failed command, placed at the end of the
	 * sentence before the period.
	 */
	public static final String HWNEP0003E
		= "HWNEP0003E";
	
	/**
	 * Opens a start/finish pair with HWNEP0005I. This start text takes only the group name, while
	 * the finish text also takes the number the subsystem assigned, as {1}.
	 */
	public static final String HWNEP0004I
 		= "HWNEP0004I";
	
	public static final String HWNEP0005I
		= "HWNEP0005I";

	/**
	 * Start text for adding volumes. {0} is the list of serial numbers and {1} the subsystem
	 * volume group. Its partner HWNEP0007I has no placeholders, so any arguments passed with it do
	 * not appear in the rendered text.
	 */
	public static final String HWNEP0006I
		= "HWNEP0006I";

	public static final String HWNEP0007I
		= "HWNEP0007I";
	
	/**
	 * Paired with HWNEP0009I; both take three arguments in the same order: host, subsystem, volume
	 * group. One argument array can therefore serve the start and the finish message.
	 */
	public static final String HWNEP0008I
		= "HWNEP0008I";

	public static final String HWNEP0009I
		= "HWNEP0009I";

	/**
	 * Paired with HWNEP0011I. Both take the serial-number list as {0} and the volume group as {1},
	 * so the finish line repeats exactly what the start line named.
	 */
	public static final String HWNEP0010I
		= "HWNEP0010I";
	
	public static final String HWNEP0011I
		= "HWNEP0011I";

	/**
	 * Takes three arguments: the pool at {0}, the subsystem at {1} and the new size at {2}, which
	 * is inserted as given with no unit added by the text.
	 */
	public static final String HWNEP0012I
		= "HWNEP0012I";
	
	public static final String HWNEP0013I
		= "HWNEP0013I";
	
	/**
	 * Puts the LSS first, as {0}, and the storage system second, as {1}. This is the reverse of
	 * the other collecting messages nearby, which take only the storage system.
	 */
	public static final String HWNEP0014I
		= "HWNEP0014I";
	
	public static final String HWNEP0015I
		= "HWNEP0015I";
	
	public static final String HWNEP0016I
		= "HWNEP0016I";
	
	/**
	 * Here the count comes first in the sentence. For example, 4 renders as "HWNEP0017I 4 Hosts
	 * Found."
	 */
	public static final String HWNEP0017I
		= "HWNEP0017I";

	/**
	 * Shares one argument shape, the device list at {0}, with HWNEP0019I. Together they bracket
	 * the run of an external process.
	 */
	public static final String HWNEP0018I
		= "HWNEP0018I";
	
	public static final String HWNEP0019I
		= "HWNEP0019I";
	
	/**
	 * Takes one argument, the target named after "NAPI", for a connection that could not be
	 * created.
	 */
	public static final String HWNEP0020E
		= "HWNEP0020E";
	
    /**
     * Takes the return code of the failed query as {0}. The second sentence of the text has no
     * placeholder.
     */
    public static final String HWNEP0021E
		= "HWNEP0021E";
    
	/**
	 * Paired with HWNEP0023I, and both take only the volume group number as {0}.
	 */
	public static final String HWNEP0022I
		= "HWNEP0022I";
	
	public static final String HWNEP0023I
		= "HWNEP0023I";
	
 	/**
 	 * Uses a different prefix and a six-digit number from the HWNEP keys, but follows the same
 	 * rule: the key is the constant's value and the text opens with it. It takes the discovery
 	 * target as {0}.
 	 */
 	public static final String HWN021727I
		= "HWN021727I";
	
	/**
	 * Generic failure text whose only argument, {0}, is the name of the operation that failed.
	 */
	public static final String HWN021601E
		= "HWN021601E";
	
	/**
	 * Takes the storage system as {0}, as does HWN021713I. These lead the collection step for that
	 * system.
	 */
	public static final String HWN021708I
		= "HWN021708I";
	
	public static final String HWN021713I
		= "HWN021713I";
	
	/**
	 * Number of Volumes found.
	 */
	public static final String HWN021733I
		= "HWN021733I";

	public static final String HWN021734I
		= "HWN021734I";

	/**
	 * Count-first text, like HWN021733I. For example, 12 renders as "HWN021736I 12 Configured
	 * Disks Found."
	 */
	public static final String HWN021736I
		= "HWN021736I";

	/**
	 * Its text is two literals joined with +, which the compiler folds into one constant string.
	 * Arguments: {0} pool, {1} storage system, {2} requested bytes. For example, ("p1", "s1",
	 * 1024) renders as "... storage pool p1 on storage system s1 to create a volume of 1024
	 * bytes."
	 */
	public static final String HWN021535E
		= "HWN021535E";
	
	/**
	 * First of a three-step sequence: start (HWNEP0100I), running count (HWNEP0101I) and final
	 * count (HWNEP0102I). Its text ends with a space after {0} instead of a period.
	 */
	public static final String HWNEP0100I
		= "HWNEP0100I";

	/**
	 * Progress text logged while the probe continues. {0} is the number found so far, so
	 * successive lines show a growing count before HWNEP0102I gives the total.
	 */
	public static final String HWNEP0101I
		= "HWNEP0101I";

	public static final String HWNEP0102I
		= "HWNEP0102I";

	/**
	 * Repeats the start, progress and final-count pattern of HWNEP0100I to HWNEP0102I for
	 * configured disks, using HWNEP0103I to HWNEP0105I, with one argument each.
	 */
	public static final String HWNEP0103I
		= "HWNEP0103I";
	
	public static final String HWNEP0104I
		= "HWNEP0104I";
	
	public static final String HWNEP0105I
		= "HWNEP0105I";
	
	/**
	 * Has no placeholders, and neither does its partner HWNEP0107I, so the two lines mark the
	 * bounds of the view probe without naming a system.
	 */
	public static final String HWNEP0106I
		= "HWNEP0106I";
	
	/**
	 * This constant is used to print the ending message
	 * head for the probe of views.
	 */
	public static final String HWNEP0107I 
		= "HWNEP0107I";

	/**
	 * Opens a probe for the system in {0}. HWNEP0109I closes it with the same single argument.
	 */
	public static final String HWNEP0108I
		= "HWNEP0108I";
	
	/**
	 * Probe completed successfully message.
	 */
	public static final String HWNEP0109I
		= "HWNEP0109I";
	
	/**
	 * Takes the storage system as {0} for the step that gathers nodes and fibre channel ports
	 * together.
	 */
	public static final String HWNEP0110I
		= "HWNEP0110I";
	
	/**
	 * Takes the error code as {0}. HWNEP0249W has the same wording under a different key, so the
	 * choice of key alone decides which entry is logged.
	 */
	public static final String HWNEP0111E 
		= "HWNEP0111E";

	/**
	 * The device's error text is inserted last, after a colon, with no period after it, so any
	 * punctuation comes only from the argument itself.
	 */
	public static final String HWNEP0112E
		= "HWNEP0112E";
	
	/**
	 * Has no placeholders; it reports a missing configuration entry. HWNEP0114E has the same form
	 * for a different entry.
	 */
	public static final String HWNEP0113E 
		= "HWNEP0113E";
	
	public static final String HWNEP0114E 
		= "HWNEP0114E";
	
    /**
     * Data held for the device is out of synch with the device
     * configuration and a re-probe is required.
     */
   public static final String HWNEP0115E
   		= "HWNEP0115E";
  
	/**
	 * The configured user is not permitted to perform the requested action.
	 */
	public static final String HWNEP0116E
		= "HWNEP0116E";
   
   /**
    * Takes three arguments: the volume at {0}, the already-mapped host at {1} and the device at
    * {2}. The text ends with a space instead of a period.
    */
   public static final String HWNEP0117E
		= "HWNEP0117E";

    /**
     * Differs from HWNEP0115E only by its last letter, so the two stay separate keys with separate
     * rows. The same holds for HWNEP0116I and HWNEP0117I against their E partners.
     */
    public static final String HWNEP0115I
    	= "HWNEP0115I";
    
	/**
	 * Paired with HWNEP0117I; both take the volume as {0} and the subsystem as {1}.
	 */
	public static final String HWNEP0116I 
		= "HWNEP0116I";

	public static final String HWNEP0117I 
		= "HWNEP0117I";

	/**
	 * Paired with HWNEP0119I, with three arguments: disk list {0}, group {1}, subsystem {2}.
	 */
	public static final String HWNEP0118I 
		= "HWNEP0118I";

	public static final String HWNEP0119I 
		= "HWNEP0119I";
	
	/**
	 * Start text with size {0}, pool {1} and subsystem {2}. The finish text HWNEP0121I shifts
	 * these to {1}, {2} and {3} because it puts the new volume's name at {0}, so the two need
	 * different argument arrays.
	 */
	public static final String HWNEP0120I
		= "HWNEP0120I";

	public static final String HWNEP0121I
		= "HWNEP0121I";

	/**
	 * The text places {3} before {2}, so callers pass (volume, subsystem, host, port). For
	 * example, ("v1", "s1", "h1", "p1") renders as "... volume v1 on subsystem s1 to initiator
	 * port p1 on host h1."
	 */
	public static final String HWNEP0122I 
		= "HWNEP0122I";
	
	public static final String HWNEP0123I 
		= "HWNEP0123I";

	/**
	 * Uses the same argument order as HWNEP0122I, with host at index 2 and port at index 3, and so
	 * does its finish partner HWNEP0125I.
	 */
	public static final String HWNEP0124I
		= "HWNEP0124I";

	public static final String HWNEP0125I
		= "HWNEP0125I";

	/**
	 * Paired with HWNEP0127I; both take host {0}, subsystem {1} and the initiator port list {2}.
	 */
	public static final String HWNEP0126I
		= "HWNEP0126I";

	public static final String HWNEP0127I 
		= "HWNEP0127I";

	/**
	 * Takes the existing host name {0}, the WWPN list {1} and the device {2}. The text ends with a
	 * trailing space.
	 */
	public static final String HWNEP0128I
		= "HWNEP0128I";

	/**
	 * Has no placeholders, so it cannot report which values the device returned.
	 */
	public static final String HWNEP0129E
		= "HWNEP0129E";

	public static final String HWNEP0130E 
		= "HWNEP0130E";

	public static final String HWNEP0131I 
		= "HWNEP0131I";
	
	public static final String HWNEP0132E 
		= "HWNEP0132E";

	/**
	 * Takes one argument, the device for which the external process could not be started.
	 */
	public static final String HWNEP0133E 
		= "HWNEP0133E";
	
 	public static final String HWNEP0134E
		= "HWNEP0134E";

	/**
	 * Takes the error code returned by the external process as {0}. HWNEP0138I reports the success
	 * case for a device instead.
	 */
	public static final String HWNEP0135E
		= "HWNEP0135E";
	
	/**
	 * Takes two arguments: the target at {0} and the user ID at {1}.
	 */
	public static final String HWNEP0136E
		= "HWNEP0136E";
	
	/**
	 * Takes two arguments: the job identifier at {0} and the device at {1}.
	 */
	public static final String HWNEP0137I 
		= "HWNEP0137I";

	public static final String HWNEP0138I 
		= "HWNEP0138I";

	/**
	 * Takes four arguments: volume name {0}, size in bytes {1}, pool {2} and storage system {3}.
	 * For example, ("v1", 512, "p1", "s1") puts "v1" before the size and renders the size as
	 * "512-byte".
	 */
	public static final String HWNEP0139I 
		= "HWNEP0139I";

	/**
	 * Takes five arguments. The copy ID is inserted at {2}, between the size and the pool, so pool
	 * and system move to {3} and {4} compared with HWNEP0139I.
	 */
	public static final String HWNEP0140I
		= "HWNEP0140I";
	
	// Constants for coll/control operation logging
	public static final String HWNEP0141I
 		= "HWNEP0141I";
	
	/**
	 * Progress count for the internal-drive probe. HWNEP0143I follows with the total in the
	 * count-first form.
	 */
	public static final String HWNEP0142I
		= "HWNEP0142I";
	
	public static final String HWNEP0143I
		= "HWNEP0143I";


	public static final String HWNEP0144I
		= "HWNEP0144I";
	
	/**
	 * Start, progress and total for pools use HWNEP0144I to HWNEP0146I, with one argument each,
	 * matching the drive sequence above.
	 */
	public static final String HWNEP0145I
		= "HWNEP0145I";
	
	public static final String HWNEP0146I
		= "HWNEP0146I";
	
	/**
	 * Starts a run of collecting messages, HWNEP0147I to HWNEP0158I. Each takes one argument. All
	 * except HWNEP0158I take a storage system; HWNEP0158I takes a file system.
	 */
	public static final String HWNEP0147I
		= "HWNEP0147I";
	
	public static final String HWNEP0148I 
		= "HWNEP0148I";

	public static final String HWNEP0149I 
		= "HWNEP0149I";

	public static final String HWNEP0150I 
		= "HWNEP0150I";

	public static final String HWNEP0151I 
		= "HWNEP0151I";

	public static final String HWNEP0152I 
		= "HWNEP0152I";

	public static final String HWNEP0153I 
		= "HWNEP0153I";

	public static final String HWNEP0154I 
		= "HWNEP0154I";

	public static final String HWNEP0155I 
		= "HWNEP0155I";

	public static final String HWNEP0156I 
		= "HWNEP0156I";

	/**
	 * Export messages come in pairs: create (HWNEP0159I/0160I), change (0161I/0162I) and remove
	 * (0167I/0168I). Each takes export {0} and cluster {1}. Only HWNEP0160I adds a third argument,
	 * the path {2}.
	 */
	public static final String HWNEP0157I 
		= "HWNEP0157I";
	
	public static final String HWNEP0158I 
		= "HWNEP0158I";
	
	/**
	 * Quota pairs (HWNEP0163I/0164I for setting, 0165I/0166I for checking). Setting takes quota
	 * {0} and file system {1}. Checking takes only the file system, at {0}.
	 */
	public static final String HWNEP0159I 
		= "HWNEP0159I";

	public static final String HWNEP0160I 
		= "HWNEP0160I";

	public static final String HWNEP0161I 
		= "HWNEP0161I";

	public static final String HWNEP0162I 
		= "HWNEP0162I";

	public static final String HWNEP0163I 
		= "HWNEP0163I";

	public static final String HWNEP0164I 
		= "HWNEP0164I";

	public static final String HWNEP0165I 
		= "HWNEP0165I";

	public static final String HWNEP0166I 
		= "HWNEP0166I";

	public static final String HWNEP0167I 
		= "HWNEP0167I";
	
	public static final String HWNEP0168I 
		= "HWNEP0168I";
	
 	/**
 	 * Takes two arguments: the command at {0} and, after "did not complete. ", a free-form reason
 	 * at {1} with no closing punctuation of its own.
 	 */
 	public static final String HWNEP0169E
		= "HWNEP0169E";

 	/**
 	 * Fileset messages come in start/success pairs (create, remove, modify, link, unlink). Each
 	 * takes fileset {0} and file system {1}.
 	 */
 	public static final String HWNEP0170I
		= "HWNEP0170I";

	public static final String HWNEP0171I
		= "HWNEP0171I";

	public static final String HWNEP0172I
		= "HWNEP0172I";
	
	public static final String HWNEP0173I
		= "HWNEP0173I";
	
	public static final String HWNEP0174I
		= "HWNEP0174I";
	
	public static final String HWNEP0175I
		= "HWNEP0175I";
	
	public static final String HWNEP0176I
		= "HWNEP0176I";

	/**
	 * File system create, change and remove pairs take file system {0} and cluster {1}. The mount
	 * and unmount pairs that follow take only the file system.
	 */
	public static final String HWNEP0177I
		= "HWNEP0177I";

	public static final String HWNEP0178I
		= "HWNEP0178I";

	public static final String HWNEP0179I
		= "HWNEP0179I";
	
	public static final String HWNEP0180I
		= "HWNEP0180I";
	
	public static final String HWNEP0181I
		= "HWNEP0181I";
	
	public static final String HWNEP0182I
		= "HWNEP0182I";
	
	public static final String HWNEP0183I
		= "HWNEP0183I";

	public static final String HWNEP0184I
		= "HWNEP0184I";
	
	public static final String HWNEP0185I
		= "HWNEP0185I";

	public static final String HWNEP0186I
		= "HWNEP0186I";

	public static final String HWNEP0187I
		= "HWNEP0187I";

	public static final String HWNEP0188I
		= "HWNEP0188I";

	public static final String HWNEP0189I
		= "HWNEP0189I";

 	/**
 	 * Takes one argument, the host that could not be reached over SSH. HWNEP0191E and HWNEP0192E
 	 * use the same single argument.
 	 */
 	public static final String HWNEP0190E
		= "HWNEP0190E";
 	
 	public static final String HWNEP0191E
		= "HWNEP0191E";
 	
 	public static final String HWNEP0192E
		= "HWNEP0192E";
 	
 	/**
 	 * Takes four arguments, and its text contains \n line breaks. For example, ("x", 2, "cmd",
 	 * "out") renders across four lines: the first ending in "return code 2:", then "cmd ", then
 	 * "returned:", then "out".
 	 */
 	public static final String HWNEP0193E
		= "HWNEP0193E";
	
	/**
	 * Starts a run, HWNEP0195I to HWNEP0210I, whose texts are the identifier followed by a short
	 * lower-case phrase with no placeholders, so they render the same whatever arguments are
	 * passed.
	 */
	public static final String HWNEP0195I
		= "HWNEP0195I";
	
	public static final String HWNEP0196I
		= "HWNEP0196I";

	public static final String HWNEP0197I
		= "HWNEP0197I";

	public static final String HWNEP0198I
		= "HWNEP0198I";
	
	public static final String HWNEP0199I
		= "HWNEP0199I";
	
	public static final String HWNEP0200I
		= "HWNEP0200I";
	
	public static final String HWNEP0201I
		= "HWNEP0201I";
	
	public static final String HWNEP0202I
		= "HWNEP0202I";

	public static final String HWNEP0203I
		= "HWNEP0203I";

	public static final String HWNEP0204I
		= "HWNEP0204I";

	public static final String HWNEP0205I
		= "HWNEP0205I";
	
	public static final String HWNEP0206I
		= "HWNEP0206I";
	
	public static final String HWNEP0207I
		= "HWNEP0207I";
	
	public static final String HWNEP0208I
		= "HWNEP0208I";
	
	public static final String HWNEP0209I
		= "HWNEP0209I";
	
	public static final String HWNEP0210I
		= "HWNEP0210I";
	
	/**
	 * Control method completed but a command failed during
	 * post-processing, so the stored data is out of sync
	 * with the device.
	 */
	public static final String HWNEP0211W 
		= "HWNEP0211W";
	
	/**
	 * Has no placeholders; its text is a short lower-case phrase like those of HWNEP0195I to
	 * HWNEP0210I.
	 */
	public static final String HWNEP0212I
		= "HWNEP0212I";
	
	/**
	 * Paired with HWNEP0214I; both take host {0} and subsystem {1}, and both texts end with a
	 * space before the period.
	 */
	public static final String HWNEP0213I
		= "HWNEP0213I";
	
	public static final String HWNEP0214I
		= "HWNEP0214I";
	
	// Caching
	public static final String HWNEP0215I
		= "HWNEP0215I";

	/**
	 * HWNEP0216I to HWNEP0221I, with HWNEP0234I, 0235I and 0241I to 0243I, are further short
	 * lower-case phrases with no placeholders.
	 */
	public static final String HWNEP0216I
		= "HWNEP0216I";

	public static final String HWNEP0217I
		= "HWNEP0217I";

	public static final String HWNEP0218I
		= "HWNEP0218I";

	public static final String HWNEP0219I
		= "HWNEP0219I";

	public static final String HWNEP0220I
		= "HWNEP0220I";

	public static final String HWNEP0221I
		= "HWNEP0221I";

	/**
	 * Cache-source pairs (create, remove, modify) take source {0} and cluster {1}. The cache pairs
	 * from HWNEP0228I to HWNEP0233I take cache {0} and file system {1} instead.
	 */
	public static final String HWNEP0222I
		= "HWNEP0222I";

	public static final String HWNEP0223I
		= "HWNEP0223I";

	public static final String HWNEP0224I
		= "HWNEP0224I";

	public static final String HWNEP0225I
		= "HWNEP0225I";

	public static final String HWNEP0226I
		= "HWNEP0226I";

	public static final String HWNEP0227I
		= "HWNEP0227I";

	public static final String HWNEP0228I
		= "HWNEP0228I";

	public static final String HWNEP0229I
		= "HWNEP0229I";

	public static final String HWNEP0230I
		= "HWNEP0230I";

	public static final String HWNEP0231I
		= "HWNEP0231I";

	public static final String HWNEP0232I
		= "HWNEP0232I";

	public static final String HWNEP0233I
		= "HWNEP0233I";

	public static final String HWNEP0234I
		= "HWNEP0234I";

	public static final String HWNEP0235I
		= "HWNEP0235I";

	/**
	 * Paired with HWNEP0237I, and the unconfigure pair HWNEP0238I/0239I has the same shape. Each
	 * takes one argument, the node list at {0}.
	 */
	public static final String HWNEP0236I
		= "HWNEP0236I";

	public static final String HWNEP0237I
		= "HWNEP0237I";

	public static final String HWNEP0238I
		= "HWNEP0238I";

	public static final String HWNEP0239I
		= "HWNEP0239I";

	/**
	 * Takes cache {0} and file system {1}, and reports a finished control operation without a
	 * start counterpart.
	 */
	public static final String HWNEP0240I
		= "HWNEP0240I";

	public static final String HWNEP0241I
		= "HWNEP0241I";

	public static final String HWNEP0242I
		= "HWNEP0242I";

	public static final String HWNEP0243I
		= "HWNEP0243I";

	/**
	 * Paired with HWNEP0245I; both take only the file system, at {0}.
	 */
	public static final String HWNEP0244I
		= "HWNEP0244I";

	public static final String HWNEP0245I
		= "HWNEP0245I";

	/**
	 * Takes fileset {0}, file system {1} and policy {2}. Its completion text HWNEP0247I names only
	 * the fileset, at {0}.
	 */
	public static final String HWNEP0246I
		= "HWNEP0246I";

	public static final String HWNEP0247I
		= "HWNEP0247I";

	/*
	 * Warning message logged when there is a problem parsing a
	 * protocol option for an export
	 */
	public static final String HWNEP0248W = "HWNEP0248W";
	
	/**
	 * Warning logged when there is a problem connecting to a device.
	 */
	public static final String HWNEP0249W = "HWNEP0249W";
	
	/**
	 * Paired with HWNEP0251I; both take port list {0}, host {1} and subsystem {2}.
	 */
	public static final String HWNEP0250I
		= "HWNEP0250I";

	public static final String HWNEP0251I
		= "HWNEP0251I";

	// generic best practice messages
	public static final String HWNEP0252W
		= "HWNEP0252W";

	/**
	 * Uses the same four-argument layout as HWNEP0121I (name, size, pool, subsystem), so one
	 * argument array fits either text.
	 */
	public static final String HWNEP0253W
		= "HWNEP0253W";

	/**
	 * Uses the same two-argument layout as HWNEP0117I (volume, subsystem).
	 */
	public static final String HWNEP0254W
		= "HWNEP0254W";

	/*
	 * Indicates job is paused
	 */
	public static final String HWNEP0255I
		= "HWNEP0255I";

	/*
	 * Indicates job is cancelled
	 */
	public static final String HWNEP0256I
		= "HWNEP0256I";

	/*
	 * Indicates job is resumed
	 */
	public static final String HWNEP0257I
		= "HWNEP0257I";

	/*
	 * Unable to pause the job
	 */
	public static final String HWNEP0258E
		= "HWNEP0258E";

	/*
	 * Unable to resume the job
	 */
	public static final String HWNEP0259E
		= "HWNEP0259E";

	/*
	 * message to log start of create host port operation
	 */
	public static final String HWNEP0260I
		= "HWNEP0260I";

	/*
	 * message to log end of create host port operation
	 */
	public static final String HWNEP0261I
		= "HWNEP0261I";

	/*
	 * error when the recommendation could not be implemented
	 * because the storage virtualizer returned an error
	 */
	public static final String HWNEP0262E 
		= "HWNEP0262E";

	/**
	 * Paired with HWNEP0264E as the success and failure outcomes. Both take only the volume at
	 * {0}.
	 */
	public static final String HWNEP0263I 
		= "HWNEP0263I";
	
	/**
	 * Has the same single argument as HWNEP0263I, so either key can be chosen from the outcome
	 * without changing the arguments.
	 */
	public static final String HWNEP0264E 
		= "HWNEP0264E";
	
	/**
	 * Takes storage system {0} and error text {1}. HWNEP0112E carries only the error text.
	 */
	public static final String HWNEP0265E 
	= "HWNEP0265E";

	// Grow Volume
	public static final String HWNEP0266I
		= "HWNEP0266I";

	// Grow Volume
	public static final String HWNEP0267I
		= "HWNEP0267I";

	// Probe Server / GPFS failure
	public static final String HWNEP0268E
		= "HWNEP0268E";

	// Probe Server / GPFS failure
	public static final String HWNEP0269E
		= "HWNEP0269E";

    // Connectivity Management Authentication exception
    public static final String HWNEP0270E
        = "HWNEP0270E";

    // Connectivity Management Password exception
    public static final String HWNEP0271E
        = "HWNEP0271E";

    // Connectivity Management SNMP exception
    public static final String HWNEP0272E
        = "HWNEP0272E";

    // Connectivity Management MIB2OID exception
    public static final String HWNEP0273E
        = "HWNEP0273E";
    
    // Connectivity Management Timeout exception
	public static final String HWNEP0274E
		= "HWNEP0274E";

    /**
	 * Holds localized messages for error descriptions.
	 */
	private static final Object CONTENTS[][] = { 
 		{HWNEP0001I, "HWNEP0001I Successfully persisted {0} instances."},
		{HWNEP0002E, "HWNEP0002E Log/output file, {0}, not found or failed to load."},
    	{HWNEP0003E, "HWNEP0003E A DS8000 ESSNI command failed. The error code is {0}."},
		{HWNEP0004I, "HWNEP0004I Started creation of volume group {0}."},
		{HWNEP0005I, "HWNEP0005I Finished creation of volume group {0} with subsystem volume group number {1}."},
		{HWNEP0006I, "HWNEP0006I Started adding volumes, with serial numbers {0}, to subsystem volume group {1}."},
		{HWNEP0007I, "HWNEP0007I Finished adding volumes to volume group."},
		{HWNEP0008I, "HWNEP0008I Started assignment of host {0} on subsystem {1} to volume group {2}."},
		{HWNEP0009I, "HWNEP0009I Finished assigning {0} on subsystem {1} to volume group {2}."},
		{HWNEP0010I, "HWNEP0010I Started removing volumes, with serial numbers {0}, from subsystem volume group {1}."},
		{HWNEP0011I, "HWNEP0011I Finished removing volumes, with serial numbers {0}, from subsystem volume group {1}."},
		{HWNEP0012I, "HWNEP0012I Increased virtual capacity of storage pool {0} on subsystem {1} to size {2}."},
		{HWNEP0013I, "HWNEP0013I Collecting pools for storage system {0}."},
		{HWNEP0014I, "HWNEP0014I Collecting volumes for LSS {0} on storage system {1}."},
		{HWNEP0015I, "HWNEP0015I Collecting volume groups on storage system {0}."},
		{HWNEP0016I, "HWNEP0016I Collecting hosts on storage system {0}."},
		{HWNEP0017I, "HWNEP0017I {0} Hosts Found."},
		{HWNEP0018I, "HWNEP0018I Launching external process for devices {0}."},
		{HWNEP0019I, "HWNEP0019I External process for devices {0} completed successfully."},
		{HWNEP0020E, "HWNEP0020E Could not create connection to NAPI {0}."},
		{HWNEP0021E, "HWNEP0021E ESSNI API query for Space Efficient Volume failed with ESSNI code {0}. Data from ESSNI is considered suspect."},
		{HWNEP0022I, "HWNEP0022I Started deletion of volume group with number {0}."},
		{HWNEP0023I, "HWNEP0023I Finished deletion of volume group with number {0}."},
		{HWN021727I, "HWN021727I TPC discovery starting on CIMOM {0}." },
		{HWN021601E, "HWN021601E Operation {0} failed."},
		{HWN021708I, "HWN021708I Initializing Collection for storage system {0}."},
		{HWN021713I, "HWN021713I Collecting fibre channel ports for storage system {0}."},
		{HWN021733I, "HWN021733I {0} Volumes Found." },
		{HWN021734I, "HWN021734I Probing Configured Disks for Storage System: {0}." },
		{HWN021736I, "HWN021736I {0} Configured Disks Found." },
		{HWN021535E, "HWN021535E There is not enough space left in the storage pool {0} " +
				"on storage system {1} to create a volume of {2} bytes."},
		{HWNEP0100I, "HWNEP0100I Probing Volumes for Storage System: {0} "},
		{HWNEP0101I, "HWNEP0101I Number of Volumes currently found: {0}. Continuing to probe Volumes."},
		{HWNEP0102I, "HWNEP0102I {0} Volumes found." },
		{HWNEP0103I, "HWNEP0103I Probing Configured Disks for Storage System: {0}." },
		{HWNEP0104I, "HWNEP0104I Number of Configured Disks Found Currently: {0}. Continuing to Probe Disks." },
		{HWNEP0105I, "HWNEP0105I {0} Configured Disks Found." },
		{HWNEP0106I, "HWNEP0106I Probing Views of Host Initiator access to Volumes." },
		{HWNEP0107I, "HWNEP0107I Finished probing Views." },
		{HWNEP0108I, "HWNEP0108I Initializing Probe for storage system {0}." },
		{HWNEP0109I, "HWNEP0109I Probe for storage system {0} completed." },
		{HWNEP0110I, "HWNEP0110I Collecting Nodes and fibre channel ports for storage system {0}."},
		{HWNEP0111E, "HWNEP0111E The connection to the storage device failed. The error code is {0}."},
		{HWNEP0112E, "HWNEP0112E The CLI command that was issued for the storage system failed and generated the following error: {0}"},
		{HWNEP0113E, "HWNEP0113E The cluster IP address is not specified in the configuration file."},
		{HWNEP0114E, "HWNEP0114E The trustore location is not specified in the configuration file."},
	    {HWNEP0115E, "HWNEP0115E The Tivoli Storage Productivity Center data is out of synch with the device " +
			"configuration and a re-probe is required for device {0} ."},
	      {HWNEP0116E, "HWNEP0116E The user configured for the subsystem {0} is not permitted to perform the requested action."},
	      {HWNEP0117E, "HWNEP0117E The virtual disk (VDisk)-to-host mapping was not created because the volume {0} " +
	    		"is already mapped to the {1} host for the Device {2} "},
	       
		
		{HWNEP0115I, "HWNEP0115I Starting Control Process for storage system {0}."},
      	{HWNEP0116I, "HWNEP0116I Started deletion of volume {0} on subsystem {1}."},
      	{HWNEP0117I, "HWNEP0117I Volume deletion completed successfully. Volume {0} on subsystem {1} was deleted."},
      	{HWNEP0118I, "HWNEP0118I Started adding Managed Disk(s) {0} to Managed-disk group {1} on subsystem {2}."},
      	{HWNEP0119I, "HWNEP0119I Finished adding Managed Disk(s) {0} to Managed-disk group {1} on subsystem {2}."},
      	{HWNEP0120I, "HWNEP0120I Started creation of volume with size {0} in pool {1} on subsystem {2} "},
      	{HWNEP0121I, "HWNEP0121I Volume creation completed successfully. New volume {0} created with size {1} in pool {2} " +
      			"on subsystem {3}."},
      	{HWNEP0122I, "HWNEP0122I Started assignment of volume {0} on subsystem {1} to initiator port {3} on host {2}."},
      	{HWNEP0123I, "HWNEP0123I Finished assignment of volume {0} on subsystem {1} to initiator port {3} on host {2}."},
      	{HWNEP0124I, "HWNEP0124I Started unassignment of volume {0} on subsystem {1} from initiator port {3} on host {2}."},
      	{HWNEP0125I, "HWNEP0125I Finished unassignment of volume {0} on subsystem {1} from initiator port {3} on host {2}."},
      	{HWNEP0126I, "HWNEP0126I Started creation of host {0} on subsystem {1} with initiator ports {2}."},
      	{HWNEP0127I, "HWNEP0127I Finished creation of host {0} on subsystem {1} with initiator ports {2}."},
      	{HWNEP0128I, "HWNEP0128I Host name {0} already exists for the WWPNs {1} on the device {2} "},
      	{HWNEP0129E, "HWNEP0129E The operation failed because the device returned unexpected values."},
      	{HWNEP0130E, "HWNEP0130E A IBM XIV CLI command failed. The error is {0}."},
      	{HWNEP0131I, "HWNEP0131I The host definition for host {0} on subsystem {1} contains additional Hostports" +
      			" {2} that will also be assigned to Volume {0}."},
      	{HWNEP0132E, "HWNEP0132E The unassignment of Volume {0} from hostport {0} failed because the definition for host {0} on subsystem {1} contains additional hostports {2}."},
      	{HWNEP0133E, "HWNEP0133E Error invoking the external process for device {0}."},
      	{HWNEP0134E, "HWNEP0134E Following exception occurred: {0}."},
      	{HWNEP0135E, "HWNEP0135E External process failed with error code {0}."},
      	{HWNEP0136E, "HWNEP0136E Error connecting to {0} with user ID {1}."},
      	{HWNEP0137I, "HWNEP0137I Job {0} submitted for device {1}."},
      	{HWNEP0138I, "HWNEP0138I External process was successfully executed for device {0}."},
      
      	{HWNEP0139I, "HWNEP0139I An instruction was issued to add a copy of the {0}  {1}-byte volume" +
      			" in the {2} pool on the {3} storage system."},
      	{HWNEP0140I, "HWNEP0140I The copy of the {0}  {1}-byte volume with the copy ID of {2} in the {3} pool on the {4} storage system was added successfully."},
      	{HWNEP0141I, "HWNEP0141I Probing Internal Drives for Storage System: {0}."},
      	{HWNEP0142I, "HWNEP0142I Number of Internal Drives Found Currently: {0}. Continuing to Probe Internal Drives."},
      	{HWNEP0143I, "HWNEP0143I {0} Internal Drives Found."},
      	{HWNEP0144I, "HWNEP0144I Probing Pools for Storage System: {0}."},
      	{HWNEP0145I, "HWNEP0145I Number of Pools Found Currently: {0}. Continuing to Probe Pools."},
      	{HWNEP0146I, "HWNEP0146I {0} Pools Found."},
      	{HWNEP0147I, "HWNEP0147I Collecting asset and status information about {0} storage system."},
      	{HWNEP0148I, "HWNEP0148I Collecting cluster information for {0} storage system."},
      	{HWNEP0149I, "HWNEP0149I Collecting file system exports for {0} storage system."},
      	{HWNEP0150I, "HWNEP0150I Collecting nodes for {0} storage system."},
      	{HWNEP0151I, "HWNEP0151I Collecting file systems for {0} storage system."},
      	{HWNEP0152I, "HWNEP0152I Collecting pools for {0} storage system."},
      	{HWNEP0153I, "HWNEP0153I Collecting file system storage for {0} storage system."},
      	{HWNEP0154I, "HWNEP0154I Collecting filesets for {0} storage system."},
      	{HWNEP0155I, "HWNEP0155I Collecting links between file systems and nodes for {0} storage system."},
      	{HWNEP0156I, "HWNEP0156I Collecting quotas for {0} storage system."},
      	{HWNEP0157I, "HWNEP0157I Collecting file system snapshots for {0} storage system."},
      	{HWNEP0158I, "HWNEP0158I Collecting capacity for {0} file system."},
      	
      	{HWNEP0159I, "HWNEP0159I Creating the export {0} on cluster {1}."},
      	{HWNEP0160I, "HWNEP0160I The export {0} on cluster {1} with path {2} was created."},
      	{HWNEP0161I, "HWNEP0161I The export {0} on cluster {1} is being changed."},
      	{HWNEP0162I, "HWNEP0162I The export {0} on cluster {1} was changed."},
      	{HWNEP0163I, "HWNEP0163I Setting quota {0} on file system {1}."},
      	{HWNEP0164I, "HWNEP0164I Quota {0} on file system {1} has been created."},
      	{HWNEP0165I, "HWNEP0165I Checking quota on file system {0}."},
      	{HWNEP0166I, "HWNEP0166I Quota on file system {0} has been checked."},
      	{HWNEP0167I, "HWNEP0167I The export {0} on cluster {1} is being removed."},
      	{HWNEP0168I, "HWNEP0168I The export {0} on cluster {1} was removed."},
      	{HWNEP0169E, "HWNEP0169E Command: {0} did not complete. {1}"},
      	{HWNEP0170I, "HWNEP0170I Creating fileset {0} on file system {1}."},
      	{HWNEP0171I, "HWNEP0171I Successfully created fileset {0} on file system {1}."},
      	{HWNEP0172I, "HWNEP0172I Removing fileset {0} on file system {1}."},
      	{HWNEP0173I, "HWNEP0173I Successfully removed fileset {0} on file system {1}."},
      	{HWNEP0174I, "HWNEP0174I Modifying fileset {0} on file system {1}."},
      	{HWNEP0175I, "HWNEP0175I Successfully modified fileset {0} on file system {1}."},
      	{HWNEP0176I, "HWNEP0176I Creating file system {0} on cluster {1}."},
      	{HWNEP0177I, "HWNEP0177I Successfully created file system {0} on cluster {1}."},
      	{HWNEP0178I, "HWNEP0178I Changing file system {0} on cluster {1}."},
      	{HWNEP0179I, "HWNEP0179I Successfully changed file system {0} on cluster {1}."},
      	{HWNEP0180I, "HWNEP0180I Removing file system {0} on cluster {1}."},
      	{HWNEP0181I, "HWNEP0181I Successfully removed file system {0} on cluster {1}."},
      	{HWNEP0182I, "HWNEP0182I Mounting file system {0} ."},
      	{HWNEP0183I, "HWNEP0183I Successfully mounted file system {0}."},
      	{HWNEP0184I, "HWNEP0184I Unmounting file system {0} ."},
      	{HWNEP0185I, "HWNEP0185I Successfully unmounted file system {0}."},
      	{HWNEP0186I, "HWNEP0186I Linking fileset {0} on file system {1}."},
      	{HWNEP0187I, "HWNEP0187I Successfully linked fileset {0} on file system {1}."},
      	{HWNEP0188I, "HWNEP0188I Unlinking fileset {0} on file system {1}."},
      	{HWNEP0189I, "HWNEP0189I Successfully unlinked fileset {0} on file system {1}."},
      	{HWNEP0190E, "HWNEP0190E The TPC server could not connect to {0} using the SSH protocol."},
       	{HWNEP0191E, "HWNEP0191E The TPC server could not authenticate with {0} using the SSH protocol."},
       	{HWNEP0192E, "HWNEP0192E The TPC server could not execute a command on the IBM Storwize V7000 Unified/IBM SONAS device at {0}."},
       	{HWNEP0193E, "HWNEP0193E The {0} command failed because the following command executed on the NAS device failed with the return code {1}:\n{2} \nreturned:\n{3}"},
       	{HWNEP0195I, "HWNEP0195I modify fileset"},
       	{HWNEP0196I, "HWNEP0196I change export"},
      	{HWNEP0197I, "HWNEP0197I create export"},
      	{HWNEP0198I, "HWNEP0198I remove export"},
      	{HWNEP0199I, "HWNEP0199I create fileset"},
      	{HWNEP0200I, "HWNEP0200I link fileset"},
      	{HWNEP0201I, "HWNEP0201I remove fileset"},
      	{HWNEP0202I, "HWNEP0202I unlink fileset"},
      	{HWNEP0203I, "HWNEP0203I change filesystem"},
      	{HWNEP0204I, "HWNEP0204I create filesystem"},
      	{HWNEP0205I, "HWNEP0205I mount filesystem"},
      	{HWNEP0206I, "HWNEP0206I remove filesystem"},
      	{HWNEP0207I, "HWNEP0207I unmount filesystem"},
      	{HWNEP0208I, "HWNEP0208I check quota"},
      	{HWNEP0209I, "HWNEP0209I set quota"},
       	{HWNEP0210I, "HWNEP0210I probe"},
       	{HWNEP0211W, "HWNEP0211W The {0} command completed, however during post-processing the following command executed on the " +
       			"NAS device failed with the return code {1}:\n{2} \n" +
       			"returned:\n{3} \n" +
       			"As a result, the TPC database is now out of sync with the current state of the NAS device."},
       	{HWNEP0212I, "HWNEP0212I create disk in modifying file system"},
		{HWNEP0213I, "HWNEP0213I Started deletion of host {0} on subsystem {1} ."},
		{HWNEP0214I, "HWNEP0214I Finished deletion of host {0} on subsystem {1} ."},
		{HWNEP0215I, "HWNEP0215I Collecting cache information for {0} storage system."},
		{HWNEP0216I, "HWNEP0216I remove cached source"},
		{HWNEP0217I, "HWNEP0217I create cached node"},
		{HWNEP0218I, "HWNEP0218I remove cached node"},
		{HWNEP0219I, "HWNEP0219I create cache"},
		{HWNEP0220I, "HWNEP0220I remove cache"},
		{HWNEP0221I, "HWNEP0221I modify cache source"},
		{HWNEP0222I, "HWNEP0222I Creating cache source {0} on cluster {1}."},
		{HWNEP0223I, "HWNEP0223I Created cache source {0} on cluster {1}."},
		{HWNEP0224I, "HWNEP0224I Removing cache source {0} on cluster {1}."},
		{HWNEP0225I, "HWNEP0225I Removed cache source {0} on cluster {1}."},
		{HWNEP0226I, "HWNEP0226I Modifying cache source {0} on cluster {1}."},
		{HWNEP0227I, "HWNEP0227I Modified cache source {0} on cluster {1}."},
		{HWNEP0228I, "HWNEP0228I Creating cache {0} on file system {1}."},
		{HWNEP0229I, "HWNEP0229I Created cache {0} on file system {1}."},
		{HWNEP0230I, "HWNEP0230I Removing cache {0} on file system {1}."},
		{HWNEP0231I, "HWNEP0231I Removed cache {0} on file system {1}."},
		{HWNEP0232I, "HWNEP0232I Modifying cache {0} on file system {1}."},
		{HWNEP0233I, "HWNEP0233I Modified cache {0} on file system {1}."},
		{HWNEP0234I, "HWNEP0234I modify cache"},
		{HWNEP0235I, "HWNEP0235I create cached source"},
		{HWNEP0236I, "HWNEP0236I Configuring nodes {0} as cached nodes."},
		{HWNEP0237I, "HWNEP0237I Configured nodes {0} as cached nodes."},
		{HWNEP0238I, "HWNEP0238I Unconfiguring cached nodes {0}."},
		{HWNEP0239I, "HWNEP0239I Unconfigured cached nodes {0}."},
		{HWNEP0240I, "HWNEP0240I Executed control operation on cache {0} on filesystem {1}."},
		{HWNEP0241I, "HWNEP0241I control cache"},
		{HWNEP0242I, "HWNEP0242I run prepop"},
		{HWNEP0243I, "HWNEP0243I list prepop"},
		{HWNEP0244I, "HWNEP0244I Retrieving cache prepopulation status for file system {0}."},
		{HWNEP0245I, "HWNEP0245I Cache prepopulation status for file system {0} has been retrieved."},
		{HWNEP0246I, "HWNEP0246I Prepopulate cache data for fileset {0} on file system {1} using policy {2}."},
		{HWNEP0247I, "HWNEP0247I Command to pre populate cached data for fileset {0} was successful."},
		{HWNEP0248W, "HWNEP0248W An error was encountered while parsing protocol options for export {0}. The options were not persisted, the probe will continue."},
		{HWNEP0249W, "HWNEP0249W The connection to the storage device failed. The error code is {0}."},
		{HWNEP0250I, "HWNEP0250I Started adding initiator port(s) {0} to host {1} on subsystem {2}."},
		{HWNEP0251I, "HWNEP0251I Finished adding initiator port(s) {0} to host {1} on subsystem {2}."},
		// common best practice messages
		{HWNEP0252W, "HWNEP0252W A CLI command completed with warning. The warning message is : {0}" },
		{HWNEP0253W, "HWNEP0253W Volume creation completed with warning. New volume {0} created with size {1} in pool {2} on subsystem {3}." },
		{HWNEP0254W, "HWNEP0254W Volume deletion completed with warning. Volume {0} on subsystem {1} was deleted." },
		{HWNEP0255I, "HWNEP0255I The task to execute the recommendations for optimizing the volumes on the storage system with an ID of {0} was paused."},
		{HWNEP0256I, "HWNEP0256I The task for optimizing the volumes on the storage system with an ID of {0} was canceled."},
		{HWNEP0257I, "HWNEP0257I The task for optimizing the volumes on the storage system with an ID of {0} was resumed."},
		{HWNEP0258E, "HWNEP0258E The optimization task cannot be paused because the synchronization rate " +
				"for the volume cannot be reset. The ID of the volume is {0} and the ID of the storage system is {1}."},
		{HWNEP0259E, "HWNEP0259E The optimization task cannot be resumed because the synchronization rate " +
				"for the volume cannot be reset. The ID of the volume is {0} and the ID of the storage system is {1}."},
		{HWNEP0260I, "HWNEP0260I Started creation of host port {0} on storage system {1} with initiator port {2}."},
		{HWNEP0261I, "HWNEP0261I Finished creation of host port {0} on storage system {1} with initiator port {2}."},
		{HWNEP0262E, "HWNEP0262E The recommendation for the {0} volume was not implemented because " +
		 "the command that was issued by the storage virtualizer returned the following error: {1}"},
		{HWNEP0263I, "HWNEP0263I The synchronization of the {0} volume with the volume copy was successful."},
		{HWNEP0264E, "HWNEP0264E The synchronization of the {0} volume with the volume copy was unsuccessful."},
		{HWNEP0265E, "HWNEP0265E The CLI command that was issued for the {0} storage system failed and " +
				  	 	"generated the following error: {1}"},
		{HWNEP0266I, "HWNEP0266I Started expanding the capacity of volume {0} on subsystem {1} from {2} " +
		 "to {3} bytes."},
		{HWNEP0267I, "HWNEP0267I Finished expanding the capacity of volume {0} on subsystem {1} to " +
		 "{2} bytes."},
		{HWNEP0268E, "HWNEP0268E The server operating system or version is not supported by Tivoli " +
		 "Storage Productivity Center for GPFS/GSS."},
		{HWNEP0269E, "HWNEP0269E The GPFS cluster information cannot be displayed. All the nodes in the " +
		 "cluster are down or cannot be contacted."},
        /** 
         * SNMP Connectivity Management handling Exception
         * Used for the case that the SNMP Agent does NOT accept the connection due to 
         * authentication failure.   */
        {HWNEP0270E, "HWNEP0270E The switch cannot respond to SNMP queries because of an authentication error."},
        /**
         * Connectivity Management handling of Password Exception
         * Used for the case that the password cannot be decrypted.
         */
        {HWNEP0271E, "HWNEP0271E The following password decryption exception occurred: {0}"},
        /** 
         * Connectivity Management handling of SNMP Exception
         * Occurs when the switch could not be accessed via SNMP.
         */
        {HWNEP0272E, "HWNEP0272E The switch cannot respond to SNMP queries because of the following exception: {0}"},
        /** 
         * Connectivity Management handling of MIB to OID conversion exception
         * Occurs when the OID format is incorrect.
         */
        {HWNEP0273E, "HWNEP0273E The following exception occurred because the OID format is incorrect: {0}"},
		/** 
         * Connectivity Management handling of timeout Exception
         * Occurs when the switch could not be accessed via SNMP because of a timeout.
         */
        {HWNEP0274E, "HWNEP0274E The switch cannot respond to SNMP queries because of a timeout problem."},
	};

	/**
	 * Get the table of localized resources.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static array itself. ResourceBundle reads these rows when it builds its key
		// map on first lookup, so any change to the table must be made in CONTENTS.
		return CONTENTS;
	}

}
