package com.dorterix.A.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Checks ProxySettings against the http.proxyHost, http.proxyPort and http.proxySet system
 * properties: values that are set read back, and defaults apply when the properties are unset.
 */
public class ProxySettingsTest {

  private Properties saved;

  @Before
  public void saveProperties() {
    // The clone lets the properties each test sets or clears be put back afterwards, so they do
    // not leak into other tests.
    saved = (Properties) System.getProperties().clone();
  }

  @After
  public void restoreProperties() {
    System.setProperties(saved);
  }

  @Test
  public void roundTripsThroughSystemProperties() {
    ProxySettings.setHost("proxy.test");
    ProxySettings.setPort(3128);
    ProxySettings.setProxySet(true);
    assertEquals("proxy.test", ProxySettings.getHost());
    assertEquals(3128, ProxySettings.getPort());
    assertTrue(ProxySettings.isProxySet());
  }

  @Test
  public void defaultsWhenUnset() {
    // With all three properties cleared, the host is expected to be "", the port DEFAULT_PORT and
    // the proxy-set flag false.
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
    System.clearProperty("http.proxySet");
    assertEquals("", ProxySettings.getHost());
    assertEquals(ProxySettings.DEFAULT_PORT, ProxySettings.getPort());
    assertFalse(ProxySettings.isProxySet());
  }
}
