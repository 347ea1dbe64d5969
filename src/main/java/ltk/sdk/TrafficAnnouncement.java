package ltk.sdk;

import com.jalnetec.nb.MaterialInfo;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This interface represents the data related to a traffic announcement. It
 * extends MaterialInfo with the type, message and items of the announcement.
 */
public interface TrafficAnnouncement extends MaterialInfo {

	/**
	 * Returns the type of this traffic announcement.
	 *
	 * @return the announcement type
	 */
	public byte getAnnouncementType();

	/**
	 * Returns the message of this traffic announcement.
	 *
	 * @return the message of this traffic announcement
	 */
	public String getMessage();

	/**
	 * Returns whether this traffic announcement is enabled.
	 *
	 * @return true if the announcement is enabled
	 */
	public boolean isEnabled();

	/**
	 * Returns the items of this traffic announcement.
	 *
	 * @return a list of announcement items.
	 */
	public Vector getAnnouncements();

	/** Told when the announcement starts playing. */
	public void onPlayStarted();

	/** Told when the announcement has been played. */
	public void onPlayed();

	/** Names of the recorded audio files the announcement plays. */
	public Enumeration getAudioFileNames();

}
