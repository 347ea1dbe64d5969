package ltk.sdk;

import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.SearchResultItem;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The content pairs of a place (poi-content): its detail pairs and, apart from them, the pairs
 * keyed OpinionIndices. As a SearchResultItem its attributes are the pairs (the first value of a
 * key), its features the pair keys in reply order, its ratings the opinion indices.
 */
public class PoiContent implements SearchResultItem {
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

    public String getAttribute(String key) {
        for (int i = 0; i < pairs.size(); i++) {
            Pair p = (Pair) pairs.elementAt(i);
            if (key.equals(p.getKey())) {
                return p.getValue();
            }
        }
        return null;
    }

    public Vector getRatingList() {
        return opinionIndices;
    }

    public ArrayList getFeatureList() {
        ArrayList keys = new ArrayList();
        for (int i = 0; i < pairs.size(); i++) {
            keys.add(((Pair) pairs.elementAt(i)).getKey());
        }
        return keys;
    }

    public int getCount() {
        return pairs.size();
    }

    public int getTotal() {
        return pairs.size() + opinionIndices.size();
    }

    public String getID() {
        return id;
    }
}
