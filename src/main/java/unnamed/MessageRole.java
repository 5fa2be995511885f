package unnamed;

/**
 * Who speaks in a chat message, named as the chat service names it.
 */
public enum MessageRole {
    SYSTEM("system"),
    USER("user");

    private final String apiName;

    MessageRole(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}
