// Stand-in for the maker's tracer core feature key (outside code, not served by any registry).
package ru.ok.tracer

object FeatureCore : TracerFeature("core")
