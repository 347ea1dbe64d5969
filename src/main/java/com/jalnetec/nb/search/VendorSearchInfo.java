package com.jalnetec.nb.search;

import com.jalnetec.nb.data.ContactInfo;

import java.util.Vector;

/**
 * Vendor data accessors. The element types of the returned vectors are not fixed by this
 * interface.
 */
public interface VendorSearchInfo {
        /**
         * Accessor method to return vendor entries.
         * @return The vendor entries.
         */
        public Vector getVendorEntries();

		/**
		 * Returns contact information of the vendor
		 * @return contact information
		 */
		  public ContactInfo getVendorContact();

		  /**
		   * @return The vendor name.
		   */
		  public String getVendorName();
		  
		  /**
			 * Returns categories of the vendor
			 * @return categories
			 */
		  public Vector getVendorCategories();
}
