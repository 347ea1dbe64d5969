/*
 * Supplies card views to a list or grid from a private linked list of Card objects. getView binds
 * each card into a recycled or newly inflated card layout. The description and divider show only
 * when there is a description, and the name carries the category names as its content description.
 * A thumbnail is loaded asynchronously, or a placeholder is set, and bookmark and like badges are
 * toggled. addItemLast appends and addItemTop replaces the list; neither calls
 * notifyDataSetChanged, so callers must do it.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.util.StringUtil;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.model.Card;

import java.util.LinkedList;
import java.util.List;

/**
 * Adapter for data card.
 */
public class CardAdapter extends BaseAdapter {
    /**
     * Raw list whose elements are cast to Card on read, so any other type added through the add
     * methods fails with ClassCastException in getItem, getItemId or getView.
     */
    private LinkedList cards;

    public CardAdapter(Context context) {
        this(context, new LinkedList<Card>());
    }

    public CardAdapter(Context context, LinkedList cards) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter.
        this.cards = new LinkedList(cards);
    }

    /**
     * Each visibility, text and image is set on every call, because a recycled convertView still
     * shows the previous card's state.
     */
    private View bindView(View convertView, final ViewGroup parent, final Card card) {
        Context context = parent.getContext();

        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null parent, so the root element's layout attributes get no parent
            // to apply to.
            view = inflater.inflate(R.layout.ltk_suk_card_info, null);
        }
        ScaleImageView picImage = (ScaleImageView) view.findViewById(R.id.ltk_suk_card_pic);
        TextView descText = (TextView) view.findViewById(R.id.ltk_suk_card_desc);
        TextView nameText = (TextView) view.findViewById(R.id.ltk_suk_card_name);
        TextView distanceText = (TextView) view.findViewById(R.id.ltk_suk_card_distance);
        ImageView isBookmarkImage = (ImageView) view.findViewById(R.id.ltk_suk_card_bookmark);
        ImageView isLikeImage = (ImageView) view.findViewById(R.id.ltk_suk_card_like);
        View dividerLine = view.findViewById(R.id.ltk_suk_card_divider);

        String desc = card.getDescription();
        if (StringUtil.stringEmpty(desc)) {
            dividerLine.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
        }
        else {
            dividerLine.setVisibility(View.VISIBLE);
            descText.setVisibility(View.VISIBLE);
            descText.setText(desc);
        }

        nameText.setText(card.getName());

        if (card.getPlace() != null) {
            StringBuffer categories = new StringBuffer();
            // Each category name is followed by " ; ". For example, names Cafe and Bakery give
            // "Cafe ; Bakery ; ", and a place with no categories gives an empty string.
            for (int index = 0; index < card.getPlace().getCategoriesCount(); index++) {
                categories.append(card.getPlace().getCategory(index).getName());
                categories.append(" ; ");
            }
            nameText.setContentDescription(categories.toString());
        }
        else {
            nameText.setContentDescription(null);
        }

        if (card.getThumbImageUrl() != null) {
            ImageLoader imageLoader = ImageLoader.instance(context);
            ImageLoader.Config config = new ImageLoader.Config(card.getThumbImageUrl(), picImage);
            config.url = (card.getThumbImageUrl());
            // The loaded bitmap becomes the ImageView's background, not its image; a null bitmap
            // clears the background.
            imageLoader.loadImage(config, new ImageLoader.OnImageDownloadedListener() {

                @Override
                public void onImageDownloaded(ImageView imageView, Bitmap btm) {
                    if (btm == null) {
                        imageView.setBackgroundDrawable(null);
                        return;
                    }
                    imageView.setBackgroundDrawable(new BitmapDrawable(btm));
                }
            });
            // When the image changes, a StaggeredGridView parent is told to repopulate its items;
            // any other parent type is left alone.
            picImage.setImageChangedListener(new ScaleImageView.ImageChangedListener() {

                @Override
                public void changed() {
                    if (parent instanceof StaggeredGridView) {
                        ((StaggeredGridView) parent).rePopulateView();
                    }
                }
            });
        }
        else {
            // With no thumbnail URL no loader runs, and the placeholder resource is set as the
            // image.
            picImage.setImageResource(R.drawable.ltk_suk_empty_photo);
        }

        if (card.isBookmarked()) {
            isBookmarkImage.setVisibility(View.VISIBLE);
        }
        else {
            isBookmarkImage.setVisibility(View.GONE);
        }

        if (card.isLiked()) {
            isLikeImage.setVisibility(View.VISIBLE);
        }
        else {
            isLikeImage.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Add items to the end of card list.
     * 
     * @param cards
     *            a data card List.
     */
    public void addItemLast(List cards) {
        this.cards.addAll(cards);
    }

    /**
     * Replace the card list with the given items.
     * 
     * @param cards
     *            a data card List.
     */
    public void addItemTop(List cards) {
        // The old cards are dropped first, so an empty argument leaves the adapter empty.
        this.cards.clear();
        this.cards.addAll(cards);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Card getItem(int pos) {
        return (Card) cards.get(pos);
    }

    @Override
    public long getItemId(int position) {
        Card card = (Card) cards.get(position);
        // The id comes from Card.hashCode, so it follows the card rather than its position, and
        // cards with equal hashes share an id.
        return card.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(convertView, parent, (Card) cards.get(position));
    }

}
