/*
 * Stand-in for Commons BeanUtils' PropertyUtils under its short renamed name: only the members
 * this library calls, handing on to BeanUtils 1.9.4.
 */
package org.apache.commons.C;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.PropertyUtils;

public class H {

  /** Reads a property of the bean. */
  public static Object A(Object bean, String name)
          throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
    return PropertyUtils.getProperty(bean, name);
  }

  /** Writes a property of the bean. */
  public static void B(Object bean, String name, Object value)
          throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
    PropertyUtils.setProperty(bean, name, value);
  }
}
