// Stand-in for the maker's crash report feature key (outside code, not served by any registry).
package ru.ok.tracer.crash.report

import ru.ok.tracer.TracerFeature

object FeatureCrashReport : TracerFeature("crash_report")
