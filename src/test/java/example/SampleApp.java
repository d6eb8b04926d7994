/*
 * Declares annotations and holds no code; the generator tests read these values back from the
 * files they find in target.
 */
package example;

import ec02.tools.utils.annotation.equinox.Alarm;
import ec02.tools.utils.annotation.equinox.EquinoxAlarms;
import ec02.tools.utils.annotation.equinox.EquinoxConfiguration;
import ec02.tools.utils.annotation.equinox.EquinoxEC02;
import ec02.tools.utils.annotation.equinox.EquinoxLogs;
import ec02.tools.utils.annotation.equinox.EquinoxStats;
import ec02.tools.utils.annotation.equinox.Log;
import ec02.tools.utils.annotation.equinox.Properties;
import ec02.tools.utils.annotation.equinox.Stat;

/**
 * The tests look for application "sample" and service port 20300 in the Stats and Alarms files.
 */
@EquinoxConfiguration(applicationName = "sample", servicePort = "20300", path = "target")
@EquinoxStats({
	// Request sets its own group and thresholds, while Response is left to the defaults.
	@Stat(name = "Request", group = "Inbound", invertThreshold = "100", normalThreshold = "80"),
	@Stat(name = "Response")
})
@EquinoxAlarms({
	// ConnectionLost gives no retryPattern, which is where the default pattern shows up.
	@Alarm(name = "ConnectionLost", id = "1001"),
	@Alarm(name = "Timeout", id = "1002", retryPattern = "5|60")
})
@EquinoxLogs({
	// Summary sets only a name, which the logs test uses to check the default filename and
	// directory.
	@Log(name = "Summary"),
	@Log(name = "Detail", duration = "60")
})
@EquinoxEC02(path = "target", port = "9999", afLibrary = "lib/af.jar",
	authorizedLibrary = {"lib/a.jar", "", "lib/b.jar"}, // the blank entry is skipped
	warmConfiguration = {@Properties(name = "Timeout", value = "30"), @Properties(name = "Retry", value = "3")})
public class SampleApp {
}
