/*
 * Tests that CommandLineFactory builds a CommandLine from the user's tokens and from a help file
 * found in a folder. Before each test a fixed copy.help is written to a fresh temporary folder. It
 * defines required source and target arguments, an optional mode with a default, the flag v, the
 * option o with a value and a default, and the superior option help. The tests cover parsing,
 * defaults, error reports placed in front of the help text, rejected help formats, logging through
 * a mock logger, and equals and hashCode of the value objects.
 */
package de.dorvovia.toolbox.cmdln;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.dorvovia.toolbox.fs.Folder;
import de.dorvovia.toolbox.fs.TextWriter;
import de.dorvovia.toolbox.mock.LoggerMock;

import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandLineFactoryTest {

	private static final String[] HELP = { "Usage:", "  copy {source} {target} [{mode}] [-v] [-o <file>] [-help]", "",
			"Description:", "  Copies files.", "", "Required arguments:", "  {source} the source",
			"  {target} the target", "", "Optional arguments:", "  {mode} default: (fast)", "", "Options:",
			"  -{v} verbose", "  -{o} <file> the output default: (out.txt)", "  -{help} prints this text superior" };

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set again before each test, because the TemporaryFolder rule gives every test a new root,
	 * and the factory looks for the help files there.
	 */
	private Folder folder;

	@Before
	public void writeHelpFile() throws Exception {
		this.folder = new Folder(this.tmp.getRoot());
		TextWriter.setTextLines(new java.io.File(this.tmp.getRoot(), "copy.help"), HELP);
	}

	/**
	 * Uses the overload that takes the command name on its own, so theArgs holds only the user's
	 * tokens.
	 */
	private CommandLine line(String... theArgs) throws Exception {
		return CommandLineFactory.createCommandLine("copy", theArgs, this.folder);
	}

	private CommandLine lineFromHelp(String... theHelp) throws Exception {
		TextWriter.setTextLines(new java.io.File(this.tmp.getRoot(), "t.help"), theHelp);
		// This overload reads the command name from the first element, so "t" selects t.help;
		// every custom help text is parsed against the same tokens "-v a".
		return CommandLineFactory.createCommandLine(new String[] { "t", "-v", "a" }, this.folder);
	}

	/**
	 * Passes only when parsing throws HelpTextException; any other exception escapes and fails the
	 * calling test.
	 */
	private void assertHelpTextError(String... theHelp) throws Exception {
		try {
			lineFromHelp(theHelp);
			fail("HelpTextException expected for " + Arrays.toString(theHelp));
		} catch (HelpTextException expected) {
			// expected
		}
	}

	@Test
	public void parsesArgumentsFlagsAndOptions() throws Exception {
		// The flag may come before the positional tokens, and positional tokens fill the required
		// arguments in the order they are defined: "a" goes to source and "b" to target.
		CommandLine line = line("-v", "a", "b");
		assertTrue(line.isValid());
		assertEquals("copy", line.getCommando());
		assertEquals("a", line.getParameter("source").getValue());
		assertEquals("b", line.getParameter("target").getValue());
		assertTrue(line.getParameter("v").isSet());
		assertFalse(line.getParameter("help").isSet());
		assertArrayEquals(HELP, line.getHelpText());

		// The third positional token fills the optional mode, and "-o x" gives o the value x; both
		// then report isSet.
		line = CommandLineFactory.createCommandLine(new String[] { "copy", "a", "b", "slow", "-o", "x" },
				this.folder);
		assertTrue(line.isValid());
		assertEquals("slow", line.getParameter("mode").getValue());
		assertTrue(line.getParameter("mode").isSet());
		assertEquals("x", line.getParameter("o").getValue());
		assertTrue(line.getParameter("o").isSet());
		// tokens past the last definition are ignored like those on option slots
		assertTrue(line("a", "b", "slow", "c", "d", "e", "f").isValid());
	}

	@Test
	public void optionalArgumentsAndOptionsKeepTheirDefaults() throws Exception {
		// Missing values fall back to the "default: (...)" text, but isSet stays false, so a
		// caller can tell a default from a value the user typed.
		CommandLine line = line("a", "b");
		assertTrue(line.isValid());
		assertEquals("fast", line.getParameter("mode").getValue());
		assertFalse(line.getParameter("mode").isSet());
		assertEquals("out.txt", line.getParameter("o").getValue());
		assertFalse(line.getParameter("o").isSet());
		assertFalse(line.getParameter("v").isSet());
	}

	@Test
	public void invalidLinesNameTheirCause() throws Exception {
		// An invalid line's help text starts with six lines: the echoed command line, the
		// command's complaint, and blank separators. The unchanged HELP follows.
		CommandLine line = line("a");
		assertFalse(line.isValid());
		List<String> text = Arrays.asList(line.getHelpText());
		assertEquals(Arrays.asList("You asked for:", "    copy a", "", "copy says:",
				"    - The argument [target] is mandatory!", ""), text.subList(0, 6));
		assertEquals(Arrays.asList(HELP), text.subList(6, text.size()));

		// An unknown option and an option without its value are each reported by name.
		line = line("-x", "a", "b");
		assertFalse(line.isValid());
		assertTrue(Arrays.asList(line.getHelpText()).contains("    - The option [x] is unknown!"));

		line = line("a", "b", "-o");
		assertFalse(line.isValid());
		assertTrue(Arrays.asList(line.getHelpText()).contains("    - The option [o] needs a value!"));
	}

	@Test
	public void superiorOptionMakesALineValid() throws Exception {
		// "-help" alone is valid although source and target are missing, because help is marked
		// superior; "-v" alone stays invalid because v is not.
		CommandLine line = line("-help");
		assertTrue(line.isValid());
		assertTrue(line.getParameter("help").isSet());
		assertArrayEquals(HELP, line.getHelpText());
		assertFalse(line("-v").isValid());
	}

	@Test
	public void malformedOrMissingHelpTextIsRejected() throws Exception {
		// In order, these texts lack a Usage section, lack a Description, give an optional
		// argument no default, give a required argument no braces, give it empty braces, write an
		// option without braces, write it without a dash, and give a value option no default.
		assertHelpTextError("Description:", "  no usage");
		assertHelpTextError("Usage:", "  t");
		assertHelpTextError("Usage:", "  t", "Description:", "Optional arguments:", "  {mode} fast");
		assertHelpTextError("Usage:", "  t", "Description:", "Required arguments:", "  source");
		assertHelpTextError("Usage:", "  t", "Description:", "Required arguments:", "  {}");
		assertHelpTextError("Usage:", "  t", "Description:", "Options:", "  -v verbose");
		assertHelpTextError("Usage:", "  t", "Description:", "Options:", "  {v} verbose");
		assertHelpTextError("Usage:", "  t", "Description:", "Options:", "  -{o} <file> the output");
		try {
			// A help file that does not exist in the folder surfaces as FileNotFoundException, not
			// as HelpTextException.
			CommandLineFactory.createCommandLine("missing", new String[0], this.folder);
			fail("FileNotFoundException expected");
		} catch (FileNotFoundException expected) {
			// expected
		}
	}

	@Test
	public void acceptsOneLetterArgumentNames() throws Exception {
		// With tokens "-v a", n takes "a", and m keeps its default "1" because no second
		// positional token is left.
		CommandLine line = lineFromHelp("Usage:", "  t", "Description:", "Required arguments:", "  {n}",
				"Optional arguments:", "  {m} default: (1)", "Options:", "  -{v} verbose");
		assertTrue(line.isValid());
		assertEquals("a", line.getParameter("n").getValue());
		assertEquals("1", line.getParameter("m").getValue());
	}

	@Test
	public void setsTheLastDefinitionOfATwiceDefinedOption() throws Exception {
		CommandLine line = lineFromHelp("Usage:", "  t", "Description:", "Required arguments:", "  {n}",
				"Options:", "  -{v} verbose", "  -{v} verbose again");
		assertTrue(line.getParameter("v").isSet());
	}

	@Test
	public void logsThroughTheGivenLogger() throws Exception {
		// The expected messages are matched in order, with "*" standing for the help file path and
		// the timing. The six parameters are source, target, mode, v, o and help; the user set
		// three of them: v, source and target.
		LoggerMock log = new LoggerMock();
		log.addMessage("Loading help file [*].");
		log.addMessage("Help text parsed into [6] parameters.");
		log.addMessage("User set [3] parameters in command line [copy -v a b].");
		log.addMessage("[6] parameters configured.");
		log.addMessage("Created a valid CommandLine in [*] ms.");
		log.addMessage("Found 0 invalid parameters.");
		CommandLineFactory.setLog(log);
		try {
			assertTrue(line("-v", "a", "b").isValid());
		} finally {
			// The logger is static, so it is reset in finally; otherwise the mock would also
			// receive the log messages of later tests.
			CommandLineFactory.resetLog();
		}
		assertTrue(log.hasAllMessagesDone());
	}

	@Test
	public void equalValueObjectsHaveEqualHashCodes() throws Exception {
		// Two lines parsed from the same tokens are equal and have equal hash codes, and so does a
		// clone; a different target value makes the lines unequal.
		CmdLn first = (CmdLn) line("-v", "a", "b");
		CmdLn second = (CmdLn) line("-v", "a", "b");
		assertEqualWithHash(first, second);
		assertEqualWithHash(first, first.clone());
		assertNotEquals(first, line("-v", "a", "c"));

		// Equality also covers the second constructor argument: the same name with null versus "x"
		// is unequal.
		assertEqualWithHash(new Argument("a", null), new Argument("a", null));
		assertNotEquals(new Argument("a", null), new Argument("a", "x"));
		assertEqualWithHash(new UnaryOption("v"), new UnaryOption("v"));
		assertEqualWithHash(new BinaryOption("o", "x"), new BinaryOption("o", "x"));
		assertNotEquals(new BinaryOption("o", "x"), new BinaryOption("o", "y"));

		// Cloning a ParsedHelpText filled with a command, a description, an argument and an option
		// must keep equals and hashCode consistent.
		ParsedHelpText text = new ParsedHelpText();
		text.setCommando("copy");
		text.appendDescription("Copies");
		text.addRequiredArgument(new Argument("source", null));
		text.addOption(new BinaryOption("o", "x"));
		assertEqualWithHash(text, text.clone());
	}

	/**
	 * Checks the equals/hashCode contract in one step: equal objects must also have equal hash
	 * codes.
	 */
	private static void assertEqualWithHash(Object theOne, Object theOther) {
		assertEquals(theOne, theOther);
		assertEquals(theOne.hashCode(), theOther.hashCode());
	}
}
