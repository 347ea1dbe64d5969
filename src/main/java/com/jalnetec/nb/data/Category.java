package com.jalnetec.nb.data;

/**
 * Represents a category identified by a code and a name.
 */
public class Category {

    private String code;

    private String name;

    /**
     * Creates a category with the specified code and name.
     * 
     * @param code the category's code, mandatory.
     * @param name the category's name, mandatory.
     */
    public Category(String code, String name) {
        if (code == null) {
            throw new IllegalArgumentException("code is null");
        }
        if (name == null) {
            throw new IllegalArgumentException("name is null");
        }
        this.code = code;
        this.name = name;
    }

    /**
     * Creates a copy of this category object which has the exact same data, but
     * is otherwise independent of this category object.
     * 
     * 
     * @return A copy of this category.
     */
    public synchronized Category copy() {
        // Builds the copy through the constructor, so the same null checks apply. code and name
        // are never null here because every setter and the constructor reject null.
        return new Category(new String(code), new String(name));
    }

    /**
     * Compares two Category instances.
     * 
     * @param other another Category instance.
     * @return true if similar, false otherwise.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;

        // Requires an exact class match, so a subclass instance never equals a Category with the
        // same code and name. code and name are never null, so the equals calls cannot throw.
        if (other != null && other.getClass().equals(getClass())) {
            Category that = (Category) other;
            if (that.code.equals(code) && that.name.equals(name)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Gets the code for this category
     * 
     * @return category's code.
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets the name for this category
     * 
     * @return category's name.
     */
    public String getName() {
        return name;
    }

    /**
     * Compute a hash code for this Category instance.
     * 
     * @return A hash code.
     */
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal categories hash alike. Example: code "A"
        // (hash 65) and name "B" (hash 66) give (65 + 296) * 37 + 66 = 13423. Large values wrap as
        // int. Changing code or name changes the hash, so do not mutate a category held in a
        // hash-based collection.
        return (code.hashCode() + 296) * 37 + name.hashCode();
    }

    /**
     * Sets the code for this category
     * 
     * @param code
     *            category's code, mandatory.
     */
    public void setCode(String code) {
        if (code == null) {
            throw new IllegalArgumentException("code is null");
        }
        this.code = code;
    }

    /**
     * Sets the name for this category
     * 
     * @param name
     *            category's name, mandatory.
     */
    public void setName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name is null");
        }
        this.name = name;
    }
}
