/*
 * Double dispatch for ad problems: accept calls the visitor's visit method with the concrete
 * error.
 */
package ru.pelraro.data.cmd.server.ad;

/**
 * Something found while reading an ad response that is told to the reporters.
 */
public interface Reportable {
    void accept(Visitor visitor);

    /**
     * A reporter: what it does with each ad error.
     */
    interface Visitor {
        void visit(AdError error);
    }
}
