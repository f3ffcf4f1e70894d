package de.dorvovia.toolbox.cmdln;

/**
 * The {@code HelpTextParser} class is a helper to convert
 * the text that one typically generates in the output method for a
 * {@code --help} option to a list of parameters (see {@link InternalParameter}).
 * Note that this class expects that there is a {@code Description:} block.
 *
 */
abstract class HelpTextParser {

  /**
   * The level of the description block.
   */
  private static final int LVL_DESCRIPTION = 2;
  /**
   * The level of the optional arguments block.
   */
  private static final int LVL_OPTIONAL_ARGUMENTS = 4;
  /**
   * The level of the options block.
   */
  private static final int LVL_OPTIONS = 5;
  /**
   * The level before the first block.
   */
  private static final int LVL_PROLOG = 0;
  /**
   * The level of the required arguments block.
   */
  private static final int LVL_REQUIRED_ARGUMENTS = 3;
  /**
   * The level of the usage block.
   */
  private static final int LVL_USAGE = 1;

  /**
   * The {@code HelpTextParser} class is a utility class. It
   * should not be instantiated.
   */
  private HelpTextParser() {
  }

  /**
   * Parses the given line during the description block.
   *
   * @param theLine
   *          the current line, not {@code null}
   * @param theParts
   *          the parsed parameters, modified to reflect the changes to the help
   *          text, not {@code null}
   *
   * @return the new block
   */
  private static int parseDescription(final String theLine, final ParsedHelpText theParts) {

    assert theLine != null : "theLine is [null]";
    assert theParts != null : "theParts are [null]";

    int result = LVL_DESCRIPTION;

    // Blank lines are skipped. Other lines are joined into one description until a parameter block
    // header, which must match the whole trimmed line.
    if (theLine.length() > 0) {

      if (theLine.matches("Required arguments:")) {
        result = LVL_REQUIRED_ARGUMENTS;
      } else if (theLine.matches("Optional arguments:")) {
        result = LVL_OPTIONAL_ARGUMENTS;
      } else if (theLine.matches("Options:")) {
        result = LVL_OPTIONS;
      } else {
        theParts.appendDescription(theLine);
      }

    }

    return result;

  }

  /**
   * Parses the given line during the optional arguments block.
   *
   * @param theLine
   *          the current line, not {@code null}
   * @param theParts
   *          the parsed parameters, modified to reflect the changes to the help
   *          text, not {@code null}
   *
   * @return the new block
   * @throws HelpTextException
   *           if the help text is not correct as desribed by
   *           {@link HelpTextParser}.
   */
  private static int parseOptionalArguments(final String theLine, final ParsedHelpText theParts)
    throws HelpTextException {

    assert theLine != null : "theLine is [null]";
    assert theParts != null : "theParts are [null]";

    int result = LVL_OPTIONAL_ARGUMENTS;

    if (theLine.length() > 0) {

      if (theLine.matches("Options:")) {

        result = LVL_OPTIONS;

      } else if (!theLine.startsWith("{")) {

        throw new HelpTextException("The line [" + theLine + "] has no starting bracket!");

      } else {

        final int end = theLine.indexOf('}');

        // The closing brace must sit at index 2 or later, so a name needs at least one character.
        // "{a}" gives end 2, while "{}" is rejected.
        if (end > 1) {

          if (!theLine.matches(".*default: \\(.+\\)$")) {

            throw new HelpTextException("The line [" + theLine + "] has no default value!");

          } else {

            // The regex above makes the line end in ")", so the value runs from after the last "("
            // to before the final character. "{mode} default: (fast)" gives name "mode" and value
            // "fast".
            final int start = theLine.lastIndexOf('(');
            final String name = theLine.substring(1, end);
            final String value = theLine.substring(start + 1, theLine.length() - 1);
            theParts.addOptionalArgument(new Argument(name, value));

          }

        } else {

          throw new HelpTextException("The line [" + theLine + "] has no arguments name!");

        }

      }

    }

    return result;

  }

  /**
   * Parses the given line during the options block.
   *
   * @param theLine
   *          the current line, not {@code null}
   * @param theParts
   *          the parsed parameters, modified to reflect the changes to the help
   *          text, not {@code null}
   *
   * @return always {@code LVL_OPTIONS}.
   * @throws HelpTextException
   *           if the help text is not correct as desribed by
   *           {@link HelpTextParser}.
   */
  private static int parseOptions(final String theLine, final ParsedHelpText theParts)
    throws HelpTextException {

    assert theLine != null : "theLine is [null]";
    assert theParts != null : "theParts are [null]";

    // Blank lines are skipped. No header is recognized here, so the options block runs to the end
    // of the text and every further line must start with "-{".
    if (theLine.length() > 0) {

      if (theLine.charAt(0) != '-') {

        throw new HelpTextException("The line [" + theLine + "] has no starting minus!");

      }

      if (theLine.length() < 2 || theLine.charAt(1) != '{') {

        throw new HelpTextException("The line [" + theLine + "] has no starting bracket!");

      }

      final int end = theLine.indexOf('}');

      // Here the name starts after "-{", so an end above 2 allows a single character. "-{v}" gives
      // end 3 and name "v", while "-{}" is rejected.
      if (end > 2) {

        final String name = theLine.substring(2, end);
        String paramName = null;
        String value = null;

        if (theLine.matches(".*<\\S*>.*")) {

          final int paramNameStart = theLine.indexOf("<");
          final int paramNameEnd = theLine.lastIndexOf(">");
          paramName = theLine.substring(paramNameStart + 1, paramNameEnd);

          if (theLine.matches(".*default: \\(.+\\).*")) {

            final int defaultStart = theLine.lastIndexOf('(');
            final int defaultEnd = theLine.lastIndexOf(')');
            value = theLine.substring(defaultStart + 1, defaultEnd);

          } else {

            throw new HelpTextException("The line [" + theLine + "] has no default value!");

          }


        }

        if (paramName == null) {

          final UnaryOption option = new UnaryOption(name);

          // The line is trimmed, so "superior" must be its last word.
          if (theLine.matches(".*superior$")) {
            option.setSuperior();
          }

          theParts.addOption(option);

        } else {

          final BinaryOption option = new BinaryOption(name, value);

          if (theLine.matches(".*superior$")) {
            option.setSuperior();
          }

          theParts.addOption(option);

        }

      } else {

        throw new HelpTextException("The line [" + theLine + "] has no options name!");

      }

    }

    return LVL_OPTIONS;

  }

  /**
   * Parses the first line.
   *
   * @param theLine
   *          the current line, not {@code null}
   *
   * @return the level of the next block
   * @throws HelpTextException
   *           if the text has no usage block at the beginning.
   */
  private static int parseProlog(final String theLine) throws HelpTextException {

    assert theLine != null : "theLine is [null]";

    int result = LVL_PROLOG;

    if (theLine.length() > 0) {

      // Leading blank lines keep the prolog level; the first non-blank line must be exactly
      // "Usage:".
      if (theLine.matches("Usage:")) {

        result = LVL_USAGE;

      } else {

        throw new HelpTextException("The text must begin with usage block!");

      }

    }

    return result;

  }

  /**
   * Parses the given line during the required parameters block.
   *
   * @param theLine
   *          the current line, not {@code null}
   * @param theParts
   *          the parsed parameters, modified to reflect the changes to the help
   *          text, not {@code null}
   *
   * @return the new block
   * @throws HelpTextException
   *           if the help text is not correct as desribed by
   *           {@link HelpTextParser}.
   */
  private static int parseRequiredArguments(final String theLine, final ParsedHelpText theParts)
      throws HelpTextException {

    assert theLine != null : "theLine is [null]";
    assert theParts != null : "theParts are [null]";

    int result = LVL_REQUIRED_ARGUMENTS;

    if (theLine.length() > 0) {

      if (theLine.matches("Optional arguments:")) {

        result = LVL_OPTIONAL_ARGUMENTS;

      } else if (theLine.matches("Options:")) {

        result = LVL_OPTIONS;

      } else if (!theLine.startsWith("{")) {

        throw new HelpTextException("The line [" + theLine + "] has no starting bracket!");

      } else {

        final int end = theLine.indexOf('}');

        // As in the optional block, the name between the braces needs at least one character.
        if (end > 1) {

          final String name = theLine.substring(1, end);
          theParts.addRequiredArgument(new Argument(name, null));

        } else {

          throw new HelpTextException("The line [" + theLine + "] has no arguments name!");

        }

      }

    }

    return result;

  }

  /**
   * Parses the given line during the usage block.
   *
   * @param theLine
   *          the current line, not {@code null}
   * @param theParts
   *          the parsed parameters, modified to reflect the changes to the help
   *          text, not {@code null}
   *
   * @return the new block
   */
  private static int parseUsage(final String theLine, final ParsedHelpText theParts) {

    assert theLine != null : "theLine is [null]";
    assert theParts != null : "theParts are [null]";

    int result = LVL_USAGE;

    if (theLine.length() > 0) {

      if (theLine.matches("Description:")) {

        result = LVL_DESCRIPTION;

      } else {

        // Each non-blank usage line sets the command to its first word, so the last usage line
        // decides. The line is trimmed and non-empty, so split yields at least one element.
        final String[] parts = theLine.split(" ");

        if (parts.length > 0) {
          theParts.setCommando(parts[0]);
        }

      }

    }

    return result;

  }

  /**
   * Parses the given help text.
   *
   * @param theText
   *          the text where each string in the array is a line in the help
   *          text, not {@code null}
   * @return the parsed parameters, not {@code null}.
   * @throws HelpTextException
   *           if the help text is not correct as desribed by
   *           {@link HelpTextParser}.
   * @throws IllegalArgumentException
   *           if a parameter is {@code null}
   */
  public static InternalParameter[] parse(final String[] theText) throws HelpTextException {

    if (theText == null) {
      throw new IllegalArgumentException("The help text is [null]!");
    }

    // An empty array is a help text error, while null is rejected as a caller error.
    if (theText.length <= 0) {
      throw new HelpTextException("The help text is empty! Usage block and description block are mandatory!");
    }

    InternalParameter[] result = null;
    final ParsedHelpText help = new ParsedHelpText();
    int level = LVL_PROLOG;

    for (int idx = 0; idx < theText.length; idx++) {

      final String line = theText[idx];

      // Each block parser gets the trimmed line and returns the level for the next line. Levels
      // only move forward: prolog, usage, description, then required arguments, optional arguments
      // and options.
      switch (level) {

      case LVL_PROLOG:
        level = parseProlog(line.trim());
        break;

      case LVL_USAGE:
        level = parseUsage(line.trim(), help);
        break;

      case LVL_DESCRIPTION:
        level = parseDescription(line.trim(), help);
        break;

      case LVL_REQUIRED_ARGUMENTS:
        level = parseRequiredArguments(line.trim(), help);
        break;

      case LVL_OPTIONAL_ARGUMENTS:
        level = parseOptionalArguments(line.trim(), help);
        break;

      case LVL_OPTIONS:
        level = parseOptions(line.trim(), help);
        break;

      default:
        break;

      }

      // getParameters builds fresh clones on every pass, so only the array from the last line is
      // kept. The text is non-empty, so the loop runs at least once and result is never null
      // below.
      result = help.getParameters();

    }

    // A text that stops inside the usage block, or holds blank lines only, is rejected. A text may
    // end in the description block or in any parameter block.
    if (level <= LVL_USAGE) {

      throw new HelpTextException("The text must have a description block after the usage block!");

    }

    assert result != null : "result is [null]";

    return result;

  }

}
