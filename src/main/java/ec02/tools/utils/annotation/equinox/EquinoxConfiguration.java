/*
 * Required for any output; supplies the O&M directory, the service port and the application name
 * used in every file name.
 */
package ec02.tools.utils.annotation.equinox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EquinoxConfiguration {
	String path() default "/opt/equinox/conf";
	String servicePort() default "20200";
	String applicationName();
}
