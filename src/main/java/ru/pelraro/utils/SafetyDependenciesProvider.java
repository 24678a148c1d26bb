package ru.pelraro.utils;

/**
 * Gives the workers what they need to run safely.
 */
public class SafetyDependenciesProvider {
}
