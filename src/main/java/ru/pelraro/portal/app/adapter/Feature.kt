package ru.pelraro.portal.app.adapter

/**
 * A capability that the mail app offers to the portal's apps.
 */
interface Feature
