package com.evridor.search.ui.model;

/**
 * Something the user is interested in: a category ("categorie", with its code and icon), a brand
 * ("brand"), a bookmark, a custom text ("custom") or movies ("movie"). One that comes from a
 * suggestion carries it, and is searched by that suggestion.
 */
public class Interest {

	private String name;
	private String type;
	private String code;
	private String icon;
	private Suggestion suggestion;
	/** A removable interest may be taken off the user's list; every interest is until set otherwise. */
	private boolean removable = true;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Suggestion getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(Suggestion suggestion) {
		this.suggestion = suggestion;
	}

	public boolean isRemovable() {
		return removable;
	}

	public void setRemovable(boolean removable) {
		this.removable = removable;
	}
}
