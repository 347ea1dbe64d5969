package ltk.sdk;

import com.jalnetec.nb.data.Pair;

import java.util.Vector;

/**
 * The content pairs of a place (poi-content): its detail pairs and, apart from them, the pairs
 * keyed OpinionIndices.
 */
public class PoiContent {
    private final String id;
    private final Vector pairs = new Vector();
    private final Vector opinionIndices = new Vector();

    public PoiContent(String id) {
        this.id = id;
    }

    public void addPair(Pair pair) {
        pairs.addElement(pair);
    }

    public void addOpinionIndex(Pair pair) {
        opinionIndices.addElement(pair);
    }
}
