/*
 * Declares string constants: four short identifiers and one method name, all compile-time
 * constants.
 */
package ec02.tools.utils.annotation.interfaces;

public interface IEquinoxConfiguration {

	/**
	 * Each of these four values is the same text as its constant's name.
	 */
	public static final String EC02 = "EC02";
	public static final String E03 = "E03";
	public static final String E04 = "E04";
	public static final String E06 = "E06";
	
	public static final String methodOfAnnotation = "verifyConfiguration";
}
