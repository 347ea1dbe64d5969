/*
 * Maps numeric error codes to message string resources through one switch, with no state, so each
 * call is only a lookup. Codes without a case give 0, which is not a valid resource id, so a
 * caller has to test for 0 before passing the result to getString or a Toast.
 */
package com.jalnetec.app.nexgen.logging;

import com.vznavigator.Tablet.R;

/**
 * The string resource for each engine error code (the table AppHost.getErrorMessage shows).
 */
public class ErrorMessages {

    /**
     * Returns the string resource id of the error code's message, or 0 when the code has none.
     */
    public static int getMessageResId(int errorCode) {
        // Codes are matched exactly: unlisted neighbours such as 2007 or 2008 return 0 rather than
        // the nearest entry's message.
        switch (errorCode) {
        case 2000:
            return R.string.IDS_THE_REQUEST_FAILED_FOR;
        case 2001:
            return R.string.IDS_AN_ERROR_RESPONSE_WAS_RECEIVED;
        case 2002:
            return R.string.IDS_NO_RESPONSE_WAS_RECEIVED_FROM;
        case 2003:
            return R.string.IDS_AN_IOEXCEPTION_WAS_RAISED_DURING;
        case 2004:
            return R.string.IDS_A_CONNECTION_NOT_FOUND_EXCEPTION;
        case 2005:
            return R.string.IDS_FAILED_TO_WRITE_TO_A_NETWORK;
        case 2006:
            return R.string.IDS_FAILED_TO_READ_FROM_A_NETWORK;
        case 2009:
            return R.string.IDS_UNABLE_TO_REVERSE_GEOCODE;
        // Several codes share one message here: 3000 and 3005 both give
        // IDS_PROBLEM_GETTING_ROUTE_PLEASE, and the five codes below give
        // IDS_COULD_NOT_GET_A_ROUTE_BETWEEN, so 3002 and 3013 show the same text.
        case 3000:
        case 3005:
            return R.string.IDS_PROBLEM_GETTING_ROUTE_PLEASE;
        case 3002:
        case 3003:
        case 3004:
        case 3013:
        case 3014:
            return R.string.IDS_COULD_NOT_GET_A_ROUTE_BETWEEN;
        case 3010:
            return R.string.IDS_NO_DETOUR;
        case 3011:
            return R.string.IDS_PEDESTRIAN_ROUTE_IS_TOO_LONG;
        case 3012:
            return R.string.IDS_NO_DETOUR_FOUND;
        // The 4000s have gaps, e.g. 4011 to 4013 have no case and return 0.
        case 4000:
            return R.string.IDS_UNABLE_TO_LOAD_TEMPLATE_LIBRARY;
        case 4001:
            return R.string.IDS_MALFORMED_PACKET;
        case 4002:
            return R.string.IDS_MALFORMED_TPS_DOCUMENT;
        case 4003:
            return R.string.IDS_INTERNAL_SERVER_ERROR;
        case 4010:
            return R.string.IDS_REQUESTED_FEATURE_IS_UNSUPPORTED;
        case 4014:
            return R.string.IDS_UNSUPPORTED_VEHICLE_TYPE;
        case 4015:
            return R.string.IDS_UNSUPPORTED_AVOID_ELEMENT;
        case 4016:
            return R.string.IDS_DATABASE_ERROR;
        case 4017:
            return R.string.IDS_USER_DATABASE_ERROR;
        case 4020:
            return R.string.IDS_UNABLE_TO_PROCESS_REQUEST;
        case 4021:
            return R.string.IDS_TOO_BUSY_TO_PROCESS_REQUEST;
        case 4022:
            return R.string.IDS_UNABLE_TO_CONTACT_EXTERNAL_SERVER;
        case 4026:
            return R.string.IDS_THE_MAXIMUM_DAILY_QUERIES_LIMIT;
        case 4030:
            return R.string.IDS_VALUE_SPECIFIED_IN_REQUEST;
        case 4031:
            return R.string.IDS_LATITUDE_OR_LONGITUDE_IS_OUT_OF_RANGE;
        case 4040:
            return R.string.IDS_THE_SPECIFIED_API_KEY_IS;
        case 4046:
            return R.string.IDS_THE_MAXIMUM_NUMBER_OF_USERS_FOR;
        case 4277:
            return R.string.IDS_FEATURE_NOT_AVAILABLE_IN_THIS;
        case 4299:
            return R.string.IDS_FEATURE_NOT_SUPPORTED;
        // 8000 reuses the resource of 2004, so both codes show one message and changing that
        // string changes both.
        case 8000:
            return R.string.IDS_A_CONNECTION_NOT_FOUND_EXCEPTION;
        case 8001:
            return R.string.IDS_GENERAL_ERROR_THAT_COULD_BE;
        case 8002:
            return R.string.IDS_A_TIMEOUT_OCCURRED_WAITING;
        case 8003:
            return R.string.IDS_NOT_AUTHORIZED_TO_USE_COUPONS;
        case 8004:
            return R.string.IDS_COUPON_KEYS_DISABLED;
        case 9000:
            return R.string.IDS_INTERNAL_ERROR;
        // 9002 is the code LocationEngine passes to its listener when the location provider
        // throws, for one-shot requests and tracking alike, so failed position requests show this
        // text.
        case 9002:
            return R.string.IDS_GENERAL_ERROR_ONE_OR_MORE;
        case 9003:
            return R.string.IDS_THE_REQUESTED_CENTER_IS_NOT;
        case 9004:
            return R.string.IDS_THE_PLACE_STRUCTURE_CONTAINS_ERRORS;
        case 9005:
            return R.string.IDS_THE_DIRECTIONS_OBJECT_HAS;
        case 9006:
            return R.string.IDS_THE_INDEX_DOES_NOT_EXIST;
        case 9007:
            return R.string.IDS_AT_LEAST_ONE_OF_THE_COORDINATE_VALUES;
        case 9008:
            return R.string.IDS_UNKNOWN_PIN_TYPE;
        case 9009:
            return R.string.IDS_THE_REQUESTED_POSITION_IS_NOT;
        case 9011:
            return R.string.IDS_THE_MAP_OBJECT_HAS_NOT_BEEN;
        case 9012:
            return R.string.IDS_TRYING_TO_ADD_AN_IMAGE;
        case 9013:
            return R.string.IDS_IF_NO_PINS_ARE_SELECTED;
        case 9014:
            return R.string.IDS_THERE_ARE_NO_PINS_IN_THE;
        case 9015:
            return R.string.IDS_USE_SETPINIMAGE_INSTEAD;
        case 9016:
            return R.string.IDS_THE_TRAFFIC_INCIDENTS_LAYER;
        case 9017:
            return R.string.IDS_THE_TRAFFIC_LAYER_IS_NOT_SUPPORTED;
        // 9018 returns the same resource as 9011.
        case 9018:
            return R.string.IDS_THE_MAP_OBJECT_HAS_NOT_BEEN;
        case 9019:
            return R.string.IDS_THE_CODE_PASSED_IS_NOT;
        case 9020:
            return R.string.IDS_A_REQUIRED_IMAGE_IS_MISSING;
        case 9021:
            return R.string.IDS_INITIALIZATION_ERROR;
        case 9022:
            return R.string.IDS_NOT_ENOUGH_MEMORY_AVAILABLE;
        case 9023:
            return R.string.IDS_REQUEST_IS_ALREADY_IN_PROGRESS;
        case 9024:
            return R.string.IDS_ERROR_GETTING_INFORMATION;
        case 9025:
            return R.string.IDS_INVALID_ALTITUDE;
        case 9026:
            return R.string.IDS_INVALID_HEADING;
        case 9027:
            return R.string.IDS_INVALID_SPEED;
        case 9028:
            return R.string.IDS_THERE_ARE_NO_BUTTONS;
        case 9029:
            return R.string.IDS_TIMEOUT_STATUS_RETURNED_FROM_SERVER;
        case 9030:
            return R.string.IDS_NO_LOCATION_AVAILABLE;
        case 9031:
            return R.string.IDS_GPS_TIMEOUT;
        // IDS_NETWORK_TIMEOUT is also the toast BaseSearchListener shows on a request timeout, so
        // code 9032 and a search timeout read the same.
        case 9032:
            return R.string.IDS_NETWORK_TIMEOUT;
        case 9033:
            return R.string.IDS_GPS_TURN_OFF;
        case 9034:
            return R.string.IDS_THE_URL_DOES_NOT_CONTAIN_SIZE_PARAMETER;
        case 9035:
            return R.string.IDS_LOCATION_TURN_OFF;
        case 10001:
            return R.string.IDS_UNCAUGHT_EXCEPTION;
        // Every other value, including 0 and negative codes, ends here; e.g. getMessageResId(9001)
        // returns 0 because 9001 has no case.
        default:
            return 0;
        }
    }
}
