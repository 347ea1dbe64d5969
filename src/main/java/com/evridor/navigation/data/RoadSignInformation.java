/*
 * Gives a road sign's image bytes and sign text, each also in a portrait form.
 */
package com.evridor.navigation.data;

public interface RoadSignInformation {

    byte[] getImageData();

    byte[] getImageDataPortrait();

    String signInformation();

    String signInformationPortrait();
}
