/*
 * A SAX ContentHandler that passes each callback unchanged to the handler given at construction,
 * plus helpers for writing elements and text. The helpers send a null namespace URI and use the
 * name as both local and qualified name. They do not check that open and close names match, so
 * callers must pair openElement with closeElement themselves.
 */
package com.dorterix.xml;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ForwardingContentHandler implements ContentHandler {

  /**
   * One empty attribute list, shared by every helper call that passes none.
   */
  public static final Attributes emptyAttributes;

  private ContentHandler delegate;

  static {
    emptyAttributes = new AttributesImpl();
  }

  public ForwardingContentHandler(ContentHandler handler) {
    this.delegate = handler;
  }

  public void openElement(String name) throws SAXException {
    openElement(name, emptyAttributes);
  }

  public void openElement(String name, Attributes attributes) throws SAXException {
    startElement(null, name, name, attributes);
  }

  /**
   * Calls the delegate directly, unlike writeElement, which goes through this class's characters,
   * so an overriding subclass sees only the latter text. text must not be null.
   */
  public void writeText(String text) throws SAXException {
    delegate.characters(text.toCharArray(), 0, text.length());
  }

  public void closeElement(String name) throws SAXException {
    endElement(null, name, name);
  }

  public void writeElement(String name, String text) throws SAXException {
    writeElement(name, text, emptyAttributes);
  }

  /**
   * A null text writes just the start and end events, giving an empty element.
   */
  public void writeElement(String name, String text, Attributes attributes) throws SAXException {
    openElement(name, attributes);
    if (text != null) {
      characters(text.toCharArray(), 0, text.length());
    }
    closeElement(name);
  }

  public void setDocumentLocator(Locator locator) {
    delegate.setDocumentLocator(locator);
  }

  public void startDocument() throws SAXException {
    delegate.startDocument();
  }

  public void endDocument() throws SAXException {
    delegate.endDocument();
  }

  public void startPrefixMapping(String prefix, String uri) throws SAXException {
    delegate.startPrefixMapping(prefix, uri);
  }

  public void endPrefixMapping(String prefix) throws SAXException {
    delegate.endPrefixMapping(prefix);
  }

  public void startElement(String uri, String localName, String qName, Attributes atts)
      throws SAXException {
    delegate.startElement(uri, localName, qName, atts);
  }

  public void endElement(String uri, String localName, String qName) throws SAXException {
    delegate.endElement(uri, localName, qName);
  }

  public void characters(char[] ch, int start, int length) throws SAXException {
    delegate.characters(ch, start, length);
  }

  public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
    delegate.ignorableWhitespace(ch, start, length);
  }

  public void processingInstruction(String target, String data) throws SAXException {
    delegate.processingInstruction(target, data);
  }

  public void skippedEntity(String name) throws SAXException {
    delegate.skippedEntity(name);
  }
}
