/*
 * Lists a class's logs; its presence triggers the logs O&M file.
 */
package ec02.tools.utils.annotation.equinox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EquinoxLogs {
	Log[] value();
}
