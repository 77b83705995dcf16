/*
 * Renders a small XML formatting vocabulary as plain text on a Writer through SAX callbacks.
 * startElement saves the enclosing attributes on a stack, characters collects text, and endElement
 * picks an action by local name: fixed-width left or right fields, wrapped indented blocks,
 * spaces, dash leaders, line breaks or form-feed page breaks. It then restores the parent's
 * attributes. All output goes through write, which advances the column that block indentation
 * reads.
 */
package com.dorterix.A.text;

import java.io.IOException;
import java.io.Writer;
import java.text.BreakIterator;
import java.text.MessageFormat;
import java.util.Stack;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

public class FoTextHandler extends DefaultHandler {

  private static final String MARGIN_LEFT_ATTR = "margin-left";
  private static final String WIDTH_ATTR = "width";
  
  private static final int DEFAULT_MARGIN_LEFT = 1;
  private static final int DEFAULT_WIDTH = 10;
  

  private static final String BLOCK_ELEMENT = "block";
  private static final String BREAK_ELEMENT = "break";
  private static final String LEADER_ELEMENT = "leader";
  private static final String LEFT_ELEMENT = "left";
  private static final String RIGHT_ELEMENT = "right";
  private static final String SPACE_ELEMENT = "space";
  private static final String PAGE_BREAK_ELEMENT = "page-break";

  private static final Log LOG = LogFactory.getLog(FoTextHandler.class);

  public static final String XSL_NAMESPACE = "http://www.w3.org/1999/XSL/Transform";

  /**
   * Text received since the last end tag, possibly over several characters calls.
   */
  private StringBuffer text = new StringBuffer();
  private Writer out;
  private TextTruncator truncator = new TextTruncator();
  private Attributes attributes;
  /**
   * Attributes of enclosing elements; the outermost start pushes null, popped again at its end.
   */
  private Stack parentAttributes = new Stack();
  /**
   * One-based output column: write adds each string's length, and newLine resets it to 1.
   */
  private int column = 1;

  public FoTextHandler(){
  }
  
  public FoTextHandler(Writer out){
    this.out = out;
  }

  public void characters(char[] ch, int start, int length)
          throws SAXException {
    text.append(ch, start, length);
  }

  public void endDocument()
          throws SAXException {
  }

  public void endElement(String uri, String name, String qName)
          throws SAXException {
    String data = new String(text);
    try {
      if (LEFT_ELEMENT.equals(name)) {
        writeLeft(attributes, data);
      } else if (RIGHT_ELEMENT.equals(name)) {
        writeRight(attributes, data);
      } else if (BLOCK_ELEMENT.equals(name)) {
        writeBlock(attributes, data);
      } else if (SPACE_ELEMENT.equals(name)) {
        writeSpace(attributes, data);
      } else if (BREAK_ELEMENT.equals(name)) {
        newLine();
      } else if (LEADER_ELEMENT.equals(name)) {
        writeLeader();
      } else if (PAGE_BREAK_ELEMENT.equals(name)) {
        writePageBreak();
      }
    } catch (IOException e) {
      throw new SAXException(e.getMessage());
    }

    // Text is reset at every end, so a parent keeps only the text after its last child; its
    // attributes come back for its own end.
    attributes = (Attributes) parentAttributes.pop();
    text = new StringBuffer();
  }

  private void writePageBreak()
          throws IOException {
    newLine();
    write("\f");
    newLine();
  }

  private void writeLeader()
          throws IOException {
    write(StringUtils.repeat("-", getWidth(attributes, DEFAULT_WIDTH)));
  }

  public void startElement(String uri, String localName, String qName, Attributes attr)
          throws SAXException {
    // Saved first so that endElement can restore it when this element ends.
    parentAttributes.push(attributes);
    // Copied because a SAX parser may reuse the passed Attributes object after this call.
    attributes = new AttributesImpl(attr);
  }

  private int getIntAttribute(String name, Attributes attr, int defaultValue) {
    // Looked up with an empty namespace URI, so only unqualified attributes match.
    String s = attr.getValue("",name);
    int result = defaultValue;
    try {
      if (s!=null){
        result = Integer.parseInt(s);
      }
    } catch (Exception e) {
      // A value such as "abc" is logged and the default kept.
      LOG.error(MessageFormat.format("Unable to parse width attribute with value {0}", s));
    }

    return result;
  }

  private int getWidth(Attributes attributes, int defaultValue) {
    return getIntAttribute(WIDTH_ATTR, attributes, defaultValue);
  }

  private void writeBlock(Attributes attributes, String text)
          throws IOException {
    int margin = getIntAttribute(MARGIN_LEFT_ATTR, attributes, DEFAULT_MARGIN_LEFT);
    int width = getWidth(attributes, DEFAULT_WIDTH);
    // Read by qualified name; anything but a case-insensitive "true", including a missing
    // attribute, leaves wrapping on.
    boolean nowrap =
            Boolean.valueOf(
                    StringUtils.defaultString(attributes.getValue("nowrap")));
    text = StringUtils.strip(text, TextTruncator.WHITESPACE);
    // CRLF and lone CR both become LF; StringTokenizer skips empty tokens, so "a\r\n\r\nb" yields
    // only "a" and "b".
    text = StringUtils.replace(text, "\r\n", "\n");
    text = StringUtils.replaceChars(text, "\r", "\n");
    StringTokenizer tz = new StringTokenizer(text, "\n");
    while (tz.hasMoreTokens()) {
      String t = tz.nextToken();
      writeWrapped(margin, width, t, !nowrap);
    }
  }

  private void writeWrapped(int margin, int width, String text, boolean wrap)
          throws IOException {
    if (!wrap) {
      // Written without indent or line break, so the lines of a nowrap block join on one output
      // line.
      write(text);
    } else {
      BreakIterator it = BreakIterator.getLineInstance();
      it.setText(text);

      int pos = 0;
      while (pos < text.length()) {
        int nextPos;
        // Width 10 over "hello world again": preceding(10) gives 6, preceding(16) gives 12, then
        // the tail is taken whole, printing "hello ", "world " and "again".
        if (pos + width < text.length())
          nextPos = it.preceding(pos + width);
        else nextPos = text.length();
        // a word longer than the width is cut so that the loop advances
        if (nextPos <= pos) nextPos = Math.min(pos + Math.max(width, 1), text.length());
        // After newLine the column is 1, so margin 4 writes three spaces; the default margin 1
        // writes none.
        indent(margin);
        String line = text.substring(pos, nextPos);
        write(line);
        newLine();
        pos = nextPos;
      }
    }
  }

  private void indent(int margin) throws IOException {
    if (column < margin) {
      write(StringUtils.repeat(" ", margin - column));
    }
  }

  private void newLine() throws IOException {
    write(SystemUtils.LINE_SEPARATOR);
    column = 1;
  }

  private void writeLeft(Attributes attributes, String text)
          throws IOException {
    int width = getWidth(attributes, DEFAULT_WIDTH);
    // Left-aligned: "ab" at width 4 gives "ab  ".
    write(truncator.truncate(text, width));
  }

  private void writeRight(Attributes attributes, String text)
          throws IOException {
    int width = getWidth(attributes, DEFAULT_WIDTH);
    // Right-aligned: "ab" at width 4 gives "  ab".
    write(truncator.truncatePadded(text, width));
  }

  private void writeSpace(Attributes attributes, String text)
          throws IOException {
    // The count comes from width but defaults to 1, and the element's text is ignored.
    int width = getWidth(attributes, DEFAULT_MARGIN_LEFT);
    for (int i = 0; i < width; ++i) write(" ");
  }

  private void write(String s) throws IOException {
    out.write(s);
    // Counts every character, including separators inside s; only newLine resets the column.
    column += s.length();
  }
}
