package com.evridor.navigation.widget;

/**
 * What the application may share about the trip in progress.
 */
public interface ShareInformation {
}
