public class Copyright {
	/**
	 * Classes that reference this constant copy its text when they compile, so they must be
	 * rebuilt after a change.
	 */
	public static final String COPYRIGHT = "© Copyright Acme Software 2022 All Rights Reserved.";
}
