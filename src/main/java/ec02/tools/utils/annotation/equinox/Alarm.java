/*
 * One alarm inside @EquinoxAlarms; it becomes an Alarm element with a RetryPattern child.
 */
package ec02.tools.utils.annotation.equinox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Alarm {
	String name();
	String id();
	String retryPattern() default "10|600|3600"; 
}
