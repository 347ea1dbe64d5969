/*
 * Carries the settings of one license operation, chosen by a type byte from the TYPE_ constants,
 * along with delivery options and response fields. Each constructor fixes the type. The string
 * form builds a license-key request from a non-empty key. The two-argument form accepts only the
 * add or remove feature types with a non-empty name. The byte form takes any type unchecked.
 * configureOptIn is the only way to set appId and works only on an opt-in response request; the
 * other setters store values without checks.
 */
package ltk.sdk;

public class LicenseRequest {
	/**
	 * Request for a license key; set by the license key constructor.
	 */
	public final static byte TYPE_LICENSE_KEY = 1;

	public final static byte TYPE_STATUS = 2;
	/**
	 * Request to add a feature.
	 */
	public final static byte TYPE_ADD_FEATURE = 3;
	/**
	 * Request to remove a feature.
	 */
	public final static byte TYPE_REMOVE_FEATURE = 4;
	/**
	 * Request carrying an opt-in response, see configureOptIn.
	 */
	public final static byte TYPE_OPTIN_RESPONSE = 5;
	
	/**
	 * This value is above TYPE_OPTIN_RESPONSE, so configureOptIn rejects it as a response type.
	 */
	public final static byte TYPE_SYNC = 6;
	
	private String appId;
	private String appVersion;
	private String userId;
	private byte type;
	private String featureName;
	private boolean ackRequested;
	private boolean retryRequested;
	private String serverUrl; 
	/**
	 * Both stay at -1 until setAck or setRetry is called. setRetryEnabled sets the retry count to
	 * 0 rather than leaving it at -1.
	 */
	private int ackTimeout = -1;
	private int retryCount = -1;
	private boolean sendImmediately = false;
	private boolean allowPartial = false;
	private boolean useCache = false;
	private boolean silent = false;
	private String errorMessage = null;
	/**
	 * Set by configureOptIn or setResponseType. Otherwise it stays at 0, which matches none of the
	 * TYPE_ constants.
	 */
	private byte responseType;
	private String licenseKey;
	/**
	 * Defaults to en-US. setLanguage stores any value, including null.
	 */
	private String language = "en-US";
	private String responseData = null;
	
	public LicenseRequest(String key){
		if (key==null||key.equals(""))
			throw new IllegalArgumentException("Invalid license key");
		this.type = TYPE_LICENSE_KEY;
		this.licenseKey = key;
	}
	/**
	 * Stores the type without validation, so values outside the TYPE_ constants are accepted.
	 */
	public LicenseRequest(byte type){
		this.type = type;
	}
	public LicenseRequest(byte type, String fn){
		// The type is checked before the name, so a wrong type is reported even when the name is
		// also missing.
		if(type!=TYPE_ADD_FEATURE&&type!=TYPE_REMOVE_FEATURE){
			throw new IllegalArgumentException("Invalid type, must be either add/remove feature type");
		}
		if(fn==null||fn.equals("")){
			throw new IllegalArgumentException("Invalid feature name");
		}
		this.type = type;
		this.featureName = fn;
	}
	public void setSilent(boolean useSilent){
		this.silent = useSilent;
	}
	/**
	 * The timeout is stored as given, even when ack is false.
	 */
	public void setAck(boolean ack, int ackTimeout){
		this.ackRequested = ack;
		this.ackTimeout = ackTimeout;
	}
	public void setLanguage(String language){
		this.language = language;
	}
	/**
	 * Enables or disables retry with a retry count of 0.
	 * @param retry
	 */
	public void setRetryEnabled(boolean retry){
		setRetry(retry, 0);
	}
	public void setRetry(boolean retry, int retryCount){
		this.retryRequested = retry;
		this.retryCount = retryCount;
	}

	public boolean isSilent() {
		return silent;
	}
	public String getLanguage() {
		return language;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setSendImmediately(boolean sendImmediately) {
		this.sendImmediately = sendImmediately;
	}
	public void setLicenseKey(String licenseKey) {
		this.licenseKey = licenseKey;
	}
	public void setAllowPartial(boolean allowPartial) {
		this.allowPartial = allowPartial;
	}
	public boolean isAckRequested() {
		return ackRequested;
	}
	public int getAckTimeout() {
		return ackTimeout;
	}
	public void setFeatureName(String featureName) {
		this.featureName = featureName;
	}
	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}
	public byte getType() {
		return type;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public String getLicenseKey() {
		return licenseKey;
	}
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
	public String getFeatureName() {
		return featureName;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public String getAppId() {
		return appId;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public String getUserId() {
		return userId;
	}
	public byte getResponseType() {
		return responseType;
	}
	public boolean isRetryRequested() {
		return retryRequested;
	}
	public int getRetryCount() {
		return retryCount;
	}
	public boolean isSendImmediately() {
		return sendImmediately;
	}
	public String getServerUrl() {
		return serverUrl;
	}
	public boolean isAllowPartial() {
		return allowPartial;
	}
	public boolean isUseCache() {
		return useCache;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	/**
	 * Null and the empty string both count as no message. Any other text, even whitespace, counts
	 * as one.
	 */
	public boolean hasErrorMessage(){
		return (errorMessage==null||errorMessage.length()==0)?false:true;
	}
	public void setResponseType(byte responseType) {
		this.responseType = responseType;
	}
	public void setResponseData(String responseData) {
		this.responseData = responseData;
	}
	public String getResponseData() {
		return responseData;
	}
	
	/**
	 * Sets the opt-in response parameters; only valid for TYPE_OPTIN_RESPONSE.
	 */
	public void configureOptIn(String appId, String appVersion, 
			String userId, byte responseType, 
			String key, String featureName){
		if (this.type != TYPE_OPTIN_RESPONSE) {
			throw new IllegalArgumentException("Type must be OPTIN_RESPONSE");
		}

		// The response type must satisfy 1 <= value < 5. For example, 4 (TYPE_REMOVE_FEATURE)
		// passes, while 5 or 6 throws. The key and feature name are not checked and may be null.
		if (appId == null || appVersion == null || userId == null
				|| appId.equals("") || appVersion.equals("")
				|| userId.equals("") || responseType < TYPE_LICENSE_KEY
				|| responseType >= TYPE_OPTIN_RESPONSE) {
			throw new IllegalArgumentException("Invalid parameter(s)");
		}

		// Fields are assigned only after every check passes, so a rejected call leaves the request
		// unchanged.
		this.appId = appId;
		this.appVersion = appVersion;
		this.userId = userId;
		this.responseType = responseType;
		this.licenseKey = key;
		this.featureName = featureName;
	}
}
