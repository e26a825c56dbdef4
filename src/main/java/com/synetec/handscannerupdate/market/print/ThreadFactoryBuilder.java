/*
 * Names each new thread with a fixed prefix and a counter that starts at 1 and is shared by all
 * threads from one factory, so they can be told apart.
 */
package com.synetec.handscannerupdate.market.print;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工厂：按名称给线程编号（name-1, name-2 …）
 */
public class ThreadFactoryBuilder implements ThreadFactory {

    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public ThreadFactoryBuilder(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name + "-" + count.incrementAndGet());
    }
}
