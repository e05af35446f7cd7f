package com.renlenex.beautiful.easy.util;

import java.util.Random;

public class RandomUtils {
    private static final Random RANDOM = new Random();

    /**
     * Returns a number from {@code from} (inclusive) to {@code to} (exclusive).
     */
    public static int nextInt(int from, int to) {
        return from + RANDOM.nextInt(to - from);
    }
}
