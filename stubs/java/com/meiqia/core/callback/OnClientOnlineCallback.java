/* Stand-in for Meiqia's OnClientOnlineCallback (Meiqia customer-service SDK), not served by any registry: only the members this app calls. */
package com.meiqia.core.callback;

import com.meiqia.core.bean.MQAgent;
import com.meiqia.core.bean.MQMessage;

import java.util.List;

/**
 * Result of bringing the client online: the agent, the conversation id and the messages waiting,
 * or an error code and message.
 */
public interface OnClientOnlineCallback {
    void onSuccess(MQAgent agent, String conversationId, List<MQMessage> messages);

    void onFailure(int code, String message);
}
