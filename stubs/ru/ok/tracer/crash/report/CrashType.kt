// Stand-in for the maker's crash kinds (outside code, not served by any registry).
package ru.ok.tracer.crash.report

enum class CrashType {
    /** An uncaught exception: the process ends. */
    CRASH,

    /** An exception the app caught and reported. */
    NON_FATAL
}
