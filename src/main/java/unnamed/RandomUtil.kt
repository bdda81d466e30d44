package unnamed

import kotlin.random.Random

object RandomUtil {

    /**
     * 该范围内的随机数，两端都包含。
     */
    @JvmStatic
    fun randomInRange(range: IntRange, random: Random): Int = range.random(random)
}
