/*
 * One name/value pair; EquinoxEC02 writes it as <name value="value" />.
 */
package ec02.tools.utils.annotation.equinox;

public @interface Properties {	
	String name();
	String value();
}
