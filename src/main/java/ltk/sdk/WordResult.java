package ltk.sdk;

import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.SearchResult2;

/** A recognition result: the words heard, the place they name, and any other matches. */
public interface WordResult {
    String getResultId();

    NavLocation getData();

    SearchResult2 getFirstSecondaryItem();

    int getWordCount();

    VoicePrompt getWord(int index);

    String getLanguage();

    String getRegion();
}
