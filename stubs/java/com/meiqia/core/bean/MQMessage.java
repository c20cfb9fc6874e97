/* Stand-in for Meiqia's MQMessage (Meiqia customer-service SDK), not served by any registry: only the members this app calls. */
package com.meiqia.core.bean;

/**
 * One customer-service chat message. The app reads nothing from it.
 */
public class MQMessage {
}
