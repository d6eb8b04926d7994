/*
 * One statistic inside @EquinoxStats; each member is written verbatim as a Stat attribute or child
 * value element.
 */
package ec02.tools.utils.annotation.equinox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Stat {
	String name();
	String group() default "N/A";
	String invertThreshold() default "0";
	String normalThreshold() default "0";
	String repeatEnable() default "YES";
	String clearEnable() default "YES";
}
