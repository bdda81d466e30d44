/*
 * Declares seventeen int constants, each with exactly one bit set, from bit 0 through bit 16, so
 * they can be OR-combined into one mask and tested with a bitwise AND.
 */
package unnamed;

/**
 * 位标志工具类
 *
 */
public interface BitFlags {
    /**
     * 位标志定义
     */

    int FLAG_1 = 1;

    int FLAG_2 = 1 << 1;

    int FLAG_4 = 1 << 2;

    int FLAG_8 = 1 << 3;

    int FLAG_16 = 1 << 4;

    int FLAG_32 = 1 << 5;

    int FLAG_64 = 1 << 6;

    int FLAG_128 = 1 << 7;

    int FLAG_256 = 1 << 8;

    int FLAG_512 = 1 << 9;

    int FLAG_1024 = 1 << 10;

    int FLAG_2048 = 1 << 11;

    int FLAG_4096 = 1 << 12;

    int FLAG_8192 = 1 << 13;

    int FLAG_16384 = 1 << 14;

    int FLAG_32768 = 1 << 15;

    int FLAG_65536 = 1 << 16;
}
