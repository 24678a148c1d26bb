/*
 * Two constants that a rule names and the download callback reports.
 */
package ru.pelraro.logic.appupdates;

/**
 * How an update is offered: an immediate full-screen flow, or a flexible one whose download the
 * user accepts and which is installed later.
 */
public enum AppUpdateFlowType {
    IMMEDIATE,
    FLEXIBLE_ACCEPT
}
