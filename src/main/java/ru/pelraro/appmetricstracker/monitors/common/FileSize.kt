package ru.pelraro.appmetricstracker.monitors.common

import java.io.File

/**
 * Bytes taken by the files under this directory, all levels down; 0 when it does not exist.
 */
fun File.getDirSize(): Long = walkTopDown().filter { it.isFile }.sumOf { it.length() }
