/*
 * Holds the VK unread-message counter as one number, set once and only read.
 */
package ru.pelraro.logic.content;

/**
 * The counters of the user's VK account, as the VK counters request gives them.
 */
public class VkCountersInfo {
    private final int messages;

    public VkCountersInfo(int messages) {
        this.messages = messages;
    }

    /**
     * The number of unread VK messages.
     */
    public int getMessages() {
        return messages;
    }
}
