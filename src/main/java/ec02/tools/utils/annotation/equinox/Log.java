/*
 * One log definition inside @EquinoxLogs; each member becomes the child element of the same name
 * under Log.
 */
package ec02.tools.utils.annotation.equinox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Log {
	String name();
	/**
	 * replaceAll consumes the backslashes before $ and } during template substitution, so the file
	 * receives ${...} without them.
	 */
	String formatFilename() default "\\${TIMESTAMP@%Y%m%d%H%M@\\}.log";
	String targetDirectory() default "/opt/equinox/applog";
	String timeAlignment() default "00.00";
	String duration() default "300";
	String cdrDuration() default "300";
	String maxsize() default "1024K";
	String override() default "NO";
	String format() default "\\$\\{TIMESTAMP@%Y%m%d %H:%M:%S.ms@\\}|\\$\\{hostname\\}|\\$\\{appname\\}|\\$\\{service\\}|\\$\\{value\\}";
	String header() default "Start";
	String footer() default "End";
}
