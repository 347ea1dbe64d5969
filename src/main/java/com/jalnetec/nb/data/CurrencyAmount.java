/*
 * Holds a monetary value together with its currency code and an update timestamp, all set and read
 * through plain accessors with no checks or conversion.
 */
package com.jalnetec.nb.data;

public class CurrencyAmount {
	private double value;

	private String currency;

	private long updatedTime;

	public void setValue(double value) {
		this.value = value;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setUpdatedTime(long updatedTime) {
		this.updatedTime = updatedTime;
	}

	public String getCurrency() {
		return currency;
	}

	public long getUpdatedTime() {
		return updatedTime;
	}

	public double getValue() {
		return value;
	}
}
