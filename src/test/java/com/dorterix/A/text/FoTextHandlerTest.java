/*
 * Checks how FoTextHandler renders a small markup document as plain text: fixed-width left and
 * right fields, leaders, wrapped and unwrapped blocks, spaces, and line and page breaks.
 */
package com.dorterix.A.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class FoTextHandlerTest {

  @Test
  public void rendersFieldsLeaderBlocksAndBreaks() throws Exception {
    String document = "<doc>"
        + "<left width='6'>Name</left><right width='5'>42</right><break/>"
        + "<left width='4'> Truncated </left><leader width='3'/><break/>"
        + "<block margin-left='3' width='6'>alpha beta gamma</block>"
        + "<block nowrap='true'>\r\n  no wrap at all </block>"
        + "<space width='2'/><left width='1'>x</left><page-break/>"
        + "</doc>";
    String nl = System.getProperty("line.separator");
    // "Name" padded to 6 and "42" right-aligned in 5 leave five spaces between them; " Truncated "
    // is trimmed and cut to 4 characters; the leader fills 3 with dashes; the margin block wraps
    // one word per line; the nowrap block drops its leading line break and spaces; a page break
    // writes a form feed.
    assertEquals("Name     42" + nl
        + "Trun---" + nl
        + "  alpha " + nl + "  beta " + nl + "  gamma" + nl
        + "no wrap at all  x" + nl + "\f" + nl, render(document));
  }

  /**
   * A break element inside a block must not make the block lose its margin and width for the text
   * that follows.
   */
  @Test
  public void blockKeepsItsOwnAttributesAfterAChildElement() throws Exception {
    String nl = System.getProperty("line.separator");
    String text =
        render("<doc><block margin-left='3' width='6'>alpha<break/>beta gamma</block></doc>");
    assertTrue(text, text.endsWith(nl + "  beta " + nl + "  gamma" + nl));
  }

  /**
   * Feeds the UTF-8 bytes of the markup through a namespace-aware SAX parser into a handler that
   * writes to a string.
   */
  private static String render(String document) throws Exception {
    StringWriter out = new StringWriter();
    SAXParserFactory factory = SAXParserFactory.newInstance();
    factory.setNamespaceAware(true);
    factory.newSAXParser().parse(new ByteArrayInputStream(document.getBytes("UTF-8")),
        new FoTextHandler(out));
    return out.toString();
  }
}
