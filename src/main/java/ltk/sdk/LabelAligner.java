package ltk.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The class is used for aligning the labels among different tiles.
 */
public class LabelAligner {

    private TileSurface surface;
    private TileIndex oldList;
    private TileIndex newList;
    private Map indexByKey;
    private Rect srcRect;
    private Rect dstRect;

    /**
     * Constructs a LabelAligner object.
     * @param target the target surface
     * @param left   left list
     * @param right  right list
     */
    public LabelAligner(TileSurface target, TileIndex left, TileIndex right) {
        this.surface = target;
        this.oldList = left;
        this.newList = right;
        srcRect = new Rect();
        dstRect = new Rect();
    }

    /**
     * Copies the bitmap area of the left tile to the area of the right tile.
     */
    private void drawBitmapRect(ScreenTile left, ScreenTile right) {
        // Nothing is drawn while the surface has no bitmap or canvas.
        Canvas canvas = surface.getCanvas();
        Bitmap buf = surface.getBitmap();
        if (buf != null && canvas != null) {
            // Copies a square of getSize pixels from one tile's position to another's, inside the
            // same bitmap.
            srcRect.set(left.getX(), left.getY(), left.getX() + left.getSize(), left.getY() + left.getSize());
            dstRect.set(right.getX(), right.getY(), right.getX() + right.getSize(), right.getY() + right.getSize());
            canvas.drawBitmap(buf, srcRect, dstRect, null);
        }
    }

    /**
     * Matches the labels among different tiles.
     */
    private void matchLabels() {

        // This counts distinct labels, not tiles, so only the first indexCount new tiles look up
        // old positions.
        int indexCount = indexByKey.keySet().size();

        // the map is used for stroing all the attempted labels
        Map matches = new HashMap();

        for (int i = 0; i < newList.size(); i++) {
            ScreenTile right = newList.get(i);
            String label = right.getLabel();
            if (i < indexCount) {
                // look up the old positions of this label
                List candidates = (List) indexByKey.get(label);
                if (candidates != null) {
                    for (Iterator it = candidates.iterator(); it.hasNext();) {
                        Integer lastIndex = (Integer) it.next();
                        // An old index is skipped when it equals i or equals a new index already
                        // stored in matches.
                        if (lastIndex.intValue() != i && !matches.values().contains(lastIndex)) {
                            ScreenTile left = oldList.get(lastIndex.intValue());
                            drawBitmapRect(left, right);
                            // Only the first match for a label is kept, since the loop breaks
                            // here.
                            matches.put(label, i);
                            break;
                        }
                    }
                }
            } else if (matches.size() > 0) {
                // past the indexed size: copy from the tile already drawn for this label
                Integer matched = (Integer) matches.get(label);
                // New tiles past indexCount copy from the new tile already matched with the same
                // label.
                if (matched != null) {
                    ScreenTile source = newList.get(matched.intValue());
                    drawBitmapRect(source, right);
                }
            }
        }
    }

    /**
     * Index the index list
     */
    private void indexLabels() {

        // the map is used to stroe the indeies with the same label.
        indexByKey = new HashMap();

        // Indices per label are kept in ascending order, so the earliest old position is tried
        // first.
        for (int i = 0; i < oldList.size(); i++) {
            ScreenTile left = oldList.get(i);
            String label = left.getLabel();
            List indices = (List) indexByKey.get(label);
            if (indices == null) {
                indices = new ArrayList();
            }
            indices.add(new Integer(i));
            indexByKey.put(label, indices);
        }
    }

    /**
     * Align the labels among the old list and new list.
     */
    public void align() {
        // The index must be built first, because matchLabels reads indexByKey.
        indexLabels();
        matchLabels();
    }
}
