package ru.pelraro.config;

/**
 * The settings of the dark rendering of mail bodies.
 */
public class DarkoshaConfig {
}
