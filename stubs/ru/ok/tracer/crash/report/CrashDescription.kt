// Stand-in for the maker's stored crash record (outside code, not served by any registry).
package ru.ok.tracer.crash.report

import java.io.File

/**
 * A crash written by CrashStorage: the file holding its report, and its kind.
 */
data class CrashDescription(val file: File, val type: CrashType)
