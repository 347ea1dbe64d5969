package com.jalnetec.nb.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import ltk.sdk.BinaryIo;
import ltk.sdk.StringUtil2;

/**
 * Data class representing a phone number.
 */
public class PhoneNumber {
	/**
	 * Written first by serialize; read() accepts only the value 1, so changing this also needs a
	 * matching change in read().
	 */
	private static final int FORMAT_VERSION = 1;

	/**
	 * The range checks test type against 0..TYPE_FAX, so the TYPE_* values must stay contiguous
	 * from 0 with TYPE_FAX last.
	 */
	public static final int TYPE_PRIMARY   = 0;
	public static final int TYPE_SECONDARY = 1;
	public static final int TYPE_NATIONAL  = 2;
	public static final int TYPE_MOBILE    = 3;
	public static final int TYPE_FAX       = 4;

	public static final int MAX_NUMBER_LENGTH = 32;

	public static final String LABEL_PRIMARY   = "primary";
	public static final String LABEL_SECONDARY = "secondary";
	public static final String LABEL_NATIONAL  = "national";
	public static final String LABEL_MOBILE    = "mobile";
	public static final String LABEL_FAX       = "fax";

	private int type;
	private String countryCode;
	private String areaCode;
	private String number;
	private String extension;

	/**
	 * Construct a PhoneNumber object from the values written by {@link #serialize(DataOutputStream)}.
	 * 
	 * @param input
	 *            {@link java.io.DataInputStream} containing previously serialized values.
	 * @throws IOException
	 *             if the data format version is not supported, or if there was an exception thrown from
	 *             {@link java.io.DataInputStream#readInt()} or {@link BinaryIo#readString(DataInputStream)}.
	 */
	public static PhoneNumber read(DataInputStream input) throws IOException {
		PhoneNumber num = new PhoneNumber();

		// The read order must stay the same as the write order in serialize: version, type, then
		// country code, area code, number and extension.
		int version = input.readInt();

		if (version != 1) {
			throw new IOException("Unsupported data format version.  PhoneNumber only supports version 1.");
		}

		// Values are stored as read, without the type range check, null handling, truncation or
		// normalizing the constructor applies.
		num.type = input.readInt();
		num.countryCode = BinaryIo.readString(input);
		num.areaCode = BinaryIo.readString(input);
		num.number = BinaryIo.readString(input);
		num.extension = BinaryIo.readString(input);
		return num;
	}

	private PhoneNumber() {}

	/**
	 * Constructs a new object with the value to be used for its fields.
	 * 
	 * @param type
	 *            Constant that must be one of the <code>TYPE_*</code> constants available in this class
	 *            indicating the type of phone number to be managed by this object.
	 * @param countryCode
	 *            String representing the country code of this phone number. <code>null</code> is
	 *            treated as empty.
	 * @param areaCode
	 *            String representing the area code of this phone number. <code>null</code> is
	 *            treated as empty.
	 * @param number
	 *            String representing the actual telephone number of this phone number.  The number
	 *            cannot be <code>null</code>; a number longer than {@link #MAX_NUMBER_LENGTH} is
	 *            truncated to that length.
	 *            
	 * @throws IllegalArgumentException
	 *             if type is not one of this class' <code>TYPE_*</code> constants.
	 */
	public PhoneNumber(int type, String countryCode, String areaCode, String number) {
		// number must not be null because it is dereferenced below. Null country and area codes
		// become empty strings before normalizing.
		if (type < 0 || type > TYPE_FAX) throw new IllegalArgumentException("type is not valid");
		this.type = type;
		this.countryCode = StringUtil2.normalize(countryCode == null ? "" : countryCode);
		this.areaCode = StringUtil2.normalize(areaCode == null ? "" : areaCode);
		// The cut is taken at MAX_NUMBER_LENGTH characters of the raw input, before normalize
		// runs.
		if (number.length() > MAX_NUMBER_LENGTH) {
			this.number = StringUtil2.normalize(number.substring(0, MAX_NUMBER_LENGTH));
		} else {
			this.number = StringUtil2.normalize(number);
		}
	}

	public void setExtension(String extension) {
		// Stored as given, with no null handling, normalizing or length limit.
		this.extension = extension;
	}

	/**
	 * The copy goes through the constructor, so the extension is not carried over and the other
	 * fields are normalized again.
	 */
	public synchronized PhoneNumber copy() {
		return new PhoneNumber(type, countryCode, areaCode, number);
	}

	/**
	 * Returns the <code>String</code> representation of the phone number's area code.
	 */
	public String getAreaCode() {
		return areaCode;
	}

	/**
	 * Returns the <code>String</code> representation of this phone number's type.<br/><br/>
	 */
	public String getTypeLabel() {
		// Stays null only for a type outside the TYPE_* range, which only read() can store.
		String type = null;
		switch (this.type) {
		case TYPE_PRIMARY:
			type = LABEL_PRIMARY;
			break;
		case TYPE_FAX:
			type = LABEL_FAX;
			break;
		case TYPE_MOBILE:
			type = LABEL_MOBILE;
			break;
		case TYPE_NATIONAL:
			type = LABEL_NATIONAL;
			break;
		case TYPE_SECONDARY:
			type = LABEL_SECONDARY;
			break;
		}
		return type;
	}

	public String getExtension() {
		return this.extension;
	}

	/**
	 * Tests this <code>PhoneNumber</code> for equality with the given object. Returns
	 * <code>true</code> if the type, country code, area code and number of both objects
	 * are equal. Returns <code>false</code> otherwise.
	 * 
	 * @param o
	 *            object to test for equality with this <code>PhoneNumber</code>
	 */
	@Override
	public boolean equals(Object o) {
		// The extension takes no part in equality, matching hashCode. Each other string field is
		// equal when both are null or both are equal strings.
		if (o == null || !o.getClass().equals(getClass())) return false;
		PhoneNumber other = (PhoneNumber) o;
		return (type == other.type) && ((countryCode != null || other.countryCode == null))
				&& (!(countryCode != null && other.countryCode == null))
				&& ((countryCode == null) || (other.countryCode == null) || countryCode.equals(other.countryCode))
				&& ((areaCode != null) || (other.areaCode == null)) && !((areaCode != null) && (other.areaCode == null))
				&& ((areaCode == null) || (other.areaCode == null) || areaCode.equals(other.areaCode))
				&& ((number != null) || (other.number == null)) && !((number != null) && (other.number == null))
				&& ((number == null) || (other.number == null) || number.equals(other.number));
	}

	/**
	 * Returns a <code>String</code> that represents the phone number's country code.
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * Returns the <code>String</code> representation of the phone number's number.
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * Returns the <code>int</code> representation of the phone number's type. One of the
	 * <code>TYPE_*</code> constants defined in this class.
	 */
	public int getType() {
		return type;
	}

	/**
	 * Returns the computed hash code of this object's fields.
	 * 
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Uses the same four fields as equals. A null field contributes only the multiplication,
		// the same as an empty string, whose hash is 0.
		final int PRIME = 37;
		int result = 11;
		result = (result * PRIME) + type;
		result = (countryCode != null ? result * PRIME + countryCode.hashCode() : result * PRIME);
		result = (areaCode != null ? result * PRIME + areaCode.hashCode() : result * PRIME);
		result = (number != null ? result * PRIME + number.hashCode() : result * PRIME);
		return result;
	}

	/**
	 * Writes the values of this object's fields to the <code>{@link DataOutputStream}</code> given.
	 * 
	 * @param out
	 *            <code>DataOutputStream</code> object to which the fields of this object will be
	 *            written.
	 * @throws IOException
	 *             if there was an exception thrown from
	 *             {@link DataOutputStream#writeInt(int)} or
	 *             {@link BinaryIo#writeString(DataOutputStream, String)}.
	 */
	public void serialize(DataOutputStream out) throws IOException {
		// The field order here defines the format that read() parses.
		out.writeInt(FORMAT_VERSION);
		out.writeInt(type);

		BinaryIo.writeString(out, countryCode);
		BinaryIo.writeString(out, areaCode);
		BinaryIo.writeString(out, number);
		BinaryIo.writeString(out, extension);
	}

	/**
	 * Sets the values for the internal fields of this phone number object to those specified
	 * in parameters for a specified type of phone number.
	 * 
	 * @param type
	 *            Indicates a phone number type. Must be one of the <code>TYPE_*</code> constants
	 *            defined in this class.            
	 * @param countryCode
	 *            String representing the country code of this phone number. <code>null</code> is
	 *            treated as empty.
	 * @param areaCode
	 *            String representing the area code of this phone number. <code>null</code> is
	 *            treated as empty.
	 * @param number
	 *            String representing the actual telephone number of this phone number.  Cannot be 
	 *            <code>null</code> or empty.
	 * 
	 * @throws IllegalArgumentException
	 *             If number is <code>null</code> or empty, or type is not one of this class'
	 *             <code>TYPE_*</code> constants.
	 */
	public void set(int type, String countryCode, String areaCode, String number) {

		// Unlike the constructor, this method rejects an empty number and does not truncate it to
		// MAX_NUMBER_LENGTH.
		if (type < 0 || type > TYPE_FAX) throw new IllegalArgumentException("type is not valid");
		if (number == null) throw new IllegalArgumentException("number is null");
		if (number.length() == 0) throw new IllegalArgumentException("number is empty");

		this.type = type;
		this.countryCode = StringUtil2.normalize(countryCode == null ? "" : countryCode);
		this.areaCode = StringUtil2.normalize(areaCode == null ? "" : areaCode);
		this.number = StringUtil2.normalize(number);
	}

	/**
	 * Sets the type of phone number to be managed by this object.
	 * 
	 * @param type
	 *            constant that must be one of the <code>TYPE_*</code> constants available in this class
	 *            indicating the type of phone number to be managed by this object.
	 * @throws IllegalArgumentException
	 *             If the specified type is not a valid Phone Number type.
	 */
	public void setType(int type) {
		if (type < 0 || type > TYPE_FAX) {
			throw new IllegalArgumentException("invalid type value");
		}

		this.type = type;
	}

	/**
	 * Returns the <code>String</code> representation of this phone number.
	 */
	@Override
	public String toString() {
		// Example: country "1", no area code and number "5551234567" give "+1 555-123-4567". Area
		// "858" and number "5551234" give "858-555-1234", because the second dash is added only
		// when there is no area code.
		StringBuffer sb = new StringBuffer();

		if (countryCode != null && countryCode.length() > 0) {
			sb.append('+');
			sb.append(countryCode);
			sb.append(' ');
		}

		if (areaCode != null && areaCode.length() > 0) {
			sb.append(areaCode);
			sb.append('-');
		}

		if (number != null) {
			// Numbers of 3 characters or fewer are appended with no dash.
			if (number.length() > 3) {
				sb.append(number.substring(0, 3));
				sb.append('-');
				if (number.substring(3).length() > 3
						&& (areaCode == null || areaCode.equals(""))) {
					sb.append(number.substring(3, 6));
					sb.append('-');
					sb.append(number.substring(6));
				} else
					sb.append(number.substring(3));

			} else {
				sb.append(number);
			}
		}

		return sb.toString();
	}
}
