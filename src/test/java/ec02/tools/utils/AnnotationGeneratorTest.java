/*
 * Checks the output of AnnotationGenerator.main against what the annotations on example.SampleApp
 * ask for. The generator runs once before any test and writes its files under target/. Each file
 * test then reads one of those files back and looks for exact text, tabs and newlines included.
 * printedBy captures console output for runs that should print a message or nothing. Two nested
 * classes cover a class with no configuration and a run whose template path holds nothing.
 */
package ec02.tools.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ec02.tools.utils.annotation.equinox.EquinoxConfiguration;
import ec02.tools.utils.annotation.equinox.EquinoxStats;
import ec02.tools.utils.annotation.equinox.Stat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs the generator on example.SampleApp with the shipped Annotation-Template and reads back what
 * it writes under target/.
 */
public class AnnotationGeneratorTest {

	@EquinoxStats({@Stat(name = "Ignored")})
	static class Unconfigured {
	}

	/**
	 * Points output at target with an empty stats list; it is used with a template path that holds
	 * nothing.
	 */
	@EquinoxConfiguration(applicationName = "untouched", path = "target")
	@EquinoxStats({})
	static class Untouched {
	}

	/**
	 * Runs once for the class, so every file-reading test depends on this run having written into
	 * target.
	 */
	@BeforeAll
	static void generate() {
		AnnotationGenerator.main(new String[]{"-g", "example.SampleApp", "Annotation-Template"});
	}

	/** Reads a written file, failing unless it is well-formed XML. */
	private static String read(String fileName) throws Exception {
		// SampleApp sets path = "target", which is why files are looked up there.
		File file = new File("target", fileName);
		// parse throws on malformed XML, which fails the calling test before any text check.
		DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		// Raw bytes are decoded as UTF-8 so the assertions can match exact tabs and newlines.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Runs main with the given arguments and returns what it printed to System.out.
	 */
	private static String printedBy(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			AnnotationGenerator.main(args);
		} finally {
			// Restoring in finally keeps later tests from writing into this buffer if main throws.
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	void statsFileHoldsStatsInDeclaredOrder() throws Exception {
		String text = read("sample.E04.0.0");
		assertTrue(text.contains("<Stats application=\"sample\" servicePort=\"20300\">"), text);
		// indexOf gives -1 when missing, so request > 0 and response > request check that both
		// blocks exist and that Request comes first. RepeatEnable and ClearEnable are not set on
		// the annotation, so YES is the expected default.
		int request = text.indexOf("<Stat name=\"Request\" group=\"Inbound\">\n\t\t\t<InvertThreshold value=\"100\"/>"
				+ "\n\t\t\t<NormalThreshold value=\"80\"/>\n\t\t\t<RepeatEnable value=\"YES\"/>\n\t\t\t<ClearEnable value=\"YES\"/>");
		// Response sets only a name, so group N/A and threshold 0 are the expected defaults.
		int response = text.indexOf("<Stat name=\"Response\" group=\"N/A\">\n\t\t\t<InvertThreshold value=\"0\"/>");
		assertTrue(request > 0 && response > request, text);
	}

	@Test
	void alarmsFileOpensAndClosesItsListUnderEquinoxAlarms() throws Exception {
		String text = read("sample.E03.0.0");
		assertTrue(text.contains("<Alarms application=\"sample\" servicePort=\"20300\">"
				+ "\n\t<!-- @EquinoxAlarms Annotation generate Begin... -->"), text);
		// ConnectionLost sets no retryPattern, so 10|600|3600 is the expected default, while
		// Timeout keeps its own 5|60.
		assertTrue(text.contains("<Alarm name=\"ConnectionLost\" id=\"1001\">\n\t\t\t<RetryPattern value=\"10|600|3600\"/>"), text);
		assertTrue(text.contains("<Alarm name=\"Timeout\" id=\"1002\">\n\t\t\t<RetryPattern value=\"5|60\"/>"), text);
		assertTrue(text.contains("\n\t<!-- @EquinoxAlarms Annotation generate Finish... -->"), text);
		assertFalse(text.contains("EquinoxStats"), text);
	}

	@Test
	void logsFileUnescapesTheDefaultPatterns() throws Exception {
		String text = read("sample.E06.0.0");
		assertTrue(text.contains("<Log name=\"Summary\">\n\t\t\t<FormatFilename value=\"${TIMESTAMP@%Y%m%d%H%M@}.log\"/>"
				+ "\n\t\t\t<TargetDirectory value=\"/opt/equinox/applog\"/>"), text);
		assertTrue(text.contains("<Format value=\"${TIMESTAMP@%Y%m%d %H:%M:%S.ms@}|${hostname}|${appname}|${service}|${value}\"/>"), text);
		assertTrue(text.contains("<Log name=\"Detail\">"), text);
		assertTrue(text.contains("<Duration value=\"60\"/>"), text);
	}

	@Test
	void ec02FileHoldsClassLibrariesAndWarmProperties() throws Exception {
		String text = read("sample.EC02.sample.0");
		assertTrue(text.contains("<EC02 application=\"sample\" port=\"9999\" className=\"example.SampleApp\">"), text);
		// The blank entry between a.jar and b.jar must leave no element, so the two entries sit
		// next to each other.
		assertTrue(text.contains("<AFLibrary value=\"lib/af.jar\" />\n\t\t<AuthorizedLibrary value=\"lib/a.jar\" />"
				+ "\n\t\t<AuthorizedLibrary value=\"lib/b.jar\" />\n\t<!-- @EquinoxEC02 Annotation generate Finish... -->"), text);
		assertTrue(text.contains("<Timeout value=\"30\" />\n\t\t<Retry value=\"3\" />"), text);
	}

	@Test
	void nothingIsGeneratedWithoutConfigurationOrClassName() {
		// An empty string means nothing at all was printed.
		assertEquals("", printedBy("-g", Unconfigured.class.getName(), "Annotation-Template"));
		assertTrue(printedBy("-g").contains("No such  [jar name] & [full package class name] argument..."));
	}

	@Test
	void missingTemplateLeavesExistingOutputAsItWas() throws Exception {
		// Writes "old" first, so any write by the run would change the content.
		File existing = new File("target", "untouched.E04.0.0");
		Files.write(existing.toPath(), "old".getBytes(StandardCharsets.UTF_8));
		AnnotationGenerator.main(new String[]{"-g", Untouched.class.getName(), "target/no-template"});
		assertEquals("old", new String(Files.readAllBytes(existing.toPath()), StandardCharsets.UTF_8));
	}
}
