/*
 * Search settings built on LayerSettings. They add three text fields and four flags, each with a
 * plain getter and setter. copy makes a new SearchOptions and fills it through copyTo, which
 * copies the base-class settings before these fields.
 */
package ltk.sdk;

public class SearchOptions extends LayerSettings 
{
	private String category;
	private String title;
	private String summary;
	private boolean required;
	private boolean cached;
	private boolean persistent;
	private boolean sortable;
			
	/**
	 * Always builds a plain SearchOptions. A subclass that adds fields therefore needs its own
	 * copy and copyTo, or its copies come back as SearchOptions without those fields.
	 */
	@Override
	public Object copy() {
		SearchOptions o = new SearchOptions();
		copyTo(o);
		return o;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
	/**
	 * super.copyTo runs first so the inherited LayerSettings values are carried over as well. The
	 * strings are shared by reference, which is harmless since String is immutable.
	 */
	protected void copyTo(SearchOptions dst) {
		super.copyTo(dst);
		dst.category = this.category;
		dst.title = this.title;
		dst.summary = this.summary;
		dst.required = this.required;
		dst.cached = this.cached;
		dst.persistent = this.persistent;
		dst.sortable = this.sortable;
	}
	
	public void setRequired(boolean required) {
		this.required = required;
	}
	
	public String getCategory() {
		return category;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	public String getTitle() {
		return title;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	public String getSummary() {
		return summary;
	}

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	public boolean isRequired() {
		return required;
	}
	
	public boolean isCached() {
		return cached;
	}
	
	public boolean isPersistent() {
		return persistent;
	}
	
	public boolean isSortable() {
		return sortable;
	}
}
