/*
 * A marker interface; MailServiceResources is the enum that implements it, with the single
 * constant MYCOM.
 */
package ru.pelraro.auth;

/**
 * An e-mail service that the sign-in screens can sign in to.
 */
public interface EmailServiceResources {

    enum MailServiceResources implements EmailServiceResources {
        MYCOM
    }
}
