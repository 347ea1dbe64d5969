package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.PhoneNumber;

/** Phone is used to represent a phone number. Phone
 *  number can have different types.
 */
public class Phone implements LTKObject {
    
    /**
     * Primary Phone Number.
     */
    public final static int PHONE_PRIMARY = 0;
    
    /**
     * Secondary Phone Number.
     */
    public final static int PHONE_SECONDARY = 1;
    
    /**
     * National Service Phone Number.
     */
    public final static int PHONE_NATIONAL = 2;
    
    /**
     * Mobile Phone Number.
     */
    public final static int PHONE_MOBILE = 3;
    
    /**
     * Fax Number
     */
    public final static int PHONE_FAX = 4;

    private PhoneNumber internalPhone;
    
    /**
     * The type is not checked here. The PHONE_ constants define the values 0 to 4.
     */
    public Phone(int type, String area, String number, String country) {
        internalPhone = new PhoneNumber(type, area, number, country);
    }
    
    public Phone(Object internalPhoneObject) {
        internalPhone = (PhoneNumber)internalPhoneObject;
    }
    
    /**
     * Get area code for phone number
     *  
     * @return area code or null if no area code is defined
     */
    public String getArea() {
        return internalPhone.getAreaCode();
    }

    /**
     * Get country code for phone number
     *  
     * @return country code
     */
    public String getCountry() {
        return internalPhone.getCountryCode();
    }

    public Object getInternalObject() {
        return internalPhone;
    }

    /**
     * Get local phone number
     *  
     * @return local number
     */
    public String getNumber() {
        return internalPhone.getNumber();        
    }

    /**
     * Get phone number type
     *  
     * @return phone number type
     */
    public int getPhoneType() {
        return internalPhone.getType();        
    }
    
    /**
     * Set phone data
     * 
     * @param numberType    
     *          Phone number type
     * @param areaCode 
     *          Area code
     * @param number 
     *          Phone number without area code and country code
     * @param countryCode 
     *          Country code
     */
    public void set(int numberType, String areaCode, String number, String countryCode) {
        // This behaves the same as setPhoneData; both forward to the same internal set call.
        internalPhone.set(numberType, areaCode, number, countryCode);        
    }
    
    /**
     * Set phone data
     * 
     * @param numberType    
     *          Phone number type
     * @param areaCode 
     *          Area code
     * @param number 
     *          Phone number without area code and country code
     * @param countryCode 
     *          Country code
     * @see #set(int, java.lang.String, java.lang.String, java.lang.String)     
     */
    public void setPhoneData(int numberType, String areaCode, String number, String countryCode) {
        internalPhone.set(numberType, areaCode, number, countryCode);        
    }

    /**
     * Set phone number type
     * 
     * @param numberType
     *          Phone number type      
     */
    public void setPhoneType(int numberType) {
        internalPhone.setType(numberType);       
    }
    
    /**
     * Builds "(area) first-three-rest". For example, area "858" and number "5551234" give "(858)
     * 555-1234". The country code and type are not shown.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        // A null or empty area code is left out entirely, including the parentheses.
        if((getArea() != null) && !getArea().equals("")) {
            sb.append("(").append(getArea()).append(") ");
        }
        
        String mainPart = getNumber();
        // A number shorter than three characters is dropped, so the result may hold only the area,
        // or be empty.
        if(mainPart != null && mainPart.length() >= 3) {
            sb.append(getNumber().substring(0, 3));
        }
        
        // A number of exactly three characters gets no dash, for example "555".
        if(mainPart != null && mainPart.length() > 3) {
            sb.append("-").append(mainPart.substring(3, mainPart.length()));
        }
        
        return sb.toString();
    }

}
