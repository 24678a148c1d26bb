// Stand-in for the maker's tracer feature key (outside code, not served by any registry).
package ru.ok.tracer

/**
 * A part of the tracer with its own settings; [name] prefixes its keys in ConfigStorage.
 */
abstract class TracerFeature(val name: String)
