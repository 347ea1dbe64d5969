package com.evridor.search.ui.widget.detail;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.model.Card;

import java.util.Date;

/**
 * Used to pass detail information. Any of the internal fields may be null.
 * 
 */
public class DetailInfo
{
    /**
     * movie, cards, releaseDate and fromMovieTip are set by the movie-tip constructor; card is set
     * by the traditional one. The fields the chosen constructor skips stay null, or false.
     */
    private ProxMatchContent movie;
    private Card[] cards;
    private Date releaseDate;
    private DetailViewlEventsListener detailViewlEventsListener;
    private boolean fromMovieTip;
    private Card card;

    /**
     * Default no args constructor.
     */
    public DetailInfo()
    {
        // Every reference field stays null and fromMovieTip stays false until a setter is called.
        super();
    }

    /**
     * Constructor for movie tip details.
     * 
     * @param movie proximity match movie content
     * @param cards card array of cards
     * @param releaseDate release date
     * @param detailViewlEventsListener listener for detail view
     * @param fromMovieTip true if request is send from movie tip
     */
    public DetailInfo(ProxMatchContent movie, Card[] cards, Date releaseDate, DetailViewlEventsListener detailViewlEventsListener,
            boolean fromMovieTip)
    {
        // The cards array and the date are stored as given, without copying, so later changes the
        // caller makes to them still show here.
        this.movie = movie;
        this.cards = cards;
        this.releaseDate = releaseDate;
        this.detailViewlEventsListener = detailViewlEventsListener;
        this.fromMovieTip = fromMovieTip;
    }

    /**
     * Constructor for the traditional {@link DetailInfo}.
     * 
     * @param card selected card
     * @param detailViewlEventsListener view listener
     */
    public DetailInfo(Card card, DetailViewlEventsListener detailViewlEventsListener)
    {
        // movie, cards and releaseDate remain null and fromMovieTip false with this constructor.
        this.card = card;
        this.detailViewlEventsListener = detailViewlEventsListener;
    }

    /**
     * Get card.
     *
     * @return the card
     */
    public Card getCard()
    {
        return card;
    }

    /**
     * Get card array.
     *
     * @return the cards
     */
    public Card[] getCards()
    {
        // Returns the stored array itself. It is null unless the movie-tip constructor or setCards
        // supplied one.
        return cards;
    }

    /**
     * Get card listener.
     *
     * @return the detailViewlEventsListener
     */
    public DetailViewlEventsListener getDetailViewlEventsListener()
    {
        return detailViewlEventsListener;
    }

    /**
     * Get movie
     *
     * @return the movie
     */
    public ProxMatchContent getMovie()
    {
        return movie;
    }

    /**
     * Get release date
     *
     * @return the releaseDate
     */
    public Date getReleaseDate()
    {
        return releaseDate;
    }

    /**
     * Get flag that indicates the info is from movie tip.
     *
     * @return the fromMovieTip
     */
    public boolean isFromMovieTip()
    {
        return fromMovieTip;
    }

    /**
     * Set card
     *
     * @param card the card to set
     */
    public void setCard(Card card)
    {
        this.card = card;
    }

    /**
     * Set card array
     *
     * @param cards the cards to set
     */
    public void setCards(Card[] cards)
    {
        this.cards = cards;
    }

    /**
     * Set card listener.
     *
     * @param detailViewlEventsListener the detailViewlEventsListener to set
     */
    public void setDetailViewlEventsListener(DetailViewlEventsListener detailViewlEventsListener)
    {
        this.detailViewlEventsListener = detailViewlEventsListener;
    }

    /**
     * Set a flag that indicates the info is from movie tip.
     *
     * @param fromMovieTip the fromMovieTip to set
     */
    public void setFromMovieTip(boolean fromMovieTip)
    {
        this.fromMovieTip = fromMovieTip;
    }

    /**
     * Set a movie
     *
     * @param movie the movie to set
     */
    public void setMovie(ProxMatchContent movie)
    {
        this.movie = movie;
    }

    /**
     * Set release date
     *
     * @param releaseDate the releaseDate to set
     */
    public void setReleaseDate(Date releaseDate)
    {
        this.releaseDate = releaseDate;
    }

}
