/*
 * Uses the shared ClickThrottle singleton. A first call primes it, and a call 5 ms later is
 * blocked. After that, skipNextCheck lets exactly one call through, and the call after it is
 * blocked again.
 */
package com.bridetra.platform.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClickThrottleTest {
	@Test
	public void blocksSecondClickWithinOneSecondUnlessSkipped() throws InterruptedException {
		ClickThrottle throttle = ClickThrottle.getInstance();
		throttle.shouldBlock();
		Thread.sleep(5);
		assertTrue(throttle.shouldBlock());
		throttle.skipNextCheck();
		assertFalse(throttle.shouldBlock());
		assertTrue(throttle.shouldBlock());
	}
}
