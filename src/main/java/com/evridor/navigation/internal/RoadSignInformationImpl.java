/*
 * Holds road-sign text and image bytes in a landscape version and a portrait version. The values
 * are set once in the constructor and returned unchanged by the getters.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.data.RoadSignInformation;

public class RoadSignInformationImpl implements RoadSignInformation {
    private byte[] imageData;
    private byte[] imageDataPortrait;
    private String signInformation;
    private String signInformationPortrait;

    public RoadSignInformationImpl(String signInformation, byte[] imageData, String signInformationPortrait, byte[] imageDataPortrait) {
        this.signInformation = signInformation;
        // The arrays are stored by reference. Changes the caller makes later show through
        // getImageData and getImageDataPortrait.
        this.imageData = imageData;
        this.signInformationPortrait = signInformationPortrait;
        this.imageDataPortrait = imageDataPortrait;
    }

    @Override // com.evridor.navigation.data.RoadSignInformation
    public byte[] getImageData() {
        return this.imageData;
    }

    @Override // com.evridor.navigation.data.RoadSignInformation
    public byte[] getImageDataPortrait() {
        return this.imageDataPortrait;
    }

    @Override // com.evridor.navigation.data.RoadSignInformation
    public String signInformation() {
        return this.signInformation;
    }

    @Override // com.evridor.navigation.data.RoadSignInformation
    public String signInformationPortrait() {
        return this.signInformationPortrait;
    }
}
