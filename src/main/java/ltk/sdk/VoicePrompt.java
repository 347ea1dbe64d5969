package ltk.sdk;

/**
 * A prompt with text content that may carry text to be spoken or audio data
 * in a given audio format.
 */
public class VoicePrompt {

	public static final String ADDRESS_STREET		= "address-street";

	public static final String ADDRESS_CROSS_STREET	= "address-cross-street";

	public static final String ADDRESS_CITY			= "address-city";

	public static final String ADDRESS_STATE		= "address-state";

	public static final String ADDRESS_POSTALCODE	= "address-postalcode";

	public static final String ADDRESS_FULL			= "address-full";

	public static final String AIRPORT				= "airport";

	public static final String LOCAL_SEARCH_POI		= "local-search-poi";

	public static final String TEXT					= "text";

	public static final String SPEECH				= "speech";

	/**
	 * Same value as SPEECH, so kinds set through either constant compare equal.
	 */
	public static final String SPEECH_SOURCE		= "speech";

	public static final String USERTEXT				= "usertext";

	public static final String RECOTEXT				= "recotext";

	public static final String GEOTEXT				= "geotext";

	public static final String WAV					= "wav";

	public static final String AMR					= "amr";

	public static final String QCP					= "qcp";

	/** @exclude */
	protected static byte[]   EMPTY_AUDIO			= new byte[ 0 ];

	/** @exclude */
	protected String          label;

	/** @exclude */
	protected String          content;

	/** @exclude */
	protected int             duration;

	/** @exclude */
	protected String          speechText			= "";

	/** @exclude */
	protected byte[]          audio					= VoicePrompt.EMPTY_AUDIO;

	/** @exclude */
	protected String          audioFormat;

	/** @exclude */
	protected String          kind;




	/**
	 * Defaults are an empty label, speech text and audio format, with duration 0. Content and kind
	 * stay null until a public constructor or setter sets them.
	 */
	protected VoicePrompt() {
		this.label = "";
		this.audioFormat = "";
		this.duration = 0;
	}

	/**
	 * Creates a text prompt.
	 * 
	 * @param contentText
	 *          The content of the prompt
	 */
	public VoicePrompt( String contentText ) {
		this();
		this.content = contentText;
		this.kind = VoicePrompt.TEXT;
	}

	/**
	 * Creates a speech prompt from text to be spoken.
	 * 
	 * @param contentText
	 *          The content of the prompt
	 * @param spokenText
	 *          Text to be spoken
	 * @param audioFormat
	 *          The audio format
	 */
	public VoicePrompt( String contentText, String spokenText, String audioFormat ) {
		this();
		this.content = contentText;
		// A speech prompt built from text keeps the empty default audio.
		this.kind = VoicePrompt.SPEECH_SOURCE;
		this.speechText = spokenText;
		this.audioFormat = audioFormat;
	}

	/**
	 * Creates a speech prompt from audio data.
	 * 
	 * @param label
	 *          The content of the prompt
	 * @param audio
	 *          The audio data
	 * @param audioFormat
	 *          The format of the audio data
	 */
	public VoicePrompt( String label, byte[] audio, String audioFormat ) {
		this();
		// The label argument becomes the content. The label field stays empty.
		this.content = label;
		this.kind = VoicePrompt.SPEECH_SOURCE;
		// The array is kept by reference, not copied.
		this.audio = audio;
		this.audioFormat = audioFormat;
	}

	public String getContent() {
		return this.content;
	}

	public void setDuration( int duration ) {
		this.duration = duration;
	}

	public void setKind( String kind ) {
		this.kind = kind;
	}

	public String getKind() {
		return this.kind;
	}

	public void setLabel( String label ) {
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}

	/**
	 * Switches the kind to speech and drops any audio, so text and audio never coexist through
	 * this setter.
	 */
	public void setSpeechText( String text ) {
		this.speechText = text;
		this.kind = VoicePrompt.SPEECH_SOURCE;
		this.audio = VoicePrompt.EMPTY_AUDIO;
	}

	public int getDuration() {
		return this.duration;
	}

	public String getSpeechText() {
		return this.speechText;
	}

	public String getAudioFormat() {
		return this.audioFormat;
	}

	/**
	 * Returns the stored array itself, which is empty unless audio was supplied.
	 */
	public byte[] getAudio() {
		return this.audio;
	}

	/**
	 * Resets to the shared empty array rather than null.
	 */
	void clearAudio() {
		this.audio = VoicePrompt.EMPTY_AUDIO;
	}
}
