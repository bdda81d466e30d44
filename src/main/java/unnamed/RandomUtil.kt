package unnamed

import kotlin.random.Random

object RandomUtil {

    /**
     * A random number of the range, both ends included.
     */
    @JvmStatic
    fun randomInRange(range: lu3, random: Random): Int = range.random(random)
}
