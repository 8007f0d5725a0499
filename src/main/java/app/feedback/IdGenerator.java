/*
 * Hands out process-wide int ids from one static atomic counter; the first call returns 1 and each
 * later call returns one more.
 */
package app.feedback;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生成唯一Id-全局有效
 */
public class IdGenerator {

    public static final AtomicInteger counter = new AtomicInteger(0);

    public static int nextId() {
        return counter.incrementAndGet();
    }
}
