import de.dorvovia.toolbox.cmdln.CommandLine;
import de.dorvovia.toolbox.cmdln.CommandLineFactory;
import de.dorvovia.toolbox.fs.File;
import de.dorvovia.toolbox.fs.Folder;

/**
 * Copies one file to another, with its arguments defined by example/copy.help.
 * Run it from the project's root against the built classes:
 * java -cp target/classes example/Copy.java a.txt b.txt
 */
public class Copy {
	public static void main(String[] args) throws Exception {
		CommandLine line = CommandLineFactory.createCommandLine("copy", args, new Folder("example"));
		if (!line.isValid() || line.getParameter("help").isSet()) {
			for (String text : line.getHelpText())
				System.out.println(text);
			return;
		}
		File source = new File(line.getParameter("source").getValue());
		String target = line.getParameter("target").getValue();
		if (line.getParameter("v").isSet())
			System.out.println("Copying [" + source + "] to [" + target + "].");
		System.out.println(source.copyTo(target) + " bytes copied.");
	}
}
