/*
 * Lists a class's stats; its presence triggers the stats O&M file.
 */
package ec02.tools.utils.annotation.equinox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EquinoxStats {
	Stat[] value();
}
