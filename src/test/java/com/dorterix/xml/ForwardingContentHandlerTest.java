/*
 * Drives ForwardingContentHandler's write helpers into an FoTextHandler backed by a StringWriter,
 * then checks the rendered text.
 */
package com.dorterix.xml;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

import com.dorterix.A.text.FoTextHandler;

public class ForwardingContentHandlerTest {

  @Test
  public void writtenElementsRenderThroughTheDelegate() throws Exception {
    StringWriter out = new StringWriter();
    ForwardingContentHandler handler = new ForwardingContentHandler(new FoTextHandler(out));
    AttributesImpl width = new AttributesImpl();
    width.addAttribute("", "width", "width", "CDATA", "4");

    handler.writeElement("left", "ab", width);
    handler.openElement("right", width);
    handler.writeText("cd");
    handler.closeElement("right");
    // This writeElement call passes null attributes.
    handler.writeElement("break", null);
    // Both elements carry width 4. The expected line is eight characters ("ab", four spaces, "cd")
    // and then the platform line separator.
    assertEquals("ab    cd" + System.getProperty("line.separator"), out.toString());
  }
}
