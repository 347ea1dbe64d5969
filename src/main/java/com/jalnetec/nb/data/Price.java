package com.jalnetec.nb.data;

/** An amount of money and the code of its currency (USD...). */
public class Price {
    private final double value;
    private final String currency;

    public Price(double value, String currency) {
        this.value = value;
        this.currency = currency;
    }

    public double getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }
}
