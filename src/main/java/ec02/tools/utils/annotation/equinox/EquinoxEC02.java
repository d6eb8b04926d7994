/*
 * Triggers the EC02 file, with its own output directory and port, the AF library, authorized
 * libraries and warm properties; blank entries are skipped.
 */
package ec02.tools.utils.annotation.equinox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EquinoxEC02 {
	String path() default "/opt/equinoxAS/conf";
	String port() default "8888";
	String afLibrary();
	String[] authorizedLibrary() default "";
	Properties[] warmConfiguration() default {@Properties(name="", value="")};
}
