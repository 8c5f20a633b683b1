/*
 * Binds a RemoteAgentRepository, agent id, token and payload into a no-argument function. When
 * invoked, it runs the pushLocalMirror, sendHeartbeat or uploadRecentRecords helper, picked by the
 * mode byte, with those four values.
 */
package io.github.dalbetor.relay.data.repository;

import io.github.dalbetor.relay.contract.remote.AgentConfigMirrorRequest;
import io.github.dalbetor.relay.contract.remote.HeartbeatRequest;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class RemoteAgentCall implements Function0 {
  public final byte mode;

  public final RemoteAgentRepository repository;
  public final String agentId;
  public final String token;
  /**
   * Typed as Object because its real type depends on mode: AgentConfigMirrorRequest for 0,
   * HeartbeatRequest for 1, and a List for any other value.
   */
  public final Object payload;

  public RemoteAgentCall(RemoteAgentRepository repository, String agentId, String token, Object payload, byte mode) {
    this.mode = mode;
    this.repository = repository;
    this.agentId = agentId;
    this.token = token;
    this.payload = payload;
  }

  @Override
  public final Object invoke() {
    // A payload that does not match the mode's type throws ClassCastException only when invoke
    // runs, not at construction.
    switch (mode) {
      case 0:
        return RemoteAgentRepository$pushLocalMirror$2.pushLocalMirrorValue(repository, agentId, token, (AgentConfigMirrorRequest) payload);
      case 1:
        return RemoteAgentRepository$sendHeartbeat$2.sendHeartbeatValue(repository, agentId, token, (HeartbeatRequest) payload);
      default:
        return RemoteAgentRepository$uploadRecentRecords$2.uploadRecentRecordsValue(repository, agentId, token, (List) payload);
    }
  }
}
