/*
 * Mutable holder that ChatRequestFactory reads to build the request body. Messages keep the order
 * they were added in, and unset settings stay null, 0 or 0.0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages and settings of one chat request.
 */
public class ChatRequest {
    /**
     * The getter returns this list itself, so changes made through it show in the request.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    private String model;
    private int maxTokens;
    private double temperature;

    public void add(ChatMessage message) {
        messages.add(message);
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMaxTokens(int maxTokens) {
        this.maxTokens = maxTokens;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public String getModel() {
        return model;
    }

    public int getMaxTokens() {
        return maxTokens;
    }

    public double getTemperature() {
        return temperature;
    }
}
