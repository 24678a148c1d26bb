/*
 * Names the two confirmation kinds; the enum carries no data or behaviour of its own.
 */
package ru.pelraro.auth.request;

/**
 * How an account confirms its sign-in: with its password or with a code sent by SMS.
 */
public enum AuthType {
    PASSWORD,
    SMS
}
