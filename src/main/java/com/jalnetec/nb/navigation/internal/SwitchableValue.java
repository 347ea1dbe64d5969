/*
 * Holds a default string and two alternatives. getValue returns the default until useFirstValue or
 * useSecondValue selects an alternative, and useDefaultValue switches back to the default. The
 * enabled flag is stored separately and does not affect getValue.
 */
package com.jalnetec.nb.navigation.internal;

final class SwitchableValue {
	private boolean enabled = false;
	private String defaultValue = null;
	private boolean overridden = false;
	private String currentValue = null;
	private String firstValue = null;
	private String secondValue = null;

	SwitchableValue(String defaultValue, String firstValue, String secondValue) {
		this.defaultValue = defaultValue;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}

	public String getValue() {
		return overridden ? currentValue : defaultValue;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void useFirstValue() {
		overridden = true;
		currentValue = firstValue;
	}

	public void useSecondValue() {
		overridden = true;
		currentValue = secondValue;
	}

	public void useDefaultValue() {
		// currentValue is kept, but getValue ignores it until an alternative is selected again.
		overridden = false;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
