/*
 * Checks BeanArrayUtils on an array of beans: copying all properties or a single one, setting one
 * property, and testing whether a property has the same value in every element.
 */
package com.dorterix.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class BeanArrayUtilsTest {

  /**
   * The class is public and static with getters and setters, so reflection sees name and size as
   * bean properties.
   */
  public static class Item {
    private String name;
    private int size;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public int getSize() {
      return size;
    }

    public void setSize(int size) {
      this.size = size;
    }
  }

  @Test
  public void copiesComparesAndSetsAcrossTheArray() throws Exception {
    Item source = new Item();
    source.setName("a");
    source.setSize(3);
    Item[] items = new Item[]{new Item(), new Item()};

    BeanArrayUtils.copyPropertiesToAll(items, source);
    assertEquals("a", items[1].getName());
    assertEquals(3, items[1].getSize());
    assertTrue(BeanArrayUtils.isPropertyEqualAcrossAll(items, "name"));
    // While every element holds the same value, that common value is returned; once the values
    // differ, the result is null.
    assertEquals("a", BeanArrayUtils.getCommonProperty(items, "name"));

    // The string "7" is converted to fit the int property size.
    BeanArrayUtils.copyPropertyToAll(items, "size", "7");
    assertEquals(7, items[0].getSize());
    assertEquals(7, items[1].getSize());

    // Setting on a one-element array changes only items[1], so the two names now differ.
    BeanArrayUtils.setPropertyOnAll(new Object[]{items[1]}, "name", "b");
    assertFalse(BeanArrayUtils.isPropertyEqualAcrossAll(items, "name"));
    assertNull(BeanArrayUtils.getCommonProperty(items, "name"));
  }

  @Test
  public void emptyArrayIsRefused() throws Exception {
    try {
      BeanArrayUtils.copyPropertiesToAll(new Object[0], new Item());
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }
}
