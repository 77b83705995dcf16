/*
 * Reads and writes the http.proxyHost, http.proxyPort and http.proxySet system properties, which
 * are shared by the whole JVM.
 */
package com.dorterix.A.proxy;

import org.apache.commons.lang.StringUtils;

public final class ProxySettings {
  public static final int DEFAULT_PORT = 8080;

  private static final String PORT_PROPERTY = "http.proxyPort";

  private static final String HOST_PROPERTY = "http.proxyHost";

  private static final String SET_PROPERTY = "http.proxySet";

  public static int getPort() {
    try {
      // An unset property makes Integer.valueOf(null) throw NumberFormatException as well, so both
      // unset and "abc" give 8080.
      return Integer.valueOf(System.getProperty(PORT_PROPERTY)).intValue();
    }
    catch (NumberFormatException nEx) {
      return DEFAULT_PORT;
    }
  }

  public static String getHost() {
    // An unset host reads as an empty string.
    return StringUtils.defaultString(System.getProperty(HOST_PROPERTY));
  }

  public static boolean isProxySet() {
    // Only a case-insensitive "true" counts; unset reads as false.
    return Boolean.valueOf(System.getProperty(SET_PROPERTY)).booleanValue();
  }

  public static void setProxySet(boolean set) {
    System.setProperty(SET_PROPERTY, Boolean.toString(set));
  }

  public static void setPort(int port) {
    System.setProperty(PORT_PROPERTY, String.valueOf(port));
  }

  public static void setHost(String host) {
    System.setProperty(HOST_PROPERTY, host);
  }

  private ProxySettings() {
  }
}
