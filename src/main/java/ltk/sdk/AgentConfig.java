package ltk.sdk;

/** The configuration of an Agent. */
public interface AgentConfig {
}
