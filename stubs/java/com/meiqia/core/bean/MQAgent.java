/* Stand-in for Meiqia's MQAgent (Meiqia customer-service SDK), not served by any registry: only the members this app calls. */
package com.meiqia.core.bean;

/**
 * The customer-service agent a client is connected to. The app reads nothing from it.
 */
public class MQAgent {
}
