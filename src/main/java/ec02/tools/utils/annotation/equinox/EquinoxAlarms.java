/*
 * Lists a class's alarms; its presence triggers the alarms O&M file.
 */
package ec02.tools.utils.annotation.equinox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EquinoxAlarms {
	Alarm[] value();
}
