/*
 * Checks that Version parses three dot-separated numbers, orders them field by field as numbers,
 * and matches its constructor on equality and hash code.
 */
package com.dorterix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class VersionTest {

  @Test
  public void parsesComparesAndPrints() {
    Version version = Version.parse("1.10.0");
    assertEquals("1.10.0", version.toString());
    // Fields compare as numbers, not text: 10 beats 2 even though "1.10" sorts before "1.2" as a
    // string.
    assertTrue(version.compareTo(Version.parse("1.2.9")) > 0);
    assertTrue(Version.parse("2.0.0").compareTo(version) > 0);
    assertTrue(Version.parse("1.10.1").compareTo(version) > 0);
    assertEquals(new Version(1, 10, 0), version);
    assertEquals(new Version(1, 10, 0).hashCode(), version.hashCode());
  }

  @Test
  public void refusesAnythingButThreeNumbers() {
    String[] values = new String[]{"1.2", "1.x.3"};
    for (int i = 0; i < values.length; i++) {
      try {
        Version.parse(values[i]);
        // Passing the value to fail names the input that was wrongly accepted.
        fail(values[i]);
      } catch (IllegalArgumentException expected) {
      }
    }
  }
}
