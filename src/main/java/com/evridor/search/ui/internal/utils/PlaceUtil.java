package com.evridor.search.ui.internal.utils;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.place.PlaceList;
import com.evridor.search.ui.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Utilities for Place objects, Favorites
 * 
 */
public final class PlaceUtil {

  /** Contact Cards List. */
  private static List contactCardsList;
  
  /** Favorite list. */
  private static FavoriteList favoriteList;
  
  /** Whether DataFactory has been initialized. */
  private static boolean dataFactoryInitialized = false;

  /** Sign that if a local deal has been searched. */
  private static boolean localDealSearched = false;

  // constant for MyHome/Home in English (US)
  public static String MY_HOME_DB_PLACE_NAME = "My Home";
  public static String HOME_DB_PLACE_NAME = "Home";
  public static String MY_WORK_DB_PLACE_NAME = "My Work";
  public static String WORK_DB_PLACE_NAME = "Work";
  
  // constant for MyHome/Home in Spanish (Mexico)
  public static String MY_HOME_DB_PLACE_NAME_ES_MX = "Mi Casa";
  public static String HOME_DB_PLACE_NAME_ES_MX = "Casa";
  public static String MY_WORK_DB_PLACE_NAME_ES_MX = "Mi Trabajo";
  public static String WORK_DB_PLACE_NAME_ES_MX = "Trabajo";
  
  /**
   * Initialize the DataFactory if it has not been initialized yet.
   */
  private static void initDataFactory(LTKContext ltkContext) {
    // The flag is static, so DataFactory.init runs once for the life of this class; contexts
    // passed later are ignored.
    if (!dataFactoryInitialized) {
      DataFactory.instance().init(ltkContext);
      dataFactoryInitialized = true;
    }
  }
  
  /**
   * Checks if two places are the same
   * 
   * @param place1.
   * @param place2.
   * @return True if "this" and "compared" are the same Place, else false.
   */
  public static boolean equals(Place place1, Place place2) {
    // The same reference, including two nulls, is true; exactly one null is false; otherwise
    // Place.equals decides.
    boolean ret = false;
    if (place1 == place2) {
      ret = true;
    }
    else if ((place1 != null) && (place2 != null)) {
      ret = place1.equals(place2);
    }
    return ret;
  }

  /**
   * @return the contactCardsList
   */
  public static List getContactCardsList() {
    // Returns the list passed to setContactCardsList, null until then.
    return contactCardsList;
  }
  
  /**
   * Get the location host's FavoritesList.
   * 
   * @return FavoritesList the user's Favorites list.
   */
  public static FavoriteList getFavoriteList(LTKContext ltkContext) {
    // Caches the first proxy in favoriteList, which getMyHomeFavoritePlace,
    // getMyWorkFavoritePlace, getPosition and isFavoriteExists read without a null check, so call
    // this first. Each call still returns a newly created proxy.
    initDataFactory(ltkContext);
    if (favoriteList == null) {
      favoriteList = DataFactory.instance().createFavoriteListProxy();
    }
    return DataFactory.instance().createFavoriteListProxy();
  }

  /**
   * Searches for existing place in the list first, finds then return existing place if not found
   * create favorite place from parameter.
   * 
   * @param place Place to get favorite place from.
   * @return FavoritePlace object.
   */
  public static FavoritePlace getFavoritePlace(Place place) {
    // A null place gives null. The first favorite equal to place wins. Without a match, the place
    // itself is returned if it is already a FavoritePlace, else it is wrapped in a new one.
    // Without favoriteList no search happens.
    FavoritePlace retFavPlace = null;
    if (place == null) {
      retFavPlace = null;
    }
    else {
      if (favoriteList != null) {
        FavoritePlace[] favorites = favoriteList.toArray();

        for (FavoritePlace tempPlace : favorites) {
          if (equals(tempPlace, place)) {
            retFavPlace = tempPlace;
            break;
          }
        }
      }
      if (retFavPlace == null) {
        if (place instanceof FavoritePlace) {
          retFavPlace = (FavoritePlace) place;
        }
        else {
          retFavPlace = new FavoritePlace(place);
        }
      }
    }
    
    return retFavPlace;
  }
  
  /**
   * Return favorite place in "My Home|Home" if there is any.
   * 
   * @param context not used
   * @return favoriteplace if there is any
   */
  public static FavoritePlace getMyHomeFavoritePlace(Context context) {
    // Null names count as empty and never match; names are trimmed and compared case-insensitively
    // against the English and Spanish names. Returns the first match, or null.
    FavoritePlace retFavPlace = null;
    FavoritePlace[] favs = favoriteList.toArray();
    for (FavoritePlace tempFav : favs) {
      String name = (tempFav.getName() == null) ? "" : tempFav.getName().trim();
      if (isMyHome(name)) {
        retFavPlace = tempFav;
        break;
      }
    }
    return retFavPlace;
  }
  
  /**
   * Return favorite place in "My Work|Work" if there is any.
   * 
   * @param context not used
   * @return favoriteplace if there is any
   */
  public static FavoritePlace getMyWorkFavoritePlace(Context context) {
    // Same as getMyHomeFavoritePlace, for the work names.
    FavoritePlace retFavPlace = null;
    FavoritePlace[] favs = favoriteList.toArray();
    for (FavoritePlace tempFav : favs) {
      String name = (tempFav.getName() == null) ? "" : tempFav.getName().trim();
      if (isMyWork(name)) {
        retFavPlace = tempFav;
        break;
      }
    }
    return retFavPlace;
  }
  
  /**
   * Return position in the placeList if the place passed in is found returns -1 if not found.
   * 
   * @param place.
   * @return Position of place passed in.
   */
  public static int getPosition(Place place) {
    // Index into the array taken at call time; -1 when no entry equals place.
    int retPosition = -1;
    FavoritePlace[] favorites = favoriteList.toArray();
    FavoritePlace favorite;
    int length = favorites.length;
    for (int i = 0; i < length; ++i) {
      favorite = favorites[i];
      if (equals(place, favorite)) {
        retPosition = i;
        break;
      }
    }
    return retPosition;
  }

  /**
   * Get the location host's recent locations list.
   * 
   * @return PlaceList represents the recent locations.
   */
  public static PlaceList getRecentsList(LTKContext ltkContext) {
    initDataFactory(ltkContext);
    return DataFactory.instance().createRecentListProxy();
  }

  /**
   * Check if the place already exists in the favorites.
   * 
   * @param place.
   * @return True if place passed in already exists in the favorited places, else false.
   */
  public static boolean isFavoriteExists(Place place) {
    // Unlike isFavoritePlace, this needs favoriteList set; a null favoriteList throws here instead
    // of returning false.
    boolean retVal = false;
    FavoritePlace[] favorites = favoriteList.toArray();
    for (FavoritePlace favorite : favorites) {
      if (equals(favorite, place)) {
        retVal = true;
        break;
      }
    }
    return retVal;
  }

  /**
   * Check if the place is added to the favorite places list.
   * 
   * @param place
   * @return True if place passed in is a favorite location, else false.
   */
  public static boolean isFavoritePlace(Place place) {
    if (favoriteList != null) {
      FavoritePlace[] favorites = favoriteList.toArray();
      for (FavoritePlace favorite : favorites) {
        if (equals(favorite, place)) {
          return true;
        }
      }
      return false;
    }
    else {
      return false;
    }
  }
  
  /**
   * Check if there is an address string matching the search query.
   *
   * @param thisCard
   * @param searchString
   * @return true if the address matches
   */
  public static boolean isFirstAddressStringMatch(Card thisCard, String searchString) {
    if (thisCard == null) {
      return false;
    }
    
    String address = thisCard.getAddress();
    return isFirstAddressStringMatch(address, searchString);
  }

  /**
   * Check if there is an address string matching the search query.
   *
   * @param address
   * @param searchString
   * @return true if the address matches
   */
  public static boolean isFirstAddressStringMatch(String address, String searchString) {
    // Case-insensitive prefix match after newlines become ", ". If that fails and the first
    // space-separated token is all digits, that leading token is removed and the
    // prefix is tried again, e.g. "12 main st" matches "main".
    boolean matchFound = false;
    if ((StringUtils.isEmpty(address)) || (StringUtils.isEmpty(searchString))) {
      return false;
    }
    address = address.toLowerCase().replaceAll(StringUtils.ENTER, StringUtils.COMMA_SPACE);
    address = address.trim();
    searchString = searchString.toLowerCase().trim();
    if (address.startsWith(searchString)) {
      return true;
    }
    else {
      // retry without a leading house number
      String[] strArr = address.split(StringUtils.SPACE);
      if (strArr.length > 0) {
        address = strArr[0].trim().matches("\\d*") ? address.substring(strArr[0].length()) : address;
        address = address.trim();
        matchFound = address.startsWith(searchString);
      }
    }
    return matchFound;
  }
  
  /**
   * @return the localDealSearched
   */
  public static boolean isLocalDealSearched() {
    return localDealSearched;
  }
  
  /**
   * check if this place is "My Home|Home" in db
   * 
   * @param db_placeName givenPlace name from db
   * @return true if both names match
   */
  public static boolean isMyHome(String db_placeName) {
    boolean ret = false;
    if (db_placeName != null) {
      if (db_placeName.equalsIgnoreCase(MY_HOME_DB_PLACE_NAME) ||
          db_placeName.equalsIgnoreCase(MY_HOME_DB_PLACE_NAME_ES_MX) ||
          db_placeName.equalsIgnoreCase(HOME_DB_PLACE_NAME) ||
          db_placeName.equalsIgnoreCase(HOME_DB_PLACE_NAME_ES_MX)) {
        ret = true;
      }
    }
    return ret;
  }
  
  /**
   * check if this place is "My Work|Work" in db
   * 
   * @param db_placeName givenPlace name from db
   * @return true if both names match
   */
  public static boolean isMyWork(String db_placeName) {
    boolean ret = false;
    if (db_placeName != null) {
      if (db_placeName.equalsIgnoreCase(MY_WORK_DB_PLACE_NAME) ||
          db_placeName.equalsIgnoreCase(MY_WORK_DB_PLACE_NAME_ES_MX) ||
          db_placeName.equalsIgnoreCase(WORK_DB_PLACE_NAME) ||
          db_placeName.equalsIgnoreCase(WORK_DB_PLACE_NAME_ES_MX)) {
        ret = true;
      }
    }
    return ret;
  }

  /**
   * Check if there is a name containing the search string.
   *
   * @param thisCard
   * @param searchString
   * @return true if the name matches
   */
  public static boolean isNameMatch(Card thisCard, String searchString) {
    // Matches when the name or any later word starts with searchString, e.g. "Blue Cafe" matches
    // "ca". searchString must be non-null; an empty one matches any named place.
    if (thisCard != null && thisCard.getPlace() != null && thisCard.getPlace().getName() != null) {
      String name = thisCard.getPlace().getName().toLowerCase().trim();
      searchString = searchString.toLowerCase().trim();
      if (name.startsWith(searchString) || name.contains(StringUtils.SPACE + searchString)) {
        return true;
      }
    }
    return false;
  }

  // Checks whether a favorite with the same row id as the place already exists.
  public static boolean isReplacingExistingFavorite(Place place) {
    // Matches by row id only, not Place.equals; place must be non-null once favoriteList is set.
    boolean retVal = false;
    if (favoriteList != null) {
      FavoritePlace[] favorites = favoriteList.toArray();
      for (FavoritePlace favorite : favorites) {
        if (favorite.getRowId() == place.getRowId()) {
          retVal = true;
          break;
        }
      }
      return retVal;
    }
    else {
      return retVal;
    }
  }
  
  /**
   * Convert a list of places to a list of cards
   *
   * @param places
   * @return card list
   */
  public static List placesToCards(List places) {
    // The list must be non-null and hold only Place objects; toArray throws ArrayStoreException
    // otherwise.
    return placesToCards((Place[]) places.toArray(new Place[0]));
  }
  
  /**
   * Convert a list of places to a list of cards
   *
   * @param places
   * @return card list
   */
  public static List placesToCards(Place[] places) {
    // Null gives an empty list; otherwise one Card per element, in order.
    List retCardList;
    if (places == null) {
      retCardList = new ArrayList();
    }
    else {
      retCardList = new ArrayList(places.length);
      Card tmpCard;
      for (Place place : places) {
        tmpCard = new Card(place);
        retCardList.add(tmpCard);
      }
    }
    return retCardList;
  }
  
  /**
   * @param cards the contactCardsList to set
   */
  public static void setContactCardsList(List cards) {
    contactCardsList = cards;
  }

  /**
   * @param searched the localDealSearched to set
   */
  public static void setLocalDealSearched(boolean searched) {
    localDealSearched = searched;
  }
  
}
