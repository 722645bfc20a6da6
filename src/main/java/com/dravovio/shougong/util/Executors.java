/*
 * Runs Runnables on one static thread pool shared by the whole process, reached through create().
 * The pool keeps the CPU count plus one core threads, grows to twice the CPU count plus one, and
 * queues up to 128 waiting tasks.
 */
package com.dravovio.shougong.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Executors {

    private static Executors executors;
    private static final int COUNT_CPU_AVAILABLE = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = COUNT_CPU_AVAILABLE + 1;
    /**
     * With 4 processors this gives 5 core and 9 maximum threads; threads beyond the core count are
     * added only while the 128-slot queue is full and end after one idle second.
     */
    private static final int MAXIMUM_POOL_SIZE = COUNT_CPU_AVAILABLE * 2 + 1;
    private static final int KEEP_ALIVE = 1;
    private static final BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<Runnable>(128);
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "Executors #" + mCount.getAndIncrement());
        }
    };
    private static ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
            KEEP_ALIVE, TimeUnit.SECONDS, poolWorkQueue, threadFactory);

    public static Executors create() {
        if (executors == null) {
            synchronized (Executors.class) {
                executors = new Executors();
            }
        }
        return executors;
    }

    public void execute(Runnable runnable) {
        threadPoolExecutor.execute(runnable);
    }

    public void free() {
        // The pool is static and never rebuilt, so after free every later execute is rejected by
        // the pool.
        threadPoolExecutor.shutdown();
    }
}
