/*
 * PromotionSystem calls this on every setState, even when the state does not change.
 */
package com.brivavan.promotion;

public interface IPromotionSystemStateListener {
	/**
	 * -1 is closed, 0 the more-games screen.
	 */
	public void stateChanged(int from, int to);
}
