/*
 * Lets a component accept a string tag from outside.
 */
package ru.pelraro.ui;

public interface SetTagInterface {
    void setTag(String tag);
}
