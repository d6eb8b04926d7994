/*
 * Reads configuration annotations from a class named on the command line and writes Equinox
 * configuration files from templates. main checks for "-g <class> [templateDir]", loads the class
 * and hands it to execute. execute builds one XML fragment for each annotation present
 * (@EquinoxStats, @EquinoxAlarms, @EquinoxLogs, @EquinoxEC02) and passes it to
 * createOAndMConfigurationFile or createEC02ConfigurationFile. Both methods copy a template from
 * templatePath line by line, replacing placeholders, and the EC02 path also creates a symbolic
 * link. templatePath is shared static state, so it must be set before execute runs.
 */
package ec02.tools.utils;

import ec02.tools.utils.annotation.equinox.Alarm;
import ec02.tools.utils.annotation.equinox.EquinoxAlarms;
import ec02.tools.utils.annotation.equinox.EquinoxConfiguration;
import ec02.tools.utils.annotation.equinox.EquinoxEC02;
import ec02.tools.utils.annotation.equinox.EquinoxLogs;
import ec02.tools.utils.annotation.equinox.EquinoxStats;
import ec02.tools.utils.annotation.equinox.Log;
import ec02.tools.utils.annotation.equinox.Properties;
import ec02.tools.utils.annotation.equinox.Stat;
import ec02.tools.utils.annotation.interfaces.IEquinoxConfiguration;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.regex.Matcher;

public class AnnotationGenerator {
	
	/**
	 * Directory holding the tmp.* templates; both create methods read it, so any override made in
	 * main has to happen before execute.
	 */
	private static String templatePath = "/opt/equinoxAS/conf/Annotation-Template";

	/**
	 * Does nothing unless the first argument is -g; a missing or empty class name only prints a
	 * message. Example: "-g com.x.App /tmp/tpl" loads com.x.App and reads its templates from
	 * /tmp/tpl.
	 */
	public static void main(String[] args) {
		if(args != null && args.length > 0){
			AnnotationGenerator generator = new AnnotationGenerator();
			if(args[0].trim().equals("-g")){ //validate command -g
				if(args.length >=2 && (args[1] != null && !args[1].equals(""))){ //validate className 
					String className = args[1].trim();
					// optional third argument overrides the template directory
					if(args.length >= 3 && args[2] != null && !args[2].equals(""))
						templatePath = args[2].trim();
					try {
						// The class must be on the classpath; otherwise the stack trace is printed
						// and no file is written.
						generator.execute(Class.forName(className), className);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
				else
					System.out.println("No such  [jar name] & [full package class name] argument...");
			}		
		}		
	}
	
	/*
	 * create symbolic link 
	 */
	private void createSymbolicLink(String path, String ec02FileName){
		try {
			// Runs ln -s with /opt/equinox/conf as working directory, so the link named
			// ec02FileName is made there and points at the generated file's full path; any
			// exception is swallowed.
			Runtime.getRuntime().exec(new String[]{"ln", "-s", path, ec02FileName}, null, new File("/opt/equinox/conf"));
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * execute generate all annotation items
	 */
	private void execute(Class<?> classObj, String className){
		try {
			// Every output file needs the application name from @EquinoxConfiguration, so without
			// it the other annotations are ignored; each of the other four is handled on its own,
			// so one class yields zero to four files.
			if(classObj.isAnnotationPresent(EquinoxConfiguration.class)){
				System.out.println("Has EquinoxConfiguration Annotation...");
				EquinoxConfiguration  eConfigurationAnno= classObj.getAnnotation(EquinoxConfiguration.class);			
				/*
				 * @EquinoxStats annotation generate
				 */
				if(classObj.isAnnotationPresent(EquinoxStats.class)){
					System.out.println("Has EquinoxStats Annotation...");
					EquinoxStats  eStatsAnno= classObj.getAnnotation(EquinoxStats.class);
					// The Begin marker has no leading newline because it takes the place of the
					// template's placeholder comment and so keeps that line's indentation.
					StringBuilder  buf = new StringBuilder("<!-- @EquinoxStats Annotation generate Begin... -->");
					for(Stat stat: eStatsAnno.value()){
						// Example: @Stat(name="req") gives <Stat name="req" group="N/A"> with
						// InvertThreshold and NormalThreshold 0 and RepeatEnable and ClearEnable
						// YES, taken from the defaults in Stat.
						buf.append("\n\t\t<Stat name=\"").append(stat.name()).append("\"")
						.append(" group=\"").append(stat.group()).append("\">")
						.append("\n\t\t\t<InvertThreshold value=\"").append(stat.invertThreshold()).append("\"/>")
						.append("\n\t\t\t<NormalThreshold value=\"").append(stat.normalThreshold()).append("\"/>")
						.append("\n\t\t\t<RepeatEnable value=\"").append(stat.repeatEnable()).append("\"/>")
						.append("\n\t\t\t<ClearEnable value=\"").append(stat.clearEnable()).append("\"/>")
						.append("\n\t\t</Stat>");
					}						
					buf.append("\n\t<!-- @EquinoxStats Annotation generate Finish... -->");
					/*
					 * create O&M EquinoxStats file
					 */
					 createOAndMConfigurationFile(eConfigurationAnno.path(), eConfigurationAnno.servicePort(), eConfigurationAnno.applicationName(), IEquinoxConfiguration.E04, buf.toString());
				}
				
				/*
				 * @EquinoxAlarms annotation generate
				 */
				if(classObj.isAnnotationPresent(EquinoxAlarms.class)){
					System.out.println("Has EquinoxAlarms Annotation...");
					EquinoxAlarms  eAlarmsAnno= classObj.getAnnotation(EquinoxAlarms.class);
					StringBuilder  buf = new StringBuilder("<!-- @EquinoxAlarms Annotation generate Begin... -->");
					for(Alarm  alarm: eAlarmsAnno.value()){
						// Each alarm becomes one element with its name and id as attributes and a
						// single RetryPattern child.
						buf.append("\n\t\t<Alarm name=\"").append(alarm.name()).append("\"")
						.append(" id=\"").append(alarm.id()).append("\">")
						.append("\n\t\t\t<RetryPattern value=\"").append(alarm.retryPattern()).append("\"/>")
						.append("\n\t\t</Alarm>");						
					}
					buf.append("\n\t<!-- @EquinoxAlarms Annotation generate Finish... -->");
					/*
					 * create O&M EquinoxAlarms file
					 */
					 createOAndMConfigurationFile(eConfigurationAnno.path(), eConfigurationAnno.servicePort(), eConfigurationAnno.applicationName(), IEquinoxConfiguration.E03, buf.toString());
				}
				
				/*
				 * @EquinoxLogs annotation generate
				 */
				if(classObj.isAnnotationPresent(EquinoxLogs.class)){
					System.out.println("Has EquinoxLogs Annotation...");
					EquinoxLogs  eLogsAnno= classObj.getAnnotation(EquinoxLogs.class);
					StringBuilder  buf = new StringBuilder("<!-- @EquinoxLogs Annotation generate Begin... -->");
					for(Log  log: eLogsAnno.value()){
						// Each log becomes a Log element with ten child values, written verbatim
						// from the annotation.
						buf.append("\n\t\t<Log name=\"").append(log.name()).append("\">")
						.append("\n\t\t\t<FormatFilename value=\"").append(log.formatFilename()).append("\"/>")
						.append("\n\t\t\t<TargetDirectory value=\"").append(log.targetDirectory()).append("\"/>")
						.append("\n\t\t\t<TimeAlignment value=\"").append(log.timeAlignment()).append("\"/>")
						.append("\n\t\t\t<Duration value=\"").append(log.duration()).append("\"/>")
						.append("\n\t\t\t<CDRDuration value=\"").append(log.cdrDuration()).append("\"/>")
						.append("\n\t\t\t<Maxsize value=\"").append(log.maxsize()).append("\"/>")
						.append("\n\t\t\t<Override value=\"").append(log.override()).append("\"/>")
						.append("\n\t\t\t<Format value=\"").append(log.format()).append("\"/>")
						.append("\n\t\t\t<Header value=\"").append(log.header()).append("\"/>")
						.append("\n\t\t\t<Footer value=\"").append(log.footer()).append("\"/>")
						.append("\n\t\t</Log>");
					}					
					buf.append("\n\t<!-- @EquinoxLogs Annotation generate Finish... -->");
					/*
					 * create O&M EquinoxLogs file
					 */
					 createOAndMConfigurationFile(eConfigurationAnno.path(), eConfigurationAnno.servicePort(), eConfigurationAnno.applicationName(), IEquinoxConfiguration.E06, buf.toString());
				}
				
				/*
				 * @EquinoxEC02 java application type annotation 
				 */
				if(classObj.isAnnotationPresent(EquinoxEC02.class)){
					System.out.println("Has EquinoxEC02 Annotation...");
					EquinoxEC02  eEC02Anno = classObj.getAnnotation(EquinoxEC02.class);
					/* Java Library list generate*/
					StringBuilder  buf = new StringBuilder("<!-- @EquinoxEC02 Annotation generate Begin... -->");
					// AFLibrary is always written; blank authorized entries are skipped, so the
					// default "" adds none.
					buf.append("\n\t\t<AFLibrary value=\"").append(eEC02Anno.afLibrary()).append("\" />");	
					for(String authorizedLibrary: eEC02Anno.authorizedLibrary()){
						if(authorizedLibrary != null && !authorizedLibrary.trim().equals("")){
							buf.append("\n\t\t<AuthorizedLibrary value=\"").append(authorizedLibrary).append("\" />");
						}
					}					
					buf.append("\n\t<!-- @EquinoxEC02 Annotation generate Finish... -->");
					
					/* generate Java warmConfiguration */
					StringBuilder  warmBuf = new StringBuilder("<!-- @EquinoxEC02 Annotation generate Begin... -->");
					for(Properties properties: eEC02Anno.warmConfiguration()){
						// Pairs with a blank name or value are dropped, so the default single
						// empty Properties leaves only the markers; name="Timeout", value="30"
						// becomes <Timeout value="30" />.
						if(!properties.name().trim().equals("")  &&  !properties.value().trim().equals(""))
							warmBuf.append("\n\t\t<").append(properties.name()).append(" value=\"").append(properties.value()).append("\" />");
					}
					warmBuf.append("\n\t<!-- @EquinoxEC02 Annotation generate Finish... -->");
					/*
					 * create EC02 configuration file
					 */
					createEC02ConfigurationFile(eEC02Anno.path(), eConfigurationAnno.applicationName(), eEC02Anno.port(), className, buf.toString(), warmBuf.toString());								
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/*
	 * 	O&M file name: <applicationName>.<typeCode>.0.0
	 */
	private boolean createOAndMConfigurationFile(String outputEDiPath, String servicePort, String applicationName, String typeCode, String elementListStr){
		boolean  result = true;
		// Example: applicationName "billing" with type code T gives output billing.T.0.0 and
		// template tmp.T.0.0 under templatePath.
		String outputFileName = applicationName + "." + typeCode + "." + "0.0";
		String templateFileName = "tmp." + typeCode + "." + "0.0";
		// A missing template throws here, in the outer try, so the method returns false before the
		// output file is touched.
		try (BufferedReader br = new BufferedReader(new FileReader(new File(templatePath +File.separator + templateFileName)))) {
			File file = new File(outputEDiPath + File.separator + outputFileName);	
			// Deleting first means the append-mode writer below starts a new file rather than
			// adding to an earlier run's output.
			if (file.exists()) {
				file.delete();
			}				
			try (PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file, true)))) {
				String line = "";
				while((line=br.readLine()) != null) {			
					// A list placeholder matches only as an XML comment with at least one
					// whitespace character on each side, e.g. "<!-- [@STAT-LIST@] -->". The same
					// fragment is offered to all three list placeholders, so whichever one the
					// chosen template holds receives it. The replacement strings are not quoted,
					// so replaceAll treats a backslash or $ in them as special; this is why the
					// Log defaults' \$ and \} come out as $ and } in the file.
					pw.println(line.replaceAll("\\[@APPLICATION-NAME@\\]", applicationName)
							.replaceAll("\\[@SERVICE-PORT@\\]", servicePort)
							.replaceAll("\\<\\!\\-\\-\\s{1,}\\[@STAT-LIST@\\]\\s{1,}\\-\\-\\>", elementListStr)
							.replaceAll("\\<\\!\\-\\-\\s{1,}\\[@ALARM-LIST@\\]\\s{1,}\\-\\-\\>", elementListStr)
							.replaceAll("\\<\\!\\-\\-\\s{1,}\\[@LOG-LIST@\\]\\s{1,}\\-\\-\\>", elementListStr));					
				}
				br.close();
				pw.close();
				System.out.println("finish create file:" + outputEDiPath + File.separator + outputFileName  + " Completed...");
			} catch(IOException e) {
				e.printStackTrace();
				result = false;
			}			
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}	
		
		// True only if the template was read and the output written without an exception.
		return result;
	}
	
	/*
	 *  EC02 file name: <applicationName>.EC02.<applicationName>.0
	 */
	private boolean createEC02ConfigurationFile(String outputEDiPath, String applicationName, String port, String className, String javaLibraryStr, String warmPropertyStr ){
		boolean  result = true;
		// Example: applicationName "billing" gives billing.<EC02 code>.billing.0; the template
		// name is fixed at tmp.EC02.0.0.
		String outputFileName = applicationName + "." + IEquinoxConfiguration.EC02 + "." + applicationName + ".0" ;
		String templateFileName = "tmp.EC02.0.0";
		try (BufferedReader br = new BufferedReader(new FileReader(new File(templatePath +File.separator + templateFileName)))) {
			/* create file*/
			File file = new File(outputEDiPath + File.separator + outputFileName);
			if (file.exists()) {
				file.delete();
			}
			try (PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file, true)))) {
				String line = "";
				while((line=br.readLine()) != null) {			
					pw.println(line.replaceAll("\\[@APPLICATION-NAME@\\]", applicationName)
							.replaceAll("\\[@PORT@\\]", port)
							.replaceAll("\\[@CLASS-NAME@\\]", Matcher.quoteReplacement(className))
							.replaceAll("\\<\\!\\-\\-\\s{1,}\\[@JAVA-LIBRARY@\\]\\s{1,}\\-\\-\\>", javaLibraryStr)
							.replaceAll("\\<\\!\\-\\-\\s{1,}\\[@WARM-PROPERTIES@\\]\\s{1,}\\-\\-\\>", warmPropertyStr));					
				}
				br.close();
				pw.close();
				System.out.println("finish create file:" + outputEDiPath + File.separator + outputFileName  + " Completed...");
				
				/*generate symbolic link*/
				createSymbolicLink(outputEDiPath + File.separator + outputFileName, outputFileName);
				System.out.println("finish create symbolic link for :" + outputFileName  + " Completed...");
			} catch(IOException e) {
				e.printStackTrace();
				result = false;
			}			
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}	
		
		return result;
	}
	

}
