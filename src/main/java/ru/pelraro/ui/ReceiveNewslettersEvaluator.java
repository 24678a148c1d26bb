/*
 * Maps the choice to one of two fixed labels: true gives Checked, false gives Unchecked.
 */
package ru.pelraro.ui;

/**
 * Names the newsletter choice for analytics.
 */
public class ReceiveNewslettersEvaluator {

    public String evaluate(boolean receiveNewsletters) {
        return receiveNewsletters ? "Checked" : "Unchecked";
    }
}
