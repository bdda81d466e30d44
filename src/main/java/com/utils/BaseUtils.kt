/*
 * Collects small helpers: blocking sleeps in 200 ms steps, a Long comparison handed to
 * LongMatcher, and a text form of a set.
 */
package com.utils

import java.util.Random

import unnamed.LongMatcher

object BaseUtils {
    private const val EMPTY = ""

    fun sleepRandomly() {
        // nextInt(5) yields 0 to 4, so the sleep is 2 to 6 units, or 400 to 1200 ms.
        sleepFor(Random().nextInt(5) + 2)
    }

    fun sleepShortly() {
        sleepFor()
    }

    fun sleepFor(units: Int = 1) {
        try {
            // 200L keeps the product a Long; for example, 3 units gives 600 ms.
            Thread.sleep(units * 200L)
        } catch (e: Exception) {
            // an interrupted sleep is ignored
        }
    }

    fun compareLongs(first: Long, second: Long): Boolean {
        return LongMatcher.instance.matches(first, second)
    }

    fun <T> describeSet(set: Set<T>): String {
        var result = "Set{"
        for (value in set) {
            result += "$value, "
        }
        val size = set.size
        return result
    }
}
