package com.ibm.director.storagecontrol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *<Code>
 * This is a class level annotation interface
 * to add copyright information to class files.
 * Such copyright information is usually added to 
 * the class file as a comment, where it will be stripped
 * during compilation. This annotation keeps the
 * copyright and ownership information in the compiled byte-code
 * as an easily readable string.
 *<p>
 *USAGE:
 *<code>
 * {@literal @}Copyright(Copyright.HEADER + "2011" + Copyright.FOOTER)<br>
 * public class Example {
 * </code>
 * Do not run the byte code through any obfuscation
 * tools or utilities, as they may strip away the 
 * annotation and effectively remove the copyright information from
 * the compiled code.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)  // Keeps the annotation available at runtime
public @interface Copyright { 
	
	
	/**
	 * This holds the full notice. Callers build it as HEADER + year text + FOOTER, for example
	 * HEADER + "2011, 2012" + FOOTER.
	 */
	String value();
	
	
	//////////////////////////
	// DO NOT MODIFY BELOW //
	//////////////////////////
	/** Header information */
	public static String HEADER = "\n\nLicensed Materials - Property of Examplesoft Ltd.\n\n(C) Copyright Examplesoft Ltd. "; //$NON-NLS-1$
	/** Footer information */
	public static String FOOTER = " All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft Ltd.\n\n\n"; //$NON-NLS-1$
	/** Full header/footer for use as a readable copyright marker */
	public static String DO_NOT_USE = "\n\nLicensed Materials - Property of Examplesoft Ltd.\n\n(C) Copyright Examplesoft Ltd. 2000, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft Ltd.\n\n\n"; //$NON-NLS-1$
	
	/**
	 * @deprecated Use the {@link #HEADER} + year + {@link #FOOTER} combination instead.
	 */
	@Deprecated
	public static String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft Ltd.\n\n(C) Copyright Examplesoft Ltd. 2000, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft Ltd.\n\n\n"; //$NON-NLS-1$
	/**
	 * @deprecated Use the {@link #HEADER} + year + {@link #FOOTER} combination instead.
	 */
	@Deprecated
	public static String copyright = "\n\nLicensed Materials - Property of Examplesoft Ltd.\n\n(C) Copyright Examplesoft Ltd. 2000, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft Ltd.\n\n\n"; //$NON-NLS-1$
	//////////////////////////////////
	// END OF DO NOT MODIFY BETWEEN //
	//////////////////////////////////
}
