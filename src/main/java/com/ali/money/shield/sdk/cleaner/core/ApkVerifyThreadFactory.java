/*
 * Thread factory for apk verification work that names threads "ApkVerify-thread#N", with N
 * counting up from 1 for each factory.
 */
package com.ali.money.shield.sdk.cleaner.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class ApkVerifyThreadFactory implements ThreadFactory {

	/**
	 * Atomic increment keeps the numbers unique even when threads are created concurrently.
	 */
	private final AtomicInteger threadCounter;

	final ApkVerifyService service;

	ApkVerifyThreadFactory(ApkVerifyService service) {
		this.service = service;
		this.threadCounter = new AtomicInteger(1);
	}

	@Override
	public final Thread newThread(Runnable target) {
		return new Thread(target, "ApkVerify-thread#" + threadCounter.getAndIncrement());
	}
}
