package ru.pelraro.logic.content;

/**
 * The meta-thread side of the data manager (the folder-like groups the server makes of mail).
 */
public interface MetaThreadManager {
}
