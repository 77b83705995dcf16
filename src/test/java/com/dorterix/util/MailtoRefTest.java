/*
 * Checks MailtoRef's round trips. User refs gain an upper-case MAILTO: prefix and keep the
 * address's case. isUserRef accepts any case of the prefix but refuses text that is not an
 * address. Fake refs are told apart from user refs.
 */
package com.dorterix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class MailtoRefTest {

  @Test
  public void buildsAndReadsUserAndFakeRefs() {
    String ref = MailtoRef.toUserRef("Bob@Example.org");
    assertEquals("MAILTO:Bob@Example.org", ref);
    assertEquals("Bob@Example.org", MailtoRef.extractUser(ref));
    assertTrue(MailtoRef.isUserRef("mailTo:bob@example.org"));
    assertFalse(MailtoRef.isUserRef("mailto:not an email"));
    // Normalizing upper-cases the prefix and lower-cases the whole address, domain included.
    assertEquals("MAILTO:bob@example.org", MailtoRef.normalizeUserRef("mailto:Bob@Example.ORG"));

    String fake = MailtoRef.toFakeRef("bob");
    assertTrue(MailtoRef.isFakeRef(fake));
    assertFalse(MailtoRef.isFakeRef(ref));
    assertEquals("bob", MailtoRef.extractFakeUser(fake));
  }

  @Test
  public void invalidEmailsAreRefused() {
    // Each bad input has its own try, so the second check still runs after the first one throws.
    try {
      MailtoRef.toUserRef("no at sign");
      fail();
    } catch (IllegalArgumentException expected) {
    }
    try {
      MailtoRef.normalizeUserRef("http://example.org");
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }
}
