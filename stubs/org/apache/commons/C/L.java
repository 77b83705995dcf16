/*
 * Stand-in for Commons BeanUtils' BeanUtils under its short renamed name: only the members this
 * library calls, handing on to BeanUtils 1.9.4.
 */
package org.apache.commons.C;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;

public class L {

  /** Copies every readable property of the source to the writable one of the same name. */
  public static void A(Object dest, Object source)
          throws IllegalAccessException, InvocationTargetException {
    BeanUtils.copyProperties(dest, source);
  }

  /** Copies one value to a property of the bean, converting it as needed. */
  public static void A(Object bean, String name, Object value)
          throws IllegalAccessException, InvocationTargetException {
    BeanUtils.copyProperty(bean, name, value);
  }
}
